/*
 * Carries out one HTTP request per cycle over HttpURLConnection: setters store timeouts, form
 * fields, upload files and extra headers on the instance, sendData opens the connection and writes
 * the request, and receiveData reads the reply and closes the connection. sendData must succeed
 * before receiveData, which returns null when there is no open connection. The cookie session, the
 * proxy settings and mainActivity are static and shared by every instance. On the first 200 reply
 * while no session is held, the Set-Cookie values are saved and sent as the Cookie header on later
 * requests until resetSession clears them.
 */
package com.fendaria.network;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.util.Log;

import com.fendaria.common.KeyValue;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.http.client.ClientProtocolException;

/**
 * Description：Http连接
 */
public class IHttpConnect
{

	/**
	 * Empty means no session: receiveData fills it only while it is empty, and sendData adds it as
	 * the Cookie header only when it is not empty.
	 */
	private static String session = "";

	private static String ENCODING = "UTF-8";// 默认字符集

	/**
	 * Stays -1 until receiveData obtains a status code.
	 */
	private int httpResponseCode = -1;// 获取HttpResponse响应码

	private int connectTimeout = 20000;// 连接超时时间

	private int readTimeout = 20000;// 读取超时时间

	private HttpURLConnection connection;

	/**
	 * Fixed for the life of the instance; each multipart part starts with "--" plus this value and
	 * the body ends with "--" plus this value plus "--".
	 */
	private String boundary = "----" + System.currentTimeMillis();

	private Map<String, String> map_normal;// 参数

	private Map<String, UploadFileVO> map_file;// 要上传的文件

	// 请求头信息
	private ArrayList<KeyValue> reqHeadPropertys = new ArrayList<KeyValue>();

	private Map<String, List<String>> headerFields;

	public static Activity mainActivity;

	/**
	 * A system property, so keep-alive is off for every HttpURLConnection in the process, not only
	 * for this class.
	 */
	static
	{
		// 设置keepAlive为false（禁用keepAlive），默认为true
		System.setProperty("http.keepAlive", "false");
	}

	/**
	 * Static. While mainActivity is set, sendData detects the proxy again on every call, so a
	 * value from setProxy is used only without mainActivity.
	 */
	private static String proxyHost = null;

	/**
	 * Used only when proxyHost is not blank.
	 */
	private static int proxyPort = 0;

	/**
	 * 设置connectTimeout值
	 * @param connectTimeout
	 *            超时时间（毫秒）
	 */
	public void setConnectTimeout(int connectTimeout)
	{
		this.connectTimeout = connectTimeout;
	}

	/**
	 * 设置readTimeout值
	 * @param readTimeout
	 *            超时时间（毫秒）
	 */
	public void setReadTimeout(int readTimeout)
	{
		this.readTimeout = readTimeout;
	}

	/**
	 * 设置表单数据
	 * @param normalParam
	 *            form表单形式的数据
	 */
	public void setFormData(Map<String, String> normalParam)
	{
		this.map_normal = normalParam;
	}

	/**
	 * 连接程序,上传文件
	 * @param uploadFileParam 文件数据
	 */
	public void setUploadFileData(Map<String, UploadFileVO> uploadFileParam)
	{
		this.map_file = uploadFileParam;
	}

	/***
	 * 压入Header属性（键或值为空时忽略）
	 * @param kv
	 */
	public void pushHeadPropertys(KeyValue kv)
	{
		// The list is never cleared, so every later sendData on this instance sends these headers
		// again.
		if (kv.getKey() == null || kv.getKey().equals(""))
			return;
		if (kv.getValue() == null || kv.getValue().equals(""))
			return;

		reqHeadPropertys.add(kv);
	}
	
	public void  disConnect()
	{
		// The null check and reset let disConnect be called repeatedly, including after
		// receiveData has already closed the connection.
		if(connection != null)
		{
			connection.disconnect();
			connection = null;
		}
	}
	
	public static void setProxy(String host, int port)
	{
		proxyHost = host;
		proxyPort = port;
	}

