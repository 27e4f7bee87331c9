package com.DalvaVo.campus.modle;

/**
 * A sign-up form as filled in. An empty field was not asked for.
 */
public class JoinForm {
    private String realName;
    private String sex;     //0:未知 1:男 2:女
    private String tel;
    private String college;
    private String degree;
    private String qq;
    private String studentnum;

    public String getRealName() {
        return realName;
    }

    public String getSex() {
        return sex;
    }

    public String getTel() {
        return tel;
    }

    public String getCollege() {
        return college;
    }

    public String getDegree() {
        return degree;
    }

    public String getQq() {
        return qq;
    }

    public String getStudentnum() {
        return studentnum;
    }
}
