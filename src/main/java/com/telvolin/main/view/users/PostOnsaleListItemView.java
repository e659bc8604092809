/*
 * List row for an on-sale post. Besides the thumbnail, price, title, mileage, city and view
 * counts, it keeps the post's three push URLs and builds a push-status dialog on demand. setPost
 * stores the post, both prices and the URLs in fields and picks the status icon from them. onClick
 * reads those fields to choose between a toast, the dialog, opening a URL in
 * CommonWebViewActivity, the post-menu event and the car-details event. The dialog rows use this
 * view as their listener, so their ids share one switch with the row's own buttons.
 */
package com.telvolin.main.view.users;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvolin.BusHolder;
import com.telvolin.Logger;
import com.telvolin.R;
import com.telvolin.app.TelvolinApplication;
import com.telvolin.app.ObjectCache;
import com.telvolin.common.ImageManager;
import com.telvolin.common.ToastUtil;
import com.telvolin.main.activity.CommonWebViewActivity;
import com.telvolin.main.analytics.AnalyticsHelper;
import com.telvolin.main.args.ShowOnSalePostMenuEvent;
import com.telvolin.main.args.OpenCarDetailsEvent;
import com.telvolin.main.config.IntentExtras;
import com.telvolin.main.model.Car;
import com.telvolin.main.model.Post;

public class PostOnsaleListItemView extends LinearLayout implements View.OnClickListener {
    private Post post;
    private ImageView thumbView;
    private TextView brandView;
    private TextView mileageView;
    private TextView viewCountView;
    private TextView priceView;
    private TextView pfPriceTagView;
    private TextView areaView;
    private ImageView pfPriceIcon;
    private TextView secondaryViewCountView;
    private RelativeLayout detailButton;
    private RelativeLayout pushButton;
    private LinearLayout ganjiRow;
    private LinearLayout wubaRow;
    private LinearLayout ershouRow;
    private TextView wubaStatusView;
    private TextView ganjiStatusView;
    private TextView ershouStatusView;
    private ImageView wubaIcon;
    private ImageView ganjiIcon;
    private ImageView ershouIcon;
    private ImageView closeButton;
    private String ganjiUrl;
    private String wubaUrl;
    private String ershouUrl;
    private String pfPrice;
    private String price;
    private ImageView statusIcon;

    /**
     * Needed by showPushStatusDialog to build the dialog and by onClick to start activities.
     */
    private Context context;
    /**
     * Only used inside onClick, where each push-row tap replaces it with a new Intent.
     */
    private Intent intent;

    public PostOnsaleListItemView(Context context) {
        this(context, null);
        this.context = context;
    }

    public PostOnsaleListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Builds a new dialog on every call and points the row fields at its views, so after a second
     * call they refer only to the newest dialog. Each row turns green, clickable and marked with
     * icon_right when the URL checked for it is non-empty. Otherwise it is red, not clickable and
     * marked with icon_error, so a row only opens a page when a URL exists.
     */
    private void showPushStatusDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        View v = View.inflate(context, R.layout.dialog_onsale_listitempush_details, null);

        this.ganjiStatusView = (TextView) v.findViewById(R.id.tv_push_ganji);
        this.wubaStatusView = (TextView) v.findViewById(R.id.tv_push_wuba);
        this.ershouStatusView = (TextView) v.findViewById(R.id.tv_push_2shouche);

        this.ganjiIcon = (ImageView) v.findViewById(R.id.iv_ganji_status);
        this.wubaIcon = (ImageView) v.findViewById(R.id.iv_wuba_status);
        this.ershouIcon = (ImageView) v.findViewById(R.id.iv_2shouche_status);

        this.ganjiRow = (LinearLayout) v.findViewById(R.id.ll_push_ganji);
        ganjiRow.setOnClickListener(this);
        this.wubaRow = (LinearLayout) v.findViewById(R.id.ll_push_wuba);
        wubaRow.setOnClickListener(this);
        this.ershouRow = (LinearLayout) v.findViewById(R.id.ll_push_2shouche);
        ershouRow.setOnClickListener(this);

        this.closeButton = (ImageView) v.findViewById(R.id.iv_close_dialog);
        closeButton.setOnClickListener(new DismissClickListener(PostOnsaleListItemView.this, dialog));

