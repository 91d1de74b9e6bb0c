/*
 * Builds a filesystem path string step by step in one mutable StringBuffer. The constructor
 * chooses a root by type and appends a separator. That root is external storage (or the data
 * directory when ZMFile.isSDCardExist reports none), the data directory, or the asset URL. It then
 * optionally appends the APPROOT folder. Callers push directory nodes, each followed by a
 * separator, may remove a node, and finally append a file name. Each call mutates the same buffer,
 * so the order of calls decides the resulting path.
 */
package com.fendaria.zmfile;

import android.os.Environment;

public class ZMFilePath {
	final static public String FILE_SEPARATOR = System
			.getProperty("file.separator");
	private static final String ASSETROOT = "file:///android_asset";
	private static final String SDCARDROOT = Environment
			.getExternalStorageDirectory().getPath();
	private static final String PHONEROOT = Environment.getDataDirectory()
			.getPath();

	public static final byte CARD_ROOT_TYPE	= 0;
	public static final byte PHONE_ROOT_TYPE = 1;
	public static final byte ASSET_ROOT_TYPE = 2;

	private byte rootType = CARD_ROOT_TYPE;
	private boolean isUseAppRoot = true;
	/**
	 * Public and mutable, and read only when a path is constructed, so changing it affects later
	 * instances, not existing ones.
	 */
	public static String APPROOT = ".sys";
	private StringBuffer filePath = new StringBuffer();

	public ZMFilePath() {
		this(CARD_ROOT_TYPE, true);
	}

	public ZMFilePath(byte rootType, boolean isUseAppRoot) {
		this.rootType = rootType;
		this.isUseAppRoot = isUseAppRoot;
		// A rootType other than the three constants falls to the last branch and uses external
		// storage without checking that it exists.
		if (rootType == CARD_ROOT_TYPE) {
			if (!ZMFile.isSDCardExist()) {
				filePath.append(PHONEROOT);
			}else {
				filePath.append(SDCARDROOT);
			}
			// 路徑加斜線
			filePath.append(FILE_SEPARATOR);
		} else if (rootType == PHONE_ROOT_TYPE) {
			filePath.append(PHONEROOT);
			// 路徑加斜線
			filePath.append(FILE_SEPARATOR);
		} else if (rootType == ASSET_ROOT_TYPE) {
			filePath.append(ASSETROOT);
			// 路徑加斜線
			filePath.append(FILE_SEPARATOR);
		} else {
			filePath.append(SDCARDROOT);
			// 路徑加斜線
			filePath.append(FILE_SEPARATOR);
		}
		if (this.isUseAppRoot) {
			// 路徑加跟目錄名称
			filePath.append(APPROOT);
			// 路徑加斜線
			filePath.append(FILE_SEPARATOR);
		}
	}

	/**
	 * 返回壓入路徑?Path
	 * @param path
	 * @return
	 */
	public String pushPathNode(String path) {
		// A null or blank node is ignored, and the unchanged path is still returned.
		if (path != null && !path.trim().equals("")) {
			filePath.append(path);
			// 路徑加斜線
			filePath.append(FILE_SEPARATOR);
		}
		return filePath.toString();
	}

	/**
	 * 刪除路徑node
	 * @param path
	 * @return
	 */
	public boolean deletePathNode(final String path) {
		if (path != null && !path.trim().equals("")) {
			String str = filePath.toString();
			// Only the last occurrence is removed: an earlier one may belong to the root.
			if (str.contains(path + FILE_SEPARATOR)) {
				int at = str.lastIndexOf(path + FILE_SEPARATOR);
				// Example: "/sd/.sys/a/b/" with path "a" finds "a/" at its last index and splices
				// out two characters, giving "/sd/.sys/b/".
				str = str.substring(0, at) + str.substring(at + path.length() + FILE_SEPARATOR.length());
				filePath = new StringBuffer(str);
				return true;
			} else {
				// This fallback matches the bare text without a separator, such as a file name
				// added by addFileName.
				if (str.contains(path)) {
					int at = str.lastIndexOf(path);
					str = str.substring(0, at) + str.substring(at + path.length());
					filePath = new StringBuffer(str);
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 形成文件的路徑，在壓入文件名称前
	 * @param fileName
	 * @return
	 */
	public String addFileName(String fileName) {
		// No separator follows the name, so this is meant to be the last step; a later
		// pushPathNode would attach its node directly to the file name.
		filePath.append(fileName);
		return filePath.toString();
	}

	public String pullFilePath() {
		return filePath.toString();
	}

	@Override
	public String toString() {
		return filePath.toString();
	}

}
