/*
 * Holds string constants naming one shared-preferences store and the keys read and written in it.
 */
package com.DalvaVo.campus.baseConfig;

public class SharedPreFerencesName {
    public static String SP ="dalvavo-campus" ;
    public static String KEY_IS_FIRST_TIME_USE = "key_is_first_time_use";
    public static String KEY_USER_INFO ="key_user_info" ;
    public static String MODIFYTIME ="modifyTime" ;
}
