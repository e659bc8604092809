/*
 * Shows at most one of four filter panels (brand, price, coty, sort) inside a frame and
 * cross-fades between them. The panels are child views found by id once inflation finishes. A
 * switch maps each Filter value to one panel, and NONE maps to no view. setFilter records the new
 * selection, queues a fade-out for the old panel and a fade-in for the new one on a fresh
 * AnimationQueue, then starts it. clearFilter hides the current panel, with or without a fade, and
 * returns the selection to NONE.
 */
package com.telvolin.main.view.cars;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.telvolin.R;
import com.telvolin.common.AnimationListenerAdapter;
import com.telvolin.common.AnimationQueue;
import com.telvolin.main.enums.Filter;

/**
 * 筛选逻辑和界面展示，同时只展示一个筛选界面
 */

public class FilterContainer extends FrameLayout {
    private FilterBrandView brandView;
    private FilterPriceView priceView;
    private FilterCotyView cotyView;
    private FilterSortView sortView;
    private Filter selectedFilter = Filter.NONE;
    /**
     * Both listeners are created once with a reference to this container and are reused by every
     * queue that setFilter and clearFilter build.
     */
    private AnimationListenerAdapter hideListener = new FilterHideListener(this);
    private AnimationListenerAdapter showListener = new FilterShowListener(this);

    public FilterContainer(Context context) {
        this(context, null);
    }

    public FilterContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Maps a filter to its panel. NONE, or a call made before onFinishInflate has assigned the
     * fields, yields null.
     */
    private View getFilterView(Filter filter) {
        View result = null;

        switch (filter) {
            case BRAND:
                result = brandView;
                break;
            case PRICE:
                result = priceView;
                break;
            case COTY:
                result = cotyView;
                break;
            case SORT:
                result = sortView;
                break;
        }

        return result;
    }

    /**
     * Loads a new Animation from resources on each call, so each queued view gets its own
     * instance. true selects the fade-in resource and false the fade-out one.
     */
    private Animation createFadeAnimation(boolean forShow) {
        return forShow ? AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_400) :
                AnimationUtils.loadAnimation(getContext(), R.anim.fade_out_400);
    }

    public void setFilter(Filter filter) {
        // Selecting the filter that is already shown does nothing, so repeated taps on the same
        // tab start no animation.
        if (selectedFilter != filter) {
            View previousChild = null, currentChild = null;
            Filter previousFilter = selectedFilter;
            // The selection changes before any animation starts, so hasFilter reports the new
            // state immediately.
            selectedFilter = filter;
            AnimationQueue queue = new AnimationQueue(getContext());
            previousView = previousChild = getFilterView(previousFilter);

            // Coming from NONE there is no panel to hide. For example, NONE to PRICE queues only
            // the price fade-in.
            if (previousChild != null) {
                queue.add(previousChild, createFadeAnimation(false), hideListener);
            }
            currentView = currentChild = findFilterView(filter);
            queue.add(currentChild, createFadeAnimation(true), showListener);
            queue.start();
        }
    }

    //隐藏当前筛选界面，animated 为 false 时直接隐藏
    public void clearFilter(boolean animated) {
        // When the selection is already NONE nothing is shown, so the call returns without
        // touching any view.
        if (selectedFilter != Filter.NONE) {
            Filter previousFilter = selectedFilter;
            View previousChild = null;

            selectedFilter = Filter.NONE;
            previousChild = getFilterView(previousFilter);
            previousView = previousChild;

            if (animated) {
                AnimationQueue queue = new AnimationQueue(getContext());
                queue.add(previousChild, createFadeAnimation(false), hideListener);
                queue.start();
            } else {
                // Without animation the panel becomes GONE at once and hideListener is not
                // involved.
                previousChild.setVisibility(GONE);
            }
        }
    }

    private View findFilterView(Filter filter){
        View view = null;
        switch (filter) {
            case BRAND:
                view = brandView;
                break;
            case PRICE:
                view = priceView;
                break;
            case COTY:
                view = cotyView;
                break;
            case SORT:
                view = sortView;
                break;
        }
        return view;
    }

    public boolean hasFilter() {
        return selectedFilter != Filter.NONE;
    }

    View previousView;
    View currentView;
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        brandView = (FilterBrandView)findViewById(R.id.filter_brand);
        priceView = (FilterPriceView)findViewById(R.id.filter_price);
        cotyView = (FilterCotyView)findViewById(R.id.filter_coty);
        sortView = (FilterSortView)findViewById(R.id.filter_sort);
    }
}
