package com.ibm.tpc.util;

/**
 * This provides static methods to aid in handling storage ports.
 *
 */
public final class PortUtils {
	
	private static final String WWN_REGEX = "^[0-9A-Fa-f]{16}$";
	private static final String ISCSI_REGEX = "^(iqn|eui|naa)\\..*$"; 
	private static final String IQN_REGEX
			= "^iqn\\.[0-9]{4}-[0-9]{2}\\.[A-Za-z][A-Za-z0-9\\-\\.]*[A-Za-z0-9](:.*)*$";


	/**
	 * Determine if the string is a WWN
	 * @param portName
	 * @return true if it is a WWN, false otherwise.
	 * <p>
	 * Note that <code>portName</code> must not contain leading or trailing whitespace.
	 */
	public static boolean isWWN(String portName) {
		// Exactly 16 hex digits with no separators; a null portName throws NullPointerException.
		return portName.matches(WWN_REGEX);
	}
	
	/**
	 * Determine if the string is an iSCSI port (either an eui or 
	 * iqn or naa)
	 * @param portName
	 * @return true if it is an iSCSI port, false otherwise.
	 * <p>
	 * Note that <code>portName</code> must not contain leading or trailing whitespace.
	 */
	public static boolean isISCSIPort(String portName) {
		// Only the prefix and the following dot are checked; anything may follow.
		return portName.matches(ISCSI_REGEX);
	}
	
	/**
	 * Determine if the string is an iSCSI qualified name
	 * @param portName
	 * @return true if it is an iSCSI qualified name, false otherwise.
	 * <p>
	 * Note that <code>portName</code> must not contain leading or trailing whitespace.
	 */
	public static boolean isIQN(String portName) {
		// IQN regular expression:
		return portName.matches(IQN_REGEX);
	}

	/**
	 * Checks and formats WWN formatted names to be uppercase.
	 * <p>
	 * @param portName the port name to format, which need not be trimmed.
	 * @return the trimmed port name, in uppercase if it is a WWN.
	 * <p>
	 * This method, unlike the other methods, accepts names with
	 * leading or trailing blanks.
	 */
	public static String formatPortName(String portName) {
		// Trimming first lets a padded WWN pass the whitespace-sensitive isWWN check.
		String formattedPortName = portName.trim();
		if (isWWN(formattedPortName)) {
			// standardize WWNs to be uppercase.
			formattedPortName = formattedPortName.toUpperCase();
		}			
		return formattedPortName;
	}
		
}
