package com.zk.rbchat.network.im;

import android.content.Context;
import android.util.Log;

import net.x52im.mobileimsdk.android.core.LocalDataSender;

/**
 * 通过IM长连接发送数据的工具方法。
 */
public class SendDataHelper
{
	private final static String TAG = SendDataHelper.class.getSimpleName();

	/**
	 * 发送一条数据。
	 *
	 * @param toUserId 接收者的uid，"0"表示发给服务端
	 * @param dataContent 数据内容（一般为JSON文本）
	 * @param qos 是否需要服务端应答（送达保证），见{@link MessageQoSListener}
	 * @param fingerPrint 这条数据的指纹（消息id）
	 * @param typeu 数据类型
	 * @return 0表示已发出，其它值为错误码
	 */
	public static int sendMessageImpl(Context context, String toUserId, String dataContent, boolean qos
			, String fingerPrint, int typeu)
	{
		int code = LocalDataSender.getInstance().sendCommonData(dataContent, toUserId, qos, fingerPrint, typeu);
		if (code != 0)
			Log.w(TAG, "数据发送失败（toUserId=" + toUserId + ", typeu=" + typeu + ", fp=" + fingerPrint + "），错误码：" + code);
		return code;
	}

	/**
	 * 同{@link #sendMessageImpl(Context, String, String, boolean, String, int)}，指纹自动生成。
	 */
	public static int sendMessageImpl(Context context, String toUserId, String dataContent, boolean qos, int typeu)
	{
		int code = LocalDataSender.getInstance().sendCommonData(dataContent, toUserId, qos, typeu);
		if (code != 0)
			Log.w(TAG, "数据发送失败（toUserId=" + toUserId + ", typeu=" + typeu + "），错误码：" + code);
		return code;
	}
}
