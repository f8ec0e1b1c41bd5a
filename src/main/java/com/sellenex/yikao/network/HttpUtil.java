/*
 * Declares an empty class with no fields or methods.
 */
package com.sellenex.yikao.network;

public class HttpUtil {}
