package com.zk.rbchat.logic.main.mainimpl;

import android.widget.Button;

import com.selsatec.android.widget.ActivityRoot;
import com.zk.rbchat.fresh.fragment.FindFragment;

public class FindFragmentTitleWrapper extends AbstractFragmentTitleWrapper {
    private FindFragment fragment;

    private Button btnCreateGoup = null;

    public FindFragmentTitleWrapper(ActivityRoot parentActivity, FindFragment fragment)
    {
        super(parentActivity);
        this.fragment = fragment;
    }

    /**
     * Only resets the shared title bar; this page adds no title buttons of its own.
     */
    public void loadTitle() {
        // 复位原始标题栏效果
        resetTitle();
    }
}
