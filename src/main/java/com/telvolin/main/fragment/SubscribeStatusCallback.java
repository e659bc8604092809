/*
 * Sets the subscribe button from the existence check: Boolean.valueOf returns true only for
 * "true", ignoring case, so a body of "true" disables the button and any other body, including
 * null, enables it. The guide screen is shown once, only after the list adapter is attached, and
 * the flag is stored right after it starts. Errors are ignored.
 */
package com.telvolin.main.fragment;

import android.content.Intent;

import com.telvolin.PrefStore;
import com.telvolin.main.activity.SubscribeGuideActivity;
import com.telvolin.main.http.HttpError;
import com.telvolin.main.http.ResponseCallback;
import com.telvolin.main.http.response.TelvolinHttpResponse;

class SubscribeStatusCallback implements ResponseCallback {
    final CarsFragmentSubscriber outer;

    SubscribeStatusCallback(CarsFragmentSubscriber subscriber) {
        outer = subscriber;
    }

    @Override
    public void onSuccess(TelvolinHttpResponse response) {
        if (response.responseHeader.code == 200) {
            outer.fragment.fragmentView.setSubscribeButtonEnabled(!Boolean.valueOf(response.response));
            if (outer.fragment.fragmentView.getCarsListAdapter() != null) {
                if (!PrefStore.isHasShowSubscribeGuide()) {
                    Intent intent = new Intent(outer.fragment.getActivity(), SubscribeGuideActivity.class);
                    outer.fragment.startActivity(intent);
                    PrefStore.setHasShowSubscribeGuide(true);
                }
            }
        }
    }

    @Override
    public void onError(HttpError error) {
    }
}
