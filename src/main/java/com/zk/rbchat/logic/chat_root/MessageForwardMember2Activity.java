/*
 * Lets the user pick friends and groups as targets for forwarding chat content, then sends it to
 * each chosen target. initViews reads the forward extras and turns the cached friend roster (type
 * 4) and group list (type 9) into searchable rows, refreshToView fills the visible list from the
 * local alarm provider, and typing in the search box swaps the list to matching friend and group
 * rows. In single mode a tap opens the confirm dialog at once; in multi mode taps toggle selection
 * and the title button opens the dialog. Confirming routes each target by id length to one-to-one
 * or group sending, and either path then sends one message, each selected message in date order,
 * or one merged JSON record, depending on transmitType. The rows' selected flags, showCheckBox and
 * singleSelection are shared between the activity and its adapter.
 */
package com.zk.rbchat.logic.chat_root;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.selsatec.android.ArrayListObservable;
import com.selsatec.android.widget.AListAdapter2;
import com.selsatec.android.widget.AsyncBitmapLoader;
import com.selsatec.android.widget.DataLoadableActivity;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.epc.common.util.CommonUtils;
import com.selsatec.framework.dto.DataFromServer;
import com.google.gson.Gson;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.leon.lfilepickerlibrary.utils.StringUtils;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rainbowchat.http.logic.dto.GroupMemberEntity;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rbchat.R;
import com.zk.bean.GroupEntityNew;
import com.zk.bean.GroupMemberEntityNew;
import com.zk.bean.RosterElementEntityNew;
import com.zk.bean.TransmitGroupBean;
import com.zk.bean.TransmitGroupMessage;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.cache.FriendsListProvider;
import com.zk.rbchat.cache.GroupsProvider;
import com.zk.rbchat.cache.ImageCacheLoader;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.logic.alarm.model.AlarmDto;
import com.zk.rbchat.logic.chat_friend.utils.MessageHelper;
import com.zk.rbchat.logic.chat_group.utils.GMessageHelper;
import com.zk.rbchat.logic.chat_root.model.FileMeta;
import com.zk.rbchat.logic.chat_root.model.Message;
import com.zk.rbchat.logic.chat_root.sendfile.SendFileHelper;
import com.zk.rbchat.logic.chat_root.sendimg.SendImageHelper;
import com.zk.rbchat.logic.chat_root.sendshortvideo.ReceivedShortVideoHelper;
import com.zk.rbchat.logic.chat_root.sendvoice.SendVoiceHelper;
import com.zk.rbchat.logic.more.avatar.AvatarHelper;
import com.zk.rbchat.network.http.HttpRestHelper;
import com.zk.rbchat.utils.GlideUtil;
import com.zk.rbchat.utils.IntentFactory;
import com.zk.rbchat.utils.OtherUtil;
import com.zk.rbchat.utils.ToolKits;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class MessageForwardMember2Activity extends DataLoadableActivity {

    private final static String TAG = "MessageForwardMember2Activity";

    // 列表为空时显示的布局
    private ViewGroup addGroupLL = null;
    //列表
    private ListView groupListView = null;
    //确认按钮
    private Button btnOK = null;

    //界面数据源
    private ArrayList<AlarmDto> staticListData = null;

    /**
     * Serves as both the list adapter and the search filter, and reads the activity's selection
     * mode and list fields directly.
     */
    private GroupMemberListAdapter groupListAdapter;

    /**
     * Copy of the alarm rows loaded in refreshToView; the filter puts these back when the search
     * text becomes empty.
     */
    private ArrayList<AlarmDto> originalListData = new ArrayList<>();//原始数据
    /**
     * Friend and group rows built once in initViews; the search filter matches against these
     * rather than against the alarm rows, and confirming a send appends them to staticListData.
     */
    private ArrayList<AlarmDto> searchListData = new ArrayList<>();//搜索数据

    /**
     * 此界面用于展示群成员列表时的场景。
     */
    public static final int USED_FOR_VIEW_OR_MANAGER_MEMBERS = 1;

    /**
     * Compared against usedForForInit, so sharing the value 3 with TRANSMIT_TYPE_SINGLE causes no
     * clash: the two are never tested against the same field.
     */
    public static final int USED_FOR_TRANSFER = 3;
    /**
     * Forwards the single msgText/msgType pair carried by the Intent.
     */
    public static final int TRANSMIT_TYPE_SINGLE = 3;
    /**
     * Forwards each message of selectedList as its own message, in date order.
     */
    public static final int TRANSMIT_TYPE_ONE_BY_ONE = 0;
    /**
     * Merges selectedList into one JSON record; the same value is also used as that record's
     * msgType when it is sent.
     */
    public static final int TRANSMIT_TYPE_GROUP = 11;

    /**
     * Intent传值参数之一：当前界面的用途。
     */
    private int usedForForInit = -1;
    /**
     * Intent传值参数之一：群id。
     */
    private String gidForInit = null;
    /**
     * Intent传值参数之一：本人是否为群主。
     */
    private boolean isGroupOwnerForInit = false;
    /**
     * When true, getView shows row checkboxes; when false, getView clears every row's selection
     * while binding.
     */
    private boolean showCheckBox = false;

    /**
     * Read by transmit: true opens the dialog for the tapped row at once, false toggles that row's
     * selection; the title button always flips this together with showCheckBox.
     */
    private boolean singleSelection = true;
    private EditText edit;

    /**
     * Supplies the nickname used in merged-forward titles and the uid checked against group admin
     * and mute lists, so it must be set before a send is confirmed.
     */
    private RosterElementEntity localUserInfo = null;
    /**
     * Read once in initViews to build the friend rows of searchListData; later roster changes are
     * not reflected in the search rows.
     */
    private ArrayListObservable<RosterElementEntityNew> friendList;
    private ArrayListObservable<GroupEntityNew> groupList;
    /**
     * Content of a single forward; for files and short videos it holds FileMeta JSON, for images a
     * stored file name, for voice a file name that encodes the duration.
     */
    public String msgText;
    /**
     * Chooses how the dialog previews msgText; it is -1 when the Intent lacks the extra.
     */
    public int msgType;
    /**
     * Used when confirming to look up a friend target and check whether that friend has
     * blacklisted the local user.
     */
    private FriendsListProvider flp;
    private String strBlack = "";
    /**
     * When non-null, the merged-forward title names the chat between this friend and the local
     * user; when null, groupName is used instead.
     */
    private String friendName = null;

    @Override
    protected void initDataFromIntent() {
        // The factory returns positional values, so the casts depend on its order: usage as int,
        // group id as String, owner flag as boolean.
        ArrayList<Object> intentData = IntentFactory.parseGroupMemberActivityIntent(getIntent());
        this.usedForForInit = (int) intentData.get(0);
        this.gidForInit = (String) intentData.get(1);
        this.isGroupOwnerForInit = (boolean) intentData.get(2);
        Log.w(TAG, "【群成员查看】Intent传进来的参数：usedForForInit=" + this.usedForForInit + ", gidForInit=" + gidForInit + ", isGroupOwnerForInit=" + isGroupOwnerForInit);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        //show title bar
        this.customeTitleBarResId = R.id.groupchat_groupmember_list_view_titleBar;
        // Must run before any findViewById below, since those views come from this layout.
        this.setContentView(R.layout.activity_message_forward_member);
        // Taken once here; later code uses this copy rather than querying the manager again,
        // except isMyself.
        this.localUserInfo = MyApplication.getInstance(this).getIMClientManager().getLocalUserInfo();
        flp = MyApplication.getInstance2().getIMClientManager().getFriendsListProvider();
        //显示标题栏右侧按钮
        this.getCustomeTitleBar().getRightGeneralButton().setVisibility(View.VISIBLE);
        WidgetUtils.setMargins(this.getCustomeTitleBar().getRightGeneralButton(), 0, 0, ToolKits.dip2px(this, 15), 0);
        edit = findViewById(R.id.edit);
        WidgetUtils.setHeight(this.getCustomeTitleBar().getRightGeneralButton(), ToolKits.dip2px(this, 30));
        //列表为空时要显示的布局
        addGroupLL = findViewById(R.id.groupchat_groupmember_list_view_addGroupLL);
        // btnOK must be assigned here, before _setOkButtonEnable and before initListeners attaches
        // its click handler.
        this.btnOK = this.getCustomeTitleBar().getRightGeneralButton();

        this.getCustomeTitleBar().getLeftBackButton().setOnClickListener(view -> {
            MessageForwardMember2Activity.this.finish();
        });

        _setOkButtonEnable(true);

        // Reads the forward extras now so the dialog and send paths find msgText, selectedList and
        // transmitType already set.
        getIntentData();

        this.groupListView = (ListView) this.findViewById(R.id.groupchat_groupmember_list_listView);
        //创建界面source data
        if (this.staticListData == null)
            this.staticListData = new ArrayList<>();

        this.groupListAdapter = new GroupMemberListAdapter(MessageForwardMember2Activity.this);
        this.groupListView.setAdapter(groupListAdapter);
        // Routes a row tap to transmit with the row at that position in the adapter's current
        // (possibly filtered) list.
        this.groupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                groupListAdapter.transmit(groupListAdapter.getListData().get(position));
            }
        });

        setTitle("选择");
        this.btnOK.setVisibility(View.VISIBLE);
        // The label shows the current mode; the screen starts in single mode, matching the initial
        // singleSelection and showCheckBox values.
        this.btnOK.setText("单选");

        friendList = MyApplication.getInstance(this).getIMClientManager().getFriendsListProvider().getRosterData(this, false);
        groupList = MyApplication.getInstance(this).getIMClientManager().getGroupsProvider()
                .getGroupsListData(this, false);

        // Each friend becomes a type-4 row titled with the nickname and keyed by the user uid,
        // which the send path later tells apart from group ids by length.
        for (RosterElementEntityNew entity : friendList.getDataList()) {
            AlarmDto alarmDto = new AlarmDto();
            alarmDto.setTitle(entity.getNickname());
            alarmDto.setDataId(entity.getUser_uid());
            alarmDto.setAlarmType(4);
            searchListData.add(alarmDto);
        }

        // Each group becomes a type-9 row titled with the group name and keyed by the group id.
        for (GroupEntity groupEntity : groupList.getDataList()) {
            AlarmDto alarmDto = new AlarmDto();
            alarmDto.setTitle(groupEntity.getG_name());
            alarmDto.setDataId(groupEntity.getG_id());
            alarmDto.setAlarmType(9);
            searchListData.add(alarmDto);
        }

        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each keystroke starts a new filter pass; the results replace the adapter's list
                // when they are published back on the UI thread.
                groupListAdapter.getFilter().filter(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        getMsgBlack();
    }

    private void getIntentData() {
        msgText = getIntent().getStringExtra("msgText");
        // Defaults to -1 when absent, which matches none of the msgType branches in the dialog
        // preview.
        msgType = getIntent().getIntExtra("msgType", -1);
        friendName = getIntent().getStringExtra("friend_name");
        // Unchecked cast of the serialized message list; it can be null when the extra is absent,
        // and it is needed only for the one-by-one and merged types.
        selectedList = (ArrayList<Message>) getIntent().getSerializableExtra("transmitList");
        groupName = getIntent().getStringExtra("group_name");
        // Defaults to -1 when absent, which equals none of the TRANSMIT_TYPE constants.
        transmitType = getIntent().getIntExtra("transmitType", -1);
    }

    @Override
    protected void initListeners() {
        //确认按钮的事件监听器
        this.btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any selected rows first open the confirm dialog; the mode toggle below then runs
                // only if the label still reads one of the two mode names.
                if (getSelectedItems() != null && getSelectedItems().size() > 0) {
                    groupListAdapter.showTransmitDialog(getSelectedItems());
                }
                // When rows are selected, notifyDataSetChanged has set the label to "发送" (or the
                // dialog cancel set "多选(n)"), so neither branch matches and the mode stays
                // unchanged; with no selection, the label flips between the modes.
                if (btnOK.getText().equals("多选")) {
                    showCheckBox = false;
                    singleSelection = true;
                    btnOK.setText("单选");
                    groupListAdapter.notifyDataSetChanged();
                } else if (btnOK.getText().equals("单选")) {
                    // Entering multi mode shows checkboxes; leaving it hides them and lets getView
                    // clear every selection on the next redraw.
                    showCheckBox = true;
                    singleSelection = false;
                    btnOK.setText("多选");
                    groupListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Messages to forward in one-by-one or merged mode; both send paths sort it in place by date
     * before use.
     */
    private ArrayList<Message> selectedList;
    private String groupName;
    /**
     * Set only when the dialog previews a merged forward; the group send path later uses it as the
     * merged record's title.
     */
    private String transmitGroupTitle;
    private int transmitType;

    /**
     * Scans the adapter's current list data, so rows hidden by the search filter are not counted;
     * returns an empty list, never null, when nothing is selected.
     */
    private ArrayList<AlarmDto> getSelectedItems() {
        ArrayList<AlarmDto> selectedMessages = new ArrayList<>();
        for (AlarmDto alarmDto : groupListAdapter.getListData()) {
            if (alarmDto.isSelected()) {
                selectedMessages.add(alarmDto);
            }
        }
        return selectedMessages;
    }

    /**
     * Same scan as getSelectedItems, but only counts; used by the dialog's cancel button to
     * restore the label.
     */
    public int getSelectedCount() {
        int selectedCount = 0;
        for (AlarmDto alarmDto : groupListAdapter.getListData()) {
            if (alarmDto.isSelected()) {
                selectedCount++;
            }
        }
        return selectedCount;
    }

    /**
     * “确定”按钮恢复到待点击的原始状态。
     */
    private void _resetOkButton() {
        this.btnOK.setBackgroundResource(R.drawable.common_btn_red_2018_transparent);
        this.btnOK.setTextColor(this.getResources().getColor(R.color.white_50transparent));
        this.btnOK.setEnabled(true);
        // Unlike the enabled state, this also sets the label to "多选".
        this.btnOK.setText("多选");
    }

    /**
     * 设置“确定”按钮为点击态。
     *
     * @param buttonEnable true表示“确定”按钮设置可点击，否则恢复原始状态
     */
    private void _setOkButtonEnable(boolean buttonEnable) {
        // In the shown code this is only called with true, giving the solid red background and
        // white text.
        if (buttonEnable) {
            this.btnOK.setBackgroundResource(R.drawable.common_btn_red_2018);
            this.btnOK.setTextColor(this.getResources().getColor(R.color.white));
            this.btnOK.setEnabled(true);
        } else {
            _resetOkButton();
        }
    }

    /**
     * 设置“确认”按钮文本上的已选择个数。
     *
     * @param selectedCount 已选择个数
     */
    private void setOkButtonForSelected(int selectedCount) {
        // Example: with 2 rows selected the label becomes "多选(2)"; with none it goes back to "单选".
        if (selectedCount > 0) {
            _setOkButtonEnable(true);
            this.btnOK.setText("多选(" + selectedCount + ")");
        } else {
            this.btnOK.setText("单选");
        }
    }

    @Override
    protected DataFromServer queryData(String... tag) {
        // Nothing is fetched from a server; refreshToView ignores this result and reads local
        // alarm data instead.
        return new DataFromServer();
    }

    /**
     * 用本地的提醒数据填充界面数据源。
     */
    @Override
    protected void refreshToView(Object DataReturnFromQueryData) {
        // The same alarm rows are added both to the adapter's list and to originalListData, so
        // clearing the search can restore them.
        ArrayListObservable<AlarmDto> dataFromLocal = MyApplication.getInstance(this).getIMClientManager().getAlarmsProvider().getAlarmsData();
        staticListData.addAll(dataFromLocal.getDataList());
        originalListData.addAll(dataFromLocal.getDataList());
        // Passes the same list object that createListData returned, then refreshes the empty-state
        // layout and button label through the overridden notifyDataSetChanged.
        this.groupListAdapter.setListData(this.staticListData);
        this.groupListAdapter.notifyDataSetChanged();
    }

    /**
     * 从{@link RosterElementEntity}对象转成{@link GroupMemberEntity}对象。
     */
    private GroupMemberEntity constructFromRosterElement(RosterElementEntity re) {
        // Returns null for a null roster element; otherwise copies the uid, nickname and avatar
        // file name, ties the member to the Intent's group id and starts it unselected.
        if (re != null) {
            GroupMemberEntity gm = new GroupMemberEntity();
            gm.setG_id(this.gidForInit);
            gm.setUser_uid(re.getUser_uid());
            gm.setNickname(re.getNickname());
            gm.setSelected(false);
            gm.setUserAvatarFileName(re.getUserAvatarFileName());

            return gm;
        }
        return null;
    }

    /**
     * 转发目标列表适配器。
     */
    private class GroupMemberListAdapter extends AListAdapter2<AlarmDto> implements Filterable {
        /**
         * Upper bound on rows selectable at once in multi mode; transmit enforces it.
         */
        private final int transmitLimit;
        /**
         * Snapshot of searchListData taken on the first filter pass; changes to searchListData
         * after that pass are not seen by the filter.
         */
        private ArrayList<AlarmDto> mOriginalValues;
        private ArrayFilter mFilter;
        /**
         * Guards the copies of mOriginalValues, since Filter runs performFiltering on a worker
         * thread while the UI thread may also touch adapter state.
         */
        private final Object mLock = new Object();

        /**
         * 头像加载器。
         */
        private AsyncBitmapLoader asyncLoader = null;
        private AlarmDto contentData = null;

        /**
         * 构造函数。
         */
        public GroupMemberListAdapter(Activity context) {
            // Every row uses the group-member item layout; getView hides that layout's
            // member-specific parts.
            super(context, R.layout.groupchat_groupmember_list_item);
            this.transmitLimit = 9;

            //head icon loader
            this.asyncLoader = new AsyncBitmapLoader(AvatarHelper.getUserAvatarSavedDir(context) + "/");//缓存到哪
        }

        @Override
        protected ArrayList<AlarmDto> createListData() {
            // Hands the activity's staticListData to the base adapter, so the adapter and the
            // activity work on one list object.
            return staticListData;
        }


        /**
         * 每个item的布局设置：含逻辑处理。
         *
         * @see AListAdapter2#getView(int, View, ViewGroup)
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Log.d(TAG, "getView: ");
            // Views are looked up again on every call because no view holder is kept; reused rows
            // are fully rewritten below.
            final AlarmDto rowData = listData.get(position);

            boolean isCreate = convertView == null;
            if (isCreate) {
                convertView = this.layoutInflater.inflate(this.itemResId, null);
            }

            ViewGroup contentLL = convertView.findViewById(R.id.groupchat_groupmember_list_item_contentLL);
            TextView nameView = convertView.findViewById(R.id.groupchat_groupmember_list_item_nameView);
            TextView idView = convertView.findViewById(R.id.groupchat_groupmember_list_item_idView);
            CheckBox cb = convertView.findViewById(R.id.groupchat_groupmember_list_item_selectCb);
            ImageView headImgView = convertView.findViewById(R.id.groupchat_groupmember_list_item_imageView);
            TextView ownerFlagView = convertView.findViewById(R.id.groupchat_groupmember_list_item_ownerFlagView);
            TextView myselfFlagView = convertView.findViewById(R.id.groupchat_groupmember_list_item_myselfFlagView);
            //默认都不显示
            ownerFlagView.setVisibility(View.GONE);
            myselfFlagView.setVisibility(View.GONE);
            idView.setVisibility(View.GONE);
            nameView.setText(rowData.getTitle());
            // Outside checkbox mode, binding any row clears the selection of every row in the
            // list, not only this one.
            if (MessageForwardMember2Activity.this.showCheckBox) {
                cb.setVisibility(View.VISIBLE);
            } else {
                cb.setVisibility(View.GONE);
                deSelectedAll();
            }


            //设置内容显示部分的监听器
            ContentOnClickListener contentOnClickListener = new ContentOnClickListener();
            contentLL.setOnClickListener(contentOnClickListener);
            contentLL.setTag(contentOnClickListener);


            if (MessageForwardMember2Activity.this.showCheckBox) {
                // Checkbox state is written only when visible, mirroring the row's selected flag.
                cb.setChecked(rowData.isSelected());
            }

            // The icon follows alarmType: 4 is a friend with a cached avatar, 9 is a group, and
            // the other values use fixed drawables.
            if (rowData.getAlarmType() == 2) {
                headImgView.setImageResource(R.drawable.main_alarms_sns_addfriendreject2r_message_icon);
            } else if (rowData.getAlarmType() == 4) {
                headImgView.setImageResource(R.drawable.main_alarms_chat_message_icon);
                String userUID = rowData.getDataId();
                if (userUID != null) {
                    String avatarFileName = null;
                    // Prefers the avatar file name from the in-memory friend cache; a lookup
                    // failure is logged and treated like a miss.
                    try {
                        // 从内存缓存里读取
                        RosterElementEntityNew friendInfo = (MyApplication.getInstance(MessageForwardMember2Activity.this)).getIMClientManager()
                                .getFriendsListProvider().getFriendInfoByUid(userUID);
                        if (friendInfo != null) {
                            avatarFileName = friendInfo.getUserAvatarFileName();
                        }
                    } catch (Exception ee) {
                        Log.w(TAG, ee);
                    }
                    // Falls back to the file name stored on the row when the friend cache has
                    // none.
                    if (avatarFileName == null) {
                        // 内存缓存里没有时，使用提醒数据里保存的文件名
                        avatarFileName = rowData.getExtraString1();
                    }
                    // The local cache is used only when a non-blank file name is known; otherwise
                    // the loader is told to skip it.
                    boolean use_local_cahce = !CommonUtils.isStringEmpty(avatarFileName, true);
                    ImageCacheLoader.loadAvatarImgWithGlide(this.getContext(), userUID, avatarFileName, headImgView,
                            7, R.drawable.main_alarms_chat_message_icon, use_local_cahce, false);
                }
            } else if (rowData.getAlarmType() == 8) {
                headImgView.setImageResource(R.drawable.main_alarms_tenpchat_message_icon);
                if (rowData.getDataId() != null) {
                    String avatarFileName = rowData.getExtraString1();
                    Observer observer = new Observer() {
                        @Override
                        public void update(Observable o, Object arg) {
                            String avatarFileName = (String) arg;
                            if (avatarFileName != null) {
                                // 保存最新的头像文件
                                rowData.setExtraString1(avatarFileName);
                            }
                        }
                    };
                }
            } else if (rowData.getAlarmType() == 9) {
                String groupId = rowData.getDataId();
                headImgView.setImageResource(R.drawable.groupchat_groups_icon_default);
                if (groupId != null) {
                    // A null group id leaves the default group icon set above.
                    ImageCacheLoader.loadGroupImgWithGlide(Glide.with(this.getContext()), groupId, headImgView, 7, false, -1);
                }
            } else if (rowData.getAlarmType() == 1) {
                headImgView.setImageResource(R.drawable.main_alarms_sns_addfriendrequest_message_icon);//好友添加请求
            } else if (rowData.getAlarmType() == 6) {
                headImgView.setImageResource(R.mipmap.icon);
            } else if (rowData.getAlarmType() == 7) {
                headImgView.setImageResource(R.mipmap.icon);
            } else {
                headImgView.setImageResource(R.drawable.main_alarms_system_message_icon);//系统消息
            }

            ((ContentOnClickListener) contentLL.getTag()).setContentData(rowData);

            return convertView;
        }

        /**
         * 是否为“自己是群主，但要对自己进行针对群成员的操作”的逻辑判断。
         */
        private boolean isGroupOwnerCanNotDeleteHimself(GroupMemberEntity gme) {
            // True only when the screen is used to view or manage members, the user owns the
            // group, and the member is the user.
            return MessageForwardMember2Activity.this.usedForForInit == MessageForwardMember2Activity.USED_FOR_VIEW_OR_MANAGER_MEMBERS
                    && MessageForwardMember2Activity.this.isGroupOwnerForInit
                    && isMyself(gme);
        }

        /**
         * 判断用户是否是自己。
         */
        private boolean isMyself(GroupMemberEntity gme) {
            RosterElementEntity user = MyApplication.getInstance(MessageForwardMember2Activity.this).getIMClientManager().getLocalUserInfo();
            // Returns false when no local user is known or the member is null; otherwise compares
            // uids.
            return (user != null) ? (gme != null && gme.getUser_uid().equals(user.getUser_uid())) : false;
        }


        /**
         * 重写父类方法，以便对界面自身的UI布局（如列表为空时要显示的布局）进行自动切换。
         */
        public void notifyDataSetChanged() {
            // Calls the base refresh first, then switches between the list and the empty-state
            // layout.
            super.notifyDataSetChanged();

            if (this.getListData().size() > 0) {
                MessageForwardMember2Activity.this.addGroupLL.setVisibility(View.GONE);
                MessageForwardMember2Activity.this.groupListView.setVisibility(View.VISIBLE);
                // Any selection turns the title button into "发送"; otherwise the label names the
                // current mode.
                if (MessageForwardMember2Activity.this.getSelectedItems() != null && MessageForwardMember2Activity.this.getSelectedItems().size() > 0) {
                    MessageForwardMember2Activity.this.btnOK.setText("发送");
                } else {
                    if (singleSelection) {
                        MessageForwardMember2Activity.this.btnOK.setText("单选");
                    } else {
                        MessageForwardMember2Activity.this.btnOK.setText("多选");
                    }
                }
            } else {
                // Zero rows, for example after a search with no matches, shows the empty-state
                // layout in place of the list.
                MessageForwardMember2Activity.this.addGroupLL.setVisibility(View.VISIBLE);
                MessageForwardMember2Activity.this.groupListView.setVisibility(View.GONE);
            }
        }

        /**
         * @see Filterable#getFilter()
         */
        @Override
        public Filter getFilter() {
            // Created lazily and reused, so every text change goes through the same filter and
            // shares mOriginalValues.
            if (mFilter == null) {
                mFilter = new ArrayFilter();
            }
            return mFilter;
        }

        /**
         * 查找过滤器：用于模糊匹配搜索。
         */
        private class ArrayFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence prefix) {
                // Runs off the UI thread and only builds a new list; the adapter's list is changed
                // in publishResults.
                FilterResults results = new FilterResults();

                // The first pass copies searchListData, so the search covers friend and group rows
                // only.
                if (mOriginalValues == null) {
                    synchronized (mLock) {
                        mOriginalValues = new ArrayList<>(searchListData);
                    }
                }

                // An empty or null prefix yields a full copy of the friend and group rows.
                if (prefix == null || prefix.length() == 0) {
                    ArrayList<AlarmDto> list;
                    synchronized (mLock) {
                        list = new ArrayList<>(mOriginalValues);
                    }
                    results.values = list;
                    results.count = list.size();
                } else {
                    // Matching ignores case: prefix "Li" becomes "li" and matches the title
                    // "Alice", since "alice" contains "li".
                    String prefixString = prefix.toString().toLowerCase();

                    ArrayList<AlarmDto> values;
                    synchronized (mLock) {
                        values = new ArrayList<>(mOriginalValues);
                    }

                    final int count = values.size();
                    final ArrayList<AlarmDto> newValues = new ArrayList<>();

                    for (int i = 0; i < count; i++) {
                        final AlarmDto value = values.get(i);
                        final String valueText = value.getTitle().toString().toLowerCase();

                        // First match against the whole, non-splitted value
                        if (valueText.startsWith(prefixString) || valueText.indexOf(prefixString) != -1) {
                            newValues.add(value);
                        } else {
                            // Splits on single spaces and tests each word as a prefix; index 0 is
                            // included because a title can start with a space.
                            final String[] words = valueText.split(" ");
                            final int wordcount = words.length;

                            // Start at index 0, in case valueText starts with space(s)
                            for (int k = 0; k < wordcount; k++) {
                                if (words[k].startsWith(prefixString)) {
                                    newValues.add(value);
                                    break;
                                }
                            }
                        }
                    }

                    results.values = newValues;
                    results.count = newValues.size();
                }

                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread and rewrites the adapter's list in place.
                listData.clear();
                // Non-empty search text shows the matching friend and group rows; empty text puts
                // the alarm rows from originalListData back instead of the search rows.
                if (!StringUtils.isEmpty(constraint.toString())) {
                    listData.addAll((ArrayList<AlarmDto>) results.values);
                } else {
                    listData.addAll(originalListData);
                }
                // Zero matches also refreshes the list, so the empty-state layout is shown.
                if (results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetChanged();
                }

            }
        }


        /**
         * 布局文件中“头像”监听器。
         */
        private class HeadIconOnClickListener implements View.OnClickListener {
            //具体某行的数据内容
            private AlarmDto contentData = null;

            public void setContentData(AlarmDto contentData) {
                this.contentData = contentData;
            }

            @Override
            public void onClick(View v) {
            }
        }

        /**
         * 布局文件中“内容”区的监听器。
         */
        private class ContentOnClickListener implements View.OnClickListener {
            //具体某行的数据内容
            private AlarmDto contentData = null;


            /**
             * Called from getView through the view tag with the row being bound, before any click
             * can reach onClick.
             */
            public void setContentData(AlarmDto contentData) {
                this.contentData = contentData;
            }

            @Override
            public void onClick(View v) {
                // A tap on the content area takes the same path as a list item tap.
                transmit(contentData);
            }
        }

        public void setContentData(AlarmDto contentData) {
            this.contentData = contentData;
        }

        public void transmit(AlarmDto contentData1) {
            AlarmDto contentData = contentData1;
            // A null row is ignored and no refresh happens.
            if (contentData != null) {
                if (!MessageForwardMember2Activity.this.singleSelection) {
                    // Multi mode: counts current selections, toggles this row, and reverts the
                    // change if the new count passes transmitLimit.
                    int count = 0;
                    for (int i = 0; i < listData.size(); i++) {
                        if (listData.get(i).isSelected()) {
                            count++;
                        }
                    }
                    if (!contentData.isSelected()) {
                        contentData.setSelected(true);
                        count += 1;
                    } else {
                        contentData.setSelected(false);
                        count -= 1;
                    }
                    // Example with a limit of 9: 9 rows selected and an unselected row tapped
                    // gives count 10, so the row is unselected again and a toast shows the limit.
                    if (count > transmitLimit) {
                        contentData.setSelected(false);
                        ToastUtils.showShort(String.format(getString(R.string.transit_limit), transmitLimit));
                    }
                    Log.d(TAG, "contentData: " + contentData.isSelected() + " " + count);
                } else {
                    // Single mode: opens the dialog for just this row at once, then marks it as
                    // the only selected row.
                    ArrayList<AlarmDto> transmitList = new ArrayList<>();
                    transmitList.add(contentData);
                    showTransmitDialog(transmitList);
                    Log.d(TAG, "transmit content: " + contentData.toString());
                    deSelectedAll();
                    contentData.setSelected(true);
                }
                // Refreshes the rows and updates the title button label from the new selection.
                notifyDataSetChanged();
            }
        }

        private void deSelectedAll() {
            // Clears the flag on every row of the current list data, including rows not on screen.
            for (AlarmDto entity : getListData()) {
                entity.setSelected(false);
            }
        }

        public void showTransmitDialog(ArrayList<AlarmDto> alarmList) {

            // The dialog cannot be dismissed from outside its buttons, and the background is
            // dimmed by the mask color below.
            CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_transmit) {
                RecyclerView rlName;
                TextView tvContent;
                ImageView ivTransmit;
                TextView btnCancel;
                TextView btnConfirm;
                LinearLayout file;
                TextView ev_chatcontent_filesize_forFile;
                ImageView ev_chatcontent_fileicon_forFile;
                TextView mv_chatcontent;
                LinearLayout audio;
                TextView mv_chatcontent_audio;
                EditText edtLeaveMsg;

                @Override
                public void onBind(CustomDialog dialog, View v) {
                    rlName = v.findViewById(R.id.rl_name);
                    // Shows the chosen targets as a five-column grid of avatars.
                    final GridLayoutManager layoutManager = new GridLayoutManager(GroupMemberListAdapter.this.context, 5);
                    rlName.setLayoutManager(layoutManager);
                    rlName.setAdapter(new TransmitAdapter(GroupMemberListAdapter.this.context, alarmList, GroupMemberListAdapter.this.asyncLoader));
                    rlName.setVerticalScrollBarEnabled(false);
                    rlName.setClickable(false);
                    tvContent = v.findViewById(R.id.tv_content);
                    ivTransmit = v.findViewById(R.id.iv_transmit);

                    btnCancel = v.findViewById(R.id.btn_cancel);
                    btnConfirm = v.findViewById(R.id.btn_confirm);
                    file = v.findViewById(R.id.ll_file);
                    ev_chatcontent_filesize_forFile = v.findViewById(R.id.ev_chatcontent_filesize_forFile);
                    ev_chatcontent_fileicon_forFile = v.findViewById(R.id.ev_chatcontent_fileicon_forFile);
                    mv_chatcontent = v.findViewById(R.id.mv_chatcontent);
                    audio = v.findViewById(R.id.audio);
                    mv_chatcontent_audio = v.findViewById(R.id.mv_chatcontent_audio);

                    // A single forward is previewed according to msgType: 0 text, 1 image, 6
                    // short-video thumbnail, 5 file card, 2 voice duration.
                    if (transmitType == TRANSMIT_TYPE_SINGLE) {
                        if (msgType == 0) {
                            tvContent.setVisibility(View.VISIBLE);
                            tvContent.setText(msgText);
                        } else if (msgType == 1) {
                            ivTransmit.setVisibility(View.VISIBLE);
                            // The image URL is built from msgText with a th_ prefix added to the
                            // name.
                            Glide.with(v).load(SendImageHelper.getImageDownloadURL(GroupMemberListAdapter.this.context, "th_" + msgText, false)).into(ivTransmit);
                        } else if (msgType == 6) {
                            // 短视频预览图
                            ivTransmit.setVisibility(View.VISIBLE);
                            // Short-video content is FileMeta JSON; its file name and MD5 together
                            // identify the thumbnail to download.
                            FileMeta fileMeta = FileMeta.fromJSON(msgText);
                            String fileName = fileMeta.getFileName();
                            String fileMd5 = fileMeta.getFileMd5();
                            String shortVideoThumbName = ReceivedShortVideoHelper.constructShortVideoThumbName_localSaved(fileName);
                            final String videoThumbURL = ReceivedShortVideoHelper.getShortVideoThumbDownloadURL(GroupMemberListAdapter.this.context, shortVideoThumbName, fileMd5);
                            GlideUtil.display(GroupMemberListAdapter.this.context, videoThumbURL, ivTransmit);
                        } else if (msgType == 5) {
                            // 文件
                            file.setVisibility(View.VISIBLE);
                            FileMeta fileMeta = FileMeta.fromJSON(msgText);
                            // A file card is filled only when the JSON parses to a FileMeta;
                            // otherwise the card stays empty.
                            if (fileMeta != null) {
                                String fileName = fileMeta.getFileName();
                                String fileMd5 = fileMeta.getFileMd5();
                                long fileLength = fileMeta.getFileLength();
                                mv_chatcontent.setText(fileName);
                                ev_chatcontent_filesize_forFile.setText(CommonUtils.getConvenientFileSize(fileLength, 2));
                                ev_chatcontent_fileicon_forFile.setImageDrawable(GroupMemberListAdapter.this.context.getResources().getDrawable(SendFileHelper.getFileIconDrawableId(fileName)));
                            }
                        } else if (msgType == 2){
                            audio.setVisibility(View.VISIBLE);
                            // The duration is read from the voice file name; for example 12 is
                            // shown as 12''.
                            int duration = SendVoiceHelper.getDurationFromVoiceFileName(msgText);
                            mv_chatcontent_audio.setText(duration + "''");
                        }

                    } else if (transmitType == TRANSMIT_TYPE_ONE_BY_ONE) {
                        tvContent.setVisibility(View.VISIBLE);
                        // Shows only how many messages will be sent one by one.
                        tvContent.setText("[逐条发送]共" + selectedList.size() + "消息");
                    } else {
                        // Any other transmitType, including merged, shows the merged title and
                        // saves it in transmitGroupTitle for the group send path.
                        tvContent.setVisibility(View.VISIBLE);
                        if (friendName != null) {
                            // Example: friendName A gives "[合并转发]A与" plus the local nickname plus
                            // "的聊天记录".
                            transmitGroupTitle = "[合并转发]" + friendName + "与" + localUserInfo.getNickname() + "的聊天记录";
                        } else {
                            transmitGroupTitle = groupName;
                        }
                        tvContent.setText(transmitGroupTitle);
                    }

                    btnCancel.setOnClickListener(view -> {
                        // Cancelling keeps the current selection and shows its count on the title
                        // button before closing.
                        setOkButtonForSelected(getSelectedCount());
                        dialog.dismiss();
                    });

                    btnConfirm.setOnClickListener(view -> {
                        // Before sending, the friend and group rows are appended once to
                        // staticListData, the list handed to the adapter.
                        staticListData.removeAll(searchListData);
                        staticListData.addAll(searchListData);
                        GroupMemberListAdapter.this.notifyDataSetChanged();
                        dialog.dismiss();
                        // Each target is handled on its own; friend targets send right away, while
                        // group targets send only after their member list comes back, so sends can
                        // finish in any order.
                        for (int i = 0; i < alarmList.size(); i++) {
                            // A data id that is not six characters long (a user's uid) is treated as a
                            // group id and needs the group's member list from the server before
                            // sending. A six-character id is looked up as a friend.
                            if (alarmList.get(i).getDataId().length() != 6) {
                                int finalI = i;
                                // Asks the server for the group's member list to learn who is an
                                // admin and who is muted.
                                HttpUtil.queryGroupPersonList((new Gson()).toJson(HttpRestHelper.submitGetGroupMembersListFromServer(
                                        alarmList.get(i).getDataId())), MessageForwardMember2Activity.this.Tag, new HttpCallback() {
                                    public void onSuccess(int code, String msg, String data) {
                                        List<GroupMemberEntityNew> entities = JSONArray.parseArray(data, GroupMemberEntityNew.class);
                                        List<String> admin = new ArrayList<>();
                                        List<String> blacks = new ArrayList<>();
                                        // Collects admin uids and muted uids; a flag value of 1
                                        // marks each.
                                        for (GroupMemberEntityNew entityNew : entities) {
                                            if (entityNew.getIsAdmin() == 1) {
                                                admin.add(entityNew.getUser_uid());
                                            }
                                            if (entityNew.getProhibitMsg() == 1) {
                                                blacks.add(entityNew.getUser_uid());
                                            }
                                        }
                                        // The group's cached entry supplies the all-members mute
                                        // flag.
                                        GroupEntityNew entity = (GroupEntityNew) MessageForwardMember2Activity.this.imc().getGroupsProvider().getGroupInfoByGid(alarmList.get(finalI).getDataId());

                                        boolean isGroupOwner = GroupsProvider.isThisGroupOwner(alarmList.get(finalI).getDataId());

                                        // 群主和管理员不受禁言限制
                                        boolean blackEntity = !isGroupOwner
                                                && !OtherUtil.strListToString(admin).contains(localUserInfo.getUser_uid())
                                                && (entity.getAllPersonProhibitMsg().equals("1") ||
                                                OtherUtil.strListToString(blacks).contains(localUserInfo.getUser_uid()));

                                        // Muted means: not owner, not admin, and either the whole
                                        // group is muted ("1") or the user's uid is in the muted
                                        // list.
                                        if (blackEntity) {
                                            ToastUtils.showShort("你已被禁言");
                                            // A muted target closes the screen only when it is the
                                            // last target; for other targets the send observer
                                            // closes it.
                                            if (finalI == alarmList.size() - 1){
                                                finish();
                                            }
                                        } else {
                                            doSendTextMessage(alarmList.get(finalI).getDataId(), "");
                                        }

                                    }
                                });
                            } else {
                                // Friend targets are checked locally: "1" means the friend has
                                // blacklisted the user, which shows a toast and closes the screen.
                                RosterElementEntityNew entityNew = flp.getFriendInfoByUid2(alarmList.get(i).getDataId());
                                if (entityNew.getOppositeBlackmail().equals("1")) {
                                    ToastUtils.showShort("你已被对方拉入黑名单");
                                    finish();
                                } else {
                                    // The empty string is passed as the extra content, so only the
                                    // forwarded content is sent.
                                    doSendTextMessage(alarmList.get(i).getDataId(), "");
                                }

                            }
                        }

                    });
                }
            }).setCancelable(false)
                    .setMaskColor(Color.parseColor("#26000000"));

        }
    }

    /**
     * Both paths close the screen when their send observer is notified.
     */
    private void doSendTextMessage(String didOrGid, String msg)//发送消息
    {
        // The target kind comes from the id length alone. Exactly six characters (a user's uid) is
        // sent as a one-to-one message, and any other length as a group message. For example,
        // "123456" goes privately and "1234567" goes to a group.
        if (didOrGid.length() == 6) {
            this.sendPlainTextMessageImpl(new Observer() {
                @Override
                public void update(Observable o, Object arg) {
                    finish();
                }
            }, didOrGid, msg);
        } else {
            this.sendGroupPlainTextMessage(new Observer() {
                @Override
                public void update(Observable o, Object arg) {
                    finish();

                }

            }, didOrGid, msg);
        }
    }

    /**
     * Chooses the payload by transmitType: the Intent's single message, each selected message in
     * turn, or one merged JSON record.
     */
    public void sendPlainTextMessageImpl(Observer observer, String toUid, String content) {
        // 正式发送普通文本消息
        if (transmitType == TRANSMIT_TYPE_SINGLE) {
            // 发送普通文本消息
            sendPlainTextMessageImpl(msgText, msgType, observer, toUid, content);
        } else {
            // Sorts in place by ascending date, e.g. dates 300, 100, 200 become 100, 200, 300;
            // every target sorts the same shared list again.
            selectedList.sort(Comparator.comparingLong(Message::getDate));
            if (transmitType == TRANSMIT_TYPE_ONE_BY_ONE) {
                for (int i = 0; i < selectedList.size(); i++) {
                    // Each message keeps its own msgType and goes to the same uid and observer.
                    sendPlainTextMessageImpl(selectedList.get(i).getText(), selectedList.get(i).getMsgType(), observer, toUid, content);
                }
            } else if (transmitType == TRANSMIT_TYPE_GROUP) {
                // Each entry keeps the sender id, display name, date, text and type of one
                // original message.
                List<TransmitGroupMessage> messages = new ArrayList<>();
                for (int i = 0; i < selectedList.size(); i++) {
                    TransmitGroupMessage message = new TransmitGroupMessage();
                    message.setSendId(selectedList.get(i).getSenderId());
                    message.setSendNickName(selectedList.get(i).getSenderDisplayName());
                    message.setDate(selectedList.get(i).getDate());
                    message.setText(selectedList.get(i).getText());
                    message.setType(selectedList.get(i).getMsgType());
                    messages.add(message);
                }
                TransmitGroupBean transmitGroupBean = new TransmitGroupBean();
                // The title here is built from friendName or groupName alone, without the "[合并转发]"
                // prefix the dialog shows.
                if (friendName != null) {
                    transmitGroupBean.setContent(friendName + "与" + localUserInfo.getNickname() +
                            "的聊天记录");
                } else {
                    transmitGroupBean.setContent(groupName);
                }
                transmitGroupBean.setMessages(messages);

                Gson gson = new Gson();
                // The merged record is sent as JSON with msgType TRANSMIT_TYPE_GROUP so it can be
                // told apart from plain types.
                sendPlainTextMessageImpl(gson.toJson(transmitGroupBean), TRANSMIT_TYPE_GROUP, observer, toUid, content);
            }
        }
    }


    /**
     * 发送普通文本消息。
     *
     * @param msg 文本内容
     */
    public void sendPlainTextMessageImpl(String msg, int msgType, Observer observer, String toUid, String content) {
        // Delegates to the one-to-one helper, which sends asynchronously and notifies the
        // observer.
        MessageHelper.sendPlainTypeMessageAsync(this, toUid, msg, msgType, observer, content);
    }

    protected void sendGroupPlainTextMessage(Observer observer, String toUid, String content) {
        // Same choice of payload as the one-to-one path, but sent to a group id.
        if (transmitType == TRANSMIT_TYPE_SINGLE) {
            sendGroupPlainTextMessage(msgText, msgType, observer, toUid, content);
        } else {
            // Sorts the shared selectedList in place by ascending date, as the one-to-one path
            // does.
            selectedList.sort(Comparator.comparingLong(Message::getDate));
            if (transmitType == TRANSMIT_TYPE_ONE_BY_ONE) {
                for (int i = 0; i < selectedList.size(); i++) {
                    sendGroupPlainTextMessage(selectedList.get(i).getText(), selectedList.get(i).getMsgType(), observer, toUid, content);
                }
            } else if (transmitType == TRANSMIT_TYPE_GROUP) {
                List<TransmitGroupMessage> messages = new ArrayList<>();
                for (int i = 0; i < selectedList.size(); i++) {
                    TransmitGroupMessage message = new TransmitGroupMessage();
                    message.setSendId(selectedList.get(i).getSenderId());
                    message.setSendNickName(selectedList.get(i).getSenderDisplayName());
                    message.setDate(selectedList.get(i).getDate());
                    message.setText(selectedList.get(i).getText());
                    message.setType(selectedList.get(i).getMsgType());
                    messages.add(message);
                }
                TransmitGroupBean transmitGroupBean = new TransmitGroupBean();
                // Uses the title saved when the dialog previewed the merged forward, so it carries
                // the "[合并转发]" prefix when friendName was set.
                transmitGroupBean.setContent(transmitGroupTitle);
                transmitGroupBean.setMessages(messages);
                Gson gson = new Gson();
                String json = gson.toJson(transmitGroupBean);
                sendGroupPlainTextMessage(json, TRANSMIT_TYPE_GROUP, observer, toUid, content);
                Log.d(TAG, "sendGroupPlainTextMessage: " + json);
            }
        }

    }

    public void sendGroupPlainTextMessage(String msg, int msgType, Observer observer, String toUid, String content) {
        // Delegates to the group helper, which sends asynchronously and notifies the observer.
        GMessageHelper.sendPlainTypeMessageAsync(this, toUid, msg, msgType, observer, content);
    }

    private void getMsgBlack() {
    }


    /**
     * Fills the dialog's grid with one avatar cell per chosen target.
     */
    private static class TransmitAdapter extends RecyclerView.Adapter<TransmitAdapter.ViewHolder> {

        private final Context context;
        private ArrayList<AlarmDto> alarmList;
        private AsyncBitmapLoader asyncLoader;

        public TransmitAdapter(Context context, ArrayList<AlarmDto> alarmList, AsyncBitmapLoader asyncBitmapLoader) {
            super();
            this.context = context;
            this.alarmList = alarmList;
            // Builds its own loader, caching under the same avatar directory as the list adapter.
            this.asyncLoader = new AsyncBitmapLoader(AvatarHelper.getUserAvatarSavedDir(context) + "/");
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.item_transmit, parent, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            AlarmDto data = alarmList.get(position);
            // The avatar URL is built from the data id, so for friend rows it is the friend's uid.
            String url = AvatarHelper.getUserAvatarDownloadURL2022(data.getDataId());
            String localFileName = data.getExtraString1();
            // Friends get a rounded avatar from the URL, groups their group image, and type 8 uses
            // the async loader with a fallback icon.
            if (data.getAlarmType() == 4) {
                GlideUtil.displayRound(context, url, holder.sdPhoto, 6, true);
            }
            if (data.getAlarmType() == 9) {
                ImageCacheLoader.loadGroupImgWithGlide(Glide.with(context), data.getDataId(), holder.sdPhoto, 7, false, -1);
            }
            if (data.getAlarmType() == 8) {

                // A bitmap already in cache is returned at once; otherwise null shows the fallback
                // icon until the callback sets the loaded image.
                Bitmap bitmap = loadAvatar(holder.sdPhoto, url);
                if (bitmap != null) {
                    GlideUtil.displayRound(context, url, holder.sdPhoto, 6, true);
                } else {
                    holder.sdPhoto.setImageResource(R.drawable.main_alarms_tenpchat_message_icon);
                }
            }
        }

        private Bitmap loadAvatar(ImageView sdPortrait, final String avatarUrl) {
            // 异步加载头像，加载完成后显示到sdPortrait上
            Bitmap loadedBitmap = asyncLoader.loadBitmap(sdPortrait, avatarUrl, null, new AsyncBitmapLoader.ImageCallBack() {
                @Override
                public void imageLoad(ImageView imageView, Bitmap bitmap) {

                    imageView.setImageBitmap(bitmap);

                }
            }, null, 100, 100, false);

            return loadedBitmap;
        }


        @Override
        public int getItemCount() {
            // One cell per target passed to the dialog.
            return alarmList.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {

            private final TextView tvName;
            private ImageView sdPhoto;

            public ViewHolder(View v) {
                super(v);
                tvName = v.findViewById(R.id.tv_name);
                sdPhoto = v.findViewById(R.id.sdPhoto);

            }

        }
    }

}
