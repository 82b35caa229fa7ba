/*
 * Holds one disk subsystem's capacity figures, counts and identifying names as a serializable
 * value object. Each figure has its own field with a getter and setter, and nothing is computed
 * here. Every numeric getter returns its field exactly as last set. No setter checks ranges or
 * relations between fields. The two group-name getters are the exception: they return the stored
 * name passed through Util.getTranslatedName, and they write trace entry and exit records when
 * TraceLogger.enableTrace is on. Instances share no state and need no call order, and a field that
 * was never set keeps its declared or Java default value.
 */
package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;

/**
 * Bean object that holds information about Disk Subsystems. Used for reporting
 * type
 */
public class RUCapacityDiskBean implements Serializable {

    /**
     * The fixed serialVersionUID keeps serialized instances readable after compatible field
     * changes. Changing this value makes previously serialized beans fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -7628423720071858873L;

    /**
     * Stored and returned as-is by getM and setM. No other member reads or writes it.
     */
    private String m = null;

    private String subsystemName = null;

    private String subsystemType = null;

    /**
     * The explicit 0 start means a bean whose setter was never called reports zero rather than an
     * unknown value. The same holds for every numeric field initialised to 0 here.
     */
    private long diskCapacity = 0;
    
    private long availableCapacity = 0;

    /**
     * Kept as an int count separate from numLuns. No code ties it to diskCapacity or to any other
     * capacity field.
     */
    private int numDisks = 0; // disks belonging to subsystem

    private int numLuns = 0;

    private long lunCapacity = 0;

    private long usableLunCapacity = 0;

    private long visibleLunCapacity = 0;

    private long flashCopyTargetCapacity = 0;

    private long notVisibleLunCapacity = 0;

    private long subsystemUnassignedLunCapacity = 0;

    private long other_attached_capacity = 0;

    private long other_attached_unalloc = 0;

    private long fc_attached_capacity = 0;

    private long fc_attached_unalloc = 0;
    
    /**
     * os_type and is_vm are short codes stored without interpretation. This class gives no meaning
     * to any particular value and accepts any short.
     */
    private short os_type =0;
    private short is_vm=0;
    /**
     * Declared double, unlike most capacity fields here, which are long. With no initializer it
     * starts at 0.0, and assigning it into a long needs an explicit cast that drops the fraction,
     * so 12.7 becomes 12.
     */
    private double physical_disk_capacity;

    public short getOs_type() {
		return os_type;
	}

	public void setOs_type(short os_type) {
		this.os_type = os_type;
	}

	public long getFlashCopyTargetCapacity() {
        return this.flashCopyTargetCapacity;
    }

    /**
     * @param flashCopyTargetCapacity
     *            The flashCopyTargetCapacity to set.
     */
    public void setFlashCopyTargetCapacity(long flashCopyTargetCapacity) {
        this.flashCopyTargetCapacity = flashCopyTargetCapacity;
    }

    public long getNotVisibleLunCapacity() {
        return this.notVisibleLunCapacity;
    }

    /**
     * @param notVisibleLunCapacity
     *            The notVisibleLunCapacity to set.
     */
    public void setNotVisibleLunCapacity(long notVisibleLunCapacity) {
        this.notVisibleLunCapacity = notVisibleLunCapacity;
    }

    public long getSubsystemUnassignedLunCapacity() {
        return this.subsystemUnassignedLunCapacity;
    }

    /**
     * @param subsystemUnassignedLunCapacity
     *            The subsystemUnassignedLunCapacity to set.
     */
    public void setSubsystemUnassignedLunCapacity(
            long subsystemUnassignedLunCapacity) {
        this.subsystemUnassignedLunCapacity = subsystemUnassignedLunCapacity;
    }

    
    /**
     * availableCapacity is not checked against diskCapacity or totalCapacity. An available figure
     * larger than the total is stored and returned unchanged.
     */
    public long getAvailableCapacity() {
    	return this.availableCapacity;
    }
    
    public void setAvailableCapacity(long availableCapacity) {
    	this.availableCapacity = availableCapacity;
    }
    
    // to store info regarding cache
    private long cache = 0;

	public long getCache() {
        return this.cache;
    }

    public void setCache(long cache) {
        this.cache = cache;
    }
	/**
	 * clusterName and the fields declared next to their accessors below have no initializer. They
	 * start as null for strings and 0 for numbers until their setters run.
	 */
	private String clusterName;

    public String getClusterName() {
        return this.clusterName;
    }

    public void setClusterName(String clusterName) {
        this.clusterName = clusterName;
    }

    private String computerGroupName;

