/*
 * Plays short notification sounds for chat events, and every method first checks the app's
 * message-tone preference through PreferencesToolkits. Most methods pass a raw sound resource to
 * the shared MediaPlayerHelper for one-shot playback. The two calling methods instead build their
 * own MediaPlayer, set it to loop, start it and return it, so the caller can stop it later.
 */
package com.zk.rbchat.utils;

import android.content.Context;
import android.media.MediaPlayer;

import com.selsatec.android.MediaPlayerHelper;
import com.renvovan.rbchat.R;

public class PromtHelper {

    /**
     * The tone preference is read again on every call, and the class keeps no state of its own, so
     * a changed setting applies to the next prompt.
     */
    public static void toJifenPromt(Context cxt) {
        if (PreferencesToolkits.isAPPMsgToneOpen(cxt))
            MediaPlayerHelper.getInstance(cxt).play(R.raw.audio_tojifen);
    }

    public static void voiceRecordingPromt(Context cxt) {
        if (PreferencesToolkits.isAPPMsgToneOpen(cxt))
            MediaPlayerHelper.getInstance(cxt).play(R.raw.audio_voice_recording);
    }

    public static void voiceSendPromt(Context cxt) {
        if (PreferencesToolkits.isAPPMsgToneOpen(cxt))
            MediaPlayerHelper.getInstance(cxt).play(R.raw.audio_voice_send);
    }

    public static void voiceStopedPromt(Context cxt) {
        if (PreferencesToolkits.isAPPMsgToneOpen(cxt))
            MediaPlayerHelper.getInstance(cxt).play(R.raw.audio_voice_stoped);
    }

    public static void newFriendAddSucessPromt(Context cxt) {
        if (PreferencesToolkits.isAPPMsgToneOpen(cxt))
            MediaPlayerHelper.getInstance(cxt).play(R.raw.audio_new_friend_add_sucess);
    }

    public static void tixintPromt(Context cxt) {
        if (PreferencesToolkits.isAPPMsgToneOpen(cxt))
            MediaPlayerHelper.getInstance(cxt).play(R.raw.audio_prompt);
    }

    public static void messagePromt(Context cxt) {
        if (PreferencesToolkits.isAPPMsgToneOpen(cxt))
            MediaPlayerHelper.getInstance(cxt).play(R.raw.audio_msg);
    }

    public static void playendPromt(Context cxt) {
        if (PreferencesToolkits.isAPPMsgToneOpen(cxt))
            MediaPlayerHelper.getInstance(cxt).play(R.raw.audio_playend);
    }

    /**
     * Returns a started, looping player for the calling tone, or null when tones are off. The
     * caller owns the player, must stop and release it itself, and must check for null.
     */
    public static MediaPlayer callingPromt(Context cxt, String username) {
        if (PreferencesToolkits.isAPPMsgToneOpen(cxt)) {
            MediaPlayer mp = MediaPlayerHelper.getInstance(cxt).createMediaPlayer(R.raw.audio_calling);
            // Looping keeps the tone going until the caller stops it, unlike the one-shot tones
            // played through play().
            mp.setLooping(true);
            mp.start();

            return mp;
        } else
            return null;
    }

    /**
     * Same contract as callingPromt, but with the second calling sound; it returns null when tones
     * are disabled.
     */
    public static MediaPlayer calling2Promt(Context cxt, String username) {
        if (PreferencesToolkits.isAPPMsgToneOpen(cxt)) {
            MediaPlayer mp = MediaPlayerHelper.getInstance(cxt).createMediaPlayer(R.raw.audio_calling2);
            mp.setLooping(true);
            mp.start();

            return mp;
        } else
            return null;
    }

    public static void rapidDidongdidongdiPromt(Context cxt) {
        if (PreferencesToolkits.isAPPMsgToneOpen(cxt))
            MediaPlayerHelper.getInstance(cxt).play(R.raw.audio_rapid_didongdidongdi);
    }

}
