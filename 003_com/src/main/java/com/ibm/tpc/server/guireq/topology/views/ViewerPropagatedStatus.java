/*
 * Recomputes the PROPAGATED_STATUS column of node, HBA, host, switch, storage subsystem, tape and
 * fabric rows by running a fixed series of SQL updates over one JDBC connection. Each update
 * unions a status for the resource itself with statuses of related rows, groups them by resource
 * key, and folds each group's max and min into one value through a shared CASE. propagateStatus
 * reads a refresh threshold from T_RES_CONFIG_DATA, returns early when the static lastTimestamp
 * falls within it, then runs the steps with autocommit off under read-uncommitted isolation,
 * committing between groups. Later steps read values earlier steps wrote, so their order matters.
 */
package com.ibm.tpc.server.guireq.topology.views;

import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * Every member is static and the shown code never creates an instance, so the class serves as a
 * holder for SQL text and the propagateStatus routine. Because propagateStatus is static and
 * synchronized, runs lock on the class object. A second caller waits until the first run ends,
 * then reads the lastTimestamp that run stored, which usually sends it straight down the
 * early-return path instead of repeating the whole update sequence.
 */
public class ViewerPropagatedStatus {
    /**
     * Name of the trace logger. traceLogger below is fetched with a string literal of the same
     * text rather than through this constant, so renaming the logger means editing both places.
     */
    static final String TRACE_NAME = "san.FabricAccessTraceLogger";

    // maps the max/min gui status of all members to the propagated status
    public static final String STATUS = "    case         when TMP2.max_gui_status = 0 then 0         when TMP2.max_gui_status = -1 then NULL         when TMP2.min_gui_status = 2 then 2         when TMP2.min_gui_status = 3 then 3         else 1     end PROPAGATED_STATUS ";

    // the select list and FROM with which an update reads the propagated status of a status subquery, as the host and
    // switch updates do
    public static final String ZCOM_PROPAGATED_STATUS = " max(propagated_status) end from ";

    // propagated status per fabric from the consolidated status of the fabric and its fabric2switch entries
    public static final String PROPAGATE_STATUS_FABRIC_FABRIC2SWITCH = "(select     case         when TMP2.max_gui_status = 0 then 0         when TMP2.max_gui_status = -1 then NULL         when TMP2.min_gui_status = 2 then 2         when TMP2.min_gui_status = 3 then 3         else 1     end PROPAGATED_STATUS ,     TMP2.FABRIC_WWN from (     select         max(TMP.GUI_STATUS) max_gui_status,         min(TMP.GUI_STATUS) min_gui_status,         TMP.FABRIC_WWN FABRIC_WWN     from (             (select                 (CASE WHEN FABRIC.DETECTABLE = 1 THEN CASE WHEN FABRIC.CONSOLIDATED_STATUS IS NOT NULL THEN FABRIC.CONSOLIDATED_STATUS ELSE -1 END WHEN FABRIC.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,                 FABRIC.FABRIC_WWN FABRIC_WWN             from                 T_RES_FABRIC FABRIC             )         union             (select                 (CASE WHEN FABRIC2SWITCH.DETECTABLE = 1 THEN CASE WHEN FABRIC2SWITCH.CONSOLIDATED_STATUS IS NOT NULL THEN FABRIC2SWITCH.CONSOLIDATED_STATUS ELSE -1 END WHEN FABRIC2SWITCH.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,                 FABRIC2SWITCH.FABRIC_WWN FABRIC_WWN             from                 T_RES_FABRIC2SWITCH FABRIC2SWITCH             )         ) TMP     group by TMP.FABRIC_WWN)     TMP2)     x ";

    // propagated status per fabric from the fabric and the other (unknown) devices in it
    public static final String PROPAGATE_STATUS_FABRIC_UNKNOWN = "(select     case         when TMP2.max_gui_status = 0 then 0         when TMP2.max_gui_status = -1 then NULL         when TMP2.min_gui_status = 2 then 2         when TMP2.min_gui_status = 3 then 3         else 1     end PROPAGATED_STATUS ,     TMP2.FABRIC_WWN from (     select         max(TMP.GUI_STATUS) max_gui_status,         min(TMP.GUI_STATUS) min_gui_status,         TMP.FABRIC_WWN FABRIC_WWN     from (             (select                 (CASE WHEN FABRIC.DETECTABLE = 1 THEN CASE WHEN FABRIC.PROPAGATED_STATUS IS NOT NULL THEN FABRIC.PROPAGATED_STATUS ELSE -1 END WHEN FABRIC.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,                 FABRIC.FABRIC_WWN FABRIC_WWN             from                 T_RES_FABRIC FABRIC             )         \tunion         \t (select \t\t\t\t CASE WHEN OTHER.PROPAGATED_STATUS IS NOT NULL THEN OTHER.PROPAGATED_STATUS ELSE -1 END gui_status, \t\t\t\t FABRIC.FABRIC_WWN FABRIC_WWN \t\t\t  from \t\t\t\t T_VIEW_VOTHER2FABRIC OTHER2FABRIC, T_VIEW_VOTHER OTHER,                 T_RES_FABRIC FABRIC \t\t\t where \t\t\t     OTHER.PREFIX_ID = OTHER2FABRIC.PREFIX_ID and \t\t\t\t OTHER.OTHER_ID = OTHER2FABRIC.OTHER_ID and \t\t\t\t OTHER2FABRIC.FABRIC_ID = FABRIC.FABRIC_ID )        ) TMP     group by TMP.FABRIC_WWN)     TMP2)     x ";

    // propagated status per fabric from the fabric and its hosts
    public static final String PROPAGATE_STATUS_FABRIC_HOST = "(select     case         when TMP2.max_gui_status = 0 then 0         when TMP2.max_gui_status = -1 then NULL         when TMP2.min_gui_status = 2 then 2         when TMP2.min_gui_status = 3 then 3         else 1     end PROPAGATED_STATUS ,     TMP2.FABRIC_WWN from (     select         max(TMP.GUI_STATUS) max_gui_status,         min(TMP.GUI_STATUS) min_gui_status,         TMP.FABRIC_WWN FABRIC_WWN     from (             (select                 (CASE WHEN FABRIC.DETECTABLE = 1 THEN CASE WHEN FABRIC.PROPAGATED_STATUS IS NOT NULL THEN FABRIC.PROPAGATED_STATUS ELSE -1 END WHEN FABRIC.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,                 FABRIC.FABRIC_WWN FABRIC_WWN             from                 T_RES_FABRIC FABRIC             )         union             (select                 (CASE WHEN HOST.PROPAGATED_STATUS IS NOT NULL THEN HOST.PROPAGATED_STATUS ELSE -1 END) gui_status,                 FABRIC.FABRIC_WWN FABRIC_WWN             from                 T_VIEW_VHOST HOST, T_RES_FABRIC FABRIC, T_VIEW_VHOST2FABRIC HOST2FABRIC \t\t\t where \t\t\t\t HOST.PREFIX_ID = HOST2FABRIC.PREFIX_ID and \t\t\t\t HOST.COMPUTER_ID = HOST2FABRIC.HOST_ID and \t\t\t\t HOST2FABRIC.FABRIC_ID = FABRIC.FABRIC_ID             )         ) TMP     group by TMP.FABRIC_WWN)     TMP2)     x ";

    // propagated status per fabric from the fabric and its storage subsystems
    public static final String PROPAGATE_STATUS_FABRIC_SUBSYSTEM = "(select     case         when TMP2.max_gui_status = 0 then 0         when TMP2.max_gui_status = -1 then NULL         when TMP2.min_gui_status = 2 then 2         when TMP2.min_gui_status = 3 then 3         else 1     end PROPAGATED_STATUS ,     TMP2.FABRIC_WWN from (     select         max(TMP.GUI_STATUS) max_gui_status,         min(TMP.GUI_STATUS) min_gui_status,         TMP.FABRIC_WWN FABRIC_WWN     from (             (select                 (CASE WHEN FABRIC.DETECTABLE = 1 THEN CASE WHEN FABRIC.PROPAGATED_STATUS IS NOT NULL THEN FABRIC.PROPAGATED_STATUS ELSE -1 END WHEN FABRIC.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,                 FABRIC.FABRIC_WWN FABRIC_WWN             from                 T_RES_FABRIC FABRIC             )         union             (select                 (CASE WHEN STORAGE_SUBSYSTEM.PROPAGATED_STATUS IS NOT null THEN STORAGE_SUBSYSTEM.PROPAGATED_STATUS ELSE -1 END) gui_status,                 FABRIC.FABRIC_WWN FABRIC_WWN             from                 T_VIEW_VSTORAGE_SUBSYSTEM STORAGE_SUBSYSTEM, T_RES_FABRIC FABRIC, T_VIEW_VSUBSYSTEM2FABRIC SUBSYSTEM2FABRIC             where \t             STORAGE_SUBSYSTEM.PREFIX_ID = SUBSYSTEM2FABRIC.PREFIX_ID and \t\t\t\t STORAGE_SUBSYSTEM.SUBSYSTEM_ID = SUBSYSTEM2FABRIC.SUBSYSTEM_ID and \t\t\t\t SUBSYSTEM2FABRIC.FABRIC_ID = FABRIC.FABRIC_ID             )         ) TMP     group by TMP.FABRIC_WWN)     TMP2)     x ";

    // propagated status per fabric from the fabric and its tape libraries
    public static final String PROPAGATE_STATUS_FABRIC_TAPE = "(select     case         when TMP2.max_gui_status = 0 then 0         when TMP2.max_gui_status = -1 then NULL         when TMP2.min_gui_status = 2 then 2         when TMP2.min_gui_status = 3 then 3         else 1     end PROPAGATED_STATUS ,     TMP2.FABRIC_WWN from (     select         max(TMP.GUI_STATUS) max_gui_status,         min(TMP.GUI_STATUS) min_gui_status,         TMP.FABRIC_WWN FABRIC_WWN     from (             (select                 (CASE WHEN FABRIC.DETECTABLE = 1 THEN CASE WHEN FABRIC.PROPAGATED_STATUS IS NOT NULL THEN FABRIC.PROPAGATED_STATUS ELSE -1 END WHEN FABRIC.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,                 FABRIC.FABRIC_WWN FABRIC_WWN             from                 T_RES_FABRIC FABRIC             )         union             (select                 (CASE WHEN TAPE.PROPAGATED_STATUS is not NULL THEN TAPE.PROPAGATED_STATUS ELSE -1 END) gui_status,                 FABRIC.FABRIC_WWN FABRIC_WWN             from \t\t\t\t T_VIEW_VTAPE2FABRIC TAPE2FABRIC,          \t     T_VIEW_VTAPE_LIBRARY TAPE, T_RES_FABRIC FABRIC \t\t\t where \t\t\t     TAPE.PREFIX_ID = TAPE2FABRIC.PREFIX_ID and \t\t\t\t TAPE.TAPE_LIBRARY_ID = TAPE2FABRIC.TAPE_LIBRARY_ID and \t\t\t\t TAPE2FABRIC.FABRIC_ID = FABRIC.FABRIC_ID             )         ) TMP     group by TMP.FABRIC_WWN)     TMP2)     x ";

    // propagated status per fabric from the fabric, its port-to-port links and its switches
    public static final String PROPAGATE_STATUS_FABRIC_PORT2PORT = "(select     case         when TMP2.max_gui_status = 0 then 0         when TMP2.max_gui_status = -1 then NULL         when TMP2.min_gui_status = 2 then 2         when TMP2.min_gui_status = 3 then 3         else 1     end PROPAGATED_STATUS ,     TMP2.FABRIC_WWN from (     select         max(TMP.GUI_STATUS) max_gui_status,         min(TMP.GUI_STATUS) min_gui_status,         TMP.FABRIC_WWN FABRIC_WWN     from (             (select                 (CASE WHEN FABRIC.DETECTABLE = 1 THEN CASE WHEN FABRIC.PROPAGATED_STATUS IS NOT NULL THEN FABRIC.PROPAGATED_STATUS ELSE -1 END WHEN FABRIC.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,                 FABRIC.FABRIC_WWN FABRIC_WWN             from                 T_RES_FABRIC FABRIC             )         union             (select                 (CASE WHEN PORT2PORT.DETECTABLE = 0 THEN 3 WHEN PORT2PORT.DETECTABLE = 1 THEN 0 ELSE -1 END) gui_status,                 FABRIC.FABRIC_WWN FABRIC_WWN             from                 T_VIEW_PORT2PORT PORT2PORT,                 T_VIEW_VSWITCH2FABRIC SWITCH2FABRIC,\t\t\t\t T_RES_FABRIC FABRIC,                  T_VIEW_VSWITCH2PORT SWITCH2PORT             where                 (SWITCH2PORT.PORT_ID = PORT2PORT.PORT_ID1) and                 SWITCH2PORT.SWITCH_ID = SWITCH2FABRIC.SWITCH_ID and \t\t\t\t SWITCH2PORT.PREFIX_ID = SWITCH2FABRIC.PREFIX_ID and                SWITCH2FABRIC.FABRIC_ID = FABRIC.FABRIC_ID             )         union             (select                 (CASE WHEN SWITCH.DETECTABLE = 1 THEN CASE WHEN SWITCH.PROPAGATED_STATUS IS NOT NULL THEN SWITCH.PROPAGATED_STATUS ELSE -1 END WHEN SWITCH.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,                 FABRIC2SWITCH.FABRIC_WWN FABRIC_WWN             from                 T_RES_SWITCH SWITCH,                 T_RES_FABRIC2SWITCH FABRIC2SWITCH             where                 SWITCH.SWITCH_WWN = FABRIC2SWITCH.SWITCH_WWN             )         ) TMP     group by TMP.FABRIC_WWN)     TMP2)     x ";

    // updates the fabric propagated status from the fabric and fabric2switch consolidated status
    public static final String PROPAGATE_STATUS_FABRIC1a =
        "update T_RES_FABRIC" +
            " set T_RES_FABRIC.PROPAGATED_STATUS = ( select  max(propagated_status) end from "
            + PROPAGATE_STATUS_FABRIC_FABRIC2SWITCH + 
            "where x.fabric_wwn = T_RES_FABRIC.FABRIC_WWN) where exists"
            +
            " (select  max(propagated_status) end from "
            + PROPAGATE_STATUS_FABRIC_FABRIC2SWITCH + 
            "where x.fabric_wwn = T_RES_FABRIC.FABRIC_WWN)";

    // updates the fabric propagated status from the fabric and its other (unknown) devices
    public static final String PROPAGATE_STATUS_FABRIC1b =
            "update T_RES_FABRIC" +
                    " set T_RES_FABRIC.PROPAGATED_STATUS = ( select  max(propagated_status) end from "
                    + PROPAGATE_STATUS_FABRIC_UNKNOWN +
                    "where x.fabric_wwn = T_RES_FABRIC.FABRIC_WWN) where exists"
                    +
                    " (select  max(propagated_status) end from "
                    + PROPAGATE_STATUS_FABRIC_UNKNOWN +
                    "where x.fabric_wwn = T_RES_FABRIC.FABRIC_WWN)";
	
	/**
	 * Fabric update that folds in hosts. The fabric's own arm reads FABRIC.PROPAGATED_STATUS, not
	 * CONSOLIDATED_STATUS, so it builds on whatever an earlier fabric update left there. Host
	 * values come through the T_VIEW_VHOST and T_VIEW_VHOST2FABRIC views, joined on PREFIX_ID and
	 * host id to T_RES_FABRIC by FABRIC_ID, and a null host status counts as -1. Example: fabric 0
	 * with hosts 2 and 1 gives max 2 and min 0, which matches no earlier WHEN and yields 1. The
	 * SET subquery and the EXISTS subquery are separate copies of the same text, so an edit must
	 * go into both.
	 */
	public final static String PROPAGATE_STATUS_FABRIC2 =
        "update T_RES_FABRIC set " + 
        "T_RES_FABRIC." + "PROPAGATED_STATUS = " +
        "( select  max(propagated_status) end from " +
        "(select " +
        "    case " +       
        "        when TMP2."+"max_gui_status = 0 then 0 " +       
        "        when TMP2."+"max_gui_status = -1 then NULL " +               
        "        when TMP2."+"min_gui_status = 2 then 2 " +                                                                                                     
        "        when TMP2."+"min_gui_status = 3 then 3 " +                                                                                                         
        "        else 1 " +  
        "    end PROPAGATED_STATUS , " +  
        "    TMP2."+"FABRIC_WWN from ( " +
        "    select " + 
        "        max(TMP."+"GUI_STATUS) max_gui_status, " +
        "        min(TMP."+"GUI_STATUS) min_gui_status, " +
        "        TMP."+"FABRIC_WWN FABRIC_WWN " +
        "    from ( " +
        "            (select " +
        "                (CASE WHEN FABRIC."+"DETECTABLE = 1 THEN CASE WHEN FABRIC."+"PROPAGATED_STATUS " +
        "IS NOT NULL THEN FABRIC."+"PROPAGATED_STATUS ELSE -1 END WHEN FABRIC."+"DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status, " +
        "                FABRIC."+"FABRIC_WWN FABRIC_WWN " +
        "            from " +
        "                T_RES_FABRIC FABRIC " +
        "            ) " +
        "        union " +
        "            (select " +
        "                (CASE WHEN HOST."+"PROPAGATED_STATUS IS NOT NULL THEN HOST."+"PROPAGATED_STATUS ELSE -1 END) gui_status, " +
        "                FABRIC."+"FABRIC_WWN FABRIC_WWN " +
        "            from " +
        "                T_VIEW_VHOST HOST, T_RES_FABRIC FABRIC, T_VIEW_VHOST2FABRIC HOST2FABRIC " + 
        "\t\t\t where " +
        "\t\t\t\t HOST."+"PREFIX_ID = HOST2FABRIC."+"PREFIX_ID and " +
        "\t\t\t\t HOST."+"COMPUTER_ID = HOST2FABRIC."+"HOST_ID and " +
        "\t\t\t\t HOST2FABRIC."+"FABRIC_ID = FABRIC."+"FABRIC_ID " +
        "            ) " +
        "        ) " +
        "TMP " +
        "    group by TMP."+"FABRIC_WWN) " +
        "    TMP2) " + 
        "    x where x."+"fabric_wwn = T_RES_FABRIC.FABRIC_WWN)" + 
        " where exists (select  max(propagated_status) end from " +
        "(select " +
        "    case " +       
        "        when TMP2."+"max_gui_status = 0 then 0 " +       
        "        when TMP2."+"max_gui_status = -1 then NULL " +               
        "        when TMP2."+"min_gui_status = 2 then 2 " +                                                                                                     
        "        when TMP2."+"min_gui_status = 3 then 3 " +                                                                                                         
        "        else 1 " +  
        "    end PROPAGATED_STATUS , " +  
        "    TMP2."+"FABRIC_WWN from ( " +
        "    select " + 
        "        max(TMP."+"GUI_STATUS) max_gui_status, " +
        "        min(TMP."+"GUI_STATUS) min_gui_status, " +
        "        TMP."+"FABRIC_WWN FABRIC_WWN " +
        "    from ( " +
        "            (select " +
        "                (CASE WHEN FABRIC."+"DETECTABLE = 1 THEN CASE WHEN FABRIC."+"PROPAGATED_STATUS " +
        "IS NOT NULL THEN FABRIC."+"PROPAGATED_STATUS ELSE -1 END WHEN FABRIC."+"DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status, " +
        "                FABRIC."+"FABRIC_WWN FABRIC_WWN " +
        "            from " +
        "                T_RES_FABRIC FABRIC " +
        "            ) " +
        "        union " +
        "            (select " +
        "                (CASE WHEN HOST."+"PROPAGATED_STATUS IS NOT NULL THEN HOST."+"PROPAGATED_STATUS ELSE -1 END) gui_status, " +
        "                FABRIC."+"FABRIC_WWN FABRIC_WWN " +
        "            from " +
        "                T_VIEW_VHOST HOST, T_RES_FABRIC FABRIC, T_VIEW_VHOST2FABRIC HOST2FABRIC " + 
        "\t\t\t where " +
        "\t\t\t\t HOST."+"PREFIX_ID = HOST2FABRIC."+"PREFIX_ID and " +
        "\t\t\t\t HOST."+"COMPUTER_ID = HOST2FABRIC."+"HOST_ID and " +
        "\t\t\t\t HOST2FABRIC."+"FABRIC_ID = FABRIC."+"FABRIC_ID " +
        "            ) " +
        "        ) " +
        "TMP " +
        "    group by TMP."+"FABRIC_WWN) " +
        "    TMP2) " + 
        "    x where x."+"fabric_wwn = T_RES_FABRIC.FABRIC_WWN)";
    
