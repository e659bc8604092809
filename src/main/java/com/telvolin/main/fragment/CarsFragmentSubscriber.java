/*
 * Bus handlers for the car list screen that turn events into filter preference writes, network
 * requests through HttpManager and activity launches. Every filter change follows one pattern:
 * store the new value in PrefStore, post CloseFilterEvent with animation, then post
 * RefreshCarsEvent so the refresh handler reloads page 1. List requests go through
 * getCarSourceList with CarsFragment.LOCK, and their results are applied by
 * RefreshResponseCallback or LoadMoreResponseCallback, which write back to the fragment's posts,
 * page and adapter. The three post-removal handlers share one id-matching routine for different
 * event types.
 */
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
import com.telvolin.main.args.OpenCarDetailsEvent;
import com.telvolin.main.args.CloseCarDetailsEvent;
import com.telvolin.main.args.FilterBrandChangedEvent;
import com.telvolin.main.args.OpenFilterEvent;
import com.telvolin.main.args.FilterCotyChangedEvent;
import com.telvolin.main.args.FilterPriceChangedEvent;
import com.telvolin.main.args.CloseFilterEvent;
import com.telvolin.main.args.FilterSortChangedEvent;
import com.telvolin.main.args.ViewImagesEvent;
import com.telvolin.main.args.LoadMoreCarsEvent;
import com.telvolin.main.args.SelectLocationEvent;
import com.telvolin.main.args.RefreshCarsEvent;
import com.telvolin.main.args.OpenSeniorFilterEvent;
import com.telvolin.main.args.AddSubscriptionEvent;
import com.telvolin.main.args.CheckSubscriptionEvent;
import com.telvolin.main.args.OpenUserHomeEvent;
import com.telvolin.main.args.CloseUserHomeEvent;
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

class CarsFragmentSubscriber {

    final CarsFragment fragment;

