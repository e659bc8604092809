package com.easemob.chat;

/**
 * Stand-in for the Easemob chat SDK 2.x file body (outside code that no registry serves).
 */
public class NormalFileMessageBody extends FileMessageBody {

	NormalFileMessageBody() {
	}
}
