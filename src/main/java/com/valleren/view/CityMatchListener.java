package com.valleren.view;

/**
 * 省市区(乡镇)选择回调
 */
public interface CityMatchListener {
	/**
	 * @param code
	 *            匹配到的区域的代号
	 * @param isLastAreas
	 *            是否匹配到了最后一级
	 */
	void onResult(String code, boolean isLastAreas);

	/**
	 * Called when not even the top-level name matches, or when a request fails.
	 */
	void onFailed();

}
