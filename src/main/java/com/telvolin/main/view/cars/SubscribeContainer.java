/*
 * Shows a car count with the number highlighted, plus a subscribe button that posts an
 * AddSubscriptionEvent on the main bus when tapped. The text views are bound in onFinishInflate,
 * which must run before any setter. The button's enabled state switches its label and icon.
 */
package com.telvolin.main.view.cars;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvolin.BusHolder;
import com.telvolin.R;
import com.telvolin.common.CommonUtils;
import com.telvolin.main.args.AddSubscriptionEvent;

/**
 * 车型和订阅状态条
 */

public class SubscribeContainer extends LinearLayout implements View.OnClickListener {
    private TextView countText;//车型条数
    private TextView subscribeButton;//订阅按钮

    public SubscribeContainer(Context context) {
        this(context, null);
    }

    public SubscribeContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onClick(View v) {
        // Only the subscribe button registers this listener, so every click here is a subscription
        // request.
        BusHolder.mainBus.post(AddSubscriptionEvent.create());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        countText = (TextView)findViewById(R.id.subscribe_cars_count);
        subscribeButton = (TextView)findViewById(R.id.subscribe_button);
        subscribeButton.setOnClickListener(this);
    }

    public void setCarTotalCount(int totalCount) {
        // Counts above 999 are capped: 1200 shows as 共999+辆 with 999+ passed for highlighting,
        // while 42 shows as 共42辆.
        String countString = totalCount > 999 ? "999+" : String.valueOf(totalCount);
        // This local countText shadows the field, which is why the next lines write
        // this.countText.
        String countText = "共" +  countString + "辆";
        this.countText.setText(countText);
        this.countText.setText(CommonUtils.highlightKeywords(countText, Color.parseColor("#ff7700"), new String[]{countString}));
    }

    public void setSubscribeButtonEnabled(boolean enabled){
        if (enabled) {
            subscribeButton.setEnabled(true);
            subscribeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.plus_sign,0,0,0);
            subscribeButton.setText("订阅");
        } else {
            subscribeButton.setEnabled(false);
            subscribeButton.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            subscribeButton.setText("已订阅");
        }
    }

    //文字着色
    public void setSubscribeCarsCount(int total){
        // Unlike setCarTotalCount, there is no 999 cap here. The number is formatted into a string
        // resource, and its digits are passed for highlighting.
        String string = getResources().getString(R.string.subscribe_cars_amount, total);
        String numString = String.valueOf(total);
        countText.setText(CommonUtils.highlightKeywords(string, Color.parseColor("#ff7733"), new String[]{numString}));
    }
}
