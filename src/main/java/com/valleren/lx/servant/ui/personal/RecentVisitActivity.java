/*
 * Screen that hosts a RecentVisitFragment as its only content fragment, through
 * SingleFragmentBaseActtivity's content factory.
 */
package com.valleren.lx.servant.ui.personal;

import android.support.v4.app.Fragment;

import com.valleren.lx.servant.common.base.SingleFragmentBaseActtivity;

public class RecentVisitActivity extends SingleFragmentBaseActtivity {

    @Override
    protected Fragment createContentFragment() {
        return new RecentVisitFragment();
    }
}
