/*
 * Couples an Android View and a Post in one value created only by of(); getView() and getPost()
 * return them as stored, nulls included.
 */
package com.telvolin.main.args;

import android.view.View;

import com.telvolin.main.model.Post;

public class ShowOnSalePostMenuEvent {

    private View view;

    private Post post;

    private ShowOnSalePostMenuEvent() {
    }

    public static ShowOnSalePostMenuEvent of(View view, Post post) {
        ShowOnSalePostMenuEvent args = new ShowOnSalePostMenuEvent();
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