        if (wubaUrl != null && !"".equals(wubaUrl)) {
            ganjiStatusView.setText("推送成功");
            ganjiStatusView.setTextColor(getResources().getColor(R.color.green));
            ganjiRow.setClickable(true);
            this.ganjiIcon.setBackgroundResource(R.drawable.icon_right);
        } else {
            ganjiStatusView.setText("正在推送");
            ganjiStatusView.setTextColor(getResources().getColor(R.color.red));
            ganjiRow.setClickable(false);
            this.ganjiIcon.setBackgroundResource(R.drawable.icon_error);
        }
        if (ganjiUrl != null && !"".equals(ganjiUrl)) {
            wubaStatusView.setText("推送成功");
            wubaStatusView.setTextColor(getResources().getColor(R.color.green));
            wubaRow.setClickable(true);
            this.wubaIcon.setBackgroundResource(R.drawable.icon_right);
        } else {
            wubaStatusView.setText("正在推送");
            wubaStatusView.setTextColor(getResources().getColor(R.color.red));
            wubaRow.setClickable(false);
            this.wubaIcon.setBackgroundResource(R.drawable.icon_error);
        }
        if (ershouUrl != null && !"".equals(ershouUrl)) {
            ershouStatusView.setText("推送成功");
            ershouStatusView.setTextColor(getResources().getColor(R.color.green));
            ershouRow.setClickable(true);
            this.ershouIcon.setBackgroundResource(R.drawable.icon_right);
        } else {
            ershouStatusView.setText("正在推送");
            ershouStatusView.setTextColor(getResources().getColor(R.color.red));
            ershouRow.setClickable(false);
            this.ershouIcon.setBackgroundResource(R.drawable.icon_error);
        }

