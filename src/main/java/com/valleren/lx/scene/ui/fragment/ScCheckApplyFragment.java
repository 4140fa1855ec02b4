/*
 * Reviews an apply request to a scene. initViews reads the applicant's nickname and uid, the scene
 * id and a notification id from the host activity's intent, then shows a dialog at once. The
 * dialog's button and dismiss listeners receive this fragment. acceptApply posts sceneId and uid
 * to the check-apply endpoint, so it depends on initViews having filled those fields first.
 */
package com.valleren.lx.scene.ui.fragment;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.valleren.lx.common.base.fragment.TemplateAbstractFragment;
import com.valleren.lx.common.util.DialogUtils;
import com.valleren.lx.scene.http.SceneApi;
import com.valleren.lx.scene.http.SceneHttpClient;
import com.valleren.lx.help.R;
import com.valleren.view.LXDialog;

import java.util.HashMap;
import java.util.Map;

public class ScCheckApplyFragment extends TemplateAbstractFragment {

	private long sceneId;

	private long uid;

	private String nickname;

	/**
	 * Package-private, unlike the other fields, so helper classes in this package can reach it. It
	 * is read from an int extra, so 0 is stored when the extra is absent.
	 */
	long notificationId;

	private void showApplyNoticeDialog() {
		// The resource text is used as a format pattern whose placeholder is filled with the
		// applicant's nickname.
		String content = String.format(getString(R.string.scene_apply_notice_msg), nickname);
		// Created with a null title; the title text is put directly on the alertTitle view below.
		LXDialog dialog = new LXDialog(getActivity(), null, content, LXDialog.MODE.NORMAL);
		// Works on the dialog's root view so the title panel can be forced visible and the title
		// and message views styled directly.
		View view = DialogUtils.getRootView(dialog);
		view.findViewById(R.id.topPanel).setVisibility(View.VISIBLE);
		TextView contentTV = (TextView) view.findViewById(R.id.message);
		TextView titleTV = (TextView) view.findViewById(R.id.alertTitle);
		titleTV.setText(R.string.scene_reapply);
		// When the message view exists, its top padding grows by half and is truncated to an int:
		// 20 px becomes 30, and 15 px becomes 22 (from 22.5). Its text is also centered.
		if (contentTV != null) {
			contentTV.setPadding(contentTV.getPaddingLeft(),
					(int) (contentTV.getPaddingTop() * 1.5), contentTV.getPaddingRight(),
					contentTV.getPaddingBottom());
			contentTV.setGravity(Gravity.CENTER);
		}
		dialog.setAutoDismiss(true);
		dialog.setPositiveText(getString(R.string.scene_apply_notice_agree));
		dialog.setNegativeText(getString(R.string.scene_apply_notice_igenor));
		dialog.setOnButtonClickListener(new ApplyNoticeClickListener(this));
		dialog.setOnDismissListener(new ApplyNoticeDismissListener(this));
		dialog.show();
	}

	/**
	 * Package-private and final so the dialog listeners in this package can call it. It sends the
	 * sceneId and uid read in initViews; both are 0 if the extras were missing.
	 */
	final void acceptApply() {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("sceneId", sceneId);
		param.put("uid", uid);
		AcceptApplyTypeToken typeToken = new AcceptApplyTypeToken(this);
		AcceptApplySuccessListener successListener = new AcceptApplySuccessListener(this);
		AcceptApplyErrorListener errorListener = new AcceptApplyErrorListener(this);
		SceneHttpClient.request(SceneApi.getCheckApplyUrl(), param, typeToken, successListener, errorListener);
	}

	@Override
	protected void initViews(View view) {
		// The extras are read before the dialog is shown because the dialog text and acceptApply
		// both depend on them.
		nickname = getActivity().getIntent().getStringExtra("nickname");
		uid = getActivity().getIntent().getLongExtra("uid", 0L);
		sceneId = getActivity().getIntent().getLongExtra("sceneId", 0L);
		notificationId = getActivity().getIntent().getIntExtra("notificationId", 0);
		showApplyNoticeDialog();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.sc_check_apply_fra;
	}
}
