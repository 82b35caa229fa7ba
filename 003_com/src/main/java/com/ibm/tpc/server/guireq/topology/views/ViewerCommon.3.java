package com.ibm.tpc.server.guireq.topology.views;

public class ViewerCommon {
	
	/**
	 Table alias for the view that shows the connection between a switch and other entities.
	 */
	public final static String SWITCH2OTHER = "T_VIEW_VSWITCH2OTHER SWITCH2OTHER";
	/**
	 * Maps each non-switch entity to the fabrics of the switches it is connected to. An entity
	 * connected to switches in two fabrics gives two rows; DISTINCT collapses repeats from several
	 * switches in one fabric. The switch prefix, not the other entity's prefix, is matched against
	 * SWITCH2FABRIC.
	 */
	public final static String OTHER2FABRIC_VIEW = "SELECT DISTINCT \n" +
			" \tSWITCH2OTHER.OTHER_ID OTHER_ID,\n" + 
			"   SWITCH2OTHER.OTHER_PREFIX_ID PREFIX_ID, \n" + 
			"   SWITCH2FABRIC.FABRIC_ID FABRIC_ID \n" + 
			"FROM \n" + 
			"	T_VIEW_VSWITCH2OTHER SWITCH2OTHER, \n" + 
			"   T_VIEW_VSWITCH2FABRIC SWITCH2FABRIC \n" + 
			"WHERE \n" + 
			"	SWITCH2FABRIC.PREFIX_ID = SWITCH2OTHER.SWITCH_PREFIX_ID and \n" + 
			"	SWITCH2FABRIC.SWITCH_ID = SWITCH2OTHER.SWITCH_ID ";
	/**
	 * Table and alias in one string, for direct use in a FROM list; columns are then referenced
	 * through the OTHER2FABRIC alias.
	 */
	public final static String OTHER2FABRIC = "T_VIEW_VOTHER2FABRIC OTHER2FABRIC";
	/**
	 * Table and alias in one string, so every use of SWITCH2PORT.* columns relies on this alias
	 * text.
	 */
	public final static String SWITCH2PORT = "T_VIEW_VSWITCH2PORT SWITCH2PORT";
	/** A SQL view that shows the connection between an entity (other, switch, server,
	 subsystem or tape library) and a port, with the entity type as a prefix in TYPE.
	 */
	public static final String ENTITY2PORT_VIEW = "SELECT distinct \n" + 
			"   'other:' TYPE, \tOTHER2PORT.PORT_ID PORT_ID, \n" + 
			"   OTHER2PORT.PREFIX_ID, \n" +
			"	OTHER2PORT.OTHER_ID ENTITY_ID\n" + 
			" \n" + 
			"FROM \n" + 
			"T_VIEW_VOTHER2PORT OTHER2PORT \n" + 
			"UNION \n" + 
			"SELECT distinct \n" + 
			"   'switch:' TYPE, \n" + 
			"   SWITCH2PORT.PORT_ID PORT_ID, \n" + 
			"   SWITCH2PORT.PREFIX_ID,\n" +
			"   SWITCH2PORT.SWITCH_ID ENTITY_ID \n" + 
			"FROM \n" + 
			"T_VIEW_VSWITCH2PORT SWITCH2PORT\n" +
			
			" UNION \n" + 
			"SELECT distinct \n" + 
			"   'server:' TYPE,"+
			"    HOST2PORT.PORT_ID PORT_ID, \n" + 
            "   HOST2PORT.PREFIX_ID,\n" + 
			"	HOST2PORT.HOST_ID ENTITY_ID \n" + 
			"FROM \n" + 
			"T_VIEW_VHOST2PORT HOST2PORT \n" + 
			
             " UNION \n" + 
            "SELECT distinct \n" + 
            "   'subsystem:' TYPE,"+
            "    SUBSYSTEM2PORT.PORT_ID PORT_ID, \n" + 
            "   SUBSYSTEM2PORT.PREFIX_ID,\n" + 
            "	SUBSYSTEM2PORT.SUBSYSTEM_ID ENTITY_ID \n" + 
            "FROM \n" + 
            "T_VIEW_VSUBSYSTEM2PORT SUBSYSTEM2PORT \n" + 
            
