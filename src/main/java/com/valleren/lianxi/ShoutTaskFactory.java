package com.valleren.lianxi;

import android.app.Activity;

import com.valleren.feed.CShout;
import com.valleren.im.IM;
import com.valleren.lx.config.AppConstants;

/**
 * Singleton that builds background tasks. Types 1–5 need a CShout and 6 needs an IM; any mismatch
 * or unknown type falls back to NoopShoutTask.
 */
public class ShoutTaskFactory {

    private static ShoutTaskFactory instance = new ShoutTaskFactory();
    /**
     * Left non-final, so it can be reassigned at runtime; ShoutSender reads it at upload time.
     */
    public static   String uploadUrl = AppConstants.apiBaseUrl + "app/uploadFile.jsp";
    public static final String imUploadUrl = AppConstants.apiBaseUrl + "message/imUploadFile.jsp";
    private ShoutTaskFactory() {

    }

    public static ShoutTaskFactory getInstance() {
	return instance;
    }

    /**
     * 创建发布微博背景任务
     * 
     * @param activity
     *            调用所在Activity
     * @param type
     *            微博类型
     * @param model
     *            微博数据模型
     */
    public BackgroundTask<?> createTask(Activity activity, int type, Object model) {
	BackgroundTask<?> task;
	switch (type) {
	case 1:
	case 2:
	case 3:
	case 4:
	case 5:
	    // The instanceof check already rejects null, so a null model also yields a NoopShoutTask.
	    if (model != null && model instanceof CShout) {
		task = new ShoutSender(activity, type, (CShout) model);
	    } else
		task = new NoopShoutTask(model);
	    break;
	case 6:
	    if (model != null && model instanceof IM) {
		task = new ImSendTask(activity, (IM) model);
	    } else
		task = new NoopShoutTask(model);
	    break;
	default:
	    task = new NoopShoutTask(model);
	    break;
	}
	return task;
    }
}
