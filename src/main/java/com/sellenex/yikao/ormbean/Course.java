/*
 * Course stored by ORMLite in the course table and passed between components as a Parcelable.
 * Every field except the generated id is a string, prices included.
 */
package com.sellenex.yikao.ormbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 购物车里的课程
 */
@DatabaseTable(tableName = "course")
public class Course implements Parcelable {
	/**
	 * Filled in by ORMLite on insert; a new object holds 0 until then.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	/**
	 * Course identifier column, separate from the local generated id, so the same course can
	 * appear in several rows.
	 */
	@DatabaseField(columnName = "course_id")
	private String course_id;
	@DatabaseField(columnName = "course_name")
	private String course_name;
	@DatabaseField(columnName = "course_pic")
	private String course_pic;
	@DatabaseField(columnName = "course_time")
	private String course_time;
	/**
	 * Price and VIP price are stored as text, so any arithmetic must parse them first.
	 */
	@DatabaseField(columnName = "price")
	private String price;
	@DatabaseField(columnName = "vip_price")
	private String vip_price;

	/**
	 * No-argument constructor that ORMLite needs to build objects when reading rows.
	 */
	public Course() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCourse_id() {
		return course_id;
	}

	public void setCourse_id(String course_id) {
		this.course_id = course_id;
	}

	public String getCourse_name() {
		return course_name;
	}

	public void setCourse_name(String course_name) {
		this.course_name = course_name;
	}

	public String getCourse_pic() {
		return course_pic;
	}

	public void setCourse_pic(String course_pic) {
		this.course_pic = course_pic;
	}

	public String getCourse_time() {
		return course_time;
	}

	public void setCourse_time(String course_time) {
		this.course_time = course_time;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getVip_price() {
		return vip_price;
	}

	public void setVip_price(String vip_price) {
		this.vip_price = vip_price;
	}

	/**
	 * Returns 0 because no file descriptors are written.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the id and then six strings. The Parcel constructor must read them back in exactly
	 * this order, or values land in the wrong fields.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.id);
		dest.writeString(this.course_id);
		dest.writeString(this.course_name);
		dest.writeString(this.course_pic);
		dest.writeString(this.course_time);
		dest.writeString(this.price);
		dest.writeString(this.vip_price);
	}

	protected Course(Parcel in) {
		this.id = in.readInt();
		this.course_id = in.readString();
		this.course_name = in.readString();
		this.course_pic = in.readString();
		this.course_time = in.readString();
		this.price = in.readString();
		this.vip_price = in.readString();
	}

	/**
	 * Required by Parcelable to rebuild Course objects and arrays from a Parcel.
	 */
	public static final Creator<Course> CREATOR = new Creator<Course>() {
		@Override
		public Course createFromParcel(Parcel source) {
			return new Course(source);
		}

		@Override
		public Course[] newArray(int size) {
			return new Course[size];
		}
	};
}
