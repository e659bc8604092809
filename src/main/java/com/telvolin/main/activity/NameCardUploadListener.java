/*
 * Receives the server reply after UserAuthActivity submits a card URL through
 * NameCardUploadRequest. The upload dialog is closed first whatever the reply, and on success a
 * RefreshSelfEvent is posted on the main bus for its subscribers.
 */
package com.telvolin.main.activity;

import android.graphics.Color;
import android.view.View;

import com.android.volley.Response;

import com.telvolin.BusHolder;
import com.telvolin.Logger;
import com.telvolin.R;
import com.telvolin.main.args.RefreshSelfEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the reply to submitting the card URL. On status 200 it switches the banner to the
 * pending-review state, hides the upload view and shows the auth message.
 */
class NameCardUploadListener implements Response.Listener<String> {
    final UserAuthActivity activity;

    NameCardUploadListener(UserAuthActivity activity) {
        this.activity = activity;
    }

    public void handleResponse(String response) {
        // Dismissed before parsing, so an unreadable body does not leave the dialog showing.
        activity.uploadDialog.dismiss();
        Logger.logDebug("==========upload name card = " + response);
        try {
            JSONObject json = new JSONObject(response);
            JSONObject respHeader = json.optJSONObject("responseHeader");
            // Any other status leaves the screen as it was and shows no message.
            if (respHeader.optInt("status") == 200) {
                activity.statusView.setVisibility(View.VISIBLE);
                activity.statusView.setBackgroundColor(Color.parseColor("#ffb22c"));
                activity.statusText.setText("您的认证申请在审核中");
                activity.statusText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_exclamation_22, 0, 0);
                activity.findViewById(R.id.auth_msg).setVisibility(View.VISIBLE);
                // Once the request is accepted the upload view is hidden, leaving only the status
                // banner and the auth message.
                activity.findViewById(R.id.upload_name_card_view).setVisibility(View.GONE);
                BusHolder.mainBus.post(RefreshSelfEvent.create());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }
}
