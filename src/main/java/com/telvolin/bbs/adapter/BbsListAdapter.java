/*
 * Binds a topic and its replies into a list. Item 0 is drawn as a topic header with up to nine
 * image thumbnails and action buttons. Every later item is drawn as a left or right chat-style
 * reply, depending on whether its author's phone matches the stored phone number. getView picks
 * the layout through getItemViewType and reuses rows through holder objects kept in each view's
 * tag. While binding the header, it copies the topic's user, id, phone, text and image lists into
 * adapter fields. onClick and the helper listeners in this package read those fields, so header
 * clicks act on the topic most recently bound at position 0.
 */
package com.telvolin.bbs.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvolin.AppUtils;
import com.telvolin.BusHolder;
import com.telvolin.PrefStore;
import com.telvolin.R;
import com.telvolin.bbs.model.BBS;
import com.telvolin.chat.chatui.activity.ChatActivity;
import com.telvolin.chat.chatui.db.UserDatabase;
import com.telvolin.common.ImageManager;
import com.telvolin.common.TimeFormatter;
import com.telvolin.main.args.ViewImagesEvent;
import com.telvolin.main.args.OpenUserHomeEvent;
import com.telvolin.main.model.User;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class BbsListAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * The adapter owns a copy of the displayed items. Position 0 is always rendered as the topic
     * header and the rest as replies, so the order passed to setData matters.
     */
    private List<BBS> bbsList = new ArrayList<BBS>();

    /**
     * Must equal the number of distinct values getItemViewType can return (0, 1 and 2 below),
     * because ListView keeps one recycling pool per view type.
     */
    final int typeCount = 3;
    final int typeHeader = 0;
    final int typeOther = 1;
    final int typeSelf = 2;
    LayoutInflater inflater;
    Activity activity;
    /**
     * user, type, bbsId, telephone, content and the two URL lists are filled only by the header
     * branch of getView. The click handlers read them, so a header must be bound before any header
     * click is handled.
     */
    User user;
    String type;

    /**
     * Replaces the contents rather than the list reference, so the caller's list is copied element
     * by element and later edits to it are not seen until setData runs again. notifyDataSetChanged
     * then makes the ListView rebuild its rows.
     */
    public void setData(List<BBS> list) {
        bbsList.clear();
        bbsList.addAll(list);
        this.notifyDataSetChanged();
    }

    /**
     * These start empty and are replaced with the topic's own lists while the header binds. The
     * thumbnail grid and the thumbN click handlers both index into them.
     */
    ArrayList<String> thumbPicUrls = new ArrayList<String>();
    ArrayList<String> realPicUrls = new ArrayList<String>();
    String telephone;
    /**
     * Topic text kept for the chat message built in onClick, which may shorten it in place.
     */
    String content;
    String bbsId;

    /**
     * The inflater comes from the activity. The activity is also used to start the chat and dial
     * screens and to build the delete dialog.
     */
    public BbsListAdapter(Activity activity) {
        this.activity = activity;
        inflater = (LayoutInflater) this.activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // Ids are just positions, so they do not follow an item when setData reorders the list.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return typeCount;
    }

    @Override
    public int getItemViewType(int position) {
        // The first item is always the header, whoever wrote it.
        if (position == 0) {
            return typeHeader;
        }

        // Replies written from the stored phone number are drawn on the right. equals is called on
        // the reply author's phone, so that value must not be null.
        if (bbsList.get(position).getUser().getTelephone()
                .equals(PrefStore.getPhoneNumber())) {
            return typeSelf;
        }

        return typeOther;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final BBS bbs = bbsList.get(position);
        TopicHeaderHolder headerHolder = null;
        OtherMessageHolder otherMessageHolder = null;
        SelfMessageHolder selfMessageHolder = null;
        int type = getItemViewType(position);
        // Only fresh views are inflated and wired. A recycled convertView already carries, in its
        // tag, the holder created for its type.
        if (convertView == null) {
            switch (type) {
            case typeHeader:
                // Inflating with a null parent means the layout parameters declared on the item
                // layout's root are ignored.
                convertView = inflater.inflate(R.layout.bbs_list_item, null);
                headerHolder = new TopicHeaderHolder(this);
                headerHolder.avatar = (ImageView) convertView
                        .findViewById(R.id.avatar);
                headerHolder.row1 = (LinearLayout) convertView
                        .findViewById(R.id.row1);
                headerHolder.row2 = (LinearLayout) convertView
                        .findViewById(R.id.row2);
                headerHolder.row3 = (LinearLayout) convertView
                        .findViewById(R.id.row3);
                headerHolder.thumb1 = (ImageView) convertView
                        .findViewById(R.id.thumb1);
                headerHolder.thumb2 = (ImageView) convertView
                        .findViewById(R.id.thumb2);
                headerHolder.thumb3 = (ImageView) convertView
                        .findViewById(R.id.thumb3);
                headerHolder.thumb4 = (ImageView) convertView
                        .findViewById(R.id.thumb4);
                headerHolder.thumb5 = (ImageView) convertView
                        .findViewById(R.id.thumb5);
                headerHolder.thumb6 = (ImageView) convertView
                        .findViewById(R.id.thumb6);
                headerHolder.thumb7 = (ImageView) convertView
                        .findViewById(R.id.thumb7);
                headerHolder.thumb8 = (ImageView) convertView
                        .findViewById(R.id.thumb8);
                headerHolder.thumb9 = (ImageView) convertView
                        .findViewById(R.id.thumb9);
                headerHolder.typeLabel = (TextView) convertView
                        .findViewById(R.id.typeLabel);
                headerHolder.nameText = (TextView) convertView
                        .findViewById(R.id.name);
                headerHolder.cityText = (TextView) convertView
                        .findViewById(R.id.city);
                headerHolder.timeText = (TextView) convertView
                        .findViewById(R.id.time);
                headerHolder.contentText = (TextView) convertView
                        .findViewById(R.id.content);
                headerHolder.statsText = (TextView) convertView
                        .findViewById(R.id.stats);
                headerHolder.chatButton = (TextView) convertView
                        .findViewById(R.id.chat);
                headerHolder.callButton = (TextView) convertView
                        .findViewById(R.id.call);
                headerHolder.deleteButton = (TextView) convertView
                        .findViewById(R.id.delete);
                // Every clickable header view shares this adapter as its listener, and onClick
                // tells them apart by view id, so these ids must stay distinct in the header
                // layout.
                headerHolder.avatar.setOnClickListener(this);
                headerHolder.chatButton.setOnClickListener(this);
                headerHolder.callButton.setOnClickListener(this);
                headerHolder.deleteButton.setOnClickListener(this);
                headerHolder.thumb1.setOnClickListener(this);
                headerHolder.thumb2.setOnClickListener(this);
                headerHolder.thumb3.setOnClickListener(this);
                headerHolder.thumb4.setOnClickListener(this);
                headerHolder.thumb5.setOnClickListener(this);
                headerHolder.thumb6.setOnClickListener(this);
                headerHolder.thumb7.setOnClickListener(this);
                headerHolder.thumb8.setOnClickListener(this);
                headerHolder.thumb9.setOnClickListener(this);
                convertView.setTag(headerHolder);
                break;
            case typeOther:
                convertView = inflater.inflate(R.layout.left_bbs_item, null);
                otherMessageHolder = new OtherMessageHolder(this);
                otherMessageHolder.bubble = (RelativeLayout) convertView
                        .findViewById(R.id.leftBubble);
                otherMessageHolder.avatar = (ImageView) convertView
                        .findViewById(R.id.leftAvatar);
                otherMessageHolder.thumb = (ImageView) convertView
                        .findViewById(R.id.leftImage);
                otherMessageHolder.nameText = (TextView) convertView
                        .findViewById(R.id.leftName);
                otherMessageHolder.cityText = (TextView) convertView
                        .findViewById(R.id.leftCity);
                otherMessageHolder.timeText = (TextView) convertView
                        .findViewById(R.id.leftTime);
                otherMessageHolder.contentText = (TextView) convertView
                        .findViewById(R.id.leftMessage);
                convertView.setTag(otherMessageHolder);
                break;
            case typeSelf:
                convertView = inflater.inflate(R.layout.right_bbs_item, null);
                selfMessageHolder = new SelfMessageHolder(this);
                selfMessageHolder.bubble = (RelativeLayout) convertView
                        .findViewById(R.id.rightBubble);
                selfMessageHolder.avatar = (ImageView) convertView
                        .findViewById(R.id.rightAvatar);
                selfMessageHolder.thumb = (ImageView) convertView
                        .findViewById(R.id.rightImage);
                selfMessageHolder.nameText = (TextView) convertView
                        .findViewById(R.id.rightName);
                selfMessageHolder.cityText = (TextView) convertView
                        .findViewById(R.id.rightCity);
                selfMessageHolder.timeText = (TextView) convertView
                        .findViewById(R.id.rightTime);
                selfMessageHolder.contentText = (TextView) convertView
                        .findViewById(R.id.rightMessage);
                convertView.setTag(selfMessageHolder);
                break;
            }
        } else {
            // ListView only passes back a view produced for the same view type, so the tag cast
            // matches the type computed above.
            switch (type) {
            case typeHeader:
                headerHolder = (TopicHeaderHolder) convertView.getTag();
                break;
            case typeOther:
                otherMessageHolder = (OtherMessageHolder) convertView.getTag();
                break;
            case typeSelf:
                selfMessageHolder = (SelfMessageHolder) convertView.getTag();
                break;
            }
        }

        switch (type) {
        case typeHeader:
            ImageManager.showImage(headerHolder.avatar, bbs.getUser()
                    .getAvatarUrl());
            // The header is the only place these shared fields are set. Later clicks on avatar,
            // chat, call, delete or a thumbnail use them.
            user = bbs.getUser();
            this.type = bbs.getType();
            bbsId = bbs.getId();
            // Types other than BUY, SELL and COMMUNICATE leave the label text as the layout or a
            // previous binding left it.
            if ("BUY".equals(this.type)) {
                headerHolder.typeLabel.setText(R.string.buy_label);
            } else if ("SELL".equals(this.type)) {
                headerHolder.typeLabel.setText(R.string.sale_label);
            } else if ("COMMUNICATE".equals(this.type)) {
                headerHolder.typeLabel.setText(R.string.qa_label);
            }

            thumbPicUrls = bbs.getThumbPicUrls();
            realPicUrls = bbs.getRealPicUrls();

            // The thumbnail count decides how many grid rows show. For example, 5 URLs fall in the
            // 4 to 6 range, so bindThumbs4To6 fills row one and shows thumb4 and thumb5 in row
            // two.
            if (thumbPicUrls != null && (thumbPicUrls.size() != 0)) {
                if (thumbPicUrls.size() <= 3) {
                    bindThumbs1To3(headerHolder);
                } else if (3 < thumbPicUrls.size()
                        && thumbPicUrls.size() <= 6) {
                    bindThumbs4To6(headerHolder);
                } else if (6 < thumbPicUrls.size()
                        && thumbPicUrls.size() <= 9) {
                    bindThumbs7To9(headerHolder);
                }
            } else {
                // A null or empty list hides all three rows, so a recycled header shows no old
                // images.
                headerHolder.row1.setVisibility(View.GONE);
                headerHolder.row2.setVisibility(View.GONE);
                headerHolder.row3.setVisibility(View.GONE);
            }

            headerHolder.nameText.setText(user.getRealName());
            // Stored for the call button and for the comparison with the stored phone number
            // below.
            telephone = user.getTelephone();

            headerHolder.cityText.setText(bbs.getArea().getCity());
            // The timestamp is parsed with AppUtils.DATE_FORMAT and reformatted. On a parse
            // failure the time view keeps whatever text it already had.
            try {
                String time = TimeFormatter.formatTimestamp(AppUtils.DATE_FORMAT
                        .parse(bbs.getLastModifiedTime()).getTime());
                headerHolder.timeText.setText(time);
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
            content = bbs.getContent();
            headerHolder.contentText.setText(content);
            // Fills the topic_stats string resource with the view and reply counts as HTML.
            headerHolder.statsText.setText(AppUtils
                    .getHtmlString(activity, R.string.topic_stats, bbs
                            .getViewCount(), bbs.getReplyCount()));

            // On the user's own topic only delete is offered; on anyone else's topic chat and call
            // replace it. Both branches set all three buttons, so a recycled view never keeps the
            // other set.
            if (PrefStore.getPhoneNumber().equals(telephone)) {
                headerHolder.deleteButton.setVisibility(View.VISIBLE);
                headerHolder.chatButton.setVisibility(View.GONE);
                headerHolder.callButton.setVisibility(View.GONE);
            } else {
                headerHolder.deleteButton.setVisibility(View.GONE);
                headerHolder.chatButton.setVisibility(View.VISIBLE);
                headerHolder.callButton.setVisibility(View.VISIBLE);
            }
            break;
        case typeOther:
            ImageManager.showImage(otherMessageHolder.avatar, bbs.getUser()
                    .getAvatarUrl());
            if (bbs.getThumbPicUrls() != null
                    && bbs.getThumbPicUrls().size() != 0) {
                otherMessageHolder.thumb.setVisibility(View.VISIBLE);
            } else {
                otherMessageHolder.thumb.setVisibility(View.GONE);
            }

            // This local shadows the content field, so reply text never overwrites the topic text
            // used for the chat message.
            String content = bbs.getContent();
            // a reply prefixed with "__image_" carries an image path instead of text
            if (content.startsWith("__image_")) {
                List<String> realUrls = new ArrayList<String>();
                // Eight is the length of the __image_ prefix. For example, content __image_a/b.jpg
                // gives the path a/b.jpg. Its thumbnail is loaded from a/b.jpg.thumb, and that
                // path is the only entry passed to the viewer.
                String realPath = content.substring(8);
                realUrls.add(realPath);
                ImageManager.showThumbnail(otherMessageHolder.thumb,
                        realPath + ".thumb");
                otherMessageHolder.thumb.setVisibility(View.VISIBLE);
                // A new listener is set on each bind, so a recycled row's thumbnail opens this
                // reply's image.
                otherMessageHolder.thumb
                        .setOnClickListener(new LeftImageClickListener(this,
                                realUrls));

                // An image reply shows only the picture and hides the text bubble.
                otherMessageHolder.bubble.setVisibility(View.GONE);
            } else {
                otherMessageHolder.thumb.setVisibility(View.GONE);
                otherMessageHolder.bubble.setVisibility(View.VISIBLE);
                otherMessageHolder.contentText.setText(content);
            }

            otherMessageHolder.nameText.setText(bbs.getUser().getRealName());
            // Reply rows take the city from the author's area, while the header uses the topic's
            // own area.
            otherMessageHolder.cityText.setText(bbs.getUser().getArea()
                    .getCity());
            try {
                String time = TimeFormatter.formatTimestamp(AppUtils.DATE_FORMAT
                        .parse(bbs.getLastModifiedTime()).getTime());
                otherMessageHolder.timeText.setText(time);
            } catch (ParseException e1) {
                e1.printStackTrace();
                // Unlike the header, a parse failure here blanks the time, so a recycled row does
                // not show another reply's time.
                otherMessageHolder.timeText.setText("");
            }
            break;
        case typeSelf:
            ImageManager.showImage(selfMessageHolder.avatar, bbs.getUser()
                    .getAvatarUrl());
            if (bbs.getThumbPicUrls() != null
                    && bbs.getThumbPicUrls().size() != 0) {
                selfMessageHolder.thumb.setVisibility(View.VISIBLE);
            } else {
                selfMessageHolder.thumb.setVisibility(View.GONE);
            }

            String content2 = bbs.getContent();
            // Same image-prefix handling as the left branch, but with the right-side views and
            // listener.
            if (content2.startsWith("__image_")) {
                List<String> realUrls2 = new ArrayList<String>();
                String realPath = content2.substring(8);
                realUrls2.add(realPath);
                ImageManager.showThumbnail(selfMessageHolder.thumb,
                        realPath + ".thumb");
                selfMessageHolder.thumb.setVisibility(View.VISIBLE);
                selfMessageHolder.thumb
                        .setOnClickListener(new RightImageClickListener(this,
                                realUrls2));

                selfMessageHolder.bubble.setVisibility(View.GONE);
            } else {
                selfMessageHolder.thumb.setVisibility(View.GONE);
                selfMessageHolder.bubble.setVisibility(View.VISIBLE);
                selfMessageHolder.contentText.setText(content2);
            }

            selfMessageHolder.nameText
                    .setText(bbs.getUser().getRealName());
            selfMessageHolder.cityText.setText(bbs.getUser().getArea()
                    .getCity());
            try {
                String time = TimeFormatter.formatTimestamp(AppUtils.DATE_FORMAT
                        .parse(bbs.getLastModifiedTime()).getTime());
                selfMessageHolder.timeText.setText(time);
            } catch (ParseException e1) {
                e1.printStackTrace();
                selfMessageHolder.timeText.setText("");
            }
            break;
        }
        return convertView;
    }

    /**
     * Handles one to three URLs. It shows that many thumbnails in row one, hides the unused slots
     * of that row, and hides rows two and three.
     */
    private void bindThumbs1To3(TopicHeaderHolder headerHolder) {
        // row1
        if (thumbPicUrls.size() == 1) {
            headerHolder.thumb1.setVisibility(View.VISIBLE);
            headerHolder.thumb2.setVisibility(View.GONE);
            headerHolder.thumb3.setVisibility(View.GONE);

            ImageManager.showThumbnail(headerHolder.thumb1, thumbPicUrls
                    .get(0));
        } else if (thumbPicUrls.size() == 2) {
            headerHolder.thumb1.setVisibility(View.VISIBLE);
            headerHolder.thumb2.setVisibility(View.VISIBLE);
            headerHolder.thumb3.setVisibility(View.GONE);

            ImageManager.showThumbnail(headerHolder.thumb1, thumbPicUrls
                    .get(0));
            ImageManager.showThumbnail(headerHolder.thumb2, thumbPicUrls
                    .get(1));
        } else if (thumbPicUrls.size() == 3) {
            headerHolder.thumb1.setVisibility(View.VISIBLE);
            headerHolder.thumb2.setVisibility(View.VISIBLE);
            headerHolder.thumb3.setVisibility(View.VISIBLE);

            ImageManager.showThumbnail(headerHolder.thumb1, thumbPicUrls
                    .get(0));
            ImageManager.showThumbnail(headerHolder.thumb2, thumbPicUrls
                    .get(1));
            ImageManager.showThumbnail(headerHolder.thumb3, thumbPicUrls
                    .get(2));
        }

        headerHolder.row1.setVisibility(View.VISIBLE);
        // Rows two and three are hidden here because a recycled header may have shown them for a
        // topic with more images.
        headerHolder.row2.setVisibility(View.GONE);
        headerHolder.row3.setVisibility(View.GONE);
    }

    /**
     * Handles four to six URLs. Row one is always full and row two shows the remaining one to
     * three; for example, six URLs fill thumb1 through thumb6.
     */
    private void bindThumbs4To6(TopicHeaderHolder headerHolder) {
        if (thumbPicUrls.size() == 4) {
            headerHolder.thumb1.setVisibility(View.VISIBLE);
            headerHolder.thumb2.setVisibility(View.VISIBLE);
            headerHolder.thumb3.setVisibility(View.VISIBLE);

            ImageManager.showThumbnail(headerHolder.thumb1, thumbPicUrls
                    .get(0));
            ImageManager.showThumbnail(headerHolder.thumb2, thumbPicUrls
                    .get(1));
            ImageManager.showThumbnail(headerHolder.thumb3, thumbPicUrls
                    .get(2));

            // row2
            headerHolder.thumb4.setVisibility(View.VISIBLE);
            headerHolder.thumb5.setVisibility(View.GONE);
            headerHolder.thumb6.setVisibility(View.GONE);

            ImageManager.showThumbnail(headerHolder.thumb4, thumbPicUrls
                    .get(3));
        } else if (thumbPicUrls.size() == 5) {
            headerHolder.thumb1.setVisibility(View.VISIBLE);
            headerHolder.thumb2.setVisibility(View.VISIBLE);
            headerHolder.thumb3.setVisibility(View.VISIBLE);

            ImageManager.showThumbnail(headerHolder.thumb1, thumbPicUrls
                    .get(0));
            ImageManager.showThumbnail(headerHolder.thumb2, thumbPicUrls
                    .get(1));
            ImageManager.showThumbnail(headerHolder.thumb3, thumbPicUrls
                    .get(2));

            // row2
            headerHolder.thumb4.setVisibility(View.VISIBLE);
            headerHolder.thumb5.setVisibility(View.VISIBLE);
            headerHolder.thumb6.setVisibility(View.GONE);

            ImageManager.showThumbnail(headerHolder.thumb4, thumbPicUrls
                    .get(3));
            ImageManager.showThumbnail(headerHolder.thumb5, thumbPicUrls
                    .get(4));
        } else if (thumbPicUrls.size() == 6) {
            headerHolder.thumb1.setVisibility(View.VISIBLE);
            headerHolder.thumb2.setVisibility(View.VISIBLE);
            headerHolder.thumb3.setVisibility(View.VISIBLE);

            ImageManager.showThumbnail(headerHolder.thumb1, thumbPicUrls
                    .get(0));
            ImageManager.showThumbnail(headerHolder.thumb2, thumbPicUrls
                    .get(1));
            ImageManager.showThumbnail(headerHolder.thumb3, thumbPicUrls
                    .get(2));

            // row2
            headerHolder.thumb4.setVisibility(View.VISIBLE);
            headerHolder.thumb5.setVisibility(View.VISIBLE);
            headerHolder.thumb6.setVisibility(View.VISIBLE);

            ImageManager.showThumbnail(headerHolder.thumb4, thumbPicUrls
                    .get(3));
            ImageManager.showThumbnail(headerHolder.thumb5, thumbPicUrls
                    .get(4));
            ImageManager.showThumbnail(headerHolder.thumb6, thumbPicUrls
                    .get(5));
        }

        headerHolder.row1.setVisibility(View.VISIBLE);
        headerHolder.row2.setVisibility(View.VISIBLE);
    }

    /**
     * Handles seven or more URLs. Rows one and two are full and row three shows the rest. The last
     * branch matches nine or more but loads only indices 0 to 8.
     */
    private void bindThumbs7To9(TopicHeaderHolder headerHolder) {
        if (thumbPicUrls.size() == 7) {
            headerHolder.thumb1.setVisibility(View.VISIBLE);
            headerHolder.thumb2.setVisibility(View.VISIBLE);
            headerHolder.thumb3.setVisibility(View.VISIBLE);

            ImageManager.showThumbnail(headerHolder.thumb1, thumbPicUrls
                    .get(0));
            ImageManager.showThumbnail(headerHolder.thumb2, thumbPicUrls
                    .get(1));
            ImageManager.showThumbnail(headerHolder.thumb3, thumbPicUrls
                    .get(2));

            // row2
            headerHolder.thumb4.setVisibility(View.VISIBLE);
            headerHolder.thumb5.setVisibility(View.VISIBLE);
            headerHolder.thumb6.setVisibility(View.VISIBLE);

            ImageManager.showThumbnail(headerHolder.thumb4, thumbPicUrls
                    .get(3));
            ImageManager.showThumbnail(headerHolder.thumb5, thumbPicUrls
                    .get(4));
            ImageManager.showThumbnail(headerHolder.thumb6, thumbPicUrls
                    .get(5));

            // row3
            headerHolder.thumb7.setVisibility(View.VISIBLE);
            headerHolder.thumb8.setVisibility(View.GONE);
            headerHolder.thumb9.setVisibility(View.GONE);

            ImageManager.showThumbnail(headerHolder.thumb7, thumbPicUrls
                    .get(6));
        } else if (thumbPicUrls.size() == 8) {
            headerHolder.thumb1.setVisibility(View.VISIBLE);
            headerHolder.thumb2.setVisibility(View.VISIBLE);
            headerHolder.thumb3.setVisibility(View.VISIBLE);

            ImageManager.showThumbnail(headerHolder.thumb1, thumbPicUrls
                    .get(0));
            ImageManager.showThumbnail(headerHolder.thumb2, thumbPicUrls
                    .get(1));
            ImageManager.showThumbnail(headerHolder.thumb3, thumbPicUrls
                    .get(2));

            // row2
            headerHolder.thumb4.setVisibility(View.VISIBLE);
            headerHolder.thumb5.setVisibility(View.VISIBLE);
            headerHolder.thumb6.setVisibility(View.VISIBLE);

            ImageManager.showThumbnail(headerHolder.thumb4, thumbPicUrls
                    .get(3));
            ImageManager.showThumbnail(headerHolder.thumb5, thumbPicUrls
                    .get(4));
            ImageManager.showThumbnail(headerHolder.thumb6, thumbPicUrls
                    .get(5));

            // row3
            headerHolder.thumb7.setVisibility(View.VISIBLE);
            headerHolder.thumb8.setVisibility(View.VISIBLE);
            headerHolder.thumb9.setVisibility(View.GONE);

            ImageManager.showThumbnail(headerHolder.thumb7, thumbPicUrls
                    .get(6));
            ImageManager.showThumbnail(headerHolder.thumb8, thumbPicUrls
                    .get(7));
        } else if (thumbPicUrls.size() >= 9) {
            headerHolder.thumb1.setVisibility(View.VISIBLE);
            headerHolder.thumb2.setVisibility(View.VISIBLE);
            headerHolder.thumb3.setVisibility(View.VISIBLE);

            ImageManager.showThumbnail(headerHolder.thumb1, thumbPicUrls
                    .get(0));
            ImageManager.showThumbnail(headerHolder.thumb2, thumbPicUrls
                    .get(1));
            ImageManager.showThumbnail(headerHolder.thumb3, thumbPicUrls
                    .get(2));

            // row2
            headerHolder.thumb4.setVisibility(View.VISIBLE);
            headerHolder.thumb5.setVisibility(View.VISIBLE);
            headerHolder.thumb6.setVisibility(View.VISIBLE);

            ImageManager.showThumbnail(headerHolder.thumb4, thumbPicUrls
                    .get(3));
            ImageManager.showThumbnail(headerHolder.thumb5, thumbPicUrls
                    .get(4));
            ImageManager.showThumbnail(headerHolder.thumb6, thumbPicUrls
                    .get(5));

            // row3
            headerHolder.thumb7.setVisibility(View.VISIBLE);
            headerHolder.thumb8.setVisibility(View.VISIBLE);
            headerHolder.thumb9.setVisibility(View.VISIBLE);

            ImageManager.showThumbnail(headerHolder.thumb7, thumbPicUrls
                    .get(6));
            ImageManager.showThumbnail(headerHolder.thumb8, thumbPicUrls
                    .get(7));
            ImageManager.showThumbnail(headerHolder.thumb9, thumbPicUrls
                    .get(8));
        }

        headerHolder.row1.setVisibility(View.VISIBLE);
        headerHolder.row2.setVisibility(View.VISIBLE);
        headerHolder.row3.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
        case R.id.avatar:
            // Posts an OpenUserHomeEvent for the topic author on the main bus.
            BusHolder.mainBus.post(OpenUserHomeEvent.of(user));
            break;
        case R.id.chat:
            Intent intent = new Intent(activity, ChatActivity.class);
            // Saves the author into UserDatabase before the chat screen opens, under the key
            // id_telephone with the value realName_avatarUrl.
            UserDatabase.getInstance(activity).saveUser(
                    user.getId() + "_" + user.getTelephone(),
                    user.getRealName() + "_" + user.getAvatarUrl());
            intent.putExtra("extra_user", user);
            // Text longer than 15 characters is cut to its first 14 plus an ellipsis: 20
            // characters become 14 followed by ..., while 15 or fewer pass unchanged. The field
            // itself is changed, so it stays shortened until the header binds again.
            if (content.length() > 15) {
                content = content.substring(0, 14) + "...";
            }
            // The extra is a Chinese sentence saying the sender is interested in the quoted post.
            intent.putExtra("extra_post_info", "我对您发的帖子 “" + content
                    + "” 感兴趣");
            activity.startActivity(intent);
            break;
        case R.id.call:
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
            Intent in = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                    + telephone));
            activity.startActivity(in);
            break;
        case R.id.delete:
            showDeleteDialog();
            break;
        // Each thumbN opens the full-size list at index N minus one, so realPicUrls must hold the
        // full images in the same order as thumbPicUrls.
        case R.id.thumb1:
            BusHolder.mainBus.post(ViewImagesEvent.of(realPicUrls, 0));
            break;
        case R.id.thumb2:
            BusHolder.mainBus.post(ViewImagesEvent.of(realPicUrls, 1));
            break;
        case R.id.thumb3:
            BusHolder.mainBus.post(ViewImagesEvent.of(realPicUrls, 2));
            break;
        case R.id.thumb4:
            BusHolder.mainBus.post(ViewImagesEvent.of(realPicUrls, 3));
            break;
        case R.id.thumb5:
            BusHolder.mainBus.post(ViewImagesEvent.of(realPicUrls, 4));
            break;
        case R.id.thumb6:
            BusHolder.mainBus.post(ViewImagesEvent.of(realPicUrls, 5));
            break;
        case R.id.thumb7:
            BusHolder.mainBus.post(ViewImagesEvent.of(realPicUrls, 6));
            break;
        case R.id.thumb8:
            BusHolder.mainBus.post(ViewImagesEvent.of(realPicUrls, 7));
            break;
        case R.id.thumb9:
            BusHolder.mainBus.post(ViewImagesEvent.of(realPicUrls, 8));
            break;
        }
    }

    /**
     * Builds a confirmation dialog with custom content and cancel and delete buttons.
     */
    private void showDeleteDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        View view = View.inflate(activity, R.layout.delete_topic_layout, null);
        dialog.show();
        // The content view is set after show() because AlertDialog installs its own content when
        // first shown, which would replace a view set earlier.
        dialog.getWindow().setContentView(view);
        TextView content = (TextView) view.findViewById(R.id.optionTitle);
        // The prompt is a Chinese question asking the user to confirm deleting the message.
        content.setText("确定要删除该消息嘛?");
        // Both listeners receive the dialog so they can dismiss it. The delete listener also reads
        // bbsId and activity from this adapter.
        view.findViewById(R.id.cancelButton).setOnClickListener(
                new DismissClickListener(this, dialog));
        view.findViewById(R.id.deleteButton).setOnClickListener(
                new DeleteClickListener(this, dialog));
    }

}
