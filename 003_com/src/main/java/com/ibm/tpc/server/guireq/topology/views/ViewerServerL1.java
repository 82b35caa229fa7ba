/*
 * Builds the server-centred L1 topology graph from the repository database. Static methods
 * assemble SQL that joins the per-operation scratch table T_RES_TMP_TOPOLOGY_ENTITY with host,
 * switch, subsystem, volume, fabric and zone views picked through ViewerCRCommon for a snapshot.
 * Instance methods bind the operation id to TMP.ID and turn the rows into graph nodes and links.
 * getView writes the focus hosts as scratch rows, fetches the host first, then its switches,
 * links, subsystems, volumes, fabrics and optional zones, and clears the scratch rows in finally.
 * All steps share one GraphModel and one string-keyed entityMap, and later steps skip rows whose
 * endpoints earlier steps did not cache, so that order matters.
 */
package com.ibm.tpc.server.guireq.topology.views;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelComputerL1;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Computer;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.ibm.tpc.server.guireq.topology.request.ViewerRequest;
import com.ibm.tpc.server.guireq.topology.request.ViewerResponse;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;

/**
 * Relies on members it inherits rather than declares. These are the populator object that each
 * fetch hands the current row and its new node to, the scratch-table helpers setTmpEntity and
 * removeTmpHosts, getTieringInfo and getFirstCopyForSVID. It also uses the generic getSans and
 * getZones walkers, which the small wrappers here feed with host-specific SQL.
 */
public class ViewerServerL1 extends ViewerServerL0
{

    /**
     * Class name that main hands to ViewerCRCommon.printQueries.
     */
    protected static String className = ViewerServerL1.class.getName();

    private static final boolean debug = false;

    /**
     * Query used to retrieve host information.
     */
    public static String SELECT_HOST(Integer snapshot)
    {
        // Agentless defaults to false, so the query keeps hosts whose os_type is outside the fixed
        // six-code list and names the id column HOST_ID. getView uses only this one-argument form,
        // and the other one-argument overloads below delegate the same way.
        return SELECT_HOST(snapshot, false);
    }

    /**
     * Query used to retrieve host information.
     */
    public static String SELECT_HOST(Integer snapshot, boolean agentless)
    {
        // Builds one SELECT whose column list and os_type filter both depend on agentless. With
        // false it returns the full host attribute set keyed as HOST_ID. With true it returns a
        // short set keyed as OTHER_ID, with empty-string MODEL, VENDOR and SERIAL_NUMBER and a
        // constant -1 DISPLAY_TYPE, so each reader must use the matching column names.
        // DISPLAY_NAME falls back from HOST_NAME to HOST_URL to COMPUTER_ID cast to CHAR(10), so
        // id 42 with both names null shows as '42' padded to ten characters. Rows come only for
        // hosts whose PREFIX_ID and COMPUTER_ID match a scratch row with the bound ID.
        return new String("SELECT "
                          + (!agentless ? "\t\tT_RES_HOST.PREFIX_ID, \t"
                                       + "    CASE WHEN T_RES_HOST.HOST_NAME IS NOT NULL THEN T_RES_HOST.HOST_NAME "
                                       + "\t\t\t WHEN T_RES_HOST.HOST_URL IS NOT NULL THEN T_RES_HOST.HOST_URL "
                                       + "\t\t\t ELSE CAST(T_RES_HOST.COMPUTER_ID as CHAR(10)) "
                                       + "\t\tEND  DISPLAY_NAME, "
                                       + "       T_RES_HOST.DEV_STATUS DEV_STATUS, "
                                       + "       T_RES_HOST.DAT_STATUS DAT_STATUS, "
                                       + "\t\tT_RES_HOST.HOST_NAME HOST_NAME, "
                                       + "\t\tT_RES_HOST.COMPUTER_ID HOST_ID, "
                                       + "\t\tT_RES_HOST.GUID GUID, "
                                       + "\t\tT_RES_HOST.OS_TYPE OS_TYPE,"
                                       + "\t\tT_RES_HOST.OS_VERSION OS_VERSION,"
                                       + "\t\tT_RES_HOST.TIME_ZONE TIME_ZONE,"
                                       + "\t\tT_RES_HOST.IP_ADDRESS IP_ADDRESS,"
                                       + "\t\tT_RES_HOST.DETECTABLE DETECTABLE, "
                                       + "\t\tT_RES_HOST.OPERATIONAL_STATUS OPERATIONAL_STATUS, "
                                       + "\t\tT_RES_HOST.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, "
                                       + "\t\tT_RES_HOST.PROPAGATED_STATUS PROPAGATED_STATUS, "
                                       + "\t\tT_RES_HOST.USER_ATTRIB1 USER_ATTRIB1, "
                                       + "\t\tT_RES_HOST.USER_ATTRIB2 USER_ATTRIB2, "
                                       + "\t\tT_RES_HOST.USER_ATTRIB3 USER_ATTRIB3, "
                                       + "\t\tT_RES_HOST.ISVIRTUAL ISVIRTUAL, "
                                       + "\t\tT_RES_HOST.ISHYPERVISOR ISHYPERVISOR, "
                                       + "\t\tT_RES_HOST.PARENTLABEL PARENTLABEL " :
                              "\tT_RES_HOST.PREFIX_ID PREFIX_ID, \t"
                                       + "T_RES_HOST.COMPUTER_ID OTHER_ID, \t"
                                       + "    CASE WHEN T_RES_HOST.HOST_NAME IS NOT NULL THEN T_RES_HOST.HOST_NAME "
                                       + "\t\t\t WHEN T_RES_HOST.HOST_URL IS NOT NULL THEN T_RES_HOST.HOST_URL "
                                       + "\t\t\t ELSE CAST(T_RES_HOST.COMPUTER_ID as CHAR(10)) "
                                       + "\t\tEND  DISPLAY_NAME, \t"
                                       + "T_RES_HOST.PROPAGATED_STATUS PROPAGATED_STATUS, \t"
                                       + "T_RES_HOST.DETECTABLE DETECTABLE, \t"
                                       + "'' MODEL, \t"
                                       + "'' VENDOR, \t"
                                       + "'' SERIAL_NUMBER, \t"
                                       + "-1 DISPLAY_TYPE ")
                          + " FROM "
                          + ViewerCRCommon.getTableName("T_VIEW_VHOST", snapshot)
                          + " T_RES_HOST,"
                          + "\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
                          + "WHERE "
                          + "\tT_RES_HOST.PREFIX_ID = TMP.PREFIX_ID and "
                          + "\tT_RES_HOST.COMPUTER_ID = TMP.ENTITY_ID and "
                          + " \tTMP.ID = ? and "
                          + (agentless ? "T_RES_HOST.os_type in (46, 47, 48, 49, 50, 51) " :
                                "T_RES_HOST.os_type not in (46, 47, 48, 49, 50, 51) ")
                          + ViewerCRCommon.getSnapshotIdWhereClause("T_RES_HOST", snapshot));
    }

    /**
     * Query used to retrieve the switches this host is connected to.
     */
    public static String SELECT_SWITCH_FROM_HOST(Integer snapshot)
    {
        // As with SELECT_HOST, false keeps the non-agentless hosts and the HOST_PREFIX_ID and
        // HOST_ID column names that getSwitchFromHost reads by name.
        return SELECT_SWITCH_FROM_HOST(snapshot, false);
    }

    /**
     * Query used to retrieve the switches this host is connected to.
     */
    public static String SELECT_SWITCH_FROM_HOST(Integer snapshot, boolean agentless)
    {
        // Walks from scratch row to switch-to-host link to switch, and joins the host view only to
        // apply the os_type filter. DISPLAY_NAME takes the first non-blank of DISPLAY_NAME and
        // LOGICAL_NAME, else SWITCH_WWN, so a switch whose names are null or all spaces shows its
        // WWN. VENDOR and MODEL come through left outer joins, so a switch without a vendor or
        // model row still appears, with nulls in those columns. PORT_ID is selected only when
        // agentless is false, and the host key columns become OTHER_PREFIX_ID and OTHER_ID when it
        // is true.
        return new String("SELECT " +
                          // T_RES_PORT2PORT
                          "\tTMP.PREFIX_ID "
                          + (agentless ? "OTHER_PREFIX_ID, " : "HOST_PREFIX_ID, ") +
                          "\tTMP.ENTITY_ID "
                          + (agentless ? "OTHER_ID, " : "HOST_ID, ") +

                          // SWITCH
                          "\t T_RES_SWITCH.PREFIX_ID, " +
                          "    CASE WHEN T_RES_SWITCH.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_SWITCH.DISPLAY_NAME) != '' "
                          +
                          "THEN T_RES_SWITCH.DISPLAY_NAME " +
                          "         WHEN T_RES_SWITCH.LOGICAL_NAME IS NOT NULL  and RTRIM(T_RES_SWITCH.LOGICAL_NAME) != '' "
                          +
                          "THEN T_RES_SWITCH.LOGICAL_NAME " +
                          "\t\t  ELSE T_RES_SWITCH.SWITCH_WWN " +
                          "\t END " +
                          "DISPLAY_NAME, " +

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
                          "\t T_RES_SWITCH.PARENT_SWITCH_WWN PARENT_SWITCH_WWN, " +
                          "\t T_RES_SWITCH.MGMT_URL_ADDR DEFAULT_MANAGER, " +
                          "\t T_RES_SWITCH.DETECTABLE DETECTABLE, " +
                          "\t T_RES_SWITCH.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
                          "\t T_RES_SWITCH.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
                          "\t T_RES_SWITCH.PROPAGATED_STATUS PROPAGATED_STATUS, " +
                          "\t T_RES_SWITCH.USER_ATTRIB1 USER_ATTRIB1, " +
                          "\t T_RES_SWITCH.USER_ATTRIB2 USER_ATTRIB2, " +
                          "\t T_RES_SWITCH.USER_ATTRIB3 USER_ATTRIB3 " +
                          (agentless ? "" : // PORT2PORT
                                   ",\t SWITCH2HOST.SWITCH_PORT_ID PORT_ID ") +
                          "FROM " +
                          ViewerCRCommon.getTableName("T_VIEW_VHOST", snapshot) +
                          " HOST, " +
                          ViewerCRCommon.getTableName("T_VIEW_VSWITCH2HOST", snapshot) +
                          " SWITCH2HOST, " +// T_RES_PORT2PORT
                          ViewerCRCommon.getTableName("T_VIEW_VSWITCH", snapshot) + " T_RES_SWITCH " +
                          "left outer join " +
                          ViewerCRCommon.getTableName("T_RES_VENDOR", snapshot) + " VENDOR on " +
                          "    T_RES_SWITCH.VENDOR_ID = VENDOR.VENDOR_ID " +
                          ViewerCRCommon.snapshotEquijoin("T_RES_SWITCH", "VENDOR", snapshot) +
                          " left outer join " +
                          ViewerCRCommon.getTableName("T_RES_MODEL", snapshot) + " MODEL on " +
                          "    T_RES_SWITCH.MODEL_ID = MODEL.MODEL_ID " +
                          ViewerCRCommon.snapshotEquijoin("T_RES_SWITCH", "MODEL", snapshot) +
                          ", T_RES_TMP_TOPOLOGY_ENTITY TMP " +
                          "WHERE " +
                          // T_RES_PORT2PORT
                          "\t TMP.ID =? and " +

                          "\t TMP.PREFIX_ID = SWITCH2HOST.HOST_PREFIX_ID and " +
                          "\t TMP.ENTITY_ID = SWITCH2HOST.HOST_ID and " +
                          "    SWITCH2HOST.SWITCH_ID = T_RES_SWITCH.SWITCH_ID and " +
                          "\t SWITCH2HOST.SWITCH_PREFIX_ID = T_RES_SWITCH.PREFIX_ID and" +
                          "\t HOST.PREFIX_ID = TMP.PREFIX_ID and " +
                          "\t HOST.COMPUTER_ID = TMP.ENTITY_ID and " +
                          (agentless ? "HOST.os_type in (46, 47, 48, 49, 50, 51) " :
                                   "HOST.os_type not in (46, 47, 48, 49, 50, 51) ") +
                          ViewerCRCommon.snapshotEquijoin("SWITCH2HOST", "T_RES_SWITCH", snapshot) +
                          ViewerCRCommon.getSnapshotIdWhereClause("T_RES_SWITCH", snapshot));
    }