        // setContentView comes after show, because AlertDialog installs its own layout while it is
        // being created, and that would replace content set any earlier.
        dialog.show();
        dialog.getWindow().setContentView(v);
    }

    public void setPost(Post post) {
        this.post = post;
        // Throws if the post has no thumbnail URLs, since only the first one is read.
        ImageManager.showThumbnail(thumbView, post.getImageThumbUrls().get(0));
        Car car = post.getCar();

        // Kept in a field because the status-icon check and the push button both reread pfPrice.
        pfPrice = post.getPfPrice();
        // 设置价格
        if (!TextUtils.isEmpty(pfPrice)) {
            priceView.setText(pfPrice + "");
            pfPriceTagView.setVisibility(View.VISIBLE);
            pfPriceIcon.setVisibility(View.VISIBLE);
        } else {
            price = post.getPrice();
            if (price == null || price.equals("0") || price.equals("")) {
                // The negotiable-price text is written into the price field itself, which is what
                // the status-icon and push-button checks compare against.
                price = "价格面议";
                pfPriceTagView.setVisibility(View.GONE);
            } else {
                pfPriceTagView.setVisibility(View.VISIBLE);
            }
            pfPriceIcon.setVisibility(View.GONE);
            priceView.setText(price);
        }
        String mileage = post.getMileage();
        brandView.setText(car.getBrand() + " " + car.getSeries() + car.getSalesName());
        if (mileage == null || mileage.equals("0") || mileage.equals("")) {
            mileageView.setText(post.getRegisteredYear() + "年上牌 里程未知");
        } else {
            mileageView.setText(post.getRegisteredYear() + "年上牌 " + mileage + "万公里");
        }
        // getArea must return an area, and only its city is shown.
        areaView.setText(post.getArea().getCity());
        // The same view count fills both count views.
        viewCountView.setText(post.getViewCount());
        secondaryViewCountView.setText(post.getViewCount());

        // Kept for the dialog and the push-row clicks. Wherever these URLs are checked, an empty
        // string counts the same as null.
        ganjiUrl = post.getGanjiUrl();
        wubaUrl = post.getWubaUrl();
        ershouUrl = post.getErshouchezhijiaUrl();

        Logger.logInfo("mGanJiUrl:" + ganjiUrl + "-mWuBaUrl:" + wubaUrl + "-m2ShouCheUrl:" + ershouUrl);
        Logger.logInfo("total_price::" + price);

        // The post gets the qiang icon when it has no price at all, meaning negotiable with no
        // pfPrice. Otherwise it gets tui when at least one push URL is non-empty and wei when none
        // are. For example, price "0" with an empty pfPrice gives qiang even if URLs exist.
        if ("价格面议".equals(price) && TextUtils.isEmpty(pfPrice)) {
            statusIcon.setBackgroundResource(R.drawable.qiang);
        } else {
            if ((ganjiUrl != null && !"".equals(ganjiUrl)) || (wubaUrl != null && !"".equals(wubaUrl)) || (ershouUrl != null && !"".equals(ershouUrl))) {
                statusIcon.setBackgroundResource(R.drawable.tui);
            } else {
                statusIcon.setBackgroundResource(R.drawable.wei);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ll_push_ganji:
            intent = new Intent(context, CommonWebViewActivity.class);
            // The Intent carries no extras. The title and URL are handed over through the
            // ObjectCache singleton under the IntentExtras keys, and they are put before
            // startActivity.
            ObjectCache.getInstance().put(IntentExtras.extraTitleName, "推送详情");
            ObjectCache.getInstance().put(IntentExtras.extraUrl, wubaUrl);
            context.startActivity(intent);
            // All three push rows log the same analytics event and label, so which row was opened
            // is not recorded.
            AnalyticsHelper.onEventWithType(TelvolinApplication.getInstance(), "cheYuanGuanLiAction", "同步查看");
            break;
        case R.id.ll_push_wuba:
            intent = new Intent(context, CommonWebViewActivity.class);
            ObjectCache.getInstance().put(IntentExtras.extraTitleName, "推送详情");
            ObjectCache.getInstance().put(IntentExtras.extraUrl, ganjiUrl);
            context.startActivity(intent);
            AnalyticsHelper.onEventWithType(TelvolinApplication.getInstance(), "cheYuanGuanLiAction", "同步查看");
            break;
        case R.id.ll_push_2shouche:
            intent = new Intent(context, CommonWebViewActivity.class);
            ObjectCache.getInstance().put(IntentExtras.extraTitleName, "推送详情");
            ObjectCache.getInstance().put(IntentExtras.extraUrl, ershouUrl);
            context.startActivity(intent);
            AnalyticsHelper.onEventWithType(TelvolinApplication.getInstance(), "cheYuanGuanLiAction", "同步查看");
            break;
        // Uses the same no-price test as the qiang status icon, so a qiang row shows a toast and
        // never opens the dialog.
        case R.id.rl_push_button:
            Logger.logInfo("btn_push_carsource");
            // Posts with a negotiable price and no wholesale price cannot be pushed
            if ("价格面议".equals(price) && TextUtils.isEmpty(pfPrice)) {
                ToastUtil.showLong("不能同步至58等其他平台");
            } else {
                showPushStatusDialog();
            }
            break;
        // rl_post_detail posts the post-menu event with this row. Car details come from the
        // default case, which a tap on the row itself reaches.
        case R.id.rl_post_detail:
            BusHolder.mainBus.post(ShowOnSalePostMenuEvent.of(this, post));
            break;
        default:
            Logger.logInfo("default click");
            BusHolder.mainBus.post(OpenCarDetailsEvent.of(post));
            break;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        thumbView = (ImageView) findViewById(R.id.iv_post_thumbnail);
        brandView = (TextView) findViewById(R.id.tv_car_brand);
        mileageView = (TextView) findViewById(R.id.tv_info_mileage);
        priceView = (TextView) findViewById(R.id.tv_car_price);
        pfPriceTagView = (TextView) findViewById(R.id.tv_price_tag);
        areaView = (TextView) findViewById(R.id.tv_car_city);
        viewCountView = (TextView) findViewById(R.id.tv_view_count);
        secondaryViewCountView = (TextView) findViewById(R.id.tv_info_views);
        statusIcon = (ImageView) findViewById(R.id.iv_status);
        pfPriceIcon = (ImageView) findViewById(R.id.iv_private_pf_icon);
        detailButton = (RelativeLayout) findViewById(R.id.rl_post_detail);
        detailButton.setOnClickListener(this);
        pushButton = (RelativeLayout) findViewById(R.id.rl_push_button);
        pushButton.setOnClickListener(this);
        // Taps on the row itself, outside the two buttons, fall to the default case of onClick.
        setOnClickListener(this);
    }
}