            " UNION \n" + 
            "SELECT distinct \n" + 
            "   'tapelibrary:' TYPE,"+
            "    TAPE2PORT.PORT_ID PORT_ID, \n" + 
            "   TAPE2PORT.PREFIX_ID,\n" + 
            "	TAPE2PORT.TAPE_LIBRARY_ID ENTITY_ID \n" + 
            "FROM \n" + 
            "T_VIEW_VTAPE2PORT TAPE2PORT \n";

	
	/** Entity-to-port connections joined with the zones of each port, with
	 *   display names for the entity and the port.
	 *   A port that belongs to more than one zone is returned once per zone.
	 */
	public final static String ENTITY_TO_PORT_VIEW = "SELECT distinct \n" + 
	"   'other:' TYPE, \tOTHER2PORT.PORT_ID PORT_ID, \n" + 
	"   OTHER2PORT.PREFIX_ID, \n" +
	"	OTHER2PORT.OTHER_ID ENTITY_ID,\n" +
	"	OTHER.DISPLAY_NAME DISPLAY_NAME, \n" +
	"	PORT2ZONE.ZONE_ID, \n" + 
	"   CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL AND RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME \n" +
    "		  ELSE T_RES_PORT.NAME \n" +
	"	END PORT_DISPLAY_NAME \n" +
	" \n" + 
	"FROM \n" + 
	"T_VIEW_VOTHER2PORT OTHER2PORT, T_VIEW_PORT2ZONE PORT2ZONE, T_VIEW_VOTHER OTHER, T_RES_PORT \n" + 
	"WHERE \n" +
	"	T_RES_PORT.PORT_ID = PORT2ZONE.PORT_ID and \n" +
	"	PORT2ZONE.PORT_ID = OTHER2PORT.PORT_ID and \n" +
	"    OTHER2PORT.PREFIX_ID = OTHER.PREFIX_ID and \n" +
	"   OTHER2PORT.OTHER_ID = OTHER.OTHER_ID \n" +
	"UNION \n" + 
	"SELECT distinct \n" + 
	"   'switch:' TYPE, \n" + 
	"   SWITCH2PORT.PORT_ID PORT_ID, \n" + 
	"   SWITCH2PORT.PREFIX_ID,\n" +
	"   SWITCH2PORT.SWITCH_ID ENTITY_ID, \n" +
	"    CASE WHEN SWITCH.DISPLAY_NAME IS NOT NULL  and RTRIM(SWITCH.DISPLAY_NAME) != '' THEN SWITCH.DISPLAY_NAME \n" +
	"		  ELSE SWITCH.SWITCH_WWN \n" +
	"	 END DISPLAY_NAME, \n" +
	"	PORT2ZONE.ZONE_ID, \n" +
    "   CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL AND RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME \n" +
    "		  ELSE T_RES_PORT.NAME \n" +
	"	END PORT_DISPLAY_NAME \n" +
	"FROM \n" + 
	"T_VIEW_VSWITCH2PORT SWITCH2PORT, T_VIEW_PORT2ZONE PORT2ZONE, T_VIEW_VSWITCH SWITCH, T_RES_PORT \n" +
	" WHERE \n" +
	"	T_RES_PORT.PORT_ID = PORT2ZONE.PORT_ID and \n" + 
	"	PORT2ZONE.PORT_ID = SWITCH2PORT.PORT_ID and \n" +
	"    SWITCH2PORT.PREFIX_ID = SWITCH.PREFIX_ID and \n" +
	"   SWITCH2PORT.SWITCH_ID = SWITCH.SWITCH_ID \n" +

