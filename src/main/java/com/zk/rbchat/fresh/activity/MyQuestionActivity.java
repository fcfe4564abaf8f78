/*
 * Collects a question title, body text and up to six pictures, then submits them for the group id
 * given by the caller. The grid's backing list holds picked media plus a trailing placeholder
 * entry of type -1 that acts as the add button. Tapping that placeholder starts the picker,
 * onActivityResult turns the picked media into list entries, and updateGridView re-adds the
 * placeholder while there is room. On confirm, the title and body are checked, and commit posts
 * them with every picture entry as a multipart form before closing the screen. uploadFile is a
 * separate route that uploads the pictures first and then calls commit.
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
import com.zk.rbchat.fresh.adapter.DynamicPostAdapter;
import com.zk.rbchat.fresh.bean.DynamicPostBean;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.utils.MyGridView;
import com.zk.rbchat.utils.OtherUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import com.zk.rbchat.ServerSetting;

public class MyQuestionActivity extends BaseNewActivity {
    private DynamicPostAdapter adapter;
    /**
     * Shared with the adapter as its data, and entry types are -1 for the add placeholder, 1 for a
     * picture path and 2 for a video path.
     */
    private ArrayList<DynamicPostBean> imagePathsList = new ArrayList<DynamicPostBean>();
    private MyGridView myGridView;
    private String picUrl;
    private String gId;
    /**
     * Upper bound on picked entries, checked in updateGridView before the add placeholder is put
     * back.
     */
    private static final int INT_MAXSIZE_IMG = 6;
    private TextView tvNum;
    private EditText etContent,etTitle;


    @Override
    public int setInflateId() {
        // Records which view is the title bar, which init then reads through getCustomeTitleBar to
        // set the heading.
        super.customeTitleBarResId = R.id.title;
        return com.renvovan.rbchat.R.layout.activity_my_question;
    }

    @Override
    public void init() throws Exception {
        getCustomeTitleBar().setText("我要提问");
        myGridView = findViewById(com.renvovan.rbchat.R.id.myGridView);
        // The caller's "gId" extra is sent as g_id with the question, and it is null if the extra
        // is missing.
        gId = getIntent().getStringExtra("gId");

        // Seeds the list with only the add placeholder, so the grid first shows just the add
        // button.
        imagePathsList.add(new DynamicPostBean(-1));
        etContent = findViewById(com.renvovan.rbchat.R.id.etContent);
        tvNum = findViewById(com.renvovan.rbchat.R.id.tvNum);
        etTitle = findViewById(com.renvovan.rbchat.R.id.etTitle);
        adapter = new DynamicPostAdapter(imagePathsList,this);
        adapter.setActionListenter(new DynamicPostAdapter.ActionListenter() {
            @Override
            public void onDelecteComplete() {
            }
        });
        myGridView.setAdapter(adapter);

        myGridView.setOnItemClickListener((parent, view, position, id) -> {
            DynamicPostBean itemAtPosition = (DynamicPostBean) parent.getItemAtPosition(position);
            if(itemAtPosition.getType() == -1){
                // The list still holds the placeholder, so 7 minus its size is the number of
                // pictures still allowed: with 2 pictures the size is 3, giving 4 more, for 6 in
                // total.
                int imgCount = 7 - imagePathsList.size();
                chooseImageAndVideo(imgCount,false,true);
            }
        });
        findViewById(com.renvovan.rbchat.R.id.tvSure).setOnClickListener(v -> {
            // Title is checked before body, so when both are empty only the title message is
            // shown.
            if (StringUtils.isEmpty(etTitle.getText().toString())){
                ToastUtils.showShort("提问标题不能为空");
                return;
            }
            if (StringUtils.isEmpty(etContent.getText().toString())){
                ToastUtils.showShort("提问内容不能为空");
                return;
            }
            commit();
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current character count over 500, e.g. 42 typed characters show
                // "42/500", but nothing here stops input beyond 500.
                tvNum.setText(s.toString().length() + "/500");
            }
        });
    }
    private List<String> stringImgList;
    private boolean mImgSuc;


    /**
     * Gathers the type-1 paths into stringImgList, uploads them in one request under "file", then
     * calls commit once the server answers.
     */
    private void uploadFile() {
        if (stringImgList == null) {
            stringImgList = new ArrayList<String>();
        } else {
            stringImgList.clear();
        }
        for (DynamicPostBean imagePath : imagePathsList) {
            //类型为1，为图片路径
            if (imagePath.getType() == 1) {
                //将未上传图片的路径添加到集合（进行上传）
                stringImgList.add(imagePath.getUrl());
            }
        }
        List<File> fileList = new ArrayList<>();
        if (stringImgList != null && stringImgList.size() > 0) {
            for (String img : stringImgList) {
                fileList.add(new File(img));
            }
            ((PostRequest) HttpClient.getInstance().postIM(ServerSetting.map("http://app-server.example/upload"), Tag)
                    .addFileParams("file", fileList))
                    .execute(new HttpCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String body) {
                            // The response body is read as a JSON array of strings and joined into
                            // picUrl, and a null or empty array means commit is never called.
                            List<String> strings = JSONObject.parseArray(String.valueOf(body), String.class);
                            if (strings != null && strings.size() > 0) {
                                picUrl = OtherUtil.strListToString(strings);
                                commit();
                            }
                        }
                    });
        } else {
            // With no pictures there is nothing to upload, so the question is submitted straight
            // away.
            commit();
        }



    }


    /**
     * 提交提问
     */
    private void commit() {
        // Rebuilds the path list from the current grid entries on each call, and only type-1
        // entries are included, so video entries are never sent.
        if (stringImgList == null) {
            stringImgList = new ArrayList<String>();
        } else {
            stringImgList.clear();
        }

        for (DynamicPostBean imagePath : imagePathsList) {
            //类型为1，为图片路径
            if (imagePath.getType() == 1) {
                //将未上传图片的路径添加到集合（进行上传）
                stringImgList.add(imagePath.getUrl());
            }
        }
        List<File> fileList = new ArrayList<>();
        if (stringImgList != null && stringImgList.size() > 0) {
            for (String img : stringImgList) {
                fileList.add(new File(img));
            }
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("g_id",gId);
        jsonObject.put("title",etTitle.getText().toString());
        jsonObject.put("content",etContent.getText().toString());

        String jsonStr = jsonObject.toJSONString();



        // Title, body and group id go as form parameters, and every picture file goes under the
        // same "image[]" key in one multipart post.
        PostRequest request = (PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) HttpClient.getInstance()
                .postIM(ServerSetting.map("http://app-server.example/submitUserQuestions"), Tag)
                .params("g_id",gId))
                .params("title",etTitle.getText().toString()))
                .params("content",etContent.getText().toString()))
                .addFileParams("image[]",fileList);
        // On success a toast confirms and the screen closes, so a second submit cannot happen from
        // this screen.
        request.execute(new HttpCallback(this,true) {
            @Override
            public void onSuccess(int code, String msg, String body) {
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
        // A cancelled pick can return no data, so the method leaves before reading it.
        if (data == null)
            return;
        if (resultCode == RESULT_OK) {
                // Only results with request code 1002 are treated as picked media.
                if (requestCode == 1002) {
                    List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                    final List<LocalMedia> finalMedias = selectList;
                    updateGridView(selectList, finalMedias);
                }
        }

    }

    /**
     * Appends the picked media, then decides whether to put the add placeholder back before
     * refreshing the grid.
     */
    private void updateGridView(List<LocalMedia> selectList, List<LocalMedia> finalMedias) {
        asDynamicPostList(selectList,finalMedias);
        //判断原来集合中的上传图片是否满6张
        int local_image_count;
        // Counted after asDynamicPostList has removed the placeholder, so this is the number of
        // real entries.
        local_image_count = imagePathsList.size();

        boolean flag = false;
        if (local_image_count > 0) {
            //首项为视频时不再添加加号
            if (imagePathsList.get(0).getType() == 2) {
                flag = true;
            }
        }
        if (!flag) {
            // With 4 pictures the placeholder is added back, for a size of 5, but with 6 it is
            // left off and the add button disappears.
            if (local_image_count < INT_MAXSIZE_IMG) {
                //如果不满6张图片，添加加号到列表的最后
                imagePathsList.add(new DynamicPostBean(-1));
            }
        }

        // Reuses the existing adapter and gives it the updated list instead of attaching a new
        // one.
        if (adapter == null) {
            adapter = new DynamicPostAdapter(imagePathsList, MyQuestionActivity.this);
            myGridView.setAdapter(adapter);
        }else {
            adapter.setList(imagePathsList);
        }
    }

    private void asDynamicPostList(List<LocalMedia> selectList, List<LocalMedia> finalMedias) {
        if (imagePathsList == null) {
                imagePathsList = new ArrayList<DynamicPostBean>();
            } else {
                //判断旧集合中是否有添加键（可能没有），如果有先把添加键的数据删除
                int oldSize = imagePathsList.size();
                // Removes the placeholder only when it is the last entry, so the new media land
                // before the spot where it will be re-added.
                if (oldSize > 0) {
                    if (imagePathsList.get(oldSize - 1).getType() == -1) {
                        imagePathsList.remove((oldSize - 1));
                    }
                }
            }

            if (selectList != null) {
                //将数据源转换为动态发表图片数据源
                for (LocalMedia img : selectList) {
                    // An entry is typed as video when its MIME type contains "video" and as a
                    // picture otherwise, and its real path is the one later uploaded.
                    imagePathsList.add(new DynamicPostBean(img.getMimeType().contains("video") ? 2 : 1, img.getRealPath()));
                }
            } else {
                if (finalMedias != null) {
                    // Used only when selectList is null, and then only the first media item is
                    // added, as a picture.
                    imagePathsList.add(new DynamicPostBean(1, finalMedias.get(0).getRealPath()));
                }
            }
    }
}
