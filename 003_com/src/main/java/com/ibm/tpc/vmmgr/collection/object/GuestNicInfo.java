/*
 * Three fixed property-name keys for a guest network interface: ipAddress, type and networkName.
 * Unlike the other key classes, the constant names are lower case and equal their keys.
 */
package com.ibm.tpc.vmmgr.collection.object;

/**
 * Struct GuestNicInfo
 */
public class GuestNicInfo {
    // MOB property names for GuestNicInfo
    public final static GuestNicInfo ipAddress = new GuestNicInfo("ipAddress");
    public final static GuestNicInfo type = new GuestNicInfo("type");
    public final static GuestNicInfo networkName = new GuestNicInfo("networkName");

    protected String cPropName = null;

    private GuestNicInfo(String pPropName) {
        cPropName = pPropName;
    }

    public String name() {
        return cPropName;
    }
}
