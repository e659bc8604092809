/*
 * Presents five sort orders (default, date, price, kilometers, coty) as rows with a label and an
 * indicator each, and keeps exactly one row marked. onClick maps a tapped row to a FilterSort and
 * passes it to updateSelection. That method repaints all rows and posts a FilterSortChangedEvent
 * on the main bus. A tap on the panel outside the rows posts a CloseFilterEvent. Each window focus
 * change repaints from PrefStore without posting, and the views are bound once in onFinishInflate.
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
import com.telvolin.main.args.FilterSortChangedEvent;
import com.telvolin.main.enums.FilterSort;

public class FilterSortView extends LinearLayout implements View.OnClickListener {
    private TextView defaultLabel;
    private TextView dateLabel;
    private TextView priceLabel;
    private TextView kilometersLabel;
    private TextView cotyLabel;

    private View defaultIndicator;
    private View dateIndicator;
    private View priceIndicator;
    private View kilometersIndicator;
    private View cotyIndicator;

    public FilterSortView(Context context) {
        this(context, null);
    }

    public FilterSortView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Every case writes all ten views, so the outcome depends only on the argument. For
     * KILOMETERS, the kilometers indicator is VISIBLE and its label light blue, while the other
     * four indicators are INVISIBLE and their labels dark gray.
     */
    private void updateSelection(FilterSort filterSort, boolean postEvent) {
        // Both colours are parsed from fixed hex strings on each call. The first marks the chosen
        // label and the second marks the rest.
        final int lightBlue = Color.parseColor("#2e96c2");
        final int darkGray = Color.parseColor("#404040");

        // A null argument throws at this switch. A value with no case repaints nothing but still
        // posts when postEvent is true.
        switch (filterSort) {
            case DEF:
                defaultIndicator.setVisibility(VISIBLE);
                dateIndicator.setVisibility(INVISIBLE);
                priceIndicator.setVisibility(INVISIBLE);
                kilometersIndicator.setVisibility(INVISIBLE);
                cotyIndicator.setVisibility(INVISIBLE);
                defaultLabel.setTextColor(lightBlue);
                dateLabel.setTextColor(darkGray);
                priceLabel.setTextColor(darkGray);
                kilometersLabel.setTextColor(darkGray);
                cotyLabel.setTextColor(darkGray);
                break;

            case DATE:
                defaultIndicator.setVisibility(INVISIBLE);
                dateIndicator.setVisibility(VISIBLE);
                priceIndicator.setVisibility(INVISIBLE);
                kilometersIndicator.setVisibility(INVISIBLE);
                cotyIndicator.setVisibility(INVISIBLE);
                defaultLabel.setTextColor(darkGray);
                dateLabel.setTextColor(lightBlue);
                priceLabel.setTextColor(darkGray);
                kilometersLabel.setTextColor(darkGray);
                cotyLabel.setTextColor(darkGray);
                break;

            case PRICE:
                defaultIndicator.setVisibility(INVISIBLE);
                dateIndicator.setVisibility(INVISIBLE);
                priceIndicator.setVisibility(VISIBLE);
                kilometersIndicator.setVisibility(INVISIBLE);
                cotyIndicator.setVisibility(INVISIBLE);
                defaultLabel.setTextColor(darkGray);
                dateLabel.setTextColor(darkGray);
                priceLabel.setTextColor(lightBlue);
                kilometersLabel.setTextColor(darkGray);
                cotyLabel.setTextColor(darkGray);
                break;

            case KILOMETERS:
                defaultIndicator.setVisibility(INVISIBLE);
                dateIndicator.setVisibility(INVISIBLE);
                priceIndicator.setVisibility(INVISIBLE);
                kilometersIndicator.setVisibility(VISIBLE);
                cotyIndicator.setVisibility(INVISIBLE);
                defaultLabel.setTextColor(darkGray);
                dateLabel.setTextColor(darkGray);
                priceLabel.setTextColor(darkGray);
                kilometersLabel.setTextColor(lightBlue);
                cotyLabel.setTextColor(darkGray);
                break;

            case COTY:
                defaultIndicator.setVisibility(INVISIBLE);
                dateIndicator.setVisibility(INVISIBLE);
                priceIndicator.setVisibility(INVISIBLE);
                kilometersIndicator.setVisibility(INVISIBLE);
                cotyIndicator.setVisibility(VISIBLE);
                defaultLabel.setTextColor(darkGray);
                dateLabel.setTextColor(darkGray);
                priceLabel.setTextColor(darkGray);
                kilometersLabel.setTextColor(darkGray);
                cotyLabel.setTextColor(lightBlue);
                break;
        }

        // Clicks pass true and the focus resync passes false, so restoring the stored order never
        // posts it again.
        if (postEvent) {
            BusHolder.mainBus.post(FilterSortChangedEvent.of(filterSort));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sort_default:
                updateSelection(FilterSort.DEF, true);
                break;
            case R.id.sort_date:
                updateSelection(FilterSort.DATE, true);
                break;
            case R.id.sort_price:
                updateSelection(FilterSort.PRICE, true);
                break;
            case R.id.sort_kilometers:
                updateSelection(FilterSort.KILOMETERS, true);
                break;
            case R.id.sort_coty:
                updateSelection(FilterSort.COTY, true);
                break;

            // The only other view using this listener is the panel itself. This branch therefore
            // handles taps outside the rows and asks for the filter to close.
            default:
                BusHolder.mainBus.post(CloseFilterEvent.of(true));
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // updateSelection reads all ten fields without null checks, so every id here must be
        // present in the inflated layout.
        defaultIndicator = findViewById(R.id.sort_default_indicator);
        dateIndicator = findViewById(R.id.sort_date_indicator);
        priceIndicator = findViewById(R.id.sort_price_indicator);
        kilometersIndicator = findViewById(R.id.sort_kilometers_indicator);
        cotyIndicator = findViewById(R.id.sort_coty_indicator);
        defaultLabel = (TextView)findViewById(R.id.sort_default_label);
        dateLabel = (TextView)findViewById(R.id.sort_date_label);
        priceLabel = (TextView)findViewById(R.id.sort_price_label);
        kilometersLabel = (TextView)findViewById(R.id.sort_kilometers_label);
        cotyLabel = (TextView)findViewById(R.id.sort_coty_label);
        findViewById(R.id.sort_default).setOnClickListener(this);
        findViewById(R.id.sort_date).setOnClickListener(this);
        findViewById(R.id.sort_price).setOnClickListener(this);
        findViewById(R.id.sort_kilometers).setOnClickListener(this);
        findViewById(R.id.sort_coty).setOnClickListener(this);
        // Making the panel its own listener routes background taps into onClick's default branch.
        setOnClickListener(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Called on both focus gain and focus loss. Each call repaints from
        // PrefStore.getFilterSort and posts nothing, so a stored DATE marks the date row.
        updateSelection(PrefStore.getFilterSort(), false);
    }
}
