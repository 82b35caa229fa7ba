package com.ibm.tpc.common.api.vmware;

import java.io.ObjectStreamException;
import java.io.Serializable;

public class VMWareConnectionStatus implements Comparable, Serializable {

	/**
	 * The status indicating a successful connect.
	 */
	public static final VMWareConnectionStatus SUCCESS = new VMWareConnectionStatus("SUCCESS", (short)0);
	
	/**
	 * The status indicating no username/password configured for the datasource.
	 */
	public static final VMWareConnectionStatus UNCONFIGURED = new VMWareConnectionStatus("UNCONFIGURED", (short)1);

	/**
	 * The status indicating that the connection status for the datasource is not (yet) known.
	 */
	public static final VMWareConnectionStatus UNKNOWN = new VMWareConnectionStatus("UNKNOWN", (short)2);
			
	/**
	 * The status indicating time-out while trying to connect.
	 */
	public static final VMWareConnectionStatus TIMEOUT = new VMWareConnectionStatus("TIMEOUT", (short)4);

	/**
	 * The status indicating connection refused from the datasource host.
	 */
	public static final VMWareConnectionStatus REFUSED = new VMWareConnectionStatus("REFUSED", (short)5);

	/**
	 * The status indicating login failed.
	 */
	public static final VMWareConnectionStatus LOGIN_FAILED = new VMWareConnectionStatus("LOGIN_FAILED", (short)6);

	/**
	 * The status indicating that the SSL handshaking failed.
	 */
	public static final VMWareConnectionStatus SSL_HANDSHAKE_ERROR = new VMWareConnectionStatus("SSL_HANDSHAKE_ERROR", (short)7);

	/**
	 * The status indicating that the SSL registration failed.
	 */
	public static final VMWareConnectionStatus SSL_REGISTRATION_INVALID = new VMWareConnectionStatus("SSL_REGISTRATION_INVALID", (short)8);

	/**
	 * The status indicating that the configured datasource is of an unsupported version.
	 */
	public static final VMWareConnectionStatus UNSUPPORTED_VERSION = new VMWareConnectionStatus("UNSUPPORTED_VERSION", (short)9);

	/**
	 * The status indicating that the access to the datasource is not allowed for the configured user.
	 */
	public static final VMWareConnectionStatus NO_PERMISSION = new VMWareConnectionStatus("NO_PERMISSION", (short)10);

	/**
	 * The status indicating that the datasource is being deleted.
	 */
	public static final VMWareConnectionStatus PENDING_DELETION = new VMWareConnectionStatus("PENDING_DELETION", (short)-1);

	public static final String		COPYRIGHT = "\n"+ 
								 	"    Licensed Materials - Property of IBM\n" + 
									"    5608-VC4\n" + 
									"    (c) Copyright IBM Corp. 2005  All Rights Reserved.\n" + 
									"    US Government Users Restricted Rights - Use, duplication or\n" + 
									"    disclosure restricted by GSA ADP Schedule Contract with\n" + 
									"    IBM Corp.\n";
	
	/**
	 * Must list the constants in declaration order, because readResolve indexes this array by the
	 * ordinal each constant got at construction.
	 */
	private static final VMWareConnectionStatus[] stElements = new VMWareConnectionStatus[] { SUCCESS, 
		UNCONFIGURED, 
		UNKNOWN,
		TIMEOUT,
		REFUSED,
		LOGIN_FAILED,
		SSL_HANDSHAKE_ERROR, 
		SSL_REGISTRATION_INVALID,		
		UNSUPPORTED_VERSION,
		NO_PERMISSION,
		PENDING_DELETION };
	
    private final transient String cElementName;
    private final transient short cElementID;
    /**
     * The ordinal is the only serialized field, because name and ID are transient. It must stay a
     * valid index into stElements.
     */
    private final int cElementOrdinal;
    private static int stNextOrdinal;
    
    static { 
        VMWareConnectionStatus t = stElements[0]; 
        // The constants above have already taken ordinals 0 to 10 from the default value 0, so
        // this reset does not affect them.
        stNextOrdinal = 0; 
    }

    private VMWareConnectionStatus(String pName, short pID) {
        super();
        cElementOrdinal = stNextOrdinal++;
        cElementName = pName;
        cElementID = pID;
    }

    /**
     * Orders by declaration position, not by ID. PENDING_DELETION (ID -1) therefore sorts after
     * NO_PERMISSION (ID 10).
     */
    public int compareTo(Object pObj) {
        return (cElementOrdinal - ((VMWareConnectionStatus)pObj).cElementOrdinal);
    }
	
    public boolean isSuccess() {
        return (compareTo(SUCCESS) == 0);
    }

	/**
	 * Replaces a deserialized copy with the shared constant, so identity comparison keeps working
	 * after serialization.
	 */
	private Object readResolve() throws ObjectStreamException {
		return stElements[cElementOrdinal];
	}
	
    public String toString() {
        return cElementName;
    }
    
    /**
     * Returns the short representation of this status.
     * @return short value of this status.
     */
    public short toID() {
    	return cElementID;
    }
    
    /**
     * Matching is case-insensitive. A null or unmatched name yields UNKNOWN rather than null.
     */
    public static VMWareConnectionStatus getStatus(String pStatus) {
    	for (int bI = 0; bI < stElements.length; bI++) { 
    		if (stElements[bI].cElementName.equalsIgnoreCase(pStatus)) {
    			return stElements[bI];
    		}
    	}
    	return UNKNOWN;
    }
    
    /**
     * IDs have gaps, for example 3. Any unmatched ID yields UNKNOWN.
     */
    public static VMWareConnectionStatus getStatus(short pID) {
		for (int bI = 0; bI < stElements.length; bI++) {
			if (stElements[bI].cElementID == pID) {
				return stElements[bI];
			}
		}
		return UNKNOWN;
    }
}
