package com.sellenex.control;

/**
 * 接口地址和公用的键
 */
public class Command {
	/** 所有 ovapp 接口的地址 */
	public static String TextUrl = "http://www.appserver.example/index.php";
	/** 文件上传地址 */
	public static String TextUrl1 = "http://www.appserver.example/upload.php";
	/** 保存 save_id 的键 */
	public static String save_id = "save_id";
	/** 最近一次取到的 save_token */
	public static String save_token = "";
}
