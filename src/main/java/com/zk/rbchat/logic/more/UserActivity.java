/*
 * Shows the logged-in user's profile and lets them edit nickname, gender, signature, description
 * and password in dialogs, or open the photo, voice, QR code and avatar screens. initViews binds
 * the views, takes the local user entity and fills the screen through refreshDatas, which also
 * starts a background count of profile photos and voices; initListeners then wires every button.
 * Edits go through DataAsyncTask, which posts JSON to the server and, on a "1" reply, writes the
 * new value into localUserInfo and calls refreshDatas again. Results from child screens return
 * through onActivityResult, split between the count views and the avatar wrapper.
 */
package com.zk.rbchat.logic.more;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.selsatec.android.widget.DataLoadableActivity;
import com.selsatec.android.widget.alert.AlertDialog;
import com.selsatec.epc.common.util.CommonUtils;
import com.selsatec.framework.dto.DataFromServer;
import com.google.gson.Gson;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rbchat.R;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.cache.ImageCacheLoader;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.logic.more.avatar.AvatarHelper;
import com.zk.rbchat.logic.more.avatar.ProfileAvatarChangeWrapper;
import com.zk.rbchat.logic.profile.ProfileHelper;
import com.zk.rbchat.network.http.HttpRestHelper;
import com.zk.rbchat.utils.IntentFactory;
import com.zk.rbchat.utils.PreferencesToolkits;
import com.zk.rbchat.utils.ToolKits;

import java.lang.reflect.Field;

/**
 * 用户信息展示及更新界面
 *
 */
public class UserActivity extends DataLoadableActivity {
  //--------------------------------------------------------------------------------
  public final static String SHARED_PREFERENCES_KEY_MY$PROFILE_PHOTO_NEW = "__my_profile_photo_new__";
  //--------------------------------------------------------------------------------
  private final static int IS_CHANGE_BASE_INFO = 0;
  /**
   * Together with IS_CHANGE_BASE_INFO above, these are action codes passed as the first argument
   * of DataAsyncTask.execute; doInBackground picks the request from them and onPostExecuteImpl
   * picks the message and the UI update.
   */
  private final static int IS_CHANGE_PASSWORD = 1;
  private final static int IS_CHANGE_WHATSUP = 2;
  private final static int IS_CHANGE_OTHERCAPTION = 3;

  private final static String TAG = "UserActivity";
  //--------------------------------------------------------------------------------
  public final static String SHARED_PREFERENCES_KEY_MY$PROFILE_VOICE_NEW = "__my_profile_voice_new__";
  /**
   * Both values are used as request codes for startActivityForResult, not result codes;
   * onActivityResult compares requestCode against them to tell photo and voice results apart from
   * avatar results.
   */
  public static final int RESULT_CODE_FOR_UPLOAD_PHOTOS = 1;
  public static final int RESULT_CODE_FOR_UPLOAD_PVOICES = 2;
  //--------------------------------------------------------------------------------

  // 用户昵称
  private TextView nameTextView = null;
  // 用户账号
  private TextView uidTextView = null;
  // 用户邮箱
  private TextView emailTextView = null;
  // 用户签名
  private TextView whatsupTextView = null;
  // 其他说明
  private TextView othercaptionTextView = null;
  // 性别
  private TextView sexTextView = null;
  // 个人形象照片数
  private TextView viewPhotosCount;
  // 个人形象语音数
  private TextView viewPVoiceCount;
  // 用户头像
  private ImageView viewAvatar = null;

  // 昵称编辑按钮
  private Button btnNickName = null;
  // 二维码按钮
  private Button btnQrcode = null;
  // 性别编辑按钮
  private Button btnSex = null;
  // 签名编辑按钮
  private Button btnWhatsup = null;
  // 修改密码按钮
  private Button changePswBtn = null;
  // 其他说明编辑按钮
  private Button btnOthercaption = null;
  // 个人形象照片更新按钮
  private Button btnProfilePhoto = null;
  // 个人形象语音更新按钮
  private Button btnProfileVoice = null;


  // 当前登陆的用户信息
  private RosterElementEntityNew localUserInfo = null;

  /**
   * Receives every activity result whose request code is neither photo nor voice, so the avatar
   * change flow can finish and refresh the avatar.
   */
  private ProfileAvatarChangeWrapper profilePhotoWrapper = null;

