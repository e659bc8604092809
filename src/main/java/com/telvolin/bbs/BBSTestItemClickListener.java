/*
 * Opens the detail screen for a tapped row of BBSMainActivityTest's list. It passes the post's id,
 * type, content and thumbnail URLs as extras and also stores them in the activity's filterType,
 * sortOrder, searchKey and stringList fields.
 */
package com.telvolin.bbs;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telvolin.bbs.model.BBS;

class BBSTestItemClickListener implements AdapterView.OnItemClickListener {
    final BBSMainActivityTest activity;

    BBSTestItemClickListener(BBSMainActivityTest bbsmainactivitytest) {
        activity = bbsmainactivitytest;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        Intent intent = new Intent(activity, BBSDetailsActivity.class);
        // Position 0 has no post, so it is ignored. Position i reads bbsList[i - 1]; position 1
        // opens the first post.
        if (i < 1) {
            return;
        }
        BBS bbs = activity.bbsList.get(i - 1);
        intent.putExtra("topicID", activity.filterType = bbs.getId());
        intent.putExtra("topicType", activity.sortOrder = bbs.getType());
        intent.putExtra("topicContent", activity.searchKey = bbs.getContent());
        intent.putStringArrayListExtra("thumbUrls", activity.stringList = bbs.getThumbPicUrls());
        activity.startActivity(intent);
    }
}
