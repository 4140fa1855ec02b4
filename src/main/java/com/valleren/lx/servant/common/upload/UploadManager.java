/*
 * Holds the process-wide registry of upload handlers, keyed by model class, and hands each sent
 * task to a new DispatchThread. send checks that the target and every non-null param have a
 * handler for their exact class before building an UploadTask, so unregistered types fail on the
 * caller's thread with IllegalArgumentException. The lazily created instance starts an
 * UploadThread, which takes tasks from the bounded queue, and registers its handlers during
 * initialize.
 */
package com.valleren.lx.servant.common.upload;

import com.valleren.lx.queen.upload.TrendAudioCommentTask;
import com.valleren.lx.queen.upload.TrendMsgUploadTask;
import com.valleren.lx.servant.common.core.LogUtil;
import com.valleren.lx.servant.common.upload.handler.ApplyUploadHandler;
import com.valleren.lx.servant.common.upload.handler.MessageHandler;
import com.valleren.lx.servant.common.upload.handler.TopicAnswerUploadHandler;
import com.valleren.lx.servant.common.upload.handler.TopicMessageUploadHandler;
import com.valleren.lx.servant.common.upload.handler.TopicQuestionUploadHandler;
import com.valleren.lx.servant.common.upload.handler.UploadHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class UploadManager {

	static final String TAG = UploadManager.class.getSimpleName();

	private static UploadManager instance = null;

	/**
	 * Bounded to 1000 tasks; UploadThread blocks on take until one is available.
	 */
	BlockingQueue<UploadTask> queue = new LinkedBlockingQueue<>(1000);

	/**
	 * Lookups use getClass(), so a subclass of a registered model class finds no handler.
	 */
	private HashMap<Class<Object>, UploadHandler<Object>> handlers = new HashMap<>();
	private HashMap<Class<Object>, MessageHandler<Object>> messageHandlers = new HashMap<>();

	private UploadThread sender = new UploadThread(this);

	public static MessageHandler<?> getMessageHandler(Class<?> clazz) {
		return getInstance().messageHandlers.get(clazz);
	}

	public static UploadHandler<Object> getHandler(Class<?> clazz) {
		return getInstance().handlers.get(clazz);
	}

	public UploadManager() {
		sender.start();
	}

	private void dispatch(UploadTask msg) {

		new DispatchThread(this, msg).start();
	}

	private void checkMessageHandler(Object target) {

		// Null entries pass, while any non-null param whose class has no registered MessageHandler
		// is rejected before dispatch.
		if (target != null && messageHandlers.get(target.getClass()) == null) {
			throw new IllegalArgumentException("No Handler for type " + target.getClass().getName());
		}
	}

	private void checkHandler(Object target) {

		if (target != null && handlers.get(target.getClass()) == null) {
			throw new IllegalArgumentException("No MsgHandler for type " + target.getClass().getName());
		}
	}

	/**
	 * The null check is repeated under initialize's lock, so two threads racing on the first call
	 * still construct only one instance.
	 */
	public static UploadManager getInstance() {
		if (instance == null) {
			initialize();
		}

		return instance;
	}

	private synchronized static void initialize() {

		if (instance == null) {

			instance = new UploadManager();

			// Registers one MessageHandler and five UploadHandlers; registering another handler
			// for the same model class replaces the earlier entry.
			instance.registerMessageHandler(new TopicMessageUploadHandler());
			instance.registerHandler(new TopicAnswerUploadHandler());
			instance.registerHandler(new TopicQuestionUploadHandler());
			instance.registerHandler(new ApplyUploadHandler());
			instance.registerHandler(new TrendMsgUploadTask());
			instance.registerHandler(new TrendAudioCommentTask());

		}

	}

	@SuppressWarnings("unchecked")
	public UploadManager registerHandler(UploadHandler handler) {

		handlers.put(handler.getModelClass(), handler);
		return this;
	}

	@SuppressWarnings("unchecked")
	public UploadManager registerMessageHandler(MessageHandler handler) {

		messageHandlers.put(handler.getModelClass(), handler);
		return this;
	}

	public void sendMessage(Object target, List<Object> params) {

		send(target, params, false);
	}

	/**
	 * onlyWifi is passed on to UploadTask; a null target skips the handler check and later makes
	 * the dispatcher log and return without sending.
	 */
	public void send(Object target, List<Object> params, boolean onlyWifi) {

		LogUtil.debug(TAG, "send over http");
		if (target != null) {
			checkHandler(target);
		}

		if (params != null) {
			for (Object obj : params) {
				checkMessageHandler(obj);
			}
		} else {
			// An empty list replaces null so UploadTask can copy it.
			params = new ArrayList<Object>();
		}

		UploadTask msg = new UploadTask(target, params, onlyWifi);

		dispatch(msg);
	}

}
