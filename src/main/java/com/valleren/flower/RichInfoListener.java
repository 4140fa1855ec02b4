package com.valleren.flower;

import java.util.HashMap;

/**
 * 获取用户富财的信息
 */
public interface RichInfoListener {

	/**
	 * @param map
	 *            包含 money_i、score、accountid、money_a、all_pool、exchanged_pool、useful_pool
	 * @param response （原始数据）
	 */
	void onSuccess(HashMap<String, Object> map, String response);

	/**
	 * Called on HTTP failure only, not when the response fails to parse.
	 */
	void onError();
}
