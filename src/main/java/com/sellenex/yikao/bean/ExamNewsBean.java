/*
 * Declares an empty class with no fields, methods or state to maintain.
 */
package com.sellenex.yikao.bean;

public class ExamNewsBean {
}
