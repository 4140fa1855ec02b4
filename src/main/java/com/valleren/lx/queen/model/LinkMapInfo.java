/*
 * Serializable holder for a map from integer keys to link strings, which its getter and setter
 * pass by reference without copying.
 */
package com.valleren.lx.queen.model;

import java.io.Serializable;
import java.util.HashMap;

/**
 * linkMap中保存链接的上下限值
 * */
public class LinkMapInfo implements Serializable {
    
    private HashMap<Integer, String> linkMap;
    
    public HashMap<Integer, String> getLinkMap() {
        return linkMap;
    }
    
    public void setLinkMap(HashMap<Integer, String> linkMap) {
        this.linkMap = linkMap;
    }
    
}
