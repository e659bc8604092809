package com.telvolin.main.model.car;

/**
 * Four counters handed through the bus; each sender and reader says which count sits in which
 * field (see StatusCountCallback).
 */
public class CarStats {
	public int count;
	public int total;
	public int minValue;
	public int maxValue;
}
