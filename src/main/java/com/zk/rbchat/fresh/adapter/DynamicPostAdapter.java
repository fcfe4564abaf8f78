/*
 * Backs a three-column grid of media chosen for a post, where the type of each DynamicPostBean
 * decides how its tile is drawn. Type -1 is the add tile. Types 1 and 2 show a rounded image with
 * a delete button, and type 2 also shows a video marker. Type 3 shows the image with no delete
 * button. getView sizes every tile as a square and tags the delete button with its position. A tap
 * on that button reaches delete, which removes the entry, puts the add tile back where needed and
 * tells the ActionListenter once only the add tile is left. The list is held by reference, so the
 * caller and this adapter edit the same list.
 */
package com.zk.rbchat.fresh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.renvovan.rbchat.R;
import com.zk.rbchat.fresh.bean.DynamicPostBean;
import com.zk.rbchat.utils.GlideUtil;
import com.zk.rbchat.utils.OtherUtil;

import java.util.List;

public class DynamicPostAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context mContext;
    private List<DynamicPostBean> urlList;
    private int mItemW;
    private ActionListenter actionListenter;
    private View.OnClickListener onClickListener;

    public DynamicPostAdapter(List<DynamicPostBean> urlList, Context context) {
        this.urlList = urlList;
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        // Tile side is the screen width minus OtherUtil.dip2px(context, 42), divided by 3 with
        // integer division. For example, 1080 minus 126 gives 954, so each tile is 318 px square.
        mItemW = (ScreenUtils.getScreenWidth() - OtherUtil.dip2px(context, 42)) / 3;
        // One listener is shared by every delete button. It reads the position from the button's
        // tag, which getView refreshes on every bind.
        onClickListener = v -> {
            int pos = (int) v.getTag();
            delete(pos);

        };

    }

    public void setActionListenter(ActionListenter actionListenter) {
        this.actionListenter = actionListenter;
    }

    /**
     * Swaps in the caller's list without copying; delete later edits that same list in place.
     */
    public void setList(List<DynamicPostBean> urlList) {
        this.urlList = urlList;
        notifyDataSetChanged();
    }

    /**
     * Removes by index, then fixes the add tile. For example, deleting the image from [image, add]
     * leaves [add], which fires onDelecteComplete. Deleting the image from [image] leaves an empty
     * list, which fires the callback and then appends a new add tile.
     */
    private void delete(int i) {
        urlList.remove(i);
        if (urlList.size() == 0) {
            if (actionListenter != null) {
                actionListenter.onDelecteComplete();
            }
            urlList.add(new DynamicPostBean(-1));

        } else if (urlList.size() == 1) {
            if (urlList.get(0).getType() == -1) {
                if (actionListenter != null) {
                    actionListenter.onDelecteComplete();
                }
            }

        } else {
            // With two or more entries left and no add tile at the end, one is appended. For
            // example, deleting one of three images gives two images plus the add tile.
            if (urlList.get(urlList.size() - 1).getType() != -1) {
                urlList.add(new DynamicPostBean(-1));
            }

        }
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return urlList.size();
    }

    @Override
    public Object getItem(int arg0) {
        return urlList.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // Uses the position as the id, so ids shift whenever delete removes an earlier entry.
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_dynamic_post, parent, false);

            holder.iv = convertView.findViewById(R.id.imageView);
            holder.add_iv = convertView.findViewById(R.id.add_imageView);
            holder.video_tag = convertView.findViewById(R.id.video_tag);
            holder.btn_delete = convertView.findViewById(R.id.btn_delete);


            // The layout params were generated by parent because inflate received it as root.
            // Width and height are then both set to mItemW to make the tile square.
            ViewGroup.LayoutParams params = convertView.getLayoutParams();
            params.width = mItemW;
            params.height = mItemW;

            // The shared listener is attached only when a view is created; on reuse just the tag
            // changes.
            holder.btn_delete.setOnClickListener(onClickListener);
            convertView.setLayoutParams(params);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // recycled views must point the delete button at the current position
        holder.btn_delete.setTag(position);


        DynamicPostBean bean = urlList.get(position);
        // Each branch sets the visibility of all four views, because a recycled view still carries
        // the previous tile's state.
        if (bean.getType() == -1) {
            holder.add_iv.setVisibility(View.VISIBLE);
            holder.iv.setVisibility(View.GONE);
            holder.video_tag.setVisibility(View.GONE);
            holder.btn_delete.setVisibility(View.GONE);
        } else {
            if (bean.getType() == 1) {
                holder.add_iv.setVisibility(View.GONE);
                holder.video_tag.setVisibility(View.GONE);
                holder.iv.setVisibility(View.VISIBLE);
                holder.btn_delete.setVisibility(View.VISIBLE);
                GlideUtil.displayRound(mContext, bean.getUrl(), holder.iv, 5, true);
            }

            if (bean.getType() == 2) {
                holder.add_iv.setVisibility(View.GONE);
                holder.iv.setVisibility(View.VISIBLE);
                holder.video_tag.setVisibility(View.VISIBLE);
                holder.btn_delete.setVisibility(View.VISIBLE);
                GlideUtil.displayRound(mContext, bean.getUrl(), holder.iv, 5, true);
            }

            // Type 3 shows the image but hides the delete button, so such tiles cannot be removed
            // through the grid.
            if (bean.getType() == 3) {
                holder.add_iv.setVisibility(View.GONE);
                holder.video_tag.setVisibility(View.GONE);
                holder.iv.setVisibility(View.VISIBLE);
                holder.btn_delete.setVisibility(View.GONE);
                GlideUtil.displayRound(mContext, bean.getUrl(), holder.iv, 5, true);
            }


        }


        return convertView;
    }

    /**
     * Cached in the row's tag so that reused rows skip the findViewById lookups.
     */
    class ViewHolder {
        ImageView iv;
        ImageView add_iv;
        View btn_delete;
        ImageView video_tag;
    }

    /**
     * Called by delete once a removal leaves nothing but the add tile.
     */
    public interface ActionListenter {
        void onDelecteComplete();
    }

}
