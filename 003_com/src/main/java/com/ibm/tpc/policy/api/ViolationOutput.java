/*
 * Pairs a short type code with a string value, both fixed at construction and read back through
 * two getters. The codes fall in three bands: 1 to 16 for kinds of SAN and storage resources, 101
 * to 106 for the GOOD_ variants, and 201 to 204 for counts.
 */
package com.ibm.tpc.policy.api;

import java.io.Serializable;

public class ViolationOutput implements Serializable
{
	/**
	 * Kept fixed so that instances serialized earlier still deserialize after the class changes.
	 */
	static final long serialVersionUID = -7413763274650919479L;

    public static final short PORT = 1;
    public static final short HBA = 2;
    public static final short HOST = 3;
    public static final short ZONE = 4;
    public static final short ZONESET = 5;
    public static final short SWITCH = 6;
    public static final short FABRIC = 7;
    public static final short STORAGE_SUBSYTEM = 8;
    /**
     * Codes 9 to 14 are declared int, so passing them to the constructor, which takes a short,
     * needs an explicit (short) cast.
     */
    public static final int INITIATOR_PORT = 9;
    public static final int TARGET_PORT = 10;
    public static final int HBAS = 11;
    public static final int SWITCHES = 12;
    public static final int CONTROLLERS = 13;
    public static final int STORAGE_VOLUME = 14;
    public static final short STORAGE_RESOURCE_GROUP = 15;
    public static final short REPLICATION_SESSION = 16;
   
    
    public static final short GOOD_PORT = 101;
    public static final short GOOD_HBA = 102;
    public static final short GOOD_HOST = 103;
    public static final short GOOD_ZONE = 104;
    public static final short GOOD_ZONESET = 105;
    public static final short GOOD_SWITCH = 106;
       
    public static final short ZONE_COUNT = 201;
    public static final short ZONE_MEMBER_COUNT = 202;
    public static final short NUM_HOPS = 203;
    public static final short NUM_PATHS = 204;
    


    private short type;
    private String value;


    public ViolationOutput(short type, String value)
    {
        this.type = type;
        this.value = value;
    }


    public short getType()
    {
        return type;
    }


    public String getValue()
    {
        return value;
    }
}
