/*
 * Feeds a RecyclerView three sections in a row: registered header rows, then the friend rows, then
 * registered footer rows. A position maps to its section by offsets: header i sits at i, friend j
 * at headerCount()+j, and footer k at headerCount()+userCount()+k. getItemViewType encodes the
 * section in the view type, and onCreateViewHolder decodes it to inflate the registered layout and
 * build the registered holder class by reflection. Click handlers convert the adapter position
 * back to a section-relative value before they call OnItemClickListener.
 */
package com.zk.rbchat.logic.contact;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.renvovan.rbchat.R;
import com.zk.rbchat.logic.contact.model.FooterItemValue;
import com.zk.rbchat.logic.contact.model.FriendItemValue;
import com.zk.rbchat.logic.contact.model.HeaderItemValue;
import com.zk.rbchat.logic.contact.viewholder.FriendItemViewHolder;
import com.zk.rbchat.logic.contact.viewholder.foot.FooterItemViewHolder;
import com.zk.rbchat.logic.contact.viewholder.head.HeaderItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FriendListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = FriendListAdapter.class.getSimpleName();

    /**
     * A header click passes its adapter position, which equals its header index. A footer click
     * passes the footer index, and a friend click passes the bound item.
     */
    public interface OnItemClickListener {
        void onFriendItemClick(FriendItemValue viewModel);
        void onHeaderItemClick(int position);
        void onFooterItemClick(int position);
    }

    private Fragment fragment;

    /**
     * setUsers stores the list it is given, and getUsers returns that same reference. The header
     * and footer lists stay null until the first add call.
     */
    protected List<FriendItemValue> users;
    protected List<HeaderValueWrapper> headerValues;
    protected List<FooterValueWrapper> footerValues;

    /**
     * Header view types are the header indexes themselves, so there must be fewer than 100 headers
     * or they would collide with the contact type. Example: with 2 headers, 3 friends and 1
     * footer, positions 0 and 1 get types 0 and 1, positions 2 to 4 get 100, and position 5 gets
     * 200.
     */
    private static final int TYPE_CONTACT = 100;
    private static final int TYPE_FOOTER_START_INDEX = 200;

    public FriendListAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    protected OnItemClickListener onItemClickListener;

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType < TYPE_CONTACT) {
            HeaderValueWrapper headerValue = headerValues.get(viewType);
            View headerView = LayoutInflater.from(fragment.getActivity()).inflate(headerValue.layoutResId, parent, false);
            try {
                // getConstructor only finds a public constructor taking (Fragment,
                // FriendListAdapter, View), so every registered holder class needs one. Any
                // failure is rethrown with the caught exception's cause, which for a constructor
                // that throws is the holder's own exception.
                viewHolder = headerValue.headerViewHolderClazz.getConstructor(Fragment.class, FriendListAdapter.class, View.class)
                        .newInstance(fragment, this, headerView);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
                throw new RuntimeException("创建 header viewHolder 失败了", e.getCause());
            }

            // The position is read when the click happens rather than captured at creation,
            // because holders are recycled and can move. For a header row this position is also
            // its header index.
            headerView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onHeaderItemClick(viewHolder.getAdapterPosition());
                }
            });
        } else if (viewType == TYPE_CONTACT) {
            View contactView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.contact_item_friend, parent, false);
            viewHolder = new FriendItemViewHolder(fragment, this, contactView);

            contactView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    int position = viewHolder.getAdapterPosition();
                    // Subtracting the header count gives the friend index. With 2 headers, a click
                    // at position 4 binds users.get(2).
                    FriendItemValue viewModel = users.get(position -  headerCount());
                    onItemClickListener.onFriendItemClick(viewModel);
                }
            });
        } else {
            FooterValueWrapper footerValue = footerValues.get(viewType - TYPE_FOOTER_START_INDEX);
            View footerView = LayoutInflater.from(fragment.getActivity()).inflate(footerValue.layoutResId, parent, false);
            try {
                viewHolder = footerValue.footerViewHolderClazz.getConstructor(Fragment.class, FriendListAdapter.class, View.class)
                        .newInstance(fragment, this, footerView);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
                throw new RuntimeException("创建 footer viewHolder 失败了", e.getCause());
            }

            footerView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    // Example: with 2 headers and 3 friends, the footer at position 5 reports
                    // footer index 0.
                    onItemClickListener.onFooterItemClick(viewHolder.getAdapterPosition() - headerCount() - userCount());
                }
            });
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The branch is chosen by holder class, so registered header and footer classes must
        // extend their base holder types to be bound.
        if (holder instanceof FriendItemViewHolder) {
            FriendItemViewHolder viewHolder = (FriendItemViewHolder)holder;
            viewHolder.onBind(users.get(position - headerCount()));
        } else if (holder instanceof HeaderItemViewHolder) {
            // Headers start at position 0, so the position is used directly as the index into
            // headerValues.
            HeaderValueWrapper headerValue = headerValues.get(position);
            HeaderItemViewHolder viewHolder = (HeaderItemViewHolder)holder;
            viewHolder.onBind(headerValue.headerItemValue);
        } else if (holder instanceof FooterItemViewHolder) {
            FooterValueWrapper footerValue = footerValues.get(position - headerCount() - userCount());
            FooterItemViewHolder viewHolder = (FooterItemViewHolder) holder;
            viewHolder.onBind(footerValue.footerItemValue);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in section order, and each one subtracts the sizes of the earlier
        // sections to get an index within its own section.
        if (position < headerCount()) {
            return position;
        } else if (position - headerCount() < userCount()) {
            return TYPE_CONTACT;
        } else {
            return position - headerCount() - userCount() + TYPE_FOOTER_START_INDEX;
        }
    }

    @Override
    public int getItemCount() {
        // Null lists count as 0, so an adapter with nothing registered and no users reports no
        // rows.
        return headerCount() + footerCount() + userCount();
    }

    /**
     * A new header is appended after the existing ones, which pushes every friend and footer row
     * down by one position.
     */
    public void addHeaderViewHolder(Class<? extends HeaderItemViewHolder> headerViewHolder, int layoutResId, HeaderItemValue headerItemValue) {
        if (headerValues == null) {
            headerValues = new ArrayList<>();
        }

        // The count is read before the add, so it is the position the new header will take.
        int insertPosition = headerCount();
        headerValues.add(new HeaderValueWrapper(headerViewHolder, layoutResId, headerItemValue));
        notifyItemInserted(insertPosition);
    }

    /**
     * The holder class and layout are kept, so the view type stays the same and only a rebind
     * happens. Header index and position are equal.
     */
    public void updateHeader(int index, HeaderItemValue headerItemValue) {
        HeaderValueWrapper oldWrapper = headerValues.get(index);
        HeaderValueWrapper newWrapper = new HeaderValueWrapper(oldWrapper.headerViewHolderClazz, oldWrapper.layoutResId, headerItemValue);
        headerValues.set(index, newWrapper);
        int position = index;
        notifyItemChanged(position);
    }

    public void addFooterViewHolder(Class<? extends FooterItemViewHolder> footerViewHolder, int layoutResId, FooterItemValue footerItemValue) {
        if (footerValues == null) {
            footerValues = new ArrayList<>();
        }

        footerValues.add(new FooterValueWrapper(footerViewHolder, layoutResId, footerItemValue));
        // footerCount() already includes the new footer here, so subtracting 1 gives the last
        // row's position.
        notifyItemInserted(headerCount() + userCount() + footerCount() - 1);
    }

    public void updateFooter(int index, FooterItemValue footerItemValue) {
        FooterValueWrapper oldWrapper = footerValues.get(index);
        FooterValueWrapper newWrapper = new FooterValueWrapper(oldWrapper.footerViewHolderClazz, oldWrapper.layoutResId, footerItemValue);
        footerValues.set(index, newWrapper);
        // A footer's position is offset by every header and every friend row. For example, footer
        // 0 with 2 headers and 3 friends is at position 5.
        int position = headerCount() + userCount() + index;
        notifyItemChanged(position);
    }

    public List<FriendItemValue> getUsers() {
        return this.users;
    }

    public int getContactCount() {
        return this.userCount();
    }

    /**
     * The whole list is replaced, so every row is refreshed rather than reporting a precise range.
     */
    public void setUsers(List<FriendItemValue> users) {
        this.users = users;
        this.notifyDataSetChanged();
    }

    /**
     * These counts work even before anything is registered, because the lists are created lazily.
     */
    public int headerCount() {
        return headerValues == null ? 0 : headerValues.size();
    }

    private int userCount() {
        return users == null ? 0 : users.size();
    }

    public int footerCount() {
        return footerValues == null ? 0 : footerValues.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Holds what is needed to create and bind one header row. Its index in headerValues doubles as
     * its view type.
     */
    static class HeaderValueWrapper {
        Class<? extends HeaderItemViewHolder> headerViewHolderClazz;
        int layoutResId;
        HeaderItemValue headerItemValue;

        public HeaderValueWrapper(Class<? extends HeaderItemViewHolder> headerViewHolderClazz, int layoutResId, HeaderItemValue headerItemValue) {
            this.headerViewHolderClazz = headerViewHolderClazz;
            this.layoutResId = layoutResId;
            this.headerItemValue = headerItemValue;
        }
    }

    /**
     * Holds what is needed to create and bind one footer row. Its index in footerValues is its
     * view type minus 200.
     */
    static class FooterValueWrapper {
        Class<? extends FooterItemViewHolder> footerViewHolderClazz;
        int layoutResId;
        FooterItemValue footerItemValue;

        public FooterValueWrapper(Class<? extends FooterItemViewHolder> footerViewHolderClazz, int layoutResId, FooterItemValue footerItemValue) {
            this.footerViewHolderClazz = footerViewHolderClazz;
            this.layoutResId = layoutResId;
            this.footerItemValue = footerItemValue;
        }
    }
}