    /**
     * Fabric update that folds in storage subsystems reached through T_VIEW_VSTORAGE_SUBSYSTEM and
     * T_VIEW_VSUBSYSTEM2FABRIC, matched on PREFIX_ID and SUBSYSTEM_ID. As in the host variant, the
     * fabric arm starts from the fabric's current PROPAGATED_STATUS. A fabric with no subsystem
     * rows has a group holding only its own value, and a lone value v of 0, 1, 2 or 3 maps back to
     * v through the CASE, while -1 maps to NULL. Example: fabric 2 with subsystems 2 and a null
     * status (taken as -1) gives max 2 and min -1, which yields 1.
     */
    public final static String PROPAGATE_STATUS_FABRIC3 =    
        "update T_RES_FABRIC set " +
        "T_RES_FABRIC." + "PROPAGATED_STATUS = " +
        "( select  max(propagated_status) end from " +
        "(select " +
        "    case " +
        "        when TMP2."+"max_gui_status = 0 then 0 " +
        "        when TMP2."+"max_gui_status = -1 then NULL " +  
        "        when TMP2."+"min_gui_status = 2 then 2 " +
        "        when TMP2."+"min_gui_status = 3 then 3 " +
        "        else 1 " + 
        "    end PROPAGATED_STATUS , " + 
        "    TMP2."+"FABRIC_WWN from ( " + 
        "    select " + 
        "        max(TMP."+"GUI_STATUS) max_gui_status, " +
        "        min(TMP."+"GUI_STATUS) min_gui_status, " +
        "        TMP."+"FABRIC_WWN FABRIC_WWN " +
        "    from ( " + 
        "            (select " +
        "                (CASE WHEN FABRIC."+"DETECTABLE = 1 THEN CASE WHEN FABRIC."+"PROPAGATED_STATUS IS NOT NULL " +
        "THEN FABRIC."+"PROPAGATED_STATUS ELSE -1 END WHEN FABRIC."+"DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status, " +
        "                FABRIC."+"FABRIC_WWN FABRIC_WWN " +
        "            from " + 
        "                T_RES_FABRIC FABRIC " + 
        "            ) " +
        "        union " + 
        "            (select " +
        "                (CASE WHEN STORAGE_SUBSYSTEM."+"PROPAGATED_STATUS IS NOT null THEN STORAGE_SUBSYSTEM." +
        "PROPAGATED_STATUS ELSE -1 END) gui_status, " +
        "                FABRIC."+"FABRIC_WWN FABRIC_WWN " +
        "            from " + 
        "                T_VIEW_VSTORAGE_SUBSYSTEM STORAGE_SUBSYSTEM, T_RES_FABRIC FABRIC, T_VIEW_VSUBSYSTEM2FABRIC SUBSYSTEM2FABRIC " + 
        "            where " +
        "\t             STORAGE_SUBSYSTEM."+"PREFIX_ID = SUBSYSTEM2FABRIC."+"PREFIX_ID and " +
        "\t\t\t\t STORAGE_SUBSYSTEM."+"SUBSYSTEM_ID = SUBSYSTEM2FABRIC."+"SUBSYSTEM_ID and " +
        "\t\t\t\t SUBSYSTEM2FABRIC."+"FABRIC_ID = FABRIC."+"FABRIC_ID " +
        "            ) " +
        "        ) " + 
        "TMP " +
        "    group by TMP."+"FABRIC_WWN) " +
        "    TMP2) " +
        "    x where x."+"fabric_wwn = T_RES_FABRIC.FABRIC_WWN)" +
        " where exists (select  max(propagated_status) end from " +
        "(select " +
        "    case " +
        "        when TMP2."+"max_gui_status = 0 then 0 " +
        "        when TMP2."+"max_gui_status = -1 then NULL " +  
        "        when TMP2."+"min_gui_status = 2 then 2 " +
        "        when TMP2."+"min_gui_status = 3 then 3 " +
        "        else 1 " + 
        "    end PROPAGATED_STATUS , " + 
        "    TMP2."+"FABRIC_WWN from ( " + 
        "    select " + 
        "        max(TMP."+"GUI_STATUS) max_gui_status, " +
        "        min(TMP."+"GUI_STATUS) min_gui_status, " +
        "        TMP."+"FABRIC_WWN FABRIC_WWN " +
        "    from ( " + 
        "            (select " +
        "                (CASE WHEN FABRIC."+"DETECTABLE = 1 THEN CASE WHEN FABRIC."+"PROPAGATED_STATUS IS NOT NULL " +
        "THEN FABRIC."+"PROPAGATED_STATUS ELSE -1 END WHEN FABRIC."+"DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status, " +
        "                FABRIC."+"FABRIC_WWN FABRIC_WWN " +
        "            from " + 
        "                T_RES_FABRIC FABRIC " + 
        "            ) " +
        "        union " + 
        "            (select " +
        "                (CASE WHEN STORAGE_SUBSYSTEM."+"PROPAGATED_STATUS IS NOT null THEN STORAGE_SUBSYSTEM." +
        "PROPAGATED_STATUS ELSE -1 END) gui_status, " +
        "                FABRIC."+"FABRIC_WWN FABRIC_WWN " +
        "            from " + 
        "                T_VIEW_VSTORAGE_SUBSYSTEM STORAGE_SUBSYSTEM, T_RES_FABRIC FABRIC, T_VIEW_VSUBSYSTEM2FABRIC SUBSYSTEM2FABRIC " + 
        "            where " +
        "\t             STORAGE_SUBSYSTEM."+"PREFIX_ID = SUBSYSTEM2FABRIC."+"PREFIX_ID and " +
        "\t\t\t\t STORAGE_SUBSYSTEM."+"SUBSYSTEM_ID = SUBSYSTEM2FABRIC."+"SUBSYSTEM_ID and " +
        "\t\t\t\t SUBSYSTEM2FABRIC."+"FABRIC_ID = FABRIC."+"FABRIC_ID " +
        "            ) " +
        "        ) " + 
        "TMP " +
        "    group by TMP."+"FABRIC_WWN) " +
        "    TMP2) " +
        "    x where x."+"fabric_wwn = T_RES_FABRIC.FABRIC_WWN)";

    /**
     * Fabric update that folds in tape libraries through T_VIEW_VTAPE2FABRIC and
     * T_VIEW_VTAPE_LIBRARY, matched on PREFIX_ID and TAPE_LIBRARY_ID. The fabric's own arm yields
     * 3 whenever FABRIC.DETECTABLE is 0, whatever status is stored. Example: an undetectable
     * fabric (3) with one tape library at 0 gives max 3 and min 0, so neither max test nor min
     * test fires and the result is 1. With a tape library also at 3, the union keeps a single row
     * for the pair and the group {3} yields 3.
     */
    public final static String PROPAGATE_STATUS_FABRIC4 =
        "update T_RES_FABRIC set " +
        "T_RES_FABRIC." + "PROPAGATED_STATUS = " +
        "( select  max(propagated_status) end from " +
        "(select " +
        "    case " +
        "        when TMP2."+"max_gui_status = 0 then 0 " +
        "        when TMP2."+"max_gui_status = -1 then NULL " +
        "        when TMP2."+"min_gui_status = 2 then 2 " +
        "        when TMP2."+"min_gui_status = 3 then 3 " +
        "        else 1 " +
        "    end PROPAGATED_STATUS , " +
        "    TMP2."+"FABRIC_WWN from ( " +
        "    select " + 
        "        max(TMP."+"GUI_STATUS) max_gui_status, " +
        "        min(TMP."+"GUI_STATUS) min_gui_status, " +
        "        TMP."+"FABRIC_WWN FABRIC_WWN " +
        "    from ( " +
        "            (select " +
        "                (CASE WHEN FABRIC."+"DETECTABLE = 1 THEN CASE WHEN FABRIC."+"PROPAGATED_STATUS " +
        "IS NOT NULL THEN FABRIC."+"PROPAGATED_STATUS ELSE -1 END WHEN FABRIC."+"DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status, " +
        "                FABRIC."+"FABRIC_WWN FABRIC_WWN " +
        "            from " +
        "                T_RES_FABRIC FABRIC " +
        "            ) " +
        "        union " +
        "            (select " +
        "                (CASE WHEN TAPE."+"PROPAGATED_STATUS is not NULL THEN TAPE."+"PROPAGATED_STATUS ELSE -1 END) gui_status, " +
        "                FABRIC."+"FABRIC_WWN FABRIC_WWN " + 
        "            from \t\t\t\t T_VIEW_VTAPE2FABRIC TAPE2FABRIC, " +
        "         \t     T_VIEW_VTAPE_LIBRARY TAPE, T_RES_FABRIC FABRIC " +
        "\t\t\t where " +
        "\t\t\t     TAPE."+"PREFIX_ID = TAPE2FABRIC."+"PREFIX_ID and " +
        "\t\t\t\t TAPE."+"TAPE_LIBRARY_ID = TAPE2FABRIC."+"TAPE_LIBRARY_ID and " +
        "\t\t\t\t TAPE2FABRIC."+"FABRIC_ID = FABRIC."+"FABRIC_ID " +
        "            ) " +
        "        ) " +
        "TMP " +
        "    group by TMP."+"FABRIC_WWN) " +
        "    TMP2) " +
        "    x where x."+"fabric_wwn = T_RES_FABRIC.FABRIC_WWN)" + 
        " where exists (select  max(propagated_status) end from " +
        "(select " +
        "    case " +
        "        when TMP2."+"max_gui_status = 0 then 0 " +
        "        when TMP2."+"max_gui_status = -1 then NULL " +
        "        when TMP2."+"min_gui_status = 2 then 2 " +
        "        when TMP2."+"min_gui_status = 3 then 3 " +
        "        else 1 " +
        "    end PROPAGATED_STATUS , " +
        "    TMP2."+"FABRIC_WWN from ( " +
        "    select " + 
        "        max(TMP."+"GUI_STATUS) max_gui_status, " +
        "        min(TMP."+"GUI_STATUS) min_gui_status, " +
        "        TMP."+"FABRIC_WWN FABRIC_WWN " +
        "    from ( " +
        "            (select " +
        "                (CASE WHEN FABRIC."+"DETECTABLE = 1 THEN CASE WHEN FABRIC."+"PROPAGATED_STATUS " +
        "IS NOT NULL THEN FABRIC."+"PROPAGATED_STATUS ELSE -1 END WHEN FABRIC."+"DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status, " +
        "                FABRIC."+"FABRIC_WWN FABRIC_WWN " +
        "            from " +
        "                T_RES_FABRIC FABRIC " +
        "            ) " +
        "        union " +
        "            (select " +
        "                (CASE WHEN TAPE."+"PROPAGATED_STATUS is not NULL THEN TAPE."+"PROPAGATED_STATUS ELSE -1 END) gui_status, " +
        "                FABRIC."+"FABRIC_WWN FABRIC_WWN " + 
        "            from \t\t\t\t T_VIEW_VTAPE2FABRIC TAPE2FABRIC, " +
        "         \t     T_VIEW_VTAPE_LIBRARY TAPE, T_RES_FABRIC FABRIC " +
        "\t\t\t where " +
        "\t\t\t     TAPE."+"PREFIX_ID = TAPE2FABRIC."+"PREFIX_ID and " +
        "\t\t\t\t TAPE."+"TAPE_LIBRARY_ID = TAPE2FABRIC."+"TAPE_LIBRARY_ID and " +
        "\t\t\t\t TAPE2FABRIC."+"FABRIC_ID = FABRIC."+"FABRIC_ID " +
        "            ) " +
        "        ) " +
        "TMP " +
        "    group by TMP."+"FABRIC_WWN) " +
        "    TMP2) " +
        "    x where x."+"fabric_wwn = T_RES_FABRIC.FABRIC_WWN)";

	/**
	 * Fabric update with three arms: the fabric itself, port-to-port links, and switches. The link
	 * arm reads no status column. It yields 3 for DETECTABLE 0, 0 for DETECTABLE 1 and -1
	 * otherwise, and it reaches the fabric only through PORT_ID1, the first end of each link, via
	 * the switch-to-port and switch-to-fabric views. The switch arm joins T_RES_SWITCH to
	 * T_RES_FABRIC2SWITCH on SWITCH_WWN and reads SWITCH.PROPAGATED_STATUS, so it sees what the
	 * switch update wrote. Example: fabric 2, one detectable link (0), one switch at 2 gives max 2
	 * and min 0, which yields 1.
	 */
	public final static String PROPAGATE_STATUS_FABRIC5 = 
	    "update T_RES_FABRIC set " +
	    "T_RES_FABRIC." + "PROPAGATED_STATUS = " +
	    "( select  max(propagated_status) end from " +
	    "(select " +
	    "    case " +
	    "        when TMP2."+"max_gui_status = 0 then 0 " +
	    "        when TMP2."+"max_gui_status = -1 then NULL " +                                         
	    "        when TMP2."+"min_gui_status = 2 then 2 " +                                                                                        
	    "        when TMP2."+"min_gui_status = 3 then 3 " +                                                                                        
	    "        else 1 " + 
	    "    end PROPAGATED_STATUS , " +         
	    "    TMP2."+"FABRIC_WWN from ( " + 
	    "    select " + 
	    "        max(TMP."+"GUI_STATUS) max_gui_status, " +
	    "        min(TMP."+"GUI_STATUS) min_gui_status, " +
	    "        TMP."+"FABRIC_WWN FABRIC_WWN " +
	    "    from ( " + 
	    "            (select " +
	    "                (CASE WHEN FABRIC."+"DETECTABLE = 1 THEN CASE WHEN FABRIC."+"PROPAGATED_STATUS " +
	    "IS NOT NULL THEN FABRIC."+"PROPAGATED_STATUS ELSE -1 END WHEN FABRIC."+"DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status, " +
	    "                FABRIC."+"FABRIC_WWN FABRIC_WWN " +
	    "            from " +  
	    "                T_RES_FABRIC FABRIC " +
	    "            ) " +
	    "        union " +
	    "            (select " +
	    "                (CASE WHEN PORT2PORT."+"DETECTABLE = 0 THEN 3 WHEN PORT2PORT."+"DETECTABLE = 1 THEN 0 ELSE -1 END) gui_status, " +
	    "                FABRIC."+"FABRIC_WWN FABRIC_WWN " +
	    "            from " +  
	    "                T_VIEW_PORT2PORT PORT2PORT, " +
	    "                T_VIEW_VSWITCH2FABRIC SWITCH2FABRIC,\t\t\t\t T_RES_FABRIC FABRIC, " +
	    "                 T_VIEW_VSWITCH2PORT SWITCH2PORT " +
	    "            where " + 
	    "                (SWITCH2PORT."+"PORT_ID = PORT2PORT."+"PORT_ID1) and " +
	    "                SWITCH2PORT."+"SWITCH_ID = SWITCH2FABRIC."+"SWITCH_ID and " +
	    "\t\t\t\t SWITCH2PORT."+"PREFIX_ID = SWITCH2FABRIC."+"PREFIX_ID and " +
	    "               SWITCH2FABRIC."+"FABRIC_ID = FABRIC."+"FABRIC_ID " +
	    "            ) " +
	    "        union " +
	    "            (select " +
	    "                (CASE WHEN SWITCH."+"DETECTABLE = 1 THEN CASE WHEN SWITCH."+"PROPAGATED_STATUS " +
	    "IS NOT NULL THEN SWITCH."+"PROPAGATED_STATUS ELSE -1 END WHEN SWITCH."+"DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status, " +
	    "                FABRIC2SWITCH."+"FABRIC_WWN FABRIC_WWN " +
	    "            from " +  
	    "                T_RES_SWITCH SWITCH, " +
	    "                T_RES_FABRIC2SWITCH FABRIC2SWITCH " +
	    "            where " + 
	    "                SWITCH."+"SWITCH_WWN = FABRIC2SWITCH."+"SWITCH_WWN " +
	    "            ) " +
	    "        ) " +
	    "TMP " +   
	    "    group by TMP."+"FABRIC_WWN) " + 
	    "    TMP2) " + 
	    "    x where x."+"fabric_wwn = T_RES_FABRIC.FABRIC_WWN)" +
	    " where exists (select  max(propagated_status) end from " +
	    "(select " +
	    "    case " +
	    "        when TMP2."+"max_gui_status = 0 then 0 " +
	    "        when TMP2."+"max_gui_status = -1 then NULL " +                                         
	    "        when TMP2."+"min_gui_status = 2 then 2 " +                                                                                        
	    "        when TMP2."+"min_gui_status = 3 then 3 " +                                                                                        
	    "        else 1 " + 
	    "    end PROPAGATED_STATUS , " +         
	    "    TMP2."+"FABRIC_WWN from ( " + 
	    "    select " + 
	    "        max(TMP."+"GUI_STATUS) max_gui_status, " +
	    "        min(TMP."+"GUI_STATUS) min_gui_status, " +
	    "        TMP."+"FABRIC_WWN FABRIC_WWN " +
	    "    from ( " + 
	    "            (select " +
	    "                (CASE WHEN FABRIC."+"DETECTABLE = 1 THEN CASE WHEN FABRIC."+"PROPAGATED_STATUS " +
	    "IS NOT NULL THEN FABRIC."+"PROPAGATED_STATUS ELSE -1 END WHEN FABRIC."+"DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status, " +
	    "                FABRIC."+"FABRIC_WWN FABRIC_WWN " +
	    "            from " +  
	    "                T_RES_FABRIC FABRIC " +
	    "            ) " +
	    "        union " +
	    "            (select " +
	    "                (CASE WHEN PORT2PORT."+"DETECTABLE = 0 THEN 3 WHEN PORT2PORT."+"DETECTABLE = 1 THEN 0 ELSE -1 END) gui_status, " +
	    "                FABRIC."+"FABRIC_WWN FABRIC_WWN " +
	    "            from " +  
	    "                T_VIEW_PORT2PORT PORT2PORT, " +
	    "                T_VIEW_VSWITCH2FABRIC SWITCH2FABRIC,\t\t\t\t T_RES_FABRIC FABRIC, " +
	    "                 T_VIEW_VSWITCH2PORT SWITCH2PORT " +
	    "            where " + 
	    "                (SWITCH2PORT."+"PORT_ID = PORT2PORT."+"PORT_ID1) and " +
	    "                SWITCH2PORT."+"SWITCH_ID = SWITCH2FABRIC."+"SWITCH_ID and " +
	    "\t\t\t\t SWITCH2PORT."+"PREFIX_ID = SWITCH2FABRIC."+"PREFIX_ID and " +
	    "               SWITCH2FABRIC."+"FABRIC_ID = FABRIC."+"FABRIC_ID " +
	    "            ) " +
	    "        union " +
	    "            (select " +
	    "                (CASE WHEN SWITCH."+"DETECTABLE = 1 THEN CASE WHEN SWITCH."+"PROPAGATED_STATUS " +
	    "IS NOT NULL THEN SWITCH."+"PROPAGATED_STATUS ELSE -1 END WHEN SWITCH."+"DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status, " +
	    "                FABRIC2SWITCH."+"FABRIC_WWN FABRIC_WWN " +
	    "            from " +  
	    "                T_RES_SWITCH SWITCH, " +
	    "                T_RES_FABRIC2SWITCH FABRIC2SWITCH " +
	    "            where " + 
	    "                SWITCH."+"SWITCH_WWN = FABRIC2SWITCH."+"SWITCH_WWN " +
	    "            ) " +
	    "        ) " +
	    "TMP " +   
	    "    group by TMP."+"FABRIC_WWN) " + 
	    "    TMP2) " + 
	    "    x where x."+"fabric_wwn = T_RES_FABRIC.FABRIC_WWN)";
	
