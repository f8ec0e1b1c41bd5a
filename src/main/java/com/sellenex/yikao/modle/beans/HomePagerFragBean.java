package com.sellenex.yikao.modle.beans;

/**
 * 首页数据 (Index/showindata)
 */
public class HomePagerFragBean {
}
