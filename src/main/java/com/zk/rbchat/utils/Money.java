/*
 * Turns yuan or cent amounts into display strings with trailing zeros removed and never in
 * exponent form.
 */
package com.zk.rbchat.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Money {

    // 元
    public static String fromYuan(String yuan) {
        return toString(new BigDecimal(yuan));
    }

    // 分
    public static String fromCent(String cent) {
        return fromCent(Integer.valueOf(cent));
    }

    // 分
    public static String fromCent(int cent) {
        // Dividing an int by 100 at scale 2 is always exact, so UNNECESSARY never throws; 1050
        // gives 10.50, shown as "10.5".
        return toString(new BigDecimal(cent).divide(new BigDecimal(100), 2, RoundingMode.UNNECESSARY));
    }

    private static String toString(BigDecimal money) {
        if(BigDecimal.ZERO.compareTo(money) == 0) {
            return "0";
        } else {
            // stripTrailingZeros turns 1200 into 1.2E+3, and toPlainString prints it as "1200".
            return money.stripTrailingZeros().toPlainString();
        }
    }

    // 返回String型，也能消除后面无效的0
    public static String fromBigDecimaltoString(String money) {
        BigDecimal valueBeforeTrimming;
        valueBeforeTrimming = new BigDecimal(money);
        BigDecimal valueWithoutTrailingZeros = valueBeforeTrimming.stripTrailingZeros();
        return valueWithoutTrailingZeros.toPlainString();
    }

}
