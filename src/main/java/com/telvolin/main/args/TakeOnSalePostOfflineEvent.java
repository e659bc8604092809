/*
 * Wraps a single Post given to of(), the sole factory because the constructor is private;
 * getPost() returns that same reference.
 */
package com.telvolin.main.args;

import com.telvolin.main.model.Post;

public class TakeOnSalePostOfflineEvent {

    private Post post;

    private TakeOnSalePostOfflineEvent() {
    }

    public static TakeOnSalePostOfflineEvent of(Post post) {
        TakeOnSalePostOfflineEvent args = new TakeOnSalePostOfflineEvent();
        args.post = post;
        return args;
    }

    public Post getPost() {
        return post;
    }

}
