package com.ibm.tpc.server.guireq.topology.views;

/**
 * SQL text constants and static query builders for storage resource group views:
 * resource groups, computers, SVC MDisks and subsystem volumes.
 */
public class ViewerSRGL2 extends ViewerSRGL0
{

	protected static String className = ViewerSRGL2.class.getName();

	// Select list for the SVC MDisks of a group, with their performance status
	public static final String SELECT_MDISK_FROM_SVC_WITH_STATS_PRE =
		"SELECT " +
		"  distinct " +
		"     CASE WHEN T_RES_STORAGE_EXTENT.DISPLAY_NAME IS NOT NULL " +
				" and RTRIM(T_RES_STORAGE_EXTENT.DISPLAY_NAME) != '' " +
				"THEN T_RES_STORAGE_EXTENT.DISPLAY_NAME " +
			"         ELSE'<'|| 'xxx' || '>' || " +
			"CASE WHEN T_RES_STORAGE_EXTENT.SERIAL_NUMBER IS NOT NULL THEN '-<' " +
			"|| T_RES_STORAGE_EXTENT.SERIAL_NUMBER || '>' ELSE '' END || '-<' || 'xxx' || '>' \t END DISPLAY_NAME, " +
		"   T_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID STORAGE_EXTENT_ID, " +
		"   CAST((T_RES_STORAGE_EXTENT.TOTAL_CAPACITY *512) AS BIGINT) CAPACITY, " +
		"   T_RES_STORAGE_EXTENT.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
		"   CAST(NULL as INTEGER) DETECTABLE, " + // T_RES_STORAGE_EXTENT does not have DETECTABLE
		"   CAST(NULL as INTEGER) CONSOLIDATED_STATUS, " +
		"   T_RES_STORAGE_EXTENT.SERIAL_NUMBER SERIAL_NUMBER, " +
		"   CAST(NULL as CHAR) MODEL, " +
		"   CAST(NULL as CHAR)VENDOR, " +
		"   T_RES_STORAGE_EXTENT.IS_VIRTUAL , "+
		"   T_RES_PHYSICAL_VOLUME.IS_ENCRYPTABLE IS_ENCRYPTABLE, " +
		"   T_RES_PHYSICAL_VOLUME.IS_ENCRYPTED IS_ENCRYPTED, " +
		"\tT_RES_PHYSICAL_VOLUME.IS_SOLID_STATE , " +
		"    CASE " +
		" WHEN tmp2.status is null THEN 0 ELSE tmp2.status END perf_status, " +
		" subsystem.subsystem_id subsystem_id, pool.pool_id pool_id, subsystem.type type ";

	/**
	 * Alternate tail that begins with a comma, so it must follow a FROM list that already names
	 * T_RES_STORAGE_EXTENT, which its WHERE references. It binds one parameter, the group id, and
	 * keeps only SVC subsystems.
	 */
	public static final String SELECT_MDISK_FROM_SVC_WITH_STATS_POSTb =
		", "+		
		" t_group2res group2res, " +		
		"   t_res_storage_pool pool, " +
		"   t_res_storage_subsystem subsystem " +
		"WHERE group2res.group_id = ? " +
		"AND group2res.res_indicator = 1 " +
		"AND group2res.res_type = 197 " +
		"AND group2res.resource_id = t_res_storage_extent.storage_extent_id " +
		"AND t_res_storage_extent.pool_id = pool.pool_id " +
		"AND subsystem.subsystem_id = pool.subsystem_id AND subsystem.type = 'SVC' ";

	/**
	 * FROM and WHERE tail for SELECT_MDISK_FROM_SVC_WITH_STATS_PRE, binding one parameter, the
	 * group id. For each extent, the inner TS2EXTENT query finds its newest sample by folding date
	 * and time into one number, START_DATE_DEV + START_TIME_DEV*0.000001. For example, date 100
	 * with time 123456 gives 100.123456, so a later time on the same day ranks higher. The outer
	 * query then joins back on that exact value to fetch the sample's counters. TMP2 maps each
	 * exception to 0 when BOUND_TYPE is null, 2 for bound types 1 or 4, and 1 otherwise. MAX keeps
	 * the highest per extent. Extents with no exception row get perf_status 0 from the CASE in the
	 * select list. The comma after the outer joins adds the group, pool and subsystem tables as
	 * plain cross-joined tables filtered in WHERE.
	 */
	public static final String SELECT_MDISK_FROM_SVC_WITH_STATS_POST =
			"FROM   " +
			" \tT_RES_STORAGE_EXTENT left outer join " +

