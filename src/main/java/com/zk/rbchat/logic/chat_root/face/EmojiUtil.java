/*
 * Turns "[/name]" codes in text into image spans and looks up face entities by their description.
 * It uses the face list from the application's IM client manager. replaceEmoticons finds each code
 * with a regex and asks getEmojiDrawableByDesc for a sized copy of the matching face's drawable.
 * Codes with no matching face stay as plain text.
 */
package com.zk.rbchat.logic.chat_root.face;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import com.zk.rbchat.MyApplication;
import com.zk.rbchat.logic.chat_root.model.FaceEntity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiUtil {

    /**
     * Matches "[/" then one or more word characters then "]", for example "[/smile]"; the brackets
     * and slash are part of the key that is looked up.
     */
    private static Pattern eMojiPattern = Pattern.compile("\\[/\\w+\\]");

    /**
     * 根据表情描述获得指定宽高范围的图片drawable
     * @param desc
     * @param width
     * @param height
     * @return 边界设为指定宽高的drawable新实例，没有对应表情时为null
     */
    public static Drawable getEmojiDrawableByDesc(Context cxt, String desc ,int width, int height) {
        Drawable drawable = getIEmojiDrawableByDesc(desc);
        // 对获得的IEmoji中的drawable进行宽高处理
        Drawable drawable2 = null;
        if(drawable != null) {
            // A new instance from the constant state gets its own bounds, so sizing a span does
            // not change the bounds of the shared face drawable.
            Drawable.ConstantState st = drawable.getConstantState();
            if(st != null) {
                drawable2 = st.newDrawable();
            }
            // A drawable without a constant state yields null, so its code stays as text.
            if(drawable2 != null)
                drawable2.setBounds(0, 0, width, height);
        }
        return drawable2;
    }

    /**
     * 根据表情描述获得图片drawable实例。
     * <p>
     *
     * @param desc 表情符号的描述内容
     * @return 图片的drawable实例，注意：此drawable实例尺寸仍然是最初的尺寸
     */
    private static Drawable getIEmojiDrawableByDesc(String desc) {
        Drawable retValue = null;
        if(!TextUtils.isEmpty(desc)) {
            FaceEntity IEmoji = getIEmojiByDesc(desc);
            if(IEmoji != null)
                retValue = IEmoji.getImage();
        }
        return retValue;
    }

    /**
     * 根据表情描述获得对应的表情对象。
     * <p>
     *
     * @param desc 表情描述，必须与表情数据中定义的一致
     * @return 表情对象引用，没有找到时为null
     */
    public static FaceEntity getIEmojiByDesc(String desc) {
        if(!TextUtils.isEmpty(desc)) {
            // Linear scan that returns the first entry whose description equals desc exactly; an
            // empty or null desc returns null without scanning.
            for(FaceEntity e : MyApplication.getInstance2().getIMClientManager().getFaceDataProvider().
                    getFaceDatas()) {
                if(desc.equals(e.getDesc())) {
                    return e;
                }
            }
        }
        return null;
    }

    /**
     * 根据内容文本，生成可以在UI显示的表情文本内容。
     * <p>
     * 文本中“[/xxx]”格式的表情描述会被替换为对应的表情图标，生成的内容可被TextView、EditText等直接显示。
     *
     * @param context 上下文
     * @param content 可包含表情关键字的文本内容
     * @param textSize 表情图标的宽度
     * @param emojiSize 表情图标的高度
     * @param emoji_align 表情图标的对齐方式
     * @return 可直接被TextView、EditText等UI组件显示的表情内容
     */
    public static SpannableString replaceEmoticons(Context context,String content, int textSize, int emojiSize, int emoji_align) {
        if (TextUtils.isEmpty(content)) {
            content = "";
        }
        int start;
        int end;
        SpannableString spannableString = new SpannableString(content);
        // Null or empty content was replaced with "" above, so the result is then an empty
        // SpannableString.
        Matcher faceMatcher = eMojiPattern.matcher(content);// 这里处理[/xxx]样式的表情描述文本
        while (faceMatcher.find()) {
            start = faceMatcher.start();
            end = faceMatcher.end();
            String key = content.substring(start, end);
            // 如果处理的文本不是表情描述，取出的将是空值
            Drawable faceDrawable = getEmojiDrawableByDesc(context, key, textSize, emojiSize);
            if (faceDrawable != null) {
                ImageSpan mSpan = new ImageSpan(faceDrawable, emoji_align);
                // The span covers exactly the matched code; EXCLUSIVE_EXCLUSIVE keeps text typed
                // at either edge out of the span.
                spannableString.setSpan(mSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return spannableString;
    }
}
