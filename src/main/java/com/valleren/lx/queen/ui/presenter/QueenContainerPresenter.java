package com.valleren.lx.queen.ui.presenter;

import com.valleren.lx.queen.ui.fragment.QueenContainerFragment;
import com.valleren.lx.servant.common.base.presenter.FragmentPresenter;

/**
 * The queen container's presenter: it follows the screen's life (FragmentPresenter); the container
 * asks it for nothing more.
 */
public class QueenContainerPresenter extends FragmentPresenter<QueenContainerFragment> {
}
