/*
 * Input checks that return false for null. isPhone wants exactly 11 digits starting with 1, e.g.
 * 13800000000. isWord needs one matching character anywhere.
 */
package com.sellenex.control;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class Utils {

	/** 11位手机号 */
	public static boolean isPhone(String str) {
		return str != null && Pattern.matches("^1\\d{10}$", str);
	}

	/** 是否含有汉字 */
	public static boolean isWord(String str) {
		return str != null && Pattern.compile("[\\u4e00-\\u9fa5]").matcher(str).find();
	}
}
