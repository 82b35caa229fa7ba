package com.ibm.tpc.rm.server;

import com.ibm.csm.common.policy.CopyRules;
import com.ibm.csm.common.policy.rules.FCRules;
import com.ibm.csm.common.policy.rules.GMPracticeOneSiteRules;
import com.ibm.csm.common.policy.rules.GMPracticeOneSiteSVCRules;
import com.ibm.csm.common.policy.rules.GMPracticeTwoSiteRules;
import com.ibm.csm.common.policy.rules.MGMPracticeOneSiteRules;
import com.ibm.csm.common.policy.rules.MMPracticeOneSiteRules;
import com.ibm.csm.common.policy.rules.MMPracticeOneSiteSVCRules;
import com.ibm.csm.common.policy.rules.SnapshotRules;
import com.ibm.csm.common.results.query.SessionVolumeMap;
import com.ibm.replication.hw.DS6000;
import com.ibm.replication.hw.DS8000;
import com.ibm.replication.hw.ESS800;
import com.ibm.replication.hw.SANVolumeController;
import com.ibm.replication.hw.StorageSystem;
import com.ibm.replication.hw.StorageSystemType;
import com.ibm.replication.hw.StorwizeV7000;
import com.ibm.replication.hw.XIV;
import com.ibm.replication.hw.conn.Connection;
import com.ibm.replication.hw.conn.DS8000HMCConnection;
import com.ibm.replication.hw.conn.DualClusterDirectConnection;
import com.ibm.replication.hw.conn.SVCDirectConnection;
import com.ibm.replication.hw.conn.StorwizeDirectConnection;
import com.ibm.replication.hw.conn.XIVDirectConnection;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.server.guireq.rm.RMStorageConnParameters;
import com.syrerio.sanmgmt.Environment;

import java.io.File;
import java.io.IOException;
import java.util.Vector;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;

/**
 * Static utility methods
 */
public class RMUtil {

	// DS8000 type subsystems
	public static final String SS_TYPE_DS8000 = "DS8000";
	// DS6000 type subsystems
	public static final String SS_TYPE_DS6000 = "DS6000";
	// ESS subsystems
	public static final String SS_TYPE_ESS = "ESS";
	// SVC subsystems
	public static final String SS_TYPE_SVC = "SVC";
	// ESS800 subsystems
	public static final String SS_TYPE_ESS800 = "ESS800";
	// Storwize storage subsystems
	public static final String SS_TYPE_STORWIZE = "Storwize";
	// Storwize V7000 storage subsystems
	public static final String SS_TYPE_STORWIZEV7000 = "Storwize V7000";
	// Storwize V7000 storage subsystems
	public static final String SS_TYPE_STORWIZE_V7000 = "STORWIZE-V7000";
	// Storwize V7000U storage subsystems
	public static final String SS_TYPE_STORWIZEV7000U = "Storwize V7000U";
	// XIV storage subsystems
	public static final String SS_TYPE_XIV = "XIV";
	
	// Static table of supported subsystem type
	private static final String[] RM_SUPPORTED_SUBSYSTEMS = {
		SS_TYPE_DS8000, SS_TYPE_DS6000, SS_TYPE_SVC, SS_TYPE_ESS, SS_TYPE_STORWIZEV7000, SS_TYPE_XIV, SS_TYPE_STORWIZEV7000U
	};
	
