/*
 * A VoicePlayer subclass whose two constructors both give the superclass an observer from
 * createObsAfterCompletion. When notified, that observer plays the stop tone through PromtHelper,
 * which stays silent while message tones are turned off.
 */
package com.zk.rbchat.utils;

import android.content.Context;

import com.selsatec.android.VoicePlayer;

import java.util.Observable;
import java.util.Observer;

/**
 * 扩展VoicePlayer的功能。
 * 新增了播放完成后的提醒功能。。
 */
public class VoicePlayerEx extends VoicePlayer {

	public VoicePlayerEx(Context context) {
		super(context, createObsAfterCompletion(context));
	}
	
	public VoicePlayerEx(Context context, boolean audioModeEarPhoneEnable) {
		super(context, audioModeEarPhoneEnable, createObsAfterCompletion(context));
	}

	private static Observer createObsAfterCompletion(final Context context) {
		// 语音播放完成后的提醒处理代码
		return (o, arg) -> {
			// 播放完成后的提示音
			PromtHelper.voiceStopedPromt(context);
		};
	}
}