	"UNION \n" + 
	"SELECT distinct \n" + 
	"   'server:' TYPE,"+
	"    HOST2PORT.PORT_ID PORT_ID, \n" + 
    "   HOST2PORT.PREFIX_ID,\n" + 
	"	HOST2PORT.HOST_ID ENTITY_ID, \n" + 
 	" 	CASE WHEN HOST.HOST_NAME IS NOT NULL THEN HOST.HOST_NAME \n" + 
	"		 WHEN HOST.HOST_URL IS NOT NULL THEN HOST.HOST_URL \n" +
	"		 ELSE CAST(HOST.COMPUTER_ID as CHAR(10)) \n" + 
	"	END  DISPLAY_NAME, \n" + 
	"	PORT2ZONE.ZONE_ID, \n" +
	"   CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL AND RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME \n" +
    "		  ELSE T_RES_PORT.NAME \n" +
	"	END PORT_DISPLAY_NAME \n" +
	"FROM \n" + 
	"T_VIEW_VHOST2PORT HOST2PORT, T_VIEW_PORT2ZONE PORT2ZONE, T_VIEW_VHOST HOST, T_RES_PORT \n" +
	" WHERE \n" +
	"	T_RES_PORT.PORT_ID = PORT2ZONE.PORT_ID and \n" + 
    "   PORT2ZONE.PORT_ID = HOST2PORT.PORT_ID and \n" +
	"	HOST2PORT.PREFIX_ID = HOST.PREFIX_ID and \n" +
	"	HOST2PORT.HOST_ID = HOST.COMPUTER_ID \n" +
			
     "UNION \n" + 
    "SELECT distinct \n" + 
    "   'subsystem:' TYPE,"+
    "    SUBSYSTEM2PORT.PORT_ID PORT_ID, \n" + 
    "   SUBSYSTEM2PORT.PREFIX_ID,\n" + 
    "	SUBSYSTEM2PORT.SUBSYSTEM_ID ENTITY_ID, \n" + 
    "	CASE WHEN SUBSYSTEM.USER_PROVIDED_NAME IS NOT NULL AND RTRIM(SUBSYSTEM.USER_PROVIDED_NAME) != '' THEN SUBSYSTEM.USER_PROVIDED_NAME \n" +
    "		 WHEN SUBSYSTEM.DISPLAY_NAME IS NOT NULL THEN SUBSYSTEM.DISPLAY_NAME \n" +
	"		 ELSE SUBSYSTEM.NAME \n" + 
	"	END  DISPLAY_NAME, \n" +
	"	PORT2ZONE.ZONE_ID, \n" +
	"   CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL AND RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME \n" +
	"		  ELSE T_RES_PORT.NAME \n" +
	"	END PORT_DISPLAY_NAME \n" +
    "FROM \n" + 
    "T_VIEW_VSUBSYSTEM2PORT SUBSYSTEM2PORT, T_VIEW_PORT2ZONE PORT2ZONE, T_VIEW_VSTORAGE_SUBSYSTEM SUBSYSTEM, T_RES_PORT \n" +
    " WHERE \n" +
    " \tT_RES_PORT.PORT_ID = PORT2ZONE.PORT_ID and \n" + 
    "   PORT2ZONE.PORT_ID = SUBSYSTEM2PORT.PORT_ID and \n" +
    "	SUBSYSTEM2PORT.PREFIX_ID = SUBSYSTEM.PREFIX_ID and \n" +
    "	SUBSYSTEM2PORT.SUBSYSTEM_ID = SUBSYSTEM.SUBSYSTEM_ID \n" +

