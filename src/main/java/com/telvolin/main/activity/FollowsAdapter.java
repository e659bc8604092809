/*
 * List adapter for the user's saved car-source subscriptions. It keeps its own copy of the rules,
 * which setRules replaces wholesale. Each rule is drawn as one line of brand, series, price range
 * and city, with placeholder text for any blank field, and each row's info button posts a cancel
 * request for that row's rule.
 */
package com.telvolin.main.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvolin.R;
import com.telvolin.main.CityRepository;
import com.telvolin.main.model.CarSourceQuery;

import java.util.ArrayList;
import java.util.List;

class FollowsAdapter extends BaseAdapter {
    final FollowsSettingsActivity activity;
    /**
     * The adapter's own list, filled by copying in setRules, so later changes to the activity's
     * list only show after another setRules call.
     */
    List<CarSourceQuery> rules = new ArrayList<CarSourceQuery>();

    private Context context;

    public FollowsAdapter(FollowsSettingsActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    /**
     * Clears before copying, so old and new rules never mix. The argument must not be this same
     * list, since clearing it first would leave nothing to copy.
     */
    public void setRules(List<CarSourceQuery> rules) {
        this.rules.clear();
        this.rules.addAll(rules);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rules.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled row is reused when the list view supplies one; a new row is inflated only
        // when it does not.
        if (convertView == null) {
            convertView = View.inflate(context,
                    R.layout.follows_item_layout, null);
        }

        CarSourceQuery rule = rules.get(position);
        TextView contentView = (TextView) convertView.findViewById(R.id.contentText);

        String brand = rule.getBrand();
        // The literal string "null" is handled the same way as an empty value, here and for
        // series, city id and both prices.
        if (TextUtils.isEmpty(brand) || TextUtils.equals("null", brand))
            brand = "品牌不限";
        String series = rule.getSeries();
        if (TextUtils.isEmpty(series) || TextUtils.equals("null", series))
            series = "车系不限";
        String cityId = rule.getCityId();
        String city = null;
        if (TextUtils.isEmpty(cityId) || TextUtils.equals("null", cityId)) {
            city = "地区不限";
        } else {
            // A set city id is turned into a display name through CityRepository.
            city = CityRepository.getCity(cityId).getName();
        }
        String minPrice = rule.getMinPrice();
        String maxPrice = rule.getMaxPrice();
        if (TextUtils.equals("null", minPrice))
            minPrice = "";
        if (TextUtils.equals("null", maxPrice))
            maxPrice = "";

        String price = "";

        // Price cases: min blank and max 20 gives 20 with the below suffix; min 10 and max blank
        // gives 10 with the above suffix; both blank gives the no-limit text; 10 and 20 gives both
        // joined by a dash.
        if (TextUtils.isEmpty(minPrice) && !TextUtils.isEmpty(maxPrice)) {
            price = maxPrice + "万以下";
        } else if (!TextUtils.isEmpty(minPrice) && TextUtils.isEmpty(maxPrice)) {
            price = minPrice + "万以上";
        } else if (TextUtils.isEmpty(minPrice) && TextUtils.isEmpty(maxPrice)) {
            price = "价格不限";
        } else {
            price = minPrice + "万以上-" + maxPrice + "万以下";
        }

        String content = brand + " " + series + " " + price + " " + city;
        contentView.setText(content);

        // A new listener is set on every bind, so a recycled row always carries the position it is
        // now showing.
        convertView.findViewById(R.id.infoBtn).setOnClickListener(new FollowItemClickListener(this, position));

        return convertView;
    }
}
