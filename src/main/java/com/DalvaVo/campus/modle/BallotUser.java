/*
 * Describes one user in a vote listing: identity, avatar, account type, verification state,
 * university, the votes they hold, an add time and a data id. Values are only stored and returned,
 * with nothing derived or validated. It is not Serializable.
 */
package com.DalvaVo.campus.modle;

/**
 * 投票用户信息
 */
public class BallotUser {
    private String userId;
    private String userNickName;
    private String userPhoto;           //头像地址
    /**
     * This is a primitive boolean, so a new object reads false until setUserType is called.
     * isUserType and getUserType both return this same field.
     */
    private boolean userType;            //普通用户 / 组织
    /**
     * Because this is a String, test it with "1".equals(...) so that a null value reads as not
     * verified instead of throwing.
     */
    private String userIsAuth;          //0:未认证  1:已认证
    private String userUniversityName;
    private String drawNum;     //票数
    private String addTime;
    private String dataId;

    public boolean isUserType() {
        return userType;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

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

    public void setDrawNum(String drawNum) {
        this.drawNum = drawNum;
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

    public String getDrawNum() {
        return drawNum;
    }

    public String getAddTime() {
        return addTime;
    }
}
