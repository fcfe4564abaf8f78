/*
 * Message search across all chats. doSearchImpl queries the server with the local user's uid, the
 * keyword and no chat restriction, and parses each result into a MsgSummaryContentDTO that stands
 * for one chat and carries a match count. Tapping a summary with exactly one match opens that chat
 * at the message; otherwise SearchMsgsDetailActivity lists the matches within that chat. The two
 * static helpers at the end are shared with MsgDetailContent, whose rows open chats the same way.
 */
package com.zk.rbchat.logic.search.content;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.example.http.ResponseBean;
import com.lzy.okgo.request.GetRequest;
import com.renvovan.rbchat.R;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.logic.alarm.AlarmsFragment;
import com.zk.rbchat.logic.search.SearchMsgSummaryActivity;
import com.zk.rbchat.logic.search.SearchMsgsDetailActivity;
import com.zk.rbchat.logic.search.model.MsgSummaryContentDTO;
import com.zk.rbchat.logic.search.viewholder.MsgSummaryViewHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * 搜索的实体内容：【聊天记录】。
 * <p>
 * 本类严格说应该被称作“搜索的主体内容”，因为它包括了“内容具体的呈现等”意义在内。
 *
 */
public class MsgSummaryContent extends SearchableContent<MsgSummaryContentDTO, MsgSummaryViewHolder>
{
    /**
     * Same label text as MsgDetailContent.CATLOG.
     */
    public static final String CATLOG = "聊天记录";

    private static final String TAG = MsgSummaryContent.class.getSimpleName();

    @Override
    public MsgSummaryViewHolder onCreateViewHolder(Fragment fragment,
                                                  ViewGroup parent,
                                                  int viewType)
    {
        View view = LayoutInflater.from(fragment.getActivity())
                .inflate(getViewType(), parent, false);
        // Inflates the layout from getViewType; the viewType argument is not consulted.
        return new MsgSummaryViewHolder(fragment, view);
    }
    
    @Override
    public void onBind(Fragment fragment,
    				   MsgSummaryViewHolder viewHolder,
    				   MsgSummaryContentDTO miContentDTO,
                       boolean showAllResult)
    {
    	// Binding uses the keyword stored by the last doSearch call.
    	viewHolder.onBind(this.currentKeyword,
    			miContentDTO,
                showAllResult);
    }
    
    @Override
    public void doClickImpl(Fragment fragment,
    					MsgSummaryViewHolder viewHolder,
    					View view,
    					MsgSummaryContentDTO miContentDTO)
    {
        // O - 摘要信息点击后，打开该聊天界面(如果该摘要只代表一条聊天记录的话)
        if(miContentDTO != null)
        {
            // A count of 1 means the summary covers one message whose fingerprint is on the DTO,
            // so the chat opens at it; any other count, such as 5 or 0, opens the per-chat detail
            // search with the current keyword instead.
            if(miContentDTO.getResultCount() == 1)
                // 跳到聊天界面
                toChattingPage(fragment.getActivity(), miContentDTO, miContentDTO.getFp());
            else
                // 打开搜索到的聊天记录详情界面
                fragment.startActivity(createSearhMsgDetailIntent(fragment.getActivity(), this.currentKeyword, miContentDTO));
        }
    }

    @Override
    public void doClickMoreImpl(Fragment fragment, View view)
    {
        // 跳到“搜索聊天记录”界面
        Intent intent = new Intent(fragment.getActivity(), SearchMsgSummaryActivity.class);
        intent.putExtra("keyword", this.currentKeyword);// 传入上个界面输入的关键词
        intent.putExtra("showAllResult", true);// 显示完整结果列表
        intent.putExtra("autoFocusSearchInputView", false);// 不自动聚焦搜索输入框
        // The new screen receives the same keyword and shows the full summary list instead of the
        // short preview.
        fragment.startActivity(intent);
    }
    
    @Override
    public List<MsgSummaryContentDTO> doSearchImpl(String keyword, boolean showAllResult)
    {
        // Remains the returned empty list when the request throws IOException, so a network
        // failure shows as no results.
        List<MsgSummaryContentDTO> matchedResultList = new ArrayList<>();
        // 本地ID
        String localUserUid = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getUser_uid();
        // 不限定聊天对象
        String doQueryId = "";

        // --- 查询服务端的聊天消息内容
        GetRequest<JSONObject> getRequest = HttpUtil.getEsMessagesQuery(doQueryId, localUserUid, 0, keyword);
        // execute() blocks until the server answers, so the results are ready once this method
        // returns.
        try {
            Response response = getRequest.execute();

            // OkHttp lets the body be read as a string only once; the log line below only calls
            // toString on the body object.
            String result = response.body().string();

            //解析
            ResponseBean responseBean = JSONObject.parseObject(result, ResponseBean.class);
            LogUtils.eTag("OKGo", response.request().url().toString() + "\n\n" + response.body().toString());

            // The response's data field is parsed as a JSON array of per-chat summaries, replacing
            // the empty list.
            matchedResultList = JSONArray.parseArray(responseBean.getData(), MsgSummaryContentDTO.class);

        } catch (IOException e) {
            e.printStackTrace();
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
        return R.layout.search_result_item_message_summary;
    }

    //--- 以下方法供本类与MsgDetailContent类共用

    public static Intent createSearhMsgDetailIntent(Context mContext, String searchKeyword, MsgSummaryContentDTO miContentDTO)
    {
        // The summary DTO is stored under "msgSummarySS", the key SearchMsgsDetailActivity reads
        // back, and the keyword is handed on so the detail screen searches for the same text
        // inside that one chat.
        Intent intent = new Intent(mContext, SearchMsgsDetailActivity.class);
        intent.putExtra("keyword", searchKeyword);// 传入上个界面输入的关键词
        intent.putExtra("showAllResult", true);// 显示完整结果列表
        intent.putExtra("autoFocusSearchInputView", false);// 默认不要自动弹出输入法
        intent.putExtra("msgSummarySS", miContentDTO);// 把本次要搜索的聊天记录摘要信息传过去

        return intent;
    }

    /**
     * 跳到与好友或群聊天界面。
     *
     * @param mContext
     * @param miContentDTO
     * @param fp 可定位到具体聊天消息的指纹码
     */
    public static void toChattingPage(Context mContext, MsgSummaryContentDTO miContentDTO, String fp)
    {
        // Any chat type other than 0 is treated as a group chat in the else branch.
        int doChatType = miContentDTO.getChatType();
        String doQueryId = miContentDTO.getDataId();

        // 跳到聊天界面（0 为单聊）
        if(doChatType == 0)
        {
            // * 如果此人已不在好友列表，则尝试获取陌生人的昵称
            boolean isFriendNow = MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().isUserInRoster2(doQueryId);
            // A current friend is opened with a null name; only for someone no longer in the
            // roster is a stranger nickname looked up through MsgSummaryViewHolder.
            String doQueryName = isFriendNow?null:MsgSummaryViewHolder.tryGetGustNickname(doQueryId);

            AlarmsFragment.gotoSingleChattingActivity(mContext, doQueryId, doQueryName, fp);
        }
        else
        {
            // Only the group id and fingerprint are passed, with no GroupEntity, unlike a tap in
            // GroupsContent.
            AlarmsFragment.gotoGroupChattingActivity(mContext, doQueryId, null, fp);
        }
    }
}
