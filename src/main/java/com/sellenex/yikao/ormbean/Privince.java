/*
 * ORMLite mapping for one row of the province table: a generated id, its string code and its name.
 */
package com.sellenex.yikao.ormbean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName="province")//设置表名为province
public class Privince {
	@DatabaseField(generatedId = true)//生成主键
	private int id;					
								//定义数据库的字段名为code
	@DatabaseField(columnName="code")
	public String privinceId;	    //数据库中string类型

	@DatabaseField(columnName="name")
	public String privinceName;
}
