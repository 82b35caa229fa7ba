/*
 * Builds the topology graph for the focus entities of a request: the entities themselves, the
 * switches linked to them, the fabrics of those switches and, when asked, the zoning around them.
 * getView writes the request's child focus IDs into T_RES_TMP_TOPOLOGY_ENTITY under the operation
 * id, and each loader binds that operation id to the TMP.ID = ? placeholders, so every query is
 * limited to those rows. The loaders fill one GraphModel and share one HashMap keyed by prefix
 * plus numeric id, and later loaders look up entities put there by earlier ones, so getOther must
 * run before getSwitchFromOther. Most query builders end with a UNION of the matching host query
 * from ViewerServerL1, so host rows flow through the same loaders.
 */
package com.ibm.tpc.server.guireq.topology.views;

import static com.ibm.tpc.server.guireq.topology.views.ViewerCRCommon.getSnapshotIdWhereClause;
import static com.ibm.tpc.server.guireq.topology.views.ViewerCRCommon.getTableName;
import static com.ibm.tpc.server.guireq.topology.views.ViewerCRCommon.setSnapshotId;
import static com.ibm.tpc.server.guireq.topology.views.ViewerCRCommon.snapshotEquijoin;
import static com.ibm.tpc.server.guireq.topology.views.ViewerServerL1.SELECT_HOST;
import static com.ibm.tpc.server.guireq.topology.views.ViewerServerL1.SELECT_FABRIC_FROM_ZONES_FROM_HOST;
import static com.ibm.tpc.server.guireq.topology.views.ViewerServerL1.SELECT_SANS_FOR_HOST;
import static com.ibm.tpc.server.guireq.topology.views.ViewerServerL1.SELECT_SANS_FROM_SWITCH_FROM_HOST;
import static com.ibm.tpc.server.guireq.topology.views.ViewerServerL1.SELECT_SWITCH2HOST_FROM_HOST;
import static com.ibm.tpc.server.guireq.topology.views.ViewerServerL1.SELECT_SWITCH_FROM_HOST;
import static com.ibm.tpc.server.guireq.topology.views.ViewerServerL1.SELECT_ZONE2MEMBER_FROM_HOST;
import static com.ibm.tpc.server.guireq.topology.views.ViewerServerL1.SELECT_ZONES_FROM_HOST;
import static com.ibm.tpc.server.guireq.topology.views.ViewerServerL1.SELECT_ZSET2ZONE_FROM_HOST;
import static com.ibm.tpc.server.guireq.topology.views.ViewerServerL1.SELECT_ZSET_FROM_HOST;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelOtherL1;
import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Other;
import com.ibm.tpc.server.guireq.topology.request.ViewerRequest;
import com.ibm.tpc.server.guireq.topology.request.ViewerResponse;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;

public class ViewerOtherL1 extends ViewerOtherL0  {
	/**
	 * Class name handed to ViewerCRCommon.printQueries by main.
	 */
	protected static String className = ViewerOtherL1.class.getName();

	private static final boolean debug = false;
    
    public ViewerOtherL1() {
    }

    
    /**
     * Selects each focus entity from T_VIEW_VOTHER joined to TMP on both PREFIX_ID and OTHER_ID.
     * Model and vendor are left outer joins, so an entity with no matching model or vendor row
     * still comes back, with null MODEL or VENDOR. The snapshotEquijoin text is spliced right
     * after each join condition, so it extends that ON clause rather than the WHERE. Because the
     * rows of SELECT_HOST(snapshot, true) are appended with UNION, they are read under this first
     * SELECT's column names and must line up with them column by column.
     */
    public static String SELECT_OTHER( Integer snapshot ) {
        return new String (
        		"SELECT " +
        		"	OTHER.PREFIX_ID PREFIX_ID, " +
        		"	OTHER.OTHER_ID OTHER_ID, " +       
        		"	OTHER.DISPLAY_NAME DISPLAY_NAME, " +
        		"	OTHER.PROPAGATED_STATUS PROPAGATED_STATUS, " +
        		"	OTHER.DETECTABLE DETECTABLE, " +
        		"	MODEL.MODEL_NAME MODEL, " +
        		"	VENDOR.VENDOR_NAME VENDOR, " +
        		"	OTHER.SERIAL_NUMBER SERIAL_NUMBER, " +
        		"	OTHER.OTHER_TYPE DISPLAY_TYPE " +
        		"FROM " + getTableName("T_VIEW_VOTHER", snapshot) + " OTHER " +
        		"left outer join " + getTableName("T_RES_MODEL", snapshot) + " MODEL on " +
        		"	OTHER.MODEL_ID = MODEL.MODEL_ID " +
        		snapshotEquijoin("OTHER", "MODEL", snapshot) +
        		"left outer join " + getTableName("T_RES_VENDOR", snapshot) + " VENDOR on " +
        		"	OTHER.VENDOR_ID = VENDOR.VENDOR_ID" +
        		snapshotEquijoin("OTHER", "VENDOR", snapshot) + ", " +
        		"T_RES_TMP_TOPOLOGY_ENTITY TMP " +
        		"WHERE " +
        		"	TMP.ID = ? and " +
        		"	TMP.PREFIX_ID = OTHER.PREFIX_ID and " +
        		"	TMP.ENTITY_ID = OTHER.OTHER_ID " +
        		getSnapshotIdWhereClause("OTHER", snapshot) +
        		" UNION " +
        		SELECT_HOST( snapshot, true)
        );
    }
    
