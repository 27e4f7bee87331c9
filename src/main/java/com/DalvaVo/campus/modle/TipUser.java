/*
 * Holds one user entry as plain fields set and read through setters and getters with no checks. It
 * does not implement Serializable.
 */
package com.DalvaVo.campus.modle;

/**
 * 打赏用户
 */

public class TipUser {

    private String userId;
    private String userNickName;
    private String userPhoto;
    /**
     * Primitive boolean, so an entry where it was never set reads as false.
     */
    private boolean userType;
    /**
     * Kept as a String while userType is a boolean, so callers compare its text rather than test a
     * flag.
     */
    private String userIsAuth;
    private String userUniversityName;
    /**
     * The count arrives and leaves as a String, so any arithmetic or sorting by it needs parsing
     * first. String order puts "100" before "20".
     */
    private String rewardCount;
    private String addTime;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public void setUserType(boolean userType) {
        this.userType = userType;
    }

    public void setUserIsAuth(String userIsAuth) {
        this.userIsAuth = userIsAuth;
    }

    public void setUserUniversityName(String userUniversityName) {
        this.userUniversityName = userUniversityName;
    }

    public void setRewardCount(String rewardCount) {
        this.rewardCount = rewardCount;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public boolean getUserType() {
        return userType;
    }

    public String getUserIsAuth() {
        return userIsAuth;
    }

    public String getUserUniversityName() {
        return userUniversityName;
    }

    public String getRewardCount() {
        return rewardCount;
    }

    public String getAddTime() {
        return addTime;
    }
}
