/*
 * Supplies the six entries of the temporary chat's extended-function grid to the base wrapper, in
 * fixed order. Each entry pairs the action that createChatFunctionsAction returns for an id from 1
 * to 6 with a label and an icon drawable.
 */
package com.zk.rbchat.logic.chat_guest;

import android.app.Activity;
import android.widget.FrameLayout;

import com.selsatec.android.widget.SimpleGridView;
import com.renvovan.rbchat.R;
import com.zk.rbchat.logic.chat_root.impl.AbstractMoreUIWrapper;

import java.util.ArrayList;

/**
 * 临时聊天界面【扩展】功能菜单相关封装类：图片、视频、文件、拍摄、名片、位置（功能ID依次为1~6）.
 */
public abstract class TMoreUIWrapperX extends AbstractMoreUIWrapper {

    public TMoreUIWrapperX(Activity aContext, FrameLayout aContentLayout) {
        super(aContext, aContentLayout);
    }

    @Override
    protected ArrayList<SimpleGridView.DefaultElementDTO> createChatFunctionsData() {
        // A new list is built on every call. Each action is created from the id passed to
        // createChatFunctionsAction, not from its position in the list, so moving an entry keeps
        // its action.
        ArrayList<SimpleGridView.DefaultElementDTO> data = new ArrayList<SimpleGridView.DefaultElementDTO>();
        // Labels are fixed strings, not resources.
        data.add(new SimpleGridView.DefaultElementDTO(createChatFunctionsAction(parentActivity, 1), "图片", parentActivity.getResources().getDrawable(R.mipmap.chat_plus_func_image_selector)));
        // The video entry reuses the image icon.
        data.add(new SimpleGridView.DefaultElementDTO(createChatFunctionsAction(parentActivity, 2), "视频", parentActivity.getResources().getDrawable(R.mipmap.chat_plus_func_image_selector)));
        data.add(new SimpleGridView.DefaultElementDTO(createChatFunctionsAction(parentActivity, 3), "文件", parentActivity.getResources().getDrawable(R.mipmap.chat_plus_func_file_selector)));
        data.add(new SimpleGridView.DefaultElementDTO(createChatFunctionsAction(parentActivity, 4), "拍摄", parentActivity.getResources().getDrawable(R.mipmap.chat_plus_func_photo_selector)));
        data.add(new SimpleGridView.DefaultElementDTO(createChatFunctionsAction(parentActivity, 5), "名片", parentActivity.getResources().getDrawable(R.mipmap.chat_plus_func_contact_selector)));
        data.add(new SimpleGridView.DefaultElementDTO(createChatFunctionsAction(parentActivity, 6), "位置", parentActivity.getResources().getDrawable(R.mipmap.chat_plus_func_location_selector)));
        return data;
    }
}
