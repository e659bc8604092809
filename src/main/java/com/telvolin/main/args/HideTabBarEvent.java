/*
 * Holds no state, so its type alone carries the signal.
 */
package com.telvolin.main.args;

public class HideTabBarEvent {
}
