/*
 * Shows a RecyclerView list of voucher cards in which each item is only a string code, and that
 * code picks the card's background, title, detail line and button text colour. Taps go to the
 * OnRecyclerMultipleClickListener given to the constructor as the row position with action code 0.
 * setUse switches every card to the used-state image with the bottom bar hidden. setUse does not
 * redraw anything itself, so rows already on screen change only after notifyDataSetChanged,
 * setData or setAllData.
 */
package com.zk.rbchat.fresh.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvovan.rbchat.R;
import com.zk.rbchat.widget.OnRecyclerMultipleClickListener;

import java.util.ArrayList;
import java.util.List;

public class CardRollListAdapter extends RecyclerView.Adapter<CardRollListAdapter.Holder> {
    private OnRecyclerMultipleClickListener listener;
    private List<String> mData = new ArrayList();
    private Context context;
    /**
     * When true, bind ignores the item code and draws every card in the used state.
     */
    private boolean isUse = false;


    public CardRollListAdapter(OnRecyclerMultipleClickListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    public void setUse(boolean use) {
        isUse = use;
    }

    /**
     * The list held before is cleared first, then the field is pointed at the caller's list
     * without copying, so later changes the caller makes to that list show up here.
     */
    public void setData(List<String> data) {
        mData.clear();
        this.mData = data;
        notifyDataSetChanged();
    }

    /**
     * Appends to whatever list setData last installed, which is the caller's own list object, then
     * redraws every row.
     */
    public void setAllData(List<String> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public List<String> getmData() {
        return mData;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_card_roll_list, parent, false);

        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.bind(mData.get(position));
    }

    @Override
    public int getItemCount() {
        // Reports zero rows if setData installed null.
        return mData == null ? 0 : mData.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        ImageView ivBg;
        TextView tvTitle, tvType, tvTime, tvGive, tvUse;
        LinearLayout llBottom;

        Holder(View view) {
            super(view);
            ivBg = view.findViewById(R.id.ivBg);

            tvTitle = view.findViewById(R.id.tvTitle);
            tvType = view.findViewById(R.id.tvType);
            tvTime = view.findViewById(R.id.tvTime);
            tvGive = view.findViewById(R.id.tvGive);
            tvUse = view.findViewById(R.id.tvUse);

            llBottom = view.findViewById(R.id.llBottom);

            // A tap anywhere on the card reports the holder's current adapter position with action
            // code 0.
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onclick(getAdapterPosition(), 0);
                }
            });
        }

        public void bind(String bean) {
            // In used mode the code is not looked at, so all used cards look the same.
            if (isUse) {
                ivBg.setImageResource(R.mipmap.img_card_roll_use);
                llBottom.setVisibility(View.GONE);
            } else {
                // Card 1's background is set first as a default, so a code outside 1 to 4 still
                // gets a background. Titles, detail text and the tvUse colour are set only for the
                // four known codes.
                ivBg.setImageResource(R.mipmap.card_roll_list_1);
                llBottom.setVisibility(View.VISIBLE);


                // Codes are compared as strings. For example, "3" gives the VIP card with a
                // one-month detail line and #FFB55C for the tvUse text.
                if (bean.equals("1")) {
                    ivBg.setImageResource(R.mipmap.card_roll_list_1);
                    tvTitle.setText("ID靓号劵");
                    tvType.setText("·ID靓号：888888");
                    tvUse.setTextColor(Color.parseColor("#5CDEDC"));
                }

                if (bean.equals("2")) {
                    ivBg.setImageResource(R.mipmap.card_roll_list_2);
                    tvTitle.setText("群ID靓号劵");
                    tvType.setText("·群ID靓号：888888");
                    tvUse.setTextColor(Color.parseColor("#FE878D"));
                }
                if (bean.equals("3")) {
                    ivBg.setImageResource(R.mipmap.card_roll_list_3);
                    tvTitle.setText("VIP会员劵");
                    tvType.setText("·VIP会员：1个月");
                    tvUse.setTextColor(Color.parseColor("#FFB55C"));
                }
                if (bean.equals("4")) {
                    ivBg.setImageResource(R.mipmap.card_roll_list_4);
                    tvTitle.setText("SVIP会员劵");
                    tvType.setText("·SVIP会员：1个月");
                    tvUse.setTextColor(Color.parseColor("#4D4963"));
                }

            }


        }
    }


}
