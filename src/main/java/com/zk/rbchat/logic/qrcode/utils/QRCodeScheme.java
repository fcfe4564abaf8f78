/*
 * Defines the app's QR text format as a scheme prefix followed by a value. It builds such strings
 * for add-user and join-group codes and parses them back into a QRCodeData holder. Building is
 * plain concatenation; parsing splits at the last '/', so a value round-trips only if it contains
 * no '/'.
 */
package com.zk.rbchat.logic.qrcode.utils;

import android.util.Log;

/**
 * App内部用的二维码内容方案（规范）定义。
 */
public class QRCodeScheme {
	private final static String TAG = "QRCodeScheme";
	
	/** 二维码的在添加好友中的内容前缀 */
	public final static String QR_CODE_SCHEME_ADD_USER = "52im_rainbowchat://add_user/";
	/** 二维码的在邀请加入群组中的内容前缀 */
	public final static String QR_CODE_PSCHEME_JOIN_GROUP = "52im_rainbowchat://join_group/"; 
	
	/**
	 * 判断指定的scheme内容是否是一个添加用户的二维码。
	 * 
	 * @param scheme qrcode的scheme前缀
	 * @return true表示指定的是一个添加用户的二维码，否则不是
	 */
	public static boolean isAddUserQRCode(String scheme)
	{
		return QR_CODE_SCHEME_ADD_USER.equals(scheme);
	}
	
	/**
	 * 判断指定的scheme内容是否是一个加群的二维码链接
	 * 
	 * @param scheme qrcode的scheme前缀
	 * @return true表示指定的是一个加群的二维码，否则不是
	 */
	public static boolean isJoinGroupQRCode(String scheme)
	{
		return QR_CODE_PSCHEME_JOIN_GROUP.equals(scheme);
	}
	
	/**
	 * 构造一个二维码内容的字符串内容（构造后通常是用于二维码生成中的）。
	 * 
	 * @param scheme qrcode的scheme前缀
	 * @param code 二维码要携带的数据内容
	 * @return 标准规范的二维码字符串内容
	 */
	public static String constructCodeStr(String scheme, String code)
	{
		// No separator is added, because both prefixes already end in '/'.
		return scheme + code;
	}
	
	/**
	 * 构造一个添加用户二维码内容的字符串内容（构造后通常是用于二维码生成中的）。
	 * 
	 * @param code 用户要携带的数据内容
	 * @return 标准规范的二维码字符串内容
	 */
	public static String constructAddUserCodeStr(String code)
	{
		return constructCodeStr(QR_CODE_SCHEME_ADD_USER, code);
	}
	
	public static String constructJoinGroupCodeStr(String uid, String gid)
	{
		// The group id comes first, then '_', then the user id, even though the parameters are
		// ordered uid, gid. For example, uid 7 and gid 42 give the join-group prefix followed by
		// 42_7.
		return constructCodeStr(QR_CODE_PSCHEME_JOIN_GROUP, gid + "_" + uid);
	}
	
	/**
	 * 解析二维码的内容，返回解析后的数据封装对象。
	 * 
	 * @param qrCodeStr 符合本App定义的二维码scheme字符串
	 * @return 解析后的二维码信息数据封装对象
	 */
	public static QRCodeData parseCodeData(String qrCodeStr)
	{
		QRCodeData qrCode = new QRCodeData();
		// A null input returns a holder whose scheme and value are both null.
		if(qrCodeStr == null)
			return qrCode;
		
		String scheme = null;
		String code = null;
		
		try
		{
			// For "x/y/abc", lastIndexOf gives 3, so scheme is "x/y/" and value is "abc". A
			// trailing '/' yields an empty value.
			scheme = qrCodeStr.substring(0, qrCodeStr.lastIndexOf("/")+1);
			code = qrCodeStr.substring(qrCodeStr.lastIndexOf("/")+1);
			
			// Both setters return this, which allows the chained call.
			qrCode.setScheme(scheme).setValue(code);
		}
		catch(Exception e)
		{
			Log.w(TAG, "无效的qrcodeStr="+qrCodeStr);
		}
		
		return qrCode;
	}
	
	/**
	 * 二维码信息的数据封装vo。
	 */
	public static class QRCodeData
	{
		/** 内容scheme前缀 */
		private String scheme = null;
		/** 用于识别如userId、groupId等有效数据 */
		private String value = null;
		
		public String getScheme() {
			return scheme;
		}
		public QRCodeData setScheme(String scheme) {
			this.scheme = scheme;
			return this;
		}
		public String getValue() {
			return value;
		}
		public QRCodeData setValue(String value) {
			this.value = value;
			return this;
		}
	}
}
