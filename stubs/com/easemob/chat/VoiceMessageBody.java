package com.easemob.chat;

import com.easemob.util.PathUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * Stand-in for the Easemob chat SDK 2.x voice body (outside code that no registry serves): a
 * recorded file and its length in seconds.
 */
public class VoiceMessageBody extends FileMessageBody {
	int length;

	VoiceMessageBody() {
	}

	public VoiceMessageBody(File voiceFile, int length) {
		fileName = voiceFile.getName();
		localUrl = voiceFile.getAbsolutePath();
		this.length = length;
	}

	public int getLength() {
		return length;
	}

	@Override
	File localFolder() {
		return PathUtil.getInstance().getVoicePath();
	}

	@Override
	void write(JSONObject json) throws JSONException {
		super.write(json);
		json.put("length", length);
	}
}
