/*
 * Holds a user's profile and related counts as plain fields, set and read through setters and
 * getters with no validation or derivation between fields. The nested PublicInfoEntity holds one
 * boolean per profile field of the same name (college, majorClass, qq, realName, sex, studentId,
 * tel). Nothing here links a flag to its matching value. Both classes implement Serializable, so a
 * whole profile, including its flags, can be written with Java serialization. Several booleans
 * have two readers, isX() and getX() or getIsX(), that return the same field.
 */
package com.DalvaVo.campus.modle;

import java.io.Serializable;

public class UserInfo implements Serializable {

    /**
     * Static, so it can be built and serialized without an outer UserInfo. It must stay
     * Serializable because UserInfo holds one in publicInfo, and serializing a UserInfo writes it
     * too; otherwise NotSerializableException is thrown.
     */
    public static class PublicInfoEntity implements Serializable {
        /**
         * Flags default to false, so a freshly built entity has every flag off until its setter is
         * called.
         */
        private boolean college;
        private boolean majorClass;
        private boolean qq;
        private boolean realName;
        private boolean sex;
        private boolean studentId;
        private boolean tel;

        /**
         * These setters are independent, and none of them touches the UserInfo String field of the
         * same name.
         */
        public void setMajorClass(boolean majorClass) {
            this.majorClass = majorClass;
        }

        public void setCollege(boolean college) {
            this.college = college;
        }

        public void setRealName(boolean realName) {
            this.realName = realName;
        }

        public void setStudentId(boolean studentId) {
            this.studentId = studentId;
        }

        public void setSex(boolean sex) {
            this.sex = sex;
        }

        public void setTel(boolean tel) {
            this.tel = tel;
        }

        public void setQq(boolean qq) {
            this.qq = qq;
        }

        /**
         * Getters return the field as stored, so a flag reads false both when set false and when
         * never set.
         */
        public boolean getMajorClass() {
            return majorClass;
        }

        public boolean getCollege() {
            return college;
        }

        public boolean getRealName() {
            return realName;
        }

        public boolean getStudentId() {
            return studentId;
        }

        public boolean getSex() {
            return sex;
        }

        public boolean getTel() {
            return tel;
        }

        public boolean getQq() {
            return qq;
        }
    }

    /**
     * 用户ID
     */
    private String userId;
    /**
     * 用户类型
     */
    private boolean userType;
    /**
     * 昵称
     */
    private String nickName;
    /**
     * 用户优先标识
     */
    private String userKey;
    /**
     * 真实姓名
     */
    private String realName;
    /**
     * 个性签名
     */
    private String signature;
    /**
     * 个人简介
     */
    private String intro;
    /**
     * 性别
     */
    private String sex;
    /**
     * 出生日期
     */
    private String birthday;
    /**
     * 爱好
     */
    private String hobby;
    /**
     * 手机号码
     */
    private String tel;
    /**
     * 电子邮箱
     */
    private String email;
    /**
     * QQ
     */
    private String qq;
    /**
     * 微信
     */
    private String weiXin;
    /**
     * 微博
     */
    private String weiBo;
    /**
     * 院校ID
     */
    private String universityId;
    /**
     * 院校名称
     */
    private String universityName;
    /**
     * 省份ID
     */
    private String provinceId;
    /**
     * 省份名称
     */
    private String provinceName;
    /**
     * 城市ID
     */
    private String cityId;
    /**
     * 城市名称
     */
    private String cityName;
    /**
     * 学院
     */
    private String college;
    /**
     * 专业班级
     */
    private String majorClass;
    /**
     * 学号
     */
    private String studentId;
    /**
     * 入学时间
     */
    private String enrolledTime;
    /**
     * 个人头像
     */
    private String userPhotoS;
    /**
     * The three sized photo fields and userPhoto further down are set independently. No getter
     * falls back from one to another, so each reads null unless its own setter was called.
     */
    private String userPhotoM;
    private String userPhotoB;
    /**
     * 校币总数
     */
    private String coinCount;
    /**
     * 经度
     */
    private String lng;
    /**
     * 纬度
     */
    private String lat;
    /**
     * 是否认证
     */
    private boolean isAuth;
    /**
     * A plain String with no encoding or checks. Since it is not transient, it is written out with
     * the rest of the object when a UserInfo is serialized.
     */
    private String rongToken;
    /**
     * 添加时间
     */
    private String addTime;


