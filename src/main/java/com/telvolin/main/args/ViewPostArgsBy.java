package com.telvolin.main.args;

import android.view.View;

import com.telvolin.main.model.Post;

/**
 * Stores a View and a Post side by side; nothing ties the View to that Post here.
 */
public class ViewPostArgsBy {

    private View view;

    private Post post;

    private ViewPostArgsBy() {
    }

    public static ViewPostArgsBy of(View view, Post post) {
        ViewPostArgsBy args = new ViewPostArgsBy();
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
