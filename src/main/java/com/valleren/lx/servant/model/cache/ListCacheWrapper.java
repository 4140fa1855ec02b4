/*
 * Wraps a list so it can be cached with protostuff; field tag 1 must stay stable.
 */
package com.valleren.lx.servant.model.cache;

import com.dyuproject.protostuff.Tag;

import java.util.ArrayList;

public class ListCacheWrapper<E> {

    @Tag(1)
    public ArrayList<E> cache;

}
