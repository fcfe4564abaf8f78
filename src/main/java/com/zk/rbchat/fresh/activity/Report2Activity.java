/*
 * Builds a report or feedback form (text plus up to six pictures) and submits it to the server.
 * The grid of picked media always ends with an add tile while more can be added; tapping it opens
 * the picker, and onActivityResult routes the picks through updateGridView and asDynamicPostList
 * back into the shared imagePathsList. On submit, uploadFile sends the local image files first and
 * stores the returned names in picUrl. Then commit posts the report with them and closes the
 * screen on success.
 */
package com.zk.rbchat.fresh.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.R;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.selsatec.android.widget.BaseNewActivity;
import com.example.http.HttpClient;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.request.PostRequest;
import com.zk.rbchat.ServerSetting;
import com.zk.rbchat.fresh.adapter.DynamicPostAdapter;
import com.zk.rbchat.fresh.bean.DynamicPostBean;
import com.zk.rbchat.fresh.bean.ReportBean;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.utils.MyGridView;
import com.zk.rbchat.utils.OtherUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/*** 反馈-举报  */
public class Report2Activity extends BaseNewActivity {
    private EditText etContent, etPhone;
    private TextView tvType, tvNum;

    private MyGridView myGridView;
    /**
     * Picked media followed by the add tile (type -1); whenever the add tile is present it is the
     * last entry, because asDynamicPostList strips it and updateGridView appends it again.
     */
    private ArrayList<DynamicPostBean> imagePathsList = new ArrayList<>();
    private DynamicPostAdapter adapter;
    /**
     * Cap on grid entries: once the list holds six entries after a pick, no add tile is appended,
     * so at most six items can be chosen.
     */
    private static final int INT_MAXSIZE_IMG = 6;
    private boolean mImgSuc;//图片上传状态
    /**
     * Upload names joined by OtherUtil and sent as credentialImg; the value persists between
     * submissions on this screen.
     */
    private String picUrl;//图片上传后返回的图片名
    private List<String> stringImgList;
    private String userId;

    private int type;
    private ReportBean reportBean;

    @Override
    public int setInflateId() {
        this.customeTitleBarResId=R.id.title;
        return com.renvovan.rbchat.R.layout.activity_feedback;
    }

