/*
 * Gives each message-type constant declared in NewMsgType a fixed list item type. The constructor
 * reads the constants once by reflection into a value-to-index map. getItemViewType looks a
 * message type up in that map and adds the map size when the row also shows a time tip.
 * getViewTypeCount reports twice the map size to cover both variants.
 */
package com.zk.rbchat.logic.chat_root;

import android.util.Log;

import com.zk.bean.NewMsgType;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * 聊天列表中itemView类型管理器。<br>
 * <p>
 * 通过反射读取{@link NewMsgType}中定义的各常量值，并为每个常量值分配一个固定的索引，作为聊天列表的itemType。
 *
 * @see NewMsgType
 */
public class ChattingListItemTypeManager {
    private static final String TAG = "ChattingListItemTypeManager";
    /**
     * 以消息类型的常量值为key，以该常量在{@link NewMsgType}中的声明索引为value。
     */
    private HashMap<Integer, Integer> fildsIndexForValue;

    /**
     * 单例.
     */
    private static ChattingListItemTypeManager instance = null;

    public static ChattingListItemTypeManager getInstance() {
        if (instance == null)
            instance = new ChattingListItemTypeManager();
        return instance;
    }

    /**
     * 默认构造方法.
     */
    public ChattingListItemTypeManager() {
        fildsIndexForValue = new HashMap<Integer, Integer>();

        // 缓存消息类型接口中所有的常量及其相应的索引
        try {
            // Field.getInt needs a receiver object, and this inner implementation of the interface
            // supplies one.
            MsgTypeClass mtc = new MsgTypeClass();

            Field[] pmFileds = NewMsgType.class.getDeclaredFields();
            // Index i follows the order that getDeclaredFields returns. If two constants share a
            // value, the later index overwrites the earlier one and the map holds fewer entries
            // than there are fields.
            for (int i = 0; i < pmFileds.length; i++) {
                Field f = pmFileds[i];
                fildsIndexForValue.put(f.getInt(mtc), i);
                Log.i(TAG, new StringBuilder("【聊天列表type管理器】>>>> ").append("聊天消息类型常量名=").append(f.getName())
                        .append(", 常量值=").append(f.getInt(mtc))
                        .append(", 索引值=").append(i).toString());
            }

        } catch (Exception e) {
            // After a failure the map keeps only the entries added before the exception, and
            // construction still completes.
            Log.e(TAG, "【聊天列表type管理器】【致命错误！】在自动计算聊天列表itemType和itemCount过程中发生错误，请检查您的 com.renvovan.rainbowchat.im.dto.MsgType 接口中定义的常量值！", e);
        }
    }

    /**
     * @param peerChatMsgType         聊天消息的类型（见{@link NewMsgType}中的常量值）
     * @param shouldShowListSectionTime 是否需要显示聊天列表中时间那条灰色tips
     * @return 对应的itemType，出错时返回0
     */
    public int getItemViewType(int peerChatMsgType, boolean shouldShowListSectionTime) {
        try {
            if (!shouldShowListSectionTime) {
                // For a type missing from the map, get returns null; unboxing it throws, and the
                // catch below returns 0.
                int it = fildsIndexForValue.get(peerChatMsgType);
                return it;
            } else
                // (+ fildsIndexForValue.size())：带时间tips的类型排在不带时间tips的类型之后
                return fildsIndexForValue.get(peerChatMsgType) + fildsIndexForValue.size();

        } catch (Exception e) {
            Log.e(TAG, "【聊天列表type管理器】【致命错误！】getItemViewType()时发生错误，请检查您的 com.renvovan.rainbowchat.im.dto.MsgType 接口中定义的常量值！", e);
            return 0;
        }
    }

    /**
     * For 20 mapped types this is 40, covering indexes 0 to 19 and their time-tip counterparts 20
     * to 39.
     */
    public int getViewTypeCount() {
        // (* 2)：见getItemViewType(int, boolean)中的说明
        return fildsIndexForValue.size() * 2;
    }

    /**
     * Empty class whose only role is to give the reflective reads above an instance of NewMsgType.
     */
    public class MsgTypeClass implements NewMsgType {
    }
}
