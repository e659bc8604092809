/*
 * Holds a single post behind a static factory; unlike the action classes, creating one logs no
 * analytics event.
 */
package com.telvolin.main.post.action;

import com.telvolin.main.model.Post;

public class PostWrapper {

    private Post post;

    private PostWrapper(Post post){
        this.post = post;
    }

    public static PostWrapper create( Post post ){
        return new PostWrapper(post);
    }

    public Post getPost() {
        return post;
    }
}
