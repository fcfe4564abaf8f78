/*
 * Reports whether the default locale's country code is "cn", ignoring case; it reads the locale
 * setting and prints the code to standard output.
 */
package com.zk.rbchat.utils;

import java.util.Locale;

public class CountryHelper {


    /**
     * 检测手机所在区域是否是中国    <br>
     *
     * @return <li>true 手机区域是中国</li> <li>false 手机区域不是中国</li>
     */
    public static boolean isChina() {
        boolean ischina = false;
        String country = Locale.getDefault().getCountry();
        System.out.println("[DEBUG] 此设备的国家是(getCountry)：" + country);
        if (country != null && country.toLowerCase().equals("cn"))
            ischina = true;
        return ischina;
    }
}
