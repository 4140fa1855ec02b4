/*
 * Lets a user rate and comment on the PlotShout passed in the intent extra "plotShout". onCreate
 * first reads the account id and the shout, then wires the top bar, rating bar, free-text field
 * and a pop-up list of preset comments. The submit button is shown only when the user joined the
 * plot and did not send it. On submit, the rating, topic and a comment built from the typed text
 * and the picked option go to PlotShoutApi.submitComment while a LoadingDialog shows, with
 * CommentCallback receiving the result.
 */
package com.valleren.lx.happyplot;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.util.TextUtil;
import com.valleren.view.LoadingDialog;
import com.valleren.view.StringArrayAdapter;
import com.valleren.view.ThreeButtonListener;
import com.valleren.view.TopBar;

public class CommentAct extends LXBaseActivity implements View.OnClickListener, ThreeButtonListener {

	/**
	 * Preset comments shown in the pop-up list; the first entry "无" is the "no choice" entry,
	 * which getCommentText turns into an empty string.
	 */
	static final String[] commentOptions = new String[] { "无", "活动很有意思！", "希望多多组织！", "场地很不错！",
			"交到很多朋友，以后不再孤单了！" };
	private LXRatingBar ratingBar;
	private EditText commentEdit;
	private View selectView;

	private String topic, commentText;

	private TextView topicView;

	private int rating;
	TextView addCommentView;
	private long accId;
	private PlotShout plotShout;
	private StringBuffer commentBuffer;
	/**
	 * Messages posted to this handler are processed by a CommentResultHandler bound to this
	 * activity.
	 */
	Handler handler = new Handler(new CommentResultHandler(this));

	private TopBar topBar;

