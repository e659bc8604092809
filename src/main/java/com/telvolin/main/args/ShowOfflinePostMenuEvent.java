/*
 * Holds a View together with a Post, assigned in of() through the private constructor; the event
 * keeps both references alive until it is discarded.
 */
package com.telvolin.main.args;

import android.view.View;

import com.telvolin.main.model.Post;

public class ShowOfflinePostMenuEvent {

    private View view;

    private Post post;

    private ShowOfflinePostMenuEvent() {
    }

    public static ShowOfflinePostMenuEvent of(View view, Post post) {
        ShowOfflinePostMenuEvent args = new ShowOfflinePostMenuEvent();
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
