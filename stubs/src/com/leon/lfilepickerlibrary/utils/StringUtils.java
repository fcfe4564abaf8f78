/*
 * Stand-in for LFilePicker's utils.StringUtils (com.leon.lfilepickerlibrary; served by no
 * registry): the one member this app calls. isEmpty is true for null and for the empty string.
 */
package com.leon.lfilepickerlibrary.utils;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
