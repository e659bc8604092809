/*
 * Option menu for an on-sale post. Each button click is matched by view id to an event, which is
 * then posted on the shared main bus. Every event except the one from the rating button is built
 * from the current post at click time, so setPost must run before the buttons are used.
 * onFinishInflate wires all five child ids without null checks, so the inflated layout must
 * contain each of them.
 */
package com.telvolin.main.view.users;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.telvolin.BusHolder;
import com.telvolin.R;
import com.telvolin.main.args.EditOnSalePostEvent;
import com.telvolin.main.args.ShareOnSalePostEvent;
import com.telvolin.main.args.TakeOnSalePostOfflineEvent;
import com.telvolin.main.args.DismissOnSalePostMenuEvent;
import com.telvolin.main.args.RefreshOnSalePostEvent;
import com.telvolin.main.model.Post;

public class PostOnsaleOptionMenu extends RelativeLayout implements View.OnClickListener {
    /**
     * Post that the click events are built from; it stays null until setPost is called, and events
     * built before then get null.
     */
    private Post post;

    public PostOnsaleOptionMenu(Context context) {
        this(context, null);
    }

    public PostOnsaleOptionMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PostOnsaleOptionMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPost(Post post) {
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit:
                BusHolder.mainBus.post(EditOnSalePostEvent.of(post));
                break;
            case R.id.refresh:
                BusHolder.mainBus.post(RefreshOnSalePostEvent.of(post));
                break;
            case R.id.offshelf:
                BusHolder.mainBus.post(TakeOnSalePostOfflineEvent.of(post));
                break;
            case R.id.rating:
                BusHolder.mainBus.post(DismissOnSalePostMenuEvent.create());
                break;
            case R.id.high_shown:
                BusHolder.mainBus.post(ShareOnSalePostEvent.of(post));
                break;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.high_shown).setOnClickListener(this);
        findViewById(R.id.offshelf).setOnClickListener(this);
        findViewById(R.id.refresh).setOnClickListener(this);
        findViewById(R.id.edit).setOnClickListener(this);
        findViewById(R.id.rating).setOnClickListener(this);
        // Registering the root makes it clickable, so taps on the menu background are consumed
        // instead of reaching views beneath it. Such taps post nothing unless the root's id
        // matches one of the cases.
        this.setOnClickListener(this);
    }
}
