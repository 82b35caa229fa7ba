/*
 * Builds the GUI view of a storage pool from one database row. populateInstance reads the columns
 * listed in DB_ATTRIBUTES and turns the RAID level text and the raw format code into the
 * RAID_LEVEL and FORMAT constants. It scales free space and stores every value through the
 * setters. getInstance creates an empty pool and passes it to populateInstance, which can also
 * fill an instance the caller created. The RAID level comes from the RAID_LEVEL text when that
 * parses to a number, and otherwise from the two redundancy columns.
 */
package com.ibm.tpc.gui.disk.common.model;

import com.ibm.tpc.gui.common.model.GUIEntity;
import com.ibm.tpc.gui.common.model.GUIEntityUtil;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A GUI model pojo to describe storage subsystem pool.
 */
public class GUIStoragePool extends GUIEntity implements Serializable {
    
    public static final long serialVersionUID = 20050727170516L;
    
    /**
     * RAID levels as plain numbers; MIXED marks a pool whose RAID text lists several levels, and
     * OTHER marks one that could not be classified.
     */
    public final static int RAID_LEVEL_0 = 0;
    public final static int RAID_LEVEL_1 = 1;
    public final static int RAID_LEVEL_3 = 3;
    public final static int RAID_LEVEL_4 = 4;
    public final static int RAID_LEVEL_5 = 5;
    public final static int RAID_LEVEL_6 = 6;
    public final static int RAID_LEVEL_10 = 10;
    public final static int RAID_LEVEL_15 = 15;
    public final static int RAID_LEVEL_50 = 50;
    public final static int RAID_LEVEL_51 = 51;
    public final static int RAID_LEVEL_MIXED = 77;
    public final static int RAID_LEVEL_OTHER = 99;

    /**
     * Normalized volume formats, derived in populateInstance from the raw FORMAT code.
     */
    public final static int FORMAT_FB = 0;
    public final static int FORMAT_CKD_3380 = 1;
    public final static int FORMAT_CKD_3390 = 2;
    public final static int FORMAT_OTHER = 99;

    /**
     * Columns populateInstance reads; each numeric column is cast to a fixed wrapper type, so a
     * value of another type throws ClassCastException.
     */
    public static final String[] DB_ATTRIBUTES = {
        "POOL_ID",
        "NAME",
        "DISPLAY_NAME",
        "INSTANCE_ID",
        "CONSOLIDATED_STATUS",
        "DETECTABLE",
        "RAID_LEVEL",
        "DATA_REDUNDANCY_DEF",
        "PCK_REDUNDANCY_DEF",
        "FREE_SPACE",
        "FORMAT",
        "SUBSYSTEM_ID",
        "IS_ENCRYPTED",
    	"ENCRYPTION_GROUP_ID",
        "IS_SOLID_STATE",
        "RANK_GROUP"
    };
    
    /**
     * Return an instance of GUIStoragePool populated with the attributes
     *
     * @param attrb
     * @param subSysKey
     * @return new instance
     */
    public static GUIStoragePool getInstance(HashMap attrb, String subSysKey) {

        GUIStoragePool inst = new GUIStoragePool();
        populateInstance(inst, attrb, subSysKey);
        
        return inst;
    }
    
