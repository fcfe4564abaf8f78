/*
 * Holds the group list as an observable list plus a ConcurrentHashMap from gid to the same entity
 * objects, and keeps the two in step on put and remove. Lookups by gid scan the list
 * (getGroupInfoByGid, getIndex, isInGroupList), while getGroupInfoByUid reads the map. putGroups
 * fills both from server responses, delivered either through an HttpUtil callback or a
 * RefreshGroupsAsync task. Static helpers answer ownership and nickname questions for the local
 * user. A few methods open GroupChatHistoryTable for one query or update and close it in finally.
 */
package com.zk.rbchat.cache;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.selsatec.android.ArrayListObservable;
import com.selsatec.epc.common.util.CommonUtils;
import com.selsatec.framework.dto.DataFromClient;
import com.google.gson.Gson;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.zk.bean.GroupEntityNew;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.logic.chat_root.model.Message;
import com.zk.rbchat.network.http.HttpRestHelper;
import com.zk.rbchat.network.http.async.RefreshGroupsAsync;
import com.zk.rbchat.sqlite.GroupChatHistoryTable;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 群列表提供者.
 */
public class GroupsProvider
{
	private final static String TAG = GroupsProvider.class.getSimpleName();
	
	/** 群列表数据 */
	private ArrayListObservable<GroupEntityNew> groupsListData = new ArrayListObservable<>();

	/** 与groupsListData中的数据相通，用于按gid快速存取群 */
	protected ConcurrentHashMap<String, GroupEntityNew> rosterDataHash = new ConcurrentHashMap<String, GroupEntityNew>();
	
	/**
	 * Merges groupInfo into the entity already listed under the same gid through its update
	 * method, so the list and the map keep pointing at one object. A gid that is not listed is
	 * ignored, not added.
	 */
	public void updateGroup(GroupEntityNew groupInfo)
	{
		if (groupInfo != null)
		{
			GroupEntityNew old = getGroupInfoByGid(groupInfo.getG_id());

			if (old != null)
			{
				old.update(groupInfo);
			}
		}
	}
	
	public void putGroup(int index, GroupEntityNew groupInfo)
	{
		// When the gid is already listed, the entity replaces the listed one at its index and the
		// index argument is ignored.
		if(isInGroupList(groupInfo.getG_id()))
		{
			// Both the list slot and the map entry are replaced by the new object, so references
			// to the old entity no longer match the cache.
			groupsListData.getDataList().set(getIndex(groupInfo.getG_id()), groupInfo);
			rosterDataHash.put(groupInfo.getG_id(), groupInfo);
		}
		else
		{
			groupsListData.add(index, groupInfo);
			rosterDataHash.put(groupInfo.getG_id(), groupInfo);
		}
	}

	public void putGroup(GroupEntityNew groupInfo)
	{
		// New groups go to the head of the list.
		this.putGroup(0, groupInfo);
	}

	public void putGroups(ArrayList<GroupEntityNew> groups)
	{
		groupsListData.putDataList(groups, false);//不通知，
		if(groupsListData.getDataList().size() > 0)//有数据再通知
			groupsListData.notifyObservers(new ArrayListObservable.UpdateDataToObserver<GroupEntityNew>(ArrayListObservable.UpdateTypeToObserver.add, groupsListData.get(groupsListData.getDataList().size() - 1)));

		for(GroupEntityNew bean : groups)
		{
			// Null entries are skipped for the map; putGroups adds map entries but never clears
			// the map first.
			if(bean != null)
				rosterDataHash.put(bean.getG_id(), bean);
		}
	}

	public boolean remove(int index)
	{
		return this.remove(index, true);
	}

	public boolean remove(int index, boolean groupImagesToo)
	{
		if (this.checkIndexValid(index))
		{
			// The map entry is dropped before the list removal. An out-of-range index returns
			// false and touches neither.
			GroupEntityNew g = groupsListData.get(index);
			if(g != null && g.getG_id() != null)
				rosterDataHash.remove(g.getG_id());
			// Returns true only when the removed element is non-null; groupImagesToo is passed
			// straight to the observable list's remove.
			return groupsListData.remove(index, groupImagesToo) != null;
		}
		return false;
	}

	public boolean remove(String uid)
	{
		rosterDataHash.remove(uid);
		return this.remove(uid, true);
	}

	public boolean remove(String uid, boolean groupImagesToo)
	{
		rosterDataHash.remove(uid);
		// An unknown uid gives -1, which checkIndexValid rejects, so the call returns false after
		// the map entry has already been removed.
		int index = getIndex(uid);
		return this.remove(index, groupImagesToo);
	}

	public GroupEntityNew getGroupInfoByUid(String uid)
	{
		// Reads the gid-keyed map, so uid here must be a group id.
		return rosterDataHash.get(uid);
	}
	
