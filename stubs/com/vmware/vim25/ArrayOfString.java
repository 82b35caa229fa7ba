/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * a list of String.
 */
package com.vmware.vim25;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ArrayOfString implements Serializable {

	private List<String> string;

	public List<String> getString() {
		if (string == null) {
			string = new ArrayList<String>();
		}
		return string;
	}
}
