package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MagicNameList;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Pack;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.Serializable;

public class ExtensionPolicy implements Serializable, Cloneable,Pack
{
    /**
     * Null-safe comparison: two nulls are equal, and a null never equals a non-null policy.
     */
    public static boolean policysEqual(ExtensionPolicy one, ExtensionPolicy other)
    {
        return one == null ? other == null : (other != null && one.isEqualTo(other));
    }

    /**
     * Compares the creator, name, every sizing and provisioning setting and the file system list.
     * epPolicyID and epEnabled are left out, so two policies that differ only in those count as
     * equal.
     */
    private boolean isEqualTo(ExtensionPolicy that)
    {
        return Util.stringsEqual(epCreator, that.epCreator) &&
            Util.stringsEqual(epName, that.epName) &&
            epProvisionLun == that.epProvisionLun &&
            epProvisionScope == that.epProvisionScope &&
            epModelFsLun == that.epModelFsLun &&
            epMaxCapacity == that.epMaxCapacity &&
            epMaxCapacityUnit == that.epMaxCapacityUnit &&
            epExtendAmt == that.epExtendAmt &&
            epExtendAmtUnit == that.epExtendAmtUnit &&
            epExtendAmtType == that.epExtendAmtType &&
            epAssignLun == that.epAssignLun &&
            epAssignLunLimit == that.epAssignLunLimit &&
            epCreateLun == that.epCreateLun &&
            epCreateLunSize == that.epCreateLunSize &&
            epCreateLunUnit == that.epCreateLunUnit &&
            epTriggerAmt == that.epTriggerAmt &&
            epTriggerAmtUnit == that.epTriggerAmtUnit &&  
            epAutoExtend == that.epAutoExtend &&
            epLogOnly == that.epLogOnly &&
            NameList.nameListsEqual(epFilesystem,that.epFilesystem);
    }


    /**
     * Deep enough for independent edits: the file system list is cloned, so changing it on the
     * copy leaves this policy's list untouched. String fields are shared, which is harmless
     * because strings are immutable.
     */
    public Object clone()
    {
        ExtensionPolicy result = null;
        try {
            result = (ExtensionPolicy) super.clone();
            result.epFilesystem = NameList.cloneNameList(epFilesystem);
            return result;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(); // cannot happen
        }
    }

    /**
     * Provision LUN scope.
     */
    public static final byte SAME_STORAGE_SUBSYSTEM = (byte)0;
    /**
     * Provision a LUN from the pool that provides storage to the file system.
     */
    public static final byte SAME_STORAGE_POOL = (byte)1;

    /**
     * Unit of space in megabytes.
     */
    public static final byte MEGABYTE = (byte)0;

    /**
     * Unit of space in gigabytes.
     */
    public static final byte GIGABYTE = (byte)1;

    /**
     * Unit of measure in percentage.
     */
     public static final byte PERCENTAGE = (byte)2; 
    /** The name FSExtensionPolicyChooser uses for PERCENTAGE. */
    public static final byte PERCENT = PERCENTAGE;

    /**
     * Add the incremental amount to the current capacity of the file system.
     */
    public static final byte ADD_CAPACITY = (byte)0;

    /**
     * Make the total capacity of the file system after the extension equal to the incremental size.
     */
    public static final byte TOTAL_CAPACITY = (byte)1;

    /**
     * Make the total free space in the file system after the extension equal to the incremental size.
     */
    public static final byte TOTAL_FREESPACE = (byte)2;
   
    /**
     * Indicate that extension policy returns an invalid extension amount.
     * Typically, this indicates an invalid policy
     */
    public static final byte INVALID_POLICY = -1;

    /**
     * Indicate that file system has reached or passed the max capacity allowed
     * by the matching extension policy.
     */
    public static final byte GOVERNOR_LIMITED = -2;

    
    static final long serialVersionUID = 199731626931062756L;

    public int epPolicyID;
    public String epCreator;
    public String epName;
    public boolean epEnabled;
    public boolean epProvisionLun;
    public byte epProvisionScope;
    public boolean epModelFsLun;
    public int epMaxCapacity;
    public byte epMaxCapacityUnit;
       
    public int epExtendAmt;
    public byte epExtendAmtUnit;
    public byte epExtendAmtType;

