/*
 * Handles taps on the chat screen's emoticon grid. A normal item looks up the SmileUtils static
 * field named after it and appends the rendered emoticon text to the message box. The delete item
 * removes one emoticon token, or else one character, before the cursor. Any exception is
 * swallowed, so a tap that fails simply does nothing.
 */
package com.telvolin.chat.chatui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.telvolin.chat.chatui.adapter.SmileAdapter;
import com.telvolin.chat.chatui.utils.SmileUtils;

import java.lang.reflect.Field;

class SmileItemClickListener implements AdapterView.OnItemClickListener {
    final ChatActivity activity;
    final SmileAdapter adapter;

    SmileItemClickListener(ChatActivity activity, SmileAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        String filename = adapter.getItem(position);
        try {
            // 文字输入框可见时，才可输入表情
            if (activity.keyboardModeButton.getVisibility() != View.VISIBLE) {

                if (filename != "delete_expression") { // 不是删除键，显示表情
                    // 这里用的反射，所以混淆的时候不要混淆SmileUtils这个类
                    @SuppressWarnings("rawtypes")
                    Class clz = Class
                            .forName("com.telvolin.chat.chatui.utils.SmileUtils");
                    // The grid item name must match a public static field of SmileUtils; otherwise
                    // getField throws and the outer catch drops the tap.
                    Field field = clz.getField(filename);
                    activity.messageEditText.append(SmileUtils.getSmiledText(activity,
                            (String) field.get(null)));
                } else { // 删除文字或者表情
                    if (!TextUtils.isEmpty(activity.messageEditText.getText())) {

                        int selectionStart = activity.messageEditText.getSelectionStart();// 获取光标的位置
                        // With the cursor at position 0 nothing lies before it, so nothing is
                        // deleted.
                        if (selectionStart > 0) {
                            String body = activity.messageEditText.getText().toString()
                                    .substring(0, selectionStart);
                            // Only text left of the cursor is searched, so the nearest "[" there
                            // marks where a possible emoticon token begins.
                            int tempSelectionStart = body.lastIndexOf("[");// 获取最后一个表情的位置
                            if (tempSelectionStart != -1) {
                                CharSequence cs = body.substring(
                                        tempSelectionStart, selectionStart)
                                        .toString();
                                // If the span from that "[" to the cursor is a known emoticon key,
                                // the whole token is removed. For text like "a[b", where "[b" is
                                // no key, only the final "b" is removed.
                                if (SmileUtils.containsKey(cs.toString()))// 判断包含这个表情
                                    activity.messageEditText.getEditableText().delete(
                                            tempSelectionStart, selectionStart);// 删除表情
                                else
                                    activity.messageEditText.getEditableText().delete(
                                            selectionStart - 1, selectionStart);// 删除文字
                            } else {
                                // With no "[" before the cursor the text is plain, so one
                                // character is removed.
                                activity.messageEditText.getEditableText().delete(
                                        selectionStart - 1, selectionStart);
                            }
                        }
                    }

                }

            }
        } catch (Exception e) {
        }

    }
}
