/*
 * Stand-in for the dsNet (Cleversafe) configuration client, which no public registry serves: a
 * mirror of two vaults.
 */
package com.ibm.cleversafe.client.model;

import java.io.Serializable;
import java.util.List;

public class DSNetMirror implements Serializable {

	private String id;
	private String name;
	private String uuid;
	private String readThreshold;
	private String writeThreshold;
	private String description;
	private List<String> accessPoolsList;
	private String sourceVaultId;
	private String targetVaultId;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getReadThreshold() {
		return readThreshold;
	}

	public void setReadThreshold(String readThreshold) {
		this.readThreshold = readThreshold;
	}

	public String getWriteThreshold() {
		return writeThreshold;
	}

	public void setWriteThreshold(String writeThreshold) {
		this.writeThreshold = writeThreshold;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public List<String> getAccessPoolsList() {
		return accessPoolsList;
	}

	public void setAccessPoolsList(List<String> accessPoolsList) {
		this.accessPoolsList = accessPoolsList;
	}

	public String getSourceVaultId() {
		return sourceVaultId;
	}

	public void setSourceVaultId(String sourceVaultId) {
		this.sourceVaultId = sourceVaultId;
	}

	public String getTargetVaultId() {
		return targetVaultId;
	}

	public void setTargetVaultId(String targetVaultId) {
		this.targetVaultId = targetVaultId;
	}
}
