/*
 * Row view for a post in the user's favourites. onFinishInflate caches the children and wires one
 * listener to both the row and its expand container. bind fills the views from a Post and keeps it
 * for the click path. Tapping the expand container requests a favourite-post menu for this row.
 * Tapping elsewhere opens the car details only while the post's status is "ONSALE", and otherwise
 * shows a toast. bind must follow inflation.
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
import com.telvolin.common.CommonUtils;
import com.telvolin.common.ImageManager;
import com.telvolin.main.args.ShowFavoritePostMenuEvent;
import com.telvolin.main.args.OpenCarDetailsEvent;
import com.telvolin.main.model.Car;
import com.telvolin.main.model.Post;

public class UserCollectListItemView extends LinearLayout implements View.OnClickListener {
    private ImageView thumbnail;
    private TextView titleText;
    private TextView viewCountText;
    private TextView collectCountText;
    private TextView priceText;
    private TextView locationText;
    private Post post;
    private TextView yearMileageText;
    private TextView negotiableText;
    private ImageView negotiableIcon;

    public UserCollectListItemView(Context context) {
        this(context, null);
    }

    public UserCollectListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(Post post) {
        this.post = post;
        // Only the first thumbnail URL is read, so at least one is required.
        ImageManager.showThumbnail(thumbnail, post.getImageThumbUrls().get(0));
        Car car = post.getCar();
        titleText.setText(car.getBrand() + " " + car.getSeries() + car.getSalesName());
        yearMileageText.setText(post.getRegisteredYear() + "年上牌 " + post.getMileage() + "万公里");
        priceText.setText(post.getPrice());
        locationText.setText(post.getArea().getCity());
        viewCountText.setText(post.getViewCount());
        collectCountText.setText(post.getViewCount());
        String pfPrice = post.getPfPrice();
        // Uses the same price rule as the cars row, and both branches set priceText again, so this
        // decides what is shown. A non-empty pfPrice appears with both markers. A price of null,
        // "" or "0" becomes the negotiable label with both markers hidden. Any other price, e.g.
        // "8.5", appears with the text marker only.
        if (!TextUtils.isEmpty(post.getPfPrice())) {
            priceText.setText("" + pfPrice);
            negotiableText.setVisibility(View.VISIBLE);
            negotiableIcon.setVisibility(View.VISIBLE);

        }
        else {
            String price = post.getPrice();
            // a missing or zero price is shown as "price negotiable"
            if (price == null || price.equals("0") || price.equals("")) {
                price = "价格面议";
                negotiableText.setVisibility(View.GONE);
            }
            else {
                negotiableText.setVisibility(View.VISIBLE);
            }
            negotiableIcon.setVisibility(View.GONE);
            priceText.setText(price);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The expand container has its own click registration, so its taps arrive here with
            // its id rather than falling into the row case below.
            case R.id.expand_container:
                BusHolder.mainBus.post(ShowFavoritePostMenuEvent.of(this, post));
                break;
            default:
                // Any other id, in practice the row itself, lands here. TextUtils.equals accepts
                // null, so a post with no status counts as not on sale and gets the toast.
                if (TextUtils.equals(post.getStatus(), "ONSALE")) {
                    BusHolder.mainBus.post(OpenCarDetailsEvent.of(post));
                }
                else {
                    CommonUtils.showToast(getContext(), "该车源已下架或删除");
                }
                break;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        thumbnail = (ImageView) findViewById(R.id.thumbnail);
        titleText = (TextView) findViewById(R.id.post_title);
        yearMileageText = (TextView) findViewById(R.id.car_intro);
        priceText = (TextView) findViewById(R.id.price_text);
        locationText = (TextView) findViewById(R.id.city);
        viewCountText = (TextView) findViewById(R.id.view_count);
        collectCountText = (TextView) findViewById(R.id.collect_count);
        negotiableIcon = (ImageView) findViewById(R.id.negotiable_icon);
        negotiableText = (TextView) findViewById(R.id.negotiable_text);
        // The container and the row share this listener, and onClick tells them apart by view id.
        findViewById(R.id.expand_container).setOnClickListener(this);
        this.setOnClickListener(this);
    }
}
