/*
 * Hides the soft keyboard of the post view's descriptionInput on any editor action, whichever
 * field fired it, and returns true so the action counts as handled.
 */
package com.telvolin.post.view;

import android.view.KeyEvent;
import android.widget.TextView;

import com.telvolin.common.CommonUtils;

class PostKeyboardDoneListener implements TextView.OnEditorActionListener {
    final PostActivityView view;

    PostKeyboardDoneListener(PostActivityView view){
        this.view = view;
    }
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        CommonUtils.setSoftInputVisible(view.descriptionInput,false);
        return true;
    }
}
