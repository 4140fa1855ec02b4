/*
 * Wraps a hash map so it can be cached with protostuff; field tag 1 must stay stable.
 */
package com.valleren.lx.servant.model.cache;

import com.dyuproject.protostuff.Tag;

import java.util.HashMap;

public class MapCacheWrapper<K, T> {

    @Tag(1)
    public HashMap<K, T> cache;

}
