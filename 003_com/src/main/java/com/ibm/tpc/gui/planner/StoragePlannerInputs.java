/*
 * Holds the storage planner's settings in public fields that callers read and write directly. The
 * constructor fills in a default for most of them, clone copies them into a fresh default
 * instance, equals compares them one by one with null-safe checks, and toString prints them for
 * logging. Objects such as the volume list, the resiliency input and the Calendar times are shared
 * by the copy, not duplicated. The class is Serializable with a fixed serialVersionUID.
 */
package com.ibm.tpc.gui.planner;

import com.ibm.tpc.planner.thinprovisioning.ThinProvisioningProfile;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

/**
 * Data object containing storage planner data
 * It supports shallow copy only. Clients must keep immutable objects only here.
 * @see java.lang.Object#clone()
 */

public class StoragePlannerInputs implements Serializable, Cloneable
{
    /**
     * Fixed so that serialized instances stay readable while the class changes; altering it makes
     * earlier streams fail to load.
     */
    static final long serialVersionUID = 1406386286518592459L;

    public boolean mapConfig = false;

    /**
     * If true, capacity planner panel. Else, resiliency planner panel.
     */
    public boolean useCapacityPlanner = true;

    public Double capacity;

    public Integer divideCapacity;

    public Integer lowEndNumVol;

    public Integer hiEndNumVol;

    public Double lowEndVolSize;

    public Double hiEndVolSize;

    public String perfProfileName;

    public int RAIDLevel;

    public boolean useUnassignedVol;

    public String userDefinedVolumeLabelPrefix; //user define label for planned volumes

    /**
     * If excludeSolidStateDisks value is true, solid state disks will not be used.
     */
    public boolean excludeSolidStateDisks;

    /**
     * Encryption group name.
     * Null or empty means do not plan for encryption group.
     */
    public String encryptionGroup;

    /**
     * Stays null after construction because the constructor does not set it; clone hands the copy
     * the same list object.
     */
    public List<VolNameAndCapacity> userDefinedVolumesAttrs = null;

    /**
     * Values for planningTaskType; PROVISION_STORAGE, 1, is the constructor default.
     */
    public static final int PROVISION_STORAGE = 0x001;

    public static final int PROVISION_STORAGE_WITH_RESILIENCY = 0x002;

    public static final int PROVISION_RESILIENCY_TO_EXISTING_STORAGE = 0x003;

    public static final int PROVISION_CONFIGURE_PATHING_OR_ZONING = 0x004;

    /**
     * The initializer value 1 equals PROVISION_STORAGE, and the constructor assigns that constant
     * again.
     */
    public Integer planningTaskType = 1;

    public ResiliencyPlannerInput resiliencyPlannerInput;

    public boolean hasPathPlanning;

    public boolean hasZonePlanning;

    /** Use best practices for LSS */
    public boolean lssBestPractices;

    /**
     * Boxed, so it can be null; equals and toString handle null here.
     */
    public Boolean virtualizedStorage = false;

    public boolean simultaneouslyPlanVdisksAndMirrors = false;

    /**
     * The start and end Calendars are shared by clone, so changing one through a copy changes the
     * original too.
     */
    public java.util.Calendar startTimeForPerfAnalysis=null;

    public java.util.Calendar endTimeForPerfAnalysis=null;

    /**
     * The thinProvisioningProfileName will be empty when there is no thin provisioning profile.
     * If not empty, this will be the name of the thin provisioning profile.
     */
    public String thinProvisioningProfileName;

    public ThinProvisioningProfile thinProvisioningProfile;

    public boolean excludeTSEVolumes;

    public boolean excludeESEVolumes;

    /** If true, bypass validation checks allowing all storage subsystems to be selected. */
    public boolean bypassChecks;

    /** Indicates whether the selected subsystem list should meet compressed storage volumes requirements. */
    public boolean compressVolumes;

    /** When true, multipath warnings for hypervisor hosts are suppressed. */
    public boolean suppressMpForHypervisorWarnings;

