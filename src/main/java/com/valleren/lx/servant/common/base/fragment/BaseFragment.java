/*
 * Base fragment that carries an app-space id and a back-link URI taken from the host activity's
 * intent, and forwards the id to each activity it starts. onAttach reads both values from the
 * intent, onCreate lets a saved "app_id" override the id, and onSaveInstanceState stores it again
 * when it is non-zero. The activity and the default EventBus are cached in onCreate for
 * subclasses.
 */
package com.valleren.lx.servant.common.base.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.valleren.lianxi.AppHelper;
import com.valleren.lianxi.HasAppId;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.core.LogUtil;

import de.greenrobot.event.EventBus;

public class BaseFragment extends Fragment implements HasAppId {

    /**
     * intent_extra_name应用空间id
     */
    private int appId;
    /**
     * intent_extra_name返回链
     */
    private String backIntentUri;
    /**
     * Assigned in onCreate from getActivity(), so it is null before that.
     */
    public Activity activity;

    /**
     * 事件总线
     */
    protected EventBus eventBus;
    /**
     * fragment的视图根节点
     */
    protected View rootView;

    @Override
    public int getAppId() {
        return appId;
    }

    public String getBackIntentUri() {
        return backIntentUri;
    }

    protected final int getColor(int resId) {
        return ServantUtils.getApplication().getResources().getColor(resId);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reads from getActivity() rather than the parameter, after super.onAttach has attached
        // the fragment.
        if (null != getActivity() && null != getActivity().getIntent()) {
            Intent i = getActivity().getIntent();
            // backIntentUri is overwritten only when the extra is present, so a value from
            // setBackIntentUri survives an intent without it.
            if (i.hasExtra("back_activity_uri")) {
                backIntentUri = i.getStringExtra("back_activity_uri");
            }
            // Whenever the activity has an intent, appId is replaced from it, so a value from an
            // earlier setAppId call is overwritten here.
            appId = AppHelper.getAppIdFromIntent(i);
            LogUtil.debug("appId", "Fragment, appId:" + appId);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // onCreate runs after onAttach, so a saved id takes precedence over the one read from the
        // intent.
        if (null != savedInstanceState && savedInstanceState.containsKey("app_id")) {
            this.appId = savedInstanceState.getInt("app_id");
        }
        super.onCreate(savedInstanceState);
        activity = getActivity();
        eventBus = EventBus.getDefault();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A zero id is not saved, so after recreation onCreate keeps the id read from the intent.
        if (appId != 0) {
            outState.putInt("app_id", appId);
        }
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setBackIntentUri(String backIntentUri) {
        this.backIntentUri = backIntentUri;
    }

    @Override
    public void startActivity(Intent intent) {
        if (null != intent) {
            // Puts appId on the caller's intent, replacing any "app_id" extra it already had.
            intent.putExtra("app_id", appId);
        }
        super.startActivity(intent);
    }

    public void startActivity(Class<? extends Activity> cls) {
        Intent i = new Intent();
        i.setClass(getActivity(), cls);
        i.putExtra("app_id", appId);
        // Goes through the overridden startActivity(Intent), which puts the same extra again.
        startActivity(i);
    }

    @Override
    public void startActivityForResult(Intent intent, int reqsqueCode) {
        if (null != intent) {
            intent.putExtra("app_id", appId);
        }
        super.startActivityForResult(intent, reqsqueCode);
    }

    public void startActivityForResult(Class<? extends Activity> cls, int reqsqueCode) {
        Intent i = new Intent();
        i.setClass(getActivity(), cls);
        i.putExtra("app_id", appId);
        // Goes through the overridden startActivityForResult(Intent, int), which adds the id
        // again.
        startActivityForResult(i, reqsqueCode);
    }
}
