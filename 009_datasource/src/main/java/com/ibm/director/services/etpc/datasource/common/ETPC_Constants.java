package com.ibm.director.services.etpc.datasource.common;

/** Names shared by the eTPC data sources. */
public class ETPC_Constants {

	/** The keys of the eTPC server's settings: Device server address and port, user and password. */
	public static final String[] TPC_SETTINGS = {
		"TPC.DeviceServer.IP",
		"TPC.DeviceServer.Port",
		"TPC.DeviceServer.User",
		"TPC.DeviceServer.Password"
	};
}
