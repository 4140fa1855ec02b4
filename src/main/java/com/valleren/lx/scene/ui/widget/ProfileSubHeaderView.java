/*
 * Reuses the profile header layout with a title chosen by isSelf. The constructor fills in avatar,
 * name and gender at once. load then asks the scene server for the member's summary and writes
 * only the follower and follow counts into the counts line. The request's scene id is looked up
 * from appId, so setAppId must run before load; reload repeats the same request.
 */
package com.valleren.lx.scene.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.valleren.lianxi.HasAppId;
import com.valleren.lx.common.base.fragment.BaseFragment;
import com.valleren.lx.help.R;
import com.valleren.lx.scene.http.SceneApi;
import com.valleren.lx.scene.http.SceneHttpClient;
import com.valleren.lx.scene.model.BaseServerResponse;
import com.valleren.lx.scene.model.ScProfilePage;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.model.User;

import java.util.HashMap;
import java.util.Map;

/**
 * The head of the profile of a member who does not publish in the scene: who they are and their
 * counts, loaded on its own; for one's own profile it says so.
 */
public class ProfileSubHeaderView extends LinearLayout implements HasAppId {

	private final User user;
	private final boolean isSelf;
	private int appId;

	/**
	 * user must not be null, since its nickname and gender are read here directly.
	 */
	public ProfileSubHeaderView(Context context, boolean isSelf, User user) {
		super(context);
		this.user = user;
		this.isSelf = isSelf;
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.sc_profile_header, this);
		((TextView) findViewById(R.id.sc_profile_scene)).setText(isSelf ? "我关注的人" : "Ta关注的人");
		ServantUtils.loadAvatar((ImageView) findViewById(R.id.sc_profile_avatar), user);
		((TextView) findViewById(R.id.sc_profile_name)).setText(user.nickname);
		((TextView) findViewById(R.id.sc_profile_gender)).setText(user.isFemale() ? "女" : "男");
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	@Override
	public int getAppId() {
		return appId;
	}

	public void load() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", user.uid);
		// appId is 0 until setAppId is called, and that is the value the scene id is looked up
		// from.
		params.put("sceneId", BaseFragment.getSceneId(appId));
		SceneHttpClient.request(SceneApi.profileSummary(), params, new TypeToken<BaseServerResponse<ScProfilePage>>() {
		}, new Response.Listener<BaseServerResponse<ScProfilePage>>() {
			@Override
			public void onResponse(BaseServerResponse<ScProfilePage> response) {
				// Only a successful response with a result changes the text; any other answer or a
				// network error leaves the counts line as the layout had it.
				if (response != null && response.isSuccess() && response.result != null) {
					((TextView) findViewById(R.id.sc_profile_counts)).setText("粉丝 " + response.result.getFoucsMeCount()
							+ "　关注 " + response.result.getMefoucsCount());
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
			}
		});
	}

	public void reload() {
		load();
	}
}
