/*
 * Stores a grid cell's icon ImageView in the cell's tag so recycled cells skip findViewById; it
 * also keeps a reference to its adapter.
 */
package com.valleren.lx.help.makefriendsplace;

import android.widget.ImageView;

class MakeFriendsPlaceMembersGridHolder {

    final MakeFriendsPlaceMembersGridAdapter adapter;

    MakeFriendsPlaceMembersGridHolder(MakeFriendsPlaceMembersGridAdapter adapter){
        this.adapter = adapter;
    }

    ImageView iconView;
}
