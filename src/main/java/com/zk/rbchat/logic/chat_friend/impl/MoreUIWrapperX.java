package com.zk.rbchat.logic.chat_friend.impl;

import android.app.Activity;
import android.widget.FrameLayout;

import com.selsatec.android.widget.SimpleGridView;
import com.renvovan.rbchat.R;
import com.zk.rbchat.logic.chat_root.impl.AbstractMoreUIWrapper;

import java.util.ArrayList;

/**
 * 消息界面【扩展】功能菜单相关封装类.
 */
public abstract class MoreUIWrapperX extends AbstractMoreUIWrapper{

	/**
	 * Action IDs handed to createChatFunctionsAction so each grid entry knows which function it
	 * triggers. They must stay distinct. Only image, photo, voice call, video call, gift, file, contact,
	 * location and red packet are put into the menu here.
	 */
	public static final int MORE_ACTION_ID_IMAGE = 1;
	public static final int MORE_ACTION_ID_PHOTO = 2;
	public static final int MORE_ACTION_ID_REALTIME_VOICE_CHAT = 3;
	public static final int MORE_ACTION_ID_REALTIME_VIDEO_CHAT = 4;
	public static final int MORE_ACTION_ID_GIFT = 5;
	public static final int MORE_ACTION_ID_FILE = 6;
	public static final int MORE_ACTION_ID_SHORTVIDEO = 7;
	public static final int MORE_ACTION_ID_CONTACT = 8;
	public static final int MORE_ACTION_ID_LOCATION = 9;
	public static final int MORE_ACTION_ID_SENDREDPACKET = 10;


    public MoreUIWrapperX(Activity aContext, FrameLayout aContentLayout){
        super(aContext, aContentLayout);
    }

	/**
     * 实现父类abstract的消息界面功能列表的数据填充实现.
	 */
	@Override
	protected ArrayList<SimpleGridView.DefaultElementDTO> createChatFunctionsData() {
		// A new list is built on every call. Entries are appended in the order image, photo, voice
		// call, video call, gift, file, contact, location, red packet, and the grid receives that list order.
		ArrayList<SimpleGridView.DefaultElementDTO> data = new ArrayList<SimpleGridView.DefaultElementDTO>();
		
		data.add(new SimpleGridView.DefaultElementDTO(createChatFunctionsAction(parentActivity, MORE_ACTION_ID_IMAGE), "照片", parentActivity.getResources().getDrawable(R.mipmap.chat_plus_func_image_selector)));
		data.add(new SimpleGridView.DefaultElementDTO(createChatFunctionsAction(parentActivity, MORE_ACTION_ID_PHOTO), "拍摄", parentActivity.getResources().getDrawable(R.mipmap.chat_plus_func_photo_selector)));
		data.add(new SimpleGridView.DefaultElementDTO(createChatFunctionsAction(parentActivity, MORE_ACTION_ID_REALTIME_VOICE_CHAT), "语音通话", parentActivity.getResources().getDrawable(R.mipmap.audio_type)));
		data.add(new SimpleGridView.DefaultElementDTO(createChatFunctionsAction(parentActivity, MORE_ACTION_ID_REALTIME_VIDEO_CHAT), "视频通话", parentActivity.getResources().getDrawable(R.mipmap.video_type)));
		data.add(new SimpleGridView.DefaultElementDTO(createChatFunctionsAction(parentActivity, MORE_ACTION_ID_GIFT), "礼物", parentActivity.getResources().getDrawable(R.mipmap.chat_plus_func_gift_selector)));
		data.add(new SimpleGridView.DefaultElementDTO(createChatFunctionsAction(parentActivity, MORE_ACTION_ID_FILE), "大文件", parentActivity.getResources().getDrawable(R.mipmap.chat_plus_func_file_selector)));
		data.add(new SimpleGridView.DefaultElementDTO(createChatFunctionsAction(parentActivity, MORE_ACTION_ID_CONTACT), "名片", parentActivity.getResources().getDrawable(R.mipmap.chat_plus_func_contact_selector)));
		data.add(new SimpleGridView.DefaultElementDTO(createChatFunctionsAction(parentActivity, MORE_ACTION_ID_LOCATION), "位置", parentActivity.getResources().getDrawable(R.mipmap.chat_plus_func_location_selector)));
		data.add(new SimpleGridView.DefaultElementDTO(createChatFunctionsAction(parentActivity, MORE_ACTION_ID_SENDREDPACKET), "红包", parentActivity.getResources().getDrawable(R.mipmap.icon_bill_red)));

		return data;
	}
}
