/*
 * Holds the full view of one posted item. It covers the posting user's profile fields, the text,
 * address, device flag and version, and the reply, view, admire and share counters. It also keeps
 * the viewer's admire flag, a share link, the attached Pic list and a mention list. Fields are
 * filled and read through plain setters and getters, and each of the three boolean fields has two
 * getters returning the same value.
 */
package com.DalvaVo.campus.modle;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Compared with InterestsItem, fromUserType, isPhone and isAdmire are booleans here rather than
 * Strings, and the image list is an ArrayList, so moving data between the two types needs an
 * explicit conversion.
 */
public class InterestsDetail implements Serializable{

	private String interestingId;
	private String fromUserId; //相关用户ID
	private boolean fromUserType;
	private String fromUserNickName;
	private String fromUserPhoto;
	private String fromUserIsAuth;
	private String fromUserProvinceName;
	private String fromUserCityName;
	private String fromUserUniversityName; //用户所属大学
	private String contentStr;
	private String address; //发布趣事所在地址
	private boolean isPhone; //是否为手机发布
	private String phoneVersion; //发布版本号
	/**
	 * Counters are Strings. Recording one more admire means parsing first, e.g. "5" becomes 5,
	 * plus 1 gives 6, stored back as "6"; a null count makes that parse fail.
	 */
	private String replyCount;
	private String viewsCount;
	private String admireCount;
	private String shareCount;
	private String addTime;
	private boolean isAdmire;
	private String share_url;

	/**
	 * isFromUserType, isPhone and isAdmire read the same fields as getFromUserType, getIsPhone and
	 * getIsAdmire. Either naming returns the same value, and a setter call changes what both
	 * report.
	 */
	public boolean isFromUserType() {
		return fromUserType;
	}

	public boolean isPhone() {
		return isPhone;
	}

	public boolean isAdmire() {
		return isAdmire;
	}

	public String getShare_url() {
		return share_url;
	}

	public void setShare_url(String share_url) {
		this.share_url = share_url;
	}

	/**
	 * Declared after several methods, which has no effect because no instance field here has an
	 * initializer. Serializing this object writes both lists, so Pic and the mention elements must
	 * be serializable.
	 */
	private ArrayList<Pic> interestingImage; //发布的图片集合
	/**
	 * The wildcard element type means the setter accepts a list of any element type. Elements read
	 * from getInterestingMentio come back as Object, so callers must cast them to the type they
	 * expect.
	 */
	private ArrayList<?> interestingMentio; //发布中@信息集合
	public void setInterestingId(String interestingId) {
		this.interestingId = interestingId;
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
	public void setFromUserPhoto(String fromUserPhoto) {
		this.fromUserPhoto = fromUserPhoto;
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
	public void setIsPhone(boolean isPhone) {
		this.isPhone = isPhone;
	}
	public void setPhoneVersion(String phoneVersion) {
		this.phoneVersion = phoneVersion;
	}
	public void setReplyCount(String replyCount) {
		this.replyCount = replyCount;
	}
	public void setViewsCount(String viewsCount) {
		this.viewsCount = viewsCount;
	}
	public void setAdmireCount(String admireCount) {
		this.admireCount = admireCount;
	}
	public void setShareCount(String shareCount) {
		this.shareCount = shareCount;
	}
	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}
	public void setIsAdmire(boolean isAdmire) {
		this.isAdmire = isAdmire;
	}
	public void setInterestingImage(ArrayList<Pic> interestingImage) {
		this.interestingImage = interestingImage;
	}
	public void setInterestingMentio(ArrayList<?> interestingMentio) {
		this.interestingMentio = interestingMentio;
	}
	
	
	
	
	
	public String getInterestingId() {
		return interestingId;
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
	public String getFromUserPhoto() {
		return fromUserPhoto;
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
	public boolean getIsPhone() {
		return isPhone;
	}
	public String getPhoneVersion() {
		return phoneVersion;
	}
	public String getReplyCount() {
		return replyCount;
	}
	public String getViewsCount() {
		return viewsCount;
	}
	public String getAdmireCount() {
		return admireCount;
	}
	public String getShareCount() {
		return shareCount;
	}
	public String getAddTime() {
		return addTime;
	}
	public boolean getIsAdmire() {
		return isAdmire;
	}
	public ArrayList<Pic> getInterestingImage() {
		return interestingImage;
	}
	public ArrayList<?> getInterestingMentio() {
		return interestingMentio;
	}
	
	

	
	}
