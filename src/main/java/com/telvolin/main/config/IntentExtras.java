/*
 * Holds six string key constants as public static fields that are not final, so any reassignment
 * changes the value for every reader.
 */
package com.telvolin.main.config;

public class IntentExtras {

    public static String extraTitleName = "titleName";

    public static String extraUrl = "url";
    public static String extraIsFromRegister = "is_from_register";
    public static String extraActivityInfo = "telvolin_activity_info";
    public static String extraAlertFragment = "alertFragment";
    public static String extraPostCarResult = "post_car_result";

}
