/*
 * Wraps a post being taken off sale; each create call also logs the analytics event
 * "cheYuanGuanLiAction" with type 下架.
 */
package com.telvolin.main.post.action;

import com.telvolin.app.TelvolinApplication;
import com.telvolin.main.analytics.AnalyticsHelper;
import com.telvolin.main.model.Post;

public class PostOffShelfAction {

    private Post post;

    /**
     * Private, so every instance is built through create and logs its event.
     */
    private PostOffShelfAction( Post post ){
        this.post = post;
    }

    public static PostOffShelfAction create( Post post ){
        AnalyticsHelper.onEventWithType(TelvolinApplication.getInstance(), "cheYuanGuanLiAction", "下架");
        return new PostOffShelfAction(post);
    }

    public Post getPost() {
        return post;
    }
}
