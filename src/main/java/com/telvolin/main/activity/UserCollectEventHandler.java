/*
 * Otto subscriber for UserCollectActivity's favourite-post menu. A show event builds a full-width
 * popup over the tapped row, a dismiss event closes it, and a remove event closes it and sends
 * RemoveFavRequest, whose listeners update the list. All three use activity.popupWindow, so
 * dismiss and remove expect a popup to have been shown first.
 */
package com.telvolin.main.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.telvolin.ApiUrls;
import com.telvolin.R;
import com.telvolin.common.CommonUtils;
import com.telvolin.main.args.DismissFavoritePostMenuEvent;
import com.telvolin.main.args.RemoveFavoritePostEvent;
import com.telvolin.main.args.ShowFavoritePostMenuEvent;
import com.telvolin.main.view.users.PostCollectOptionMenu;
import com.squareup.otto.Subscribe;

class UserCollectEventHandler {
    final UserCollectActivity activity;

    UserCollectEventHandler(UserCollectActivity activity) {
        this.activity = activity;
    }

    @Subscribe
    public void onPopupDismiss(DismissFavoritePostMenuEvent event) {
        activity.popupWindow.dismiss();
    }

    @Subscribe
    public void onShowOptionMenu(ShowFavoritePostMenuEvent event) {
        View contentView = View.inflate(activity, R.layout.post_collect_option_menu, null);
        PostCollectOptionMenu optionMenu = (PostCollectOptionMenu) contentView;
        optionMenu.setPost(event.getPost());
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = CommonUtils.dpToPx(activity, 88.0f);
        // A new PopupWindow replaces the field on each show; focusable together with
        // outside-touchable lets a touch outside the popup close it.
        activity.popupWindow = new PopupWindow(optionMenu, width, height);
        activity.popupWindow.setBackgroundDrawable(
                activity.getResources().getDrawable(R.drawable.setting_popup_bg));
        activity.popupWindow.setOutsideTouchable(true);
        activity.popupWindow.setFocusable(true);
        View anchor = event.getView();
        // The negative y offset lifts the popup by its own height plus 0.67 dp, so it sits over
        // the anchor row instead of below it.
        int dropDownY = -(CommonUtils.dpToPx(activity, 0.67f) + height);
        activity.popupWindow.showAsDropDown(anchor, 0, dropDownY);
    }

    @Subscribe
    public void delete(RemoveFavoritePostEvent event) {
        activity.popupWindow.dismiss();
        final String postId = event.getPost().getId();
        StringRequest request = new RemoveFavRequest(this, Request.Method.POST,
                ApiUrls.REMOVE_FAV_URL, new RemoveFavListener(this, postId),
                new RemoveFavErrorListener(this), postId);
        // Volley's cancelAll can drop every request sharing activity.requestTag at once.
        request.setTag(activity.requestTag);
        activity.requestQueue.add(request);
    }

}
