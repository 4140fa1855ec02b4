/*
 * Base activity that stores itself in activity and then runs its setup hooks in a fixed order
 * after super.onCreate: initView, initData, initListener, initExtra, then initOther.
 */
package com.valleren.lxanything;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.valleren.lianxi.LXBaseActivity;

public abstract class AnythingAbstractNetAct extends LXBaseActivity {
	protected Handler handler = new ActivityHandler(this);
	protected Activity activity;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		activity = this;
		
		super.onCreate(savedInstanceState);

		// Views are built first so the later hooks can use them.
		initView();
		initData();
		initListener();
		initExtra();
		initOther();
	}
	/**生成View*/
	protected abstract void initView();
	/**加载数据*/
	protected abstract void initData();
	/**加载事件*/
	protected abstract void initListener();
	/**一些额外的加载方法*/
	protected void initExtra(){}
	/**其他OnCreate执行需要执行的部分*/
	protected abstract void initOther();

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
}
