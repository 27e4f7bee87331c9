/*
 * Read-only record of one checked-in user: nickname, university name, photo and add time, each a
 * string with only a getter.
 */
package com.DalvaVo.campus.modle;

/**
 * A checked-in user, as listed by SignedUserAdapter.
 */
public class SignedUser {
    private String userNickName;
    private String userUniversityName;
    private String userPhoto;
    /**
     * Held as an unparsed string; any formatting is left to whoever displays it.
     */
    private String addTime;

    public String getUserNickName() {
        return userNickName;
    }

    public String getUserUniversityName() {
        return userUniversityName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public String getAddTime() {
        return addTime;
    }
}
