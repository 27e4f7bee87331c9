/*
 * Holds seven yes/no flags saying which sign-up fields an activity asks for, and EventDetail
 * carries one as its applyNeed. Each flag has a plain setter and getter with no checks. Being
 * Serializable lets it be written out inside a serialized EventDetail.
 */
package com.DalvaVo.campus.modle;

import java.io.Serializable;

/**
 * 活动报名应填资料:学号、性别、院系、电话、qq、学历、真实姓名
 */
public class ApplyNeed implements Serializable{
    /**
     * None of these fields has an initializer, so each starts as false, meaning the field is not
     * asked for until its setter is called with true.
     */
    private boolean studentnum;     //是否需要填写学号
    private boolean sex;    //是否需要填写性别
    private boolean college;    //是否需要填写院系
    private boolean tel;    //是否需要填电话
    private boolean qq;     //是否需要填qq
    private boolean degree;    //是否需要填学历
    private boolean realName;   //是否需要填写真实姓名

    public void setCollege(boolean college) {
        this.college = college;
    }

    public void setDegree(boolean degree) {
        this.degree = degree;
    }

    public void setQq(boolean qq) {
        this.qq = qq;
    }

    public void setRealName(boolean realName) {
        this.realName = realName;
    }

    public void setSex(boolean sex) {
        this.sex = sex;
    }

    public void setTel(boolean tel) {
        this.tel = tel;
    }

    public void setStudentnum(boolean studentnum) {
        this.studentnum = studentnum;
    }

    public boolean getCollege() {
        return college;
    }

    public boolean getDegree() {
        return degree;
    }

    public boolean getQq() {
        return qq;
    }

    public boolean getRealName() {
        return realName;
    }

    public boolean getSex() {
        return sex;
    }

    public boolean getTel() {
        return tel;
    }

    public boolean getStudentnum() {
        return studentnum;
    }
}
