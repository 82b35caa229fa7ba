package com.ibm.tpc.server.guireq.topology.views;

/**
 * SQL query text constants used to look up ports, data paths, and volumes,
 * including variants with performance statistics.
 */
public class ViewerDataPathExplorer extends ViewerSanL1 {
   /**
    * Fragment that opens with a comma, so it must be appended directly after a select list that
    * does not end in a comma. The nested subquery picks, per port, the interval whose
    * START_DATE_DEV + START_TIME_DEV*0.000001 is largest. It then joins back on that same computed
    * value, so only the newest statistics row is returned. Worked number: date 20 and time 235959
    * give 20.235959, which sorts above 20.120000 and below 21.000000. The time part must stay
    * under 1,000,000 for this ordering to hold. Both outer joins keep a port that has no
    * statistics or exceptions, and those columns come back null. The single ? binds the port id.
    */
   public static final String SELECT_PORTS_FROM_SVC_WITH_STATS_POST =
      "    ,CASE WHEN TMP2.STATUS IS NULL THEN 0 ELSE TMP2.STATUS END PERF_STATUS " +
      " FROM " +
      "  \tT_VIEW_VSUBSYSTEM2PORT SUBSYSTEM2PORT, " +
      "\tT_RES_PORT T_RES_PORT left outer join (SELECT " +
      " \tS.TIME_ID, " +
      "\tS.ELEMENT_ID, " +
      "\tS.INTERVAL_LEN, " +
      "\tS.HOST_SEND_IO, " +
      "\tS.HOST_RECV_IO, " +
      "\tS.HOST_SEND_KB, " +
      "\tS.HOST_RECV_KB, " +
      "\tS.DISK_SEND_IO, " +
      "\tS.DISK_RECV_IO, " +
      "\tS.DISK_SEND_KB, " +
      "\tS.DISK_RECV_KB, " +
      "\tS.LOCL_SEND_IO, " +
      "\tS.LOCL_RECV_IO, " +
      "\tS.LOCL_SEND_KB, " +
      "\tS.LOCL_RECV_KB, " +
      "\tS.RMOT_SEND_IO, " +
      "\tS.RMOT_RECV_IO, " +
      "\tS.RMOT_SEND_KB, " +
      "\tS.RMOT_RECV_KB FROM " +
      "(SELECT " +
      "          MAX(TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) ID, " +
      "        PORT.PORT_ID PORT_ID " +
      "    FROM " +
      "          T_PRF_TIMEINDEX TS, T_PRF_SVC_PORT S, " +
      "        T_RES_PORT PORT " +
      "    WHERE " +
      "      TS.COMP_TYPE = 2 and "+
      "      TS.SUMM_TYPE = 1 and "+
      "          TS.TIME_ID = S.TIME_ID and " +
      "          S.ELEMENT_ID = PORT.PORT_ID " +
      "      GROUP BY PORT.PORT_ID)  TS2PORT, " +
      "    T_PRF_TIMEINDEX TS, " +
      "    T_PRF_SVC_PORT S " +
      "WHERE " +
      "    TS2PORT.ID = (TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) and " +
      "\tTS.COMP_TYPE = 2  and " +
      "\tTS.SUMM_TYPE = 1 and " +
      " \tTS.TIME_ID = S.TIME_ID and S.ELEMENT_ID = TS2PORT.PORT_ID) S on T_RES_PORT.PORT_ID = S.ELEMENT_ID " +
      "left outer join " +
      "   (   SELECT " +
      "          EXC.COMP_ID, " +
      "          MAX( CASE WHEN EXC.BOUND_TYPE IS NULL THEN 0 " +
      "                    WHEN EXC.BOUND_TYPE=1 or EXC.BOUND_TYPE = 4 THEN 2 " +
      "                    ELSE 1 END) STATUS " +
      "       FROM " +
      "          T_PRF_EXCEPTION EXC, " +
      "          T_PRF_TIMEINDEX TIMEINDEX " +
      "       WHERE " +
      "          EXC.TIME_ID=TIMEINDEX.TIME_ID and " +
      "          TIMEINDEX.COMP_TYPE = 2 and " +
      "          TIMEINDEX.SUMM_TYPE = 1 " +
      "       GROUP BY " +
      "          EXC.COMP_ID " +
      "    ) TMP2 on TMP2.COMP_ID=T_RES_PORT.PORT_ID "+
      "WHERE " +
      "    ? = T_RES_PORT.PORT_ID ";
      
