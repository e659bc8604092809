/*
 * Reports the result of adding a subscription. With code 200, a non-empty body counts as success;
 * the subscribe button is disabled after success and stays enabled after failure, and both refresh
 * events are posted either way. Code 405 shows the server's body text, 400 shows a fixed "already
 * exists" toast, and any other code shows nothing.
 */
package com.telvolin.main.fragment;

import android.text.TextUtils;

import com.telvolin.BusHolder;
import com.telvolin.common.CommonUtils;
import com.telvolin.common.ToastUtil;
import com.telvolin.main.args.RefreshFollowsEvent;
import com.telvolin.main.args.RefreshSubscribeRulesEvent;
import com.telvolin.main.http.HttpError;
import com.telvolin.main.http.ResponseCallback;
import com.telvolin.main.http.response.TelvolinHttpResponse;

class SubscribeResponseCallback implements ResponseCallback {

    final CarsFragmentSubscriber outer;

    SubscribeResponseCallback(CarsFragmentSubscriber subscriber) {
        outer = subscriber;
    }

    @Override
    public void onSuccess(TelvolinHttpResponse response) {
        if (response.responseHeader.code == 200) {
            boolean successful = !TextUtils.isEmpty(response.response);
            outer.fragment.fragmentView.setSubscribeButtonEnabled(!successful);
            CommonUtils.showToast(outer.fragment.getActivity(), successful ? "订阅成功！" : "订阅失败！");
            BusHolder.mainBus.post(RefreshFollowsEvent.create());
            BusHolder.mainBus.post(RefreshSubscribeRulesEvent.create());
        } else if (response.responseHeader.code == 405) {
            CommonUtils.showToast(outer.fragment.getActivity(), response.response);
        } else if (response.responseHeader.code == 400) {
            ToastUtil.showShort("该订阅条件已经存在！");
        }
    }

    @Override
    public void onError(HttpError error) {
        ToastUtil.showShort("订阅失败！");
    }
}