    "UNION \n" + 
    "SELECT distinct \n" + 
    "   'tapelibrary:' TYPE,"+
    "    TAPE2PORT.PORT_ID PORT_ID, \n" + 
    "   TAPE2PORT.PREFIX_ID,\n" + 
    "	TAPE2PORT.TAPE_LIBRARY_ID ENTITY_ID, \n" + 
    "   CASE WHEN TAPE.DISPLAY_NAME IS NOT NULL  and RTRIM(TAPE.DISPLAY_NAME) != '' THEN TAPE.DISPLAY_NAME \n" +
	"   	  ELSE CAST (TAPE.TAPE_LIBRARY_ID as CHAR) \n" +
	"   END DISPLAY_NAME, \t" +
    "PORT2ZONE.ZONE_ID, \n" +
    "   CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL AND RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME \n" +
    "		  ELSE T_RES_PORT.NAME \n" +
	"	END PORT_DISPLAY_NAME \n" +
    "FROM \n" + 
    "T_VIEW_VTAPE2PORT TAPE2PORT, T_VIEW_PORT2ZONE PORT2ZONE, T_VIEW_VTAPE_LIBRARY TAPE, T_RES_PORT \n" +
    " WHERE \n" +
    " 	T_RES_PORT.PORT_ID = PORT2ZONE.PORT_ID and \n" + 
    "   PORT2ZONE.PORT_ID = TAPE2PORT.PORT_ID and \n" +
    "	TAPE2PORT.PREFIX_ID = TAPE.PREFIX_ID and \n" +
    "	TAPE2PORT.TAPE_LIBRARY_ID = TAPE.TAPE_LIBRARY_ID \n";

	/** This view (PORTS_FROM_ENTITY_VIEW) pairs up ports 
	 * that belong to the same entity.
	 * 
	 * Here the pair is represented by port_id1 and port_id2.
	 *Note: since there are pairs like (port1, port1) and (port1, port2) /(port2, port1)
	 *in the list, if port1 is in the TPC database more than once, and port2 is only
	 *in the database once, then they would result in more pairs than the actual 
	 *connections in the database
	 */
	public final static String PORTS_FROM_ENTITY = "T_VIEW_PORTS_FROM_ENTITY PORTS_FROM_ENTITY";
	/**
	 * Self-join per entity type, so each entity with n ports yields n*n ordered pairs, including
	 * each port paired with itself; an entity with ports A and B gives (A,A), (A,B), (B,A), (B,B).
	 * In the switch branch the PORT_ID1 and PORT_ID2 aliases are taken from the opposite join
	 * copies compared with the other branches; because the pairs are symmetric the result set is
	 * the same. UNION removes rows repeated across branches, so a port in two entity types keeps
	 * one row per TYPE.
	 */
	public final static String PORTS_FROM_ENTITY_VIEW = "SELECT distinct \n" + 
			"   'other:' TYPE, \tOTHER2PORT1.PORT_ID PORT_ID1, \n" + 
			"   OTHER2PORT2.PORT_ID PORT_ID2, \n" + 
			"   OTHER2PORT2.PREFIX_ID, \n" +
			"	OTHER2PORT2.OTHER_ID ENTITY_ID \n" + 
			"FROM \n" + 
			"T_VIEW_VOTHER2PORT OTHER2PORT1, \n"+
			"T_VIEW_VOTHER2PORT OTHER2PORT2 \n" + 
			"WHERE \n" + 
			"	OTHER2PORT1.OTHER_ID = OTHER2PORT2.OTHER_ID and \n" + 
			"	OTHER2PORT1.PREFIX_ID = OTHER2PORT2.PREFIX_ID \n" + 
			"UNION \n" + 
			"SELECT distinct \n" + 
			"   'switch:' TYPE,"+
			"    SWITCH2PORT2.PORT_ID PORT_ID1, \n" + 
			"   SWITCH2PORT1.PORT_ID PORT_ID2, \n" + 
			"   SWITCH2PORT1.PREFIX_ID,\n" +
			"   SWITCH2PORT1.SWITCH_ID ENTITY_ID \n" + 
			"FROM \n" + 
			"T_VIEW_VSWITCH2PORT SWITCH2PORT1, \n"+
			"T_VIEW_VSWITCH2PORT SWITCH2PORT2 \n" + 
			"WHERE \n" +
			"   SWITCH2PORT2.PREFIX_ID = SWITCH2PORT1.PREFIX_ID and \n" + 
		    "	SWITCH2PORT2.SWITCH_ID = SWITCH2PORT1.SWITCH_ID \n" + 
		    
