/*
 * Group category of the search. doSearchImpl filters the locally held group list by a
 * case-insensitive substring match on the group name and wraps each hit in a GroupContentDTO; the
 * other methods inflate and bind a GroupViewHolder, open the group chat when a row is tapped, and
 * open SearchGroupsActivity with the full list when "more" is tapped. Keyword highlighting uses
 * the currentKeyword set by the base doSearch.
 */
package com.zk.rbchat.logic.search.content;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.selsatec.android.ArrayListObservable;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rbchat.R;
import com.zk.bean.GroupEntityNew;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.logic.alarm.AlarmsFragment;
import com.zk.rbchat.logic.search.SearchGroupsActivity;
import com.zk.rbchat.logic.search.model.GroupContentDTO;
import com.zk.rbchat.logic.search.viewholder.GroupViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索的实体内容：【群组】。
 * <p>
 * 本类严格说应该被称作“搜索的主体内容”，因为它包括了“内容具体的呈现等”意义在内。
 *
 */
public class GroupsContent extends SearchableContent<GroupContentDTO, GroupViewHolder>
{
    public final static String CATLOG = "群组";

    @Override
    public GroupViewHolder onCreateViewHolder(Fragment fragment,
                                              ViewGroup parent,
                                              int viewType)
    {
        // The layout id comes from getViewType; the viewType argument is not consulted.
        View view = LayoutInflater.from(fragment.getActivity())
                .inflate(getViewType(), parent, false);
        return new GroupViewHolder(fragment, view);
    }
    
    @Override
    public void onBind(Fragment fragment,
    				   GroupViewHolder viewHolder,
                       GroupContentDTO gContentDTO,
                       boolean showAllResult)
    {
    	// Binding uses the keyword stored by the last doSearch call.
    	viewHolder.onBind(this.currentKeyword,
    			gContentDTO, 
    			showAllResult);
    }
    
    @Override
    public void doClickImpl(Fragment fragment,
    					GroupViewHolder viewHolder,
    					View view,
                        GroupContentDTO gContentDTO)
    {
        // --- 打开该群组的聊天界面

    	GroupEntity ge = gContentDTO.getGroupInfo();
        // 群组id
        String g_id = ge.getG_id();

        // Both the group id and the full GroupEntity taken from the DTO are passed; no message
        // fingerprint is given, so the chat opens without jumping to a message.
        AlarmsFragment.gotoGroupChattingActivity(fragment.getActivity(), g_id, ge, null);
    }

    @Override
    public void doClickMoreImpl(Fragment fragment, View view)
    {
        // 跳到“搜索群组”界面
        Intent intent = new Intent(fragment.getActivity(), SearchGroupsActivity.class);
        intent.putExtra("keyword", this.currentKeyword);// 传入上个界面输入的关键词
        intent.putExtra("showAllResult", true);// 显示完整结果列表
        intent.putExtra("autoFocusSearchInputView", false);// 不自动聚焦搜索输入框
        // The new screen receives the same keyword and lists every matching group instead of the
        // short preview.
        fragment.startActivity(intent);
    }
    
    @Override
    public List<GroupContentDTO> doSearchImpl(String keyword, boolean showAllResult)
    {
        // Returned empty, not null, when the keyword is null or the group list is unavailable.
        List<GroupContentDTO> matchedResultList = new ArrayList<>();
        
        // 开始在本地群组列表中进行模糊匹配
        if(keyword != null)
        {
            ArrayListObservable<GroupEntityNew> mExpressesObservable = MyApplication.getInstance2().getIMClientManager().getGroupsProvider().getGroupsListData(null, false);
            if(mExpressesObservable != null && mExpressesObservable.getDataList() != null)
            {
                for(GroupEntityNew ge : mExpressesObservable.getDataList())
                {
                    /// 群名称包含关键词即视为匹配成功
                    boolean hasContainInNickname = (ge  != null && ge.getG_name() != null
                            && ge.getG_name().toLowerCase().contains(keyword.toLowerCase()));

                    if(hasContainInNickname)
                    {
                        // Each match is wrapped with the fixed value 0 as the second
                        // GroupContentDTO argument; showAllResult is not used, so no trimming
                        // happens here.
                        matchedResultList.add(new GroupContentDTO(ge, 0));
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
        // Same id is used as view type and as the inflated layout.
        return R.layout.search_result_item_group;
    }
}
