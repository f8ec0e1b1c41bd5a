/*
 * Empty type with no fields or methods, so its instances carry no data.
 */
package com.sellenex.yikao.bean;

public class AnswerBean {
}
