/*
 * Handles the unsubscribe reply. On status 200 it drops the rule with the cancelled id from the
 * activity's subscription list, refreshes the adapter, stores the new count and posts a refresh on
 * the main bus. Non-200 statuses and parse errors change nothing and show no toast.
 */
package com.telvolin.main.activity;

import android.text.TextUtils;

import com.android.volley.Response;
import com.telvolin.BusHolder;
import com.telvolin.Logger;
import com.telvolin.PrefStore;
import com.telvolin.common.CommonUtils;
import com.telvolin.main.args.RefreshFollowsEvent;
import com.telvolin.main.model.CarSourceQuery;

import org.json.JSONObject;

class CancelFollowListener implements Response.Listener<String> {
    final FollowsSettingsActivity activity;
    final String ruleId;

    CancelFollowListener(FollowsSettingsActivity activity, String ruleId) {
        this.activity = activity;
        this.ruleId = ruleId;
    }

    public void handleCancelResponse(String str) {
        Logger.logDebug("============rule cancel response = " + str);
        try {
            JSONObject jsonObject = new JSONObject(str);
            // Without a responseHeader, optJSONObject returns null and the next line throws; the
            // catch below only prints the trace.
            JSONObject responseHeader = jsonObject.optJSONObject("responseHeader");
            int status = responseHeader.optInt("status");
            if (status == 200) {
                // The break after remove stops iterating as soon as the list changes, so only the
                // first rule with that id is dropped.
                for (CarSourceQuery rule : activity.subscriptions) {
                    if (TextUtils.equals(ruleId, rule.getId())) {
                        activity.subscriptions.remove(rule);
                        break;
                    }
                }
                activity.adapter.setRules(activity.subscriptions);
                // The stored count follows the list size after removal, and RefreshFollowsEvent is
                // posted after it is stored.
                PrefStore.setSubscripteRulesCount(activity.subscriptions.size());
                CommonUtils.showToast(activity, "取消订阅成功！");
                BusHolder.mainBus.post(RefreshFollowsEvent.create());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(String response) {
        this.handleCancelResponse(response);
    }
}
