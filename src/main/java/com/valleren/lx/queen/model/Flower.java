/*
 * Request model carrying a user id, a count and a gold amount, plus an isThanks flag. The flag
 * defaults to true and only the four-argument constructor or the setter changes it.
 */
package com.valleren.lx.queen.model;

import java.io.Serializable;

public class Flower extends AbsServerRequest implements Serializable {

    private static final long serialVersionUID = 1L;
    private long uid;
    private int num;
    private int gold;
    /**
     * Boxed Boolean, so it can be set to null, which getIsThanks then returns as is.
     */
    private Boolean isThanks = true;

    public Flower(long uid, int num, int gold) {
        super();
        this.uid = uid;
        this.num = num;
        this.gold = gold;
    }

    public Flower(long uid, int num, int gold, Boolean isThanks) {
        super();
        this.uid = uid;
        this.num = num;
        this.gold = gold;
        this.isThanks = isThanks;
    }

    public int getGold() {
        return gold;
    }

    public Boolean getIsThanks() {
        return isThanks;
    }

    /**
     * @return the num
     */
    public int getNum() {
        return num;
    }

    /**
     * @return the uid
     */
    public long getUid() {
        return uid;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setIsThanks(Boolean isThanks) {
        this.isThanks = isThanks;
    }

    /**
     * @param num
     *            the num to set
     */
    public void setNum(int num) {
        this.num = num;
    }

    /**
     * @param uid
     *            the uid to set
     */
    public void setUid(int uid) {
        // The int argument is widened into the long field, so this setter only accepts ids within
        // the int range, while the constructors take a full long.
        this.uid = uid;
    }

}
