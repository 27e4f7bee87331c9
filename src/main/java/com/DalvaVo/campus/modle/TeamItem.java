/*
 * Holds one team entry as six String fields with plain setters and getters and no logic. It does
 * not implement Serializable.
 */
package com.DalvaVo.campus.modle;

public class TeamItem {
    /**
     * userCapacity:团队用户容量
     * userCount:加入团队人数
     */

    private String teamId;
    private String teamName;
    private String teamPhoto;
    private String userCapacity;
    /**
     * Stored as text like userCapacity, and null if never set. Comparing the two needs parsing,
     * since string order ranks "9" after "10".
     */
    private String userCount;
    private String teamUserId;

    public String getTeamUserId() {
        return teamUserId;
    }

    public void setTeamUserId(String teamUserId) {
        this.teamUserId = teamUserId;
    }
    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setTeamPhoto(String teamPhoto) {
        this.teamPhoto = teamPhoto;
    }

    public void setUserCapacity(String userCapacity) {
        this.userCapacity = userCapacity;
    }

    public void setUserCount(String userCount) {
        this.userCount = userCount;
    }

    /**
     * Returns null until setTeamId has been called, because nothing here assigns a default.
     */
    public String getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTeamPhoto() {
        return teamPhoto;
    }

    public String getUserCapacity() {
        return userCapacity;
    }

    public String getUserCount() {
        return userCount;
    }


}
