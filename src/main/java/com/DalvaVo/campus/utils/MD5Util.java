/*
 * Hashes a string with MD5 over its UTF-8 bytes and returns the digest as hex text.
 */
package com.DalvaVo.campus.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    /**
     * MD5 of the UTF-8 bytes, as 32 lowercase hex digits.
     */
    public static String MD5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder stringBuilder = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0–255, so a byte of -1 prints as "ff" and
                // not as a negative number.
                stringBuilder.append(String.format("%02x", b & 0xff));
            }
            return stringBuilder.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Java platforms must support MD5 and UTF-8, so these exceptions are only wrapped
            // unchecked.
            throw new RuntimeException(e);
        }
    }
}