    /**
     * Defaults go through boxed wrappers such as new Double(1.0), so capacity, volume counts and
     * volume sizes all start at 1 with divideCapacity at 0. Strings start empty rather than null,
     * so equals compares them as equal strings between two fresh instances.
     */
    public StoragePlannerInputs()
    {
        useCapacityPlanner = true; //default selection is the capacity planner

        // the following sets planner inputs to default value.
        capacity = new Double(1.0);
        divideCapacity = new Integer(0);
        lowEndNumVol = new Integer(1);
        hiEndNumVol = new Integer(1);
        lowEndVolSize = new Double(1.0);
        hiEndVolSize = new Double(1.0);
        // Stored as a fixed key string; equals compares it by string value.
        perfProfileName = "PERF_PROF6_NAME";
        RAIDLevel = 0;
        useUnassignedVol = false;

        userDefinedVolumeLabelPrefix = ""; //default value is empty

        excludeSolidStateDisks = true;

        encryptionGroup = "";

        planningTaskType = new Integer(PROVISION_STORAGE);

        hasPathPlanning = false;
        hasZonePlanning = false;

        lssBestPractices = true;
        // Each instance gets its own resiliency input object, but clone replaces it with the
        // source's reference.
        resiliencyPlannerInput = new ResiliencyPlannerInput();

        excludeTSEVolumes = false;

        excludeESEVolumes = false;

        // empty means no thin provisioning profile
        thinProvisioningProfileName = "";

        bypassChecks = false;

        compressVolumes = false;

        suppressMpForHypervisorWarnings = false;

    } // end constructor

    /* shallow copy */

    public Object clone()
    {
        // Starts from a default instance and then overwrites each field with this object's value,
        // so a field not assigned below keeps the constructor default in the copy. Wrapper objects
        // and Strings are shared safely because they cannot change, but the list, Calendars and
        // resiliency input are shared mutable objects. A new field needs its own line here to
        // survive cloning.
        StoragePlannerInputs retVal = new StoragePlannerInputs();
        retVal.useCapacityPlanner = this.useCapacityPlanner;
        retVal.capacity = this.capacity;
        retVal.divideCapacity = this.divideCapacity;
        retVal.lowEndNumVol = this.lowEndNumVol;
        retVal.hiEndNumVol = this.hiEndNumVol;
        retVal.lowEndVolSize = this.lowEndVolSize;
        retVal.hiEndVolSize = this.hiEndVolSize;
        retVal.perfProfileName = this.perfProfileName;
        retVal.RAIDLevel = this.RAIDLevel;
        retVal.useUnassignedVol = this.useUnassignedVol;
        retVal.mapConfig = this.mapConfig;

        retVal.userDefinedVolumeLabelPrefix = this.userDefinedVolumeLabelPrefix;
        retVal.excludeSolidStateDisks = this.excludeSolidStateDisks;
        retVal.encryptionGroup = this.encryptionGroup;
        retVal.planningTaskType = this.planningTaskType;
        retVal.hasPathPlanning = this.hasPathPlanning;
        retVal.hasZonePlanning = this.hasZonePlanning;
        retVal.lssBestPractices = this.lssBestPractices;

        // Same reference, not a copy: edits made through retVal.resiliencyPlannerInput also show
        // through this object.
        retVal.resiliencyPlannerInput = this.resiliencyPlannerInput;
        retVal.virtualizedStorage = this.virtualizedStorage;
        retVal.simultaneouslyPlanVdisksAndMirrors = this.simultaneouslyPlanVdisksAndMirrors;
        retVal.startTimeForPerfAnalysis = this.startTimeForPerfAnalysis;
        retVal.endTimeForPerfAnalysis = this.endTimeForPerfAnalysis;

        retVal.thinProvisioningProfileName = this.thinProvisioningProfileName;

        retVal.excludeTSEVolumes = this.excludeTSEVolumes;

        retVal.excludeESEVolumes = this.excludeESEVolumes;

        retVal.bypassChecks = this.bypassChecks;

        retVal.compressVolumes = this.compressVolumes;

        retVal.userDefinedVolumesAttrs = this.userDefinedVolumesAttrs;

        retVal.suppressMpForHypervisorWarnings = this.suppressMpForHypervisorWarnings;

        return retVal;
    } // end clone

