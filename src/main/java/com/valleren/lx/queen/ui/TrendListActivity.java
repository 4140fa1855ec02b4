/*
 * Hands the intent's User to a TrendListFragment, both as the serialized object and as its uid
 * under user_id.
 */
package com.valleren.lx.queen.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valleren.lx.queen.ui.fragment.TrendListFragment;
import com.valleren.lx.servant.common.base.SingleFragmentBaseActtivity;
import com.valleren.lx.servant.model.User;

/**
 * The trends of one user, given as the intent's "user".
 */
public class TrendListActivity extends SingleFragmentBaseActtivity {

    @Override
    protected Fragment createContentFragment() {
        User user = (User) getIntent().getSerializableExtra("user");
        Fragment fragment = new TrendListFragment();
        Bundle args = new Bundle();
        args.putSerializable("user", user);
        // Requires the intent to carry a User under "user". A missing extra makes user.uid throw a
        // NullPointerException.
        args.putLong("user_id", user.uid);
        fragment.setArguments(args);
        return fragment;
    }
}
