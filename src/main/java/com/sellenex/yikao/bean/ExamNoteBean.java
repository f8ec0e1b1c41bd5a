/*
 * An empty class body that holds nothing and defines no behavior.
 */
package com.sellenex.yikao.bean;

public class ExamNoteBean {
}
