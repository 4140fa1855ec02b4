/*
 * Hosts a web page in a WebView and links it to native code through a JavaScript handler
 * registered under the name "lxjs". onCreate reads the app id, scene id, header flag, URL and
 * request parameters, then builds the views and the handler, and only then loads the URL, so the
 * page can reach the handler from its first load. A native comment bar, hidden at start, sends its
 * text back to the page by calling the JavaScript function named in callbackName. Activity results
 * and destruction are forwarded to the handler.
 */
package com.valleren.lx.scene.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.valleren.lx.AppIdProvider;
import com.valleren.lx.AppIdUtils;
import com.valleren.lx.common.base.BaseFragmentActivity;
import com.valleren.lx.common.base.fragment.TemplateAbstractFragment;
import com.valleren.lx.common.util.JsonUtils;
import com.valleren.lx.common.util.Logger;
import com.valleren.lx.scene.model.TopicDialogItem;
import com.valleren.lx.scene.ui.view.CustomCommentBar;
import com.valleren.lx.scene.ui.view.QueenLXJSHandler;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.help.R;
import com.valleren.lx.servant.StringIds;
import com.valleren.util.StringUtils;
import com.valleren.view.TopBar;

import java.util.HashMap;

public class QueenWebViewAct extends BaseFragmentActivity implements AppIdProvider {

	TopBar topBar;
	WebView webView;
	private int appId;
	private HashMap<String, Object> requestParams;
	QueenLXJSHandler jsHandler;
	private int sceneId;
	private String url;
	private boolean showHeader;
	ProgressBar progressBar;
	CustomCommentBar commentBar;
	String commentText;
	String callbackName;
	TopicDialogItem topicItem;
	boolean replyMode;
	String replyText;

	private void initViews() {
		topBar = (TopBar) findViewById(R.id.topbar);
		if (!showHeader) {
			topBar.setVisibility(View.GONE);
		} else {
			topBar.setVisibility(View.VISIBLE);
		}
		topBar.setTitle("");
		topBar.setmListener(new QueenTopBarListener(this));
		webView = (WebView) findViewById(R.id.webView);
		webView.setWebViewClient(createWebViewClient());
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		progressBar.setVisibility(View.GONE);

		webView.setWebChromeClient(new WebChromeClientImpl(this));
		initWebView();
		commentBar = (CustomCommentBar) findViewById(R.id.bottombar);
		commentBar.setVisibility(View.GONE);
		commentBar
				.setHint(getString(StringIds.queen_trend_comment_hint));
		commentBar
				.setOnFaceShowListener(new StatusChangeListener(this));
		commentBar.setOnFaceHideListener(new StatusChangeListener2(this));
		commentBar.setOnSendBtnClickListener(new SendClickListener(this));
	}

	/**
	 * Rejects empty text, and text over 140 characters, with a toast. Otherwise it passes
	 * {"content": text} as JSON to the page's callback and clears both the bar and commentText;
	 * 141 characters stay in the bar and nothing is sent.
	 */
	final void sendComment() {
		String text = commentBar.getText();
		if (StringUtils.isEmpty(text)) {
			Toast.makeText(this, "说点什么吧！~", Toast.LENGTH_SHORT).show();
			return;
		}
		if (text.length() > 140) {
			Toast.makeText(this, "评论字数不能超过140字", Toast.LENGTH_SHORT).show();
			return;
		}
		HashMap<String, String> obj = new HashMap<String, String>();
		obj.put("content", text);
		jsHandler.callJsMethod(callbackName, JsonUtils.toJson(obj));
		commentText = "";
		commentBar.setText("");
	}

	@SuppressWarnings("deprecation")
	private void initWebView() {
		try {
			if (null != webView) {
				// Created here with this activity, the app id, the scene id and the WebView, so it
				// exists before addJavascriptInterface registers it and before onCreate loads the
				// URL.
				jsHandler = new QueenJsHandler(this, appId, sceneId, this,
						webView);

				jsHandler.setPrarm(requestParams);
				WebSettings webSettings = webView.getSettings();
				webSettings.setJavaScriptEnabled(true);
				webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
				webView.addJavascriptInterface(jsHandler, "lxjs");
				String us = webSettings.getUserAgentString();
				// Keeps the default user agent and appends a fixed marker after a space.
				webSettings.setUserAgentString(us + " " + "lianxi_browser");

				webSettings.setAllowFileAccess(true);
				// 关闭了WebView DOM存储
				webSettings.setDomStorageEnabled(false);

				webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
			}
		} catch (Exception e) {
			// A failure during setup is only printed and can leave jsHandler null, which is why
			// the result and destroy callbacks check for null.
			e.printStackTrace();
		}

	}

	protected int getLayoutId() {
		return LayoutIds.queen_webview_activity;
	}

	public WebViewClient createWebViewClient() {
		return new QueenWebViewClient(this);
	}

	@Override
	public int getAppId() {
		return appId;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (jsHandler != null)
			jsHandler.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Parameters arrive as a serialized HashMap under "REQUEST_PARAM" and reach the handler
		// through setPrarm in initWebView.
		requestParams = (HashMap<String, Object>) getIntent()
				.getSerializableExtra("REQUEST_PARAM");
		if (getIntent() != null) {
			appId = AppIdUtils.getAppId(getIntent());
			// When there is no "scene_id" extra, the scene id falls back to the one
			// TemplateAbstractFragment derives from the app id.
			sceneId = getIntent().getIntExtra("scene_id",
					TemplateAbstractFragment.getSceneId(appId));
			showHeader = getIntent().getExtras().getBoolean("showHeader", true);
			url = getIntent().getExtras().getString("url");
			Logger.log("appId", "QueenWebViewAct, appId:" + appId);
		} else {
			if (savedInstanceState != null
					&& savedInstanceState.containsKey("app_id")) {
				appId = savedInstanceState.getInt("app_id");
				sceneId = savedInstanceState.getInt("scene_id");
				showHeader = savedInstanceState.getBoolean("showHeader", true);
				url = savedInstanceState.getString("url");
			}
		}
		// All fields are set before super.onCreate and initViews run, because initViews reads
		// showHeader, appId, sceneId and requestParams.
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		initViews();
		webView.loadUrl(url);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (jsHandler != null)
			jsHandler.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("app_id", appId);
		outState.putInt("scene_id", sceneId);
		outState.putString("url", url);
		outState.putBoolean("showHeader", showHeader);
	}

	@Override
	public void setAppId(int appId) {
		this.appId = appId;
	}

	/**
	 * Posts the scroll so that it runs from the view's message queue after work already queued. It
	 * scrolls by the view's own height, not by the height of the page content.
	 */
	final void scrollToBottom() {
		webView.post(new Runnable() {

			@Override
			public void run() {
				webView.scrollTo(0, webView.getHeight());
			}
		});
	}
}
