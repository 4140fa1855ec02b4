package com.valleren.lx.servant.model.cache;

import com.dyuproject.protostuff.t;

import java.util.HashMap;

/**
 * Same wrapper idea for a map.
 */
public class MapCacheWrapper<K, T> {

    @t
    public HashMap<K, T> cache;

}
