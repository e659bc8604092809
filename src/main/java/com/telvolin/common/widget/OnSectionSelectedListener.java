package com.telvolin.common.widget;

/**
 * Single callback that receives the position of the selected section.
 */
public interface OnSectionSelectedListener {

	/**
	 * Callback method to be invoked when an item in this view has been
	 * selected.
	 */
	void onSectionSelected(int position);

}