    /**
     * Query used to retrieve switch2host objects
     */
    public static String SELECT_SWITCH2HOST_FROM_HOST(Integer snapshot)
    {
        // Keeps HOST_PREFIX_ID and HOST_ID as column names, which getSwitch2HostFromHost reads by
        // name.
        return SELECT_SWITCH2HOST_FROM_HOST(snapshot, false);
    }

    /**
     * Query used to retrieve switch2host objects
     */
    public static String SELECT_SWITCH2HOST_FROM_HOST(Integer snapshot, boolean agentless)
    {
        // Returns link rows between scratch hosts and switches, carrying both keys, PORT2PORT_ID
        // and DETECTABLE but no switch attributes; the switch nodes themselves come from
        // SELECT_SWITCH_FROM_HOST. DISTINCT collapses rows that agree on all six columns, and
        // getSwitch2HostFromHost additionally drops a repeated link key.
        return new String("SELECT distinct " +
                          "\t SWITCH2HOST.HOST_PREFIX_ID "
                          + (agentless ? "OTHER_PREFIX_ID, " : "HOST_PREFIX_ID, ") +
                          "\t SWITCH2HOST.HOST_ID "
                          + (agentless ? "OTHER_ID, " : "HOST_ID, ") +
                          "\t SWITCH2HOST.SWITCH_PREFIX_ID SWITCH_PREFIX_ID, " +
                          "\t SWITCH2HOST.SWITCH_ID," +
                          "\t SWITCH2HOST.PORT2PORT_ID PORT2PORT_ID," +
                          "\t SWITCH2HOST.DETECTABLE DETECTABLE " +
                          "FROM " +
                          ViewerCRCommon.getTableName("T_VIEW_VHOST", snapshot) +
                          " HOST, " +
                          ViewerCRCommon.getTableName("T_VIEW_VSWITCH2HOST", snapshot) +
                          " SWITCH2HOST, " +
                          " T_RES_TMP_TOPOLOGY_ENTITY TMP " +
                          "where " +
                          "    TMP.ID = ? and " +
                          "\t TMP.PREFIX_ID = SWITCH2HOST.HOST_PREFIX_ID and " +
                          "\t TMP.ENTITY_ID = SWITCH2HOST.HOST_ID and " +
                          "\t HOST.PREFIX_ID = TMP.PREFIX_ID and " +
                          "\t HOST.COMPUTER_ID = TMP.ENTITY_ID and "
                          + (agentless ? "HOST.os_type in (46, 47, 48, 49, 50, 51) " :
                                   "HOST.os_type not in (46, 47, 48, 49, 50, 51) ") +
                          ViewerCRCommon.getSnapshotIdWhereClause("SWITCH2HOST", snapshot));
    }

    /**
     * Query used to retrieve the host2subsystem links of this host.
     */
    public static String SELECT_HOST2SUBSYSTEM_FROM_HOST(Integer snapshot)
    {
        // Lists the scratch hosts' links to storage subsystems, one row per row of the
        // host-to-subsystem view, with PORT2PORT_ID, DETECTABLE and the subsystem-side PORT_ID.
        // Unlike most queries here it takes no agentless flag and applies no os_type filter.
        return new String(
                          "SELECT " +
                          "    TMP.PREFIX_ID HOST_PREFIX_ID, " +
                          "\t TMP.ENTITY_ID HOST_ID, " +
                          "\t T_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID, " +
                          "\t HOST2SUBSYSTEM.PORT2PORT_ID PORT2PORT_ID, " +
                          "\t HOST2SUBSYSTEM.DETECTABLE DETECTABLE, " +
                          "\t HOST2SUBSYSTEM.SUBSYSTEM_PORT_ID PORT_ID " +
                          "FROM " +
                          ViewerCRCommon.getTableName("T_VIEW_VHOST2SUBSYSTEM", snapshot) +
                          " HOST2SUBSYSTEM, " +
                          ViewerCRCommon.getTableName("T_RES_STORAGE_SUBSYSTEM", snapshot) +
                          " T_RES_STORAGE_SUBSYSTEM " +
                          "left outer join " +
                          ViewerCRCommon.getTableName("T_RES_VENDOR", snapshot) + " VENDOR on " +
                          "    T_RES_STORAGE_SUBSYSTEM.VENDOR_ID = VENDOR.VENDOR_ID " +
                          ViewerCRCommon.snapshotEquijoin("T_RES_STORAGE_SUBSYSTEM", "VENDOR", snapshot) +
                          "left outer join " +
                          ViewerCRCommon.getTableName("T_RES_MODEL", snapshot) + " MODEL on " +
                          "    T_RES_STORAGE_SUBSYSTEM.MODEL_ID = MODEL.MODEL_ID" +
                          ViewerCRCommon.snapshotEquijoin("T_RES_STORAGE_SUBSYSTEM", "MODEL", snapshot) +
                          ", T_RES_TMP_TOPOLOGY_ENTITY TMP " +
                          "WHERE " +
                          "\t TMP.ID = ? and " +
                          "\t TMP.PREFIX_ID = HOST2SUBSYSTEM.HOST_PREFIX_ID and " +
                          "\t TMP.ENTITY_ID = HOST2SUBSYSTEM.HOST_ID and " +
                          "    HOST2SUBSYSTEM.SUBSYSTEM_ID = T_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID "
                          +
                          ViewerCRCommon.snapshotEquijoin("HOST2SUBSYSTEM", "T_RES_STORAGE_SUBSYSTEM", snapshot) +
                          ViewerCRCommon.getSnapshotIdWhereClause("T_RES_STORAGE_SUBSYSTEM", snapshot));
    }

    /**
     * Query used to retrieve SAN fabrics that the given HOST is connected to. This is
     * based on the zone information for the HOST.
     */
    public static String SELECT_FABRIC_FROM_ZONES_FROM_HOST(Integer snapshot)
    {
        // Delegates with agentless false, the form getZonesFromHost passes on.
        return SELECT_FABRIC_FROM_ZONES_FROM_HOST(snapshot, false);
    }

    /**
     * Query used to retrieve SAN fabrics that the given HOST is connected to. This is
     * based on the zone information for the HOST.
     */
    public static String SELECT_FABRIC_FROM_ZONES_FROM_HOST(Integer snapshot, boolean agentless)
    {
        // Reaches fabrics through zoning rather than through switches: from the scratch host to
        // its ports, from ports to zones, and from zones to their fabric by FABRIC_WWN. A host
        // therefore counts as connected to a fabric only if one of its ports is a zone member
        // there. DISTINCT folds identical rows reached by different port and zone paths.
        // DISPLAY_NAME prefers a non-blank DISPLAY_NAME, then trimmed NAME, then trimmed SAN_WWN,
        // then FABRIC_WWN. PARENT_DISPLAY_NAME comes from the outer-joined parent and is null when
        // PARENT_FABRIC_WWN matches no fabric.
        return new String("SELECT DISTINCT " +
                          "\t\tT_RES_FABRIC.FABRIC_WWN FABRIC_WWN, " +
                          "\t\tCASE WHEN T_RES_FABRIC.DISPLAY_NAME IS NOT NULL AND RTRIM(T_RES_FABRIC.DISPLAY_NAME) != '' "
                          +
                          "THEN T_RES_FABRIC.DISPLAY_NAME " +
                          "\t\t\tWHEN T_RES_FABRIC.NAME IS NOT NULL THEN RTRIM(T_RES_FABRIC.NAME) " +
                          "\t\t\tWHEN T_RES_FABRIC.SAN_WWN IS NOT NULL THEN RTRIM(T_RES_FABRIC.SAN_WWN) " +
                          "\t\t\tELSE T_RES_FABRIC.FABRIC_WWN " +
                          "\t\tEND DISPLAY_NAME, " +
                          "\t\tT_RES_FABRIC.FABRIC_ID FABRIC_ID, " +
                          "\t\tT_RES_FABRIC.NAME NAME, " +
                          "\t\tT_RES_FABRIC.ACTIVE ACTIVE, " +
                          "\t\tT_RES_FABRIC.IS_PHYSICAL IS_PHYSICAL, " +
                          "\t\tCASE WHEN PARENT.DISPLAY_NAME IS NOT NULL THEN PARENT.DISPLAY_NAME " +
                          "\t\t\tWHEN PARENT.SAN_WWN IS NOT NULL THEN RTRIM(PARENT.SAN_WWN) " +
                          "\t\t\tELSE PARENT.FABRIC_WWN " +
                          "\t\tEND PARENT_DISPLAY_NAME, " +
                          "\t\tT_RES_FABRIC.DETECTABLE DETECTABLE, " +
                          "\t\tT_RES_FABRIC.PROPAGATED_STATUS PROPAGATED_STATUS, " +
                          "\t\tT_RES_FABRIC.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
                          "\t\tT_RES_FABRIC.USER_ATTRIB1 USER_ATTRIB1, " +
                          "\t\tT_RES_FABRIC.USER_ATTRIB2 USER_ATTRIB2, " +
                          "\t\tT_RES_FABRIC.USER_ATTRIB3 USER_ATTRIB3 " +
                          "FROM " +
                          ViewerCRCommon.getTableName("T_VIEW_VHOST", snapshot) +
                          " HOST, " +
                          ViewerCRCommon.getTableName("T_VIEW_VHOST2PORT", snapshot) +
                          " HOST2PORT, " +
                          ViewerCRCommon.getTableName("T_VIEW_PORT2ZONE", snapshot) +
                          " PORT2ZONE, " +
                          ViewerCRCommon.getTableName("T_RES_ZONE", snapshot) +
                          " T_RES_ZONE, " +
                          ViewerCRCommon.getTableName("T_RES_FABRIC", snapshot) +
                          " T_RES_FABRIC " +
                          "left outer join " +
                          ViewerCRCommon.getTableName("T_RES_FABRIC", snapshot) + " PARENT on " +
                          "\t T_RES_FABRIC.PARENT_FABRIC_WWN = PARENT.FABRIC_WWN " +
                          ViewerCRCommon.snapshotEquijoin("T_RES_FABRIC", "PARENT", snapshot) +
                          ", T_RES_TMP_TOPOLOGY_ENTITY TMP " +
                          "WHERE " +
                          "   TMP.ID = ? and " +
                          "\tTMP.PREFIX_ID = HOST2PORT.PREFIX_ID and " +
                          "   TMP.ENTITY_ID = HOST2PORT.HOST_ID and " +
                          "\tHOST2PORT.PORT_ID = PORT2ZONE.PORT_ID and " +
                          "\tPORT2ZONE.ZONE_ID = T_RES_ZONE.ZONE_ID and " +
                          "\tT_RES_ZONE.FABRIC_WWN = T_RES_FABRIC.FABRIC_WWN and " +
                          "\tHOST.PREFIX_ID = TMP.PREFIX_ID and " +
                          "\tHOST.COMPUTER_ID = TMP.ENTITY_ID and "
                          + (agentless ? "HOST.os_type in (46, 47, 48, 49, 50, 51) " :
                                   "HOST.os_type not in (46, 47, 48, 49, 50, 51) ") +
                          ViewerCRCommon.snapshotEquijoin("HOST2PORT", "PORT2ZONE", snapshot) +
                          ViewerCRCommon.snapshotEquijoin("T_RES_ZONE", "PORT2ZONE", snapshot) +
                          ViewerCRCommon.snapshotEquijoin("T_RES_ZONE", "T_RES_FABRIC", snapshot) +
                          ViewerCRCommon.getSnapshotIdWhereClause("HOST2PORT", snapshot));
    }

    /**
     * Query used to retrieve listing of zone information for zones connected to the given
     * HOST directly
     */
    public static String SELECT_ZONES_FROM_HOST(Integer snapshot)
    {
        // Delegates with agentless false, the form getZonesFromHost uses.
        return SELECT_ZONES_FROM_HOST(snapshot, false);
    }

