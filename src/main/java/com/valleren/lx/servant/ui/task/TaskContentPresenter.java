/*
 * Loads the preset task-content texts when the presenter is created. It sends request 10002005
 * asynchronously, caches a successful result in ServantSession, and hands the list to
 * TaskContentFragment.showContentList. Failures and empty responses are passed to the fragment as
 * a null list.
 */
package com.valleren.lx.servant.ui.task;

import android.os.Bundle;

import com.valleren.lx.servant.manager.ServantSession;
import com.valleren.lx.servant.common.base.presenter.ApiPresenter;
import com.valleren.lx.servant.common.http.ApiClient;
import com.valleren.lx.servant.http.ApiConstants;
import com.valleren.lx.servant.model.ApiParam;
import com.valleren.lx.servant.model.ResReq;
import com.valleren.lx.servant.model.task.TaskContentResResponse;

import java.util.Arrays;
import java.util.List;

public class TaskContentPresenter extends ApiPresenter<TaskContentFragment> {
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadTaskContent();
    }

    private void loadTaskContent() {
        ResReq req = new ResReq();
        // When a cached copy exists, its timestamp is sent with the request. On a first load the
        // timestamp is left unset.
        if(ServantSession.getInstance().getTaskContentRes() != null) {
            req.setTimestamp(ServantSession.getInstance().getTaskContentRes().getTimestamp());
        }

        ApiParam param = new ApiParam(10002005, req);
        ApiClient.asyncRequest(ApiConstants.SERVANT_API, null, param, null, TaskContentResResponse.class, this);
    }
    
    @Override
    protected void onApiResult(int requestCode, Object obj, Object savedState) {
        // A non-null response with no default content is neither cached nor shown, so the fragment
        // is not called in that case.
        if (obj != null) {
            TaskContentResResponse response = (TaskContentResResponse) obj;
            if(response.result != null && response.result.getTaskDefaultContent()!= null) {
                ServantSession.getInstance().setTaskContentRes(response.result);
                getFragment().showContentList(Arrays.asList(response.result.getTaskDefaultContent()));
            }
        } else {
            // A null result object reaches the fragment as a null list, the same as an API error
            // below.
            getFragment().showContentList((List<String>)null);
        }

    }

    @Override
    protected void onApiError(int requestCode, boolean failed, String msg, Object savedState) {
        super.onApiError(requestCode, failed, msg, savedState);
        // The fragment is told about the failure after the base class has handled the error.
        getFragment().showContentList((List<String>)null);
    }

}
