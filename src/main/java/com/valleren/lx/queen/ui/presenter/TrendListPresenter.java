package com.valleren.lx.queen.ui.presenter;

import com.valleren.lx.queen.ui.fragment.TrendListFragment;
import com.valleren.lx.servant.common.base.presenter.FragmentPresenter;

/**
 * The presenter of one user's trend list: it follows the screen's life (FragmentPresenter); the
 * list itself loads through TrendListLoaderFragment and TrendMsgController.
 */
public class TrendListPresenter extends FragmentPresenter<TrendListFragment> {
}