    /**
     * Query used to retrieve listing of zone information for zones connected to the given
     * HOST directly
     */
    public static String SELECT_ZONES_FROM_HOST(Integer snapshot, boolean agentless)
    {
        // Follows the same host-port-zone path as the fabric query and returns each distinct zone
        // that holds one of the scratch hosts' ports. ZONE_NAME is also selected as DISPLAY_NAME.
        // FABRIC_ID comes from the fabric matched by WWN through an inner join, so a zone whose
        // fabric row is absent from the snapshot drops out.
        return new String("SELECT DISTINCT " + "   T_RES_ZONE.ZONE_ID ZONE_ID, " + "\tT_RES_ZONE.ZONE_TYPE ZONE_TYPE, " +
                          "\tT_RES_ZONE.ACTIVE ACTIVE,\tT_RES_ZONE.ZONE_NAME ZONE_NAME, " +
                          "\tT_RES_ZONE.FABRIC_WWN FABRIC_WWN, " +
                          "\tT_RES_ZONE.DESCRIPTION DESCRIPTION,  " +
                          "\tT_RES_ZONE.ZONE_NAME DISPLAY_NAME , \tFABRIC.FABRIC_ID " +
                          "FROM " +
                          ViewerCRCommon.getTableName("T_VIEW_VHOST", snapshot) + " HOST, " +
                          ViewerCRCommon.getTableName("T_VIEW_VHOST2PORT", snapshot) + " HOST2PORT, " +
                          ViewerCRCommon.getTableName("T_VIEW_PORT2ZONE", snapshot) + " PORT2ZONE, " +
                          ViewerCRCommon.getTableName("T_RES_ZONE", snapshot) + " T_RES_ZONE, " +
                          ViewerCRCommon.getTableName("T_RES_FABRIC", snapshot) + " FABRIC, " +
                          "T_RES_TMP_TOPOLOGY_ENTITY TMP " +
                          "WHERE " +
                          "\t TMP.ID = ? and " +
                          "\t TMP.PREFIX_ID = HOST2PORT.PREFIX_ID and " +
                          "\t TMP.ENTITY_ID = HOST2PORT.HOST_ID and " +
                          "    HOST2PORT.PORT_ID = PORT2ZONE.PORT_ID and " +
                          "    PORT2ZONE.ZONE_ID = T_RES_ZONE.ZONE_ID and " +
                          "\t T_RES_ZONE.FABRIC_WWN = FABRIC.FABRIC_WWN and" +
                          "\t HOST.PREFIX_ID = TMP.PREFIX_ID and " +
                          "\t HOST.COMPUTER_ID = TMP.ENTITY_ID and "
                          + (agentless ? "HOST.os_type in (46, 47, 48, 49, 50, 51) " :
                                   "HOST.os_type not in (46, 47, 48, 49, 50, 51) ") +
                          ViewerCRCommon.snapshotEquijoin("HOST2PORT", "PORT2ZONE", snapshot) +
                          ViewerCRCommon.snapshotEquijoin("T_RES_ZONE", "PORT2ZONE", snapshot) +
                          ViewerCRCommon.snapshotEquijoin("T_RES_ZONE", "FABRIC", snapshot) +
                          ViewerCRCommon.getSnapshotIdWhereClause("HOST2PORT", snapshot));
    }

    /**
     * Return the information needed to link the GHost element to the GMember elements.
     */
    public static String SELECT_ZONE2MEMBER_FROM_HOST(Integer snapshot)
    {
        // Delegates with agentless false for getZonesFromHost.
        return SELECT_ZONE2MEMBER_FROM_HOST(snapshot, false);
    }

    /**
     * Return the information needed to link the GHost element to the GMember elements.
     */
    public static String SELECT_ZONE2MEMBER_FROM_HOST(Integer snapshot, boolean agentless)
    {
        // Uses the port-to-zone view twice. PORT2ZONE1 finds the zones that hold one of the
        // scratch host's ports, and PORT2ZONE2, joined on ZONE_ID, lists every member port of
        // those zones, including the host's own. For example, host port 10 in zone 3, whose
        // members are ports 10, 11 and 12, yields rows for all three ports. ENTITY_TO_PORT is
        // outer-joined, so a member port that maps to no entity still returns ZONE_ID, PORT_ID,
        // MEMBER_NAME and ZONE_MEMBER_ID, with null entity columns.
        return new String("SELECT DISTINCT " +
                          "    PORT2ZONE2.ZONE_ID ZONE_ID, " +
                          "    PORT2ZONE2.PORT_ID PORT_ID," +
                          "\t ENTITY_TO_PORT.TYPE, " +

                          // PORT2ZONE of the targets
                          "\t ENTITY_TO_PORT.PREFIX_ID, " +
                          "\t ENTITY_TO_PORT.ENTITY_ID, " +
                          "\t ENTITY_TO_PORT.DISPLAY_NAME, " +
                          "\t ENTITY_TO_PORT.PORT_DISPLAY_NAME, " +
                          "\t PORT2ZONE2.MEMBER_NAME, " +
                          "\t PORT2ZONE2.ZONE_MEMBER_ID, " +
                          "    ENTITY_TO_PORT.PORT_NUMBER " +
                          "FROM " +
                          ViewerCRCommon.getTableName("T_VIEW_VHOST", snapshot) + " HOST," +
                          ViewerCRCommon.getTableName("T_VIEW_VHOST2PORT", snapshot) + " HOST2PORT, " +
                          ViewerCRCommon.getTableName("T_VIEW_PORT2ZONE", snapshot) + " PORT2ZONE1, " +
                          ViewerCRCommon.getTableName("T_VIEW_PORT2ZONE", snapshot) + " PORT2ZONE2 " +
                          "left outer join " +
                          ViewerCRCommon.getTableName("T_VIEW_ENTITY_TO_PORT", snapshot) + " ENTITY_TO_PORT on " +
                          "\t PORT2ZONE2.PORT_ID = ENTITY_TO_PORT.PORT_ID " +
                          ViewerCRCommon.snapshotEquijoin("PORT2ZONE2", "ENTITY_TO_PORT", snapshot) +
                          "left outer join " +
                          ViewerCRCommon.getTableName("T_RES_PORT", snapshot) + " PORT on " +
                          " \t PORT2ZONE2.PORT_ID = PORT.PORT_ID" +
                          ViewerCRCommon.snapshotEquijoin("PORT2ZONE2", "PORT", snapshot) +
                          ", T_RES_TMP_TOPOLOGY_ENTITY TMP " +
                          "WHERE " +
                          "    TMP.ID = ? and " +
                          "\t TMP.PREFIX_ID = HOST2PORT.PREFIX_ID and " +
                          "\t TMP.ENTITY_ID = HOST2PORT.HOST_ID and " +
                          "    HOST2PORT.PORT_ID = PORT2ZONE1.PORT_ID and " +
                          "\t PORT2ZONE1.ZONE_ID = PORT2ZONE2.ZONE_ID  and" +
                          "    HOST.PREFIX_ID = TMP.PREFIX_ID and " +
                          "    HOST.COMPUTER_ID = TMP.ENTITY_ID and "
                          + (agentless ? "HOST.os_type in (46, 47, 48, 49, 50, 51) " :
                                   "HOST.os_type not in (46, 47, 48, 49, 50, 51) ") +
                          ViewerCRCommon.snapshotEquijoin("HOST2PORT", "PORT2ZONE1", snapshot) +
                          ViewerCRCommon.snapshotEquijoin("PORT2ZONE1", "PORT2ZONE2", snapshot) +
                          ViewerCRCommon.getSnapshotIdWhereClause("HOST2PORT", snapshot));
    }

    /**
     * Return the information needed to link the host's zones to their zone sets.
     */
    public static String SELECT_ZSET2ZONE_FROM_HOST(Integer snapshot)
    {
        // Delegates with agentless false for getZonesFromHost.
        return SELECT_ZSET2ZONE_FROM_HOST(snapshot, false);
    }

    /**
     * Return the information needed to link the host's zones to their zone sets.
     */
    public static String SELECT_ZSET2ZONE_FROM_HOST(Integer snapshot, boolean agentless)
    {
        // Returns distinct zone and zone-set id pairs for every zone holding one of the scratch
        // host's ports. A zone in two zone sets gives two rows and a zone in none gives no row.
        // These pairs connect the zones from SELECT_ZONES_FROM_HOST to the sets from
        // SELECT_ZSET_FROM_HOST.
        return new String("SELECT DISTINCT " +
                          "    PORT2ZONE.ZONE_ID ZONE_ID, " +
                          "    ZSET2ZONE.ZSET_ID ZSET_ID " +
                          "FROM " +
                          ViewerCRCommon.getTableName("T_VIEW_VHOST", snapshot) + " HOST, " +
                          ViewerCRCommon.getTableName("T_VIEW_VHOST2PORT", snapshot) + " HOST2PORT, " +
                          ViewerCRCommon.getTableName("T_VIEW_PORT2ZONE", snapshot) + " PORT2ZONE, " +
                          ViewerCRCommon.getTableName("T_RES_ZSET2ZONE", snapshot) + " ZSET2ZONE, " +
                          "T_RES_TMP_TOPOLOGY_ENTITY TMP " +
                          "WHERE " +
                          "\t TMP.ID = ? and " +
                          "\t TMP.PREFIX_ID = HOST2PORT.PREFIX_ID and " +
                          "\t TMP.ENTITY_ID = HOST2PORT.HOST_ID and " +
                          "    HOST2PORT.PORT_ID = PORT2ZONE.PORT_ID and " +
                          "    PORT2ZONE.ZONE_ID = ZSET2ZONE.ZONE_ID and " +
                          "    HOST.PREFIX_ID = TMP.PREFIX_ID and " +
                          "  HOST.COMPUTER_ID = TMP.ENTITY_ID and "
                          + (agentless ? "HOST.os_type in (46, 47, 48, 49, 50, 51) " :
                                   "HOST.os_type not in (46, 47, 48, 49, 50, 51) ") +
                          ViewerCRCommon.snapshotEquijoin("HOST2PORT", "PORT2ZONE", snapshot) +
                          ViewerCRCommon.snapshotEquijoin("ZSET2ZONE", "PORT2ZONE", snapshot) +
                          ViewerCRCommon.getSnapshotIdWhereClause("HOST2PORT", snapshot));
    }

    /**
     * Query used to retrieve zone sets.
     */
    public static String SELECT_ZSET_FROM_HOST(Integer snapshot)
    {
        // Delegates with agentless false for getZonesFromHost.
        return SELECT_ZSET_FROM_HOST(snapshot, false);
    }

