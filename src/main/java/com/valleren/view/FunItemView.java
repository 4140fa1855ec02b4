/*
 * Builds a settings-style row by inflating a fixed layout into this LinearLayout and caching its
 * child views, then shows or hides the left icon, the second right icon, the right slot and the
 * bottom hint, and picks a background, all from small integer configs. The attribute constructor
 * reads those five integers from XML and passes them to the same public config setters that code
 * can also call later. The setXxx_funitem methods replace the cached references, and later config
 * and text calls act on whatever object each field then holds.
 */
package com.valleren.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.valleren.lx.help.R;

/**
 * 自定义实现各种样式偏好设置Item布局
 * 
 */
public class FunItemView extends LinearLayout {
	/** [偏好设置（最主要）] */
	private RelativeLayout mainLayout;

	/** [左边的图片控件] */
	private ImageView leftImage;
	/** [中间的文字控件] */
	private TextView centerText;
	/** [第二张右边的图片控件] */
	private ImageView secondRightImage;
	/** [最后右边的Layout] */
	private FrameLayout rightLayout;

	/** [图片和CheckBox二者选一] */
	private ImageView rightImage;

	/** [图片和CheckBox二者选一] */
	private CheckBox rightCheckBox;

	/** [底部提示的文字部分] */
	private TextView bottomText;

	/** [上下文环境] */
	private Context context;
	
	/**主体部分点击事件*/
	private MarkerInterface onMainClickListener;
	
	/**CheckBox发生改变*/
	private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;

	/**
	 * Only inflates and caches the children; no config setter runs, so every child keeps the
	 * visibility and background given in the layout resource.
	 */
	public FunItemView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public FunItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// init must run before the config calls below, since each of them dereferences a field
		// that init fills; calling them first would throw NullPointerException.
		init();

