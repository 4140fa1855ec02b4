/*
 * A support Fragment that tracks an app id and sends it along to the activities it starts. The id
 * comes from the host activity's intent in onAttach. In onCreate it can instead come from saved
 * state, and the saved SceneUser is then written back into the DAO for that id.
 * onSaveInstanceState stores the id and the user only when the id is non-zero. Every startActivity
 * and startActivityForResult overload puts the id in the "app_id" extra. The static helpers read
 * the stored SceneUser for an id and its scene id.
 */
package com.valleren.lx.common.base.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.valleren.lianxi.HasAppId;
import com.valleren.lx.AppIdUtils;
import com.valleren.lx.common.db.DatabaseManager;
import com.valleren.lx.scene.dao.SceneUserDao;
import com.valleren.lx.scene.model.SceneInfo;
import com.valleren.lx.scene.model.SceneUser;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.core.AudioPlayer;
import com.valleren.lx.servant.common.core.LogUtil;

import de.greenrobot.event.EventBus;

public class BaseFragment extends Fragment implements HasAppId {
    /**
     * Returns 0 when no SceneUser is stored for appId or the user has no scene DTO.
     */
    public static int getSceneId(int appId) {
        SceneUser sceneUser = getSceneUser(appId);
        return sceneUser != null && sceneUser.getSceneDto() != null ? sceneUser.getSceneDto().getSceneId() : 0;
    }

    public static SceneUser getSceneUser(int appId) {
        // appId both selects the DAO and serves as the lookup key.
        return DatabaseManager.getDao(appId, SceneUserDao.class).get(appId);
    }

    protected EventBus eventBus;
    public Activity activity;
    /**
     * Zero means unset. onSaveInstanceState writes nothing in that case.
     */
    private int appId;
    protected View rootView;

    @Override
    public int getAppId() {
        return appId;
    }

    protected final int getColor(int resId) {
        return ServantUtils.getContext().getResources().getColor(resId);
    }

    public int getSceneId() {
        return getSceneId(getAppId());
    }

    public SceneInfo getSceneInfo() {
        SceneUser user = getSceneUser();
        return user != null ? user.getSceneDto() : null;
    }

    public SceneUser getSceneUser() {
        return getSceneUser(getAppId());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // onAttach runs before onCreate, so an id restored from saved state in onCreate replaces
        // the one read here.
        if (getActivity() != null && getActivity().getIntent() != null) {
            appId = AppIdUtils.getAppId(getActivity().getIntent());
            LogUtil.debug("appId", "Fragment, appId:" + appId);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This restore happens before super.onCreate, so the DAO already holds the saved user
        // while super.onCreate runs.
        if (savedInstanceState != null && savedInstanceState.containsKey("app_id")) {
            appId = savedInstanceState.getInt("app_id");
            SceneUser user = (SceneUser) savedInstanceState.getSerializable("sc_user");
            DatabaseManager.getDao(appId, SceneUserDao.class).save(user);
        }
        super.onCreate(savedInstanceState);
        activity = getActivity();
        eventBus = EventBus.getDefault();
    }

    @Override
    public void onPause() {
        super.onPause();
        AudioPlayer player = new AudioPlayer();
        if (player.isPlaying()) {
            player.stop();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving only a non-zero id pairs with the containsKey("app_id") check in onCreate.
        // Without a saved id, nothing is restored.
        if (appId != 0) {
            outState.putInt("app_id", appId);
            outState.putSerializable("sc_user", getSceneUser());
        }
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    @Override
    public void startActivity(Intent intent) {
        // A null intent is passed to super unchanged.
        if (intent != null) {
            intent.putExtra("app_id", appId);
        }
        super.startActivity(intent);
    }

    /**
     * Builds an explicit intent for targetActivity. startActivity(Intent) then puts the same
     * "app_id" extra again.
     */
    public void startActivity(Class<? extends Activity> targetActivity) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), targetActivity);
        intent.putExtra("app_id", appId);
        startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (intent != null) {
            intent.putExtra("app_id", appId);
        }
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * Same pattern as startActivity(Class). The overridden startActivityForResult(Intent, int)
     * adds the extra a second time.
     */
    public void startActivityForResult(Class<? extends Activity> targetActivity, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), targetActivity);
        intent.putExtra("app_id", appId);
        startActivityForResult(intent, requestCode);
    }
}
