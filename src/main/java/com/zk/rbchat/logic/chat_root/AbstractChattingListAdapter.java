/*
 * Renders a chat conversation in a ListView from the message list that a subclass supplies, and
 * turns clicks on rows into actions. getView inflates a layout chosen by message type and
 * direction, builds a ChattingListViewHolder once per new row, and rebinds it to the message at
 * each position. The holder keeps the click listeners, so each rebind only updates their stored
 * position. Content clicks branch on message type: they open media viewers, drive a voice player
 * shared by all rows, query red packet status, open web pages, or start a burn-after-reading
 * countdown. Those countdowns are kept in static maps keyed by the message's protocol fingerprint,
 * so they outlive any single adapter.
 */
package com.zk.rbchat.logic.chat_root;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.selsatec.android.ArrayListObservable;
import com.selsatec.android.IntentFactory;
import com.selsatec.android.widget.AListAdapter2;
import com.selsatec.android.widget.AsyncBitmapLoader;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.android.widget.alert.AlertDialog;
import com.selsatec.epc.common.util.CommonUtils;
import com.google.gson.Gson;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.im.dto.RevokedMeta;
import com.renvovan.rbchat.R;
import com.zk.bean.MessageEventClickFire;
import com.zk.bean.PayMessageBean;
import com.zk.bean.RosterElementEntityNew;
import com.zk.bean.SystemMessage;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.cache.ImageCacheLoader;
import com.zk.rbchat.fresh.activity.BillDetailedActivity;
import com.zk.rbchat.fresh.activity.RedDetailedActivity;
import com.zk.rbchat.fresh.activity.SystemWebViewActivity;
import com.zk.rbchat.fresh.activity.WebViewPayActivity;
import com.zk.rbchat.fresh.bean.QueryRedStatusBean;
import com.zk.rbchat.fresh.bean.SendRedBean;
import com.zk.rbchat.fresh.dialog.RobRedPacketDialog;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.logic.chat_group.GroupChattingActivity;
import com.zk.rbchat.logic.chat_root.face.EmojiUtil;
import com.zk.rbchat.logic.chat_root.impl.VoicePlayerWrapper;
import com.zk.rbchat.logic.chat_root.model.ContactMeta;
import com.zk.rbchat.logic.chat_root.model.CourseBean;
import com.zk.rbchat.logic.chat_root.model.FileMeta;
import com.zk.rbchat.logic.chat_root.model.LocationMeta;
import com.zk.rbchat.logic.chat_root.model.Message;
import com.zk.rbchat.logic.chat_root.model.MessageExt;
import com.zk.rbchat.logic.chat_root.model.ShareVideoBean;
import com.zk.rbchat.logic.chat_root.sendimg.SendImageHelper;
import com.zk.rbchat.logic.chat_root.sendshortvideo.ReceivedShortVideoHelper;
import com.zk.rbchat.logic.more.UserActivity;
import com.zk.rbchat.network.http.async.QueryFriendInfo;
import com.zk.rbchat.utils.EventBusUtil;
import com.zk.rbchat.utils.SendUtils;

import in.xiandan.countdowntimer.CountDownTimerSupport;
import in.xiandan.countdowntimer.OnCountDownTimerListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observer;

/**
 * Subclasses must supply the message list, message resending and the send step that runs after an
 * image or voice upload. The base AListAdapter2 is typed on Message, and its item list is the same
 * list that getChattingDatas holds.
 */
