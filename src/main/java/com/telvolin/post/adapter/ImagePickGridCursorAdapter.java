/*
 * Shows images from a cursor in a grid and tracks which file paths are chosen. bindView reads each
 * row's MediaStore DATA column as a path and marks the cell checked when selectedPaths contains
 * it; updateSelection and setSelectedPaths change that list. newView inflates the cell layout that
 * bindView then casts to ImagePickGridItemView.
 */
package com.telvolin.post.adapter;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v4.widget.CursorAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.telvolin.R;
import com.telvolin.post.view.ImagePickGridItemView;

import java.util.ArrayList;

public class ImagePickGridCursorAdapter extends CursorAdapter {
	private ArrayList<String> selectedPaths = new ArrayList<String>();

	public ImagePickGridCursorAdapter(Context context, Cursor cursor) {
		// The false flag turns off CursorAdapter's automatic requery, so the caller must swap or
		// change the cursor to refresh the grid.
		super(context, cursor, false);
	}

	/**
	 * This returns the live list rather than a copy, so a caller's edits change what bindView
	 * marks as checked.
	 */
	public ArrayList<String> getSelectedPaths() {
		return selectedPaths;
	}

	/**
	 * Adding does not check for duplicates and removal drops only the first match, so a path added
	 * twice stays selected after one deselect.
	 */
	public void updateSelection(String path, boolean selected) {
		if (selected)
			selectedPaths.add(path);
		else
			selectedPaths.remove(path);
	}

	public void setSelectedPaths(ArrayList<String> selectedPaths) {
		this.selectedPaths.clear();
		this.selectedPaths.addAll(selectedPaths);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		ImagePickGridItemView itemView = (ImagePickGridItemView) view;
		String path = cursor.getString(cursor
				.getColumnIndex(MediaStore.Images.Media.DATA));

		itemView.bind(path, selectedPaths.contains(path));
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return View.inflate(context, R.layout.grid_item_image, null);
	}

}
