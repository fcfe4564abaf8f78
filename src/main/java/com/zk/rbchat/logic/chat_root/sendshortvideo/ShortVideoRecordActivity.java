/*
 * Picks an existing video through the system content picker and returns it in the shape of a
 * finished recording. initViews launches ACTION_GET_CONTENT for video only on first creation, not
 * on recreation. onActivityResult resolves the returned Uri to a File, reads its duration, and
 * finishes with RESULT_OK plus path, duration and a false max-time flag, or with RESULT_CANCELED
 * on any failure.
 */
package com.zk.rbchat.logic.chat_root.sendshortvideo;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.selsatec.android.UriToFileHelper;
import com.selsatec.android.widget.ActivityRoot;
import com.selsatec.android.widget.WidgetUtils;
import com.renvovan.rbchat.R;

import java.io.File;

/**
 * 短视频的“录制”界面。
 * <p>
 * 这里不用相机录制，而是让用户选取一个视频文件（ACTION_GET_CONTENT，video/*），
 * 以录制完成的形式返回给聊天界面：Intent参数"path"（视频文件路径）、"duration"（时长，毫秒）、
 * "reachedMaxRecordTime"（是否达到最长录制时间，这里总为false）。
 * 用户取消时不返回数据。
 */
public class ShortVideoRecordActivity extends ActivityRoot
{
	private final static String TAG = ShortVideoRecordActivity.class.getSimpleName();

	/** 选取视频的request code */
	private final static int REQUEST_CODE_PICK_VIDEO = 1;

	@Override
	protected void initViews(Bundle savedInstanceState)
	{
		// 重建（如旋转屏幕）时选取界面已经打开过了
		if(savedInstanceState == null)
		{
			Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
			pick.setType("video/*");
			pick.addCategory(Intent.CATEGORY_OPENABLE);
			try
			{
				startActivityForResult(pick, REQUEST_CODE_PICK_VIDEO);
			}
			catch (ActivityNotFoundException e)
			{
				// No app can handle the picker, so the screen reports failure and closes with no
				// result data.
				Log.w(TAG, "没有可以选取视频的应用", e);
				WidgetUtils.showToast(this, getString(R.string.general_faild), WidgetUtils.ToastType.WARN);
				setResult(RESULT_CANCELED);
				finish();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Other request codes are left to super and keep the activity open.
		if(requestCode != REQUEST_CODE_PICK_VIDEO)
			return;

		if(resultCode == RESULT_OK && data != null && data.getData() != null)
		{
			File videoFile = UriToFileHelper.uri2File(this, data.getData());
			// A null File from uri2File or a missing file is treated as failure.
			if(videoFile != null && videoFile.exists())
			{
				String path = videoFile.getAbsolutePath();
				// Duration in milliseconds, read from the file itself.
				long duration = UriToFileHelper.getLocalVideoDuration(path);
				Log.i(TAG, "选取了视频：" + path + "（时长：" + duration + "ms）");

				Intent result = new Intent();
				result.putExtra("path", path);
				result.putExtra("duration", duration);
				result.putExtra("reachedMaxRecordTime", false);
				setResult(RESULT_OK, result);
			}
			else
			{
				WidgetUtils.showToast(this, getString(R.string.general_faild), WidgetUtils.ToastType.WARN);
				setResult(RESULT_CANCELED);
			}
		}
		else
		{
			setResult(RESULT_CANCELED);
		}
		// Finishes on every path for this request, so the empty screen never stays open.
		finish();
	}
}
