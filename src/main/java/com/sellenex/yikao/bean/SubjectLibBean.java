/*
 * Keeps a shared static list of four display records, each a value string, a unit and a label,
 * created at class initialization with every value set to "0". Setters change these shared records
 * in place for every reader of mData.
 */
package com.sellenex.yikao.bean;

import java.util.ArrayList;

public class SubjectLibBean {
	private String number;
	private String unit;
	private String msg;
	public static ArrayList<SubjectLibBean> mData=new ArrayList<SubjectLibBean>();
	/**
	 * number is stored as a String, so callers must parse it themselves.
	 */
	public SubjectLibBean(String number, String unit, String msg) {
		super();
		this.number = number;
		this.unit = unit;
		this.msg = msg;
	}

	static{
		SubjectLibBean bean1=new SubjectLibBean("0", "道", "做题总数");
		   mData.add(bean1);
		   SubjectLibBean bean2=new SubjectLibBean("0", "%", "正确率");
		   mData.add(bean2);
		   SubjectLibBean bean3=new SubjectLibBean("0", "%", "正确率");
		   mData.add(bean3);
		   SubjectLibBean bean4=new SubjectLibBean("0", "%", "正确率");
		   mData.add(bean4);
	  }
	
	public  String getNumber() {
		return number;
	}
	public  void setNumber(String number) {
		this.number = number;
	}
	public  String getUnit() {
		return unit;
	}
	public  void setUnit(String unit) {
		this.unit = unit;
	}
	public  String getMsg() {
		return msg;
	}
	public  void setMsg(String msg) {
		this.msg = msg;
	}
}
