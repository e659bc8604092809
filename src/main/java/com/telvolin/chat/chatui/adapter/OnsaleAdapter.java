/*
 * Fills one row per post the user has on sale, for picking a car to send as a card. Each row shows
 * the first thumbnail, then brand, series and sales name joined together, the registration date
 * with mileage, and the price. The list starts empty and is replaced as a whole through setData.
 */
package com.telvolin.chat.chatui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvolin.R;
import com.telvolin.common.ImageManager;
import com.telvolin.main.model.Post;

import java.util.ArrayList;
import java.util.List;

/**
 * My cars on sale, to pick one to send as a card: cover, name, year and mileage, price.
 */
public class OnsaleAdapter extends BaseAdapter {
	private final Context context;
	private List<Post> posts = new ArrayList<Post>();

	public OnsaleAdapter(Context context) {
		this.context = context;
	}

	/**
	 * The given list becomes the one the rows read from, and notifyDataSetChanged makes the list
	 * view ask for its rows again.
	 */
	public void setData(List<Post> posts) {
		this.posts = posts;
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
		// The row index doubles as the id, because the posts carry no id used here.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is; every field below is set again, so no old post's data
		// stays visible.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.chat_onsale_list_item_view, parent, false);
		}
		// The year and mileage line joins the raw numbers, so year 2015, month 6 and mileage 3.5
		// read "2015年6月/3.5万公里", and a price of 12.8 reads "12.8万".
		Post post = posts.get(position);
		ImageView cover = (ImageView) convertView.findViewById(R.id.car_source_thumb);
		// A post with a null or empty thumbnail list passes null to ImageManager.showThumbnail
		// instead of a URL.
		ImageManager.showThumbnail(cover, post.getImageThumbUrls() == null || post.getImageThumbUrls().isEmpty()
				? null : post.getImageThumbUrls().get(0));
		((TextView) convertView.findViewById(R.id.car_source_brand)).setText(post.getCar() == null ? ""
				: post.getCar().getBrand() + post.getCar().getSeries() + post.getCar().getSalesName());
		((TextView) convertView.findViewById(R.id.car_source_register_year_km)).setText(post.getRegisteredYear()
				+ "年" + post.getRegisteredMonth() + "月/" + post.getMileage() + "万公里");
		((TextView) convertView.findViewById(R.id.car_source_show_price)).setText(post.getPrice() + "万");
		return convertView;
	}
}
