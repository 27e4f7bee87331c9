/*
 * Holds one record as plain fields with setters and getters and no logic of its own. It implements
 * Serializable, and since every field is a String or boolean, Java serialization of it needs
 * nothing further. The join and password flags each have two readers, isX() and getIsX(), that
 * return the same field, so they always agree.
 */
package com.DalvaVo.campus.modle;

import java.io.Serializable;

public class SignPersonGroup implements Serializable{
    private String applyId;
    private String dataId;
    private String applyName;
    private String applyIntro;
    private String applyPhoto;
    private String applyType;
    private String applyRemark;
    /**
     * Written only by setIsJoin, and both isJoin() and getIsJoin() read this one field, so a
     * change here shows in both.
     */
    private boolean isJoin;
    private boolean isPassword;
    /**
     * Capacity and count are both Strings, so checking whether a count of "10" has reached a
     * capacity of "10" needs parsing first. A plain string compare would rank "9" above "10".
     */
    private String userCapacity;
    private String userCount;
    private String addTime;
    /**
     * Its getter uses the get prefix for this boolean, while isJoin and isPassword have both the
     * is and the getIs forms.
     */
    private boolean applyUserType;

    public boolean getApplyUserType() {
        return applyUserType;
    }

    public void setApplyUserType(boolean applyUserType) {
        this.applyUserType = applyUserType;
    }

    public boolean isJoin() {
        return isJoin;
    }

    public boolean isPassword() {
        return isPassword;
    }
    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public void setApplyName(String applyName) {
        this.applyName = applyName;
    }

    public void setApplyIntro(String applyIntro) {
        this.applyIntro = applyIntro;
    }

    public void setApplyPhoto(String applyPhoto) {
        this.applyPhoto = applyPhoto;
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    public void setApplyRemark(String applyRemark) {
        this.applyRemark = applyRemark;
    }

    public void setIsJoin(boolean isJoin) {
        this.isJoin = isJoin;
    }

    public void setIsPassword(boolean isPassword) {
        this.isPassword = isPassword;
    }

    public void setUserCapacity(String userCapacity) {
        this.userCapacity = userCapacity;
    }

    public void setUserCount(String userCount) {
        this.userCount = userCount;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getApplyId() {
        return applyId;
    }

    public String getApplyName() {
        return applyName;
    }

    public String getApplyIntro() {
        return applyIntro;
    }

    public String getApplyPhoto() {
        return applyPhoto;
    }

    public String getApplyType() {
        return applyType;
    }

    public String getApplyRemark() {
        return applyRemark;
    }

    public boolean getIsJoin() {
        return isJoin;
    }

    public boolean getIsPassword() {
        return isPassword;
    }

    public String getUserCapacity() {
        return userCapacity;
    }

    public String getUserCount() {
        return userCount;
    }

    public String getAddTime() {
        return addTime;
    }
}
