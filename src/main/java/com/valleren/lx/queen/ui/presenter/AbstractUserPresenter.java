/*
 * Subclasses implement onSuccess2 rather than onSuccess, so every successful answer first has its
 * user map merged into the UserCache for this presenter. attachUser then lets a subclass copy
 * cached users onto items by uid, and refresh reloads a pull-to-refresh list fragment.
 */
package com.valleren.lx.queen.ui.presenter;

import com.valleren.lx.queen.cache.UserCache;
import com.valleren.lx.queen.model.AbsServerResponse;
import com.valleren.lx.queen.model.IUserInfo;
import com.valleren.lx.servant.common.base.fragment.BasePullToRefreshListFragment;
import com.valleren.lx.servant.common.base.fragment.TemplateAbstractFragment;
import com.valleren.lx.servant.common.base.presenter.HttpResponsePresenter;
import com.valleren.lx.servant.common.http.RequestInfo;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;
import com.valleren.lx.servant.model.User;

import java.util.List;

/**
 * Presenter of the queen screens whose server answers carry the users they name (the answer's map):
 * those go to the user cache before onSuccess2 sees the answer, and attachUser gives items theirs.
 */
public abstract class AbstractUserPresenter<F extends TemplateAbstractFragment> extends HttpResponsePresenter<F> {

    /**
     * Sets on each item the user that the user cache holds for its uid; items of unknown users keep
     * theirs.
     */
    public static void attachUser(int appId, List<? extends IUserInfo> items) {
        if (items == null) {
            return;
        }
        // The cache is looked up by app id, so items are matched only against users of that app.
        UserCache users = ProcessorRegistry.getProcessor(appId, UserCache.class);
        for (IUserInfo item : items) {
            User user = users.getItem(item.getUid());
            if (user != null) {
                item.setUser(user);
            }
        }
    }

    protected abstract void onSuccess2(RequestInfo request, Object response, Object extra);

    @Override
    protected void onSuccess(RequestInfo request, Object response, Object extra) throws Exception {
        // Only AbsServerResponse answers with a non-null map feed the cache; any other answer
        // passes straight to onSuccess2.
        if (response instanceof AbsServerResponse && ((AbsServerResponse) response).map != null) {
            ProcessorRegistry.getProcessor(this, UserCache.class).putAll(((AbsServerResponse) response).map);
        }
        // onSuccess2 runs after the merge, so attachUser called within it sees the users this same
        // answer brought.
        onSuccess2(request, response, extra);
    }

    /**
     * Loads the fragment's list again from its start.
     */
    protected void refresh() {
        if (getFragment() instanceof BasePullToRefreshListFragment) {
            ((BasePullToRefreshListFragment<?>) getFragment()).refresh(true);
        }
    }
}
