/*
 * Handles the server reply to the post update. On any reply or error it closes the progress
 * dialog. For code 200 it copies the validated form values onto a clone of the activity's post,
 * broadcasts that post on the main bus, refreshes the user's status counts, and finishes with
 * RESULT_OK.
 */
package com.telvolin.post;

import android.app.Activity;

import com.telvolin.BusHolder;
import com.telvolin.R;
import com.telvolin.common.CommonUtils;
import com.telvolin.common.PostManager;
import com.telvolin.main.post.action.PostWrapper;
import com.telvolin.main.http.HttpError;
import com.telvolin.main.http.ResponseCallback;
import com.telvolin.main.http.response.TelvolinHttpResponse;
import com.telvolin.main.model.Post;

import java.util.ArrayList;
import java.util.Date;

class PostSubmitCallback implements ResponseCallback {
    final PostEditEventHandler owner;
    final String imageUrls;

    PostSubmitCallback(PostEditEventHandler presenter, String imageUrls) {
        owner = presenter;
        this.imageUrls = imageUrls;
    }

    /**
     * On error a failure toast appears and the form stays open for another attempt.
     */
    @Override
    public void onError(HttpError error) {
        owner.activity.progressDialog.dismiss();
        CommonUtils.showToast(owner.activity,
                owner.activity.getString(R.string.post_edit_failure)
                        + '@');
    }

    @Override
    public void onSuccess(TelvolinHttpResponse response) {
        owner.activity.progressDialog.dismiss();

        // Any other code closes the progress dialog but shows nothing and keeps the activity open.
        if (response.responseHeader.code == 200) {

            CommonUtils.showToast(owner.activity,
                    owner.activity.getString(R.string.post_edit_success));
            Post post = owner.activity.post.clone();

            if (post != null) {

                // Splits the same comma-joined string that was sent, e.g. a,b gives images [a, b]
                // and thumbnails [a.thumb, b.thumb].
                String[] photoUrls = imageUrls.split(",");
                ArrayList<String> images = new ArrayList<String>();
                ArrayList<String> thumb = new ArrayList<String>();
                for (String url : photoUrls) {
                    images.add(url);
                    thumb.add(url + ".thumb");

                }

                post.setImageUrls(images);
                post.setImageThumbUrls(thumb);

                post.setCarId(owner.activity.carId);
                post.setCityId(owner.activity.cityId);
                // Year and month both come from registeredTime through the activity's two date
                // formats.
                post.setRegisteredYear(PostEditActivity.yearFormat
                        .format(new Date(owner.activity.registeredTime)));
                post.setRegisteredMonth(PostEditActivity.monthFormat
                        .format(new Date(owner.activity.registeredTime)));
                post.setPrice(owner.activity.price);
                post.setPfPrice(owner.activity.wholesalePrice);
                post.setMileage(owner.activity.mileage);
                post.setTags(owner.activity.tags);

                String emissionStandard = "";

                // Maps the standard to its Chinese label, unknown or China 1 to 5; a null value
                // would throw here, which onSubmitRequest prevents.
                switch (owner.activity.emissionStandard) {
                    case NONE:
                        emissionStandard = "未知";
                        break;
                    case GUO1:
                        emissionStandard = "国一";
                        break;
                    case GUO2:
                        emissionStandard = "国二";
                        break;
                    case GUO3:
                        emissionStandard = "国三";
                        break;
                    case GUO4:
                        emissionStandard = "国四";
                        break;
                    case GUO5:
                        emissionStandard = "国五";
                        break;
                }

                post.setEmissionStandard(emissionStandard);


                // Other screens learn of the edit through this bus event.
                BusHolder.mainBus.post(PostWrapper.create(post));

                PostManager.getInstance().queryStatusCounts(post.getUserId());
            }

            // RESULT_OK and finish run for every 200 response, even when clone() returned null.
            owner.activity.setResult(Activity.RESULT_OK);
            owner.activity.finish();
        }
    }
}
