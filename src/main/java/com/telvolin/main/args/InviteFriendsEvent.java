/*
 * Stateless marker type; each create() call returns a new, field-less instance.
 */
package com.telvolin.main.args;

public class InviteFriendsEvent {

    private InviteFriendsEvent() {
    }

    public static InviteFriendsEvent create() {
        return new InviteFriendsEvent();
    }

}
