/*
 * Wraps one roster entry as a contact-list row, adding an index letter and a sort key built from
 * the pinyin of the entry's display name. fromUserInfos converts a whole roster, sorts the rows by
 * that key and flags the first row of each letter group, so the view shows each letter heading
 * once.
 */
package com.zk.rbchat.logic.contact.model;

import android.text.TextUtils;

import com.selsatec.android.ToolKits;
import com.zk.bean.RosterElementEntityNew;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FriendItemValue {

    /** 分类名 */
    private String category = "";
    /** 昵称（带拼音） */
    private String nameWithPinyin;
    /** 是否应该显示分类名 */
    private boolean showCategory;

    /** 好友信息对象 */
    private RosterElementEntityNew friendInfo;

    public FriendItemValue(RosterElementEntityNew r) {
        this.friendInfo = r;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getNameWithPinyin() {
        return nameWithPinyin;
    }

    public void setNameWithPinyin(String nameWithPinyin) {
        this.nameWithPinyin = nameWithPinyin;
    }

    public boolean isShowCategory() {
        return showCategory;
    }

    public void setShowCategory(boolean showCategory) {
        this.showCategory = showCategory;
    }

    public RosterElementEntityNew getFriendInfo() {
        return friendInfo;
    }

    public void setFriendInfo(RosterElementEntityNew f) {
        this.friendInfo = f;
    }


    /**
     * If the pinyin starts with a letter A–Z, the uppercased letter becomes the category and the
     * pinyin itself is the sort key. Any other first character gives category '#' and the key '{'
     * plus the pinyin. An empty display name keeps the default category "" and the key "", which
     * sorts ahead of every other row.
     */
    public static FriendItemValue fromUserInfo(RosterElementEntityNew r) {
        FriendItemValue value = new FriendItemValue(r);
        String displayName = r.getNickNameWithRemark();
        if(!TextUtils.isEmpty(displayName)){
            String nickNamePinyin = ToolKits.getPinyin(displayName);

            char first = nickNamePinyin.toUpperCase().charAt(0);
            String category = "#";
            if (first >= 'A' && first <= 'Z') {
                category = String.valueOf(first);
                value.setNameWithPinyin(nickNamePinyin);
            } else {
                // 非字母开头的排在字母之后（'{' 紧随 'z'）
                value.setNameWithPinyin("{" + nickNamePinyin);
            }
            value.setCategory(category);
        } else {
            value.setNameWithPinyin("");
        }

        return value;
    }

    /**
     * Returns null rather than an empty list when the input is null or empty. The sort must run
     * before the marking loop. Each key begins with its category letter, or with '{' for '#', so
     * rows of one category end up next to each other. A change from the previous row's category
     * therefore marks a group start: sorted categories A, A, B, # mark rows 0, 2 and 3.
     */
    public static List<FriendItemValue> fromUserInfos(List<RosterElementEntityNew> rList) {
        if (rList == null || rList.isEmpty()) {
            return null;
        }
        List<FriendItemValue> valueList = new ArrayList<FriendItemValue>(rList.size());
        for(RosterElementEntityNew r : rList){
            valueList.add(fromUserInfo(r));
        }
        Collections.sort(valueList, (lhs, rhs) -> lhs.getNameWithPinyin().compareToIgnoreCase(rhs.getNameWithPinyin()));
        // 每个分类的第一项显示分类名
        String lastCategory = null;
        for (FriendItemValue value : valueList) {
            String category = value.getCategory();
            if (lastCategory == null || !lastCategory.equals(category)) {
                value.setShowCategory(true);
            }
            lastCategory = category;
        }
        return valueList;
    }
}
