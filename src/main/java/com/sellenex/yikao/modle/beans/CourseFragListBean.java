package com.sellenex.yikao.modle.beans;

/**
 * 课程页列表数据
 */
public class CourseFragListBean {
}
