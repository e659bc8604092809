/*
 * Presents the vehicle-age (coty) choices as five rows, each with a label and an indicator, and
 * keeps exactly one row marked. A tap on a row goes through onClick to updateSelection, which
 * repaints all five rows and posts a FilterCotyChangedEvent on the main bus. A tap elsewhere on
 * the panel posts a CloseFilterEvent instead. When the window gains focus, the marking is restored
 * from PrefStore without posting anything. All row views are looked up once in onFinishInflate,
 * which must run before any selection update.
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
import com.telvolin.main.args.FilterCotyChangedEvent;
import com.telvolin.main.enums.FilterCoty;

public class FilterCotyView extends LinearLayout implements View.OnClickListener {
    private TextView unlimitLabel;
    private TextView y1DownLabel;
    private TextView y1to3Label;
    private TextView y3to5Label;
    private TextView y5UpLabel;

    private View unlimitIndicator;
    private View y1DownIndicator;
    private View y1to3Indicator;
    private View y3to5Indicator;
    private View y5UpIndicator;


    public FilterCotyView(Context context) {
        this(context, null);
    }

    public FilterCotyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Repaints every row for the given choice. The matching indicator becomes VISIBLE and its
     * label light blue, while the other four indicators become INVISIBLE and their labels dark
     * gray. INVISIBLE keeps each indicator's space, so the rows do not shift. postEvent separates
     * user taps (true) from silent restores (false).
     */
    private void updateSelection(FilterCoty coty, boolean postEvent) {
        // Both colours are parsed from fixed hex strings on each call. One marks the selected
        // label and the other marks the rest.
        final int lightBlue = Color.parseColor("#2e96c2");
        final int darkGray = Color.parseColor("#404040");

        switch (coty) {
            case UNLIMIT:
                unlimitIndicator.setVisibility(VISIBLE);
                y1DownIndicator.setVisibility(INVISIBLE);
                y1to3Indicator.setVisibility(INVISIBLE);
                y3to5Indicator.setVisibility(INVISIBLE);
                y5UpIndicator.setVisibility(INVISIBLE);
                unlimitLabel.setTextColor(lightBlue);
                y1DownLabel.setTextColor(darkGray);
                y1to3Label.setTextColor(darkGray);
                y3to5Label.setTextColor(darkGray);
                y5UpLabel.setTextColor(darkGray);
                break;

            case Y1_DOWN:
                unlimitIndicator.setVisibility(INVISIBLE);
                y1DownIndicator.setVisibility(VISIBLE);
                y1to3Indicator.setVisibility(INVISIBLE);
                y3to5Indicator.setVisibility(INVISIBLE);
                y5UpIndicator.setVisibility(INVISIBLE);
                unlimitLabel.setTextColor(darkGray);
                y1DownLabel.setTextColor(lightBlue);
                y1to3Label.setTextColor(darkGray);
                y3to5Label.setTextColor(darkGray);
                y5UpLabel.setTextColor(darkGray);
                break;

            case Y1_3Y:
                unlimitIndicator.setVisibility(INVISIBLE);
                y1DownIndicator.setVisibility(INVISIBLE);
                y1to3Indicator.setVisibility(VISIBLE);
                y3to5Indicator.setVisibility(INVISIBLE);
                y5UpIndicator.setVisibility(INVISIBLE);
                unlimitLabel.setTextColor(darkGray);
                y1DownLabel.setTextColor(darkGray);
                y1to3Label.setTextColor(lightBlue);
                y3to5Label.setTextColor(darkGray);
                y5UpLabel.setTextColor(darkGray);
                break;

            case Y3_Y5:
                unlimitIndicator.setVisibility(INVISIBLE);
                y1DownIndicator.setVisibility(INVISIBLE);
                y1to3Indicator.setVisibility(INVISIBLE);
                y3to5Indicator.setVisibility(VISIBLE);
                y5UpIndicator.setVisibility(INVISIBLE);
                unlimitLabel.setTextColor(darkGray);
                y1DownLabel.setTextColor(darkGray);
                y1to3Label.setTextColor(darkGray);
                y3to5Label.setTextColor(lightBlue);
                y5UpLabel.setTextColor(darkGray);
                break;

            case Y5_UP:
                unlimitIndicator.setVisibility(INVISIBLE);
                y1DownIndicator.setVisibility(INVISIBLE);
                y1to3Indicator.setVisibility(INVISIBLE);
                y3to5Indicator.setVisibility(INVISIBLE);
                y5UpIndicator.setVisibility(VISIBLE);
                unlimitLabel.setTextColor(darkGray);
                y1DownLabel.setTextColor(darkGray);
                y1to3Label.setTextColor(darkGray);
                y3to5Label.setTextColor(darkGray);
                y5UpLabel.setTextColor(lightBlue);
                break;
        }

        // Only taps post the change event, so restoring from PrefStore does not send the stored
        // value back onto the bus.
        if (postEvent) {
            BusHolder.mainBus.post(FilterCotyChangedEvent.of(coty));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.coty_unlimit:
                updateSelection(FilterCoty.UNLIMIT, true);
                break;
            case R.id.coty_1down:
                updateSelection(FilterCoty.Y1_DOWN, true);
                break;
            case R.id.coty_1to3y:
                updateSelection(FilterCoty.Y1_3Y, true);
                break;
            case R.id.coty_3to5y:
                updateSelection(FilterCoty.Y3_Y5, true);
                break;
            case R.id.coty_5up:
                updateSelection(FilterCoty.Y5_UP, true);
                break;
            // Reached by taps on the panel itself, which is registered in onFinishInflate, rather
            // than on one of the five rows. The posted event asks for the filter to close.
            default:
                BusHolder.mainBus.post(CloseFilterEvent.of(true));
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Indicators are kept as plain Views because only their visibility changes. Labels are
        // cast to TextView so they can be recoloured.
        unlimitIndicator = findViewById(R.id.coty_unlimit_indicator);
        y1DownIndicator = findViewById(R.id.coty_1down_indicator);
        y1to3Indicator = findViewById(R.id.coty_1to3y_indicator);
        y3to5Indicator = findViewById(R.id.coty_3to5y_indicator);
        y5UpIndicator = findViewById(R.id.coty_5up_inicator);
        unlimitLabel = (TextView)findViewById(R.id.coty_unlimit_label);
        y1DownLabel = (TextView)findViewById(R.id.coty_1down_label);
        y1to3Label = (TextView)findViewById(R.id.coty_1to3y_label);
        y3to5Label = (TextView)findViewById(R.id.coty_3to5y_label);
        y5UpLabel = (TextView)findViewById(R.id.coty_5up_label);
        findViewById(R.id.coty_unlimit).setOnClickListener(this);
        findViewById(R.id.coty_1down).setOnClickListener(this);
        findViewById(R.id.coty_1to3y).setOnClickListener(this);
        findViewById(R.id.coty_3to5y).setOnClickListener(this);
        findViewById(R.id.coty_5up).setOnClickListener(this);
        // Registering the panel as its own listener sends taps outside the rows to onClick's
        // default branch.
        setOnClickListener(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Only gaining focus triggers a resync, and losing focus leaves the marking as it is. For
        // example, if PrefStore returns Y5_UP, the 5-up row is marked and no event is posted.
        if (hasWindowFocus) {
            updateSelection(PrefStore.getFilterCoty(), false);
        }
    }
}