		    "UNION \n" + 
			"SELECT distinct \n" + 
			"   'server:' TYPE,"+
			"    HOST2PORT1.PORT_ID PORT_ID1, \n" + 
			"   HOST2PORT2.PORT_ID PORT_ID2, \n" + 
            "   HOST2PORT2.PREFIX_ID,\n" + 
			"	HOST2PORT2.HOST_ID ENTITY_ID \n" + 
			"FROM \n" + 
			"T_VIEW_VHOST2PORT HOST2PORT1, \n"+
			"T_VIEW_VHOST2PORT HOST2PORT2 \n" + 
			"WHERE \n" +
		    "   HOST2PORT1.PREFIX_ID = HOST2PORT2.PREFIX_ID and \n" + 
			"	HOST2PORT1.HOST_ID = HOST2PORT2.HOST_ID \n" + 
			
	        "UNION \n" + 
            "SELECT distinct \n" + 
            "   'subsystem:' TYPE,"+
            "    SUBSYSTEM2PORT1.PORT_ID PORT_ID1, \n" + 
            "   SUBSYSTEM2PORT2.PORT_ID PORT_ID2, \n" + 
            "   SUBSYSTEM2PORT2.PREFIX_ID,\n" + 
            "	SUBSYSTEM2PORT2.SUBSYSTEM_ID ENTITY_ID \n" + 
            "FROM \n" + 
            "T_VIEW_VSUBSYSTEM2PORT SUBSYSTEM2PORT1, \n"+
            "T_VIEW_VSUBSYSTEM2PORT SUBSYSTEM2PORT2 \n" + 
            "WHERE \n" +
            "   SUBSYSTEM2PORT1.PREFIX_ID = SUBSYSTEM2PORT2.PREFIX_ID and \n" + 
            "	SUBSYSTEM2PORT1.SUBSYSTEM_ID = SUBSYSTEM2PORT2.SUBSYSTEM_ID \n" + 
            
            "UNION \n" + 
            "SELECT distinct \n" + 
            "   'tapelibrary:' TYPE,"+
            "    TAPE2PORT1.PORT_ID PORT_ID1, \n" + 
            "   TAPE2PORT2.PORT_ID PORT_ID2, \n" + 
            "   TAPE2PORT2.PREFIX_ID,\n" + 
            "	TAPE2PORT2.TAPE_LIBRARY_ID ENTITY_ID \n" + 
            "FROM \n" + 
            "T_VIEW_VTAPE2PORT TAPE2PORT1, \n"+
            "T_VIEW_VTAPE2PORT TAPE2PORT2 \n" + 
            "WHERE \n" +
            "   TAPE2PORT1.PREFIX_ID = TAPE2PORT2.PREFIX_ID and \n" + 
            "	TAPE2PORT1.TAPE_LIBRARY_ID = TAPE2PORT2.TAPE_LIBRARY_ID";
			
	
	// Subquery that maps a port linked to an entity's port onto all ports of that entity
	public final static String PORTS_FROM_OTHEREND_PORT = "(" +
			"SELECT DISTINCT \n" + 
			"	PORT2PORT.PORT_ID1 PORT_ID1, \n" +
			"	PORTS_FROM_ENTITY.PORT_ID2 PORT_ID2, \n" + 
			"	PORTS_FROM_ENTITY.PREFIX_ID PREFIX_ID,\n" + 
            "   PORTS_FROM_ENTITY.ENTITY_ID ENTITY_ID \n" +
			"FROM \n"+
			"T_VIEW_PORTS_FROM_ENTITY PORTS_FROM_ENTITY, \n" +
			"T_VIEW_PORT2PORT PORT2PORT \n"+
			"WHERE \n" +
			"	PORT2PORT.PORT_ID2 = PORTS_FROM_ENTITY.PORT_ID1 \n"+
		") PORTS_FROM_OTHEREND_PORT";
	/**
	 * Zones that hold any port of an entity linked to a tape library port. The chain is tape port,
	 * then PORT2PORT link, then every port of the entity at the other end, then that port's zones.
	 * Because the entity pairs include the self pair, the linked port's own zones are always among
	 * them.
	 */
	public final static String ZONES_ENT_CON_TO_TAPE_VIEW = "SELECT DISTINCT \n" + 
			"	  TAPE2PORT.PREFIX_ID, \n" + 
			"	  TAPE2PORT.TAPE_LIBRARY_ID TAPE_LIBRARY_ID, \n" + 
			"	  PORT2ZONE.ZONE_ID ZONE_ID \n" + 
			"FROM \n" + 
			"T_VIEW_VTAPE2PORT TAPE2PORT,\n" + 
			PORTS_FROM_OTHEREND_PORT + ",\n" +
			"T_VIEW_PORT2ZONE PORT2ZONE \n" +
			"WHERE \n" + 
			"    TAPE2PORT.PORT_ID = PORTS_FROM_OTHEREND_PORT.PORT_ID1 and \n" +
			"	 PORTS_FROM_OTHEREND_PORT.PORT_ID2 = PORT2ZONE.PORT_ID";
	
