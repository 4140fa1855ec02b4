/*
 * Shows the current scene's logo, title and description, plus a switch for the scene's publish
 * limit. initViews reads the SceneInfo from the current SceneUser. The "apply for" area appears
 * only when the current uid equals the scene's uid and the limit is 3 or 4. The switch is on for
 * limit 3 and off for limit 4. Switch changes go to PublishLimitSlideListener. updatePublishLimit
 * posts the new limit with the scene id through SceneHttp, and its error listener receives the
 * value that was sent.
 */
package com.valleren.lx.scene.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valleren.lx.scene.http.SceneApi;
import com.valleren.lx.scene.http.SceneHttp;
import com.valleren.lx.scene.model.SceneInfo;
import com.valleren.lx.scene.model.SceneUser;
import com.valleren.lx.scene.session.SceneSession;
import com.valleren.lx.help.R;
import com.valleren.lx.servant.common.AppContext;
import com.valleren.lx.servant.common.base.fragment.TemplateBaseFragment;
import com.valleren.lx.servant.common.view.RoundedImageView;
import com.valleren.lx.servant.common.view.SlideSwitch;

import java.util.HashMap;

/** 
 * 设置页面Fragment
 * <p>设置上传文字、图片、视频分享到该空间后是否需要审核
 */
public class SceneSettingFragment extends TemplateBaseFragment {
	/**
	 * Taken from the current scene user in initViews. When it is null, the name, logo, text, area
	 * and switch keep their layout defaults.
	 */
	private SceneInfo sceneInfo;
	private LinearLayout applyForArea;
	private SlideSwitch onOffSwitch;

	/**
	 * Created by the first showToast call and kept for later calls.
	 */
	private Toast toast;

	@Override
	protected int getLayoutId() {
		return R.layout.scene_fragment_setting;
	}

	@Override
	protected void initViews(View rootView) {
		RoundedImageView sceneAvatar = (RoundedImageView) rootView.findViewById(R.id.scene_avatar);
		TextView sceneName = (TextView) rootView.findViewById(R.id.scene_name);
		TextView instruction = (TextView) rootView.findViewById(R.id.tv_instuction);
		applyForArea = (LinearLayout) rootView.findViewById(R.id.apply_for);
		SceneUser curSu = getSceneUser(getAppId());
		sceneInfo = curSu.getSceneDto();
		onOffSwitch = (SlideSwitch) rootView.findViewById(R.id.on_off);
		if (sceneInfo != null) {
			sceneInfo = curSu.getSceneDto();
			AppContext.displayImage(sceneAvatar,
					sceneInfo.getLogo());
			sceneName.setText(sceneInfo.getTitle());
			instruction.setText(sceneInfo.getInfo());
			//判断是否是管理者
			if (sceneInfo.getUid() == SceneSession.getInstance().getCurrentUid() && sceneInfo.getPublishLimit() == 3) {
				applyForArea.setVisibility(View.VISIBLE);
			} else if (sceneInfo.getUid() == SceneSession.getInstance().getCurrentUid() && sceneInfo.getPublishLimit() == 4) {
				applyForArea.setVisibility(View.VISIBLE);
			} else {
				applyForArea.setVisibility(View.GONE);
			}
			//判断状态开关是否开启
			if (sceneInfo.getPublishLimit() == 3) {
				onOffSwitch.setState(true);
			} else if (sceneInfo.getPublishLimit() == 4 ) {
				onOffSwitch.setState(false);
			}
		}

		// The slide listener is attached even when sceneInfo is null.
		onOffSwitch.setSlideListener(new PublishLimitSlideListener(this));
	}

	private void updatePublishLimit(int limitVlaue) {

		// The request body carries only the sceneId and publishLimit keys.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("sceneId", getSceneId());
		params.put("publishLimit", limitVlaue);

		PublishLimitResponseListener dsl = new PublishLimitResponseListener(this);
		SceneHttp.send(SceneApi.publishLimit(), params, dsl,
				new PublishLimitErrorListener(this, limitVlaue), new PublishLimitProgressListener(this));
	}

	private void showToast(String msg) {
		// Only the first call builds the Toast, using the message it was given; later calls show
		// that same Toast object again.
		if (toast == null)
			toast = Toast.makeText(
					getActivity(), msg, Toast.LENGTH_LONG);
		toast.show();
	}
}
