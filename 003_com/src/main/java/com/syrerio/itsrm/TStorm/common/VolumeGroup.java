package com.syrerio.itsrm.TStorm.common;

import java.io.Serializable;

/**
 * Object to hold Volume Group configuration data.
 */
public class VolumeGroup implements Serializable
{
    /** Default serial version id */
    static final long serialVersionUID = 2154921751992914949L;
    /** The Volume Group ID */
    public int vgID;
    /** The size of a partition within the Volume Group */
    public int vgPartitionSize;
    /** The path to the Volume Group */
    public String vgPath;
}
