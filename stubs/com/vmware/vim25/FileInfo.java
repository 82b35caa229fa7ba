/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * a file found by a datastore browser.
 */
package com.vmware.vim25;

import java.io.Serializable;

import javax.xml.datatype.XMLGregorianCalendar;

public class FileInfo implements Serializable {

	private String path;
	private Long fileSize;
	private XMLGregorianCalendar modification;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public Long getFileSize() {
		return fileSize;
	}

	public void setFileSize(Long fileSize) {
		this.fileSize = fileSize;
	}

	public XMLGregorianCalendar getModification() {
		return modification;
	}

	public void setModification(XMLGregorianCalendar modification) {
		this.modification = modification;
	}
}
