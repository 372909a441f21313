/*
 * Small file helpers that delete, rename, open and write files by path; delete and rename drop the
 * boolean that reports whether they worked.
 */
package com.hb.hostital.chy.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {

	public static void deleteFile(String path) {
		new File(path).delete();
	}

	public static void rename(String from, String to) {
		new File(from).renameTo(new File(to));
	}

	/** 文件不存在时返回null */
	public static InputStream readFileInputStream(String path) {
		try {
			return new FileInputStream(path);
		} catch (FileNotFoundException e) {
			return null;
		}
	}

	public static void writeFile(String path, InputStream in) throws IOException {
		File file = new File(path);
		// Creates any missing parent folders first, so the output file can be opened.
		file.getParentFile().mkdirs();
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		} finally {
			// Closes out and then in, and in is closed even if closing out throws; the caller's
			// stream is consumed and closed here.
			try {
				if (out != null) {
					out.close();
				}
			} finally {
				in.close();
			}
		}
	}
}
