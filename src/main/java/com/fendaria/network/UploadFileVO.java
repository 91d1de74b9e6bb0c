package com.fendaria.network;

import java.io.InputStream;

/**
 * 上传文件: one multipart file part. The stream is read and closed by IHttpConnect; a null stream
 * sends an empty part.
 */
public class UploadFileVO {
	private String fileName;
	private String contentType;
	private InputStream inputStream;

	public UploadFileVO(String fileName, String contentType, InputStream inputStream) {
		this.fileName = fileName;
		this.contentType = contentType;
		this.inputStream = inputStream;
	}

	public String getFileName() {
		return fileName;
	}

	public String getContentType() {
		return contentType;
	}

	public InputStream getInputStream() {
		return inputStream;
	}
}
