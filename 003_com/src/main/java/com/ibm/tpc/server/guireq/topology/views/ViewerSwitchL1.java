/*
 * Builds the one-level topology graph around the focus switches of a request by reading switches
 * and everything cabled to them from the resource views over JDBC. Each static SELECT_ builder
 * returns SQL that finds its starting switches by joining T_RES_TMP_TOPOLOGY_ENTITY on TMP.ID = ?.
 * getView binds that placeholder to the operation id it has just registered through setTmpEntity.
 * It then runs the loaders in a fixed order against one shared model and entityMap: getSwitch
 * seeds the focus switches, node loaders add neighbours keyed by prefix plus id, and most edge
 * loaders link only endpoints already in entityMap.
 */
package com.ibm.tpc.server.guireq.topology.views;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelSwitchL1;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Computer;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Other;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Subsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2TapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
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
 * Loads one level of neighbours around switches, using the inherited populator, setTmpEntity,
 * removeTmpHosts and getTieringInfo. The only fields shown are static, so model, entityMap,
 * connection and operation id travel as arguments through every loader rather than as instance
 * state.
 */
public class ViewerSwitchL1 extends ViewerSwitchL2
{
    /**
     * Fully qualified name of this class, handed to ViewerCRCommon.printQueries by main.
     */
    protected static String className = ViewerSwitchL1.class.getName();
    private final static boolean debug = false;

    /**
     * Returns the SQL that reads one row per focus switch registered under the bound operation id,
     * with the full switch column set that populator.populateSwitch reads in getSwitch. Model and
     * vendor come through left outer joins, so a switch with no matching model or vendor row still
     * appears, with NULL MODEL or VENDOR.
     */
    public static String SELECT_SWITCH(Integer snapshot) {
        // DISPLAY_NAME falls back in three steps and treats blank text as missing: a display name
        // of '   ' trims to '' and fails the test, so a logical name of 'core1' is shown instead,
        // and if both are null or blank the switch WWN is used. Table names, the snapshot
        // equijoins and the trailing snapshot WHERE fragment all come from ViewerCRCommon for the
        // given snapshot.
        return new String(
                "SELECT " +
                        "\t T_RES_SWITCH.PREFIX_ID, " +
                        "    CASE WHEN T_RES_SWITCH.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_SWITCH.DISPLAY_NAME) != '' THEN T_RES_SWITCH.DISPLAY_NAME " +
                        "         WHEN T_RES_SWITCH.LOGICAL_NAME IS NOT NULL  and RTRIM(T_RES_SWITCH.LOGICAL_NAME) != '' THEN T_RES_SWITCH.LOGICAL_NAME " +
                        "\t\t  ELSE T_RES_SWITCH.SWITCH_WWN " +
                        "\t END DISPLAY_NAME, " +
                        "    T_RES_SWITCH.SWITCH_ID SWITCH_ID, " +
                        "    T_RES_SWITCH.LOGICAL_NAME LOGICAL_NAME, " +
                        "    T_RES_SWITCH.SWITCH_WWN SWITCH_WWN, " +
                        "    T_RES_SWITCH.SERIAL_NUMBER SERIAL_NUMBER, " +
                        "    T_RES_SWITCH.DESCRIPTION DESCRIPTION, " +
                        "    T_RES_SWITCH.IP_ADDRESS IP_ADDRESS, " +
                        "    T_RES_SWITCH.DOMAIN DOMAIN, " +
                        "    T_RES_SWITCH.VERSION VERSION, " +
                        "    MODEL.MODEL_NAME MODEL, " +
                        "    VENDOR.VENDOR_NAME VENDOR" +
                        ", \t T_RES_SWITCH.PARENT_SWITCH_WWN PARENT_SWITCH_WWN" +
                        ", \t T_RES_SWITCH.MGMT_URL_ADDR DEFAULT_MANAGER" +
                        ", \t T_RES_SWITCH.DETECTABLE DETECTABLE" +
                        ", \t T_RES_SWITCH.OPERATIONAL_STATUS OPERATIONAL_STATUS" +
                        ", \t T_RES_SWITCH.CONSOLIDATED_STATUS CONSOLIDATED_STATUS" +
                        ", \t T_RES_SWITCH.PROPAGATED_STATUS PROPAGATED_STATUS" +
                        ", \t T_RES_SWITCH.USER_ATTRIB1 USER_ATTRIB1" +
                        ", \t T_RES_SWITCH.USER_ATTRIB2 USER_ATTRIB2" +
                        ", \t T_RES_SWITCH.USER_ATTRIB3 USER_ATTRIB3" +
                        " FROM " + ViewerCRCommon.getTableName("T_VIEW_VSWITCH", snapshot) + " T_RES_SWITCH " +
                        "left outer join " + ViewerCRCommon.getTableName("T_RES_MODEL", snapshot) + " MODEL on " +
                        "\tT_RES_SWITCH.MODEL_ID = MODEL.MODEL_ID " +
                        ViewerCRCommon.snapshotEquijoin("T_RES_SWITCH", "MODEL", snapshot)+
                        "left outer join " + ViewerCRCommon.getTableName("T_RES_VENDOR", snapshot) + " VENDOR on " +
                        "\tT_RES_SWITCH.VENDOR_ID = VENDOR.VENDOR_ID " +
                        ViewerCRCommon.snapshotEquijoin("T_RES_SWITCH", "VENDOR", snapshot)+
                        ", " +
                        "T_RES_TMP_TOPOLOGY_ENTITY TMP " +
                        "WHERE " +
                        "   T_RES_SWITCH.PREFIX_ID = TMP.PREFIX_ID and " +
                        "   T_RES_SWITCH.SWITCH_ID = TMP.ENTITY_ID and " +
                        "   TMP.ID = ?" 
                        + ViewerCRCommon.getSnapshotIdWhereClause("T_RES_SWITCH", snapshot)
                );
    }

    /**
     * Builds the host query in its non-agentless form, the one getHostFromSwitch runs.
     */
    public static final String SELECT_HOST_FROM_SWITCH(Integer snapshot) {
        return SELECT_HOST_FROM_SWITCH(snapshot, false);
    }

    /**
     * Builds the query for hosts cabled to the focus switches; the agentless flag changes both the
     * column list and the os_type filter. With false it keeps hosts whose os_type is not in the
     * listed set and returns full host columns including HOST_ID. With true it keeps only hosts in
     * that set and renames and pads its columns so SELECT_OTHER_FROM_SWITCH can append it with
     * UNION. A host whose os_type is NULL satisfies neither IN nor NOT IN under SQL null rules, so
     * neither form returns it.
     */
    public static final String SELECT_HOST_FROM_SWITCH(Integer snapshot, boolean agentless) {
        // The agentless branch yields twelve columns in the same order as the other-device query:
        // SWITCH_PREFIX_ID, SWITCH_ID, PREFIX_ID, OTHER_ID, DISPLAY_NAME, PROPAGATED_STATUS,
        // DETECTABLE, empty MODEL, VENDOR and SERIAL_NUMBER, DISPLAY_TYPE -1 and PORT2PORT_ID.
        // Changing either list without the other breaks the UNION. The host display name tries
        // HOST_NAME, then HOST_URL, then the computer id cast to CHAR(10), so a host with only id
        // 42 is shown as the text 42.
        String host =
                "SELECT " +
                        "\tTMP.PREFIX_ID SWITCH_PREFIX_ID, " +
                        "\tTMP.ENTITY_ID SWITCH_ID, "+
                        (agentless ?
                                "\tT_RES_HOST.PREFIX_ID PREFIX_ID, " +
                                        "\tT_RES_HOST.COMPUTER_ID OTHER_ID, " +
                                        "\t    CASE WHEN T_RES_HOST.HOST_NAME IS NOT NULL THEN T_RES_HOST.HOST_NAME " +
                                        "\t\t\t WHEN T_RES_HOST.HOST_URL IS NOT NULL THEN T_RES_HOST.HOST_URL " +
                                        "\t\t\t ELSE CAST(T_RES_HOST.COMPUTER_ID as CHAR(10)) " +
                                        "\t\tEND  DISPLAY_NAME, " +
                                        "\tT_RES_HOST.PROPAGATED_STATUS PROPAGATED_STATUS, " +
                                        "\tT_RES_HOST.DETECTABLE DETECTABLE, " +
                                        "\t'' MODEL, " +
                                        "\t'' VENDOR, " +
                                        "\t'' SERIAL_NUMBER, " +
                                        "\t-1 DISPLAY_TYPE " +
                                        ",\tSWITCH2HOST.PORT2PORT_ID PORT2PORT_ID "

                        :
                        "\t\tT_RES_HOST.PREFIX_ID, " +
                                "\t    CASE WHEN T_RES_HOST.HOST_NAME IS NOT NULL THEN T_RES_HOST.HOST_NAME " +
                                "\t\t\t WHEN T_RES_HOST.HOST_URL IS NOT NULL THEN T_RES_HOST.HOST_URL " +
                                "\t\t\t ELSE CAST(T_RES_HOST.COMPUTER_ID as CHAR(10)) " +
                                "\t\tEND  DISPLAY_NAME, " +
                                         "       T_RES_HOST.DEV_STATUS DEV_STATUS, " +
                                         "       T_RES_HOST.DAT_STATUS DAT_STATUS, " +
                                "\t\tT_RES_HOST.HOST_NAME HOST_NAME, " +
                                "\t\tT_RES_HOST.COMPUTER_ID HOST_ID, " +
                                "\t\tT_RES_HOST.GUID GUID, " +
                                "\t\tT_RES_HOST.OS_TYPE OS_TYPE," +
                                "\t\tT_RES_HOST.OS_VERSION OS_VERSION," +
                                "\t\tT_RES_HOST.TIME_ZONE TIME_ZONE," +
                                "\t\tT_RES_HOST.IP_ADDRESS IP_ADDRESS," +
                                "\t\tT_RES_HOST.DETECTABLE DETECTABLE, " +
                                "\t\tT_RES_HOST.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
                                "\t\tT_RES_HOST.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
                                "\t\tT_RES_HOST.PROPAGATED_STATUS PROPAGATED_STATUS, " +
                                "\t\tT_RES_HOST.USER_ATTRIB1 USER_ATTRIB1, " +
                                "\t\tT_RES_HOST.USER_ATTRIB2 USER_ATTRIB2, " +
                                "\t\tT_RES_HOST.USER_ATTRIB3 USER_ATTRIB3, " +
                                "\t\tT_RES_HOST.ISVIRTUAL ISVIRTUAL, " +
                                "\t\tT_RES_HOST.ISHYPERVISOR ISHYPERVISOR, " +
                                "\t\tT_RES_HOST.PARENTLABEL PARENTLABEL ")
                        +
                        "FROM " + ViewerCRCommon.getTableName("T_VIEW_VSWITCH2HOST", snapshot) + " SWITCH2HOST," +
                        ViewerCRCommon.getTableName("T_VIEW_VHOST", snapshot) + " T_RES_HOST, " +
                        "T_RES_TMP_TOPOLOGY_ENTITY TMP " +
                        "WHERE " +
                        "   T_RES_HOST.PREFIX_ID = SWITCH2HOST.HOST_PREFIX_ID and " +
                        "\tT_RES_HOST.COMPUTER_ID = SWITCH2HOST.HOST_ID and " +
                        "\tTMP.PREFIX_ID = SWITCH2HOST.SWITCH_PREFIX_ID and " +
                        "\tTMP.ENTITY_ID = SWITCH2HOST.SWITCH_ID and " +
                        "\tTMP.ID = ? and " +
                        (agentless ? 
                        " T_RES_HOST.os_type in (46, 47, 48, 49, 50, 51) "
                        :
                        " T_RES_HOST.os_type not in (46, 47, 48, 49, 50, 51) ")  
                        + ViewerCRCommon.snapshotEquijoin("T_RES_HOST", "SWITCH2HOST", snapshot)
                        + ViewerCRCommon.getSnapshotIdWhereClause("SWITCH2HOST", snapshot);

        return host;
    }

