/*
 * Carries one record as plain fields, each set through its setter and read back unchanged through
 * its getter, with no validation or derivation. Its fields largely mirror those of
 * InterestsOrEvent. Unlike that class, it does not implement Serializable, so it cannot be passed
 * through Java serialization. Unset strings and the list read as null, aboutType as 0 and
 * fromUserType as false.
 */
package com.DalvaVo.campus.modle;

import java.util.List;

public class Message {

    private String aboutId;
    /**
     * Primitive int, so an unset type and an explicit 0 read the same.
     */
    private int aboutType;
    private String fromUserId;
    private String fromUserNickName;
    /**
     * Stored as text, while fromUserType beside it is a boolean. Neither is derived from the other
     * in this code.
     */
    private String fromUserIsAuth;
    private String fromUserPhoto;
    private boolean fromUserType;
    private String objectId;
    private String objectTitle;
    private String objectIntro;
    private String objectImage;
    private String disposeId;
    private String remark;
    private String addTime;
    /**
     * The setter keeps the caller's list reference rather than a copy, so edits made through
     * either side show through the other.
     */
    private List<Pic> objectImages;

    public void setAboutId(String aboutId) {
        this.aboutId = aboutId;
    }

    public void setAboutType(int aboutType) {
        this.aboutType = aboutType;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setFromUserNickName(String fromUserNickName) {
        this.fromUserNickName = fromUserNickName;
    }

    public void setFromUserIsAuth(String fromUserIsAuth) {
        this.fromUserIsAuth = fromUserIsAuth;
    }

    public void setFromUserPhoto(String fromUserPhoto) {
        this.fromUserPhoto = fromUserPhoto;
    }

    public void setFromUserType(boolean fromUserType) {
        this.fromUserType = fromUserType;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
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

    public void setDisposeId(String disposeId) {
        this.disposeId = disposeId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setObjectImages(List<Pic> objectImages) {
        this.objectImages = objectImages;
    }

    public String getAboutId() {
        return aboutId;
    }

    public int getAboutType() {
        return aboutType;
    }

    public String getFromUserId() {
        return fromUserId;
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

    public boolean getFromUserType() {
        return fromUserType;
    }

    public String getObjectId() {
        return objectId;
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

    public String getDisposeId() {
        return disposeId;
    }

    public String getRemark() {
        return remark;
    }

    public String getAddTime() {
        return addTime;
    }

    /**
     * Returns the stored list itself, which is null until setObjectImages has been called.
     */
    public List<Pic> getObjectImages() {
        return objectImages;
    }
}
