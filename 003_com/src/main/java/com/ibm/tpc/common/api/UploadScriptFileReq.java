package com.ibm.tpc.common.api;

import java.io.Serializable;

/**
 * A script that the GUI uploads to the server's scripts folder: the file's name and its bytes.
 */
public class UploadScriptFileReq implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String fileName;
	private final byte[] content;

	/**
	 * The array is stored as passed, not copied, so a later change to it by the caller shows in
	 * the request.
	 */
	public UploadScriptFileReq(String fileName, byte[] content) {
		this.fileName = fileName;
		this.content = content;
	}

	public String getFileName() {
		return fileName;
	}

	public byte[] getContent() {
		return content;
	}
}
