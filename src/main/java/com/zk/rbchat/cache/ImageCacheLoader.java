package com.zk.rbchat.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.selsatec.android.widget.WidgetUtils;
import com.renvovan.rbchat.R;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.logic.more.avatar.AvatarHelper;
import com.zk.rbchat.logic.sns_group.GroupsFragment;

import net.x52im.mobileimsdk.android.ClientCoreSDK;

/**
 * 图像缓存加载器.
 *
 * 备注：本类使用了Glide，所以你的Glide细节就可以在本类中修改了（非业务类）哦。
 */
public class ImageCacheLoader
{
	public static void loadImgWithGlide(@NonNull Context context, String url, String signature, ImageView iv
			, int cornerRadius, int loadingImgResId, int loadErrorImgResId, boolean disableDiskCache, boolean disableMemoryCache)
	{
		loadImgWithGlide(Glide.with(context), url, signature, iv, cornerRadius, loadingImgResId, loadErrorImgResId, disableDiskCache, disableMemoryCache);
	}

	public static void loadImgWithGlide(@NonNull Fragment fragment, String url, String signature, ImageView iv
			, int cornerRadius, int loadingImgResId, int loadErrorImgResId, boolean disableDiskCache, boolean disableMemoryCache)
	{
		loadImgWithGlide(Glide.with(fragment), url, signature, iv, cornerRadius, loadingImgResId, loadErrorImgResId, disableDiskCache, disableMemoryCache);
	}

