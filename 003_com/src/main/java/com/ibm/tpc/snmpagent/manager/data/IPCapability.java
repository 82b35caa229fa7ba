package com.ibm.tpc.snmpagent.manager.data;

/**
 * This is a class to store and process IP target capability information 
 */
public class IPCapability {
	static final String className = IPCapability.class.getName();
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp.\n" +
		"5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" +
		"(C)Copyright Example Corp. 2000, 2014 All Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication \n" +
		"or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	// Possible values for setCapabilities and getCapabilities
	//
	// Switches
	public static final int BROCADE = 4;
	/**
	 * The capability values are single bits (4, 8, 16, 32) so several can be held at once in one
	 * int, e.g. BROCADE | SHARK = 12.
	 */
	public static final int CISCOMDS = 32;	
	// TPC TargetTypes
	public static final int SHARK = 8;
	public static final int NAS = 16; 	

	public static final int OK = 0;
	public static final int ERROR = 1;
	public static final int NONE = 2;
	/**
	 * lastState marks the highest of the OK, ERROR and NONE states.
	 */
	public static final int lastState = NONE;

	// Possible return values for addCapability, removeCapability, setUserId and setPassword
	// 
	public static final int ADDED_CAPABILITY = 1;
	public static final int REMOVED_CAPABILITY = 2;
	public static final int NO_CAPABILITY_CHANGE = 3;
	
	public static final int MANUALLY_ENTERED = 1;
	public static final int DISCOVERED = 2;

	public static final int TOPOLOGY = 1;
	public static final int STATISTICS = 2;
	
	/**
	 * Starts at OK, which is 0, meaning no capability bits are set.
	 */
	private int capability = OK;
	private String iIpAddress = null;
	private int initialCapability = OK;   // The capability set by setInitialCapabilities()
	private String iPassword = null;
	private String iUserId = null;
	
	
	
	/**
	 * This method constructs a new IPCapability for the ip address
	 * 
	 * @param address	the ip address of the target
	 */
	public IPCapability(String address, String userId, String password) {
		// methodName is assigned but not read.
		final String methodName = "IpTarget";

		this.iIpAddress   = address;
		this.iUserId      = userId;
		this.iPassword    = password;
	}
	
	
	/**
	 * This method constructs a new IPCapability for the ip address
	 * 
	 * @param address	the ip address of the target
	 */
	public IPCapability(String address) {
		final String methodName = "IpTarget";

		this.iIpAddress   = address;
	}
	
	/**
	 * This method adds a capability to the IPCapability
	 * @param type  The type being added
	 * @return The status of the capability.  Possible values are:
	 * <p>
	 * <ul>
	 * <li>addedCapability</li>
	 * <li>no_capability_change</li>
	 * </ul>
	 * </p>
	 */

	public int addCapability(int type) {
	    int capability = NO_CAPABILITY_CHANGE;

	    int currentCapability = getCapabilities();
	    // The OR keeps existing bits, e.g. current 4 plus type 8 gives 12.
	    int newCapability = currentCapability | type;

	    setCapabilities(newCapability);

	    // OK is 0 here, so this tests that none of the type bits were set before; if some of
	    // several requested bits were already set, the result stays NO_CAPABILITY_CHANGE even
	    // though others were added.
	    if ((currentCapability & type) == OK) {
		capability = ADDED_CAPABILITY;
	    }

	    return capability;
	}

	/**
	 * @brief Compare the two IPCapability objects by ip address
	 * @param o  The other IPCapability object to be compared
	 * @return true if equal
	 */
	public boolean equals(Object o) {
		// Equality uses only the address; a null address on the other object throws, and one on
		// this object makes the result false.
		return ((o instanceof IPCapability) &&
			(((IPCapability)o).iIpAddress.equals(iIpAddress)));
	}

    /**
	 * This method gets the capabilities for the target
	 *
	 * @return the capability bits for the target, e.g. BROCADE, CISCOMDS, SHARK, NAS
	 */
	public int getCapabilities() {
		return capability;
	}
	
	/**
	 * This method gets the initial/original capabilities for the target
	 *
	 * @return the initial capability bits for the target
	 */
	public int getInitialCapabilities() {
		return initialCapability;
	}
	

	/**
	 * This method gets the IP Address
	 *
	 * @return the IP Address
	 */
	public String getIpAddress() {
		return iIpAddress;
	}

