/*
 * Describes one team: its identity, intro, capacity, three image sizes, an optional linked
 * activity and an owner id. It also holds the join-password settings, the current viewer's join,
 * invite and apply state, the join requirements, and two member lists. All data passes through
 * plain setter and getter pairs. No check links the fields, for example that the member list stays
 * within the capacity.
 */
package com.DalvaVo.campus.modle;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializing a Group also serializes joinNeed and both member lists. GroupMember is serializable,
 * and ApplyNeed must be too for the whole object to serialize.
 */
public class Group implements Serializable{

	private String teamId; //圈子ID
	private String teamName; //圈子标题
	private String teamIntro; //圈子介绍
	/**
	 * Capacity is text, so comparing it with userList.size() means parsing it first. For example,
	 * Integer.parseInt("20") > 19 is true, so one more member fits.
	 */
	private String teamCapacity; //圈子容量(允许加入的最大数量)
	private String teamImageS;
	private String teamImageM;
	private String teamImageB;
	private String activityId; //相关活动ID(如有)
	private String userId;
	/**
	 * The four boolean flags default to false until their setters run. An object built without
	 * them reports no password, not joined, not invited and not applied.
	 */
	private boolean isPassword; //是否有入队密码
	/**
	 * Set independently of isPassword; nothing here keeps the flag and this value consistent with
	 * each other.
	 */
	private String password; 
	private boolean isJoin; //是否已经入队
	private boolean isInvite; //是否被当前登录用户邀请过
	private boolean isApply; //是否已经申请加入队伍
	private ApplyNeed joinNeed; //入队要求
	private String addTime; //圈子建立时间
	private ArrayList<GroupMember> userList; //相关用户集合
	private ArrayList<GroupMember> inviteList; //被邀请用户集合
	
	public void setTeamId(String teamId) {
		this.teamId = teamId;
	}
	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}
	public void setTeamIntro(String teamIntro) {
		this.teamIntro = teamIntro;
	}
	public void setTeamCapacity(String teamCapacity) {
		this.teamCapacity = teamCapacity;
	}
	public void setTeamImageS(String teamImageS) {
		this.teamImageS = teamImageS;
	}
	public void setTeamImageM(String teamImageM) {
		this.teamImageM = teamImageM;
	}
	public void setTeamImageB(String teamImageB) {
		this.teamImageB = teamImageB;
	}
	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	/**
	 * The boolean accessors use setIs/getIs prefixes. JavaBeans-style introspection therefore sees
	 * properties named isPassword, isJoin, isInvite and isApply.
	 */
	public void setIsPassword(boolean isPassword) {
		this.isPassword = isPassword;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}
	public void setIsJoin(boolean isJoin) {
		this.isJoin = isJoin;
	}
	public void setIsInvite(boolean isInvite) {
		this.isInvite = isInvite;
	}
	public void setIsApply(boolean isApply) {
		this.isApply = isApply;
	}
	public void setJoinNeed(ApplyNeed joinNeed) {
		this.joinNeed = joinNeed;
	}
	/**
	 * Stores the caller's list itself, so later changes to that list are visible through
	 * getUserList, and the same holds for inviteList.
	 */
	public void setUserList(ArrayList<GroupMember> userList) {
		this.userList = userList;
	}
	
	public void setInviteList(ArrayList<GroupMember> inviteList) {
		this.inviteList = inviteList;
	}
	public String getTeamId() {
		return teamId;
	}
	public String getTeamName() {
		return teamName;
	}
	public String getTeamIntro() {
		return teamIntro;
	}
	public String getTeamCapacity() {
		return teamCapacity;
	}
	public String getTeamImageS() {
		return teamImageS;
	}
	public String getTeamImageM() {
		return teamImageM;
	}
	public String getTeamImageB() {
		return teamImageB;
	}
	public String getActivityId() {
		return activityId;
	}
	public String getUserId() {
		return userId;
	}
	public boolean getIsPassword() {
		return isPassword;
	}
	public String getPassword() {
		return password;
	}
	public String getAddTime() {
		return addTime;
	}
	public boolean getIsJoin() {
		return isJoin;
	}
	public boolean getIsInvite() {
		return isInvite;
	}
	public boolean getIsApply() {
		return isApply;
	}
	public ApplyNeed getJoinNeed() {
		return joinNeed;
	}
	public ArrayList<GroupMember> getUserList() {
		return userList;
	}
	
	public ArrayList<GroupMember> getInviteList() {
		return inviteList;
	}
	
}
