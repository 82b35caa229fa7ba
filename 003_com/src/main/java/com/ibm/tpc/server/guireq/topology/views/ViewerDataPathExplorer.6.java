package com.ibm.tpc.server.guireq.topology.views;

/**
 * This class holds SQL pieces for data-path exploration. Many are incomplete and only work when
 * concatenated prefix plus fragment, or completed with a trailing predicate.
 */
public class ViewerDataPathExplorer extends ViewerSanL1
{
	
    // SQL query string constants used to select data path, fabric, zone and zone set rows.
    public static final String SELECT_DP_PHY_SWITCH2SWITCH =
        "SELECT DISTINCT " + 
        "   DATAPATH.SWITCH_PREFIX_ID1 SWITCH_PREFIX_ID1, " + 
        "   DATAPATH.SWITCH_ID1 SWITCH_ID1, " +
        "   DATAPATH.SWITCH_PREFIX_ID2 SWITCH_PREFIX_ID2, " + 
        "   DATAPATH.SWITCH_ID2 SWITCH_ID2 " + 
        "FROM  ";
 
    /**
     * This fragment has a single "?" for the temporary topology set ID. It keeps only paths whose
     * initiator prefix and ID are in that set.
     */
    public static final String SELECT_DP_PHY_SWITCH2SWITCH_FROM_INITIATOR =
        "	T_VIEW_VDISKDATAPATH DATAPATH, "+
		"	T_RES_TMP_TOPOLOGY_ENTITY TMP WHERE "+
		"	TMP.ID = ? and DATAPATH.ID = TMP.ID and "+
		"	TMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and "+
		"	TMP.ENTITY_ID = DATAPATH.INITIATOR_ID ";

    /**
     * The two-branch variants have two "?" markers, and both must be bound to the same
     * temporary-set ID. Binding only one leaves the statement incomplete. Each branch exposes
     * TMP.ID in place of a DATAPATH.ID join, and UNION drops rows repeated across the two views.
     */
    public static final String SELECT_DP_PHY_SWITCH2SWITCH_FROM_INITIATOR_TUNED =
        "	( "+
        "		select TMP.ID,DATAPATH1.* "+
        "		from "+
        "			T_VIEW_VDISKDATAPATH1 DATAPATH1, "+
        "			T_RES_TMP_TOPOLOGY_ENTITY TMP "+
        "		WHERE "+
        "			TMP.ID = ? and "+
        "			TMP.PREFIX_ID = DATAPATH1.INITIATOR_PREFIX_ID and "+
        "			TMP.ENTITY_ID = DATAPATH1.INITIATOR_ID "+
        "		union "+
        "		select TMP.ID,DATAPATH2.* "+
        "		from "+
        "			T_VIEW_VDISKDATAPATH2 DATAPATH2, "+
        "			T_RES_TMP_TOPOLOGY_ENTITY TMP "+
        "		WHERE "+
        "			TMP.ID = ? and "+
        "			TMP.PREFIX_ID = DATAPATH2.INITIATOR_PREFIX_ID and "+
        "			TMP.ENTITY_ID = DATAPATH2.INITIATOR_ID "+
        "	) DATAPATH ";
    
    /**
     * The disk match uses ENTITY_ID alone, without PREFIX_ID. This differs from the initiator and
     * target matches, which check both columns.
     */
    public static final String SELECT_DP_PHY_SWITCH2SWITCH_FROM_DISK =
        "	T_VIEW_VDISKDATAPATH DATAPATH, "+
		"	T_RES_TMP_TOPOLOGY_ENTITY TMP WHERE "+
		"	TMP.ID = ? and DATAPATH.ID = TMP.ID and "+
		"	TMP.ENTITY_ID = DATAPATH.DISK_ID ";

    public static final String SELECT_DP_PHY_SWITCH2SWITCH_FROM_DISK_TUNED =
        "	( "+
        "		select TMP.ID,DATAPATH1.* "+
        "		from "+
        "			T_VIEW_VDISKDATAPATH1 DATAPATH1, "+
        "			T_RES_TMP_TOPOLOGY_ENTITY TMP "+
        "		WHERE "+
        "			TMP.ID = ? and "+
        "			TMP.ENTITY_ID = DATAPATH1.DISK_ID "+
        "		union "+
        "		select TMP.ID,DATAPATH2.* "+
        "		from "+
        "			T_VIEW_VDISKDATAPATH2 DATAPATH2, "+
        "			T_RES_TMP_TOPOLOGY_ENTITY TMP "+
        "		WHERE "+
        "			TMP.ID = ? and "+
        "			TMP.ENTITY_ID = DATAPATH2.DISK_ID "+
        "	) DATAPATH ";
        
