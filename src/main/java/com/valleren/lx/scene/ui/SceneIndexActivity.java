/*
 * Loads the scene list for this app at start-up and chooses a screen from the result. An empty or
 * missing list opens SceneMainActivity and closes this activity; otherwise this activity shows a
 * FindSceneFragment holding the list. A progress dialog is shown while loading, and cancelling it
 * closes the activity.
 */
package com.valleren.lx.scene.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.valleren.lx.scene.http.SceneApi;
import com.valleren.lx.scene.http.SceneHttpHelper;
import com.valleren.lx.scene.model.SceneInfo;
import com.valleren.lx.scene.ui.fragment.FindSceneFragment;
import com.valleren.lx.help.R;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;
import com.valleren.lx.servant.common.http.OnHttpResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SceneIndexActivity extends BaseFragmentActivity {

	static final String TAG = SceneIndexActivity.class.getSimpleName();
	
	final void openMainActivity() {
		Intent intent = new Intent(this, SceneMainActivity.class);
		startActivity(intent);
	}

	public void loadSceneList() {

		showInteractingProgressDialog(R.string.sz_loading);

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("appType", getAppId());

		OnHttpResponseListener<List<SceneInfo>> successListener = new OnHttpResponseListener<List<SceneInfo>>() {

			@Override
			public void onSuccess(List<SceneInfo> itemObj) {
				// Copying into a new ArrayList makes the cast for putParcelableArrayList below
				// always hold, and turns a null result into an empty list.
				List<SceneInfo> list = new ArrayList<SceneInfo>();
				if (itemObj != null && !itemObj.isEmpty()) {
					for (SceneInfo sceneInfo : itemObj) {
						list.add(sceneInfo);
					}
				}
				
				// With nothing to choose from, the user goes straight to the main scene screen and
				// this activity finishes.
				if (list.isEmpty()) {
					openMainActivity();
					finish();
				}else {
					closeInteractingProgressDiaog();
					// The layout is set only here, once there is a list to show, so container_main
					// exists before the fragment is added to it.
					setContentView(R.layout.scene_index_act);
					FindSceneFragment fragment = new FindSceneFragment();
					Bundle bundle = new Bundle();
					bundle.putParcelableArrayList(IExtra.EXTRA_LIST, (ArrayList<SceneInfo>) list);
					fragment.setArguments(bundle);
					getSupportFragmentManager().beginTransaction().add(R.id.container_main, fragment).commit();
				}
			}

			@Override
			public void onFailure(String strMsg) {
				closeInteractingProgressDiaog();
				Toast.makeText(SceneIndexActivity.this, strMsg, Toast.LENGTH_SHORT).show();
			}
		};
		OnHttpResponseListener<String> failureListener = new OnHttpResponseListener<String>() {
			@Override
			public void onSuccess(String itemObj) {
				Toast.makeText(SceneIndexActivity.this, itemObj, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFailure(String strMsg) {
				closeInteractingProgressDiaog();
				Toast.makeText(SceneIndexActivity.this, "加载情景信息失败", Toast.LENGTH_SHORT).show();
			}
		};
		OnHttpResponseListener<String> errorListener = new OnHttpResponseListener<String>() {
			@Override
			public void onSuccess(String itemObj) {
			}

			@Override
			public void onFailure(String strMsg) {
				closeInteractingProgressDiaog();
			}
		};
		SceneHttpHelper.request(SceneApi.sceneListUrl(), params,
				successListener, failureListener, errorListener);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Called after super.onCreate but still before any setContentView, which happens only in
		// the success callback; Android requires window features to be requested before content is
		// set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		loadSceneList();
	}
	@Override
	protected void onInteractingDialogCancelled() {
		super.onInteractingDialogCancelled();
		// Cancelling the loading dialog leaves the screen, since it has nothing to show until the
		// list arrives.
		finish();
	}
}
