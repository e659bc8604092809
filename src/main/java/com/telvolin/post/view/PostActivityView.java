/*
 * Holds the form for a new post. On inflate it finds each field, attaches a watcher to the
 * kilometers, price and wholesale price inputs, and routes taps on the selection rows and confirm
 * button to the main bus as events. Values leave through the getters, which trim the inputs, join
 * the checked car-type labels and report the chosen emission standard. Values chosen elsewhere
 * come back through the setters for brand, city, images and registration month. Every view field
 * is null until onFinishInflate runs, so getters and setters need the layout to be inflated first.
 */
package com.telvolin.post.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvolin.BusHolder;
import com.telvolin.R;
import com.telvolin.app.TelvolinApplication;
import com.telvolin.common.ThemeUtils;
import com.telvolin.common.ToastUtil;
import com.telvolin.main.enums.FilterStandard;
import com.telvolin.post.model.ImageModel;
import com.telvolin.post.params.SelectPostLocationEvent;
import com.telvolin.post.params.SelectPostBrandEvent;
import com.telvolin.post.params.SelectRegistrationDateEvent;
import com.telvolin.post.params.SubmitPostEvent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PostActivityView extends RelativeLayout implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
	
	/**
	 * Formats a time as a four-digit year, the character 年, a two-digit month and 月, using the
	 * default locale and time zone.
	 */
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月");
	
	/**
	 * These four inputs are package-visible so classes in this package built with this view can
	 * reach them; KilometersTextWatcher reads kilometersInput this way.
	 */
	EditText priceInput;
	EditText kilometersInput;
	EditText descriptionInput;
	EditText pfPriceInput;
	private TextView regTimeText;
	private TextView brandText;
	private TextView cityText;

	private CheckBox typeCheckBox1;
	private CheckBox typeCheckBox2;
	private CheckBox typeCheckBox3;
	private CheckBox typeCheckBox4;
	private CheckBox typeCheckBox5;
	
	private RadioGroup emissionRadioGroup;
	private ImagesContainer imageContainer;
	
	private TextView autoDescriptionText;
	
	/**
	 * Stays null until the user checks an emission radio, so getEmissionStandard returns null when
	 * nothing was picked.
	 */
	private FilterStandard emissionStandard = null;
	
	public PostActivityView(Context context) {
		this(context, null);
	}

	public PostActivityView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
		/**
		 * Each getter trims its text, so an input holding only spaces yields "".
		 */
		public String getDecription() {
			return descriptionInput.getText().toString().trim();
		}

		public FilterStandard getEmissionStandard() {
			return emissionStandard;
		}

		public String getKilometers() {
			return kilometersInput.getText().toString().trim();
		}

		public String getPfPrice() {
			return pfPriceInput.getText().toString().trim();
		}
		
		public String getPrice() {
			return priceInput.getText().toString().trim();
		}

		/**
		 * Appends each checked box's label and a comma in box order 1 to 5, then drops the last
		 * comma. With boxes 2 and 4 checked, the result is their two labels joined by one comma;
		 * with none checked, it is "".
		 */
		public String getTypeString() {
			StringBuilder stringBuilder = new StringBuilder();
			if (typeCheckBox1.isChecked()) {
				stringBuilder.append(TelvolinApplication.getInstance().getResources().getString(R.string.label_car_type_public) + ",");
			}
			if (typeCheckBox2.isChecked()) {
				stringBuilder.append(TelvolinApplication.getInstance().getResources().getString(R.string.label_car_type_manager) + ",");
			}
			if (typeCheckBox3.isChecked()) {
				stringBuilder.append(TelvolinApplication.getInstance().getResources().getString(R.string.label_car_type_business) + ",");
			}
			if (typeCheckBox4.isChecked()) {
				stringBuilder.append(TelvolinApplication.getInstance().getResources().getString(R.string.label_car_type_sohu) + ",");
			}
			if (typeCheckBox5.isChecked()) {
				stringBuilder.append(TelvolinApplication.getInstance().getResources().getString(R.string.label_car_type_family) + ",");
			}
			String result = stringBuilder.toString();
			if (result.endsWith(",")) {
				result = result.substring(0, result.length() - 1);
			}
			return result;
		}
		
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each id maps one step above its own digit: guo1_radio gives GUO2 and so on up to
		// guo4_radio giving GUO5, while guo_none_radio gives NONE. An id with no case leaves the
		// previous value in place.
		switch (checkedId) {
		case R.id.guo1_radio:
			emissionStandard = FilterStandard.GUO2;
			break;
		case R.id.guo2_radio:
			emissionStandard = FilterStandard.GUO3;
			break;
		case R.id.guo3_radio:
			emissionStandard = FilterStandard.GUO4;
			break;
		case R.id.guo4_radio:
			emissionStandard = FilterStandard.GUO5;
			break;
		case R.id.guo_none_radio:
			emissionStandard = FilterStandard.NONE;
			break;
		}
		
	}

	@Override
	public void onClick(View v) {
		// The confirm button and the four selection rows only post a new event to the main bus;
		// none of them changes state in this view.
		switch (v.getId()) {
		case R.id.post_confirm_btn:
			BusHolder.mainBus.post(SubmitPostEvent.create());
			break;
		case R.id.post_location_layout:
			BusHolder.mainBus.post(SelectPostLocationEvent.create());
			break;
		case R.id.post_brand_layout:
			BusHolder.mainBus.post(SelectPostBrandEvent.create());
			break;
		case R.id.post_reg_time_layout:
			BusHolder.mainBus.post(SelectRegistrationDateEvent.create());
			break;
		case R.id.post_tag_layout:
			// The tag boxes take their own taps; the row itself asks for nothing.
			break;
		case R.id.post_auto_description_text:
			ToastUtil.showShort("自动生成描述");
			break;
		}
		
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		// Every lookup must happen here, after the children exist; until then each field is null.
		imageContainer = (ImagesContainer) findViewById(R.id.post_image_container);
		
		brandText = (TextView) findViewById(R.id.post_brand_text);
		cityText = (TextView) findViewById(R.id.post_location_text);
		
		regTimeText = (TextView) findViewById(R.id.post_reg_time_text);
		
		kilometersInput = (EditText) findViewById(R.id.post_kilometers_text);
		// Each watcher gets this view so it can reach the input it guards through the
		// package-visible fields.
		kilometersInput.addTextChangedListener(new KilometersTextWatcher(this));
		
		priceInput = (EditText) findViewById(R.id.post_price_text);
		priceInput.addTextChangedListener(new PostRetailPriceWatcher(this));
		
		pfPriceInput = (EditText) findViewById(R.id.post_pf_price_text);
		pfPriceInput.addTextChangedListener(new PostWholesalePriceWatcher(this));
		
		emissionRadioGroup = (RadioGroup) findViewById(R.id.post_emission_radiogroup);
		// Registering here keeps emissionStandard in step with whichever radio the user checks.
		emissionRadioGroup.setOnCheckedChangeListener(this);
		
		typeCheckBox1 = (CheckBox) findViewById(R.id.checkbox_type_1);
		// The theme text color is read once at inflate time; it is not applied again later.
		typeCheckBox1.setTextColor(ThemeUtils.getTextColor());
		
		typeCheckBox2 = (CheckBox) findViewById(R.id.checkbox_type_2);
		typeCheckBox2.setTextColor(ThemeUtils.getTextColor());
		
		typeCheckBox3 = (CheckBox) findViewById(R.id.checkbox_type_3);
		typeCheckBox3.setTextColor(ThemeUtils.getTextColor());
		
		typeCheckBox4 = (CheckBox) findViewById(R.id.checkbox_type_4);
		typeCheckBox4.setTextColor(ThemeUtils.getTextColor());
		
		typeCheckBox5 = (CheckBox) findViewById(R.id.checkbox_type_5);
		typeCheckBox5.setTextColor(ThemeUtils.getTextColor());
		
		descriptionInput = (EditText) findViewById(R.id.post_description_text);
		// The description field gets an editor-action listener for the keyboard's action key
		// instead of a text watcher.
		descriptionInput.setOnEditorActionListener(new PostKeyboardDoneListener(this));
		
		findViewById(R.id.post_confirm_btn).setOnClickListener(this);
		findViewById(R.id.post_brand_layout).setOnClickListener(this);
		findViewById(R.id.post_reg_time_layout).setOnClickListener(this);
		findViewById(R.id.post_tag_layout).setOnClickListener(this);
		findViewById(R.id.post_location_layout).setOnClickListener(this);
		findViewById(R.id.split_auto_layout).setOnClickListener(this);
		autoDescriptionText = (TextView) findViewById(R.id.post_auto_description_text);
		autoDescriptionText.setOnClickListener(this);
	}

	public void setBrandText(String title, String subTitle, String modelsubTitle) {
		// Joins the three parts with hyphens, so "A", "B", "C" shows "A-B-C"; a null part prints
		// as "null" through string concatenation.
		brandText.setText(title + "-" + subTitle + "-" + modelsubTitle);
	}

	public void setCityText(String province, String city) {
		// Shows province and city joined by one hyphen, such as "P-C".
		cityText.setText(province + "-" + city);
	}
	
	public void setImageList(List<ImageModel> list) {
		imageContainer.setImageList(list);
	}

	public void setRegTime(long millis) {
		// Takes epoch milliseconds and shows only the year and month, formatted with dateFormat.
		regTimeText.setText(dateFormat.format(new Date(millis)));
	}
}