		// 获取自定义属性值
		TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.FunItemView);
		// 左图
		int funitem_left = attr.getInteger(0, 0);
		// 右图
		int funitem_right = attr.getInteger(1, 0);
		// 第二右图
		int funitem_sencondright = attr.getInteger(2, 0);
		// 底部文字
		int funitem_bottom = attr.getInteger(3, 0);
		// 背景图
		int funitem_main_bg = attr.getInteger(4, 0);

		// Attributes are read by index 0 to 4 in styleable order, and a missing one yields 0, so
		// an item with no attributes set gets all four optional parts GONE and the single-item
		// background.
		setLeftConfig(funitem_left);
		setRightConfig(funitem_right);
		setSencondRightConfig(funitem_sencondright);
		setBottomConfig(funitem_bottom);
		// 背景配置
		setMainBackground(funitem_main_bg);
	}

	// 按照指定样式初始化各个组件
	private void init() {
		LayoutInflater inflater = LayoutInflater.from(context);
		// Passing this as root attaches the inflated children directly to this LinearLayout, so
		// the findViewById calls below search inside it.
		inflater.inflate(R.layout.funitemview, this);
		// 主体区域
		mainLayout = (RelativeLayout) findViewById(R.id.rl_funitem_main);
		// 左边图标
		leftImage = (ImageView) findViewById(R.id.iv_funitem_left);
		// 中间文字
		centerText = (TextView) findViewById(R.id.tv_funitem_center);
		// 第二右边图标
		secondRightImage = (ImageView) findViewById(R.id.iv_funitem_sencondright);
		// 右边图标区域可以选择ImageView或者CheckBox 通过XML属性进行配置
		// 右边整体区域
		rightLayout = (FrameLayout) findViewById(R.id.fl_funitem_right);
		// 右边图标
		rightImage = (ImageView) findViewById(R.id.iv_funitem_right);
		// The right slot holds both an ImageView and a CheckBox in one FrameLayout; setRightConfig
		// decides which of the two shows.
		rightCheckBox = (CheckBox) findViewById(R.id.cb_funitem_right);
		// 底部文字提示
		bottomText = (TextView) findViewById(R.id.tv_funitem_bottom);
	}

	/**
	 * @return 右边区域CheckBox
	 */
	public CheckBox getCb_funitem_right() {
		return rightCheckBox;
	}

	/**
	 * @return 右边包含的整体区域
	 */
	public FrameLayout getFl_funitem_right() {
		return rightLayout;
	}

	/**
	 * @return 左边的图标
	 */
	public ImageView getIv_funitem_left() {
		return leftImage;
	}

	/**
	 * @return 右边区域图像
	 */
	public ImageView getIv_funitem_right() {
		return rightImage;
	}

	/**
	 * @return 第二右边区域图像
	 */
	public ImageView getIv_funitem_sencondright() {
		return secondRightImage;
	}

	/**
	 * @return 监听CheckBox的点击事件
	 */
	public CompoundButton.OnCheckedChangeListener getOnCheckedChangeListener() {
		return onCheckedChangeListener;
	}

	/**
	 * @return 获取主体部分的点击监听器
	 */
	public MarkerInterface getOnMainClickListner(){
		return onMainClickListener;
	}
	
	/**
	 * @return 整块区域
	 */
	public RelativeLayout getRl_funitem_main() {
		return mainLayout;
	}

	/**
	 * @return 底部文字
	 */
	public TextView getTv_funitem_bottom() {
		return bottomText;
	}

	/**
	 * @return 中间文字
	 */
	public TextView getTv_funitem_center() {
		return centerText;
	}

	/**
	 * 设置对应配置，显示或者隐藏底部文字提示部分
	 * 
	 * @param bottomConfig
	 *            0或者1,0隐藏,1显示
	 */
	public void setBottomConfig(int bottomConfig) {
		// Only 1 shows the hint; 0 and every other value, such as 2, give GONE, so the row
		// collapses with no space kept.
		if (bottomConfig == 1) {
			bottomText.setVisibility(View.VISIBLE);
		} else {
			bottomText.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置底部提示文字
	 * 
	 * @param text
	 */
	public void setBottomText(String text) {
		bottomText.setText(text);
	}

	/**
	 * 设置右边CheckBox
	 * 
	 * @param cb_funitem_right
	 */
	public void setCb_funitem_right(CheckBox cb_funitem_right) {
		// Only swaps the held reference; the CheckBox in the inflated layout stays in the view
		// tree, and a later setRightConfig toggles the passed-in box instead.
		this.rightCheckBox = cb_funitem_right;
	}

	/**
	 * 设置中间显示的文本
	 * 
	 * @param text
	 */
	public void setCenterText(String text) {
		centerText.setText(text);
	}

	/**
	 * 设置右边整块区域
	 * 
	 * @param fl_funitem_right
	 */
	public void setFl_funitem_right(FrameLayout fl_funitem_right) {
		// As with the other setXxx_funitem methods, a later setRightConfig changes the visibility
		// of the passed-in FrameLayout, not the inflated one.
		this.rightLayout = fl_funitem_right;
	}

	/**
	 * 设置左边图片
	 * 
	 * @param iv_funitem_left
	 */
	public void setIv_funitem_left(ImageView iv_funitem_left) {
		this.leftImage = iv_funitem_left;
	}

	/**
	 * 设置右边图片
	 * 
	 * @param iv_funitem_right
	 */
	public void setIv_funitem_right(ImageView iv_funitem_right) {
		this.rightImage = iv_funitem_right;
	}

	/**
	 * 设置第二右边图片
	 * 
	 * @param iv_funitem_sencondright
	 */
	public void setIv_funitem_sencondright(ImageView iv_funitem_sencondright) {
		this.secondRightImage = iv_funitem_sencondright;
	}

	/**
	 * 设置对应配置，显示或者隐藏左边图片部分
	 * 
	 * @param leftConfig
	 *            0或者1,0隐藏,1显示
	 */
	public void setLeftConfig(int leftConfig) {
		// 左边
		if (leftConfig == 1) {
			leftImage.setVisibility(View.VISIBLE);
		} else {
			leftImage.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置主体部分背景 0代表 一个item的时候，1代表第一个，2代表中间，3代表最后一个
	 * 
	 * @param bg
	 */
	public void setMainBackground(int bg) {
		// Any value other than 1, 2 or 3, e.g. -1 or 4, falls through to the single-item
		// background, the same as 0.
		if (bg == 1) {
			mainLayout.setBackgroundResource(R.drawable.ic_preference_first);
		} else if (bg == 2) {
			mainLayout.setBackgroundResource(R.drawable.ic_preference_middle);
		} else if (bg == 3) {
			mainLayout.setBackgroundResource(R.drawable.ic_preference_last);
		} else {
			mainLayout.setBackgroundResource(R.drawable.ic_preference_one);
		}

	}

	/**
	 * 右边选择区域CheckBox点击事件监听器
	 * 
	 * @param onCheckedChangeListener
	 */
	public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
		this.onCheckedChangeListener = onCheckedChangeListener;
	}
	
	/**
	 * 设置主体部分点击事件监听机制
	 * @param onMainClickListener
	 */
	public void setOnMainClickListner(MarkerInterface onMainClickListener){
		this.onMainClickListener = onMainClickListener;
	}

	/**
	 * 设置右边图标区域
	 * 
	 * @param rightConfig
	 *            0或者1,2,0隐藏,1显示checkbox,2显示图片
	 */
	public void setRightConfig(int rightConfig) {
		// 右边,0不显示，1显示checkbox，2显示图片
		if (rightConfig == 2) {
			// The FrameLayout is made visible along with the chosen child, since an earlier call
			// with 0 may have set it GONE.
			rightLayout.setVisibility(View.VISIBLE);
			rightImage.setVisibility(View.VISIBLE);
			rightCheckBox.setVisibility(View.GONE);
		} else if (rightConfig == 1) {
			rightLayout.setVisibility(View.VISIBLE);
			rightCheckBox.setVisibility(View.VISIBLE);
			rightImage.setVisibility(View.GONE);
		} else {
			// Only the container is hidden; the children keep their last visibility, which is why
			// the 1 and 2 branches set both children explicitly.
			rightLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置主显示部分区域
	 * 
	 * @param rl_funitem_main
	 */
	public void setRl_funitem_main(RelativeLayout rl_funitem_main) {
		this.mainLayout = rl_funitem_main;
	}

	/**
	 * 设置第二右边图标部分
	 * 
	 * @param sencondRightConfig
	 *            0或者1,0隐藏,1显示
	 */
	public void setSencondRightConfig(int sencondRightConfig) {
		// 第二右边
		if (sencondRightConfig == 1) {
			secondRightImage.setVisibility(View.VISIBLE);
		} else {
			secondRightImage.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置底部文字部分
	 * 
	 * @param tv_funitem_bottom
	 */
	public void setTv_funitem_bottom(TextView tv_funitem_bottom) {
		this.bottomText = tv_funitem_bottom;
	}

	/**
	 * 设置中间文字部分
	 * 
	 * @param tv_funitem_center
	 */
	public void setTv_funitem_center(TextView tv_funitem_center) {
		this.centerText = tv_funitem_center;
	}

}
