/*
 * Single-Post holder built only via of(); the Post is stored without validation and returned by
 * getPost().
 */
package com.telvolin.main.args;

import com.telvolin.main.model.Post;

public class EditOnSalePostEvent {

    private Post post;

    private EditOnSalePostEvent() {
    }

    public static EditOnSalePostEvent of(Post post) {
        EditOnSalePostEvent args = new EditOnSalePostEvent();
        args.post = post;
        return args;
    }

    public Post getPost() {
        return post;
    }

}
