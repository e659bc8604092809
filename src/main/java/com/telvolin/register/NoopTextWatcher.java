/*
 * Text watcher for the register activity whose afterTextChanged body is empty, so edits get no
 * handling here.
 */
package com.telvolin.register;

import android.text.Editable;

import com.telvolin.common.SimpleTextWatcher;

class NoopTextWatcher extends SimpleTextWatcher {
  final RegisterActivity activity;

  NoopTextWatcher(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override public void afterTextChanged(Editable s) {

  }
}
