/*
 * Wraps a single Post passed to of(); getPost() returns it as stored, so changes made to that Post
 * are visible through the event.
 */
package com.telvolin.main.args;

import com.telvolin.main.model.Post;

public class DeleteOfflinePostEvent {

    private Post post;

    private DeleteOfflinePostEvent() {
    }

    public static DeleteOfflinePostEvent of(Post post) {
        DeleteOfflinePostEvent args = new DeleteOfflinePostEvent();
        args.post = post;
        return args;
    }

    public Post getPost() {
        return post;
    }

}
