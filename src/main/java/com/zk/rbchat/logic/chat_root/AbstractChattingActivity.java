/*
 * Shared base screen for friend, temporary and group chats, with the variant chosen by chatType
 * (0, 1 or 2) and the peer or group given by toId and toName; nothing in this class assigns those
 * three fields beyond their defaults. It keeps a wake lock held while resumed and registers two
 * broadcast receivers in initViews, which onDestroy unregisters after clearing any highlight. A
 * long press on a list row opens a FloatMenu at the last touch-down point recorded in
 * dispatchTouchEvent, and the chosen action runs copy, reply, revoke, delete, mute, forward,
 * multi-select, favourite or sticker-add. Revoke, delete, location, contact-card and short-video
 * flows each pick the helper or provider for the chat type. Subclasses supply
 * notifyListDataSetChanged, which every flow calls to redraw the list after changing message
 * state.
 */
package com.zk.rbchat.logic.chat_root;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.selsatec.android.ToolKits;
import com.selsatec.android.widget.DataLoadableActivity;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.android.widget.alert.AlertDialog;
import com.selsatec.epc.common.util.CommonUtils;
import com.selsatec.framework.dto.DataFromServer;
import com.google.gson.Gson;
import com.noober.floatmenu.FloatMenu;
import com.noober.floatmenu.MenuItem;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.im.dto.RevokedMeta;
import com.renvovan.rbchat.R;
import com.zk.bean.EventBusBean;
import com.zk.bean.RosterElementEntityNew;
import com.zk.bean.SetProhibitBean;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.cache.GroupsProvider;
import com.zk.rbchat.cache.ImageCacheLoader;
import com.zk.rbchat.cache.MessagesProvider;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.logic.chat_friend.utils.MessageHelper;
import com.zk.rbchat.logic.chat_group.utils.GMessageHelper;
import com.zk.rbchat.logic.chat_guest.utils.TMessageHelper;
import com.zk.rbchat.logic.chat_root.face.EmojiUtil;
import com.zk.rbchat.logic.chat_root.face.FaceBoardView;
import com.zk.rbchat.logic.chat_root.impl.MessageRevokingDialogProgess;
import com.zk.rbchat.logic.chat_root.impl.MessageRevokingManager;
import com.zk.rbchat.logic.chat_root.model.ContactMeta;
import com.zk.rbchat.logic.chat_root.model.FaceEntity;
import com.zk.rbchat.logic.chat_root.model.LocationMeta;
import com.zk.rbchat.logic.chat_root.model.Message;
import com.zk.rbchat.logic.chat_root.model.MessageExt;
import com.zk.rbchat.logic.chat_root.sendshortvideo.SendShortVideoProcessor;
import com.zk.rbchat.utils.BroadcastToolKits;
import com.zk.rbchat.utils.EventBusUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import net.x52im.mobileimsdk.server.protocal.Protocal;

/**
 * Keeps the DataLoadableActivity base but does not use its loading path: initViews turns off
 * load-on-create, queryData returns null and refreshToView does nothing.
 */
public abstract class AbstractChattingActivity extends DataLoadableActivity
{
	private static final String TAG = AbstractChattingActivity.class.getSimpleName();

	/**
	 * 可通过Intent传入的参数：需要"高亮一次"的消息指纹。
	 * 传入后，本界面加载聊天记录时如包含该指纹对应的消息，将定位到该消息并高亮一次。
	 */
	public final static String INTENT_KEY_HIGHLIGHT_ONECE_MSG$FINGERPRINT= "__highlight_msg_fp__";

	/**
	 * Local user, read once in onCreate; its uid is the owner id sent when saving a favourite or
	 * adding a sticker.
	 */
	public RosterElementEntityNew u = null;
	/**电量管理*/
	private PowerManager powerManager = null;
	/**
	 * Created in onCreate, acquired in onResume and released in onPause, so each resume/pause
	 * cycle holds it exactly once.
	 */
	private PowerManager.WakeLock wakeLock = null;

	/******************************************************************************************* 长按事件使用FloatMenu开始 */
	/**
	 * 复制
	 */
	protected final int CONTEXT_MENU_ID_COPY = 1;

	/**
	 * 撤回消息
	 */
	protected final int CONTEXT_MENU_ID_REVOKE = 2;

	/**
	 * 删除
	 */
	protected final int CONTEXT_MENU_ID_DELETE = 3;

	/**
	 * 回复
	 */
	protected final int CONTEXT_MENU_ID_REPLY = 4;

	/**
	 * 禁言
	 */
	protected final int CONTEXT_MENU_ID_PROHIBITION = 5;

	/**
	 * 转发
	 */
	protected final int CONTEXT_MENU_ID_FORWARD = 6;

	/**
	 * 多选
	 */
	protected final int CONTEXT_MENU_ID_SELECT = 7;

	/**
	 * 收藏
	 */
	protected final int CONTEXT_MENU_ID_COLLECT = 8;

	/**
	 * 表情添加
	 */
	protected final int CONTEXT_MENU_ID_EXPRESSION = 9;

	/**
	 * Overwritten on every ACTION_DOWN by dispatchTouchEvent, so when a long press fires it holds
	 * the raw screen point where that press began, and the menu appears under the finger.
	 */
	protected Point floatMenuShowPoint = new Point();


	/**
	 * -1 until set; the delete and highlight methods log and stop on any value other than 0, 1 or
	 * 2.
	 */
	protected int chatType=-1;
	/**
	 * Friend uid for chat type 0, peer id for 1 and group id for 2; the highlight methods need it
	 * non-null.
	 */
	protected String toId = null;
	protected String toName = null;

