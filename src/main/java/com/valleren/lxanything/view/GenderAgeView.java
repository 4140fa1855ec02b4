/*
 * A LinearLayout that shows gender and age in one TextView: the background drawable encodes gender
 * and whether an age is shown, and the text is the age. Each constructor stores the context before
 * initView, so ageText is set before any setter can be called. setGenderAge is setGenderAgeVisible
 * with disAgeVisible set to false.
 */
package com.valleren.lxanything.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleren.lx.help.R;

/**
 * 性别年龄显示控件
 *
 */
public class GenderAgeView extends LinearLayout{
	private View contentView;//整体外观
	private TextView ageText;//年龄显示
	private Context context;
	
	public GenderAgeView(Context context) {
		super(context);
		this.context= context;
		initView();
	}


	public GenderAgeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context= context;
		initView();
	}
	
	@SuppressLint("NewApi")
	public GenderAgeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context= context;
		initView();
	}
	
	private void initView(){
		// With this as root, inflate attaches the layout to this view and returns this view, so
		// contentView is this view and not the layout's root.
		contentView = LayoutInflater.from(context).inflate(R.layout.gender_age_view, this);
		ageText = (TextView) findViewById(R.id.gender_age_text);
	}
	
	/**
	 * 设置性别年龄
	 */
	public void setGenderAge(int gender,int age) {
		//年龄不为0时显示年龄
		setGenderAgeVisible(gender, age, false);
	}
	
	/**
     * 设置显示状态
     * @param gender 1 男 其它 （默认女） 
     * @param age ：年龄不为0时显示
     * @param disAgeVisible :true 不显示年龄，false 年龄根据age参数值处理
     */
	public void setGenderAgeVisible(int gender,int age,boolean disAgeVisible) {
		// The age is shown only when it is nonzero and not suppressed, for example (1, 25, false)
		// picks the man-with-age drawable and the text "25".
		boolean isShowAge = age != 0 && !disAgeVisible ? true : false;
		int identifyId= 0;
		if(gender == 1){
			identifyId = isShowAge ? R.drawable.icon_public_gender_man_age 
					: R.drawable.icon_public_gender_man_no_age;
		}else{
			identifyId = isShowAge ? R.drawable.icon_public_gender_woman_age
					: R.drawable.icon_public_gender_woman_no_age;
		}
		ageText.setBackgroundResource(identifyId);
		// A hidden age clears the text, so an age from an earlier call does not remain.
		ageText.setText(isShowAge ? "" + age : "");
	}

	/**
	 * 获取年龄标签
	 * @return
	 */
	public TextView getAgeTextView(){
		return ageText;
	}
	
	public void setTextColor(int color){
		ageText.setTextColor(color);
	}
	
	/**
	 * TextView.setTextSize(float) reads the value in scaled pixels, so 12 means 12sp.
	 */
	public void setTextSize(int size){
		ageText.setTextSize(size);
	}
}
