package com.ibm.tpc.server.guireq.topology.views;

// SQL query text constants used for loading storage extents, volumes and ports with their performance statistics.
public class ViewerSubsystemL2 extends ViewerSubsystemL1
{

	/**
	 * This is the SELECT list only. It must be followed by a FROM clause such as _POST, which
	 * defines the T_RES_STORAGE_VOLUME alias it uses. The trailing spaces keep the text separate
	 * from the next fragment when the two are joined. DISPLAY_NAME falls back to SVID as text when
	 * the name is null or blank, and it stays null only when SVID is null too, which can happen
	 * through the outer join for a subsystem without volumes.
	 */
	public static final String SELECT_POOL2VOLUME_FROM_SUBSYSTEM_WITH_STATS_PRE =
		"SELECT"+
		"      CASE WHEN T_RES_STORAGE_VOLUME.DISPLAY_NAME IS NOT NULL"+
		"  and RTRIM(T_RES_STORAGE_VOLUME.DISPLAY_NAME) != '' THEN T_RES_STORAGE_VOLUME.DISPLAY_NAME"+
		" \t\t  WHEN T_RES_STORAGE_VOLUME.SVID IS NOT NULL THEN CAST(T_RES_STORAGE_VOLUME.SVID as CHAR)"+
		" \t END DISPLAY_NAME, T_RES_STORAGE_VOLUME.SVID SVID, T_RES_STORAGE_VOLUME.NAME || '+' || CAST(T_RES_STORAGE_VOLUME.NAME_FORMAT as CHAR) NATURAL_KEY, (T_RES_STORAGE_VOLUME.CAPACITY*512) CAPACITY, (T_RES_STORAGE_VOLUME.USED_SPACE*512) USED_SPACE, T_RES_STORAGE_VOLUME.POOL_ID POOL_ID, T_RES_STORAGE_VOLUME.FORMAT FORMAT, T_RES_STORAGE_VOLUME.IS_ASSIGNED IS_ASSIGNED, T_RES_STORAGE_VOLUME.USER_ATTRIB1 USER_ATTRIB1, T_RES_STORAGE_VOLUME.USER_ATTRIB2 USER_ATTRIB2, T_RES_STORAGE_VOLUME.USER_ATTRIB3 USER_ATTRIB3, T_RES_STORAGE_VOLUME.IS_SE_VOLUME IS_SE_VOLUME, T_RES_STORAGE_VOLUME.DETECTABLE DETECTABLE, T_RES_STORAGE_VOLUME.OPERATIONAL_STATUS OPERATIONAL_STATUS, T_RES_STORAGE_VOLUME.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, T_RES_STORAGE_VOLUME.PROPAGATED_STATUS PROPAGATED_STATUS, T_RES_STORAGE_VOLUME.IS_ENCRYPTABLE IS_ENCRYPTABLE, T_RES_STORAGE_VOLUME.IS_ENCRYPTED   IS_ENCRYPTED  ";


