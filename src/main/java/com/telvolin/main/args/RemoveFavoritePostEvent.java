/*
 * Carries one Post through a single static factory, since the constructor is private; getPost
 * returns whatever of() was given, null included, and nothing can change it afterwards.
 */
package com.telvolin.main.args;

import com.telvolin.main.model.Post;

public class RemoveFavoritePostEvent {

    private Post post;

    private RemoveFavoritePostEvent() {
    }

    /**
     * Keeps the caller's Post reference, shared rather than copied.
     */
    public static RemoveFavoritePostEvent of(Post post) {
        RemoveFavoritePostEvent args = new RemoveFavoritePostEvent();
        args.post = post;
        return args;
    }

    public Post getPost() {
        return post;
    }

}