    /**
     * Query used to retrieve zone sets.
     */
    public static String SELECT_ZSET_FROM_HOST(Integer snapshot, boolean agentless)
    {
        // Finds zone sets through a port-to-zone-set view rather than through the zones. It
        // returns each distinct set with ACTIVE, ZSET_NAME (also as DISPLAY_NAME), FABRIC_WWN and
        // the FABRIC_ID of the fabric matched by WWN. The fabric join is inner, so a set whose
        // fabric is absent is not returned.
        return new String("SELECT DISTINCT " +
                          "   T_RES_ZSET.ZSET_ID, " +
                          "\tT_RES_ZSET.ACTIVE ACTIVE,\tT_RES_ZSET.ZSET_NAME ZSET_NAME, " +
                          "\tT_RES_ZSET.FABRIC_WWN FABRIC_WWN, " +
                          "\tT_RES_ZSET.DESCRIPTION DESCRIPTION, " +
                          "   T_RES_ZSET.ZSET_NAME DISPLAY_NAME , " +
                          "\tFABRIC.FABRIC_ID " +
                          "FROM " +
                          ViewerCRCommon.getTableName("T_VIEW_VHOST", snapshot) + " HOST, " +
                          ViewerCRCommon.getTableName("T_VIEW_VHOST2PORT", snapshot) + " HOST2PORT, " +
                          ViewerCRCommon.getTableName("T_VIEW_PORT2ZSET", snapshot) + " PORT2ZSET, " +
                          ViewerCRCommon.getTableName("T_RES_ZSET", snapshot) + " T_RES_ZSET, " +
                          ViewerCRCommon.getTableName("T_RES_FABRIC", snapshot) + " FABRIC, " +
                          "T_RES_TMP_TOPOLOGY_ENTITY TMP " +
                          "WHERE " +
                          "\t TMP.ID = ? and " +
                          "\t TMP.PREFIX_ID = HOST2PORT.PREFIX_ID and " +
                          "\t TMP.ENTITY_ID = HOST2PORT.HOST_ID and " +
                          "    HOST2PORT.PORT_ID = PORT2ZSET.PORT_ID and " +
                          "    PORT2ZSET.ZSET_ID = T_RES_ZSET.ZSET_ID and " +
                          "\t T_RES_ZSET.FABRIC_WWN = FABRIC.FABRIC_WWN and" +
                          "    HOST.PREFIX_ID = TMP.PREFIX_ID and " +
                          "    HOST.COMPUTER_ID = TMP.ENTITY_ID and "
                          + (agentless ? "HOST.os_type in (46, 47, 48, 49, 50, 51) " :
                                   "HOST.os_type not in (46, 47, 48, 49, 50, 51) ") +
                          ViewerCRCommon.snapshotEquijoin("HOST2PORT", "PORT2ZSET", snapshot) +
                          ViewerCRCommon.snapshotEquijoin("T_RES_ZSET", "PORT2ZSET", snapshot) +
                          ViewerCRCommon.snapshotEquijoin("T_RES_ZSET", "FABRIC", snapshot) +
                          ViewerCRCommon.getSnapshotIdWhereClause("HOST2PORT", snapshot));
    }

    /**
     * Query used to find the subsystem id of the given entity from the tiering info
     */
    public static String GET_SUBSYSTEM_ID = "SELECT DISTINCT SUBSYSTEM_ID FROM T_RES_TIERING_INFO WHERE ENTITY_ID = ?";

    /**
     * Query used to retrieve SANs this host is connected to.
     */
    public static String SELECT_SANS_FOR_HOST(Integer snapshot)
    {
        // Delegates with agentless false, which names the id column HOST_ID; getSansFromHost
        // passes this form on.
        return SELECT_SANS_FOR_HOST(snapshot, false);
    }

    /**
     * Query used to retrieve SANs this host is connected to.
     */
    public static String SELECT_SANS_FOR_HOST(Integer snapshot, boolean agentless)
    {
        // Returns only the fabric, prefix and host ids from the host-to-fabric view for the
        // scratch hosts, with no fabric attributes. The host id column is named OTHER_ID instead
        // of HOST_ID when agentless is true.
        return new String("SELECT" +
                          "\t    HOST2FABRIC.FABRIC_ID FABRIC_ID, " +
                          "\t    HOST2FABRIC.PREFIX_ID PREFIX_ID, " +
                          "\t\tHOST2FABRIC.HOST_ID "
                          + (agentless ? "OTHER_ID " : "HOST_ID ") +
                          "FROM " +
                          ViewerCRCommon.getTableName("T_VIEW_VHOST", snapshot) +
                          " HOST, " +
                          ViewerCRCommon.getTableName("T_VIEW_VHOST2FABRIC", snapshot) +
                          " HOST2FABRIC, " +
                          "T_RES_TMP_TOPOLOGY_ENTITY TMP " +
                          "WHERE " +
                          "\t    TMP.ID = ? and " +
                          "\t\tTMP.PREFIX_ID = HOST2FABRIC.PREFIX_ID and " +
                          "\t    TMP.ENTITY_ID = HOST2FABRIC.HOST_ID and " +
                          "\t \tHOST.PREFIX_ID = TMP.PREFIX_ID and " +
                          "\t \tHOST.COMPUTER_ID = TMP.ENTITY_ID and "
                          + (agentless ? "HOST.os_type in (46, 47, 48, 49, 50, 51) " :
                                   "HOST.os_type not in (46, 47, 48, 49, 50, 51) ") +
                          ViewerCRCommon.getSnapshotIdWhereClause("HOST2FABRIC", snapshot));
    }

    /**
     * Query used to retrieve the fabrics of the switches connected to the host
     */
    public static String SELECT_SANS_FROM_SWITCH_FROM_HOST(Integer snapshot)
    {
        // Delegates with agentless false; getSansFromSwitch passes this form on.
        return SELECT_SANS_FROM_SWITCH_FROM_HOST(snapshot, false);
    }

    /**
     * Query used to retrieve the fabrics of the switches connected to the host
     */
    public static String SELECT_SANS_FROM_SWITCH_FROM_HOST(Integer snapshot, boolean agentless)
    {
        // Goes from the scratch host through the switch-to-host view to each connected switch's
        // fabric links and then to the fabric. It returns one row per joined switch link and
        // fabric, together with the switch's PREFIX_ID and SWITCH_ID. Without DISTINCT, two link
        // rows to the same switch give repeated rows. Fabric DISPLAY_NAME and PARENT_DISPLAY_NAME
        // use the same fallbacks as SELECT_FABRIC_FROM_ZONES_FROM_HOST.
        return new String("SELECT " +
                          "\tSWITCH2FABRIC.PREFIX_ID, " +
                          "\tSWITCH2FABRIC.SWITCH_ID SWITCH_ID, " +
                          "\t\tT_RES_FABRIC.FABRIC_WWN FABRIC_WWN, " +
                          "\t\tCASE WHEN T_RES_FABRIC.DISPLAY_NAME IS NOT NULL AND RTRIM(T_RES_FABRIC.DISPLAY_NAME) != '' "
                          +
                          "THEN T_RES_FABRIC.DISPLAY_NAME " +
                          "\t\t\tWHEN T_RES_FABRIC.NAME IS NOT NULL THEN RTRIM(T_RES_FABRIC.NAME) " +
                          "\t\t\tWHEN T_RES_FABRIC.SAN_WWN IS NOT NULL THEN RTRIM(T_RES_FABRIC.SAN_WWN) " +
                          "\t\t\tELSE T_RES_FABRIC.FABRIC_WWN " +
                          "\t\tEND DISPLAY_NAME, " +
                          "\t\tT_RES_FABRIC.FABRIC_ID FABRIC_ID, " +
                          "\t\tT_RES_FABRIC.NAME NAME, " +
                          "\t\tT_RES_FABRIC.ACTIVE ACTIVE, " +
                          "\t\tT_RES_FABRIC.IS_PHYSICAL IS_PHYSICAL, " +
                          "\t\tCASE WHEN PARENT.DISPLAY_NAME IS NOT NULL THEN PARENT.DISPLAY_NAME " +
                          "\t\t\tWHEN PARENT.SAN_WWN IS NOT NULL THEN RTRIM(PARENT.SAN_WWN) " +
                          "\t\t\tELSE PARENT.FABRIC_WWN " +
                          "\t\tEND PARENT_DISPLAY_NAME, " +
                          "\t\tT_RES_FABRIC.DETECTABLE DETECTABLE, " +
                          "\t\tT_RES_FABRIC.PROPAGATED_STATUS PROPAGATED_STATUS, " +
                          "\t\tT_RES_FABRIC.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
                          "\t\tT_RES_FABRIC.USER_ATTRIB1 USER_ATTRIB1, " +
                          "\t\tT_RES_FABRIC.USER_ATTRIB2 USER_ATTRIB2, " +
                          "\t\tT_RES_FABRIC.USER_ATTRIB3 USER_ATTRIB3  " +
                          "FROM " +
                          ViewerCRCommon.getTableName("T_VIEW_VHOST", snapshot) +
                          " HOST, " +
                          ViewerCRCommon.getTableName("T_RES_FABRIC", snapshot) +
                          " T_RES_FABRIC " +
                          "left outer join " +
                          ViewerCRCommon.getTableName("T_RES_FABRIC", snapshot) + " PARENT on " +
                          "\t T_RES_FABRIC.PARENT_FABRIC_WWN = PARENT.FABRIC_WWN" +
                          ViewerCRCommon.snapshotEquijoin("T_RES_FABRIC", "PARENT", snapshot) +
                          ", " +
                          ViewerCRCommon.getTableName("T_VIEW_VSWITCH2HOST", snapshot) +
                          " SWITCH2HOST, " +
                          ViewerCRCommon.getTableName("T_VIEW_VSWITCH2FABRIC", snapshot) +
                          " SWITCH2FABRIC, " +
                          "T_RES_TMP_TOPOLOGY_ENTITY TMP " +
                          "WHERE " +
                          "\tT_RES_FABRIC.FABRIC_ID = SWITCH2FABRIC.FABRIC_ID and " +
                          "\tSWITCH2FABRIC.SWITCH_ID = SWITCH2HOST.SWITCH_ID and " +
                          "   TMP.PREFIX_ID = SWITCH2HOST.HOST_PREFIX_ID and " +
                          "\tTMP.ENTITY_ID = SWITCH2HOST.HOST_ID and " +
                          "\tTMP.ID = ? and " +
                          "\tHOST.PREFIX_ID = TMP.PREFIX_ID and " +
                          "\tHOST.COMPUTER_ID = TMP.ENTITY_ID and "
                          + (agentless ? "HOST.os_type in (46, 47, 48, 49, 50, 51) " :
                                   "HOST.os_type not in (46, 47, 48, 49, 50, 51) ") +
                          ViewerCRCommon.snapshotEquijoin("SWITCH2FABRIC", "SWITCH2HOST", snapshot) +
                          ViewerCRCommon.snapshotEquijoin("T_RES_FABRIC", "SWITCH2FABRIC", snapshot) +
                          ViewerCRCommon.getSnapshotIdWhereClause("SWITCH2HOST", snapshot));
    }

    /**
     * Get the SAN fabrics directly attached to the given HOST's subsystems
     */
    public static String SELECT_SANS_FROM_DIRECTLY_ATTACHED_SUBSYSTEM_FROM_HOST(Integer snapshot)
    {
        // Joins the scratch table straight to the host-to-subsystem view without the host view. It
        // therefore applies no os_type filter and instead requires the scratch row's PREFIX_ID to
        // be the literal 'server:'. It returns only subsystem and fabric id pairs for fabrics
        // attached to subsystems linked to the scratch hosts.
        return new String("SELECT " +
                          "\t SUBSYSTEM2FABRIC.SUBSYSTEM_ID SUBSYSTEM_ID," +
                          "\t SUBSYSTEM2FABRIC.FABRIC_ID FABRIC_ID " +
                          "FROM  " +
                          ViewerCRCommon.getTableName("T_VIEW_VHOST2SUBSYSTEM", snapshot) +
                          " HOST2SUBSYSTEM, " +
                          ViewerCRCommon.getTableName("T_VIEW_VSUBSYSTEM2FABRIC", snapshot) +
                          " SUBSYSTEM2FABRIC, " +
                          "T_RES_TMP_TOPOLOGY_ENTITY TMP " +
                          "WHERE " +
                          "\tSUBSYSTEM2FABRIC.SUBSYSTEM_ID = HOST2SUBSYSTEM.SUBSYSTEM_ID and " +
                          "   HOST2SUBSYSTEM.HOST_ID = TMP.ENTITY_ID and " +
                          "\tTMP.PREFIX_ID = 'server:' and " +
                          "\tTMP.ID = ?" +
                          ViewerCRCommon.snapshotEquijoin("SUBSYSTEM2FABRIC", "HOST2SUBSYSTEM", snapshot) +
                          ViewerCRCommon.getSnapshotIdWhereClause("HOST2SUBSYSTEM", snapshot));
    }

