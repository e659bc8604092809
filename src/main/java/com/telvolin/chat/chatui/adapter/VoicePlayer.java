/*
 * Plays the voice message of one chat row when that row is tapped. The static fields hold the
 * player that is playing, so a tap on any row can first stop whichever voice is playing. playVoice
 * sets up the MediaPlayer and, for received messages, sends a read ack and marks the message
 * listened. stopPlayVoice undoes the playing state, either on completion or when another tap comes
 * in, and refreshes the list so the rows redraw their icons.
 */
package com.telvolin.chat.chatui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.VoiceMessageBody;
import com.telvolin.R;

import java.io.File;

/**
 * 语音播放: a tap on a voice message plays it (a tap on the one playing stops it), animating its
 * icon. Only one voice plays at a time: currentPlayer. Playing a received voice marks it listened
 * and acks it read.
 */
public class VoicePlayer implements View.OnClickListener, MediaPlayer.OnCompletionListener {
	/**
	 * Shared by every row: set together with currentPlayer and playMsgId when playback starts, and
	 * cleared together when it stops or fails.
	 */
	public static boolean isPlaying = false;
	public static VoicePlayer currentPlayer = null;
	static String playMsgId;

	final EMMessage message;
	final VoiceMessageBody voiceBody;
	final ImageView voiceIconView;
	final ImageView readStatusView;
	final BaseAdapter adapter;
	final Activity activity;
	private AnimationDrawable voiceAnimation;
	private MediaPlayer mediaPlayer;

	public VoicePlayer(EMMessage message, ImageView v, ImageView readStatus, BaseAdapter adapter, Activity activity,
			String username) {
		this.message = message;
		// The message body must be a VoiceMessageBody, or this cast throws when the player is
		// made.
		this.voiceBody = (VoiceMessageBody) message.getBody();
		this.voiceIconView = v;
		this.readStatusView = readStatus;
		this.adapter = adapter;
		this.activity = activity;
	}

	/**
	 * Stops the animation, restores the still icon and releases the player, then clears the shared
	 * state so that no row counts as playing.
	 */
	public void stopPlayVoice() {
		if (voiceAnimation != null) {
			voiceAnimation.stop();
		}
		voiceIconView.setImageResource(message.direct == EMMessage.Direct.RECEIVE ? R.drawable.chatfrom_voice_playing
				: R.drawable.chatto_voice_playing);
		// stop play voice
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		isPlaying = false;
		playMsgId = null;
		currentPlayer = null;
		// Rows read the shared state, so the whole list is redrawn rather than only this row.
		adapter.notifyDataSetChanged();
	}

	public void playVoice(String filePath) {
		// A missing file returns before any state changes, so no row is marked as playing.
		if (!(new File(filePath).exists())) {
			return;
		}
		// The id is set before prepare; if anything below fails, the catch clears it again.
		playMsgId = message.getMsgId();
		AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		mediaPlayer = new MediaPlayer();
		audioManager.setMode(AudioManager.MODE_NORMAL);
		audioManager.setSpeakerphoneOn(true);
		// Playback goes out through the speaker in normal mode, on the ring stream.
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
		try {
			mediaPlayer.setDataSource(filePath);
			mediaPlayer.prepare();
			// When playback ends by itself, onCompletion calls stopPlayVoice, which resets the
			// icon and the shared state.
			mediaPlayer.setOnCompletionListener(this);
			isPlaying = true;
			currentPlayer = this;
			mediaPlayer.start();
			showAnimation();
			// 如果是接收的消息
			if (message.direct == EMMessage.Direct.RECEIVE) {
				try {
					if (!message.isAcked) {
						// isAcked is set before the ack call, so a failing call resets it to false
						// below and the ack is tried again on the next play.
						message.isAcked = true;
						// 告知对方已读这条消息
						EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
					}
				} catch (Exception e) {
					message.isAcked = false;
				}
				// Hides the unread dot only when it is shown and the message is not yet listened.
				if (!message.isListened() && readStatusView != null
						&& readStatusView.getVisibility() == View.VISIBLE) {
					// 隐藏自己未播放这条语音消息的标志
					readStatusView.setVisibility(View.INVISIBLE);
				}
				EMChatManager.getInstance().setMessageListened(message);
			}
		} catch (Exception e) {
			// A file the player can't open or prepare leaves no player behind and clears every
			// shared field, so the next tap starts fresh.
			e.printStackTrace();
			mediaPlayer.release();
			mediaPlayer = null;
			isPlaying = false;
			currentPlayer = null;
			playMsgId = null;
		}
	}

	// show the voice playing animation
	private void showAnimation() {
		// play voice, and start animation
		voiceIconView.setImageResource(message.direct == EMMessage.Direct.RECEIVE ? R.anim.voice_from_icon
				: R.anim.voice_to_icon);
		// The anim resource set on the icon is expected to be an animation list, so the drawable
		// it yields is cast to AnimationDrawable and started.
		voiceAnimation = (AnimationDrawable) voiceIconView.getDrawable();
		voiceAnimation.start();
	}

	@Override
	public void onClick(View v) {
		if (isPlaying) {
			// The id is read before stopping, because stopPlayVoice clears playMsgId.
			String playingId = playMsgId;
			currentPlayer.stopPlayVoice();
			// A tap on the row that is playing only stops it; a tap on another row stops the
			// playing one, which may belong to another row, and then plays this one.
			if (message.getMsgId().equals(playingId)) {
				return;
			}
		}
		// Plays only if the voice file is already on disk; otherwise a toast says the voice is not
		// ready.
		String local = voiceBody.getLocalUrl();
		if (local != null && new File(local).exists()) {
			playVoice(local);
		} else {
			Toast.makeText(activity, R.string.voice_not_ready, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		stopPlayVoice();
	}
}
