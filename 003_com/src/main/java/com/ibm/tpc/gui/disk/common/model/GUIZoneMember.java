package com.ibm.tpc.gui.disk.common.model;

import com.ibm.tpc.gui.common.model.GUIEntity;

import java.io.Serializable;

/**
 * This class encapsulates a storage zone member and the necessary information for a GUI.
 */
public class GUIZoneMember extends GUIEntity implements Serializable {
    /**
     *   This is the UID that is used to distinguish GUIZoneMember
     *   objects across different processes and JVM.<br>
     *   <B>DO NOT CHANGE THIS NUMBER WHEN CHANGING
     *      DIFFERENT VERSION OF THE CLASS</B>
     */
    public static final long serialVersionUID = 20050727170516L;

    public String getZoneId() {
	return zoneId;
    }
    public void setZoneId(String zoneId) {
	this.zoneId = zoneId;
    }
    /**
     * This returns the value stored by setPortWwpn. Because the getter and setter names differ,
     * bean-style introspection treats them as two separate properties.
     */
    public String getHostPortWwpn() {
	return portWwpn;
    }
    public void setPortWwpn(String portWwpn) {
	this.portWwpn = portWwpn;
    }
    
    private String zoneId = null;
    private String portWwpn = null;
}
