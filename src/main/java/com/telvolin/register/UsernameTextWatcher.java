/*
 * Text watcher tied to the register activity whose afterTextChanged is empty, so edits in its
 * field trigger nothing here.
 */
package com.telvolin.register;

import android.text.Editable;

import com.telvolin.common.SimpleTextWatcher;

class UsernameTextWatcher extends SimpleTextWatcher {

  final RegisterActivity activity;

  UsernameTextWatcher(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override public void afterTextChanged(Editable s) {

  }
}
