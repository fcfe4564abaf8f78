/*
 * Subclass that adds nothing to com.zk.rbchat.utils.MyGridView; its three constructors pass
 * straight through, so it can be named from this package.
 */
package com.zk.rbchat.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 高度不受限、展开显示全部内容的GridView（可放在ScrollView中），即
 * {@link com.zk.rbchat.utils.MyGridView}，以本包名供布局和绑定类引用。
 */
public class MyGridView extends com.zk.rbchat.utils.MyGridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
