package com.example.http.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a text (its UTF-8 bytes), in lower-case hex.
 */
public class Md5Util {

    /**
     * The digest as 32 hex digits.
     */
    public static String md5(String text) {
        byte[] digest = digest(text);
        StringBuilder sb = new StringBuilder(32);
        for (byte b : digest)
            sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }

    /**
     * The digest as a number, in hex: like {@link #md5(String)}, but without leading zeros.
     */
    public static String md5N(String text) {
        return new BigInteger(1, digest(text)).toString(16);
    }

    private static byte[] digest(String text) {
        try {
            return MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
