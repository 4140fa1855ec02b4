/*
 * Builds a segmented tab bar of radio buttons over a ViewPager of fragments, with a cursor image
 * that slides under the checked tab. setTabs fills the RadioGroup and the pager adapter, then
 * initCursor sizes the cursor slots; it needs a FragmentActivity context and must run before the
 * cursor or pages are used. A checked radio restyles every button, moves the cursor through
 * moveCursor, and either passes the choice to the radio listener or turns the pager itself.
 */
package com.valleren.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.valleren.lianxi.R;
import com.valleren.util.DensityUtil;

import java.util.List;

public class HonSlideView extends LinearLayout implements
		OnCheckedChangeListener {
	private static final int MODE_FRAGEMNT = 0;

	private int mode = MODE_FRAGEMNT; // 默认是fragment模式

	private FragmentActivity activity;

	protected LinearLayout ll_bottom_divider;

	private LinearLayout middleLayout;

	RadioGroup segmentGroup;

	private LinearLayout cursorLayout;

	private ImageView cursorImage;

	private ViewPager viewPager;

	private PagerTabStrip strip;

	private HonSlidePagerAdapter adapter;

	/**
	 * Cursor slot as passed to moveCursor: 0 is the reset position and tab i is stored as i + 1,
	 * so the reset and tab 0 both sit at cursorOffset.
	 */
	int currIndex = 0;

	String[] titles;

	private List<Fragment> fragments;

	int maxCursorX = 0;

	int currentX = 0;

	int cursorStep = 0;

	int cursorOffset = 0;

	/**
	 * Private and never reassigned, so it stays 0 and moving right from the first tab starts at
	 * cursorOffset.
	 */
	private int firstCursorX = 0;

	private OnRadioSelectedListener changeListener;

	private OnPositionSelectedListener checkedListener;

	/**
	 * 构造方法
	 * 
	 * @param context
	 */
	public HonSlideView(Context context) {
		super(context);
		initView(context);
	}

	public HonSlideView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	/**
	 * 初始化布局
	 * 
	 * @param context
	 */
	private void initView(Context context) {
		// cloud_message_list holds this bar for NotificationListFrag; SelectRecentChatAct, a plain
		// Activity, inflates the same layout and never sets the bar's pages up.
		activity = context instanceof FragmentActivity ? (FragmentActivity) context : null;
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.hon_slide_view, this);
		ll_bottom_divider = (LinearLayout) findViewById(R.id.ll_bottom_divider);
		// 文字切换开关start
		ll_bottom_divider.setVisibility(View.VISIBLE);
		// 文字切换开关end
		middleLayout = (LinearLayout) findViewById(R.id.middle);
		segmentGroup = (RadioGroup) findViewById(R.id.segment_text);
		segmentGroup.setOnCheckedChangeListener(this);
		cursorLayout = (LinearLayout) findViewById(R.id.icusor);
		cursorImage = (ImageView) findViewById(R.id.bg_cursor);
		cursorImage.setImageResource(R.drawable.org_nav);
		viewPager = (ViewPager) findViewById(R.id.pager);
		strip = (PagerTabStrip) findViewById(R.id.strip);
		viewPager.setOnPageChangeListener(new SlidePageListener(this));
		// Field initializers have already run, so mode is still MODE_FRAGEMNT and this branch is
		// always taken during construction; setMode repeats the switch later.
		if (mode == MODE_FRAGEMNT) {
			middleLayout.setVisibility(View.VISIBLE);
			cursorLayout.setVisibility(View.VISIBLE);
			strip.setVisibility(View.GONE);
		} else {
			middleLayout.setVisibility(View.GONE);
			cursorLayout.setVisibility(View.GONE);
			strip.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Centres the cursor in equal slots across the screen, with integer division. For a 720 px
	 * screen, 3 titles and a 120 px bitmap: slot 240, cursorOffset (240 - 120) / 2 = 60,
	 * cursorStep 60 * 2 + 120 = 240, maxCursorX 720 - 120 - 60 = 540. titles must be non-empty and
	 * activity set, so it runs from setTabs; moveCursor(0) then resets currIndex to 0.
	 */
	private void initCursor() {
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.org_nav);
		int cursorWidth = bitmap.getWidth();
		WindowManager manager = (WindowManager) activity
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = manager.getDefaultDisplay();
		int screenWidth = display.getWidth();
		cursorOffset = (screenWidth / titles.length - cursorWidth) / 2;
		maxCursorX = screenWidth - cursorWidth - cursorOffset;
		cursorStep = cursorOffset * 2 + cursorWidth;
		moveCursor(0);
	}

	/**
	 * Width 0 with weight 1 gives each radio an equal share of the row, and the height is 40 dp in
	 * pixels. The transparent button drawable hides the radio circle, leaving only text and
	 * background.
	 */
	public RadioButton createRadioButton(int id, String text) {
		RadioButton radio = new RadioButton(this.activity);
		radio.setLayoutParams(new RadioGroup.LayoutParams(0,
				DensityUtil.dip2px(activity, 40.0F), 1.0F));
		radio.setId(id);
		radio.setText(text);
		radio.setTextSize(16.0F);
		radio.setSingleLine(true);
		radio.setButtonDrawable(R.color.transparent);
		radio.setPadding(0, 10, 0, 10);
		radio.setTextColor(getResources().getColor(R.color.shout_info_around));

		radio.setMinimumHeight(33);
		radio.setGravity(Gravity.CENTER);
		return radio;
	}

	/** The name AppMainAct uses: keeps every page alive, so their heights can be measured. */
	public void initSlide() {
		limitOffscreenPages();
	}

	/**
	 * ViewPager keeps up to 20 pages on each side of the current one alive.
	 */
	public void limitOffscreenPages() {
		viewPager.setOffscreenPageLimit(20);
	}

	/**
	 * Slot k other than 0 sits at (k - 1) * cursorStep + cursorOffset; with offset 60 and step
	 * 240, going from 3 to 1 animates 540 to 60. An equal index builds no animation but still
	 * stores currIndex.
	 */
	public void moveCursor(int pageIndex) {
		Animation transformAn = null;
		if (pageIndex == 0) {
			transformAn = new TranslateAnimation(currentX, cursorOffset, 0f, 0f);
		} else if (pageIndex < currIndex) {
			int currentItemX = (currIndex - 1) * cursorStep + cursorOffset;
			int nextItemX = (pageIndex - 1) * cursorStep + cursorOffset;
			transformAn = new TranslateAnimation(currentItemX, nextItemX, 0f,
					0f);
		} else if (pageIndex > currIndex) {
			int currentItemX;
			if ((currIndex - 1) <= 0) {
				currentItemX = firstCursorX + cursorOffset;
			} else {
				currentItemX = (currIndex - 1) * cursorStep + cursorOffset;
			}
			int pageItemX = (pageIndex - 1) * cursorStep + cursorOffset;
			transformAn = new TranslateAnimation(currentItemX, pageItemX, 0f,
					0f);
		}
		currIndex = pageIndex;
		if (transformAn != null) {
			// Fill-after keeps the cursor at the end position after the 200 ms slide instead of
			// snapping back.
			transformAn.setFillAfter(true);
			transformAn.setDuration(200L);
			cursorImage.startAnimation(transformAn);
		}
	}

	public void setTabs(String[] tabs, List<Fragment> fragments) {
		titles = tabs;
		this.fragments = fragments;
		int count = 0;
		// Only min(tabs.length, fragments.size()) radios are made, while the adapter gets both
		// full lists. Each radio's id is its position.
		if (tabs.length > fragments.size()) {
			count = fragments.size();
		} else {
			count = tabs.length;
		}
		for (int i = 0; i < count; i++) {
			RadioButton tabView = createRadioButton(i, tabs[i]);
			// Only index count - 1 gets the right-end background; with a single tab the left
			// branch wins.
			if (i == 0) {
				tabView.setChecked(true);
				tabView.setTextColor(getResources().getColor(
						R.color.hon_slide_text_color));
				tabView.setBackgroundResource(R.drawable.btn_hon_slide_left_selected);
			} else if (i == (count - 1)) {
				tabView.setBackgroundResource(R.drawable.btn_hon_slide_right_not_selected);
			} else {
				tabView.setBackgroundResource(R.drawable.btn_hon_slide_middle_not_selected);
			}
			segmentGroup.addView(tabView);
		}
		adapter = new HonSlidePagerAdapter(this,
				activity.getSupportFragmentManager(), tabs, fragments);
		viewPager.setAdapter(adapter);
		// Runs after the titles are stored because it divides the screen by their count.
		initCursor();

	}

	public OnRadioSelectedListener getChangeListener() {
		return changeListener;
	}

	public OnPositionSelectedListener getCheckedListener() {
		return checkedListener;
	}

	public int getCurrIndex() {
		// Undoes the + 1 from onCheckedChanged: stored 3 returns 2, stored 0 or 1 returns 0.
		return currIndex >= 1 ? currIndex - 1 : currIndex;
	}

	public LinearLayout getLl_bottom_divider() {
		return ll_bottom_divider;
	}

	public int getMode() {
		return mode;
	}

	public ViewPager getViewPager() {
		return viewPager;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		RadioButton radio;
		// 设置按钮的背景
		for (int i = 0; i < segmentGroup.getChildCount(); i++) {
			// Every child is restyled on each change: the checked one gets the highlight colour
			// and a selected left, middle or right background by position, the rest the plain
			// versions.
			radio = (RadioButton) segmentGroup.getChildAt(i);
			if (radio.getId() == checkedId) {
				Log.v("slide", "onCheckedChanged i  = " + i + "1");
				radio.setTextColor(getResources().getColor(
						R.color.hon_slide_text_color));
				if (i == 0) {
					radio.setBackgroundResource(R.drawable.btn_hon_slide_left_selected);
				} else if (i == segmentGroup.getChildCount() - 1) {
					radio.setBackgroundResource(R.drawable.btn_hon_slide_right_selected);
				} else {
					radio.setBackgroundResource(R.drawable.btn_hon_slide_middle_selected);
				}
				moveCursor(i + 1);
				// A radio listener takes over page switching; only without one does the view turn
				// the pager.
				if (changeListener != null) {
					changeListener.onRadioSelected(group, checkedId);
				} else {
					setPage(i);
				}
				// checkedId equals the position for radios built by setTabs.
				if (checkedListener != null) {
					checkedListener.onPositionSelected(checkedId);
				}
			} else {
				radio.setTextColor(getResources().getColor(
						R.color.shout_info_around));
				if (i == 0) {
					radio.setBackgroundResource(R.drawable.btn_hon_slide_left_not_selected);
				} else if (i == segmentGroup.getChildCount() - 1) {
					radio.setBackgroundResource(R.drawable.btn_hon_slide_right_not_selected);
				} else {
					radio.setBackgroundResource(R.drawable.btn_hon_slide_middle_not_selected);
				}
			}
		}
	}

	public void setChangeListener(OnRadioSelectedListener changeListener) {
		this.changeListener = changeListener;
	}

	public void setCheckedListener(
			OnPositionSelectedListener checkedListener) {
		this.checkedListener = checkedListener;
	}

	public void setLl_bottom_divider(LinearLayout ll_bottom_divider) {
		this.ll_bottom_divider = ll_bottom_divider;
	}

	/**
	 * Any other value hides the radios and cursor and shows the pager's tab strip; adapter and
	 * pages stay as they are.
	 */
	public void setMode(int mode) {
		this.mode = mode;
		if (mode == MODE_FRAGEMNT) {
			middleLayout.setVisibility(View.VISIBLE);
			cursorLayout.setVisibility(View.VISIBLE);
			strip.setVisibility(View.GONE);
		} else {
			middleLayout.setVisibility(View.GONE);
			cursorLayout.setVisibility(View.GONE);
			strip.setVisibility(View.VISIBLE);
		}
	}

	public void setPage(int index) {
		viewPager.setCurrentItem(index);
	}

	public void setSelect(int position) {
		// Checking the radio fires onCheckedChanged, which moves cursor and page; the other mode
		// turns the pager directly. Positions at or past the count are ignored.
		if (mode == MODE_FRAGEMNT) {
			if (position < segmentGroup.getChildCount()) {
				((RadioButton) segmentGroup.getChildAt(position)).setChecked(true);
			}
		} else {
			if (position < adapter.getCount()) {
				viewPager.setCurrentItem(position);
			}
		}
	}

	/** Renames the tab at the position, once the tabs are set. */
	public void setTabTitle(int position, String title) {
		// Positions outside the radios present are ignored.
		if (position >= 0 && position < segmentGroup.getChildCount()) {
			((RadioButton) segmentGroup.getChildAt(position)).setText(title);
		}
	}

}
