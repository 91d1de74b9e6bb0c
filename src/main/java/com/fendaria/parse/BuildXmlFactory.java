package com.fendaria.parse;

import android.util.Log;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

/**
 * 构造XML文档
 */
public class BuildXmlFactory {

	/**
	 * @return the parsed document, or null when the stream is not readable XML
	 */
	public static Document getDom(InputStream in) {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
		} catch (Exception e) {
			Log.e("BuildXmlFactory", "getDom " + e.getMessage());
			return null;
		}
	}
}