    //筹码统计
    private String drawNum;
    /**
     * Counts are held as Strings throughout this class, so arithmetic or ordering needs parsing
     * first; string order ranks "100" before "20".
     */
    private String rewardCount;

    /**
     * 关注人数
     */
    private String followUserCount;
    /**
     * 粉丝数
     */
    private String fansCount;
    /**
     * 是否关注
     */
    private boolean isAttention;
    /**
     * 是否手机验证
     */
    private boolean isVerifyTel;
    /**
     * 是否邮箱验证
     */
    private boolean isVerifyEmai;
    /**
     * 是否首次设置密码
     */
    private boolean isFrist;

    /**
     * 公开个人信息
     */
    private PublicInfoEntity publicInfo;

    /**
     * 所需要的 附近人用的
     */

    private String distance;
    /**
     * A primitive boolean with its own isSelected/setSelected pair. It defaults to false, and only
     * setSelected changes it in this class.
     */
    private boolean selected;
    private String userPhoto;
    /**
     * Despite its prefix this is a String, and getIsJoinTeam returns its text, unlike isAttention
     * and the other flags, which are booleans.
     */
    private String isJoinTeam;
    private String photoCount;

    //统计
    private String viewCount;
    /**
     * These statistics fields are only stored. Nothing in this class computes or updates them, so
     * each holds whatever was last passed to its setter.
     */
    private String userCount;
    private String topStr;
    private String tagStr;
    /**
     * Its accessors keep the underscore (getData_analyze, setData_analyze), so bean introspection
     * reports the property as data_analyze.
     */
    private String data_analyze;

    public String getPhotoCount() {
        return photoCount;
    }

