/*
 * Section header of the brand list. onFinishInflate finds letterText, and bind() then asks the
 * indexer which section the brand's pinyin falls in.
 */
package com.telvolin.post.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvolin.R;
import com.telvolin.common.widget.AlphabetIndexer;
import com.telvolin.main.model.car.CarBrand;

/**
 * 品牌列表的分组头：品牌拼音的首字母，热门品牌（名称以 # 开头）归在 "#" 组，显示为 "热门"。
 */
public class CarBrandListItemHeaderView extends LinearLayout {

	private TextView letterText;

	public CarBrandListItemHeaderView(Context context) {
		super(context);
	}

	public CarBrandListItemHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		letterText = (TextView) findViewById(R.id.letter_text);
	}

	public void bind(CarBrand brand, AlphabetIndexer indexer) {
		String section = indexer.getSectionName(brand.getPinYin());
		// Any section other than "#" is shown exactly as the indexer returns it, for example "B".
		letterText.setText("#".equals(section) ? "热门" : section);
	}
}