    /**
     * Finds the switches linked to the focus entities through the T_VIEW_VSWITCH2OTHER link view,
     * keeping the entity's prefix and id as OTHER_PREFIX_ID and OTHER_ID so getSwitchFromOther can
     * find it in the entity map. DISPLAY_NAME falls back in order: a DISPLAY_NAME of three spaces
     * trims to '' and is skipped, then LOGICAL_NAME is used if non-blank, else SWITCH_WWN.
     * DISTINCT collapses a switch that reaches the same entity through several links into one row.
     */
    public static String SELECT_SWITCH_FROM_OTHER( Integer snapshot ) {
        return new String (
        		"SELECT distinct " +
        		"	TMP.PREFIX_ID OTHER_PREFIX_ID, " +
        		"	TMP.ENTITY_ID OTHER_ID, " +
        		"	 T_RES_SWITCH.PREFIX_ID, " +
        		"    CASE WHEN T_RES_SWITCH.DISPLAY_NAME IS NOT NULL " +
                " and RTRIM(T_RES_SWITCH.DISPLAY_NAME) != '' THEN T_RES_SWITCH.DISPLAY_NAME " +
                "         WHEN T_RES_SWITCH.LOGICAL_NAME IS NOT NULL " +
                " and RTRIM(T_RES_SWITCH.LOGICAL_NAME) != '' THEN T_RES_SWITCH.LOGICAL_NAME " +     
        		"		  ELSE T_RES_SWITCH.SWITCH_WWN " +              
        		"	 END DISPLAY_NAME, " +   
        		"    T_RES_SWITCH.SWITCH_ID SWITCH_ID, " +
        		"    T_RES_SWITCH.LOGICAL_NAME LOGICAL_NAME, " +
        		"    T_RES_SWITCH.SWITCH_WWN SWITCH_WWN, " +
        		"    T_RES_SWITCH.SERIAL_NUMBER SERIAL_NUMBER, " +
        		"    T_RES_SWITCH.DESCRIPTION DESCRIPTION, " +
        		"    T_RES_SWITCH.IP_ADDRESS IP_ADDRESS, " +
        		"    T_RES_SWITCH.DOMAIN DOMAIN, " +
        		"    T_RES_SWITCH.VERSION VERSION, " +
        		"    MODEL.MODEL_NAME MODEL, " +
        		"    VENDOR.VENDOR_NAME VENDOR, " +
        		"	 T_RES_SWITCH.PARENT_SWITCH_WWN PARENT_SWITCH_WWN, " +
        		"	 T_RES_SWITCH.MGMT_URL_ADDR DEFAULT_MANAGER, " +
        		"	 T_RES_SWITCH.DETECTABLE DETECTABLE, " +
        		"	 T_RES_SWITCH.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
        		"	 T_RES_SWITCH.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
        		"	 T_RES_SWITCH.PROPAGATED_STATUS PROPAGATED_STATUS, " +
        		"	 T_RES_SWITCH.USER_ATTRIB1 USER_ATTRIB1, " +
        		"	 T_RES_SWITCH.USER_ATTRIB2 USER_ATTRIB2, " +
        		"	 T_RES_SWITCH.USER_ATTRIB3 USER_ATTRIB3 " +
        		" FROM " + getTableName("T_VIEW_VSWITCH", snapshot) + " T_RES_SWITCH " +
        		"left outer join " + getTableName("T_RES_MODEL", snapshot) + " MODEL on " +
        		"   T_RES_SWITCH.MODEL_ID = MODEL.MODEL_ID " +
        		snapshotEquijoin("T_RES_SWITCH", "MODEL", snapshot) +
        		"left outer join " + getTableName("T_RES_VENDOR", snapshot) + " VENDOR on " +
        		" 	T_RES_SWITCH.VENDOR_ID = VENDOR.VENDOR_ID" +
        		snapshotEquijoin("T_RES_SWITCH", "VENDOR", snapshot) + ", " +
				getTableName("T_VIEW_VSWITCH2OTHER", snapshot) + " SWITCH2OTHER, " +
        		"T_RES_TMP_TOPOLOGY_ENTITY TMP " +
        		"WHERE " +
        		"    TMP.ID = ? and " +
        		"    SWITCH2OTHER.OTHER_ID = TMP.ENTITY_ID and " +
        		"	 SWITCH2OTHER.OTHER_PREFIX_ID = TMP.PREFIX_ID and " +
        		"	 T_RES_SWITCH.PREFIX_ID = SWITCH2OTHER.SWITCH_PREFIX_ID and " +
        		"	 T_RES_SWITCH.SWITCH_ID = SWITCH2OTHER.SWITCH_ID " +
        		snapshotEquijoin("T_RES_SWITCH", "SWITCH2OTHER", snapshot) + 
        		getSnapshotIdWhereClause("T_RES_SWITCH", snapshot) +
        		" UNION " +
        		SELECT_SWITCH_FROM_HOST( snapshot, true)
        );
    }
    
    /**
     * Lists the fabrics of the switches that are linked to the focus entities, walking TMP to
     * SWITCH2OTHER to SWITCH2FABRIC to T_RES_FABRIC. The fabric name falls back from a non-blank
     * DISPLAY_NAME to the trimmed NAME, then the trimmed SAN_WWN, then FABRIC_WWN. PARENT is a
     * left self-join on PARENT_FABRIC_WWN; for a fabric with no parent every PARENT column is
     * null, so PARENT_DISPLAY_NAME ends up null through the ELSE branch.
     */
    public static String SELECT_SANS_FROM_SWITCH_FROM_OTHER( Integer snapshot ) {
        return new String (
        		"SELECT distinct " +
        		"	SWITCH2FABRIC.PREFIX_ID, " +
        		"	SWITCH2FABRIC.SWITCH_ID SWITCH_ID, " +        		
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
        		"FROM " + getTableName("T_RES_FABRIC", snapshot) + " T_RES_FABRIC " +
        		"left outer join " + getTableName("T_RES_FABRIC", snapshot) + " PARENT on " +
        		"	 T_RES_FABRIC.PARENT_FABRIC_WWN = PARENT.FABRIC_WWN" + 
        		snapshotEquijoin("T_RES_FABRIC", "PARENT", snapshot) + ", " + 
				getTableName("T_VIEW_VSWITCH2OTHER", snapshot) + " SWITCH2OTHER," +
				getTableName("T_VIEW_VSWITCH2FABRIC", snapshot) + " SWITCH2FABRIC, " +
        		"T_RES_TMP_TOPOLOGY_ENTITY TMP " +
        		"WHERE " +
        		"	T_RES_FABRIC.FABRIC_ID = SWITCH2FABRIC.FABRIC_ID and " +
        		"   SWITCH2FABRIC.SWITCH_ID = SWITCH2OTHER.SWITCH_ID and " +
        		"   SWITCH2OTHER.OTHER_PREFIX_ID = TMP.PREFIX_ID and " +
        		"   SWITCH2OTHER.OTHER_ID = TMP.ENTITY_ID and " +
        		"	TMP.ID = ?" +
        		snapshotEquijoin("SWITCH2FABRIC", "SWITCH2OTHER", snapshot) + 
        		getSnapshotIdWhereClause("SWITCH2OTHER", snapshot) +
        		" UNION " +
        		SELECT_SANS_FROM_SWITCH_FROM_HOST( snapshot, true)
        );
    }
    
