/*
 * Pairs username, usernamepinyin and a phone number with an AVUser from the AVOS Cloud SDK, a
 * friend id and a status. equals matches instances by phone number against an AVUser, another
 * instance or a Map. getSortedHomeUserList orders a list by status through ComparatorMiaoHomeUser.
 */
package com.syvarix.huahua.model;

import com.avos.avoscloud.AVUser;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class HuahuaHomeUser {

    private String username = null;
    private String usernamepinyin = null;
    private String phonenumber = null;
    /**
     * friendId starts as an empty string while the other references start as null, so getFriendId
     * returns null only after an explicit setFriendId(null).
     */
    private String friendId = "";
    private AVUser avosUser = null;

    public AVUser getAvosUser() {
        return avosUser;
    }

    public void setAvosUser(AVUser avosUser) {
        this.avosUser = avosUser;
    }

    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    /**
     * New instances start as NONE, which places them between REGISTERED and ADDED when the list is
     * sorted.
     */
    private HuahuaUserStatus status = HuahuaUserStatus.NONE;

    public String getPhonenumber() {
        return phonenumber;
    }

    public HuahuaUserStatus getStatus() {
        return status;
    }

    public String getUsername() {
        return username;
    }

    public String getUsernamepinyin() {
        return usernamepinyin;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public void setStatus(HuahuaUserStatus status) {
        this.status = status;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUsernamepinyin(String usernamepinyin) {
        this.usernamepinyin = usernamepinyin;
    }

    /**
     * Equality rests on the phone number, so phonenumber must be non-null whenever obj is not this
     * same instance, and username too when obj is another HuahuaHomeUser. An argument that is
     * neither an AVUser, a HuahuaHomeUser nor a Map throws ClassCastException. A Map without a
     * mobilePhoneNumber entry throws NullPointerException.
     */
    @Override
    public boolean equals(Object obj) {
        boolean ret = this == obj;
        if (!ret) {
            if (obj == null) {
                ret = false;
            } else if (obj instanceof AVUser) {
                AVUser avUser = (AVUser) obj;
                ret = getPhonenumber().equals(avUser.getMobilePhoneNumber());
            } else if (obj instanceof HuahuaHomeUser) {
                HuahuaHomeUser homeUser = (HuahuaHomeUser)obj;
                ret = getUsername().equals(homeUser.getUsername()) && getPhonenumber().equals(homeUser.getPhonenumber());
            } else {
                Map<String, String> map = (Map<String, String>)obj;
                ret = getPhonenumber().equals(map.get("mobilePhoneNumber").toString());
            }
        }
        return ret;
    }

    /**
     * Sorting compares ordinals, so reordering these constants changes list order: REGISTERED is
     * 0, NONE is 1 and ADDED is 2.
     */
    public enum HuahuaUserStatus {
        REGISTERED, NONE, ADDED
    }

    public static List<HuahuaHomeUser> getSortedHomeUserList(List<HuahuaHomeUser> userlist){
        // Sorts the given list in place and returns that same list, so the caller's list changes
        // too. Collections.sort is stable, so users with equal status keep their earlier order.
        Collections.sort(userlist, new ComparatorMiaoHomeUser());
        return userlist;
    }

    public static class ComparatorMiaoHomeUser implements Comparator<HuahuaHomeUser> {
        @Override
        public int compare(HuahuaHomeUser o1, HuahuaHomeUser o2) {
            // Subtracting ordinals gives a negative, zero or positive result; REGISTERED against
            // ADDED gives 0 - 2 = -2, so the REGISTERED user comes first. A null status throws
            // NullPointerException here.
            return o1.getStatus().ordinal() - o2.getStatus().ordinal();
        }
    }
}
