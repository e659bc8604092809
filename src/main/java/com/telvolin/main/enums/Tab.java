/*
 * Lists the five top-level tabs, starting with CARS.
 */
package com.telvolin.main.enums;

public enum Tab {
	CARS,FOLLOWS, POSTS, CHATS, SELF
}
