/*
 * Image loader for the album and camera picker, built on Glide. Thumbnails are decoded as bitmaps
 * into a resize-by-resize square and center-cropped. Full images keep their aspect ratio with
 * fitCenter and load at high priority. GIFs animate only in loadGifImage.
 */
package com.zk.rbchat.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.zhongjh.common.engine.ImageEngine;

/**
 * 相册/拍摄/录音组件（AlbumCameraRecorder）的图片加载引擎，用Glide 4加载。
 */
public class Glide4Engine implements ImageEngine
{
	@Override
	public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri)
	{
		// The placeholder drawable shows while the request is loading.
		Glide.with(context).asBitmap().load(uri)
				.placeholder(placeholder).override(resize, resize).centerCrop()
				.into(imageView);
	}

	@Override
	public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri)
	{
		// 缩略图只显示GIF的第一帧
		Glide.with(context).asBitmap().load(uri)
				.placeholder(placeholder).override(resize, resize).centerCrop()
				.into(imageView);
	}

	@Override
	public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri)
	{
		// Without asBitmap or asGif, Glide picks the resource type from the data, so an animated
		// source may still play here.
		Glide.with(context).load(uri)
				.override(resizeX, resizeY).priority(Priority.HIGH).fitCenter()
				.into(imageView);
	}

	@Override
	public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri)
	{
		Glide.with(context).asGif().load(uri)
				.override(resizeX, resizeY).priority(Priority.HIGH).fitCenter()
				.into(imageView);
	}

	@Override
	public boolean supportAnimatedGif()
	{
		// Tells the picker that loadGifImage can play animated GIFs.
		return true;
	}
}
