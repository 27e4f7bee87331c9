/*
 * Holds the summary of one posted item for list display. It covers the posting user's profile
 * fields, the text, address, device flag and version, and the reply, share, view and admire
 * counters. It also keeps the viewer's admire flag, the post time and the attached Pic list. All
 * values, flags included, are Strings, set and read through plain accessor pairs with no parsing
 * or checks.
 */
package com.DalvaVo.campus.modle;

import java.io.Serializable;
import java.util.List;

/**
 * Serialization writes interestingImage as whatever List implementation was set, so both that list
 * class and Pic must be serializable for it to succeed.
 */
public class InterestsItem implements Serializable {

	private String interestingId;
	private String fromUserId; // 相关用户ID
	private String fromUserNickName;
	private String fromUserPhoto;
	/**
	 * fromUserType, isPhone and isAdmire are String flags, so testing one means comparing text
	 * rather than reading a boolean. InterestsDetail keeps the same three as booleans.
	 */
	private String fromUserType;
	private String fromUserIsAuth;
	private String fromUserProvinceName;
	private String fromUserCityName;
	private String fromUserUniversityName; // 用户所属大学
	private String contentStr;
	private String address; // 发布趣事所在地址
	private String isPhone; // 是否为手机发布
	private String phoneVersion; // 发布版本号
	/**
	 * Counters are text, so ordering them as Strings puts "10" before "9"; sorting or comparing by
	 * value needs Integer.parseInt first.
	 */
	private String replyCount;
	private String shareCount;
	private String viewsCount;
	private String admireCount;
	private String isAdmire;
	private String addTime;
	private List<Pic> interestingImage; // 发布的图片集合

	public void setInterestingId(String interestingId) {
		this.interestingId = interestingId;
	}

	public void setFromUserId(String fromUserId) {
		this.fromUserId = fromUserId;
	}

	public void setFromUserNickName(String fromUserNickName) {
		this.fromUserNickName = fromUserNickName;
	}

	public void setFromUserPhoto(String fromUserPhoto) {
		this.fromUserPhoto = fromUserPhoto;
	}

	public void setFromUserType(String fromUserType) {
		this.fromUserType = fromUserType;
	}

	public void setFromUserIsAuth(String fromUserIsAuth) {
		this.fromUserIsAuth = fromUserIsAuth;
	}

	public void setFromUserProvinceName(String fromUserProvinceName) {
		this.fromUserProvinceName = fromUserProvinceName;
	}

	public void setFromUserCityName(String fromUserCityName) {
		this.fromUserCityName = fromUserCityName;
	}

	public void setFromUserUniversityName(String fromUserUniversityName) {
		this.fromUserUniversityName = fromUserUniversityName;
	}

	public void setContentStr(String contentStr) {
		this.contentStr = contentStr;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setIsPhone(String isPhone) {
		this.isPhone = isPhone;
	}

	public void setPhoneVersion(String phoneVersion) {
		this.phoneVersion = phoneVersion;
	}

	public void setReplyCount(String replyCount) {
		this.replyCount = replyCount;
	}

	public void setShareCount(String shareCount) {
		this.shareCount = shareCount;
	}

	public void setViewsCount(String viewsCount) {
		this.viewsCount = viewsCount;
	}

	public void setAdmireCount(String admireCount) {
		this.admireCount = admireCount;
	}

	public void setIsAdmire(String isAdmire) {
		this.isAdmire = isAdmire;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	/**
	 * Accepts any List and stores that reference, so the caller's later changes to it show through
	 * getInterestingImage.
	 */
	public void setInterestingImage(List<Pic> interestingImage) {
		this.interestingImage = interestingImage;
	}

	public String getInterestingId() {
		return interestingId;
	}

	public String getFromUserId() {
		return fromUserId;
	}

	public String getFromUserNickName() {
		return fromUserNickName;
	}

	public String getFromUserPhoto() {
		return fromUserPhoto;
	}

	public String getFromUserType() {
		return fromUserType;
	}

	public String getFromUserIsAuth() {
		return fromUserIsAuth;
	}

	public String getFromUserProvinceName() {
		return fromUserProvinceName;
	}

	public String getFromUserCityName() {
		return fromUserCityName;
	}

	public String getFromUserUniversityName() {
		return fromUserUniversityName;
	}

	public String getContentStr() {
		return contentStr;
	}

	public String getAddress() {
		return address;
	}

	public String getIsPhone() {
		return isPhone;
	}

	public String getPhoneVersion() {
		return phoneVersion;
	}

	public String getReplyCount() {
		return replyCount;
	}

	public String getShareCount() {
		return shareCount;
	}

	public String getViewsCount() {
		return viewsCount;
	}

	public String getAdmireCount() {
		return admireCount;
	}

	public String getIsAdmire() {
		return isAdmire;
	}

	public String getAddTime() {
		return addTime;
	}

	public List<Pic> getInterestingImage() {
		return interestingImage;
	}

}
