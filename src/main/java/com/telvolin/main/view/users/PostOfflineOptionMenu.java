/*
 * Menu for an offline post with four buttons, each posting its own event on the main bus. Delete,
 * re-edit and modify carry the post set by setPost; cancel carries nothing. btn_reedit posts a
 * RelistOfflinePostEvent while btn_modify posts an EditOfflinePostEvent, so the two
 * similar-looking ids lead to different handlers.
 */
package com.telvolin.main.view.users;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.telvolin.BusHolder;
import com.telvolin.R;
import com.telvolin.main.args.DismissOfflinePostMenuEvent;
import com.telvolin.main.args.DeleteOfflinePostEvent;
import com.telvolin.main.args.EditOfflinePostEvent;
import com.telvolin.main.args.RelistOfflinePostEvent;
import com.telvolin.main.model.Post;

public class PostOfflineOptionMenu extends RelativeLayout implements View.OnClickListener {
    private Post post;

    public PostOfflineOptionMenu(Context context) {
        this(context, null);
    }

    public PostOfflineOptionMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PostOfflineOptionMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Must be called before any of the three post-carrying buttons is tapped; otherwise their
     * events hold null.
     */
    public void setPost(Post post) {
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_delete:
            BusHolder.mainBus.post(DeleteOfflinePostEvent.of(post));
            break;
        case R.id.btn_reedit:
            BusHolder.mainBus.post(RelistOfflinePostEvent.of(post));
            break;
        case R.id.btn_modify:
            BusHolder.mainBus.post(EditOfflinePostEvent.of(post));
            break;
        case R.id.btn_cancel:
            BusHolder.mainBus.post(DismissOfflinePostMenuEvent.create());
            break;

        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        findViewById(R.id.btn_reedit).setOnClickListener(this);
        findViewById(R.id.btn_modify).setOnClickListener(this);
        findViewById(R.id.btn_delete).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        // The root is registered too, so background taps reach onClick, match no case, and are
        // consumed there.
        setOnClickListener(this);
    }
}
