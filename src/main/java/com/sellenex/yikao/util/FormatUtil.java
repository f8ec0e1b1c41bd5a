/*
 * Checks mobile and ID card numbers against precompiled patterns; null input fails either check.
 */
package com.sellenex.yikao.util;

import java.util.regex.Pattern;

/**
 * 输入格式校验
 */
public class FormatUtil {
    /**
     * Eleven digits, starting with 1 and then a digit from 3 to 9: 13812345678 passes, while
     * 12812345678 fails on its second digit.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern ID_CARD = Pattern.compile("^\\d{17}[\\dXx]$|^\\d{15}$");

    /**
     * 11 位手机号
     */
    public static boolean isMobileNO(String mobiles) {
        return mobiles != null && MOBILE.matcher(mobiles).matches();
    }

    /**
     * 18 位 (末位可为 X) 或 15 位身份证号
     */
    public static boolean isIdCardNo(String idCard) {
        return idCard != null && ID_CARD.matcher(idCard).matches();
    }
}