	/**
	 * 网络加载提示
	 */
	public LoadingDialog progressDialog;

	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.plot_comment_layout);
		// initData must run before initViews, because initViews and updateSubmitButton read
		// plotShout and accId.
		initData();
		initViews();
	}

	@Override
	protected void onDestroy() {
		// progressDialog is only created in submit once validation passes, so it can be null here;
		// dismissing it keeps a still-showing dialog from outliving the activity.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

	// 初始化视图
	private void initViews() {
		topBar = (TopBar) findViewById(R.id.topbar);
		topBar.setTitle("活动打分");
		updateSubmitButton();
		topicView = (TextView) findViewById(R.id.tv_topic);
		topicView.setText(plotShout.getTopic());
		ratingBar = (LXRatingBar) findViewById(R.id.ratingbar);
		commentEdit = (EditText) findViewById(R.id.et_comment);
		selectView = findViewById(R.id.rl_select);
		addCommentView = (TextView) findViewById(R.id.tv_add_comment);
		// The bar starts at 5, so submit's "no rating" check only fires if the user lowers it to
		// 0.
		ratingBar.setRating(5);
		selectView.setOnClickListener(this);
		// Button 1 closes the screen and button 3 submits; button 2 has no action.
		topBar.setmListener(this);
	}

	/**
	 * 自己发起的或未参加的活动不能提交点评
	 */
	private void updateSubmitButton() {
		// Hides the submit button for the plot's own sender or when getJoined() is anything but 1;
		// otherwise the third button is shown with the submit label.
		if (plotShout.getSenderAccId() == accId || plotShout.getJoined() != 1) {
			topBar.setButtonsVisible(true, false, false);
		} else {
			topBar.setButtonsVisible(true, false, true);
			topBar.setButtonText("提交", 4);
		}
	}

	/**
	 * Returns the preset comment chosen in the pop-up, read from addCommentView: blank text and
	 * the "无" entry (compared after trimming) both give "", and any other text is returned
	 * untrimmed.
	 */
	private String getCommentText() {
		if (TextUtil.isNotBlank(addCommentView.getText().toString())) {
			String str = addCommentView.getText().toString();
			if (str.trim().equals("无"))
				return "";
			return addCommentView.getText().toString();
		}
		return "";
	}

	private void initData() {
		context = this;
		accId = LXApplication.getInstance().getAccountId();
		plotShout = (PlotShout) getIntent().getSerializableExtra("plotShout");
	}

	// 用户点评打分提交
	private void submit() {
		// Reads the fields first; a blank topic falls back to a fixed default title.
		topic = topicView.getText().toString();
		rating = ratingBar.getRating();
		commentText = commentEdit.getText().toString();
		commentBuffer = new StringBuffer();

		if (TextUtil.isBlank(topic))
			topic = "活动主题";

		// A rating of 0 is rejected first; then at least one of the typed text or the preset
		// comment must be non-blank, or a toast asks for a comment and nothing is sent.
		if (rating == 0) {
			PlotDataUtil.showToast(context, "还没有评分");
		} else if (TextUtil.isBlank(getCommentText())
				&& TextUtil.isBlank(commentText)) {
			PlotDataUtil.showToast(context, "请对活动进行评价");
		} else {
			// Merges both sources with a comma, typed text first: typed "好" plus preset "场地很不错！"
			// gives "好,场地很不错！"; with only one of them non-blank, that one is sent alone.
			if (TextUtil.isNotBlank(getCommentText())
					&& TextUtil.isNotBlank(commentText)) {
				commentBuffer.append(commentText).append(",")
						.append(getCommentText());
			} else if (TextUtil.isNotBlank(commentText)
					&& TextUtil.isBlank(getCommentText())) {
				commentBuffer.append(commentText);
			} else if (TextUtil.isBlank(commentText)
					&& TextUtil.isNotBlank(getCommentText())) {
				commentBuffer.append(getCommentText());
			} else {
				commentBuffer.append("");
			}
			progressDialog = new LoadingDialog(context, "请稍后...");
			progressDialog.show();
			// Sends the shout sender's account id, the shout id, the rating, the topic and the
			// merged comment; the response goes to a CommentCallback bound to this activity.
			PlotShoutApi.submitComment(context, plotShout.getSenderAccId(),
					20002, plotShout.getoShoutId(), rating, topic,
					commentBuffer.toString(), new CommentCallback(this));
		}
	}

	/**
	 * 弹出点评选项列表
	 */
	private void showOptionsDialog() {
		// Builds a one-off dialog listing commentOptions; taps are handled by
		// CommentTypeItemClickListener, which gets both the list and the dialog.
		View dropDownView = LayoutInflater.from(context).inflate(
				R.layout.list_dialog_layout, null);
		ListView lv = (ListView) dropDownView.findViewById(R.id.list);
		lv.setAdapter(new StringArrayAdapter(context, commentOptions));

		final Dialog dialog = new Dialog(context,
				R.style.transparentFrameWindowStyle);
		// Content width is the display width minus 10 px, with height wrapping the list.
		dialog.setContentView(dropDownView, new ViewGroup.LayoutParams(
				getWindowManager().getDefaultDisplay().getWidth() - 10,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		lv.setOnItemClickListener(new CommentTypeItemClickListener(this, lv,
				dialog));

		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// Sets the window's y offset to the full display height, with x at 0.
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		// After show(), the window width is set again to the full display width.
		Display display = getWindowManager().getDefaultDisplay();
		Window d_window = dialog.getWindow();
		WindowManager.LayoutParams layoutParams = d_window.getAttributes();
		layoutParams.width = display.getWidth();
		dialog.getWindow().setAttributes(layoutParams);
	}

	@Override
	public void onButton1Click(View v) {
		finish();
	}

	/**
	 * No action, since updateSubmitButton keeps button 2 hidden in both cases.
	 */
	@Override
	public void onButton2Click(View v) {

	}

	@Override
	public void onButton3Click(View v) {
		submit();
	}

	@Override
	public void onClick(View v) {
		int i = v.getId();
		// Only the preset-comment row is registered with this listener; other ids are ignored.
		if (i == R.id.rl_select) {
			showOptionsDialog();
		}
	}
}
