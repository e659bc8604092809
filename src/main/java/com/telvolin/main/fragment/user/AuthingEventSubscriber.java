/*
 * Otto subscriber that keeps AuthingFragment's post list and option menu in step with bus events.
 * AuthingFragment registers it in onCreateView and unregisters it in onDestroyView. Delete, update
 * and off-shelf actions edit fragment.posts by post id and push the list to the adapter when one
 * exists. Menu events show, dismiss and act on the PopupWindow stored in fragment.optionMenu, and
 * refresh events reload page 1 through loadPosts.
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
import com.telvolin.main.args.DeleteAuthingPostEvent;
import com.telvolin.main.args.DismissAuthingPostMenuEvent;
import com.telvolin.main.args.EditAuthingPostEvent;
import com.telvolin.main.args.RefreshPostsEvent;
import com.telvolin.main.args.ShowAuthingPostMenuEvent;
import com.telvolin.main.post.action.PostDeleteAction;
import com.telvolin.main.post.action.PostOffShelfAction;
import com.telvolin.main.post.action.PostWrapper;
import com.telvolin.main.model.Post;
import com.telvolin.main.view.users.PostAuthingOptionMenu;
import com.telvolin.post.PostEditActivity;
import com.telvolin.post.params.ClosePostFormEvent;
import com.squareup.otto.Subscribe;

class AuthingEventSubscriber {
	
	final AuthingFragment fragment;
	AuthingEventSubscriber(AuthingFragment fragment) {
		this.fragment = fragment;
	}
	
	@Subscribe
	public void onPostRemoved(final PostDeleteAction arg) {
	    Post post = arg.getPost();
	    // With no list or no post there is nothing to match. Ids are compared with
	    // TextUtils.equals, so two null ids also match.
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
	        	// Returning straight after the remove keeps the for-each loop from stepping on the
	        	// changed list, which would throw ConcurrentModificationException; only the first
	        	// match is removed.
	        	return;
	        }
	    }
	}
	
	@Subscribe
	public void onPostUpdated(final PostWrapper arg) {
	    Post post = arg.getPost();
	    if (fragment.posts == null || post == null) {
	    	return;
	    }
	    for (int i = 0; i < fragment.posts.size(); i++) {
	        Post p = fragment.posts.get(i);
	        if (TextUtils.equals(p.getId(), post.getId())) {
	        	// Replacing at the same index keeps the updated post where it was shown instead of
	        	// moving it to the end.
	        	fragment.posts.remove(i);
	        	fragment.posts.add(i, post);
	        	if (fragment.adapter != null) {
	        		fragment.adapter.setPosts(fragment.posts);
	        		fragment.adapter.notifyDataSetChanged();
	        	}
	        	return;
	        }
	    }
	}
	
	@Subscribe
	public void onPostWithdrawn(final PostOffShelfAction arg) {
	    Post post = arg.getPost();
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
	public void onPopupDismiss(final DismissAuthingPostMenuEvent event) {
		fragment.optionMenu.dismiss();
	}
	
	@Subscribe
	public void onDeleteRequested(final DeleteAuthingPostEvent arg) {
		fragment.optionMenu.dismiss();
		PostManager.getInstance().deletePost(arg.getPost());
	}
	
	@Subscribe
	public void onEditRequested(final EditAuthingPostEvent args) {
		fragment.optionMenu.dismiss();
		// Posts ClosePostFormEvent before opening the editor. The fragment starts PostEditActivity
		// with request code 0, so the result reaches AuthingFragment.onActivityResult, which
		// reloads page 1 on RESULT_OK.
		BusHolder.mainBus.post(ClosePostFormEvent.create());
		Intent intent = new Intent(fragment.getActivity(), PostEditActivity.class);
		intent.putExtra("extra_post", args.getPost());
		fragment.startActivityForResult(intent, 0);
	}
	
	@Subscribe
	public void onRefreshRequested(final RefreshPostsEvent event) {
		fragment.page = 1;
		fragment.loadPosts(true);
	}
	
	@Subscribe
	public void onOptionMenuRequested(final ShowAuthingPostMenuEvent event) {
	    PostAuthingOptionMenu view = (PostAuthingOptionMenu) View.inflate(fragment.getActivity(), R.layout.post_authing_option_menu, null);
	    view.setPost(event.getPost());
	    int w = fragment.getResources().getDisplayMetrics().widthPixels;
	    int h = CommonUtils.dpToPx(fragment.getActivity(), 88.0f);
	    fragment.optionMenu = new PopupWindow(view, w, h);
	    fragment.optionMenu.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.option_menu_below));
	    fragment.optionMenu.setOutsideTouchable(true);
	    fragment.optionMenu.setFocusable(true);
	    View bt = event.getView();
	    // showAsDropDown puts the popup's top at the anchor's bottom plus this offset. Moving up
	    // by the popup height plus 0.67dp leaves the menu's bottom just above the anchor's bottom
	    // edge; with h = 176 and a gap of 1 the offset is -177.
	    int offsetYPix = -(CommonUtils.dpToPx(fragment.getActivity(), 0.67f) + h);
	    fragment.optionMenu.showAsDropDown(bt, 0, offsetYPix);
	}
}
