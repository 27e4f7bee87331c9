package com.DalvaVo.campus.dao;

import com.DalvaVo.campus.modle.Area;

import java.util.ArrayList;

/**
 * 省市区
 */
public interface IAreaDao extends IBaseProvinceCitySchoolDao {

	/**
	 * 更新省市区数据
	 * @param mList
	 * @param modifytime
	 */
	public void updata(ArrayList<Area> mList,String modifytime);
}
