package com.sellenex.yikao.modle.beans;

/**
 * Holds no fields or methods, so an instance carries no data; only its type can be told apart.
 */
public class SignBean {
}
