package com.DalvaVo.campus.dao;

import java.util.ArrayList;
import java.util.Map;

/**
 * 模糊匹查询
 */
public interface IBaseProvinceCitySchoolDao {

    /**
     * 模糊查询
     * @param keyword 关键字
     * @return 符合条件的数据
     */
	public ArrayList<Map<String, String>> query(String keyword);
	
}
