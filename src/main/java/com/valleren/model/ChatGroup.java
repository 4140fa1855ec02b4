package com.valleren.model;

import android.content.Context;

import com.valleren.lianxi.LXApplication;
import com.valleren.util.CommonHelper;
import com.valleren.util.TextUtil;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Group chat built from the server JSON; members with accountId 0 or less are dropped.
 */
public class ChatGroup implements Serializable {


	private static final long serialVersionUID = -6931809800624732376L;

	public static final int AVAILABLE = 0;// 可用
	public static final int UNAVAILABLE = -1000;// 不可用

	public static final int MAX_LOGO_NUM = 9;// 群组头像最多显示的个数
	public static final int MAX_NAME_NUM = 3;// 群组名字显示最多的个数

	// { accountId desc id member name senderAccid senderLogo senderName status}
	private long accountId;
	private String desc;// 群描述
	private long id;// 群组Id
	private String name;// 群名
	private long senderAccid;// 发送者的accid
	private String senderLogo;
	private String senderName;
	private int status;
	private ArrayList<GroupMember> members;
	private boolean isMute;//是否被消息免打扰
	private boolean showChatPersonName;//是否显示聊天成员的名字
	private String names;

	public ChatGroup() {
		super();
	}

	public ChatGroup(JSONObject m) {
		super();
		accountId = m.optLong("accountId");
		desc = m.optString("desc");
		id = m.optLong("id");
		name = m.optString("name");
		senderAccid = m.optLong("senderAccid");
		senderLogo = CommonHelper.getImageFullUrl(m.optString("senderLogo"));
		senderName = m.optString("senderName");
		status = m.optInt("status");

		// The current user is moved to the front of members; everyone else keeps the server order.
		if (m.has("member")) {
			members = new ArrayList<GroupMember>();
			JSONArray ml = m.optJSONArray("member");
			long accountId = LXApplication.getInstance().getAccountId();
			if (ml != null && ml.length() > 0) {
				for (int i = 0; i < ml.length(); ++i) {
					JSONObject jm = ml.optJSONObject(i);
					GroupMember gm = new GroupMember(jm);
					if (gm.accountId > 0) {
						// 自己排在第一位
						if (gm.accountId == accountId) {
							members.add(0, gm);
						} else {
							members.add(gm);
						}
					}
				}
			}
		}
	}

	public void changePersonNickName(long acc_id, String n_n) {
		if (members != null) {
			for (int i = 0; i < members.size(); i++) {
				GroupMember gm = members.get(i);
				if (gm.accountId == acc_id) {
					gm.name = n_n;
				}
			}
		}
	}

	/**
	 * Falls back to the user's direct name both when there is no member list and when the user is
	 * not among the members.
	 */
	public String findSelfNickName() {
		if (members != null) {
			for (int i = 0; i < members.size(); i++) {
				GroupMember gm = members.get(i);
				if (gm.accountId == LXApplication.getInstance().getAccountId()) {
					return gm.name;
				}
			}
		} else {
			return LXApplication.getInstance().getDirectName();
		}
		return LXApplication.getInstance().getDirectName();
	}

	/**
	 * @return the accountId
	 */
	public long getAccountId() {
		return accountId;
	}

	/**
	 * 取得群成员的头像列表，最多显示9个，如果群成员数少于9，则有几个显示几个
	 * 
	 * @return
	 */
	public ArrayList<String> getChatGroupLogos() {
		return getChatGroupLogos(MAX_LOGO_NUM);
	}

	/**
	 * The cap compares the raw index i, which includes the skipped self entry, so with self at
	 * index 0 and maxNum 9 at most 8 logos are returned (indexes 1 to 8).
	 */
	public ArrayList<String> getChatGroupLogos(int maxNum) {
		ArrayList<String> strs = new ArrayList<String>();
		if ((getMembers() != null) && (getMembers().size() > 0)) {
			int s = getMembers().size();

			GroupMember m = null;
			long accountId = LXApplication.getInstance().getAccountId();

			for (int i = 0; i < s; i++) {
				m = getMembers().get(i);
				if (m.accountId == accountId) {
					continue;
				}

				if (maxNum > 0 && i < maxNum) {
					strs.add(m.logo);
				}
			}
		}
		// Never returns an empty list: with no other members it shows the user's own nearby or
		// direct logo, depending on isDefaultOffice.
		if (strs.isEmpty()) {
			if (LXApplication.getInstance().isDefaultOffice()) {
				strs.add(LXApplication.getInstance().getNearbyLogo());
			} else {
				strs.add(LXApplication.getInstance().getDirectLogo());
			}
		}
		return strs;
	}

