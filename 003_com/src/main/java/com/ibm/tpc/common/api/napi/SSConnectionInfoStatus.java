package com.ibm.tpc.common.api.napi;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The return codes from being able to connect to a storage subsystem.
 * <dl>
 * <dt>NOCONNECTION  
 * <dd>   There is no connection to any storage system. This return code
 *        is of type 500000. If a return code of 500000
 *        or above is returned from a requested method
 *        then it means that there is no connection to the storage system.
 *        This also means there are likely other errors. This is
 *        a generic error that can be encountered while on another
 *        method other than connectToStorageServer.
 * <dt>SUCCESS   
 * <dd>   The connection was established and autheticated.
 * <dt>NOSSHSERVER
 * <dd>   An SSH server wasn't found on the given icat server.
 * <dt>UNSUPPORTEDVER
 * <dd>   There is no support for the version we found on the icat.
 * <dt>CONNFAILED
 * <dd>   The SSH connection could not be made.
 * <dt>AUTHFAILED   
 * <dd>   The icat did not accept our key as an authorized key.
 * <dt>UNKNOWNHOST
 * <dd>   The icatserver name could not be translated to an IP address.
 * <dt>WRONGPASSPHRASE   
 * <dd>   The key passphrase was wrong.
 * <dt>MISSINGPASSPHRASE   
 * <dd>   A pass phrase is needed to read the key.
 * <dt>UNKNOWN   
 * <dd>   Used when status is null.
 * <dt>ESSNINOTAVAILABLE   
 * <dd>   ESSNI is not available on the current system.  This only applies to
 *        2105 devices.
 * <dt>INVALID_PUBLIC_KEY_LOCATION   
 * <dd>   The public key file is invalid.
 * <dt>INVALID_PUBLIC_KEY_FORMAT   
 * <dd>   The public key file is using an unsupported format.
 * <dt>INVALID_PRIVATE_KEY_LOCATION   
 * <dd>   The private key file is invalid.
 * <dt>INVALID_PRIVATE_KEY_FORMAT   
 * <dd>   The private key file is using an unsupported format.
 * <dt>CIM_USER_ALREADY_EXISTS   
 * <dd>   The user account requested already exists on the target system.
 * <dt>UNKNOWN_CIM_ERROR   
 * <dd>   Unexpected error from CIM operation.
 * <dt>ESSNI_INVALID_PEERS   
 * <dd>   ESSNI is configured incorrectly.  There are an incorrect number
 *        of peers.  ESSNI keys can not be transfered.
 * <dt>CIMOM_NOT_AVAILABLE   
 * <dd>   The CIMOM could not be obtained which is necessary to
 *        perform a CIM operation.
 * <dt>SSH_KEY_TRANSFER_FAILED   
 * <dd>   The SSH key file could not be transfered to the device.
 * <dt>UNSUPPORTED_SSH_KEY_FORMAT   
 * <dd>   The SSH key format is not supported by the target device.
 * <dt>CIM_INVALID_CLASS   
 * <dd>   CIM class requested does not exist on the target system.
 * <dt>KEY_ALREADY_LINKED_TO_USER   
 * <dd>   The key provided is already linked to a user on the target system.
 * <dt>IFS_CONSOLE_IP_USED   
 * <dd>   The IFS console IP is already in use.
 * <dt>SONAS_WRONG_PROFILE   
 * <dd>   This error means that a device other than SONAS was discovered
 *        on the given profile.  This could be because the target was not 
 *        supported, or by some other logic.
 * <dt>SVC_WRONG_TYPE   
 * <dd>   This error means that the device discovered at the given IP is not 
 *        supported.  Will normally only occur for VersionedDevices
 *        like the IFS and SVC. 
 * </dl>
 */
