package com.telvolin.main.model.car;

/**
 * Four counters handed through the bus: the number of the user's cars in each status.
 */
public class CarStats {
	public int onSaleCount;
	public int offlineCount;
	public int authFailCount;
	public int authingCount;
}
