/*
 * Holds the short form of an activity used in list rows: id, name, one image, three counts, type
 * and status text, and a sponsor flag. It also holds the organizer's id, name, photo,
 * verification, type and university. Accessors store and return values with no checks or
 * conversion. Compared with EventDetail, it keeps a single image field, holds the status as a
 * display string, and holds verification as a boolean rather than a String.
 */
package com.DalvaVo.campus.modle;

import java.io.Serializable;

public class EventItem implements Serializable {
    private String activityId;
    private String activityName;
    /**
     * There is only one image URL here, where EventDetail holds small, medium and large covers.
     * Whoever sets this field decides which image it holds.
     */
    private String activityImage;
    /**
     * These counts are strings, so sort or compare them only after parsing: as text, "9" compares
     * greater than "10".
     */
    private String activityApplyCount;
    private String activityRepluCount;
    private String activityAdmireCount;
    /**
     * This is a primitive boolean, so it stays false unless setActivitySponsor(true) is called.
     */
    private boolean activitySponsor;   //是否来自于赞助方
    private String activityTypeName;    //活动类型
    private String activityStatusStr;
    private String userId;
    private String userNickName;
    private String userPhoto;
    /**
     * Unlike userIsAuth on EventDetail and the comment classes, this is a boolean. Copying from
     * those classes means converting their String, for example with "1".equals(value).
     */
    private boolean userIsAuth;          //是否已认证
    /**
     * Starts false until setUserType is called.
     */
    private boolean userType;            //普通用户 / 组织
    private String universityName;

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setActivityImage(String activityImage) {
        this.activityImage = activityImage;
    }

    public void setActivityApplyCount(String activityApplyCount) {
        this.activityApplyCount = activityApplyCount;
    }

    public void setActivityRepluCount(String activityRepluCount) {
        this.activityRepluCount = activityRepluCount;
    }

    public void setActivityAdmireCount(String activityAdmireCount) {
        this.activityAdmireCount = activityAdmireCount;
    }

    public void setActivitySponsor(boolean activitySponsor) {
        this.activitySponsor = activitySponsor;
    }

    public void setActivityTypeName(String activityTypeName) {
        this.activityTypeName = activityTypeName;
    }

    public void setActivityStatusStr(String activityStatusStr) {
        this.activityStatusStr = activityStatusStr;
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

    public void setUserIsAuth(boolean userIsAuth) {
        this.userIsAuth = userIsAuth;
    }

    public void setUserType(boolean userType) {
        this.userType = userType;
    }

    public void setUniversityName(String universityName) {
        this.universityName = universityName;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getActivityImage() {
        return activityImage;
    }

    public String getActivityApplyCount() {
        return activityApplyCount;
    }

    public String getActivityRepluCount() {
        return activityRepluCount;
    }

    public String getActivityAdmireCount() {
        return activityAdmireCount;
    }

    public boolean getActivitySponsor() {
        return activitySponsor;
    }

    public String getActivityTypeName() {
        return activityTypeName;
    }

    public String getActivityStatusStr() {
        return activityStatusStr;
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

    public boolean getUserIsAuth() {
        return userIsAuth;
    }

    public boolean getUserType() {
        return userType;
    }

    public String getUniversityName() {
        return universityName;
    }

}
