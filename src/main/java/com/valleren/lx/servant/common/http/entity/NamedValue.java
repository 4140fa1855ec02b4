package com.valleren.lx.servant.common.http.entity;

/**
 * A name-value pair.
 */
public interface NamedValue {

    /**
     * Name of the field or parameter.
     */
    String getName();

    /**
     * Value whose concrete type depends on the implementation.
     */
    Object getValue();
}