    /**
     * Returns the stored name after Util.getTranslatedName, not the raw field. The result
     * therefore need not equal what setComputerGroupName received, and no getter exposes the
     * untranslated value.
     */
    public String getComputerGroupName() {
        // The flag is tested before each trace call, so nothing is logged when tracing is off.
        // Both the entry and exit records use the method label getName, the same label
        // getSubsystemGroupName uses.
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(RUCapacityDiskBean.class.getName(), "getName",
                    "");
        }

        String retVal = Util.getTranslatedName(computerGroupName);

        // The exit record carries the translated value that is about to be returned, not the
        // stored one.
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(RUCapacityDiskBean.class.getName(), "getName",
                    retVal);
        }

        return retVal;
    }

    public void setComputerGroupName(String computerGroupName) {
        this.computerGroupName = computerGroupName;
    }

    private String computerName;

    public String getComputerName() {
        return this.computerName;
    }

    public void setComputerName(String computerName) {
        this.computerName = computerName;
    }

    public long getDiskCapacity() {
        return diskCapacity;
    }

    public void setDiskCapacity(long diskCapacity) {
        this.diskCapacity = diskCapacity;
    }

    /**
     * formattedCapacity, formattedSpaceWithNoVolumes and the other totals are independent fields.
     * A caller that wants them to add up must set them consistently, because nothing here derives
     * one from another.
     */
    private long formattedCapacity;

    public long getFormattedCapacity() {
        return this.formattedCapacity;
    }

    public void setFormattedCapacity(long formattedCapacity) {
        this.formattedCapacity = formattedCapacity;
    }

    private long formattedSpaceWithNoVolumes;

    public long getFormattedSpaceWithNoVolumes() {
        return this.formattedSpaceWithNoVolumes;
    }

    public void setFormattedSpaceWithNoVolumes(
            long formattedSpaceWithNoVolumes) {
        this.formattedSpaceWithNoVolumes = formattedSpaceWithNoVolumes;
    }

    public long getLunCapacity() {
        return lunCapacity;
    }

    public void setLunCapacity(long lunCapacity) {
        this.lunCapacity = lunCapacity;
    }

    public String getM() {
        return m;
    }

    /**
     * @param m
     *            The m to set.
     */
    public void setM(String m) {
        this.m = m;
    }

    public int getNumDisks() {
        return numDisks;
    }

    public void setNumDisks(int numDisks) {
        this.numDisks = numDisks;
    }

    public int getNumLuns() {
        return numLuns;
    }

    public void setNumLuns(int numLuns) {
        this.numLuns = numLuns;
    }

    private long openSystemLunCapacity;

    public long getOpenSystemLunCapacity() {
        return this.openSystemLunCapacity;
    }

    public void setOpenSystemLunCapacity(long openSystemLunCapacity) {
        this.openSystemLunCapacity = openSystemLunCapacity;
    }

    /**
     * Like ownedCapacity and physical_disk_capacity, this field is a double while its neighbouring
     * capacities are long. Arithmetic that mixes them promotes to double, and storing the result
     * in a long field needs a cast.
     */
    private double otherUnallocatedSpace;

    public double getOtherUnallocatedSpace() {
        return otherUnallocatedSpace;
    }

    public void setOtherUnallocatedSpace(double otherUnallocatedSpace) {
        this.otherUnallocatedSpace = otherUnallocatedSpace;
    }

    private long overhead;

    public long getOverhead() {
        return overhead;
    }

    public void setOverhead(long overhead) {
        this.overhead = overhead;
    }

    private double ownedCapacity = 0;

    public double getOwnedCapacity() {
        return this.ownedCapacity;
    }

    public void setOwnedCapacity(double ownedCapacity) {
        this.ownedCapacity = ownedCapacity;
    }

    private long subsystemAssignedLunCapacity;

    public long getSubsystemAssignedLunCapacity() {
        return this.subsystemAssignedLunCapacity;
    }

    public void setSubsystemAssignedLunCapacity(
            long subsystemAssignedLunCapacity) {
        this.subsystemAssignedLunCapacity = subsystemAssignedLunCapacity;
    }

    private String subsystemGroupName;

    /**
     * Applies the same translate-and-trace steps as getComputerGroupName to subsystemGroupName.
     * setSubsystemGroupName stores the untranslated input.
     */
    public String getSubsystemGroupName() {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(RUCapacityDiskBean.class.getName(), "getName",
                    "");
        }

        String retVal = Util.getTranslatedName(subsystemGroupName);

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(RUCapacityDiskBean.class.getName(), "getName",
                    retVal);
        }

        return retVal;
    }

    public void setSubsystemGroupName(String subsystemGroupName) {
        this.subsystemGroupName = subsystemGroupName;
    }

    public String getSubsystemName() {
        return subsystemName;
    }

    public void setSubsystemName(String subsystemName) {
        this.subsystemName = subsystemName;
    }

    public String getSubsystemType() {
        return subsystemType;
    }

    public void setSubsystemType(String subsystemType) {
        this.subsystemType = subsystemType;
    }

    private long totalCapacity;

    public long getTotalCapacity() {
        return this.totalCapacity;
    }

    public void setTotalCapacity(long totalCapacity) {
        this.totalCapacity = totalCapacity;
    }

    private long totalUnallocatedSpace;

    public long getTotalUnallocatedSpace() {
        return this.totalUnallocatedSpace;
    }

    public void setTotalUnallocatedSpace(long totalUnallocatedSpace) {
        this.totalUnallocatedSpace = totalUnallocatedSpace;
    }

    /**
     * tpcServer and tpcServerId are set independently, and nothing keeps the name and the numeric
     * id in step.
     */
    private String tpcServer;

    public String getTpcServer() {
        return this.tpcServer;
    }

    public void setTpcServer(String tpcServer) {
        this.tpcServer = tpcServer;
    }

    /**
     * This capacity is stored like the others, with no check that it stays within diskCapacity.
     */
    private long undefinedDiskGroupOrArraySiteCapacity;

    public long getUndefinedDiskGroupOrArraySiteCapacity() {
        return this.undefinedDiskGroupOrArraySiteCapacity;
    }

    public void setUndefinedDiskGroupOrArraySiteCapacity(
            long undefinedDiskGroupOrArraySiteCapacity) {
        this.undefinedDiskGroupOrArraySiteCapacity = undefinedDiskGroupOrArraySiteCapacity;
    }

    public long getUsableLunCapacity() {
        return usableLunCapacity;
    }

    public void setUsableLunCapacity(long usableLunCapacity) {
        this.usableLunCapacity = usableLunCapacity;
    }

    public long getVisibleLunCapacity() {
        return this.visibleLunCapacity;
    }

    public void setVisibleLunCapacity(long visibleLunCapacity) {
        this.visibleLunCapacity = visibleLunCapacity;
    }

    private long zosLunCapacity;

    public long getZosLunCapacity() {
        return zosLunCapacity;
    }

    public void setZosLunCapacity(long zosLunCapacity) {
        this.zosLunCapacity = zosLunCapacity;
    }

    /**
     * @return Returns the fc_attached_capacity.
     */
    public long getFc_attached_capacity() {
        return fc_attached_capacity;
    }

    /**
     * @param fc_attached_capacity
     *            The fc_attached_capacity to set.
     */
    public void setFc_attached_capacity(long fc_attached_capacity) {
        this.fc_attached_capacity = fc_attached_capacity;
    }

    /**
     * @return Returns the fc_attached_unalloc.
     */
    public long getFc_attached_unalloc() {
        return fc_attached_unalloc;
    }

    /**
     * @param fc_attached_unalloc
     *            The fc_attached_unalloc to set.
     */
    public void setFc_attached_unalloc(long fc_attached_unalloc) {
        this.fc_attached_unalloc = fc_attached_unalloc;
    }

    /**
     * @return Returns the other_attached_capacity.
     */
    public long getOther_attached_capacity() {
        return other_attached_capacity;
    }

    /**
     * @param other_attached_capacity
     *            The other_attached_capacity to set.
     */
    public void setOther_attached_capacity(long other_attached_capacity) {
        this.other_attached_capacity = other_attached_capacity;
    }

    /**
     * @return Returns the other_attached_unalloc.
     */
    public long getOther_attached_unalloc() {
        return other_attached_unalloc;
    }

    /**
     * @param other_attached_unalloc
     *            The other_attached_unalloc to set.
     */
    public void setOther_attached_unalloc(long other_attached_unalloc) {
        this.other_attached_unalloc = other_attached_unalloc;
    }
    
    public short getIs_vm() {
		return is_vm;
	}

	public void setIs_vm(short is_vm) {
		this.is_vm = is_vm;
	}
	
	public double getPhysical_disk_capacity() {
		return physical_disk_capacity;
	}

	public void setPhysical_disk_capacity(double physical_disk_capacity) {
		this.physical_disk_capacity = physical_disk_capacity;
	}
	
	/**
	 * backendLunCapacity is separate from lunCapacity, usableLunCapacity and visibleLunCapacity.
	 * Setting one leaves the others untouched.
	 */
	private long backendLunCapacity;

	public long getBackendLunCapacity() {
		return backendLunCapacity;
	}

	public void setBackendLunCapacity(long backendLunCapacity) {
		this.backendLunCapacity = backendLunCapacity;
	}

    private int tpcServerId;

	public int getTpcServerId() {
		return tpcServerId;
	}

	public void setTpcServerId(int tpcServerId) {
		this.tpcServerId = tpcServerId;
	}
}
