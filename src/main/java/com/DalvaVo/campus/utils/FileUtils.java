/*
 * Takes the part after the last slash; with no slash, the whole string comes back.
 */
package com.DalvaVo.campus.utils;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 取路径（或网址）最后一个 / 之后的文件名
     */
    public static String getFileNameByPath(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