	public static final String SELECT_POOL2VOLUME_FROM_SUBSYSTEM_WITH_STATS_FASTT =
		"SELECT"+
		"      CASE WHEN T_RES_STORAGE_VOLUME.DISPLAY_NAME IS NOT NULL"+
		"  and RTRIM(T_RES_STORAGE_VOLUME.DISPLAY_NAME) != '' THEN T_RES_STORAGE_VOLUME.DISPLAY_NAME"+
		" \t\t  WHEN T_RES_STORAGE_VOLUME.SVID IS NOT NULL THEN CAST(T_RES_STORAGE_VOLUME.SVID as CHAR)"+
		" \t END DISPLAY_NAME, T_RES_STORAGE_VOLUME.SVID SVID, T_RES_STORAGE_VOLUME.NAME || '+' || CAST(T_RES_STORAGE_VOLUME.NAME_FORMAT as CHAR) NATURAL_KEY, (T_RES_STORAGE_VOLUME.CAPACITY*512) CAPACITY, (T_RES_STORAGE_VOLUME.USED_SPACE*512) USED_SPACE, T_RES_STORAGE_VOLUME.POOL_ID POOL_ID, T_RES_STORAGE_VOLUME.FORMAT FORMAT, T_RES_STORAGE_VOLUME.IS_ASSIGNED IS_ASSIGNED, T_RES_STORAGE_VOLUME.USER_ATTRIB1 USER_ATTRIB1, T_RES_STORAGE_VOLUME.USER_ATTRIB2 USER_ATTRIB2, T_RES_STORAGE_VOLUME.USER_ATTRIB3 USER_ATTRIB3, T_RES_STORAGE_VOLUME.IS_SE_VOLUME IS_SE_VOLUME, T_RES_STORAGE_VOLUME.DETECTABLE DETECTABLE, T_RES_STORAGE_VOLUME.OPERATIONAL_STATUS OPERATIONAL_STATUS, T_RES_STORAGE_VOLUME.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, T_RES_STORAGE_VOLUME.PROPAGATED_STATUS PROPAGATED_STATUS, T_RES_STORAGE_VOLUME.IS_ENCRYPTABLE IS_ENCRYPTABLE, T_RES_STORAGE_VOLUME.IS_ENCRYPTED   IS_ENCRYPTED"+
		" ,"+
		"\t CASE WHEN (Double(FVOL.READ_NRM_IO) + FVOL.READ_SEQ_IO>0) THEN (Double(FVOL.READ_KB) * 128 / (Double(FVOL.READ_NRM_IO) + FVOL.READ_SEQ_IO)) ELSE (0) END  READ_XFER,"+
		" \t CASE WHEN (Double(FVOL.WRITE_NRM_IO) + FVOL.WRITE_SEQ_IO>0) THEN (Double(FVOL.WRITE_KB) * 128 / (Double(FVOL.WRITE_NRM_IO) + FVOL.WRITE_SEQ_IO)) ELSE (0) END WRITE_XFER," +
		" \t (Double(FVOL.READ_NRM_IO) + FVOL.READ_SEQ_IO) / (FVOL.INTERVAL_LEN) READ_RATE," +
		" \t (Double(FVOL.WRITE_NRM_IO) + FVOL.WRITE_SEQ_IO) / (FVOL.INTERVAL_LEN) WRITE_RATE," +
		" \t CASE WHEN (Double(FVOL.READ_NRM_IO) + FVOL.READ_SEQ_IO + FVOL.WRITE_NRM_IO + FVOL.WRITE_SEQ_IO>0) THEN (Integer((Double(FVOL.READ_NRM_HITS) + FVOL.READ_SEQ_HITS + FVOL.WRITE_NRM_HITS + FVOL.WRITE_SEQ_HITS) * 100 / (Double(FVOL.READ_NRM_IO) + FVOL.READ_SEQ_IO + FVOL.WRITE_NRM_IO + FVOL.WRITE_SEQ_IO)))" +
		" ELSE (0) END HITS,"+
		"     EXC1.BOUND_TYPE BOUND_TYPE1,"+
		" \t EXC2.BOUND_TYPE BOUND_TYPE2"+
		" FROM  T_RES_STORAGE_SUBSYSTEM SUBSYSTEM left outer join"+
		" T_RES_STORAGE_VOLUME  on"+
		"     SUBSYSTEM.SUBSYSTEM_ID = T_RES_STORAGE_VOLUME.SUBSYSTEM_ID"+
		
		" left outer join (SELECT"+
		"          MAX(TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) ID,"+
		"         VOLUME.SVID SVID"+
		"     FROM"+
		"          T_PRF_TIMEINDEX TS, T_PRF_DSVOL FVOL,"+
		"         T_RES_STORAGE_VOLUME VOLUME"+
		"     WHERE"+
		"      TS.COMP_TYPE = 12 and"+
		"      TS.SUMM_TYPE = 1 and"+
		"          TS.TIME_ID = FVOL.TIME_ID and"+
		"          FVOL.ELEMENT_ID = VOLUME.SVID"+
		"      GROUP BY VOLUME.SVID)  TS2VOLUME on"+
		"      T_RES_STORAGE_VOLUME.SVID = TS2VOLUME.SVID"+
		
		"  left outer join T_PRF_TIMEINDEX TS on"+
		"     TS2VOLUME.ID = (TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) and TS.COMP_TYPE = 12 and TS.DEV_ID = T_RES_STORAGE_VOLUME.SUBSYSTEM_ID"+
		
		"     left outer join T_PRF_DSVOL FVOL on  TS.TIME_ID = FVOL.TIME_ID  and FVOL.ELEMENT_ID = T_RES_STORAGE_VOLUME.SVID"+