    /**
     * This selects paths by the subsystem at the target end, matching both prefix and entity ID.
     */
    public static final String SELECT_DP_PHY_SWITCH2SWITCH_FROM_TARGET =
        "	T_VIEW_VDISKDATAPATH DATAPATH, "+
		"	T_RES_TMP_TOPOLOGY_ENTITY TMP WHERE "+
		"	TMP.ID = ? and DATAPATH.ID = TMP.ID and "+
		"	TMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and "+
		"	TMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID ";

    public static final String SELECT_DP_PHY_SWITCH2SWITCH_FROM_TARGET_TUNED =
        "	( "+
        "		select TMP.ID,DATAPATH1.* "+
        "		from "+
        "			T_VIEW_VDISKDATAPATH1 DATAPATH1, "+
        "			T_RES_TMP_TOPOLOGY_ENTITY TMP "+
        "		WHERE "+
        "			TMP.ID = ? and "+
        "			TMP.PREFIX_ID = DATAPATH1.SUBSYSTEM_PREFIX_ID and "+
        "			TMP.ENTITY_ID = DATAPATH1.SUBSYSTEM_ID "+
        "		union "+
        "		select TMP.ID,DATAPATH2.* "+
        "		from "+
        "			T_VIEW_VDISKDATAPATH2 DATAPATH2, "+
        "			T_RES_TMP_TOPOLOGY_ENTITY TMP "+
        "		WHERE "+
        "			TMP.ID = ? and "+
        "			TMP.PREFIX_ID = DATAPATH2.SUBSYSTEM_PREFIX_ID and "+
        "			TMP.ENTITY_ID = DATAPATH2.SUBSYSTEM_ID "+
        "	) DATAPATH ";

    /**
     * The volume match, like the disk match, compares ENTITY_ID only.
     */
    public static final String SELECT_DP_PHY_SWITCH2SWITCH_FROM_VOLUME =
        "	T_VIEW_VDISKDATAPATH DATAPATH, "+
		"	T_RES_TMP_TOPOLOGY_ENTITY TMP WHERE "+
		"	TMP.ID = ? and DATAPATH.ID = TMP.ID and "+
		"	TMP.ENTITY_ID = DATAPATH.VOLUME_ID ";

    public static final String SELECT_DP_PHY_SWITCH2SWITCH_FROM_VOLUME_TUNED =
        "	( "+
        "		select TMP.ID,DATAPATH1.* "+
        "		from "+
        "			T_VIEW_VDISKDATAPATH1 DATAPATH1, "+
        "			T_RES_TMP_TOPOLOGY_ENTITY TMP "+
        "		WHERE "+
        "			TMP.ID = ? and "+
        "			TMP.ENTITY_ID = DATAPATH1.VOLUME_ID "+
        "		union "+
        "		select TMP.ID,DATAPATH2.* "+
        "		from "+
        "			T_VIEW_VDISKDATAPATH2 DATAPATH2, "+
        "			T_RES_TMP_TOPOLOGY_ENTITY TMP "+
        "		WHERE "+
        "			TMP.ID = ? and "+
        "			TMP.ENTITY_ID = DATAPATH2.VOLUME_ID "+
        "	) DATAPATH ";

    /**
     * This ends with "from ", so a source table or subquery must be appended. That source must
     * supply every listed column under the same names, because columns are copied by name in this
     * fixed order.
     */
    private final static String INSERT_INTO_T_RES_TMP_VDISKDATAPATH		= "insert into T_RES_TMP_VDISKDATAPATH "+
																		  "(ID, INITIATOR_PREFIX_ID, INITIATOR_ID, CONTROLLER_ID, HBA_ID, DISK_ID, PATH, INITIATOR_PORT_ID, PORT2PORT_ID1, "+
																		  "SWITCH_PREFIX_ID1, SWITCH_ID1, SWITCH_PORT_ID1, FABRIC_ID, SWITCH_PREFIX_ID2, SWITCH_ID2, "+
																		  "SWITCH_PORT_ID2, PORT2PORT_ID2, TARGET_PORT_ID, VOLUME_ID, SUBSYSTEM_PREFIX_ID, SUBSYSTEM_ID ) "+
	                                                                      "select ID, INITIATOR_PREFIX_ID, INITIATOR_ID, CONTROLLER_ID, HBA_ID, DISK_ID, PATH, INITIATOR_PORT_ID, PORT2PORT_ID1, "+
	                                                                      "SWITCH_PREFIX_ID1, SWITCH_ID1, SWITCH_PORT_ID1, FABRIC_ID, SWITCH_PREFIX_ID2, SWITCH_ID2, "+ 
	                                                                      "SWITCH_PORT_ID2, PORT2PORT_ID2, TARGET_PORT_ID, VOLUME_ID, SUBSYSTEM_PREFIX_ID, SUBSYSTEM_ID from ";