    /**
     * Builds the switch-to-host link query in its non-agentless form, the one
     * getSwitch2HostFromSwitch runs.
     */
    public static String SELECT_SWITCH2HOST_FROM_SWITCH(Integer snapshot) {
        return SELECT_SWITCH2HOST_FROM_SWITCH(snapshot, false);
    }

    /**
     * Returns link rows rather than host details: one DISTINCT row per switch-to-host link of a
     * focus switch. The host view is joined on COMPUTER_ID only so the os_type filter can be
     * applied. With agentless true the host id is named OTHER_ID and HOST_PORT_ID is added as
     * PORT_ID, giving the seven columns, in order, that SELECT_SWITCH2OTHER_FROM_SWITCH unions
     * with its own.
     */
    public static String SELECT_SWITCH2HOST_FROM_SWITCH(Integer snapshot, boolean agentless) {
        String host = new String(
                "SELECT distinct " +
                        "\t SWITCH2HOST.HOST_PREFIX_ID PREFIX_ID, " +
                        "\t SWITCH2HOST.HOST_ID " + (agentless ? "OTHER_ID, " : "HOST_ID, ") +
                        "\t SWITCH2HOST.PORT2PORT_ID PORT2PORT_ID," +
                        "\t SWITCH2HOST.DETECTABLE DETECTABLE, " +
                        "\t SWITCH2HOST.SWITCH_PREFIX_ID SWITCH_PREFIX_ID, " +
                        "\t SWITCH2HOST.SWITCH_ID SWITCH_ID " +
                        (agentless ? ", SWITCH2HOST.HOST_PORT_ID PORT_ID " : "" ) +
                        "FROM " + ViewerCRCommon.getTableName("T_VIEW_VHOST", snapshot) + " T_RES_HOST, " +
                        ViewerCRCommon.getTableName("T_VIEW_VSWITCH2HOST", snapshot) + " SWITCH2HOST, " +
                        " T_RES_TMP_TOPOLOGY_ENTITY TMP " +
                        "WHERE " +
                        "\t TMP.PREFIX_ID = SWITCH2HOST.SWITCH_PREFIX_ID and " +
                        "\t TMP.ENTITY_ID = SWITCH2HOST.SWITCH_ID and " +
                        "    TMP.ID = ? and " +
                        "\t SWITCH2HOST.HOST_ID = T_RES_HOST.COMPUTER_ID and " +
                        (agentless ? " T_RES_HOST.os_type in (46, 47, 48, 49, 50, 51) "
                                : " T_RES_HOST.os_type not in (46, 47, 48, 49, 50, 51) ")  
                        + ViewerCRCommon.getSnapshotIdWhereClause("SWITCH2HOST", snapshot));

        return host;
    }

    /**
     * Returns one row per storage subsystem cabled to a focus switch, carrying the focus switch
     * key in SWITCH_PREFIX_ID and SWITCH_ID so getSubsystemFromSwitch can find that switch in
     * entityMap. A subsystem reached through several links of the same switch yields several rows,
     * because this query has no DISTINCT.
     */
    public static final String SELECT_ARRAY_FROM_SWITCH(Integer snapshot) {
        // DISPLAY_NAME prefers a non-blank user-provided name, then DISPLAY_NAME, then NAME, and
        // SERIAL_NUMBER falls back to NAME when null. NATURAL_KEY joins NAME and NAME_FORMAT with
        // '+', so NAME 'ABC' with format 2 gives 'ABC+2'. The three capacity columns are
        // multiplied by 512 cast as DECIMAL(20,0), so a stored 1000 comes back as 512000 and the
        // product is computed in decimal arithmetic.
        return new String(
                "SELECT " +
                        "\tTMP.PREFIX_ID SWITCH_PREFIX_ID, " +
                        "\tTMP.ENTITY_ID SWITCH_ID, " +
                        "\t\tT_RES_STORAGE_SUBSYSTEM.PREFIX_ID, " +
                        "\t\tT_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID SUBSYSTEM_ID, " +
                        "\t\tCASE WHEN T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME IS NOT NULL AND RTRIM(T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME) != '' THEN T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME " +
                        "\t\t\t WHEN T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME IS NOT NULL THEN T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME " +
                        "\t\t\t ELSE T_RES_STORAGE_SUBSYSTEM.NAME " +
                        "\t\tEND  DISPLAY_NAME, " +
                        "\t\tT_RES_STORAGE_SUBSYSTEM.NAME || '+' || CAST(T_RES_STORAGE_SUBSYSTEM.NAME_FORMAT as CHAR) NATURAL_KEY, " +
                        "\t\t(T_RES_STORAGE_SUBSYSTEM.ALLOCATED_CAPACITY*cast(512 as decimal(20,0))) ALLOCATED_CAPACITY, " +
                        "\t\t(T_RES_STORAGE_SUBSYSTEM.AVAILABLE_CAPACITY*cast(512 as decimal(20,0))) AVAILABLE_CAPACITY, " +
                        "\t\t(T_RES_STORAGE_SUBSYSTEM.BACKEND_STORAGE_CAPACITY*cast(512 as decimal(20,0))) BACKEND_STORAGE_CAPACITY, " +
                        "\t\tVENDOR.VENDOR_NAME VENDOR, " +
                        "\t\tMODEL.MODEL_NAME MODEL, " +
                        "\t\tT_RES_STORAGE_SUBSYSTEM.CACHE CACHE, " +
                        "\t\tT_RES_STORAGE_SUBSYSTEM.OS_TYPE OS_TYPE, " +
                        "\t\tT_RES_STORAGE_SUBSYSTEM.TYPE TYPE, " +
                        "\t\tT_RES_STORAGE_SUBSYSTEM.IP_ADDRESS IP_ADDRESS, " +
                        "\t\tT_RES_STORAGE_SUBSYSTEM.CODE_LEVEL CODE_LEVEL, " +
                        "     CASE WHEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER IS NOT NULL THEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER " +
                        "          ELSE T_RES_STORAGE_SUBSYSTEM.NAME " +
                        "     END  SERIAL_NUMBER, " +
                        "\t\tT_RES_STORAGE_SUBSYSTEM.DETECTABLE DETECTABLE, " +
                        "\t\tT_RES_STORAGE_SUBSYSTEM.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
                        "\t\tT_RES_STORAGE_SUBSYSTEM.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
                        "\t\tT_RES_STORAGE_SUBSYSTEM.PROPAGATED_STATUS PROPAGATED_STATUS," +
                        "\t\tT_RES_STORAGE_SUBSYSTEM.ACCESS_INFO DEFAULT_MANAGER, " +
                        "\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB1 USER_ATTRIB1, " +
                        "\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB2 USER_ATTRIB2, " +
                        "\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB3 USER_ATTRIB3 " +
                        "FROM " + ViewerCRCommon.getTableName("T_VIEW_VSWITCH2SUBSYSTEM", snapshot) + " SWITCH2SUBSYSTEM, " +
                        ViewerCRCommon.getTableName("T_VIEW_VSTORAGE_SUBSYSTEM", snapshot) + " T_RES_STORAGE_SUBSYSTEM " +
                        "left outer join " + ViewerCRCommon.getTableName("T_RES_VENDOR", snapshot) + " VENDOR on " + 
                        "\tT_RES_STORAGE_SUBSYSTEM.VENDOR_ID = VENDOR.VENDOR_ID " +
                        ViewerCRCommon.snapshotEquijoin("T_RES_STORAGE_SUBSYSTEM", "VENDOR", snapshot)+ " " +
                        "left outer join " + ViewerCRCommon.getTableName("T_RES_MODEL", snapshot) + " MODEL on" +
                        "\tT_RES_STORAGE_SUBSYSTEM.MODEL_ID = MODEL.MODEL_ID" +
                        ViewerCRCommon.snapshotEquijoin("T_RES_STORAGE_SUBSYSTEM", "MODEL", snapshot)+ ", " +
                        "T_RES_TMP_TOPOLOGY_ENTITY TMP " +
                        "WHERE " +
                        "   SWITCH2SUBSYSTEM.SUBSYSTEM_PREFIX_ID = T_RES_STORAGE_SUBSYSTEM.PREFIX_ID and " +
                        "\tSWITCH2SUBSYSTEM.SUBSYSTEM_ID = T_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID and " +
                        "\tTMP.PREFIX_ID = SWITCH2SUBSYSTEM.SWITCH_PREFIX_ID and " +
                        "\tTMP.ENTITY_ID = SWITCH2SUBSYSTEM.SWITCH_ID and " +
                        "\tTMP.ID = ?" +
                        ViewerCRCommon.snapshotEquijoin("SWITCH2SUBSYSTEM", "T_RES_STORAGE_SUBSYSTEM", snapshot) +
                        ViewerCRCommon.getSnapshotIdWhereClause("SWITCH2SUBSYSTEM", snapshot)
        );
    }

    /**
     * Returns the DISTINCT switch-to-subsystem link rows for the focus switches, with the
     * subsystem side as PREFIX_ID, SUBSYSTEM_ID and PORT_ID and the switch side as
     * SWITCH_PREFIX_ID and SWITCH_ID. No subsystem table is joined, so a link comes back even when
     * getSubsystemFromSwitch added no node for it; the edge loader then skips that row.
     */
    public static String SELECT_SWITCH2SUBSYSTEM_FROM_SWITCH(Integer snapshot) {
        return new String (
                "SELECT DISTINCT " +
                        "\tSWITCH2SUBSYSTEM.PORT2PORT_ID, " +
                        "\tSWITCH2SUBSYSTEM.SUBSYSTEM_PORT_ID PORT_ID, " +
                        "\tSWITCH2SUBSYSTEM.SUBSYSTEM_PREFIX_ID PREFIX_ID," +
                        "\tSWITCH2SUBSYSTEM.SUBSYSTEM_ID, " +
                        "   SWITCH2SUBSYSTEM.DETECTABLE DETECTABLE, " +
                        "\tSWITCH2SUBSYSTEM.SWITCH_ID SWITCH_ID, " +
                        "\tSWITCH2SUBSYSTEM.SWITCH_PREFIX_ID SWITCH_PREFIX_ID " +
                        "FROM " + ViewerCRCommon.getTableName("T_VIEW_VSWITCH2SUBSYSTEM", snapshot) + " SWITCH2SUBSYSTEM, " +
                        " T_RES_TMP_TOPOLOGY_ENTITY TMP " +
                        "WHERE " +
                        "   SWITCH2SUBSYSTEM.SWITCH_PREFIX_ID = TMP.PREFIX_ID and " +
                        " \tSWITCH2SUBSYSTEM.SWITCH_ID = TMP.ENTITY_ID and " +
                        "\tTMP.ID = ?"  
                        + ViewerCRCommon.getSnapshotIdWhereClause("SWITCH2SUBSYSTEM", snapshot) 
        );
    }

