// Stand-in for the MobTech long-connection SDK's packet: a frame with its body length, type, sequence number and text body.
package com.mob.mcl.c;

public class g {
    /** The length in bytes of the body. */
    public int a;
    /** The packet type. */
    public int b;
    /** The sequence number; 0 until one is given. */
    public long c;
    /** The body text (UTF-8 on the wire), or null. */
    public String d;
}
