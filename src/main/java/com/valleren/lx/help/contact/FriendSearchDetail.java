/*
 * Shows the profile of a contact found by search, passed in the "contact" extra, with a single
 * action button. The contact flag picks the button: 1 or 2 labels it for sending a message, any
 * other value for adding the contact. openAddFriend starts FriendAddNewAct for a result, and this
 * screen closes when that returns RESULT_OK.
 */
package com.valleren.lx.help.contact;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.contact.FriendAddNewAct;
import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.model.Contact;
import com.valleren.util.CommonHelper;
import com.valleren.util.TextUtil;
import com.valleren.view.LoadingDialog;
import com.valleren.view.TopBar;

public class FriendSearchDetail extends LXBaseActivity {

    private TopBar topBar;
    Context context;
    Contact contact;
    LoadingDialog progressDialog;
    private ImageView headLogo;
    private TextView nameView;
    private TextView contentView;
    private Button actionButton;
    private long userId;

    @SuppressLint("HandlerLeak")
    private Handler handler = new SearchDetailHandler(this);

    private void initViews() {
        topBar = (TopBar) this.findViewById(R.id.topbar);
        topBar.setupBar("资料", true, false, false);
        topBar.setButtonTexts("", "", "");
        topBar.setmListener(new SearchDetailDialogListener(this));
        headLogo = (ImageView) this.findViewById(R.id.headLogo);
        nameView = (TextView) this.findViewById(R.id.name);
        contentView = (TextView) this.findViewById(R.id.content);
        actionButton = (Button) this.findViewById(R.id.button);
        actionButton.setVisibility(View.VISIBLE);
        nameView.setText(contact.getcName());
        int nLocalBoy = CommonHelper.getDefaultBoyIcon();
        // Gender 2 selects the girl default avatar; any other value keeps the boy one.
        if (contact.getGender() == 2) {
            nLocalBoy = CommonHelper.getDefaultGirlIcon();
        }
        CommonHelper.displayImageWithDefault(headLogo, contact.getcLogo(),
                nLocalBoy);
        if (TextUtil.isNotBlank(contact.getcLogo())) {
            // Splitting on commas turns a logo string such as "a,b" into two entries for the
            // avatar's click listener; a blank logo leaves the avatar with no listener.
            String logoArray[] = contact.getcLogo().split(",");
            headLogo.setOnClickListener(new SearchDetailSmsClickListener(this,
                    logoArray));
        }
        // Flags 1 and 2 both count as an existing contact; 0 or any other value shows a blank
        // status line and the add label.
        if (contact.getContactFlag() == 1 || contact.getContactFlag() == 2) {
            contentView.setText("已是联系人");
            actionButton.setText("发消息");
        } else {
            contentView.setText(" ");
            actionButton.setText("加为联系人");
        }
        actionButton.setOnClickListener(new SearchDetailActionClickListener(this));
    }

    protected void openAddFriend(Contact contact) {
        Intent intent = new Intent(context, FriendAddNewAct.class);
        intent.putExtra("contact", contact);
        // Request code 111 ties the result back to onActivityResult below.
        startActivityForResult(intent, 111);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request 111 finishes this screen, so after adding the contact the
        // user goes back past the detail page; any other result leaves it open.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 111:
                    this.finish();
                    break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.friends_layout_search_detail);
        context = this;
        // contact must be read from the intent before initViews, which uses it at once.
        userId = LXApplication.getInstance().getAccountId();
        Intent intent = this.getIntent();
        contact = (Contact) intent.getSerializableExtra("contact");
        initViews();
    }

    @Override
    public void onDestroy() {
        progressDialog = null;
        super.onDestroy();
    }
}
