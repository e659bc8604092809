/*
 * Detail screen for one car listing, passed in as a serialized Post under "extra_post". loadData
 * takes the post, fills every view through bindPost and shows either the edit or the relist action
 * by status. It then starts two HTTP queries, one reloading this post by id and one fetching the
 * seller's listings, and both callbacks receive this activity. Clicks open sharing, chat, phone,
 * edit, relist, delete and the seller's home page. Favorite toggles go through Volley requests on
 * a queue owned by the activity, tagged so onDestroy can cancel them, and a bus subscriber stays
 * registered from layoutContent to onDestroy.
 */
package com.telvolin.main.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.telvolin.ApiUrls;
import com.telvolin.BusHolder;
import com.telvolin.PrefStore;
import com.telvolin.R;
import com.telvolin.chat.chatui.db.UserDatabase;
import com.telvolin.chat.chatui.activity.ChatActivity;
import com.telvolin.common.CommonUtils;
import com.telvolin.common.ThemeUtils;
import com.telvolin.common.TimeFormatter;
import com.telvolin.common.PostManager;
import com.telvolin.common.ImageManager;
import com.telvolin.common.widget.MyScrollView;
import com.telvolin.common.widget.RoundImageView;
import com.telvolin.main.analytics.AnalyticsHelper;
import com.telvolin.main.args.CloseUserHomeEvent;
import com.telvolin.main.http.HttpManager;
import com.telvolin.main.model.Car;
import com.telvolin.main.model.Post;
import com.telvolin.main.model.User;
import com.telvolin.post.PostEditActivity;
import com.telvolin.post.params.ClosePostFormEvent;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarDetailsActivity extends TelvolinBaseActivity {
    /**
     * Shared tag on every favorite request, so onDestroy can cancel all pending ones with one
     * cancelAll call.
     */
    private static final Object requestTag = new Object();
    /**
     * Parses lastModifiedTime; a string not in this form throws, and bindPost catches it, leaving
     * the publish time text unchanged.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private CarImagePagerAdapter imageAdapter;
    private RequestQueue requestQueue;
    private View visitorView;
    private View ownerView;
    private TextView emissionView;
    private TextView carNameView;
    private TextView publishTimeView;
    private TextView viewCountView;
    private TextView pfPriceView;
    private RoundImageView avatarView;
    private TextView realNameView;
    private TextView sloganView;
    private TextView companyView;
    private TextView sellerNameView;
    private ImageView authBadgeView;
    /**
     * Bus subscriber registered in layoutContent and unregistered in onDestroy; it holds a
     * reference to this activity.
     */
    private CarDetailsEventSubscriber userComparator = new CarDetailsEventSubscriber(this);
    List<String> imageUrls = new ArrayList<>();
    /**
     * Null until loadData reads the intent extra; bindPost, the click handlers and both HTTP
     * queries dereference it, so it must be set before any of them run.
     */
    Post post = null;
    MyScrollView scrollView;
    /**
     * Attached to favCheckBox only by bindPost(false), and detached by requestFavorite and
     * requestUnfavorite before each request.
     */
    CompoundButton.OnCheckedChangeListener favCheckedListener = new CarDetailsFavoriteCheckListener(this);
    TextView infoView;
    CheckBox favCheckBox;
    private TextView mileageView;

    private ViewPager imagePager;
    TextView imageCounterView;
    private TextView registrationView;
    private TextView brandSeriesView;
    private ImageView pfIconView;
    private TextView priceView;
    private TextView priceUnitView;
    private TextView tagView1;
    private TextView tagView2;
    private TextView tagView3;
    private TextView tagView4;
    private TextView tagView5;
    private TextView cityView;
    private TextView salesNameView;
    private TextView descriptionView;

    /**
     * Copies the post into the views. With onCreate true it stops before the favorite checkbox, so
     * the checkbox keeps its layout state and has no toggle listener until a later call with
     * false. The image counter always starts at the first image, e.g. 4 URLs give "1/4".
     */
    final void bindPost(boolean onCreate) {
        imageUrls.clear();
        imageUrls.addAll(post.getImageUrls());
        imageAdapter.setImages(imageUrls);
        imageCounterView.setText("1/" + imageUrls.size());

        Car car = post.getCar();

        carNameView.setText(car.getBrand() + " " + car.getSeries() + " " + car.getSalesName());
        try {
            // Converts the server time string to epoch milliseconds for TimeFormatter; any
            // failure, including a null time, is caught and only logged.
            long timestamp = dateFormat.parse(post.getLastModifiedTime()).getTime();
            String formatedTime = TimeFormatter.formatTimestamp(timestamp);
            publishTimeView.setText("发布时间" + formatedTime);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        String pv = post.getViewCount();

        String regYear = post.getRegisteredYear();
        String regMonth = post.getRegisteredMonth();
        String emission = post.getEmissionStandard();
        String city = post.getArea().getCity();

        String price = post.getPrice();
        String dealerPrice = post.getPfPrice();

        // priceView starts hidden and is shown only on the dealer-price path below.
        priceView.setVisibility(View.GONE);

        // A dealer price other than empty or "0" takes the main price slot and the retail price
        // goes below it, struck through. Dealer "12" and retail "15" show 12 in the main slot and
        // 15 with its unit suffix crossed out; a missing retail price shows a fixed text instead.
        if (!TextUtils.isEmpty(dealerPrice) && !dealerPrice.equals("0")) {
            pfPriceView.setText(dealerPrice);
            pfIconView.setVisibility(View.VISIBLE);
            priceUnitView.setVisibility(View.VISIBLE);
            if (price == null || price.equals("0") || price.equals("")) {
                priceView.setVisibility(View.VISIBLE);
                priceView.setText("零售价面议");
            } else {
                priceView.setText(price + "万");
                priceView.setVisibility(View.VISIBLE);
                // setFlags replaces the paint's whole flag set with strike-through alone, which is
                // why anti-aliasing is switched back on right after.
                priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线

                priceView.getPaint().setAntiAlias(true);//抗锯齿
            }
        } else {
            // Without a dealer price the retail price fills the main slot. Null, empty or "0"
            // becomes a fixed text with the unit set INVISIBLE, so its layout space is kept.
            pfIconView.setVisibility(View.GONE);
            if (price == null || price.equals("0") || price.equals("")) {
                price = "价格面议";
                priceUnitView.setVisibility(View.INVISIBLE);
            } else {
                priceUnitView.setVisibility(View.VISIBLE);
            }
            pfPriceView.setText(price);
        }


        String mileage = post.getMileage();


        viewCountView.setText("浏览量 " + pv);
        registrationView.setText(regYear + "年" + regMonth + "月");
        cityView.setText(city);
        emissionView.setText(emission);
        // Null, empty or "0" mileage shows a fixed unknown text; otherwise the value is shown
        // followed by a unit suffix.
        if (mileage == null || mileage.equals("0") || mileage.equals("")) {
            mileageView.setText("里程未知");
        } else {
            mileageView.setText(mileage + "万公里");
        }


        try {
            // Splits the sales name on single spaces. Parts 0 and 1 are joined without a space
            // into brandSeriesView and part 2 goes to salesNameView, e.g. "A B C D" shows "AB" and
            // "C". With exactly two parts only brandSeriesView is set; with fewer parts or a null
            // name neither is, since the exception is swallowed.
            String[] names = car.getSalesName().split(" ");
            brandSeriesView.setText(names[0] + names[1]);
            salesNameView.setText(names[2]);
        } catch (Exception ex) {
        }

        String tags = post.getTags();
        // Null tags count as empty, and surrounding whitespace is trimmed before the check.
        tags = tags == null ? "" : tags.trim();
        if (TextUtils.isEmpty(tags)) {
            findViewById(R.id.tag_container).setVisibility(View.GONE);
        } else {
            // Comma-separated tags fill at most five views: "a,b,c" turns on tag views 1 to 3.
            // Tags beyond five are dropped, and views past the tag count are not touched here.
            String[] tagArr = tags.split(",");

            TextView[] tagViews = {tagView1, tagView2, tagView3, tagView4, tagView5};
            int len = Math.min(tagArr.length, tagViews.length);
            for (int i = 0; i < len; ++i) {
                TextView tv = tagViews[i];
                tv.setSelected(true);
                tv.setText(tagArr[i]);
                tv.setVisibility(View.VISIBLE);
                tv.setBackgroundResource(R.drawable.tag_bkg);
                tv.setTextColor(ThemeUtils.getThemeColor());
            }
        }

        String desc = post.getDescription();
        if (TextUtils.isEmpty(desc)) {
            descriptionView.setText("暂无详情信息");
        } else {
            descriptionView.setText(desc);
        }

        User user = post.getUser();

        ImageManager.showImage(avatarView, user.getAvatarUrl());
        realNameView.setText(user.getRealName());
        sloganView.setText(user.getSlogan());

        // Only the exact type "AUTHENTICATED" shows the verified badge; any other value clears the
        // image.
        if (TextUtils.equals(user.getAuthenticateType(), "AUTHENTICATED"))
            authBadgeView.setImageResource(R.drawable.icon_verified);
        else
            authBadgeView.setImageDrawable(null);

        sellerNameView.setText(user.getRealName());
        companyView.setText(user.getComany());

        // The signed-in user's own listing shows the owner bar and hides the visitor bar; anyone
        // else's listing shows the reverse.
        if (TextUtils.equals(post.getUser().getId(), PrefStore.getUserId())) {
            ownerView.setVisibility(View.VISIBLE);
            visitorView.setVisibility(View.GONE);
        } else {
            ownerView.setVisibility(View.GONE);
            visitorView.setVisibility(View.VISIBLE);
        }

        if (onCreate) {
            return;
        }

        // The listener is attached only after the checked state is set from post.isMyFav(). If it
        // was detached beforehand, restoring the state here sends no request.
        if (post.isMyFav()) {
            favCheckBox.setChecked(true);
            favCheckBox.setText("已收藏");
        } else {
            favCheckBox.setChecked(false);
            favCheckBox.setText("收藏");
        }
        favCheckBox.setOnCheckedChangeListener(favCheckedListener);

    }

    /**
     * Queries the seller's listings with the seller's user id plus the stored phone number and
     * token; OnSaleCarsCallback receives the result with this activity.
     */
    private void initAll() {
        Map<String, String> params = new HashMap<>();
        params.put("telephone", PrefStore.getPhoneNumber());
        params.put("token", PrefStore.getLoginToken());
        params.put("userId", post.getUser().getId());
        OnSaleCarsCallback callback = new OnSaleCarsCallback(this);
        HttpManager.getInstance().queryCarSourcesByRegion(params, callback);
    }

    /**
     * Reloads this same post by id with the stored credentials; CarDetailsLoadCallback gets the
     * result along with this activity.
     */
    private void onPullRefresh() {
        Map<String, String> params = new HashMap<>();
        params.put("telephone", PrefStore.getPhoneNumber());
        params.put("token", PrefStore.getLoginToken());
        params.put("id", post.getId());
        CarDetailsLoadCallback callback = new CarDetailsLoadCallback(this);
        HttpManager.getInstance().queryCarSourcesByStatus(params, callback);
    }

    final void addToFavorites() {
        PostManager.getInstance().deletePost(post);
    }

    final void removeFromFavorites() {
        PostManager.getInstance().takeOffline(post);
    }

    /**
     * Called directly when the relist button is tapped on an OFFLINE post, with no confirmation.
     */
    private void relistCar() {
        PostManager.getInstance().putOnSale(post);
    }

    /**
     * Detaches the checkbox listener so further toggles can't queue a second request while this
     * one is pending; in this file bindPost(false) is where it is attached again.
     */
    final void requestFavorite() {
        favCheckBox.setOnCheckedChangeListener(null);
        StringRequest req = new AddFavoriteRequest(this, Request.Method.POST, ApiUrls.ADD_FAV_URL, new AddFavoriteResponseListener(this), new AddFavoriteErrorListener(this));
        req.setTag(requestTag);
        requestQueue.add(req);
    }

    /**
     * Same pattern as requestFavorite, posting to the remove-favorite URL with its own response
     * and error listeners.
     */
    final void requestUnfavorite() {
        favCheckBox.setOnCheckedChangeListener(null);
        StringRequest req = new DeleteFavoriteRequest(this, Request.Method.POST, ApiUrls.REMOVE_FAV_URL, new DeleteFavoriteResponseListener(this), new DeleteFavoriteErrorListener(this));
        req.setTag(requestTag);
        requestQueue.add(req);
    }

    @Override
    protected void layoutContent() {
        AnalyticsHelper.onEvent(this, "car_detail_opened");
        // Registered here and unregistered only in onDestroy, so the subscriber stays on the bus
        // for the whole life of the activity, including while it is in the background.
        BusHolder.mainBus.register(userComparator);

        setContentView(R.layout.activity_car_details_scrollview);

        this.setTitleBarVisible(false);

        // A queue owned by this activity alone; onDestroy cancels its tagged requests and stops
        // it.
        requestQueue = ImageManager.createDefaultQueue(getApplicationContext());

    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.car_details_share:
                AnalyticsHelper.onEventWithType(this, "WxShareEvent",
                        "车源详情");
                // The share layout is put into the dialog's window after show(); each share
                // option's listener gets the dialog as well as this activity.
                AlertDialog dialog = new AlertDialog.Builder(this)
                        .create();
                View shareView = View.inflate(this, R.layout.dialog_share_options, null);
                dialog.show();
                Window window = dialog.getWindow();
                window.setContentView(shareView);
                shareView.findViewById(R.id.dialog_share_session).setOnClickListener(new ShareSessionClickListener(this, dialog));
                shareView.findViewById(R.id.dialog_share_timeline).setOnClickListener(new ShareTimelineClickListener(this, dialog));

                break;
            case R.id.car_details_sharebottom:
                // Before the chat opens, the seller is saved in UserDatabase under
                // "userId_telephone" with "realName_avatarUrl" as value if that key is missing.
                // The chat also gets an opening line built from the registration date, brand,
                // series and sales name.
                User user = post.getUser();
                Intent intent = new Intent(this, ChatActivity.class);
                intent.putExtra("extra_user", user);
                UserDatabase database = UserDatabase.getInstance(this);
                String useranme = post.getUserId() + "_" + post.getUser().getTelephone();
                if (!database.hasUser(useranme))
                    database.saveUser(post.getUserId() + "_" + post.getUser().getTelephone(), post.getUser().getRealName() + "_" + post.getUser().getAvatarUrl());
                intent.putExtra("extra_post_info", "我对您发的车源 “" + post.getRegisteredYear() + "年" + post.getRegisteredMonth() + "月 "
                        + post.getCar().getBrand() + post.getCar().getSeries() + post.getCar().getSalesName() + "” 感兴趣");
                startActivity(intent);
                break;
            case R.id.car_details_call:
                String phoneNumber = post.getUser().getTelephone();
                // One fixed placeholder number is swapped for a fixed service number before
                // dialing; every other number is called as is.
                if (TextUtils.equals(phoneNumber, "13800000000")) {
                    CommonUtils.callPhone(this, "400－0000-000", "车源详情");
                } else {
                    CommonUtils.callPhone(this, phoneNumber, "车源详情");
                }
                break;
            case R.id.back:
                this.finish();
                break;
            case R.id.car_details_edit:
                // Posts ClosePostFormEvent before starting the editor under request code 0; a
                // RESULT_OK coming back closes this screen in onActivityResult.
                BusHolder.mainBus.post(ClosePostFormEvent.create());
                Intent i = new Intent(this, PostEditActivity.class);
                i.putExtra("extra_post", post);
                startActivityForResult(i, 0);
                break;
            case R.id.car_details_brand_history:
                // Status "OFFLINE" relists at once; any other status first opens a bottom
                // confirmation dialog whose confirm button goes to DismissAndRunClickListener.
                boolean isOff = post.getStatus().equals("OFFLINE");

                if (isOff) {
                    relistCar();
                } else {
                    final AlertDialog confirmDialog = new AlertDialog.Builder(this).create();
                    View dialogView = View.inflate(this, R.layout.dialog_confirm_bottombar, null);
                    confirmDialog.show();
                    Window confirmWindow = confirmDialog.getWindow();
                    confirmWindow.setContentView(dialogView);
                    dialogView.findViewById(R.id.confirm_bar_cancel).setOnClickListener(new CancelDialogClickListener(this, confirmDialog));
                    dialogView.findViewById(R.id.confirm_bar_confirm).setOnClickListener(new DismissAndRunClickListener(this, confirmDialog));
                }
                break;
            case R.id.car_details_delete:
                // Deletion always asks first; the cancel button is handled by
                // DismissDialogClickListener and the confirm button by
                // DismissAndRefreshClickListener.
                final AlertDialog dlg = new AlertDialog.Builder(this).create();
                View dialogView = View.inflate(this, R.layout.dialog_confirm_delete_bottombar, null);
                dlg.show();
                Window dlgWindow = dlg.getWindow();
                dlgWindow.setContentView(dialogView);
                dialogView.findViewById(R.id.confirm_bar_cancel).setOnClickListener(new DismissDialogClickListener(this, dlg));
                dialogView.findViewById(R.id.confirm_bar_confirm).setOnClickListener(new DismissAndRefreshClickListener(this, dlg));
                break;
            case R.id.car_details_all_cars:
                // Posts CloseUserHomeEvent before opening the seller's home page with the seller's
                // user id.
                BusHolder.mainBus.post(CloseUserHomeEvent.create());
                Intent j = new Intent(this, UserHomePageActivity.class);
                j.putExtra("extra_user_id", post.getUser().getId());
                startActivity(j);
                break;
        }
    }


    @Override
    protected void bindViews() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.car_details_share).setOnClickListener(this);
        findViewById(R.id.car_details_sharebottom).setOnClickListener(this);
        findViewById(R.id.car_details_call).setOnClickListener(this);
        findViewById(R.id.car_details_edit).setOnClickListener(this);
        findViewById(R.id.car_details_brand_history).setOnClickListener(this);
        findViewById(R.id.car_details_delete).setOnClickListener(this);
        findViewById(R.id.car_details_linear).setOnClickListener(this);
        findViewById(R.id.car_details_all_cars).setOnClickListener(this);

        visitorView = findViewById(R.id.car_details_bottom_visitor);
        ownerView = findViewById(R.id.car_details_bottom_owner);

        scrollView = (MyScrollView) findViewById(R.id.sv_container);
        imagePager = (ViewPager) findViewById(R.id.viewpager);
        imageCounterView = (TextView) findViewById(R.id.pager_count);
        carNameView = (TextView) findViewById(R.id.car_details_carname);
        publishTimeView = (TextView) findViewById(R.id.car_details_pubtime);
        viewCountView = (TextView) findViewById(R.id.car_details_pv);
        pfPriceView = (TextView) findViewById(R.id.car_details_pfprice);
        priceUnitView = (TextView) findViewById(R.id.car_details_price_wan);
        favCheckBox = (CheckBox) findViewById(R.id.car_details_favorite);

        registrationView = (TextView) findViewById(R.id.car_details_registration);
        cityView = (TextView) findViewById(R.id.car_details_cityname);
        emissionView = (TextView) findViewById(R.id.car_details_emission);
        mileageView = (TextView) findViewById(R.id.car_details_mileage);
        brandSeriesView = (TextView) findViewById(R.id.car_details_brand);
        salesNameView = (TextView) findViewById(R.id.car_details_salesname);
        descriptionView = (TextView) findViewById(R.id.description);

        avatarView = (RoundImageView) findViewById(R.id.car_details_avatar);
        realNameView = (TextView) findViewById(R.id.car_details_realname);
        infoView = (TextView) findViewById(R.id.car_details_authinfo);
        sloganView = (TextView) findViewById(R.id.car_details_signature);
        authBadgeView = (ImageView) findViewById(R.id.car_details_authbadge);
        sellerNameView = (TextView) findViewById(R.id.car_details_seller_name);
        companyView = (TextView) findViewById(R.id.car_details_company);
        tagView1 = (TextView) findViewById(R.id.tag1);
        tagView2 = (TextView) findViewById(R.id.tag2);
        tagView3 = (TextView) findViewById(R.id.tag3);
        tagView4 = (TextView) findViewById(R.id.tag4);
        tagView5 = (TextView) findViewById(R.id.tag5);
        priceView = (TextView) findViewById(R.id.car_details_cprice);
        pfIconView = (ImageView) findViewById(R.id.car_details_pfav_icon);
    }

    @Override
    protected void bindListeners() {
        imagePager.setOnPageChangeListener(new CarDetailsPageChangeListener(this));
    }

    @Override
    protected void loadData() {
        // imagePager is assigned in bindViews, so this needs bindViews to have run.
        imageAdapter = new CarImagePagerAdapter(this, this);
        imagePager.setAdapter(imageAdapter);

        Intent i = this.getIntent();
        Serializable v = i.getSerializableExtra("extra_post");

        // Without the extra the screen shows an error toast and closes before any post field is
        // read.
        if (v == null) {
            CommonUtils.showToast(this, "打开车源详情出错！");
            finish();
            return;
        }

        post = (Post) v;

        // The first bind leaves the favorite checkbox alone; the two queries below then run with
        // the same post.
        bindPost(true);

        // OFFLINE posts show the relist action and others the edit action; this only makes one of
        // them visible and hides neither.
        if (post.getStatus().equals("OFFLINE")) {
            findViewById(R.id.car_details_brand_history).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.car_details_edit).setVisibility(View.VISIBLE);
        }

        onPullRefresh();
        initAll();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK closes this screen whatever the request code, e.g. after an edit started
        // with code 0.
        if (resultCode == Activity.RESULT_OK) {
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending favorite requests before stopping the queue, then takes the subscriber
        // off the bus.
        requestQueue.cancelAll(requestTag);
        requestQueue.stop();
        BusHolder.mainBus.unregister(userComparator);
    }

}
