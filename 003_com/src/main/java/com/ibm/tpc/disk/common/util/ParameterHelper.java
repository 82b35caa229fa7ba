package com.ibm.tpc.disk.common.util;

import com.ibm.tpc.disk.common.CIMOMSelector;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.exceptions.EntityNotFoundException;
import com.ibm.tpc.disk.control.util.AssignStorageVolumesParameter;
import com.ibm.tpc.disk.control.util.AssignmentParameter;
import com.ibm.tpc.disk.control.util.ConfigurationParameter;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.ConfigData;
import com.ibm.tpc.infrastructure.database.objects.Port;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;

public class ParameterHelper {
	public static Long[] convertToLong(long[] longArray) {
		Long[] longObjects = null;
		try { // add null array resilience
			if (longArray != null) { // continue only if the array is not null
				longObjects = new Long[longArray.length];
				for (int idx = 0; idx < longArray.length; idx++) {
					longObjects[idx] = new Long(longArray[idx]);
				}
			}
		} catch (Exception e) {
			// Ignore
		}
		return longObjects;
	}

	public static int getPortFromServiceUrl(String pServiceUrl) {
		// -1 is returned for an invalid URL or a non-numeric port.
		int mPort = -1;
		if (!isValidServiceUrl(pServiceUrl))
			return mPort;

		// The port is everything after the last colon, which validation has limited to three
		// characters; a non-numeric port prints a stack trace and leaves the result at -1.
		int mLastColonIndex = pServiceUrl.lastIndexOf(":");
		String mPortString = pServiceUrl.substring(mLastColonIndex + 1);
		try {
			mPort = Integer.parseInt(mPortString);
		} catch (NumberFormatException bNFE) {
			bNFE.printStackTrace();
		}
		return mPort;
	}

	public static String hashtableToString(Hashtable<?, ?> pTable) {
		StringBuffer mBuffer = new StringBuffer("");
		String mKey = null;
		Object mObj = null;

		if (pTable == null || pTable.isEmpty())
			return mBuffer.toString();

		// Every key is cast to String, so a table with non-String keys throws ClassCastException.
		// Each supported value is followed by " ,"; any other value type adds "No supported
		// object" with no separator.
		for (Enumeration<?> mEnum = pTable.keys(); mEnum.hasMoreElements();) {
			mKey = (String) mEnum.nextElement();
			mObj = pTable.get(mKey);
			mBuffer.append(mKey + " :");
			if (mObj instanceof String[]) {

				mBuffer.append(ParameterHelper.stringArrayToString((String[]) mObj));
				mBuffer.append(" ,");
			} else if (mObj instanceof String) {

				mBuffer.append((String) mObj);
				mBuffer.append(" ,");
			} else if (mObj instanceof Boolean) {

				mBuffer.append((Boolean) mObj);
				mBuffer.append(" ,");
			} else {
				mBuffer.append("No supported object");
			}
		}
		return mBuffer.toString();
	}

	public static String intArrayToString(int[] intArray) {
		String mString = "";
		try { // add null array resilience
			// Yields an empty string for null or empty input; otherwise the values are joined with
			// ", ", e.g. {1, 2} gives "1, 2".
			if (intArray != null && intArray.length != 0) { // continue only if the array is not null or empty
				for (int bI = 0; bI < intArray.length; bI++) {
					mString += intArray[bI] + ", ";
				}
				// remove last comma and blank
				mString = mString.substring(0, mString.length() - 2);
			}
		} catch (Exception e) {
			mString = "";
		}
		return mString;
	}

	/**
	 * Returns a String representation of a long array.
	 */
	public static String longArrayToString(long[] longArray) {
		String mString = "";
		try { // add null array resilience
			if (longArray != null && longArray.length != 0) { // continue only if the array is not null or empty
				for (int bI = 0; bI < longArray.length; bI++) {
					mString += longArray[bI] + ", ";
				}
				// remove last comma and blank
				mString = mString.substring(0, mString.length() - 2);
			}
		} catch (Exception e) {
			mString = "";
		}
		return mString;
	}

	/**
	 * Returns a String representation of a String array.
	 */
	public static String stringArrayToString(String[] pStringArray) {
		String mString = "";
		try { // add null array resilience
			if (pStringArray != null && pStringArray.length != 0) { // continue only if the array is not null or empty
				for (int bI = 0; bI < pStringArray.length; bI++) {
					mString = mString + pStringArray[bI] + ", ";
				}
				// remove last comma and blank
				mString = mString.substring(0, mString.length() - 2);
			}
		} catch (Exception e) {
			mString = "";
		}
		return mString;
	}

