package com.valleren.message;

import com.valleren.view.TwoButtonCallback;

/** 双键对话框持有者，用于回调函数点击事件 */
class NoticeDialogListener implements TwoButtonCallback{
	/** 指向应答类 */
	private final NotificationResponder owner;
	
	/** 应答消息编号 */
	private final int group, index;
	
	/** 应答的消息 */
	private final Notification notification;
	
	/**
	 * 构造函数
	 * @param owner	应答类
	 * @param group 按钮组的组号
	 * @param index 按钮在组中的编号
	 * @param notification 消息对象
	 */
	NoticeDialogListener(NotificationResponder owner, int group, int index, Notification notification) {
		this.owner = owner;
		this.group = group;
		this.index = index;
		this.notification = notification;
	}

	@Override
	public void onBtn1Click() {
		// Group and index are combined into the 1-based position used by the response callback:
		// group 1, index 2 gives 6.
		owner.sendResponse(group * 3 + index + 1, notification);
	}

	/**
	 * The second button does nothing and sends no response.
	 */
	@Override
	public void onBtn2Click() {
		
	}
}