public class SSConnectionInfoStatus implements Comparable<SSConnectionInfoStatus>, Serializable {
	/**
	 * Instances are serialized with their ordinal and secondary ID only; name and ID are
	 * transient, so readResolve rebuilds everything else from stElements.
	 */
	static final long serialVersionUID = -17214391674290226L;

	
    /**
     * COPYRIGHT
     */
    public static final String COPYRIGHT = "\n" +
	    "    Licensed Materials - Property of Example Corp\n" +
	    "    5608-VC4\n" +
	    "    (c) Copyright Example Corp. 2005  All Rights Reserved.\n" +
	    "    US Government Users Restricted Rights - Use, duplication or\n" +
	    "    disclosure restricted by GSA ADP Schedule Contract with\n" +
	    "    Example Corp.\n";  
    
    /**
     * NOCONNECTION
     * 
     * <p>
     * There is no connection to any storage system. This return code is of type
     * 500000. If a return code of 500000 or above is returned from a requested
     * method then it means that there is no connection to the storage system.
     * This also means there are likely other errors. This is a generic error
     * that can be encountered while on another method other than
     * connectToStorageServer.
     */
    public static final SSConnectionInfoStatus NOCONNECTION               = new SSConnectionInfoStatus("NOConnection", (short) 0);

    /**
     * SUCCESS
     * 
     * <p>
     * The connection was established and autheticated.
     */
    public static final SSConnectionInfoStatus SUCCESS                    = new SSConnectionInfoStatus("SUCCESS", (short) 1);

    /**
     * NOSSHSERVER
     * 
     * <p>
     * An SSH server wasn't found on the given icat server.
     */
    public static final SSConnectionInfoStatus NOSSHSERVER                = new SSConnectionInfoStatus("NOSSHSERVER", (short) 2);

    /**
     * UNSUPPORTEDVER
     * 
     * <p>
     * There is no support for the version we found on the icat.
     */
    public static final SSConnectionInfoStatus UNSUPPORTEDVER             = new SSConnectionInfoStatus("UNSUPPORTEDVER", (short) 3);

    /**
     * CONNFAILED
     * 
     * <p>
     * The SSH connection could not be made.
     */
    public static final SSConnectionInfoStatus CONNFAILED                 = new SSConnectionInfoStatus("CONNFAILED", (short) 4);

    /**
     * AUTHFAILED
     * 
     * <p>
     * The icat did not accept our key as an authorized key.
     */
    public static final SSConnectionInfoStatus AUTHFAILED                 = new SSConnectionInfoStatus("AUTHFAILED", (short) 5);

    /**
     * UNKNOWNHOST
     * 
     * The icatserver name could not be translated to an IP address.
     */
    public static final SSConnectionInfoStatus UNKNOWNHOST                = new SSConnectionInfoStatus("UNKNOWNHOST", (short) 6);

    /**
     * WRONGPASSPHRASE
     * 
     * <p>
     * The key passphrase was wrong.
     */
    public static final SSConnectionInfoStatus WRONGPASSPHRASE            = new SSConnectionInfoStatus("WRONGPASSPHRASE", (short) 7);

    /**
     * MISSINGPASSPHRASE
     * 
     * <p>
     * A pass phrase is needed to read the key.
     */
    public static final SSConnectionInfoStatus MISSINGPASSPHRASE          = new SSConnectionInfoStatus("MISSINGPASSPHRASE", (short) 8);

    /**
     * UNKNOWN
     * 
     * <p>
     * Used when status is null.
     */
    public static final SSConnectionInfoStatus UNKNOWN                    = new SSConnectionInfoStatus("UNKNOWN", (short) 9);

    /**
     * ESSNINOTAVAILABLE
     * 
     * <p>
     * ESSNI is not available on the current system. This only applies to 2105
     * devices.
     */
    public static final SSConnectionInfoStatus ESSNINOTAVAILABLE          = new SSConnectionInfoStatus("ESSNINOTAVAILABLE", (short) 10);
    
    /**
     * INVALID_PUBLIC_KEY_LOCATION
     * 
     * <p>
     * The public key file is invalid.
     */
    public static final SSConnectionInfoStatus INVALID_PUBLIC_KEY_LOCATION= new SSConnectionInfoStatus("INVALID_PUBLIC_KEY_LOCATION", (short) 11);

