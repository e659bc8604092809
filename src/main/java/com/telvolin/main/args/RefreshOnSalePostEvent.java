/*
 * Holds one Post set by of(); the private constructor forces that factory, and getPost() returns
 * the stored reference itself.
 */
package com.telvolin.main.args;

import com.telvolin.main.model.Post;

public class RefreshOnSalePostEvent {

    private Post post;

    private RefreshOnSalePostEvent() {
    }

    public static RefreshOnSalePostEvent of(Post post) {
        RefreshOnSalePostEvent args = new RefreshOnSalePostEvent();
        args.post = post;
        return args;
    }

    public Post getPost() {
        return post;
    }

}
