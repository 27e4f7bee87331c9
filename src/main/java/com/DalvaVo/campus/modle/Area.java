/*
 * Read-only holder for one row of the local ProvinceCity table. It exposes each of its six string
 * columns through a getter and has no setters, so values keep whatever they were loaded with.
 */
package com.DalvaVo.campus.modle;

/**
 * A row of the local ProvinceCity table. type: 0 province, 1 city.
 */
public class Area {
    private String provinceCode;
    private String cityCode;
    /**
     * Kept as a string, so compare it with "0" or "1" and not with numbers.
     */
    private String type;
    private String name;
    private String pinyin;
    private String status;

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getStatus() {
        return status;
    }
}
