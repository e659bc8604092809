/*
 * Text watcher that LoginActivity attaches to its password field; afterTextChanged takes no action
 * on the edited text.
 */
package com.telvolin.login;

import android.text.Editable;

import com.telvolin.common.SimpleTextWatcher;

class PasswordWatcher extends SimpleTextWatcher {

    final LoginActivity loginActivity;

    PasswordWatcher(LoginActivity loginActivity) {
        super();
        this.loginActivity = loginActivity;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