	/**
	 * GLide 加载图像代码包装.
	 *
	 * @param glide
	 * @param url
	 * @param signature 自定义row缓存失效判定（没有用默认签名key之用）
	 * @param iv
	 * @param cornerRadius 图片的圆角角度，如果使用圆角切割图片 且 角度大于0 ，则表示启用圆角切割，单位dip
	 * @param loadingImgResId 图像加载过程中的占位图片（如果不需显示占位图，请确保此值为-1）
	 * @param loadErrorImgResId 图片加载失败显示的本地图片（如果不需要，请确保此值为-1）
	 * @param disableDiskCache 联网时是否不使用磁盘缓存
	 * @param disableMemoryCache 联网时是否不使用内存缓存
	 */
	public static void loadImgWithGlide(@NonNull RequestManager glide, String url, String signature, ImageView iv
			, int cornerRadius, int loadingImgResId, int loadErrorImgResId, boolean disableDiskCache, boolean disableMemoryCache)
	{
		RequestOptions ro = new RequestOptions();

		if(signature != null)
			ro = ro.signature(new ObjectKey(signature));

		// Both cache switches only take effect while connected to the IM server. When offline,
		// cached copies are still used so an image can be shown.
		boolean isConnected = ClientCoreSDK.getInstance().isConnectedToServer();
		// 是否禁用缓存
		if(disableDiskCache && isConnected)
			ro = ro.diskCacheStrategy(DiskCacheStrategy.NONE);

		// 是否禁用内存缓存
		if(disableMemoryCache && isConnected)
			ro = ro.skipMemoryCache(true);

		// 圆角功能
		if(cornerRadius > 0)
		{
			// cornerRadius is in dip and converted to pixels here. Center-crop runs before
			// rounding so the corners are cut on the cropped bitmap.
			MultiTransformation<Bitmap> multiTransformation = new MultiTransformation<>(new CenterCrop(), new RoundedCorners(WidgetUtils.dip2px(MyApplication.getInstance2(), cornerRadius)));
			// optionalTransform lets Glide skip resource types it cannot apply the transformation
			// to, instead of failing the load.
			ro = ro.optionalTransform(multiTransformation);
		}

		// Only positive resource ids are applied, so passing -1 (or 0) means no placeholder or
		// error image.
		if(loadingImgResId > 0)
			ro = ro.placeholder(loadingImgResId);
		if(loadErrorImgResId > 0)
			ro = ro.error(loadErrorImgResId);

		// 渐显动画效果
		glide.load(url)
			 .transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build())).apply(ro)
			 .into(iv);
	}


	/**
	 * （针对个人头像的）GLide 加载图像代码包装.
	 *
	 * @param glide
	 * @param uid        用户uid
	 * @param signature 自定义row缓存失效判定（没有用默认签名key之用）
	 * @param iv
	 * @param cornerRadius 图片的圆角角度，如果使用圆角切割图片 且 角度大于0 ，则表示启用圆角切割，单位dip
	 * @param loadingImgResId 图像加载过程中的占位图片（如果不需显示占位图，请确保此值为-1）
	 * @param disableDiskCache 联网时是否不使用磁盘缓存
	 */
	public static void loadAvatarImgWithGlide(@NonNull RequestManager glide, String uid, String signature, ImageView iv
			, int cornerRadius, int loadingImgResId, boolean disableDiskCache, boolean disableMemoryCach)
	{
		// An error image id of -1 means a failed avatar load shows no error image.
		loadImgWithGlide(glide, AvatarHelper.getUserAvatarDownloadURL2022(uid), signature, iv, cornerRadius
				,loadingImgResId, -1, disableDiskCache, disableMemoryCach);
	}

	/**
	 * （针对个人头像的）GLide 加载图像代码包装.
	 *
	 * @param context 调用本方法的Context对象
	 * @param uid        用户uid
	 * @param signature 自定义row缓存失效判定（没有用默认签名key之用）
	 * @param iv
	 * @param cornerRadius 图片的圆角角度，如果使用圆角切割图片 且 角度大于0 ，则表示启用圆角切割，单位dip
	 * @param loadingImgResId 图像加载过程中的占位图片（如果不需显示占位图，请确保此值为-1）
	 * @param disableDiskCache 联网时是否不使用磁盘缓存
	 */
	public static void loadAvatarImgWithGlide(@NonNull Context context, String uid, String signature, ImageView iv
			, int cornerRadius, int loadingImgResId, boolean disableDiskCache, boolean disableMemoryCach)
	{
		loadAvatarImgWithGlide(Glide.with(context), uid, signature, iv, cornerRadius, loadingImgResId, disableDiskCache, disableMemoryCach);
	}

	/**
	 * （针对个人头像的）GLide 加载图像代码包装.
	 *
	 * @param fragment 调用本方法的Fragment对象
	 * @param uid        用户uid
	 * @param signature 自定义row缓存失效判定（没有用默认签名key之用）
	 * @param iv
	 * @param cornerRadius 图片的圆角角度，如果使用圆角切割图片 且 角度大于0 ，则表示启用圆角切割，单位dip
	 * @param loadingImgResId 图像加载过程中的占位图片（如果不需显示占位图，请确保此值为-1）
	 * @param disableDiskCache 联网时是否不使用磁盘缓存
	 */
	public static void loadAvatarImgWithGlide(@NonNull Fragment fragment, String uid, String signature, ImageView iv
			, int cornerRadius, int loadingImgResId, boolean disableDiskCache, boolean disableMemoryCach)
	{
		loadAvatarImgWithGlide(Glide.with(fragment), uid, signature, iv, cornerRadius, loadingImgResId, disableDiskCache, disableMemoryCach);
	}

	/**
	 * （针对群头像的）GLide 加载图像代码包装.
	 * 占位图为-1时使用默认群头像(R.drawable.groupchat_groups_icon_default)，缓存签名key使用
	 * GroupsProvider.getGroupImageUpdateTimestampS()得到的时间戳字符串.
	 *
	 * @param glide
	 * @param gid
	 */
	public static void loadGroupImgWithGlide(@NonNull RequestManager glide, String gid, @NonNull ImageView iv
			, int cornerRadius, boolean disableMemoryCache, int loadingImgResId)
	{
		// The signature comes from the group's image update timestamp, so calling
		// refreshGroupImageUpdateTimestamp forces a fresh request.
		boolean isConnected = ClientCoreSDK.getInstance().isConnectedToServer();
		GroupsProvider provider = MyApplication.getInstance2().getIMClientManager().getGroupsProvider();
		String gpFlushTS = provider != null ? provider.getGroupImageUpdateTimestampS(gid) : null;

		// A loading id of -1 falls back to the default group icon. The disk cache is skipped
		// whenever connected, and the memory cache only when also connected and disableMemoryCache
		// is set.
		loadImgWithGlide(glide, GroupsFragment.getGroupAvatarDownloadURL(gid), gpFlushTS, iv, cornerRadius
				, loadingImgResId == -1 ? R.drawable.groupchat_groups_icon_default: loadingImgResId, -1
				// 联网时不使用磁盘缓存
				, isConnected, (isConnected&&disableMemoryCache));

    }
}
