package com.ibm.tpc.server.guireq.topology.views;

// SQL statements that recompute the propagated status of nodes, hosts,
// switches and tape drives from their own status and that of their children.
public class ViewerPropagatedStatus {
	
	/**
	 * Mapping shared by all queries here. Each row gets a gui_status: DETECTABLE = 1 gives
	 * CONSOLIDATED_STATUS, or -1 when that is null; DETECTABLE = 0 gives 3; any other value gives
	 * -1. Per id, the CASE tests run in order: max 0 gives 0, so {0, -1} is 0; max -1 gives NULL;
	 * min 2 gives 2, so {2, 3} is 2; min 3 gives 3; else 1, so {0, 2} and {-1, 2} are both 1. Here
	 * the node's own row is combined with the rows of the ports whose NODE_ID matches. The query
	 * text is written out twice, so a change must be made in both copies.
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
	
	public static String PROPAGATE_STATUS_HBA_SUB;
		
	public static String PROPAGATE_STATUS_HBA;


	/**
	 * The host's own row is combined with its HBAs' PROPAGATED_STATUS (null becomes -1) and with
	 * ports whose HBA_ID is null, matched to the host through CONTROLLER.WWN_STR = PORT.NAME. The
	 * text ends with alias x, so callers append a condition on x.HOST_ID.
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
	 * This reads T_RES_HBA.PROPAGATED_STATUS, so HBA statuses should be updated before this
	 * statement runs. The host subquery appears twice, once in SET and once in EXISTS.
	 */
	public static final String PROPAGATE_STATUS_HOST = 
		"update T_RES_HOST set T_RES_HOST.PROPAGATED_STATUS = ( select  max(propagated_status) end from " + PROPAGATE_STATUS_HOST_SUB + 
		"where x.host_ID = T_RES_HOST.COMPUTER_ID) " +
		"where exists (select  max(propagated_status) end from " +
		PROPAGATE_STATUS_HOST_SUB +
		"where x.host_ID = T_RES_HOST.COMPUTER_ID)";

	/**
	 * Ports are linked to the switch through T_RES_SWITCH2PORT by SWITCH_WWN. Unlike the other
	 * queries, a detectable port with a null CONSOLIDATED_STATUS yields NULL here rather than -1,
	 * and max and min ignore NULL.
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
	 * Callers filter the subquery on x.SWITCH_ID; the subquery text is used in both SET and
	 * EXISTS.
	 */
	public static final String PROPAGATE_STATUS_SWITCH = 
		"update T_RES_SWITCH set T_RES_SWITCH.PROPAGATED_STATUS = ( select  max(propagated_status) end from " + PROPAGATE_STATUS_SWITCH_SUB + 
		"where x.SWITCH_ID = T_RES_SWITCH.SWITCH_ID) " +
		"where exists (select  max(propagated_status) end from " +
		PROPAGATE_STATUS_SWITCH_SUB +
		"where x.SWITCH_ID = T_RES_SWITCH.SWITCH_ID)";
		
	/**
	 * The drive's own row is combined with its node's PROPAGATED_STATUS (null becomes -1), so the
	 * node update should run first. The text ends with alias x for a condition on x.TAPE_DRIVE_ID.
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

}
