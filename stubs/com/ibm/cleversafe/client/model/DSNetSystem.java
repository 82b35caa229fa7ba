/*
 * Stand-in for the dsNet (Cleversafe) configuration client, which no public registry serves: the
 * configuration of a dsNet system.
 */
package com.ibm.cleversafe.client.model;

import java.io.Serializable;
import java.util.List;

public class DSNetSystem implements Serializable {

	private List<DSNetSystemDevice> deviceList;
	private List<DSNetSite> siteList;
	private List<DSNetStoragePoolGroup> storagePoolGroupList;
	private List<DSNetStoragePool> storagePoolList;
	private List<DSNetVault> vaultsList;
	private List<DSNetIDA> idaList;
	private List<DSNetAccessPool> accesPoolList;
	private List<DSNetMirror> mirrorsList;

	public List<DSNetSystemDevice> getDeviceList() {
		return deviceList;
	}

	public void setDeviceList(List<DSNetSystemDevice> deviceList) {
		this.deviceList = deviceList;
	}

	public List<DSNetSite> getSiteList() {
		return siteList;
	}

	public void setSiteList(List<DSNetSite> siteList) {
		this.siteList = siteList;
	}

	public List<DSNetStoragePoolGroup> getStoragePoolGroupList() {
		return storagePoolGroupList;
	}

	public void setStoragePoolGroupList(List<DSNetStoragePoolGroup> storagePoolGroupList) {
		this.storagePoolGroupList = storagePoolGroupList;
	}

	public List<DSNetStoragePool> getStoragePoolList() {
		return storagePoolList;
	}

	public void setStoragePoolList(List<DSNetStoragePool> storagePoolList) {
		this.storagePoolList = storagePoolList;
	}

	public List<DSNetVault> getVaultsList() {
		return vaultsList;
	}

	public void setVaultsList(List<DSNetVault> vaultsList) {
		this.vaultsList = vaultsList;
	}

	public List<DSNetIDA> getIdaList() {
		return idaList;
	}

	public void setIdaList(List<DSNetIDA> idaList) {
		this.idaList = idaList;
	}

	public List<DSNetAccessPool> getAccesPoolList() {
		return accesPoolList;
	}

	public void setAccesPoolList(List<DSNetAccessPool> accesPoolList) {
		this.accesPoolList = accesPoolList;
	}

	public List<DSNetMirror> getMirrorsList() {
		return mirrorsList;
	}

	public void setMirrorsList(List<DSNetMirror> mirrorsList) {
		this.mirrorsList = mirrorsList;
	}
}
