package com.ibm.tpc.gui.disk.common.model;

import java.io.Serializable;
import java.util.HashMap;

/**
 * JavaBean class that represents a 'Managed Disk Group' entity object.
 */
public class GUIMDiskGroup extends GUIStoragePool implements Serializable {

    /** Serial version UID. */
    public final static long serialVersionUID = 20050727170516L;

    /**
     * mdiskGroupId is passed to populateInstance. The declared type is GUIStoragePool, so callers
     * must cast to use the subclass type.
     */
    public static GUIStoragePool getInstance(HashMap attr, String mdiskGroupId) {
        
        GUIMDiskGroup group = new GUIMDiskGroup();
        GUIMDiskGroup.populateInstance(group, attr, mdiskGroupId);
        return group;
    }
    
}