		" left outer join ( SELECT"+
		"      EXC.*, T.START_DATE_DEV,T.START_TIME_DEV,T.DEV_TYPE,T.COMP_TYPE,T.DEV_ID"+
		" FROM"+
		"      T_PRF_EXCEPTION EXC, T_PRF_TIMEINDEX T"+
		" WHERE"+
		"      EXC.TIME_ID=T.TIME_ID and EXC.THRESH_TYPE = 840"+
		" ) EXC1 on  TS2VOLUME.ID = (EXC1.START_DATE_DEV || EXC1.START_TIME_DEV) and TS.COMP_TYPE = EXC1.COMP_TYPE and"+
		"     TS.DEV_TYPE = EXC1.DEV_TYPE and"+
		"  \tT_RES_STORAGE_VOLUME.SVID = EXC1.COMP_ID and SUBSYSTEM.SUBSYSTEM_ID = EXC1.DEV_ID"+

		" left outer join ( SELECT"+
		"      EXC.*, T.START_DATE_DEV,T.START_TIME_DEV,T.DEV_TYPE,T.COMP_TYPE,T.DEV_ID"+
		" FROM"+
		"      T_PRF_EXCEPTION EXC, T_PRF_TIMEINDEX T"+
		" WHERE"+
		"      EXC.TIME_ID=T.TIME_ID and EXC.THRESH_TYPE = 837"+
		" ) EXC2 on  TS2VOLUME.ID = (EXC2.START_DATE_DEV || EXC2.START_TIME_DEV) and TS.COMP_TYPE = EXC2.COMP_TYPE and"+
		"     TS.DEV_TYPE = EXC2.DEV_TYPE and"+
		"  \tT_RES_STORAGE_VOLUME.SVID = EXC2.COMP_ID and SUBSYSTEM.SUBSYSTEM_ID = EXC2.DEV_ID"+
		
		" WHERE SUBSYSTEM.SUBSYSTEM_ID = ? ";
		

	// #table_name# is a placeholder for the statistics table to join
	public static final String SELECT_POOL2VOLUME_FROM_SUBSYSTEM_WITH_STATS_POST =
		
		"FROM  T_RES_STORAGE_SUBSYSTEM SUBSYSTEM left outer join "+
		"T_RES_STORAGE_VOLUME  on "+
		"    SUBSYSTEM.SUBSYSTEM_ID = T_RES_STORAGE_VOLUME.SUBSYSTEM_ID "+

		"left outer join "+
		"   (SELECT "+
		"       S.*, "+
		"       TIMEINDEX.DEV_ID DEVICE_ID "+
		"    FROM "+
		"       #table_name# S, "+
		"       (SELECT "+
		"           MAX(TIMEINDEX.START_DATE_DEV + TIMEINDEX.START_TIME_DEV*0.000001) DATE, "+
		"           TIMEINDEX.DEV_ID, "+
		"           TIMEINDEX.TIME_ID "+
		"        FROM "+
		"           T_PRF_TIMEINDEX TIMEINDEX "+
		"        WHERE "+
		"           TIMEINDEX.COMP_TYPE=12 and "+
		"           TIMEINDEX.SUMM_TYPE=1 "+
		"        GROUP BY "+
		"           TIMEINDEX.DEV_ID, "+
		"           TIMEINDEX.TIME_ID "+
		"          ) TIMEINDEX "+
		"    WHERE "+
		"       S.TIME_ID = TIMEINDEX.TIME_ID "+
		"   ) S ON S.ELEMENT_ID = T_RES_STORAGE_VOLUME.SVID and "+
		"          S.DEVICE_ID = T_RES_STORAGE_VOLUME.SUBSYSTEM_ID WHERE SUBSYSTEM.SUBSYSTEM_ID = ? ";


