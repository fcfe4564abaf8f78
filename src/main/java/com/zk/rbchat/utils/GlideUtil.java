/*
 * Static helpers that each start a Glide request from a context and load into an ImageView,
 * varying only the options. The options are none, a shared placeholder for loading and error,
 * rounded corners with a dp radius, a circle crop with an avatar placeholder, or forced GIF
 * decoding.
 */
package com.zk.rbchat.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.renvovan.rbchat.R;

/**
 * 用Glide显示图片的常用方法。图片来源可以是网络地址、本地路径、File、资源id等Glide支持的一切形式。
 */
public class GlideUtil
{
	/**
	 * 显示图片。
	 */
	public static void display(Context context, Object source, ImageView imageView)
	{
		Glide.with(context).load(source).into(imageView);
	}

	/**
	 * 显示图片，加载中和加载失败时显示placeholder。
	 */
	public static void display(Context context, String url, int placeholder, ImageView imageView)
	{
		// The same drawable serves as placeholder and error image, so a failed load looks like one
		// still loading.
		Glide.with(context).load(url)
				.apply(new RequestOptions().placeholder(placeholder).error(placeholder))
				.into(imageView);
	}

	/**
	 * 显示圆角图片。
	 *
	 * @param radiusDp 圆角半径（dp）
	 * @param centerCrop true表示先居中裁切成控件的大小再画圆角，否则按原图比例画圆角
	 */
	public static void displayRound(Context context, String url, ImageView imageView, int radiusDp, boolean centerCrop)
	{
		// Glide's RoundedCorners rejects a radius of 0, so the converted pixel value is raised to
		// at least 1; a radiusDp of 0 gives a 1-pixel radius.
		RoundedCorners roundedCorners = new RoundedCorners(Math.max(1, OtherUtil.dip2px(context, radiusDp)));
		// Transforms apply in order, so with centerCrop the image is first cropped to the view and
		// the corners land on its edges.
		RequestOptions options = centerCrop
				? new RequestOptions().transform(new CenterCrop(), roundedCorners)
				: new RequestOptions().transform(roundedCorners);
		Glide.with(context).load(url)
				.apply(options.placeholder(R.drawable.default_avatar_50_3x).error(R.drawable.default_avatar_50_3x))
				.into(imageView);
	}

	/**
	 * 显示圆形图片（如头像）。
	 */
	public static void displayCircle(Context context, String url, ImageView imageView)
	{
		Glide.with(context).load(url)
				.apply(new RequestOptions().transform(new CircleCrop())
						.placeholder(R.drawable.default_avatar_yuan_50_3x).error(R.drawable.default_avatar_yuan_50_3x))
				.into(imageView);
	}

	/**
	 * 显示GIF动图（本地路径或网络地址）。
	 */
	public static void displayGif(Context context, String path, ImageView imageView)
	{
		// asGif makes the load fail, instead of falling back to a still image, when the source is
		// not a GIF.
		Glide.with(context).asGif().load(path).into(imageView);
	}
}
