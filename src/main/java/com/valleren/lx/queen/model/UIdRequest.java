/*
 * Request object that carries one user id on top of AbsServerRequest; the id stays 0 until it is
 * set.
 */
package com.valleren.lx.queen.model;

public class UIdRequest extends AbsServerRequest {
    private long uid;

    public UIdRequest() {
        super();
    }

    public UIdRequest(long uid) {
        super();
        setUid(uid);
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