    /**
     * Query used to retrieve the subsystems directly attached to this host.
     */
    public static String SELECT_DIRECTLY_ATTACHED_SUBSYSTEM_FROM_HOST(Integer snapshot)
    {
        // Selects the full subsystem attribute set for each subsystem linked to a scratch host,
        // matching both SUBSYSTEM_PREFIX_ID and SUBSYSTEM_ID, and keeps the link's PORT_ID.
        // DISPLAY_NAME prefers a non-blank USER_PROVIDED_NAME, then DISPLAY_NAME, then NAME.
        // SERIAL_NUMBER falls back to NAME, and NATURAL_KEY joins NAME, '+' and NAME_FORMAT cast
        // to CHAR. The three capacities are multiplied by 512 cast to DECIMAL(20,0), so the
        // product is decimal: 2048 becomes 1048576.
        return new String(
                          "SELECT " +
                          "\tTMP.PREFIX_ID HOST_PREFIX_ID," +
                          "\tTMP.ENTITY_ID HOST_ID, " +
                          "\t\tT_RES_STORAGE_SUBSYSTEM.PREFIX_ID, " +
                          "\t\tT_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID SUBSYSTEM_ID, " +
                          "\t\tCASE WHEN T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME IS NOT NULL AND RTRIM(T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME) != '' "
                          +
                          "THEN T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME " +
                          "\t\t\t WHEN T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME IS NOT NULL THEN T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME "
                          +
                          "\t\t\t ELSE T_RES_STORAGE_SUBSYSTEM.NAME " +
                          "\t\tEND  DISPLAY_NAME, " +
                          "\t\tT_RES_STORAGE_SUBSYSTEM.NAME || '+' || CAST(T_RES_STORAGE_SUBSYSTEM.NAME_FORMAT as CHAR) NATURAL_KEY, "
                          +
                          "\t\t(T_RES_STORAGE_SUBSYSTEM.ALLOCATED_CAPACITY*cast(512 as decimal(20,0))) ALLOCATED_CAPACITY, " +
                          "\t\t(T_RES_STORAGE_SUBSYSTEM.AVAILABLE_CAPACITY*cast(512 as decimal(20,0))) AVAILABLE_CAPACITY, " +
                          "\t\t(T_RES_STORAGE_SUBSYSTEM.BACKEND_STORAGE_CAPACITY*cast(512 as decimal(20,0))) BACKEND_STORAGE_CAPACITY, "
                          +
                          "\t\tVENDOR.VENDOR_NAME VENDOR, " +
                          "\t\tMODEL.MODEL_NAME MODEL, " +
                          "\t\tT_RES_STORAGE_SUBSYSTEM.CACHE CACHE, " +
                          "\t\tT_RES_STORAGE_SUBSYSTEM.OS_TYPE OS_TYPE, " +
                          "\t\tT_RES_STORAGE_SUBSYSTEM.TYPE TYPE, " +
                          "\t\tT_RES_STORAGE_SUBSYSTEM.IP_ADDRESS IP_ADDRESS, " +
                          "\t\tT_RES_STORAGE_SUBSYSTEM.CODE_LEVEL CODE_LEVEL, " +
                          "     CASE WHEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER IS NOT NULL THEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER "
                          +
                          "          ELSE T_RES_STORAGE_SUBSYSTEM.NAME " +
                          "     END  SERIAL_NUMBER, " +
                          "\t\tT_RES_STORAGE_SUBSYSTEM.DETECTABLE DETECTABLE, " +
                          "\t\tT_RES_STORAGE_SUBSYSTEM.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
                          "\t\tT_RES_STORAGE_SUBSYSTEM.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
                          "\t\tT_RES_STORAGE_SUBSYSTEM.PROPAGATED_STATUS PROPAGATED_STATUS," +
                          "\t\tT_RES_STORAGE_SUBSYSTEM.ACCESS_INFO DEFAULT_MANAGER, " +
                          "\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB1 USER_ATTRIB1, " +
                          "\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB2 USER_ATTRIB2, " +
                          "\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB3 USER_ATTRIB3 ," +
                          "\t HOST2SUBSYSTEM.SUBSYSTEM_PORT_ID PORT_ID " +
                          "FROM " +
                          ViewerCRCommon.getTableName("T_VIEW_VHOST2SUBSYSTEM", snapshot) +
                          " HOST2SUBSYSTEM, " +
                          ViewerCRCommon.getTableName("T_VIEW_VSTORAGE_SUBSYSTEM", snapshot) +
                          " T_RES_STORAGE_SUBSYSTEM " +
                          "left outer join " +
                          ViewerCRCommon.getTableName("T_RES_VENDOR", snapshot) + " VENDOR on " +
                          "    T_RES_STORAGE_SUBSYSTEM.VENDOR_ID = VENDOR.VENDOR_ID " +
                          ViewerCRCommon.snapshotEquijoin("T_RES_STORAGE_SUBSYSTEM", "VENDOR", snapshot) +
                          "left outer join " +
                          ViewerCRCommon.getTableName("T_RES_MODEL", snapshot) + " MODEL on " +
                          "    T_RES_STORAGE_SUBSYSTEM.MODEL_ID = MODEL.MODEL_ID" +
                          ViewerCRCommon.snapshotEquijoin("T_RES_STORAGE_SUBSYSTEM", "MODEL", snapshot) +
                          ", T_RES_TMP_TOPOLOGY_ENTITY TMP " +
                          "WHERE " +
                          "\t TMP.ID = ? and " +
                          "\t TMP.PREFIX_ID = HOST2SUBSYSTEM.HOST_PREFIX_ID and " +
                          "\t TMP.ENTITY_ID = HOST2SUBSYSTEM.HOST_ID and " +
                          "    HOST2SUBSYSTEM.SUBSYSTEM_PREFIX_ID = T_RES_STORAGE_SUBSYSTEM.PREFIX_ID and " +
                          "\t HOST2SUBSYSTEM.SUBSYSTEM_ID = T_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID "
                          +
                          ViewerCRCommon.snapshotEquijoin("T_RES_STORAGE_SUBSYSTEM", "HOST2SUBSYSTEM", snapshot) +
                          ViewerCRCommon.getSnapshotIdWhereClause("T_RES_STORAGE_SUBSYSTEM", snapshot));
    }

    /**
     * Query used to retrieve the volumes this host is connected to.
     */
    public static String SELECT_VOLUME_FROM_HOST(Integer snapshot)
    {
        // Reads volume details from the host-disk volume view, which carries HOST_PREFIX_ID and
        // HOST_ID itself, so only the scratch table is joined. DISPLAY_NAME is a non-blank
        // DISPLAY_NAME, else SVID cast to CHAR; it has no ELSE, so it is null when both are null.
        // CAPACITY and USED_SPACE are multiplied by plain 512, so a CAPACITY of 4 gives 2048.
        // DISTINCT folds disks that resolve to identical volume rows for the same host.
        return new String("SELECT distinct " +
                          "     CASE WHEN T_RES_STORAGE_VOLUME.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_STORAGE_VOLUME.DISPLAY_NAME) != '' "
                          +
                          "THEN T_RES_STORAGE_VOLUME.DISPLAY_NAME " +
                          "\t\t  WHEN T_RES_STORAGE_VOLUME.SVID IS NOT NULL THEN CAST(T_RES_STORAGE_VOLUME.SVID as CHAR) " +
                          "\t END DISPLAY_NAME, " +
                          "T_RES_STORAGE_VOLUME.SVID SVID, " +
                          "T_RES_STORAGE_VOLUME.NAME || '+' || CAST(T_RES_STORAGE_VOLUME.NAME_FORMAT as CHAR) NATURAL_KEY, " +
                          "(T_RES_STORAGE_VOLUME.CAPACITY*512) CAPACITY, " +
                          "(T_RES_STORAGE_VOLUME.USED_SPACE*512) USED_SPACE, " +
                          "T_RES_STORAGE_VOLUME.POOL_ID POOL_ID, " +
                          "T_RES_STORAGE_VOLUME.FORMAT FORMAT, " +
                          "T_RES_STORAGE_VOLUME.IS_ASSIGNED IS_ASSIGNED, " +
                          "T_RES_STORAGE_VOLUME.USER_ATTRIB1 USER_ATTRIB1, " +
                          "T_RES_STORAGE_VOLUME.USER_ATTRIB2 USER_ATTRIB2, " +
                          "T_RES_STORAGE_VOLUME.USER_ATTRIB3 USER_ATTRIB3, " +
                          "T_RES_STORAGE_VOLUME.IS_SE_VOLUME IS_SE_VOLUME, " +
                          "T_RES_STORAGE_VOLUME.DETECTABLE DETECTABLE, " +
                          "T_RES_STORAGE_VOLUME.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
                          "T_RES_STORAGE_VOLUME.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
                          "T_RES_STORAGE_VOLUME.PROPAGATED_STATUS PROPAGATED_STATUS, " +
                          "T_RES_STORAGE_VOLUME.IS_ENCRYPTABLE IS_ENCRYPTABLE, " +
                          "T_RES_STORAGE_VOLUME.IS_ENCRYPTED   IS_ENCRYPTED , " +
                          "\tT_RES_STORAGE_VOLUME.HOST_PREFIX_ID HOST_PREFIX_ID, " +
                          "\tT_RES_STORAGE_VOLUME.HOST_ID " +
                          "FROM  " +
                          ViewerCRCommon.getTableName("T_VIEW_VHOSTDISK_VOLUMEDETAILS", snapshot) +
                          " T_RES_STORAGE_VOLUME, " +
                          "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
                          "WHERE  " +
                          "   TMP.ID = ? and " +
                          "\tTMP.PREFIX_ID = T_RES_STORAGE_VOLUME.HOST_PREFIX_ID and " +
                          "\tTMP.ENTITY_ID = T_RES_STORAGE_VOLUME.HOST_ID " +
                          ViewerCRCommon.getSnapshotIdWhereClause("T_RES_STORAGE_VOLUME", snapshot));
    }

