/*
 * Server bean describing one level: its id, level number, name, note and description. The id is
 * exposed through the BaseServerBean contract with Integer keys.
 */
package com.valleren.lx.queen.model;

import com.valleren.lx.servant.model.BaseServerBean;

/**
 * 等级信息
 * 
 */
public class LevelInfo implements BaseServerBean<Integer> {

    /** 等级ID **/
    private Integer id;

    /** 等级 **/
    private Integer level;

    /** 等级名称 **/
    private String name;

    /** 等级备注 **/
    private String levelInfo;

    /** 等级说明 **/
    private String levelDesc;

    @Override
    public Integer getId() {
        return id;
    }

    /**
     * The level is boxed too, so unboxing an unset value into an int throws NullPointerException.
     */
    public Integer getLevel() {
        return level;
    }

    public String getLevelDesc() {
        return levelDesc;
    }

    public String getLevelInfo() {
        return levelInfo;
    }

    public String getName() {
        return name;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setLevelDesc(String levelDesc) {
        this.levelDesc = levelDesc;
    }

    public void setLevelInfo(String levelInfo) {
        this.levelInfo = levelInfo;
    }

    public void setName(String name) {
        this.name = name;
    }

}
