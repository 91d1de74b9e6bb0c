/*
 * Runs one HTTP request on a background thread and hands the parsed result back to a UI callback.
 * Subclasses set reqParam, buffer or domain in prepare(). iExecute calls prepare and then starts
 * the task with domain plus reqParam as the URL. doInBackground builds a fresh IHttpConnect from
 * the form data, file data, timeouts and headers, sends buffer, reads the response bytes and
 * header fields, and feeds the bytes to the parser created in the constructor. onPostExecute
 * passes this same instance to the callback, and because an AsyncTask can be executed only once,
 * each instance serves a single request.
 */
package com.fendaria.business;

import android.os.AsyncTask;
import android.util.Log;

import com.fendaria.common.KeyValue;
import com.fendaria.config.FrameworkConfig;
import com.fendaria.myinterface.UiCallBack;
import com.fendaria.network.IHttpConnect;
import com.fendaria.network.UploadFileVO;
import com.fendaria.parse.BaseParse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BaseBusi extends AsyncTask<String, String, BaseBusi> {
	protected BaseParse baseParse;
	protected UiCallBack bcb;
	public byte[] buffer;
	/**
	 * Appended to domain to form the URL; with the empty default, the URL is the domain alone.
	 */
	protected String reqParam = "";
	private IHttpConnect iCon;
	private Map<String, String> map_normal;
	private Map<String, UploadFileVO> map_file;
	private Map<String, List<String>> headerFields;
	private int connectTimeout = 20 * 1000;
	private int readTimeout = 20 * 1000;
	/**
	 * Read from config when the object is built; subclasses may overwrite it before or inside
	 * prepare.
	 */
	protected String domain = FrameworkConfig.getInst().getDomain();

	private ArrayList<KeyValue> reqHeadPropertys = new ArrayList<KeyValue>();

	public void setConnectTimeout(int timeout) {
		connectTimeout = timeout;
	}

	public void setReadTimeout(int timeout) {
		readTimeout = timeout;
	}

	public void setFormData(Map<String, String> map) {
		map_normal = map;
	}

	public void setUploadFileData(Map<String, UploadFileVO> map) {
		map_file = map;
	}

	/**
	 * Replaces the whole list only when the new one is non-empty; null or empty keeps the current
	 * list and any entries already pushed.
	 */
	public void setHeadPropertys(ArrayList<KeyValue> headPropertys) {
		if (headPropertys != null && headPropertys.size() > 0)
			this.reqHeadPropertys = headPropertys;
	}

	/**
	 * Pairs with a null or empty key or value are silently dropped.
	 */
	public void pushHeadPropertys(KeyValue kv) {
		if ((kv.getKey() == null || kv.getKey().equals(""))
				|| (kv.getValue() == null || kv.getValue().equals("")))
			return;

		this.reqHeadPropertys.add(kv);
	}

	/**
	 * Builds the parser through the class's no-arg constructor; if c is null, is not a BaseParse,
	 * or fails to instantiate, baseParse stays null, parsing is skipped and the callback still
	 * receives this object.
	 */
	public BaseBusi(UiCallBack bcb, Class<?> c) {
		this.bcb = bcb;
		if (c == null) {
			Log.e("BaseBusi", "Class<?> is null");
			return;
		}

		try {
			Object obj = c.newInstance();
			if (obj instanceof BaseParse) {
				this.baseParse = (BaseParse) obj;
			} else {
				Log.e("BaseBusi", "newInstance not extends BaseParse ");
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		}
	}

	public BaseParse getBaseStruct() {
		return this.baseParse;
	}

	public Map<String, List<String>> getHeaderFields() {
		return headerFields;
	}

	protected abstract void prepare();

	/**
	 * The connection exists only once doInBackground has created it, so an early cancel just stops
	 * the task.
	 */
	public void iCancle() {
		this.cancel(true);
		if (iCon != null) {
			iCon.disConnect();
		}
	}

	public void iExecute() {
		// prepare runs before the domain check so that a subclass can set domain inside it.
		prepare();
		if (domain == null || domain.length() < 1) {
			Log.i("iExecute", "domain=kong");
			// Without a domain the task never starts and the callback never fires.
			return;
		}
		this.execute(domain + reqParam);
		// Logging is on only when the config value is exactly the string "true".
		if (FrameworkConfig.getInst().getConfigValue("log") != null
				&& "true".equals(FrameworkConfig.getInst()
						.getConfigValue("log"))) {
			Log.i("iExecute", "url=" + domain + reqParam);
		}
	}

	@Override
	protected BaseBusi doInBackground(String... params) {
		String url = params[0];
		if (FrameworkConfig.getInst().getConfigValue("log") != null
				&& "true".equals(FrameworkConfig.getInst()
						.getConfigValue("log"))) {
			Log.i("busi Req url=", url);
		}

		// Kept in a field so that iCancle can disconnect it from the UI thread.
		iCon = new IHttpConnect();
		iCon.setFormData(map_normal);
		iCon.setUploadFileData(map_file);

		iCon.setConnectTimeout(connectTimeout);
		iCon.setReadTimeout(readTimeout);
		if (this.reqHeadPropertys.size() >= 0) {
			for (int i = 0; i < this.reqHeadPropertys.size(); i++) {
				iCon.pushHeadPropertys(this.reqHeadPropertys.get(i));
			}
		}

		// Sends buffer, which a subclass fills or leaves null, then blocks in receiveData for the
		// reply.
		iCon.sendData(buffer, url);
		byte[] in_bytes = iCon.receiveData();
		// Written on the background thread and safe to read through getHeaderFields once the
		// callback runs.
		headerFields = iCon.getHeaderFields();
		if (FrameworkConfig.getInst().getConfigValue("log") != null
				&& "true".equals(FrameworkConfig.getInst().getConfigValue(
						"log"))) {
			if (in_bytes != null) {
				Log.i(url + " busi rsp =", new String(in_bytes));
			} else {
				Log.i(url + " busi rsp =", "null");
			}
		}
		if (baseParse != null) {
			baseParse.parse(in_bytes);
			baseParse.httpResponseCode = iCon.httpResponseCode();
		}
		// Returning this gives the callback the same object, whose getBaseStruct exposes the
		// parsed response and HTTP code.
		return this;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		Log.i("onCancelled>", "");
	}

	@Override
	protected void onPostExecute(BaseBusi result) {
		// Runs on the UI thread and is skipped when the task was cancelled, since onCancelled runs
		// instead.
		bcb.uiCallBack(result);
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected void onProgressUpdate(String... values) {
	}
}
