/*
 * Starts three ways of getting pictures from an Activity: the camera app writing to a given Uri,
 * an in-app multi-select gallery built with PictureSelector, and the system picker. Each is
 * launched with a request code chosen by the caller. None of the methods waits for a result. The
 * caller matches the request code in onActivityResult and reads the result in the form each
 * method's own comment gives.
 */
package com.selsatec.android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.zk.rbchat.utils.GlideEngine;

/**
 * 拍照和从相册选择图片的辅助类，结果都通过Activity的onActivityResult返回。
 */
public class PictureHelper
{
	/** choosePhoto2一次最多可选择的图片数 */
	private final static int MAX_CHOOSE_COUNT = 9;

	/**
	 * 调用系统相机拍照，照片保存到outputUri。
	 *
	 * @param requestCode 回传给onActivityResult的请求码
	 * @param outputUri 照片的保存位置（需是相机应用可写的Uri，如FileProvider提供的Uri）
	 */
	public static void takePhoto(Activity activity, int requestCode, Uri outputUri)
	{
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
		// The camera app runs in another process, so without these grant flags it could not write
		// the photo into a FileProvider Uri owned by this app.
		intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * 用应用内的相册选择器选择图片（可多选），结果用PictureSelector.obtainSelectorList(data)读取。
	 *
	 * @param requestCode 回传给onActivityResult的请求码
	 */
	public static void choosePhoto2(Activity activity, int requestCode)
	{
		// Up to MAX_CHOOSE_COUNT images are offered, drawn through the Glide-based image engine.
		// forResult starts the selector so that its list comes back under requestCode.
		PictureSelector.create(activity)
				.openGallery(SelectMimeType.ofImage())
				.setImageEngine(GlideEngine.createGlideEngine())
				.setMaxSelectNum(MAX_CHOOSE_COUNT)
				.forResult(requestCode);
	}

	/**
	 * 用系统相册选择一张图片，结果是data.getData()中的图片Uri。
	 *
	 * @param requestCode 回传给onActivityResult的请求码
	 */
	public static void choosePhoto3(Activity activity, int requestCode)
	{
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		// The external images collection is both the data and the picker's source, limited to
		// image MIME types.
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		activity.startActivityForResult(intent, requestCode);
	}
}
