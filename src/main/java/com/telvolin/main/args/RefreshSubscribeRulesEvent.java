/*
 * Field-less marker type; only create() makes one, as the constructor is private.
 */
package com.telvolin.main.args;

public class RefreshSubscribeRulesEvent {

    private RefreshSubscribeRulesEvent() {
    }

    public static RefreshSubscribeRulesEvent create() {
        return new RefreshSubscribeRulesEvent();
    }

}
