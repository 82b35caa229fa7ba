package com.ibm.tpc.ep.common;

import com.ibm.srm.dc.common.util.NAPIUtil;
import com.ibm.tpc.common.ep.ExternalProcessConstants;
import com.ibm.tpc.ep.base.EPHdlrRunException;

import java.lang.reflect.Array;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Common utilities for operations called by a NAPI external process.
 * This class contains static utility methods for operations performed by the external process.
 */
public class NapiUtilities {	

	/**
	 * Assert that a parameter was provided
	 * 
	 * @param pParam The parameter to validate
	 * @param pName The name of the parameter (used in the exception message)
	 * @throws IllegalArgumentException if the parameter is missing
	 */
	public static void assertMandatoryParameter(Object pParam, String pName) {

		if (!isParameterDefined(pParam)) {
			throw new IllegalArgumentException("Parameter " + pName + " is missing.");
		}
	}

	public static boolean isParameterDefined(final Object pParam) {
		
		// Null, empty arrays, lists, maps and strings all count as undefined; other collections
		// such as sets count as defined even when empty.
		if ( pParam == null ||
			 ( pParam.getClass().isArray() && Array.getLength(pParam) == 0 ) ||
			 ( pParam instanceof List && ((List) pParam).size() == 0 ) ||
			 ( pParam instanceof Map && ((Map) pParam).size() == 0 ) ||
			 ( pParam instanceof String && ((String) pParam).length() == 0 ) ) {
			return false;
		}
		return true;
	}
	
	/**
	 * Assert that a parameter is in a valid range
	 * 
	 * @param pParam The parameter to validate
	 * @param pName The name of the parameter (used in the exception message)
	 * @throws IllegalArgumentException if the parameter is missing or out of range
	 */
	public static void assertMandatoryParameterRange(Number pParam, String pName, Number pLowerBoundary, Number pUpperBoundary) {
		assertMandatoryParameter(pParam, pName);
		
		if (pLowerBoundary != null) {
			// A Long is compared both as a long and as a double, and either check can reject it;
			// for other number types only the double comparison applies.
			if ((pParam instanceof Long && pParam.longValue() < pLowerBoundary.longValue()) ||
							(pParam.doubleValue() < pLowerBoundary.doubleValue())) {
				throw new IllegalArgumentException("Parameter " + pName + " is out of minimum range");
			}
		}
		if (pUpperBoundary != null) {
			if ((pParam instanceof Long && pParam.longValue() > pUpperBoundary.longValue()) ||
							(pParam.doubleValue() > pUpperBoundary.doubleValue())) {
				throw new IllegalArgumentException("Parameter " + pName + " is out of maximum range");
			}
		}
	}

	/**
	 * Convenience wrapper method used to retrieve a property and test to see whether that property is null.
	 * 
	 * @param key The property key used to retrieve the value
	 * @param props The Properties object
	 * @param taskCount The task count for the thread making the call.
	 * @return String The value for the retrieved property
	 * @throws EPHdlrRunException if the required property is missing
	 */
	public static String retrieveRequiredProperty(String key, Properties props, int taskCount) throws EPHdlrRunException {
		
		if (props == null) {
			throw new NullPointerException();
		}
		if (key == null) {
			throw new NullPointerException();
		}
		
		String value = null;
		
		// A task count of -1 means the key is used unchanged; any other count is appended, so
		// "host" with count 2 becomes "host_2".
		if (taskCount != -1) {
			key = key + "_" + taskCount;
		}
		
		try {
			value = props.getProperty(key);
		} catch (Exception e) {
			throw new EPHdlrRunException("Encountered an error trying to retrieve required property " + key, e);
		} finally {
			// Runs in finally, so a missing value raises "not provided" and that exception
			// replaces any lookup exception thrown in the try.
			if (value == null) {
				throw new EPHdlrRunException("Required property, " + key + ", was not provided.");
			}
		}
		
		return value;
	}
	
	/**
	 * Convenience wrapper method used to retrieve a property and test to see whether that property is null.
	 * 
	 * @param key The property key used to retrieve the value
	 * @param props The Properties object
	 * @return String The value for the retrieved property
	 * @throws EPHdlrRunException if the required property is missing
	 */
	public static String retrieveRequiredProperty(String key, Properties props) throws EPHdlrRunException {
		
		if (props == null) {
			throw new NullPointerException();
		}
		if (key == null) {
			throw new NullPointerException();
		}
		
		String value = null;

		try {
			value = props.getProperty(key);
		} catch (Exception e) {
			throw new EPHdlrRunException("Encountered an error trying to retrieve required property " + key, e);
		} finally {
			// Runs in finally, so a missing value raises "not provided" and that exception
			// replaces any lookup exception thrown in the try.
			if (value == null) {
				throw new EPHdlrRunException("Required property, " + key + ", was not provided.");
			}
		}
		
		return value;
	}
	