    /**
     * Returns one row per switch-to-entity link of a focus entity, carrying PORT2PORT_ID and
     * DETECTABLE. The second pass of getSwitchFromOther reads these rows and turns each into an
     * edge.
     */
    public static String SELECT_SWITCH2OTHER_FROM_OTHER( Integer snapshot ) {    	
        return new String (
        		"SELECT distinct " +
        		"    SWITCH2OTHER.OTHER_PREFIX_ID," +
        		"	 SWITCH2OTHER.OTHER_ID, " +
        		"	 SWITCH2OTHER.SWITCH_PREFIX_ID SWITCH_PREFIX_ID, " +
        		"	 SWITCH2OTHER.SWITCH_ID SWITCH_ID, " +
        		"    SWITCH2OTHER.PORT2PORT_ID PORT2PORT_ID, " +
        		"    SWITCH2OTHER.DETECTABLE DETECTABLE " +
        		" FROM " + getTableName("T_VIEW_VSWITCH2OTHER", snapshot) + " SWITCH2OTHER, "  +
                "T_RES_TMP_TOPOLOGY_ENTITY TMP " +
        		"WHERE " +
        		"    TMP.ID = ? and " +
        		"	 SWITCH2OTHER.OTHER_ID = TMP.ENTITY_ID and " +
        		"	 SWITCH2OTHER.OTHER_PREFIX_ID = TMP.PREFIX_ID " +
        		getSnapshotIdWhereClause("SWITCH2OTHER", snapshot) +
        		" UNION " +
        		SELECT_SWITCH2HOST_FROM_HOST( snapshot, true)
        );
    }
    
    /**
     * Unlike the other builders, this one filters T_VIEW_VOTHER2FABRIC by an explicit PREFIX_ID
     * and OTHER_ID instead of the temp table, so getSansFromUnknown binds the prefix and the id
     * first and then the id again.
     */
    public static String SELECT_SANS_FROM_OTHER( Integer snapshot ) {
        return new String(
        		"SELECT " +
        		"	 OTHER2FABRIC.FABRIC_ID FABRIC_ID, " +
        		"	 OTHER2FABRIC.PREFIX_ID PREFIX_ID, " +
        		"	 OTHER2FABRIC.OTHER_ID OTHER_ID " +
        		"FROM " + getTableName("T_VIEW_VOTHER2FABRIC", snapshot) + " OTHER2FABRIC " +
        		"WHERE " +
        		"    OTHER2FABRIC.PREFIX_ID= ? and " +
        		"    OTHER2FABRIC.OTHER_ID  = ? " +
        		getSnapshotIdWhereClause("OTHER2FABRIC", snapshot) +
        		" UNION " +
        		SELECT_SANS_FOR_HOST( snapshot, true)
                );
    }

    /**
     * Finds the fabrics reached through the zoning of the focus entities' ports: entity to port,
     * port to zone, then zone to fabric matched by FABRIC_WWN. Display names use the same fallback
     * and parent self-join as SELECT_SANS_FROM_SWITCH_FROM_OTHER, so a fabric seen both ways gets
     * the same name.
     */
    public static String SELECT_FABRIC_FROM_ZONES_FROM_OTHER( Integer snapshot ) {
        return new String(
        			"SELECT DISTINCT " +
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
        			"FROM " + getTableName("T_VIEW_VOTHER2PORT", snapshot) + " OTHER2PORT, " + 
        			getTableName("T_VIEW_PORT2ZONE", snapshot) + " PORT2ZONE, " +
        			getTableName("T_RES_ZONE", snapshot) + " T_RES_ZONE, " +
        			getTableName("T_RES_FABRIC", snapshot) + " T_RES_FABRIC " +
           			"left outer join " + getTableName("T_RES_FABRIC", snapshot) + " PARENT on " +
    	    		"	 T_RES_FABRIC.PARENT_FABRIC_WWN = PARENT.FABRIC_WWN" + 
    	    		snapshotEquijoin("T_RES_FABRIC", "PARENT", snapshot) + ", " + 
        			"T_RES_TMP_TOPOLOGY_ENTITY TMP " +
        			"WHERE " +
        			"   TMP.ID = ? and " +
        			"	OTHER2PORT.PREFIX_ID = TMP.PREFIX_ID and " +
        			"   OTHER2PORT.OTHER_ID = TMP.ENTITY_ID and " +
        			"	OTHER2PORT.PORT_ID = PORT2ZONE.PORT_ID and " +
        			"	PORT2ZONE.ZONE_ID = T_RES_ZONE.ZONE_ID and " +
        			"	T_RES_ZONE.FABRIC_WWN = T_RES_FABRIC.FABRIC_WWN" +
        			snapshotEquijoin("OTHER2PORT", "PORT2ZONE", snapshot) + 
        			snapshotEquijoin("T_RES_ZONE", "T_RES_FABRIC", snapshot) +
        			getSnapshotIdWhereClause("OTHER2PORT", snapshot) +
        			" UNION " +
        			SELECT_FABRIC_FROM_ZONES_FROM_HOST( snapshot, true)
        );
    }
    
