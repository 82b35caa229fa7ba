package com.ibm.tpc.server.guireq.topology.views;

/**
 * Each *_VIEW string holds the SELECT that defines a view, and the matching constant without the
 * suffix is "view name plus alias", ready to drop into a FROM clause. The alias must match the
 * prefix used in column references by queries that read the view.
 */
public class ViewerCommon {

    // Definitions and names of additional views
    public static final String ZSET2ZONE_ENT_CON_TO_HOST_VIEW = 
	    "SELECT DISTINCT " +
	            "\n\tHOST2PORT.PREFIX_ID, " +
	            "\n    HOST2PORT.HOST_ID HOST_ID, " +
	            "\n\t PORT2ZONE.ZONE_ID ZONE_ID, " +
	            "\n    ZSET2ZONE.ZSET_ID ZSET_ID " +
	"\nFROM " +
	"\nT_VIEW_VHOST2PORT HOST2PORT," +
	"\n(SELECT DISTINCT " +
		"\n\tPORT2PORT.PORT_ID1 PORT_ID1, " +
		"\n\tPORTS_FROM_ENTITY.PORT_ID2 PORT_ID2, " +
		"\n\tPORTS_FROM_ENTITY.PREFIX_ID PREFIX_ID,\n" +
			"   PORTS_FROM_ENTITY.ENTITY_ID ENTITY_ID " +
	"\nFROM " +
	"\nT_VIEW_PORTS_FROM_ENTITY PORTS_FROM_ENTITY, " +
	"\nT_VIEW_PORT2PORT PORT2PORT " +
	"\nWHERE " +
		"\n\tPORT2PORT.PORT_ID2 = PORTS_FROM_ENTITY.PORT_ID1 " +
	"\n) PORTS_FROM_OTHEREND_PORT, " +
	"\nT_VIEW_PORT2ZONE PORT2ZONE, T_RES_ZSET2ZONE ZSET2ZONE " +
	"\nWHERE " +
		"\n\tHOST2PORT.PORT_ID = PORTS_FROM_OTHEREND_PORT.PORT_ID1 and " +
		"\n\tPORTS_FROM_OTHEREND_PORT.PORT_ID2 = PORT2ZONE.PORT_ID and " +
	"\n   PORT2ZONE.ZONE_ID = ZSET2ZONE.ZONE_ID" ;
    public static final String ZSET2ZONE_ENT_CON_TO_HOST =
        "T_VIEW_ZSET2ZONE_ENT_CON_TO_HOST ZSET2ZONE_ENT_CON_TO_HOST";
    
	/**
	 * The host's PREFIX_ID is aliased HOST_PREFIX_ID so it does not clash with the member's
	 * PREFIX_ID taken from PORTS_FROM_OTHEREND_PORT.
	 */
	public static final String ZONE2MEMBER_ENT_CON_TO_HOST_VIEW = 
	"SELECT DISTINCT " +
	        "\n\t HOST2PORT.PREFIX_ID HOST_PREFIX_ID, " + // should be the same as the PREFIX_ID in PORTS_FROM_OTHEREND_PORT...
	        "\n    HOST2PORT.HOST_ID HOST_ID, " +
	        "\n    PORT2ZONE.ZONE_ID ZONE_ID, " +
	        "\n    PORTS_FROM_OTHEREND_PORT.PREFIX_ID, " +
	        "\n\t PORTS_FROM_OTHEREND_PORT.ENTITY_ID " +
	"\nFROM " +
	"\nT_VIEW_VHOST2PORT HOST2PORT," +
	"\n(SELECT DISTINCT " +
		"\n\tPORT2PORT.PORT_ID1 PORT_ID1, " +
		"\n\tPORTS_FROM_ENTITY.PORT_ID2 PORT_ID2, " +
		"\n\tPORTS_FROM_ENTITY.PREFIX_ID PREFIX_ID,\n" +
			"   PORTS_FROM_ENTITY.ENTITY_ID ENTITY_ID " +
	"\nFROM " +
	"\nT_VIEW_PORTS_FROM_ENTITY PORTS_FROM_ENTITY, " +
	"\nT_VIEW_PORT2PORT PORT2PORT " +
	"\nWHERE " +
		"\n\tPORT2PORT.PORT_ID2 = PORTS_FROM_ENTITY.PORT_ID1 " +
	"\n) PORTS_FROM_OTHEREND_PORT," +
	"\nT_VIEW_PORT2ZONE PORT2ZONE " +
	"\nWHERE " +
		"\n    HOST2PORT.PORT_ID = PORTS_FROM_OTHEREND_PORT.PORT_ID1 and " +
		"\n    PORTS_FROM_OTHEREND_PORT.PORT_ID2 = PORT2ZONE.PORT_ID";
	public static final String ZONE2MEMBER_ENT_CON_TO_HOST = 
        "T_VIEW_ZONE2MEMBER_ENT_CON_TO_HOST ZONE2MEMBER_ENT_CON_TO_HOST";
    
