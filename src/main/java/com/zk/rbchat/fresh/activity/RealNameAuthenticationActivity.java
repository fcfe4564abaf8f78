/*
 * Runs real-name verification: the user picks photos of the front and back of an ID card, requests
 * an SMS code, fills in name, ID number and phone, and submits. The front photo is first sent to
 * ID card recognition, which fills the name and ID number fields, and is then uploaded. The back
 * photo is uploaded directly, and each upload result is stored in url1 or url2. Submit checks the
 * fields, runs the identity check and starts a face verification session whose id goes into
 * certifyId. On a passing face result, saveInfo sends everything to the server, and a Handler
 * drives a 60-second countdown on the get-code button.
 */
package com.zk.rbchat.fresh.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alipay.face.api.ZIMCallback;
import com.alipay.face.api.ZIMFacade;
import com.alipay.face.api.ZIMFacadeBuilder;
import com.alipay.face.api.ZIMResponse;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.selsatec.android.widget.BaseViewBindingActivity;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renvovan.rbchat.databinding.ActivityRealNameAuthenticationBinding;
import com.zk.rbchat.fresh.bean.IdCardBean;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.utils.GlideUtil;

import java.io.File;
import java.util.ArrayList;

public class RealNameAuthenticationActivity extends BaseViewBindingActivity<ActivityRealNameAuthenticationBinding> {
    /**
     * Server results of the front and back uploads; both start empty, which blocks submit until
     * each upload has succeeded.
     */
    private String url1 = "",url2 = "";
    /**
     * Slot of the photo being picked: 0 for the front, 1 for the back; set by the image taps and
     * read in onActivityResult.
     */
    private int selectPic=0;
    private static final int TOTAL = 60;
    private Handler mHandler;
    /**
     * Seconds left on the get-code countdown, reset to TOTAL when it ends.
     */
    private int mCount = TOTAL;
    private String mGetCode;
    private String mGetCodeAgain;
    private String certifyId;
    String metaInfos;

    @Override
    public void initToolbar() throws Exception {
        customeTitleBarResId = viewBinding.title.getId();
    }

