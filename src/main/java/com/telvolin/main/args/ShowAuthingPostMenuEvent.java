/*
 * Pairs an Android View with a Post, both set in of() and exposed by separate getters; the event
 * keeps a reference to the View for as long as it lives.
 */
package com.telvolin.main.args;

import android.view.View;

import com.telvolin.main.model.Post;

public class ShowAuthingPostMenuEvent {

    private View view;

    private Post post;

    private ShowAuthingPostMenuEvent() {
    }

    public static ShowAuthingPostMenuEvent of(View view, Post post) {
        ShowAuthingPostMenuEvent args = new ShowAuthingPostMenuEvent();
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
