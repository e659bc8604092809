/*
 * Error listener for the new-friend list request on UserFriendsActivity; a failed load is ignored,
 * with no message and no change to the list.
 */
package com.telvolin.main.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NewFriendErrorListener implements Response.ErrorListener {

    final UserFriendsActivity activity;

    NewFriendErrorListener(UserFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

}
