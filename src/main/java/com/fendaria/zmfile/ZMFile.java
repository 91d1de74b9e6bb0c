package com.fendaria.zmfile;

import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 文件操作, on the paths ZMFilePath builds. No method throws; failures give false, null or 0.
 */
public class ZMFile {

	/**
	 * 是否有SD卡
	 */
	public static boolean isSDCardExist() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * True when a file or a directory exists at path.
	 */
	public static boolean fileExist(String path) {
		return new File(path).exists();
	}

	/**
	 * 读取整个文件
	 * @return the content, or null when the file is missing or cannot be read
	 */
	public static byte[] readAll(String path) {
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(path);
			ByteArrayOutputStream bops = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = fis.read(buffer)) != -1) {
				bops.write(buffer, 0, len);
			}
			return bops.toByteArray();
		} catch (IOException e) {
			return null;
		} finally {
			try {
				if (fis != null) fis.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * 写文件: writes data[offset..offset+length) at byte position filePos, creating missing
	 * folders. The file ends after the written bytes, so filePos 0 replaces the content and
	 * filePos = getSize(path) appends.
	 */
	public static boolean write(String path, byte[] data, int offset, int length, int filePos) {
		RandomAccessFile raf = null;
		try {
			File parent = new File(path).getParentFile();
			if (parent != null && !parent.exists()) {
				parent.mkdirs();
			}
			raf = new RandomAccessFile(path, "rw");
			raf.seek(filePos);
			raf.write(data, offset, length);
			raf.setLength((long) filePos + length);
			return true;
		} catch (IOException e) {
			Log.i("ZMFile", "write " + path + " " + e.getMessage());
			return false;
		} finally {
			try {
				if (raf != null) raf.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * 删除文件
	 */
	public static boolean delFile(String path) {
		return new File(path).delete();
	}

	/**
	 * 删除文件或目录（含子目录）
	 */
	public static boolean deleteAll(String path) {
		File file = new File(path);
		File[] files = file.listFiles();
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				deleteAll(files[i].getPath());
			}
		}
		return file.delete();
	}

	/**
	 * 文件大小, 0 when missing
	 */
	public static int getSize(String path) {
		return (int) new File(path).length();
	}

	/**
	 * 创建目录（含上级目录）
	 */
	public static boolean createDirectory(String path) {
		return new File(path).mkdirs();
	}

	/**
	 * 目录下的文件和子目录, null when path is not a readable directory
	 */
	public static File[] getDirectory(String path) {
		return new File(path).listFiles();
	}
}