    /**
     * This clears only the rows for the bound ID, so other sets in the same table stay untouched.
     */
    private final static String DELETE_FROM_T_RES_TMP_VDISKDATAPATH		= "DELETE FROM T_RES_TMP_VDISKDATAPATH WHERE ID = ?";
    
    /**
     * This is a prefix ending in "FROM ", to be completed by one of the SELECT_DATAPATH_FROM_*
     * fragments. Without DISTINCT, every matching path row is returned.
     */
    public static final String SELECT_DATAPATH =
        "SELECT " + 
        "	DATAPATH.INITIATOR_PREFIX_ID, " + 
        "	DATAPATH.INITIATOR_ID, " + 
        "	DATAPATH.DISK_ID, " + 
        "	DATAPATH.PATH, " + 
	    "	DATAPATH.CONTROLLER_ID, " + 
	    "	DATAPATH.INITIATOR_PORT_ID, " + 
	    "	DATAPATH.PORT2PORT_ID1, " + 
	    "	DATAPATH.SWITCH_PREFIX_ID1, " + 
	    "	DATAPATH.SWITCH_ID1, " + 
	    "	DATAPATH.SWITCH_PORT_ID1, " + 
	    "	DATAPATH.SWITCH_PREFIX_ID2, " + 
	    "	DATAPATH.SWITCH_ID2, " + 
	    "	DATAPATH.SWITCH_PORT_ID2, " + 
	    "	DATAPATH.PORT2PORT_ID2, " + 
	    "	DATAPATH.TARGET_PORT_ID, " + 
	    "	DATAPATH.VOLUME_ID, " + 
	    "	DATAPATH.SUBSYSTEM_PREFIX_ID, " + 
	    "	DATAPATH.SUBSYSTEM_ID " + 
	    "FROM ";
 
    public static final String SELECT_DATAPATH_FROM_INITIATOR =
        	"	T_VIEW_VDISKDATAPATH DATAPATH, "+
		"	T_RES_TMP_TOPOLOGY_ENTITY TMP WHERE "+
		"	TMP.ID = ? and DATAPATH.ID = TMP.ID and "+
		"	TMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and "+
		"	TMP.ENTITY_ID = DATAPATH.INITIATOR_ID ";

    public static final String SELECT_DATAPATH_FROM_DISK =
        	"	T_VIEW_VDISKDATAPATH DATAPATH, "+
		"	T_RES_TMP_TOPOLOGY_ENTITY TMP WHERE "+
		"	TMP.ID = ? and DATAPATH.ID = TMP.ID and "+
		"	TMP.ENTITY_ID = DATAPATH.DISK_ID ";

    public static final String SELECT_DATAPATH_FROM_TARGET =
        "	T_VIEW_VDISKDATAPATH DATAPATH, "+
		"	T_RES_TMP_TOPOLOGY_ENTITY TMP WHERE "+
		"	TMP.ID = ? and DATAPATH.ID = TMP.ID and "+
		"	TMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and "+
		"	TMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID ";

    public static final String SELECT_DATAPATH_FROM_VOLUME =
    	"	T_VIEW_VDISKDATAPATH DATAPATH, "+
    	"	T_RES_TMP_TOPOLOGY_ENTITY TMP WHERE "+
    	"	TMP.ID = ? and DATAPATH.ID = TMP.ID and "+
    	"	TMP.ENTITY_ID = DATAPATH.VOLUME_ID ";

    
    // Data path rows once per initiator port and once per target port, each exposed as PORT_ID.
	public static final String DATAPATH = 
	  	  "(SELECT DATAPATH.*, "+
		  "   DATAPATH.INITIATOR_PORT_ID PORT_ID "+
		  " FROM "+
		  "   T_VIEW_VDISKDATAPATH DATAPATH "+
		  " UNION "+
		  " SELECT DATAPATH.*, "+
		  "   DATAPATH.TARGET_PORT_ID PORT_ID "+
		  " FROM "+
		  "   T_VIEW_VDISKDATAPATH DATAPATH "+
		  " ) DATAPATH, "; 

