/*
 * Shows a user's profile, choosing the fragment by how the user relates to the current account, or
 * redirects to chat or the queen arrive screen instead. The user comes from a CShout, User or
 * Contact extra. Failing those, an id in the intent data is looked up in UserCache or loaded
 * through ChatLauncher with a callback. fromPush and followSource are also read from the intent,
 * and activity results are forwarded to the content fragment.
 */
package com.valleren.lx.queen.ui;

import android.content.ContentUris;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valleren.feed.CShout;
import com.valleren.lianxi.AppHelper;
import com.valleren.lx.queen.cache.UserCache;
import com.valleren.lx.queen.ui.fragment.ProfileFemaleFragment;
import com.valleren.lx.queen.ui.fragment.ProfileMaleFragment;
import com.valleren.lx.queen.ui.fragment.ProfileQueenFragment;
import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.common.base.SingleFragmentBaseActtivity;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;
import com.valleren.lx.servant.model.User;
import com.valleren.model.Contact;
import com.valleren.util.CommonHelper;

import launcher.ChatLauncher;

public class ProfileActivity extends SingleFragmentBaseActtivity {

    /**
     * Null until readIntent or bindContact sets it; a null user when the fragment is created
     * yields no fragment.
     */
    User user;
    /**
     * True when AppHelper.isPersonLink accepts the launching intent. It decides whether a user
     * without a profile page is sent to QueenArriveActivity rather than to chat.
     */
    private boolean fromPush = false;
    /**
     * Left at 0 when the intent has no follow_source extra.
     */
    private int followSource;

    private void loadUser(long uid) {
        // The cache is tried first, and only on a miss is the contact loaded. A contact returned
        // at once is bound; otherwise a processing dialog is shown and the result is left to
        // ProfileContactCallback.
        user = ProcessorRegistry.getProcessor(this, UserCache.class).getItem(uid);
        if (null == user) {
            Contact contact = ChatLauncher.loadContact(uid, -3, "", "", new ProfileContactCallback(this));
            if (null != contact) {
                bindContact(contact);
            } else {
                showInteractingProgressDialog(StringIds.processing);
            }
        }
    }

    /**
     * Replaces user with fields copied from the contact, using the medium thumbnail derived from
     * the contact logo as both avatar id and url. A null contact leaves user unchanged.
     */
    void bindContact(Contact contact) {
        if (null != contact) {
            user = new User();
            user.uid = contact.getcAccountId();
            user.avatarId = CommonHelper.getMediumThumb(contact.getcLogo());
            user.setAvatarUrl(user.avatarId);
            user.nickname = contact.getNickName();
            user.age = contact.getAge();
            user.gender = contact.getGender();
        }
    }

    /**
     * Sources are applied in order, and later ones overwrite earlier ones: cShout, then user, then
     * contact. The id in the intent data is used only when none of them produced a user, and an id
     * of 0 is skipped.
     */
    private void readIntent() {
        if (null != getIntent() && getIntent().hasExtra("cShout")) {
            CShout shout = (CShout) getIntent().getSerializableExtra("cShout");
            if (null != shout) {
                user = new User();
                user.uid = shout.getSenderAccid();
                user.nickname = shout.getSenderName();
                user.avatarId = shout.getSenderLogo();
                user.setAvatarUrl(shout.getSenderLogo());
                user.gender = shout.getSenderGender();
            }
        }
        if (getIntent() != null) {

            if (getIntent().hasExtra("user"))
                user = (User) getIntent().getSerializableExtra("user");
            if (getIntent().hasExtra("follow_source"))
                followSource = getIntent().getIntExtra("follow_source", -1);
            if (getIntent().hasExtra("contact")) {
                Contact contact = (Contact) getIntent().getSerializableExtra("contact");
                if (null != contact) {
                    bindContact(contact);
                }
            }
            if (null != getIntent().getData() && user == null) {
                long uid = ContentUris.parseId(getIntent().getData());
                if (uid != 0) {
                    loadUser(uid);
                }
            }
        }
    }

    @Override
    protected Fragment createContentFragment() {
        Fragment fragment = null;
        if (user != null) {
            // The current account's own profile uses the male or female fragment, chosen by the
            // account's gender, not the shown user's.
            if (AppHelper.getCurrentAccountId() == user.getId()) {
                if (AppHelper.getServiceById(getAppId()).isCurrentUserMale()) {
                    fragment = new ProfileMaleFragment();
                } else {
                    fragment = new ProfileFemaleFragment();
                }
            } else {
                // In the queen app only female users get a profile page, and in the other app only
                // male users do. Anyone else goes to QueenArriveActivity when opened from a person
                // link, or to chat otherwise, and the activity finishes with a null fragment.
                if (AppHelper.isQueen(getAppId())) {
                    if (user.isFemale()) {
                        fragment = new ProfileQueenFragment();
                    } else {
                        if (fromPush) {
                            openQueenArrive(-1);
                            finish();
                        } else {
                            ChatLauncher.openChat(this, String.valueOf(getAppId()), user.uid);
                            finish();
                        }
                    }
                } else {
                    if (user.isMale()) {
                        fragment = new ProfileQueenFragment();
                    } else {
                        if (fromPush) {
                            openQueenArrive(-1);
                            finish();
                        } else {
                            ChatLauncher.openChat(this, String.valueOf(getAppId()), user.uid);
                            finish();
                        }
                    }
                }
            }
            // Passes the id, the whole User and the follow source to whichever fragment was
            // chosen.
            if (fragment != null) {
                Bundle args = new Bundle();
                args.putLong("user_id", user.uid);
                args.putSerializable("user", user);
                args.putInt("follow_source", followSource);
                fragment.setArguments(args);
            }
        }
        return fragment;
    }

    /**
     * A tabIndex of -1 adds no tab_index extra, so the target uses its own default tab.
     */
    public void openQueenArrive(int tabIndex) {
        Intent intent = new Intent(this, QueenArriveActivity.class);
        if (tabIndex != -1) {
            intent.putExtra("tab_index", tabIndex);
        }
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the profile fragment sees results of activities it started.
        if (contentFragment != null) {
            contentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Kept ahead of super.onCreate so user and fromPush are ready if the base class creates
        // the content fragment during its own onCreate.
        readIntent();

        fromPush = AppHelper.isPersonLink(getIntent());

        super.onCreate(savedInstanceState);
    }
}