    /**
     * INVALID_PUBLIC_KEY_FORMAT
     * 
     * <p>
     * The public key file is using an unsupported format.
     */
    public static final SSConnectionInfoStatus INVALID_PUBLIC_KEY_FORMAT  = new SSConnectionInfoStatus("INVALID_PUBLIC_KEY_FORMAT", (short) 12);
    
    /**
     * INVALID_PRIVATE_KEY_LOCATION
     * 
     * <p>
     * The private key file is invalid.
     */
    public static final SSConnectionInfoStatus INVALID_PRIVATE_KEY_LOCATION= new SSConnectionInfoStatus("INVALID_PRIVATE_KEY_LOCATION", (short) 13);

    /**
     * INVALID_PRIVATE_KEY_FORMAT
     * 
     * <p>
     * The private key file is using an unsupported format.
     */
    public static final SSConnectionInfoStatus INVALID_PRIVATE_KEY_FORMAT = new SSConnectionInfoStatus("INVALID_PRIVATE_KEY_FORMAT", (short) 14);
    
    /**
     * CIM_USER_ALREADY_EXISTS
     * 
     * <p>
     * The user account requested already exists on the target system.
     */
    public static final SSConnectionInfoStatus CIM_USER_ALREADY_EXISTS    = new SSConnectionInfoStatus("CIM_USER_ALREADY_EXISTS", (short) 15);
    
    /**
     * UNKNOWN_CIM_ERROR
     * 
     * <p>
     * Unexpected error from CIM operation.
     */
    public static final SSConnectionInfoStatus UNKNOWN_CIM_ERROR          = new SSConnectionInfoStatus("UNKNOWN_CIM_ERROR", (short) 16);
    
    /**
     * ESSNI_INVALID_PEERS
     * 
     * <p>
     * ESSNI is configured incorrectly.  There are an incorrect number of peers.  ESSNI keys can not be transfered.
     */
    public static final SSConnectionInfoStatus ESSNI_INVALID_PEERS        = new SSConnectionInfoStatus("ESSNI_INVALID_PEERS", (short) 17);
    
    /**
     * CIMOM_NOT_AVAILABLE
     * 
     * <p>
     * The CIMOM could not be obtained which is necessary to perform a CIM operation.
     */
    public static final SSConnectionInfoStatus CIMOM_NOT_AVAILABLE        = new SSConnectionInfoStatus("CIMOM_NOT_AVAILABLE", (short) 18);
    
    /**
     * SSH_KEY_TRANSFER_FAILED
     * 
     * <p>
     * The SSH key file could not be transfered to the device.
     */
    public static final SSConnectionInfoStatus SSH_KEY_TRANSFER_FAILED    = new SSConnectionInfoStatus("SSH_KEY_TRANSFER_FAILED", (short) 19);
    
    /**
     * UNSUPPORTED_SSH_KEY_FORMAT
     * 
     * <p>
     * The SSH key format is not supported by the target device.
     */
    public static final SSConnectionInfoStatus UNSUPPORTED_SSH_KEY_FORMAT = new SSConnectionInfoStatus("UNSUPPORTED_SSH_KEY_FORMAT", (short) 20);

    /** 
     * CIM_INVALID_CLASS
     * 
     * <p>
     * CIM class requested does not exist on the target system.
     */
    public static final SSConnectionInfoStatus CIM_INVALID_CLASS          = new SSConnectionInfoStatus("CIM_INVALID_CLASS", (short) 21);
    
    /** 
     * KEY_ALREADY_LINKED_TO_USER
     * 
     * <p>
     * The key provided is already linked to a user on the target system.
     */
    public static final SSConnectionInfoStatus KEY_ALREADY_LINKED_TO_USER  = new SSConnectionInfoStatus("KEY_ALREADY_LINKED_TO_USER", (short) 22);
    
    /** 
     * IFS_CONSOLE_IP_USED
     * 
     * <p>
     * The IFS console IP is already in use.
     */
    public static final SSConnectionInfoStatus IFS_CONSOLE_IP_USED        = new SSConnectionInfoStatus("IFS_CONSOLE_IP_USED", (short) 23);
    
