/*
 * List row for a post under review. onFinishInflate looks up the child views and routes clicks on
 * both the menu button and the whole row to this view. setPost fills the thumbnail, price, car
 * title, mileage line, status and last-modified time from a Post. A tap on the menu button posts a
 * ShowAuthingPostMenuEvent with this row and its post, and any other tap posts an
 * OpenCarDetailsEvent. setPost needs the views found in onFinishInflate and a post with at least
 * one thumbnail URL.
 */
package com.telvolin.main.view.users;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvolin.BusHolder;
import com.telvolin.R;
import com.telvolin.common.ImageManager;
import com.telvolin.common.TimeFormatter;
import com.telvolin.main.args.ShowAuthingPostMenuEvent;
import com.telvolin.main.args.OpenCarDetailsEvent;
import com.telvolin.main.model.Car;
import com.telvolin.main.model.Post;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PostAuthingListItemView extends LinearLayout implements View.OnClickListener {
    private Post post;
    private ImageView thumbView;
    private TextView brandView;
    private TextView mileageView;
    private TextView timeView;
    private TextView statusView;
    private TextView priceView;
    private TextView priceTagView;
    private ImageView pfPriceIcon;

    /**
     * Static, so every row shares one instance. HH reads the hour on a 24-hour clock, so a time
     * must be written as year-month-day hour:minute:second to parse.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public PostAuthingListItemView(Context context) {
        this(context, null);
    }

    public PostAuthingListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPost(Post post) {
        this.post = post;
        // Only the first thumbnail URL is shown, and get(0) throws if the post has none.
        ImageManager.showThumbnail(thumbView, post.getImageThumbUrls().get(0));
        Car car = post.getCar();

        String pfPrice = post.getPfPrice();
        // 设置价格
        if (!TextUtils.isEmpty(post.getPfPrice())) {
            priceView.setText(pfPrice + "");
            priceTagView.setVisibility(View.VISIBLE);
            pfPriceIcon.setVisibility(View.VISIBLE);
        } else {
            String price = post.getPrice();
            // Null, empty and "0" all count as no price. For example, a price of "0" shows the
            // negotiable-price text with the tag hidden, while "12.8" is shown as is with the tag
            // visible.
            if (price == null || price.equals("0") || price.equals("")) {
                price = "价格面议";
                priceTagView.setVisibility(View.GONE);
            } else {
                priceTagView.setVisibility(View.VISIBLE);
            }
            pfPriceIcon.setVisibility(View.GONE);
            priceView.setText(price);
        }
        String mileage = post.getMileage();

        // Only the brand is set apart by a space; series and sales name are joined directly.
        brandView.setText(car.getBrand() + " " + car.getSeries() + car.getSalesName());
        // Uses the same empty rule as price. "0" gives the registered-year line with "mileage
        // unknown", and "3.5" is shown as 3.5 followed by the ten-thousand-kilometre unit.
        if (mileage == null || mileage.equals("0") || mileage.equals("")) {
            mileageView.setText(post.getRegisteredYear() + "年上牌 里程未知");
        } else {
            mileageView.setText(post.getRegisteredYear() + "年上牌 " + mileage + "万公里");
        }
        // Only the exact status AUTHENTICATING shows the in-review text. Every other value, null
        // included, shows review failed, because TextUtils.equals accepts null.
        if (TextUtils.equals("AUTHENTICATING", post.getStatus())) {
            statusView.setText("审核中");
        } else {
            statusView.setText("审核失败");
        }
        // If the time cannot be parsed, the time view is cleared.
        try {
            // The parsed date becomes epoch milliseconds in the device's default time zone, and
            // TimeFormatter turns that into the shown text.
            Date date = DATE_FORMAT.parse(post.getLastModifiedTime());
            String timestamp = TimeFormatter.formatTimestamp(date.getTime());
            timeView.setText(timestamp);
        } catch (ParseException e) {
            e.printStackTrace();
            timeView.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        // The menu button and the row share this listener, so the view id tells which of the two
        // was tapped.
        if (v.getId() == R.id.btn_post_menu_open) {
            BusHolder.mainBus.post(ShowAuthingPostMenuEvent.of(this, post));
        } else {
            BusHolder.mainBus.post(OpenCarDetailsEvent.of(post));
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        thumbView = (ImageView) findViewById(R.id.iv_post_thumbnail);
        brandView = (TextView) findViewById(R.id.tv_car_brand);
        mileageView = (TextView) findViewById(R.id.tv_info_mileage);
        priceView = (TextView) findViewById(R.id.tv_car_price);
        priceTagView = (TextView) findViewById(R.id.tv_price_tag);
        timeView = (TextView) findViewById(R.id.tv_last_modified_time);
        statusView = (TextView) findViewById(R.id.tv_post_status);
        pfPriceIcon = (ImageView) findViewById(R.id.iv_private_pf_icon);

        findViewById(R.id.btn_post_menu_open).setOnClickListener(this);
        setOnClickListener(this);
    }
}
