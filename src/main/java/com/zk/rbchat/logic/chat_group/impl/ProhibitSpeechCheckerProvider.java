/*
 * Gives each key its own ProhibitSpeechChecker, created lazily and kept through one shared
 * provider, so every caller asking for the same key shares one send count and prohibit state.
 */
package com.zk.rbchat.logic.chat_group.impl;

import java.util.HashMap;

public class ProhibitSpeechCheckerProvider
{
    private static ProhibitSpeechCheckerProvider instance = null;

    /** Key是群id等标识值；Value是ProhibitSpeechChecker实例 */
    private HashMap<String, ProhibitSpeechChecker> checkerList = new HashMap<String, ProhibitSpeechChecker>();

    public static ProhibitSpeechCheckerProvider getInstance()
    {
        if(instance == null)
            instance = new ProhibitSpeechCheckerProvider();
        return instance;
    }

    public ProhibitSpeechChecker getChecker(String forKey)
    {
        // For a missing key, a checker is created whose log tag is the key behind a fixed prefix,
        // and it is stored so later calls get the same instance.
        ProhibitSpeechChecker lool = checkerList.get(forKey);
        if(lool == null)
        {
            lool = new ProhibitSpeechChecker("群"+forKey);
            checkerList.put(forKey, lool);
        }
        return lool;
    }

    /**
     * 对整个列表进行reset
     * */
    public void clear()
    {
        // Afterwards getChecker builds new checkers with fresh state. Countdowns already posted by
        // the dropped checkers still run on their own handlers.
        this.checkerList.clear();
    }
}
