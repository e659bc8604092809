/*
 * Opens the detail screen for a tapped row of the fragment's flat thread list. It passes the
 * post's id, type, content and thumbnail URLs as extras and also copies each value into a fragment
 * field (topicTitle, topicBody, topicTypeName, thumbUrls).
 */
package com.telvolin.bbs;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telvolin.bbs.model.BBS;

class BBSItemClickListener implements AdapterView.OnItemClickListener {
    final BBSFragments fragments;

    BBSItemClickListener(BBSFragments fragments) {
        this.fragments = fragments;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        Intent intent = new Intent(fragments.getActivity(), BBSDetailsActivity.class);
        // Position 0 has no thread, so taps there are ignored. Position i maps to threads[i - 1];
        // tapping position 3 opens threads.get(2).
        if (i < 1) {
            return;
        }
        BBS bbs = fragments.threads.get(i - 1);
        intent.putExtra("topicID", fragments.topicTitle = bbs.getId());
        intent.putExtra("topicType", fragments.topicBody = bbs.getType());
        intent.putExtra("topicContent", fragments.topicTypeName = bbs.getContent());
        intent.putStringArrayListExtra("thumbUrls", fragments.thumbUrls = bbs.getThumbPicUrls());
        fragments.getActivity().startActivity(intent);
    }
}