   /**
    * Same shape as the fragment above, but it reads T_PRF_BSP_STATS and returns IOPS and KB
    * totals. It also has no subsystem view in its FROM list. PERF_STATUS follows the same rule: it
    * is the highest exception severity, 0, 1 or 2, and a port with no exceptions gets 0 instead of
    * null.
    */
   public static final String SELECT_PORTS_FROM_BSP_WITH_STATS_POST =
      "    ,CASE WHEN TMP2.STATUS IS NULL THEN 0 ELSE TMP2.STATUS END PERF_STATUS " +
      " FROM " +
      "  \tT_RES_PORT T_RES_PORT left outer join (SELECT " +
      " \tS.TIME_ID, " +
      "\tS.ELEMENT_ID, " +
      "\tS.INTERVAL_LEN, " +
      "   S.READ_IOPS, " +
      "   S.WRITE_IOPS, " +
      "\tS.TOTAL_IOPS, " +
      "   S.KBYTES_READ, " +
      "   S.KBYTES_WRITTEN, " +
      "\tS.KBYTES_TRANSFERRED FROM " +
      "(SELECT " +
      "          MAX(TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) ID, " +
      "        PORT.PORT_ID PORT_ID " +
      "    FROM " +
      "          T_PRF_TIMEINDEX TS, T_PRF_BSP_STATS S, " +
      "        T_RES_PORT PORT " +
      "    WHERE " +
      "      TS.COMP_TYPE = 2 and "+
      "      TS.SUMM_TYPE = 1 and "+
      "          TS.TIME_ID = S.TIME_ID and " +
      "          S.ELEMENT_ID = PORT.PORT_ID " +
      "      GROUP BY PORT.PORT_ID)  TS2PORT, " +
      "    T_PRF_TIMEINDEX TS, " +
      "    T_PRF_BSP_STATS S " +
      "WHERE " +
      "    TS2PORT.ID = (TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) and " +
      "\tTS.COMP_TYPE = 2  and " +
      "\tTS.SUMM_TYPE = 1 and " +
      " \tTS.TIME_ID = S.TIME_ID and S.ELEMENT_ID = TS2PORT.PORT_ID) S on T_RES_PORT.PORT_ID = S.ELEMENT_ID " +
      "left outer join " +
      "   (   SELECT " +
      "          EXC.COMP_ID, " +
      "          MAX( CASE WHEN EXC.BOUND_TYPE IS NULL THEN 0 " +
      "                    WHEN EXC.BOUND_TYPE=1 or EXC.BOUND_TYPE = 4 THEN 2 " +
      "                    ELSE 1 END) STATUS " +
      "       FROM " +
      "          T_PRF_EXCEPTION EXC, " +
      "          T_PRF_TIMEINDEX TIMEINDEX " +
      "       WHERE " +
      "          EXC.TIME_ID=TIMEINDEX.TIME_ID and " +
      "          TIMEINDEX.COMP_TYPE = 2 and " +
      "          TIMEINDEX.SUMM_TYPE = 1 " +
      "       GROUP BY " +
      "          EXC.COMP_ID " +
      "    ) TMP2 on TMP2.COMP_ID=T_RES_PORT.PORT_ID "+
      "WHERE " +
      "    ? = T_RES_PORT.PORT_ID ";
      