	/**
	 * This FROM clause has no SELECT list, so it is appended to one that reads columns of
	 * T_RES_STORAGE_EXTENT, S, TMP2 and T_RES_PHYSICAL_VOLUME. S keeps only each extent's latest
	 * summary sample, where COMP_TYPE=11 and SUMM_TYPE=1. TMP2 reduces all exceptions of an extent
	 * to the single worst status: 2 when the bound type is 1 or 4, 1 for any other bound type, and
	 * 0 when it is null. A MAX over 1 and 2 therefore gives 2. There is one parameter: the
	 * subsystem id.
	 */
	public static final String SELECT_MDISK_FROM_SVC_WITH_STATS_POST =
		"FROM"+
		"    \tT_RES_STORAGE_EXTENT left outer join (SELECT"+
		"  \tS.TIME_ID,"+
		" \tS.ELEMENT_ID,"+
		" \tS.NUM_NODES,"+
		" \tS.INTERVAL_LEN,"+
		" \tS.READ_IO,"+
		" \tS.WRITE_IO,"+
		" \tS.READ_KB,"+
		" \tS.WRITE_KB,"+
		" \tS.READ_Q_TIME,"+
		" \tS.WRITE_Q_TIME,"+
		" \tS.READ_E_TIME,"+
		" \tS.WRITE_E_TIME FROM"+
		" \tT_RES_STORAGE_EXTENT,"+
	
		" \t(SELECT"+
		"           MAX(TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) ID,"+
		"         EXTENT.STORAGE_EXTENT_ID STORAGE_EXTENT_ID"+
		"     FROM"+
		"           T_PRF_TIMEINDEX TS, T_PRF_SVC_MDISK S,"+
		"         T_RES_STORAGE_EXTENT EXTENT"+
		"     WHERE"+
		"       TS.COMP_TYPE = 11 and"+
		"       TS.SUMM_TYPE = 1 and"+
		"           TS.TIME_ID = S.TIME_ID and"+
		"           S.ELEMENT_ID = EXTENT.STORAGE_EXTENT_ID"+
		"       GROUP BY EXTENT.STORAGE_EXTENT_ID)  TS2EXTENT,"+
		"     T_PRF_TIMEINDEX TS,"+
		"     T_PRF_SVC_MDISK S WHERE"+
		"     TS2EXTENT.ID = (TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) and"+
		" \tTS.COMP_TYPE = 11  and"+
		" \tTS.SUMM_TYPE = 1 and"+
		"  \tTS.TIME_ID = S.TIME_ID and S.ELEMENT_ID = TS2EXTENT.STORAGE_EXTENT_ID) S on"+
		" \tT_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID = S.ELEMENT_ID left outer join"+
		"    (   SELECT"+
		"           EXC.COMP_ID,"+
		"           MAX( CASE WHEN EXC.BOUND_TYPE IS NULL THEN 0"+
		"                     WHEN EXC.BOUND_TYPE=1 or EXC.BOUND_TYPE = 4 THEN 2"+
		"                     ELSE 1 END) STATUS"+
		"        FROM"+
		"           T_PRF_EXCEPTION EXC,"+
		"           T_PRF_TIMEINDEX TIMEINDEX"+
		"        WHERE"+
		"           EXC.TIME_ID=TIMEINDEX.TIME_ID and"+
		"           TIMEINDEX.COMP_TYPE = 11 and"+
		"           TIMEINDEX.SUMM_TYPE = 1"+
		"        GROUP BY"+
		"           EXC.COMP_ID"+
		"     ) TMP2 on TMP2.COMP_ID=T_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID left outer join"+
		" \tT_RES_PHYSICALVOLUME2EXTENT pv2e ON pv2e.STORAGE_EXTENT_ID=T_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID left outer join"+
		" \tT_RES_PHYSICAL_VOLUME T_RES_PHYSICAL_VOLUME ON T_RES_PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID = pv2e.PHYSICAL_VOLUME_ID"+

		" \tWHERE"+
		"   \tT_RES_STORAGE_EXTENT.SUBSYSTEM_ID = ?";