	/**
	 * This ends with "and ", so the caller must append one more predicate before executing.
	 * DISPLAY_NAME falls back in this order: a non-blank DISPLAY_NAME, then the trimmed NAME, then
	 * the trimmed SAN_WWN, then FABRIC_WWN. The parent name only checks for NULL, so a blank
	 * parent DISPLAY_NAME is returned as is. The left outer join keeps fabrics that have no
	 * parent, with PARENT_DISPLAY_NAME null.
	 */
	public static final String SELECT_DP_FABRIC =
		"SELECT DISTINCT "+
		"		T_RES_FABRIC.FABRIC_WWN FABRIC_WWN, "+
		"		CASE WHEN T_RES_FABRIC.DISPLAY_NAME IS NOT NULL AND RTRIM(T_RES_FABRIC.DISPLAY_NAME) != '' THEN T_RES_FABRIC.DISPLAY_NAME "+
		"			WHEN T_RES_FABRIC.NAME IS NOT NULL THEN RTRIM(T_RES_FABRIC.NAME) "+
		"			WHEN T_RES_FABRIC.SAN_WWN IS NOT NULL THEN RTRIM(T_RES_FABRIC.SAN_WWN) "+
		"			ELSE T_RES_FABRIC.FABRIC_WWN "+
		"		END DISPLAY_NAME, "+
		"		T_RES_FABRIC.FABRIC_ID FABRIC_ID, "+
		"		T_RES_FABRIC.NAME NAME, "+
		"		T_RES_FABRIC.ACTIVE ACTIVE, "+
		"		T_RES_FABRIC.IS_PHYSICAL IS_PHYSICAL, "+
		"		CASE WHEN PARENT.DISPLAY_NAME IS NOT NULL THEN PARENT.DISPLAY_NAME "+
		"			WHEN PARENT.SAN_WWN IS NOT NULL THEN RTRIM(PARENT.SAN_WWN) "+
		"			ELSE PARENT.FABRIC_WWN "+
		"		END PARENT_DISPLAY_NAME, "+
		"		T_RES_FABRIC.DETECTABLE DETECTABLE, "+
		"		T_RES_FABRIC.PROPAGATED_STATUS PROPAGATED_STATUS, "+
		"		T_RES_FABRIC.OPERATIONAL_STATUS OPERATIONAL_STATUS, "+
		"		T_RES_FABRIC.USER_ATTRIB1 USER_ATTRIB1, "+
		"		T_RES_FABRIC.USER_ATTRIB2 USER_ATTRIB2, "+
		"		T_RES_FABRIC.USER_ATTRIB3 USER_ATTRIB3  "+
		"FROM "+	
		"   T_VIEW_ENTITY_TO_PORT ENTITY_TO_PORT, " + DATAPATH +
		"   T_VIEW_PORT2ZONE PORT2ZONE, "+
		"   T_RES_ZONE T_RES_ZONE, "+
		"   T_RES_FABRIC T_RES_FABRIC "+
		"   left outer join T_RES_FABRIC PARENT on "+"\t"+" T_RES_FABRIC.PARENT_FABRIC_WWN = PARENT.FABRIC_WWN  , "+
		"   T_RES_TMP_TOPOLOGY_ENTITY TMP  "+
		"WHERE "+
		"   TMP.ID = ? and "+
		"   TMP.ID = DATAPATH.ID and "+
		"   ENTITY_TO_PORT.PORT_ID = PORT2ZONE.PORT_ID and "+
		"   PORT2ZONE.ZONE_ID = T_RES_ZONE.ZONE_ID and "+
		"   T_RES_ZONE.FABRIC_WWN = T_RES_FABRIC.FABRIC_WWN and "+
		"   DATAPATH.PORT_ID = ENTITY_TO_PORT.PORT_ID and ";