    /**
     * Returns every zone that holds at least one port of a focus entity, with its FABRIC_ID
     * resolved by joining on FABRIC_WWN; ZONE_NAME is also returned as DISPLAY_NAME.
     */
    public static String SELECT_ZONES_FROM_OTHER( Integer snapshot ) {
        return new String(
        			"SELECT distinct " +
        			"   T_RES_ZONE.ZONE_ID ZONE_ID, " +
        			"	T_RES_ZONE.ZONE_TYPE ZONE_TYPE, " +
        			"	T_RES_ZONE.ACTIVE ACTIVE," +
        			"	T_RES_ZONE.ZONE_NAME ZONE_NAME, " +
        			"	T_RES_ZONE.FABRIC_WWN FABRIC_WWN, " +
        			"	T_RES_ZONE.DESCRIPTION DESCRIPTION, " + 
        			" 	T_RES_ZONE.ZONE_NAME DISPLAY_NAME , " +
        			"	FABRIC.FABRIC_ID " +
        			"FROM " + getTableName("T_RES_ZONE", snapshot) + " T_RES_ZONE, " +
        			getTableName("T_VIEW_VOTHER2PORT", snapshot) + " OTHER2PORT," +
        			getTableName("T_VIEW_PORT2ZONE", snapshot) + " PORT2ZONE, " +
    	    		getTableName("T_RES_FABRIC", snapshot) + " FABRIC, " +
    	    		"T_RES_TMP_TOPOLOGY_ENTITY TMP " +
        			"WHERE " +
        			"	 TMP.ID = ? and " +
        			"	 OTHER2PORT.PREFIX_ID = TMP.PREFIX_ID and " +
        			"    OTHER2PORT.OTHER_ID = TMP.ENTITY_ID and " +
        			"	 OTHER2PORT.PORT_ID = PORT2ZONE.PORT_ID and " +
        			"	 PORT2ZONE.ZONE_ID = T_RES_ZONE.ZONE_ID and " +
        			"	 T_RES_ZONE.FABRIC_WWN = FABRIC.FABRIC_WWN " +
        			snapshotEquijoin("OTHER2PORT", "PORT2ZONE", snapshot) + 
        			snapshotEquijoin("T_RES_ZONE", "FABRIC", snapshot) +
        			getSnapshotIdWhereClause("OTHER2PORT", snapshot) +
        			" UNION " +
        			SELECT_ZONES_FROM_HOST( snapshot, true)
        );
    }
     
    /**
     * Same walk as SELECT_ZONES_FROM_OTHER but through T_VIEW_PORT2ALIAS to aliases. It has no
     * host-side UNION and only the one TMP.ID placeholder in its own text.
     */
    public static String SELECT_ALIAS_FROM_OTHER( Integer snapshot ) {
        return new String(
        			"SELECT distinct " +
        			"   T_RES_ALIAS.ALIAS_ID, " +
        			" T_RES_ALIAS.ALIAS_NAME ALIAS_NAME, " +
        			" T_RES_ALIAS.FABRIC_WWN FABRIC_WWN, " +
        			" T_RES_ALIAS.DESCRIPTION DESCRIPTION, " + 
        			"   T_RES_ALIAS.ALIAS_NAME DISPLAY_NAME , " +
        			" FABRIC.FABRIC_ID " +
        			"FROM " + getTableName("T_RES_ALIAS", snapshot) + " T_RES_ALIAS, " +
        			getTableName("T_VIEW_VOTHER2PORT", snapshot) + " OTHER2PORT," +
        			getTableName("T_VIEW_PORT2ALIAS", snapshot) + " PORT2ALIAS, " +
    	    		getTableName("T_RES_FABRIC", snapshot) + " FABRIC, " +
    	    		"T_RES_TMP_TOPOLOGY_ENTITY TMP " +
        			"WHERE " +
        			"  TMP.ID = ? and " +
        			"  OTHER2PORT.PREFIX_ID = TMP.PREFIX_ID and " +
        			"  OTHER2PORT.OTHER_ID = TMP.ENTITY_ID and " +
        			"  OTHER2PORT.PORT_ID = PORT2ALIAS.PORT_ID and " +
        			"  PORT2ALIAS.ALIAS_ID = T_RES_ALIAS.ALIAS_ID and " +
        			"  T_RES_ALIAS.FABRIC_WWN = FABRIC.FABRIC_WWN " +
        			snapshotEquijoin("OTHER2PORT", "PORT2ALIAS", snapshot) + 
        			snapshotEquijoin("T_RES_ALIAS", "FABRIC", snapshot) +
        			getSnapshotIdWhereClause("OTHER2PORT", snapshot)
         );
     }
     
    /**
     * PORT2ZONE appears twice: PORT2ZONE1 finds the zones that hold a port of a focus entity, and
     * PORT2ZONE2 lists every port in those zones, so the members returned include ports of other
     * devices sharing the zone. ENTITY_TO_PORT is a left outer join, so a member port that maps to
     * no entity still comes back, with null TYPE, ENTITY_ID and names.
     */
    public static String SELECT_ZONE2MEMBER_FROM_OTHER( Integer snapshot ) {
        return new String(
        			"SELECT DISTINCT " + 
        			"    PORT2ZONE2.ZONE_ID ZONE_ID, " +
        			"    PORT2ZONE2.PORT_ID PORT_ID," +
                    "	 ENTITY_TO_PORT.TYPE, " +
                    "	 ENTITY_TO_PORT.PREFIX_ID, " +
                    "	 ENTITY_TO_PORT.ENTITY_ID, " +
                    "	 ENTITY_TO_PORT.DISPLAY_NAME, " +
                    "	 ENTITY_TO_PORT.PORT_DISPLAY_NAME, " +
                    "	 PORT2ZONE2.MEMBER_NAME, " +
                    "	 PORT2ZONE2.ZONE_MEMBER_ID, " +
       	    		"    ENTITY_TO_PORT.PORT_NUMBER " +
       	    		"FROM " + getTableName("T_VIEW_VOTHER2PORT", snapshot) + " OTHER2PORT," +
       	    		getTableName("T_VIEW_PORT2ZONE", snapshot) + " PORT2ZONE1," +
       	    		getTableName("T_VIEW_PORT2ZONE", snapshot) + " PORT2ZONE2 " +
       	    		"left outer join " + getTableName("T_VIEW_ENTITY_TO_PORT", snapshot) + " ENTITY_TO_PORT on " +
       	    		"	 PORT2ZONE2.PORT_ID = ENTITY_TO_PORT.PORT_ID " +
       	    		snapshotEquijoin("PORT2ZONE2", "ENTITY_TO_PORT", snapshot) +
        			"left outer join " + getTableName("T_RES_PORT", snapshot) + " PORT on " +
        			" 	 PORT2ZONE2.PORT_ID = PORT.PORT_ID" +
        			snapshotEquijoin("PORT2ZONE2", "PORT", snapshot) + ", " +
        			"T_RES_TMP_TOPOLOGY_ENTITY TMP " +
       	    		"WHERE " +
       	    		"    TMP.ID = ? and " +
       	    		"	 OTHER2PORT.PREFIX_ID = TMP.PREFIX_ID and " +
       	    		"	 OTHER2PORT.OTHER_ID = TMP.ENTITY_ID and " +
                    "    OTHER2PORT.PORT_ID = PORT2ZONE1.PORT_ID and " +
       	    		"	 PORT2ZONE1.ZONE_ID = PORT2ZONE2.ZONE_ID " +
       	    		snapshotEquijoin("OTHER2PORT", "PORT2ZONE1", snapshot) +
       	    		snapshotEquijoin("PORT2ZONE2", "PORT2ZONE1", snapshot) + 
        			getSnapshotIdWhereClause("OTHER2PORT", snapshot) +
        			" UNION " +
        			SELECT_ZONE2MEMBER_FROM_HOST( snapshot, true)
        );
    }