    /**
     * Query used to retrieve the subsystems holding the host's disks, with the volume ids
     */
    public static String SELECT_ARRAY_FROM_HOST(Integer snapshot)
    {
        // Lists the subsystems holding the scratch hosts' disks, one distinct row per subsystem
        // and HOSTDISK.VOLUME_ID pair, with the same attributes and fallbacks as the directly
        // attached subsystem query. Only subsystems whose PREFIX_ID is the literal 'subsystem:'
        // qualify. That is why getHost2VolumeFromHost can build their key as 'subsystem:' plus
        // SUBSYSTEM_ID and still match keys built elsewhere from PREFIX_ID plus id.
        return new String("SELECT distinct  " +
                          "\t\tT_RES_STORAGE_SUBSYSTEM.PREFIX_ID, " +
                          "\t\tT_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID SUBSYSTEM_ID, " +
                          "\t\tCASE WHEN T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME IS NOT NULL AND RTRIM(T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME) != '' "
                          +
                          "THEN T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME " +
                          "\t\t\t WHEN T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME IS NOT NULL THEN T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME "
                          +
                          "\t\t\t ELSE T_RES_STORAGE_SUBSYSTEM.NAME " +
                          "\t\tEND  DISPLAY_NAME, " +
                          "\t\tT_RES_STORAGE_SUBSYSTEM.NAME || '+' || CAST(T_RES_STORAGE_SUBSYSTEM.NAME_FORMAT as CHAR) NATURAL_KEY, "
                          +
                          "\t\t(T_RES_STORAGE_SUBSYSTEM.ALLOCATED_CAPACITY*cast(512 as decimal(20,0))) ALLOCATED_CAPACITY, " +
                          "\t\t(T_RES_STORAGE_SUBSYSTEM.AVAILABLE_CAPACITY*cast(512 as decimal(20,0))) AVAILABLE_CAPACITY, " +
                          "\t\t(T_RES_STORAGE_SUBSYSTEM.BACKEND_STORAGE_CAPACITY*cast(512 as decimal(20,0))) BACKEND_STORAGE_CAPACITY, "
                          +
                          "\t\tVENDOR.VENDOR_NAME VENDOR, " +
                          "\t\tMODEL.MODEL_NAME MODEL, " +
                          "\t\tT_RES_STORAGE_SUBSYSTEM.CACHE CACHE, " +
                          "\t\tT_RES_STORAGE_SUBSYSTEM.OS_TYPE OS_TYPE, " +
                          "\t\tT_RES_STORAGE_SUBSYSTEM.TYPE TYPE, " +
                          "\t\tT_RES_STORAGE_SUBSYSTEM.IP_ADDRESS IP_ADDRESS, " +
                          "\t\tT_RES_STORAGE_SUBSYSTEM.CODE_LEVEL CODE_LEVEL, " +
                          "     CASE WHEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER IS NOT NULL THEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER "
                          +
                          "          ELSE T_RES_STORAGE_SUBSYSTEM.NAME " +
                          "     END  SERIAL_NUMBER, " +
                          "\t\tT_RES_STORAGE_SUBSYSTEM.DETECTABLE DETECTABLE, " +
                          "\t\tT_RES_STORAGE_SUBSYSTEM.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
                          "\t\tT_RES_STORAGE_SUBSYSTEM.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
                          "\t\tT_RES_STORAGE_SUBSYSTEM.PROPAGATED_STATUS PROPAGATED_STATUS," +
                          "\t\tT_RES_STORAGE_SUBSYSTEM.ACCESS_INFO DEFAULT_MANAGER, " +
                          "\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB1 USER_ATTRIB1, " +
                          "\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB2 USER_ATTRIB2, " +
                          "\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB3 USER_ATTRIB3 , " +
                          "\tHOSTDISK.VOLUME_ID " +
                          "FROM  " +
                          ViewerCRCommon.getTableName("T_VIEW_VHOSTDISK", snapshot) +
                          " HOSTDISK, " +
                          ViewerCRCommon.getTableName("T_VIEW_VSTORAGE_SUBSYSTEM", snapshot) +
                          " T_RES_STORAGE_SUBSYSTEM " +
                          "\tleft outer join " +
                          ViewerCRCommon.getTableName("T_RES_MODEL", snapshot) + " MODEL on " +
                          "MODEL.MODEL_ID = T_RES_STORAGE_SUBSYSTEM.MODEL_ID " +
                          ViewerCRCommon.snapshotEquijoin("MODEL", "T_RES_STORAGE_SUBSYSTEM", snapshot) +
                          "\tleft outer join " +
                          ViewerCRCommon.getTableName("T_RES_VENDOR", snapshot) + " VENDOR on " +
                          "VENDOR.VENDOR_ID = T_RES_STORAGE_SUBSYSTEM.VENDOR_ID" +
                          ViewerCRCommon.snapshotEquijoin("VENDOR", "T_RES_STORAGE_SUBSYSTEM", snapshot) + ", " +
                          "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
                          "WHERE  " +
                          "   TMP.ID = ? and " +
                          "\tTMP.PREFIX_ID = HOSTDISK.HOST_PREFIX_ID and " +
                          "\tTMP.ENTITY_ID = HOSTDISK.HOST_ID and " +
                          "\tT_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID = HOSTDISK.SUBSYSTEM_ID AND " +
                          "\tT_RES_STORAGE_SUBSYSTEM.PREFIX_ID = 'subsystem:' " +
                          ViewerCRCommon.snapshotEquijoin("T_RES_STORAGE_SUBSYSTEM", "HOSTDISK", snapshot) +
                          ViewerCRCommon.getSnapshotIdWhereClause("T_RES_STORAGE_SUBSYSTEM", snapshot));
    }

    /**
     * Get the HOST information given the HOST.
     */
    public GraphComputer getHost(Connection con, GraphModel model, HashMap entityMap, int Id, Integer snapshot)
        throws SQLException
    {
        System.currentTimeMillis();
        // Statement and result set start as null so the finally block closes only what was
        // actually opened, even when prepareStatement itself throws.
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        GraphComputer gHost = null;
        int i = 0;

        try {
            String sqlStmt = SELECT_HOST(snapshot);
            stmt = con.prepareStatement(sqlStmt);

            // The id fills the only TMP.ID placeholder. getView passes the operation id here, the
            // same value setTmpEntity used to write the scratch rows, so only this request's focus
            // hosts match.
            stmt.setInt(1, Id);
            // Must follow the TMP.ID bind: ViewerCRCommon.setSnapshotId is told that index 1 is
            // taken and receives the same SQL text the statement was prepared from, along with the
            // snapshot.
            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);

            resultSet = stmt.executeQuery();

            while (resultSet.next()) {
                // PREFIX_ID and HOST_ID are read by name, which fits only the non-agentless column
                // set of SELECT_HOST; the agentless variant names the id OTHER_ID.
                String prefixId = (String)resultSet.getObject("PREFIX_ID");
                Integer hostIdNew = (Integer)resultSet.getObject("HOST_ID");

                // A null HOST_ID would turn the key into the prefix followed by the text 'null',
                // so such rows are skipped with only a trace message.
                if (hostIdNew == null) {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(1,
                            ViewerServerL2.class.getName(),
                            "getSubsystem", "Host ID is NULL");
                    }

                    continue;
                }

                // The key is the prefix text followed directly by the id, so PREFIX_ID 'server:'
                // and HOST_ID 42 give 'server:42'. The other fetches rebuild the same key from
                // HOST_PREFIX_ID and HOST_ID to find this node.
                String hostKey = prefixId + hostIdNew;

                // A key already in the map means the node was made earlier, so the row is dropped
                // instead of creating a second GraphComputer. Such a host is also not returned, so
                // with a reused map getHost can return null for a host that is present.
                if ((entityMap != null) &&
                    (entityMap.get(hostKey) != null)) {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(1,
                            ViewerServerL2.class.getName(),
                            "getSubsystem",
                            "Duplicated Host entry:" + hostKey);
                    }

                    continue;
                }

                // Populate common attributes
                gHost = new GraphComputer(hostKey);
                // Attributes are filled before the node is stored in the model and the map, so
                // other steps only ever find populated nodes.
                populator.populateHost(resultSet, gHost);

                // Model and map are each optional here; with both null, the node is built and only
                // returned.
                if (model != null) {
                    model.put(gHost);
                }

