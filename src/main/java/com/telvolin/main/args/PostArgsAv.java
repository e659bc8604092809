package com.telvolin.main.args;

import com.telvolin.main.model.Post;

/**
 * Wraps the given Post without copying it, so its state is shared with the caller.
 */
public class PostArgsAv {

    private Post post;

    private PostArgsAv() {
    }

    public static PostArgsAv of(Post post) {
        PostArgsAv args = new PostArgsAv();
        args.post = post;
        return args;
    }

    public Post getPost() {
        return post;
    }

}
