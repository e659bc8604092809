/*
 * Screen for choosing a car brand and model, with a pinned, fast-scrolling brand list that has an
 * alphabet index, a model list and a search result list, each with its own adapter. layoutContent
 * does all the setup. It merges hot and regular brands from the catalog cache, gives each a pinyin
 * name, sorts them, and feeds the adapter and the section indexer in that sorted order. The brand
 * and model panels slide in and out through single-animation queues. The back key closes an open
 * panel before leaving the screen, and bus events reach busListener only while the activity is
 * resumed.
 */
package com.telvolin.post;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import com.telvolin.BusHolder;
import com.telvolin.R;
import com.telvolin.common.AnimationQueue;
import com.telvolin.common.PinyinHelper;
import com.telvolin.common.widget.AlphabetIndexer;
import com.telvolin.common.widget.PinnedListView;
import com.telvolin.main.CarCatalogCache;
import com.telvolin.main.ModelNameComparator;
import com.telvolin.main.activity.TelvolinBaseActivity;
import com.telvolin.main.enums.CarType;
import com.telvolin.main.model.car.CarBrand;
import com.telvolin.post.adapter.CarBrandListAdapter;
import com.telvolin.post.adapter.CarModelListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class BrandSelectorActivity extends TelvolinBaseActivity {
    private PinnedListView brandListView;
    private ListView modelListView;
    private ListView searchResultList;

    CarBrandListAdapter brandAdapter;
    CarModelListAdapter modelAdapter;
    private AlphabetIndexer sectionIndexer;
    private PinyinHelper pinyinHelper;
    /**
     * Both listeners are created once with this activity, so each holds a reference back to it.
     */
    private View.OnClickListener backClickListener = new FinishActivityClickListener(this);
    private BrandSelectorEventHandler busListener = new BrandSelectorEventHandler(this);

    View brandPanel;
    View modelPanel;
    BrandListAdapter searchAdapter;

    @Override
    protected void layoutContent() {
        setContentView(R.layout.brand_selector);
        titleBar.init();
        // One indexer instance is shared by the brand adapter and the pinned list, and setData
        // below fills it.
        sectionIndexer = new AlphabetIndexer();
        pinyinHelper = PinyinHelper.getInstance(this);
        findViewById(R.id.back).setOnClickListener(backClickListener);

        brandPanel = findViewById(R.id.brand_panel);
        modelPanel = findViewById(R.id.model_panel);

        brandListView = (PinnedListView) findViewById(R.id.brand_list);
        brandListView.setFastScrollEnabled(true);
        brandListView.setShowIndexContainer(true);
        brandListView.setOnScrollListener(new BrandListScrollListener(this));

        searchResultList = (ListView) findViewById(R.id.search_result_list);
        searchResultList.setOnScrollListener(new SearchResultScrollListener(this));

        modelListView = (ListView) findViewById(R.id.model_list);
        brandAdapter = new CarBrandListAdapter(this, sectionIndexer, CarType.ALL);
        brandListView.setAdapter(brandAdapter);
        brandListView.setSectionIndexer(sectionIndexer);

        Map<String, CarBrand> hotBrands = CarCatalogCache.getHotBrands();
        List<CarBrand> carBrandList = new ArrayList<CarBrand>();
        // Hot brands are appended first and then all brands, without de-duplication; the sort
        // below sets the final order.
        for (String key : hotBrands.keySet()) {
            CarBrand carBrand = hotBrands.get(key);
            // Pinyin is set on every brand before the sort, and the section index reads it back
            // afterwards.
            carBrand.setPinYin(pinyinHelper.toPinyin(carBrand.getBrandName()));
            carBrandList.add(carBrand);
        }
        Map<String, CarBrand> brands = CarCatalogCache.getBrands();
        for (String key : brands.keySet()) {
            CarBrand carBrand = brands.get(key);
            carBrand.setPinYin(pinyinHelper.toPinyin(carBrand.getBrandName()));
            carBrandList.add(carBrand);
        }
        Collections.sort(carBrandList, new ModelNameComparator());

        // section index entries follow the sorted brand order
        String[] sectionList = new String[carBrandList.size()];
        // sectionList[i] is the pinyin of the i-th sorted brand, so indexer positions line up with
        // adapter rows. For example, 120 brands yield 120 entries.
        for (int i = 0; i < carBrandList.size(); i++) {
            sectionList[i] = carBrandList.get(i).getPinYin();
        }
        sectionIndexer.setData(sectionList);

        brandAdapter.setItems(carBrandList);

        modelAdapter = new CarModelListAdapter(this, CarType.ALL);
        modelListView.setAdapter(modelAdapter);

        searchAdapter = new BrandListAdapter(this, this);
        searchResultList.setAdapter(searchAdapter);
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

    /**
     * Slides the model panel in from the right through a new single-item AnimationQueue.
     */
    final void onPullRefresh() {
        final AnimationQueue queue = new AnimationQueue(this);
        Animation animIn = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
        queue.add(modelPanel, animIn, new ShowViewAnimationListener(this));
        queue.start();
    }

    /**
     * Slides the brand panel in from the right.
     */
    final void showBrandPanel() {
        final AnimationQueue queue = new AnimationQueue(this);
        Animation animIn = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
        queue.add(brandPanel, animIn, new ShowPanelAnimationListener(this));
        queue.start();
    }

    /**
     * Slides the brand panel out to the right; onBackPressed calls this first when that panel is
     * visible.
     */
    final void hideBrandPanel() {
        final AnimationQueue queue = new AnimationQueue(this);
        Animation animOut = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);
        queue.add(brandPanel, animOut, new HidePanelAnimationListener(this));
        queue.start();
    }

    /**
     * Slides the model panel out to the right; onBackPressed uses this to close that panel.
     */
    public void initAll() {
        final AnimationQueue queue = new AnimationQueue(this);
        Animation animOut = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);
        queue.add(modelPanel, animOut, new HideViewAnimationListener(this));
        queue.start();
    }

    @Override
    public void onBackPressed() {
        // The brand panel is checked first, so with both panels visible one back press closes only
        // the brand panel. Only with both hidden does back leave the screen.
        if (brandPanel.getVisibility() == View.VISIBLE) {
            hideBrandPanel();
        }
        else if (modelPanel.getVisibility() == View.VISIBLE) {
            initAll();
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Registration is paired with onResume, so events posted while the screen is in the
        // background are not delivered to busListener.
        BusHolder.mainBus.unregister(busListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BusHolder.mainBus.register(busListener);
    }
}
