/*
 * Shows emoji in a ViewPager whose pages are six-column grids, one per group from
 * FaceConversionUtil, with a blank page at each end. A row of dot indicators has one dot per page,
 * and the two end dots are hidden; updateIndicator highlights the dot for a given page. Grid taps
 * reach onItemClick, which looks up the emoji in the group at currentPage. It then either deletes
 * text before the cursor of the EditText given to setEditview, or appends the emoji to it as a
 * span. A FacePageChangeListener holding this view is set on the pager.
 */
package com.valleren.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valleren.lx.help.R;
import com.valleren.model.EmojiGridAdapter;
import com.valleren.model.Emoji;
import com.valleren.model.FaceViewPagerAdapter;
import com.valleren.util.FaceConversionUtil;
import com.valleren.util.FaceSelectListener;

import java.util.ArrayList;

/**
 * 表情控件
 * 
 */
public class FacePagerLayout extends RelativeLayout implements
		AdapterView.OnItemClickListener {
	private EditText editview;
	private ArrayList<ArrayList<Emoji>> faceGroups;

	private FaceSelectListener corpusListener;

	private Context context;
	/**
	 * Indexes faceGroups, not pager positions: initPager pairs pager item 1 with group 0, because
	 * item 0 is the leading blank page.
	 */
	int currentPage = 0;
	ArrayList<ImageView> indicators; // 引导图片(小圆点)
	private FaceViewPagerAdapter pagerAdapter;
	private ArrayList<View> pageViews; // 存放所有子View()
	private LinearLayout indicatorLayout;
	ViewPager viewPager;

	public FacePagerLayout(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public FacePagerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public FacePagerLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	private void initPages() {
		pageViews = new ArrayList<View>();
		// Blank pages at both ends lie outside faceGroups, so a pager position is one more than
		// its group index.
		View startFakeView = new View(context);
		startFakeView.setBackgroundColor(Color.TRANSPARENT);
		pageViews.add(startFakeView);
		for (int i = 0; i < faceGroups.size(); i++) {// 创建一个gridview作为存放表情的容器
			GridView view = new GridView(context);// 创建一个gridview
			view.setAdapter(new EmojiGridAdapter(context, faceGroups.get(i)));
			view.setOnItemClickListener(this);
			// Six columns per grid; each grid's adapter gets its own group.
			view.setNumColumns(6);
			view.setHorizontalSpacing(0);
			view.setVerticalSpacing(0);
			view.setCacheColorHint(Color.TRANSPARENT);
			view.setPadding(0, 0, 0, 0);
			view.setSelector(new ColorDrawable(Color.TRANSPARENT));
			view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT));
			pageViews.add(view);// 将设置好的grideview存入pageviews集合中
		}
		// 添加空页
		View endFakeView = new View(context);
		endFakeView.setBackgroundColor(Color.TRANSPARENT);
		pageViews.add(endFakeView);
	}

	private void initIndicators() {
		indicators = new ArrayList<ImageView>();
		// One dot per page, blank pages included, so a dot's index equals its pager position; the
		// end dots are hidden, and dot 1 starts highlighted to match the first page shown.
		for (int i = 0; i < pageViews.size(); i++) {// 小圆点引导效果
			ImageView iv = new ImageView(context);//
			iv.setBackgroundResource(R.drawable.d1);// 设置圆点背景
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT));
			// Margins and size are raw pixels, not dp.
			params.leftMargin = 10;
			params.rightMargin = 10;
			params.width = 10;
			params.height = 10;
			indicatorLayout.addView(iv, params);// 把圆点添加到linearlayout布局中（其余没有被选中的圆点）
			if (i == 0 || i == pageViews.size() - 1) {
				iv.setVisibility(View.GONE);
			}
			if (i == 1) {
				iv.setBackgroundResource(R.drawable.d2);// 设置第一页被选中的圆点
			}
			indicators.add(iv);// 把新的圆点加入圆点集合中
		}
	}

	private void initPager() {
		pagerAdapter = new FaceViewPagerAdapter(pageViews);
		viewPager.setAdapter(pagerAdapter);
		// Opens on the first real page, not the blank one.
		viewPager.setCurrentItem(1);
		currentPage = 0;
		viewPager.setOnPageChangeListener(new FacePageChangeListener(this));
	}

	public void init() {
		// initPages builds one page per group, so FaceConversionUtil must have its faceGroups
		// filled before this runs.
		this.faceGroups = FaceConversionUtil.getInstance().faceGroups;
		LayoutInflater inflater = LayoutInflater.from(context);
		View layout = inflater.inflate(
				R.layout.feed_layout_create_face, this);
		viewPager = (ViewPager) layout.findViewById(R.id.vp_contains);
		// Looked up on this view after inflation, which also searches the attached layout.
		indicatorLayout = (LinearLayout) findViewById(R.id.iv_image);
		initPages();
		initIndicators();
		initPager();
	}

	/** 改变引导图片 */
	public void updateIndicator(int pageNum) {
		// Starts at index 1 because dot 0 is always hidden; e.g. pageNum 2 highlights the dot of
		// the second real page and resets all the others.
		for (int i = 1; i < indicators.size(); i++) {
			if (pageNum == i) {
				indicators.get(i).setBackgroundResource(
						R.drawable.d2);
			} else {
				indicators.get(i).setBackgroundResource(
						R.drawable.d1);
			}
		}
	}

	public EditText getEditview() {
		return editview;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The tapped position is looked up in the group at currentPage, so it names the tapped
		// emoji only while currentPage matches the visible grid.
		Emoji emoji = faceGroups.get(currentPage).get(position);
		// Taps are ignored until setEditview supplies an EditText.
		if (editview != null) {

			// The delete entry removes text before the cursor: a whole bracketed tag if the
			// character before is ], otherwise one character. E.g. text ab[x] with the cursor at
			// 5: lastIndexOf("[", 4) gives 2, and delete(2, 5) leaves ab.
			if (emoji.getIconResId() == R.drawable.del_btn_face_2) {
				int selection = editview.getSelectionStart();

				String text = editview.getText().toString();
				if (selection > 0) {
					String lastChar = text.substring(selection - 1, selection);
					if ("]".equals(lastChar)) {
						// 删除光标前的整个表情标记
						int start = text.lastIndexOf("[", selection - 1);
						int end = selection;
						// If no [ comes before the ], only that one character is deleted.
						if (start >= 0) {
							editview.getText().delete(start, end);
							return;
						}
					}
					editview.getText().delete(selection - 1, selection);
				}
			}
			// Entries with face text notify the listener first and then append a span built from
			// the icon and the text; the span goes at the end of the field, not at the cursor.
			if (!TextUtils.isEmpty(emoji.getFaceText())) {

				if (null != corpusListener) {
					corpusListener.onResult(emoji);
				}
				SpannableString spannableString = FaceConversionUtil
						.getInstance().createFaceSpan(this.getContext(),
								emoji.getIconResId(), emoji.getFaceText(),
								editview);

				editview.append(spannableString);
			}
		}
	}

	public void setEditview(EditText mEditview) {
		this.editview = mEditview;
	}

	public void setOnCorpusSelectedListener(FaceSelectListener listener) {
		this.corpusListener = listener;
	}
}
