package com.ibm.tpc.common.api.napi;

import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.SubsystemConnectionType;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** utility class for NAPI */
public final class NapiUtil {

	private NapiUtil() {
		// util class, hide ctor
	}
	
	/**
	 * Tells whether the device type of the given subsystem is a NAPI device
	 * or not.
	 * 
	 * @param napi
	 * @return true if the device type is a NAPI device. False otherwise.
	 */
	public static boolean isNapiDevice(NAPI napi) {
		StorageSubsystemType deviceType = napi.getDeviceType();
		return isNapiDevice(deviceType);
	}
    
	/**
	 * @param deviceType
	 * @return true if the device type is a NAPI device. False otherwise.
	 */
    public static boolean isNapiDevice(StorageSubsystemType deviceType) {
        // SONAS and ELASTIC count as NAPI devices here although isSvc does not include them.
        return deviceType == StorageSubsystemType.DS8K ||
			deviceType == StorageSubsystemType.XIV ||
			deviceType == StorageSubsystemType.SVC ||
			deviceType == StorageSubsystemType.SVC4 ||
			deviceType == StorageSubsystemType.SVC5 ||
			deviceType == StorageSubsystemType.SVC6_SVC7_1 ||
			deviceType == StorageSubsystemType.STORWIZE ||
			deviceType == StorageSubsystemType.SONAS ||
			deviceType == StorageSubsystemType.IFS ||
			deviceType == StorageSubsystemType.ELASTIC;
    }
    
    /**
     * @param ss
     * @return the display name, else the cluster IP address, else the data
     * source IP address, or an empty string if none is set
     */
    public static String getBestDisplayName(NAPI ss) {
    	// Falls back in order: display name, cluster IP, data source IP; an empty string at one
    	// level moves to the next.
    	String name = ss.getDisplayName();
    	if (name == null || name.length() == 0) {
    		name = ss.getClusterIpAddress();
    		if (name == null || name.length() == 0) {
    			name = ss.getDataSourceIpAddress();
    		}
    	}
    	
    	// An empty data source IP is returned as is; only null is turned into "".
    	if (name == null) return "";
    	
    	return name;
    }
    
    /**
     * @param napi
     * @return true if the connection type is NAPI or CLI
     */
    public static boolean isNapiConnection(NAPI napi) {
       SubsystemConnectionType connType = napi.getConnectionType();
       return (connType == SubsystemConnectionType.NAPI ||
             connType == SubsystemConnectionType.CLI);
    }
    
    /**
     * @param napi
     * @return true if the connection type is CIMOM
     */
    public static boolean isCimomConnection(NAPI napi) {
       SubsystemConnectionType connType = napi.getConnectionType();
       return (connType == SubsystemConnectionType.CIMOM);
    }
    
    /**
     * Anchored at the start and needs digits on both sides of a dot, so "5.2.23" gives 5.2, while
     * "V5.2" or "5" give no match.
     */
    final static Pattern codeLevelPattern = Pattern.compile("^(\\d+[.]\\d+)");
    /**
     * @param codeLevel
     * @return the major part of the code level, e.g. if a code level is reported as
     * 5.2.23, this method returns 5.2 as a double. If the code level is null, the
     * method returns null. If the code level can't be parsed, the method returns
     * null.
     */
    public static Double getCodeLevel(String codeLevel) {
    	// Parsed as a double, so "7.10" becomes 7.1 and compares equal to "7.1".
    	if (codeLevel == null || "".equals(codeLevel)) return null;
		Double ret = null;
		Matcher matcher = codeLevelPattern.matcher(codeLevel);
		if (matcher.find()) {
			// The pattern always has one group, so after a match this check always holds.
			if (matcher.groupCount() > 0) {
				ret = Double.valueOf(matcher.group(1));
			}
		}
		
		return ret;
    }
    
