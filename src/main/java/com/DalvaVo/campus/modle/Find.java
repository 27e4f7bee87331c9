package com.DalvaVo.campus.modle;

import java.io.Serializable;

/**
 * One item of the home page (FindPage). objectType: "0" web page (objectUrl), "1" event,
 * "2" interest (objectId).
 */
public class Find implements Serializable {
    private String objectId;
    private String objectTitle;
    private String objectImage;
    private String objectType;
    private String objectUrl;

    public String getObjectId() {
        return objectId;
    }

    public String getObjectTitle() {
        return objectTitle;
    }

    public String getObjectImage() {
        return objectImage;
    }

    public String getObjectType() {
        return objectType;
    }

    public String getObjectUrl() {
        return objectUrl;
    }
}
