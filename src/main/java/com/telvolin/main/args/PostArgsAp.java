package com.telvolin.main.args;

import com.telvolin.main.model.Post;

/**
 * Keeps the same Post object passed in, so later edits to it remain visible here.
 */
public class PostArgsAp {

    private Post post;

    private PostArgsAp() {
    }

    public static PostArgsAp of(Post post) {
        PostArgsAp args = new PostArgsAp();
        args.post = post;
        return args;
    }

    public Post getPost() {
        return post;
    }

}
