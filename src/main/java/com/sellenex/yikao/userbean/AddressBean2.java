/*
 * Holds two public String fields, countyName and countyId, and is Serializable.
 */
package com.sellenex.yikao.userbean;

import java.io.Serializable;

public class AddressBean2  implements Serializable{
	public String countyName;
	public String countyId;
}
