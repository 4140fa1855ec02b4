/*
 * Holds the app's contact data for each account. Cloud contacts, nearby contacts, uploaded
 * contacts and organization members are each kept as one serialized HashMap keyed by contact
 * account id, and FileUtil reads and writes each map under a fixed file name plus the owner
 * account id. Updates load the whole map, change one entry and save the whole map back; some also
 * mirror the change into ContactCache and broadcast a list-update intent. Network methods only
 * build RequestParams and hand the listener to NetRequest. List getters copy map values and sort
 * them with one of the package comparators.
 */
package com.valleren.contact;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.TextView;

import com.valleren.im.GroupApi;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.config.AppConstants;
import com.valleren.lx.config.ResultListener;
import com.valleren.message.Notification;
import com.valleren.model.Contact;
import com.valleren.net.NetRequest;
import com.valleren.net.RequestListener;
import com.valleren.net.RequestParams;
import com.valleren.util.CommonHelper;
import com.valleren.util.FileUtil;
import com.valleren.util.LogUtil;
import com.valleren.util.TextUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 联系人相关操作的工具集, 包含以下几类操作
 *
 * 1. 联系人的基本操作(增,删,改,查)
 * 2. 联系人的本地缓存的保存和读取
 */

public class ContactUtils
{
	
	/**
	 * Endpoint URLs are built on the configured API base. deleteContactFromNet picks between the
	 * two delete URLs by contact type.
	 */
	public static final String deleteContactUrl = AppConstants.apiBaseUrl + "contact/deleteContact.jsp";	//删除联系人	
	public static final String deleteFriendUrl = AppConstants.apiBaseUrl + "mutual/phonelist/deleteFriend.jsp";//清除附近通讯录项
	public static final String getAccountFFUrl = AppConstants.apiBaseUrl+"contact/getAccountFF.jsp";
	public static final String checkIsFriendUrl = AppConstants.apiBaseUrl+"mutual/phonelist/checkIsFriend.jsp";
	public static final String searchAccountUrl = AppConstants.apiBaseUrl + "contact/searchAccount.jsp";
	public static String setOauthMapUrl = AppConstants.apiBaseUrl + "oauth/setOauthMap.jsp";
	/**
	 * uploadContactsTimeKey names the SharedPreferences file and timeKey names the entry inside
	 * it. Both the getter and the saver of the upload time use this pair.
	 */
	public static String uploadContactsTimeKey = "uploadContactsTime";
	public static String timeKey = "time";
	public static final String getPhoneListUrl = AppConstants.apiBaseUrl + "mutual/phonelist/getPhoneList.jsp";	// 获取附近好友
	public static final String getAccountContactUrl = AppConstants.apiBaseUrl + "contact/getAccountContact.jsp";//获取联系人
	public static final String getMemberListUrl = AppConstants.apiBaseUrl + "organization/getMemberList.jsp";//获取组织成员
	
	/**
	 * Any stored value that parseLong rejects, including the empty string returned for a missing
	 * entry, leaves the result at 0.
	 */
	public static long getUploadContactsTime(Context context) {
		long time = 0;
		try
        {
			time = Long.parseLong(ContactUtils.getPreference(context, uploadContactsTimeKey, timeKey));
        } catch (NumberFormatException e) {}
		return time;
	}
	
	/**
	 * Builds a friend-recommendation Notification from one JSON object and returns null only for
	 * null input. Fields that are absent fall back to the optXxx defaults.
	 */
	public static Notification buildNotification(JSONObject jsonFriend){
		if(null==jsonFriend){
			return null;
		}
		Notification notification = new Notification();
		notification.setsAccountID(jsonFriend.optLong("accountId"));
		notification.setsAccountName(jsonFriend.optString("oauthName"));
		notification.setsAccountLogo(CommonHelper.getSmallThumbUrl(jsonFriend.optString("logo")));
		
		JSONArray friendArray = jsonFriend.optJSONArray("friendJar");
		// The description is set only when the object carries the friendJar array.
		if(null!=friendArray){
			notification.setJsonDesc(friendArray.toString());
		}
		String friendNames="";
		int oauthType = jsonFriend.optInt("oauthType");
		// For oauthType 10 each non-blank accName is prepended, so the names come out reversed
		// with a trailing comma. Example: accName entries "Li" then "Wang" give "Wang,Li,". Types
		// other than 10 and 8 leave the content unset.
		if(oauthType==10){
			if(null!=friendArray&&friendArray.length()>0){
				for(int fr=0;fr<friendArray.length();fr++){
					JSONObject obj = friendArray.optJSONObject(fr);
					if(TextUtil.isNotBlank(obj.optString("accName"))){
						friendNames=obj.optString("accName")+","+friendNames;
					}
				}
			}
			notification.setContent(friendNames+"");
		}else if(oauthType==8){
			notification.setContent("手机通讯录好友推荐");
		}
		
		// Fixed organization id and type codes. extend_1 carries the raw oauthType as a string.
		notification.setOrganizationId(-1);
		notification.setTotleType(3001L);
		notification.setType(1000001L);
		notification.setExtend_1(jsonFriend.optInt("oauthType")+"");
		return notification;
		
	}
	
