/*
 * Wraps a post marked for deletion; each create call also logs the analytics event
 * "cheYuanGuanLiAction" with type 删除.
 */
package com.telvolin.main.post.action;

import com.telvolin.app.TelvolinApplication;
import com.telvolin.main.analytics.AnalyticsHelper;
import com.telvolin.main.model.Post;

public class PostDeleteAction {

    private Post post;

    /**
     * Private, so every instance is built through create and logs its event.
     */
    private PostDeleteAction( Post post ){
        this.post = post;
    }

    public static PostDeleteAction create( Post post ){
        AnalyticsHelper.onEventWithType(TelvolinApplication.getInstance(), "cheYuanGuanLiAction", "删除");
        return new PostDeleteAction(post);
    }

    public Post getPost() {
        return post;
    }
}
