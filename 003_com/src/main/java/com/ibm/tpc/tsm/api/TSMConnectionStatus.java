package com.ibm.tpc.tsm.api;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Type-safe enumeration of connection outcomes. Instances are compared by ordinal, and
 * deserialization maps each one back to the shared constant, so identity comparison with == holds
 * across serialization.
 */
public class TSMConnectionStatus implements Comparable, Serializable
{
    // Query returned successfully
    // 
    public static final TSMConnectionStatus SUCCESS
        = new TSMConnectionStatus("SUCCESS"
                                      , (short) 0x0000);
    
    // Server did not indicate the version of its query language
    // Credentials or ip address might be missing 
    // 
    public static final TSMConnectionStatus UNCONFIGURED
        = new TSMConnectionStatus("UNCONFIGURED"
                                      , (short) 0x0001);


    /**
     * The ID values are not contiguous: 3 is unused, and TIMEOUT uses 4. Code that stores or
     * compares IDs must use these exact values, not the ordinal.
     */
    public static final TSMConnectionStatus UNKNOWN
        = new TSMConnectionStatus("UNKNOWN"
                                      , (short) 0x0002);

    /**
     * Ordinal 3 but ID 4, so the two numbering schemes must not be interchanged.
     */
    public static final TSMConnectionStatus TIMEOUT
        = new TSMConnectionStatus("TIMEOUT"
                                      , (short) 0x0004);

    // Could not connect to ip address or port 
    // 
    public static final TSMConnectionStatus REFUSED
        = new TSMConnectionStatus("REFUSED"
                                      , (short) 0x0005);

    // Wrong credentials
    // 
    public static final TSMConnectionStatus LOGIN_FAILED
        = new TSMConnectionStatus("LOGIN_FAILED"
                                      , (short) 0x0006);
    /**
     * Negative ID, separating this state from the query results above; its ordinal is still the
     * next in sequence, which is 6.
     */
    public static final TSMConnectionStatus PENDING_DELETION
            = new TSMConnectionStatus("PENDING_DELETION"
                                          , (short) -0x0001);
    
    
    
    // List of all elements in ordinal order, used to resolve deserialized instances
    // 
    private static final TSMConnectionStatus[] stElements =
        new TSMConnectionStatus[] {
            SUCCESS,
            UNCONFIGURED,
            UNKNOWN,
            TIMEOUT,
            REFUSED,
            LOGIN_FAILED,
            PENDING_DELETION
        };

    // Ordinal of next element to be constructed; reset once all elements exist.
    private static int stNextOrdinal = 0;
    

    /**
     * Name and ID are transient, so only the ordinal is serialized; readResolve restores the full
     * constant from it.
     */
    private transient final String cElementName;
    /**
     * Persisted or exchanged status code, independent of declaration order.
     */
    private transient final short cElementID;

    // Ordinal of this element, assigned in construction order.
    private final int cElementOrdinal = stNextOrdinal++ ;

    /**
     * Private so that the constants above are the only instances. The ordinal is assigned by the
     * field initializer before this body runs.
     */
    private TSMConnectionStatus(String pName, short pID)
    {
        cElementName = pName;
        cElementID = pID;
    }
    
    /**
     * Orders by declaration position, not by ID. Subtraction cannot overflow here because ordinals
     * run only from 0 to 6. A non-TSMConnectionStatus argument raises ClassCastException.
     */
    public int compareTo(Object pObj)
    {
        // Static initializers run in textual order: each constant takes 0 through 6 from the
        // counter, and only afterwards does stNextOrdinal's own initializer set it back to 0.
        return cElementOrdinal - ((TSMConnectionStatus) pObj).cElementOrdinal;
    }

    /**
     * Returns true if this server can be successfully queried.
     */
    public boolean isSuccess()
    {
        // Equivalent to an identity check against SUCCESS, because only the constants exist.
        return ( compareTo(SUCCESS) == 0 );
    }

    /**
     * Handles deserialization
     */
    private Object readResolve() throws ObjectStreamException
    {
        // Depends on stElements listing the constants in exactly their declaration order;
        // reordering either one makes deserialized values resolve to the wrong status.
        return stElements[cElementOrdinal];
    }
    
    /**
     * Returns the string representation of this type.
     */
    public String toString()
    {
        // Returns the constant's name, for example "LOGIN_FAILED".
        return cElementName;
    }
    
    /**
     * Returns the short ID of this type.
     */
    public short toID()
    {
        // Returns the fixed code, for example 6 for LOGIN_FAILED or -1 for PENDING_DELETION.
        return cElementID;
    }
}
