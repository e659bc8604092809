/*
 * Holds one Post given to of(), which is the only factory; getPost() returns that reference
 * without copying it.
 */
package com.telvolin.main.args;

import com.telvolin.main.model.Post;

public class ShareOnSalePostEvent {

    private Post post;

    private ShareOnSalePostEvent() {
    }

    public static ShareOnSalePostEvent of(Post post) {
        ShareOnSalePostEvent args = new ShareOnSalePostEvent();
        args.post = post;
        return args;
    }

    public Post getPost() {
        return post;
    }

}