    /**
     * Returns one row per tape library cabled to a focus switch, with the focus switch key
     * alongside and vendor and model by left outer join. DISPLAY_NAME prefers a non-blank
     * user-provided name, then DISPLAY_NAME, then NAME; unlike the subsystem query, SERIAL_NUMBER
     * has no fallback and may be NULL.
     */
    public final static String SELECT_TAPE_FROM_SWITCH(Integer snapshot)    {
        return new String(           
                "SELECT " +
                        "\tTMP.PREFIX_ID SWITCH_PREFIX_ID, " +
                        "\tTMP.ENTITY_ID SWITCH_ID, " +
                        "\t\tT_RES_TAPE_LIBRARY.PREFIX_ID, " +
                        "\t\tT_RES_TAPE_LIBRARY.TAPE_LIBRARY_ID TAPE_LIBRARY_ID, " +
                        "\t\tCASE WHEN T_RES_TAPE_LIBRARY.USER_PROVIDED_NAME IS NOT NULL AND RTRIM(T_RES_TAPE_LIBRARY.USER_PROVIDED_NAME)" +
                        "\t\t!= '' THEN T_RES_TAPE_LIBRARY.USER_PROVIDED_NAME " +
                        "\t\t\t WHEN T_RES_TAPE_LIBRARY.DISPLAY_NAME IS NOT NULL THEN T_RES_TAPE_LIBRARY.DISPLAY_NAME " +
                        "\t\t\t ELSE T_RES_TAPE_LIBRARY.NAME " +
                        "\t\tEND  DISPLAY_NAME, " +
                        "\t\tT_RES_TAPE_LIBRARY.FIRMWARE_VERSION FIRMWARE_VERSION, " +
                        "\t\tT_RES_TAPE_LIBRARY.MAX_CARTRIDGES MAX_CARTRIDGES, " +
                        "\t\tVENDOR.VENDOR_NAME VENDOR, " +
                        "\t\tMODEL.MODEL_NAME MODEL, " +
                        "\t\tT_RES_TAPE_LIBRARY.SERIAL_NUMBER SERIAL_NUMBER, " +
                        "\t\tT_RES_TAPE_LIBRARY.ACCESS_INFO DEFAULT_MANAGER, " +
                        "\t\tT_RES_TAPE_LIBRARY.DETECTABLE DETECTABLE, " +
                        "\t\tT_RES_TAPE_LIBRARY.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
                        "\t\tT_RES_TAPE_LIBRARY.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
                        "\t\tT_RES_TAPE_LIBRARY.PROPAGATED_STATUS PROPAGATED_STATUS," +
                        "\t\tT_RES_TAPE_LIBRARY.TOTAL_DRIVES, " +
                        "\t\tT_RES_TAPE_LIBRARY.TOTAL_CARTRIDGES, " +
                        "\t\tT_RES_TAPE_LIBRARY.USER_ATTRIB1 USER_ATTRIB1, " +
                        "\t\tT_RES_TAPE_LIBRARY.USER_ATTRIB2 USER_ATTRIB2, " +
                        "\t\tT_RES_TAPE_LIBRARY.USER_ATTRIB3 USER_ATTRIB3 " +
                        "FROM " + ViewerCRCommon.getTableName("T_VIEW_VSWITCH2TAPE", snapshot) + " SWITCH2TAPE, " +
                        ViewerCRCommon.getTableName("T_VIEW_VTAPE_LIBRARY", snapshot) + " T_RES_TAPE_LIBRARY " +
                        "left outer join " + ViewerCRCommon.getTableName("T_RES_VENDOR", snapshot) + " VENDOR on " + 
                        "\t T_RES_TAPE_LIBRARY.VENDOR_ID = VENDOR.VENDOR_ID " +
                        ViewerCRCommon.snapshotEquijoin("T_RES_TAPE_LIBRARY", "VENDOR", snapshot)+ " " +
                        "left outer join " + ViewerCRCommon.getTableName("T_RES_MODEL", snapshot) + " MODEL on" + 
                        "\t T_RES_TAPE_LIBRARY.MODEL_ID = MODEL.MODEL_ID" +
                        ViewerCRCommon.snapshotEquijoin("T_RES_TAPE_LIBRARY", "MODEL", snapshot)+ ", " +
                        "T_RES_TMP_TOPOLOGY_ENTITY TMP  " +
                        "WHERE " +
                        "    SWITCH2TAPE.SWITCH_PREFIX_ID = TMP.PREFIX_ID and " +
                        "\t SWITCH2TAPE.SWITCH_ID = TMP.ENTITY_ID and " +
                        "    SWITCH2TAPE.TAPE_PREFIX_ID = T_RES_TAPE_LIBRARY.PREFIX_ID and " +
                        "\t SWITCH2TAPE.TAPE_LIBRARY_ID = T_RES_TAPE_LIBRARY.TAPE_LIBRARY_ID and " +
                        "\t TMP.ID = ?" +
                        ViewerCRCommon.snapshotEquijoin("T_RES_TAPE_LIBRARY", "SWITCH2TAPE", snapshot) +
                        ViewerCRCommon.getSnapshotIdWhereClause("SWITCH2TAPE", snapshot)
        );
    }

    /**
     * Returns the DISTINCT switch-to-tape link rows, tape side as PREFIX_ID, TAPE_LIBRARY_ID and
     * PORT_ID and switch side as SWITCH_PREFIX_ID and SWITCH_ID, for getSwitch2TapeFromSwitch.
     */
    public static String SELECT_SWITCH2TAPE_FROM_SWITCH(Integer snapshot) {
        return new String (
                "SELECT DISTINCT " +
                        "\tSWITCH2TAPE.PORT2PORT_ID, " +
                        "\tSWITCH2TAPE.TAPE_PORT_ID PORT_ID, " +
                        "\tSWITCH2TAPE.TAPE_PREFIX_ID PREFIX_ID, " +
                        "\tSWITCH2TAPE.TAPE_LIBRARY_ID, " +
                        "   SWITCH2TAPE.DETECTABLE DETECTABLE, " +
                        "\tSWITCH2TAPE.SWITCH_ID SWITCH_ID, " +
                        "\tSWITCH2TAPE.SWITCH_PREFIX_ID SWITCH_PREFIX_ID " +
                        "FROM " + ViewerCRCommon.getTableName("T_VIEW_VSWITCH2TAPE", snapshot) + " SWITCH2TAPE, " +
                        " T_RES_TMP_TOPOLOGY_ENTITY TMP " +
                        "WHERE " +
                        "   SWITCH2TAPE.SWITCH_PREFIX_ID = TMP.PREFIX_ID and " +
                        "\tSWITCH2TAPE.SWITCH_ID = TMP.ENTITY_ID and " +
                        "\tTMP.ID = ?"  
                        + ViewerCRCommon.getSnapshotIdWhereClause("SWITCH2TAPE", snapshot) 
        );
    }

    /**
     * Returns other devices cabled to a focus switch and, through the UNION with the agentless
     * host query, hosts in the listed os_type set, all under OTHER_ID. The SQL holds two TMP.ID
     * placeholders, one per branch, so callers must bind the operation id twice. UNION, unlike
     * UNION ALL, drops rows that are identical in every column.
     */
    public static final String SELECT_OTHER_FROM_SWITCH(Integer snapshot)    {
        // Device display name and type come straight from the view with no fallback; the host
        // branch supplies empty MODEL, VENDOR and SERIAL_NUMBER and DISPLAY_TYPE -1 in their
        // place.
        return new String(	
                "SELECT " +
                        "\tTMP.PREFIX_ID SWITCH_PREFIX_ID, " +
                        "\tTMP.ENTITY_ID SWITCH_ID, " +
                        "\tOTHER.PREFIX_ID PREFIX_ID, " +
                        "\tOTHER.OTHER_ID OTHER_ID, " +
                        "\tOTHER.DISPLAY_NAME DISPLAY_NAME, " +
                        "\tOTHER.PROPAGATED_STATUS PROPAGATED_STATUS, " +
                        "\tOTHER.DETECTABLE DETECTABLE, " +
                        "\tMODEL.MODEL_NAME MODEL, " +
                        "\tVENDOR.VENDOR_NAME VENDOR, " +
                        "\tOTHER.SERIAL_NUMBER SERIAL_NUMBER, " +
                        "\tOTHER.OTHER_TYPE DISPLAY_TYPE " +
                        ",  \tSWITCH2OTHER.PORT2PORT_ID PORT2PORT_ID " +
                        "FROM " + ViewerCRCommon.getTableName("T_VIEW_VOTHER", snapshot) + " OTHER left outer join " +
                        ViewerCRCommon.getTableName("T_RES_MODEL", snapshot) + " MODEL on" +
                        "\tOTHER.MODEL_ID = MODEL.MODEL_ID "+
                        ViewerCRCommon.snapshotEquijoin("OTHER", "MODEL", snapshot)+" left outer join " +
                        ViewerCRCommon.getTableName("T_RES_VENDOR", snapshot) + " VENDOR on "+
                        "   OTHER.VENDOR_ID = VENDOR.VENDOR_ID"+
                        ViewerCRCommon.snapshotEquijoin("OTHER", "VENDOR", snapshot)+", "+
                        ViewerCRCommon.getTableName("T_VIEW_VSWITCH2OTHER", snapshot) + " SWITCH2OTHER, " +
                        " T_RES_TMP_TOPOLOGY_ENTITY TMP " +
                        "WHERE " +
                        "   SWITCH2OTHER.SWITCH_PREFIX_ID = TMP.PREFIX_ID and " +
                        "\tSWITCH2OTHER.SWITCH_ID = TMP.ENTITY_ID and " +
                        "   SWITCH2OTHER.OTHER_ID = OTHER.OTHER_ID and " +
                        "   SWITCH2OTHER.OTHER_PREFIX_ID = OTHER.PREFIX_ID and " +
                        "   TMP.ID = ?" +
                        ViewerCRCommon.snapshotEquijoin("OTHER", "SWITCH2OTHER", snapshot) +
                        ViewerCRCommon.getSnapshotIdWhereClause("SWITCH2OTHER", snapshot) +
                        " UNION " + SELECT_HOST_FROM_SWITCH(snapshot, true) 
        );
    }

