package com.easemob.util;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the Easemob chat SDK 2.x paths (outside code that no registry serves): where chat
 * images are kept, under the app's files.
 */
public class PathUtil {
	private static final PathUtil instance = new PathUtil();

	private File imagePath;
	private File voicePath;
	private File videoPath;

	public static PathUtil getInstance() {
		return instance;
	}

	/** Called when the chat SDK starts. */
	public void init(Context context) {
		File base = context.getExternalFilesDir(null);
		if (base == null) {
			base = context.getFilesDir();
		}
		imagePath = new File(base, "chat/image");
		imagePath.mkdirs();
		voicePath = new File(base, "chat/voice");
		voicePath.mkdirs();
		videoPath = new File(base, "chat/video");
		videoPath.mkdirs();
	}

	public File getImagePath() {
		return imagePath;
	}

	public File getVoicePath() {
		return voicePath;
	}

	public File getVideoPath() {
		return videoPath;
	}
}