                // Add GHost to the cache
                if (entityMap != null) {
                    entityMap.put(hostKey, gHost);
                }
            }
        } finally {
            // clean up
            try {
                // Each close has its own try, so a failure closing the result set still lets the
                // statement close. Close errors are traced, not rethrown, so they never replace an
                // exception thrown by the try body.
                if (resultSet != null) {
                    resultSet.close();
                }
            } catch (SQLException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(ViewerServerL2.class.getName(),
                        "getSubsystem", e);
                }
            }

            try {
                if (stmt != null) {
                    stmt.close();
                }

                // ignored
            } catch (SQLException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(ViewerServerL2.class.getName(),
                        "getSubsystem", e);
                }
            }
        }

        // Returns the node from the last row that produced one, or null when the query returned no
        // rows or every row was skipped. getView treats null as no host and skips all the
        // dependent fetches.
        return gHost;
    }

    /**
     * Get the Zones for the given host
     */
    public void getZonesFromHost(Connection con, GraphModel model,
        HashMap entityMap,
        int switchId,
        Integer snapshot)
        throws SQLException
    {
        // Hands five host-scoped queries to the inherited getZonesFromEntitiesConnectedToEntity in
        // a fixed order: fabrics, zones, zone sets, zone-to-set links and zone members. The id is
        // the only bind value; despite its name, switchId receives the operation id from getView.
        getZonesFromEntitiesConnectedToEntity(con, model, entityMap,
            new Object[] { new Integer(switchId) }, new String[] {
                SELECT_FABRIC_FROM_ZONES_FROM_HOST(snapshot),
                SELECT_ZONES_FROM_HOST(snapshot),
                SELECT_ZSET_FROM_HOST(snapshot),
                SELECT_ZSET2ZONE_FROM_HOST(snapshot),
                SELECT_ZONE2MEMBER_FROM_HOST(snapshot)
            }, snapshot);
    }

    /**
     * Get SWITCH2HOST objects from a Host
     */
    public void getSwitch2HostFromHost(Connection srmConnection,
        GraphModel model,
        HashMap entityMap, int id, Integer snapshot)
        throws SQLException
    {

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(ViewerSubsystemL1.class.getName(),
                "getSwitch2HostFromHost", "");
        }

        System.currentTimeMillis();
        // Query information
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        int i = 0;

        try {
            // Must run after getSwitchFromHost. This query carries only keys, and a row becomes a
            // link only when both the host node and the switch node are already in entityMap.
            String sqlStmt = SELECT_SWITCH2HOST_FROM_HOST(snapshot);
            stmt = srmConnection.prepareStatement(sqlStmt);

            stmt.setInt(1, id);
            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);

            resultSet = stmt.executeQuery();

            // Each row is handled on its own; a skipped row never ends the loop, and a later row
            // for the same pair can still be traced as a duplicate.
            while (resultSet.next()) {
                String hostPrefixId = (String)resultSet.getObject(
                    "HOST_PREFIX_ID");
                Integer hostId = (Integer)resultSet.getObject("HOST_ID");
                String switchPrefixId = (String)resultSet.getObject(
                    "SWITCH_PREFIX_ID");
                Integer switchId = (Integer)resultSet.getObject(
                    "SWITCH_ID");
                // PORT2PORT_ID may be null; it still goes into the link key, where it appears as
                // the text 'null'.
                Integer port2portId = (Integer)resultSet.getObject(
                    "PORT2PORT_ID");
                // Find the host
                GraphComputer gHost =
                    (GraphComputer)entityMap.get(hostPrefixId + hostId);

                // A row whose host is not cached is dropped. entityMap must be non-null here
                // because it is read without a check.
                if (gHost == null) {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(1,
                            ViewerSubsystemL1.class.getName(),
                            "getSwitch2HostFromHost", "host not found:" + id);
                    }

                    continue;
                }

                // If this is null, no switch
                if (switchId == null) {
                    // A null SWITCH_ID means the row names no switch, so no link can be made.
                    if (TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(1,
                            ViewerSubsystemL1.class.getName(),
                            "getSwitch2HostFromHost",
                            "NULL column field SWITCH_WWN from switch");
                    }

                    continue;
                }

                // Find switch
                String switchKey = switchPrefixId + switchId;
                GraphSwitch gSwitch =
                    (GraphSwitch)entityMap.get(switchKey);

                // Rows whose switch was not created by getSwitchFromHost are dropped, so no link
                // points at a switch absent from the model.
                if (gSwitch == null) {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(1,
                            ViewerSubsystemL1.class.getName(),
                            "getSwitch2HostFromHost",
                            "Switch not found:" + switchKey);
                    }

                    continue;
                }

                // Create relationship
                String switch2serverKey = "port2port:"
                    + hostPrefixId + hostId
                    + ',' + switchPrefixId
                    + switchId + ',' + port2portId;

                // The link key joins both endpoint keys and the port2port id. Host 'server:42',
                // switch prefix 'sw:' with id 7 and port2port id 5 give
                // 'port2port:server:42,sw:7,5'. Different port2port ids between the same host and
                // switch therefore give separate links, while a repeated triple is only traced.
                if (entityMap.get(switch2serverKey) == null) {
                    GraphSwitch2Computer switch2server =
                        new GraphSwitch2Computer(switch2serverKey);
                    // Endpoints are set from the cached nodes' own entity ids, cast to the host
                    // and switch id types, not from the raw row values.
                    switch2server.setComputerID(
                        (GraphComputer.ID)gHost.getEntityID());
                    switch2server.setSwitchID(
                        (GraphSwitch.ID)gSwitch.getEntityID());

                    // Populate the SWITCH2HOST information
                    populator.populatePort2Port(resultSet,
                        switch2server);

                    // model is used here without the null check getHost makes, so callers must
                    // pass a model.
                    model.put(switch2server);

                    // Cache relationship
                    entityMap.put(switch2serverKey, switch2server);
                } else {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(1,
                            ViewerSubsystemL1.class.getName(),
                            "getSwitch2HostFromHost", "Duplicated "
                            + ":" + switch2serverKey);
                    }
                }
            }

        } finally {
            // clean up
            try {
                if (resultSet != null) {
                    resultSet.close();
                }
            } catch (SQLException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(ViewerServerL2.class.getName(),
                        "getSwitch2HostFromHost", e);
                }
            }

            try {
                if (stmt != null) {
                    stmt.close();
                }

                // ignored
            } catch (SQLException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(ViewerServerL2.class.getName(),
                        "getSwitch2HostFromHost", e);
                }
            }
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(ViewerSubsystemL1.class.getName(),
                "getSwitch2HostFromHost", "");
        }
    }

    /**
     * Get the subsystems &/or volume connected to the server
     */
    public void getHost2VolumeFromHost(Connection srmConnection,
        GraphModel model, HashMap entityMap, int id, Integer snapshot)
        throws SQLException
    {

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(ViewerSubsystemL1.class.getName(),
                "getHost2VolumeFromHost", "");
        }

        System.currentTimeMillis();
        // Query information
        ViewerStatement stmt = new ViewerStatement(srmConnection);
        ResultSet resultSet = null;
        int i = 0;

        try {
            // This is the first of two passes on the same ViewerStatement. It creates volume nodes
            // and host-to-volume links. The second pass below adds subsystems and links them only
            // to volumes this pass cached, so the two blocks must stay in this order.
            String sqlStmt = SELECT_VOLUME_FROM_HOST(snapshot);
            stmt.prepareStatement(sqlStmt);

            stmt.setInt(1, id);
            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);

            resultSet = stmt.executeQuery();

            while (resultSet.next()) {
                String hostPrefixId = (String)resultSet.getObject(
                    "HOST_PREFIX_ID");
                Integer hostId = (Integer)resultSet.getObject("HOST_ID");
                // SVID is the volume id used for the node key, the copy lookup and the link key.
                // Rows where it is null have nothing to key on and are skipped before the host
                // lookup.
                Integer volumeId = (Integer)resultSet.getObject("SVID");

                // If this is null, no volume
                if (volumeId == null) {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(1,
                            ViewerSubsystemL1.class.getName(),
                            "getHost2VolumeFromHost",
                            "NULL column field SWITCH_WWN from switch");
                    }

                    continue;
                }

                // Find the server
                String hostKey = hostPrefixId + hostId;
                // The host key is rebuilt from HOST_PREFIX_ID and HOST_ID exactly as getHost built
                // it. A host that is not cached drops the row before any volume work is done.
                GraphComputer gHost =
                    (GraphComputer)entityMap.get(hostKey);

                if (gHost == null) {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(1,
                            ViewerSubsystemL1.class.getName(),
                            "getHost2VolumeFromHost",
                            "host not found:" + hostKey);
                    }

                    continue;
                }

                // Find volume
                String volumeKey = "volume:" + volumeId;
                // The volume key uses only the fixed prefix 'volume:' and the SVID, for example
                // 'volume:9'. Two hosts that see volume 9 therefore share one node, and only the
                // first row builds it.
                GraphVolume gVolume =
                    (GraphVolume)entityMap.get(volumeKey);

                if (gVolume == null) {
                    gVolume = new GraphVolume(volumeKey);

                    // Populate common attributes
                    Integer svCopyId = getFirstCopyForSVID(srmConnection,
                        volumeId);
                    // The tiering lookup takes two steps: getFirstCopyForSVID maps the volume to a
                    // copy id, and getSubsystemId finds a subsystem for that copy in
                    // T_RES_TIERING_INFO, returning null when there is none.
                    Integer subsystemId = getSubsystemId(srmConnection,
                        svCopyId);

                    // Get the tiering info for this volume
                    HashMap<String, String> tiers;

                    // When no subsystem is found, the populator still gets a map, an empty one, so
                    // it never sees null tiers.
                    if (subsystemId == null) {
                        tiers = new HashMap<>();
                    } else {
                        tiers = getTieringInfo(srmConnection, svCopyId,
                            subsystemId, snapshot);
                    }

                    // The node is filled, then cached, then added to the model. A volume already
                    // cached is not refilled, but the loop still goes on to link it to this row's
                    // host.
                    populator.populateStorageVolume(resultSet,
                        gVolume, tiers);

                    // Cache volume
                    entityMap.put(volumeKey, gVolume);

                    model.put(gVolume);
                } else {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(1,
                            ViewerSubsystemL1.class.getName(),
                            "getHost2VolumeFromHost", "Duplicated "
                            + ":" + volumeKey);
                    }
                }

                // Create relationship
                String server2volumeKey = "server2volume:" + hostId
                    + ',' + volumeId;

                // The link key uses the bare HOST_ID without its prefix, so host 42 and volume 9
                // give 'server2volume:42,9'. A pair already cached is only traced, so each such
                // key gets one link.
                if (entityMap.get(server2volumeKey) == null) {
                    GraphComputer2Volume gServer2volume =
                        new GraphComputer2Volume(server2volumeKey);
                    gServer2volume.setComputerID(
                        (GraphComputer.ID)gHost.getEntityID());
                    gServer2volume.setVolumeID(
                        (GraphVolume.ID)gVolume.getEntityID());

                    model.put(gServer2volume);

                    // Cache relationship
                    entityMap.put(server2volumeKey, gServer2volume);
                } else {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(1,
                            ViewerSubsystemL1.class.getName(),
                            "getHost2VolumeFromHost", "Duplicated "
                            + ":" + server2volumeKey);
                    }
                }
            }

        } finally {
            // clean up
            try {
                if (resultSet != null) {
                    resultSet.close();
                }
            } catch (SQLException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(ViewerServerL2.class.getName(),
                        "getHost2VolumeFromHost", e);
                }
            }

            try {
                if (stmt != null) {
                    stmt.close();
                }

                // ignored
            } catch (SQLException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(ViewerServerL2.class.getName(),
                        "getHost2VolumeFromHost", e);
                }
            }
        }

        // The second pass prepares SELECT_ARRAY_FROM_HOST on the same ViewerStatement object and
        // binds the same operation id, so it sees the same scratch hosts as the volume pass.
        try {
            String sqlStmt = SELECT_ARRAY_FROM_HOST(snapshot);
            stmt.prepareStatement(sqlStmt);

            stmt.setInt(1, id);
            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);

            resultSet = stmt.executeQuery();

            while (resultSet.next()) {
                // A null SUBSYSTEM_ID skips the row. VOLUME_ID is not checked, so a null one
                // yields the key 'volume:null', which matches no cached volume.
                Integer subsystemId = (Integer)resultSet.getObject(
                    "SUBSYSTEM_ID");
                Integer volumeId = (Integer)resultSet.getObject("VOLUME_ID");

                // If this is null, no subsystem
                if (subsystemId == null) {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(1,
                            ViewerSubsystemL1.class.getName(),
                            "getHost2VolumeFromHost",
                            "NULL column field SWITCH_WWN from switch");
                    }

                    continue;
                }

                // Find the subsystem
                String subsystemKey = "subsystem:" + subsystemId;
                // Keys follow the forms used elsewhere, so subsystem 5 and volume 9 give
                // 'subsystem:5' and 'volume:9'.
                String volumeKey = "volume:" + volumeId;

                GraphSubsystem gSubsystem =
                    (GraphSubsystem)entityMap.get(subsystemKey);

                // A subsystem already cached, for example by getSubsystemFromHost under the
                // 'subsystem:' prefix, is reused. Otherwise it is built once with its tiering info
                // and cached before any link refers to it.
                if (gSubsystem == null) {
                    gSubsystem = new GraphSubsystem(subsystemKey);

                    HashMap<String, String> tiers =
                        getTieringInfo(srmConnection, subsystemId,
                            subsystemId, snapshot);

                    // Populate common attributes
                    populator.populateSubsystem(resultSet,
                        gSubsystem, tiers);
                    entityMap.put(subsystemKey, gSubsystem);

                    // Add GSubsystem
                    model.put(gSubsystem);
                }

                // Find volume
                GraphVolume gVolume =
                    (GraphVolume)entityMap.get(volumeKey);

                // A subsystem-to-volume link is made only when the first pass cached that volume.
                // A disk whose volume was skipped, such as one with a null SVID, leaves the
                // subsystem in the model with no link to it.
                if (gVolume != null) {
                    // Create relationship
                    String array2volumeKey = "subsystem2volume:"
                        + subsystemId + ',' + volumeId;

                    // The link key is 'subsystem2volume:' plus both ids, so subsystem 5 and volume
                    // 9 give 'subsystem2volume:5,9'.
                    GraphSubsystem2Volume array2volume =
                        new GraphSubsystem2Volume(array2volumeKey);
                    array2volume.setSubsystemID(
                        (GraphSubsystem.ID)gSubsystem.getEntityID());
                    array2volume.setVolumeID(
                        (GraphVolume.ID)gVolume.getEntityID());

                    entityMap.put(array2volumeKey, array2volume);

                    model.put(array2volume);
                } else {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(1,
                            ViewerSubsystemL1.class.getName(),
                            "getHost2VolumeFromHost", "Duplicated "
                            + ":" + subsystemKey);
                    }
                }
            }

        } finally {
            // clean up
            try {
                if (resultSet != null) {
                    resultSet.close();
                }
            } catch (SQLException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(ViewerServerL2.class.getName(),
                        "getSwitch", e);
                }
            }

            try {
                if (stmt != null) {
                    stmt.close();
                }

                // ignored
            } catch (SQLException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(ViewerServerL2.class.getName(),
                        "getSwitch", e);
                }
            }
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(ViewerSubsystemL1.class.getName(),
                "getHost2VolumeFromHost", "");
        }
    }

    /**
     * Retrieve the array id for the given svCopyId
     */
    private Integer getSubsystemId(Connection con, Integer svCopyId)
        throws SQLException
    {
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        Integer subsystemId = null;

        try {
            // GET_SUBSYSTEM_ID reads T_RES_TIERING_INFO directly and takes no snapshot, so the
            // copy id is its only bind value.
            stmt = con.prepareStatement(GET_SUBSYSTEM_ID);
            stmt.setInt(1, svCopyId);

            resultSet = stmt.executeQuery();

            // The query is DISTINCT but can still return several subsystems. Only the first row
            // read is used, and an empty result leaves the return value null.
            if (resultSet.next()) {
                subsystemId =
                    (Integer)resultSet.getObject("SUBSYSTEM_ID");
            }
        } finally {
            // Clean up resources
            try {
                if (resultSet != null) {
                    resultSet.close();
                }
            } catch (SQLException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(ViewerServerL2.class.getName(),
                        "getSubsystemId", e);
                }
            }

            try {
                if (stmt != null) {
                    stmt.close();
                }

                // ignored
            } catch (SQLException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(ViewerServerL2.class.getName(),
                        "getSubsystemId", e);
                }
            }
        }

        return subsystemId;
    }

    /**
     * Get the SWITCHes connected to the server
     */
    public void getSwitchFromHost(Connection con, GraphModel model,
        HashMap entityMap, int id, Integer snapshot)
        throws SQLException
    {
        System.currentTimeMillis();
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        GraphSwitch gSwitch = null;
        int i = 0;

        try {
            // Must follow getHost, because each row is kept only when its host node is already
            // cached. The switch nodes cached here are what getSwitch2HostFromHost later links to.
            String sqlStmt = SELECT_SWITCH_FROM_HOST(snapshot);
            stmt = con.prepareStatement(sqlStmt);

            stmt.setInt(1, id);
            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);

            resultSet = stmt.executeQuery();

            // HOST_PREFIX_ID and HOST_ID are the non-agentless column names; PREFIX_ID and
            // SWITCH_ID form the switch key.
            while (resultSet.next()) {
                String hostPrefixId = (String)resultSet.getObject(
                    "HOST_PREFIX_ID");
                Integer hostId = (Integer)resultSet.getObject("HOST_ID");
                String prefixId = (String)resultSet.getObject(
                    "PREFIX_ID");
                Integer switchId = (Integer)resultSet.getObject(
                    "SWITCH_ID");

                // Find the HOST
                GraphComputer gHost =
                    (GraphComputer)entityMap.get(hostPrefixId + hostId);

                // Rows for hosts not in the map are skipped before any switch is built, so a
                // switch appears only next to a loaded host.
                if (gHost == null) {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(1,
                            ViewerServerL2.class.getName(),
                            "getSwitchFromHost", "MIssing host");
                    }

                    continue;
                }

                // If this is null, no switch
                if (switchId == null) {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(1,
                            ViewerServerL2.class.getName(),
                            "getSwitchFromHost",
                            "SWITCH_WWN is NULL");
                    }

                    continue;
                }

                // Add switch to the model
                String switchKey = prefixId + switchId;

                // A switch seen through several hosts or ports arrives in several rows. The first
                // row creates the node and later rows are skipped, so the switch's attributes come
                // from whichever row arrives first.
                if ((entityMap != null) &&
                    (entityMap.get(switchKey) != null)) {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(1,
                            ViewerServerL2.class.getName(),
                            "getSwitch",
                            "Duplicated Switch entry:"
                            + switchKey);
                    }

                    continue;
                }

                gSwitch = new GraphSwitch(switchKey);

                populator.populateSwitch(resultSet,
                    gSwitch,
                    true);

                // As in getHost, model and map are each optional when storing, though the host
                // lookup above already requires a non-null map.
                if (model != null) {
                    model.put(gSwitch);
                }

                // Add GSwitch to the cache
                if (entityMap != null) {
                    entityMap.put(switchKey, gSwitch);
                }
            }
        } finally {
            // clean up
            try {
                if (resultSet != null) {
                    resultSet.close();
                }
            } catch (SQLException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(ViewerServerL2.class.getName(),
                        "getSwitch", e);
                }
            }

            try {
                if (stmt != null) {
                    stmt.close();
                }

                // ignored
            } catch (SQLException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(ViewerServerL2.class.getName(),
                        "getSwitch", e);
                }
            }
        }
    }

    /**
     * Get the subsystems directly attached to this host
     */
    public void getSubsystemFromHost(Connection con, GraphModel model,
        HashMap entityMap, int id, Integer snapshot)
        throws SQLException
    {
        System.currentTimeMillis();
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        GraphSubsystem gArray = null;
        int i = 0;

        try {
            // Uses the directly attached subsystem query, which ties subsystems to scratch hosts
            // through the host-to-subsystem view and returns the full attribute set that
            // populateSubsystem reads.
            String sqlStmt = SELECT_DIRECTLY_ATTACHED_SUBSYSTEM_FROM_HOST(snapshot);
            stmt = con.prepareStatement(sqlStmt);

            stmt.setInt(1, id);
            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);

            resultSet = stmt.executeQuery();

            while (resultSet.next()) {
                String hostPrefixId = (String)resultSet.getObject(
                    "HOST_PREFIX_ID");
                Integer hostId = (Integer)resultSet.getObject("HOST_ID");
                String prefixId = (String)resultSet.getObject(
                    "PREFIX_ID");
                Integer subsystemId = (Integer)resultSet.getObject(
                    "SUBSYSTEM_ID");

                // Find the Host
                GraphComputer gHost =
                    (GraphComputer)entityMap.get(hostPrefixId + hostId);

                if (gHost == null) {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(1,
                            ViewerServerL2.class.getName(),
                            "getSubsystemFromHost",
                            "Host not found server:"
                            + hostId);
                    }

                    continue;
                }

                // If this is null, no subsystem
                if (subsystemId == null) {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(1,
                            ViewerServerL2.class.getName(),
                            "getSubsystemFromHost",
                            "SUBSYSTEM_ID is NULL");
                    }

                    continue;
                }

                // The node key is the row's PREFIX_ID plus SUBSYSTEM_ID, for example 'subsystem:5'
                // for prefix 'subsystem:'. getHost2VolumeFromHost reuses such a node when it
                // builds the same key.
                String arrayKey = prefixId + subsystemId;

                // A subsystem attached through several links arrives once per link; only the first
                // row builds the node and the rest are skipped.
                if ((entityMap != null) &&
                    (entityMap.get(arrayKey) != null)) {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(1,
                            ViewerServerL2.class.getName(),
                            "getSubsystemFromHost",
                            "Duplicated Subsystem entry:"
                            + arrayKey);
                    }

                    continue;
                }

                gArray = new GraphSubsystem(arrayKey);

                // Tiering info is fetched only for a new subsystem, after the duplicate check, so
                // repeated rows cost no extra queries.
                HashMap<String, String> tiers =
                    getTieringInfo(con, subsystemId, subsystemId,
                        snapshot);

                populator.populateSubsystem(resultSet, gArray, tiers);

                // Add GSubsystem to the model
                if (model != null) {
                    model.put(gArray);
                }

                // Add GSubsystem to the cache
                if (entityMap != null) {
                    entityMap.put(arrayKey, gArray);
                }
            }
        } finally {
            // clean up
            try {
                if (resultSet != null) {
                    resultSet.close();
                }
            } catch (SQLException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(ViewerServerL2.class.getName(),
                        "getSubsystem", e);
                }
            }

            try {
                if (stmt != null) {
                    stmt.close();
                }

                // ignored
            } catch (SQLException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(ViewerServerL2.class.getName(),
                        "getSubsystem", e);
                }
            }
        }
    }

    /**
     * Host to subsystem links are not retrieved for this view.
     */
    public void getHost2SubsystemFromHost(Connection con, GraphModel model,
        HashMap entityMap, int id, Integer snapshot)
        throws SQLException
    {
        System.currentTimeMillis();
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
    }

    /**
     * Commit the current transaction.
     */
    @Override
    public void commit(Connection con)
    {
        // Commits the work done on con so far. A failure is only traced, so getView goes on to the
        // next fetch even if the commit did not happen.
        try {
            con.commit();
        } catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(ViewerServerL1.class.getName(),
                    "commit", e);
            }
        }
    }

    /**
     * Get SANS, fSAN, and fHosts from HOST
     */
    @Override
    public void getSansFromHost(Connection con, GraphModel model,
        HashMap entityMap, String prefixId,
        int hostId, Integer snapshot)
        throws SQLException
    {
        // Boxes the host id and passes it, with the non-agentless host-to-fabric query, to the
        // inherited overload, which does the binding and the model updates.
        getSansFromHost(con, model, entityMap, prefixId,
            new Integer(hostId),
            SELECT_SANS_FOR_HOST(snapshot), snapshot);
    }

    /**
     * Get SANs directly connected to the subsystem directly attached to the HOST
     */
    public void getSansFromSubsystem(Connection con, GraphModel model,
        HashMap entityMap, String prefixId,
        int subsystemId, Integer snapshot)
        throws SQLException
    {
        // Passes the directly attached subsystem fabric query to the inherited overload. That
        // query's single placeholder is TMP.ID, and it matches only scratch rows with the
        // 'server:' prefix.
        getSansFromSubsystem(con, model, entityMap, prefixId,
            new Integer(subsystemId),
            SELECT_SANS_FROM_DIRECTLY_ATTACHED_SUBSYSTEM_FROM_HOST(snapshot), snapshot);
    }

    /**
     * Get SANS, fSAN, and fSwitches from SWITCH
     */
    public void getSansFromSwitch(Connection con, GraphModel model,
        HashMap entityMap, int Id, Integer snapshot)
        throws SQLException
    {
        // Passes the id as the only bind value, with the switch-based fabric query, to the
        // inherited overload. getView gives it the operation id, so fabrics are found through the
        // switches of the scratch hosts.
        getSansFromSwitch(con, model, entityMap,
            new Object[] { new Integer(Id) },
            SELECT_SANS_FROM_SWITCH_FROM_HOST(snapshot), snapshot);
    }

    /**
     * Get the computer (L1) view
     */
    public void getView(Connection con, ViewerRequest rqst,
        ViewerResponse resp, int operationId)
        throws SQLException
    {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(ViewerSubsystemL2.class.getName(),
                "getView (non-CR)", "");
        }

        // Runs the snapshot overload with ViewerConstants.INVALID_SNAPSHOT_ID and discards the
        // returned model, which has already been added to resp.
        getView(con, rqst, resp, operationId, ViewerConstants.INVALID_SNAPSHOT_ID);

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(ViewerSubsystemL2.class.getName(),
                "getView (non-CR)", "");
        }
    }

    /**
     * Get the computer (L1) view
     */
    public GraphModel getView(Connection con, ViewerRequest rqst,
        ViewerResponse resp, int operationId,
        Integer snapshot)
        throws SQLException
    {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(ViewerSubsystemL2.class.getName(),
                "getView", "snapshot: " + (snapshot == null ? "null" : snapshot.toString()));
        }

        GraphModel gModel = null;
        String hostId = null;
        // The request's model id must be a GraphModel.MultiEntityID. Its child focus ids become
        // the scratch rows, and the same object is later cast to GraphModelComputerL1.ID, so a
        // request carrying another id type fails with ClassCastException.
        GraphModel.MultiEntityID multiNodeModelID =
            (GraphModel.MultiEntityID)rqst.getModelID();

        // removeTmpHosts runs for this operation id both before setTmpEntity and in the finally
        // block, bracketing every query that filters on TMP.ID.
        removeTmpHosts(con, operationId);

        try {
            // Focus ids are written as scratch rows under operationId. Every query below selects
            // through T_RES_TMP_TOPOLOGY_ENTITY with TMP.ID bound to that same id, so this step
            // must come first.
            setTmpEntity(con, multiNodeModelID.getChildFocusEntityIDs(),
                operationId);

            // A fresh map for each request, so a key such as 'server:42' starts unused and getHost
            // never meets a duplicate from an earlier call.
            HashMap entityMap = new HashMap();

            Timestamp prevUpdate = rqst.getTimestamp();
            Timestamp lastUpdate = null;

            if ((lastUpdate != null) && (prevUpdate != null) &&
                !lastUpdate.after(prevUpdate)) {
                resp.addResponse(0, null);
            } else {
                // Create the model and configure it
                gModel =
                    new GraphModelComputerL1((GraphModelComputerL1.ID)rqst.getModelID());

                // All later fetches run only when getHost created at least one host node.
                // Otherwise the model is sent without those fetches' nodes but still carries the
                // zone-data flag.
                System.currentTimeMillis();
                // Get the entity
                if (getHost(con, gModel, entityMap, operationId, snapshot) != null) {
                    // The order below follows the map lookups: switches before their links,
                    // subsystems before the volume pass that reuses them, and, inside
                    // getHost2VolumeFromHost, volumes before their subsystem links.
                    getSwitchFromHost(con, gModel, entityMap, operationId, snapshot);
                    getSwitch2HostFromHost(con, gModel, entityMap, operationId, snapshot);
                    getSubsystemFromHost(con, gModel, entityMap, operationId, snapshot);
                    getHost2SubsystemFromHost(con, gModel, entityMap, operationId, snapshot);

                    // The first commit closes out the host, switch and subsystem fetches before
                    // the volume and fabric queries run on the same connection.
                    commit(con);

                    getHost2VolumeFromHost(con, gModel, entityMap, operationId, snapshot);

                    // Get the SANs connected through the switches
                    getSansFromSwitch(con, gModel, entityMap, operationId, snapshot);

                    // Zone queries run only when the model id asks for zone data. The same flag is
                    // copied onto the model, so the receiver can tell whether zones were fetched.
                    if (rqst.getModelID().isNeedZoneData()) {
                        getZonesFromHost(con, gModel, entityMap, operationId, snapshot);
                    }

                    commit(con);

                    gModel.setWithZoneData((rqst.getModelID().isNeedZoneData() ?
                        true : false));
                }

                gModel.setWithZoneData((rqst.getModelID().isNeedZoneData() ?
                    true : false));
                // Build the response
                resp.addResponse(0, gModel);
            }
        } finally {
            // Runs even when a fetch throws, so the scratch rows for this operation id are removed
            // on every exit path.
            removeTmpHosts(con, operationId);
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(ViewerSubsystemL2.class.getName(),
                "getView", "");
        }

        // Returns the built model, the same object already added to resp.
        return gModel;
    }

    public static void main(String[] args)
    {
        // Hands the command-line arguments and this class name to ViewerCRCommon.printQueries.
        ViewerCRCommon.printQueries(args, className);
    }
}
