/*
 * Action sheet for a post under review. setPost stores the post the menu acts on. The modify and
 * delete buttons post edit and delete events carrying that post, and cancel posts a dismiss event;
 * the menu does not hide itself. The root layout also has this view as its click listener, so taps
 * on its background are consumed but match no case.
 */
package com.telvolin.main.view.users;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.telvolin.BusHolder;
import com.telvolin.R;
import com.telvolin.main.args.DismissAuthingPostMenuEvent;
import com.telvolin.main.args.DeleteAuthingPostEvent;
import com.telvolin.main.args.EditAuthingPostEvent;
import com.telvolin.main.model.Post;

public class PostAuthingOptionMenu extends RelativeLayout implements View.OnClickListener {
    private Post post;

    public PostAuthingOptionMenu(Context context) {
        this(context, null);
    }

    public PostAuthingOptionMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PostAuthingOptionMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Must be called before a delete or modify tap; otherwise those events carry a null post.
     */
    public void setPost(Post post) {
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_delete:
            BusHolder.mainBus.post(DeleteAuthingPostEvent.of(post));
            break;
        case R.id.btn_modify:
            BusHolder.mainBus.post(EditAuthingPostEvent.of(post));
            break;
        case R.id.btn_cancel:
            BusHolder.mainBus.post(DismissAuthingPostMenuEvent.create());
            break;

        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        findViewById(R.id.btn_modify).setOnClickListener(this);
        findViewById(R.id.btn_delete).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        setOnClickListener(this);
    }
}
