/*
 * Immutable holder: both fields are final and set only by the constructor, which stores them
 * without validation, so a null entity is kept as given.
 */
package com.valleren.lx.servant.common.http.entity;

import org.apache.http.HttpEntity;

/**
 * An HTTP status code paired with an entity.
 */
public class StatusEntity {

    private final int status;

    private final HttpEntity entity;

    public StatusEntity(final int status, final HttpEntity entity) {
        this.status = status;
        this.entity = entity;
    }

    public int getStatus() {
        return status;
    }

    public HttpEntity getEntity() {
        return entity;
    }

}
