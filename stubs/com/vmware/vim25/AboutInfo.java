/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * what the server is.
 */
package com.vmware.vim25;

import java.io.Serializable;

public class AboutInfo implements Serializable {

	private String apiVersion;
	private String build;
	private String fullName;
	private String productLineId;
	private String vendor;
	private String version;

	public String getApiVersion() {
		return apiVersion;
	}

	public void setApiVersion(String apiVersion) {
		this.apiVersion = apiVersion;
	}

	public String getBuild() {
		return build;
	}

	public void setBuild(String build) {
		this.build = build;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public String getProductLineId() {
		return productLineId;
	}

	public void setProductLineId(String productLineId) {
		this.productLineId = productLineId;
	}

	public String getVendor() {
		return vendor;
	}

	public void setVendor(String vendor) {
		this.vendor = vendor;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