	/**
	 * Convenience wrapper method used to retrieve String property.
	 * 
	 * @param key The property key used to retrieve the value
	 * @param props The Properties object
	 * @param taskCount The task count for the thread making the call.
	 * @return String The value for the retrieved property, or null if the property isn't set
	 */
	public static String retrieveOptionalProperty(String key, Properties props, int taskCount) {
		
		if(props == null) {
			throw new NullPointerException();
		}
		
		String value = null;
		
		// A null key returns null instead of throwing, unlike the required variants.
		if (key != null) {
			if (taskCount != -1) {
				key = key + "_" + taskCount;
			}
			value = props.getProperty(key);
		}
		
		return value;
	}
	
	/**
	 * Convenience wrapper method used to retrieve Long property.
	 * 
	 * @param key The property key used to retrieve the value
	 * @param props The Properties object
	 * @param taskCount The task count for the thread making the call.
	 * @return Long The value for the retrieved property, or null if the property isn't set
	 * @throws EPHdlrRunException if the value could not be parsed to a long.
	 */
	public static Long retrieveOptionalLongProperty(String key, Properties props, int taskCount) throws EPHdlrRunException {
		
		String str = retrieveOptionalProperty(key, props, taskCount);
		Long value = null;
		
		if (str != null) {
			try {
				value = new Long(str);
			} catch (Exception e) {
				throw new EPHdlrRunException(str + " is not a long", e);
			}
		}

		return value;
	}
	
	/**
	 * Convenience wrapper method used to retrieve Short property.
	 * 
	 * @param key The property key used to retrieve the value
	 * @param props The Properties object
	 * @param taskCount The task count for the thread making the call.
	 * @return Short The value for the retrieved property, or null if the property isn't set
	 * @throws EPHdlrRunException if the value could not be parsed to a short.
	 */
	public static Short retrieveOptionalShortProperty(String key, Properties props, int taskCount) throws EPHdlrRunException {
		
		String str = retrieveOptionalProperty(key, props, taskCount);
		
		Short value = null;
		if (str != null) {
			try {
				value = new Short(str);
			} catch (Exception e) {
				throw new EPHdlrRunException(str + " is not a short", e);
			}
		}
		
		return value;
	}
	
	/**
	 * Convenience wrapper method used to retrieve Boolean property.
	 * 
	 * @param key The property key used to retrieve the value
	 * @param props The Properties object
	 * @param taskCount The task count for the thread making the call.
	 * @return Boolean The value for the retrieved property, or null if the property isn't set
	 * @throws EPHdlrRunException if the value could not be parsed to a boolean.
	 */
	public static Boolean retrieveOptionalBooleanProperty(String key, Properties props, int taskCount) throws EPHdlrRunException {
		
		String str = retrieveOptionalProperty(key, props, taskCount);
		
		Boolean value = null;
		if (str != null) {
			try {
				// This constructor never fails: any text other than "true", case-insensitive,
				// gives false.
				value = new Boolean(str);
			} catch (Exception e) {
				throw new EPHdlrRunException(value + " is not a boolean", e);
			}
		}
		
		return value;
	}
	
	/**
	 * Convert a String representation of a NAPI op to an enum representation
	 * 
	 * @param strOp The operation name, case insensitive
	 * @return the converted NAPI op enumerated type
	 * @throws IllegalArgumentException if the string representation does not correspond to a known operation
	 */
	public static ExternalProcessConstants.NapiOperation convertToNapiOp(String strOp) throws IllegalArgumentException {
		// Null is rejected with the same message as an unknown name; other names are matched in
		// upper case, and an unknown one makes valueOf throw IllegalArgumentException.
		if (strOp == null) {
			throw new IllegalArgumentException("Unsupported operation " + strOp);
		}
		return ExternalProcessConstants.NapiOperation.valueOf(strOp.toUpperCase());
	}

	/*
	 * The request's values that the device's external processes read: its task, address, user
	 * and device type (DEVICE_TASK, DEVICE_IP, DEVICE_USERNAME, DEVICE_TYPE).
	 */
	public static String getCollectionString(Properties props) {
		return props.getProperty("DEVICE_TASK");
	}

	public static String getRequestIP(Properties props) {
		return props.getProperty("DEVICE_IP");
	}

	public static String getUserName(Properties props) {
		return props.getProperty("DEVICE_USERNAME");
	}

	public static String getDeviceTypeString(Properties props) {
		return props.getProperty("DEVICE_TYPE");
	}

	/** Whether the version (V.R.M.F) is the given one or higher. */
	public static boolean isVRMFEqualOrHigher(String inputVersion, int[] compareVersion) {
		return NAPIUtil.isVRMFEqualOrHigher(inputVersion, compareVersion);
	}
}
