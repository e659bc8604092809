/*
 * Lists the filter kinds, with NONE meaning no filter is selected.
 */
package com.telvolin.main.enums;

public enum Filter {
	BRAND, PRICE, COTY, SORT, NONE
}
