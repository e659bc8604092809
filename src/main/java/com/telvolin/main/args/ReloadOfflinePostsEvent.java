/*
 * Carries no data; the class itself is the whole message.
 */
package com.telvolin.main.args;

public class ReloadOfflinePostsEvent {
}
