/*
 * Long-press menu screen for a chat message: it picks a layout from the message type passed in the
 * intent, and each button handler returns a result code with the message position to the caller
 * and closes.
 */
package com.telvolin.chat.chatui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.telvolin.R;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Type;

/**
 * 长按菜单
 * 
 */
public class ContextMenu extends BaseActivity {

    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EMMessage.Type type = EMMessage.Type.TXT;
        type.ordinal();
        int redId = -1;
        // The type arrives as an enum ordinal, e.g. a value equal to Type.IMAGE.ordinal() selects
        // the image menu; the -1 default and any type not listed match nothing.
        int typeOrdinal = getIntent().getIntExtra("type", -1);
        if (typeOrdinal == Type.TXT.ordinal()) {
            redId = R.layout.em_context_menu_for_text;
        } else if (typeOrdinal == Type.LOCATION.ordinal()) {
            redId = R.layout.em_context_menu_for_location;
        } else if (typeOrdinal == Type.IMAGE.ordinal()) {
            redId = R.layout.em_context_menu_for_image;
        } else if (typeOrdinal == Type.VOICE.ordinal()) {
            redId = R.layout.em_context_menu_for_voice;
        } else if (typeOrdinal == Type.VIDEO.ordinal()) {
            redId = R.layout.em_context_menu_for_video;
        }
        // unknown types keep no layout
        if (redId != -1) {
            setContentView(redId);
        }
        // Defaults to -1 when the caller gives no position; it is sent back unchanged in every
        // result.
        position = getIntent().getIntExtra("position", -1);
    }

    public void copy(View v) {
        setResult(ChatActivity.RESULT_CODE_COPY, new Intent().putExtra("position", position));
        finish();
    }
    
    public void delete(View v) {
        setResult(ChatActivity.RESULT_CODE_DELETE, new Intent().putExtra("position", position));
        finish();
    }

    public void forward(View v) {
        // Forward, open, download and cloud use the literal codes 3 to 6, while copy and delete
        // use ChatActivity's constants.
        setResult(3, new Intent().putExtra("position", position));
        finish();
    }

    public void open(View v) {
        setResult(4, new Intent().putExtra("position", position));
        finish();
    }

    public void download(View v) {
        setResult(5, new Intent().putExtra("position", position));
        finish();
    }
    
    public void toCloud(View v) {
        setResult(6, new Intent().putExtra("position", position));
        finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch reaching the activity closes it without setting a result.
        finish();
        return true;
    }
}
