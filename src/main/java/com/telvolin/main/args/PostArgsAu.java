package com.telvolin.main.args;

import com.telvolin.main.model.Post;

/**
 * Keeps one Post reference unchanged; a null Post is accepted.
 */
public class PostArgsAu {

    private Post post;

    private PostArgsAu() {
    }

    public static PostArgsAu of(Post post) {
        PostArgsAu args = new PostArgsAu();
        args.post = post;
        return args;
    }

    public Post getPost() {
        return post;
    }

}
