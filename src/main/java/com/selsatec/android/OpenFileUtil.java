/*
 * Turns a file into a Uri that other apps can open, choosing the form by API level.
 */
package com.selsatec.android;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 文件与Uri之间转换的辅助类。
 */
public class OpenFileUtil
{
	/**
	 * 取得可以交给其它应用（如相机、安装器）使用的文件Uri：Android 7.0及以上用本应用的FileProvider
	 * （authority为"包名.provider"），更低版本直接用file:// Uri。
	 */
	public static Uri getUri(Context context, File file)
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
			return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
		return Uri.fromFile(file);
	}
}
