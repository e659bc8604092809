package com.easemob.chat;

import com.easemob.util.PathUtil;

import java.io.File;

/**
 * Stand-in for the Easemob chat SDK 2.x image body (outside code that no registry serves).
 */
public class ImageMessageBody extends FileMessageBody {

	ImageMessageBody() {
	}

	public ImageMessageBody(File image) {
		fileName = image.getName();
		localUrl = image.getAbsolutePath();
	}

	@Override
	File localFolder() {
		return PathUtil.getInstance().getImagePath();
	}
}