    CarsFragmentSubscriber(CarsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Removes the first post whose id equals the event post's id; TextUtils.equals also matches
     * two null ids. Only one entry is removed, even if the list holds duplicates.
     */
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
            // The adapter is only refreshed when something was actually removed, and only if it
            // has been created.
            if (found != null) {
                fragment.posts.remove(found);
                if (fragment.adapter != null) {
                    fragment.adapter.setPosts(fragment.posts);
                    fragment.adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Same id-based removal as onFavoritePostRemoved, triggered by a PostWrapper event.
     */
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

    /**
     * Same id-based removal again, triggered by a PostOffShelfAction event.
     */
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
    public void onSubscribeClicked(AddSubscriptionEvent args) {
        // The analytics event is sent before the request; the server answer is handled by
        // SubscribeResponseCallback using the current fragment.params.
        AnalyticsHelper.onEventWithType(fragment.getActivity(), "dingYueEvent", "首页订阅按钮被点击");
        ResponseCallback callback = new SubscribeResponseCallback(this);
        HttpManager.getInstance().addSubscription(fragment.params, callback);
    }

    @Subscribe
    public void onFilterPriceChanged(FilterPriceChangedEvent args) {
        FilterPrice filterPrice = args.getFilterPrice();
        PrefStore.setFilterPrice(filterPrice);
        // The panel close is posted before the refresh, so the bus delivers the close first.
        BusHolder.mainBus.post(CloseFilterEvent.of(true));
        BusHolder.mainBus.post(RefreshCarsEvent.create());
    }

    @Subscribe
    public void onFilterSortChanged(FilterSortChangedEvent args) {
        FilterSort filterSort = args.getFilterSort();
        PrefStore.setFilterSort(filterSort);
        BusHolder.mainBus.post(CloseFilterEvent.of(true));
        BusHolder.mainBus.post(RefreshCarsEvent.create());
    }

    @Subscribe
    public void onLocationSelectRequested(SelectLocationEvent args) {
        Intent intent = new Intent(fragment.getActivity(), LocationSelectorActivity.class);
        // Request code 0x02 differs from the 0x01 used for the senior filter, which keeps the two
        // activity results apart.
        fragment.startActivityForResult(intent, 0x02);
    }

    // 高级筛选
    @Subscribe
    public void onSeniorFilterRequested(OpenSeniorFilterEvent args) {
        Intent intent = new Intent(fragment.getActivity(), SeniorFilterActivity.class);
        fragment.startActivityForResult(intent, 0x01);
    }

    @Subscribe
    public void onSubscribeRequested(CheckSubscriptionEvent args) {
        ResponseCallback callback = new SubscribeStatusCallback(this);
        // The existing-subscription check uses the same params as the list;
        // SubscribeStatusCallback sets the subscribe button from the answer.
        HttpManager.getInstance().checkSubscriptionExisted(fragment.params, callback);
    }

    @Subscribe
    public void onRefreshRequested(RefreshCarsEvent args) {
        Logger.logInfo("loadrefresh");
        fragment.fragmentView.startRefresh();
        // The page is reset to 1 before requestCarList runs and before the request is sent, so a
        // refresh always starts from the first page.
        fragment.page = 1;
        fragment.requestCarList(fragment.page);
        ResponseCallback callback = new RefreshResponseCallback(this);
        // RefreshResponseCallback replaces the whole list when this returns, rather than
        // appending.
        HttpManager.getInstance().getCarSourceList(fragment.params, callback, CarsFragment.LOCK);
    }

    @Subscribe
    public void onCarDetailsRequested(OpenCarDetailsEvent args) {
        // CloseCarDetailsEvent is posted before the new details screen is started, so its
        // subscribers react first.
        BusHolder.mainBus.post(CloseCarDetailsEvent.create());
        Intent intent = new Intent(fragment.getActivity(), CarDetailsActivity.class);
        intent.putExtra("extra_post", args.getPost());
        fragment.startActivity(intent);
    }

    @Subscribe
    public void onUserHomeRequested(OpenUserHomeEvent args) {
        // As with car details, a close event is posted first; only the user's id is passed to the
        // home page screen.
        BusHolder.mainBus.post(CloseUserHomeEvent.create());
        Intent intent = new Intent(fragment.getActivity(), UserHomePageActivity.class);
        intent.putExtra("extra_user_id", args.getUser().getId());
        fragment.startActivity(intent);
    }

    @Subscribe
    public void onCloseFilter(CloseFilterEvent args) {
        boolean animated = args.isAnimated();
        // Closes any open filter panel (animated only when the event asks for it), clears the
        // selector mark and redraws the titles.
        fragment.fragmentView.closeFilter(animated);
        fragment.fragmentView.selectFilter(Filter.NONE);
        fragment.fragmentView.refreshFilterBar();
    }

    // 筛选条件改变
    @Subscribe
    public void onFilterChanged(OpenFilterEvent args) {
        // The filter panel is applied before its selector mark is set, the reverse of the order
        // onCloseFilter uses.
        fragment.fragmentView.applyFilter(args.getFilter());
        fragment.fragmentView.selectFilter(args.getFilter());
    }

    @Subscribe
    public void onImageViewRequested(ViewImagesEvent args) {
        Intent intent = new Intent(fragment.getActivity(), ImageViewActivity.class);
        // The URLs are copied into an ArrayList because putStringArrayListExtra takes only that
        // type.
        intent.putStringArrayListExtra("extra_image_urls", new ArrayList<>(args.getImageUrls()));
        // Index of the image to show first among the passed URLs.
        intent.putExtra("extra_selected_item", args.getSelectedIndex());
        fragment.startActivity(intent);
    }

    @Subscribe
    public void onLoadMoreRequested(LoadMoreCarsEvent args) {
        Logger.logInfo("loadMore");
        // page + 1 is requested, but fragment.page itself changes only when
        // LoadMoreResponseCallback stores data.page, so a failed load leaves the page number as it
        // was.
        fragment.requestCarList(fragment.page + 1);
        ResponseCallback callback = new LoadMoreResponseCallback(this);
        HttpManager.getInstance().getCarSourceList(fragment.params, callback, CarsFragment.LOCK);
    }

    @Subscribe
    public void onBrandFilterChanged(FilterBrandChangedEvent args) {
        // The first and second texts are stored as brand and model, then the same
        // close-then-refresh sequence as the other filters follows.
        String brand = args.getFirstText();
        String model = args.getSecondText();
        PrefStore.setFilterBrand(brand);
        PrefStore.setFilterModel(model);
        BusHolder.mainBus.post(CloseFilterEvent.of(true));
        BusHolder.mainBus.post(RefreshCarsEvent.create());
    }

    @Subscribe
    public void onCotyFilterChanged(FilterCotyChangedEvent args) {
        // Stores the chosen coty filter, then runs the same close-then-refresh sequence.
        FilterCoty coty = args.getFilterCoty();
        PrefStore.setFilterCoty(coty);
        BusHolder.mainBus.post(CloseFilterEvent.of(true));
        BusHolder.mainBus.post(RefreshCarsEvent.create());
    }

}
