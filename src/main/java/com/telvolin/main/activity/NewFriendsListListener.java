package com.telvolin.main.activity;

import android.view.View;

import com.android.volley.Response;
import com.telvolin.Logger;
import com.telvolin.R;
import com.telvolin.main.model.User;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Appends the server's new-friends list to activity.friends and attaches the adapter on the first
 * response.
 */
class NewFriendsListListener implements Response.Listener<String> {
    final NewFriendsActivity activity;

    NewFriendsListListener(NewFriendsActivity activity) {
        this.activity = activity;
    }

    public void handleNewFriendsResponse(String response) {
        Logger.logDebug("============load new friend list response = " + response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject responseHeader = jsonObject.optJSONObject("responseHeader");
            // A body without responseHeader throws here and only prints the trace.
            int status = responseHeader.optInt("status");
            if (status == 200) {
                JSONArray friendSet = jsonObject.optJSONArray("response");
                // An empty list returns early once the adapter is attached; before that it still
                // stops the loading animation and sets the empty view.
                if(friendSet.length() == 0 && activity.listView.getAdapter() != null)
                    return;
                // Users are appended and activity.friends is not cleared here.
                for (int i = 0; i < friendSet.length(); i++) {
                    JSONObject friend = friendSet.optJSONObject(i);
                    User user = User.createFromJsonObject(friend);
                    activity.friends.add(user);
                }

                activity.adapter.setFriends(activity.friends);

                // Only the first response stops the animation, sets the empty view and
                // attaches the adapter. Later ones only refresh the data.
                if (activity.listView.getAdapter() == null) {
                    activity.loadingAnimation.stop();
                    activity.animationView.setVisibility(View.GONE);
                    activity.listView.setEmptyView(activity.findViewById(R.id.empty));
                    activity.listView.setAdapter(activity.adapter);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(String response) {
        this.handleNewFriendsResponse(response);
    }
}
