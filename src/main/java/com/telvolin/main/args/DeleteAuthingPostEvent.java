/*
 * Holds one Post set through of(); the private constructor forces that factory, and getPost()
 * hands back the same reference, not a copy.
 */
package com.telvolin.main.args;

import com.telvolin.main.model.Post;

public class DeleteAuthingPostEvent {

    private Post post;

    private DeleteAuthingPostEvent() {
    }

    public static DeleteAuthingPostEvent of(Post post) {
        DeleteAuthingPostEvent args = new DeleteAuthingPostEvent();
        args.post = post;
        return args;
    }

    public Post getPost() {
        return post;
    }

}
