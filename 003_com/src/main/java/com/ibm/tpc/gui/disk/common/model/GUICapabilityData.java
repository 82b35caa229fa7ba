package com.ibm.tpc.gui.disk.common.model;

import com.ibm.tpc.gui.common.model.GUIEntityUtil;

import java.io.Serializable;
import java.util.HashMap;

/**
 * JavaBean class representing a Capability Data entity object.
 */

public class GUICapabilityData implements Serializable {
    
    /** Serial version UID. */
    public final static long serialVersionUID = 20050727170516L;
    
    /**
     * Port-per-view codes as stored in PORTS_PER_VIEW; getInstance never keeps the value 1 from
     * the row, it is mapped to PORTS_PER_VIEW_TYPE_MULTIPLE.
     */
    public static final int PORTS_PER_VIEW_TYPE_SINGLE = 2;
    public static final int PORTS_PER_VIEW_TYPE_MULTIPLE = 3;
    public static final int PORTS_PER_VIEW_TYPE_ALL = 4;
    
    /**
     * Column names read by getInstance; each numeric column is cast to a fixed wrapper type
     * (Short, Integer or Long), so a column must come back with that type or the cast throws
     * ClassCastException.
     */
    public final static String[] DB_ATTRIBUTES = new String[] {
            "CAPABILITY_DATA_ID",
            "VOLUME_CREATION",
            "VOLUME_DELETION",
            "ACCESS_ASSIGNMENT",
            "ACCESS_UNASSIGNMENT",
            "NUM_VOLUMES",
            "RAID_LEVELS",
            "TARGET_PORT_RESTRICTION",
            "PORTS_PER_VIEW",
            "MAX_MAP_COUNT",
            "SE_VOLUME_CREATION",
            "MAX_SE_VOLUME_SIZE",
            "MAX_VDISKS_PER_IOGROUP"
    };
    
    /**
     * Builds capabilities from one result row. A null map yields an object holding only the field
     * defaults; a missing numeric column throws when its value is cast or unboxed.
     */
    public static GUICapabilityData getInstance(HashMap attr) {
        GUICapabilityData capdata = new GUICapabilityData();
        
        if (attr != null) {
            // get capabilities 
            
            int subsystemId = ((Integer)GUIEntityUtil.getNumberValue(attr.get("CAPABILITY_DATA_ID"))).intValue();
            // A flag counts as supported only when stored as exactly 1; any other value, including
            // 2, reads as false.
            boolean crvol = ((Short)GUIEntityUtil.getNumberValue(attr.get("VOLUME_CREATION"))).shortValue() == 1;
            boolean delvol = ((Short)GUIEntityUtil.getNumberValue(attr.get("VOLUME_DELETION"))).shortValue() == 1;
            boolean portmap = ((Short)GUIEntityUtil.getNumberValue(attr.get("ACCESS_ASSIGNMENT"))).shortValue() == 1;
            boolean portunmap = ((Short)GUIEntityUtil.getNumberValue(attr.get("ACCESS_UNASSIGNMENT"))).shortValue() == 1;
            long numvol = ((Long)GUIEntityUtil.getNumberValue(attr.get("NUM_VOLUMES"))).longValue();
            String raidLevels = (String)GUIEntityUtil.getStringValue(attr.get("RAID_LEVELS"));
            boolean portrestrict = ((Short)GUIEntityUtil.getNumberValue(attr.get("TARGET_PORT_RESTRICTION"))).shortValue() == 1;
            int portsPerView = ((Integer)GUIEntityUtil.getNumberValue(attr.get("PORTS_PER_VIEW"))).intValue();
            boolean crsevol = ((Short)GUIEntityUtil.getNumberValue(attr.get("SE_VOLUME_CREATION"))).shortValue() == 1;
            long maxSEVolSizeBytes = ((Long)GUIEntityUtil.getNumberValue(attr.get("MAX_SE_VOLUME_SIZE"))).longValue();
            int maxVDisksPerIOGroup = ((Integer)GUIEntityUtil.getNumberValue(attr.get("MAX_VDISKS_PER_IOGROUP"))).intValue();
            
            // The text "__NULL__", an empty value or whitespace leaves raidLevelsSupported as the
            // empty default array.
            if (raidLevels != null && !raidLevels.equals("__NULL__") && raidLevels.trim().length() > 0) {
                // Entries may carry a "raid" prefix in any case, so " RAID5, raid10 ,0" parses to
                // {5, 10, 0}. A non-numeric entry throws NumberFormatException and aborts the
                // whole build.
                String[] raidstrs = raidLevels.trim().split(",");
                int[] raids = new int[raidstrs.length];
                for (int i=0; i<raidstrs.length; i++) {
                    String raid = raidstrs[i].trim().toLowerCase();
                    if (raid.startsWith("raid")) {
                        raid = raid.substring(4);
                    }
                    raids[i] = Integer.parseInt(raid);
                }
                
                // if no raid levels are specified, then raids[0] will be zero. ignore it at this point.
                if (raids.length > 1 || raids[0] != 0) {
                    // A lone 0 is treated as "none given" and skipped, but 0 inside a longer list
                    // such as {0, 5} is kept.
                    capdata.setRaidLevelsSupported(raids);
                }
            }
            
            // currently we do not make use of the SINGLE view option.  If we get
            // it, just treat it like MULTIPLE
            if (portsPerView == 1) {
                // Any other value, including 0 or an unknown code, is stored unchanged.
                portsPerView = PORTS_PER_VIEW_TYPE_MULTIPLE;
            }
            
            capdata.setSubsystemId(subsystemId);
            capdata.setVolumeCreationSupported(crvol);
            capdata.setVolumeDeletionSupported(delvol);
            capdata.setPortAssignmentSupported(portmap);
            capdata.setPortUnassignmentSupported(portunmap);
            capdata.setSEVolumeCreationSupported(crsevol);
            
            // Zero means not reported, so the Integer.MAX_VALUE default stays in place.
            if (numvol != 0 && numvol!=0)
                capdata.setNumVolumesSupported(numvol);
            // Zero keeps the Integer.MAX_VALUE default rather than recording a size limit of zero.
            if (maxSEVolSizeBytes != 0) {
                capdata.setMaxSEVolumeSizeSupported(maxSEVolSizeBytes);
            }
            // Zero keeps the 0 default, which getMaxVDisksPerIOGroupSupported documents as "not
            // supported".
            if (maxVDisksPerIOGroup != 0)
                capdata.setMaxVDisksPerIOGroupSupported(maxVDisksPerIOGroup);
            
            capdata.setTargetPortRestrictionSupported(portrestrict);
            capdata.setPortsPerView(portsPerView);
        }
        
        return capdata;
    }
    
