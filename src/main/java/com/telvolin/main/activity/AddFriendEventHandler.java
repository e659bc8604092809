/*
 * Turns an AddFriendEvent from the Otto bus into a POST to the add-friend URL. The request, its
 * success listener and its error listener all get this handler, so they can reach the activity and
 * its list.
 */
package com.telvolin.main.activity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.telvolin.ApiUrls;
import com.telvolin.main.args.AddFriendEvent;
import com.squareup.otto.Subscribe;

class AddFriendEventHandler {
    final NewFriendsActivity activity;

    AddFriendEventHandler(NewFriendsActivity activity) {
        this.activity = activity;
    }

    @Subscribe
    public void onAddFriendRequested(AddFriendEvent args) {
        String userId = args.getUser().getId();
        StringRequest request = new AddFriendRequest(this, Request.Method.POST, ApiUrls.ADD_FRIEND_URL, new AddFriendResponseListener(this, userId), new AddFriendErrorListener(this), userId);
        // Tagging with the activity's request tag lets the queue cancel this screen's requests as
        // a group by that tag.
        request.setTag(activity.requestTag);
        activity.requestQueue.add(request);
    }
}