	/**
	 * Table and alias in one string for FROM lists; changing the alias breaks every column
	 * reference that uses ZONES_ENT_CON_TO_TAPE.
	 */
	public final static String ZONES_ENT_CON_TO_TAPE = "T_VIEW_ZONES_ENT_CON_TO_TAPE ZONES_ENT_CON_TO_TAPE";	
	
	/**
	 * Like the zone view but joins zone sets by port, so a port's zone sets come straight from
	 * PORT2ZSET rather than through its zones.
	 */
	public final static String ZSET_ENT_CON_TO_TAPE_VIEW = "SELECT DISTINCT \n" + 
			"	  TAPE2PORT.PREFIX_ID, \n" + 
			"	  TAPE2PORT.TAPE_LIBRARY_ID TAPE_LIBRARY_ID, \n" + 
			"	  PORT2ZSET.ZSET_ID ZSET_ID \n" + 
			"FROM \n" + 
			"T_VIEW_VTAPE2PORT TAPE2PORT, \n" +
			PORTS_FROM_OTHEREND_PORT + ",\n" + 
			"T_VIEW_PORT2ZSET PORT2ZSET \n" + 
			"WHERE \n" + 
			"    TAPE2PORT.PORT_ID = PORTS_FROM_OTHEREND_PORT.PORT_ID1 and \n" + 
			"    PORTS_FROM_OTHEREND_PORT.PORT_ID2 = PORT2ZSET.PORT_ID";
	
	/**
	 * The alias name keeps the _VIEW suffix on the table name, unlike the other alias constants;
	 * queries built from this constant depend on that exact table name.
	 */
	public final static String ZSET_ENT_CON_TO_TAPE = "T_VIEW_ZSET_ENT_CON_TO_TAPE_VIEW " +
			"ZSET_ENT_CON_TO_TAPE";	
	
    /**
     * Same chain as the zone view, then each zone is expanded to every zone set that contains it
     * in T_RES_ZSET2ZONE. A zone in no zone set gives no row here, since the join is inner.
     */
    public final static String ZSET2ZONE_ENT_CON_TO_TAPE_VIEW = "SELECT DISTINCT \n" + 
    		"    TAPE2PORT.PREFIX_ID, \n" + 
    		"	 TAPE2PORT.TAPE_LIBRARY_ID TAPE_LIBRARY_ID, \n" + 
    		"	 PORT2ZONE.ZONE_ID ZONE_ID, \n" + 
    		"    ZSET2ZONE.ZSET_ID ZSET_ID \n" + 
    		"FROM \n" + 
    		"T_VIEW_VTAPE2PORT TAPE2PORT,\n" + 
    		PORTS_FROM_OTHEREND_PORT + ", \n" + 
    		"T_VIEW_PORT2ZONE PORT2ZONE, " +
    		"T_RES_ZSET2ZONE ZSET2ZONE \n" +
    		"WHERE \n" + 
    		"	TAPE2PORT.PORT_ID = PORTS_FROM_OTHEREND_PORT.PORT_ID1 and \n" + 
    		"	PORTS_FROM_OTHEREND_PORT.PORT_ID2 = PORT2ZONE.PORT_ID and \n" +
    		"   PORT2ZONE.ZONE_ID = ZSET2ZONE.ZONE_ID";

}
