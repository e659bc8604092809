package com.telvolin.post.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.telvolin.post.model.ImageModel;

import java.util.List;

/**
 * The image grid of the post and edit forms: rows of four PostImageGridItemView cells, one per
 * image model (the selected images, then the add button).
 */
public class ImagesContainer extends LinearLayout {

	private static final int COLUMNS = 4;

	public ImagesContainer(Context context) {
		this(context, null);
	}

	public ImagesContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	/**
	 * Rebuilds the grid from the list, in list order.
	 */
	public void setImageList(List<ImageModel> list) {
		removeAllViews();
		LinearLayout row = null;
		for (int i = 0; i < list.size(); i++) {
			if (i % COLUMNS == 0) {
				row = new LinearLayout(getContext());
				row.setOrientation(HORIZONTAL);
				addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			}
			PostImageGridItemView cell = new PostImageGridItemView(getContext());
			cell.bind(list.get(i));
			row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		// Empty cells keep the last row's images at the width of the rows above.
		int rest = list.size() % COLUMNS;
		for (int i = rest; rest > 0 && i < COLUMNS; i++) {
			row.addView(new View(getContext()), new LayoutParams(0, 0, 1));
		}
	}
}
