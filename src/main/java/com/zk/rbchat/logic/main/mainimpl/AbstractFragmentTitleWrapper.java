package com.zk.rbchat.logic.main.mainimpl;

import android.view.View;
import android.widget.Button;

import com.selsatec.android.widget.ActivityRoot;
import com.selsatec.android.widget.CustomeTitleBar;

/**
 * 本类的目的是为了便于加载和维护主界面任务栏的UI。
 *
 * 将原来在各fragment中的初始化和逯辑处理相关代码转移到此类中来，目的是
 * 为了便于重构以及多个fragment的重用。
 */
public abstract class AbstractFragmentTitleWrapper
{
    protected ActivityRoot parentActivity = null;
    protected Button leftGeneralBtn = null ;
    protected Button rightGeneralBtn = null;
    protected Button rightBackBtn = null;

    /**
     * All three buttons are fetched from the title bar once, at construction; resetTitle later
     * acts only on these instances.
     */
    public AbstractFragmentTitleWrapper(ActivityRoot parentActivity)
    {
        this.parentActivity = parentActivity;
        this.leftGeneralBtn = getTitleBar().getLeftGeneralButton();
        this.rightGeneralBtn = getTitleBar().getRightGeneralButton();
        this.rightBackBtn = getTitleBar().getLeftBackButton();
    }

    public void resetTitle()
    {
        parentActivity.setTitle("");

        resetButton(leftGeneralBtn);
        resetButton(rightGeneralBtn);
        resetButton(rightBackBtn);
    }

    /**
     * Null is ignored. The text, click listener and touch listener are cleared and the button is
     * hidden, so handlers from a previously loaded tab do not stay active.
     */
    protected void resetButton(Button b)
    {
        if(b != null)
        {
            b.setText("");
            b.setOnClickListener(null);
            b.setVisibility(View.GONE);
            b.setOnTouchListener(null);
        }
    }

    protected CustomeTitleBar getTitleBar()
    {
        return parentActivity.getCustomeTitleBar();
    }
}
