package com.zk.rbchat.logic.main.mainimpl;

import com.selsatec.android.widget.ActivityRoot;

/**
 * 我的任务栏包裹类，目前里面的内容仅重置了一下标题
 */
public class MyFragmentTitleWrapper extends AbstractFragmentTitleWrapper {
    public MyFragmentTitleWrapper(ActivityRoot parentActivity)
    {
        super(parentActivity);
    }

    /**
     * Reset also clears buttons that a previously shown tab set up.
     */
    public void loadTitle() {
        // 复位任务栏内容
        resetTitle();
    }
}
