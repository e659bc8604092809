/*
 * Has no fields or methods; only its type conveys anything.
 */
package com.telvolin.main.args;

public class ShowTabBarEvent {
}
