/*
 * Shows one province row and turns a tap on it into a bus event. bind stores the region, colors
 * the name, shows the check mark when selected, and hides the extra mark for four listed codes.
 * onClick tests the same four codes: for those it looks up the city by code and posts it directly;
 * for any other region it posts the province itself.
 */
package com.telvolin.post.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvolin.BusHolder;
import com.telvolin.R;
import com.telvolin.main.CityRepository;
import com.telvolin.main.model.region.City;
import com.telvolin.main.model.region.RegionInfo;
import com.telvolin.post.params.ProvinceSelectedEvent;
import com.telvolin.post.params.DirectCitySelectedEvent;

public class ProvinceListItemView extends LinearLayout implements View.OnClickListener {

	private TextView nameText;
	private RegionInfo province;

	public ProvinceListItemView(Context context) {
		this(context, null);
	}

	public ProvinceListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void bind(RegionInfo province, boolean selected) {
		this.province = province;
		// INVISIBLE rather than GONE keeps the check mark's space, so rows line up whether or not
		// they are selected.
		if (selected) {
			nameText.setTextColor(Color.parseColor("#2e96c2"));
			findViewById(R.id.city_item_checked).setVisibility(View.VISIBLE);
		} else {
			nameText.setTextColor(Color.parseColor("#404040"));
			findViewById(R.id.city_item_checked).setVisibility(View.INVISIBLE);
		}
		nameText.setText(this.province.getName());
		String code = this.province.getCode();
		// The same four codes appear in onClick; both lists must change together or the mark and
		// the tap behavior will disagree.
		if (TextUtils.equals("110000", code) || TextUtils.equals("310000", code) || TextUtils.equals("440300", code) || TextUtils.equals("440100", code)) {
			findViewById(R.id.city_item_mark).setVisibility(View.INVISIBLE);
		} else {
			findViewById(R.id.city_item_mark).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		// province is null until bind runs, so a tap before that throws NullPointerException.
		String code = this.province.getCode();
		if (TextUtils.equals("110000", code) || TextUtils.equals("310000", code) || TextUtils.equals("440300", code) || TextUtils.equals("440100", code)) {
			// these regions post their city directly
			City city = CityRepository.getCity(code);
			BusHolder.mainBus.post(DirectCitySelectedEvent.of(city));
		} else {
			BusHolder.mainBus.post(ProvinceSelectedEvent.of(this.province, true));
		}

	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		nameText = (TextView) findViewById(R.id.province_name_text);
		// The whole row is clickable, not just the name.
		setOnClickListener(this);
	}
}
