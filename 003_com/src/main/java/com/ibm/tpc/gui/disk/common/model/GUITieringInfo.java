/*
 * Holds one storage tier's data for a subsystem: its easy-tier setting and status, the tier name,
 * a disk count, and the capacity and free capacity in bytes. Two getInstance factories fill it,
 * one from a map keyed by the DB_ATTRIBUTES column names and one from a TieringInfo object. Both
 * multiply block counts by 512, and a null argument gives an object that keeps only its defaults.
 * GUIStorageSubsystem keeps arrays of these through setTieringInfo. The static getNLS methods turn
 * the stored setting and status strings into display labels.
 */
package com.ibm.tpc.gui.disk.common.model;

import com.ibm.tpc.gui.common.model.GUIEntityUtil;
import com.syrerio.itsrm.TStorm.common.TieringInfo;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.Serializable;
import java.util.HashMap;

/**
 * This class represents Tiering object.
 */
public class GUITieringInfo implements Serializable {
    
	public static final long serialVersionUID = 20050727170516L;
    
    /**
     * Compared case-insensitively by the getNLS methods: ACTIVE and INACTIVE apply to the status,
     * while AUTO, ON and OFF apply to the setting.
     */
    private static final String ACTIVE = "active";
    private static final String INACTIVE = "inactive";
    private static final String AUTO = "auto";
    private static final String ON = "on";
    private static final String OFF = "off";
	
    /**
     * The column names read by the map-based getInstance; it reads each one exactly once.
     */
    static final public String[] DB_ATTRIBUTES = {
        "TIERING_INFO_ID",
        "ENTITY_ID",
        "SUBSYSTEM_ID",
        "EASY_TIER",
        "EASY_TIER_STATUS",
        "TIER",
        "TIER_MDISK_COUNT",
        "TIER_CAPACITY",
        "TIER_FREE_CAPACITY"
    };
        
    /**
     * With a null map, the returned object keeps ids of -1 and zero counts and capacities. Numbers
     * from GUIEntityUtil.getNumberValue are cast to Integer or Long, so a value of another boxed
     * type throws ClassCastException.
     */
    static public GUITieringInfo getInstance(HashMap attr) {
    	        
        GUITieringInfo tierdata = new GUITieringInfo();
        if (attr != null) {
            int tieringInfoId = ((Integer)GUIEntityUtil.getNumberValue(attr.get("TIERING_INFO_ID"))).intValue();
            int entityId = ((Integer)GUIEntityUtil.getNumberValue(attr.get("ENTITY_ID"))).intValue();
            int subsystemId = ((Integer)GUIEntityUtil.getNumberValue(attr.get("SUBSYSTEM_ID"))).intValue();
            String easyTier = (String)GUIEntityUtil.getStringValue(attr.get("EASY_TIER"));
            String easyTierStatus = (String)GUIEntityUtil.getStringValue(attr.get("EASY_TIER_STATUS"));
            String tier = (String)GUIEntityUtil.getStringValue(attr.get("TIER"));
            int mdiskCount = ((Integer)GUIEntityUtil.getNumberValue(attr.get("TIER_MDISK_COUNT"))).intValue();
            long capacity = ((Long)GUIEntityUtil.getNumberValue(attr.get("TIER_CAPACITY"))).longValue();
            long freeCapacity = ((Long)GUIEntityUtil.getNumberValue(attr.get("TIER_FREE_CAPACITY"))).longValue();
        
            tierdata.setTieringId(tieringInfoId);
            tierdata.setEntityId(entityId);
            tierdata.setSubsystemId(subsystemId);
            tierdata.setEasyTier(easyTier);
            tierdata.setEasyTierStatus(easyTierStatus);
            tierdata.setTier(tier);
            tierdata.setMdiskCount(mdiskCount);
            // Capacities arrive as 512-byte blocks; for example, 2048 blocks become 1048576 bytes.
            tierdata.setTierCapacity(capacity * 512);
            tierdata.setTierFreeCapacity(freeCapacity * 512);
        }
        
        return tierdata;
    }
    
