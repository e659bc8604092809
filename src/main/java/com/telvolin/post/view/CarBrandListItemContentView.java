/*
 * Shows one car brand as a list row and reports taps on the main bus. onFinishInflate must run
 * before bind(), which writes to nameText and logoImage. bind() must run before any tap, because
 * onClick reads the brand and car type that bind() stores.
 */
package com.telvolin.post.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvolin.BusHolder;
import com.telvolin.R;
import com.telvolin.main.CarCatalogs;
import com.telvolin.main.enums.CarType;
import com.telvolin.main.model.car.CarBrand;
import com.telvolin.post.params.BrandItemClickEvent;

/**
 * 品牌列表的一行：品牌标志和名称，选中的品牌名为蓝色；点击发出 BrandItemClickEvent（车型类别、品牌名）。
 */
public class CarBrandListItemContentView extends LinearLayout implements View.OnClickListener {

	private ImageView logoImage;
	private TextView nameText;
	private CarBrand brand;
	private CarType carType;

	public CarBrandListItemContentView(Context context) {
		super(context);
	}

	public CarBrandListItemContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		logoImage = (ImageView) findViewById(R.id.image);
		nameText = (TextView) findViewById(R.id.name);
		// The whole row is the click target, not just the name or logo.
		setOnClickListener(this);
	}

	public void bind(CarBrand brand, boolean selected, CarType carType) {
		this.brand = brand;
		this.carType = carType;
		String name = brand.getBrandName();
		// 热门品牌以 # 开头，显示时去掉
		if (name.startsWith("#")) {
			name = name.substring(1);
		}
		nameText.setText(name);
		nameText.setTextColor(selected ? Color.parseColor("#2e96c2") : Color.parseColor("#404040"));
		// The logo is looked up by the stripped name, so a brand "#X" looks up "X".
		Integer logo = CarCatalogs.brandLogos.get(name);
		if (logo != null) {
			logoImage.setImageResource(logo);
			logoImage.setVisibility(View.VISIBLE);
		} else {
			// GONE hides the logo and frees its space for the name. A row bound again without a
			// logo needs this branch to drop the previous one.
			logoImage.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// Posts the raw brand name, so a hot brand keeps its leading # here although the text on
		// screen drops it.
		BusHolder.mainBus.post(BrandItemClickEvent.of(carType, brand.getBrandName()));
	}
}
