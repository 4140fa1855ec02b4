/*
 * Serializable brief user profile whose identity is its uid. equals compares only uid, and
 * hashCode hashes uid with seed 23. Two instances with the same uid therefore match in sets and
 * maps even if their other fields differ. getId returns the uid boxed as a Long.
 */
package com.valleren.lx.servant.model;

import com.valleren.lx.servant.common.core.HashUtils;

import java.io.Serializable;

/**
 * description 用户基本信息实体对象<br>
 */
public class User implements BaseServerBean<Long>, Serializable {

    private static final long serialVersionUID = -4122424222550800863L;

    public static final long EMPTY = -1;

    public long uid;

    public String avatarId;

    public String signature;

    public String nickname;

    // 1为男，2为女
    public int gender;

    public int age;

    public int msRelationshipId;
    
    @Override
    public boolean equals(Object o) {
        return o instanceof User && uid == ((User) o).uid;
    }

    private String avatarUrl;

    /**
     * A gender of 1 is male and 2 is female; any other value makes both isMale and isFemale false.
     */
    public boolean isMale() {
        return gender == 1;
    }

    public boolean isFemale() {
        return gender == 2;
    }

    @Override
    public Long getId() {
        return uid;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    @Override
    public int hashCode() {
        return HashUtils.hash(23, uid);
    }
}