  //********************【1】以下是生命周期及初始化相关函数
  @Override
  protected void initViews(Bundle savedInstanceState) {
    customeTitleBarResId = R.id.user_info_title_bar;

    // The content view must be set before any findViewById call below, otherwise every lookup
    // returns null.
    setContentView(R.layout.user_info);

    nameTextView = (TextView) findViewById(R.id.user_info_name_text);
    uidTextView = (TextView) findViewById(R.id.user_info_uid_text);
    emailTextView = (TextView)findViewById(R.id.user_info_email_text);
    sexTextView= (TextView)findViewById(R.id.user_info_sex_text);
    changePswBtn=(Button)findViewById(R.id.user_info_update_psw_btn);
    whatsupTextView = (TextView) findViewById(R.id.user_info_update_whatsup_text);
    othercaptionTextView = (TextView) findViewById(R.id.user_info_update_othercaption_text);
    viewPhotosCount = (TextView) findViewById(R.id.user_info_photos_count);
    viewPVoiceCount = (TextView) findViewById(R.id.user_info_voices_count);
    viewAvatar = (ImageView) findViewById(R.id.main_more_settings_avatarView);
    btnNickName = (Button) findViewById(R.id.user_info_nick_nameBtn);
    btnQrcode = (Button) findViewById(R.id.user_info_other_qrcodeBtn);
    btnSex = (Button) findViewById(R.id.user_info_sexBtn);
    btnWhatsup = (Button) findViewById(R.id.user_info_what_s_up_btn);
    btnOthercaption = (Button) findViewById(R.id.user_info_other_captionBtn);
    btnProfilePhoto = (Button) findViewById(R.id.user_info_photosBtn);
    btnProfileVoice = (Button) findViewById(R.id.user_info_profilevoicesBtn);

    setTitle(R.string.user_info_title);
    // Loading through the base class is turned off; the screen fills itself from localUserInfo
    // instead, which is why queryData returns null and refreshToView is empty.
    setLoadDataOnCreate(false);

    // This entity is read once here; onPostExecuteImpl later mutates this same object after a
    // successful edit, and every dialog reads its current values from it.
    this.localUserInfo = MyApplication.getInstance(this).getIMClientManager().getLocalUserInfo();

    // Both refresh calls need the views bound above; refreshDatas does nothing when no local user
    // is available.
    refreshNewFlags();
    refreshDatas();

    // （头像在切换后）控制头像自动刷新功能所需
    profilePhotoWrapper = new ProfileAvatarChangeWrapper(this, findViewById(R.id.user_info_MainLL));

    // 显示用户头像
    loadAvatar();
  }
  @Override
  protected void initListeners() {
    // 头像点击
    viewAvatar.setOnClickListener(v -> {
        // The avatar viewer is opened only when the returned entity is non-null, and it is keyed
        // by that entity's uid.
        RosterElementEntity user = lu();
        if (user != null)
          AvatarHelper.showAvatarImage(self(), user.getUser_uid(), null);
    });
    // 二维码点击
    btnQrcode.setOnClickListener(v -> {
        // 跳转到二维码生成界面去
        Intent intent = IntentFactory.createQRCodeGenerateMyIntent(self());
        // The factory may return null, so the QR screen is started only when an intent was built.
        if (intent != null) {
            startActivity(intent);
        }
    });
    //********************[昵称修改]********************
    btnNickName.setOnClickListener(v -> {
        // 自定义View
        LayoutInflater inflater2 = getLayoutInflater();
        View popupNickname = inflater2.inflate(R.layout.user_info_update_user_nickname,
                (ViewGroup) findViewById(R.id.user_info_update_user_nickname_LL));
        final EditText nicknameView =
                popupNickname.findViewById(R.id.user_info_update_user_nicknameView);
        // Prefills with the current nickname, or an empty field when no local user is loaded.
        nicknameView.setText(localUserInfo == null ? "" : localUserInfo.getNickname());

        new AlertDialog.Builder(this).setTitle($$(R.string.user_info_update_nick_name_title))
                .setIcon(R.drawable.user_info_edit_icon_nick).setView(popupNickname)
                .setPositiveButton($$(R.string.general_save),
                        (dialog, which) -> {
                  // Empty input shows a validation toast instead of submitting.
                  if (!CommonUtils.isStringEmpty(nicknameView.getText().toString())) {
                      // The trimmed text is compared with the stored nickname, but the untrimmed
                      // text is what gets sent; example: stored "Tom", input "Tom " trims to
                      // "Tom", so nothing is submitted.
                      if (!localUserInfo.getNickname().equals(nicknameView.getText().toString().trim())) {
                          // The current gender and uid are passed unchanged, because the base-info
                          // request always carries nickname and gender together.
                          new DataAsyncTask().execute(IS_CHANGE_BASE_INFO, nicknameView.getText().toString(),
                                  localUserInfo.getUser_sex(), localUserInfo.getUser_uid());
                      }
                  } else {
                      Toast.makeText(this,
                              R.string.user_info_update_nick_name_validate,
                              Toast.LENGTH_LONG).show();
                  }

          }).setNegativeButton($$(R.string.general_cancel),null).show();
    });
    //********************[签名修改]********************
    btnWhatsup.setOnClickListener( v -> {
        // 自定义View
        LayoutInflater inflater = getLayoutInflater();
        View popupWhatsupView = inflater.inflate(R.layout.user_info_update_whatsup,
                (ViewGroup) findViewById(R.id.user_info_update_what_s_up_LL));
        final EditText whatsupEdit = popupWhatsupView.findViewById(R.id.user_info_update_whatsupView);
        // Prefills with the raw stored signature, not the hint text that refreshDatas may show for
        // an empty one.
        whatsupEdit.setText(localUserInfo == null ? "" : localUserInfo.getWhatsUp());

        new AlertDialog.Builder(this).setTitle($$(R.string.user_info_what_s_up))
                .setView(popupWhatsupView)
                .setIcon(R.drawable.user_info_edit_icon_whatsup)
                .setPositiveButton($$(R.string.general_save),
                        (dialog, which) -> new DataAsyncTask().execute(IS_CHANGE_WHATSUP, whatsupEdit.getText().toString(), localUserInfo.getUser_uid()))
          .setNegativeButton($$(R.string.general_cancel), null).show();
    });
    //********************[其他说明修改]********************
    btnOthercaption.setOnClickListener(v -> {
      // 自定义View
      LayoutInflater inflater = getLayoutInflater();
      View popupOtherCapViwe = inflater.inflate(R.layout.user_info_update_othercaption,
          (ViewGroup) findViewById(R.id.user_info_update_othercaption_LL));
      final EditText othercaptionEdit = popupOtherCapViwe.findViewById(R.id.user_info_update_othercaptionView);
      // Prefills with the raw stored description, not the hint text shown on screen.
      othercaptionEdit.setText(localUserInfo == null ? "" : localUserInfo.getUserDesc());
      
      new AlertDialog.Builder(this).setTitle($$(R.string.user_info_other_caption))
          .setIcon(R.drawable.user_info_edit_icon_othercaption)
          .setView(popupOtherCapViwe)
          .setPositiveButton($$(R.string.general_save),
                  (dialog, which) -> {
                      // Submits only when the trimmed input differs from the current description.
                      // When the stored description is null, any input is sent.
                      if (!othercaptionEdit.getText().toString().trim().equals(localUserInfo.getUserDesc())) {
                          new DataAsyncTask().execute(IS_CHANGE_OTHERCAPTION, othercaptionEdit.getText().toString(), localUserInfo.getUser_uid());
                      }
                  }).setNegativeButton($$(R.string.general_cancel),null).show();
    });
    //********************[性别修改]********************
    btnSex.setOnClickListener(v -> {
      // 自定义View
      LayoutInflater inflater = getLayoutInflater();
      final View popupOtherCapViwe = inflater.inflate(R.layout.user_info_update_gender,
          (RadioGroup) findViewById(R.id.user_info_update_gender_radio_group));
      final RadioButton radioM=(RadioButton)popupOtherCapViwe.findViewById(R.id.user_info_update_gender_male);
      RadioButton radioW=(RadioButton)popupOtherCapViwe.findViewById(R.id.user_info_update_gender_female);
      // The male button is checked only for a known male user; a null user or a female user starts
      // with the female button checked.
      if(localUserInfo!=null&&localUserInfo.isMan())
        radioM.setChecked(true);
      else
        radioW.setChecked(true);
      AlertDialog.Builder builder=new AlertDialog.Builder(this)
          .setIcon(R.drawable.user_info_edit_icon_sex)
          .setTitle($$(R.string.user_info_update_gender_title))
          .setView(popupOtherCapViwe);
      builder.setPositiveButton($$(R.string.general_save),
              (dialog, which) -> {
                  // Submission is skipped only when the user is already male and male stays
                  // checked; every other combination, including female kept as female, is sent.
                  // Gender travels as "1" for male and "0" otherwise, with the current nickname.
                  if (!localUserInfo.isMan() || !radioM.isChecked()) {
                      new DataAsyncTask().execute(IS_CHANGE_BASE_INFO,localUserInfo.getNickname(),radioM.isChecked()?"1":"0",localUserInfo.getUser_uid());
                  }
              }).setNegativeButton($$(R.string.general_cancel), null).show();
    });
    //********************[密码修改]********************
    changePswBtn.setOnClickListener( v -> {
        // 自定义View
        LayoutInflater inflater = getLayoutInflater();
        View changePswViwe = inflater.inflate(R.layout.user_info_update_user_psw,
                (ViewGroup) findViewById(R.id.user_info_update_user_psw_LL));
        final EditText oldPsw = changePswViwe.findViewById(R.id.user_info_update_user_psw_old_psw);
        final EditText newPsw = changePswViwe.findViewById(R.id.user_info_update_user_psw_new_psw);
        final EditText rePsw = changePswViwe.findViewById(R.id.user_info_update_user_psw_repeat_new_psw);
        // The three fields are cleared each time, because the dialog layout is inflated again on
        // every click.
        oldPsw.setText("");
        newPsw.setText("");
        rePsw.setText("");
        
        new AlertDialog.Builder(this).setTitle($$(R.string.user_info_update_psw_title))
                .setIcon(R.drawable.user_info_edit_icon_changepsw)
                .setView(changePswViwe)
                .setPositiveButton($$(R.string.general_save),
                        (dialog, which) -> {
                            // On invalid input the dialog is marked as not closable, so the user
                            // can correct the fields the validator flagged.
                            if (checkPasswordValide(oldPsw, newPsw, rePsw)) {
                                String newPassword = String.valueOf(newPsw.getText());
                                String oldPassword = String.valueOf(oldPsw.getText());
                                // The old and new passwords are passed in that order, followed by
                                // the uid, matching the four-argument execute.
                                new DataAsyncTask().execute(IS_CHANGE_PASSWORD, oldPassword, newPassword, localUserInfo.getUser_uid());
                                allowCloseDialog(dialog, true);
                            } else {
                                allowCloseDialog(dialog, false);
                            }
                        }).setNegativeButton($$(R.string.general_cancel),
                        (dialog, which) -> allowCloseDialog(dialog, true))
        .show();
    });
    //********************[个人形象照片]********************
    btnProfilePhoto.setOnClickListener(v -> {
        // The photo screen is opened in editable mode for the user's own uid; its count comes back
        // in onActivityResult.
        if (localUserInfo != null) {
            Intent intent = IntentFactory.createPhotosViewActivityIntent(this,
                    localUserInfo.getUser_uid(), true);
            startActivityForResult(intent, RESULT_CODE_FOR_UPLOAD_PHOTOS);
        }
        // The flag is cleared even when no local user is loaded, so the "new" badge disappears
        // after the first tap either way.
        PreferencesToolkits.set(this, SHARED_PREFERENCES_KEY_MY$PROFILE_PHOTO_NEW, false);// 设置照片视频框为普通框
        refreshNewFlags();
    });

    //********************[个人形象语音]********************
    btnProfileVoice.setOnClickListener(v -> {
        // Same pattern as photos: the voice screen opens for the own uid, and its count returns
        // under RESULT_CODE_FOR_UPLOAD_PVOICES.
        if (localUserInfo != null) {
            Intent intent = IntentFactory.createPVoiceViewActivityIntent(this,
                    localUserInfo.getUser_uid(), true);

            startActivityForResult(intent, RESULT_CODE_FOR_UPLOAD_PVOICES);
        }
        PreferencesToolkits.set(this, SHARED_PREFERENCES_KEY_MY$PROFILE_VOICE_NEW, false);// 设置语音视频框为普通框
        refreshNewFlags();
    });
    // The base listeners are set up after this screen's own.
    super.initListeners();
  }

