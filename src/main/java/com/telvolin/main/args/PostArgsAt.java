package com.telvolin.main.args;

import com.telvolin.main.model.Post;

/**
 * Stores the Post as passed, so getPost returns the identical object.
 */
public class PostArgsAt {

    private Post post;

    private PostArgsAt() {
    }

    public static PostArgsAt of(Post post) {
        PostArgsAt args = new PostArgsAt();
        args.post = post;
        return args;
    }

    public Post getPost() {
        return post;
    }

}
