/*
 * An overlay inflated from loading_layout that starts hidden and, once shown, covers the content
 * below it in a loading, error or empty state; each show method sets the visibility of the
 * progress image, the image, the prompt and the retry button, and onTouchEvent consumes every
 * touch that reaches it.
 */
package com.valleren.lx.isyou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleren.lx.isyou.Layout;
import com.valleren.lx.isyou.ViewIdConstants;

public class LoadView extends LinearLayout {
	/**
	 * Package-private so LoadViewClickListener can start activities through it.
	 */
	Context context;
	private TextView promptView;
	private ImageView progressBar;
	private ImageView imageView;
	private Button retryButton;

	public LoadView(Context ctx) {
		this(ctx, null);
	}
	public LoadView(Context ctx, AttributeSet as) {
		super(ctx, as);
		init(ctx);
	}
	private void init(Context ctx) {
		this.context = ctx;
		LayoutInflater.from(this.context).inflate(Layout.loading_layout,this);
		this.progressBar = (ImageView) this.findViewById(ViewIdConstants.progressBar);
		this.imageView = (ImageView) this.findViewById(ViewIdConstants.image);
		this.promptView = (TextView) this.findViewById(ViewIdConstants.prompt);
		this.retryButton = (Button) this.findViewById(ViewIdConstants.retry);
		// Stays hidden until a show method is called.
		this.hide();
	}
	public void hide() {
		this.setVisibility(View.GONE);
	}
	/**
	 * The view stays visible after a retry click; the caller must call hide or another show method
	 * to change it.
	 */
	public void showError(OnClickListener onRetry) {
		this.setVisibility(View.VISIBLE);
		this.progressBar.setVisibility(View.GONE);
		this.imageView.setVisibility(View.GONE);
		this.promptView.setVisibility(View.VISIBLE);
		this.promptView.setText("糟糕！连接不上网络");
		this.retryButton.setVisibility(View.VISIBLE);
		this.retryButton.setOnClickListener(onRetry);
	}
	public void showLoading(String message) {
		this.setVisibility(View.VISIBLE);
		this.progressBar.setVisibility(View.VISIBLE);
		this.imageView.setVisibility(View.VISIBLE);
		// A new LoadViewClickListener replaces the previous one on each call.
		this.imageView.setOnClickListener(new LoadViewClickListener(this));
		this.promptView.setVisibility(View.GONE);
		this.retryButton.setVisibility(View.GONE);
	}
	public void showEmpty() {
		// Reuses showLoading, so the empty state shows the same views as loading.
		this.showLoading("暂时没有数据");
	}
	// Swallows all touches so the views underneath stay untouched
	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		return true;
	}
}
