/*
 * IDs of three menu resources under type byte 0x0c, entries 0 to 2.
 */
package com.telvolin;

public final class R$menu {
    public static final int context_contact_list=0x7f0c0000;
    public static final int delete_contact=0x7f0c0001;
    public static final int remove_from_blacklist=0x7f0c0002;
}
