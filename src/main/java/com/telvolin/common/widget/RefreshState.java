package com.telvolin.common.widget;

/**
 * Refresh phases; click forwarders act only in PULL_TO_REFRESH, and the header stays shown in
 * REFRESHING.
 */
enum RefreshState {
	PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
}
