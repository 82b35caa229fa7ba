package com.ibm.tpc.gui.disk.common.model;

import com.ibm.tpc.gui.common.model.GUIEntity;
import com.ibm.tpc.gui.common.model.GUIEntityUtil;

import java.io.Serializable;
import java.util.HashMap;

/**
 * This class encapsulates a zone and the necessary information for GUI.
 */
public class GUIZone extends GUIEntity implements Serializable {
    /**
     *   This is the UID that is used to distinguish GUIZone
     *   objects across different processes and JVM.<br>
     *   <B>DO NOT CHANGE THIS NUMBER WHEN CHANGING
     *      DIFFERENT VERSION OF THE CLASS</B>
     */
    public static final long serialVersionUID = 20050727170516L;
    
    /**
     * The id, device id and name are all taken from ZONE_NAME, so zones are told apart by name.
     * The fabricId argument is not stored.
     */
    public static GUIZone getInstance(HashMap attr, String fabricId, String zsetId) {
	GUIZone zone = new GUIZone();
	String.valueOf(GUIEntityUtil.getStringValue(attr.get("ZONE_ID")));
	String name = (String)GUIEntityUtil.getStringValue(attr.get("ZONE_NAME"));
	
	zone.setId(name);
	zone.setDeviceId(name);
	zone.setName(name);
	zone.setZonesetId(zsetId);
	return zone;
    }

    public String getZonesetId() {
	return zonesetId;
    }

    public void setZonesetId(String zonesetId) {
	this.zonesetId = zonesetId;
    }

    public String[] getPorts() {
	return ports;
    }

    public void setPorts(String[] ports) {
	this.ports = ports;
    }
    
    private String zonesetId = null;
    /**
     * Starts as an empty array, so getPorts does not return null unless setPorts is given null.
     */
    private String ports[] = new String[0];
    
    /* array of attributes to select from DB */
    public static final String[] DB_ATTRIBUTES = {
	"ZONE_ID",
	"ZONE_NAME",
	"ZONE_TYPE"
	};
}
