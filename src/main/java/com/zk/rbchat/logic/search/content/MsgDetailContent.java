/*
 * Message search inside one chat. The summary DTO given to the constructor supplies the chat id;
 * doSearchImpl sends it with the local user's uid and the keyword to the server query built by
 * HttpUtil.getEsMessagesQuery and parses the response's data array into MsgDetailContentDTO rows.
 * Tapping a row opens that chat at the row's message fingerprint via
 * MsgSummaryContent.toChattingPage, and "more" does nothing.
 */
package com.zk.rbchat.logic.search.content;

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
import com.zk.rbchat.logic.search.model.MsgDetailContentDTO;
import com.zk.rbchat.logic.search.model.MsgSummaryContentDTO;
import com.zk.rbchat.logic.search.viewholder.MsgDetailViewHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * 搜索的实体内容：【聊天记录详情】。
 * <p>
 * 本类严格说应该被称作“搜索的主体内容”，因为它包括了“内容具体的呈现等”意义在内。
 *
 */
public class MsgDetailContent extends SearchableContent<MsgDetailContentDTO, MsgDetailViewHolder>
{
    /**
     * Same label text as MsgSummaryContent.CATLOG.
     */
    public final static String CATLOG = "聊天记录";

    // 与本对象对应的聊天对象的摘要信息
    private MsgSummaryContentDTO msgSummaryContentDTO = null;

    private static final String TAG = MsgDetailContent.class.getSimpleName();

    public MsgDetailContent(MsgSummaryContentDTO msgSummaryContentDTO)
    {
        // The summary must be non-null before doSearchImpl or doClickImpl run, since both read it
        // without a check.
        this.msgSummaryContentDTO = msgSummaryContentDTO;
    }

    @Override
    public MsgDetailViewHolder onCreateViewHolder(Fragment fragment,
                                                  ViewGroup parent,
                                                  int viewType)
    {
        View view = LayoutInflater.from(fragment.getActivity())
                .inflate(getViewType(), parent, false);
        // Inflates the layout from getViewType and ignores the viewType argument.
        return new MsgDetailViewHolder(fragment, view);
    }
    
    @Override
    public void onBind(Fragment fragment,
    				   MsgDetailViewHolder viewHolder,
    				   MsgDetailContentDTO mdContentDTO,
                       boolean showAllResult)
    {
    	// Binding uses the keyword saved by the last doSearch call.
    	viewHolder.onBind(this.currentKeyword,
    			mdContentDTO,
                showAllResult);
    }
    
    @Override
    public void doClickImpl(Fragment fragment,
    					MsgDetailViewHolder viewHolder,
    					View view,
    					MsgDetailContentDTO mdContentDTO)
    {
        // 跳到聊天界面
        MsgSummaryContent.toChattingPage(fragment.getActivity(), this.msgSummaryContentDTO, mdContentDTO.getFp());
    }
    
    @Override
    public List<MsgDetailContentDTO> doSearchImpl(String keyword, boolean showAllResult)
    {
        // Remains the returned empty list when the request throws IOException, so a network
        // failure shows as no results.
        List<MsgDetailContentDTO> matchedResultList = new ArrayList<>();
        // 本地ID
        String localUserUid = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getUser_uid();
        // 当前聊天对象ID
        String doQueryId = this.msgSummaryContentDTO.getDataId();

        // --- 查询服务端的聊天消息内容
        GetRequest<JSONObject> getRequest = HttpUtil.getEsMessagesQuery(doQueryId, localUserUid, 0, keyword);
        try {
            // execute() blocks until the server answers, so the results are complete once this
            // method returns.
            Response response = getRequest.execute();

            // OkHttp lets a response body be read as a string only once; the log line below calls
            // toString on the body object and does not read it again.
            String result = response.body().string();

            //解析
            ResponseBean responseBean = JSONObject.parseObject(result, ResponseBean.class);
            LogUtils.eTag("OKGo", response.request().url().toString() + "\n\n" + response.body().toString());

            // The response's data field is parsed as a JSON array of detail rows, replacing the
            // empty list.
            matchedResultList = JSONArray.parseArray(responseBean.getData(), MsgDetailContentDTO.class);

        } catch (IOException e) {
            e.printStackTrace();
        }

        return matchedResultList;
    }

    @Override
    public void doClickMoreImpl(Fragment fragment, View view)
    {
        // 聊天记录详情不提供“查看更多”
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
        return R.layout.search_result_item_message_detail;
    }
}
