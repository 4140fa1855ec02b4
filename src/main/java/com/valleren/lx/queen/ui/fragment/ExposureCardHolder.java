/*
 * Holds the views of one recommended-user card, binds a User into them and tracks whether the card
 * is selected. bindViews must run before bindUser, because bindUser writes into the views that
 * bindViews looks up. A click on the card flips the selection and shows or hides the check icon to
 * match.
 */
package com.valleren.lx.queen.ui.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lx.queen.ui.view.RotateImageView;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.model.User;

class ExposureCardHolder implements View.OnClickListener {
    private View itemView;
    private ImageView avatarView;
    private TextView nameView;
    private RotateImageView checkView;
    /**
     * set when a user is bound, toggled on click
     */
    boolean selected;
    /**
     * The bound user, null until bindUser runs; callers read it back through getUser.
     */
    private User user;

    @SuppressLint("NewApi")
    void bindViews(View view) {
        itemView = view;
        avatarView = (RotateImageView) itemView
                .findViewById(ServantIds.avatar_0);
        nameView = (TextView) itemView.findViewById(ServantIds.name_text);
        checkView = (RotateImageView) itemView
                .findViewById(ServantIds.check_image);
        // The whole card view is registered as the click target, with this holder as its listener.
        itemView.setOnClickListener(this);
    }

    void bindUser(User user) {
        itemView.setVisibility(View.VISIBLE);
        this.user = user;
        // New bindings start selected, with the check icon shown to match.
        selected = true;
        checkView.setVisibility(View.VISIBLE);
        nameView.setText(user.nickname);
        ServantUtils.loadAvatar(avatarView, user);
    }

    public User getUser() {
        return user;
    }

    @Override
    public void onClick(View v) {
        selected = !selected;
        checkView.setVisibility(selected ? (View.VISIBLE) : View.INVISIBLE);
    }
}
