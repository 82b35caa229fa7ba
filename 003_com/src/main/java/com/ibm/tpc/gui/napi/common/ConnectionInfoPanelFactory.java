/*
 * Maps a storage subsystem type to its ConnectionInfoPanel subclass, either as an empty add panel
 * or, from a NAPI, as a panel for an existing subsystem. The exact type checks run before the
 * broader NapiUtil.isSvc test.
 */
package com.ibm.tpc.gui.napi.common;

import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.api.napi.NapiUtil;

public class ConnectionInfoPanelFactory {
	public static ConnectionInfoPanel create(StorageSubsystemType type) {
		
		if (type == StorageSubsystemType.XIV) {
			return new XIVConnectionInfoPanel();
		}
		if (type == StorageSubsystemType.DS8K) {
			return new DS8KConnectionInfoPanel();
		}
		
		if (type == StorageSubsystemType.IFS) {
			return new IFSConnectionInfoPanel();
		}
		
		if (type == StorageSubsystemType.SONAS) {
			return new SONASConnectionInfoPanel();
		}
		
		if (NapiUtil.isSvc(type)) {
			return new SVCConnectionInfoPanel();
		}
		
		// Any other type, such as OTHER, gets no panel.
		return null;
	}
	
	public static ConnectionInfoPanel create(NAPI napi) {
		StorageSubsystemType type = napi.getDeviceType();
		
		if (type == StorageSubsystemType.XIV) {
			return new XIVConnectionInfoPanel(napi);
		}
		if (type == StorageSubsystemType.DS8K) {
			return new DS8KConnectionInfoPanel(napi);
		}
		
		if (type == StorageSubsystemType.IFS) {
			return new IFSConnectionInfoPanel(napi);
		}
		
		if (type == StorageSubsystemType.SONAS) {
			return new SONASConnectionInfoPanel(napi);
		}
		
		if (NapiUtil.isSvc(type)) {
			return new SVCConnectionInfoPanel(napi);
		}
		
		// Any other type falls back to the empty panel or null from the type-only overload; a null
		// napi fails at getDeviceType.
		return create(type);
	}
}
