/*
 * Wraps a post being put back on sale; each create call also logs the analytics event
 * "cheYuanGuanLiAction" with type 上架.
 */
package com.telvolin.main.post.action;

import com.telvolin.app.TelvolinApplication;
import com.telvolin.main.analytics.AnalyticsHelper;
import com.telvolin.main.model.Post;

public class PostOnShelfAction {

    private Post post;

    /**
     * Private, so every instance is built through create and logs its event.
     */
    private PostOnShelfAction( Post post ){
        this.post = post;
    }

    public static PostOnShelfAction create( Post post ){
        AnalyticsHelper.onEventWithType(TelvolinApplication.getInstance(), "cheYuanGuanLiAction", "上架");
        return new PostOnShelfAction(post);
    }

    public Post getPost() {
        return post;
    }
}
