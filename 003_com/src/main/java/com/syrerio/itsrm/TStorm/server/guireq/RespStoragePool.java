package com.syrerio.itsrm.TStorm.server.guireq;

import com.syrerio.itsrm.TStorm.common.TieringInfo;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;

/**
 * Response holder for one storage pool. Capacity fields are in MB where their comments say so.
 */
public class RespStoragePool implements Serializable, Cloneable {
    private static final long serialVersionUID =  -2696389484725183890L;
    public String    ssName;        /* subsystem name 	    */
    public int       ssId;          /* subsystem ID         */
    public int       ssOSType;      /* subsystem OS type	*/
    public String    poolName;      /* pool name        	*/	
    public int       id;    		/* pool ID */
    public short     raidTypes[];        /* array of raid type: 4xx or 6xx */
    public short     trackFormat;        /* track format:  1=FB, 2= CKD, 0=unknown	*/
    public int       opStatus;  		/* operational status: 2=ok, 3=degraded, 4=error */
    public long      space;      		/* real capacity in MB	*/
    public long      unusedSpace;       /* unused capacity in MB        */
    public int       disks;             /* # disks used for pool	    */
 	public int       volumes;           /* # volume in pool             */
    public long      surfacedVolSpace;  /* surfaced volume space	    */
    public long      unsurfacedVolSpace;/* un-sfc volume space	        */
    public long      backendVolSpace;   /* backend oversubscription volume space	*/
    /**
     * Pairs with remainingConfiguredCapacity; the remaining value is meant to stay within this
     * limit.
     */
    public long      configuredCapacityLimit; /* Limit on the total configured space in the Pool */
    public long      remainingConfiguredCapacity; /* Available configured space in the Pool */
    public short     solidState; 	    /* solid state indicator */
    public boolean   isEncryptable;     /* pool supports encryption */
    public boolean   isEncrypted;       /* pool is encrypted */
	public TieringInfo tieringInfo;     /* Tiering info for this pool */
    private String    groupName;        /* name of DS8000 cluster, only used for client display */
    public  String    groupCreator; 

    public void setGroupName(String gname) {
        groupName = gname;
    }
  
    public String getGroupName() {
        final String methodName = "getGroupName";
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(RespStoragePool.class.getName(), methodName, "");
        }
        // Returns the translated name, not the stored one.
        String result = Util.getTranslatedName(groupName);
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(RespStoragePool.class.getName(), methodName, result);
        }
        return result;
    }
    
/**
 * Creates and returns a copy of this object.  The precise meaning of "copy" may depend on the class of the object.  This 
 * class' clone() method invokes Object's clone() method and also copies the tiering info.
 *
 *
 */
public Object clone() {
	final String methodName = "clone";
	// Trace entries here are logged under RespFSspace, so a search of the trace for
	// RespStoragePool will not find clone calls.
	if (TraceLogger.enableTrace)
		TraceLogger.entry(RespFSspace.class.getName(), methodName, "");

	Object obj = null;

	try {
		// The shallow copy still shares tieringInfo with the source, so the next step replaces it
		// with its own clone; without that, a change on either copy would show in both.
		obj = super.clone();
		// The null check is made on the copy, whose field at this point still refers to the same
		// object as this.tieringInfo, so a null tiering info is carried over as null.
		if (((RespStoragePool)obj).tieringInfo != null)
			((RespStoragePool)obj).tieringInfo = (TieringInfo) this.tieringInfo.clone();
	}
	catch (CloneNotSupportedException cnse) {
		if (TraceLogger.enableTrace)
			TraceLogger.exception(RespFSspace.class.getName(), methodName, cnse);
		// A failure returns null instead of throwing, so callers have to check the result.
		obj = null;
	}

	if (TraceLogger.enableTrace)
		TraceLogger.exit(RespFSspace.class.getName(), methodName, obj);

	return obj;
}

}
