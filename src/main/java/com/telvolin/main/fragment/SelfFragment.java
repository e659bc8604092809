/*
 * Shows the signed-in seller's profile page: avatar, name, company, slogan, authentication icons
 * and three car counters, with the click targets handled by SelfFragmentClickListener. Data
 * arrives through SelfBusSubscriber, registered in onCreateView and unregistered in onDestroyView,
 * whose callbacks fill the package-private view and data fields. Those callbacks write to views
 * looked up in onActivityCreated, so they rely on it having run. showShareDialog and
 * showQrCodeDialog build their dialogs from user, which must be loaded first.
 */
package com.telvolin.main.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.telvolin.ApiUrls;
import com.telvolin.BusHolder;
import com.telvolin.Logger;
import com.telvolin.R;
import com.telvolin.common.ImageManager;
import com.telvolin.common.util.QrCodeUtil;
import com.telvolin.common.widget.RoundImageView;
import com.telvolin.main.args.RefreshSelfEvent;
import com.telvolin.main.model.User;
import com.google.zxing.WriterException;

public class SelfFragment extends Fragment {

  public static final String tag = SelfFragment.class.getSimpleName();

  public static SelfFragment newInstance() {
    return new SelfFragment();
  }

  /**
   * Inflated in onCreateView and searched in onActivityCreated, so onCreateView must run first.
   */
  private View rootView;

  private View.OnClickListener clickListener = new SelfFragmentClickListener(this);

  private SelfBusSubscriber busSubscriber = new SelfBusSubscriber(this);

  /**
   * Used only to cancel this fragment's requests in onDestroy.
   */
  private Object requestTag = new Object();

  /**
   * Created lazily by onTabSelected or onActivityCreated, whichever runs first, and stopped in
   * onDestroy.
   */
  private RequestQueue requestQueue;

  RoundImageView avatarView;

  TextView nameView;

  TextView companyView;

  TextView sloganView;

  ImageView authIconSmallView;

  TextView onSaleCountView;

  TextView authenticatingCountView;

  TextView offlineCountView;

  ImageView authIconView;

  /**
   * Set by ProfileLoadCallback; it stays null until the first profile response, and while it is
   * null onTabSelected keeps requesting one.
   */
  User user = null;

  /**
   * A separate User filled by UserInfoLoadCallback; here it only decides whether SelfBusSubscriber
   * requests it.
   */
  User userInfo = null;

  String cardUrl;

  /**
   * Counts are kept as strings because they come from optString or from int + "" and go straight
   * into setText and share texts.
   */
  String onSaleCount;

  String authenticatingCount;

  String offlineCount;

  /**
   * Builds the share text from company and slogan. If only one is present, the text is just that
   * one; if both are, it is company, a newline, then slogan; if neither is, it is empty. Example:
   * company "A" and slogan "B" give "A\nB". The same StringBuilder goes to both card listeners,
   * which read it when clicked.
   */
  final void showShareDialog() {
    String company = user.getComany();
    String slogan = user.getSlogan();
    StringBuilder shareBuilder = new StringBuilder();
    if (TextUtils.isEmpty(company) && !TextUtils.isEmpty(slogan)) {
      shareBuilder.append(slogan);
    } else if (!TextUtils.isEmpty(company) && TextUtils.isEmpty(slogan)) {
      shareBuilder.append(company);
    } else if (!TextUtils.isEmpty(company) && !TextUtils.isEmpty(slogan)) {
      shareBuilder.append(company).append("\n").append(slogan);
    }

    final StringBuilder shareText = shareBuilder;

    final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
    View shareAlertLayout = View.inflate(getActivity(), R.layout.share_main_layout, null);
    TextView shareTitleView = (TextView) shareAlertLayout.findViewById(R.id.share_title);
    shareTitleView.setText("分享我的微车店");

    // show() comes before the window's setContentView so the custom layout replaces the dialog's
    // default content.
    dialog.show();
    dialog.getWindow().setContentView(shareAlertLayout);

    // Every listener receives the dialog so it can dismiss it; the QR listener dismisses it before
    // opening the QR dialog.
    shareAlertLayout.findViewById(R.id.share_to_moments_card).setOnClickListener(
        new ShareCardClickListener(this, dialog, shareText));
    shareAlertLayout.findViewById(R.id.share_to_moments_card_pic).setOnClickListener(
        new ShareCardAndImageClickListener(this, dialog, shareText));
    shareAlertLayout.findViewById(R.id.share_qrcode).setOnClickListener(
        new OpenQrCodeClickListener(this, dialog));
    shareAlertLayout.findViewById(R.id.share_link).setOnClickListener(
        new CopyLinkClickListener(this, dialog));
  }