	/**
	 * Checks if a given IP Address is valid
	 */
	public boolean isValidIP(String ip) {
		char chars[] = ip.toCharArray();
		char point = '.';
		char minus = '-';
		char underscore = '_';

		for (int i = 0; i < chars.length; i++) {
			if (!Character.isLetterOrDigit(chars[i]) && (chars[i] != point) && (chars[i] != minus) && (chars[i] != underscore))
				return false;
		}
		return true;
	}

	/**
	 * Returns IP address from a serviceURL of format http(s)://<ip>:port.
	 */
	public static String getIpFromServiceUrl(String pServiceUrl) {
		if (!isValidServiceUrl(pServiceUrl))
			return null;
		int mFirstColonIndex = pServiceUrl.indexOf(":");
		int mLastColonIndex = pServiceUrl.lastIndexOf(":");
		String mIP = pServiceUrl.substring(mFirstColonIndex + 3, mLastColonIndex);
		return mIP;
	}

	/**
	 * Validates a service url
	 */
	public static boolean isValidServiceUrl(String pServiceUrl) {

		boolean mIsValid = false;

		// check if there are at least 2 occurrences of ":" in the URL
		if (pServiceUrl.indexOf(":") != pServiceUrl.lastIndexOf(":") &&
		// also check if the url starts with "http"
				pServiceUrl.startsWith("http") &&
				// check if there is a "//" after the http
				pServiceUrl.indexOf("//") > 0
				// check if there are exactly 3 characters after the last ":" => port no.
				&& pServiceUrl.lastIndexOf(":") == pServiceUrl.length() - 4)
			mIsValid = true;

		return mIsValid;
	}

	/**
	 * Method to convert a comma separated string to int[].
	 */
	public static int[] convertTointArray(String pParam) {
		int[] mReturn = null;
		// Empty tokens are skipped, so "1,,2" gives {1, 2}. Each token is trimmed before parsing,
		// and a non-numeric token throws NumberFormatException. A null string throws.
		StringTokenizer mToken = new StringTokenizer(pParam, ",");
		mReturn = new int[mToken.countTokens()];
		int mCount = 0;
		while (mToken.hasMoreTokens()) {

			String mValue = mToken.nextToken();
			mReturn[mCount] = Integer.parseInt(mValue.trim());
			mCount++;
		}

		return mReturn;
	}

	public static String[] convertToStringArray(String pParam) {
		String[] mReturn = null;
		// Unlike convertTointArray, tokens are not trimmed: "a, b" gives {"a", " b"}.
		StringTokenizer mToken = new StringTokenizer(pParam, ",");
		mReturn = new String[mToken.countTokens()];
		int mCount = 0;
		while (mToken.hasMoreTokens())
			mReturn[mCount++] = mToken.nextToken();

		return mReturn;
	}

	/**
	 * This method returns a Collection of provided <code>pParameter</code>s, so that all target ports and target volumes belonging to
	 * 1 storage system are together in 1 combines ConfigurationParameter Object. The target port and target volume IDs will be put into an array
	 * of that combined ConfigurationParameter, referenced to its storage system.
	 */
	public static Collection<ConfigurationParameter> combineConfigurationParametersByStorageSystem(ConfigurationParameter pParams) {
		StorageSubsystem[] mStorageSubsystems = pParams.getStorageSubsystemsForSorting();
		HashMap<Integer, ConfigurationParameter> mParamsHash = new HashMap<Integer, ConfigurationParameter>();
		ConfigurationParameter bNewConfigurationParameter;

		for (int mIdx = 0; mIdx < mStorageSubsystems.length; mIdx++) {

			// Entries are keyed by subsystem id, so every index belonging to the same storage
			// subsystem is merged into one parameter object; the result holds one entry per
			// distinct subsystem, in no set order.
			if (mParamsHash.containsKey(new Integer(mStorageSubsystems[mIdx].getSubsystemId())))
				bNewConfigurationParameter = mParamsHash.get(new Integer(mStorageSubsystems[mIdx].getSubsystemId()));
			else
				bNewConfigurationParameter = createConfigurationParameter(pParams, mStorageSubsystems[mIdx]);

            // copy the values at this index from the old ConfigurationParameter
            // to the ConfigurationParameter of this storage subsystem
            bNewConfigurationParameter.addParameters(pParams, mIdx);

			// put updated entry of ConfigurationParameter per StorageSubystem in HashMap
			mParamsHash.put(new Integer(mStorageSubsystems[mIdx].getSubsystemId()), bNewConfigurationParameter);
		}
		return mParamsHash.values();
	}

