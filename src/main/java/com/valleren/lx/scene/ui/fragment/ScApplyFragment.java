/*
 * Lets the user type a reason and sends it, together with the scene id from the base fragment, as
 * an apply request through SceneHttpClient. initViews attaches a length watcher to the reason
 * field and labels the top bar's right button with the OK string. The top bar listener receives
 * this fragment. Because sendApplyRequest is package-private, helper classes in this package can
 * call it.
 */
package com.valleren.lx.scene.ui.fragment;

import android.view.View;
import android.widget.EditText;

import com.valleren.lx.common.base.fragment.TemplateAbstractFragment;
import com.valleren.lx.servant.common.view.TopBar;
import com.valleren.lx.scene.http.SceneApi;
import com.valleren.lx.scene.http.SceneHttpClient;
import com.valleren.lx.help.R;

import java.util.HashMap;
import java.util.Map;

public class ScApplyFragment extends TemplateAbstractFragment {

	/**
	 * Package-private so that helper classes in this package that hold this fragment can read the
	 * typed reason.
	 */
	EditText reasonEdit;

	/**
	 * Builds the request body under the keys sceneId and checkReason. Parsing and the success and
	 * error handling are delegated to helper objects, and each of them holds a reference to this
	 * fragment.
	 */
	void sendApplyRequest(String content) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("sceneId", getSceneId());
		param.put("checkReason", content);
		ApplyTypeToken typeToken = new ApplyTypeToken(this);
		ApplySuccessListener successListener = new ApplySuccessListener(this);
		ApplyErrorListener errorListener = new ApplyErrorListener(this);
		SceneHttpClient.request(SceneApi.getApplyUrl(), param, typeToken, successListener,
				errorListener);
	}

	private TopBar topBar;

	@Override
	protected void initViews(View view) {
		reasonEdit = (EditText) view.findViewById(R.id.et_apply_reason);
		reasonEdit.addTextChangedListener(new ReasonLengthWatcher(this));
		topBar = (TopBar) view.findViewById(R.id.topbar);
		topBar.setRightStr(getString(R.string.scene_filter_ok));
		topBar.setTopbarListener(new ApplyTopBarListener(this));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.sc_apply_frag;
	}
}