		"(SELECT " +
		" \tS.TIME_ID, " +
		"\tS.ELEMENT_ID, " +
		"\tS.NUM_NODES, " +
		"\tS.INTERVAL_LEN, " +
		"\tS.READ_IO, " +
		"\tS.WRITE_IO, " +
		"\tS.READ_KB, " +
		"\tS.WRITE_KB, " +
		"\tS.READ_Q_TIME, " +
		"\tS.WRITE_Q_TIME, " +
		"\tS.READ_E_TIME, " +
		"\tS.WRITE_E_TIME " +
		"FROM " +
		"\tT_RES_STORAGE_EXTENT, " +
		"\t(SELECT           MAX(TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) ID,"+
		"         EXTENT.STORAGE_EXTENT_ID STORAGE_EXTENT_ID"+
		"     FROM           T_PRF_TIMEINDEX TS, T_PRF_SVC_MDISK S,"+
		"         T_RES_STORAGE_EXTENT EXTENT"+
		"     WHERE"+
		"       TS.COMP_TYPE = 11 and" +
		"       TS.SUMM_TYPE = 1 and"+
		"           TS.TIME_ID = S.TIME_ID and"+
		"           S.ELEMENT_ID = EXTENT.STORAGE_EXTENT_ID"+
		"       GROUP BY EXTENT.STORAGE_EXTENT_ID)"+
		"  TS2EXTENT,"+
		"     T_PRF_TIMEINDEX TS,"+
		"     T_PRF_SVC_MDISK S"+
		" WHERE"+
		"     TS2EXTENT.ID = (TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) and" +
		" \tTS.COMP_TYPE = 11  and" +
		" \tTS.SUMM_TYPE = 1 and " +
		" \tTS.TIME_ID = S.TIME_ID and S.ELEMENT_ID = TS2EXTENT.STORAGE_EXTENT_ID) S " +
		"on" +
		" \tT_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID = S.ELEMENT_ID left outer join    " +
		
		"(   SELECT           " +
		"EXC.COMP_ID,           " +
		"MAX( CASE WHEN EXC.BOUND_TYPE IS NULL THEN 0" +
		"                     WHEN EXC.BOUND_TYPE=1 or EXC.BOUND_TYPE = 4 THEN 2" +
		"                     ELSE 1 END) STATUS        FROM           T_PRF_EXCEPTION EXC,           " +
		"T_PRF_TIMEINDEX TIMEINDEX        " +
		"WHERE           EXC.TIME_ID=TIMEINDEX.TIME_ID and           " +
		"TIMEINDEX.COMP_TYPE = 11 and           " +
		"TIMEINDEX.SUMM_TYPE = 1        " +
		"GROUP BY           EXC.COMP_ID     ) TMP2 on TMP2.COMP_ID=T_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID " +
		
		"left outer join "+
			"\tT_RES_PHYSICALVOLUME2EXTENT pv2e ON pv2e.STORAGE_EXTENT_ID=T_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID " +
			"left outer join " + 
			"\tT_RES_PHYSICAL_VOLUME T_RES_PHYSICAL_VOLUME ON " + 
			"T_RES_PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID = pv2e.PHYSICAL_VOLUME_ID " + 
		", "+
		" t_group2res group2res, " +
		"   t_res_storage_pool pool, "+
		"   t_res_storage_subsystem subsystem "+
		"WHERE group2res.group_id = ? " +
		"AND group2res.res_indicator = 1 " +
		"AND group2res.res_type = 197 " +
		"AND group2res.resource_id = t_res_storage_extent.storage_extent_id " +
		"AND t_res_storage_extent.pool_id = pool.pool_id " +
		"AND subsystem.subsystem_id = pool.subsystem_id AND subsystem.type = 'SVC' ";

