/*
 * Pages through full-screen images whose URLs come from the "extra_image_urls" list extra, with an
 * icon indicator tied to the pager. The view opens at the index given by "extra_selected_item". A
 * save button is handled by SaveImageClickListener.
 */
package com.telvolin.main.activity;

import android.view.View;

import com.telvolin.R;
import com.telvolin.common.CommonUtils;
import com.telvolin.common.widget.IconPageIndicator;
import com.telvolin.common.widget.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class ImageViewActivity extends TelvolinBaseActivity {


    MyViewPager viewPager;
    private IconPageIndicator pageIndicator;
    List<String> imageUrls = new ArrayList<>();

    @Override
    protected void layoutContent() {
        setContentView(R.layout.activity_image_view);
        setTitleBarVisible(false);
        // Read in layoutContent because bindViews, which runs next, hands this list to the
        // adapter.
        imageUrls = getIntent().getStringArrayListExtra("extra_image_urls");
        if (imageUrls == null || imageUrls.isEmpty()) {
            CommonUtils.showToast(this, "打开图片出错！");
            // finish() only schedules the close, so bindViews still runs afterwards with the list
            // as read.
            finish();
        }

    }

    @Override
    protected void handleClick(View target) {

    }

    @Override
    protected void bindViews() {
        viewPager = (MyViewPager) findViewById(R.id.image_view_pager);
        viewPager.setPagingEnbaled(true);
        ImagePagerAdapter adapter = new ImagePagerAdapter(this, this, imageUrls);
        viewPager.setAdapter(adapter);
        pageIndicator = (IconPageIndicator) findViewById(R.id.image_view_indicator);
        pageIndicator.setItemMargin(getResources().getDimensionPixelSize(R.dimen.indicator_margin_right));
        pageIndicator.setViewPager(viewPager);
        // Defaults to the first page, index 0.
        int selectedItem = getIntent().getIntExtra("extra_selected_item", 0);
        viewPager.setCurrentItem(selectedItem);
    }

    @Override
    protected void bindListeners() {
        findViewById(R.id.image_view_save).setOnClickListener(new SaveImageClickListener(this));
    }

    @Override
    protected void loadData() {

    }


}