    /**
     * Returns switch-to-other link rows with the agentless switch-to-host links appended by UNION,
     * both in the seven-column shape PREFIX_ID, OTHER_ID, PORT2PORT_ID, DETECTABLE,
     * SWITCH_PREFIX_ID, SWITCH_ID, PORT_ID. As in SELECT_OTHER_FROM_SWITCH, two TMP.ID
     * placeholders must be bound.
     */
    public static String SELECT_SWITCH2OTHER_FROM_SWITCH(Integer snapshot) {
        return new String (
                "SELECT DISTINCT " +
                        "\tSWITCH2OTHER.OTHER_PREFIX_ID PREFIX_ID, " +
                        "\tSWITCH2OTHER.OTHER_ID OTHER_ID, " +
                        "\tSWITCH2OTHER.PORT2PORT_ID, " +
                        "   SWITCH2OTHER.DETECTABLE DETECTABLE, " +
                        "\tSWITCH2OTHER.SWITCH_PREFIX_ID SWITCH_PREFIX_ID, " +
                        "\tSWITCH2OTHER.SWITCH_ID SWITCH_ID, " +
                        "   SWITCH2OTHER.OTHER_PORT_ID PORT_ID " +
                        "FROM " + ViewerCRCommon.getTableName("T_VIEW_VSWITCH2OTHER", snapshot) + " SWITCH2OTHER, " +
                        " T_RES_TMP_TOPOLOGY_ENTITY TMP " +
                        "WHERE " +
                        "   SWITCH2OTHER.SWITCH_PREFIX_ID = TMP.PREFIX_ID and " +
                        "\tSWITCH2OTHER.SWITCH_ID = TMP.ENTITY_ID and " +
                        "\tTMP.ID = ?"
                        + ViewerCRCommon.getSnapshotIdWhereClause("SWITCH2OTHER", snapshot) 
                        + " UNION " + SELECT_SWITCH2HOST_FROM_SWITCH(snapshot, true) 
        );
    }

    /**
     * Returns one row per inter-switch link that starts at a focus switch, describing the far
     * switch with the same columns as SELECT_SWITCH plus PORT_ID and PORT2PORT_ID, and naming the
     * focus switch in FROM_SWITCH_PREFIX_ID and FROM_SWITCH_ID. A link is kept only if both ends
     * share a fabric, checked through two aliases of the switch-to-fabric view.
     */
    public static String SELECT_SWITCH_FROM_SWITCH(Integer snapshot) 	{
        // Because each end is joined to its fabric rows by switch id and there is no DISTINCT, a
        // link whose ends share two fabrics yields two rows, one per shared fabric. Example: ends
        // in fabrics {5} and {5,6} give one row; ends in {5} and {6} give none.
        return new String (		
                "SELECT " +
                        "\tTMP.PREFIX_ID FROM_SWITCH_PREFIX_ID, " +
                        "\tTMP.ENTITY_ID FROM_SWITCH_ID, " +
                        "\t T_RES_SWITCH.PREFIX_ID, " +
                        "    CASE WHEN T_RES_SWITCH.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_SWITCH.DISPLAY_NAME) != '' THEN T_RES_SWITCH.DISPLAY_NAME " +
                        "         WHEN T_RES_SWITCH.LOGICAL_NAME IS NOT NULL  and RTRIM(T_RES_SWITCH.LOGICAL_NAME) != '' THEN T_RES_SWITCH.LOGICAL_NAME " +
                        "\t\t  ELSE T_RES_SWITCH.SWITCH_WWN " +
                        "\t END DISPLAY_NAME, " +
                        "    T_RES_SWITCH.SWITCH_ID SWITCH_ID, " +
                        "    T_RES_SWITCH.LOGICAL_NAME LOGICAL_NAME, " +
                        "    T_RES_SWITCH.SWITCH_WWN SWITCH_WWN, " +
                        "    T_RES_SWITCH.SERIAL_NUMBER SERIAL_NUMBER, " +
                        "    T_RES_SWITCH.DESCRIPTION DESCRIPTION, " +
                        "    T_RES_SWITCH.IP_ADDRESS IP_ADDRESS, " +
                        "    T_RES_SWITCH.DOMAIN DOMAIN, " +
                        "    T_RES_SWITCH.VERSION VERSION, " +
                        "    MODEL.MODEL_NAME MODEL, " +
                        "    VENDOR.VENDOR_NAME VENDOR" +
                        ", \t T_RES_SWITCH.PARENT_SWITCH_WWN PARENT_SWITCH_WWN" +
                        ", \t T_RES_SWITCH.MGMT_URL_ADDR DEFAULT_MANAGER" +
                        ", \t T_RES_SWITCH.DETECTABLE DETECTABLE" +
                        ", \t T_RES_SWITCH.OPERATIONAL_STATUS OPERATIONAL_STATUS" +
                        ", \t T_RES_SWITCH.CONSOLIDATED_STATUS CONSOLIDATED_STATUS" +
                        ", \t T_RES_SWITCH.PROPAGATED_STATUS PROPAGATED_STATUS" +
                        ", \t T_RES_SWITCH.USER_ATTRIB1 USER_ATTRIB1" +
                        ", \t T_RES_SWITCH.USER_ATTRIB2 USER_ATTRIB2" +
                        ", \t T_RES_SWITCH.USER_ATTRIB3 USER_ATTRIB3 " +
                        " \t,SWITCH2SWITCH.SWITCH2_PORT_ID PORT_ID, " +
                        "\tSWITCH2SWITCH.PORT2PORT_ID PORT2PORT_ID " +
                        "FROM " + ViewerCRCommon.getTableName("T_VIEW_VSWITCH2SWITCH", snapshot) + " SWITCH2SWITCH, " +
                        ViewerCRCommon.getTableName("T_VIEW_VSWITCH2FABRIC", snapshot) + " SWITCH2FABRIC1, " +
                        ViewerCRCommon.getTableName("T_VIEW_VSWITCH2FABRIC", snapshot) + " SWITCH2FABRIC2, " +
                        ViewerCRCommon.getTableName("T_VIEW_VSWITCH", snapshot) + " T_RES_SWITCH " +
                        "left outer join " + ViewerCRCommon.getTableName("T_RES_VENDOR", snapshot) + " VENDOR on " + 
                        "\tT_RES_SWITCH.VENDOR_ID = VENDOR.VENDOR_ID "+
                        ViewerCRCommon.snapshotEquijoin("T_RES_SWITCH", "VENDOR", snapshot)+
                        "left outer join " + ViewerCRCommon.getTableName("T_RES_MODEL", snapshot) + " MODEL on" + 
                        "\tT_RES_SWITCH.MODEL_ID = MODEL.MODEL_ID "+
                        ViewerCRCommon.snapshotEquijoin("T_RES_SWITCH", "MODEL", snapshot)+", " +
                        "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
                        "WHERE " +
                        "   SWITCH2FABRIC1.SWITCH_ID = SWITCH2SWITCH.SWITCH_ID1 " +
                        ViewerCRCommon.snapshotEquijoin("SWITCH2FABRIC1", "SWITCH2SWITCH", snapshot)+" and " +
                        "   SWITCH2FABRIC2.SWITCH_ID = SWITCH2SWITCH.SWITCH_ID2 " +
                        ViewerCRCommon.snapshotEquijoin("SWITCH2FABRIC2", "SWITCH2SWITCH", snapshot)+" and " +
                        "   SWITCH2FABRIC1.FABRIC_ID = SWITCH2FABRIC2.FABRIC_ID and " +
                        "\tT_RES_SWITCH.PREFIX_ID = SWITCH2SWITCH.SWITCH_PREFIX_ID2 and " +
                        "\tT_RES_SWITCH.SWITCH_ID = SWITCH2SWITCH.SWITCH_ID2 and " +
                        "   SWITCH2SWITCH.SWITCH_PREFIX_ID1 = TMP.PREFIX_ID and " +
                        "\tSWITCH2SWITCH.SWITCH_ID1 = TMP.ENTITY_ID and " +
                        "\tTMP.ID = ?"+
                        ViewerCRCommon.snapshotEquijoin("T_RES_SWITCH", "SWITCH2SWITCH", snapshot) +
                        ViewerCRCommon.getSnapshotIdWhereClause("SWITCH2SWITCH", snapshot) 
        );
    }

    /**
     * Returns the DISTINCT fabrics each focus switch belongs to, one row per switch and fabric,
     * with the focus switch as PREFIX_ID and SWITCH_ID. A self left outer join on
     * PARENT_FABRIC_WWN adds PARENT_DISPLAY_NAME, which is NULL when no parent row matches, since
     * every branch of that CASE then reads NULL columns.
     */
    public static final String SELECT_SANS_FROM_SWITCH(Integer snapshot)   {
        // The fabric DISPLAY_NAME tries a non-blank display name, then the trimmed NAME, then the
        // trimmed SAN WWN, then the fabric WWN; the parent name skips the NAME step and does not
        // test for blank text.
        return new String(
                "SELECT DISTINCT " +
                        "   SWITCH2FABRIC.PREFIX_ID PREFIX_ID, " +
                        "   SWITCH2FABRIC.SWITCH_ID SWITCH_ID, " +
                        "\t\tT_RES_FABRIC.FABRIC_WWN FABRIC_WWN, " +
                        "\t\tCASE WHEN T_RES_FABRIC.DISPLAY_NAME IS NOT NULL AND RTRIM(T_RES_FABRIC.DISPLAY_NAME) != '' THEN T_RES_FABRIC.DISPLAY_NAME " +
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
                        " FROM " + ViewerCRCommon.getTableName("T_RES_FABRIC", snapshot) + " T_RES_FABRIC" + " left outer join " + ViewerCRCommon.getTableName("T_RES_FABRIC", snapshot) + " PARENT on " +
                        "\t T_RES_FABRIC.PARENT_FABRIC_WWN = PARENT.FABRIC_WWN" + 
                        ViewerCRCommon.snapshotEquijoin("T_RES_FABRIC", "PARENT", snapshot)  +
                        ", " + ViewerCRCommon.getTableName("T_VIEW_VSWITCH2FABRIC", snapshot) + " SWITCH2FABRIC, " +
                        "T_RES_TMP_TOPOLOGY_ENTITY TMP " +
                        "WHERE " +
                        "\t T_RES_FABRIC.FABRIC_ID = SWITCH2FABRIC.FABRIC_ID and " + 
                        "\t SWITCH2FABRIC.PREFIX_ID = TMP.PREFIX_ID and " + 
                        "\t SWITCH2FABRIC.SWITCH_ID = TMP.ENTITY_ID and " + 
                        "\t TMP.ID = ?" +
                        ViewerCRCommon.snapshotEquijoin("T_RES_FABRIC", "SWITCH2FABRIC", snapshot)  +
                        ViewerCRCommon.getSnapshotIdWhereClause("SWITCH2FABRIC", snapshot)					
        );

    }