	public static final String ZONES_ENT_CON_TO_OTHER_VIEW = 
	"SELECT DISTINCT " +
		"\n\t  OTHER2PORT.OTHER_ID OTHER_ID, " +
		"\n\t  OTHER2PORT.PREFIX_ID PREFIX_ID, " +
		"\n\t  PORT2ZONE.ZONE_ID ZONE_ID " +
	"\nFROM " +
	"\nT_VIEW_VOTHER2PORT OTHER2PORT," +
	"\n(SELECT DISTINCT " +
		"\n\tPORT2PORT.PORT_ID1 PORT_ID1, " +
		"\n\tPORTS_FROM_ENTITY.PORT_ID2 PORT_ID2, " +
		"\n\tPORTS_FROM_ENTITY.PREFIX_ID PREFIX_ID,\n" +
			"   PORTS_FROM_ENTITY.ENTITY_ID ENTITY_ID " +
	"\nFROM " +
	"\nT_VIEW_PORTS_FROM_ENTITY PORTS_FROM_ENTITY, " +
	"\nT_VIEW_PORT2PORT PORT2PORT " +
	"\nWHERE " +
		"\n\tPORT2PORT.PORT_ID2 = PORTS_FROM_ENTITY.PORT_ID1 " +
	"\n) PORTS_FROM_OTHEREND_PORT," +
	"\nT_VIEW_PORT2ZONE PORT2ZONE " +
	"\nWHERE " +
		"\n    OTHER2PORT.PORT_ID = PORTS_FROM_OTHEREND_PORT.PORT_ID1 and" +
		"\n\t PORTS_FROM_OTHEREND_PORT.PORT_ID2 = PORT2ZONE.PORT_ID";
    public static final String ZONES_ENT_CON_TO_OTHER = 
        "T_VIEW_ZONES_ENT_CON_TO_OTHER ZONES_ENT_CON_TO_OTHER";
    
    /**
     * Ports are mapped straight to zone sets through T_VIEW_PORT2ZSET, with no pass through zones
     * and T_RES_ZSET2ZONE.
     */
    public static final String ZSET_ENT_CON_TO_OTHER_VIEW = 
	    "SELECT DISTINCT " +
		"\n\t  OTHER2PORT.OTHER_ID OTHER_ID, " +
		"\n\t  OTHER2PORT.PREFIX_ID PREFIX_ID, " +
		"\n\t  PORT2ZSET.ZSET_ID ZSET_ID " +
	"\nFROM " +
	"\nT_VIEW_VOTHER2PORT OTHER2PORT, " +
	"\n(SELECT DISTINCT " +
		"\n\tPORT2PORT.PORT_ID1 PORT_ID1, " +
		"\n\tPORTS_FROM_ENTITY.PORT_ID2 PORT_ID2, " +
		"\n\tPORTS_FROM_ENTITY.PREFIX_ID PREFIX_ID,\n" +
			"   PORTS_FROM_ENTITY.ENTITY_ID ENTITY_ID " +
	"\nFROM " +
	"\nT_VIEW_PORTS_FROM_ENTITY PORTS_FROM_ENTITY, " +
	"\nT_VIEW_PORT2PORT PORT2PORT " +
	"\nWHERE " +
		"\n\tPORT2PORT.PORT_ID2 = PORTS_FROM_ENTITY.PORT_ID1 " +
	"\n) PORTS_FROM_OTHEREND_PORT," +
	"\nT_VIEW_PORT2ZSET PORT2ZSET " +
	"\nWHERE " +
		"\n    OTHER2PORT.PORT_ID = PORTS_FROM_OTHEREND_PORT.PORT_ID1 and " +
		"\n    PORTS_FROM_OTHEREND_PORT.PORT_ID2 = PORT2ZSET.PORT_ID";
    public static final String ZSET_ENT_CON_TO_OTHER = 
        "T_VIEW_ZSET_ENT_CON_TO_OTHER ZSET_ENT_CON_TO_OTHER";

