/*
 * Builds a rating screen on top of the CreatNewAct composer: it reads the deed id and success flag
 * from the intent, adds a star-and-text header above the editor and a checkbox footer below it,
 * and limits the picture grid to one photo. validateInput gates submission by checking id, stars
 * and text in order. collectPicUrls keeps remote picture paths, uploads local ones through
 * AnythingUtil and joins the resulting addresses with commas. submitEvaluation sends stars, text,
 * picture addresses and checkbox state through AnythingApi.evaluate with an EvaluateCallback. The
 * package-visible final methods can be called by the listener, runnable and callback classes that
 * receive this activity.
 */
package com.valleren.lxanything;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import com.valleren.feed.CreatNewAct;
import com.valleren.lx.help.R;
import com.valleren.lxanything.util.AnythingApi;
import com.valleren.lxanything.util.AnythingUtil;
import com.valleren.util.StringUtil;
import com.valleren.view.LoadingDialog;

import java.util.ArrayList;

/**
 * 评分页面
 *
 */
public class EvaluateScoreAct extends CreatNewAct {
	Context context;
	/**
	 * Comes from the "lf_msgid" extra; 0 means the extra was missing, and validateInput rejects
	 * that case.
	 */
	private long msgId;
	LoadingDialog loadingDialog;
	// 本次是否求助成功
	private boolean isSuccess = true;
	private RatingBar ratingBar;// 评分
	private CheckBox deedCheckBox;
	private EditText contentEdit;
	/**
	 * Set by collectPicUrls: true whenever the composer list has any entry, even if none of them
	 * uploads.
	 */
	boolean hasPics = false;
	int unusedCount;

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Created while the activity is constructed on the main thread, so it is bound to the main
	 * looper.
	 */
	Handler handler = new EvaluateHandler(this);

	/**
	 * 提交评分
	 * 
	 * @param picUrls 以逗号分隔的图片网络地址
	 */
	final void submitEvaluation(String picUrls) {
		int successFlag = isSuccess ? 1 : 0;
		// The rating is truncated to an int, so 3.5 stars is sent as 3.
		AnythingApi.evaluate(context, msgId, successFlag, (int) ratingBar.getRating(),
				contentEdit.getText().toString(), picUrls, deedCheckBox.isChecked(),
				new EvaluateCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be set before initTopBar, because the header and footer are inflated with this
		// context.
		context = this;
		initData();
		initTopBar();
	}

	private void initData() {
		msgId = getIntent().getLongExtra("lf_msgid", 0);
		isSuccess = getIntent().getBooleanExtra("lf_over_isSuccess", true);
	}

	private void initTopBar() {
		getCreateView().setTitleAndListener("评分", new SubmitClickListener(this));
		getCreateView().setTopBarButton3("提交");
		addHeaderView();
		getCreateView().getRl_edit().setVisibility(View.GONE);
		// The picture options are set first, and refreshPicAdapter runs afterwards so the grid
		// reflects them.
		getCreateView().setPhotoPosition(true);
		getCreateView().setMediaType(1);
		getCreateView().setMaxPhotoCount(1);
		getCreateView().setDeletePicHite(false);
		getCreateView().refreshPicAdapter();
		addFooterView();
	}

	// 评分部分
	private void addHeaderView() {
		View headerView = LayoutInflater.from(context).inflate(
				R.layout.item_evaluate_header, null);
		getCreateView().getBelow_edit_view().addView(headerView);
		// These are looked up through the activity, so the lookup only works because the header
		// was just added into the layout.
		ratingBar = (RatingBar) findViewById(R.id.item_score_star);
		contentEdit = (EditText) findViewById(R.id.things_edit);
	}

	/**
	 * 底部总脚步部分
	 */
	private void addFooterView() {
		View footerView = LayoutInflater.from(context).inflate(
				R.layout.item_evaluate_footer, null);
		getCreateView().getFootView().addView(footerView);
		deedCheckBox = (CheckBox) findViewById(R.id.check_btn_deed);
	}

	/**
	 * 校验输入
	 * 
	 * @return 是否通过校验
	 */
	final boolean validateInput() {
		// Truncation means a rating of 0.5 becomes 0 and fails the star check.
		int starCount = (int) ratingBar.getRating();
		// Checks run in order; the first failure shows a single toast and the method falls through
		// to return false.
		if (msgId == 0) {
			Toast.makeText(context, "没有获取到事迹id", Toast.LENGTH_SHORT).show();
		} else if (starCount == 0) {
			Toast.makeText(context, "请评价星级", Toast.LENGTH_SHORT).show();
		} else if (StringUtil.isEmpty(contentEdit.getText().toString())) {
			Toast.makeText(context, "请输入事迹描述", Toast.LENGTH_SHORT).show();
		} else {
			return true;
		}
		return false;
	}

	final void startUploadThread() {
		// Each call starts a new plain thread, so repeated calls run separate uploads.
		Runnable runnable = new UploadRunnable(this);
		Thread thread = new Thread(runnable);
		thread.start();
	}

	/**
	 * 上传pic，并返回网络地址
	 * 
	 * @return 以逗号分隔的网络地址，没有图片时为空串，失败时为null
	 */
	final String collectPicUrls() {
		String picStringUrl = "";
		ArrayList<String> picList = getCreateView().getPicList();
		try {
			// An empty or null list returns "" at once, which keeps "no pictures" apart from null
			// for "failure".
			if (picList != null && picList.size() > 0) {
				hasPics = true;
				for (int i = 0; i < picList.size(); i++) {
					String picUrl = picList.get(i);
					Log.v("TAG", "fp === " + picUrl);
					if (StringUtil.isNotEmpty(picUrl)) {
						// Paths that are already on the server are kept without uploading again.
						if (picUrl.startsWith("/upload")
								|| picUrl.startsWith("http://")) {
							picStringUrl = picStringUrl + picUrl + ",";

						} else {
							if (picUrl.startsWith("file://")) {
								picUrl = picUrl.replace("file://", "");
							}
							String str = AnythingUtil.uploadImage(
									context, picUrl);
							// A failed upload (empty result) is skipped, so the remaining pictures
							// still count.
							if (StringUtil.isNotEmpty(str)) {
								picStringUrl = picStringUrl + str + ",";
							}
						}
					}
				}
			} else {
				hasPics = false;
				return "";
			}
			// Drops the trailing comma, for example "a,b," becomes "a,b".
			if (StringUtil.isNotEmpty(picStringUrl))
				picStringUrl = picStringUrl.substring(0,
						picStringUrl.length() - 1);
			Log.v("TAG", "发送图片的网络地址========" + picStringUrl);
			// If pictures existed but none produced an address, the result is null, the same as
			// when an exception is caught.
			if (!StringUtil.isEmpty(picStringUrl))
				return picStringUrl;
			else
				return null;
		} catch (Exception e) {
			Log.e("TAG", "上传Car图片时发生问题");
			return null;
		}
	}
}
