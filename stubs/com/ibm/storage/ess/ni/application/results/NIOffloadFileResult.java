/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the files that an offload request listed or copied.
 */
package com.ibm.storage.ess.ni.application.results;

import java.util.List;

public class NIOffloadFileResult extends NIResult {

	private List<String> fileNames;

	public List<String> getFileNames() {
		return fileNames;
	}

	public void setFileNames(List<String> fileNames) {
		this.fileNames = fileNames;
	}
}
