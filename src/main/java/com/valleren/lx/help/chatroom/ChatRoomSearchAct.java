/*
 * Search screen that, on creation, finds the search bar inside its container and switches it from
 * the static label to an editable field with delete and cancel buttons. No search request or
 * listener is attached in this code.
 */
package com.valleren.lx.help.chatroom;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;

public class ChatRoomSearchAct extends LXBaseActivity {
	private Context context;
	private long userId;

	private RelativeLayout searchContainer;

	private ListView resultList;
	private EditText searchEdit;
	private ImageView deleteImage;
	private Button cancelButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_chatroom_searchroom);
		context = this;
		userId = LXApplication.getInstance().getAccountId();

		initViews();

	}

	private void initViews() {

		searchContainer = (RelativeLayout) findViewById(R.id.rl_search_container);
		resultList = (ListView) findViewById(R.id.list_search_result);

		// The edit field, delete image, cancel button and label are looked up inside the search
		// container, not across the whole layout.
		searchEdit = (EditText) searchContainer
				.findViewById(R.id.EditText_Search);

		deleteImage = (ImageView) searchContainer.findViewById(R.id.btn_del_search);

		cancelButton = (Button) searchContainer.findViewById(R.id.cancelBtn);

		TextView searchText = (TextView) searchContainer
				.findViewById(R.id.Text_Search);

		// The static label is hidden and the input widgets are shown, so the bar opens directly in
		// editing mode.
		searchText.setVisibility(View.GONE);
		searchEdit.setVisibility(View.VISIBLE);
		deleteImage.setVisibility(View.VISIBLE);
		cancelButton.setVisibility(View.VISIBLE);

	}

}
