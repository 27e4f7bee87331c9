/*
 * Holds the app's custom push-message permission name as a string constant.
 */
package com.DalvaVo.campus;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.DalvaVo.campus.permission.JPUSH_MESSAGE";
  }
}
