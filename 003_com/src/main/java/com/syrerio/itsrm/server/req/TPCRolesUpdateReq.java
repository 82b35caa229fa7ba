package com.syrerio.itsrm.server.req;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.sanmgmt.middleware.data.TPCRoleData;

/**
 * This class contains information sent to ITSRM Server along with a request for
 * TPC roles update
 */
public class TPCRolesUpdateReq implements java.io.Serializable {

	/**
	 * Fixed so that serialized requests from other builds still deserialize.
	 */
	static final long serialVersionUID = -3057705551450018686L;

	/** Flag to check roles */
	public static final byte CHECK = 0x01;

	/** Flag to update roles */
	public static final byte UPDATE = 0x02;

	/** Flag to retrieve roles */
	public static final byte RETRIEVE = 0x04;

	/** Flag for all the operation above */
	public static final byte ALL_FLAGS = 0x07;

	/** Operation flag */
	public byte flags;

	/** Role data */
	public TPCRoleData[] roleData;

	/**
	 * Checks whether the operation flag is a valid one.
	 * 
	 * @return true if the flag is valid
	 */
	public boolean isValidFlags() {
		// Only the four exact values are accepted. Other bit combinations are rejected, for
		// example CHECK|UPDATE = 0x03 or UPDATE|RETRIEVE = 0x06, even though each bit alone is
		// valid.
		boolean valid = false;
		// The tracing guard avoids the logging calls when tracing is off. It reads the static
		// class field, which is set during class initialization.
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(tpcRolesUpdateReqClass.getName(),
					"isValidFlags", "");
		}
		// A flags value of 0 matches nothing here and is invalid.
		if ((flags == CHECK) || (flags == UPDATE) || (flags == RETRIEVE)
				|| (flags == ALL_FLAGS)) {
			valid = true;
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(tpcRolesUpdateReqClass.getName(),
					"isValidFlags", valid);
		}
		return valid;
	}

	/** Needed for TraceLogger */
	static Class tpcRolesUpdateReqClass = classForName("com.syrerio.itsrm.server.req.TPCRolesUpdateReq");

	/** Needed for TraceLogger */
	static Class classForName(String name) {
		// A missing class is turned into NoClassDefFoundError, so a failure here surfaces as a
		// class initialization error rather than a checked exception.
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
