package com.ibm.tpc.common.dbaccess;

import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

/**
 * Holds SQL text only and runs no queries. Every statement is built once, when the class is first
 * loaded, and callers fetch the strings through the static fields. Most strings are fragments, not
 * whole statements. The ones that start with " from", " distinct" or a CASE expression need the
 * caller to supply the leading SELECT keyword and, where there is one, the projection list.
 */
public class FabricDbAccess
{
    /**
     * Fetched once in the static block under the name "san.FabricAccessTraceLogger". Every use
     * inside this class shares that one instance.
     */
    private static ILogger traceLogger = null;
    /**
     * Fully qualified class name for trace calls. It is package-private, so only classes in this
     * package can read it.
     */
    static final String className = FabricDbAccess.class.getName();

    /**
     * FROM/WHERE tail for dead-end nodes. It starts with " from", so the caller puts a SELECT list
     * in front that uses the aliases NODE, PORT and FABRIC. This field is not final, but
     * SAN_ASSETS_CONNECTED_DEV copies its text when the class loads. Changing this field later
     * therefore never changes that statement.
     */
    public static String DEAD_END_NODES;
    /**
     * Extra predicate that begins with "and". It can only be appended after an existing WHERE
     * clause whose FROM list binds the alias NODE. A node passes if its DISPLAY_ICON_TYPE is 104
     * or its RNID_TYPE is 6 or 9.
     */
    public static String COMPUTER_FILTER;
    /**
     * FROM/WHERE tail for dead-end ports. These are ports that meet a switch port through
     * T_RES_PORT2PORT but have no switch, node or controller row of their own and no subsystem.
     * Like DEAD_END_NODES, it is copied into SAN_ASSETS_CONNECTED_DEV at class load, so
     * reassigning it later has no effect on that statement.
     */
    public static String DEAD_END_PORTS;
    /**
     * Every attached device of every fabric, built as one UNION of ten branches. The string starts
     * at the CASE for FABRIC_ID, so the caller must prepend SELECT, or SELECT DISTINCT, to the
     * first branch. Each branch returns the same seven columns in this order: FABRIC_ID, DEV_TYPE,
     * TYPE, LABEL, WWN, STATUS, FABRIC_WWN. UNION matches columns by position, so a new column has
     * to go into every branch at the same place. The DEV_TYPE literal tells a row's source branch:
     * 1 dead-end port, 2 dead-end node, 3 PE, 8 host (through an HBA or through a controller), 7
     * HBA, 9 storage subsystem, 5 tape drive, 6 media changer, 4 switch blade, 0 switch. FABRIC_ID
     * falls back in this order: display name, trimmed name, trimmed SAN WWN, then the raw fabric
     * WWN. For example, a fabric with no display name and NAME 'fab1  ' shows as 'fab1'. Every
     * branch keeps a fabric/switch link only when both the link and the fabric are detectable, or
     * when both the link and the switch are not.
     */
    public static final String SAN_ASSETS_ALL;
    /**
     * Attached devices of a fabric, including dead-end ports and nodes. It begins with "
     * distinct", so the caller prepends "select" and can then add its own conditions only after
     * the last branch. It has the same seven columns in the same order as SAN_ASSETS_ALL. Unlike
     * that statement, most branches also require the switch-side port link to pass the detectable
     * check. The PE branch drops every PE that has a node with a tape drive or a media changer.
     * The final switch branch keeps a switch only when one of its ports is linked to a port on a
     * second switch. It must be assigned after DEAD_END_PORTS and DEAD_END_NODES in the static
     * block. Otherwise it would pick up their null values as the text "null".
     */
    public static final String SAN_ASSETS_CONNECTED_DEV;
    /**
     * One row per switch port with whatever is attached to it. The statement begins with "
     * distinct", so the caller prepends "select". It already ends with ORDER BY FABRIC_ID,
     * SWITCH_ID, SWITCH_PORT, so no WHERE or other clause can be appended after it.
     */
    public static final String PORT_CONNECTIONS;
	// HBA details for a device agent's host; the device agent id goes at the end
	public static final String GET_HBA_TABLE_INFO_STRING;
	  