    /**
     * Adds a GraphSwitch for each focus switch row to model and entityMap under the key
     * prefixId+switchId and returns the last switch it created or found already mapped. It returns
     * null only when no row got past the null SWITCH_ID check, for instance on an empty result,
     * and getView then skips every other loader. Example: two rows for prefix S and id 12 create
     * S12 once; the second finds it, so the return is still non-null.
     */
    public GraphSwitch getSwitch( Connection con, GraphModel model, HashMap entityMap, int id, Integer snapshot )
            throws SQLException {
        long init = System.currentTimeMillis();
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        GraphSwitch gSwitch = null;
        int i = 0;
        try
        {
            String sqlStmt = SELECT_SWITCH(snapshot);
            stmt = con.prepareStatement(sqlStmt);
            stmt.setInt(1, id);
            // Placeholder 1 is TMP.ID; the third argument of setSnapshotId matches the count of id
            // placeholders bound just before, which is 2 in the loaders whose SQL contains a
            // UNION.
            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);
            resultSet = stmt.executeQuery();

            while(resultSet.next())
            {
                // The casts expect the driver to return String for prefix columns and Integer for
                // id columns; any other type throws ClassCastException, which this loop does not
                // catch.
                String prefixId = (String)resultSet.getObject("PREFIX_ID");	
                Integer switchIdNew = (Integer)resultSet.getObject("SWITCH_ID");
                if(switchIdNew == null)
                {
                    if(TraceLogger.enableTrace)
                        TraceLogger.traceMessage(1, ViewerSwitchL1.class.getName(), "getSwitch", "Switch ID is NULL");
                    continue;
                }
                // Every loader builds node keys this same way and edge loaders find endpoints only
                // through them, so a change here must be mirrored everywhere. String concatenation
                // turns a null prefix into the text null, giving null12.
                String switchKey = prefixId + switchIdNew;
                gSwitch = (GraphSwitch) entityMap.get(switchKey);
                // An earlier row with the same key wins and this row is traced and dropped, but
                // gSwitch now holds that earlier switch, which keeps the return value non-null.
                if ((entityMap!=null) && (gSwitch != null))
                {
                    if(TraceLogger.enableTrace)
                        TraceLogger.traceMessage(1, ViewerSwitchL1.class.getName(), "getSwitch", "Duplicated Switch entry:"+switchKey);
                    continue;
                }
                gSwitch = new GraphSwitch( switchKey );
                // The populator reads the current row, so it must run before the loop calls next
                // again.
                populator.populateSwitch( resultSet, gSwitch, true );

                if(model!=null) model.put(gSwitch);

                if(entityMap!=null) entityMap.put(switchKey, gSwitch);
            }
        }
        finally
        {
            // Each close sits in its own try so a failure closing the result set still lets the
            // statement close; close errors are only traced, and an exception from the query
            // itself still reaches the caller.
            try { if (resultSet != null) resultSet.close(); } catch (SQLException e) { if(TraceLogger.enableTrace) TraceLogger.exception ( ViewerSwitchL1.class.getName(), "getSwitch", e );}
            try { if (stmt != null) stmt.close(); } catch (SQLException e) { if(TraceLogger.enableTrace) TraceLogger.exception ( ViewerSwitchL1.class.getName(), "getSwitch", e );}
        }
        return gSwitch;
    }

    /**
     * Adds a GraphSwitch2Computer edge for each switch-to-host link whose switch and host are both
     * in entityMap, so it must run after getSwitch and getHostFromSwitch. Links to agentless hosts
     * are not returned here; they become GraphSwitch2Other edges in getSwitch2OtherFromSwitch.
     * Unlike the other edge loaders it has no per-row try, so an exception in one row ends the
     * method and reaches getView.
     */
    public void getSwitch2HostFromSwitch( Connection srmConnection, GraphModel model, HashMap entityMap, int id, Integer snapshot )
            throws SQLException 
    {
        if(TraceLogger.enableTrace) 
            TraceLogger.entry(ViewerSwitchL1.class.getName(), "getSwitch2HostFromSwitch", "");
        long init = System.currentTimeMillis();
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        int i = 0;
        try
        {
            String sqlStmt = SELECT_SWITCH2HOST_FROM_SWITCH(snapshot);
            stmt = srmConnection.prepareStatement(sqlStmt);
            stmt.setInt(1, id);
            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);

            resultSet = stmt.executeQuery();
            while(resultSet.next())
            {
                String prefixId = (String)resultSet.getObject("PREFIX_ID");
                Integer hostId = (Integer)resultSet.getObject("HOST_ID");
                String switchPrefixId = (String)resultSet.getObject("SWITCH_PREFIX_ID");
                Integer switchId = (Integer)resultSet.getObject("SWITCH_ID");
                Integer port2portId = (Integer)resultSet.getObject("PORT2PORT_ID");

                // entityMap and model must be non-null in this method; neither is tested before
                // use.
                GraphSwitch gSwitch = (GraphSwitch)entityMap.get(switchPrefixId+switchId);
                if(gSwitch==null)
                {
                    if(TraceLogger.enableTrace)
                        TraceLogger.traceMessage(1, ViewerSwitchL1.class.getName(), "getSwitch2HostFromSwitch", "switch not found:"+"server:"+switchId);
                    continue;
                }

                if(hostId==null)
                {
                    if(TraceLogger.enableTrace)
                        TraceLogger.traceMessage(1, ViewerSwitchL1.class.getName(), "getSwitch2HostFromSwitch", "NULL column field HOST_ID from host");
                    continue;
                }

                String hostKey = prefixId+hostId;
                // The cast requires that whatever entityMap holds under hostKey is a
                // GraphComputer.
                GraphComputer gHost = (GraphComputer)entityMap.get(hostKey);

                if(gHost==null)
                {
                    if(TraceLogger.enableTrace)
                        TraceLogger.traceMessage(1, ViewerSwitchL1.class.getName(), "getSwitch2HostFromSwitch", "Host not found:"+hostKey);
                    continue;
                }


                // The edge key names host, switch and link, in that order: prefix H, host 7,
                // prefix S, switch 12 and link 300 give port2port:H7,S12,300.
                String switch2serverKey = "port2port:"+prefixId+hostId+','+switchPrefixId+switchId+','+port2portId;

                // Rows that differ only in DETECTABLE survive the DISTINCT but map to the same
                // key; the first one builds the edge and later ones are only traced.
                if(entityMap.get(switch2serverKey) == null)
                {
                    GraphSwitch2Computer switch2server = new GraphSwitch2Computer(switch2serverKey);
                    switch2server.setComputerID((GraphComputer.ID)gHost.getEntityID());
                    switch2server.setSwitchID((GraphSwitch.ID)gSwitch.getEntityID());
                    populator.populatePort2Port(resultSet, switch2server);
                    model.put(switch2server);
                    entityMap.put(switch2serverKey, switch2server);
                }
                else if(TraceLogger.enableTrace)
                    TraceLogger.traceMessage(1, ViewerSwitchL1.class.getName(), "getSwitch2HostFromSwitch", "Duplicated :"+switch2serverKey);
            }
        }
        finally
        {
            try { if(resultSet != null) resultSet.close();	} catch(SQLException e){ if(TraceLogger.enableTrace) TraceLogger.exception( ViewerSwitchL1.class.getName(), "getSwitch2HostFromSwitch", e); }
            try { if(stmt != null) stmt.close(); 			} catch(SQLException e){ if(TraceLogger.enableTrace) TraceLogger.exception( ViewerSwitchL1.class.getName(), "getSwitch2HostFromSwitch", e); }
        }
        if(TraceLogger.enableTrace) 
            TraceLogger.exit(ViewerSwitchL1.class.getName(), "getSwitch2HostFromSwitch", "");

    }

    /**
     * Adds a GraphComputer for each host cabled to a focus switch whose os_type is outside the
     * listed set. A host reached through several links gives several rows; the first creates the
     * node and the rest are traced as duplicates. Nothing links host to switch here;
     * getSwitch2HostFromSwitch does that afterwards.
     */
    public void getHostFromSwitch(Connection con, GraphModel model, HashMap entityMap, int id, Integer snapshot)
            throws SQLException {
        long init = System.currentTimeMillis();
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        GraphComputer gHost  = null;
        int i = 0;
        try
        {
            // The one-argument builder means agentless false; hosts in the listed os_type set
            // arrive instead as GraphOther nodes from getOtherFromSwitch.
            String sqlStmt = SELECT_HOST_FROM_SWITCH(snapshot);
            stmt = con.prepareStatement(sqlStmt);
            stmt.setInt(1, id);

            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);

            resultSet = stmt.executeQuery();			

            while(resultSet.next())
            {
                String switchPrefixId = (String)resultSet.getObject("SWITCH_PREFIX_ID");
                Integer switchId = (Integer)resultSet.getObject("SWITCH_ID");
                String prefixId = (String)resultSet.getObject("PREFIX_ID");
                Integer hostId = (Integer)resultSet.getObject("HOST_ID");

                // A row is used only if its focus switch is already in entityMap, so getSwitch
                // must have run first.
                GraphSwitch gSwitch  = (GraphSwitch)entityMap.get(switchPrefixId+switchId);
                if(gSwitch==null)
                {
                    if(TraceLogger.enableTrace)
                        TraceLogger.traceMessage(1, ViewerSwitchL1.class.getName(), "getHostFromSwitch","Missing switch");
                    continue;					
                }

                if(hostId==null)
                {
                    if(TraceLogger.enableTrace)
                        TraceLogger.traceMessage(1, ViewerSwitchL1.class.getName(), "getHostFromSwitch","HOST_ID is NULL");
                    continue;
                }

                String hostKey = prefixId+hostId;

                // A key already held by any entity, including a switch with the same prefix and
                // id, drops the row, since all node kinds share entityMap's key space.
                if((entityMap!=null) && (entityMap.get(hostKey) != null))
                {
                    if(TraceLogger.enableTrace)
                        TraceLogger.traceMessage(1, ViewerSwitchL1.class.getName(), "getHost", "Duplicated Host entry:"+hostKey);
                    continue;
                }

                gHost = new GraphComputer(hostKey);
                populator.populateHost( resultSet, gHost );

                if(model!=null) model.put(gHost);

                if(entityMap!=null) entityMap.put(hostKey, gHost);					

            }
        }
        finally
        {
            try { if(resultSet != null) resultSet.close(); } 	catch(SQLException e){ if(TraceLogger.enableTrace) TraceLogger.exception( ViewerSwitchL1.class.getName(), "getHost", e ); }
            try { if(stmt != null) stmt.close(); } 				catch(SQLException e){ if(TraceLogger.enableTrace) TraceLogger.exception( ViewerSwitchL1.class.getName(), "getHost", e ); }
        }
    }


    /**
     * Adds a GraphSubsystem for each storage subsystem cabled to a focus switch, with the same
     * checks as getHostFromSwitch: the focus switch must be in entityMap, SUBSYSTEM_ID must be
     * non-null and the key must be free.
     */
    public void getSubsystemFromSwitch(Connection con, GraphModel model, HashMap entityMap, int id, Integer snapshot)
            throws SQLException	{
        long init = System.currentTimeMillis();
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        GraphSubsystem gArray = null;
        int i = 0;
        try	{	
            String sqlStmt = SELECT_ARRAY_FROM_SWITCH(snapshot);			
            stmt = con.prepareStatement(sqlStmt);
            stmt.setInt(1, id);

            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);

            resultSet = stmt.executeQuery();

            while(resultSet.next())	{
                String prefixId = (String)resultSet.getObject("PREFIX_ID");
                Integer subsystemId = (Integer)resultSet.getObject("SUBSYSTEM_ID");
                String switchPrefixId = (String)resultSet.getObject("SWITCH_PREFIX_ID");
                Integer switchId = (Integer)resultSet.getObject("SWITCH_ID");

                GraphSwitch gSwitch  = (GraphSwitch)entityMap.get(switchPrefixId+switchId);
                if(gSwitch==null)
                {
                    if(TraceLogger.enableTrace)
                        TraceLogger.traceMessage(1, ViewerSwitchL1.class.getName(), "getSubsystemFromSwitch", "Missing switch");
                    continue;					
                }

                if(subsystemId==null)
                {
                    if(TraceLogger.enableTrace)
                        TraceLogger.traceMessage(1, ViewerSwitchL1.class.getName(), "getSubsystemFromSwitch", "SUBSYSTEM_ID is NULL");
                    continue;
                }

                // Keyed like every node: prefix T and subsystem 8 give T8, and any entity already
                // stored as T8 makes this row a duplicate.
                String arrayKey = prefixId+subsystemId;

                if((entityMap!=null) && (entityMap.get(arrayKey) != null))
                {
                    if(TraceLogger.enableTrace)
                        TraceLogger.traceMessage(1, ViewerSwitchL1.class.getName(), "getSubsystemFromSwitch", "Duplicated Subsystem entry:"+arrayKey);
                    continue;
                }

                gArray = new GraphSubsystem(arrayKey);	

                // Tiering details cost one more call per new subsystem, made after the duplicate
                // test, so a subsystem reached by several links is looked up once; the call uses
                // the same connection while resultSet is still open.
                HashMap<String, String> tiers = getTieringInfo(con, subsystemId, subsystemId, snapshot);				
                populator.populateSubsystem( resultSet, gArray, tiers);
                if(model!=null) model.put(gArray);
                if(entityMap!=null) entityMap.put(arrayKey, gArray);
            }
        }
        finally
        {
            try { if(resultSet != null) resultSet.close(); } catch (SQLException e) { if(TraceLogger.enableTrace) TraceLogger.exception( ViewerSwitchL1.class.getName(), "getSubsystem", e ); }			
            try { if(stmt != null) stmt.close(); } catch (SQLException e) { if(TraceLogger.enableTrace) TraceLogger.exception( ViewerSwitchL1.class.getName(), "getSubsystem", e ); }			
        }
    }	

    /**
     * Adds a GraphSwitch2Subsystem edge per link row whose subsystem is already in entityMap, so
     * it must follow getSubsystemFromSwitch. A missing subsystem is traced and the row skipped;
     * the edge takes the switch and subsystem entity ids from the mapped nodes.
     */
    public void getSwitch2SubsystemFromSwitch(Connection con, GraphModel model, HashMap entityMap, int id, Integer snapshot)
            throws SQLException	{
        long init = System.currentTimeMillis();
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        GraphSubsystem gArray = null;
        int i = 0;
        try	{	
            String sqlStmt = SELECT_SWITCH2SUBSYSTEM_FROM_SWITCH(snapshot);
            stmt = con.prepareStatement(sqlStmt);
            stmt.setInt(1, id);

            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);

            resultSet = stmt.executeQuery();

            while(resultSet.next())	{
                // Each row runs in its own try: an exception, such as a ClassCastException when
                // the key holds another entity kind, is traced and the loop moves to the next row.
                // A failure in resultSet.next itself is outside this try and leaves the method.
                try	{					
                    String prefixId = (String)resultSet.getObject("PREFIX_ID"); 
                    Integer subsystemId = (Integer)resultSet.getObject("SUBSYSTEM_ID"); 
                    Integer port2portId = (Integer)resultSet.getObject("PORT2PORT_ID");
                    String switchPrefixId = (String)resultSet.getObject("SWITCH_PREFIX_ID");
                    Integer switchId = (Integer)resultSet.getObject("SWITCH_ID");

                    GraphSwitch gSwitch  = (GraphSwitch)entityMap.get(switchPrefixId+switchId);
                    if(gSwitch==null)
                    {
                        if(TraceLogger.enableTrace)
                            TraceLogger.traceMessage(1, ViewerSwitchL1.class.getName(), "getSwitch2SubsystemFromSwitch", "Missing switch");
                        continue;					
                    }

                    if(subsystemId==null)
                    {
                        if(TraceLogger.enableTrace)
                            TraceLogger.traceMessage(1, ViewerSwitchL1.class.getName(), "getSwitch2SubsystemFromSwitch", "SUBSYSTEM_ID is NULL");
                        continue;
                    }

                    String arrayKey = prefixId+subsystemId;
                    gArray = (GraphSubsystem)entityMap.get(arrayKey);
                    if(gArray!=null)
                    {
                        // The edge key uses only the link id, so link 300 gives port2port:300,
                        // unlike the host edge key that also names both ends.
                        String switch2arrayKey ="port2port:"+port2portId;
                        GraphSwitch2Subsystem switch2array = (GraphSwitch2Subsystem)entityMap.get(switch2arrayKey);

                        if(switch2arrayKey!=null)
                        {
                            switch2array = new GraphSwitch2Subsystem(switch2arrayKey);
                            switch2array.setSwitchID((GraphSwitch.ID)gSwitch.getEntityID());
                            switch2array.setSubsystemID((GraphSubsystem.ID)gArray.getEntityID());								
                            populator.populatePort2Port(resultSet, switch2array);
                            model.put(switch2array);
                            entityMap.put(switch2arrayKey, switch2array);
                        }
                    }
                    else
                    {
                        if(TraceLogger.enableTrace)
                            TraceLogger.traceMessage(1, ViewerSwitchL1.class.getName(), "getSwitch2SubsystemFromSwitch", "Missing array entry:"+arrayKey);
                        continue;
                    }
                }
                catch(Exception e) { if(TraceLogger.enableTrace) TraceLogger.exception( ViewerSwitchL1.class.getName(), "getSwitch2SubsystemFromSwitch", e); }
            }
        }
        finally
        {
            try { if(resultSet != null) resultSet.close(); } catch (SQLException e) { if(TraceLogger.enableTrace) TraceLogger.exception( ViewerSwitchL1.class.getName(), "getSwitch2Subsystem", e ); }			
            try { if(stmt != null) stmt.close(); } catch (SQLException e) { if(TraceLogger.enableTrace) TraceLogger.exception( ViewerSwitchL1.class.getName(), "getSwitch2Subsystem", e ); }			
        }
    }		

    /**
     * Adds a GraphTapeLibrary for each tape library cabled to a focus switch, with the same
     * switch, null-id and duplicate-key checks as the other node loaders; repeated rows for one
     * library keep the first.
     */
    public void getTapeFromSwitch(Connection con, GraphModel model, HashMap entityMap, int id, Integer snapshot)
            throws SQLException	{
        long init = System.currentTimeMillis();
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        GraphTapeLibrary gTape = null;
        int i = 0;
        try	{	
            String sqlStmt = SELECT_TAPE_FROM_SWITCH(snapshot);			
            stmt = con.prepareStatement(sqlStmt);
            stmt.setInt(1, id);

            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);

            resultSet = stmt.executeQuery();

            while(resultSet.next())	{
                String prefixId = (String)resultSet.getObject("PREFIX_ID");
                Integer tapeId = (Integer)resultSet.getObject("TAPE_LIBRARY_ID");
                String switchPrefixId = (String)resultSet.getObject("SWITCH_PREFIX_ID");
                Integer switchId = (Integer)resultSet.getObject("SWITCH_ID");

                GraphSwitch gSwitch  = (GraphSwitch)entityMap.get(switchPrefixId+switchId);
                if(gSwitch==null)
                {
                    if(TraceLogger.enableTrace)
                        TraceLogger.traceMessage(1, ViewerSwitchL1.class.getName(), "getTapeFromSwitch", "Missing switch");
                    continue;					
                }

                if(tapeId==null)
                {
                    if(TraceLogger.enableTrace)
                        TraceLogger.traceMessage(1, ViewerSwitchL1.class.getName(), "getTapeFromSwitch", "TAPE_LIBRARY_ID is NULL");
                    continue;
                }

                String tapeKey = prefixId+tapeId;

                // A key taken by any node kind, such as a switch or subsystem with the same prefix
                // and number, drops this tape library.
                if((entityMap!=null) && (entityMap.get(tapeKey) != null))
                {
                    if(TraceLogger.enableTrace)
                        TraceLogger.traceMessage(1, ViewerSwitchL1.class.getName(), "getTapeFromSwitch", "Duplicated Tape entry:"+tapeKey);
                    continue;
                }

                gTape = new GraphTapeLibrary(tapeKey);

                populator.populateTapeLibrary( resultSet, gTape);

                if(model!=null) model.put(gTape);
                if(entityMap!=null) entityMap.put(tapeKey, gTape);
            }
        }
        finally
        {
            try { if(resultSet != null) resultSet.close(); } catch (SQLException e) { if(TraceLogger.enableTrace) TraceLogger.exception( ViewerSwitchL1.class.getName(), "getTape", e ); }			
            try { if(stmt != null) stmt.close(); } catch (SQLException e) { if(TraceLogger.enableTrace) TraceLogger.exception( ViewerSwitchL1.class.getName(), "getTape", e ); }			
        }
    }		

    /**
     * Adds a GraphSwitch2TapeLibrary edge per link row whose tape library is already mapped, so it
     * must follow getTapeFromSwitch; each row has its own try, so one failing row is traced and
     * skipped.
     */
    public void getSwitch2TapeFromSwitch(Connection con, GraphModel model, HashMap entityMap, int id, Integer snapshot)
            throws SQLException	{
        long init = System.currentTimeMillis();
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        GraphTapeLibrary gTape = null;
        int i = 0;
        try	{	
            String sqlStmt = SELECT_SWITCH2TAPE_FROM_SWITCH(snapshot);
            stmt = con.prepareStatement(sqlStmt);
            stmt.setInt(1, id);

            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);

            resultSet = stmt.executeQuery();

            while(resultSet.next())	{
                try	{					
                    String prefixId = (String)resultSet.getObject("PREFIX_ID"); 
                    Integer tapeId = (Integer)resultSet.getObject("TAPE_LIBRARY_ID"); 
                    Integer port2portId = (Integer)resultSet.getObject("PORT2PORT_ID");
                    String switchPrefixId = (String)resultSet.getObject("SWITCH_PREFIX_ID");
                    Integer switchId = (Integer)resultSet.getObject("SWITCH_ID");

                    GraphSwitch gSwitch  = (GraphSwitch)entityMap.get(switchPrefixId+switchId);
                    if(gSwitch==null)
                    {
                        if(TraceLogger.enableTrace)
                            TraceLogger.traceMessage(1, ViewerSwitchL1.class.getName(), "getSwitch2SubsystemFromSwitch", "Missing switch");
                        continue;					
                    }

                    if(tapeId==null)
                    {
                        if(TraceLogger.enableTrace)
                            TraceLogger.traceMessage(1, ViewerSwitchL1.class.getName(), "getSwitch2TapeFromSwitch", "TAPE_LIBRARY_ID is NULL");
                        continue;
                    }

                    String tapeKey = prefixId+tapeId;
                    gTape = (GraphTapeLibrary)entityMap.get(tapeKey);

                    if(gTape!=null)
                    {
                        // Only the link id goes into the key: link 300 gives port2port:300.
                        String switch2tapeKey ="port2port:"+port2portId;
                        GraphSwitch2TapeLibrary switch2tape = (GraphSwitch2TapeLibrary)entityMap.get(switch2tapeKey);

                        if(switch2tapeKey!=null)
                        {
                            switch2tape = new GraphSwitch2TapeLibrary(switch2tapeKey);
                            switch2tape.setSwitchID((GraphSwitch.ID)gSwitch.getEntityID());
                            switch2tape.setTapeLibraryID((GraphTapeLibrary.ID)gTape.getEntityID());								
                            populator.populatePort2Port(resultSet, switch2tape);
                            model.put(switch2tape);
                            entityMap.put(switch2tapeKey, switch2tape);
                        }
                    }
                    else
                    {
                        if(TraceLogger.enableTrace)
                            TraceLogger.traceMessage(1, ViewerSwitchL1.class.getName(), "getSwitch2TapeFromSwitch", "Missing tape entry:"+tapeKey);
                        continue;
                    }
                }
                catch(Exception e){if(TraceLogger.enableTrace) TraceLogger.exception(ViewerSwitchL1.class.getName(), "getSwitch2TapeFromSwitch", e);}
            }
        }
        finally
        {
            try { if(resultSet != null) resultSet.close(); } catch (SQLException e) { if(TraceLogger.enableTrace) TraceLogger.exception( ViewerSwitchL1.class.getName(), "getSwitch2Tape", e ); }			
            try { if(stmt != null) stmt.close(); } catch (SQLException e) { if(TraceLogger.enableTrace) TraceLogger.exception( ViewerSwitchL1.class.getName(), "getSwitch2Tape", e ); }			
        }
    }		

    /**
     * Adds a GraphOther for each other device and each agentless host cabled to a focus switch;
     * the UNION query hands both kinds to this loop under PREFIX_ID and OTHER_ID. Rows from the
     * host branch carry DISPLAY_TYPE -1 and empty MODEL, VENDOR and SERIAL_NUMBER.
     */
    public void getOtherFromSwitch(Connection con, GraphModel model, HashMap entityMap, int id, Integer snapshot)
            throws SQLException {
        long init = System.currentTimeMillis();
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        GraphOther gOther = null;
        int i = 0;
        try
        {
            String sqlStmt = SELECT_OTHER_FROM_SWITCH(snapshot);
            stmt = con.prepareStatement(sqlStmt);
            // The SQL has two TMP.ID placeholders, one in each UNION branch, and both take the
            // operation id; setSnapshotId is then told that two are already bound.
            stmt.setInt(1, id);
            stmt.setInt(2, id);
            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 2, snapshot);

            resultSet = stmt.executeQuery();			

            while(resultSet.next())
            {
                String prefixId = (String)resultSet.getObject("PREFIX_ID");
                Integer otherId = (Integer)resultSet.getObject("OTHER_ID");
                String switchPrefixId = (String)resultSet.getObject("SWITCH_PREFIX_ID");
                Integer switchId = (Integer)resultSet.getObject("SWITCH_ID");

                GraphSwitch gSwitch  = (GraphSwitch)entityMap.get(switchPrefixId+switchId);
                if(gSwitch==null)
                {
                    if(TraceLogger.enableTrace)
                        TraceLogger.traceMessage(1, ViewerSwitchL1.class.getName(), "getOtherFromSwitch", "Missing switch");
                    continue;					
                }

                if(otherId==null)
                {
                    if(TraceLogger.enableTrace)
                        TraceLogger.traceMessage(1, ViewerSwitchL1.class.getName(), "getOtherFromSwitch", "OTHER_ID is NULL");
                    continue;
                }

                // A device and an agentless host with the same prefix and number produce the same
                // key, and whichever row comes first is kept.
                String otherKey = prefixId+otherId;

                if((entityMap!=null) && (entityMap.get(otherKey) != null))
                {
                    if(TraceLogger.enableTrace)
                        TraceLogger.traceMessage(1, ViewerSwitchL1.class.getName(), "getOther", "Duplicated Other entry:"+otherKey);
                    continue;
                }

                gOther = new GraphOther(otherKey);
                populator.populateOther( resultSet, gOther );

                if(model!=null) model.put(gOther);

                if(entityMap!=null) entityMap.put(otherKey, gOther);
            }
        }
        finally
        {
            try { if(resultSet != null) resultSet.close(); } catch (SQLException e) { if(TraceLogger.enableTrace) TraceLogger.exception( ViewerSwitchL1.class.getName(), "getOther", e ); }			
            try { if(stmt != null) stmt.close(); } catch (SQLException e) { if(TraceLogger.enableTrace) TraceLogger.exception( ViewerSwitchL1.class.getName(), "getOther", e ); }			
        }
    }

    /**
     * Adds a GraphSwitch2Other edge for each switch-to-other link and each agentless
     * switch-to-host link once the GraphOther endpoint exists, so it must follow
     * getOtherFromSwitch; a failing row is traced and skipped.
     */
    public void getSwitch2OtherFromSwitch(Connection con, GraphModel model, HashMap entityMap, int id, Integer snapshot)
            throws SQLException {
        long init = System.currentTimeMillis();
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        GraphOther gOther = null;
        int i = 0;
        try
        {
            String sqlStmt = SELECT_SWITCH2OTHER_FROM_SWITCH(snapshot);
            stmt = con.prepareStatement(sqlStmt);
            // As in getOtherFromSwitch, the UNION needs the operation id at both placeholders.
            stmt.setInt(1, id);
            stmt.setInt(2, id);
            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 2, snapshot);

            resultSet = stmt.executeQuery();

            while(resultSet.next())	{
                try	{					
                    String prefixId = (String)resultSet.getObject("PREFIX_ID"); 
                    Integer otherId = (Integer)resultSet.getObject("OTHER_ID"); 
                    Integer port2portId = (Integer)resultSet.getObject("PORT2PORT_ID");
                    String switchPrefixId = (String)resultSet.getObject("SWITCH_PREFIX_ID");
                    Integer switchId = (Integer)resultSet.getObject("SWITCH_ID");

                    GraphSwitch gSwitch  = (GraphSwitch)entityMap.get(switchPrefixId+switchId);
                    if(gSwitch==null)
                    {
                        if(TraceLogger.enableTrace)
                            TraceLogger.traceMessage(1, ViewerSwitchL1.class.getName(), "getSwitch2SubsystemFromSwitch", "Missing switch");
                        continue;					
                    }

                    if(otherId==null)
                    {
                        if(TraceLogger.enableTrace)
                            TraceLogger.traceMessage(1, ViewerSwitchL1.class.getName(), "getSwitch2OtherFromSwitch", "OTHER_ID is NULL");
                        continue;
                    }

                    String otherKey = prefixId+otherId;
                    gOther = (GraphOther)entityMap.get(otherKey);

                    if(gOther!=null)
                    {
                        // Keyed by link id only, e.g. port2port:300; agentless host links are
                        // keyed by their link id the same way.
                        String switch2otherKey ="port2port:"+port2portId;
                        GraphSwitch2Other switch2other = (GraphSwitch2Other)entityMap.get(switch2otherKey);

                        if(switch2otherKey!=null)
                        {
                            switch2other = new GraphSwitch2Other(switch2otherKey);
                            switch2other.setSwitchID((GraphSwitch.ID)gSwitch.getEntityID());
                            switch2other.setOtherID((GraphOther.ID)gOther.getEntityID());
                            populator.populatePort2Port(resultSet, switch2other);

                            model.put(switch2other);
                            entityMap.put(switch2otherKey, switch2other);
                        }
                    }
                    else
                    {
                        if(TraceLogger.enableTrace)
                            TraceLogger.traceMessage(1, ViewerSwitchL1.class.getName(), "getSwitch2OtherFromSwitch", "Missing other entry:"+otherKey);
                        continue;
                    }
                }
                catch(Exception e) { if(TraceLogger.enableTrace) TraceLogger.exception( ViewerSwitchL1.class.getName(), "getSwitch2OtherFromSwitch", e); }
            }
        }
        finally
        {
            try { if(resultSet != null) resultSet.close(); } catch (SQLException e) { if(TraceLogger.enableTrace) TraceLogger.exception( ViewerSwitchL1.class.getName(), "getSwitch2Other", e ); }			
            try { if(stmt != null) stmt.close(); } catch (SQLException e) { if(TraceLogger.enableTrace) TraceLogger.exception( ViewerSwitchL1.class.getName(), "getSwitch2Other", e ); }			
        }
    }


    /**
     * Adds the far switch of each inter-switch link leaving a focus switch, and a
     * GraphSwitch2Switch edge from the focus switch to it. Unlike the other edge loaders it
     * creates a missing endpoint itself, and a far switch that is also a focus switch reuses the
     * node getSwitch built.
     */
    public void getSwitch2SwitchFromSwitch(Connection con, GraphModel model, HashMap entityMap, int id, Integer snapshot)
            throws SQLException {
        long init = System.currentTimeMillis();
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        GraphSwitch gSwitchTo = null;
        int i = 0;
        try
        {
            String sqlStmt = SELECT_SWITCH_FROM_SWITCH(snapshot);
            stmt = con.prepareStatement(sqlStmt);
            stmt.setInt(1, id);
            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);

            resultSet = stmt.executeQuery();			

            while(resultSet.next())	{
                try	{					
                    // PREFIX_ID and SWITCH_ID describe the far switch; the FROM_ columns carry the
                    // focus switch, which must already be in entityMap.
                    String prefixId = (String)resultSet.getObject("PREFIX_ID"); 
                    Integer switchToId = (Integer)resultSet.getObject("SWITCH_ID"); 
                    Integer port2portId = (Integer)resultSet.getObject("PORT2PORT_ID");
                    String switchPrefixId = (String)resultSet.getObject("FROM_SWITCH_PREFIX_ID");
                    Integer switchId = (Integer)resultSet.getObject("FROM_SWITCH_ID");

                    GraphSwitch gSwitchFrom  = (GraphSwitch)entityMap.get(switchPrefixId+switchId);
                    if(gSwitchFrom==null)
                    {
                        if(TraceLogger.enableTrace)
                            TraceLogger.traceMessage(1, ViewerSwitchL1.class.getName(), "getSwitch2SwitchFromSwitch", "Missing switch");
                        continue;					
                    }

                    if(switchToId==null)
                    {
                        if(TraceLogger.enableTrace)
                            TraceLogger.traceMessage(1, ViewerSwitchL1.class.getName(), "getSwitch2SwitchFromSwitch", "SWITCH_ID is NULL");
                        continue;
                    }

                    // The far switch is looked up first, so a focus switch or a far switch met on
                    // an earlier row is reused rather than rebuilt.
                    String switchToKey = prefixId+switchToId;
                    gSwitchTo = (GraphSwitch)entityMap.get(switchToKey);
                    if(gSwitchTo==null)	{
                        gSwitchTo = new GraphSwitch( switchToKey );
                        // The query repeats the SELECT_SWITCH column list, so populateSwitch can
                        // fill a far switch from this row just as getSwitch fills a focus switch.
                        populator.populateSwitch( resultSet, gSwitchTo, true );

                        if(model!=null) model.put(gSwitchTo);

                        if(entityMap!=null) entityMap.put(switchToKey, gSwitchTo);
                    }

                    if(gSwitchTo!=null)	{
                        // The key appends the focus switch's entity id after the link id, so the
                        // same link id reached from two different focus switches gives two
                        // distinct keys, while the repeat row from a second shared fabric gives
                        // the same key.
                        String switch2switchKey ="port2port:"+port2portId +':'+ gSwitchFrom.getEntityID().getID();
                        GraphSwitch2Switch switch2switch = (GraphSwitch2Switch)entityMap.get(switch2switchKey);

                        if(switch2switchKey!=null)
                        {
                            switch2switch = new GraphSwitch2Switch(switch2switchKey);
                            switch2switch.setSwitch1ID((GraphSwitch.ID)gSwitchFrom.getEntityID());
                            switch2switch.setSwitch2ID((GraphSwitch.ID)gSwitchTo.getEntityID());
                            populator.populatePort2Port(resultSet, switch2switch);

                            model.put(switch2switch);
                            entityMap.put(switch2switchKey, switch2switch);
                        }
                    }
                    else
                    {
                        if(TraceLogger.enableTrace)
                            TraceLogger.traceMessage(1, ViewerSwitchL1.class.getName(), "getSwitch2SwitchFromSwitch", "Missing switch entry:"+switchToKey);

                        continue;
                    }
                }
                catch(Exception e) { if(TraceLogger.enableTrace) TraceLogger.exception(ViewerSwitchL1.class.getName(), "getSwitch2SwitchFromSwitch", e); }
            }
        }
        finally
        {
            try { if(resultSet != null) resultSet.close(); } catch (SQLException e) { if(TraceLogger.enableTrace) TraceLogger.exception( ViewerSwitchL1.class.getName(), "getSwitch2Switch", e ); }			
            try { if(stmt != null) stmt.close(); } catch (SQLException e) { if(TraceLogger.enableTrace) TraceLogger.exception( ViewerSwitchL1.class.getName(), "getSwitch2Switch", e ); }			
        }
    }

    /**
     * Adds a GraphFabric and a GraphFabric2Switch edge for each fabric a focus switch belongs to,
     * without reading or writing entityMap. A fabric holding two focus switches arrives in two
     * rows, each building its own GraphFabric with the same key, and both are passed to model.put.
     */
    public void getSansFromSwitch(Connection con, GraphModel model, HashMap entityMap, int id, Integer snapshot)
            throws SQLException	{
        if(TraceLogger.enableTrace) 
            TraceLogger.entry(ViewerSanL1.class.getName(), "getSansFromSwitch", "");

        long init = System.currentTimeMillis();
        PreparedStatement stmt = null;
        ResultSet resultSet = null;

        init = System.currentTimeMillis();

        try	{
            String sqlStmt = SELECT_SANS_FROM_SWITCH(snapshot);
            stmt = con.prepareStatement(sqlStmt);
            stmt.setInt(1, id);
            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);
            resultSet = stmt.executeQuery();			

            while(resultSet.next())	{
                String prefixId = (String)resultSet.getObject("PREFIX_ID");	
                Integer switchId = (Integer)resultSet.getObject("SWITCH_ID");
                Integer fabricIds = (Integer)resultSet.getObject("FABRIC_ID");	
                // Not put into model; only its entity id is used, and it is built from the same
                // prefix-plus-id key getSwitch used.
                GraphSwitch refSwitch = new GraphSwitch(prefixId+switchId);

                // The fabric key has no prefix part: FABRIC_ID 5 gives fabric:5.
                GraphFabric san = new GraphFabric("fabric:"+fabricIds);							
                populator.populateFabric(resultSet, san);

                // The key uses the switch key, prefix included, for example
                // "fabric2switch:5,S12".
                GraphFabric2Switch san2switch = new GraphFabric2Switch("fabric2switch:"+fabricIds+','+prefixId+switchId);
                san2switch.setFabricID((GraphFabric.ID)san.getEntityID());
                san2switch.setSwitchID((GraphSwitch.ID)refSwitch.getEntityID());

                // model is used without a null check, so the caller must supply one.
                model.put(san);
                model.put(san2switch);
            }
        }
        finally
        {
            try {  if(resultSet != null) resultSet.close();} catch (Exception e) { if(TraceLogger.enableTrace) TraceLogger.exception(ViewerSanL1.class.getName(), "getSansFromSwitch", e ); }
            try {  if(stmt != null) stmt.close();} catch (Exception e) { if(TraceLogger.enableTrace) TraceLogger.exception(ViewerSanL1.class.getName(), "getSansFromSwitch", e ); }
        }
        if(TraceLogger.enableTrace) 
            TraceLogger.exit(ViewerSanL1.class.getName(), "getSansFromSwitch", "");
    }

    /**
     * Commits the work done on con; a commit failure is traced and otherwise ignored, so getView
     * still returns its model.
     */
    @Override
    public void commit(Connection con)
    {
        try { con.commit(); }
        catch (SQLException e) { if(TraceLogger.enableTrace) TraceLogger.exception( ViewerSwitchL1.class.getName(), "commit", e ); }
    }

    /**
     * Runs the snapshot form with ViewerConstants.INVALID_SNAPSHOT_ID and drops the returned
     * model; callers of this form get the graph only through resp.
     */
    public void getView(Connection con, ViewerRequest rqst, ViewerResponse resp, int operationId)
            throws SQLException
    {
        if(TraceLogger.enableTrace) 
            TraceLogger.entry(ViewerSubsystemL2.class.getName(), "getView", "");

        getView(con, rqst, resp, operationId, ViewerConstants.INVALID_SNAPSHOT_ID);

        if(TraceLogger.enableTrace) 
            TraceLogger.exit(ViewerSubsystemL2.class.getName(), "getView", "");
    }        

    /**
     * Builds the whole one-level switch graph for a request and adds it to resp at index 0. The
     * loaders run in pairs, node before edge, because each edge loader after
     * getSwitch2SwitchFromSwitch links only endpoints already in entityMap; moving one ahead of
     * its node loader would make it skip every row.
     */
    public GraphModel getView(Connection con, ViewerRequest rqst, ViewerResponse resp, int operationId, Integer snapshot)
            throws SQLException
    {
        if(TraceLogger.enableTrace) 
            TraceLogger.entry(ViewerSubsystemL2.class.getName(), "getView", "snapshot: " + (snapshot == null ? "null" : snapshot.toString()));

        GraphModel gModel 				= null;
        String switchId 				= null;

        // The request's model id must be a GraphModel.MultiEntityID; its child focus ids are the
        // switches every query starts from.
        GraphModel.MultiEntityID multiNodeModelID = (GraphModel.MultiEntityID) rqst.getModelID();

        // Runs once before the temporary rows are written and again in finally, so it also runs
        // when a loader throws.
        removeTmpHosts( con, operationId );

        try {			
            // Registers the focus ids under operationId; every query reads them back through
            // TMP.ID = ?, which each loader binds to that same operationId.
            setTmpEntity( con, multiNodeModelID.getChildFocusEntityIDs(), operationId );
            // One map for the whole call: node keys are prefix plus id and edge keys start with
            // port2port:, all in one space shared by every loader.
            HashMap entityMap = new HashMap();

            Timestamp prevUpdate = rqst.getTimestamp();
            Timestamp lastUpdate = null;

            if((lastUpdate==null) || (prevUpdate==null) || (lastUpdate.after(prevUpdate))) {					
                gModel = new GraphModelSwitchL1((GraphModelSwitchL1.ID)rqst.getModelID());
                long init = System.currentTimeMillis();
                // With no focus switch found, none of the other loaders and no commit run, and an
                // empty model is still added to the response.
                if(getSwitch( con, gModel, entityMap, operationId, snapshot) != null) {
                    // Far switches are mapped before the host and device loaders run, so a host or
                    // device whose key matches one of them is skipped as a duplicate.
                    getSwitch2SwitchFromSwitch(con, gModel, entityMap, operationId, snapshot);
                    getHostFromSwitch(con, gModel, entityMap, operationId, snapshot);
                    getSwitch2HostFromSwitch(con, gModel, entityMap, operationId, snapshot);
                    getSubsystemFromSwitch(con, gModel, entityMap, operationId, snapshot);
                    getSwitch2SubsystemFromSwitch(con, gModel, entityMap, operationId, snapshot);
                    getTapeFromSwitch(con, gModel, entityMap, operationId, snapshot);
                    getSwitch2TapeFromSwitch(con, gModel, entityMap, operationId, snapshot);
                    getOtherFromSwitch(con, gModel, entityMap, operationId, snapshot);
                    getSwitch2OtherFromSwitch(con, gModel, entityMap, operationId, snapshot);
                    getSansFromSwitch(con, gModel, entityMap, operationId, snapshot);					

                    // Commits only on the path where the loaders ran.
                    commit(con);					
                }

                // The zone-data flag is copied from the request's model id onto the returned
                // model.
                gModel.setWithZoneData(rqst.getModelID().isNeedZoneData());
                resp.addResponse(0, gModel);
            }
            else
                resp.addResponse(0, null);
        }
        finally {		
            removeTmpHosts( con, operationId );
        }		

        if(TraceLogger.enableTrace) 
            TraceLogger.exit(ViewerSubsystemL2.class.getName(), "getView", "");

        return gModel;
    }


    public static void main(String[] args) {
        ViewerCRCommon.printQueries(args, className);
    }
}
