/*
 * Wraps an ORMLite Dao for Course rows, obtained from DatabaseHelper in the constructor, with add,
 * get, update, delete, query and clear helpers. Each method catches SQLException and prints the
 * stack trace instead of throwing. Callers therefore see failures only as null results or as calls
 * that change nothing.
 */
package com.sellenex.yikao.orm.helper.orm.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.sellenex.yikao.orm.helper.DatabaseHelper;
import com.sellenex.yikao.ormbean.Course;

import java.sql.SQLException;
import java.util.List;

/** 
 * 课程表的dao
 */
public class CourseDao {

	/**
	 * Raw Dao type, so query results are untyped and are returned or cast as List<Course>.
	 */
	private Dao userDaoOpe;
	private DatabaseHelper helper;
	private Context context;

	public CourseDao(Context context) {
		this.context=context;
		try {
			// 得到数据库帮助类
			helper = DatabaseHelper.getHelper(context);
			// 得到dao类
			userDaoOpe = helper.getDao(Course.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 添加实体
	 */
	public void add(Course user) {
		try {
			// 添加新的记录到数据库
			userDaoOpe.create(user);
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 根据ID 获取实体
	 */
	public Object get(int id) {
		
		// Stays null when no row has this id or the query fails.
		Object User = null;

		try {
		
			// 根据Id进行查询
		   User = userDaoOpe.queryForId(id);
		
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		// 返回获取的实体
		return User;
	}
	/**
	 * 根据ID 删除
	 */
	public void deleteById(int id) {
		
		try {
			
			userDaoOpe.deleteById(id);
		
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 删除实体
	 */
	public void remove(Course User) {
		try {
			// 删除数据
			userDaoOpe.delete(User);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
		
	/**
	 * 更新实体
	 */
	public void update(Course User) {
		
		try {
			
			// 更新表中的数据
			userDaoOpe.update(User);
		
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 查询所有实体
	 */
	public List<Course> queryAll() {

		// Null after a failure, not an empty list, so callers must check for null.
		List allUser = null;
		
		try {
			
			// 查询表中的所有的数据
			allUser = userDaoOpe.queryForAll();
			
		} catch (SQLException e) {
			
			e.printStackTrace();
		}

		return allUser;
	}
	/**
	 * 删除实体list
	 */
	public void remove(List<Course> User) {
		// Deletes every row in the collection in a single call, matched by id.
		try {
			// 删除数据
			userDaoOpe.delete(User);
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 根据course_id查询
	 */
	public List<Course> queryByCourseId(String course_id) {
		List<Course> list = null;
		try {
			// Builds a WHERE course_id = value query; the result is an empty list when nothing
			// matches and null when the query fails.
			PreparedQuery<Course> preparedQuery = userDaoOpe.queryBuilder()
					.where()
					.eq("course_id", course_id).prepare();
			list = (List<Course>) userDaoOpe.query(preparedQuery);
				
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**清空数据表*/
	public void clear() {
		try {
			// Loads every row into memory first, then deletes that collection.
			userDaoOpe.delete(userDaoOpe.queryForAll());
		} catch (SQLException e) {
			e.printStackTrace();
		} 
	}
}
