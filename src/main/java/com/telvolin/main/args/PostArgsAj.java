package com.telvolin.main.args;

import com.telvolin.main.model.Post;

/**
 * Keeps the Post reference passed to of(); it is not copied, and null is allowed.
 */
public class PostArgsAj {

    private Post post;

    private PostArgsAj() {
    }

    public static PostArgsAj of(Post post) {
        PostArgsAj args = new PostArgsAj();
        args.post = post;
        return args;
    }

    public Post getPost() {
        return post;
    }

}
