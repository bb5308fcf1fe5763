/*
 * Writes byte arrays to files, creating missing parent directories, and returns a File only for
 * paths that exist.
 */
package com.syrotro.smartfast.android.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 本地文件操作工具类
 */
public final class JFileUtil {

	/**工具类方法，不需要实例化*/
	private JFileUtil() {
	}

	/**
	 * 把数据写入文件，已有的文件被覆盖，缺少的目录自动创建
	 * @param path 文件绝对路径
	 * @param data 数据
	 */
	public static void write(String path, byte[] data) {
		// Errors are only printed, as in AccessoryFileUtil.saveFile.
		File file = new File(path);
		File dir = file.getParentFile();
		// A bare file name has no parent, so no directory is created for it.
		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
		FileOutputStream out = null;
		try {
			// FileOutputStream truncates an existing file before writing.
			out = new FileOutputStream(file);
			out.write(data);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					// Closing in finally releases the file handle even when the write fails.
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 得到本地文件对象
	 * @param path 文件绝对路径
	 * @return 文件存在时返回该文件，否则返回null
	 */
	public static File getFileObject(String path) {
		File file = new File(path);
		return file.exists() ? file : null;
	}
}
