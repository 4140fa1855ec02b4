/*
 * Opens the profile screen for a fixed user when a gift record's avatar is tapped. It reads the
 * context from the holder at click time, so it uses whatever context the holder's latest bindViews
 * stored.
 */
package com.valleren.lx.queen.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.valleren.lx.queen.ui.ProfileActivity;
import com.valleren.lx.servant.model.User;

class ProfileClickListener implements View.OnClickListener {
    final GiftRecordViewHolder holder;
    final User user;

    ProfileClickListener(GiftRecordViewHolder holder, User user) {
        this.holder = holder;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(this.holder.context, ProfileActivity.class);
        i.putExtra("user", this.user);
        this.holder.context.startActivity(i);
    }
}