    /**
     * Checks if port assignment to volume is supported for this subsystem.
     * @return true if volume port assignment is supported, false otherwise.
     */
    public boolean isPortAssignmentSupported() {
        return isPortAssignmentSupported;
    }

    /**
     * Sets if port assignment to volume is supported for this subsystem.
     * @param isPortAssignmentSupported true if volume port assignment
     *  is supported, false otherwise.
     */
    public void setPortAssignmentSupported(boolean isPortAssignmentSupported) {
        this.isPortAssignmentSupported = isPortAssignmentSupported;
    }

    /**
     * Checks if port unassignment to volume is supported for this subsystem.
     * @return true if volume port unassignment is supported, false otherwise.
     */
    public boolean isPortUnassignmentSupported() {
        return isPortUnassignmentSupported;
    }

    /**
     * Sets if port unassignment to volume is supported for this subsystem.
     * @param isPortUnassignmentSupported true if volume port unassignment
     *  is supported, false otherwise.
     */
    public void setPortUnassignmentSupported(boolean isPortUnassignmentSupported) {
        this.isPortUnassignmentSupported = isPortUnassignmentSupported;
    }

    /**
     * Checks if port target restriction is supported for this subsystem.
     * @return true if target port restriction is supported, false otherwise
     */
    public boolean isTargetPortRestrictionSupported() {
        return isTargetPortRestrictionSupported;
    }

    /**
     * Sets if port target restriction is supported for this subsystem.
     * @param isTargetPortRestrictionSupported true if target port restriction is supported, false otherwise
     */
    public void setTargetPortRestrictionSupported(boolean isTargetPortRestrictionSupported) {
        this.isTargetPortRestrictionSupported = isTargetPortRestrictionSupported;
    }

    /**
     * Checks if volume creation is supported for this subsystem.
     * @return true if volume creation is supported, false otherwise
     */
    public boolean isVolumeCreationSupported() {
        return isVolumeCreationSupported;
    }

    /**
     * Sets if volume creation is supported for this subsystem.
     * @param isVolumeCreationSupported true if volume creation is supported, false otherwise
     */
    public void setVolumeCreationSupported(boolean isVolumeCreationSupported) {
        this.isVolumeCreationSupported = isVolumeCreationSupported;
    }

    /**
     * Checks if volume deletion is supported for this subsystem.
     * @return true if volume deletion is supported, false otherwise
     */
    public boolean isVolumeDeletionSupported() {
        return isVolumeDeletionSupported;
    }

