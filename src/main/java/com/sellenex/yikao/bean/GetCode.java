package com.sellenex.yikao.bean;

/**
 * Public fields; here return_data is a plain int, 0 until assigned.
 */
public class GetCode {
    public int state;
    public int data_ver;
    public String ico;
    public int return_data;
}