	/**
	 * This ends with "and ", so the caller must append a final condition. DISPLAY_NAME is simply
	 * the zone name.
	 */
	public static final String SELECT_DP_ZONES =
		"SELECT DISTINCT "+
		"   T_RES_ZONE.ZONE_ID ZONE_ID, "+
		"	T_RES_ZONE.ZONE_TYPE ZONE_TYPE, "+
		"	T_RES_ZONE.ACTIVE ACTIVE,"+
		"	T_RES_ZONE.ZONE_NAME ZONE_NAME, "+
		"	T_RES_ZONE.FABRIC_WWN FABRIC_WWN, "+
		"	T_RES_ZONE.DESCRIPTION DESCRIPTION,  "+
		"	T_RES_ZONE.ZONE_NAME DISPLAY_NAME ,"+
		"	FABRIC.FABRIC_ID FABRIC_ID  "+
		"FROM "+
		"   T_VIEW_ENTITY_TO_PORT ENTITY_TO_PORT, " + DATAPATH +
		"   T_VIEW_PORT2ZONE PORT2ZONE, "+
		"   T_RES_ZONE T_RES_ZONE, "+
		"   T_RES_FABRIC FABRIC, "+
		"   T_RES_TMP_TOPOLOGY_ENTITY TMP  "+
		"WHERE "+
		"   TMP.ID = ? and "+
		"   TMP.ID = DATAPATH.ID and "+
		"   ENTITY_TO_PORT.PORT_ID = PORT2ZONE.PORT_ID and "+
		"   PORT2ZONE.ZONE_ID = T_RES_ZONE.ZONE_ID and "+
		"   T_RES_ZONE.FABRIC_WWN = FABRIC.FABRIC_WWN and "+
		"   DATAPATH.PORT_ID = ENTITY_TO_PORT.PORT_ID and ";
		
	/**
	 * Unlike the other zone queries this has no DISTINCT, so the same zone set and zone pair can
	 * come back once per matching port and path. It also ends with "and " and needs a closing
	 * predicate.
	 */
	public static final String SELECT_DP_ZONESET2ZONE =
		"SELECT "+
		"	 ZSET2ZONE.ZSET_ID ZSET_ID,"+
		"	 ZSET2ZONE.ZONE_ID ZONE_ID "+ 
		"FROM "+
		"   T_VIEW_ENTITY_TO_PORT ENTITY_TO_PORT, " + DATAPATH +
		"   T_VIEW_PORT2ZONE PORT2ZONE, "+
		"   T_RES_ZSET2ZONE ZSET2ZONE, "+
		"   T_RES_TMP_TOPOLOGY_ENTITY TMP  "+
		"WHERE "+
		"   TMP.ID = ? and "+
		"   TMP.ID = DATAPATH.ID and "+
		"   ENTITY_TO_PORT.PORT_ID = PORT2ZONE.PORT_ID and "+
		"   PORT2ZONE.ZONE_ID = ZSET2ZONE.ZONE_ID and "+
		"   DATAPATH.PORT_ID = ENTITY_TO_PORT.PORT_ID and ";

	/**
	 * A space is inserted after DATAPATH because the fragment ends in ", " and the next table
	 * follows directly. This query also ends with "and " and must be completed by the caller.
	 */
	public static final String SELECT_DP_ZONESET =
		"SELECT DISTINCT "+
		"   T_RES_ZSET.ZSET_ID, "+
		"	T_RES_ZSET.ACTIVE ACTIVE,"+
		"	T_RES_ZSET.ZSET_NAME ZSET_NAME, "+
		"	T_RES_ZSET.FABRIC_WWN FABRIC_WWN, "+
		"	T_RES_ZSET.DESCRIPTION DESCRIPTION, "+
		"   T_RES_ZSET.ZSET_NAME DISPLAY_NAME ,"+
		"	FABRIC.FABRIC_ID FABRIC_ID "+ 
		"FROM"+ 
		"  T_VIEW_ENTITY_TO_PORT ENTITY_TO_PORT,  " + DATAPATH + " "+ 
	        "T_VIEW_PORT2ZSET PORT2ZSET, "+ 
	        "  T_RES_ZSET T_RES_ZSET, "+
		"  T_RES_FABRIC FABRIC, "+
		"  T_RES_TMP_TOPOLOGY_ENTITY TMP "+
		" WHERE "+
		"  TMP.ID = ? and "+
		"  TMP.ID = DATAPATH.ID and "+
		"  ENTITY_TO_PORT.PORT_ID = PORT2ZSET.PORT_ID and "+
		"  PORT2ZSET.ZSET_ID = T_RES_ZSET.ZSET_ID and "+
		"  T_RES_ZSET.FABRIC_WWN = FABRIC.FABRIC_WWN and "+
		"   DATAPATH.PORT_ID = ENTITY_TO_PORT.PORT_ID and ";
}
