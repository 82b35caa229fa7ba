/*
 * Builds GUI-side volume records from a map of database column values. getInstance creates a
 * volume and hands it to populateInstance, which reads each key listed in DB_ATTRIBUTES,
 * normalises the raw codes and copies them through the setters. Along the way it derives a RAID
 * level, collapses format codes into the FORMAT_* constants, scales capacity and used space, and
 * takes subsystem name and device id from the given subsystem. The rest of the class is plain
 * field storage.
 */
package com.ibm.tpc.gui.disk.common.model;

import com.ibm.tpc.gui.common.model.GUIEntity;
import com.ibm.tpc.gui.common.model.GUIEntityUtil;

import java.io.Serializable;
import java.util.HashMap;

/**
 * This class encapsulates a storage volume and the necessary information for a GUI.
 */
public class GUIVolume extends GUIEntity implements Serializable {
    /**
     *   This is the UID that is used to distinguish GUIVolume
     *   objects across different processes and JVM.<br>
     *   <B>DO NOT CHANGE THIS NUMBER WHEN CHANGING
     *      DIFFERENT VERSION OF THE CLASS</B>
     */
    public static final long serialVersionUID = 20050727170516L;
    
    /**
     * Format codes that populateInstance stores; FORMAT_OTHER (99) is also the raid level used
     * when none can be derived, and the default for both fields before population.
     */
    public static final int FORMAT_FB = 0;
    public static final int FORMAT_CKD_3380 = 1;
    public static final int FORMAT_CKD_3390 = 2;
    public static final int FORMAT_OTHER = 99;
    
    /**
     * Builds an empty volume and lets populateInstance fill every field it knows; tieringInfo and
     * storagePoolName stay unset and must be supplied later through their setters.
     */
    public static GUIVolume getInstance(HashMap attr, String volumeId, GUIStorageSubsystem subsystem) {
	GUIVolume volume = new GUIVolume();
	populateInstance(volume, attr, volumeId, subsystem);
	return volume;
    }

