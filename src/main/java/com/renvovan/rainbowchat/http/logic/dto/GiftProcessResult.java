package com.renvovan.rainbowchat.http.logic.dto;

/**
 * Result of a gift request (send a gift to a friend, turn gifts into points). The app only parses
 * it (HttpRestHelper.parseSendGifToFriendFromServer / parseGiftToJifenFromServer) and reads none of
 * its values, so it declares none.
 */
public class GiftProcessResult {
}
