/*
 * Holds the fields of one app-center entry as a plain bean. Instances come from the constructors
 * plus setters, or from LXAppManage, which copies a server JSON object field by field. The class
 * is Serializable, so lists of apps can be written out and read back whole.
 */
package com.valleren.lx.config;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

import com.valleren.lx.help.R;

/**
 * One app of the app center: read from the local app list (AppConfig) or from the server's JSON
 * (LXAppManage), and cached by serialization.
 */
public class LXApp implements Serializable {

	/**
	 * Kept fixed, so serialized apps still read back after compatible field changes: fields added
	 * later come back as their defaults, and removed fields are skipped.
	 */
	private static final long serialVersionUID = 1L;

	private long id;
	private String title;
	private int type;
	private int mType;
	private int status;
	private int version;
	private long modifyTime;
	private long organizationId;
	private long initType;
	private boolean expiry;
	private boolean needLogin;
	private boolean canDel;
	private String uriStr;
	private String className;
	private String contentUrl;
	private String downloadUrl;
	private int newestType;
	private int recommendType;
	private String classifyType;
	private String hintDes;
	private String shortDes;
	private String des;
	private String showDes;
	private String appLogo;
	private String icon_p;
	private String new_icon;
	private String rec_pic;
	private String color;
	private int pathIndex;
	private String[] suffixinfo;
	/**
	 * Serializing an app whose list holds items needs Creatation to be Serializable too, or
	 * writing fails with NotSerializableException.
	 */
	private ArrayList<Creatation> creatationArr;

	public LXApp() {
	}

	/**
	 * Only id, title and type are set; strings stay null and numbers 0.
	 */
	public LXApp(long id, String title, int type) {
		this.id = id;
		this.title = title;
		this.type = type;
	}

	/**
	 * Reads an app from the server's JSON; keys missing from it keep their defaults.
	 */
	public static LXApp LXAppManage(JSONObject json) {
		// A null object gives null, not an empty app.
		if (json == null) {
			return null;
		}
		LXApp app = new LXApp();
		// Numbers that are missing or not numeric become 0, and booleans false; numeric strings
		// such as "3" are converted.
		app.id = json.optLong("id");
		app.title = json.optString("title");
		app.type = json.optInt("type");
		app.mType = json.optInt("mType");
		app.status = json.optInt("status");
		app.version = json.optInt("version");
		app.modifyTime = json.optLong("modifyTime");
		app.organizationId = json.optLong("organizationId");
		app.needLogin = json.optBoolean("needLogin");
		app.canDel = json.optBoolean("canDel");
		// Missing strings become empty strings, not the null left by the constructors, so callers
		// testing for null see "" instead.
		app.uriStr = json.optString("uriStr");
		app.className = json.optString("className");
		app.downloadUrl = json.optString("downloadUrl");
		app.classifyType = json.optString("classifyType");
		app.shortDes = json.optString("shortDes");
		app.des = json.optString("des");
		app.showDes = json.optString("showDes");
		app.appLogo = json.optString("appLogo");
		app.icon_p = json.optString("icon_p");
		app.new_icon = json.optString("new_icon");
		app.rec_pic = json.optString("rec_pic");
		app.color = json.optString("color");
		// contentUrl, expiry, initType, newestType, recommendType, hintDes, suffixinfo and
		// creatationArr are not read here and keep their defaults until a setter sets them.
		app.pathIndex = json.optInt("pathIndex");
		return app;
	}

	/** The icon shown when the app has no logo url. */
	public int getIcon() {
		// Always the same drawable resource, whatever the app's fields hold.
		return R.drawable.default_app_logo;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * mType has no setter, so only LXAppManage or deserialization gives it a value other than 0.
	 */
	public int getmType() {
		return mType;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public long getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(long modifyTime) {
		this.modifyTime = modifyTime;
	}

	public void setOrganizationId(long organizationId) {
		this.organizationId = organizationId;
	}

	public void setInitType(long initType) {
		this.initType = initType;
	}

	public void setExpiry(boolean expiry) {
		this.expiry = expiry;
	}

	public boolean isNeedLogin() {
		return needLogin;
	}

	public void setNeedLogin(boolean needLogin) {
		this.needLogin = needLogin;
	}

	public boolean isCanDel() {
		return canDel;
	}

	public void setCanDel(boolean canDel) {
		this.canDel = canDel;
	}

	public String getUriStr() {
		return uriStr;
	}

	public void setUriStr(String uriStr) {
		this.uriStr = uriStr;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getContentUrl() {
		return contentUrl;
	}

	public void setContentUrl(String contentUrl) {
		this.contentUrl = contentUrl;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public void setNewestType(int newestType) {
		this.newestType = newestType;
	}

	public void setRecommendType(int recommendType) {
		this.recommendType = recommendType;
	}

	public String getClassifyType() {
		return classifyType;
	}

	public void setClassifyType(String classifyType) {
		this.classifyType = classifyType;
	}

	public void setHintDes(String hintDes) {
		this.hintDes = hintDes;
	}

	public String getShortDes() {
		return shortDes;
	}

	public void setShortDes(String shortDes) {
		this.shortDes = shortDes;
	}

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public String getShowDes() {
		return showDes;
	}

	/**
	 * appLogo, icon_p, new_icon, rec_pic, color and pathIndex have getters only, so outside
	 * LXAppManage or deserialization they keep their defaults.
	 */
	public String getAppLogo() {
		return appLogo;
	}

	public String getIcon_p() {
		return icon_p;
	}

	public String getNew_icon() {
		return new_icon;
	}

	public String getRec_pic() {
		return rec_pic;
	}

	public String getColor() {
		return color;
	}

	public int getPathIndex() {
		return pathIndex;
	}

	public void setSuffixinfo(String[] suffixinfo) {
		this.suffixinfo = suffixinfo;
	}

	public ArrayList<Creatation> getCreatationArr() {
		return creatationArr;
	}

	public void setCreatationArr(ArrayList<Creatation> creatationArr) {
		this.creatationArr = creatationArr;
	}
}
