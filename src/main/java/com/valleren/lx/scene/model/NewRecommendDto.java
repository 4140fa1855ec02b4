/*
 * Groups a list of dynamics under one recommendation kind. Type is meant to hold TYPE_POPULAR or
 * TYPE_CHARM, but the setter accepts any int and nothing here checks it.
 */
package com.valleren.lx.scene.model;

import java.util.List;

public class NewRecommendDto {

    /**
     * 人气推荐
     */
    public static final int TYPE_POPULAR = 1;
    /**
     * 魅力推荐
     */
    public static final int TYPE_CHARM = 2;

    private List<ScDynamic> dynamicDtoList;

    private int type;

    public List<ScDynamic> getDynamicDtoList() {
        return dynamicDtoList;
    }

    public int getType() {
        return type;
    }

    public void setDynamicDtoList(List<ScDynamic> dynamicDtoList) {
        this.dynamicDtoList = dynamicDtoList;
    }

    public void setType(int type) {
        this.type = type;
    }


}