	/**
	 * Select list for the subsystem volumes of a group. DISPLAY_NAME falls back to SVID when the
	 * name is null or blank, and is NULL when both are missing. CAPACITY and USED_SPACE are stored
	 * values times 512, so 2048 becomes 1048576. NATURAL_KEY joins NAME and NAME_FORMAT with '+'.
	 */
	public static final String SELECT_SUBSYSTEMVOLUMES_FROM_SRG_WITH_STATS_PRE = "SELECT " +
	     "     CASE WHEN T_RES_STORAGE_VOLUME.DISPLAY_NAME IS NOT NULL " +
	    		" and RTRIM(T_RES_STORAGE_VOLUME.DISPLAY_NAME) != '' " +
	    		"THEN T_RES_STORAGE_VOLUME.DISPLAY_NAME " +
			"\t\t  WHEN T_RES_STORAGE_VOLUME.SVID IS NOT NULL THEN CAST(T_RES_STORAGE_VOLUME.SVID as CHAR) " +
			"\t END DISPLAY_NAME, T_RES_STORAGE_VOLUME.SVID SVID, " +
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
			"T_RES_STORAGE_VOLUME.IS_ENCRYPTED   IS_ENCRYPTED , "+
			"t_res_storage_subsystem.subsystem_id subsystem_id, " +
			"t_res_storage_subsystem.type type ";
	
	// #table_name# is a placeholder for the volume statistics table
	public static final String SELECT_SUBSYSTEMVOLUMES_FROM_SRG_WITH_STATS_POST = "FROM  t_res_storage_subsystem t_res_storage_subsystem, "+
				"t_group2res group2res, " +
				"T_RES_STORAGE_VOLUME " +
				"left outer join    " +
	"(SELECT        S.*,        TIMEINDEX.DEV_ID DEVICE_ID     " +
		"FROM        #table_name# S,        (SELECT            MAX(TIMEINDEX.START_DATE_DEV + TIMEINDEX.START_TIME_DEV*0.000001) DATE,            " +
			"TIMEINDEX.DEV_ID,            TIMEINDEX.TIME_ID         "+
			"FROM            T_PRF_TIMEINDEX TIMEINDEX         " +
			"WHERE            TIMEINDEX.COMP_TYPE=12 and            TIMEINDEX.SUMM_TYPE=1         GROUP BY            TIMEINDEX.DEV_ID,            TIMEINDEX.TIME_ID           ) TIMEINDEX     "+
			"WHERE        S.TIME_ID = TIMEINDEX.TIME_ID    ) S ON S.ELEMENT_ID = T_RES_STORAGE_VOLUME.SVID and           S.DEVICE_ID = T_RES_STORAGE_VOLUME.SUBSYSTEM_ID " +
			"WHERE group2res.group_id = ? " +
			"AND group2res.res_indicator = 1 " +
			"AND group2res.res_type = 194 " +
			"AND group2res.resource_id = t_res_storage_volume.svid " +
			"AND t_res_storage_subsystem.subsystem_id = t_res_storage_volume.subsystem_id ";


