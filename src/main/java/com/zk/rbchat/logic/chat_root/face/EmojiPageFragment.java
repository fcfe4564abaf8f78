/*
 * Hosts the chat face panel, which has two tabs chosen by a RadioGroup: classic emoji pages and
 * collected stickers. initData loads the face list into a static field and pads it to whole pages
 * of 27. initWidget then builds one GridView per page once, with an EmojiGridAdapter and a dot
 * indicator for each, and shows them through FacePagerAdapter. The collection tab swaps in
 * EmojiPager3Adapter, which copies the application's collection list and pages it 10 at a time.
 * switchViewPager1 puts the cached grids back. Face taps go to the FaceOnOperationListener.
 * Sticker taps either open ManagerEmojiActivity or post a SendEmojiBean on the EventBus. An
 * EventBus event rebuilds the collection pages.
 */
package com.zk.rbchat.logic.chat_root.face;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import co.ceryle.fitgridview.FitGridAdapter;
import co.ceryle.fitgridview.FitGridView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selsatec.android.widget.AFragment;
import com.selsatec.android.widget.WidgetUtils;
import com.renvovan.rbchat.R;
import com.zk.bean.Collectiion;
import com.zk.bean.SendEmojiBean;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.logic.chat_root.ManagerEmojiActivity;
import com.zk.rbchat.logic.chat_root.model.FaceEntity;
import com.zk.rbchat.logic.chat_root.sendimg.SendImageHelper;
import com.zk.rbchat.utils.EventBusUtil;
import com.zk.rbchat.utils.GlideUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EmojiPageFragment extends AFragment{
	/** 表情GridView的列，每页横向列数 */
	public final static int EMOJI_COLUMNS = 7;
	/** 表情GridView的行，每页纵向行数 */
	public final static int EMOJI_ROWS = 4;

	/**
	 * Static, so EmojiGridAdapter can read the total through getDisplayCount(); it is set in
	 * initData and must be set before any page or adapter uses it.
	 */
	private static List<FaceEntity> datas;
	/** 每页需要显示的表情数量：27个表情，另加一个"删除键"（用于回删），每页共28格 */
	public static final int ITEM_PAGE_COUNT = EMOJI_COLUMNS * EMOJI_ROWS - 1;

	/**
	 * Built once in initWidget and reused each time the classic tab is selected again.
	 */
	private GridView[] allPageViews;

	private ViewPager mPagerFace;
	private RadioGroup mFaceRadioGroup;
	private  LinearLayout pagePointLayout;
	/**
	 * One indicator per page, indexed like allPageViews; onPageSelected checks the entry for the
	 * current page.
	 */
	private  RadioButton[] pointViews;
	
	private EmotionClickListener mEmotionClickListener;
	/**
	 * Receives face and backspace taps; while it is null, taps on the classic grids do nothing.
	 */
	private FaceBoardView.FaceOnOperationListener listener;
	private Activity aty;


	@Override
	protected View inflaterView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		aty = getActivity();
		return layoutInflater.inflate(R.layout.chatting_face_emojipage_fragment, null);
	}

	@Override
	protected void initData() {
		super.initData();
		// initData must run before initWidget, because the page count and the slicing below read
		// this list.
		datas = MyApplication.getInstance2().getIMClientManager().getFaceDataProvider().getFaceDatas();
		
		EmojiPageFragment.addEmptyDatas(); // 空数据补齐，用于之后分页算法的时候计算是否可以整除
	}

	@Override
	protected void initWidget(View parentView) {
		super.initWidget(parentView);
		// Paired with the unregister call in onDestroy; refreshExpression receives events only
		// while registered.
		EventBusUtil.register(this);
		mPagerFace = (ViewPager)parentView.findViewById(R.id.frag_pager_face);
		pagePointLayout = (LinearLayout)parentView.findViewById(R.id.frag_point);
		mFaceRadioGroup = parentView.findViewById(R.id.face_btn_layout);
		mFaceRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId){
					case R.id.rb1://经典表情分类
						switchViewPager1();
						break;
					case R.id.rb2://收藏表情分类
						switchViewPager2();
						break;
				}
			}
		});
		/** 根据当前手机屏幕尺寸，动态计算实际要显示的表情GridView高度 */
        DisplayMetrics dm = parentView.getContext().getResources().getDisplayMetrics();
        int screenH = dm.heightPixels;
        int screenW = dm.widthPixels;
		int cellEdgeLen = Math.min(120, screenW/EMOJI_COLUMNS);
		// 表情面板高度 = 单元格边长 * 行数 + 顶部内边距
		int facePageH = cellEdgeLen * EMOJI_ROWS + 15;
		// Example: with a 120-pixel cell the pager is 120*4+15 = 495 pixels high, and the 15-pixel
		// top padding set next takes up the extra height.
		System.out.println("表情页面尺寸(像素), 手机屏幕="+screenH+"*"+screenW+", 表情页面高度="+facePageH);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT
				,facePageH);
		mPagerFace.setLayoutParams(lp);
		mPagerFace.setPadding(0 , 15, 0, 0);
		
		// 总页数：每页ITEM_PAGE_COUNT个表情，不能整除时多一页
		int allPageCount = datas.size()/ITEM_PAGE_COUNT
				      +(datas.size()%ITEM_PAGE_COUNT==0?0:1);

		// Example: 100 faces padded to 108 give 108/27 = 4 pages; after padding the remainder term
		// is always 0.
		allPageViews = new GridView[allPageCount];
		pointViews = new RadioButton[allPageCount];
		
		// 分页显示逻辑：按每页ITEM_PAGE_COUNT个表情取子列表，例如第一页取第0-26个，第二页取第27-53个，以此类推
		for (int allPageIndex = 0; allPageIndex < allPageCount; allPageIndex++) {
			
			int _startIndex_ = allPageIndex*ITEM_PAGE_COUNT;
			int _endIndex_ = _startIndex_+ITEM_PAGE_COUNT;
			// The clamp only matters when the list was not padded; with a padded list each slice
			// is exactly 27.
			if(_endIndex_>datas.size()) {
				_endIndex_ = datas.size();
			}
			// subList is a view on datas, not a copy, so the list must not change size while the
			// grids exist.
			final List<FaceEntity> itemDatas = datas.subList(_startIndex_, _endIndex_);// 一次数组截取即可
			
			GridView gridView = new GridView(aty);
			// The page index is read back in the click handler to turn a cell position into an
			// index in the full list.
			gridView.setTag(allPageIndex); // 记索引便于点击时计算实际索引
			EmojiGridAdapter gridViewAdapter = new EmojiGridAdapter(
					gridView.getContext(), itemDatas,_startIndex_);// 数据源只取了某一页的表情，并传入分页时的真实起始索引
			gridView.setNumColumns(EMOJI_COLUMNS);
			gridView.setHorizontalSpacing(1);
			gridView.setVerticalSpacing(1);
			gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
			gridView.setCacheColorHint(0);
			gridView.setPadding(2, 0, 2, 0);
			gridView.setBackgroundResource(android.R.color.transparent);
	        gridView.setSelector(android.R.color.transparent);// 点击后的背景
			gridView.setVerticalScrollBarEnabled(false);// 不要scrollbar
			gridView.setGravity(Gravity.CENTER);
	        gridView.setLayoutParams(new FrameLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT
	        		,android.widget.LinearLayout.LayoutParams.WRAP_CONTENT));
	        gridView.setAdapter(gridViewAdapter);

			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					int _allPageIndex_ = (Integer)parent.getTag();
					// Example: on page 2 (index 1), position 5 gives 1*27+5 = 32.
					int _indexForAllPages_ = _allPageIndex_ * ITEM_PAGE_COUNT + position;

					// Any other cell, including position 27 and any cell at or past the total,
					// acts as backspace.
					if (position != 27 && _indexForAllPages_ < getDisplayCount()) {
						FaceEntity facePB = itemDatas.get(position);// 取当前页数据数组的第position个表情
						// Faces with an empty description are ignored, so tapping them sends
						// nothing.
						if(!TextUtils.isEmpty(facePB.getDesc())) {
							if(listener != null) {
								listener.selectedIEmoji(facePB);
							}
						}
					}else { // 最后一个格子为【删除键】
						if(listener != null){
							listener.selectedBackSpaceInIEmoji();
						}
					}
				}
			});
			allPageViews[allPageIndex] = gridView;
			RadioButton rbtn = new RadioButton(aty);
			rbtn.setBackgroundResource(R.drawable.selector_chat_face_pager_indicator);
			// Dots are 5dp square, and each dot after the first has a 6dp left gap.
			RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(WidgetUtils.dip2px(aty, 5), WidgetUtils.dip2px(aty, 5));
			if(allPageIndex !=0){
				params.leftMargin = WidgetUtils.dip2px(aty, 6);
			}

			pagePointLayout.addView(rbtn,params);
			if (allPageIndex == 0) {
				rbtn.setChecked(true);
			}
			this.pointViews[allPageIndex] = rbtn;
		}

		FacePagerAdapter pagerAdapter = new FacePagerAdapter(allPageViews);
		mPagerFace.setAdapter(pagerAdapter);

		// Keeps the indicator in step with swipes; switchViewPager2 clears this listener and
		// switchViewPager1 sets it again.
		mPagerFace.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {

			}
			@Override
			public void onPageSelected(int i) {
				pointViews[i].setChecked(true);
			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});
	}

	/**
	 * Restores the classic tab with a new adapter over the cached GridViews, so pages are not
	 * rebuilt and the indicator listener is reattached.
	 */
	private void switchViewPager1(){
		GridView[] gridViews = this.allPageViews;
		FacePagerAdapter pagerAdapter = new FacePagerAdapter(gridViews);
		mPagerFace.setAdapter(pagerAdapter);

		mPagerFace.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {

			}
			@Override
			public void onPageSelected(int i) {
				pointViews[i].setChecked(true);
			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});
	}

	/**
	 * Rebuilds the collection tab from a snapshot of MyApplication.mCollection; it runs when the
	 * tab is chosen and on each refresh event.
	 */
	public void switchViewPager2(){
		// 复制收藏的表情列表
		List<Collectiion> mEmotionsIds = new ArrayList<>();
		// A null or empty collection leaves the snapshot empty, so the pager gets no pages.
		if(MyApplication.mCollection != null && MyApplication.mCollection.size() > 0) {
			for(Collectiion item : MyApplication.mCollection) mEmotionsIds.add(item);
		}


		ViewPager viewPager = (ViewPager) mPagerFace;
		// Cleared so that swiping collection pages does not move the classic page indicator, whose
		// indices do not match these pages.
		viewPager.setOnPageChangeListener(null);
		viewPager.setAdapter(new EmojiPager3Adapter(this.getContext(), mEmotionsIds, new OnCollectionClickListener() {
			@Override
			public void onCollectionClick(Collectiion collectiion,int position,boolean flag) {
				if(!flag){
					// Cell 0 of the first page is the add cell, so it opens the manager screen
					// with the whole collection instead of sending that entry.
					if (position==0){
						Intent intent = new Intent(getContext(), ManagerEmojiActivity.class);
						Bundle bundle = new Bundle();
						// Passes the live application list, not the snapshot, so the manager
						// screen gets the list as it is now.
						bundle.putSerializable("list",(Serializable) MyApplication.mCollection);
						intent.putExtras(bundle);
						aty.startActivity(intent);
					}else{
						EventBusUtil.post(new SendEmojiBean(collectiion.getContent()));
					}
				}else{
					// On every page after the first, any tapped cell sends its sticker content.
					EventBusUtil.post(new SendEmojiBean(collectiion.getContent()));
				}
			}
		}));
	}

	public void setEmotionClickListener(EmotionClickListener emotionClickListener){
		this.mEmotionClickListener = emotionClickListener;
	}

	public void setOnOperationListener(FaceBoardView.FaceOnOperationListener emotionClickListener){
		this.listener = emotionClickListener;
	}
	
	/**
	 * Returns the padded length, so the count includes placeholder entries.
	 */
	public static int getDisplayCount() {
		return  datas.size();
	}

	private static void addEmptyDatas() {
		if(datas.size() % ITEM_PAGE_COUNT != 0) {
			// Example: 100 faces give 100 - 3*27 = 19 left over, so 27 - 19 = 8 placeholders are
			// added, making 108.
			int placeHolderNum = ITEM_PAGE_COUNT - (datas.size()-(datas.size()/ITEM_PAGE_COUNT)*ITEM_PAGE_COUNT);
			for(int i=0;i<placeHolderNum;i++)
				 datas.add(new FaceEntity("", "", null)); // 空数据
		}
	}

	/**
	 * Runs on the main thread because it rebuilds the pager; any other event string is ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void refreshExpression(String EVENT_NAME) {
		if("刷新表情2".equals(EVENT_NAME)){
			//刷新表情页
			switchViewPager2();
		}
	}
	// 表情页点击事件
	public interface EmotionClickListener {
		void onNormalFaceClick(SpannableString emojiStr);
		void onGifFaceClick(String filePath);
		void onCollecionClick(String filePath);
	}

	@Override
	public void onDestroy() {
		EventBusUtil.unRegister(this);
		super.onDestroy();
	}

	/**
	 * 表情面板的水平滚动Adapter。
	 * <p>
	 * 先根据一页能显示的表情总数计算出总页数，然后在横向滚动的ViewPager里添加
	 * 相对应页数的表情GridView界面，并用页指示器指示当前显示的是哪页。
	 **/
	public static class FacePagerAdapter extends PagerAdapter {

		/**
		 * The array is held as given, not copied, so these are the same GridView instances built
		 * in initWidget.
		 */
		private final GridView[] gridViewList;

		// 界面列表
		public FacePagerAdapter(GridView[] caches) {
			this.gridViewList = caches;
		}

		@Override
		public int getCount() {
			return gridViewList.length;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the page view itself as its key, so identity comparison is
			// enough.
			return arg0 == arg1;
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			ViewPager pViewPager = ((ViewPager) container);
			// Removes the cached grid from the pager without discarding it, so it can be added
			// back when the page returns.
			pViewPager.removeView(gridViewList[position]);
		}

		@Override
		public Object instantiateItem(View container, int position) {
			ViewPager pViewPager = ((ViewPager) container);
			pViewPager.addView(gridViewList[position]);
			return gridViewList[position];
		}

	}


	class EmojiPager3Adapter extends PagerAdapter {

		/**
		 * Collected stickers shown on each page.
		 */
		private static final int size = 10;
		private List<Collectiion> collectionList;
		private Context ctx;
		private OnCollectionClickListener listener;

		EmojiPager3Adapter(Context ctx, List<Collectiion> collectionList, OnCollectionClickListener listener) {
			this.ctx = ctx;
			this.collectionList = collectionList;
			this.listener = listener;
		}

		@Override
		public int getCount() {
			// Ceiling division: 23 stickers give (23+9)/10 = 3 pages, and 0 stickers give 0 pages.
			return ((collectionList.size() + size - 1) / size);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Example: page 2 of 23 stickers takes indices 20 to 22.
			List<Collectiion> subList = collectionList.subList(position * size, Math.min((position + 1) * size, collectionList.size()));
			FitGridView gridView = null;
			// With exactly one entry, a one-cell grid with only the add icon is shown instead.
			if (collectionList.size() > 1){
				gridView = (FitGridView) LayoutInflater.from(ctx).inflate(R.layout.collections_gridview, container, false);
				CollectionAdapter collectionAdapter = new CollectionAdapter(ctx, subList);
				// Only page 0 shows its first cell as the add icon.
				collectionAdapter.isFirstPage = position == 0;
				gridView.setFitGridAdapter(collectionAdapter);
			}else{
				gridView = (FitGridView) LayoutInflater.from(ctx).inflate(R.layout.collections_gridview_init, container, false);
				gridView.setFitGridAdapter(new CollectionAdapterInit(ctx));
			}
			container.addView(gridView);
			gridView.setSelector(R.drawable.chat_face_bg);

			// position is the page index, so flag is false only on the first page; position1 is
			// the cell inside the page's sublist.
			gridView.setOnItemClickListener((parent, view, position1, id) -> {
				if (listener!=null){
					listener.onCollectionClick(subList.get(position1),position1,position>0);
				}
			});
			return gridView;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

	}

	/**
	 * One cell that shows only the add icon; its item value is never used by this class.
	 */
	static class CollectionAdapterInit extends FitGridAdapter{

		CollectionAdapterInit(Context context) {
			super(context, R.layout.item_face_collection_init);
		}

		@Override
		public int getCount() {
			return 1;
		}

		@Override
		public Object getItem(int position) {
			return 0;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public void onBindView(int position, View convertView) {
			ImageView iv = convertView.findViewById(R.id.iv_collecton);
			iv.setImageResource(R.mipmap.add_emoli_icon);
		}
	}

	static class CollectionAdapter extends FitGridAdapter {
		private List<Collectiion> collectionList;
		private Context ctx;
		/**
		 * Set by EmojiPager3Adapter after construction and before the adapter is attached to a
		 * grid.
		 */
		private boolean isFirstPage;

		CollectionAdapter(Context ctx, List<Collectiion> collectionList) {
			super(ctx, R.layout.item_face_collection);
			this.ctx = ctx;
			this.collectionList = collectionList;
		}

		@Override
		public int getCount() {
			return collectionList.size();
		}

		@Override
		public Object getItem(int position) {
			return collectionList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public void onBindView(int position, View convertView) {
			ImageView iv = (ImageView) convertView;
			Collectiion collectiion = collectionList.get(position);
			// Cell 0 of the first page's sublist shows the add icon instead of its content.
			if(position == 0 && isFirstPage){
				GlideUtil.display(ctx, R.mipmap.addpic, iv);
			}else{
				// Content of a collection entry is a path that SendImageHelper turns into a
				// download URL.
				String path = collectiion.getContent();

				String url = SendImageHelper.getImageDownloadURL(ctx, path, false);

				// When no URL comes back, the ImageView is left unchanged.
				if(url != null && !TextUtils.isEmpty(url)) {
					// A URL ending in ".gif" is loaded as an animated GIF; any other URL is loaded
					// as a still image with a placeholder and an error image.
					if(url.endsWith(".gif")){
						Glide.with(ctx)
								.asGif() //强制Glide返回一个GifDrawable对象
								.load(url)
								.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
								.into(iv);
					}else{
						Glide.with(ctx)
								.load(url)
								.placeholder(R.mipmap.ffb)
								.error(R.mipmap.ffb)
								.dontAnimate()
								.into(iv);
					}
				}
			}
		}
	}

	interface OnCollectionClickListener {
		void onCollectionClick(Collectiion collectiion, int position, boolean flage);// flage为false时表示第一页（pos=0为添加键），为true时表示其它页
	}

}