	/**
	 * This is the SELECT list only, and the _ARRAY_ or _BSP_ POST text must follow it. The
	 * trailing spaces separate it from the leading comma of that text. DISPLAY_NAME falls back to
	 * NAME when the display name is blank. NATURAL_KEY is NAME, then '+', then NAME_FORMAT.
	 */
	public static final String SELECT_PORTS_FROM_ARRAY_WITH_STATS_PRE =
		"SELECT"+
		"       CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL and RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME"+
		" \t\t  ELSE T_RES_PORT.NAME"+
		" \t END DISPLAY_NAME,"+ 
		"     T_RES_PORT.NAME || '+' || CAST(T_RES_PORT.NAME_FORMAT as CHAR) NATURAL_KEY,"+
		" \t T_RES_PORT.PORT_ID PORT_ID,"+
		" \t T_RES_PORT.NAME NAME,"+
		" \t T_RES_PORT.NAME_FORMAT NAME_FORMAT,"+
		" \t T_RES_PORT.PORT_NUMBER PORT_NUMBER,"+
		" \t T_RES_PORT.TYPE TYPE,"+
		" \t T_RES_PORT.HBA_ID,"+
		"     T_RES_PORT.INDEX,"+
		" \t T_RES_PORT.SUBSYSTEM_ID,"+
		" \t T_RES_PORT.PORT_SPEED PORT_SPEED,"+
		" \t T_RES_PORT.DETECTABLE DETECTABLE,"+
		" \t T_RES_PORT.OPERATIONAL_STATUS OPERATIONAL_STATUS,"+
		" \t T_RES_PORT.CONSOLIDATED_STATUS CONSOLIDATED_STATUS,"+
		"     T_RES_PORT.ENABLED_STATE ENABLED_STATE  ";

	/**
	 * This text starts with a comma because it continues the SELECT list of the PRE query before
	 * opening FROM. PERF_STATUS maps a port without exceptions to 0. It takes two parameters in
	 * this order: PREFIX_ID, then SUBSYSTEM_ID. Only the latest COMP_TYPE=2 sample of each port is
	 * joined from T_PRF_DSPORT.
	 */
	public static final String SELECT_PORTS_FROM_ARRAY_WITH_STATS_POST =
		"    ,CASE WHEN TMP2.STATUS IS NULL THEN 0 ELSE TMP2.STATUS END PERF_STATUS"+

		"  FROM"+
		"   \tT_VIEW_VSUBSYSTEM2PORT SUBSYSTEM2PORT,"+
		" \tT_RES_PORT T_RES_PORT left outer join (SELECT"+
		"  \tS.TIME_ID,"+
		" \tS.ELEMENT_ID,"+
		" \tS.INTERVAL_LEN,"+
		" \tS.FB_SEND_IO,"+
		" \tS.FB_RECV_IO,"+
		" \tS.FB_SEND_KB,"+
		" \tS.FB_RECV_KB,"+
		" \tS.FB_SEND_TIME,"+
		" \tS.FB_RECV_TIME,"+
		" \tS.CKD_SEND_IO,"+
		" \tS.CKD_RECV_IO,"+
		" \tS.CKD_SEND_KB,"+
		" \tS.CKD_RECV_KB,"+
		" \tS.CKD_SEND_TIME,"+
		" \tS.CKD_RECV_TIME,"+
		" \tS.PPRC_SEND_IO,"+
		" \tS.PPRC_RECV_IO,"+
		" \tS.PPRC_SEND_KB,"+
		" \tS.PPRC_RECV_KB,"+
		" \tS.PPRC_SEND_TIME,"+
		" \tS.PPRC_RECV_TIME FROM"+
		" (SELECT"+
		"           MAX(TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) ID,"+
		"         PORT.PORT_ID PORT_ID"+
		"     FROM"+
		"           T_PRF_TIMEINDEX TS, T_PRF_DSPORT S,"+
		"         T_RES_PORT PORT"+
		"     WHERE"+
		"       TS.COMP_TYPE = 2 and"+
		"       TS.SUMM_TYPE = 1 and"+
		"           TS.TIME_ID = S.TIME_ID and"+
		"           S.ELEMENT_ID = PORT.PORT_ID"+
		"       GROUP BY PORT.PORT_ID)  TS2PORT,"+
		"     T_PRF_TIMEINDEX TS,"+
		"     T_PRF_DSPORT S WHERE"+
		"     TS2PORT.ID = (TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) and"+
		" \tTS.COMP_TYPE = 2  and"+
		" \tTS.SUMM_TYPE = 1 and"+
		"  \tTS.TIME_ID = S.TIME_ID and S.ELEMENT_ID = TS2PORT.PORT_ID) S on T_RES_PORT.PORT_ID = S.ELEMENT_ID left outer join"+
		"    (   SELECT"+
		"           EXC.COMP_ID,"+
		"           MAX( CASE WHEN EXC.BOUND_TYPE IS NULL THEN 0"+
		"                     WHEN EXC.BOUND_TYPE=1 or EXC.BOUND_TYPE = 4 THEN 2"+
		"                     ELSE 1 END) STATUS"+
		"        FROM"+
		"           T_PRF_EXCEPTION EXC,"+
		"           T_PRF_TIMEINDEX TIMEINDEX"+
		"        WHERE"+
		"           EXC.TIME_ID=TIMEINDEX.TIME_ID and"+
		"           TIMEINDEX.COMP_TYPE = 2 and"+
		"           TIMEINDEX.SUMM_TYPE = 1"+
		"        GROUP BY"+
		"           EXC.COMP_ID"+
		"     ) TMP2 on TMP2.COMP_ID=T_RES_PORT.PORT_ID WHERE"+

