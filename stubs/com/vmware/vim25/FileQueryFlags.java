/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * the details a datastore search returns.
 */
package com.vmware.vim25;

import java.io.Serializable;

public class FileQueryFlags implements Serializable {

	private boolean fileType;
	private boolean fileSize;
	private boolean modification;
	private boolean fileOwner;

	public boolean isFileType() {
		return fileType;
	}

	public void setFileType(boolean fileType) {
		this.fileType = fileType;
	}

	public boolean isFileSize() {
		return fileSize;
	}

	public void setFileSize(boolean fileSize) {
		this.fileSize = fileSize;
	}

	public boolean isModification() {
		return modification;
	}

	public void setModification(boolean modification) {
		this.modification = modification;
	}

	public boolean isFileOwner() {
		return fileOwner;
	}

	public void setFileOwner(boolean fileOwner) {
		this.fileOwner = fileOwner;
	}
}
