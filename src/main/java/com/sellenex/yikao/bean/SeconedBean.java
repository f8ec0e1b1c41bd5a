/*
 * Builds a fixed, app-wide list of six titled groups of text entries once, when the class is
 * initialized. The static block fills the shared mData list in order, so indexes 0 to 5 follow the
 * order of the add calls; each bean pairs one title with its own entry list.
 */
package com.sellenex.yikao.bean;

import java.util.ArrayList;

public class SeconedBean {
	 /**
	  * Must stay above the static block: static initializers run in text order, so below it the
	  * add calls would hit null.
	  */
	 public static ArrayList<SeconedBean> mData=new ArrayList<SeconedBean>();
	private String title;
	private ArrayList<String> msg = new ArrayList<String>();

	public SeconedBean(String title, ArrayList<String> msg) {
		this.title = title;
		// Keeps the caller's list by reference, so later edits to that list show through getMsg.
		this.msg = msg;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public ArrayList<String> getMsg() {
		return msg;
	}

	public void setMsg(ArrayList<String> msg) {
		this.msg = msg;
	}
	static{
		ArrayList<String> msg1 = new ArrayList<String>();
		msg1.add("证券市场基本法律法规");
		msg1.add("证券");
		msg1.add("金融市场基础知识");
		msg1.add("证券");
		SeconedBean  bean1= new SeconedBean("证券入门",msg1);
	     mData.add(bean1);
	    
	    ArrayList<String> msg2 = new ArrayList<String>();
	    msg2.add("证券市场基本法律法规");
	    msg2.add("金融市场基础知识");
	    msg2.add("证券市场基本法律法规");
	    msg2.add("金融市场基础知识");
	    msg2.add("证券市场基本法律法规");
	    msg2.add("证券");
	    msg2.add("金融市场基础知识");
	    SeconedBean  bean2= new SeconedBean("证券专业",msg2);
	     mData.add(bean2);
	    
	    ArrayList<String> msg3 = new ArrayList<String>();
	    msg3.add("证券市场基本法律法规");
	    msg3.add("金融市场基础知识");
	    msg3.add("私募股权投资基金基础知识");
	    msg3.add("证券");
	    // The three literals join into one element, so msg3 ends up with five entries, not seven.
	    msg3.add(" 基金法律法规、职业道德与业务规范 "
	    		+ "证券投资基金基础知识 "
	    		+ "私募股权投资基金基础知识");
	    SeconedBean  bean3= new SeconedBean("期货从业",msg3);
	     mData.add(bean3);
	    
	    ArrayList<String> msg4 = new ArrayList<String>();
	    msg4.add("证券市场基本法律法规");
	    msg4.add("金融市场基础知识");
	    SeconedBean  bean4= new SeconedBean("银行初级",msg4);
	     mData.add(bean4);
	    
	    ArrayList<String> msg5= new ArrayList<String>();
	    msg5.add("证券市场基本法律法规");
	    msg5.add("金融市场基础知识");
	    msg5.add("证券");
	    msg5.add(" 基金法律法规、职业道德与业务规范 ");
	    SeconedBean  bean5= new SeconedBean("银行中级",msg5);
	     mData.add(bean5);
	     
	    ArrayList<String> msg6 = new ArrayList<String>();
	    msg6.add("证券市场基本法律法规");
	    msg6.add("证券");
	    msg6.add(" 证券投资基金基础知识 "
	    		+ "私募股权投资基金基础知识");
	    msg6.add("金融市场基础知识");
	    SeconedBean  bean6= new SeconedBean("基金从业",msg6);
	     mData.add(bean6); 

	}
}
