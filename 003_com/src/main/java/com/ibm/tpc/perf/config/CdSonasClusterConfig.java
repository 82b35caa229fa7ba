/*
 * Holds the configuration of a cluster: an identifier built from the device, computer id and
 * hostname, plus the guid and hostname kept for direct access.
 */
package com.ibm.tpc.perf.config;

import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.identifier.SonasClusterId;

public class CdSonasClusterConfig extends CdConfigObjects
{

	public CdSonasClusterConfig(
			DeviceId			deviceId,
			int					computer_id,
			String				guid,
			String				hostname)
	{
		// The hostname is passed for both name arguments of the identifier.
		super.setComponentId(new SonasClusterId(deviceId, computer_id, hostname, hostname));
		this.guid = guid;
		this.hostname = hostname;
	}

	final public String getGuid()			{ return guid; }
	final public String getHostName()			{ return hostname; }

	private String guid;
	private String hostname;

}
