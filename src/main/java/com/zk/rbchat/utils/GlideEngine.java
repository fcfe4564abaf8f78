/*
 * Image loader for PictureSelector built on Glide, handed out as one lazily created shared
 * instance because the constructor is private. Each method builds a fresh request from the given
 * context. The album-cover and grid loaders add fixed target sizes, cropping and a shared
 * placeholder. Pause and resume act on every request of that context's request manager.
 */
package com.zk.rbchat.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.engine.ImageEngine;
import com.renvovan.rbchat.R;

/**
 * PictureSelector（相册选择器）的图片加载引擎，用Glide加载。
 */
public class GlideEngine implements ImageEngine
{
	private static GlideEngine instance = null;

	private GlideEngine()
	{
	}

	public static GlideEngine createGlideEngine()
	{
		// Created on the first call and returned on every later one.
		if (instance == null)
			instance = new GlideEngine();
		return instance;
	}

	/** 加载（预览）图片 */
	@Override
	public void loadImage(Context context, String url, ImageView imageView)
	{
		Glide.with(context).load(url).into(imageView);
	}

	/** 按指定的大小加载图片 */
	@Override
	public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight)
	{
		Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
	}

	/** 加载相册目录的封面 */
	@Override
	public void loadAlbumCover(Context context, String url, ImageView imageView)
	{
		// override 180 with sizeMultiplier 0.5 decodes at about 90 by 90 pixels; the cover is
		// cropped to fill before its corners are rounded with an 8-pixel radius.
		Glide.with(context).asBitmap().load(url).override(180, 180).sizeMultiplier(0.5f)
				.apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(8))
						.placeholder(R.drawable.common_default_img_no_border_50dp_3x_r18px))
				.into(imageView);
	}

	/** 加载图片列表中的缩略图 */
	@Override
	public void loadGridImage(Context context, String url, ImageView imageView)
	{
		// Grid cells get a fixed 200 by 200 center crop so every thumbnail fills its cell.
		Glide.with(context).load(url).override(200, 200).centerCrop()
				.placeholder(R.drawable.common_default_img_no_border_50dp_3x_r18px)
				.into(imageView);
	}

	@Override
	public void pauseRequests(Context context)
	{
		// Stops starting new loads for this context until resumeRequests is called.
		Glide.with(context).pauseRequests();
	}

	@Override
	public void resumeRequests(Context context)
	{
		Glide.with(context).resumeRequests();
	}
}
