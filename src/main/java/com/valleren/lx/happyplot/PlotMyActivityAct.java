/*
 * Hosts PlotMyActivityFragment in the totalLayout container of the notification layout.
 */
package com.valleren.lx.happyplot;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.valleren.lianxi.LXBaseFragmentActivity;
import com.valleren.lx.help.R;

public class PlotMyActivityAct extends LXBaseFragmentActivity {
    private FragmentTransaction transaction;

    private void addFragment() {
        this.transaction = getSupportFragmentManager().beginTransaction();
        PlotMyActivityFragment fragment = new PlotMyActivityFragment();
        this.transaction.add(R.id.totalLayout, fragment);
        this.transaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.notification_fragact_layout);
        super.onCreate(savedInstanceState);
        // On restore the fragment manager brings back the fragment it already holds, so adding
        // only on a fresh start avoids a second copy.
        if (savedInstanceState == null) {
            addFragment();
        }
    }
}
