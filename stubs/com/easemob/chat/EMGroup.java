package com.easemob.chat;

/**
 * Stand-in for the Easemob chat SDK 2.x group (outside code that no registry serves). The app
 * joins no groups, so none is ever made.
 */
public class EMGroup {
	private final String groupId;

	EMGroup(String groupId) {
		this.groupId = groupId;
	}

	public String getGroupId() {
		return groupId;
	}
}
