/*
 * Keeps a string-to-string map in memory, loaded once from the file localdata.dat and rewritten in
 * full on every change. getInst creates the single instance on first use and its constructor reads
 * the file; a missing or empty file leaves the map empty. The file holds key and value strings
 * alternately, each written by DataOutputStream.writeUTF as a two-byte length followed by modified
 * UTF-8, so the pair (a, b) is the six bytes 00 01 61 00 01 62. The map is static, so every caller
 * sees the same data.
 */
package com.fendaria.config;

import android.util.Log;

import com.fendaria.zmfile.ZMFile;
import com.fendaria.zmfile.ZMFilePath;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UTFDataFormatException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Description：本地数据
 */
public class LocalData
{
	private static LocalData inst = null;

	// 本地数据
	private static HashMap<String, String> localData = new HashMap<String, String>();

	// 是否有新版本
	public static final String localDataKey_updatetips = "localDataKey_updatetips";

	private ZMFilePath path = new ZMFilePath(ZMFilePath.CARD_ROOT_TYPE, true);// 本地数据存储地址

	// 初始化本地数据
	private LocalData()
	{

		// initLocalData appends the file name to path, so it must run once; the private
		// constructor reached only through getInst keeps it so.
		initLocalData();
	}

	private void initLocalData()
	{

		// 设置路径
		path.addFileName("localdata.dat");

		String fileName = path.toString();
		boolean isExists = true;
		byte[] data;

		isExists = ZMFile.fileExist(fileName);

		if (isExists)
		{
			data = ZMFile.readAll(fileName);

			if (data == null || data.length <= 0)
			{
				Log.i("LocalData>initLocalData>", "file not data");
				return;
			}
		}
		else
		{
			Log.i("LocalData>initLocalData>", "file not exists");
			return;
		}

		// 读取数据
		String key;
		String value;
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dais = new DataInputStream(bais);
		boolean loop = true;
		// Reads pairs until readUTF reaches the end. A file cut off after a key drops that key,
		// because reading its value throws first, and a repeated key keeps the later value.
		while (loop)
		{
			try
			{
				key = dais.readUTF();
				value = dais.readUTF();

				localData.put(key, value);
			}
			catch (EOFException e)
			{
				loop = false;
				Log.i("LocalData>initLocalData>", "EOFException");
			}
			catch (IOException e)
			{
				loop = false;
				Log.i("LocalData>initLocalData>", "IOException");
			}

			// 结束时
			if (!loop)
			{
				try
				{
					dais.close();
					bais.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	public static LocalData getInst()
	{

		if (inst == null)
		{
			inst = new LocalData();
		}

		return inst;
	}

	public String getLocalValue(String key)
	{
		String value = null;

		// A null or empty key gives null without a lookup, as does a key not in the map.
		if (key != null && key.length() > 0)
		{
			value = localData.get(key);
		}

		return value;
	}

	public String getLocalDataPath()
	{

		return path.toString();
	}

	// 数据量小时重新写文件
	public boolean setLocalValue(String key, String value)
	{
		// The map is updated before the write, so it keeps the new value even when writing fails
		// and false is returned.
		localData.put(key, value);

		// The old file is deleted first, so the append-mode open below starts an empty file and
		// each entry is written exactly once.
		ZMFile.delFile(path.toString());

		FileOutputStream fos = null;
		DataOutputStream dos = null;
		boolean isSuccess = true;

		Iterator<Map.Entry<String, String>> iter = localData.entrySet().iterator();
		try
		{
			Map.Entry<String, String> entry;
			String sendkey;
			String sendvalue;

			File file = new File(path.toString());
			File dataPath = file.getParentFile();
			// Creates missing parent folders so the stream can open the file.
			if (dataPath != null && !dataPath.exists())
			{
				dataPath.mkdirs();
			}

			fos = new FileOutputStream(path.toString(), true);
			dos = new DataOutputStream(fos);

			// HashMap order is unspecified, so pair order in the file varies; loading puts the
			// pairs back into a map, where order does not matter.
			while (iter.hasNext())
			{
				entry = iter.next();
				sendkey = entry.getKey();
				sendvalue = entry.getValue();

				dos.writeUTF(sendkey);
				dos.writeUTF(sendvalue);
			}
		}
		catch (FileNotFoundException ex)
		{
			isSuccess = false;
			ex.printStackTrace();
		}
		catch (UTFDataFormatException ex)
		{
			isSuccess = false;
			ex.printStackTrace();
		}
		catch (IOException ex)
		{
			isSuccess = false;
			ex.printStackTrace();
		}
		finally
		{
			try
			{
				if (dos != null) dos.close();
				if (fos != null) fos.close();
			}
			catch (IOException ie)
			{
				isSuccess = false;
				ie.printStackTrace();
			}
		}

		return isSuccess;
	}
}
