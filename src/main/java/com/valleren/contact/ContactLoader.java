/*
 * Reads phone rows from the Android contacts provider, limited to rows that have a display name
 * and sorted by that name. loadPhoneContacts merges every row of one contact id into a single
 * Contact with its numbers, pinyin sort data and index letter, and returns those contacts keyed by
 * phone number. loadPhoneJson returns one name/number JSON object per row. If the query or a read
 * throws, both return whatever they had collected up to that point.
 */
package com.valleren.contact;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.valleren.lx.config.AppConstants;
import com.valleren.model.Contact;
import com.valleren.util.LogUtil;
import com.valleren.util.PinyinUtil;
import com.valleren.util.TextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContactLoader {

	/**
	 * 1.先从通信录中拿出所有联系人对象；
	 * 2.如果联系人对象有多个手机，则存在mPhones集合里追加；
	 * 3.联系人的id和字符串形式的phone，需要放在一个map里，方便操作。
	 */
	public static HashMap<String, Contact> loadPhoneContacts(Context context) {
		HashMap<String, Contact> contacts = new HashMap<String, Contact>();
		// Working index by provider contact id, so later rows for the same person extend one
		// Contact; only the phone-keyed map is returned.
		HashMap<Long, Contact> contactsID = new HashMap<Long, Contact>();
		try {
			Cursor cursor = context.getContentResolver().query(Phone.CONTENT_URI, new String[] { Phone.CONTACT_ID, Phone.NUMBER, Phone.DISPLAY_NAME, Phone.IS_PRIMARY, Phone.PHOTO_ID, Phone.TIMES_CONTACTED, "sort_key", Phone.RAW_CONTACT_ID },
					Phone.DISPLAY_NAME + " is not null ", null, Phone.DISPLAY_NAME + " asc ");

			if (cursor != null && cursor.getCount() > 0) {
				LogUtil.log("cache", "init Phone cursor count : " + cursor.getCount());
				// A row that is missing a requested column is skipped by the inner catch instead
				// of ending the whole load.
				for (int i = 0; i < cursor.getCount(); i++) {
					Contact contact = null;
					cursor.moveToPosition(i);
					try {
						long id = cursor.getLong(cursor.getColumnIndexOrThrow(Phone.CONTACT_ID));
						String phone = TextUtil.normalizePhone(cursor.getString(cursor.getColumnIndexOrThrow(Phone.NUMBER)));
						String name = cursor.getString(cursor.getColumnIndexOrThrow(Phone.DISPLAY_NAME));
						int primary = cursor.getInt(cursor.getColumnIndexOrThrow(Phone.IS_PRIMARY));
						String photoId = cursor.getString(cursor.getColumnIndexOrThrow(Phone.PHOTO_ID));
						String sortKey = cursor.getString(cursor.getColumnIndexOrThrow("sort_key"));
						long rawId = cursor.getLong(cursor.getColumnIndexOrThrow(Phone.RAW_CONTACT_ID));
						int contactedTimes = cursor.getInt(cursor.getColumnIndexOrThrow(Phone.TIMES_CONTACTED));

						// The index letter is '#' when the provider sort key is blank; otherwise
						// it is the upper-cased first character, e.g. a sort key starting with 'w'
						// gives 'W'.
						char topChar = '#';

						if (TextUtil.isNotBlank(sortKey) && sortKey.length() > 0) {
							String firstChar = sortKey.substring(0, 1).toUpperCase(Locale.getDefault());
							topChar = firstChar.charAt(0);
						}

						contact = contactsID.get(id);
						if (contact == null) {
							contact = new Contact();
						}

						ArrayList<String> phones = null;
						// A primary number goes to the front of the list and others are appended,
						// so rows A (not primary) then B (primary) give the list [B, A].
						if (TextUtil.isNotBlank(phone)) {
							phones = contact.getmPhones();
							if (phones == null) {
								phones = new ArrayList<String>();
							}
							// 如果此号码是联系人的主号码，
							if (primary > 0) {
								// 就放在phones的第一个
								phones.add(0, phone);
							} else {
								phones.add(phone);
							}
						}

						// These setters run on every row, so for a contact with several rows the
						// name, photo, index letter and contacted count come from its last row.
						contact.setcLogo(AppConstants.apiBaseUrl + "/dir/cm/default1.png");
						contact.setmID(id);
						contact.setmName(name);
						String mSort = PinyinUtil.toPinyin(name);
						contact.setmSortKey(mSort);
						contact.setmFalph(PinyinUtil.getInitials(mSort));
						contact.setmPhotoId(photoId);
						contact.setmTopChar(topChar);
						contact.setmPhones(phones);
						contact.setmContactedTimes(contactedTimes);

						if (TextUtil.isNotBlank(phone)) {
							contact.setmHasPhone(1);
							if (primary > 0) {
								contact.setmPrimaryPhone(phone);
							}
							// The current phone follows the latest non-blank row, while the
							// primary phone changes only on rows flagged primary.
							contact.setmCurPhone(phone);
						}

						contact.setmRawContactId(rawId);
						contactsID.put(id, contact);//a.contactsid和数据库的contact_id唯一标识一个通信录的联系人
						// The key is the primary phone, or the contact's first number when it has
						// no primary. A contact is also stored again under its primary for every
						// later row.
						String key = contact.getmPrimaryPhone();
						if (key == null && contact.getmPhones() != null && !contact.getmPhones().isEmpty()) {
							key = contact.getmPhones().get(0);
						}
						contacts.put(key, contact);//b.主要手机号码（IS_PRIMARY的值为1）和哪些contact对象对应起来

					} catch (IllegalArgumentException e) {
						// column index not found
					}
				}
			}
			cursor.close();
		} catch (Exception e) {
		}
		return contacts;
	}

	/**
	 * 读取联系人通信录，不读photoID
	 */
	public static JSONArray loadPhoneJson(Context context) {
		JSONArray jsonArray = new JSONArray();
		try {
			// Only the number and name are read; 'id' holds the normalized number, so a person
			// with two numbers yields two separate objects.
			Cursor cursor = context.getContentResolver().query(Phone.CONTENT_URI, new String[] { Phone.NUMBER, Phone.DISPLAY_NAME }, Phone.DISPLAY_NAME + " is not null ", null, Phone.DISPLAY_NAME + " asc ");

			if (cursor != null && cursor.getCount() > 0) {
				LogUtil.log("cache", "init Phone cursor count : " + cursor.getCount());
				for (int i = 0; i < cursor.getCount(); i++) {
					cursor.moveToPosition(i);
					try {
						String phone = TextUtil.normalizePhone(cursor.getString(cursor.getColumnIndexOrThrow(Phone.NUMBER)));
						String name = cursor.getString(cursor.getColumnIndexOrThrow(Phone.DISPLAY_NAME));
						JSONObject o = new JSONObject();
						o.put("name", name);
						o.put("id", phone);
						jsonArray.put(o);
					} catch (IllegalArgumentException e) {
						// column index not found 
					}
				}
			}
			cursor.close();
		} catch (Exception e) {
		}
		return jsonArray;
	}

}