    /** Whether the SVC code level is 7.0 or above; false when it is unknown. */
    public static boolean isSVC7OrAbove(String codeLevel) {
    	Double level = getCodeLevel(codeLevel);
    	return level != null && level.doubleValue() >= 7.0;
    }

    /**
     * @param napi
     * @return true if the NAPI or CIM subsystem is <i>known</i> to be an SVC subsystem
     */
    public static boolean isSvc(NAPI napi) {
        StorageSubsystemType type = napi.getDeviceType();
        return isSvc(type);
    }
     
    /**
     * @param type
     * @return true if the device type is known to belong to the SVC "family"
     */
    public static boolean isSvc(StorageSubsystemType type) {
    	return type == StorageSubsystemType.SVC || 
    		   type == StorageSubsystemType.SVC4 || 
    		   type == StorageSubsystemType.SVC5 || 
    		   type == StorageSubsystemType.SVC6_SVC7_1 || 
    		   type == StorageSubsystemType.STORWIZE ||
    		   type == StorageSubsystemType.IFS;
    }
    
    /**
     * For the purpose of this method, Storwize and IFS count as SVC5+
     * @param type
     * @return true when SVC5, SVC6/7.1, Storwize or IFS, false otherwise
     */
    public static boolean isSvc5Plus(StorageSubsystemType type) {
    	// SVC and SVC4 are excluded; everything isSvc accepts besides them is counted here.
    	return type == StorageSubsystemType.SVC5 ||
			type == StorageSubsystemType.SVC6_SVC7_1 || 
			type == StorageSubsystemType.STORWIZE ||
			type == StorageSubsystemType.IFS;
    }

    /**
     * For SVC family devices, adjusts the credentials to the authentication
     * mechanism: with SSH keys the password is cleared and, for SVC6 and above,
     * the user id is taken from the SSH keys info; with password authentication
     * the trust store settings are cleared.
     * @param napi
     * 
     */
    public static void fixSvcSshCredentials(NAPI napi) {
    	String authenticationMechanism = napi.getAuthenticationMechanism();
        StorageSubsystemType type = napi.getDeviceType();
        // Unlike isSvc, the SVC6-or-above group includes SONAS, so SONAS credentials are adjusted
        // here as well.
        boolean isSVC5OrBelow = isSVC5OrBelow(type);
        boolean isSVC6OrAbove = isSVC6OrAbove(type);
        boolean isSVCFamily = isSVC5OrBelow || isSVC6OrAbove;
        if (isSVCFamily) {
        	if (!"password".equals(authenticationMechanism)) {
	        	// SVC6 and above take the user name from the SSH keys info
	        	UploadSshKeysInfo sshKeysInfo = napi.getSshKeysInfo();
	        	// Without SSH keys info neither the user id nor the password is changed.
	        	if (sshKeysInfo != null) {
	        		String keyUser = sshKeysInfo.getKeyUser();
	        		if (keyUser != null && !keyUser.isEmpty()) {
	        			if (isSVC6OrAbove) {
	        				// Only SVC6 and above take the key user; for SVC5 and below the user
	        				// id is kept, while the password is cleared either way.
	        				napi.setUserId(keyUser);
	        			}
	        		}
	        		napi.setPassword(null);
	        	}
        	} else {
        		// password connections use no trust store
				napi.setTrustStoreLocation(null);
				// Only the trust store settings are cleared; user id and password are left
				// unchanged.
				napi.setTrustStorePassphrase(null);
			}
        }
    }

	private static boolean isSVC5OrBelow(StorageSubsystemType type) {
		return type == StorageSubsystemType.SVC ||
			   type == StorageSubsystemType.SVC4 ||
			   type == StorageSubsystemType.SVC5;
	}
	
	private static boolean isSVC6OrAbove(StorageSubsystemType type) {
		return type == StorageSubsystemType.SVC6_SVC7_1 ||
		 	   type == StorageSubsystemType.STORWIZE ||
		 	   type == StorageSubsystemType.IFS ||
			   type == StorageSubsystemType.SONAS;
	}
}
