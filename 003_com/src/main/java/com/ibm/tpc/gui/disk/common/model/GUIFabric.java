package com.ibm.tpc.gui.disk.common.model;

import com.ibm.tpc.gui.common.model.GUIEntity;
import com.ibm.tpc.gui.common.model.GUIEntityUtil;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneCapabilities;

import java.io.Serializable;
import java.util.HashMap;

/**
 * JavaBean class representing a Fabric entity object.
 */

public class GUIFabric extends GUIEntity implements Serializable {
    
    /** Serial version UID. */
    public final static long serialVersionUID = 20050727170516L;
    
    
    /**
     * SUPPORTS_ZONING is read by getInstance and sets whether zoning is supported.
     */
    public final static String[] DB_ATTRIBUTES = new String[] {
            "FABRIC_ID",
            "FABRIC_WWN",
            "NAME",
            "SAN_WWN",
            "CONSOLIDATED_STATUS",
            "DETECTABLE",
            "SUPPORTS_ZONING",
            "DISPLAY_NAME"
    };
    
    /**
     * attr must not be null. FABRIC_WWN becomes both id and name, whatever display column is
     * chosen.
     */
    public static GUIFabric getInstance(HashMap attr) {
        GUIFabric fabric = new GUIFabric();
        
        String dispname = (String)GUIEntityUtil.getStringValue(attr.get("DISPLAY_NAME"));
        String name = (String)GUIEntityUtil.getStringValue(attr.get("NAME"));
        String sanwwn = (String)GUIEntityUtil.getStringValue(attr.get("SAN_WWN"));
        String wwn = (String)GUIEntityUtil.getStringValue(attr.get("FABRIC_WWN"));
        // Still unboxed, so a missing SUPPORTS_ZONING value throws NullPointerException.
        boolean supportZoning = ((Integer)GUIEntityUtil.getNumberValue(attr.get("SUPPORTS_ZONING"))).intValue() != 0;
        
        fabric.setId(wwn);
        fabric.setName(wwn);
        
        // Device id falls back in order: display name, name, SAN WWN, then fabric WWN. A
        // whitespace-only value is skipped but is kept untrimmed when chosen.
        if (dispname != null && dispname.trim().length() > 0) {
            fabric.setDeviceId(dispname);
            
        }
        else if (name != null && name.trim().length() > 0) {
            fabric.setDeviceId(name);
        }
        else if (sanwwn != null && sanwwn.trim().length() > 0) {
            fabric.setDeviceId(sanwwn);
        }
        else {
            fabric.setDeviceId(wwn);
        }
        
        // zoning support follows the SUPPORTS_ZONING value; any non-zero zone capability
        // (1 hard, 2 soft, 3 hard and soft) counts as supported
        fabric.setZoningSupported(supportZoning);
        
        return fabric;
    }
    
    /**
     * Checks if other properties of zoning information (such as active zone set) is supported (or even available)
     * @return true if zoning is supported, false otherwise
     */
    public boolean isZoningSupported() {
        return isZoningSupported;
    }

    /**
     * Sets if zoning is supported by this fabric. 
     * @param isZoningSupported true or false
     */
    public void setZoningSupported(boolean isZoningSupported) {
        this.isZoningSupported = isZoningSupported;
    }

    /**
     * @return the activeZoneSet
     */
    public GUIZoneSet getActiveZoneSet() {
        return activeZoneSet;
    }

    /**
     * @param activeZoneSet the activeZoneSet to set
     */
    public void setActiveZoneSet(GUIZoneSet activeZoneSet) {
        this.activeZoneSet = activeZoneSet;
    }
    
    public void setZoneCapabilities(ZoneCapabilities zonec) {
        this.zoneCap = zonec;
    }
    public ZoneCapabilities getZoneCapabilities() {
        return this.zoneCap;
    }
    
    /** Zoning is supported for this fabric */
    private boolean isZoningSupported = true;
    
    /** The active zone set in this fabric */
    private GUIZoneSet activeZoneSet = null;
    
    /**
     * Each fabric starts with its own ZoneCapabilities instance rather than null.
     */
    private ZoneCapabilities zoneCap = new ZoneCapabilities();
}
