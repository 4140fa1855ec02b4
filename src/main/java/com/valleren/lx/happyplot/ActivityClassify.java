/*
 * Serializable activity category holding an id, a name and an optional icon resource; it can be
 * built from a JSON object's id and name, and without a set icon it resolves one by name from
 * DrawableIds.
 */
package com.valleren.lx.happyplot;

import com.valleren.lx.help.DrawableIds;
import com.valleren.lx.help.R;

import java.io.Serializable;

import org.json.JSONObject;

public class ActivityClassify implements Serializable {
	private static final long serialVersionUID = 8472452211748504368L;
	private long id;
    private String name;
    private int icon;

    /**
     * Reads a static int field named s on DrawableIds by reflection; a null, blank or missing
     * name, or any reflection failure, yields the default app logo.
     */
    public static int getImage(String s) {
        if (s == null || s.trim().equals("")) return R.drawable.default_app_logo;
        int i = R.drawable.default_app_logo;
        try {
            i = DrawableIds.class.getDeclaredField(s).getInt(s);
        } catch (Exception e) {
            i = R.drawable.default_app_logo;
        }
        return i;

    }

    public ActivityClassify() {
    }

    public ActivityClassify(JSONObject object){
        this.id=object.optLong("id");
        this.name=object.optString("name");
    }

    /**
     * An icon of zero or less means unset; for id 7 the name looked up is hc_icon_normal_7.
     */
    public int getIcon() {
        if(icon<=0){
            String iconName="hc_icon_normal_"+id;
            return getImage(iconName);
    }
        return icon;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
