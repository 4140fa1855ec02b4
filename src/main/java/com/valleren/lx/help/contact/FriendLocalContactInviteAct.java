/*
 * Shows a contact passed in the launching intent, with name, avatar and an invite button.
 * sendInvite shows a loading dialog and asks ContactApi to send invitations to the contact's
 * mobile numbers, reporting to an InviteResultCallback. The "contact" extra must be present,
 * because initViews reads it at once.
 */
package com.valleren.lx.help.contact;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.contact.ContactApi;
import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.model.Contact;
import com.valleren.util.CommonHelper;
import com.valleren.util.TextUtil;
import com.valleren.view.LoadingDialog;
import com.valleren.view.TopBar;

public class FriendLocalContactInviteAct extends LXBaseActivity {

    private TopBar topBar;
    Context context;
    private long userId;
    Contact contact;
    LoadingDialog progressDialog;
    private ImageView headLogo;
    private TextView nameView;
    private Button inviteButton;

    @SuppressLint("HandlerLeak")
    Handler handler = new LocalInviteHandler(this);

    private void initViews() {
        initTopBar();
        headLogo = (ImageView) this.findViewById(R.id.headLogo);
        nameView = (TextView) this.findViewById(R.id.name);

        inviteButton = (Button) this.findViewById(R.id.button);
        inviteButton.setText("邀请加为联系人");
        nameView.setText(contact.getName());
        // Gender 2 selects the girl default icon; any other value keeps the boy icon as the
        // default given to displayImageWithDefault.
        int nLocalBoy = CommonHelper.getDefaultBoyIcon();
        if (contact.getGender() == 2) {
            nLocalBoy = CommonHelper.getDefaultGirlIcon();
        }
        CommonHelper.displayImageWithDefault(headLogo, contact.getcLogo(),
                nLocalBoy);
        // The logo string is split on commas, so "a,b" gives two entries for the avatar's click
        // listener; a blank logo leaves the avatar with no click listener.
        if (TextUtil.isNotBlank(contact.getcLogo())) {
            String logoArray[] = contact.getcLogo().split(",");
            headLogo.setOnClickListener(new InviteSmsClickListener(this,
                    logoArray));
        }
        inviteButton.setOnClickListener(new InviteSubmitClickListener(this));
    }

    final void sendInvite(Contact inviteContact) {
        progressDialog = new LoadingDialog(context, "请稍等...");
        progressDialog.show();
        ContactApi.sendInviteToMobiles(context, userId, inviteContact.getMobiles(),
                new InviteResultCallback(this));
    }

    private void initTopBar() {
        topBar = (TopBar) this.findViewById(R.id.topbar);
        topBar.setupBar("联系人", true, false, false);
        topBar.setButtonTexts("", "", "");
        topBar.setmListener(new InviteDialogListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.friends_layout_search_detail);
        context = this;
        // userId is set before initViews so any later invite uses the current account, and contact
        // must be read from the extra before initViews uses it.
        userId = LXApplication.getInstance().getAccountId();
        Intent intent = this.getIntent();
        contact = (Contact) intent.getSerializableExtra("contact");
        initViews();
    }
}
