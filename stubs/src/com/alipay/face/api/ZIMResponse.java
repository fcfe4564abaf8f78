/*
 * Stand-in for the face-verification SDK's ZIMResponse (com.alipay.face.api; the vendor ships it
 * by download only, no registry serves it): the outcome handed to ZIMCallback. code 1000 means the
 * person passed; this app reads only code.
 */
package com.alipay.face.api;

public class ZIMResponse {

    public int code;

    public ZIMResponse(int code) {
        this.code = code;
    }
}
