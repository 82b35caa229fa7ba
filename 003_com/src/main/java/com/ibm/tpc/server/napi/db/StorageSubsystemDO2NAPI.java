/*
 * Builds a NAPI object from a StorageSubsystemDO row, copying ids, name and code level and
 * deriving display name, status, credential status and connection type with the helpers below.
 * Unlike the NapiDO path it sets no credentials, trust store or SSH key info, since the row holds
 * none. convert rejects null; the helpers assume a non-null argument.
 */
package com.ibm.tpc.server.napi.db;

import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.SubsystemConnectionType;
import com.ibm.tpc.common.api.SubsystemCredentialStatus;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.api.napi.SSConnectionInfoStatus;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;

/**
 * helper class for StorageSubsystemDO to NAPI write-back.
 */
public final class StorageSubsystemDO2NAPI
{
	/**
	 * Converts from StorageSubsystemDO to NAPI.
	 * @param subsystemDO to convert
	 * @return NAPI
	 */
	public static NAPI convert(StorageSubsystemDO subsystemDO)
	{
		if (subsystemDO == null) throw new IllegalArgumentException("argument [subsystemDO] is null.");
		NAPI napi = new NAPI();
		napi.setSubsystemId(subsystemDO.getSubsystemId());
		// The row's single IP address becomes the cluster IP address.
		napi.setClusterIpAddress(subsystemDO.getIpAddress());
		napi.setName(subsystemDO.getName());
		napi.setNameFormat(subsystemDO.getNameFormat());
		// Must follow the name and name format setters, because it reads them back from napi.
		napi.setInternalId(ExternalKeyConverter.frameKeyStorageSubsystem(napi.getName(), napi.getNameFormat()));
		napi.setDeviceType(StorageSubsystemType.getType(subsystemDO.getType()));
		napi.setDisplayName(getDisplayName(subsystemDO));
		// The raw display name is kept separately from the chosen display name above.
		napi.setSubsystemDisplayName(subsystemDO.getDisplayName());
		napi.setStatus(getStatus(subsystemDO));
		napi.setCredentialStatus(getCredentialStatus(subsystemDO));
		napi.setConnectionType(getConnectionType(subsystemDO));
		napi.setCodeLevel(subsystemDO.getCodeLevel());
		return napi;
	}
	
	/* Prefers the user provided name over the display name.
	 */
	static String getDisplayName(final StorageSubsystemDO napiDO)
	{
		final String ss_name = napiDO.getDisplayName();
		final String user_provided_name = napiDO.getUserProvidedName();

		// Only null falls through: user name null and display name "ss1" give "ss1", both null
		// give null.
		return user_provided_name != null? user_provided_name: ss_name; 
	}
	
	static SSConnectionInfoStatus getStatus(final StorageSubsystemDO napiDO)
	{
		//detectable
		short detectable = napiDO.getDetectable();
		return SSConnectionInfoStatus.getStatus(detectable);
	}
	
	static SubsystemCredentialStatus getCredentialStatus(final StorageSubsystemDO napiDO)
	{
		short configStatus = napiDO.getCredentialStatus();
		SubsystemCredentialStatus scs = null;
		// For example, 1 gives REQUIRED; any value outside 0 to 2 gives UNKNOWN.
		switch (configStatus) {
			case 0:
				scs = SubsystemCredentialStatus.MISSING;
				break;
			case 1:
				scs = SubsystemCredentialStatus.REQUIRED;
				break;
			case 2:
				scs = SubsystemCredentialStatus.PRESENT;
				break;
			default:
				scs = SubsystemCredentialStatus.UNKNOWN;
		}
		
		return scs;
	}
	
	/**
	 * Derives the connection type from the device type.
	 * @param napiDO StorageSubsystemDO
	 * @return SubsystemConnectionType
	 */
	static SubsystemConnectionType getConnectionType(final StorageSubsystemDO napiDO)
	{
		// DS8K and XIV types give NAPI, the listed SVC, STORWIZE, SONAS and IFS types give CLI,
		// and any other type, including one getType cannot map, stays UNKNOWN.
		StorageSubsystemType deviceType = StorageSubsystemType.getType(napiDO.getType());
		SubsystemConnectionType connectionType = SubsystemConnectionType.UNKNOWN;
		
		if (deviceType == StorageSubsystemType.DS8K || deviceType == StorageSubsystemType.XIV) {
			connectionType = SubsystemConnectionType.NAPI;
		} else if (deviceType == StorageSubsystemType.SVC4
				|| deviceType == StorageSubsystemType.SVC5
				|| deviceType == StorageSubsystemType.SVC6_SVC7_1
				|| deviceType == StorageSubsystemType.STORWIZE
				|| deviceType == StorageSubsystemType.SONAS
				|| deviceType == StorageSubsystemType.IFS) {
			connectionType = SubsystemConnectionType.CLI; 
		}
		
		return connectionType;
	}
}