  /**
   * 个人形象的照片和语音是否更新刷新显示（见本类中的刷新相关代码）
   */
  private void refreshNewFlags() {
    // Both preferences default to true, so each badge is visible until the user first taps the
    // matching button, which stores false.
    View photosNew = findViewById(R.id.user_info_photos_viewNewFlag);
    View pvoicesNew = findViewById(R.id.user_info_voices_viewNewFlag);
    if (PreferencesToolkits.is(this, SHARED_PREFERENCES_KEY_MY$PROFILE_PHOTO_NEW, true))
      photosNew.setVisibility(View.VISIBLE);
    else
      photosNew.setVisibility(View.GONE);
    if (PreferencesToolkits.is(this, SHARED_PREFERENCES_KEY_MY$PROFILE_VOICE_NEW, true))
      pvoicesNew.setVisibility(View.VISIBLE);
    else
      pvoicesNew.setVisibility(View.GONE);
  }

  /**
   * The screen is rebuilt wholly from localUserInfo, so any field updated in onPostExecuteImpl is
   * shown after this call.
   */
  private void refreshDatas() {
	  Log.e(TAG, "----> u=" + localUserInfo);
	    if(localUserInfo != null) {
	    	Log.e(TAG, "----> u is not null");
      nameTextView.setText(localUserInfo.getNickname());
      uidTextView.setText(localUserInfo.getAccountNumber());
      emailTextView.setText(localUserInfo.getUser_mail());
      sexTextView.setText($$(localUserInfo.isMan() ? R.string.user_info_sex_male : R.string.user_info_sex_female));
      // An empty signature (the second argument of isStringEmpty is true) shows the input hint
      // instead.
      if (!CommonUtils.isStringEmpty(localUserInfo.getWhatsUp(), true))
        whatsupTextView.setText(localUserInfo.getWhatsUp());
      else
        whatsupTextView.setText($$(R.string.user_info_what_s_up_enter_hint));
      if (!CommonUtils.isStringEmpty(localUserInfo.getUserDesc(), true))
      	othercaptionTextView.setText(localUserInfo.getUserDesc());
        else
      	othercaptionTextView.setText($$(R.string.user_info_other_caption_hint));

	        // These log lines only report the avatar file name and, when it is empty, the gender;
	        // nothing on screen changes here.
	        Log.e(TAG, "----> u.getUserAvatarFileName=" + localUserInfo.getUserAvatarFileName() + ", isNull?"
	        		+ (localUserInfo.getUserAvatarFileName()==null?true:false));
	        if (CommonUtils.isStringEmpty(localUserInfo.getUserAvatarFileName())) {
	          Log.e(TAG, "----> u.isMan?"+localUserInfo.isMan());
	        }

        // Every refresh, including one after each successful edit, re-queries the photo and voice
        // counts from the server.
        loadPhotosAndVoicesCount();
	    }
  }

