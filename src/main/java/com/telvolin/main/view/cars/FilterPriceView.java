/*
 * Presents the price-range choices as six rows (unlimited plus five bands), each with a label and
 * an indicator, and keeps exactly one row marked. onClick maps a row id to a FilterPrice and calls
 * updateSelection. That method repaints all six rows and posts a FilterPriceChangedEvent on the
 * main bus. Taps on the panel outside the rows post a CloseFilterEvent. On every window focus
 * change the marking is reset from PrefStore without posting. Views are bound once in
 * onFinishInflate, and updateSelection relies on that having run.
 */
package com.telvolin.main.view.cars;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvolin.BusHolder;
import com.telvolin.PrefStore;
import com.telvolin.R;
import com.telvolin.main.args.CloseFilterEvent;
import com.telvolin.main.args.FilterPriceChangedEvent;
import com.telvolin.main.enums.FilterPrice;

public class FilterPriceView extends LinearLayout implements View.OnClickListener{
    private TextView unlimitLabel;
    private TextView w5DownLabel;
    private TextView w5to10wLabel;
    private TextView w10to20wLabel;
    private TextView w20to50wLabel;
    private TextView w50UpLabel;

    private View unlimitIndicator;
    private View w5DownIndicator;
    private View w5to10wIndicator;
    private View w10to20wIndicator;
    private View w20to50wIndicator;
    private View w50UpIndicator;

    public FilterPriceView(Context context) {
        this(context, null);
    }

    public FilterPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each case sets all twelve views, so the result never depends on the previous selection. For
     * W10_20W, the 10–20 indicator is VISIBLE and its label light blue, while the other five
     * indicators are INVISIBLE and their labels dark gray.
     */
    private void updateSelection(FilterPrice filterPrice, boolean postEvent) {
        // Parsed afresh on each call. lightBlue marks the chosen label and darkGray marks the
        // others.
        final int lightBlue = Color.parseColor("#2e96c2");
        final int darkGray = Color.parseColor("#404040");

        // A null value throws a NullPointerException at this switch, so the stored price must not
        // be null. A value with no case leaves every row unchanged but still posts when postEvent
        // is true.
        switch (filterPrice) {
            case UNLIMIT:
                unlimitIndicator.setVisibility(VISIBLE);
                w5DownIndicator.setVisibility(INVISIBLE);
                w5to10wIndicator.setVisibility(INVISIBLE);
                w10to20wIndicator.setVisibility(INVISIBLE);
                w20to50wIndicator.setVisibility(INVISIBLE);
                w50UpIndicator.setVisibility(INVISIBLE);
                unlimitLabel.setTextColor(lightBlue);
                w5DownLabel.setTextColor(darkGray);
                w5to10wLabel.setTextColor(darkGray);
                w10to20wLabel.setTextColor(darkGray);
                w20to50wLabel.setTextColor(darkGray);
                w50UpLabel.setTextColor(darkGray);
                break;

            case W5_DOWN:
                unlimitIndicator.setVisibility(INVISIBLE);
                w5DownIndicator.setVisibility(VISIBLE);
                w5to10wIndicator.setVisibility(INVISIBLE);
                w10to20wIndicator.setVisibility(INVISIBLE);
                w20to50wIndicator.setVisibility(INVISIBLE);
                w50UpIndicator.setVisibility(INVISIBLE);
                unlimitLabel.setTextColor(darkGray);
                w5DownLabel.setTextColor(lightBlue);
                w5to10wLabel.setTextColor(darkGray);
                w10to20wLabel.setTextColor(darkGray);
                w20to50wLabel.setTextColor(darkGray);
                w50UpLabel.setTextColor(darkGray);
                break;

            case W5_10W:
                unlimitIndicator.setVisibility(INVISIBLE);
                w5DownIndicator.setVisibility(INVISIBLE);
                w5to10wIndicator.setVisibility(VISIBLE);
                w10to20wIndicator.setVisibility(INVISIBLE);
                w20to50wIndicator.setVisibility(INVISIBLE);
                w50UpIndicator.setVisibility(INVISIBLE);
                unlimitLabel.setTextColor(darkGray);
                w5DownLabel.setTextColor(darkGray);
                w5to10wLabel.setTextColor(lightBlue);
                w10to20wLabel.setTextColor(darkGray);
                w20to50wLabel.setTextColor(darkGray);
                w50UpLabel.setTextColor(darkGray);
                break;
            case W10_20W:
                unlimitIndicator.setVisibility(INVISIBLE);
                w5DownIndicator.setVisibility(INVISIBLE);
                w5to10wIndicator.setVisibility(INVISIBLE);
                w10to20wIndicator.setVisibility(VISIBLE);
                w20to50wIndicator.setVisibility(INVISIBLE);
                w50UpIndicator.setVisibility(INVISIBLE);
                unlimitLabel.setTextColor(darkGray);
                w5DownLabel.setTextColor(darkGray);
                w5to10wLabel.setTextColor(darkGray);
                w10to20wLabel.setTextColor(lightBlue);
                w20to50wLabel.setTextColor(darkGray);
                w50UpLabel.setTextColor(darkGray);
                break;
            case W20_50W:
                unlimitIndicator.setVisibility(INVISIBLE);
                w5DownIndicator.setVisibility(INVISIBLE);
                w5to10wIndicator.setVisibility(INVISIBLE);
                w10to20wIndicator.setVisibility(INVISIBLE);
                w20to50wIndicator.setVisibility(VISIBLE);
                w50UpIndicator.setVisibility(INVISIBLE);
                unlimitLabel.setTextColor(darkGray);
                w5DownLabel.setTextColor(darkGray);
                w5to10wLabel.setTextColor(darkGray);
                w10to20wLabel.setTextColor(darkGray);
                w20to50wLabel.setTextColor(lightBlue);
                w50UpLabel.setTextColor(darkGray);
                break;

            case W50_UP:
                unlimitIndicator.setVisibility(INVISIBLE);
                w5DownIndicator.setVisibility(INVISIBLE);
                w5to10wIndicator.setVisibility(INVISIBLE);
                w10to20wIndicator.setVisibility(INVISIBLE);
                w20to50wIndicator.setVisibility(INVISIBLE);
                w50UpIndicator.setVisibility(VISIBLE);
                unlimitLabel.setTextColor(darkGray);
                w5DownLabel.setTextColor(darkGray);
                w5to10wLabel.setTextColor(darkGray);
                w10to20wLabel.setTextColor(darkGray);
                w20to50wLabel.setTextColor(darkGray);
                w50UpLabel.setTextColor(lightBlue);
                break;
        }

        // Posting only when asked keeps the focus resync from announcing a value that is already
        // stored.
        if (postEvent) {
            BusHolder.mainBus.post(FilterPriceChangedEvent.of(filterPrice));
        }
    }

