package com.ibm.tpc.common.dbaccess;

import com.ibm.srm.dc.common.snmp.SNMPAgent;
import com.ibm.srm.dc.common.snmp.SNMPSecurity;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.IdDenormalizer;
import com.ibm.tpc.fabric.ExternalKeyConverter;
import com.ibm.tpc.fabric.api.DataAgent;
import com.ibm.tpc.fabric.api.DeviceAgent;
import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.Fabric;
import com.ibm.tpc.infrastructure.database.objects.Host;
import com.ibm.tpc.infrastructure.database.objects.Port;
import com.ibm.tpc.infrastructure.database.objects.Switch;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.srm.util.SRMCrypto;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;
import com.ibm.tpc.fabric.api.DataPath;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import java.util.Arrays;
import com.ibm.tpc.infrastructure.database.objects.Cluster;
import java.sql.SQLException;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.ibm.tpc.fabric.api.FabricScanner;
import java.util.List;
import com.ibm.tpc.infrastructure.database.objects.FabswCapabilityData;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneCapabilities;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneDefinition;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneSet;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyManager;
import com.ibm.tpc.disk.common.util.exceptions.EntityNotFoundException;
import com.ibm.tpc.infrastructure.database.objects.Node;
import com.syrerio.sanmgmt.tsanm.zone.data.Zone;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneAlias;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneMember;
import com.ibm.tpc.disk.common.CIMOMSelector;
import com.ibm.tpc.infrastructure.database.objects.ZoneDatasource;
import com.syrerio.itsrm.repository.TResAttr;
import com.syrerio.itsrm.server.guireq.ResourceAttribute;
import java.sql.PreparedStatement;
import com.ibm.tpc.infrastructure.database.objects.Attribute;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeySwitchTable;
import com.ibm.tpc.infrastructure.database.tables.TResCimom2namespaceTable;
import com.ibm.tpc.infrastructure.database.tables.TResCreationClassNameTable;
import com.ibm.tpc.infrastructure.database.tables.TResFabSwCapabilityDataTable;
import com.ibm.tpc.infrastructure.database.tables.TResFabric2switchTable;
import com.ibm.tpc.infrastructure.database.tables.TResFabricTable;
import com.ibm.tpc.infrastructure.database.tables.TResRegisteredCimomTable;
import com.ibm.tpc.infrastructure.database.tables.TResSwitchTable;
import com.ibm.tpc.infrastructure.database.tables.TResZoneDatasourceTable;
import com.ibm.tpc.infrastructure.database.objects.CimkeySwitch;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.objects.Cimom2namespace;
import com.ibm.tpc.infrastructure.database.objects.RegisteredCimom;
import com.ibm.tpc.infrastructure.database.objects.SwitchBlade;
import com.ibm.tpc.disk.common.CIMOMSelectorDbHelper;
import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.objects.FabsmiProbePolicy;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeyPortTable;
import com.ibm.tpc.perf.identifier.SwitchId;
import com.ibm.tpc.infrastructure.database.objects.ElementProbeStatus;
import java.sql.Timestamp;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import com.ibm.tpc.common.api.UserProvidedDeviceProperties;
import com.ibm.tpc.infrastructure.database.objects.CimkeyZset;
import com.ibm.tpc.infrastructure.database.objects.FabricTrunk;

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
    /**
     * The switches of every fabric with their vendor, model and management details, in the column
     * order of the switch assets report: FABRIC_ID, DEV_TYPE, TYPE, LABEL, STATUS, IP_ADDRESS,
     * VENDOR_NAME, MODEL_NAME, VERSION, SERIAL_NUMBER, SWITCH_ID, MANAGEMENT_ID, MGMT_URL_ADDR,
     * DOMAIN, CONTACT, SWITCH_WWN, LOCATION, PARENT_SWITCH_WWN. The caller prepends "select".
     */
    public static final String SAN_ASSETS_SWITCHES;
	  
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

		SAN_ASSETS_SWITCHES =
			"       case " +
			"           when (Fabric.DISPLAY_NAME is not null) then Fabric.DISPLAY_NAME " +
			"           when (Fabric.NAME is not null) then RTRIM(Fabric.NAME) " +
			"           when (Fabric.SAN_WWN is not null) then RTRIM(Fabric.SAN_WWN) " +
			"           else Fabric.FABRIC_WWN " +
			"  end  as FABRIC_ID, 0  as DEV_TYPE, 0  as TYPE, " +
			" case " +
			" when Switch.DISPLAY_NAME is not null then Switch.DISPLAY_NAME " +
			" when Switch.LOGICAL_NAME is not null then Switch.LOGICAL_NAME " +
			" else Switch.SWITCH_WWN " +
			"end  as LABEL, " + FabricDBConstants.getDeviceStatus("SWITCH", true) + " as STATUS, " +
			"SWITCH.IP_ADDRESS, VENDOR.VENDOR_NAME, MODEL.MODEL_NAME, " +
			"SWITCH.VERSION, SWITCH.SERIAL_NUMBER, SWITCH.SWITCH_ID, " +
			"SWITCH.MANAGEMENT_ID, SWITCH.MGMT_URL_ADDR, " +
			"SWITCH.DOMAIN, SWITCH.CONTACT, " +
			"SWITCH.SWITCH_WWN, SWITCH.LOCATION, SWITCH.PARENT_SWITCH_WWN " +
			" from T_RES_SWITCH as SWITCH " +
			"left outer join T_RES_FABRIC2SWITCH as F2S on (SWITCH.SWITCH_WWN = F2S.SWITCH_WWN) " +
			"left outer join T_RES_FABRIC as FABRIC on (F2S.FABRIC_WWN = FABRIC.FABRIC_WWN), " +
			"T_RES_VENDOR as VENDOR, T_RES_MODEL as MODEL " +
			"where SWITCH.VENDOR_ID = VENDOR.VENDOR_ID " +
			"and SWITCH.MODEL_ID = MODEL.MODEL_ID " +
			"and ((F2S.DETECTABLE = 1 and Fabric.Detectable = 1) or (F2S.DETECTABLE = 0 and SWITCH.Detectable = 0))";
    }

    /**
     *	<P>
     *	Method:  getFabrics(HashMap attributes)
     *	<P>
     *	Returns String array of IDs representing the Fabric objects meeting the input
     *		requirements.
     *	<P>
     *	@param	attributes indicates the attributes of fabric(s) to be returned
     *	<P>
     */
    public static String[] getFabrics(HashMap attributes) throws Exception {
        String methodName = "getFabrics";

        String input = null;
        if(attributes != null)
            input = "attributes: " + attributes.toString();

        if ((traceLogger != null) && (traceLogger.isLogging()) ) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, input);
        }

        ArrayList fabricIds = new ArrayList();

        DBConnection con = ServiceUtils.getConnection();
        Fabric.FabricCursor cursor = null;
        Hashtable htWhereClause = new Hashtable();

        if(attributes != null)
        {
            Iterator it = attributes.keySet().iterator();
    
            while(it.hasNext()) {
                String key = (String)it.next();
                // Each caller key is mapped to its column through Fabric.getColumnInfo, and the
                // caller's value becomes an equality filter. With a null or empty map the where
                // table stays empty, so all fabrics are read.
                htWhereClause.put(Fabric.getColumnInfo(key), attributes.get(key));
            }
        }
        
        Vector attribs = new Vector(1);
        //adding to attribute for getting fabric
        attribs.add("FABRIC_WWN");

        try {
            cursor = Fabric.getCursor(con, htWhereClause, attribs);

            while(cursor.next()) {
                Object[] ids = cursor.getAttribute(attribs);
                fabricIds.add(ids[0]);
            }
            
            // Commit after a read-only scan ends the transaction before the connection is closed.
            // On failure the rollback below runs and the original exception is rethrown.
            con.commit();
            
        } catch (Exception e) {
            con.rollback();
            if ((traceLogger != null) && (traceLogger.isLogging()) ) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
            throw e;
        } finally {
            // Cursor and connection are closed in separate try blocks. A failure closing the
            // cursor is only logged, and the connection is still closed.
            try {
                if (null != cursor) cursor.close();
            } catch (Exception cscce) {
                if ((traceLogger != null) && (traceLogger.isLogging()) ) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
                        methodName + " Error closing cursor: ", cscce);
                }
            }
            try {
                if (null != con) con.close();
            } catch (Exception csce) {
                if ((traceLogger != null) && (traceLogger.isLogging()) ) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, 
                        methodName + " Error closing connection: ", csce);
                }
            }
        }

        if ((traceLogger != null) && (traceLogger.isLogging()) ) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, fabricIds.toString());
        }

        // Ids are cast to String in toArray, so FABRIC_WWN must come back as a String or an
        // ArrayStoreException is thrown.
        return (String[])fabricIds.toArray(new String[0]);
    }


    /**
     *	<P>
     *	Method:  getFabricAttributes(String[] fabricIDs, String[] attribList)
     *	<P>
     *	For each input ID, returns a HashMap of attributes for the fabric.
     *	<P>
     *	@param	fabricIDs indicates the IDs of the fabric for which we need to retrieve attributes
     *	@param	attribList indicates the string array of attributes to retrieve.  Default to all
     *			attributes if attribList is null or has length of 0
     */
    public static HashMap[] getFabricAttributes(String[] fabricIDs, String[] attribList)
            throws Exception {

        String methodName = "getFabricAttributes";
        
        if ((traceLogger != null) && (traceLogger.isLogging()) ) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        if ((attribList == null) || (attribList.length == 0)) {
            attribList = FabricManagerConstants.FABRIC_ATTRS;
        }

        // The CASE expression is the display-name fallback: DISPLAY_NAME, then trimmed NAME, then
        // trimmed SAN_WWN, and finally FABRIC_WWN, so a fabric always gets some label.
        String attribListStr = createAttribStr(attribList, "Fabric.", 
            "       case            when (Fabric.DISPLAY_NAME is not null) then Fabric.DISPLAY_NAME            when (Fabric.NAME is not null) then RTRIM(Fabric.NAME)            when (Fabric.SAN_WWN is not null) then RTRIM(Fabric.SAN_WWN)            else Fabric.FABRIC_WWN   end ", 
            methodName);

        // The result is parallel to fabricIDs. Entry i holds the attributes of fabricIDs[i], and a
        // null fabricIDs array throws here.
        HashMap[] attribArray = new HashMap[fabricIDs.length];
         
        String attrQuery = "Select "+
            attribListStr + " from "+ "T_RES_FABRIC as Fabric" +
            " where " + "FABRIC_WWN" + " = "; //next append: 'fabricName'

        if ((traceLogger != null) && (traceLogger.isLogging()) ) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "query = "+attrQuery);
        }

        for (int i=0; i<fabricIDs.length; i++) {
            // Each ID is quoted as a SQL literal with embedded single quotes doubled, so an ID
            // such as O'Brien becomes 'O''Brien'. String.valueOf turns a null entry into the text
            // "null" rather than throwing.
            String query = attrQuery+"'"+String.valueOf(fabricIDs[i]).replace("'", "''")+"'";
            if ((traceLogger != null) && (traceLogger.isLogging()) ) {
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "fabricID = "+fabricIDs[i]);
            }

            HashMap[] fabricAttribs = getAttributes(query, attribList, methodName);

            // Only the first row is kept. IDs are matched on FABRIC_WWN alone, so at most one row
            // is expected per ID. If no row matches, indexing [0] fails unless getAttributes
            // returns a non-empty array.
            attribArray[i] = fabricAttribs[0];
        }
        
        return attribArray;
    }
    
    public static SNMPAgent[] getOutbandAgents(String ipAddress) throws Exception {
    
        String methodName = "getOutbandAgents";
        SNMPAgent[] agents = null;

        if ((traceLogger != null) && (traceLogger.isLogging()) ) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, ipAddress);
        }
        
        String attribList[] = {"community", "community_rw", "user", "ipadd", "enabled", "password",  "host"};
            
        // The right outer join keeps every IP target even without a scanner row. For such a
        // target, max(scanner.enabled) is SQL NULL, which becomes enabled = -1 below. Grouping on
        // all target columns collapses several scanner rows for one address into one agent.
        String query = "select max(scanner.enabled) as enabled, iptarget.ip_address as ipadd, "+
        "iptarget.HOST_NAME as host, iptarget.READ_COMMUNITY_NAME as community, "+
        "iptarget.RW_COMMUNITY_NAME as community_rw,iptarget.USER_ID as user, "+
        "iptarget.PASSWORD as password " + 
        "from T_Res_Scanner scanner right outer join t_res_Ip_target iptarget "+
        "on iptarget.ip_address = scanner.agent_name ";
        if (ipAddress !=null && !ipAddress.equals("")) {
            // A null or empty address skips the filter and returns every IP target.
            query += "where iptarget.ip_address = '" + ipAddress.replace("'", "''") + "' ";
        }
        
        query +=  "group by iptarget.ip_address, iptarget.password, "+
                            "iptarget.host_name, "+
                            "iptarget.user_id, "+
                            "iptarget.read_community_name,"+
                            "iptarget.rw_community_name";
 
        if ((traceLogger != null) && (traceLogger.isLogging()) ) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "query = "+query);
        }
        
        HashMap[] attribArray = getAttributes(query, attribList, methodName);
        // This is sized before the null check below, so a null result from getAttributes would
        // throw here first.
        agents = new SNMPAgent[attribArray.length];
        
        if (attribArray != null && attribArray.length > 0) {
            for (int i=0; i<attribArray.length; i++) {
                HashMap currAgent = attribArray[i];
                
                // The enabled column is cast to Integer. A driver that returns another numeric
                // type for max() would make this throw ClassCastException.
                Integer enableInt = (Integer) currAgent.get("enabled");
                int enabled = -1; 
                if (enableInt != null)
                    enabled = enableInt.intValue();
                
                String password = (String) currAgent.get("password");
                
                // stored passwords are encrypted
                if(password!=null &&  !password.equals(""))
                       password = SRMCrypto.decrypt(password);
            
                String user = (String)currAgent.get("user");
                // An agent with a user name is an SNMPv3 agent, which holds the user and password;
                // both kinds keep the communities and the enabled flag.
                SNMPSecurity security = new SNMPSecurity((String)currAgent.get("community"), (String)currAgent.get("community_rw"));
                if (user != null && !user.equals("")) {
                    security.setUser(user);
                    security.setPassword(password);
                }
                agents[i] = new SNMPAgent((String)currAgent.get("ipadd"), (String)currAgent.get("host"), security, enabled, null);
            }
        }
        
        if ((traceLogger != null) && (traceLogger.isLogging()) ) {
            // Array toString logs only the type and hash, not the agents.
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, agents.toString());
        }
            
        return agents;
    }

    /**
     * <P>
     * Method: getComputers(HashMap attributes)
     * </P>
     * Returns String array of IDs representing the Computer objects meeting the
     * input requirements.
     * <P>
     *
     * @param attributes indicates the attributes of computer(s) to be returned
     *            <P>
     */
    public static String[] getComputers(HashMap attributes) throws Exception {
        String methodName = "getComputers";
        String attributestr = null;
        String agentattr = null;

        if (attributes != null) {
            attributestr = "attributes: " + attributes.toString();
        }
        // Unlike the other methods, this does not check traceLogger for null, so it requires the
        // static logger to be set.
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, attributestr);
        }
        ArrayList computerIds = new ArrayList();
        ArrayList agentIds = new ArrayList();
        DBConnection con = ServiceUtils.getConnection();
        Host.HostCursor cursor = null;
        Hashtable htWhereClause = new Hashtable();
        
        if (attributes != null) {
            Iterator its = attributes.keySet().iterator();
            while (its.hasNext()) {
                String key = (String) its.next();
                // AGENT_REQUEST is a control key, not a column. It is kept out of the where clause
                // and chooses which agent list filters the hosts.
                if (key.equals("AGENT_REQUEST")) {
                    agentattr = attributes.get(key).toString();
                } else {
                    htWhereClause.put(Host.getColumnInfo(key), attributes.get(key));
                }
            }
        }

        Vector attribs = new Vector();
        for (int i = 0; i < FabricManagerConstants.EXTERNAL_COMPUTER_KEY_SET.length; i++) {
            attribs.add(FabricManagerConstants.EXTERNAL_COMPUTER_KEY_SET[i]);
        }
        try {
            // Any AGENT_REQUEST value other than DATA_AGENTS or FABRIC_AGENTS leaves agentIds
            // empty, which means no filtering.
            if (agentattr != null) {
                if (agentattr.equals("DATA_AGENTS"))
                {
                    DataAgent[] dataAgentIds = getDataAgents();
                    for (int i = 0; i < dataAgentIds.length; i++) {
                        String agentId = ExternalKeyConverter.frameComputerKey(dataAgentIds[i].getGuid(),
                            dataAgentIds[i].getUrl(), dataAgentIds[i].getIpAddress(), null, null, null);
                        agentIds.add(agentId);
                    }
                } else if (agentattr.equals("FABRIC_AGENTS")) {
                    DeviceAgent[] deviceAgentIds = getDeviceAgents();
                    for (int i = 0; i < deviceAgentIds.length; i++) {
                        String agentId = ExternalKeyConverter.frameComputerKey(
                            deviceAgentIds[i].getGuid(), deviceAgentIds[i].getUrl(),
                            deviceAgentIds[i].getIpAddress(), null, null, null);
                        agentIds.add(agentId);
                    }
                }

            }

            cursor = Host.getCursor(con, htWhereClause, attribs);
            while (cursor.next()) {
                Object[] ids = cursor.getAttribute(attribs);
                String guid = (String) ids[0];
                if (guid != null) {
                    guid = guid.toString();
                }
                String host_url = (String) ids[1];
                if (host_url != null) {
                    host_url = host_url.toString();
                }
                String ipaddr = (String) ids[2];
                if (ipaddr != null) {
                    ipaddr = ipaddr.toString();
                }
                String computerId = ExternalKeyConverter.frameComputerKey(guid, host_url, ipaddr, null, null, null);
                // && binds tighter than ||, so a host is kept when its key is in agentIds, or when
                // agentIds is empty. agentIds is never null here.
                if (agentIds != null && agentIds.contains(computerId) || agentIds == null || agentIds.isEmpty()) {
                    computerIds.add(computerId);
                }
            }
            
            // Dead-end node computers are added only for an unfiltered request. Their keys carry
            // only the sixth frameComputerKey argument, with the first five null.
            if(attributes == null || attributes.isEmpty())
            {
                //get all the dead end node computers
                String[] EndDeadNodesIds = getComputerAsDeadEndNodes();
                for(int i=0; i< EndDeadNodesIds.length; i++)
                {
                    String computerId = ExternalKeyConverter.frameComputerKey(null,null,null,null,null,EndDeadNodesIds[i]);
                    computerIds.add(computerId);
                }
                
            }
                
            con.commit();
        } catch (Exception e) {
            con.rollback();
            if ((traceLogger != null) && (traceLogger.isLogging())) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
            throw e;
        } finally {
            try {
                if (null != cursor) {
                    cursor.close();
                }
            } catch (Exception cscce) {
                if ((traceLogger != null) && (traceLogger.isLogging())) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName
                        + " Error closing cursor: ", cscce);
                }
            }
            try {
                if (null != con) {
                    con.close();
                }
            } catch (Exception csce) {
                if ((traceLogger != null) && (traceLogger.isLogging())) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName
                        + " Error closing connection: ", csce);
                }
            }
        }

        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, computerIds.toString());
        }

        return (String[]) computerIds.toArray(new String[0]);

    }


    /**
     * <P>
     * Method: getComputerAttributes(String[] computerNames, String[]
     * attribList)
     * </P>
     * For each input ID, returns a HashMap of attributes for the computer.
     * <P>
     *
     * @param computerNames indicates the names of the computers for which we
     *            need to retrieve attributes
     * @param attribList indicates the string array of attributes to retrieve.
     *            Default to all attributes if attribList is null or has length
     *            of 0
     *            <P>
     */
    public static HashMap[] getComputerAttributes(String[] computerNames, String[] attribList) throws Exception {
        String methodName = "getComputerAttributes";

        if ((traceLogger != null) && (traceLogger.isLogging())) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        if ((attribList == null) || (attribList.length == 0)) {
            attribList = FabricManagerConstants.COMPUTER_ALL_ATTRS;
        }
        // Convert the external keys to computer IDs
        for (int i = 0; i < computerNames.length; i++) {
            // This rewrites the caller's array in place, so after the call computerNames holds
            // internal computer IDs, not the external keys passed in.
            computerNames[i] = ExternalKeyConverter.getComputerIdFromExternalKey(computerNames[i]);
        }
        // The name column falls back from HOST_NAME to ORIGINAL_ALIAS when the host name is null.
        String attribListStr = createAttribStr(attribList, "Hostview.",
            " case when HOSTVIEW." + "HOST_NAME" + " is not null then HOSTVIEW." + "HOST_NAME"
                + " else HOSTVIEW." + "ORIGINAL_ALIAS" + " end ", methodName);

        HashMap[] attribArray = new HashMap[computerNames.length];

        String attrQuery = "Select " + attribListStr + " from " + "T_VIEW_COMPUTER_ATTRS"
            + " as Hostview" + " where " + "Hostview." + "COMPUTER_ID" + " = "; // next append: computer ID
        if ((traceLogger != null) && (traceLogger.isLogging())) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "query = " + attrQuery);
        }

        for (int i = 0; i < computerNames.length; i++) {
            // computerNames[i].equals runs before the null test, so a null entry throws
            // NullPointerException rather than being skipped. A skipped entry leaves
            // attribArray[i] null.
            if ((!computerNames[i].equals("")) && (!computerNames[i].equals(" ")) && (computerNames[i].length() > 0)
                && (computerNames[i] != null)) {

                // The ID must parse as a long after trimming. It goes into the query as a number,
                // so no quoting is needed. Non-numeric text throws NumberFormatException.
                String query = attrQuery + Long.parseLong(computerNames[i].trim());
                if ((traceLogger != null) && (traceLogger.isLogging())) {
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                        "computerName = " + computerNames[i]);
                }
                HashMap[] computerAttribs = getAttributes(query, attribList, methodName);
                attribArray[i] = IdDenormalizer.denormalizeIDsForFabric(computerAttribs[0]);
            } else {
                if ((traceLogger != null) && (traceLogger.isLogging())) {
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "computerName = " + computerNames[i]
                        + " is an invalid computer name or is node representing "
                        + "a computer and does not have any attributes");
                }
            }
        }
        return attribArray;
    }

    /**
     * <P>
     * Method: getPortsForComputer(String computerName, HashMap attributes)
     * </P>
     * For each input computerName, gets ports attached to it based on
     * attributes.
     * <P>
     *
     * @param computerName
     * @param attributes
     */
    public static String[] getPortsForComputer(String computerName, HashMap attributes) throws Exception {
        String methodName = "getPortsForComputer";
        // Ports are found through the chain host to HBA to node-to-HBA to node to port, keyed by
        // HOST_URL. DISTINCT removes ports reached along more than one path.
        String query = "Select distinct PORT." + "NAME" + " PORT_WWN"
            + " from T_RES_HOST HOST, T_RES_HBA HBA, T_RES_NODE2HBA NODE2HBA, T_RES_NODE NODE, T_RES_PORT PORT"
            + " where " + "     HOST.COMPUTER_ID = HBA.HOST_ID and " + "      HBA.HBA_ID = NODE2HBA.HBA_ID and "
            + "      NODE2HBA.NODE_ID = NODE.NODE_ID and " + "      NODE.NODE_ID = PORT.NODE_ID and "
            + "     HOST.HOST_URL = '" + String.valueOf(computerName).replace("'", "''") + "'";
        if (attributes != null && !attributes.isEmpty()) {

            Iterator it = attributes.keySet().iterator();
            Hashtable htWhereClause = new Hashtable();
            while (it.hasNext()) {
                String key = (String) it.next();
                String value = (String) attributes.get(key);

                // Keys with no Port column, and null values, are dropped silently. The cast to
                // String means a non-String value throws.
                ColumnInfo colinfo = Port.getColumnInfo(key);
                if (colinfo != null && value != null)
                    htWhereClause.put(colinfo, value);
            }

            String attribWhereClause = createAttribWhereClause(htWhereClause, "Port.", methodName);
            // If every key was dropped, htWhereClause is empty, and the result of
            // createAttribWhereClause decides whether the appended AND still forms valid SQL.
            query = query + " AND " + attribWhereClause;

        }

        if ((traceLogger != null) && (traceLogger.isLogging())) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "query = " + query);
        }

        String[] portIds = getIds(query, "PORT_WWN", methodName);

        return portIds;
    }


    /**
     * <P>
     * Method: getSwitches(String fabricID, HashMap attributes)
     * </P>
     * Returns String array of IDs representing the Switch objects meeting the
     * input requirements.
     * <P>
     *
     * @param attributes indicates the attributes of switch(es) to be returned
     *            <P>
     */
    public static String[] getSwitches(String fabricID, HashMap attributes) throws Exception {
        String methodName = "getSwitches";
        String attributestr = null;

        if (attributes != null) {
            attributestr = "attributes: " + attributes.toString();
        }
        // As in getComputers, this does not check traceLogger for null before use.
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, "fabricID: " + fabricID, attributestr);
        }
        String query = "";

        // Query according to the value in the attributes hashmap
        if (attributes != null && !attributes.isEmpty()) {
            Hashtable htWhereClause = new Hashtable();
            boolean hasConditions = false;
            // With a fabric, switches are joined through T_RES_FABRIC2SWITCH and the attribute
            // filter is appended with "and". Without one, the query ends in "where " and the
            // filter text alone must complete it.
            if (fabricID != null && !fabricID.equals("")) {
                query = "Select SWITCH." + "SWITCH_WWN" + " as SWITCH_WWN" + " from "
                    + "T_RES_FABRIC2SWITCH" + " F2S, " + "T_RES_SWITCH" + " SWITCH" + " where " + " F2S."
                    + "FABRIC_WWN" + "='" + fabricID.replace("'", "''") + "'" + " and " + "F2S." + "SWITCH_WWN" + " = "
                    + "SWITCH." + "SWITCH_WWN";
                hasConditions = true;
            } else {
                query = "Select SWITCH." + "SWITCH_WWN" + " as SWITCH_WWN" + " from " + "T_RES_SWITCH"
                    + " SWITCH" + " where ";
            }

            Iterator it = attributes.keySet().iterator();
            while (it.hasNext()) {
                String key = (String) it.next();
                String value = (String) attributes.get(key);
                ColumnInfo colinfo = Switch.getColumnInfo(key);
                if (colinfo != null && value != null)
                    htWhereClause.put(colinfo, value);

            }

            String attribWhereClause = createAttribWhereClause(htWhereClause, "Switch.", methodName);
            if (hasConditions) {
                query = query + " and " + attribWhereClause;
            } else {
                query += attribWhereClause;
            }
        } else {
            // With no attributes, the switch IDs are read from the mapping table for one fabric,
            // or from the switch table when no fabric is given.
            if (fabricID != null && !fabricID.equals("")) {
                query = "Select distinct " + "SWITCH_WWN" + " from " + "T_RES_FABRIC2SWITCH"
                    + " F2S where " + " " + "FABRIC_WWN" + "='" + fabricID.replace("'", "''") + "'";
            } else { // return all switches in the database
                query = "Select distinct " + "SWITCH_WWN" + " from " + "T_RES_SWITCH" + "";
            }
        }
        if ((traceLogger != null) && (traceLogger.isLogging())) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "query = " + query);
        }
        String[] switchIds = getIds(query, "SWITCH_WWN", methodName);
        return switchIds;

    }

    /**
     * <P>
     * Method: getSwitchAttributes(String[] switchIDs, String[] attribList)
     * </P>
     * For each input ID, returns a HashMap of attributes for the switch.
     * <P>
     *
     * @param switchIDs indicates the IDs of the switch for which we need to
     *            retrieve attributes
     * @param attribList indicates the string array of attributes to retrieve.
     *            Default to all attributes if attribList is null or has length
     *            of 0
     *            <P>
     */
    public static HashMap[] getSwitchAttributes(String[] switchIDs, String[] attribList) throws Exception {
        String methodName = "getSwitchAttributes";
        if ((traceLogger != null) && (traceLogger.isLogging())) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        if ((attribList == null) || (attribList.length == 0)) {
            attribList = FabricManagerConstants.SWITCH_ATTRS;
        }
        // The display name falls back from DISPLAY_NAME to LOGICAL_NAME to SWITCH_WWN.
        String attribListStr = createAttribStr(attribList, "Switch.",
            "  case " + " when Switch." + "DISPLAY_NAME" + " is not null then Switch." + "DISPLAY_NAME" + " "
                + " when Switch." + "LOGICAL_NAME" + " is not null then Switch." + "LOGICAL_NAME" + " "
                + " else Switch." + "SWITCH_WWN" + " end ", methodName);

        HashMap[] attribArray = new HashMap[switchIDs.length];

        String attrQuery = "Select " + attribListStr + " from " + "T_RES_SWITCH" + " as Switch" + " where "
            + "SWITCH_WWN" + " = "; // next append: 'switchID'

        if ((traceLogger != null) && (traceLogger.isLogging())) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "query = " + attrQuery);
        }

        for (int i = 0; i < switchIDs.length; i++) {
            String query = attrQuery + "'" + String.valueOf(switchIDs[i]).replace("'", "''") + "'";
            if ((traceLogger != null) && (traceLogger.isLogging())) {
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "switchID= " + switchIDs[i]);
            }

            HashMap[] switchAttribs = getAttributes(query, attribList, methodName);

            // The first row for each switch ID is passed through IdDenormalizer, so attribute IDs
            // come back in fabric form. Entry i matches switchIDs[i].
            attribArray[i] = IdDenormalizer.denormalizeIDsForFabric(switchAttribs[0]);
        }

        return attribArray;
    }

    // Doubles single quotes so that a value can be placed inside a quoted SQL literal
    private static String escapeSqlValue(Object value) {
        // String.valueOf turns a null into the four letters null, so a null argument is matched as
        // that text rather than as SQL NULL. Doubling each quote keeps the value inside its
        // literal, for example O'Brien becomes O''Brien.
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Retrieve connectivity information about the switches within the fabric
     * as specified by the input fabricWWN.  Returned array of HashMaps will
     * contain the switch name, switch WWN, switch domain ID, switch port WWN,
     * physical port number, index, slot, EP FCID, EP port type, EP port WWN
     * and the detectable states of the port and its links.
     *
     * @param  fabricWWN the fabric for which connectivity info should be retrieved
     * @return an array of HashMaps where key is attribute name and value is the
     *            attribute value in each position of the array
     * @exception  Exception if the query fails
     */
    public static HashMap[] getSwitchConnections(String fabricWWN)
                throws Exception {
        final String methodName = "getSwitchConnections";
        // These names must match the column aliases in the SELECT below, because getAttributes
        // reads each row by these keys.
        String[] attribList = {"SWITCHNAME", "SWITCHWWN", "DOMAIN", "SWITCHPORTWWN", "PORTPHY", "INDEX", "SLOT",
                "EPFCID", "EPPORTTYPE", "EPPORTWWN", "PORTSTATE", "SWITCH2PORTSTATE", "FABRIC2SWITCHSTATE"};
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className,
                              methodName, "fabricWWN: " + fabricWWN);
        }
        String query;
        HashMap[] attribArray;

        // If attribList is empty, fill with all attributes
        if ((attribList==null) || (attribList.length==0)) {
            attribList = FabricManagerConstants.SWITCH_ATTRS;
        }
        // The CASE picks the switch label in order: display name, then logical name, then the
        // switch WWN. SWITCHNAME is therefore only null if all three are null.
        query = "SELECT   case  "+
                "when Switch.DISPLAY_NAME is not null then Switch.DISPLAY_NAME " +
                " when Switch.LOGICAL_NAME is not null then Switch.LOGICAL_NAME " +
                " else Switch.SWITCH_WWN " +
                "end " +
                " as SWITCHNAME, " +
                "SWITCH.SWITCH_WWN as SWITCHWWN, SWITCH.DOMAIN as DOMAIN, " +
                "P1.NAME as SWITCHPORTWWN, P1.PORT_NUMBER as PORTPHY, P1.INDEX as INDEX, " +
                "SWTB.SLOT as SLOT, P2.FC_PORT_ID as EPFCID, " +
                "P2.TYPE as EPPORTTYPE, P2.NAME as EPPORTWWN, " +
                "F2S.DETECTABLE as FABRIC2SWITCHSTATE, " +
                "S2P.DETECTABLE as SWITCH2PORTSTATE, " +
                "P1.DETECTABLE as PORTSTATE " +
                "FROM T_RES_FABRIC2SWITCH as F2S join T_RES_SWITCH as SWITCH on (F2S.SWITCH_WWN = SWITCH.SWITCH_WWN) " +
                "join T_RES_SWITCH2PORT as S2P on (S2P.SWITCH_WWN = SWITCH.SWITCH_WWN) " +
                "join T_RES_PORT as P1 on (S2P.PORT_ID = P1.PORT_ID) " +
                "join T_RES_SWITCH_BLADE as SWTB on (SWITCH.SWITCH_WWN = SWTB.SWITCH_WWN) " +
                "left outer join T_RES_PORT2PORT as P2P on " +
                "(P1.PORT_ID = P2P.PORT_ID1 or P1.PORT_ID = P2P.PORT_ID2) " +
                "left outer join T_RES_PORT as P2 on (not (P2.PORT_ID = P1.PORT_ID) " +
                "and not (P2.PORT_ID = S2P.PORT_ID) and (P2.PORT_ID = P2P.PORT_ID1 or P2.PORT_ID = P2P.PORT_ID2)) " +
                "where F2S.FABRIC_WWN = '" + escapeSqlValue(fabricWWN) + "' ";
        if (traceLogger!=null && traceLogger.isLogging())
        {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                             "query = "+query);
        }
        // The result has one map per joined row. The same switch port can appear more than once,
        // and the same switch appears once per port.
        attribArray = FabricDbAccess.getAttributes(query, attribList,
                                            methodName);

        return attribArray;
    }

    /**
     * Retrieves the ports that belong to the switch specified by the switchID
     * and that meet the attribute filtering constraints
     *
     * @param  switchID the identifier for the switch for which ports are to be retrieved
     * @param  attributes a map of attributes a port must have to be returned on list
     *            or null for all
     * @return array of Strings containing the port WWNs belonging to the switch
     * @exception  Exception if the query fails
     */
    public static String[] getPortsForSwitch(String switchID, HashMap attributes)
             throws Exception {
        final String methodName = "getPortsForSwitch";
        String query = null;

        query = "Select Port.NAME as PORT_WWN from T_RES_SWITCH2PORT as S2P, T_RES_PORT as Port where S2P.SWITCH_WWN='"
                + escapeSqlValue(switchID)
                + "' and " + "S2P." + "PORT_ID" + " = " + "Port." + "PORT_ID";
        // A null or empty map adds no filter and returns every port of the switch.
        if (attributes != null && !attributes.isEmpty()) { // attribute filter spec
          Iterator it = attributes.keySet().iterator();
          Hashtable htWhereClause = new Hashtable();

          while (it.hasNext()) {
            String key = (String)it.next(); // the attribute name
            // Values are cast to String, so a non-String value in the map throws
            // ClassCastException.
            String value = (String)attributes.get(key); // the attribute value
            ColumnInfo colinfo = Port.getColumnInfo(key);
            // Keys that Port does not know as a column, and keys with null values, are dropped
            // without notice.
            if (colinfo!=null && value!=null) {
              htWhereClause.put(colinfo, value);
            }
          }

          // The clause is built over the kept entries only, with column names prefixed by "Port."
          // to match the alias in the FROM list.
          String attribWhereClause = createAttribWhereClause(htWhereClause,
                                     "Port.", methodName);
          query = query + " and " + attribWhereClause;
        }

        if (traceLogger!=null && traceLogger.isLogging())
        {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                             "query = "+query);
        }
        String[] portIds = getIds(query, "PORT_WWN", methodName);

        return portIds;
    }

    /**
     * Retrieves the ports that belong to the switch blade specified by the bladeSNo
     * and vendor and that meet the attribute filtering constraints
     *
     * @param  bladeSNo the serial number for the blade for which ports are to be retrieved
     * @param  vendor the vendor for the blade for which ports are to be retrieved
     * @param  attributes a map of attributes a port must have to be returned on list
     *            or null for all
     * @return array of Strings containing the port WWNs belonging to the blade
     * @exception  Exception if the query fails
     */
    public static String[] getPortsForSwitchBlade(String bladeSNo, String vendor, HashMap attributes)
             throws Exception {
        final String methodName = "getPortsForSwitchBlade";
        String query = null;

        // The blade is found by serial number together with vendor name, so the same serial number
        // under another vendor is not matched.
        query = "Select Port.NAME as PORT_WWN from T_RES_BLADE2PORT as B2P, T_RES_SWITCH_BLADE as SWTB, T_RES_PORT as Port, T_RES_VENDOR as VENDOR where B2P.SWITCH_BLADE_ID=SWTB.SWITCH_BLADE_ID and SWTB.SERIAL_NUMBER='"
                + escapeSqlValue(bladeSNo)
                + "' and " + "SWTB." + "VENDOR_ID" + " = " + "Vendor." + "VENDOR_ID" + " and " + "Vendor." + "VENDOR_NAME" + " = '" + escapeSqlValue(vendor) + "' and " + "B2P." + "PORT_ID" + " = " + "Port." + "PORT_ID";
        // The filtering rules are the same as in getPortsForSwitch: unknown columns and null
        // values are dropped, and values must be Strings.
        if (attributes != null && !attributes.isEmpty()) { // attribute filter spec
          Iterator it = attributes.keySet().iterator();
          Hashtable htWhereClause = new Hashtable();

          while (it.hasNext()) {
            String key = (String)it.next(); // the attribute name
            String value = (String)attributes.get(key); // the attribute value
            ColumnInfo colinfo = Port.getColumnInfo(key);
            if (colinfo!=null && value!=null) {
              htWhereClause.put(colinfo, value);
            }
          }

          String attribWhereClause = createAttribWhereClause(htWhereClause,
                                     "Port.", methodName);
          query = query + " and " + attribWhereClause;
        }

        if (traceLogger!=null && traceLogger.isLogging())
        {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                             "query = "+query);
        }
        String[] portIds = getIds(query, "PORT_WWN", methodName);

        return portIds;
    }

    /**
     * Retrieve the attributes for a list of switch ports.
     *
     * @param  portIDs the array of WWN of the ports
     * @param  attribList the list of attributes to be returned, or
     *         null for all attributes to be returned by this method
     * @return array of HashMap elements storing attributes
     * @exception  Exception if the query fails
     */
    public static HashMap[] getPortAttributes(String[] portIDs,
                                              String[] attribList)
                throws Exception {
        final String methodName = "getPortAttributes";
        if (traceLogger!=null && traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        // If attribList is empty, fill with all attributes
        if ((attribList==null) || (attribList.length==0)) {
            attribList = FabricManagerConstants.PORT_ATTRS;
        }

        // Create the column list for the query
        String attribListStr = createAttribStr(attribList, "Port.",
                                               "       case            when (Port.DISPLAY_NAME is not null) then Port.DISPLAY_NAME            else Port.NAME   end ",
                                               methodName);

        String query;
        // The result is parallel to portIDs: attribArray[i] describes portIDs[i]. A null portIDs
        // throws NullPointerException here.
        HashMap[] attribArray = new HashMap[portIDs.length];

        // Create a query:
        // "Select <COLUMN_LIST> from <TABLE> where <KEY_FIELD> = "
        //                        + portIDs[i]");
        //
        String attrQuery = "Select " + attribListStr +
                         " from " + "T_RES_PORT as Port" +
                         " where " +
                         "NAME" + " = ";

        if (traceLogger!=null && traceLogger.isLogging())
        {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                             "query = "+attrQuery);
        }

        // Perform query for each port in the list
        for (int i=0; i<portIDs.length; i++) {
            // (char)39 is the single quote that opens and closes the SQL string literal.
            query = attrQuery + (char)39 + escapeSqlValue(portIDs[i])
                            + (char)39;
             if (traceLogger!=null && traceLogger.isLogging())
            {
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                                 "portID= "+portIDs[i]);
            }

           HashMap[] portAttribs = getAttributes(query, attribList, methodName);
           // Only the first row is kept. Any further rows for the same NAME are ignored.
           attribArray[i] = portAttribs[0];
        }

        return attribArray;

    }

    /**
     * Retrieve IDs for the Zone Sets for the specified fabric
     *
     * @param  fabricID the ID of the fabric for which the Zone Sets are
     *         to be retrieved
     * @param  activeOnly use only the active Zone Sets if this is true
     * @return an empty String array if there is no Zone Set to be returned.
     *         otherwise, an array of IDs for the Zone Sets (or for the
     *         active Zone Set if activeOnly is true).
     * @exception  Exception
     */
    public static String[] getZoneSets(String fabricID, boolean activeOnly)
        throws Exception
    {
        final String methodName = "getZoneSets";
        if (traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
                              "fabricID: " + fabricID, "activeOnly: " + activeOnly);
        }

        ArrayList zoneSetIds = new ArrayList();
        DBConnection connection = ServiceUtils.getConnection();
        com.ibm.tpc.infrastructure.database.objects.Zset.ZsetCursor cursor = null;
        Hashtable htWhereClause = new Hashtable();

        // initialize Hashtable for cursor
        htWhereClause.put(com.ibm.tpc.infrastructure.database.objects.Zset.getColumnInfo("FABRIC_WWN" ), fabricID );

        // ACTIVE is compared as 1 or 0. Passing false therefore returns only the inactive zone
        // sets, not all of them.
        int activeVal = 0;
        if (activeOnly)
        {
           activeVal = 1;
        }

        htWhereClause.put(com.ibm.tpc.infrastructure.database.objects.Zset.getColumnInfo("ACTIVE" ), String.valueOf(activeVal));
        Vector attribs = new Vector(1);
        attribs.add("ZSET_NAME");

        try
        {
           cursor = com.ibm.tpc.infrastructure.database.objects.Zset.getCursor(connection, htWhereClause, attribs);

           while(cursor.next())
           {
              // Only ZSET_NAME was requested, so the single value sits at index 0.
              Object[] ids = cursor.getAttribute(attribs);
              zoneSetIds.add(ids[0]);

           }

            // nothing was changed, but the transaction is still ended with a commit
            connection.commit();
        }
        catch(Exception e)
        {
            // The transaction is rolled back before the exception is passed on, so the connection
            // is not handed back with it still open.
            connection.rollback();
            if (traceLogger != null && traceLogger.isLogging())
            {
               traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
            throw e;
        }
        finally
        {
            try
            {
                if (cursor != null)
                    cursor.close();
            }
            catch(Exception ex)
            {
                if (traceLogger != null && traceLogger.isLogging())
                {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName+" Error closing cursor: ", ex);
                }
            }

            try
            {
               if (connection != null)
                   connection.close();
            }
            catch (Exception ex)
            {
               if (traceLogger != null && traceLogger.isLogging())
               {
                   traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName+" Error closing connection: ", ex);
               }
            }
         }

         if (traceLogger.isLogging())
         {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, zoneSetIds.toString());
         }
         // toArray into String[] throws ArrayStoreException if any ZSET_NAME value is not a
         // String.
         return (String[])zoneSetIds.toArray(new String[0]);
    }

    /*
     * Retrieves the zone set attributes for a specified zone set on a specified fabric.
     * If a null value for the attrib parameter is passed, then all zone set attributes are returned.
     */
    public static HashMap[] getZoneSetAttributes(String fabricID,
                                                 String[] zonesetNames,
                                                 boolean active,
                                                 String[] attribList)
                throws Exception {
        final String methodName = "getZoneSetAttributes";

        if (traceLogger!=null && traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        String query;
        HashMap[] attribArray;

        // If attribList is null, fill with all attributes
        if ((attribList==null) || (attribList.length==0)) {
            attribList = FabricManagerConstants.ZSET_ATTRS;
        }

        String attribListStr = createAttribStr(attribList, "Zset.", null, methodName);

        // As in getZoneSets, false selects only inactive zone sets (active = 0).
        int activeVal = 0;
        if (active)
        {
           activeVal = 1;
        }

        // Create a query:
        // query example:
        //       "Select <COLUMN_LIST> from <TABLE> where FABRIC_WWN = <fabric_id>
        //        and zset.active = <0|1> and ZSET_NAME = <zoneset_name>";
        //
        attribArray = new HashMap[zonesetNames.length];

        String attrQuery = "Select " + attribListStr
              + " from " + "T_RES_Zset as Zset"
              + " where " + "FABRIC_WWN" + " = '"
              + escapeSqlValue(fabricID) + "' and zset.active = " + activeVal + " and " + "ZSET_NAME"
              + " = ";

        if (traceLogger != null && traceLogger.isLogging())
        {
              traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                              "query = "+attrQuery);
        }

        for (int i=0; i<zonesetNames.length; i++)
        {
              query = attrQuery + (char)39 + escapeSqlValue(zonesetNames[i])
                      + (char)39;
              if (traceLogger != null && traceLogger.isLogging())
              {
                 traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                                  "zoneset = "+zonesetNames[i]);
              }
              // Only the first row for each name is kept in attribArray[i].
              HashMap[] attribs = getAttributes(query, attribList, methodName);
              attribArray[i] = attribs[0];
        }

        return attribArray;
    }

    /**
     * Retrieve IDs for the Zones for the specified fabric and Zone Set
     *
     * @param  fabricID the ID of the fabric for which the Zones are
     *         to be retrieved
     * @param  zonesetName the name of the Zone Set of which the Zones are
     *         be retrieved, or null for all Zones of the fabric
     * @param  activeOnly use only the active Zones if this is true
     * @return an empty String array if there is no Zone to be returned.
     *         otherwise, an array of IDs for the Zones
     * @exception  Exception
     */
    public static String[] getZones(String fabricID,
                                    String zonesetName,
                                    boolean activeOnly)
        throws Exception
    {

        final String methodName = "getZones";
        if (traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
                              "fabricID: " + fabricID + "zonesetName: " + zonesetName);
        }

         String query = "";
         int activeVal = 0;
         // The active filter is added after either query is built. It therefore applies whether or
         // not a zone set name is given, and false means only inactive zones.
         if (activeOnly)
         {
             activeVal = 1;
         }

         if (zonesetName == null)

        {
          // With no zone set, all zones of the fabric are listed, whatever zone set they belong
          // to.
          query = "Select distinct zone.zone_name as ZONE_NAME " +
                 "from " +
                 "T_RES_Zone zone where " +
                  " zone.fabric_wwn ='" + escapeSqlValue(fabricID) + "'";
        }
        else
        {
          // The fabric is checked on both zone and zone set, because zone set names are only
          // meaningful within one fabric. DISTINCT collapses a zone that is reached through
          // several join rows.
          query = "Select distinct zone.zone_name as ZONE_NAME " +
                 "from " +
                 "T_RES_ZSET2Zone Z2Z, T_RES_Zone zone, T_RES_ZSET zset where " +
                  " zset.zset_name ='" + escapeSqlValue(zonesetName) + "' and " +
                  " zone.fabric_wwn ='" + escapeSqlValue(fabricID) + "' and " +
                  " zset.fabric_wwn ='" + escapeSqlValue(fabricID) + "' and " +
                 "z2z.zone_ID = zone.zone_ID" + " and " + "z2z.zset_ID = zset.zset_ID";
        }
        // Both branches end in a WHERE condition, so this always continues with " and ".
        query = query +
                 " and zone.active = " + activeVal ;

        if (traceLogger != null && traceLogger.isLogging())
        {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                             "query = "+query);
        }

        String[] zoneNames = getIds(query, "ZONE_NAME", methodName);

        return zoneNames;
    }

    /**
     * Retrieve names of the Zone Aliases for the specified fabric and Zone
     *
     * @param  fabricID the ID of the fabric for which the Zone Aliases are
     *         to be retrieved
     * @param  zoneName the name of the Zone of which the Zone Aliases are
     *         be retrieved, or null for all Zone Aliases of the fabric
     * @param  active use the active Zone if this is true; applies only when
     *         zoneName is given
     * @return an empty String array if there is no Zone Aliases to be returned.
     *         otherwise, an array of names of the Zone Aliases
     * @exception  Exception
     */
    public static String[] getZonesAliases(String fabricID,
                                    String zoneName,
                                    boolean active)
        throws Exception
    {
         final String methodName = "getZoneAliases";
         if (traceLogger.isLogging())
         {
             traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
                              "fabricID: " + fabricID + "zoneName: " + zoneName);
         }

         String query = "";
         int activeVal = 0;
         if (active)
         {
             activeVal = 1;
         }

         // Without a zone name, active is ignored and every alias of the fabric is returned.
         if (zoneName == null)
         {
             query = "Select distinct alias.alias_name as ALIAS_NAME, " + " alias.description as DESCRIPTION "+
                 "from " +
                 "T_RES_Alias alias where " +
                  " alias.fabric_wwn ='" + escapeSqlValue(fabricID) + "'";
         }
         else
         {
            // With a zone name, only aliases of the zone with the requested active state are
            // returned.
            query = "Select distinct alias.alias_name as ALIAS_NAME, " + " alias.description as DESCRIPTION "+
                 "from " +
                 "T_RES_ZONE2ALIAS Z2A, T_RES_Zone zone, T_RES_ALIAS alias where " +
                  " zone.zone_name ='" + escapeSqlValue(zoneName) + "' and " +
                  " zone.fabric_wwn ='" + escapeSqlValue(fabricID) +  "'" + " and " +
                  " zone.active = " + activeVal +
                  " and alias.fabric_wwn ='" + escapeSqlValue(fabricID) + "' and " +

                 "z2a.zone_ID = zone.zone_ID" + " and " + "z2a.alias_ID = alias.alias_ID";
         }
         if (traceLogger!=null && traceLogger.isLogging())
         {
               traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                             "query = "+query);
         }

         // DESCRIPTION is selected but only ALIAS_NAME is read into the result.
         String[] aliasNames = getIds(query, "ALIAS_NAME", methodName);

         return aliasNames;
    }

    /*
     * Retrieves the zone attributes for a specified zone on a specified fabric.
     * If a null value for the attrib parameter is passed, then all zone attributes are returned.
     */
    public static HashMap[] getZoneAttributes(String fabricID,
                                               String[] zoneNames,
                                               boolean active,
                                               String[] attribList)
                throws Exception {
        final String methodName = "getZoneAttributes";

        if (traceLogger != null && traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        String query;
        HashMap[] attribArray;

        // If attribList is null, fill with all attributes
        if ((attribList==null) || (attribList.length==0)) {
            attribList = FabricManagerConstants.ZONE_ATTRS;
        }

        String attribListStr = createAttribStr(attribList, "Zone.", null, methodName);

        int activeVal = 0;
        if (active)
        {
           activeVal = 1;
        }

        // Create a query:
        // query example:
        //       "Select <COLUMN_LIST> from <TABLE> where FABRIC_WWN = <fabric_id>
        //        and zone.active = <0|1> and ZONE_NAME = <zone_name>";
        //
        attribArray = new HashMap[zoneNames.length];

        String attrQuery = "Select " + attribListStr
              + " from " + "T_RES_ZONE as Zone"
              + " where " + "FABRIC_WWN" + " = '"
              + escapeSqlValue(fabricID) + "' and " + "zone.active = "+activeVal + " and " + "ZONE_NAME"
              + " = ";

        if (traceLogger != null && traceLogger.isLogging())
        {
              traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                              "query = "+attrQuery);
        }

        for (int i=0; i<zoneNames.length; i++)
        {
              query = attrQuery + (char)39 + escapeSqlValue(zoneNames[i])
                      + (char)39;
              if (traceLogger != null && traceLogger.isLogging())
              {
                 traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                                  "zone = "+zoneNames[i]);
              }
              HashMap[] attribs = getAttributes(query, attribList, methodName);
              attribArray[i] = attribs[0];
        }

        return attribArray;
    }

    /**
     * Retrieve IDs for the members for the specified Zone.
     *
     * @param  fabricID the ID of the fabric for which the Zone Members are
     *         to be retrieved
     * @param  zoneName the name of the Zone of which the members are to be retrieved
     * @param  active use the active Zone if this is true
     * @return an empty HashMap[] if there is no zone memebers to be returned.
     *         otherwise, an array of Zone Members
     * @exception  Exception
     */
    public static HashMap[] getZoneMembers(String fabricID, String zoneName, boolean active)
        throws Exception
    {
        final String methodName = "getZoneMembers";

        if (traceLogger!=null && traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className,
                              methodName, "fabricID: " + fabricID, "zoneName: " + zoneName+ "active: "+active);
        }


        // Get the zone members
        String[] attribList = {"NAME", "TYPE", "VENDOR_TYPE"};
        int activeVal = 0;
        if (active)
        {
           activeVal = 1;
        }

        // The zone is identified by name, fabric and active state. It is joined to its members
        // through T_RES_Zone2Member, giving one map per member row.
        String query = "Select zmember.Member_name NAME, zmember.type TYPE, "+
                        "zmember.vendor_type VENDOR_TYPE from T_RES_Zone_Member ZMember, T_RES_Zone zone, T_RES_Zone2Member z2member  where " +
                        " zone.zone_name ='" + escapeSqlValue(zoneName) + "' and " +
                        " zone.fabric_wwn ='" + escapeSqlValue(fabricID) + "' and "+ "zone.active = "+activeVal+" and "+"z2member.zone_ID = zone.zone_ID" + " and " + "z2member.zone_member_ID = zmember.zone_member_ID";

        if (traceLogger != null && traceLogger.isLogging())
        {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                             "query = "+query);
        }

        HashMap[] members = getAttributes(query, attribList, methodName);

        return members;
    }

    /**
     * Retrieve IDs for the members for the specified Zone alias.
     *
     * @param  fabricID the ID of the fabric for which the Zone alias Members are
     *         to be retrieved
     * @param  zoneAliasName the name of the Zone alias of which the members are to be retrieved
     * @return an empty HashMap[] if there is no zone alias memebers to be returned.
     *         otherwise, an array of Zone alias Members
     * @exception  Exception
     */
    public static HashMap[] getZoneMembersInZoneAlias(String fabricID, String zoneAliasName)
        throws Exception
    {
        final String methodName = "getZoneMembersInZoneAlias";

        if (traceLogger!=null && traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className,
                              methodName);
        }

        // These keys must match the NAME and TYPE aliases in the query below. Alias members carry
        // no vendor type.
        String[] attribList = {"NAME", "TYPE"};

        String query = "Select zmember.Member_name NAME, zmember.type TYPE from T_RES_Zone_Member ZMember, T_RES_Alias Alias, T_RES_Alias2Member a2member  where " +
                        " alias.alias_name ='" + escapeSqlValue(zoneAliasName) + "' and " +
                        " alias.fabric_wwn ='" + escapeSqlValue(fabricID) + "' and "+ "a2member.alias_ID = alias.alias_ID" + " and " + "a2member.zone_member_ID = zmember.zone_member_ID";

        if (traceLogger != null && traceLogger.isLogging())
        {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                             "query = "+query);
        }

        HashMap[] members = getAttributes(query, attribList, methodName);

        return members;
    }


     /*
      * Retrieves the zone Alias attributes for a specified Alias on a specified fabric.
      * If a null value for the attrib parameter is passed, then all zone Alias attributes are returned.
      */
     public static HashMap[] getZoneAliasAttributes(String fabricID,
                                                  String[] zoneAliasNames,
                                                  String[] attribList)
                 throws Exception {
         final String methodName = "getZoneAliasAttributes";

         if (traceLogger!=null && traceLogger.isLogging())
         {
             traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
         }

         String query;
         HashMap[] attribArray;

         // If attribList is null, fill with all attributes
         if ((attribList==null) || (attribList.length==0)) {
             attribList = FabricManagerConstants.ZONEALIAS_ATTRS;
         }

         String attribListStr = createAttribStr(attribList, "Alias.", null, methodName);

         // Create a query:
         // query example:
         //       "Select <COLUMN_LIST> from <TABLE> where FABRIC_WWN = <fabric_id>
         //        and ALIAS_NAME = <alias_name>";
         //
         attribArray = new HashMap[zoneAliasNames.length];

         String attrQuery = "Select " + attribListStr
               + " from " + "T_RES_ALIAS as Alias"
               + " where " + "FABRIC_WWN" + " = '"
               + escapeSqlValue(fabricID) + "' and " + "ALIAS_NAME"
               + " = ";

         if (traceLogger != null && traceLogger.isLogging())
         {
               traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                               "query = "+attrQuery);
         }

         for (int i=0; i<zoneAliasNames.length; i++)
         {
               query = attrQuery + (char)39 + escapeSqlValue(zoneAliasNames[i])
                       + (char)39;
               if (traceLogger != null && traceLogger.isLogging())
               {
                  traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                                   "Alias = "+zoneAliasNames[i]);
              }
               HashMap[] attribs = getAttributes(query, attribList, methodName);
               attribArray[i] = attribs[0];
         }

         return attribArray;
     }


    /**
     * Retrieve ids of the ports that are in the specified zone
     *
     * @param fabricID the ID of the fabric of the zone
     * @param zoneName fully qualified zone name
     * @param active get the ports from the active zone if this is true
     * @return the actual ports that are in the specified zone
     * @exception Exception
     */
    public static String[] getPortsInZone(String fabricID, String zoneName, boolean active)
            throws Exception {
        final String methodName = "getPortsInZone";
        if (traceLogger != null && traceLogger.isLogging() ) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, "fabricID: "
                    + fabricID,"zoneName: " + zoneName + "active: "+ active);
        }

        // Members are resolved to ports one at a time, and the results are added in member order.
        // A port reached through two members is listed twice.
        HashMap[] zoneMembers = getZoneMembers(fabricID, zoneName, active);
        ArrayList portsList = new ArrayList();
        for (int i = 0; i < zoneMembers.length; i++) {
            portsList.addAll(getPortsForMember(fabricID, zoneMembers[i], methodName));
        }
        if (traceLogger.isLogging() ) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, portsList.toString());
        }

        // An empty zone, or members that resolve to no ports, give an empty array, not null.
        String[] ports = (String[])portsList.toArray(new String[0]);
        return ports;
    }

   
   /**
    * Resolve the provided member to a set of port wwns. The 
    * member must be a zone member of the specified fabric.
    * Members of types other than 11 to 16 give no ports.
    */
      private static ArrayList getPortsForMember(String fabricID, HashMap member, 
                                               String caller) throws Exception {

    ArrayList portslist = new ArrayList();

    String memberName = (String)member.get("NAME");    
    // TYPE must be present and an Integer, otherwise this throws NullPointerException or
    // ClassCastException.
    int memberType= ((Integer)member.get("TYPE")).intValue();


    // Types 11 to 16 are the only ones that yield ports. Any other type falls through to an empty
    // list.
    switch (memberType) {
    case 11:
    {/* ZONE MEMBER TYPE PORT 0xB*/

            portslist.add(memberName);
    }
        break;
        
    case 12:/* ZONE MEMBER TYPE FABRIC PORT  0XC*/
        {/* fabric port given as "domain,port" */
            // Fabric port members are written "domain,port". With no comma, indexOf returns -1 and
            // substring(0,-1) throws StringIndexOutOfBoundsException.
            int endIndex = memberName.indexOf(",");
            String domainId = memberName.substring(0,endIndex);
            String portId = memberName.substring(endIndex + 1);
                    
                    String[] switches;
                    HashMap attribs=new HashMap(); 
                    attribs.put("DOMAIN", domainId);
                    switches=getSwitches(fabricID, attribs);
                    // Only exactly one switch with this domain counts. Zero matches, or a domain
                    // shared by several switches, gives no ports for the member.
                    if (switches!=null && switches.length==1){
                    
                        HashMap portAttribs=new HashMap();  
                        portAttribs.put("PORT_NUMBER", portId);
                        String[] ports=getPortsForSwitch(switches[0], portAttribs);
                        // The port number must resolve to exactly one port on that switch. The
                        // result is the ports attached to it, not the switch port itself.
                        if (ports!=null && ports.length==1){
                            /* get connected ports */
                            String[] attachedPorts = getPortsConnectedTo(ports[0]);
                            portslist.addAll(Arrays.asList(attachedPorts));
                        }
                    }
                   
        }
        break;
        
    case 13:/* ZONE MEMBER TYPE FF  */
            {    /* The member name is the hex FC port id */
                    // The member name is parsed as hex and compared as a decimal integer, so
                    // "0A1B00" becomes 662272. A name that is not hex throws
                    // NumberFormatException.
                    String query = new StringBuffer().append("Select NAME as PORT_NAME from T_RES_PORT")
                                           .append(" where ").append("FC_PORT_ID").append(" = ")
                                           .append(Integer.parseInt(memberName, 16)).toString();
        
                    /* get the ports with this FC port id */                   
                    String[] ports = getIds(query, "PORT_NAME", caller);
                    portslist.addAll(Arrays.asList(ports));

            }
            break;
            
    case 14: /* ZONE MEMBER TYPE NODE  0x0E */
            {
                    // Quotes in the node name are doubled so the name stays inside the SQL string
                    // literal.
                    String query = new StringBuffer().append(
                                    "Select PORT.NAME as PORT_NAME from T_RES_PORT PORT, T_RES_NODE NODE")
                                    .append(" where ").append("NODE.NAME").append(" =  '").append(String.valueOf(memberName).replace("'", "''")).append("'  and ")
                                    .append("NODE.NODE_ID = PORT.NODE_ID").toString();

                    /* get all ports of the node */                   
                    String[] ports = getIds(query, "PORT_NAME", caller);
                    portslist.addAll(Arrays.asList(ports));
            }
            break;
            
    case 15:  /*   ZONE ALIAS */
            {
                // Alias members are resolved by calling this method again. An alias that refers
                // back to itself would recurse without end.
                HashMap[] members = getZoneMembersInZoneAlias(fabricID, memberName);

                for (int i=0; i<members.length; i++){
                    /* resolve each member of the alias */
                    portslist.addAll(getPortsForMember(fabricID, members[i], caller));
                }
            }
            break;
            
    case 16:  /*        ZONE_MEMBER_TYPE_SWITCH  16 */ 
            {
                 // Passing null attributes asks for every port of the switch. The result is the
                 // ports attached to those switch ports.
                 String[] ports = getPortsForSwitch(memberName, null);
                 if (ports != null) {
                   for (int j=0; j<ports.length; j++)
                      {
                        /* get connected ports */
                        String[] attachedPorts = getPortsConnectedTo(ports[j]);
                        portslist.addAll(Arrays.asList(attachedPorts));
                      }
        	    }
 
            }
            break;
                     
    default:
            break;

    } /* end switch*/
    
    return portslist;
  } // end getPortsForMember

    /*
     * Find all ports in a zone, mapped to the zone member they belong to.
     * 
     */
    public static HashMap getPortsWithMembersInZone(String fabricID,
            String zoneName, boolean active) throws Exception
    {
        // The name in the trace records differs from the method name. Trace searches must use
        // "getPortsInZone".
        String methodName = "getPortsInZone";
        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
                    "fabricID: " + fabricID, "zoneName: " + zoneName + "active: " + active);

        // getZoneMembers must not return null, because its length is read directly.
        HashMap[] zoneMembers = getZoneMembers(fabricID, zoneName, active);

        HashMap portsMap = new HashMap();
        for (int i = 0; i < zoneMembers.length; i++)
        {
            HashMap member = zoneMembers[i];
            ArrayList portsList = getPortsForMember(fabricID, member, methodName);

            /*
             * Store the complete list of the member's ports with the member.
             */
            member.put("AllPorts", portsList);

            String[] ports = (String[] )portsList.toArray(new String[0]);

            for (int k=0; k<ports.length; k++) {
                // A port reached by several members keeps only the last member that listed it, so
                // this map has one member per port.
                portsMap.put(ports[k], member);
            }
        }

        // Unlike the entry check above, this line has no null guard, so traceLogger must already
        // be set when the method runs.
        if (traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
                    portsMap.toString());

        return portsMap;
    }
   /*
    * Used to test if the fabric contains any non-standard
    * zones. These are zones with zone members of types
    * outside 10 to 14, or zones which have a vendor
    * type other than 0 or 1.
    */
    public static String[] getNonStandardZones(String fabricID, boolean activeOnly) throws Exception {
        String methodName = "getNonStandardZones";
        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
                    "fabricID: " + fabricID);
        
        String query="";
        
        /* Get the zones of the fabric with a non-standard vendor type or
         * with members of a non-standard type. */
        query = new StringBuffer().
                             append("( Select distinct zone.zone_name as ZONE_NAME ")
                            .append("from T_RES_Zone zone, ")
                            .append("T_RES_ZONE_MEMBER ZONE_MEMBER, ")
                            .append("T_RES_ZONE2MEMBER zone2member ")
                            .append("where ")
                            .append(" zone.fabric_wwn ='")
                            .append(String.valueOf(fabricID).replace("'", "''"))
                            .append("' and ")
                            .append(" ((ZONE.VENDOR_TYPE != 0 and ZONE.VENDOR_TYPE != 1)  or (ZONE_MEMBER.TYPE > 14 or ZONE_MEMBER.TYPE < 10)) ")
                            .append(" and ")
                            .append(" zone.zone_id = zone2member.zone_id ")
                            .append(" and ")
                            .append(" ZONE_MEMBER.zone_member_id = zone2member.zone_member_id")
                            .toString();
        
       String activeQuery = "";
       if(activeOnly) {
           int activeVal = 1;
           activeQuery = new StringBuffer().append(" and zone.active = ").append(activeVal).toString();
           query = new StringBuffer().append(query).append(activeQuery).toString();
       }
       
         
       // The second branch also catches zones with a non-standard vendor type that have no
       // members, which the join above would miss.
       String query2 = new StringBuffer().append(
                ")")
                .append(" UNION (")
                .append("SELECT DISTINCT ZONE_NAME as ZONE_NAME FROM  T_RES_ZONE WHERE  FABRIC_WWN='")
                .append(String.valueOf(fabricID).replace("'", "''"))
                .append("' and ")
                .append("       VENDOR_TYPE != 0 and VENDOR_TYPE != 1 ")
                .append(activeQuery)
                .append(")").toString();
        
         query = new StringBuffer().append(query).append(query2).toString();
           
        
        if(traceLogger != null && traceLogger.isLogging())
          traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "query = " + query);
        
        /* Get the zones returned by the query */
        String[] zoneNames = getIds(query, "ZONE_NAME", methodName);
        
        return zoneNames;


    }

   /*
         *         
         * Used to verify a zoneset, returns false if not found
         * 
         */
        public static boolean verifyZoneSet(String fabricID,  String zoneSetName) throws Exception {
            String methodName = "verifyZoneSet";
            if(traceLogger.isLogging())
                traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
                        "fabricID: " + fabricID,  "zonesetName: " + zoneSetName);

            String query = new StringBuffer().append(
                            "Select zset.zset_ID as ZSET_ID from T_RES_ZSET zset where ")
                            .append(" zset.fabric_wwn ='")
                            .append(String.valueOf(fabricID).replace("'", "''"))
                            .append("' and ")
                            .append(" zset.zset_name ='")
                            .append(String.valueOf(zoneSetName).replace("'", "''"))
                            .append("'").toString();


            if(traceLogger != null && traceLogger.isLogging())
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "query = " + query);
            String[] zsetids = getIds(query, "ZSET_ID", methodName);


            boolean bExists = true;
            // if we got nothing back then it's not here
            if (zsetids == null || zsetids.length == 0)
               bExists = false;

            if(traceLogger.isLogging())
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, bExists);

            return bExists;
        }

        /*
         *         
         * Used to verify a zone, returns false if not found
         * 
         */
        public static boolean verifyZone(String fabricID,  String zoneName) throws Exception {
            String methodName = "verifyZone";
            if(traceLogger.isLogging())
                traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
                        "fabricID:  " + fabricID,  "zoneName: " + zoneName);

            String query = new StringBuffer().append(
                            "Select zone.zone_ID as ZONE_ID from T_RES_Zone zone where ")
                            .append(" zone.fabric_wwn ='")
                            .append(String.valueOf(fabricID).replace("'", "''"))
                            .append("' and ")
                            .append(" zone.zone_name ='")
                            .append(String.valueOf(zoneName).replace("'", "''"))
                            .append("'").toString();


            if(traceLogger != null && traceLogger.isLogging())
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "query = " + query);
            
           
            String[] zoneids = getIds(query, "ZONE_ID", methodName);


            boolean bExists = true;
            // if we got nothing back then it's not here
            if (zoneids == null || zoneids.length == 0)
               bExists = false;

            if(traceLogger.isLogging())
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, bExists);

            return bExists;
        }

    public static String[] getDeadEndPorts()
      throws Exception
   {
   String methodName = "getDeadEndPorts";
   if ( traceLogger.isLogging() )
      traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName );

   // DEAD_END_PORTS must start with a FROM clause that defines the PORT alias. It is concatenated
   // with no separator.
   String query = new StringBuffer().
                    append("Select distinct PORT.NAME PORT_WWN ").append(DEAD_END_PORTS).toString();

   if ( traceLogger != null && traceLogger.isLogging() )
      traceLogger.text( IRecordType.TYPE_INFO, className, methodName, "query = "+query );

   String[] portIds = getIds(query, "PORT_WWN", methodName);
   
   return portIds;
   }

    public static HashMap[] getDeadEndPortsForSan(String fabricWWN)
      throws Exception
   {
   String methodName = "getDeadEndPortsForSan";
   // The keys must match the column aliases in the query below, including case as the result set
   // reports it.
   String[] attribList = { "WWN", "Label", "NODEWWN", "PORTWWN" };

   String query = new StringBuffer().
                    append("Select distinct PORT.NAME PORTWWN, PORT.NAME as WWN, ").
                    append("       case            when (Port.DISPLAY_NAME is not null) then Port.DISPLAY_NAME            else Port.NAME   end ").
                    append(" as Label, '' as NODEWWN ").append(DEAD_END_PORTS).
                    append(" and Fabric.FABRIC_WWN = '").append(String.valueOf(fabricWWN).replace("'", "''")).append("'").toString();

   if ( traceLogger != null && traceLogger.isLogging() )
      traceLogger.text( IRecordType.TYPE_INFO, className, methodName, "query = "+query );

   HashMap[] attribArray = getAttributes(query, attribList, methodName);

   return attribArray;
   }

    public static String[] getDeadEndNodes()
      throws Exception
   {
   String methodName = "getDeadEndNodes";
   if ( traceLogger.isLogging() )
      traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName );

   String query = new StringBuffer().
                    append("Select distinct NODE.NAME NODE_WWN ").append(DEAD_END_NODES).toString();

   if ( traceLogger != null && traceLogger.isLogging() )
      traceLogger.text( IRecordType.TYPE_INFO, className, methodName, "query = "+query );

   String[] nodeIds = getIds(query, "NODE_WWN", methodName);
   
   return nodeIds;
   }


    public static String[] getComputerAsDeadEndNodes()
      throws Exception
   {
   // This reuses the getDeadEndNodes name, so trace records for both methods look the same.
   String methodName = "getDeadEndNodes";
   if ( traceLogger.isLogging() )
      traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName );

   String query = new StringBuffer().
                    append("Select distinct NODE.NAME NODE_WWN ").append(DEAD_END_NODES).
                    append( COMPUTER_FILTER ).toString();

   if ( traceLogger != null && traceLogger.isLogging() )
      traceLogger.text( IRecordType.TYPE_INFO, className, methodName, "query = "+query );

   String[] nodeIds = getIds(query, "NODE_WWN", methodName);
   
   return nodeIds;
   }


    public static HashMap[] getDeadEndNodesForSan(String fabricWWN)
      throws Exception
   {
   String methodName = "getDeadEndNodesForSan";
   String[] attribList = { "WWN", "Label", "NODEWWN", "PORTWWN" };

   String query = new StringBuffer().
                    append("Select distinct NODE.NAME as NODEWWN,  NODE.NAME as WWN, ").
                    append("       case            when ((Node.DISPLAY_NAME is not null) and (RTRIM(Node.DISPLAY_NAME) <> '')) then Node.DISPLAY_NAME            else Node.NAME   end ").
                    append(" as Label, ").
                    append(" NODE.NAME as NODEWWN, PORT.NAME as PORTWWN ").append(DEAD_END_NODES).
                    append(" and FABRIC.FABRIC_WWN = '").append(String.valueOf(fabricWWN).replace("'", "''")).append("'").toString();

   if ( traceLogger != null && traceLogger.isLogging() )
      traceLogger.text( IRecordType.TYPE_INFO, className, methodName, "query = "+query );

   HashMap[] attribArray = getAttributes(query, attribList, methodName);

   return attribArray;
   }

    
    
    public static HashMap[] getNodeAttributes( String[] nodeIDs, String[] attribList )
        throws Exception
     {
     String methodName = "getNodeAttributes";
     if ( traceLogger != null && traceLogger.isLogging() )
        traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName );

     // A display name that is null or blank falls back to the node name.
     String attribListStr = createAttribStr(attribList, "Node.", "       case            when ((Node.DISPLAY_NAME is not null) and (RTRIM(Node.DISPLAY_NAME) <> '')) then Node.DISPLAY_NAME            else Node.NAME   end ", methodName);

     // There is one entry per requested ID, in the same order as nodeIDs.
     HashMap[] attribArray = new HashMap[nodeIDs.length];

     /*
      * Go through the query for each node
      * Each iteration of the loop gets a single
      * node's attributes.
      */
     String attrQuery = new StringBuffer().append("Select ").append(attribListStr)
                                   .append(" from ").append("T_RES_NODE as Node")
                                   .append(" where ").append("NAME").append(" = ")
                                   .toString();

     if ( traceLogger != null && traceLogger.isLogging() )
        traceLogger.text( IRecordType.TYPE_INFO, className, methodName, "query = "+attrQuery );


     for (int i=0; i<nodeIDs.length; i++)
     {   /*
                          * Construct the qualifier on this node's ID and obtain
                          * the attributes of this node from the database.
                          */
         String query = new StringBuffer().append(attrQuery).append("'")
                                  .append(String.valueOf(nodeIDs[i]).replace("'", "''")).append("'").toString();

         if ( traceLogger != null && traceLogger.isLogging() )
            traceLogger.text( IRecordType.TYPE_INFO, className, methodName, "nodeID= "+nodeIDs[i] );

         HashMap[] nodeAttribs = getAttributes(query, attribList, methodName);

         /*
                          * Store this node's attributes in the array of HashMap objects.
                          */
         attribArray[i] = nodeAttribs[0];
     }

     return attribArray;
     }   
    
    
    
    /**
     * Return the data paths from the computer's ports to the subsystem's
     * ports through each fabric that connects them.
     */
    public static DataPath[] getComputerToSubsystemDataPaths( String computerName, String subsystemName)
      throws Exception
   {
   String methodName = "getComputerToSubsystemDataPaths";
   
   if ( traceLogger.isLogging() )
      traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName, "computerName: "+computerName, "subsystemName: "+subsystemName );
   
   /* only the part before the first '+' names the subsystem */
   String[] keys = subsystemName.split("\\+");
   subsystemName = keys[0];

   String query = new StringBuffer().
                    append("         SELECT distinct ").
                    append("          FABRIC2SWITCH.FABRIC_WWN as FABRIC_WWN, ").
                    append("         PORT2.NAME as SUBSYSTEM_PORT, ").
                    append("         PORT3.NAME as HOST_PORT ").
                    append("         FROM ").
                    append("         T_RES_FABRIC2SWITCH FABRIC2SWITCH,").
                    append("T_RES_SWITCH2PORT SWITCH2PORT, ").
                    append("         T_RES_PORT2PORT PORT2PORT, ").
                    append("T_RES_STORAGE_SUBSYSTEM SUBSYSTEM, ").
                    append("T_RES_PORT PORT1, ").
                    append("T_RES_PORT PORT2, ").
                    append("         T_RES_HOST HOST, ").
                    append("T_RES_HBA HBA, ").
                    append("T_RES_NODE2HBA NODE2HBA, ").
                    append("         T_RES_PORT PORT3, ").
                    append("T_RES_PORT PORT4, ").
                    append("T_RES_PORT2PORT PORT2PORT2, ").
                    append("         T_RES_FABRIC2SWITCH FABRIC2SWITCH2, ").
                    append("T_RES_SWITCH2PORT SWITCH2PORT2 ").
                    append("         WHERE ").
                    append("         HOST.HOST_URL= '").append(String.valueOf(computerName).replace("'", "''")).append("' and ").
                    append("         HOST.COMPUTER_ID = HBA.HOST_ID and ").
                    append("         HBA.HBA_ID = NODE2HBA.HBA_ID and ").
                    append("         NODE2HBA.NODE_ID = PORT3.NODE_ID and ").
                    append("         ((PORT3.PORT_ID = PORT2PORT2.PORT_ID1 AND PORT4.PORT_ID = PORT2PORT2.PORT_ID2) OR ").
                    append("          (PORT3.PORT_ID = PORT2PORT2.PORT_ID2 AND PORT4.PORT_ID = PORT2PORT2.PORT_ID1)) AND ").
                    append("         PORT4.PORT_ID = SWITCH2PORT2.PORT_ID and ").
                    append("         SWITCH2PORT2.SWITCH_WWN = FABRIC2SWITCH2.SWITCH_WWN and ").
                    append("         FABRIC2SWITCH2.FABRIC_WWN = FABRIC2SWITCH.FABRIC_WWN AND ").
                    append("         FABRIC2SWITCH.SWITCH_WWN = SWITCH2PORT.SWITCH_WWN AND ").
                    append("         SWITCH2PORT.PORT_ID = PORT1.PORT_ID AND ").
                    append("         ((PORT1.PORT_ID = PORT2PORT.PORT_ID1 AND PORT2.PORT_ID = PORT2PORT.PORT_ID2) OR ").
        append("          (PORT1.PORT_ID = PORT2PORT.PORT_ID2 AND PORT2.PORT_ID = PORT2PORT.PORT_ID1)) AND ").
                    append("         PORT2.SUBSYSTEM_ID = SUBSYSTEM.SUBSYSTEM_ID AND ").
                    append("         SUBSYSTEM.NAME = '").append(String.valueOf(subsystemName).replace("'", "''")).append("'").toString();

   // This method opens and closes its own connection. Callers must not expect it to join their
   // transaction.
   DBConnection connection = ServiceUtils.getConnection();
   ArrayList datapaths = new ArrayList();
   DBResultSet dbr=null;
   try
   {
        dbr=ComplexQuery.sqlQuery(connection, query, null);
        while(dbr.next())
        {
            String compPort = dbr.getString("HOST_PORT");
            String subsysPort = dbr.getString("SUBSYSTEM_PORT");
            String fabricWWN = dbr.getString("FABRIC_WWN");
            DataPath dp=new DataPath(compPort, subsysPort, fabricWWN);
            datapaths.add(dp);
        }
        // The query is read-only. The commit ends the transaction before the connection is closed.
        connection.commit();
        
   }
   catch(Exception e)
   {
        // The exception is rethrown after rollback. Failures while closing are only logged, so
        // they never hide the original error.
        connection.rollback();
        if ( traceLogger != null && traceLogger.isLogging() )
          traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, e );
       throw e;
   }
   finally{
       /* close any statement and resultset objects */
       try{
           // Closing the statement also releases the result set that belongs to it.
           if(dbr!=null)
               dbr.getStatement().close();
       }
       catch(Exception e){
           if ( traceLogger != null && traceLogger.isLogging() )
               traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName+" Error closing statement and resultset : ", e );
       }
       /* close the connection */
       try{
           if (connection != null)
               connection.close();
       }
       catch(Exception e){
           if ( traceLogger != null && traceLogger.isLogging() )
               traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName+" Error closing connection : ", e );
       }
        // The exit trace runs even when an exception is thrown, so it then shows the paths
        // collected so far.
        if ( traceLogger.isLogging() )
           traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName, datapaths.toString() );
   }

   DataPath[] datapathArray = (DataPath[])datapaths.toArray( new DataPath[0] );

   return datapathArray;
   }    

    /**
     * Lookup the ports that are connected to a given port WWN.
     */
    public static String[] getPortsConnectedTo(final String portWWN)
            throws Exception {
        String methodName = "getPortsConnectedTo";
        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
                    "portWWN: " + portWWN);

        String query = new StringBuffer().append(
                "SELECT portOut.name as PORT_WWN ")
                .append("FROM T_RES_Port portIn, T_RES_Port portOut, T_RES_Port2Port p2p ").append(
                        "WHERE portIn.name ").append("='").append(String.valueOf(portWWN).replace("'", "''")).append("' and ").append(
                        "((p2p.PORT_ID1 = portIn.port_id and portOut.port_id = p2p.PORT_ID2)").append(
                         " or ").append(
                        "(p2p.port_ID2 = portIn.port_id and portOut.port_id = p2p.port_id1))")
                .toString();

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                    "query = " + query);
        String[] portIds = getIds(query, "PORT_WWN", methodName);

        return portIds;
    }
    
    /*
     *         
     * Used to verify a fabric WWN, returns false if not found
     * 
     */
    public static boolean verifyFabric(String fabricID) throws Exception {
        String methodName = "verifyFabric";
        if(traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
                    "fabricID: " + fabricID);

        String query = new StringBuffer().append(
                        "Select fabric.fabric_ID as FABRIC_ID from T_RES_Fabric fabric where ")
                        .append(" fabric.fabric_wwn ='")
                        .append(String.valueOf(fabricID).replace("'", "''"))
                        .append("'").toString();


        if(traceLogger != null && traceLogger.isLogging())
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "query = " + query);
        String[] fabricids = getIds(query, "FABRIC_ID", methodName);


        boolean bExists = true;
        // if we got nothing back then it's not here
        if (fabricids == null || fabricids.length == 0)
           bExists = false;

        if(traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, Boolean.valueOf(bExists));

        return bExists;
    }

    /*
     * 
     * Used to verify a switch WWN, returns false if not found
     * 
     */
    public static boolean verifySwitch(String switchWWN) throws Exception {
        String methodName = "verifySwitch";
        if(traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, "switchWWN: " + switchWWN);

        String query = new StringBuffer().append(
                        "Select distinct SWITCH_ID from T_RES_SWITCH where SWITCH_WWN")
                        .append(" ='")
                        .append(String.valueOf(switchWWN).replace("'", "''"))
                        .append("'").toString();

        if(traceLogger != null && traceLogger.isLogging())
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "query = " + query);
        // The variable holds switch IDs even though it is named portIds. Only whether the result
        // is empty matters here.
        String[] portIds = getIds(query, "SWITCH_ID", methodName);
        boolean bExists = true;
        if (portIds == null || portIds.length == 0)
            bExists = false;

        if(traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, bExists);

        return bExists;
    }

    public static boolean verifyComputer(String computerName) throws Exception {
        final String methodName = "verifyComputer";
        if(traceLogger.isLogging()){
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, "computerName: "+computerName);
        }
        // Any row found counts as existing; distinct only trims duplicates and does not change the
        // result.
        String query = "Select distinct COMPUTER_ID from T_RES_HOST where HOST_URL ='"+escapeSqlLiteral(computerName)+ "'";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,"query = "+query);
        }
        String[] portIds = getIds(query,"COMPUTER_ID",methodName);
        boolean bExists= true;
        if (portIds == null || portIds.length == 0) {
            bExists = false;
        }
        if(traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, bExists);
        }
        return bExists;
    }
    
    /**
     * A little helper function, that checks if a port with exact name exists.
     * If it doesnt, it returns false, if it finds at least one, returns true.
     */
    public static boolean verifyPort(String portWWN) throws Exception {
        final String methodName = "verifyPort";
        if(traceLogger.isLogging()){
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, "portWWN: "+portWWN);
        }
        String query = "Select distinct PORT.PORT_ID as PORT_ID from T_RES_PORT PORT" + " where " 
                                     + " PORT.NAME ='"+escapeSqlLiteral(portWWN)+ "'";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,"query = "+query);
        }
        String[] portIds = getIds(query,"PORT_ID",methodName);
        boolean bExists= true;
        if (portIds == null || portIds.length == 0) {
            bExists = false;
        }
        if(traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, bExists);
        }
        return bExists;
    }
    
    /**
     * A little helper function, that checks if a Zone Alias with exact name exists.
     * If it doesnt, it returns false, if it finds at least one, returns true.
     * 
     * It also checks for the given fabric that the alias belongs to it.
     */
    public static boolean verifyZoneAlias(String fabricID, String aliasname) throws Exception {
        final String methodName = "verifyZoneAlias";
        if(traceLogger.isLogging()){
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, "fabricID:  "+fabricID,"zoneAliasName: "+aliasname);
        }
        // Without distinct, several matching rows are possible, but only emptiness matters here.
        String query = "Select ALIAS.ALIAS_ID as ALIAS_ID" + " from T_RES_ALIAS ALIAS" + " where " 
        + " ALIAS.FABRIC_WWN ='"+escapeSqlLiteral(fabricID)+ "'" + " and "
        + " ALIAS.ALIAS_NAME ='"+escapeSqlLiteral(aliasname)+ "'";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,"query = "+query);
        }
        String[] aliasIds = getIds(query,"ALIAS_ID",methodName);
        boolean bExists= true;
        if (aliasIds == null || aliasIds.length == 0) {
            bExists = false;
        }
        if(traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, bExists);
        }
        return bExists;
    }
    
    /**
     * A little helper function, that checks if a subsystem with exact name exists.
     * If it doesnt, it returns false, if it finds at least one, returns true.
     */
    public static boolean verifySubsystem(String subsystemName) throws Exception {
        final String methodName = "verifySubsystem";
        if(traceLogger.isLogging()){
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, "subsystemName: "+subsystemName);
        }
        // The name may carry a name format after a '+', which then also restricts the match.
        String[] keys = subsystemName.split("\\+");
        subsystemName = keys[0];
        String nameformat = "";
        if (keys.length > 1) {
            nameformat = keys[1];
        }
        String query = "Select distinct SUBSYSTEM_ID from T_RES_STORAGE_SUBSYSTEM where NAME ='"+escapeSqlLiteral(subsystemName)+ "'";
        // Reference comparison with the literal works only because nameformat is still the same
        // literal when no '+' part was given; "ABC+" splits to a single key, so the clause is
        // skipped.
        if (nameformat != "") {
            // The format is validated as a whole number and goes in unquoted, so "ABC+3" matches
            // NAME 'ABC' with NAME_FORMAT 3, and "ABC+x" throws NumberFormatException to the
            // caller.
            query = query + " and NAME_FORMAT = " + parseSqlInteger(nameformat);
        }
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,"query = "+query);
        }
        String[] portIds = getIds(query,"SUBSYSTEM_ID",methodName);
        boolean bExists= true;
        if (portIds == null || portIds.length == 0) {
            bExists = false;
        }
        if(traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, bExists);
        }
        return bExists;
    }
    
    /**
     * This looks up a fabric WWN in the database, and returns the ID of the
     * first matching fabric, or null if none is found.
     */
    public static Integer getFabricIdFromWWN(String fabricWWN) throws Exception {
        final String methodName = "getFabricIdFromWWN";
        if(traceLogger.isLogging()){
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, "fabricWWN: "+fabricWWN);
        }
        String query = "Select fabric.fabric_ID as FABRIC_ID from T_RES_Fabric fabric where " 
                                     + " fabric.fabric_wwn ='"+escapeSqlLiteral(fabricWWN)+ "'";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,"query = "+query);
        }
        String[] fabricids = getIds(query,"FABRIC_ID",methodName);
        Integer fabricID = null; 
        // Only the first row is used when several fabrics share the WWN; the text id is parsed
        // with new Integer, which throws NumberFormatException if it is not numeric.
        if (fabricids != null && fabricids.length > 0) {
            fabricID = new Integer(fabricids[0]);
        }
        if(traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, fabricID);
        }
        return fabricID;
    }
    
    /**
     * This looks up a port Name in the database, and returns the ID of the
     * first matching port, or null if none is found.
     */
    public static Integer getPortIdFromName(String portName) throws Exception {
        final String methodName = "getPortIdFromName";
        if(traceLogger.isLogging()){
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, "portName: "+portName);
        }
        String query = "Select port.port_ID as PORT_ID from T_RES_Port port where " 
                                     + " port.name ='"+escapeSqlLiteral(portName)+ "'";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,"query = "+query);
        }
        String[] portids = getIds(query,"PORT_ID",methodName);
        Integer portID = null; 
        if (portids != null && portids.length > 0) {
            portID = new Integer(portids[0]);
        }
        if(traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, portID);
        }
        return portID;
    }
    
    /**
     * This looks up a node Name in the database, and returns the ID of the
     * first matching node, or null if none is found.
     */
    public static Integer getNodeIdFromName(String nodeName) throws Exception {
        final String methodName = "getNodeIdFromName";
        if(traceLogger.isLogging()){
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, "nodeName: "+nodeName);
        }
        String query = "Select node.node_ID as NODE_ID from T_RES_Node node where " 
                                     + " node.name ='"+escapeSqlLiteral(nodeName)+ "'";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,"query = "+query);
        }
        String[] nodeids = getIds(query,"NODE_ID",methodName);
        Integer nodeID = null; 
        if (nodeids != null && nodeids.length > 0) {
            nodeID = new Integer(nodeids[0]);
        }
        if(traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, nodeID);
        }
        return nodeID;
    }
    
    /**
     * This looks up a switch WWN in the database, and returns the ID of the
     * first matching switch, or null if none is found.
     */
    public static Integer getSwitchIdFromWWN(String switchWWN) throws Exception {
        final String methodName = "getSwitchIdFromWWN";
        if(traceLogger.isLogging()){
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, "switchWWN: "+switchWWN);
        }
        String query = "Select switch.switch_ID as SWITCH_ID from T_RES_Switch switch where " 
                                     + " switch.switch_wwn ='"+escapeSqlLiteral(switchWWN)+ "'";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,"query = "+query);
        }
        String[] switchids = getIds(query,"SWITCH_ID",methodName);
        Integer switchID = null; 
        if (switchids != null && switchids.length > 0) {
            switchID = new Integer(switchids[0]);
        }
        if(traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, switchID);
        }
        return switchID;
    }
    
    /**
     * This looks up a Blade serial in the database, and returns the ID of the
     * first matching blade, or null if none is found.
     */
    public static Integer getBladeIdFromSerial(String bladeSerial) throws Exception {
        final String methodName = "getBladeIdFromSerial";
        if(traceLogger.isLogging()){
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, "bladeSerial: "+bladeSerial);
        }
        String query = "Select blade.switch_blade_id as SWITCH_BLADE_ID from T_RES_Switch_Blade blade where " 
                                     + " blade.serial_number ='"+escapeSqlLiteral(bladeSerial)+ "'";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,"query = "+query);
        }
        String[] bladeids = getIds(query,"SWITCH_BLADE_ID",methodName);
        Integer bladeID = null; 
        if (bladeids != null && bladeids.length > 0) {
            bladeID = new Integer(bladeids[0]);
        }
        if(traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, bladeID);
        }
        return bladeID;
    }
    
    /**
     * Same lookup pattern as the others: the first matching registered id for the exact service
     * URL, or null if none.
     */
    public static Integer getDataSourceIdfromDataSourceUrl(String dataSourceUrl) throws Exception{
    	final String methodName = "getDataSourceIdfromDataSourceUrl";
        if(traceLogger.isLogging()){
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, "dataSourceUrl: "+dataSourceUrl);
        }
        String query = "Select T_RES_REGISTERED_CIMOM.REG_CIMOM_ID from T_RES_REGISTERED_CIMOM where " 
                                     + " T_RES_REGISTERED_CIMOM.SERVICE_URL ='"+escapeSqlLiteral(dataSourceUrl)+ "'";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,"query = "+query);
        }
        String[] dataSourceIDs = getIds(query,"REG_CIMOM_ID",methodName);
        Integer dataSourceID = null; 
        if (dataSourceIDs != null && dataSourceIDs.length > 0) {
            dataSourceID = new Integer(dataSourceIDs[0]);
        }
        if(traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, dataSourceID);
        }
        return dataSourceID;
    }
    
    /**
     * A helper function that takes a list of attribute columnames, prefix, and the label sql,
     * and creates the sql fragment listing those columns.
     */
    private static String createAttribStr(String[] attribList, String prefix, String labelSQL, String methodName) {
        String attribListStr = "";
        for (int i=0;i < attribList.length ;i++) {
            // The pseudo-column LABEL is replaced by the caller's sql expression; every other name
            // is prefixed, so {"NAME","LABEL"} with prefix "F." gives "F.NAME as NAME, <labelSQL>
            // as LABEL".
            if (attribList[i].equals("LABEL")) {
                attribListStr += labelSQL + " as LABEL";
            } else {
                attribListStr += prefix+attribList[i]+" as "+attribList[i];
            }
            // No separator after the last column; an empty list gives an empty string, which would
            // leave a select with no columns.
            if (i<(attribList.length-1)) {
                attribListStr += ", ";
            }
        }
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,"attribListStr = "+attribListStr);
        }
        return attribListStr;
    }
    
    /**
     * A helper function that takes the filter attributes,where clause prefix
     * and appends the necessary part to where clause.
     */
    private static String createAttribWhereClause(Hashtable attributes, String prefix, String methodName) {
        String attribWhereClause = "";
        // Keys must be ColumnInfo objects, not strings, or the cast throws ClassCastException;
        // Hashtable order is unspecified, so the clause order can vary between runs.
        Iterator it = attributes.keySet().iterator();
        while (it.hasNext()) {
               ColumnInfo collInfo = (ColumnInfo)it.next();
               String key  = collInfo.getName();
               int datatype = collInfo.getDataType(); 
               // Values are rendered with toString; only VARCHAR and CHAR columns get quoted and
               // escaped, every other type is placed raw, so callers must supply values whose text
               // is valid sql for that column.
               String val = attributes.get(collInfo).toString();
               attribWhereClause += prefix + key + " = ";
               if ((datatype == java.sql.Types.VARCHAR) || (datatype == java.sql.Types.CHAR)) {
                   attribWhereClause += "'" + escapeSqlLiteral(val) + "'"; 
               } else {
                   attribWhereClause += val;
               }
               // The separator is added only while more keys remain, so one key yields "P.X = 1"
               // and two yield "P.X = 1 and P.Y = 'a'"; an empty table yields an empty string.
               if (it.hasNext()) {
                   attribWhereClause += " and ";
               }
        }
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,"attribWhereClause = "+attribWhereClause);
        }
        return attribWhereClause;
    }
    
    /**
     * Returns one map per row, keyed by the requested column names, in result order; an empty
     * result gives an empty array, never null.
     */
    private static HashMap[] getAttributes(String query, String[] attribList, String methodName) throws Exception {
        DBConnection connection = null;
        DBResultSet dbr = null;
        ArrayList attributes = new ArrayList();
        // The connection is opened before the try, so a failure here propagates without rollback
        // or close.
        connection = ServiceUtils.getConnection();
        try {      
          dbr  = ComplexQuery.sqlQuery(connection, query, null);
          while (dbr.next()){
            HashMap attribMap = new HashMap();
            for(int i = 0; i < attribList.length; i++){
            	String key = attribList[i];
                attribMap.put(key, dbr.getObject(key));
            }
            attributes.add(attribMap);
          }
          // Commit even for a read, ending the transaction before the connection is closed.
          connection.commit();
        } catch (Exception e) {
          // The original exception is logged and rethrown after rollback, so callers see the real
          // failure.
          connection.rollback();
          if (traceLogger != null && traceLogger.isLogging()) {
              traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
          }
          throw e;
        } finally {
          try {
            if (dbr!= null)
              dbr.getStatement().close();
          } catch (Exception ex) {
              if (traceLogger != null && traceLogger.isLogging()) {
                  traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName+" Error closing statement and resultset : ", ex);
              }
          }
          try {
            if (connection != null)
              connection.close();
          }catch (Exception ex) {
              if (traceLogger != null && traceLogger.isLogging()) {
                  traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName+" Error closing connection : ", ex);
              }
          }
          if(traceLogger.isLogging()) {
              traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, attributes.toString());
          }  
        }
        
        // Reached only on success, since the catch always rethrows.
        HashMap[] attribArray = (HashMap[])attributes.toArray(new HashMap[0]);
        return attribArray;
    }
    
    /**
     * Helper function that takes the query, and looks through the result set for the "key"
     * values (say S.FABRIC_ID as FABRIC_ID, "FABRIC_ID" is the key param). It adds all
     * the values it encounters to a list. And finally converts the list into an array.
     */
    public static String[] getIds(String query, String key, String methodName) throws Exception {
        DBConnection connection = null;
        DBResultSet dbr = null;
        ArrayList ids = new ArrayList();
        connection = ServiceUtils.getConnection();
        try {      
          // An empty Hashtable is passed here, while getAttributes passes null.
          dbr  = ComplexQuery.sqlQuery(connection, query, new Hashtable());
          while (dbr.next()){
                String id = dbr.getString(key);
                ids.add(id);
          }
          connection.commit();
        } catch (Exception e) {
          connection.rollback();
          if (traceLogger != null && traceLogger.isLogging()) {
              traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
          }
          throw e;
        } finally {
          try {
            if (dbr!= null)
              dbr.getStatement().close();
          } catch (Exception ex) {
              if (traceLogger != null && traceLogger.isLogging()) {
                  traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName+" Error closing statement and resultset : ", ex);
              }
          }
          try {
            if (connection != null)
              connection.close();
          }catch (Exception ex) {
              if (traceLogger != null && traceLogger.isLogging()) {
                  traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName+" Error closing connection : ", ex);
              }
          }
          if(traceLogger.isLogging()) {
              traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, ids.toString());
          }  
        }
        
        String[] idsArray = (String[])ids.toArray(new String[0]);
        return idsArray;
    }
    
    /**
     * Doubles single quotes so the value can sit inside a quoted sql literal.
     * A null value stays null.
     */
    private static String escapeSqlLiteral(String value)
    {
      // Every value spliced between single quotes in this class passes through here; without the
      // doubling, a name like O'Brien would end the literal early and break the statement.
      return (value == null) ? null : value.replace("'", "''");
    }
    
    /**
     * Reads a value that is placed unquoted into sql as a whole number.
     */
    private static long parseSqlInteger(String value) throws NumberFormatException
    {
      return Long.parseLong((value == null) ? null : value.trim());
    }
    
    /**
     * Avoids null pointer exception if value is null else places it in hash.
     */
    static void safeHashPut(Hashtable hash, String key, String value)
    {
      // Hashtable rejects null values, so null is stored as an empty string instead.
      if(value == null) value = "";
      hash.put(key, value);
    }
    
    /**
     * A little helper function to massage the value passed into use case acceptable 
     * data. If the txt is NULL or empty it is set to NULL. If the txt is not null
     * it is enclose within single quotes.
     */
    static String massageValue(String txt)
    {
      String str = "";
      // The value is quoted as given, with no escaping here; callers escape first. Null, empty or
      // all-blank text becomes the sql keyword NULL, so "  " clears the column.
      str = ((txt != null) && !(txt.trim().equals("")))? ("'"+txt+"'") : "NULL";
      return str;
    }
    
    /**
     * Returns the detail of a cluster populated in the table 
     */
    public static Hashtable getClusterDetail(DBConnection con,
            String id,
            String key1,
            String key2,
            Hashtable detailTable)
    throws Exception
    {
      final String methodName = "getClusterDetail";
      Cluster.ClusterCursor cursor=null;
      Cluster cls=null;
      Hashtable table=new Hashtable();
      // The id goes in as text for CLUSTER_ID; String.valueOf turns null into "null".
      table.put(Cluster.getColumnInfo("CLUSTER_ID"),String.valueOf(id));
      try
      {
        cursor= Cluster.getCursor(con, table, null);
        while(cursor.next())
        {
          cls= cursor.getObject();
          FabricDbAccess.safeHashPut(detailTable, key1, cls.getClusterName());
          FabricDbAccess.safeHashPut(detailTable, key2, String.valueOf(cls.getClusterId()));
        }
        con.commit();
      }
      catch(SQLException e)
      {
        if (traceLogger != null && traceLogger.isLogging()) 
        {
          traceLogger.exception(IRecordType.TYPE_ERROR_EXC,FabricDbAccess.className,methodName, e);
        }
      }
      finally
      {
        try
        {
          if(cursor != null) cursor.close();
        }
        catch(SQLException e)
        {
          if (traceLogger != null && traceLogger.isLogging()) 
          {
            traceLogger.exception(IRecordType.TYPE_ERROR_EXC,FabricDbAccess.className,methodName, e);
          }
        }
      }
      
      return detailTable;
    }
    
    /**
     * Returns the resultset of a fabric details.
     */
    public static com.ibm.tpc.infrastructure.database.DBResultSet getFabricDetail(DBConnection con,
        String id)
    {
      final String methodName = "getFabricDetail";
      DBResultSet rs=null;
      try
      {
      // The label falls back from display name to trimmed name, trimmed SAN WWN, then fabric WWN.
      String FABRIC_DETAIL_SELECT_SQL = "Select        case"+
            "            when (Fabric.DISPLAY_NAME is not null) then Fabric.DISPLAY_NAME"+
            "            when (Fabric.NAME is not null) then RTRIM(Fabric.NAME)"+
            "            when (Fabric.SAN_WWN is not null) then RTRIM(Fabric.SAN_WWN)"+
            "            else Fabric.FABRIC_WWN   end "+
          " as Label"+
          ", Fabric.IS_PHYSICAL as TYPE"+
          ", Fabric.USER_ATTRIB1 as USER_ATTRIB1"+
          ", Fabric.USER_ATTRIB2 as USER_ATTRIB2"+
          ", Fabric.USER_ATTRIB3 as USER_ATTRIB3"+
          ", Fabric.FABRIC_WWN as FWWN"+
          " from T_RES_FABRIC as Fabric"+
          " where Fabric.FABRIC_ID = "+parseSqlInteger(id);
        rs = ComplexQuery.sqlQuery(con, FABRIC_DETAIL_SELECT_SQL, null);
        // Commit happens before the caller reads the result set, and the caller must close it.
        con.commit();
      }
      catch (SQLException e)
      {
        if (traceLogger != null && traceLogger.isLogging()) 
        {
          traceLogger.exception(IRecordType.TYPE_ERROR_EXC,FabricDbAccess.className,methodName,e);
        }
      }
      catch (NumberFormatException e)
      {
        if (traceLogger != null && traceLogger.isLogging()) 
        {
          traceLogger.exception(IRecordType.TYPE_ERROR_EXC,FabricDbAccess.className,methodName,e);
        }
      }
      
      return rs;
    }
    
    
    /**
     * Updates a fabric details in the database. Returns flag to indicate if a fabric was modified.
     */
    public static boolean setFabricDetail(DBConnection con,
        String id,
        String label,
        String userAttrib1,
        String userAttrib2,
        String userAttrib3)
    {
      final String methodName = "setFabricDetail";
      // -1 stays when the update fails or never runs, so the result is false.
      int updateCount=-1;
      boolean isUpdate=false;
      try
      {      
      String FABRIC_DETAIL_UPDATE_SQL = "Update T_RES_FABRIC as Fabric set "+
          "Fabric.DISPLAY_NAME ="+massageValue(escapeSqlLiteral(label))+", "+
          "Fabric.USER_ATTRIB1 = '"+escapeSqlLiteral(userAttrib1)+"', "+
          "Fabric.USER_ATTRIB2 = '"+escapeSqlLiteral(userAttrib2)+"', "+
          "Fabric.USER_ATTRIB3 = '"+escapeSqlLiteral(userAttrib3)+"'"+
          " where "+"Fabric.FABRIC_ID = "+parseSqlInteger(id);
        updateCount = ComplexQuery.sqlUpdate(con, FABRIC_DETAIL_UPDATE_SQL, null);
        con.commit();
      }      
      catch (SQLException e)
      {   
        if (traceLogger != null && traceLogger.isLogging()) 
        {
          traceLogger.exception(IRecordType.TYPE_ERROR_EXC,FabricDbAccess.className,methodName,e);
        }             
      }
      catch (NumberFormatException e)
      {   
        if (traceLogger != null && traceLogger.isLogging()) 
        {
          traceLogger.exception(IRecordType.TYPE_ERROR_EXC,FabricDbAccess.className,methodName,e);
        }             
      }
      
      isUpdate = (updateCount > 0);
      return isUpdate;
    }

    public static DBResultSet getComputerDetail(DBConnection con, String id) {
        String methodName = "getComputerDetail";

        String HOST_DETAIL_SELECT_SQL = new StringBuffer()
                .append("Select  case ")
                .append("when HOST.HOST_NAME is not null then HOST.HOST_NAME ")
                .append("else HOST.ORIGINAL_ALIAS")
                .append(" end  as LABEL, ")
                .append(FabricDBConstants.getDeviceStatus("Host",true)).append(" as STATUS, ")
                .append("Host.").append("OS_TYPE as TYPE, ")
                .append("Host.").append("IP_ADDRESS as IP, ")
                .append("Host.").append("HOST_URL as URL, ")
                .append("Host.").append("GUID as GUID, ")
                .append(" USER_ATTRIB1 as USER_ATTRIB1,")
                .append(" USER_ATTRIB2 as USER_ATTRIB2,")
                .append(" USER_ATTRIB3 as USER_ATTRIB3 ")

                .append("from ").append("T_RES_HOST as Host")

                .append(" where ").append("Host.").append("COMPUTER_ID =")
                .append(id).toString();

        DBResultSet rs = null;

        try {
            rs = ComplexQuery.sqlQuery(con, HOST_DETAIL_SELECT_SQL, null);
            con.commit();
        } catch (SQLException e) {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(com.syrerio.sanmgmt.logging.IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
        }

        return rs;
    }

    public static boolean setComputerDetail(DBConnection con, String id, String label, String userAttrib1, String userAttrib2, String userAttrib3) {
        String methodName = "setComputerDetail";

        String COMPUTER_DETAIL_UPDATE_SQL = new StringBuffer()
                .append("Update T_RES_HOST as Host set Host.NETWORK_NAME ='")
                .append(quoteLiteral(label)).append("'")
                .append(", ").append("Host.").append("USER_ATTRIB1 = '")
        		.append(quoteLiteral(userAttrib1)).append("'")
                .append(", ").append("Host.").append("USER_ATTRIB2 = '")
                .append(quoteLiteral(userAttrib2)).append("'")
                .append(", ").append("Host.").append("USER_ATTRIB3 = '")
                .append(quoteLiteral(userAttrib3)).append("'")
                .append(" where ").append("Host.").append("COMPUTER_ID = ")
                .append(id).toString();

        int updateCount = -1;
        boolean isUpdate = false;

        try {
        	updateCount = ComplexQuery.sqlUpdate(con, COMPUTER_DETAIL_UPDATE_SQL,
                    null);
            con.commit();
        } catch (SQLException e) {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(com.syrerio.sanmgmt.logging.IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
        }

        isUpdate = updateCount > 0;
        return isUpdate;
    }

    public static DBResultSet getPhyPeDetail(DBConnection con, String id) {
        String methodName = "getPhyPeDetail";

        String PE_DETAIL_SELECT_SQL = new StringBuffer()
                .append("Select ").append(FabricDBConstants.PE_TYPE_SQL).append(" as TYPE, ")
                .append("       case ")
                .append("           when (PE.DISPLAY_NAME is not null) then PE.DISPLAY_NAME ")
                .append("           else PE.PE_NAME ").append("  end ")
                .append(" as LABEL, ").append("PE.").append("SERIAL_NUMBER as NUM, ")
                .append(" ").append("Vendor.").append("VENDOR_NAME as VNAME, ")
                .append("PE.").append("FIRMWARE_REVISION as REV, ").append("PE.")
                .append("MGMT_URL_ADDR as ADDR ").append("from ").append(
                        "T_RES_MODEL as MODEL").append(", ").append(
                        "T_RES_PHY_PE as PE").append(", ").append(
                        "T_RES_VENDOR as VENDOR").append(" where ")
                .append("PE.").append("PHY_PE_ID = ").append(id).append(" and ")
                .append("PE.").append("VENDOR_ID = ").append("Vendor.").append("VENDOR_ID")
                .toString();

        DBResultSet rs = null;

        try {
            rs = ComplexQuery.sqlQuery(con, PE_DETAIL_SELECT_SQL, null);
            con.commit();
        } catch (SQLException e) {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(com.syrerio.sanmgmt.logging.IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
        }

        return rs;
    }

    public static boolean setPhyPeDetail(DBConnection con, String id, String label) {
        String methodName = "setPhyPeDetail";

        String PE_DETAIL_UPDATE_SQL = new StringBuffer().append("Update ")
                .append("T_RES_PHY_PE as PE set PE.DISPLAY_NAME =").append(massageValue(label))
                .append(" where ").append("PE.").append("PHY_PE_ID = ").append(
                        id).toString();

        int updateCount = -1;

        try {
            updateCount = ComplexQuery.sqlUpdate(con, PE_DETAIL_UPDATE_SQL,
                    null);
            con.commit();
        } catch (SQLException e) {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(com.syrerio.sanmgmt.logging.IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
        }
        boolean isUpdate = updateCount > 0;
        return isUpdate;
    }

    public static DBResultSet getHBADetail(DBConnection con, String id) {
        String methodName = "getHBADetail";

        String HBA_DETAIL_SELECT_SQL = new StringBuffer().append("Select ")
                .append("       case ")
                .append("           when (HBA.NAME is not null) then HBA.NAME ")
                .append("           else HBA.HBA_WWN ").append("  end  as LABEL, ")
                .append("HBA.").append("SERIAL_NUMBER as NUM,  ").append(
                        "Vendor.").append("VENDOR_NAME as VNAME, ").append(
                        "Model.").append("MODEL_NAME as MNAME, ").append(
                        "Model.").append("MODEL_DESCRIPTION as MDES, ").append(
                        "HBA.").append("DRIVER_NAME as DNAME, ").append("HBA.")
                .append("DRIVER_VERSION as DVER, ").append("HBA.").append(
                        "ROM_VERSION as ROMVER, ").append("HBA.").append(
                        "HW_VERSION as HWVER, ").append("HBA.").append(
                        "FIRMWARE_VERSION as FWVER, ").append("HBA.").append(
                        "API_VERSION as AVER ").append("from ").append(
                        "T_RES_HBA as HBA").append(", ").append(
                        "T_RES_VENDOR as VENDOR").append(", ").append(
                        "T_RES_MODEL as MODEL").append(" where ").append("HBA.")
                .append("HBA_ID = ").append(id).append(" and ")
                .append("HBA.").append("VENDOR_ID = ").append(
                        "Vendor.").append("VENDOR_ID ").append("and ")
                .append("HBA.").append("MODEL_ID = ").append(
                		"Model.").append("MODEL_ID").toString();

        DBResultSet rs = null;

        try {
            rs = ComplexQuery.sqlQuery(con, HBA_DETAIL_SELECT_SQL, null);
            con.commit();
        } catch (SQLException e) {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(com.syrerio.sanmgmt.logging.IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
        }

        return rs;
    }

    public static DBResultSet getPortDetail(DBConnection con, String id) {
        String methodName = "getPortDetail";

        String PORT_DETAIL_SELECT_SQL = new StringBuffer()
                .append("Select ")
                .append("       case ")
                .append(
                        "           when (Port.DISPLAY_NAME is not null) then Port.DISPLAY_NAME ")
                .append("           else Port.NAME ").append("  end  as LABEL, ")
                .append("Port.").append("DISPLAY_ICON_TYPE as ICON, ")
                .append(" case ").append(" when (PORT.DISPLAY_ICON_TYPE is not null) then PORT.DISPLAY_ICON_TYPE")
                .append(" when (PORT.TYPE is not null) then PORT.TYPE ").append(" end ").append(
                 " as TYPE, ")
                .append("Port.").append("NAME as NAME")
                .append(" from ").append("T_RES_PORT as Port").append(" where ")
                .append("Port.").append("PORT_ID = ").append(id)
                .toString();

        DBResultSet rs = null;

        try {
            rs = ComplexQuery.sqlQuery(con, PORT_DETAIL_SELECT_SQL, null);
            con.commit();
        } catch (SQLException e) {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(com.syrerio.sanmgmt.logging.IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
        }

        return rs;
    }

    public static boolean setPortDetail(DBConnection con, String id, String label, String icon) {
        String methodName = "setPortDetail";

        String PORT_DETAIL_UPDATE_SQL = new StringBuffer().append("Update ")
                .append("T_RES_PORT as Port set Port.DISPLAY_NAME =").append(massageValue(label))
                .append(", ").append("Port.").append("DISPLAY_ICON_TYPE =")
                .append(icon).append(" where ").append("Port.").append(
                        "PORT_ID = ").append(id).toString();

        int updateCount = -1;
        boolean isUpdate = false;

        try {
            updateCount = ComplexQuery.sqlUpdate(con, PORT_DETAIL_UPDATE_SQL,null);
            con.commit();
        } catch (SQLException e) {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(com.syrerio.sanmgmt.logging.IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
        }

        isUpdate = updateCount > 0;
        return isUpdate;
    }

    public static DBResultSet getNodeDetail(DBConnection con, String id) {
        String methodName = "getNodeDetail";

        // A blank display name falls back to the node name
        String NODE_DETAIL_SELECT_SQL = new StringBuffer()
                .append("Select ")
                .append("       case ")
                .append(
                        "           when ((Node.DISPLAY_NAME is not null) and (RTRIM(Node.DISPLAY_NAME) <> '')) then Node.DISPLAY_NAME ")
                .append("           else Node.NAME ").append("  end  as LABEL, ")
                .append(("Node." + "DISPLAY_ICON_TYPE as ICON, ")
                        + FabricDBConstants.NODE_TYPE_SQL).append(" as TYPE, ")
                .append("Node.").append("NAME as NAME").append(" from ").append(
                        "T_RES_NODE as Node").append(" where ").append("Node.")
                .append("NODE_ID = ").append(id).toString();

        DBResultSet rs = null;

        try {
            rs = ComplexQuery.sqlQuery(con, NODE_DETAIL_SELECT_SQL, null);
            con.commit();
        } catch (SQLException e) {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(com.syrerio.sanmgmt.logging.IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
        }

        return rs;
    }

    public static boolean setNodeDetail(DBConnection con, String id, String label, String icon) {
        String methodName = "setNodeDetail";

        String NODE_DETAIL_UPDATE_SQL = new StringBuffer()
                .append("Update ").append("T_RES_NODE as Node set Node.DISPLAY_NAME =")
                .append(massageValue(label)).append(", ").append("Node.")
                .append("DISPLAY_ICON_TYPE =").append(icon).append(" where ")
                .append("Node.").append("NODE_ID = ").append(id).toString();
        System.out.println(NODE_DETAIL_UPDATE_SQL);

        int updateCount = -1;
        boolean isUpdate = false;

        try {
        	updateCount = ComplexQuery.sqlUpdate(con, NODE_DETAIL_UPDATE_SQL,
                    null);
            con.commit();
        } catch (SQLException e) {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(com.syrerio.sanmgmt.logging.IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
        }

        isUpdate = updateCount > 0;
        return isUpdate;
    }

    public static DBResultSet getSwitchDetail(DBConnection con, String id) {
        String methodName = "getSwitchDetail";

        String SWITCH_DETAIL_SELECT_SQL = new StringBuffer()
                .append("Select  ")
                .append(
                        " case  when Switch.DISPLAY_NAME is not null then Switch.DISPLAY_NAME ")
                .append(
                        " when Switch.LOGICAL_NAME is not null then Switch.LOGICAL_NAME ")
                .append(
                        " else Switch.SWITCH_WWN"
                                + " end  as Label, ")
                // DESCRIPTION may be at SWITCH or CHASSIS
                .append(
                        " CASE WHEN Switch.DESCRIPTION is not null THEN Switch.DESCRIPTION ")
                .append(" ELSE  (SELECT Switch2.DESCRIPTION  from T_RES_SWITCH as Switch2 ")
                .append(" where Switch2.SWITCH_WWN = Switch.PARENT_SWITCH_WWN) END as DES, ")
                .append(FabricDBConstants.getDeviceStatus("Switch", true))
                .append(" as DEC, ")
                // ============= IP_ADDRESS may be at SWITCH or CHASSIS ================
                .append(" CASE WHEN ")
                .append("Switch.")
                .append("IP_ADDRESS is not null")
                .append(" THEN ")
                .append("Switch.")
                .append("IP_ADDRESS ")
                .append(" ELSE ")
                .append(" (SELECT Switch2.IP_ADDRESS ")
                .append(" from T_RES_SWITCH as Switch2 ")
                .append(" where Switch2.SWITCH_WWN = ")
                .append("Switch.")
                .append("PARENT_SWITCH_WWN)")
                .append(" END as IP, ")
                // ============== END IP_ADDRESS ======================================
                .append("LOGICAL_NAME as LNAME, ").append("Vendor.").append(
                        "VENDOR_NAME as VNAME, ").append("Model.").append(
                        "MODEL_NAME as MNAME, ").append("Switch.").append(
                        "VERSION as VER, ").append("Switch.").append(
                        "SERIAL_NUMBER as SNUM, ").append("Switch.").append(
                        "SWITCH_ID as ID, ").append("Switch.").append(
                        "MANAGEMENT_ID as MID, ").append("Switch.").append(
                        "MGMT_URL_ADDR as MUA, ").append("Switch.").append(
                        "DOMAIN as DOM, ")
                        // ============= CONTACT may be at SWITCH or CHASSIS =====
                        .append(" CASE WHEN ")
                        .append("Switch.")
                        .append("CONTACT is not null")
                        .append(" THEN ")
                        .append("Switch.")
                        .append("CONTACT ")
                        .append(" ELSE ")
                        .append(" (SELECT Switch2.CONTACT ")
                        .append(" from T_RES_SWITCH as Switch2 ")
                        .append(" where Switch2.SWITCH_WWN = ")
                        .append("Switch.")
                        .append("PARENT_SWITCH_WWN)")
                        .append(" END as CON, ")
                        // ============== END CONTACT ======================
                        .append("Switch.").append("SWITCH_WWN as WWN, ")
                        // LOCATION may be at SWITCH or CHASSIS
                        .append(" CASE WHEN ")
                        .append("Switch.")
                        .append("LOCATION is not null")
                        .append(" THEN ")
                        .append("Switch.")
                        .append("LOCATION ")
                        .append(" ELSE ")
                        .append(" (SELECT Switch2.LOCATION ")
                        .append(" from T_RES_SWITCH as Switch2 ")
                        .append(" where Switch2.SWITCH_WWN = ")
                        .append("Switch.")
                        .append("PARENT_SWITCH_WWN)")
                        .append(" END as LOC, ")
                        .append(
                                "  case  when Switch.PARENT_SWITCH_WWN is not null then Switch.PARENT_SWITCH_WWN ")
                        .append(" else Switch.SWITCH_WWN")
                        .append(" end ")
                        .append(" as PWWN, ")
                        .append("Switch.").append(
                                "USER_ATTRIB1 as USER_ATTRIB1,")
                        .append("Switch.").append(
                                "USER_ATTRIB2 as USER_ATTRIB2,")
                        .append("Switch.").append(
                                "USER_ATTRIB3 as USER_ATTRIB3 ")
                        .append("from ").append("T_RES_SWITCH as Switch")
                        .append(", ").append("T_RES_VENDOR as VENDOR").append(
                                ", ").append("T_RES_MODEL as MODEL").append(
                                " where ").append("Switch.").append(
                                "VENDOR_ID = ").append("Vendor.").append(
                                "VENDOR_ID and ").append("Switch.").append(
                                "MODEL_ID = ").append("Model.").append(
                                "MODEL_ID and ").append("Switch.").append(
                                "SWITCH_ID = ").append(id).toString();

        DBResultSet rs = null;

        try {
            rs = ComplexQuery.sqlQuery(con, SWITCH_DETAIL_SELECT_SQL, null);
            con.commit();
        } catch (SQLException e) {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(com.syrerio.sanmgmt.logging.IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
        }

        return rs;
    }

    public static boolean setSwitchDetail(DBConnection con, String id, String label, String userAttrib1, String userAttrib2, String userAttrib3) {
        String methodName = "setSwitchDetail";

        String SWITCH_DETAIL_UPDATE_SQL = new StringBuffer().append("Update ")
                .append("T_RES_SWITCH as Switch set Switch.DISPLAY_NAME =").append(massageValue(label))
                .append(", ").append("Switch.").append("USER_ATTRIB1 = '")
        		.append(quoteLiteral(userAttrib1)).append("'")
                .append(", ").append("Switch.").append("USER_ATTRIB2 = '")
                .append(quoteLiteral(userAttrib2)).append("'")
                .append(", ").append("Switch.").append("USER_ATTRIB3 = '")
        		.append(quoteLiteral(userAttrib3)).append("'")
                .append("where ").append("Switch.").append(
                        "SWITCH_ID = ").append(id).toString();

        int updateCount = -1;

        try {
        	updateCount = ComplexQuery.sqlUpdate(con, SWITCH_DETAIL_UPDATE_SQL, null);
            con.commit();
        } catch (SQLException e) {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(com.syrerio.sanmgmt.logging.IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
        }

        boolean isUpdate = updateCount > 0;
        return isUpdate;
    }

    private static String quoteLiteral(String value) {
        return value == null ? null : value.replaceAll("'", "''");
    }

    public static DBResultSet getSwitchBlades(DBConnection con, String switchWWN) {
        String methodName = "getSwitchBlades";
        DBResultSet rs = null;

        String sqlStmnt = new StringBuffer().append(
                "select distinct " + "SWTB.").append(
                "SLOT as SLOT,").append("SWTB.").append(
                "CONSOLIDATED_STATUS as STATUS,").append(
                "SWTB.").append("FIRMWARE_REVISION as FIRMWARE,").append(
                "SWTB.").append("SWITCH_WWN as SWWN,").append("Vendor.").append(
                "VENDOR_NAME as VNAME,").append("Model.").append(
                "MODEL_NAME as MNAME,").append(
                "SWTB.").append("SERIAL_NUMBER as SERNUM,").append("SWTB.").append(
                "VENDOR_ID as VID").append(
                " from ").append("T_RES_SWITCH_BLADE as SWTB,").append(
                "T_RES_VENDOR as VENDOR").append(",").append(
                "T_RES_MODEL as MODEL").append(" where ").append(
                "SWITCH_WWN='").append(quoteLiteral(switchWWN)).append("'").append(" and ")
        .append("SWTB.").append("VENDOR_ID = ").append("Vendor.").append("VENDOR_ID and ")
        .append("SWTB.").append("MODEL_ID = ").append("Model.").append("MODEL_ID")
        .toString();

        try {
            rs = ComplexQuery.sqlQuery(con, sqlStmnt, null);
            con.commit();
        } catch (SQLException sqle) {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(com.syrerio.sanmgmt.logging.IRecordType.TYPE_ERROR_EXC, className, methodName, sqle);
            }
        }

        return rs;
    }
    
    /**
     * This method fetches all peripheral entities
     * found in a SAN specified by its sanWWN. It builds up the data
     * by firing one query.
     * The result set contains following ResultSetRows in each row:<p>
     * <ul>
     * <li>PE name as "WWN"
     * <li>PE name as "Label"
     * <li>Node name as NODEWWN
     * <li>Port Name as PORTWWN
     * </ul>
     * @param sanWWN WWN of the SAN in context:
     * @return HashMap array representing all Peripheral Entities in Input SAN.
     * @throws Exception
     */
    public static HashMap[] getPeripheralEntitiesForSan(String sanWWN)
            throws Exception {
        String methodName = "getPeripheralEntitiesForSan";

        String[] attribList = new String[] { "WWN", "Label", "NODEWWN",
        "PORTWWN" };

        String query = new StringBuffer().append(
                "select distinct PE.PE_NAME as WWN, ").append(
                " PE.PE_NAME as Label, ").append(" NODE.NAME as NODEWWN, ")
                .append(" PORT.NAME as PORTWWN ").append(
                        " from  T_RES_PORT PORT, T_RES_SWITCH2PORT S2P, "
                                + "T_RES_FABRIC2SWITCH F2S, "
                                + " T_RES_PORT2PORT P2P, T_RES_NODE NODE, "
                                + "T_RES_PE2NODE PE2NODE, "
                                + " T_RES_PHY_PE PE ")
                                .append(" where ").append(" F2S.FABRIC_WWN = '").append(
                                        quoteLiteral(sanWWN)).append("'").append(" and ").append(
                                                " F2S.SWITCH_WWN = S2P.SWITCH_WWN and ")
                                                .append(
                                                        " ((S2P.PORT_ID = P2P.PORT_ID1 and PORT.PORT_ID = P2P.PORT_ID2) or ")
                                                        .append(
                                                                "  (PORT.PORT_ID = P2P.PORT_ID1 and S2P.PORT_ID = P2P.PORT_ID2)) and ")
                                                                .append(
                                                                        " PORT.NODE_ID = NODE.NODE_ID and ").append(
                                                                                " PE2NODE.NODE_ID = NODE.NODE_ID and ")
                                                                                .append(" PE2NODE.PHY_PE_ID = PE.PHY_PE_ID ").toString();

                HashMap[] attribArray = getAttributes(query, attribList, methodName);
                return attribArray;
    }

    /**
     * This method fetches all computers
     * found in a SAN specified by its sanWWN. It builds up the data
     * by firing one query.
     * @param sanWWN WWN of the SAN in context:
     * @return HashMap array representing all Computers in Input SAN.
     * @throws Exception
     */
    public static HashMap[] getComputersForSan(String sanWWN)
            throws Exception {
        String methodName = "getComputersForSan";

        String[] attribList = new String[] { "WWN", "Label", "NODEWWN",
        "PORTWWN" };

        String query = new StringBuffer().append("Select HOST.GUID as WWN,").append(
                " HOST.HOST_NAME as Label, ").append(" NODE.NAME as NODEWWN,")
                .append(" PORT.NAME as PORTWWN ").append(" from")
                .append(" T_RES_PORT PORT, " + "T_RES_NODE2HBA NODE2HBA, ")
                .append(" T_RES_HBA HBA, " + "T_RES_HOST HOST, "
                        + "T_RES_SWITCH2PORT S2P, ")
                        .append(" T_RES_FABRIC2SWITCH F2S,")
                        .append(" T_RES_PORT2PORT P2P, T_RES_NODE NODE ")
                        .append(" where F2S.FABRIC_WWN = '").append(
                                quoteLiteral(sanWWN)).append("' and F2S.SWITCH_WWN = S2P.SWITCH_WWN and ")
                                .append(
                                        " ((S2P.PORT_ID = P2P.PORT_ID1 and PORT.PORT_ID = P2P.PORT_ID2) or ")
                                        .append(
                                                "  (PORT.PORT_ID = P2P.PORT_ID1 and S2P.PORT_ID = P2P.PORT_ID2)) ")
                                                .append(" and PORT.NODE_ID = NODE.NODE_ID ").append(
                                                        " and NODE.NODE_ID = NODE2HBA.NODE_ID ").append(
                                                                " and NODE2HBA.HBA_ID = HBA.HBA_ID ").append(
                                                                        " and HBA.HOST_ID = HOST.COMPUTER_ID").
                                                                        // Computers matched through a controller WWN whose node is not linked to an HBA or PE
                                                                        append(" UNION ").append(
                                                                                " select distinct HOST.GUID as WWN, HOST.HOST_NAME as Label, ")
                                                                                .append(" NODE.NAME as NODEWWN, PORT.NAME as PORTWWN ").append(
                                                                                        " from T_RES_PORT PORT, T_RES_NODE2HBA NODE2HBA, ")
                                                                                        .append(
                                                                                                " T_RES_HBA HBA, T_RES_HOST HOST, T_RES_SWITCH2PORT S2P, ").append(
                                                                                                        " T_RES_FABRIC2SWITCH F2S, T_RES_PORT2PORT P2P, T_RES_NODE NODE, " +
                                                                                                        "T_RES_CONTROLLER CON ").append(
                                                                                                                " where F2S.FABRIC_WWN = '").append(quoteLiteral(sanWWN)).append(
                                                                                                                        "' and F2S.SWITCH_WWN = S2P.SWITCH_WWN ").append(" and HOST.COMPUTER_ID=CON.COMPUTER_ID ").append(
                                                                                                                                " and CON.WWN_STR=PORT.NAME ").append(
                                                                                                                                        " and CON.WWN_STR is not null ").append(
                                                                                                                                                " and NODE.NODE_ID not in " +
                                                                                                                                                "(select N2HBA.NODE_ID from T_RES_NODE2HBA N2HBA) ").append(
                                                                                                                                                        " and NODE.NODE_ID not in (select PE2NODE.NODE_ID from T_RES_PE2NODE PE2NODE) ").append(
                                                                                                                                                                " and ((S2P.PORT_ID = P2P.PORT_ID1 and PORT.PORT_ID = P2P.PORT_ID2) ").append(
                                                                                                                                                                        " or (PORT.PORT_ID = P2P.PORT_ID1 and S2P.PORT_ID = P2P.PORT_ID2)) ").append(
                                                                                                                                                                                " and PORT.NODE_ID = NODE.NODE_ID ").toString();

                HashMap[] attribArray = getAttributes(query, attribList, methodName);
                return attribArray;
    }
	
    /**
     * Doubles the single quotes of a value that is placed inside a quoted SQL string literal.
     * @param value
     * @return 
     */
    private static String escapeLiteral(String value) {
        // Null passes through as null, which ends up as the text "null" inside the quoted literal
        // when a caller appends it. Example: O'Brien becomes O''Brien.
        if (value == null) return null;
        StringBuffer sb = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // The extra quote is emitted before the original one, so each single quote turns into
            // two and the literal cannot end early.
            if (c == '\'') sb.append('\'');
            sb.append(c);
        }
        return sb.toString();
    }
	
    /**
     * Returns the subsystem WWN and port WWN of the storage subsystem ports
     * attached to the switches of the given SAN.
     * @param sanWWN
     * @return 
     * @throws Exception 
     */
    public static HashMap[] getSubsystemsForSan(String sanWWN) throws Exception {
        String methodName = "getSubsystemsForSan";
        // These names must match the column aliases in the select list, since getAttributes reads
        // each row by these keys.
        String[] attribList = {"SUBSYSTEMWWN","PORTWWN"};      
        String query = new StringBuffer()
        .append("Select SUBSYSTEM.NAME as SUBSYSTEMWWN,  PORT.NAME as PORTWWN ")
        .append(" from T_RES_PORT PORT, T_RES_SWITCH2PORT S2P, ")
        .append(" T_RES_FABRIC2SWITCH F2S, T_RES_PORT2PORT P2P, T_RES_STORAGE_SUBSYSTEM SUBSYSTEM ")
        .append(" where F2S.FABRIC_WWN = '")
        .append(escapeLiteral(sanWWN)).append("' and F2S.SWITCH_WWN = S2P.SWITCH_WWN and ")
        .append(" ((S2P.PORT_ID = P2P.PORT_ID1 and PORT.PORT_ID = P2P.PORT_ID2) or ")
        .append("  (PORT.PORT_ID = P2P.PORT_ID1 and S2P.PORT_ID = P2P.PORT_ID2)) ")
        .append(" and PORT.SUBSYSTEM_ID = SUBSYSTEM.SUBSYSTEM_ID")
        .toString();
        
        HashMap[] attribArray = getAttributes(query,attribList,methodName); 
        return (attribArray);
        
    }
    
    /**
     * 
     * saveZoneDescription.
     * @param con
     * @param zoneDescription
     * @param zoneName
     * @return 
     */
    public static boolean saveZoneDescription(DBConnection con,String zoneDescription, String zoneName) {
        String methodName = "saveZoneDescription";
        // The description goes through massageValue rather than escapeLiteral and is appended
        // without quotes here, so that call must supply its own SQL form, quoting included.
        String updateSQL = new StringBuffer().append("Update T_RES_ZONE as Zone set ")
        					.append("ZONE.DESCRIPTION")
        					.append(" =").append(massageValue(zoneDescription)).append(" where ")
        					.append("ZONE.ZONE_NAME")
        					.append(" = ").append("'").append(escapeLiteral(zoneName)).append("'").toString();
        	
        int updateCount = -1;
                                
        boolean isUpdate = false;
    	try {            
			updateCount = ComplexQuery.sqlUpdate(con, updateSQL,null);
			// A count of zero, meaning no zone has that name, gives false; the commit still runs
			// either way.
			if (updateCount > 0 ) {isUpdate = true;}
			con.commit();            
        } catch (SQLException e) {
            if ((traceLogger != null) && traceLogger.isLogging()){
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
        }
		return isUpdate;
	}
    
    public static boolean saveZoneSetDescription(DBConnection con, String zsDescription, String zsName) {
        String methodName = "saveZoneSetDescription";
        String updateSQL = new StringBuffer().append("Update T_RES_Zset as Zset set ")
        .append("ZSET.DESCRIPTION")
        .append(" =").append(massageValue(zsDescription)).append(" where ")
        .append("ZSET.ZSET_NAME")
        .append(" = ").append("'").append(escapeLiteral(zsName)).append("'").toString();
        
        int updateCount = -1;
        
        boolean isUpdate = false;
        try {            
            updateCount = ComplexQuery.sqlUpdate(con, updateSQL,null);
            // Same contract as saveZoneDescription: true only when at least one row changed; SQL
            // errors are logged and give false.
            if (updateCount > 0 ) {isUpdate = true;}
            con.commit();            
        } catch (SQLException e) {
            if ((traceLogger != null) && traceLogger.isLogging()){
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
        }
        return isUpdate;
    }
    
    /**
     * getFabricWWN for a given SwitchWWN
     * 
     * @param switchWwn
     * @return 
     * @throws Exception
     */
    public static String getFabricWWNForSwitchWWN(String switchWwn) 
    		throws Exception {
    	String methodName = "getFabricWWNForSwitchWWN";
    	if ((traceLogger != null) && traceLogger.isLogging())traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, switchWwn);
    	String query = new StringBuffer().
    	append("select distinct FABRIC_WWN AS WWN from T_RES_FABRIC2SWITCH").
    	append(" where SWITCH_WWN").
    	append(" ='").append(escapeLiteral(switchWwn)).
    	append("'").toString();
    	if ((traceLogger != null) && traceLogger.isLogging())traceLogger.text(IRecordType.TYPE_INFO, 
    			className, methodName, 
    			"query = " + query);
    	DBConnection connection = ServiceUtils.getConnection();
    	// Stays an empty string, not null, when the switch has no fabric row, so callers must test
    	// for length zero.
    	String fabricWwn = new String();
    	DBResultSet dbr = null;
    	try {
    		dbr = ComplexQuery.sqlQuery(connection, query, new Hashtable());
    		// Only the first row is read; when a switch maps to several fabrics, which one is
    		// returned depends on the order the database yields the rows.
    		while (dbr.next()) {
    			fabricWwn = dbr.getString("WWN");
    			break;
    		}
    		connection.commit();
    	} catch (Exception e) {
    		connection.rollback();
    		if ((traceLogger != null) && traceLogger.isLogging())
    			traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, 
    					methodName, e);
    		// This error cannot be swallowed again ..
    		// Throw it to the caller.
    		throw e;
    	} finally {
    		// Close the statement and the database connection.
    		try {
    			if (dbr != null) dbr.getStatement().close();
    		} catch (Exception e) {
    			if ((traceLogger != null) && traceLogger.isLogging())
    				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, 
    						methodName + " Error closing statement and resultset : ", e);
    		}
    		try {
    			if (connection != null) connection.close();
    		} catch (Exception e) {
    			if ((traceLogger != null) && traceLogger.isLogging())
    				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, 
    						methodName + " Error closing connection : ", e);
    		}
    		// This call and the one in getFabricsForIPAddress do not check traceLogger for null,
    		// unlike the other trace calls in this class.
    		if (traceLogger.isLogging())traceLogger.exit(IRecordType.TYPE_EXIT, className, 
    				methodName, switchWwn);
    	}
    	return fabricWwn;
    }

    /**
	 * returns list of fabric WWNs (and their parent fabric WWNs) for a given IP address
	 * of a switch or a host
	 * @param IPAddress
	 * @return
	 * @throws Exception
	 */
	public static String[] getFabricsForIPAddress(String IPAddress) 
			throws Exception {
		String methodName = "getFabricsForIPAddress";
		if ((traceLogger != null) && traceLogger.isLogging())traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, IPAddress);
		
		// The union collects fabrics both for a switch with this IP address and for a host whose
		// HBA ports link to a switch port; a match on either side is enough to return a fabric.
		String query = new StringBuffer().append("select distinct FABRIC.FABRIC_WWN as WWN, FABRIC.PARENT_FABRIC_WWN as PWWN from " +  
						"T_RES_SWITCH SWITCH, " +  
						"T_RES_FABRIC2SWITCH F2S, " + 
						"T_RES_FABRIC FABRIC " + 
						"where SWITCH.IP_ADDRESS ='" + escapeLiteral(IPAddress) + "' " +
									"AND SWITCH.SWITCH_WWN=F2S.SWITCH_WWN " +  
									"AND F2S.FABRIC_WWN = FABRIC.FABRIC_WWN " + "union " +  
									"select distinct " +  
								"FABRIC.FABRIC_WWN as WWN, FABRIC.PARENT_FABRIC_WWN as PWWN " + "from " +  
								"T_RES_FABRIC FABRIC, " +  
								"T_RES_FABRIC2SWITCH F2S, " +  
								"T_RES_SWITCH2PORT S2P, " +  
								"T_RES_PORT PORT, " +  
								"T_RES_PORT2PORT P2P, " +  
								"T_RES_NODE2HBA N2H, " + 
								"T_RES_HBA HBA, " + 
								"T_RES_HOST HOST " +  
								"where " +  
								"HOST.IP_ADDRESS ='" + escapeLiteral(IPAddress) + "' " + "AND " +
											"HOST.COMPUTER_ID=HBA.HOST_ID " + "AND " +  
											"HBA.HBA_ID=N2H.HBA_ID " + "AND " +  
											"N2H.NODE_ID=PORT.NODE_ID " + "AND " +  
											"(PORT.PORT_ID = P2P.PORT_ID1 OR PORT.PORT_ID = P2P.PORT_ID2) " + "AND " +  
											"(P2P.PORT_ID1 = S2P.PORT_ID OR P2P.PORT_ID2 = S2P.PORT_ID) " + "AND " +  
											"S2P.SWITCH_WWN = F2S.SWITCH_WWN " + "AND " +  
											"F2S.FABRIC_WWN = FABRIC.FABRIC_WWN").toString();
		if ((traceLogger != null) && traceLogger.isLogging())traceLogger.text(IRecordType.TYPE_INFO, 
				className, methodName, "query = " + query);

		// Get the connection to the database..
		DBConnection connection = ServiceUtils.getConnection();
		ArrayList wwns = new ArrayList();
		DBResultSet dbr = null;
		try {
			dbr = ComplexQuery.sqlQuery(connection, query, new Hashtable());
			while (dbr.next()) {
				// Each row adds its own fabric WWN and then its parent, if any, so a result such
				// as child A with parent P gives the list [A, P].
				String wwn = dbr.getString("WWN");
				wwns.add(wwn);
				String pwwn = dbr.getString("PWWN");
				if(pwwn != null)
				{
					// A parent fabric can be reached through several child rows, so it is added
					// only once; a child WWN is added without a check because the query is
					// DISTINCT on the WWN and parent pair.
					if(!wwns.contains(pwwn))
						wwns.add(pwwn);
				}
			}
			connection.commit();
		} catch (Exception e) {
			// The rollback runs before the log call and the rethrow, so a failed read leaves no
			// open unit of work on a connection that the finally block then closes.
			connection.rollback();
			if ((traceLogger != null) && traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, 
						methodName, e);
			// This error cannot be swallowed again ..
			// Throw it to the caller.
			throw e;
		} finally {
			// Close the statement and the database connection.
			try {
				if (dbr != null) dbr.getStatement().close();
			} catch (Exception e) {
				if ((traceLogger != null) && traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, 
							methodName + " Error closing statement and resultset : ", e);
			}
			try {
				if (connection != null) connection.close();
			} catch (Exception e) {
				if ((traceLogger != null) && traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, 
							methodName + " Error closing connection : ", e);
			}
			if (traceLogger.isLogging())traceLogger.exit(IRecordType.TYPE_EXIT, className, 
					methodName, wwns.toString());
		}
		return (String[]) wwns.toArray(new String[0]);
	}
    
	public static HashMap[] getZoneSetDataSources(String SanWWN) throws Exception{
		String methodName = "getZoneSetDataSources";
		// Keys must match the selected column names, since getAttributes reads each row by these
		// names.
		String[] attribList = {"Service_URL","Display_Name","Status"};
		String query = "SELECT DISTINCT "+
							" T_RES_REGISTERED_CIMOM.SERVICE_URL, "+
							" T_RES_REGISTERED_CIMOM.DISPLAY_NAME, "+
							" T_RES_REGISTERED_CIMOM.STATUS "+
						" FROM "+
							" T_RES_FABRIC2SWITCH AS T_RES_FABRIC2SWITCH, "+
							" T_RES_CIMKEY_SWITCH AS T_RES_CIMKEY_SWITCH, "+
							" T_RES_CIMOM2NAMESPACE AS T_RES_CIMOM2NAMESPACE,"+
							" T_RES_REGISTERED_CIMOM AS T_RES_REGISTERED_CIMOM,"+
							" T_RES_SWITCH AS T_RES_SWITCH"+
						" WHERE "+
							" T_RES_FABRIC2SWITCH.SWITCH_WWN = T_RES_SWITCH.SWITCH_WWN"+
							" AND T_RES_SWITCH.SWITCH_WWN = T_RES_CIMKEY_SWITCH.SWITCH_WWN"+
							" AND T_RES_CIMKEY_SWITCH.CIM_NAMESPACE_ID = T_RES_CIMOM2NAMESPACE.CIM_NAMESPACE_ID"+
							" AND T_RES_CIMOM2NAMESPACE.CIMOM_ID = T_RES_REGISTERED_CIMOM.REG_CIMOM_ID"+
							" AND T_RES_FABRIC2SWITCH.FABRIC_WWN = '"+escapeLiteral(SanWWN)+"'";
		if ((traceLogger != null) && traceLogger.isLogging())traceLogger.text(IRecordType.TYPE_INFO, 
				className, methodName, "query = " + query);
		HashMap[] dataSourceArray = getAttributes(query,attribList,methodName);
		return dataSourceArray;
		
	}  
	
    /**
     * Returns the fabrics known in the repository, with their zoning
     * data source URL, for the zoning clients.
     * @return 
     * @throws Exception 
     */
    public static HashMap[] getFabricsForZoning() throws Exception {
        String methodName = "getFabricsForZoning";
        String[] attribList = {"WWN","Label","Active","State","Service_URL"};      
        // The label uses the first of display name, trimmed name, trimmed SAN WWN and fabric WWN
        // that is not null, so every row has a label.
        String query = "Select distinct FABRIC.FABRIC_WWN as WWN, " +
        				"       case " +
        				"           when (Fabric.DISPLAY_NAME is not null) then Fabric.DISPLAY_NAME " +
        				"           when (Fabric.NAME is not null) then RTRIM(Fabric.NAME) " +
        				"           when (Fabric.SAN_WWN is not null) then RTRIM(Fabric.SAN_WWN) " +
        				"           else Fabric.FABRIC_WWN " +
        				"  end  as Label, " +
        				"Fabric.Active as Active, " +
        				"Fabric.Detectable as State, " +
        				"cim.Service_URL as Service_URL from " +
						"T_RES_SWITCH Switch , " +
						"T_RES_FABRIC2SWITCH F2S, " + 
						"T_RES_FABRIC Fabric " + 
						"LEFT OUTER JOIN T_RES_ZONE_DATASOURCE AS DS " +
						"ON Fabric.FABRIC_WWN = DS.FABRIC_WWN LEFT OUTER JOIN " +
						"T_RES_CIMOM2NAMESPACE AS C2N ON C2N.CIM_NAMESPACE_ID = DS.NAMESPACE_ID " +
						"LEFT OUTER JOIN " +
						"T_RES_REGISTERED_CIMOM AS cim ON  C2N.CIMOM_ID = cim.REG_CIMOM_ID " +
						"where " +
	                    "Fabric.FABRIC_WWN = F2S.FABRIC_WWN and " +
	                    "F2S.Switch_WWN = SWITCH.SWITCH_WWN and " +
	    				"((Fabric.Detectable = 1) OR " +
	    				"(Fabric.Detectable = 0 and " +
	    				"Switch.Detectable =0))";
        if ((traceLogger != null) && traceLogger.isLogging())traceLogger.text(IRecordType.TYPE_INFO,className, methodName, "query = " + query);
        HashMap[] attribArray = getAttributes(query,attribList,methodName); 
        return (attribArray);
        
    }
    /** 
     * Returns the IP target attributes for a requested list of IP addresses
     * Returns default attributes if an empty attrList is passed in.
     * 
     * @param IPAddresses
     * @param attribList
     * @return 
     * @throws Exception 
     */
    public static HashMap[] getIPTargetAttributes(String[] IPAddresses,String[] attribList) 
    	throws Exception{
		String methodName = "getIPTargetAttributes";
		if ((traceLogger != null) && traceLogger.isLogging())traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		// A null or empty attribute list falls back to the default IP target columns, so the
		// select list is never empty.
		if ((attribList == null ) || (attribList.length ==0)){
			attribList = FabricManagerConstants.IPTARGET_ATTRS;
		}
		String attribListStr = createAttribStr(attribList, "IPT." , null, methodName);
		HashMap[] attribArray = new HashMap[IPAddresses.length];
		String attrQuery = new StringBuffer()
	                .append("Select ")
	                .append(attribListStr)
	                .append(" from T_RES_IP_TARGET as IPT")
	                .append(" where ")
	                .append("IP_ADDRESS")
	                .append(" = ")
	                .toString();
		if ((traceLogger != null) && traceLogger.isLogging())traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "query = " + attrQuery);
	    for (int i=0; i<IPAddresses.length;i++){
	         // The address is quoted and its single quotes doubled per iteration; the fixed prefix
	         // is built once outside the loop.
	         String query = attrQuery + "'" + escapeLiteral(IPAddresses[i]) + "'";

	         if ((traceLogger != null) && traceLogger.isLogging())traceLogger.text(
	        		 IRecordType.TYPE_INFO, className, methodName, "IPaddress= " + IPAddresses[i]);
	        HashMap[] attribs = getAttributes(query,attribList,methodName);
	        // Only the first row for each address is kept, so element i of the result lines up
	        // with IPAddresses[i]; a null or empty IPAddresses array fails or gives an empty
	        // result before any query runs.
	        attribArray[i] = attribs[0];
	    }
		return (attribArray);
		
	}
    
    
    /**
     * Maps an agent status by prefix: "IA..." gives 0, "AC..." gives 1, and null or any other
     * value gives -1; for example "ACTIVE" gives 1.
     */
    public static byte agentStateToByte(String status) {
    	byte result = -1; // not set/unknown
	    if (TraceLogger.enableTrace) TraceLogger.entry(FabricDbAccess.class.getName(), "agentStateToByte", status);
    	if (status != null) {
    		// "IA" is tested first, so a status that starts with it is never read as active.
    		if (status.startsWith("IA")) {
    			result = 0; //not active
    		} else {
    			if (status.startsWith("AC")) {
    				result = 1; // active
    			}    		
    		}
    	}
	    if (TraceLogger.enableTrace) TraceLogger.exit(FabricDbAccess.class.getName(), "agentStateToByte", result);
    	return result;
    }
        
	/**
	 * Returns all the agents defined in TPC in "NameList" format.
	 * Returns null if none exist or on error.
	 * 
	 * @return
	 */
	public static NameList getInbandAgents() 
	{
		// A dummy head node makes appending uniform; its successor is returned, which is null when
		// there are no rows, no connection, or the query failed before the first row.
		NameList root = new NameList();
		NameList prev = root;
		DBConnection dbc = ServiceUtils.getConnection();
		if(dbc!=null)
		{
			String outOfBandAgentQuery = "SELECT case when HOST.HOST_NAME is not null then HOST." +
					"HOST_NAME else HOST.ORIGINAL_ALIAS end as LABEL, " +
					"DEVICE_AGENT.DEVICE_AGENT_ID as ID, DEVICE_AGENT." +
					"STATUS as STATUS FROM " + 
					" T_RES_DEVICE_AGENT DEVICE_AGENT, " + 
					"T_RES_HOST HOST " +
					"WHERE DEVICE_AGENT.HOST_ID" +
					" = HOST.COMPUTER_ID ";
			DBResultSet resultSet = null;
			try {
				DBPreparedStatement selectStmt = dbc.prepareStatement(outOfBandAgentQuery);
				resultSet = selectStmt.executeQuery();
				while (resultSet.next())
				{
					NameList n = new NameList();
					n.nlID = resultSet.getInt("ID");
					n.nlName = resultSet.getString("LABEL");
					n.nlState = agentStateToByte(resultSet.getString("STATUS"));
					// Rows are linked in the order the result set returns them; prev always points
					// at the tail.
					prev.nlNext = n;
					prev = n;
				}
				resultSet.close();
			} catch (SQLException e) {
				if (TraceLogger.enableTrace) TraceLogger.exception(FabricDbAccess.class.getName(), "getInbandAgents", e);
			}
			finally
			{
				// Closing the statement also closes its result set, and any failure here is
				// dropped so that the connection close below still runs.
				try {
			 		if (resultSet != null) resultSet.getStatement().close();
			 	} catch (Exception ignore) {
				}
			 	try {
			 		dbc.close();
	            } catch (SQLException e) {
	        		if (TraceLogger.enableTrace) TraceLogger.exception(FabricDbAccess.class.getName(), "getInbandAgents", e);
	            }
			}
		 }
		return root.nlNext;
	}

    /**
     * Lists every device agent joined with its host row. Throws after rollback on any failure, and
     * returns an empty array when no agent rows match.
     */
    public static com.ibm.tpc.fabric.api.DeviceAgent[] getDeviceAgents() throws Exception
	{
		String methodName = new String("getDeviceAgents");
		if(traceLogger != null && traceLogger.isLogging()){
			traceLogger.entry(IRecordType.TYPE_ENTRY,className,methodName);
		}

		String query = "select HOST.HOST_URL as URL, HOST.GUID as GUID, HOST.IP_ADDRESS as IPADDRESS, " +
			"HOST.NETWORK_NAME as NAME, HOST.DOMAIN_NAME as DOMAIN, AGENT.PORT as PORT, " +
			"AGENT.VERSION as VERSION, AGENT.STATUS as STATUS, " +
			"AGENT.HOST_ID as HOSTID from T_RES_HOST HOST, T_RES_DEVICE_AGENT AGENT " +
			"where AGENT.HOST_ID = HOST.COMPUTER_ID ";

		if(traceLogger != null && traceLogger.isLogging()){
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "query = " + query);
		}

		DBConnection connection = ServiceUtils.getConnection();
		ArrayList     das     = new ArrayList();
		DBResultSet   dbr     = null;

		try
		{
			Hashtable conditions = new Hashtable();
			dbr = ComplexQuery.sqlQuery(connection,query,conditions);

			while(dbr.next())
			{
				com.ibm.tpc.fabric.api.DeviceAgent da = new com.ibm.tpc.fabric.api.DeviceAgent(
					dbr.getString("URL"),
					dbr.getInt("PORT"),
					dbr.getString("VERSION"),
					dbr.getString("STATUS"),
					dbr.getString("IPADDRESS"),
					dbr.getString("NAME"),
					dbr.getString("DOMAIN"),
					dbr.getString("GUID"),
					dbr.getString("HOSTID"));

				// The constructor gets the untrimmed GUID; this replaces it with the trimmed form
				// so later comparisons are not thrown off by padding. Other columns stay
				// untrimmed.
				if (dbr.getString("GUID") != null) {
					da.setGuid(dbr.getString("GUID").trim());
				}
				das.add(da);
			}//end-while

			// Commit closes the read transaction even though nothing was written; on failure the
			// catch rolls back and rethrows the same exception so the caller sees the real cause.
			connection.commit();
		}
		catch(Exception e)
		{
			connection.rollback();

			if(traceLogger != null && traceLogger.isLogging()){
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName,e);
			}

			throw e;
		}
		finally
		{
			try
			{
				// The statement is closed through the result set. Close failures are only logged,
				// so they never hide the returned agents or the exception already in flight.
				if(dbr != null)
					dbr.getStatement().close();
			}
			catch(Exception e)
			{
				if(traceLogger != null && traceLogger.isLogging()){
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className,methodName + " Error closing statement and resultset : ",e);
				}
			}

			try
			{
				// The connection is closed separately from the statement, so a failure closing one
				// still lets the other be closed.
				if(connection != null)
					connection.close();
			}
			catch(Exception e)
			{
				if(traceLogger != null && traceLogger.isLogging()){
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className,methodName + " Error closing connection : ",e);
				}
			}

			if(traceLogger.isLogging()){
				traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName, das.toString());
			}
		}//end-finally

		// Rows keep the order the database returned them in.
		return (com.ibm.tpc.fabric.api.DeviceAgent[]) das.toArray(new com.ibm.tpc.fabric.api.DeviceAgent[0]);
	}//end-getDeviceAgents

	// returns the enabled scanners of one agent, and the disabled ones not yet processed
    public static com.ibm.tpc.fabric.api.FabricScanner[] getScannersForAgent(String agentId) throws Exception
    {
        final String methodName = "getScannersForAgent";
        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, agentId);

        // quotes are doubled so the id stays a single SQL literal
        String quotedAgentId = (agentId == null) ? null : agentId.replace("'", "''");

        String query = "select " +
            "SCANNER.SCANNER_ID as ID, " +
            "SCANNER.VERSION as VERSION, " +
            "SCANNER.TYPE as TYPE, " +
            "SCANNER.INACTIVE_PROCESSED as INACTIVE_PROCESSED, " +
            "SCANNER.PORT as PORT, " +
            "SCANNER.AGENT_NAME as AGENT_NAME, " +
            "SCANNER.ENABLED as ENABLED, " +
            "SCANNER.BENCHMARK as BENCHMARK from T_RES_SCANNER SCANNER " +
            "where SCANNER.AGENT_NAME = '" + quotedAgentId + "'" + " AND " +
            "((SCANNER.ENABLED = 1) OR " +
            "((SCANNER.ENABLED = 0) AND (SCANNER.INACTIVE_PROCESSED = 0)))";

		if(traceLogger != null && traceLogger.isLogging()){
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "query = " + query);
		}

        DBConnection connection = ServiceUtils.getConnection();
        ArrayList     scs       = new ArrayList();
        DBResultSet   dbr       = null;

        try
        {
         	dbr = ComplexQuery.sqlQuery(connection,query,new Hashtable());

	        while(dbr.next())
	        {
		        com.ibm.tpc.fabric.api.FabricScanner sc = new com.ibm.tpc.fabric.api.FabricScanner();

                if (dbr.getString("ID") != null)
    	            sc.setScanId(dbr.getString("ID").trim());

                if (dbr.getString("VERSION") != null)
                    sc.setVersion(dbr.getString("VERSION").trim());

                if (dbr.getString("TYPE") != null)
                    sc.setType(dbr.getString("TYPE").trim());

				//
                // agent name may be GUID or IP-address
				//
                if (dbr.getString("AGENT_NAME") != null)
                    sc.setAgentName(dbr.getString("AGENT_NAME").trim());

	            // These numeric columns are copied without null checks, unlike the string columns
	            // above.
	            sc.setInactiveProcessed(dbr.getInt("INACTIVE_PROCESSED"));
				sc.setPort(dbr.getInt("PORT"));
				sc.setEnabled(dbr.getShort("ENABLED"));
				sc.setBenchmark(dbr.getInt("BENCHMARK"));

	            scs.add(sc);
	        }//end-while

            // Same commit, rollback and close pattern as getDeviceAgents.
            connection.commit();
        }//end-try
        catch(Exception e)
        {
            connection.rollback();

        	if(traceLogger != null && traceLogger.isLogging())
        	    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);

	        throw e;
        }//end-catch
        finally
        {
            try { if (dbr != null) dbr.getStatement().close(); }
            catch (Exception e) {
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className , methodName + " Error closing statement and resultset : ", e);
            }

            try { if (connection != null) connection.close(); }
            catch (Exception e) {
	            if (traceLogger != null && traceLogger.isLogging())
	                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName + " Error closing connection : ", e);
            }

        	if (traceLogger.isLogging())
        	    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, scs.toString());
        }//end-finally

        return (com.ibm.tpc.fabric.api.FabricScanner[]) scs.toArray(new com.ibm.tpc.fabric.api.FabricScanner[0]);
    }//end-getScannersForAgent

    /**
     * Returns scanners whose AGENT_NAME matches neither a known IP target address nor a host GUID.
     * Scanners with a null AGENT_NAME never qualify, because NOT IN is never true for a null
     * value.
     */
    public static com.ibm.tpc.fabric.api.FabricScanner[] getScannersWithoutAgent() throws Exception
    {
        final String methodName = "getScannersWithoutAgent";
        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		// select all active scanners (those which have not been marked
		// as processed-for-removal) for which no device agent can currently
		// be found
        String query = "select " +
            "SCANNER.SCANNER_ID as ID, " +
            "SCANNER.VERSION as VERSION, " +
            "SCANNER.TYPE as TYPE, " +
            "SCANNER.INACTIVE_PROCESSED as INACTIVE_PROCESSED, " +
            "SCANNER.PORT as PORT, " +
            "SCANNER.AGENT_NAME as AGENT_NAME, " +
            "SCANNER.ENABLED as ENABLED, " +
            "SCANNER.BENCHMARK as BENCHMARK from T_RES_SCANNER SCANNER " +
            "where ((SCANNER.INACTIVE_PROCESSED = 0) or (SCANNER.AGENT_NAME = 'dummy')) and SCANNER.AGENT_NAME NOT IN " +
            "((select TARGET.IP_ADDRESS from T_RES_IP_TARGET TARGET) union (select HOST.GUID from T_RES_HOST HOST))";

		if(traceLogger != null && traceLogger.isLogging()){
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "query = " + query);
		}

        DBConnection connection = ServiceUtils.getConnection();
        ArrayList     scs       = new ArrayList();
        DBResultSet   dbr       = null;

        try
        {
         	dbr = ComplexQuery.sqlQuery(connection,query,new Hashtable());

	        while(dbr.next())
	        {
		        com.ibm.tpc.fabric.api.FabricScanner sc = new com.ibm.tpc.fabric.api.FabricScanner();

                if (dbr.getString("ID") != null)
    	            sc.setScanId(dbr.getString("ID").trim());

                if (dbr.getString("VERSION") != null)
                    sc.setVersion(dbr.getString("VERSION").trim());

                if (dbr.getString("TYPE") != null)
                    sc.setType(dbr.getString("TYPE").trim());

				//
                // agent name may be GUID or IP-address
				//
                if (dbr.getString("AGENT_NAME") != null)
                    sc.setAgentName(dbr.getString("AGENT_NAME").trim());

	            sc.setInactiveProcessed(dbr.getInt("INACTIVE_PROCESSED"));
				sc.setPort(dbr.getInt("PORT"));
				sc.setEnabled(dbr.getShort("ENABLED"));
				sc.setBenchmark(dbr.getInt("BENCHMARK"));

	            scs.add(sc);
	        }//end-while

            connection.commit();
        }//end-try
        catch(Exception e)
        {
            connection.rollback();

        	if(traceLogger != null && traceLogger.isLogging())
	            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);

	        throw e;
        }//end-catch
        finally
        {
            try { if (dbr != null) dbr.getStatement().close(); }
            catch (Exception e) {
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName + " Error closing statement and resultset : ", e);
            }

            try { if (connection != null) connection.close(); }
            catch (Exception e) {
	            if (traceLogger != null && traceLogger.isLogging())
	                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName + " Error closing connection : ", e);
            }

        	if (traceLogger.isLogging())
        	    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, scs.toString());
        }//end-finally

        return (com.ibm.tpc.fabric.api.FabricScanner[]) scs.toArray(new com.ibm.tpc.fabric.api.FabricScanner[0]);
    }//end-getScannersWithoutAgent

    /**
     * Builds a linked list of fabrics carrying the given attribute. Returns null when there are no
     * rows, when no connection is available, or when an SQLException occurs; errors are only
     * traced, never thrown.
     */
    public static NameList getFabricsForAlert(int alertID)
    {
       	NameList root = new NameList();
       	// root is a placeholder head, so appending needs no first-node special case; only
       	// root.nlNext is returned.
       	NameList prev = root;
       	DBConnection dbc = ServiceUtils.getConnection();

       	if (dbc != null)
       	{
        	// Label priority is display name, then name, then SAN WWN, each right-trimmed; if all
        	// three are null the label is the empty string.
        	String query = "SELECT "
        	    + "case when (Fabric.DISPLAY_NAME is not null) then RTRIM(Fabric.DISPLAY_NAME) "
        	    + "when (Fabric.NAME is not null) then RTRIM(Fabric.NAME) "
        	    + "when (Fabric.SAN_WWN is not null) then RTRIM(Fabric.SAN_WWN) "
        	    + "else '' "
        	    + "end  as LABEL, "
        	    + "Fabric.fabric_wwn as WWN, "
        	    + "Attr.resource_ID as ID "
        	    + "from T_RES_ATTRIBUTE Attr, T_RES_FABRIC Fabric where Attr.attribute_id = " + alertID + " and Attr.resource_id = Fabric.fabric_id "
        	    + " and Attr.resource_type = " + 114;

        	DBPreparedStatement selectStmt;
            DBResultSet resultSet = null;

        	try
        	{
        	    selectStmt = dbc.prepareStatement(query);
        	    resultSet = selectStmt.executeQuery();

               	while(resultSet.next())
                {
                   	NameList n = new NameList();
                   	n.nlInfo = 114;
                   	n.nlID = resultSet.getInt("ID");
                   	String label = resultSet.getString("LABEL");
                   	String wwn = resultSet.getString("WWN");
                   	// WWN is trimmed in Java because the query does not trim it, and the
                   	// comparison below needs both sides trimmed.
                   	if (wwn != null)
                   	    wwn = wwn.trim();

                   	// An empty label, or a label that only repeats the WWN, becomes "Fabric." plus
                   	// the WWN. Example: label "10000000ABCD" with WWN "10000000ABCD" gives
                   	// "Fabric.10000000ABCD".
                   	if (label.equalsIgnoreCase("") || label.equalsIgnoreCase(wwn))
                   	    label = "Fabric." + wwn;

                   	n.nlName = label;
                   	// Appending at the tail keeps the list in result-set order.
                   	prev.nlNext = n;
                   	prev = n;
                }
            }
            catch (SQLException e)
            {
            	if (TraceLogger.enableTrace)
            	    TraceLogger.exception(FabricDbAccess.class.getName(), "getFabricsForAlert", e);
            }
        	finally {
                try
        		{
        		    if (resultSet != null)
        		    {
        		        // Statement close errors are ignored on purpose so the connection below
        		        // still gets closed.
        		        resultSet.getStatement().close();
        			}
                }
                catch (Exception ignoer) {}

                try { dbc.close(); }
        		catch (SQLException e)
            	{
                	if (TraceLogger.enableTrace)
                	    TraceLogger.exception(FabricDbAccess.class.getName(), "getFabricsForAlert", e);
               	}
            }
       	}

       	return root.nlNext;
   	}

   	/**
   	 * Same list contract as getFabricsForAlert: null when there are no rows, no connection, or an
   	 * SQLException, which is only traced.
   	 */
   	public static NameList getZonesForAlert(int alertID)
    {
       	NameList root = new NameList();
       	NameList prev = root;
       	DBConnection dbc = ServiceUtils.getConnection();

       	if (dbc != null)
       	{
        	// The fabric label falls back to FABRIC_WWN, so it is only null when that column is
        	// null too. DISPLAY_NAME is not trimmed here, unlike in getFabricsForAlert.
        	String query = "SELECT Zone.ZONE_NAME as NAME, Attr.resource_ID as ID," +
           	    "        case" +
           	    "            when (Fabric.DISPLAY_NAME is not null) then Fabric.DISPLAY_NAME" +
           	    "            when (Fabric.NAME is not null) then RTRIM(Fabric.NAME)" +
           	    "            when (Fabric.SAN_WWN is not null) then RTRIM(Fabric.SAN_WWN)" +
           	    "            else Fabric.FABRIC_WWN " +
           	    "   end  as FabricLabel " +
           	    "from T_RES_ATTRIBUTE Attr, T_RES_ZONE Zone, T_RES_FABRIC Fabric where Attr.attribute_id = "
            	+ alertID + " and Attr.resource_id = Zone.zone_id "
            	+ " and Attr.resource_type = " + 127
            	+ " and Zone.fabric_wwn = Fabric.fabric_wwn";

        	DBPreparedStatement selectStmt;
            DBResultSet resultSet = null;

        	try
        	{
        	    selectStmt = dbc.prepareStatement(query);
        	    resultSet = selectStmt.executeQuery();

               	while(resultSet.next())
                {
                   	NameList n = new NameList();
                   	n.nlInfo = 127;
                   	n.nlID = resultSet.getInt("ID");
                   	// The name takes the form zone(Fabric label). Example: zone "z1" in fabric
                   	// "core" gives "z1(Fabric core)".
                   	n.nlName = resultSet.getString("NAME") + "(Fabric " + resultSet.getString("FabricLabel") + ")";
                   	prev.nlNext = n;
                   	prev = n;
                }
            }
            catch (SQLException e)
            {
            	if (TraceLogger.enableTrace)
            	    TraceLogger.exception(FabricDbAccess.class.getName(), "getZonesForAlert", e);
            }
        	finally {
                try
        		{
        		    if (resultSet != null)
        		    {
        		        resultSet.getStatement().close();
        			}
                }
                catch (Exception ignoer) {}

                try { dbc.close(); }
        		catch (SQLException e)
            	{
                	if (TraceLogger.enableTrace)
                	    TraceLogger.exception(FabricDbAccess.class.getName(), "getZonesForAlert", e);
               	}
            }

      	}
       	// root itself is never returned, only the nodes appended after it.
       	return root.nlNext;
    }
    /**
     * Return a NameList catalog of zone sets for an alert
     *
     * @param alertID The ID of the alert
     */
    public static NameList getZoneSetsForAlert(int alertID) {
        // root is a placeholder head that is never returned. Appending through prev avoids a
        // special case for the first row, and returning root.nlNext yields null when nothing was
        // added.
        NameList root = new NameList();
        NameList prev = root;

        DBConnection dbc = ServiceUtils.getConnection();

        // With no connection the caller gets null, the same as for an empty result, so the two
        // cases cannot be told apart.
        if (null == dbc)
            return root.nlNext;

        // 126 is the zone set resource type
        String query = new StringBuffer()
                .append("SELECT ZoneSet.ZSET_NAME as NAME, Attr.resource_ID as ID, Fabric.DISPLAY_NAME as FabricLabel from T_RES_ATTRIBUTE Attr, T_RES_ZSET ZoneSet, T_RES_FABRIC Fabric where Attr.attribute_id = ")
                .append(alertID)
                .append(" and Attr.resource_id = ZoneSet.zset_id ")
                .append(" and Attr.resource_type = ")
                .append(126)
                .append(" and ZoneSet.fabric_wwn = Fabric.fabric_wwn")
                .toString();

        DBResultSet resultSet = null;
        try {
            DBPreparedStatement selectStmt = dbc.prepareStatement(query);
            resultSet = selectStmt.executeQuery();

            // If an SQLException is thrown partway through, the nodes already linked stay in
            // place, so the caller can get a partial list instead of null.
            while (resultSet.next()) {
                NameList n = new NameList();
                // nlInfo carries the same resource type the query filters on, so each node records
                // which kind of resource it names.
                n.nlInfo = 126;
                n.nlID = resultSet.getInt("ID");
                // For example, zone set "ZS1" in fabric "F1" becomes "ZS1(Fabric F1)". A null
                // column is appended by StringBuffer as the text "null".
                n.nlName = new StringBuffer()
                        .append(resultSet.getString("NAME"))
                        .append("(Fabric ")
                        .append(resultSet.getString("FabricLabel"))
                        .append(")").toString();
                // Linking the node after its name is built keeps a node out of the list if
                // getString throws for that row.
                prev.nlNext = n;
                prev = n;
            }

        } catch (SQLException e) {
            // Errors are only logged, and only when tracing is on. Otherwise the failure is silent
            // and the caller just sees a shorter or null list.
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(FabricDbAccess.class.getName(), "getZoneSetsForAlert",
                        e);
            }
        } finally {
            try {
                if (resultSet != null) {
                    // The statement is reached through the result set because selectStmt is scoped
                    // to the try block. Close errors are ignored so that the connection close
                    // below still runs.
                    resultSet.getStatement().close();
                }
            } catch (Exception ignoer) {
            }
            try {
                // dbc is never null here because of the early return, and it is closed on every
                // path after the connection is obtained.
                dbc.close();
            } catch (SQLException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(FabricDbAccess.class.getName(),
                            "getZoneSetsForAlert", e);
                }
            }
        }

        return root.nlNext;
    }

    /**
     * Return a NameList catalog of switches for an alert
     *
     * @param alertID The ID of the alert
     */
    public static NameList getSwitchesForAlert(int alertID) {
        NameList root = new NameList();
        NameList prev = root;

        DBConnection dbc = ServiceUtils.getConnection();

        if (null == dbc)
            return root.nlNext;

        // 121 is the switch resource type
        String query = new StringBuffer()
                .append("SELECT case when (Switch.DISPLAY_NAME is not null) then Switch.DISPLAY_NAME else Switch.LOGICAL_NAME end  as NAME, Switch.SWITCH_WWN as WWN, Attr.resource_ID as ID from T_RES_ATTRIBUTE Attr, T_RES_SWITCH Switch where Attr.attribute_id = ")
                .append(alertID)
                .append(" and Attr.resource_id = Switch.switch_id ")
                .append(" and Attr.resource_type = ")
                .append(121)
                .toString();

        DBResultSet resultSet = null;
        try {
            DBPreparedStatement selectStmt = dbc.prepareStatement(query);
            resultSet = selectStmt.executeQuery();

            while (resultSet.next()) {
                NameList n = new NameList();
                n.nlInfo = 121;
                n.nlID = resultSet.getInt("ID");
                // The query already prefers DISPLAY_NAME over LOGICAL_NAME. Trimming here makes a
                // blank or padded name compare correctly against the WWN below.
                String label = resultSet.getString("NAME");

                if (label != null) {
                    label = label.trim();
                }

                // The WWN is trimmed as well, so padding on either value does not stop the
                // equality test from matching.
                String wwn = resultSet.getString("WWN").trim();

                // A name that is missing, empty, or just the WWN again (ignoring case) is
                // replaced. For example, WWN "1000ABC" gives "Switch.1000ABC".
                if (label == null || label.equalsIgnoreCase("")
                        || label.equalsIgnoreCase(wwn)) {
                    label = new StringBuffer().append("Switch.").append(wwn)
                            .toString();
                }

                n.nlName = label;

                prev.nlNext = n;
                prev = n;
            }

        } catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(FabricDbAccess.class.getName(),
                        "getSwitchesForAlert", e);
            }
        } finally {
            try {
                if (resultSet != null) {
                    resultSet.getStatement().close();
                }
            } catch (Exception ignoer) {
            }
            try {
                dbc.close();
            } catch (SQLException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(FabricDbAccess.class.getName(),
                            "getSwitchesForAlert", e);
                }
            }
        }

        return root.nlNext;
    }

    /**
     * Return a NameList catalog of peripheral entities for an alert
     *
     * @param alertID The ID of the alert
     */
    public static NameList getPeripheralEntitiesForAlert(int alertID) {
        NameList root = new NameList();
        NameList prev = root;

        DBConnection dbc = ServiceUtils.getConnection();

        if (null == dbc)
            return root.nlNext;

        // 139 is the physical entity resource type
        String query = new StringBuffer()
                .append("SELECT PE.DISPLAY_NAME as LABEL, PE.PE_NAME as NAME, Attr.resource_ID as ID from T_RES_ATTRIBUTE Attr, T_RES_PHY_PE PE where Attr.attribute_id = ")
                .append(alertID)
                .append(" and Attr.resource_id = PE.phy_pe_id ")
                .append(" and Attr.resource_type = ")
                .append(139)
                .toString();

        DBResultSet resultSet = null;
        try {
            DBPreparedStatement selectStmt = dbc.prepareStatement(query);
            resultSet = selectStmt.executeQuery();

            while (resultSet.next()) {
                NameList n = new NameList();
                n.nlInfo = 139;
                n.nlID = resultSet.getInt("ID");

                String label = resultSet.getString("LABEL");

                // Only null or exactly "" falls back. A label made only of spaces is kept as it
                // is, since it is not trimmed here. For example, with no display name and PE_NAME
                // "PE7", the label becomes "PhysicalEntity.PE7".
                if (label == null || label.equals("")) {
                    label = new StringBuffer().append("PhysicalEntity.")
                            .append(resultSet.getString("NAME")).toString();
                }

                n.nlName = label;
                prev.nlNext = n;
                prev = n;
            }

        } catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(FabricDbAccess.class.getName(),
                        "getPeripheralEntitiesForAlert", e);
            }
        } finally {
            try {
                if (resultSet != null) {
                    resultSet.getStatement().close();
                }
            } catch (Exception ignoer) {
            }
            try {
                dbc.close();
            } catch (SQLException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(FabricDbAccess.class.getName(),
                            "getPeripheralEntitiesForAlert", e);
                }
            }
        }

        return root.nlNext;
    }

    /**
     * Return a NameList catalog of ports for an alert
     *
     * @param alertID The ID of the alert
     */
    public static NameList getPortsForAlert(int alertID) {
        NameList root = new NameList();
        NameList prev = root;

        DBConnection dbc = ServiceUtils.getConnection();

        if (null == dbc)
            return root.nlNext;

        // 137 is the port resource type
        String query = new StringBuffer()
                .append("SELECT PORT.DISPLAY_NAME as DISPLAYNAME, PORT.NAME as NAME, Attr.resource_ID as ID from T_RES_ATTRIBUTE Attr, T_RES_PORT PORT where Attr.attribute_id = ")
                .append(alertID)
                .append(" and Attr.resource_id = PORT.port_id ")
                .append(" and Attr.resource_type = ")
                .append(137)
                .toString();

        DBResultSet resultSet = null;
        try {
            DBPreparedStatement selectStmt = dbc.prepareStatement(query);
            resultSet = selectStmt.executeQuery();

            while (resultSet.next()) {
                NameList n = new NameList();
                n.nlInfo = 137;
                n.nlID = resultSet.getInt("ID");

                String label = resultSet.getString("DISPLAYNAME");

                // The same fallback applies to ports: with an empty DISPLAY_NAME and NAME "p1",
                // the label becomes "Port.p1". An all-blank display name is kept.
                if (label == null || label.equals("")) {
                    label = new StringBuffer().append("Port.")
                            .append(resultSet.getString("NAME")).toString();
                }

                n.nlName = label;
                prev.nlNext = n;
                prev = n;
            }

        } catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(FabricDbAccess.class.getName(), "getPortsForAlert", e);
            }
        } finally {
            try {
                if (resultSet != null) {
                    resultSet.getStatement().close();
                }
            } catch (Exception ignoer) {
            }
            try {
                dbc.close();
            } catch (SQLException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(FabricDbAccess.class.getName(),
                            "getPortsForAlert", e);
                }
            }
        }

        return root.nlNext;
    }

    /**
     * Return a NameList catalog of nodes for an alert
     *
     * @param alertID The ID of the alert
     */
    public static NameList getNodesForAlert(int alertID) {
        NameList root = new NameList();
        NameList prev = root;

        DBConnection dbc = ServiceUtils.getConnection();

        if (null == dbc)
            return root.nlNext;

        // 138 is the node resource type
        String query = new StringBuffer()
                .append("SELECT NODE.DISPLAY_NAME as DISPLAYNAME, NODE.NAME as NAME, Attr.resource_ID as ID from T_RES_ATTRIBUTE Attr, T_RES_NODE NODE where Attr.attribute_id = ")
                .append(alertID)
                .append(" and Attr.resource_id = NODE.node_id ")
                .append(" and Attr.resource_type = ")
                .append(138)
                .toString();

        DBResultSet resultSet = null;
        try {
            DBPreparedStatement selectStmt = dbc.prepareStatement(query);
            resultSet = selectStmt.executeQuery();

            while (resultSet.next()) {
                NameList n = new NameList();
                n.nlInfo = 138;
                n.nlID = resultSet.getInt("ID");

                String label = resultSet.getString("DISPLAYNAME");

                // The same fallback applies to nodes: with an empty DISPLAY_NAME and NAME "n1",
                // the label becomes "Node.n1". An all-blank display name is kept.
                if (label == null || label.equals("")) {
                    label = new StringBuffer().append("Node.")
                            .append(resultSet.getString("NAME")).toString();
                }

                n.nlName = label;
                prev.nlNext = n;
                prev = n;
            }

        } catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(FabricDbAccess.class.getName(), "getNodesForAlert", e);
            }
        } finally {
            try {
                if (resultSet != null) {
                    resultSet.getStatement().close();
                }
            } catch (Exception ignoer) {
            }
            try {
                dbc.close();
            } catch (SQLException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(FabricDbAccess.class.getName(),
                            "getNodesForAlert", e);
                }
            }
        }

        return root.nlNext;
    }

    static Class class$com$ibm$tpc$common$dbaccess$FabricDbAccess;

    /**
     * Returns null when there is no connection, no row matches or the query fails. If several rows
     * match, the last one read wins.
     */
    public static String getZoneNameForZone(int zoneID ){

        String zoneName = null;
        DBConnection dbc = ServiceUtils.getConnection();
        if (dbc == null)
            return zoneName;

        // The ID is an int, so only digits are appended to the SQL text.
        String strSql =
            new StringBuffer()
            .append("SELECT ZONE.ZONE_NAME as ZONENAME ")
            .append("from T_RES_ZONE ZONE ")
            .append("where ZONE.ZONE_ID = ")
            .append(zoneID)
            .toString();

        DBPreparedStatement selectStmt = null;
        DBResultSet resultSet = null;
        try {
      	selectStmt = dbc.prepareStatement(strSql);
      	resultSet = selectStmt.executeQuery();
      	while (resultSet.next()){
      	    zoneName = resultSet.getString("ZONENAME");
      	}
      	resultSet.close();
        } catch (SQLException e) {
      	if (TraceLogger.enableTrace)
      	    TraceLogger.exception(FabricDbAccess.class.getName(), "getZoneNameForZone", e);
        }
        finally {
      	try {
      	    // The connection is always closed here, including after a query error. Close failures
      	    // are traced and never propagated.
      	    dbc.close();
      	} catch (SQLException e) {
      	    if (TraceLogger.enableTrace)
      		TraceLogger.exception(FabricDbAccess.class.getName(), "getZoneNameForZone", e);
      	}
        }
        return zoneName;
    }

    /**
     * Same contract as getZoneNameForZone: null on no connection, no match or error, and the last
     * row wins.
     */
    public static String getZoneSetNameForZoneSet(int zoneSetID ){

        String zoneName = null;
        DBConnection dbc = ServiceUtils.getConnection();
        if (dbc == null)
            return zoneName;

        String strSql =
            new StringBuffer()
            .append("SELECT ZSET.ZSET_NAME as ZONESETNAME ")
            .append("from T_RES_ZSET ZSET ")
            .append("where ZSET.ZSET_ID = ")
            .append(zoneSetID)
            .toString();

        DBPreparedStatement selectStmt = null;
        DBResultSet resultSet = null;
        try {
      	selectStmt = dbc.prepareStatement(strSql);
      	resultSet = selectStmt.executeQuery();
      	while (resultSet.next()){
      	    zoneName = resultSet.getString("ZONESETNAME");
      	}
      	resultSet.close();
        } catch (SQLException e) {
      	if (TraceLogger.enableTrace)
      	    TraceLogger.exception(FabricDbAccess.class.getName(), "getZoneSetNameForZone", e);
        }
        finally {
      	try {
      	    dbc.close();
      	} catch (SQLException e) {
      	    if (TraceLogger.enableTrace)
      		TraceLogger.exception(FabricDbAccess.class.getName(), "getZoneSetNameForZoneSet", e);
      	}
        }
        return zoneName;
    }


    /**
     * Same contract as getZoneNameForZone: null on no connection, no match or error, and the last
     * row wins.
     */
    public static String getZoneAliasNameForZoneAlias(int zoneAliasID ){

        String zoneAliasName = null;
        DBConnection dbc = ServiceUtils.getConnection();
        if (dbc == null)
            return zoneAliasName;

        String strSql =
            new StringBuffer()
            .append("SELECT ALIAS.ALIAS_NAME as ZONEALIASNAME ")
            .append("from T_RES_ALIAS ALIAS ")
            .append("where ALIAS.ALIAS_ID = ")
            .append(zoneAliasID)
            .toString();

        DBPreparedStatement selectStmt = null;
        DBResultSet resultSet = null;
        try {
      	selectStmt = dbc.prepareStatement(strSql);
      	resultSet = selectStmt.executeQuery();
      	while (resultSet.next()){
      	    zoneAliasName = resultSet.getString("ZONEALIASNAME");
      	}
      	resultSet.close();
        } catch (SQLException e) {
      	if (TraceLogger.enableTrace)
      	    TraceLogger.exception(FabricDbAccess.class.getName(), "getZoneAliasNameForZoneAlias", e);
        }
        finally {
      	try {
      	    dbc.close();
      	} catch (SQLException e) {
      	    if (TraceLogger.enableTrace)
      		TraceLogger.exception(FabricDbAccess.class.getName(), "getZoneAliasNameForZoneAlias", e);
      	}
        }
        return zoneAliasName;
    }


    public static String getFabricLabel(String fabricWWN) {

    	// The WWN itself is the fallback label when there is no connection, no matching fabric row
    	// or a query error.
    	String fabricLabel = fabricWWN;

    	DBConnection dbc = ServiceUtils.getConnection();
    	if (dbc == null) {
    	    return fabricLabel;
    	}

    	// single quotes are doubled so the WWN cannot break out of the SQL literal
    	String strSql = "SELECT " +
    		"       case " +
    		"           when (Fabric.DISPLAY_NAME is not null) then Fabric.DISPLAY_NAME " +
    		"           when (Fabric.NAME is not null) then RTRIM(Fabric.NAME) " +
    		"           when (Fabric.SAN_WWN is not null) then RTRIM(Fabric.SAN_WWN) " +
    		"           else Fabric.FABRIC_WWN " +
    		"  end  as fabricLabel " +
    		"from T_RES_FABRIC Fabric " +
    		"where Fabric.FABRIC_WWN = '" + (fabricWWN == null ? null : fabricWWN.replace("'", "''")) + "'";

    	DBPreparedStatement selectStmt = null;
        DBResultSet resultSet = null;

        try {

            selectStmt = dbc.prepareStatement(strSql);

            resultSet = selectStmt.executeQuery();

            // If more than one fabric row has this WWN, the last row read supplies the label.
            while (resultSet.next()) {
                fabricLabel = resultSet.getString("fabricLabel");
            }

            resultSet.close();

        } catch (SQLException e) {
            if (TraceLogger.enableTrace) {
            	TraceLogger.exception(FabricDbAccess.class.getName(), "getFabricLabel", e);
            }
        }
        finally {
            try {
            	dbc.close();
            } catch (SQLException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(FabricDbAccess.class.getName(), "getFabricLabel", e);
                }
            }
        }

        return fabricLabel;
    }


    /**
     * True only when a row exists with resource_id -1 for this attribute and resource type, which
     * is the marker for "all resources". Any failure yields false.
     */
    public static boolean verifyAllResourcesSelected(int alertID, short resourceType) {

    		boolean allResourcesSelected = false;

    		DBConnection dbc = ServiceUtils.getConnection();
    		if (dbc == null) {
    	    	return allResourcesSelected;
    		}

    		String strSql = "SELECT " +
    				" Attr.resource_type as TYPE " +
    				"from T_RES_ATTRIBUTE Attr " +
    				"where Attr.attribute_id = " + alertID + " and Attr.resource_id = -1 " +
                    " and Attr.resource_type = " + resourceType;

    		DBPreparedStatement selectStmt = null;
    		DBResultSet resultSet = null;
    	try {
    	    selectStmt = dbc.prepareStatement(strSql);

    	    resultSet = selectStmt.executeQuery();

    	    if (resultSet != null && resultSet.next()) {
    			allResourcesSelected = true;
    	    }
    	} catch (SQLException e) {
    	    if (TraceLogger.enableTrace)
    		TraceLogger.exception(FabricDbAccess.class.getName(), "verifyAllResourcesSelected", e);
    	}
    	finally {
    	    try {
    		// The statement is closed through the result set. This is attempted only when a query
    		// returned, and any error during the close is ignored.
    		if (resultSet != null)
    		     resultSet.getStatement().close();
    	    } catch (Exception ignoer) {
    	    }
    	    try {
    		dbc.close();
    	    } catch (SQLException e) {
    		if (TraceLogger.enableTrace)
    		    TraceLogger.exception(FabricDbAccess.class.getName(), "verifyAllResourcesSelected", e);
    	    }
    	}

    	return allResourcesSelected;
        }

    // Returns the type of the first enabled agent able to control zoning for the given fabric, or null.
    private static String getZoneControllerInfo( String SAN ) {

        String methodName = "getZoneControllerInfo";

        if (FabricDbAccess.traceLogger != null && FabricDbAccess.traceLogger.isLogging()) {
   	      FabricDbAccess.traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
        }

        if (FabricDbAccess.traceLogger != null && FabricDbAccess.traceLogger.isLogging()) {
      	  FabricDbAccess.traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "trying to find zone control agent for SAN "+SAN);
        }

        DBConnection dbc = null;
        List<String> zcHosts = new ArrayList<String>();
        String agentType = null;

        try {

            dbc  = ServiceUtils.getConnection();

            // If getConnection returned null, this throws and the outer catch handles it; the
            // finally block then skips closing because dbc is still null.
            String schema = dbc.getSchema();

            // single quotes are doubled so the SAN cannot break out of the SQL literal
            String safeSan = SAN.trim().replace("'", "''");

            // The union yields one row per usable agent: PO3 scanners matched to an IP target by
            // agent name, and PI1 scanners matched to an active ('AC') device agent on the same
            // port. Both halves require the fabric to be detectable and the scanner enabled.
            String sql ="  Select    "
        	+ "'Brocade' as TYPE, scanner.scanner_id as SCANNERID, scanner.agent_name as ADDRESS, 0 as PORT, iptarget.user_id as USERID, iptarget.password as PASSWORD,  '' as VERSION  from     "
        	+ schema + ".T_RES_SCANNER scanner, "
        	+ schema + ".T_RES_IP_TARGET iptarget, "
        	+ schema + ".T_RES_ELEMENT_PROBE_STATUS state, "
        	+ schema + ".T_RES_FABRIC fabric "
        	+ "   where "
        	+ "      fabric.FABRIC_WWN = '" + safeSan +"' and"
        	+ "      fabric.DETECTABLE = 1 and"
        	+ "      state.ELEMENT_ID = fabric.FABRIC_ID and "
        	+ "      state.scanner_id = scanner.scanner_id and "
        	+ "      scanner.enabled = 1 and "
        	+ "      scanner.type = '" + "PO3" + "' and "
        	+ "    scanner.agent_name = iptarget.ip_address "
        	+ "union "
        	+ "   Select "
        	+ "      'GS-3' as TYPE, scanner.scanner_id as SCANNERID, host.IP_ADDRESS as ADDRESS, agent.PORT as PORT, 'N/A' as userid, 'N/A' as password, "
        	+ " agent.VERSION as VERSION "
        	+ "   from     "
        	+ schema + ".T_RES_SCANNER scanner, "
        	+ schema + ".T_RES_ELEMENT_PROBE_STATUS state, "
        	+ schema + ".T_RES_DEVICE_AGENT agent, "
        	+ schema + ".T_RES_FABRIC fabric, "
        	+ schema + ".T_RES_HOST host"
        	+ "   where "
        	+ "      fabric.FABRIC_WWN = '" + safeSan +"' and"
        	+ "      fabric.DETECTABLE = 1 and"
        	+ "      state.ELEMENT_ID = fabric.FABRIC_ID and "
        	+ "      state.scanner_id = scanner.scanner_id and "
        	+ "      scanner.enabled = 1 and "
        	+ "      scanner.type = '" + "PI1"  + "' and "
        	+ "    agent.HOST_ID = host.computer_id and "
        	+ "      agent.PORT = scanner.port and "
        	+ "      agent.STATUS = 'AC'";

            DBResultSet dbr = null;

            try {

        	if (FabricDbAccess.traceLogger != null && FabricDbAccess.traceLogger.isLogging()) {
    	      FabricDbAccess.traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "sql statement to find zone control agent for SAN "+SAN+" is "+sql);
        	}

                dbr = ComplexQuery.sqlQuery(dbc , sql, new Hashtable<>());

                if (dbr.next()){

                    // TYPE is a constant literal in both halves of the union, so the value is
                    // never null here. Trimming strips any padding the union adds to the shorter
                    // label.
                    agentType = dbr.getString("TYPE").trim();

                    if (FabricDbAccess.traceLogger != null && FabricDbAccess.traceLogger.isLogging()) {
            		FabricDbAccess.traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Found potential agent for zone control => for SAN "+SAN);
            		if (agentType != null) {
            	      FabricDbAccess.traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "agent type of zone control agent for SAN "+SAN+" is "+agentType);
            		}
                    }
                }
            } catch (Exception e) {
    		if (FabricDbAccess.traceLogger != null && FabricDbAccess.traceLogger.isLogging()) {
    		    FabricDbAccess.traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
    		}
            } finally {
    		try {
    		    if (dbr != null) {
    			dbr.close();
    		    }
    		} catch (Exception e) {
    		    if (FabricDbAccess.traceLogger != null && FabricDbAccess.traceLogger.isLogging()) {
    			FabricDbAccess.traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
    		    }
    		}
            }

        } catch (Exception e) {
            if (FabricDbAccess.traceLogger != null && FabricDbAccess.traceLogger.isLogging()) {
                FabricDbAccess.traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
        }finally{

            if (dbc != null) {
                try {
                    // Commit comes before close, so the read's unit of work is ended even though
                    // nothing was written. A failed commit skips the close call in this block.
                    dbc.commit();
                    dbc.close();
                }catch(Exception e){
                    if (FabricDbAccess.traceLogger != null && FabricDbAccess.traceLogger.isLogging()) {
                        FabricDbAccess.traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                    }
                }
            }
        }

        // Unlike the other messages, this one is checked only against a null logger, not against
        // isLogging.
        if (agentType == null && FabricDbAccess.traceLogger != null) {
          FabricDbAccess.traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "no zone control agent found for SAN "+SAN);
        }


        if (FabricDbAccess.traceLogger != null && FabricDbAccess.traceLogger.isLogging()) {
        	FabricDbAccess.traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }

        return agentType;

    }

	/**
	 * Populates the zone control capabilities for the outband agent with
	 * fixed values.
	 */
	public static ZoneCapabilities populateCapabilitiesForOutbandAgent(
			String SAN) {

		String methodName = "populateCapabilitiesForOutbandAgent";

		// Any exception, including one from the logger, gives null rather than a partial
		// capability set.
		try {

			if (traceLogger.isLogging())
				traceLogger.entry(IRecordType.TYPE_API, className, methodName);
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger
						.text(	IRecordType.TYPE_MISC_DATA,
								className,
								methodName,
								new StringBuffer()
										.append(
												"determining zone control capabilities for outband agent for SAN ")
										.append(SAN).toString());

			ZoneCapabilities capabilities = new ZoneCapabilities();

			// Set the Zone control agent specific fields
			capabilities.setSupportsAliases(true);
			capabilities.setAllowsNumericNameStart(false);
			capabilities.setSupportsNodeWWN(true);

			// -1 stands for no limit on each of these counts.
			capabilities.setMaxMembersInAlias(-1);
			capabilities.setMaxMembersInZone(-1);
			capabilities.setMaxNameLength(64);
			capabilities.setMaxZones(-1);
			capabilities.setMaxZoneSets(-1);
			capabilities.setMaxZonesInSet(-1);
			capabilities.setSupportsDomainPort(true);

			capabilities.setSupportsEmptyZoneAliases(false);
			capabilities.setSupportsEmptyZones(false);
			capabilities.setSupportsEmptyZoneSets(false);
			capabilities.setSupportsFCID(false);
			capabilities.setSupportsFullZoneDB(true);
			capabilities.setSupportsOrphanZoneAliases(true);
			capabilities.setSupportsOrphanZones(true);
			capabilities.setSupportsSpecialCharacters(false);
			// Agent type codes set in this class are 0 for outband, 1 or 2 for inband (full or
			// partial zone DB), and 3 for CIM.
			capabilities.setZcAgentType(0);
			capabilities.setMaxZoneAliases(-1);
			capabilities.setMaxZoneMembers(-1);
			capabilities.setSupportsSameZoneSetAndZoneName(false);
			capabilities.setSupportsPeriodCharacter(false);
			//allowDeletionActiveZSInactiveCopy
			capabilities.setAllowsDeletionOfActiveZSInactiveCopy(true);

			if (traceLogger.isLogging()) {
				traceLogger
						.text(	IRecordType.TYPE_MISC_DATA,
								className,
								methodName,
								new StringBuffer()
										.append("Capabilities of SAN ")
										.append(SAN)
										.append(" are ")
										.append(capabilities.toString())
										.toString());
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}

			return capabilities;
		} catch (Exception e) {
			return null;
		}

	}

	/**
	 * Populates the zone control capabilities for the inband agent,
	 * interpreting the WWN info.
	 */
	public static ZoneCapabilities populateCapabilitiesForInbandAgent(
			String SAN) {

		String methodName = "populateCapabilitiesForInbandAgent";

		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.text(	IRecordType.TYPE_MISC_DATA, className, methodName,
								new StringBuffer()
										.append(
												"determining zone control capabilities for inband agent for SAN ")
										.append(SAN).toString());
		try {

			ZoneCapabilities capabilities = new ZoneCapabilities();

			// Set the Zone control agent specific fields
			capabilities.setSupportsNodeWWN(false);
			capabilities.setSupportsAliases(false);
			capabilities.setAllowsNumericNameStart(false);


			capabilities.setMaxMembersInAlias(-1);
			capabilities.setMaxMembersInZone(-1);
			capabilities.setMaxNameLength(64);
			capabilities.setMaxZones(-1);
			capabilities.setMaxZoneSets(-1);
			capabilities.setMaxZonesInSet(-1);

			capabilities.setSupportsEmptyZoneAliases(false);
			capabilities.setSupportsEmptyZones(false);
			capabilities.setSupportsEmptyZoneSets(false);

			// Zero here sets an alias limit of none, unlike the -1 used for the other counts.
			// Aliases are switched off for this agent in any case.
			capabilities.setMaxZoneAliases(0);
			capabilities.setMaxZoneMembers(-1);
			capabilities.setSupportsSameZoneSetAndZoneName(false);
			// This starts at 1, meaning domain/port is supported. A CNT, Cisco or Brocade WWN
			// clears it to 0. A QLogic or McDATA match only writes a trace line and does not
			// change the flag.
			int domainportsupport = 1;
			if (isCntWWN(SAN)) {
				domainportsupport =0;
				if (traceLogger != null
						&& traceLogger.isLogging())
					traceLogger
							.text(
									IRecordType.TYPE_MISC_DATA,
									className,
									methodName,
									"Since WWN of switch identifies it is a CNT switch, domain/port not supported");
			}

			capabilities.setAllowsDeletionOfActiveZSInactiveCopy(true);

			if (isCiscoWWN(SAN)) {
				domainportsupport =0;
				if (traceLogger != null
						&& traceLogger.isLogging())
					traceLogger
							.text(
									IRecordType.TYPE_MISC_DATA,
									className,
									methodName,
									"Since WWN of switch identifies it is a Cisco switch, domain/port not supported");

			}
			if (isBrocadeWWN(SAN)) {
				domainportsupport =0;
				if (traceLogger != null
						&& traceLogger.isLogging())
					traceLogger
							.text(
									IRecordType.TYPE_MISC_DATA,
									className,
									methodName,
									"Since WWN of switch identifies it is a Brocade switch, domain/port not supported");

			}

			if (isQLogicWWN(SAN))

				if (traceLogger != null
						&& traceLogger.isLogging())
					traceLogger
							.text(
									IRecordType.TYPE_MISC_DATA,
									className,
									methodName,
									"Since WWN of switch identifies it is a Qlogic switch, domain/port not supported");
			if (isMcDataWWN(SAN))
				if (traceLogger != null
						&& traceLogger.isLogging())
					traceLogger
							.text(
									IRecordType.TYPE_MISC_DATA,
									className,
									methodName,
									"Since WWN of switch identifies it is a Mcdata switch, domain/port not supported");
			if(domainportsupport==1)
			capabilities.setSupportsDomainPort(true);
			else
				capabilities.setSupportsDomainPort(false);

			//full zone db support
			int  fullzonedbsupport=1;
			// A McDATA WWN is the only case that turns off full zone DB support here. Every other
			// switch takes the true branch below with agent type 1.
			if (isMcDataWWN(SAN)) {
				if (traceLogger != null
						&& traceLogger.isLogging())
					traceLogger
							.text(
									IRecordType.TYPE_MISC_DATA,
									className,
									methodName,
									"Since WWN of switch identifies it is a Mcdata switch, domain/port not supported");
				fullzonedbsupport=0;
			}
			if(fullzonedbsupport==1)
			{
				capabilities.setSupportsFullZoneDB(true);
				//dependencies
				capabilities.setSupportsFCID(true);
				capabilities.setZcAgentType(1);

			}else
			{

				// Without full zone DB support, the agent is limited to a single zone set, uses
				// agent type 2, drops FCID members, and may give a zone set and a zone the same
				// name.
				capabilities.setMaxZoneSets(1);
				capabilities.setSupportsFullZoneDB(false);
				//dependencies
				capabilities.setSupportsFCID(false);
				capabilities.setZcAgentType(2);
					//dependencies for Mcdata switch
					if (traceLogger != null
							&& traceLogger.isLogging())
						traceLogger
								.text(
										IRecordType.TYPE_MISC_DATA,
										className,
										methodName,
										"Since WWN of switch identifies it is a Mcdata switch, using same name for a zoneset and a zone is supported");
					capabilities.setSupportsSameZoneSetAndZoneName(true);
			}
				capabilities.setSupportsOrphanZoneAliases(false);
			capabilities.setSupportsOrphanZones(false);
			capabilities.setSupportsSpecialCharacters(false);

			if (traceLogger.isLogging()) {
				traceLogger
						.text(	IRecordType.TYPE_MISC_DATA,
								className,
								methodName,
								new StringBuffer()
										.append("Capabilities of SAN ")
										.append(SAN)
										.append(" are ")
										.append(capabilities.toString())
										.toString());
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}

			return capabilities;
		}

		catch (Exception e) {
			return null;
		}

	}

	/**
	 * Populates the zone control capabilities for the CIM agent with the switch capability data
	 * @param SAN
	 * @return the capabilities, or null on error
	 */
	public static ZoneCapabilities populateCapabilitiesForCIMAgent(
			String SAN) {

		String methodName = "populateCapabilitiesForCIMAgent";

		try {
			if (traceLogger.isLogging())
				traceLogger.entry(IRecordType.TYPE_API, className, methodName);
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.text(
												IRecordType.TYPE_MISC_DATA,
												className,
												methodName,
												new StringBuffer()
														.append(
																"determining zone control capabilities for CIM agent for SAN ")
														.append(SAN)
														.toString());
			ZoneCapabilities capabilities = new ZoneCapabilities();
			capabilities.setZcAgentType(3);
			//get capabilities based on fabric Wwn
			FabswCapabilityData mFabSwCap = getFabSwCapabilityForCimDataSource(SAN);

			// In the capability data a zero means no limit was reported. Name length falls back to
			// the class default, and every count in the lines below falls back to -1, which this
			// class uses to mean unlimited.
			capabilities.setMaxNameLength(mFabSwCap.getZoneNameMaxLen() == 0 ? ZoneCapabilities.defaultMaxNameLength : (int)mFabSwCap.getZoneNameMaxLen());
			capabilities.setMaxZones(mFabSwCap.getMaxNumZone() == 0 ? -1 : mFabSwCap.getMaxNumZone());
			capabilities.setMaxZoneSets(mFabSwCap.getMaxNumZoneSets() == 0 ? -1 : mFabSwCap.getMaxNumZoneSets());
			capabilities.setMaxZonesInSet(mFabSwCap.getMaxNumZonesPerZoneSet() == 0 ? -1 : mFabSwCap.getMaxNumZonesPerZoneSet());
			capabilities.setMaxZoneAliases(mFabSwCap.getMaxNumZoneAlias() == 0 ? -1 : mFabSwCap.getMaxNumZoneAlias());
			capabilities.setMaxZoneMembers(mFabSwCap.getMaxNumZoneMembers() == 0 ? -1 : mFabSwCap.getMaxNumZoneMembers());
			// This throws if the sub-profile string is null, and the catch then turns the whole
			// result into null.
			capabilities.setSupportsAliases(mFabSwCap.getSmisSubProfiles().indexOf("ZA") != -1);
			capabilities.setMaxMembersInAlias(mFabSwCap.getMaxNumZoneMemPerZoneAlias() == 0 ? -1 : mFabSwCap.getMaxNumZoneMemPerZoneAlias());
			// Full zone database support is assumed unless the switch reports exactly one zone
			// set. A reported count of 0 therefore still counts as full support.
			capabilities.setSupportsFullZoneDB(mFabSwCap.getMaxNumZoneSets() != 1);

			//get support WWN member types
			String types = mFabSwCap.getSupportedConnMemTypes();
			if(types != null) {
				// Drops the first and last character of the list (for example "{3,4,5}" becomes
				// "3,4,5") before splitting on commas, so the text must be wrapped in one bracket
				// character at each end. A string shorter than two characters throws, and the
				// catch below then returns null for the whole capability set.
				String[] suppConnMemTypes = types.substring(1, mFabSwCap.getSupportedConnMemTypes().length()-1).split(",");
				for(int typidx = 0; typidx < suppConnMemTypes.length; typidx++) {
					String type = suppConnMemTypes[typidx].trim();
					// Only member type codes 3, 4 and 5 are mapped, to FCID, domain/port and node
					// WWN. Any other code is ignored and leaves the matching flag at the value
					// ZoneCapabilities gives it by default.
					if(type.equalsIgnoreCase("3")) {
						capabilities.setSupportsFCID(true);
					}
					else if(type.equalsIgnoreCase("4")) {
						capabilities.setSupportsDomainPort(true);
					}
					else if(type.equalsIgnoreCase("5")) {
						capabilities.setSupportsNodeWWN(true);
					}
				}
			}
			// In case of null accept all
			else {
				capabilities.setSupportsFCID(true);
				capabilities.setSupportsDomainPort(true);
			}
			
			capabilities.setMaxMembersInZone(mFabSwCap.getMaxNumZoneMembers() == 0 ? -1 : mFabSwCap.getMaxNumZoneMembers());
			// vendor specific capabilities that are not in the CIM capability data
	      //allowDeletionActiveZSInactiveCopy
	      capabilities.setAllowsDeletionOfActiveZSInactiveCopy(true);
	      
			// The first vendor check that matches wins, in the order Brocade, McDATA, QLogic,
			// Cisco. Brocade is the only branch that turns off deletion of the inactive copy of
			// the active zone set, overriding the true set just above.
			if (isBrocadeWWN(SAN)) {
				capabilities.setAllowsNumericNameStart(false);
				capabilities.setSupportsEmptyZoneAliases(false);
				capabilities.setSupportsEmptyZones(false);
				capabilities.setSupportsEmptyZoneSets(false);
				capabilities.setSupportsOrphanZoneAliases(true);
				capabilities.setSupportsOrphanZones(true);
				capabilities.setSupportsSpecialCharacters(false);
				capabilities.setSupportsSameZoneSetAndZoneName(false);
				capabilities.setSupportsPeriodCharacter(false);
	         capabilities.setAllowsDeletionOfActiveZSInactiveCopy(false);
			}
			else if (isMcDataWWN(SAN)){
				//Support same name for Zoneset and zone
				capabilities.setAllowsNumericNameStart(false);
				capabilities.setSupportsEmptyZoneAliases(false);
				capabilities.setSupportsEmptyZones(false);
				capabilities.setSupportsEmptyZoneSets(false);
				capabilities.setSupportsOrphanZoneAliases(false);
				capabilities.setSupportsOrphanZones(false);

				capabilities.setSupportsSpecialCharacters(true);
				capabilities.setSupportsSameZoneSetAndZoneName(true);
				capabilities.setSupportsPeriodCharacter(true);
			} else if (isQLogicWWN(SAN)){
				capabilities.setAllowsNumericNameStart(false);
				capabilities.setSupportsEmptyZoneAliases(false);
				capabilities.setSupportsEmptyZones(false);
				capabilities.setSupportsEmptyZoneSets(false);
				capabilities.setSupportsOrphanZoneAliases(false);
				capabilities.setSupportsOrphanZones(false);
				capabilities.setSupportsSpecialCharacters(true);
				capabilities.setSupportsSameZoneSetAndZoneName(false);
				capabilities.setSupportsPeriodCharacter(true);
			} else if (isCiscoWWN(SAN)){
				capabilities.setAllowsNumericNameStart(false);
				capabilities.setSupportsEmptyZoneAliases(false);
				capabilities.setSupportsEmptyZones(false);
				capabilities.setSupportsEmptyZoneSets(false);
				capabilities.setSupportsOrphanZoneAliases(false);
				capabilities.setSupportsOrphanZones(false);
				capabilities.setSupportsSpecialCharacters(true);
				capabilities.setSupportsSameZoneSetAndZoneName(false);
				capabilities.setSupportsPeriodCharacter(true);
			} else {
				capabilities.setAllowsNumericNameStart(false);
				capabilities.setSupportsEmptyZoneAliases(false);
				capabilities.setSupportsEmptyZones(false);
				capabilities.setSupportsEmptyZoneSets(false);
				capabilities.setSupportsOrphanZoneAliases(false);
				capabilities.setSupportsOrphanZones(false);
				capabilities.setSupportsSpecialCharacters(false);
				capabilities.setSupportsSameZoneSetAndZoneName(false);
				capabilities.setSupportsPeriodCharacter(false);
			}
		    if (traceLogger.isLogging())
		    	{
		        traceLogger.text(
		            IRecordType.TYPE_MISC_DATA,
		            className,
		            methodName,
		            new StringBuffer()
		                .append("Capabilities of SAN ")
		                .append(SAN)
		                .append(" are ")
		                .append(capabilities.toString()).toString());

		    	traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);}//end of if

		    return capabilities;
		} catch (Exception e) {
		    return null;
		}

	}

	/***
	 * returns the zone capabilities for a given SAN, depending on the agent
	 * that controls its zoning
	 */
	public static ZoneCapabilities getZoneControlCapabilities(String SAN) throws Exception {

			String methodName = "getZoneControlCapabilities";

			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

			ZoneCapabilities zc = null;

			//Check if the SAN  has cimom
			boolean has_cimom = false;
			// has_cimom is always false here, so the CIM branch is never taken and capabilities
			// come only from the zone controller type.
			if(has_cimom) {
			       if (traceLogger != null && traceLogger.isLogging())
			    	   traceLogger.text(IRecordType.TYPE_MISC_DATA,
	                                    className,
	                                    methodName,
	                                    new StringBuffer().append("Need to get zone capabilities for" +
	                                    		" CIM agent for SAN ").append(SAN).toString());
				zc = populateCapabilitiesForCIMAgent(SAN);
			}
			else
			{
				// Get the controlling agent also
				String agentType = getZoneControllerInfo(SAN);

				// A null or unknown controller type, or a GS-3 controller on a Brocade switch,
				// leaves zc null. Callers must handle a null result.
				if (agentType != null) {
					if ("GS-3".equals(agentType)) {
						// A Brocade switch never takes its capabilities from a GS-3 inband agent.
						// Only a "Brocade" controller type gives it the outband values.
						if (isBrocadeWWN(SAN)) {
							//Brocade zone capabilities are not taken from the inband agent
							if (traceLogger != null
									&& traceLogger.isLogging())
								traceLogger
										.text(
												IRecordType.TYPE_MISC_DATA,
												className,
												methodName,
												"Since WWN of switch identifies it is a Brocade switch the inband agent cannot be used for zone control");
						} else {
							if (traceLogger != null
									&& traceLogger.isLogging())
								traceLogger
										.text(
												IRecordType.TYPE_MISC_DATA,
												className,
												methodName,
												new StringBuffer()
													.append(
														"Need to get zone capabilities for inband agent for SAN ")
													.append(SAN)
													.toString());

										zc = populateCapabilitiesForInbandAgent(SAN);
						}
					} else if ("Brocade".equals(agentType)) {
						if (traceLogger != null
								&& traceLogger.isLogging())
							traceLogger
									.text(
											IRecordType.TYPE_MISC_DATA,
											className,
											methodName,
											new StringBuffer()
															.append(
																"Need to get zone capabilities for outband agent for SAN ")
															.append(SAN)
															.toString());

									zc = populateCapabilitiesForOutbandAgent(SAN);
					}
				}
			}
			
		
			
			if (traceLogger.isLogging())
			    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			return zc;


		

	}//end of getZoneControlCapabilities

	/***
	 * constructs and returns the query to execute to delete a host from t_res_host
	 * if it is referenced by neither an agent nor a server
	 * @param computerID - computer_id to be deleted
	 * @return: SQL for deleting host
	 */
	public static String getRemoveHostString(int computerID)
	{

	    StringBuffer buf = new StringBuffer();
		buf.append("delete from t_res_host where computer_id = ");
	    buf.append(computerID);
	    buf.append(" and computer_id not in (select computer_id from t_res_agent)");
	    buf.append(" and computer_id not in (select computer_id from t_res_server)");

	    return buf.toString();
	}

	/**
	 * Builds the zone definition for the first fabric that matches the WWN. Each step adds to the
	 * result of the one before it, so zone sets and zones must be in place before members and the
	 * active zone set are added. On any exception, the definition built so far is returned rather
	 * than thrown away.
	 */
	public static ZoneDefinition getZoneDefinition(String sanWWN, boolean active)
		{
	    String methodName = "getZoneDefinition";
	    if(traceLogger != null && traceLogger.isLogging())
	    	traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, sanWWN);

		ZoneDefinition zoneDef = new ZoneDefinition();
		HashMap params = new HashMap();
		params.put("FABRIC_WWN", sanWWN);
	    try{
		String[] fabricIds = getFabrics(params);
	     // Only the first matching fabric ID is used. With no match, an empty definition is
	     // returned.
	     if (fabricIds != null && fabricIds.length > 0){
	        zoneDef = populateZoneSets(fabricIds[0], active, zoneDef);
	        zoneDef = populateZones(fabricIds[0], active, zoneDef);
	    	zoneDef = populateZoneAliases(fabricIds[0], zoneDef, active);
	    	zoneDef = populateZoneMembers(fabricIds[0], active, zoneDef);
	    	zoneDef = populateZoneAliasMembers(fabricIds[0], active, zoneDef);
	    	zoneDef = populateActiveZoneSet(fabricIds[0], zoneDef);

	    	// if there is no inactive copy of the active zone set then add one
	    	boolean inactiveCopyExists = false;
	    	// Only the first active zone set ID is checked. If it has no copy among the inactive
	    	// IDs, an inactive copy is made from the active one already loaded by
	    	// populateActiveZoneSet, so that step must come first.
	    	String[] actZoneSetIds = getZoneSets(fabricIds[0], true);
	    	String[] inactZoneSetIds = getZoneSets(fabricIds[0], false);
	    	if (actZoneSetIds.length > 0){
	    		for( int i = 0; i < inactZoneSetIds.length; i++){
	    			if (inactZoneSetIds[i].equals(actZoneSetIds[0]) ){
	    				inactiveCopyExists = true;
	    				break;
	    			}
	    		}
	    		if (!inactiveCopyExists){
	    			ZoneSet actZoneSet = zoneDef.getActCopyOfActZS().getZoneSet(actZoneSetIds[0]);
	    			zoneDef = populateInactiveCopyOfActiveZoneSet(fabricIds[0], zoneDef, actZoneSet);
	    		}
	    	}
	        }
	    } catch (Exception ex){
	    	if (traceLogger != null && traceLogger.isLogging())
	    		traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
	    }
	    if(traceLogger.isLogging())
	    	traceLogger.exit(IRecordType.TYPE_EXIT, className , methodName);
		return zoneDef;
	}

	/**
	 * Same as the method above, but fills in a definition passed by the caller instead of a new
	 * one. That object is returned changed, and it is returned as it stands when no fabric matches
	 * or an error occurs.
	 */
	public static ZoneDefinition getZoneDefinition(String sanWWN, ZoneDefinition zoneDef, boolean active){
	    String methodName = "getZoneDefinition";
	    if(traceLogger != null && traceLogger.isLogging())
	    	traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, sanWWN);

		HashMap params = new HashMap();
		params.put("FABRIC_WWN", sanWWN);
	    try{
		String[] fabricIds = getFabrics(params);
	
	    if (fabricIds != null && fabricIds.length > 0){
	         zoneDef = populateZoneSets(fabricIds[0], active, zoneDef);
	         zoneDef = populateZones(fabricIds[0], active, zoneDef);
	         zoneDef = populateZoneAliases(fabricIds[0], zoneDef, active);
	    	zoneDef = populateZoneMembers(fabricIds[0], active, zoneDef);
	    	zoneDef = populateZoneAliasMembers(fabricIds[0], active, zoneDef);
	    	zoneDef = populateActiveZoneSet(fabricIds[0], zoneDef);

	    	// if there is no inactive copy of the active zone set then add one
	    	boolean inactiveCopyExists = false;
	    	String[] actZoneSetIds = getZoneSets(fabricIds[0], true);
	    	String[] inactZoneSetIds = getZoneSets(fabricIds[0], false);
	    	if (actZoneSetIds.length > 0){
	    		for( int i = 0; i < inactZoneSetIds.length; i++){
	    			if (inactZoneSetIds[i].equals(actZoneSetIds[0]) ){
	    				inactiveCopyExists = true;
	    				break;
	    			}
	    		}
	    		if (!inactiveCopyExists){
	    			ZoneSet actZoneSet = zoneDef.getActCopyOfActZS().getZoneSet(actZoneSetIds[0]);
	    			zoneDef = populateInactiveCopyOfActiveZoneSet(fabricIds[0], zoneDef, actZoneSet);
	    		}
	    	}
	     }
	    } catch (Exception ex){
	    	if (traceLogger != null && traceLogger.isLogging())
	    		traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
	    }
	    if(traceLogger.isLogging())
	    	traceLogger.exit(IRecordType.TYPE_EXIT, className , methodName);
		return zoneDef;
	}

	/**
	 * Adds one ZoneSet per attribute row, named by ZSET_NAME with DESCRIPTION. Errors are only
	 * traced, so zDef may be partly filled when it is returned.
	 */
	private static ZoneDefinition populateZoneSets(String fabricId, boolean active, ZoneDefinition zDef){
	    String methodName = "populateZoneSets";
	    if(traceLogger != null && traceLogger.isLogging())
	    	traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, fabricId);

	    String[] attList = new String[] {"DESCRIPTION","ZSET_NAME"};
	    try {
	     String[] zoneSetIds = getZoneSets(fabricId, active);
	     if(zoneSetIds != null && zoneSetIds.length > 0){
	      HashMap[] zsAttr = getZoneSetAttributes(fabricId, zoneSetIds, active, attList);
	      if(zsAttr != null){
	    	  HashMap currZS = new HashMap();
	    	for(int i = 0; i < zsAttr.length; i++){
	    		currZS= zsAttr[i];
	    			zDef.addZoneSet(new ZoneSet((String)currZS.get("ZSET_NAME"), (String)currZS.get("DESCRIPTION")));
	         }//end of for
	       }//end of if
	     }
	    } catch (Exception ex){
	    	if (traceLogger != null && traceLogger.isLogging())
	    		traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
	    }
	    if(traceLogger.isLogging())
	    	traceLogger.exit(IRecordType.TYPE_EXIT, className , methodName, fabricId);
	    return zDef;
	}

    /**
     * Obtain the active ZoneSets (with a copy of their zones, aliases and members)
     * and populate them in the ZoneDefinition object.
     *
     * @param fabricId the id of the fabric -- must not be null
     * The same instance of ZoneDefinition is returned with the additional values added
     */
    private static ZoneDefinition populateActiveZoneSet(String fabricId, ZoneDefinition zDef)
    {
        final String methodName = "populateActiveZoneSet";
        if ( traceLogger != null && traceLogger.isLogging() )
      		traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName, fabricId );
        String[] attList = { "DESCRIPTION",
                             "ZSET_NAME" };
        try {
            // Get the active zoneset for the fabric id
            String[] zoneSetIds = getZoneSets(fabricId, true);

            // A fabric with no active zone set leaves zDef unchanged.
            if (zoneSetIds != null && zoneSetIds.length > 0) {
                // Get the attributes (Map) of the given zone set IDs.
                // Each map will have the DESCRIPTION
                // There will be a map for each passed id in the same sequence
                HashMap[] zsAttr = getZoneSetAttributes(fabricId, zoneSetIds, true, attList);
                if (zsAttr != null) {
				    // This empty map is only a placeholder; each pass of the loop replaces it.
				    HashMap currZS = new HashMap();
                    for (int i = 0; i < zsAttr.length; i++) {
                        currZS = zsAttr[i];
                        // Each returned zone set is activated in turn, and its zones are then
                        // copied into a separate active-copy definition.
                        zDef.activateZoneSet(new ZoneSet((String) currZS.get(
								                          "ZSET_NAME"),
                                                          (String) currZS.get(
										                          "DESCRIPTION")));
                        // Each call installs a new active-copy object on zDef, so with several
                        // active zone sets only the last one's copy remains.
                        populateActiveCopyOfActiveZoneSet(fabricId, zDef, currZS);
                    }
                }
            }
		} catch(Exception ex) {
			if ( traceLogger != null && traceLogger.isLogging() )
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex );
        }

		// Exit tracing here has no null check on traceLogger, unlike the entry and exception
		// tracing.
		if ( traceLogger.isLogging() )
	     		traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName, fabricId );
        return zDef;
    }

    /**
     * Builds a fresh ZoneDefinition holding the zones, aliases and members of one active zone set
     * and attaches it to zDef. currZS must contain ZSET_NAME.
     */
    private static ZoneDefinition populateActiveCopyOfActiveZoneSet(String fabricId,ZoneDefinition zDef,HashMap currZS){
        final String methodName = "populateActiveCopyOfActiveZoneSet";
        if ( traceLogger != null && traceLogger.isLogging() )
      		traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName, fabricId );

    	String[] attList = { "DESCRIPTION",
				                "ZSET_NAME" };
    	ZoneDefinition actCopyOfActZS = new ZoneDefinition();
    	// The copy is attached before any query runs, so if a lookup fails zDef still holds the
    	// partly filled copy rather than an older one.
    	zDef.setActCopyOfActZS(actCopyOfActZS);
    	try{
    		// The zone set name comes from the attribute map, and true selects active data for
    		// every lookup below.
    		String    zones[] = getZones(fabricId,(String)currZS.get("ZSET_NAME"),true);
    		for(int count = 0; count < zones.length ; count++){
    			// Zones are keyed by a ZoneSet built from the name alone, without a description.
    			actCopyOfActZS.addZone(new ZoneSet((String)currZS.get("ZSET_NAME")), new Zone(zones[count]));

    			String    aliases[] = getZonesAliases(fabricId, zones[count], true);
    			for(int count1 = 0; count1 < aliases.length; count1++){
    				actCopyOfActZS.addAlias(new Zone(zones[count]),new ZoneAlias(aliases[count1]));

    				// Alias members are looked up by alias name only, with no active or inactive
    				// choice.
    				HashMap[] aliasMembers = getZoneMembersInZoneAlias(fabricId,aliases[count1]);
    				for(int count2 = 0; count2 < aliasMembers.length; count2++){
    					// A missing TYPE column becomes member type 0. shortValue keeps only the
    					// low 16 bits, so 65536 would become 0.
    					Integer zmTypeInt = (Integer)aliasMembers[count2].get("TYPE");
    					short zmType = 0;
    					if(zmTypeInt != null){
    						zmType = zmTypeInt.shortValue();
    					}
    					actCopyOfActZS.addMember(new ZoneAlias(aliases[count1]),new ZoneMember(zmType,(String)aliasMembers[count2].get("NAME")));

    				}
    			}
    			// Direct members of the zone are added after the alias members for that zone.
    			HashMap[]  zoneMembers = getZoneMembers(fabricId,zones[count],true);
    			for(int count3 = 0; count3 < zoneMembers.length; count3++){
    				Integer zmTypeInt = (Integer)zoneMembers[count3].get("TYPE");
    				short  zmType = 0;
    				if(zmTypeInt != null){
    					zmType = zmTypeInt.shortValue();
    				}
    				actCopyOfActZS.addMember(new Zone(zones[count]),new ZoneMember(zmType,(String)zoneMembers[count3].get("NAME")));
    			}
    		}

        } catch ( Exception ex ) {
            if ( traceLogger != null && traceLogger.isLogging() )
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex );
    	}
        if ( traceLogger.isLogging() )
       		traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName, fabricId );
    	// Same instance that was set at the start; zDef ends up pointing to the filled copy either
    	// way.
    	zDef.setActCopyOfActZS(actCopyOfActZS);
    	return 	zDef;
    }

    /**
     * Fills zoneDefinition itself, not a separate copy, with the zones, aliases and members of
     * currZS, always reading active data.
     */
    private static ZoneDefinition populateInactiveCopyOfActiveZoneSet(String fabricId,ZoneDefinition zoneDefinition, ZoneSet currZS) {
        final String methodName = "populateInactiveCopyOfActiveZoneSet";
        if ( traceLogger != null && traceLogger.isLogging() )
            traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName );

        String[] attList = { "DESCRIPTION",
                             "ZSET_NAME" };

        // A null result from any lookup raises an exception that the catch below traces and
        // swallows, leaving a partial definition.
        try{     String    zones[] = getZones(fabricId, currZS.getName(),true);
                 for(int count = 0; count < zones.length ; count++){
                      zoneDefinition.addZone(new ZoneSet(currZS.getName()), new Zone(zones[count]));
                      String    aliases[] = getZonesAliases(fabricId, zones[count], true);

                      for(int count1 = 0; count1 < aliases.length; count1++){
                         zoneDefinition.addAlias(new Zone(zones[count]),new ZoneAlias(aliases[count1]));

                         HashMap[] aliasMembers = getZoneMembersInZoneAlias(fabricId,aliases[count1]);
                         for(int count2 = 0; count2 < aliasMembers.length; count2++){
							// A missing TYPE defaults to 0, as in the active-copy loader.
							Integer zmTypeInt = (Integer)aliasMembers[count2].get("TYPE");
							short zmType = 0;
							if(zmTypeInt != null){
								zmType = zmTypeInt.shortValue();
							}
                            zoneDefinition.addMember(new ZoneAlias(aliases[count1]),new ZoneMember(zmType,(String)aliasMembers[count2].get("NAME")));
                          }
                      }

                      HashMap[]  zoneMembers = getZoneMembers(fabricId,zones[count],true);
                      for(int count3 = 0; count3 < zoneMembers.length; count3++){
						  Integer zmTypeInt = (Integer)zoneMembers[count3].get("TYPE");
						  short zmType = 0;
						  if(zmTypeInt != null){
							  zmType = zmTypeInt.shortValue();
						  }
						  zoneDefinition.addMember(new Zone(zones[count]),new ZoneMember(zmType,(String)zoneMembers[count3].get("NAME")));
                      }
                 }
        }catch ( Exception ex ) {
               if ( traceLogger != null && traceLogger.isLogging() )
                   traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex );
        }

        if ( traceLogger.isLogging() )
            traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
        return zoneDefinition;
    }

    /**
     * Obtain the Zones and populate them in the ZoneDefinition object.
     *
     * This operation loads all the zones for each zone set and the zones which do not belong to any zone set
     *	     The operation loads all the zones by zone set
     *		 The ZoneDefinition must be populated with ZoneSets before
     *       this operation is called.
     *
     * @param fabricId the id of the fabric -- must not be null
     * The same instance of ZoneDefinition is returned with the additional values added
     */
    private static ZoneDefinition populateZones(String fabricId, boolean active, ZoneDefinition zDef)
    {
        final String methodName = "populateZones";
        if ( traceLogger != null && traceLogger.isLogging() )
       		traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName, fabricId );
        String[] attList = { "DESCRIPTION",
                             "ZONE_NAME",
                             "ZONE_TYPE",
                             "ZONE_SUBTYPE" };
        try {
            // Obtain the zones in each zone set
            ZoneSet[] zSets = zDef.getZoneSets();
            if (zSets != null) {
                for (int i=0; i < zSets.length; i++) {
                    // Zones are loaded per zone set already in zDef, so zone sets must be
                    // populated first.
                    String[] zoneIds = getZones(fabricId, zSets[i].getName(), active);
                    // Get the attributes (Map) for each passed zone id

                    if (zoneIds != null && zoneIds.length >  0 ) {
                        // Each map will contain the DESCRIPTION, ZONE_TYPE and ZONE_SUBTYPE
                        // There will be a map for each passed id in the same sequence
                        HashMap[] zoneAttr = getZoneAttributes(fabricId,zoneIds,active, attList);
                        if (zoneAttr != null)  {
                            HashMap currZone = new HashMap();
                            for (int j=0; j < zoneAttr.length; j++) {
                                currZone = zoneAttr[j];
								// Missing ZONE_TYPE or ZONE_SUBTYPE values become 0.
								Integer zTypeInt = (Integer)currZone.get(
										                     "ZONE_TYPE");
								short zType = 0;
								if(zTypeInt != null){
									zType = zTypeInt.shortValue();
								}
								Integer zSubTypeInt = (Integer)currZone.get(
										                       "ZONE_SUBTYPE");
								short zSubType = 0;
								if(zSubTypeInt != null){
									zSubType = zSubTypeInt.shortValue();
								}
                            // Each zone is attached to a new ZoneSet that has the same name as the
                            // one already in zDef.
                            zDef.addZone(new ZoneSet(zSets[i].getName()),
                                         new Zone((String) currZone.get(
										                   "ZONE_NAME"), (String) currZone.get(
                                                                                                "DESCRIPTION"),
                                                  zType , zSubType));
                            }
                        }
                    }
                }
            }
            // Obtain the zones which do not belong to any zone set
            String[] zoneIds = getZones(fabricId, null , active);
            // Get the attributes (Map) for each passed zone id

            if (zoneIds != null && zoneIds.length >  0 ) {
                // Each map will contain the DESCRIPTION, ZONE_TYPE and ZONE_SUBTYPE
                // There will be a map for each passed id in the same sequence
                HashMap[] zoneAttr = getZoneAttributes(fabricId,zoneIds,active, attList);
                if (zoneAttr != null)  {
                    HashMap currZone = new HashMap();
                    for (int j=0; j < zoneAttr.length; j++) {
                        currZone = zoneAttr[j];
						Integer zTypeInt = (Integer)currZone.get(
								                     "ZONE_TYPE");
						short zType = 0;
						if(zTypeInt != null){
							zType = zTypeInt.shortValue();
						}
						Integer zSubTypeInt = (Integer)currZone.get(
								                       "ZONE_SUBTYPE");
						short zSubType = 0;
						if(zSubTypeInt != null){
							zSubType = zSubTypeInt.shortValue();
						}
                       // Zones outside any zone set are added without a zone set.
                       zDef.addZone(new Zone((String) currZone.get("ZONE_NAME"),
							         (String) currZone.get("DESCRIPTION"),
                                     zType , zSubType));
                    }
                }
            }
        } catch ( Exception ex ) {
            if ( traceLogger != null && traceLogger.isLogging() )
				   traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex );
        }
        if ( traceLogger.isLogging() )
   		traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName, fabricId );
        return zDef;
    }

    /**
     * Obtain the ZoneAliases and populate them in the ZoneDefinition object.
     *
     * This operation loads the ZoneAliases of each zone and the ZoneAliases
     * which are not associated with any zone.
     *		 The ZoneDefinition must be populated with Zones before this operation is called
     *
     * @param fabricId the id of the fabric -- must not be null
     * The same instance of ZoneDefinition is returned with the additional values added
     */
    private static ZoneDefinition populateZoneAliases(String fabricId,ZoneDefinition zDef,boolean active)
    {
        final String methodName = "populateZoneAliases";
        if ( traceLogger != null && traceLogger.isLogging() )
      		traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName, fabricId );
        String[] attList = { "DESCRIPTION",
                             "ALIAS_NAME" };
        try {
            Zone[] zones = zDef.getZones();
            if (zones != null) {
                for (int i=0; i < zones.length; i++) {
                    String[] aliasIds = getZonesAliases(fabricId, zones[i].getName(),active);
                    if (aliasIds != null && aliasIds.length >  0 ) {
                        // The attribute lookup has no active flag; only the id list depends on it.
                        HashMap[] aliasAttr = getZoneAliasAttributes(fabricId,aliasIds, attList);
                        // An empty attribute array is skipped the same way as null.
                        if (aliasAttr != null && aliasAttr.length >  0 ) {
                            HashMap currAlias = new HashMap();
                            for (int j=0; j < aliasAttr.length; j++) {
                                currAlias = aliasAttr[j];
                                String aliasName = (String)
									                   currAlias.get("ALIAS_NAME");
                                String aliasDesc = (String)
									                   currAlias.get("DESCRIPTION");
                                // The alias is created with both its name and description, unlike
                                // the member-based loaders, which use the name only.
                                zDef.addAlias(zones[i] , new ZoneAlias(aliasName, aliasDesc));
                            }
                        }
                    }
                }
            }

            //Logic To obtain list of Zone Aliases not associated with any Zones
            String[] aliasIds = getZonesAliases(fabricId, null , false);
            if (aliasIds != null && aliasIds.length >  0 ) {
                HashMap[] aliasAttr = getZoneAliasAttributes(fabricId,aliasIds, attList);
                if (aliasAttr != null && aliasAttr.length >  0 ) {
                    HashMap currAlias = new HashMap();
                    for (int j=0; j < aliasAttr.length; j++) {
                        currAlias = aliasAttr[j];
                        String aliasName = (String)
							                   currAlias.get("ALIAS_NAME");
                        String aliasDesc = (String)
							                   currAlias.get("DESCRIPTION");
                        //Do not attach alias to a zone
                        zDef.addAlias( new ZoneAlias(aliasName, aliasDesc));
                    }
                }
            }
        } catch ( Exception ex ) {
            if ( traceLogger != null && traceLogger.isLogging() )
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex );
        }
        if ( traceLogger.isLogging() )
   		traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName, fabricId );
        return zDef;
    }

    /**
     * Obtain the Zone Members and populate them in
     * the ZoneDefinition object.
     *
     *
     * @param fabricId the id of the fabric -- must not be null
     * The same instance of ZoneDefinition is returned with the additional values added
     */
    private static ZoneDefinition populateZoneMembers(String fabricId, boolean active, ZoneDefinition zDef)
    {
        final String methodName = "populateZoneMembers";
        if ( traceLogger != null && traceLogger.isLogging() )
            traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName, fabricId );

        try {
            Zone[] zones = zDef.getZones();
            if (zones != null) {
                for (int i=0; i < zones.length; i++) {
                    // Each row is expected to carry TYPE and NAME; a missing TYPE becomes 0.
                    HashMap[] zmAttr = getZoneMembers(fabricId,zones[i].getName(), active);
                    if (zmAttr != null && zmAttr.length >  0 ) {
                        HashMap currZMem = new HashMap();
                        for (int j=0; j < zmAttr.length; j++) {
                            currZMem = zmAttr[j];
							Integer zmTypeInt = (Integer)currZMem.get("TYPE");
							short zmType = 0;
							if(zmTypeInt != null){
								zmType = zmTypeInt.shortValue();
							}

							// VENDOR_TYPE is read with the same null-to-0 default.
							Integer zmVendorTypeInt = (Integer)currZMem.get("VENDOR_TYPE");
							short zmVendorType = 0;
							if(zmVendorTypeInt != null){
								zmVendorType = zmVendorTypeInt.shortValue();
							}
							// member type 15 denotes a zone alias
							if(zmType != 15)
                            	zDef.addMember(zones[i], new ZoneMember(zmType, (String) currZMem.get("NAME")));
							else
								zDef.addAlias(zones[i],new ZoneAlias((String) currZMem.get("NAME")));
                        }
                    }
                }
            }
         } catch ( Exception ex ) {
            if ( traceLogger != null && traceLogger.isLogging() )
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex );
         }
         if ( traceLogger.isLogging() )
			traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName, fabricId );
         return zDef;
    }

    /**
     * Obtain the Zone Alias Members and populate them in
     * the ZoneDefinition object.
     *
     *
     * @param fabricId the id of the fabric -- must not be null
     * The same instance of ZoneDefinition is returned with the additional values added
     */
    private static ZoneDefinition populateZoneAliasMembers(String fabricId, boolean active, ZoneDefinition zDef)
    {
        final String methodName = "populateZoneAliasMembers";
        if ( traceLogger != null && traceLogger.isLogging() )
      		traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName, fabricId );
        try {
            ZoneAlias[] aliases = zDef.getAliases();
            if (aliases != null && aliases.length > 0) {
                for (int i=0; i < aliases.length; i++) {
                    // Alias member lookup takes no active flag, so the active parameter has no
                    // effect here.
                    HashMap[] zmAttr = getZoneMembersInZoneAlias(fabricId,aliases[i].getName());
                    if (zmAttr != null && zmAttr.length >  0 ) {
                        HashMap currZMem = new HashMap();
                        for (int j=0; j < zmAttr.length; j++) {
                            currZMem = zmAttr[j];
							Integer zmTypeInt = (Integer)currZMem.get("TYPE");
							short zmType = 0;
							if(zmTypeInt != null){
								zmType = zmTypeInt.shortValue();
							}
                            // A missing TYPE becomes member type 0.
                            zDef.addMember(aliases[i], new ZoneMember(zmType, (String) currZMem.get("NAME")));
                        }
                    }
                }
            }
        } catch ( Exception ex ) {
            if ( traceLogger != null && traceLogger.isLogging() )
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex );
        }
        if ( traceLogger.isLogging() )
			traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName, fabricId );
        return zDef;
    }

	/**
	 * <p>Gets the name of the node with the given ID.</p>
	 *
	 * @return the node name
	 */
	public static String getNodeNameFromID(int pNodeID)
	{
		LogTraceHelper mLTH = LogTraceHelper.entry("FabricDbAccess", "getModelNameFromID", new Object[] {new Integer(pNodeID)});
		String mReturn = null;
		DBConnection mConn = ServiceUtils.getConnection();
		try
		{
			// With no connection, a server exception with code HWN021800E is thrown; the finally
			// block still runs.
			if (mConn == null)
				throw DiskMessageHelper.getTPCServerException("HWN021800E", null, mLTH); // no connection

			// The int id is turned into its decimal string form, e.g. 42 becomes "42", for the key
			// lookup.
			Node mModel = ExternalKeyManager.getNode(String.valueOf(pNodeID), mConn);
			mReturn = mModel.getName();
			return mReturn;
		}
		catch (EntityNotFoundException e)
		{
			// An unknown node id is reported as HWN021504E, carrying the id from the exception.
			throw DiskMessageHelper.getTPCServerException("HWN021504E", e.getID(), mLTH);
		}
		finally
		{
			try
			{
				// An exception thrown while closing escapes from finally. It replaces any
				// exception or return value already in flight.
				if (mConn != null) mConn.close();
			}
			catch (SQLException e)
			{
				throw DiskMessageHelper.getTPCServerException("HWN021503E", e.getMessage(), mLTH); // Error closing connection: {0}
			}
			// Exit is traced with null when no name was found.
			mLTH.exit(mReturn);
		}
	}
	
    /**
     * <p>Get the data agents in the server.</p>
     * <p>Returns an array of DataAgent representing the data agents in the
     * server.</p>
     * <p>Returns array of DataAgent.</p>
     *
     */
    public static DataAgent[] getDataAgents() throws Exception {
        // Make the query, grab the connection, then parse results
        // and return the data agent info
        final String methodName = "getDataAgents";
        if ( traceLogger != null && traceLogger.isLogging() )
            traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName );
        String query = "select HOST.HOST_URL as URL, HOST.GUID as GUID, HOST.IP_ADDRESS as IPADDRESS, "
            + "HOST.NETWORK_NAME as NAME, HOST.DOMAIN_NAME as DOMAIN, AGENT.PORT_NUMBER as PORT, "
            + "AGENT.STATE as STATUS, AGENT.COMPUTER_ID as HOSTID from T_RES_HOST as HOST, "
            + "T_RES_AGENT as AGENT where AGENT.COMPUTER_ID = HOST.COMPUTER_ID ";
        if ( traceLogger != null && traceLogger.isLogging() )
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "query = " + query);
        DBConnection connection = ServiceUtils.getConnection();
        ArrayList das = new ArrayList();
        DBResultSet dbr = null;
        DataAgent da = null;
        try {
            // The query has no bind parameters, so an empty parameter table is passed.
            dbr = ComplexQuery.sqlQuery(connection, query, new Hashtable());

            while ( dbr.next() )
            {
                da = new DataAgent(dbr.getString("URL"),
                                   dbr.getString("PORT"),
                                   dbr.getString("STATUS"),
                                   dbr.getString("IPADDRESS"),
                                   dbr.getString("NAME"),
                                   dbr.getString("DOMAIN"),
                                   dbr.getString("GUID"),
                                   dbr.getString("HOSTID"));
                // The GUID set by the constructor is replaced by a trimmed copy, which removes
                // padding around the stored value. It is left as is when null.
                if (dbr.getString("GUID") != null)
                    da.setGuid(dbr.getString("GUID").trim());

                das.add(da);
            }
            // Commit ends the read transaction on the connection before it is closed.
            connection.commit();
        } catch (Exception e) {
            // Rollback runs before the original exception is rethrown to the caller.
            connection.rollback();
            if ( traceLogger != null && traceLogger.isLogging() )
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e );
            throw e;
        } finally {
            // Close errors are only traced. They never hide the result or the original exception.
            try {
                // The statement is reached through the result set, so it is closed only when the
                // query returned.
                if (dbr != null)
                    dbr.getStatement().close();
            } catch (Exception e) {
                if ( traceLogger != null && traceLogger.isLogging() )
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
                    methodName + " Error closing statement and resultset : ", e );
            }
            try {
                if (connection != null)
                    connection.close();
            } catch (Exception e) {
                if ( traceLogger != null && traceLogger.isLogging() )
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
                    methodName + " Error closing connection : ", e );
            }
            if ( traceLogger.isLogging() )
                traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName, das.toString() );
        }
            // The agents are returned in the order the result set produced them.
            return (DataAgent[])das.toArray(new DataAgent[0]);
    }

    //===========================================================================
    //                              M E T H O D S
    //===========================================================================
    //---------------------------------------------------------------------------
    public static String[] getHBAsForComputer(String pComputerKey) throws Exception
    //---------------------------------------------------------------------------
    {
        final String methodName = "getHBAsForComputer";
        String input = null;
        if (pComputerKey != null)
            input = "computerKey: " + pComputerKey.toString();

        // traceLogger is read here without a null check, unlike the later trace calls, so it must
        // be set before any call.
        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className,  methodName,input);

        // The computer id comes from ExternalKeyConverter and is concatenated into the SQL
        // unquoted. Wrapping it in an Integer means a non-numeric id throws NumberFormatException
        // here, before the query text is built.
        Integer pComputerId = new Integer(ExternalKeyConverter.getComputerIdFromExternalKey(pComputerKey));
        ArrayList mHBAIds = new ArrayList();

        DBConnection dbc = ServiceUtils.getConnection();
        String query =
                "SELECT T_RES_HBA.HBA_WWN AS HBA_WWN, " +
                "T_RES_HBA.NAME AS HBA_NAME " +
                "FROM TPC.T_RES_HBA AS T_RES_HBA " +
                "WHERE T_RES_HBA.HOST_ID = " + pComputerId +" ";

        if (traceLogger!= null && traceLogger.isLogging()) {
        	traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "query = " + query);
        }
        try
        {
            DBPreparedStatement  selectStmt = dbc.prepareStatement(query);
            DBResultSet resultSet           = selectStmt.executeQuery();

            String hbaWWN  = null;
            String hbaName = null;

            while(resultSet.next())
            {
                hbaWWN = resultSet.getString("HBA_WWN");
                hbaName = resultSet.getString("HBA_NAME");
                // The external HBA key is built from the original computer key rather than from
                // the numeric id, so the key that goes out matches the form callers passed in.
                String hbaKey = ExternalKeyConverter.frameHBAKey(pComputerKey, hbaWWN, hbaName);

                mHBAIds.add(hbaKey);
            }
            // resultSet is only closed on success. An exception in the loop leaves the cursor to
            // be released with the connection.
            resultSet.close();
        }
        catch (Exception e)
        {
            // On any failure the connection is rolled back and the original exception is rethrown
            // after it is logged. The finally block still closes the connection.
            dbc.rollback();
            if (traceLogger!=null && traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            throw e;
        }
        finally
        {
            try
            {
                // Errors while closing are logged and swallowed so they never hide the result or
                // the exception already being thrown.
                if (dbc != null)
                    dbc.close();
            }
            catch(Exception e)
            {
                if (traceLogger!= null && traceLogger.isLogging())
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
                        methodName + " Error closing connection: ", e);
            }
        }

        if (traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT,className, methodName,
                            mHBAIds.toString());

        // Converting to String[] relies on every element being a String, which holds because only
        // frameHBAKey results are added.
        return (String[] )mHBAIds.toArray(new String[0]);
    }

    //---------------------------------------------------------------------------
    public static String[] getSubsystemInFabric(String pFabricId)
    							throws Exception
    //---------------------------------------------------------------------------
    {
        final String methodName = "getSubsystemInFabric";

        if (traceLogger!=null && traceLogger.isLogging())
        	traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

    	ArrayList mComputerIds = new ArrayList();

    	DBConnection dbc = ServiceUtils.getConnection();
    	DBResultSet resultSet = null;

    	try
        {
			// quotes are doubled so the id stays one SQL string literal
			String fabricWwn = (pFabricId == null) ? null : pFabricId.replace("'", "''");

		    // A port is linked to the fabric either as PORT_ID1 or as PORT_ID2 of a
		    // T_RES_PORT2PORT row, so the two subqueries mirror each other. Removing either one
		    // would drop subsystems cabled in the other direction. DISTINCT folds repeats that
		    // come from a subsystem having several ports.
		    String query =
				"SELECT Distinct " +
		        "T_RES_STORAGE_SUBSYSTEM.NAME AS NAME, " +
		        "T_RES_STORAGE_SUBSYSTEM.NAME_FORMAT AS NAME_FORMAT " +
                "FROM " +
                "TPC.T_RES_PORT AS T_RES_PORT, " +
                "TPC.T_RES_STORAGE_SUBSYSTEM AS T_RES_STORAGE_SUBSYSTEM " +
                "WHERE " +
                "T_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID = T_RES_PORT.SUBSYSTEM_ID " +
                "AND ( " +
				"T_RES_PORT.PORT_ID in " +
				" ( " +
				" SELECT distinct T_RES_PORT2PORT.PORT_ID2 " +
				" FROM TPC.T_RES_FABRIC AS T_RES_FABRIC, " +
				"TPC.T_RES_FABRIC2SWITCH AS T_RES_FABRIC2SWITCH, " +
				"TPC.T_RES_SWITCH2PORT AS T_RES_SWITCH2PORT, " +
				"TPC.T_RES_PORT AS T_RES_PORT, " +
				"TPC.T_RES_PORT2PORT AS T_RES_PORT2PORT " +
				" WHERE T_RES_FABRIC.FABRIC_WWN = " + "'" + fabricWwn + "'" +
				" AND T_RES_FABRIC.FABRIC_WWN = T_RES_FABRIC2SWITCH.FABRIC_WWN " +
				" AND T_RES_SWITCH2PORT.SWITCH_WWN = T_RES_FABRIC2SWITCH.SWITCH_WWN "+
				" AND T_RES_PORT2PORT.PORT_ID1 = T_RES_SWITCH2PORT.PORT_ID "+
				" ) " +
				"OR T_RES_PORT.PORT_ID in " +
				" ( " +
				" SELECT distinct T_RES_PORT2PORT.PORT_ID1 " +
				" FROM TPC.T_RES_FABRIC AS T_RES_FABRIC, " +
				"TPC.T_RES_FABRIC2SWITCH AS T_RES_FABRIC2SWITCH, " +
				"TPC.T_RES_SWITCH2PORT AS T_RES_SWITCH2PORT, " +
				"TPC.T_RES_PORT AS T_RES_PORT, " +
				"TPC.T_RES_PORT2PORT AS T_RES_PORT2PORT " +
				" WHERE T_RES_FABRIC.FABRIC_WWN = " + "'" + fabricWwn + "'" +
				" AND T_RES_FABRIC.FABRIC_WWN = T_RES_FABRIC2SWITCH.FABRIC_WWN " +
				" AND T_RES_SWITCH2PORT.SWITCH_WWN = T_RES_FABRIC2SWITCH.SWITCH_WWN "+
				" AND T_RES_PORT2PORT.PORT_ID2 = T_RES_SWITCH2PORT.PORT_ID "+
				" )" +
				")"
		        ;

            DBPreparedStatement  selectStmt = dbc.prepareStatement(query);
		    resultSet = selectStmt.executeQuery();

            while(resultSet.next())
            {
                String subsystemId = ExternalKeyConverter.frameKeyStorageSubsystem(resultSet.getString("NAME"),
                							resultSet.getShort("NAME_FORMAT"));

    			mComputerIds.add(subsystemId);
            }

            resultSet.close();
        }
        catch (Exception e)
        {
            dbc.rollback();
            if (traceLogger!=null && traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            throw e;
        }
        finally
        {
            try
            {
                // Closing the result set can happen twice on the success path, so errors from the
                // close are only logged.
                if (resultSet != null)
                    resultSet.close();
            }
            catch(Exception e)
            {
                if (traceLogger!= null && traceLogger.isLogging())
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
                        methodName + " Error closing cursor: ", e);
            }

            try
            {
                if (dbc != null)
                    dbc.close();
            }
            catch(Exception e)
            {
                if (traceLogger!= null && traceLogger.isLogging())
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
                        methodName + " Error closing connection: ", e);
            }
        }

       return (String[] )mComputerIds.toArray(new String[0]);
    }

    // -------------------------------------------------------------------------
	public static String[] getComputerToSwitch(String pComputerId)
               throws Exception
	// -------------------------------------------------------------------------
	{
		String methodName = "getComputerToSwitch";

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

        // The computer id is spliced into the query unquoted, so toNumericId must run first. A key
        // whose id part is not numeric fails here with NumberFormatException before any connection
        // is opened.
        String pCompInternalId = toNumericId(ExternalKeyConverter.getComputerIdFromExternalKey(pComputerId));

		ArrayList  mSwitchIds = new ArrayList();

		DBConnection dbc = ServiceUtils.getConnection();
		DBResultSet resultSet = null;

		try {
			// The two subqueries follow port-to-port links in both directions from the computer's
			// HBA ports to switch ports. DISTINCT collapses one switch reached through several
			// ports into a single id.
			String query = "SELECT distinct T_RES_SWITCH.SWITCH_ID AS SWITCH_ID FROM TPC.T_RES_SWITCH AS T_RES_SWITCH, TPC.T_RES_SWITCH2PORT AS T_RES_SWITCH2PORT "
					+ "WHERE T_RES_SWITCH.SWITCH_WWN = T_RES_SWITCH2PORT.SWITCH_WWN "
					+ "AND ( T_RES_SWITCH2PORT.PORT_ID in " ///First way to go
					+ "(  SELECT distinct T_RES_PORT2PORT.PORT_ID2 " +
					  " FROM TPC.T_RES_PORT2PORT AS T_RES_PORT2PORT, " +
					  "TPC.T_RES_PORT AS T_RES_PORT, "+
					  "TPC.T_RES_NODE2HBA AS T_RES_NODE2HBA, " +
					  "TPC.T_RES_HBA AS T_RES_HBA "+
					  " WHERE T_RES_PORT.NODE_ID = T_RES_NODE2HBA.NODE_ID " +
					  " AND T_RES_NODE2HBA.HBA_ID = T_RES_HBA.HBA_ID " +
					  " AND T_RES_HBA.HOST_ID = " + pCompInternalId +
					  " AND T_RES_PORT2PORT.PORT_ID1 = T_RES_PORT.PORT_ID " +
					 ") " +
					 "OR " +
					 "T_RES_SWITCH2PORT.PORT_ID in " ///Second way to go
					 + "( "+
					 " SELECT distinct T_RES_PORT2PORT.PORT_ID1 "+
					 " FROM TPC.T_RES_PORT2PORT AS T_RES_PORT2PORT, " +
					 "TPC.T_RES_PORT AS T_RES_PORT, "+
					 "TPC.T_RES_NODE2HBA AS T_RES_NODE2HBA, " +
					 "TPC.T_RES_HBA AS T_RES_HBA "+
					 " WHERE T_RES_PORT.NODE_ID = T_RES_NODE2HBA.NODE_ID "+
					 " AND T_RES_NODE2HBA.HBA_ID = T_RES_HBA.HBA_ID " +
					 " AND T_RES_HBA.HOST_ID = " + pCompInternalId +
					 " AND T_RES_PORT2PORT.PORT_ID2 = T_RES_PORT.PORT_ID " +
					") " +
					")" ;

			DBPreparedStatement selectStmt = dbc.prepareStatement(query);
			resultSet = selectStmt.executeQuery();

			while (resultSet.next()) {
				mSwitchIds.add(resultSet.getString("SWITCH_ID"));
			}
			resultSet.close();
			// This read only commits here and in getComputerInFabric; the other methods only close
			// the connection.
			dbc.commit();
		} catch (Exception e) {
			dbc.rollback();
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, e);
			throw e;
		} finally {
			try {
				if (resultSet != null)
					resultSet.close();
			} catch (Exception e) {
				if (traceLogger != null && traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
							className, methodName
									+ " Error closing cursor: ", e);
			}

			try {
				if (dbc != null)
					dbc.close();
			} catch (Exception e) {
				if (traceLogger != null && traceLogger.isLogging())
					traceLogger
							.exception(IRecordType.TYPE_ERROR_EXC, className,
									methodName + " Error closing connection: ",
									e);
			}
		}

		return (String[]) mSwitchIds.toArray(new String[0]);

	}

    //---------------------------------------------------------------------------
    public static String[] getComputerInFabric(String pFabricId)
    							throws Exception
    //---------------------------------------------------------------------------
    {
        final String methodName = "getComputerInFabric";


        if (traceLogger!=null && traceLogger.isLogging())
        	traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

    	ArrayList mFabricIds = new ArrayList();

    	DBConnection dbc = ServiceUtils.getConnection();
    	DBResultSet resultSet = null;

    	try
        {
			// quotes are doubled so the id stays one SQL string literal
			String fabricWwn = (pFabricId == null) ? null : pFabricId.replace("'", "''");

		    // Hosts are reached through HBA to node to port, and then to ports linked in either
		    // direction to the fabric's switch ports.
		    String query =
				"SELECT distinct T_RES_HOST.GUID AS GUID, " +
				"T_RES_HOST.HOST_URL AS HOST_URL, " +
			    "T_RES_HOST.IP_ADDRESS AS IP_ADDRESS " +
		        "FROM TPC.T_RES_HBA AS T_RES_HBA, " +
		        "TPC.T_RES_NODE2HBA AS T_RES_NODE2HBA, " +
                "TPC.T_RES_NODE AS T_RES_NODE, " +
                "TPC.T_RES_HOST AS T_RES_HOST, " +
                "TPC.T_RES_PORT AS T_RES_PORT " +
                " WHERE T_RES_NODE2HBA.NODE_ID = T_RES_PORT.NODE_ID " +
                "AND T_RES_NODE2HBA.HBA_ID = T_RES_HBA.HBA_ID " +
                "AND T_RES_HOST.COMPUTER_ID = T_RES_HBA.HOST_ID " +
                "AND ( T_RES_PORT.PORT_ID in "+
				" ( " +
				" SELECT distinct T_RES_PORT2PORT.PORT_ID2 " +
				" FROM TPC.T_RES_FABRIC AS T_RES_FABRIC, " +
				"TPC.T_RES_FABRIC2SWITCH AS T_RES_FABRIC2SWITCH, " +
				"TPC.T_RES_SWITCH2PORT AS T_RES_SWITCH2PORT, " +
				"TPC.T_RES_PORT AS T_RES_PORT, " +
				"TPC.T_RES_PORT2PORT AS T_RES_PORT2PORT " +
				" WHERE T_RES_FABRIC.FABRIC_WWN = " + "'" + fabricWwn + "'" +
				" AND T_RES_FABRIC.FABRIC_WWN = T_RES_FABRIC2SWITCH.FABRIC_WWN " +
				" AND T_RES_SWITCH2PORT.SWITCH_WWN = T_RES_FABRIC2SWITCH.SWITCH_WWN "+
				" AND T_RES_PORT2PORT.PORT_ID1 = T_RES_SWITCH2PORT.PORT_ID "+
				" ) " +
				"OR T_RES_PORT.PORT_ID in " +
				" ( " +
				" SELECT distinct T_RES_PORT2PORT.PORT_ID1 " +
				" FROM TPC.T_RES_FABRIC AS T_RES_FABRIC, " +
				"TPC.T_RES_FABRIC2SWITCH AS T_RES_FABRIC2SWITCH, " +
				"TPC.T_RES_SWITCH2PORT AS T_RES_SWITCH2PORT, " +
				"TPC.T_RES_PORT AS T_RES_PORT, " +
				"TPC.T_RES_PORT2PORT AS T_RES_PORT2PORT " +
				" WHERE T_RES_FABRIC.FABRIC_WWN = " + "'" + fabricWwn + "'" +
				" AND T_RES_FABRIC.FABRIC_WWN = T_RES_FABRIC2SWITCH.FABRIC_WWN " +
				" AND T_RES_SWITCH2PORT.SWITCH_WWN = T_RES_FABRIC2SWITCH.SWITCH_WWN "+
				" AND T_RES_PORT2PORT.PORT_ID2 = T_RES_SWITCH2PORT.PORT_ID "+
				" )" +
				")"
		        ;

            DBPreparedStatement  selectStmt = dbc.prepareStatement(query);
		    resultSet = selectStmt.executeQuery();

            while(resultSet.next())
            {
                // Only GUID, URL and IP are known from this query, so the remaining key parts are
                // passed as null.
                String computerId = ExternalKeyConverter.frameComputerKey(resultSet.getString("GUID"),
                							resultSet.getString("HOST_URL"), resultSet.getString("IP_ADDRESS"), null, null, null);

                mFabricIds.add(computerId);
            }
            resultSet.close();
            dbc.commit();
        }
        catch (Exception e)
        {
            dbc.rollback();
            if (traceLogger!=null && traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            throw e;
        }
        finally
        {
            try
            {
                if (resultSet != null)
                    resultSet.close();
            }
            catch(Exception e)
            {
                if (traceLogger!= null && traceLogger.isLogging())
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
                        methodName + " Error closing cursor: ", e);
            }

            try
            {
                if (dbc != null)
                    dbc.close();
            }
            catch(Exception e)
            {
                if (traceLogger!= null && traceLogger.isLogging())
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
                        methodName + " Error closing connection: ", e);
            }
        }

       return (String[] )mFabricIds.toArray(new String[0]);
    }

    //---------------------------------------------------------------------------
    public static String[] getSubsystemToSwitch(String pSubsystemId)
               throws Exception
    //---------------------------------------------------------------------------
    {
        final String methodName = "getSubsystemToSwitch";

        if (traceLogger!=null && traceLogger.isLogging())
        		traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        
		// The subsystem id is spliced into the query unquoted, so toNumericId must run first. The
		// parameter is overwritten, so pSubsystemId holds the numeric id from here on.
		pSubsystemId = toNumericId(ExternalKeyConverter.getSubsystemIdFromExternalKey(pSubsystemId));

		ArrayList mHBAIds = new ArrayList();

		DBConnection dbc = ServiceUtils.getConnection();
		DBResultSet resultSet = null;

		try {
			// Same two-way port link search as getComputerToSwitch, but it starts from the
			// subsystem's own ports.
			String query = "SELECT distinct T_RES_SWITCH.SWITCH_ID AS SWITCH_ID FROM TPC.T_RES_SWITCH AS T_RES_SWITCH, TPC.T_RES_SWITCH2PORT AS T_RES_SWITCH2PORT "
					+ "WHERE T_RES_SWITCH.SWITCH_WWN = T_RES_SWITCH2PORT.SWITCH_WWN "
					+ "AND ( T_RES_SWITCH2PORT.PORT_ID in " 
					+ "(  SELECT distinct T_RES_PORT2PORT.PORT_ID2 " +
					  " FROM TPC.T_RES_PORT2PORT AS T_RES_PORT2PORT, " +
					  "TPC.T_RES_PORT AS T_RES_PORT "+
					  " WHERE T_RES_PORT.SUBSYSTEM_ID = " + pSubsystemId +
					  " AND T_RES_PORT2PORT.PORT_ID1 = T_RES_PORT.PORT_ID " +
					 ") " + 
					 "OR " +
					 "T_RES_SWITCH2PORT.PORT_ID in " 
					 + "( "+
					 " SELECT distinct T_RES_PORT2PORT.PORT_ID1 "+
					 " FROM TPC.T_RES_PORT2PORT AS T_RES_PORT2PORT, " +
					 "TPC.T_RES_PORT AS T_RES_PORT "+
					 " WHERE T_RES_PORT.SUBSYSTEM_ID = " + pSubsystemId +
					 " AND T_RES_PORT2PORT.PORT_ID2 = T_RES_PORT.PORT_ID " +
					") " +
					")" 
					;

			DBPreparedStatement selectStmt = dbc.prepareStatement(query);
			resultSet = selectStmt.executeQuery();

			while (resultSet.next()) {
				mHBAIds.add(resultSet.getString("SWITCH_ID"));
			}
			resultSet.close();
		} catch (Exception e) {
			dbc.rollback();
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, e);
			throw e;
		} finally {
			try {
				if (resultSet != null)
					resultSet.close();
			} catch (Exception e) {
				if (traceLogger != null && traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
							className, methodName
									+ " Error closing cursor: ", e);
			}

			try {
				if (dbc != null)
					dbc.close();
			} catch (Exception e) {
				if (traceLogger != null && traceLogger.isLogging())
					traceLogger
							.exception(IRecordType.TYPE_ERROR_EXC, className,
									methodName + " Error closing connection: ",
									e);
			}
		}

		return (String[]) mHBAIds.toArray(new String[0]);
    }

    // -------------------------------------------------------------------------
  	public static HashMap[] getHBAAttributes(String[] pHBAIDs, String[] attribList)
  			  throws Exception
  	// -------------------------------------------------------------------------
  	{
  		String methodName = "getHBAAttributes";

  		if (traceLogger!=null && traceLogger.isLogging())
    		traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

  		// An empty or missing list falls back to COMPUTER_ATTRS, which are computer attributes,
  		// not HBA-specific ones.
  		if ((attribList==null) || (attribList.length==0))
  			attribList = FabricManagerConstants.COMPUTER_ATTRS;

  		// *****************************************************************
  		// Convert the object keys into the database numerical
  		// primary key ids if required.
  		// *****************************************************************

  		for (int i=0; i < pHBAIDs.length; i++)
  		{
  			// Each HBA key is replaced in the caller's array by its numeric id, so the caller sees
  			// its array changed after the call. The digits-only form is what lets the id be
  			// appended to attrQuery below without quotes.
  			pHBAIDs[i] = toNumericId(ExternalKeyConverter.getHBAIdFromExternalKey(pHBAIDs[i]));
  		}

  		// The case expression yields the HBA name when it is set and otherwise its WWN.
  		String attribListStr = createAttribStr(attribList,"HBA.",
  				"       case            when (HBA.NAME is not null) then HBA.NAME            else HBA.HBA_WWN   end ",
  				methodName);
  		// attribArray has one entry per input key, in input order.
  		HashMap[] attribArray = new HashMap[pHBAIDs.length];

  		// The query ends in "= " so that each loop pass can append one numeric HBA_ID.
  		String attrQuery =
  			"Select " + attribListStr +
  			" from " + "T_RES_HBA as HBA" +
  			" where " + "HBA_ID" +
  			" = ";

  		if (traceLogger!= null && traceLogger.isLogging()) {
  		   	traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "query = " + attrQuery);
  		   }

  		for ( int i=0; i<pHBAIDs.length; i++) {
  			String query = attrQuery  + pHBAIDs[i];

  			 if (traceLogger!= null && traceLogger.isLogging()) {
  			   	traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "HBA_ID = " + pHBAIDs[i]);
  			 }

  			// One query runs per HBA. Element 0 of the result is used, so each id is expected to
  			// match a row.
  			HashMap [] computerAttribs = getAttributes(query, attribList, methodName);
  			attribArray[i] = IdDenormalizer.denormalizeIDsForFabric(computerAttribs[0]);
  		}

  		return attribArray;

  	}

    // -------------------------------------------------------------------------
    private static String toNumericId(String id)
    // -------------------------------------------------------------------------
    {
        // Parsing as a long and printing it back means only a plain decimal integer reaches the
        // SQL text. For example " 0042 " becomes "42", and "42 OR 1=1" throws
        // NumberFormatException. A null id stays null and is concatenated as the word null.
        return (id == null) ? null : Long.toString(Long.parseLong(id.trim()));
    }

  
  /**
  * Get Comnputer level attributes
  *
  * @param pComputerID - int[] array of Computerids
  * @param attribList - Comnputer level attribute list
  * @return HashMap[] - array of Comnputer level attribute hashmaps;
  * each hash map key is an attribute name, each value, an attribute
  * value.
  */
  public static HashMap[] getComputerExtAttributes(
                              final int[] pComputerID,
                              String[] attribList)
    throws Exception
  {
	  String methodName = "getComputerExtAttributes"; // Name of this method //$NON-NLS-1$
	  if (traceLogger != null && traceLogger.isLogging()) {
	    traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
	  }
	
	  // if attribList is null or empty, use all the attribute in
	  // COMPUTER_ATTRS array
	  if ((attribList == null) ||
	      (attribList.length == 0))
	  {
	    // A null or empty list means the full COMPUTER_ATTRS set.
	    attribList = FabricManagerConstants.COMPUTER_ATTRS;
	  }
	
	  String attribListStr = createAttribStr( attribList,
	                                          "Computer.", //$NON-NLS-1$
	                                          " Computer.COMPUTER_ID ", //$NON-NLS-1$
	                                          methodName);
	
	  // initialize the return array
	  HashMap[] attribArray = new HashMap[pComputerID.length];
	
	  String attrQuery =
	      new StringBuffer()
	          .append("Select ") //$NON-NLS-1$
	          .append(attribListStr)
	          .append(" from ") //$NON-NLS-1$
	          .append("T_STAT_COMPUTER as Computer") //$NON-NLS-1$
	          .append(" where ") //$NON-NLS-1$
	          .append(" Computer.COMPUTER_ID ") //$NON-NLS-1$
	          .append(" = ") //$NON-NLS-1$
	          .toString();

	  if (traceLogger != null && traceLogger.isLogging()) {
	    traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
	            new StringBuffer().append("query = ")
	                              .append(attrQuery)
	                              .toString());
	  }
	
	  // Runs one query per computer; the ID is appended as an integer, for example 42 gives "...
	  // where  Computer.COMPUTER_ID  = 42". Only the first row of each result is kept, so element
	  // i of the result matches pComputerID[i].
	  for (int i = 0; i < pComputerID.length; i++)
	  {
	    String query = attrQuery + pComputerID[i];
	    if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                new StringBuffer().append("computerID = ")
                                  .append(pComputerID[i])
                                  .toString());
	    }
	
	    HashMap[] computerAttribs = getAttributes( query,
	                                               attribList,
	                                               methodName);
	    attribArray[i] = computerAttribs[0];
	  }
	
	  return attribArray;
  }

  /**
	 * Provides information of computers which will help in creating external key
	 * for the database
	 * 
	 * @param pComputerIds array of computer's ID for which information is
	 *        required
	 * @return HashMap array mapping each given key to its external key
	 * @throws Exception
	 */
  public static HashMap[] hasNeverComputerId(String[] pComputerIds) throws Exception {
		String methodName = "hasNeverComputerId"; // name of the method making call
		// messages to be traced
		String input = null;
		// parts of the split computer key
		String[] computerAttr = null;
		// declare the return variable
		// here we are adding the external gen key as well with the actual key in
		// Hashmap, as if in case if this function will be called from GUI. Still
		// taking care of External Key
		HashMap[] computerKeys = new HashMap[pComputerIds.length];
		// create the input as string
		if (pComputerIds != null) {
			input = new StringBuffer().append("computer keys: ").append(
					pComputerIds.toString()).toString();
		}
		// check for tracing
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, input);
		}
		try {
			for (int i = 0; i < pComputerIds.length; i++) {
				HashMap computerKey = new HashMap();
				HashMap attributes = new HashMap();
				String newComputerKey = null;
				computerAttr = ExternalKeyConverter.splitKey(pComputerIds[i]);

				// Uses the first field of the split key that holds more than a blank: GUID first,
				// otherwise host URL together with IP address when both are present, otherwise
				// whichever of the two exists.
				if (computerAttr[0] != null
						&& !computerAttr[0].toString().equals(" ")
						&& !computerAttr[0].toString().equals("")) {
					attributes.put("GUID", computerAttr[0]);
				} else {
					if (computerAttr[1] != null
							&& !computerAttr[1].toString().equals(" ")
							&& !computerAttr[1].toString().equals("")) {
						if (computerAttr[2] != null
								&& !computerAttr[2].toString().equals(" ")
								&& !computerAttr[2].toString().equals("")) {
							attributes.put("HOST_URL", computerAttr[1]);
							attributes.put("IP_ADDRESS", computerAttr[2]);
						} else {
							attributes.put("HOST_URL", computerAttr[1]);
						}
					} else {
						if (computerAttr[2] != null
								&& !computerAttr[2].toString().equals(" ")
								&& !computerAttr[2].toString().equals("")) {
							attributes.put("IP_ADDRESS", computerAttr[2]);
						}
					}
				}

				// Because of the "||", this test holds even when no GUID, host URL or IP address
				// was found, so getComputers is called with an empty map and its first element is
				// taken.
				if (attributes != null || !attributes.isEmpty()) {
					newComputerKey = FabricDbAccess.getComputers(attributes)[0];
				}

				// A non-blank sixth field of the split key is a node name; this path can replace
				// the key built from the GUID, URL or address above.
				if (computerAttr[5] != null
						&& !computerAttr[5].toString().equals(" ")
						&& !computerAttr[5].toString().equals("")) {
					// check whether the node is known as a dead-end node before
					// querying the host that owns it
					boolean nodeFound = false;
					String[] EndDeadNodesIds = FabricDbAccess
							.getComputerAsDeadEndNodes();
					for (int j = 0; j < EndDeadNodesIds.length; j++) {
						if (EndDeadNodesIds[j].equals(computerAttr[5])) {
							nodeFound = true;
						}
						// This assignment sits inside the loop, so whenever the dead-end list is
						// non-empty the key falls back to the caller's own key, found or not; with
						// an empty list it keeps the value from getComputers.
						newComputerKey = pComputerIds[i];
					}
					if (!nodeFound) {
						String attrQuery = "select HOST.HOST_URL as URL, HOST.GUID as GUID, HOST.IP_ADDRESS as IPADDRESS, from T_RES_HOST as HOST, T_RES_CONTROLLER as CONTR, T_RES_PORT as PORT, T_RES_NODE as NODE where HOST.COMPUTER_ID = CONTROLLER.COMPUTER_ID and CONTROLLER.WWN_STR = T_RES_PORT.NAME and T_RES_PORT.NODE_ID = T_RES_NODE.NODE_ID and T_RES_NODE.NAME = ";
						String query = attrQuery + "'" + computerAttr[5].replace("'", "''") + "'";
						if (traceLogger != null && traceLogger.isLogging()) {
							// Runs only for a node name absent from the dead-end list; the node
							// name is quoted and any single quote inside it is doubled before it
							// is appended to the SQL.
							traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
									new StringBuffer().append("query = ").append(
											query).toString());
						}
						HashMap[] computerAttribs = getAttributes(query,
								FabricManagerConstants.EXTERNAL_COMPUTER_KEY_SET,
								methodName);

						// Each branch passes a slot to frameComputerKey only when that slot is
						// non-null; slot 2 of the result is never read, so the call takes slots 0,
						// 1 and 3 as its first three arguments.
						if (computerAttribs[0] != null) {
							if (computerAttribs[1] != null) {
								if (computerAttribs[3] != null) {
									newComputerKey = ExternalKeyConverter
											.frameComputerKey(
													computerAttribs[0].toString(),
													computerAttribs[1].toString(),
													computerAttribs[3].toString(),
													null, null, null);
								} else {
									newComputerKey = ExternalKeyConverter
											.frameComputerKey(
													computerAttribs[0].toString(),
													computerAttribs[1].toString(),
													null, null, null, null);
								}
							} else {
								if (computerAttribs[3] != null) {
									newComputerKey = ExternalKeyConverter
											.frameComputerKey(
													computerAttribs[0].toString(),
													null,
													computerAttribs[3].toString(),
													null, null, null);
								} else {
									newComputerKey = ExternalKeyConverter
											.frameComputerKey(
													computerAttribs[0].toString(),
													null, null, null, null, null);
								}
							}
						} else {
							if (computerAttribs[1] != null) {
								if (computerAttribs[3] != null) {
									newComputerKey = ExternalKeyConverter
											.frameComputerKey(null,
													computerAttribs[1].toString(),
													computerAttribs[3].toString(),
													null, null, null);
								} else {
									newComputerKey = ExternalKeyConverter
											.frameComputerKey(null,
													computerAttribs[1].toString(),
													null, null, null, null);
								}
							} else {
								if (computerAttribs[3] != null) {
									newComputerKey = ExternalKeyConverter
											.frameComputerKey(null, null,
													computerAttribs[3].toString(),
													null, null, null);
								} else {
									newComputerKey = ExternalKeyConverter
											.frameComputerKey(null, null, null, null,
													null, null);
								}
							}
						}
					}
				}

				// Each result map has a single entry, from the caller's key to the key worked out
				// for it, which may be null; element i always matches pComputerIds[i].
				computerKey.put(pComputerIds[i], newComputerKey);
				computerKeys[i] = computerKey;
			}
		} catch (Exception e) {
			// trace exception only if tracing is on
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}
			throw e;
		}
		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, computerKeys
					.toString());
		}
		return computerKeys;
	}
  /**
   * Returns the probe policy for requested id
   */
  public static String[] getProbePolicy(int mScheduleId) {
  	
  	String methodName = "getProbePolicy";           // Name of this method //$NON-NLS-1$
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    
  	String[] mPolicy = new String[2];
  	DBResultSet dbr = null;
  	DBConnection con = ServiceUtils.getConnection();
  	if (con == null) return mPolicy; 
  	
  	// Picks the highest policy ID for the schedule, so when a schedule has several policy rows,
  	// only the newest one is read.
  	String mSubQuery = new StringBuffer()
	      	  	.append("SELECT MAX(") //$NON-NLS-1$
          	    .append("FABSMI_PROBE_POLICY_ID") //$NON-NLS-1$
          	    .append(") FROM ") //$NON-NLS-1$
          	    .append("T_RES_FABSMI_PROBE_POLICY") //$NON-NLS-1$
          	    .append(" WHERE ") //$NON-NLS-1$
          	    .append("SCHEDULE_ID") //$NON-NLS-1$
          	    .append(" = ") //$NON-NLS-1$
          	    .append(mScheduleId)
          	    .toString();
  	
  	String query = new StringBuffer()
  	    	 	  .append("SELECT ") //$NON-NLS-1$
  	    	 	  .append("*")       //$NON-NLS-1$
  	    	 	  .append(" FROM   ")  //$NON-NLS-1$
  	    	 	  .append("T_RES_FABSMI_PROBE_POLICY")//$NON-NLS-1$
  	    	 	  .append(" WHERE ") //$NON-NLS-1$
  	    	 	  .append(" ")//$NON-NLS-1$
  	    	 	  .append("FABSMI_PROBE_POLICY_ID") //$NON-NLS-1$
  	    	 	  .append(" = (")  //$NON-NLS-1$
  	    	 	  .append(mSubQuery) 
  	    	 	  .append(")") //$NON-NLS-1$
  	    	 	  .toString();
  	if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
              new StringBuffer().append("query = ")
                                .append(query)
                                .toString())
                        ;
  	}
	try{
  		dbr = ComplexQuery.sqlQuery(con,query,new Hashtable());
  		// With no matching row, both slots stay null; this also happens when no connection is
  		// available or the query fails.
  		while(dbr.next()){
  			mPolicy[0] = dbr.getString("BEGIN_ENTITY_TYPE");
  			mPolicy[1] = dbr.getString("CIM_ALG");	
  		}
  		con.commit();
  	}catch(Exception e){
  	    if (traceLogger != null && traceLogger.isLogging()) {
  	          traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
  		}
  	}finally {
  		try {if (dbr != null) dbr.close();} catch(Exception e){ if (traceLogger != null && traceLogger.isLogging()) {
	          traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
	        }}
		  	try{
  			if (con != null) con.close();
  		} catch (Exception e3){if (traceLogger != null && traceLogger.isLogging()) {
	          traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e3);
	        }}
  	}
    if (traceLogger != null && traceLogger.isLogging()) {  
	       traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	}
  	return mPolicy;
  }

  /**
   * This is used to get the schedule ids from T_RES_ATTR table for
   * each fabric 
   */
  public static List getProbePolicyScheduleIds(int fabricID) {
      ArrayList scheduleIDs = new ArrayList();
      DBConnection dbc =  ServiceUtils.getConnection();
      try {
          TResAttr resAttrAccesor = new TResAttr(dbc.getConnection());
          ResourceAttribute row = new ResourceAttribute();
          row.raResourceID = fabricID;
          // fabric resource type and probe schedule attribute type
          row.raResourceType = 114;
          row.raAttributeType = 16;
          resAttrAccesor.prepQueryByRes();
          resAttrAccesor.setQueryByRes(row);
          while (resAttrAccesor.fetch(row)) {
              Integer scheduleID = new Integer(row.raAttributeID);
              scheduleIDs.add(scheduleID);
          }
      } catch (Exception sqle) {
          if (TraceLogger.enableTrace)
            TraceLogger.exception(FabricDbAccess.class.getName(), 
              "getProbePolicyScheduleIds", sqle);
      } finally {
          try {
              dbc.close();
          } catch (SQLException sqle) {
              if (TraceLogger.enableTrace)
                TraceLogger.exception(FabricDbAccess.class.getName(), 
                  "getProbePolicyScheduleIds", sqle);
          }
      }
      return scheduleIDs;
  }
  
  /**
   * This is used to set the various property values for the 
   * given schedule id in the table 
   * 
   * @param scheduleId
   * @param propertyKey
   * @param propertyValue
   */

  public static boolean setProbePolicyProperty(int scheduleId, String propertyKey, int propertyValue)
  {
      String methodName = "setProbePolicyProperty";       // messages to be traced
      // The column name is pasted into the SQL text, so it is limited to letters, digits and
      // underscores; anything else returns false with no database access.
      if (!isColumnName(propertyKey)) return false;
      final String UPDATE_SQL = new StringBuffer().append("UPDATE T_RES_FABSMI_PROBE_POLICY SET ")
      .append(propertyKey).append(" = ").append(propertyValue) 
      .append(" WHERE SCHEDULE_ID = ").append(scheduleId)
      .toString();
      int updateCount = -1 ; 
      DBConnection dbc = ServiceUtils.getConnection();
      try {
              updateCount = ComplexQuery.sqlUpdate( dbc, UPDATE_SQL, null);
              dbc.commit();
      } catch (SQLException sqle) {
        if (traceLogger != null && traceLogger.isLogging()) 
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, 
          FabricDbAccess.class.getName(),
                              methodName, sqle);

      } finally {
          try {
              dbc.close();
          } catch (SQLException sqle) {
              if (TraceLogger.enableTrace)
                TraceLogger.exception(FabricDbAccess.class.getName(), 
                  "setProbePolicyProperty", sqle);
          }
      }
      // True only when at least one row was changed; a failed update leaves the count at -1 and so
      // also returns false.
      return updateCount > 0;
  }

  /**
   * Returns true only for a non-empty name made wholly of letters, digits or '_'; for example
   * "SCAN_DEPTH" passes, while "A B" and "" are rejected.
   */
  private static boolean isColumnName(String name) {
      if (name == null || name.length() == 0) return false;
      for (int i = 0; i < name.length(); i++) {
          char c = name.charAt(i);
          if (!Character.isLetterOrDigit(c) && c != '_') return false;
      }
      return true;
  }

  public static boolean setFabricZSDataSource(String fabricID, String dataSourceUrl){ 

      String methodName = "setFabricZSDataSource";       // messages to be traced
	  
	  boolean isUpdate = false;
	  
      Integer dataSourceID = null;
      try {
          dataSourceID = FabricDbAccess.getDataSourceIdfromDataSourceUrl(dataSourceUrl);
      } catch (Exception e) {}
      
      // A data source URL that does not resolve to an ID, including one whose lookup throws,
      // leaves the table unchanged and returns false.
      if (dataSourceID == null) return isUpdate;
      
      ZoneDatasource mZDS = null;
      try {
    	  mZDS = retrieveZoneDatasource(fabricID);
      } catch (Exception e) {
    	  if (traceLogger != null && traceLogger.isLogging()) 
    	      traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);    	  
      }
      
      // With no zone data source row yet for the fabric, one is added only through the first
      // switch whose CIMOM service URL equals the given URL; the loop stops after that attempt.
      if (mZDS == null) {
          CIMOMSelector.SwitchConnectionData mCimomInfo = null;
	      String[] mSwitchWWNs = null;
	      try {
	          mSwitchWWNs = FabricDbAccess.getSwitches(fabricID, null);
	      } catch (Exception ex) {
	    	  if (traceLogger != null && traceLogger.isLogging()) 
	    	      traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex); 
	    	  return isUpdate;
	      }
	      
	      if (mSwitchWWNs == null) return isUpdate;
	      
	      if ((mSwitchWWNs == null) || (mSwitchWWNs.length == 0)) return isUpdate;
	      
	      for (int i = 0; i < mSwitchWWNs.length; i++) {
		     try {
		         // A switch with no CIMOM leaves mCimomInfo holding the value from the previous
		         // switch, which is then tested again.
		         mCimomInfo = CIMOMSelector.getSelector().getCimomForSwitch(mSwitchWWNs[i]);
		     } catch (com.ibm.tpc.disk.common.CIMOMSelector.NoCimomAvailableException e) {}
		     
	         if (mCimomInfo != null && mCimomInfo.getCimom().getServiceUrl().equals(dataSourceUrl)) {		     	   
	             int mCimNamespaceId = mCimomInfo.getCimNamespaceId();
	         	 try {
		             isUpdate = addZoneDataSource(fabricID, mCimNamespaceId, dataSourceID.intValue());                 	
	         	 } catch (Exception e) {
	      	    	if (traceLogger != null && traceLogger.isLogging()) 
	      	    		traceLogger.exception(IRecordType.TYPE_ERROR_EXC, 
	      	    			  FabricDbAccess.class.getName(), 
	      	    			  methodName, e); 
	      	    	isUpdate = false;
	         	 }
	     	     break;
	         } // if match
	      } // for switch WWNs
	      
          return isUpdate;
      }
      
      // When the stored data source already matches, nothing is written and false is returned.
      if (mZDS.getDataSourceId() == dataSourceID.intValue()) return isUpdate;  
              
      // The namespace is looked up from T_RES_CIMOM2NAMESPACE using the data source ID as the
      // CIMOM ID, so both parameters get the same value. The "<>" test stops a row that already
      // points at this data source from counting as an update.
      final String UPDATE_SQL = new StringBuffer().append("UPDATE T_RES_ZONE_DATASOURCE SET ")
              .append("DATA_SOURCE_ID").append(" = ?")
              .append(", NAMESPACE_ID").append("=")
              .append("(SELECT CIM_NAMESPACE_ID ")
              .append("FROM   T_RES_CIMOM2NAMESPACE ")
              .append("WHERE  CIMOM_ID = ?").append(")")
              .append(" WHERE FABRIC_WWN = ?")
              .append(" AND ")
              .append("DATA_SOURCE_ID")
              .append(" <> ?")
              .toString();
      
      int updateCount = -1 ; 
      DBConnection dbc = ServiceUtils.getConnection();
      PreparedStatement ps = null;
      try {
              ps = dbc.getConnection().prepareStatement(UPDATE_SQL);
              ps.setInt(1, dataSourceID.intValue());
              ps.setInt(2, dataSourceID.intValue());
              ps.setString(3, fabricID);
              ps.setInt(4, dataSourceID.intValue());
              updateCount = ps.executeUpdate();
              dbc.commit();
      } catch (SQLException sqle) {
        if (traceLogger != null && traceLogger.isLogging()) 
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, 
          FabricDbAccess.class.getName(),
                                methodName, sqle);

      } finally {
    	  // Set in finally so that a failed update gives false before the statement and connection
    	  // are closed.
    	  isUpdate = updateCount > 0; 	  
    	  try {
	              if (ps != null) ps.close();
	              dbc.close();
	          } catch (SQLException sqle) {
	              if (TraceLogger.enableTrace)
	                TraceLogger.exception(FabricDbAccess.class.getName(), 
	                  "setFabricZSDataSource", sqle);
	          }
	  }
      return isUpdate; 

  }

	/**
	 * get list of CIMOM URLs of given list of fabrics
	 * 
	 * @param List mFabric
	 * 
	 * @return array of CIMOMs 
	 * 
	 * @throws exception
	 */
	
	public static String[] getCimomURLsInFabric(String[] mFabric) throws Exception{
		String methodName = "getCimomURLsInFabric";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		String[] mCimomID =null;
		ArrayList mResultList = new ArrayList();
		DBConnection con = ServiceUtils.getConnection();
		if (con == null) {
			return mCimomID;
		}
		
		// A null or empty array returns null without querying, and the connection obtained above
		// is not closed on that path.
		if(mFabric != null && mFabric.length!=0){
		
			// Builds an SQL IN list, for example {"a","b'c"} becomes ('a','b''c'). A null element
			// becomes the literal 'null' because of String.valueOf.
			String mFabricRange="(";
			
			for(int i=0; i< mFabric.length ; i++){
				// quotes are doubled so that a value cannot end the SQL string literal
				if( i== 0){
					mFabricRange += "'"+String.valueOf(mFabric[i]).replace("'", "''")+"'";
				}else{
					mFabricRange += ",'"+String.valueOf(mFabric[i]).replace("'", "''")+"'";
				}	
			}
			mFabricRange +=")";
			String mQuery = "SELECT DISTINCT(A.SERVICE_URL)        AS SERVICE_URL" 
					+ " FROM "	+ TResRegisteredCimomTable.getTablename() 			+ " A, "
							    + TResFabric2switchTable.getTablename() 	    	+ " B, "
							    + TResCimkeySwitchTable.getTablename() 				+ " C, " 
							    + TResCimom2namespaceTable.getTablename()   		+ " D  "
					+ "WHERE B.SWITCH_WWN=C.SWITCH_WWN"
				   + "  AND C.CIM_NAMESPACE_ID=D.CIM_NAMESPACE_ID" 
				   + "  AND D.CIMOM_ID=A.REG_CIMOM_ID"
				   + "  AND B.FABRIC_WWN IN "+ mFabricRange ;
	
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "query = " + mQuery);
			}
	
			DBResultSet dbr = null;
	
			try {
				
				dbr = ComplexQuery.sqlQuery(con, mQuery, new Hashtable());
				while(dbr.next()){
					mResultList.add(dbr.getString("SERVICE_URL"));
				}
				// Commits after a read so the transaction is ended before the connection is
				// closed.
				con.commit();
			} catch (Exception e) {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
				throw e;
			} finally {
				try {
					if (dbr != null) {
						dbr.close();
					}
				} catch (Exception e) {
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					}			
				}
				try {
					if (con != null) {
						con.close();
					}
				} catch (Exception e) {
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					}			
				}
	
			}
			
			// The list is never null here; this just turns an empty result into a null return
			// rather than an empty array.
			if(mResultList!=null){
				int size =mResultList.size();
				if(size >0 ){
					mCimomID = new String[size];
					for(int j =0 ; j< size ; j++){
						mCimomID[j] =(String) mResultList.get(j);
					}
				}
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return mCimomID;
	}

    /**
     * retrieves Zone Services Data Source CIMOM Url for Fabric
     * 
     *
     * @param String
     *
     * @return String
     *
     * @throws Exception
     * 
     */
	
	public static String getZSDataSourceCimomUrlForFabric(String fabricWWN) throws Exception{
    	String methodName = "getZSDataSourceCimomUrlForFabric";
    	if (traceLogger != null && traceLogger.isLogging()) {
    		traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    	}

    	//Retrieving the Zone Services Data Source CIMOM URL for given Fabric WWN
    	String cimomUrl = null;
    	DBConnection dbc = ServiceUtils.getConnection();
    	
    	if (dbc == null) {
    		return cimomUrl;
    	}
    
    	// A null WWN skips the query but the connection stays open.
    	if(fabricWWN != null) {
    		
    		// quotes are doubled so that the value cannot end the SQL string literal
    		String fabricRange = "'"+fabricWWN.replace("'", "''")+"'";
    		String query = "SELECT (A.SERVICE_URL)        AS SERVICE_URL"+
    						" FROM "+TResRegisteredCimomTable.getTablename() + " A, "+
    						TResZoneDatasourceTable.getTablename() + " B "+
    						"  WHERE B.DATA_SOURCE_ID="+
    						"A.REG_CIMOM_ID" +
    						"  AND B.DATA_SOURCE_TYPE="+3 +
    						"  AND B.FABRIC_WWN = "+fabricRange;
    		
    		DBPreparedStatement selectStmt= null;
    		DBResultSet  resultSet= null;
    		
    		try {
    			selectStmt= dbc.prepareStatement(query);        
    			resultSet =selectStmt.executeQuery(); 
    			// Every row overwrites the previous one, so with several data sources the last row
    			// returned wins.
    			while(resultSet.next()){
    				cimomUrl = resultSet.getString("SERVICE_URL");
    			}
    			
    			// The statement itself is not closed here, and a SQLException is only traced, so
    			// the caller gets null as if no data source exists.
    			resultSet.close();
    		} catch(SQLException se) {    			
    			if(TraceLogger.enableTrace) {
    	    		TraceLogger.exception(FabricDbAccess.class.getName(),methodName, se);                        	
    			}
    		} finally {				
    			try {
    				dbc.close(); 
    			} catch(SQLException innerEx) {
		       		if(TraceLogger.enableTrace) { 
		    			TraceLogger.exception(FabricDbAccess.class.getName(),methodName, innerEx); 
		    		}
    			}   
    		}   	
    	} 	
	
    	return cimomUrl;
		
	}
	
	/**
	 * get switch info for given fabric
	 * 
	 * @param String mFabric
	 * 
	 * @return list of switch info
	 * 
	 * @throws exception
	 */
	
	public static ArrayList getSwitchInfo(String mFabric) throws Exception{
		String methodName = "getSwitchInfo";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		ArrayList mArrayList= new ArrayList();
		DBConnection con = ServiceUtils.getConnection();
		// Returns null here but an empty list when the fabric is null or has no switches, so
		// callers must handle both.
		if (con == null) {
			return null;
		}
 
		if(mFabric !=null){
			String mQuery = "SELECT DISTINCT(A.SWITCH_WWN)       AS SWITCH_WWN,"
				+ "        C.NAMESPACE       AS NAMESPACE,"
				+ "        D.NAME       AS NAME,"
				+ "        E.SWITCH_ID       AS SWITCH_ID "
			+ "FROM "	+ TResFabric2switchTable.getTablename() 		+ " A, " 
						+ TResCimkeySwitchTable.getTablename() 			+ " B, "
						+ TResCimom2namespaceTable.getTablename() 		+ " C, "
						+ TResCreationClassNameTable.getTablename() 	+ " D, "
						+ TResSwitchTable.getTablename() 				+ " E "
			// quotes are doubled so that the value cannot end the SQL string literal
			+ "WHERE A.FABRIC_WWN='"+mFabric.replace("'", "''")+"'"
			   + "  AND A.SWITCH_WWN=B.SWITCH_WWN" 
			   + "  AND B.CIM_NAMESPACE_ID=C.CIM_NAMESPACE_ID"
			   + "  AND B.CREATION_CLASS_NAME_ID=D.ID" 
			   + "  AND A.SWITCH_WWN=E.SWITCH_WWN"
			   + "  AND A.DETECTABLE=1";
			
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "query = " + mQuery);
			}
			
			DBResultSet dbr = null;
			
			try {
				
				dbr = ComplexQuery.sqlQuery(con, mQuery, new Hashtable());
				while(dbr.next()){
					// One map per row, keyed by the column aliases of the query.
					HashMap attribMap = new HashMap();
					attribMap.put("SWITCH_WWN", dbr.getString("SWITCH_WWN"));	
					attribMap.put("NAMESPACE", dbr.getString("NAMESPACE"));
					attribMap.put("NAME", dbr.getString("NAME"));
					// The numeric ID is stored as a string so every map value has the same type.
					attribMap.put("SWITCH_ID", ""+dbr.getInt("SWITCH_ID"));
					mArrayList.add(attribMap);
				}
				con.commit();
			} catch (Exception e) {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
				throw e;
			} finally {
				try {
					if (dbr != null) {
						dbr.close();
					}
				} catch (Exception e) {
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					}			
				}
				try {
					if (con != null) {
						con.close();
					}
				} catch (Exception e) {
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					}			
				}
		
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return mArrayList;
	}
	
	/**
	 * check whether an fabric exists
	 * 
	 * @param String mFabricWWN
	 *  
	 * @return true or false
	 * 
	 */
	public static boolean isExistingFabricInDB( final String mFabricWWN) { 
		String methodName = "isExistingFabricInDB";

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		boolean isExisting = false;
		DBConnection con = null;
		try {
			con = ServiceUtils.getConnection();
			if (con == null) {
				return isExisting;
			}
			//if existing fabric 
			if (mFabricWWN != null) {
				Fabric aFabric = new Fabric();
				aFabric.setFabricWwn(mFabricWWN);
				try {
					// The result of retrieve decides existence, with only the WWN set as the key.
					isExisting =aFabric.retrieve(con); 
				} catch (Exception e) {
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					}	
				}
			}
		} finally {
			try
			{
				if (con != null)
					con.close();
			}
			catch (Exception e)
			{
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return isExisting; 
	}
	
	/**
	 * Returns the zoning and discovery sub-profiles recorded for switches of the given fabric, or
	 * null when the connection, the WWN or the stored value is missing.
	 */
	public static String getSupportedSubProfile (final String mFabricWWN ) throws Exception{
		String mSubProfile =null;
		String methodName = "getSupportedSubProfile";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		
		DBConnection con = ServiceUtils.getConnection();
		if (con == null) {
			return mSubProfile;
		}

		if(mFabricWWN !=null){
			String mQuery = "SELECT A.SMIS_SUB_PROFILES" 
			+" FROM "	+ TResFabSwCapabilityDataTable.getTablename() 	+ " A, "
						+ TResFabric2switchTable.getTablename() 		+ " B, "
						+ TResCimkeySwitchTable.getTablename() 			+ " C "
			// quotes are doubled so that the value cannot end the SQL string literal
			+"WHERE B.FABRIC_WWN='"+mFabricWWN.replace("'", "''")+"'" +
			       " AND "
			+ "      B.SWITCH_WWN=C.SWITCH_WWN" +
			       " AND "
			+ "      C.FABSW_CAPABILITY_DATA_ID=A.FABSW_CAPABILITY_DATA_ID";
			
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "query = " + mQuery);
			}

			DBResultSet dbr = null;
			
			try {
				
				dbr = ComplexQuery.sqlQuery(con, mQuery, new Hashtable());
				// Only the first row is read; when switches in the fabric carry different
				// capability rows, which one wins depends on the database's row order.
				if(dbr.next()){
					mSubProfile = dbr.getString(1);
				}
				
				con.commit();
			} catch (Exception e) {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
				throw e;
			} finally {
				try {
					if (dbr != null) {
						dbr.close();
					}
				} catch (Exception e) {
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					}			
				}
				try {
					if (con != null) {
						con.close();
					}
				} catch (Exception e) {
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					}			
				}
		
			}
		}
		// Builds a comma-separated list in the fixed order ZC, ZA, FDMI, FPP from whatever the
		// stored value contains, by substring match. For example a stored "FDMI;ZA" becomes
		// "ZA,FDMI". Null is returned when none match or nothing was found.
		String mSubProfileFinal =null;
		if(mSubProfile !=null){
			if(mSubProfile.indexOf("ZC") !=-1){
				if(mSubProfileFinal ==null)
					mSubProfileFinal ="ZC";
				else
					mSubProfileFinal =mSubProfileFinal+",ZC"; 
			}
			if(mSubProfile.indexOf("ZA") !=-1){
				if(mSubProfileFinal ==null)
					mSubProfileFinal ="ZA";
				else
					mSubProfileFinal =mSubProfileFinal+",ZA"; 
			}
			if(mSubProfile.indexOf("FDMI") !=-1){
				if(mSubProfileFinal ==null)
					mSubProfileFinal ="FDMI";
				else
					mSubProfileFinal =mSubProfileFinal+",FDMI"; 
			}
			if(mSubProfile.indexOf("FPP") !=-1){
				if(mSubProfileFinal ==null)
					mSubProfileFinal ="FPP";
				else
					mSubProfileFinal =mSubProfileFinal+",FPP"; 
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return mSubProfileFinal;
	}
	
	/**
	 * remove probe entry in ATTRIBUTE_TABLE
	 * @param ArrayList mFabricRmvList
	 * 
	 * @throws exception
	 */
	
	public static void removeProbeEntityInAttributeTable (ArrayList mFabricRmvList, int mScheduleId) throws Exception{
		String methodName ="removeProbeEntityInAttributeTable";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		DBConnection con = ServiceUtils.getConnection();
		if (con == null) {
			return ;
		}
		// Set once before the loop and never reset, so a fabric whose WWN is not found reuses the
		// ID found for an earlier fabric in the list, and a delete runs for that earlier ID again.
		int mFabricID =-1;
		// The connection is opened once but closed in the finally block of the first pass, so
		// every later pass, and the Attribute.deletes call after each query, run on that same
		// closed connection.
		for(int i =0 ; i< mFabricRmvList.size() ; i++){
			
			// quotes are doubled so that the value cannot end the SQL string literal
			String mQuery = "SELECT A.FABRIC_ID" +
					              " FROM "	+ TResFabricTable.getTablename() 	+ " A "
			+"WHERE A.FABRIC_WWN='"+String.valueOf((String) mFabricRmvList.get(i)).replace("'", "''")+"'";

			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "query = " + mQuery);
			}

			DBResultSet dbr = null;
			
			try {
				
				dbr = ComplexQuery.sqlQuery(con, mQuery, new Hashtable());
				if(dbr.next()){
					mFabricID = dbr.getInt(1);
				}
				con.commit();
			} catch (Exception e) {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
				throw e;
			} finally {
				try {
					if (dbr != null) {
						dbr.close();
					}
				} catch (Exception e) {

				}
				try {
					if (con != null) {
						con.close();
					}
				} catch (Exception e) {

				}
			}
			if (mFabricID != -1) {
				Hashtable mwHash = new Hashtable();
				mwHash.put(Attribute.getColumnInfo("RESOURCE_ID"), mFabricID+"");
				mwHash.put(Attribute.getColumnInfo("ATTRIBUTE_ID"), mScheduleId+"");
				try {
				        Attribute.deletes(con, mwHash);
				} catch (SQLException e) {
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					}
					throw e;
				} 
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		
	}
	
	/**
	 * add probe entry in ATTRIBUTE_TABLE
	 * @param String mFabricID, String mFabricWWN, int mScheduleId
	 * 
	 * @throws exception
	 */
	
	public static void addProbeEntryInAttributeTable (String mFabricID,String mFabricWWN, int mScheduleId) throws Exception{
		String methodName ="addProbeEntryInAttributeTable";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		DBConnection con = ServiceUtils.getConnection();
		if (con == null) {
			return ;
		}

		int mFabricid =-1;
		// When no ID is given, it is looked up by WWN; an unknown WWN leaves -1, so nothing is
		// inserted.
		if(mFabricID == null){
			if(mFabricWWN !=null){
				// quotes are doubled so that the value cannot end the SQL string literal
				String mQuery = "SELECT A.FABRIC_ID" +
		              " FROM "	+ TResFabricTable.getTablename() 	+ " A "
				+"WHERE A.FABRIC_WWN='"+mFabricWWN.replace("'", "''")+"'";

				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "query = " + mQuery);
				}

				DBResultSet dbr = null;
				
				try {
					
					dbr = ComplexQuery.sqlQuery(con, mQuery, new Hashtable());
					if(dbr.next()){
						mFabricid = dbr.getInt(1);
					}
					con.commit();
				} catch (Exception e) {
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					}
					throw e;
				} finally {
					try {
						if (dbr != null) {
							dbr.close();
						}
					} catch (Exception e) {

					}
				}
			}
		}else{
			// A non-null ID string takes priority over the WWN and is not checked against the
			// fabric table; a non-numeric string throws NumberFormatException before any insert.
			mFabricid = Integer.valueOf(mFabricID).intValue();
		}
	// Nothing is inserted when the fabric ID is unknown or the schedule ID is -1; in that case the
	// connection is never closed by this method.
	if(mFabricid !=-1 && (mScheduleId != -1 )){
		// Fixed column values for a probe entry: the fabric ID is the resource, 114 and 16 are
		// passed as shorts with the schedule ID between them, and the value is the string "0".
		Attribute mAtri = new Attribute(mFabricid ,(short) 114,mScheduleId ,(short) 16, "0", (short) 0, Integer.MIN_VALUE, Integer.MIN_VALUE);
		try {
			
			mAtri.insert(con);
				
		} catch (SQLException e) {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}
			throw e;
		} finally {
			try {
				if (con != null) {
					con.close();
				}
			} catch (Exception e) {

			}
		}
	  }
	if (traceLogger != null && traceLogger.isLogging()) {
		traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	}
	}

	/**
	 * This method checks whether a given switchWWN entry exists in switch table. If yes it returns
	 * true o.w. false.
	 */
	public static boolean isExistingSwitchInDB(String mSwitchWWN)
	{
		String methodName = "isExistingSwitchInDB";

		if (traceLogger != null) if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		boolean isExisting = false;
		DBConnection con = null;
		try {
			con = ServiceUtils.getConnection();
			// A missing connection is reported as "not existing" rather than as an error, so
			// callers cannot tell a database outage from an absent switch.
			if (con == null)
			{
				return isExisting;
			}

			// A null WWN skips the lookup and yields false, but the connection is still opened and
			// closed.
			if(mSwitchWWN !=null)
			{
				Switch aSwitch = new Switch();
				aSwitch.setSwitchWwn(mSwitchWWN);
				try
				{
					isExisting = aSwitch.retrieve(con);

				}
				catch(Exception e)
				{
					if (traceLogger != null) if (traceLogger.isLogging())
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
			}
		}
		finally
		{
			// The close runs in finally so the connection is returned even when getConnection
			// succeeded but the lookup failed; close errors are only logged.
			try {if (con!=null) con.close();} catch (Exception e) {
				if (traceLogger != null) if (traceLogger.isLogging())	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);

			}
		}
		if (traceLogger != null) if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

		return isExisting;
	}

	/**
	 * This method retrieves the capability record for this switch
	 * @param mSwitchWWN
	 * @param mNamespaceId
	 * @return
	 */
	public static FabswCapabilityData getFabSwCapabilityForSwitch(String mSwitchWWN, int mNamespaceId) throws Exception
	{
		String methodName = "getFabSwCapabilityForSwitch";

		if (traceLogger != null) if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		// Starts as an empty record, so a null WWN or a query with no rows returns this default
		// object rather than null. Only a missing connection returns null.
		FabswCapabilityData mCapabilityData = new FabswCapabilityData();
		DBConnection con = ServiceUtils.getConnection();
		if (con == null)
		{
			return null;
		}
		// With a null WWN no query runs, and the connection is never closed on this path.
		if(mSwitchWWN !=null)
		{
			// The WWN is embedded as a literal with each single quote doubled, so a value such as
			// ab'c becomes 'ab''c'. The namespace id is an int and needs no quoting.
			String mQuery = "SELECT A.FABSW_CAPABILITY_DATA_ID,        A."
			+"SMIS_VERSION,        A."
			+"SMIS_PROFILES,        A."
			+"SMIS_SUB_PROFILES,        A."
			+"IS_ZONING_SUPPORTED,        A."
			+"IS_ZONE_ALIAS_SUPPORTED,        A."
			+"ZONE_DB_CAPACITY,        A."
			+"AVAILABLE_ZONE_DB_SIZE,        A."
			+"ZONE_NAME_FORMAT,        A."
			+"ZONE_NAME_MAX_LEN,        A."
			+"MAX_NUM_ZONE,        A."
			+"MAX_NUM_ZONE_ALIAS,        A."
			+"MAX_NUM_ZONE_ALIASES_PER_ZONE,        A."
			+"MAX_NUM_ZONE_MEMBERS,        A."
			+"MAX_NUM_ZONEMEM_PER_ZONE_ALIAS,        A."
			+"MAX_NUM_ZONESETS,        A."
			+"MAX_NUM_ZONES_PER_ZONESET,        A."
			+"SUPPORTED_CONN_MEM_TYPES,        A."
			+"DESCRIPTION FROM "
			+TResFabSwCapabilityDataTable.getTablename()+" A, "
			+TResCimkeySwitchTable.getTablename()+" B "
			+"WHERE B.FABSW_CAPABILITY_DATA_ID=A.FABSW_CAPABILITY_DATA_ID AND "
			+"      B.CIM_NAMESPACE_ID="+mNamespaceId+" AND "
			+"      B.SWITCH_WWN='"+mSwitchWWN.replace("'", "''")+"'";

			if (traceLogger != null) if (traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "query = "+mQuery);

			DBResultSet dbr = null;
			try {
				dbr = ComplexQuery.sqlQuery(con, mQuery, new Hashtable<>());
				// Only the first matching row is used; the break makes any further rows
				// irrelevant. The column indexes 1 to 19 must stay in the same order as the SELECT
				// list and the FabswCapabilityData constructor parameters.
				while (dbr.next()) {
					mCapabilityData = new FabswCapabilityData(
							dbr.getInt(1),
							dbr.getString(2),
							dbr.getString(3),
							dbr.getString(4),
							dbr.getShort(5),
							dbr.getShort(6),
							dbr.getLong(7),
							dbr.getLong(8),
							dbr.getShort(9),
							dbr.getShort(10),
							dbr.getInt(11),
							dbr.getInt(12),
							dbr.getInt(13),
							dbr.getInt(14),
							dbr.getInt(15),
							dbr.getInt(16),
							dbr.getInt(17),
							dbr.getString(18),
							dbr.getString(19)
					);
					break;
				}
				// Commits even though this is a read, ending the transaction before the connection
				// is closed.
				con.commit();
			}
			catch (Exception e) {
				if (traceLogger != null) if (traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				// The failure is traced here and then rethrown unchanged, so callers still see the
				// original exception.
				throw e;
			}
			finally {
				// Result set and connection are closed independently so that a failure closing one
				// does not keep the other open; close errors are ignored.
				try {if (dbr!=null) dbr.close();} catch (Exception e) {}
				try {if (con!=null) con.close();}  catch (Exception e) {}
			}
		}

		if (traceLogger != null) if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		return mCapabilityData;
	}
	/**
	 * This method retrieves the capability record of a switch reached through the
	 * zone datasource of the given fabric
	 * @param SAN the fabric WWN
	 * @return
	 */
	public static FabswCapabilityData getFabSwCapabilityForCimDataSource(String SAN) throws Exception
	{
		String methodName = "getFabSwCapabilityForCimDataSource";

		if (traceLogger != null) if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		FabswCapabilityData mCapabilityData = new FabswCapabilityData();
		DBConnection con = ServiceUtils.getConnection();
		if (con == null)
		{
			return null;
		}
		// The switch is reached through the namespace recorded in the fabric's zone datasource
		// row, not through the fabric-to-switch table. Any switch key in that namespace with a
		// capability row can match, and only the first row is kept.
		String mQuery = "SELECT A.FABSW_CAPABILITY_DATA_ID,        A."
		+"SMIS_VERSION,        A."
		+"SMIS_PROFILES,        A."
		+"SMIS_SUB_PROFILES,        A."
		+"IS_ZONING_SUPPORTED,        A."
		+"IS_ZONE_ALIAS_SUPPORTED,        A."
		+"ZONE_DB_CAPACITY,        A."
		+"AVAILABLE_ZONE_DB_SIZE,        A."
		+"ZONE_NAME_FORMAT,        A."
		+"ZONE_NAME_MAX_LEN,        A."
		+"MAX_NUM_ZONE,        A."
		+"MAX_NUM_ZONE_ALIAS,        A."
		+"MAX_NUM_ZONE_ALIASES_PER_ZONE,        A."
		+"MAX_NUM_ZONE_MEMBERS,        A."
		+"MAX_NUM_ZONEMEM_PER_ZONE_ALIAS,        A."
		+"MAX_NUM_ZONESETS,        A."
		+"MAX_NUM_ZONES_PER_ZONESET,        A."
		+"SUPPORTED_CONN_MEM_TYPES,        A."
		+"DESCRIPTION FROM "
		+TResFabSwCapabilityDataTable.getTablename()+" A, "
		+TResCimkeySwitchTable.getTablename()+" B, "
		+TResZoneDatasourceTable.getTablename()+" C "
		+"WHERE B.FABSW_CAPABILITY_DATA_ID=A.FABSW_CAPABILITY_DATA_ID AND "
		+"      C.FABRIC_WWN='"+(SAN == null ? null : SAN.replace("'", "''"))+"' AND "
		+"      C.NAMESPACE_ID=B.CIM_NAMESPACE_ID";

		if (traceLogger != null) if (traceLogger.isLogging())
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "query = "+mQuery);
		DBResultSet dbr = null;
		try
		{
			dbr = ComplexQuery.sqlQuery(con, mQuery, new Hashtable<>());
			while (dbr.next())
			{
				mCapabilityData = new FabswCapabilityData(
						dbr.getInt(1),
						dbr.getString(2),
						dbr.getString(3),
						dbr.getString(4),
						dbr.getShort(5),
						dbr.getShort(6),
						dbr.getLong(7),
						dbr.getLong(8),
						dbr.getShort(9),
						dbr.getShort(10),
						dbr.getInt(11),
						dbr.getInt(12),
						dbr.getInt(13),
						dbr.getInt(14),
						dbr.getInt(15),
						dbr.getInt(16),
						dbr.getInt(17),
						dbr.getString(18),
						dbr.getString(19)
				);
				break;
			}
			con.commit();
		}
		catch (Exception e)
		{
			if (traceLogger != null) if (traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			throw e;
		}
		finally
		{
			try {if (dbr!=null) dbr.close();} catch (Exception e) {}
			try {if (con!=null) con.close();}  catch (Exception e) {}
		}

		if (traceLogger != null) if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		return mCapabilityData;
	}

	/**
	 * This method returns an arraylist of Fabric C.C.Name - switchWWN - Switch C.C.Name - namespace SMIS - supported profile/subprofile
	 * @param mFabricWWN
	 * @return
	 */
	public static ArrayList getFabricCCNameSwitchWwnCCNameNamespace(String mFabricWWN) throws Exception
	{
		ArrayList mArrayList = new ArrayList();

		String methodName = "getFabricCCNameSwitchWwnCCNameNamespace";

		if (traceLogger != null) if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		DBConnection con = ServiceUtils.getConnection();
		if (con == null)
		{
			// A missing connection yields an empty list, the same result as a fabric with no
			// matching switches.
			return mArrayList;
		}

		if(mFabricWWN != null)
		{

			// Creation class names are joined twice: alias B gives the fabric's name and alias F
			// gives the switch's name. Only switches still marked DETECTABLE=1 in the
			// fabric-to-switch table are returned, and only if they have a capability row.
			String mQuery = "SELECT B.NAME as FABRIC_CCNAME,        C."
			+"SWITCH_WWN as SWITCH_WWN,        F."
			+"NAME as SWITCH_CCNAME,        E."
			+"NAMESPACE as SWITCH_NAMESPACE,        G."
			+"SMIS_PROFILES as PROFILE,        G."
			+"SMIS_SUB_PROFILES as SUBPROFILE FROM "
			+TResFabricTable.getTablename()+" A, "
			+TResCreationClassNameTable.getTablename()+" B, "
			+TResFabric2switchTable.getTablename()+" C, "
			+TResCimkeySwitchTable.getTablename()+" D, "
			+TResCimom2namespaceTable.getTablename()+" E, "
			+TResCreationClassNameTable.getTablename()+" F, "
			+TResFabSwCapabilityDataTable.getTablename()+" G "
			+"WHERE A.FABRIC_WWN=C.FABRIC_WWN AND "
			+"      C.SWITCH_WWN=D.SWITCH_WWN AND "
			+"      D.CIM_NAMESPACE_ID=E.CIM_NAMESPACE_ID AND "
			+"      A.CREATION_CLASS_NAME_ID=B.ID AND "
			+"      D.CREATION_CLASS_NAME_ID=F.ID AND "
			+"      D.FABSW_CAPABILITY_DATA_ID=G.FABSW_CAPABILITY_DATA_ID AND "
			+"      A.FABRIC_WWN='"+mFabricWWN.replace("'", "''")+"'"
			+" AND "
			+"      C.DETECTABLE=1";
			if (traceLogger != null) if (traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "query = "+mQuery);
			DBResultSet dbr=null;
			try {
				dbr = ComplexQuery.sqlQuery(con, mQuery, new Hashtable<>());
				while (dbr.next())
				{
					// Each entry is a String[6] in SELECT order: fabric class name, switch WWN,
					// switch class name, namespace, profiles, subprofiles.
					String[] mEntryInfo = new String[6];
					mEntryInfo[0] = dbr.getString(1);
					mEntryInfo[1] = dbr.getString(2);
					mEntryInfo[2] = dbr.getString(3);
					mEntryInfo[3] = dbr.getString(4);
					mEntryInfo[4] = dbr.getString(5);
					mEntryInfo[5] = dbr.getString(6);
					mArrayList.add(mEntryInfo);
				}
				con.commit();
			}
			catch (Exception e) {
				if (traceLogger != null) if (traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				throw e;
			}
			finally {
				try {if (dbr!=null) dbr.close();} catch (Exception e) {}
				try {if (con!=null) con.close();}  catch (Exception e) {}
			}
		}
		if (traceLogger != null) if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		return mArrayList;
	}
	/**
	 * This method will retrieve a switch using it's key switch wwn
	 */
	public static Switch retrieveSwitch(String mSwitchWWN) throws Exception
	{
		String methodName = "retrieveSwitch";
		if (traceLogger != null) if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		DBConnection con = ServiceUtils.getConnection();
		if (con == null)
		{
			return null;
		}

			Switch mSwitch = new Switch();
			mSwitch.setSwitchWwn(mSwitchWWN);
			try{
					// The return value of retrieve is ignored, so an unknown WWN still returns a
					// Switch holding only the WWN. This method has no exit trace.
					mSwitch.retrieve(con);
				}
				catch (SQLException e) {
					if (traceLogger != null) if (traceLogger.isLogging())
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					throw e;
				}
				finally {
					try {if (con!=null) con.close();}  catch (Exception e) {}
				}

		return mSwitch;
	}


	/**
	 * This method will retrieve the CIM key record of a switch in a namespace
	 */
	public static CimkeySwitch retrieveCimkeySwitch(String mSwitchWWN, int mNameSpaceId, short mEmbedInCimom) throws Exception
	{
		String methodName = "retrieveCimkeySwitch";

		if (traceLogger != null) if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		DBConnection con = ServiceUtils.getConnection();
		if (con == null)
		{
			return null;
		}

			CimkeySwitch mCimkeySwitch = new CimkeySwitch();
			mCimkeySwitch.setSwitchWwn(mSwitchWWN);
			mCimkeySwitch.setCimNamespaceId(mNameSpaceId);
			// -1 leaves the embedded cimom flag out of the lookup
			if(mEmbedInCimom != -1)
				mCimkeySwitch.setOwnEmbedCimom(mEmbedInCimom);


				try{
						// As with retrieveSwitch, a missing row is not reported; the returned
						// object holds only the key fields that were set.
						mCimkeySwitch.retrieve(con);
						con.commit();
					}
					catch (SQLException e) {
						if (traceLogger != null) if (traceLogger.isLogging())
							traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
						throw e;
					}
					finally {
						try {if (con!=null) con.close();}  catch (Exception e) {}
					}
		return mCimkeySwitch;
	}
	/**
	 * This method will write or update a switch's fabric sw capability record into db
	 */
	public static void setFabSwCapability(FabswCapabilityData mFCD) throws Exception
	{
		String methodName = "setFabSwCapability";
		if (traceLogger != null) if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		DBConnection con = ServiceUtils.getConnection();
		if (con == null)
		{
			return;
		}
			try{
				// Only SQLException is logged here; other exceptions still pass through the
				// finally block and close the connection.
				mFCD.update(con);
				con.commit();
				}
				catch (SQLException e) {
					if (traceLogger != null) if (traceLogger.isLogging())
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					throw e;
				}
				finally {
					try {if (con!=null) con.close();}  catch (Exception e) {}
				}

		if (traceLogger != null) if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

	}

	/**
	 * This method returns a zone_datasource object for zone deployment
	 * @param mFabricWWN
	 * @return
	 */
	public static ZoneDatasource retrieveZoneDatasource(String mFabricWWN) throws Exception
	{

		String methodName = "retrieveZoneDatasource";
		ZoneDatasource mZoneDatasource = null;

		if (traceLogger != null) if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		DBConnection con = ServiceUtils.getConnection();
		if (con == null)
		{
			return mZoneDatasource;
		}

		mZoneDatasource = new ZoneDatasource();
		mZoneDatasource.setFabricWwn(mFabricWWN);
		try{

			// A commit happens only when the row is found; for a missing row null is returned and
			// the connection is closed without a commit.
			if (mZoneDatasource.retrieve(con))
			{
				con.commit();
				return mZoneDatasource;
			}
			else
				return null;
		}
			catch (SQLException e) {
				if (traceLogger != null) if (traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				throw e;
			}
			finally {
				try {if (con!=null) con.close();}  catch (Exception e) {}
			}
	}
	/**
	 *	This method will create a zone datasource entry
	 */
	public static boolean addZoneDataSource(String mFWwn, int mCimNamespaceId, int mRegCimomId) throws Exception
	{
		String methodName = "addZoneDataSource";
		if (traceLogger != null) if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		boolean isUpdated=false;
		DBConnection con = ServiceUtils.getConnection();
		if (con == null)
		{
			return isUpdated;
		}

		// The final constructor argument is fixed at 3 for every row created here.
		ZoneDatasource mZDS = new ZoneDatasource(mFWwn, mCimNamespaceId, mRegCimomId, 3);
		try{
			// The insert result is returned as is, and the commit runs regardless of it.
			isUpdated = mZDS.insert(con);
			con.commit();
			}
			catch (SQLException e) {
				if (traceLogger != null) if (traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				throw e;
			}
			finally {
				try {if (con!=null) con.close();}  catch (Exception e) {}
			}
		if (traceLogger != null) if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		return isUpdated;
	}
	/**
	 *	This method will remove the zone_datasource entry for a fabric
	 */
	public static void removeZoneDataSource(String mFWwn) throws Exception
	{
		String methodName = "removeZoneDataSource";
		if (traceLogger != null) if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		DBConnection con = ServiceUtils.getConnection();
		if (con == null)
		{
			return;
		}

		ZoneDatasource mZDS = new ZoneDatasource();
		mZDS.setFabricWwn(mFWwn);
		try{
			// Deletion is keyed by fabric WWN only, since no other field is set on mZDS.
			mZDS.delete(con);
				con.commit();
			}
			catch (SQLException e) {
				if (traceLogger != null) if (traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				throw e;
			}
			finally {
				try {if (con!=null) con.close();}  catch (Exception e) {}
			}
		if (traceLogger != null) if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	}

   /**
    * This method returns a list of switches with their creation class name and SmisSubProfiles
    *
    * @param namespaceId the CIM namespace id of the switches
    * @param fabricWwn the wwn of the fabric of interest to return the list of related switches
    * @param embedInCimom value to match against OWN_EMBED_CIMOM, or -1 to match any value
    * @return list of String[] entries: [0] = switchWwn, [1] = creation class name, [2] = SmisSubProfiles;
    *         null if no connection could be obtained
    * @throws Exception if an error occurs
    */
   public static ArrayList
      getSwitchFrmCimkeyswitch(int namespaceId, String fabricWwn, short embedInCimom) throws Exception
   {
      final String methodName = "getSwitchFrmCimkeyswitch";
      ArrayList switchWwnList = new ArrayList<>();

      // Every trace call is guarded by a null check because traceLogger is static and may never
      // have been assigned.
      if (traceLogger != null && traceLogger.isLogging())
      {
         traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName );
      }

      // When no connection is available the method returns null rather than an empty list, so
      // callers have to handle both results. The exit trace is not written on this path.
      DBConnection con = ServiceUtils.getConnection();
      if (con == null) {
         return null;
      }

      // The optional filter ends with " AND " so it can be dropped straight in front of the next
      // join condition; when it is empty, the WHERE clause still reads correctly.
      String m_whereClause = "";

      if (embedInCimom != -1) // -1 matches any value of OWN_EMBED_CIMOM
          m_whereClause = new StringBuffer().append("A.").append("OWN_EMBED_CIMOM").append("=")
                          .append(embedInCimom).append(" AND ").toString();

      // Values are placed straight into the SQL text instead of being bound as parameters.
      // namespaceId and embedInCimom are numbers, so they need no quoting; fabricWwn is the only
      // string and is wrapped in single quotes. The join links switch rows (A) to fabric
      // membership (B) by SWITCH_WWN, to class names (C) by creation class id, and to capability
      // data (D) by capability id, so a switch with no matching row in any one of these tables is
      // left out of the result.
      String m_query = new StringBuffer().append("SELECT ").append("A.").append("SWITCH_WWN")
                      .append(", ").append("C.").append("NAME").append(", ")
                      .append("D.").append("SMIS_SUB_PROFILES")
                      // whether the switch is detectable in the fabric, which the probe dispatcher reads as the fourth
                      .append(", ").append("B.").append("DETECTABLE")
                      .append(" FROM ")
                      .append(TResCimkeySwitchTable.getTablename()).append(" A, ")
                      .append(TResFabric2switchTable.getTablename()).append(" B, ")
                      .append(TResCreationClassNameTable.getTablename()).append(" C, ")
                      .append(TResFabSwCapabilityDataTable.getTablename()).append(" D ")
                      .append("WHERE ").append("A.").append("CIM_NAMESPACE_ID")
                      .append("=").append(namespaceId)
                      .append(" AND ")
                      .append(m_whereClause).append("A.").append("SWITCH_WWN")
                      .append("=").append("B.").append("SWITCH_WWN")
                      .append(" AND ").append("A.")
                                        .append("CREATION_CLASS_NAME_ID")
                                        .append("=").append("C.").append("ID")
                                        .append(" AND ").append("A.")
                                        .append("FABSW_CAPABILITY_DATA_ID").append("=").append("D.")
                                        .append("FABSW_CAPABILITY_DATA_ID")
                                        .append(" AND ")
                                        .append("B.").append("FABRIC_WWN")
                                        // quotes are doubled so the value stays inside the SQL literal
                                        .append("='").append(fabricWwn == null ? null : fabricWwn.replace("'", "''"))
                                        .append("'").toString();

      if (traceLogger != null && traceLogger.isLogging())
      {
         // The whole generated SQL, including the fabric WWN, is written to the trace when tracing
         // is on.
         traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                            new StringBuffer().append("query = ").append(m_query).toString());
      }

      DBResultSet dbr = null;

      try
      {
         // The empty Hashtable is passed because the query carries no separate parameters; every
         // value is already part of m_query.
         dbr = ComplexQuery.sqlQuery(con, m_query, new Hashtable<>());

         while (dbr.next())
         {
             // Each row becomes a four-element array in the column order of the SELECT: switch
             // WWN, class name, sub-profiles, then the detectable flag. Any of them may be null if
             // the column is null.
             String[] mList = new String[4];
             mList[0] = dbr.getString(1);
             mList[1] = dbr.getString(2);
             mList[2] = dbr.getString(3);
             mList[3] = dbr.getString(4);
             switchWwnList.add(mList);
         }
         // The query only reads, and the commit ends the transaction before the connection is
         // closed.
         con.commit();
      }
      catch (Exception e)
      {
         if (traceLogger != null && traceLogger.isLogging())
         {
            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
         }
         // The original exception is rethrown after it is traced, so the caller sees the database
         // error itself. The finally block still closes the result set and the connection.
         throw e;
      }
      finally
      {
         // Errors while closing are swallowed so that they cannot replace an exception already on
         // its way out, or turn a successful read into a failure. The result set is closed before
         // the connection it came from.
         try
         {
            if (dbr != null)
            {
               dbr.close();
            }
         }
         catch (Exception e)
         {
         }

         try
         {
             if (con != null)
             {
                con.close();
             }
         }
         catch (Exception e)
         {
         }
      }

      if (traceLogger != null && traceLogger.isLogging())
      {
         traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
      }

      return switchWwnList;
   }

   public static boolean isCiscoWWN( String wwn )
   {
      final String methodName = "isCiscoWWN";

      if (traceLogger != null && traceLogger.isLogging())
      {
         traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName );
      }
      boolean ret = false;

      // A match needs the six-character hex string to begin exactly at index 4, so the first four
      // characters are skipped and the prefix check is case-sensitive; for example "2000000C..."
      // matches on "00000C" because it starts at index 4. indexOf returns the first occurrence
      // only, so a string that contains the value earlier as well does not match even if it also
      // appears at index 4. A null wwn throws NullPointerException, and a string shorter than ten
      // characters never matches.
      if   (wwn.indexOf("00000C")==4 || wwn.indexOf("000142")==4 ||
            wwn.indexOf("000143")==4 || wwn.indexOf("000163")==4 ||
            wwn.indexOf("000164")==4 || wwn.indexOf("000196")==4 ||
            wwn.indexOf("000197")==4 || wwn.indexOf("0001C7")==4 ||
            wwn.indexOf("0001C9")==4 || wwn.indexOf("000216")==4 ||
            wwn.indexOf("000217")==4 || wwn.indexOf("00024A")==4 ||
            wwn.indexOf("00024B")==4 || wwn.indexOf("00027D")==4 ||
            wwn.indexOf("00027E")==4 || wwn.indexOf("0002B9")==4 ||
            wwn.indexOf("0002BA")==4 || wwn.indexOf("0002FC")==4 ||
            wwn.indexOf("0002FD")==4 || wwn.indexOf("000331")==4 ||
            wwn.indexOf("000332")==4 || wwn.indexOf("00036B")==4 ||
            wwn.indexOf("00036C")==4 || wwn.indexOf("00039F")==4 ||
            wwn.indexOf("0003A0")==4 || wwn.indexOf("0003E3")==4 ||
            wwn.indexOf("0003E4")==4 || wwn.indexOf("0003FD")==4 ||
            wwn.indexOf("0003FE")==4 || wwn.indexOf("000427")==4 ||
            wwn.indexOf("000428")==4 || wwn.indexOf("00044D")==4 ||
            wwn.indexOf("00044E")==4 || wwn.indexOf("00046D")==4 ||
            wwn.indexOf("00046E")==4 || wwn.indexOf("00049A")==4 ||
            wwn.indexOf("00049B")==4 || wwn.indexOf("0004C0")==4 ||
            wwn.indexOf("0004C1")==4 || wwn.indexOf("0004DD")==4 ||
            wwn.indexOf("0004DE")==4 || wwn.indexOf("000500")==4 ||
            wwn.indexOf("000501")==4 || wwn.indexOf("000530")==4 ||
            wwn.indexOf("000531")==4 || wwn.indexOf("000532")==4 ||
            wwn.indexOf("00055E")==4 || wwn.indexOf("00055F")==4 ||
            wwn.indexOf("000573")==4 || wwn.indexOf("000574")==4 ||
            wwn.indexOf("00059A")==4 || wwn.indexOf("00059B")==4 ||
            wwn.indexOf("0005DC")==4 || wwn.indexOf("0005DD")==4 ||
            wwn.indexOf("000628")==4 || wwn.indexOf("00062A")==4 ||
            wwn.indexOf("000652")==4 || wwn.indexOf("000653")==4 ||
            wwn.indexOf("00067C")==4 || wwn.indexOf("0006C1")==4 ||
            wwn.indexOf("0006D6")==4 || wwn.indexOf("0006D7")==4 ||
            wwn.indexOf("00070D")==4 || wwn.indexOf("00070E")==4 ||
            wwn.indexOf("00074F")==4 || wwn.indexOf("000750")==4 ||
            wwn.indexOf("000784")==4 || wwn.indexOf("000785")==4 ||
            wwn.indexOf("0007B3")==4 || wwn.indexOf("0007B4")==4 ||
            wwn.indexOf("0007EB")==4 || wwn.indexOf("0007EC")==4 ||
            wwn.indexOf("000820")==4 || wwn.indexOf("000821")==4 ||
            wwn.indexOf("00087C")==4 || wwn.indexOf("00087D")==4 ||
            wwn.indexOf("0008A3")==4 || wwn.indexOf("0008A4")==4 ||
            wwn.indexOf("0008C2")==4 || wwn.indexOf("0008E2")==4 ||
            wwn.indexOf("0008E3")==4 || wwn.indexOf("000911")==4 ||
            wwn.indexOf("000912")==4 || wwn.indexOf("000943")==4 ||
            wwn.indexOf("000944")==4 || wwn.indexOf("00097B")==4 ||
            wwn.indexOf("00097C")==4 || wwn.indexOf("0009B6")==4 ||
            wwn.indexOf("0009B7")==4 || wwn.indexOf("0009E8")==4 ||
            wwn.indexOf("0009E9")==4 || wwn.indexOf("000A41")==4 ||
            wwn.indexOf("000A42")==4 || wwn.indexOf("000A8A")==4 ||
            wwn.indexOf("000A8B")==4 || wwn.indexOf("000AB7")==4 ||
            wwn.indexOf("000AB8")==4 || wwn.indexOf("000AF3")==4 ||
            wwn.indexOf("000AF4")==4 || wwn.indexOf("000B45")==4 ||
            wwn.indexOf("000B46")==4 || wwn.indexOf("000B5F")==4 ||
            wwn.indexOf("000B60")==4 || wwn.indexOf("000BBE")==4 ||
            wwn.indexOf("000BBF")==4 || wwn.indexOf("000BFC")==4 ||
            wwn.indexOf("000BFD")==4 || wwn.indexOf("000C30")==4 ||
            wwn.indexOf("000C31")==4 || wwn.indexOf("000C85")==4 ||
            wwn.indexOf("000C86")==4 || wwn.indexOf("000CCE")==4 ||
            wwn.indexOf("000CCF")==4 || wwn.indexOf("000D28")==4 ||
            wwn.indexOf("000D29")==4 || wwn.indexOf("000D65")==4 ||
            wwn.indexOf("000D66")==4 || wwn.indexOf("000DBC")==4 ||
            wwn.indexOf("000DBD")==4 || wwn.indexOf("000DEC")==4 ||
            wwn.indexOf("000DED")==4 || wwn.indexOf("000E38")==4 ||
            wwn.indexOf("000E39")==4 || wwn.indexOf("000E83")==4 ||
            wwn.indexOf("000E84")==4 || wwn.indexOf("000ED6")==4 ||
            wwn.indexOf("000ED7")==4 || wwn.indexOf("000F23")==4 ||
            wwn.indexOf("000F24")==4 || wwn.indexOf("000F34")==4 ||
            wwn.indexOf("000F35")==4 || wwn.indexOf("000F8F")==4 ||
            wwn.indexOf("000F90")==4 || wwn.indexOf("000FF7")==4 ||
            wwn.indexOf("000FF8")==4 || wwn.indexOf("001007")==4 ||
            wwn.indexOf("00100B")==4 || wwn.indexOf("00100D")==4 ||
            wwn.indexOf("001011")==4 || wwn.indexOf("001014")==4 ||
            wwn.indexOf("00101F")==4 || wwn.indexOf("001029")==4 ||
            wwn.indexOf("00102F")==4 || wwn.indexOf("001054")==4 ||
            wwn.indexOf("001079")==4 || wwn.indexOf("00107B")==4 ||
            wwn.indexOf("0010A6")==4 || wwn.indexOf("0010F6")==4 ||
            wwn.indexOf("0010FF")==4 || wwn.indexOf("001120")==4 ||
            wwn.indexOf("001121")==4 || wwn.indexOf("00115C")==4 ||
            wwn.indexOf("00115D")==4 || wwn.indexOf("001192")==4 ||
            wwn.indexOf("001193")==4 || wwn.indexOf("0011BB")==4 ||
            wwn.indexOf("0011BC")==4 || wwn.indexOf("001200")==4 ||
            wwn.indexOf("001201")==4 || wwn.indexOf("001243")==4 ||
            wwn.indexOf("001244")==4 || wwn.indexOf("00127F")==4 ||
            wwn.indexOf("001280")==4 || wwn.indexOf("0012D9")==4 ||
            wwn.indexOf("0012DA")==4 || wwn.indexOf("001319")==4 ||
            wwn.indexOf("00131A")==4 || wwn.indexOf("00135F")==4 ||
            wwn.indexOf("001360")==4 || wwn.indexOf("00137F")==4 ||
            wwn.indexOf("001380")==4 || wwn.indexOf("0013C3")==4 ||
            wwn.indexOf("0013C4")==4 || wwn.indexOf("00141B")==4 ||
            wwn.indexOf("00141C")==4 || wwn.indexOf("001469")==4 ||
            wwn.indexOf("00146A")==4 || wwn.indexOf("0014A8")==4 ||
            wwn.indexOf("0014A9")==4 || wwn.indexOf("0014F1")==4 ||
            wwn.indexOf("0014F2")==4 || wwn.indexOf("00152B")==4 ||
            wwn.indexOf("00152C")==4 || wwn.indexOf("001562")==4 ||
            wwn.indexOf("001563")==4 || wwn.indexOf("0015C6")==4 ||
            wwn.indexOf("0015C7")==4 || wwn.indexOf("0015F9")==4 ||
            wwn.indexOf("0015FA")==4 || wwn.indexOf("001646")==4 ||
            wwn.indexOf("001647")==4 || wwn.indexOf("00169C")==4 ||
            wwn.indexOf("00169D")==4 || wwn.indexOf("0016C7")==4 ||
            wwn.indexOf("0016C8")==4 || wwn.indexOf("00170E")==4 ||
            wwn.indexOf("00170F")==4 || wwn.indexOf("001759")==4 ||
            wwn.indexOf("00175A")==4 || wwn.indexOf("001794")==4 ||
            wwn.indexOf("001795")==4 || wwn.indexOf("0017DF")==4 ||
            wwn.indexOf("0017E0")==4 || wwn.indexOf("001818")==4 ||
            wwn.indexOf("001819")==4 || wwn.indexOf("001873")==4 ||
            wwn.indexOf("001874")==4 || wwn.indexOf("0018B9")==4 ||
            wwn.indexOf("0018BA")==4 || wwn.indexOf("001906")==4 ||
            wwn.indexOf("001907")==4 || wwn.indexOf("00192F")==4 ||
            wwn.indexOf("001930")==4 || wwn.indexOf("001955")==4 ||
            wwn.indexOf("001956")==4 || wwn.indexOf("0019A9")==4 ||
            wwn.indexOf("0019AA")==4 || wwn.indexOf("0019E7")==4 ||
            wwn.indexOf("0019E8")==4 || wwn.indexOf("001A2F")==4 ||
            wwn.indexOf("001A2F")==4 || wwn.indexOf("001A30")==4 ||
            wwn.indexOf("001A6C")==4 || wwn.indexOf("001A6D")==4 ||
            wwn.indexOf("001AA1")==4 || wwn.indexOf("001AA2")==4 ||
            wwn.indexOf("001AE2")==4 || wwn.indexOf("001AE3")==4 ||
            wwn.indexOf("001B0C")==4 || wwn.indexOf("001B0D")==4 ||
            wwn.indexOf("001B2A")==4 || wwn.indexOf("001B2B")==4 ||
            wwn.indexOf("001B53")==4 || wwn.indexOf("001B54")==4 ||
            wwn.indexOf("001B8F")==4 || wwn.indexOf("001B90")==4 ||
            wwn.indexOf("001BD4")==4 || wwn.indexOf("001BD5")==4 ||
            wwn.indexOf("001C0E")==4 || wwn.indexOf("001C0F")==4 ||
            wwn.indexOf("001C57")==4 || wwn.indexOf("001C58")==4 ||
            wwn.indexOf("001CB0")==4 || wwn.indexOf("001CB1")==4 ||
            wwn.indexOf("001CF6")==4 || wwn.indexOf("001CF9")==4 ||
            wwn.indexOf("001D45")==4 || wwn.indexOf("001D46")==4 ||
            wwn.indexOf("001D70")==4 || wwn.indexOf("001D71")==4 ||
            wwn.indexOf("001DA1")==4 || wwn.indexOf("001DA2")==4 ||
            wwn.indexOf("003019")==4 ||
            wwn.indexOf("003024")==4 ||
            wwn.indexOf("003040")==4 ||
            wwn.indexOf("003071")==4 ||
            wwn.indexOf("003078")==4 ||
            wwn.indexOf("00307B")==4 ||
            wwn.indexOf("003080")==4 ||
            wwn.indexOf("003085")==4 ||
            wwn.indexOf("003094")==4 ||
            wwn.indexOf("003096")==4 ||
            wwn.indexOf("0030A3")==4 ||
            wwn.indexOf("0030B6")==4 ||
            wwn.indexOf("0030F2")==4 ||
            wwn.indexOf("00400B")==4 ||
            wwn.indexOf("004096")==4 ||
            wwn.indexOf("00500B")==4 ||
            wwn.indexOf("00500F")==4 ||
            wwn.indexOf("005014")==4 ||
            wwn.indexOf("00502A")==4 ||
            wwn.indexOf("00503E")==4 ||
            wwn.indexOf("005050")==4 ||
            wwn.indexOf("005053")==4 ||
            wwn.indexOf("005054")==4 ||
            wwn.indexOf("005073")==4 ||
            wwn.indexOf("005080")==4 ||
            wwn.indexOf("0050A2")==4 ||
            wwn.indexOf("0050A7")==4 ||
            wwn.indexOf("0050BD")==4 ||
            wwn.indexOf("0050D1")==4 ||
            wwn.indexOf("0050E2")==4 ||
            wwn.indexOf("0050F0")==4 ||
            wwn.indexOf("006009")==4 ||
            wwn.indexOf("00602F")==4 ||
            wwn.indexOf("00603E")==4 ||
            wwn.indexOf("006047")==4 ||
            wwn.indexOf("00605C")==4 ||
            wwn.indexOf("006070")==4 ||
            wwn.indexOf("006083")==4 ||
            wwn.indexOf("00900C")==4 ||
            wwn.indexOf("009021")==4 ||
            wwn.indexOf("00902B")==4 ||
            wwn.indexOf("00905F")==4 ||
            wwn.indexOf("00906D")==4 ||
            wwn.indexOf("00906F")==4 ||
            wwn.indexOf("009086")==4 ||
            wwn.indexOf("009092")==4 ||
            wwn.indexOf("0090A6")==4 ||
            wwn.indexOf("0090AB")==4 ||
            wwn.indexOf("0090B1")==4 ||
            wwn.indexOf("0090BF")==4 ||
            wwn.indexOf("0090D9")==4 ||
            wwn.indexOf("0090F2")==4 ||
            wwn.indexOf("00B04A")==4 ||
            wwn.indexOf("00B064")==4 ||
            wwn.indexOf("00B08E")==4 ||
            wwn.indexOf("00B0C2")==4 ||
            wwn.indexOf("00D006")==4 ||
            wwn.indexOf("00D058")==4 ||
            wwn.indexOf("00D063")==4 ||
            wwn.indexOf("00D079")==4 ||
            wwn.indexOf("00D090")==4 ||
            wwn.indexOf("00D097")==4 ||
            wwn.indexOf("00D0BA")==4 ||
            wwn.indexOf("00D0BB")==4 ||
            wwn.indexOf("00D0BC")==4 ||
            wwn.indexOf("00D0C0")==4 ||
            wwn.indexOf("00D0D3")==4 ||
            wwn.indexOf("00D0E4")==4 ||
            wwn.indexOf("00D0FF")==4 ||
            wwn.indexOf("00E014")==4 ||
            wwn.indexOf("00E01E")==4 ||
            wwn.indexOf("00E034")==4 ||
            wwn.indexOf("00E04F")==4 ||
            wwn.indexOf("00E08F")==4 ||
            wwn.indexOf("00E0A3")==4 ||
            wwn.indexOf("00E0B0")==4 ||
            wwn.indexOf("00E0F7")==4 ||
            wwn.indexOf("00E0F9")==4 ||
            wwn.indexOf("00E0FE")==4
      )
      {
          ret = true;
      }

      if (traceLogger != null && traceLogger.isLogging())
      {
         traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
      }
      return( ret );
   }

   public static boolean isBrocadeWWN(String wwn)
   {
      final String methodName = "isBrocadeWWN";

      if (traceLogger != null && traceLogger.isLogging())
      {
         traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName );
      }
      boolean ret = false;

      // This uses the same rule as isCiscoWWN: the value has to be the first occurrence and has to
      // start at index 4, and the method throws on a null wwn.
      if ( wwn.indexOf("00051E") == 4 || wwn.indexOf("006069") == 4)
      {
          ret = true;
      }

      if (traceLogger != null && traceLogger.isLogging())
      {
         traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
      }
      return ret;
   }

   public static boolean isMcDataWWN(String wwn)
   {
      final String methodName = "isMcDataWWN";

      if (traceLogger != null && traceLogger.isLogging())
      {
         traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName );
      }
      boolean ret = false;

      // This uses the same index-4, first-occurrence rule as the other vendor checks; a null wwn
      // throws NullPointerException.
      if ( wwn.indexOf("080088") == 4 || wwn.indexOf("00010F") == 4)
      {
          ret = true;
      }

      if (traceLogger != null && traceLogger.isLogging())
      {
         traceLogger.exit( IRecordType.TYPE_EXIT,  className, methodName );
      }
      return  ret;
   }

   public static boolean isQLogicWWN(String wwn)
   {
      final String methodName = "isQLogicWWN";

      if (traceLogger != null && traceLogger.isLogging())
      {
         traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName );
      }
      boolean ret = false;

      // This uses the same index-4, first-occurrence rule as the other vendor checks; a null wwn
      // throws NullPointerException.
      if ( wwn.indexOf("00C0DD") == 4 || wwn.indexOf("00E08B") == 4)
      {
          ret = true;
      }

      if (traceLogger != null && traceLogger.isLogging())
      {
         traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
      }
      return  ret;
   }

   public static boolean isCntWWN(String wwn)
   {
      final String methodName = "isCntWWN";
      if (traceLogger != null && traceLogger.isLogging())
      {
         traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName );
      }
      boolean ret = false;

      // This uses the same index-4, first-occurrence rule as the other vendor checks.
      if ( wwn.indexOf("0060DF") == 4)
      {
          ret = true;
      }
      else
      {
          ret = false;
      }
      if (traceLogger != null && traceLogger.isLogging())
      {
         traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
      }
      return  ret;
   }

  /**
   * Returns the rows of the requested SAN assets, each row as a Vector.
   *
   * 0 - all SAN assets.
   * 1 - connected devices.
   * 2 - fabric switches with vendor, model and fabric details.
   *
   * Returns null if the query cannot be prepared or run.
   *
   * @param type kind of assets to return
   */
  public static Vector getSanAssets(int type) {
    String methodName = "getSanAssets";
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(FabricDbAccess.class.getName(), methodName, "");
    }
    Vector assets = new Vector();
    DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
    DBConnection dbc = null;
    DBResultSet dbrs = null;
    DBPreparedStatement selectStmt = null;
    boolean error = false;

    if (TraceLogger.enableTrace) {
      TraceLogger.entry(FabricDbAccess.class.getName(), methodName, "");
    }
    String sql = "";
    StringBuffer sb = null;

    switch(type) {
    case 0:
      sb = new StringBuffer(12000);
      sb.append("select ");
      sb.append(SAN_ASSETS_ALL);
      sb.append(" order by FABRIC_ID, TYPE");
      sql = sb.toString();
      break;
    case 1:
      sb = new StringBuffer(1500);
      sb.append("select ");
      sb.append(SAN_ASSETS_CONNECTED_DEV);
      sb.append(" order by FABRIC_ID, TYPE");
      sql = sb.toString();
      break;
    case 2:   // fabric assets
      sb = new StringBuffer(12000);
      sb.append("select ");
      // FABRIC_ID falls back through display name, trimmed name, trimmed SAN WWN and finally the
      // fabric WWN. Rows sort on this label, not on the raw WWN.
      sb.append("       case " +
                "           when (Fabric.DISPLAY_NAME is not null) then Fabric.DISPLAY_NAME " +
                "           when (Fabric.NAME is not null) then RTRIM(Fabric.NAME) " +
                "           when (Fabric.SAN_WWN is not null) then RTRIM(Fabric.SAN_WWN) " +
                "           else Fabric.FABRIC_WWN " +
                "  end  as FABRIC_ID, 0  as DEV_TYPE, 0  as TYPE, " +
                " case " +
                " when Switch.DISPLAY_NAME is not null then Switch.DISPLAY_NAME " +
                " when Switch.LOGICAL_NAME is not null then Switch.LOGICAL_NAME " +
                " else Switch.SWITCH_WWN " +
                "end  as LABEL, SWITCH.IP_ADDRESS, VENDOR.VENDOR_NAME, MODEL.MODEL_NAME, " +
                "SWITCH.VERSION, SWITCH.SERIAL_NUMBER, SWITCH.SWITCH_ID, " +
                "SWITCH.MANAGEMENT_ID, SWITCH.MGMT_URL_ADDR, " +
                "SWITCH.DOMAIN, SWITCH.CONTACT, " +
                "SWITCH.SWITCH_WWN, SWITCH.LOCATION, SWITCH.PARENT_SWITCH_WWN, " +
                " FABRIC.FABRIC_WWN as FABRIC_WWN " +
                " from T_RES_SWITCH as SWITCH " +
                "left outer join T_RES_FABRIC2SWITCH as F2S on (SWITCH.SWITCH_WWN = F2S.SWITCH_WWN) " +
                "left outer join T_RES_FABRIC as FABRIC on (F2S.FABRIC_WWN = FABRIC.FABRIC_WWN), " +
                "T_RES_VENDOR as VENDOR, T_RES_MODEL as MODEL " +
                "where SWITCH.VENDOR_ID = VENDOR.VENDOR_ID " +
                "and SWITCH.MODEL_ID = MODEL.MODEL_ID " +
                "and ((F2S.DETECTABLE = 1 and Fabric.Detectable = 1) or (F2S.DETECTABLE = 0 and SWITCH.Detectable = 0))");
      // Sorting by FABRIC_ID then TYPE keeps each fabric's rows together in the returned list.
      sb.append(" order by FABRIC_ID, TYPE");
      sql = sb.toString();
      break;
    }
    try {
      dbc = (DBConnection) ds.getPooledConnection();
      selectStmt = dbc.prepareStatement(sql);
      dbrs = selectStmt.executeQuery();
    }
    catch(SQLException e)
    {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(FabricDbAccess.class.getName(), methodName, e);
      }
      try
      {
        if (selectStmt != null) {
          selectStmt.close();
        }
      }
      catch(SQLException se1)
      {
        if (TraceLogger.enableTrace) {
          TraceLogger.exception(FabricDbAccess.class.getName(), methodName, se1);
        }
      }
      try
      {
        if (dbc != null) {
          dbc.close();
        }
      }
      catch(SQLException se2)
      {
        if (TraceLogger.enableTrace) {
          TraceLogger.exception(FabricDbAccess.class.getName(), methodName, se2);
        }
      }
      // On this path the statement and connection are closed above. The method returns null, which
      // callers can tell apart from an empty Vector meaning no rows.
      return null;
    }
    try
    {
      // Each row's values are stored by position, so the add order below is the contract with
      // callers. Reordering these lines changes what every caller reads at each index.
      switch (type) {
              case 0:   // all sanassets
                while (dbrs.next()) {
                  Vector v = new Vector(5);
                  v.add(dbrs.getObject("FABRIC_ID"));
                  v.add(dbrs.getObject("DEV_TYPE"));
                  v.add(dbrs.getObject("TYPE"));
                  v.add(dbrs.getObject("LABEL"));
                  v.add(dbrs.getObject("WWN"));
                  v.add(dbrs.getObject("STATUS"));
                  v.add(dbrs.getObject("FABRIC_WWN"));
                  assets.add(v);
                }
                break;
        case 1:   // connected devices
          while (dbrs.next()) {
            Vector v = new Vector(6);
            v.add(dbrs.getObject("FABRIC_ID"));
            v.add(dbrs.getObject("DEV_TYPE"));
            v.add(dbrs.getObject("TYPE"));
            v.add(dbrs.getObject("LABEL"));
            v.add(dbrs.getObject("WWN"));
            v.add(dbrs.getObject("STATUS"));
            v.add(dbrs.getObject("FABRIC_WWN"));
            assets.add(v);
          }
          break;

      case 2:
        while (dbrs.next()) {
          // Each row holds 18 values. FABRIC_WWN is last, at index 17, after PARENT_SWITCH_WWN at
          // 16.
          Vector v = new Vector(17);
          v.add(dbrs.getObject("FABRIC_ID")); //0
          v.add(dbrs.getObject("DEV_TYPE"));
          v.add(dbrs.getObject("TYPE"));
          v.add(dbrs.getObject("LABEL"));
          v.add(dbrs.getObject("SWITCH_WWN")); //4
          v.add(dbrs.getObject("IP_ADDRESS"));
          v.add(dbrs.getObject("VENDOR_NAME"));
          v.add(dbrs.getObject("MODEL_NAME"));
          v.add(dbrs.getObject("VERSION")); //8
          v.add(dbrs.getObject("SERIAL_NUMBER"));
          v.add(dbrs.getObject("SWITCH_ID"));
          v.add(dbrs.getObject("MANAGEMENT_ID"));
          v.add(dbrs.getObject("MGMT_URL_ADDR")); //12
          v.add(dbrs.getObject("DOMAIN"));
          v.add(dbrs.getObject("CONTACT"));
          v.add(dbrs.getObject("LOCATION"));
          v.add(dbrs.getObject("PARENT_SWITCH_WWN")); //16
          v.add(dbrs.getObject("FABRIC_WWN"));
          assets.add(v);
        }
        break;
      }
    }
    catch(SQLException e)
    {
      // A failure while reading rows keeps the rows already collected, so the caller gets a
      // partial list rather than null.
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(FabricDbAccess.class.getName(), methodName, e);
      }
    }
    finally
    {
      // Runs on success and on read failure alike. Each close is tried separately, so a failing
      // statement close does not stop the connection close.
      try
      {
        if (selectStmt != null) {
          selectStmt.close();
        }
      }
      catch(SQLException e)
      {
        if (TraceLogger.enableTrace) {
          TraceLogger.exception(FabricDbAccess.class.getName(), methodName, e);
        }
      }
      try
      {
        if (dbc != null) {
          dbc.close();
        }
      }
      catch(SQLException e)
      {
        if (TraceLogger.enableTrace) {
          TraceLogger.exception(FabricDbAccess.class.getName(), methodName, e);
        }
      }
    }
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(FabricDbAccess.class.getName(), methodName);
    }
    return assets;
  }


  /**
   * Returns those of the given fabric WWNs whose fabric has a switch with a CIM key.
   * @param mFWWNList fabric WWNs to check
   * @return the matching fabric WWNs, or null if the list is null or empty or nothing matches
   */
  public static String[] getSMISSupportedFabrics( String[] mFWWNList)
  {
      final String methodName = "getSMISSupportedFabrics";
      if ( traceLogger != null && traceLogger.isLogging() )
          traceLogger.entry( IRecordType.TYPE_ENTRY, className, "getSMISSupportedFabrics" );
      // A null or empty input list returns before a connection is taken, which also guarantees the
      // comma-stripping step below has something to strip.
      if (( mFWWNList == null ) || ( mFWWNList != null && mFWWNList.length == 0 ))
          return null;
      // matching fabric WWNs
      ArrayList mFinalList = new ArrayList( mFWWNList.length );
      DBConnection connection = ServiceUtils.getConnection();
      DBResultSet dbr = null;
      try
      {
          // build a quoted, comma separated list of the fabric WWNs
          String mFStr = "";
          for ( int i = 0; i < mFWWNList.length; i++ )
          {
              // double single quotes so a WWN cannot end the SQL literal
              String wwn = mFWWNList[i] == null ? null : mFWWNList[i].replace( "'", "''" );
              mFStr = mFStr + "\'" + wwn + "\',";
          }
          // Drop the trailing comma. The list is known to be non-empty here, so at least one
          // quoted entry exists. For example, {"A","B"} builds 'A','B', and becomes 'A','B'.
          mFStr = mFStr.substring( 0, mFStr.length() - 1 );
          String sql =" SELECT DISTINCT F2S.FABRIC_WWN " +
                      " FROM   T_RES_FABRIC2SWITCH F2S, T_RES_CIMKEY_SWITCH CS " +
                      " WHERE  F2S.SWITCH_WWN=CS.SWITCH_WWN AND " +
                      "        F2S.FABRIC_WWN IN ("+ mFStr + ")";
          if ( traceLogger != null && traceLogger.isLogging() )
              traceLogger.text( IRecordType.TYPE_INFO, className, "getSMISSupportedFabrics", "getBlockInBand SQL is: " + sql );


          try
          {
              // The inner try keeps query failures from skipping the result conversion. The outer
              // finally still releases the statement and the connection.
              dbr = ComplexQuery.sqlQuery( connection, sql, null );
              while ( dbr.next() )
              {
                  String mf = dbr.getString( 1 ); // get 1st applicable field
                  // Matches against the caller's original, unescaped values. A WWN listed more
                  // than once in the input is added once for each listed copy, even though the
                  // query uses DISTINCT.
                  for ( int i = 0; i < mFWWNList.length; i++ )
                  {
                      if ( mf.equals( mFWWNList[i] ))
                      {
                          mFinalList.add( mf );
                      }
                  }
              }
          }
          catch ( Exception e )
          {
              e.printStackTrace();
              if ( traceLogger.isLogging() )
                  traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, e );

          }
          // Callers get null, not an empty array, both when nothing matches and when the query
          // failed, because the exception above is swallowed.
          if ( mFinalList.size() <= 0 ) return null;
          String[] mFArray = new String[mFinalList.size()];
          for ( int i = 0; i < mFinalList.size(); i++ )
          {
              mFArray[i] = (String)mFinalList.get( i );
          }
          return mFArray;
      }
      finally
      {
          // The nested finally blocks make each step run even if the one before it throws: close
          // the statement, then commit, then close the connection.
          try
          {
              // The statement is reached through the result set, so it is closed only when the
              // query returned one.
              if ( dbr != null ) dbr.getStatement().close();
          }
          catch ( Exception e )
          {
          }
          finally
          {
              try
              {
                  if ( connection != null ) connection.commit();
              }
              catch ( Exception e )
              {
              }
              finally
              {
                  try
                  {
                      if ( connection != null ) connection.close();
                  }
                  catch ( Exception e )
                  {
                  }
              }
          }
      }
  }

	public static int getNamespaceIdForSwitch(
		String mSwitchWWN,
		String mNameSpace,
		String mCimomUrl)
	{
		final String methodName = "getNamespaceIdForSwitch" ;

		if(traceLogger!=null && traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}


		int mNameSpaceId = -1;
		DBConnection con = null;
		DBResultSet dbr = null;

			try
			{
				con = ServiceUtils.getConnection();

				if(con==null) return mNameSpaceId ;

				// single quotes in values are doubled so they cannot end the SQL literal
				String mQuery =
					"SELECT A." +
					"CIM_NAMESPACE_ID" +
					" FROM " + TResCimkeySwitchTable.getTablename() + " A, " +
					TResCimom2namespaceTable.getTablename() + " B, " +
					TResRegisteredCimomTable.getTablename() + " C " +
					"WHERE A." +
					"CIM_NAMESPACE_ID" +
					"=B." +
					"CIM_NAMESPACE_ID" +
					" AND B." +
					"CIMOM_ID" +
					"=C." +
					"REG_CIMOM_ID" +
					" AND A." +
					"SWITCH_WWN" +
					"='" +
					String.valueOf(mSwitchWWN).replace("'", "''") +
					"' AND B." +
					"NAMESPACE" +
					"='" +
					String.valueOf(mNameSpace).replace("'", "''") +
					"' AND C." +
					"SERVICE_URL" +
					"='" +
					String.valueOf(mCimomUrl).replace("'", "''") + "'" ;

				if(traceLogger!=null && traceLogger.isLogging())
				{
					traceLogger.text(IRecordType.TYPE_INFO,className,methodName, "query = " + mQuery);
				}

				Hashtable<ColumnInfo,Object> mVector = new Hashtable<ColumnInfo,Object>() ;
				try
				{
					dbr = ComplexQuery.sqlQuery(con, mQuery, mVector);
					if(dbr!=null && dbr.next())
					{
						mNameSpaceId = dbr.getInt(1);
					}
				}

				catch(Exception e)
				{
					e.printStackTrace();
					if(traceLogger!=null && traceLogger.isLogging())
						traceLogger.exception(com.syrerio.sanmgmt.logging.IRecordType.TYPE_ERROR_EXC,className,methodName, e);
				}

			}

			finally
			{
				try
				{
					if(dbr!=null) dbr.close();
				}

				catch(Exception e)
				{
					if(traceLogger!=null && traceLogger.isLogging())
						traceLogger.exception(com.syrerio.sanmgmt.logging.IRecordType.TYPE_ERROR_EXC,className,methodName +
																		" Error closing DbResult: ",
																		e);
				}

				try
				{
					if(con!=null) con.close();
				}

				catch(Exception e)
				{
					if(traceLogger!=null && traceLogger.isLogging())
						traceLogger.exception(com.syrerio.sanmgmt.logging.IRecordType.TYPE_ERROR_EXC,className,methodName +
																		" Error closing connection: ",
																		e);
				}

				if(traceLogger!=null && traceLogger.isLogging())
				{
					traceLogger.exit(com.syrerio.sanmgmt.logging.IRecordType.TYPE_EXIT, className, methodName);
				}
		}

		return mNameSpaceId ;
	}

	public static int getBladeId(String mBladeSerialNumber, String mBladeVendor)
	{
		final String methodName = "getBladeId" ;

		if(traceLogger!=null && traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}


		int mBladeId = -1;
		DBConnection con = null;

			try
			{
				con = ServiceUtils.getConnection();

				if(con==null) return mBladeId ;

				SwitchBlade mSd = new SwitchBlade() ;
				mSd.setSerialNumber(mBladeSerialNumber) ;
				mSd.setVendor(mBladeVendor) ;
				try
				{
					if(mSd.retrieve(con))
					{
						mBladeId = mSd.getSwitchBladeId() ;
					}
				}

				catch(Exception e)
				{
					if(traceLogger!=null && traceLogger.isLogging())
						traceLogger.exception(com.syrerio.sanmgmt.logging.IRecordType.TYPE_ERROR_EXC,className,methodName +
																		" Error retrieving SwitchBlade: ",
																		e);
				}
			}

			finally
			{
				try
				{
					if(con!=null) con.close();
				}

				catch(Exception e)
				{
					if(traceLogger!=null && traceLogger.isLogging())
						traceLogger.exception(com.syrerio.sanmgmt.logging.IRecordType.TYPE_ERROR_EXC,className,methodName +
																		" Error closing connection: ",
																		e);
				}

				if(traceLogger!=null && traceLogger.isLogging())
				{
					traceLogger.exit(com.syrerio.sanmgmt.logging.IRecordType.TYPE_EXIT, className, methodName);
				}
		}

		return mBladeId ;
	}

	public static RegisteredCimom retrieveRegisteredCimom(int mRegisteredCimomId) throws Exception
	{
		final String methodName = "retrieveRegisteredCimom" ;
		RegisteredCimom mRegCimom = null ;

		if(traceLogger!=null && traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		DBConnection con = ServiceUtils.getConnection() ;
		if(con==null) return null ;
		DBResultSet dbr = null;

		String mQuery = "SELECT " +
					"REG_CIMOM_ID" +
					", " +
					"SERVICE_URL" +
					", " +
					"HI_NAME" +
					", " +
					"DESCRIPTION" +
					", " +
					"SOFTWARE_LEVEL" +
					", " +
					"PROTOCOL_VERSION" +
					", " +
					"AUTHENTICATION_MECHANISM" +
					", " +
					"USER_ID" +
					", " +
					"PASSWORD" +
					", " +
					"TRUST_STORE_LOCATION" +
					", " +
					"TRUST_STORE_PASSPHRASE" +
					", " +
					"INTEROP_SCHEMA_NAMESPACE" +
					", " +
					"PROTOCOL" +
					", " +
					"DISPLAY_NAME" +
					", " +
					"STATUS" +
					", " +
					"STATUS_TIMESTAMP" +
					" " +
					"FROM " +
					TResRegisteredCimomTable.getTablename() +
					" " +
					"WHERE " +
					"REG_CIMOM_ID" +
					"=" +
					mRegisteredCimomId ;

		if(traceLogger!=null && traceLogger.isLogging())
		{
			traceLogger.text(IRecordType.TYPE_INFO,className,methodName, "query = " + mQuery);
		}

		Hashtable<ColumnInfo,Object> mVector = new Hashtable<ColumnInfo,Object>() ;

		try
		{
			dbr = ComplexQuery.sqlQuery(con, mQuery, mVector);
			if(dbr.next())
			{
				mRegCimom = new RegisteredCimom(
					dbr.getInt(1),
					dbr.getString(2),
					dbr.getString(3),
					dbr.getString(4),
					dbr.getString(5),
					dbr.getString(6),
					dbr.getString(7),
					dbr.getString(8),
					dbr.getString(9),
					dbr.getString(10),
					dbr.getString(11),
					dbr.getString(12),
					dbr.getString(13),
					dbr.getString(14),
					dbr.getShort(15),
					dbr.getTimestamp(16),
					DBConstants.INVALID_STRING_VALUE
					);

			}

			con.commit();
		}

		catch(Exception e)
		{
			if(traceLogger!=null && traceLogger.isLogging()) traceLogger.exception(com.syrerio.sanmgmt.logging.IRecordType.TYPE_ERROR_EXC,className,methodName, e);
			throw e ;
		}

		finally
		{
			try	{if(dbr!=null) dbr.close();}
			catch(Exception e) {}
			try	{if(con!=null) con.close();}
			catch(Exception e) {}
		}

		if(traceLogger!=null && traceLogger.isLogging())
		{
			traceLogger.exit(com.syrerio.sanmgmt.logging.IRecordType.TYPE_EXIT, className, methodName);
		}

		return mRegCimom ;
	}

	public static Cimom2namespace retrieveCimom2namespace(int mNamespaceId) throws Exception
	{
		final String methodName = "retrieveCimom2namespace" ;
		Cimom2namespace mCimom2namespace = null ;

		if(traceLogger!=null && traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Integer(mNamespaceId));
		}

		DBConnection con = ServiceUtils.getConnection() ;
		if(con==null) return null ;
		DBResultSet dbr = null;

		String mQuery = "SELECT " +
					"CIM_NAMESPACE_ID" +
					", " +
					"CIMOM_ID" +
					", " +
					"NAMESPACE" +
					", " +
					"UPDATE_TIMESTAMP" +
					" " +
					"FROM " +
					TResCimom2namespaceTable.getTablename() +
					" " +
					"WHERE " +
					"CIM_NAMESPACE_ID" +
					"=" +
					mNamespaceId ;

		if(traceLogger!=null && traceLogger.isLogging())
		{
			traceLogger.text(IRecordType.TYPE_INFO,className,methodName, "query = " + mQuery);
		}

		Hashtable<ColumnInfo,Object> mVector = new Hashtable<ColumnInfo,Object>() ;

		try
		{
			dbr = ComplexQuery.sqlQuery(con, mQuery, mVector);
			if(dbr.next())
			{
				mCimom2namespace = new Cimom2namespace(
					dbr.getInt(1),
					dbr.getInt(2),
					dbr.getString(3),
					dbr.getTimestamp(4)
					);

			}

			con.commit();
		}

		catch(Exception e)
		{
			if(traceLogger!=null && traceLogger.isLogging()) traceLogger.exception(com.syrerio.sanmgmt.logging.IRecordType.TYPE_ERROR_EXC,className,methodName, e);
			throw e ;
		}

		finally
		{
			try {if(dbr!=null) dbr.close();}
			catch(Exception e) {}
			try {if(con!=null) con.close();}
			catch(Exception e) {}
		}

		if(traceLogger!=null && traceLogger.isLogging())
		{
			traceLogger.exit(com.syrerio.sanmgmt.logging.IRecordType.TYPE_EXIT, className, methodName);
		}

		return mCimom2namespace ;
	}

	public static void setFabSwCapability(Hashtable mCIMPropertiesToPersist, String mSList) throws Exception
	{
		final String methodName = "setFabSwCapability" ;

		if(traceLogger!=null && traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		DBConnection con = ServiceUtils.getConnection() ;
		if(con==null) return ;

		String updateStr = "";
		Object mZoneCap = mCIMPropertiesToPersist.get("zonedbcapacity") ;

		if(mZoneCap!=null)
		{
			updateStr = updateStr + "ZONE_DB_CAPACITY" +
				"=" +
				Long.parseLong((String)mZoneCap) +
				"," ;
		}

		Object mZoneSize = mCIMPropertiesToPersist.get("availablezonedbsize") ;

		if(mZoneSize!=null)
		{
			updateStr = updateStr + "AVAILABLE_ZONE_DB_SIZE" +
				"=" +
				Long.parseLong((String)mZoneSize) +
				"," ;
		}

		Object mZoneNmFmt = mCIMPropertiesToPersist.get("zonenameformat") ;

		if(mZoneNmFmt!=null)
		{
			updateStr = updateStr + "ZONE_NAME_FORMAT" +
				"=" +
				Short.parseShort((String)mZoneNmFmt) +
				"," ;
		}

		Object mZoneMaxLen = mCIMPropertiesToPersist.get("zonenamemaxlen") ;

		if(mZoneMaxLen!=null)
		{
			updateStr = updateStr + "ZONE_NAME_MAX_LEN" +
				"=" +
				Short.parseShort((String)mZoneMaxLen) +
				"," ;
		}

		Object mMaxZone = mCIMPropertiesToPersist.get("maxnumzone") ;

		if(mMaxZone!=null)
		{
			updateStr = updateStr + "MAX_NUM_ZONE" +
				"=" +
				Integer.parseInt((String)mMaxZone) +
				"," ;
		}

		Object mMaxZoneAlias = mCIMPropertiesToPersist.get("maxnumzonealiases") ;

		if(mMaxZoneAlias!=null)
		{
			updateStr = updateStr + "MAX_NUM_ZONE_ALIAS" +
				"=" +
				Integer.parseInt((String)mMaxZoneAlias) +
				"," ;
		}

		Object mMaxZoneMem = mCIMPropertiesToPersist.get("maxnumzonemembers") ;

		if(mMaxZoneMem!=null)
		{
			updateStr = updateStr + "MAX_NUM_ZONE_MEMBERS" +
				"=" +
				Integer.parseInt((String)mMaxZoneMem) +
				"," ;
		}

		Object mMaxZoneSet = mCIMPropertiesToPersist.get("maxnumzonesets") ;

		if(mMaxZoneSet!=null)
		{
			updateStr = updateStr + "MAX_NUM_ZONESETS" +
				"=" +
				Integer.parseInt((String)mMaxZoneSet) +
				"," ;
		}

		Object mMaxZonePerZoneSet = mCIMPropertiesToPersist.get("maxnumzonesperzoneset") ;

		if(mMaxZonePerZoneSet!=null)
		{
			updateStr = updateStr + "MAX_NUM_ZONES_PER_ZONESET" +
				"=" +
				Integer.parseInt((String)mMaxZonePerZoneSet) +
				"," ;
		}

		Object mSupportedConnectMemTypes = mCIMPropertiesToPersist.get("supportedconnectivitymembertypes") ;

		if(mSupportedConnectMemTypes!=null)
		{
			updateStr = updateStr + "SUPPORTED_CONN_MEM_TYPES" + "='" +
				String.valueOf(mSupportedConnectMemTypes).replace("'", "''") +
				"'," ;
		}

		if(!updateStr.equals(""))
		{
			updateStr = updateStr.substring(0, updateStr.length() - 1) ;

			String updateSQL = "UPDATE " +
				TResFabSwCapabilityDataTable.getTablename() +
				" SET " +
				updateStr +
				" WHERE " +
				"FABSW_CAPABILITY_DATA_ID" +
				" IN (" +
				" SELECT " +
				"FABSW_CAPABILITY_DATA_ID" +
				" FROM " +
				TResCimkeySwitchTable.getTablename() +
				" WHERE " +
				"SWITCH_WWN" +
				" IN (" +
				mSList +
				")" +
				")" ;

			int updateCount = -1 ;
			boolean isUpdate = false ;

			try
			{
				updateCount = ComplexQuery.sqlUpdate(con, updateSQL, null);

				con.commit();
			}

			catch(SQLException e)
			{
				if(traceLogger!=null && traceLogger.isLogging()) traceLogger.exception(com.syrerio.sanmgmt.logging.IRecordType.TYPE_ERROR_EXC,className,methodName, e);
				throw e ;
			}

			finally
			{
				try	{if(con!=null) con.close();}
				catch(Exception e) {}
			}
		}
		else
		{
			try	{con.close();}
			catch(Exception e) {}
		}

		if(traceLogger!=null && traceLogger.isLogging())
		{
			traceLogger.exit(com.syrerio.sanmgmt.logging.IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	public static CimkeySwitch retrieveEmbedCimkeySwitch(String mSwitchWWN) throws Exception
	{
		final String methodName = "retrieveEmbedCimkeySwitch" ;

		if(traceLogger!=null && traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		CimkeySwitch mCimkeyswitch = null ;
		String physSwitchWwn = getPhysSwitchWWNofVirtSwitch(mSwitchWWN);
		if(physSwitchWwn != null)
		{
			mSwitchWWN = physSwitchWwn;
		}
		DBConnection con = ServiceUtils.getConnection() ;
		if(con==null) return null ;
		DBResultSet dbr = null;

		String mQuery = "SELECT " +
					"CIMKEY_SWITCH_ID" +
					", " +
					"SWITCH_WWN" +
					", " +
					"CIM_NAMESPACE_ID" +
					", " +
					"NAME" +
					", " +
					"NAME_FORMAT" +
					", " +
					"CREATION_CLASS_NAME_ID" +
					", " +
					"FABSW_CAPABILITY_DATA_ID" +
					", " +
					"ACTIVE" +
					", " +
					"OWN_EMBED_CIMOM" +
					" " +
					"FROM " +
					TResCimkeySwitchTable.getTablename() +
					" " +
					"WHERE " +
					"SWITCH_WWN" +
					"='" +
					String.valueOf(mSwitchWWN).replace("'", "''") +
					"' AND " +
					"OWN_EMBED_CIMOM" +
					"=" +
					1 ;

		if(traceLogger!=null && traceLogger.isLogging())
		{
			traceLogger.text(IRecordType.TYPE_INFO,className,methodName, "query = " + mQuery);
		}

		Hashtable<ColumnInfo,Object> mVector = new Hashtable<ColumnInfo,Object>() ;

		try
		{
			dbr = ComplexQuery.sqlQuery(con, mQuery, mVector);
			if(dbr.next())
			{
				mCimkeyswitch = new CimkeySwitch(
					dbr.getInt(1),
					dbr.getString(2),
					dbr.getInt(3),
					dbr.getString(4),
					dbr.getShort(5),
					dbr.getShort(6),
					dbr.getInt(7),
					dbr.getShort(8),
					dbr.getShort(9),
					DBConstants.INVALID_TIMESTAMP_VALUE,
					DBConstants.INVALID_SHORT_VALUE
					);

			}

			if(mCimkeyswitch!=null) mCimkeyswitch.setCreationClassName(Normalizer.CreationClassNameGetName(con, mCimkeyswitch.getCreationClassNameId())) ;

			con.commit();
		}

		catch(Exception e)
		{
			if(traceLogger!=null && traceLogger.isLogging()) traceLogger.exception(com.syrerio.sanmgmt.logging.IRecordType.TYPE_ERROR_EXC,className,methodName, e);
			throw e ;
		}

		finally
		{
			try {if(dbr!=null) dbr.close();}
			catch(Exception e) {}
			try {if(con!=null) con.close();}
			catch(Exception e) {}
		}

		if(traceLogger!=null && traceLogger.isLogging())
		{
			traceLogger.exit(com.syrerio.sanmgmt.logging.IRecordType.TYPE_EXIT, className, methodName);
		}

		return mCimkeyswitch ;
	}
	public static ArrayList getVirtualFabricsInFabric(String physFabricWwn) throws Exception
	{
		final String methodName = "getVirtualFabricsInFabric" ;
		ArrayList virtFabWwnList = new ArrayList();

		if(traceLogger!=null && traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		DBConnection con = ServiceUtils.getConnection() ;
		if(con==null) return null ;
		DBResultSet dbr = null;

		String mQuery = "SELECT " +
					"FABRIC_WWN" +

					" FROM " +
					TResFabricTable.getTablename() +
					" " +
					"WHERE " +
					"PARENT_FABRIC_WWN" +
					"='" +
					String.valueOf(physFabricWwn).replace("'", "''") +
					"'" ;

		if(traceLogger!=null && traceLogger.isLogging())
		{
			traceLogger.text(IRecordType.TYPE_INFO,className,methodName, "query = " + mQuery);
		}

		Hashtable<ColumnInfo,Object> mVector = new Hashtable<ColumnInfo,Object>() ;

		try
		{
			dbr = ComplexQuery.sqlQuery(con, mQuery, mVector);
			while(dbr.next())
			{
				virtFabWwnList.add(dbr.getString(1));
			}

			con.commit();
		}

		catch(Exception e)
		{
			if(traceLogger!=null && traceLogger.isLogging()) traceLogger.exception(com.syrerio.sanmgmt.logging.IRecordType.TYPE_ERROR_EXC,className,methodName, e);
			throw e ;
		}

		finally
		{
			try {if(dbr!=null) dbr.close();}
			catch(Exception e) {}
			try {if(con!=null) con.close();}
			catch(Exception e) {}
		}

		if(traceLogger!=null && traceLogger.isLogging())
		{
			traceLogger.exit(com.syrerio.sanmgmt.logging.IRecordType.TYPE_EXIT, className, methodName);
		}

		return virtFabWwnList ;
	}
	public static String getPhysSwitchWWNofVirtSwitch(String virtSwitchWwn) throws Exception
	{
		final String methodName = "getPhysSwitchWWNofVirtSwitch" ;
		String physFabWwn = null;

		if(traceLogger!=null && traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		DBConnection con = ServiceUtils.getConnection() ;
		if(con==null) return null ;
		DBResultSet dbr = null;

		String mQuery = "SELECT " +
					"PARENT_SWITCH_WWN" +

					" FROM " +
					TResSwitchTable.getTablename() +
					" " +
					"WHERE " +
					"SWITCH_WWN" +
					"='" +
					String.valueOf(virtSwitchWwn).replace("'", "''") +
					"'" ;

		if(traceLogger!=null && traceLogger.isLogging())
		{
			traceLogger.text(IRecordType.TYPE_INFO,className,methodName, "query = " + mQuery);
		}

		Hashtable<ColumnInfo,Object> mVector = new Hashtable<ColumnInfo,Object>() ;

		try
		{
			dbr = ComplexQuery.sqlQuery(con, mQuery, mVector);
			if(dbr.next())
			{
				physFabWwn = dbr.getString(1);
			}
			con.commit();
		}

		catch(Exception e)
		{
			if(traceLogger!=null && traceLogger.isLogging()) traceLogger.exception(com.syrerio.sanmgmt.logging.IRecordType.TYPE_ERROR_EXC,className,methodName, e);
			throw e ;
		}

		finally
		{
			try {if(dbr!=null) dbr.close();}
			catch(Exception e) {}
			try {if(con!=null) con.close();}
			catch(Exception e) {}
		}

		if(traceLogger!=null && traceLogger.isLogging())
		{
			traceLogger.exit(com.syrerio.sanmgmt.logging.IRecordType.TYPE_EXIT, className, methodName);
		}

		return physFabWwn ;
	}


  /**
  * adds a new FABSMI probe policy
  * @param mScheduleId                  Supply a Scheduler
  * @exception Exception                Generic exception
  */
  public static void addProbePolicy(int mScheduleId) throws Exception
  {
    final String methodName = "addProbePolicy";
    if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }

    DBConnection con = ServiceUtils.getConnection();

    // A missing connection makes this a silent no-op: no policy is added and no exit trace is
    // written.
    if (con == null)    // should test be helpful on other tables?
    {
      return;
    }
    try
    {
      // Takes a fresh id from AutoIdentifier for the new policy row before the insert.
      int fab_probe_policy_id = AutoIdentifier.getIdentifier(1, 1);
      FabsmiProbePolicy mFPP = new FabsmiProbePolicy
      (
          fab_probe_policy_id,
          mScheduleId,
          (short) 0,
          (short) 1,
          (short) 0
      );
      mFPP.insert(con);
    }
    catch(Exception e)
    {
      if (traceLogger != null && traceLogger.isLogging()) {
          traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
      }
      // Rethrows after logging so the caller sees the failure; the finally block still closes the
      // connection.
      throw e;
    }
    finally              // finally blocks always execute
    {
      try
      {
        if(con != null)
        {
          con.close();
        }
      }
      catch(Exception e1) {}
    }
    if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
  }

 /**
     * Method to get Legacy Agent Addresses for a Fabric
     * @param fabric The Fabric WWN
     * @return An ArrayList of Agent Addresses
     */
    public static ArrayList getLegacyAgentsForFabric(String fabric) {
    	final String methodName="getLegacyAgentsForFabric";
    	boolean trace = false;
    	if (traceLogger != null && traceLogger.isLogging()) {
    		trace = true;
    	}
    	
        DBConnection connection = ServiceUtils.getConnection();
        // Dereferences the connection before the try, so a null from getConnection throws
        // NullPointerException out of the method rather than returning null.
        connection.getSchema();

        try
        {	
        	String sql= new StringBuffer()
        	.append("   Select  iptarget.IP_ADDRESS as ADDRESS")
        	.append("    from        ")
        	.append("T_RES_SCANNER scanner")
        	.append(", ")
        	.append("T_RES_IP_TARGET iptarget")
        	.append(", ")
        	.append("T_RES_ELEMENT_PROBE_STATUS state")
        	.append(", ")
        	.append("T_RES_FABRIC fabric")
        	.append("  where")
        	.append("      fabric.")
        	.append("FABRIC_WWN")
        	.append(" = '")
        	.append(fabric.trim().replace("'", "''"))
        	.append("' and")
        	.append("     state.")
        	.append("ELEMENT_ID")
        	.append(" = fabric.")
        	.append("FABRIC_ID")
        	.append(" and ")
        	.append("     state.")
        	.append("scanner_id")
        	.append(" = scanner.")
        	.append("scanner_id")
        	.append(" and ")
        	.append("     scanner.")
        	.append("enabled")
        	.append(" = 1 and ")
        	.append("     scanner.")
        	.append("agent_name")
        	.append(" = iptarget.")
        	.append("ip_address")
        	.append(" ")
        	.append("union ")
        	.append(" Select ")
        	.append(" host.")
        	.append("IP_ADDRESS")
        	.append(" as ADDRESS ")
        	.append(" from        ")
        	.append("T_RES_SCANNER scanner")
        	.append(", ")
        	.append("T_RES_ELEMENT_PROBE_STATUS state").append(", ")
        	.append("T_RES_DEVICE_AGENT agent").append(", ")
        	.append("T_RES_FABRIC fabric").append(", ")
        	.append("T_RES_HOST host")
        	.append(" where ")
        	.append("     fabric.")
        	.append("FABRIC_WWN")
        	.append(" = ")
        	.append("'")
        	.append(fabric.trim().replace("'", "''"))
        	.append("' and")
        	.append("     state.")
        	.append("ELEMENT_ID")
        	.append(" = fabric.")
        	.append("FABRIC_ID")
        	.append(" and ")
        	.append("     state.")
        	.append("scanner_id")
        	.append(" = scanner.")
        	.append("scanner_id")
        	.append(" and ")
        	.append("     scanner.")
        	.append("enabled")
        	.append(" = 1 and ")
        	.append("     scanner.")
        	.append("AGENT_NAME")
        	.append(" = host.")
        	.append("GUID")
        	.append(" and")
        	.append("     agent.")
        	.append("HOST_ID")
        	.append("= host.")
        	.append("computer_id")
        	.append(" and ")
        	.append("     agent.")
        	.append("PORT")
        	.append(" = scanner.")
        	.append("port")
        	.append(" and ")
        	.append("     ((agent.")
        	.append("STATUS")
        	.append(" = 'AC') OR (agent.")
        	.append("STATUS")
        	.append(" = 'AC '))").toString();

	        if (trace) traceLogger.text(IRecordType.TYPE_INFO, className , methodName,  new StringBuffer().append("getLegacyAgentsforFabric SQL is: ").append(sql).toString() );
            // Query the database.
           DBResultSet dbr = null;
            try
            {
                dbr = ComplexQuery.sqlQuery(connection, sql, null);
    			
    			ArrayList table = new ArrayList();
    			String ip;
    			ArrayList values = new ArrayList();
                while (dbr.next())
                {
                	ip = dbr.getString("ADDRESS");
                    values.add(ip);
                    // Unlike the earlier check, this does not test traceLogger for null, so a null
                    // logger throws here once a row is found.
                    if(traceLogger.isLogging()){
                    	String msg = new StringBuffer().append("Found Agent Address ").append(dbr.getString("ADDRESS")).append("for Fabric ").append(fabric).toString();
        	            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, msg.toString());
                    }
                }
               
    			
    			// Returns the list even when empty; null is returned only when an exception was
    			// caught and logged, so callers can tell "none found" from "query failed".
    			return values;                   
                    
            }
            catch (Exception e)
            {
            	e.printStackTrace();
            	if (traceLogger.isLogging()) {
                	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            	}                	
                }
                finally
                {
                    try
                    {
                        if ( dbr != null )
                            dbr.getStatement().close();
                    }
                    catch (Exception e)
                    {
                    	e.printStackTrace();
                    	if (traceLogger.isLogging()) {
                        	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                    	}                   
                }
            }
        }
        catch (Exception e)
        {
        	e.printStackTrace();
        	if (traceLogger.isLogging()) {
            	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
        	}    
        }
        finally
        {
            if (connection != null)
            {
                try
                {
                    // Commits even after a failed query, before closing the connection.
                    connection.commit();
                }
                catch (Exception e)
                {
                	e.printStackTrace();
                	if (traceLogger.isLogging()) {
                    	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                	}                }
                try
                {
                    connection.close();
                }
                catch (Exception e)
                {
                	e.printStackTrace();
                	if (traceLogger.isLogging()) {
                    	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                	}             
                }
            }
        }
        
        return null;
        
    }
  /**
    * Check if we already have an existing active CIMOM for a given port.
    * @param  mPortId  The id of the port
    * @return true if an active CIMOM is associated with the port, or if no connection is available
    * @throws Exception
    */
    public static boolean isActiveCimomExisting (int mPortId) throws Exception {
       final String methodName = "isActiveCimomExisting";
       if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
       }

       // Starts as true and becomes false only after a query that succeeds and returns no row, so
       // a missing connection also reports an active CIMOM.
       boolean isActiveCimomExisting = true;

       DBConnection con = ServiceUtils.getConnection();
       // With no connection the method returns true without querying and without writing the exit
       // trace.
       if (con == null)                    // should test be helpful on other tables?
           return isActiveCimomExisting;

       String mQuery = new StringBuffer()
           .append("SELECT C.REG_CIMOM_ID FROM ")
           .append(TResCimkeyPortTable.getTablename())
           .append(" A, ")
           .append(TResCimom2namespaceTable.getTablename())
           .append(" B, ")
           .append(TResRegisteredCimomTable.getTablename())
           .append(" C ")
           .append("WHERE A.")
           .append("PORT_ID")
           .append("=")
           .append(mPortId)
           .append("  AND A.")
           .append("CIM_NAMESPACE_ID")
           .append("=B.")
           .append("CIM_NAMESPACE_ID")
           .append("  AND B.")
           .append("CIMOM_ID")
           .append("=C.")
           .append("REG_CIMOM_ID")
           .append("  AND C.")
           .append("STATUS")
           .append("=0")
           .toString();

       if (traceLogger != null && traceLogger.isLogging()) {
           traceLogger.text(IRecordType.TYPE_INFO, className, methodName, new StringBuffer().append("query = ").append(mQuery).toString());
       }

       DBResultSet dbr = null;

       //Initialize the CIMOM existing to default value of 'true'
       //Set the value to false, only on a successful query evaluation and 0 rows returned
        try
        {
            dbr = ComplexQuery.sqlQuery(con, mQuery, new Hashtable());
            // Only the presence of a first row matters; how many CIMOMs match is not counted.
            if (!dbr.next())
            {
                isActiveCimomExisting = false;
            }
            con.commit();
        }
        catch(Exception e) {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
            throw e;
        }
        finally
        {
            try
                {
                if (dbr != null)
                    dbr.close();
            } catch (Exception e)
            {
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                }
            }
            try
                {
                if(con != null){
                  con.close();
                }
            }
            catch(Exception e)
              {
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                }
              }
        }

       if (traceLogger != null && traceLogger.isLogging()) {
           traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
       }

       return isActiveCimomExisting;
    }

    /**
     * Lists switches with DETECTABLE = 1 that have at least one port in T_RES_CIMKEY_PORT;
     * DISTINCT keeps a switch with several such ports to one entry.
     */
    public static SwitchId[] getCimomProbedSwitches() throws Exception {
        final String methodName = "getProbedSwitches()";

        DBResultSet resultSet = null;

        SwitchId switchId = null;

        ArrayList probedList = new ArrayList();
        // A null connection fails at prepareStatement inside the try, so it is logged and
        // rethrown.
        DBConnection con = ServiceUtils.getConnection();

        String probeSql = "SELECT DISTINCT S.SWITCH_ID, S.SWITCH_WWN, S.DISPLAY_NAME, S.LOGICAL_NAME" +
                " FROM T_RES_SWITCH S, T_RES_SWITCH2PORT S2P, T_RES_CIMKEY_PORT CKP" +
                " WHERE S.SWITCH_WWN = S2P.SWITCH_WWN" +
                " AND S2P.PORT_ID = CKP.PORT_ID" +
                " AND S.DETECTABLE = 1";

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, new StringBuffer().append("query = ").append(probeSql).toString());
        }

        try {
            DBPreparedStatement switchStatement = con.prepareStatement(probeSql);
            resultSet = switchStatement.executeQuery();
            while (resultSet.next()) {
                String nickname = resultSet.getString(3); // display name
                // Display name is preferred; a blank one falls back to the logical name, and if
                // that is blank too the nickname is null rather than an empty string.
                if (nickname == null || nickname.trim().length() == 0) {
                    nickname = resultSet.getString(4); // logical name
                }
                if (nickname == null || nickname.trim().length() == 0) {
                    nickname = null;
                }
                // The first argument is always -1 here; the switch id and WWN come from columns 1
                // and 2.
                switchId = new SwitchId(-1, resultSet.getInt(1), resultSet.getString(2), nickname);
                probedList.add(switchId);
            }
        }
        catch (Exception e) {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
            throw e;
        } finally {
            try {
                if (resultSet != null) {
                    // Closing the statement behind the result set; close errors are only logged so
                    // they do not replace the query's exception.
                    resultSet.getStatement().close();
                }
            } catch (Exception e) {
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                }
            }
            try {
                if (con != null) {
                    con.close();
                }
            } catch (Exception e) {
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                }
            }
        }

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }

        // Returns an empty array, never null, when no switch matches.
        return (SwitchId[])probedList.toArray(new SwitchId[probedList.size()]);
    }

    public static CIMOMSelectorDbHelper.CIMOMInformation getCimomInformation4EmbededSwitch(String pSwitchWwn) throws SQLException {
        final String methodName = "getCimomInformation4EmbededSwitch";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        // get connection
        DBConnection mConnection = (DBConnection)DBConnPoolDataSource.getInstance().getPooledConnection();
        CIMOMSelectorDbHelper.CIMOMInformation bCimomId = null;
        try {
            // fill in parameters
            Hashtable mParameters = new Hashtable();
            // The WWN is bound to the single (?) placeholder through the column info key rather
            // than spliced into the SQL.
            mParameters.put(TResCimkeySwitchTable.getColumnInfo("SWITCH_WWN"), pSwitchWwn);

            // query
            String mQueryString = new StringBuffer()
                    .append("SELECT C2N.CIMOM_ID, C2N.NAMESPACE, CKS.CIM_NAMESPACE_ID, CKS.ACTIVE FROM ")
                    .append(TResCimom2namespaceTable.getTablename())
                        .append(" AS C2N, ")
                        .append(TResCimkeySwitchTable.getTablename())
                        .append(" AS CKS WHERE (C2N.")
                        .append("CIM_NAMESPACE_ID")
                        .append("=CKS.")
                        .append("CIM_NAMESPACE_ID")
                        .append(" AND CKS.")
                        .append("OWN_EMBED_CIMOM")
                        .append("=").append(1)
                        .append(" AND CKS.")
                        .append("SWITCH_WWN")
                        .append("=(?) AND CKS.")
                        .append("ACTIVE")
                        .append(" IS NOT NULL)")

                    .toString();
            DBResultSet mDbResult = null;
            mDbResult = ComplexQuery.sqlQuery(mConnection, mQueryString, mParameters);
            // store result
            if (mDbResult.next()) {
              // Column order in the constructor differs from the SELECT: CIMOM_ID,
              // CIM_NAMESPACE_ID, NAMESPACE, then ACTIVE.
              bCimomId = new CIMOMSelectorDbHelper.CIMOMInformation(
                      mDbResult.getInt(1),
                      mDbResult.getInt(3),
                      mDbResult.getString(2),
                      mDbResult.getShort(4));
            }
            // Not reached if the query or reading the row throws; only the connection is closed in
            // that case.
            mDbResult.closeAll();
        }  finally {
            // The connection comes straight from the pool here rather than from ServiceUtils, and
            // is returned to it in every case.
            if ( mConnection != null )
                mConnection.close();
        }
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return bCimomId;
    }

    /**
     * This method returns the potential Fabrics for a specific host residing switch.
     *
     * @param PortIDs  PortID of the host
     * @return ArrayList  the array contains the possible Fabrics
     * @throws Exception
     */
    public static ArrayList getFabricIDsForPortIDs(String[] PortIDs)
            throws Exception {

        final String methodName = "getFabricIDsForPortIDs";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, PortIDs);
        }

        String mPStr = "";
		for (int i=0; i<PortIDs.length; i++){
			// Parsing each id as a long means only digits reach the IN list, so the ids are
			// spliced into the SQL without quoting; a non-numeric or null entry throws before any
			// query runs.
			mPStr += Long.parseLong(PortIDs[i].trim())+",";
		}
		// Drops the trailing comma, e.g. {" 7", "12"} gives "7,12,"; an empty array leaves "" and
		// substring(0, -1) throws StringIndexOutOfBoundsException.
		mPStr = mPStr.substring(0, mPStr.length()-1);

		String query = new StringBuffer()
		.append("select distinct FABRIC.")
		.append("FABRIC_ID")
		.append(" as FABRIC_ID from ")
		.append("T_RES_SWITCH")
		.append(" SWITCH, ")
		.append("T_RES_FABRIC2SWITCH")
		.append(" F2S, ")
		.append("T_RES_FABRIC")
		.append(" FABRIC, ")
		.append("T_RES_PORT")
		.append(" PORT, ")
		.append("T_RES_PORT2PORT")
		.append(" P2P, ")
		.append("T_RES_SWITCH2PORT")
		.append(" S2P where PORT.")
		.append("PORT_ID")
		.append(" IN (")
		.append(mPStr)
		.append(") ")
		.append("AND SWITCH.")
		.append("SWITCH_WWN")
		.append("=F2S.")
		.append("SWITCH_WWN")
		.append(" ")
		.append("AND F2S.")
		.append("FABRIC_WWN")
		.append(" = FABRIC.")
		.append("FABRIC_WWN")
		.append(" ")
		.append("AND S2P.")
		.append("SWITCH_WWN")
		.append(" = SWITCH.")
		.append("SWITCH_WWN")
		.append(" ")
		.append("AND (((PORT.")
		.append("PORT_ID")
		.append(" = P2P.")
		.append("PORT_ID1")
		.append(") AND (P2P.")
		.append("PORT_ID2")
		.append(" = S2P.")
		.append("PORT_ID")
		.append(")) ")
		.append("   OR ((PORT.")
		.append("PORT_ID")
		.append(" = P2P.")
		.append("PORT_ID2")
		.append(") AND (P2P.")
		.append("PORT_ID1")
		.append(" = S2P.")
		.append("PORT_ID")
		.append(")))").toString();

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName, new StringBuffer().append("query = ").append(query).toString() );
		}

		DBConnection connection = ServiceUtils.getConnection();


		ArrayList fabIds = new ArrayList();

		DBResultSet dbr = null;
		try {
			dbr = com.ibm.tpc.infrastructure.database.ComplexQuery.sqlQuery(connection, query, new Hashtable());

			while(dbr.next()){
				String id=dbr.getString("FABRIC_ID");
				fabIds.add(id);
			}

			connection.commit();
		} catch (Exception e) {
			// Rolling back before rethrowing; a null connection makes this throw
			// NullPointerException, which replaces the original exception.
			connection.rollback();
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName , e);
			}
			// re-throw exception
			throw e;
		} finally {
			try{ if ( dbr != null ) dbr.getStatement().close(); }catch ( Exception x ){
				if (traceLogger != null && traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, new StringBuffer().append(methodName).append(" Error closing statement and resultset : ").toString(),x);
			}
			try{ if ( connection != null ) connection.close(); }catch ( Exception x ){
				if (traceLogger != null && traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, new StringBuffer().append(methodName).append(" Error closing connection : ").toString(),x);
			}
	        // The exit trace runs in finally, so it is written on failure too, but it does not
	        // test traceLogger for null.
	        if (traceLogger.isLogging()) {
	            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, fabIds.toString());
	        }

		}

		return fabIds;
    }
	
	/**
	 * Returns all DeviceAgents that have a relationship with the scanner
	 * 
	 * @param scanId - id of a scanner
	 * @return array of DeviceAgents that are the agents of the scanner
	 */
	public static DeviceAgent[] getDeviceAgentsForScanner(String scanId) throws Exception
	{
		String methodName = "getDeviceAgentsForScanner";
		
		if(traceLogger != null && traceLogger.isLogging())
		  traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		String query = new StringBuffer()
                  .append("select HOST.HOST_URL as URL, ")
                  .append("HOST.GUID as GUID, ")
				  .append("HOST.IP_ADDRESS as IPADDRESS, ")
                  .append("HOST.NETWORK_NAME as NAME, ")
                  .append("HOST.DOMAIN_NAME as DOMAIN, ")
                  .append("AGENT.PORT as PORT, ") 
                  .append("AGENT.VERSION as VERSION, ")
                  .append("AGENT.STATUS as STATUS, ")
                  .append("AGENT.HOST_ID as HOSTID ")
                  .append("from T_RES_HOST HOST, T_RES_DEVICE_AGENT AGENT, T_RES_SCANNER SCANNER ")
                  .append("where AGENT.HOST_ID = HOST.COMPUTER_ID ")
                  .append("AND SCANNER.AGENT_NAME = '").append(scanId == null ? null : scanId.replace("'", "''")).append("' ")
                  .append("AND ").append("SCANNER.AGENT_NAME = HOST.GUID")
                  .toString();

		if(traceLogger != null && traceLogger.isLogging())
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, new StringBuffer().append("query = ").append(query).toString());		
		
		DBConnection connection = ServiceUtils.getConnection();

		ArrayList das = new ArrayList();
		DBResultSet dbr = null;
		
		try 
		{
			dbr = ComplexQuery.sqlQuery(connection, query, new Hashtable());

			while(dbr.next())
			{
			  DeviceAgent da = new DeviceAgent(dbr.getString("URL"),
											   dbr.getInt("PORT"),
											   dbr.getString("VERSION"),
											   dbr.getString("STATUS"),
											   dbr.getString("IPADDRESS"),
											   dbr.getString("NAME"),
											   dbr.getString("DOMAIN"),
											   dbr.getString("GUID"),
											   dbr.getString("HOSTID"));
			  					
                // the GUID may be padded with spaces
                if (dbr.getString("GUID") != null)
                    da.setGuid(dbr.getString("GUID").trim());                
                
			  das.add(da);
			}

			connection.commit();
		}
		catch(Exception e)
		{
            connection.rollback();
           	if(traceLogger != null && traceLogger.isLogging())
		      traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			
            throw e;
		}
		finally
		{
			try
			{
				if (dbr != null)
					  dbr.getStatement().close();
			}
			catch(Exception e1)
			{
			  if(traceLogger != null && traceLogger.isLogging())
			  traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName + " Error closing statement and resultset : ", e1);
			}

			try
			{
				if(connection != null)
					connection.close();
			}
			catch(Exception e1)
			{
              if(traceLogger != null && traceLogger.isLogging())
              traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName + " Error closing connection : ", e1);				
			}
           
           if(traceLogger.isLogging())
           traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, das.toString());
		}
		
		return (DeviceAgent[])das.toArray(new DeviceAgent[0]);
	}

	/**
	 * Returns ElementProbeStatus entries having a relationship with the
	 * passed scanner
	 * @param scanner - id of a scanner
	 * @return an array of ElementProbeStatus objects having a relationship with
	 *         the passed scanner.
	 */
	public static ElementProbeStatus[] getElementProbeStatusEntriesForScanner(
					DBConnection connection, String scanner) throws Exception
	{
		String methodName = "getElementProbeStatusEntriesForScanner";
		
        if(traceLogger != null && traceLogger.isLogging())
           traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, scanner); 
		
		String query = new StringBuffer()
      .append("select ")
      .append("EPS.ELEMENT_ID as ID, ")
      .append("EPS.ELEMENT_TYPE as TYPE, ")
      .append("EPS.SCANNER_ID as SCANNER_ID, ")
      .append("EPS.UPDATE_TIMESTAMP as UPDATE_TIMESTAMP, ")
      .append("EPS.FOUND as FOUND ")
      .append("from T_RES_ELEMENT_PROBE_STATUS EPS ")
      .append("where EPS.SCANNER_ID = '").append(scanner == null ? null : scanner.replace("'", "''")).append("'")
      .toString();

		if(traceLogger != null && traceLogger.isLogging())
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, new StringBuffer().append("query = ").append(query).toString());		
		
		ArrayList epsList = new ArrayList();
		DBResultSet dbr = null;
		
		try
		{			
			dbr = ComplexQuery.sqlQuery(connection, query, new Hashtable());
			
			while(dbr.next())
			{
			   ElementProbeStatus eps = new ElementProbeStatus();
			   eps.setElementId(dbr.getInt("ID"));
			   eps.setElementType(dbr.getShort("TYPE"));
			   
               if (dbr.getString("SCANNER_ID") != null)
                   eps.setScannerId(dbr.getString("SCANNER_ID").trim());
               
               if (dbr.getTimestamp("UPDATE_TIMESTAMP") != null)
                   eps.setUpdateTimestamp(dbr.getTimestamp("UPDATE_TIMESTAMP"));
               
               eps.setFound(dbr.getShort("FOUND"));
							   
			   epsList.add(eps);
			}

            connection.commit();
		}
		catch(Exception e)
		{
           if(traceLogger != null && traceLogger.isLogging())
           traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);  
			
			throw e;
		}
		finally
		{
			try
			{
				if (dbr != null)
					  dbr.getStatement().close();
			}
			catch(Exception e1)
			{
              if(traceLogger != null && traceLogger.isLogging())
              traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName + " Error closing statement and resultset : ", e1);				
			}

			if(traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, epsList.toString());
		}
		
		return (ElementProbeStatus[])epsList.toArray(new ElementProbeStatus[0]);
	}
	
    public static String[] getNodeIdsForFabric(String fabricID) throws Exception {	
	
	    String methodName = "getNodeIdsForFabric";
	    
        if(traceLogger.isLogging())
        traceLogger.entry(IRecordType.TYPE_ENTRY,className, methodName, new StringBuffer("fabricID: ").append(fabricID).toString()); 
	    
        String query = new StringBuffer().append("Select o2f.other_ID as NODE_ID from T_VIEW_VOTHER2FABRIC ")
                                         .append("o2f where ").append(" o2f.fabric_id = ").append(toNumericLiteral(fabricID))   
                                         .append(" and ").append(" o2f.prefix_id = 'node:'").toString();
        
        if(traceLogger != null && traceLogger.isLogging())
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, new StringBuffer().append("query = ").append(query).toString());		
        
        String[] nodeids = getIds(query, "NODE_ID",methodName);	    
        
        if(traceLogger.isLogging())
        traceLogger.exit(IRecordType.TYPE_EXIT,className, methodName, nodeids);
        
        return nodeids;
	}
	
    /**
     * 
     * @param fabricID - id of a fabric
     * @return String, null if it can not be found
     * @throws Exception
     */
	public static String getFabricWWNFromId(String fabricID)  throws Exception
    {
        String methodName = "getFabricWWNFromId";
                          
        if(traceLogger.isLogging())
        traceLogger.entry(IRecordType.TYPE_ENTRY,className, methodName, new StringBuffer().append("fabricID: ").append(fabricID).toString()); 
        
        String query = new StringBuffer().append("Select fabric.fabric_wwn as FABRIC_WWN from T_RES_Fabric ")
                                         .append("fabric where ")
                                         .append(" fabric.fabric_id = ").append(toNumericLiteral(fabricID)).toString();
        if(traceLogger != null && traceLogger.isLogging())
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, new StringBuffer().append("query = ").append(query).toString());     
        
        String[] fabricwwns = getIds(query, "FABRIC_WWN", methodName);
        String fabricWWN = null;
        if (fabricwwns != null && fabricwwns.length > 0)
            fabricWWN = fabricwwns[0];
        if(traceLogger.isLogging())
        traceLogger.exit(IRecordType.TYPE_EXIT,className, methodName, fabricID);
        
        return fabricWWN;
	    
    }

    private static String toNumericLiteral(String value)
    {
        return value == null ? null : String.valueOf(Long.parseLong(value.trim()));
    }
    
    public static String getQlogicSwitchFrmF2TMode(String mFabric) throws Exception {
        String methodName = "getQlogicSwitchFrmF2TMode";
        
        if(traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, mFabric); 
        
        String query = new StringBuffer()
          .append("select cs.switch_wwn from   t_res_cimkey_switch cs, ")
          .append("       t_res_fabsw_capability_data fb, ")
          .append("       t_res_fabric2switch fs where  cs.fabsw_capability_data_id = fb.fabsw_capability_data_id and ")
          .append("       fb.SMIS_Profiles like '%GatewayExperimental' and ")  // F2T switches
          .append("       cs.switch_wwn = fs.switch_wwn and ")
          .append("       fs.fabric_wwn = '").append(mFabric == null ? null : mFabric.replace("'", "''")).append("' and ")     // by wwn
          .append("       fs.detectable=0")
          .toString();

        if(traceLogger != null && traceLogger.isLogging())
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, new StringBuffer().append("query = ").append(query).toString());     
        
        String sList = "";
        
        DBResultSet dbr = null;

        DBConnection connection = ServiceUtils.getConnection();

        try 
        {
            dbr = ComplexQuery.sqlQuery(connection, query, new Hashtable());

            while(dbr.next())
            {
               String mSwitchInFabric = dbr.getString(1);
               
               if (isQLogicWWN(mSwitchInFabric)){       // query by switch type
                   sList = new StringBuffer().append(sList).append("'").append(mSwitchInFabric).append("',").toString();
               }
            }
            if (sList.length() > 0)
                sList = sList.substring(0, sList.length()-1);   // remove the last ","
            connection.commit();
        }
        catch(Exception e)
        {
            connection.rollback();
            if(traceLogger != null && traceLogger.isLogging())
            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);  
            
            throw e;
        }
        finally
        {
            try
            {
                if (dbr != null)
                      dbr.getStatement().close();
            }
            catch(Exception e1)
            {
              if(traceLogger != null && traceLogger.isLogging())
              traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName + " Error closing statement and resultset : ", e1);              
            }
            try
            {
                if(connection != null)
                    connection.close();
            }
            catch(Exception e1)
            {
              if(traceLogger != null && traceLogger.isLogging())
              traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName + " Error closing connection : ", e1);             
            }
           
           if(traceLogger.isLogging())
           traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, sList);
        }
        
        return sList;
 
    }

    public static int[] getSwitchPortRelatedElementIDsForSwitch(String switchFrmF2TMode) throws Exception {
        String methodName = "getSwitchPortRelatedElementIDsForSwitch";
        
        if(traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, switchFrmF2TMode); 
        
        // Get all the switchport related port ids
        String query = new StringBuffer()
          .append("(select switch2port_id ")
          .append(" from   t_res_switch2port ")
          .append(" where  switch_wwn in (").append(switchFrmF2TMode).append(")) ")
          .append(" UNION ")        
          .append("(select p.port_id ") 
          .append(" from   t_res_switch2port sp, ")
          .append("        t_res_port        p ")
          .append(" where  sp.port_id = p.port_id and ")
          .append("        sp.switch_wwn in (").append(switchFrmF2TMode).append("))")
          .append(" UNION ")        
          .append("(select cp.cimkey_port_id ") 
          .append(" from   t_res_switch2port sp, ")
          .append("        t_res_port        p, ")
          .append("        t_res_cimkey_port cp ")
          .append(" where  sp.port_id = p.port_id and ")
          .append("        p.port_id  = cp.port_id and ")
          .append("        sp.switch_wwn in (").append(switchFrmF2TMode).append("))")
          .toString();

        if(traceLogger != null && traceLogger.isLogging())
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, new StringBuffer().append("query = ").append(query).toString());     
       
        ArrayList idList = new ArrayList();
        
        DBResultSet dbr = null;

        DBConnection connection = ServiceUtils.getConnection();
        int ids[] = null;

        try 
        {
            dbr = ComplexQuery.sqlQuery(connection, query, new Hashtable());

            while(dbr.next())
            {
               idList.add(new Integer(dbr.getInt(1)));
            }
            connection.commit();
            if (idList!= null && idList.size() > 0) {
                ids = new int[idList.size()];
                Iterator idIter = idList.iterator();
                int count = 0;
                while (idIter.hasNext()){
                    ids[count] = ((Integer)idIter.next()).intValue();
                    count ++;
                }
            }
        }
        catch(Exception e)
        {
            connection.rollback();
            if(traceLogger != null && traceLogger.isLogging())
            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);  
            
            throw e;
        }
        finally
        {
            try
            {
                if (dbr != null)
                      dbr.getStatement().close();
            }
            catch(Exception e1)
            {
              if(traceLogger != null && traceLogger.isLogging())
              traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName + " Error closing statement and resultset : ", e1);              
            }
            try
            {
                if(connection != null)
                    connection.close();
            }
            catch(Exception e1)
            {
              if(traceLogger != null && traceLogger.isLogging())
              traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName + " Error closing connection : ", e1);             
            }
           
           if(traceLogger.isLogging())
           traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        
        return ids ;
    }

    public static ArrayList getScannerId4FabricProbe(int[] ids, String mFabric) throws Exception {
        String methodName = "getScannerId4FabricProbe";

        if(traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName); 

        ArrayList mScannerList = new ArrayList();
        
        String idstr = "";
        if (ids != null && ids.length != 0) {        // switch related elements exist in fabric
            for (int i = 0; i < ids.length; i++){
                idstr = new StringBuffer().append(idstr).append(ids[i]).append(",").toString();
             }
            idstr = idstr.substring(0, idstr.length() - 1);
            
            // query the scanners
            String query = new StringBuffer()
              .append("select distinct scanner_id ")
              .append("from   t_res_element_probe_status ")
              .append("where  element_id in (").append(idstr).append(") and ")
              .append("       scanner_id like 'PFST%' and ")
              .append("       scanner_id like '%").append(mFabric == null ? null : mFabric.replace("'", "''")).append("'")
              .toString();

            if(traceLogger != null && traceLogger.isLogging())
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, new StringBuffer().append("query = ").append(query).toString());     

            String sList = "";
            DBResultSet dbr = null;
            DBConnection connection = ServiceUtils.getConnection();
            try 
            {
                dbr = ComplexQuery.sqlQuery(connection, query, new Hashtable());
                while(dbr.next())
                {
                    mScannerList.add(dbr.getString(1));
                }
                connection.commit();
            }
            catch(Exception e)
            {
                connection.rollback();
                if(traceLogger != null && traceLogger.isLogging())
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);  

                throw e;
            }
            finally
            {
                try
                {
                    if (dbr != null)
                        dbr.getStatement().close();
                }
                catch(Exception e1)
                {
                    if(traceLogger != null && traceLogger.isLogging())
                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName + " Error closing statement and resultset : ", e1);              
                }
                try
                {
                    if(connection != null)
                        connection.close();
                }
                catch(Exception e1)
                {
                    if(traceLogger != null && traceLogger.isLogging())
                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName + " Error closing connection : ", e1);             
                }

                if(traceLogger.isLogging())
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, sList);
            }
            return mScannerList;
        }

        if(traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT,className, methodName);

        return mScannerList;
    }

    // ------------------------------------------------------------------------------------------
    // Queries with their values as parameters. Without a connection they run on one of the pool's
    // own, which is committed (rolled back on error) and closed; with the caller's connection
    // they leave commit and close to the caller.
    // ------------------------------------------------------------------------------------------

    /** Reads one row of a result set. */
    private interface RowReader<T> {
        T read(DBResultSet rs) throws SQLException;
    }

    /** The first column as trimmed text. */
    private static final RowReader<String> TEXT = rs -> rs.getString(1) == null ? null : rs.getString(1).trim();
    /** The first column as a whole number. */
    private static final RowReader<Integer> NUMBER = rs -> Integer.valueOf(rs.getInt(1));

    private static <T> ArrayList<T> query(String sql, RowReader<T> reader, Object... values) throws SQLException {
        DBConnection con = ServiceUtils.getConnectionOrException();
        try {
            ArrayList<T> rows = query(con, sql, reader, values);
            con.commit();
            return rows;
        } catch (SQLException e) {
            con.rollback();
            throw e;
        } finally {
            con.close();
        }
    }

    private static <T> ArrayList<T> query(DBConnection con, String sql, RowReader<T> reader, Object... values)
            throws SQLException {
        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.text(IRecordType.TYPE_INFO, className, "query", "query = " + sql + " " + Arrays.toString(values));
        ArrayList<T> rows = new ArrayList<T>();
        try (DBPreparedStatement ps = con.prepareStatement(sql)) {
            bind(ps, values);
            try (DBResultSet rs = ps.executeQuery()) {
                while (rs.next())
                    rows.add(reader.read(rs));
            }
        }
        return rows;
    }

    /** The first row read, or null when there is none. */
    private static <T> T first(List<T> rows) {
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static int update(String sql, Object... values) throws SQLException {
        DBConnection con = ServiceUtils.getConnectionOrException();
        try {
            int count = update(con, sql, values);
            con.commit();
            return count;
        } catch (SQLException e) {
            con.rollback();
            throw e;
        } finally {
            con.close();
        }
    }

    private static int update(DBConnection con, String sql, Object... values) throws SQLException {
        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.text(IRecordType.TYPE_INFO, className, "update", "update = " + sql + " " + Arrays.toString(values));
        try (DBPreparedStatement ps = con.prepareStatement(sql)) {
            bind(ps, values);
            return ps.executeUpdate();
        }
    }

    private static void bind(PreparedStatement ps, Object[] values) throws SQLException {
        for (int i = 0; i < values.length; i++) {
            if (values[i] == null)
                ps.setNull(i + 1, java.sql.Types.VARCHAR);
            else
                ps.setObject(i + 1, values[i]);
        }
    }

    /** "?,?,?" for an IN list of the given length. */
    private static String marks(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++)
            sb.append(i == 0 ? "?" : ",?");
        return sb.toString();
    }

    /** The values of both arrays in one, for a statement with two IN lists. */
    private static Object[] join(Object[] first, Object... second) {
        Object[] all = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, all, first.length, second.length);
        return all;
    }

    /** Traces an exception of a check that answers false rather than failing its caller. */
    private static void traceException(String methodName, Exception e) {
        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
    }

    // ------------------------------------------------------------------------------------------
    // Switch vendors and agents, told by WWN (vendor prefix at index 4, as in isCiscoWWN),
    // CIM class and namespace
    // ------------------------------------------------------------------------------------------

    /** The namespace of the Brocade SMI agents. */
    private static final String BROCADE_NAMESPACE = "root/brocade1";
    /** The namespace of the CIM agent that a Cisco switch embeds; any other one is a proxy. */
    private static final String CISCO_EMBEDDED_NAMESPACE = "root/cimv2";

    public static boolean isIBMWWN(String wwn)
    {
        return wwn.indexOf("005076") == 4;
    }

    /** Brocade, McDATA or CNT (now McDATA) switches. */
    public static boolean isBcdMcdSwitchWWN(String wwn)
    {
        return isBrocadeWWN(wwn) || isMcDataWWN(wwn) || isCntWWN(wwn);
    }

    /** A Brocade WWN, or any switch that a CIM agent manages through the Brocade namespace. */
    public static boolean isBrocadeWWN(String wwn, boolean cimomManaged, String namespace)
    {
        return isBrocadeWWN(wwn) || (cimomManaged && BROCADE_NAMESPACE.equalsIgnoreCase(namespace));
    }

    /** A Brocade WWN, or a switch that a CIM agent reports with a Brocade class. */
    public static boolean isBrocadeSwitch(boolean cimomManaged, String wwn, String ccName)
    {
        return isBrocadeWWN(wwn) || (cimomManaged && ccName != null && ccName.startsWith("Brocade_"));
    }

    /** A switch that a CIM agent reports with a McDATA class. */
    public static boolean isCIMOMManagedMcDataSwitch(boolean cimomManaged, String wwn, String ccName)
    {
        return cimomManaged && ccName != null && ccName.startsWith("McDATA_");
    }

    /** The vendor name of a WWN, or null when no vendor prefix is known. */
    public static String getWwnVendorType(String wwn)
    {
        if (wwn == null) return null;
        if (isBrocadeWWN(wwn)) return "Brocade";
        if (isIBMWWN(wwn)) return "IBM";
        if (isMcDataWWN(wwn)) return "McDATA";
        if (isCntWWN(wwn)) return "CNT";
        if (isCiscoWWN(wwn)) return "Cisco";
        if (isQLogicWWN(wwn)) return "QLogic";
        return null;
    }

    /**
     * A REST Brocade switch that is seen only in virtual fabrics is kept as a physical switch
     * under a translated WWN; the switch of the reported WWN becomes its virtual switch. The
     * translation sets the high bit of the first digit (the NAA field, 1 to 6 in real WWNs), so a
     * translated WWN never meets a real one and translates back.
     */
    public static String xlateWWN(String wwn)
    {
        if (wwn == null || wwn.isEmpty() || isXlatedWWN(wwn)) return wwn;
        return Integer.toHexString(Character.digit(wwn.charAt(0), 16) | 8).toUpperCase() + wwn.substring(1);
    }

    /** The WWN that was translated, or the WWN itself when it is no translated one. */
    public static String reverseXlateWWN(String wwn)
    {
        if (wwn == null || !isXlatedWWN(wwn)) return wwn;
        return Integer.toHexString(Character.digit(wwn.charAt(0), 16) & 7) + wwn.substring(1);
    }

    private static boolean isXlatedWWN(String wwn)
    {
        return !wwn.isEmpty() && Character.digit(wwn.charAt(0), 16) >= 8;
    }

    /**
     * A Brocade SMI agent integrated in the fabric manager: a Brocade class (or, without a class,
     * the Brocade namespace) and a software level below 100 (the stand-alone agents count from
     * 100).
     */
    public static boolean isDCFMIntegratedAgent(String softwareLevel, String ccName, String namespace)
    {
        boolean brocade = ccName != null ? ccName.indexOf("Brocade_") != -1 : BROCADE_NAMESPACE.equalsIgnoreCase(namespace);
        if (!brocade || softwareLevel == null || softwareLevel.indexOf(".") == -1) return false;
        return Integer.parseInt(softwareLevel.substring(0, softwareLevel.indexOf("."))) < 100;
    }

    /** Whether a Cisco switch is reached through a proxy CIM agent rather than its own. */
    public static boolean checkCISCOProxyNamespace(String namespace)
    {
        return namespace != null && !namespace.equalsIgnoreCase(CISCO_EMBEDDED_NAMESPACE);
    }

    public static boolean isCISCOProxyCIMOM(CIMOMSelector.SwitchConnectionData cimom)
    {
        return cimom != null && checkCISCOProxyNamespace(cimom.getCimNamespace());
    }

    public static boolean isCISCOProxyCIMOMforFabric(com.ibm.tpc.fabric.collection.FabricEntityData fabric)
    {
        return fabric != null && isCiscoWWN(fabric.getName()) && isCISCOProxyCIMOM(fabric.getCIMOM());
    }

    /** Whether the detectable switches of a fabric come from more than one vendor. */
    public static boolean isHeterogeneousFabricWWN(String fabricWWN)
    {
        HashSet<String> vendors = new HashSet<String>();
        try {
            for (String sw : query("select SWITCH_WWN from T_RES_FABRIC2SWITCH where FABRIC_WWN = ? and DETECTABLE = 1",
                    TEXT, fabricWWN))
                vendors.add(String.valueOf(getWwnVendorType(reverseXlateWWN(sw))));
        } catch (SQLException e) {
            traceException("isHeterogeneousFabricWWN", e);
        }
        return vendors.size() > 1;
    }

    /**
     * A test hook: throws when the system property cvt.exceptionHandlingTest names this point,
     * so that tests can make a job fail there on purpose.
     */
    public static void cvtExceptionHandlingTest(String point)
    {
        if (point != null && point.equals(System.getProperty("cvt.exceptionHandlingTest")))
            throw new IllegalStateException("Exception handling test: " + point);
    }

    // ------------------------------------------------------------------------------------------
    // Fabrics
    // ------------------------------------------------------------------------------------------

    public static Fabric retrieveFabric(String fabricWWN) throws SQLException
    {
        DBConnection con = ServiceUtils.getConnectionOrException();
        try {
            Fabric fabric = new Fabric();
            fabric.setFabricWwn(fabricWWN);
            boolean found = fabric.retrieve(con);
            con.commit();
            return found ? fabric : null;
        } finally {
            con.close();
        }
    }

    /** Every fabric in the repository. */
    public static ArrayList<String> getFabricList() throws SQLException
    {
        return query("select FABRIC_WWN from T_RES_FABRIC", TEXT);
    }

    /** Fabrics that are no longer detected. */
    public static String[] getMissingFabrics() throws SQLException
    {
        return query("select FABRIC_WWN from T_RES_FABRIC where DETECTABLE = 0", TEXT).toArray(new String[0]);
    }

    /** The switches of a fabric whose fabric link has the given detectable flag. */
    public static String[] getDetectableSwitches(String fabricWWN, short detectable) throws SQLException
    {
        return query("select SWITCH_WWN from T_RES_FABRIC2SWITCH where FABRIC_WWN = ? and DETECTABLE = ?",
                TEXT, fabricWWN, detectable).toArray(new String[0]);
    }

    /** The detectable fabric that now holds any of the switches, or null. */
    public static String getDetectableFabricWithTheseSwitches(String[] switchWWNs) throws SQLException
    {
        if (switchWWNs == null || switchWWNs.length == 0) return null;
        return first(query("select distinct F.FABRIC_WWN from T_RES_FABRIC F, T_RES_FABRIC2SWITCH F2S"
                + " where F2S.FABRIC_WWN = F.FABRIC_WWN and F.DETECTABLE = 1 and F2S.DETECTABLE = 1"
                + " and F2S.SWITCH_WWN in (" + marks(switchWWNs.length) + ")", TEXT, (Object[]) switchWWNs));
    }

    /** Standard name of the fabric of these switches: its stored WWN, else the lowest switch WWN. */
    public static String getFabricName(ArrayList<String> switchWWNs)
    {
        try {
            if (switchWWNs == null || switchWWNs.isEmpty()) return null;
            String fabric = getDetectableFabricWithTheseSwitches(switchWWNs.toArray(new String[0]));
            return fabric != null ? fabric : new TreeSet<String>(switchWWNs).first();
        } catch (SQLException e) {
            traceException("getFabricName", e);
            return null;
        }
    }

    /** The fabrics (detectable links) of a switch. */
    public static List<String> getFabricWWNsForSwitchWWN(String switchWWN) throws SQLException
    {
        return query("select FABRIC_WWN from T_RES_FABRIC2SWITCH where SWITCH_WWN = ? and DETECTABLE = 1", TEXT, switchWWN);
    }

    /** A fabric that is no longer detected and that held the switch, or null. */
    public static String getMissingFabricWWNForSwitchWWN(String switchWWN) throws SQLException
    {
        return first(query("select F.FABRIC_WWN from T_RES_FABRIC F, T_RES_FABRIC2SWITCH F2S"
                + " where F2S.FABRIC_WWN = F.FABRIC_WWN and F2S.SWITCH_WWN = ? and F.DETECTABLE = 0", TEXT, switchWWN));
    }

    /** 1 for a virtual fabric, 0 for a physical one, -1 for an unknown fabric. */
    public static short isVirtualFabric(String fabricWWN) throws SQLException
    {
        Integer virtual = first(query("select case when PARENT_FABRIC_WWN is not null or IS_PHYSICAL = 0 then 1 else 0 end"
                + " from T_RES_FABRIC where FABRIC_WWN = ?", NUMBER, fabricWWN));
        return virtual == null ? -1 : virtual.shortValue();
    }

    /** The list without the virtual fabrics that are no longer detected. */
    public static String[] removeUndetectableVirtualFabricsFromList(HashSet<String> fabricWWNs)
    {
        try {
            LinkedHashSet<String> kept = new LinkedHashSet<String>(fabricWWNs);
            if (!kept.isEmpty())
                kept.removeAll(query("select FABRIC_WWN from T_RES_FABRIC where DETECTABLE = 0 and (PARENT_FABRIC_WWN is not null"
                        + " or IS_PHYSICAL = 0) and FABRIC_WWN in (" + marks(kept.size()) + ")", TEXT, kept.toArray()));
            return kept.toArray(new String[0]);
        } catch (SQLException e) {
            traceException("removeUndetectableVirtualFabricsFromList", e);
            return fabricWWNs.toArray(new String[0]);
        }
    }

    public static void updateIsPhysical(String fabricWWN, int isPhysical) throws SQLException
    {
        update("update T_RES_FABRIC set IS_PHYSICAL = ? where FABRIC_WWN = ?", (short) isPhysical, fabricWWN);
    }

    /** Records the active zone set of a fabric. */
    public static void setZSetIdFromFabricWwn(String zsetID, String fabricWWN) throws SQLException
    {
        update("update T_RES_FABRIC set ACT_ZONESET_ID = ? where FABRIC_WWN = ?", Integer.valueOf(zsetID.trim()), fabricWWN);
    }

    /** The VSAN of a (Cisco virtual) fabric is its name. */
    public static String getVsanNameForfabricWWN(String fabricWWN)
    {
        try {
            return first(query("select NAME from T_RES_FABRIC where FABRIC_WWN = ?", TEXT, fabricWWN));
        } catch (SQLException e) {
            traceException("getVsanNameForfabricWWN", e);
            return null;
        }
    }

    /**
     * The fabric's row alone goes; its switches, links and zoning stay (they belong to other
     * fabrics or are removed with their own rows).
     */
    public static void shallowDeleteFabric(String fabricWWN, Integer fabricID) throws SQLException
    {
        update("delete from T_RES_FABRIC where FABRIC_WWN = ? and FABRIC_ID = ?", fabricWWN, fabricID);
    }

    public static void deleteFabric2Switch(Integer fabric2SwitchID) throws SQLException
    {
        update("delete from T_RES_FABRIC2SWITCH where FABRIC2SWITCH_ID = ?", fabric2SwitchID);
    }

    /**
     * After a principal switch change a fabric gets the WWN of the new principal switch: the
     * fabric's row and the rows that name the fabric by WWN move to the new WWN. False when a
     * fabric of the new WWN is already known or the old one is not.
     */
    public static boolean replaceFabricWWN(DBConnection connection, String oldFabricWWN, String newFabricWWN)
    {
        DBConnection con = connection;
        try {
            if (con == null) con = ServiceUtils.getConnectionOrException();
            boolean replaced = first(query(con, "select FABRIC_WWN from T_RES_FABRIC where FABRIC_WWN = ?", TEXT, newFabricWWN)) == null
                    && update(con, "update T_RES_FABRIC set FABRIC_WWN = ? where FABRIC_WWN = ?", newFabricWWN, oldFabricWWN) > 0;
            if (replaced) {
                update(con, "update T_RES_FABRIC set PARENT_FABRIC_WWN = ? where PARENT_FABRIC_WWN = ?", newFabricWWN, oldFabricWWN);
                for (String table : new String[] { "T_RES_FABRIC2SWITCH", "T_RES_ZSET", "T_RES_ZONE", "T_RES_ALIAS",
                        "T_RES_ZONE_DATASOURCE", "T_RES_CIMKEY_ZONE_MEMBER", "T_RES_SWITCH_BLADE" })
                    update(con, "update " + table + " set FABRIC_WWN = ? where FABRIC_WWN = ?", newFabricWWN, oldFabricWWN);
            }
            if (connection == null) con.commit();
            return replaced;
        } catch (SQLException e) {
            traceException("replaceFabricWWN", e);
            try {
                if (connection == null && con != null) con.rollback();
            } catch (SQLException ignore) {
            }
            return false;
        } finally {
            try {
                if (connection == null && con != null) con.close();
            } catch (SQLException ignore) {
            }
        }
    }

    /** A user-provided name, location and attributes for a fabric (only those given are set). */
    public static boolean setUserProvidedAttributes(String fabricWWN, UserProvidedDeviceProperties props)
    {
        try {
            return setUserProvided("T_RES_FABRIC", "FABRIC_WWN", fabricWWN, props);
        } catch (SQLException e) {
            traceException("setUserProvidedAttributes", e);
            return false;
        }
    }

    public static boolean setUserProvidedAttributesforSwitch(String switchWWN, UserProvidedDeviceProperties props)
    {
        try {
            return setUserProvided("T_RES_SWITCH", "SWITCH_WWN", switchWWN, props);
        } catch (SQLException e) {
            traceException("setUserProvidedAttributesforSwitch", e);
            return false;
        }
    }

    /** Links (trunks and ISLs) carry only a user-provided name, which becomes their display name. */
    public static boolean setUserProvidedAttributesforLink(int islOrTrunkID, UserProvidedDeviceProperties props)
    {
        try {
            String name = props.getUserProvidedName();
            return update("update T_RES_FABRIC_TRUNK set USER_SUPPLIED_NAME = ?, DISPLAY_NAME = ? where TRUNK_ID = ?",
                    name, name, islOrTrunkID)
                + update("update T_RES_PORT2PORT set USER_SUPPLIED_NAME = ?, DISPLAY_NAME = ? where PORT2PORT_ID = ?",
                    name, name, islOrTrunkID) > 0;
        } catch (SQLException e) {
            traceException("setUserProvidedAttributesforLink", e);
            return false;
        }
    }

    private static boolean setUserProvided(String table, String keyColumn, String key, UserProvidedDeviceProperties props)
            throws SQLException
    {
        String[] columns = { "USER_PROVIDED_NAME", "USER_PROVIDED_LOCATION", "USER_ATTRIB1", "USER_ATTRIB2", "USER_ATTRIB3" };
        String[] given = { props.getUserProvidedName(), props.getUserProvidedLocation(), props.getUserProvidedAttribute1(),
                props.getUserProvidedAttribute2(), props.getUserProvidedAttribute3() };
        StringBuilder set = new StringBuilder();
        ArrayList<Object> values = new ArrayList<Object>();
        for (int i = 0; i < columns.length; i++) {
            if (given[i] != null) {
                set.append(set.length() == 0 ? "" : ", ").append(columns[i]).append(" = ?");
                values.add(given[i]);
            }
        }
        if (values.isEmpty()) return false;
        values.add(key);
        return update("update " + table + " set " + set + " where " + keyColumn + " = ?", values.toArray()) > 0;
    }

    /** A changed fabric display name also goes to the switches and virtual fabrics that show it. */
    public static void updateRelatedFabricDisplayName(int fabricID, String displayName, DBConnection con) throws SQLException
    {
        update(con, "update T_RES_SWITCH set FABRIC_DISPLAY_NAME = ? where FABRIC_ID = ?", displayName, fabricID);
        update(con, "update T_RES_FABRIC set PARENT_FABRIC_DISPLAY_NAME = ? where PARENT_FABRIC_ID = ?", displayName, fabricID);
    }

    /** A changed switch display name also goes to the rows that show it. */
    public static void updateRelatedSwitchDisplayName(int switchID, String displayName, DBConnection con) throws SQLException
    {
        update(con, "update T_RES_SWITCH set PARENT_SWITCH_DISPLAY_NAME = ? where PARENT_SWITCH_ID = ?", displayName, switchID);
        update(con, "update T_RES_SWITCH set PRINCIPAL_SWITCH_NAME = ? where PRINCIPAL_SWITCH_ID = ?", displayName, switchID);
        update(con, "update T_RES_FABRIC set PRINCIPAL_SWITCH_NAME = ? where PRINCIPAL_SWITCH_ID = ?", displayName, switchID);
        update(con, "update T_RES_SWITCH_BLADE set SWITCH_NAME = ? where SWITCH_ID = ?", displayName, switchID);
    }

    /**
     * Detectable fabrics without any detectable switch link are marked not detectable; their
     * WWNs are returned.
     */
    public static String[] cleanUpCorruptDetectableFabrics() throws SQLException
    {
        String where = " where DETECTABLE = 1 and not exists (select 1 from T_RES_FABRIC2SWITCH F2S"
                + " where F2S.FABRIC_WWN = T_RES_FABRIC.FABRIC_WWN and F2S.DETECTABLE = 1)";
        ArrayList<String> fabrics = query("select FABRIC_WWN from T_RES_FABRIC" + where, TEXT);
        update("update T_RES_FABRIC set DETECTABLE = 0" + where);
        return fabrics.toArray(new String[0]);
    }

    /**
     * Fabric links to switches that are gone are removed; detectable links of a fabric or switch
     * that is no longer detected are marked not detectable.
     */
    public static void cleanUpCorruptDetectableFabric2Switches() throws SQLException
    {
        update("delete from T_RES_FABRIC2SWITCH where SWITCH_WWN not in (select SWITCH_WWN from T_RES_SWITCH)"
                + " or FABRIC_WWN not in (select FABRIC_WWN from T_RES_FABRIC)");
        update("update T_RES_FABRIC2SWITCH set DETECTABLE = 0 where DETECTABLE = 1 and"
                + " (FABRIC_WWN in (select FABRIC_WWN from T_RES_FABRIC where DETECTABLE = 0)"
                + " or SWITCH_WWN in (select SWITCH_WWN from T_RES_SWITCH where DETECTABLE = 0))");
    }

    /** The blades of switches that are no longer detected, and their port links, follow them. */
    public static void cleanUpCorruptDetectableFabricEntities() throws SQLException
    {
        update("update T_RES_SWITCH_BLADE set DETECTABLE = 0 where DETECTABLE = 1"
                + " and SWITCH_WWN in (select SWITCH_WWN from T_RES_SWITCH where DETECTABLE = 0)");
        update("update T_RES_BLADE2PORT set DETECTABLE = 0 where DETECTABLE = 1"
                + " and SWITCH_BLADE_ID in (select SWITCH_BLADE_ID from T_RES_SWITCH_BLADE where DETECTABLE = 0)");
    }

    // ------------------------------------------------------------------------------------------
    // Switches
    // ------------------------------------------------------------------------------------------

    /** As getSwitches(fabricID, attributes), only physical switches when physicalOnly is set. */
    public static String[] getSwitches(String fabricID, HashMap attributes, boolean physicalOnly) throws Exception
    {
        String[] switches = getSwitches(fabricID, attributes);
        if (!physicalOnly || switches.length == 0) return switches;
        LinkedHashSet<String> physical = new LinkedHashSet<String>(Arrays.asList(switches));
        physical.removeAll(query("select SWITCH_WWN from T_RES_SWITCH where PARENT_SWITCH_WWN is not null"
                + " and SWITCH_WWN in (" + marks(switches.length) + ")", TEXT, (Object[]) switches));
        return physical.toArray(new String[0]);
    }

    /** The physical switch of a management address, or null. */
    public static String getSwitchWWNFromIP(String ipAddress) throws SQLException
    {
        return first(query("select SWITCH_WWN from T_RES_SWITCH where IP_ADDRESS = ? and PARENT_SWITCH_WWN is null",
                TEXT, ipAddress));
    }

    public static String getSwitchIPFromWWN(String switchWWN) throws SQLException
    {
        return first(query("select IP_ADDRESS from T_RES_SWITCH where SWITCH_WWN = ?", TEXT, switchWWN));
    }

    /** The management address of a switch, else the given default. */
    public static String findIpForSwitch(String switchWWN, String defaultIp) throws SQLException
    {
        String ip = getSwitchIPFromWWN(switchWWN);
        return ip == null || ip.isEmpty() ? defaultIp : ip;
    }

    /** The switches that the SNMP agent of an address reported. */
    public static String[] getAllSwitchWWNsFromScannerIP(String ipAddress) throws SQLException
    {
        return query("select distinct S.SWITCH_WWN from T_RES_SWITCH S, T_RES_ELEMENT_PROBE_STATUS E"
                + " where E.ELEMENT_ID = S.SWITCH_ID and E.SCANNER_ID like 'PO%' and E.SCANNER_ID like ?",
                TEXT, "%:" + ipAddress).toArray(new String[0]);
    }

    /** The switches of a switch probe schedule, named directly or through a switch group. */
    public static String[] getAllSwitchesBySchedID(int scheduleID)
    {
        try {
            return query("select S.SWITCH_WWN from T_RES_SWITCH S where exists (select 1 from T_RES_ATTRIBUTE A"
                    + " where A.ATTRIBUTE_ID = ? and ((A.RESOURCE_TYPE = ? and A.RESOURCE_ID = S.SWITCH_ID)"
                    + " or (A.RESOURCE_TYPE = ? and A.RESOURCE_ID in (select G.GROUP_ID from T_GROUP2RES G"
                    + " where G.RESOURCE_ID = S.SWITCH_ID))))", TEXT, scheduleID, ResourceAttribute.RES_SWITCH,
                    ResourceAttribute.RES_SWITCH_GROUP).toArray(new String[0]);
        } catch (SQLException e) {
            traceException("getAllSwitchesBySchedID", e);
            return new String[0];
        }
    }

    /** The switches of a fabric (detectable links). */
    public static ArrayList<Integer> getSwitchIdsFromFabric(int fabricID)
    {
        try {
            return query("select S.SWITCH_ID from T_RES_SWITCH S, T_RES_FABRIC2SWITCH F2S, T_RES_FABRIC F"
                    + " where F.FABRIC_ID = ? and F2S.FABRIC_WWN = F.FABRIC_WWN and F2S.DETECTABLE = 1"
                    + " and S.SWITCH_WWN = F2S.SWITCH_WWN", NUMBER, fabricID);
        } catch (SQLException e) {
            traceException("getSwitchIdsFromFabric", e);
            return new ArrayList<Integer>();
        }
    }

    /** The physical switches of the virtual switches of a fabric. */
    public static ArrayList<Integer> getParentSwitchIdFromFabric(int fabricID) throws SQLException
    {
        return query("select distinct P.SWITCH_ID from T_RES_SWITCH P, T_RES_SWITCH S, T_RES_FABRIC2SWITCH F2S,"
                + " T_RES_FABRIC F where F.FABRIC_ID = ? and F2S.FABRIC_WWN = F.FABRIC_WWN and F2S.DETECTABLE = 1"
                + " and S.SWITCH_WWN = F2S.SWITCH_WWN and P.SWITCH_WWN = S.PARENT_SWITCH_WWN", NUMBER, fabricID);
    }

    /** The switch whose own node this is, or null. */
    public static Integer getSwitchIdFromNodeID(String nodeID) throws SQLException
    {
        return first(query("select S.SWITCH_ID from T_RES_SWITCH S, T_RES_NODE N where N.NODE_ID = ?"
                + " and S.SWITCH_WWN = N.NAME", NUMBER, Integer.valueOf(nodeID.trim())));
    }

    /** The switch of a switch port, or 0. */
    public static int getSwitchIdFromPort(String portID) throws SQLException
    {
        Integer id = first(query("select S.SWITCH_ID from T_RES_SWITCH S, T_RES_SWITCH2PORT S2P where S2P.PORT_ID = ?"
                + " and S.SWITCH_WWN = S2P.SWITCH_WWN", NUMBER, Integer.valueOf(portID.trim())));
        return id == null ? 0 : id.intValue();
    }

    /** The physical switch of a port: its own switch, or that switch's parent. */
    public static Integer getPhysicalSwitchIdFromPortWWN(String portWWN) throws SQLException
    {
        return first(query("select case when S.PARENT_SWITCH_WWN is null then S.SWITCH_ID else (select PS.SWITCH_ID"
                + " from T_RES_SWITCH PS where PS.SWITCH_WWN = S.PARENT_SWITCH_WWN) end from T_RES_SWITCH S,"
                + " T_RES_SWITCH2PORT S2P, T_RES_PORT P where P.NAME = ? and S2P.PORT_ID = P.PORT_ID"
                + " and S.SWITCH_WWN = S2P.SWITCH_WWN", NUMBER, portWWN));
    }

    /** The switch that owns the port of a WWPN, or null. */
    public static String getRemoteSwitchWWNForRemotePortWWPN(String portWWN) throws SQLException
    {
        return first(query("select S2P.SWITCH_WWN from T_RES_SWITCH2PORT S2P, T_RES_PORT P where P.NAME = ?"
                + " and S2P.PORT_ID = P.PORT_ID", TEXT, portWWN));
    }

    /** The virtual switches of a physical switch. */
    public static ArrayList<String> getVirtualSwitchesInSwitch(String switchWWN) throws SQLException
    {
        return query("select SWITCH_WWN from T_RES_SWITCH where PARENT_SWITCH_WWN = ?", TEXT, switchWWN);
    }

    public static boolean isVirtualSwitch(String switchWWN)
    {
        return isDefinitelyVirtualSwitch(switchWWN) == 1;
    }

    /** 1 for a virtual switch, 0 for a physical one, -1 when the switch or its kind is unknown. */
    public static short isDefinitelyVirtualSwitch(String switchWWN)
    {
        try {
            Integer virtual = first(query("select case when IS_VIRTUAL = 1 or PARENT_SWITCH_WWN is not null then 1"
                    + " when IS_VIRTUAL = 0 then 0 else -1 end from T_RES_SWITCH where SWITCH_WWN = ?", NUMBER, switchWWN));
            return virtual == null ? -1 : virtual.shortValue();
        } catch (SQLException e) {
            traceException("isDefinitelyVirtualSwitch", e);
            return -1;
        }
    }

    /** A known switch becomes a virtual switch of the physical switch under its translated WWN. */
    public static void makeSwitchVirtual(String switchWWN) throws SQLException
    {
        update("update T_RES_SWITCH set IS_VIRTUAL = 1, PARENT_SWITCH_WWN = ? where SWITCH_WWN = ?",
                xlateWWN(switchWWN), switchWWN);
    }

    /** The other physical switches that the switch's ports are linked to. */
    public static ArrayList<String> getConnPhySwitches(String switchWWN) throws SQLException
    {
        return query("select distinct R.SWITCH_WWN from T_RES_SWITCH2PORT L, T_RES_PORT2PORT P2P, T_RES_SWITCH2PORT R,"
                + " T_RES_SWITCH S where L.SWITCH_WWN = ? and ((P2P.PORT_ID1 = L.PORT_ID and P2P.PORT_ID2 = R.PORT_ID)"
                + " or (P2P.PORT_ID2 = L.PORT_ID and P2P.PORT_ID1 = R.PORT_ID)) and R.SWITCH_WWN <> L.SWITCH_WWN"
                + " and S.SWITCH_WWN = R.SWITCH_WWN and S.PARENT_SWITCH_WWN is null", TEXT, switchWWN);
    }

    /** A switch in NPV mode (DBConstants.SwitchMode). */
    public static boolean isNpvSwitch(String switchWWN)
    {
        try {
            return first(query("select MODE from T_RES_SWITCH where SWITCH_WWN = ? and MODE = ?", NUMBER, switchWWN,
                    DBConstants.SwitchMode.NPV_MODE.getModeValue())) != null;
        } catch (SQLException e) {
            traceException("isNpvSwitch", e);
            return false;
        }
    }

    /** A switch of the repository that is probed through a REST data source (a NAPI link). */
    public static boolean isRestBrocadeExistingSwitchByWwn(String switchWWN)
    {
        try {
            return first(query("select S.SWITCH_ID from T_RES_SWITCH S, T_RES_NAPI2DEVICE N where S.SWITCH_WWN = ?"
                    + " and N.DEVICE_ID = S.SWITCH_ID", NUMBER, switchWWN)) != null;
        } catch (SQLException e) {
            traceException("isRestBrocadeExistingSwitchByWwn", e);
            return false;
        }
    }

    /** A REST switch, or a virtual switch whose physical switch (translated WWN) is one. */
    public static boolean isRestBrocadeSwitchByWwn(String switchWWN)
    {
        return isRestBrocadeExistingSwitchByWwn(switchWWN) || isRestBrocadeExistingSwitchByWwn(xlateWWN(switchWWN));
    }

    public static boolean isRestBrocadeSwitchById(String switchID)
    {
        try {
            return first(query("select N.DEVICE_ID from T_RES_SWITCH S, T_RES_NAPI2DEVICE N where S.SWITCH_ID = ?"
                    + " and N.DEVICE_ID = S.SWITCH_ID", NUMBER, Integer.valueOf(switchID.trim()))) != null;
        } catch (SQLException e) {
            traceException("isRestBrocadeSwitchById", e);
            return false;
        }
    }

    /** Whether any switch of the fabric is probed through a REST data source. */
    public static boolean hasRESTBasedSwitches(String fabricWWN) throws SQLException
    {
        return first(query("select S.SWITCH_ID from T_RES_SWITCH S, T_RES_FABRIC2SWITCH F2S, T_RES_NAPI2DEVICE N"
                + " where F2S.FABRIC_WWN = ? and S.SWITCH_WWN = F2S.SWITCH_WWN and N.DEVICE_ID = S.SWITCH_ID",
                NUMBER, fabricWWN)) != null;
    }

    /** The management address of the device of a REST data source. */
    public static String getNapiIpById(String deviceID)
    {
        try {
            return first(query("select IP_ADDRESS from T_RES_SWITCH where SWITCH_ID = ?", TEXT, Integer.valueOf(deviceID.trim())));
        } catch (SQLException e) {
            traceException("getNapiIpById", e);
            return null;
        }
    }

    public static boolean doesNapi2DeviceExist(String napiID, String deviceID) throws SQLException
    {
        return first(query("select NAPI_ID from T_RES_NAPI2DEVICE where NAPI_ID = ? and DEVICE_ID = ?", NUMBER,
                Integer.valueOf(napiID.trim()), Integer.valueOf(deviceID.trim()))) != null;
    }

    /** Whether a CIM agent holds a key of the switch. */
    public static boolean isSwitchManagedByCimom(String switchWWN) throws SQLException
    {
        return first(query("select CIMKEY_SWITCH_ID from T_RES_CIMKEY_SWITCH where SWITCH_WWN = ?", NUMBER, switchWWN)) != null;
    }

    public static void updateSwitchProbStatus(String switchWWN, String probeStatusMsgKey)
    {
        try {
            update("update T_RES_SWITCH set PROBE_STATUS_MSGKEY = ? where SWITCH_WWN = ?", probeStatusMsgKey, switchWWN);
        } catch (SQLException e) {
            traceException("updateSwitchProbStatus", e);
        }
    }

    public static void updateSwitchLastProbeTime(String switchWWN)
    {
        try {
            update("update T_RES_SWITCH set LAST_PROBE_TIME = ? where SWITCH_WWN = ?",
                    new Timestamp(System.currentTimeMillis()), switchWWN);
        } catch (SQLException e) {
            traceException("updateSwitchLastProbeTime", e);
        }
    }

    /**
     * Whether the switches of a fabric run at least the firmware major.minor.revision plus
     * letter (versions as "v5.2.1b"): every switch when all is set, else any. A switch without a
     * readable version does not count.
     */
    public static boolean verifySwitchFirmwareInFabric(String fabricWWN, String major, String minor, String revision,
            String letter, boolean all) throws SQLException
    {
        String required = firmwareLevel(major + "." + minor + "." + revision + (letter == null ? "" : letter));
        ArrayList<String> versions = query("select S.VERSION from T_RES_SWITCH S, T_RES_FABRIC2SWITCH F2S"
                + " where F2S.FABRIC_WWN = ? and F2S.DETECTABLE = 1 and S.SWITCH_WWN = F2S.SWITCH_WWN", TEXT, fabricWWN);
        int met = 0;
        for (String version : versions) {
            String level = version == null ? null : firmwareLevel(version);
            if (level != null && level.compareTo(required) >= 0) met++;
        }
        return all ? !versions.isEmpty() && met == versions.size() : met > 0;
    }

    /** "v5.2.1b" as "005002001b", so that levels compare as text; null when not a version. */
    private static String firmwareLevel(String version)
    {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d+)\\.(\\d+)\\.(\\d+)([a-z]?)")
                .matcher(version.toLowerCase());
        if (!m.find()) return null;
        return String.format("%03d%03d%03d%s", Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)),
                Integer.parseInt(m.group(3)), m.group(4));
    }

    /** Switches of a fabric of which no port was found by a CIM agent's topology probe. */
    public static List<String> getSwitchIDsWIthNoSMISFoundPorts(String fabricWWN) throws SQLException
    {
        return query("select F2S.SWITCH_WWN from T_RES_FABRIC2SWITCH F2S where F2S.FABRIC_WWN = ? and F2S.DETECTABLE = 1"
                + " and not exists (select 1 from T_RES_SWITCH2PORT S2P, T_RES_ELEMENT_PROBE_STATUS E"
                + " where S2P.SWITCH_WWN = F2S.SWITCH_WWN and E.ELEMENT_ID = S2P.PORT_ID and E.FOUND = 1"
                + " and E.SCANNER_ID like 'PFST%')", TEXT, fabricWWN);
    }

    /** Switches in transparent (gateway) mode of QLogic that a CIM agent of the URL holds. */
    public static ArrayList<Integer> getTModeQlogicSwitch(String cimomURL) throws SQLException
    {
        ArrayList<Integer> ids = new ArrayList<Integer>();
        for (String[] row : query("select S.SWITCH_ID, S.SWITCH_WWN from T_RES_SWITCH S, T_RES_CIMKEY_SWITCH CKS,"
                + " T_RES_FABSW_CAPABILITY_DATA FC, T_RES_CIMOM2NAMESPACE C2N, T_RES_REGISTERED_CIMOM RC"
                + " where RC.SERVICE_URL = ? and C2N.CIMOM_ID = RC.REG_CIMOM_ID and CKS.CIM_NAMESPACE_ID = C2N.CIM_NAMESPACE_ID"
                + " and FC.FABSW_CAPABILITY_DATA_ID = CKS.FABSW_CAPABILITY_DATA_ID and FC.SMIS_PROFILES like '%GatewayExperimental'"
                + " and S.SWITCH_WWN = CKS.SWITCH_WWN", rs -> new String[] { rs.getString(1), rs.getString(2) }, cimomURL)) {
            if (isQLogicWWN(row[1]))
                ids.add(Integer.valueOf(row[0].trim()));
        }
        return ids;
    }

    /** The id of a capability row of the namespace with these profiles (the switch's own first), or -1. */
    public static int getFabSwCapIdForSwitch(String switchWWN, int namespaceID, String profiles, String subProfiles)
            throws SQLException
    {
        Integer id = first(query("select FC.FABSW_CAPABILITY_DATA_ID from T_RES_FABSW_CAPABILITY_DATA FC,"
                + " T_RES_CIMKEY_SWITCH CKS where CKS.CIM_NAMESPACE_ID = ? and CKS.FABSW_CAPABILITY_DATA_ID ="
                + " FC.FABSW_CAPABILITY_DATA_ID and FC.SMIS_PROFILES = ? and FC.SMIS_SUB_PROFILES = ?"
                + " order by case when CKS.SWITCH_WWN = ? then 0 else 1 end", NUMBER, namespaceID, profiles, subProfiles,
                switchWWN));
        return id == null ? -1 : id.intValue();
    }

    /**
     * Zone capabilities for Brocade switches whose firmware does not report them: zone names of
     * up to 64 letters and digits (ZoneNameFormat 3), members by WWN or by domain and port
     * (connectivity member types 2 and 5); the database size and counts stay unknown.
     */
    public static CIMProperty[] createDefaultBrocadeSMISZoneCapabilities()
    {
        return new CIMProperty[] {
            new CIMProperty<UnsignedInteger32>("ZoneNameMaxLen", CIMDataType.UINT32_T, new UnsignedInteger32(64)),
            new CIMProperty<UnsignedInteger16>("ZoneNameFormat", CIMDataType.UINT16_T, new UnsignedInteger16(3)),
            new CIMProperty<UnsignedInteger16[]>("SupportedConnectivityMemberTypes", CIMDataType.UINT16_ARRAY_T,
                new UnsignedInteger16[] { new UnsignedInteger16(2), new UnsignedInteger16(5) }) };
    }

    /** The default capabilities as a zone capabilities instance of the switch. */
    public static CIMInstance createDefaultBrocadeSMISZoneCapabilityInstance(String switchName, String namespace)
    {
        CIMObjectPath path = new CIMObjectPath("Brocade_ZoneCapabilities", namespace, new CIMProperty[] {
            new CIMProperty<String>("InstanceID", CIMDataType.STRING_T, switchName, true, false, null) });
        return new CIMInstance(path, createDefaultBrocadeSMISZoneCapabilities());
    }

    // ------------------------------------------------------------------------------------------
    // Ports, nodes and blades (most for the deletion and creation indications)
    // ------------------------------------------------------------------------------------------

    /** The links of a port to a switch port, as "the other end is a switch port" joins. */
    private static final String LINKED_TO_SWITCH_PORT = " ((P2P.PORT_ID1 = P.PORT_ID and P2P.PORT_ID2 = S2P.PORT_ID)"
            + " or (P2P.PORT_ID2 = P.PORT_ID and P2P.PORT_ID1 = S2P.PORT_ID))";

    /** Port type code (DBConstants "Port_Types") of a port, or null. */
    public static Short getPortType(String portWWN)
    {
        try {
            Integer type = first(query("select TYPE from T_RES_PORT where NAME = ?", NUMBER, portWWN));
            return type == null ? null : Short.valueOf(type.shortValue());
        } catch (SQLException e) {
            traceException("getPortType", e);
            return null;
        }
    }

    public static boolean isPortASwitchPort(String portWWN)
    {
        try {
            return first(query("select S2P.PORT_ID from T_RES_SWITCH2PORT S2P, T_RES_PORT P where P.NAME = ?"
                    + " and S2P.PORT_ID = P.PORT_ID", NUMBER, portWWN)) != null;
        } catch (SQLException e) {
            traceException("isPortASwitchPort", e);
            return false;
        }
    }

    /** The fabric of a switch port, or null. */
    public static String getFabricWWNForSwitchPortWWN(String portWWN) throws SQLException
    {
        return first(query("select F2S.FABRIC_WWN from T_RES_FABRIC2SWITCH F2S, T_RES_SWITCH2PORT S2P, T_RES_PORT P"
                + " where P.NAME = ? and S2P.PORT_ID = P.PORT_ID and F2S.SWITCH_WWN = S2P.SWITCH_WWN"
                + " and F2S.DETECTABLE = 1", TEXT, portWWN));
    }

    /** The fabric of the switch port that a node port is linked to, or null. */
    public static String getFabricFrmNodePort(String portID) throws SQLException
    {
        return first(query("select F2S.FABRIC_WWN from T_RES_PORT P, T_RES_PORT2PORT P2P, T_RES_SWITCH2PORT S2P,"
                + " T_RES_FABRIC2SWITCH F2S where P.PORT_ID = ? and" + LINKED_TO_SWITCH_PORT
                + " and F2S.SWITCH_WWN = S2P.SWITCH_WWN and F2S.DETECTABLE = 1", TEXT, Integer.valueOf(portID.trim())));
    }

    /** The fabrics (ids) that the ports of a node are linked into. */
    public static String[] getFabricIdsForNodeId(String nodeID) throws SQLException
    {
        return query("select distinct F.FABRIC_ID from T_RES_PORT P, T_RES_PORT2PORT P2P, T_RES_SWITCH2PORT S2P,"
                + " T_RES_FABRIC2SWITCH F2S, T_RES_FABRIC F where P.NODE_ID = ? and" + LINKED_TO_SWITCH_PORT
                + " and F2S.SWITCH_WWN = S2P.SWITCH_WWN and F2S.DETECTABLE = 1 and F.FABRIC_WWN = F2S.FABRIC_WWN",
                TEXT, Integer.valueOf(nodeID.trim())).toArray(new String[0]);
    }

    /** The fabrics that the ports of these WWPNs are linked into. */
    public static Set<String> getFabricWWNForPorts(String[] portWWNs) throws SQLException
    {
        if (portWWNs == null || portWWNs.length == 0) return new HashSet<String>();
        return new HashSet<String>(query("select distinct F2S.FABRIC_WWN from T_RES_PORT P, T_RES_PORT2PORT P2P,"
                + " T_RES_SWITCH2PORT S2P, T_RES_FABRIC2SWITCH F2S where P.NAME in (" + marks(portWWNs.length) + ") and"
                + LINKED_TO_SWITCH_PORT + " and F2S.SWITCH_WWN = S2P.SWITCH_WWN and F2S.DETECTABLE = 1",
                TEXT, (Object[]) portWWNs));
    }

    /** The ports (WWPNs) of a storage system that are linked into one of the fabrics. */
    public static List<String> getPortsForFabric(int subsystemID, Set<String> fabricWWNs) throws SQLException
    {
        if (fabricWWNs == null || fabricWWNs.isEmpty()) return new ArrayList<String>();
        return query("select distinct P.NAME from T_RES_PORT P, T_RES_PORT2PORT P2P, T_RES_SWITCH2PORT S2P,"
                + " T_RES_FABRIC2SWITCH F2S where P.SUBSYSTEM_ID = ? and" + LINKED_TO_SWITCH_PORT
                + " and F2S.SWITCH_WWN = S2P.SWITCH_WWN and F2S.FABRIC_WWN in (" + marks(fabricWWNs.size()) + ")",
                TEXT, join(new Object[] { subsystemID }, fabricWWNs.toArray()));
    }

    /** The ports (WWPNs) of an HBA. */
    public static String[] getPortsForHBA(String hbaID) throws SQLException
    {
        return query("select NAME from T_RES_PORT where HBA_ID = ?", TEXT, Integer.valueOf(hbaID.trim())).toArray(new String[0]);
    }

    /** The controllers (ids) of a computer. */
    public static String[] getControllersForComputer(String computerID) throws SQLException
    {
        return query("select CONTROLLER_ID from T_RES_CONTROLLER where COMPUTER_ID = ?", TEXT,
                Integer.valueOf(computerID.trim())).toArray(new String[0]);
    }

    /** The ports (WWPNs) of a controller. */
    public static String[] getPortsForController(String controllerID) throws SQLException
    {
        return query("select P.NAME from T_RES_PORT P, T_RES_CONTROLLER C where C.CONTROLLER_ID = ? and P.NAME = C.WWN_STR",
                TEXT, Integer.valueOf(controllerID.trim())).toArray(new String[0]);
    }

    /**
     * How two ports are connected: the type of the trunk that holds both (DBConstants
     * "Trunk_Types"), else ISL for a link between two switch ports; null when not linked.
     */
    public static Short getConnectionType(String portWWN1, String portWWN2) throws SQLException
    {
        Integer type = first(query("select T.TYPE from T_RES_FABRIC_TRUNK T, T_RES_PORT P1, T_RES_PORT P2"
                + " where P1.NAME = ? and P2.NAME = ? and P1.TRUNK_ID = T.TRUNK_ID and P2.TRUNK_ID = T.TRUNK_ID",
                NUMBER, portWWN1, portWWN2));
        if (type != null) return Short.valueOf(type.shortValue());
        Integer linked = first(query("select P2P.PORT2PORT_ID from T_RES_PORT2PORT P2P, T_RES_PORT P1, T_RES_PORT P2"
                + " where P1.NAME = ? and P2.NAME = ? and ((P2P.PORT_ID1 = P1.PORT_ID and P2P.PORT_ID2 = P2.PORT_ID)"
                + " or (P2P.PORT_ID2 = P1.PORT_ID and P2P.PORT_ID1 = P2.PORT_ID))", NUMBER, portWWN1, portWWN2));
        if (linked == null) return null;
        return isPortASwitchPort(portWWN1) && isPortASwitchPort(portWWN2)
                ? Short.valueOf(DBConstants.getValueFromKey("Trunk_Types", "ISL")) : null;
    }

    public static Integer getNodeIdFromWWN(String nodeWWN) throws SQLException
    {
        return first(query("select NODE_ID from T_RES_NODE where NAME = ?", NUMBER, nodeWWN));
    }

    /** The node id (as text) of a node WWN, or null. */
    public static String retrieveNodeID(DBConnection con, String nodeWWN) throws SQLException
    {
        return first(query(con, "select NODE_ID from T_RES_NODE where NAME = ?", TEXT, nodeWWN));
    }

    public static ArrayList<String> getNodePortIDsForNode(String nodeID) throws SQLException
    {
        return query("select PORT_ID from T_RES_PORT where NODE_ID = ?", TEXT, Integer.valueOf(nodeID.trim()));
    }

    /** Whether the port is the only port of its node. */
    public static boolean isOnlyNodePortForANode(Integer portID) throws SQLException
    {
        return first(query("select count(*) from T_RES_PORT P, T_RES_PORT O where P.PORT_ID = ? and O.NODE_ID = P.NODE_ID",
                NUMBER, portID)).intValue() == 1;
    }

    /** The links of these ports. */
    public static ArrayList<String> getPort2PortIDsForPorts(String[] portIDs) throws SQLException
    {
        if (portIDs == null || portIDs.length == 0) return new ArrayList<String>();
        Object[] ids = toIntegers(portIDs);
        return query("select PORT2PORT_ID from T_RES_PORT2PORT where PORT_ID1 in (" + marks(ids.length) + ") or PORT_ID2 in ("
                + marks(ids.length) + ")", TEXT, join(ids, ids));
    }

    /** The ports at the ends of these links that are not switch ports. */
    public static ArrayList<String> getNodePortIDsForPort2Ports(String[] port2PortIDs) throws SQLException
    {
        if (port2PortIDs == null || port2PortIDs.length == 0) return new ArrayList<String>();
        return query("select distinct P.PORT_ID from T_RES_PORT2PORT P2P, T_RES_PORT P where P2P.PORT2PORT_ID in ("
                + marks(port2PortIDs.length) + ") and (P.PORT_ID = P2P.PORT_ID1 or P.PORT_ID = P2P.PORT_ID2)"
                + " and not exists (select 1 from T_RES_SWITCH2PORT S2P where S2P.PORT_ID = P.PORT_ID)",
                TEXT, toIntegers(port2PortIDs));
    }

    /** The nodes of these node ports that are linked to no switch but this one. */
    public static ArrayList<String> getNodeIDsForNodesAttachedToOnlyThisSwitch(String switchWWN, String[] nodePortIDs)
            throws SQLException
    {
        if (nodePortIDs == null || nodePortIDs.length == 0) return new ArrayList<String>();
        return query("select distinct N.NODE_ID from T_RES_PORT N where N.PORT_ID in (" + marks(nodePortIDs.length) + ")"
                + " and N.NODE_ID is not null and not exists (select 1 from T_RES_PORT P, T_RES_PORT2PORT P2P,"
                + " T_RES_SWITCH2PORT S2P where P.NODE_ID = N.NODE_ID and" + LINKED_TO_SWITCH_PORT
                + " and S2P.SWITCH_WWN <> ?)", TEXT, join(toIntegers(nodePortIDs), switchWWN));
    }

    public static ArrayList<String> getSwitch2PortIDsForSwitch(String switchWWN) throws SQLException
    {
        return query("select SWITCH2PORT_ID from T_RES_SWITCH2PORT where SWITCH_WWN = ?", TEXT, switchWWN);
    }

    public static ArrayList<String> getSwitchPortIDsForSwitch(String switchWWN) throws SQLException
    {
        return query("select PORT_ID from T_RES_SWITCH2PORT where SWITCH_WWN = ?", TEXT, switchWWN);
    }

    public static String[] getBladeIdsFromSwitch(String switchWWN) throws SQLException
    {
        return query("select SWITCH_BLADE_ID from T_RES_SWITCH_BLADE where SWITCH_WWN = ?", TEXT, switchWWN)
                .toArray(new String[0]);
    }

    public static String[] getBlade2PortIdsFromBlade(Integer bladeID) throws SQLException
    {
        return query("select BLADE2PORT_ID from T_RES_BLADE2PORT where SWITCH_BLADE_ID = ?", TEXT, bladeID)
                .toArray(new String[0]);
    }

    /** The blade in a slot of a switch, or null. */
    public static Integer getBladeIdFromSwitch(String switchWWN, String slot) throws SQLException
    {
        return first(query("select SWITCH_BLADE_ID from T_RES_SWITCH_BLADE where SWITCH_WWN = ? and SLOT = ?",
                NUMBER, switchWWN, slot));
    }

    /**
     * The port links of a blade (BLADE2PORT_ID, BLADE_PORT_ID), read on the caller's connection;
     * the statement closes with that connection.
     */
    public static DBResultSet getPortConnectionInfoForBladeID(DBConnection con, Integer bladeID) throws SQLException
    {
        DBPreparedStatement ps = con.prepareStatement("select BLADE2PORT_ID, PORT_ID as BLADE_PORT_ID"
                + " from T_RES_BLADE2PORT where SWITCH_BLADE_ID = ?");
        bind(ps, new Object[] { bladeID });
        return ps.executeQuery();
    }

    /**
     * The links of a port with the node of the other end (PORT2PORT_ID, NODE_ID), read on the
     * caller's connection; the statement closes with that connection.
     */
    public static DBResultSet getPortConnectionInfoForPortID(DBConnection con, int portID) throws SQLException
    {
        DBPreparedStatement ps = con.prepareStatement("select P2P.PORT2PORT_ID, P.NODE_ID from T_RES_PORT2PORT P2P,"
                + " T_RES_PORT P where (P2P.PORT_ID1 = ? and P.PORT_ID = P2P.PORT_ID2)"
                + " or (P2P.PORT_ID2 = ? and P.PORT_ID = P2P.PORT_ID1)");
        bind(ps, new Object[] { portID, portID });
        return ps.executeQuery();
    }

    public static boolean isSubsystemID(int id)
    {
        try {
            return first(query("select SUBSYSTEM_ID from T_RES_STORAGE_SUBSYSTEM where SUBSYSTEM_ID = ?", NUMBER, id)) != null;
        } catch (SQLException e) {
            traceException("isSubsystemID", e);
            return false;
        }
    }

    /**
     * An HBA that its agent no longer reports: the HBA, its node relation and its ports are marked
     * not detectable; the links of its ports too, or, when all references go, removed. False when
     * the repository could not be updated.
     */
    public static boolean processMissingHBA(int hbaID, String agentAddress, boolean removeAllReferences)
    {
        try {
            short detectable = 0;
            update("update T_RES_HBA set DETECTABLE = ? where HBA_ID = ?", detectable, hbaID);
            update("update T_RES_NODE2HBA set DETECTABLE = ? where HBA_ID = ?", detectable, hbaID);
            update("update T_RES_PORT set DETECTABLE = ? where HBA_ID = ?", detectable, hbaID);
            String ofPorts = " where PORT_ID1 in (select PORT_ID from T_RES_PORT where HBA_ID = ?)"
                    + " or PORT_ID2 in (select PORT_ID from T_RES_PORT where HBA_ID = ?)";
            if (removeAllReferences)
                update("delete from T_RES_PORT2PORT" + ofPorts, hbaID, hbaID);
            else
                update("update T_RES_PORT2PORT set DETECTABLE = ?" + ofPorts, detectable, hbaID, hbaID);
            return true;
        } catch (SQLException e) {
            traceException("processMissingHBA", e);
            return false;
        }
    }

    private static Object[] toIntegers(String[] ids)
    {
        Object[] values = new Object[ids.length];
        for (int i = 0; i < ids.length; i++)
            values[i] = Integer.valueOf(ids[i].trim());
        return values;
    }

    // ------------------------------------------------------------------------------------------
    // Port links (ISLs, NPIV) and trunks (port channels), with their display names: the labels of
    // the two switches, the kind ("<label>-<label> Trunk ") and a sequence number
    // ------------------------------------------------------------------------------------------

    /** Links the links of a port to virtual (NPIV) ports under its link to the physical port. */
    public static void setParentPort2PortID(String parentPortWWN, String portID) throws SQLException
    {
        Integer port = Integer.valueOf(portID.trim());
        Integer parent = first(query("select P2P.PORT2PORT_ID from T_RES_PORT2PORT P2P, T_RES_PORT P where P.NAME = ?"
                + " and ((P2P.PORT_ID1 = ? and P2P.PORT_ID2 = P.PORT_ID) or (P2P.PORT_ID2 = ? and P2P.PORT_ID1 = P.PORT_ID))",
                NUMBER, parentPortWWN, port, port));
        if (parent != null)
            update("update T_RES_PORT2PORT set PARENT_PORT2PORT_ID = ? where (PORT_ID1 = ? or PORT_ID2 = ?)"
                    + " and PORT2PORT_ID <> ?", parent, port, port, parent);
    }

    /** Forgets the NPIV parents of the links of a fabric's switch ports. */
    public static void clearSwitchPort2PortNPIVInfo(DBConnection con, String fabricWWN) throws SQLException
    {
        String switchPorts = "(select S2P.PORT_ID from T_RES_SWITCH2PORT S2P, T_RES_FABRIC2SWITCH F2S"
                + " where F2S.FABRIC_WWN = ? and S2P.SWITCH_WWN = F2S.SWITCH_WWN)";
        update(con, "update T_RES_PORT2PORT set PARENT_PORT2PORT_ID = null where PARENT_PORT2PORT_ID is not null"
                + " and (PORT_ID1 in " + switchPorts + " or PORT_ID2 in " + switchPorts + ")", fabricWWN, fabricWWN);
    }

    /**
     * Cisco: the links of a virtual switch of switch1 to TE ports that are linked to switch2 are
     * removed unless a virtual switch of switch2 is in the same VSAN (fabric).
     */
    public static void removeLogicalSwitch2TePortsWhenVsanNotSpanning(String switch1WWN, String switch2WWN) throws SQLException
    {
        update("delete from T_RES_SWITCH2PORT where SWITCH2PORT_ID in (select L.SWITCH2PORT_ID from T_RES_SWITCH2PORT L,"
                + " T_RES_SWITCH VS, T_RES_PORT P, T_RES_PORT2PORT P2P, T_RES_SWITCH2PORT S2P where VS.PARENT_SWITCH_WWN = ?"
                + " and L.SWITCH_WWN = VS.SWITCH_WWN and P.PORT_ID = L.PORT_ID and P.TYPE = ? and" + LINKED_TO_SWITCH_PORT
                + " and S2P.SWITCH_WWN = ? and not exists (select 1 from T_RES_SWITCH VS2, T_RES_FABRIC2SWITCH F1,"
                + " T_RES_FABRIC2SWITCH F2 where VS2.PARENT_SWITCH_WWN = ? and F1.SWITCH_WWN = VS.SWITCH_WWN"
                + " and F2.SWITCH_WWN = VS2.SWITCH_WWN and F1.FABRIC_WWN = F2.FABRIC_WWN))", switch1WWN,
                Short.valueOf(DBConstants.getValueFromKey("Port_Types", "TE_PORT")), switch2WWN, switch2WWN);
    }

    /** Cisco: ports (WWPNs) of a switch in multi-VSAN port channels that have no link. */
    public static ArrayList<String> getUnlinkedPortsInTEportChannels(String switchWWN) throws SQLException
    {
        return query("select P.NAME from T_RES_PORT P, T_RES_SWITCH2PORT S2P, T_RES_FABRIC_TRUNK T where S2P.SWITCH_WWN = ?"
                + " and P.PORT_ID = S2P.PORT_ID and T.TRUNK_ID = P.TRUNK_ID and T.TYPE = ? and not exists (select 1"
                + " from T_RES_PORT2PORT P2P where P2P.PORT_ID1 = P.PORT_ID or P2P.PORT_ID2 = P.PORT_ID)", TEXT, switchWWN,
                Short.valueOf(DBConstants.getValueFromKey("Trunk_Types", "ISL_TRUNK_MULT_VFABRICS_CISCO")));
    }

    /** The display name of the link between two ports (WWPNs), or null. */
    public static String isISLDisplayNamePersisted(String port1WWN, String port2WWN) throws SQLException
    {
        return first(query("select P2P.DISPLAY_NAME from T_RES_PORT2PORT P2P, T_RES_PORT P1, T_RES_PORT P2 where P1.NAME = ?"
                + " and P2.NAME = ? and ((P2P.PORT_ID1 = P1.PORT_ID and P2P.PORT_ID2 = P2.PORT_ID) or (P2P.PORT_ID2 ="
                + " P1.PORT_ID and P2P.PORT_ID1 = P2.PORT_ID)) and P2P.DISPLAY_NAME is not null", TEXT, port1WWN, port2WWN));
    }

    /** The base display name of a trunk or ISL between switches: "<label>-<label> Trunk ". */
    public static String getFabricIslOrTrunkDisplayName(String[] switchWWNs, String kind)
    {
        try {
            StringBuilder name = new StringBuilder();
            for (String sw : switchWWNs) {
                String label = first(query("select " + FabricDBConstants.SWITCH_LABEL_SQL + " from T_RES_SWITCH Switch"
                        + " where Switch.SWITCH_WWN = ?", TEXT, sw));
                name.append(name.length() == 0 ? "" : FabricDBConstants.DELIMITER).append(label == null ? sw : label);
            }
            return name + (FabricDBConstants.sDISPLAYNAME_ISL_SUFFIX.equals(kind) ? FabricDBConstants.ISL_INDICATOR
                    : FabricDBConstants.TRUNK_INDICATOR);
        } catch (SQLException e) {
            traceException("getFabricIslOrTrunkDisplayName", e);
            return FabricDBConstants.sDISPLAYNAME_ISL_SUFFIX.equals(kind) ? FabricDBConstants.ISL_INDICATOR : FabricDBConstants.TRUNK_INDICATOR;
        }
    }

    /** The next number after the base name among the trunks (or ISLs) named so. */
    public static int generateTrunkOrIslSequenceNum(String baseName, String kind)
    {
        try {
            String table = FabricDBConstants.sDISPLAYNAME_ISL_SUFFIX.equals(kind) ? "T_RES_PORT2PORT" : "T_RES_FABRIC_TRUNK";
            int last = 0;
            for (String name : query("select DISPLAY_NAME from " + table + " where DISPLAY_NAME like ? escape '!'", rs -> rs.getString(1),
                    baseName.replace("!", "!!").replace("%", "!%").replace("_", "!_") + "%")) {
                try {
                    last = Math.max(last, Integer.parseInt(name.substring(baseName.length()).trim()));
                } catch (NumberFormatException e) {
                    // another name that starts alike
                }
            }
            return last + 1;
        } catch (SQLException e) {
            traceException("generateTrunkOrIslSequenceNum", e);
            return 1;
        }
    }

    /** The trunk of an instance id, or null. */
    public static Integer getTrunkId(String instanceID) throws SQLException
    {
        return first(query("select TRUNK_ID from T_RES_FABRIC_TRUNK where INSTANCE_ID = ?", NUMBER, instanceID));
    }

    /** The trunk of a port (WWPN), or null. */
    public static Integer getTrunkIdFromPortWwn(String portWWN) throws SQLException
    {
        return first(query("select TRUNK_ID from T_RES_PORT where NAME = ? and TRUNK_ID is not null", NUMBER, portWWN));
    }

    public static String getTrunkInstanceId(int trunkID) throws SQLException
    {
        return first(query("select INSTANCE_ID from T_RES_FABRIC_TRUNK where TRUNK_ID = ?", TEXT, trunkID));
    }

    public static String getTrunkDisplayName(int trunkID) throws SQLException
    {
        return first(query("select DISPLAY_NAME from T_RES_FABRIC_TRUNK where TRUNK_ID = ?", TEXT, trunkID));
    }

    /** The switch at the other end of a trunk, or null. */
    public static String getSecondSwitchFrmDbForTrunk(Integer trunkID, String switchWWN) throws SQLException
    {
        return first(query("select case when SWITCH1_WWN = ? then SWITCH2_WWN else SWITCH1_WWN end from T_RES_FABRIC_TRUNK"
                + " where TRUNK_ID = ? and (SWITCH1_WWN = ? or SWITCH2_WWN = ?)", TEXT, switchWWN, trunkID, switchWWN, switchWWN));
    }

    /** The trunks of these ports (WWPNs), by port. */
    public static Hashtable getTrunksForPorts(ArrayList portWWNs) throws SQLException
    {
        Hashtable<String, FabricTrunk> trunks = new Hashtable<String, FabricTrunk>();
        if (portWWNs == null || portWWNs.isEmpty()) return trunks;
        for (Object[] row : query("select P.NAME, T.TRUNK_ID, T.INSTANCE_ID, T.UPDATE_TIMESTAMP from T_RES_PORT P,"
                + " T_RES_FABRIC_TRUNK T where P.NAME in (" + marks(portWWNs.size()) + ") and T.TRUNK_ID = P.TRUNK_ID",
                rs -> new Object[] { rs.getString(1).trim(), rs.getInt(2), rs.getString(3), rs.getTimestamp(4) },
                portWWNs.toArray())) {
            FabricTrunk trunk = new FabricTrunk();
            trunk.setTrunkId((Integer) row[1]);
            trunk.setInstanceId((String) row[2]);
            trunk.setUpdateTimestamp((Timestamp) row[3]);
            trunks.put((String) row[0], trunk);
        }
        return trunks;
    }

    /** Puts the ports (WWPNs) into a trunk. */
    public static void setTrunkIdFromPortWwn(String trunkID, List<String> portWWNs) throws SQLException
    {
        if (portWWNs != null && !portWWNs.isEmpty())
            update("update T_RES_PORT set TRUNK_ID = ? where NAME in (" + marks(portWWNs.size()) + ")",
                    join(new Object[] { Integer.valueOf(trunkID.trim()) }, portWWNs.toArray()));
    }

    public static void setTrunkSpeed(Integer trunkID, Long speed) throws SQLException
    {
        update("update T_RES_FABRIC_TRUNK set NOMINAL_SPEED = ? where TRUNK_ID = ?", speed, trunkID);
    }

    /** The speed of each trunk of the switch of an address: the sum of its member ports' speeds. */
    public static Map<Integer, Long> computeTrunksSpeeds(String switchIP) throws SQLException
    {
        HashMap<Integer, Long> speeds = new HashMap<Integer, Long>();
        for (Object[] row : query("select P.TRUNK_ID, sum(P.PORT_SPEED) from T_RES_SWITCH S, T_RES_SWITCH2PORT S2P, T_RES_PORT P"
                + " where S.IP_ADDRESS = ? and S2P.SWITCH_WWN = S.SWITCH_WWN and P.PORT_ID = S2P.PORT_ID and P.TRUNK_ID is not null"
                + " group by P.TRUNK_ID", rs -> new Object[] { rs.getInt(1), rs.getLong(2) }, switchIP))
            speeds.put((Integer) row[0], (Long) row[1]);
        return speeds;
    }

    /** Names anew the trunks or ISLs of a switch whose label changed, but those named by a user. */
    public static void setFabricTrunkOrIslDisplayName(String switchWWN, String kind)
    {
        try {
            if (FabricDBConstants.sDISPLAYNAME_ISL_SUFFIX.equals(kind)) {
                for (Object[] link : query("select P2P.PORT2PORT_ID, L.SWITCH_WWN, R.SWITCH_WWN from T_RES_PORT2PORT P2P,"
                        + " T_RES_SWITCH2PORT L, T_RES_SWITCH2PORT R where L.SWITCH_WWN = ? and P2P.PORT_ID1 = L.PORT_ID"
                        + " and P2P.PORT_ID2 = R.PORT_ID and P2P.USER_SUPPLIED_NAME is null union select P2P.PORT2PORT_ID, L.SWITCH_WWN,"
                        + " R.SWITCH_WWN from T_RES_PORT2PORT P2P, T_RES_SWITCH2PORT L, T_RES_SWITCH2PORT R where R.SWITCH_WWN = ?"
                        + " and P2P.PORT_ID1 = L.PORT_ID and P2P.PORT_ID2 = R.PORT_ID and P2P.USER_SUPPLIED_NAME is null",
                        rs -> new Object[] { rs.getInt(1), rs.getString(2).trim(), rs.getString(3).trim() }, switchWWN, switchWWN))
                    setSwitchPort2SwitchPortLinkDisplayName((Integer) link[0], new String[] { (String) link[1], (String) link[2] });
            } else {
                for (Object[] trunk : query("select TRUNK_ID, SWITCH1_WWN, SWITCH2_WWN from T_RES_FABRIC_TRUNK where"
                        + " (SWITCH1_WWN = ? or SWITCH2_WWN = ?) and USER_SUPPLIED_NAME is null and SWITCH1_WWN is not null"
                        + " and SWITCH2_WWN is not null", rs -> new Object[] { rs.getInt(1), rs.getString(2).trim(),
                        rs.getString(3).trim() }, switchWWN, switchWWN)) {
                    String base = getFabricIslOrTrunkDisplayName(new String[] { (String) trunk[1], (String) trunk[2] }, kind);
                    update("update T_RES_FABRIC_TRUNK set DISPLAY_NAME = ? where TRUNK_ID = ?",
                            base + generateTrunkOrIslSequenceNum(base, kind), trunk[0]);
                }
            }
        } catch (SQLException e) {
            traceException("setFabricTrunkOrIslDisplayName", e);
        }
    }

    /** Trunks and ISLs of the switches whose label differs after a discovery are named anew. */
    public static void updateTrunkOrISLDisplayName(HashMap[] switchLabelsBefore, HashMap[] switchLabelsAfter) throws SQLException
    {
        if (switchLabelsBefore == null || switchLabelsAfter == null) return;
        HashMap<Object, Object> before = new HashMap<Object, Object>();
        for (HashMap row : switchLabelsBefore)
            if (row.get("PARENT_SWITCH_WWN") == null) before.put(row.get("SWITCH_WWN"), row.get("LABEL"));
        for (HashMap row : switchLabelsAfter) {
            Object sw = row.get("SWITCH_WWN");
            if (before.containsKey(sw) && !String.valueOf(row.get("LABEL")).equalsIgnoreCase(String.valueOf(before.get(sw)))) {
                setFabricTrunkOrIslDisplayName(String.valueOf(sw), FabricDBConstants.sDISPLAYNAME_TRUNK_SUFFIX);
                setFabricTrunkOrIslDisplayName(String.valueOf(sw), FabricDBConstants.sDISPLAYNAME_ISL_SUFFIX);
            }
        }
    }

    /** The links between switch ports of a fabric that have no display name yet, with their two switches. */
    public static HashMap<Integer, String[]> getSwitchPort2SwitchPortLink(String fabricWWN) throws SQLException
    {
        HashMap<Integer, String[]> links = new HashMap<Integer, String[]>();
        for (Object[] link : query("select P2P.PORT2PORT_ID, L.SWITCH_WWN, R.SWITCH_WWN from T_RES_PORT2PORT P2P,"
                + " T_RES_SWITCH2PORT L, T_RES_SWITCH2PORT R, T_RES_FABRIC2SWITCH F2S where F2S.FABRIC_WWN = ?"
                + " and L.SWITCH_WWN = F2S.SWITCH_WWN and P2P.PORT_ID1 = L.PORT_ID and P2P.PORT_ID2 = R.PORT_ID"
                + " and P2P.DISPLAY_NAME is null", rs -> new Object[] { rs.getInt(1), rs.getString(2).trim(),
                rs.getString(3).trim() }, fabricWWN))
            links.put((Integer) link[0], new String[] { (String) link[1], (String) link[2] });
        return links;
    }

    /** Names a link between switch ports after its two switches, unless a user named it. */
    public static void setSwitchPort2SwitchPortLinkDisplayName(Integer port2PortID, String[] switchWWNs) throws SQLException
    {
        String base = getFabricIslOrTrunkDisplayName(switchWWNs, FabricDBConstants.sDISPLAYNAME_ISL_SUFFIX);
        update("update T_RES_PORT2PORT set DISPLAY_NAME = ? where PORT2PORT_ID = ? and USER_SUPPLIED_NAME is null",
                base + generateTrunkOrIslSequenceNum(base, FabricDBConstants.sDISPLAYNAME_ISL_SUFFIX), port2PortID);
    }

    /** Names the unnamed links between switch ports of a fabric, or of every fabric when null. */
    public static void populateSwitchPortToSwitchPortLinkDisplayName(String fabricWWN) throws SQLException
    {
        for (String fabric : fabricWWN != null ? Arrays.asList(fabricWWN) : getFabricList())
            for (Map.Entry<Integer, String[]> link : getSwitchPort2SwitchPortLink(fabric).entrySet())
                setSwitchPort2SwitchPortLinkDisplayName(link.getKey(), link.getValue());
    }

    // ------------------------------------------------------------------------------------------
    // Zoning: zone database checksums, members, counts and the clean-up of what is left behind
    // ------------------------------------------------------------------------------------------

    /** {active, defined} checksum of a fabric's zone database; empty when not both are known. */
    public static long[] getZoneDBChecksumsForFabric(String fabricWWN) throws SQLException
    {
        long[] checksums = first(query("select ACT_ZONEDB_CHECKSUM, DEF_ZONEDB_CHECKSUM from T_RES_FABRIC where FABRIC_WWN = ?"
                + " and ACT_ZONEDB_CHECKSUM is not null and DEF_ZONEDB_CHECKSUM is not null",
                rs -> new long[] { rs.getLong(1), rs.getLong(2) }, fabricWWN));
        return checksums == null ? new long[0] : checksums;
    }

    public static boolean setZoneDBChecksumsForFabric(String fabricWWN, String activeChecksum, String definedChecksum)
    {
        try {
            return update("update T_RES_FABRIC set ACT_ZONEDB_CHECKSUM = ?, DEF_ZONEDB_CHECKSUM = ? where FABRIC_WWN = ?",
                    Long.valueOf(activeChecksum.trim()), Long.valueOf(definedChecksum.trim()), fabricWWN) > 0;
        } catch (SQLException e) {
            traceException("setZoneDBChecksumsForFabric", e);
            return false;
        }
    }

    public static boolean setActZoneDBChecksumForFabric(String fabricWWN, String activeChecksum)
    {
        try {
            return update("update T_RES_FABRIC set ACT_ZONEDB_CHECKSUM = ? where FABRIC_WWN = ?",
                    Long.valueOf(activeChecksum.trim()), fabricWWN) > 0;
        } catch (SQLException e) {
            traceException("setActZoneDBChecksumForFabric", e);
            return false;
        }
    }

    public static boolean setDefZoneDBChecksumForFabric(String fabricWWN, String definedChecksum)
    {
        try {
            return update("update T_RES_FABRIC set DEF_ZONEDB_CHECKSUM = ? where FABRIC_WWN = ?",
                    Long.valueOf(definedChecksum.trim()), fabricWWN) > 0;
        } catch (SQLException e) {
            traceException("setDefZoneDBChecksumForFabric", e);
            return false;
        }
    }

    /** Forgets the checksums of a fabric whose zone data source went, so the next probe reads all zoning. */
    public static void deleteZoneDBChecksumsFromFabricTable(String fabricWWN, DBConnection con, String scanID) throws SQLException
    {
        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.text(IRecordType.TYPE_INFO, className, "deleteZoneDBChecksumsFromFabricTable", fabricWWN + " " + scanID);
        update(con, "update T_RES_FABRIC set ACT_ZONEDB_CHECKSUM = null, DEF_ZONEDB_CHECKSUM = null where FABRIC_WWN = ?",
                fabricWWN);
    }

    /** Whether a zone member of the name is in a zone or an alias of the fabric. */
    public static boolean isZoneMemberInFabric(String memberName, String fabricWWN) throws SQLException
    {
        return first(query("select M.ZONE_MEMBER_ID from T_RES_ZONE_MEMBER M, T_RES_ZONE2MEMBER Z2M, T_RES_ZONE Z"
                + " where M.MEMBER_NAME = ? and Z2M.ZONE_MEMBER_ID = M.ZONE_MEMBER_ID and Z.ZONE_ID = Z2M.ZONE_ID"
                + " and Z.FABRIC_WWN = ? union select M.ZONE_MEMBER_ID from T_RES_ZONE_MEMBER M, T_RES_ALIAS2MEMBER A2M,"
                + " T_RES_ALIAS A where M.MEMBER_NAME = ? and A2M.ZONE_MEMBER_ID = M.ZONE_MEMBER_ID and A.ALIAS_ID = A2M.ALIAS_ID"
                + " and A.FABRIC_WWN = ?", NUMBER, memberName, fabricWWN, memberName, fabricWWN)) != null;
    }

    /** Counts of the fabric's "ZoneSets", "Zones", "ZoneAliases" and "ZoneMembers", in the order asked. */
    public static int[] countFabricElements(String fabricWWN, String[] keys) throws SQLException
    {
        HashMap<String, String> counts = new HashMap<String, String>();
        counts.put("ZoneSets", "select count(*) from T_RES_ZSET where FABRIC_WWN = ?");
        counts.put("Zones", "select count(*) from T_RES_ZONE where FABRIC_WWN = ?");
        counts.put("ZoneAliases", "select count(*) from T_RES_ALIAS where FABRIC_WWN = ?");
        counts.put("ZoneMembers", "select count(distinct Z2M.ZONE_MEMBER_ID) from T_RES_ZONE2MEMBER Z2M, T_RES_ZONE Z"
                + " where Z.ZONE_ID = Z2M.ZONE_ID and Z.FABRIC_WWN = ?");
        int[] result = new int[keys.length];
        for (int i = 0; i < keys.length; i++)
            result[i] = counts.containsKey(keys[i]) ? first(query(counts.get(keys[i]), NUMBER, fabricWWN)).intValue() : 0;
        return result;
    }

    /** Removes zoning rows that lost their fabric, zone set, zone or alias. */
    public static void cleanUpZoning() throws SQLException
    {
        for (String table : new String[] { "T_RES_ZSET", "T_RES_ZONE", "T_RES_ALIAS" })
            update("delete from " + table + " where FABRIC_WWN not in (select FABRIC_WWN from T_RES_FABRIC)");
        update("delete from T_RES_ZSET2ZONE where ZSET_ID not in (select ZSET_ID from T_RES_ZSET)"
                + " or ZONE_ID not in (select ZONE_ID from T_RES_ZONE)");
        update("delete from T_RES_ZONE2ALIAS where ZONE_ID not in (select ZONE_ID from T_RES_ZONE)"
                + " or ALIAS_ID not in (select ALIAS_ID from T_RES_ALIAS)");
        update("delete from T_RES_ZONE2MEMBER where ZONE_ID not in (select ZONE_ID from T_RES_ZONE)");
        update("delete from T_RES_ALIAS2MEMBER where ALIAS_ID not in (select ALIAS_ID from T_RES_ALIAS)");
        update("delete from T_RES_ZONE_MEMBER where ZONE_MEMBER_ID not in (select ZONE_MEMBER_ID from T_RES_ZONE2MEMBER)"
                + " and ZONE_MEMBER_ID not in (select ZONE_MEMBER_ID from T_RES_ALIAS2MEMBER)");
    }

    /** Removes the CIM keys of zoning rows that are gone, and of their associations. */
    public static void cleanUpZoningCimkeys()
    {
        try {
            update("delete from T_RES_CIMKEY_ZSET where ZSET_ID not in (select ZSET_ID from T_RES_ZSET)");
            update("delete from T_RES_CIMKEY_ZONE where ZONE_ID not in (select ZONE_ID from T_RES_ZONE)");
            update("delete from T_RES_CIMKEY_ALIAS where ALIAS_ID not in (select ALIAS_ID from T_RES_ALIAS)");
            update("delete from T_RES_CIMKEY_ZONE_MEMBER where ZONE_MEMBER_ID not in (select ZONE_MEMBER_ID from T_RES_ZONE_MEMBER)");
            update("delete from T_RES_CIMKEY_ZSET2ZONE where CIMKEY_ZSET_ID not in (select CIMKEY_ZSET_ID from T_RES_CIMKEY_ZSET)"
                    + " or CIMKEY_ZONE_ID not in (select CIMKEY_ZONE_ID from T_RES_CIMKEY_ZONE)");
            update("delete from T_RES_CIMKEY_ZONE2ALIAS where CIMKEY_ZONE_ID not in (select CIMKEY_ZONE_ID from T_RES_CIMKEY_ZONE)"
                    + " or CIMKEY_ALIAS_ID not in (select CIMKEY_ALIAS_ID from T_RES_CIMKEY_ALIAS)");
            update("delete from T_RES_CIMKEY_ZONE2MEMBER where CIMKEY_ZONE_ID not in (select CIMKEY_ZONE_ID from T_RES_CIMKEY_ZONE)"
                    + " or CIMKEY_ZONE_MEMBER_ID not in (select CIMKEY_ZONE_MEMBER_ID from T_RES_CIMKEY_ZONE_MEMBER)");
            update("delete from T_RES_CIMKEY_ALIAS2MEMBER where CIMKEY_ALIAS_ID not in (select CIMKEY_ALIAS_ID from T_RES_CIMKEY_ALIAS)"
                    + " or CIMKEY_ZONE_MEMBER_ID not in (select CIMKEY_ZONE_MEMBER_ID from T_RES_CIMKEY_ZONE_MEMBER)");
        } catch (SQLException e) {
            traceException("cleanUpZoningCimkeys", e);
        }
    }

    /** The CIM key of one zone set of the fabric, or null. */
    public static CimkeyZset getACimkeyZSet(String fabricWWN)
    {
        try {
            Integer id = first(query("select CK.CIMKEY_ZSET_ID from T_RES_CIMKEY_ZSET CK, T_RES_ZSET Z where Z.FABRIC_WWN = ?"
                    + " and CK.ZSET_ID = Z.ZSET_ID", NUMBER, fabricWWN));
            if (id == null) return null;
            DBConnection con = ServiceUtils.getConnectionOrException();
            try {
                CimkeyZset key = new CimkeyZset();
                key.setCimkeyZsetId(id.intValue());
                boolean found = key.retrieve(con);
                con.commit();
                return found ? key : null;
            } finally {
                con.close();
            }
        } catch (SQLException e) {
            traceException("getACimkeyZSet", e);
            return null;
        }
    }

    public static int removeCimkeyZset2Zones(DBConnection con, int cimkeyZsetID) throws SQLException
    {
        return update(con, "delete from T_RES_CIMKEY_ZSET2ZONE where CIMKEY_ZSET_ID = ?", cimkeyZsetID);
    }

    public static int removeCimkeyZone2Aliases(DBConnection con, int cimkeyZoneID) throws SQLException
    {
        return update(con, "delete from T_RES_CIMKEY_ZONE2ALIAS where CIMKEY_ZONE_ID = ?", cimkeyZoneID);
    }

    public static int removeCimkeyZone2Member(DBConnection con, int cimkeyZoneID) throws SQLException
    {
        return update(con, "delete from T_RES_CIMKEY_ZONE2MEMBER where CIMKEY_ZONE_ID = ?", cimkeyZoneID);
    }

    public static int removeCimkeyAlias2Members(DBConnection con, int cimkeyAliasID) throws SQLException
    {
        return update(con, "delete from T_RES_CIMKEY_ALIAS2MEMBER where CIMKEY_ALIAS_ID = ?", cimkeyAliasID);
    }

    // ------------------------------------------------------------------------------------------
    // CIM agents of fabrics: by their keys of switches, their zone data source role and what
    // their discoveries ("DS2:<url>") found
    // ------------------------------------------------------------------------------------------

    /** The joins from a CIM agent of a URL to the switches it holds keys of. */
    private static final String CIMOM_SWITCHES = " T_RES_REGISTERED_CIMOM RC, T_RES_CIMOM2NAMESPACE C2N, T_RES_CIMKEY_SWITCH CKS"
            + " where C2N.CIMOM_ID = RC.REG_CIMOM_ID and CKS.CIM_NAMESPACE_ID = C2N.CIM_NAMESPACE_ID";

    /** Removes the switch keys whose switch or namespace is gone. */
    public static void cleanUpCorruptCimkeySwitches() throws SQLException
    {
        update("delete from T_RES_CIMKEY_SWITCH where SWITCH_WWN not in (select SWITCH_WWN from T_RES_SWITCH)"
                + " or CIM_NAMESPACE_ID not in (select CIM_NAMESPACE_ID from T_RES_CIMOM2NAMESPACE)");
    }

    /** The detectable fabrics of the switches that the CIM agent of the URL holds. */
    public static String[] getDetectableFabricsManagedByCimom(String cimomURL) throws SQLException
    {
        return query("select distinct F.FABRIC_WWN from T_RES_FABRIC F, T_RES_FABRIC2SWITCH F2S," + CIMOM_SWITCHES
                + " and RC.SERVICE_URL = ? and F2S.SWITCH_WWN = CKS.SWITCH_WWN and F2S.DETECTABLE = 1"
                + " and F.FABRIC_WWN = F2S.FABRIC_WWN and F.DETECTABLE = 1", TEXT, cimomURL).toArray(new String[0]);
    }

    /** The CIM agents (URLs) that hold keys of switches of the fabrics. */
    public static String[] getPossibleCimomsForFabrics(String[] fabricWWNs) throws SQLException
    {
        if (fabricWWNs == null || fabricWWNs.length == 0) return new String[0];
        return query("select distinct RC.SERVICE_URL from T_RES_FABRIC2SWITCH F2S," + CIMOM_SWITCHES
                + " and F2S.SWITCH_WWN = CKS.SWITCH_WWN and F2S.FABRIC_WWN in (" + marks(fabricWWNs.length) + ")",
                TEXT, (Object[]) fabricWWNs).toArray(new String[0]);
    }

    /** The CIM agents (URLs) that hold keys of the switch. */
    public static String[] getCimomURLsForSwitch(String switchWWN) throws SQLException
    {
        return query("select distinct RC.SERVICE_URL from" + CIMOM_SWITCHES + " and CKS.SWITCH_WWN = ?", TEXT, switchWWN)
                .toArray(new String[0]);
    }

    /** The CIM agents (URLs) whose discovery found the fabrics. */
    public static String[] getFoundCimomsForFabrics(String[] fabricWWNs) throws SQLException
    {
        if (fabricWWNs == null || fabricWWNs.length == 0) return new String[0];
        ArrayList<String> urls = new ArrayList<String>();
        for (String scanner : query("select distinct E.SCANNER_ID from T_RES_ELEMENT_PROBE_STATUS E, T_RES_FABRIC F"
                + " where E.ELEMENT_ID = F.FABRIC_ID and E.FOUND = 1 and E.SCANNER_ID like 'DS2:%' and F.FABRIC_WWN in ("
                + marks(fabricWWNs.length) + ")", TEXT, (Object[]) fabricWWNs))
            urls.add(scanner.substring("DS2:".length()));
        return urls.toArray(new String[0]);
    }

    /** Whether the discovery of the CIM agent of the URL still finds the fabric. */
    public static boolean isZSDatSourceStillManagingFabric(String cimomURL, String fabricWWN)
    {
        try {
            return first(query("select E.ELEMENT_ID from T_RES_ELEMENT_PROBE_STATUS E, T_RES_FABRIC F where F.FABRIC_WWN = ?"
                    + " and E.ELEMENT_ID = F.FABRIC_ID and E.SCANNER_ID = ? and E.FOUND = 1", NUMBER, fabricWWN, "DS2:" + cimomURL))
                    != null;
        } catch (SQLException e) {
            traceException("isZSDatSourceStillManagingFabric", e);
            return false;
        }
    }

    /** The fabrics whose zone data source is the CIM agent of the URL. */
    public static ArrayList getFabricsForZoneSetDataSource(DBConnection con, String cimomURL) throws SQLException
    {
        return query(con, "select ZDS.FABRIC_WWN from T_RES_ZONE_DATASOURCE ZDS, T_RES_REGISTERED_CIMOM RC"
                + " where ZDS.DATA_SOURCE_ID = RC.REG_CIMOM_ID and RC.SERVICE_URL = ?", TEXT, cimomURL);
    }

    // ------------------------------------------------------------------------------------------
    // Scanners and element probe status (EPS) rows
    // ------------------------------------------------------------------------------------------

    /** As getScannersForAgent(agentId), on the caller's connection. */
    public static FabricScanner[] getScannersForAgent(String agentId, DBConnection con) throws SQLException
    {
        return query(con, "select SCANNER_ID, VERSION, TYPE, AGENT_NAME, INACTIVE_PROCESSED, PORT, ENABLED, BENCHMARK"
                + " from T_RES_SCANNER where AGENT_NAME = ? and ((ENABLED = 1) or ((ENABLED = 0) and (INACTIVE_PROCESSED = 0)))",
                rs -> {
                    FabricScanner sc = new FabricScanner();
                    if (rs.getString(1) != null) sc.setScanId(rs.getString(1).trim());
                    if (rs.getString(2) != null) sc.setVersion(rs.getString(2).trim());
                    if (rs.getString(3) != null) sc.setType(rs.getString(3).trim());
                    if (rs.getString(4) != null) sc.setAgentName(rs.getString(4).trim());
                    sc.setInactiveProcessed(rs.getInt(5));
                    sc.setPort(rs.getInt(6));
                    sc.setEnabled(rs.getShort(7));
                    sc.setBenchmark(rs.getInt(8));
                    return sc;
                }, agentId).toArray(new FabricScanner[0]);
    }

    /** The scanners of the probe status rows (fromProbeStatus), else of the scanner table. */
    public static String[] getDistinctScanIDs(boolean fromProbeStatus) throws SQLException
    {
        return query(fromProbeStatus ? "select distinct SCANNER_ID from T_RES_ELEMENT_PROBE_STATUS"
                : "select distinct SCANNER_ID from T_RES_SCANNER", TEXT).toArray(new String[0]);
    }

    /** The scanners that report an element. */
    public static String[] getScannerIDsForElement(String elementID) throws SQLException
    {
        return query("select distinct SCANNER_ID from T_RES_ELEMENT_PROBE_STATUS where ELEMENT_ID = ?", TEXT,
                Integer.valueOf(elementID.trim())).toArray(new String[0]);
    }

    public static ElementProbeStatus[] getElementProbeStatusEntriesForElementID(int elementID, short elementType)
            throws SQLException
    {
        return query("select ELEMENT_ID, ELEMENT_TYPE, SCANNER_ID, UPDATE_TIMESTAMP, FOUND from T_RES_ELEMENT_PROBE_STATUS"
                + " where ELEMENT_ID = ? and ELEMENT_TYPE = ?", rs -> {
                    ElementProbeStatus eps = new ElementProbeStatus();
                    eps.setElementId(rs.getInt(1));
                    eps.setElementType(rs.getShort(2));
                    if (rs.getString(3) != null) eps.setScannerId(rs.getString(3).trim());
                    if (rs.getTimestamp(4) != null) eps.setUpdateTimestamp(rs.getTimestamp(4));
                    eps.setFound(rs.getShort(5));
                    return eps;
                }, elementID, elementType).toArray(new ElementProbeStatus[0]);
    }

    public static void deleteEPSEntriesForScanId(String scanID) throws SQLException
    {
        update("delete from T_RES_ELEMENT_PROBE_STATUS where SCANNER_ID = ?", scanID);
    }

    /**
     * Probe status rows of the CIM agents' fabric probes ("PF..." scanners) whose scanner row is
     * gone are removed, since no probe refreshes them any more.
     */
    public static void cleanupCorruptElementProbeStatusEntries(String requestID) throws SQLException
    {
        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.text(IRecordType.TYPE_INFO, className, "cleanupCorruptElementProbeStatusEntries", "request " + requestID);
        update("delete from T_RES_ELEMENT_PROBE_STATUS where SCANNER_ID like 'PF%' and SCANNER_ID not in"
                + " (select SCANNER_ID from T_RES_SCANNER)");
    }

    // ------------------------------------------------------------------------------------------
    // Storage resource agents (SRAs): T_RES_AGENT rows with a communication type, on their hosts.
    // Their discoveries report as "SRA:<ip>", their fabric probes as "SRAT:<ip>:..." and
    // "SRAZ:<ip>:...".
    // ------------------------------------------------------------------------------------------

    /** Joins host H and agent A of the running SRAs that may make calls to the SAN. */
    private static final String ACTIVE_SRAS = " T_RES_HOST H, T_RES_AGENT A where A.COMPUTER_ID = H.COMPUTER_ID"
            + " and A.COMM_TYPE <> 0 and A.STATE = '1' and not exists (select 1 from T_RES_SRA_CONFIG_DATA C"
            + " where C.COMPUTER_ID = A.COMPUTER_ID and upper(C.SRA_PROPERTY_KEY) = 'NOSANCALLS' and upper(C.VALUE) = 'TRUE')";

    /** The running SRAs (addresses) that may make calls to the SAN. */
    public static String[] getSRAs() throws SQLException
    {
        return query("select distinct H.IP_ADDRESS from" + ACTIVE_SRAS + " order by H.IP_ADDRESS", TEXT).toArray(new String[0]);
    }

    /** Those of them whose discovery found one of the fabrics. */
    public static String[] getSRAs(String[] fabricWWNs) throws SQLException
    {
        if (fabricWWNs == null || fabricWWNs.length == 0) return getSRAs();
        return query("select distinct H.IP_ADDRESS from T_RES_ELEMENT_PROBE_STATUS E, T_RES_FABRIC F," + ACTIVE_SRAS
                + " and E.ELEMENT_ID = F.FABRIC_ID and E.FOUND = 1 and E.SCANNER_ID = 'SRA:' || H.IP_ADDRESS"
                + " and F.FABRIC_WWN in (" + marks(fabricWWNs.length) + ") order by H.IP_ADDRESS", TEXT, (Object[]) fabricWWNs)
                .toArray(new String[0]);
    }

    /**
     * The SRAs (addresses) whose discovery reported the fabric: only those that found it, only
     * running ones, only those that may make calls to the SAN, as the flags ask.
     */
    public static String[] getAvailableSRAs(String fabricWWN, boolean foundOnly, boolean runningOnly, boolean sanCallsOnly)
            throws SQLException
    {
        return query("select distinct H.IP_ADDRESS from T_RES_HOST H, T_RES_AGENT A, T_RES_ELEMENT_PROBE_STATUS E, T_RES_FABRIC F"
                + " where A.COMPUTER_ID = H.COMPUTER_ID and A.COMM_TYPE <> 0 and E.ELEMENT_ID = F.FABRIC_ID and F.FABRIC_WWN = ?"
                + " and E.SCANNER_ID = 'SRA:' || H.IP_ADDRESS" + (foundOnly ? " and E.FOUND = 1" : "")
                + (runningOnly ? " and A.STATE = '1'" : "") + (sanCallsOnly ? " and not exists (select 1 from T_RES_SRA_CONFIG_DATA C"
                + " where C.COMPUTER_ID = A.COMPUTER_ID and upper(C.SRA_PROPERTY_KEY) = 'NOSANCALLS' and upper(C.VALUE) = 'TRUE')"
                : "") + " order by H.IP_ADDRESS", TEXT, fabricWWN).toArray(new String[0]);
    }

    /** Whether the SRA of the address is told not to make calls to the SAN. */
    public static boolean isNoSANCallsSet(String ipAddress)
    {
        try {
            return first(query("select A.COMPUTER_ID from T_RES_HOST H, T_RES_AGENT A, T_RES_SRA_CONFIG_DATA C"
                    + " where H.IP_ADDRESS = ? and A.COMPUTER_ID = H.COMPUTER_ID and A.COMM_TYPE <> 0"
                    + " and C.COMPUTER_ID = A.COMPUTER_ID and upper(C.SRA_PROPERTY_KEY) = 'NOSANCALLS'"
                    + " and upper(C.VALUE) = 'TRUE'", NUMBER, ipAddress)) != null;
        } catch (SQLException e) {
            traceException("isNoSANCallsSet", e);
            return false;
        }
    }

    /** The fabrics that the discovery of the SRA of the address found. */
    public static ArrayList<String> getFabricsDiscoveredBySRA(String ipAddress)
    {
        try {
            return query("select F.FABRIC_WWN from T_RES_FABRIC F, T_RES_ELEMENT_PROBE_STATUS E where E.ELEMENT_ID = F.FABRIC_ID"
                    + " and E.SCANNER_ID = ? and E.FOUND = 1", TEXT, "SRA:" + ipAddress);
        } catch (SQLException e) {
            traceException("getFabricsDiscoveredBySRA", e);
            return new ArrayList<String>();
        }
    }

    /** The fabrics that a scanner found, or null when it found none. */
    public static List<String> getFabricsDiscoveredByScanner(String scannerID)
    {
        try {
            ArrayList<String> fabrics = query("select F.FABRIC_WWN from T_RES_FABRIC F, T_RES_ELEMENT_PROBE_STATUS E"
                    + " where E.ELEMENT_ID = F.FABRIC_ID and E.SCANNER_ID = ? and E.FOUND = 1", TEXT, scannerID);
            return fabrics.isEmpty() ? null : fabrics;
        } catch (SQLException e) {
            traceException("getFabricsDiscoveredByScanner", e);
            return null;
        }
    }

    /** How long a fabric probe through an SRA may run: the agents' long call timeout (ms). */
    public static long getSRAProbeTimeout(String ipAddress)
    {
        return com.syrerio.itsrm.server.NativeAgentUtility.getDefaultTimeout(com.ibm.srm.dc.common.sra.client.SRAConstants.SRA_CONFIG_LONG_TIMEOUT);
    }

    /** The SRA of a computer as a device agent. */
    public static DeviceAgent[] getSRADeviceAgent(int computerID) throws SQLException
    {
        return query("select H.HOST_URL, A.PORT_NUMBER, A.PRODUCT_VERSIONS, A.STATE, H.IP_ADDRESS, H.NETWORK_NAME,"
                + " H.DOMAIN_NAME, H.GUID, H.COMPUTER_ID from T_RES_HOST H, T_RES_AGENT A where A.COMPUTER_ID = ?"
                + " and H.COMPUTER_ID = A.COMPUTER_ID", rs -> {
                    DeviceAgent da = new DeviceAgent(rs.getString(1), rs.getInt(2), rs.getString(3), rs.getString(4),
                            rs.getString(5), rs.getString(6), rs.getString(7), rs.getString(8), rs.getString(9));
                    if (rs.getString(8) != null) da.setGuid(rs.getString(8).trim());
                    return da;
                }, computerID).toArray(new DeviceAgent[0]);
    }

    /** Probe status scanners ("SRAT", "SRAZ") of SRA fabric probes that have no scanner row. */
    public static ArrayList getSRAPEPSEntriesWithNoScanner(String prefix) throws SQLException
    {
        return query("select distinct SCANNER_ID from T_RES_ELEMENT_PROBE_STATUS where SCANNER_ID like ?"
                + " and SCANNER_ID not in (select SCANNER_ID from T_RES_SCANNER)", TEXT, prefix + ":%");
    }

    /** Probe status scanners of SRA fabric probes whose host address is not known. */
    public static ArrayList getSRAPEPSEntriesWithNoHost(String prefix) throws SQLException
    {
        return sraScannersNotIn(prefix + ":", "select IP_ADDRESS from T_RES_HOST");
    }

    /** Probe status scanners of SRA fabric probes whose host has no SRA. */
    public static ArrayList getSRAPEPSEntriesWithNoAgent(String prefix) throws SQLException
    {
        return sraScannersNotIn(prefix + ":", "select H.IP_ADDRESS from T_RES_HOST H, T_RES_AGENT A"
                + " where A.COMPUTER_ID = H.COMPUTER_ID and A.COMM_TYPE <> 0");
    }

    /** Probe status scanners of SRA discoveries ("SRA:") whose host address is not known. */
    public static ArrayList getSRADEPSEntriesWithNoHost(String prefix) throws SQLException
    {
        return sraScannersNotIn(prefix, "select IP_ADDRESS from T_RES_HOST");
    }

    /** Probe status scanners of SRA discoveries whose host has no SRA. */
    public static ArrayList getSRADEPSEntriesWithNoAgent(String prefix) throws SQLException
    {
        return sraScannersNotIn(prefix, "select H.IP_ADDRESS from T_RES_HOST H, T_RES_AGENT A"
                + " where A.COMPUTER_ID = H.COMPUTER_ID and A.COMM_TYPE <> 0");
    }

    /** The probe status scanners of the prefix whose address (after the prefix) the query does not give. */
    private static ArrayList<String> sraScannersNotIn(String prefix, String addressQuery) throws SQLException
    {
        HashSet<String> addresses = new HashSet<String>(query(addressQuery, TEXT));
        ArrayList<String> scanners = new ArrayList<String>();
        for (String scanner : query("select distinct SCANNER_ID from T_RES_ELEMENT_PROBE_STATUS where SCANNER_ID like ?",
                TEXT, prefix + "%")) {
            String address = scanner.substring(prefix.length()).split(":")[0];
            if (!addresses.contains(address))
                scanners.add(scanner);
        }
        return scanners;
    }

    // ------------------------------------------------------------------------------------------
    // First probes: a fabric that no probe status row of the scanner names yet
    // ------------------------------------------------------------------------------------------

    public static boolean isFirstProbeFabric(String fabricWWN, String scanner)
    {
        return isFirstProbeOfFabric("isFirstProbeFabric", fabricWWN, scanner);
    }

    public static boolean isFirstProbeFabricOOB(String fabricWWN, String scanner)
    {
        return isFirstProbeOfFabric("isFirstProbeFabricOOB", fabricWWN, scanner);
    }

    public static boolean isFirstProbeFabricSRA(String fabricWWN, String scanner)
    {
        return isFirstProbeOfFabric("isFirstProbeFabricSRA", fabricWWN, scanner);
    }

    private static boolean isFirstProbeOfFabric(String methodName, String fabricWWN, String scanner)
    {
        try {
            return first(query("select E.ELEMENT_ID from T_RES_ELEMENT_PROBE_STATUS E, T_RES_FABRIC F where F.FABRIC_WWN = ?"
                    + " and E.ELEMENT_ID = F.FABRIC_ID and E.SCANNER_ID like ?", NUMBER, fabricWWN, "%" + scanner + "%")) == null;
        } catch (SQLException e) {
            traceException(methodName, e);
            return true;
        }
    }

    // ------------------------------------------------------------------------------------------
    // Probe and alert definitions of fabrics: T_RES_ATTRIBUTE rows (attribute = schedule or
    // alert) of fabrics, fabric groups or all fabrics
    // ------------------------------------------------------------------------------------------

    /**
     * The condition that a probe schedule (any, or the one of the parameter when bySchedule is set)
     * covers fabric F: by itself, by a fabric group or as all fabrics.
     */
    private static String probeCoversFabric(boolean bySchedule)
    {
        return " exists (select 1 from T_RES_ATTRIBUTE A where A.ATTRIBUTE_TYPE = 16" + (bySchedule ? " and A.ATTRIBUTE_ID = ?" : "")
            + " and ((A.RESOURCE_TYPE = 114 and A.RESOURCE_ID = F.FABRIC_ID) or A.RESOURCE_TYPE = 115 or (A.RESOURCE_TYPE = 113"
            + " and A.RESOURCE_ID in (select G.GROUP_ID from T_GROUP2RES G where G.RESOURCE_ID = F.FABRIC_ID))))";
    }

    public static ArrayList getFabricsWithProbeDefined() throws SQLException
    {
        return query("select F.FABRIC_WWN from T_RES_FABRIC F where" + probeCoversFabric(false), TEXT);
    }

    public static ArrayList getSpecificFabricsWithProbeDefined(String[] fabricWWNs) throws SQLException
    {
        if (fabricWWNs == null || fabricWWNs.length == 0) return new ArrayList<String>();
        return query("select F.FABRIC_WWN from T_RES_FABRIC F where" + probeCoversFabric(false) + " and F.FABRIC_WWN in ("
                + marks(fabricWWNs.length) + ")", TEXT, (Object[]) fabricWWNs);
    }

    /** Detected fabrics that no probe schedule covers. */
    public static ArrayList<String> getFabricsWithNoProbeDefined() throws SQLException
    {
        return query("select F.FABRIC_WWN from T_RES_FABRIC F where F.DETECTABLE = 1 and not" + probeCoversFabric(false), TEXT);
    }

    /** The schedules (ids) that probe the fabric through a fabric group. */
    public static List getProbePolicyScheduleIdsForFabricGroups(Integer fabricID)
    {
        try {
            return query("select distinct A.ATTRIBUTE_ID from T_RES_ATTRIBUTE A, T_GROUP2RES G where A.ATTRIBUTE_TYPE = 16"
                    + " and A.RESOURCE_TYPE = ? and A.RESOURCE_ID = G.GROUP_ID and G.RESOURCE_ID = ?", NUMBER,
                    ResourceAttribute.RES_FABRIC_GROUP, fabricID);
        } catch (SQLException e) {
            traceException("getProbePolicyScheduleIdsForFabricGroups", e);
            return new ArrayList<Integer>();
        }
    }

    /** The detected fabrics that the schedule probes, of those asked when some are given. */
    public static String[] getFabrics4ScheduledProbeTask(int scheduleID, String[] fabricWWNs) throws SQLException
    {
        // a probe that no schedule runs (-1: the API's, its job log not a schedule's) probes the fabrics it names
        ArrayList<String> fabrics = scheduleID < 0 ? query("select F.FABRIC_WWN from T_RES_FABRIC F where F.DETECTABLE = 1", TEXT)
                : query("select F.FABRIC_WWN from T_RES_FABRIC F where F.DETECTABLE = 1 and"
                + probeCoversFabric(true),
                TEXT, scheduleID);
        if (fabricWWNs != null && fabricWWNs.length > 0)
            fabrics.retainAll(Arrays.asList(fabricWWNs));
        return fabrics.toArray(new String[0]);
    }

    /** Whether the run of the schedule holds a single job, that is probes a single fabric. */
    public static boolean probeTaskContainsOneFabric(int scheduleID, int deviceServerRunID) throws SQLException
    {
        return first(query("select count(*) from T_RUN_JOBS where SCHEDULE_ID = ? and DEVICE_SERVER_RUN_ID = ?", NUMBER,
                scheduleID, deviceServerRunID)).intValue() == 1;
    }

    /** The alert definitions of a fabric, as its attribute rows. */
    public static ArrayList getFabricAlertDefinitions(Integer fabricID) throws SQLException
    {
        return query("select A.RESOURCE_ID, A.ATTRIBUTE_ID, A.ATTRIBUTE_TYPE, A.EXCLUDE from T_RES_ATTRIBUTE A, T_ALERT_DEFINITION D"
                + " where A.RESOURCE_ID = ? and A.RESOURCE_TYPE = ? and D.ALERT_ID = A.ATTRIBUTE_ID", rs -> {
                    ResourceAttribute ra = new ResourceAttribute();
                    ra.raResourceID = rs.getInt(1);
                    ra.raResourceType = ResourceAttribute.RES_FABRIC;
                    ra.raAttributeID = rs.getInt(2);
                    ra.raAttributeType = rs.getShort(3);
                    ra.raExclude = "1".equals(rs.getString(4) == null ? null : rs.getString(4).trim());
                    return ra;
                }, fabricID, ResourceAttribute.RES_FABRIC);
    }

    /** The alert definitions (ids) of a fabric. */
    public static ArrayList getFabricAlertDefinitionIds(Integer fabricID) throws SQLException
    {
        ArrayList<Integer> ids = new ArrayList<Integer>();
        for (Object alert : getFabricAlertDefinitions(fabricID))
            ids.add(Integer.valueOf(((ResourceAttribute) alert).raAttributeID));
        return ids;
    }

    /** Adds a fabric (by id, else by WWN) to an alert definition, as the given attribute row does it. */
    public static void addAlertEntryInAttributeTable(String fabricID, String fabricWWN, ResourceAttribute alert)
            throws Exception
    {
        Integer id = fabricID != null ? Integer.valueOf(fabricID.trim()) : getFabricIdFromWWN(fabricWWN);
        if (id == null) return;
        DBConnection con = ServiceUtils.getConnectionOrException();
        try {
            new Attribute(id.intValue(), ResourceAttribute.RES_FABRIC, alert.raAttributeID, alert.raAttributeType,
                    alert.raExclude ? "1" : "0", (short) 0, Integer.MIN_VALUE, Integer.MIN_VALUE).insert(con);
            con.commit();
        } finally {
            con.close();
        }
    }

    /** Removes the fabrics from an alert definition. */
    public static void removeAlertEntityInAttributeTable(ArrayList fabricWWNs, Integer alertID) throws SQLException
    {
        if (fabricWWNs == null || fabricWWNs.isEmpty()) return;
        update("delete from T_RES_ATTRIBUTE where RESOURCE_TYPE = ? and ATTRIBUTE_ID = ? and RESOURCE_ID in"
                + " (select FABRIC_ID from T_RES_FABRIC where FABRIC_WWN in (" + marks(fabricWWNs.size()) + "))",
                join(new Object[] { ResourceAttribute.RES_FABRIC, alertID }, fabricWWNs.toArray()));
    }

    // ------------------------------------------------------------------------------------------
    // The SRA of an address with its logging settings, for the commands sent to it
    // ------------------------------------------------------------------------------------------

    /** An SRA's install location and logging settings, with the job log retention of the server. */
    public static class Agent
    {
        private final String installLocation;
        private final short debugLevel;
        private final short maxLogFiles;
        private final int maxLogFileSize;
        private final int retainDays;
        private final int retainCopies;

        Agent(String installLocation, short debugLevel, short maxLogFiles, int maxLogFileSize, int retainDays, int retainCopies)
        {
            this.installLocation = installLocation;
            this.debugLevel = debugLevel;
            this.maxLogFiles = maxLogFiles;
            this.maxLogFileSize = maxLogFileSize;
            this.retainDays = retainDays;
            this.retainCopies = retainCopies;
        }

        public String getInstallLocation() { return installLocation; }
        public short getDebugLevel() { return debugLevel; }
        public short getMaxLogFiles() { return maxLogFiles; }
        public int getMaxLogFileSize() { return maxLogFileSize; }
        public int getRetainDays() { return retainDays; }
        public int getRetainCopies() { return retainCopies; }
    }

    /** The SRA of an address, or null when there is none or it cannot be read. */
    public Agent getAgent(String ipAddress)
    {
        try {
            int[] retention = first(query("select RETAIN_DAYS, RETAIN_COPIES from T_CONFIG_SETTINGS",
                    rs -> new int[] { rs.getInt(1), rs.getInt(2) }));
            final int[] kept = retention == null ? new int[2] : retention;
            return first(query("select A.INSTALL_LOC, A.DEBUG_LEVEL, A.MAX_LOG_FILES, A.MAX_LOG_FILE_SIZE from T_RES_HOST H,"
                    + " T_RES_AGENT A where H.IP_ADDRESS = ? and A.COMPUTER_ID = H.COMPUTER_ID and A.COMM_TYPE <> 0",
                    rs -> new Agent(rs.getString(1) == null ? null : rs.getString(1).trim(), rs.getShort(2), rs.getShort(3),
                            rs.getInt(4), kept[0], kept[1]), ipAddress));
        } catch (SQLException e) {
            traceException("getAgent", e);
            return null;
        }
    }

    /** As getPortsForComputer(computerName, attributes), for the computer of an id. */
    public static String[] getPortsForComputer(int computerID, HashMap attributes) throws Exception
    {
        String hostURL = first(query("select HOST_URL from T_RES_HOST where COMPUTER_ID = ?", TEXT, computerID));
        return hostURL == null ? new String[0] : getPortsForComputer(hostURL, attributes);
    }
}
