/*
 * Holds one gold record for a user: the amount, the resulting balance, the payment type, a related
 * object id, the time added and a remark. All of these are Strings set and read through plain
 * accessors.
 */
package com.DalvaVo.campus.modle;

/**
 * Unlike most models in this package, this class does not implement Serializable. Nothing here
 * links count to balance, so the balance is whatever string was set, not a computed sum.
 */
public class Gold {
	private String id;
	private String userId;
	private String count;
	private String balance;
	private String payType;
	private String objectId;
	private String addTime;
	private String remark;
	
	public void setId(String id) {
		this.id = id;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public void setBalance(String balance) {
		this.balance = balance;
	}
	public void setPayType(String payType) {
		this.payType = payType;
	}
	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}
	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
	public String getId() {
		return id;
	}
	public String getUserId() {
		return userId;
	}
	public String getCount() {
		return count;
	}
	public String getBalance() {
		return balance;
	}
	public String getPayType() {
		return payType;
	}
	public String getObjectId() {
		return objectId;
	}
	public String getAddTime() {
		return addTime;
	}
	public String getRemark() {
		return remark;
	}
	
}
