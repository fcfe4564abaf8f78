/*
 * Holds the friend list twice: as an observable list for display and as a uid-keyed concurrent map
 * for direct lookup. putFriends, putFriend and remove each update both. A refresh posts the local
 * user's uid to the server as JSON. On success it passes the parsed list to putFriends, which
 * rebuilds the map, replaces the list and notifies observers. The plain lookups scan the list,
 * while the lookups ending in 2 read the map.
 */
package com.zk.rbchat.cache;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.selsatec.android.ArrayListObservable;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.network.http.HttpRestHelper;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 好友列表提供者.
 * <p>
 * 好友列表从服务端（friends/queryFriendsList）加载，加载或添加好友后以{@link ArrayListObservable.UpdateTypeToObserver#add}
 * 通知观察者；好友的在线状态由各好友实体自已通知（见RosterElementEntity.addLiveStatusChangeObs）。
 */
public class FriendsListProvider
{
	private final static String TAG = FriendsListProvider.class.getSimpleName();

	/** 好友列表数据 */
	private final ArrayListObservable<RosterElementEntityNew> rosterData = new ArrayListObservable<>();

	/** 与rosterData中的数据相通，用于按uid快速存取好友 */
	private final ConcurrentHashMap<String, RosterElementEntityNew> rosterDataHash = new ConcurrentHashMap<>();

	/**
	 * 返回好友列表数据（总是同一个对象，之后的变动也会反映在其中）。
	 *
	 * @param context 需要向服务端重新加载时使用，可为null
	 * @param forceRefresh true表示同时向服务端重新加载好友列表（异步，加载完成后通知观察者）
	 */
	public ArrayListObservable<RosterElementEntityNew> getRosterData(Context context, boolean forceRefresh)
	{
		// The refresh is asynchronous, so the object returned still holds the old friends until
		// the server reply arrives and observers are notified.
		if (forceRefresh)
			refreshRosterAsync(context);
		return rosterData;
	}

	/**
	 * 向服务端请求好友列表，成功后替换内存中的好友列表并通知观察者。没有本地用户时什么也不做。
	 */
	public void refreshRosterAsync(Context context)
	{
		RosterElementEntityNew localUser = MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo();
		if (localUser == null)
		{
			Log.w(TAG, "本地用户尚未登录，无法加载好友列表！");
			return;
		}

		// The request body is whatever HttpRestHelper builds for this uid, serialised with Gson.
		String json = new Gson().toJson(HttpRestHelper.submitGetRosterToServer(localUser.getUser_uid()));
		HttpUtil.queryFriendsList(json, "roster", new HttpCallback() {
			@Override
			public void onSuccess(int code, String msg, String data) {
				ArrayList<RosterElementEntityNew> friends = HttpRestHelper.parseGetRosterFromServer(data);
				// A null parse result becomes an empty list, so the current friends are cleared
				// rather than kept.
				putFriends(friends == null ? new ArrayList<>() : friends);
			}
		});
	}

	/**
	 * 用新的好友列表替换现有的，然后通知观察者。
	 */
	public void putFriends(ArrayList<RosterElementEntityNew> friends)
	{
		// The map is rebuilt from scratch. Elements that are null or have a null uid stay in the
		// list but are left out of the map.
		rosterDataHash.clear();
		for (RosterElementEntityNew f : friends)
		{
			if (f != null && f.getUser_uid() != null)
				rosterDataHash.put(f.getUser_uid(), f);
		}
		// false suppresses notification from putDataList; the explicit notification below carries
		// the add type with no single item.
		rosterData.putDataList(friends, false);
		rosterData.notifyObservers(new ArrayListObservable.UpdateDataToObserver<RosterElementEntityNew>(
				ArrayListObservable.UpdateTypeToObserver.add, null));
	}

	/**
	 * 添加一个好友；已在列表中时用新的数据替换原来的。
	 */
	public void putFriend(RosterElementEntityNew friend)
	{
		if (friend == null || friend.getUser_uid() == null)
			return;

		// An existing friend is replaced in place and keeps its position; a new friend is inserted
		// at the top of the list.
		int index = getIndex(friend.getUser_uid());
		if (index >= 0)
			rosterData.getDataList().set(index, friend);
		else
			rosterData.getDataList().add(0, friend);
		rosterDataHash.put(friend.getUser_uid(), friend);
		rosterData.notifyObservers(new ArrayListObservable.UpdateDataToObserver<>(
				ArrayListObservable.UpdateTypeToObserver.add, friend));
	}

	/**
	 * 删除一个好友。
	 *
	 * @return 该用户原来是否在好友列表中
	 */
	public boolean remove(String uid)
	{
		if (uid == null)
			return false;
		// The map entry is removed even when the list does not contain the uid, so afterwards
		// neither structure holds it.
		rosterDataHash.remove(uid);
		int index = getIndex(uid);
		if (index < 0)
			return false;
		// true makes this removal notify observers itself.
		rosterData.remove(index, true);
		return true;
	}

	/**
	 * @return 好友在列表中的索引，不在列表中时返回-1
	 */
	public int getIndex(String uid)
	{
		ArrayList<RosterElementEntityNew> list = rosterData.getDataList();
		for (int i = 0; i < list.size(); i++)
		{
			// uid must not be null here; every caller in this class checks it before calling.
			if (uid.equals(list.get(i).getUser_uid()))
				return i;
		}
		return -1;
	}

	/**
	 * 按uid在好友列表中查找好友，不是好友时返回null。
	 */
	public RosterElementEntityNew getFriendInfoByUid(String uid)
	{
		if (uid == null)
			return null;
		int index = getIndex(uid);
		return index >= 0 ? rosterData.get(index) : null;
	}

	/**
	 * 同{@link #getFriendInfoByUid(String)}，按uid直接查找（不遍历列表）。
	 */
	public RosterElementEntityNew getFriendInfoByUid2(String uid)
	{
		return uid == null ? null : rosterDataHash.get(uid);
	}

	/**
	 * 该用户是否是好友。
	 */
	public boolean isUserInRoster(String uid)
	{
		return getFriendInfoByUid(uid) != null;
	}

	/**
	 * 同{@link #isUserInRoster(String)}，按uid直接查找（不遍历列表）。
	 */
	public boolean isUserInRoster2(String uid)
	{
		return getFriendInfoByUid2(uid) != null;
	}

	/**
	 * 好友数。
	 */
	public int size()
	{
		return rosterData.size();
	}

	/**
	 * 把所有好友置为离线（如与IM服务器的连接断开时），在线状态有变的好友会各自通知其观察者。
	 */
	public void offlineAll()
	{
		for (RosterElementEntityNew f : rosterData.getDataList())
		{
			// Only friends who are currently online are switched, so friends already offline send
			// no change notifications.
			if (f.isOnline())
				f.offline();
		}
	}
}
