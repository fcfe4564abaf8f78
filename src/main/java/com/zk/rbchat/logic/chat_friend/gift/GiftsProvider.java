package com.zk.rbchat.logic.chat_friend.gift;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selsatec.android.widget.DataLoadingAsyncTask;
import com.selsatec.framework.dto.DataFromServer;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.logic.chat_friend.gift.model.Gift;
import com.zk.rbchat.logic.chat_friend.gift.model.GiftInPackageMeta;
import com.zk.rbchat.logic.chat_friend.gift.model.GiftsMeta;
import com.zk.rbchat.network.http.HttpRestHelper;

import java.util.ArrayList;
import java.util.Observer;

/**
 * 礼物数据的提供者（单例）：全部礼物的列表（{@link GiftsMeta}）和本地用户的礼物包（{@link GiftInPackageMeta}）。
 * <p>
 * 两者都是先取到内存中的对象，尚未加载时再用{@link LoadGiftsMetaAsyncTask}、
 * {@link LoadGiftInPackageMetaAsyncTask}从服务端加载到这个对象中，加载完成后通知调用者给的观察者。
 */
public class GiftsProvider
{
	private final static String TAG = GiftsProvider.class.getSimpleName();

	private static GiftsProvider instance = null;

	private GiftsMeta giftsMeta = null;
	private GiftInPackageMeta giftInPackageMeta = null;

	public static GiftsProvider getIntance()
	{
		if(instance == null)
			instance = new GiftsProvider();
		return instance;
	}

	private GiftsProvider()
	{
	}

	/**
	 * 全部礼物的列表。
	 *
	 * @param reset true表示丢弃已有数据（之后需重新加载）
	 * @return 内存中的礼物列表（可能尚未加载，见{@link GiftsMeta#isHasLoaded()}）
	 */
	public GiftsMeta getGiftsMeta(boolean reset)
	{
		if(giftsMeta == null || reset)
			giftsMeta = new GiftsMeta();
		return giftsMeta;
	}

	/**
	 * 本地用户的礼物包。
	 *
	 * @param reset true表示丢弃已有数据（之后需重新加载）
	 * @return 内存中的礼物包（可能尚未加载，见{@link GiftInPackageMeta#isHasLoaded()}）
	 */
	public GiftInPackageMeta getGiftInPackageMeta(boolean reset, Context context)
	{
		if(giftInPackageMeta == null || reset)
			giftInPackageMeta = new GiftInPackageMeta();
		return giftInPackageMeta;
	}

	/**
	 * 从服务端加载全部礼物的列表。
	 * <p>
	 * execute的参数：[0] 要加载到的{@link GiftsMeta}，[1] 加载完成后的观察者（可为null，
	 * update的第二个参数为这个GiftsMeta）。已加载过的直接通知观察者。
	 */
	public static class LoadGiftsMetaAsyncTask extends DataLoadingAsyncTask<Object, Integer, Object>
	{
		private GiftsMeta meta;
		private Observer observer;

		public LoadGiftsMetaAsyncTask(Context context)
		{
			super(context);
		}

		@Override
		protected Object doInBackground(Object... params)
		{
			meta = (GiftsMeta) params[0];
			observer = (Observer) params[1];

			if(!meta.isHasLoaded())
			{
				if(!loadGiftsMeta(meta))
					return null;
			}
			return meta;
		}

		@Override
		protected void onPostExecuteImpl(Object result)
		{
			if(result != null && observer != null)
				observer.update(null, result);
		}
	}

	/**
	 * 从服务端加载本地用户的礼物包（需要时先加载全部礼物的列表）。
	 * <p>
	 * execute的参数：[0] 要加载到的{@link GiftInPackageMeta}，[1] 加载完成后的观察者（可为null，
	 * update的第二个参数为这个GiftInPackageMeta）。
	 */
	public static class LoadGiftInPackageMetaAsyncTask extends DataLoadingAsyncTask<Object, Integer, Object>
	{
		private Observer observer;

		public LoadGiftInPackageMetaAsyncTask(Context context)
		{
			super(context);
		}

		@Override
		protected Object doInBackground(Object... params)
		{
			GiftInPackageMeta meta = (GiftInPackageMeta) params[0];
			observer = (Observer) params[1];

			// 礼物包里只有礼物标识，礼物本身要从全部礼物的列表中找
			GiftsMeta giftsMeta = getIntance().getGiftsMeta(false);
			if(!giftsMeta.isHasLoaded() && !loadGiftsMeta(giftsMeta))
				return null;

			RosterElementEntityNew localUser = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
			if(localUser == null)
				return null;

			try
			{
				DataFromServer dfs = HttpRestHelper.queryUserGifsFromServer(localUser.getUser_uid());
				if(dfs != null && dfs.isSuccess())
				{
					ArrayList<ArrayList<String>> rows = new Gson().fromJson((String) dfs.getReturnValue()
							, new TypeToken<ArrayList<ArrayList<String>>>(){}.getType());
					meta.setGifts(giftsMeta, rows);
					return meta;
				}
				Log.w(TAG, "礼物包加载失败：" + dfs);
			}
			catch (Exception e)
			{
				Log.w(TAG, "礼物包加载出错了：" + e.getMessage(), e);
			}
			return null;
		}

		@Override
		protected void onPostExecuteImpl(Object result)
		{
			if(result != null && observer != null)
				observer.update(null, result);
		}
	}

	/**
	 * 从服务端加载全部礼物的列表到meta中（在后台线程中调用）。
	 *
	 * @return true表示加载成功
	 */
	private static boolean loadGiftsMeta(GiftsMeta meta)
	{
		try
		{
			DataFromServer dfs = HttpRestHelper.queryGifsFromServer();
			if(dfs != null && dfs.isSuccess())
			{
				ArrayList<Gift> gifts = new Gson().fromJson((String) dfs.getReturnValue()
						, new TypeToken<ArrayList<Gift>>(){}.getType());
				meta.setGifts(gifts);
				return true;
			}
			Log.w(TAG, "礼物列表加载失败：" + dfs);
		}
		catch (Exception e)
		{
			Log.w(TAG, "礼物列表加载出错了：" + e.getMessage(), e);
		}
		return false;
	}
}
