/*
 * Holds the full record of one activity. That covers the organizer profile, type and status, place
 * and region, activity and sign-up time windows, sign-up limits and the ApplyNeed flags for the
 * fields to fill. It also covers cover images in three sizes, sponsor links, coordinates,
 * counters, and share and vote links. Every member is a plain accessor: no value is parsed,
 * checked or derived from another, so counts, times and coordinates stay as the strings they were
 * set with. It is Serializable and holds an ApplyNeed, which is Serializable too.
 */
package com.DalvaVo.campus.modle;

import java.io.Serializable;

public class EventDetail implements Serializable {
    private String activityId;  //活动id
    private String userId;  //用户id
    private String userNickName;
    private String userPhoto;
    private boolean userType;            //普通用户 / 组织
    /**
     * This is a String, not a boolean, so compare it with "1".equals(...). A null value then
     * counts as unverified instead of throwing.
     */
    private String userIsAuth;  //0:未认证  1:已认证
    private String universityId;
    private String universitName;
    /**
     * activityType and activityTypeName are set separately, and nothing ties the name to the type.
     * Set both whenever the type changes.
     */
    private String activityType;    //活动类型
    private String activityTypeName;    //活动类型名字
    private String activityName;    //活动名字
    private String activityPlace;   //活动地点
    private String activityIntro;   //活动简介
    private String activityIntroduce;   //活动介绍
    private String activityStatus;  //活动状态
    /**
     * These times, like the sign-up times below, are plain strings. Nothing here checks that begin
     * comes before finish or that the sign-up window falls before the activity, so callers must
     * parse and compare them.
     */
    private String beginTime;   //活动开始时间
    private String finishTime;  //活动结束时间
    private String applyType;   //报名类型
    private String applyBeginTime;  //报名开始时间
    private String applyFinishTime; //报名结束时间
    /**
     * applyCapacity and teamCapacity are text. Parse them before comparing with applyCount,
     * because string order does not match numeric order.
     */
    private String applyCapacity;   //限制人数
    /**
     * Stays null until setApplyNeed runs, so null-check getApplyNeed() before asking which fields
     * are required.
     */
    private ApplyNeed applyNeed;    //报名需填资料
    private String applySex;   //限制性别
    private String teamCapacity;    //最大团队大小
    /**
     * Region ids and names are separate fields with no lookup between them. Keep each id paired
     * with its name when filling them.
     */
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;
    /**
     * Three cover URLs are kept side by side. Nothing picks one or falls back when a size is
     * missing, so the caller chooses a size and handles null.
     */
    private String coverImageUrlS;
    private String coverImageUrlM;
    private String coverImageUrlB;
    /**
     * Both isAdmire() and getIsAdmire() return this field, and setIsAdmire is its only setter. It
     * reads false until that setter runs.
     */
    private boolean isAdmire;    //是否点赞
    /**
     * isApply() and getIsApply() both read this field, and only setIsApply writes it. It defaults
     * to false.
     */
    private boolean isApply;  //是否报名  当前用户
    /**
     * isHot is a String while isAdmire and isApply are booleans. It is returned exactly as set.
     */
    private String isHot;   //是否是热门活动
    /**
     * The sponsor id, image and link are independent strings. Each stays null until its own setter
     * runs.
     */
    private String sponsorId;
    private String sponsorImageUrl;
    private String sponsorUrl;
    /**
     * Coordinates are kept as text. Double.parseDouble throws NullPointerException on null and
     * NumberFormatException on other non-numeric text, so guard before using them on a map.
     */
    private String lat;
    private String lng;
    /**
     * Every counter here is a String, and none changes when an action happens. A new value appears
     * only when its setter is called.
     */
    private String replyCount;  //评论数量
    private String admireCount; //点赞次数
    private String applyCount;  //报名人次
    private String shareCount;  //分享次数
    private String viewCount;   //浏览次数
    private String rewardCount;  //打赏次数
    private String refuseCount; //打回次数
    /**
     * imageCount is just a number as text: this class holds no image list, unlike EventComment.
     */
    private String imageCount;  //图片集数量
    private String signCount;   //签到次数
    /**
     * addTime keeps whatever format it was set with, and nothing here parses it.
     */
    private String addTime;
    /**
     * viewArrangeUrl and arrange_Url are separate fields with separate accessors, and setting one
     * never fills the other.
     */
    private String viewArrangeUrl;  //活动流程图查看地址
    /**
     * Accessor names follow these underscore field names exactly (setShare_url, getVote_count), so
     * renaming a field means renaming its setter and getter too.
     */
    private String share_url;   //分享链接
    private String share_image_url; //分享的图标地址
    /**
     * The vote fields describe a linked vote as plain strings. The class holds no Ballot
     * reference, so matching them to a Ballot is left to callers.
     */
    private String vote_url;    //投票地址
    private String vote_name;   //投票名字
    private String vote_count;  //投票人数
    private String arrange_Url; //活动流程地址

    public String getArrange_Url() {
        return arrange_Url;
    }

    public void setArrange_Url(String arrange_Url) {
        this.arrange_Url = arrange_Url;
    }

    public boolean isAdmire() {
        return isAdmire;
    }

    public boolean isApply() {
        return isApply;
    }

    public void setUserId(String userId){this.userId = userId;}

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public void setUserType(boolean userType) {
        this.userType = userType;
    }

    public void setUserIsAuth(String userIsAuth) {
        this.userIsAuth = userIsAuth;
    }

    public void setUniversityId(String universityId) {
        this.universityId = universityId;
    }

