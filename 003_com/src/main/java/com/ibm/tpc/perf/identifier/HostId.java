package com.ibm.tpc.perf.identifier;

import com.ibm.tpc.common.identifier.TPCDeviceId;
import com.ibm.tpc.common.identifier.TPCHostId;

/**
 * Identifies a host device. The device type is fixed to 8 and the snapshot number to -1. The host
 * name and IP address are also kept in fields of their own.
 */
public class HostId extends DeviceId {

	/* ************************************************************************************************
	 *                         PRIVATE DATA
	 ************************************************************************************************/
	private String hostName;
	private String ipAddress;

	private static final long serialVersionUID = 8069306558433656474L;

	/* ************************************************************************************************
	 *                         READERS/WRITERS
	 ************************************************************************************************/

	public final String getHostName() {
		return hostName;
	}

	public final String getIpAddress() {
		return ipAddress;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	/* ************************************************************************************************
	 *                          CONSTRUCTORS
	 ************************************************************************************************/
	/**
	 * Constructor
	 * 
	 * @param int    iKey
	 *               a unique identifier for the device within the resource
	 *               manager
	 * @param short  osType
	 *               the device OS(e.g. AIX, windows)
	 * @param String ipAddress
	 *               the host's IP address, used as the internal name
	 * @param String nickname
	 *               the host name, used as the display name
	 */
        public HostId(int iKey, short osType, String ipAddress,
                            String nickname) {
            // The IP address is passed as the internal name and may be null.
		super(-1, (short) 8,
		                                        iKey, osType, ipAddress, nickname);
		// The fields are copies of the constructor arguments. Setters change only these fields,
		// never the internal or display name held by DeviceId.
		this.hostName = nickname;
		this.ipAddress = ipAddress;
	}

	/* ************************************************************************************************
	 *                          PUBLIC METHODS
	 ************************************************************************************************/
	/**
	 * This method gets the TPCDeviceId for the HostId
	 */
	public TPCDeviceId getTPCDeviceId() {
		// Built from the inherited internal and display names, so a value set through setHostName
		// or setIpAddress is not carried over.
		TPCHostId hostId = null;

		hostId = new TPCHostId(getInternalName(), getDisplayName());
		hostId.setDeviceType(getDeviceType());

		return hostId;
	}
}
