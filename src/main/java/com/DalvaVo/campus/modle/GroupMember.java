/*
 * Represents one member entry of a team: the user's id, name, photo and university, a captain
 * flag, a free-text remark such as leave or lateness, the time added and a data id. All of these
 * are set and read through plain accessors.
 */
package com.DalvaVo.campus.modle;

import java.io.Serializable;

/**
 * Serializable, because Group, which is Serializable, holds lists of it.
 */
public class GroupMember implements Serializable {

	private String userId;
	private String userName;
	private String userPhoto;
	private String userUniversityName; //用户所属大学
	/**
	 * Defaults to false, so a member whose flag was never set reads back as not the captain
	 * through getIsCaptain.
	 */
	private boolean isCaptain; //是否是队长
	private String remark; //备注(eg:请假、迟到等)
	private String addTime;
	private String dataId;

	
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public void setUserPhoto(String userPhoto) {
		this.userPhoto = userPhoto;
	}
	public void setUserUniversityName(String userUniversityName) {
		this.userUniversityName = userUniversityName;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setIsCaptain(boolean isCaptain) {
		this.isCaptain = isCaptain;
	}
	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}
	public void setDataId(String dataId) {
		this.dataId = dataId;
	}
	
	

	public String getUserId() {
		return userId;
	}
	public String getUserName() {
		return userName;
	}
	public String getUserPhoto() {
		return userPhoto;
	}
	public String getUserUniversityName() {
		return userUniversityName;
	}
	public String getRemark() {
		return remark;
	}
	public boolean getIsCaptain() {
		return isCaptain;
	}
	public String getAddTime() {
		return addTime;
	}
	public String getDataId() {
		return dataId;
	}

	

}
