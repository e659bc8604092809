/*
 * Fills UserCollectActivity's favourites list from a load response. Each element of the JSON array
 * body becomes a Post appended to activity.posts, and the whole list is then handed to
 * postAdapter. Errors and unreadable bodies show a failure toast; onError does not stop the
 * loading animation, while the catch path does so if the list has no adapter yet.
 */
package com.telvolin.main.activity;

import android.view.View;

import com.telvolin.Logger;
import com.telvolin.R;
import com.telvolin.common.CommonUtils;
import com.telvolin.main.http.HttpError;
import com.telvolin.main.http.ResponseCallback;
import com.telvolin.main.http.response.TelvolinHttpResponse;
import com.telvolin.main.model.Post;

import org.json.JSONArray;
import org.json.JSONObject;

class FavListCallback implements ResponseCallback {

    final UserCollectActivity activity;

    FavListCallback(UserCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(HttpError error) {
        CommonUtils.showToast(activity, "获取收藏车源列表失败！");
    }

    @Override
    public void onSuccess(TelvolinHttpResponse response) {
        Logger.logDebug("============load fav list data response = " + response.response);
        try {
            // Only a header code of 200 is read; any other code leaves the screen unchanged and
            // shows no toast.
            if (response.responseHeader.code == 200) {
                JSONArray items = new JSONArray(response.response);
                for (int i = 0; i < items.length(); i++) {
                    JSONObject jsonObj = items.optJSONObject(i);
                    Post post = Post.createFromJsonObject(jsonObj);
                    // Posts are appended, not replaced, so each successful load adds to whatever
                    // earlier loads put in the list.
                    activity.posts.add(post);
                }
                activity.postAdapter.setPosts(activity.posts);
                // A null adapter marks the first successful load. Only then, or when the first
                // response cannot be read, are the loading animation stopped, the empty view
                // attached and the adapter set. Later loads just push new data.
                if (activity.listView.getAdapter() == null) {
                    activity.loadingAnimation.stop();
                    activity.loadingImage.setVisibility(View.GONE);
                    activity.listView.setEmptyView(activity.findViewById(R.id.empty_view));
                    activity.listView.setAdapter(activity.postAdapter);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Attaches the adapter with the posts already held, so the empty view can replace the
            // spinner even after a failed parse.
            if (activity.listView.getAdapter() == null) {
                activity.loadingAnimation.stop();
                activity.loadingImage.setVisibility(View.GONE);
                activity.postAdapter.setPosts(activity.posts);
                activity.listView.setEmptyView(activity.findViewById(R.id.empty_view));
                activity.listView.setAdapter(activity.postAdapter);
            }
            CommonUtils.showToast(activity, "获取收藏车源列表失败！");
        }
    }

}