		"     SUBSYSTEM2PORT.PREFIX_ID = ? and"+
		"      SUBSYSTEM2PORT.SUBSYSTEM_ID = ? and"+
		"     SUBSYSTEM2PORT.PORT_ID = T_RES_PORT.PORT_ID ";

	/**
	 * This has the same structure and the same parameter order as the array variant, but it reads
	 * T_PRF_BSP_STATS with IOPS and KB columns instead. A change to the latest-sample logic or to
	 * the status logic must be made in both texts.
	 */
	public static final String SELECT_PORTS_FROM_BSP_WITH_STATS_POST =
		"    ,CASE WHEN TMP2.STATUS IS NULL THEN 0 ELSE TMP2.STATUS END PERF_STATUS"+

		"  FROM"+
		"   \tT_VIEW_VSUBSYSTEM2PORT SUBSYSTEM2PORT,"+
		" \tT_RES_PORT T_RES_PORT left outer join (SELECT"+
		"  \tS.TIME_ID,"+
		" \tS.ELEMENT_ID,"+
		" \tS.INTERVAL_LEN,"+
		"    S.READ_IOPS,"+
		"    S.WRITE_IOPS,"+
		" \tS.TOTAL_IOPS,"+
		"    S.KBYTES_READ,"+
		"    S.KBYTES_WRITTEN,"+
		" \tS.KBYTES_TRANSFERRED FROM"+
		" (SELECT"+
		"           MAX(TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) ID,"+
		"         PORT.PORT_ID PORT_ID"+
		"     FROM"+
		"           T_PRF_TIMEINDEX TS, T_PRF_BSP_STATS S,"+
		"         T_RES_PORT PORT"+
		"     WHERE"+
		"       TS.COMP_TYPE = 2 and"+
		"       TS.SUMM_TYPE = 1 and"+
		"           TS.TIME_ID = S.TIME_ID and"+
		"           S.ELEMENT_ID = PORT.PORT_ID"+
		"       GROUP BY PORT.PORT_ID)  TS2PORT,"+
		"     T_PRF_TIMEINDEX TS,"+
		"     T_PRF_BSP_STATS S WHERE"+
		"     TS2PORT.ID = (TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) and"+
		" \tTS.COMP_TYPE = 2  and"+
		" \tTS.SUMM_TYPE = 1 and"+
		"  \tTS.TIME_ID = S.TIME_ID and S.ELEMENT_ID = TS2PORT.PORT_ID) S on T_RES_PORT.PORT_ID = S.ELEMENT_ID left outer join"+
		"    (   SELECT"+
		"           EXC.COMP_ID,"+
		"           MAX( CASE WHEN EXC.BOUND_TYPE IS NULL THEN 0"+
		"                     WHEN EXC.BOUND_TYPE=1 or EXC.BOUND_TYPE = 4 THEN 2"+
		"                     ELSE 1 END) STATUS"+
		"        FROM"+
		"           T_PRF_EXCEPTION EXC,"+
		"           T_PRF_TIMEINDEX TIMEINDEX"+
		"        WHERE"+
		"           EXC.TIME_ID=TIMEINDEX.TIME_ID and"+
		"           TIMEINDEX.COMP_TYPE = 2 and"+
		"           TIMEINDEX.SUMM_TYPE = 1"+
		"        GROUP BY"+
		"           EXC.COMP_ID"+
		"     ) TMP2 on TMP2.COMP_ID=T_RES_PORT.PORT_ID WHERE"+

		"     SUBSYSTEM2PORT.PREFIX_ID = ? and"+
		"      SUBSYSTEM2PORT.SUBSYSTEM_ID = ? and"+
		"     SUBSYSTEM2PORT.PORT_ID = T_RES_PORT.PORT_ID ";

}
