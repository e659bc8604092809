package com.telvolin.main.args;

import com.telvolin.main.model.Post;

/**
 * Keeps the caller's Post reference unchanged; getPost returns that same object.
 */
public class PostArgsAm {

    private Post post;

    private PostArgsAm() {
    }

    public static PostArgsAm of(Post post) {
        PostArgsAm args = new PostArgsAm();
        args.post = post;
        return args;
    }

    public Post getPost() {
        return post;
    }

}
