/*
 * Carries one activity record together with the user and university attached to it. Each private
 * field has one setter that stores the given value and one getter that returns it, with no checks
 * or conversion. Every value except userId is kept as a String, so counts and times reach callers
 * exactly as they were set. They must be parsed before any arithmetic or comparison.
 */
package com.DalvaVo.campus.modle;

import java.io.Serializable;

/**
 * Only String and int fields are present, so default Java serialization writes every field. No
 * serialVersionUID is declared, so adding, removing or retyping a field changes the computed one,
 * and data serialized before the change can then no longer be read back.
 */
public class EventJoinOrLaunch implements Serializable {
	private String activityId;
	private String activityName;
	private String activityPlace;
	private String activityImage;
	/**
	 * The four counters are Strings, not numbers. For example, "12" must go through
	 * Integer.parseInt to become 12 before adding one gives 13, and a null or non-numeric value
	 * makes that parse throw.
	 */
	private String activityApplyCount;
	private String activityRepluCount;
	private String activityAdmireCount;
	private String activityViewCount;
	/**
	 * The event and application start and finish times are opaque Strings. Nothing here checks
	 * that a begin time comes before its finish time, or that the application window ends before
	 * the event begins.
	 */
	private String beginTime;
	private String finishTime;
	private String applyBeginTime;
	private String applyFinishTime;
	private String activitySponsor;
	private String activityTypeName;
	private String activityStatusStr;
	/**
	 * This is the only primitive field. An instance never given a user reads back 0 from
	 * getUserId, while every String field reads back null.
	 */
	private int userId;
	private String userNickName;
	private String userPhoto;
	private String userIsAuth;
	private String userType;
	private String universityName;
	private String activityAddTime;

	
	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}
	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}
	public void setActivityPlace(String activityPlace) {
		this.activityPlace = activityPlace;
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
	public void setActivityViewCount(String activityViewCount) {
		this.activityViewCount = activityViewCount;
	}
	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}
	public void setFinishTime(String finishTime) {
		this.finishTime = finishTime;
	}
	public void setApplyBeginTime(String applyBeginTime) {
		this.applyBeginTime = applyBeginTime;
	}
	public void setApplyFinishTime(String applyFinishTime) {
		this.applyFinishTime = applyFinishTime;
	}
	public void setActivitySponsor(String activitySponsor) {
		this.activitySponsor = activitySponsor;
	}
	public void setActivityTypeName(String activityTypeName) {
		this.activityTypeName = activityTypeName;
	}
	public void setActivityStatusStr(String activityStatusStr) {
		this.activityStatusStr = activityStatusStr;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public void setUserNickName(String userNickName) {
		this.userNickName = userNickName;
	}
	public void setUserPhoto(String userPhoto) {
		this.userPhoto = userPhoto;
	}
	public void setUserIsAuth(String userIsAuth) {
		this.userIsAuth = userIsAuth;
	}
	public void setUserType(String userType) {
		this.userType = userType;
	}
	public void setUniversityName(String universityName) {
		this.universityName = universityName;
	}

	public void setActivityAddTime(String activityAddTime) {
		this.activityAddTime = activityAddTime;
	}
	
	public String getActivityId() {
		return activityId;
	}
	public String getActivityName() {
		return activityName;
	}
	public String getActivityPlace() {
		return activityPlace;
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
	public String getActivityViewCount() {
		return activityViewCount;
	}
	public String getBeginTime() {
		return beginTime;
	}
	public String getFinishTime() {
		return finishTime;
	}
	public String getApplyBeginTime() {
		return applyBeginTime;
	}
	public String getApplyFinishTime() {
		return applyFinishTime;
	}
	public String getActivitySponsor() {
		return activitySponsor;
	}
	public String getActivityTypeName() {
		return activityTypeName;
	}
	public String getActivityStatusStr() {
		return activityStatusStr;
	}
	public int getUserId() {
		return userId;
	}
	public String getUserNickName() {
		return userNickName;
	}
	public String getUserPhoto() {
		return userPhoto;
	}
	public String getUserIsAuth() {
		return userIsAuth;
	}
	public String getUserType() {
		return userType;
	}
	public String getUniversityName() {
		return universityName;
	}
	public String getActivityAddTime() {
		return activityAddTime;
	}

	
	
}
