/*
 * Exposes two public static strings that any code may reassign at runtime.
 */
package com.telvolin.main.config;

public class AuthConfig {

    public static String key = "YOUR_KEY";

    public static String salt = "YOUR_SALT";

}
