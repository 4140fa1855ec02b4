/*
 * Contract for models that pair a user id with a User object that callers can read and replace.
 */
package com.valleren.lx.queen.model;

import com.valleren.lx.servant.model.User;

public interface IUserInfo {

    public abstract long getUid();

    public abstract User getUser();

    public abstract void setUser(User user);

}