    /** 
     * SONAS_WRONG_PROFILE
     * 
     * <p>
     * This error means that a device other than SONAS was discovered on the given profile.
     * This could be because the target was not supported, or by some other logic.
     */
    public static final SSConnectionInfoStatus SONAS_WRONG_PROFILE        = new SSConnectionInfoStatus("SONAS_WRONG_PROFILE", (short) 24);
    
    /** 
     * SVC_WRONG_TYPE
     * 
     * <p>
     * This error means that the device discovered at the given IP is not supported.
     * Will normally only occur for VersionedDevices like the IFS and SVC.
     */
    public static final SSConnectionInfoStatus SVC_WRONG_TYPE             = new SSConnectionInfoStatus("SVC_WRONG_TYPE", (short) 25);

    /**
     * AUTHNOTSUPPORTED
     * 
     * <p>
     * The device does not support public key authentication.  The key can not
     * be transfered.
     */
    public static final SSConnectionInfoStatus AUTHNOTSUPPORTED           = new SSConnectionInfoStatus("AUTHNOTSUPPORTED", (short) 26);
    
    /**
     * PENDING_DELETION
     * 
     * <p>
     * The device being accessed is pending deletion. Stop interacting with it.
     */
    public static final SSConnectionInfoStatus PENDING_DELETION           = new SSConnectionInfoStatus("PENDING_DELETION", (short) 27);

    /**
     * Constant for authentication failure when NAS Admin user for key uses
     * incorrect password.
     * <p>
     * The icat did not accept our key as an authorized key.
     * 
     * <b>NOTE:</b> This enumeration has the same ID as {@link #AUTHFAILED}.
     */
    public static final SSConnectionInfoStatus AUTHFAILED_NAS             = new SSConnectionInfoStatus("AUTHFAILED_NAS", (short) 5);
    
    /**
     * Constant for when a passphrase is needed on a key used by the NAS Admin
     * user but the key passphrase is wrong.
     * <p>
     * A pass phrase is needed to read the key.
     * 
     * <b>NOTE:</b> This enumeration has the same ID as
     * {@link #WRONGPASSPHRASE}.
     */
    public static final SSConnectionInfoStatus WRONGPASSPHRASE_NAS        = new SSConnectionInfoStatus("WRONGPASSPHRASE_NAS", (short) 7);
    
    /**
     * Constant for when a passphrase is needed on a key used by the NAS Admin
     * user but wasn't supplied.
     * <p>
     * A pass phrase is needed to read the key.
     * 
     * <b>NOTE:</b> This enumeration has the same ID as
     * {@link #MISSINGPASSPHRASE}.
     */
    public static final SSConnectionInfoStatus MISSINGPASSPHRASE_NAS      = new SSConnectionInfoStatus("MISSINGPASSPHRASE_NAS", (short) 8);
    
    /**
     * Constant for when a SONAS management node does not have knowledge of the
     * key provided. This error indicates the key is unknown by the management
     * node, the userid used is correct. This could be because it never has seen
     * the key or it has been deleted.
     * <p>
     * The public key provided for the NAS Admin user is unknown by the SONAS
     * management node.
     */
    public static final SSConnectionInfoStatus UNKNOWN_KEYUSER_NAS        = new SSConnectionInfoStatus("UNKNOWN_KEYUSER_NAS", (short) 28);
    
    /**
     * Constant for when an SSH connection can not be established using the NAS Admin
     * user.
     * <p>
     * The SSH connection could not be made.
     * 
     * <b>NOTE:</b> This enumeration has the same ID as
     * {@link #CONNFAILED}.
     */
    public static final SSConnectionInfoStatus CONNFAILED_NAS             = new SSConnectionInfoStatus("CONNFAILED_NAS", (short) 4);
    
    /**
     * Constant for when unable to perform the SSH validation with the NAS Admin
     * user. This is a generic error that only is likely to surface upon
     * failure to establish an SSH connection to the maangement node.
     * <p>
     * Auto-manage is unable to communicate with the SONAS management node.
     * 
     * <b>NOTE:</b> This enumeration has the same ID as
     * {@link #UNKNOWN}.
     */
    public static final SSConnectionInfoStatus UNKNOWN_NAS                = new SSConnectionInfoStatus("UNKNOWN_NAS", (short) 9);
 
