/*
 * Sorts manufacturers so names starting with "进口" come after all others; within each group compare
 * returns 0, so a stable sort keeps input order.
 */
package com.telvolin.main;

import com.telvolin.main.model.car.CarManufacturer;

import java.util.Comparator;

public class ImportedLastComparator implements Comparator<CarManufacturer> {
	public int compareImported(CarManufacturer d1, CarManufacturer d2){
		boolean b1 = d1.getManufacturerName().startsWith("进口");
		boolean b2 = d2.getManufacturerName().startsWith("进口");
		if(b1 && !b2){
			return 1;
		}
		if( ! b1 && b2){
			return -1;
		}
		return 0;
	}
	@Override
	public int compare(CarManufacturer o, CarManufacturer o1) {
		return compareImported(o, o1);
	}
}
