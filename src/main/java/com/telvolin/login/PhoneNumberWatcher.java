/*
 * Text watcher that LoginActivity attaches to its phone field; afterTextChanged takes no action on
 * the edited text or the activity.
 */
package com.telvolin.login;

import android.text.Editable;

import com.telvolin.common.SimpleTextWatcher;

class PhoneNumberWatcher extends SimpleTextWatcher {

    final LoginActivity loginActivity;

    PhoneNumberWatcher(LoginActivity loginActivity) {
        super();
        this.loginActivity = loginActivity;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
