/*
 * Serializable pair of a code and a name for one area.
 */
package com.sellenex.yikao.ormbean;

import java.io.Serializable;

/**
 * 省、市、区中的一项：编码和名称
 */
public class Area implements Serializable {
	private String code;
	private String name;

	public Area() {
	}

	public Area(String code, String name) {
		this.code = code;
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns only the name, so anything that prints an Area shows its name, or null if the name
	 * is unset.
	 */
	@Override
	public String toString() {
		return name;
	}
}
