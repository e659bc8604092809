/*
 * Row view for a car post in a user's list. onFinishInflate caches the child views and makes the
 * whole row clickable. bind copies one Post into those views, and a tap posts an event on the main
 * bus to open that post's details. bind writes to the cached views, so it must not be called
 * before inflation finishes.
 */
package com.telvolin.main.view.users;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvolin.BusHolder;
import com.telvolin.R;
import com.telvolin.common.ImageManager;
import com.telvolin.main.args.OpenCarDetailsEvent;
import com.telvolin.main.model.Car;
import com.telvolin.main.model.Post;

public class UserCarsListItemView extends RelativeLayout implements View.OnClickListener {
    private ImageView thumbnail;
    private TextView titleText;
    private TextView locationText;
    private TextView priceText;
    private Post post;
    private TextView yearMileageText;
    private TextView negotiableText;
    private ImageView negotiableIcon;

    public UserCarsListItemView(Context context) {
        this(context, null);
    }

    public UserCarsListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(Post post) {
        this.post = post;
        // Only the first thumbnail URL is read, so the post must carry at least one.
        ImageManager.showThumbnail(thumbnail, post.getImageThumbUrls().get(0));
        Car car = post.getCar();
        // The title is brand, a space, then series and sales name joined with no separator between
        // them.
        titleText.setText(car.getBrand() + " " + car.getSeries() + car.getSalesName());
        locationText.setText(post.getArea().getCity() + " " + post.getCreatedTime());
        // Registration year and mileage are each followed by a fixed literal unit suffix.
        yearMileageText.setText(post.getRegisteredYear() + "年上牌 " + post.getMileage() + "万公里");

        String pfPrice = post.getPfPrice();
        // A non-empty pfPrice takes precedence and is shown with both negotiable markers visible,
        // e.g. pfPrice "12" shows "12". Otherwise the regular price decides.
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
                // In that case the negotiable text marker is hidden as well as the icon. Any other
                // price, e.g. "8.5", is shown with the text marker only.
                negotiableText.setVisibility(View.GONE);
            }
            else {
                negotiableText.setVisibility(View.VISIBLE);
            }
            // Within bind the icon is shown only in the pfPrice branch.
            negotiableIcon.setVisibility(View.GONE);
            priceText.setText("" + price);
        }
    }

    @Override
    public void onClick(View view) {
        // Sends the post from the most recent bind; a tap before any bind builds the event from
        // null.
        BusHolder.mainBus.post(OpenCarDetailsEvent.of(post));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        thumbnail = (ImageView) findViewById(R.id.thumbnail);
        titleText = (TextView) findViewById(R.id.post_title);
        yearMileageText = (TextView) findViewById(R.id.car_intro);
        locationText = (TextView) findViewById(R.id.location);
        priceText = (TextView) findViewById(R.id.price_text);
        negotiableIcon = (ImageView) findViewById(R.id.negotiable_icon);
        negotiableText = (TextView) findViewById(R.id.negotiable_text);
        this.setOnClickListener(this);
    }
}
