/*
 * Carries one Post, fixed at creation in of(); no setter exists, so the reference cannot be
 * replaced afterwards.
 */
package com.telvolin.main.args;

import com.telvolin.main.model.Post;

public class EditAuthingPostEvent {

    private Post post;

    private EditAuthingPostEvent() {
    }

    public static EditAuthingPostEvent of(Post post) {
        EditAuthingPostEvent args = new EditAuthingPostEvent();
        args.post = post;
        return args;
    }

    public Post getPost() {
        return post;
    }

}
