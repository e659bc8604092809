package com.easemob.util;

import android.content.Context;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the Easemob chat SDK 2.x voice recorder (a device: outside code that no registry
 * serves). There is no microphone here: a recording is an AMR file of silence as long as the button
 * was held, and while it runs the handler gets a level 0..13 every 100 ms (msg.what), as the real
 * recorder reports the microphone's amplitude.
 */
public class VoiceRecorder {
	/** stopRecoding: the file could not be made (the real recorder: no permission to record). */
	static final int FAILURE = -1011;

	private final Handler handler;
	private File file;
	private long startTime;
	private volatile boolean recording;

	public VoiceRecorder(Handler handler) {
		this.handler = handler;
	}

	/** Starts a recording for the chat with username; returns the file it will be written to. */
	public String startRecording(String base, String username, Context context) {
		File dir = PathUtil.getInstance().getVoicePath();
		if (dir == null) {
			dir = new File(context.getFilesDir(), "chat/voice");
		}
		dir.mkdirs();
		file = new File(dir, username + System.currentTimeMillis() + ".amr");
		startTime = System.currentTimeMillis();
		recording = true;
		new Thread("voice-level") {
			@Override
			public void run() {
				int level = 0;
				while (recording) {
					handler.sendEmptyMessage(level);
					level = (level + 1) % 14;
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		}.start();
		return file.getAbsolutePath();
	}

	public boolean isRecording() {
		return recording;
	}

	/** Drops the recording under way, file included. */
	public void discardRecording() {
		recording = false;
		if (file != null) {
			file.delete();
		}
	}

	/**
	 * Ends the recording and writes its file; returns its length in whole seconds (0 when under a
	 * second), or -1011 when the file could not be written.
	 */
	public int stopRecoding() {
		recording = false;
		long millis = System.currentTimeMillis() - startTime;
		try {
			FileOutputStream out = new FileOutputStream(file);
			out.write("#!AMR\n".getBytes("US-ASCII"));
			// one NO_DATA frame (header byte 0x7C) per 20 ms: silence
			byte[] frames = new byte[(int) (millis / 20)];
			java.util.Arrays.fill(frames, (byte) 0x7C);
			out.write(frames);
			out.close();
		} catch (IOException e) {
			return FAILURE;
		}
		return (int) (millis / 1000);
	}

	public String getVoiceFilePath() {
		return file == null ? null : file.getAbsolutePath();
	}

	/** The file name of the last recording (for the chat with username). */
	public String getVoiceFileName(String username) {
		return file == null ? null : file.getName();
	}
}