	/**
	 * This is a factory method for the StorageSystemType
	 * @param ssType
	 * @return
	 */
	public static StorageSystemType buildStorageSystemType(String ssType) {
		if (ssType != null) {
			// The ESS and Storwize spellings are checked before the supported-table loop because
			// lookupByType is only handed names that appear in that table. "Storwize" and
			// "STORWIZE-V7000" are not in the table, so they would otherwise return null.
			if (ssType.trim().equalsIgnoreCase(SS_TYPE_ESS)) {
				return StorageSystemType.ESS800;
			} else if(ssType.trim().equalsIgnoreCase(SS_TYPE_STORWIZE) ||
					ssType.trim().equalsIgnoreCase(SS_TYPE_STORWIZEV7000) ||
					ssType.trim().equalsIgnoreCase(SS_TYPE_STORWIZE_V7000) ||
					ssType.trim().equalsIgnoreCase(SS_TYPE_STORWIZEV7000U)) {
				return StorageSystemType.STORWIZE_V7000;
			} else {
				// DS8000, DS6000, SVC and XIV reach lookupByType untrimmed and in the caller's
				// case. Only the match against the table ignores surrounding spaces and case.
				for (int i = 0; i < RM_SUPPORTED_SUBSYSTEMS.length; i++) {
					if (ssType.trim().equalsIgnoreCase(RM_SUPPORTED_SUBSYSTEMS[i])) {
						return StorageSystemType.lookupByType(ssType);
					}
				}
			}
		}
		// Null input, "ESS800" and any other unlisted name all return null.
		return null;
	}

	/**
	 * This is a factory method for the StorageSystem
	 * @param serial
	 * @param type
	 * @return
	 */
	public static StorageSystem buildStorageSystem(String serial, StorageSystemType type) {
		// A null type throws NullPointerException here. An unrecognised type string returns null
		// at the end.
		if (type.getType().equalsIgnoreCase(SS_TYPE_DS8000)) {
			return new DS8000(serial);
		} else if (type.getType().equalsIgnoreCase(SS_TYPE_DS6000)) {
			return new DS6000(serial);
		} else if (type.getType().equalsIgnoreCase(SS_TYPE_SVC)) {
			return new SANVolumeController(serial);
		} else if (type.getType().equalsIgnoreCase(SS_TYPE_ESS)) {
			return new ESS800(serial);
		} else if (type.getType().equalsIgnoreCase(SS_TYPE_ESS800)) {
			return new ESS800(serial);
		} else if(type.getType().equalsIgnoreCase(SS_TYPE_STORWIZE) ||
				type.getType().equalsIgnoreCase(SS_TYPE_STORWIZEV7000) ||
				type.getType().equalsIgnoreCase(SS_TYPE_STORWIZE_V7000) ||
				type.getType().equalsIgnoreCase(SS_TYPE_STORWIZEV7000U)) {
			return new StorwizeV7000(serial);
		} else if (type.getType().equalsIgnoreCase(SS_TYPE_XIV)) {
			// XIV is the only type built with a second identifier, formed by prefixing the serial,
			// e.g. serial "7801234" gives "2810.7801234".
			return new XIV(serial, "2810."+serial);
		}
		return null;
	}
	
