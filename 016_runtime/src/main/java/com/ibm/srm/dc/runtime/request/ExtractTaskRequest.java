/*
 * Carries an extract request's working directory and file path alongside the request type passed
 * to the base class. Both paths are stored as given and can be replaced through the setters after
 * construction.
 */
package com.ibm.srm.dc.runtime.request;

import com.ibm.srm.dc.runtime.api.constants.RequestType;
import com.ibm.srm.dc.runtime.logging.LoggerUtil;
import com.ibm.srm.utils.logging.ITracer;

/***********************************************************
* Extract task request
***********************************************************/
public class ExtractTaskRequest extends BaseTaskRequest {
	protected ITracer TRACER = LoggerUtil.getTracer();
	private static String CLASS = ExtractTaskRequest.class.getName();
	
	private String filePath;
	private String workingDir;
	
	/**
	 * Stores both paths unchanged, with no null or existence check.
	 */
	public ExtractTaskRequest(String workingDir, String filePath, RequestType requestType) {
		super(requestType);
		this.workingDir = workingDir;
		this.filePath = filePath;
	}

	
	/**
	 * @return the filePath
	 */
	public String getFilePath() {
		return filePath;
	}

	/**
	 * @param filePath the filePath to set
	 */
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	/**
	 * @return the workingDir
	 */
	public String getWorkingDir() {
		return workingDir;
	}

	/**
	 * @param workingDir the workingDir to set
	 */
	public void setWorkingDir(String workingDir) {
		this.workingDir = workingDir;
	}
}
