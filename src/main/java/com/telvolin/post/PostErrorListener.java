/*
 * Volley error handler for the save request. It closes the progress dialog and shows HttpError's
 * message; on a forbidden error it brings LoginActivity to the top.
 */
package com.telvolin.post;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvolin.common.ActivityStack;
import com.telvolin.common.ToastUtil;
import com.telvolin.login.LoginActivity;
import com.telvolin.main.http.HttpError;

class PostErrorListener implements Response.ErrorListener {
    final PostSubmitter submitter;

    PostErrorListener(PostSubmitter submitter) {
        this.submitter = submitter;
    }
    @Override
    public void onErrorResponse(VolleyError err) {
        // Dismissing first keeps the non-cancelable progress dialog from blocking the screen after
        // a failure.
        submitter.activity.progressDialog.dismiss();

        HttpError httpError = new HttpError(err);
        ToastUtil.showShort(httpError.getMessage());
        if (httpError.isForbidden()) {
            ActivityStack.getInstance().startActivityOnTop(LoginActivity.class);
        }
    }
}
