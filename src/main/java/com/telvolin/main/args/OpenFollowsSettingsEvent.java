/*
 * Stateless marker type; each create() call returns a new, field-less instance.
 */
package com.telvolin.main.args;

public class OpenFollowsSettingsEvent {

    private OpenFollowsSettingsEvent() {
    }

    public static OpenFollowsSettingsEvent create() {
        return new OpenFollowsSettingsEvent();
    }

}