	/**
	 * Derived table x for node status: one row per NODE_ID, carrying PROPAGATED_STATUS. The union
	 * gathers the node's own value (3 when undetectable, -1 when detectable but null, -1 when
	 * DETECTABLE is neither 0 nor 1) plus the same rule applied to every T_RES_PORT row with that
	 * NODE_ID. UNION drops repeated (gui_status, NODE_ID) pairs, which cannot change a max or a
	 * min. Ports whose NODE_ID is null form one group keyed by NULL, and that group can match no
	 * node, since an equality test against NULL is never true. The text ends at the alias x, ready
	 * for a where clause.
	 */
	public static final String PROPAGATE_STATUS_NODE_SUB =
        "(select " +
        "    case " +
        "        when TMP2."+"max_gui_status = 0 then 0 " +
        "        when TMP2."+"max_gui_status = -1 then NULL " +
        "        when TMP2."+"min_gui_status = 2 then 2 " +
        "        when TMP2."+"min_gui_status = 3 then 3 " +
        "        else 1 " +
        "    end PROPAGATED_STATUS , " +
        "    TMP2."+"NODE_ID from ( " +
        "    select " +
        "        max(TMP."+"GUI_STATUS) max_gui_status, " +
        "        min(TMP."+"GUI_STATUS) min_gui_status, " +
        "        TMP."+"NODE_ID NODE_ID " +
        "    from ( " + 
        "            (select " +
        "                (CASE WHEN NODE."+"DETECTABLE = 1 THEN CASE WHEN NODE."+"CONSOLIDATED_STATUS IS NOT NULL" +
        " THEN NODE."+"CONSOLIDATED_STATUS ELSE -1 END WHEN NODE."+"DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status, " +
        "                NODE."+"NODE_ID NODE_ID " +
        "            from " + 
        "                T_RES_NODE NODE " + 
        "            ) " +
        "        union " + 
        "            (select " +
        "                (CASE WHEN PORT."+"DETECTABLE = 1 THEN CASE WHEN PORT."+"CONSOLIDATED_STATUS IS NOT NULL" +
        " THEN PORT."+"CONSOLIDATED_STATUS ELSE -1 END WHEN PORT."+"DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status, " +
        "                PORT."+"NODE_ID NODE_ID " +
        "            from " + 
        "                T_RES_PORT PORT " + 
        "            ) " +
        "        ) " + 
        "TMP " +
        "    group by TMP."+"NODE_ID) " +
        "    TMP2) " +
        "    x ";
	
	/**
	 * Node update written out in full, same shape as the NODE_SUB derived table plus a filter on
	 * NODE_ID. Because x holds one row per NODE_ID, the max over the filtered rows simply returns
	 * that node's single value. Example: node consolidated 0, ports 0 and 2: union rows {0, 2},
	 * max 2, min 0, result 1. Undetectable node with one undetectable port: both arms give 3, the
	 * union keeps one row, max and min are 3, result 3. The tape drive and media changer
	 * statements read the value this writes.
	 */
	public static final String PROPAGATE_STATUS_NODE = 
		"update T_RES_NODE set T_RES_NODE.PROPAGATED_STATUS = ( " +
		"select " +
		" max(propagated_status) end from " +
		"(select " +
		"    case " +
		"        when TMP2.max_gui_status = 0 then 0 " +
		"        when TMP2.max_gui_status = -1 then NULL " +
		"        when TMP2.min_gui_status = 2 then 2 " +
		"        when TMP2.min_gui_status = 3 then 3 " +
		"        else 1 " +
		"    end PROPAGATED_STATUS , " +
		"    TMP2.NODE_ID from ( " +
		"    select " +
		"        max(TMP.GUI_STATUS) max_gui_status, " +
		"        min(TMP.GUI_STATUS) min_gui_status, " +
		"        TMP.NODE_ID NODE_ID " + 
		"    from ( " +
		"            (select " + 	
		"                (CASE WHEN NODE.DETECTABLE = 1 THEN CASE WHEN NODE.CONSOLIDATED_STATUS IS NOT NULL THEN NODE.CONSOLIDATED_STATUS ELSE -1 END WHEN NODE.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status, " +
		"                NODE.NODE_ID NODE_ID " +
		"            from " +
		"                T_RES_NODE NODE " +
		"            ) " +
		"        union " +
		"            (select " +
		"                (CASE WHEN PORT.DETECTABLE = 1 THEN CASE WHEN PORT.CONSOLIDATED_STATUS IS NOT NULL THEN PORT.CONSOLIDATED_STATUS ELSE -1 END WHEN PORT.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status, " +
		"                PORT.NODE_ID NODE_ID " +
		"            from " +
		"                T_RES_PORT PORT " +
		"            ) " +
		"        ) TMP " +
		"    group by TMP.NODE_ID) " +
		"    TMP2) " + 
		"    x where x.NODE_ID = T_RES_NODE.NODE_ID) " +
		
		"where exists " +
		"(select " +
		" max(propagated_status) end from " +
		"(select " +
		"    case " +
		"        when TMP2.max_gui_status = 0 then 0 " +
		"        when TMP2.max_gui_status = -1 then NULL " +
		"        when TMP2.min_gui_status = 2 then 2 " +
		"        when TMP2.min_gui_status = 3 then 3 " +
		"        else 1 " +
		"    end PROPAGATED_STATUS , " +
		"    TMP2.NODE_ID from ( " +
		"    select " +
		"        max(TMP.GUI_STATUS) max_gui_status, " +
		"        min(TMP.GUI_STATUS) min_gui_status, " +
		"        TMP.NODE_ID NODE_ID " + 
		"    from ( " +
		"            (select " + 	
		"                (CASE WHEN NODE.DETECTABLE = 1 THEN CASE WHEN NODE.CONSOLIDATED_STATUS IS NOT NULL THEN NODE.CONSOLIDATED_STATUS ELSE -1 END WHEN NODE.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status, " +
		"                NODE.NODE_ID NODE_ID " +
		"            from " +
		"                T_RES_NODE NODE " +
		"            ) " +
		"        union " +
		"            (select " +
		"                (CASE WHEN PORT.DETECTABLE = 1 THEN CASE WHEN PORT.CONSOLIDATED_STATUS IS NOT NULL THEN PORT.CONSOLIDATED_STATUS ELSE -1 END WHEN PORT.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status, " +
		"                PORT.NODE_ID NODE_ID " +
		"            from " +
		"                T_RES_PORT PORT " +
		"            ) " +
		"        ) TMP " +
		"    group by TMP.NODE_ID) " +
		"    TMP2) " + 
		"    x where x.NODE_ID = T_RES_NODE.NODE_ID) ";


	/**
	 * Derived table x for host status, keyed HOST_ID (the host's COMPUTER_ID). Three arms feed it:
	 * the host's own consolidated value; HBA.PROPAGATED_STATUS for each HBA with that HOST_ID; and
	 * ports with no HBA_ID, reached by matching CONTROLLER.WWN_STR to PORT.NAME for controllers
	 * with the host's COMPUTER_ID. The HBA arm reads the propagated value, so the HBA update has
	 * to run first for a host to reflect current HBA state. Example: host 0, one HBA at 2, one
	 * controller port at 0: max 2, min 0, result 1.
	 */
	public static final String PROPAGATE_STATUS_HOST_SUB =
		
		"(select " +
		"    case " +
		"        when TMP2.max_gui_status = 0 then 0 " +
		"        when TMP2.max_gui_status = -1 then NULL " +
		"        when TMP2.min_gui_status = 2 then 2 " +
		"        when TMP2.min_gui_status = 3 then 3 " +
		"        else 1 " +
		"    end PROPAGATED_STATUS , " +
		"    TMP2.HOST_ID from ( " +
		"    select " +
		"        max(TMP.GUI_STATUS) max_gui_status, " +
		"        min(TMP.GUI_STATUS) min_gui_status, " +
		"        TMP.HOST_ID HOST_ID " +
		"    from ( " +
		"            (select " +
		"                (case when HOST.DETECTABLE = 1 then CASE WHEN HOST.CONSOLIDATED_STATUS IS NOT NULL THEN HOST.CONSOLIDATED_STATUS ELSE -1 END WHEN HOST.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status, " +
		"                HOST.COMPUTER_ID HOST_ID " +
		"            from " +
		"                T_RES_HOST HOST " +
		"            ) " +
		"        union " +
		"            (select " +
		"                (CASE WHEN HBA.PROPAGATED_STATUS IS NOT NULL THEN HBA.PROPAGATED_STATUS ELSE -1 END) gui_status, " +
		"                HBA.HOST_ID HOST_ID " +
		"            from " +
		"                T_RES_HBA HBA " +
		"            ) " +		
		"\t\tunion " +	
		"\t\t\t(select " +
		"\t\t\t\t(case when PORT.DETECTABLE = 1 then CASE WHEN PORT.CONSOLIDATED_STATUS IS NOT NULL THEN PORT.CONSOLIDATED_STATUS ELSE -1 END WHEN  PORT.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status, " +
		"\t\t\t\tHOST.COMPUTER_ID HOST_ID " +
		"\t\t\tfrom " +
		"\t\t\t\tT_RES_PORT PORT, T_RES_CONTROLLER CONTROLLER, T_RES_HOST HOST " +
		"\t\t\twhere " +
		"\t\t\t\tHOST.COMPUTER_ID = CONTROLLER.COMPUTER_ID and     " +
		"\t\t\tCONTROLLER.WWN_STR = PORT.NAME and " +
		"\t\t\t\tPORT.HBA_ID IS NULL " +
		"\t\t\t) " +
		"        ) TMP " +
		"    group by TMP.HOST_ID) " +
		"    TMP2) " +
		"    x ";
		
	/**
	 * Host update built by concatenating the HOST_SUB derived table twice, once for the SET value
	 * and once for the EXISTS test. Static fields initialize in textual order, so
	 * PROPAGATE_STATUS_HOST_SUB already holds its text when this concatenation runs. The x.host_ID
	 * filter compares against COMPUTER_ID, because that is the column the host arm aliases to
	 * HOST_ID; unquoted SQL identifiers ignore case, so host_ID and HOST_ID name the same column.
	 */
	public static final String PROPAGATE_STATUS_HOST = 
		"update T_RES_HOST set T_RES_HOST.PROPAGATED_STATUS = ( select  max(propagated_status) end from " + PROPAGATE_STATUS_HOST_SUB + 
		"where x.host_ID = T_RES_HOST.COMPUTER_ID) " +
		"where exists (select  max(propagated_status) end from " +
		PROPAGATE_STATUS_HOST_SUB +
		"where x.host_ID = T_RES_HOST.COMPUTER_ID)";

	/**
	 * Derived table x for switch status, keyed SWITCH_ID. The switch's own arm substitutes -1 for
	 * a null consolidated status; the port arm, joined through T_RES_SWITCH2PORT on SWITCH_WWN and
	 * PORT_ID, does not, so a detectable port with a null status contributes NULL, which max and
	 * min skip. Example: switch 2 with one such port: the NULL is ignored, max and min are 2,
	 * result 2; had it counted as -1 the result would be 1. Undetectable ports still count as 3.
	 */
	public static final String PROPAGATE_STATUS_SWITCH_SUB =
		"(select " +
		"    case " +
		"        when TMP2.max_gui_status = 0 then 0 " +
		"        when TMP2.max_gui_status = -1 then NULL " +
		"        when TMP2.min_gui_status = 2 then 2 " +
		"        when TMP2.min_gui_status = 3 then 3 " +
		"        else 1 " +
		"    end PROPAGATED_STATUS , " +
		"    TMP2.SWITCH_ID from ( " +
		"    select " +
		"        max(TMP.GUI_STATUS) max_gui_status, " +
		"        min(TMP.GUI_STATUS) min_gui_status, " +
		"        TMP.SWITCH_ID SWITCH_ID " +
		"    from ( " +
		"            (select " +
		"                (case when SWITCH.DETECTABLE = 1 then CASE WHEN SWITCH.CONSOLIDATED_STATUS IS NOT NULL THEN SWITCH.CONSOLIDATED_STATUS ELSE -1 END WHEN SWITCH.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status, " +
		"                SWITCH.SWITCH_ID SWITCH_ID " +
		"            from " +
		"                T_RES_SWITCH SWITCH " +
		"            ) " +
		"        union " +
		"            (select " +
		"                (case when PORT.DETECTABLE = 1 then PORT.CONSOLIDATED_STATUS WHEN PORT.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status, " +
		"                SWITCH.SWITCH_ID SWITCH_ID " +
		"            from " +
		"                T_RES_SWITCH SWITCH, " +
		"                T_RES_SWITCH2PORT SWITCH2PORT, " +
		"                T_RES_PORT PORT " +
		"            where " +
		"                SWITCH.SWITCH_WWN = SWITCH2PORT.SWITCH_WWN and " +
		"                SWITCH2PORT.PORT_ID = PORT.PORT_ID " +
		"            ) " +
		"        ) TMP " +
		"    group by TMP.SWITCH_ID) " +
		"    TMP2) " +
		"    x ";
	
	/**
	 * Switch update wrapping SWITCH_SUB for both the SET value and the EXISTS test, filtered on
	 * SWITCH_ID. The fifth fabric update reads the T_RES_SWITCH.PROPAGATED_STATUS written here, so
	 * this has to run before that fabric step for the fabric to see fresh switch values.
	 */
	public static final String PROPAGATE_STATUS_SWITCH = 
		"update T_RES_SWITCH set T_RES_SWITCH.PROPAGATED_STATUS = ( select  max(propagated_status) end from " + PROPAGATE_STATUS_SWITCH_SUB + 
		"where x.SWITCH_ID = T_RES_SWITCH.SWITCH_ID) " +
		"where exists (select  max(propagated_status) end from " +
		PROPAGATE_STATUS_SWITCH_SUB +
		"where x.SWITCH_ID = T_RES_SWITCH.SWITCH_ID)";
		
	/**
	 * Derived table x for tape drive status, keyed TAPE_DRIVE_ID. It unions the drive's own
	 * consolidated value with NODE.PROPAGATED_STATUS of the node the drive's NODE_ID points to, so
	 * the node update must run first. A drive whose NODE_ID matches no node contributes only its
	 * own value, and a lone value maps back to itself. Example: drive 0 on a node at 2: max 2, min
	 * 0, result 1. Drive 0 on a node with null status (-1): max 0, result 0.
	 */
	public static final String PROPAGATE_STATUS_TAPE_DRIVE_SUB = 
		"(select " +
		"    case " +
		"        when TMP2.max_gui_status = 0 then 0 " +
		"        when TMP2.max_gui_status = -1 then NULL " +
		"        when TMP2.min_gui_status = 2 then 2 " +
		"        when TMP2.min_gui_status = 3 then 3 " +
		"        else 1 " +
		"    end PROPAGATED_STATUS , " +
		"    TMP2.TAPE_DRIVE_ID from ( " +
		"    select " +
		"        max(TMP.GUI_STATUS) max_gui_status, " +
		"        min(TMP.GUI_STATUS) min_gui_status, " +
		"        TMP.TAPE_DRIVE_ID TAPE_DRIVE_ID " +
		"    from ( " +
		"            (select " +
		"                (case when TAPE_DRIVE.DETECTABLE = 1 then CASE WHEN TAPE_DRIVE.CONSOLIDATED_STATUS IS NOT NULL THEN TAPE_DRIVE.CONSOLIDATED_STATUS ELSE -1 END WHEN TAPE_DRIVE.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status, " +
		"                TAPE_DRIVE.TAPE_DRIVE_ID TAPE_DRIVE_ID " +
		"            from " +
		"                T_RES_TAPE_DRIVE TAPE_DRIVE " +
		"            ) " +
		"        union " +
		"            (select " +
		"                (CASE WHEN NODE.PROPAGATED_STATUS IS NOT NULL THEN NODE.PROPAGATED_STATUS ELSE -1 END ) gui_status, " +
		"                TAPE_DRIVE.TAPE_DRIVE_ID TAPE_DRIVE_ID " +
		"            from " +
		"                T_RES_TAPE_DRIVE TAPE_DRIVE, " + 
		"\t\t\t\t T_RES_NODE NODE " +
		"            where " +
		"                TAPE_DRIVE.NODE_ID = NODE.NODE_ID " +
		"            ) " +
		"        ) TMP " +
		"    group by TMP.TAPE_DRIVE_ID) " +
		"    TMP2) " + 
		"    x ";
/*
TAPE DRIVE
 */
    public static final String PROPAGATE_STATUS_TAPE_DRIVE=
            "update T_RES_TAPE_DRIVE set T_RES_TAPE_DRIVE.PROPAGATED_STATUS = " +
            "( select " + ZCOM_PROPAGATED_STATUS + PROPAGATE_STATUS_TAPE_DRIVE_SUB +
                    "where x.TAPE_DRIVE_ID = T_RES_TAPE_DRIVE.TAPE_DRIVE_ID) " +
                    "where exists " +
            "(select " + ZCOM_PROPAGATED_STATUS + PROPAGATE_STATUS_TAPE_DRIVE_SUB +
                    "where x.TAPE_DRIVE_ID = T_RES_TAPE_DRIVE.TAPE_DRIVE_ID)";

	/*
	TAPE MEDIA CHANGER
	 */
    public static final String PROPAGATE_STATUS_TAPE_MEDIA_CHANGER_SUB=
            "(select " +
                    "    case " +

                    // highest status in the group is 0 -> 0
                    "        when TMP2.max_gui_status = 0 then 0 " +

                    // only unknown (-1) statuses in the group -> NULL
                    "        when TMP2.max_gui_status = -1 then NULL " +

