/*
 * Field-less marker type; only create() makes one, as the constructor is private.
 */
package com.telvolin.main.args;

public class LoadMoreSubscribeRulesEvent {

    private LoadMoreSubscribeRulesEvent() {
    }

    public static LoadMoreSubscribeRulesEvent create() {
        return new LoadMoreSubscribeRulesEvent();
    }

}
