package com.sellenex.yikao.modle.beans;

/**
 * 注册协议 (Register/getagree)
 */
public class AgreementBean {
}
