/*
 * Holds two public String fields, regionId and regionName, and is Serializable.
 */
package com.sellenex.yikao.userbean;

import java.io.Serializable;

public class AddressBean1 implements Serializable {
	public String regionId;
	public String regionName;
}
