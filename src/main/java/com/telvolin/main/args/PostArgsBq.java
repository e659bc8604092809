package com.telvolin.main.args;

import com.telvolin.main.model.Post;

public class PostArgsBq {

    private Post post;

    private PostArgsBq() {
    }

    /**
     * Keeps the caller's Post reference, shared rather than copied.
     */
    public static PostArgsBq of(Post post) {
        PostArgsBq args = new PostArgsBq();
        args.post = post;
        return args;
    }

    public Post getPost() {
        return post;
    }

}
