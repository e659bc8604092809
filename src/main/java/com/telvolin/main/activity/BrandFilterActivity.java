/*
 * Filter screen with six radio buttons, each selecting one page of a fragment pager, plus a
 * sliding indicator tied to that pager. All setup happens in loadData; the other template hooks
 * are empty. A BrandFilterEventHandler is subscribed to the main bus only between onResume and
 * onPause, and the back view runs BrandFilterCancelListener.
 */
package com.telvolin.main.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.telvolin.BusHolder;
import com.telvolin.R;
import com.telvolin.common.widget.MyViewPager;
import com.telvolin.common.widget.SlidingPageIndicator;

public class BrandFilterActivity extends TelvolinBaseFragmentActivity
        implements RadioGroup.OnCheckedChangeListener {
    private RadioButton radioButton4;
    private RadioButton radioButton5;
    private RadioButton radioButton6;
    private RadioButton radioButton2;
    private RadioButton radioButton3;
    private RadioButton radioButton1;
    private RadioGroup filterGroup;

    /**
     * Created with the activity and reused for every register/unregister pair, so the same
     * instance always comes off the bus.
     */
    private BrandFilterEventHandler busSubscriber = new BrandFilterEventHandler(this);
    private MyViewPager filterPager;
    private BrandFilterPagerAdapter filterAdapter;
    private SlidingPageIndicator pageIndicator;


    @Override
    protected void layoutContent() {

    }


    @Override
    protected void handleClick(View v) {

    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void bindListeners() {

    }

    @Override
    protected void loadData() {
        setContentView(R.layout.activity_filter);

        titleBar.hide();

        filterGroup = (RadioGroup) findViewById(R.id.filter_group);
        // The listener is attached before radioButton1 is checked below, and the adapter is set
        // before that too, so that first check already moves the pager to page 0.
        filterGroup.setOnCheckedChangeListener(this);

        radioButton1 = (RadioButton) findViewById(R.id.bf_r1);
        radioButton2 = (RadioButton) findViewById(R.id.bf_r2);
        radioButton3 = (RadioButton) findViewById(R.id.bf_r3);
        radioButton4 = (RadioButton) findViewById(R.id.bf_r4);
        radioButton5 = (RadioButton) findViewById(R.id.bf_r5);
        radioButton6 = (RadioButton) findViewById(R.id.bf_r6);

        pageIndicator = (SlidingPageIndicator) findViewById(R.id.bf_indicator);
        filterPager = (MyViewPager) findViewById(R.id.viewpager);
        filterPager.setPagingEnbaled(false);

        filterAdapter = new BrandFilterPagerAdapter(this, getSupportFragmentManager());
        filterPager.setAdapter(filterAdapter);
        pageIndicator.setViewPager(filterPager);

        radioButton1.setChecked(true);

        findViewById(R.id.back).setOnClickListener(new BrandFilterCancelListener(this));
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Buttons bf_r1 to bf_r6 map to pages 0 to 5 in order; an unknown id leaves the page
        // unchanged.
        switch (checkedId) {
            case R.id.bf_r1:
                filterPager.setCurrentItem(0);
                break;
            case R.id.bf_r2:
                filterPager.setCurrentItem(1);
                break;
            case R.id.bf_r3:
                filterPager.setCurrentItem(2);
                break;
            case R.id.bf_r4:
                filterPager.setCurrentItem(3);
                break;
            case R.id.bf_r5:
                filterPager.setCurrentItem(4);
                break;
            case R.id.bf_r6:
                filterPager.setCurrentItem(5);
                break;

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusHolder.mainBus.unregister(busSubscriber);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering in onResume and unregistering in onPause keeps the handler from receiving
        // events while the screen is in the background; the two calls must stay paired.
        BusHolder.mainBus.register(busSubscriber);
    }
}
