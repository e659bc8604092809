package com.telvolin.main.args;

import com.telvolin.main.model.Post;

/**
 * Stores the given Post as-is, so it shares state with the caller's object.
 */
public class PostArgsAk {

    private Post post;

    private PostArgsAk() {
    }

    public static PostArgsAk of(Post post) {
        PostArgsAk args = new PostArgsAk();
        args.post = post;
        return args;
    }

    public Post getPost() {
        return post;
    }

}
