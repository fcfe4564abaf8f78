/*
 * GridView that ignores its parent's height limit and measures as tall as all its rows, while its
 * width is measured as given.
 */
package com.zk.rbchat.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class MyGridView extends GridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    public MyGridView(Context paramContext, AttributeSet paramAttributeSet,
                      int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
    }

    // 高度不受限，展开显示全部内容
    @Override
    protected void onMeasure(int paramInt1, int paramInt2) {
        // Replaces the incoming height spec with a very large AT_MOST bound, so the grid's height
        // becomes that of its content.
        int i = View.MeasureSpec.makeMeasureSpec(536870911,
                View.MeasureSpec.AT_MOST);
        super.onMeasure(paramInt1, i);
    }

}
