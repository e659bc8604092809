package com.telvolin.main.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.telvolin.BusHolder;
import com.telvolin.Logger;
import com.telvolin.PrefStore;
import com.telvolin.main.activity.CarDetailsActivity;
import com.telvolin.main.activity.ImageViewActivity;
import com.telvolin.main.activity.SeniorFilterActivity;
import com.telvolin.main.activity.UserHomePageActivity;
import com.telvolin.main.analytics.AnalyticsHelper;
import com.telvolin.main.args.PostArgsAj;
import com.telvolin.main.args.EmptyArgsM;
import com.telvolin.main.args.TextPairArgsY;
import com.telvolin.main.args.FilterArgsK;
import com.telvolin.main.args.FilterCotyArgsZ;
import com.telvolin.main.args.FilterPriceArgsAa;
import com.telvolin.main.args.FlagArgsG;
import com.telvolin.main.args.FilterSortArgsAb;
import com.telvolin.main.args.NamesCountArgsP;
import com.telvolin.main.args.EmptyArgsD;
import com.telvolin.main.args.EmptyArgsBa;
import com.telvolin.main.args.EmptyArgsC;
import com.telvolin.main.args.EmptyArgsBd;
import com.telvolin.main.args.EmptyArgsQ;
import com.telvolin.main.args.EmptyArgsN;
import com.telvolin.main.args.UserArgsB;
import com.telvolin.main.args.EmptyArgsO;
import com.telvolin.main.post.action.PostDeleteAction;
import com.telvolin.main.post.action.PostOffShelfAction;
import com.telvolin.main.post.action.PostWrapper;
import com.telvolin.main.enums.Filter;
import com.telvolin.main.enums.FilterCoty;
import com.telvolin.main.enums.FilterPrice;
import com.telvolin.main.enums.FilterSort;
import com.telvolin.main.http.HttpManager;
import com.telvolin.main.http.ResponseCallback;
import com.telvolin.main.model.Post;
import com.telvolin.post.LocationSelectorActivity;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

/**
 * Handles list, filter and navigation events for one CarsFragment. It keeps fragment.page and
 * fragment.posts in step with server responses.
 */
class CarsFragmentSubscriber {

    final CarsFragment fragment;

    CarsFragmentSubscriber(CarsFragment fragment) {
        this.fragment = fragment;
    }

