/*
 * Adapter that shows BBS posts in an expandable list under titled groups. groupTitles supplies one
 * header per group, and childItems holds that group's posts at the same index. Child rows are
 * recycled, with a BBSItemViewHolder kept in each row's tag. Group headers are inflated anew on
 * every call and show the title followed by a count in parentheses. That count is pushed in
 * through setCount rather than taken from the child lists, so callers must call setCount to keep
 * headers accurate.
 */
package com.telvolin.bbs.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvolin.AppUtils;
import com.telvolin.R;
import com.telvolin.bbs.model.BBS;
import com.telvolin.common.ImageManager;
import com.telvolin.common.TimeFormatter;

import java.text.ParseException;
import java.util.List;

public class BBSGroupExpandableAdapter extends BaseExpandableListAdapter {

    Activity activity;
    LayoutInflater inflater;
    List<String> groupTitles;
    /**
     * Indexed in parallel with groupTitles; getChildrenCount and getChild assume a list exists at
     * every group position.
     */
    List<List<BBS>> childItems;

    /**
     * Header counts, set by setCount and shown by getGroupView; both start at 0 until set.
     */
    private int firstGroupCount = 0;
    private int secondGroupCount = 0;


    /**
     * Both lists are stored as references, not copies, so the caller's later changes to them are
     * what the adapter reads.
     */
    public BBSGroupExpandableAdapter(Activity activity, List<String> groupTitles,
                                     List<List<BBS>> childItems) {
        this.activity = activity;
        inflater = (LayoutInflater) this.activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.groupTitles = groupTitles;
        this.childItems = childItems;
    }

    /**
     * Only index 0 is distinguished: any other index writes secondGroupCount, so with three
     * groups, groups 1 and 2 share one count.
     */
    public void setCount(int count, int index){
        if(index == 0){
            firstGroupCount = count;
        }else{
            secondGroupCount = count;
        }
    }


    public Object getChild(int groupPosition, int childPosition) {
        return childItems.get(groupPosition).get(childPosition);
    }

    /**
     * The id is just the child position, so ids repeat across groups; hasStableIds reports false
     * accordingly.
     */
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        BBS item = childItems.get(groupPosition).get(childPosition);
        BBSItemViewHolder holder;
        // The layout is inflated and its child views looked up only when no recycled row is
        // offered; otherwise the holder cached in the tag is reused.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.bbs_summary_item, null);
            holder = new BBSItemViewHolder(this);
            holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
            holder.nameText = (TextView) convertView.findViewById(R.id.user_name);
            holder.cityText = (TextView) convertView.findViewById(R.id.user_city);
            holder.timeText = (TextView) convertView.findViewById(R.id.bbs_time);
            holder.contentText = (TextView) convertView.findViewById(R.id.content);
            holder.countText = (TextView) convertView.findViewById(R.id.content_count);
            holder.thumb = (TextView) convertView.findViewById(R.id.user_thumb);
            convertView.setTag(holder);
        } else {
            holder = (BBSItemViewHolder) convertView.getTag();
        }

        if (item != null) {
            ImageManager.showImage(holder.avatar, item.getUser().getAvatarUrl());
            holder.nameText.setText(item.getUser().getRealName());
            holder.cityText.setText(item.getArea().getCity());
            // The stored last-modified string is parsed into epoch milliseconds before
            // TimeFormatter formats it for display.
            try {
                // If the last-modified time fails to parse with AppUtils.DATE_FORMAT, the time
                // text is cleared.
                String timeText = TimeFormatter.formatTimestamp(AppUtils.DATE_FORMAT.parse(item.getLastModifiedTime()).getTime());
                holder.timeText.setText(timeText);
            } catch (ParseException e) {
                holder.timeText.setText("");
                e.printStackTrace();
            }
            holder.contentText.setText(item.getContent());
            // The count text fills the format resource with the view count first and the reply
            // count second.
            holder.countText.setText(AppUtils.getHtmlString(activity, R.string.telvolin_bbs_count_format, item.getViewCount(), item.getReplyCount()));
        }


        return convertView;
    }

    public int getChildrenCount(int groupPosition) {
        return childItems.get(groupPosition).size();
    }

    public Object getGroup(int groupPosition) {
        return groupTitles.get(groupPosition);
    }

    public int getGroupCount() {
        return groupTitles.size();
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        String string = groupTitles.get(groupPosition);
        // convertView is ignored, so each header is a freshly inflated view.
        View view = inflater.inflate(R.layout.annual_strip_view_group_line, null);
        TextView text = (TextView) view
                .findViewById(R.id.group_line_title);
        ImageView iv = (ImageView) view.findViewById(R.id.group_line_indicator);
        // The arrow reflects expansion state: pointing down when expanded, right when collapsed.
        if (isExpanded) {
            iv.setBackgroundResource(R.drawable.down_arrow_blue);
        } else {
            iv.setBackgroundResource(R.drawable.right_arrow_blue);
        }

        // With title "Hot" and firstGroupCount 5, the header reads "Hot(5)"; this number can
        // differ from the group's actual child count.
        if(groupPosition == 0){
            text.setText(string + "(" + firstGroupCount + ")");
        }else{
            text.setText(string + "(" + secondGroupCount + ")");
        }

        return view;
    }

    public boolean hasStableIds() {
        return false;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