                    // lowest status in the group is 2 -> 2
                    "        when TMP2.min_gui_status = 2 then 2 " +

                    // every status in the group is 3 -> 3
                    "        when TMP2.min_gui_status = 3 then 3 " +

                    // any other mix -> 1
                    "        else 1 " +
                    "    end PROPAGATED_STATUS , " +

                    "    TMP2.TAPE_MEDIA_CHANGER_ID " +
                    "from ( " +

                    // inner select calculates max and min GUI status for a TAPE MEDIA CHANGER ID
                    "    select " +
                    "        max(TMP.GUI_STATUS) max_gui_status, " +
                    "        min(TMP.GUI_STATUS) min_gui_status, " +

                    "        TMP.TAPE_MEDIA_CHANGER_ID TAPE_MEDIA_CHANGER_ID " +
                    "    from ( " +

                    // the union is here to get all GUI status values for purposes of determining the max and min
                    // for a tape media changer ID
                    // This SQL gets the status of each media changer itself (3 when not detectable, -1 when unknown)
                    "            (select " +
                    "                (case when TAPE_MEDIA_CHANGER.DETECTABLE = 1 then " +
                    "CASE WHEN TAPE_MEDIA_CHANGER.CONSOLIDATED_STATUS IS NOT NULL THEN TAPE_MEDIA_CHANGER.CONSOLIDATED_STATUS ELSE -1 END " +
                    "WHEN TAPE_MEDIA_CHANGER.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status, " +
                    "                TAPE_MEDIA_CHANGER.TAPE_MEDIA_CHANGER_ID TAPE_MEDIA_CHANGER_ID " +
                    "            from " +
                    "                T_RES_TAPE_MEDIA_CHANGER TAPE_MEDIA_CHANGER " +
                    "            ) " +

                    "        union " +

                    // This SQL gets the propagated status of the node each media changer belongs to
                    "            (select " +
                    "                (CASE WHEN NODE.PROPAGATED_STATUS IS NOT NULL THEN NODE.PROPAGATED_STATUS ELSE -1 END) gui_status, " +
                    "                TAPE_MEDIA_CHANGER.TAPE_MEDIA_CHANGER_ID TAPE_MEDIA_CHANGER_ID " +
                    "            from " +
                    "                T_RES_TAPE_MEDIA_CHANGER TAPE_MEDIA_CHANGER, "+
                    "\t\t\t\t T_RES_NODE NODE " +
                    "            where " +
                    "                TAPE_MEDIA_CHANGER.NODE_ID = NODE.NODE_ID " +
                    "            ) " +
                    "        ) TMP " +
                    "    group by TMP.TAPE_MEDIA_CHANGER_ID) " +
                    "    TMP2) " +
                    "    x ";


    /**
     * Media changer update assembled from ZCOM_PROPAGATED_STATUS, the media changer derived table
     * and a key filter, repeated for the EXISTS test. The "( select " prefix plus
     * ZCOM_PROPAGATED_STATUS gives the same head as the other updates, so the derived table lands
     * right after FROM and the where clause after its alias x. Like the drive, it depends on node
     * values written earlier.
     */
    public static final String PROPAGATE_STATUS_TAPE_MEDIA_CHANGER=
            "update T_RES_TAPE_MEDIA_CHANGER set T_RES_TAPE_MEDIA_CHANGER.PROPAGATED_STATUS = " +
                    "( select " + ZCOM_PROPAGATED_STATUS + PROPAGATE_STATUS_TAPE_MEDIA_CHANGER_SUB +
                    "where x.TAPE_MEDIA_CHANGER_ID = T_RES_TAPE_MEDIA_CHANGER.TAPE_MEDIA_CHANGER_ID) " +
                    "where exists " +
                    "(select " + ZCOM_PROPAGATED_STATUS + PROPAGATE_STATUS_TAPE_MEDIA_CHANGER_SUB +
                    "where x.TAPE_MEDIA_CHANGER_ID = T_RES_TAPE_MEDIA_CHANGER.TAPE_MEDIA_CHANGER_ID)";

    /*
	TAPE
	 */
    public static final String PROPAGATE_STATUS_TAPE_SUB=
            "(select " +
                    "    case " +

                    // highest status in the group is 0 -> 0
                    "        when TMP2.max_gui_status = 0 then 0 " +

                    // only unknown (-1) statuses in the group -> NULL
                    "        when TMP2.max_gui_status = -1 then NULL " +

                    // lowest status in the group is 2 -> 2
                    "        when TMP2.min_gui_status = 2 then 2 " +

                    // every status in the group is 3 -> 3
                    "        when TMP2.min_gui_status = 3 then 3 " +

                    // any other mix -> 1
                    "        else 1 " +
                    "    end PROPAGATED_STATUS , " +

                    "    TMP2.TAPE_LIBRARY_ID " +
                    "from ( " +

                    // inner select calculates max and min GUI status for a TAPE LIBRARY ID
                    "    select " +
                    "        max(TMP.GUI_STATUS) max_gui_status, " +
                    "        min(TMP.GUI_STATUS) min_gui_status, " +

                    "        TMP.TAPE_LIBRARY_ID TAPE_LIBRARY_ID " +
                    "    from ( " +

                    // the union is here to get all GUI status values for purposes of determining the max and min
                    // for a tape library ID
                    // This SQL gets the status of each tape library itself (3 when not detectable, -1 when unknown)
                    "            (select " +
                    "                (case when TAPE.DETECTABLE = 1 then " +
                    "CASE WHEN TAPE.CONSOLIDATED_STATUS IS NOT NULL THEN TAPE.CONSOLIDATED_STATUS ELSE -1 END " +
                    "WHEN TAPE.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status, " +
                    "                TAPE.TAPE_LIBRARY_ID TAPE_LIBRARY_ID " +
                    "            from " +
                    "                T_RES_TAPE_LIBRARY TAPE " +
                    "            ) " +

                    "        union " +

                    // This SQL gets the propagated status of the nodes of each tape library
                    "            (select " +
                    "                (CASE WHEN NODE.PROPAGATED_STATUS IS NOT NULL THEN NODE.PROPAGATED_STATUS ELSE -1 END) gui_status, " +
                    "                NODE.TAPE_LIBRARY_ID TAPE_LIBRARY_ID " +
                    "            from "+
                    "\t\t\t\t T_RES_NODE NODE " +
                    "            ) " +

                    "        union " +

                    // This SQL gets the propagated status of the tape drives of each tape library
                    "            (select " +
                    "                (CASE WHEN TAPE_DRIVE.PROPAGATED_STATUS IS NOT NULL THEN TAPE_DRIVE.PROPAGATED_STATUS ELSE -1 END) gui_status, " +
                    "                TAPE_DRIVE.TAPE_LIBRARY_ID TAPE_LIBRARY_ID " +
                    "            from "+
                    "\t\t\t\t T_RES_TAPE_DRIVE TAPE_DRIVE " +
                    "            ) "+


                    "        union " +

                    // This SQL gets the propagated status of the media changers of each tape library
                    "            (select " +
                    "                (CASE WHEN MEDIA_CHANGER.PROPAGATED_STATUS IS NOT NULL THEN MEDIA_CHANGER.PROPAGATED_STATUS ELSE -1 END) gui_status, " +
                    "                MEDIA_CHANGER.TAPE_LIBRARY_ID TAPE_LIBRARY_ID " +
                    "            from "+
                    "\t\t\t\t T_RES_TAPE_MEDIA_CHANGER MEDIA_CHANGER " +
                    "            ) "+

                    "        ) TMP " +
                    "    group by TMP.TAPE_LIBRARY_ID) " +
                    "    TMP2) " +
                    "    x ";

    /**
     * Tape library update assembled the same way as the media changer one. Its derived table reads
     * NODE, TAPE_DRIVE and TAPE_MEDIA_CHANGER rows by their own TAPE_LIBRARY_ID column, without
     * joins, so children with a null TAPE_LIBRARY_ID pool into one NULL-keyed group that matches
     * no library. It reads the propagated drive and changer values, so those updates must come
     * first. Example: library 0, drive 2, changer 0, node 0: max 2, min 0, result 1.
     */
    public static final String PROPAGATE_STATUS_TAPE=
            "update T_RES_TAPE_LIBRARY set T_RES_TAPE_LIBRARY.PROPAGATED_STATUS = " +
                    "( select " + ZCOM_PROPAGATED_STATUS + PROPAGATE_STATUS_TAPE_SUB +
                    "where x.TAPE_LIBRARY_ID = T_RES_TAPE_LIBRARY.TAPE_LIBRARY_ID) " +
                    "where exists " +
                    "(select " + ZCOM_PROPAGATED_STATUS + PROPAGATE_STATUS_TAPE_SUB +
                    "where x.TAPE_LIBRARY_ID = T_RES_TAPE_LIBRARY.TAPE_LIBRARY_ID)";

/*
STORAGE
 */
    public static final String PROPAGATE_STATUS_STORAGE_SUB=
        "(select " +
        "    case " +

                // highest status in the group is 0 -> 0
                "        when TMP2.max_gui_status = 0 then 0 " +

                // only unknown (-1) statuses in the group -> NULL
                "        when TMP2.max_gui_status = -1 then NULL " +

                // lowest status in the group is 2 -> 2
                "        when TMP2.min_gui_status = 2 then 2 " +

                // every status in the group is 3 -> 3
                "        when TMP2.min_gui_status = 3 then 3 " +

                // any other mix -> 1
                "        else 1 " +
                "    end PROPAGATED_STATUS , " +

                "    TMP2.SUBSYSTEM_ID " +
                "from ( " +

                // inner select calculates max and min GUI status for a SUBSYSTEM ID
                "    select " +
                "        max(TMP.GUI_STATUS) max_gui_status, " +
                "        min(TMP.GUI_STATUS) min_gui_status, " +

                "        TMP.SUBSYSTEM_ID SUBSYSTEM_ID " +
                "    from ( " +

                // the union is here to get all GUI status values for purposes of determining the max and min
                // for a SUBSYSTEM ID
                // This SQL gets the status of each storage subsystem itself (3 when not detectable, -1 when unknown)
                "            (select " +
                "                (case when SUBSYSTEM.DETECTABLE = 1 then " +
                "CASE WHEN SUBSYSTEM.CONSOLIDATED_STATUS IS NOT NULL THEN SUBSYSTEM.CONSOLIDATED_STATUS ELSE -1 END " +
                "WHEN SUBSYSTEM.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status, " +
                "                SUBSYSTEM.SUBSYSTEM_ID SUBSYSTEM_ID " +
                "            from " +
                "                T_RES_STORAGE_SUBSYSTEM SUBSYSTEM " +
                "            ) " +

                "        union " +

                // This SQL gets the status of the ports of each subsystem
                "            (select " +
                "                (case when PORT.DETECTABLE = 1 then " +
                "CASE WHEN PORT.CONSOLIDATED_STATUS IS NOT NULL THEN PORT.CONSOLIDATED_STATUS  ELSE -1 END " +
                "WHEN PORT.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status, " +
                "                PORT.SUBSYSTEM_ID SUBSYSTEM_ID " +
                "            from "+
                "                T_RES_PORT PORT " +
                "            ) " +

                "        union " +
                
				// This SQL gets the status of the physical volumes of each subsystem
				"\t\t\t(SELECT distinct"+ 
			    "                (case when DISK.DETECTABLE = 1 then " +
			    "CASE WHEN DISK.CONSOLIDATED_STATUS IS NOT NULL THEN DISK.CONSOLIDATED_STATUS ELSE -1 END " +
			    "WHEN DISK.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,"+
			    "    \t\t\tDISK.SUBSYSTEM_ID SUBSYSTEM_ID "+
			    "\t\t\tFROM"+
			    	"    \t\t \tT_RES_PHYSICAL_VOLUME DISK "+
				") "+

                "        union " +

                // This SQL gets the propagated status of the pools of each subsystem
                "            (select " +
                "                (CASE WHEN POOL.PROPAGATED_STATUS IS NOT NULL THEN POOL.PROPAGATED_STATUS ELSE -1 END) gui_status, " +
                "                POOL.SUBSYSTEM_ID SUBSYSTEM_ID " +
                "            from "+
                "                T_RES_STORAGE_POOL POOL " +
                "            ) " +

                "        ) TMP " +
                "    group by TMP.SUBSYSTEM_ID) " +
                "    TMP2) " +
                "    x ";
    /**
     * Fully qualified class name passed to every trace call as the source class.
     */
    static final String className = ViewerPropagatedStatus.class.getName();
    /**
     * Fetched once when the class loads. Each use below checks it for null and calls isLogging
     * first, so no trace call is made when no logger is available or tracing is off.
     */
    private static ILogger traceLogger = LogManagerFactory.getTraceLogger("san.FabricAccessTraceLogger");

    /**
     * Reads the refresh threshold, in seconds, from the configuration table under a fixed
     * attribute key. propagateStatus prepares an inline query with the same meaning.
     */
    public static final String SELECT_PROP_STAT_REFRESH_THRESHOLD =
        "SELECT \tVALUE " +
        "FROM \tT_RES_CONFIG_DATA " +
        "WHERE \tATTRIBUTE='topo.propagated.status.refresh.threshold' ";
    
    /**
     * Inserts the threshold row under the same attribute key with CONTEXT 'TopologyViewer'. The
     * single ? takes the value in seconds, bound with setLong as propagateStatus does for its
     * inline insert.
     */
    public static final String WRITE_PROP_STAT_REFRESH_THRESHOLD = 
        "INSERT INTO  " +
        " T_RES_CONFIG_DATA (ATTRIBUTE, VALUE, CONTEXT) " + 
        "VALUES " +
        "('topo.propagated.status.refresh.threshold',?,'TopologyViewer')";
        
    /**
     * Storage subsystem update, keyed SUBSYSTEM_ID, with four arms: the subsystem's own value, its
     * ports and its physical volumes (each by consolidated status and the DETECTABLE rule), and
     * POOL.PROPAGATED_STATUS of its pools. The pool arm reads stored propagated values, so a
     * subsystem reflects whatever the pool column holds when this runs. SELECT DISTINCT on the
     * disk arm and the surrounding UNION both drop repeated pairs; repeats never change a max or a
     * min. Example: subsystem 0, port 0, disk 3, pool null (-1): max 3, min -1, result 1.
     */
    public static final String PROPAGATE_STATUS_STORAGE = 
        "update T_RES_STORAGE_SUBSYSTEM set T_RES_STORAGE_SUBSYSTEM.PROPAGATED_STATUS = ( select  max(propagated_status) end from (select     case         when TMP2.max_gui_status = 0 then 0         when TMP2.max_gui_status = -1 then NULL         when TMP2.min_gui_status = 2 then 2         when TMP2.min_gui_status = 3 then 3         else 1     end PROPAGATED_STATUS ,     TMP2.SUBSYSTEM_ID from (     select         max(TMP.GUI_STATUS) max_gui_status,         min(TMP.GUI_STATUS) min_gui_status,         TMP.SUBSYSTEM_ID SUBSYSTEM_ID     from (             (select                 (case when SUBSYSTEM.DETECTABLE = 1 then CASE WHEN SUBSYSTEM.CONSOLIDATED_STATUS IS NOT NULL THEN SUBSYSTEM.CONSOLIDATED_STATUS ELSE -1 END WHEN SUBSYSTEM.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,                 SUBSYSTEM.SUBSYSTEM_ID SUBSYSTEM_ID             from                 T_RES_STORAGE_SUBSYSTEM SUBSYSTEM             )         union             (select                 (case when PORT.DETECTABLE = 1 then CASE WHEN PORT.CONSOLIDATED_STATUS IS NOT NULL THEN PORT.CONSOLIDATED_STATUS  ELSE -1 END WHEN PORT.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,                 PORT.SUBSYSTEM_ID SUBSYSTEM_ID             from                 T_RES_PORT PORT             )         union \t\t\t(SELECT distinct                (case when DISK.DETECTABLE = 1 then CASE WHEN DISK.CONSOLIDATED_STATUS IS NOT NULL THEN DISK.CONSOLIDATED_STATUS ELSE -1 END WHEN DISK.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,    \t\t\tDISK.SUBSYSTEM_ID SUBSYSTEM_ID \t\t\tFROM    \t\t \tT_RES_PHYSICAL_VOLUME DISK )         union             (select                 (CASE WHEN POOL.PROPAGATED_STATUS IS NOT NULL THEN POOL.PROPAGATED_STATUS ELSE -1 END) gui_status,                 POOL.SUBSYSTEM_ID SUBSYSTEM_ID             from                 T_RES_STORAGE_POOL POOL             )         ) TMP     group by TMP.SUBSYSTEM_ID)     TMP2)     x where x.SUBSYSTEM_ID = T_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID) where exists (select  max(propagated_status) end from (select     case         when TMP2.max_gui_status = 0 then 0         when TMP2.max_gui_status = -1 then NULL         when TMP2.min_gui_status = 2 then 2         when TMP2.min_gui_status = 3 then 3         else 1     end PROPAGATED_STATUS ,     TMP2.SUBSYSTEM_ID from (     select         max(TMP.GUI_STATUS) max_gui_status,         min(TMP.GUI_STATUS) min_gui_status,         TMP.SUBSYSTEM_ID SUBSYSTEM_ID     from (             (select                 (case when SUBSYSTEM.DETECTABLE = 1 then CASE WHEN SUBSYSTEM.CONSOLIDATED_STATUS IS NOT NULL THEN SUBSYSTEM.CONSOLIDATED_STATUS ELSE -1 END WHEN SUBSYSTEM.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,                 SUBSYSTEM.SUBSYSTEM_ID SUBSYSTEM_ID             from                 T_RES_STORAGE_SUBSYSTEM SUBSYSTEM             )         union             (select                 (case when PORT.DETECTABLE = 1 then CASE WHEN PORT.CONSOLIDATED_STATUS IS NOT NULL THEN PORT.CONSOLIDATED_STATUS  ELSE -1 END WHEN PORT.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,                 PORT.SUBSYSTEM_ID SUBSYSTEM_ID             from                 T_RES_PORT PORT             )         union \t\t\t(SELECT distinct                (case when DISK.DETECTABLE = 1 then CASE WHEN DISK.CONSOLIDATED_STATUS IS NOT NULL THEN DISK.CONSOLIDATED_STATUS ELSE -1 END WHEN DISK.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,    \t\t\tDISK.SUBSYSTEM_ID SUBSYSTEM_ID \t\t\tFROM    \t\t \tT_RES_PHYSICAL_VOLUME DISK )         union             (select                 (CASE WHEN POOL.PROPAGATED_STATUS IS NOT NULL THEN POOL.PROPAGATED_STATUS ELSE -1 END) gui_status,                 POOL.SUBSYSTEM_ID SUBSYSTEM_ID             from                 T_RES_STORAGE_POOL POOL             )         ) TMP     group by TMP.SUBSYSTEM_ID)     TMP2)     x where x.SUBSYSTEM_ID = T_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID)";
    