    @Override
    public void init() {
        setTitle("实名认证");

        ZIMFacade.install(this);
        String metaInfos = ZIMFacade.getMetaInfos(this);

        mGetCode = "重新发送";
        mGetCodeAgain = "重新发送";

        // Each message lowers mCount and, while it is still positive, shows it and posts the next
        // message one second later. Starting from 60, the first message shows "59s" and the one
        // posted 58 seconds later shows "1s". The next one restores mGetCode, re-enables the
        // button and resets mCount to 60.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                mCount--;
                if (mCount > 0) {
                    viewBinding.tvGetCode.setText(mCount + "s");
                    viewBinding.tvGetCode.setEnabled(false);
                    if (mHandler != null)
                        mHandler.sendEmptyMessageDelayed(0, 1000);
                } else {
                    viewBinding.tvGetCode.setText(mGetCode);
                    viewBinding.tvGetCode.setEnabled(true);
                    mCount = TOTAL;
                }
            }
        };
        mHandler.removeCallbacksAndMessages(null);

        // Clearing queued messages first keeps a single chain of countdown ticks.
        viewBinding.tvGetCode.setOnClickListener(v->{
            if (mHandler != null)
                mHandler.removeCallbacksAndMessages(null);
            getCode();
        });

        viewBinding.submit.setOnClickListener(v->{
            // Checks run in order, and the first missing item stops submit with its own toast.
            if (StringUtils.isEmpty(url1)) {
                ToastUtils.showShort("请上传身份证正面");
                return;
            }
            if (StringUtils.isEmpty(url2)) {
                ToastUtils.showShort("请上传身份证反面");
                return;
            }

            if (StringUtils.isEmpty(viewBinding.etName.getText().toString())) {
                ToastUtils.showShort("请输入姓名");
                return;
            }

            if (StringUtils.isEmpty(viewBinding.etAccount.getText().toString())) {
                ToastUtils.showShort("请输入身份证号");
                return;
            }

            if (StringUtils.isEmpty(viewBinding.etPhone.getText().toString())) {
                ToastUtils.showShort("请输入手机号");
                return;
            }

            //人脸识别
            ZIMFacade zimFacade = ZIMFacadeBuilder.create(this);
            // The calls are chained: face verification starts only inside the identity check's
            // onSuccess. The verify id returned by the init call is stored in certifyId for
            // saveInfo and also handed to zimFacade.verify.
            HttpUtil.identityAuthCheck(viewBinding.etAccount.getText().toString(),viewBinding.etPhone.getText().toString(),viewBinding.etName.getText().toString(),Tag, new HttpCallback(){
                @Override
                public void onSuccess(int code, String msg, String data) {
                    HttpUtil.realPersonAuthInitFaceVerify(u.getUser_uid(), metaInfos, Tag, new HttpCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String data) {
                            certifyId = data;
                            zimFacade.verify(data, true, null, new ZIMCallback() {
                                @Override
                                public boolean response(ZIMResponse zimResponse) {
                                    // Only response code 1000 leads to saveInfo; any other code is
                                    // just logged.
                                    if (1000 == zimResponse.code) { //认证通过。
                                        Log.d("AliyunFace", "认证成功。");
                                        saveInfo();
                                    } else { //认证失败。
                                        Log.e("AliyunFace", "认证失败。");
                                    }
                                    return true;
                                }
                            });
                        }
                    });
                }
            });

        });

        viewBinding.ivPic1.setOnClickListener(v->{
            //照片选择
            chooseImageAndVideo(1, false, true);
            // The slot is recorded for onActivityResult, which uses it to route the returned
            // photo.
            selectPic = 0;
        });

        viewBinding.ivPic2.setOnClickListener(v->{
            //照片选择
            chooseImageAndVideo(1, false, true);
            selectPic = 1;
        });
    }

    private void saveInfo() {
        // Sends both upload results, the three text fields and certifyId; the fields are read at
        // call time, so edits made during face verification are included.
        HttpUtil.realNameAuthenticationSaveData(u.getUser_uid(),url1, url2,
            viewBinding.etAccount.getText().toString(),
            viewBinding.etPhone.getText().toString(),
            viewBinding.etName.getText().toString(),certifyId,Tag, new HttpCallback(){
                @Override
                public void onSuccess(int code, String msg, String data) {
                    ToastUtils.showShort("信息保存成功");
                }
            });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // onResult Callback
        if (requestCode == 1002 && data != null) {
            ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            if (selectPic == 0){
                //身份证识别
                HttpUtil.aliCloudFileGetIdCardInfo(new File(selectList.get(0).getRealPath()), Tag, new HttpCallback(){
                    @Override
                    public void onSuccess(int code, String msg, String data) {
                        IdCardBean mIdCardBean = new Gson().fromJson(data, IdCardBean.class);
                        viewBinding.etName.setText(mIdCardBean.getData().getFace().getData().getName());
                        viewBinding.etAccount.setText(mIdCardBean.getData().getFace().getData().getIdNumber());

                        // The front upload starts only after recognition succeeds, so a failed
                        // recognition leaves url1 empty.
                        upPic(new File(selectList.get(0).getRealPath()), 0);
                    }
                });
            }else {
                upPic(new File(selectList.get(0).getRealPath()), 1);
            }
        }
    }

    private void upPic(File file, int pic) {
        // The target slot is the one the photo was picked for (pic, as selectPic was then), even
        // when the other slot is tapped before OCR and upload finish.
        HttpUtil.commonFileUpload(file,"authentication", Tag, new HttpCallback(this, true) {
            @Override
            public void onSuccess(int code, String msg, String data) {
                if (pic == 0){
                    url1 = data;
                    GlideUtil.display(RealNameAuthenticationActivity.this, file, viewBinding.ivPic1);
                }else {
                    url2 = data;
                    GlideUtil.display(RealNameAuthenticationActivity.this, file, viewBinding.ivPic2);
                }
                ToastUtils.showShort("上传成功");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Nulling mHandler after clearing its queue stops the guarded re-post in handleMessage and
        // the countdown start in getCode's callback from running after destruction.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }

    private void getCode() {
        // An empty phone field stops the request with a toast; on success the button is disabled
        // and an immediate message starts the countdown.
        if (StringUtils.isEmpty(viewBinding.etPhone.getText().toString())) {
            ToastUtils.showShort("手机号不能为空");
            return;
        }
        HttpUtil.getPhoneCode(viewBinding.etPhone.getText().toString(), Tag, new HttpCallback(this, true) {
            @Override
            public void onSuccess(int code, String msg, String data) {
                ToastUtils.showShort("验证码已发送");
                if (mHandler != null) {
                    viewBinding.tvGetCode.setEnabled(false);
                    mHandler.sendEmptyMessage(0);
                }
            }
        });
    }

}
