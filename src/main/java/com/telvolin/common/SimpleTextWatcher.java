package com.telvolin.common;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * A TextWatcher that does nothing, so watchers override only the callbacks they need.
 */
public abstract class SimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Sets input to value without the characters just typed into s, or without its last character
     * when none were typed, and puts the cursor where they were.
     */
    protected static void removeTyped(EditText input, CharSequence s, String value, int start, int count) {
        int caret;
        if (count > 0 && start + count <= s.length()) {
            value = s.subSequence(0, start).toString() + s.subSequence(start + count, s.length());
            caret = start;
        } else {
            value = value.substring(0, value.length() - 1);
            caret = value.length();
        }
        input.setText(value);
        input.setSelection(caret);
    }
}
