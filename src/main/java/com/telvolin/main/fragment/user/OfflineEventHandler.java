/*
 * Keeps the offline post list and its popup menu in step with Otto bus events by working directly
 * on the fragment's posts, adapter and optionMenu fields. Three handlers drop a post by id when a
 * delete, wrapper or on-shelf action arrives. The menu handlers build the popup, close it, and
 * pass edit, relist and delete requests on to the edit screen or PostManager. onShowMenu must have
 * run before any handler that calls optionMenu.dismiss().
 */
package com.telvolin.main.fragment.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import com.telvolin.BusHolder;
import com.telvolin.R;
import com.telvolin.common.CommonUtils;
import com.telvolin.common.PostManager;
import com.telvolin.main.args.DismissOfflinePostMenuEvent;
import com.telvolin.main.args.ReloadOfflinePostsEvent;
import com.telvolin.main.args.DeleteOfflinePostEvent;
import com.telvolin.main.args.EditOfflinePostEvent;
import com.telvolin.main.args.RelistOfflinePostEvent;
import com.telvolin.main.args.ShowOfflinePostMenuEvent;
import com.telvolin.main.post.action.PostDeleteAction;
import com.telvolin.main.post.action.PostOnShelfAction;
import com.telvolin.main.post.action.PostWrapper;
import com.telvolin.main.model.Post;
import com.telvolin.main.view.users.PostOfflineOptionMenu;
import com.telvolin.post.PostEditActivity;
import com.telvolin.post.params.ClosePostFormEvent;
import com.squareup.otto.Subscribe;

class OfflineEventHandler {
    /**
     * The owning fragment, whose fields every handler reads and writes; the handler keeps no state
     * of its own.
     */
    final OfflineFragment fragment;

    OfflineEventHandler(OfflineFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Removes the first cached post whose id matches the deleted one and refreshes the adapter.
     * TextUtils.equals treats two null ids as equal. A null list or null post does nothing.
     */
    @Subscribe
    public void removePostOnDelete(PostDeleteAction deleteAction) {
        Post post = deleteAction.getPost();
        if (fragment.posts == null || post == null) {
            return;
        }
        for (Post p :
                fragment.posts) {
            if (TextUtils.equals(p.getId(), post.getId())) {
                // Returning right after the remove keeps the for-each from stepping onto the
                // changed list, which would throw ConcurrentModificationException; it also means
                // only the first duplicate id is removed.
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
     * Same id-match removal, triggered by a PostWrapper event.
     */
    @Subscribe
    public void removePostOnWrapper(PostWrapper postWrapper) {
        Post post = postWrapper.getPost();
        if (fragment.posts == null || post == null) {
            return;
        }
        for (Post p :
                fragment.posts) {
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
     * Same id-match removal, triggered by PostOnShelfAction.
     */
    @Subscribe
    public void removePostOnShelf(PostOnShelfAction onShelfAction) {
        Post post = onShelfAction.getPost();
        if (fragment.posts == null || post == null) {
            return;
        }
        for (Post p :
                fragment.posts) {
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
    public void onMenuDismiss(DismissOfflinePostMenuEvent emptyArgs) {
        fragment.optionMenu.dismiss();
    }

    @Subscribe
    public void onEditRequested(EditOfflinePostEvent postArgs) {
        fragment.optionMenu.dismiss();
        // The menu is closed and ClosePostFormEvent is posted before the edit screen starts.
        BusHolder.mainBus.post(ClosePostFormEvent.create());

        // The post goes to PostEditActivity as the "extra_post" extra, and request code 0 sends
        // the result back to the fragment.
        Intent intent = new Intent(fragment.getActivity(), PostEditActivity.class);
        intent.putExtra("extra_post", postArgs.getPost());
        fragment.startActivityForResult(intent, 0);
    }

    @Subscribe
    public void onRelistRequested(RelistOfflinePostEvent postArgs) {
        // The cached list is not touched here; in this class it changes only when a matching
        // action event reaches one of the removal handlers.
        fragment.optionMenu.dismiss();
        Post post = postArgs.getPost();
        PostManager.getInstance().putOnSale(post);
    }

    @Subscribe
    public void onReloadRequested(ReloadOfflinePostsEvent reloadArgs) {
        // Reloads with the flag true, the value pull-to-refresh passes, rather than the load-more
        // value false.
        fragment.loadPosts(true);
    }

    @Subscribe
    public void onShowMenu(ShowOfflinePostMenuEvent showMenuArgs) {
        // Each call builds a new menu view and PopupWindow and replaces fragment.optionMenu, so
        // later dismiss calls reach the newest popup.
        PostOfflineOptionMenu optionMenu = (PostOfflineOptionMenu) View.inflate(fragment.getActivity(), R.layout.view_post_offline_pop_menu, null);
        optionMenu.setPost(showMenuArgs.getPost());

        int width = fragment.getResources().getDisplayMetrics().widthPixels;
        int height = CommonUtils.dpToPx(fragment.getActivity(), 88f);
        fragment.optionMenu = new PopupWindow(optionMenu, width, height);
        fragment.optionMenu.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.menu_bg));
        fragment.optionMenu.setOutsideTouchable(true);
        fragment.optionMenu.setFocusable(true);
        View v = showMenuArgs.getView();
        // showAsDropDown puts the popup's top at the anchor's bottom plus y, so -(height + 0.67dp)
        // lifts it over the anchor, ending just above its bottom edge; with 264 px and 2 px, y is
        // -266.
        int y = -(CommonUtils.dpToPx(fragment.getActivity(), 0.67f) + height);
        fragment.optionMenu.showAsDropDown(v, 0, y);
    }

    @Subscribe
    public void delete(DeleteOfflinePostEvent postArgs) {
        // Only asks PostManager to delete; the list shrinks when a PostDeleteAction reaches
        // removePostOnDelete.
        fragment.optionMenu.dismiss();
        Post post = postArgs.getPost();
        PostManager.getInstance().deletePost(post);
    }
}
