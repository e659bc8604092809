/*
 * Drives the on-sale post list from Otto bus events through OnSaleFragment's posts, adapter and
 * popupWindow fields. Delete, wrapper and off-shelf actions remove the matching post. The popup
 * built by onShowMenu feeds edit, take-offline, refresh and share requests, and each of these
 * dismisses it first. Refresh sends a RefreshRequest whose listeners report back to the fragment
 * through this handler. Share opens a dialog whose two buttons hand off to the WeChat share
 * listeners.
 */
package com.telvolin.main.fragment.user;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.telvolin.ApiUrls;
import com.telvolin.BusHolder;
import com.telvolin.R;
import com.telvolin.common.CommonUtils;
import com.telvolin.common.PostManager;
import com.telvolin.main.analytics.AnalyticsHelper;
import com.telvolin.main.args.DismissOnSalePostMenuEvent;
import com.telvolin.main.args.EditOnSalePostEvent;
import com.telvolin.main.args.TakeOnSalePostOfflineEvent;
import com.telvolin.main.args.RefreshOnSalePostEvent;
import com.telvolin.main.args.ShareOnSalePostEvent;
import com.telvolin.main.args.ShowOnSalePostMenuEvent;
import com.telvolin.main.post.action.PostDeleteAction;
import com.telvolin.main.post.action.PostOffShelfAction;
import com.telvolin.main.post.action.PostWrapper;
import com.telvolin.main.model.Post;
import com.telvolin.main.view.users.PostOnsaleOptionMenu;
import com.telvolin.post.PostEditActivity;
import com.telvolin.post.params.ClosePostFormEvent;
import com.squareup.otto.Subscribe;

class OnSaleEventHandler {
    final OnSaleFragment fragment;

