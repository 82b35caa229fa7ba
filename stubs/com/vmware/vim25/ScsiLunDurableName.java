/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * a durable name of a LUN.
 */
package com.vmware.vim25;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ScsiLunDurableName implements Serializable {

	private String namespace;
	private byte namespaceId;
	private List<Byte> data;

	public String getNamespace() {
		return namespace;
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	public byte getNamespaceId() {
		return namespaceId;
	}

	public void setNamespaceId(byte namespaceId) {
		this.namespaceId = namespaceId;
	}

	public List<Byte> getData() {
		if (data == null) {
			data = new ArrayList<Byte>();
		}
		return data;
	}
}