    /**
     * NAS counterpart of {@link #UNKNOWNHOST}, with the same ID.
     */
    public static final SSConnectionInfoStatus UNKNOWNHOST_NAS            = new SSConnectionInfoStatus("UNKNOWNHOST_NAS", (short) 6);
    
    /**
     * NAS counterpart of {@link #NOCONNECTION}, with the same ID.
     */
    public static final SSConnectionInfoStatus NOCONNECTION_NAS           = new SSConnectionInfoStatus("NOConnection_Nas", (short)0);
    
    /**
     * Constant for when the wrong private key is provided.
     */
    
    public static final SSConnectionInfoStatus INVALID_PRIVATE_KEY_FORMAT_NAS= new SSConnectionInfoStatus("INVALID_PRIVATE_KEY_FORMAT_NAS", (short) 14);
    
    /**
     * Constant for when the password decrypt error is present.
     */
    
    public static final SSConnectionInfoStatus PASSWORD_DECRYPT_ERROR     = new SSConnectionInfoStatus("PASSWORD_DECRYPT_ERROR", (short)29);
    
    /**
     * Constant for when the Unsupported SSH key format error occurred while accessing add/delete key feature
     */
    
    public static final SSConnectionInfoStatus UNSUPPORTED_SSH_KEY_FORMAT_NAS= new SSConnectionInfoStatus("UNSUPPORTED_SSH_KEY_FORMAT_NAS", (short) 20);
    
    /**
     * Constant for when collector timed out.
     */
    
    public static final SSConnectionInfoStatus COLLECTOR_QUEUE_TIMEOUT    = new SSConnectionInfoStatus("COLLECTOR_QUEUE_TIMEOUT", (short) 35);
    
    /**
     * Constant for when the user passed in is disabled. 
     */
    
    public static final SSConnectionInfoStatus RESTRICTED_USER            = new SSConnectionInfoStatus("RESTRICTED_USER", (short) 36);
    
    /**
     * Constant for when the password of the user passed in has expired.
     */
    public static final SSConnectionInfoStatus EXPIRED_PASSWORD = new SSConnectionInfoStatus("EXPIRED_PASSWORD", (short) 37);
    
    /**
     * Keys and values are compared by ordinal (see equals and hashCode), so each generic status
     * maps to its NAS variant even where both share an ID. Statuses not in the map resolve to
     * UNKNOWN in mapToNasStatus.
     */
    public static final Map<SSConnectionInfoStatus, SSConnectionInfoStatus> nasMap = new HashMap<SSConnectionInfoStatus, SSConnectionInfoStatus>();
    
    static {
    	//Setup the map
    	nasMap.put(WRONGPASSPHRASE, WRONGPASSPHRASE_NAS);
    	nasMap.put(MISSINGPASSPHRASE, MISSINGPASSPHRASE_NAS);
    	nasMap.put(AUTHFAILED, AUTHFAILED_NAS);
    	nasMap.put(CONNFAILED, CONNFAILED_NAS);
    	nasMap.put(UNKNOWN, UNKNOWN_NAS);
    	nasMap.put(UNKNOWNHOST, UNKNOWNHOST_NAS);
    	nasMap.put(CONNFAILED, CONNFAILED_NAS);
    	
    	// Statuses with no separate NAS variant map to themselves, so mapToNasStatus does not turn
    	// them into UNKNOWN.
    	nasMap.put(UNKNOWN_KEYUSER_NAS, UNKNOWN_KEYUSER_NAS);
    	nasMap.put(INVALID_PRIVATE_KEY_FORMAT, INVALID_PRIVATE_KEY_FORMAT_NAS);
    	
    	nasMap.put(SUCCESS, SUCCESS);
    	
    	nasMap.put(UNSUPPORTED_SSH_KEY_FORMAT, UNSUPPORTED_SSH_KEY_FORMAT_NAS);
    	
    	nasMap.put(RESTRICTED_USER, RESTRICTED_USER);
    	
    	nasMap.put(EXPIRED_PASSWORD, EXPIRED_PASSWORD);
    }

