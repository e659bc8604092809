/*
 * IDs of two raw resources under type byte 0x05, files that are read unprocessed as byte streams.
 */
package com.telvolin;

public final class R$raw {
    public static final int hanzi=0x7f050000;
    public static final int outgoing=0x7f050001;
}