    /**
     * Protected so a subclass can fill its own instance with the same logic. The casts fix the box
     * types the map must yield, for example Short for CONSOLIDATED_STATUS, Integer for LSS and
     * Long for CAPACITY, or a ClassCastException follows. Only REDUNDANCY, FORMAT,
     * COPY_RELATIONSHIP, USED_SPACE and RESERVED get defaults when null.
     */
    protected static void populateInstance(GUIVolume volume, HashMap attr, String volumeId, GUIStorageSubsystem subsystem) {
	String svid = String.valueOf(GUIEntityUtil.getNumberValue(attr.get("SVID")));
	String name = (String) GUIEntityUtil.getStringValue(attr.get("NAME"));
	String displayName = (String) GUIEntityUtil.getStringValue(attr.get("DISPLAY_NAME"));
	short state = ((Short) GUIEntityUtil.getNumberValue(attr.get("CONSOLIDATED_STATUS"))).shortValue();
	boolean detectable = ((Short) GUIEntityUtil.getNumberValue(attr.get("DETECTABLE"))).shortValue() != 0;
	int lss = (Integer) GUIEntityUtil.getNumberValue(attr.get("LSS"));
	long capacity = (Long) GUIEntityUtil.getNumberValue(attr.get("CAPACITY"));
	int sysid = ((Integer) GUIEntityUtil.getNumberValue(attr.get("SUBSYSTEM_ID"))).intValue();
	int poolid = ((Integer) GUIEntityUtil.getNumberValue(attr.get("POOL_ID"))).intValue();
	Short redundancyInt = (Short) GUIEntityUtil.getNumberValue(attr.get("REDUNDANCY"));
	short redundancy = (redundancyInt != null ? redundancyInt.shortValue() : (short) -1);
	short dataRdcy = ((Short) GUIEntityUtil.getNumberValue(attr.get("DATA_REDUNDANCY"))).shortValue();
	short pkRdcy = ((Short) GUIEntityUtil.getNumberValue(attr.get("PACKAGE_REDUNDANCY"))).shortValue();
	Short formatInt = (Short) GUIEntityUtil.getNumberValue(attr.get("FORMAT"));
	short format = (formatInt != null ? formatInt.shortValue() : (short) 0);
	String udp1 = (String) GUIEntityUtil.getStringValue(attr.get("USER_ATTRIB1"));
	String udp2 = (String) GUIEntityUtil.getStringValue(attr.get("USER_ATTRIB2"));
	String udp3 = (String) GUIEntityUtil.getStringValue(attr.get("USER_ATTRIB3"));
	// Unlike the other keys, COPY_RELATIONSHIP and USED_SPACE are cast straight from the map
	// without GUIEntityUtil, so they must already be Short and Long.
	Short copyRelationshipInt = (Short) attr.get("COPY_RELATIONSHIP");
	short copyRelationship = (copyRelationshipInt != null ?  copyRelationshipInt.shortValue() : (short) 0);
	Long usedSpaceLong = (Long) attr.get("USED_SPACE");
	long usedSpace = (usedSpaceLong != null ? usedSpaceLong.longValue() : 0);
	boolean isEncryptable = ((Short) GUIEntityUtil.getNumberValue(attr.get("IS_ENCRYPTABLE"))).shortValue() != 0;
	boolean isEncrypted = ((Short) GUIEntityUtil.getNumberValue(attr.get("IS_ENCRYPTED"))).shortValue() != 0;
	Object reservedObj = attr.get("RESERVED");
	// Any object type is accepted here because it is turned into text first; null passes through
	// as null.
	String reservedValue = (String) GUIEntityUtil.getStringValue(reservedObj != null ? reservedObj.toString() : null);

	// A stored redundancy of -1 (absent) or 0 falls back to GUIEntityUtil.getRaidLevel on the data
	// and package redundancy values; if that also gives -1 the level becomes 99. Redundancy 5 is
	// kept as 5.
	int raidLevel = redundancy;
	if (raidLevel == -1 || raidLevel == 0)
	    raidLevel = GUIEntityUtil.getRaidLevel(dataRdcy, pkRdcy);
	if (raidLevel == -1)
	    raidLevel = GUIVolume.FORMAT_OTHER;

	// Codes 1 to 4 and any unknown code, including an absent one (read as 0), become FORMAT_FB; 5
	// becomes FORMAT_CKD_3380 and 6 becomes FORMAT_CKD_3390. As a result, populateInstance never
	// stores FORMAT_OTHER as the format.
	if (format >= 1 && format <= 4) {
	    format = GUIVolume.FORMAT_FB;
	} else if (format == 5) { 
	    format = GUIVolume.FORMAT_CKD_3380;
	} else if (format == 6) { 
	    format = GUIVolume.FORMAT_CKD_3390;
	} else {
	    format = GUIVolume.FORMAT_FB;
	}

	volume.setSVID(svid);
	volume.setId(volumeId);
	volume.setName(name);
	// When no display name is present, the plain name is used as the device id.
	if (displayName == null)
	    displayName = name;
	volume.setDeviceId(displayName);
	volume.setState(state);
	volume.setDetectable(detectable);
	volume.setUserAttrib1(udp1);
	volume.setUserAttrib2(udp2);
	volume.setUserAttrib3(udp3);
	volume.setCopyRelationship(copyRelationship);
	volume.setReserved(reservedValue);

	if (Integer.toString(lss)!=null)
	    volume.setLcu(formatLogicalSubsystemControlUnit(subsystem, lss));
	else
	    volume.setLcu(Integer.toString(lss, 16));
	
	// Stored values are multiplied by 512, so 2048 becomes 1,048,576. A zero leaves the field at
	// its default of 0.
	if (capacity != 0)
	    volume.setCapacity(capacity * 512);
	// The subsystem id comes from the map, while device id and name come from the subsystem
	// object, which must not be null.
	volume.setSubsystemId(String.valueOf(sysid));
	volume.setSubsystemDeviceId(subsystem.getDeviceId());
	volume.setSubsystemName(subsystem.getUserProvidedName());
	volume.setStoragePoolId(String.valueOf(poolid));
	volume.setRaidLevel(raidLevel);
	volume.setFormat(format);
	if (usedSpace != 0)
	    volume.setUsedSpace(usedSpace * 512);
	volume.setEncryptable(isEncryptable);
	volume.setEncrypted(isEncrypted);
	return;
    }
    
    /**
     * Returns an empty string for subsystem types other than 0, 2 or 3, or for a negative value.
     * Otherwise it gives lowercase hex padded to two digits: 10 gives "0a", 31 gives "1f" and 300
     * gives "12c".
     */
    private static String formatLogicalSubsystemControlUnit(GUIStorageSubsystem subsystem, int lscu) {
	String logicalSubsystemControlUnit;
	if (subsystem.getType() != 0 && 
	    subsystem.getType() != 2 && 
	    subsystem.getType() != 3)
	    logicalSubsystemControlUnit = "";
	else if (lscu >= 0) {
	    if (lscu < 16)
		logicalSubsystemControlUnit = "0"+Integer.toHexString(lscu);
	    else
		logicalSubsystemControlUnit = Integer.toHexString(lscu);
	} else
	    logicalSubsystemControlUnit = "";
	return logicalSubsystemControlUnit;
    }
    
