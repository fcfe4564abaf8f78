/*
 * Builds the entries of the group chat's "more" function grid by overriding the base wrapper's
 * data hook. Each entry pairs an action that createChatFunctionsAction makes from the parent
 * activity and an integer id with a label and a drawable from the activity's resources. The
 * constants below are the ids handed to that factory. Grid order follows the order of the add
 * calls, not the numeric ids.
 */
package com.zk.rbchat.logic.chat_group.impl;

import android.app.Activity;
import android.widget.FrameLayout;

import com.selsatec.android.widget.SimpleGridView;
import com.renvovan.rbchat.R;
import com.zk.rbchat.logic.chat_root.impl.AbstractMoreUIWrapper;

import java.util.ArrayList;

public abstract class GroupChattingMoreUIWrapperX extends AbstractMoreUIWrapper
{
	/**
	 * Ids passed to createChatFunctionsAction, whose only other argument is the activity, so the
	 * id is what tells the created actions apart and each value here must stay distinct.
	 */
	public final static int MORE_ACTION_ID_IMAGE = 1;
	public final static int MORE_ACTION_ID_PHOTO = 2;
	public final static int MORE_ACTION_ID_FILE = 3;
	public final static int MORE_ACTION_ID_SHORTVIDEO = 4;
	public final static int MORE_ACTION_ID_CONTACT = 5;
	public final static int MORE_ACTION_ID_LOCATION = 6;

	public final static int MORE_ACTION_ID_VIDEO = 8;
    public final static int MORE_ACTION_ID_SENDREDPACKET = 7;

	public GroupChattingMoreUIWrapperX(Activity parentActivity, FrameLayout mainContentLayout)
	{
		super(parentActivity, mainContentLayout);
	}

	@Override
	protected ArrayList<SimpleGridView.DefaultElementDTO> createChatFunctionsData()
	{
		// A new list is built on each call, and every drawable is looked up again through the
		// activity's resources.
		ArrayList<SimpleGridView.DefaultElementDTO> array = new ArrayList<SimpleGridView.DefaultElementDTO>();

		array.add(new SimpleGridView.DefaultElementDTO(createChatFunctionsAction(parentActivity, MORE_ACTION_ID_IMAGE), "照片"
				, parentActivity.getResources().getDrawable(R.mipmap.chat_plus_func_image_selector)));
		array.add(new SimpleGridView.DefaultElementDTO(createChatFunctionsAction(parentActivity, MORE_ACTION_ID_PHOTO), "拍摄"
				, parentActivity.getResources().getDrawable(R.mipmap.chat_plus_func_photo_selector)));
		array.add(new SimpleGridView.DefaultElementDTO(createChatFunctionsAction(parentActivity, MORE_ACTION_ID_FILE), "大文件"
				, parentActivity.getResources().getDrawable(R.mipmap.chat_plus_func_file_selector)));

		array.add(new SimpleGridView.DefaultElementDTO(createChatFunctionsAction(parentActivity, MORE_ACTION_ID_CONTACT), "名片"
				, parentActivity.getResources().getDrawable(R.mipmap.chat_plus_func_contact_selector)));
		array.add(new SimpleGridView.DefaultElementDTO(createChatFunctionsAction(parentActivity, MORE_ACTION_ID_LOCATION), "位置"
				, parentActivity.getResources().getDrawable(R.mipmap.chat_plus_func_location_selector)));
		// Red packet (id 7) is added before video (id 8), so position in the grid does not follow
		// id value.
		array.add(new SimpleGridView.DefaultElementDTO(createChatFunctionsAction(parentActivity, MORE_ACTION_ID_SENDREDPACKET), "红包"
				, parentActivity.getResources().getDrawable(R.mipmap.icon_bill_red)));
		array.add(new SimpleGridView.DefaultElementDTO(createChatFunctionsAction(parentActivity, MORE_ACTION_ID_VIDEO), "视频通话"
				, parentActivity.getResources().getDrawable(R.mipmap.video_type)));
		// 9：“我要提问”功能
		array.add(new SimpleGridView.DefaultElementDTO(createChatFunctionsAction(parentActivity, 9), "我要提问"
				, parentActivity.getResources().getDrawable(R.mipmap.chat_plus_func_question_selector)));

		return array;
	}

	/**
	 * Always false in this class; a subclass can override it to answer true.
	 */
	protected boolean isForBBS()
	{
		return false;
	}
}
