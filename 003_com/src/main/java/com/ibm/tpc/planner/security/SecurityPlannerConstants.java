/*
 * Gathers integer option codes, zone and zone set name prefixes, a retry count and SQL text for
 * the security planner.
 */
package com.ibm.tpc.planner.security;

public class SecurityPlannerConstants
{
    /**
     * Codes 0 to 3 form one group of options.
     */
    public static final int ZONE_AUTO = 0;
    public static final int ZONE_PER_HOST = 1;
    public static final int ZONE_PER_HBA = 2;
    public static final int ZONE_PER_PORT = 3;

    /**
     * This second group is numbered from 51, apart from the 0 to 3 group, so a value from one
     * group never equals a value from the other.
     */
    public static final int SAME_VENDOR_HBA = 51;
    public static final int SAME_CTRL_TYPE = 52;
    public static final int MAX_ZONE_MEMBERS = 53;
    public static final int MAX_ZONES_FABRIC = 54;

	
	/**
	 * Prefixes for the names of zones and zone sets.
	 */
	public static final String ZONE_PREFIX = "TPC_ZONE_";
	public static final String ZONE_SET_PREFIX = "TPC_ZONESET_";
	public static final int MAX_TRIES = 5;
	
	// SQL
	public static final String QUERY_NUM_ZONES = "SELECT COUNT (*) NUMZONES FROM T_RES_ZONE WHERE FABRIC_WWN = ?";	
	/**
	 * Each query takes one ? parameter. The zone queries take a fabric WWN; the HBA, subsystem and
	 * host lookups take a port ID.
	 */
	public static final String QUERY_FABRIC_ZONES = "SELECT DISTINCT Z.ZONE_NAME FROM T_RES_ZONE AS Z WHERE Z.FABRIC_WWN = ?";
	public static final String QUERY_HBA_BY_PORT = "SELECT HBA.HBA_ID, HBA.VENDOR_ID FROM T_RES_HBA HBA, T_RES_PORT PORT WHERE (PORT.HBA_ID = HBA.HBA_ID) AND (PORT.PORT_ID = ?)";
	public static final String QUERY_SUBSYSTEM_BY_PORT = "SELECT SUBSYSTEM.SUBSYSTEM_ID, SUBSYSTEM.TYPE FROM T_RES_STORAGE_SUBSYSTEM SUBSYSTEM, T_RES_PORT PORT WHERE (SUBSYSTEM.SUBSYSTEM_ID = PORT.SUBSYSTEM_ID) AND (PORT.PORT_ID = ?)";
    /**
     * Only view rows whose PREFIX_ID is 'server:' are joined to hosts. The query returns the
     * computer ID and host name for the given port.
     */
    public static final String QUERY_HOST_BY_PORT =
    			"SELECT HOST.COMPUTER_ID, HOST.HOST_NAME" +
                " FROM T_VIEW_VHOST2PORT AS H2P, T_RES_HOST AS HOST" +
                " WHERE H2P.PREFIX_ID='server:' AND H2P.HOST_ID = HOST.COMPUTER_ID AND H2P.PORT_ID =  ? ";
}