    OnSaleEventHandler(OnSaleFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Removes the first cached post with the same id (TextUtils.equals treats two null ids as
     * equal) and refreshes the adapter. A null list or null post does nothing.
     */
    @Subscribe
    public void removePostOnDelete(PostDeleteAction deleteAction) {
        Post post = deleteAction.getPost();

        if (fragment.posts == null || post == null) {
            return;
        }

        for (Post p : fragment.posts) {
            if (TextUtils.equals(p.getId(), post.getId())) {
                // Returning straight after the remove ends the for-each before it touches the
                // modified list, which would throw ConcurrentModificationException.
                fragment.posts.remove(p);
                if (fragment.adapter != null) {
                    fragment.adapter.setPosts(fragment.posts);
                    fragment.adapter.notifyDataSetChanged();
                }
                return;
            }
        }
    }

    /**
     * Same removal, triggered by a PostWrapper event.
     */
    @Subscribe
    public void removePostOnWrapper(PostWrapper postWrapper) {
        Post post = postWrapper.getPost();

        if (fragment.posts == null || post == null) {
            return;
        }

        for (Post p : fragment.posts) {
            if (TextUtils.equals(p.getId(), post.getId())) {
                fragment.posts.remove(p);
                if (fragment.adapter != null) {
                    fragment.adapter.setPosts(fragment.posts);
                    fragment.adapter.notifyDataSetChanged();
                }
                return;
            }
        }
    }

    /**
     * Same removal, triggered by PostOffShelfAction.
     */
    @Subscribe
    public void removePostOffShelf(PostOffShelfAction offShelfAction) {
        Post post = offShelfAction.getPost();

        if (fragment.posts == null || post == null) {
            return;
        }

        for (Post p : fragment.posts) {
            if (TextUtils.equals(p.getId(), post.getId())) {
                fragment.posts.remove(p);
                if (fragment.adapter != null) {
                    fragment.adapter.setPosts(fragment.posts);
                    fragment.adapter.notifyDataSetChanged();
                }
                return;
            }
        }
    }

    @Subscribe
    public void onMenuDismiss(DismissOnSalePostMenuEvent emptyArgs) {
        fragment.popupWindow.dismiss();
    }

    @Subscribe
    public void onEditRequested(EditOnSalePostEvent postArgs) {
        fragment.popupWindow.dismiss();
        // The post is kept in fragment.selectedPost, so it outlives this event, and is also sent
        // as the "extra_post" extra; request code 0 returns the result to the fragment.
        fragment.selectedPost = postArgs.getPost();
        BusHolder.mainBus.post(ClosePostFormEvent.create());

        Intent intent = new Intent(fragment.getActivity(), PostEditActivity.class);
        intent.putExtra("extra_post", fragment.selectedPost);
        fragment.startActivityForResult(intent, 0);
    }


    @Subscribe
    public void onWithdrawRequested(TakeOnSalePostOfflineEvent postArgs) {
        fragment.popupWindow.dismiss();
        Post post = postArgs.getPost();
        // Only asks PostManager to take the post offline; this list is trimmed if a
        // PostOffShelfAction later arrives.
        PostManager.getInstance().takeOffline(post);
    }

    @Subscribe
    public void onRefreshRequested(RefreshOnSalePostEvent postArgs) {
        AnalyticsHelper.onEventWithType(fragment.getActivity(), "cheYuanGuanLiAction", "刷新");
        fragment.popupWindow.dismiss();
        String id = postArgs.getPost().getId();
        // The post id becomes a form parameter in RefreshRequest.getParams; success and failure go
        // to the two listeners, which reach the fragment through this handler.
        StringRequest request = new RefreshRequest(this, Request.Method.POST,
                ApiUrls.REFRESH_CAR_SOURCE_URL,
                new OnSaleRefreshResponseListener(this),
                new OnSaleRefreshErrorListener(this),
                id);

        // The fragment's requestTag groups its requests so Volley's cancelAll can cancel them
        // together.
        request.setTag(fragment.requestTag);
        fragment.requestQueue.add(request);
    }

    @Subscribe
    public void onShareRequested(ShareOnSalePostEvent shareRequest) {
        fragment.popupWindow.dismiss();
        AnalyticsHelper.onEventWithType(fragment.getActivity(), "WxShareEvent", "分享");

        AlertDialog dialog = new AlertDialog.Builder(fragment.getActivity()).create();
        View wechatShareView = View.inflate(fragment.getActivity(), R.layout.wechat_share_view, null);
        // The content view is set after show because an AlertDialog installs its own layout when
        // first shown and would replace one set earlier.
        dialog.show();
        dialog.getWindow().setContentView(wechatShareView);

        Post post = shareRequest.getPost();

        // Both buttons get the same dialog and post; the two listeners differ only in the flag
        // they pass to WeChatShare.
        wechatShareView.findViewById(R.id.share_item).setOnClickListener(new ShareToWeChatListener(this, dialog, post));
        wechatShareView.findViewById(R.id.share_circle).setOnClickListener(new ShareToWeChatMomentsListener(this, dialog, post));
    }

    @Subscribe
    public void onShowMenu(ShowOnSalePostMenuEvent showMenuArgs) {
        PostOnsaleOptionMenu optionMenu = (PostOnsaleOptionMenu) View.inflate(fragment.getActivity(), R.layout.view_post_onsale_pop_menu, null);
        optionMenu.setPost(showMenuArgs.getPost());

        int width = fragment.getResources().getDisplayMetrics().widthPixels;
        int height = CommonUtils.dpToPx(fragment.getActivity(), 88f);
        // Each call builds a fresh popup, full screen width by 88dp, and stores it so later
        // dismiss calls reach the newest one.
        fragment.popupWindow = new PopupWindow(optionMenu, width, height);
        fragment.popupWindow.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.menu_bg));
        fragment.popupWindow.setOutsideTouchable(true);
        fragment.popupWindow.setFocusable(true);
        View v = showMenuArgs.getView();
        // The popup's top goes to the anchor's bottom plus y, so -(height + 0.67dp) overlays the
        // anchor and ends just above its bottom edge; with 264 px and 2 px, y is -266.
        int y = -(CommonUtils.dpToPx(fragment.getActivity(), 0.67f) + height);
        fragment.popupWindow.showAsDropDown(v, 0, y);
    }
}
