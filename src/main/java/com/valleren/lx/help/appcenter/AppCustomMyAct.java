/*
 * Hosts an AppCustomMyFrag in R.id.container under a two-tab SlideTopBar. On first creation it
 * adds a fragment with show type 1. Later, MyAppsTabListener, built with this activity, can call
 * replaceFragment to swap in a new fragment for another show type. Every fragment receives the
 * LXApp taken from the intent together with its show type as arguments.
 */
package com.valleren.lx.help.appcenter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.valleren.lianxi.LXBaseFragmentActivity;
import com.valleren.lx.R;
import com.valleren.lx.config.LXApp;
import com.valleren.view.SlideTopBar;

public class AppCustomMyAct extends LXBaseFragmentActivity {

    public  FragmentTransaction transaction;
    private FragmentManager     fragmentManager;
    private Activity            activity;
    public  LXApp               app;
    private View      containerView;
    private SlideTopBar slideTopBar;
    /**
     * Two tab titles, one per show type; both are currently empty strings.
     */
    private String[] tabTitles = new String[]{
            "",
            ""
    };

    /**
     * When the intent has no app, the activity shows a toast and finishes, but it does not return
     * early, so onCreate still runs initSlideBar.
     */
    private void initFragmentManager() {
        fragmentManager = getSupportFragmentManager();
        app = (LXApp) getIntent().getSerializableExtra("app");
        if (null == app) {
            Toast.makeText(this.activity, "", Toast.LENGTH_SHORT).show();
            this.finish();
        }
    }

    /**
     * Used only on first creation; it adds the fragment on top of an empty container.
     */
    private void showFragment(int showType) {
        transaction = fragmentManager.beginTransaction();
        AppCustomMyFrag fragment = new AppCustomMyFrag();
        Bundle bundle = new Bundle();
        bundle.putSerializable("app", app);
        bundle.putInt("showType", showType);
        fragment.setArguments(bundle);
        transaction.add(R.id.container, fragment);
        transaction.commit();
    }

    private void initSlideBar() {
        slideTopBar = (SlideTopBar) findViewById(R.id.slideTopBar);
        slideTopBar.setVisibility(View.VISIBLE);
        slideTopBar.setTabs(tabTitles, 1, true, false, false);
        slideTopBar.setmTopBarListener(new MyAppsTabListener(this));
    }

    /**
     * Replaces whatever fragment is in the container, so only one list fragment is shown at a
     * time.
     */
    final void replaceFragment(int showType) {
        transaction = fragmentManager.beginTransaction();
        AppCustomMyFrag fragment = new AppCustomMyFrag();
        Bundle bundle = new Bundle();
        bundle.putSerializable("app", app);
        bundle.putInt("showType", showType);
        fragment.setArguments(bundle);
        transaction.replace(R.id.container, fragment);
        transaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.containerView = LayoutInflater.from(this).inflate(R.layout.app_custom_my_container, null);
        setContentView(this.containerView);
        this.activity = this;
        // 初始化FragmentManager
        initFragmentManager();
        initSlideBar();
        // 显示Fragment
        if (savedInstanceState == null) {
            showFragment(1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
