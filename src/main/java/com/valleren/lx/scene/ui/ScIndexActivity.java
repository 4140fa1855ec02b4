/*
 * Routes an incoming deep-link URI to the ranking, profile or main screen. parseIntent sets
 * pageType (3 rank, 2 profile with userId, 1 list) from substrings of the URI. onCreate requests
 * app info when the scene user or info is missing. Otherwise it opens the target at once, or first
 * loads and stores the user when no local record exists.
 */
package com.valleren.lx.scene.ui;

import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.Toast;

import com.valleren.lx.common.base.BaseFragmentActivity;
import com.valleren.lx.common.db.DatabaseManager;
import com.valleren.lx.scene.account.AccountManager;
import com.valleren.lx.scene.dao.ScUserDao;
import com.valleren.lx.scene.http.SceneApi;
import com.valleren.lx.scene.http.SceneHttpClient;
import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.model.User;
import com.valleren.model.Contact;
import com.valleren.util.ContactLoader;

import java.util.HashMap;
import java.util.Map;

public class ScIndexActivity extends BaseFragmentActivity {

	private long userId;

	private int pageType;

	static final String TAG = ScIndexActivity.class.getSimpleName();
	
    User buildUserFromContact(Contact info){

        // Copies the contact's fields into a new User and saves it before returning it; a null
        // contact gives null.
        if (info != null) {
        	User guest = new User();
        	guest.uid = info.getcAccountId();
        	guest.avatarId = com.valleren.util.ViewUtils.toAvatarId(info.getcLogo());
        	guest.setAvatarUrl(guest.avatarId);
        	guest.nickname = info.getNickName();
        	guest.age = info.getAge();
        	guest.gender = info.getGender();
        	DatabaseManager.getDao(50, ScUserDao.class).save(guest);
            
           return guest;
        }
        
        return null;
    }


	private void parseIntent(Intent intent) {
		Uri uri = intent.getData();
		// Substrings are tested in order, so a URI with "rank" is a ranking even if it also
		// contains "detail". A URI matching none leaves pageType 0.
		if (uri.toString().contains("rank")) {
			pageType = 3;
		} else if (uri.toString().contains("person")||uri.toString().contains("detail")) {
			pageType = 2;
			// The id comes from the URI's last path segment, which must be numeric.
			userId = ContentUris.parseId(uri);
		} else if (uri.toString().contains("list")) {
			pageType = 1;
		}
	}

	final void openTargetActivity() {
		// Types 0 and 1 both fall to the main screen.
		switch (pageType) {
		case 2:
			Intent profileActivity = new Intent(this, ScProfileActivity.class);
			profileActivity.putExtra("user_id", userId);
			startActivity(profileActivity);
			break;

		case 3:
			Intent rankActivity = new Intent(this, ScRankingActivity.class);
			// rankType 0 passes 0 and any other integer passes 2. A missing parameter sets no
			// extra, and a non-numeric one throws.
			String type = getIntent().getData().getQueryParameter("rankType");
			if (!TextUtils.isEmpty(type)) {
				int rankType = Integer.valueOf(type);
				if (rankType == 0) {
					rankActivity.putExtra("rankType", 0);
				} else {
					rankActivity.putExtra("rankType", 2);
				}

			}
			startActivity(rankActivity);
			break;

		default:
			Intent activity = new Intent(this, ScMainActivity.class);
			startActivity(activity);
			break;
		}
	}

	/**
	 * True only when a user id was parsed and no stored user has that uid.
	 */
	final boolean isUserMissing() {
		return userId != 0
				&& DatabaseManager.getDao(50, ScUserDao.class)
						.findByUid(Long.valueOf(userId)) == null;
	}

	final void loadUserThenOpen() {
		Contact info = ContactLoader.getInstance().requestContactWithInfo(userId, -3L, "", "",
				new ContactLoadCallback(this));
		// When the loader returns null, nothing more is done here.
		if (info != null) {
			User user = buildUserFromContact(info);
			if (user != null) {
				openTargetActivity();
			} else {
				Toast.makeText(ServantUtils.getAppContext(), "获取用户信息失败",
					Toast.LENGTH_LONG).show();
				finish();

			}
		}
	}
	

	public void requestAppInfo() {
		// Cancelling this dialog finishes the activity through onInteractingDialogCancelled.
		showInteractingProgressDialog(StringIds.sz_loading);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("appType", getAppId());
		AppInfoTypeToken typeToken = new AppInfoTypeToken(this);
		SceneHttpClient.request(SceneApi.getAppInfoUrl(),
				(Map) params, typeToken, new AppInfoSuccessListener(this),
				new AppInfoErrorListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The title feature is requested before any content is set. Account setup runs before
		// parsing the intent.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		AccountManager.getInstance().init(this);
		parseIntent(getIntent());
		
		// If either the scene user or the scene info is missing, only the app-info request is made
		// here.
		if(getSceneUser()==null||getSceneInfo()==null)
		{
			requestAppInfo();
		}else{
			if (!isUserMissing()) {
				openTargetActivity();
			} else {
				loadUserThenOpen();
			}

		}
	}
	
	@Override
    protected void onInteractingDialogCancelled() {
    	super.onInteractingDialogCancelled();
    	finish();
    }

}
