/*
 * Read-only Serializable holder of a gift's name, logo and received count. Nothing in the class
 * sets the fields, so a freshly constructed instance holds null strings and a count of 0.
 */
package com.valleren.lx.queen.model;

import java.io.Serializable;

/**
 * One kind of gift that a queen has received: its name, logo and how many of it came.
 */
public class Goods implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 礼物名称
     */
    private String name;

    /**
     * 礼物logo
     */
    private String logo;

    /**
     * 收到的数量
     */
    private int count;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public int getCount() {
        return count;
    }
}
