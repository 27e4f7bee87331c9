/*
 * The class body is empty and holds no members.
 */
package com.DalvaVo.campus.utils;

public class ImageLoaderUtil {

}
