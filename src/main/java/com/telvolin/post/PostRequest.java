/*
 * Builds the form body for the save request from the activity's fields and the comma-joined
 * picture URLs. getParams also writes back into activity state: it copies the raw values onto
 * activity.post, then replaces mileage and prices with truncated strings. It runs when Volley asks
 * for the body, after onSubmitRequest has validated and stored the fields.
 */
package com.telvolin.post;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.telvolin.Logger;
import com.telvolin.PrefStore;
import com.telvolin.common.CommonUtils;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

class PostRequest extends StringRequest {

    final PostSubmitter submitter;
    final String picUrls;

    PostRequest(PostSubmitter submitter, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String picUrls) {
        super(method, url, listener, errorListener);
        this.submitter = submitter;
        this.picUrls = picUrls;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("telephone", PrefStore.getPhoneNumber());
        params.put("token", PrefStore.getLoginToken());
        String urls = picUrls;
        // All URLs go as one comma-separated string under a single picUrls[] key.
        params.put("picUrls[]", urls);

        params.put("carId", submitter.activity.carId);
        params.put("cityId", submitter.activity.cityId);
        params.put("registeredYear", PostActivity.yearFormat.format(new Date(submitter.activity.registeredTime)));
        params.put("registeredMonth", PostActivity.monthFormat.format(new Date(submitter.activity.registeredTime)));

        // 公里数截断为一位小数，价格截断为两位小数
        submitter.activity.post.setMileage(submitter.activity.mileage);
        // The post keeps the raw mileage set just above, but the parameter is truncated to one
        // decimal, not rounded. For example, "12.37" becomes 123.7, intValue gives 123, and 123/10
        // gives 12.3.
        int tempInt = new BigDecimal(submitter.activity.mileage).movePointRight(1).intValue();
        submitter.activity.mileage = String.valueOf((float) tempInt / 10);
        params.put("mileage", submitter.activity.mileage);


        submitter.activity.post.setPrice(submitter.activity.price);
        // An empty price, which onSubmitRequest normalises to "", is sent empty. Any other price
        // is truncated to two decimals: "5.678" gives 567.8, then 567, then "5.67". The wholesale
        // price below follows the same rule.
        if ("".equals(submitter.activity.price)) {
            params.put("price", "");
        } else {
            tempInt = new BigDecimal(submitter.activity.price).movePointRight(2).intValue();
            submitter.activity.price = String.valueOf((float) tempInt / 100);
            params.put("price", submitter.activity.price);
        }

        submitter.activity.post.setPfPrice(submitter.activity.wholesalePrice);
        if ("".equals(submitter.activity.wholesalePrice)) {
            params.put("wholesalePrice", "");
        } else {
            tempInt = new BigDecimal(submitter.activity.wholesalePrice).movePointRight(2).intValue();
            submitter.activity.wholesalePrice = String.valueOf((float) tempInt / 100);
            params.put("wholesalePrice", submitter.activity.wholesalePrice);
        }

        submitter.activity.post.setDescription(submitter.activity.description);
        params.put("description", submitter.activity.description);

        String tagsByCarCondition = submitter.activity.activityView.getTypeString();
        submitter.activity.post.setTags(tagsByCarCondition);
        // The tags entry is left out of the body when the view returns no condition tags.
        if (!TextUtils.isEmpty(tagsByCarCondition)) {
            params.put("tags", tagsByCarCondition);
        }

        // Maps the enum to the label text sent to the server. onSubmitRequest rejects null before
        // this point, and any value outside these cases adds no emissionStandard entry.
        switch (submitter.activity.emissionStandard) {
            case NONE:
                params.put("emissionStandard", "未知");
                break;
            case GUO1:
                params.put("emissionStandard", "国一");
                break;
            case GUO2:
                params.put("emissionStandard", "国二");
                break;
            case GUO3:
                params.put("emissionStandard", "国三");
                break;
            case GUO4:
                params.put("emissionStandard", "国四");
                break;
            case GUO5:
                params.put("emissionStandard", "国五");
                break;
            default:
                break;
        }
        // A copy without the token is logged, so the debug line omits the token while the real
        // body keeps it.
        Map<String, String> logParams = new HashMap<>(params);
        logParams.remove("token");
        Logger.logDebug("======== post params :" + CommonUtils.encodeQueryString(logParams, "UTF-8"));

        return params;
    }
}
