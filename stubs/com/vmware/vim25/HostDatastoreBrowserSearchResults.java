/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * the files found in one folder.
 */
package com.vmware.vim25;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HostDatastoreBrowserSearchResults implements Serializable {

	private String folderPath;
	private List<FileInfo> file;

	public String getFolderPath() {
		return folderPath;
	}

	public void setFolderPath(String folderPath) {
		this.folderPath = folderPath;
	}

	public List<FileInfo> getFile() {
		if (file == null) {
			file = new ArrayList<FileInfo>();
		}
		return file;
	}
}