public abstract class AbstractChattingListAdapter
        extends AListAdapter2<Message>
{
    /**
     * Log tag for the warnings written when a file or video click or a resend cannot go on.
     */
    private static final String TAG = AbstractChattingListAdapter.class.getSimpleName();
    /**
     * Maps a message fingerprint to its running countdown timer. Because the map is static, an
     * entry blocks a second timer for the same message across every adapter instance until
     * onFinish removes it.
     */
    private static Map<String, CountDownTimerSupport> mTextBurningMaps = new HashMap();
    /**
     * Maps a message fingerprint to the TextView that shows its remaining seconds. The timer
     * callbacks look the view up here on each tick instead of capturing it, and the entry is
     * removed together with the timer entry.
     */
    private static Map<String, TextView> mViewBurningMaps = new HashMap();
    /**
     * Can be null. In that case the constructor installs no scroll listener. showLastItem
     * dereferences it directly, so it is only usable with a real list.
     */
    protected ListView theListView = null;

    /** 当前正在聊天的对端的ID，可能是单聊时的好友UID，也可能是群聊时的群ID */
    protected String friendUID = null;

    /**
     * Bitmap loader rooted at the sent-picture directory. getView passes it to
     * setChatMessageItemContentValue for every bound row.
     */
    protected AsyncBitmapLoader asyncLoader = null;

    /**
     * Optional callback for long presses on a row's avatar. It stays null until
     * setOnItemHeadLongClickListener is called, and the long-press handler checks for null.
     */
    private OnItemHeadLongClickListener headLongClickListener;

    /**
     * One player shared by every voice row. setupPlayStatusForVoiceView asks it which message is
     * playing, and forParentDestraoy releases it.
     */
    private VoicePlayerWrapper voicePlayerWrapper = null;
    /** 当前正在播放的语音消息 */
    private Message _currentVoicePlayingCME = null;
    /**
     * Taken from the constructor's isAdd argument and given to every ContentOnClickListener. It is
     * passed on when building image download URLs and when playing voice.
     */
    private boolean needDump;

    /**
     * Replaces any earlier listener; passing null turns the avatar long-press callback off.
     */
    public void setOnItemHeadLongClickListener(OnItemHeadLongClickListener headLongClickListener)
    {
        this.headLongClickListener = headLongClickListener;
    }

    /**
     * Receives the adapter position of the row whose avatar was long-pressed.
     */
    public interface OnItemHeadLongClickListener {
        void onClick(int position);
    }
    /**
     * Starts true, so selectionLastLine scrolls to the end before any scroll event arrives. The
     * scroll listener keeps it up to date afterwards.
     */
    private boolean lastItemVisible = true;

    /**
     * Sets up the peer id, the image loader and the shared voice player. If a ListView is given,
     * it also installs a scroll listener that tracks whether the last row is on screen.
     */
    public AbstractChattingListAdapter(Activity context
            , ListView listView, String friendUID, boolean isAdd)
    {
        // The base class gets -1 as its layout argument; getView in this class inflates its own
        // rows through AbstractChattingListAdapterExt, based on message type.
        super(context, -1);

        // 记录好当前列表控件实例
        this.theListView = listView;

        // 设置界面要对端的UID（注意：可能是单聊时的好友UID，也可能是群聊时的群ID）
        this.friendUID = friendUID;
        this.needDump = isAdd;
        // The loader's directory is the same one that ContentOnClickListener checks for existing
        // image files.
        asyncLoader = new AsyncBitmapLoader(SendImageHelper.getSendPicSavedDirHasSlash());

        // 顺便初始化好共享的"语音消息"播放器
        voicePlayerWrapper = new VoicePlayerWrapper(context,this) {
            @Override
            protected Message getCurrentVoicePlayingCME() {
                return _currentVoicePlayingCME;
            }

            @Override
            protected void setCurrentVoicePlayingCME(Message value) {
                _currentVoicePlayingCME = value;
            }

        };

        // 只有实际的列表对像才有绑定列表滚到到底时要做的事情
        if(this.theListView != null){
            // 绑定列表滚到到底时要做的事情
            theListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                    // The last row is visible when the first visible index plus the visible count
                    // reaches the total. For example, first 12 plus 8 visible equals 20 total, so
                    // the list is at the bottom. An empty list gives 0 + 0 == 0, which also counts
                    // as the bottom and fires onScrollToBottom.
                    if(firstVisibleItem + visibleItemCount == totalItemCount)
                    {
                        // The flag is set before the hook runs, so onScrollToBottom and
                        // selectionLastLine already see true.
                        setLastItemVisible(true);

                        // 滚到到底时要做的事情
                        onScrollToBottom();

                    }else {
                        // Any scroll that leaves the last row off screen clears the flag, so later
                        // selectionLastLine calls stop jumping to the end.
                        setLastItemVisible(false);
                    }
                }
            });
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getItemViewType(int position)
    {
        // 当前遍历到的消息对像
        Message cme = getChattingDatas().get(position);

        // The type comes from message type plus direction. ListView requires it to stay below
        // getViewTypeCount; that is what lets getView cast a recycled row's tag to the right
        // holder layout.
        return ChattingListItemTypeManager.getInstance().getItemViewType(cme.getMsgType(), cme.isOutgoing());
    }

    @Override
    public int getViewTypeCount()
    {
        // Must agree with every value getItemViewType can return, because ListView keeps one
        // recycle pool per type.
        return ChattingListItemTypeManager.getInstance().getViewTypeCount();
    }

    @Override
    protected ArrayList<Message> createListData()
    {
        // Hands the base adapter the observable's own backing list, so changes made through
        // getChattingDatas show up on the next notifyDataSetChanged.
        return getChattingDatas().getDataList();
    }

    /**
     * Written by the scroll listener; read by selectionLastLine.
     */
    public void setLastItemVisible(boolean lastItemVisible)
    {
        this.lastItemVisible = lastItemVisible;
    }

    /**
     * True while the list is scrolled to its end.
     */
    public boolean isLastItemVisible()
    {
        return lastItemVisible;
    }

    /**
     * 聊天界面消息列表滚动到底时的回调，子类可按需重写。
     */
    protected void onScrollToBottom(){}

    /**
     * 获得正在聊天的聊天内容数据（提供继承实现类）
     *
     * @return 聊天消息数据集合
     */
    protected abstract ArrayListObservable<Message> getChattingDatas();

    /**
     * Builds or reuses a row, then binds the message at the given position. Time and
     * revoked-notice rows return early. Other rows get, in order: time, sender name, send status,
     * voice state, upload or file progress, content, avatar, and optional effects. Rebinding every
     * field matters because a recycled view still shows the previous message's state.
     */
    public View getView(final int position, View view, ViewGroup parent)
    {
        // 获得当前要显示的数据对像
        Message cme = getChattingDatas().get(position);
        int type = cme.getMsgType();

        // 消息是否是本人发出的
        boolean isOwn = cme.isOutgoing();
        ChattingListViewHolder cvh;

        // renew a ui view instance.
        if (view == null) {
            // The layout depends on both type and direction. If no layout is found, the method
            // returns null instead of a View.
            view = AbstractChattingListAdapterExt.inflateChattingListItemView(layoutInflater, type, isOwn);

            if (view == null) {
                // With no layout for this type, nothing is bound and no holder is created.
                return null;
            }

            // 时间提示行
            if (type == 90) {
                // Row type 90 only needs its time label and content view. Its content is the
                // message's raw text, shown as is.
                cvh = new ChattingListViewHolder();
                cvh.mvSendTime_v2020 = (TextView) view.findViewById(R.id.mv_sendtime2020);
                cvh.mvContent = view.findViewById(R.id.mv_chatcontent);
            }
            // 消息撤回提示行
            else if (type == 91) {
                // Row type 91 has the same two views as 90, but its content is built from the
                // message text parsed as RevokedMeta.
                cvh = new ChattingListViewHolder();
                cvh.mvSendTime_v2020 = (TextView) view.findViewById(R.id.mv_sendtime2020);
                cvh.mvContent = view.findViewById(R.id.mv_chatcontent);
            } else {
                // 创建一个ui元件显示控制对象，方便下次循环直接复用它们
                cvh = new ChattingListViewHolder();

                // Stores the message type the holder was created for.
                cvh.isComMsg = type;

//添加图标
                cvh.ivVip = (ImageView) view.findViewById(R.id.ivVip);
                cvh.ivLiang = (ImageView) view.findViewById(R.id.ivLiang);
                cvh.tvIdentity = (TextView) view.findViewById(R.id.tvIdentity);
                //系统消息
                cvh.tvSysTitle = (TextView) view.findViewById(R.id.tvSysTitle);
                cvh.tvSysContent = (TextView) view.findViewById(R.id.tvSysContent);
                cvh.tvNot11 = (TextView) view.findViewById(R.id.tvNot11);
                cvh.tvNot12 = (TextView) view.findViewById(R.id.tvNot12);
                cvh.tvNot21 = (TextView) view.findViewById(R.id.tvNot21);
                cvh.tvNot22 = (TextView) view.findViewById(R.id.tvNot22);
                cvh.tvNot31 = (TextView) view.findViewById(R.id.tvNot31);
                cvh.tvNot32 = (TextView) view.findViewById(R.id.tvNot32);
                cvh.tvNot41 = (TextView) view.findViewById(R.id.tvNot41);
                cvh.tvNot42 = (TextView) view.findViewById(R.id.tvNot42);
                cvh.tvNot51 = (TextView) view.findViewById(R.id.tvNot51);
                cvh.tvNot52 = (TextView) view.findViewById(R.id.tvNot52);
                cvh.llNot5 = (LinearLayout) view.findViewById(R.id.llNot5);
                cvh.llNot4 = (LinearLayout) view.findViewById(R.id.llNot4);

                // Many lookups below return null when the inflated layout for this type lacks that
                // id. Later code checks for null only where a view may be missing.
                cvh.llParent = (LinearLayout) view.findViewById(R.id.llParent);

                cvh.mvSendTime_v2020 = (TextView) view.findViewById(R.id.mv_sendtime2020);

                cvh.mvContentMainLayout = (ViewGroup) view.findViewById(R.id.mv_chatcontent_main_layout);
                cvh.mvContent = view.findViewById(R.id.mv_chatcontent);
                cvh.mvChatSendFaild = (ImageView) view.findViewById(R.id.mv_chat_send_faild);
                cvh.mvUserHead = (ImageView) view.findViewById(R.id.mv_userhead);
                cvh.mvUserName = (TextView) view.findViewById(R.id.mv_username);

                cvh.evSendstatusSencondaryLayout = (View) view.findViewById(R.id.ev_sendstatus_sencondary_ll);
                cvh.evSendstatusSencondaryHintView = (TextView) view.findViewById(R.id.ev_sendstatus_sencondary_viewHint);
                cvh.evRvRecord = (RecyclerView) view.findViewById(R.id.rl_record);
                cvh.evTvTitle = (TextView) view.findViewById(R.id.tv_title);
                cvh.evContent_playStatus = (ImageView) view.findViewById(R.id.ev_chatcontent_playStatus_for_voice);
                cvh.evGiftRotateEfectView = (ImageView) view.findViewById(R.id.ev_chatcontent_gift_rotate_efectView);
                cvh.evDialogueForGiftView = (TextView) view.findViewById(R.id.ev_chatcontent_dialogue_4getgift);
                cvh.evPriceForSendView = (TextView) view.findViewById(R.id.ev_chatcontent_price_4sendgift);

                cvh.ev_chatcontent_fileicon_forFile = (ImageView)view.findViewById(R.id.ev_chatcontent_fileicon_forFile);
                cvh.ev_chatcontent_filesize_forFile = (TextView) view.findViewById(R.id.ev_chatcontent_filesize_forFile);

                cvh.ev_chatcontent_previewimg_forShorVideo = (ImageView)view.findViewById(R.id.ev_chatcontent_previewimg_forShortVideo);
                cvh.tvFireTime = (TextView) view.findViewById(R.id.tv_fire_time);
                //保存点击索引
                if (cvh.tvFireTime != null) {
                    // Tags the countdown label with the position the row was created for. A
                    // burn-message click later replaces this tag with the message fingerprint.
                    cvh.tvFireTime.setTag(position);
                }

                cvh.ev_chatcontent_headicon_forContact = (ImageView)view.findViewById(R.id.ev_chatcontent_headicon_forContact);
                cvh.ev_chatcontent_desc_forContact = (TextView) view.findViewById(R.id.ev_chatcontent_desc_forContact);

                cvh.ev_chatcontent_previewimg_forLocation = (ImageView)view.findViewById(R.id.ev_chatcontent_previewimg_forLocation);
                cvh.ev_chatcontent_desc_forLocation = (TextView) view.findViewById(R.id.ev_chatcontent_desc_forLocation);

                cvh.evProgressBar = (ProgressBar) view.findViewById(R.id.ev_chatcontent_Progress);

                cvh.tvRedPacketName = (TextView) view.findViewById(R.id.tvRedPacketName);
                cvh.tvRedPacketTip = (TextView) view.findViewById(R.id.tvRedPacketTip);
                cvh.tvRedPacketType = (TextView) view.findViewById(R.id.tvRedPacketType);

                cvh.llBg = view.findViewById(R.id.mv_chatcontent_main_layout);

                cvh.evTvReply = (TextView) view.findViewById(R.id.evTvReply);
                cvh.evIvReplyImg = (ImageView) view.findViewById(R.id.evIvReplyImg);
                cvh.mvSelectMsg = (CheckBox) view.findViewById(R.id.mvSelectMsg);


                cvh.mCourseTitle = (TextView) view.findViewById(R.id.mv_chatcontent_course_title);
                cvh.mCourseContent = (TextView) view.findViewById(R.id.mv_chatcontent_course_content);
                cvh.mCourseImage = (ImageView) view.findViewById(R.id.mv_chatcontent_course_image);
                cvh.mCourseImg = (ImageView) view.findViewById(R.id.mv_chatcontent_course_img);

                cvh.tvType = (TextView) view.findViewById(R.id.tvType);

                // 聊天内容的单击监听器（主视图）
                if (cvh.mvContentMainLayout != null) {
                    ContentOnClickListener contentOnClickListener = new ContentOnClickListener(needDump, cvh);
                    cvh.mvContentMainLayout.setOnClickListener(contentOnClickListener);
                    // The listener is created once per row and kept in the holder, so rebinding
                    // only has to call setPosition.
                    cvh.contentOnClickListener = contentOnClickListener;
                }

                // 聊天内容对方头像时，的单击监听器
                if (cvh.mvUserHead != null) {
                    HeadIconOnClickListener headIconOnClickListener = new HeadIconOnClickListener();
                    cvh.mvUserHead.setOnClickListener(headIconOnClickListener);
                    // The avatar listener is also kept in the holder, and getView updates its
                    // position on every bind.
                    cvh.headIconOnClickListener = headIconOnClickListener;

                    if (cvh.mvChatSendFaild != null) {
                        // The failed-send icon gets a resend listener only when the row also has
                        // an avatar view.
                        SendFailedImageOnClickListener sendFailedImageOnClickListener = new SendFailedImageOnClickListener();
                        cvh.mvChatSendFaild.setOnClickListener(sendFailedImageOnClickListener);
                        cvh.sendFialedOnClickListener = sendFailedImageOnClickListener;
                    }
                }
            }

            // The holder travels with the view, so a recycled view of the same type skips all
            // findViewById calls.
            view.setTag(cvh);
        } else {
            // A recycled row keeps its holder and listeners; only the bound data and positions
            // change below.
            cvh = (ChattingListViewHolder) view.getTag();
        }

        // ---------------------------------------(1)时间的显示

        if (type == 90) {
            // A time row only shows its time label when the message asks for a top time, then
            // returns without listeners or avatar.
            cvh.mvSendTime_v2020.setText(cme.getDateHuman());
            cvh.mvSendTime_v2020.setVisibility(cme.isShowTopTime() ? View.VISIBLE : View.GONE);
            ((TextView) cvh.mvContent).setText(cme.getText());
            return view;
        } else if (type == 91) {
            cvh.mvSendTime_v2020.setText(cme.getDateHuman());
            // Revoked rows show the same optional time label; their text is rebuilt from the
            // parsed RevokedMeta on every bind.
            cvh.mvSendTime_v2020.setVisibility(cme.isShowTopTime() ? View.VISIBLE : View.GONE);
            ((TextView) cvh.mvContent).setText(MessageExt.getMessageContentPreviewForRevoked(context, RevokedMeta.fromJSON(cme.getText())));
            return view;
        }

        // The long-press listener is replaced on each bind because it captures this call's
        // position.
        if (cvh.mvUserHead != null) {
            //长按头像回调
            cvh.mvUserHead.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (headLongClickListener != null) {
                        // Reports the position, not the message; the receiver must look the
                        // message up in the adapter itself.
                        headLongClickListener.onClick(position);
                    }
                    return true;
                }
            });
        }


        // 设置点击监听器中的position索引值
        ((ContentOnClickListener) cvh.contentOnClickListener).setPosition(position);
        ((HeadIconOnClickListener) cvh.headIconOnClickListener).setPosition(position);
        // Only rows that have a failed-send icon carry a resend listener whose position needs
        // updating.
        if (cvh.mvChatSendFaild != null) {
            ((SendFailedImageOnClickListener) cvh.sendFialedOnClickListener).setPosition(position);
        }

        // 显示发送时间
        cvh.mvSendTime_v2020.setText(cme.getDateHuman());
        // Visibility is set on every bind, so a recycled row does not keep the previous message's
        // time label.
        cvh.mvSendTime_v2020.setVisibility(cme.isShowTopTime() ? View.VISIBLE : View.GONE);

        if (cme.isOutgoing()) {
            // Outgoing rows never show a sender name.
            cvh.mvUserName.setVisibility(View.GONE);
        } else {
            // Incoming rows show the name only if the subclass enables nicknames and the display
            // name is not empty. With the default isShowNickName returning false, names stay
            // hidden.
            if(isShowNickName() && !CommonUtils.isStringEmpty(cme.getSenderDisplayName(), true))
            {
                cvh.mvUserName.setVisibility(View.VISIBLE);
                cvh.mvUserName.setText(cme.getSenderDisplayName());
            }
            else
            {
                cvh.mvUserName.setVisibility(View.GONE);
            }

        }

        // for failed-reSend tip image view.
        setupSendStatusForGetView(cme, cvh.mvChatSendFaild);
        // --voice play--
        setupPlayStatusForVoiceView(cme, cvh.evContent_playStatus);

        // --因语音消息经常会很大，大到可能要用几秒原来才能下载收到，所以就显示下载进度提示UI部件--
        setupDownloadStatusForVoiceView(cme, cvh.evProgressBar);

        // for text content view.
        AbstractChattingListAdapterExt.setChatMessageItemContentValue(context, this, cvh
                , cme.getText(), cme.getMsgType()
                , asyncLoader, cme.isOutgoing(), cme, position);

        // 发出的图片或语音消息：显示上传过程
        if (isOwn && (cme.getMsgType() == 1 || cme.getMsgType() == 2)) {
            // For outgoing type 1 or 2 rows, upload progress is shown. The observer passed here
            // runs the actual send once the upload reports its result paths.
            AbstractChattingListAdapterExt.processImageOrVoiceMessageOfSentForGetView(context, cme
                    , cvh.evSendstatusSencondaryLayout, cvh.evSendstatusSencondaryHintView
                    , createObserverForImageOrVoiceUploadProcessOK(cme.getMsgType())
                    , cme.getMsgType());
        }

        // Outgoing type 5 rows get their transfer state drawn from the holder by the helper.
        if (isOwn && cme.getMsgType() == 5) {
            // 大文件处理
            AbstractChattingListAdapterExt.processBigFileMessageOfSentForGetView(cme, cvh);
        }

        // Outgoing type 6 rows are handled the same way by a separate helper.
        if (isOwn && cme.getMsgType() == 6) {
            // 小视频文件处理
            AbstractChattingListAdapterExt.processShortVideoMessageOfSentForGetView(cme, cvh);
        }

        // 显示用户头像
        setupHeadIconForGetView(cme, cvh.mvUserHead);

        // 收到的礼物消息：启动旋转特效动画
        if (!isOwn && cme.getMsgType() == 3) {
            ((AnimationDrawable) cvh.evGiftRotateEfectView.getBackground()).start();
        }

        // 需要高亮一次的消息
        if (cme.isHighlightOnce()) {
            // Applies the one-time highlight that the message asks for to the whole row view.
            WidgetUtils.highlightOnceMessageItem(cme, view);
        }

        // Returns the rebound row for ListView to display.
        return view;
    }
    /**
     * 如果是语音消息，则显示“播放中”的图标。
     *
     * @param cme
     * @param chat_content_playStatus_for_voice
     */
    protected void setupPlayStatusForVoiceView(final Message cme, ImageView chat_content_playStatus_for_voice)
    {
        // 消息是否是本人发出的
        boolean isOwn = cme.isOutgoing();

        // Only type 2 messages change the icon. For other types the view is left as it is.
        int type = cme.getMsgType();
        // 符合条件需要使用“语音正在播放中”的Drawable
        if(type == 2)
        {
            // 由当前数据源全局变量来判断当前这个PlayImageView在列表中显示出来时
            // 是否是需要播放状态的，是就会在此处被设置上代表有语音播放中的小动画
            boolean isCurrentEntityVoicePlaying = voicePlayerWrapper.isEntityVoicePlaying(cme);
            // 如果当前正在被播放中
            if (isCurrentEntityVoicePlaying) {
                // A playing message gets an animated drawable that faces the bubble's side: the
                // right-hand variant for own messages, the left-hand one for others.
                int resourceId = 0;

                if (isOwn) {
                    resourceId = R.drawable.chatting_voice_playing_anim_r;
                } else {
                    resourceId = R.drawable.chatting_voice_playing_anim_l;
                }

                // The resource id is always set in one of the two branches above, so the animation
                // starts whenever this message is the one playing.
                if (resourceId != 0) {
                    // 设置为当前播放中的状态UI
                    chat_content_playStatus_for_voice.setImageResource(resourceId);
                    // 开始状态动画
                    ((AnimationDrawable) chat_content_playStatus_for_voice.getDrawable()).start();
                }
            } else {
                // A message that is not playing is reset to the static icon. Without this reset, a
                // recycled row would keep a running animation from another message.
                int resourceId;
                if (isOwn) {
                    resourceId = R.drawable.chatting_voice_normal_r;
                } else {
                    resourceId = R.drawable.chatting_voice_normal_l;
                }

                // Like the branch above, this check passes for both static icons.
                if (resourceId != 0) {
                    chat_content_playStatus_for_voice.setImageResource(resourceId);
                }
            }
        }
    }
    /**
     * 设置语音消息中的（因语音消息经常会很大，大到可能要用几秒原来才能下载收到）
     * 下载状态显示UI部件的显示状态。
     *
     * @param cme
     * @param evProgressBar
     */
    protected void setupDownloadStatusForVoiceView(Message cme, ProgressBar evProgressBar)
    {
        // 消息是否是本人发出的
        boolean isOwn = cme.isOutgoing();
        // Only incoming voice messages show download progress; own messages leave the bar
        // untouched.
        int type = cme.getMsgType();

        // 符合条件需要显示“录音下载进度”
        if(!isOwn && type == 2)
        {
            // 下载状态
            int status = cme.getDownloadStatus().getStatus();
            // Status 1 shows the bar with the current progress, and 0, 2 and 3 hide it. Any other
            // value leaves the visibility the recycled row had before.
            switch (status)
            {
                case 0:
                case 2:
                case 3:
                    evProgressBar.setVisibility(View.GONE);
                    break;
                case 1:
                    // 显示录音下载进度控件，并加载进度
                    evProgressBar.setVisibility(View.VISIBLE);
                    // The progress value is read again from the message on each bind, so the bar
                    // follows each getView call made during the download.
                    evProgressBar.setProgress(cme.getDownloadStatus().getProgress());
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * 创建图片或语音上传完成后的观察者，上传完成后继续发送消息。
     */
    protected Observer createObserverForImageOrVoiceUploadProcessOK(int msgType)
    {
        // The observer expects its argument to be an Object array: index 0 is the middle path and
        // index 1 is the file name. Both are passed with forUpload true to the subclass's send
        // step.
        return (o1, arg) -> {
            Object[] args = (Object[]) arg;
            // 执行实际的发送请求
            sendImageOrVoiceMessageAsyncImpl(msgType
                    , true
                    , (String) args[0]
                    , (String) args[1]);
        };
    }
    /**
     * 当消息为自已发出的时，UI上要显示的气泡发送状态标识：正在发送中、发送成功还是发送失败.
     * 目前显示成功之外的其它状态图标时有：失败时的感叹号、发送中时则是一个动画状态
     *
     * @param cme
     * @param mvChatSendFaild
     */
    protected void setupSendStatusForGetView(Message cme, ImageView mvChatSendFaild)
    {
        // 消息是否是本人发出的
        boolean isOwn = cme.isOutgoing();

        // Incoming messages leave the icon as the layout set it; only outgoing rows show send
        // status.
        if(isOwn)
        {
            // 根据当时消息对象在本地的状态值来显示发送进度等提示图标
            int status = cme.getSendStatus();
            // 发送失败
            if(status == 2)
            {
                // Status 2 shows the error icon, which is also the target of the resend dialog
                // listener.
                mvChatSendFaild.setImageResource(R.drawable.chatting_list_view_item_msg_send_error);
                mvChatSendFaild.setVisibility(View.VISIBLE);
            }
            // 发送成功
            else if(status == 1)
            {
                // Status 1 clears the drawable and hides the view, so the animation check below
                // finds nothing to start.
                mvChatSendFaild.setImageDrawable(null);
                mvChatSendFaild.setVisibility(View.GONE);
            }
            else
            {
                // Any status other than 1 or 2 counts as still sending and shows the loading
                // drawable.
                mvChatSendFaild.setImageResource(R.drawable.common_loading_small1);
                mvChatSendFaild.setVisibility(View.VISIBLE);
            }

            // 如果状态提示图是动画，则启动它
            if(mvChatSendFaild.getDrawable() != null && mvChatSendFaild.getDrawable() instanceof AnimationDrawable)
                ((AnimationDrawable) mvChatSendFaild.getDrawable()).start();
        }
    }

    /*
     * 显示消息发送者的头像
     */
    protected void setupHeadIconForGetView(Message cme, ImageView imageViewForHeadIcon)
    {
        // Layouts without an avatar view skip avatar loading entirely.
        if(imageViewForHeadIcon == null)
            return;

        // 释出该View之前可能还绑定着的图片加载
        Glide.with(context).clear(imageViewForHeadIcon);

        // The default avatar is set right away, so a recycled row does not show the previous
        // sender while the new image loads.
        imageViewForHeadIcon.setImageResource(R.drawable.default_avatar_for_chattingui_40_3x);

        // The sender id is also the key for avatar caching in the loader.
        final String sendFromID = cme.getSenderId();
        final boolean isOwn = cme.isOutgoing();
        // 头像文件名是否取自提醒表（发送者不是好友时）
        boolean isOwnByAlarmTable = false;

        String header = null;
        RosterElementEntity info = null;
        // 根据消息是否是我发出的来决定从哪里取用户头像文件名
        if(isOwn) {
            // Own messages take the avatar file name from the local user; if that info is null,
            // the name stays null.
            info = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
            if(info != null){
                header = info.getUserAvatarFileName();
            }
        } else {
            // An incoming sender is first looked up among friends, by uid.
            info = MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().getFriendInfoByUid2(sendFromID);
            if(info != null){
                header = info.getUserAvatarFileName();
            } else {
                // For non-friends, the file name comes from the alarms provider under key 8 and
                // the sender id, and the flag tells the loader where the name came from.
                header = MyApplication.getInstance2().getIMClientManager().getAlarmsProvider().getExtra1String(8, sendFromID);
                isOwnByAlarmTable = true;
            }
        }

        // The loader is called even when header is null, with the same default avatar as its
        // fallback.
        ImageCacheLoader.loadAvatarImgWithGlide(getContext(), sendFromID, header, imageViewForHeadIcon, 6, R.drawable.default_avatar_for_chattingui_40_3x, isOwnByAlarmTable, false);

    }

    /**
     * 强制重发指定的消息。
     *
     * 用户已经确认了聊天UI上失败消息的"确认是否要重发"提示框，
     * 点击“是”后回调此方法。
     *
     * @param cme 被重发的指定消息
     */
    protected abstract void reSendImpl(Message cme);

    /**
     * 图片或语音消息发送异步线程实现
     *
     * @param messageSource 消息类型（1：图片，2：语音）
     * @param forUpload 是否在上传完成之后执行
     * @param middlePath 上传完成后回传的第一个参数
     * @param fileName 上传完成后回传的第二个参数
     */
    protected abstract void sendImageOrVoiceMessageAsyncImpl(int messageSource, final boolean forUpload, final String middlePath, final String fileName);

    /**
     * One listener per row, kept in the holder. It reads the message at its current position on
     * each click and acts on the message type. It keeps the holder so a burn-after-reading text
     * can be revealed in place.
     */
    private class ContentOnClickListener implements View.OnClickListener
    {
        /**
         * Set by getView on every bind; it is stale until the first bind sets it.
         */
        private int position = 0;
        /**
         * Copy of the adapter's needDump, taken when the row is created.
         */
        private boolean downloadForNeedDump = false;
        /**
         * Gives access to the content and countdown views of the row this listener belongs to.
         */
        private ChattingListViewHolder cvh;

        public ContentOnClickListener(boolean downloadForNeedDump, ChattingListViewHolder cvh) {
            super();
            this.downloadForNeedDump = downloadForNeedDump;
            this.cvh = cvh;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The message is read at click time, not at bind time, so the click acts on whatever
            // the row shows now.
            Message cme = getItem(position);
            // 消息是否是本人发出的
            boolean isOwn = cme.isOutgoing();

            // 是否是文本消息
            if (cme.getMsgType() == 0) {
                // 对方发来的阅后即焚消息
                if (!isOwn && cme.getWhisper() != 0) {
                    // An incoming text with a non-zero whisper value is shown with emoticons
                    // replaced. Its countdown label is made visible and re-tagged with the message
                    // fingerprint.
                    SpannableString spannableString = EmojiUtil.replaceEmoticons(context,
                            cme.getText(),50, 50,0);
                    ((TextView) cvh.mvContent).setText(spannableString);
                    cvh.tvFireTime.setVisibility(View.VISIBLE);

                    //fbId
                    cvh.tvFireTime.setTag(cme.getFingerPrintOfProtocal());
                    // The whisper value is in seconds, so 10 becomes a 10000 ms countdown.
                    // startCountDownTimer does nothing more if a timer for this fingerprint
                    // already runs.
                    startCountDownTimer(context, cme.getWhisper() * 1000, cvh.tvFireTime, cme,position);
                    //发送阅后即焚阅读回执
                   SendUtils.sendWhisper((Activity) context, cme.getSenderId(), cme.getFingerPrintOfProtocal());
                }
            } else if (cme.getMsgType() == 1)// 是图片消息
            {
                // Own and incoming images follow the same steps. Only incoming ones with a whisper
                // value also send a read receipt afterwards.
                if (isOwn) {
                    // 获得对应的聊天对象中存储的图片文件名
                    String imageFullName = cme.getText();
                    if (imageFullName != null) {
                        // The file name in the message text is resolved against the sent-picture
                        // directory, the same one used by the row's bitmap loader.
                        File imgFile = new File(SendImageHelper.getSendPicSavedDirHasSlash() + imageFullName);
                        if (imgFile.exists())//如果指定的文件已经存在了，就直接显示之
                        {
                            // The viewer gets the position as a string, and "0" or "1" for whether
                            // the message has a whisper value, plus the sender and fingerprint.
                            Intent imgViewIntent = IntentFactory.createImageViewActivityIntent_fromFile(context, imgFile.getAbsolutePath(), position + "", cme.getWhisper() == 0 ? "0" : "1", cme.getSenderId(), cme.getFingerPrintOfProtocal());
                            context.startActivity(imgViewIntent);
                        } else//否则需要先从网络上下载之再显示
                        {
                            // A missing file is opened by URL instead, with the picture directory
                            // as the download target and needDump passed to the URL builder.
                            Intent imgViewIntent = IntentFactory.createImageViewActivityIntent_fromUrl(context, SendImageHelper.getImageDownloadURL(context, imageFullName, downloadForNeedDump), SendImageHelper.getSendPicSavedDir(), position + "", cme.getWhisper() == 0 ? "0" : "1", cme.getSenderId(), cme.getFingerPrintOfProtocal());
                            context.startActivity(imgViewIntent);
                        }
                    }
                } else {
                    String imageFullName = cme.getText();
                    if (imageFullName != null) {
                        File imgFile = new File(SendImageHelper.getSendPicSavedDirHasSlash() + imageFullName);
                        if (imgFile.exists())//如果指定的文件已经存在了，就直接显示之
                        {
                            Intent imgViewIntent = IntentFactory.createImageViewActivityIntent_fromFile(context, imgFile.getAbsolutePath(), position + "", cme.getWhisper() == 0 ? "0" : "1", cme.getSenderId(), cme.getFingerPrintOfProtocal());
                            context.startActivity(imgViewIntent);

                        } else//否则需要先从网络上下载之再显示
                        {
                            Intent imgViewIntent = IntentFactory.createImageViewActivityIntent_fromUrl(context, SendImageHelper.getImageDownloadURL(context, imageFullName, downloadForNeedDump), SendImageHelper.getSendPicSavedDir(), position + "", cme.getWhisper() == 0 ? "0" : "1", cme.getSenderId(), cme.getFingerPrintOfProtocal());
                            context.startActivity(imgViewIntent);
                        }
                    }
                    // Only incoming images with a whisper value send the read receipt, and only
                    // after the viewer has been launched.
                    if (cme.getWhisper() != 0) {
                        //发送阅后即焚阅读回执
                        SendUtils.sendWhisper((Activity) context, cme.getSenderId(), cme.getFingerPrintOfProtocal());
                    }
                }
            } else if (cme.getMsgType() == 2)// 是语音消息
            {
                // 当前语音已经处于正在播放中？
                if (voicePlayerWrapper.isEntityVoicePlaying(cme)) {
                    // 停止播放语音
                    voicePlayerWrapper.stopVoice();

                }
                // 当前语音还没有播放过
                else {
                    // 设置当前语音消息的播放状态为“播放中”
                    voicePlayerWrapper.setPlayingStatus(cme, true);

                    // 如果因出错无法播放则清理掉当前播码状态
                    boolean canbePlay = voicePlayerWrapper.playVoice(cme,downloadForNeedDump);
                    // Position, whisper value, sender and fingerprint are stored on the player
                    // after playVoice returns. They describe the message just started.
                    voicePlayerWrapper.pos = position;
                    voicePlayerWrapper.isReadDel = cme.getWhisper();
                    voicePlayerWrapper.uid = cme.getSenderId();
                    voicePlayerWrapper.fbId = cme.getFingerPrintOfProtocal();
                    // If playback could not start, the playing state set just above is cleared so
                    // the row does not keep the playing icon.
                    if (!canbePlay) {
                        voicePlayerWrapper.clearPlayingStatus(true);
                    }
                    //发送阅后即焚阅读回执
                    if (!isOwn && cme.getWhisper() != 0) {
                        // The receipt is sent even when playback failed, as long as the message is
                        // incoming and has a whisper value.
                        SendUtils.sendWhisper((Activity) context, cme.getSenderId(), cme.getFingerPrintOfProtocal());
                    }

                    //连续播放
                    ArrayListObservable chatMessageEntityArrayListObservable = getChattingDatas();
                    // For continuous playback, the player gets every message after the clicked
                    // one. For example, a click at position 3 in a 10-item list queues positions 4
                    // through 9, six messages, with forId reset to 0.
                    voicePlayerWrapper.forId = 0;
                    List<Message> mList = new ArrayList<>();
                    // The queue is a snapshot copy, so later changes to the list do not change it.
                    for (int i = position + 1; i < chatMessageEntityArrayListObservable.getDataList().size(); i++) {
                        mList.add((Message) chatMessageEntityArrayListObservable.getDataList().get(i));
                    }

                    // Any earlier queue on the player is replaced by this one.
                    voicePlayerWrapper.setmList(mList);


                }
            }
            // 点击文件消息
            else if (cme.getMsgType() == 5) {
                // 进入查看文件的详情界面
                FileMeta fileMeta = (FileMeta) cme.getTextObject();

                // Opens the big-file viewer with the file's name, folder, MD5 and length. isLocal
                // is true for incoming files.
                if (fileMeta != null) {
                    try {
                        String fileName = fileMeta.getFileName();
                        String md5 = fileMeta.getFileMd5();
                        long fileSize = fileMeta.getFileLength();
                        String filePath = fileMeta.getFilePath();
                        boolean isLocal = !isOwn;
                        // If the path has no parent, getParentFile returns null; the resulting
                        // exception is caught below and only logged.
                        String dir = new File(filePath).getParentFile().getAbsolutePath();

                        Intent intent = com.zk.rbchat.utils.IntentFactory.createBigFileViewerIntent(context, fileName, dir, md5, fileSize, isLocal);
                        context.startActivity(intent);
                    }
                    // 捕捉可能的运行时错误
                    catch (Exception e) {
                        // The exception is logged as a warning, and the click then does nothing.
                        Log.w(TAG, e);
                    }
                }
            }
            // 点击小视频文件消息
            else if (cme.getMsgType() == 6) {
                // 获取消息附带的对象
                FileMeta fileMeta = (FileMeta) cme.getTextObject();

                // A short video plays from disk only when the file exists and its length equals
                // the length in the message.
                if (fileMeta != null) {
                    try {
                        String fileName = fileMeta.getFileName();
                        String md5 = fileMeta.getFileMd5();
                        long fileSize = fileMeta.getFileLength();
                        String filePath = fileMeta.getFilePath();

                        File localFile = new File(filePath);
                        String dir = localFile.getParentFile().getAbsolutePath();
                        // 该视频文件在消息指定的保存路径下已经存在且大小一致
                        if (localFile.exists() && localFile.length() == fileSize) {
                            Log.d(TAG, "点击的视频文件：" + fileName + "已经存在，直接播放之！");
                            Intent intent = IntentFactory.createShortVideoPlayerActivityIntent_fromFile(context, filePath,
                                    position + "", cme.getWhisper() == 0 ? "0" : "1", cme.getSenderId(),
                                    cme.getFingerPrintOfProtocal());
                            context.startActivity(intent);
                        }
                        // 该视频文件在消息指定的保存路径下不存在或不完整
                        else {
                            Log.d(TAG, "点击的视频文件：" + fileName + "不存在或不完整，播放前可能需要下载哦。。。");

                            // Otherwise the player gets a download URL built from the file name
                            // and MD5, with the file's folder as the save target.
                            String downloadURL = ReceivedShortVideoHelper.getShortVideoDownloadURL(context, fileName, md5);
                            Intent videoViewIntent = IntentFactory.createShortVideoPlayerActivityIntent_fromUrl(context,
                                    downloadURL, dir, position + "", cme.getWhisper() == 0 ? "0" : "1", cme.getSenderId(),
                                    cme.getFingerPrintOfProtocal());
                            context.startActivity(videoViewIntent);
                        }
                        // The read receipt follows both the file and URL cases, for incoming
                        // messages with a whisper value.
                        if (!isOwn && cme.getWhisper() != 0) {
                            //发送阅后即焚阅读回执
                            SendUtils.sendWhisper((Activity) context, cme.getSenderId(), cme.getFingerPrintOfProtocal());
                        }
                    }
                    // 捕捉可能的运行时错误
                    catch (Exception e) {
                        Log.w(TAG, e);
                    }
                }
            }
            // 点击名片消息
            else if (cme.getMsgType() == 7) {
                // A contact card opens that user's profile, with no group id.
                ContactMeta contactMeta = (ContactMeta) cme.getTextObject();
                if (contactMeta != null) {
                    // 打开名片界面
                    QueryFriendInfo.gotoWatchUserInfo((Activity) context, contactMeta.getUid(), null, "");
                }
            }
            // 点击位置消息
            else if (cme.getMsgType() == 8) {
                LocationMeta locationMeta = (LocationMeta) cme.getTextObject();
                if (locationMeta != null) {
                    // A location message opens the location viewer with the parsed LocationMeta.
                    context.startActivity(com.zk.rbchat.utils.IntentFactory.createViewLocationActivityIntent(context, locationMeta));
                }
            }
            // 点击红包消息
            else if (cme.getMsgType() == 12) {
                // A red packet click first asks the server whether the current user has already
                // received the packet. The reply's receive flag picks the details screen or the
                // grab dialog.
                SendRedBean sendRedBean = SendRedBean.fromJSON(cme.getText());
                RosterElementEntityNew loginInfo = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
                //查询红包状态，已领，未领，退回
                HttpUtil.redEnvelopeQueryRedStatus(sendRedBean.getId(), loginInfo.getUser_uid(), "Tag",
                        new HttpCallback((AppCompatActivity) context, true) {
                            @Override
                            public void onSuccess(int code, String msg, String response) {
                                // The response body is parsed as QueryRedStatusBean. The dialog
                                // gets both the packet and this status.
                                QueryRedStatusBean bean = new Gson().fromJson(response, QueryRedStatusBean.class);
                                if (bean.getReceive()) {
                                    //红包详情
                                    Intent intent = new Intent(context, RedDetailedActivity.class);
                                    // The details screen gets only the packet id.
                                    intent.putExtra("id", sendRedBean.getId());
                                    context.startActivity(intent);
                                } else {
                                    //领取红包
                                    new RobRedPacketDialog(context, sendRedBean, bean).show();
                                }
                            }
                        });


            }
            // 点击系统消息
            else if (cme.getMsgType() == 14) {
                // A system message opens a web view using the title and id parsed from its JSON
                // text; if parsing gives null, nothing happens.
                SystemMessage message = SystemMessage.fromJSON(cme.getText());
                if (message != null) {
                    Intent intent = new Intent(context, SystemWebViewActivity.class);
                    intent.putExtra("title", message.getTitle());
                    intent.putExtra("id", message.getId());
                    context.startActivity(intent);
                }
            }
            // 点击支付消息
            else if (cme.getMsgType() == 15) {
                // A payment message opens the bill details screen, keyed by the bean's data1
                // field.
                PayMessageBean payMessageBean = PayMessageBean.fromJSON(cme.getText());
                Intent intent = new Intent(context, BillDetailedActivity.class);
                intent.putExtra("id", payMessageBean.getData1());
                context.startActivity(intent);
            }
            // 点击分享视频消息
            else if (cme.getMsgType() == 18) {
                ShareVideoBean shareVideoBean = new Gson().fromJson(cme.getText(), ShareVideoBean.class);
            }
            // 点击分享课程消息
            else if (cme.getMsgType() == 19) {
                // A shared course opens in a web view with its link and the user's token. Its type
                // picks the title: 0 course, 1 article, 2 shop, 3 exam paper, and any other type
                // an empty title.
                CourseBean bean = new Gson().fromJson(cme.getText(), CourseBean.class);
                RosterElementEntityNew loginInfo = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
                String title = "";
                if(bean.getType() == 0) {
                    title = "课程";
                }else if(bean.getType() == 1) {
                    title = "文章";
                }else if(bean.getType() == 2) {
                    title = "商城";
                }else if(bean.getType() == 3) {
                    title = "试卷";
                }
                ActivityUtils.startActivity(new Intent(context, WebViewPayActivity.class).putExtra("url", bean.getLink())
                    .putExtra("token", loginInfo.getToken()).putExtra("title", title));
            }
        }

    }

    /**
     * Opens a profile for the sender of the clicked row. Outgoing rows open the user's own profile
     * screen.
     */
    private class HeadIconOnClickListener implements View.OnClickListener
    {
        /**
         * Set by getView on every bind.
         */
        private int position = 0;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Message cme = getItem(position);
            // Clicks on messages from sender id "10000" are ignored.
            if ("10000".equals(cme.getSenderId())) {
                return;
            }
            // 查看用户的个人信息
            if (cme.isOutgoing()) {
                // Own messages open UserActivity, with no extras.
                Intent intent = new Intent(context, UserActivity.class);
                context.startActivity(intent);
            } else {
                // Inside a group chat, the group id goes along with the sender id; elsewhere an
                // empty group id is passed.
                if (context instanceof GroupChattingActivity) {
                    //查看群用户
                    QueryFriendInfo.gotoWatchUserInfo((Activity) context, cme.getSenderId(), null, ((GroupChattingActivity) context).ge.getG_id());
                } else {
                    QueryFriendInfo.gotoWatchUserInfo((Activity) context, cme.getSenderId(), null, "");
                }
            }
        }
    }

    /**
     * Handles taps on the send-status icon. For outgoing messages it asks for confirmation, then
     * hands the message to reSendImpl.
     */
    private class SendFailedImageOnClickListener implements View.OnClickListener
    {
        /**
         * Set by getView on every bind, for rows that have the icon.
         */
        private int position = 0;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // 获取聊天实体对象
            Message cme = getItem(position);
            // A null message is only logged.
            if(cme != null)
            {
                // 点击的是自已发出的消息
                if(cme.isOutgoing())
                {
                    // 询问是否要"重发"提示框
                    AlertDialog.Builder builder = new AlertDialog.Builder(context)
                            .setTitle(context.getResources().getString(R.string.chat_resend_prompt_title))
                            .setMessage(context.getResources().getString(R.string.chat_resend_prompt_msg))
                            .setPositiveButton(context.getResources().getString(R.string.general_ok), (dialog, which) -> {
                                // 强制重发指定消息
                                reSendImpl(cme);
                            })
                            .setNegativeButton(context.getResources().getString(R.string.general_cancel), null);
                    // The resend happens only from the dialog's OK button; cancel does nothing.
                    builder.show();
                }
            }
            else
            {
                // Warning written when the tapped row has no message.
                Log.w(TAG, "entity是null，消息重发不能继续哦。");
            }
        }
    }


    /**
     * Jumps to the last row by the list's current count, with no check for whether the user is at
     * the bottom.
     */
    public void showLastItem(){
        theListView.setSelection(theListView.getCount() - 1);
    }

    /**
     * Scrolls to the end only if the last row was visible at the latest scroll, so a user reading
     * older messages is not moved.
     */
    protected void selectionLastLine() {
        if(isLastItemVisible()){
            showLastItem();
        }
    }

    /**
     * Releases the shared voice player; call this when the hosting screen is destroyed.
     */
    public void forParentDestraoy() {
        voicePlayerWrapper.release();
    }

    /**
     * 刷新列表，不选中最后一行。
     *
     * @see #selectionLastLine()
     */
    public void notifyDataSetChangedNotSelectLastLine(){
        // Refreshes rows without calling selectionLastLine.
        super.notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged(){
        // Just defers to the base adapter; scrolling is left to selectionLastLine.
        super.notifyDataSetChanged();
    }
    /**
     * Runs a one-second countdown for one burn-after-reading message and deletes it through an
     * event bus message at the end. The maps keyed by fingerprint stop duplicate timers and let
     * ticks find the current label. If a timer already runs, the method returns before storing
     * this label, so ticks keep updating the first one stored.
     */
    public void startCountDownTimer(Context context, long time, TextView tvFireTime, Message cme,int pos) {
        //已在倒计时中则不重复启动
        if (mTextBurningMaps.get(cme.getFingerPrintOfProtocal()) != null) return;
        //保存view
        mViewBurningMaps.put(cme.getFingerPrintOfProtocal(), tvFireTime);
        // The message is marked read before the remaining-time check, so even an immediate delete
        // counts as read.
        cme.setIsRead(1);
        //剩余时间不足1秒则直接删除
        if (time < 1000) {
            // Below one second, no timer is created: the stored view is dropped and a plain delete
            // event is posted at once.
            mTextBurningMaps.remove(cme.getFingerPrintOfProtocal());
            mViewBurningMaps.remove(cme.getFingerPrintOfProtocal());
            EventBusUtil.post(new MessageEventClickFire("delete", pos, cme.getFingerPrintOfProtocal()));
            return;
        }
        //按秒倒计时
        CountDownTimerSupport mCountDownTimer = new CountDownTimerSupport(time, 1000);
        mCountDownTimer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // The label is looked up on each tick, so it must stay in the map until onFinish.
                TextView timeView = mViewBurningMaps.get(cme.getFingerPrintOfProtocal());
                // Integer division truncates, so 9500 ms left shows 9.
                long surplus = millisUntilFinished / 1000;
                timeView.setText(String.valueOf(surplus));
                // The whisper field is set to the seconds left. A later click that starts a timer
                // computes its length from this reduced value.
                cme.setWhisper((int) surplus);
                if (millisUntilFinished == 0) {
                    timeView.setVisibility(View.GONE);
                }
                // Each tick refreshes the whole list, about once a second while a timer runs.
                notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                // The view is fetched before its map entry is removed, so it can still be hidden.
                TextView timeView = mViewBurningMaps.get(cme.getFingerPrintOfProtocal());
                //移除缓存的倒计时和view
                mTextBurningMaps.remove(cme.getFingerPrintOfProtocal());
                mViewBurningMaps.remove(cme.getFingerPrintOfProtocal());
                //隐藏倒计时
                timeView.setVisibility(View.GONE);
                // Unlike the under-one-second case, the end of the countdown posts the delete as a
                // sticky event.
                EventBusUtil.postSticky(new MessageEventClickFire("delete", pos, cme.getFingerPrintOfProtocal()));
            }

            @Override
            public void onCancel() {

            }
        });
        // The timer is stored only after start; the null check at the top of the method reads this
        // map.
        mCountDownTimer.start();
        //保存倒计时任务，避免重复启动
        mTextBurningMaps.put(cme.getFingerPrintOfProtocal(), mCountDownTimer);
    }
    /**
     * Default is off; subclasses override this to show sender names on incoming rows.
     */
    protected boolean isShowNickName() {
        return false;
    }
}
