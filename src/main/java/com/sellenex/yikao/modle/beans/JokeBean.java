package com.sellenex.yikao.modle.beans;

/**
 * text.from 接口的返回
 */
public class JokeBean {
}
