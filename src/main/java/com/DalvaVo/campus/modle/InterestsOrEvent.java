/*
 * Holds one record as plain state. Each field is written only through its setter and read back
 * unchanged through its getter, with no checks, defaults or derived values in between. Callers
 * fill it field by field, and nothing here requires any field to be set. Unset strings and the
 * list read as null, the int as 0 and the boolean as false. Because the class is Serializable, an
 * instance can be written with Java serialization as long as its image list can be.
 */
package com.DalvaVo.campus.modle;

import java.io.Serializable;
import java.util.List;

/**
 * 我的关注
 */

public class InterestsOrEvent implements Serializable{

    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding,
     * removing or retyping any field here makes previously serialized instances fail to
     * deserialize.
     */
    private String dynamicId;
    private String fromUserId;
    /**
     * A primitive boolean, so a record that never had this set reads as false, the same as an
     * explicit false.
     */
    private boolean fromUserType;
    private String fromUserNickName;
    private String fromUserUniversityName;
    /**
     * Kept as a String, unlike the boolean fromUserType above, so callers must compare its text
     * rather than test it as a flag.
     */
    private String fromUserIsAuth;
    private String fromUserPhoto;
    /**
     * Primitive int, so an unset value reads as 0 and cannot be told apart from an explicit 0.
     */
    private int dynamicType;
    private String objectId;
    private String objectUserId;
    private String objectUserName;
    private String objectTitle;
    private String objectIntro;
    private String objectImage;
    private String objectParameter;
    private String disposeId;
    private String remark;
    private String addTime;
    /**
     * Java serialization of this object only succeeds if the list's own class and every Pic
     * element in it are serializable. Otherwise writing it throws NotSerializableException.
     */
    private List<Pic> objectImages;

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setFromUserType(boolean fromUserType) {
        this.fromUserType = fromUserType;
    }

    public void setFromUserNickName(String fromUserNickName) {
        this.fromUserNickName = fromUserNickName;
    }

    public String getFromUserUniversityName() {
        return fromUserUniversityName;
    }

    public void setFromUserUniversityName(String fromUserUniversityName) {
        this.fromUserUniversityName = fromUserUniversityName;
    }

    public void setFromUserIsAuth(String fromUserIsAuth) {
        this.fromUserIsAuth = fromUserIsAuth;
    }

    public void setFromUserPhoto(String fromUserPhoto) {
        this.fromUserPhoto = fromUserPhoto;
    }

    public void setDynamicType(int dynamicType) {
        this.dynamicType = dynamicType;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setObjectUserId(String objectUserId) {
        this.objectUserId = objectUserId;
    }

    public void setObjectUserName(String objectUserName) {
        this.objectUserName = objectUserName;
    }

    public void setObjectTitle(String objectTitle) {
        this.objectTitle = objectTitle;
    }

    public void setObjectIntro(String objectIntro) {
        this.objectIntro = objectIntro;
    }

    public void setObjectImage(String objectImage) {
        this.objectImage = objectImage;
    }

    public void setObjectParameter(String objectParameter) {
        this.objectParameter = objectParameter;
    }

    public void setDisposeId(String disposeId) {
        this.disposeId = disposeId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    /**
     * Stores the caller's list reference itself, not a copy, so later changes to that list show
     * through getObjectImages and the other way round.
     */
    public void setObjectImages(List<Pic> objectImages) {
        this.objectImages = objectImages;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public boolean getFromUserType() {
        return fromUserType;
    }

    public String getFromUserNickName() {
        return fromUserNickName;
    }

    public String getFromUserIsAuth() {
        return fromUserIsAuth;
    }

    public String getFromUserPhoto() {
        return fromUserPhoto;
    }

    public int getDynamicType() {
        return dynamicType;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getObjectUserId() {
        return objectUserId;
    }

    public String getObjectUserName() {
        return objectUserName;
    }

    public String getObjectTitle() {
        return objectTitle;
    }

    public String getObjectIntro() {
        return objectIntro;
    }

    public String getObjectImage() {
        return objectImage;
    }

    public String getObjectParameter() {
        return objectParameter;
    }

    public String getDisposeId() {
        return disposeId;
    }

    public String getRemark() {
        return remark;
    }

    public String getAddTime() {
        return addTime;
    }

    public List<Pic> getObjectImages() {
        return objectImages;
    }
}
