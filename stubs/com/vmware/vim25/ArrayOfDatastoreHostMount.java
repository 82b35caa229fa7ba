/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * a list of DatastoreHostMount.
 */
package com.vmware.vim25;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ArrayOfDatastoreHostMount implements Serializable {

	private List<DatastoreHostMount> datastoreHostMount;

	public List<DatastoreHostMount> getDatastoreHostMount() {
		if (datastoreHostMount == null) {
			datastoreHostMount = new ArrayList<DatastoreHostMount>();
		}
		return datastoreHostMount;
	}
}
