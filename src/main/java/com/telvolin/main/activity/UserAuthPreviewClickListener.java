/*
 * Opens ImagePreviewActivity on the single business card image, with deleting disabled, so the
 * preview can only be viewed.
 */
package com.telvolin.main.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.telvolin.post.ImagePreviewActivity;

import java.util.ArrayList;

class UserAuthPreviewClickListener implements View.OnClickListener {
    final UserAuthActivity activity;

    UserAuthPreviewClickListener(UserAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ArrayList<String> iList = new ArrayList<>();
        // A non-empty local cardPath is preferred. Otherwise cardUrl is added even if it is empty
        // or null, so the list always holds exactly one entry.
        if (!TextUtils.isEmpty(activity.cardPath)) {
            iList.add(activity.cardPath);
        } else {
            iList.add(activity.cardUrl);
        }
        Intent intent = new Intent(activity, ImagePreviewActivity.class);
        // Hiding the delete action keeps the preview from removing the card image.
        intent.putExtra("extra_show_delete", false);
        intent.putExtra("extra_image_list", iList);
        activity.startActivity(intent);
    }
}
