/*
 * Sectioned list adapter for region choices, with exactly two groups in a fixed order: the "热门城市"
 * list and then the "按省选择" list. setCities copies the map, rebuilds the two group keys, sorts both
 * lists with RegionComparator and refreshes the list. Child rows look up their region through the
 * group key and are marked as selected when the region's code equals selectedId. The selected id
 * is set and read from outside, and setting it does not refresh the list by itself.
 */
package com.telvolin.post;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvolin.R;
import com.telvolin.common.SectionedAdapter;
import com.telvolin.main.model.region.RegionComparator;
import com.telvolin.main.model.region.RegionInfo;
import com.telvolin.post.view.ProvinceListItemHeaderView;
import com.telvolin.post.view.ProvinceListItemView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ProvinceListAdapter extends SectionedAdapter {
    private RegionComparator comparator = new RegionComparator();
    private Map<String, List<RegionInfo>> citiesByProvince = new HashMap<String, List<RegionInfo>>();
    /**
     * Group order; the group position indexes into this list to get the key used in
     * citiesByProvince.
     */
    private List<String> groupKeys = new ArrayList<String>();
    private LayoutInflater inflater;
    private String selectedId;
    final LocationSelectorActivity activity;

    public ProvinceListAdapter(LocationSelectorActivity activity, Context context) {
        this.activity = activity;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the child position itself, not the RegionInfo at that position.
        return childPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, View convertView, ViewGroup parent) {
        ProvinceListItemView view;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_social_powerlist_single_choice_item, null);
        }
        view = (ProvinceListItemView) convertView;

        RegionInfo regionInfo = citiesByProvince.get(groupKeys.get(groupPosition)).get(childPosition);
        // A row is checked when its code matches selectedId, so a null selectedId checks no row.
        view.bind(regionInfo, TextUtils.equals(regionInfo.getCode(), selectedId));

        return convertView;
    }

    @Override
    public int getChildCountOf(int groupPosition) {
        return citiesByProvince.get(groupKeys.get(groupPosition)).size();
    }

    @Override
    public int getGroupCount() {
        return groupKeys.size();
    }

    @Override
    public View getGroupView(int position, View paramView, ViewGroup parent) {
        ProvinceListItemHeaderView headerView;
        if (paramView == null) {
            paramView = this.inflater.inflate(R.layout.view_social_publicprofile_hearder_offer_listview, null);
        }
        headerView = (ProvinceListItemHeaderView) paramView;
        headerView.setTitleText(groupKeys.get(position));

        return paramView;
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    public String getSelectedId() {
        return selectedId;
    }

    /**
     * Both fixed keys must be present in the map, because sorting a missing list throws
     * NullPointerException; any other keys are copied but never shown. putAll copies only
     * references, so the sorting below reorders the caller's own lists.
     */
    public void setCities(Map<String, List<RegionInfo>> cities) {
        citiesByProvince.clear();
        citiesByProvince.putAll(cities);

        groupKeys.clear();
        groupKeys.add("热门城市");

        List<RegionInfo> provinceInfo = citiesByProvince.get("热门城市");
        Collections.sort(provinceInfo, comparator);

        groupKeys.add("按省选择");
        List<RegionInfo> cityInfo = citiesByProvince.get("按省选择");
        Collections.sort(cityInfo, comparator);

        // Refreshes the list so it shows the new groups and their sorted order.
        notifyDataSetChanged();
    }
}
