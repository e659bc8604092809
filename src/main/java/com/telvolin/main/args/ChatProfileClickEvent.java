package com.telvolin.main.args;

public class ChatProfileClickEvent {

    private long timestamp;

    private ChatProfileClickEvent() {
    }

    /**
     * Any long is stored unchanged, including zero and negative values.
     */
    public static ChatProfileClickEvent of(long timestamp) {
        ChatProfileClickEvent args = new ChatProfileClickEvent();
        args.timestamp = timestamp;
        return args;
    }

}
