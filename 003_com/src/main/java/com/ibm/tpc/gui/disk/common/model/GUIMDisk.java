package com.ibm.tpc.gui.disk.common.model;

import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.gui.common.model.GUIEntity;
import com.ibm.tpc.gui.common.model.GUIEntityUtil;

import java.io.Serializable;
import java.util.HashMap;

/**
 * JavaBean class representing a Managed Disk entity object.
 */
public class GUIMDisk extends GUIEntity implements Serializable {
    
    /** Serial version UID. */
    public final static long serialVersionUID = 20050727170516L;
    
    /**
     * Status codes for nativeStatus; getInstance stores NATIVE_STATUS without checking it against
     * them.
     */
    public static final int STATUS_OFFLINE            = 0;
    public static final int STATUS_ONLINE             = 1;
    public static final int STATUS_DEGRADED           = 2;
    public static final int STATUS_EXCLUDED           = 3;
    public static final int STATUS_DEGRADED_PATHS     = 4;    
    public static final int STATUS_DEGRADED_PORT_ERRORS = 5;
    
    /**
     * Code 1 is not defined, and getInstance maps it and every other undefined value to
     * MODE_OTHER.
     */
    public static final int MODE_UNMANAGED = 0;
    public static final int MODE_MANAGED = 2;
    public static final int MODE_IMAGE = 3;
    public static final int MODE_OTHER = 99;
    
    public final static String[] DB_ATTRIBUTES = new String[] {
            "STORAGE_EXTENT_ID",
            "DEVICE_ID",
            "NAME",
            "ELEMENT_NAME",
            "TOTAL_CAPACITY",
            "FREE_SPACE",
            "BLOCK_SIZE",
            "NUM_OF_BLOCKS",
            "CONSUMABLE_BLOCKS",
            "POOL_ID",
            "NATIVE_STATUS",
            "SUBSYSTEM_ID",
            "MODE"
    };
    
    /**
     * subsys must not be null; its name and name format are part of the external key built for the
     * id.
     */
    public static GUIMDisk getInstance(HashMap attr, GUIStorageSubsystem subsys) {
        
        GUIMDisk mdisk = new GUIMDisk();
        int sid = ((Integer)GUIEntityUtil.getNumberValue(attr.get("STORAGE_EXTENT_ID"))).intValue();
        // A missing DEVICE_ID becomes the text "null" and still goes into the key.
        String deviceId = String.valueOf(GUIEntityUtil.getStringValue(attr.get("DEVICE_ID")));
        String name = (String)GUIEntityUtil.getStringValue(attr.get("NAME"));
        String elemname= (String)GUIEntityUtil.getStringValue(attr.get("ELEMENT_NAME"));
        // The stored values are treated as 512-byte blocks and are not scaled by BLOCK_SIZE. For
        // example, 2048 blocks give 1048576 bytes.
        double totalCap = 512 * (((Double)GUIEntityUtil.getNumberValue(attr.get("TOTAL_CAPACITY"))).doubleValue());
        double freeSpace = 512 * (((Double)GUIEntityUtil.getNumberValue(attr.get("FREE_SPACE"))).doubleValue());
        int bsize = ((Integer)GUIEntityUtil.getNumberValueInteger(attr.get("BLOCK_SIZE"))).intValue();
        double nob = ((Double)GUIEntityUtil.getNumberValue(attr.get("NUM_OF_BLOCKS"))).doubleValue();
        double cav = ((Double)GUIEntityUtil.getNumberValue(attr.get("CONSUMABLE_BLOCKS"))).doubleValue();
        int poolid = ((Integer)GUIEntityUtil.getNumberValue(attr.get("POOL_ID"))).intValue();
        // Parsing through toString accepts any numeric wrapper type, but a value outside the short
        // range throws NumberFormatException.
        short nativests = (Short.valueOf(GUIEntityUtil.getNumberValue(attr.get("NATIVE_STATUS")).toString())).shortValue();
        int subsystemId = ((Integer)GUIEntityUtil.getNumberValue(attr.get("SUBSYSTEM_ID"))).intValue();
        
        int mode = ((Integer)GUIEntityUtil.getNumberValueInteger(attr.get("MODE"))).intValue();
        if (mode == 0) {
            mode = MODE_UNMANAGED;
        } else if (mode == 2) {
            mode = MODE_MANAGED;
        } else if (mode == 3) {
            mode = MODE_IMAGE;
        } else {
            mode = MODE_OTHER;
        }
        mdisk.setId(ExternalKeyConverter.frameKeyStorageExtent(deviceId, subsys.getName(), subsys.getNameFormat()));
        mdisk.setInternalId(sid);
        // ELEMENT_NAME is used for both name and device id; the NAME column is read but not
        // stored.
        mdisk.setName(elemname);
        mdisk.setDeviceId(elemname);
        // A cast from double truncates the fraction and clamps values at Long.MAX_VALUE.
        mdisk.setCapacity((long)totalCap);
        mdisk.setUnusedCapacity((long)freeSpace);    
        mdisk.setNativeStatus(nativests);
        mdisk.setMode(mode);
        mdisk.setSubsystemId(String.valueOf(subsystemId));
        mdisk.setMdiskGroupId(String.valueOf(poolid));
        return mdisk;
        
    }

