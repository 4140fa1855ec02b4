/*
 * Converts between server contact-profile JSON and editable LXContactEntity rows, and posts
 * profile lookups and changes to the HTTP API. buildCloudEntities turns one profile object into
 * typed rows: name, up to two phones, one email, company, signature, birthday, gender and others.
 * uploadContactEntities reverses that mapping into form parameters plus a cloudDetail JSON array,
 * turning the type-22 phone back into type 2. saveContactFromJson stores a parsed Contact locally
 * and broadcasts a list refresh. The fetch and update methods post through NetRequest with the
 * logged-in account id from LXApplication, and callPhone and sendMail start intents only when some
 * activity can handle them.
 */
package com.valleren.contact;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.R;
import com.valleren.lx.config.AppConstants;
import com.valleren.model.Contact;
import com.valleren.model.LXContactEntity;
import com.valleren.net.NetRequest;
import com.valleren.net.RequestListener;
import com.valleren.net.RequestParams;
import com.valleren.util.CommonHelper;
import com.valleren.util.DateUtil;
import com.valleren.util.TextUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactHelper {

	public static final String uploadHeadUrl = AppConstants.apiBaseUrl + "contact/uploadHead.jsp";//上传头像

	public static final String editProfileUrl = AppConstants.apiBaseUrl + "account/editMTProfile.jsp";//修改资料

	public static final String onlineStatusUrl = AppConstants.apiBaseUrl + "account/setOnlineStatus.jsp";//修改在线状态

	public static final String mobilePersonUrl = AppConstants.apiBaseUrl + "contact/getMobilePerson.jsp";//获取联系信息
	
	/**
	 * Private, so within this class only updateGender posts to it.
	 */
	private static final String updateGenderUrl = AppConstants.apiBaseUrl + "account/updateGender.jsp";

	/*******
	 * 根据子json信息保存contact
	 */
	public static Contact saveContactFromJson(Context context, long accountId, long mType, String contactJsonStr) throws JSONException {
		// This is compared with mType, not accountId: when the two are equal nothing is stored or
		// broadcast, but the parsed contact is still returned.
		long curAccountId = LXApplication.getInstance().getAccountId();

		// A malformed string throws JSONException here, before anything is saved.
		JSONObject json = new JSONObject(contactJsonStr);

		Contact contact = Contact.parseContactEntryToContact(accountId, mType, null, json);
		//如果是云联系人，且不是自己，则保存到云联系人数据库
		if (CommonHelper.isSpecialRoomId(accountId) && curAccountId != mType) {
			// Special-room accounts go to the cloud contact store and all others to the nearby
			// store; both paths send the same contact-list update broadcast.
			ContactUtils.updateCloudContact(context, curAccountId, contact);
			context.sendBroadcast(new Intent("com.valleren.action.update.contact.list"));
		} else if (!CommonHelper.isSpecialRoomId(accountId) && curAccountId != mType) {
			ContactUtils.updateNearbyContact(context, curAccountId, contact);
			context.sendBroadcast(new Intent("com.valleren.action.update.contact.list"));
		}

		return contact;
	}

	/**
	 * 构建云联系人LXContactEntity实体集合
	 */
	public static ArrayList<LXContactEntity> buildCloudEntities(Context context, JSONObject json, boolean hasName, boolean hasDivider, DetailFlags detailFlags) {
		ArrayList<LXContactEntity> entities = new ArrayList<LXContactEntity>();
		// Any JSONException in this block, such as an unparsable cloudDetail string, ends the
		// build early, and the rows collected so far are returned.
		try {
			// The name row joins lastname and firstname with no separator, and value1 holds the
			// thumbnail of cLogo; uploadContactEntities sends this whole string back as lastName.
			if (hasName && (json.has("cFirstname") || json.has("cLastname"))) {
				LXContactEntity name = new LXContactEntity(9, 0, "姓名", json.optString("cLastname") + json.optString("cFirstname"), "请输入姓名", 0, "add");
				name.setValue1(CommonHelper.getThumbUrl(json.optString("cLogo"), 1));
				entities.add(name);
			}

			if (json.has("cloudDetail")) {
				// optString gives the text form even when cloudDetail is already an array, so it
				// is parsed again here.
				JSONArray array = new JSONArray(json.optString("cloudDetail"));
				if (array != null && array.length() > 0) {
					if (hasDivider) {
						LXContactEntity divide = new LXContactEntity(true);
						divide.setDivideText(context.getString(R.string.txfs));
						// Added at index 0, so this divider lands above the name row, not below
						// it.
						entities.add(0, divide);
					}
					int phoneNum = 0;
					int emailNum = 0;
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.optJSONObject(i);

						int type = obj.optInt("t");
						int k = obj.optInt("k");
						String v = obj.optString("v");
						// At most two phones (t=2) and one email (t=1) are kept, in array order;
						// extra entries and other types are dropped. A kind-0 phone becomes type
						// 22, so {t:2,k:0} gives type 22 and {t:2,k:1} stays type 2.
						if (type == 2 && phoneNum < 2) {
							if (k == 0) {
								type = 22;
							}
							LXContactEntity entity = new LXContactEntity(type, k, "", v, HintText.getHint(type), -1, "add");
							entity.setOrder(obj.optInt("o")); //序号
							entity.setCloud(true);//云
							entities.add(entity);
							phoneNum++;
						} else if (type == 1 && emailNum < 1) {
							LXContactEntity entity = new LXContactEntity(type, k, "", v, HintText.getHint(type), -1, "add");
							entity.setOrder(obj.optInt("o")); //序号
							entity.setCloud(true);//云
							entities.add(entity);
							emailNum++;
						}
					}
				}
			} else {
				// Flag C is set only when the cloudDetail key is absent, not when its array is
				// empty.
				if (detailFlags != null) {
					//联系方式
					detailFlags.setFlagC(true);
				}
			}

			try {
				// get throws when occupation is absent, which sets flag B.
				json.get("occupation");
			} catch (Exception e) {
				if (detailFlags != null) {
					//其它信息
					detailFlags.setFlagB(true);
				}
			}

			// With hasDivider set, only the first of the sections below that appears gets a
			// divider, because each block that adds one clears this flag. The company block
			// captions it with qtxx, and later blocks use their own caption.
			boolean needDivide = true;

			//公司/职务
			if (TextUtil.isNotBlank(json.optString("cloudCompanyName")) || TextUtil.isNotBlank(json.optString("cloudDuty"))) {
				if (hasDivider) {
					LXContactEntity divide = new LXContactEntity(true);
					divide.setDivideText(context.getString(R.string.qtxx));
					entities.add(divide);
					needDivide = false;
				}
				//公司
				String companyName = json.optString("cloudCompanyName");
				// Company and duty share one type-11 row, company in value and duty in value1;
				// either may be blank.
				LXContactEntity entity = new LXContactEntity(11, 1, "", companyName, "请输入名称", -1, "add");
				entity.setValue1(json.optString("cloudDuty"));
				entity.setCloud(true);//云
				entities.add(entity);
			}

			if (TextUtil.isNotBlank(json.optString("cloudDes"))) {
				if (hasDivider && needDivide) {
					LXContactEntity divide = new LXContactEntity(true);
					divide.setDivideText("签名");
					entities.add(divide);
					needDivide = false;
				}
				// cloudDes and des (below) each add their own type-18 row, so both can appear.
				LXContactEntity entity = new LXContactEntity(18, 0, "签名", json.optString("cloudDes"), HintText.getHint(18), -1, "add");
				entity.setCloud(true);//云
				entities.add(entity);
			}

			if (TextUtil.isNotBlank(json.optString("hometown"))) {
				if (hasDivider && needDivide) {
					LXContactEntity divide = new LXContactEntity(true);
					divide.setDivideText("家乡");
					entities.add(divide);
					needDivide = false;
				}
				LXContactEntity entity = new LXContactEntity(15, 0, "家乡", json.optString("hometown"), HintText.getHint(15), -1, "add");
				entity.setCloud(true);//云
				entities.add(entity);
			}

			if (TextUtil.isNotBlank(json.optString("age"))) {
				if (hasDivider && needDivide) {
					LXContactEntity divide = new LXContactEntity(true);
					divide.setDivideText("年龄");
					entities.add(divide);
					needDivide = false;
				}
				LXContactEntity entity = new LXContactEntity(26, 0, "年龄", json.optString("age"), HintText.getHint(26), -1, "add");
				entity.setCloud(true);//云
				entities.add(entity);
			}

			if (TextUtil.isNotBlank(json.optString("constellation"))) {
				if (hasDivider && needDivide) {
					LXContactEntity divide = new LXContactEntity(true);
					divide.setDivideText("星座");
					entities.add(divide);
					needDivide = false;
				}
				// The stored number is 1-based, so constellation 1 reads preset name 0.
				LXContactEntity entity = new LXContactEntity(25, 0, "星座", CommonHelper.getPresetName(json.optInt("constellation") - 1), HintText.getHint(25), -1, "add");
				entity.setCloud(true);//云
				entities.add(entity);
			}

			//在线状态
			if (json.has("onlineStatus")) {
				// Adds no divider and leaves needDivide unchanged; the value is the status integer
				// as text, 0 when the key holds no number.
				LXContactEntity entity = new LXContactEntity(20, 0, "在线状态", "" + json.optInt("onlineStatus"), "", -1, "add");
				entity.setCloud(true);//云
				entities.add(entity);
			}

			//现居地
			if (TextUtil.isNotBlank(json.optString("address"))) {
				if (hasDivider && needDivide) {
					LXContactEntity divide = new LXContactEntity(true);
					divide.setDivideText("现居地");
					entities.add(divide);
					needDivide = false;
				}
				LXContactEntity entity = new LXContactEntity(19, 0, "现居地", json.optString("address"), HintText.getHint(19), -1, "add");
				entity.setCloud(true);//云
				entities.add(entity);
			}

			//行业
			if (TextUtil.isNotBlank(json.optString("occupation"))) {
				if (hasDivider && needDivide) {
					LXContactEntity divide = new LXContactEntity(true);
					divide.setDivideText("行业");
					entities.add(divide);
					needDivide = false;
				}

				LXContactEntity entity = new LXContactEntity(17, 0, "行业", json.optString("occupation"), HintText.getHint(17), -1, "add");
				entity.setCloud(true);//云
				entities.add(entity);
			}

			//学校
			if (TextUtil.isNotBlank(json.optString("university"))) {
				if (hasDivider && needDivide) {
					LXContactEntity divide = new LXContactEntity(true);
					divide.setDivideText("学校");
					entities.add(divide);
					needDivide = false;
				}
				LXContactEntity entity = new LXContactEntity(16, 0, "学校", json.optString("university"), HintText.getHint(16), -1, "add");
				entity.setCloud(true);//云
				entities.add(entity);
			}

			//签名
			if (TextUtil.isNotBlank(json.optString("des"))) {
				if (hasDivider && needDivide) {
					LXContactEntity divide = new LXContactEntity(true);
					divide.setDivideText("签名");
					entities.add(divide);
					needDivide = false;
				}
				LXContactEntity entity = new LXContactEntity(18, 0, "签名", json.optString("des"), HintText.getHint(18), -1, "add");
				entity.setCloud(true);//云
				entities.add(entity);
			}

			if (json.has("cloudGender")) {
				if (hasDivider && needDivide) {
					LXContactEntity divide = new LXContactEntity(true);
					divide.setDivideText(context.getString(R.string.qtxx));
					entities.add(divide);
					needDivide = false;
				}
				String gender = "保密";
				// 1 shows 男 and 2 shows 女; any other value, including 0, shows 保密.
				if (json.optInt("cloudGender") == 1) {
					gender = "男";
				} else if (json.optInt("cloudGender") == 2) {
					gender = "女";
				}
				// Editable only while genderFlag is 0 or absent, since optInt defaults to 0.
				LXContactEntity entity = new LXContactEntity(13, 0, "性别", gender, HintText.getHint(13), -1, "add");
				//性别只能更改一次
				entity.setCanUpdate(json.optInt("genderFlag") == 0);
				entity.setCloud(true);//云
				entities.add(entity);
			}

			if (json.has("cloudBirthday")) {
				// The row is added only when the date parses as yyyy-MM-dd, and it keeps the raw
				// string with kind 3.
				Date dd = DateUtil.parseDate(json.optString("cloudBirthday"), "yyyy-MM-dd");
				if (dd != null) {
					if (hasDivider && needDivide) {
						LXContactEntity divide = new LXContactEntity(true);
						divide.setDivideText(context.getString(R.string.qtxx));
						entities.add(divide);
						needDivide = false;
					}
					LXContactEntity entity = new LXContactEntity(4, 3, "生日", json.optString("cloudBirthday"), HintText.getHint(4), -1, "add");
					entity.setCloud(true);//云
					entities.add(entity);
				}
			}

			//微博
			if (json.has("bindWeibo")) {
				// Unlike the blocks above, this divider does not clear needDivide.
				if (hasDivider && needDivide) {
					LXContactEntity divide = new LXContactEntity(true);
					divide.setDivideText(context.getString(R.string.qtxx));
					entities.add(divide);

				}
				JSONArray array = json.optJSONArray("bindWeibo");
				for (int i = 0; i < array.length(); i++) {
					JSONObject weibo = array.optJSONObject(i);
					// One type-5 row for each bound entry, carrying only its order; no value is
					// set.
					LXContactEntity entity = new LXContactEntity(5, 0, "", HintText.getHint(5), -1, "add");
					entity.setCloud(true);
					entity.setOrder(weibo.optInt("o")); //序号
					entities.add(entity);
				}

			}
			//鲜花
			if (json.has("showFlower")) {
				// showFlower wins over selfFlower, and its pool count becomes the row value. These
				// rows are not marked cloud.
				JSONObject jsonObject = json.optJSONObject("showFlower");
				int pool = jsonObject.optInt("pool");
				LXContactEntity entity = new LXContactEntity(21, 1, "鲜花管理", 
						"" + pool, HintText.getHint(21), -1, "add");
				entities.add(entity);
			}else if (json.has("selfFlower")) {
				JSONObject jsonObject = json.optJSONObject("selfFlower");
				int pool = jsonObject.optInt("pool");
				LXContactEntity entity = new LXContactEntity(21, 1, "鲜花管理", 
						"" + pool, HintText.getHint(21), -1, "add");
				entities.add(entity);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return entities;
	}
	
	
	/**
	 * Always sends the logged-in account id, not a passed one; the listener receives the server
	 * reply.
	 */
	public static void updateGender(Context context, int gender, RequestListener listener) {
		RequestParams params = new RequestParams();
		params.add("accountId", LXApplication.getInstance().getAccountId());
		params.add("gender", gender);
		NetRequest.postRequest(context, updateGenderUrl, params, listener);
	}
	
	/**
	 * 获取移动联系信息
	 */
	public static void fetchMobilePerson(Context context, long accountId, long mType, RequestListener listener) {
		RequestParams params = new RequestParams();
		//查看的人的accountId
		params.add("accountId", accountId); 
		params.add("branch", 2);
		//当前登录的accountId
		params.add("curAccountId", LXApplication.getInstance().getAccountId());
		// Negative ids are sent as their absolute value, so -3 is sent as 3. branch is fixed at 2.
		params.add("mType", mType < 0 ? -mType : mType);
		NetRequest.postRequest(context, mobilePersonUrl, params, listener);
	}
	
	/**
	 * 获取移动联系信息
	 */
	public static void fetchMobilePerson(Context context, long accountId, RequestListener listener) {
		// Passes the current office id as mType, and the overload above strips its sign.
		fetchMobilePerson(context, accountId, LXApplication.getInstance().getCurrentOfficeId(), listener);
	}

	/**
	 * 修改联系人字段
	 */
	public static void updateProfileField(Context context, long accountId, String field, String filedValue, RequestListener listener) {
		RequestParams params = new RequestParams();
		params.add("accountId", accountId);
		// field is used verbatim as the parameter key, so field "des" sends des=<filedValue>.
		params.add(field, filedValue);
		NetRequest.postRequest(context, ContactHelper.editProfileUrl, params, listener);
	}

	/**
	 * 保存联系人信息
	 */
	public static void uploadContactEntities(Context context, long accountId, ArrayList<LXContactEntity> myEntities, int page, PageResultListener l) {
		RequestParams params = new RequestParams();
		params.add("accountId", accountId + "");

		//序号
		HashMap<String, Integer> orderMap = new HashMap<String, Integer>();
		JSONArray array = new JSONArray();
		// A null list sends only accountId, an empty cloudDetail "[]" and mType.
		int size = myEntities == null ? 0 : myEntities.size();
		for (int i = 0; i < size; i++) {
			int type = Integer.valueOf(myEntities.get(i).getType());
			String value = myEntities.get(i).getValue();
			// kind stays 0 if reading it throws.
			int kind = 0;
			if (myEntities.get(i) != null) {
				try {
					kind = myEntities.get(i).getKind();
				} catch (Exception e) {
				}
			}

			// The whole name goes into lastName with an empty firstName, matching how
			// buildCloudEntities joins both parts into one value.
			if (type == 9) {
				params.add("lastName", value);
				params.add("firstName", "");
			}else if(type==4){
				// Only a value with exactly three dash-separated parts is sent, so 1990-05-12
				// gives yy=1990, mm=05, dd=12; any other value omits the birthday.
				if(TextUtil.isNotBlank(value)&&value.split("-").length==3){
					params.add("yy", value.split("-")[0]);
					params.add("mm", value.split("-")[1]);
					params.add("dd", value.split("-")[2]);
				}
			}else if(type==20){//在线状态
				params.add("state", value);
			}else if(type==18){//个人签名
				params.add("des", value);
			}else if(type==11){
				params.add("companyName", value);
				if (TextUtil.isNotBlank(myEntities.get(i).getValue1())) {
					params.add("duty", myEntities.get(i).getValue1());
				}
			}else if(type==15){//家乡
				params.add("hometown", value);
			}else if(type==19){//现居地
				params.add("address", value);
			}else if(type==17){//行业
				params.add("occupation", value);
			}else if(type==16){//学校
				params.add("university", value);
			}else if(type==2||type==22||type==1||type==7){
				if (TextUtil.isBlank(value)) continue;
				if(type==22){
					type=2;
				}
				JSONObject obj;
				try {
					obj = new JSONObject();
					obj.put("v", value);
					obj.put("k", kind);
					obj.put("t", type);
					// An entity's own positive order is kept; otherwise a counter per type_kind
					// key numbers entries from 1. Two unordered kind-1 phones get o=1 and o=2
					// under key 2_1. Entities with their own order do not advance that counter.
					if (myEntities.get(i).getOrder() > 0) {
						obj.put("o", myEntities.get(i).getOrder());
					} else {
						if (!orderMap.containsKey(type + "_" + kind)) {
							obj.put("o", 1);
							orderMap.put(type + "_" + kind, 1);
						} else {
							obj.put("o", orderMap.get(type + "_" + kind) + 1);
							orderMap.put(type + "_" + kind, orderMap.get(type + "_" + kind) + 1);
						}
					}
					obj.put("tag", "");
					array.put(obj);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else if(Integer.valueOf(myEntities.get(i).getType())==13){
				int gender = 0;
				if(TextUtil.isNotBlank(value)&&value.equals("男")){
					gender = 1;
				}else if(TextUtil.isNotBlank(value)&&value.equals("女")){
					gender =2;
				}
				params.add("gender", gender+"");
			}
		}
		params.add("cloudDetail", array.toString());
		// The absolute current office id is sent, as in fetchMobilePerson.
		params.add("mType", "" + (LXApplication.getInstance().getCurrentOfficeId() < 0 ? -LXApplication.getInstance().getCurrentOfficeId() : LXApplication.getInstance().getCurrentOfficeId()));
		// The reply reaches l through PageForwardCallback together with page.
		NetRequest.postRequest(context, ContactHelper.editProfileUrl, params, new PageForwardCallback(l, page));
	}

	public static void callPhone(Context context, String phone) {
		// Blank numbers and the 未填写 placeholder are ignored.
		if (TextUtil.isBlank(phone) || "未填写".equals(phone)) {
			return;
		}
		// ACTION_CALL dials at once and needs the CALL_PHONE permission; a SecurityException from
		// startActivity is caught below.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+phone));

		final List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 0);
		// Returns quietly when no activity resolves the intent, so startActivity is not reached
		// with an unresolvable call.
		if (list == null || list.size() == 0 ) {
			return;
		}

		try{
			context.startActivity(intent);
		} catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Overwrites every slot of each non-null array with paddingValue; null arrays and a null
	 * varargs array are skipped.
	 */
	public static void fillArray(String paddingValue,String[]...arrays) {
		if (arrays != null) {
			for (String[] cloudDetails : arrays) {
				if (cloudDetails != null) {
					for (int i = 0; i < cloudDetails.length; i++) {
						cloudDetails[i] = paddingValue;
					}
				}
			}
		}
	}

	//根据type设置对应的entity的值
	public static void setEntityValue(ArrayList<LXContactEntity> entities, int type, Integer kind, String value, String value1) {
		// Every entity of this type is updated, not just the first, and kind plays no part in
		// matching. A new entity is appended, with kind only if given, only when none matched.
		boolean hasAdd = false;
		int size = entities == null ? 0 : entities.size();
		for (int i = 0; i < size; i++) {
			LXContactEntity contactEntity = entities.get(i);
			if (contactEntity.getType() == type) {
				contactEntity.setValue(value);
				contactEntity.setValue1(value1);
				hasAdd = true;
			}
		}

		if (!hasAdd) {
			LXContactEntity newEntity = new LXContactEntity();
			newEntity.setType(type);
			if (kind != null) {
				newEntity.setKind(kind);
			}
			newEntity.setValue(value);
			newEntity.setValue1(value1);
			entities.add(newEntity);
		}
	}

	public static void sendMail(Context context, String email) {
		// The trimmed check treats whitespace-only addresses as empty.
		if (email == null || "".equals(email.trim()) || "未填写".equals(email)) return;
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"+email));

		// As in callPhone, returns when nothing can handle the mailto intent.
		List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 0);
		if (list == null || list.size() == 0 ) {
			return;
		}

		try {
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