    static {
        // Runs before any SQL string is built. The strings below do not depend on it, so the
        // assignments after it may be reordered among themselves, except for the order noted on
        // SAN_ASSETS_CONNECTED_DEV.
        traceLogger = LogManagerFactory.getTraceLogger("san.FabricAccessTraceLogger");

		// nodes that are only reached through a switch port (no blade, PE, HBA or controller)
	    DEAD_END_NODES = 
		" from T_RES_PORT as PORT, T_RES_PORT2PORT as P2P, T_RES_FABRIC as FABRIC,"+
		" T_RES_NODE as NODE, T_RES_SWITCH2PORT as S2P, T_RES_SWITCH as SWITCH,"+
		" T_RES_FABRIC2SWITCH as F2S"+ 
		" where " +
		" (PORT.PORT_ID = P2P.PORT_ID1 OR PORT.PORT_ID = P2P.PORT_ID2) " + 
		" and" +
		" (P2P.PORT_ID1 = S2P.PORT_ID OR P2P.PORT_ID2 = S2P.PORT_ID) " +
		" and" +
		" S2P.SWITCH_WWN = F2S.SWITCH_WWN " +
		" and" +
		"  F2S.FABRIC_WWN = FABRIC.FABRIC_WWN " +
		" and ((F2S.DETECTABLE = 1 and Fabric.Detectable = 1)" +
		" or (F2S.DETECTABLE = 0 and SWITCH.Detectable = 0))" +
		" and PORT.NODE_ID = NODE.NODE_ID" +
		" and NODE.NODE_ID in (select distinct NODE.NODE_ID as NODE_ID "+
		"from T_RES_NODE as NODE "+
		"left outer join T_RES_SWITCH_BLADE as SWTB "+
		  "on (SWTB.SWITCH_BLADE_ID=NODE.BLADE_ID) "+
		"left outer join T_RES_PE2NODE as PE2NODE "+
		  "on (PE2NODE.NODE_ID=NODE.NODE_ID) "+
		"left outer join T_RES_NODE2HBA as N2H "+
		  "on (N2H.NODE_ID=NODE.NODE_ID) "+
		"left outer join T_RES_PORT as PORT "+
		  "on (PORT.NODE_ID=NODE.NODE_ID "+
		  "and PORT.SUBSYSTEM_ID is null) "+
		"left outer join T_RES_CONTROLLER as CON "+
		  "on (PORT.NAME=CON.WWN_STR) "+
		 "where SWTB.SWITCH_BLADE_ID is null "+
		 "and PE2NODE.NODE_ID is null "+
		 "and N2H.NODE_ID is null " +
		 "and CON.WWN_STR is null) "+
		"and PORT.SUBSYSTEM_ID is null" +
		 " and " +
		 " (S2P.DETECTABLE = 1 or (S2P.Detectable = 0 and Port.Detectable = 0)) ";

		// This string is used to filter computers.
		COMPUTER_FILTER = "and (NODE.DISPLAY_ICON_TYPE = 104 or (NODE.RNID_TYPE = " +
		"6 or NODE.RNID_TYPE = 9))";

		// dead-end ports
	    DEAD_END_PORTS = 
		" from T_RES_PORT as PORT, T_RES_PORT2PORT as P2P, T_RES_SWITCH as SWITCH,"+
		" T_RES_FABRIC as FABRIC, T_RES_SWITCH2PORT as S2P, T_RES_FABRIC2SWITCH as F2S " +
		"where " +
		"(PORT.PORT_ID = P2P.PORT_ID1 OR PORT.PORT_ID = P2P.PORT_ID2) " + 
		" and" +
		" (P2P.PORT_ID1 = S2P.PORT_ID OR P2P.PORT_ID2 = S2P.PORT_ID) " +
		" and" +
		" S2P.SWITCH_WWN = F2S.SWITCH_WWN " +
		" and" +
		"  F2S.FABRIC_WWN = FABRIC.FABRIC_WWN " +
		" and ((F2S.DETECTABLE = 1 and Fabric.Detectable = 1)" +
		" or (F2S.DETECTABLE = 0 and SWITCH.Detectable = 0))" +
		" and PORT.NAME in (select distinct PORT.NAME as WWN "+
		"from  T_RES_PORT as Port "+
		"left outer join T_RES_SWITCH2PORT as S2P "+
		  "on (S2P.PORT_ID = PORT.PORT_ID) "+
		"left outer join T_RES_NODE as Node "+
		  "on (PORT.NODE_ID = NODE.NODE_ID) " +
		"left outer join T_RES_CONTROLLER as CON " +
		  "on (PORT.NAME=CON.WWN_STR), "+
		"T_RES_PORT2PORT as P2P, T_RES_FABRIC as FABRIC, " +
		"T_RES_FABRIC2SWITCH as F2S " +
		"where S2P.PORT_ID is null and NODE.NODE_ID is null " +
		"and CON.WWN_STR is null " +
		"and (PORT.PORT_ID = P2P.PORT_ID1 OR PORT.PORT_ID = P2P.PORT_ID2) " +
		" and PORT.SUBSYSTEM_ID is null) ";
	  
	    /**
	     * Attached devices of all fabrics.
	     */

	    SAN_ASSETS_ALL = 
	        "       case" +
	        "            when (Fabric.DISPLAY_NAME is not null) then Fabric.DISPLAY_NAME" +
	        "            when (Fabric.NAME is not null) then RTRIM(Fabric.NAME)" +
	        "            when (Fabric.SAN_WWN is not null) then RTRIM(Fabric.SAN_WWN)" +
	        "            else Fabric.FABRIC_WWN" +
	        "   end " + 
	        " as FABRIC_ID, 1 " + " as DEV_TYPE,"+
	        " case " +
	        " when (PORT.DISPLAY_ICON_TYPE is not null) then PORT.DISPLAY_ICON_TYPE " +
	        "when (PORT.TYPE is not null) then PORT.TYPE " +
	        " end " + 
	        " as TYPE, " +
	        "      case" +
	        "            when (Port.DISPLAY_NAME is not null) then Port.DISPLAY_NAME" +
	        "            else Port.NAME" +
	        "   end " + 
	        " as LABEL, PORT.NAME as WWN," +
	        FabricDBConstants.getDeviceStatus("PORT", true) + " as STATUS, "+
	        " FABRIC.FABRIC_WWN as FABRIC_WWN " +
	        " from T_RES_PORT as PORT, T_RES_PORT2PORT as P2P, T_RES_FABRIC as FABRIC," +
	        " T_RES_SWITCH2PORT as S2P, T_RES_FABRIC2SWITCH as F2S, T_RES_SWITCH as SWITCH" +
	        " where" +
	        " (PORT.PORT_ID = P2P.PORT_ID1 OR PORT.PORT_ID = P2P.PORT_ID2) " +
	        " and" +
	        " (P2P.PORT_ID1 = S2P.PORT_ID OR P2P.PORT_ID2 = S2P.PORT_ID) " +
	        " and" +
	        " S2P.SWITCH_WWN = F2S.SWITCH_WWN " +
	        " and" + 
	        "  F2S.FABRIC_WWN = FABRIC.FABRIC_WWN " +
            " and ((F2S.DETECTABLE = 1 and Fabric.Detectable = 1)" +
            " or (F2S.DETECTABLE = 0 and SWITCH.Detectable = 0))" +
	        " and PORT.NAME in (select distinct PORT.NAME as WWN" +
	        " from T_RES_PORT as Port" +
	        " left outer join T_RES_SWITCH2PORT as S2P" +
	        " on (S2P.PORT_ID = PORT.PORT_ID)" +
	        " left outer join T_RES_NODE as NODE" +
	        " on (PORT.NODE_ID = NODE.NODE_ID)" +
	        " left outer join T_RES_CONTROLLER as CON" +
	        " on (PORT.NAME=CON.WWN_STR)," +
	        " T_RES_PORT2PORT as P2P, T_RES_FABRIC as FABRIC,   T_RES_FABRIC2SWITCH as F2S" +
	        " where S2P.PORT_ID is null and NODE.NODE_ID is null and CON.WWN_STR is null" +
	        " and" +
	        " (PORT.PORT_ID = P2P.PORT_ID1 OR PORT.PORT_ID = P2P.PORT_ID2) " +
	        " and PORT.SUBSYSTEM_ID is null)" +
	        " UNION" +
	        " SELECT DISTINCT" +
	        "       case" +
	        "            when (Fabric.DISPLAY_NAME is not null) then Fabric.DISPLAY_NAME" +
	        "            when (Fabric.NAME is not null) then RTRIM(Fabric.NAME)" +
	        "            when (Fabric.SAN_WWN is not null) then RTRIM(Fabric.SAN_WWN)" +
	        "            else Fabric.FABRIC_WWN" +
	        "   end " +
	        " as FABRIC_ID," +
	        " 2 " +
	        " as DEV_TYPE," +
	        "" + FabricDBConstants.NODE_TYPE_SQL +
	        " as TYPE," +
	        "       case" +
	        "            when ((Node.DISPLAY_NAME is not null) and (RTRIM(Node.DISPLAY_NAME) <> '')) then Node.DISPLAY_NAME" +
	        "            else Node.NAME" +
	        "   end " +
	        " as LABEL," +
	        " NODE.NAME as WWN," +
	        FabricDBConstants.getDeviceStatus("NODE", true) + " as STATUS, "+
	        " FABRIC.FABRIC_WWN as FABRIC_WWN " +
	        " from T_RES_PORT as PORT, T_RES_PORT2PORT as P2P, T_RES_FABRIC as FABRIC," +
	        " T_RES_NODE as NODE, T_RES_SWITCH2PORT as S2P, T_RES_FABRIC2SWITCH as F2S, T_RES_SWITCH as SWITCH" +
	        " where" +
	        " (PORT.PORT_ID = P2P.PORT_ID1 OR PORT.PORT_ID = P2P.PORT_ID2) " +
	        " and" +
	        " (P2P.PORT_ID1 = S2P.PORT_ID OR P2P.PORT_ID2 = S2P.PORT_ID) " +
	        " and" +
	        " S2P.SWITCH_WWN = F2S.SWITCH_WWN " +
	        " and" + 
	        "  F2S.FABRIC_WWN = FABRIC.FABRIC_WWN " +
            " and ((F2S.DETECTABLE = 1 and Fabric.Detectable = 1)" +
            " or (F2S.DETECTABLE = 0 and SWITCH.Detectable = 0))" +
	        " and PORT.NODE_ID = NODE.NODE_ID" +
	        " and NODE.NODE_ID in (select distinct NODE.NODE_ID as NODE_ID" +
	        " from T_RES_NODE as NODE " +
	        " left outer join T_RES_SWITCH_BLADE as SWTB" +
	        " on (SWTB.SWITCH_BLADE_ID=NODE.BLADE_ID)" +
	        " left outer join T_RES_PE2NODE as PE2NODE" +
	        " on (PE2NODE.NODE_ID=NODE.NODE_ID)" +
	        " left outer join T_RES_NODE2HBA as N2H" +
	        " on (N2H.NODE_ID=NODE.NODE_ID)" +
	        " left outer join T_RES_PORT as PORT" +
	        " on (PORT.NODE_ID=NODE.NODE_ID" +
	        " and PORT.SUBSYSTEM_ID is null)" +
	        " left outer join T_RES_CONTROLLER as CON" +
	        " on (PORT.NAME=CON.WWN_STR)" +
	        " where SWTB.SWITCH_BLADE_ID is null" +
	        " and PE2NODE.NODE_ID is null and N2H.NODE_ID is null and CON.WWN_STR is null) " +
	        " and PORT.SUBSYSTEM_ID is null" +
	        " UNION" +
	        " SELECT DISTINCT" +
	        "       case" +
	        "            when (Fabric.DISPLAY_NAME is not null) then Fabric.DISPLAY_NAME" +
	        "            when (Fabric.NAME is not null) then RTRIM(Fabric.NAME)" +
	        "            when (Fabric.SAN_WWN is not null) then RTRIM(Fabric.SAN_WWN)" +
	        "            else Fabric.FABRIC_WWN" +
	        "   end " +
	        " as FABRIC_ID," +
	        " 3 " +
	        " as DEV_TYPE," +
	        "" + FabricDBConstants.PE_TYPE_SQL +
	        " as TYPE," +
	        "       case" +
	        "            when (PE.DISPLAY_NAME is not null) then PE.DISPLAY_NAME" +
	        "            else PE.PE_NAME" +
	        "   end " +
	        " as LABEL," +
	        " " +
	        " case " +
	        "\t    when (PE.MGMT_URL_ADDR is not null) then PE.MGMT_URL_ADDR " +
	        "\t    else PE.SERIAL_NUMBER " +
	        " end " +
	        " as WWN," +
	        FabricDBConstants.getDeviceStatus("PE", false) + " as STATUS, "+
	        " FABRIC.FABRIC_WWN as FABRIC_WWN " +
	        " from T_RES_PORT PORT, T_RES_PORT2PORT P2P, T_RES_PHY_PE PE, T_RES_PE2NODE PE2N," +
	        " T_RES_VENDOR as VENDOR, T_RES_MODEL as MODEL, T_RES_SWITCH as SWITCH," +
	        " T_RES_NODE NODE, T_RES_FABRIC FABRIC, T_RES_SWITCH2PORT S2P,T_RES_FABRIC2SWITCH F2S" +
	        " where" +
	        " (PORT.PORT_ID = P2P.PORT_ID1 OR PORT.PORT_ID = P2P.PORT_ID2)" +
	        " and" +
	        " PORT.NODE_ID = NODE.NODE_ID" +
	        " and" +
	        " NODE.NODE_ID = PE2N.NODE_ID" +
	        " and" +
	        " PE2N.PHY_PE_ID = PE.PHY_PE_ID" +
	        " and" +
	        " PE.VENDOR_ID = VENDOR.VENDOR_ID" +
	        " and" + 
	        " PE.MODEL_ID = MODEL.MODEL_ID" +
	        " and" + 
	        " (P2P.PORT_ID1 = S2P.PORT_ID OR P2P.PORT_ID2 = S2P.PORT_ID) " +
	        " and" +
	        " S2P.SWITCH_WWN = F2S.SWITCH_WWN " +
	        " and" +
	        "  F2S.FABRIC_WWN = FABRIC.FABRIC_WWN " +
	        " and ((F2S.DETECTABLE = 1 and Fabric.Detectable = 1)" +
            " or (F2S.DETECTABLE = 0 and SWITCH.Detectable = 0))" +
	        " UNION" +
	        " SELECT DISTINCT " +
	        "       case" +
	        "            when (Fabric.DISPLAY_NAME is not null) then Fabric.DISPLAY_NAME" +
	        "            when (Fabric.NAME is not null) then RTRIM(Fabric.NAME)" +
	        "            when (Fabric.SAN_WWN is not null) then RTRIM(Fabric.SAN_WWN)" +
	        "            else Fabric.FABRIC_WWN" +
	        "   end " +
	        " as FABRIC_ID," +
	        " 8 " + 
	        " as DEV_TYPE," +
	        " 0 " +
	        " as TYPE," +
	        " case when HOST.HOST_NAME is not null then HOST.HOST_NAME else HOST.ORIGINAL_ALIAS end " +
	        " as LABEL," +
	        " HOST.HOST_URL as WWN," +
	        FabricDBConstants.getDeviceStatus("HOST", true) + " as STATUS, "+
	        " FABRIC.FABRIC_WWN as FABRIC_WWN " +
	        " from T_RES_PORT PORT, T_RES_PORT2PORT P2P, T_RES_NODE2HBA N2HBA, T_RES_HBA HBA, T_RES_SWITCH as SWITCH," +
	        " T_RES_HOST HOST, T_RES_FABRIC FABRIC, T_RES_SWITCH2PORT S2P,T_RES_FABRIC2SWITCH F2S" +
	        " where" +
	        " (PORT.PORT_ID = P2P.PORT_ID1 OR PORT.PORT_ID = P2P.PORT_ID2)" +
	        " and" +
	        " PORT.NODE_ID = N2HBA.NODE_ID" +
	        " and" +
	        " N2HBA.HBA_ID = HBA.HBA_ID" +
	        " and" +
	        " HBA.HOST_ID = HOST.COMPUTER_ID" +
	        " and" + 
	        " (P2P.PORT_ID1 = S2P.PORT_ID OR P2P.PORT_ID2 = S2P.PORT_ID) " +
	        " and" +
	        " S2P.SWITCH_WWN = F2S.SWITCH_WWN " +
	        " and" +
	        "  F2S.FABRIC_WWN = FABRIC.FABRIC_WWN " +
	        " and ((F2S.DETECTABLE = 1 and Fabric.Detectable = 1)" +
            " or (F2S.DETECTABLE = 0 and SWITCH.Detectable = 0))" +
	        " UNION" +
	        " SELECT" +
	        "       case" +
	        "            when (Fabric.DISPLAY_NAME is not null) then Fabric.DISPLAY_NAME" +
	        "            when (Fabric.NAME is not null) then RTRIM(Fabric.NAME)" +
	        "            when (Fabric.SAN_WWN is not null) then RTRIM(Fabric.SAN_WWN)" +
	        "            else Fabric.FABRIC_WWN" +
	        "   end " +
	        " as FABRIC_ID," +
	        " 7 " +
	        " as DEV_TYPE," +
	        " 0 " +
	        " as TYPE," +
	        "       case" +
	        "            when (HBA.NAME is not null) then HBA.NAME" +
	        "            else HBA.HBA_WWN" +
	        "   end " +
	        " as LABEL," +
	        " HBA.HBA_WWN as WWN," +
	        FabricDBConstants.getDeviceStatus("HBA", true) + " as STATUS, "+
	        " FABRIC.FABRIC_WWN as FABRIC_WWN " +
	        " from T_RES_PORT PORT, T_RES_PORT2PORT P2P, T_RES_NODE2HBA N2HBA, T_RES_HBA HBA, T_RES_SWITCH as SWITCH," +
	        " T_RES_HOST HOST, T_RES_FABRIC FABRIC, T_RES_SWITCH2PORT S2P,T_RES_FABRIC2SWITCH F2S" +
	        " where" +
	        " (PORT.PORT_ID = P2P.PORT_ID1 OR PORT.PORT_ID = P2P.PORT_ID2)" +
	        " and" +
	        " PORT.NODE_ID = N2HBA.NODE_ID" +
	        " and" +
	        " N2HBA.HBA_ID = HBA.HBA_ID" +
	        " and" +
	        " HBA.HOST_ID != HOST.COMPUTER_ID" +
	        " and" + 
	        " (P2P.PORT_ID1 = S2P.PORT_ID OR P2P.PORT_ID2 = S2P.PORT_ID) " +
	        " and" +
	        " S2P.SWITCH_WWN = F2S.SWITCH_WWN " +
	        " and" +
	        "  F2S.FABRIC_WWN = FABRIC.FABRIC_WWN " +
	        " and ((F2S.DETECTABLE = 1 and Fabric.Detectable = 1)" +
            " or (F2S.DETECTABLE = 0 and SWITCH.Detectable = 0))" +
	        " UNION" +
	        " SELECT DISTINCT" +
	        "       case" +
	        "            when (Fabric.DISPLAY_NAME is not null) then Fabric.DISPLAY_NAME" +
	        "            when (Fabric.NAME is not null) then RTRIM(Fabric.NAME)" +
	        "            when (Fabric.SAN_WWN is not null) then RTRIM(Fabric.SAN_WWN)" +
	        "            else Fabric.FABRIC_WWN" +
	        "   end " +
	        " as FABRIC_ID," +
	        " 9 " +
	        " as DEV_TYPE," +
	        " 0 " +
	        " as TYPE," +
	        "       case" +
	        "            when (SSS.DISPLAY_NAME is not null) then SSS.DISPLAY_NAME" +
	        "            else SSS.NAME" +
	        "   end " +
	        " as LABEL," +
	        " SSS.IP_ADDRESS as WWN," +
	        FabricDBConstants.getDeviceStatus("SSS", true) + " as STATUS, "+
	        " FABRIC.FABRIC_WWN as FABRIC_WWN " +
	        " from T_RES_PORT PORT, T_RES_PORT2PORT P2P, T_RES_NODE NODE," +
	        " T_RES_STORAGE_SUBSYSTEM SSS, T_RES_FABRIC FABRIC, T_RES_SWITCH2PORT S2P," +
	        " T_RES_FABRIC2SWITCH F2S, T_RES_SWITCH as SWITCH" +
	        " where" +
	        " (PORT.PORT_ID = P2P.PORT_ID1 OR PORT.PORT_ID = P2P.PORT_ID2)" +
	        " and" +
	        " PORT.NODE_ID = NODE.NODE_ID" +
	        " and" +
	        " (NODE.SYSTEM_ID = SSS.SUBSYSTEM_ID or PORT.SUBSYSTEM_ID = SSS.SUBSYSTEM_ID)" +
	        " and" +
	        " (P2P.PORT_ID1 = S2P.PORT_ID OR P2P.PORT_ID2 = S2P.PORT_ID) " +
	        " and" +
	        " S2P.SWITCH_WWN = F2S.SWITCH_WWN " +
	        " and" +
	        "  F2S.FABRIC_WWN = FABRIC.FABRIC_WWN " +
	        " and ((F2S.DETECTABLE = 1 and Fabric.Detectable = 1)" +
            " or (F2S.DETECTABLE = 0 and SWITCH.Detectable = 0))" +
	        " UNION" +
	        " SELECT" +
	        "       case" +
	        "            when (Fabric.DISPLAY_NAME is not null) then Fabric.DISPLAY_NAME" +
	        "            when (Fabric.NAME is not null) then RTRIM(Fabric.NAME)" +
	        "            when (Fabric.SAN_WWN is not null) then RTRIM(Fabric.SAN_WWN)" +
	        "            else Fabric.FABRIC_WWN" +
	        "   end " +
	        " as FABRIC_ID," +
	        " 5 " +
	        " as DEV_TYPE," +
	        " 0 " +
	        " as TYPE," +
	        " case when TAPE.DEVICE_ID is not null then TAPE.DEVICE_ID else TAPE.ELEMENT_NAME end " + 
	        " as LABEL," +
	        " '' as WWN," +
	        FabricDBConstants.getDeviceStatus("TAPE", true) + " as STATUS, "+
	        " FABRIC.FABRIC_WWN as FABRIC_WWN " +
	        " from T_RES_TAPE_DRIVE TAPE, T_RES_PORT PORT, T_RES_PORT2PORT P2P," +
	        " T_RES_NODE NODE, T_RES_FABRIC FABRIC, T_RES_SWITCH2PORT S2P," +
	        " T_RES_FABRIC2SWITCH F2S, T_RES_SWITCH as SWITCH" +
	        " where" +
	        " (PORT.PORT_ID = P2P.PORT_ID1 OR PORT.PORT_ID = P2P.PORT_ID2)" +
	        " and" +
	        " PORT.NODE_ID = NODE.NODE_ID" +
	        " and" +
	        " NODE.NODE_ID = TAPE.NODE_ID" +
	        " and" + 
	        " (P2P.PORT_ID1 = S2P.PORT_ID OR P2P.PORT_ID2 = S2P.PORT_ID) " +
	        " and" +
	        " S2P.SWITCH_WWN = F2S.SWITCH_WWN " +
	        " and" +
	        "  F2S.FABRIC_WWN = FABRIC.FABRIC_WWN " +
	        " and ((F2S.DETECTABLE = 1 and Fabric.Detectable = 1)" +
            " or (F2S.DETECTABLE = 0 and SWITCH.Detectable = 0))" +
	        " and " + 
	        " (S2P.DETECTABLE = 1 or (S2P.Detectable = 0 and Port.Detectable = 0)) "+
	        " UNION" +
	        " SELECT DISTINCT" +
	        "       case" +
	        "            when (Fabric.DISPLAY_NAME is not null) then Fabric.DISPLAY_NAME" +
	        "            when (Fabric.NAME is not null) then RTRIM(Fabric.NAME)" +
	        "            when (Fabric.SAN_WWN is not null) then RTRIM(Fabric.SAN_WWN)" +
	        "            else Fabric.FABRIC_WWN" +
	        "   end " +
	        " as FABRIC_ID," +
	        " 6 " +
	        " as DEV_TYPE," +
	        " 0 " +
	        " as TYPE," +
	        " case when TMC.DISPLAY_NAME is not null then TMC.DISPLAY_NAME else TMC.DEVICE_ID end " +
	        " as LABEL," +
	        " PORT.NAME as WWN," +
	        FabricDBConstants.getDeviceStatus("NODE", true) + " as STATUS, "+
	        " FABRIC.FABRIC_WWN as FABRIC_WWN " +
	        " from T_RES_PORT PORT, T_RES_PORT2PORT P2P, T_RES_NODE NODE," +
	        " T_RES_FABRIC FABRIC, T_RES_SWITCH2PORT S2P, T_RES_FABRIC2SWITCH F2S," +
	        " T_RES_TAPE_MEDIA_CHANGER TMC, T_RES_SWITCH as SWITCH" +
	        " where" +
	        " (PORT.PORT_ID = P2P.PORT_ID1 OR PORT.PORT_ID = P2P.PORT_ID2)" +
	        " and" +
	        " PORT.NODE_ID = NODE.NODE_ID" +
	        " and" +
	        " NODE.NODE_ID = TMC.NODE_ID" +
	        " and" + 
	        " (P2P.PORT_ID1 = S2P.PORT_ID OR P2P.PORT_ID2 = S2P.PORT_ID) " +
	        " and" +
	        " S2P.SWITCH_WWN = F2S.SWITCH_WWN " +
	        " and" +
	        "  F2S.FABRIC_WWN = FABRIC.FABRIC_WWN " +
	        " and ((F2S.DETECTABLE = 1 and Fabric.Detectable = 1)" +
            " or (F2S.DETECTABLE = 0 and SWITCH.Detectable = 0))" +
	        " UNION" +
	        " SELECT" +
	        "       case" +
	        "            when (Fabric.DISPLAY_NAME is not null) then Fabric.DISPLAY_NAME" +
	        "            when (Fabric.NAME is not null) then RTRIM(Fabric.NAME)" +
	        "            when (Fabric.SAN_WWN is not null) then RTRIM(Fabric.SAN_WWN)" +
	        "            else Fabric.FABRIC_WWN" +
	        "   end " +
	        " as FABRIC_ID," +
	        " 4 " +
	        " as DEV_TYPE," +
	        " SWTBTYP.SWITCH_BLADE_TYPE_ID as TYPE," +
	        " SWTB.SERIAL_NUMBER as LABEL, " +
	        " SWTB.SWITCH_WWN as WWN," +
	        FabricDBConstants.getDeviceStatus("SWTB", true) + " as STATUS, "+
	        " FABRIC.FABRIC_WWN as FABRIC_WWN " +
	        " from T_RES_PORT PORT, T_RES_PORT2PORT P2P, T_RES_NODE NODE," +
	        " T_RES_SWITCH_BLADE SWTB, T_RES_SWITCH_BLADE_TYPE SWTBTYP, T_RES_SWITCH as SWITCH," +
	        " T_RES_FABRIC FABRIC, T_RES_SWITCH2PORT S2P,T_RES_FABRIC2SWITCH F2S" +
	        " where" +
	        " (PORT.PORT_ID = P2P.PORT_ID1 OR PORT.PORT_ID = P2P.PORT_ID2)" +
	        " and" +
	        " PORT.NODE_ID = NODE.NODE_ID" +
	        " and" +
	        " NODE.BLADE_ID = SWTB.SWITCH_BLADE_ID" +
	        " and" + 
	        " SWTB.SWITCH_BLADE_TYPE_ID = SWTBTYP.SWITCH_BLADE_TYPE_ID" +
	        " and" + 
	        " (P2P.PORT_ID1 = S2P.PORT_ID OR P2P.PORT_ID2 = S2P.PORT_ID) " +
	        " and" +
	        " S2P.SWITCH_WWN = F2S.SWITCH_WWN " +
	        " and" + 
	        "  F2S.FABRIC_WWN = FABRIC.FABRIC_WWN " +
	        " and ((F2S.DETECTABLE = 1 and Fabric.Detectable = 1)" +
            " or (F2S.DETECTABLE = 0 and SWITCH.Detectable = 0))" +
	        " UNION" +
	        " SELECT DISTINCT" +
	        "       case" +
	        "            when (Fabric.DISPLAY_NAME is not null) then Fabric.DISPLAY_NAME" +
	        "            when (Fabric.NAME is not null) then RTRIM(Fabric.NAME)" +
	        "            when (Fabric.SAN_WWN is not null) then RTRIM(Fabric.SAN_WWN)" +
	        "            else Fabric.FABRIC_WWN" +
	        "   end " +
	        " as FABRIC_ID," +
	        " 0 " +
	        " as DEV_TYPE," +
	        " 0 " +
	        " as TYPE," +
	        "  case" +
	        "  when Switch.DISPLAY_NAME is not null then Switch.DISPLAY_NAME" +
			"  when Switch.LOGICAL_NAME is not null then Switch.LOGICAL_NAME" +
	        "  else Switch.SWITCH_WWN" +
	        " end " +
	        " as LABEL," +
	        " SWITCH.SWITCH_WWN as WWN," +
	        FabricDBConstants.getDeviceStatus("SWITCH", true) + " as STATUS, "+
	        " FABRIC.FABRIC_WWN as FABRIC_WWN " +
	        " from T_RES_FABRIC FABRIC, T_RES_FABRIC2SWITCH F2S, T_RES_SWITCH SWITCH" +
	        " where SWITCH.SWITCH_WWN=F2S.SWITCH_WWN" +
	        " and" + 
	        "  F2S.FABRIC_WWN = FABRIC.FABRIC_WWN " +
	        " and ((F2S.DETECTABLE = 1 and Fabric.Detectable = 1)" +
            " or (F2S.DETECTABLE = 0 and SWITCH.Detectable = 0))"+
	        " union" +
	        " SELECT DISTINCT" +
	        "       case" +
	        "            when (Fabric.DISPLAY_NAME is not null) then Fabric.DISPLAY_NAME" +
	        "            when (Fabric.NAME is not null) then RTRIM(Fabric.NAME)" +
	        "            when (Fabric.SAN_WWN is not null) then RTRIM(Fabric.SAN_WWN)" +
	        "            else Fabric.FABRIC_WWN" +
	        "   end " +
	        " as FABRIC_ID," +
	        " 8 " +
	        " as DEV_TYPE," +
	        " 0 " +
	        " as TYPE," +
	        " case when HOST.HOST_NAME is not null then HOST.HOST_NAME else HOST.ORIGINAL_ALIAS end " +
	        " as LABEL," +
	        " HOST.HOST_URL as WWN," +
	        FabricDBConstants.getDeviceStatus("HOST", true) + " as STATUS, "+
			" FABRIC.FABRIC_WWN as FABRIC_WWN " +
	        " from T_RES_PORT PORT, T_RES_PORT2PORT P2P, T_RES_CONTROLLER as CON," +
	        " T_RES_HOST as HOST, T_RES_FABRIC as FABRIC, T_RES_SWITCH2PORT as S2P," +
	        " T_RES_FABRIC2SWITCH as F2S, T_RES_SWITCH as SWITCH" +
	        " where" +
	        " (Port.PORT_ID = P2P.PORT_ID1 OR" +
	        " Port.PORT_ID = P2P.PORT_ID2)" +
	        " and" +
	        " PORT.NAME = CON.WWN_STR" +
	        " and" + 
	        " CON.COMPUTER_ID = HOST.COMPUTER_ID" +
			" and" +
	        " (P2P.PORT_ID1 = S2P.PORT_ID OR P2P.PORT_ID2 = S2P.PORT_ID) " +
	        " and" +
	        " S2P.SWITCH_WWN = F2S.SWITCH_WWN " +
	        " and" +
	        "  F2S.FABRIC_WWN = FABRIC.FABRIC_WWN " +
	        " and ((F2S.DETECTABLE = 1 and Fabric.Detectable = 1)" +
            " or (F2S.DETECTABLE = 0 and SWITCH.Detectable = 0))";

	    /**
	     * Attached devices of a fabric, including dead-end ports and nodes.
	     */
	    SAN_ASSETS_CONNECTED_DEV = 
	        " distinct" +
	        "       case" +
	        "            when (Fabric.DISPLAY_NAME is not null) then Fabric.DISPLAY_NAME" +
	        "            when (Fabric.NAME is not null) then RTRIM(Fabric.NAME)" +
	        "            when (Fabric.SAN_WWN is not null) then RTRIM(Fabric.SAN_WWN)" +
	        "            else Fabric.FABRIC_WWN" +
	        "   end " + 
	        " as FABRIC_ID, 1 " + " as DEV_TYPE,"+
	        " case " +
	        " when (PORT.DISPLAY_ICON_TYPE is not null) then PORT.DISPLAY_ICON_TYPE " +
	        "when (PORT.TYPE is not null) then PORT.TYPE " +
	        " end " + 
	        " as TYPE, " +
	        "      case" +
	        "            when (Port.DISPLAY_NAME is not null) then Port.DISPLAY_NAME" +
	        "            else Port.NAME" +
	        "   end " + 
	        " as LABEL, PORT.NAME as WWN," +
	        FabricDBConstants.getDeviceStatus("PORT", true) + " as STATUS, "+
	        " FABRIC.FABRIC_WWN as FABRIC_WWN " +
	        DEAD_END_PORTS +
	        " union" +
	        " select distinct" +
	        "       case" +
	        "            when (Fabric.DISPLAY_NAME is not null) then Fabric.DISPLAY_NAME" +
	        "            when (Fabric.NAME is not null) then RTRIM(Fabric.NAME)" +
	        "            when (Fabric.SAN_WWN is not null) then RTRIM(Fabric.SAN_WWN)" +
	        "            else Fabric.FABRIC_WWN" +
	        "   end " +
	        " as FABRIC_ID," +
	        " 2 " +
	        " as DEV_TYPE," +
	        "" + FabricDBConstants.NODE_TYPE_SQL +
	        " as TYPE," +
	        "       case" +
	        "            when ((Node.DISPLAY_NAME is not null) and (RTRIM(Node.DISPLAY_NAME) <> '')) then Node.DISPLAY_NAME" +
	        "            else Node.NAME" +
	        "   end " +
	        " as LABEL," +
	        " NODE.NAME as WWN," +
	        FabricDBConstants.getDeviceStatus("NODE", true) + " as STATUS, "+
	        " FABRIC.FABRIC_WWN as FABRIC_WWN " +
	        DEAD_END_NODES +
	        " union" +
	        " select distinct" +
	        "       case" +
	        "            when (Fabric.DISPLAY_NAME is not null) then Fabric.DISPLAY_NAME" +
	        "            when (Fabric.NAME is not null) then RTRIM(Fabric.NAME)" +
	        "            when (Fabric.SAN_WWN is not null) then RTRIM(Fabric.SAN_WWN)" +
	        "            else Fabric.FABRIC_WWN" +
	        "   end " +
	        " as FABRIC_ID," +
	        " 3 " +
	        "  as DEV_TYPE," +
	        "" + FabricDBConstants.PE_TYPE_SQL +
	        " as TYPE," +
	        "       case" +
	        "            when (PE.DISPLAY_NAME is not null) then PE.DISPLAY_NAME" +
	        "            else PE.PE_NAME" +
	        "   end " +
	        " as LABEL," +
	        " " +
	        " case " +
	        "\t    when (PE.MGMT_URL_ADDR is not null) then PE.MGMT_URL_ADDR " +
	        "\t    else PE.SERIAL_NUMBER " +
	        " end " + 
	        " as WWN," +
	        FabricDBConstants.getDeviceStatus("PE", false) + " as STATUS, "+
			" FABRIC.FABRIC_WWN as FABRIC_WWN " +
	        " from T_RES_PORT as PORT, T_RES_VENDOR as VENDOR, T_RES_MODEL as MODEL," +
	        " T_RES_PORT2PORT as P2P, T_RES_PHY_PE as PE," +
	        " T_RES_PE2NODE as PE2N, T_RES_NODE as NODE, T_RES_FABRIC as FABRIC," +
            " T_RES_SWITCH2PORT as S2P, T_RES_SWITCH as SWITCH, T_RES_FABRIC2SWITCH as F2S" +
	        " where" +
	        " (PORT.PORT_ID = P2P.PORT_ID1 OR PORT.PORT_ID = P2P.PORT_ID2) " +
	        " and" +
	        " PORT.NODE_ID = NODE.NODE_ID" +
	        " and" +
	        " NODE.NODE_ID = PE2N.NODE_ID" +
	        " and" +
	        " PE2N.PHY_PE_ID = PE.PHY_PE_ID" +
	        " and" +
	        " PE.VENDOR_ID = VENDOR.VENDOR_ID" +
	        " and" +
	        " PE.MODEL_ID = MODEL.MODEL_ID" +           
	        " and" + 
	        " (P2P.PORT_ID1 = S2P.PORT_ID OR P2P.PORT_ID2 = S2P.PORT_ID) " +
	        " and" +
	        " S2P.SWITCH_WWN = F2S.SWITCH_WWN " +
	        " and" +
	        "  F2S.FABRIC_WWN = FABRIC.FABRIC_WWN " +
	        " and ((F2S.DETECTABLE = 1 and Fabric.Detectable = 1)" +
            " or (F2S.DETECTABLE = 0 and SWITCH.Detectable = 0))" +
	        " and " + 
	        " (S2P.DETECTABLE = 1 or (S2P.Detectable = 0 and Port.Detectable = 0)) " +
	        //get rid of tape and media changer PE
	        "     AND PE.PHY_PE_ID NOT IN (" +
	        "          SELECT PE2N.PHY_PE_ID" +
	        "          FROM T_RES_PE2NODE PE2N," +
	        "               T_RES_TAPE_DRIVE TDR," +
	        "               T_RES_TAPE_MEDIA_CHANGER TMC" +
	        "          WHERE PE2N.NODE_ID = TDR.NODE_ID OR PE2N.NODE_ID = TMC.NODE_ID" +
	    	") " +
	        " union" +
	        " select distinct" +
	        "       case" +
	        "            when (Fabric.DISPLAY_NAME is not null) then Fabric.DISPLAY_NAME" +
	        "            when (Fabric.NAME is not null) then RTRIM(Fabric.NAME)" +
	        "            when (Fabric.SAN_WWN is not null) then RTRIM(Fabric.SAN_WWN)" +
	        "            else Fabric.FABRIC_WWN" +
	        "   end " +
	        " as FABRIC_ID," +
	        " 8 " +
	        " as DEV_TYPE," +
	        " 0 " +
	        " as TYPE," +
	        " case when HOST.HOST_NAME is not null then HOST.HOST_NAME else HOST.ORIGINAL_ALIAS end " +
	        " as LABEL," +
	        " HOST.HOST_URL as WWN," +
	        FabricDBConstants.getDeviceStatus("HOST", true) + " as STATUS, "+
			" FABRIC.FABRIC_WWN as FABRIC_WWN " +
	        " from T_RES_PORT as PORT, T_RES_PORT2PORT as P2P, T_RES_NODE2HBA as N2HBA," +
	        " T_RES_HBA as HBA, T_RES_HOST as Host, T_RES_FABRIC as FABRIC," +
            " T_RES_SWITCH2PORT as S2P, T_RES_SWITCH as SWITCH, T_RES_FABRIC2SWITCH as F2S" + 
	        " where" +
	        " (PORT.PORT_ID = P2P.PORT_ID1 OR PORT.PORT_ID = P2P.PORT_ID2) " +
	        " and" +
	        " PORT.NODE_ID = N2HBA.NODE_ID" +
	        " and" +
	        " N2HBA.HBA_ID = HBA.HBA_ID" +
	        " and" +
	        " HBA.HOST_ID = HOST.COMPUTER_ID" +
	        " and" +
	        " (P2P.PORT_ID1 = S2P.PORT_ID OR P2P.PORT_ID2 = S2P.PORT_ID) " +
	        " and" +
	        " S2P.SWITCH_WWN = F2S.SWITCH_WWN " +
	        " and" +
	        "  F2S.FABRIC_WWN = FABRIC.FABRIC_WWN " +
	        " and ((F2S.DETECTABLE = 1 and Fabric.Detectable = 1)" +
            " or (F2S.DETECTABLE = 0 and SWITCH.Detectable = 0))" +
	        " and " + 
	        " (S2P.DETECTABLE = 1 or (S2P.Detectable = 0 and Port.Detectable = 0)) " +

	        " union" +
	        " select" +
	        "       case" +
	        "            when (Fabric.DISPLAY_NAME is not null) then Fabric.DISPLAY_NAME" +
	        "            when (Fabric.NAME is not null) then RTRIM(Fabric.NAME)" +
	        "            when (Fabric.SAN_WWN is not null) then RTRIM(Fabric.SAN_WWN)" +
	        "            else Fabric.FABRIC_WWN" +
	        "   end " +
	        " as FABRIC_ID," +
	        " 7 " +
	        " as DEV_TYPE," +
	        " 0 " +
	        " as TYPE," +
	        "       case" +
	        "            when (HBA.NAME is not null) then HBA.NAME" +
	        "            else HBA.HBA_WWN" +
	        "   end " +
	        " as LABEL," +
	        " HBA.HBA_WWN as WWN," +
	        FabricDBConstants.getDeviceStatus("HBA", true) + " as STATUS, "+
			" FABRIC.FABRIC_WWN as FABRIC_WWN " +
	        " from T_RES_PORT as PORT, T_RES_PORT2PORT as P2P, T_RES_NODE2HBA as N2HBA," +
	        " T_RES_HBA as HBA, T_RES_HOST as Host, T_RES_FABRIC as FABRIC," +
            " T_RES_SWITCH2PORT as S2P, T_RES_SWITCH as SWITCH, T_RES_FABRIC2SWITCH as F2S" + 
	        " where" +
	        " (PORT.PORT_ID = P2P.PORT_ID1 OR PORT.PORT_ID = P2P.PORT_ID2) " +
	        " and" +
	        " PORT.NODE_ID = N2HBA.NODE_ID" +
	        " and" +
	        " N2HBA.HBA_ID = HBA.HBA_ID" +
	        " and" +
	        " HBA.HOST_ID != HOST.COMPUTER_ID" +
	        " and" +
	        " (P2P.PORT_ID1 = S2P.PORT_ID OR P2P.PORT_ID2 = S2P.PORT_ID) " +
	        " and" +
	        " S2P.SWITCH_WWN = F2S.SWITCH_WWN " +
	        " and" +
	        "  F2S.FABRIC_WWN = FABRIC.FABRIC_WWN " +
	        " and ((F2S.DETECTABLE = 1 and Fabric.Detectable = 1)" +
            " or (F2S.DETECTABLE = 0 and SWITCH.Detectable = 0))" +
	        " and " + 
	        " (S2P.DETECTABLE = 1 or (S2P.Detectable = 0 and Port.Detectable = 0)) " +
	        " union" +
	        " select distinct" +
	        "       case" +
	        "            when (Fabric.DISPLAY_NAME is not null) then Fabric.DISPLAY_NAME" +
	        "            when (Fabric.NAME is not null) then RTRIM(Fabric.NAME)" +
	        "            when (Fabric.SAN_WWN is not null) then RTRIM(Fabric.SAN_WWN)" +
	        "            else Fabric.FABRIC_WWN" +
	        "   end " +
	        " as FABRIC_ID," +
	        " 9 " +
	        " as DEV_TYPE," +
	        " 0 " +
	        " as TYPE," +
	        "       case" +
	        "            when (SSS.DISPLAY_NAME is not null) then SSS.DISPLAY_NAME" +
	        "            else SSS.NAME" +
	        "   end " +
	        " as LABEL," +
	        " SSS.IP_ADDRESS as WWN," +
	        FabricDBConstants.getDeviceStatus("SSS", true) + " as STATUS, "+
			" FABRIC.FABRIC_WWN as FABRIC_WWN " +
	        " from T_RES_PORT as PORT, T_RES_PORT2PORT as P2P, T_RES_NODE as NODE," +
	        " T_RES_STORAGE_SUBSYSTEM as SSS, T_RES_FABRIC as FABRIC," +
            " T_RES_SWITCH2PORT as S2P, T_RES_SWITCH as SWITCH, T_RES_FABRIC2SWITCH as F2S" + 
   	        " where" +
	        " (PORT.PORT_ID = P2P.PORT_ID1 OR PORT.PORT_ID = P2P.PORT_ID2) " +
	        " and" +
	        " PORT.NODE_ID = NODE.NODE_ID" +
	        " and" +
	        " (NODE.SYSTEM_ID = SSS.SUBSYSTEM_ID or PORT.SUBSYSTEM_ID = SSS.SUBSYSTEM_ID)" +
	        " and" +
	        " (P2P.PORT_ID1 = S2P.PORT_ID OR P2P.PORT_ID2 = S2P.PORT_ID) " +
	        " and" +
	        " S2P.SWITCH_WWN = F2S.SWITCH_WWN " +
	        " and" +
	        "  F2S.FABRIC_WWN = FABRIC.FABRIC_WWN " +
	        " and ((F2S.DETECTABLE = 1 and Fabric.Detectable = 1)" +
            " or (F2S.DETECTABLE = 0 and SWITCH.Detectable = 0))" +
	        " and " + 
	        " (S2P.DETECTABLE = 1 or (S2P.Detectable = 0 and Port.Detectable = 0)) " +
	        " union" +
	        " select " +
	        "       case" +
	        "            when (Fabric.DISPLAY_NAME is not null) then Fabric.DISPLAY_NAME" +
	        "            when (Fabric.NAME is not null) then RTRIM(Fabric.NAME)" +
	        "            when (Fabric.SAN_WWN is not null) then RTRIM(Fabric.SAN_WWN)" +
	        "            else Fabric.FABRIC_WWN" +
	        "   end " + 
	        " as FABRIC_ID," +
	        " 5 " +
	        " as DEV_TYPE," +
	        " 0 " +
	        " as TYPE," +
	        " case when TAPE.DEVICE_ID is not null then TAPE.DEVICE_ID else TAPE.ELEMENT_NAME end " + 
	        " as LABEL," +
	        " '' as WWN," +
	        FabricDBConstants.getDeviceStatus("TAPE", true) + " as STATUS, "+
			" FABRIC.FABRIC_WWN as FABRIC_WWN " +
	        " from T_RES_TAPE_DRIVE as TAPE, T_RES_PORT as PORT, T_RES_PORT2PORT as P2P," +
	        " T_RES_NODE as NODE, T_RES_FABRIC as FABRIC, T_RES_SWITCH as SWITCH," +
	        " T_RES_SWITCH2PORT as S2P, T_RES_FABRIC2SWITCH as F2S" +
	        " where" +
	        " (PORT.PORT_ID = P2P.PORT_ID1 OR PORT.PORT_ID = P2P.PORT_ID2) " +
	        " and" +
	        " PORT.NODE_ID = NODE.NODE_ID" +
	        " and" +
	        " NODE.NODE_ID = TAPE.NODE_ID" +
	        " and" +
	        " (P2P.PORT_ID1 = S2P.PORT_ID OR P2P.PORT_ID2 = S2P.PORT_ID) " +
	        " and" +
	        " S2P.SWITCH_WWN = F2S.SWITCH_WWN " +
	        " and" +
	        "  F2S.FABRIC_WWN = FABRIC.FABRIC_WWN " +
	        " and ((F2S.DETECTABLE = 1 and Fabric.Detectable = 1)" +
            " or (F2S.DETECTABLE = 0 and SWITCH.Detectable = 0))" +
	        " and " + 
	        " (S2P.DETECTABLE = 1 or (S2P.Detectable = 0 and Port.Detectable = 0)) " +
	        " union" +
	        " select distinct" +
	        "       case" +
	        "            when (Fabric.DISPLAY_NAME is not null) then Fabric.DISPLAY_NAME" +
	        "            when (Fabric.NAME is not null) then RTRIM(Fabric.NAME)" +
	        "            when (Fabric.SAN_WWN is not null) then RTRIM(Fabric.SAN_WWN)" +
	        "            else Fabric.FABRIC_WWN" +
	        "   end " +
	        " as FABRIC_ID," +
	        " 6 " +
	        " as DEV_TYPE," +
	        " 0 " +
	        " as TYPE," +
	        " case when TMC.DISPLAY_NAME is not null then TMC.DISPLAY_NAME else TMC.DEVICE_ID end " + 
	        " as LABEL," +
	        " PORT.NAME as WWN," +
	        FabricDBConstants.getDeviceStatus("NODE", true) + " as STATUS, "+
			" FABRIC.FABRIC_WWN as FABRIC_WWN " +
	        " from T_RES_PORT as PORT, T_RES_PORT2PORT as P2P," +
	        " T_RES_NODE as NODE, T_RES_SWITCH as SWITCH," +
	        " T_RES_TAPE_MEDIA_CHANGER as TMC, T_RES_FABRIC as FABRIC," +
            " T_RES_SWITCH2PORT as S2P, T_RES_FABRIC2SWITCH as F2S" + 
   	        " where" +
	        " (PORT.PORT_ID = P2P.PORT_ID1 OR PORT.PORT_ID = P2P.PORT_ID2) " +
	        " and" +
	        " PORT.NODE_ID = NODE.NODE_ID" +
	        " and" +
	        " NODE.NODE_ID = TMC.NODE_ID" +
	        " and" +
	        " (P2P.PORT_ID1 = S2P.PORT_ID OR P2P.PORT_ID2 = S2P.PORT_ID) " +
	        " and" +
	        " S2P.SWITCH_WWN = F2S.SWITCH_WWN " +
	        " and" +
	        "  F2S.FABRIC_WWN = FABRIC.FABRIC_WWN " +
	        " and ((F2S.DETECTABLE = 1 and Fabric.Detectable = 1)" +
            " or (F2S.DETECTABLE = 0 and SWITCH.Detectable = 0))" +
	        " and " + 
	        " (S2P.DETECTABLE = 1 or (S2P.Detectable = 0 and Port.Detectable = 0)) " +
	        
	        " union" +
	        " select" +
	        "       case" +
	        "            when (Fabric.DISPLAY_NAME is not null) then Fabric.DISPLAY_NAME" +
	        "            when (Fabric.NAME is not null) then RTRIM(Fabric.NAME)" +
	        "            when (Fabric.SAN_WWN is not null) then RTRIM(Fabric.SAN_WWN)" +
	        "            else Fabric.FABRIC_WWN" +
	        "   end " +
	        " as FABRIC_ID," +
	        " 4 " +
	        " as DEV_TYPE," +
	        " SWTBTYP.SWITCH_BLADE_TYPE_ID as TYPE," +
	        " SWTB.SERIAL_NUMBER as LABEL," + 
	        " SWTB.SWITCH_WWN as WWN," +
	        FabricDBConstants.getDeviceStatus("SWTB", true) + " as STATUS, "+
			" FABRIC.FABRIC_WWN as FABRIC_WWN " +
	        " from T_RES_PORT as PORT, T_RES_PORT2PORT as P2P, T_RES_NODE as NODE," +
	        " T_RES_SWITCH_BLADE as SWTB, T_RES_SWITCH_BLADE_TYPE as SWTBTYP, T_RES_SWITCH as SWITCH," +
	        " T_RES_FABRIC as FABRIC, T_RES_SWITCH2PORT as S2P, T_RES_FABRIC2SWITCH as F2S" +
	        " where" +
	        " (PORT.PORT_ID = P2P.PORT_ID1 OR PORT.PORT_ID = P2P.PORT_ID2) " +
	        " and" +
	        " PORT.NODE_ID = NODE.NODE_ID" +
	        " and" +
	        " NODE.BLADE_ID = SWTB.SWITCH_BLADE_ID" +
	        " and" +
	        " SWTB.SWITCH_BLADE_TYPE_ID = SWTBTYP.SWITCH_BLADE_TYPE_ID" +
	        " and" + 
	        " (P2P.PORT_ID1 = S2P.PORT_ID OR P2P.PORT_ID2 = S2P.PORT_ID) " +
	        " and" +
	        " S2P.SWITCH_WWN = F2S.SWITCH_WWN " +
	        " and" + 
	        "  F2S.FABRIC_WWN = FABRIC.FABRIC_WWN " +
	        " and ((F2S.DETECTABLE = 1 and Fabric.Detectable = 1)" +
            " or (F2S.DETECTABLE = 0 and SWITCH.Detectable = 0))" +
	        " and " + 
	        " (S2P.DETECTABLE = 1 or (S2P.Detectable = 0 and Port.Detectable = 0)) "+
	        " union" +
	        " select distinct" +
	        "       case" +
	        "            when (Fabric.DISPLAY_NAME is not null) then Fabric.DISPLAY_NAME" +
	        "            when (Fabric.NAME is not null) then RTRIM(Fabric.NAME)" +
	        "            when (Fabric.SAN_WWN is not null) then RTRIM(Fabric.SAN_WWN)" +
	        "            else Fabric.FABRIC_WWN" +
	        "   end " +
	        " as FABRIC_ID," +
	        " 8 " +
	        " as DEV_TYPE," +
	        " 0 " +
	        " as TYPE," +
	        " case when HOST.HOST_NAME is not null then HOST.HOST_NAME else HOST.ORIGINAL_ALIAS end " +
	        " as LABEL," +
	        " HOST.HOST_URL as WWN," +
	        FabricDBConstants.getDeviceStatus("HOST", true) + " as STATUS, "+
			" FABRIC.FABRIC_WWN as FABRIC_WWN " +
	        " from T_RES_PORT PORT, T_RES_PORT2PORT P2P, T_RES_CONTROLLER as CON," +
	        " T_RES_HOST as HOST, T_RES_FABRIC as FABRIC, T_RES_SWITCH2PORT as S2P," +
	        " T_RES_FABRIC2SWITCH as F2S, T_RES_SWITCH as SWITCH" +
	        " where" +
	        " (PORT.PORT_ID = P2P.PORT_ID1 OR PORT.PORT_ID = P2P.PORT_ID2) " +
	        " and" +
	        " PORT.NAME = CON.WWN_STR" +
	        " and" +
	        " CON.COMPUTER_ID = HOST.COMPUTER_ID" +
	        " and" +
	        " (P2P.PORT_ID1 = S2P.PORT_ID OR P2P.PORT_ID2 = S2P.PORT_ID) " +
	        " and" +
	        " S2P.SWITCH_WWN = F2S.SWITCH_WWN " +
	        " and" +
	        "  F2S.FABRIC_WWN = FABRIC.FABRIC_WWN " +
	        " and ((F2S.DETECTABLE = 1 and Fabric.Detectable = 1)" +
            " or (F2S.DETECTABLE = 0 and SWITCH.Detectable = 0))" +
	        " and " + 
	        " (S2P.DETECTABLE = 1 or (S2P.Detectable = 0 and Port.Detectable = 0)) "+
	        " union" +
	        " select distinct" +
	        "       case" +
	        "            when (Fabric.DISPLAY_NAME is not null) then Fabric.DISPLAY_NAME" +
	        "            when (Fabric.NAME is not null) then RTRIM(Fabric.NAME)" +
	        "            when (Fabric.SAN_WWN is not null) then RTRIM(Fabric.SAN_WWN)" +
	        "            else Fabric.FABRIC_WWN" +
	        "   end " +
	        " as FABRIC_ID," +
	        " 0 " +
	        " as DEV_TYPE," +
	        " 0 " +
	        " as TYPE," +
	        "  case" +
	        "  when Switch.DISPLAY_NAME is not null then Switch.DISPLAY_NAME" +
			"  when Switch.LOGICAL_NAME is not null then Switch.LOGICAL_NAME" +
	        "  else Switch.SWITCH_WWN" +
	        " end " +
	        " as LABEL," +
	        " SWITCH.SWITCH_WWN as WWN," +
	        FabricDBConstants.getDeviceStatus("SWITCH", true) + " as STATUS, "+
			" FABRIC.FABRIC_WWN as FABRIC_WWN " +
	        " from T_RES_FABRIC as FABRIC, T_RES_FABRIC2SWITCH as F2S" +
	        " join T_RES_SWITCH as SWITCH on (F2S.SWITCH_WWN = SWITCH.SWITCH_WWN)" +
	        " join T_RES_SWITCH2PORT as S2P on (S2P.SWITCH_WWN = SWITCH.SWITCH_WWN)" +
	        " join T_RES_PORT as P1 on (S2P.PORT_ID = P1.PORT_ID)" +
	        " left outer join T_RES_PORT2PORT as P2P on (P1.PORT_ID = P2P.PORT_ID1 or P1.PORT_ID = P2P.PORT_ID2)" +
	        " left outer join T_RES_PORT as p2 on (not (p2.Port_ID=p1.port_ID)" +
	        " and (p2.port_ID=p2p.port_id1 or p2.port_id=p2p.port_ID2))" +
	        " join T_RES_SWITCH2PORT as S2P2 on (P2.PORT_ID = S2P2.PORT_ID)" +
	        " join T_RES_SWITCH as SWITCH2 on (S2P2.SWITCH_WWN = SWITCH2.SWITCH_WWN)" +
	        " where F2S.FABRIC_WWN = FABRIC.FABRIC_WWN" +
	        " and ((F2S.DETECTABLE = 1 and Fabric.Detectable = 1)" +
            " or (F2S.DETECTABLE = 0 and SWITCH.Detectable = 0))" +
	        " and (S2P.DETECTABLE = 1 or (S2P.Detectable = 0 and P1.Detectable = 0))" +
	        " and (S2P2.DETECTABLE = 1 or (S2P2.Detectable = 0 and P2.Detectable = 0))"
	        ;
	    // Scratch buffer, used only for the single append that builds PORT_CONNECTIONS. It is not
	    // shared with other code and not kept after toString().
	    StringBuffer buf = new StringBuffer();

	    PORT_CONNECTIONS = buf.append(" distinct" +
	    "       case" +
	    "            when (Fabric.DISPLAY_NAME is not null) then Fabric.DISPLAY_NAME" +
	    "            when (Fabric.NAME is not null) then RTRIM(Fabric.NAME)" +
	    "            when (Fabric.SAN_WWN is not null) then RTRIM(Fabric.SAN_WWN)" +
	    "            else Fabric.FABRIC_WWN" +
	    "   end " +
	    " as FABRIC_ID," +
	    "  case" +
	    "  when Switch.DISPLAY_NAME is not null then Switch.DISPLAY_NAME" +
		"  when Switch.LOGICAL_NAME is not null then Switch.LOGICAL_NAME" +
	    "  else Switch.SWITCH_WWN" +
	    " end " +
	    " as SWITCH_ID,"+
	    " case when SWITCH.DOMAIN is not null and SWITCH.DOMAIN !='' then CONCAT(SWITCH.DOMAIN,CONCAT(',',P1.PORT_NUMBER)) else P1.NAME end " + 
	    " as SWITCH_PORT,"+
	    " P1.INDEX as INDEX,"+
	    "SWTB.SLOT as SLOT,"+
	    FabricDBConstants.getDeviceStatus("p1", true) + " as SWITCH_PORT_STATE, "+
	    " 99 as CONNECTION_STATE,"+
	    " '' as CONNECTED_PORT,"+
	    " 99 as CONNECTED_PORT_STATE,"+
	    " 1 ," +
	    " 99 as DEVICE," +
	    " 99 as DEVICE_STATE"+
	    " from T_RES_FABRIC as FABRIC, T_RES_FABRIC2SWITCH as F2S "+
	    " join T_RES_SWITCH as SWITCH on (F2S.SWITCH_WWN = SWITCH.SWITCH_WWN) "+
	    " join T_RES_SWITCH2PORT as S2P on (S2P.SWITCH_WWN = SWITCH.SWITCH_WWN) "+
	    " join T_RES_PORT as P1 on (S2P.PORT_ID = P1.PORT_ID)"+
	    " left outer join " +
	    " (select SWTB1.SWITCH_BLADE_TYPE_ID, SWTB1.SWITCH_BLADE_ID,SWTB1.switch_wwn, SWTB1.slot, b2p.port_id"+
	    " from T_RES_SWITCH_BLADE as SWTB1"+
	    " inner join T_RES_BLADE2PORT as b2p on b2p.switch_blade_id=swtb1.switch_blade_id)"+
	    " as SWTB"+
	    " on SWTB.SWITCH_WWN = SWITCH.SWITCH_WWN and SWTB.port_id=p1.port_id"+
	    " left outer join T_RES_PORT2PORT as P2P"+ 
	    " on (P1.PORT_ID = P2P.PORT_ID1 or P1.PORT_ID = P2P.PORT_ID2)"+
	    " left outer join T_RES_PORT as p2 on (not (p2.Port_ID=p1.port_ID)"+
	    " and (p2.port_ID=p2p.port_id1 or p2.port_id=p2p.port_ID2))"+
	    " left outer join T_RES_SWITCH2Port as SP2 on (SP2.port_id = p2.port_id)"+
	    " left outer join T_RES_CONTROLLER as CON on (P2.NAME = CON.WWN_STR)"+
	    " left outer join T_RES_STORAGE_SUBSYSTEM as SSS on (P2.SUBSYSTEM_ID = SSS.SUBSYSTEM_ID)"+
	    " where F2S.FABRIC_WWN = FABRIC.FABRIC_WWN"+
	    " and ((F2S.DETECTABLE = 1 and Fabric.Detectable = 1)" +
        " or (F2S.DETECTABLE = 0 and SWITCH.Detectable = 0))" +
	    " and p2.node_id is null" +
	    " and sp2.port_id is null"+
	    " and con.WWN_STR is null" +
	    " and p2.SUBSYSTEM_ID is null"+
	    " union" +
	    " select distinct" +
	    "       case" +
	    "            when (Fabric.DISPLAY_NAME is not null) then Fabric.DISPLAY_NAME" +
	    "            when (Fabric.NAME is not null) then RTRIM(Fabric.NAME)" +
	    "            when (Fabric.SAN_WWN is not null) then RTRIM(Fabric.SAN_WWN)" +
	    "            else Fabric.FABRIC_WWN" +
	    "   end " +
	    " as FABRIC_ID," +
	    "  case" +
	    "  when Switch.DISPLAY_NAME is not null then Switch.DISPLAY_NAME" +
		"  when Switch.LOGICAL_NAME is not null then Switch.LOGICAL_NAME" +
	    "  else Switch.SWITCH_WWN" +
	    " end " +
	    " as SWITCH_ID," +
	    " case when SWITCH.DOMAIN is not null and SWITCH.DOMAIN !='' then CONCAT(SWITCH.DOMAIN,CONCAT(',',P1.PORT_NUMBER)) else P1.NAME end " + 
	    " as SWITCH_PORT," +
	    " P1.INDEX as INDEX,"+
	    "SWTB.SLOT as SLOT,"+
	    FabricDBConstants.getDeviceStatus("p1", true) + " as SWITCH_PORT_STATE, "+
	    FabricDBConstants.getDeviceStatus("p2p", true) + " as CONNECTION_STATE, "+
	    " p2.name as CONNECTED_PORT, " +
	    FabricDBConstants.getDeviceStatus("p2", true) + " as CONNECTED_PORT_STATE, " +
	    " 8 ," +
	    " 0 " +
	    " as DEVICE," +
	    FabricDBConstants.getDeviceStatus("HOST", true) + " as DEVICE_STATE " +
	    " FROM T_RES_FABRIC as FABRIC, T_RES_FABRIC2SWITCH as F2S" +
	    " join T_RES_SWITCH as SWITCH on (F2S.SWITCH_WWN = SWITCH.SWITCH_WWN)" +
	    " join T_RES_SWITCH2PORT as S2P on (S2P.SWITCH_WWN = SWITCH.SWITCH_WWN)" +
	    " join T_RES_PORT as P1 on (S2P.PORT_ID = P1.PORT_ID)" +
	    " left outer join " +
	    " (select SWTB1.SWITCH_BLADE_TYPE_ID, SWTB1.SWITCH_BLADE_ID,SWTB1.switch_wwn, SWTB1.slot, b2p.port_id"+
	    " from T_RES_SWITCH_BLADE as SWTB1"+
	    " inner join T_RES_BLADE2PORT as b2p on b2p.switch_blade_id=swtb1.switch_blade_id)"+
	    " as SWTB"+
	    " on SWTB.SWITCH_WWN = SWITCH.SWITCH_WWN and SWTB.port_id=p1.port_id"+
	    " join T_RES_PORT2PORT as P2P" +
	    " on (P1.PORT_ID = P2P.PORT_ID1 or P1.PORT_ID = P2P.PORT_ID2)" +
	    " join T_RES_PORT as p2 on (not (p2.Port_ID=p1.port_ID)" +
	    " and (p2.port_ID=p2p.port_id1 or p2.port_id=p2p.port_ID2))" +
	    " left outer join T_RES_NODE as NODE on( p2.NODE_ID = NODE.NODE_ID)" +
	    " left outer join T_RES_NODE2HBA as N2HBA on (N2HBA.NODE_ID = NODE.NODE_ID)" +
	    " left outer join T_RES_HBA as HBA on ( HBA.HBA_ID = N2HBA.HBA_ID)" +
	    " left outer join T_RES_HOST as HOST on (HBA.HOST_ID = HOST.COMPUTER_ID)"+
	    " left outer join T_RES_CONTROLLER as CON on (P2.NAME=CON.WWN_STR)" +
	    " where F2S.FABRIC_WWN = FABRIC.FABRIC_WWN" +
	    " and ((F2S.DETECTABLE = 1 and Fabric.Detectable = 1)" +
        " or (F2S.DETECTABLE = 0 and SWITCH.Detectable = 0))" +
	    " and HOST.DETECTABLE is not null"+
	    " and " + 
	    " (S2P.DETECTABLE = 1 or (S2P.Detectable = 0 and P1.Detectable = 0)) "+ 
	    " union" +
	    " select distinct" +
	    "       case" +
	    "            when (Fabric.DISPLAY_NAME is not null) then Fabric.DISPLAY_NAME" +
	    "            when (Fabric.NAME is not null) then RTRIM(Fabric.NAME)" +
	    "            when (Fabric.SAN_WWN is not null) then RTRIM(Fabric.SAN_WWN)" +
	    "            else Fabric.FABRIC_WWN" +
	    "   end " +
	    " as FABRIC_ID," +
	    "  case" +
	    "  when Switch.DISPLAY_NAME is not null then Switch.DISPLAY_NAME" +
		"  when Switch.LOGICAL_NAME is not null then Switch.LOGICAL_NAME" +
	    "  else Switch.SWITCH_WWN" +
	    " end " +
	    " as SWITCH_ID," +
	    " case when SWITCH.DOMAIN is not null and SWITCH.DOMAIN !='' then CONCAT(SWITCH.DOMAIN,CONCAT(',',P1.PORT_NUMBER)) else P1.NAME end " + 
	    " as SWITCH_PORT," +
	    " P1.INDEX as INDEX,"+
	    "SWTB.SLOT as SLOT,"+
	    FabricDBConstants.getDeviceStatus("p1", true) + " as SWITCH_PORT_STATE, "+
	    FabricDBConstants.getDeviceStatus("p2p", true) + " as CONNECTION_STATE, "+
	    " p2.name as CONNECTED_PORT," +
	    FabricDBConstants.getDeviceStatus("p2", true) + " as CONNECTED_PORT_STATE, " +
	    " 3 ," +
	    FabricDBConstants.PE_TYPE_SQL +
	    " as DEVICE," +
	    FabricDBConstants.getDeviceStatus("PE", false) + " as DEVICE_STATE " +
	    " from  T_RES_PHY_PE AS PE, T_RES_PE2NODE AS PE2N, T_RES_NODE as NODE," +
	    " T_RES_PORT as PORT, T_RES_VENDOR as VENDOR, T_RES_MODEL as MODEL," +
	    " T_RES_FABRIC as FABRIC, T_RES_FABRIC2SWITCH as F2S" +
	    " join T_RES_SWITCH as SWITCH on (F2S.SWITCH_WWN = SWITCH.SWITCH_WWN)" +
	    " join T_RES_SWITCH2PORT as S2P on (S2P.SWITCH_WWN = SWITCH.SWITCH_WWN)" +
	    " join T_RES_PORT as P1 on (S2P.PORT_ID = P1.PORT_ID)" +
	    " left outer join " +
	    " (select SWTB1.SWITCH_BLADE_TYPE_ID, SWTB1.SWITCH_BLADE_ID,SWTB1.switch_wwn, SWTB1.slot, b2p.port_id"+
	    " from T_RES_SWITCH_BLADE as SWTB1"+
	    " inner join T_RES_BLADE2PORT as b2p on b2p.switch_blade_id=swtb1.switch_blade_id)"+
	    " as SWTB"+
	    " on SWTB.SWITCH_WWN = SWITCH.SWITCH_WWN and SWTB.port_id=p1.port_id"+
	    " left outer join T_RES_PORT2PORT as P2P" +
	    " on (P1.PORT_ID = P2P.PORT_ID1 or P1.PORT_ID = P2P.PORT_ID2)" +
	    " left outer join T_RES_PORT as p2 on (not (p2.Port_ID=p1.port_ID) " +
	    " and (p2.port_ID=p2p.port_id1 or p2.port_id=p2p.port_ID2))" +
	    " where F2S.FABRIC_WWN = FABRIC.FABRIC_WWN" +
	    " and ((F2S.DETECTABLE = 1 and Fabric.Detectable = 1)" +
        " or (F2S.DETECTABLE = 0 and SWITCH.Detectable = 0))" +
	    " and PE.PHY_PE_ID = PE2N.PHY_PE_ID" +
	    " and NODE.NODE_ID = PE2N.NODE_ID" +
	    " and P2.NODE_ID = PE2N.NODE_ID" +
	    " and PE.VENDOR_ID = VENDOR.VENDOR_ID" +
	    " and PE.MODEL_ID = MODEL.MODEL_ID" +  
	    " and "+        
	    " (S2P.DETECTABLE = 1 or (S2P.Detectable = 0 and P1.Detectable = 0)) "+ 
	    " union" +
	    " select distinct" +
	    "       case" +
	    "            when (Fabric.DISPLAY_NAME is not null) then Fabric.DISPLAY_NAME" +
	    "            when (Fabric.NAME is not null) then RTRIM(Fabric.NAME)" +
	    "            when (Fabric.SAN_WWN is not null) then RTRIM(Fabric.SAN_WWN)" +
	    "            else Fabric.FABRIC_WWN" +
	    "   end " +
	    " as FABRIC_ID," +
	    "  case" +
	    "  when Switch.DISPLAY_NAME is not null then Switch.DISPLAY_NAME" +
		"  when Switch.LOGICAL_NAME is not null then Switch.LOGICAL_NAME" +
	    "  else Switch.SWITCH_WWN" +
	    " end " +
	    " as SWITCH_ID," +
	    " case when SWITCH.DOMAIN is not null and SWITCH.DOMAIN !='' then CONCAT(SWITCH.DOMAIN,CONCAT(',',P1.PORT_NUMBER)) else P1.NAME end " + 
	    " as SWITCH_PORT," +
	    " P1.INDEX as INDEX,"+
	    "SWTB.SLOT as SLOT,"+
	    FabricDBConstants.getDeviceStatus("p1", true) + " as SWITCH_PORT_STATE, "+
	    FabricDBConstants.getDeviceStatus("p2p", true) + " as CONNECTION_STATE, "+
	    " p2.name as CONNECTED_PORT," +
	    FabricDBConstants.getDeviceStatus("p2", true) + " as CONNECTED_PORT_STATE, " +
	    " 2 ," +
	    "" + FabricDBConstants.NODE_TYPE_SQL +
	    " as DEVICE," +
	    FabricDBConstants.getDeviceStatus("NODE", true) + " as DEVICE_STATE " +
	    " from T_RES_NODE as NODE, T_RES_FABRIC as FABRIC, T_RES_FABRIC2SWITCH as F2S" +
	    " join T_RES_SWITCH as SWITCH on (F2S.SWITCH_WWN = SWITCH.SWITCH_WWN)" +
	    " join T_RES_SWITCH2PORT as S2P on (S2P.SWITCH_WWN = SWITCH.SWITCH_WWN)" +
	    " join T_RES_PORT as P1 on (S2P.PORT_ID = P1.PORT_ID)" +
	    " left outer join " +
	    " (select SWTB1.SWITCH_BLADE_TYPE_ID, SWTB1.SWITCH_BLADE_ID,SWTB1.switch_wwn, SWTB1.slot, b2p.port_id"+
	    " from T_RES_SWITCH_BLADE as SWTB1"+
	    " inner join T_RES_BLADE2PORT as b2p on b2p.switch_blade_id=swtb1.switch_blade_id)"+
	    " as SWTB"+
	    " on SWTB.SWITCH_WWN = SWITCH.SWITCH_WWN and SWTB.port_id=p1.port_id"+
	    " join T_RES_PORT2PORT as P2P on (P1.PORT_ID = P2P.PORT_ID1 or P1.PORT_ID = P2P.PORT_ID2)" +
	    " join T_RES_PORT as p2 on (not (p2.Port_ID=p1.port_ID)" +
	    " and (p2.port_ID=p2p.port_id1 or p2.port_id=p2p.port_ID2))" +
	    " where F2S.FABRIC_WWN = FABRIC.FABRIC_WWN" +
	    " and ((F2S.DETECTABLE = 1 and Fabric.Detectable = 1)" +
        " or (F2S.DETECTABLE = 0 and SWITCH.Detectable = 0))" +
	    " and "+
	    " (S2P.DETECTABLE = 1 or (S2P.Detectable = 0 and P1.Detectable = 0)) "+ 
	    " and P2.NODE_ID = NODE.NODE_ID" +
	    " and NODE.NODE_ID in" +
	    " (select distinct NODE.NODE_ID as NODE_ID" +
	    " from T_RES_NODE as NODE" +
		" left outer join T_RES_SWITCH_BLADE as SWTB" +
		" on (SWTB.SWITCH_BLADE_ID=NODE.BLADE_ID)" +
		" left outer join T_RES_PE2NODE as PE2NODE" +
		" on (PE2NODE.NODE_ID=NODE.NODE_ID)" +
		" left outer join T_RES_NODE2HBA as N2H" +
		" on (N2H.NODE_ID=NODE.NODE_ID)" +
		" left outer join T_RES_STORAGE_SUBSYSTEM as SSS" +
		" on (SSS.SUBSYSTEM_ID = NODE.SYSTEM_ID)" +
		" left outer join T_RES_PORT as PORT" +
		" on (PORT.NODE_ID=NODE.NODE_ID" +
		" and PORT.SUBSYSTEM_ID is null)" +
		" left outer join T_RES_CONTROLLER as CON" +
		" on (PORT.NAME=CON.WWN_STR)" + 
		" where SWTB.SWITCH_BLADE_ID is null" +
		" and PE2NODE.NODE_ID is null" +
		" and N2H.NODE_ID is null" +
		" and SSS.SUBSYSTEM_ID is null" + 
		" and CON.WWN_STR is null)" +
	    " union" +
	    " select distinct" +
	    "       case" +
	    "            when (Fabric.DISPLAY_NAME is not null) then Fabric.DISPLAY_NAME" +
	    "            when (Fabric.NAME is not null) then RTRIM(Fabric.NAME)" +
	    "            when (Fabric.SAN_WWN is not null) then RTRIM(Fabric.SAN_WWN)" +
	    "            else Fabric.FABRIC_WWN" +
	    "   end " +
	    " as FABRIC_ID," +
	    "  case" +
	    "  when Switch.DISPLAY_NAME is not null then Switch.DISPLAY_NAME" +
		"  when Switch.LOGICAL_NAME is not null then Switch.LOGICAL_NAME" +
	    "  else Switch.SWITCH_WWN" +
	    " end " +
	    " as SWITCH_ID," +
	    " case when SWITCH.DOMAIN is not null and SWITCH.DOMAIN !='' then CONCAT(SWITCH.DOMAIN,CONCAT(',',P1.PORT_NUMBER)) else P1.NAME end " + 
	    " as SWITCH_PORT," +
	    " P1.INDEX as INDEX, "+
	    "SWTB.SLOT as SLOT, "+
	    FabricDBConstants.getDeviceStatus("p1", true) + " as SWITCH_PORT_STATE, "+
	    FabricDBConstants.getDeviceStatus("p2p", true) + " as CONNECTION_STATE, "+
	    " p2.name as CONNECTED_PORT, " +
	    FabricDBConstants.getDeviceStatus("p2", true) + " as CONNECTED_PORT_STATE, " +
	    " 8 , "+
	    " case when CON.WWN_STR is NOT NULL then 0 else 1 end " +
	    " as DEVICE,"+
	    FabricDBConstants.getDeviceStatus("HOST", true) + " as DEVICE_STATE " +
	    " from T_RES_NODE as NODE, T_RES_FABRIC as FABRIC, T_RES_FABRIC2SWITCH as F2S" +
	    " join T_RES_SWITCH as SWITCH on (F2S.SWITCH_WWN = SWITCH.SWITCH_WWN)" +
	    " join T_RES_SWITCH2PORT as S2P on (S2P.SWITCH_WWN = SWITCH.SWITCH_WWN)" +
	    " join T_RES_PORT as P1 on (S2P.PORT_ID = P1.PORT_ID)" +
	    " left outer join " +
	    " (select SWTB1.SWITCH_BLADE_TYPE_ID, SWTB1.SWITCH_BLADE_ID,SWTB1.switch_wwn, SWTB1.slot, b2p.port_id"+
	    " from T_RES_SWITCH_BLADE as SWTB1"+
	    " inner join T_RES_BLADE2PORT as b2p on b2p.switch_blade_id=swtb1.switch_blade_id)"+
	    " as SWTB"+
	    " on SWTB.SWITCH_WWN = SWITCH.SWITCH_WWN and SWTB.port_id=p1.port_id"+
	    " join T_RES_PORT2PORT as P2P on (P1.PORT_ID = P2P.PORT_ID1 or P1.PORT_ID = P2P.PORT_ID2)" +
	    " join T_RES_PORT as p2 on (not (p2.Port_ID=p1.port_ID)" +
	    " and (p2.port_ID=p2p.port_id1 or p2.port_id=p2p.port_ID2))" +
	    " left outer join T_RES_CONTROLLER as CON on (P2.NAME=CON.WWN_STR)" +
	    " left outer join T_RES_HOST as HOST on (CON.COMPUTER_ID = HOST.COMPUTER_ID)" +
	    " where F2S.FABRIC_WWN = FABRIC.FABRIC_WWN" +
	    " and ((F2S.DETECTABLE = 1 and Fabric.Detectable = 1)" +
        " or (F2S.DETECTABLE = 0 and SWITCH.Detectable = 0))" +
	    " and "+
	    " (S2P.DETECTABLE = 1 or (S2P.Detectable = 0 and P1.Detectable = 0)) "+ 
	    " and P2.NODE_ID = NODE.NODE_ID" +
	    " and CON.WWN_STR IS NOT NULL" +
	    " and NODE.NODE_ID not in ( select N2HBA.NODE_ID from TPC.T_RES_NODE2HBA N2HBA)" +
	    " and NODE.NODE_ID not in ( select PE2NODE.NODE_ID from TPC.T_RES_PE2NODE PE2NODE)" +
	    " union" +
	    " select distinct" +
	    "       case" +
	    "            when (Fabric.DISPLAY_NAME is not null) then Fabric.DISPLAY_NAME" +
	    "            when (Fabric.NAME is not null) then RTRIM(Fabric.NAME)" +
	    "            when (Fabric.SAN_WWN is not null) then RTRIM(Fabric.SAN_WWN)" +
	    "            else Fabric.FABRIC_WWN" +
	    "   end " +
	    " as FABRIC_ID," +
	    "  case" +
	    "  when Switch.DISPLAY_NAME is not null then Switch.DISPLAY_NAME" +
		"  when Switch.LOGICAL_NAME is not null then Switch.LOGICAL_NAME" +
	    "  else Switch.SWITCH_WWN" +
	    " end " +
	    " as SWITCH_ID," +
	    " case when SWITCH.DOMAIN is not null and SWITCH.DOMAIN !='' then CONCAT(SWITCH.DOMAIN,CONCAT(',',P1.PORT_NUMBER)) else P1.NAME end " + 
	    " as SWITCH_PORT," +
	    " P1.INDEX as INDEX," +
	    "SWTB.SLOT as SLOT," +
		FabricDBConstants.getDeviceStatus("p1", true) + " as SWITCH_PORT_STATE, "+
	    FabricDBConstants.getDeviceStatus("p2p", true) + " as CONNECTION_STATE, "+
	    " p2.name as CONNECTED_PORT," +
	    FabricDBConstants.getDeviceStatus("p2", true) + " as CONNECTED_PORT_STATE, " +
	    " 4 ,"+
	    " SWTBTYP.SWITCH_BLADE_TYPE_ID as DEVICE,"+
	    FabricDBConstants.getDeviceStatus("SWTB1", true) + " as DEVICE_STATE " +
	    " from T_RES_NODE NODE, T_RES_SWITCH_BLADE SWTB1," +
	    " T_RES_SWITCH_BLADE_TYPE SWTBTYP,"+ 
	    " T_RES_FABRIC as FABRIC, T_RES_FABRIC2SWITCH as F2S" +
	    " join T_RES_SWITCH as SWITCH on (F2S.SWITCH_WWN = SWITCH.SWITCH_WWN)" +
	    " join T_RES_SWITCH2PORT as S2P on (S2P.SWITCH_WWN = SWITCH.SWITCH_WWN)" +
	    " join T_RES_PORT as P1 on (S2P.PORT_ID = P1.PORT_ID)" +
	    " left outer join " +
	    " (select SWTB1.SWITCH_BLADE_TYPE_ID, SWTB1.SWITCH_BLADE_ID,SWTB1.switch_wwn, SWTB1.slot, b2p.port_id"+
	    " from T_RES_SWITCH_BLADE as SWTB1"+
	    " inner join T_RES_BLADE2PORT as b2p on b2p.switch_blade_id=swtb1.switch_blade_id)"+
	    " as SWTB"+
	    " on SWTB.SWITCH_WWN = SWITCH.SWITCH_WWN and SWTB.port_id=p1.port_id"+
	    " left outer join T_RES_PORT2PORT as P2P"+
	    " on (P1.PORT_ID = P2P.PORT_ID1 or P1.PORT_ID = P2P.PORT_ID2)"+
	    " left outer join T_RES_PORT as p2 on (not (p2.Port_ID=p1.port_ID)"+
	    " and (p2.port_ID=p2p.port_id1 or p2.port_id=p2p.port_ID2))"+
	    " where F2S.FABRIC_WWN = FABRIC.FABRIC_WWN"+
	    " and P2.NODE_ID = NODE.NODE_ID" +
	    " and NODE.BLADE_ID = SWTB.SWITCH_BLADE_ID" +
	    " and SWTB.SWITCH_BLADE_TYPE_ID = SWTBTYP.SWITCH_BLADE_TYPE_ID" +
	    " and ((F2S.DETECTABLE = 1 and Fabric.Detectable = 1)" +
        " or (F2S.DETECTABLE = 0 and SWITCH.Detectable = 0))" +
	    " and "+
	    " (S2P.DETECTABLE = 1 or (S2P.Detectable = 0 and P1.Detectable = 0)) "+
	    " union" +
	    " select distinct" +
	    "       case" +
	    "            when (Fabric.DISPLAY_NAME is not null) then Fabric.DISPLAY_NAME" +
	    "            when (Fabric.NAME is not null) then RTRIM(Fabric.NAME)" +
	    "            when (Fabric.SAN_WWN is not null) then RTRIM(Fabric.SAN_WWN)" +
	    "            else Fabric.FABRIC_WWN" +
	    "   end " +
	    " as FABRIC_ID," +
	    "  case" +
	    "  when Switch.DISPLAY_NAME is not null then Switch.DISPLAY_NAME" +
		"  when Switch.LOGICAL_NAME is not null then Switch.LOGICAL_NAME" +
	    "  else Switch.SWITCH_WWN" +
	    " end " +
	    " as SWITCH_ID," +
	    " case when SWITCH.DOMAIN is not null and SWITCH.DOMAIN !='' then CONCAT(SWITCH.DOMAIN,CONCAT(',',P1.PORT_NUMBER)) else P1.NAME end " + 
	    " as SWITCH_PORT," +
	    " P1.INDEX as INDEX,"+
	    "SWTB.SLOT as SLOT,"+
	    FabricDBConstants.getDeviceStatus("p1", true) + " as SWITCH_PORT_STATE, "+
	    FabricDBConstants.getDeviceStatus("p2p", true) + " as CONNECTION_STATE, "+
	    " p2.name as CONNECTED_PORT," +
	    FabricDBConstants.getDeviceStatus("p2", true) + " as CONNECTED_PORT_STATE, " +
	    " 9 ,"+
	    " 0 " +
	    " as DEVICE,"+
	    FabricDBConstants.getDeviceStatus("SSS", true) + " as DEVICE_STATE " +
	    " from T_RES_STORAGE_SUBSYSTEM SSS,T_RES_NODE NODE," +
	    " T_RES_FABRIC as FABRIC, T_RES_FABRIC2SWITCH as F2S" +
	    " join T_RES_SWITCH as SWITCH on (F2S.SWITCH_WWN = SWITCH.SWITCH_WWN)" +
	    " join T_RES_SWITCH2PORT as S2P on (S2P.SWITCH_WWN = SWITCH.SWITCH_WWN)" +
	    " join T_RES_PORT as P1 on (S2P.PORT_ID = P1.PORT_ID)" +
	    " left outer join " +
	    " (select SWTB1.SWITCH_BLADE_TYPE_ID, SWTB1.SWITCH_BLADE_ID,SWTB1.switch_wwn, SWTB1.slot, b2p.port_id"+
	    " from T_RES_SWITCH_BLADE as SWTB1"+
	    " inner join T_RES_BLADE2PORT as b2p on b2p.switch_blade_id=swtb1.switch_blade_id)"+
	    " as SWTB"+
	    " on SWTB.SWITCH_WWN = SWITCH.SWITCH_WWN and SWTB.port_id=p1.port_id"+
	    " left outer join T_RES_PORT2PORT as P2P"+
	    " on (P1.PORT_ID = P2P.PORT_ID1 or P1.PORT_ID = P2P.PORT_ID2)"+
	    " left outer join T_RES_PORT as p2 on (not (p2.Port_ID=p1.port_ID)"+
	    " and (p2.port_ID=p2p.port_id1 or p2.port_id=p2p.port_ID2))"+
	    " where F2S.FABRIC_WWN = FABRIC.FABRIC_WWN"+
	    " and NODE.SYSTEM_ID = SSS.SUBSYSTEM_ID" +
	    " and P2.NODE_ID = NODE.NODE_ID" +
	    " and ((F2S.DETECTABLE = 1 and Fabric.Detectable = 1)" +
        " or (F2S.DETECTABLE = 0 and SWITCH.Detectable = 0))"+
	    " and "+
	    " (S2P.DETECTABLE = 1 or (S2P.Detectable = 0 and P1.Detectable = 0)) "+
	    " union" +
	    " select distinct" +
	    "       case" +
	    "            when (Fabric.DISPLAY_NAME is not null) then Fabric.DISPLAY_NAME" +
	    "            when (Fabric.NAME is not null) then RTRIM(Fabric.NAME)" +
	    "            when (Fabric.SAN_WWN is not null) then RTRIM(Fabric.SAN_WWN)" +
	    "            else Fabric.FABRIC_WWN" +
	    "   end " +
	    " as FABRIC_ID," +
	    "  case" +
	    "  when Switch.DISPLAY_NAME is not null then Switch.DISPLAY_NAME" +
		"  when Switch.LOGICAL_NAME is not null then Switch.LOGICAL_NAME" +
	    "  else Switch.SWITCH_WWN" +
	    " end " +
	    " as SWITCH_ID," +
	    " case when SWITCH.DOMAIN is not null and SWITCH.DOMAIN !='' then CONCAT(SWITCH.DOMAIN,CONCAT(',',P1.PORT_NUMBER)) else P1.NAME end " + 
	    " as SWITCH_PORT," +
	    " P1.INDEX as INDEX,"+
	    "SWTB.SLOT as SLOT,"+
	    FabricDBConstants.getDeviceStatus("p1", true) + " as SWITCH_PORT_STATE, "+
	    FabricDBConstants.getDeviceStatus("p2p", true) + " as CONNECTION_STATE, "+
	    " p2.name as CONNECTED_PORT," +
	    FabricDBConstants.getDeviceStatus("p2", true) + " as CONNECTED_PORT_STATE, " +
	    " 5 ,"+
	    " 0 " +
	    " as DEVICE,"+
	    FabricDBConstants.getDeviceStatus("TAPE", true) + " as DEVICE_STATE " +
	    " from T_RES_TAPE_DRIVE TAPE, T_RES_NODE NODE," +
	    " T_RES_FABRIC as FABRIC, T_RES_FABRIC2SWITCH as F2S" +
	    " join T_RES_SWITCH as SWITCH on (F2S.SWITCH_WWN = SWITCH.SWITCH_WWN)" +
	    " join T_RES_SWITCH2PORT as S2P on (S2P.SWITCH_WWN = SWITCH.SWITCH_WWN)" +
	    " join T_RES_PORT as P1 on (S2P.PORT_ID = P1.PORT_ID)" +
	    " left outer join " +
	    " (select SWTB1.SWITCH_BLADE_TYPE_ID, SWTB1.SWITCH_BLADE_ID,SWTB1.switch_wwn, SWTB1.slot, b2p.port_id"+
	    " from T_RES_SWITCH_BLADE as SWTB1"+
	    " inner join T_RES_BLADE2PORT as b2p on b2p.switch_blade_id=swtb1.switch_blade_id)"+
	    " as SWTB"+
	    " on SWTB.SWITCH_WWN = SWITCH.SWITCH_WWN and SWTB.port_id=p1.port_id"+
	    " left outer join T_RES_PORT2PORT as P2P"+
	    " on (P1.PORT_ID = P2P.PORT_ID1 or P1.PORT_ID = P2P.PORT_ID2)"+
	    " left outer join T_RES_PORT as p2 on (not (p2.Port_ID=p1.port_ID)"+
	    " and (p2.port_ID=p2p.port_id1 or p2.port_id=p2p.port_ID2))"+
	    " where F2S.FABRIC_WWN = FABRIC.FABRIC_WWN"+
	    " and NODE.NODE_ID = TAPE.NODE_ID" +
	    " and P2.NODE_ID = NODE.NODE_ID" +
	    " and ((F2S.DETECTABLE = 1 and Fabric.Detectable = 1)" +
        " or (F2S.DETECTABLE = 0 and SWITCH.Detectable = 0))" +
	    " and "+
	    " (S2P.DETECTABLE = 1 or (S2P.Detectable = 0 and P1.Detectable = 0)) "+
	    " union" +
	    " select distinct" +
	    "       case" +
	    "            when (Fabric.DISPLAY_NAME is not null) then Fabric.DISPLAY_NAME" +
	    "            when (Fabric.NAME is not null) then RTRIM(Fabric.NAME)" +
	    "            when (Fabric.SAN_WWN is not null) then RTRIM(Fabric.SAN_WWN)" +
	    "            else Fabric.FABRIC_WWN" +
	    "   end " +
	    " as FABRIC_ID," +
	    "  case" +
	    "  when Switch.DISPLAY_NAME is not null then Switch.DISPLAY_NAME" +
		"  when Switch.LOGICAL_NAME is not null then Switch.LOGICAL_NAME" +
	    "  else Switch.SWITCH_WWN" +
	    " end " +
	    " as SWITCH_ID," +
	    " case when SWITCH.DOMAIN is not null and SWITCH.DOMAIN !='' then CONCAT(SWITCH.DOMAIN,CONCAT(',',P1.PORT_NUMBER)) else P1.NAME end " + 
	    " as SWITCH_PORT," +
	    " P1.INDEX as INDEX,"+
	    "SWTB.SLOT as SLOT,"+
	    FabricDBConstants.getDeviceStatus("p1", true) + " as SWITCH_PORT_STATE, "+
	    FabricDBConstants.getDeviceStatus("p2p", true) + " as CONNECTION_STATE, "+
	    " p2.name as CONNECTED_PORT,"+
	    FabricDBConstants.getDeviceStatus("p2", true) + " as CONNECTED_PORT_STATE, " +
	    " 6 ,"+
	    " 0 " +
	    " as DEVICE,"+
	    FabricDBConstants.getDeviceStatus("TMC", true) + " as DEVICE_STATE " +
	    " from T_RES_TAPE_MEDIA_CHANGER TMC, T_RES_NODE NODE," +
	    " T_RES_FABRIC as FABRIC, T_RES_FABRIC2SWITCH as F2S" +
	    " join T_RES_SWITCH as SWITCH on (F2S.SWITCH_WWN = SWITCH.SWITCH_WWN)" +
	    " join T_RES_SWITCH2PORT as S2P on (S2P.SWITCH_WWN = SWITCH.SWITCH_WWN)" +
	    " join T_RES_PORT as P1 on (S2P.PORT_ID = P1.PORT_ID)" +
	    " left outer join " +
	    " (select SWTB1.SWITCH_BLADE_TYPE_ID, SWTB1.SWITCH_BLADE_ID,SWTB1.switch_wwn, SWTB1.slot, b2p.port_id"+
	    " from T_RES_SWITCH_BLADE as SWTB1"+
	    " inner join T_RES_BLADE2PORT as b2p on b2p.switch_blade_id=swtb1.switch_blade_id)"+
	    " as SWTB"+
	    " on SWTB.SWITCH_WWN = SWITCH.SWITCH_WWN and SWTB.port_id=p1.port_id"+
	    " left outer join T_RES_PORT2PORT as P2P"+
	    " on (P1.PORT_ID = P2P.PORT_ID1 or P1.PORT_ID = P2P.PORT_ID2)"+
	    " left outer join T_RES_PORT as p2 on (not (p2.Port_ID=p1.port_ID)"+
	    " and (p2.port_ID=p2p.port_id1 or p2.port_id=p2p.port_ID2))"+
	    " where F2S.FABRIC_WWN = FABRIC.FABRIC_WWN"+
	    " and NODE.NODE_ID = TMC.NODE_ID" +
	    " and P2.NODE_ID = NODE.NODE_ID" +
	    " and ((F2S.DETECTABLE = 1 and Fabric.Detectable = 1)" +
        " or (F2S.DETECTABLE = 0 and SWITCH.Detectable = 0))" +
	    " and "+
	    " (S2P.DETECTABLE = 1 or (S2P.Detectable = 0 and P1.Detectable = 0)) "+
	    " union" +
	    " select distinct" +
	    "       case" +
	    "            when (Fabric.DISPLAY_NAME is not null) then Fabric.DISPLAY_NAME" +
	    "            when (Fabric.NAME is not null) then RTRIM(Fabric.NAME)" +
	    "            when (Fabric.SAN_WWN is not null) then RTRIM(Fabric.SAN_WWN)" +
	    "            else Fabric.FABRIC_WWN" +
	    "   end " +
	    " as FABRIC_ID," +
	    "  case" +
	    "  when Switch.DISPLAY_NAME is not null then Switch.DISPLAY_NAME" +
		"  when Switch.LOGICAL_NAME is not null then Switch.LOGICAL_NAME" +
	    "  else Switch.SWITCH_WWN" +
	    " end " +
	    " as SWITCH_ID," +
	    " case when SWITCH.DOMAIN is not null and SWITCH.DOMAIN !='' then CONCAT(SWITCH.DOMAIN,CONCAT(',',P1.PORT_NUMBER)) else P1.NAME end " + 
	    " as SWITCH_PORT," +
	    " P1.INDEX as INDEX,"+
	    "SWTB.SLOT as SLOT,"+
	    FabricDBConstants.getDeviceStatus("p1", true) + " as SWITCH_PORT_STATE, "+
	    FabricDBConstants.getDeviceStatus("p2p", true) + " as CONNECTION_STATE, "+
	    " P2.NAME AS CONNECTED_PORT," +
	    FabricDBConstants.getDeviceStatus("p2", true) + " as CONNECTED_PORT_STATE, " +
	    " 0 ,"+
	    " 0 " +
	    " as DEVICE,"+
	    FabricDBConstants.getDeviceStatus("SWITCH2", true) + " as DEVICE_STATE " +
	    " from T_RES_FABRIC as FABRIC, T_RES_FABRIC2SWITCH as F2S" +
	    " join T_RES_SWITCH as SWITCH on (F2S.SWITCH_WWN = SWITCH.SWITCH_WWN)" +
	    " join T_RES_SWITCH2PORT as S2P on (S2P.SWITCH_WWN = SWITCH.SWITCH_WWN)" +
	    " join T_RES_PORT as P1 on (S2P.PORT_ID = P1.PORT_ID)" +
	    " left outer join " +
	    " (select SWTB1.SWITCH_BLADE_TYPE_ID, SWTB1.SWITCH_BLADE_ID,SWTB1.switch_wwn, SWTB1.slot, b2p.port_id"+
	    " from T_RES_SWITCH_BLADE as SWTB1"+
	    " inner join T_RES_BLADE2PORT as b2p on b2p.switch_blade_id=swtb1.switch_blade_id)"+
	    " as SWTB"+
	    " on SWTB.SWITCH_WWN = SWITCH.SWITCH_WWN and SWTB.port_id=p1.port_id"+
	    " left outer join T_RES_PORT2PORT as P2P"+
	    " on (P1.PORT_ID = P2P.PORT_ID1 or P1.PORT_ID = P2P.PORT_ID2)"+
	    " left outer join T_RES_PORT as p2 on (not (p2.Port_ID=p1.port_ID)"+
	    " and (p2.port_ID=p2p.port_id1 or p2.port_id=p2p.port_ID2))"+
	    " join  T_RES_SWITCH2PORT as S2P2 on (P2.PORT_ID = S2P2.PORT_ID)" +
	    " join T_RES_SWITCH as SWITCH2 on (S2P2.SWITCH_WWN = SWITCH2.SWITCH_WWN)" +
	    " where F2S.FABRIC_WWN = FABRIC.FABRIC_WWN"+
	    " and ((F2S.DETECTABLE = 1 and Fabric.Detectable = 1)" +
        " or (F2S.DETECTABLE = 0 and SWITCH.Detectable = 0))" +
	    " and "+
	    " (S2P.DETECTABLE = 1 or (S2P.Detectable = 0 and P1.Detectable = 0)) "+
	    " and "+
	    " (S2P2.DETECTABLE = 1 or (S2P2.Detectable = 0 and P2.Detectable = 0)) "+
	    " ORDER BY FABRIC_ID, SWITCH_ID, SWITCH_PORT").toString();

	    
		// HBA details for the host of one device agent, limited to detectable HBAs that have a
		// model row. The text ends with "DEVICE_AGENT.DEVICE_AGENT_ID=", so the caller must append
		// exactly one agent id value before running it. Without that value the statement ends in
		// "=" and does not parse. Anything appended after the id becomes part of the same WHERE
		// clause.
		GET_HBA_TABLE_INFO_STRING =
			"SELECT case when HBA.NAME is not null then HBA.NAME else HBA.HBA_WWN end as IDENTIFIER, " +
			FabricDBConstants.getDeviceStatus("HBA", true) + " as STATUS, " +
			"HBA.DRIVER_VERSION as VERSION, " +
			"HBA.FIRMWARE_VERSION as FIRM_VERSION, " +
			"HBA.ROM_VERSION as ROM_VERSION, " +
			"HBA.HW_VERSION as HARDWARE_VERSION, " +
			"MODEL.MODEL_DESCRIPTION " +
			"FROM T_RES_DEVICE_AGENT DEVICE_AGENT, T_RES_HBA HBA, T_RES_MODEL MODEL " +
			"WHERE " +
			"DEVICE_AGENT.HOST_ID=HBA.HOST_ID " +
			"AND HBA.DETECTABLE = 1 " +
			"AND HBA.MODEL_ID = MODEL.MODEL_ID " +
			"AND DEVICE_AGENT.DEVICE_AGENT_ID="; 
			  
    }
    

}
