/*
 * List row for an offline post, with no status view. onFinishInflate finds the child views and
 * routes clicks on the menu button and on the row itself to this view. setPost fills the
 * thumbnail, price, car title, mileage line and last-modified time from a Post. onClick turns a
 * menu-button tap into a ShowOfflinePostMenuEvent with this row and its post, and any other tap
 * into an OpenCarDetailsEvent. setPost needs inflation to have run and a post with a non-empty
 * thumbnail list.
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
import com.telvolin.main.args.ShowOfflinePostMenuEvent;
import com.telvolin.main.args.OpenCarDetailsEvent;
import com.telvolin.main.model.Car;
import com.telvolin.main.model.Post;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PostOfflineListItemView extends LinearLayout implements View.OnClickListener {
    private Post post;
    private ImageView thumbView;
    private ImageView pfPriceIcon;
    private TextView brandView;
    private TextView mileageView;
    private TextView timeView;
    private TextView priceView;
    private TextView priceTagView;

    /**
     * Shared by every row, because it is static. The pattern needs a year-month-day date followed
     * by a 24-hour time.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public PostOfflineListItemView(Context context) {
        this(context, null);
    }

    public PostOfflineListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPost(Post post) {
        this.post = post;
        // Throws if getImageThumbUrls is empty, since only index 0 is read.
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
            // For example, "0", "" or null show the negotiable-price text with the tag hidden,
            // while "12.8" is shown as is with the tag visible.
            if (price == null || price.equals("0") || price.equals("")) {
                price = "价格面议";
                priceTagView.setVisibility(View.GONE);
            } else {
                priceTagView.setVisibility(View.VISIBLE);
            }
            priceView.setText(price);
            pfPriceIcon.setVisibility(View.GONE);
        }

        String mileage = post.getMileage();

        // Brand and series are separated by a space; series and sales name run together.
        brandView.setText(car.getBrand() + " " + car.getSeries() + car.getSalesName());
        // "0", empty and null mileage give the "mileage unknown" wording after the registered
        // year. Any other value is followed by the ten-thousand-kilometre unit.
        if (mileage == null || mileage.equals("0") || mileage.equals("")) {
            mileageView.setText(post.getRegisteredYear() + "年上牌 里程未知");
        } else {
            mileageView.setText(post.getRegisteredYear() + "年上牌 " + mileage + "万公里");
        }
        // On a parse failure the time view is cleared.
        try {
            // Parsing uses the device's default time zone, and the resulting epoch milliseconds go
            // to TimeFormatter.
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
        // Both the menu button and the row use this listener, so the id picks the event.
        if (v.getId() == R.id.btn_post_menu_open) {
            BusHolder.mainBus.post(ShowOfflinePostMenuEvent.of(this, post));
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
        pfPriceIcon = (ImageView) findViewById(R.id.iv_private_pf_icon);

        findViewById(R.id.btn_post_menu_open).setOnClickListener(this);
        setOnClickListener(this);
    }
}
