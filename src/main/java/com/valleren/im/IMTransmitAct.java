/*
 * Lists recent conversations as forward targets on top of the SelectContacts screen, turning each
 * conversation row into a Contact. A group row becomes a Contact through ChatGroupManager, a
 * one-to-one row through ContactLoader. The built list is posted to messageHandler as message
 * 10002. A list header opens IMTransmitSelectContactsAct for request 1000, and a successful result
 * there also closes this screen with RESULT_OK.
 */
package com.valleren.im;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.valleren.contact.SelectContacts;
import com.valleren.db.ConversationTable;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.R;
import com.valleren.model.ChatGroup;
import com.valleren.model.Contact;
import com.valleren.util.ChatGroupManager;
import com.valleren.util.ContactLoader;
import com.valleren.util.TextUtil;
import com.valleren.view.HonSlideView;
import com.valleren.view.TopBar;

import java.util.ArrayList;

public class IMTransmitAct extends SelectContacts{

	private Cursor cursor;
	private View headerView;
	private View createNewView;
	private TopBar topBar3;
	Context context;
	/**
	 * The office last passed to loadConversations, -1 from onCreate. openSelectContacts forwards
	 * it and turns on single select when it is -3.
	 */
	long officeId2;

	/**
	 * Uses the group's own name, or the member-name text when that is blank. The logos are joined
	 * with commas, so ["a","b"] builds "a,b,", which is passed to TextUtil.removeTrailingComma.
	 * The group id goes into the account-id field.
	 */
	private Contact toContact(ChatGroup group) {
		Contact c = new Contact();

		String chatGroupName = group.getName();

		if (TextUtil.isBlank(chatGroupName)) {
			chatGroupName = group.getChatGroupNames(context);
		}

		c.setcName(chatGroupName);

		ArrayList<String> logoList = group.getChatGroupLogos();
		String logo = "";
		for (int i = 0; i < logoList.size(); i++) {
			String logoCurrent = logoList.get(i);
			logo += logoCurrent + ",";
		}
		c.setcLogo(TextUtil.removeTrailingComma(logo));
		c.setcAccountId(group.getId());
		return c;
	}

	/**
	 * Same filter and sort as the conversation list fragment, but for the office passed in instead
	 * of the current one.
	 */
	void queryConversations(long orgId) {
		cursor = managedQuery(
				ConversationTable.getConversationUri(context),
				null,
				"accountid =? and organizationId =? and imgroupid >=?",
				new String[] {
						LXApplication.getInstance().getAccountId() + "",
						orgId + "",
						"" }, "type desc,latesttime desc");
	}

	/**
	 * Records orgId first so that a later openSelectContacts forwards the office now shown.
	 */
	void loadConversations(long orgId) {
		this.officeId2 = orgId;
		queryConversations(orgId);
		fillContacts();
	}

	/**
	 * Two tabs with placeholder fragments; the pager is hidden, so only the tab strip shows and
	 * IMTransmitRadioListener handles tab changes.
	 */
	private void initSearchBar() {
		slideView = (HonSlideView) this.findViewById(R.id.top_selectionbar_honslide);
		slideView.setVisibility(View.VISIBLE);
		String[] tabNames = new String[] {"", ""};
		Fragment[] mFragments = new Fragment[] {new Fragment(), new Fragment()};
		setupPages(tabNames, mFragments[0], mFragments[1]);
		slideView.setChangeListener(new IMTransmitRadioListener(this));
		slideView.getViewPager().setVisibility(View.GONE);
	}

	private void restoreSelected() {
		if (searchLayout != null)
			searchLayout.setVisibility(View.GONE);
	}

	/**
	 * The "create new" header sits above the contact rows, so list positions count it.
	 */
	private void refreshSelectedView() {
		headerView = LayoutInflater.from(context).inflate(R.layout.layout_transmit_header, null);
		createNewView = (LinearLayout) headerView.findViewById(R.id.ll_create_new);
		createNewView.setOnClickListener(new IMTransmitButtonListener(this));

		listView.addHeaderView(headerView);
	}

	private void initSelectListener() {
		setSingleSelectListener(new IMTransmitContactSelectListener(this));
	}


	@Override
	protected void refreshListView() {
		//do nothing
	}

	/**
	 * Both server loads are replaced by a local query for office -1. The tag is ignored, and
	 * officeId2 is left unchanged.
	 */
	@Override
	protected void loadFromServer(int tag) {
		queryConversations(-1);
		fillContacts();
	}

	@Override
	protected void loadNearbyFromServer(int tag) {
		queryConversations(-1);
		fillContacts();
	}

	/**
	 * Rows with a non-zero imgroupid become groups; otherwise rows with a positive rids become
	 * contacts, and all other rows are skipped. A null from either loader is skipped as well, and
	 * its listener is handed over. Nothing is posted when the cursor is null.
	 */
	private void fillContacts() {
		if (cursor != null) {
			IMConver conver;
			ArrayList<Contact> contacts = new ArrayList<Contact>();
			boolean has = cursor.moveToFirst();
			ChatGroup chatGroup;
			ChatGroupManager manager;
			while (has) {
				conver = new IMConver(cursor);
				Contact temp;
				long toAccountId = conver.getRids();
				if (conver.getImgroupid() != 0) {
					manager = ChatGroupManager.getInstance();
					long consumerId = LXApplication.getInstance().getAccountId();
					chatGroup = manager.getChatGroup(consumerId, conver.getImgroupid(),
							new IMTransmitGroupListener(this));
					if (chatGroup != null) {
						temp = toContact(chatGroup);
						contacts.add(temp);
					}
				} else if (toAccountId > 0) {
					temp = ContactLoader.getInstance().requestContact(toAccountId, officeId,
							new IMTransmitContactListener(this));
					if (temp != null)
						contacts.add(temp);
				}
				has = cursor.moveToNext();
			}
			messageHandler.obtainMessage(10002, contacts).sendToTarget();
		}
	}

	/**
	 * Request 1000 is matched in onActivityResult; -3 is the only office that selects single mode.
	 */
	final void openSelectContacts() {
		Intent intent = new Intent(context, IMTransmitSelectContactsAct.class);
		intent.putExtra("officeId", officeId2);
		if (officeId2 == -3) {
			intent.putExtra("isSingleSelect", 1);
		} else {
			intent.putExtra("isSingleSelect", 0);
		}

		startActivityForResult(intent, 1000);
	}

	/**
	 * Only a RESULT_OK answer to request 1000 closes this screen, passing RESULT_OK back in turn;
	 * any other result leaves it open.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK && requestCode == 1000) {
			setResult(RESULT_OK);
			finish();
		}
	}

	/**
	 * context and showIndex are set before super.onCreate so they are in place while the base
	 * class sets up. The header is added after it, once listView exists.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		context = this;
		showIndex = false;
		super.onCreate(savedInstanceState);
		hideSideBar();
		restoreSelected();
		topBar3 = (TopBar) findViewById(R.id.topbar);
		topBar3.setupBar("", true, false, false);
		officeId2 = -1l;
		initSelectListener();
		refreshSelectedView();
		initSearchBar();
	}
}
