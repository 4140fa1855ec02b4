/*
 * Holds the child views of one row so AuthorizationContactAdapter can rebind a recycled row
 * without looking them up again; the adapter stores it as the row view's tag.
 */
package com.valleren.authorization;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.view.LXContactLogo;

class AuthorizationContactViewHolder {
    final AuthorizationContactAdapter adapter;
    AuthorizationContactViewHolder(AuthorizationContactAdapter adapter){
        this.adapter = adapter;
    }
    TextView nameView;
    LXContactLogo logoView;
    Button exchangeButton;
    ImageView dividerView;
    ImageView statusIcon;
    TextView exchangeTextView;
}
