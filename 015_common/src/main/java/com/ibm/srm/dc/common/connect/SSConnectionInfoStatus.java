/*
 * A fixed set of connection result statuses, built as a hand-written typesafe enum. Each static
 * instance gets an ordinal from its declaration position, plus a display name and a numeric ID;
 * equality, hashing and ordering use the ordinal alone. Several NAS variants reuse the ID of a
 * base status, and nasMap translates base statuses into their NAS forms. Each instance also
 * carries a mutable secondary status and collector IDs; callers receive the shared static
 * instances, so these setters change state seen by every holder. On deserialization, readResolve
 * swaps in the shared instance found by ordinal.
 */
package com.ibm.srm.dc.common.connect;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SSConnectionInfoStatus implements Comparable<SSConnectionInfoStatus>, Serializable{
    static final long serialVersionUID = -17214391674290226L;
    /**
     * Position in declaration order, from 0 for NOCONNECTION up to 52 for FLASH_UNSUPPORTED_IP. It
     * is the only identity used by equals, hashCode, compareTo and readResolve, and the only one
     * of the three identity fields that is serialized.
     */
    private final int cElementOrdinal;
    private final transient String cElementName;
    /**
     * Numeric code returned by toID and searched by getStatus(short); it is not unique, since
     * AUTHFAILED and AUTHFAILED_NAS both hold 5.
     */
    private final transient short cElementID;
    /**
     * ID of the secondary status, kept so readResolve can rebuild secondaryStatus; it stays 0
     * until setSecondaryStatus runs.
     */
    private short cSecondaryElementID = 0;
    private SSConnectionInfoStatus secondaryStatus;
    /**
     * Stays -1 until setCollectorID is called.
     */
    private int collectorID = -1;
    private List<Integer> secondaryCollectorIDs = new LinkedList<Integer>();
    public static final SSConnectionInfoStatus NOCONNECTION = new SSConnectionInfoStatus("NOConnection" , (short) 0);
    public static final SSConnectionInfoStatus SUCCESS = new SSConnectionInfoStatus("SUCCESS" , (short) 1);
    public static final SSConnectionInfoStatus NOSSHSERVER = new SSConnectionInfoStatus("NOSSHSERVER" , (short) 2);
    public static final SSConnectionInfoStatus UNSUPPORTEDVER = new SSConnectionInfoStatus("UNSUPPORTEDVER" , (short) 3);
    public static final SSConnectionInfoStatus CONNFAILED = new SSConnectionInfoStatus("CONNFAILED" , (short) 4);
    public static final SSConnectionInfoStatus AUTHFAILED = new SSConnectionInfoStatus("AUTHFAILED" , (short) 5);
    public static final SSConnectionInfoStatus UNKNOWNHOST = new SSConnectionInfoStatus("UNKNOWNHOST" , (short) 6);
    public static final SSConnectionInfoStatus WRONGPASSPHRASE = new SSConnectionInfoStatus("WRONGPASSPHRASE" , (short) 7);
    public static final SSConnectionInfoStatus MISSINGPASSPHRASE = new SSConnectionInfoStatus("MISSINGPASSPHRASE" , (short) 8);
    public static final SSConnectionInfoStatus UNKNOWN = new SSConnectionInfoStatus("UNKNOWN" , (short) 9);
    public static final SSConnectionInfoStatus ESSNINOTAVAILABLE = new SSConnectionInfoStatus("ESSNINOTAVAILABLE" , (short) 10);
    public static final SSConnectionInfoStatus INVALID_PUBLIC_KEY_LOCATION = new SSConnectionInfoStatus("INVALID_PUBLIC_KEY_LOCATION" , (short) 11);
    public static final SSConnectionInfoStatus INVALID_PUBLIC_KEY_FORMAT = new SSConnectionInfoStatus("INVALID_PUBLIC_KEY_FORMAT" , (short) 12);
    public static final SSConnectionInfoStatus INVALID_PRIVATE_KEY_LOCATION = new SSConnectionInfoStatus("INVALID_PRIVATE_KEY_LOCATION" , (short) 13);
    public static final SSConnectionInfoStatus INVALID_PRIVATE_KEY_FORMAT = new SSConnectionInfoStatus("INVALID_PRIVATE_KEY_FORMAT" , (short) 14);
    public static final SSConnectionInfoStatus CIM_USER_ALREADY_EXISTS = new SSConnectionInfoStatus("CIM_USER_ALREADY_EXISTS" , (short) 15);
    public static final SSConnectionInfoStatus UNKNOWN_CIM_ERROR = new SSConnectionInfoStatus("UNKNOWN_CIM_ERROR" , (short) 16);
    public static final SSConnectionInfoStatus ESSNI_INVALID_PEERS = new SSConnectionInfoStatus("ESSNI_INVALID_PEERS" , (short) 17);
    public static final SSConnectionInfoStatus CIMOM_NOT_AVAILABLE = new SSConnectionInfoStatus("CIMOM_NOT_AVAILABLE" , (short) 18);
    public static final SSConnectionInfoStatus SSH_KEY_TRANSFER_FAILED = new SSConnectionInfoStatus("SSH_KEY_TRANSFER_FAILED" , (short) 19);
    public static final SSConnectionInfoStatus UNSUPPORTED_SSH_KEY_FORMAT = new SSConnectionInfoStatus("UNSUPPORTED_SSH_KEY_FORMAT" , (short) 20);
    public static final SSConnectionInfoStatus CIM_INVALID_CLASS  = new SSConnectionInfoStatus("CIM_INVALID_CLASS" , (short) 21);
    public static final SSConnectionInfoStatus KEY_ALREADY_LINKED_TO_USER  = new SSConnectionInfoStatus("KEY_ALREADY_LINKED_TO_USER" , (short) 22);
    public static final SSConnectionInfoStatus IFS_CONSOLE_IP_USED  = new SSConnectionInfoStatus("IFS_CONSOLE_IP_USED" , (short) 23);
    public static final SSConnectionInfoStatus SONAS_WRONG_PROFILE = new SSConnectionInfoStatus("SONAS_WRONG_PROFILE", (short) 24);
    public static final SSConnectionInfoStatus SVC_WRONG_TYPE = new SSConnectionInfoStatus("SVC_WRONG_TYPE", (short) 25);
    public static final SSConnectionInfoStatus AUTHNOTSUPPORTED = new SSConnectionInfoStatus("AUTHNOTSUPPORTED", (short) 26);
    public static final SSConnectionInfoStatus PENDING_DELETION = new SSConnectionInfoStatus("PENDING_DELETION", (short) 27);
    /**
     * Most _NAS constants reuse a base ID (5, 7, 8, 4, 9, 6, 0, 14, 20) but take new ordinals.
     * They are therefore unequal to their base status, yet toID returns the same number.
     */
    public static final SSConnectionInfoStatus AUTHFAILED_NAS = new SSConnectionInfoStatus("AUTHFAILED_NAS" , (short) 5);
    public static final SSConnectionInfoStatus WRONGPASSPHRASE_NAS = new SSConnectionInfoStatus("WRONGPASSPHRASE_NAS" , (short) 7);
    public static final SSConnectionInfoStatus MISSINGPASSPHRASE_NAS = new SSConnectionInfoStatus("MISSINGPASSPHRASE_NAS" , (short) 8);
    public static final SSConnectionInfoStatus UNKNOWN_KEYUSER_NAS = new SSConnectionInfoStatus("UNKNOWN_KEYUSER_NAS" , (short) 28);

    public static final SSConnectionInfoStatus CONNFAILED_NAS = new SSConnectionInfoStatus("CONNFAILED_NAS" , (short) 4);
    public static final SSConnectionInfoStatus UNKNOWN_NAS = new SSConnectionInfoStatus("UNKNOWN_NAS" , (short) 9);
    
    public static final SSConnectionInfoStatus UNKNOWNHOST_NAS = new SSConnectionInfoStatus("UNKNOWNHOST_NAS" , (short) 6);
    public static final SSConnectionInfoStatus NOCONNECTION_NAS = new SSConnectionInfoStatus("NOConnection_Nas" , (short) 0);
    public static final SSConnectionInfoStatus INVALID_PRIVATE_KEY_FORMAT_NAS = new SSConnectionInfoStatus("INVALID_PRIVATE_KEY_FORMAT_NAS" , (short) 14);

    public static final SSConnectionInfoStatus PASSWORD_DECRYPT_ERROR = new SSConnectionInfoStatus("PASSWORD_DECRYPT_ERROR" , (short) 29);

    public static final SSConnectionInfoStatus UNSUPPORTED_SSH_KEY_FORMAT_NAS = new SSConnectionInfoStatus("UNSUPPORTED_SSH_KEY_FORMAT_NAS", (short) 20);

    public static final SSConnectionInfoStatus COLLECTOR_QUEUE_TIMEOUT = new SSConnectionInfoStatus("COLLECTOR_QUEUE_TIMEOUT" , (short) 35);
    
    public static final SSConnectionInfoStatus RESTRICTED_USER = new SSConnectionInfoStatus("RESTRICTED_USER" , (short) 36);

    public static final SSConnectionInfoStatus EXPIRED_PASSWORD = new SSConnectionInfoStatus("EXPIRED_PASSWORD" , (short) 37);
    public static final SSConnectionInfoStatus OBJECT_AUTHENTICATION_FAILED = new SSConnectionInfoStatus("OBJECT_AUTHENTICATION_FAILED" , (short) 39);
    public static final SSConnectionInfoStatus OBJECT_REST_INVOCATION_ERROR = new SSConnectionInfoStatus("OBJECT_REST_INVOCATION_ERROR" , (short) 41);

    public static final SSConnectionInfoStatus SERIAL_NUMBER_MISMATCH = new SSConnectionInfoStatus("SERIAL_NUMBER_MISMATCH" , (short) 42);
    public static final SSConnectionInfoStatus SERIAL_NUMBER_RETRIEVAL_FAILED = new SSConnectionInfoStatus("SERIAL_NUMBER_RETRIEVAL_FAILED" , (short) 43);
    public static final SSConnectionInfoStatus OBJECT_AUTHORIZATION_FAILED = new SSConnectionInfoStatus("OBJECT_AUTHORIZATION_FAILED" , (short) 44);
    
    public static final SSConnectionInfoStatus UNSUPPORTEDONTAPVER = new SSConnectionInfoStatus("UNSUPPORTEDONTAPVER" , (short) 45);
    public static final SSConnectionInfoStatus CLEVERSAFE_REST_INVOCATION_ERROR = new SSConnectionInfoStatus("CLEVERSAFE_REST_INVOCATION_ERROR" , (short) 46);
    public static final SSConnectionInfoStatus CLEVERSAFE_AUTHENTICATION_FAILED = new SSConnectionInfoStatus("CLEVERSAFE_AUTHENTICATION_FAILED" , (short) 47);
    
    public static final SSConnectionInfoStatus WRONG_KEY_USER = new SSConnectionInfoStatus("WRONG_KEY_USER" , (short) 33);
    
    public static final SSConnectionInfoStatus ACTIVITY_IN_PROGRESS = new SSConnectionInfoStatus("ACTIVITY_IN_PROGRESS" , (short) 50);

    public static final SSConnectionInfoStatus FLASH_UNSUPPORTED_IP = new SSConnectionInfoStatus("FLASH_UNSUPPORTED_IP" , (short) 48);
    public static final String COPYRIGHT = "\n    Licensed Materials - Property of Example Corp\n    5608-VC4\n    (c) Copyright Example Corp. 2005  All Rights Reserved.\n    US Government Users Restricted Rights - Use, duplication or\n    disclosure restricted by GSA ADP Schedule Contract with\n    Example Corp.\n";
    // Reset once all constants above have taken their ordinals
    private static int stNextOrdinal = 0;
    /**
     * Maps a base status to its NAS counterpart, and some statuses map to themselves. Any key
     * absent here, such as NOCONNECTION or NOSSHSERVER, becomes UNKNOWN in mapToNasStatus. Lookups
     * depend on equals and hashCode by ordinal.
     */
    public static final Map<SSConnectionInfoStatus, SSConnectionInfoStatus> nasMap;
    static {
        nasMap = new HashMap<SSConnectionInfoStatus, SSConnectionInfoStatus>();
        nasMap.put(WRONGPASSPHRASE, WRONGPASSPHRASE_NAS);
        nasMap.put(MISSINGPASSPHRASE, MISSINGPASSPHRASE_NAS);
        nasMap.put(AUTHFAILED, AUTHFAILED_NAS);
        nasMap.put(CONNFAILED, CONNFAILED_NAS);
        nasMap.put(UNKNOWN, UNKNOWN_NAS);
        nasMap.put(UNKNOWNHOST, UNKNOWNHOST_NAS);
        nasMap.put(CONNFAILED, CONNFAILED_NAS);
        nasMap.put(UNKNOWN_KEYUSER_NAS, UNKNOWN_KEYUSER_NAS);
        nasMap.put(INVALID_PRIVATE_KEY_FORMAT, INVALID_PRIVATE_KEY_FORMAT_NAS);
        nasMap.put(SUCCESS, SUCCESS);
        
        nasMap.put(UNSUPPORTED_SSH_KEY_FORMAT, UNSUPPORTED_SSH_KEY_FORMAT_NAS);
        nasMap.put(RESTRICTED_USER, RESTRICTED_USER);
        nasMap.put(EXPIRED_PASSWORD, EXPIRED_PASSWORD);
        nasMap.put(OBJECT_AUTHENTICATION_FAILED, OBJECT_AUTHENTICATION_FAILED);
        nasMap.put(OBJECT_REST_INVOCATION_ERROR, OBJECT_REST_INVOCATION_ERROR);
        nasMap.put(OBJECT_AUTHORIZATION_FAILED, OBJECT_AUTHORIZATION_FAILED);
        nasMap.put(CLEVERSAFE_REST_INVOCATION_ERROR, CLEVERSAFE_REST_INVOCATION_ERROR);
        nasMap.put(CLEVERSAFE_AUTHENTICATION_FAILED, CLEVERSAFE_AUTHENTICATION_FAILED);
    }
    /**
     * Indexed by ordinal: entry i must be the constant whose ordinal is i, because readResolve
     * reads stElements[cElementOrdinal]. A new constant must be declared above the stNextOrdinal
     * reset, or its ordinal restarts at 0 and clashes with NOCONNECTION. It must also go at the
     * matching position here. This array also sets the search order for both getStatus methods.
     */
    private static final SSConnectionInfoStatus stElements[] = {
        NOCONNECTION, SUCCESS, NOSSHSERVER, UNSUPPORTEDVER, CONNFAILED, AUTHFAILED, UNKNOWNHOST, WRONGPASSPHRASE,
        MISSINGPASSPHRASE, UNKNOWN, ESSNINOTAVAILABLE, INVALID_PUBLIC_KEY_LOCATION,
        INVALID_PUBLIC_KEY_FORMAT, INVALID_PRIVATE_KEY_LOCATION, INVALID_PRIVATE_KEY_FORMAT,
        CIM_USER_ALREADY_EXISTS, UNKNOWN_CIM_ERROR, ESSNI_INVALID_PEERS,
        CIMOM_NOT_AVAILABLE, SSH_KEY_TRANSFER_FAILED, UNSUPPORTED_SSH_KEY_FORMAT, CIM_INVALID_CLASS, KEY_ALREADY_LINKED_TO_USER, IFS_CONSOLE_IP_USED, SONAS_WRONG_PROFILE, SVC_WRONG_TYPE, AUTHNOTSUPPORTED, PENDING_DELETION,
        AUTHFAILED_NAS, WRONGPASSPHRASE_NAS, MISSINGPASSPHRASE_NAS, UNKNOWN_KEYUSER_NAS, CONNFAILED_NAS, UNKNOWN_NAS,
        UNKNOWNHOST_NAS, NOCONNECTION_NAS, INVALID_PRIVATE_KEY_FORMAT_NAS, PASSWORD_DECRYPT_ERROR, UNSUPPORTED_SSH_KEY_FORMAT_NAS,COLLECTOR_QUEUE_TIMEOUT, RESTRICTED_USER, EXPIRED_PASSWORD,
        OBJECT_AUTHENTICATION_FAILED, OBJECT_REST_INVOCATION_ERROR, SERIAL_NUMBER_MISMATCH, 
        SERIAL_NUMBER_RETRIEVAL_FAILED, OBJECT_AUTHORIZATION_FAILED, UNSUPPORTEDONTAPVER, 
        CLEVERSAFE_REST_INVOCATION_ERROR, CLEVERSAFE_AUTHENTICATION_FAILED, WRONG_KEY_USER, 
        ACTIVITY_IN_PROGRESS, FLASH_UNSUPPORTED_IP
    };

    @Override
    public int compareTo(SSConnectionInfoStatus pObj){
      // Subtraction cannot overflow because ordinals stay between 0 and 52; the order follows
      // declaration, so SUCCESS (1) sorts before CONNFAILED (4).
      return cElementOrdinal - pObj.cElementOrdinal;
    }
    
    public boolean isSuccess() {
        // Compares by ordinal, so only an instance with ordinal 1, the SUCCESS constant, passes.
        return compareTo(SUCCESS) == 0;
    }

    /**
     * Replaces the deserialized copy with the shared constant at stElements[ordinal], then writes
     * the stream's collector IDs and a rebuilt secondary status onto that shared constant. The
     * secondary is recomputed as getNasStatus(cSecondaryElementID). With no secondary ever set,
     * the ID is 0 and getStatus gives NOCONNECTION, which has no nasMap entry, so the secondary
     * comes back as UNKNOWN rather than null. A secondary of AUTHFAILED (ID 5) comes back as
     * AUTHFAILED_NAS.
     */
    private Object readResolve() throws ObjectStreamException{
        SSConnectionInfoStatus newObj = stElements[cElementOrdinal];
        newObj.secondaryStatus = getNasStatus(cSecondaryElementID);
        newObj.collectorID = collectorID;
        // A new list is built and filled from the stream's list; a null list in the stream leaves
        // it empty.
        newObj.secondaryCollectorIDs =  new LinkedList<Integer>();
        if(secondaryCollectorIDs != null){
            for(int secondaryCollectorID: secondaryCollectorIDs){
                newObj.secondaryCollectorIDs.add(secondaryCollectorID);
            }
        }
        return newObj;
    }
    private SSConnectionInfoStatus(String pName, short pID){
      // The counter is still at its default 0 while the constants are built, so ordinals follow
      // declaration order.
      cElementOrdinal = stNextOrdinal++;
      cElementName = pName;
      cElementID = pID;
    }
    @Override
    public String toString(){ return cElementName; }
    public short toID(){ return cElementID; }

    /**
     * Matches the display name ignoring case: "noconnection" gives NOCONNECTION and
     * "NOConnection_Nas" gives NOCONNECTION_NAS. Null or an unmatched name gives UNKNOWN.
     */
    public static SSConnectionInfoStatus getStatus(String pStatus){
        for(int bI = 0;bI < stElements.length;bI++){
        	if(stElements[bI].cElementName.equalsIgnoreCase(pStatus)){
        		return stElements[bI];
        	}
        }
        return UNKNOWN;
    }
    /**
     * Returns the first constant in stElements with this ID, so a shared ID resolves to the base:
     * 5 gives AUTHFAILED, never AUTHFAILED_NAS. An ID held by no constant, such as 30, gives
     * UNKNOWN.
     */
    public static SSConnectionInfoStatus getStatus(short pID){

        for(int bI = 0;bI < stElements.length;bI++){
            if(stElements[bI].cElementID == pID){
                return stElements[bI];
            }
        }
        return UNKNOWN;
    }

    @Override
    public int hashCode() {
        // The hash is 31 + ordinal, which agrees with equals since equals also looks only at the
        // ordinal.
        final int prime = 31;
        int result = 1;
        result = prime * result + cElementOrdinal;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof SSConnectionInfoStatus)) {
            return false;
        }
        SSConnectionInfoStatus other = (SSConnectionInfoStatus) obj;
        if (cElementOrdinal != other.cElementOrdinal) {
            return false;
        }
        return true;
    }
    
    /**
     * secStatus must not be null, since its ID is read; the ID is stored because readResolve
     * rebuilds the secondary from it.
     */
    public void setSecondaryStatus(SSConnectionInfoStatus secStatus){
        secondaryStatus = secStatus;  
        cSecondaryElementID = secStatus.cElementID;
    }
    
    public SSConnectionInfoStatus getSecondaryStatus(){
        return secondaryStatus;
    }
    
    /**
     * Returns the nasMap value: WRONGPASSPHRASE gives WRONGPASSPHRASE_NAS and SUCCESS gives
     * itself. A status with no entry, or null, gives UNKNOWN.
     */
    public static SSConnectionInfoStatus mapToNasStatus(SSConnectionInfoStatus status ){

        SSConnectionInfoStatus rstatus = nasMap.get(status);
        if(rstatus == null){
            rstatus = UNKNOWN;
        }
        return rstatus;
    }
    
    /**
     * Resolves the ID to its base constant and then maps it. For example, 7 gives WRONGPASSPHRASE
     * and then WRONGPASSPHRASE_NAS. 2 gives NOSSHSERVER, which has no entry, so the result is
     * UNKNOWN.
     */
    public static SSConnectionInfoStatus getNasStatus(short pID){
    	  SSConnectionInfoStatus iStatus = getStatus(pID);
    	  return mapToNasStatus(iStatus);
      }

    public int getCollectorID() {
        return collectorID;
    }

    public void setCollectorID(int collectorID) {
        this.collectorID = collectorID;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this instance's state.
     */
    public List<Integer> getSecondaryCollectorIDs() {
        return secondaryCollectorIDs;
    }

    /**
     * Stores the given list itself; a null list is handled by readResolve, which treats it as
     * empty.
     */
    public void setSecondaryCollectorIDs(List<Integer> secondaryCollectorIDs) {
        this.secondaryCollectorIDs = secondaryCollectorIDs;
    }
    
}
