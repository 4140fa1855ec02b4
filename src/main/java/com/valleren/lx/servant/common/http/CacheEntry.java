/*
 * Mutable per-URL record of load state, last-use time, the users counter and the decoded bitmap.
 */
package com.valleren.lx.servant.common.http;

import android.graphics.Bitmap;

class CacheEntry {

	static final int IDLE = 0;
	static final int LOADING = 1;
	static final int DONE = 2;
	static final int FAIL = 3;

	// 图片的加载状态: IDLE, LOADING, DONE, FAIL
	int state;

	int users = 0;

	// 表明图片最后被使用的时间
	long timestamp;

	Bitmap bitmap;

}
