/*
 * Holds a Post set once by of(), the only factory; getPost() returns that reference, which may be
 * null.
 */
package com.telvolin.main.args;

import com.telvolin.main.model.Post;

public class EditOfflinePostEvent {

    private Post post;

    private EditOfflinePostEvent() {
    }

    public static EditOfflinePostEvent of(Post post) {
        EditOfflinePostEvent args = new EditOfflinePostEvent();
        args.post = post;
        return args;
    }

    public Post getPost() {
        return post;
    }

}
