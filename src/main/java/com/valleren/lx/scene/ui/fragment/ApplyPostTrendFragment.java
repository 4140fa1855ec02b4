/*
 * Collects a free-text reason and posts it with the scene id to the submit-reason endpoint.
 * initView wires a text watcher to the reason field and a listener to a top bar whose right button
 * shows the OK string. Both receive this fragment, and submitReason reports the request's outcome
 * to three listeners that also hold it.
 */
package com.valleren.lx.scene.ui.fragment;

import android.view.View;
import android.widget.EditText;

import com.valleren.lx.scene.http.SceneApi;
import com.valleren.lx.scene.http.SceneHttp;
import com.valleren.lx.help.R;
import com.valleren.lx.servant.common.base.fragment.TemplateAbstractFragment;
import com.valleren.lx.servant.common.view.TopBar;

import java.util.HashMap;
import java.util.Map;

public class ApplyPostTrendFragment extends TemplateAbstractFragment {

	EditText reasonInput;
	private TopBar topBar;

	@Override
	protected int getLayoutId() {
		return R.layout.apply_post_trend_fragment;
	}

	@Override
	protected void initView(View view) {
		reasonInput = (EditText) view.findViewById(R.id.et_apply_reason);
		reasonInput.addTextChangedListener(new ReasonTextWatcher(this));

		topBar = (TopBar) view.findViewById(R.id.topbar);
		topBar.setRightStr(getString(R.string.scene_filter_ok));
		topBar.setTopbarListener(new TopBarListener(this));
	}

	void submitReason(String reason) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("sceneId", getSceneId());
		// The reason is sent under the checkReason key, paired with sceneId.
		params.put("checkReason", reason);
		SubmitSuccessListener responseListener = new SubmitSuccessListener(this);
		SubmitErrorListener errorListener = new SubmitErrorListener(this);
		SubmitFailListener failListener = new SubmitFailListener(this);
		SceneHttp.request(SceneApi.submitReasonUrl(), params, responseListener,
				errorListener, failListener);
	}

}
