/*
 * Static helpers for byte streams and files: readStream drains an InputStream into a byte array,
 * writeTo copies a ByteArrayOutputStream into a file, createNewFile creates an empty file, and
 * close shuts any number of streams. Every method catches IOException, prints its stack trace and
 * carries on, so callers see failure only as a missing or partial file or a null result.
 */
package com.sellenex.control.avater;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class IOUtil {
	static final String TAG = "IOUtil";

	/**
	 * 将字节数组保存在文件中
	 * 
	 * @param baos
	 * @param file
	 */
	public static void writeTo(ByteArrayOutputStream baos, File file) {
		FileOutputStream fos = null;
		try {
			// The false flag truncates an existing file instead of appending to it.
			fos = new FileOutputStream(file, false);
			baos.writeTo(fos);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			close(fos);
		}
	}

	/**
	 * 创建新文件
	 * 
	 * @param file
	 */
	public static void createNewFile(File file) {
		try {
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 将流转化为字节数组;
	 * 
	 * @param inStream
	 * @return
	 */
	public static byte[] readStream(InputStream inStream) {
		// Reads in 1024-byte chunks until read returns -1; each chunk copies only the len bytes
		// actually read.
		byte[] buffer = new byte[0x400];
		int len;
		ByteArrayOutputStream outSteam = null;
		byte[] returnByte = null;
		try {
			outSteam = new ByteArrayOutputStream();
			while ((len = inStream.read(buffer)) != -1) {
				outSteam.write(buffer, 0, len);
			}
			returnByte = outSteam.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			close(outSteam);
			// The input stream is closed here as well, so the caller must not reuse it after this
			// call.
			close(inStream);
		}
		// Null when reading failed, since returnByte is only set after the loop finishes.
		return returnByte;
	}

	/**
	 * 关闭数据流
	 * 
	 * @param ios
	 *            数据流
	 */
	public static void close(Closeable... ios) {
		for (Closeable io : ios) {
			// Null entries are skipped, so a stream whose constructor threw can still be passed
			// in.
			if (io != null) {
				try {
					io.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
