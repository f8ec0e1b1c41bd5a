/*
 * Wraps one lazily opened private preferences file named yi_kao behind static put and get helpers,
 * plus putShare and getShare, which read and write string lists in any named file. Every method
 * that touches the shared field, except clear and deleteString, first calls
 * getSharedPreferencesInstance, so one of the others must run before those two. Writes go through
 * an Editor and commit synchronously. The byte constants select the branch in the type-coded
 * putValue and getValue.
 */
package com.sellenex.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * 提供 SharedPreferences 存取
 * 
 * 
 */
public class SharedPreUtils {
	/**
	 * Type codes for the byte-typed putValue and getValue; any other code reaches default, so
	 * nothing is stored or null is returned.
	 */
	public final static byte STRING = 0x00;
	public final static byte INT = 0x01;
	public final static byte BOOLEAN = 0x02;
	public final static byte LONG = 0x03;

	private static SharedPreferences preferences = null;

	/**
	 * Synchronized so the null check and assignment happen as one step; only the first Context
	 * passed opens the file, later ones are ignored.
	 */
	public synchronized static void getSharedPreferencesInstance(Context context) {
		if (preferences == null) {
			preferences = context.getSharedPreferences("yi_kao", Context.MODE_PRIVATE);
		}
	}

	/**
	 * 存储键值对
	 * 
	 * 
	 * @param key
	 *            键 指定在那个序列中插入数据 在获取值是也要指定哪个序列
	 * @param value
	 *            值
	 * @param type
	 *            值的类型 指定要保存的值 是哪一种类型
	 */
	public static void putValue(String key, Object value, byte type, Context context) {
		// 确保 SharedPreferences 已初始化
		getSharedPreferencesInstance(context);
		// 得到编辑器
		Editor et = preferences.edit();
		// The value's runtime type must match the code, e.g. STRING with an Integer throws
		// ClassCastException, and a null value for INT, BOOLEAN or LONG throws
		// NullPointerException when unboxed.
		switch (type) {
		case STRING:
			et.putString(key, (String) value);
			break;
		case INT:
			et.putInt(key, (Integer) value);
			break;
		case BOOLEAN:
			et.putBoolean(key, (Boolean) value);

			break;
		case LONG:
			et.putLong(key, (Long) value);
		default:
			break;
		}
		// commit blocks until the write finishes; it runs even for an unknown type code, storing
		// nothing.
		et.commit();
	}

	/**
	 * Picks the Editor method from the object's runtime type. A String[] becomes a string set, so
	 * order and duplicates are lost, e.g. {"a","a","b"} is stored as {a, b}. Anything else, null
	 * included, is cast to String, so an unlisted type such as Double throws ClassCastException.
	 */
	private static void putValue(String key, Object object, Context context) {
		getSharedPreferencesInstance(context);// 确保 SharedPreferences 已初始化
		Editor editor = preferences.edit();// 得到编辑器
		if (object instanceof Integer) {
			editor.putInt(key, (Integer) object);
		} else if (object instanceof Long) {
			editor.putLong(key, (Long) object);
		} else if (object instanceof Float) {
			editor.putFloat(key, (Float) object);
		} else if (object instanceof Boolean) {
			editor.putBoolean(key, (Boolean) object);
		} else if (object instanceof String[]) {
			editor.putStringSet(key, new HashSet<String>(Arrays.asList((String[]) object)));
		} else{
			editor.putString(key, (String) object);
		}
		editor.commit();
	}

	public static void putString(String key, String str, Context context) {
		putValue(key, str, context);
	}

	public static void putString(String key, String[] phone, Context context) {
		putValue(key, phone, context);
	}
	/**
	 * Despite its name it stores the array exactly as the String[] overload of putString does.
	 */
	public static void getString(String key, String[] phone, Context context) {
		putValue(key, phone, context);
	}
	public static void putInt(String key, int i, Context context) {
		putValue(key, i, context);
	}
	public static void putLong(String key, long l, Context context) {
		putValue(key, l, context);
	}
	public static void putFloat(String key, float f, Context context) {
		putValue(key, f, context);
	}
	public static void putBoolean(String key, boolean b, Context context) {
		putValue(key, b, context);
	}
	public static String getString(String key, String defValue, Context context) {
		getSharedPreferencesInstance(context);
		return preferences.getString(key, defValue);
	}

	/**
	 * The overloads without a default return "", 0, 0L, 0f or false for a missing key.
	 */
	public static String getString(String key , Context context) {
		getSharedPreferencesInstance(context);
		return preferences.getString(key, "");
	}

	public static int getInt(String key, int defValue, Context context) {
		getSharedPreferencesInstance(context);
		return preferences.getInt(key, defValue);
	} 
	public static int getInt(String key, Context context) {
		getSharedPreferencesInstance(context);
		return preferences.getInt(key, 0);
	} 