	/**
	 * Fetches one group row by id, the single parameter, with its type-1 profile if any. The left
	 * outer join keeps groups that have no profile, with profile_id NULL. The relationship column
	 * is an empty literal so the row shape matches SELECT_SRGS_FROM_SRG.
	 */
	public static String SELECT_SRG(Integer snapshot) {
	    StringBuilder buffer = new StringBuilder();
	    buffer.append("SELECT ")
	    .append("group.group_id group_id, ")
	    .append("group.creator creator, ")
	    .append("group.name group_name, ")
	    .append("group.description description, ")
	    .append("group.last_modified last_modified, ")
	    .append("group.last_mod_user last_modified_by, ")
	    .append("group.group_type group_type, ")
	    .append("group.flags flags, ")
	    .append("group.propagated_status propagated_status, ")
	    .append("group.user_attrib1 user_attrib1, ")
	    .append("group.user_attrib2 user_attrib2, ")
	    .append("group.user_attrib3 user_attrib3, ")
	    .append("'' relationship, ")  
	    .append("g2p.profile_id profile_id ")  
	    .append("FROM ").append(ViewerCRCommon.getTableName("t_group", snapshot)).append(" group LEFT OUTER JOIN ")
	    .append(ViewerCRCommon.getTableName("t_group2profile", snapshot)).append(" g2p ON ")
	    .append("group.group_id = g2p.group_id AND g2p.profile_type = 1 ")
	    .append(ViewerCRCommon.snapshotEquijoin("group", "g2p", snapshot))
	    .append("WHERE group.group_id = ? ")
	    .append("AND group.group_type = ").append(179).append(ViewerCRCommon.getSnapshotIdWhereClause("group", snapshot))
	    .append("ORDER by group.name ASC")
	    ;
	    // Returns the built text as a new String.
	    return new String(buffer.toString()); 
	}

	/**
	 * Lists groups linked to one group in both directions, tagged 'child' or 'parent'. The SQL has
	 * two parameters. The first matches group2res.group_id for children, the second matches
	 * group2res.resource_id for parents. Callers normally bind the same group id to both. UNION
	 * drops duplicate rows, but the differing relationship literal keeps a group that is both
	 * child and parent as two rows. Every table name and filter goes through the snapshot helpers,
	 * so both halves read the same snapshot.
	 */
	public static String SELECT_SRGS_FROM_SRG(Integer snapshot)
	{
	    StringBuilder buffer = new StringBuilder();
	    //children
	    buffer.append("SELECT ")
	    .append("group.group_id group_id, ")
	    .append("group.creator creator, ")
	    .append("group.name group_name, ")
	    .append("group.description description, ")
	    .append("group.last_modified last_modified, ")
	    .append("group.last_mod_user last_modified_by, ")
	    .append("group.group_type group_type, ")
	    .append("group.flags flags, ")
	    .append("group.propagated_status propagated_status, ")
	    .append("group.user_attrib1 user_attrib1, ")
	    .append("group.user_attrib2 user_attrib2, ")               	    
	    .append("group.user_attrib3 user_attrib3, ")
	    .append("'child' relationship, ")              	    
	    .append("g2p.profile_id profile_id ")  
	    .append("FROM ").append(ViewerCRCommon.getTableName("t_group2res", snapshot)).append(" group2res, ")
	    .append(ViewerCRCommon.getTableName("t_group", snapshot)).append(" group LEFT OUTER JOIN ")
	    .append(ViewerCRCommon.getTableName("t_group2profile", snapshot)).append(" g2p ON ")
	    .append("group.group_id = g2p.group_id AND g2p.profile_type = 1 ")
	    .append(ViewerCRCommon.snapshotEquijoin("group", "g2p", snapshot))
	    .append("WHERE group2res.group_id = ? ")
	    .append("AND group2res.res_indicator = ").append(3).append(" ")
	    .append("AND group2res.res_type = ").append(179).append(" ")	    
	    .append("AND group.group_id = group2res.resource_id ")
	    .append("AND group.group_type = ").append(179).append(" ")
	    .append(ViewerCRCommon.getSnapshotIdWhereClause("group", snapshot)).append(" ")
	    .append(ViewerCRCommon.snapshotEquijoin("group", "group2res", snapshot)).append(" ")
	    .append("UNION ")
	    //parents
	    .append("SELECT ")
	    .append("group.group_id group_id, ")
	    .append("group.creator creator, ")
	    .append("group.name group_name, ")
	    .append("group.description description, ")
	    .append("group.last_modified last_modified, ")
	    .append("group.last_mod_user last_modified_by, ")
	    .append("group.group_type group_type, ")
	    .append("group.flags flags, ")
	    .append("group.propagated_status propagated_status, ")
	    .append("group.user_attrib1 user_attrib1, ")
	    .append("group.user_attrib2 user_attrib2, ")               	    
	    .append("group.user_attrib3 user_attrib3, ")
	    .append("'parent' relationship, ")              	    
	    .append("g2p.profile_id profile_id ")
	    .append("FROM ").append(ViewerCRCommon.getTableName("t_group2res", snapshot)).append(" group2res, ")
	    .append(ViewerCRCommon.getTableName("t_group", snapshot)).append(" group LEFT OUTER JOIN ")
	    .append(ViewerCRCommon.getTableName("t_group2profile", snapshot)).append(" g2p ON ")
	    .append("group.group_id = g2p.group_id AND g2p.profile_type = 1 ")
	    .append(ViewerCRCommon.snapshotEquijoin("group", "g2p", snapshot))	    
	    .append("WHERE group2res.resource_id = ? ")
	    .append("AND group2res.res_indicator = ").append(3).append(" ")
	    .append("AND group2res.res_type = ").append(179).append(" ")	    
	    .append("AND group.group_id = group2res.group_id ")
	    .append("AND group.group_type = ").append(179).append(" ")
	    .append(ViewerCRCommon.getSnapshotIdWhereClause("group", snapshot)).append(" ")
	    .append(ViewerCRCommon.snapshotEquijoin("group", "group2res", snapshot));

	    return new String(buffer.toString());
	}

