/*
 * Downloads a new app package into a cache directory and opens the system installer for it.
 * doUpdate runs on the UI thread: it picks and creates the directory, shows a progress dialog that
 * cannot be cancelled, then starts a worker thread that streams the file and posts percent updates
 * back to the UI thread. When the worker ends, the dialog is dismissed on the UI thread, and the
 * installer starts only if the download completed without an exception.
 */
package com.selsatec.android;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 客户端新版本的下载和安装：显示下载进度，下载完成后调起系统安装界面。
 */
public class AutoUpdateDaemon
{
	private final static String TAG = "AutoUpdateDaemon";

	private final Activity activity;
	/** 新版本的版本号 */
	private final int versionCode;
	/** 新版本安装包的大小（字节），用于显示下载进度 */
	private final long fileSize;
	/** 新版本安装包的下载地址 */
	private final String downloadUrl;

	public AutoUpdateDaemon(Activity activity, int versionCode, long fileSize, String downloadUrl)
	{
		this.activity = activity;
		this.versionCode = versionCode;
		this.fileSize = fileSize;
		this.downloadUrl = downloadUrl;
	}

	/**
	 * 开始下载新版本（后台进行，界面显示进度），完成后调起安装。
	 *
	 * @throws Exception 无法准备下载（如没有可用的保存目录、地址无效）时
	 */
	public void doUpdate() throws Exception
	{
		// External cache is preferred; the internal cache is used when external storage is
		// unavailable.
		File dir = activity.getExternalCacheDir();
		if (dir == null)
			dir = activity.getCacheDir();
		if (!dir.exists() && !dir.mkdirs())
			throw new Exception("无法创建保存目录：" + dir);
		// The file name carries the version code, so versionCode 42 writes update_42.apk, and a
		// second download of the same version overwrites it.
		final File apkFile = new File(dir, "update_" + versionCode + ".apk");
		// Building the URL here makes a malformed address throw to the caller before the dialog is
		// shown.
		final URL url = new URL(downloadUrl);

		final ProgressDialog pd = new ProgressDialog(activity);
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pd.setCancelable(false);
		pd.setMax(100);
		pd.show();

		new Thread(() -> {
			boolean ok = false;
			try
			{
				download(url, apkFile, pd);
				ok = true;
			}
			catch (Exception e)
			{
				Log.w(TAG, "下载新版本" + downloadUrl + "时出错了，" + e.getMessage(), e);
			}
			final boolean success = ok;
			activity.runOnUiThread(() -> {
				pd.dismiss();
				if (success)
					install(apkFile);
			});
		}, TAG).start();
	}

	private void download(URL url, File dest, final ProgressDialog pd) throws Exception
	{
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		try
		{
			conn.setConnectTimeout(10 * 1000);
			conn.setReadTimeout(30 * 1000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw new Exception("HTTP " + conn.getResponseCode());

			// A positive fileSize from the caller wins. Otherwise the Content-Length header is
			// used, and when that is -1 no progress is shown.
			long total = fileSize > 0 ? fileSize : conn.getContentLength();
			InputStream in = conn.getInputStream();
			try
			{
				OutputStream out = new FileOutputStream(dest);
				try
				{
					byte[] buf = new byte[8192];
					long done = 0;
					int len;
					while ((len = in.read(buf)) != -1)
					{
						out.write(buf, 0, len);
						done += len;
						if (total > 0)
						{
							// The percentage is capped at 100 in case more bytes arrive than
							// expected; 3,000,000 of 6,000,000 bytes gives 50.
							final int percent = (int) Math.min(100, done * 100 / total);
							activity.runOnUiThread(() -> pd.setProgress(percent));
						}
					}
				}
				finally
				{
					out.close();
				}
			}
			finally
			{
				in.close();
			}
		}
		finally
		{
			conn.disconnect();
		}
	}

	private void install(File apkFile)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(OpenFileUtil.getUri(activity, apkFile), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		activity.startActivity(intent);
	}
}