	/**
	 * 取得群成员的名称，最多显示3个，如果群成员大于3，则最后一个显示为：...
	 * 
	 * @return
	 */
	public String getChatGroupNames(Context ctx) {
		return getChatGroupNames(ctx, MAX_NAME_NUM);
	}

	/**
	 * A non-blank group name wins over the member list, but only when there is at least one
	 * member.
	 */
	public String getChatGroupNames(Context ctx, int maxNum) {
		String str = "";
		if ((getMembers() != null) && (!getMembers().isEmpty())) {
			if (TextUtil.isNotBlank(getName())) {
				return getName();
			}
			int s = getMembers().size();

			GroupMember m = null;
			long accountId = LXApplication.getInstance().getAccountId();

			String d = "、";

			for (int i = 0; i < s; i++) {
				m = getMembers().get(i);
				if (m.accountId == accountId) {
					continue;
				}

				// The name is appended before the cap check, so one extra name is added. With self
				// first and maxNum 3, indexes 1 to 3 give three names followed by "...".
				str += "" + m.name + d;
				if (maxNum > 0 && i >= maxNum) {
					str += "...";
					break;
				}
			}
			// Strips the trailing separator; after "..." there is none to strip. With no other
			// members the result is blank and becomes the default group label.
			str = TextUtil.removeSuffix(str, d);
			
		}
		if (TextUtil.isBlank(str)) {
			str = "群聊";
		}
		return str;
	}

	/**
	 * @return the desc
	 */
	public String getDesc() {
		return desc;
	}

	/**
	 * @return the id
	 */
	public long getId() {
		return id;
	}

	/**
	 * @return the members
	 */
	public ArrayList<GroupMember> getMembers() {
		// Never null, but the empty list returned is not stored.
		return members == null ? new ArrayList<GroupMember>() : members;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return TextUtil.isBlank(name) ? "" : name;
	}

	/**
	 * @return the names
	 */
	public String getNames() {
		return names;
	}

	/**
	 * @return the senderAccid
	 */
	public long getSenderAccid() {
		return senderAccid;
	}

	/**
	 * @return the senderLogo
	 */
	public String getSenderLogo() {
		return senderLogo;
	}

	/**
	 * @return the senderName
	 */
	public String getSenderName() {
		return senderName;
	}

	/**
	 * @return the status
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * @return the isMute
	 */
	public boolean isMute() {
		return isMute;
	}
	
	/**
	 * @return the showChatPersonName
	 */
	public boolean isShowChatPersonName() {
		return showChatPersonName;
	}

	/**
	 * @param accountId
	 *            the accountId to set
	 */
	public void setAccountId(long accountId) {
		this.accountId = accountId;
	}

	/**
	 * @param desc
	 *            the desc to set
	 */
	public void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(long id) {
		this.id = id;
	}

	/**
	 * @param members
	 *            the members to set
	 */
	public void setMembers(ArrayList<GroupMember> members) {
		this.members = members;
	}

	/**
	 * @param isMute the isMute to set
	 */
	public void setMute(boolean isMute) {
		this.isMute = isMute;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param names
	 *            the names to set
	 */
	public void setNames(String names) {
		this.names = names;
	}

	/**
	 * @param senderAccid
	 *            the senderAccid to set
	 */
	public void setSenderAccid(long senderAccid) {
		this.senderAccid = senderAccid;
	}

	/**
	 * @param senderLogo
	 *            the senderLogo to set
	 */
	public void setSenderLogo(String senderLogo) {
		this.senderLogo = senderLogo;
	}

	/**
	 * @param senderName
	 *            the senderName to set
	 */
	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}
	
	/**
	 * @param showChatPersonName the showChatPersonName to set
	 */
	public void setShowChatPersonName(boolean showChatPersonName) {
		this.showChatPersonName = showChatPersonName;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(int status) {
		this.status = status;
	}
}
