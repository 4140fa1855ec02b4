/*
 * Holds a list of Contact entries parsed from JSON. It reads them either from a "data" field
 * holding an array or its string form, or from a "kickPerson" array. The list can be rendered as
 * @id mention text with a trailing description, or as plain joined names. Both factory methods
 * fill the list through the live getter.
 */
package com.valleren.feed;

import android.content.Context;
import android.text.SpannableString;

import com.valleren.model.Contact;
import com.valleren.util.RichTextHelper;
import com.valleren.util.StringUtils;
import com.valleren.util.ViewUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 踢人账号
 */
public class KickPerson implements Serializable {

	private static final long serialVersionUID = -1839040531246936028L;
	public static final int STATUS_KICKPERSON = 1;
	public static final int STATUS_UNKICKPERSON = -1;
	/**
	 * Key name matching the "id" field read in kickPersonContact.
	 */
	public static String KEY_ID = "id";
	/** 踢人账号列表 */
	private ArrayList<Contact> kickPersonAccountList = new ArrayList<Contact>();

	/**
	 * Throws JSONException only when content itself is not a JSON object; errors inside the "data"
	 * array are caught in the overload.
	 */
	public static KickPerson kickPerson(String content) throws JSONException {
		JSONObject result = new JSONObject(content);
		return kickPerson(result);
	}

	public static KickPerson kickPerson(JSONObject obj) {

		KickPerson kickPerson = new KickPerson();
		String str = null;

		if (obj.has("data")) {
			try {
				// The value is read as a string and parsed again, so both an array and its string
				// form are accepted. If a parse error occurs partway, the contacts added before it
				// are kept. A missing "data" field gives an empty list.
				str = obj.optString("data");
				JSONArray array = new JSONArray(str);

				for (int i = 0; i < array.length(); i++) {
					kickPerson.getKickPersonAccountList().add(
							kickPersonContact(array.getJSONObject(i)));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return kickPerson;
	}

	/**
	 * Missing fields fall back to the opt defaults: 0 for id, gender and age, and "" for name and
	 * logo.
	 */
	public static Contact kickPersonContact(JSONObject jobj) {
		Contact contact = new Contact();
		contact.setcAccountId(jobj.optLong("id"));
		contact.setcName(jobj.optString("name"));
		contact.setcLogo(ViewUtils.getFullImageUrl(jobj
				.optString("logo")));
		contact.setGender(jobj.optInt("gender"));
		contact.setAge(jobj.optInt("age"));

		return contact;
	}

	public static KickPerson kickPersonFromShout(JSONObject result) {

		KickPerson kickPerson = new KickPerson();
		// A missing or empty "kickPerson" array gives an empty list.
		JSONArray array = result.optJSONArray("kickPerson");
		if (array != null && array.length() > 0) {
			for (int i = 0; i < array.length(); i++) {
				kickPerson.getKickPersonAccountList().add(
						kickPersonContact(array.optJSONObject(i)));
			}
		}

		return kickPerson;
	}

	/**
	 * @param accountid
	 *            账号ID
	 * @return 踢人账号列表包含此账号
	 */
	public boolean containsAccoutId(long accountid) {

		if (this.kickPersonAccountList == null
				|| this.kickPersonAccountList.size() == 0)
			return false;
		// Linear scan that stops at the first contact whose account id matches.
		Iterator<Contact> iterator = this.kickPersonAccountList.iterator();
		while (iterator.hasNext()) {
			if (iterator.next().getcAccountId() == accountid)
				return true;
		}

		return false;
	}

	public final int getCount() {
		return kickPersonAccountList == null ? 0 : kickPersonAccountList.size();
	}

	/**
	 * 获取账号@ID字串，末尾附“踩过”
	 * 
	 * @param context
	 * @return
	 */
	public SpannableString getKickPersonAccountAtIdStr(Context context) {
		return getKickPersonAccountAtIdStr(context, "", " ,", "踩过");
	}

	/**
	 * @param tag
	 *            加在开头的标识
	 * @param separator
	 *            每个账号分割字符
	 * @param desc
	 *            加在末尾的描述
	 */
	public final SpannableString getKickPersonAccountAtIdStr(Context context,
			String tag, String separator, String desc) {

		if (this.kickPersonAccountList == null
				|| this.kickPersonAccountList.size() == 0)
			return new SpannableString("");

		if (separator == null)
			separator = ",";

		StringBuilder stringBuilder = new StringBuilder("");
		String accountIdStr = stringBuilder.toString();
		// Maps each listed id to its name for parseMentions. For duplicate ids, the last name
		// wins.
		HashMap<Long, String> accountNameMap = new HashMap<Long, String>();

		for (Contact contact : kickPersonAccountList) {
			// Null contacts and ids of 0 or below are left out of both the text and the map.
			if (contact != null && contact.getcAccountId() > 0) {
				stringBuilder.append(separator + "@" + contact.getcAccountId());
				accountNameMap.put(contact.getcAccountId(), contact.getcName());
			}
		}

		// Each id is added with the separator in front, then the first separator is cut off. With
		// " ," and ids 12 and 34, " ,@12 ,@34" becomes "@12 ,@34", and with desc "踩过" the result
		// is "@12 ,@34 踩过".
		if (stringBuilder.length() > 0) {
			accountIdStr = stringBuilder.toString().substring(
					separator.length());
		}

		if (StringUtils.isNotEmpty(tag)) {
			accountIdStr = tag + accountIdStr;
		}
		if (StringUtils.isNotEmpty(desc)) {
			accountIdStr = accountIdStr + " " + desc;
		}

		return RichTextHelper.parseMentions(accountIdStr, context, accountNameMap);
	}

	/**
	 * Returns the live list rather than a copy; the factory methods add contacts through it.
	 */
	public final ArrayList<Contact> getKickPersonAccountList() {
		return kickPersonAccountList;
	}

	public final void setKickPersonAccountList(
			ArrayList<Contact> kickPersonAccountList) {
		// A null argument is ignored and the current list is kept; otherwise the given list is
		// stored by reference.
		if (kickPersonAccountList != null)
			this.kickPersonAccountList = kickPersonAccountList;
	}

	/**
	 * @param separator
	 *            每个账号分割字符
	 * @return 不含标识和描述的名字，只有名字
	 */
	public final String getKickPersonAccountNamesStr(String separator) {
		if (this.kickPersonAccountList == null
				|| this.kickPersonAccountList.size() == 0)
			return "";

		if (separator == null)
			separator = ",";

		StringBuilder stringBuilder = new StringBuilder("");
		String accountNameStr = "";

		for (Contact contact : kickPersonAccountList) {
			if (contact != null) {
				if (StringUtils.isNotEmpty(contact
						.getcName()))
					stringBuilder.append(separator
							+ contact.getcName());
			}
		}

		// Same leading-separator trim as the mention string: names A and B with "," give ",A,B",
		// then "A,B". Contacts with empty names are skipped.
		if (stringBuilder.length() > 0) {
			accountNameStr = stringBuilder.toString().substring(
					separator.length());
		}

		return accountNameStr;
	}

}
