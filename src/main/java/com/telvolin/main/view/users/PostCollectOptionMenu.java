/*
 * Menu for a favourited post with two actions. Delete posts a RemoveFavoritePostEvent for the post
 * given to setPost, and cancel posts a DismissFavoritePostMenuEvent. The menu never hides itself,
 * so closing it depends on whoever handles these events on the main bus.
 */
package com.telvolin.main.view.users;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.telvolin.BusHolder;
import com.telvolin.R;
import com.telvolin.main.args.DismissFavoritePostMenuEvent;
import com.telvolin.main.args.RemoveFavoritePostEvent;
import com.telvolin.main.model.Post;

public class PostCollectOptionMenu extends RelativeLayout implements View.OnClickListener {
    private Post post;

    public PostCollectOptionMenu(Context context) {
        this(context, null);
    }

    public PostCollectOptionMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PostCollectOptionMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPost(Post post) {
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_delete:
            BusHolder.mainBus.post(RemoveFavoritePostEvent.of(post));
            break;
        case R.id.btn_cancel:
            BusHolder.mainBus.post(DismissFavoritePostMenuEvent.create());
            break;

        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        findViewById(R.id.btn_delete).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        // Registering the root makes it clickable, so taps outside the buttons end in onClick,
        // match no case, and are swallowed instead of reaching views underneath.
        setOnClickListener(this);
    }
}