	/**
	 * Utility routine that convert a low level connection to remote
	 * printable parameters.
	 * @param conn 
	 * @return
	 */
	public static RMStorageConnParameters buildConnParameters(Connection conn) {
		// The result object is created before the null check, but a null connection still returns
		// null, not an empty parameter object.
		RMStorageConnParameters res = new RMStorageConnParameters();
		if (conn == null) {
			return null;
		}
		// A connection of any other class returns an object with every field left unset. Only
		// DualCluster and HMC connections fill SocketAddress2.
		if (conn instanceof com.ibm.replication.hw.conn.DualClusterDirectConnection) {
			res.setConnectionType("Direct");
			DualClusterDirectConnection dualConn = (DualClusterDirectConnection) conn;
			res.setSocketAddress1(dualConn.getCluster0SocketAddress());
			res.setSocketAddress2(dualConn.getCluster1SocketAddress());
			// A cluster without authentication gives a null user id instead of throwing.
			res.setUserId1(dualConn.getCluster0Authentication() == null ? null: dualConn.getCluster0Authentication().getUserName());
			res.setUserId2(dualConn.getCluster1Authentication() == null ? null: dualConn.getCluster1Authentication().getUserName());
		} else if (conn instanceof com.ibm.replication.hw.conn.SVCDirectConnection) {
			res.setConnectionType("SVCDirect");
			SVCDirectConnection svcConn = (SVCDirectConnection) conn;
			res.setSocketAddress1(svcConn.getSocketAddress());
			res.setUserId1(svcConn.getAuthentication() == null ? null: svcConn.getAuthentication().getUserName());
		} else if (conn instanceof com.ibm.replication.hw.conn.DS8000HMCConnection) {
			res.setConnectionType("HMC");
			DS8000HMCConnection hmcConn = (DS8000HMCConnection) conn;
			res.setSocketAddress1(hmcConn.getPrimaryHMCSocketAddress());
			res.setSocketAddress2(hmcConn.getSecondaryHMCSocketAddress());
			res.setUserId1(hmcConn.getAuthentication() == null ? null: hmcConn.getAuthentication().getUserName());
		} else if (conn instanceof com.ibm.replication.hw.conn.StorwizeDirectConnection) {
			res.setConnectionType("StorwizeDirect");
			StorwizeDirectConnection storwizeConn = (StorwizeDirectConnection) conn;
			res.setSocketAddress1(storwizeConn.getSocketAddress());
			res.setUserId1(storwizeConn.getAuthentication() == null ? null: storwizeConn.getAuthentication().getUserName());
		} else if (conn instanceof com.ibm.replication.hw.conn.XIVDirectConnection) {
			res.setConnectionType("XIVDirect");
			XIVDirectConnection xivConn = (XIVDirectConnection) conn;
			res.setSocketAddress1(xivConn.getSocketAddress());
			res.setUserId1(xivConn.getAuthentication() == null ? null: xivConn.getAuthentication().getUserName());
		}
		return res;
	}
	
	/**
	 * Utility routine that convert a low level Connections[] to remote
	 * printable parameters.
	 * @param connections 
	 * @return
	 */
	public static RMStorageConnParameters[] buildConnParameters(Connection[] connections) {
		if (connections != null) {
			// Null entries in the input give null entries at the same index, so the output length
			// always equals the input length.
			RMStorageConnParameters[] res = new RMStorageConnParameters[connections.length];
			for (int i = 0; i < connections.length; i++) {
				res[i] = buildConnParameters(connections[i]);
			}
			return res;
		}
		return null;
	}
	
	/**
	 * Utility to convert a simple String array to a Vector
	 */
	public static Vector convertToVector(String[] array) {
		// A null array throws NullPointerException, unlike convertToString, which returns "" for
		// null.
		Vector res = new Vector(array.length);
		for (int i = 0; i < array.length; i++) {
			res.add(array[i]);
		}
		return res;
	}

	/**
	 * Convert the String array into a comma separated String
	 * @param arr
	 * @return String
	 */
	public static String convertToString(String[] arr)
	{
		if (arr == null) {
			return "";
		}

		// Null elements are appended as "null". A separator goes between elements only, e.g.
		// {"a","b"} gives "a,b" and an empty array gives "".
		StringBuffer ret = new StringBuffer();

		for (int i = 0; i < arr.length; i++)
		{
			ret.append(arr[i]);
			if (i != arr.length - 1) {
				ret.append(",");
			}
		}

		return ret.toString();
	}

	/**
	 * This utility function concatenates 2 TPCAsyncResult[] into one.
	 * @param arr1
	 * @param arr2
	 * @return TPCAsyncResult[]
	 */
	public static TPCAsyncResult[] addArrays(TPCAsyncResult[] arr1, TPCAsyncResult[] arr2)
	{
		// Both arrays must be non-null. The result holds arr1's elements first, then arr2's from
		// index arr1.length, e.g. lengths 2 and 3 give 5 elements with arr2 starting at 2.
		TPCAsyncResult[] res = new TPCAsyncResult[arr1.length + arr2.length];
		for (int i = 0; i < arr1.length; i++)
		{
			res[i] = arr1[i];
		}
		int arr2Start = arr1.length;
		for (int i = 0; i < arr2.length; i++)
		{
			res[arr2Start + i] = arr2[i];
		}
		return res;
	}
	
