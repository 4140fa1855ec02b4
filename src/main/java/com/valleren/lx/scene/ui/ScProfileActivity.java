/*
 * Shows a user's scene profile with one of two content fragments. onCreate takes the user from the
 * "user" extra, or else looks it up in the database by the "user_id" extra, before super.onCreate
 * runs. createContentFragment returns null when no user was found. Otherwise it returns the
 * provider fragment when the user's gender matches the scene's publish limit and the sub fragment
 * when it does not, and passes the user in as the "user" argument.
 */
package com.valleren.lx.scene.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valleren.lx.common.base.SingleFragmentBaseActtivity;
import com.valleren.lx.common.db.DatabaseManager;
import com.valleren.lx.scene.dao.ScUserDao;
import com.valleren.lx.scene.ui.fragment.ScProfileContentProviderFrag;
import com.valleren.lx.scene.ui.fragment.ScProfileContentSubFrag;
import com.valleren.lx.servant.model.User;

public class ScProfileActivity extends SingleFragmentBaseActtivity {

    private User user;

    /**
     * Limit 2 requires a female user and limit 1 a male user; any other limit always matches. For
     * example, limit 1 with a female user returns false, so the sub fragment is shown.
     */
    private boolean matchesPublishLimit() {
        boolean res = true;
        if (getSceneInfo().getPublishLimit() == 2) {// 女性可以看
            if (user == null || !user.isFemale())
                res = false;
        } else if (getSceneInfo().getPublishLimit() == 1) {// 男性可以看
            if (user == null || !user.isMale())
                res = false;
        }
        return res;
    }

    @Override
    protected Fragment createContentFragment() {
        Fragment frag = null;
        if (user != null) {
            if (frag == null) {
                if (matchesPublishLimit()) {
                    frag = new ScProfileContentProviderFrag();
                } else {
                    frag = new ScProfileContentSubFrag();
                }
                Bundle args = new Bundle();
                args.putSerializable("user", user);
                frag.setArguments(args);
            }
        }
        return frag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getIntent().hasExtra("user")) {
            user = (User) getIntent().getSerializableExtra("user");
        } else if (getIntent().hasExtra("user_id")) {
            // The id defaults to 0 when the extra holds no long; if the lookup finds nobody, user
            // stays null and no content fragment is created.
            long userId = getIntent().getLongExtra("user_id", 0);
            user = DatabaseManager.getDao(this,
                    ScUserDao.class).findByUid(Long.valueOf(userId));
        }
        super.onCreate(savedInstanceState);
    }
}