    /**
     * Alias version of SELECT_ZONE2MEMBER_FROM_OTHER: PORT2ALIAS1 picks the aliases of the focus
     * ports and PORT2ALIAS2 expands them to all their member ports. It has no host-side UNION.
     */
    public static String SELECT_ALIAS2MEMBER_FROM_OTHER( Integer snapshot ) {
        return new String(
	       		"SELECT DISTINCT " + 
	       		"    PORT2ALIAS2.ALIAS_ID ALIAS_ID, " +
	       		"    PORT2ALIAS2.PORT_ID PORT_ID, " +
	       		"  ENTITY_TO_PORT.TYPE, " +
	       		"   ENTITY_TO_PORT.PREFIX_ID, " +
	       		"   ENTITY_TO_PORT.ENTITY_ID, " +
	       		"   ENTITY_TO_PORT.DISPLAY_NAME, " +
	       		"   ENTITY_TO_PORT.PORT_DISPLAY_NAME, " +
	       		"   PORT2ALIAS2.MEMBER_NAME, " +
	       		"   PORT2ALIAS2.ZONE_MEMBER_ID, " +
	       		"    ENTITY_TO_PORT.PORT_NUMBER " +
	       		"FROM " + getTableName("T_VIEW_VOTHER2PORT", snapshot) + " OTHER2PORT," +
	       		getTableName("T_VIEW_PORT2ALIAS", snapshot) + " PORT2ALIAS1," +
	       		getTableName("T_VIEW_PORT2ALIAS", snapshot) + " PORT2ALIAS2 " +
	       		"left outer join " + getTableName("T_VIEW_ENTITY_TO_PORT", snapshot) + " ENTITY_TO_PORT on " +
	       		"   PORT2ALIAS2.PORT_ID = ENTITY_TO_PORT.PORT_ID " +
	       		snapshotEquijoin("PORT2ALIAS2", "ENTITY_TO_PORT", snapshot) +
   				"left outer join " + getTableName("T_RES_PORT", snapshot) + " PORT on " +
   				"   PORT2ALIAS2.PORT_ID = PORT.PORT_ID" +
   				snapshotEquijoin("PORT2ALIAS2", "PORT", snapshot) + ", " +
   				"T_RES_TMP_TOPOLOGY_ENTITY TMP " +
	       		"WHERE " +
	       		"    TMP.ID = ? and " +
   				"   OTHER2PORT.PREFIX_ID = TMP.PREFIX_ID and " +
   				"   OTHER2PORT.OTHER_ID = TMP.ENTITY_ID and " +
	       		"    OTHER2PORT.PORT_ID = PORT2ALIAS1.PORT_ID and " +
				"   PORT2ALIAS1.ALIAS_ID = PORT2ALIAS2.ALIAS_ID " +
	       		snapshotEquijoin("OTHER2PORT", "PORT2ALIAS1", snapshot) +
	       		snapshotEquijoin("PORT2ALIAS2", "PORT2ALIAS1", snapshot) + 
   				getSnapshotIdWhereClause("OTHER2PORT", snapshot)
	    );
	}

	/**
	 * Yields the zone-set-to-zone pairs for every zone that holds a focus entity's port, so the
	 * client can link zones to their zone sets.
	 */
	public static String SELECT_ZSET2ZONE_FROM_OTHER( Integer snapshot ) {
        return new String(
	       		"SELECT DISTINCT " +
	       		"    ZSET2ZONE.ZONE_ID, " +
	       		"    ZSET2ZONE.ZSET_ID " +
	       		"FROM " + getTableName("T_VIEW_VOTHER2PORT", snapshot) + " OTHER2PORT," +
	       		getTableName("T_VIEW_PORT2ZONE", snapshot) + " PORT2ZONE," +
	       		getTableName("T_RES_ZSET2ZONE", snapshot) + " ZSET2ZONE, " +
	       		"T_RES_TMP_TOPOLOGY_ENTITY TMP " +
	       		"WHERE " +
	       		"	 TMP.ID = ? and " +
	       		"	 OTHER2PORT.PREFIX_ID = TMP.PREFIX_ID and " +
	       		"    OTHER2PORT.OTHER_ID = TMP.ENTITY_ID and " +
	       		"	 OTHER2PORT.PORT_ID = PORT2ZONE.PORT_ID and " +
				"    PORT2ZONE.ZONE_ID = ZSET2ZONE.ZONE_ID" + 
	       		snapshotEquijoin("OTHER2PORT", "PORT2ZONE", snapshot) +
	       		snapshotEquijoin("ZSET2ZONE", "PORT2ZONE", snapshot) +
				getSnapshotIdWhereClause("OTHER2PORT", snapshot) +
				" UNION " +
				SELECT_ZSET2ZONE_FROM_HOST( snapshot, true)
				
	    );
	}

	/**
	 * Yields the zone-to-alias pairs for the aliases that hold a focus entity's port. It has no
	 * host-side UNION.
	 */
	public static String SELECT_ZONE2ALIAS_FROM_OTHER( Integer snapshot ) {
	    return new String(
				"SELECT DISTINCT " +
				"    ZONE2ALIAS.ZONE_ID, " +
				"    ZONE2ALIAS.ALIAS_ID " +
				"FROM " + getTableName("T_VIEW_VOTHER2PORT", snapshot) + " OTHER2PORT," +
				getTableName("T_VIEW_PORT2ALIAS", snapshot) + " PORT2ALIAS," +
				getTableName("T_RES_ZONE2ALIAS", snapshot) + " ZONE2ALIAS, " +
				"T_RES_TMP_TOPOLOGY_ENTITY TMP " +
				"WHERE " +
				"  TMP.ID = ? and " +
				"  OTHER2PORT.PREFIX_ID = TMP.PREFIX_ID and " +
				"    OTHER2PORT.OTHER_ID = TMP.ENTITY_ID and " +
				"  OTHER2PORT.PORT_ID = PORT2ALIAS.PORT_ID and " +
				"    PORT2ALIAS.ALIAS_ID = ZONE2ALIAS.ALIAS_ID" +
				snapshotEquijoin("OTHER2PORT", "PORT2ALIAS", snapshot) +
				snapshotEquijoin("ZONE2ALIAS", "PORT2ALIAS", snapshot) + 
       			getSnapshotIdWhereClause("OTHER2PORT", snapshot)
	    );
	}

