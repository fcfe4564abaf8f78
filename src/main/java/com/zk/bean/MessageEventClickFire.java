/*
 * Immutable event record carrying an event string, a list position and an fbId; all three fields
 * are final and set once.
 */
package com.zk.bean;

public class MessageEventClickFire {

    public final String event;
    public final String fbId;
    public final int pos;

    /**
     * Argument order is event, pos, fbId, which differs from the field order.
     */
    public MessageEventClickFire(String event, int pos, String fbId) {
        this.event = event;
        this.pos = pos;
        this.fbId = fbId;
    }

}
