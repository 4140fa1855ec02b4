package com.valleren.lx.queen.model;

import java.io.Serializable;
import java.util.HashMap;

/**
 * One period as bridesmaid; the times are millisecond timestamps.
 */
public class MyQueen implements Serializable {
    
    private static final long serialVersionUID = 3286183632054959026L;
    
    private long uid;
    
    /**
     * 伴娘编号
     */
    private int number;
    
    /**
     * 开始成为伴娘时间:毫秒
     */
    private long created;
    
    /**
     * 伴娘到期时间:毫秒
     */
    private long expired;
    
    /**
     * 伴娘等级
     */
    private int level;
    
    /**
     * vip等级
     */
    private int vip;
    
    /**
     * 当前等级对应的已做伴娘有效天数
     */
    private HashMap<Integer, Integer> levelDays;
    
    /**
     * 财富值
     */
    private long wealth;
    
    /**
     * @return the created
     */
    public long getCreated() {
        return created;
    }
    
    /**
     * @return the expired
     */
    public long getExpired() {
        return expired;
    }
    
    /**
     * @return the level
     */
    public int getLevel() {
        return level;
    }
    
    /**
     * @return the levelDays
     */
    public HashMap<Integer, Integer> getLevelDays() {
        return levelDays;
    }
    
    /**
     * @return the number
     */
    public int getNumber() {
        return number;
    }
    
    /**
     * @return the uid
     */
    public long getUid() {
        return uid;
    }
    
    /**
     * @return the vip
     */
    public int getVip() {
        return vip;
    }
    
    /**
     * @return the wealth
     */
    public long getWealth() {
        return wealth;
    }
    
    /**
     * @param created the created to set
     */
    public void setCreated(long created) {
        this.created = created;
    }
    
    /**
     * @param expired the expired to set
     */
    public void setExpired(long expired) {
        this.expired = expired;
    }
    
    /**
     * @param level the level to set
     */
    public void setLevel(int level) {
        this.level = level;
    }
    
    /**
     * @param levelDays the levelDays to set
     */
    public void setLevelDays(HashMap<Integer, Integer> levelDays) {
        this.levelDays = levelDays;
    }
    
    /**
     * @param number the number to set
     */
    public void setNumber(int number) {
        this.number = number;
    }
    
    /**
     * @param uid the uid to set
     */
    public void setUid(long uid) {
        this.uid = uid;
    }
    
    /**
     * @param vip the vip to set
     */
    public void setVip(int vip) {
        this.vip = vip;
    }
    
    /**
     * @param wealth the wealth to set
     */
    public void setWealth(long wealth) {
        this.wealth = wealth;
    }
    
}