    /**
     * Gets the capacity, in bytes, for this mdisk
     * @return the capacity
     */
    public long getCapacity() {
        return capacity;
    }
    /**
     * Sets the the capacity, in bytes, for this mdisk
     * @param capacity the capacity
     */
    public void setCapacity(long capacity) {
        this.capacity = capacity;
    }
    /**
     * @return the mdiskGroupId
     */
    public String getMdiskGroupId() {
        return mdiskGroupId;
    }
    /**
     * @param mdiskGroupId the mdiskGroupId to set
     */
    public void setMdiskGroupId(String mdiskGroupId) {
        this.mdiskGroupId = mdiskGroupId;
    }
    /**
     * @return the nativeStatus
     */
    public int getNativeStatus() {
        return nativeStatus;
    }
    /**
     * @param nativeStatus the nativeStatus to set
     */
    public void setNativeStatus(int nativeStatus) {
        this.nativeStatus = nativeStatus;
    }
    /**
     * @return the unusedCapacity
     */
    public long getUnusedCapacity() {
        return unusedCapacity;
    }
    /**
     * @param unusedCapacity the unusedCapacity to set
     */
    public void setUnusedCapacity(long unusedCapacity) {
        this.unusedCapacity = unusedCapacity;
    }
    /**
     * Returns the mode of the mdisk
     * @return MODE_UNMANAGED, MODE_MANAGED, MODE_IMAGE, MODE_OTHER
     */
    public int getMode() {
        return mode;
    }
    /**
     * Sets the mode of the mdisk
     * @param mode the mode (MODE_UNMANAGED, MODE_MANAGED, MODE_IMAGE, MODE_OTHER)
     */
    public void setMode(int mode) {
        this.mode = mode;
    }
    /**
     * Returns the subsystem id of the subsystem this mdisk belongs to
     * @return the subsystem id
     */
    public String getSubsystemId() {
        return subsystemId;
    }
    /**
     * Sets the subsystem id of the subsystem this mdisk belongs to
     * @param subsystemId the subsystem id
     */
    public void setSubsystemId(String subsystemId) {
        this.subsystemId = subsystemId;
    }
    
    /**
     * Returns the internal table id for this mdisk
     * @return the internal id
     */
    public int getInternalId() {
        return internalId;
    }
    
    /**
     * Sets the internal table id for this mdisk
     * @param internalId the internal id
     */
    public void setInternalId(int internalId) {
        this.internalId = internalId;
    }

private String      mdiskGroupId = null;
private long        capacity = 0;
private long unusedCapacity = 0;
private int         nativeStatus;
private int         mode;
private String      subsystemId = null;
private int         internalId = -1;

}