	/**
	 * This method factors the right <code>ConfigurationParameter</code> subclass instance depending on the class of the passed-in <code>pParameter</code>.
	 */
	private static ConfigurationParameter createConfigurationParameter(ConfigurationParameter pParameter, StorageSubsystem pStorageSubsystem) {
		// AssignStorageVolumesParameter has to be tested before AssignmentParameter; if it is a
		// subclass of it, the reverse order would never pick it.
		if (pParameter instanceof AssignStorageVolumesParameter) {
			return new AssignStorageVolumesParameter(pStorageSubsystem, null);
		} else if (pParameter instanceof AssignmentParameter) {
			return new AssignmentParameter(pStorageSubsystem, null);
		}
		return null;
	}

	public static final ConfigData readConfigData(DBConnection pConn, String pParameter, LogTraceHelper pLTH) {
		ConfigData mCD = null;
		try {
			// Yields null when either argument is null, when no row is retrieved, or on
			// SQLException; the exception is only traced.
			if ((pConn != null) && (pParameter != null)) {
				mCD = new ConfigData();
				mCD.setAttribute(pParameter);
				boolean mReturn = mCD.retrieve(pConn);
				if (!mReturn) {
					mCD = null;
				}
			}
		} catch (SQLException sqlException) {
			pLTH.traceInfo("No retrieved parameter " + pParameter + " from ConfigData ");
			mCD = null;

		}
		return mCD;
	}

	public static void getTargetPorts(	DBHelper pHelper, 
										CIMOMSelector.SubsystemConnectionData pCIMConnectionData, 
										String[] pSubsystemPortIDs,
										AssignStorageVolumesParameter pParams) {
		
		// Port WWPNs come from the port objects in the same order, so the WWPN array lines up
		// index by index with the ports returned for pSubsystemPortIDs.
		pParams.setTargetPortIDs(pSubsystemPortIDs);
		// retrieve target ports
		Port[] mPorts = pHelper.getPortObjects(pParams, pSubsystemPortIDs);
		pParams.setTargetPorts(mPorts);
		// retrieve target port COPs 
		pParams.setTargetPortCOPs(pHelper.getTargetPortCOPs(pCIMConnectionData, pSubsystemPortIDs, mPorts));
		String[] bPortWWPNs = new String[mPorts.length];
		for (int j = 0; j < mPorts.length; j++)
			bPortWWPNs[j] = mPorts[j].getName();
		pParams.setTargetPortWWPNs(bPortWWPNs);
	}

	public static boolean listContainsStringIgnoreCase(List<?> pList, String pString) {
		if ((pList != null) && (pString != null)) {
			for (int i = 0; i < pList.size(); i++) {
				if (pList.get(i).toString().equalsIgnoreCase(pString)) {
					return true;
				}
			}
		}
		return false;
	}

	public static String getPortIgnoreCase(String pPortKey, DBConnection pDBConnection) throws EntityNotFoundException {
	    LogTraceHelper mLTH = LogTraceHelper.entry(ParameterHelper.class.getName(), "getPortIgnoreCase", new Object[] {pPortKey, pDBConnection});
		String mPort = null;
		Statement bStmt = null;
		ResultSet bRS = null;
	    try {
            
	        ColumnInfo mInfo = DiskReportingHelper.getColumnInfo(Port.class, "NAME", mLTH);
	        // The name is compared case-insensitively, and the stored spelling is returned. When
	        // several rows match, only the first row is used.
	        String bSql = "SELECT " + mInfo.getName() + " FROM " + mInfo.getTableName() + " WHERE UPPER(" + mInfo.getName() + 
	                ") = UPPER(?)";
            PreparedStatement bPStmt = pDBConnection.getConnection().prepareStatement(bSql);
            bStmt = bPStmt;
            bPStmt.setString(1, pPortKey);
            bRS = bPStmt.executeQuery();
          
            if (bRS.next()) {
                mPort = (String) bRS.getObject(mInfo.getName());
            }
            else {
                // Raised inside the try block, so the finally block still commits and closes the
                // result set and statement.
                throw new EntityNotFoundException(null, pPortKey);
            }
	    } catch (SQLException sqle) {
	        mLTH.traceError("Internal error: SQLException", sqle);
	        throw DiskMessageHelper.getTPCServerException("HWN021503E", null, sqle, mLTH);	        
        }
	    finally {
	        // The commit runs even after a failure, so that the read ends its transaction. Close
	        // errors are only traced, so they cannot hide the original exception.
	        try{ pDBConnection.commit(); } catch (Exception e) { mLTH.traceError("Internal error exception during commit", e); }         
	        if (bRS != null) {
	            try{ bRS.close(); } catch (Exception e) { mLTH.traceError("Internal error exception during closing ResultSet", e); } 
	        }
	        if (bStmt != null) {
                try{ bStmt.close(); } catch (Exception e) { mLTH.traceError("Internal error exception during closing Statement", e); } 
            }	        
	        mLTH.exit(mPort);
        }
        
		return mPort;
	}
}