	/**
	 * Finds the zone sets linked to the focus entities' ports through T_VIEW_PORT2ZSET, with
	 * FABRIC_ID resolved by FABRIC_WWN and ZSET_NAME also returned as DISPLAY_NAME.
	 */
	public static String SELECT_ZSET_FROM_OTHER( Integer snapshot ) {
	    return new String(
				"SELECT DISTINCT " +
				"   T_RES_ZSET.ZSET_ID, " +
				"	T_RES_ZSET.ACTIVE ACTIVE," +
				"	T_RES_ZSET.ZSET_NAME ZSET_NAME, " +
				"	T_RES_ZSET.FABRIC_WWN FABRIC_WWN, " +
				"	T_RES_ZSET.DESCRIPTION DESCRIPTION, " + 
				"   T_RES_ZSET.ZSET_NAME DISPLAY_NAME , " + 
				"	FABRIC.FABRIC_ID " +
				"FROM " + getTableName("T_VIEW_VOTHER2PORT", snapshot) + " OTHER2PORT, " +
				getTableName("T_VIEW_PORT2ZSET", snapshot) + " PORT2ZSET," +
				getTableName("T_RES_ZSET", snapshot) + " T_RES_ZSET, " + 
				getTableName("T_RES_FABRIC", snapshot) + " FABRIC, " +
				"T_RES_TMP_TOPOLOGY_ENTITY TMP " +
				"WHERE " +
				"	 TMP.ID = ? and " +
				"	 OTHER2PORT.PREFIX_ID = TMP.PREFIX_ID and " +
				"    OTHER2PORT.OTHER_ID = TMP.ENTITY_ID and " +
				"	 OTHER2PORT.PORT_ID = PORT2ZSET.PORT_ID and " +
				"    PORT2ZSET.ZSET_ID = T_RES_ZSET.ZSET_ID and " +
				"	 T_RES_ZSET.FABRIC_WWN = FABRIC.FABRIC_WWN " +
				snapshotEquijoin("OTHER2PORT", "PORT2ZSET", snapshot) +
				snapshotEquijoin("T_RES_ZSET", "PORT2ZSET", snapshot) +
				snapshotEquijoin("T_RES_ZSET", "FABRIC", snapshot) +
       			getSnapshotIdWhereClause("OTHER2PORT", snapshot) +
				" UNION " +
				SELECT_ZSET_FROM_HOST(snapshot, true)
 	    );
	}

	
    /**
     * Runs SELECT_OTHER and turns each new row into a GraphOther keyed by prefix plus id, put into
     * both the model and the entity map. It returns the last GraphOther it created, or null when
     * the query yields no rows.
     */
    public GraphOther getOther(Connection con, GraphModel model, HashMap entityMap, int id, Integer snapshot ) throws SQLException {    	
    	long startTime = System.currentTimeMillis();
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        GraphOther gOther = null;
        int i = 0;
        
        try {
            String sqlStmt = SELECT_OTHER(snapshot);
            stmt = con.prepareStatement(sqlStmt);
            // The id fills TMP.ID in the first half of the UNION, and the second call fills the
            // placeholder that follows it in the host half.
            stmt.setInt(++i,id);
            stmt.setInt(++i,id);
            // i holds the count of parameters bound so far, so setSnapshotId can continue after
            // them.
            setSnapshotId( stmt, sqlStmt, i, snapshot );

            resultSet = stmt.executeQuery();
            // Both halves of the UNION are read with the same column names, so host rows also
            // become GraphOther nodes here.
            while (resultSet.next()) {
                Integer unknownId = (Integer)resultSet.getObject("OTHER_ID");
                String prefixId = (String)resultSet.getObject("PREFIX_ID");
                
                // The key is the prefix string followed by the number: prefix "AB" and id 12 give
                // "AB12". The same pattern is used in getSwitchFromOther to look these nodes up
                // again.
                String otherKey = prefixId + unknownId;        
                
                // An entity already present in the map is left as it is, and the row is skipped.
                if ( entityMap != null && entityMap.get(otherKey) != null) {
                    if (TraceLogger.enableTrace)
                    	TraceLogger.traceMessage( 1, ViewerServerL2.class.getName(), "getOther", "Duplicated Other entry:" + otherKey);
                    continue;
                }

                // populator is not declared here and fills the node from the current row's
                // columns.
                gOther = new GraphOther(otherKey);
                populator.populateOther(resultSet, gOther);
                model.put(gOther);
                entityMap.put(otherKey, gOther);
                
                if (model != null){
                    model.put(gOther);
                }
                if ( entityMap != null)  {
                    entityMap.put(otherKey, gOther);
                }
            }
        } finally {
            try {
                if (resultSet != null)
                    resultSet.close();
            } catch (SQLException sqle) {
                if (TraceLogger.enableTrace)
                	TraceLogger.exception(ViewerServerL2.class.getName(),"getSubsystem", sqle);
            }
            try {
                if (stmt != null)
                    stmt.close();
            } catch (SQLException sqle) {
                if (TraceLogger.enableTrace)
                	TraceLogger.exception(ViewerServerL2.class.getName(),"getSubsystem", sqle);
            }
        }
        // resultSet and stmt are closed in the finally block above, and a failure while closing is
        // only traced, so it never hides the original SQLException.
        return gOther;
    }        

    
    /**
     * The id is passed twice, for the TMP.ID placeholder in each half of the UNION in
     * SELECT_SANS_FROM_SWITCH_FROM_OTHER.
     */
    public void getSansFromSwitch(Connection con, GraphModel model, HashMap entityMap, int id, Integer snapshot ) throws SQLException {
    	getSansFromSwitch(con, model, entityMap, new Object[] {new Integer(id), new Integer(id) }, SELECT_SANS_FROM_SWITCH_FROM_OTHER( snapshot ), snapshot );
    }
    
