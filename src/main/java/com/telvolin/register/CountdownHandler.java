/*
 * Drives a one-second countdown on the activity's code button. Each message lowers the activity's
 * shared countdown and shows the seconds left, then posts the next message a second later. At zero
 * it restores the get-code text and re-enables the button.
 */
package com.telvolin.register;

import android.os.Handler;
import android.os.Message;

import com.telvolin.R;

class CountdownHandler extends Handler {
  final RegisterActivity activity;

  CountdownHandler(RegisterActivity activity) {
    this.activity = activity;
  }

  /**
   * With countdown at 3, three ticks show 2S, then 1S, then the get-code text at zero, when no
   * further message is posted.
   */
  @Override public void handleMessage(Message msg) {
    activity.countdown--;
    // Mode 1 drives resendCodeButton and any other mode drives getCodeButton; apart from that the
    // two branches are identical.
    if (activity.mode == 1) {
      if (activity.countdown == 0) {
        activity.resendCodeButton.setText(R.string.register_get_code);
        activity.resendCodeButton.setEnabled(true);
      } else {
        activity.resendCodeButton.setText(activity.countdown + "S");
        activity.timerHandler.sendEmptyMessageDelayed(0, 1000);
      }
    } else {
      if (activity.countdown == 0) {
        activity.getCodeButton.setText(R.string.register_get_code);
        activity.getCodeButton.setEnabled(true);
      } else {
        activity.getCodeButton.setText(activity.countdown + "S");
        activity.timerHandler.sendEmptyMessageDelayed(0, 1000);
      }
    }
  }
}
