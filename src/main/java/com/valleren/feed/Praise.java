/*
 * Holds the list of contacts who praised an item and turns it into display text. One static parser
 * reads a praise API response whose data field holds a JSON array. Another reads the praise array
 * embedded in a shout object, and both map each element through parsePraiseContact. The list
 * starts empty and the setter ignores null, so the field is never null.
 */
package com.valleren.feed;

import android.content.Context;
import android.text.SpannableString;

import com.valleren.model.Contact;
import com.valleren.util.CommonHelper;
import com.valleren.util.RichTextHelper;
import com.valleren.util.TextUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>Title: Praise.java</p>
 * 
 * <p>Description: 赞</p>
 */
public class Praise implements Serializable{
	
	private static final long serialVersionUID = -4743517818809341962L;
	
	private ArrayList<Contact> praiseAccountList = new ArrayList<Contact>();
	
	public static final int STATUS_PRAISE = 1;	//1表示赞
	public static final int STATUS_UNPRAISE = -1;	//-1表示去赞
	
	public static String KEY_ID = "id";
	
	public static Praise parsePraise(String jsonString) throws JSONException{
		return parsePraise(new JSONObject(jsonString));
	}
	
	/**
	 * 解析赞,根据赞接口
	 * @param jsonObject 接口返回的jsonobject
	 */
	public static Praise parsePraise(JSONObject jsonObject){
		Praise praise = new Praise();
		
		// data is read as a string and then re-parsed as an array. If parsing fails partway,
		// contacts already added stay in the result and the error is only printed.
		if(jsonObject.has("data")){
			String dataStr = jsonObject.optString("data");
			try{
				JSONArray dataJson = new JSONArray(dataStr);
				for(int i=0;i<dataJson.length();i++){
					praise.getPraiseAccountList().add(parsePraiseContact(dataJson.getJSONObject(i)));
				}
			}catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return praise;
	}
	
	/**
	 * 解析赞列表中的联系人
	 * @param praiseJsonObject
	 */
	public static Contact parsePraiseContact(JSONObject praiseJsonObject){
		Contact contact = new Contact();
		// The keys aid, name, logo and gender map onto the contact, with a missing key giving 0 or
		// an empty string. The logo goes through the small-thumbnail URL helper.
		contact.setcAccountId(praiseJsonObject.optLong("aid"));
		contact.setcName(praiseJsonObject.optString("name"));
		contact.setcLogo(CommonHelper.getSmallThumbUrl(praiseJsonObject.optString("logo")));
		contact.setGender(praiseJsonObject.optInt("gender"));
		return contact;
	}
	
	/**
	 * 解析shout内嵌的赞信息
	 * @param shoutJsonObject
	 */
	public static Praise parsePraiseFromShout(JSONObject shoutJsonObject){
		Praise praise = new Praise();
		JSONArray praiseArray = shoutJsonObject.optJSONArray("praise");
		if(praiseArray!=null && praiseArray.length()>0){
			for (int i = 0; i < praiseArray.length(); i++) {
				praise.getPraiseAccountList().add(parsePraiseContact(praiseArray.optJSONObject(i)));
			}
		}
		return praise;
	}
	
	public boolean containsAccoutId(long accountid) {
		// Linear scan over the contacts comparing account ids; an empty list gives false.
		if(praiseAccountList!=null && praiseAccountList.size()!=0){
			for (Contact praiseContact : praiseAccountList) {
				if(praiseContact.getcAccountId() == accountid){
					return true;
				}
			}
		}
		
		return false;
	}
	
	public final int getCount(){
		return this.praiseAccountList == null ? 0 : this.praiseAccountList.size();
	}
	
	/**
	 * Default form: a blank prefix (so none is added), the separator " ," and the fixed suffix,
	 * which is placed after a space.
	 */
	public SpannableString getPraiseAccountAtIdStr(Context context) {
		return getPraiseAccountAtIdStr(context, "", " ,", "赞过");
	}
	
	/**
	 * 拼接赞过的人，并生成可点击的@名字
	 * @param separator
	 */
	public final SpannableString getPraiseAccountAtIdStr(Context context, String prefix, String separator,String sufix) {
		SpannableString result;		
		
		if(praiseAccountList == null || praiseAccountList.size() == 0) {
			result = new SpannableString("");
		} else {
			if(separator == null) 
				separator = ",";
			
			// Each contact with a positive account id becomes an @id token, and its name goes into
			// nameMap for RichTextHelper.parseMentions to render. Example with ids 5 and 7 and
			// separator " ,": sb is " ,@5 ,@7". Dropping the leading separator gives "@5 ,@7", and
			// the default suffix makes it "@5 ,@7 赞过".
			StringBuilder sb = new StringBuilder("");
			HashMap<Long, String> nameMap = new HashMap<Long, String>();
			for(Contact contact : praiseAccountList) {
				if(contact != null && contact.getcAccountId() > 0) {
					sb.append(separator+"@"+contact.getcAccountId());
					nameMap.put(contact.getcAccountId(), contact.getcName());
				}
			}
			
			String namesStr = "";
			if(sb.length() > 0)
				namesStr = sb.toString().substring(separator.length());
			
			// A blank prefix or suffix is skipped, so no stray space is added.
			if(TextUtil.isNotBlank(prefix)){
				namesStr = prefix+namesStr;
			}
			if(TextUtil.isNotBlank(sufix))
				namesStr = namesStr+" "+sufix;
			
			result = RichTextHelper.parseMentions(namesStr, context, nameMap);
		}
		
		return result;
	}

	public final ArrayList<Contact> getPraiseAccountList() {
		return praiseAccountList;
	}
	
	/**
	 * 拼接赞过的人的名字
	 * @param separator
	 */
	public final String getPraiseAccountNamesStr(String separator) {
		String result = "";		
		
		if(praiseAccountList == null && praiseAccountList.size() == 0) {
			result = "";
		} else {
			if(separator == null) 
				separator = ",";
			
			// Names are joined the same way, and blank names are skipped. With separator "," and
			// names A and B, sb is ",A,B" and the result is "A,B".
			StringBuilder sb = new StringBuilder("");
			for(Contact contact : praiseAccountList) {
				if(contact != null && TextUtil.isNotBlank(contact.getcName())) {
					sb.append(separator+contact.getcName());
				}
			}
			
			if(sb.length() > 0)
				result = sb.toString().substring(separator.length());
			
		}
		
		return result;
	}

	public final void setPraiseAccountList(ArrayList<Contact> favoriteAccountList) {
		if(favoriteAccountList != null){
			this.praiseAccountList = favoriteAccountList;
		}
	}
	
}
