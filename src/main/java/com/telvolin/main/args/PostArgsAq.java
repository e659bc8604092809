package com.telvolin.main.args;

import com.telvolin.main.model.Post;

/**
 * Wraps one Post reference; of(null) yields an instance whose getPost returns null.
 */
public class PostArgsAq {

    private Post post;

    private PostArgsAq() {
    }

    public static PostArgsAq of(Post post) {
        PostArgsAq args = new PostArgsAq();
        args.post = post;
        return args;
    }

    public Post getPost() {
        return post;
    }

}