  private void refreshPhotoCountShow(int count) {
    // Zero or negative counts hide the label; example: 3 shows "3", 0 hides it.
    if (count > 0) {
      viewPhotosCount.setVisibility(View.VISIBLE);
      viewPhotosCount.setText(String.valueOf(count));
    } else {
      viewPhotosCount.setVisibility(View.GONE);
    }
  }

  /**
   * Same rule as the photo count: the label shows only for a count above zero.
   */
  private void refreshPVoiceCount(int count) {
    if (count > 0) {
      viewPVoiceCount.setVisibility(View.VISIBLE);
      viewPVoiceCount.setText(String.valueOf(count));
    } else {
      viewPVoiceCount.setVisibility(View.GONE);
    }
  }

  /**
   * Loads into the same view bound as viewAvatar; nothing is loaded when no local user is
   * available.
   */
  public void loadAvatar() {
    if (localUserInfo != null) {
      ImageCacheLoader.loadAvatarImgWithGlide(this, localUserInfo.getUser_uid(), localUserInfo.getUserAvatarFileName(), (ImageView) findViewById(R.id.main_more_settings_avatarView), 6, R.drawable.default_avatar_yuan_60_3x, false, false);
    }
  }


    /**
     * 查询本人的形象照片和个人语音个数并刷新显示。
     */
    private void loadPhotosAndVoicesCount() {
        // 不先弹ProressDialog了，先后台发
        new ProfileHelper.QueryPhotosAndPVoiceCountAsyncTask(this, localUserInfo.getUser_uid()) {
            // The two callbacks receive the separately queried counts and feed them into the
            // matching display methods.
            @Override
            protected void onPostExecute_findPhotoCount(int photoCount) {
                refreshPhotoCountShow(photoCount);
            }

            @Override
            protected void onPostExecute_findPVoiceCount(int pvoiceCount) {
                refreshPVoiceCount(pvoiceCount);
            }
        }.execute();
    }


