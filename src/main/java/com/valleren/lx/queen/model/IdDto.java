/*
 * Serializable, mutable holder of a single long id. The id is 0 until setId is called.
 */
package com.valleren.lx.queen.model;

import java.io.Serializable;

/**
 * An id alone: the body of a request about one item, or the result of a post (the new item's id).
 */
public class IdDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
