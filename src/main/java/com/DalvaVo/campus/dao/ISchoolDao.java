/*
 * Extends the keyword query with a bulk update of universities stamped with a time.
 */
package com.DalvaVo.campus.dao;

import com.DalvaVo.campus.modle.University;

import java.util.ArrayList;

/**
 * 学校
 */
public interface ISchoolDao extends IBaseProvinceCitySchoolDao {
    void updata(ArrayList<University> universities, String time);
}
