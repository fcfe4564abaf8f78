/*
 * Title wrapper over an ActivityRoot whose loadTitle does nothing beyond calling the inherited
 * resetTitle.
 */
package com.zk.rbchat.logic.home.impl;

import com.selsatec.android.widget.ActivityRoot;
import com.zk.rbchat.logic.main.mainimpl.AbstractFragmentTitleWrapper;

public class HomeHintWrapper extends AbstractFragmentTitleWrapper
{
	
	public HomeHintWrapper(ActivityRoot ar)
	{
		super(ar);
	}
	
	public void loadTitle()
	{
		this.resetTitle();
	}
}
