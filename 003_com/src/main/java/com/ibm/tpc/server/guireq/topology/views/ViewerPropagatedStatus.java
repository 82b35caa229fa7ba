package com.ibm.tpc.server.guireq.topology.views;

import com.syrerio.sanmgmt.logging.ILogger;

/**
 * Holds the SQL that rolls member statuses up into one propagated status per fabric WWN. Each
 * PROPAGATE_STATUS_FABRIC_* string is a derived table aliased x with columns PROPAGATED_STATUS and
 * FABRIC_WWN. The update statements rely on that alias and those column names, so keep them when
 * changing a subquery.
 */
public class ViewerPropagatedStatus {
    /**
     * Logger name that traceLogger is looked up under. It is static, so all users of this class
     * share one logger.
     */
    static final String TRACE_NAME = "san.FabricAccessTraceLogger";
    private static ILogger traceLogger;
    static final String className;

    // maps the max/min gui status of all members to the propagated status
    public static final String STATUS = "    case         when TMP2.max_gui_status = 0 then 0         when TMP2.max_gui_status = -1 then NULL         when TMP2.min_gui_status = 2 then 2         when TMP2.min_gui_status = 3 then 3         else 1     end PROPAGATED_STATUS ";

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
}
