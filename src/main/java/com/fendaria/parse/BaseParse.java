/*
 * Parses a received byte array according to the type fixed at construction: JSON becomes a
 * JSONObject with its errorcode and message values copied into fields, XML becomes a Document, and
 * Binary is only checked for null. Callers read the public fields after parse returns true.
 */
package com.fendaria.parse;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;

public class BaseParse {

	public static final int JSON=0;
	public static final int XML=1;
	public static final int Binary=2;
	protected int parseType=JSON;//默认解析json
	
	public JSONObject jsonObject;
	public Document doc;
	public String message;
	public int httpResponseCode;
	/**
	 * Stays -1 unless the JSON carries a non-null errorcode; parse never resets it or message, so
	 * values from an earlier call survive a later one that lacks those keys.
	 */
	public int errorCode = -1;
	
	public BaseParse(int parseType)
	{
		this.parseType=parseType;
	}
	
	public BaseParse()
	{
		parseType=JSON;
	}
	
	public boolean parse(byte[] rev)
	{
		if (rev==null)
		{
			return false;
		}

		if(parseType==Binary)
		{
			return true;
		}
		else if(parseType==JSON)
		{
			try {
				String tagStr=new String(rev, "utf-8");
				// Line breaks are removed everywhere before parsing, including inside string
				// values.
				tagStr=tagStr.replace("\r\n", "");
				tagStr=tagStr.replace("\r", "");
				tagStr=tagStr.replace("\n", "");
				jsonObject=new JSONObject(tagStr);

				if (!jsonObject.isNull("errorcode")) {
					this.errorCode = jsonObject.getInt("errorcode");
				}
				
				if(!jsonObject.isNull("message"))
				{
					this.message=jsonObject.getString("message");
				}
				
				return true;
				
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				return false;
			}
			
		}
		else if(parseType==XML)
		{
			doc = BuildXmlFactory.getDom(new ByteArrayInputStream(rev));
			return true;
		}
		else
		{
			return false;
		}
	}
	
	
}
