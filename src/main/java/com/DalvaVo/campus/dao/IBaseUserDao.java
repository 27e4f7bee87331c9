package com.DalvaVo.campus.dao;

import com.DalvaVo.campus.modle.UserInfo;

import java.util.Map;

/**
 * 操作user表
 */
public interface IBaseUserDao {

	/**
	 * 查询用户信息
	 * @param keyword  用户id
	 * @return 用户id对应的用户信息
	 */
	 public Map<String, String> query(String keyword);

	/**
	 * 更改用户信息
	 */
	public void update(UserInfo info);
	
}
