/*
 * Hides the soft keyboard of the edit view's descriptionInput on any editor action, whichever
 * field fired it, and returns true so the action counts as handled.
 */
package com.telvolin.post.view;

import android.view.KeyEvent;
import android.widget.TextView;

import com.telvolin.common.CommonUtils;

class PostEditKeyboardDoneListener implements TextView.OnEditorActionListener {
    final PostEditActivityView view;
    PostEditKeyboardDoneListener(PostEditActivityView view){
        this.view = view;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        CommonUtils.setSoftInputVisible(view.descriptionInput,false);
        return true;
    }
}
