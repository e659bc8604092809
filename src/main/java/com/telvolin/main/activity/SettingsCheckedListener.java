/*
 * One change listener shared by the three notification switches on the settings screen. It finds
 * the switch that fired by comparing references with the activity's checkbox fields. The new state
 * is then applied in three places: the saved preference, the EMChatManager chat options and the
 * ChatNotificationManager notifier.
 */
package com.telvolin.main.activity;

import android.widget.CompoundButton;

import com.telvolin.PrefStore;
import com.telvolin.chat.listener.ChatNotificationManager;
import com.easemob.chat.EMChatManager;

class SettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsActivity activity;

    SettingsCheckedListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // chatOptions is re-read from the chat SDK before every change. Writing it back with
        // setChatOptions then changes only the one flag and keeps the SDK's other current
        // settings.
        activity.chatOptions = EMChatManager.getInstance().getChatOptions();

        // A button that is none of these three fields matches no branch and changes nothing.
        if (compoundButton == activity.messageNotifyBox) {
            PrefStore.setPushEnabled(b);
            activity.chatOptions.setNotificationEnable(b);
            EMChatManager.getInstance().setChatOptions(activity.chatOptions);
            ChatNotificationManager.getInstance().getNotifier().setNotificationEnabled(b);

        } else if (compoundButton == activity.soundBox) {
            PrefStore.setPushSoundEnabled(b);
            activity.chatOptions.setNoticeBySound(b);
            EMChatManager.getInstance().setChatOptions(activity.chatOptions);
            ChatNotificationManager.getInstance().getNotifier().setSoundEnabled(b);

        } else if (compoundButton == activity.vibrateBox) {
            PrefStore.setPushVibrateEnabled(b);
            activity.chatOptions.setNoticedByVibrate(b);
            EMChatManager.getInstance().setChatOptions(activity.chatOptions);
            ChatNotificationManager.getInstance().getNotifier().setVibrateEnabled(b);
        }
    }
}