	/**
	 * At most one revoke progress dialog is tracked: showMessageRevokingProgess closes any
	 * previous one before creating a new one, and hiding resets this to null.
	 */
	protected MessageRevokingDialogProgess messageRevokingDialogProgess = null;

	/**
	 * 需要"高亮一次"的消息指纹。
	 * 非空代表本界面需要在加载聊天消息时自动定位到对应的消息并高亮一次。
	 */
	protected String highlightOnceMsgFingerprint = null;

	/**
	 * 位置消息的预览图保存完成后的UI刷新通知广播。
	 */
	private BroadcastReceiver locationMsgPreviewImgUploadedBR = null;

	/**
	 * Registered in initBroadCastReciever and unregistered in onDestroy; it closes the progress
	 * dialog once the revoke command is confirmed delivered.
	 */
	protected BroadcastReceiver revokeCMDRecievedBR = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Cached for the activity's lifetime; later changes to the local user are not picked up
		// here.
		this.u = MyApplication.getInstance(this).getIMClientManager().getLocalUserInfo();
		// 申请电源锁，聊天界面显示期间防止手机休眠
		powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// A full wake lock keeps the screen on. WakeLock is reference-counted by default, so the
		// acquire and release in onResume and onPause must stay paired.
		wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "Rainbowchat:My Lock");
	}

	@Override
	protected void onDestroy()
	{
		// 消除"本界面实例对应的消息"的高亮状态
		undoHighlightOnceMessage();

		// Both receivers were registered from initViews; unregistering them here stops callbacks
		// from reaching a destroyed activity.
		BroadcastToolKits.locationMsgPreviewImgUploaded_UNREGISTER(this, this.locationMsgPreviewImgUploadedBR);
		BroadcastToolKits.revokeCMDRecieved_UNREGISTER(this, this.revokeCMDRecievedBR);

		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Acquired without a timeout, so it is held until onPause releases it.
		wakeLock.acquire();
	}

	@Override
	protected void onPause() {
		super.onPause();
		wakeLock.release();
	}

	@Override
	protected DataFromServer queryData(String... params)
	{
		// 本Activity里，本方法不需要被用到
		return null;
	}

	@Override
	protected void refreshToView(Object object)
	{
		// 本Activity里，本方法不会被用到
	}

	/**
	 * 从intent中恢复传入的参数。
	 */
	@Override
	protected void initDataFromIntent()
	{
		// Null when the caller did not pass the extra; both highlight methods then log and do
		// nothing.
		this.highlightOnceMsgFingerprint = getIntent().getStringExtra(INTENT_KEY_HIGHLIGHT_ONECE_MSG$FINGERPRINT);
	}

	@Override
	protected void initViews(Bundle savedInstanceState)
	{
		// Turns off the base class's automatic load, which matches queryData returning nothing
		// here.
		this.setLoadDataOnCreate(false);
		initBroadCastReciever();
	}

	protected void initBroadCastReciever()
	{
		// The file name is only logged; any saved preview triggers a full list redraw so location
		// rows can pick up their new image.
		this.locationMsgPreviewImgUploadedBR = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent)
			{
				String fileName = intent.getStringExtra("fname");
				Log.i(TAG, "【聊天界面-收到位置消息地图预览图"+fileName+"保存完成的通知！】");

				notifyListDataSetChanged();
			}
		};
		// The registration must happen before onDestroy, which unregisters this same field.
		BroadcastToolKits.locationMsgPreviewImgUploaded_REGISTER(this, this.locationMsgPreviewImgUploadedBR);

		/**
		 * 【消息撤回专用广播】撤回指令已通过QoS确认送达后，通过此广播通知到本activity.
		 */
		this.revokeCMDRecievedBR = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent)
			{
				// Both fingerprints come from the broadcast; only the message fingerprint is used,
				// and it is passed on to the dialog when hiding it.
				String fpForRevokeCMD = intent.getStringExtra("fp_for_revoke_cmd");
				String fpForMessage = intent.getStringExtra("fp_for_message");
				Log.i(TAG, "【消息撤回】收到 fpForMessage="+fpForMessage+"、fpForRevokeCMD="+fpForRevokeCMD+" 已通过QoS确认送达的广播通知！");

				// 隐藏撤回进度界面
				hideMessageRevokingProgess(false, fpForMessage);
				// Redrawn after the dialog closes so the revoked message's changed state shows in
				// the list.
				notifyListDataSetChanged();
			}
		};
		BroadcastToolKits.revokeCMDRecieved_REGISTER(this, this.revokeCMDRecievedBR);
	}
	
	/**
	 * Installs the long-press handler. The menu is rebuilt for each press from the message type:
	 * type 0 gets copy, reply, forward, multi-select and favourite; type 1 gets reply, forward,
	 * multi-select, favourite and add-sticker; type 6 gets forward, multi-select and favourite;
	 * type 12 never gets favourite. Revoke and delete depend on ownership, age and the control
	 * flag, not on type.
	 */
	protected void initListViewListenersImpl(final Activity parentActivity, ListView lvAllChattingMessage, final AbstractChattingListAdapter listAdapter)
	{
		lvAllChattingMessage.setOnItemLongClickListener((parent, view, position, id) -> {
			// Positions outside the adapter's data are ignored, but the press is still consumed by
			// the return true below.
			if (listAdapter.checkIndexValid(position)) {
				Message mm = (Message)listAdapter.getListData().get(position);
				// 长按弹出FloatMenu菜单
				if(mm != null) {
					ArrayList<MenuItem> menuItems = new ArrayList<>();

					if(mm.getMsgType() == 0)
						menuItems.add(new MenuItem().setItem("复制内容").setItemActionId(CONTEXT_MENU_ID_COPY).setItemResId(R.mipmap.icon_copy));
					if (mm.getMsgType() == 0||mm.getMsgType() == 1){
						menuItems.add(new MenuItem().setItem("回复").setItemActionId(CONTEXT_MENU_ID_REPLY).setItemResId(R.mipmap.icon_reply));
					}
					// Revoke appears only for the user's own, non-control messages that have a
					// fingerprint and are less than 120 seconds old.
					if(messageCanBeRevoke(mm))
						menuItems.add(new MenuItem().setItem("撤回消息").setItemActionId(CONTEXT_MENU_ID_REVOKE).setItemResId(R.mipmap.icon_recall));
					if (!mm.isControl()) {
						menuItems.add(new MenuItem().setItem("删除消息").setItemActionId(CONTEXT_MENU_ID_DELETE).setItemResId(R.mipmap.icon_del));
					}
					// Both checks return false in this class, so the mute entry appears only when
					// a subclass overrides them. isProhibit also picks the label: unmute when the
					// sender is already muted, mute otherwise.
					if (groupProhibition(mm)) {
						if (isProhibit(mm.getSenderId())) {
							menuItems.add(new MenuItem().setItem("解除禁言").setItemActionId(CONTEXT_MENU_ID_PROHIBITION).setItemResId(R.mipmap.icon_ban));
						} else
							menuItems.add(new MenuItem().setItem("禁言").setItemActionId(CONTEXT_MENU_ID_PROHIBITION).setItemResId(R.mipmap.icon_ban));
					}
					if ((mm.getMsgType() == 0) || (mm.getMsgType() == 1) || (mm.getMsgType() == 6)) {
						menuItems.add(new MenuItem().setItem("转发").setItemActionId(CONTEXT_MENU_ID_FORWARD).setItemResId(R.mipmap.icon_forward));
						menuItems.add(new MenuItem().setItem("多选").setItemActionId(CONTEXT_MENU_ID_SELECT).setItemResId(R.mipmap.icon_select));
					}
					if (mm.getMsgType() != 12) {
						menuItems.add(new MenuItem().setItem("收藏").setItemActionId(CONTEXT_MENU_ID_COLLECT).setItemResId(R.mipmap.icon_collection));
					}
					if (mm.getMsgType() == 1) {
						menuItems.add(new MenuItem().setItem("添加").setItemActionId(CONTEXT_MENU_ID_EXPRESSION).setItemResId(R.mipmap.icon_bq));
					}
					FloatMenu floatMenu = new FloatMenu(parentActivity, 118);
					floatMenu.items(menuItems);
					floatMenu.setOnItemClickListener((menu, position1) -> {
						// position1 indexes the same list given to floatMenu.items, so it maps
						// back to the item in the order the entries were added above.
						MenuItem menuItem = menuItems.get(position1);
						if (menuItem != null) {
							switch (menuItem.getItemActionId()) {
								case CONTEXT_MENU_ID_COPY: {
									ToolKits.copyTextToClipborad(parentActivity, mm.getText());
									WidgetUtils.showToast(parentActivity, "复制成功", WidgetUtils.ToastType.OK);
									break;
								}
								case CONTEXT_MENU_ID_REVOKE: {
									// 执行撤回
									doMessageRevoking(chatType, mm, toId, toName);
									break;
								}
								case CONTEXT_MENU_ID_DELETE: {
									// 执行删除
									doMessageDelete(chatType, mm.getFingerPrintOfProtocal(), toId);
									break;
								}
								case CONTEXT_MENU_ID_REPLY: {
									// Only posts an event carrying the message; the reply UI
									// belongs to whichever subscriber handles this event.
									EventBusUtil.post(new EventBusBean("回复消息", mm));
									break;
								}
								case CONTEXT_MENU_ID_PROHIBITION: {
									// The group is looked up in the local cache by toId, and its
									// owner uid goes into the request.
									GroupEntity groupInfo = imc().getGroupsProvider().getGroupInfoByGid(toId);
									SetProhibitBean setProhibitBean = new SetProhibitBean();
									setProhibitBean.setAllPersonProhibitMsg("");
									setProhibitBean.setGroupId(toId);
									setProhibitBean.setOwnerUid(groupInfo.getG_owner_user_uid());
									// Toggles the mute state: a sender who is muted now gets "2",
									// anyone else gets "1", matching the label chosen when the
									// menu was built.
									setProhibitBean.setProhibitMsg(isProhibit(mm.getSenderId()) ? "2" : "1");
									List<SetProhibitBean.Persons> persons = new ArrayList<>();
									SetProhibitBean.Persons persons1 = new SetProhibitBean.Persons();
									persons1.setUserId(mm.getSenderId());
									persons1.setUserName(mm.getSenderDisplayName());
									persons.add(persons1);
									setProhibitBean.setPersons(persons);
									// The bean is sent as JSON built by Gson. Only onSuccess is
									// overridden, so a toast appears only on success.
									HttpUtil.groupSetProhibitMsg(new Gson().toJson(setProhibitBean), Tag, new HttpCallback() {
										@Override
										public void onSuccess(int del, String statusMessage, String data) {
											ToastUtils.showShort("操作成功");
										}
									});
									break;
								}
								case CONTEXT_MENU_ID_FORWARD: {
									// Passes only the text and type of the message to the
									// forwarding screen.
									Intent intent = new Intent(parentActivity, MessageForwardMember2Activity.class);
									intent.putExtra("msgText", mm.getText());
									intent.putExtra("msgType", mm.getMsgType());
									intent.putExtra("transmitType", 3);
									startActivity(intent);
									break;
								}
								case CONTEXT_MENU_ID_SELECT: {
									// In this class this only redraws the list; subclasses can
									// override selectMsg to enter multi-select.
									selectMsg();
									break;
								}
								case CONTEXT_MENU_ID_COLLECT: {
									// Sends the owner uid, the original sender, the message
									// fingerprint, the type as a string and the text.
									HttpUtil.addCollect(u.getUser_uid(), mm.getSenderId(), mm.getSenderDisplayName(),
											mm.getFingerPrintOfProtocal(), mm.getMsgType() + "", mm.getText(), "",
											new HttpCallback() {
												@Override
												public void onSuccess(int del, String statusMessage, String data) {
													ToastUtils.showShort("收藏成功");
												}
											});
									break;
								}
								case CONTEXT_MENU_ID_EXPRESSION: {
									// On success the "刷新表情" event is posted so sticker panels can
									// reload their list.
									HttpUtil.emoticonCollectionAdd(u.getUser_uid(), mm.getText(), Tag,
											new HttpCallback() {
												@Override
												public void onSuccess(int del, String statusMessage, String data) {
													ToastUtils.showShort("添加成功");
													EventBusUtil.post("刷新表情");
												}
											});
								}
								break;
							}
						}
					});
					// Shown at the touch-down point saved by dispatchTouchEvent.
					floatMenu.show(floatMenuShowPoint);
				}
			}
			// Returning true consumes the long click, so the list does not also deliver a normal
			// item click for the same press.
			return true;
		});
	}

	/**
	 * Connects the emoji board to the input box: choosing an emoji inserts its description text
	 * with an ImageSpan drawn over it, and the board's backspace acts like the keyboard delete
	 * key.
	 */
	protected void initFaceListenersImpl(final Activity parentActivity, FaceBoardView faceBoardView, final EditText txtMsg)
	{
		faceBoardView.setOnOperationListener(new FaceBoardView.FaceOnOperationListener() {
			@Override
			public void selectedIEmoji(FaceEntity faceEntity) {
				System.out.println("-----表情事件---好友聊天点击了iEmoji="+faceEntity.getDesc());

				// 要显示的文本为表情描述
				SpannableString spannableString = new SpannableString(faceEntity.getDesc());

				// 显示表情图片
				int emojiDisplaySize = (int)(txtMsg.getTextSize() * 1.2);
				// The icon is 1.2 times the input text size; for example a 40px text size gives
				// 48px by 48px.
				Drawable drawable = EmojiUtil.getEmojiDrawableByDesc(parentActivity, faceEntity.getDesc(), emojiDisplaySize, emojiDisplaySize);
				// The span covers the whole description, so the text is stored as the description
				// and shown as the image.
				ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
				// 设置此表情需要显示的图标
				spannableString.setSpan(span, 0, faceEntity.getDesc().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				// 在光标所在处插入表情
				int edit_text_cursor_position = txtMsg.getSelectionEnd();
				// If the cursor is before the end, the emoji goes in at the cursor; otherwise it
				// is appended.
				Editable originEditable = txtMsg.getText();
				if(edit_text_cursor_position < originEditable.length())
					originEditable.insert(edit_text_cursor_position, spannableString);
				else
					originEditable.append(spannableString);
				// The changed Editable is set back on the field, then the cursor moves past the
				// insert; for example a cursor at 3 and a 4-character description gives a cursor
				// at 7.
				txtMsg.setText(originEditable);
				// 更新输入框光标位置
				txtMsg.setSelection(edit_text_cursor_position + spannableString.length());
			}

			@Override
			public void selectedBackSpaceInIEmoji()
			{
				// 模拟系统键盘删除键事件
				System.out.println("-----表情事件---点击了模拟系统删除键");
				// A DEL down/up pair sent to the field removes text as a press on the soft
				// keyboard's delete key would.
				txtMsg.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
				txtMsg.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
			}
		});
	}
	
	/**
	 * Any dialog still open is closed with hide(true, null) before the new one is created, so a
	 * quick second revoke does not leave an orphaned dialog.
	 */
	protected void showMessageRevokingProgess(String fpForMessage)
	{
		if(this.messageRevokingDialogProgess != null)
		{
			this.messageRevokingDialogProgess.hide(true, null);
			this.messageRevokingDialogProgess = null;
		}

		// Pressing back while a revoke is in progress closes this chat screen too.
		this.messageRevokingDialogProgess = new MessageRevokingDialogProgess(this)
		{
			@Override
			protected void backPressed()
			{
				super.backPressed();

				// The isFinishing check avoids calling finish again on a screen that is already
				// closing.
				if(!AbstractChattingActivity.this.isFinishing())
					AbstractChattingActivity.this.finish();
			}
		};

		this.messageRevokingDialogProgess.show(fpForMessage);
	}

	protected void hideMessageRevokingProgess(boolean isTimeOut, String fpForMessage)
	{
		if(this.messageRevokingDialogProgess != null)
		{
			// Called from the delivery broadcast; the field is cleared so a later show or hide
			// does not touch a closed dialog.
			this.messageRevokingDialogProgess.hide(false, fpForMessage);
			this.messageRevokingDialogProgess = null;
		}
	}

	/**
	 * Sends a revoke command. A group owner may revoke at any age; others only within 120 seconds.
	 * On success it shows progress, builds the revoke metadata and a fresh command fingerprint,
	 * registers the pending revoke and sends through the helper for the chat type.
	 */
	protected void doMessageRevoking(final int fpType, final Message message, final String forId, final String forName)
	{
		if(message == null)
		{
			Log.w(TAG, "【消息撤回】doMessageRevoking中，message == null！");
			WidgetUtils.showWithDialog(this, $$(R.string.general_error), "无法撤回消息，请重启应用后再试！");
		}
		else
		{
			// 群聊时群主可撤回；否则检查消息发出时间是否在2分钟内
			boolean isGroupChatAndUserIsOwner = fpType == 2 && GroupsProvider.isThisGroupOwner(forId);
			boolean messageRevokable = messageIsNotTimeoutForRevoke(message);
			// Example: a group owner revoking a five-minute-old message passes on the first flag
			// even though the age check fails.
			if(isGroupChatAndUserIsOwner || messageRevokable)
			{
				// 真正开始撤回……
				boolean isGroupRevoke = fpType==2;
				// A group revoke targets the parent fingerprint and other chats the protocol
				// fingerprint. Only when revoking someone else's message in a group does the
				// metadata also carry that sender's id and display name; otherwise both are null.
				String modifingFingerPrint = isGroupRevoke?message.getFingerPrintOfParent():message.getFingerPrintOfProtocal();

				// 1）即时的通过ui反馈方式显示撤回执行的进度
				showMessageRevokingProgess(modifingFingerPrint);

				// 2）生成"撤回消息"指令协议数据
				RevokedMeta revokedMeta = MessageRevokingManager.constructRevokedMetaForOperator(modifingFingerPrint,
						isGroupRevoke&&!message.isOutgoing()?message.getSenderId():null,
						isGroupRevoke&&!message.isOutgoing()?message.getSenderDisplayName():null);
				if(revokedMeta == null)
					return;

				// 3）生成撤回指令的消息指纹
				String fpForRevokeCMD = Protocal.genFingerPrint();

				MessageRevokingManager.MessageBeRevoke messageBeRevoke = MessageRevokingManager.MessageBeRevoke.create(fpType, message);
				if(messageBeRevoke != null)
				{
					// 登记撤回指令
					MyApplication.getInstance2().getIMClientManager().getMessageRevokingManager().revokeStart(fpForRevokeCMD, messageBeRevoke);

					// Temporary chats also pass the peer name; any other chat type is only logged
					// and nothing is sent.
					if(fpType == 0)
						MessageHelper.sendRevokeMessageAsync(this, fpForRevokeCMD, forId, revokedMeta, null);
					else if(fpType == 1)
						TMessageHelper.sendRevokeMessageAsync(this, fpForRevokeCMD, forId, forName, revokedMeta, null);
					else if(fpType == 2)
						GMessageHelper.sendRevokeMessageAsync(this, fpForRevokeCMD, forId, revokedMeta, null);
					else
						Log.w(TAG, "【消息撤回】发送撤回指令，无效的chatType="+fpType);
				}
				else
				{
					Log.w(TAG, "【消息撤回】撤回指令发出前MessageBeRevoke.create后，messageBeRevoke==null!");
					// The pending-revoke record could not be built, so nothing was registered or
					// sent and the user is told to restart.
					WidgetUtils.showWithDialog(this, $$(R.string.general_error), "无法撤回，请重启应用后再试！");
				}
			}
			else
			{
				// 时间已超过2分钟不允许撤回
				WidgetUtils.showWithDialog(this, $$(R.string.general_prompt)
						, MessageFormat.format($$(R.string.chat_message_has_timeout_for_revoke), 2));
			}
		}
	}

	protected void doMessageDelete(final int fpType, final String fingerPrintOfProtocal, final String toId)
	{
		// Nothing is deleted unless the user confirms.
		new AlertDialog.Builder(this)
				.setTitle(R.string.general_are_u_sure)
				.setMessage(R.string.chat_message_delete_prompt)
				.setPositiveButton(R.string.general_yes
						, (dialog, which) -> doMessageDeleteImpl(fpType, fingerPrintOfProtocal, toId)).setNegativeButton(R.string.general_no, null).show();
	}

	/**
	 * Removes the message from the store for the chat type, then fixes the related display state:
	 * it updates the conversation-list alarm when the removed message was the last one, and
	 * otherwise moves the time header to the next message.
	 */
	protected void doMessageDeleteImpl(int fpType, String fingerPrintOfProtocal, String toId)
	{
		MessagesProvider.RemoveResult rr = null;
		// Types 0 and 1 share the friend message store, and type 2 uses the group store.
		if(fpType == 0 || fpType == 1)
		{
			rr = MyApplication.getInstance2().getIMClientManager().getMessagesProvider().removeMessage(this, toId, fingerPrintOfProtocal, true);
		}
		else if(fpType == 2)
		{
			rr = MyApplication.getInstance2().getIMClientManager().getGroupsMessagesProvider().removeMessage(this, toId, fingerPrintOfProtocal, true);
		}
		else
		{
			Log.w(TAG, "无效的chatType="+fpType+"，doMessageDelete无法继续！");
			return;
		}

		// 如果被删除的消息就是聊天中的最后一条消息，则删除后还要更新Alarm中的内容文本（显示在消息列表中）
		if(rr != null && rr.isDeletedSucess())
		{
			// Maps the chat type to the alarm type the alarms provider expects; for example fpType
			// 1 gives 8 and fpType 2 gives 9.
			int alarmType = -1;
			if(fpType == 0)
				alarmType = 4;
			else if(fpType == 1)
				alarmType = 8;
			else if(fpType == 2)
				alarmType = 9;

			Log.i(TAG, "》》》》》》》》》》》》result.isLast()="+rr.isLast());
			// When the last message was removed, the list entry shows the preview and date of the
			// message before it, or an empty text and time 0 if none is left.
			if(rr.isLast())
			{
				Message _prevDeleteMsg = rr.getPreviousDeletedMessage();

				MyApplication.getInstance2().getIMClientManager().getAlarmsProvider().updateAlarmContentAndTime(alarmType, toId
						, (_prevDeleteMsg==null?"":MessageExt.parseMessageContentPreview(this, _prevDeleteMsg.getText(), _prevDeleteMsg.getMsgType(), 0))
						, (_prevDeleteMsg == null?0:_prevDeleteMsg.getDate())
						, true);
			}
			// 被删除的消息非最后一条，则检查其后一条消息是否要修改 showTopTime 显示属性为true
			else
			{
				// If the deleted message carried the time header, the message after it takes the
				// header so that group of messages still shows a time.
				Message _deletedMsg = rr.getDeletedMessage();
				Message _nextMsg = rr.getBehindDeletedMessage();

				// 被删除的消息显示了时间时，其后一条消息需要改为显示时间
				if(_deletedMsg.isShowTopTime() && _nextMsg != null)
					_nextMsg.setShowTopTime(true);
			}
		}
	}

	/**
	 * 消除ChattingActivity实例对应的消息指纹位置的“高亮一次”标识。
	 */
	protected void undoHighlightOnceMessage()
	{
		// Called first in onDestroy; catching everything here ensures a failure cannot skip
		// unregistering the receivers or super.onDestroy.
		try
		{
			if(this.highlightOnceMsgFingerprint != null
					&& this.toId != null)
			{
				Message highlightOnceMsg = null;
				// The highlight flag lives on the cached message object, so it is cleared there;
				// otherwise the message would stay highlighted the next time it is shown.
				if(this.chatType == 0 || this.chatType == 1)
				{
					highlightOnceMsg = imc().getMessagesProvider().findMessageByFingerPrint(this.toId, this.highlightOnceMsgFingerprint);
				}
				else if(this.chatType == 2)
				{
					highlightOnceMsg = imc().getGroupsMessagesProvider().findMessageByFingerPrint(this.toId, this.highlightOnceMsgFingerprint);
				}
				else
				{
					Log.w(TAG, "无效的chatType="+this.chatType+"，undoHighlightOnceMessage无法继续！");
					return;
				}

				if(highlightOnceMsg != null)
					highlightOnceMsg.setHighlightOnce(false);
			}
			else
			{
				Log.w(TAG, "undoHighlightOnceMessage()时无法继续，无效的参数：chatType="+this.chatType+"，fpForMessage="+this.highlightOnceMsgFingerprint+"，forId="+this.toId);
			}
		}
		catch (Exception e)
		{
			Log.w(TAG, e);
		}
	}

	/**
	 * 查找出ChattingActivity实例对应的消息指纹位置的消息并“高亮一次”。
	 * <p>
	 * 配合本类的INTENT_KEY_HIGHLIGHT_ONECE_MSG$FINGERPRINT参数一起完成"临时高亮一次指定消息"功能。
	 * @see #INTENT_KEY_HIGHLIGHT_ONECE_MSG$FINGERPRINT
	 */
	protected boolean doHighlightOnceMessage(ListView lv, List<Message> listData)
	{
		// Returns true only when the fingerprint was found in listData, the list was scrolled to
		// it (if lv is non-null) and the message was flagged and redrawn.
		boolean ret = false;

		try
		{
			if(this.highlightOnceMsgFingerprint != null
					&& this.toId != null)
			{
				MessagesProvider.FindResult findResult = null;
				if(this.chatType == 0 || this.chatType == 1)
				{
					// The loop has no break, so if the fingerprint appears more than once the last
					// match wins; for example matches at 3 and 7 select index 7. Both chat-type
					// branches search the same way, and the type only decides whether the search
					// runs.
					for(int i= 0; i <listData.size(); i++)
					{
						if(this.highlightOnceMsgFingerprint.equals(listData.get(i).getFingerPrintOfProtocal()))
						{
							findResult = new MessagesProvider.FindResult(listData.get(i), i);
						}
					}
				}
				else if(this.chatType == 2)
				{
					for(int i= 0; i <listData.size(); i++)
					{
						if(this.highlightOnceMsgFingerprint.equals(listData.get(i).getFingerPrintOfProtocal()))
						{
							findResult = new MessagesProvider.FindResult(listData.get(i), i);
						}
					}
				}
				else
				{
					Log.w(TAG, "无效的chatType="+this.chatType+"，doHighlightOnceMessage无法继续！");
					return false;
				}

				if(findResult != null && findResult.getMessage() != null)
				{
					// 定位到对应的聊天消息位置
					if(lv != null)
						lv.setSelection(findResult.getIndex());

					findResult.getMessage().setHighlightOnce((true));
					notifyListDataSetChanged();

					ret = true;
				}
			}
			else
			{
				Log.w(TAG, "doHighlightOnceMessage()时无法继续，无效的参数：chatType="+this.chatType+"，fpForMessage="+this.highlightOnceMsgFingerprint+"，forId="+this.toId);
			}
		}
		catch (Exception e)
		{
			Log.w(TAG, e);
		}

		return ret;
	}

	protected void onActivityResult_shortVideoRecordComplete(Intent data)
	{
		if(data != null)
		{
			// Missing extras fall back to a null path, a duration of 0 and false for reaching the
			// maximum time.
			String videoSavePath = data.getStringExtra("path");
			long videoActualRecordTime = data.getLongExtra("duration", 0);
			boolean reachedMaxRecordTime = data.getBooleanExtra("reachedMaxRecordTime", false);

			Log.i(TAG, "【短视频录制完成回调】录制完成(时长："+videoActualRecordTime+"ms)，存放路径为："+videoSavePath);

			// The chat type is passed as a string; the processor receives the target and the
			// recording details and handles the send.
			SendShortVideoProcessor processor = new SendShortVideoProcessor(this, String.valueOf(this.chatType), this.toId, this.toName, videoSavePath, videoActualRecordTime, reachedMaxRecordTime);
			processor.doSend();
		}
		else
		{
			Log.w(TAG, "无效的回调数据，发送短视频没有继续！");
		}
	}
	
	/**
	 * For a friend chat, the friend must still be in the friend list, and their display name, uid
	 * and avatar file name replace the screen's values. A temporary chat takes its avatar file
	 * name from the alarm record of type 8, and a group keeps toName and toId with no avatar file
	 * name.
	 */
	protected void onActivityResult_contactSelectedComplete(final Activity parentActivity, final AbstractChattingListAdapter listAdapter, Intent data)
	{
		if(data != null)
		{
			String _tempForName = this.toName;
			String _tempForId = this.toId;
			// 好友头像文件名
			String _fuadfn = null;
			RosterElementEntity re = null;

			// 聊天类型：单聊
			if(this.chatType == 0)
			{
				re = MyApplication.getInstance(this).getIMClientManager().getFriendsListProvider().getFriendInfoByUid(this.toId);

				// 可能好友已不存在，则直接忽略发送请求
				if(re == null)
					return;

				// 好友显示名
				_tempForName = re.getNickNameWithRemark();
				_tempForId = re.getUser_uid();
				_fuadfn = re.getUserAvatarFileName();
			}
			// 聊天类型：临时聊天
			else if(this.chatType == 1)
			{
				_fuadfn = MyApplication.getInstance2().getIMClientManager().getAlarmsProvider().getExtra1String(8, this.toId);
			}

			// The chosen contact card comes back as a serialized ContactMeta under
			// "selected_user".
			ContactMeta cm = (ContactMeta)data.getSerializableExtra("selected_user");

			// 弹出确认名片消息发送的界面
			showUserChooseResultConfirm(parentActivity, listAdapter, _tempForName, _tempForId, _fuadfn, cm, re);
		}
	}

	private void showUserChooseResultConfirm(final Activity parentActivity, final AbstractChattingListAdapter listAdapter
			, final String finalToName, final String finalToId, final String finalFriendUserAvatarFileName
			, final ContactMeta selectedContactUser, RosterElementEntity friendInfo)
	{
		// The confirm dialog uses the resolved name and id, not necessarily the screen's raw
		// fields.
		new UserChooseResultConfirm(parentActivity, finalToName, finalToId, selectedContactUser)
		{
			@Override
			protected void loadHeadIcon(ImageView img)
			{
				// 聊天界面是群聊
				if(AbstractChattingActivity.this.chatType == 2)
				{
					// 群聊语境下显示的是群组id
					ImageCacheLoader.loadGroupImgWithGlide(Glide.with(parentActivity), finalToId, img, 0, true, -1);
				}
				else
				{
					// 聊天界面是单聊，那显示的就是好友头像了
					ImageCacheLoader.loadAvatarImgWithGlide(parentActivity, finalToId, finalFriendUserAvatarFileName, img, 6
						, R.drawable.default_avatar_yuan_50_3x, true, false);
				}
			}

			@Override
			protected void doClickOK(String newMsg)
			{
				// Runs when the card send reports back; the optional note typed in the dialog is
				// then sent as plain text through the same chat-type route, and only if it is not
				// empty.
				Observer sendResultObserver = (observable, o) -> {
					if(!CommonUtils.isStringEmpty(newMsg, true)) {
						if (AbstractChattingActivity.this.chatType == 0) {
							MessageHelper.sendPlainTextMessageAsync(parentActivity, finalToId, newMsg, null);
						} else if (AbstractChattingActivity.this.chatType == 1) {
							TMessageHelper.sendPlainTextMessageAsync(parentActivity,
                                    finalToId, finalToName, newMsg, null);
						} else if (AbstractChattingActivity.this.chatType == 2) {
							GMessageHelper.sendPlainTextMessageAsync(parentActivity,
                                    finalToId, newMsg, null);
						}
					}
				};

				// The card goes first, and the observer sends the note after it.
				if(AbstractChattingActivity.this.chatType == 0) {
					MessageHelper.sendContactMessageAsync(parentActivity,
                            finalToId, selectedContactUser , sendResultObserver);
				} else if(AbstractChattingActivity.this.chatType == 1) {
					TMessageHelper.sendContactMessageAsync(parentActivity,
                            finalToId, finalToName, selectedContactUser, sendResultObserver);
				} else if(AbstractChattingActivity.this.chatType == 2) {
					GMessageHelper.sendContactMessageAsync(parentActivity,
                            finalToId, selectedContactUser, sendResultObserver);
				}
			}

			@Override
			protected void afterClickOK(EditText etNewMsgAdded) {
				// 点了发送后隐藏键盘，否则盖住了后面新插入的消息显示
				ToolKits.hideInputMethod(parentActivity, etNewMsgAdded);
				// Scrolls to the end so the newly added messages are visible.
				listAdapter.showLastItem();
			}

			@Override
			protected void doClickCancel(EditText etNewMsgAdded) {
				// 点了取消后隐藏键盘
				ToolKits.hideInputMethod(parentActivity, etNewMsgAdded);
			}
		};
	}

	/**
	 * Sends the chosen location. In a friend chat it first checks the friend still exists; a
	 * missing LocationMeta shows a prompt instead.
	 */
	protected void onActivityResult_locationSelectedComplete(final Activity parentActivity, Intent data)
	{
		if(data != null)
		{
			// 单聊
			if(this.chatType == 0)
			{
				RosterElementEntity friendInfo = MyApplication.getInstance(this).getIMClientManager().getFriendsListProvider().getFriendInfoByUid(this.toId);

				// 可能好友已不存在，则直接忽略发送请求
				if(friendInfo == null)
					return;
			}

			// The location picker returns its result as a serialized LocationMeta under
			// "selected_location".
			LocationMeta locMeta = (LocationMeta)data.getSerializableExtra("selected_location");

			if(locMeta != null)
			{
				Log.d(TAG, "【好友聊天】马上发出位置消息指令："
						+ "-> "+locMeta.getLocationTitle()+" ,"+locMeta.getLocationContent()+" ,"
						+ "经度：" + locMeta.getLongitude() + "，"
						+ "纬度：" + locMeta.getLatitude() + ", "
						+ "图片："+locMeta.getPrewviewImgFileName()
				);

				if(this.chatType == 0)
					MessageHelper.sendLocationMessageAsync(parentActivity
							, this.toId, locMeta, null);
				else if(this.chatType == 1)
					TMessageHelper.sendLocationMessageAsync(parentActivity
							, this.toId, this.toName, locMeta, null);
				else if(this.chatType == 2)
					GMessageHelper.sendLocationMessageAsync(parentActivity
							, this.toId, locMeta, null);
			}
			else
			{
				WidgetUtils.showWithDialog(this, $$(R.string.general_prompt), $$(R.string.get_location_is_null));
			}
		}
	}

	/**
	 * 重写此方法以便在此activity中能获得到当前触摸点坐标值（以便供长按事件显示浮出菜单进行坐标定位）。
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		// Only the press-down point is kept, which is where a long press begins.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			floatMenuShowPoint.x = (int) event.getRawX();// get rawX
			floatMenuShowPoint.y = (int) event.getRawY();//get rawY
		}

		try
		{
			// Any exception thrown during dispatch is logged and the event is reported as not
			// handled, instead of crashing the activity.
			return super.dispatchTouchEvent(event);
		}
		catch (Exception e)
		{
			Log.w(TAG, e);
		}

		return false;
	}

	/**
	 * 根据给定的消息判断其是否可被撤回的逻辑实现。
	 * <p>
	 * 撤回前提1：目前仅支持对“自己”发出的消息进行撤回；<br>
	 * 撤回前提2：超过120秒的消息已不允许撤回；<br>
	 *
	 * @param message 待检查是否可被撤回的消息实体
	 * @return true表示允许撤回，否则无权撤回
	 */
	protected boolean messageCanBeRevoke(Message message)
	{
		// 只有自己发出的、非控制类且有指纹的消息才可以被撤回
		return (message != null && !message.isControl() && message.getFingerPrintOfProtocal() != null && message.isOutgoing()
				// 只有在120秒内的消息才允许撤回
				&& (messageIsNotTimeoutForRevoke(message)));

	}

	/**
	 * Base behaviour only redraws the list.
	 */
	protected void  selectMsg(){

		notifyListDataSetChanged();
	}
	/**
	 * Default is false, so the mute menu entry is hidden unless a subclass overrides this.
	 */
	protected boolean groupProhibition(Message message){
		return false;
	}

	/**
	 * Default is false; subclasses report whether a sender is currently muted.
	 */
	protected boolean isProhibit(String senderId){
		return false;
	}

	protected boolean isWorldChat()
	{
		// Decided by GroupEntity from the current toId alone.
		return GroupEntity.isWorldChat(this.toId);
	}

	/**
	 * 检查给定的消息对象是否未超过可执行撤回的时限（2分钟）。
	 *
	 * @param message 待检查是否超过了可执行撤回的合理时限的消息实体
	 * @return true表示未超过可撤回的时限，否则已超时
	 */
	public static boolean messageIsNotTimeoutForRevoke(Message message)
	{
		// Wall-clock time is compared with the message date in milliseconds.
		long currentTime = System.currentTimeMillis();
		// A date of 0 or less always fails. Example: a message sent 119,999 ms ago passes and one
		// sent 120,000 ms ago fails; a date later than the current time gives a negative
		// difference and passes.
		return (message.getDate() > 0 && (currentTime - message.getDate() < 120000L));
	}

	/**
	 * 当前列表数据变化后用于子类实现某种刷新数据显示的能力。
	 */
	protected abstract void notifyListDataSetChanged();
}
