/*
 * Wraps a single Post passed to of(), the only way to build one, and returns it from getPost()
 * unchanged.
 */
package com.telvolin.main.args;

import com.telvolin.main.model.Post;

public class RelistOfflinePostEvent {

    private Post post;

    private RelistOfflinePostEvent() {
    }

    public static RelistOfflinePostEvent of(Post post) {
        RelistOfflinePostEvent args = new RelistOfflinePostEvent();
        args.post = post;
        return args;
    }

    public Post getPost() {
        return post;
    }

}
