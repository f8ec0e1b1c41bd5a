/*
 * Holds two public String fields, privinceName and provinceId, and is Serializable.
 */
package com.sellenex.yikao.userbean;

import java.io.Serializable;

public class AddressBean implements Serializable{
	public String privinceName;
	public String provinceId;
}
