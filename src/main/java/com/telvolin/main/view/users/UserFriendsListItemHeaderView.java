/*
 * Section header row for the friends list. bind asks the AlphabetIndexer for the section name of
 * the user's pinyin name and shows it. onFinishInflate must have run first, because it finds the
 * text view that bind writes to.
 */
package com.telvolin.main.view.users;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvolin.R;
import com.telvolin.common.widget.AlphabetIndexer;
import com.telvolin.main.model.User;

public class UserFriendsListItemHeaderView extends LinearLayout {
    private TextView letterText;

    public UserFriendsListItemHeaderView(Context context) {
        this(context, null);
    }

    public UserFriendsListItemHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(User user, AlphabetIndexer indexer) {
        letterText.setText(indexer.getSectionName(user.getRealNamePinYin()));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        letterText = (TextView) findViewById(R.id.letter_text);
    }
}
