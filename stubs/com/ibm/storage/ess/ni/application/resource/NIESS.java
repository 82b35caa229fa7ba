/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * a storage system (storage image).
 */
package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.option.config.NIESSState;

public class NIESS extends NIResource {

	private String model;
	private int cacheMemory;
	private int nvsMemory;
	private int smartTierMode;
	private int smartTierMonitoringMode;
	private NIESSState state;

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public int getCacheMemory() {
		return cacheMemory;
	}

	public void setCacheMemory(int cacheMemory) {
		this.cacheMemory = cacheMemory;
	}

	public int getNVSMemory() {
		return nvsMemory;
	}

	public void setNVSMemory(int nvsMemory) {
		this.nvsMemory = nvsMemory;
	}

	public int getSmartTierMode() {
		return smartTierMode;
	}

	public void setSmartTierMode(int smartTierMode) {
		this.smartTierMode = smartTierMode;
	}

	public int getSmartTierMonitoringMode() {
		return smartTierMonitoringMode;
	}

	public void setSmartTierMonitoringMode(int smartTierMonitoringMode) {
		this.smartTierMonitoringMode = smartTierMonitoringMode;
	}

	public NIESSState getState() {
		return state;
	}

	public void setState(NIESSState state) {
		this.state = state;
	}
}