    @Subscribe
    public void onFavoritePostRemoved(PostDeleteAction action) {
        Post post = action.getPost();
        if (fragment.posts != null && post != null) {
            Post found = null;
            for (Post p : fragment.posts) {
                if (TextUtils.equals(p.getId(), post.getId())) {
                    found = p;
                    break;
                }
            }
            if (found != null) {
                fragment.posts.remove(found);
                if (fragment.adapter != null) {
                    fragment.adapter.setPosts(fragment.posts);
                    fragment.adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Subscribe
    public void onMyPostRemoved(PostWrapper wrapper) {
        Post post = wrapper.getPost();
        if (fragment.posts != null && post != null) {
            Post found = null;
            for (Post p : fragment.posts) {
                if (TextUtils.equals(p.getId(), post.getId())) {
                    found = p;
                    break;
                }
            }
            if (found != null) {
                fragment.posts.remove(found);
                if (fragment.adapter != null) {
                    fragment.adapter.setPosts(fragment.posts);
                    fragment.adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Subscribe
    public void onOtherPostRemoved(PostOffShelfAction action) {
        Post post = action.getPost();
        if (fragment.posts != null && post != null) {
            Post found = null;
            for (Post p : fragment.posts) {
                if (TextUtils.equals(p.getId(), post.getId())) {
                    found = p;
                    break;
                }
            }
            if (found != null) {
                fragment.posts.remove(found);
                if (fragment.adapter != null) {
                    fragment.adapter.setPosts(fragment.posts);
                    fragment.adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Subscribe
    public void onSubscribeClicked(EmptyArgsQ args) {
        AnalyticsHelper.onEventWithType(fragment.getActivity(), "dingYueEvent", "首页订阅按钮被点击");
        ResponseCallback callback = new SubscribeResponseCallback(this);
        // Sends the fragment's current request params, so the subscription matches the filters
        // currently shown.
        HttpManager.getInstance().addSubscription(fragment.params, callback);
    }

    /**
     * The new price is stored before the reset and refresh events are posted, so the refresh
     * happens after the value is saved. The same order applies to the sort, brand and coty
     * handlers.
     */
    @Subscribe
    public void onFilterPriceChanged(FilterPriceArgsAa args) {
        FilterPrice filterPrice = args.getFilterPrice();
        PrefStore.setFilterPrice(filterPrice);
        BusHolder.mainBus.post(FlagArgsG.of(true));
        BusHolder.mainBus.post(EmptyArgsC.create());
    }

    @Subscribe
    public void onFilterSortChanged(FilterSortArgsAb args) {
        FilterSort filterSort = args.getFilterSort();
        PrefStore.setFilterSort(filterSort);
        BusHolder.mainBus.post(FlagArgsG.of(true));
        BusHolder.mainBus.post(EmptyArgsC.create());
    }

    @Subscribe
    public void onLocationSelectRequested(EmptyArgsBa args) {
        Intent intent = new Intent(fragment.getActivity(), LocationSelectorActivity.class);
        // Request code 0x02 separates the location result from the senior filter result (0x01)
        // when results come back.
        fragment.startActivityForResult(intent, 0x02);
    }

    // 高级筛选
    @Subscribe
    public void onSeniorFilterRequested(EmptyArgsBd args) {
        Intent intent = new Intent(fragment.getActivity(), SeniorFilterActivity.class);
        fragment.startActivityForResult(intent, 0x01);
    }

    @Subscribe
    public void onSubscribeRequested(EmptyArgsN args) {
        ResponseCallback callback = new SubscribeStatusCallback(this);
        HttpManager.getInstance().checkSubscriptionExisted(fragment.params, callback);
    }

    @Subscribe
    public void onRefreshRequested(EmptyArgsC args) {
        Logger.logInfo("loadrefresh");
        fragment.fragmentView.startRefresh();
        fragment.page = 1;
        fragment.requestCarList(fragment.page);
        ResponseCallback callback = new RefreshResponseCallback(this);
        HttpManager.getInstance().getCarSourceList(fragment.params, callback, CarsFragment.LOCK);
    }

    @Subscribe
    public void onCarDetailsRequested(PostArgsAj args) {
        // The opened event is posted before the activity starts.
        BusHolder.mainBus.post(EmptyArgsM.create());
        Intent intent = new Intent(fragment.getActivity(), CarDetailsActivity.class);
        intent.putExtra("extra_post", args.getPost());
        fragment.startActivity(intent);
    }

    @Subscribe
    public void onUserHomeRequested(UserArgsB args) {
        BusHolder.mainBus.post(EmptyArgsO.create());
        Intent intent = new Intent(fragment.getActivity(), UserHomePageActivity.class);
        intent.putExtra("extra_user_id", args.getUser().getId());
        fragment.startActivity(intent);
    }

    @Subscribe
    public void onFilterReset(FlagArgsG args) {
        boolean reset = args.isEnabled();
        // Closes any open filter panel (animated only when the event is enabled), clears the
        // selector mark and redraws the titles.
        fragment.fragmentView.setFilterVisible(reset);
        fragment.fragmentView.selectFilter(Filter.NONE);
        fragment.fragmentView.refreshFilterBar();
    }

    // 筛选条件改变
    @Subscribe
    public void onFilterChanged(FilterArgsK args) {
        fragment.fragmentView.applyFilter(args.getFilter());
        fragment.fragmentView.selectFilter(args.getFilter());
    }

    @Subscribe
    public void onImageViewRequested(NamesCountArgsP args) {
        Intent intent = new Intent(fragment.getActivity(), ImageViewActivity.class);
        // The names are copied into an ArrayList because putStringArrayListExtra takes only that
        // type.
        intent.putStringArrayListExtra("extra_image_urls", new ArrayList<>(args.getNames()));
        intent.putExtra("extra_selected_item", args.getCount());
        fragment.startActivity(intent);
    }

    @Subscribe
    public void onLoadMoreRequested(EmptyArgsD args) {
        Logger.logInfo("loadMore");
        fragment.page = fragment.page + 1;
        fragment.requestCarList(fragment.page);
        ResponseCallback callback = new LoadMoreResponseCallback(this);
        HttpManager.getInstance().getCarSourceList(fragment.params, callback, CarsFragment.LOCK);
    }

    @Subscribe
    public void onSettingsChanged(TextPairArgsY args) {
        String brand = args.getFirstText();
        String model = args.getSecondText();
        PrefStore.setFilterBrand(brand);
        PrefStore.setFilterModel(model);
        BusHolder.mainBus.post(FlagArgsG.of(true));
        BusHolder.mainBus.post(EmptyArgsC.create());
    }

    @Subscribe
    public void onPreferenceChanged(FilterCotyArgsZ args) {
        FilterCoty coty = args.getFilterCoty();
        PrefStore.setFilterCoty(coty);
        BusHolder.mainBus.post(FlagArgsG.of(true));
        BusHolder.mainBus.post(EmptyArgsC.create());
    }

}
