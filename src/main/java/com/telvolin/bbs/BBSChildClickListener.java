/*
 * Opens the detail screen for a tapped child row of the expandable list. Group 0 reads from the
 * fragment's myPosts list and any other group reads from myReplies. The chosen post's id, type,
 * content and thumbnail URLs go into the intent as extras. The id is also written into the
 * fragment's topicTitle field.
 */
package com.telvolin.bbs;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.telvolin.bbs.model.BBS;

class BBSChildClickListener implements ExpandableListView.OnChildClickListener {
    final BBSFragments fragments;

    BBSChildClickListener(BBSFragments fragments) {
        this.fragments = fragments;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int position, long id) {
        Intent intent = new Intent(fragments.getActivity(), BBSDetailsActivity.class);
        // The child position indexes straight into the group's list, with no offset;
        // BBSItemClickListener subtracts one instead.
        if(groupPosition == 0){
            BBS bbs = fragments.myPosts.get(position);
            intent.putExtra("topicID", fragments.topicTitle = bbs.getId());
            putShareExtras(intent, bbs);
        }else{
            BBS bbs = fragments.myReplies.get(position);
            intent.putExtra("topicID", fragments.topicTitle = bbs.getId());
            putShareExtras(intent, bbs);
        }
        fragments.getActivity().startActivity(intent);
        // Returning false reports the click as not consumed to the ExpandableListView.
        return false;
    }

    /** The type, text and thumbnails the detail's share reads, as BBSItemClickListener hands them. */
    private static void putShareExtras(Intent intent, BBS bbs) {
        intent.putExtra("topicType", bbs.getType());
        intent.putExtra("topicContent", bbs.getContent());
        intent.putStringArrayListExtra("thumbUrls", bbs.getThumbPicUrls());
    }
}
