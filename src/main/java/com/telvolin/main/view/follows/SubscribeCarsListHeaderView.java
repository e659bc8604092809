/*
 * Header row for the subscribed-cars list: tapping its rules container posts
 * OpenFollowsSettingsEvent, and setSubscripteRulesCount shows the rule count.
 */
package com.telvolin.main.view.follows;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvolin.BusHolder;
import com.telvolin.R;
import com.telvolin.main.args.OpenFollowsSettingsEvent;

public class SubscribeCarsListHeaderView extends LinearLayout implements OnClickListener {

	private TextView countText;

	public SubscribeCarsListHeaderView(Context context) {
		this(context,null);
	}

	public SubscribeCarsListHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onClick(View v) {
		BusHolder.mainBus.post(OpenFollowsSettingsEvent.create());

	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		findViewById(R.id.subscribe_rules_container).setOnClickListener(this);
		countText = (TextView)findViewById(R.id.subscribe_rules_count_text);
	}

	public void setSubscripteRulesCount(int subscripteRulesCount){
		// The count is concatenated between two fixed literal parts; for example, 3 puts "3"
		// between them, and any int, including 0, is shown as is.
		String countContent = "已订阅"+subscripteRulesCount+"个条件";
		countText.setText(countContent);
	}

}
