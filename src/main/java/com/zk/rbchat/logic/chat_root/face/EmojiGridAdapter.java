/*
 * Builds the 4-by-7 cells of one emoji page as square ImageViews, sized from the screen width. The
 * fragment creates one adapter per page. It passes that page's slice of the shared face list and
 * the slice's start index in the full list. getView adds the start index to the cell position and
 * compares the sum with the fragment's static total count. That decides whether a cell shows a
 * face, a blank or the delete key. Views are recycled through a holder kept in the view tag, so
 * each branch resets the image and background the view may still carry.
 */
package com.zk.rbchat.logic.chat_root.face;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.renvovan.rbchat.R;
import com.zk.rbchat.logic.chat_root.model.FaceEntity;

import java.util.ArrayList;
import java.util.List;

public class EmojiGridAdapter extends BaseAdapter {

	/** 单元格内边距 = 单元格边长/6 */
	private final static int PAGE_PADDING = 6;
	
	private List<FaceEntity> datas = null;
	/**
	 * Offset of this page's first face in the full face list; getView adds it to the cell
	 * position.
	 */
	private int mStartIndex;
	private final Context cxt;

	/**
	 * 表情列表的适配器。
	 * <p>
	 * 单元格的宽高不通过布局参数写死，而是在代码中根据屏幕大小生成。
	 * */
	public EmojiGridAdapter(Context cxt, List<FaceEntity> data,
			int startIndex) {
		this.cxt = cxt;
		if (data == null) {
			data = new ArrayList<FaceEntity>(0);
		}
		mStartIndex = startIndex;
		this.datas = data;
	}

	public void refresh(List<FaceEntity> data) {
		if (data == null) {
			data = new ArrayList<FaceEntity>(0);
		}
		this.datas = data;
		this.notifyDataSetChanged();
	}

	public int getCount() {
		// Always 28 cells, whatever the slice length; getView decides what each extra cell shows.
		return EmojiPageFragment.EMOJI_COLUMNS * EmojiPageFragment.EMOJI_ROWS;
	}

	public Object getItem(int position) {
		return datas.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * 表情面板的最后一个位置显示为删除操作按钮。
	 */
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView == null) {

			holder = new ViewHolder();
			ImageView imageView = new ImageView(cxt);

			// 单元格边长按屏幕宽度计算，最大120像素
			DisplayMetrics dm = imageView.getContext().getResources().getDisplayMetrics();
	        int screenH = dm.heightPixels;
	        int screenW = dm.widthPixels;
			// Example: a 1080-pixel-wide screen gives 1080/7 = 154, capped to 120, so the padding
			// is 120/6 = 20; a 720-pixel screen gives 102 and a padding of 17.
			int cellEdgeLen = Math.min(120, screenW/EmojiPageFragment.EMOJI_COLUMNS);
			int pageMargin = cellEdgeLen/PAGE_PADDING; // 1/6
			
			System.out.println("表情单元格尺寸(像素), 手机屏幕="+screenH+"*"+screenW+", 单元格边长="+cellEdgeLen+", 单元格内边距="+pageMargin);
			imageView.setLayoutParams(new AbsListView.LayoutParams(cellEdgeLen, cellEdgeLen));
			imageView.setPadding(pageMargin, pageMargin, pageMargin, pageMargin); 
			imageView.setBackgroundResource(R.drawable.chat_face_emoji_bg);   // 背景xml
			
			holder.image = imageView;
			convertView = holder.image;
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		int _defMaxIEmojCount = EmojiPageFragment.getDisplayCount();
		int _curIndex = mStartIndex + position;
		FaceEntity entity = null;
		// After the fragment pads the list to a multiple of 27, mStartIndex + position equals the
		// total only at position 27 of the last page.
		if (position == 27 || _curIndex == _defMaxIEmojCount) { // 27-->4行*7列-1，最后一个格子显示【删除键】
			holder.image.setImageResource(R.drawable.chat_face_emoji_del_btn);
			// 删除键不要背景
			convertView.setBackgroundDrawable(null);
		} else {
			// Set again here because a recycled view may come from a delete cell whose background
			// was cleared.
			convertView.setBackgroundResource(R.drawable.chat_face_emoji_bg);
			if (_curIndex < _defMaxIEmojCount) {
				entity = datas.get(position);
				holder.image.setImageDrawable(entity.getImage());
			} else {
				// Cells at or past the total count are blanked, so a recycled view does not keep
				// an earlier face.
				holder.image.setImageDrawable(null);
			}
		}
		
		return convertView;
	}

	private static class ViewHolder {
		ImageView image;
	}

}