    /**
     * The switch compares resource ids, so each row id maps to exactly one FilterPrice. Adding a
     * row needs both a new case here and a listener in onFinishInflate.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.price_unlimit:
                updateSelection(FilterPrice.UNLIMIT, true);
                break;
            case R.id.price_5down:
                updateSelection(FilterPrice.W5_DOWN, true);
                break;
            case R.id.price_5to10w:
                updateSelection(FilterPrice.W5_10W, true);
                break;
            case R.id.price_10to20w:
                updateSelection(FilterPrice.W10_20W, true);
                break;
            case R.id.price_20to50w:
                updateSelection(FilterPrice.W20_50W, true);
                break;
            case R.id.price_50up:
                updateSelection(FilterPrice.W50_UP, true);
                break;

            // Any other id is the panel itself, since that is the only other view given this
            // listener. The event asks for the filter panel to close.
            default:
                BusHolder.mainBus.post(CloseFilterEvent.of(true));
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // updateSelection uses all twelve fields without null checks, so every id here must exist
        // in the inflated layout.
        unlimitIndicator = findViewById(R.id.price_unlimit_indicator);
        w5DownIndicator = findViewById(R.id.price_5down_indicator);
        w5to10wIndicator = findViewById(R.id.price_5to10w_indicator);
        w10to20wIndicator = findViewById(R.id.price_10to20w_indicator);
        w20to50wIndicator = findViewById(R.id.price_20to50w_indicator);
        w50UpIndicator = findViewById(R.id.price_50up_indicator);
        unlimitLabel = (TextView)findViewById(R.id.price_unlimit_label);
        w5DownLabel = (TextView)findViewById(R.id.price_5down_label);
        w5to10wLabel = (TextView)findViewById(R.id.price_5to10w_label);
        w10to20wLabel = (TextView)findViewById(R.id.price_10to20w_label);
        w20to50wLabel = (TextView)findViewById(R.id.price_20to50w_label);
        w50UpLabel = (TextView)findViewById(R.id.price_50up_label);
        findViewById(R.id.price_unlimit).setOnClickListener(this);
        findViewById(R.id.price_5down).setOnClickListener(this);
        findViewById(R.id.price_5to10w).setOnClickListener(this);
        findViewById(R.id.price_10to20w).setOnClickListener(this);
        findViewById(R.id.price_20to50w).setOnClickListener(this);
        findViewById(R.id.price_50up).setOnClickListener(this);
        // The panel listens to its own taps, so touches between or around the rows reach onClick's
        // default branch.
        setOnClickListener(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Runs whether focus is gained or lost. Each call repaints from the price stored in
        // PrefStore and posts nothing, so a stored W50_UP marks the 50-up row.
        updateSelection(PrefStore.getFilterPrice(), false);
    }
}
