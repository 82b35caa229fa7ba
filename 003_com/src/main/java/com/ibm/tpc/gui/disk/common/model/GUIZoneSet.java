package com.ibm.tpc.gui.disk.common.model;

import com.ibm.tpc.gui.common.model.GUIEntity;
import com.ibm.tpc.gui.common.model.GUIEntityUtil;

import java.io.Serializable;
import java.util.HashMap;

/**
 * This class encapsulates a zoneset and the necessary information for GUI.
 */
public class GUIZoneSet extends GUIEntity implements Serializable {
    /**
     *   This is the UID that is used to distinguish GUIZoneSet
     *   objects across different processes and JVM.<br>
     *   <B>DO NOT CHANGE THIS NUMBER WHEN CHANGING
     *      DIFFERENT VERSION OF THE CLASS</B>
     */
    public static final long serialVersionUID = 20050727170516L;
    
    /**
     * The id comes from the zonsetId argument, not from the row. ACTIVE must be stored as an
     * Integer and must be present, or unboxing fails. The zoneset counts as active only when
     * ACTIVE is exactly 1.
     */
    public static GUIZoneSet getInstance(HashMap attr, String fabricId, String zonsetId) {
	GUIZoneSet zset = new GUIZoneSet();
	String.valueOf(GUIEntityUtil.getStringValue(attr.get("ZSET_ID")));
	String name = (String)GUIEntityUtil.getStringValue(attr.get("ZSET_NAME"));
	String fabricWwn = (String)GUIEntityUtil.getStringValue(attr.get("FABRIC_WWN"));
	boolean active = ((Integer) GUIEntityUtil.getNumberValue(attr.get("ACTIVE"))).intValue() == 1 ? true : false;
	
	zset.setId(zonsetId);
	zset.setDeviceId(name);
	zset.setName(name);
	zset.setActive(active);
	zset.setFabricId(fabricId);
	
	return zset;
    }

    public boolean isActive() {
	return isActive;
    }

    public void setActive(boolean isActive) {
	this.isActive = isActive;
    }

    public String getFabricId() {
	return fabricId;
    }

    public void setFabricId(String fabricId) {
	this.fabricId = fabricId;
    }

    public HashMap getZones() {
	return zones;
    }

    public void setZones(HashMap zones) {
	this.zones = zones;
    }
    
    private boolean isActive = false;
    private String fabricId = null;
    /**
     * Starts as an empty map, so getZones does not return null unless setZones is given null.
     */
    private HashMap zones = new HashMap();
    
    /* array of attributes to select from DB */
    public static final String[] DB_ATTRIBUTES = {
	"ZSET_ID",
	"ZSET_NAME",
	"ACTIVE",
	"FABRIC_WWN"
	};
}
