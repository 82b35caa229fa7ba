/*
 * Stand-in for the dsNet (Cleversafe) configuration client, which no public registry serves:
 * derives the system's basic facts from its configuration.
 */
package com.ibm.cleversafe.client.model;

import java.util.List;

public class DSNetSystemConfigurationHandler {

	/** The manager's host name, UUID, address and firmware level (all null without a manager). */
	public DSNetBasicInfo getBasicInfo(List<DSNetSystemDevice> deviceList) {
		DSNetBasicInfo info = new DSNetBasicInfo();
		if (deviceList != null) {
			for (DSNetSystemDevice device : deviceList) {
				if ("manager".equalsIgnoreCase(device.getDeviceType())) {
					info.setManagerHostName(device.getHostname());
					info.setManagerUUID(device.getUuid());
					info.setManagerIP(device.getIp());
					info.setFirmwareLevel(device.getFirmwareLevel());
					break;
				}
			}
		}
		return info;
	}

	/** Sets the system's capacity and utilization: the sums over its slicestors. */
	public void updateDSNetBasicInfowithCapacity(DSNetBasicInfo info, DSNetSystem system) {
		long capacity = 0;
		long utilization = 0;
		if (system.getDeviceList() != null) {
			for (DSNetSystemDevice device : system.getDeviceList()) {
				if ("slicestor".equalsIgnoreCase(device.getDeviceType())) {
					capacity += device.getCapacity() == null ? 0 : Long.parseLong(device.getCapacity());
					utilization += device.getUtilization() == null ? 0 : Long.parseLong(device.getUtilization());
				}
			}
		}
		info.setDsNetCapacity(String.valueOf(capacity));
		info.setDsNetUtilization(String.valueOf(utilization));
	}
}