    public void setUniversitName(String universitName) {
        this.universitName = universitName;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setActivityTypeName(String activityTypeName) {
        this.activityTypeName = activityTypeName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setActivityPlace(String activityPlace) {
        this.activityPlace = activityPlace;
    }

    public void setActivityIntro(String activityIntro) {
        this.activityIntro = activityIntro;
    }

    public void setActivityIntroduce(String activityIntroduce) {
        this.activityIntroduce = activityIntroduce;
    }

    public void setActivityStatus(String activityStatus) {
        this.activityStatus = activityStatus;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    public void setApplyBeginTime(String applyBeginTime) {
        this.applyBeginTime = applyBeginTime;
    }

    public void setApplyFinishTime(String applyFinishTime) {
        this.applyFinishTime = applyFinishTime;
    }

    public void setApplyCapacity(String applyCapacity) {
        this.applyCapacity = applyCapacity;
    }

    /**
     * Stores the given ApplyNeed itself, not a copy. Later setter calls on that object change what
     * this detail reports.
     */
    public void setApplyNeed(ApplyNeed applyNeed) {
        this.applyNeed = applyNeed;
    }

    public void setApplySex(String applySex) {
        this.applySex = applySex;
    }

    public void setTeamCapacity(String teamCapacity) {
        this.teamCapacity = teamCapacity;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCoverImageUrlS(String coverImageUrlS) {
        this.coverImageUrlS = coverImageUrlS;
    }

    public void setCoverImageUrlM(String coverImageUrlM){
        this.coverImageUrlM = coverImageUrlM;
    }

    public void setCoverImageUrlB(String coverImageUrlB) {
        this.coverImageUrlB = coverImageUrlB;
    }

    public void setIsAdmire(boolean isAdmire) {
        this.isAdmire = isAdmire;
    }

    public void setIsApply(boolean isApply) {
        this.isApply = isApply;
    }

    public void setIsHot(String isHot) {
        this.isHot = isHot;
    }

    public void setSponsorId(String sponsorId) {
        this.sponsorId = sponsorId;
    }

    public void setSponsorImageUrl(String sponsorImageUrl) {
        this.sponsorImageUrl = sponsorImageUrl;
    }

    public void setSponsorUrl(String sponsorUrl) {
        this.sponsorUrl = sponsorUrl;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setReplyCount(String replyCount) {
        this.replyCount = replyCount;
    }

    public void setAdmireCount(String admireCount) {
        this.admireCount = admireCount;
    }

    public void setApplyCount(String applyCount) {
        this.applyCount = applyCount;
    }

    public void setShareCount(String shareCount) {
        this.shareCount = shareCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public void setRewardCount(String rewardCount) {
        this.rewardCount = rewardCount;
    }

    public void setRefuseCount(String refuseCount) {
        this.refuseCount = refuseCount;
    }

    public void setImageCount(String imageCount) {
        this.imageCount = imageCount;
    }

    public void setSignCount(String signCount) {
        this.signCount = signCount;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setViewArrangeUrl(String viewArrangeUrl) {
        this.viewArrangeUrl = viewArrangeUrl;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setShare_image_url(String share_image_url) {
        this.share_image_url = share_image_url;
    }

    public void setVote_url(String vote_url) {
        this.vote_url = vote_url;
    }

    public void setVote_name(String vote_name) {
        this.vote_name = vote_name;
    }

    public void setVote_count(String vote_count) {
        this.vote_count = vote_count;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public boolean getUserType() {
        return userType;
    }

    public String getUserIsAuth() {
        return userIsAuth;
    }

    public String getUniversityId() {
        return universityId;
    }

    public String getUniversitName() {
        return universitName;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getActivityType() {
        return activityType;
    }

    public String getActivityTypeName() {
        return activityTypeName;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getActivityPlace() {
        return activityPlace;
    }

    public String getActivityIntro() {
        return activityIntro;
    }

    public String getActivityIntroduce() {
        return activityIntroduce;
    }

    public String getActivityStatus() {
        return activityStatus;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public String getApplyType() {
        return applyType;
    }

    public String getApplyBeginTime() {
        return applyBeginTime;
    }

    public String getApplyFinishTime() {
        return applyFinishTime;
    }

    public String getApplyCapacity() {
        return applyCapacity;
    }

    /**
     * Returns the stored ApplyNeed itself, so changing its flags changes this activity's sign-up
     * requirements in place.
     */
    public ApplyNeed getApplyNeed() {
        return applyNeed;
    }

    public String getApplySex() {
        return applySex;
    }

    public String getTeamCapacity() {
        return teamCapacity;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCoverImageUrlS() {
        return coverImageUrlS;
    }

    public String getCoverImageUrlM() {
        return coverImageUrlM;
    }

    public String getCoverImageUrlB() {
        return coverImageUrlB;
    }

    public boolean getIsAdmire() {
        return isAdmire;
    }

    public boolean getIsApply() {
        return isApply;
    }

    public String getIsHot() {
        return isHot;
    }

    public String getSponsorId() {
        return sponsorId;
    }

    public String getSponsorImageUrl() {
        return sponsorImageUrl;
    }

    public String getSponsorUrl() {
        return sponsorUrl;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getReplyCount() {
        return replyCount;
    }

    public String getAdmireCount() {
        return admireCount;
    }

    public String getApplyCount() {
        return applyCount;
    }

    public String getShareCount() {
        return shareCount;
    }

    public String getViewCount() {
        return viewCount;
    }

    public String getRewardCount() {
        return rewardCount;
    }

    public String getRefuseCount() {
        return refuseCount;
    }

    public String getImageCount() {
        return imageCount;
    }

    public String getSignCount() {
        return signCount;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getViewArrangeUrl() {
        return viewArrangeUrl;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getShare_image_url() {
        return share_image_url;
    }

    public String getVote_url() {
        return vote_url;
    }

    public String getVote_name() {
        return vote_name;
    }

    public String getVote_count() {
        return vote_count;
    }
}