    private String svid = null;
    private String lcu = null;
    private long capacity = 0;
    private String subsystemId = null;
    private String subsystemDeviceId = null;
    private String subsystemName = null;
    private String storagePoolId = null;
    private String storagePoolName = null;
    private int raidLevel = GUIVolume.FORMAT_OTHER;
    private int copyRelationship = 0;
    private long usedSpace = 0;
    private int format = GUIVolume.FORMAT_OTHER;
    private boolean encryptable = false;
    private boolean encrypted = false;
    /**
     * Stays null until setTieringInfo is called, since populateInstance never fills it.
     */
    private GUITieringInfo[] tieringInfo = null;    
    public String getSVID() {
	return svid;
    }
    public void setSVID(String svid) {
	this.svid = svid;
    }
    public String getLcu() {
	return lcu;
    }
    public void setLcu(String lcu) {
	this.lcu = lcu;
    }
    public long getCapacity() {
	return capacity;
    }
    public void setCapacity(long capacity) {
	this.capacity = capacity;
    }
    public String getStoragePoolId() {
	return storagePoolId;
    }
    public void setStoragePoolId(String storagePoolId) {
	this.storagePoolId = storagePoolId;
    }
    public String getStoragePoolName() {
	return storagePoolName;
    }
    public void setStoragePoolName(String storagePoolName) {
	this.storagePoolName = storagePoolName;
    }
    public int getCopyRelationship() {
	return copyRelationship;
    }
    public void setCopyRelationship(int copyRelationship) {
	this.copyRelationship = copyRelationship;
    }
    public int getRaidLevel() {
	return raidLevel;
    }
    public void setRaidLevel(int raidLevel) {
	this.raidLevel = raidLevel;
    }
    public String getSubsystemId() {
        return subsystemId;
    }
    public void setSubsystemId(String subsystemId) {
        this.subsystemId = subsystemId;
    }
    public String getSubsystemDeviceId() {
        return subsystemDeviceId;
    }
    public void setSubsystemDeviceId(String subsystemDeviceId) {
        this.subsystemDeviceId = subsystemDeviceId;
    }
    public String getSubsystemName() {
	return subsystemName;
    }
    public void setSubsystemName(String subsystemName) {
	this.subsystemName = subsystemName;
    }
    public int getFormat() {
	return format;
    }
    public void setFormat(int num) {
	this.format = num;
    }
    public long getUsedSpace() {
	return usedSpace;
    }
    public void setUsedSpace(long num) {
	this.usedSpace = num;
    }
    public boolean getEncryptable() {
	return encryptable;
    }
    public void setEncryptable(boolean val) {
	this.encryptable = val;
    }
    public boolean getEncrypted() {
	return encrypted;
    }
    public void setEncrypted(boolean val) {
	this.encrypted = val;
    }
    public void setTieringInfo(GUITieringInfo[] volTiers) {
	this.tieringInfo = volTiers;
    }
    public GUITieringInfo[] getTieringInfo() {
	return tieringInfo;
    }
    
    /**
     * Holds the RESERVED column as text, set by populateInstance.
     */
    private String reserved = null;

	public String getReserved() {
		return reserved;
	}
	public void setReserved(String reserved) {
		this.reserved = reserved;
	}
    
    /* array of attributes to select from DB */
    public static final String[] DB_ATTRIBUTES = {
	"SVID",
	"NAME",
	"DISPLAY_NAME",
	"CONSOLIDATED_STATUS",
	"DETECTABLE",
	"LSS",
	"CAPACITY",
	"SUBSYSTEM_ID",
	"POOL_ID",
	"REDUNDANCY",
	"DATA_REDUNDANCY",
	"PACKAGE_REDUNDANCY",  
	"FORMAT",
	"USER_ATTRIB1",
	"USER_ATTRIB2",
	"USER_ATTRIB3",
	"COPY_RELATIONSHIP",
	"USED_SPACE",
	"IS_ENCRYPTABLE",
	"IS_ENCRYPTED",
	"RESERVED"
	};
}