    @Override
    public void init() throws Exception {
        getCustomeTitleBar().setText("举报");
        myGridView=findViewById(com.renvovan.rbchat.R.id.myGridView);
        userId=getIntent().getStringExtra("userId");
        reportBean= (ReportBean) getIntent().getSerializableExtra("reportBean");
        // Defaults to 1 and is sent unchanged to the report endpoint; 4 only switches the title to
        // feedback.
        type=getIntent().getIntExtra("type",1);
        if (type==4)
        getCustomeTitleBar().setText("意见反馈");
        // The grid starts with just the add tile.
        imagePathsList.add(new DynamicPostBean(-1));

        etContent=findViewById(com.renvovan.rbchat.R.id.etContent);
        tvNum=findViewById(com.renvovan.rbchat.R.id.tvNum);
        etPhone=findViewById(com.renvovan.rbchat.R.id.etPhone);
        tvType=findViewById(com.renvovan.rbchat.R.id.tvType);
        if (reportBean!=null)
        tvType.setText(reportBean.getContent());
        adapter=new DynamicPostAdapter(imagePathsList,this);
        adapter.setActionListenter(new DynamicPostAdapter.ActionListenter() {
            @Override
            public void onDelecteComplete() {
            }
        });
        myGridView.setAdapter(adapter);
        myGridView.setOnItemClickListener((adapterView, view, i, l) -> {
            DynamicPostBean bean= (DynamicPostBean) adapterView.getItemAtPosition(i);
            if (bean.getType()==-1){
                // Asks for 7 minus the list size; because the add tile is counted, that is six
                // minus the picked items, e.g. two images plus the tile gives 7-3=4.
                chooseImageAndVideo(7-imagePathsList.size(),false,true);
            }
        });

        findViewById(com.renvovan.rbchat.R.id.tvSure).setOnClickListener(view -> {
            // Only an empty description is rejected; text made only of spaces still passes.
            if (StringUtils.isEmpty(etContent.getText().toString())){
                ToastUtils.showShort("描述内容不能为空");
                return;
            }
            uploadFile();
        });

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable string){
                // Shows the typed length against 500, e.g. 12 characters gives "12/500"; the
                // field's limit is not enforced here.
                tvNum.setText(string.toString().length()+"/500");
            }
        });
    }


    /**
     * Gathers the local paths of image entries (type 1) only. Video entries (type 2) and the add
     * tile are skipped. The images are uploaded and commit sends the names the upload gives back;
     * with no images, it goes straight to commit.
     */
    private void uploadFile() {
        if (stringImgList==null) stringImgList=new ArrayList<>();
        else
            stringImgList.clear();
        for (DynamicPostBean item : imagePathsList) {
            if (item.getType()==1) {
                stringImgList.add(item.getUrl());
            }
        }
        List<File> fileList = new ArrayList<>();
        // Files go up together under the "file" form field, and commit waits for the returned
        // names.
        if (stringImgList != null && stringImgList.size() > 0) {
            for (String item : stringImgList) {
                fileList.add(new File(item));
            }
            ((PostRequest) HttpClient.getInstance().postIM(ServerSetting.map("http://app-server.example/upload"), Tag)
                    .addFileParams("file", fileList))
                    .execute(new HttpCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String body) {
                            List<String> strings = JSONObject.parseArray(String.valueOf(body), String.class);
                            // If the reply parses to null or an empty array, commit is not called
                            // and no report is sent.
                            if (strings != null && strings.size() > 0) {
                                picUrl = OtherUtil.strListToString(strings);
                                commit();
                            }
                        }
                    });
        }else {
            // With no images, commit sends picUrl as it stands: null before any upload, or the
            // names from an earlier upload on this screen.
            commit();
        }
    }

    private void commit() {
        // Only success is handled here: it shows a toast and closes the screen.
        HttpClient.getInstance().post("missuUsers/addReport",Tag)
                .params("reportUserId", userId)
                .params("credentialImg", picUrl)
                .params("currentUserId", u.getUser_uid())
                .params("reason", etContent.getText().toString())
                .params("type", type)
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String data) {
                        ToastUtils.showShort("提交成功");
                        finish();
                    }
                });
    }

    @Override
    public void initToolbar() throws Exception {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;

        List<LocalMedia> obtainMultipleResult;   //获取onActivityForResult中选择的视频或图片
        List<LocalMedia> result;
        if (resultCode == RESULT_OK) {
            // Only picker results with request code 1002 are handled; the same list is passed as
            // both arguments.
            if (requestCode == 1002) {//选择的图片
                obtainMultipleResult = PictureSelector.obtainSelectorList(data);
                result = obtainMultipleResult;
                updateGridView(result, obtainMultipleResult);
            }
        }
    }

    //刷新Gridview
    private void updateGridView(List<LocalMedia> result, List<LocalMedia> obtainMultipleResult) {
        asDynamicPostList(result, obtainMultipleResult);

        int size = imagePathsList.size();
        boolean hasVideo = size > 0 && imagePathsList.get(0).getType() == 2;
        // The add tile returns unless the first entry is a video or six entries are already
        // present, e.g. [add] plus 3 picked images becomes [img,img,img,add].
        if (!hasVideo && size < INT_MAXSIZE_IMG) {
            imagePathsList.add(new DynamicPostBean(-1));
        }

        // The adapter is already created in init, so normally only its list is replaced.
        if (adapter == null) {
            adapter = new DynamicPostAdapter(imagePathsList, this);
            myGridView.setAdapter(adapter);
        } else {
            adapter.setList(imagePathsList);
        }
    }

    //将选择的本地文件结果添加到dynamicPostList中
    private void asDynamicPostList(List<LocalMedia> result, List<LocalMedia> obtainMultipleResult) {
        if (imagePathsList == null) {
            imagePathsList = new ArrayList<>();
        } else {
            int size = imagePathsList.size();
            if (size > 0) {
                // Drops the trailing add tile so new picks are appended before it is re-added.
                if (imagePathsList.get(size - 1).getType() == -1) {
                    imagePathsList.remove(size - 1);
                }
            }
        }
        if (result != null) {
            for (LocalMedia media : result) {
                // MIME types containing "video" become type 2 and all others type 1; uploadFile
                // sends only type 1 entries.
                imagePathsList.add(new DynamicPostBean(media.getMimeType().contains("video") ? 2 : 1, media.getRealPath()));
            }
        } else {
            if (obtainMultipleResult != null) {
                imagePathsList.add(new DynamicPostBean(1, obtainMultipleResult.get(0).getRealPath()));
            }
        }
    }

}