    /**
     * Copies the public fields of TieringInfo. No tiering id is set here, so tieringId stays -1,
     * and diskCounts becomes the mdisk count.
     */
    static public GUITieringInfo getInstance(TieringInfo ti) {
       
        GUITieringInfo tierdata = new GUITieringInfo();
        if (ti != null) {
            tierdata.setEntityId(ti.entityId);
            tierdata.setSubsystemId(ti.subsystemId);
            tierdata.setEasyTier(ti.easyTier);
            tierdata.setEasyTierStatus(ti.easyTierStatus);
            tierdata.setTier(ti.tier);
            tierdata.setMdiskCount(ti.diskCounts);
            tierdata.setTierCapacity(ti.tierCapacity * 512);
            tierdata.setTierFreeCapacity(ti.tierFreeCapacity * 512);
        }
        
        return tierdata;
    }
    public int getSubsystemId() {
        return subsystemId;
    }
    
    public void setSubsystemId(int subsystemId) {
        this.subsystemId = subsystemId;
    }
    public int getEntityId() {
        return entityId;
    }
    
    public void setEntityId(int entityId) {
        this.entityId = entityId;
    }
    public int getTieringId() {
        return tieringId;
    }
    
    public void setTieringId(int tieringId) {
          this.tieringId = tieringId;
    }
    public String getEasyTier() {
        return easyTier;
    }
    
    public void setEasyTier(String easyTier) {
        this.easyTier = easyTier;
    }
    public String getEasyTierStatus() {
        return easyTierStatus;
    }
    
    public void setEasyTierStatus(String easyTierStatus) {
        this.easyTierStatus = easyTierStatus;
    }
    public String getTier() {
        return tier;
    }
    
    public void setTier(String tier) {
        this.tier = tier;
    }
    public int getMdiskCount() {
        return mdiskCount;
    }
    
    public void setMdiskCount(int mdiskCount) {
        this.mdiskCount = mdiskCount;
    }
    public long getTierCapacity() {
        return tierCapacity;
    }
    
    public void setTierCapacity(long tierCapacity) {
        this.tierCapacity = tierCapacity;
    }
    public long getTierFreeCapacity() {
        return tierFreeCapacity;
    }
    
    public void setTierFreeCapacity(long tierFreeCapacity) {
        this.tierFreeCapacity = tierFreeCapacity;
    }
        
    /**
     * -1 marks an id that was never set; the TieringInfo factory never sets tieringId.
     */
    private int subsystemId  = -1;
    private int entityId = -1;
    private int tieringId = -1;
    private String easyTier = null;
    private String easyTierStatus = null;
    private String tier = null;
    private int mdiskCount = 0;
    private long tierCapacity = 0;
    private long tierFreeCapacity = 0; 
    
    /**
     * Null gives the shared not-available label, and auto, on or off in any letter case give their
     * message text. Any other string gives an empty string rather than the raw value.
     */
    public static String getNLSEasyTier(String sEasyTier) {
    	if(sEasyTier == null) {
    		return GuiUtil.getString("TOPO_LABEL_COMMON_NA");
    	}
    	else if(sEasyTier.equalsIgnoreCase(AUTO)) {
    		return MessageLog.getMessageNoID("STG7882L");
    	} else if(sEasyTier.equalsIgnoreCase(ON)) {
    		return MessageLog.getMessageNoID("STG7883L");
    	} else if(sEasyTier.equalsIgnoreCase(OFF)) {
    		return MessageLog.getMessageNoID("STG7884L");
    	} else {
    		return "";
    	}
    }
    
    /**
     * Follows the same pattern as getNLSEasyTier: null gives the not-available label, active or
     * inactive in any case give their message text, and anything else gives an empty string.
     */
    public static String getNLSEasyTierStatus(String sEasyTierStatus) {
    	if(sEasyTierStatus == null) {
    		return GuiUtil.getString("TOPO_LABEL_COMMON_NA");
    	}
    	else if(sEasyTierStatus.equalsIgnoreCase(ACTIVE)) {
    		return MessageLog.getMessageNoID("STG7868L");
    	} else if(sEasyTierStatus.equalsIgnoreCase(INACTIVE)) {
    		return MessageLog.getMessageNoID("STG7869L");
    	} else {
    		return "";
    	}
    }
}
