/*
 * Top bar with a left section, two channel tabs in the middle and two right sections, inflated
 * from one layout. initViews finds every child and gives each clickable area its own listener
 * class, which receives this bar. setTabs is the usual entry point: it writes both channel titles,
 * restyles the selected channel and sets which side sections show. The listener set with
 * setmTopBarListener is kept in topBarListener for those click classes to use.
 */
package com.valleren.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.lx.help.R;

public class SlideTopBar extends LinearLayout {

	private Context context;

	private RelativeLayout leftView;
	private LinearLayout channelLeftContainer;
	private RelativeLayout rightView1;
	private FrameLayout rightContainer;

	private ImageView backImage;
	private TextView leftFunctionText;

	private TextView channelLeftText;
	private TextView channelRightText;
	private ImageView channelLeftArrow;
	private ImageView channelRightArrow;
	private View channelLeftView;
	private View channelRightView;

	private ImageView right1Image;
	private TextView right1Text;

	private ImageView rightImage;
	private TextView rightText;

	/**
	 * Both colour fields name the same resource, so a selected channel differs from the other only
	 * by a 20 versus 16 text size and its visible arrow.
	 */
	private static int textColorSelected = R.color.topbar_text_color;

	private static int textColorUnselected = R.color.topbar_text_color;

	@SuppressLint("NewApi")
	public SlideTopBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}

	public SlideTopBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public SlideTopBar(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	private void initViews() {
		LayoutInflater.from(context).inflate(R.layout.slide_topbar_view, this);
		leftView = (RelativeLayout) findViewById(R.id.top_left_view);
		channelLeftContainer = (LinearLayout) findViewById(R.id.ll_channel_choose);
		rightView1 = (RelativeLayout) findViewById(R.id.top_right1_view);
		rightContainer = (FrameLayout) findViewById(R.id.top_right_view);

		backImage = (ImageView) findViewById(R.id.back_img);

		leftFunctionText = (TextView) findViewById(R.id.tv_left_function);

		channelLeftText = (TextView) findViewById(R.id.tv_channel_left_text);
		channelRightText = (TextView) findViewById(R.id.tv_channel_right_text);
		channelLeftArrow = (ImageView) findViewById(R.id.iv_channel_left_trangle);
		channelRightArrow = (ImageView) findViewById(R.id.iv_channel_right_trangle);
		channelLeftView = findViewById(R.id.fl_channel_left_view);
		channelRightView = findViewById(R.id.fl_channel_right_view);

		right1Image = (ImageView) findViewById(R.id.top_right1_img);
		right1Text = (TextView) findViewById(R.id.tv_right1_function);

		rightImage = (ImageView) findViewById(R.id.iv_right_img);
		rightText = (TextView) findViewById(R.id.tv_right_function);

		// Each area gets a separate listener object holding this bar, so clicks can reach its
		// state and topBarListener.
		leftView.setOnClickListener(new TopLeftClickListener(this));
		rightView1.setOnClickListener(new TopRight1ClickListener(this));
		rightContainer.setOnClickListener(new TopRightClickListener(this));
		channelLeftView.setOnClickListener(new ChannelLeftClickListener(this));
		channelRightView.setOnClickListener(new ChannelRightClickListener(this));
	}

	/**
	 * Clicks on the bar: the left section (1), a channel (1 left, 2 right), a right section (1 the
	 * first, 2 the last).
	 */
	public interface SlideTopBarListener {
		void onLeftClicked(int menuId);

		void onMiddleClicked(int selectedIndex);

		void onRightClicked(int menuId);
	}

	/**
	 * Listener stored by setmTopBarListener; it stays null until that is called.
	 */
	SlideTopBarListener topBarListener;

	/**
	 * 设置各个区域的显示消失
	 * 
	 * @param lvisible
	 *            左侧区域是否显示
	 * @param r1visible
	 *            右侧第一个区域是否显示
	 * @param rvisible
	 *            右侧区域是否显示
	 */
	private void setSectionVisibility(boolean lvisible, boolean r1visible, boolean rvisible) {
		// Hidden sections use GONE, so they take no space and the remaining sections shift.
		if (lvisible) {
			leftView.setVisibility(View.VISIBLE);
		} else {
			leftView.setVisibility(View.GONE);
		}
		if (r1visible) {
			rightView1.setVisibility(View.VISIBLE);
		} else {
			rightView1.setVisibility(View.GONE);
		}
		if (rvisible) {
			rightContainer.setVisibility(View.VISIBLE);
		} else {
			rightContainer.setVisibility(View.GONE);
		}
	}

	/** 当前选中的频道：1 左，2 右 */
	int selectedChannel = 1;

	/**
	 * 设置已选择频道的样式
	 */
	final void updateChannelStyle() {
		// Any channel other than 1 or 2 leaves both tabs' styles as they were.
		switch (selectedChannel) {
		case 1:// 选择了左边
			channelLeftText.setTextColor(context.getResources().getColor(textColorSelected));
			channelLeftText.setTextSize(20);
			channelLeftArrow.setVisibility(View.VISIBLE);
			channelRightText.setTextColor(context.getResources().getColor(textColorUnselected));
			channelRightText.setTextSize(16);
			channelRightArrow.setVisibility(View.GONE);
			break;
		case 2:// 右
			channelLeftText.setTextColor(context.getResources().getColor(textColorUnselected));
			channelLeftText.setTextSize(16);
			channelLeftArrow.setVisibility(View.GONE);
			channelRightText.setTextColor(context.getResources().getColor(textColorSelected));
			channelRightText.setTextSize(20);
			channelRightArrow.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	/**
	 * 设置topBar
	 * 
	 * @param title
	 *            标题，直接设置为title
	 * @param channel
	 *            channel有左右之分，选择左选择右
	 * @param lvisible
	 *            左侧区域是否显示
	 * @param r1visible
	 *            右侧第一个区域是否显示
	 * @param rvisible
	 *            右侧区域是否显示
	 */
	public void setTabs(String[] title, int channel, boolean lvisible, boolean r1visible, boolean rvisible) {
		// Titles are written first, then the selected channel is stored before updateChannelStyle
		// reads it, then section visibility is applied.
		setTitle(title);
		selectedChannel = channel;
		updateChannelStyle();
		setSectionVisibility(lvisible, r1visible, rvisible);
	}

	/**
	 * 设置左右两个频道的标题
	 * 
	 * @param title
	 */
	public void setTitle(String[] title) {
		// Anything but exactly two titles, null included, blanks both tabs rather than filling
		// one.
		if (title == null || title.length != 2) {
			channelLeftText.setText("");
			channelRightText.setText("");
		} else {
			channelLeftText.setText(title[0]);
			channelRightText.setText(title[1]);
		}
	}

	public void setTitleLeft(String titleleft) {
		channelLeftText.setText(titleleft);
	}

	public void setTitleRight(String titleright) {
		channelRightText.setText(titleright);
	}

	public void setmTopBarListener(SlideTopBarListener topBarListener) {
		this.topBarListener = topBarListener;
	}

	/**
	 * Images of the left, first right and last right sections; 0 leaves a section's image as it is.
	 */
	public void setIcons(int left, int right1, int right) {
		if (left != 0) {
			backImage.setImageResource(left);
		}
		if (right1 != 0) {
			right1Image.setImageResource(right1);
		}
		if (right != 0) {
			rightImage.setImageResource(right);
		}
	}

}
