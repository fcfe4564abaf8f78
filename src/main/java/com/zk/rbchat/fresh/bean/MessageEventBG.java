/*
 * Wraps a single boolean that the final field fixes at construction.
 */
package com.zk.rbchat.fresh.bean;

public class MessageEventBG {
    public MessageEventBG(boolean flag) {
        this.flag = flag;
    }

    public final boolean flag;
}
