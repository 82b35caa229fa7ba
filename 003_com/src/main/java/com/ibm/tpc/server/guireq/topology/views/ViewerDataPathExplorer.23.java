package com.ibm.tpc.server.guireq.topology.views;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.syrerio.itsrm.logging.TraceLogger;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * Builds the zoning part of the data path explorer view. The SQL differs by focus entity type, and
 * one shared loader reads the results.
 */
public class ViewerDataPathExplorer extends ViewerSanL1 {
	protected final static String className = ViewerDataPathExplorer.class.getName();

	/**
	 * Builds the fabric, zone, zone set, zone set to zone and zone member queries for
	 * the data paths of the focused entity and loads the matching zones into the model.
	 */
	public void getZones(Connection con, GraphModel model, HashMap entityMap, int focusType, Integer focusId) throws SQLException {
		final String methodName = "getZones";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(className, methodName, "");
		String fabrics = null;
		String zones = null;
		String zset = null;
		String zset2zone = null;
		String zone2member = null;
		
		switch(focusType) {
		// data paths of an initiator
		case 1:
		    // The derived table joins T_VIEW_VDISKDATAPATH to itself by UNION. The first branch
		    // sets PORT_ID to the initiator port of each path, and the second sets it to the
		    // target port. A path therefore matches zones through either of its ends. UNION, not
		    // UNION ALL, drops rows that are identical in both branches. An example is a path
		    // whose initiator and target port IDs are equal.
		    fabrics = "SELECT DISTINCT " +
						"		T_RES_FABRIC.FABRIC_WWN FABRIC_WWN, " + 
						"		CASE WHEN T_RES_FABRIC.DISPLAY_NAME IS NOT NULL AND RTRIM(T_RES_FABRIC.DISPLAY_NAME) != '' THEN T_RES_FABRIC.DISPLAY_NAME " +
						"			WHEN T_RES_FABRIC.NAME IS NOT NULL THEN RTRIM(T_RES_FABRIC.NAME) " +
						"			WHEN T_RES_FABRIC.SAN_WWN IS NOT NULL THEN RTRIM(T_RES_FABRIC.SAN_WWN) " +
						"			ELSE T_RES_FABRIC.FABRIC_WWN " +
						"		END DISPLAY_NAME, " +
						"		T_RES_FABRIC.FABRIC_ID FABRIC_ID, " +
						"		T_RES_FABRIC.NAME NAME, " +
						"		T_RES_FABRIC.ACTIVE ACTIVE, " +
						"		T_RES_FABRIC.IS_PHYSICAL IS_PHYSICAL, " +
						"		CASE WHEN PARENT.DISPLAY_NAME IS NOT NULL THEN PARENT.DISPLAY_NAME " +
						"			WHEN PARENT.SAN_WWN IS NOT NULL THEN RTRIM(PARENT.SAN_WWN) " +
						"			ELSE PARENT.FABRIC_WWN " +
						"		END PARENT_DISPLAY_NAME, " +						
						"		T_RES_FABRIC.DETECTABLE DETECTABLE, " +
						"		T_RES_FABRIC.PROPAGATED_STATUS PROPAGATED_STATUS, " +
						"		T_RES_FABRIC.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
						"		T_RES_FABRIC.USER_ATTRIB1 USER_ATTRIB1, " +
						"		T_RES_FABRIC.USER_ATTRIB2 USER_ATTRIB2, " +
						"		T_RES_FABRIC.USER_ATTRIB3 USER_ATTRIB3 " + 
						" FROM " +
						"   T_VIEW_ENTITY_TO_PORT ENTITY_TO_PORT, " +
						"(SELECT DATAPATH.*, " +
						"   DATAPATH.INITIATOR_PORT_ID PORT_ID " + 
						" FROM " +
						"   T_VIEW_VDISKDATAPATH DATAPATH " + 
						" UNION " +
						" SELECT DATAPATH.*, " +
						"   DATAPATH.TARGET_PORT_ID PORT_ID " + 
						" FROM " +
						"   T_VIEW_VDISKDATAPATH DATAPATH " +
						" ) DATAPATH, " +
						"   T_VIEW_PORT2ZONE PORT2ZONE, " +
						"   T_RES_ZONE T_RES_ZONE, " +
						"   T_RES_FABRIC T_RES_FABRIC " +
						"   left outer join T_RES_FABRIC PARENT on " +
						"	 T_RES_FABRIC.PARENT_FABRIC_WWN = PARENT.FABRIC_WWN " + 
						" , " +
						"   T_RES_TMP_TOPOLOGY_ENTITY TMP " + 
						" WHERE " +
						"   TMP.ID = ? and " +
						"   TMP.ID = DATAPATH.ID and " +
						"   ENTITY_TO_PORT.PORT_ID = PORT2ZONE.PORT_ID and " +
						"   PORT2ZONE.ZONE_ID = T_RES_ZONE.ZONE_ID and " +
						"   T_RES_ZONE.FABRIC_WWN = T_RES_FABRIC.FABRIC_WWN and " +
						"   DATAPATH.PORT_ID = ENTITY_TO_PORT.PORT_ID and " + 
						"	TMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " +
						"	TMP.ENTITY_ID = DATAPATH.INITIATOR_ID ";
			
			// Zones are those holding a port that lies on a matching path. FABRIC_ID comes from
			// the inner join to T_RES_FABRIC. Because of that join, a zone whose FABRIC_WWN has no
			// fabric row is left out. ZONE_NAME is returned twice, once as ZONE_NAME and once as
			// DISPLAY_NAME.
			zones = "SELECT DISTINCT " +  
						"   T_RES_ZONE.ZONE_ID ZONE_ID, " + 
						"	T_RES_ZONE.ZONE_TYPE ZONE_TYPE, " + 
						"	T_RES_ZONE.ACTIVE ACTIVE," +
						"	T_RES_ZONE.ZONE_NAME ZONE_NAME, " + 
						"	T_RES_ZONE.FABRIC_WWN FABRIC_WWN, " + 
						"	T_RES_ZONE.DESCRIPTION DESCRIPTION,  " +
						"	T_RES_ZONE.ZONE_NAME DISPLAY_NAME ," + 
						"	FABRIC.FABRIC_ID FABRIC_ID  " + 
						"FROM " +
						"   T_VIEW_ENTITY_TO_PORT ENTITY_TO_PORT, " + 
						"(SELECT DATAPATH.*, " + 
						"   DATAPATH.INITIATOR_PORT_ID PORT_ID " + 
						" FROM " + 
						"   T_VIEW_VDISKDATAPATH DATAPATH " + 
						" UNION " + 
						" SELECT DATAPATH.*, " + 
						"   DATAPATH.TARGET_PORT_ID PORT_ID " + 
						" FROM " + 
						"   T_VIEW_VDISKDATAPATH DATAPATH " + 
						" ) DATAPATH, " + 
						"   T_VIEW_PORT2ZONE PORT2ZONE, " + 
						"   T_RES_ZONE T_RES_ZONE, " + 
						"   T_RES_FABRIC FABRIC, " + 
						"   T_RES_TMP_TOPOLOGY_ENTITY TMP " + 
						" WHERE " + 
						"   TMP.ID = ? and " + 
						"   TMP.ID = DATAPATH.ID and " + 
						"   ENTITY_TO_PORT.PORT_ID = PORT2ZONE.PORT_ID and " + 
						"   PORT2ZONE.ZONE_ID = T_RES_ZONE.ZONE_ID and " + 
						"   T_RES_ZONE.FABRIC_WWN = FABRIC.FABRIC_WWN and " + 
						"   DATAPATH.PORT_ID = ENTITY_TO_PORT.PORT_ID and " + 
						"	TMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " +
						"	TMP.ENTITY_ID = DATAPATH.INITIATOR_ID ";
			
			// Zone sets are found through T_VIEW_PORT2ZSET, directly from the path ports, not
			// through the zones query. The first column has no alias, so it appears under its own
			// name, ZSET_ID. ZSET_NAME doubles as DISPLAY_NAME.
			zset = "SELECT DISTINCT " +  
						"   T_RES_ZSET.ZSET_ID, " + 
						"	T_RES_ZSET.ACTIVE ACTIVE," +
						"	T_RES_ZSET.ZSET_NAME ZSET_NAME, " + 
						"	T_RES_ZSET.FABRIC_WWN FABRIC_WWN, " + 
						"	T_RES_ZSET.DESCRIPTION DESCRIPTION,  " +
						"  T_RES_ZSET.ZSET_NAME DISPLAY_NAME ," + 
						"	FABRIC.FABRIC_ID FABRIC_ID" + 
						" FROM " + 
						" T_VIEW_ENTITY_TO_PORT ENTITY_TO_PORT, " + 
						" (SELECT DATAPATH.*, " + 
						"   DATAPATH.INITIATOR_PORT_ID PORT_ID " + 
						" FROM " + 
						"   T_VIEW_VDISKDATAPATH DATAPATH " + 
						" UNION " + 
						" SELECT DATAPATH.*, " + 
						"   DATAPATH.TARGET_PORT_ID PORT_ID " + 
						" FROM " + 
						"   T_VIEW_VDISKDATAPATH DATAPATH " + 
						" ) DATAPATH, " +
						" T_VIEW_PORT2ZSET PORT2ZSET, " +
						"  T_RES_ZSET T_RES_ZSET, " +
						"  T_RES_FABRIC FABRIC, " +
						"  T_RES_TMP_TOPOLOGY_ENTITY TMP " + 
						" WHERE " + 
						"  TMP.ID = ? and " + 
						"  TMP.ID = DATAPATH.ID and " + 
						"  ENTITY_TO_PORT.PORT_ID = PORT2ZSET.PORT_ID and " + 
						"  PORT2ZSET.ZSET_ID = T_RES_ZSET.ZSET_ID and " + 
						"  T_RES_ZSET.FABRIC_WWN = FABRIC.FABRIC_WWN and " + 
						"   DATAPATH.PORT_ID = ENTITY_TO_PORT.PORT_ID and " + 
						"	TMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " +
						"	TMP.ENTITY_ID = DATAPATH.INITIATOR_ID ";
			
			// This query has no DISTINCT, unlike the others. A zone set and zone pair comes back
			// once for each joined path and port row that reaches that zone. The pair is limited
			// to zones that hold a path port, so zones in the set that hold no path port are not
			// listed.
			zset2zone = "SELECT " + 
						"	 ZSET2ZONE.ZSET_ID ZSET_ID," +
						"	 ZSET2ZONE.ZONE_ID ZONE_ID" +
						" FROM " +
						"   T_VIEW_ENTITY_TO_PORT ENTITY_TO_PORT, " + 
						"(SELECT DATAPATH.*, " + 
						"   DATAPATH.INITIATOR_PORT_ID PORT_ID " + 
						" FROM " + 
						"   T_VIEW_VDISKDATAPATH DATAPATH " + 
						" UNION " + 
						" SELECT DATAPATH.*, " + 
						"   DATAPATH.TARGET_PORT_ID PORT_ID " + 
						" FROM " + 
						"   T_VIEW_VDISKDATAPATH DATAPATH " + 
						" ) DATAPATH, " + 
						"   T_VIEW_PORT2ZONE PORT2ZONE, " + 
						"   T_RES_ZSET2ZONE ZSET2ZONE, " + 
						"   T_RES_TMP_TOPOLOGY_ENTITY TMP " + 
						" WHERE " + 
						"   TMP.ID = ? and " + 
						"   TMP.ID = DATAPATH.ID and " + 
						"   ENTITY_TO_PORT.PORT_ID = PORT2ZONE.PORT_ID and " + 
						"   PORT2ZONE.ZONE_ID = ZSET2ZONE.ZONE_ID and " + 
						"   DATAPATH.PORT_ID = ENTITY_TO_PORT.PORT_ID and " + 
						"	TMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " +
						"	TMP.ENTITY_ID = DATAPATH.INITIATOR_ID ";
			
			// PORT2ZONE1 finds the zones that hold a path port, and PORT2ZONE2 then lists every
			// member of those zones. The result includes ports that are not on any path. For
			// example, a zone with one path port and three other members gives four member rows.
			zone2member = "SELECT DISTINCT " +  
						"   PORT2ZONE2.ZONE_ID ZONE_ID , " + 
						"  PORT2ZONE2.PORT_ID PORT_ID, " +
						"  ENTITY_TO_PORT2.TYPE, " + 
						"   ENTITY_TO_PORT2.PREFIX_ID, " + 
						"   ENTITY_TO_PORT2.ENTITY_ID, " + 
						"   ENTITY_TO_PORT2.DISPLAY_NAME, " + 
						"   ENTITY_TO_PORT2.PORT_DISPLAY_NAME, " + 
						"   PORT2ZONE2.MEMBER_NAME, " + 
						"   PORT2ZONE2.ZONE_MEMBER_ID, " + 
						"   ENTITY_TO_PORT2.PORT_NUMBER" +
						" FROM " + 
						"    T_VIEW_ENTITY_TO_PORT ENTITY_TO_PORT, " +
						"(SELECT DATAPATH.*, " +
						"   DATAPATH.INITIATOR_PORT_ID PORT_ID " +
						" FROM " +
						"   T_VIEW_VDISKDATAPATH DATAPATH " +
						" UNION " +
						" SELECT DATAPATH.*, " +
						"   DATAPATH.TARGET_PORT_ID PORT_ID " +
						" FROM " +
						"   T_VIEW_VDISKDATAPATH DATAPATH " +
						" ) DATAPATH, " +
						"   T_VIEW_PORT2ZONE PORT2ZONE1, " +
						"   T_VIEW_PORT2ZONE PORT2ZONE2 " +
						"   left outer join T_VIEW_ENTITY_TO_PORT ENTITY_TO_PORT2 on " + 
						"	 PORT2ZONE2.PORT_ID = ENTITY_TO_PORT2.PORT_ID " +
						"   left outer join T_RES_PORT PORT on  " +
						"	 PORT2ZONE2.PORT_ID = PORT.PORT_ID " + 
						" , " + 
						"   T_RES_TMP_TOPOLOGY_ENTITY TMP " + 
						" WHERE " + 
						"   TMP.ID = ? and " + 
						"   TMP.ID = DATAPATH.ID and " + 
						"   ENTITY_TO_PORT.PORT_ID = PORT2ZONE1.PORT_ID and " + 
						"   PORT2ZONE1.ZONE_ID = PORT2ZONE2.ZONE_ID and " + 
						"   DATAPATH.PORT_ID = ENTITY_TO_PORT.PORT_ID and " + 
						"	TMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " +
						"	TMP.ENTITY_ID = DATAPATH.INITIATOR_ID ";
		
		    // Each case must end in a break. Without it, the next case would overwrite all five
		    // strings with queries for another entity type.
		    break;
		    
		    // data paths of a volume
		    case 4:
		    	
		    	// For a volume, TMP matches only on ENTITY_ID = VOLUME_ID. No prefix is compared,
		    	// unlike the initiator and subsystem cases.
		    	fabrics = "SELECT DISTINCT " +
						"		T_RES_FABRIC.FABRIC_WWN FABRIC_WWN, " + 
						"		CASE WHEN T_RES_FABRIC.DISPLAY_NAME IS NOT NULL AND RTRIM(T_RES_FABRIC.DISPLAY_NAME) != '' THEN T_RES_FABRIC.DISPLAY_NAME " +
						"			WHEN T_RES_FABRIC.NAME IS NOT NULL THEN RTRIM(T_RES_FABRIC.NAME) " +
						"			WHEN T_RES_FABRIC.SAN_WWN IS NOT NULL THEN RTRIM(T_RES_FABRIC.SAN_WWN) " +
						"			ELSE T_RES_FABRIC.FABRIC_WWN " +
						"		END DISPLAY_NAME, " +
						"		T_RES_FABRIC.FABRIC_ID FABRIC_ID, " +
						"		T_RES_FABRIC.NAME NAME, " +
						"		T_RES_FABRIC.ACTIVE ACTIVE, " +
						"		T_RES_FABRIC.IS_PHYSICAL IS_PHYSICAL, " +
						"		CASE WHEN PARENT.DISPLAY_NAME IS NOT NULL THEN PARENT.DISPLAY_NAME " +
						"			WHEN PARENT.SAN_WWN IS NOT NULL THEN RTRIM(PARENT.SAN_WWN) " +
						"			ELSE PARENT.FABRIC_WWN " +
						"		END PARENT_DISPLAY_NAME, " +						
						"		T_RES_FABRIC.DETECTABLE DETECTABLE, " +
						"		T_RES_FABRIC.PROPAGATED_STATUS PROPAGATED_STATUS, " +
						"		T_RES_FABRIC.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
						"		T_RES_FABRIC.USER_ATTRIB1 USER_ATTRIB1, " +
						"		T_RES_FABRIC.USER_ATTRIB2 USER_ATTRIB2, " +
						"		T_RES_FABRIC.USER_ATTRIB3 USER_ATTRIB3 " + 
						" FROM " +
						"   T_VIEW_ENTITY_TO_PORT ENTITY_TO_PORT, " +
						"(SELECT DATAPATH.*, " +
						"   DATAPATH.INITIATOR_PORT_ID PORT_ID " + 
						" FROM " +
						"   T_VIEW_VDISKDATAPATH DATAPATH " + 
						" UNION " +
						" SELECT DATAPATH.*, " +
						"   DATAPATH.TARGET_PORT_ID PORT_ID " + 
						" FROM " +
						"   T_VIEW_VDISKDATAPATH DATAPATH " +
						" ) DATAPATH, " +
						"   T_VIEW_PORT2ZONE PORT2ZONE, " +
						"   T_RES_ZONE T_RES_ZONE, " +
						"   T_RES_FABRIC T_RES_FABRIC " +
						"   left outer join T_RES_FABRIC PARENT on " +
						"	 T_RES_FABRIC.PARENT_FABRIC_WWN = PARENT.FABRIC_WWN " + 
						" , " +
						"   T_RES_TMP_TOPOLOGY_ENTITY TMP " + 
						" WHERE " +
						"   TMP.ID = ? and " +
						"   TMP.ID = DATAPATH.ID and " +
						"   ENTITY_TO_PORT.PORT_ID = PORT2ZONE.PORT_ID and " +
						"   PORT2ZONE.ZONE_ID = T_RES_ZONE.ZONE_ID and " +
						"   T_RES_ZONE.FABRIC_WWN = T_RES_FABRIC.FABRIC_WWN and " +
						"   DATAPATH.PORT_ID = ENTITY_TO_PORT.PORT_ID and " + 
						"	TMP.ENTITY_ID = DATAPATH.VOLUME_ID ";
			
			// These are the same zone columns and joins as in the initiator case. Only the final
			// match on the volume differs.
			zones = "SELECT DISTINCT " +  
						"   T_RES_ZONE.ZONE_ID ZONE_ID, " + 
						"	T_RES_ZONE.ZONE_TYPE ZONE_TYPE, " + 
						"	T_RES_ZONE.ACTIVE ACTIVE," +
						"	T_RES_ZONE.ZONE_NAME ZONE_NAME, " + 
						"	T_RES_ZONE.FABRIC_WWN FABRIC_WWN, " + 
						"	T_RES_ZONE.DESCRIPTION DESCRIPTION,  " +
						"	T_RES_ZONE.ZONE_NAME DISPLAY_NAME ," + 
						"	FABRIC.FABRIC_ID FABRIC_ID  " + 
						"FROM " +
						"   T_VIEW_ENTITY_TO_PORT ENTITY_TO_PORT, " + 
						"(SELECT DATAPATH.*, " + 
						"   DATAPATH.INITIATOR_PORT_ID PORT_ID " + 
						" FROM " + 
						"   T_VIEW_VDISKDATAPATH DATAPATH " + 
						" UNION " + 
						" SELECT DATAPATH.*, " + 
						"   DATAPATH.TARGET_PORT_ID PORT_ID " + 
						" FROM " + 
						"   T_VIEW_VDISKDATAPATH DATAPATH " + 
						" ) DATAPATH, " + 
						"   T_VIEW_PORT2ZONE PORT2ZONE, " + 
						"   T_RES_ZONE T_RES_ZONE, " + 
						"   T_RES_FABRIC FABRIC, " + 
						"   T_RES_TMP_TOPOLOGY_ENTITY TMP " + 
						" WHERE " + 
						"   TMP.ID = ? and " + 
						"   TMP.ID = DATAPATH.ID and " + 
						"   ENTITY_TO_PORT.PORT_ID = PORT2ZONE.PORT_ID and " + 
						"   PORT2ZONE.ZONE_ID = T_RES_ZONE.ZONE_ID and " + 
						"   T_RES_ZONE.FABRIC_WWN = FABRIC.FABRIC_WWN and " + 
						"   DATAPATH.PORT_ID = ENTITY_TO_PORT.PORT_ID and " + 
						"	TMP.ENTITY_ID = DATAPATH.VOLUME_ID ";
			
			// This is the same zone set query as in the initiator case, keyed on VOLUME_ID with no
			// prefix.
			zset = "SELECT DISTINCT " +  
						"   T_RES_ZSET.ZSET_ID, " + 
						"	T_RES_ZSET.ACTIVE ACTIVE," +
						"	T_RES_ZSET.ZSET_NAME ZSET_NAME, " + 
						"	T_RES_ZSET.FABRIC_WWN FABRIC_WWN, " + 
						"	T_RES_ZSET.DESCRIPTION DESCRIPTION,  " +
						"  T_RES_ZSET.ZSET_NAME DISPLAY_NAME ," + 
						"	FABRIC.FABRIC_ID FABRIC_ID" + 
						" FROM " + 
						" T_VIEW_ENTITY_TO_PORT ENTITY_TO_PORT, " + 
						" (SELECT DATAPATH.*, " + 
						"   DATAPATH.INITIATOR_PORT_ID PORT_ID " + 
						" FROM " + 
						"   T_VIEW_VDISKDATAPATH DATAPATH " + 
						" UNION " + 
						" SELECT DATAPATH.*, " + 
						"   DATAPATH.TARGET_PORT_ID PORT_ID " + 
						" FROM " + 
						"   T_VIEW_VDISKDATAPATH DATAPATH " + 
						" ) DATAPATH, " +
						" T_VIEW_PORT2ZSET PORT2ZSET, " +
						"  T_RES_ZSET T_RES_ZSET, " +
						"  T_RES_FABRIC FABRIC, " +
						"  T_RES_TMP_TOPOLOGY_ENTITY TMP " + 
						" WHERE " + 
						"  TMP.ID = ? and " + 
						"  TMP.ID = DATAPATH.ID and " + 
						"  ENTITY_TO_PORT.PORT_ID = PORT2ZSET.PORT_ID and " + 
						"  PORT2ZSET.ZSET_ID = T_RES_ZSET.ZSET_ID and " + 
						"  T_RES_ZSET.FABRIC_WWN = FABRIC.FABRIC_WWN and " + 
						"   DATAPATH.PORT_ID = ENTITY_TO_PORT.PORT_ID and " + 
						"	TMP.ENTITY_ID = DATAPATH.VOLUME_ID ";
			
			// There is no DISTINCT here, as in the other zone set to zone queries.
			zset2zone = "SELECT " + 
						"	 ZSET2ZONE.ZSET_ID ZSET_ID," +
						"	 ZSET2ZONE.ZONE_ID ZONE_ID" + 
						" FROM " +
						"   T_VIEW_ENTITY_TO_PORT ENTITY_TO_PORT, " + 
						"(SELECT DATAPATH.*, " + 
						"   DATAPATH.INITIATOR_PORT_ID PORT_ID " + 
						" FROM " + 
						"   T_VIEW_VDISKDATAPATH DATAPATH " + 
						" UNION " + 
						" SELECT DATAPATH.*, " + 
						"   DATAPATH.TARGET_PORT_ID PORT_ID " + 
						" FROM " + 
						"   T_VIEW_VDISKDATAPATH DATAPATH " + 
						" ) DATAPATH, " + 
						"   T_VIEW_PORT2ZONE PORT2ZONE, " + 
						"   T_RES_ZSET2ZONE ZSET2ZONE, " + 
						"   T_RES_TMP_TOPOLOGY_ENTITY TMP " + 
						" WHERE " + 
						"   TMP.ID = ? and " + 
						"   TMP.ID = DATAPATH.ID and " + 
						"   ENTITY_TO_PORT.PORT_ID = PORT2ZONE.PORT_ID and " + 
						"   PORT2ZONE.ZONE_ID = ZSET2ZONE.ZONE_ID and " + 
						"   DATAPATH.PORT_ID = ENTITY_TO_PORT.PORT_ID and " + 
						"	TMP.ENTITY_ID = DATAPATH.VOLUME_ID ";
			
			// This query lists every member of each zone that holds a port on one of the volume's
			// paths. Members without an entity mapping come back with null entity columns.
			zone2member = "SELECT DISTINCT " +  
						"   PORT2ZONE2.ZONE_ID ZONE_ID , " + 
						"  PORT2ZONE2.PORT_ID PORT_ID, " +
						"  ENTITY_TO_PORT2.TYPE, " + 
						"   ENTITY_TO_PORT2.PREFIX_ID, " + 
						"   ENTITY_TO_PORT2.ENTITY_ID, " + 
						"   ENTITY_TO_PORT2.DISPLAY_NAME, " + 
						"   ENTITY_TO_PORT2.PORT_DISPLAY_NAME, " + 
						"   PORT2ZONE2.MEMBER_NAME, " + 
						"   PORT2ZONE2.ZONE_MEMBER_ID, " + 
						"   ENTITY_TO_PORT2.PORT_NUMBER" +
						" FROM " + 
						"    T_VIEW_ENTITY_TO_PORT ENTITY_TO_PORT, " +
						"(SELECT DATAPATH.*, " +
						"   DATAPATH.INITIATOR_PORT_ID PORT_ID " +
						" FROM " +
						"   T_VIEW_VDISKDATAPATH DATAPATH " +
						" UNION " +
						" SELECT DATAPATH.*, " +
						"   DATAPATH.TARGET_PORT_ID PORT_ID " +
						" FROM " +
						"   T_VIEW_VDISKDATAPATH DATAPATH " +
						" ) DATAPATH, " +
						"   T_VIEW_PORT2ZONE PORT2ZONE1, " +
						"   T_VIEW_PORT2ZONE PORT2ZONE2 " +
						"   left outer join T_VIEW_ENTITY_TO_PORT ENTITY_TO_PORT2 on " + 
						"	 PORT2ZONE2.PORT_ID = ENTITY_TO_PORT2.PORT_ID " +
						"   left outer join T_RES_PORT PORT on  " +
						"	 PORT2ZONE2.PORT_ID = PORT.PORT_ID " + 
						" , " + 
						"   T_RES_TMP_TOPOLOGY_ENTITY TMP " + 
						" WHERE " + 
						"   TMP.ID = ? and " + 
						"   TMP.ID = DATAPATH.ID and " + 
						"   ENTITY_TO_PORT.PORT_ID = PORT2ZONE1.PORT_ID and " + 
						"   PORT2ZONE1.ZONE_ID = PORT2ZONE2.ZONE_ID and " + 
						"   DATAPATH.PORT_ID = ENTITY_TO_PORT.PORT_ID and " + 
						"	TMP.ENTITY_ID = DATAPATH.VOLUME_ID ";
		    
		    break;
		    
		    // data paths of a subsystem
		    case 3:
		    	
		    	// For a subsystem, TMP must match on both SUBSYSTEM_PREFIX_ID and SUBSYSTEM_ID.
		    	fabrics = "SELECT DISTINCT " +
						"		T_RES_FABRIC.FABRIC_WWN FABRIC_WWN, " + 
						"		CASE WHEN T_RES_FABRIC.DISPLAY_NAME IS NOT NULL AND RTRIM(T_RES_FABRIC.DISPLAY_NAME) != '' THEN T_RES_FABRIC.DISPLAY_NAME " +
						"			WHEN T_RES_FABRIC.NAME IS NOT NULL THEN RTRIM(T_RES_FABRIC.NAME) " +
						"			WHEN T_RES_FABRIC.SAN_WWN IS NOT NULL THEN RTRIM(T_RES_FABRIC.SAN_WWN) " +
						"			ELSE T_RES_FABRIC.FABRIC_WWN " +
						"		END DISPLAY_NAME, " +
						"		T_RES_FABRIC.FABRIC_ID FABRIC_ID, " +
						"		T_RES_FABRIC.NAME NAME, " +
						"		T_RES_FABRIC.ACTIVE ACTIVE, " +
						"		T_RES_FABRIC.IS_PHYSICAL IS_PHYSICAL, " +
						"		CASE WHEN PARENT.DISPLAY_NAME IS NOT NULL THEN PARENT.DISPLAY_NAME " +
						"			WHEN PARENT.SAN_WWN IS NOT NULL THEN RTRIM(PARENT.SAN_WWN) " +
						"			ELSE PARENT.FABRIC_WWN " +
						"		END PARENT_DISPLAY_NAME, " +						
						"		T_RES_FABRIC.DETECTABLE DETECTABLE, " +
						"		T_RES_FABRIC.PROPAGATED_STATUS PROPAGATED_STATUS, " +
						"		T_RES_FABRIC.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
						"		T_RES_FABRIC.USER_ATTRIB1 USER_ATTRIB1, " +
						"		T_RES_FABRIC.USER_ATTRIB2 USER_ATTRIB2, " +
						"		T_RES_FABRIC.USER_ATTRIB3 USER_ATTRIB3 " + 
						" FROM " +
						"   T_VIEW_ENTITY_TO_PORT ENTITY_TO_PORT, " +
						"(SELECT DATAPATH.*, " +
						"   DATAPATH.INITIATOR_PORT_ID PORT_ID " + 
						" FROM " +
						"   T_VIEW_VDISKDATAPATH DATAPATH " + 
						" UNION " +
						" SELECT DATAPATH.*, " +
						"   DATAPATH.TARGET_PORT_ID PORT_ID " + 
						" FROM " +
						"   T_VIEW_VDISKDATAPATH DATAPATH " +
						" ) DATAPATH, " +
						"   T_VIEW_PORT2ZONE PORT2ZONE, " +
						"   T_RES_ZONE T_RES_ZONE, " +
						"   T_RES_FABRIC T_RES_FABRIC " +
						"   left outer join T_RES_FABRIC PARENT on " +
						"	 T_RES_FABRIC.PARENT_FABRIC_WWN = PARENT.FABRIC_WWN " + 
						" , " +
						"   T_RES_TMP_TOPOLOGY_ENTITY TMP " + 
						" WHERE " +
						"   TMP.ID = ? and " +
						"   TMP.ID = DATAPATH.ID and " +
						"   ENTITY_TO_PORT.PORT_ID = PORT2ZONE.PORT_ID and " +
						"   PORT2ZONE.ZONE_ID = T_RES_ZONE.ZONE_ID and " +
						"   T_RES_ZONE.FABRIC_WWN = T_RES_FABRIC.FABRIC_WWN and " +
						"   DATAPATH.PORT_ID = ENTITY_TO_PORT.PORT_ID and " + 
						"	TMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and " +
						"	TMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID ";
			
			// These are the same zone columns as the other cases, limited to paths of the
			// subsystem by prefix and ID.
			zones = "SELECT DISTINCT " +  
						"   T_RES_ZONE.ZONE_ID ZONE_ID, " + 
						"	T_RES_ZONE.ZONE_TYPE ZONE_TYPE, " + 
						"	T_RES_ZONE.ACTIVE ACTIVE," +
						"	T_RES_ZONE.ZONE_NAME ZONE_NAME, " + 
						"	T_RES_ZONE.FABRIC_WWN FABRIC_WWN, " + 
						"	T_RES_ZONE.DESCRIPTION DESCRIPTION,  " +
						"	T_RES_ZONE.ZONE_NAME DISPLAY_NAME ," + 
						"	FABRIC.FABRIC_ID FABRIC_ID  " + 
						"FROM " +
						"   T_VIEW_ENTITY_TO_PORT ENTITY_TO_PORT, " + 
						"(SELECT DATAPATH.*, " + 
						"   DATAPATH.INITIATOR_PORT_ID PORT_ID " + 
						" FROM " + 
						"   T_VIEW_VDISKDATAPATH DATAPATH " + 
						" UNION " + 
						" SELECT DATAPATH.*, " + 
						"   DATAPATH.TARGET_PORT_ID PORT_ID " + 
						" FROM " + 
						"   T_VIEW_VDISKDATAPATH DATAPATH " + 
						" ) DATAPATH, " + 
						"   T_VIEW_PORT2ZONE PORT2ZONE, " + 
						"   T_RES_ZONE T_RES_ZONE, " + 
						"   T_RES_FABRIC FABRIC, " + 
						"   T_RES_TMP_TOPOLOGY_ENTITY TMP " + 
						" WHERE " + 
						"   TMP.ID = ? and " + 
						"   TMP.ID = DATAPATH.ID and " + 
						"   ENTITY_TO_PORT.PORT_ID = PORT2ZONE.PORT_ID and " + 
						"   PORT2ZONE.ZONE_ID = T_RES_ZONE.ZONE_ID and " + 
						"   T_RES_ZONE.FABRIC_WWN = FABRIC.FABRIC_WWN and " + 
						"   DATAPATH.PORT_ID = ENTITY_TO_PORT.PORT_ID and " + 
						"	TMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and " +
						"	TMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID ";
			
			// The zone sets come from the subsystem's path ports through T_VIEW_PORT2ZSET.
			zset = "SELECT DISTINCT " +  
						"   T_RES_ZSET.ZSET_ID, " + 
						"	T_RES_ZSET.ACTIVE ACTIVE," +
						"	T_RES_ZSET.ZSET_NAME ZSET_NAME, " + 
						"	T_RES_ZSET.FABRIC_WWN FABRIC_WWN, " + 
						"	T_RES_ZSET.DESCRIPTION DESCRIPTION,  " +
						"  T_RES_ZSET.ZSET_NAME DISPLAY_NAME ," + 
						"	FABRIC.FABRIC_ID FABRIC_ID" + 
						" FROM " + 
						" T_VIEW_ENTITY_TO_PORT ENTITY_TO_PORT, " + 
						" (SELECT DATAPATH.*, " + 
						"   DATAPATH.INITIATOR_PORT_ID PORT_ID " + 
						" FROM " + 
						"   T_VIEW_VDISKDATAPATH DATAPATH " + 
						" UNION " + 
						" SELECT DATAPATH.*, " + 
						"   DATAPATH.TARGET_PORT_ID PORT_ID " + 
						" FROM " + 
						"   T_VIEW_VDISKDATAPATH DATAPATH " + 
						" ) DATAPATH, " +
						" T_VIEW_PORT2ZSET PORT2ZSET, " +
						"  T_RES_ZSET T_RES_ZSET, " +
						"  T_RES_FABRIC FABRIC, " +
						"  T_RES_TMP_TOPOLOGY_ENTITY TMP " + 
						" WHERE " + 
						"  TMP.ID = ? and " + 
						"  TMP.ID = DATAPATH.ID and " + 
						"  ENTITY_TO_PORT.PORT_ID = PORT2ZSET.PORT_ID and " + 
						"  PORT2ZSET.ZSET_ID = T_RES_ZSET.ZSET_ID and " + 
						"  T_RES_ZSET.FABRIC_WWN = FABRIC.FABRIC_WWN and " + 
						"   DATAPATH.PORT_ID = ENTITY_TO_PORT.PORT_ID and " + 
						"	TMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and " +
						"	TMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID ";
			
			// There is no DISTINCT, so pairs repeat once for each joined path and port row.
			zset2zone = "SELECT " + 
						"	 ZSET2ZONE.ZSET_ID ZSET_ID," +
						"	 ZSET2ZONE.ZONE_ID ZONE_ID" +
						" FROM " +
						"   T_VIEW_ENTITY_TO_PORT ENTITY_TO_PORT, " + 
						"(SELECT DATAPATH.*, " + 
						"   DATAPATH.INITIATOR_PORT_ID PORT_ID " + 
						" FROM " + 
						"   T_VIEW_VDISKDATAPATH DATAPATH " + 
						" UNION " + 
						" SELECT DATAPATH.*, " + 
						"   DATAPATH.TARGET_PORT_ID PORT_ID " + 
						" FROM " + 
						"   T_VIEW_VDISKDATAPATH DATAPATH " + 
						" ) DATAPATH, " + 
						"   T_VIEW_PORT2ZONE PORT2ZONE, " + 
						"   T_RES_ZSET2ZONE ZSET2ZONE, " + 
						"   T_RES_TMP_TOPOLOGY_ENTITY TMP " + 
						" WHERE " + 
						"   TMP.ID = ? and " + 
						"   TMP.ID = DATAPATH.ID and " + 
						"   ENTITY_TO_PORT.PORT_ID = PORT2ZONE.PORT_ID and " + 
						"   PORT2ZONE.ZONE_ID = ZSET2ZONE.ZONE_ID and " + 
						"   DATAPATH.PORT_ID = ENTITY_TO_PORT.PORT_ID and " + 
						"	TMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and " +
						"	TMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID ";
			
			// This query lists every member of each zone that touches the subsystem's paths.
			// Members without an entity mapping have null entity columns.
			zone2member = "SELECT DISTINCT " +  
						"   PORT2ZONE2.ZONE_ID ZONE_ID , " + 
						"  PORT2ZONE2.PORT_ID PORT_ID, " +
						"  ENTITY_TO_PORT2.TYPE, " + 
						"   ENTITY_TO_PORT2.PREFIX_ID, " + 
						"   ENTITY_TO_PORT2.ENTITY_ID, " + 
						"   ENTITY_TO_PORT2.DISPLAY_NAME, " + 
						"   ENTITY_TO_PORT2.PORT_DISPLAY_NAME, " + 
						"   PORT2ZONE2.MEMBER_NAME, " + 
						"   PORT2ZONE2.ZONE_MEMBER_ID, " + 
						"   ENTITY_TO_PORT2.PORT_NUMBER" +
						" FROM " + 
						"    T_VIEW_ENTITY_TO_PORT ENTITY_TO_PORT, " +
						"(SELECT DATAPATH.*, " +
						"   DATAPATH.INITIATOR_PORT_ID PORT_ID " +
						" FROM " +
						"   T_VIEW_VDISKDATAPATH DATAPATH " +
						" UNION " +
						" SELECT DATAPATH.*, " +
						"   DATAPATH.TARGET_PORT_ID PORT_ID " +
						" FROM " +
						"   T_VIEW_VDISKDATAPATH DATAPATH " +
						" ) DATAPATH, " +
						"   T_VIEW_PORT2ZONE PORT2ZONE1, " +
						"   T_VIEW_PORT2ZONE PORT2ZONE2 " +
						"   left outer join T_VIEW_ENTITY_TO_PORT ENTITY_TO_PORT2 on " + 
						"	 PORT2ZONE2.PORT_ID = ENTITY_TO_PORT2.PORT_ID " +
						"   left outer join T_RES_PORT PORT on  " +
						"	 PORT2ZONE2.PORT_ID = PORT.PORT_ID " + 
						" , " + 
						"   T_RES_TMP_TOPOLOGY_ENTITY TMP " + 
						" WHERE " + 
						"   TMP.ID = ? and " + 
						"   TMP.ID = DATAPATH.ID and " + 
						"   ENTITY_TO_PORT.PORT_ID = PORT2ZONE1.PORT_ID and " + 
						"   PORT2ZONE1.ZONE_ID = PORT2ZONE2.ZONE_ID and " + 
						"   DATAPATH.PORT_ID = ENTITY_TO_PORT.PORT_ID and " + 
						"	TMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and " +
						"	TMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID ";
		    
		    break;
		// data paths of a disk
		case 2:
			
			// For a disk, TMP matches only on ENTITY_ID = DISK_ID, with no prefix compared.
			fabrics = "SELECT DISTINCT " +
				"		T_RES_FABRIC.FABRIC_WWN FABRIC_WWN, " + 
				"		CASE WHEN T_RES_FABRIC.DISPLAY_NAME IS NOT NULL AND RTRIM(T_RES_FABRIC.DISPLAY_NAME) != '' THEN T_RES_FABRIC.DISPLAY_NAME " +
				"			WHEN T_RES_FABRIC.NAME IS NOT NULL THEN RTRIM(T_RES_FABRIC.NAME) " +
				"			WHEN T_RES_FABRIC.SAN_WWN IS NOT NULL THEN RTRIM(T_RES_FABRIC.SAN_WWN) " +
				"			ELSE T_RES_FABRIC.FABRIC_WWN " +
				"		END DISPLAY_NAME, " +
				"		T_RES_FABRIC.FABRIC_ID FABRIC_ID, " +
				"		T_RES_FABRIC.NAME NAME, " +
				"		T_RES_FABRIC.ACTIVE ACTIVE, " +
				"		T_RES_FABRIC.IS_PHYSICAL IS_PHYSICAL, " +
				"		CASE WHEN PARENT.DISPLAY_NAME IS NOT NULL THEN PARENT.DISPLAY_NAME " +
				"			WHEN PARENT.SAN_WWN IS NOT NULL THEN RTRIM(PARENT.SAN_WWN) " +
				"			ELSE PARENT.FABRIC_WWN " +
				"		END PARENT_DISPLAY_NAME, " +						
				"		T_RES_FABRIC.DETECTABLE DETECTABLE, " +
				"		T_RES_FABRIC.PROPAGATED_STATUS PROPAGATED_STATUS, " +
				"		T_RES_FABRIC.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
				"		T_RES_FABRIC.USER_ATTRIB1 USER_ATTRIB1, " +
				"		T_RES_FABRIC.USER_ATTRIB2 USER_ATTRIB2, " +
				"		T_RES_FABRIC.USER_ATTRIB3 USER_ATTRIB3 " + 
				" FROM " +
				"   T_VIEW_ENTITY_TO_PORT ENTITY_TO_PORT, " +
				"(SELECT DATAPATH.*, " +
				"   DATAPATH.INITIATOR_PORT_ID PORT_ID " + 
				" FROM " +
				"   T_VIEW_VDISKDATAPATH DATAPATH " + 
				" UNION " +
				" SELECT DATAPATH.*, " +
				"   DATAPATH.TARGET_PORT_ID PORT_ID " + 
				" FROM " +
				"   T_VIEW_VDISKDATAPATH DATAPATH " +
				" ) DATAPATH, " +
				"   T_VIEW_PORT2ZONE PORT2ZONE, " +
				"   T_RES_ZONE T_RES_ZONE, " +
				"   T_RES_FABRIC T_RES_FABRIC " +
				"   left outer join T_RES_FABRIC PARENT on " +
				"	 T_RES_FABRIC.PARENT_FABRIC_WWN = PARENT.FABRIC_WWN " + 
				" , " +
				"   T_RES_TMP_TOPOLOGY_ENTITY TMP " + 
				" WHERE " +
				"   TMP.ID = ? and " +
				"   TMP.ID = DATAPATH.ID and " +
				"   ENTITY_TO_PORT.PORT_ID = PORT2ZONE.PORT_ID and " +
				"   PORT2ZONE.ZONE_ID = T_RES_ZONE.ZONE_ID and " +
				"   T_RES_ZONE.FABRIC_WWN = T_RES_FABRIC.FABRIC_WWN and " +
				"   DATAPATH.PORT_ID = ENTITY_TO_PORT.PORT_ID and " + 
				"	TMP.ENTITY_ID = DATAPATH.DISK_ID ";
	
			// These are the same zone columns as the other cases. Rows are keyed on DISK_ID only.
			zones = "SELECT DISTINCT " +  
				"   T_RES_ZONE.ZONE_ID ZONE_ID, " + 
				"	T_RES_ZONE.ZONE_TYPE ZONE_TYPE, " + 
				"	T_RES_ZONE.ACTIVE ACTIVE," +
				"	T_RES_ZONE.ZONE_NAME ZONE_NAME, " + 
				"	T_RES_ZONE.FABRIC_WWN FABRIC_WWN, " + 
				"	T_RES_ZONE.DESCRIPTION DESCRIPTION,  " +
				"	T_RES_ZONE.ZONE_NAME DISPLAY_NAME ," + 
				"	FABRIC.FABRIC_ID FABRIC_ID  " + 
				"FROM " +
				"   T_VIEW_ENTITY_TO_PORT ENTITY_TO_PORT, " + 
				"(SELECT DATAPATH.*, " + 
				"   DATAPATH.INITIATOR_PORT_ID PORT_ID " + 
				" FROM " + 
				"   T_VIEW_VDISKDATAPATH DATAPATH " + 
				" UNION " + 
				" SELECT DATAPATH.*, " + 
				"   DATAPATH.TARGET_PORT_ID PORT_ID " + 
				" FROM " + 
				"   T_VIEW_VDISKDATAPATH DATAPATH " + 
				" ) DATAPATH, " + 
				"   T_VIEW_PORT2ZONE PORT2ZONE, " + 
				"   T_RES_ZONE T_RES_ZONE, " + 
				"   T_RES_FABRIC FABRIC, " + 
				"   T_RES_TMP_TOPOLOGY_ENTITY TMP " + 
				" WHERE " + 
				"   TMP.ID = ? and " + 
				"   TMP.ID = DATAPATH.ID and " + 
				"   ENTITY_TO_PORT.PORT_ID = PORT2ZONE.PORT_ID and " + 
				"   PORT2ZONE.ZONE_ID = T_RES_ZONE.ZONE_ID and " + 
				"   T_RES_ZONE.FABRIC_WWN = FABRIC.FABRIC_WWN and " + 
				"   DATAPATH.PORT_ID = ENTITY_TO_PORT.PORT_ID and " + 
				"	TMP.ENTITY_ID = DATAPATH.DISK_ID ";
	
			// These are the zone sets reached from the disk's path ports.
			zset = "SELECT DISTINCT " +  
				"   T_RES_ZSET.ZSET_ID, " + 
				"	T_RES_ZSET.ACTIVE ACTIVE," +
				"	T_RES_ZSET.ZSET_NAME ZSET_NAME, " + 
				"	T_RES_ZSET.FABRIC_WWN FABRIC_WWN, " + 
				"	T_RES_ZSET.DESCRIPTION DESCRIPTION,  " +
				"  T_RES_ZSET.ZSET_NAME DISPLAY_NAME ," + 
				"	FABRIC.FABRIC_ID FABRIC_ID" + 
				" FROM " + 
				" T_VIEW_ENTITY_TO_PORT ENTITY_TO_PORT, " + 
				" (SELECT DATAPATH.*, " + 
				"   DATAPATH.INITIATOR_PORT_ID PORT_ID " + 
				" FROM " + 
				"   T_VIEW_VDISKDATAPATH DATAPATH " + 
				" UNION " + 
				" SELECT DATAPATH.*, " + 
				"   DATAPATH.TARGET_PORT_ID PORT_ID " + 
				" FROM " + 
				"   T_VIEW_VDISKDATAPATH DATAPATH " + 
				" ) DATAPATH, " +
				" T_VIEW_PORT2ZSET PORT2ZSET, " +
				"  T_RES_ZSET T_RES_ZSET, " +
				"  T_RES_FABRIC FABRIC, " +
				"  T_RES_TMP_TOPOLOGY_ENTITY TMP " + 
				" WHERE " + 
				"  TMP.ID = ? and " + 
				"  TMP.ID = DATAPATH.ID and " + 
				"  ENTITY_TO_PORT.PORT_ID = PORT2ZSET.PORT_ID and " + 
				"  PORT2ZSET.ZSET_ID = T_RES_ZSET.ZSET_ID and " + 
				"  T_RES_ZSET.FABRIC_WWN = FABRIC.FABRIC_WWN and " + 
				"   DATAPATH.PORT_ID = ENTITY_TO_PORT.PORT_ID and " + 
				"	TMP.ENTITY_ID = DATAPATH.DISK_ID ";
	
			// There is no DISTINCT, so pairs repeat once for each joined path and port row.
			zset2zone = "SELECT " + 
				"	 ZSET2ZONE.ZSET_ID ZSET_ID," +
				"	 ZSET2ZONE.ZONE_ID ZONE_ID" +
				" FROM " +
				"   T_VIEW_ENTITY_TO_PORT ENTITY_TO_PORT, " + 
				"(SELECT DATAPATH.*, " + 
				"   DATAPATH.INITIATOR_PORT_ID PORT_ID " + 
				" FROM " + 
				"   T_VIEW_VDISKDATAPATH DATAPATH " + 
				" UNION " + 
				" SELECT DATAPATH.*, " + 
				"   DATAPATH.TARGET_PORT_ID PORT_ID " + 
				" FROM " + 
				"   T_VIEW_VDISKDATAPATH DATAPATH " + 
				" ) DATAPATH, " + 
				"   T_VIEW_PORT2ZONE PORT2ZONE, " + 
				"   T_RES_ZSET2ZONE ZSET2ZONE, " + 
				"   T_RES_TMP_TOPOLOGY_ENTITY TMP " + 
				" WHERE " + 
				"   TMP.ID = ? and " + 
				"   TMP.ID = DATAPATH.ID and " + 
				"   ENTITY_TO_PORT.PORT_ID = PORT2ZONE.PORT_ID and " + 
				"   PORT2ZONE.ZONE_ID = ZSET2ZONE.ZONE_ID and " + 
				"   DATAPATH.PORT_ID = ENTITY_TO_PORT.PORT_ID and " + 
				"	TMP.ENTITY_ID = DATAPATH.DISK_ID ";

			// This query lists every member of each zone that touches the disk's paths. Members
			// without an entity mapping have null entity columns.
			zone2member = "SELECT DISTINCT " +  
				"   PORT2ZONE2.ZONE_ID ZONE_ID , " + 
				"  PORT2ZONE2.PORT_ID PORT_ID, " +
				"  ENTITY_TO_PORT2.TYPE, " + 
				"   ENTITY_TO_PORT2.PREFIX_ID, " + 
				"   ENTITY_TO_PORT2.ENTITY_ID, " + 
				"   ENTITY_TO_PORT2.DISPLAY_NAME, " + 
				"   ENTITY_TO_PORT2.PORT_DISPLAY_NAME, " + 
				"   PORT2ZONE2.MEMBER_NAME, " + 
				"   PORT2ZONE2.ZONE_MEMBER_ID, " + 
				"   ENTITY_TO_PORT2.PORT_NUMBER" +
				" FROM " + 
				"    T_VIEW_ENTITY_TO_PORT ENTITY_TO_PORT, " +
				"(SELECT DATAPATH.*, " +
				"   DATAPATH.INITIATOR_PORT_ID PORT_ID " +
				" FROM " +
				"   T_VIEW_VDISKDATAPATH DATAPATH " +
				" UNION " +
				" SELECT DATAPATH.*, " +
				"   DATAPATH.TARGET_PORT_ID PORT_ID " +
				" FROM " +
				"   T_VIEW_VDISKDATAPATH DATAPATH " +
				" ) DATAPATH, " +
				"   T_VIEW_PORT2ZONE PORT2ZONE1, " +
				"   T_VIEW_PORT2ZONE PORT2ZONE2 " +
				"   left outer join T_VIEW_ENTITY_TO_PORT ENTITY_TO_PORT2 on " + 
				"	 PORT2ZONE2.PORT_ID = ENTITY_TO_PORT2.PORT_ID " +
				"   left outer join T_RES_PORT PORT on  " +
				"	 PORT2ZONE2.PORT_ID = PORT.PORT_ID " + 
				" , " + 
				"   T_RES_TMP_TOPOLOGY_ENTITY TMP " + 
				" WHERE " + 
				"   TMP.ID = ? and " + 
				"   TMP.ID = DATAPATH.ID and " + 
				"   ENTITY_TO_PORT.PORT_ID = PORT2ZONE1.PORT_ID and " + 
				"   PORT2ZONE1.ZONE_ID = PORT2ZONE2.ZONE_ID and " + 
				"   DATAPATH.PORT_ID = ENTITY_TO_PORT.PORT_ID and " + 
				"	TMP.ENTITY_ID = DATAPATH.DISK_ID ";
	    
	    break;
		}
		
		// The array order is positional: fabrics, zones, zone sets, zone set to zone, then zone
		// members. All four cases fill the same slots, so a query must never be moved to another
		// index. The column aliases in each slot are the same in every case, and they should stay
		// that way.
		getZonesFromEntitiesConnectedToEntity(con, model, entityMap, new Object[] { focusId },
			new String[] { fabrics, zones, zset, zset2zone, zone2member }, ViewerConstants.INVALID_SNAPSHOT_ID);
		
        // The exit trace is written only when the loader returns normally. An SQLException from
        // the loader skips it.
        if (TraceLogger.enableTrace)
            TraceLogger.exit(className, methodName, "");
	}
}