    /**
     * The order here must match the declaration order of the constants, because readResolve uses
     * an element's ordinal as its index in this array. Each base constant also comes before the
     * NAS constant that shares its ID, so getStatus(short) returns the base constant.
     */
    private static final SSConnectionInfoStatus[] stElements = 
    {   
            NOCONNECTION, SUCCESS, NOSSHSERVER, UNSUPPORTEDVER,
            CONNFAILED, AUTHFAILED, UNKNOWNHOST, WRONGPASSPHRASE,
            MISSINGPASSPHRASE, UNKNOWN, ESSNINOTAVAILABLE, 
            INVALID_PUBLIC_KEY_LOCATION, INVALID_PUBLIC_KEY_FORMAT,
            INVALID_PRIVATE_KEY_LOCATION, INVALID_PRIVATE_KEY_FORMAT,
            CIM_USER_ALREADY_EXISTS, UNKNOWN_CIM_ERROR, ESSNI_INVALID_PEERS,
            CIMOM_NOT_AVAILABLE, SSH_KEY_TRANSFER_FAILED, UNSUPPORTED_SSH_KEY_FORMAT,
            CIM_INVALID_CLASS, KEY_ALREADY_LINKED_TO_USER, IFS_CONSOLE_IP_USED,
            SONAS_WRONG_PROFILE, SVC_WRONG_TYPE, AUTHNOTSUPPORTED, PENDING_DELETION,
            AUTHFAILED_NAS, WRONGPASSPHRASE_NAS, MISSINGPASSPHRASE_NAS, 
            UNKNOWN_KEYUSER_NAS, CONNFAILED_NAS, UNKNOWN_NAS,
            UNKNOWNHOST_NAS, NOCONNECTION_NAS, INVALID_PRIVATE_KEY_FORMAT_NAS,
            PASSWORD_DECRYPT_ERROR, UNSUPPORTED_SSH_KEY_FORMAT_NAS, COLLECTOR_QUEUE_TIMEOUT, RESTRICTED_USER,
            EXPIRED_PASSWORD
    };
    
    private final transient String  cElementName;
    private final transient short   cElementID;
    /**
     * While the constants above are being built, this static field is still at its default 0, so
     * their ordinals run 0, 1, 2, … in declaration order. The value assigned here comes from
     * stElements[0], NOCONNECTION, whose ordinal is 0.
     */
    private static int     stNextOrdinal = SSConnectionInfoStatus.stElements[0].cElementOrdinal;    
    /**
     * The ordinal, not the ID, is what identifies an element: several constants share an ID (for
     * example AUTHFAILED and AUTHFAILED_NAS are both 5).
     */
    private final         int     cElementOrdinal = stNextOrdinal++;
    /**
     * Defaults to 0 when no secondary status is set. On deserialization that becomes getStatus(0),
     * NOCONNECTION, which is not in nasMap and so maps to UNKNOWN.
     */
    private short   cSecondaryElementID = 0;
    
    private SSConnectionInfoStatus secondaryStatus;

    /**
     * 
     * This constructor is private to prevent arbitrary instantiation. <br> Elements get the next
     * ordinal in declaration order, starting at 0.
     * 
     */
    private SSConnectionInfoStatus(String pName, short pID)
    {
        cElementName = pName;
        cElementID   = pID;
    }

    /**
     * 
     * Orders the elements by their ordinal.
     * 
     */
    public int compareTo(SSConnectionInfoStatus pObj)
    {
        // Ordinals are small non-negative ints, so the subtraction cannot overflow.
        return cElementOrdinal - pObj.cElementOrdinal;
    }


    /**
     * Returns true if this represents the generic SUCCESS status.
     */
    public boolean isSuccess()
    {
        // Only the SUCCESS constant itself matches; a status that merely shares an ID would not,
        // since ordinals are unique.
        return this.compareTo(SSConnectionInfoStatus.SUCCESS) == 0;
    }

