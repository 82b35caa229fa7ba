/*
 * Builds a NAPI connection record from a CimomDO by copying its identity, address, name, status
 * and credential fields, and marks the connection type as CIMOM. The public convert method does
 * the copying. It calls three package helpers: one picks the display name, one maps the detectable
 * value to a connection status, and one maps the stored credential code to a credential status
 * enum. The class holds no state.
 */
package com.ibm.tpc.server.napi.db;

import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.SubsystemConnectionType;
import com.ibm.tpc.common.api.SubsystemCredentialStatus;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.api.napi.SSConnectionInfoStatus;
import com.ibm.tpc.common.api.napi.SVCKeyUploadUtil;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * This class has a facility method to convert an instance of {@link CimomDO}
 * to an instance of {@link NAPI}.
 */
final public class CimomDO2NAPI {

	/**
	 * This method converts an instance of {@link CimomDO} to an instance of
	 * {@link NAPI}.
	 * 
	 * @param cimomDO
	 * The instance of {@link CimomDO} to be converted.
	 * 
	 * @return The converted {@link NAPI} instance.
	 */
	public static NAPI convert(CimomDO cimomDO) {
		// A null source is rejected at once rather than producing a half-filled record.
		if (cimomDO == null) {
			throw new IllegalArgumentException("argument [cimomDO] is null.");
		}
		NAPI cimom = new NAPI();
		cimom.setSubsystemId(cimomDO.getSubsystemId());

		// Only the host part of the service URL is kept. If the URL does not parse, the exception
		// is swallowed, the data source address stays unset, and the remaining fields are still
		// copied.
		try {
			String datasourceIpAddress = new URL(cimomDO.getServiceUrl()).getHost();
			cimom.setDataSourceIpAddress(datasourceIpAddress);
		} catch (MalformedURLException murle) {}
		cimom.setConnectionType(SubsystemConnectionType.CIMOM);
		cimom.setName(cimomDO.getName());
		cimom.setNameFormat(cimomDO.getNameFormat());
		// The internal id is built from the name and name format already set on cimom, so those
		// two setters must run before this line.
		cimom.setInternalId(ExternalKeyConverter.frameKeyStorageSubsystem(cimom.getName(),
				cimom.getNameFormat()));
		cimom.setDeviceType(StorageSubsystemType.getType(cimomDO.getType()));
		cimom.setClusterIpAddress(cimomDO.getIpAddress());
		cimom.setDisplayName(getDisplayName(cimomDO));
		cimom.setStatus(getStatus(cimomDO));
		cimom.setCredentialStatus(getCredentialStatus(cimomDO));
		cimom.setUserId(cimomDO.getUserId());
		cimom.setPassword(SVCKeyUploadUtil.safeDecrypt(cimomDO.getPassword()));
		cimom.setSubsystemDisplayName(cimomDO.getSubsystemDisplayName());
		cimom.setUserProvidedName(cimomDO.getUserProvidedName());
		cimom.setCodeLevel(cimomDO.getCodeLevel());
		return cimom;
	}

	static String getDisplayName(CimomDO cimomDO) {
		String displayName = cimomDO.getDisplayName();
		String userProvidedName = cimomDO.getUserProvidedName();
		// A non-null user-provided name overrides the stored display name; even an empty string
		// counts here and wins.
		if (userProvidedName != null) {
			displayName = userProvidedName;
		}
		return displayName;
	}

	static SSConnectionInfoStatus getStatus(CimomDO cimomDO) {
		short detectable = cimomDO.getDetectable();
		return SSConnectionInfoStatus.getStatus(detectable);
	}

	static SubsystemCredentialStatus getCredentialStatus(CimomDO cimomDO) {
		short credentialStatus = cimomDO.getCredentialStatus();
		SubsystemCredentialStatus scs = null;
		// Codes 0, 1 and 2 map to MISSING, REQUIRED and PRESENT; any other value, for example 5 or
		// -1, falls to UNKNOWN.
		switch (credentialStatus) {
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
		    break;
		}
		return scs;
	}
}
