/*
 * Serializable model of one special item in a plot template. It holds a title, content and layout
 * settings plus parallel string arrays of options, maximums, minimums, joined counts and changed
 * content. The full constructor fills the layout fields and arrays, the JSON constructor fills
 * only title, value and existPeople, and the rest is set through setters. toString dumps the
 * scalar fields and then each non-empty array element by index.
 */
package com.valleren.lx.happyplot;

import java.io.Serializable;

import org.json.JSONObject;

public class PlotCreateSpecial implements Serializable {

    /**
     * Fixed serial version for Java serialization of this class.
     */
    private static final long serialVersionUID = 4733151229644142827L;
    private long id;
    /** 标题名 */
    private String title;
    /** 初始内容 */
    private String content;
    /** 排列方式 */
    private int orderType;
    /** 列数 */
    private int lineNum;
    /**
     * 是否等宽
     */
    private boolean isSameWidth = true;
    /** 是否展示内规栏 */
    private boolean isShowCustom = true;
    /**
     * 其他内容
     */
    private String customContent;
    /**
     * Single-value strings that neither constructor sets. They change only through setMaxNum,
     * setExistPeople and setMinNum, although the JSON constructor does read existPeople.
     */
    private String maxNum;
    private String existPeople;
    private String minNum;
    private String[] contentArr; // 特殊类型内容数组
    private String[] maxNumArr; // 特殊类型最大值数组
    private String[] minNumArr; // 特殊类型最小值数组
    private String[] existNumArr; // 特殊类型已参加人数数组
    private String[] contentChangeArr; // 特殊类型表现层内容的改变
    /**
     * Set only by the JSON constructor or setValue, and not printed by toString.
     */
    private String value;

    /**
     * A bare instance keeps isSameWidth and isShowCustom true and leaves every string and array
     * null.
     */
    public PlotCreateSpecial() {
    }

    /**
     * The parameter order differs from the field order: contentChangeArr comes before maxNumArr.
     * Positional callers must follow the signature. The arrays are stored by reference, and id,
     * value, maxNum, minNum and existPeople stay unset.
     */
    public PlotCreateSpecial(String title, String content, int orderType, int lineNum, boolean isSameWidth,
            String customContent, String[] contentArr, String[] contentChangeArr, String[] maxNumArr,
            String[] minNumArr, String[] existNumArr) {
        this.title = title;
        this.content = content;
        this.orderType = orderType;
        this.lineNum = lineNum;
        this.isSameWidth = isSameWidth;
        this.customContent = customContent;
        this.contentArr = contentArr;
        this.maxNumArr = maxNumArr;
        this.minNumArr = minNumArr;
        this.existNumArr = existNumArr;
        this.contentChangeArr = contentChangeArr;
    }

    /**
     * Reads just three keys. Missing ones become "", the arrays stay null, and the boolean flags
     * keep their true defaults.
     */
    public PlotCreateSpecial(JSONObject obj) {
        this.title = obj.optString("title");
        this.value = obj.optString("value");
        this.existPeople = obj.optString("existPeople");
    }

    public String getContent() {
        return content;
    }

    /**
     * The array getters return the stored arrays themselves, so changes a caller makes to the
     * elements show up in this object.
     */
    public String[] getContentArr() {
        return contentArr;
    }

    public String[] getContentChangeArr() {
        return contentChangeArr;
    }

    public String getCustomContent() {
        return customContent;
    }

    public String[] getExistNumArr() {
        return existNumArr;
    }

    public String getExistPeople() {
        return existPeople;
    }

    public long getId() {
        return id;
    }

    public int getLineNum() {
        return lineNum;
    }

    public String getMaxNum() {
        return maxNum;
    }

    public String[] getMaxNumArr() {
        return maxNumArr;
    }

    public String getMinNum() {
        return minNum;
    }

    public String[] getMinNumArr() {
        return minNumArr;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getTitle() {
        return title;
    }

    
    public String getValue() {
        return value;
    }

    public boolean isSameWidth() {
        return isSameWidth;
    }

    public boolean isShowCustom() {
        return isShowCustom;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentArr(String[] contentArr) {
        this.contentArr = contentArr;
    }

    public void setContentChangeArr(String[] contentChangeArr) {
        this.contentChangeArr = contentChangeArr;
    }

    public void setCustomContent(String customContent) {
        this.customContent = customContent;
    }

    public void setExistNumArr(String[] existNumArr) {
        this.existNumArr = existNumArr;
    }

    public void setExistPeople(String existPeople) {
        this.existPeople = existPeople;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLineNum(int lineNum) {
        this.lineNum = lineNum;
    }

    public void setMaxNum(String maxNum) {
        this.maxNum = maxNum;
    }

    public void setMaxNumArr(String[] maxNumArr) {
        this.maxNumArr = maxNumArr;
    }

    public void setMinNum(String minNum) {
        this.minNum = minNum;
    }

    public void setMinNumArr(String[] minNumArr) {
        this.minNumArr = minNumArr;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setSameWidth(boolean isSameWidth) {
        this.isSameWidth = isSameWidth;
    }

    public void setShowCustom(boolean isShowCustom) {
        this.isShowCustom = isShowCustom;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * The output leaves out value, existPeople, maxNum, minNum and isShowCustom. The arrays come
     * in this order: contentArr, contentChangeArr, maxNumArr, existNumArr, minNumArr.
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("PlotCreateSpecial[");
        sb.append("" + id);
        sb.append(" title =" + title);
        sb.append(" content =" + content);
        sb.append(" orderType =" + orderType);
        sb.append(" lineNum =" + lineNum);
        sb.append(" isSameWidth =" + isSameWidth);
        sb.append(" customContent =" + customContent);

        // Null or empty arrays add nothing. contentArr {"a","b"} adds " contentArr =0=a contentArr
        // =1=b".
        if (contentArr != null && contentArr.length > 0) {
            for (int i = 0; i < contentArr.length; i++) {
                sb.append(" contentArr =" + i + "=" + contentArr[i]);
            }
        }

        if (contentChangeArr != null && contentChangeArr.length > 0) {
            for (int i = 0; i < contentChangeArr.length; i++) {
                sb.append(" contentChangeArr =" + i + "=" + contentChangeArr[i]);
            }
        }

        if (maxNumArr != null && maxNumArr.length > 0) {
            for (int i = 0; i < maxNumArr.length; i++) {
                sb.append(" maxNumArr =" + i + "=" + maxNumArr[i]);
            }
        }

        if (existNumArr != null && existNumArr.length > 0) {
            for (int i = 0; i < existNumArr.length; i++) {
                sb.append(" existNumArr =" + i + "=" + existNumArr[i]);
            }
        }

        if (minNumArr != null && minNumArr.length > 0) {
            for (int i = 0; i < minNumArr.length; i++) {
                sb.append(" minNumArr =" + i + "=" + minNumArr[i]);
            }
        }
        sb.append("]");
        return sb.toString();
    }

}