    /**
     * Resolves a deserialized object to our singleton instance             <br>
     * !!! But don't change the relative order of any static field before
     * the first one here, and don't insert any new static field before any existing ...
     */
    private Object readResolve() throws ObjectStreamException
    {
        // Adding, removing or reordering constants shifts ordinals, so an object serialized before
        // such a change resolves to a different element, or fails with an index error.
        SSConnectionInfoStatus newObj = stElements[cElementOrdinal];      // get the singleton
        // This sets the secondary status on the shared singleton, so the change is seen by every
        // holder of that constant.
        newObj.secondaryStatus = SSConnectionInfoStatus.getNasStatus(cSecondaryElementID);
        return( newObj );                                     // return the singleton
    }

    /**
     * 
     * Returns the string representation of this element of the enumeration
     * 
     */
    public String toString()
    {
        return( cElementName );
    }

    /**
     * 
     * Returns the publish ID of this element of the enumeration
     * 
     */
    public short toID()
    {
        return( cElementID );
    }

    /**
     * 
     * This is some kind of a lookup table to find the object corresponding to a string
     * 
     */
    public static SSConnectionInfoStatus getStatus( String pStatus )
    {
        for(int i=0; i < stElements.length; i++)
        {
            // Matching ignores case. A null name never matches, so it yields UNKNOWN. The first
            // match in array order wins.
            if(stElements[i].cElementName.equalsIgnoreCase(pStatus))
            {
                return (stElements[i]);
            }
        }
        return UNKNOWN;
    }

    /**
     * Get the SSConnectionInfoStatus associated with the provided ID
     */
    public static SSConnectionInfoStatus getStatus( short pID )
    {
        for(int i=0; i < stElements.length; i++)
        {
            // Returns the first element with this ID. For IDs shared with a NAS constant, that is
            // the non-NAS constant.
            if(stElements[i].cElementID == pID)
            {
                return (stElements[i]);
            }
        }
        // An ID not used by any element, such as 30 to 34, yields UNKNOWN.
        return UNKNOWN;
    }

     /**
     * ..........hashCode
     * 
     * @see java.lang.Object#hashCode()
     */
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // Hashes on the ordinal to stay consistent with equals.
        result = prime * result + cElementOrdinal;
        return result;
    }
    
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        
        if (obj == null)
        {
            return false;
        }
        
        if (!(obj instanceof SSConnectionInfoStatus))
        {
            return false;
        }
        
        SSConnectionInfoStatus other = (SSConnectionInfoStatus)obj;
        // Equality is by ordinal alone, so constants sharing an ID are still unequal.
        if (this.cElementOrdinal != other.cElementOrdinal)
        {
            return false;
        }
        
        return true;
    }

    /**
     * Changes the shared constant for every user of it. A null argument throws
     * NullPointerException when its ID is read.
     */
    public void setSecondaryStatus(SSConnectionInfoStatus secStatus) {
        secondaryStatus = secStatus;
        // Only the ID is kept through serialization. readResolve turns it back into the NAS form
        // of that ID, not necessarily the object passed in here.
        this.cSecondaryElementID = secStatus.cElementID;
    }
    
    public SSConnectionInfoStatus getSecondaryStatus() {
        return secondaryStatus;
    }
    
    public static SSConnectionInfoStatus mapToNasStatus(SSConnectionInfoStatus status) {
        SSConnectionInfoStatus rstatus = nasMap.get(status);
        // Unmapped statuses become UNKNOWN rather than UNKNOWN_NAS.
        if (rstatus == null) rstatus = UNKNOWN;
        return rstatus;
    }
    
    public static SSConnectionInfoStatus getNasStatus( short pID )
    {
        // For IDs shared by a base and a NAS constant, getStatus yields the base constant, which
        // nasMap then converts to the NAS variant.
        SSConnectionInfoStatus iStatus = getStatus(pID);
        return mapToNasStatus(iStatus);
    }
}
