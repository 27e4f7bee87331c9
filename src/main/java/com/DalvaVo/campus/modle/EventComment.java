/*
 * Holds one reply on an activity, with the same author and target fields as Comment plus an
 * activityId and a list of attached pictures. Accessors store and return each value without
 * copying or checks. Serializing an instance also writes imageList and every Pic in it, so that
 * succeeds only if Pic is serializable as well.
 */
package com.DalvaVo.campus.modle;

import java.io.Serializable;
import java.util.ArrayList;

public class EventComment implements Serializable{
    private String replyId;
    private String activityId;
    private String userId;
    private boolean userType;
    private String userNickName;
    private String userUniversityName;
    private String userPhoto;
    /**
     * Here userIsAuth is a String, while EventItem holds the same idea as a boolean. Code that
     * copies between the two must convert the value.
     */
    private String userIsAuth;          //0:未认证  1:已认证
    private String targetUserId;    //回复的目标用户
    private String targetUserNickName;  //目标用户的nickName
    private String contentStr;  //回复内容
    private String addTime;     //回复时间
    /**
     * This field has no initializer, so it stays null rather than empty until setImageList runs.
     * Check for null before iterating.
     */
    private ArrayList<Pic> imageList;

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(boolean userType) {
        this.userType = userType;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public void setUserUniversityName(String userUniversityName) {
        this.userUniversityName = userUniversityName;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public void setUserIsAuth(String userIsAuth) {
        this.userIsAuth = userIsAuth;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public void setTargetUserNickName(String targetUserNickName) {
        this.targetUserNickName = targetUserNickName;
    }

    public void setContentStr(String contentStr) {
        this.contentStr = contentStr;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes the caller makes to that list
     * show up in this reply.
     */
    public void setImageList(ArrayList<Pic> imageList) {
        this.imageList = imageList;
    }

    public String getReplyId() {
        return replyId;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getUserId() {
        return userId;
    }

    public boolean getUserType() {
        return userType;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public String getUserUniversityName() {
        return userUniversityName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public String getUserIsAuth() {
        return userIsAuth;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public String getTargetUserNickName() {
        return targetUserNickName;
    }

    public String getContentStr() {
        return contentStr;
    }

    public String getAddTime() {
        return addTime;
    }

    /**
     * Returns the stored list itself, so adding or removing through the returned reference changes
     * this reply.
     */
    public ArrayList<Pic> getImageList() {
        return imageList;
    }
}
