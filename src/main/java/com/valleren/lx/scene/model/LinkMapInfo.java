/*
 * Serializable wrapper around an integer-keyed string map; the setter keeps the given map
 * reference itself rather than a copy.
 */
package com.valleren.lx.scene.model;

import java.io.Serializable;
import java.util.HashMap;

public class LinkMapInfo implements Serializable {

    private HashMap<Integer, String> linkMap;

    public HashMap<Integer, String> getLinkMap() {
        return linkMap;
    }

    public void setLinkMap(HashMap<Integer, String> linkMap) {
        this.linkMap = linkMap;
    }
}