    /**
     * Values are bound in placeholder order: the prefix and id for the first half's PREFIX_ID and
     * OTHER_ID, then the id again.
     */
    public void getSansFromUnknown(Connection con, GraphModel model, HashMap entityMap, String prefix, int id, Integer snapshot ) throws SQLException {
    	getSansFromUnknown(con, model, entityMap, new Object[] {prefix, new Integer(id), new Integer(id)}, SELECT_SANS_FROM_OTHER( snapshot ), snapshot );
    }
    
    /**
     * Works in two passes over the same entity map. The first pass adds the switches linked to the
     * focus entities, and the second adds one GraphSwitch2Other edge per link. The edge pass skips
     * any link whose switch is not already in the map, so the switch pass has to run first.
     */
    public void getSwitchFromOther(Connection con, GraphModel model, HashMap entityMap, int id, Integer snapshot ) throws SQLException {    	
    	long startTime = System.currentTimeMillis();
        ResultSet resultSet = null;
        PreparedStatement stmt = null;
        GraphSwitch gSwitch = null;
        int i = 0;
        
        try {
            String sqlStmt = SELECT_SWITCH_FROM_OTHER( snapshot );
            stmt = con.prepareStatement(sqlStmt);
            stmt.setInt(++i,id);
            stmt.setInt(++i,id);
            setSnapshotId( stmt, sqlStmt, i, snapshot );
            resultSet = stmt.executeQuery();
            while (resultSet.next()) {
                String otherPrefixId = (String)resultSet.getObject("OTHER_PREFIX_ID");                
                Integer otherId = (Integer)resultSet.getObject("OTHER_ID");                
                String prefixId = (String)resultSet.getObject("PREFIX_ID");
                Integer switchId = (Integer)resultSet.getObject("SWITCH_ID");
                
                // entityMap is dereferenced here without a null check, so this method needs a
                // non-null map holding the nodes added by getOther.
                String otherKey = otherPrefixId + otherId;
                GraphOther gOther = (GraphOther)entityMap.get(otherKey);

                // A row for an entity that getOther did not add is skipped rather than creating a
                // dangling switch.
                if (gOther == null){
                	if (TraceLogger.enableTrace)
                		TraceLogger.traceMessage(1, ViewerOtherL1.class.getName(), "getSwitchFromHost", "MIssing host"); 
                    continue;
                }

                if (switchId == null){
                	if (TraceLogger.enableTrace)
                		TraceLogger.traceMessage(1, ViewerServerL2.class.getName(), "getSwitchFromHost", "SWITCH_WWN is NULL"); 
                    continue;
                }

                // Switch keys use the switch's own PREFIX_ID, so a switch linked to several
                // entities maps to one node and is populated only once.
                String switchKey = prefixId + switchId;
                gSwitch = (GraphSwitch)entityMap.get(switchKey);
                if ( gSwitch == null){
                    gSwitch = new GraphSwitch(switchKey);
                    // The still-open result set supplies the switch columns selected by
                    // SELECT_SWITCH_FROM_OTHER.
                    populator.populateSwitch(resultSet, gSwitch, true );
                    if (model != null) {
                        model.put(gSwitch);
                    }
                    if ( entityMap != null) {
                        entityMap.put(switchKey, gSwitch); 
                    }
                }                
            }
            
        } finally {
            try {
                if (resultSet != null)
                    resultSet.close();
            } catch (SQLException sqle) {
                if (TraceLogger.enableTrace)
                	TraceLogger.exception(ViewerServerL2.class.getName(),"getSwitch", sqle);
            }
            try {
                if (stmt != null)
                    stmt.close();
            } catch (SQLException sqle) {
                if (TraceLogger.enableTrace)
                	TraceLogger.exception(ViewerServerL2.class.getName(),"getSwitch", sqle);
            }
        }

        // Parameter indexes start again at 1 for the second statement; stmt and resultSet were
        // closed in the finally block above and are reassigned here.
        i = 0;
        
        try {
            String sqlStmt = SELECT_SWITCH2OTHER_FROM_OTHER( snapshot );
            stmt = con.prepareStatement(sqlStmt);
            stmt.setInt(++i,id);
            stmt.setInt(++i,id);
            setSnapshotId( stmt, sqlStmt, i, snapshot );
            resultSet = stmt.executeQuery();
            while (resultSet.next()) {
                String otherPrefixId = (String)resultSet.getObject("OTHER_PREFIX_ID");                
                Integer otherId = (Integer)resultSet.getObject("OTHER_ID");                
                // The switch prefix is read from the SWITCH_PREFIX_ID alias here, not PREFIX_ID as
                // in the first pass.
                String prefixId = (String)resultSet.getObject("SWITCH_PREFIX_ID");
                Integer switchId = (Integer)resultSet.getObject("SWITCH_ID");
                Integer port2portId = (Integer)resultSet.getObject("PORT2PORT_ID");
                
                String otherKey = otherPrefixId + otherId;
                GraphOther gOther = (GraphOther)entityMap.get(otherKey);

                if (gOther == null){
                	if (TraceLogger.enableTrace)
                		TraceLogger.traceMessage(1, ViewerOtherL1.class.getName(), "getSwitchFromHost", "MIssing host"); 
                    continue;
                }

                if (switchId == null){
                	if (TraceLogger.enableTrace)
                		TraceLogger.traceMessage(1, ViewerServerL2.class.getName(), "getSwitchFromHost", "SWITCH_WWN is NULL"); 
                    continue;
                }

                String switchKey = prefixId + switchId;
                gSwitch = (GraphSwitch)entityMap.get(switchKey);
                // Only switches created by the first pass or earlier are used, so a link to an
                // unknown switch adds no edge.
                if ( gSwitch == null){
                	if (TraceLogger.enableTrace)
                		TraceLogger.traceMessage(1, ViewerServerL2.class.getName(), "getSwitchFromHost", "SWITCH not found");	
                    continue;
                }
                
                // The key joins switch, entity and link id with commas: switch prefix "P", id 5,
                // entity prefix "Q", id 7 and link 9 give "port2port:P5,Q7,9". A null PORT2PORT_ID
                // becomes the text "null", and a repeated key adds no second edge.
                String switch2otherKey = "port2port:"+prefixId+switchId+','+otherPrefixId+otherId + ','+port2portId;
                GraphSwitch2Other switch2other = (GraphSwitch2Other)entityMap.get(switch2otherKey);
                if ( switch2other == null){                	
                	switch2other = new GraphSwitch2Other(switch2otherKey);
                    // The edge holds the IDs of the existing nodes rather than copies of them.
                    switch2other.setOtherID((GraphOther.ID)gOther.getEntityID());
                    switch2other.setSwitchID((GraphSwitch.ID)gSwitch.getEntityID());
                	populator.populatePort2Port(resultSet, switch2other);
                    model.put(switch2other);
                    entityMap.put(switch2otherKey, switch2other); 
                }                
            }
            
        } finally {
            try {
                if (resultSet != null)
                    resultSet.close();
            } catch (SQLException sqle) {
                if (TraceLogger.enableTrace)
                	TraceLogger.exception(ViewerServerL2.class.getName(),"getSwitch", sqle);
            }
            try {
                if (stmt != null)
                    stmt.close();
            } catch (SQLException sqle) {
                if (TraceLogger.enableTrace)
                	TraceLogger.exception(ViewerServerL2.class.getName(),"getSwitch", sqle);
            }
        }

    }

