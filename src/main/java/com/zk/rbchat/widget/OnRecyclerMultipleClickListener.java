package com.zk.rbchat.widget;

/**
 * 列表条目点击回调：一个条目上有多个可点的控件时，用type区分点的是哪一个。
 */
public interface OnRecyclerMultipleClickListener {
    /**
     * @param position 被点条目的位置
     * @param type     由各列表自行约定的点击类型（如 0 整行、1 删除按钮）
     */
    void onclick(int position, int type);
}
