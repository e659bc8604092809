/*
 * Holds one Post, stored by of() through the private constructor and returned by getPost(); no
 * setter can replace it.
 */
package com.telvolin.main.args;

import com.telvolin.main.model.Post;

public class OpenCarDetailsEvent {

    private Post post;

    private OpenCarDetailsEvent() {
    }

    public static OpenCarDetailsEvent of(Post post) {
        OpenCarDetailsEvent args = new OpenCarDetailsEvent();
        args.post = post;
        return args;
    }

    public Post getPost() {
        return post;
    }

}