    /**
     * Checks run in order and return false at the first difference, so the last return is reached
     * only after every earlier check passed. A field affects equality only when it has a check
     * here.
     */
    public boolean equals(Object obj)
    {
        if (!(obj instanceof StoragePlannerInputs)) return false;
        StoragePlannerInputs c = (StoragePlannerInputs) obj;

        // Null-safe pattern used for each object field: both null counts as equal, one null counts
        // as unequal, otherwise the value's own equals decides. For example, capacity 1.0 against
        // capacity null returns false.
        if (capacity == null ? c.capacity != null : !capacity.equals(c.capacity)) return false;
        if (divideCapacity == null ? c.divideCapacity != null
                : !divideCapacity.equals(c.divideCapacity)) return false;
        if (lowEndNumVol == null ? c.lowEndNumVol != null : !lowEndNumVol.equals(c.lowEndNumVol))
            return false;
        if (hiEndNumVol == null ? c.hiEndNumVol != null : !hiEndNumVol.equals(c.hiEndNumVol))
            return false;

        if (lowEndVolSize == null ? c.lowEndVolSize != null : !lowEndVolSize.equals(c.lowEndVolSize))
            return false;
        if (hiEndVolSize == null ? c.hiEndVolSize != null : !hiEndVolSize.equals(c.hiEndVolSize))
            return false;

        if (perfProfileName == null ? c.perfProfileName != null
                : !perfProfileName.equals(c.perfProfileName)) return false;

        if (userDefinedVolumeLabelPrefix == null ? c.userDefinedVolumeLabelPrefix != null
                : !userDefinedVolumeLabelPrefix.equals(c.userDefinedVolumeLabelPrefix)) return false;

        if (encryptionGroup == null ? c.encryptionGroup != null
                : !encryptionGroup.equals(c.encryptionGroup)) return false;

        if (planningTaskType == null ? c.planningTaskType != null
                : !planningTaskType.equals(c.planningTaskType)) return false;

        if (hasPathPlanning != c.hasPathPlanning) return false;

        if (hasZonePlanning != c.hasZonePlanning) return false;

        // Delegates to ResiliencyPlannerInput.equals.
        if (resiliencyPlannerInput == null ? c.resiliencyPlannerInput != null
                : !resiliencyPlannerInput.equals(c.resiliencyPlannerInput)) return false;

        if (virtualizedStorage == null ? c.virtualizedStorage != null
                : !virtualizedStorage.equals(c.virtualizedStorage)) return false;

        // Calendar.equals compares both the time and the calendar settings, so two Calendars for
        // the same moment with different settings count as unequal.
        if (startTimeForPerfAnalysis == null ? c.startTimeForPerfAnalysis != null
                : !startTimeForPerfAnalysis.equals(c.startTimeForPerfAnalysis))
            return false;

        if (endTimeForPerfAnalysis == null ? c.endTimeForPerfAnalysis != null
                : !endTimeForPerfAnalysis.equals(c.endTimeForPerfAnalysis)) return false;

        if (thinProvisioningProfileName == null ? c.thinProvisioningProfileName != null
                : !thinProvisioningProfileName.equals(c.thinProvisioningProfileName))
            return false;

        if (excludeTSEVolumes != c.excludeTSEVolumes) return false;

        if (excludeESEVolumes != c.excludeESEVolumes) return false;

        if (bypassChecks != c.bypassChecks) return false;

        if (compressVolumes != c.compressVolumes) return false;

        if (suppressMpForHypervisorWarnings != c.suppressMpForHypervisorWarnings) return false;

        // The remaining primitive booleans are compared together as the final result.
        return (c.useCapacityPlanner == useCapacityPlanner && c.useUnassignedVol == useUnassignedVol
                && c.excludeSolidStateDisks == excludeSolidStateDisks
                && c.lssBestPractices == lssBestPractices);
    }

    public String toString()
    {
        // Calendar values print through Date.toLocaleString, so the text depends on the default
        // locale and time zone, and a null time prints as "null".
        String str = new String(
                "StoragePlannerInputs=["
                        + "useCapacityPlanner=" + useCapacityPlanner + ",capacity=" + capacity
                        + ",divideCapacity=" + divideCapacity + ",lowEndNumVol=" + lowEndNumVol
                        + ",hiEndNumVol=" + hiEndNumVol + ",lowEndVolSize=" + lowEndVolSize
                        + ",hiEndVolSize=" + hiEndVolSize + ",perfProfileName=" + perfProfileName
                        + ",RAIDLevel=" + RAIDLevel + ",UserDefinedVolumeLabelPrefix="
                        + userDefinedVolumeLabelPrefix
                        + ",useUnassignedVol=" + useUnassignedVol + ",excludeSolidState="
                        + excludeSolidStateDisks
                        + ",encryptionGroup=" + encryptionGroup + ",lssBestPractices="
                        + lssBestPractices
                        + ",planningTaskType=" + planningTaskType + ",resiliencyPlannerInput="
                        + resiliencyPlannerInput + ",hasPathPlanner=" + hasPathPlanning
                        + ",hasZonePlanning=" + hasZonePlanning
                        + ",virtualizedStorage="
                        + virtualizedStorage
                        + ",thinProvisioningProfileName=" + thinProvisioningProfileName
                        + ", startTimeForPerfAnalysis="
                        + (startTimeForPerfAnalysis != null ? startTimeForPerfAnalysis.getTime().toLocaleString() : null)
                        + ", endTimeForPerfAnalysis="
                        + (endTimeForPerfAnalysis != null ? endTimeForPerfAnalysis.getTime().toLocaleString() : null)
                        + ", excludeTSEVolumes=" + excludeTSEVolumes
                        + ", excludeESEVolumes=" + excludeESEVolumes
                        + ", bypassChecks=" + bypassChecks
                        + ", compressVolumes=" + compressVolumes
                        + ", suppressMpForHypervisorWarnings=" + suppressMpForHypervisorWarnings + "]"
                );

        return (str);
    }
}
