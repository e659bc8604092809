/*
 * Full-screen pager that previews image paths passed in the intent. It shows a page indicator in
 * the title, a back button, and a delete button that the caller can hide. The activity is its own
 * page-change listener and keeps the indicator text in step with the current page. Bus events
 * reach busListener only between onResume and onPause.
 */
package com.telvolin.post;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.telvolin.BusHolder;
import com.telvolin.R;
import com.telvolin.common.widget.MyViewPager;
import com.telvolin.main.activity.TelvolinBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ImagePreviewActivity extends TelvolinBaseActivity implements ViewPager.OnPageChangeListener {
    MyViewPager viewPager;
    TextView pageIndicator;
    private View.OnClickListener clickListener = new ImagePreviewClickListener(this);
    List<String> imagePaths = new ArrayList<String>();
    private ImagePreviewEventHandler busListener = new ImagePreviewEventHandler(this);

    @Override
    protected void layoutContent() {
        setContentView(R.layout.image_preview);
        titleBar.init();

        Intent intent = getIntent();
        // The adapter and both indicator updates read this list, so the intent must carry
        // extra_image_list.
        imagePaths = intent.getStringArrayListExtra("extra_image_list");
        pageIndicator = (TextView) findViewById(R.id.text_title);
        viewPager = (MyViewPager) findViewById(R.id.preview_pager);
        viewPager.setPagingEnbaled(true);
        viewPager.setOnPageChangeListener(this);
        ImagePreviewPagerAdapter imagePreviewPagerAdapter = new ImagePreviewPagerAdapter(this, this,
                imagePaths);
        viewPager.setAdapter(imagePreviewPagerAdapter);
        findViewById(R.id.back).setOnClickListener(clickListener);
        findViewById(R.id.image_preview_del).setOnClickListener(clickListener);

        // Delete is shown by default; only an explicit false extra hides it.
        if (!intent.getBooleanExtra("extra_show_delete", true)) {
            findViewById(R.id.image_preview_del).setVisibility(View.GONE);
        }
        // The indicator starts at "1/N". Because the page listener is already set, setCurrentItem
        // below updates it when a later page is requested, e.g. item 2 of 5 shows "3/5".
        pageIndicator.setText("1/" + imagePaths.size());
        int selectedItem = intent.getIntExtra("extra_selected_item", 0);
        viewPager.setCurrentItem(selectedItem);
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

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
        // Pager positions are zero-based, so page i is shown as i + 1.
        pageIndicator.setText((i + 1) + "/" + imagePaths.size());
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusHolder.mainBus.unregister(busListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BusHolder.mainBus.register(busListener);
    }
}
