package com.easemob.chat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Easemob chat SDK 2.x message body (outside code that no registry serves): the
 * base of the text, image, voice, video, location and file bodies. Each body writes its fields to
 * the JSON that the chat relay carries and the stand-in's database keeps.
 */
public abstract class MessageBody {

	abstract void write(JSONObject json) throws JSONException;

	static MessageBody read(EMMessage.Type type, JSONObject json) {
		switch (type) {
			case TXT:
				return new TextMessageBody(json.optString("msg", ""));
			case IMAGE:
				return FileMessageBody.read(new ImageMessageBody(), json);
			case VOICE:
				VoiceMessageBody voice = FileMessageBody.read(new VoiceMessageBody(), json);
				voice.length = json.optInt("length");
				return voice;
			case VIDEO:
				VideoMessageBody video = FileMessageBody.read(new VideoMessageBody(), json);
				video.secret = json.optString("secret", null);
				video.length = json.optInt("length");
				video.fileLength = json.optLong("fileLength");
				video.localThumb = json.optString("thumb", null);
				video.thumbnailUrl = json.optString("thumbnailUrl", null);
				return video;
			case LOCATION:
				return new LocationMessageBody(json.optString("address", ""),
						json.optDouble("latitude", 0), json.optDouble("longitude", 0));
			default:
				return FileMessageBody.read(new NormalFileMessageBody(), json);
		}
	}
}
