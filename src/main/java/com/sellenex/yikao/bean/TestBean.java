/*
 * Carries one date string and one boolean flag, both set by the constructor and changeable through
 * setters.
 */
package com.sellenex.yikao.bean;

public class TestBean{
	 

	private String createDate;
	private boolean isComMeg;
 
	public boolean isComMeg() {
		return isComMeg;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public void setComMeg(boolean isComMeg) {
		this.isComMeg = isComMeg;
	}
	/**
	 * Prints the flag under the label isComing, not under its field name.
	 */
	public String toString() {
		return "TestBean [createDate=" + createDate + ", isComing = "
				+ isComMeg() + "]";
	}

	public TestBean(String createDate, boolean isComMeg) {
		this.createDate = createDate;
		this.isComMeg = isComMeg;
	}
}