	public boolean isInGroupList(String pGid)
	{
		if(groupsListData != null)
		{
			for(GroupEntity gi : groupsListData.getDataList())
			{
				// Every listed entity needs a non-null gid, or this equals call throws.
				if(gi.getG_id().equals(pGid))
					return true;
			}
		}
		return false;
	}
	
	public GroupEntityNew getGroupInfoByGid(String pGid)
	{
		if(groupsListData != null)
		{
			for(GroupEntityNew gi : groupsListData.getDataList())
			{
				if(gi.getG_id().equals(pGid))
					return gi;
			}
		}
		return null;
	}
	
	/**
	 * @param groupUid 被找的群的UID
	 * @return 该群在列表中的索引，未找到时返回-1
	 */
	public int getIndex(String groupUid)
	{
		if(groupsListData != null)
		{
			for(int index = 0; index < groupsListData.getDataList().size(); index++)
			{
				 // Linear scan that returns the first match.
				 if(groupsListData.get(index).getG_id().equals(groupUid))
					 return index;
			}
		}
		return -1;
	}


	public int getIndex(GroupEntity groupInfo)
	{
		return getIndex(groupInfo.getG_id());
	}



	public boolean checkIndexValid(int index)
	{
		// Valid indices run from 0 to size - 1: a list of 3 allows 0, 1 and 2, and an empty list
		// allows none.
		return index >= 0 && index <= groupsListData.getDataList().size() - 1;
	}

	public int size()
	{
		return this.groupsListData.getDataList().size();
	}

	/**
	 * 向服务端请求群列表，请求成功后刷新内存中的群列表数组.
	 *
	 * @param context
	 * @return 总是返回true
	 */
	public boolean refreshGroupsListSync(Context context)
	{
		// Building the request reads the local user's uid, so a logged-in user is required.
		DataFromClient dataFromClient = getGroupsListFromServer(context);
		String gson=new Gson().toJson(dataFromClient);
		// putGroups runs only when the response callback fires. The method returns true without
		// waiting for it.
		HttpUtil.queryGroupList(gson, "list", new HttpCallback() {
			@Override
			public void onSuccess(int statusCode, String message, String json) {
				ArrayList<GroupEntityNew> groups = HttpRestHelper.parseGetGroupsListFromServer(json);
				putGroups(groups);
			}
		});
		return true;
	}

	/**
	 * 异步获取群列表，并刷新内存中的群列表数组.
	 *
	 * @param context
	 */
	public void refreshGroupsListAsync(Context context)
	{
		RefreshGroupsAsync listern = new RefreshGroupsAsync(context)
		{
			@Override
			protected void postData(ArrayList<GroupEntityNew> groups)
			{
				putGroups(groups);
			};
		};
		// postData receives the fetched list and feeds it to putGroups, as the HTTP path does.
		listern.execute();
	}

	/**
	 * 获取群列表数组.
	 *
	 * @return 群列表数组
	 */
	public ArrayListObservable<GroupEntityNew> getGroupsListData(Context context, boolean forceRefresh)
	{
		// Refreshing does not block, so the returned list may still hold the previous data when
		// forceRefresh is true.
		if(forceRefresh)
			this.refreshGroupsListSync(context);

		return groupsListData;
	}

	/**
	 * 获得一个默认的群聊GroupEntity实体对象（目前主要是用于世界频道）.
	 *
	 * @return 默认的GroupEntity对象
	 */
	public static GroupEntity getDefaultWordChatEntity()
	{
		GroupEntity wordGE = new GroupEntity();
		wordGE.setG_id("-1");
		wordGE.setG_name("世界频道");
		return wordGE;
	}

	public static DataFromClient getGroupsListFromServer(Context context)
	{
		String uid = MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo().getUser_uid();
		// 构造本次网络请求需要的参数
		return HttpRestHelper.submitGetGroupsListFromServer(uid);
	}

	/**
	 * 当前用户是否是指定群的群主.
	 */
	public static boolean isThisGroupOwner(String gid)
	{
		GroupEntity ge = MyApplication.getInstance2().getIMClientManager().getGroupsProvider().getGroupInfoByGid(gid);
		// Returns false when the group is not cached; otherwise compares the stored owner uid with
		// the local user's uid.
		if(ge != null)
			return isGroupOwner(ge.getG_owner_user_uid());
		else
			return false;
	}

	public static boolean isGroupOwner(String ownerUid)
	{
		// Needs local user info to be present, or this call throws.
		return MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getUser_uid().equals(ownerUid);
	}

	/** 获取"我"在指定群中的昵称，出错时返回null. */
	public static String getMyNickNameInGroupEx(@NonNull Context context, String gid)
	{
		String nn = null;

		try
		{
			// 获取本地缓存的群信息（已保存的"我"在本群的昵称等）
			GroupEntity ge = MyApplication.getInstance2().getIMClientManager().getGroupsProvider().getGroupInfoByGid(gid);

			// An uncached group passes null, which falls through to the local user's own nickname.
			if(ge != null)
				nn = getMyNickNameInGroup(context, ge.getNickname_ingroup());
			else
				nn = getMyNickNameInGroup(context, null);
		}
		catch (Exception e)
		{
			// Any failure is logged and null is returned.
			Log.w(TAG, e);
		}

		return nn;
	}

