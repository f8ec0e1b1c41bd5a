/*
 * ORMLite mapping for one row of the city table: a generated id, its own code, the pcode of its
 * parent and a name.
 */
package com.sellenex.yikao.ormbean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName="city")//设置表名为city
public class Region {
	@DatabaseField(generatedId = true)//生成主键
	private int id;					
								
	@DatabaseField(columnName="code")
	public String regionId;		    //数据库中string类型

	@DatabaseField(columnName="pcode")
	public String provinceId;	    //数据库中string类型
	
	@DatabaseField(columnName="name")
	public String regionName;	    //数据库中string类型
}
