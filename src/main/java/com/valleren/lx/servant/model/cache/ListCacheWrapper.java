package com.valleren.lx.servant.model.cache;

import com.dyuproject.protostuff.t;

import java.util.ArrayList;

/**
 * Wrapper so protostuff can store a list as a root object.
 */
public class ListCacheWrapper<E> {

    @t
    public ArrayList<E> cache;

}
