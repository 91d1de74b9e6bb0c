/*
 * Reads an XML resource once into a process-wide list of tag/text pairs and answers lookups from
 * it, also copying the domain, logpath and logname tags into their own fields. All state is static
 * and the instance is a lazily created singleton, so the first getInst call decides what gets
 * loaded. getInst(context, xmlresId) must come first: getInst() creates an instance with a null
 * context, which loads nothing, and every later call returns that same empty instance.
 * getConfigValue and setValue search the list in insertion order, so for a repeated tag the first
 * pair wins.
 */
package com.fendaria.config;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.fendaria.common.KeyValue;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Description：框架配置文件解析器,Singleton
 */
public class FrameworkConfig
{
	private static Context context;

	private static FrameworkConfig fConfig;

	private static ArrayList<KeyValue> configValue = new ArrayList<KeyValue>();

	private static String LOGPATH = "";// 日志文件保存路径

	private static String LOGNAME = "";// 日志文件名称

	private static String DOMAIN = "";// 网络域名地址

	private FrameworkConfig(Context context, int xmlresId)
	{
		FrameworkConfig.context = context;
		this.buildConfigData(context, xmlresId);
	}

	public static FrameworkConfig getInst()
	{
		if (fConfig == null)
		{
			fConfig = new FrameworkConfig(null, -1);
		}

		return fConfig;
	}

	public static FrameworkConfig getInst(Context context, int xmlresId)
	{
		if (fConfig == null)
		{
			fConfig = new FrameworkConfig(context, xmlresId);
		}

		return fConfig;
	}

	public String getLogPath()
	{
		return LOGPATH;
	}

	public String getLogName()
	{
		return LOGNAME;
	}

	public String getDomain()
	{
		return DOMAIN;
	}

	/**
	 * Returns null for a null or empty key and for a key that was never parsed.
	 */
	public String getConfigValue(String key)
	{
		String keyStr = key;
		if (keyStr != null && !keyStr.equals("")) 
		{
			KeyValue keyVlaue;
			int size = configValue.size();
			
			for(int i=0;i<size;i++)
			{
				keyVlaue = configValue.get(i);
				if(keyStr.equals(keyVlaue.getKey()))
				{
					return keyVlaue.getValue();
				}
			}
        }

		return null;
	}

	private void buildConfigData(Context context, int xmlresId)
	{
		if (context == null)
		{
			return;
		}

		XmlResourceParser parser = context.getResources().getXml(
				xmlresId);
		try
		{
			// The parser starts on START_DOCUMENT; this next() moves past it, so the loop begins
			// at the first tag.
			parser.next();
			int event = parser.getEventType();
			String tag = null;
			boolean isNeedRead = false;
			while (event != XmlPullParser.END_DOCUMENT)
			{
				switch (event)
				{
					case XmlPullParser.START_DOCUMENT:
					{
					}
						break;
	
					case XmlPullParser.START_TAG:
					{
						tag = parser.getName();
						// Arms the reading of one text event: the first TEXT after a start tag is
						// stored under that tag, then isNeedRead is cleared so further text before
						// the next start tag is skipped. Example: <domain>x</domain> adds the pair
						// (domain, x) and sets DOMAIN to x.
						isNeedRead = true;
					}
						break;
	
					case XmlPullParser.END_TAG:
					{
					}
						break;
	
					case XmlPullParser.TEXT:
					{
						if (isNeedRead)
						{
							String value = parser.getText();
							Log.i(tag, value+"");
							KeyValue kValue = new KeyValue(tag, value);
							configValue.add(kValue);
	
							if (tag.equals("domain"))
							{
								DOMAIN = value;
							}
	
							if (tag.equals("logpath"))
							{
								LOGPATH = value;
							}
	
							if (tag.equals("logname"))
							{
								LOGNAME = value;
							}
	
							isNeedRead = false;
						}
					}
						break;
				}
				event = parser.next();
			}
		}
		catch (XmlPullParserException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			parser.close();
		}
	}

	// 更新ConfigValue
	public String setValue(String key, String value)
	{
		// Only changes a pair that already exists and returns the new value; a null, empty or
		// unknown key gives null. DOMAIN, LOGPATH and LOGNAME keep their parsed values.
		String keyStr = key;
		if (keyStr != null && !keyStr.equals(""))
		{
			KeyValue keyVlaue;
			int size = configValue.size();
			for(int i=0;i<size;i++)
			{
				keyVlaue = configValue.get(i);
				if(keyStr.equals(keyVlaue.getKey()))
				{
					keyVlaue.setValue(value);
					return value;
				}
			}
        }
		
		return null;
	}
}