	/**
	* This method tells if the target is a Brocade Switch
	* @return true if Brocade.
	*/ 
	public boolean isBrocade() {
		// The check needs every bit of BROCADE set, so other bits present do not affect the
		// result.
		return ((((getCapabilities() & BROCADE) == BROCADE)));
	}
	
	/**
	* This method gets the switch password.
	* @return the iPassword.
	*/
	public String getPassword() {
		return iPassword;
	}

	/**
	 * This method tells if user id and password are set
	 *
	 * @return true if password and userid are not empty
	 */
	public boolean isUserIdPasswordSet() {
		boolean ok = false;
		final String userId = getUserId();
		final String passwd = getPassword();
		if (userId != null && userId.length() > 0 &&
			passwd != null && passwd.length() > 0) {
			ok = true;
		}
			
		return ok;
	}

	/**
	 * This method gets the switch user id.
	 *
	 * @return the switch userId
	 */
	public String getUserId() {
		return iUserId;
	}
	

	/**
	 * This method removes a capability from the IPCapability
 	 * @param type  The type being removed
	 * @return The status of the capability.  Possible values are:
	 * <p>
	 * <ul>
	 * <li>removedCapability</li>
	 * <li>no_capability_change</li>
	 * </ul>
	 * </p>
	 */
	public int removeCapability(int type) {
	    int capability = NO_CAPABILITY_CHANGE;

	    int currentCapability = getCapabilities();
	    // Clearing with & ~type leaves the other bits, e.g. 12 & ~8 gives 4.
	    int newCapability = currentCapability & ~type;

	    setCapabilities(newCapability);

	    // REMOVED_CAPABILITY is reported only when all bits of type were set before; a partial
	    // match still clears those bits but reports no change.
	    if ((currentCapability & type) == type) {
		capability = REMOVED_CAPABILITY;
	    }

	    return capability;
	}

	/**
	* This method sets the capabilities of the target
	*
	* @param value the capabilities for the target.
	*/
	public void setCapabilities(int value) {
        capability = value ;
	}
	
	/**
	* This method sets the initial capabilities of the device
	*
	* @param value the capabilities for the target.
	*/
	public void setInitialCapabilities(int value) {
		// Setting the initial value also sets the current one, so both start equal until
		// addCapability or removeCapability runs.
		initialCapability = value;
        capability = value ;
	}



	/**
	 * This method sets the password for the target
	 * and tells what has changed.
	 *
	 * @param password
	 * @return Did the password go from low to high,
	 *             from high to low, or not change state?
	 */
	public int setPassword(String password) {
		// Null and the empty string count as the same unset state, so going from null to "" or
		// changing one non-empty password to another reports NO_CAPABILITY_CHANGE.
		int capability = NO_CAPABILITY_CHANGE;

		// Initialize decision making...
		String currentPassword = iPassword;
		// The new value is stored before the comparison, and is stored even when the result is no
		// change.
		iPassword = password;

		// See if the password goes from low to high
		if (password != null && password.length() > 0) {
			if (currentPassword == null) {
				capability = ADDED_CAPABILITY;
			}
			else {
				if (currentPassword.length() == 0) {
					capability = ADDED_CAPABILITY;
				}
			}
		}

		// See if the password goes from high to low
		if (currentPassword != null && currentPassword.length() > 0) {
			if (password == null) {
				capability = REMOVED_CAPABILITY;
			}
			else {
				if (password.length() == 0) {
					capability = REMOVED_CAPABILITY;
				}
			}
		}

		return capability;
	}

	/**
	 * This method sets the user id for the target and
	 * tells what has changed.
	 *
	 * @param userId
	 * @return Did the userid go from low to high, do
	 * high to low or not change state?
	 */
	public int setUserId(String userId) {
		// Follows the same rules as setPassword: null and empty both mean unset, and only a change
		// between unset and set is reported.
		int capability = NO_CAPABILITY_CHANGE;

		// Initialize decision making...
		String currentUserId = iUserId;
		iUserId = userId;

		// See if the user id goes from low to high
		if (userId != null && userId.length() > 0) {
			if (currentUserId == null) {
				capability = ADDED_CAPABILITY;
			}
			else {
				if (currentUserId.length() == 0) {
					capability = ADDED_CAPABILITY;
				}
			}
		}

		// See if the user id goes from high to low
		if (currentUserId != null && currentUserId.length() > 0) {
			if (userId == null) {
				capability = REMOVED_CAPABILITY;
			}
			else {
				if (userId.length() == 0) {
					capability = REMOVED_CAPABILITY;
				}
			}
		}

		return capability;
	}
}