    public void setPhotoCount(String photoCount) {
        this.photoCount = photoCount;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public String getUserCount() {
        return userCount;
    }

    public void setUserCount(String userCount) {
        this.userCount = userCount;
    }

    public String getTopStr() {
        return topStr;
    }

    public void setTopStr(String topStr) {
        this.topStr = topStr;
    }

    public String getTagStr() {
        return tagStr;
    }

    public void setTagStr(String tagStr) {
        this.tagStr = tagStr;
    }

    public String getData_analyze() {
        return data_analyze;
    }

    public void setData_analyze(String data_analyze) {
        this.data_analyze = data_analyze;
    }

    /**
     * Reads the same userType field as getUserType, so the two always return the same value.
     */
    public boolean isUserType() {
        return userType;
    }

    public String getIsJoinTeam() {
        return isJoinTeam;
    }

    public void setIsJoinTeam(String isJoinTeam) {
        this.isJoinTeam = isJoinTeam;
    }

    public String getDrawNum() {
        return drawNum;
    }

    public void setDrawNum(String drawNum) {
        this.drawNum = drawNum;
    }

    public String getRewardCount() {
        return rewardCount;
    }

    public void setRewardCount(String rewardCount) {
        this.rewardCount = rewardCount;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    /**
     * isAuth, isAttention, isVerifyTel, isVerifyEmai and isFrist each mirror a getIs method
     * further down that reads the same field. Changing how one field is used affects both readers.
     */
    public boolean isAuth() {
        return isAuth;
    }

    public boolean isAttention() {
        return isAttention;
    }

    public boolean isVerifyTel() {
        return isVerifyTel;
    }

    public boolean isVerifyEmai() {
        return isVerifyEmai;
    }

    public boolean isFrist() {
        return isFrist;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(boolean userType) {
        this.userType = userType;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    /**
     * Stored as free text here, while PublicInfoEntity's sex is a boolean flag; the two share a
     * name but not a type.
     */
    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setWeiXin(String weiXin) {
        this.weiXin = weiXin;
    }

    public void setWeiBo(String weiBo) {
        this.weiBo = weiBo;
    }

    /**
     * universityId and universityName are set separately, and nothing keeps them in step, so a
     * caller changing one should set the other too.
     */
    public void setUniversityId(String universityId) {
        this.universityId = universityId;
    }

    public void setUniversityName(String universityName) {
        this.universityName = universityName;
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

    public void setCollege(String college) {
        this.college = college;
    }

    public void setMajorClass(String majorClass) {
        this.majorClass = majorClass;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setEnrolledTime(String enrolledTime) {
        this.enrolledTime = enrolledTime;
    }

    public void setUserPhotoS(String userPhotoS) {
        this.userPhotoS = userPhotoS;
    }

    public void setUserPhotoM(String userPhotoM) {
        this.userPhotoM = userPhotoM;
    }

    public void setUserPhotoB(String userPhotoB) {
        this.userPhotoB = userPhotoB;
    }

    public void setCoinCount(String coinCount) {
        this.coinCount = coinCount;
    }

    /**
     * Coordinates are Strings and read null when unset, so parse them before any numeric use.
     */
    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    /**
     * The setter names keep the is prefix, so under JavaBeans rules setIsAuth and getIsAuth form a
     * property named isAuth. isAuth() forms a read-only property named auth, so code that maps by
     * property name sees two names for one field.
     */
    public void setIsAuth(boolean isAuth) {
        this.isAuth = isAuth;
    }

    public void setRongToken(String rongToken) {
        this.rongToken = rongToken;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    /**
     * Stores the caller's PublicInfoEntity reference, not a copy, so later flag changes through
     * either reference are seen by both. The field is null until set.
     */
    public void setPublicInfo(PublicInfoEntity publicInfo) {
        this.publicInfo = publicInfo;
    }

    public void setFollowUserCount(String followUserCount) {
        this.followUserCount = followUserCount;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public void setIsAttention(boolean isAttention) {
        this.isAttention = isAttention;
    }

    public void setIsVerifyTel(boolean isVerifyTel) {
        this.isVerifyTel = isVerifyTel;
    }

    public void setIsVerifyEmai(boolean isVerifyEmai) {
        this.isVerifyEmai = isVerifyEmai;
    }

    /**
     * All boolean setters here take a primitive, so a flag is always true or false, never unknown,
     * and false by default.
     */
    public void setIsFrist(boolean isFrist) {
        this.isFrist = isFrist;
    }

    public String getUserId() {
        return userId;
    }

    public boolean getUserType() {
        return userType;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserKey() {
        return userKey;
    }

    public String getRealName() {
        return realName;
    }

    public String getSignature() {
        return signature;
    }

    public String getIntro() {
        return intro;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getHobby() {
        return hobby;
    }

    public String getTel() {
        return tel;
    }

    public String getEmail() {
        return email;
    }

    public String getQq() {
        return qq;
    }

    public String getWeiXin() {
        return weiXin;
    }

    public String getWeiBo() {
        return weiBo;
    }

    public String getUniversityId() {
        return universityId;
    }

    public String getUniversityName() {
        return universityName;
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

    public String getCollege() {
        return college;
    }

    public String getMajorClass() {
        return majorClass;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getEnrolledTime() {
        return enrolledTime;
    }

    public String getUserPhotoS() {
        return userPhotoS;
    }

    public String getUserPhotoM() {
        return userPhotoM;
    }

    public String getUserPhotoB() {
        return userPhotoB;
    }

    public String getCoinCount() {
        return coinCount;
    }

    public String getLng() {
        return lng;
    }

    public String getLat() {
        return lat;
    }

    public boolean getIsAuth() {
        return isAuth;
    }

    public String getRongToken() {
        return rongToken;
    }

    public String getAddTime() {
        return addTime;
    }

    /**
     * Returns the stored reference, so setting flags on the result changes this UserInfo's flags
     * directly.
     */
    public PublicInfoEntity getPublicInfo() {
        return publicInfo;
    }

    public String getFollowUserCount() {
        return followUserCount;
    }

    public String getFansCount() {
        return fansCount;
    }

    public boolean getIsAttention() {
        return isAttention;
    }

    public boolean getIsVerifyTel() {
        return isVerifyTel;
    }

    public boolean getIsVerifyEmai() {
        return isVerifyEmai;
    }

    public boolean getIsFrist() {
        return isFrist;
    }
}
