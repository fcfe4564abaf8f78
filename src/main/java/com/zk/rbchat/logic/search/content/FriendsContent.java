/*
 * Friend category of the search. doSearchImpl filters the locally held roster with a
 * case-insensitive substring match on the plain nickname or the remark-aware name; the other
 * methods inflate and bind a FriendViewHolder per match, open a single chat when a row is tapped,
 * and open SearchFriendsActivity with the full list when "more" is tapped. The keyword that onBind
 * and doClickMoreImpl use is the currentKeyword the base class stores in doSearch before it calls
 * doSearchImpl.
 */
package com.zk.rbchat.logic.search.content;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.selsatec.android.ArrayListObservable;
import com.renvovan.rbchat.R;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.logic.alarm.AlarmsFragment;
import com.zk.rbchat.logic.search.SearchFriendsActivity;
import com.zk.rbchat.logic.search.viewholder.FriendViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索的实体内容：【好友】。
 * <p>
 * 本类严格说应该被称作“搜索的主体内容”，因为它包括了“内容具体的呈现等”意义在内。
 *
 */
public class FriendsContent extends SearchableContent<RosterElementEntityNew, FriendViewHolder>
{
    public final static String CATLOG = "好友";

    @Override
    public FriendViewHolder onCreateViewHolder(Fragment fragment,
                                               ViewGroup parent,
                                               int viewType)
    {
        // The layout id comes from getViewType, so the viewType argument is not consulted when
        // inflating.
        View view = LayoutInflater.from(fragment.getActivity())
                .inflate(getViewType(), parent, false);
        return new FriendViewHolder(fragment, view);
    }
    
    @Override
    public void onBind(Fragment fragment,
    				   FriendViewHolder viewHolder,
                       RosterElementEntityNew rosterElementEntity,
                       boolean showAllResult)
    {
    	// Binding uses the keyword from the last doSearch, so it must run after a search has set
    	// currentKeyword.
    	viewHolder.onBind(this.currentKeyword, rosterElementEntity, showAllResult);
    }
    
    @Override
    public void doClickImpl(Fragment fragment,
    					FriendViewHolder viewHolder,
    					View view,
                        RosterElementEntityNew rosterElementEntity)
    {
        // --- 打开与该好友的聊天界面

        // 某个好友的uid
        String userUID = rosterElementEntity.getUser_uid();
        // 某个好友的名称
        String nickName = rosterElementEntity.getNickNameWithRemark();

        // The last argument is null here, whereas the message search passes a message fingerprint
        // in that position to open the chat at a given message.
        AlarmsFragment.gotoSingleChattingActivity(fragment.getActivity(), userUID, nickName, null);
    }

    @Override
    public void doClickMoreImpl(Fragment fragment, View view)
    {
        // 跳到“搜索好友”界面
        Intent intent = new Intent(fragment.getActivity(), SearchFriendsActivity.class);
        intent.putExtra("keyword", this.currentKeyword);// 传入上个界面输入的关键词
        intent.putExtra("showAllResult", true);// 显示完整结果列表
        intent.putExtra("autoFocusSearchInputView", false);// 不自动聚焦搜索输入框
        // The new screen receives the same keyword and shows the full result list instead of the
        // short preview.
        fragment.startActivity(intent);
    }
    
    @Override
    public List<RosterElementEntityNew> doSearchImpl(String keyword, boolean showAllResult)
    {
        // Stays empty and is still returned, never null, when the keyword is null or the roster or
        // its data list is unavailable.
        List<RosterElementEntityNew> matchedResultList = new ArrayList<>();
        
        // 开始在本地好友列表中进行模糊匹配
        if(keyword != null)
        {
            ArrayListObservable<RosterElementEntityNew> mExpressesObservable = MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().getRosterData(null, false);
            if(mExpressesObservable != null && mExpressesObservable.getDataList() != null)
            {
                // Walks every cached roster entry in its stored order; nothing is fetched from the
                // server.
                for(RosterElementEntityNew ree : mExpressesObservable.getDataList())
                {
                    /// 本地好友信息的备注名和Nickname任何一个包含即视为匹配成功
                    boolean hasContainInNickname = (ree != null && ree.getNickname() != null
                            && ree.getNickname().toLowerCase().contains(keyword.toLowerCase()));
                    // Both sides are lower-cased before the contains test, so keyword "Li" matches
                    // a nickname "lily"; a null entry or null name simply yields false for that
                    // check.
                    boolean hasContainInNickNameWithRemark = (ree != null && ree.getNickNameWithRemark() != null
                            && ree.getNickNameWithRemark().toLowerCase().contains(keyword.toLowerCase()));

                    if(hasContainInNickname || hasContainInNickNameWithRemark)
                    {
                        // Each entry is added at most once even when both names match;
                        // showAllResult is not used, so the list is not trimmed here.
                        matchedResultList.add(ree);
                    }
                }
            }
        }
        
        return matchedResultList;
    }

    @Override
    public String getCategory()
    {
        return CATLOG;
    }

    @Override
    public int getViewType()
    {
        // This layout id serves both as the view type and as the layout inflated in
        // onCreateViewHolder.
        return R.layout.search_result_item_friend;
    }
}