	/** 有群昵称时返回群昵称，否则返回本地用户的昵称. */
	public static String getMyNickNameInGroup(@NonNull Context context, String pNickNameInGroup)
	{
		if (!CommonUtils.isStringEmpty(pNickNameInGroup, true))
			return pNickNameInGroup;

		// 没有群昵称时使用本地用户的昵称
		RosterElementEntity ree = MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo();
		if(ree != null)
			return ree.getNickname();

		// Returns an empty string when there is neither a group nickname nor local user info.
		return "";
	}
	
	/** 有群昵称时返回群昵称，否则返回用户昵称. */
	public static String getNickNameInGroup(@NonNull String pUserNickName, String pNickNameInGroup)
	{
		String nn = pUserNickName;
		if (!CommonUtils.isStringEmpty(pNickNameInGroup, true))
		{
			nn = pNickNameInGroup;
		}
		return nn;
	}


	/**
	 * 刷新指定gid的群的群图像时间戳，为了立即让图像缓存快速生效.
	 *
	 * @param gid
	 */
	public void refreshGroupImageUpdateTimestamp(String gid)
	{
		if(gid != null)
			refreshGroupImageUpdateTimestamp(getGroupInfoByGid(gid));
	}

	/**
	 * 刷新指定群的群图像时间戳，为了立即让图像缓存快速生效.
	 *
	 * @param groupEntity
	 */
	public void refreshGroupImageUpdateTimestamp(GroupEntity groupEntity)
	{
		if(groupEntity != null)
		{
			// A new timestamp changes the string returned by getGroupImageUpdateTimestampS, which
			// ImageCacheLoader uses as the Glide signature. This gives the group image a new cache
			// key.
			groupEntity.setGroupImageUpdateTimestamp(System.currentTimeMillis());
			Log.v(TAG, "注意：正在刷新群id="+groupEntity.getG_id()+", gname="+groupEntity.getG_name()+" 的GroupImageUpdateTimestamp！");
		}
	}

	public String getGroupImageUpdateTimestampS(String gid)
	{
		GroupEntity ge = getGroupInfoByGid(gid);
		// A missing group or a timestamp of 0 or less yields null, so no custom signature is
		// applied.
		if(ge != null && ge.getGroupImageUpdateTimestamp() > 0)
			return String.valueOf(ge.getGroupImageUpdateTimestamp());
		else
			return null;
	}

	/*** 在本地数据库中查找对应的消息，找到时返回1，否则返回0 */
	public int selectFP(Context pContext,String gId,String childrenFp,String parentFp)
	{
		ArrayList<Message> childrens = new ArrayList<>();
		int status = 0;

		GroupChatHistoryTable helper = null;

		try
		{
			// ** 打开sqLite数据库
			helper = GroupChatHistoryTable.getInstance(pContext);
			helper.open();
			childrens = helper.findAllHistoryToGidFp(gId,childrenFp,parentFp);
			if(childrens != null && childrens.size() >0){
				// Status becomes 1 as soon as any matching row exists. An exception leaves it at 0
				// without logging.
				status=1;
			}
		}
		catch(Exception e)
		{
		}
		finally
		{
			if(helper != null)
			{
				//** 一定要关闭数据库连接
				try
				{helper.close();}catch (Exception e){}
			}
		}
		return status;
	}

	/*** 修改parentFP对应的status状态 */
	public long updateData(String childrenFp,String parentFp,long status)
	{
		// Stays -1 when opening or updating fails; otherwise it carries the table's updateData
		// result.
		long row = -1;


		GroupChatHistoryTable helper = null;
		try
		{
			// ** 打开sqLite数据库
			helper = GroupChatHistoryTable.getInstance(MyApplication.getInstance2());
			helper.open();

			row = helper.updateData(childrenFp,parentFp,status);
		}
		catch(Exception e)
		{
			Log.w(TAG, e);
		}
		finally
		{
			if(helper != null)
			{
				//** 一定要关闭数据库连接
				try
				{helper.close();}catch (Exception e){}
			}
		}
		return row;
	}

	/*** 删除table */
	public boolean deleteTable()
	{
		GroupChatHistoryTable helper = null;
		try
		{
			// ** 打开sqLite数据库
			helper = GroupChatHistoryTable.getInstance(MyApplication.getInstance2());
			helper.open();

			// The finally block still closes the table before this value is returned.
			return helper.deleteTable();
		}
		catch(Exception e)
		{
			Log.w(TAG, e);
		}
		finally
		{
			if(helper != null)
			{
				//** 一定要关闭数据库连接
				try
				{helper.close();}catch (Exception e){}
			}
		}
		// Reached only when an exception was caught.
		return false;
	}
}
