/*
 * Shows the 15 bundled background templates in a grid and saves the one the user confirms. Tapping
 * a cell records selectedIndex and opens a full-size preview for result. On RESULT_OK a progress
 * dialog appears and the index is sent as either the office background or the personal one,
 * depending on the isFirstPage extra. Callbacks post codes to handler, which updates the dialog
 * and closes the page on success.
 */
package com.valleren.bgtemplate;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.res.ColorIds;
import com.valleren.lx.res.Layout;
import com.valleren.lx.res.StringIds;
import com.valleren.lx.res.ViewIds;
import com.valleren.util.BitmapUtil;
import com.valleren.util.CommonHelper;
import com.valleren.util.imageViewPager.ImagePagerActivity;
import com.valleren.view.LoadingDialog;
import com.valleren.view.TopBar;

import java.util.ArrayList;

/**
 * 设置首页背景模板，提供15个背景模板图片给用户选择，通过GridView来显示
 * 
 * @className BgTemplateAct
 * 
 */
public class BgTemplateAct extends LXBaseActivity implements AdapterView.OnItemClickListener {

	protected TopBar topBar;
	private GridView gridView;
	private BgTemplateGridAdapter adapter;
	private String title = "选择模板";
	LoadingDialog loadingDialog;

	private ArrayList<Bitmap> bitmaps;// GridView的数据源
	/**
	 * Read from the launching intent: true routes a confirmed choice to setBackground, and false
	 * routes it to setSelfBackground.
	 */
	private boolean isFirstPage;// 标识是否是首页

	/**
	 * 以大图模式显示背景模板图片
	 * 
	 * @param context
	 *            表示当前activity
	 * @param pos
	 *            表示初始显示的图片序号
	 * @param paths
	 *            表示以逗号分隔的图片地址
	 */
	private void showImagePager(Context context, int pos, String paths) {
		Intent i = new Intent();
		// Splitting a single resource string that has no commas yields a one-element image array.
		i.putExtra("images", paths.split(","));
		i.putExtra("image_index", pos);
		i.putExtra("KEY_IS_SHOW_USE_BUTTON", true);
		launchActivity(ImagePagerActivity.class, i, 1001);
	}

	private void launchActivity(Class<? extends Activity> clz, Intent bundle,
			int requestCode) {
		// Extras from the given intent are copied onto a new explicit intent for the target class.
		Intent intent = new Intent(this, clz);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivityForResult(intent, requestCode);
	}

	// 预先加载图片
	private void loadBitmaps() {
		bitmaps = new ArrayList<Bitmap>();
		Bitmap bt = null;
		for (int i = 0; i < 15; i++) {
			// The two-argument getTemplateResId loads the "_small" drawables, one for each grid
			// position from 0 to 14.
			bt = BitmapUtil.loadResourceBitmap(this,
					BackgroundUtil.getTemplateResId(this, i));
			bitmaps.add(bt);
		}
	}

	protected void initGrid() {
		gridView = (GridView) findViewById(ViewIds.grid_view_parent);
		adapter = new BgTemplateGridAdapter(this);
		adapter.setBitmaps(bitmaps);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		loadingDialog = new LoadingDialog(this, "");
	}

	protected void initTopBar() {
		topBar = (TopBar) findViewById(ViewIds.topbar);
		topBar.setupBarWithProgress(title, true, false, true, false);
		topBar.setmListener(new BgTemplateTopBarListener(this));
	}

	protected void finishPage() {
		this.finish();
	}

	protected void initRootView() {
		View rootView = findViewById(ViewIds.rootview);
		rootView.setMinimumHeight(getWindowManager().getDefaultDisplay()
				.getHeight());
		rootView.setBackgroundColor(getResources().getColor(ColorIds.white));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Request 1001 is the only one handled; a cancelled preview leaves the grid open with
		// nothing sent.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case 1001:// 查看背景图片，并且选中
			// 进度条显示
			String msg;
			msg = getResources().getString(StringIds.common_msg_dealing);
			CommonHelper.showDialogWithText(msg, loadingDialog);
			// 设置背景
			if (isFirstPage) {
				setBackground();
			} else {
				setSelfBackground();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layout.act_bgtemplate_list);
		isFirstPage = this.getIntent().getBooleanExtra("isFirstPage", false);
		// Bitmaps must be loaded before initGrid hands the list to the adapter, and initGrid must
		// run before any result arrives because it creates the loading dialog.
		loadBitmaps();
		initGrid();
		initRootView();
		initTopBar();
	}

	/**
	 * Created during field initialization on the thread that constructs the activity, so messages
	 * posted from network callbacks are handled on that thread's looper.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new BgTemplateHandler(this);

	/**
	 * 设置个人背景
	 */
	private void setSelfBackground() {
		BackgroundApi.setSelfBackground(BgTemplateAct.this, "" + selectedIndex,
				new SelfBackgroundCallback(this));
	}

	/**
	 * Grid position of the last tapped template; it is sent to the server as filePath and stored
	 * locally by the success callbacks.
	 */
	public int selectedIndex;

	/**
	 * 设置于群主的背景
	 */
	private void setBackground() {
		BackgroundApi.setBackground(BgTemplateAct.this, "" + selectedIndex,
				new BackgroundCallback(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 释放内存
		for (int i = 0; i < adapter.getBitmaps().size(); i++) {
			// Each bitmap the adapter still holds is recycled once, and bitmaps already recycled
			// are skipped.
			if (!adapter.getBitmaps().get(i).isRecycled()) {
				adapter.getBitmaps().get(i).recycle();
			}
		}
		System.gc();
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		selectedIndex = position;
		// The preview starts at index 0 and uses the drawable without the "_small" suffix.
		showImagePager(
				this,
				0,
				"android.resource://"
						+ BackgroundUtil.getTemplateResId(this, position, true));
	}

}
