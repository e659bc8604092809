/*
 * Returns the tapped car-source post to the activity that opened this picker. The post goes into
 * the result Intent under "from_result" with RESULT_OK, and the picker then closes.
 */
package com.telvolin.chat.chatui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telvolin.Logger;
import com.telvolin.main.model.Post;

class CarSourceItemClickListener implements AdapterView.OnItemClickListener {
    final CarSourceOnsaleActivity activity;

    CarSourceItemClickListener(CarSourceOnsaleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Logger.logInfo("CarSoucreOnsaleActivity-----on item clicked");
        Intent intent = new Intent();
        // Row 0 is ignored and the rest are shifted by one against posts, so tapping row 3 returns
        // posts.get(2).
        if (position < 1) {
            return;
        }
        Post carSouce = activity.posts.get(position - 1);
        intent.putExtra("from_result", carSouce);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
