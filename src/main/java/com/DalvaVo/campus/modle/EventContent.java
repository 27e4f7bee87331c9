package com.DalvaVo.campus.modle;

/**
 * One part of an event's rich intro: text, or a picture (content = URL, w and h its size).
 */
public class EventContent {
    private String content;
    private boolean isPic;
    private int w;
    private int h;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isPic() {
        return isPic;
    }

    public void setIsPic(boolean isPic) {
        this.isPic = isPic;
    }

    public int getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }
}
