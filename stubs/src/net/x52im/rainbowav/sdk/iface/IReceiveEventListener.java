/*
 * Stand-in for the audio/video SDK's IReceiveEventListener (net.x52im.rainbowav.sdk.iface), which
 * no registry serves: the listener interface this app's chat-message event listener implements.
 * The SDK calls it with an action code, the account it came from, and extra bytes.
 */
package net.x52im.rainbowav.sdk.iface;

public interface IReceiveEventListener {

    void onReceiveEvent(int actionType, long fromAccount, byte[] extra);
}
