/*
 * Shows the contact list as a RecyclerView fed by FriendListAdapter, with two header rows (friend
 * requests and add friend), one footer row (friend count), and an optional letter index bar for
 * jumping to a group. Friend data and the unread request count come from two ViewModels scoped to
 * the host activity, obtained in onCreateAfter. initViews then builds the adapter, headers and
 * footers before subscribing to their LiveData, so the view models must exist before the views are
 * built. Reloads are requested on resume and whenever the fragment becomes visible. While the view
 * exists, a received-gift observer is registered with the IM client's transfer listener, and a
 * gift panel is created on first use.
 */
package com.zk.rbchat.logic.contact;

import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsatec.android.widget.DataLoadableFragment;
import com.selsatec.android.widget.LetterIndexBar;
import com.renvovan.rbchat.R;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.fresh.activity.Bulid1Activity;
import com.zk.rbchat.logic.chat_friend.gift.GiftsToolsPopupWindow;
import com.zk.rbchat.logic.chat_friend.utils.ObserverFactory;
import com.zk.rbchat.logic.contact.model.FooterItemValue;
import com.zk.rbchat.logic.contact.model.FriendItemValue;
import com.zk.rbchat.logic.contact.model.FriendRequestHeaderItemValue;
import com.zk.rbchat.logic.contact.model.HeaderItemValue;
import com.zk.rbchat.logic.contact.viewholder.foot.FooterItemViewHolder;
import com.zk.rbchat.logic.contact.viewholder.foot.FriendCountItemViewHolder;
import com.zk.rbchat.logic.contact.viewholder.head.AddFriendItemViewHolder;
import com.zk.rbchat.logic.contact.viewholder.head.FriendRequestItemViewHolder;
import com.zk.rbchat.logic.contact.viewholder.head.HeaderItemViewHolder;
import com.zk.rbchat.logic.contact.viewmodel.FriendsReqViewModel;
import com.zk.rbchat.logic.contact.viewmodel.FriendsViewModel;
import com.zk.rbchat.network.http.async.QueryFriendInfo;
import com.zk.rbchat.utils.IntentFactory;

import java.util.List;
import java.util.Observer;

public class FriendListFragment extends DataLoadableFragment implements LetterIndexBar.OnLetterIndexSlectionListener, FriendListAdapter.OnItemClickListener {

    private static final String TAG = FriendListFragment.class.getSimpleName();
    private FriendsViewModel viewModel4Friends;
    private FriendsReqViewModel viewModel4FriendsReq;
    private RecyclerView recyclerView4Friends;
    private FriendListAdapter listAdapter4Friends;
    private LinearLayoutManager layoutManager;
    private LetterIndexBar viewLetterIndexBar;
    /**
     * May be set before the views exist; initSubViews applies the stored value when it builds
     * them.
     */
    private boolean showLetterIndexBar;
    private TextView viewLetter4CurrentIndex;
    private RosterElementEntityNew localUserInfo;