	/**
	 * Example: organization 42 gives officeMember_42_1.tx. The account id is passed to FileUtil
	 * separately.
	 */
	public static String officeMemberFileName(long organizationId){
		return "officeMember_" +organizationId+"_1.tx";
	}
	
	/**
	 * Returns "" when the key is absent.
	 */
	public static String getPreference(Context context, String prefsName,String key)
	{
		// Each prefsName opens its own private preferences file.
		SharedPreferences sp = context.getSharedPreferences(prefsName,Context.MODE_PRIVATE);
		return sp.getString(key, "");
	}
	public static void putPreference(Context context, String prefsName,String key,String value)
	{
		SharedPreferences sp =context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=sp.edit();
		editor.putString(key, value);
		// commit() writes synchronously, so the caller waits until the value is stored.
		editor.commit();
	}
	/**
	 * 合并云端联系人和手机联系人
	 * 
	 * 号码相同的云端联系人和手机联系人合并为一个联系人, 其余的直接加入列表
	 * @param map
	 * @param reserv 是否合并已上传的联系人
	 */
	public static ArrayList<Contact> mergeContacts(Context context, long accountId, HashMap<Long,Contact> map, boolean reserv) {
	    // Phone contacts are keyed by phone number. A cloud contact absorbs the first phone
	    // contact matched by any of its numbers, and each merged pair is added once as a combined
	    // contact.
	    ArrayList<Contact> contactList = new ArrayList<Contact>();
	    HashMap<String,Contact> phoneContactBasic = ContactLoader.loadPhoneContacts(context);
	    // A null map is replaced so that a call with reserv alone still works. When reserv is
	    // true, the uploaded contacts are put into the caller's own map, and an uploaded entry
	    // replaces a cloud entry with the same account id.
	    if(null == map)
	    {
	        map = new HashMap<Long, Contact>();
	    }
	    /*合并已上传的联系人*/
        if (reserv)
        {
            HashMap<Long,Contact> cloudContactBasic = loadUploadedContacts(context, accountId);
            if (null != cloudContactBasic && cloudContactBasic.size() > 0)
            {
                map.putAll(cloudContactBasic);
            }
        }
	    /*每个手机联系人只合并一次*/
	    HashSet<Object> resumedCbs = new HashSet<Object>();
	    // Removing the matched number key leaves any other keys that point to the same phone
	    // contact. The mID set stops such an entry from being merged a second time. The break
	    // keeps it to one merge per cloud contact.
	    for (Long key : map.keySet())
	    {
	    	Contact cloudContactValue = map.get(key);
	        boolean containPhone = false;
	        if (null != cloudContactValue.getcPhones() && cloudContactValue.getcPhones().size() > 0)
	        {
	            for (int i = 0; i < cloudContactValue.getcPhones().size(); i++)
	            {
	                String phone = cloudContactValue.getcPhones().get(i);
	                if (!TextUtil.isBlank(phone) && phoneContactBasic.containsKey(phone))
	                {
	                    Contact phoneContact = phoneContactBasic.get(phone);
	                    if(resumedCbs.contains(phoneContact.getmID()))
	                    	continue;
	                    phoneContactBasic.remove(phone);
	                    Contact combolviCloudContact = Contact.combolContact(cloudContactValue, phoneContact);
	                    contactList.add(combolviCloudContact);
	                    // Combined contacts are also registered in ContactCache as primary
	                    // contacts. Cloud contacts with no match are added unchanged.
	                    ContactCache.getInstance().addPrimaryContact(combolviCloudContact);
	                    containPhone = true;
	                    resumedCbs.add(phoneContact.getmID());
	                    break;
	                }
	            }
	            /*没有关联手机联系人的直接显示*/
	            if (!containPhone)
	            {
	                contactList.add(cloudContactValue);
	            }
	        }
	        else
	        {
	            contactList.add(cloudContactValue);
	        }
	    }
	    /*剩余的手机联系人*/
	    Collection<Contact> residueContacts = phoneContactBasic.values();
	    // Phone contacts still keyed after the loop are appended unmerged, and then the whole list
	    // is sorted.
	    contactList.addAll(residueContacts);
	    sortByDisplayOrder(contactList);
	    return contactList;
	}
	
