/*
 * Hosts the forum's four-tab screen: a ViewPager of BBSFragments for buy, sell, communicate and
 * own posts, an underline indicator slid under the selected tab, a location label, and a popup for
 * choosing what kind of post to write. loadData sets the layout, so it must come before bindViews,
 * whose lookups in turn must come before layoutContent, which writes the saved location into the
 * label. A chosen location comes back under request code 2, is saved to PrefStore and refreshes
 * three of the fragments. The page listener and adapter read currentPage, the indicator sizes and
 * the fragments list held here.
 */
package com.telvolin.bbs;

import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvolin.Logger;
import com.telvolin.PrefStore;
import com.telvolin.R;
import com.telvolin.main.CityRepository;
import com.telvolin.main.activity.TelvolinBaseFragmentActivity;
import com.telvolin.main.model.region.City;
import com.telvolin.main.model.region.RegionInfo;
import com.telvolin.post.LocationSelectorActivity;

import java.util.ArrayList;
import java.util.List;

public class BBSMainActivity extends TelvolinBaseFragmentActivity {
    private ImageView backButton;
    private TextView locationText;
    private TextView topicButton;
    private ViewPager viewPager;
    private MyPagerAdapter pagerAdapter;
    /**
     * Underline under the tab strip; onPageSelected moves it with an animation rather than by
     * changing its layout.
     */
    ImageView indicator;
    private TextView buyTab;
    private TextView sellTab;
    private TextView communicateTab;
    private TextView mineTab;
    private int screenWidth;
    /**
     * Left inset of the indicator and base of MyOnPageChangeListener's offsets; with
     * initIndicator's formula it works out to 0 whenever tabWidth is a quarter of the screen
     * width.
     */
    int indicatorMargin;
    /**
     * Width of one tab and of the indicator, a quarter of the screen; 1080 px gives 270.
     */
    int tabWidth;
    /**
     * Topic chooser popup, null until the first topic_text click builds it in initAll.
     */
    PopupWindow popupWindow;
    /**
     *求购
     */
    private BBSFragments buyFragment;
    /**
     * 供应
     */
    private BBSFragments sellFragment;
    /**
     *交流
     */
    private BBSFragments communicateFragment;
    /**
     * 个人
     */
    private BBSFragments mineFragment;
    /**
     * Holds the four pages in tab order (buy, sell, communicate, mine); MyPagerAdapter keeps this
     * same list, so its order sets page indexes 0 to 3.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Index of the page last selected; onPageSelected reads it to pick the indicator's start point
     * and then overwrites it.
     */
    int currentPage = 0;

    @Override
    protected void layoutContent() {
        // Only fills the location label from PrefStore, so locationText must already be bound by
        // bindViews.
        onPullRefresh();
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.backTextButton:
                Logger.logInfo("title_back_bbs");
                onBackPressed();
                break;
            //城市选择
            case R.id.location_text:
                Logger.logInfo("location_selector_bbs");
                Intent it = new Intent(this, LocationSelectorActivity.class);
                // Request code 2 is the one matched in onActivityResult.
                startActivityForResult(it, 2);
                break;
            case R.id.topic_text:
                Logger.logInfo("topic_bbs");
                // The first click builds and shows the popup; once it exists, a click only
                // dismisses it if it is showing.
                if (popupWindow == null) {
                    initAll();
                } else {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
                break;
            // Tab labels only switch the pager; the indicator then moves in
            // MyOnPageChangeListener.onPageSelected.
            case R.id.buy_tab_text:
                viewPager.setCurrentItem(0);
                break;
            case R.id.sell_tab_text:
                viewPager.setCurrentItem(1);
                break;
            case R.id.communicate_tab_text:
                viewPager.setCurrentItem(2);
                break;
            case R.id.mine_tab_text:
                viewPager.setCurrentItem(3);
                break;
            // The next three cases come from views inside the popup, bound in bindPopupClicks, so
            // popupWindow is set by then. The title extra is read by BBSPostActivity.loadData to
            // pick its heading and post type.
            case R.id.purchage_layout:
                Intent itPurchage = new Intent(this, BBSPostActivity.class);
                itPurchage.putExtra("title", "BUY");
                this.startActivity(itPurchage);
                popupWindow.dismiss();
                break;
            case R.id.supply_layout:
                Intent itSupply = new Intent(this, BBSPostActivity.class);
                itSupply.putExtra("title", "SELL");
                startActivity(itSupply);
                popupWindow.dismiss();
                break;
            case R.id.communicate_layout:
                Intent itCommunicate = new Intent(this, BBSPostActivity.class);
                itCommunicate.putExtra("title", "COMMUNICATE");
                startActivity(itCommunicate);
                popupWindow.dismiss();
                break;
        }
    }

