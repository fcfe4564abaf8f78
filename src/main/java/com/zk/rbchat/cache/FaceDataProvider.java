/*
 * Builds the emoji palette lazily. On the first getFaceDatas call, each code point in the table
 * becomes a FaceEntity. Its id is the code point in hex, its text token wraps that id, and its
 * image is the character drawn onto a square bitmap. The list is then cached, and the same mutable
 * object is returned on every later call.
 */
package com.zk.rbchat.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

import com.zk.rbchat.logic.chat_root.model.FaceEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情数据提供者：聊天中可用的表情（首次使用时生成）。
 * <p>
 * 每个表情是一个Unicode表情字符，其描述为"[/" + 码点的十六进制 + "]"（如"[/1f600]"），
 * 该描述就是表情在消息文本中的写法；图片由该字符绘制而成。
 */
public class FaceDataProvider
{
	/** 表情字符的码点（笑脸、手势、心形等常用表情） */
	private final static int[] FACE_CODE_POINTS = {
			// 笑脸与表情 U+1F600 ~ U+1F64F
			0x1F600, 0x1F601, 0x1F602, 0x1F603, 0x1F604, 0x1F605, 0x1F606, 0x1F607,
			0x1F608, 0x1F609, 0x1F60A, 0x1F60B, 0x1F60C, 0x1F60D, 0x1F60E, 0x1F60F,
			0x1F610, 0x1F611, 0x1F612, 0x1F613, 0x1F614, 0x1F615, 0x1F616, 0x1F617,
			0x1F618, 0x1F619, 0x1F61A, 0x1F61B, 0x1F61C, 0x1F61D, 0x1F61E, 0x1F61F,
			0x1F620, 0x1F621, 0x1F622, 0x1F623, 0x1F624, 0x1F625, 0x1F626, 0x1F627,
			0x1F628, 0x1F629, 0x1F62A, 0x1F62B, 0x1F62C, 0x1F62D, 0x1F62E, 0x1F62F,
			0x1F630, 0x1F631, 0x1F632, 0x1F633, 0x1F634, 0x1F635, 0x1F636, 0x1F637,
			0x1F641, 0x1F642, 0x1F643, 0x1F644, 0x1F645, 0x1F646, 0x1F647, 0x1F64B,
			0x1F64C, 0x1F64D, 0x1F64E, 0x1F64F,
			// 手势
			0x1F44D, 0x1F44E, 0x1F44C, 0x1F44F, 0x1F44B, 0x1F4AA, 0x1F91D, 0x270C,
			// 心形与其它
			0x2764, 0x1F494, 0x1F339, 0x1F940, 0x1F382, 0x1F381, 0x1F389, 0x1F4A9,
			0x1F31E, 0x1F319, 0x2B50, 0x1F525, 0x1F4A4, 0x1F4AF, 0x1F37A, 0x2615,
	};

	/** 表情图片的边长（像素） */
	private final static int FACE_IMAGE_SIZE = 64;

	private final Context context;

	/** 表情数据（首次获取时生成） */
	private List<FaceEntity> faceDatas = null;

	public FaceDataProvider(Context context)
	{
		this.context = context;
	}

	/**
	 * 全部表情（可修改的列表，调用者可在其后追加占位数据）.
	 */
	public List<FaceEntity> getFaceDatas()
	{
		// The first call draws every bitmap; later calls return the cached list without redrawing.
		if (faceDatas == null)
		{
			faceDatas = new ArrayList<FaceEntity>();
			for (int codePoint : FACE_CODE_POINTS)
			{
				// toHexString produces lowercase hex with no leading zeros, so 0x270C gives the id
				// "270c" and the token "[/270c]".
				String id = Integer.toHexString(codePoint);
				faceDatas.add(new FaceEntity(id, "[/" + id + "]", drawFace(codePoint)));
			}
		}
		return faceDatas;
	}

	/**
	 * 用表情字符绘制表情图片.
	 */
	private BitmapDrawable drawFace(int codePoint)
	{
		Bitmap bitmap = Bitmap.createBitmap(FACE_IMAGE_SIZE, FACE_IMAGE_SIZE, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// The text is 80% of the side length, which leaves a margin around the glyph inside the
		// 64-pixel square.
		paint.setTextSize(FACE_IMAGE_SIZE * 0.8f);
		paint.setTextAlign(Paint.Align.CENTER);
		Paint.FontMetrics fm = paint.getFontMetrics();
		// This centers the glyph vertically. Ascent is negative, so with ascent -40 and descent 10
		// the baseline is 32 - (-30 / 2) = 47.
		float baseline = FACE_IMAGE_SIZE / 2f - (fm.ascent + fm.descent) / 2f;
		// Character.toChars returns a surrogate pair for code points above U+FFFF, so those glyphs
		// are drawn as a single character.
		canvas.drawText(new String(Character.toChars(codePoint)), FACE_IMAGE_SIZE / 2f, baseline, paint);
		return new BitmapDrawable(context.getResources(), bitmap);
	}
}
