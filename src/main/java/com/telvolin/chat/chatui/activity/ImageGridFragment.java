/*
 * Lists the device's video files in a grid and returns the tapped one to the calling activity.
 * loadVideos fills three parallel lists once, when the view is created, and both the grid adapter
 * and the click handler read them by the same position. The chosen path and duration are put on
 * the activity's own intent, which becomes its OK result before the activity finishes.
 */
package com.telvolin.chat.chatui.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.telvolin.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择视频: the device's videos, newest first; a tap hands the video's path ("path") and duration in
 * milliseconds ("dur") back to the chat.
 */
public class ImageGridFragment extends Fragment implements AdapterView.OnItemClickListener {
	/**
	 * These three lists run in parallel: index i of paths, durations and titles describes the same
	 * video, because loadVideos adds to all three together or to none of them.
	 */
	final List<String> paths = new ArrayList<String>();
	final List<Integer> durations = new ArrayList<Integer>();
	final List<String> titles = new ArrayList<String>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.image_grid_fragment, container, false);
		GridView gridView = (GridView) view.findViewById(R.id.gridView);
		// The lists are filled before the adapter is set, so getCount already sees every video.
		// The media query runs on the thread that calls onCreateView.
		loadVideos();
		gridView.setEmptyView(view.findViewById(R.id.data_null));
		gridView.setAdapter(new VideoGridAdapter());
		gridView.setOnItemClickListener(this);
		return view;
	}

	private void loadVideos() {
		Cursor cursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
				null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
		// A null cursor leaves the lists empty, and the grid then shows its empty view.
		if (cursor == null) {
			return;
		}
		while (cursor.moveToNext()) {
			String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
			int duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
			// Rows with no path, or whose file is no longer on disk, are skipped, so each cell
			// points at a file that existed at load time.
			if (path != null && new File(path).exists()) {
				paths.add(path);
				durations.add(duration);
				titles.add(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)));
			}
		}
		cursor.close();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = getActivity().getIntent().putExtra("path", paths.get(position)).putExtra("dur",
				durations.get(position));
		getActivity().setResult(Activity.RESULT_OK, intent);
		getActivity().finish();
	}

	/** One cell per video: its name and length. */
	class VideoGridAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return paths.size();
		}

		@Override
		public Object getItem(int position) {
			return paths.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Views are reused as given. The duration is stored in milliseconds and shown divided
			// by 1000 with the fraction dropped, e.g. 65400 shows as 65 followed by a quote mark.
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.choose_griditem, parent, false);
			}
			((TextView) convertView.findViewById(R.id.textview1)).setText(titles.get(position));
			((TextView) convertView.findViewById(R.id.textview2)).setText(durations.get(position) / 1000 + "\"");
			return convertView;
		}
	}
}