    /**
     * Sets if volume deletion is supported for this subsystem.
     * @param isVolumeDeletionSupported true if volume deletion is supported, false otherwise
     */
    public void setVolumeDeletionSupported(boolean isVolumeDeletionSupported) {
        this.isVolumeDeletionSupported = isVolumeDeletionSupported;
    }

    /**
     * @return the maximum number of volumes supported by this subsystem
     */
    public long getNumVolumesSupported() {
        return numVolumesSupported;
    }

    /**
     * @param numVolumesSupported the maximum number of volumes supported by this subsystem
     */
    public void setNumVolumesSupported(long numVolumesSupported) {
        this.numVolumesSupported = numVolumesSupported;
    }

    /**
     * @return the list of RAID levels supported by this subsystem
     */
    public int[] getRaidLevelsSupported() {
        // Returns the stored array itself, so changes by the caller are seen by this object.
        return raidLevelsSupported;
    }

    /**
     * Sets the list of RAID levels supported by this subsystem.
     * @param raidLevelsSupported the list of RAID levels supported by this subsystem
     */
    public void setRaidLevelsSupported(int[] raidLevelsSupported) {
        this.raidLevelsSupported = raidLevelsSupported;
    }

    /**
     * Returns the internal id of the subsystem that these capabilities represent
     * @return the internal id of the subsystem used by the data model
     */
    public int getSubsystemId() {
        return subsystemId;
    }

    /**
     * Sets the internal id of the subsystem that these capabilities represent
     * @param subsystemId the internal id of the subsystem used by the data model
     */
    public void setSubsystemId(int subsystemId) {
        this.subsystemId = subsystemId;
    }

    public int getPortsPerView() {
        return portsPerView;
    }

    public void setPortsPerView(int portsPerView) {
        this.portsPerView = portsPerView;
    }

    /**
     * Sets if SEVolume creation is supported.
     * @param isSEVolumeCreationSupported true if SEVolume creation is supported, false otherwise.
     */
    public void setSEVolumeCreationSupported(boolean isSEVolumeCreationSupported) {
        this.isSEVolumeCreationSupported = isSEVolumeCreationSupported;
    }
    
    /**
     * Checks if SEVolume creation is supported
     * @return true if supported, false otherwise
     */
    public boolean isSEVolumeCreationSupported() {
        return isSEVolumeCreationSupported;
    }
    
    /**
     * Gets the maximum size of an SEvolume
     * @return The maximum size, in bytes, or 2GB
     */
    public long getMaxSEVolumeSizeSupported() {
        return maxSEVolumeSizeSupported;
    }

    /**
     * Sets the max SE volume size
     * @param maxSEVolumeSize The maximum size, in bytes, or 2GB
     */
    public void setMaxSEVolumeSizeSupported(long maxSEVolumeSize) {
        this.maxSEVolumeSizeSupported = maxSEVolumeSize;
    }

    /**
     * Gets the maximum number of VDisks that can be assigned to an IOGroup
     * @return The maximum number of VDisks, or zero signaling that this value is not supported
     */
    public int getMaxVDisksPerIOGroupSupported() {
        return maxVDisksPerIOGroupSupported;
    }

    /**
     * Sets the maximum number of vdisks allowed in an IOGroup
     * @param maxVDisksPerIOGroup The maximum, or zero.
     */
    public void setMaxVDisksPerIOGroupSupported(int maxVDisksPerIOGroup) {
        this.maxVDisksPerIOGroupSupported = maxVDisksPerIOGroup;
    }
    
    /** Internal object ID */
    private int subsystemId = -1;
    
    /** Is the volume creation supported for this subsystem */
    private boolean isVolumeCreationSupported = false;

    /** Is the volume deletion supported for this subsystem */
    private boolean isVolumeDeletionSupported = false;

    /** Is port assignment supported for this subsystem */
    private boolean isPortAssignmentSupported = false;

    /** Is port unassignment supported for this subsystem */
    private boolean isPortUnassignmentSupported = false;

    /** The maximum number of volumes supported by this subsystem */
    private long numVolumesSupported = Integer.MAX_VALUE;
    
    /** The list of RAID levels supported by this subsystem */
    private int[] raidLevelsSupported = new int[0];

    /** Is port target restriction supported for this subsystem */
    private boolean isTargetPortRestrictionSupported = false;

    /** Is the SEVolume creation supported */
    private boolean isSEVolumeCreationSupported = false;
    
    /** The maximum SEVolume size supported, in bytes */
    private long maxSEVolumeSizeSupported = Integer.MAX_VALUE;

    /** The maximum number of VDisks that can be assigned to an IO Group */
    private int maxVDisksPerIOGroupSupported = 0;
    
    /**
     * Default used when getInstance receives a null map.
     */
    private int portsPerView = PORTS_PER_VIEW_TYPE_MULTIPLE;

}
