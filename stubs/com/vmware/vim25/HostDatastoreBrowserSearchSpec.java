/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * what a datastore search looks for.
 */
package com.vmware.vim25;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HostDatastoreBrowserSearchSpec implements Serializable {

	private List<FileQuery> query;
	private FileQueryFlags details;
	private Boolean sortFoldersFirst;

	public List<FileQuery> getQuery() {
		if (query == null) {
			query = new ArrayList<FileQuery>();
		}
		return query;
	}

	public FileQueryFlags getDetails() {
		return details;
	}

	public void setDetails(FileQueryFlags details) {
		this.details = details;
	}

	public Boolean getSortFoldersFirst() {
		return sortFoldersFirst;
	}

	public void setSortFoldersFirst(Boolean sortFoldersFirst) {
		this.sortFoldersFirst = sortFoldersFirst;
	}
}
