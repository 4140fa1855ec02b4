/*
 * Opens ProfileActivity for one of the consumer avatars in the header, passing the tapped User as
 * the "user" extra.
 */
package com.valleren.lx.queen.ui.profile;

import android.content.Intent;
import android.view.View;

import com.valleren.lx.queen.ui.ProfileActivity;
import com.valleren.lx.servant.ServantIds;

import java.io.Serializable;

class AvatarItemClickListener implements View.OnClickListener {

    final QueenProfileHeader header;

    AvatarItemClickListener(QueenProfileHeader header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        // showAvatars stores the slot index in this tag, so the third avatar carries 2. Unboxing
        // requires the tag to be set.
        int position = (Integer) v.getTag(ServantIds.id_position);

        // Ignores taps that come before any list arrives, or whose index falls outside a shorter
        // list.
        if (header.users != null && position < header.users.size()) {
            Intent intent = new Intent(header.getContext(), ProfileActivity.class);
            intent.putExtra("user", (Serializable) header.users.get(position));
            header.getContext().startActivity(intent);
        }

    }
}