	public static long getLong(String key, long defValue, Context context) {
		getSharedPreferencesInstance(context);
		return preferences.getLong(key, defValue);
	}
	public static long getLong(String key, Context context) {
		getSharedPreferencesInstance(context);
		return preferences.getLong(key, 0);
	}
	public static float getFloat(String key, float defValue, Context context) {
		getSharedPreferencesInstance(context);
		return preferences.getFloat(key, defValue);
	}
	public static float getFloat(String key, Context context) {
		getSharedPreferencesInstance(context);
		return preferences.getFloat(key, 0);
	}
	public static boolean getBoolean(String key, boolean defValue, Context context) {
		getSharedPreferencesInstance(context);
		return preferences.getBoolean(key, defValue);
	}
	public static boolean getBoolean(String key, Context context) {
		getSharedPreferencesInstance(context);
		return preferences.getBoolean(key, false);
	}
	public static boolean contains(String key, Context context) {
		getSharedPreferencesInstance(context);
		return preferences.contains(key);
	}

	/**
	 * 获取配置文件中特定序列中某个键的数据的值
	 * 
	 * 
	 * @param key
	 *            键
	 * @param type
	 *            值类型
	 * @return Object 类型不支持时返回null
	 */
	public static Object getValue(String key, byte type, Context context) {
		// 确保 SharedPreferences 已初始化
		getSharedPreferencesInstance(context);
		// 声明一个对象
		Object result = null;
		// Missing keys here give defaults that differ from the plain getters: "" for STRING, -1
		// for INT, true for BOOLEAN and 0 for LONG; the caller casts the returned Object back.
		switch (type) {
		case STRING:
			result = preferences.getString(key, "");
			break;
		case INT:
			result = preferences.getInt(key, -1);
			break;
		case BOOLEAN:
			result = preferences.getBoolean(key, true);
			break;
		case LONG:
			result = preferences.getLong(key, 0L);
		default:
			break;
		}
		return result;
	}

	/**
	 * 获取配置文件中特定序列中某个键的数据的值
	 * 
	 * 
	 * @param key
	 *            键
	 * @param type
	 *            值类型
	 * @param defaultValue
	 *            默认值
	 * @return Object 找不到时返回默认值，类型不支持时返回null
	 */
	public static Object getValue(String key, byte type, Object defaultValue, Context context) {
		// 确保 SharedPreferences 已初始化
		getSharedPreferencesInstance(context);
		// 声明一个对象
		Object result = null;
		// defaultValue must match the code's type, e.g. INT with a Long default throws
		// ClassCastException, and a null default for INT, BOOLEAN or LONG throws
		// NullPointerException when unboxed.
		switch (type) {
		case STRING:
			result = preferences.getString(key, (String) defaultValue);
			break;
		case INT:
			result = preferences.getInt(key, (Integer) defaultValue);
			break;
		case BOOLEAN:
			result = preferences.getBoolean(key, (Boolean) defaultValue);
			break;
		case LONG:
			result = preferences.getLong(key, (Long) defaultValue);
			break;
		default:
			break;
		}
		return result;
	}

	/**
	 * 清空存储的数据
	 */
	public static void clear() {
		// Removes every key of the yi_kao file only; files written by putShare are untouched.
		Editor et = preferences.edit();
		et.clear();
		et.commit();
	}

	// 删除指定内容
	public static void deleteString(String key) {
		Editor editor = preferences.edit();
		editor.remove(key);
		editor.commit();
	}

	/**
	 * 保存数据到共享参数
	 */
	public static void putShare(Activity context, String name,
			List<String> list_key, List<String> list_value) {
		// Opens the file given by name, not the shared one; keys and values pair by index, so
		// list_value needs at least as many entries as list_key or get throws
		// IndexOutOfBoundsException.
		SharedPreferences perkirs = context.getSharedPreferences(name,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = perkirs.edit();
		for (int i = 0; i < list_key.size(); i++) {
			editor.putString(list_key.get(i), list_value.get(i));
		}
		// apply writes to disk in the background, unlike the commit used by the other writers in
		// this class.
		editor.apply();
	}

	/**
	 * 从共享参数取出数据
	 */
	public static List<String> getShare(Activity context, String name,
			List<String> key) {
		SharedPreferences perkirs = context.getSharedPreferences(name,
				Context.MODE_PRIVATE);
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < key.size(); i++) {
			// One entry per key in key order, with "" for missing keys, e.g. keys [a, b] with only
			// a stored gives [value of a, ""].
			list.add(perkirs.getString(key.get(i), ""));
		}
		return list;
	}

}