  final void showQrCodeDialog() {
    final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
    View shareQrcodeLayout = View.inflate(getActivity(), R.layout.share_qrcode_view, null);
    TextView shareTitleView = (TextView) shareQrcodeLayout.findViewById(R.id.share_title);
    shareTitleView.setText("扫描店铺二维码");

    dialog.show();
    dialog.getWindow().setContentView(shareQrcodeLayout);

    ImageView qrCodeAvatarView =
        (ImageView) shareQrcodeLayout.findViewById(R.id.profile_user_avatar);
    TextView shopnameView = (TextView) shareQrcodeLayout.findViewById(R.id.qrcode_shop_name);
    TextView carCountView = (TextView) shareQrcodeLayout.findViewById(R.id.qrcode_shop_car_count);
    ImageView qrcodeImageView = (ImageView) shareQrcodeLayout.findViewById(R.id.qrcode_image_view);

    ImageManager.showImage(qrCodeAvatarView, user.getAvatarUrl());
    String shopName = user.getRealName();
    // Names longer than three characters are cut to their first three characters plus "...".
    // Example: a five-character name keeps three characters followed by the ellipsis.
    if (shopName != null && shopName.length() > 3) {
      shopName = shopName.substring(0, 3) + "...";
    }
    shopnameView.setText(shopName + "的微车店");
    // onSaleCount is whatever the profile response or the count events stored last.
    carCountView.setText("在售" + onSaleCount + "辆精品车");

    try {
      // The QR code encodes the same home page address the copy-link and share listeners use. A
      // null bitmap leaves the image view empty, and an encoding failure is only logged.
      Bitmap qrCode = QrCodeUtil.createQrCode(ApiUrls.wapUserHomePageUrl(user.getId()));
      if (qrCode != null) {
        qrcodeImageView.setImageBitmap(qrCode);
      }
    } catch (WriterException e) {
      e.printStackTrace();
    }
  }

  /**
   * The queue is created here if onActivityCreated has not yet done so. The profile is
   * re-requested on every selection while user is still null, not just the first.
   */
  public void onTabSelected(Context context) {
    Logger.logInfo("SelfFragment----------onTabSelected");
    if (requestQueue == null) {
      requestQueue = ImageManager.createDefaultQueue(context.getApplicationContext());
    }
    if (user == null) {
      BusHolder.mainBus.post(RefreshSelfEvent.create());
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    if (requestQueue == null) {
      requestQueue = ImageManager.createDefaultQueue(getActivity().getApplicationContext());
    }
    avatarView = (RoundImageView) rootView.findViewById(R.id.user_header);
    avatarView.setOnClickListener(clickListener);
    nameView = (TextView) rootView.findViewById(R.id.profile_user_name);
    companyView = (TextView) rootView.findViewById(R.id.profile_user_company);
    sloganView = (TextView) rootView.findViewById(R.id.profile_user_slogan);
    authIconSmallView = (ImageView) rootView.findViewById(R.id.profile_auth_icon_small);
    onSaleCountView = (TextView) rootView.findViewById(R.id.profile_on_sale_cars_count);
    authenticatingCountView = (TextView) rootView.findViewById(R.id.profile_authenticating_cars_count);
    offlineCountView = (TextView) rootView.findViewById(R.id.profile_off_line_cars_count);
    authIconView = (ImageView) rootView.findViewById(R.id.profile_auth_icon);

    View shareCta = rootView.findViewById(R.id.item_share);
    shareCta.setOnClickListener(clickListener);
    View editShopCta = rootView.findViewById(R.id.edit_btn);
    editShopCta.setOnClickListener(clickListener);
    View authInfo = rootView.findViewById(R.id.item_auth);
    authInfo.setOnClickListener(clickListener);
    View seeOnSaleCars = rootView.findViewById(R.id.onsale_btn);
    seeOnSaleCars.setOnClickListener(clickListener);
    View seeOfflineCars = rootView.findViewById(R.id.offline_btn);
    seeOfflineCars.setOnClickListener(clickListener);
    View seeAuthenticatingCars = rootView.findViewById(R.id.authing_btn);
    seeAuthenticatingCars.setOnClickListener(clickListener);

    View shopSettings = rootView.findViewById(R.id.item_settings);
    shopSettings.setOnClickListener(clickListener);
    View priceCheck = rootView.findViewById(R.id.item_pinggu);
    priceCheck.setOnClickListener(clickListener);
    View callCustomerService = rootView.findViewById(R.id.item_feedback);
    callCustomerService.setOnClickListener(clickListener);
    View favourites = rootView.findViewById(R.id.item_collect);
    favourites.setOnClickListener(clickListener);

    View friends = rootView.findViewById(R.id.item_friends);
    friends.setOnClickListener(clickListener);
    View shareApp = rootView.findViewById(R.id.item_invate_friend);
    shareApp.setOnClickListener(clickListener);

    // Activity opened directly on this tab
    int initialTab = this.getActivity().getIntent().getIntExtra("extra_selected_tab", 0);
    // Index 3 loads the profile right away, after all the views above are looked up so the
    // response has views to fill.
    if (initialTab == 3) {
      BusHolder.mainBus.post(RefreshSelfEvent.create());
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Logger.logInfo("---------ChatAllHistoryFragment--------onCreateView");
    // Pairs with the unregister in onDestroyView.
    BusHolder.mainBus.register(busSubscriber);
    rootView = inflater.inflate(R.layout.self_fragment, null, false);
    return rootView;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Cancels this fragment's tagged requests, then stops the queue it created.
    requestQueue.cancelAll(requestTag);
    requestQueue.stop();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    BusHolder.mainBus.unregister(busSubscriber);
  }
}
