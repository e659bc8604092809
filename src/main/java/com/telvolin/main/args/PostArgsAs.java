package com.telvolin.main.args;

import com.telvolin.main.model.Post;

/**
 * Holds the caller's Post by reference; nothing is validated or copied.
 */
public class PostArgsAs {

    private Post post;

    private PostArgsAs() {
    }

    public static PostArgsAs of(Post post) {
        PostArgsAs args = new PostArgsAs();
        args.post = post;
        return args;
    }

    public Post getPost() {
        return post;
    }

}
