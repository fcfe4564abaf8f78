/*
 * Stand-in for the face-verification SDK's ZIMCallback (com.alipay.face.api; served by no
 * registry): receives the verification outcome; returns whether the SDK's screen may close.
 */
package com.alipay.face.api;

public interface ZIMCallback {

    boolean response(ZIMResponse response);
}
