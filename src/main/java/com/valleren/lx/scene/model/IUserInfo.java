/*
 * Contract for objects that expose a uid and an attachable User.
 */
package com.valleren.lx.scene.model;

import com.valleren.lx.servant.model.User;

public interface IUserInfo {

    long getUid();

    User getUser();

    void setUser(User user);
}
