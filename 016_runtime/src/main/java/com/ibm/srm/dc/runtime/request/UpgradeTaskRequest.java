package com.ibm.srm.dc.runtime.request;

import com.ibm.srm.dc.runtime.api.constants.RequestType;

/***********************************************************
* Upgrade task request: the data collector is upgraded from the image that the extract step
* unpacked into the download directory.
***********************************************************/
public class UpgradeTaskRequest extends BaseTaskRequest {

	private String workingDir;

	/**
	 * The working directory is kept as given, unchecked.
	 */
	public UpgradeTaskRequest(String workingDir, RequestType requestType) {
		super(requestType);
		this.workingDir = workingDir;
	}

	/**
	 * @return the workingDir
	 */
	public String getWorkingDir() {
		return workingDir;
	}
}
