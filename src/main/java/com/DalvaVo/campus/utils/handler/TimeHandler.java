package com.DalvaVo.campus.utils.handler;

public class TimeHandler {

    public void get() {
    }
}
