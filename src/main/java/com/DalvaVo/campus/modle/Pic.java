package com.DalvaVo.campus.modle;

import java.io.Serializable;

/**
 * One picture: small and medium URLs and the pixel size. Serializable, since lists of it travel in
 * intents and inside Serializable models.
 */
public class Pic implements Serializable {
    private String imageS;  //小图
    private String imageM;  //中图
    private int width;
    private int height;

    public String getImageS() {
        return imageS;
    }

    public String getImageM() {
        return imageM;
    }

    public void setImageM(String imageM) {
        this.imageM = imageM;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
