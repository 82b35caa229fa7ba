/*
 * Builds a serializable IO group entity for the GUI from a database attribute map. The static
 * getInstance turns the numeric group key and the subsystem number into strings and uses the
 * GROUP_ID text as the device id. The node count is not read from the map and stays 0 unless
 * setNodeCount is called.
 */
package com.ibm.tpc.gui.disk.common.model;

import com.ibm.tpc.gui.common.model.GUIEntity;
import com.ibm.tpc.gui.common.model.GUIEntityUtil;

import java.io.Serializable;
import java.util.HashMap;

/**
 * JavaBean class representing an IO Group entity object.
 */

public class GUIIOGroup extends GUIEntity implements Serializable {
    
    /** Serial version UID. */
    public final static long serialVersionUID = 20050727170516L;
    
    /**
     * Not filled by getInstance, so it stays 0 until setNodeCount sets it.
     */
    private short nodeCount = 0;


    public final static String[] DB_ATTRIBUTES = new String[] {
            "IO_GROUP_ID",
            "GROUP_ID",
            "NAME",
            "SUBSYSTEM_ID",
    };

    
    public static GUIIOGroup getInstance(HashMap attr) {
        GUIIOGroup ioGroup = new GUIIOGroup();
        
        // A missing key becomes the text "null", since String.valueOf accepts null.
        String ioGroupId = String.valueOf(GUIEntityUtil.getNumberValue(attr.get("IO_GROUP_ID")));
        String groupId = (String)GUIEntityUtil.getStringValue(attr.get("GROUP_ID"));
        String name = (String)GUIEntityUtil.getStringValue(attr.get("NAME"));
        // Unboxed without a null check, so a missing subsystem value throws NullPointerException.
        int subsysId = ((Integer)GUIEntityUtil.getNumberValue(attr.get("SUBSYSTEM_ID"))).intValue();
        
        ioGroup.setId(ioGroupId);
        ioGroup.setDeviceId(groupId);
        ioGroup.setName(name);
        // Stored as decimal text, so subsystem 7 becomes "7".
        ioGroup.setSubsystemId(String.valueOf(subsysId));
        
        return ioGroup;
    }

    public void setNodeCount(short count) {
        this.nodeCount = count;
    }

    public short getNodeCount() {
        return nodeCount;
    }

    public String getSubsystemId() {
        return subsystemId;
    }

    public void setSubsystemId(String subsystemId) {
        this.subsystemId = subsystemId;
    }

    /*
     * The subsystem ID this group belongs to
     */
    private String subsystemId = null;
}
