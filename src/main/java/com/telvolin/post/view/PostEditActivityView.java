/*
 * Holds the form for editing an existing post. It wires inputs, radios, tag boxes and rows much as
 * the posting form does, but uses its own watchers and editor-action listener, and it keeps a
 * reference to each emission radio so the form can be filled in from data. A caller loads a post
 * through the setters, which write the inputs, check a radio and tick tag boxes; after the user
 * edits, the getters read the values back. Taps post the same bus events as the posting form.
 * Every view field is null until onFinishInflate runs, so the setters must come after inflation.
 */
package com.telvolin.post.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvolin.BusHolder;
import com.telvolin.R;
import com.telvolin.app.TelvolinApplication;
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

public class PostEditActivityView extends RelativeLayout implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
	
	/**
	 * Formats a time as year, 年, two-digit month and 月, using the default locale and time zone.
	 */
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月");
	
	/**
	 * Package-visible so the edit watchers and listener, which are built with this view, can reach
	 * these inputs.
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
	/**
	 * These buttons let setEmissionStandard check a radio from a value. Each field is named for
	 * the standard its button yields, not for its id; guo2Radio is found by guo1_radio.
	 */
	private RadioButton noneRadio;
	private RadioButton guo2Radio;
	private RadioButton guo3Radio;
	private RadioButton guo4Radio;
	private RadioButton guo5Radio;
	
	private ImagesContainer imageContainer;
	private TextView autoDescriptionText;
	
	/**
	 * Null until the user checks a radio or setEmissionStandard is called.
	 */
	private FilterStandard emissionStandard = null;
	
	public PostEditActivityView(Context context) {
		this(context, null);
	}

	public PostEditActivityView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * The getters trim their text, so input holding only spaces reads back as "".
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
	 * Builds labels in box order 1 to 5 with a comma after each checked box, then removes the last
	 * comma. Two checked boxes give "label,label"; no checked box gives "". setTags reads this
	 * format back.
	 */
	public String getTypeString() {
		StringBuilder stringBuilder = new StringBuilder();
		if (typeCheckBox1.isChecked()) {
			stringBuilder.append(TelvolinApplication.getInstance().getResources().getString(R.string.label_car_type_public));
			stringBuilder.append(",");
		}
		if (typeCheckBox2.isChecked()) {
			stringBuilder.append(TelvolinApplication.getInstance().getResources().getString(R.string.label_car_type_manager));
			stringBuilder.append(",");
		}
		if (typeCheckBox3.isChecked()) {
			stringBuilder.append(TelvolinApplication.getInstance().getResources().getString(R.string.label_car_type_business));
			stringBuilder.append(",");
		}
		if (typeCheckBox4.isChecked()) {
			stringBuilder.append(TelvolinApplication.getInstance().getResources().getString(R.string.label_car_type_sohu));
			stringBuilder.append(",");
		}
		if (typeCheckBox5.isChecked()) {
			stringBuilder.append(TelvolinApplication.getInstance().getResources().getString(R.string.label_car_type_family));
			stringBuilder.append(",");
		}
		String result = stringBuilder.toString();
		if (result.endsWith(",")) {
			result = result.substring(0, result.length() - 1);
		}
		return result;
	}
		
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// guo1_radio maps to GUO2 and so on up to guo4_radio mapping to GUO5, while guo_none_radio
		// maps to NONE. The same mapping also runs when setEmissionStandard checks a radio from
		// code.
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
		// Each case only posts a new event to the main bus; no field of this view changes.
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
		
		// All lookups must come after inflation; a setter called earlier throws
		// NullPointerException.
		imageContainer = (ImagesContainer) findViewById(R.id.post_image_container);
		
		brandText = (TextView) findViewById(R.id.post_brand_text);
		cityText = (TextView) findViewById(R.id.post_location_text);
		
		regTimeText = (TextView) findViewById(R.id.post_reg_time_text);
		kilometersInput = (EditText) findViewById(R.id.post_kilometers_text);
		// Each input gets its own edit-form watcher, which receives this view.
		kilometersInput.addTextChangedListener(new PostEditMileageWatcher(this));
		priceInput = (EditText) findViewById(R.id.post_price_text);
		priceInput.addTextChangedListener(new PostEditRetailPriceWatcher(this));
		pfPriceInput = (EditText) findViewById(R.id.post_pf_price_text);
		pfPriceInput.addTextChangedListener(new PostEditWholesalePriceWatcher(this));
		
		emissionRadioGroup = (RadioGroup) findViewById(R.id.post_emission_radiogroup);
		emissionRadioGroup.setOnCheckedChangeListener(this);
		// Each button is looked up by the id that onCheckedChanged maps to its field's standard,
		// so checking guo2Radio reports GUO2 back.
		noneRadio = (RadioButton) findViewById(R.id.guo_none_radio);
		guo2Radio = (RadioButton) findViewById(R.id.guo1_radio);
		guo3Radio = (RadioButton) findViewById(R.id.guo2_radio);
		guo4Radio = (RadioButton) findViewById(R.id.guo3_radio);
		guo5Radio = (RadioButton) findViewById(R.id.guo4_radio);
		typeCheckBox1 = (CheckBox) findViewById(R.id.checkbox_type_1);
		typeCheckBox2 = (CheckBox) findViewById(R.id.checkbox_type_2);
		typeCheckBox3 = (CheckBox) findViewById(R.id.checkbox_type_3);
		typeCheckBox4 = (CheckBox) findViewById(R.id.checkbox_type_4);
		typeCheckBox5 = (CheckBox) findViewById(R.id.checkbox_type_5);
		descriptionInput = (EditText) findViewById(R.id.post_description_text);
		// The description field gets an editor-action listener for the keyboard's action key
		// rather than a text watcher.
		descriptionInput.setOnEditorActionListener(new PostEditKeyboardDoneListener(this));
		
		findViewById(R.id.post_confirm_btn).setOnClickListener(this);
		findViewById(R.id.post_brand_layout).setOnClickListener(this);
		findViewById(R.id.post_reg_time_layout).setOnClickListener(this);
		findViewById(R.id.post_tag_layout).setOnClickListener(this);
		findViewById(R.id.post_location_layout).setOnClickListener(this);
		findViewById(R.id.split_auto_layout).setOnClickListener(this);
		autoDescriptionText = (TextView) findViewById(R.id.post_auto_description_text);
		autoDescriptionText.setOnClickListener(this);
	}
	
	 /**
	  * setter section
	  */

	public void setBrandText(String text) {
		// Shows the given text as it is, with no joining or formatting.
		brandText.setText(text);
	}

	public void setCityText(String cityName) {
		// Shows the city name as passed.
		cityText.setText(cityName);
	}

	public void setDescription(String value) {
		descriptionInput.setText(value);
	}

	public void setEmissionStandard(FilterStandard standard) {
		// The field is set before the switch. Calling setChecked then fires onCheckedChanged,
		// which writes back the same value because each button's id maps to its own standard. A
		// null standard throws NullPointerException at the switch after the field is already null.
		// A value with no case sets the field but checks no radio.
		emissionStandard = standard;
		switch (standard) {
		case NONE:
			noneRadio.setChecked(true);
			break;
		case GUO2:
			guo2Radio.setChecked(true);
			break;
		case GUO3:
			guo3Radio.setChecked(true);
			break;
		case GUO4:
			guo4Radio.setChecked(true);
			break;
		case GUO5:
			guo5Radio.setChecked(true);
			break;
		}
	}
	public void setImageList(List<ImageModel> list) {
		// Hands the list straight to the image container.
		imageContainer.setImageList(list);
	}

	public void setKilometers(String value) {
		// setText runs PostEditMileageWatcher, so loaded values reach the watcher just as typed
		// ones do.
		kilometersInput.setText(value);
	}

	public void setPfPrice(String value) {
		pfPriceInput.setText(value);
	}
	
	public void setPrice(String value) {
		// This goes through the retail price watcher, like typed text.
		priceInput.setText(value);
	}

	public void setRegTime(long millis) {
		// Shows only the year and month of the given epoch milliseconds.
		regTimeText.setText(dateFormat.format(new Date(millis)));
	}

	public void setTags(String value) {
		// The match is by substring, so a label found anywhere in value ticks its box; the
		// comma-joined text from getTypeString ticks each box it names. Boxes are only ever
		// checked here, never cleared, so earlier ticks survive a second call. A null value throws
		// NullPointerException.
		if (value.contains(TelvolinApplication.getInstance().getResources().getString(R.string.label_car_type_public))) {
			typeCheckBox1.setChecked(true);
		}
		if (value.contains(TelvolinApplication.getInstance().getResources().getString(R.string.label_car_type_manager))) {
			typeCheckBox2.setChecked(true);
		}
		if (value.contains(TelvolinApplication.getInstance().getResources().getString(R.string.label_car_type_business))) {
			typeCheckBox3.setChecked(true);
		}
		if (value.contains(TelvolinApplication.getInstance().getResources().getString(R.string.label_car_type_sohu))) {
			typeCheckBox4.setChecked(true);
		}
		if (value.contains(TelvolinApplication.getInstance().getResources().getString(R.string.label_car_type_family))) {
			typeCheckBox5.setChecked(true);
		}
	}
}
