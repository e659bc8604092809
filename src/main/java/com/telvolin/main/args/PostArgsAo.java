package com.telvolin.main.args;

import com.telvolin.main.model.Post;

/**
 * Stores the Post reference as given, with no copy or null check.
 */
public class PostArgsAo {

    private Post post;

    private PostArgsAo() {
    }

    public static PostArgsAo of(Post post) {
        PostArgsAo args = new PostArgsAo();
        args.post = post;
        return args;
    }

    public Post getPost() {
        return post;
    }

}
