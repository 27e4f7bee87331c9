package com.DalvaVo.campus.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the screens that do not close by an edge swipe (main, welcome, guide, picture zoom).
 */
public class BaseActivity extends AppCompatActivity {
}
