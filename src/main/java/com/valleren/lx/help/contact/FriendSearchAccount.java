/*
 * Searches for an account by keyword. The text is trimmed, blank input is rejected with a toast,
 * and otherwise a loading dialog is shown and ContactApi.searchAccount is called with the account
 * id, office id and keyword, reporting to a SearchAccountCallback. The top bar, the keyboard
 * action and the select button each have their own listener. A phone number returned for request
 * 100 is put into the search box.
 */
package com.valleren.lx.help.contact;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.util.TextUtil;
import com.valleren.view.LoadingDialog;
import com.valleren.view.TopBar;

public class FriendSearchAccount extends LXBaseActivity {

    private TopBar topBar;
    Context context;
    EditText searchInput;
    private ImageView selectButton;
    String keyword;
    private long userId;
    private long token;
    LoadingDialog progressDialog;

    @SuppressLint("HandlerLeak")
    Handler handler = new SearchAccountHandler(this);

    private void initViews() {
        topBar = (TopBar) findViewById(R.id.topbar);
        searchInput = (EditText) this.findViewById(R.id.editText);
        selectButton = (ImageView) this.findViewById(R.id.contant_select);
        topBar.setupBar(getString(R.string.friendslink_search_account), true, false,
                true);
        topBar.setButtonTexts("", "", "查找");
        topBar.setmListener(new SearchAccountDialogListener(this));
        selectButton.setOnClickListener(new SearchLocalContactClickListener(this));
        searchInput.setOnEditorActionListener(new SearchAccountEditorListener(this));
    }

    final void searchAccount() {
        // Input such as "  abc " is searched as "abc", and input of only spaces is rejected.
        keyword = searchInput.getText().toString().trim();
        if (TextUtil.isBlank(keyword)) {
            Toast.makeText(context, "输入内容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        progressDialog = new LoadingDialog(context, "正在查找");
        progressDialog.show();
        ContactApi.searchAccount(userId, token, context, keyword,
                new SearchAccountCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // Request 100 expects a "phone" string in the extras; the cursor is then moved
                    // to the end of the inserted text.
                    Bundle bundle = data.getExtras();
                    String str = bundle.getString("phone");
                    searchInput.setText(str);
                    searchInput.setSelection(str.length());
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
        this.setContentView(R.layout.friends_layout_friend_search_account);
        context = this;
        userId = LXApplication.getInstance().getAccountId();
        // token holds the current office id and is sent with every search together with userId.
        token = LXApplication.getInstance().getCurrentOfficeId();
        initViews();
    }

    @Override
    public void onDestroy() {
        progressDialog = null;
        super.onDestroy();
    }

}
