/*
 * Drives press-to-talk voice recording from touch events on the chat screen's record button. A
 * press checks for an SD card, takes the wake lock, stops any voice playback and starts the
 * recorder. Moving above the button switches the hint to cancel. Release either discards the
 * recording or stops it and sends it. A failed start, a release and any other action each release
 * the wake lock if held and hide the recording panel.
 */
package com.telvolin.chat.chatui.activity;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.telvolin.R;
import com.telvolin.chat.chatui.adapter.VoicePlayer;
import com.telvolin.chat.chatui.utils.MessageFormatter;

class VoiceTouchListener implements View.OnTouchListener {
    final ChatActivity activity;

    VoiceTouchListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!MessageFormatter.hasSdcard()) {
                    Toast.makeText(activity, "发送语音需要sdcard支持！",
                            Toast.LENGTH_SHORT).show();
                    // Without external storage nothing has been started yet, so there is no lock
                    // or recorder to undo.
                    return false;
                }
                try {
                    v.setPressed(true);
                    activity.wakeLock.acquire();
                    // A voice clip that is playing is stopped before recording starts.
                    if (VoicePlayer.isPlaying) {
                        VoicePlayer.currentPlayer.stopPlayVoice();
                    }
                    activity.recordingContainer.setVisibility(View.VISIBLE);
                    activity.recordingHint.setText(activity.getString(R.string.voice_rcd_hint_rcding));
                    activity.recordingHint.setBackgroundColor(Color.TRANSPARENT);
                    activity.voiceRecorder.startRecording(null, activity.toChatUsername,
                            activity.getApplicationContext());
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed start undoes each step above, so no held lock, half-started
                    // recording or visible panel is left behind.
                    v.setPressed(false);
                    if (activity.wakeLock.isHeld())
                        activity.wakeLock.release();
                    if (activity.voiceRecorder != null)
                        activity.voiceRecorder.discardRecording();
                    activity.recordingContainer.setVisibility(View.INVISIBLE);
                    Toast.makeText(activity, R.string.recoding_fail,
                            Toast.LENGTH_SHORT).show();
                    return false;
                }
                // Returning true consumes the press, so the following MOVE and UP events of this
                // gesture reach this listener.
                return true;
            case MotionEvent.ACTION_MOVE:
                // A negative y means the finger is above the button's top edge; the hint then
                // warns that releasing will cancel.
                if (event.getY() < 0) {
                    activity.recordingHint.setText(activity.getString(R.string.voice_rcd_hint_cancel));
                    activity.recordingHint
                            .setBackgroundResource(R.drawable.voice_rcd_cancel_bg);
                } else {
                    activity.recordingHint.setText(activity.getString(R.string.voice_rcd_hint_rcding));
                    activity.recordingHint.setBackgroundColor(Color.TRANSPARENT);
                }
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                activity.recordingContainer.setVisibility(View.INVISIBLE);
                if (activity.wakeLock.isHeld())
                    activity.wakeLock.release();
                // The same above-the-button test decides on release: above discards the recording,
                // anywhere else stops and sends it.
                if (event.getY() < 0) {
                    // discard the recorded audio.
                    activity.voiceRecorder.discardRecording();
                } else {
                    // stop recording and send voice file
                    try {
                        // The value from stopRecoding is passed to sendVoice as text when
                        // positive. A value of -1011 is reported as no recording permission, and
                        // zero or any other negative value as too short.
                        int length = activity.voiceRecorder.stopRecoding();
                        if (length > 0) {
                            activity.sendVoice(activity.voiceRecorder.getVoiceFilePath(),
                                    activity.voiceRecorder.getVoiceFileName(activity.toChatUsername),
                                    Integer.toString(length), false);
                        } else if (length == -1011) {
                            Toast.makeText(activity.getApplicationContext(),
                                    "无录音权限", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(activity.getApplicationContext(),
                                    "录音时间太短", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(activity, "发送失败，请检测服务器是否连接",
                                Toast.LENGTH_SHORT).show();
                    }

                }
                return true;
            default:
                // Other actions, such as ACTION_CANCEL when a parent takes over the gesture, hide
                // the panel, release the lock and throw the recording away.
                activity.recordingContainer.setVisibility(View.INVISIBLE);
                if (activity.wakeLock.isHeld())
                    activity.wakeLock.release();
                if (activity.voiceRecorder != null)
                    activity.voiceRecorder.discardRecording();
                return false;
        }
    }
}