    public static final String ZSET2ZONE_ENT_CON_TO_OTHER_VIEW = 
    "SELECT DISTINCT " +
            "\n\t  OTHER2PORT.OTHER_ID OTHER_ID, " +
            "\n\t  OTHER2PORT.PREFIX_ID PREFIX_ID, " +
            "\n\t  PORT2ZONE.ZONE_ID ZONE_ID, " +
            "\n     ZSET2ZONE.ZSET_ID ZSET_ID " +
    "\nFROM " +
    "\nT_VIEW_VOTHER2PORT OTHER2PORT," +
    "\n(SELECT DISTINCT " +
        "\n\tPORT2PORT.PORT_ID1 PORT_ID1, " +
        "\n\tPORTS_FROM_ENTITY.PORT_ID2 PORT_ID2, " +
        "\n\tPORTS_FROM_ENTITY.PREFIX_ID PREFIX_ID,\n" +
            "   PORTS_FROM_ENTITY.ENTITY_ID ENTITY_ID " +
    "\nFROM " +
    "\nT_VIEW_PORTS_FROM_ENTITY PORTS_FROM_ENTITY, " +
    "\nT_VIEW_PORT2PORT PORT2PORT " +
    "\nWHERE " +
        "\n\tPORT2PORT.PORT_ID2 = PORTS_FROM_ENTITY.PORT_ID1 " +
    "\n) PORTS_FROM_OTHEREND_PORT, " +
    "\nT_VIEW_PORT2ZONE PORT2ZONE, T_RES_ZSET2ZONE ZSET2ZONE " +
    "\nWHERE " +
        "\n\tOTHER2PORT.PORT_ID = PORTS_FROM_OTHEREND_PORT.PORT_ID1 and " +
        "\n\tPORTS_FROM_OTHEREND_PORT.PORT_ID2 = PORT2ZONE.PORT_ID and " +
    "\n   PORT2ZONE.ZONE_ID = ZSET2ZONE.ZONE_ID" ;
    public static final String ZSET2ZONE_ENT_CON_TO_OTHER =
        "T_VIEW_ZSET2ZONE_ENT_CON_TO_OTHER ZSET2ZONE_ENT_CON_TO_OTHER";
    
    
    /**
     * OTHER_PREFIX_ID is renamed for the same reason as HOST_PREFIX_ID in the host variant,
     * leaving PREFIX_ID to mean the member's prefix.
     */
    public static final String ZONE2MEMBER_ENT_CON_TO_OTHER_VIEW = 
    "SELECT DISTINCT " +
        "\n\t OTHER2PORT.OTHER_ID OTHER_ID, " +
        "\n\t OTHER2PORT.PREFIX_ID OTHER_PREFIX_ID, " +
        "\n    PORT2ZONE.ZONE_ID ZONE_ID, " +
        "\n    PORTS_FROM_OTHEREND_PORT.PREFIX_ID, " +
        "\n\t PORTS_FROM_OTHEREND_PORT.ENTITY_ID " +
    "\nFROM " +
    "\nT_VIEW_VOTHER2PORT OTHER2PORT," +
    "\n(SELECT DISTINCT " +
        "\n\tPORT2PORT.PORT_ID1 PORT_ID1, " +
        "\n\tPORTS_FROM_ENTITY.PORT_ID2 PORT_ID2, " +
        "\n\tPORTS_FROM_ENTITY.PREFIX_ID PREFIX_ID,\n" +
            "   PORTS_FROM_ENTITY.ENTITY_ID ENTITY_ID " +
    "\nFROM " +
    "\nT_VIEW_PORTS_FROM_ENTITY PORTS_FROM_ENTITY, " +
    "\nT_VIEW_PORT2PORT PORT2PORT " +
    "\nWHERE " +
        "\n\tPORT2PORT.PORT_ID2 = PORTS_FROM_ENTITY.PORT_ID1 " +
    "\n) PORTS_FROM_OTHEREND_PORT," +
    "\nT_VIEW_PORT2ZONE PORT2ZONE " +
    "\nWHERE " +
        "\n    OTHER2PORT.PORT_ID = PORTS_FROM_OTHEREND_PORT.PORT_ID1 and " +
        "\n    PORTS_FROM_OTHEREND_PORT.PORT_ID2 = PORT2ZONE.PORT_ID";
    public static final String ZONE2MEMBER_ENT_CON_TO_OTHER = 
        "T_VIEW_ZONE2MEMBER_ENT_CON_TO_OTHER ZONE2MEMBER_ENT_CON_TO_OTHER";
	
