/*
 * Resolves a contact through the in-memory ContactCache, then a stored file, then ContactUtils,
 * and finally the server. fetchContact does the synchronous local lookup and adds hits to the
 * cache. requestContactWithInfo returns that result at once; on a miss it returns null and starts
 * a fetch whose result reaches the listener through ContactNetCallback and ContactLoadHandler. The
 * lazily created singleton holds the application context those callbacks use.
 */
package com.valleren.util;

import android.annotation.SuppressLint;
import android.content.Context;

import com.valleren.contact.ContactCache;
import com.valleren.contact.ContactHelper;
import com.valleren.contact.ContactUtils;
import com.valleren.lianxi.LXApplication;
import com.valleren.model.Contact;

@SuppressLint("HandlerLeak")
public class ContactLoader {

	Context context;
	private static ContactLoader instance;

	private ContactLoader(Context context) {
		super();
		this.context = context;
 
	}

	/**
	 * Builds a placeholder contact; a blank name becomes the decimal text of 1000000 + accountId,
	 * so id 42 gives "1000042".
	 */
	public static Contact createContact(long accountId, String name, String logo) {
		Contact mContact = new Contact();
		mContact.setcAccountId(accountId);

		if (TextUtil.isBlank(name)) {
			name = String.valueOf(1000000L + accountId);
		}

		mContact.setcName(name);
		mContact.setcLogo(logo);
		return mContact;
	}
 

	/**
	 * File names follow personInfo_<accountId>_<contactId>.tx, so account 5 and contact 9 give
	 * personInfo_5_9.tx. The third argument is the logged-in account id, not accountId. If no
	 * object is read, the lookup falls back to ContactUtils.
	 */
	@SuppressWarnings("deprecation")
	public static Contact loadContact(Context context, long contactId, long accountId) {
		String file = "personInfo_" + accountId + "_" + contactId + ".tx";
		Contact contact = (Contact) FileUtil.readObject(context, file,
				LXApplication.getInstance().getAccountId());
		if (contact == null) {
			contact = ContactUtils.findContact(context, contactId, accountId);
		}
		return contact;
	}
 
	public static Contact getContact(Context context, long accountId,long contactId, boolean isLocalOnly) {
		return fetchContact(context, accountId, contactId, isLocalOnly, "", "");
	}
  
	public static Contact fetchContact(Context context, long accountId,
			long contactId, boolean isLocalOnly, String name, String logo) {
		Contact contact = ContactCache.getInstance().getContact(accountId,
				contactId);
		if (contact == null) {
			contact = loadContact(context, contactId, accountId);
			if (contact != null) {
				// An accountId of -1 stores the contact as primary; any other value stores it as
				// secondary.
				if (accountId == -1)
					// 存储主联系人
					ContactCache.getInstance().addPrimaryContact(contact);
				else
					// 存储联系人
					ContactCache.getInstance().addSecondaryContact(contact);
			} else if (isLocalOnly) {
				// 本地没有时创建默认联系人
				contact = ContactLoader.createContact(contactId, name, logo);
			} else {
				// Without isLocalOnly a miss returns null, which requestContactWithInfo treats as
				// the signal to fetch from the server.
				contact = null;
			}
		}
		return contact;
	}
 

	/**
	 * 获取一个ContactLoader的实例
	 * 
	 * @return 实例
	 */
	public static ContactLoader getInstance() {
		if (instance == null) {
			instance = new ContactLoader(LXApplication.getInstance());
		}
		return instance;
	}

	/**
	 * 保存contact
	 * 
	 * @param context
	 *            上下文
	 * @param accountId
	 *            账户ID
	 * @param contact
	 *            联系人
	 */
	public static void saveContact(Context context, long accountId, Contact contact) {
		// Writes under the same name pattern loadContact reads, using the contact's own
		// getcAccountId() as the second id.
		FileUtil.writeObject(context, "personInfo_" + accountId + "_" + contact.getcAccountId() + ".tx",
				LXApplication.getInstance().getAccountId(), contact);
	}  
	
	 

	// 根据accountid和contactid获取匹配到的contact
	public Contact requestContact(long contactId, long accountId, ContactListener listener) {
		return requestContactWithInfo(contactId, accountId, "", "", listener);
	}

	/**
	 * 加载联系人具体信息，如果本地没有，则联网获取
	 * 
	 * @param contactId
	 *            联系人ID
	 * @param accountId
	 *            账户ID，可能为-1
	 * @param name
	 *            联系人名称
	 * @param logo
	 *            联系人的头像
	 * @param listener
	 *            联系人监听回调
	 * @return 设置联系人
	 */
	public Contact requestContactWithInfo(long contactId, long accountId, String name, String logo, ContactListener listener) {
		Contact contact = getContact(context, accountId, contactId, false);
		if (contact == null) {
			// The handler is built on the calling thread, so listener callbacks run on that
			// thread's Looper.
			ContactLoadHandler handler = new ContactLoadHandler(this, listener, accountId, contactId, name, logo);
			// 从服务器拿讯友的信息
			ContactHelper.fetchMobilePerson(context, contactId, accountId,new ContactNetCallback(this, handler, accountId, contactId));
		}
		return contact;
	}
}
