/*
 * Hosts PlotMyCollectFrag in the totalLayout container of the notification layout.
 */
package com.valleren.lx.happyplot;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.valleren.lianxi.LXBaseFragmentActivity;
import com.valleren.lx.help.R;

public class PlotMyCollectAct extends LXBaseFragmentActivity {
    private FragmentTransaction transaction;

    private void addFragment() {
        this.transaction = getSupportFragmentManager().beginTransaction();
        PlotMyCollectFrag fragment = new PlotMyCollectFrag();
        this.transaction.add(R.id.totalLayout, fragment);
        this.transaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.notification_fragact_layout);
        super.onCreate(savedInstanceState);
        // Adding the fragment only when there is no saved state keeps a restored activity from
        // getting a second copy beside the one the fragment manager restores.
        if (savedInstanceState == null) {
            addFragment();
        }
    }
}
