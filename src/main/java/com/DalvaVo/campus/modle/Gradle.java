/*
 * Stores one grade entry with a copy of the user's display details alongside the grade count,
 * remark and time added. The user details are type, auth flag, nickname, university and photo, so
 * one object is enough to show the entry with its user. Every field is a String with a plain
 * setter and getter.
 */
package com.DalvaVo.campus.modle;

/**
 * Not Serializable, unlike Group or InterestsItem. gradeCount is text, so totals need parsing
 * first: "3" + "4" with string concatenation gives "34", not 7.
 */
public class Gradle {
	private String gradeId;
	private String userId;
	private String userType;
	private String userIsAuth;
	private String userNickName;
	private String userUniversityName;
	private String userPhoto;
	private String gradeCount;
	private String remark;
	private String addTime;

	public void setGradeId(String gradeId) {
		this.gradeId = gradeId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public void setUserIsAuth(String userIsAuth) {
		this.userIsAuth = userIsAuth;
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

	public void setGradeCount(String gradeCount) {
		this.gradeCount = gradeCount;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}
	
	public String getGradeId() {
		return gradeId;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserType() {
		return userType;
	}

	public String getUserIsAuth() {
		return userIsAuth;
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

	public String getGradeCount() {
		return gradeCount;
	}

	public String getRemark() {
		return remark;
	}

	public String getAddTime() {
		return addTime;
	}

}
