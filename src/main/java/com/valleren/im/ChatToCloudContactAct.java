/*
 * Lets the user pick contacts to chat with, then routes the choice by how many were picked and by
 * the shareType extra. onCreate reads the share and queen extras into fields before SelectContacts
 * sets up the screen. initSearchBar then sends one contact to createLogoTab and several to
 * createGroup, which asks GroupApi for a new group behind a loading dialog. startGroupChat takes a
 * group's server id and createLogoTab takes a single contact. With shareType 2 or 3, each hands
 * ids back to the caller through setResult; otherwise it opens a chat screen. finishWithContact
 * instead sends queenInfo to a contact as a message and closes.
 */
package com.valleren.im;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.valleren.contact.SelectContacts;
import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.ShoutTaskFactory;
import com.valleren.lx.res.ViewIds;
import com.valleren.model.Contact;
import com.valleren.util.CommonHelper;
import com.valleren.util.LogUtil;
import com.valleren.util.TextUtil;
import com.valleren.view.LoadingDialog;
import com.valleren.view.TopBar;

import java.util.ArrayList;

import org.json.JSONObject;

public class ChatToCloudContactAct extends SelectContacts implements
		View.OnCreateContextMenuListener, AdapterView.OnItemClickListener {

	/**
	 * The same object as this, set first thing in onCreate, so methods that use it need onCreate
	 * to have run.
	 */
	Activity activity13;
	/**
	 * Refilled by restoreSelected with one entry per selected contact; startGroupChat counts it,
	 * plus one for the current user, as the member number.
	 */
	protected ArrayList<Contact> selectedContacts2;

	public final int typeDefault = -1;// 其他跳转
	public final int typeGroup = 2;// 像创建群一样发起聊天
	/**
	 * 分享 图文 图片 文件链接 ， 0为正常的分享，1为跳转的分享
	 */
	private String shareUrl = "";
	/**
	 * Read from the "jump" extra and 0 when that is missing; only the value 1 makes the share
	 * fields travel on with the result or the chat intent.
	 */
	private int jumpType = 0;

	private String shareTitle;
	private String shareContent;
	private String shareImage;
	/**
	 * 分享类型 ： 1为正常分享 , 2为 发群起聊天
	 */
	private int shareType;

	/**
	 * Comma-separated account ids with the current user's id first, as initSearchBar builds them;
	 * setMemberIds can replace the text.
	 */
	private String memberIds;
	private long accountId2;
	private TopBar topBar2;
	private ArrayList<Contact> contacts2;

	protected String groupName;
	LoadingDialog loadingDialog;

	boolean isQueen = false;
	/**
	 * JSON text from the "queenInfo" extra; if that extra is missing this becomes null and
	 * sendQueenInfo ends in its catch.
	 */
	private String queenInfo= "";
	
	
	@SuppressLint("HandlerLeak")
	protected Handler handler = new ChatToCloudContactHandler(this);
	protected final int msgSuccess = 1001;
	protected final int msgFailure = 1002;
	protected final int msgRetry = 1003;

	/**
	 * Takes the server id of a group; an id of 0 or less only shows a failure toast. Every branch
	 * passes the local thread id from ChatThreadHelper as "groupId" next to "imGroupId".
	 */
	protected void startGroupChat(long imGroupId) {
		if (imGroupId > 0) {
			IM lastIm = new IM();
			lastIm.setAccountId(accountId2);
			lastIm.setImGroupId(imGroupId);
			lastIm.setImGroupName(groupName);
			lastIm.setToAccount(0);
			lastIm.setOrganizationId(officeId);
			lastIm.setDate(System.currentTimeMillis());

			// Gets or makes the local thread for this group, whose id goes out with every result
			// or intent below.
			long groupId = ChatThreadHelper.getOrCreateThreadId(activity13,
					lastIm, 0);
			// shareType 2 hands the ids back to the caller instead of opening a chat, along with
			// the share data when jumpType is 1.
			if (shareType == 2) {
				Intent intent = new Intent();
				intent.putExtra("toAccountId", 0);
				intent.putExtra("imGroupId", imGroupId);
				intent.putExtra("groupId", groupId);
				intent.putExtra("officeId", officeId);
				
				if (jumpType == 1) {
					intent.putExtra("shareURL", shareUrl);
					intent.putExtra("title", shareTitle);
					intent.putExtra("cotent", shareContent);
					intent.putExtra("imgstr", shareImage);
				}
				setResult(RESULT_OK, intent);
				activity13.finish();
			} else if (shareType == 3) {
				Intent intent = new Intent();
				intent.putExtra("toAccountId", 0);
				intent.putExtra("imGroupId", imGroupId);
				intent.putExtra("groupId", groupId);
				intent.putExtra("officeId", officeId);
				setResult(RESULT_OK, intent);
				activity13.finish();
			}

			else {

				Intent intent = new Intent(activity13,
						IMConverDetailsAct.class);
				// Counts the current user too, so three picked contacts give 4.
				int groupNum = selectedContacts2.size() + 1;
				intent.putExtra("toAccountId", 0); // 群聊都是 0
				intent.putExtra("contactName", "群聊");
				intent.putExtra("memberNum", groupNum);
				intent.putExtra("imGroupId", imGroupId);
				intent.putExtra("groupId", groupId);
				intent.putExtra("officeId", officeId);
				if (jumpType == 1) { // 跳转
					intent.putExtra("shareURL", shareUrl);
					intent.putExtra("title", shareTitle);
					intent.putExtra("cotent", shareContent);
					intent.putExtra("imgstr", shareImage);

				}

				activity13.startActivity(intent);
				activity13.finish();
			}
		} else {
			LogUtil.showToast(activity13, "发起群聊失败");
		}
	}
	/**
	 * Closes the screen whether or not the send worked, since sendQueenInfo reports failure only
	 * by a toast.
	 */
	void finishWithContact(Contact contact){
		sendQueenInfo(contact);
		finish();
	}

	/**
	 * Sends queenInfo to the contact as a fileType 13 message with organization -3, using a
	 * ShoutTaskFactory task of kind 6. Any exception, such as null or malformed queenInfo, is
	 * caught and shown as an unknown-error toast. The result is true either way.
	 */
	private boolean sendQueenInfo(Contact contact){
		String content = "";
			try{
				JSONObject mJSONObject = new JSONObject(queenInfo);
				long queenId = mJSONObject.optLong("accountId");
				// Shifts the id before sending: an accountId of 25 goes out as 1000025, and a
				// missing one, read as 0, goes out as 1000000.
				queenId = queenId+1000000;
				mJSONObject.put("accountId", queenId);
				content = mJSONObject.toString();
				long myAccoutId = accountId2;
				long contactId = contact.getcAccountId(); 
		         
		        IM im = new IM();
		        im.setSendToNet(true);
		        im.setAccountId(myAccoutId);
		        im.setFromAccount(myAccoutId);
		        im.setToAccount(contactId);
		        im.setFileType(13);
		        im.setMsg(content);
		        im.setSendSource(IM.SOURCE_ORIGINAL);
		        im.setFileTime(0);
		        im.setUseOriginal(false);
		        im.setOrganizationId(-3l);
		        im.setDate(System.currentTimeMillis());
		        im.setStatus(0);
		        im.setGroupId(ChatThreadHelper.getOrCreateThreadId(activity13, im, 0));
		        im.setTempFilePath("");
		        im.setFilePath("");
		        
		         ShoutTaskFactory.getInstance().createTask(activity13, 6, im).execute();

		        String tips =  "推荐女王成功";
		        LogUtil.showToast(activity13, tips);
			}catch (Exception e ){
				e.printStackTrace();
				LogUtil.showToast(activity13, "未知错误");
			}
			
		return true;
	}

	/**
	 * Handles a single chosen contact; a null contact or an account id of 0 or less only shows an
	 * invalid-contact toast.
	 */
	protected void createLogoTab(Contact contact) {
		Log.v("test", " startToChat officeId=" + officeId);
		if (contact != null && contact.getcAccountId() > 0) {

			long accountId = contact.getcAccountId();
			String accountName = contact.getName();
			// As in startGroupChat, shareType 2 and 3 return to the caller, but here the result
			// carries the contact's account id rather than group ids.
			if (shareType == 2) {
				Intent intent = new Intent();
				intent.putExtra("toAccountId", accountId);
				if (jumpType == 1) { // 跳转
					intent.putExtra("shareURL", shareUrl);
					intent.putExtra("title", shareTitle);
					intent.putExtra("cotent", shareContent);
					intent.putExtra("imgstr", shareImage);
				}
				setResult(RESULT_OK, intent);
				activity13.finish();
			} else if (shareType == 3) {
				Intent intent = new Intent();
				intent.putExtra("toAccountId", accountId);
				// If queryIdByRid throws, the error is only printed and the result goes back
				// without "groupId".
				try {
					intent.putExtra("groupId",
							GroupApi.queryIdByRid(activity13, accountId,
									officeId));
				} catch (Exception e) {
					e.printStackTrace();
				}
				setResult(RESULT_OK, intent);
				activity13.finish();

			} else {

				// Any other shareType opens the chat through CommonHelper, which receives the
				// share fields and jumpType unchanged.
				CommonHelper
						.startChatWithShare(activity13, accountId,
								accountName, officeId, shareUrl,
								shareTitle, shareContent, shareImage, jumpType);
				activity13.finish();

			}
		} else {
			LogUtil.showToast(activity13, "无效的联系人");
		}
	}

	

	/**
	 * Shows a loading dialog, kept in loadingDialog, then requests the group with memberIds and
	 * officeId; the reply goes to a CloudContactCallback bound to this screen.
	 */
	protected void createGroup(String groupName, String memberIds) {

		Log.v("test", "officeId=" + officeId);
		loadingDialog = new LoadingDialog(activity13, "正在发起群聊");
		loadingDialog.show();
		GroupApi.requestCreateGroup(activity13, accountId2, memberIds,
				officeId, new CloudContactCallback(this));

	}

	/**
	 * Starts a chat from the current selection: none gives a toast, one opens a single chat, and
	 * two or more create a group. With own id 5 and contacts 12 and 34, memberIds becomes
	 * "5,12,34".
	 */
	protected void initSearchBar() {
		contacts2 = getSelectedContacts();
		if (contacts2.size() == 0) {
			LogUtil.showToast(activity13, "请选择联系人");
		} else {
			groupName = restoreSelected();
			memberIds = accountId2 + "," + refreshSelectedView();
			if (contacts2.size() == 1) {
				createLogoTab(contacts2.get(0));
			} else {

				createGroup(groupName, memberIds);
			}
		}

	}

	/**
	 * Joins with commas only and no spaces, so the ids 3 and 7 give "3,7".
	 */
	void setMemberIds(ArrayList<String> ids) {
		memberIds = TextUtils.join(",", ids);
	}

	/**
	 * Joins the contacts' names with "、" and has TextUtil drop the final one, so names A and B
	 * give "A、B". It also refills selectedContacts2 from getContacts() at the same indexes.
	 */
	private String restoreSelected() {
		selectedContacts2 = new ArrayList<Contact>();
		String contactNames = "";
		for (int i = 0; i < contacts2.size(); i++) {
			contactNames += contacts2.get(i).getcName() + "、";
			selectedContacts2.add(getContacts().get(i));
		}
		return TextUtil.removeSuffix(contactNames, "、");
	}

	/**
	 * Builds the ids the same way, each followed by a comma that removeTrailingComma is asked to
	 * drop.
	 */
	private String refreshSelectedView() {
		String contactIds = "";
		for (int i = 0; i < contacts2.size(); i++) {
			contactIds += contacts2.get(i).getcAccountId() + ",";
		}
		return TextUtil.removeTrailingComma(contactIds);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Everything up to super.onCreate is set first, so these values are in place while
		// SelectContacts builds the screen.
		activity13 = this;
		accountId2 = LXApplication.getInstance().getAccountId();
		if (getIntent().getExtras() != null) {
			// Bundle.getString gives null for a missing key, so shareUrl can end up null despite
			// starting as "".
			shareUrl = getIntent().getExtras().getString("shareURL");
			jumpType = getIntent().getExtras().getInt("jump");
			shareTitle = getIntent().getExtras().getString("title");
			shareContent = getIntent().getExtras().getString("cotent");
			shareImage = getIntent().getExtras().getString("imgstr");
			// Defaults to 1 when the extra is absent, but the field stays 0 when there are no
			// extras at all; both 0 and 1 fall to the branches that open a chat.
			shareType = getIntent().getIntExtra("shareType", 1);
			isQueen = getIntent().getExtras().getBoolean("isQueen",false);
			queenInfo = getIntent().getExtras().getString("queenInfo");
		}
		setSelectListener(new ChatToCloudContactSelectListener(this));
		setSingleSelectListener(new ChatContactSelectListener(this));
		super.onCreate(savedInstanceState);
		// Read after super.onCreate, so setup there still sees the earlier value of singleSelect.
		singleSelect = getIntent().getIntExtra("isSingleSelect", 0);
		topBar2 = (TopBar) findViewById(ViewIds.topbar);
		topBar2.setupBar("发起会话", true, false, false);

	}


	@Override
	protected void onDestroy() {
		loadingDialog = null;
		super.onDestroy();
	}

}