    /**
     * Populate an instance of GUIStoragePool with the attributes
     *
     * @param inst empty (no attribute) instance
     * @param attrb
     * @param subSysKey
     */
    protected static void populateInstance(GUIStoragePool inst, HashMap attrb, String subSysKey) {
    	
        // Expected types are Integer for the pool id and redundancy counts, Short for status,
        // flags, format and rank group, and Long for free space.
        int id = ((Integer) GUIEntityUtil.getNumberValue(attrb.get("POOL_ID"))).intValue();
        String name = (String) GUIEntityUtil.getStringValue(attrb.get("NAME"));
        String dispName = (String) GUIEntityUtil.getStringValue(attrb.get("DISPLAY_NAME"));
        String  instanceId = (String) GUIEntityUtil.getStringValue(attrb.get("INSTANCE_ID"));
        short state = ((Short) GUIEntityUtil.getNumberValue(attrb.get("CONSOLIDATED_STATUS"))).shortValue();
        // Any non-zero DETECTABLE value means detectable.
        boolean detectable = ((Short) GUIEntityUtil.getNumberValue(attrb.get("DETECTABLE"))).shortValue() != 0;
        String raidString = (String) GUIEntityUtil.getStringValue(attrb.get("RAID_LEVEL"));
        int dataRedundancy = ((Integer) GUIEntityUtil.getNumberValue(attrb.get("DATA_REDUNDANCY_DEF"))).intValue();
        int paxRedundancy = ((Integer) GUIEntityUtil.getNumberValue(attrb.get("PCK_REDUNDANCY_DEF"))).intValue();
        long unusedCap = ((Long) GUIEntityUtil.getNumberValue(attrb.get("FREE_SPACE"))).longValue();
        short format = ((Short) GUIEntityUtil.getNumberValue(attrb.get("FORMAT"))).shortValue();
        String subsystemId =  String.valueOf(GUIEntityUtil.getStringValue(attrb.get("SUBSYSTEM_ID")));
        String encryptionGroupId = String.valueOf(GUIEntityUtil.getStringValue(attrb.get("ENCRYPTION_GROUP_ID")));
		boolean encrypted = (((Short) GUIEntityUtil.getNumberValue(attrb.get("IS_ENCRYPTED"))).shortValue() > 0) ? true : false; //zero = no encryption, non zero = encryption options enabled.
		// Unlike IS_ENCRYPTED, only the exact value 1 marks solid state, so a value of 2 reads as
		// false.
		boolean solidState = (((Short) GUIEntityUtil.getNumberValue(attrb.get("IS_SOLID_STATE"))).shortValue() == 1);
		int rankGroup = (((Short) GUIEntityUtil.getNumberValue(attrb.get("RANK_GROUP"))).intValue());
		
        int raidLevel = RAID_LEVEL_OTHER;
        // Null, blank or "__NULL__" text leaves OTHER in place for the redundancy fallback below.
        if (raidString != null && !raidString.equals("__NULL__") && raidString.trim().length() > 0) {
            raidString = raidString.trim();
		    // A comma or space after the first character means several levels without any parsing,
		    // so both "5, 10" and "RAID 5" give MIXED.
		    if(raidString.indexOf(",") > 0  || raidString.indexOf(" ") > 0){
		    	raidLevel = RAID_LEVEL_MIXED;
		    }
		    else{
	        	raidString = raidString.toLowerCase();
	        	// Accepts both "RAID5" and "5"; after lowercasing and stripping the prefix,
	        	// anything non-numeric such as "raid-dp" falls back to OTHER and is derived below.
	        	if (raidString.startsWith("raid"))
	        		raidString = raidString.substring(4);
	        	// Only the part after the prefix is parsed, so "RAID10" becomes 10, while text
	        	// such as "15a" fails parsing.
	        	try {
	        		raidLevel = Integer.parseInt(raidString);
	        	} catch (NumberFormatException e) {
	        		raidLevel = RAID_LEVEL_OTHER;
	        	}
		    }
        }
        
        // calc raid level based on the data and parx redundancy
        if (raidLevel == RAID_LEVEL_OTHER) {
            // Runs for any OTHER result, including a parsed 99; GUIEntityUtil.getRaidLevel maps
            // the two redundancy counts to a level, and its -1 means no match.
            raidLevel = GUIEntityUtil.getRaidLevel(dataRedundancy, paxRedundancy);
            if (raidLevel == -1)
                raidLevel = RAID_LEVEL_OTHER;
        }

        int formatInt = FORMAT_OTHER;
        // Raw codes 1 to 4 all map to FB, 5 and 6 map to the two CKD formats, and any other code,
        // 0 included, maps to OTHER.
        if (format >= 1 && format <= 4) {
            formatInt = FORMAT_FB; // FB 
        } else if (format == 5) {
            formatInt = FORMAT_CKD_3380; // CKD 3380 
        } else if (format == 6) {
            formatInt = FORMAT_CKD_3390; // CKD 3390
        }
        
        // The pool is keyed by the caller's subSysKey, while the database POOL_ID goes to
        // internalId.
        inst.setId(subSysKey);
        inst.setName(name);
        inst.setDeviceId(dispName);
        inst.setState(state);
        inst.setDetectable(detectable);
        inst.setRaidLevel(raidLevel);
        // Free space is multiplied by 512, so 2048 becomes 1048576; a zero value skips the setter
        // and leaves the field at its default of 0.
        if (unusedCap != 0) {
            inst.setUnusedCapacity(unusedCap * 512);
        }
        inst.setSubsystemId(subsystemId);
        inst.setFormat(formatInt);
        inst.setInternalId(id);
        inst.setInstanceId(instanceId);
        inst.setEncryptionGroupId(encryptionGroupId);
        inst.setEncrypted(encrypted);
        inst.setSolidState(solidState);
        inst.setRankGroup(rankGroup);
    }

    /**
     * These defaults remain for any field populateInstance does not set, such as unusedCapacity
     * when FREE_SPACE is 0.
     */
    private int raidLevel = RAID_LEVEL_OTHER;
    private long unusedCapacity = 0;
    private String subsystemId = null;
    private int format = FORMAT_OTHER;
    private int internalId = -1;
    private String instanceId = null;
    private String encryptionGroupId = null;
    private boolean encrypted = false;
    private boolean solidState = false;
    /**
     * Stays -1 until it is set from RANK_GROUP.
     */
    private int rankGroup = -1;

    public int getRaidLevel() {
        return raidLevel;
    }

    public void setRaidLevel(int raidLevel) {
        this.raidLevel = raidLevel;
    }

    public long getUnusedCapacity() {
        return unusedCapacity;
    }

    public void setUnusedCapacity(long unusedCapacity) {
        this.unusedCapacity = unusedCapacity;
    }
 
    public String getSubsystemId() {
        return subsystemId;
    }

    public void setSubsystemId(String subsystemId) {
        this.subsystemId = subsystemId;
    }

    public int getFormat() {
        return format;
    }
    
    public void setFormat(int format) {
        this.format = format;
    }

    public int getInternalId() {
    	return internalId;
    }
    
    public void setInternalId(int intid) {
    	this.internalId = intid;
    }
    
    public String getInstanceId() {
    	return instanceId;
    }
    
    public void setInstanceId(String instanceId) {
    	this.instanceId = instanceId;
    }
    
    public String getEncryptionGroupId() {
        return encryptionGroupId;
    }
    
    public void setEncryptionGroupId(String encGroupId) {
    	this.encryptionGroupId = encGroupId;
    }
    
    public boolean isEncrypted() {
        return encrypted;
    }
    
    public void setEncrypted(boolean flag) {
    	this.encrypted = flag;
    }
    
    public boolean isSolidState() {
        return solidState;
    }
    
    public void setSolidState(boolean solidState) {
    	this.solidState = solidState;
    }
    
    public int getRankGroup() {
        return rankGroup;
    }
    
    public void setRankGroup(int rankGroup) {
    	this.rankGroup = rankGroup;
    }

}
