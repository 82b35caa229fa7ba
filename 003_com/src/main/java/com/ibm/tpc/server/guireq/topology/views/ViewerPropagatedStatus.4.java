package com.ibm.tpc.server.guireq.topology.views;

/**
 * Holds the SQL statement constants used to propagate resource status up through
 * tape and storage resources.
 */
public class ViewerPropagatedStatus
{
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
     * The library subquery reads PROPAGATED_STATUS from nodes, tape drives and media changers. Run
     * it after those rows have been updated, or a library will combine stale child values. Every
     * library contributes its own status row, so a library with no children still forms a group
     * and is updated from its own status. For example, a non-detectable library gives 3. Alone,
     * its group is {3}, with min 3, so the result is 3. Add a drive with propagated status 2, and
     * the group {2, 3} has min 2, so the result is 2. Add a node with NULL propagated status,
     * which counts as -1, and min becomes -1, so the result is 1. UNION rather than UNION ALL
     * drops duplicate (status, id) pairs, which leaves max and min unchanged. As with the other
     * updates, the EXISTS copy must match the SET subquery, and the tape SUB constant must stay
     * declared above this field.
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
}
