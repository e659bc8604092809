/*
 * Holds a boolean flag, false at start, and two strings, all publicly reassignable.
 */
package com.telvolin.main.config;

public class AppKeys {

    public static boolean enabled = false;

    public static String apiKey = "YOUR_API_KEY";

    public static String apiSecret = "YOUR_API_SECRET";

}