   /**
    * Same newest-interval selection as the other fragments, here over T_PRF_XIV_PORT, returning
    * read and write IO, KB and time columns. The ? binds the port id. The SELECT text in front of
    * it must end without a trailing comma, because this text supplies its own leading comma.
    */
   public static final String SELECT_PORTS_FROM_XIV_WITH_STATS_POST =
      "    ,CASE WHEN TMP2.STATUS IS NULL THEN 0 ELSE TMP2.STATUS END PERF_STATUS " +
      " FROM " +
      "  \tT_VIEW_VSUBSYSTEM2PORT SUBSYSTEM2PORT, " +
      "\tT_RES_PORT T_RES_PORT left outer join (SELECT " +
      " \tS.TIME_ID, " +
      "\tS.ELEMENT_ID, " +
      "\tS.INTERVAL_LEN, " +
      "\tS.READ_IO, " +
      "\tS.WRITE_IO, " +
      "\tS.READ_KB, " +
      "\tS.WRITE_KB, " +
      "\tS.READ_TIME, " +
      "\tS.WRITE_TIME FROM " +
      "(SELECT " +
      "          MAX(TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) ID, " +
      "        PORT.PORT_ID PORT_ID " +
      "    FROM " +
      "          T_PRF_TIMEINDEX TS, T_PRF_XIV_PORT S, " +
      "        T_RES_PORT PORT " +
      "    WHERE " +
      "      TS.COMP_TYPE = 2 and "+
      "      TS.SUMM_TYPE = 1 and "+
      "          TS.TIME_ID = S.TIME_ID and " +
      "          S.ELEMENT_ID = PORT.PORT_ID " +
      "      GROUP BY PORT.PORT_ID)  TS2PORT, " +
      "    T_PRF_TIMEINDEX TS, " +
      "    T_PRF_XIV_PORT S " +
      "WHERE " +
      "    TS2PORT.ID = (TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) and " +
      "\tTS.COMP_TYPE = 2  and " +
      "\tTS.SUMM_TYPE = 1 and " +
      " \tTS.TIME_ID = S.TIME_ID and S.ELEMENT_ID = TS2PORT.PORT_ID) S on T_RES_PORT.PORT_ID = S.ELEMENT_ID " +
      "left outer join " +
      "   (   SELECT " +
      "          EXC.COMP_ID, " +
      "          MAX( CASE WHEN EXC.BOUND_TYPE IS NULL THEN 0 " +
      "                    WHEN EXC.BOUND_TYPE=1 or EXC.BOUND_TYPE = 4 THEN 2 " +
      "                    ELSE 1 END) STATUS " +
      "       FROM " +
      "          T_PRF_EXCEPTION EXC, " +
      "          T_PRF_TIMEINDEX TIMEINDEX " +
      "       WHERE " +
      "          EXC.TIME_ID=TIMEINDEX.TIME_ID and " +
      "          TIMEINDEX.COMP_TYPE = 2 and " +
      "          TIMEINDEX.SUMM_TYPE = 1 " +
      "       GROUP BY " +
      "          EXC.COMP_ID " +
      "    ) TMP2 on TMP2.COMP_ID=T_RES_PORT.PORT_ID "+
      "WHERE " +
      "    ? = T_RES_PORT.PORT_ID ";

   /**
    * Complete statement with one ? for the port id. PERF_STATUS is always null here, so its
    * columns line up with the statistics variants. The display name falls back to NAME when it is
    * null or blank. NATURAL_KEY joins the name, a plus sign and the name format, for example NAME
    * 'p1' with format 3 gives 'p1+3' followed by the CHAR padding.
    */
   public static final String SELECT_PORTS_FROM_ARRAY =
      "SELECT " +
      "    CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL and RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME " +
      "\t\t  ELSE T_RES_PORT.NAME " +
      "\t END DISPLAY_NAME, " +
      "    T_RES_PORT.NAME || '+' || CAST(T_RES_PORT.NAME_FORMAT as CHAR) NATURAL_KEY, " +
      "\t T_RES_PORT.PORT_ID PORT_ID, " +
      "\t T_RES_PORT.NAME NAME, " +
      "\t T_RES_PORT.NAME_FORMAT NAME_FORMAT, " +
      "\t T_RES_PORT.PORT_NUMBER PORT_NUMBER, " +
      "\t T_RES_PORT.TYPE TYPE, " +
      "\t T_RES_PORT.HBA_ID, " +
      "    T_RES_PORT.INDEX, " +
      "\t T_RES_PORT.SUBSYSTEM_ID, " +
      "\t T_RES_PORT.PORT_SPEED PORT_SPEED, " +
      "\t T_RES_PORT.DETECTABLE DETECTABLE, " +
      "\t T_RES_PORT.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
      "\t T_RES_PORT.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
      "    T_RES_PORT.ENABLED_STATE ENABLED_STATE , " +
      "     CAST(null as INTEGER) PERF_STATUS" +
      " FROM T_VIEW_VSUBSYSTEM2PORT SUBSYSTEM2PORT," +
      "     T_RES_PORT " +
      "WHERE " +
      "    SUBSYSTEM2PORT.PORT_ID = ? and " +
      "    SUBSYSTEM2PORT.PORT_ID = T_RES_PORT.PORT_ID ";