	/**
	 * Same as the two-argument form with agentless false.
	 */
	public static String SELECT_COMPUTERS_FROM_SRG(Integer snapshot)
	{
		// Defaults to the variant that excludes the listed agentless os types.
		return SELECT_COMPUTERS_FROM_SRG(snapshot, false);
	}

	/**
	 * Builds the host query for a group with one parameter, the group id. The agentless flag
	 * changes both the column set and the os_type filter. The two os_type lists are exact
	 * complements, so a host appears in exactly one variant. Callers must read the columns of the
	 * variant they asked for. Only the agentless variant returns OTHER_ID and DISPLAY_TYPE -1, and
	 * only the other returns HOST_ID and status fields.
	 */
	public static String SELECT_COMPUTERS_FROM_SRG(Integer snapshot, boolean agentless)
	{
	    StringBuilder buffer = new StringBuilder();
	    // DISPLAY_NAME prefers HOST_NAME, then HOST_URL, then COMPUTER_ID cast to CHAR(10), so it
	    // is never null when COMPUTER_ID is set.
	    buffer.append("SELECT  ")
	    .append(agentless ?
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
				"\t-1 DISPLAY_TYPE "
	    		: 
					"\t\tT_RES_HOST.PREFIX_ID, " +

				    "\t    CASE WHEN T_RES_HOST.HOST_NAME IS NOT NULL THEN T_RES_HOST.HOST_NAME " +
					   	 "\t\t\t WHEN T_RES_HOST.HOST_URL IS NOT NULL THEN T_RES_HOST.HOST_URL " +
					   	 "\t\t\t ELSE CAST(T_RES_HOST.COMPUTER_ID as CHAR(10)) " + 
							"\t\tEND  DISPLAY_NAME, " +
					"       T_RES_HOST.DEV_STATUS DEV_STATUS,        " +
					"T_RES_HOST.DAT_STATUS DAT_STATUS, " +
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
		.append("FROM ").append(ViewerCRCommon.getTableName("t_group2res", snapshot)).append(" group2res, ")
		.append(ViewerCRCommon.getTableName("t_view_vhost", snapshot)).append(" t_res_host ")
		.append("WHERE group2res.group_id = ? ")
		.append("AND group2res.res_indicator = ").append(1).append(" ")
		.append("AND group2res.res_type = ").append(187).append(" ")
		.append("AND group2res.resource_id = t_res_host.computer_id and ")
		.append(agentless ? "t_res_host.os_type in (46, 47, 48, 49, 50, 51) " :
							"t_res_host.os_type not in (46, 47, 48, 49, 50, 51) ")
		.append(ViewerCRCommon.snapshotEquijoin("t_res_host", "group2res", snapshot)).append(" ")
		.append(ViewerCRCommon.getSnapshotIdWhereClause("group2res", snapshot));
	    return new String(buffer.toString());
	}
}