	/**
	 * 返回当前可用网络的类型（NetworkInfo.getType()），
	 * 无可用网络时返回 -1
	 */
	public static int getCurrentAPNType()
	{
		// Also returns -1 when mainActivity is unset or no ConnectivityManager is available.
		int netType = -1;
		if(mainActivity == null)
		{
			return netType;
		}
		ConnectivityManager manager = (ConnectivityManager) mainActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null)
		{
			return netType;
		}
		
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info != null && info.isAvailable())
		{
			netType = info.getType();
		}

		return netType;
	}
	
	/**
	 * 发送URLConnection对象
	 * @param bytes
	 * @param urlStr
	 * @return
	 */
	public boolean sendData(byte[] bytes, String urlStr)
	{
	
		// Detection runs whenever mainActivity is set. Only in this path does sendData return
		// false for a missing or unusable network.
		if(mainActivity != null)
		{//在需要设定网络接口代理的业务处调用该函数

			// 设置网络接口类型{CMWAP|CMNET...}
			ConnectivityManager manager = (ConnectivityManager) mainActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
		
			if (manager == null) { return false; }

			NetworkInfo info = manager.getActiveNetworkInfo();
			if (info == null || !info.isAvailable()) { return false; }

			// Order matters. A non-Wi-Fi network first takes the system default proxy, and the wap
			// fallback applies only if that is empty. ctwap always overrides, and the net APN
			// names clear any proxy. Wi-Fi clears the proxy of an earlier mobile network.
			if (info.getType() != ConnectivityManager.TYPE_WIFI)
			{
				proxyHost = Proxy.getDefaultHost();
				proxyPort = Proxy.getDefaultPort();
			}
			else
			{
				proxyHost = null;
				proxyPort = 0;
			}
	
			// cmwap联通gprs接入ip与端口
			if ((proxyHost == null || proxyHost.length() <= 0) && ("cmwap".equalsIgnoreCase(info.getExtraInfo()) 
			|| "3gwap".equalsIgnoreCase(info.getExtraInfo()) || "uniwap".equalsIgnoreCase(info.getExtraInfo())))
			{
				// Used only when no system default proxy was found; a cmwap, 3gwap or uniwap
				// network with no default proxy goes through this fixed host on port 80.
				proxyHost = "10.0.0.172";
				proxyPort = 80;
			}

	
			// 电信 ctwap 10.0.0.200:80代理
			if ("ctwap".equalsIgnoreCase(info.getExtraInfo()))
			{
				proxyHost = "10.0.0.200";
				proxyPort = 80;
				
			}
	
			// 移动联通net接入取消代理
			if ("ctnet".equalsIgnoreCase(info.getExtraInfo()) 
			|| "cmnet".equalsIgnoreCase(info.getExtraInfo()) 
		    || "3gnet".equalsIgnoreCase(info.getExtraInfo()) || "uninet".equalsIgnoreCase(info.getExtraInfo()))
			{
				// The net APN names drop any proxy chosen above, so these networks connect
				// directly.
				proxyHost = null;
				proxyPort = 0;
			}
		}
		
		URL url;
		try
		{
			url = new URL(urlStr);
			
			// 如果使用cmwap的域名使用者，需要设置代理
			if (proxyHost != null && proxyHost.trim().length() > 0)
			{
				connection = (HttpURLConnection) url.openConnection(new java.net.Proxy(
						java.net.Proxy.Type.HTTP, 
						new InetSocketAddress(proxyHost, proxyPort)));
			}
			else
			{
				connection = (HttpURLConnection) url.openConnection();
			}
			
			connection.setConnectTimeout(connectTimeout);
			
			connection.setReadTimeout(readTimeout);
			connection.setUseCaches(false);
			connection.setDoInput(true);
			
			// Request headers must be set before connect(); gzip is asked for here and undone in
			// receiveData.
			connection.setRequestProperty("Charset", ENCODING);
			connection.setRequestProperty("Accept-Encoding", "gzip");
			
			if (session != null && !session.equals(""))
			{
				connection.setRequestProperty("Cookie", session);
			}
			
			// Pushed headers are applied after the defaults, so a pushed Accept-Encoding, Charset
			// or Cookie replaces the value set above.
			if (reqHeadPropertys.size() > 0)
			{
				int size = reqHeadPropertys.size();
				for (int i = 0; i < size; i++)
				{
					KeyValue kv = reqHeadPropertys.get(i);
					connection.setRequestProperty(kv.getKey(), kv.getValue());
				}
			}
			
			// 发送数字流
			if (bytes != null)
			{
				connection.setDoOutput(true);
				connection.setRequestMethod("POST");
				
				connection.connect();
				connection.getOutputStream().write(bytes);
				connection.getOutputStream().flush();
				connection.getOutputStream().close();
				
				// True means the request was written; the reply status is checked only in
				// receiveData.
				return true;
			}
			else
			if (map_file != null && map_file.size() > 0)// 处理文件上传
			{
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "multipart/form-data; boundary="
						+ boundary);
				connection.setRequestMethod("POST");
				
				connection.connect();
				
				postByMultipart(connection.getOutputStream(), map_normal, map_file);
				
				return true;
			}
			else 
				if (map_normal != null && map_normal.size() > 0)// 处理表单数据
			{
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded");
				connection.setRequestMethod("POST");
				
				connection.connect();
				
				postByFormUrlencoded(connection.getOutputStream(), map_normal);
				
				return true;
			}
			else
			{
				connection.setRequestMethod("GET");
				connection.connect();
				
				return true;
			}
		}
		catch (ClientProtocolException e)
		{
			e.printStackTrace();
			Log.i("ClientProtocolException","url:"+urlStr);
		}
		catch (IOException e)
		{
			e.printStackTrace();
			Log.i("IOException","url:"+urlStr);
		}
		
		// On failure the half-open connection is dropped, so a later receiveData returns null.
		if (connection != null)
		{
			connection.disconnect();
			connection = null;
		}
	
		return false;
	}

	public static void resetSession()
	{
		session = "";
	}

	public static String getSession()
	{
		return session;
	}

	public int httpResponseCode()
	{

		return httpResponseCode;
	}

	public Map<String, List<String>> getHeaderFields()
	{

		return headerFields;
	}

	public byte[] receiveData()
	{

		int responseCode = -1;
		try
		{
			if (connection == null) { return null; }

			// getResponseCode waits for the reply, so for a GET this is where the request is
			// actually sent; the code and headers are saved even when the status is not 200.
			responseCode = connection.getResponseCode();

			httpResponseCode = responseCode;// 设置ResponseCode
			headerFields = connection.getHeaderFields();

			if (responseCode == HttpURLConnection.HTTP_OK)
			{
				// Runs only while no session is held. The header map is looked up twice because
				// its keys are case-sensitive: the "Set-Cookie" values replace session and the
				// "set-cookie" values are appended. Each value gets a trailing ";" if it has none,
				// so the values "a=1" and "b=2;" give "a=1;b=2;".
				if (IHttpConnect.session == null || IHttpConnect.session.equals(""))
				{
					// cookie处理
					Map<String, List<String>> headers = connection.getHeaderFields();
					List<String> cookieList = headers.get("Set-Cookie");
					String cookie = "";
					if (cookieList != null)
					{
						for (String cook : cookieList)
						{
							if (cook.endsWith(";"))
							{
								cookie = cookie + cook;
							}
							else
							{
								cookie = cookie + cook + ";";
							}
						}
					}

					if (!cookie.equals("")) IHttpConnect.session = cookie;

					// cookie处理
					cookieList = headers.get("set-cookie");
					cookie = "";
					if (cookieList != null)
					{
						for (String cook : cookieList)
						{
							if (cook.endsWith(";"))
							{
								cookie = cookie + cook;
							}
							else
							{
								cookie = cookie + cook + ";";
							}
						}
					}

					if (!cookie.equals(""))
					{
						IHttpConnect.session = IHttpConnect.session + cookie;
					}
				}

				InputStream in = connection.getInputStream();
				String type = connection.getContentEncoding();
				BufferedInputStream bis = null;
				// Only a Content-Encoding of exactly "gzip" is decompressed; anything else is read
				// as it is.
				if (type != null && type.equals("gzip"))
				{
					bis = new BufferedInputStream(new GZIPInputStream(in), 8192);
				}
				else
				{
					bis = new BufferedInputStream(in, 8192);
				}

				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				int len = 0;
				int bufSize = 8192;

				byte[] buffer = new byte[bufSize];
				// The whole body is collected in memory in 8192-byte reads before it is returned.
				while ((len = bis.read(buffer)) != -1)
				{
					bos.write(buffer, 0, len);
				}

				byte[] bytes = bos.toByteArray();

				bos.close();
				bis.close();
				if (in != null)
				{
					in.close();
				}
				
				// After a successful read the connection is closed and nulled, so a second
				// receiveData returns null.
				connection.disconnect();
				connection = null;

				return bytes;
			}
			else
			{

				// Any status other than 200, including other 2xx codes, ends with null;
				// httpResponseCode and getHeaderFields still report it.
				Log.i("NetSender>receiveData>ResponseCode：", responseCode + "");
			}
		}
		catch (IOException e)
		{
			Log.i("NetSender>receiveData> IOException:", "message:" + e.getMessage());
			e.printStackTrace();
		}

		// Reached on a non-200 status or a read error; the connection is closed and null is
		// returned.
		disConnect();
		return null;
	}

	// post请求参数
	private void postByFormUrlencoded(OutputStream output, Map<String, String> paramMap)
			throws IOException
	{
		// Builds "&k=v" for each field, encoding values but not keys, and then drops the leading
		// "&"; {a="x y"} gives "a=x+y". sendData calls it only with a non-empty map, which
		// substring(1) needs.
		StringBuffer sb = new StringBuffer();
		for (String key : paramMap.keySet())
		{
			sb.append("&").append(key).append("=");
			sb.append(URLEncoder.encode(paramMap.get(key).toString(), ENCODING));
		}
		byte[] contentBytes = sb.substring(1).getBytes();

		output.write(contentBytes, 0, contentBytes.length);// 写入流中
		output.flush();
		output.close();
	}

	private void postByMultipart(OutputStream output, Map<String, String> paramMap,
			Map<String, UploadFileVO> fileMap) throws UnsupportedEncodingException, IOException
	{
		// paramMap may be null. Field parts come first, each as "--boundary", a
		// Content-Disposition line, a blank line and the value; after them come the file parts.
		StringBuilder sb = null;
		String params = "";// 发送请求参数
		if (paramMap != null && paramMap.size() > 0)
		{
			sb = new StringBuilder();
			for (String key : paramMap.keySet())
			{
				sb.append("--").append(boundary).append("\r\n");
				sb.append("Content-Disposition: form-data; name=\"").append(key)
						.append("\"").append("\r\n\r\n");
				sb.append(paramMap.get(key)).append("\r\n");
			}
			params = sb.toString();
			output.write(params.getBytes(ENCODING));// 发送普通参数值
			output.flush();
		}

		UploadFileVO uploadFile = null;
		InputStream in = null;

		byte[] buffer = new byte[1024];
		int len = 0;

		// Each file part adds a filename and Content-Type header, then copies the file's stream in
		// 1024-byte chunks and closes it; a null stream leaves an empty part.
		for (String name : fileMap.keySet())
		{
			uploadFile = fileMap.get(name);

			sb = new StringBuilder();
			sb.append("--").append(boundary).append("\r\n");
			sb.append("Content-Disposition: form-data; name=\"").append(name).append(
					"\"; filename=\"").append(uploadFile.getFileName()).append("\"\r\n");
			sb.append("Content-Type: ").append(uploadFile.getContentType()).append(
					"\r\n\r\n");

			output.write(sb.toString().getBytes(ENCODING));

			in = uploadFile.getInputStream();
			if (in != null)
			{
				while ((len = in.read(buffer)) != -1)
				{
					output.write(buffer, 0, len);
				}
				in.close();
			}

			output.write("\r\n".getBytes(ENCODING));
			output.flush();
		}// for end

		// The closing boundary ends with "--", which marks the end of the multipart body.
		output.write(("--" + boundary + "--\r\n").getBytes(ENCODING));

		output.flush();
		output.close();
	}

}
