/*
 * Supplies car posts to a list view. setPosts is the same as setData: it swaps in the list and
 * refreshes. getView inflates cars_list_item_view only when no row is given to recycle, keeps a
 * CarItemViewHolder in the row's tag, and binds the post at that position.
 */
package com.telvolin.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telvolin.R;
import com.telvolin.main.model.Post;
import com.telvolin.main.view.cars.CarItemViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 车源列表：每行一辆车，由 CarItemViewHolder 填充。
 */
public class PostListAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private List<Post> posts = new ArrayList<Post>();

	public PostListAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public void setPosts(List<Post> posts) {
		setData(posts);
	}

	/**
	 * Keeps the caller's list rather than a copy, so later changes to it show when the list is
	 * next drawn. Data must not be null, because getCount calls size on it.
	 */
	public void setData(List<Post> data) {
		posts = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return posts.size();
	}

	@Override
	public Post getItem(int position) {
		return posts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CarItemViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.cars_list_item_view, parent, false);
			holder = new CarItemViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			// A recycled row already holds the holder that was tagged when it was created, so it
			// is reused rather than rebuilt.
			holder = (CarItemViewHolder) convertView.getTag();
		}
		holder.bindPost(posts.get(position));
		return convertView;
	}
}
