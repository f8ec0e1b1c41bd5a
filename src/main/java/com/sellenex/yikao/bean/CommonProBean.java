/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.sellenex.yikao.bean;

public class CommonProBean {
}
