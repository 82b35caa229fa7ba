package com.ibm.tpc.server.guireq.topology.views;

// SQL text constants that compute and update the propagated status of fabrics and nodes.
public class ViewerPropagatedStatus {
	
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
     * Same aggregation and EXISTS guard as PROPAGATE_STATUS_FABRIC2, but the second source is
     * storage subsystems linked through T_VIEW_VSUBSYSTEM2FABRIC. A subsystem row matches when
     * PREFIX_ID and SUBSYSTEM_ID both agree, and a NULL subsystem status counts as -1. Subsystems
     * have no DETECTABLE test here, so their stored status is used whatever their detection state.
     * For example, two subsystems at 2 and 2 on a detectable fabric at 2 give 2. If the fabric is
     * undetectable (3), min stays 2, so the result is still 2.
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
     * Same aggregation and EXISTS guard as PROPAGATE_STATUS_FABRIC2, with tape libraries linked
     * through T_VIEW_VTAPE2FABRIC on PREFIX_ID and TAPE_LIBRARY_ID. A NULL tape status counts as
     * -1, and there is no DETECTABLE test for tapes. A fabric with no linked tapes is judged on
     * its own value alone. For example, a detectable fabric whose stored status is NULL gives -1,
     * so the result stays NULL.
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
	 * Same aggregation as PROPAGATE_STATUS_FABRIC2, with three sources instead of two.
	 * Port-to-port links are reached only through PORT_ID1 joined to T_VIEW_VSWITCH2PORT, then to
	 * T_VIEW_VSWITCH2FABRIC on SWITCH_ID and PREFIX_ID. A link never reports its own status.
	 * DETECTABLE = 0 maps to 3, DETECTABLE = 1 maps to 0, and anything else maps to -1. Switches
	 * come from T_RES_SWITCH matched to T_RES_FABRIC2SWITCH by SWITCH_WWN. They are grouped by
	 * FABRIC2SWITCH.FABRIC_WWN directly, without a join to T_RES_FABRIC. A switch uses the same
	 * DETECTABLE rule as the fabric. For example, a detectable fabric at 0 with one undetectable
	 * link (3) gives max 3 and min 0, so the result is 1. As in the other fabric statements, the
	 * SET and WHERE EXISTS subqueries are identical copies and must change together.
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
	 * A derived-table fragment, not a full statement. It has no UPDATE, no SET target and no
	 * correlation condition, so the caller must wrap it and supply the condition on x.NODE_ID. It
	 * opens with "(" and ends with the alias x and a trailing space, so text appended directly
	 * after it stays separated. Unlike the fabric statements, it reads CONSOLIDATED_STATUS from
	 * both T_RES_NODE and T_RES_PORT, and ports attach to a node by PORT.NODE_ID. The DETECTABLE
	 * mapping and the max/min CASE order match the fabric versions. For example, a detectable node
	 * at 2 with one undetectable port (3) gives min 2, so the result is 2. A node with no ports is
	 * judged on its own value alone.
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
	    
}
