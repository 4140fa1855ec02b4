package com.valleren.lx.happyplot;

/**
 * 选择活动类型监听器
 * 
 *
 */
public interface ActTypeSelectListener {
	/**
	 * @param index 选择的活动类型索引
	 */
	public void onTypeSelected(int index);
}
