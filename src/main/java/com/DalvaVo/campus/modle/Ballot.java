/*
 * Carries one vote campaign: its id, name, intro, vote totals, time window, a real-name flag and
 * when it was added. Every field is a String that is stored and returned by plain accessors, with
 * no parsing or checks. Callers convert the counts and times themselves. Unlike ApplyNeed, Comment
 * and the event classes, it does not implement Serializable.
 */
package com.DalvaVo.campus.modle;

/**
 * 投票模型
 */
public class Ballot {
    private String drawId;  //投票活动id
    private String drawName;    //投票活动名称
    private String drawIntro;   //投票活动简介
    /**
     * drawSum and drawNum are text, not numbers. Comparing them as strings gives the wrong order
     * ("9" sorts after "10"), so parse them before any arithmetic or comparison.
     */
    private String drawSum; //投票活动总票数
    private String drawNum; //当前票数
    private String beginTime;   //开始时间
    private String finishTime;  //结束时间
    private String isPublic;    //是否实名投票
    private String addTime;

    public void setDrawId(String drawId) {
        this.drawId = drawId;
    }

    public void setDrawName(String drawName) {
        this.drawName = drawName;
    }

    public void setDrawIntro(String drawIntro) {
        this.drawIntro = drawIntro;
    }

    public void setDrawSum(String drawSum) {
        this.drawSum = drawSum;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public void setIsPublic(String isPublic) {
        this.isPublic = isPublic;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setDrawNum(String drawNum) {
        this.drawNum = drawNum;
    }

    public String getDrawId() {
        return drawId;
    }

    public String getDrawName() {
        return drawName;
    }

    public String getDrawIntro() {
        return drawIntro;
    }

    public String getDrawSum() {
        return drawSum;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public String getIsPublic() {
        return isPublic;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getDrawNum() {
        return drawNum;
    }
}
