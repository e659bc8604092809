/*
 * Shows each smiley name from the list as its drawable. The name is looked up as a drawable
 * resource in the app's package at runtime, so a name with no matching drawable shows nothing.
 */
package com.telvolin.chat.chatui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.telvolin.R;

import java.util.List;

/**
 * 表情: one cell per smiley, named as its drawable (ee_1 ... and delete_expression).
 */
public class SmileAdapter extends ArrayAdapter<String> {

	public SmileAdapter(Context context, int textViewResourceId, List<String> objects) {
		super(context, textViewResourceId, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are reused, and the image is set again for every position, so a reused cell never
		// keeps an old smiley.
		if (convertView == null) {
			convertView = View.inflate(getContext(), R.layout.row_expression, null);
		}
		ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_expression);
		String filename = getItem(position);
		// getIdentifier turns a name such as "ee_1" into the id of R.drawable.ee_1, and returns 0
		// when the package has no drawable by that name.
		int resId = getContext().getResources().getIdentifier(filename, "drawable", getContext().getPackageName());
		imageView.setImageResource(resId);
		return convertView;
	}
}
