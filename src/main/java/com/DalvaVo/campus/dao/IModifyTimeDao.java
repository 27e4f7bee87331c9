/*
 * Extends the keyword query with a method that stores a modification time.
 */
package com.DalvaVo.campus.dao;

public interface IModifyTimeDao extends IBaseProvinceCitySchoolDao {

  void updata(String time);
}
