/*
 * Passes fragment lifecycle callbacks on to registered FragmentPresenter controllers. Each added
 * controller is bound to this fragment, then receives onCreate after the activity is created, plus
 * onResume, onPause, onSaveInstanceState and onDestroy. Controllers are held in a HashSet, so an
 * instance is stored once and their call order is not fixed. onDestroy also dismisses the LXDialog
 * if it is showing.
 */
package com.valleren.lx.servant.common.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valleren.lx.servant.common.base.presenter.FragmentPresenter;
import com.valleren.view.LXDialog;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

public abstract class TemplateBaseFragment extends TemplateAbstractFragment {

	private Set<FragmentPresenter<?>> controllers = new HashSet<FragmentPresenter<?>>();

	private LXDialog dialog;

	protected void addController(FragmentPresenter controller) {
		// The fragment is set before the controller joins the set, so it is set even for an
		// instance already present.
		controller.setFragment(this);
		this.controllers.add(controller);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A controller added after this callback does not receive onCreate.
		if (null != this.controllers) {
			for (FragmentPresenter<?> controller : controllers) {
				controller.onCreate(savedInstanceState);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDestroy() {
		if (null != this.controllers) {
			// Controllers are destroyed before the dialog is dismissed and before super.onDestroy,
			// which dismisses the progress dialog.
			for (FragmentPresenter<?> controller : controllers) {
				controller.onDestroy();
			}
		}
		dismissDialog();
		super.onDestroy();
	}
	

	@Override
    public void onDetach() {
        super.onDetach();  
        try {  
            // Clears the support Fragment's private child-manager field by reflection after
            // detach; a missing or inaccessible field is rethrown as RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");  
            childFragmentManager.setAccessible(true);  
            childFragmentManager.set(this, null);  
  
        } catch (NoSuchFieldException e) {  
            throw new RuntimeException(e);  
        } catch (IllegalAccessException e) {  
            throw new RuntimeException(e);  
        }  
    }

	@Override
	public void onPause() {
		// Controllers pause before the fragment does, while on resume they run after it.
		if (null != this.controllers) {
			for (FragmentPresenter<?> controller : controllers) {
				controller.onPause();
			}
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (null != this.controllers) {
			for (FragmentPresenter<?> controller : controllers) {
				controller.onResume();
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (null != this.controllers) {
			for (FragmentPresenter<?> controller : controllers) {
				controller.onSaveInstanceState(outState);
			}
		}
	}

	@Override
	public void startActivityForResult(Intent intent, int reqsqueCode) {
		super.startActivityForResult(intent, reqsqueCode);
	}

	

	protected void dismissDialog() {
		// The dialog is dismissed only when it exists and is showing.
		if (null != dialog && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