   /**
    * Head of a statement ending in FROM, to be completed by one of the *_PORT2PORT_FROM_*
    * fragments below. Each fragment must supply the aliases PORT1, PORT2, PORT2PORT and DATAPATH.
    * DISTINCT collapses repeats that arise when many data paths share the same port pair. A
    * display name that is null or blank after RTRIM falls back to NAME.
    */
   public static final String SELECT_DP_TARGET_PORT2PORT =
      "SELECT DISTINCT " +
      "\tPORT1.PORT_ID PORT1_ID, " +
      "\tCASE " +
      "\t\tWHEN PORT1.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT1.DISPLAY_NAME) != '' THEN PORT1.DISPLAY_NAME " +
      "\t\tELSE PORT1.NAME " +
      "\tEND PORT1_NAME, " +
      "\tPORT1.PORT_NUMBER PORT_NUMBER1, " +
      "   PORT1.CONSOLIDATED_STATUS CONSOLIDATED_STATUS1, "+
      "   PORT1.DETECTABLE DETECTABLE1, " +
      "\tPORT2.PORT_ID PORT2_ID, " +
      "\tCASE " +
      "\t\tWHEN PORT2.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT2.DISPLAY_NAME) != '' THEN PORT2.DISPLAY_NAME " +
      "\t\tELSE PORT2.NAME " +
      "\tEND PORT2_NAME, " +
      "\tPORT2.PORT_NUMBER PORT_NUMBER2, " +
      "   PORT2.CONSOLIDATED_STATUS CONSOLIDATED_STATUS2, "+
      "   PORT2.DETECTABLE DETECTABLE2, " +
      "   PORT2PORT.PORT2PORT_ID PORT2PORT_ID, " +
      "   PORT2PORT.DETECTABLE DETECTABLE, " +
      "\tDATAPATH.SWITCH_PREFIX_ID2 PREFIX_ID, " +
      "\tDATAPATH.SWITCH_ID2 SWITCH_ID," +
      "\tDATAPATH.SUBSYSTEM_PREFIX_ID SUBSYSTEM_PREFIX_ID," +
      "\tDATAPATH.SUBSYSTEM_ID SUBSYSTEM_ID" +
      " FROM ";

   /**
    * Filters data paths by a row in T_RES_TMP_TOPOLOGY_ENTITY. The ? is that row's ID, and both
    * the prefix and the entity id must match the initiator.
    */
   public static final String SELECT_DP_TARGET_PORT2PORT_FROM_INITIATOR =
      " \tT_RES_PORT PORT1, " +
      "\tT_RES_PORT PORT2, " +
      "\tT_VIEW_PORT2PORT PORT2PORT, " +
      "\tT_VIEW_VDISKDATAPATH DATAPATH, " +
      "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
      "WHERE " +
      "\tTMP.ID = ? and " +
      "DATAPATH.ID = TMP.ID and " +
      "\tTMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " +
      "\tTMP.ENTITY_ID = DATAPATH.INITIATOR_ID and " +
      "\tPORT2PORT.PORT2PORT_ID = DATAPATH.PORT2PORT_ID2 and " +
      "\tPORT1.PORT_ID = DATAPATH.TARGET_PORT_ID and " +
      "\tPORT2.PORT_ID = DATAPATH.SWITCH_PORT_ID2 ";

