/*
 * Bundles an Android View and a Post into one object built by of(); neither is checked, and each
 * getter returns the exact reference it was given.
 */
package com.telvolin.main.args;

import android.view.View;

import com.telvolin.main.model.Post;

public class ShowFavoritePostMenuEvent {

    private View view;

    private Post post;

    private ShowFavoritePostMenuEvent() {
    }

    public static ShowFavoritePostMenuEvent of(View view, Post post) {
        ShowFavoritePostMenuEvent args = new ShowFavoritePostMenuEvent();
        args.view = view;
        args.post = post;
        return args;
    }

    public View getView() {
        return view;
    }

    public Post getPost() {
        return post;
    }

}
