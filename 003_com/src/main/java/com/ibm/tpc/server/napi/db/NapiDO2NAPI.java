/*
 * Builds a NAPI object from a NapiDO by copying its ids, addresses, names and code level,
 * decrypting the password and trust store passphrase, and deriving display name, status,
 * credential status, connection type and SSH key upload info through the static helpers below. The
 * helpers read only the NapiDO they are given and keep no state. Only convert rejects a null
 * argument; the helpers assume a non-null NapiDO.
 */
package com.ibm.tpc.server.napi.db;

import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.SubsystemConnectionType;
import com.ibm.tpc.common.api.SubsystemCredentialStatus;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.api.napi.SSConnectionInfoStatus;
import com.ibm.tpc.common.api.napi.SVCKeyUploadUtil;
import com.ibm.tpc.common.api.napi.UploadSshKeysInfo;
import com.ibm.tpc.common.api.napi.UploadSshKeysType;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;

import java.io.File;

/**
 * helper class for NapiDO to NAPI write-back.
 */
public final class NapiDO2NAPI
{
	/**
	 * Converts from NapiDO to NAPI.
	 * @param napiDO to convert
	 * @return NAPI
	 */
	public static NAPI convert(NapiDO napiDO)
	{
		if (napiDO == null) throw new IllegalArgumentException("argument [napiDO] is null.");
		NAPI napi = new NAPI();
		napi.setCliId(napiDO.getNapiId());
		napi.setSubsystemId(napiDO.getSubsystemId());
		napi.setClusterIpAddress(napiDO.getClusterIPAddress());
		napi.setDataSourceIpAddress(napiDO.getIpAddress());
		// The one stored IP address fills both the data source IP and the NAPI IP.
		napi.setNapiIP(napiDO.getIpAddress());
		napi.setUserId(napiDO.getUserId());
		napi.setPassword(SVCKeyUploadUtil.safeDecrypt(napiDO.getPassword()));
		napi.setName(napiDO.getName());
		napi.setNameFormat(napiDO.getNameFormat());
		// The internal id is framed from the name and name format already set on napi, so it must
		// stay after the two setters above.
		napi.setInternalId(ExternalKeyConverter.frameKeyStorageSubsystem(napi.getName(), napi.getNameFormat()));
		napi.setDeviceType(StorageSubsystemType.getType(napiDO.getType()));
		napi.setClusterIpAddress(napiDO.getClusterIPAddress());
		napi.setDisplayName(getDisplayName(napiDO));
		napi.setStatus(getStatus(napiDO));
		napi.setCredentialStatus(getCredentialStatus(napiDO));
		napi.setConnectionType(getConnectionType(napiDO));
		napi.setTrustStoreLocation(napiDO.getTrustStoreLocation());
		napi.setTrustStorePassphrase(SVCKeyUploadUtil.safeDecrypt(napiDO.getTrustStorePassphrase()));
		// The key info repeats the trust store location and IP address, and decides its key type
		// from the encrypted password read again from napiDO.
		napi.setSshKeysInfo(getUploadSshKeysInfo(napiDO));
		napi.setSecondaryIP(napiDO.getSecondIPAddress());
		napi.setSubsystemDisplayName(napiDO.getSubsystemDisplayName());
		napi.setUserProvidedName(napiDO.getUserProvidedName());
		napi.setCodeLevel(napiDO.getCodeLevel());
		napi.setThirdIP(napiDO.getThirdIPAddress());
		napi.setAuthenticationMechanism(napiDO.getAuthMechanism());
		return napi;
	}
	
	/* Prefers the user provided name, then the display name,
	 * then the subsystem display name.
	 */
	static String getDisplayName(final NapiDO napiDO)
	{
		final String ss_name = napiDO.getDisplayName();
		final String user_provided_name = napiDO.getUserProvidedName();
		final String napi_ss_name = napiDO.getSubsystemDisplayName(); 
	
		// Only null is skipped, so an empty user-provided name still wins; with user name null,
		// display name "ds1" and subsystem name "x", the result is "ds1".
		if (user_provided_name != null) {
			return user_provided_name;
		} else if (ss_name != null) {
			return ss_name;
		} else if (napi_ss_name != null) {
			return napi_ss_name;
		} else {
			return null;
		}
	}
	
	static SSConnectionInfoStatus getStatus(final NapiDO napiDO)
	{
		//detectable
		short detectable = napiDO.getDetectable();
		return SSConnectionInfoStatus.getStatus(detectable);
	}
	
	static SubsystemCredentialStatus getCredentialStatus(final NapiDO napiDO)
	{
		short configStatus = napiDO.getCredentialStatus();
		SubsystemCredentialStatus scs = null;
		// For example, 2 gives PRESENT, while any value outside 0 to 2 (such as 3 or -1) falls to
		// UNKNOWN.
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
	
	static SubsystemConnectionType getConnectionType(final NapiDO napiDO)
	{
		StorageSubsystemType deviceType = StorageSubsystemType.getType(napiDO.getType());
		SubsystemConnectionType connectionType = SubsystemConnectionType.UNKNOWN;
		
		// Any type not listed in either branch, including one getType cannot map, keeps UNKNOWN.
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
	
	/**
	 * Builds the SSH key upload info from a NapiDO.
	 * @param napiDO source
	 * @return UploadSshKeysInfo
	 */
	static UploadSshKeysInfo getUploadSshKeysInfo(final NapiDO napiDO)
	{
		UploadSshKeysInfo sshKeysInfo = new UploadSshKeysInfo();
		
		// The trust store location doubles as the SSH private key path.
		sshKeysInfo.setPrivateKeyLocation(napiDO.getTrustStoreLocation());
		sshKeysInfo.setUploadSshKeysType(getUploadSshKeysType(napiDO));
		sshKeysInfo.setCimomAddress(napiDO.getIpAddress());
		
		return sshKeysInfo;
	}
	
	static int getUploadSshKeysType(NapiDO napiDO)
	{
		int keysType = UploadSshKeysType.NEW_KEYS.value();
		
		// A password wins over any key file: a non-null password that decrypts to a non-empty
		// string gives USE_PASSWORD whatever the trust store location holds.
		if (napiDO.getPassword() != null && 
			!SVCKeyUploadUtil.safeDecrypt(napiDO.getPassword()).equals("")) {
			//use the pwd
			keysType = UploadSshKeysType.USE_PASSWORD.value();
		} else {
			String trustStoreLocation = napiDO.getTrustStoreLocation();
			// With no password and no location, the type stays NEW_KEYS.
			if (trustStoreLocation != null && !"".equals(trustStoreLocation)) {
				String defaultLocation = SVCKeyUploadUtil.getDefaultPrivateKeyFileLocation();
				// File.equals compares abstract pathnames, not resolved files, so "/k/id" and
				// "/k/./id" count as different and give EXISTING_KEYS.
				if (new File(trustStoreLocation).equals(new File(defaultLocation))) {
					keysType = UploadSshKeysType.DEFAULT_KEYS.value();
				} else {
					keysType = UploadSshKeysType.EXISTING_KEYS.value();
				}
			}
		}
		
		return keysType;
	}
}