   /**
    * Disk variant: matches on ENTITY_ID only, with no prefix check. The ? binds the TMP row ID.
    */
   public static final String SELECT_DP_TARGET_PORT2PORT_FROM_DISK =
      " \tT_RES_PORT PORT1, " +
      "\tT_RES_PORT PORT2, " +
      "\tT_VIEW_PORT2PORT PORT2PORT, " +
      "\tT_VIEW_VDISKDATAPATH DATAPATH, " +
      "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
      "WHERE " +
      "\tTMP.ID = ? and " +
      "DATAPATH.ID = TMP.ID and " +
      "\tTMP.ENTITY_ID = DATAPATH.DISK_ID and " +
      "\tPORT2PORT.PORT2PORT_ID = DATAPATH.PORT2PORT_ID2 and " +
      "\tPORT1.PORT_ID = DATAPATH.TARGET_PORT_ID and " +
      "\tPORT2.PORT_ID = DATAPATH.SWITCH_PORT_ID2 ";

   /**
    * Target variant: the prefix and entity id must match the subsystem columns of the data path.
    */
   public static final String SELECT_DP_TARGET_PORT2PORT_FROM_TARGET =
      " \tT_RES_PORT PORT1, " +
      "\tT_RES_PORT PORT2, " +
      "\tT_VIEW_PORT2PORT PORT2PORT, " +
      "\tT_VIEW_VDISKDATAPATH DATAPATH, " +
      "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
      "WHERE " +
      "\tTMP.ID = ? and " +
      "DATAPATH.ID = TMP.ID and " +
      "\tTMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and " +
      "\tTMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID and " +
      "\tPORT2PORT.PORT2PORT_ID = DATAPATH.PORT2PORT_ID2 and " +
      "\tPORT1.PORT_ID = DATAPATH.TARGET_PORT_ID and " +
      "\tPORT2.PORT_ID = DATAPATH.SWITCH_PORT_ID2 ";

   /**
    * Volume variant: matches ENTITY_ID against VOLUME_ID only, with no prefix check.
    */
   public static final String SELECT_DP_TARGET_PORT2PORT_FROM_VOLUME =
      " \tT_RES_PORT PORT1, " +
      "\tT_RES_PORT PORT2, " +
      "\tT_VIEW_PORT2PORT PORT2PORT, " +
      "\tT_VIEW_VDISKDATAPATH DATAPATH, " +
      "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
      "WHERE " +
      "\tTMP.ID = ? and " +
      "DATAPATH.ID = TMP.ID and " +
      "\tTMP.ENTITY_ID = DATAPATH.VOLUME_ID and " +
      "\tPORT2PORT.PORT2PORT_ID = DATAPATH.PORT2PORT_ID2 and " +
      "\tPORT1.PORT_ID = DATAPATH.TARGET_PORT_ID and " +
      "\tPORT2.PORT_ID = DATAPATH.SWITCH_PORT_ID2 ";


   /**
    * Head of a statement that ends with FROM, so exactly one of the four *_VOLUME_FROM_* fragments
    * must follow it. CAPACITY and USED_SPACE are multiplied by 512. For example, 2048 becomes
    * 1,048,576. DISPLAY_NAME falls back to SVID when the display name is null or blank, and it is
    * null when SVID is null too. DISTINCT removes duplicates caused by several data paths reaching
    * the same volume.
    */
   public static final String SELECT_DP_TARGET_VOLUME =
      "SELECT DISTINCT " + 
      "    CASE WHEN T_RES_STORAGE_VOLUME.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_STORAGE_VOLUME.DISPLAY_NAME) != '' THEN T_RES_STORAGE_VOLUME.DISPLAY_NAME " + 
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
      "T_RES_STORAGE_VOLUME.IS_ENCRYPTED   IS_ENCRYPTED ,  " +
      "\t'subsystem:' PREFIX_ID, " +
      "\tDATAPATH.SUBSYSTEM_ID " +
      "FROM ";

   /**
    * Joins volumes by SVID to data paths of the initiator held in the TMP row identified by ?.
    * Both the prefix and the entity id must match.
    */
   public static final String SELECT_DP_TARGET_VOLUME_FROM_INITIATOR =
      "\tT_VIEW_VDISKDATAPATH DATAPATH, " +
      "\tT_RES_STORAGE_VOLUME, " +
      "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
      "WHERE " +
      "\tTMP.ID = ? and " +
      "DATAPATH.ID = TMP.ID and " +
      "\tTMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " +
      "\tTMP.ENTITY_ID = DATAPATH.INITIATOR_ID and " +
      "\tT_RES_STORAGE_VOLUME.SVID = DATAPATH.VOLUME_ID ";

