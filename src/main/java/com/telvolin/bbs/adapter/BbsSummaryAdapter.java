/*
 * Shows a list of topics as one-row summaries with avatar, name, city, time, text, and view and
 * reply counts. setData copies the items in. getView inflates one layout, caches its views in a
 * BbsSummaryHolder stored as the view's tag, and rebinds that holder for each position.
 */
package com.telvolin.bbs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvolin.AppUtils;
import com.telvolin.Logger;
import com.telvolin.R;
import com.telvolin.bbs.model.BBS;
import com.telvolin.common.ImageManager;
import com.telvolin.common.TimeFormatter;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class BbsSummaryAdapter extends BaseAdapter {

    private List<BBS> bbsList = new ArrayList<BBS>();

    private LayoutInflater inflater;
    private Context context;

    /**
     * Copies the items into the adapter's own list and asks the ListView to redraw.
     */
    public void setData(List<BBS> list) {
        bbsList.clear();
        bbsList.addAll(list);
        this.notifyDataSetChanged();
    }

    public BbsSummaryAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return bbsList.size();
    }

    @Override
    public Object getItem(int position) {
        return bbsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Logs every position that is bound.
        Logger.logInfo("position:" + position);
        BbsSummaryHolder holder = null;
        final BBS bbs = bbsList.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.contact_message_item, null);
            holder = new BbsSummaryHolder(this);
            holder.avatar = (ImageView) convertView
                    .findViewById(R.id.contactAvatar);
            holder.thumb = (ImageView) convertView.findViewById(R.id.contactAttach);
            holder.nameText = (TextView) convertView
                    .findViewById(R.id.contactName);
            holder.cityText = (TextView) convertView.findViewById(R.id.contactCity);
            holder.timeText = (TextView) convertView
                    .findViewById(R.id.contactTime);
            holder.contentText = (TextView) convertView
                    .findViewById(R.id.contactContent);
            holder.statsText = (TextView) convertView.findViewById(R.id.contactStats);
            holder.typeLabel = (TextView) convertView
                    .findViewById(R.id.contactTypeLabel);
            convertView.setTag(holder);
        } else {
            holder = (BbsSummaryHolder) convertView.getTag();
        }

        ImageManager.showImage(holder.avatar, bbs.getUser().getAvatarUrl());
        // The attachment icon only marks that the topic has images; no thumbnail is loaded into
        // it.
        if (bbs.getThumbPicUrls() != null
                && bbs.getThumbPicUrls().size() != 0) {
            holder.thumb.setVisibility(View.VISIBLE);
        } else {
            holder.thumb.setVisibility(View.GONE);
        }
        holder.nameText.setText(bbs.getUser().getRealName());
        holder.cityText.setText(bbs.getArea().getCity());
        // The created time is shown first and is replaced below by the formatted last-modified
        // time. If parsing fails, the raw created-time string stays.
        holder.timeText.setText(bbs.getCreatedTime());
        holder.contentText.setText(bbs.getContent());
        try {
            String time = TimeFormatter.formatTimestamp(AppUtils.DATE_FORMAT
                    .parse(bbs.getLastModifiedTime()).getTime());
            holder.timeText.setText(time);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        // The stats use the same topic_stats resource as the list header, filled with view and
        // reply counts.
        holder.statsText.setText(AppUtils.getHtmlString(context,
                R.string.topic_stats, bbs.getViewCount(), bbs.getReplyCount()));
        return convertView;
    }
}
