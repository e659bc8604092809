package com.telvolin.common;

import android.view.View;
import android.view.ViewGroup;

/**
 * Provides item data/views to an adapter
 */
public interface ListItemProvider {

	/**
	 * @return List dimension
	 */
	int getCount();

	/**
	 * Positions i taken by these methods are bounded by getCount().
	 */
	int getGroupPosition(int i);

	View getGroupView(int i, View convertView, ViewGroup parent);

	int getGroupType(int i);

	boolean isGroup(int i);

	boolean isEnabled(int i);
}