    // 接收更个人形象照片或语音的操作结果，如果成功就可以更新数量显示了
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The base activity sees every result first, before this screen dispatches on the request
    // code.
    super.onActivityResult(requestCode, resultCode, data);
    // 非照片或语音的结果交由头像更换组件处理
    if (requestCode != RESULT_CODE_FOR_UPLOAD_PHOTOS && requestCode != RESULT_CODE_FOR_UPLOAD_PVOICES) {
      // The avatar wrapper consumes the result and the method stops, so the count handling below
      // never sees it.
      profilePhotoWrapper.onParantActivityResult(requestCode, resultCode, data);
      return;
    }

    // Only an OK result with extras updates the count; a cancelled child screen leaves the shown
    // count as it was.
    if(resultCode == RESULT_OK) {
        Bundle extras = data.getExtras();
        if(extras != null) {
            // A missing "__current_count_" extra reads as 0, which hides the count label.
            int currentCount = extras.getInt("__current_count_");
            if (requestCode == RESULT_CODE_FOR_UPLOAD_PHOTOS) {
                viewPhotosCount.setText(String.valueOf(currentCount));
                refreshPhotoCountShow(currentCount);
            } else if (requestCode == RESULT_CODE_FOR_UPLOAD_PVOICES) {
                viewPVoiceCount.setText(String.valueOf(currentCount));
                refreshPVoiceCount(currentCount);
            }
        }
    }
  }

  @Override
  protected DataFromServer queryData(String... params) {
    return null;
  }

  @Override
  protected void refreshToView(Object dwr) { }

  //********结束Activity
  public void finish()
  {
     // The caller always receives RESULT_OK, however this screen was closed.
     setResult(RESULT_OK);
     super.finish();
  }

  //********控制信息对话框装卸
  private void allowCloseDialog(DialogInterface dialog, boolean allow)
  {
     try {
          // The boolean field "mShowing" is looked up on the dialog's direct superclass and
          // written directly; false is passed after failed validation and true on a valid save or
          // cancel.
          Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
          field.setAccessible(true);
          field.set(dialog, allow);
      } catch (Exception e) {
          // Any reflection failure, such as the field not existing on that class, is only logged,
          // and the dialog state is left as it was.
          Log.w(TAG,e.getMessage(), e);
      }
  }
  /**
   * The checks run in a fixed order and stop at the first failure, with the error shown on the
   * offending field.
   */
  private boolean checkPasswordValide(TextView oldPsw, TextView newPsw, TextView rePsw)
  {
     String oldP=String.valueOf(oldPsw.getText());
     String newP=String.valueOf(newPsw.getText());
     String repeatP=String.valueOf(rePsw.getText());
     if(CommonUtils.isStringEmpty(oldP))
     {
      oldPsw.setError($$(R.string.user_info_update_user_psw_invalid_hint1));
       return false;
     }
     if(CommonUtils.isStringEmpty(newP))
     {
      newPsw.setError($$(R.string.user_info_update_user_psw_invalid_hint2));
       return false;
     }
     if(CommonUtils.isStringEmpty(repeatP))
     {
      rePsw.setError($$(R.string.user_info_update_user_psw_invalid_hint3));
       return false;
     }
     // The mismatch check comes before the length check; example: new "12" and repeat "13" reports
     // the mismatch on both fields, not the length.
     if(!newP.equals(repeatP))
     {
      newPsw.setError($$(R.string.user_info_update_user_psw_new_psw_not_equal));
      rePsw.setError($$(R.string.user_info_update_user_psw_new_psw_not_equal));
       return false;
     }
     // New passwords under 6 characters fail; example: old "abc123", new and repeat "abc12" pass
     // the earlier checks and stop here.
     if(newP.length()<6)
     {
      newPsw.setError($$(R.string.user_info_update_user_psw_length));
       return false;
     }
     // A new password equal to the old one is rejected even when it passes every other rule.
     if(oldP.equals(newP))
     {
      newPsw.setError($$(R.string.user_info_update_user_psw_old_equal_new));
       return false;
     }
     return true;
   }


    /**
     * 提交：个人基本信息、个人签名、其它说明等修改操作
     */
  protected class DataAsyncTask{

  	/**
  	 * This field and params1 to params3 are stored by doInBackground and read later in
  	 * onPostExecuteImpl, so each submission uses its own new instance to keep them apart.
  	 */
  	private int sysActionConst = 0;// 本次操作的类型
  	private Object[] params = null;
  	private String params1 = null;
  	private String params2 = null;
  	private String params3 = null;

  	public DataAsyncTask(){
  	}

  	/**
  	 * The three-argument form is used for signature and description, where params1 is the text and
  	 * params2 the uid; params3 is then null.
  	 */
  	public void execute(int sysActionConst, String params1, String params2){
  		this.doInBackground(sysActionConst, params1, params2, null);
  	}
  	public void execute(int sysActionConst, String params1, String params2, String params3){
  		this.doInBackground(sysActionConst, params1, params2, params3);
  	}

    /**
     * Runs on the caller's thread; the server reply comes back only through
     * HttpCallback.onSuccess, which hands the data string to onPostExecuteImpl.
     */
    protected void doInBackground(int sysActionConst, String params1, String params2, String params3) {
	  	this.sysActionConst = sysActionConst;
	    this.params1 = params1;
	    this.params2 = params2;
	    this.params3 = params3;

	  	// 密码修改时此处不提交
	  	if(sysActionConst != IS_CHANGE_PASSWORD){
	  	// 基本信息
	  	if(sysActionConst == IS_CHANGE_BASE_INFO){
		  	// For base info, params1 is the nickname, params2 the gender code and params3 the uid,
		  	// and they are serialized to JSON with Gson.
		  	HttpUtil.userUpdate(new Gson().toJson(HttpRestHelper.submitUserBaseInfoModifiyToServer(params1, params2, params3)),
			        Tag, new HttpCallback(){
				@Override
				public void onSuccess(int code, String msg, String data){
					onPostExecuteImpl(data);
				}
			});
		}
	  	// 个人签名
		else if (sysActionConst == IS_CHANGE_WHATSUP) {
  			HttpUtil.userUpdatePersonalSignature(new Gson().toJson(HttpRestHelper.submitUserWhatsUpModifiyToServer(params1, params2)),
		    	Tag, new HttpCallback(){
						@Override
						public void onSuccess(int code, String msg, String data) {
							onPostExecuteImpl(data);
						}
					});
		}
	   	// 其它说明
		else if (sysActionConst == IS_CHANGE_OTHERCAPTION){
  			HttpUtil.userUpdateOtherInfo(new Gson().toJson(HttpRestHelper.submitUserOtherCaptionModifiyToServer(params1, params2)),
		    	Tag, new HttpCallback(){
					@Override
					public void onSuccess(int code, String msg, String data) {
						onPostExecuteImpl(data);
					}
				});
			}
	  	}
		}

    /**
     * 此方法可直接用于处理通过 doInBackground方法提交操作的结果
     */
    protected void onPostExecuteImpl(Object result) {
        // Success means the reply string is exactly "1"; any other value, including null, counts
        // as failure.
        boolean isUpdateSuccessful = "1".equals((String)result);
        // 成功或失败时提示（缺省失败时提示"操作失败^_^"）
        int resId2 = isUpdateSuccessful ? R.string.user_info_update_success : R.string.general_error;

        // 密码操作时提示
        if(sysActionConst == IS_CHANGE_PASSWORD){
        	// For password changes a reply of "2" swaps in the wrong-old-password message.
        	if("2".equals((String)result))
                resId2 = R.string.user_info_update_user_psw_old_psw_false;
        }
		// 基本信息修改时提示
		else if(sysActionConst == IS_CHANGE_BASE_INFO){
			// 修改成功后同步更新UI
			if(isUpdateSuccessful){
				// After a successful base update both nickname and gender are written back,
				// because both were sent.
				localUserInfo.setNickname(params1);
				localUserInfo.setUser_sex(params2);
                refreshDatas();
            }
			else
			    resId2 = R.string.user_info_update_failure;
	    }
		// 个人签名操作时提示
		else if(sysActionConst == IS_CHANGE_WHATSUP){
  			if(isUpdateSuccessful){
  				localUserInfo.setWhatsUp(params1);
                refreshDatas();
  			}
  		}
		else if(sysActionConst == IS_CHANGE_OTHERCAPTION){
			if(isUpdateSuccessful) {
				localUserInfo.setUserDesc(params1);
				refreshDatas();
			}
		}

        // Shows a short toast with the chosen message; success or failure is also passed through.
        ToolKits.showCommonTosat(UserActivity.this, isUpdateSuccessful, resId2, Toast.LENGTH_SHORT);
    }
  }
}