	/**
	 * Derived table x for HBA status, keyed HBA_ID: the HBA's own consolidated value plus every
	 * port whose HBA_ID is set. Ports with a null HBA_ID are left out here and instead feed the
	 * host arm that joins through T_RES_CONTROLLER. PROPAGATE_STATUS_HBA copies this text when the
	 * class initializes, so assigning a new string to this field later does not change that
	 * statement.
	 */
	public static String PROPAGATE_STATUS_HBA_SUB =
        "(select     case         when TMP2.max_gui_status = 0 then 0         when TMP2.max_gui_status = -1 then NULL         when TMP2.min_gui_status = 2 then 2         when TMP2.min_gui_status = 3 then 3         else 1     end PROPAGATED_STATUS ,     TMP2.HBA_ID from (     select         max(TMP.GUI_STATUS) max_gui_status,         min(TMP.GUI_STATUS) min_gui_status,         TMP.HBA_ID HBA_ID     from (             (select                 (case when HBA.DETECTABLE = 1 then CASE WHEN HBA.CONSOLIDATED_STATUS IS NOT NULL THEN HBA.CONSOLIDATED_STATUS ELSE -1 END WHEN HBA.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,                 HBA.HBA_ID HBA_ID             from                 T_RES_HBA HBA             )         union \t\t\t(select \t\t\t\t(case when PORT.DETECTABLE = 1 then CASE WHEN PORT.CONSOLIDATED_STATUS IS NOT NULL THEN PORT.CONSOLIDATED_STATUS ELSE -1 END WHEN  PORT.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status, \t\t\t\tPORT.HBA_ID HBA_ID \t\t\tfrom \t\t\t\tT_RES_PORT PORT \t\t\twhere \t\t\t\tPORT.HBA_ID IS NOT NULL \t\t\t)         ) TMP     group by TMP.HBA_ID)     TMP2)     x ";
        
    /**
     * HBA update, the one statement propagateStatus takes from a field instead of an inline
     * literal. The host update reads HBA.PROPAGATED_STATUS, so this runs before it. Mixed-case
     * names such as T_RES_hba and hba_ID resolve to the same unquoted identifiers as their
     * upper-case forms. Example: HBA 2 with ports 2 and 3: max 3, min 2, result 2.
     */
    public static String PROPAGATE_STATUS_HBA = 
        "update T_RES_HBA "+ 
        "set T_RES_HBA.PROPAGATED_STATUS = ( " +
        "select  max(propagated_status) end from " + PROPAGATE_STATUS_HBA_SUB 
           + "where x.hba_ID = T_RES_hba.hba_ID) " +
        "where exists " + 
        "(select  max(propagated_status) end from " + PROPAGATE_STATUS_HBA_SUB + 
        "where x.HBA_ID = T_RES_HBA.HBA_ID)";
         

    /**
     * Derived table x for storage pool status, keyed POOL_ID. It unions the pool's own value, each
     * physical volume reached through T_RES_DISK_GROUP and T_RES_STORAGE_EXTENT to the extent's
     * POOL_ID, and each storage volume with that POOL_ID. A disk whose DISK_GROUP_ID or extent
     * link matches nothing drops out of the inner join rather than counting as -1. Example: pool
     * 0, one disk at 0, one volume undetectable (3): max 3, min 0, result 1.
     */
    public static final String PROPAGATE_STATUS_POOL_SUB =
        "(select     case         when TMP2.max_gui_status = 0 then 0         when TMP2.max_gui_status = -1 then NULL         when TMP2.min_gui_status = 2 then 2         when TMP2.min_gui_status = 3 then 3         else 1     end PROPAGATED_STATUS ,     TMP2.POOL_ID from (     select         max(TMP.GUI_STATUS) max_gui_status,         min(TMP.GUI_STATUS) min_gui_status,         TMP.POOL_ID POOL_ID     from (             (select                 (case when POOL.DETECTABLE = 1 then CASE WHEN POOL.CONSOLIDATED_STATUS IS NOT NULL THEN POOL.CONSOLIDATED_STATUS ELSE -1 END WHEN POOL.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,                 POOL.POOL_ID POOL_ID             from                 T_RES_STORAGE_POOL POOL             ) \t\t union\t\t\t\t(SELECT distinct                (case when DISK.DETECTABLE = 1 then CASE WHEN DISK.CONSOLIDATED_STATUS IS NOT NULL THEN DISK.CONSOLIDATED_STATUS ELSE -1 END WHEN DISK.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,    \t\t\tEXTENT.POOL_ID POOL_ID \t\t\tFROM    \t\t \tT_RES_PHYSICAL_VOLUME DISK, T_RES_DISK_GROUP DISK_GROUP, T_RES_STORAGE_EXTENT EXTENT \t\t\tWHERE \t   \t\t\tDISK.DISK_GROUP_ID = DISK_GROUP.DISK_GROUP_ID and    \t\t\tDISK_GROUP.STORAGE_EXTENT_ID = EXTENT.STORAGE_EXTENT_ID )         union             (select                 (case when VOLUME.DETECTABLE = 1 then CASE WHEN VOLUME.CONSOLIDATED_STATUS IS NOT NULL THEN VOLUME.CONSOLIDATED_STATUS ELSE -1 END WHEN VOLUME.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,                 VOLUME.POOL_ID POOL_ID             from                 T_RES_STORAGE_VOLUME VOLUME             )         ) TMP     group by TMP.POOL_ID)     TMP2)     x ";
        

    /**
     * Pool update, wrapping POOL_SUB for both the SET value and the EXISTS test, filtered on
     * POOL_ID. It writes the T_RES_STORAGE_POOL.PROPAGATED_STATUS that the storage subsystem
     * statements read.
     */
    public static final String PROPAGATE_STATUS_POOL = 
        "update T_RES_STORAGE_POOL "+ 
        "set T_RES_STORAGE_POOL.PROPAGATED_STATUS = ( " +
        "select  max(propagated_status) end from " + PROPAGATE_STATUS_POOL_SUB + 
            "where x.POOL_ID = T_RES_STORAGE_POOL.POOL_ID) " + 
        "where exists " +
            "(select  max(propagated_status) end from " + PROPAGATE_STATUS_POOL_SUB +
            "where x.POOL_ID = T_RES_STORAGE_POOL.POOL_ID)";

    /**
     * Wall-clock milliseconds at the end of the last run that got past the threshold check. It
     * stays null until the first such run finishes, and it is shared by every caller in this class
     * loader.
     */
    public static Long lastTimestamp = null;

    /** 
     * Propagates status using the default level "FabricL0".
     */
    public static void propagateStatus(Connection con, Timestamp clientLastUpdate) throws SQLException {
        // Same throttling and update sequence as the three-argument form; the fixed level string
        // is passed through unchanged.
        propagateStatus(con, clientLastUpdate, "FabricL0");    
    }

    /**
     * The class lock covers the config read, the threshold test against lastTimestamp and the
     * whole update sequence, so only one run at a time reaches the connection-level changes below.
     * A caller that waited on the lock usually finds lastTimestamp fresh and returns without
     * touching the database beyond the threshold query.
     */
    public static synchronized void propagateStatus(Connection con, Timestamp clientLastUpdate, String level) throws SQLException {

        // Method label used in every trace record this run writes.
        String methodName = "propagateStatus";

        // Entry is traced only when a logger exists and is active; the exit record is written on
        // both the early-return path and the normal end.
        if (traceLogger != null && traceLogger.isLogging()){
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, null);
        }

        // Seconds, not milliseconds; the comparison below multiplies by 1000. This default stays
        // in force when the config query throws, and it is also the value written when no config
        // row exists.
        long  propagatedStatusRefreshThreshold = 120;    // default is 2 minutes
        // Set after the config read, so the traced duration covers only the updates and not the
        // threshold lookup.
        long  now;

        // --  Get propagated status refresh threshold
        try{
               // Reads through the caller's connection under its existing isolation and autocommit
               // settings, because those are changed only further down.
               PreparedStatement statement = con.prepareStatement(
                   "SELECT " +
                  "\tVALUE FROM " +
                  "\tT_RES_CONFIG_DATA WHERE " +
                  "\tATTRIBUTE='topo.propagated.status.refresh.threshold' ");
               // Any SQLException from here through the closes lands in the catch below, and the
               // run continues with whatever threshold value was set at that point.
               ResultSet resultSet0 = statement.executeQuery();

               // Only the first row is read; if several rows share the attribute, the database
               // decides which one comes first.
               if(resultSet0.next()){
            	   // getLong returns 0 for SQL NULL under JDBC, and a threshold of 0 skips a run
            	   // only when the previous one ended in the same millisecond.
            	   propagatedStatusRefreshThreshold = resultSet0.getLong(1);
               }
               else{
                   //  table entry does not exist, add one
                  if(statement != null){
                      // The select statement is closed before the variable is reused for the
                      // insert. Under JDBC, closing a statement also closes its result set, so the
                      // later resultSet0.close() finds it already closed, which has no effect.
                      statement.close();
                  }
				  // Writes the default so the next call finds a row and the threshold can be tuned
				  // in the table.
				  statement = con
						.prepareStatement("INSERT INTO "
								+ "  T_RES_CONFIG_DATA (ATTRIBUTE, VALUE, CONTEXT) VALUES ('topo.propagated.status.refresh.threshold',?,'TopologyViewer')");
				  // Binds the current threshold value, which on this path is still the 120-second
				  // default.
				  statement.setLong(1, propagatedStatusRefreshThreshold);
                  // Runs under the caller's autocommit mode. If the caller had autocommit off, the
                  // insert joins the pending transaction and is committed by the first
                  // con.commit() in the update sequence, or by the autocommit restore if a run
                  // gets that far.
                  statement.executeUpdate();
               }
               // resultSet0 cannot be null here, since executeQuery returned it; the check only
               // keeps the close from failing.
               if(resultSet0 != null){
                   resultSet0.close();
               }
               // On the insert path this closes the insert statement; on the select path it closes
               // the select statement.
               if(statement != null){
                   statement.close();
               }
        }
           catch(SQLException sqle){
           // continue with the default threshold
        }