	/**
	 * @return the Handler to be used when logging RMServer messages
	 */
	public static Handler getLogHandler()
	{
		// 5242880 bytes is 5 MB, and up to 5 files rotate through %g as rm0.log to rm4.log. Append
		// mode keeps earlier content across restarts.
		try {
			// Log file: rm%g.log.  Rotating file of max size 5MB. Rolls over if
			// the size exceeds 5MB, with 5 in backup max.
            Handler h = new FileHandler(Environment.getEnv().homeDirectory()+File.separator+"log"+File.separator+"rm%g.log",5242880, 5, true);
            //set the log level to FINEST here.
            h.setLevel(Level.FINEST);
            h.setFormatter(new RMLogFormatter());
            return h;
		} catch (SecurityException e) {
			// A failure to open the log file is printed, and the method returns null, so callers
			// must allow for having no handler.
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Returns the hexadecimal representation of a decimal number
	 * @param decNumber
	 * @return hexadecimal number on success, null on failure
	 */
	public static String getHex (String decNumber) {
		try {
			// Null, blank or non-integer input returns null. Negative numbers come out as 32-bit
			// two's complement, e.g. "-1" gives "ffffffff", and "255" gives "ff".
			int intDec = Integer.parseInt(decNumber);
			String res = Integer.toHexString(intDec);
			return res;
		} catch (NumberFormatException e) {
			return null;
		}
	}
	
    //TPCR uses Strings to represent session types.
    //This method converts int to String representation.
    public static String getTPCRStyleSessionType(int tpcStyleSessionType) {
        String tpcrStyleSessionType = null;
        // Codes 2 and any value outside 1 to 12 fall through with no case and yield null.
        switch (tpcStyleSessionType) {
        case 1:
            tpcrStyleSessionType = "FC";
            break;
        case 3:
            tpcrStyleSessionType = "MM";
            break;
        case 5:
            tpcrStyleSessionType = "MMBasic";
            break;
        case 7:
            tpcrStyleSessionType = "GM";
            break;
        case 9:
            tpcrStyleSessionType = "GMBasic";
            break;
        case 11:
            tpcrStyleSessionType = "MGM";
            break;
        case 4:
            tpcrStyleSessionType = "MMPracticeOneSite";
            break;
        case 6:
        	tpcrStyleSessionType = "GMPracticeTwoSite";
        	break;
        case 8:
            tpcrStyleSessionType = "GMPracticeOneSite";
            break;
        case 10:
            tpcrStyleSessionType = "MGMPracticeOneSite";
            break;
        case 12:
        	tpcrStyleSessionType = "Snapshot";
        	break;
        }
        return tpcrStyleSessionType;
    }

    //TPCR uses Strings to represent session types.
    //This method converts String to int representation of session type.
    public static int getTPCStyleSessionType(String tpcrStyleSessionType) {
        // Unknown or differently-cased names leave 0, which no case in getTPCRStyleSessionType
        // maps. A null argument throws NullPointerException rather than returning 0.
        int tpcStyleSessionType = 0;
        if (tpcrStyleSessionType.equals("FC")) {
            tpcStyleSessionType = 1;
        } else if (tpcrStyleSessionType.equals("MM")) {
            tpcStyleSessionType = 3;
        } else if (tpcrStyleSessionType.equals("MMPracticeOneSite")) {
            tpcStyleSessionType = 4;
        } else if (tpcrStyleSessionType.equals("MMBasic")) {
            tpcStyleSessionType = 5;
        } else if (tpcrStyleSessionType.equals("GMPracticeTwoSite")) {
            tpcStyleSessionType = 6;
        } else if (tpcrStyleSessionType.equals("GM")) {
            tpcStyleSessionType = 7;
        } else if (tpcrStyleSessionType.equals("GMPracticeOneSite")) {
            tpcStyleSessionType = 8;
        } else if (tpcrStyleSessionType.equals("GMBasic")) {
            tpcStyleSessionType = 9;
        } else if (tpcrStyleSessionType.equals("MGM")) {
            tpcStyleSessionType = 11;
        } else if (tpcrStyleSessionType.equals("MGMPracticeOneSite")) {
            // The codes are assigned out of name order: MGM is 11 and MGMPracticeOneSite is 10.
            // This must stay the exact inverse of the switch in getTPCRStyleSessionType, or
            // isSessionOfSameType stops matching.
            tpcStyleSessionType = 10;
        } else if (tpcrStyleSessionType.equals("Snapshot")) {
        	tpcStyleSessionType = 12;
        }
        return tpcStyleSessionType;
    }
    
    /**
     * Check that session type as defined in TPC and string session type as
     * defined in TPCR are the same.
     * @param tpcSessionType TPC int session type
     * @param tpcRSessionType TPCR string session type
     * @return true if tpcSessionType is same type as tpcRSessionType
     */
    public static boolean isSessionOfSameType(int tpcSessionType, String tpcRSessionType) {
        boolean result = false;
        // Only codes 1 and 3 to 12 can match. Code 2 has no name in either mapping, and every
        // other value returns false without parsing the string.
        if ((tpcSessionType >= 1) && (tpcSessionType <= 12)) {
            if (tpcRSessionType != null) {
                if (getTPCStyleSessionType(tpcRSessionType) == tpcSessionType)
                    result = true;
            }
        }
        return result;
    }

    /**
     * Get the TPC style subsystem string from subsystem name and type
     * @param subsystemType the subsystem type
     * @param name the subsystem name
     * @return the TPC Style subsystem string
     */
    public static String getStorageSubsystemStringReplicationManagerStyle(String subsystemType, String name) {
        String result = null;
        // The DS8000, SVC and XIV checks are case-sensitive, while the Storwize check ignores
        // case. An unmatched type gives null, and a null type throws.
        if (subsystemType.equals(SS_TYPE_DS8000)) {
            result = "DS8000:BOX:2107:" + name;
        } else if (subsystemType.equals(SS_TYPE_SVC)) {
            result = "SVC:CLUSTER:" + name;
        } else if (subsystemType.equalsIgnoreCase(SS_TYPE_STORWIZE) ||
        		subsystemType.equalsIgnoreCase(SS_TYPE_STORWIZEV7000) ||
        		subsystemType.equalsIgnoreCase(SS_TYPE_STORWIZE_V7000) ||
        		subsystemType.equalsIgnoreCase(SS_TYPE_STORWIZEV7000U)) {
            result = "STORWIZE-V7000:CLUSTER:" + name;
        } else if (subsystemType.equals(SS_TYPE_XIV)) {
            result = "XIV:BOX:" + name;
        }
        return result;
    }

    /**
     * Get the TPC Style Storage volume string from volumeName, subSystemType, subSytemName
     * @param subsystemType the subsystem type
     * @param subsystemName the subsystem name
     * @param volumeName the volume name
     * @return the TPC Style volume string
     */
    public static String getStorageVolumeStringReplicationManagerStyle(String subsystemType, String subsystemName, String volumeName) {
        String result = null;
        // The same case rules as the subsystem string apply. DS8000 embeds the name after "2107."
        // while the others put VOL before the subsystem name.
        if (subsystemType.equals(SS_TYPE_DS8000)) {
            result = "DS8000:2107." + subsystemName + ":VOL:" + volumeName;
        } else if (subsystemType.equals(SS_TYPE_SVC)) {
            result = "SVC:VOL:" + subsystemName + ":" + volumeName;
        } else if (subsystemType.equalsIgnoreCase(SS_TYPE_STORWIZE) ||
        		subsystemType.equalsIgnoreCase(SS_TYPE_STORWIZEV7000) ||
        		subsystemType.equalsIgnoreCase(SS_TYPE_STORWIZE_V7000) ||
        		subsystemType.equalsIgnoreCase(SS_TYPE_STORWIZEV7000U)) {
            result = "STORWIZE-V7000:VOL:" + subsystemName + ":" + volumeName;
        } else if (subsystemType.equals(SS_TYPE_XIV)) {
            result = "XIV:VOL:" + subsystemName + ":" + volumeName;
        }
        return result;
    }

    /**
     * Check if a volume is a FlashCopy source volume 
     * @param volumeMap
     * @return true if the specified SessionVolumeMap is a flash copy source
     */
    public static boolean isFlashCopySource(SessionVolumeMap volumeMap) {
    	if (null == volumeMap)
    		return false;
    	// The session and its copy rules are read even when they are not needed, so a map without
    	// a session throws here. A null role name throws at startsWith below.
    	CopyRules rules = volumeMap.getSession().getCopyRules();
    	String role = volumeMap.getRoleName();
    	
    	//H1 in FC session is the flash copy source    	
    	if("H1".equals(role) && rules instanceof FCRules) {
    		return true;	
    	}
    	
    	//I* are source in virtual copy session
    	if(role.startsWith("I")) {
    		return true;
    	}
    	
    	return false;
    }
    
    /**
     * Check if a volume is a FlashCopy target volume
     * @param volumeMap
     * @param excludeContinuousCopies if true, the continuous copy target volumes will be excluded from the target volume group. 
     * @return true if the specified SessionVolumeMap is a flash copy target
     */
	public static boolean isFlashCopyTarget(SessionVolumeMap volumeMap, boolean excludeContinuousCopies) {
    	if (null == volumeMap)
    		return false;
    	CopyRules rules = volumeMap.getSession().getCopyRules();
    	String role = volumeMap.getRoleName();
    	//T1 is the flash copy target
    	if("T1".equals(role)) {
    		return true;	
    	}
    	
    	if(!excludeContinuousCopies) {
    		//J* is the flash copy target
    		if(role.startsWith("J")) {
    			return true;
    		}
    		
        	//H2 in POSs is the flash copy target
    		if(role.equals("H2") && is2SitePracticeRules(rules)) { 
    			return true;
    		}
    		
 	   		//H3 in MGM POSs is the flash copy target
    		if(role.equals("H3") && is3SitePracticeRules(rules)) { 
 	    		return true;
 	    	}
 	    	
 	    	//H1 is target in 2 site global practice
 	    	if(role.equals("H1") && rules instanceof GMPracticeTwoSiteRules) {
 			return true;	
 	    	}
    	}
    	
    	return false;
    }
    
    private static boolean is2SitePracticeRules(CopyRules rules) {
    	return rules instanceof MMPracticeOneSiteSVCRules ||
    		rules instanceof MMPracticeOneSiteRules ||
    		rules instanceof GMPracticeOneSiteSVCRules ||
    		rules instanceof GMPracticeOneSiteRules ||
    		rules instanceof GMPracticeTwoSiteRules;
    }
    
    private static boolean is3SitePracticeRules(CopyRules rules) {
    	return rules instanceof MGMPracticeOneSiteRules;
    }
    
	public static boolean isContinuousCopyTarget(SessionVolumeMap volumeMap) {
		if (null == volumeMap)
    		return false;
    	CopyRules rules = volumeMap.getSession().getCopyRules();
    	String role = volumeMap.getRoleName();
    	
    	//FC and Snapshot sessions have no continuous copy targets
    	if(rules instanceof FCRules
    			|| rules instanceof SnapshotRules) {
    		return false;	
    	}
    	
    	//J* volumes are continuous copy targets
    	if(role.startsWith("J")) {
    		return true;
    	}
    	
    	//H* volumes other than H1 are continuous copy targets
    	if(volumeMap.getRoleName().startsWith("H") && (!volumeMap.getRoleName().equals("H1"))) {
    		return true;
    	}
    	
    	//I* volumes are continuous copy targets
    	if(volumeMap.getRoleName().startsWith("I")) {
    		return true;
    	}
    	
    	return false;
	}

}