    /**
     * There is one branch per entity type: switch, host, subsystem, tape and other. Each gives its
     * own id the alias ENTITY_ID so the UNION lines up. UNION removes rows that are exact
     * duplicates across the branches.
     */
    public static final String ZONE2MEMBER_VIEW = 
        "SELECT " +
	        "\n    FABRIC.FABRIC_ID FABRIC_ID, " +
	        "\n    ZONE.ZONE_ID ZONE_ID, " +
	        "\n    SWITCH2PORT.PREFIX_ID, " +
	        "\n\t SWITCH2PORT.SWITCH_ID ENTITY_ID " +
	    "\nFROM " +
	    "\nT_VIEW_VSWITCH2PORT SWITCH2PORT," +
	    "\nT_VIEW_PORT2ZONE PORT2ZONE," +
	    "\n    T_RES_ZONE ZONE, T_RES_FABRIC FABRIC " +
	    "\nWHERE " +
	        "\n    FABRIC.FABRIC_WWN = ZONE.FABRIC_WWN and " +
	        "\n    ZONE.ZONE_ID = PORT2ZONE.ZONE_ID and " +
	        "\n    PORT2ZONE.PORT_ID = SWITCH2PORT.PORT_ID " +
        "\nUNION " +
        "\nSELECT " +
            "\n    FABRIC.FABRIC_ID FABRIC_ID, " +
            "\n    ZONE.ZONE_ID ZONE_ID, " +
            "\n    HOST2PORT.PREFIX_ID, " +
            "\n\t HOST2PORT.HOST_ID ENTITY_ID " +
        "\nFROM " +
        "\nT_VIEW_VHOST2PORT HOST2PORT," +
        "\nT_VIEW_PORT2ZONE PORT2ZONE," +
        "\n    T_RES_ZONE ZONE, T_RES_FABRIC FABRIC " +
        "\nWHERE " +
            "\n    FABRIC.FABRIC_WWN = ZONE.FABRIC_WWN and " +
            "\n    ZONE.ZONE_ID = PORT2ZONE.ZONE_ID and " +
            "\n    PORT2ZONE.PORT_ID = HOST2PORT.PORT_ID " +
        "\nUNION " +
        "\nSELECT " +
            "\n    FABRIC.FABRIC_ID FABRIC_ID, " +
            "\n    ZONE.ZONE_ID ZONE_ID, " +
            "\n    SUBSYSTEM2PORT.PREFIX_ID, " +
            "\n\t SUBSYSTEM2PORT.SUBSYSTEM_ID ENTITY_ID " +
        "\nFROM " +
        "\nT_VIEW_VSUBSYSTEM2PORT SUBSYSTEM2PORT," +
        "\nT_VIEW_PORT2ZONE PORT2ZONE," +
        "\n    T_RES_ZONE ZONE, T_RES_FABRIC FABRIC " +
        "\nWHERE " +
            "\n    FABRIC.FABRIC_WWN = ZONE.FABRIC_WWN and " +
            "\n    ZONE.ZONE_ID = PORT2ZONE.ZONE_ID and " +
            "\n    PORT2ZONE.PORT_ID = SUBSYSTEM2PORT.PORT_ID " +
        "\nUNION " +
        "\nSELECT " +
            "\n    FABRIC.FABRIC_ID FABRIC_ID, " +
            "\n    ZONE.ZONE_ID ZONE_ID, " +
            "\n    TAPE2PORT.PREFIX_ID, " +
            "\n\t TAPE2PORT.TAPE_LIBRARY_ID ENTITY_ID " +
        "\nFROM " +
        "\nT_VIEW_VTAPE2PORT TAPE2PORT," +
        "\nT_VIEW_PORT2ZONE PORT2ZONE," +
        "\n    T_RES_ZONE ZONE, T_RES_FABRIC FABRIC " +
        "\nWHERE " +
            "\n    FABRIC.FABRIC_WWN = ZONE.FABRIC_WWN and " +
            "\n    ZONE.ZONE_ID = PORT2ZONE.ZONE_ID and " +
            "\n    PORT2ZONE.PORT_ID = TAPE2PORT.PORT_ID " +
        "\nUNION " +
        "\nSELECT " +
            "\n    FABRIC.FABRIC_ID FABRIC_ID, " +
            "\n    ZONE.ZONE_ID ZONE_ID, " +
            "\n    OTHER2PORT.PREFIX_ID," +
            "\n\t OTHER2PORT.OTHER_ID ENTITY_ID " +
        "\nFROM " +
        "\nT_VIEW_VOTHER2PORT OTHER2PORT," +
        "\nT_VIEW_PORT2ZONE PORT2ZONE, " +
        "\n    T_RES_ZONE ZONE, T_RES_FABRIC FABRIC " +
        "\nWHERE " +
            "\n    FABRIC.FABRIC_WWN = ZONE.FABRIC_WWN and " +
            "\n    ZONE.ZONE_ID = PORT2ZONE.ZONE_ID and " +
            "\n    PORT2ZONE.PORT_ID = OTHER2PORT.PORT_ID";
    public static final String ZONE2MEMBER = "T_VIEW_ZONE2MEMBER ZONE2MEMBER";
    
    
    /**
     * Both branches of the UNION must list the same columns in the same order with compatible
     * types, so the unknown branch casts NULL to each subsystem column's type. Adding or
     * reordering a column in one branch means doing the same in the other.
     */
    public static String SUBSYSTEM_VIEW =       
        "SELECT " +
	        "\n    'subsystem:' PREFIX_ID, " +
	        "\n\t SUBSYSTEM.SUBSYSTEM_ID SUBSYSTEM_ID , " +
	        "\n\t CASE WHEN SUBSYSTEM.VG_CAPACITY IS NOT NULL AND SUBSYSTEM.VG_FREESPACE IS NOT NULL " +
	    "\n          THEN (SUBSYSTEM.VG_CAPACITY - SUBSYSTEM.VG_FREESPACE) " +
	    "\n          ELSE (SUBSYSTEM.ALLOCATED_CAPACITY) " +
	    "\n    END  ALLOCATED_CAPACITY, " +
	    "\n    CASE WHEN SUBSYSTEM.VG_FREESPACE IS NOT NULL " +
	    "\n         THEN (SUBSYSTEM.VG_FREESPACE) " +
	    "\n         ELSE (SUBSYSTEM.AVAILABLE_CAPACITY) " +
	    "\n    END  AVAILABLE_CAPACITY, " +
	    "\n    SUBSYSTEM.BACKEND_STORAGE_CAPACITY, " +
	    "\n    SUBSYSTEM.VENDOR_ID, " +
	    "\n    SUBSYSTEM.MODEL_ID, " +
	    "\n    SUBSYSTEM.NAME, " +
	    "\n    SUBSYSTEM.NAME_FORMAT, " +
	    "\n    SUBSYSTEM.CACHE, " +
	    "\n    SUBSYSTEM.OS_TYPE, " +
	    "\n    SUBSYSTEM.TYPE, " +
	    "\n    SUBSYSTEM.IP_ADDRESS, " +
	    "\n    SUBSYSTEM.CODE_LEVEL, " +
	    "\n    SUBSYSTEM.SERIAL_NUMBER, " +
	    "\n    SUBSYSTEM.DISPLAY_NAME, " +
	    "\n    SUBSYSTEM.USER_PROVIDED_NAME, " +
	    "\n    SUBSYSTEM.DETECTABLE, " +
	    "\n    SUBSYSTEM.OPERATIONAL_STATUS, " +
	    "\n    SUBSYSTEM.CONSOLIDATED_STATUS, " +
	    "\n    SUBSYSTEM.PROPAGATED_STATUS, " +
	    "\n    SUBSYSTEM.USER_ATTRIB1, " +
	    "\n    SUBSYSTEM.USER_ATTRIB2, " +
	    "\n    SUBSYSTEM.USER_ATTRIB3, " +
	    "\n    SUBSYSTEM.ACCESS_INFO " +
	    "\nFROM " +
	    "\n    T_RES_STORAGE_SUBSYSTEM SUBSYSTEM " +
    "\nUNION " +
        "\nSELECT  " +
            "\n    UNKNOWN.PREFIX_ID," +
            "\n\t UNKNOWN.UNKNOWN_ID SUBSYSTEM_ID , " +
            "\n    CAST(NULL as BIGINT) ALLOCATED_CAPACITY, " +
            "\n    CAST(NULL as BIGINT) AVAILABLE_CAPACITY, " +
            "\n    CAST(NULL as BIGINT) BACKEND_STORAGE_CAPACITY, " +
            "\n    UNKNOWN.VENDOR_ID, " +
            "\n    UNKNOWN.MODEL_ID, " +
            "\n    CAST(NULL as VARCHAR(255)) NAME, " +
            "\n    CAST(NULL as SMALLINT) NAME_FORMAT, " +
            "\n    CAST(NULL as BIGINT) CACHE, " +
            "\n    CAST(NULL as SMALLINT) OS_TYPE, " +
            "\n\t CASE WHEN (UNKNOWN.OTHER_TYPE IS NOT NULL) THEN " + 
	            "\n\t RTRIM( CAST(  ('OTHER:' || CAST(UNKNOWN.OTHER_TYPE as CHAR(10)) ) as VARCHAR(255)) ) " + 
	            "\n\t ELSE CAST(NULL as VARCHAR(255)) END TYPE,\t" + 			
	        "\n    CAST(NULL as VARCHAR(255)) IP_ADDRESS, " +
	        "\n    CAST(NULL as VARCHAR(255)) CODE_LEVEL, " +
	        "\n    UNKNOWN.SERIAL_NUMBER, " +
	        "\n    UNKNOWN.DISPLAY_NAME DISPLAY_NAME, " +
	        "\n    UNKNOWN.DISPLAY_NAME USER_PROVIDED_NAME, " +
	        "\n    UNKNOWN.DETECTABLE, " +
	        "\n    CAST(NULL as INTEGER) OPERATIONAL_STATUS, " +
	        "\n    CAST(NULL as SMALLINT) CONSOLIDATED_STATUS, " +
	        "\n    UNKNOWN.PROPAGATED_STATUS, " +
	        "\n    CAST(NULL as VARCHAR(255)) USER_ATTRIB1, " +
	        "\n    CAST(NULL as VARCHAR(255)) USER_ATTRIB2, " +
	        "\n    CAST(NULL as VARCHAR(255)) USER_ATTRIB3, " +
	        "\n    UNKNOWN.ACCESS_INFO " +
	    "\nFROM  " +
            "\n    T_VIEW_VUNKNOWN UNKNOWN " +
	    "\nWHERE " +
            "\n    (UNKNOWN.OTHER_TYPE >= 16 and " +
            "\n    UNKNOWN.OTHER_TYPE <= 19 ) or " +
            "\n    UNKNOWN.OTHER_TYPE = 34 or  " +
            "\n    UNKNOWN.OTHER_TYPE = 10 "; 
    
}
