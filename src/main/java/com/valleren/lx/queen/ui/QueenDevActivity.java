package com.valleren.lx.queen.ui;

import android.support.v4.app.Fragment;

import com.valleren.lx.queen.ui.fragment.QueenDevFragment;
import com.valleren.lx.servant.common.base.SingleFragmentBaseActtivity;

public class QueenDevActivity extends SingleFragmentBaseActtivity {

    @Override
    protected Fragment createContentFragment() {
        return new QueenDevFragment();
    }

}
