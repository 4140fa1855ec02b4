/*
 * A layout template. onCreateView inflates getLayoutId() through obtainInflater and runs initViews
 * on the result before returning it, so subclasses set up their views once per view creation. The
 * class also offers a LoadingDialog for progress that is created on first use, toasts that use the
 * app context, and helpers that finish the host activity. onDestroy dismisses the progress dialog.
 */
package com.valleren.lx.common.base.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.view.LoadingDialog;

public abstract class TemplateAbstractFragment extends BaseFragment {
    /**
     * Hook for supplying another inflater. By default it returns the one it was given.
     */
    protected LayoutInflater obtainInflater(LayoutInflater inflater) {
        return inflater;
    }

    public void finishWithResult(Intent data) {
        try {
            if (getActivity() != null) {
                // With null data no result is set, so the activity keeps its current result, which
                // by default is RESULT_CANCELED.
                if (data != null)
                    getActivity().setResult(Activity.RESULT_OK, data);
                getActivity().finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract void initViews(View view);

    public void showToast(String msg) {
        Toast.makeText(ServantUtils.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showToastRes(int res) {
        Toast.makeText(ServantUtils.getContext(), res, Toast.LENGTH_SHORT).show();
    }

    protected void showProgress(String message) {
        // Nothing is shown when the fragment has no activity, because getProgressDialog then
        // returns null.
        LoadingDialog progressDialog = getProgressDialog();
        if (progressDialog != null) {
            progressDialog.setLoadingText(message);
            progressDialog.show();
        }
    }

    public void showProgressRes(int message) {
        // The string resource is resolved with the app context before it goes to showProgress.
        showProgress(ServantUtils.getContext().getString(message));
    }

    private View contentView;
    private LoadingDialog progressDialog;


    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            contentView = obtainInflater(inflater).inflate(getLayoutId(), container, false);
        } catch (Throwable throwable) {
            // Retry once after a garbage collection, e.g. when inflation ran out of memory
            System.gc();
            contentView = View.inflate(getActivity(), getLayoutId(), container);
        }
        // initViews runs before the view is returned, so subclasses can rely on their fields being
        // set when onCreateView finishes.
        initViews(contentView);
        return contentView;
    }

    @Override
    public void onDestroy() {
        dismissProgress();
        super.onDestroy();
    }

    public void finishActivity() {
        finishWithResult(null);
    }

    protected LoadingDialog getProgressDialog() {
        // Created once, on first use while attached, and reused after that.
        if (progressDialog == null && getActivity() != null) {
            progressDialog = new LoadingDialog(getActivity(), null, true);
            progressDialog.setCanceledOnTouchOutside(false);
            // Touches outside do not close it, but a cancel (for example back) goes to
            // ProgressCancelListener.
            progressDialog.setOnCancelListener(new ProgressCancelListener(this));
        }
        return progressDialog;
    }

    public void dismissProgress() {
        // Does nothing when no dialog was ever created.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    protected void onDataReady() {
    }
}