    /**
     * Passes the five zoning queries in a fixed order (fabric, zones, zone sets, zone-set links,
     * zone members) to the inherited loader, and the same id twice for their TMP.ID placeholders.
     */
    public void getZonesFromOther(Connection con, GraphModel model, HashMap entityMap, int id, Integer snapshot ) throws SQLException {
    	getZonesFromEntitiesConnectedToEntity(con, model, entityMap, new Object[] {new Integer(id), new Integer(id)}, 
    			new String[] {SELECT_FABRIC_FROM_ZONES_FROM_OTHER( snapshot ), SELECT_ZONES_FROM_OTHER( snapshot ), SELECT_ZSET_FROM_OTHER( snapshot), SELECT_ZSET2ZONE_FROM_OTHER( snapshot),SELECT_ZONE2MEMBER_FROM_OTHER( snapshot )}, snapshot );
    }

    /**
     * Entry point without a snapshot. It passes ViewerConstants.INVALID_SNAPSHOT_ID and drops the
     * returned model, which is still added to resp.
     */
    public void getView(Connection con, ViewerRequest rqst, ViewerResponse resp, int operationId) throws SQLException  {
    	if ( TraceLogger.enableTrace)
    		TraceLogger.entry(ViewerSubsystemL2.class.getName(), "getView", "");        

    	getView( con, rqst, resp, operationId, ViewerConstants.INVALID_SNAPSHOT_ID);

    	if (TraceLogger.enableTrace)
    		TraceLogger.exit(ViewerOtherL1.class.getName(), "getView", "");
    }
    
    /**
     * Builds the model for the focus entities of rqst and adds it to resp with code 0. operationId
     * keys the temp-table rows, so it is the id every loader binds.
     */
    public GraphModel getView(Connection con, ViewerRequest rqst, ViewerResponse resp, int operationId, Integer snapshot) throws SQLException  {
		long startTime;

    	if ( TraceLogger.enableTrace)
    		TraceLogger.entry(ViewerSubsystemL2.class.getName(), "getView", "snapshot: " + (snapshot == null? "null" : snapshot.toString()) );        
        GraphModel gModel = null;
        Timestamp lastUpdate;
       
        String otherId = null;
        GraphModel.MultiEntityID multiNodeModelID = (GraphModel.MultiEntityID)rqst.getModelID();
        
        // removeTmpHosts is called outside the try, so if it throws, no temp rows are written and
        // the finally block does not run.
        removeTmpHosts(con, operationId);
        
        try {
        
        	// Writes the request's child focus IDs under operationId; the queries' TMP.ID = ?
        	// placeholders select exactly these rows.
        	setTmpEntity( con, multiNodeModelID.getChildFocusEntityIDs(), operationId );
            
            HashMap entityMap = new HashMap();
                    
            Timestamp prevUpdate = rqst.getTimestamp();

            // the last update time is not looked up, so the model is always rebuilt
            lastUpdate = null;
            
            if (lastUpdate != null && prevUpdate != null && ! lastUpdate.after(prevUpdate)) {
            	
            	resp.addResponse(0, null);
                
            } else {
                // The model ID from the request is cast to GraphModelOtherL1.ID, so the request
                // must carry that kind of ID; a GraphModel.MultiEntityID cast was already applied
                // above.
                gModel = new GraphModelOtherL1((GraphModelOtherL1.ID)rqst.getModelID());
                
                startTime = System.currentTimeMillis();
                // Order matters: getOther fills the entity map first, then getSwitchFromOther adds
                // switches and edges that depend on it, then fabrics are added for those switches.
                getOther(con, gModel, entityMap, operationId, snapshot );    

                getSwitchFromOther(con, gModel, entityMap, operationId, snapshot );

                getSansFromSwitch(con, gModel, entityMap, operationId,snapshot );
 
                // commit is not declared here and runs once the base graph is read, before any
                // zoning queries.
                commit(con);
                
                // Zoning is loaded only when the model ID asks for it, with its own commit
                // afterwards.
                if ( rqst.getModelID().isNeedZoneData() ) {
                    getZonesFromOther(con, gModel, entityMap, operationId, snapshot );
                    
                    commit(con);
                }
                
                // Records on the model whether zoning was loaded, so the client can tell an
                // unzoned view from one with no zones.
                gModel.setWithZoneData(rqst.getModelID().isNeedZoneData());
                
                resp.addResponse(0, gModel);
            }
            
            if (TraceLogger.enableTrace)
            	TraceLogger.exit(ViewerSubsystemL2.class.getName(), "getView", "");
        
        } finally {
        	
            // Runs on success and on failure, so this operation's temp rows are cleared either
            // way.
            removeTmpHosts(con, operationId);        	
        	
        }
        if (TraceLogger.enableTrace)
        	TraceLogger.exit(ViewerOtherL1.class.getName(), "getView", "");
        // The model built above, also already added to resp.
        return gModel;
    }  
    
    /**
     * Prints this class's queries through ViewerCRCommon.printQueries, using the command-line
     * arguments and className.
     */
    public static void main(String[] args) {
    	ViewerCRCommon.printQueries(args, className);
    }
  
} // end of ViewerOtherL1
