/*
 * Holds one reply in a thread: the reply and thread ids, the replying user's profile fields, the
 * user being answered, and the reply's text and time. Every member is a one-line setter or getter
 * that stores or returns the value as is. It is Serializable with no serialVersionUID declared, so
 * the stream id is computed from the class shape and changes when fields are added, removed or
 * retyped.
 */
package com.DalvaVo.campus.modle;

import java.io.Serializable;

/**
 * 回复成员属性
 */
public class Comment implements Serializable{
    private String replyId;     //回复id
    private String interestingId;   //趣圈id
    private String userId;      //回复用户
    /**
     * This is a primitive boolean, so it reads false until setUserType is called.
     */
    private boolean userType;            //普通用户 / 组织
    private String userNickName;
    private String userUniversityName;
    private String userPhoto;           //头像地址
    private String userIsAuth;          //0:未认证  1:已认证
    /**
     * targetUserId and targetUserNickName are separate fields, and nothing keeps them in step.
     * Both stay null unless their setters are called, so set them together.
     */
    private String targetUserId;    //回复的目标用户
    private String targetUserNickName;
    private String contentStr;  //回复内容
    private String addTime;     //回复时间

    public void setReplyId(String replyId){this.replyId = replyId;}

    public void setInterestingId(String interestingId){this.interestingId = interestingId;}

    public void setUserId(String userId){this.userId = userId;}

    public void setUserType(boolean userType){this.userType = userType;}

    public void setUserNickName(String userNickName){this.userNickName = userNickName;}

    public void setUserUniversityName(String userUniversityName){this.userUniversityName = userUniversityName;}

    public void setUserPhoto(String userPhoto){this.userPhoto = userPhoto;}

    public void setUserIsAuth(String userIsAuth){this.userIsAuth = userIsAuth;}

    public void setTargetUserId(String targetUserId){this.targetUserId = targetUserId;}

    public void setTargetUserNickName(String targetUserNickName){this.targetUserNickName = targetUserNickName;}

    public void setContentStr(String contentStr){this.contentStr = contentStr;}

    public void setAddTime(String addTime){this.addTime = addTime;}

    public String getReplyId(){return replyId;}

    public String getInterestingId(){return interestingId;}

    public String getUserId(){return userId;}

    public boolean getUserType(){return userType;}

    public String getUserNickName(){return userNickName;}

    public String getUserUniversityName(){return userUniversityName;}

    public String getUserPhoto(){return userPhoto;}

    public String getUserIsAuth(){return userIsAuth;}

    public String getTargetUserId(){return targetUserId;}

    public String getTargetUserNickName(){return targetUserNickName;}

    public String getContentStr(){return contentStr;}

    public String getAddTime(){return addTime;}
}