   /**
    * Disk variant; it has no prefix condition.
    */
   public static final String SELECT_DP_TARGET_VOLUME_FROM_DISK =
      "\tT_VIEW_VDISKDATAPATH DATAPATH, " +
      "\tT_RES_STORAGE_VOLUME, " +
      "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
      "WHERE " +
      "\tTMP.ID = ? and " +
      "DATAPATH.ID = TMP.ID and " +
      "\tTMP.ENTITY_ID = DATAPATH.DISK_ID and " +
      "\tT_RES_STORAGE_VOLUME.SVID = DATAPATH.VOLUME_ID ";

   /**
    * Subsystem variant; both the prefix and the id must match.
    */
   public static final String SELECT_DP_TARGET_VOLUME_FROM_TARGET =    
      "\tT_VIEW_VDISKDATAPATH DATAPATH, " +
      "\tT_RES_STORAGE_VOLUME, " +
      "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
      "WHERE " +
      "\tTMP.ID = ? and " +
      "DATAPATH.ID = TMP.ID and " +
      "\tTMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and " +
      "\tTMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID and " +
      "\tT_RES_STORAGE_VOLUME.SVID = DATAPATH.VOLUME_ID ";

   /**
    * Volume variant; the TMP entity must be the volume itself.
    */
   public static final String SELECT_DP_TARGET_VOLUME_FROM_VOLUME =
      "\tT_VIEW_VDISKDATAPATH DATAPATH, " +
      "\tT_RES_STORAGE_VOLUME, " +
      "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
      "WHERE " +
      "\tTMP.ID = ? and " +
      "DATAPATH.ID = TMP.ID and " +
      "\tTMP.ENTITY_ID = DATAPATH.VOLUME_ID and " +
      "\tT_RES_STORAGE_VOLUME.SVID = DATAPATH.VOLUME_ID ";
   
   /**
    * Fragment that starts at FROM, so it must follow a select list. The #table_name# token is not
    * SQL and must be replaced with a statistics table name before the text is prepared. The
    * statistics table needs TIME_ID and ELEMENT_ID columns. The outer join keeps the volume row
    * with null statistics when nothing matches. A match needs both the element id and the device
    * id, so a volume id alone cannot pull in rows from another subsystem. The single ? is the
    * volume SVID.
    */
   public static final String SELECT_POOL2VOLUME_FROM_TARGET_WITH_STATS_POST = 
      "FROM  T_RES_STORAGE_VOLUME left outer join " +
      "   (SELECT " +
      "       S.*, " +
      "       TIMEINDEX.DEV_ID DEVICE_ID " +
      "    FROM " +
      "       #table_name# S, " +
      "       (SELECT " +
      "           MAX(TIMEINDEX.START_DATE_DEV + TIMEINDEX.START_TIME_DEV*0.000001) DATE, " +
      "           TIMEINDEX.DEV_ID, " +
      "           TIMEINDEX.TIME_ID " +
      "        FROM " +
      "           T_PRF_TIMEINDEX TIMEINDEX " +
      "        WHERE " +
      "           TIMEINDEX.COMP_TYPE=12 and " +
      "           TIMEINDEX.SUMM_TYPE=1 " +
      "        GROUP BY " +
      "           TIMEINDEX.DEV_ID, " +
      "           TIMEINDEX.TIME_ID " +
      "          ) TIMEINDEX " +
      "    WHERE " +
      "       S.TIME_ID = TIMEINDEX.TIME_ID " +
      "   ) S ON S.ELEMENT_ID = T_RES_STORAGE_VOLUME.SVID and " +
      "          S.DEVICE_ID = T_RES_STORAGE_VOLUME.SUBSYSTEM_ID " +
      "WHERE T_RES_STORAGE_VOLUME.SVID = ? ";

}