    @Override
    protected void bindViews() {
        backButton = (ImageView) findViewById(R.id.backTextButton);
        locationText = (TextView) findViewById(R.id.location_text);
        topicButton = (TextView) findViewById(R.id.topic_text);
        buyTab = (TextView) findViewById(R.id.buy_tab_text);
        sellTab = (TextView) findViewById(R.id.sell_tab_text);
        communicateTab = (TextView) findViewById(R.id.communicate_tab_text);
        mineTab = (TextView) findViewById(R.id.mine_tab_text);
        initIndicator();
        initViewPager();
    }

    @Override
    protected void bindListeners() {
        backButton.setOnClickListener(this);
        locationText.setOnClickListener(this);
        topicButton.setOnClickListener(this);
        buyTab.setOnClickListener(this);
        sellTab.setOnClickListener(this);
        communicateTab.setOnClickListener(this);
        mineTab.setOnClickListener(this);
    }

    /**
     * Inflates the topic popup, routes its three items to handleClick and shows it 25 px below the
     * topic button. setOutsideTouchable together with the background drawable lets a touch outside
     * the popup dismiss it.
     */
    public void initAll() {
        //声明一个默认窗口
        View popupView = LayoutInflater.from(this).inflate(R.layout.bbs_topic_select, null);
        bindPopupClicks(popupView);
        //声明一个自定义的窗口
        popupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.AnimationPreview);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(findViewById(R.id.topic_text), 0, 25);
        popupWindow.update();
        // MainPopupDismissListener gets this activity and runs whenever the popup closes.
        popupWindow.setOnDismissListener(new MainPopupDismissListener(BBSMainActivity.this));
    }

    private void bindPopupClicks(View popupView) {
        LinearLayout purchage = (LinearLayout) popupView.findViewById(R.id.purchage_layout);
        LinearLayout supply = (LinearLayout) popupView.findViewById(R.id.supply_layout);
        LinearLayout communicate = (LinearLayout) popupView.findViewById(R.id.communicate_layout);
        purchage.setOnClickListener(this);
        supply.setOnClickListener(this);
        communicate.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        // Sets the content view; the findViewById calls in bindViews find nothing unless this has
        // already run.
        setContentView(R.layout.bbs_main_layout);
        titleBar.hide();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Result from LocationSelectorActivity, started with code 2; data is only read when
            // the result is RESULT_OK.
            case 2:
                if (resultCode == RESULT_OK) {
                    Logger.logInfo("select city");
                    String provinceId = data.getStringExtra("extra_province_id");
                    String cityId = data.getStringExtra("extra_city_id");
                    // The ids are saved before the label is built, so later PostRequest parameters
                    // use the new filter. An empty or null province id means the whole country
                    // (全国).
                    PrefStore.setFilterLocationProvinceId(provinceId);
                    PrefStore.setFilterLocationCityId(cityId);
                    /*填写城市信息*/
                    if (TextUtils.isEmpty(provinceId)) {
                        Logger.logInfo("select city 全国");
                        locationText.setText("全国");
                    } else {
                        // A province without a city shows the province name; with a city id, the
                        // city name is shown instead.
                        RegionInfo province = CityRepository.getProvince(provinceId);
                        if (TextUtils.isEmpty(cityId)) {
                            Logger.logInfo("select province" + provinceId);
                            locationText.setText(province.getName());
                        } else {
                            City city = CityRepository.getCity(cityId);
                            Logger.logInfo("select city" + cityId);
                            locationText.setText(city.getName());
                        }
                    }
                    // Only the buy, sell and communicate pages are refreshed; the mine page is
                    // left as it is.
                    refreshFragments();
                }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void refreshFragments() {
        buyFragment.onPullRefresh();
        sellFragment.onPullRefresh();
        communicateFragment.onPullRefresh();
    }

    private void onPullRefresh() {
        // Uses the same label rules as onActivityResult, applied to the ids already saved in
        // PrefStore, so the label matches the last chosen filter on launch.
        String provinceId = PrefStore.getFilterLocationProvinceId();
        String cityId = PrefStore.getFilterLocationCityId();
        if (TextUtils.isEmpty(provinceId)) {
            locationText.setText("全国");
        } else {
            RegionInfo province = CityRepository.getProvince(provinceId);
            if (TextUtils.isEmpty(cityId)) {
                locationText.setText(province.getName());
            } else {
                City city = CityRepository.getCity(cityId);
                locationText.setText(city.getName());
            }
        }
    }

    private void initViewPager() {
        // Each page is a BBSFragments told its listing by the type argument; added in this order
        // they become pages 0 to 3.
        Bundle buyBundle = new Bundle();
        buyBundle.putString("type", "BUY");
        buyFragment = new BBSFragments();
        buyFragment.setArguments(buyBundle);
        fragments.add(buyFragment);
        Bundle sellBundle = new Bundle();
        sellBundle.putString("type", "SELL");
        sellFragment = new BBSFragments();
        sellFragment.setArguments(sellBundle);
        fragments.add(sellFragment);
        Bundle communicateBundle = new Bundle();
        communicateBundle.putString("type", "COMMUNICATE");
        communicateFragment = new BBSFragments();
        communicateFragment.setArguments(communicateBundle);
        fragments.add(communicateFragment);
        Bundle mineBundle = new Bundle();
        mineBundle.putString("type", "MINE");
        mineFragment = new BBSFragments();
        mineFragment.setArguments(mineBundle);
        fragments.add(mineFragment);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        pagerAdapter = new MyPagerAdapter(this, getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener(this));
        // A limit of 4 covers the three other pages of any page, so none of the four fragments is
        // torn down while swiping.
        viewPager.setOffscreenPageLimit(4);
        // The action extra picks the starting page: SELL opens page 1, COMMUNICATE page 2, and
        // anything else, null included, page 0. The MINE page can't be chosen this way.
        String action = getIntent().getStringExtra("action");
        if ("SELL".equals(action)) {
            viewPager.setCurrentItem(1);
        } else if ("COMMUNICATE".equals(action)) {
            viewPager.setCurrentItem(2);
        } else {
            viewPager.setCurrentItem(0);
        }

    }

    private void initIndicator() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        indicator = (ImageView) findViewById(R.id.indicator);
        // Each of the four tabs gets a quarter of the screen; with widthPixels 1080, tabWidth is
        // 270 and indicatorMargin is (270 - 270) / 4 = 0.
        tabWidth = screenWidth / 4;
        indicatorMargin = (screenWidth / 4 - tabWidth) / 4;
        Matrix matrix = new Matrix();
        matrix.postTranslate(indicatorMargin, 0);
        // 4 dp converted to pixels and halved gives the indicator height; at density 3.0 that is
        // 12 px, so the line is 6 px tall.
        int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getResources().getDisplayMetrics());
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                tabWidth, pixels / 2);// 后面的数值，指下划线的宽高的像素的数值
        // Pinned to the bottom left, so the indicator rests under tab 0 and the animations
        // translate it from there.
        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        relativeParams.leftMargin = indicatorMargin;
        indicator.setLayoutParams(relativeParams);
        indicator.setImageMatrix(matrix);
    }

    /**
     * Moves the indicator to the selected tab with a 300 ms slide; the start and end x come from
     * the offsets computed once in the constructor and from currentPage on the activity.
     */
    public static class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        final BBSMainActivity activity;
        int tab1Offset;
        int tab2Offset;
        int tab3Offset;

        public MyOnPageChangeListener(BBSMainActivity activity) {
            this.activity = activity;
            // Tab n's left edge is n times tab1Offset; with tabWidth 270 and margin 0 the offsets
            // are 270, 540 and 810. They are read at construction, so initIndicator has to run
            // first, which bindViews ensures by calling it before initViewPager.
            tab1Offset = activity.indicatorMargin * 4 + activity.tabWidth;
            tab2Offset = tab1Offset * 2;
            tab3Offset = tab1Offset * 3;
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            // The start x is the position of the previously selected page and the end x that of
            // the new one; moving away from page 0 starts at indicatorMargin rather than 0.
            Animation animation = null;
            switch (position) {
                case 0:
                    if (activity.currentPage == 1) {
                        animation = new TranslateAnimation(tab1Offset, 0, 0, 0);
                    } else if (activity.currentPage == 2) {
                        animation = new TranslateAnimation(tab2Offset, 0, 0, 0);
                    } else if (activity.currentPage == 3) {
                        animation = new TranslateAnimation(tab3Offset, 0, 0, 0);
                    }
                    break;
                case 1:
                    if (activity.currentPage == 0) {
                        animation = new TranslateAnimation(activity.indicatorMargin, tab1Offset, 0, 0);
                    } else if (activity.currentPage == 2) {
                        animation = new TranslateAnimation(tab2Offset, tab1Offset, 0, 0);
                    } else if (activity.currentPage == 3) {
                        animation = new TranslateAnimation(tab3Offset, tab1Offset, 0, 0);
                    }
                    break;
                case 2:
                    if (activity.currentPage == 0) {
                        animation = new TranslateAnimation(activity.indicatorMargin, tab2Offset, 0, 0);
                    } else if (activity.currentPage == 1) {
                        animation = new TranslateAnimation(tab1Offset, tab2Offset, 0, 0);
                    } else if (activity.currentPage == 3) {
                        animation = new TranslateAnimation(tab3Offset, tab2Offset, 0, 0);
                    }
                    break;
                case 3:
                    if (activity.currentPage == 0) {
                        animation = new TranslateAnimation(activity.indicatorMargin, tab3Offset, 0, 0);
                    } else if (activity.currentPage == 1) {
                        animation = new TranslateAnimation(tab1Offset, tab3Offset, 0, 0);
                    } else if (activity.currentPage == 2) {
                        animation = new TranslateAnimation(tab2Offset, tab3Offset, 0, 0);
                    }
                    break;
            }
            // Updated only after the switch, so it still held the old page while the start point
            // was chosen.
            activity.currentPage = position;
            // Fill-after keeps the indicator drawn at its end position, since its layout stays at
            // the tab 0 position.
            animation.setFillAfter(true);
            animation.setDuration(300);
            activity.indicator.startAnimation(animation);
        }
    }

    /**
     * Serves the prebuilt fragments list: the page count is the list size, and getItem returns the
     * fragment at that index instead of creating one.
     */
    public static class MyPagerAdapter extends FragmentPagerAdapter {
        final BBSMainActivity activity;
        private List<Fragment> fragments;

        @SuppressWarnings("deprecation")
        public MyPagerAdapter(BBSMainActivity activity, FragmentManager fm, List fragments) {
            super(fm);
            this.activity = activity;
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int arg0) {
            return fragments.get(arg0);
        }
    }
}
