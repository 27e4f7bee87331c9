/*
 * Throws an IllegalArgumentException with the given message, so the method never returns normally.
 */
package com.DalvaVo.campus.utils.okhttp.utils;

public class Exceptions {
    public static void illegalArgument(String msg) {
        throw new IllegalArgumentException(msg);
    }
}