    public boolean epAssignLun;
    public int epAssignLunLimit;
    public boolean epCreateLun;
    public int epCreateLunSize;
    public byte epCreateLunUnit;
    public int epTriggerAmt;
    public byte epTriggerAmtUnit;
    public boolean epAutoExtend;
    public boolean epLogOnly;
    public NameList epFilesystem;
   

    /**
     * Wraps the file system list for transport; unpack must run before the list is used as a plain
     * NameList again.
     */
    public void pack()
    {
        epFilesystem = new MagicNameList(epFilesystem);
    }

    public void unpack()
    {
        // Assumes pack ran first; a list that was never packed is not a MagicNameList, and this
        // cast throws ClassCastException.
        epFilesystem = ((MagicNameList)epFilesystem).unpack();
    }

    /**
     * Analyze the given file system information against this extension policy to determine
     * if file system storage should be extended and, if so, by how much.
     *
     * @param fsCapacity the capacity, in 512-byte blocks, of the file system
     * @param fsFreeSpace  the current free space, in 512-byte blocks, in the file system
     * @return the amount, in MB, by which file system storage should be extended.
     * This value may be zero (i.e., trigger amount not reached or the file system
     * already meets the extension target).
     * A value of -1 (INVALID_POLICY) indicates that extension policy is not valid.
     * A value of -2 (GOVERNOR_LIMITED) indicates file system has reached or passed maximum
     * capacity allowed by this policy.
     */
    public int analyze(long fsCapacity, long fsFreeSpace)
    {
        // All sizes below are in 512-byte blocks, so n MB is n * 1024 * 2 blocks. For example, 10
        // MB is 20480 blocks.
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(ExtensionPolicy.class.getName(), "analyze", "fsCapacity, fsFreeSpace");
        }
        // If policy is not valid, don't extend.
        long extendAmt = 0;
        try {
            // An invalid policy never extends anything; it returns INVALID_POLICY instead of
            // throwing.
            validate();
        } catch (GeneralException ex) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(ExtensionPolicy.class.getName(), "analyze", ex);
            }
            int traceResult = INVALID_POLICY;
            if (TraceLogger.enableTrace) {
	        TraceLogger.exit(ExtensionPolicy.class.getName(), "analyze", traceResult);
            }
            return traceResult;
        }

        // A trigger of -1 means no trigger, so analysis goes on whatever the free space.
        if (epTriggerAmt != -1) {
            if (epTriggerAmtUnit == PERCENTAGE) {
                // Cross-multiplied to avoid a division. With a 10% trigger, a 1000-block file
                // system with 100 or more free blocks does not extend.
                if (fsFreeSpace * 100L >= fsCapacity * epTriggerAmt) {
                    int traceResult = 0;
                    if (TraceLogger.enableTrace) {
                        TraceLogger.exit(ExtensionPolicy.class.getName(), "analyze", traceResult);
                    }
                    return traceResult;
                }
            } else {
                // The product is int arithmetic before widening, so a trigger above about
                // 1,048,575 MB overflows. A GIGABYTE unit is not scaled here; the amount is
                // treated as MB.
                if (fsFreeSpace >= (epTriggerAmt * 1024) * 2) {
                    int traceResult = 0;
                    if (TraceLogger.enableTrace) {
                        TraceLogger.exit(ExtensionPolicy.class.getName(), "analyze", traceResult);
                    }
                    return traceResult;
                }
            }
        }

        // The governor applies only when the maximum is positive; -1 means no limit. The unit is
        // again treated as MB.
        if (epMaxCapacity > 0 && (epMaxCapacity * 1024) * 2 <= fsCapacity) {
            int traceResult = GOVERNOR_LIMITED;
            if (TraceLogger.enableTrace) {
	        TraceLogger.exit(ExtensionPolicy.class.getName(), "analyze", traceResult);
            }
	    return traceResult;
        }

	// Percentages are taken of the current capacity. With a fixed amount, 100 MB becomes 204800
	// blocks.
	if (epExtendAmtType == ADD_CAPACITY) {
	    if (epExtendAmtUnit == PERCENTAGE)
	        extendAmt = (fsCapacity * epExtendAmt)/100;
	    else
	        extendAmt = (epExtendAmt * 1024 * 2);
	} else if (epExtendAmtType == TOTAL_FREESPACE){
	    if (epExtendAmtUnit == PERCENTAGE) {
	        if (fsFreeSpace * 100 >= fsCapacity * epExtendAmt) {
                    int traceResult = 0;
                    if (TraceLogger.enableTrace) {
                        TraceLogger.exit(ExtensionPolicy.class.getName(), "analyze", traceResult);
                    }
		    return traceResult;
		}
		// Solves (free + x) / (capacity + x) = pct / 100 for x. With capacity 1000, free 100 and
		// 20%, x = (20000 - 10000) / 80 = 125 blocks. validate keeps pct below 100, so the divisor
		// is never zero.
		extendAmt = (epExtendAmt * fsCapacity - fsFreeSpace * 100)/(100 - epExtendAmt);
	    } else {
		if (fsFreeSpace >= epExtendAmt * 1024 * 2) {
                    int traceResult = 0;
                    if (TraceLogger.enableTrace) {
                        TraceLogger.exit(ExtensionPolicy.class.getName(), "analyze", traceResult);
                    }
		    return traceResult;
                }
		// Grows the file system by just enough to bring its free space up to the target.
		extendAmt = (epExtendAmt * 1024 * 2) - fsFreeSpace;
	    }
	} else if (epExtendAmtType == TOTAL_CAPACITY) {
	    if (fsCapacity >= epExtendAmt * 1024 * 2) {
                int traceResult = 0;
                if (TraceLogger.enableTrace) {
	            TraceLogger.exit(ExtensionPolicy.class.getName(), "analyze", traceResult);
                }
		return traceResult;
            }
	    // Grows the file system by just enough to reach the target total capacity.
	    extendAmt = (epExtendAmt * 1024 * 2) - fsCapacity;
	}

	// Caps the growth so the file system never exceeds the maximum capacity.
	if (epMaxCapacity > 0 && (epMaxCapacity * 1024 * 2 < fsCapacity + extendAmt))
	    extendAmt = (epMaxCapacity * 1024 * 2) - fsCapacity;

        // Rounds up to whole MB. For example, 20481 blocks gives 11 MB, not 10.
        int traceResult = (int) Math.ceil((double) extendAmt / (1024 * 2));
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(ExtensionPolicy.class.getName(), "analyze", traceResult);
        }
        return traceResult;
    }

    /**
     * Determines if this policy specifies valid extension/provisioning actions.
     *
     * @exception GeneralException if policy is invalid.
     */
    public void validate() throws GeneralException
    {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(ExtensionPolicy.class.getName(), "validate", "");
        }
        // Extension rules are checked before provisioning rules, so an extension error is reported
        // first.
        validateExtension();
        validateProvisioning();
        if (TraceLogger.enableTrace) {
	    TraceLogger.exit(ExtensionPolicy.class.getName(), "validate");
        }
    }

    public void validateExtension() throws GeneralException
    {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(ExtensionPolicy.class.getName(), "validateExtension", "");
        }
        // The extension amount must be positive and use a known unit and type.
        if (epExtendAmt <= 0 || (epExtendAmtUnit != MEGABYTE && epExtendAmtUnit != GIGABYTE && epExtendAmtUnit != PERCENTAGE ) || (epExtendAmtType != ADD_CAPACITY && epExtendAmtType != TOTAL_CAPACITY && epExtendAmtType != TOTAL_FREESPACE)) {
            if (TraceLogger.enableTrace) {
	        TraceLogger.exit(ExtensionPolicy.class.getName(), "validateExtension");
            }
	    throw new GeneralException(MessageLog.getMessageNoTS("STG4214E"));
        }
        // The maximum capacity is -1 for unlimited or a positive value in MB or GB. Percentage is
        // not allowed here.
        if (epMaxCapacity == 0 || epMaxCapacity < -1 || (epMaxCapacityUnit != MEGABYTE && epMaxCapacityUnit != GIGABYTE)) {
            if (TraceLogger.enableTrace) {
	        TraceLogger.exit(ExtensionPolicy.class.getName(), "validateExtension");
            }
	    throw new GeneralException(MessageLog.getMessageNoTS("STG4213E"));
        }

        // The trigger is -1 for none or a positive value in any known unit.
        if (epTriggerAmt == 0 || epTriggerAmt < -1 || (epTriggerAmtUnit != MEGABYTE && epTriggerAmtUnit != GIGABYTE && epTriggerAmtUnit != PERCENTAGE)) {
            if (TraceLogger.enableTrace) {
	        TraceLogger.exit(ExtensionPolicy.class.getName(), "validateExtension");
            }
	    throw new GeneralException(MessageLog.getMessageNoTS("STG4216E"));
        }

        /*
         * Percentage amounts must be below 100.
         */
        if (epExtendAmtUnit == PERCENTAGE && (epExtendAmt >= 100)) {
            if (TraceLogger.enableTrace) {
	        TraceLogger.exit(ExtensionPolicy.class.getName(), "validateExtension");
            } 
	    throw new GeneralException(MessageLog.getMessageNoTS("STG4217E"));
        }
	if (epTriggerAmtUnit == PERCENTAGE && (epTriggerAmt >= 100)) {
	    if (TraceLogger.enableTrace) {
	        TraceLogger.exit(ExtensionPolicy.class.getName(), "validateExtension");
	     }
	    throw new GeneralException(MessageLog.getMessageNoTS("STG4218E"));
	}


        // With a trigger set and a total free space extension, the trigger amount must be
        // below the extended amount and both must use the same kind of unit.
        // A trigger cannot be combined with a total capacity extension.
        if (epTriggerAmt != -1) {
	      // Free-space targets and triggers must both be percentages or both be sizes. The trigger
	      // must be lower than the target, or extending would not clear it.
	      if (epExtendAmtType == TOTAL_FREESPACE) {
                if (epTriggerAmtUnit == PERCENTAGE && epExtendAmtUnit == PERCENTAGE && epTriggerAmt >= epExtendAmt) {
                    if (TraceLogger.enableTrace) {
	                TraceLogger.exit(ExtensionPolicy.class.getName(), "validateExtension");
                    }
	            throw new GeneralException(MessageLog.getMessageNoTS("STG4219E"));      
	        }
                else if (epTriggerAmtUnit != PERCENTAGE && epExtendAmtUnit != PERCENTAGE && epTriggerAmt >= epExtendAmt) {
                        if (TraceLogger.enableTrace) {
	                    TraceLogger.exit(ExtensionPolicy.class.getName(), "validateExtension");
                        }
	                throw new GeneralException(MessageLog.getMessageNoTS("STG4219E"));
                }
                else if (epTriggerAmtUnit != PERCENTAGE && epExtendAmtUnit == PERCENTAGE) {
                    if (TraceLogger.enableTrace) {
	                TraceLogger.exit(ExtensionPolicy.class.getName(), "validateExtension");
                    }
	            throw new GeneralException(MessageLog.getMessageNoTS("STG4220E"));
                }
                else if (epTriggerAmtUnit == PERCENTAGE && epExtendAmtUnit != PERCENTAGE) {
		    if (TraceLogger.enableTrace) {
	                TraceLogger.exit(ExtensionPolicy.class.getName(), "validateExtension");
                    }
	            throw new GeneralException(MessageLog.getMessageNoTS("STG4221E"));
                }
	    }
            // A trigger is never allowed with a total capacity extension.
            if (epExtendAmtType == TOTAL_CAPACITY) {
                if (TraceLogger.enableTrace) {
	            TraceLogger.exit(ExtensionPolicy.class.getName(), "validateExtension");
                }
		throw new GeneralException(MessageLog.getMessageNoTS("STG4222E"));
	    } 

	} 
	if (TraceLogger.enableTrace) {
	   TraceLogger.exit(ExtensionPolicy.class.getName(), "validateExtension");
        }
    }

    public void validateProvisioning() throws GeneralException
    {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(ExtensionPolicy.class.getName(), "validateProvisioning", "");
        }
        if (epProvisionScope != SAME_STORAGE_SUBSYSTEM && epProvisionScope != SAME_STORAGE_POOL) {
            if (TraceLogger.enableTrace) {
	        TraceLogger.exit(ExtensionPolicy.class.getName(), "validateProvisioning");
            }
	    throw new GeneralException(MessageLog.getMessageNoTS("STG4212E"));
        }
        // A size of 0 is allowed; only negative sizes are rejected.
        if (epCreateLun && (epCreateLunSize < (0) ||
            (epCreateLunUnit != MEGABYTE && epCreateLunUnit != GIGABYTE))) {
            if (TraceLogger.enableTrace) {
	        TraceLogger.exit(ExtensionPolicy.class.getName(), "validateProvisioning");
            }
	    throw new GeneralException(MessageLog.getMessageNoTS("STG4215E"));
        }
        if (TraceLogger.enableTrace) {
	    TraceLogger.exit(ExtensionPolicy.class.getName(), "validateProvisioning");
        }
    }

}
