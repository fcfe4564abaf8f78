package com.renvovan.rainbowchat.im.dto;

/**
 * Body of a message between friends (chat type 0).
 */
public class MsgBody4Friend extends MsgBodyRoot {

    public MsgBody4Friend() {
        super();
        // chat type: friend
        this.cy = 0;
    }
}
