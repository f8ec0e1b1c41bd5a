/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.sellenex.yikao.newsactivity.newsbean;

public class ConstantData {
}
