/*
 * Serializable model of a plot template with a title, theme and remark titles, an address type and
 * an optional list of special items. It is built empty, from an id and a title, or from a JSON
 * object, and then filled through setters. toString prints every field and then each special item.
 */
package com.valleren.lx.happyplot;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

public class PlotCreate implements Serializable {

    /**
     * Fixed serial version, so serialized instances stay readable while this value is unchanged.
     */
    private static final long serialVersionUID = 5489876282360669252L;
    private long id;
    /**
     * 标题
     */
    private String title;
    /**
     * 主题标题
     */
    private String themeTitle;
    /**
     * 备注标题
     */
    private String remarkTitle;
    /**
     * 地址类型
     */
    private int addressType;
    
    /**
     * The JSON constructor never sets this field, so it stays null until setPlotCreateSpecialArr
     * is called.
     */
    private ArrayList<PlotCreateSpecial> plotCreateSpecialArr;

    public PlotCreate() {
    }

    public PlotCreate(long id, String title) {
        this.id = id;
        this.title = title;
    }

    /**
     * The opt* lookups never throw on missing keys. A missing string becomes "" and a missing
     * number becomes 0, and the special list is left null.
     */
    public PlotCreate(JSONObject obj) {
        this.id = obj.optLong("");
        this.title = obj.optString("title");
        this.themeTitle = obj.optString("themeTitle");
        this.remarkTitle = obj.optString("remarkTitle");
        this.addressType = obj.optInt("addressType");
    }

    public int getAddressType() {
        return addressType;
    }

    public long getId() {
        return id;
    }

    public ArrayList<PlotCreateSpecial> getPlotCreateSpecialArr() {
        return plotCreateSpecialArr;
    }

    public String getRemarkTitle() {
        return remarkTitle;
    }

    
    public String getThemeTitle() {
        return themeTitle;
    }

    
    public String getTitle() {
        return title;
    }

    public void setAddressType(int addressType) {
        this.addressType = addressType;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPlotCreateSpecialArr(ArrayList<PlotCreateSpecial> plotCreateSpecialArr) {
        this.plotCreateSpecialArr = plotCreateSpecialArr;
    }

    public void setRemarkTitle(String remarkTitle) {
        this.remarkTitle = remarkTitle;
    }

    public void setThemeTitle(String themeTitle) {
        this.themeTitle = themeTitle;
    }

    
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("PlotCreate[");
        sb.append("" + id);
        sb.append(" title =" + title);
        sb.append(" themeTitle =" + themeTitle);
        sb.append(" addressType =" + addressType);
        sb.append(" remarkTitle =" + remarkTitle);
        
        // Each item is appended with its index. With two items the output reads " subjectArr
        // =0=... subjectArr =1=...", and a null or empty list adds nothing.
        if (plotCreateSpecialArr != null && plotCreateSpecialArr.size() > 0) {
            for (int i = 0; i < plotCreateSpecialArr.size(); i++) {
                sb.append(" subjectArr =" + i + "=" + plotCreateSpecialArr.get(i).toString());
            }
        }

        sb.append("]");
        return sb.toString();
    }

}
