/*
 * ORMLite mapping for one row of the district table: a generated id, plus name, code and pcode,
 * all stored as strings.
 */
package com.sellenex.yikao.ormbean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName="district")
public class County {
	@DatabaseField(generatedId = true)//生成主键
	private int id;					
								
	@DatabaseField(columnName="name")
	public String countyName;
	@DatabaseField(columnName="code")
	public String countyId;

	@DatabaseField(columnName="pcode")					//数据库中string类型
	public String regionId;
}
