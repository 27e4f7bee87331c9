/*
 * Read-only holder for one row of the local University table. The province and city ids tie each
 * university to its region, and every column stays a string with only a getter.
 */
package com.DalvaVo.campus.modle;

/**
 * A row of the local University table.
 */
public class University {
    private String universityId;
    private String universityName;
    private String provinceId;
    private String cityId;
    private String status;

    public String getUniversityId() {
        return universityId;
    }

    public String getUniversityName() {
        return universityName;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getStatus() {
        return status;
    }
}
