/*
 * Serializable record of one element inside a group, with public fields set directly by callers.
 * elementType holds one of the short type codes declared below.
 */
package com.ibm.tpc.data.api;

import com.ibm.tpc.infrastructure.database.DBConstants;

import java.io.Serializable;

/**
 * SRG Element class represents the element inside SRG.
 */
public class SRGElement implements Serializable
{
    private static final long serialVersionUID = 1L;

    public String elementName = null;
    /**
     * Starts at -1, which matches none of the type constants.
     */
    public short elementType = -1;
    public int dbId = -1;
    public String elementKey = null;
    /**
     * Starts at 1; nothing shown here changes it.
     */
    public int indicator = 1;
    public DBConstants.SRG_TYPE elementGroupType;

    public SRGElement()
    {
        super();
    }

    // Element type constants
    public static final short TYPE_SRG = 179;
    public static final short TYPE_FABRIC = 185;
    public static final short TYPE_SWITCH = 186;
    public static final short TYPE_SERVER = 187;
    public static final short TYPE_OTHER = 188;
    public static final short TYPE_SUBSYSTEM = 189;
    public static final short TYPE_POOL = 190;
    public static final short TYPE_TAPELIBRARY = 191;
    public static final short TYPE_TAPEDRIVE = 192;
    public static final short TYPE_MEDIACHANGER = 193;
    public static final short TYPE_VOLUME = 194;
    public static final short TYPE_HOSTDISK = 195;
    public static final short TYPE_VMDISK = 196;
    public static final short TYPE_STORAGEEXTENT = 197;
    public static final short TYPE_DISK = 198;
    
    public static final short TYPE_FILESYSTEM = 3;
    public static final short TYPE_EXPORT = 12;
    public static final short TYPE_VG = 248;
    public static final short TYPE_VM = 172;
    public static final short TYPE_DATA_STORE = 265;
    
}