        // Start time of the check and of the duration trace.
        now = System.currentTimeMillis();
        // The first call in this class loader finds null and skips the throttle test.
        if(lastTimestamp != null) {
            // End time of the previous run, taken from the shared field.
            long prev = lastTimestamp.longValue();
            // Example with the 120-second default: a run 90,000 ms after the last one is skipped
            // (90,000 <= 120,000); one 150,000 ms after runs. Math.abs makes a clock that moved
            // back 30 s count as 30,000 ms elapsed, so that call is skipped as well.
            if((Math.abs(now - prev) <= propagatedStatusRefreshThreshold*1000)){
                // return
                if (traceLogger != null && traceLogger.isLogging()){
                    // Elapsed time is reported in milliseconds and the threshold in seconds, as
                    // the message text says.
                    traceLogger.text(IRecordType.TYPE_ALL, className, methodName,
                        "propagateStatus has already been called within the refresh threshold.  Skipping the propagation of status." +
                        " Last propagated " + Long.toString((now - prev)) + " milliseconds ago.  Threshold is "
                        + propagatedStatusRefreshThreshold + " seconds.");
                    // The exit record is written only when tracing is active, matching the guarded
                    // entry record.
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, null);
                }
                // Nothing on the connection has changed yet on this path, so there is no isolation
                // or autocommit state to restore. The config insert above may already have run.
                return;
            }
        }


        // --  Get transaction isolation level
        int transactionIsolation = -1;
        // If either call below throws, the error is logged and the updates still run, at the
        // original or the new isolation depending on which call failed.
        try{
            // Saved so the level can be restored after the updates. It stays -1 if this call
            // throws, and JDBC rejects -1 as an isolation level, so the later restore then throws
            // and that error is only logged.
            transactionIsolation = con.getTransactionIsolation();
            // Under read-uncommitted, the large union reads may see rows other connections have
            // not committed yet. The connection's own updates are visible to its later steps at
            // any isolation level.
            con.setTransactionIsolation(Connection.TRANSACTION_READ_UNCOMMITTED);        //  dirty read

        }
        catch(SQLException sqle){
            // A failure to read or change the isolation level is logged and the run carries on.
            if (traceLogger != null && traceLogger.isLogging()){
                // Logged at error level with the exception attached; nothing is rethrown.
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqle);
            }
        }


        // Starts as true so that, if getAutoCommit throws, the finally block below turns
        // autocommit on.
        boolean autoCommit = true;  //  local variable to hold
            /**********************************************************
             ** propagate status
             **********************************************************/
             try {
                 //  Get autocommit value and store locally
                 autoCommit = con.getAutoCommit();

                 //  Disable autocommit while the updates run, so the explicit commits below apply
                 con.setAutoCommit(false);

                 // One variable serves every step, so the inner finally can close whichever
                 // statement was last prepared, including one whose executeUpdate threw before its
                 // own close.
                 PreparedStatement stmt = null;
                 ResultSet resultSet = null;

                 // With autocommit off, each con.commit() below commits the steps before it. A
                 // failing step skips the steps after it.
                 try {
                       //  NODE
                       if (traceLogger != null && traceLogger.isLogging()){
                           // Each step writes a start record and an end record; a start without a
                           // matching end in the trace marks the step that failed.
                           traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "Start of status propagation for NODE portion.");
                       }
                       // Node step, an inline literal of the same shape as PROPAGATE_STATUS_NODE.
                       // It runs first because the tape drive and media changer steps read
                       // NODE.PROPAGATED_STATUS.
                       stmt = con.prepareStatement("update T_RES_NODE set T_RES_NODE.PROPAGATED_STATUS = ( select  max(propagated_status) end from (select     case         when TMP2.max_gui_status = 0 then 0         when TMP2.max_gui_status = -1 then NULL         when TMP2.min_gui_status = 2 then 2         when TMP2.min_gui_status = 3 then 3         else 1     end PROPAGATED_STATUS ,     TMP2.NODE_ID from (     select         max(TMP.GUI_STATUS) max_gui_status,         min(TMP.GUI_STATUS) min_gui_status,         TMP.NODE_ID NODE_ID     from (             (select                 (CASE WHEN NODE.DETECTABLE = 1 THEN CASE WHEN NODE.CONSOLIDATED_STATUS IS NOT NULL THEN NODE.CONSOLIDATED_STATUS ELSE -1 END WHEN NODE.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,                 NODE.NODE_ID NODE_ID             from                 T_RES_NODE NODE             )         union             (select                 (CASE WHEN PORT.DETECTABLE = 1 THEN CASE WHEN PORT.CONSOLIDATED_STATUS IS NOT NULL THEN PORT.CONSOLIDATED_STATUS ELSE -1 END WHEN PORT.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,                 PORT.NODE_ID NODE_ID             from                 T_RES_PORT PORT             )         ) TMP     group by TMP.NODE_ID)     TMP2)     x where x.NODE_ID = T_RES_NODE.NODE_ID) where exists (select  max(propagated_status) end from (select     case         when TMP2.max_gui_status = 0 then 0         when TMP2.max_gui_status = -1 then NULL         when TMP2.min_gui_status = 2 then 2         when TMP2.min_gui_status = 3 then 3         else 1     end PROPAGATED_STATUS ,     TMP2.NODE_ID from (     select         max(TMP.GUI_STATUS) max_gui_status,         min(TMP.GUI_STATUS) min_gui_status,         TMP.NODE_ID NODE_ID     from (             (select                 (CASE WHEN NODE.DETECTABLE = 1 THEN CASE WHEN NODE.CONSOLIDATED_STATUS IS NOT NULL THEN NODE.CONSOLIDATED_STATUS ELSE -1 END WHEN NODE.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,                 NODE.NODE_ID NODE_ID             from                 T_RES_NODE NODE             )         union             (select                 (CASE WHEN PORT.DETECTABLE = 1 THEN CASE WHEN PORT.CONSOLIDATED_STATUS IS NOT NULL THEN PORT.CONSOLIDATED_STATUS ELSE -1 END WHEN PORT.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,                 PORT.NODE_ID NODE_ID             from                 T_RES_PORT PORT             )         ) TMP     group by TMP.NODE_ID)     TMP2)     x where x.NODE_ID = T_RES_NODE.NODE_ID) ");

                       // executeUpdate returns the number of node rows the UPDATE touched. Each
                       // later step reassigns the same variable.
                       int rowCount = stmt.executeUpdate();
                       // Closed before stmt is reassigned; otherwise the previous statement would
                       // stay open, because nothing keeps a reference to it once stmt moves on.
                       stmt.close();
                       if (traceLogger != null && traceLogger.isLogging()){
                           // Reached only when the node update succeeded.
                           traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "End of status propagation for NODE portion.");
                       }

                       //  HBA
                       if (traceLogger != null && traceLogger.isLogging()){
                           // HBA step, traced the same way as the node step.
                           traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "Start of status propagation for HBA portion.");
                       }
                       // Taken from the PROPAGATE_STATUS_HBA field. It must come before the host
                       // step, which reads HBA.PROPAGATED_STATUS for each HBA of a host.
                       stmt = con.prepareStatement(PROPAGATE_STATUS_HBA);
                       // Row count of the HBA update.
                       rowCount = stmt.executeUpdate();
                       // Closed before the host step reuses the variable.
                       stmt.close();
                       if (traceLogger != null && traceLogger.isLogging()){
                           traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "End of status propagation for HBA portion.");
                       }


                       //  HOST
                       if (traceLogger != null && traceLogger.isLogging()){
                           // Host step start.
                           traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "Start of status propagation for HOST portion.");
                       }
                       // Host step, an inline literal with the same structure as
                       // PROPAGATE_STATUS_HOST: host, HBA propagated values, and HBA-less ports
                       // matched through controllers. The first con.commit() follows it, so node,
                       // HBA and host results are committed together.
                       stmt = con.prepareStatement("update T_RES_HOST set T_RES_HOST.PROPAGATED_STATUS = ( select  max(propagated_status) end from (select     case         when TMP2.max_gui_status = 0 then 0         when TMP2.max_gui_status = -1 then NULL         when TMP2.min_gui_status = 2 then 2         when TMP2.min_gui_status = 3 then 3         else 1     end PROPAGATED_STATUS ,     TMP2.HOST_ID from (     select         max(TMP.GUI_STATUS) max_gui_status,         min(TMP.GUI_STATUS) min_gui_status,         TMP.HOST_ID HOST_ID     from (             (select                 (case when HOST.DETECTABLE = 1 then CASE WHEN HOST.CONSOLIDATED_STATUS IS NOT NULL THEN HOST.CONSOLIDATED_STATUS ELSE -1 END WHEN HOST.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,                 HOST.COMPUTER_ID HOST_ID             from                 T_RES_HOST HOST             )         union             (select                 (CASE WHEN HBA.PROPAGATED_STATUS IS NOT NULL THEN HBA.PROPAGATED_STATUS ELSE -1 END) gui_status,                 HBA.HOST_ID HOST_ID             from                 T_RES_HBA HBA             ) \t\tunion \t\t\t(select \t\t\t\t(case when PORT.DETECTABLE = 1 then CASE WHEN PORT.CONSOLIDATED_STATUS IS NOT NULL THEN PORT.CONSOLIDATED_STATUS ELSE -1 END WHEN  PORT.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status, \t\t\t\tHOST.COMPUTER_ID HOST_ID \t\t\tfrom \t\t\t\tT_RES_PORT PORT, T_RES_CONTROLLER CONTROLLER, T_RES_HOST HOST \t\t\twhere \t\t\t\tHOST.COMPUTER_ID = CONTROLLER.COMPUTER_ID and     \t\t\tCONTROLLER.WWN_STR = PORT.NAME and \t\t\t\tPORT.HBA_ID IS NULL \t\t\t)         ) TMP     group by TMP.HOST_ID)     TMP2)     x where x.host_ID = T_RES_HOST.COMPUTER_ID) where exists (select  max(propagated_status) end from (select     case         when TMP2.max_gui_status = 0 then 0         when TMP2.max_gui_status = -1 then NULL         when TMP2.min_gui_status = 2 then 2         when TMP2.min_gui_status = 3 then 3         else 1     end PROPAGATED_STATUS ,     TMP2.HOST_ID from (     select         max(TMP.GUI_STATUS) max_gui_status,         min(TMP.GUI_STATUS) min_gui_status,         TMP.HOST_ID HOST_ID     from (             (select                 (case when HOST.DETECTABLE = 1 then CASE WHEN HOST.CONSOLIDATED_STATUS IS NOT NULL THEN HOST.CONSOLIDATED_STATUS ELSE -1 END WHEN HOST.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,                 HOST.COMPUTER_ID HOST_ID             from                 T_RES_HOST HOST             )         union             (select                 (CASE WHEN HBA.PROPAGATED_STATUS IS NOT NULL THEN HBA.PROPAGATED_STATUS ELSE -1 END) gui_status,                 HBA.HOST_ID HOST_ID             from                 T_RES_HBA HBA             ) \t\tunion \t\t\t(select \t\t\t\t(case when PORT.DETECTABLE = 1 then CASE WHEN PORT.CONSOLIDATED_STATUS IS NOT NULL THEN PORT.CONSOLIDATED_STATUS ELSE -1 END WHEN  PORT.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status, \t\t\t\tHOST.COMPUTER_ID HOST_ID \t\t\tfrom \t\t\t\tT_RES_PORT PORT, T_RES_CONTROLLER CONTROLLER, T_RES_HOST HOST \t\t\twhere \t\t\t\tHOST.COMPUTER_ID = CONTROLLER.COMPUTER_ID and     \t\t\tCONTROLLER.WWN_STR = PORT.NAME and \t\t\t\tPORT.HBA_ID IS NULL \t\t\t)         ) TMP     group by TMP.HOST_ID)     TMP2)     x where x.host_ID = T_RES_HOST.COMPUTER_ID)");

                       // Row count of the host update.
                       rowCount = stmt.executeUpdate();
                       // Closed before the switch step reuses the variable.
                       stmt.close();
                       if (traceLogger != null && traceLogger.isLogging()){
                           traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "End of status propagation for HOST portion.");
                       }

                       //  commit before processing switches
                       con.commit();


                       //  SWITCH
                       if (traceLogger != null && traceLogger.isLogging())
                           traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "Start of status propagation for SWITCH portion.");

                       // Switch step. Its port arm keeps a null port status as NULL instead of -1,
                       // the same as PROPAGATE_STATUS_SWITCH_SUB. The fifth fabric step reads the
                       // switch values written here.
                       stmt = con.prepareStatement("update T_RES_SWITCH set T_RES_SWITCH.PROPAGATED_STATUS = ( select  max(propagated_status) end from (select     case         when TMP2.max_gui_status = 0 then 0         when TMP2.max_gui_status = -1 then NULL         when TMP2.min_gui_status = 2 then 2         when TMP2.min_gui_status = 3 then 3         else 1     end PROPAGATED_STATUS ,     TMP2.SWITCH_ID from (     select         max(TMP.GUI_STATUS) max_gui_status,         min(TMP.GUI_STATUS) min_gui_status,         TMP.SWITCH_ID SWITCH_ID     from (             (select                 (case when SWITCH.DETECTABLE = 1 then CASE WHEN SWITCH.CONSOLIDATED_STATUS IS NOT NULL THEN SWITCH.CONSOLIDATED_STATUS ELSE -1 END WHEN SWITCH.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,                 SWITCH.SWITCH_ID SWITCH_ID             from                 T_RES_SWITCH SWITCH             )         union             (select                 (case when PORT.DETECTABLE = 1 then PORT.CONSOLIDATED_STATUS WHEN PORT.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,                 SWITCH.SWITCH_ID SWITCH_ID             from                 T_RES_SWITCH SWITCH,                 T_RES_SWITCH2PORT SWITCH2PORT,                 T_RES_PORT PORT             where                 SWITCH.SWITCH_WWN = SWITCH2PORT.SWITCH_WWN and                 SWITCH2PORT.PORT_ID = PORT.PORT_ID             )         ) TMP     group by TMP.SWITCH_ID)     TMP2)     x where x.SWITCH_ID = T_RES_SWITCH.SWITCH_ID) where exists (select  max(propagated_status) end from (select     case         when TMP2.max_gui_status = 0 then 0         when TMP2.max_gui_status = -1 then NULL         when TMP2.min_gui_status = 2 then 2         when TMP2.min_gui_status = 3 then 3         else 1     end PROPAGATED_STATUS ,     TMP2.SWITCH_ID from (     select         max(TMP.GUI_STATUS) max_gui_status,         min(TMP.GUI_STATUS) min_gui_status,         TMP.SWITCH_ID SWITCH_ID     from (             (select                 (case when SWITCH.DETECTABLE = 1 then CASE WHEN SWITCH.CONSOLIDATED_STATUS IS NOT NULL THEN SWITCH.CONSOLIDATED_STATUS ELSE -1 END WHEN SWITCH.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,                 SWITCH.SWITCH_ID SWITCH_ID             from                 T_RES_SWITCH SWITCH             )         union             (select                 (case when PORT.DETECTABLE = 1 then PORT.CONSOLIDATED_STATUS WHEN PORT.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,                 SWITCH.SWITCH_ID SWITCH_ID             from                 T_RES_SWITCH SWITCH,                 T_RES_SWITCH2PORT SWITCH2PORT,                 T_RES_PORT PORT             where                 SWITCH.SWITCH_WWN = SWITCH2PORT.SWITCH_WWN and                 SWITCH2PORT.PORT_ID = PORT.PORT_ID             )         ) TMP     group by TMP.SWITCH_ID)     TMP2)     x where x.SWITCH_ID = T_RES_SWITCH.SWITCH_ID)");

                       // Row count of the switch update.
                       rowCount = stmt.executeUpdate();
                       // Closed before the storage step reuses the variable.
                       stmt.close();
                       if (traceLogger != null && traceLogger.isLogging()){
                           traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "End of status propagation for SWITCH portion.");
                       }


                       //  STORAGE
                       if (traceLogger != null && traceLogger.isLogging()){
                           // Storage step start.
                           traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "Start of status propagation for STORAGE portion.");
                       }
                       // Storage subsystem step, same shape as PROPAGATE_STATUS_STORAGE. The pool
                       // arm reads T_RES_STORAGE_POOL.PROPAGATED_STATUS as it stands now. The
                       // second commit follows this step, so switch and storage results are
                       // committed together.
                       stmt = con.prepareStatement("update T_RES_STORAGE_SUBSYSTEM set T_RES_STORAGE_SUBSYSTEM.PROPAGATED_STATUS = ( select  max(propagated_status) end from (select     case         when TMP2.max_gui_status = 0 then 0         when TMP2.max_gui_status = -1 then NULL         when TMP2.min_gui_status = 2 then 2         when TMP2.min_gui_status = 3 then 3         else 1     end PROPAGATED_STATUS ,     TMP2.SUBSYSTEM_ID from (     select         max(TMP.GUI_STATUS) max_gui_status,         min(TMP.GUI_STATUS) min_gui_status,         TMP.SUBSYSTEM_ID SUBSYSTEM_ID     from (             (select                 (case when SUBSYSTEM.DETECTABLE = 1 then CASE WHEN SUBSYSTEM.CONSOLIDATED_STATUS IS NOT NULL THEN SUBSYSTEM.CONSOLIDATED_STATUS ELSE -1 END WHEN SUBSYSTEM.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,                 SUBSYSTEM.SUBSYSTEM_ID SUBSYSTEM_ID             from                 T_RES_STORAGE_SUBSYSTEM SUBSYSTEM             )         union             (select                 (case when PORT.DETECTABLE = 1 then CASE WHEN PORT.CONSOLIDATED_STATUS IS NOT NULL THEN PORT.CONSOLIDATED_STATUS  ELSE -1 END WHEN PORT.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,                 PORT.SUBSYSTEM_ID SUBSYSTEM_ID             from                 T_RES_PORT PORT             )         union \t\t\t(SELECT distinct                (case when DISK.DETECTABLE = 1 then CASE WHEN DISK.CONSOLIDATED_STATUS IS NOT NULL THEN DISK.CONSOLIDATED_STATUS ELSE -1 END WHEN DISK.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,    \t\t\tDISK.SUBSYSTEM_ID SUBSYSTEM_ID \t\t\tFROM    \t\t \tT_RES_PHYSICAL_VOLUME DISK )         union             (select                 (CASE WHEN POOL.PROPAGATED_STATUS IS NOT NULL THEN POOL.PROPAGATED_STATUS ELSE -1 END) gui_status,                 POOL.SUBSYSTEM_ID SUBSYSTEM_ID             from                 T_RES_STORAGE_POOL POOL             )         ) TMP     group by TMP.SUBSYSTEM_ID)     TMP2)     x where x.SUBSYSTEM_ID = T_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID) where exists (select  max(propagated_status) end from (select     case         when TMP2.max_gui_status = 0 then 0         when TMP2.max_gui_status = -1 then NULL         when TMP2.min_gui_status = 2 then 2         when TMP2.min_gui_status = 3 then 3         else 1     end PROPAGATED_STATUS ,     TMP2.SUBSYSTEM_ID from (     select         max(TMP.GUI_STATUS) max_gui_status,         min(TMP.GUI_STATUS) min_gui_status,         TMP.SUBSYSTEM_ID SUBSYSTEM_ID     from (             (select                 (case when SUBSYSTEM.DETECTABLE = 1 then CASE WHEN SUBSYSTEM.CONSOLIDATED_STATUS IS NOT NULL THEN SUBSYSTEM.CONSOLIDATED_STATUS ELSE -1 END WHEN SUBSYSTEM.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,                 SUBSYSTEM.SUBSYSTEM_ID SUBSYSTEM_ID             from                 T_RES_STORAGE_SUBSYSTEM SUBSYSTEM             )         union             (select                 (case when PORT.DETECTABLE = 1 then CASE WHEN PORT.CONSOLIDATED_STATUS IS NOT NULL THEN PORT.CONSOLIDATED_STATUS  ELSE -1 END WHEN PORT.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,                 PORT.SUBSYSTEM_ID SUBSYSTEM_ID             from                 T_RES_PORT PORT             )         union \t\t\t(SELECT distinct                (case when DISK.DETECTABLE = 1 then CASE WHEN DISK.CONSOLIDATED_STATUS IS NOT NULL THEN DISK.CONSOLIDATED_STATUS ELSE -1 END WHEN DISK.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,    \t\t\tDISK.SUBSYSTEM_ID SUBSYSTEM_ID \t\t\tFROM    \t\t \tT_RES_PHYSICAL_VOLUME DISK )         union             (select                 (CASE WHEN POOL.PROPAGATED_STATUS IS NOT NULL THEN POOL.PROPAGATED_STATUS ELSE -1 END) gui_status,                 POOL.SUBSYSTEM_ID SUBSYSTEM_ID             from                 T_RES_STORAGE_POOL POOL             )         ) TMP     group by TMP.SUBSYSTEM_ID)     TMP2)     x where x.SUBSYSTEM_ID = T_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID)");

                       // Row count of the storage update.
                       rowCount = stmt.executeUpdate();
                       // Closed before the tape drive step reuses the variable.
                       stmt.close();
                       if (traceLogger != null && traceLogger.isLogging()){
                           traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "End of status propagation for STORAGE portion.");
                       }


                       //  commit before processing tape devices
                       con.commit();


                       //  TAPE_DRIVE
                       if (traceLogger != null && traceLogger.isLogging()){
                           // Tape drive step start.
                           traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "Start of status propagation for TAPE_DRIVE portion.");
                       }
                       // Tape drive step: each drive's own status folded with the propagated
                       // status of its node, which the node step at the start of this run has
                       // already refreshed.
                       stmt = con.prepareStatement("update T_RES_TAPE_DRIVE set T_RES_TAPE_DRIVE.PROPAGATED_STATUS = ( select  max(propagated_status) end from (select     case         when TMP2.max_gui_status = 0 then 0         when TMP2.max_gui_status = -1 then NULL         when TMP2.min_gui_status = 2 then 2         when TMP2.min_gui_status = 3 then 3         else 1     end PROPAGATED_STATUS ,     TMP2.TAPE_DRIVE_ID from (     select         max(TMP.GUI_STATUS) max_gui_status,         min(TMP.GUI_STATUS) min_gui_status,         TMP.TAPE_DRIVE_ID TAPE_DRIVE_ID     from (             (select                 (case when TAPE_DRIVE.DETECTABLE = 1 then CASE WHEN TAPE_DRIVE.CONSOLIDATED_STATUS IS NOT NULL THEN TAPE_DRIVE.CONSOLIDATED_STATUS ELSE -1 END WHEN TAPE_DRIVE.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,                 TAPE_DRIVE.TAPE_DRIVE_ID TAPE_DRIVE_ID             from                 T_RES_TAPE_DRIVE TAPE_DRIVE             )         union             (select                 (CASE WHEN NODE.PROPAGATED_STATUS IS NOT NULL THEN NODE.PROPAGATED_STATUS ELSE -1 END ) gui_status,                 TAPE_DRIVE.TAPE_DRIVE_ID TAPE_DRIVE_ID             from                 T_RES_TAPE_DRIVE TAPE_DRIVE, \t\t\t\t T_RES_NODE NODE             where                 TAPE_DRIVE.NODE_ID = NODE.NODE_ID             )         ) TMP     group by TMP.TAPE_DRIVE_ID)     TMP2)     x where x.TAPE_DRIVE_ID = T_RES_TAPE_DRIVE.TAPE_DRIVE_ID) where exists (select  max(propagated_status) end from (select     case         when TMP2.max_gui_status = 0 then 0         when TMP2.max_gui_status = -1 then NULL         when TMP2.min_gui_status = 2 then 2         when TMP2.min_gui_status = 3 then 3         else 1     end PROPAGATED_STATUS ,     TMP2.TAPE_DRIVE_ID from (     select         max(TMP.GUI_STATUS) max_gui_status,         min(TMP.GUI_STATUS) min_gui_status,         TMP.TAPE_DRIVE_ID TAPE_DRIVE_ID     from (             (select                 (case when TAPE_DRIVE.DETECTABLE = 1 then CASE WHEN TAPE_DRIVE.CONSOLIDATED_STATUS IS NOT NULL THEN TAPE_DRIVE.CONSOLIDATED_STATUS ELSE -1 END WHEN TAPE_DRIVE.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,                 TAPE_DRIVE.TAPE_DRIVE_ID TAPE_DRIVE_ID             from                 T_RES_TAPE_DRIVE TAPE_DRIVE             )         union             (select                 (CASE WHEN NODE.PROPAGATED_STATUS IS NOT NULL THEN NODE.PROPAGATED_STATUS ELSE -1 END ) gui_status,                 TAPE_DRIVE.TAPE_DRIVE_ID TAPE_DRIVE_ID             from                 T_RES_TAPE_DRIVE TAPE_DRIVE, \t\t\t\t T_RES_NODE NODE             where                 TAPE_DRIVE.NODE_ID = NODE.NODE_ID             )         ) TMP     group by TMP.TAPE_DRIVE_ID)     TMP2)     x where x.TAPE_DRIVE_ID = T_RES_TAPE_DRIVE.TAPE_DRIVE_ID)");

                       // Row count of the tape drive update.
                       rowCount = stmt.executeUpdate();
                       // Closed before the media changer step reuses the variable.
                       stmt.close();
                       if (traceLogger != null && traceLogger.isLogging()){
                           traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "End of status propagation for TAPE_DRIVE portion.");
                       }

                       //  TAPE_MEDIA_CHANGER
                       if (traceLogger != null && traceLogger.isLogging()){
                           // Media changer step start.
                           traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "Start of status propagation for TAPE_MEDIA_CHANGER portion.");
                       }
                       // Media changer step, built the same way as the drive step from its own
                       // status and its node's propagated status. It has to precede the library
                       // step, which reads changer values.
                       stmt = con.prepareStatement("update T_RES_TAPE_MEDIA_CHANGER set T_RES_TAPE_MEDIA_CHANGER.PROPAGATED_STATUS = ( select  max(propagated_status) end from (select     case         when TMP2.max_gui_status = 0 then 0         when TMP2.max_gui_status = -1 then NULL         when TMP2.min_gui_status = 2 then 2         when TMP2.min_gui_status = 3 then 3         else 1     end PROPAGATED_STATUS ,     TMP2.TAPE_MEDIA_CHANGER_ID from (     select         max(TMP.GUI_STATUS) max_gui_status,         min(TMP.GUI_STATUS) min_gui_status,         TMP.TAPE_MEDIA_CHANGER_ID TAPE_MEDIA_CHANGER_ID     from (             (select                 (case when TAPE_MEDIA_CHANGER.DETECTABLE = 1 then CASE WHEN TAPE_MEDIA_CHANGER.CONSOLIDATED_STATUS IS NOT NULL THEN TAPE_MEDIA_CHANGER.CONSOLIDATED_STATUS ELSE -1 END WHEN TAPE_MEDIA_CHANGER.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,                 TAPE_MEDIA_CHANGER.TAPE_MEDIA_CHANGER_ID TAPE_MEDIA_CHANGER_ID             from                 T_RES_TAPE_MEDIA_CHANGER TAPE_MEDIA_CHANGER             )         union             (select                 (CASE WHEN NODE.PROPAGATED_STATUS IS NOT NULL THEN NODE.PROPAGATED_STATUS ELSE -1 END) gui_status,                 TAPE_MEDIA_CHANGER.TAPE_MEDIA_CHANGER_ID TAPE_MEDIA_CHANGER_ID             from                 T_RES_TAPE_MEDIA_CHANGER TAPE_MEDIA_CHANGER, \t\t\t\t T_RES_NODE NODE             where                 TAPE_MEDIA_CHANGER.NODE_ID = NODE.NODE_ID             )         ) TMP     group by TMP.TAPE_MEDIA_CHANGER_ID)     TMP2)     x where x.TAPE_MEDIA_CHANGER_ID = T_RES_TAPE_MEDIA_CHANGER.TAPE_MEDIA_CHANGER_ID) where exists (select  max(propagated_status) end from (select     case         when TMP2.max_gui_status = 0 then 0         when TMP2.max_gui_status = -1 then NULL         when TMP2.min_gui_status = 2 then 2         when TMP2.min_gui_status = 3 then 3         else 1     end PROPAGATED_STATUS ,     TMP2.TAPE_MEDIA_CHANGER_ID from (     select         max(TMP.GUI_STATUS) max_gui_status,         min(TMP.GUI_STATUS) min_gui_status,         TMP.TAPE_MEDIA_CHANGER_ID TAPE_MEDIA_CHANGER_ID     from (             (select                 (case when TAPE_MEDIA_CHANGER.DETECTABLE = 1 then CASE WHEN TAPE_MEDIA_CHANGER.CONSOLIDATED_STATUS IS NOT NULL THEN TAPE_MEDIA_CHANGER.CONSOLIDATED_STATUS ELSE -1 END WHEN TAPE_MEDIA_CHANGER.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,                 TAPE_MEDIA_CHANGER.TAPE_MEDIA_CHANGER_ID TAPE_MEDIA_CHANGER_ID             from                 T_RES_TAPE_MEDIA_CHANGER TAPE_MEDIA_CHANGER             )         union             (select                 (CASE WHEN NODE.PROPAGATED_STATUS IS NOT NULL THEN NODE.PROPAGATED_STATUS ELSE -1 END) gui_status,                 TAPE_MEDIA_CHANGER.TAPE_MEDIA_CHANGER_ID TAPE_MEDIA_CHANGER_ID             from                 T_RES_TAPE_MEDIA_CHANGER TAPE_MEDIA_CHANGER, \t\t\t\t T_RES_NODE NODE             where                 TAPE_MEDIA_CHANGER.NODE_ID = NODE.NODE_ID             )         ) TMP     group by TMP.TAPE_MEDIA_CHANGER_ID)     TMP2)     x where x.TAPE_MEDIA_CHANGER_ID = T_RES_TAPE_MEDIA_CHANGER.TAPE_MEDIA_CHANGER_ID)");

                       // Row count of the media changer update.
                       rowCount = stmt.executeUpdate();
                       // Closed before the library step reuses the variable.
                       stmt.close();
                       if (traceLogger != null && traceLogger.isLogging()){
                           traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "End of status propagation for TAPE_MEDIA_CHANGER portion.");
                       }

                       //  TAPE
                       if (traceLogger != null && traceLogger.isLogging()){
                           // Tape library step start.
                           traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "Start of status propagation for TAPE portion.");
                       }
                       // Tape library step: its own status plus the propagated values of its
                       // nodes, drives and media changers, all written earlier in this run. The
                       // fourth fabric step reads the library values through T_VIEW_VTAPE_LIBRARY.
                       stmt = con.prepareStatement("update T_RES_TAPE_LIBRARY set T_RES_TAPE_LIBRARY.PROPAGATED_STATUS = ( select  max(propagated_status) end from (select     case         when TMP2.max_gui_status = 0 then 0         when TMP2.max_gui_status = -1 then NULL         when TMP2.min_gui_status = 2 then 2         when TMP2.min_gui_status = 3 then 3         else 1     end PROPAGATED_STATUS ,     TMP2.TAPE_LIBRARY_ID from (     select         max(TMP.GUI_STATUS) max_gui_status,         min(TMP.GUI_STATUS) min_gui_status,         TMP.TAPE_LIBRARY_ID TAPE_LIBRARY_ID     from (             (select                 (case when TAPE.DETECTABLE = 1 then CASE WHEN TAPE.CONSOLIDATED_STATUS IS NOT NULL THEN TAPE.CONSOLIDATED_STATUS ELSE -1 END WHEN TAPE.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,                 TAPE.TAPE_LIBRARY_ID TAPE_LIBRARY_ID             from                 T_RES_TAPE_LIBRARY TAPE             )         union             (select                 (CASE WHEN NODE.PROPAGATED_STATUS IS NOT NULL THEN NODE.PROPAGATED_STATUS ELSE -1 END) gui_status,                 NODE.TAPE_LIBRARY_ID TAPE_LIBRARY_ID             from \t\t\t\t T_RES_NODE NODE             )         union             (select                 (CASE WHEN TAPE_DRIVE.PROPAGATED_STATUS IS NOT NULL THEN TAPE_DRIVE.PROPAGATED_STATUS ELSE -1 END) gui_status,                 TAPE_DRIVE.TAPE_LIBRARY_ID TAPE_LIBRARY_ID             from \t\t\t\t T_RES_TAPE_DRIVE TAPE_DRIVE             )         union             (select                 (CASE WHEN MEDIA_CHANGER.PROPAGATED_STATUS IS NOT NULL THEN MEDIA_CHANGER.PROPAGATED_STATUS ELSE -1 END) gui_status,                 MEDIA_CHANGER.TAPE_LIBRARY_ID TAPE_LIBRARY_ID             from \t\t\t\t T_RES_TAPE_MEDIA_CHANGER MEDIA_CHANGER             )         ) TMP     group by TMP.TAPE_LIBRARY_ID)     TMP2)     x where x.TAPE_LIBRARY_ID = T_RES_TAPE_LIBRARY.TAPE_LIBRARY_ID) where exists (select  max(propagated_status) end from (select     case         when TMP2.max_gui_status = 0 then 0         when TMP2.max_gui_status = -1 then NULL         when TMP2.min_gui_status = 2 then 2         when TMP2.min_gui_status = 3 then 3         else 1     end PROPAGATED_STATUS ,     TMP2.TAPE_LIBRARY_ID from (     select         max(TMP.GUI_STATUS) max_gui_status,         min(TMP.GUI_STATUS) min_gui_status,         TMP.TAPE_LIBRARY_ID TAPE_LIBRARY_ID     from (             (select                 (case when TAPE.DETECTABLE = 1 then CASE WHEN TAPE.CONSOLIDATED_STATUS IS NOT NULL THEN TAPE.CONSOLIDATED_STATUS ELSE -1 END WHEN TAPE.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,                 TAPE.TAPE_LIBRARY_ID TAPE_LIBRARY_ID             from                 T_RES_TAPE_LIBRARY TAPE             )         union             (select                 (CASE WHEN NODE.PROPAGATED_STATUS IS NOT NULL THEN NODE.PROPAGATED_STATUS ELSE -1 END) gui_status,                 NODE.TAPE_LIBRARY_ID TAPE_LIBRARY_ID             from \t\t\t\t T_RES_NODE NODE             )         union             (select                 (CASE WHEN TAPE_DRIVE.PROPAGATED_STATUS IS NOT NULL THEN TAPE_DRIVE.PROPAGATED_STATUS ELSE -1 END) gui_status,                 TAPE_DRIVE.TAPE_LIBRARY_ID TAPE_LIBRARY_ID             from \t\t\t\t T_RES_TAPE_DRIVE TAPE_DRIVE             )         union             (select                 (CASE WHEN MEDIA_CHANGER.PROPAGATED_STATUS IS NOT NULL THEN MEDIA_CHANGER.PROPAGATED_STATUS ELSE -1 END) gui_status,                 MEDIA_CHANGER.TAPE_LIBRARY_ID TAPE_LIBRARY_ID             from \t\t\t\t T_RES_TAPE_MEDIA_CHANGER MEDIA_CHANGER             )         ) TMP     group by TMP.TAPE_LIBRARY_ID)     TMP2)     x where x.TAPE_LIBRARY_ID = T_RES_TAPE_LIBRARY.TAPE_LIBRARY_ID)");

                       // Row count of the tape library update; the third commit follows this step.
                       rowCount = stmt.executeUpdate();
                       // Closed before the first fabric step reuses the variable.
                       stmt.close();
                       if (traceLogger != null && traceLogger.isLogging())
                           traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "End of status propagation for TAPE portion.");

                       //  commit before processing fabrics
                       con.commit();

                       //  Fabric status from the fabric and its switch entries (1a)
                       if (traceLogger != null && traceLogger.isLogging())
                           traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "Start of status propagation for FABRIC1a portion.");
                       // First fabric step (1a), the only fabric step that reads
                       // FABRIC.CONSOLIDATED_STATUS; the later ones start from
                       // FABRIC.PROPAGATED_STATUS. It sets the base value each later fabric step
                       // folds more members into. Example: fabric consolidated 0 with switch
                       // entries 0 and 0 gives 0; a later host at 2 then turns {0, 2} into 1.
                       stmt = con.prepareStatement("update T_RES_FABRIC set T_RES_FABRIC.PROPAGATED_STATUS = ( select  max(propagated_status) end from (select     case         when TMP2.max_gui_status = 0 then 0         when TMP2.max_gui_status = -1 then NULL         when TMP2.min_gui_status = 2 then 2         when TMP2.min_gui_status = 3 then 3         else 1     end PROPAGATED_STATUS ,     TMP2.FABRIC_WWN from (     select         max(TMP.GUI_STATUS) max_gui_status,         min(TMP.GUI_STATUS) min_gui_status,         TMP.FABRIC_WWN FABRIC_WWN     from (             (select                 (CASE WHEN FABRIC.DETECTABLE = 1 THEN CASE WHEN FABRIC.CONSOLIDATED_STATUS IS NOT NULL THEN FABRIC.CONSOLIDATED_STATUS ELSE -1 END WHEN FABRIC.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,                 FABRIC.FABRIC_WWN FABRIC_WWN             from                 T_RES_FABRIC FABRIC             )         union             (select                 (CASE WHEN FABRIC2SWITCH.DETECTABLE = 1 THEN CASE WHEN FABRIC2SWITCH.CONSOLIDATED_STATUS IS NOT NULL THEN FABRIC2SWITCH.CONSOLIDATED_STATUS ELSE -1 END WHEN FABRIC2SWITCH.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,                 FABRIC2SWITCH.FABRIC_WWN FABRIC_WWN             from                 T_RES_FABRIC2SWITCH FABRIC2SWITCH             )         ) TMP     group by TMP.FABRIC_WWN)     TMP2)     x where x.fabric_wwn = T_RES_FABRIC.FABRIC_WWN) where exists (select  max(propagated_status) end from (select     case         when TMP2.max_gui_status = 0 then 0         when TMP2.max_gui_status = -1 then NULL         when TMP2.min_gui_status = 2 then 2         when TMP2.min_gui_status = 3 then 3         else 1     end PROPAGATED_STATUS ,     TMP2.FABRIC_WWN from (     select         max(TMP.GUI_STATUS) max_gui_status,         min(TMP.GUI_STATUS) min_gui_status,         TMP.FABRIC_WWN FABRIC_WWN     from (             (select                 (CASE WHEN FABRIC.DETECTABLE = 1 THEN CASE WHEN FABRIC.CONSOLIDATED_STATUS IS NOT NULL THEN FABRIC.CONSOLIDATED_STATUS ELSE -1 END WHEN FABRIC.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,                 FABRIC.FABRIC_WWN FABRIC_WWN             from                 T_RES_FABRIC FABRIC             )         union             (select                 (CASE WHEN FABRIC2SWITCH.DETECTABLE = 1 THEN CASE WHEN FABRIC2SWITCH.CONSOLIDATED_STATUS IS NOT NULL THEN FABRIC2SWITCH.CONSOLIDATED_STATUS ELSE -1 END WHEN FABRIC2SWITCH.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,                 FABRIC2SWITCH.FABRIC_WWN FABRIC_WWN             from                 T_RES_FABRIC2SWITCH FABRIC2SWITCH             )         ) TMP     group by TMP.FABRIC_WWN)     TMP2)     x where x.fabric_wwn = T_RES_FABRIC.FABRIC_WWN)");

                       // Row count of the first fabric update.
                       rowCount = stmt.executeUpdate();
                       // Closed before step 1b reuses the variable.
                       stmt.close();
                       if (traceLogger != null && traceLogger.isLogging())
                           traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "End of status propagation for FABRIC1a portion.");

                       //  Fabric status from other devices in the fabric (1b)
                       if (traceLogger != null && traceLogger.isLogging())
                           traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "Start of status propagation for FABRIC1b portion.");
                       // Fabric step 1b folds in other devices through T_VIEW_VOTHER2FABRIC and
                       // T_VIEW_VOTHER, matched on PREFIX_ID and OTHER_ID, starting from the value
                       // 1a just wrote. A fabric with no such devices keeps its 1a value, because
                       // a lone value maps back to itself.
                       stmt = con.prepareStatement("update T_RES_FABRIC set T_RES_FABRIC.PROPAGATED_STATUS = ( select  max(propagated_status) end from (select     case         when TMP2.max_gui_status = 0 then 0         when TMP2.max_gui_status = -1 then NULL         when TMP2.min_gui_status = 2 then 2         when TMP2.min_gui_status = 3 then 3         else 1     end PROPAGATED_STATUS ,     TMP2.FABRIC_WWN from (     select         max(TMP.GUI_STATUS) max_gui_status,         min(TMP.GUI_STATUS) min_gui_status,         TMP.FABRIC_WWN FABRIC_WWN     from (             (select                 (CASE WHEN FABRIC.DETECTABLE = 1 THEN CASE WHEN FABRIC.PROPAGATED_STATUS IS NOT NULL THEN FABRIC.PROPAGATED_STATUS ELSE -1 END WHEN FABRIC.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,                 FABRIC.FABRIC_WWN FABRIC_WWN             from                 T_RES_FABRIC FABRIC             )         \tunion         \t (select \t\t\t\t CASE WHEN OTHER.PROPAGATED_STATUS IS NOT NULL THEN OTHER.PROPAGATED_STATUS ELSE -1 END gui_status, \t\t\t\t FABRIC.FABRIC_WWN FABRIC_WWN \t\t\t  from \t\t\t\t T_VIEW_VOTHER2FABRIC OTHER2FABRIC, T_VIEW_VOTHER OTHER,                 T_RES_FABRIC FABRIC \t\t\t where \t\t\t     OTHER.PREFIX_ID = OTHER2FABRIC.PREFIX_ID and \t\t\t\t OTHER.OTHER_ID = OTHER2FABRIC.OTHER_ID and \t\t\t\t OTHER2FABRIC.FABRIC_ID = FABRIC.FABRIC_ID )        ) TMP     group by TMP.FABRIC_WWN)     TMP2)     x where x.fabric_wwn = T_RES_FABRIC.FABRIC_WWN) where exists (select  max(propagated_status) end from (select     case         when TMP2.max_gui_status = 0 then 0         when TMP2.max_gui_status = -1 then NULL         when TMP2.min_gui_status = 2 then 2         when TMP2.min_gui_status = 3 then 3         else 1     end PROPAGATED_STATUS ,     TMP2.FABRIC_WWN from (     select         max(TMP.GUI_STATUS) max_gui_status,         min(TMP.GUI_STATUS) min_gui_status,         TMP.FABRIC_WWN FABRIC_WWN     from (             (select                 (CASE WHEN FABRIC.DETECTABLE = 1 THEN CASE WHEN FABRIC.PROPAGATED_STATUS IS NOT NULL THEN FABRIC.PROPAGATED_STATUS ELSE -1 END WHEN FABRIC.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,                 FABRIC.FABRIC_WWN FABRIC_WWN             from                 T_RES_FABRIC FABRIC             )         \tunion         \t (select \t\t\t\t CASE WHEN OTHER.PROPAGATED_STATUS IS NOT NULL THEN OTHER.PROPAGATED_STATUS ELSE -1 END gui_status, \t\t\t\t FABRIC.FABRIC_WWN FABRIC_WWN \t\t\t  from \t\t\t\t T_VIEW_VOTHER2FABRIC OTHER2FABRIC, T_VIEW_VOTHER OTHER,                 T_RES_FABRIC FABRIC \t\t\t where \t\t\t     OTHER.PREFIX_ID = OTHER2FABRIC.PREFIX_ID and \t\t\t\t OTHER.OTHER_ID = OTHER2FABRIC.OTHER_ID and \t\t\t\t OTHER2FABRIC.FABRIC_ID = FABRIC.FABRIC_ID )        ) TMP     group by TMP.FABRIC_WWN)     TMP2)     x where x.fabric_wwn = T_RES_FABRIC.FABRIC_WWN)");

                       // Row count of step 1b.
                       rowCount = stmt.executeUpdate();
                       // Closed before the host fabric step reuses the variable.
                       stmt.close();
                       if (traceLogger != null && traceLogger.isLogging())
                           traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "End of status propagation for FABRIC1b portion.");


                       //  Fabric status from hosts in the fabric (2)
                       if (traceLogger != null && traceLogger.isLogging())
                           traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "Start of status propagation for FABRIC2 portion.");
                       // Fabric step that folds in hosts, same shape as PROPAGATE_STATUS_FABRIC2.
                       // It reads host values through views built over the hosts refreshed earlier
                       // in this run. The fourth commit follows it.
                       stmt = con.prepareStatement("update T_RES_FABRIC set T_RES_FABRIC.PROPAGATED_STATUS = ( select  max(propagated_status) end from (select     case         when TMP2.max_gui_status = 0 then 0         when TMP2.max_gui_status = -1 then NULL         when TMP2.min_gui_status = 2 then 2         when TMP2.min_gui_status = 3 then 3         else 1     end PROPAGATED_STATUS ,     TMP2.FABRIC_WWN from (     select         max(TMP.GUI_STATUS) max_gui_status,         min(TMP.GUI_STATUS) min_gui_status,         TMP.FABRIC_WWN FABRIC_WWN     from (             (select                 (CASE WHEN FABRIC.DETECTABLE = 1 THEN CASE WHEN FABRIC.PROPAGATED_STATUS IS NOT NULL THEN FABRIC.PROPAGATED_STATUS ELSE -1 END WHEN FABRIC.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,                 FABRIC.FABRIC_WWN FABRIC_WWN             from                 T_RES_FABRIC FABRIC             )         union             (select                 (CASE WHEN HOST.PROPAGATED_STATUS IS NOT NULL THEN HOST.PROPAGATED_STATUS ELSE -1 END) gui_status,                 FABRIC.FABRIC_WWN FABRIC_WWN             from                 T_VIEW_VHOST HOST, T_RES_FABRIC FABRIC, T_VIEW_VHOST2FABRIC HOST2FABRIC \t\t\t where \t\t\t\t HOST.PREFIX_ID = HOST2FABRIC.PREFIX_ID and \t\t\t\t HOST.COMPUTER_ID = HOST2FABRIC.HOST_ID and \t\t\t\t HOST2FABRIC.FABRIC_ID = FABRIC.FABRIC_ID             )         ) TMP     group by TMP.FABRIC_WWN)     TMP2)     x where x.fabric_wwn = T_RES_FABRIC.FABRIC_WWN) where exists (select  max(propagated_status) end from (select     case         when TMP2.max_gui_status = 0 then 0         when TMP2.max_gui_status = -1 then NULL         when TMP2.min_gui_status = 2 then 2         when TMP2.min_gui_status = 3 then 3         else 1     end PROPAGATED_STATUS ,     TMP2.FABRIC_WWN from (     select         max(TMP.GUI_STATUS) max_gui_status,         min(TMP.GUI_STATUS) min_gui_status,         TMP.FABRIC_WWN FABRIC_WWN     from (             (select                 (CASE WHEN FABRIC.DETECTABLE = 1 THEN CASE WHEN FABRIC.PROPAGATED_STATUS IS NOT NULL THEN FABRIC.PROPAGATED_STATUS ELSE -1 END WHEN FABRIC.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,                 FABRIC.FABRIC_WWN FABRIC_WWN             from                 T_RES_FABRIC FABRIC             )         union             (select                 (CASE WHEN HOST.PROPAGATED_STATUS IS NOT NULL THEN HOST.PROPAGATED_STATUS ELSE -1 END) gui_status,                 FABRIC.FABRIC_WWN FABRIC_WWN             from                 T_VIEW_VHOST HOST, T_RES_FABRIC FABRIC, T_VIEW_VHOST2FABRIC HOST2FABRIC \t\t\t where \t\t\t\t HOST.PREFIX_ID = HOST2FABRIC.PREFIX_ID and \t\t\t\t HOST.COMPUTER_ID = HOST2FABRIC.HOST_ID and \t\t\t\t HOST2FABRIC.FABRIC_ID = FABRIC.FABRIC_ID             )         ) TMP     group by TMP.FABRIC_WWN)     TMP2)     x where x.fabric_wwn = T_RES_FABRIC.FABRIC_WWN)");

                       // Row count of the host fabric step.
                       rowCount = stmt.executeUpdate();
                       // Closed before the subsystem fabric step reuses the variable.
                       stmt.close();
                       if (traceLogger != null && traceLogger.isLogging())
                           traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "End of status propagation for FABRIC2 portion.");


                       //  commit before processing next part of fabrics
                       con.commit();


                       //  Fabric status from storage subsystems in the fabric (3)
                       if (traceLogger != null && traceLogger.isLogging())
                           traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "Start of status propagation for FABRIC3 portion.");
                       // Fabric step that folds in storage subsystems, same shape as
                       // PROPAGATE_STATUS_FABRIC3, applied on top of the value the host step left.
                       stmt = con.prepareStatement("update T_RES_FABRIC set T_RES_FABRIC.PROPAGATED_STATUS = ( select  max(propagated_status) end from (select     case         when TMP2.max_gui_status = 0 then 0         when TMP2.max_gui_status = -1 then NULL         when TMP2.min_gui_status = 2 then 2         when TMP2.min_gui_status = 3 then 3         else 1     end PROPAGATED_STATUS ,     TMP2.FABRIC_WWN from (     select         max(TMP.GUI_STATUS) max_gui_status,         min(TMP.GUI_STATUS) min_gui_status,         TMP.FABRIC_WWN FABRIC_WWN     from (             (select                 (CASE WHEN FABRIC.DETECTABLE = 1 THEN CASE WHEN FABRIC.PROPAGATED_STATUS IS NOT NULL THEN FABRIC.PROPAGATED_STATUS ELSE -1 END WHEN FABRIC.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,                 FABRIC.FABRIC_WWN FABRIC_WWN             from                 T_RES_FABRIC FABRIC             )         union             (select                 (CASE WHEN STORAGE_SUBSYSTEM.PROPAGATED_STATUS IS NOT null THEN STORAGE_SUBSYSTEM.PROPAGATED_STATUS ELSE -1 END) gui_status,                 FABRIC.FABRIC_WWN FABRIC_WWN             from                 T_VIEW_VSTORAGE_SUBSYSTEM STORAGE_SUBSYSTEM, T_RES_FABRIC FABRIC, T_VIEW_VSUBSYSTEM2FABRIC SUBSYSTEM2FABRIC             where \t             STORAGE_SUBSYSTEM.PREFIX_ID = SUBSYSTEM2FABRIC.PREFIX_ID and \t\t\t\t STORAGE_SUBSYSTEM.SUBSYSTEM_ID = SUBSYSTEM2FABRIC.SUBSYSTEM_ID and \t\t\t\t SUBSYSTEM2FABRIC.FABRIC_ID = FABRIC.FABRIC_ID             )         ) TMP     group by TMP.FABRIC_WWN)     TMP2)     x where x.fabric_wwn = T_RES_FABRIC.FABRIC_WWN) where exists (select  max(propagated_status) end from (select     case         when TMP2.max_gui_status = 0 then 0         when TMP2.max_gui_status = -1 then NULL         when TMP2.min_gui_status = 2 then 2         when TMP2.min_gui_status = 3 then 3         else 1     end PROPAGATED_STATUS ,     TMP2.FABRIC_WWN from (     select         max(TMP.GUI_STATUS) max_gui_status,         min(TMP.GUI_STATUS) min_gui_status,         TMP.FABRIC_WWN FABRIC_WWN     from (             (select                 (CASE WHEN FABRIC.DETECTABLE = 1 THEN CASE WHEN FABRIC.PROPAGATED_STATUS IS NOT NULL THEN FABRIC.PROPAGATED_STATUS ELSE -1 END WHEN FABRIC.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,                 FABRIC.FABRIC_WWN FABRIC_WWN             from                 T_RES_FABRIC FABRIC             )         union             (select                 (CASE WHEN STORAGE_SUBSYSTEM.PROPAGATED_STATUS IS NOT null THEN STORAGE_SUBSYSTEM.PROPAGATED_STATUS ELSE -1 END) gui_status,                 FABRIC.FABRIC_WWN FABRIC_WWN             from                 T_VIEW_VSTORAGE_SUBSYSTEM STORAGE_SUBSYSTEM, T_RES_FABRIC FABRIC, T_VIEW_VSUBSYSTEM2FABRIC SUBSYSTEM2FABRIC             where \t             STORAGE_SUBSYSTEM.PREFIX_ID = SUBSYSTEM2FABRIC.PREFIX_ID and \t\t\t\t STORAGE_SUBSYSTEM.SUBSYSTEM_ID = SUBSYSTEM2FABRIC.SUBSYSTEM_ID and \t\t\t\t SUBSYSTEM2FABRIC.FABRIC_ID = FABRIC.FABRIC_ID             )         ) TMP     group by TMP.FABRIC_WWN)     TMP2)     x where x.fabric_wwn = T_RES_FABRIC.FABRIC_WWN)");

                       // Row count of the subsystem fabric step.
                       rowCount = stmt.executeUpdate();
                       // Closed before the tape fabric step reuses the variable.
                       stmt.close();
                       if (traceLogger != null && traceLogger.isLogging())
                           traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "End of status propagation for FABRIC3 portion.");


                       //  Fabric status from tape libraries in the fabric (4)
                       if (traceLogger != null && traceLogger.isLogging())
                           traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "Start of status propagation for FABRIC4 portion.");
                        // Fabric step that folds in tape libraries, same shape as
                        // PROPAGATE_STATUS_FABRIC4, applied on top of the value the subsystem step
                        // left.
                        stmt = con.prepareStatement("update T_RES_FABRIC set T_RES_FABRIC.PROPAGATED_STATUS = ( select  max(propagated_status) end from (select     case         when TMP2.max_gui_status = 0 then 0         when TMP2.max_gui_status = -1 then NULL         when TMP2.min_gui_status = 2 then 2         when TMP2.min_gui_status = 3 then 3         else 1     end PROPAGATED_STATUS ,     TMP2.FABRIC_WWN from (     select         max(TMP.GUI_STATUS) max_gui_status,         min(TMP.GUI_STATUS) min_gui_status,         TMP.FABRIC_WWN FABRIC_WWN     from (             (select                 (CASE WHEN FABRIC.DETECTABLE = 1 THEN CASE WHEN FABRIC.PROPAGATED_STATUS IS NOT NULL THEN FABRIC.PROPAGATED_STATUS ELSE -1 END WHEN FABRIC.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,                 FABRIC.FABRIC_WWN FABRIC_WWN             from                 T_RES_FABRIC FABRIC             )         union             (select                 (CASE WHEN TAPE.PROPAGATED_STATUS is not NULL THEN TAPE.PROPAGATED_STATUS ELSE -1 END) gui_status,                 FABRIC.FABRIC_WWN FABRIC_WWN             from \t\t\t\t T_VIEW_VTAPE2FABRIC TAPE2FABRIC,          \t     T_VIEW_VTAPE_LIBRARY TAPE, T_RES_FABRIC FABRIC \t\t\t where \t\t\t     TAPE.PREFIX_ID = TAPE2FABRIC.PREFIX_ID and \t\t\t\t TAPE.TAPE_LIBRARY_ID = TAPE2FABRIC.TAPE_LIBRARY_ID and \t\t\t\t TAPE2FABRIC.FABRIC_ID = FABRIC.FABRIC_ID             )         ) TMP     group by TMP.FABRIC_WWN)     TMP2)     x where x.fabric_wwn = T_RES_FABRIC.FABRIC_WWN) where exists (select  max(propagated_status) end from (select     case         when TMP2.max_gui_status = 0 then 0         when TMP2.max_gui_status = -1 then NULL         when TMP2.min_gui_status = 2 then 2         when TMP2.min_gui_status = 3 then 3         else 1     end PROPAGATED_STATUS ,     TMP2.FABRIC_WWN from (     select         max(TMP.GUI_STATUS) max_gui_status,         min(TMP.GUI_STATUS) min_gui_status,         TMP.FABRIC_WWN FABRIC_WWN     from (             (select                 (CASE WHEN FABRIC.DETECTABLE = 1 THEN CASE WHEN FABRIC.PROPAGATED_STATUS IS NOT NULL THEN FABRIC.PROPAGATED_STATUS ELSE -1 END WHEN FABRIC.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,                 FABRIC.FABRIC_WWN FABRIC_WWN             from                 T_RES_FABRIC FABRIC             )         union             (select                 (CASE WHEN TAPE.PROPAGATED_STATUS is not NULL THEN TAPE.PROPAGATED_STATUS ELSE -1 END) gui_status,                 FABRIC.FABRIC_WWN FABRIC_WWN             from \t\t\t\t T_VIEW_VTAPE2FABRIC TAPE2FABRIC,          \t     T_VIEW_VTAPE_LIBRARY TAPE, T_RES_FABRIC FABRIC \t\t\t where \t\t\t     TAPE.PREFIX_ID = TAPE2FABRIC.PREFIX_ID and \t\t\t\t TAPE.TAPE_LIBRARY_ID = TAPE2FABRIC.TAPE_LIBRARY_ID and \t\t\t\t TAPE2FABRIC.FABRIC_ID = FABRIC.FABRIC_ID             )         ) TMP     group by TMP.FABRIC_WWN)     TMP2)     x where x.fabric_wwn = T_RES_FABRIC.FABRIC_WWN)");

                        // Row count of the tape fabric step.
                        rowCount = stmt.executeUpdate();
                        // Closed before the last fabric step reuses the variable.
                        stmt.close();
                        // Tape fabric step end.
                        if (traceLogger != null && traceLogger.isLogging())
                            traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "End of status propagation for FABRIC4 portion.");

                        //  Fabric status from switches and port links in the fabric (5)
                        if (traceLogger != null && traceLogger.isLogging())
                            traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "Start of status propagation for FABRIC5 portion.");

                        // Last fabric step, same shape as PROPAGATE_STATUS_FABRIC5: port links by
                        // their first port and switches through T_RES_FABRIC2SWITCH. Its result is
                        // the final fabric value of this run and is committed by the last commit.
                        // Example: fabric carried at 1 with a detectable link (0) and a switch at
                        // 2: max 2, min 0, result 1.
                        stmt = con.prepareStatement("update T_RES_FABRIC set T_RES_FABRIC.PROPAGATED_STATUS = ( select  max(propagated_status) end from (select     case         when TMP2.max_gui_status = 0 then 0         when TMP2.max_gui_status = -1 then NULL         when TMP2.min_gui_status = 2 then 2         when TMP2.min_gui_status = 3 then 3         else 1     end PROPAGATED_STATUS ,     TMP2.FABRIC_WWN from (     select         max(TMP.GUI_STATUS) max_gui_status,         min(TMP.GUI_STATUS) min_gui_status,         TMP.FABRIC_WWN FABRIC_WWN     from (             (select                 (CASE WHEN FABRIC.DETECTABLE = 1 THEN CASE WHEN FABRIC.PROPAGATED_STATUS IS NOT NULL THEN FABRIC.PROPAGATED_STATUS ELSE -1 END WHEN FABRIC.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,                 FABRIC.FABRIC_WWN FABRIC_WWN             from                 T_RES_FABRIC FABRIC             )         union             (select                 (CASE WHEN PORT2PORT.DETECTABLE = 0 THEN 3 WHEN PORT2PORT.DETECTABLE = 1 THEN 0 ELSE -1 END) gui_status,                 FABRIC.FABRIC_WWN FABRIC_WWN             from                 T_VIEW_PORT2PORT PORT2PORT,                 T_VIEW_VSWITCH2FABRIC SWITCH2FABRIC,\t\t\t\t T_RES_FABRIC FABRIC,                  T_VIEW_VSWITCH2PORT SWITCH2PORT             where                 (SWITCH2PORT.PORT_ID = PORT2PORT.PORT_ID1) and                 SWITCH2PORT.SWITCH_ID = SWITCH2FABRIC.SWITCH_ID and \t\t\t\t SWITCH2PORT.PREFIX_ID = SWITCH2FABRIC.PREFIX_ID and                SWITCH2FABRIC.FABRIC_ID = FABRIC.FABRIC_ID             )         union             (select                 (CASE WHEN SWITCH.DETECTABLE = 1 THEN CASE WHEN SWITCH.PROPAGATED_STATUS IS NOT NULL THEN SWITCH.PROPAGATED_STATUS ELSE -1 END WHEN SWITCH.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,                 FABRIC2SWITCH.FABRIC_WWN FABRIC_WWN             from                 T_RES_SWITCH SWITCH,                 T_RES_FABRIC2SWITCH FABRIC2SWITCH             where                 SWITCH.SWITCH_WWN = FABRIC2SWITCH.SWITCH_WWN             )         ) TMP     group by TMP.FABRIC_WWN)     TMP2)     x where x.fabric_wwn = T_RES_FABRIC.FABRIC_WWN) where exists (select  max(propagated_status) end from (select     case         when TMP2.max_gui_status = 0 then 0         when TMP2.max_gui_status = -1 then NULL         when TMP2.min_gui_status = 2 then 2         when TMP2.min_gui_status = 3 then 3         else 1     end PROPAGATED_STATUS ,     TMP2.FABRIC_WWN from (     select         max(TMP.GUI_STATUS) max_gui_status,         min(TMP.GUI_STATUS) min_gui_status,         TMP.FABRIC_WWN FABRIC_WWN     from (             (select                 (CASE WHEN FABRIC.DETECTABLE = 1 THEN CASE WHEN FABRIC.PROPAGATED_STATUS IS NOT NULL THEN FABRIC.PROPAGATED_STATUS ELSE -1 END WHEN FABRIC.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,                 FABRIC.FABRIC_WWN FABRIC_WWN             from                 T_RES_FABRIC FABRIC             )         union             (select                 (CASE WHEN PORT2PORT.DETECTABLE = 0 THEN 3 WHEN PORT2PORT.DETECTABLE = 1 THEN 0 ELSE -1 END) gui_status,                 FABRIC.FABRIC_WWN FABRIC_WWN             from                 T_VIEW_PORT2PORT PORT2PORT,                 T_VIEW_VSWITCH2FABRIC SWITCH2FABRIC,\t\t\t\t T_RES_FABRIC FABRIC,                  T_VIEW_VSWITCH2PORT SWITCH2PORT             where                 (SWITCH2PORT.PORT_ID = PORT2PORT.PORT_ID1) and                 SWITCH2PORT.SWITCH_ID = SWITCH2FABRIC.SWITCH_ID and \t\t\t\t SWITCH2PORT.PREFIX_ID = SWITCH2FABRIC.PREFIX_ID and                SWITCH2FABRIC.FABRIC_ID = FABRIC.FABRIC_ID             )         union             (select                 (CASE WHEN SWITCH.DETECTABLE = 1 THEN CASE WHEN SWITCH.PROPAGATED_STATUS IS NOT NULL THEN SWITCH.PROPAGATED_STATUS ELSE -1 END WHEN SWITCH.DETECTABLE = 0 THEN 3 ELSE -1 END) gui_status,                 FABRIC2SWITCH.FABRIC_WWN FABRIC_WWN             from                 T_RES_SWITCH SWITCH,                 T_RES_FABRIC2SWITCH FABRIC2SWITCH             where                 SWITCH.SWITCH_WWN = FABRIC2SWITCH.SWITCH_WWN             )         ) TMP     group by TMP.FABRIC_WWN)     TMP2)     x where x.fabric_wwn = T_RES_FABRIC.FABRIC_WWN)");

                       // Row count of the last fabric step.
                       rowCount = stmt.executeUpdate();
                       // Closed before the final commit.
                       stmt.close();
                       // Last fabric step end.
                       if (traceLogger != null && traceLogger.isLogging())
                           traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "End of status propagation for FABRIC5 portion.");


                       //  commit all changes
                       con.commit();

                   }
                   finally {
                       // stmt holds the most recently prepared statement: one that already closed
                       // normally, or one whose execution threw.
                       if(stmt != null){
                          // A failing close is logged here so it does not hide an exception
                          // already on its way out of the try block.
                          try{
                              // Under JDBC, closing an already closed statement has no effect, so
                              // the normal path passes through this harmlessly.
                              stmt.close();
                          }
                          catch(SQLException sqle){
                              // A close failure is only traced.
                              if (traceLogger != null && traceLogger.isLogging()){
                                  // Logged at error level; nothing is rethrown.
                                  traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqle);
                              }
                           }
                       }
                   }
               }
               catch(Exception e){
                   // Every exception from the steps, checked or runtime, stops here and is only
                   // traced, so the caller returns normally and cannot tell from the method
                   // whether the steps succeeded. No rollback is issued.
                   if (traceLogger != null && traceLogger.isLogging()){
                       // Logged at error level with the exception attached.
                       traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                   }
               }
               finally {
				// Runs after success and after failure alike. JDBC commits a pending transaction
				// when autocommit is switched on, so if the caller had autocommit on, steps run
				// since the last commit are committed here, failing run or not.
				try {
					// restore autocommit to previous state prior to method call
					con.setAutoCommit(autoCommit);
				} catch (SQLException e) {
					// A failure to restore autocommit is only traced.
					if (traceLogger != null && traceLogger.isLogging()) {
						// Logged with the method label of this run.
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
								className, methodName, e);
					}
				}
               }


        // --  Restore transaction isolation
        try{
           // Puts back the isolation level read before the updates. If that read failed, the -1 it
           // left behind makes this call throw, and the catch below logs it.
           con.setTransactionIsolation(transactionIsolation);
        }
        catch(SQLException sqle){
           // A failure to restore isolation is only traced.
           if (traceLogger != null && traceLogger.isLogging()){
              // Logged at error level; nothing is rethrown.
              traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqle);
           }
        }

        // Set on every path that reaches here, including runs whose steps threw, so the next call
        // within the threshold window returns early either way.
        lastTimestamp = new Long(System.currentTimeMillis());
        // Same instant as the stored timestamp; subtracting now gives the duration of everything
        // after the threshold check.
        long done = lastTimestamp.longValue();
		// The closing trace runs only when tracing is active.
		if(traceLogger != null && traceLogger.isLogging()) {
			// Duration is in milliseconds, from the post-config start time to the stored end time.
			traceLogger.text(IRecordType.TYPE_ALL, className, methodName,
					"Finished propagating status. Took " + Long.toString((done - now)) +
					" milliseconds.");
			// Exit record for the normal path, matching the entry record written at the start.
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, null);
		}
		
    }

    /**
     * Takes no action; running the class as a program ends at once.
     */
    public static void main(String args[]) {
    }

    /**
     * Loads a class by name, turning the checked ClassNotFoundException into an unchecked error so
     * a caller needs no try block.
     */
    static Class class$(String className){
        // Class.forName uses the class loader of this class to find the named class.
        try {
            // Returns the Class object once the named class is found.
            return Class.forName(className);
        }
        catch (ClassNotFoundException ex) {
            // Only the message of the original exception is carried over; the NoClassDefFoundError
            // does not keep it as a cause.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