    // 礼物面板，首次显示时才创建
    private GiftsToolsPopupWindow giftsToolsPopupWindow = null;
    /**
     * Registered in initSubViews and cleared in onDestroyView, so the listener only holds it while
     * this fragment's view exists.
     */
    private Observer receivedGiftObserverForCommonUI = null;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The adapter is only set once the views are built, so a visibility change before that
        // triggers no reload.
        if (listAdapter4Friends != null) {
            if (isVisibleToUser) {
                Log.i(TAG, "@@@@ AA-setUserVisibleHint已被调用，马上开始 reloadFriendsData()、reloadUnreadCountData()... " + System.currentTimeMillis());
                this.viewModel4Friends.reloadFriendsData();
                this.viewModel4FriendsReq.reloadUnreadCountData();
            }
        }
    }

    @Override
    public void onCreateAfter() {
        // The providers are scoped to the activity, so other fragments in the same activity share
        // these ViewModel instances.
        viewModel4Friends = ViewModelProviders.of(this.getActivity()).get(FriendsViewModel.class);
        viewModel4FriendsReq = ViewModelProviders.of(this.getActivity()).get(FriendsReqViewModel.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "@@@@ AA-onResume已被调用，马上开始 reloadFriendsData()、reloadUnreadCountData()... " + System.currentTimeMillis());
        // Only requests a reload; the results reach the list through the observers registered in
        // initDatas.
        viewModel4Friends.reloadFriendsData();
        viewModel4FriendsReq.reloadUnreadCountData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in initSubViews, and pauses the gift panel if it was ever
        // created.
        MyApplication.getInstance2().getIMClientManager().getTransDataListener().setReceivedGiftObserverForCommonUI(null);
        if (giftsToolsPopupWindow != null)
            giftsToolsPopupWindow.forParentPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1003) {
            if (giftsToolsPopupWindow != null)
                giftsToolsPopupWindow.forParentAvtivityResult();
        }
    }

    @Override
    protected View initViews(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        View rootView = super.initViews(inflater, container);

        localUserInfo = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();

        // initSubViews must run first, because it creates the adapter that the initDatas observers
        // write to.
        initSubViews();

        initDatas();

        return rootView;
    }

    private void initSubViews() {
        // initViews()方法中要完成对视图各成员的初始化及事件监听器的初始化工作
        this.recyclerView4Friends = this.contentView.findViewById(R.id.usersRecyclerView);
        this.viewLetterIndexBar = this.contentView.findViewById(R.id.quickIndexBar);
        this.viewLetter4CurrentIndex = this.contentView.findViewById(R.id.indexLetterTextView);

        // 监听器要在最初初始化
        this.listAdapter4Friends = this.onCreateUserListAdapter();
        this.listAdapter4Friends.setOnItemClickListener(this);

        // Header order matters: index 0 is the friend request row that initDatas updates with the
        // unread count, and index 1 is the add-friend row. onHeaderItemClick relies on the same
        // indexes.
        this.initHeaderViewHolders();

        this.initFooterViewHolders();

        // 设置此Adapter给RecyclerView
        this.recyclerView4Friends.setAdapter(this.listAdapter4Friends);

        // 设置线性的layout方式
        this.layoutManager = new LinearLayoutManager(this.getActivity());
        this.recyclerView4Friends.setLayoutManager(this.layoutManager);

        if (this.showLetterIndexBar) {
            this.viewLetterIndexBar.setVisibility(View.VISIBLE);
            this.viewLetterIndexBar.setOnLetterIndexSelectionListener(this);
        } else {
            this.viewLetterIndexBar.setVisibility(View.GONE);
        }

        receivedGiftObserverForCommonUI = new ObserverFactory.ReceivedGiftObserverForCommonUI(this.getActivity());
        MyApplication.getInstance2().getIMClientManager().getTransDataListener().setReceivedGiftObserverForCommonUI(receivedGiftObserverForCommonUI);
        // The panel is only resumed if an earlier showGiftsToolsPopupWindow call already created
        // it on this fragment instance.
        if (giftsToolsPopupWindow != null)
            giftsToolsPopupWindow.forParentResume();
    }

    private void initDatas() {
        // The observers are tied to this fragment's lifecycle. A reload result swaps the loading
        // state for the content and replaces the adapter's whole user list.
        viewModel4Friends.getFriendsDataReloadLiveData().observe(this, (usersData) -> {
            showContent();
            listAdapter4Friends.setUsers(usersData);
            Log.i(TAG, "@@@@【FriendListFragment】收到reload完成的postValue！");
        });

        viewModel4Friends.getFriendsDataChangedLiveData().observe(this, integer -> {
            // A change event does not replace the list; it passes the layout manager and adapter
            // to the base class's notifyVisibleDataSetChanged.
            notifyVisibleDataSetChanged(layoutManager, listAdapter4Friends);
            Log.i(TAG, "@@@@【FriendListFragment】收到dataChanged完成的postValue！");
        });

        viewModel4FriendsReq.getUnreadCountChangedLiveData().observe(this, (unreadCount) -> {
            // Header 0 is rebuilt with the new count, keeping its holder class and layout.
            listAdapter4Friends.updateHeader(0, new FriendRequestHeaderItemValue(unreadCount));
            listAdapter4Friends.notifyItemChanged(0);
            Log.i(TAG, "@@@@【FriendListFragment】收到unreadreqCount变动的postValue！");
        });
    }

    /**
     * Subclasses can override this to supply their own adapter; it is called once, from
     * initSubViews.
     */
    protected FriendListAdapter onCreateUserListAdapter() {
        FriendListAdapter c = new FriendListAdapter(this);
        return c;
    }

    public void initHeaderViewHolders() {
        // 增加好友请求提示viewHolder
        this.addHeaderViewHolder(FriendRequestItemViewHolder.class, R.layout.contact_item_header_friendreq, new FriendRequestHeaderItemValue(viewModel4FriendsReq.getUnreadCount()));

        // 添加好友viewHolder
        this.addHeaderViewHolder(AddFriendItemViewHolder.class, R.layout.contact_item_header_addfriend, new HeaderItemValue());

    }

    public void initFooterViewHolders() {
        // 添加好友总数viewHolder
        this.addFooterViewHolder(FriendCountItemViewHolder.class, R.layout.contact_item_footer, new FooterItemValue());
    }

    /**
     * Protected hook that lets subclasses add more rows. It needs listAdapter4Friends to be set
     * already.
     */
    protected void addHeaderViewHolder(Class<? extends HeaderItemViewHolder> headerVhType, int layoutResId, HeaderItemValue headerItemValue) {
        this.listAdapter4Friends.addHeaderViewHolder(headerVhType, layoutResId, headerItemValue);
    }

    protected void addFooterViewHolder(Class<? extends FooterItemViewHolder> footerVhType, int layoutResId, FooterItemValue footerItemValue) {
        this.listAdapter4Friends.addFooterViewHolder(footerVhType, layoutResId, footerItemValue);
    }

    /**
     * The panel is built on the first call and resumed once at creation. Later calls reuse it,
     * reload its data and show it at the bottom centre of this fragment's root view.
     */
    public void showGiftsToolsPopupWindow() {
        // 创建礼物面板
        if (giftsToolsPopupWindow == null) {
            giftsToolsPopupWindow = new GiftsToolsPopupWindow(true, this.getActivity(), null);
            giftsToolsPopupWindow.forParentResume();
        }

        giftsToolsPopupWindow.loadGiftsData();//每次显示时都重新加载礼物数据
        giftsToolsPopupWindow.showAtLocation(this.getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onLetterIndexSelected(String selectedLetter) {
        // The current-letter bubble is shown even when the list is empty, but scrolling only
        // happens when there are friends.
        this.viewLetter4CurrentIndex.setVisibility(View.VISIBLE);
        this.viewLetter4CurrentIndex.setText(selectedLetter);
        List<FriendItemValue> users = listAdapter4Friends.getUsers();
        if (users != null && !users.isEmpty()) {
            //基于 "↑"、"☆"与"#" 三个索引条目进行“特殊处理”
            if ("↑".equalsIgnoreCase(selectedLetter)) {
                // Position 0 is the first header row, so the arrow entry goes to the very top.
                this.layoutManager.scrollToPositionWithOffset(0, 0);
            } else if ("☆".equalsIgnoreCase(selectedLetter)) {
                // The header count is the position of the first friend row.
                this.layoutManager.scrollToPositionWithOffset(listAdapter4Friends.headerCount(), 0);
            } else if ("#".equalsIgnoreCase(selectedLetter)) {
                for (int i = 0; i < users.size(); i++) {
                    FriendItemValue uwa = users.get(i);
                    if (uwa.getCategory().equals("#")) {
                        // Friend index i sits below the headers, so the header count is added to
                        // turn it into a list position.
                        this.layoutManager.scrollToPositionWithOffset(listAdapter4Friends.headerCount() + i, 0);
                        break;
                    }
                }
            }
            //基于普通Title的处理
            else {
                for (int i = 0; i < users.size(); i++) {
                    FriendItemValue uwa = users.get(i);
                    // 列表按分组首字母排序，跳到第一个不小于所选字母的分组
                    if (uwa.getCategory().compareTo(selectedLetter) >= 0) {
                        this.layoutManager.scrollToPositionWithOffset(i + listAdapter4Friends.headerCount(), 0);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onLetterIndexUnselected() {
        this.viewLetter4CurrentIndex.setVisibility(View.GONE);
    }

    @Override
    protected int contentLayout() {
        return R.layout.contact_list_fragment;
    }

    public FriendListFragment showLetterIndexBar(boolean showLetterIndexBar) {
        // Callable before the views exist; in that case only the flag is stored. Otherwise it is
        // applied to the bar right away and the listener is attached.
        this.showLetterIndexBar = showLetterIndexBar;

        if (this.viewLetterIndexBar != null) {
            this.viewLetterIndexBar.setVisibility(showLetterIndexBar ? View.VISIBLE : View.GONE);
            this.viewLetterIndexBar.setOnLetterIndexSelectionListener(this);
            this.viewLetterIndexBar.invalidate();
        }

        return this;
    }

    /**
     * Needs the views to exist, since both fields are set in initSubViews.
     */
    public void clearLetterIndexSelected() {
        this.viewLetter4CurrentIndex.setVisibility(View.GONE);
        this.viewLetterIndexBar.resetTouchIndex();
    }

    @Override
    public void onFriendItemClick(FriendItemValue viewModel) {
        // Opens the user info screen for the clicked friend's uid.
        QueryFriendInfo.gotoWatchUserInfo(this.getActivity(), viewModel.getFriendInfo().getUser_uid(), null, "");
    }

    @Override
    public void onHeaderItemClick(int position) {
        Log.i(TAG, "点击了头item，index=" + position + "!!!!!!!");
        // The position is the header index registered in initHeaderViewHolders: 0 opens the friend
        // request reminders and 1 opens find-friend.
        if (position == 0) {
            startActivity(IntentFactory.createVerificationRemindersActivityIntent(getActivity()));
        }
        if (position == 1) {
            startActivity(IntentFactory.createFindFriendIntent(getActivity()));
        }
        if (position == 2){

        }
        if (position == 3){

        }

        if (position == 4){
            startActivity(new Intent(getActivity(), Bulid1Activity.class));
        }
    }

    @Override
    public void onFooterItemClick(int position) {

    }
}
