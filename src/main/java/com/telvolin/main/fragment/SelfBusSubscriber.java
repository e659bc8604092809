/*
 * Receives bus events for SelfFragment and keeps its profile data and car counters current;
 * SelfFragment registers it in onCreateView and unregisters it in onDestroyView. A
 * RefreshSelfEvent starts the profile request answered by ProfileLoadCallback. While userInfo is
 * still null, it also posts LoadUserInfoEvent, whose handler starts the request answered by
 * UserInfoLoadCallback. Count events overwrite both the fragment's string fields and the matching
 * TextViews. The share-car event opens a dialog whose two buttons share through
 * ShareCarClickListener and ShareCarAndImageClickListener.
 */
package com.telvolin.main.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.telvolin.BusHolder;
import com.telvolin.PrefStore;
import com.telvolin.R;
import com.telvolin.main.args.CarCountEvent;
import com.telvolin.main.args.StatusCountEvent;
import com.telvolin.main.args.RefreshSelfEvent;
import com.telvolin.main.args.LoadUserInfoEvent;
import com.telvolin.main.args.ShowShareCarDialogEvent;
import com.telvolin.main.http.HttpManager;
import com.telvolin.main.http.ResponseCallback;
import com.telvolin.main.model.car.CarStats;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Map;

class SelfBusSubscriber {

  final SelfFragment fragment;

  SelfBusSubscriber(SelfFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Subscribe
  public void onCarCounts(StatusCountEvent event) {
    // authFailCount and authingCount are summed for authenticating. Example: 2 and 3 display "5".
    CarStats carStats = event.getRecord();
    int onSaleCount = carStats.onSaleCount;
    int authFailCount = carStats.authFailCount;
    int authingCount = carStats.authingCount;
    int offlineCount = carStats.offlineCount;

    // + "" turns each int into its decimal string, stored next to the views so the share text and
    // QR dialog read the same values.
    fragment.onSaleCount = onSaleCount + "";
    fragment.authenticatingCount = (authFailCount + authingCount) + "";
    fragment.offlineCount = offlineCount + "";
    fragment.onSaleCountView.setText(fragment.onSaleCount);
    fragment.authenticatingCountView.setText(fragment.authenticatingCount);
    fragment.offlineCountView.setText(fragment.offlineCount);
  }

  @Subscribe
  public void onSelfInfoRefresh(RefreshSelfEvent event) {
    // Phone and token are read from PrefStore each time the event arrives, so a new login is used
    // on the next refresh.
    Map<String, String> params = new HashMap<String, String>();
    params.put("telephone", PrefStore.getPhoneNumber());
    params.put("token", PrefStore.getLoginToken());
    ResponseCallback callback = new ProfileLoadCallback(this);
    HttpManager.getInstance().getHomePageDataByMap(params, callback);
    
    // Once UserInfoLoadCallback has set userInfo, later refreshes skip this second request.
    if (fragment.userInfo == null) {
      BusHolder.mainBus.post(LoadUserInfoEvent.create());
    }
  }

  @Subscribe
  public void onCarCountChanged(CarCountEvent event) {
    // getStatus picks the counter and getCount is its new value: 0 is on sale, 1 is authenticating,
    // 2 is offline. Any other value is ignored.
    switch (event.getStatus()) {
      case 0:
        fragment.onSaleCount = event.getCount() + "";
        fragment.onSaleCountView.setText(fragment.onSaleCount);
        break;
      case 1:
        fragment.authenticatingCount = event.getCount() + "";
        fragment.authenticatingCountView.setText(fragment.authenticatingCount);
        break;
      case 2:
        fragment.offlineCount = event.getCount() + "";
        fragment.offlineCountView.setText(fragment.offlineCount);
        break;

      default:
        break;
    }
  }

  @Subscribe
  public void onShowShareCarDialog(ShowShareCarDialogEvent event) {
    // The dialog is shown before its window's setContentView, so the custom layout replaces the
    // content the dialog installs when first shown.
    AlertDialog dialog = new AlertDialog.Builder(fragment.getActivity()).create();
    View view = View.inflate(fragment.getActivity(), R.layout.share_car_view, null);
    dialog.show();
    dialog.getWindow().setContentView(view);
    // Both buttons receive the same dialog so that either one can dismiss it.
    view.findViewById(R.id.share_to_moments_card).setOnClickListener(
        new ShareCarClickListener(this, dialog));
    view.findViewById(R.id.share_to_moments_card_pic).setOnClickListener(
        new ShareCarAndImageClickListener(this, dialog));
  }

  @Subscribe
  public void onUserRefresh(LoadUserInfoEvent event) {
    // Uses the same phone and token as onSelfInfoRefresh; the response only fills
    // fragment.userInfo.
    Map<String, String> params = new HashMap<String, String>();
    params.put("telephone", PrefStore.getPhoneNumber());
    params.put("token", PrefStore.getLoginToken());
    ResponseCallback callback = new UserInfoLoadCallback(this);
    HttpManager.getInstance().loadSubscriptionList(params, callback);
  }
}
