/*
 * Limits the password field to ASCII letters and digits. After each edit it scans the trimmed
 * text; at the first disallowed character it rewrites the field with every such character removed
 * and shows a toast. Mode 1 targets altPasswordEdit and any other mode targets passwordEdit.
 */
package com.telvolin.register;

import android.text.Editable;
import android.text.TextUtils;

import com.telvolin.common.CommonUtils;
import com.telvolin.common.SimpleTextWatcher;

class PasswordTextWatcher extends SimpleTextWatcher {
  final RegisterActivity activity;

  PasswordTextWatcher(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override public void afterTextChanged(Editable s) {
    String password = s.toString().trim();
    for (int i = 0; i < password.length(); i++) {
      char c = password.charAt(i);
      // Subtracting each range start gives the offset into that range; for 'x', lowerCheck is 23,
      // inside 0..25, so it passes, while '_' falls outside all three ranges.
      int numCheck = c - '0';
      int lowerCheck = c - 'a';
      int upperCheck = c - 'A';
      if (!(numCheck >= 0 && numCheck <= 9) && !(lowerCheck >= 0 && lowerCheck <= 25) && !(upperCheck >= 0 && upperCheck <= 25)) {
        // Drops every invalid character; setText re-enters this watcher once with the valid text
        CharSequence truncated = password.replaceAll("[^0-9a-zA-Z]", "");
        if (activity.mode == 1) {
          activity.altPasswordEdit.setText(truncated);
        } else {
          activity.passwordEdit.setText(truncated);
        }
        CommonUtils.showToast(activity, "密码只允许是数字或者字母");
        return;
      }
    }
    // Only text with no disallowed characters gets here, including the pass that setText triggers
    // after a rewrite; this puts the cursor after the trimmed text so typing continues at the end.
    if (!TextUtils.isEmpty(password)) {
      if (activity.mode == 1) {
        activity.altPasswordEdit.setSelection(password.length());
      } else {
        activity.passwordEdit.setSelection(password.length());
      }
    }
  }
}
