/*
 * Handles the reply to removing a favourite post. On status 200 it shows a success toast, drops
 * the first post whose id equals postId from the activity's list and refreshes the adapter; other
 * statuses and parse errors change nothing on screen.
 */
package com.telvolin.main.activity;

import android.text.TextUtils;

import com.android.volley.Response;
import com.telvolin.Logger;
import com.telvolin.common.CommonUtils;
import com.telvolin.main.model.Post;

import org.json.JSONObject;

class RemoveFavListener implements Response.Listener<String> {

    final UserCollectEventHandler handler;
    final String postId;

    RemoveFavListener(UserCollectEventHandler handler, String postId) {
        this.handler = handler;
        this.postId = postId;
    }

    public void handleResponse(String response) {
        Logger.logDebug("============remove fav response = " + response);
        try {
            JSONObject json = new JSONObject(response);
            JSONObject jsonHeader = json.optJSONObject("responseHeader");
            if (jsonHeader.optInt("status") == 200) {
                CommonUtils.showToast(handler.activity, "取消收藏车源成功！");
                for (Post p : handler.activity.posts) {
                    if (TextUtils.equals(p.getId(), postId)) {
                        handler.activity.posts.remove(p);
                        // Leaving the loop right after remove keeps the for-each iterator from
                        // being used on the changed list, which would throw
                        // ConcurrentModificationException.
                        break;
                    }
                }
                handler.activity.postAdapter.setPosts(handler.activity.posts);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

}
