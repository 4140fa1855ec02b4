/*
 * Shows one user's profile in a single fragment, choosing between a publish-able and a
 * publish-unable variant from the scene's publish limit and the viewed user's gender.
 * createFragment first resolves the user from the intent's extras or data URI. Id lookups try the
 * local UserDao and fall back to ContactFetcher. When the contact arrives asynchronously, a
 * progress dialog is shown, and the callback builds the user and installs the fragment through
 * setContentFragment(createFragment()).
 */
package com.valleren.lx.scene.ui;

import android.content.ContentUris;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valleren.feed.CShout;
import com.valleren.lx.scene.dao.UserDao;
import com.valleren.lx.scene.ui.fragment.SceneProfilePublishAbleFragment;
import com.valleren.lx.scene.ui.fragment.SceneProfilePublishUnableFragment;
import com.valleren.lx.help.R;
import com.valleren.lx.servant.common.base.SingleFragmentBaseActtivity;
import com.valleren.lx.servant.common.locator.ServiceLocator;
import com.valleren.lx.servant.model.User;
import com.valleren.model.Contact;
import com.valleren.util.Md5;

import contact.ContactFetcher;

public class SceneProfileActivity extends SingleFragmentBaseActtivity {

    /**
     * Filled from intent extras or lookups; stays null while an asynchronous contact fetch is
     * pending.
     */
    User user;
    private Fragment profileFragment;

    /**
     * Tries the local DAO first. On a miss, ContactFetcher either returns a contact immediately,
     * which is used at once, or delivers it later through the callback, which also closes the
     * progress dialog.
     */
    private void loadUser(long uid) {
        user = ServiceLocator.getDao(this, UserDao.class).findById(Long.valueOf(uid));
        if (user == null) {
            Contact senderContact = ContactFetcher.fetchContact(uid, -3L, "", "", new ContactFetcher.Callback() {

                @Override
                public void onContactLoaded(Contact returnContact) {
                    dismissInteractingProgressDialog();
                    setUserFromContact(returnContact);
                    if (user != null) {
                        setContentFragment(createFragment());
                    }
                }

            });
            if (senderContact != null) {
                setUserFromContact(senderContact);
            } else {
                showInteractingProgressDialog(R.string.processing);
            }
        }
    }

    /**
     * A null contact leaves user as it was. The avatar id is the MD5 of the contact's logo value,
     * and the avatar URL is built from that id.
     */
    private void setUserFromContact(Contact returnContact) {
        if (returnContact != null) {
            user = new User();
            user.uid = returnContact.getcAccountId();
            user.avatarId = Md5.encode(returnContact.getcLogo());
            user.setAvatarUrl(user.avatarId);
            user.nickname = returnContact.getNickName();
            user.age = returnContact.getAge();
            user.gender = returnContact.getGender();
        }
    }

    /**
     * Sources are applied in this order, each one replacing user: "cShout", "user", "user_id",
     * then "contact". The data URI is read only if no user has been found by then.
     */
    private void loadUserFromIntent() {
        if (getIntent() != null && getIntent().hasExtra("cShout")) {
            CShout shout = (CShout) getIntent().getSerializableExtra("cShout");
            if (shout != null) {
                user = new User();
                user.uid = shout.getSenderAccid();
                user.nickname = shout.getSenderName();
                user.avatarId = shout.getSenderLogo();
                user.setAvatarUrl(shout.getSenderLogo());
                user.gender = shout.getSenderGender();
            }
        }

        if (getIntent() != null) {
            if (getIntent().hasExtra("user")) {
                user = (User) getIntent().getSerializableExtra("user");
            }
            if (getIntent().hasExtra("user_id")) {
                loadUser(getIntent().getLongExtra("user_id", 0));
            }
            if (getIntent().hasExtra("contact")) {
                Contact senderContact = (Contact) getIntent().getSerializableExtra("contact");
                if (senderContact != null) {
                    setUserFromContact(senderContact);
                }
            }
            // 从URI读取用户id
            if (getIntent().getData() != null && user == null) {
                // parseId reads the last path segment as a number, so a URI ending in /42 gives
                // 42. An id of 0 is treated as absent.
                long uid = ContentUris.parseId(getIntent().getData());
                if (uid != 0) {
                    loadUser(uid);
                }
            }
        }
    }

    @Override
    protected Fragment createFragment() {
        loadUserFromIntent();
        // If no user can be resolved yet, no fragment is created. That includes a user still
        // loading through the callback, which calls this again once the user has arrived.
        if (user != null) {
            if (profileFragment == null) {
                // Limit 1 restricts female profiles and limit 2 male profiles; those users get the
                // unable fragment, which is also given the user. Limits 0, 3 and 4 use the able
                // fragment.
                switch (getSceneUser(getAppId()).getSceneDto().getPublishLimit()) {
                    case 0:
                        profileFragment = new SceneProfilePublishAbleFragment();
                        break;
                    case 1:
                        if (user != null && user.isFemale()) {
                            profileFragment = new SceneProfilePublishUnableFragment(user);
                        } else {
                            profileFragment = new SceneProfilePublishAbleFragment();
                        }
                        break;
                    case 2:
                        if (user != null && user.isMale()) {
                            profileFragment = new SceneProfilePublishUnableFragment(user);
                        } else {
                            profileFragment = new SceneProfilePublishAbleFragment();
                        }
                        break;
                    case 3:
                        profileFragment = new SceneProfilePublishAbleFragment();
                        break;
                    case 4:
                        profileFragment = new SceneProfilePublishAbleFragment();
                        break;
                }
                // Both variants receive the user under the "user" argument. Because
                // profileFragment is cached, later calls return the same instance.
                Bundle bundle = new Bundle();
                bundle.putSerializable("user", user);
                profileFragment.setArguments(bundle);
            }
            return profileFragment;
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only once the profile fragment has been created.
        if (profileFragment != null) {
            profileFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

}