	public static ArrayList<Contact> loadMergedContacts(Context context, long accountid, boolean reserv)
	{
	    // The cloud map read from file may be null, and mergeContacts replaces a null map with an
	    // empty one.
	    HashMap<Long,Contact> cloudContactBasic = loadCloudContactMap(context, accountid);
		return mergeContacts(context, accountid, cloudContactBasic, reserv);
	}
	
	/**
	 * 按照联系人类型和初始字母进行排序,加了关注的好友要要放前面
	 * @param contacts
	 * @return
	 */
	public static ArrayList<Contact> sortByType(ArrayList<Contact> contacts){
		// A null input returns a new empty list. Otherwise the given list is sorted in place and
		// returned. The system property asks for the legacy merge sort, and any exception from the
		// sort is printed while the list is still returned.
		if(null==contacts){
			contacts = new ArrayList<Contact>();
		}else{
			try {
				System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
				Collections.sort(contacts, new ContactTypeComparator());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return contacts;
	}
	
	/**
	 * 从文件中得到存储的已上传联系人
	 */
	public static HashMap<Long,Contact> loadUploadedContacts(Context context, long accountid){
	    // This file name must match the one in saveUploadedContacts. Callers treat a null result
	    // as no stored map.
	    return (HashMap<Long,Contact>) FileUtil.loadObject(context, "upload_contacts_to_server_1.tx", accountid);
	}
	
	public static HashMap<Long,Contact> loadOfficeMemberContacts(Context context, long accountId, long organizationId){
		return (HashMap<Long,Contact>) FileUtil.loadObject(context, officeMemberFileName(organizationId), accountId);
	}
	
	/**
	 * Keeps only entries with a positive account id that differ from the logged-in account.
	 * Entries are keyed by account id, so a later duplicate replaces an earlier one. The map is
	 * always saved, so a null or empty array overwrites the cache with an empty map.
	 */
	@SuppressWarnings("unchecked")
	public static HashMap<Long, Contact> parseCloudContacts(Context context, long accountId, JSONArray contactList) {
		// 远程联系人
		HashMap<Long, Contact> cloudContactsBasic = new HashMap<Long, Contact>();
		if (contactList!=null && contactList.length() > 0) {
			for (int i = 0; i < contactList.length(); i++) {
				Contact contact = Contact.toCloudContact(contactList.optJSONObject(i));
				if(contact.getcAccountId()>0&&contact.getcAccountId()!=LXApplication.getInstance().getAccountId()){
				    cloudContactsBasic.put(contact.getcAccountId(), contact); // 存到缓存
                }
			}
		}
		saveCloudContacts(context, accountId, cloudContactsBasic);
		return cloudContactsBasic;
	}

	/**
	 * 获取远程联系人,并将远程联系人存入缓存
	 * netWorkMode: 0 只读缓存, 1 只请求网络, 3 有缓存时只读缓存
	 */
	public static void loadContacts(final Context context, final long accountId, int netWorkMode,
			final ResultListener listener) {
		// Trace of the modes: 0 reports the cache (or null) and stops; 1 skips the cache and only
		// requests; 3 with a cache reports it and stops, while 3 without one reports null and then
		// requests. Any other mode reports the cache and then requests.
		if (netWorkMode != 1) {
			HashMap<Long,Contact> cloudContacts = loadCloudContactMap(context, accountId);
			if (null != cloudContacts) {
				if (null != listener) {
					listener.onResultObject(cloudContacts);
				}
				if (netWorkMode == 3) {
					return;
				}
			} else {
				if (null != listener) {
					listener.onResultObject(null);
				}
			}
		}
		if (netWorkMode != 0) {
			// ContactRequestCallback receives the server response and passes the listener along
			// for the later result.
			ContactUtils.requestAccountContacts(context, accountId, new ContactRequestCallback(listener));
		}
	}
	public static boolean isFriend(Context context, long accountId,long showAccountId) {
		// Returns true for the logged-in account itself. Otherwise the accountId argument becomes
		// findContact's owner account, which picks the nearby or the cloud map.
		return showAccountId == LXApplication.getInstance().getAccountId()||ContactUtils.findContact(context, showAccountId,accountId) != null;
	}

	/**
	 * 删除网络好友
	 * @param context
	 * @param contactId
	 */
    public static void deleteContactFromNet(final Context context, long userId, final long contactId, final long type,RequestListener listener)
    {
        // Type -1 deletes a cloud contact through showAccountIds. Type -3 removes a nearby entry
        // with mType 3. Any other type sends nothing, and the listener is never called.
        if(type==-1L)
        {
        	RequestParams params = new RequestParams();
			params.add("accountId", userId);
			params.add("showAccountIds", contactId);
			NetRequest.getWithParams(context, deleteContactUrl, params, listener);
        }
        else if(type==-3L)
        {
			RequestParams params = new RequestParams();
			params.add("accountId", userId);
			params.add("showAccountId", contactId);
			params.add("mType", 3);
			NetRequest.getWithParams(context, deleteFriendUrl, params, listener);
        }
    }
    /**
	 * 删除网络好友成功， 更新本地缓存
	 * @param context
	 * @param friendId
	 */
	public static void deleteContactLocally(Context context, long accountId, long friendId, long type, boolean isNofityUI)
	{
	    // Invalid arguments are only logged, and nothing is changed.
	    if (null == context || 0 >= accountId || 0 >= friendId)
        {
	        LogUtil.logError("contact", "deleteContactFromNetSuccess faile the args is invalid!!!");
        }
	    else
	    {
	        try
            {
                if(type==-1L)
                {
                    // 删除云端好友的本地缓存
                    HashMap<Long,Contact> cloudContacts = loadCloudContactMap(context, accountId);
                    // An empty or missing cloud map is not rewritten, but the ContactCache entry
                    // is removed in every case.
                    if(null!=cloudContacts&&!cloudContacts.isEmpty())
                    {
                        cloudContacts.remove(friendId);
                        saveCloudContacts(context, accountId, cloudContacts);
                    }
                    ContactCache.getInstance().removePrimaryContact(friendId);
                }
                else if(type==-3L)
                {
                    /*删除附近好友*/
                    HashMap<Long,Contact> nearContacts = loadNearbyContactMap(context, accountId);
                    if(null!=nearContacts&&!nearContacts.isEmpty())
                    {
                        nearContacts.remove(friendId);
                        saveNearbyContacts(context, accountId, nearContacts);
                    }
                    ContactCache.getInstance().removeSecondaryContact(friendId);
                }
                // The group session is deleted for every type, including types other than -1 and
                // -3.
                GroupApi.deleteGroupSession(context, friendId, type);
                if(isNofityUI)
                {
                	// Two broadcasts are sent: a list refresh, then a delete intent whose
                	// "accountId" extra holds the removed friend's id.
                	context.sendBroadcast(new Intent("com.valleren.action.update.contact.list"));
                	Intent intent = new Intent("com.valleren.action.delete.contact");
	                intent.putExtra("accountId", friendId);
	                context.sendBroadcast(intent);
                }
            }
	        catch (Exception e)
            {
                e.printStackTrace();
            }
	    }
	}
    
	/**
	 * 机构通讯录更新联系人
	 * @param context
	 * @param contact
	 */
	public static void updateOfficeMemberContact(Context context, long accountId, long organizationId, Contact contact) {
		if (null == context || 0 >= organizationId || null == contact || 0 >= contact.getcAccountId()) {
			return;
		}
		try {
			HashMap<Long,Contact> memberContacts = loadOfficeMemberContacts(context, organizationId, accountId);
			// Only a member already in the map is replaced, and unknown members are never added.
			// The map is saved back whether or not it changed.
			if(null!=memberContacts&&memberContacts.containsKey(contact.getcAccountId())){
				memberContacts.put(contact.getcAccountId(), contact);
			}
			saveOfficeMembers(context, organizationId, accountId, memberContacts);
		} catch (Exception e) {
				e.printStackTrace();
		}
	}
	
	/**
	 * 机构通讯录保存机构成员
	 * @param context
	 * @param accountId
	 * @param organizationId
	 * @param memberList
	 */
	public static void saveOfficeMembers(final Context context, long accountId, long organizationId ,HashMap<Long,Contact> memberList) {
		// Overwrites the whole stored member map for this organization file.
		FileUtil.saveObject(context, officeMemberFileName(organizationId), accountId, memberList);
	}
	
	/**
	 * 更新缓存
	 * @param context
	 * @param accountId
	 * @param friend
	 */
	public static void updateCloudContact(Context context, long accountId, Contact friend) {
		if (null == context || 0 >= accountId || null == friend || 0 >= friend.getcAccountId()) {
			return;
		}
		try {
			HashMap<Long,Contact> cloudContacts = loadCloudContactMap(context, accountId);
			// Only an existing cloud contact is replaced, and ContactCache is refreshed for it; an
			// unknown friend is neither cached nor added.
			if(null!=cloudContacts&&cloudContacts.containsKey(friend.getcAccountId())){
				cloudContacts.put(friend.getcAccountId(), friend);
				ContactCache.getInstance().addPrimaryContact(friend);
			}
			saveCloudContacts(context, accountId, cloudContacts);
		} catch (Exception e) {
				e.printStackTrace();
		}
	}

	/**
	 * 上传手机通讯录
	 * @param context
	 * @param accountId
	 * @param listener
	 */
	public static void uploadOauthContacts(Context context, long accountId, RequestListener listener) {
		JSONArray phoneJson = ContactLoader.loadPhoneJson(context);
		// When the phone JSON is null or empty, no request is made and the listener is never
		// called.
		if (null!=phoneJson&& phoneJson.length()>0) {
			RequestParams requestParams = new RequestParams();
			requestParams.add("accountId", accountId);
			requestParams.add("oauthType", 8);//8为手机通讯录
			requestParams.add("data", phoneJson.toString());
			NetRequest.postWithParams(context, setOauthMapUrl, requestParams, listener);
		}
	}
	
	/**
	 * 保存已经上传到服务器的联系人
	 * @param context
	 * @param accountId
	 * @param contacts
	 */
	public static void saveUploadedContacts(final Context context, long accountId, final HashMap<Long,Contact> contacts) {
		// Same file name as loadUploadedContacts; the two must stay in step.
		FileUtil.saveObject(context, "upload_contacts_to_server_1.tx", accountId, contacts);
	}
	
	/**
	 * 根据附近好友信息构建联系人并缓存
	 */
	public static void addNearbyContact(Context context, long accountId, JSONObject jsonFriend) 
	{
		// Builds a nearby contact from the aid, name, gender and logo fields, marks it as nearby,
		// and stamps it with the current time.
		Contact nearbFriend = new Contact();
		nearbFriend.setcAccountId(jsonFriend.optLong("aid"));
		nearbFriend.setcName(jsonFriend.optString("name"));
		nearbFriend.setGender(jsonFriend.optInt("gender"));
		nearbFriend.setcLogo(CommonHelper.getSmallThumbUrl(jsonFriend.optString("logo")));
		nearbFriend.setNearContactFlag(1);// 标志为附近联系人
		nearbFriend.setTimeBecomeFriend(System.currentTimeMillis());
        boolean isExist = false;
        HashMap<Long,Contact> nearbyContactList = loadNearbyContactMap(context, accountId);
        if (null!=nearbyContactList) 
        {
            isExist = nearbyContactList.containsKey(nearbFriend.getcAccountId());
        }
        else
        {
        	nearbyContactList = new HashMap<Long,Contact>();
        }
		// An existing entry with the same account id is kept unchanged, and the save and broadcast
		// happen only when a new entry is added.
		if(!isExist) 
		{
		    nearbyContactList.put(nearbFriend.getcAccountId(), nearbFriend);
			saveNearbyContacts(context, accountId, nearbyContactList);
	   		context.sendBroadcast(new Intent("com.valleren.action.update.contact.list"));
		}
	}

	/**
	 * 按搜索关键字高亮显示联系人名称
	 */
	public static void highlightSearchMatch(Context context,Contact contact,TextView text_name,String searchKey)
	{
	    // Invalid arguments are only logged and the TextView is left untouched.
	    if(null==context||null==contact||null==text_name)
        {
	        LogUtil.logError("contact", "drawContactNameBySearchKey args is invalid !!!");
        }
	    else
	    {
	        String contactName = contact.getName();
	        String sortKey = contact.getSortKey();
	        String falph = contact.getFalph();
	        try
            {
	            // A null name, sortKey or falph throws inside the try and ends in the nickname
	            // fallback below.
	            if(TextUtil.isBlank(searchKey))
                {
	            	/*没有搜索字段是设置为nickname*/
	                text_name.setText(contact.getNickName());
                }

                else if(contactName.toUpperCase(Locale.getDefault()).indexOf(searchKey)>=0&&contactName.toUpperCase(Locale.getDefault()).indexOf(searchKey)+searchKey.length()<=contactName.length())
                {
                    /*匹配姓名*/
                    SpannableString style = new SpannableString(contactName);
                    // searchKey is matched against the upper-cased name but is not upper-cased
                    // itself. Example: name "Zhang Wei" with key "WEI" is found at index 6, and
                    // characters 6 to 9 turn red.
                    style.setSpan(new ForegroundColorSpan(Color.RED), contactName.toUpperCase(Locale.getDefault()).indexOf(searchKey), contactName.toUpperCase(Locale.getDefault()).indexOf(searchKey)+searchKey.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    text_name.setText(style);
                }
                else if(sortKey.indexOf(searchKey)>=0)
                {
                    // sortKey is split on spaces and read as pairs. When an even token contains
                    // the key, the odd token after it is located in the name and colored. Each hit
                    // builds a fresh SpannableString, so the last matching pair is what stays
                    // shown.
                    for(int i=0;i<sortKey.split(" ").length;i=i+2)
                    {
                        if(sortKey.split(" ")[i].indexOf(searchKey)>=0&&(i+1)<sortKey.split(" ").length)
                        {
                            String matchStr = sortKey.split(" ")[i+1];
                            SpannableString style = new SpannableString(contactName);
                            if(contactName.indexOf(matchStr)>-1&&contactName.indexOf(matchStr)+matchStr.length()<=contactName.length())
                            {
                                style.setSpan(new ForegroundColorSpan(Color.RED), contactName.indexOf(matchStr), contactName.indexOf(matchStr)+matchStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            
                            text_name.setText(style);
                        }
                    }
                }
                else if(falph.indexOf(searchKey)>=0)
                {
                    // Character position p in falph maps to sortKey token 2p+1. Example: falph
                    // "ZW" with key "W" gives p=1 and token 3. The highlight starts where that
                    // token occurs in the name and runs for searchKey's length.
                    int index = falph.indexOf(searchKey)*2+1;
                    if(index<sortKey.split(" ").length)
                    {
                        String match = sortKey.split(" ")[index];
                        if(contactName.indexOf(match)>-1&&contactName.indexOf(match)+searchKey.length()<=contactName.length())
                        {
                            SpannableString style = new SpannableString(contactName);
                            style.setSpan(new ForegroundColorSpan(Color.RED), contactName.indexOf(match), contactName.indexOf(match)+searchKey.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            text_name.setText(style);
                        }
                        else
                        {
                            text_name.setText(contactName);
                        }
                    }
                    else
                    {
                        text_name.setText(contactName);
                    }
                }
                else
                {
                    // No field matched the key, so the nickname is shown instead of the name.
                    text_name.setText(contact.getNickName());
                }
            }
	        catch (Exception e)
            {
                e.printStackTrace();
                // Any failure while building a highlight falls back to the plain nickname.
                text_name.setText(contact.getNickName());
            }
	        
	    }
	}
	public static Contact findContact(Context context, long accountId, long currentOwnerAccount) {
		if (null == context || 0 >= accountId) {
			LogUtil.logError("contact", "finaContactByAccountId args invalid!!!");
			return null;
		}
		// Both maps are loaded for the logged-in account, not for currentOwnerAccount. The owner
		// argument only chooses which map to use.
		long myAccountId = LXApplication.getInstance().getAccountId();
		if (CommonHelper.isSpecialAccount(currentOwnerAccount)) {
		    HashMap<Long,Contact> nearContactMap = loadNearbyContactMap(context, myAccountId);
	        // A special owner account searches the nearby map. A null or empty map returns null.
	        if (null != nearContactMap && !nearContactMap.isEmpty())
	        {
	            return nearContactMap.get(accountId);
	        }
	        else
	        {
	            return null;
	        }
		} else {
		    HashMap<Long,Contact> contactMaps = loadCloudContactMap(context, myAccountId);
	        if (null != contactMaps && !contactMaps.isEmpty())
	        {
	            return contactMaps.get(accountId);
	        }
	        else
	        {
	            return null;
	        }
		}
	}
	
	/**
	 * 按照联系人首字母和类型进行排序
	 * @param contacts
	 * @return
	 */
	public static ArrayList<Contact> sortByInitial(ArrayList<Contact> contacts){
		if(null==contacts){
			contacts = new ArrayList<Contact>();
		}else{
			try {
				System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
				// Same null handling and sort property as sortByType, but uses
				// ContactInitialComparator.
				Collections.sort(contacts, new ContactInitialComparator());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return contacts;
	}
	
	/**
	 * 保存上传联系人的时间
	 * @param context
	 */
	public static void saveUploadContactsTime(Context context, long time) {
	    // Stored as a decimal string so getUploadContactsTime can parse it back.
	    putPreference(context, uploadContactsTimeKey, timeKey, time + "");
	}
	
    /**
     * 获取并缓存附近通讯录
     * networkMode: 0 只读缓存, 1 只请求网络, 3 有缓存时只读缓存
     */
    public static void fetchNearbyContacts(Context context, long accountId, int networkMode, ResultListener resultListener)
    {
        // Uses the same mode trace as loadContacts, but requests the phone-list endpoint and wraps
        // the listener in ContactSubmitCallback.
        if (networkMode != 1)
        {
            // 缓存快速加载
            HashMap<Long,Contact> nearbyContacts = ContactUtils.loadNearbyContactMap(context, accountId);
            if (null != nearbyContacts)
            {
                if (null != resultListener)
                {
                	resultListener.onResultObject(nearbyContacts);
                }
                if (networkMode == 3)
                {
                    return;
                }
            }
            else
            {
                if (null != resultListener)
                {
                	resultListener.onResultObject(null);
                }
            }
        }
        if (networkMode != 0)
        {
            requestPhoneListContacts(context, accountId, new ContactSubmitCallback(resultListener));
        }
    }

	/**
	 * 根据accountId 更新附近好友信息
	 */
	public static void updateNearbyContact(Context context, long userId, Contact nearContact) {
		if (null == context || 0 >= userId ||null == nearContact || 0 >= nearContact.getcAccountId()) {
			return;
		}
        try {
        	HashMap<Long,Contact> nearbyContactList = loadNearbyContactMap(context, userId);
            // Only an existing nearby entry is replaced. The map is then saved back unchanged or
            // updated.
            if(null!=nearbyContactList&&nearbyContactList.containsKey(nearContact.getcAccountId())){
            	nearbyContactList.put(nearContact.getcAccountId(), nearContact);
            }
            saveNearbyContacts(context, userId, nearbyContactList);
        } catch (Exception e) {
                e.printStackTrace();
        }
	}
	
	/**
     * 请求附近好友列表
     */
    public static void requestPhoneListContacts(final Context context, long accountId, RequestListener listener)
    {
        RequestParams requestParams = new RequestParams();
        requestParams.add("accountId", accountId);
        // mType 3 matches the value sent when deleting a nearby entry.
        requestParams.add("mType", 3);
        NetRequest.postWithParams(context, getPhoneListUrl, requestParams, listener);
    }
    
	/**
	 * 保存附近联系人
	 */
	public static void saveNearbyContacts(Context context, long accountId, HashMap<Long,Contact> contacts) {
		// The file name must match loadNearbyContactMap.
		FileUtil.saveObject(context, "nearbycontactlist_1.tx", accountId, contacts);
	}
	
	/**
	 * 删除指定联系人——>其他好友
	 */
	public static void removeNearbyContact(Context context, long accountId, JSONObject friendJar) 
	{
		long accountIdEx = friendJar.optLong("aid");
		// A missing aid reads as 0 through optLong and returns here without changes.
		if(0 >= accountIdEx) 
		{
			return;
		}
		HashMap<Long,Contact> nearbyContacts = loadNearbyContactMap(context, accountId);
		if(null!=nearbyContacts&&!nearbyContacts.isEmpty()){
			Contact removeContact = nearbyContacts.remove(accountIdEx);
			// The save and the broadcast happen only when an entry was actually removed.
			if(null!=removeContact)
			{
				saveNearbyContacts(context, accountId, nearbyContacts);
				context.sendBroadcast(new Intent("com.valleren.action.update.contact.list"));
			}
		}
	}
	
	/**
	 * 按照显示顺序排序
	 * @param contacts
	 * @return
	 */
	public static ArrayList<Contact> sortByDisplayOrder(ArrayList<Contact> contacts){
		if(null==contacts){
			contacts = new ArrayList<Contact>();
		}else{
			try {
				System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
				// Same pattern as the other sorts, ordered by ContactOrderComparator.
				Collections.sort(contacts, new ContactOrderComparator());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return contacts;
	}
	
	/**
	 * 从本地加载保存到本地的联系人对象
	 */
	public static HashMap<Long,Contact> loadNearbyContactMap(Context context, long accountId){
		return (HashMap<Long,Contact>) FileUtil.loadObject(context, "nearbycontactlist_1.tx", accountId);
	}
	
	/**
	 * 请求云端联系人
	 */
	public static void requestAccountContacts(Context context, long accountId, RequestListener listener)
	{
		RequestParams requestParams = new RequestParams();
		requestParams.add("accountId", accountId + "");
		NetRequest.postWithParams(context, getAccountContactUrl, requestParams, listener);
	}
	
	public static boolean isFriendOrSelf(Context context, long accountId, long showAccountId) {
		// isFriend already returns true for the logged-in account, so this adds nothing to it.
		return isFriend(context, accountId, showAccountId);
	}
	
	public static ArrayList<Contact> getNearbyContactList(Context context, long accountId) {
		HashMap<Long,Contact> nearbyContactList = loadNearbyContactMap(context, accountId);
		if(null==nearbyContactList){
			return new ArrayList<Contact>();
		}
		// The returned list is new, but it holds the same Contact objects as the loaded map. With
		// no cache the result is an empty list.
		ArrayList<Contact> sortContacts = new ArrayList<Contact>(nearbyContactList.values());
		sortByDisplayOrder(sortContacts);
		return sortContacts;
	}
	
	public static ArrayList<Contact> sortContactList(ArrayList<Contact> contacts){
		if(null==contacts){
			contacts = new ArrayList<Contact>();
		}else{
			try {
				System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
				// Same pattern as the other sorts, ordered by FriendTimeComparator.
				Collections.sort(contacts, new FriendTimeComparator());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return contacts;
	}
	
	/**
	 * 从本地加载保存到本地的联系人对象
	 */
	public static HashMap<Long,Contact> loadCloudContactMap(Context context, long accountId)
	{
		// Reads the cache written by saveCloudContacts under cloudContact_1.tx for the given
		// account.
		return (HashMap<Long,Contact>) FileUtil.loadObject(context, "cloudContact_1.tx", accountId);
	}
	
	public static ArrayList<Contact> getCloudContactList(Context context, long accountId) {
		HashMap<Long,Contact> cloudContactList = loadCloudContactMap(context, accountId);
		if(null==cloudContactList){
			return new ArrayList<Contact>();
		}
		ArrayList<Contact> sortContacts = new ArrayList<Contact>(cloudContactList.values());
		sortByDisplayOrder(sortContacts);
		return sortContacts;
	}
	/**
	 * 保存云端联系人
	 */
	public static void saveCloudContacts(Context context, long accountId, HashMap<Long,Contact> friends)
	{
	    // Replaces the whole stored map, so callers must pass the full set and not just changes.
	    FileUtil.saveObject(context, "cloudContact_1.tx", accountId, friends);
	}
	/**
	 * 更新联系人列表缓存
	 * @param contacts
	 */
	public static void cacheContacts(Map<Long,Contact> contacts) {
		// Replaces ContactCache's primary set instead of merging into it.
		ContactCache.getInstance().setPrimaryContacts(contacts);
	}

	/**
	 * 处理加好友通知中的联系人列表 (synchronized: MessageHandler runs the pushed changes on five
	 * threads, and two of them reading and writing the cached list at once lost a contact)
	 * @param context
	 * @param sysChangeJson
	 */
	@SuppressWarnings("unchecked")
    public static synchronized void handleContactInvite(final Context context, JSONObject sysChangeJson)
	{
		// A null context is only logged; a null payload or an empty data array is logged and then
		// triggers a cloud update check instead.
		if(null==context)
		{
			Log.e("MESSAGE", "parseContactListByInviteNotifi context is null!!!");
			return;
		}
		if(null==sysChangeJson)
		{
			Log.e("MESSAGE", "parseContactListByInviteNotifi sysChangeJson is null!!!");
			CommonHelper.checkCloudUpdate(context);
			return;
		}
		
		// The lock is the ContactUtils class object, held across the load, change and save of both
		// maps.
		long accountId = LXApplication.getInstance().getAccountId();
		JSONArray contactListJar = sysChangeJson.optJSONArray("data");
		if(null==contactListJar||contactListJar.length()<=0)
		{
    		Log.e("MESSAGE", "parseContactListByInviteNotifi contactListJar is null!!!");
			CommonHelper.checkCloudUpdate(context);
			return;
		}
		
		HashMap<Long,Contact> cloudContactList = ContactUtils.loadCloudContactMap(context, accountId);
		HashMap<Long,Contact> uploadedContactBasic = ContactUtils.loadUploadedContacts(context, accountId);
		if(null==cloudContactList)
		{
			cloudContactList = new HashMap<Long,Contact>();
		}
		for(int i=0;i<contactListJar.length();i++)
		{
			Contact contact = Contact.toCloudContact(contactListJar.optJSONObject(i));
			if(contact.getcAccountId()>0)
			{
				// Each contact with a positive id is stamped with the current time and contact
				// flag 1, and replaces any cached entry with the same account id.
				contact.setTimeBecomeFriend(System.currentTimeMillis());
				contact.setContactFlag(1);
			    cloudContactList.put(contact.getcAccountId(), contact); // 存到缓存
				ContactCache.getInstance().addPrimaryContact(contact);
				// An invited contact that was also in the uploaded list is dropped from that list
				// so it is not kept in both.
				if(null!=uploadedContactBasic&&uploadedContactBasic.containsKey(contact.getcAccountId())){
					uploadedContactBasic.remove(contact.getcAccountId());
				}
			}
		}
		ContactUtils.saveCloudContacts(context, accountId, cloudContactList);
		// The uploaded map is written back only if it was loaded.
		if(null!=uploadedContactBasic){
			ContactUtils.saveUploadedContacts(context, accountId, uploadedContactBasic);
		}
		context.sendBroadcast(new Intent("com.valleren.action.update.contact.list"));
	}
}
