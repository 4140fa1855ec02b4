/*
 * Models one app category, built either empty or from a JSON object, and serializable so it can be
 * passed as an Intent extra. Static helpers map a category number from 1 to 6 to its Chinese
 * title, and turn a drawable field name into a resource id by reflection. getIcon prefers an icon
 * set explicitly and otherwise looks up a drawable named after the type.
 */
package com.valleren.lx.help.appcenter;

import com.valleren.lx.config.AppConstants;
import com.valleren.lx.res.DrawableResources;
import com.valleren.util.TextUtil;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 应用分类信息模型
 */
public class AppClassify implements Serializable {

    private static final long serialVersionUID = -8046171337072281119L;
    //应用类别：1社交；2娱乐；3互助；4生活；5工作；6资讯阅读；
    public static final int APP_SOCIAL = 1;//社交
    public static final int APP_ENTERTAINMENT = 2;//娱乐
    public static final int APP_HELP = 3;//互助
    public static final int APP_LIFE = 4;//生活
    public static final int APP_WORK = 5;//工作
    public static final int APP_INFORMATION = 6;//资讯阅读

	private int type;// 分类id
	private String name;// 名称
	private int icon;// 默认图标
	private String logo;// 应用logo地址
	private String shortDes;// 简短的描述

	public AppClassify(){
		
	}
	
	/**
	 * Missing keys do not throw: optInt gives 0 for type and optString gives an empty name. The
	 * logo is resolved against AppConstants.serverBaseUrl, and icon and shortDes stay unset.
	 */
	public AppClassify(JSONObject obj){
		type=obj.optInt("type");
		name=obj.optString("name");
		logo = TextUtil.buildImageUrls(obj.optString("logo"),AppConstants.serverBaseUrl);
	}
	
	/**
	 * Reads the static int field of DrawableResources whose name equals image. A blank name, an
	 * absent field or any reflection failure all return app_add.
	 */
	public static int getImage(String image) {
		if (image == null || image.trim().equals("")) {
			return DrawableResources.app_add;
		}

		try {
			java.lang.reflect.Field field = DrawableResources.class
					.getDeclaredField(image);
			return field.getInt(image);
		} catch (Exception e) {
			return DrawableResources.app_add;
		}
	}

	/**
	 * Any type outside 1 to 6 (for example 0 or 7) returns the empty string.
	 */
	public static String getTitle(int type) {
		String title = "";
		if (type == APP_SOCIAL) {
			title = "社交";
		} else if (type == APP_ENTERTAINMENT) {
			title = "娱乐";
		} else if (type == APP_HELP) {
			title = "互助";
		} else if (type == APP_LIFE) {
			title = "生活";
		} else if (type == APP_WORK) {
			title = "工作";
		} else if (type == APP_INFORMATION) {
			title = "资讯阅读";
		}

		return title;
	}

	public int getIcon() {
		// Only a positive icon counts as set, so the default 0 falls through to the lookup by
		// name.
		if (icon > 0) {
			return icon;
		}
		// For example, type 4 looks up the field icon_app_classify_4 and gets app_add if no such
		// field exists.
		return getImage("icon_app_classify_" + type);
	}

	public String getLogo() {
		return logo;
	}

	public String getName() {
		return name;
	}

	public String getShortDes() {
		return shortDes;
	}

	public int getType() {
		return type;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setShortDes(String shortDes) {
		this.shortDes = shortDes;
	}

	public void setType(int type) {
		this.type = type;
	}

}
