/*
 * Handles an incoming application: once the view is built, it reads the applicant's nickname, uid,
 * scene id and notification id from the host activity's intent and shows a dialog asking whether
 * to agree. The dialog's button and dismiss listeners receive this fragment. submitApply posts
 * sceneId and uid to the check-apply endpoint with a type token and success and error listeners.
 * The ids are only filled in initView, so submitApply sends 0 for both if called earlier.
 */
package com.valleren.lx.scene.ui.fragment;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.valleren.lx.scene.http.SceneApi;
import com.valleren.lx.scene.http.SceneHttp;
import com.valleren.lx.help.R;
import com.valleren.lx.servant.common.base.fragment.TemplateAbstractFragment;
import com.valleren.lx.servant.common.util.DialogViews;
import com.valleren.view.LXDialog;

import java.util.HashMap;
import java.util.Map;

public class CheckApplyFragment extends TemplateAbstractFragment {

	private String nickname;
	private long uid;
	private long sceneId;
	long notificationId;

	@Override
	protected int getLayoutId() {
		return R.layout.check_apply_fragment;
	}

	@Override
	protected void initView(View view) {
		nickname = getActivity().getIntent().getStringExtra("nickname");
		uid = getActivity().getIntent().getLongExtra("uid", 0);
		sceneId = getActivity().getIntent().getLongExtra("sceneId", 0);
		// Read as an int extra and then widened to long; a missing extra gives 0.
		notificationId = getActivity().getIntent().getIntExtra("notificationId",
				0);
		showApplyDialog();
	}

	private void showApplyDialog() {

		String msg = String.format(
				getString(R.string.scene_apply_notice_msg), nickname);

		LXDialog dialog = new LXDialog(getActivity(), null, msg, LXDialog.MODE.NORMAL);
		View layout = DialogViews.contentViewOf(dialog);
		// Shows the dialog's title panel and sets its title text from the reapply string.
		layout.findViewById(R.id.topPanel).setVisibility(View.VISIBLE);
		TextView tv = (TextView) layout.findViewById(R.id.message);
		TextView titleTV = (TextView) layout.findViewById(R.id.alertTitle);
		titleTV.setText(R.string.scene_reapply);
		// The message view may be missing; when present, its top padding grows by half (20 px
		// becomes 30) and its text is centred.
		if (tv != null) {
			tv.setPadding(tv.getPaddingLeft(),
					(int) (tv.getPaddingTop() * 1.5), tv.getPaddingRight(),
					tv.getPaddingBottom());
			tv.setGravity(Gravity.CENTER);
		}
		dialog.setShowButtons(true);
		String str = this.getString(R.string.scene_apply_notice_agree);
		dialog.setPositiveText(str);
		dialog.setNegativeText(this.getString(R.string.scene_apply_notice_igenor));
		dialog.setOnButtonClickListener(new AgreeClickListener(this));
		dialog.setOnDismissListener(new DismissListener(this));
		dialog.show();
	}

	final void submitApply() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("sceneId", sceneId);
		params.put("uid", uid);
		ApplyTypeToken typeToken = new ApplyTypeToken(this);
		ApplySuccessListener successListener = new ApplySuccessListener(this);
		ApplyErrorListener errorListener = new ApplyErrorListener(this);
		SceneHttp.request(SceneApi.checkApplyUrl(), params, typeToken,
				successListener, errorListener);
	}
}
