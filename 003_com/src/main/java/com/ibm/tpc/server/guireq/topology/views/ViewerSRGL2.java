/*
 * Builds the SQL for a storage resource group view and runs it to fill one GraphModel with the
 * group, its related groups and the resources the group holds. getView takes the numeric group id
 * from the focus entity id and creates the model and one HashMap from entity key to bean. It then
 * calls the get...FromSRG loaders in a fixed order, passing both to each. Most loaders prepare one
 * statement from a static builder in this class, bind the group id first, and skip rows whose key
 * is already in the map. For the remaining rows they let the inherited populator fill a new bean,
 * store it in map and model, and add relationship beans. Related parents missing from the map,
 * such as hosts, fabrics, tape libraries, pools and subsystems, are fetched through other viewer
 * classes and mostly tagged implicit_entity, so loader order decides which call creates an entity
 * and which only links to it.
 */
package com.ibm.tpc.server.guireq.topology.views;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.bean.GraphSRG;
import com.syrerio.itsrm.logging.TraceLogger;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2VMDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2VirtualComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphController;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphVMDisk;
import com.syrerio.itsrm.common.Constants;
import java.util.Vector;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphMediaChanger;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeDrive;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary2MediaChanger;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary2TapeDrive;
import com.ibm.tpc.gui.topo.model.GraphModelConstant;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk2DiskPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphDiskPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphPool;
import com.ibm.tpc.gui.topo.model.bean.GraphPool2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Pool;
import com.syrerio.itsrm.gui.GuiUtil;
import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModelSRGL2;
import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.gui.topo.model.bean.GraphPool2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.ibm.tpc.server.guireq.topology.request.ViewerRequest;
import com.ibm.tpc.server.guireq.topology.request.ViewerRequestImpl;
import com.ibm.tpc.server.guireq.topology.request.ViewerResponse;
import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.sql.DriverManager;

/**
 * SQL text constants and static query builders for storage resource group views:
 * resource groups, computers, SVC MDisks and subsystem volumes.
 */
public class ViewerSRGL2 extends ViewerSRGL0
{

	/**
	 * Class name passed to every TraceLogger entry, exit, message and exception call in this
	 * class; being static, one value serves all instances.
	 */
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
	 * Tail with the same group, pool and subsystem conditions as the end of
	 * SELECT_MDISK_FROM_SVC_WITH_STATS_POST. It starts with a comma rather than FROM, so it only
	 * forms valid SQL when appended right after an open FROM list, which it extends with the
	 * group, pool and subsystem tables. It holds one ? for the group id, uses plain table names,
	 * and adds no snapshot clause.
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
	 * FROM and WHERE clause for SELECT_MDISK_FROM_SVC_WITH_STATS_PRE, whose columns read the
	 * aliases S, TMP2, T_RES_PHYSICAL_VOLUME, subsystem and pool defined here. Rows are group
	 * members with res_indicator 1 and res_type 197 that are extents in a pool of a subsystem of
	 * type 'SVC'. Every join to statistics, exceptions and physical volumes is a left outer join,
	 * so an extent without samples, exceptions or a physical volume still returns, with nulls
	 * there and a perf_status of 0. The only ? is the group id.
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
	 * Select list for group volumes with statistics, meant to precede
	 * SELECT_SUBSYSTEMVOLUMES_FROM_SRG_WITH_STATS_POST. DISPLAY_NAME takes a non-blank display
	 * name, else the SVID cast to CHAR, and is null when both are missing. NATURAL_KEY joins NAME
	 * and NAME_FORMAT with '+', so name N with format 2 gives 'N+2'. CAPACITY and USED_SPACE are
	 * the stored values times 512. getSubsystemVolumesFromSRG spells out this same text as a
	 * literal, so an edit here must be copied there.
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
	 * Returns the SQL for one resource group: the row whose group_id equals the single ? and whose
	 * group_type is 179. Its relationship column is an empty string, where SELECT_SRGS_FROM_SRG
	 * puts 'child' or 'parent'. The profile table is left outer joined with profile_type 1, so a
	 * group without such a profile still returns, with a null PROFILE_ID. Table names and snapshot
	 * conditions come from ViewerCRCommon for the snapshot argument, and getSRG binds snapshot
	 * values after the group id.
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
	    return new String(buffer.toString()); 
	}

	/**
	 * Returns a UNION of two SELECTs with identical columns. The first half lists groups that the
	 * focus group contains: the focus is group2res.group_id, each child is the resource_id, and
	 * the rows are labelled 'child'. The second half lists groups that contain the focus: the
	 * focus is resource_id, each parent is group_id, and the rows are labelled 'parent'. Both
	 * halves require res_indicator 3, res_type 179 and group_type 179. Because the relationship
	 * text differs, a group that is both parent and child of the focus yields two rows, which
	 * UNION does not merge.
	 */
	public static String SELECT_SRGS_FROM_SRG(Integer snapshot)
	{
	    // Each half carries its own group id ?, the first here and the second in the parent half,
	    // followed by whatever its snapshot clauses add; getSRGsFromSRG binds them in that order.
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
	 * Agentful variant that delegates with agentless false. getComputersFromSRG relies on it
	 * because it reads HOST_ID, a column only the agentful select list produces.
	 */
	public static String SELECT_COMPUTERS_FROM_SRG(Integer snapshot)
	{
		return SELECT_COMPUTERS_FROM_SRG(snapshot, false);
	}

	/**
	 * Builds the group computer query in one of two shapes. With agentless true, the nine columns
	 * PREFIX_ID, OTHER_ID, DISPLAY_NAME, PROPAGATED_STATUS, DETECTABLE, MODEL, VENDOR,
	 * SERIAL_NUMBER and DISPLAY_TYPE line up one for one with SELECT_OTHER_FROM_SRG, which appends
	 * this query after UNION; MODEL, VENDOR and SERIAL_NUMBER are empty strings and DISPLAY_TYPE
	 * is -1. With agentless false, it selects the full host column set that getComputersFromSRG
	 * hands to populateHost. The os_type test uses the same six values with in and not in, so each
	 * host lands in exactly one of the two results.
	 */
	public static String SELECT_COMPUTERS_FROM_SRG(Integer snapshot, boolean agentless)
	{
	    StringBuilder buffer = new StringBuilder();
	    // In both shapes DISPLAY_NAME falls back from HOST_NAME to HOST_URL to the computer id
	    // cast to CHAR(10). A host with neither name nor URL and id 42 shows 42 padded to ten
	    // characters.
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
    /**
	* Get Parent Hypervisor for SRG page (by Hypervisor Name)
	*/
	public static String SELECT_PARENT_HYPERVISOR_FOR_CONTEXT(Integer snapshotId)
	{
		// Builds the lookup of a hypervisor's own host row. Hypervisors are matched by name
		// through the single string ?, and the host row is the one whose computer_id equals the
		// hypervisor_id. The columns are the same as the agentful computer list, so populateHost
		// reads the result the same way. If several hypervisors share the name, each one yields a
		// row.
		StringBuffer selectHyperVisor = new StringBuffer();
		
		selectHyperVisor.append("SELECT  ");
		selectHyperVisor.append("\t\tT_RES_HOST.PREFIX_ID, ");
		selectHyperVisor.append("\t    CASE WHEN T_RES_HOST.HOST_NAME IS NOT NULL THEN T_RES_HOST.HOST_NAME ");
		selectHyperVisor.append("\t\t\t WHEN T_RES_HOST.HOST_URL IS NOT NULL THEN T_RES_HOST.HOST_URL ");
		selectHyperVisor.append("\t\t\t ELSE CAST(T_RES_HOST.COMPUTER_ID as CHAR(10)) ");
		selectHyperVisor.append("\t\tEND  DISPLAY_NAME, ");
		selectHyperVisor.append("       T_RES_HOST.DEV_STATUS DEV_STATUS, ");
		selectHyperVisor.append("       T_RES_HOST.DAT_STATUS DAT_STATUS, ");
		selectHyperVisor.append("\t\tT_RES_HOST.HOST_NAME HOST_NAME, ");
		selectHyperVisor.append("\t\tT_RES_HOST.COMPUTER_ID HOST_ID, ");
		selectHyperVisor.append("\t\tT_RES_HOST.GUID GUID, ");
		selectHyperVisor.append("\t\tT_RES_HOST.OS_TYPE OS_TYPE,");
		selectHyperVisor.append("\t\tT_RES_HOST.OS_VERSION OS_VERSION,");
		selectHyperVisor.append("\t\tT_RES_HOST.TIME_ZONE TIME_ZONE,");
		selectHyperVisor.append("\t\tT_RES_HOST.IP_ADDRESS IP_ADDRESS,");
		selectHyperVisor.append("\t\tT_RES_HOST.DETECTABLE DETECTABLE, ");
		selectHyperVisor.append("\t\tT_RES_HOST.OPERATIONAL_STATUS OPERATIONAL_STATUS, ");
		selectHyperVisor.append("\t\tT_RES_HOST.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, ");
		selectHyperVisor.append("\t\tT_RES_HOST.PROPAGATED_STATUS PROPAGATED_STATUS, ");
		selectHyperVisor.append("\t\tT_RES_HOST.USER_ATTRIB1 USER_ATTRIB1, ");
		selectHyperVisor.append("\t\tT_RES_HOST.USER_ATTRIB2 USER_ATTRIB2, ");
		selectHyperVisor.append("\t\tT_RES_HOST.USER_ATTRIB3 USER_ATTRIB3, ");
		selectHyperVisor.append("\t\tT_RES_HOST.ISVIRTUAL ISVIRTUAL, ");
		selectHyperVisor.append("\t\tT_RES_HOST.ISHYPERVISOR ISHYPERVISOR, ");
		selectHyperVisor.append("\t\tT_RES_HOST.PARENTLABEL PARENTLABEL");
		selectHyperVisor.append(" FROM ");
		selectHyperVisor.append(ViewerCRCommon.getTableName("t_view_vhost", snapshotId));
		selectHyperVisor.append(" t_res_host, ");
		selectHyperVisor.append(ViewerCRCommon.getTableName("t_res_hypervisor", snapshotId));
		selectHyperVisor.append(" hypervisor ");
		selectHyperVisor.append("WHERE ");
		selectHyperVisor.append("hypervisor.name = ? ");
		selectHyperVisor.append("AND hypervisor.hypervisor_id = t_res_host.computer_id ");
		// The snapshot filter and equijoin come after the name condition.
		// getParentHypervisorForContext binds the name at position 1 before calling setSnapshotId,
		// so the name placeholder must stay first in the text.
		selectHyperVisor.append(ViewerCRCommon.getSnapshotIdWhereClause("t_res_host", snapshotId));
		selectHyperVisor.append(" ");
		selectHyperVisor.append(ViewerCRCommon.snapshotEquijoin("t_res_host", "hypervisor", snapshotId));
		
		return new String(selectHyperVisor);
	}
	
	/** 
	* Computer Disks for SRG view
	*/
	public static String SELECT_COMPUTER_DISKS_FROM_SRG(Integer snapshotId)
	{
		// Builds the SQL for host disks that are group members with res_indicator 1 and res_type
		// 195, read from the host disk view. CAPACITY and OPERATIONAL_STATUS come from the volume
		// columns when VOLUME_ID is set and from the disk columns otherwise. CONSOLIDATED_STATUS
		// prefers the disk value and uses the volume value only when the disk's is null.
		// CONTROLLER_TYPE and OS_TYPE are selected for getComputerDisksFromSRG, which filters rows
		// on them.
		StringBuffer selectComputerDisksFromSRG = new StringBuffer();
		
		selectComputerDisksFromSRG.append("SELECT DISTINCT \t");
		selectComputerDisksFromSRG.append("HOSTDISK.HOST_PREFIX_ID HOST_PREFIX_ID, ");
		selectComputerDisksFromSRG.append("  HOSTDISK.HOST_ID, ");
		selectComputerDisksFromSRG.append("   HOSTDISK.CONTROLLER_ID, ");
		selectComputerDisksFromSRG.append("   HOSTDISK.DRIVER_NAME, ");
		selectComputerDisksFromSRG.append("   HOSTDISK.DRIVER_DESC, ");
		selectComputerDisksFromSRG.append("   HOSTDISK.PORT_WWN, ");
		selectComputerDisksFromSRG.append("   HOSTDISK.DISK_ID, ");
		selectComputerDisksFromSRG.append("   HOSTDISK.VENDOR, ");
		selectComputerDisksFromSRG.append("   HOSTDISK.MODEL, ");
		selectComputerDisksFromSRG.append("   HOSTDISK.SERIAL_NUMBER, ");
		selectComputerDisksFromSRG.append("   HOSTDISK.FLAGS, ");
		// Example: a row with VOLUME_ID 9, VOLUME_CAPACITY 100 and DISK_CAPACITY 80 reports
		// CAPACITY 100; with VOLUME_ID null it reports 80.
		selectComputerDisksFromSRG.append("   CASE WHEN HOSTDISK.VOLUME_ID IS NOT NULL THEN HOSTDISK.VOLUME_CAPACITY");
		selectComputerDisksFromSRG.append("    \t ELSE HOSTDISK.DISK_CAPACITY    END CAPACITY, ");
		selectComputerDisksFromSRG.append("   CASE WHEN HOSTDISK.DISK_CONSOLIDATED_STATUS IS NOT NULL ");
		selectComputerDisksFromSRG.append("        THEN HOSTDISK.DISK_CONSOLIDATED_STATUS ");
		selectComputerDisksFromSRG.append("        ELSE HOSTDISK.VOLUME_CONSOLIDATED_STATUS ");
		selectComputerDisksFromSRG.append("   END CONSOLIDATED_STATUS, ");
		selectComputerDisksFromSRG.append("   CASE WHEN HOSTDISK.VOLUME_ID IS NOT NULL THEN HOSTDISK.VOLUME_OPERATIONAL_STATUS");
		selectComputerDisksFromSRG.append("    \t ELSE HOSTDISK.DISK_OPERATIONAL_STATUS    END OPERATIONAL_STATUS, ");
		selectComputerDisksFromSRG.append("   HOSTDISK.ADAPTER, ");
		selectComputerDisksFromSRG.append("   HOSTDISK.BUS, ");
		selectComputerDisksFromSRG.append("   HOSTDISK.TARGET, ");
		selectComputerDisksFromSRG.append("   HOSTDISK.LUN, ");
		selectComputerDisksFromSRG.append("\tHOSTDISK.PATH, ");
		selectComputerDisksFromSRG.append("   HOSTDISK.VOLUME_ID, ");
		selectComputerDisksFromSRG.append("   HOSTDISK.SUBSYSTEM_ID , hostdisk.controller_type, hostdisk.os_type");
		selectComputerDisksFromSRG.append(" FROM  ");
		selectComputerDisksFromSRG.append(ViewerCRCommon.getTableName("t_group2res", snapshotId));
		selectComputerDisksFromSRG.append(" group2res, ");
		selectComputerDisksFromSRG.append(ViewerCRCommon.getTableName("t_view_vhostdisk", snapshotId));
		selectComputerDisksFromSRG.append(" hostdisk ");
		selectComputerDisksFromSRG.append("WHERE  ");
		selectComputerDisksFromSRG.append("group2res.group_id = ? ");
		selectComputerDisksFromSRG.append("AND group2res.res_indicator = 1 ");
		selectComputerDisksFromSRG.append("AND group2res.res_type = ");
		selectComputerDisksFromSRG.append(195);
		selectComputerDisksFromSRG.append(" ");
		// The group row is matched on disk_id only. A disk_id with several rows in the view, for
		// instance with different CONTROLLER_ID or PATH, yields several rows, which
		// getComputerDisksFromSRG keys separately by controller and path.
		selectComputerDisksFromSRG.append("AND group2res.resource_id = hostdisk.disk_id ");
		selectComputerDisksFromSRG.append(ViewerCRCommon.snapshotEquijoin("group2res", "hostdisk", snapshotId));
		selectComputerDisksFromSRG.append(" ");
		selectComputerDisksFromSRG.append(ViewerCRCommon.getSnapshotIdWhereClause("hostdisk", snapshotId));
		
		return new String(selectComputerDisksFromSRG);
	}
	
	/** 
	* VMDisk/Datastore for SRG view
	*/
	public static String SELECT_VMDISK_FROM_SRG(Integer snapshotId)
	{
		// Builds the SQL for virtual machine disk files that are group members with res_indicator
		// 1 and res_type 196. Each member file is traced through its vmdisk, virtual machine and
		// hypervisor, the VM host's disk controller, the device access row for that controller and
		// SCSI target, and finally the physical volume and host disk behind it. Every link is an
		// inner join, so a file whose chain breaks at any step returns no row. One ? carries the
		// group id.
		StringBuffer selectVMDiskFromSRG = new StringBuffer();
		
		selectVMDiskFromSRG.append("SELECT ");
		selectVMDiskFromSRG.append(" vm.host_id, ");
		selectVMDiskFromSRG.append("vm.vm_id, ");
		selectVMDiskFromSRG.append("vmdisk.vmdisk_id, ");
		selectVMDiskFromSRG.append("vmfile.vmware_file_id, ");
		selectVMDiskFromSRG.append("vmfile.path, ");
		selectVMDiskFromSRG.append("hypervisor.name hypervisor_name, ");
		// logical_size takes the physical volume capacity times 512 when vmdisk.type is 3 or 4,
		// and the file's own logical_size otherwise. A type 3 disk over a 2048-block volume
		// reports 1048576.
		selectVMDiskFromSRG.append("CASE WHEN vmdisk.type IN (3,4) ");
		selectVMDiskFromSRG.append("     THEN physvol.capacity*512 ");
		selectVMDiskFromSRG.append("     ELSE vmfile.logical_size END ");
		selectVMDiskFromSRG.append("logical_size, ");
		selectVMDiskFromSRG.append("vmdisk.name display_name, ");
		selectVMDiskFromSRG.append("hostdisk.path disk_path, ");
		selectVMDiskFromSRG.append("hostdisk.controller_id, ");
		selectVMDiskFromSRG.append("physvol.physical_volume_id disk_id, ");
		selectVMDiskFromSRG.append("physvol.detectable, ");
		selectVMDiskFromSRG.append("physvol.operational_status, ");
		selectVMDiskFromSRG.append("physvol.consolidated_status ");
		selectVMDiskFromSRG.append("FROM ");
		selectVMDiskFromSRG.append(ViewerCRCommon.getTableName("t_group2res", snapshotId));
		selectVMDiskFromSRG.append(" group2res, ");
		selectVMDiskFromSRG.append(ViewerCRCommon.getTableName("t_res_vmware_vm", snapshotId));
		selectVMDiskFromSRG.append(" vm, ");
		selectVMDiskFromSRG.append(ViewerCRCommon.getTableName("t_res_vmware_vmdisk", snapshotId));
		selectVMDiskFromSRG.append(" vmdisk, ");
		selectVMDiskFromSRG.append(ViewerCRCommon.getTableName("t_res_vmware_file", snapshotId));
		selectVMDiskFromSRG.append(" vmfile, ");
		selectVMDiskFromSRG.append(ViewerCRCommon.getTableName("t_res_hypervisor", snapshotId));
		selectVMDiskFromSRG.append(" hypervisor, ");
		// Derived table ctrl lists controller_type 0 controllers with a normalised instance
		// number. That number is the controller's instance_number minus the smallest
		// instance_number among controller_type 0 controllers of the same computer. A computer
		// whose controllers have instances 3, 4 and 5 gets 0, 1 and 2, the scale
		// vmdisk.scsi_adapter_no is compared on below.
		selectVMDiskFromSRG.append("( ");
		selectVMDiskFromSRG.append("SELECT ");
		selectVMDiskFromSRG.append("ctrlmain.computer_id computer_id, ");
		selectVMDiskFromSRG.append("ctrlmain.controller_id controller_id, ");
		selectVMDiskFromSRG.append("ctrlmain.instance_number - ( ");
		selectVMDiskFromSRG.append("SELECT MIN(ctrlsub.instance_number) ");
		selectVMDiskFromSRG.append("FROM ");
		selectVMDiskFromSRG.append(ViewerCRCommon.getTableName("t_res_controller", snapshotId));
		selectVMDiskFromSRG.append(" ctrlsub ");
		selectVMDiskFromSRG.append("WHERE ");
		selectVMDiskFromSRG.append("ctrlsub.controller_type = ");
		selectVMDiskFromSRG.append(0);
		selectVMDiskFromSRG.append(" ");
		selectVMDiskFromSRG.append("AND ctrlsub.computer_id = ctrlmain.computer_id ");
		selectVMDiskFromSRG.append(ViewerCRCommon.snapshotEquijoin("ctrlmain", "ctrlsub", snapshotId));
		selectVMDiskFromSRG.append(") norm_instance_number ");
		selectVMDiskFromSRG.append(ViewerCRCommon.selectSnapshotId("ctrlmain", snapshotId));
		selectVMDiskFromSRG.append(" ");
		selectVMDiskFromSRG.append("FROM ");
		selectVMDiskFromSRG.append(ViewerCRCommon.getTableName("t_res_controller", snapshotId));
		selectVMDiskFromSRG.append(" ctrlmain ");
		selectVMDiskFromSRG.append("WHERE ");
		selectVMDiskFromSRG.append("ctrlmain.controller_type = ");
		selectVMDiskFromSRG.append(0);
		selectVMDiskFromSRG.append(") ctrl, ");
		selectVMDiskFromSRG.append(ViewerCRCommon.getTableName("t_res_dev_access", snapshotId));
		selectVMDiskFromSRG.append(" dev, ");
		selectVMDiskFromSRG.append(ViewerCRCommon.getTableName("t_res_physical_volume", snapshotId));
		selectVMDiskFromSRG.append(" physvol, ");
		selectVMDiskFromSRG.append(ViewerCRCommon.getTableName("t_view_vhostdisk", snapshotId));
		selectVMDiskFromSRG.append(" hostdisk ");
		selectVMDiskFromSRG.append("WHERE ");
		selectVMDiskFromSRG.append("group2res.group_id = ? ");
		selectVMDiskFromSRG.append("AND group2res.res_indicator = 1 ");
		selectVMDiskFromSRG.append("AND group2res.res_type = ");
		selectVMDiskFromSRG.append(196);
		selectVMDiskFromSRG.append(" ");
		selectVMDiskFromSRG.append("AND group2res.resource_id = vmfile.vmware_file_id ");
		selectVMDiskFromSRG.append("AND vm.vm_id = vmdisk.vm_id ");
		selectVMDiskFromSRG.append("AND vmdisk.vmware_file_id = vmfile.vmware_file_id ");
		selectVMDiskFromSRG.append("AND vmfile.hypervisor_id = hypervisor.hypervisor_id ");
		selectVMDiskFromSRG.append("AND vm.host_id = ctrl.computer_id ");
		// The vmdisk's adapter number selects a controller by its normalised instance, so adapter
		// 1 picks that host's second-lowest controller_type 0 controller.
		selectVMDiskFromSRG.append("AND vmdisk.scsi_adapter_no = ctrl.norm_instance_number ");
		selectVMDiskFromSRG.append("AND ctrl.controller_id = dev.controller_id ");
		// The SCSI target picks the device on that controller, and the device id must equal both
		// the physical volume id and the host disk id.
		selectVMDiskFromSRG.append("AND vmdisk.scsi_target = dev.target ");
		selectVMDiskFromSRG.append("AND dev.device_id = physvol.physical_volume_id ");
		selectVMDiskFromSRG.append("AND hostdisk.disk_id = physvol.physical_volume_id ");
		selectVMDiskFromSRG.append(ViewerCRCommon.snapshotEquijoin("vm", "vmdisk", snapshotId));
		selectVMDiskFromSRG.append(ViewerCRCommon.snapshotEquijoin("vmfile", "vmdisk", snapshotId));
		selectVMDiskFromSRG.append(ViewerCRCommon.snapshotEquijoin("vmfile", "hypervisor", snapshotId));
		selectVMDiskFromSRG.append(ViewerCRCommon.snapshotEquijoin("vm", "ctrl", snapshotId));
		selectVMDiskFromSRG.append(ViewerCRCommon.snapshotEquijoin("dev", "ctrl", snapshotId));
		selectVMDiskFromSRG.append(ViewerCRCommon.snapshotEquijoin("dev", "physvol", snapshotId));
		selectVMDiskFromSRG.append(ViewerCRCommon.snapshotEquijoin("hostdisk", "physvol", snapshotId));
		selectVMDiskFromSRG.append(ViewerCRCommon.getSnapshotIdWhereClause("vm", snapshotId));
		
		return new String(selectVMDiskFromSRG);
	}
	
	/** 
	* Fabrics for SRG view
	*/
	public static String SELECT_FABRICS_FROM_SRG(Integer snapshotId)
	{
		// Builds the SQL for fabrics that are group members with res_indicator 1 and res_type 185.
		// DISPLAY_NAME falls back from a non-blank display name to the trimmed NAME, then the
		// trimmed SAN_WWN, then FABRIC_WWN. The fabric table is left outer joined to itself on
		// parent_fabric_wwn, so a fabric without a parent still returns, with a null
		// PARENT_DISPLAY_NAME. The parent name falls back from display name to SAN_WWN to
		// FABRIC_WWN without the blank test used for the fabric itself.
		StringBuffer selectFabricsFromSRG = new StringBuffer();
		
		selectFabricsFromSRG.append("SELECT ");
		selectFabricsFromSRG.append("\t\tT_RES_FABRIC.FABRIC_WWN FABRIC_WWN, ");
		selectFabricsFromSRG.append("\t\tCASE WHEN T_RES_FABRIC.DISPLAY_NAME IS NOT NULL AND RTRIM(T_RES_FABRIC.DISPLAY_NAME) != '' THEN T_RES_FABRIC.DISPLAY_NAME ");
		selectFabricsFromSRG.append("\t\t\tWHEN T_RES_FABRIC.NAME IS NOT NULL THEN RTRIM(T_RES_FABRIC.NAME) ");
		selectFabricsFromSRG.append("\t\t\tWHEN T_RES_FABRIC.SAN_WWN IS NOT NULL THEN RTRIM(T_RES_FABRIC.SAN_WWN) ");
		selectFabricsFromSRG.append("\t\t\tELSE T_RES_FABRIC.FABRIC_WWN ");
		selectFabricsFromSRG.append("\t\tEND DISPLAY_NAME, ");
		selectFabricsFromSRG.append("\t\tT_RES_FABRIC.FABRIC_ID FABRIC_ID, ");
		selectFabricsFromSRG.append("\t\tT_RES_FABRIC.NAME NAME, ");
		selectFabricsFromSRG.append("\t\tT_RES_FABRIC.ACTIVE ACTIVE, ");
		selectFabricsFromSRG.append("\t\tT_RES_FABRIC.IS_PHYSICAL IS_PHYSICAL, ");
		selectFabricsFromSRG.append("\t\tCASE WHEN PARENT.DISPLAY_NAME IS NOT NULL THEN PARENT.DISPLAY_NAME ");
		selectFabricsFromSRG.append("\t\t\tWHEN PARENT.SAN_WWN IS NOT NULL THEN RTRIM(PARENT.SAN_WWN) ");
		selectFabricsFromSRG.append("\t\t\tELSE PARENT.FABRIC_WWN ");
		selectFabricsFromSRG.append("\t\tEND PARENT_DISPLAY_NAME, ");
		selectFabricsFromSRG.append("\t\tT_RES_FABRIC.DETECTABLE DETECTABLE, ");
		selectFabricsFromSRG.append("\t\tT_RES_FABRIC.PROPAGATED_STATUS PROPAGATED_STATUS, ");
		selectFabricsFromSRG.append("\t\tT_RES_FABRIC.OPERATIONAL_STATUS OPERATIONAL_STATUS, ");
		selectFabricsFromSRG.append("\t\tT_RES_FABRIC.USER_ATTRIB1 USER_ATTRIB1, ");
		selectFabricsFromSRG.append("\t\tT_RES_FABRIC.USER_ATTRIB2 USER_ATTRIB2, ");
		selectFabricsFromSRG.append("\t\tT_RES_FABRIC.USER_ATTRIB3 USER_ATTRIB3 ");
		selectFabricsFromSRG.append("FROM ");
		selectFabricsFromSRG.append(ViewerCRCommon.getTableName("t_group2res", snapshotId));
		selectFabricsFromSRG.append(" group2res, ");
		selectFabricsFromSRG.append(ViewerCRCommon.getTableName("t_res_fabric", snapshotId));
		selectFabricsFromSRG.append(" t_res_fabric LEFT OUTER JOIN ");
		selectFabricsFromSRG.append(ViewerCRCommon.getTableName("t_res_fabric", snapshotId));
		selectFabricsFromSRG.append(" parent ON ");
		selectFabricsFromSRG.append("t_res_fabric.parent_fabric_wwn = parent.fabric_wwn ");
		// This snapshot equijoin is appended between the ON condition and WHERE, so it becomes
		// part of the outer join's ON clause and limits which parent matches rather than removing
		// fabrics.
		selectFabricsFromSRG.append(ViewerCRCommon.snapshotEquijoin("t_res_fabric", "parent", snapshotId));
		selectFabricsFromSRG.append("WHERE ");
		selectFabricsFromSRG.append("group2res.group_id = ? ");
		selectFabricsFromSRG.append("AND group2res.res_indicator = 1 ");
		selectFabricsFromSRG.append("AND group2res.res_type = ");
		selectFabricsFromSRG.append(185);
		selectFabricsFromSRG.append(" ");
		selectFabricsFromSRG.append("AND group2res.resource_id = t_res_fabric.fabric_id ");
		selectFabricsFromSRG.append(ViewerCRCommon.snapshotEquijoin("group2res", "t_res_fabric", snapshotId));
		selectFabricsFromSRG.append(ViewerCRCommon.getSnapshotIdWhereClause("t_res_fabric", snapshotId));
		
		return new String(selectFabricsFromSRG);
	}
	
	/** 
	* Switches for SRG view
	*/
	public static String SELECT_SWITCHES_FROM_SRG(Integer snapshotId)
	{
		// Builds the SQL for switches that are group members with res_indicator 1 and res_type
		// 186. Each switch is joined to its switch2fabric rows on both switch_id and prefix_id,
		// and vendor and model names are left joined. DISPLAY_NAME falls back from a non-blank
		// display name to a non-blank logical name to the switch WWN. FABRIC_ID is selected for
		// the fabric link in getSwitches. DISTINCT keeps one row per distinct column set, so a
		// switch in two fabrics still yields two rows.
		StringBuffer selectSwitchesFromSRG = new StringBuffer();
		
		selectSwitchesFromSRG.append("SELECT DISTINCT ");
		selectSwitchesFromSRG.append("\t T_RES_SWITCH.PREFIX_ID, ");
		selectSwitchesFromSRG.append("    CASE WHEN T_RES_SWITCH.DISPLAY_NAME IS NOT NULL ");
		selectSwitchesFromSRG.append(" and RTRIM(T_RES_SWITCH.DISPLAY_NAME) != '' THEN T_RES_SWITCH.DISPLAY_NAME ");
		selectSwitchesFromSRG.append("         WHEN T_RES_SWITCH.LOGICAL_NAME IS NOT NULL ");
		selectSwitchesFromSRG.append(" and RTRIM(T_RES_SWITCH.LOGICAL_NAME) != '' THEN T_RES_SWITCH.LOGICAL_NAME ");
		selectSwitchesFromSRG.append("\t\t  ELSE T_RES_SWITCH.SWITCH_WWN ");
		selectSwitchesFromSRG.append("\t END DISPLAY_NAME, ");
		selectSwitchesFromSRG.append("    T_RES_SWITCH.SWITCH_ID SWITCH_ID, ");
		selectSwitchesFromSRG.append("    T_RES_SWITCH.LOGICAL_NAME LOGICAL_NAME, ");
		selectSwitchesFromSRG.append("    T_RES_SWITCH.SWITCH_WWN SWITCH_WWN, ");
		selectSwitchesFromSRG.append("    T_RES_SWITCH.SERIAL_NUMBER SERIAL_NUMBER, ");
		selectSwitchesFromSRG.append("    T_RES_SWITCH.DESCRIPTION DESCRIPTION, ");
		selectSwitchesFromSRG.append("    T_RES_SWITCH.IP_ADDRESS IP_ADDRESS, ");
		selectSwitchesFromSRG.append("    T_RES_SWITCH.DOMAIN DOMAIN, ");
		selectSwitchesFromSRG.append("    T_RES_SWITCH.VERSION VERSION, ");
		selectSwitchesFromSRG.append("    MODEL.MODEL_NAME MODEL, ");
		selectSwitchesFromSRG.append("    VENDOR.VENDOR_NAME VENDOR, ");
		selectSwitchesFromSRG.append("\t T_RES_SWITCH.PARENT_SWITCH_WWN PARENT_SWITCH_WWN, ");
		selectSwitchesFromSRG.append("\t T_RES_SWITCH.MGMT_URL_ADDR DEFAULT_MANAGER, ");
		selectSwitchesFromSRG.append("\t T_RES_SWITCH.DETECTABLE DETECTABLE, ");
		selectSwitchesFromSRG.append("\t T_RES_SWITCH.OPERATIONAL_STATUS OPERATIONAL_STATUS, ");
		selectSwitchesFromSRG.append("\t T_RES_SWITCH.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, ");
		selectSwitchesFromSRG.append("\t T_RES_SWITCH.PROPAGATED_STATUS PROPAGATED_STATUS, ");
		selectSwitchesFromSRG.append("\t T_RES_SWITCH.USER_ATTRIB1 USER_ATTRIB1, ");
		selectSwitchesFromSRG.append("\t T_RES_SWITCH.USER_ATTRIB2 USER_ATTRIB2, ");
		selectSwitchesFromSRG.append("\t T_RES_SWITCH.USER_ATTRIB3 USER_ATTRIB3 , SWITCH2FABRIC.FABRIC_ID ");
		selectSwitchesFromSRG.append("FROM ");
		selectSwitchesFromSRG.append(ViewerCRCommon.getTableName("t_view_vswitch2fabric", snapshotId));
		selectSwitchesFromSRG.append(" switch2fabric, ");
		selectSwitchesFromSRG.append(ViewerCRCommon.getTableName("t_view_vswitch", snapshotId));
		selectSwitchesFromSRG.append(" t_res_switch ");
		selectSwitchesFromSRG.append("LEFT OUTER JOIN ");
		selectSwitchesFromSRG.append(ViewerCRCommon.getTableName("t_res_vendor", snapshotId));
		selectSwitchesFromSRG.append(" vendor ON ");
		selectSwitchesFromSRG.append("t_res_switch.vendor_id = vendor.vendor_id ");
		selectSwitchesFromSRG.append(ViewerCRCommon.snapshotEquijoin("t_res_switch", "vendor", snapshotId));
		selectSwitchesFromSRG.append(" ");
		selectSwitchesFromSRG.append("LEFT OUTER JOIN ");
		selectSwitchesFromSRG.append(ViewerCRCommon.getTableName("t_res_model", snapshotId));
		selectSwitchesFromSRG.append(" model ON ");
		selectSwitchesFromSRG.append("t_res_switch.model_id = model.model_id ");
		selectSwitchesFromSRG.append(ViewerCRCommon.snapshotEquijoin("t_res_switch", "model", snapshotId));
		selectSwitchesFromSRG.append(" , ");
		selectSwitchesFromSRG.append(ViewerCRCommon.getTableName("t_group2res", snapshotId));
		selectSwitchesFromSRG.append(" group2res ");
		selectSwitchesFromSRG.append("WHERE ");
		selectSwitchesFromSRG.append("group2res.group_id = ? ");
		selectSwitchesFromSRG.append("AND group2res.res_indicator = 1 ");
		selectSwitchesFromSRG.append("AND group2res.res_type = ");
		selectSwitchesFromSRG.append(186);
		selectSwitchesFromSRG.append(" ");
		selectSwitchesFromSRG.append("AND group2res.resource_id = t_res_switch.switch_id ");
		selectSwitchesFromSRG.append("AND switch2fabric.switch_id = t_res_switch.switch_id ");
		selectSwitchesFromSRG.append("AND switch2fabric.prefix_id = t_res_switch.prefix_id ");
		selectSwitchesFromSRG.append(ViewerCRCommon.snapshotEquijoin("switch2fabric", "t_res_switch", snapshotId));
		selectSwitchesFromSRG.append(ViewerCRCommon.snapshotEquijoin("group2res", "t_res_switch", snapshotId));
		selectSwitchesFromSRG.append(ViewerCRCommon.getSnapshotIdWhereClause("switch2fabric", snapshotId));
		
		return new String(selectSwitchesFromSRG);
	}
	
	/** 
	* Tape Libraries for SRG view
	*/
	public static String SELECT_TAPE_LIBRARIES_FROM_SRG(Integer snapshotId)
	{
		// Builds the SQL for tape libraries that are group members with res_indicator 1 and
		// res_type 191. Vendor and model names are left joined, so a library without them still
		// returns. DISPLAY_NAME prefers a non-blank user provided name, then DISPLAY_NAME, then
		// NAME, and ACCESS_INFO is exposed as DEFAULT_MANAGER.
		StringBuffer selectTapeLibrariesFromSRG = new StringBuffer();
		
		selectTapeLibrariesFromSRG.append("SELECT DISTINCT ");
		selectTapeLibrariesFromSRG.append("\t\tT_RES_TAPE_LIBRARY.PREFIX_ID, ");
		selectTapeLibrariesFromSRG.append("\t\tT_RES_TAPE_LIBRARY.TAPE_LIBRARY_ID TAPE_LIBRARY_ID, ");
		selectTapeLibrariesFromSRG.append("\t\tCASE WHEN T_RES_TAPE_LIBRARY.USER_PROVIDED_NAME IS NOT NULL AND RTRIM(T_RES_TAPE_LIBRARY.USER_PROVIDED_NAME)");
		selectTapeLibrariesFromSRG.append("\t\t!= '' THEN T_RES_TAPE_LIBRARY.USER_PROVIDED_NAME ");
		selectTapeLibrariesFromSRG.append("\t\t\t WHEN T_RES_TAPE_LIBRARY.DISPLAY_NAME IS NOT NULL THEN T_RES_TAPE_LIBRARY.DISPLAY_NAME ");
		selectTapeLibrariesFromSRG.append("\t\t\t ELSE T_RES_TAPE_LIBRARY.NAME ");
		selectTapeLibrariesFromSRG.append("\t\tEND  DISPLAY_NAME, ");
		selectTapeLibrariesFromSRG.append("\t\tT_RES_TAPE_LIBRARY.FIRMWARE_VERSION FIRMWARE_VERSION, ");
		selectTapeLibrariesFromSRG.append("\t\tT_RES_TAPE_LIBRARY.MAX_CARTRIDGES MAX_CARTRIDGES, ");
		selectTapeLibrariesFromSRG.append("\t\tVENDOR.VENDOR_NAME VENDOR, ");
		selectTapeLibrariesFromSRG.append("\t\tMODEL.MODEL_NAME MODEL, ");
		selectTapeLibrariesFromSRG.append("\t\tT_RES_TAPE_LIBRARY.SERIAL_NUMBER SERIAL_NUMBER, ");
		selectTapeLibrariesFromSRG.append("\t\tT_RES_TAPE_LIBRARY.ACCESS_INFO DEFAULT_MANAGER, ");
		selectTapeLibrariesFromSRG.append("\t\tT_RES_TAPE_LIBRARY.DETECTABLE DETECTABLE, ");
		selectTapeLibrariesFromSRG.append("\t\tT_RES_TAPE_LIBRARY.OPERATIONAL_STATUS OPERATIONAL_STATUS, ");
		selectTapeLibrariesFromSRG.append("\t\tT_RES_TAPE_LIBRARY.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, ");
		selectTapeLibrariesFromSRG.append("\t\tT_RES_TAPE_LIBRARY.PROPAGATED_STATUS PROPAGATED_STATUS,");
		selectTapeLibrariesFromSRG.append("\t\tT_RES_TAPE_LIBRARY.TOTAL_DRIVES, ");
		selectTapeLibrariesFromSRG.append("\t\tT_RES_TAPE_LIBRARY.TOTAL_CARTRIDGES, ");
		selectTapeLibrariesFromSRG.append("\t\tT_RES_TAPE_LIBRARY.USER_ATTRIB1 USER_ATTRIB1, ");
		selectTapeLibrariesFromSRG.append("\t\tT_RES_TAPE_LIBRARY.USER_ATTRIB2 USER_ATTRIB2, ");
		selectTapeLibrariesFromSRG.append("\t\tT_RES_TAPE_LIBRARY.USER_ATTRIB3 USER_ATTRIB3 ");
		selectTapeLibrariesFromSRG.append("FROM ");
		selectTapeLibrariesFromSRG.append(ViewerCRCommon.getTableName("t_group2res", snapshotId));
		selectTapeLibrariesFromSRG.append(" group2res, ");
		selectTapeLibrariesFromSRG.append(ViewerCRCommon.getTableName("t_view_vtape_library", snapshotId));
		selectTapeLibrariesFromSRG.append(" t_res_tape_library LEFT OUTER JOIN ");
		selectTapeLibrariesFromSRG.append(ViewerCRCommon.getTableName("t_res_vendor", snapshotId));
		selectTapeLibrariesFromSRG.append(" vendor ON ");
		selectTapeLibrariesFromSRG.append("t_res_tape_library.vendor_id = vendor.vendor_id ");
		selectTapeLibrariesFromSRG.append(ViewerCRCommon.snapshotEquijoin("t_res_tape_library", "vendor", snapshotId));
		selectTapeLibrariesFromSRG.append(" LEFT OUTER JOIN ");
		selectTapeLibrariesFromSRG.append(ViewerCRCommon.getTableName("t_res_model", snapshotId));
		selectTapeLibrariesFromSRG.append(" model ON ");
		selectTapeLibrariesFromSRG.append("t_res_tape_library.model_id = model.model_id ");
		selectTapeLibrariesFromSRG.append(ViewerCRCommon.snapshotEquijoin("t_res_tape_library", "model", snapshotId));
		selectTapeLibrariesFromSRG.append("WHERE ");
		selectTapeLibrariesFromSRG.append("group2res.group_id = ? ");
		selectTapeLibrariesFromSRG.append("AND group2res.res_indicator = 1 ");
		selectTapeLibrariesFromSRG.append("AND group2res.res_type = ");
		selectTapeLibrariesFromSRG.append(191);
		selectTapeLibrariesFromSRG.append(" ");
		selectTapeLibrariesFromSRG.append("AND group2res.resource_id = t_res_tape_library.tape_library_id ");
		selectTapeLibrariesFromSRG.append(ViewerCRCommon.getSnapshotIdWhereClause("t_res_tape_library", snapshotId));
		
		return new String(selectTapeLibrariesFromSRG);
	}
    /**
     * Builds the SQL for tape media changers that are group members with res_indicator 1 and
     * res_type 193. DISPLAY_NAME falls back to the changer id cast to CHAR when the display name
     * is null or blank. tape_library_id is selected so getMediaChangersFromSRG can link each
     * changer to its library.
     */
    public static String SELECT_MEDIACHANGERS_FROM_SRG(final Integer snapshot)
    {
        return new String(
                "SELECT DISTINCT    CASE WHEN T_RES_TAPE_MEDIA_CHANGER.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_TAPE_MEDIA_CHANGER.DISPLAY_NAME) != '' THEN T_RES_TAPE_MEDIA_CHANGER.DISPLAY_NAME    \t  ELSE CAST (T_RES_TAPE_MEDIA_CHANGER.TAPE_MEDIA_CHANGER_ID as CHAR)    END DISPLAY_NAME,    " +
                        "T_RES_TAPE_MEDIA_CHANGER.TAPE_MEDIA_CHANGER_ID TAPE_MEDIA_CHANGER_ID, " +
                        "\tT_RES_TAPE_MEDIA_CHANGER.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
                        "\tT_RES_TAPE_MEDIA_CHANGER.DETECTABLE DETECTABLE, " +
                        "\tT_RES_TAPE_MEDIA_CHANGER.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
                        "\tT_RES_TAPE_MEDIA_CHANGER.PROPAGATED_STATUS PROPAGATED_STATUS, " +
                        "\tT_RES_TAPE_MEDIA_CHANGER.FIRMWARE_VERSION FIRMWARE_VERSION, " +
                        "\tT_RES_TAPE_MEDIA_CHANGER.USER_ATTRIB1 USER_ATTRIB1, " +
                        "\tT_RES_TAPE_MEDIA_CHANGER.USER_ATTRIB2 USER_ATTRIB2, " +
                        "\tT_RES_TAPE_MEDIA_CHANGER.USER_ATTRIB3 USER_ATTRIB3 , " +
                        "t_res_tape_media_changer.tape_library_id " +
                        "FROM " +
                        ViewerCRCommon.getTableName("t_group2res", snapshot) + " group2res, " +
                        ViewerCRCommon.getTableName("t_res_tape_media_changer", snapshot) + " t_res_tape_media_changer " +
                        "WHERE group2res.group_id = ? " +
                        "AND group2res.res_indicator = 1 " +
                        "AND group2res.res_type = " + 193 + " " +
                        "AND group2res.resource_id = t_res_tape_media_changer.tape_media_changer_id " +
                        ViewerCRCommon.snapshotEquijoin("group2res", "t_res_tape_media_changer", snapshot) +
                        ViewerCRCommon.getSnapshotIdWhereClause("t_res_tape_media_changer", snapshot)
        );
    }


    /**
     * Builds the SQL for tape drives that are group members with res_indicator 1 and res_type 192.
     * Each drive is inner joined to its media location row to read LOCATION_COORDINATES, so a
     * drive whose location_id has no matching row is left out. tape_library_id is selected for the
     * library link made in getTapeDrivesFromSRG.
     */
    public static String SELECT_TAPEDRIVES_FROM_SRG(final Integer snapshot)
    {
        return new String(
                "SELECT DISTINCT    CASE WHEN T_RES_TAPE_DRIVE.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_TAPE_DRIVE.DISPLAY_NAME) != '' THEN T_RES_TAPE_DRIVE.DISPLAY_NAME    \t  ELSE CAST (T_RES_TAPE_DRIVE.TAPE_DRIVE_ID as CHAR)    END DISPLAY_NAME,    " +
                        "LOCATION.LOCATION_COORDINATES LOCATION, " +
                        "\tT_RES_TAPE_DRIVE.TAPE_DRIVE_ID TAPE_DRIVE_ID, " +
                        "\tT_RES_TAPE_DRIVE.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
                        "\tT_RES_TAPE_DRIVE.DETECTABLE DETECTABLE, " +
                        "\tT_RES_TAPE_DRIVE.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
                        "\tT_RES_TAPE_DRIVE.PROPAGATED_STATUS PROPAGATED_STATUS, " +
                        "\tT_RES_TAPE_DRIVE.MOUNT_COUNT MOUNT_COUNT, " +
                        "\tT_RES_TAPE_DRIVE.NEEDS_CLEANING NEEDS_CLEANING, " +
                        "\tT_RES_TAPE_DRIVE.FIRMWARE_VERSION FIRMWARE_VERSION, " +
                        "\tT_RES_TAPE_DRIVE.USER_ATTRIB1 USER_ATTRIB1, " +
                        "\tT_RES_TAPE_DRIVE.USER_ATTRIB2 USER_ATTRIB2, " +
                        "\tT_RES_TAPE_DRIVE.USER_ATTRIB3 USER_ATTRIB3 , " +
                        "t_res_tape_drive.tape_library_id " +
                        "FROM " +
                        ViewerCRCommon.getTableName("t_group2res", snapshot) + " group2res, " +
                        ViewerCRCommon.getTableName("t_res_tape_drive", snapshot) + " t_res_tape_drive, " +
                        ViewerCRCommon.getTableName("t_res_tape_media_location", snapshot) + " location " +
                        "WHERE group2res.group_id = ? " +
                        "AND group2res.res_indicator = 1 " +
                        "AND group2res.res_type = " + 192 + " " +
                        "AND group2res.resource_id = t_res_tape_drive.tape_drive_id " +
                        "AND t_res_tape_drive.location_id = location.location_id " +
                        ViewerCRCommon.snapshotEquijoin("t_res_tape_drive", "group2res", snapshot) +
                        ViewerCRCommon.snapshotEquijoin("t_res_tape_drive", "location", snapshot) +
                        ViewerCRCommon.getSnapshotIdWhereClause("t_res_tape_drive", snapshot)
        );
    }


    /**
     * Builds the SQL for storage subsystems that are group members with res_indicator 1 and
     * res_type 189 or 188, read from the subsystem view with vendor and model names left joined.
     * DISPLAY_NAME prefers a non-blank user provided name, then DISPLAY_NAME, then NAME, and
     * SERIAL_NUMBER falls back to NAME when null. The three capacities are multiplied by 512 cast
     * to DECIMAL(20,0), so the product is computed as a decimal; a stored 4 becomes 2048.
     */
    public static String SELECT_SUBSYSTEMS_FROM_SRG(final Integer snapshot)
    {
        return new String(
                "SELECT " +

                        "\t\tT_RES_STORAGE_SUBSYSTEM.PREFIX_ID, " +

                        "\t\tT_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID SUBSYSTEM_ID, " +

                        // Display name: user provided name, then display name, then name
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

                        // Fall back to the name when no serial number is set
                        "     CASE WHEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER IS NOT NULL THEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER           ELSE T_RES_STORAGE_SUBSYSTEM.NAME      END  SERIAL_NUMBER, " +

                        "\t\tT_RES_STORAGE_SUBSYSTEM.DETECTABLE DETECTABLE, " +
                        "\t\tT_RES_STORAGE_SUBSYSTEM.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
                        "\t\tT_RES_STORAGE_SUBSYSTEM.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
                        "\t\tT_RES_STORAGE_SUBSYSTEM.PROPAGATED_STATUS PROPAGATED_STATUS," +
                        "\t\tT_RES_STORAGE_SUBSYSTEM.ACCESS_INFO DEFAULT_MANAGER, " +
                        "\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB1 USER_ATTRIB1, " +
                        "\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB2 USER_ATTRIB2, " +
                        "\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB3 USER_ATTRIB3 " +
                        "FROM " +
                        ViewerCRCommon.getTableName("t_group2res", snapshot) + " group2res, " +
                        ViewerCRCommon.getTableName("t_view_vstorage_subsystem", snapshot) +
                        " t_res_storage_subsystem LEFT OUTER JOIN " +
                        ViewerCRCommon.getTableName("t_res_vendor", snapshot) + " vendor ON " +
                        "t_res_storage_subsystem.vendor_id = vendor.vendor_id " +
                        ViewerCRCommon.snapshotEquijoin("t_res_storage_subsystem", "vendor", snapshot) +
                        "LEFT OUTER JOIN " +
                        ViewerCRCommon.getTableName("t_res_model", snapshot) + " model ON " +
                        "t_res_storage_subsystem.model_id = model.model_id " +
                        ViewerCRCommon.snapshotEquijoin("t_res_storage_subsystem", "model", snapshot) +
                        "WHERE group2res.group_id = ? " +
                        "AND group2res.res_indicator = 1 " +
                        "AND group2res.res_type in (" + 189 + ", " + 188 + ") " +
                        "AND group2res.resource_id = t_res_storage_subsystem.subsystem_id " +
                        ViewerCRCommon.snapshotEquijoin("t_res_storage_subsystem", "group2res", snapshot) +
                        ViewerCRCommon.getSnapshotIdWhereClause("t_res_storage_subsystem", snapshot)
        );
    }

    /**
     * Pool objects for a Storage Resource Group context.
     */
    public static String SELECT_POOLS_FROM_SRG_PRE(final Integer snapshot, final boolean includePerformance)
    {
        // Select list for group pools. Concatenate it with SELECT_POOLS_FROM_SRG_POST or one of
        // its variants built with the same includePerformance, because the select list reads tmp2
        // only in that mode and only the post part defines tmp2.
        return selectPoolsHelperPre(snapshot, true, includePerformance);
    }
    /**
     * FROM and WHERE for group pools. With useSRG true, the helper joins group2res and filters on
     * the group id ?, res_indicator 1 and res_type 190.
     */
    public static String SELECT_POOLS_FROM_SRG_POST(final Integer snapshot, final boolean includePerformance)
    {
        return selectPoolsHelperPost(snapshot, true, includePerformance);
    }

    /**
     * Non-SVC Pool objects for a Storage Resource Group context.
     */
    public static String SELECT_NONSVC_POOLS_FROM_SRG_POST(final Integer snapshot, final boolean includePerformance)
    {
        // Appends the type test after the helper's closing snapshot clause, which works because
        // the helper's text ends inside its WHERE clause. Pools of 'SVC' subsystems are excluded
        // here and loaded by the SVC variant.
        final StringBuilder query = new StringBuilder();
        query.append(selectPoolsHelperPost(snapshot, true, includePerformance));
        query.append(" AND t_res_storage_subsystem.type != '").append("SVC").append("' ");
        return query.toString();
    }

    /**
     * SVC Pool objects for a Storage Resource Group context.
     */
    public static String SELECT_SVC_POOLS_FROM_SRG_POST(final Integer snapshot, final boolean includePerformance)
    {
        final StringBuilder query = new StringBuilder();
        query.append(selectPoolsHelperPost(snapshot, true, includePerformance));

        // Same tail limited to subsystems of type 'SVC'. getPoolsFromSRG runs this and the non-SVC
        // variant as separate queries, and only this half may be passed through
        // ViewerSubsystemL2.getQuery.
        query.append(" AND t_res_storage_subsystem.type = '").append("SVC").append("' ");
        return query.toString();
    }

    /**
     * Builds the SQL for back-end disks (physical volumes) that are group members with
     * res_indicator 1 and res_type 198, joined through physicalvolume2extent to their extents and
     * to their subsystem. An extent qualifies only if it has no pool, or sits in a pool of a
     * subsystem with zero extents where is_virtual is 1. SELECT_VIRTUALIZER_MDISKS_FROM_SRG uses
     * the opposite test, a count above 0. A disk over extents in several qualifying pools yields
     * one row per distinct pool_id.
     */
    public static String SELECT_SUBSYSTEMDISKS_FROM_SRG(final Integer snapshot)
    {
        // DISPLAY_NAME falls back to '<model>-<serial>-<vendor>' built from the joined model and
        // vendor names. For model M, serial S and vendor V it is '<M>-<S>-<V>'; with a null serial
        // the middle part is dropped, giving '<M>-<V>'. pool_id and type come from the extent and
        // subsystem so getSubsystemDisksFromSRG can find or create the parent pool.
        return new String(
                "SELECT DISTINCT     " +

                        "CASE WHEN T_RES_PHYSICAL_VOLUME.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_PHYSICAL_VOLUME.DISPLAY_NAME) != '' THEN T_RES_PHYSICAL_VOLUME.DISPLAY_NAME          " +
                        "ELSE'<'|| MODEL.MODEL_NAME || '>' || " +
                        "CASE WHEN T_RES_PHYSICAL_VOLUME.SERIAL_NUMBER IS NOT NULL THEN '-<' || T_RES_PHYSICAL_VOLUME.SERIAL_NUMBER || '>' ELSE '' END " +
                        "|| '-<' || VENDOR.VENDOR_NAME || '>' " +
                        "\t END DISPLAY_NAME,    " +

                        "T_RES_PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID PHYSICAL_VOLUME_ID,    " +
                        "(T_RES_PHYSICAL_VOLUME.CAPACITY*512) CAPACITY,    " +
                        "T_RES_PHYSICAL_VOLUME.OPERATIONAL_STATUS OPERATIONAL_STATUS,    " +
                        "T_RES_PHYSICAL_VOLUME.DETECTABLE DETECTABLE,    " +
                        "T_RES_PHYSICAL_VOLUME.CONSOLIDATED_STATUS CONSOLIDATED_STATUS,    " +
                        "T_RES_PHYSICAL_VOLUME.SERIAL_NUMBER SERIAL_NUMBER,    " +
                        "T_RES_PHYSICAL_VOLUME.FLAGS FLAGS,    " +
                        "MODEL.MODEL_NAME MODEL,    " +
                        "VENDOR.VENDOR_NAME VENDOR,    " +
                        "T_RES_PHYSICAL_VOLUME.IS_ENCRYPTABLE IS_ENCRYPTABLE,    " +
                        "T_RES_PHYSICAL_VOLUME.IS_ENCRYPTED IS_ENCRYPTED, " +
                        "\tT_RES_PHYSICAL_VOLUME.IS_SOLID_STATE , " +

                        "t_res_physical_volume.subsystem_id subsystem_id, " +
                        "extent.pool_id pool_id, " +
                        "subsystem.type type " +

                        "FROM " +
                        ViewerCRCommon.getTableName("t_res_physical_volume", snapshot) + " t_res_physical_volume LEFT OUTER JOIN " +
                        ViewerCRCommon.getTableName("t_res_vendor", snapshot) + " vendor ON " +
                        "t_res_physical_volume.vendor_id = vendor.vendor_id " +
                        ViewerCRCommon.snapshotEquijoin("t_res_physical_volume", "vendor", snapshot) +
                        " LEFT OUTER JOIN " +
                        ViewerCRCommon.getTableName("t_res_model", snapshot) + " model ON " +
                        "t_res_physical_volume.model_id = model.model_id " +
                        ViewerCRCommon.snapshotEquijoin("t_res_physical_volume", "model", snapshot) +
                        " , " +
                        ViewerCRCommon.getTableName("t_group2res", snapshot) + " group2res, " +
                        ViewerCRCommon.getTableName("t_res_storage_extent", snapshot) + " extent, " +
                        ViewerCRCommon.getTableName("t_res_physicalvolume2extent", snapshot) + " disk2extent, " +
                        ViewerCRCommon.getTableName("t_res_storage_subsystem", snapshot) + " subsystem " +
                        "WHERE group2res.group_id = ? " +
                        "AND group2res.res_indicator = 1 " +
                        "AND group2res.res_type = " + 198 + " " +
                        "AND group2res.resource_id = t_res_physical_volume.physical_volume_id " +

                        "AND t_res_physical_volume.physical_volume_id = disk2extent.physical_volume_id " +
                        "AND disk2extent.storage_extent_id = extent.storage_extent_id " +
                        "AND subsystem.subsystem_id = t_res_physical_volume.subsystem_id " +

                        // Extents without a pool, or in a pool of a subsystem that has no virtual extents
                        "AND (extent.pool_id IS NULL " +
                        "OR (extent.pool_id IN (SELECT " +
                        "pool.pool_id " +
                        "FROM " +
                        ViewerCRCommon.getTableName("t_res_storage_pool", snapshot) + " pool " +
                        "WHERE subsystem.subsystem_id = pool.subsystem_id " +

                        ViewerCRCommon.snapshotEquijoin("subsystem", "pool", snapshot) +
                        "AND ( select count(se.storage_extent_id) " +
                        "FROM " +
                        ViewerCRCommon.getTableName("t_res_storage_extent", snapshot) + " se " +
                        "WHERE " + "se.subsystem_id" +
                        " = " +
                        "pool.subsystem_id" +
                        " " + "AND se.is_virtual = 1" + " " + ViewerCRCommon.snapshotEquijoin("se", "pool", snapshot) + ViewerCRCommon.getSnapshotIdWhereClause("se", snapshot) +

                        ") = 0))) " +
                        ViewerCRCommon.snapshotEquijoin("t_res_physical_volume", "group2res", snapshot) +
                        ViewerCRCommon.snapshotEquijoin("t_res_physical_volume", "disk2extent", snapshot) +
                        ViewerCRCommon.snapshotEquijoin("disk2extent", "extent", snapshot) +
                        ViewerCRCommon.getSnapshotIdWhereClause("t_res_physical_volume", snapshot)
        );

    }
    /**
     * Parent pool objects for a context.
     */

    public static String SELECT_PARENT_POOL_FOR_CONTEXT_PRE(final Integer snapshot, final boolean includePerformance)
    {
        // Select list for loading one pool by id. getParentPoolForContext pairs it with
        // SELECT_PARENT_POOL_FOR_CONTEXT_POST built with the same includePerformance.
        return selectPoolsHelperPre(snapshot, false, includePerformance);
    }
    /**
     * Parent pool objects for a context.
     */
    public static String SELECT_PARENT_POOL_FOR_CONTEXT_POST(final Integer snapshot, final boolean includePerformance)
    {
        // FROM and WHERE for one pool. With useSRG false, no group table is joined and the only ?
        // is t_res_storage_pool.pool_id. getParentPoolForContext hands poolId to
        // ViewerSubsystemL2.getPools alongside this text.
        return selectPoolsHelperPost(snapshot, false, includePerformance);
    }

	/*
	 * This sql is to get the storage extents (mdisks) in this redundancy group
	 * whose subsystem has virtual extents.
	 */
	public static String SELECT_VIRTUALIZER_MDISKS_FROM_SRG(Integer snapshotId) {
		// Builds the SQL for extents that are group members with res_indicator 1 and res_type 197,
		// in a pool of a subsystem that has at least one extent with is_virtual 1. Pool and
		// subsystem are inner joined, so every row carries a pool id. Model, vendor, detectable
		// and consolidated status are typed null columns, and the encryption and solid state flags
		// are the constant 0. The text ends with the extent's snapshot filter, so callers can
		// append further AND conditions.
		return new String("SELECT DISTINCT " +

		"    CASE " +
		"WHEN T_RES_STORAGE_EXTENT.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_STORAGE_EXTENT.DISPLAY_NAME) != '' THEN " +
		"T_RES_STORAGE_EXTENT.DISPLAY_NAME" +
		"          ELSE" + "'<'|| 'xxx' || '>' || " +
		"CASE WHEN T_RES_STORAGE_EXTENT.SERIAL_NUMBER IS NOT NULL THEN '-<' || " +
		"T_RES_STORAGE_EXTENT.SERIAL_NUMBER || '>' ELSE '' END || '-<' || 'xxx' || '>' " +
		"\t END DISPLAY_NAME," +
		"    T_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID STORAGE_EXTENT_ID," +

		/* capacity in bytes */
		"    CAST((T_RES_STORAGE_EXTENT.TOTAL_CAPACITY *512) AS BIGINT) CAPACITY," +
		"    T_RES_STORAGE_EXTENT.OPERATIONAL_STATUS OPERATIONAL_STATUS," +
		"    CAST(NULL as INTEGER) DETECTABLE," +
		"    CAST(NULL as INTEGER) CONSOLIDATED_STATUS," +
		"    T_RES_STORAGE_EXTENT.SERIAL_NUMBER SERIAL_NUMBER," +
		"    CAST(NULL as CHAR) MODEL," +
		"    CAST(NULL as CHAR)VENDOR," +
		"    T_RES_STORAGE_EXTENT.IS_VIRTUAL ," +
		"    0 as IS_ENCRYPTABLE," +
		"    0 as IS_ENCRYPTED, " +
		"\t0 as IS_SOLID_STATE , " +

		"subsystem.subsystem_id subsystem_id, " +
		"pool.pool_id pool_id, " +
		"subsystem.type type " +

		"FROM " +
		ViewerCRCommon.getTableName("t_group2res", snapshotId) + " group2res, "+
		ViewerCRCommon.getTableName("t_res_storage_extent", snapshotId) + " t_res_storage_extent, "+
		ViewerCRCommon.getTableName("t_res_storage_pool", snapshotId) + " pool, "+
		ViewerCRCommon.getTableName("t_res_storage_subsystem", snapshotId) + " subsystem " +

		"WHERE " +

		"group2res.group_id = ? " +
		"AND group2res.res_indicator = 1 " +
		"AND group2res.res_type = 197 " +
		"AND group2res.resource_id = t_res_storage_extent.storage_extent_id " +
		"AND t_res_storage_extent.pool_id = pool.pool_id " +
		"AND subsystem.subsystem_id = pool.subsystem_id " +

		"AND ( select count(se.storage_extent_id) " +
		"FROM "+ ViewerCRCommon.getTableName("t_res_storage_extent", snapshotId) +" se " +
		"WHERE "+
		"se.subsystem_id = pool.subsystem_id " +
		"AND se.is_virtual = 1 " +
		ViewerCRCommon.snapshotEquijoin("se", "pool", snapshotId) +
		ViewerCRCommon.getSnapshotIdWhereClause("se", snapshotId) + ") > 0 " +
		
		ViewerCRCommon.snapshotEquijoin("t_res_storage_extent", "group2res", snapshotId) +
		ViewerCRCommon.snapshotEquijoin("t_res_storage_extent", "pool", snapshotId) +
		ViewerCRCommon.snapshotEquijoin("subsystem", "pool", snapshotId) +
		ViewerCRCommon.getSnapshotIdWhereClause("t_res_storage_extent", snapshotId)
		);
	}
	
	/*
	 * Same as SELECT_VIRTUALIZER_MDISKS_FROM_SRG, restricted to non-SVC subsystems
	 */
	public static String SELECT_NONSVC_MDISKS_FROM_SRG(Integer snapshotId) {
		// Appends subsystem.type != 'SVC' after the base query's closing snapshot filter.
		// getVirtualizerMDisksFromSRG runs this first and the 'SVC' subset separately.
		return new StringBuilder(SELECT_VIRTUALIZER_MDISKS_FROM_SRG(snapshotId)).
				append(" AND subsystem.type != '").
				append("SVC").
				append("' ").
				toString();
	}
	
	/*
	 * Same as SELECT_VIRTUALIZER_MDISKS_FROM_SRG, restricted to SVC subsystems
	 */
	public static String SELECT_SVC_MDISKS_FROM_SRG(Integer snapshotId) {
		// Same base query limited to 'SVC' subsystems. getVirtualizerMDisksFromSRG uses it unless
		// statistics are requested with snapshot equal to INVALID_SNAPSHOT_ID.
		return new StringBuilder(SELECT_VIRTUALIZER_MDISKS_FROM_SRG(snapshotId)).
				append(" AND subsystem.type = '").
				append("SVC").
				append("' ").
				toString();
	}
	

	/*
	 * This sql is to get the subsystem volumes in this redundancy group
	 */
	public static String SELECT_SUBSYSTEMVOLUMES_FROM_SRG(Integer snapshotId) {
		// Builds the SQL for storage volumes that are group members with res_indicator 1 and
		// res_type 194, joined to their subsystem to read its type. Its columns are those of
		// SELECT_SUBSYSTEMVOLUMES_FROM_SRG_WITH_STATS_PRE, but it uses DISTINCT and has no
		// statistics join. The text ends with the volume snapshot filter, so
		// getSubsystemVolumesFromSRG appends its type conditions directly.
		return new String("SELECT DISTINCT " +
				"    CASE " +
				"WHEN T_RES_STORAGE_VOLUME.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_STORAGE_VOLUME.DISPLAY_NAME) != '' THEN T_RES_STORAGE_VOLUME.DISPLAY_NAME " +
				"\t\t  WHEN T_RES_STORAGE_VOLUME.SVID IS NOT NULL THEN CAST(T_RES_STORAGE_VOLUME.SVID"
				+ " as CHAR) " + "\t END DISPLAY_NAME, " +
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
				"T_RES_STORAGE_VOLUME.DETECTABLE DETECTABLE" + 
				", T_RES_STORAGE_VOLUME.OPERATIONAL_STATUS OPERATIONAL_STATUS" + 
				", T_RES_STORAGE_VOLUME.CONSOLIDATED_STATUS CONSOLIDATED_STATUS" + 
				", T_RES_STORAGE_VOLUME.PROPAGATED_STATUS PROPAGATED_STATUS" + 
				", T_RES_STORAGE_VOLUME.IS_ENCRYPTABLE IS_ENCRYPTABLE, T_RES_STORAGE_VOLUME." + 
				"IS_ENCRYPTED   IS_ENCRYPTED , "+
				"t_res_storage_volume.subsystem_id " + 
				"subsystem_id, " +
				"t_res_storage_subsystem.type" +
				" type" +
				" FROM " +
						ViewerCRCommon.getTableName("t_group2res", snapshotId) + " group2res, "+
						ViewerCRCommon.getTableName("t_res_storage_volume", snapshotId) + " t_res_storage_volume, "+
						ViewerCRCommon.getTableName("t_res_storage_subsystem", snapshotId) + " t_res_storage_subsystem " +
				"WHERE " +
				"group2res.group_id = ? " +
				"AND group2res.res_indicator = 1 " +
				"AND group2res.res_type = 194 " +
				"AND group2res.resource_id = t_res_storage_volume.svid " +
				"AND t_res_storage_subsystem.subsystem_id = t_res_storage_volume.subsystem_id " +
				ViewerCRCommon.snapshotEquijoin("group2res", "t_res_storage_volume", snapshotId) +
				ViewerCRCommon.snapshotEquijoin("t_res_storage_subsystem", "t_res_storage_volume", snapshotId) +
				ViewerCRCommon.getSnapshotIdWhereClause("T_RES_STORAGE_VOLUME", snapshotId)
		);
	}

	/*
	 * This sql is to get other resource objects within this redundancy group,
	 * together with the agentless computers of the group.
	 */
	public static String SELECT_OTHER_FROM_SRG(Integer snapshotId) {
		// Builds the SQL for other resources that are group members with res_indicator 1 and
		// res_type 188, with model and vendor names left joined. It then appends UNION and the
		// agentless computer query, whose nine columns line up with these. The statement has two
		// group id placeholders, one in each half, and getOtherFromSRG binds both. DISPLAY_TYPE is
		// OTHER_TYPE here and -1 for agentless computers. 188 is also one of the two res_type
		// values SELECT_SUBSYSTEMS_FROM_SRG accepts.
		return new String("SELECT " +
		"\tOTHER.PREFIX_ID PREFIX_ID, " +
		"\tOTHER.OTHER_ID OTHER_ID, " +
		"\tOTHER.DISPLAY_NAME DISPLAY_NAME, " +
		"\tOTHER.PROPAGATED_STATUS PROPAGATED_STATUS, " +
		"\tOTHER.DETECTABLE DETECTABLE, " +
		"\tMODEL.MODEL_NAME MODEL, " +
		"\tVENDOR.VENDOR_NAME VENDOR, " +
		"\tOTHER.SERIAL_NUMBER SERIAL_NUMBER, " +
		"\tOTHER.OTHER_TYPE DISPLAY_TYPE " +


		"FROM " + ViewerCRCommon.getTableName("t_view_vother", snapshotId) + " other LEFT OUTER JOIN "+
		ViewerCRCommon.getTableName("t_res_model", snapshotId) + " model ON " +
		"other.model_id = model.model_id " +
		ViewerCRCommon.snapshotEquijoin("other", "model", snapshotId) +
		" LEFT OUTER JOIN " +
		ViewerCRCommon.getTableName("t_res_vendor", snapshotId) + " vendor ON " +
		"other.vendor_id = vendor.vendor_id " +
		ViewerCRCommon.snapshotEquijoin("other", "vendor", snapshotId) +
		" , " +
		ViewerCRCommon.getTableName("t_group2res", snapshotId) +" group2res " +

		"WHERE " +

		"group2res.group_id = ? " +
		"AND group2res.res_indicator = 1 " +
		"AND group2res.res_type = 188 " +
		"AND group2res.resource_id = other.other_id " +
		ViewerCRCommon.snapshotEquijoin("other", "group2res", snapshotId) +
		ViewerCRCommon.getSnapshotIdWhereClause("other", snapshotId) +
		
		" UNION " + SELECT_COMPUTERS_FROM_SRG(snapshotId, true));
	}

	/*
	 * Select list of the storage pool queries; the FROM and WHERE clauses come
	 * from selectPoolsHelperPost.
	 */
	public static String selectPoolsHelperPre(Integer snapshotId, boolean forSRG,
			boolean includePerformance) {
		// Returns the select list shared by all pool queries, to be followed by
		// selectPoolsHelperPost. DISPLAY_NAME falls back to POOL_ID cast to CHAR(4), and the four
		// space figures are scaled by 512 as decimals. NUMBER_OF_STORAGE_VOLUMES and TOTAL_DISKS
		// read the pool2disk alias, and perf_status reads tmp2; both aliases are defined only in
		// the post part. Without performance, perf_status is a typed null column, so the same
		// column names are present in both modes. With performance, a missing tmp2 status reads as
		// 0.
		return new String(
		"SELECT DISTINCT " +
		
		"  CASE " +
		"WHEN T_RES_STORAGE_POOL.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_STORAGE_POOL.DISPLAY_NAME) != '' THEN T_RES_STORAGE_POOL.DISPLAY_NAME " +
		"  \t\tWHEN T_RES_STORAGE_POOL.POOL_ID IS NOT NULL THEN CAST(T_RES_STORAGE_POOL.POOL_ID as CHAR(4)) " +
		" END DISPLAY_NAME, T_RES_STORAGE_POOL.POOL_ID" +
		" POOL_ID, " +
		"(T_RES_STORAGE_POOL.CAPACITY*cast(512 as decimal(20,0))) TOTAL_MANAGED_SPACE, " +
		"(T_RES_STORAGE_POOL.CONFIGURED_SPACE*cast(512 as decimal(20,0))) CONFIGURED_SPACE, " +
		"(T_RES_STORAGE_POOL.FREE_SPACE*cast(512 as decimal(20,0))) FREE_SPACE, " +
		"(T_RES_STORAGE_POOL.TOTAL_AVAILABLE_SPACE*cast(512 as decimal(20,0))) REMAINING_MANAGED_SPACE, " +
		"T_RES_STORAGE_POOL.PRIMORDIAL PRIMORDIAL, " +
		
		"POOL2DISK.NUMBER_OF_STORAGE_VOLUMES NUMBER_OF_STORAGE_VOLUMES, " +
		"T_RES_STORAGE_POOL.RAID_LEVEL RAID_LEVEL, " +
		"T_RES_STORAGE_POOL.FORMAT FORMAT, " +
		"T_RES_STORAGE_POOL.DETECTABLE DETECTABLE, " +
		"POOL2DISK.TOTAL_DISKS TOTAL_DISKS, " +
		"T_RES_STORAGE_POOL.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
		"T_RES_STORAGE_POOL.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
		"T_RES_STORAGE_POOL.PROPAGATED_STATUS PROPAGATED_STATUS, " +
		"T_RES_STORAGE_POOL.IS_SE_POOL IS_SE_POOL, " +
		"T_RES_STORAGE_POOL.IS_SOLID_STATE IS_SOLID_STATE, " +
		"T_RES_STORAGE_POOL.USER_ATTRIB1 USER_ATTRIB1, " +
		"T_RES_STORAGE_POOL.USER_ATTRIB2 USER_ATTRIB2, " +
		"T_RES_STORAGE_POOL.USER_ATTRIB3 USER_ATTRIB3, " +
		"T_RES_STORAGE_POOL.IS_ENCRYPTABLE IS_ENCRYPTABLE, T_RES_STORAGE_POOL." + 
		"IS_ENCRYPTED   IS_ENCRYPTED , "+
		(includePerformance ?
		" CASE WHEN tmp2.status is null THEN 0 "+
		"     ELSE tmp2.status END perf_status, " :
			" CAST(NULL AS INTEGER) perf_status, ") +
		"t_res_storage_pool.subsystem_id subsystem_id, " +
		"t_res_storage_subsystem.type ");
		}

	/*
	 * FROM and WHERE clauses of the storage pool queries: by redundancy group
	 * when useSRG is set, otherwise by pool id.
	 */
	public static String selectPoolsHelperPost(Integer snapshotId, boolean useSRG,
			boolean includePerformance) {
		// Returns the FROM and WHERE half of the pool queries. With useSRG true it adds group2res
		// and the group conditions, with one ? for the group id; with useSRG false it uses
		// 't_res_storage_pool.pool_id = ?' instead. With includePerformance it left joins S, the
		// latest comp_type 7 sample per pool, and tmp2, the highest exception status per component
		// and device. tmp2 scores 2 for bound_type 1 or 4, 1 for other bound types and 0 for none,
		// so bound types 3 and 4 give 2. The pool2disk counts are always left joined.
		return new String(
		"FROM " +
		(useSRG ? ViewerCRCommon.getTableName("t_group2res", snapshotId) + " group2res, " : "")+
		ViewerCRCommon.getTableName("t_res_storage_subsystem", snapshotId) + " t_res_storage_subsystem, "+
		ViewerCRCommon.getTableName("t_res_storage_pool", snapshotId) + " t_res_storage_pool " +
		
		(includePerformance ? 
		"left outer join (SELECT " +
		" " +
		"\tS.TIME_ID, " +
		"\tS.ELEMENT_ID, " +
		"\tS.NUM_MDISKS, " +
		"\tS.INTERVAL_LEN, " +
		"\tS.NUM_VDISKS, " +
		"\tS.MDSK_READ_IO, " +
		"\tS.MDSK_WRITE_IO, " +
		"\tS.MDSK_READ_KB, " +
		"\tS.MDSK_WRITE_KB, " +
		"\tS.MDSK_READ_E_TIME, " +
		"\tS.MDSK_WRITE_E_TIME, " +
		"\tS.MDSK_READ_Q_TIME, " +
		"\tS.MDSK_WRITE_Q_TIME," +
		"\tS.VDSK_READ_IO, " +
		"\tS.VDSK_WRITE_IO, " +
		"\tS.VDSK_READ_KB, " +
		"\tS.VDSK_WRITE_KB, " +
		"\tS.VDSK_READ_TIME, " +
		"\tS.VDSK_WRITE_TIME " +
		
		"FROM " +
		"\tT_RES_STORAGE_POOL, " +
		"\t(SELECT " +
		"          MAX(TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) ID, "+
		"        POOL.POOL_ID POOL_ID " +
		"    FROM " +
		"          T_PRF_TIMEINDEX TS, T_PRF_SVC_MDISK_GROUP S, " +
		"        T_RES_STORAGE_POOL POOL " +
		"    WHERE " +
		"      TS.COMP_TYPE = 7 and " +
		"      TS.SUMM_TYPE = 1 and " +
		"          TS.TIME_ID = S.TIME_ID and " +
		"          S.ELEMENT_ID = POOL.POOL_ID " +
		"      GROUP BY POOL.POOL_ID)  TS2POOL, " +
		"    T_PRF_TIMEINDEX TS, " +
		"    T_PRF_SVC_MDISK_GROUP S"+
		" WHERE " +
		"   TS2POOL.ID = (TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) and "+
		"\tTS.COMP_TYPE = 7  and " +
		"\tTS.SUMM_TYPE = 1 and  " +
		"\tTS.TIME_ID = S.TIME_ID and S.ELEMENT_ID = TS2POOL.POOL_ID" +
		") S on " +
		"\tT_RES_STORAGE_POOL.POOL_ID = S.ELEMENT_ID " : "") +
		
		"LEFT OUTER JOIN ( " +
		"SELECT DISTINCT " +
		"total_disks, " +
		"number_of_storage_volumes, " +
		"pool_id " +
		ViewerCRCommon.selectSnapshotId("numentities2pool", snapshotId) +
		"FROM " + ViewerCRCommon.getTableName("t_view_numentities2pool", snapshotId)+" numentities2pool " +

		") pool2disk ON " +
		"t_res_storage_pool.pool_id = pool2disk.pool_id " +
		ViewerCRCommon.snapshotEquijoin("t_res_storage_pool", "pool2disk", snapshotId) +
		(includePerformance ?
		" LEFT OUTER JOIN (SELECT exc.comp_id, timeindex.dev_id, MAX( CASE WHEN exc.bound_type is null THEN 0 WHEN exc.bound_type=1 OR exc.bound_type = 4 THEN 2 ELSE 1 END) status "+
		"FROM t_prf_exception exc, t_prf_timeindex timeindex, t_res_storage_subsystem subsystem "+
		"WHERE exc.time_id = timeindex.time_id AND " +
		"((subsystem.type = 'SVC' AND timeindex.comp_type = 7) OR   timeindex.comp_type = 10)"+
		" AND timeindex.dev_id = subsystem.subsystem_id AND " +
		"timeindex.summ_type = 1 " +
		"GROUP BY exc.comp_id, timeindex.dev_id " +
		") tmp2 "+
		"ON tmp2.comp_id = t_res_storage_pool.pool_id AND tmp2.dev_id = t_res_storage_pool.subsystem_id " : "") +
		"WHERE " +
		"t_res_storage_pool.subsystem_id = t_res_storage_subsystem.subsystem_id AND " +
		(useSRG ? "group2res.group_id = ? " : "")+
		(useSRG ? "AND group2res.res_indicator = 1 " : "")+
		(useSRG ? "AND group2res.res_type = 190 " : "")+
		(useSRG ? "AND group2res.resource_id = t_res_storage_pool.pool_id " : "")+ 
		(useSRG ? "" : "t_res_storage_pool.pool_id = ? ")+
		(useSRG ? ViewerCRCommon.snapshotEquijoin("t_res_storage_pool", "group2res", snapshotId) : "") +
		ViewerCRCommon.getSnapshotIdWhereClause("t_res_storage_pool", snapshotId));
	}

	/*
	 * Loads the redundancy group with the given id into the model and the entity map
	 */
	public void getSRG(Connection con, GraphModel model, HashMap entityMap, 
			int srgId, Integer snapshotId) throws SQLException {
		// Loads the focus group. The group id is bound at position 1 and snapshot values follow.
		// Rows with a null GROUP_ID are skipped, and a row whose key is already in entityMap is
		// traced and skipped. Otherwise a GraphSRG is populated and put into whichever of model
		// and entityMap is non-null; either may be null here, unlike in most loaders below.
		// Statement and result set are closed in finally, where SQLExceptions from close are only
		// traced.
		final String methodName = "getSRG";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(className, methodName, "");
		}
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		GraphSRG gSRG = null;

		try {
			String sqlStmt = SELECT_SRG(snapshotId);
			stmt = con.prepareStatement(sqlStmt);
			stmt.setInt(1, srgId);
			// setSnapshotId is called with 1, the position the group id was just bound to.
			ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshotId);
			
			if (TraceLogger.enableTrace) {
				TraceLogger.traceMessage(3, className, methodName,
						"SELECT_SRG(srgId="+srgId+",snapshot="+snapshotId+") = "+sqlStmt);
			}
			resultSet = stmt.executeQuery();

			while (resultSet.next()) {
				// GROUP_ID is cast straight to Integer, so the driver must return that column as
				// an Integer object; any other type throws ClassCastException.
				Integer srgID = (Integer) resultSet.getObject("GROUP_ID");
				if (srgID == null) {
					if (TraceLogger.enableTrace) {
						TraceLogger.traceMessage(
								1,
								className,
								methodName,
								"SRG ID is null");
					}
					continue;
				}
				// Key format is 'srg:' plus the id, e.g. 'srg:1004' for group 1004. getSRGsFromSRG
				// uses the same format, so a group already loaded here is not added again.
				String srgKey = "srg:" + srgID;

				if ((entityMap != null) && (entityMap.get(srgKey) != null)) {
					if (TraceLogger.enableTrace) {
						TraceLogger.traceMessage(
								1,
								className,
								methodName,
								"Duplicated SRG entry:" + srgKey);
					}
					continue;
				}

				gSRG = new GraphSRG(srgKey);
				populator.populateSRG(resultSet, gSRG);

				if (model != null)
					model.put(gSRG);
				if (entityMap != null)
					entityMap.put(srgKey, gSRG);
			}
		} finally {
			try {
				if (resultSet != null)
					resultSet.close();
			} catch (SQLException e) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(className, methodName,e);
				}
			}
			try {
				if (stmt != null)
					stmt.close();
			} catch (SQLException e) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(className, methodName,e);
				}
			}
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(className, methodName, "");
		}
	}

	/**
	 * Loads the groups directly contained in, and directly containing, the focus group. New groups
	 * become GraphSRG beans under 'srg:' plus the id in model and map. A key already present is
	 * traced and skipped, so a group that is both parent and child keeps whichever row the
	 * database returned first, with that row's relationship.
	 */
	public void getSRGsFromSRG(Connection con, GraphModel model, HashMap entityMap, int focusedSrgId, Integer snapshot) throws SQLException {
		final String methodName = "getSRGsFromSRG";
		if (TraceLogger.enableTrace) TraceLogger.entry(className, methodName,"");
		PreparedStatement ps = null;
		ResultSet rs = null;

		GraphSRG gSRG = null;

		try{
			String sql = SELECT_SRGS_FROM_SRG(snapshot);
			ps = con.prepareStatement(sql);
			ps.setInt(1, focusedSrgId);
			// The UNION holds two group id placeholders. With a snapshot other than
			// INVALID_SNAPSHOT_ID, the first half's snapshot values are bound after position 1 and
			// the second group id goes to 3, so this relies on the first half adding exactly one
			// snapshot placeholder. The second half's snapshot values follow position 3. Without a
			// snapshot, the second group id is simply position 2.
			if (snapshot != null && !snapshot.equals(ViewerConstants.INVALID_SNAPSHOT_ID)) {
				ViewerCRCommon.setSnapshotId(ps, sql, 1, snapshot);
				ps.setInt(3, focusedSrgId);
				ViewerCRCommon.setSnapshotId(ps, sql, 3, snapshot);
			} else {
				ps.setInt(2, focusedSrgId);
			}
			
			if (TraceLogger.enableTrace) TraceLogger.traceMessage(3, className, methodName, "SELECT_SRGS_FROM_SRG(srgId="+focusedSrgId+",snapshot="+snapshot+") = "+sql);
			rs = ps.executeQuery();
			while(rs.next()){
				Integer srgID = (Integer)rs.getObject("GROUP_ID");
				if(srgID==null){
					if (TraceLogger.enableTrace) TraceLogger.traceMessage(1, className, methodName, "SRG ID is null");
					continue;
				}
				String srgKey = "srg:"+srgID;
				if(entityMap == null || entityMap.get(srgKey)==null)
				{
					gSRG = new GraphSRG(srgKey);
					populator.populateSRG(rs, gSRG);
					if(null != model)
						model.put(gSRG);
					if (null != entityMap)
						entityMap.put(srgKey, gSRG);
				}
				else
				{
					if (TraceLogger.enableTrace) TraceLogger.traceMessage(1, className, methodName, "Duplicated SRG entry:"+srgKey);	
				}
			}
		}
		finally
		{
			try{if(rs!=null)rs.close();}catch(SQLException e){if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, e);}
			try{if(ps!=null)ps.close();}catch(SQLException ex){if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, ex);}
		}
		if (TraceLogger.enableTrace) TraceLogger.exit(className, methodName,"");
	}

	/**
	 * Loads agentful computers of the group; unlike getSRG, this loader needs non-null model and
	 * entityMap. A row with a null HOST_ID is skipped. Otherwise the key is PREFIX_ID followed by
	 * HOST_ID, so prefix 'p:' and id 7 give 'p:7', and only a key not yet in the map creates a
	 * GraphComputer.
	 */
	public void getComputersFromSRG(Connection con, GraphModel model, HashMap entityMap, int srgId, Integer snapshot)throws SQLException {
		final String methodName = "getComputersFromSRG";
		if (TraceLogger.enableTrace) TraceLogger.entry(className, methodName,"");
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		try{
			String sql = SELECT_COMPUTERS_FROM_SRG(snapshot);
			ps = con.prepareStatement(sql);
			ps.setInt(1, srgId);
			ViewerCRCommon.setSnapshotId(ps, sql, 1, snapshot);
			
			if (TraceLogger.enableTrace) TraceLogger.traceMessage(3, className, methodName, "SELECT_COMPUTERS_FROM_SRG(srgId="+srgId+",snapshot="+snapshot+") = "+sql);
			rs = ps.executeQuery();
			while(rs.next()){
				String prefixId = (String)rs.getObject("PREFIX_ID");
				Integer hostId = (Integer)rs.getObject("HOST_ID");
				if(hostId==null){
					if (TraceLogger.enableTrace) TraceLogger.traceMessage(1, className, methodName, "host_id is null");
					continue;
				}

				String hostKey = prefixId + hostId;
				if(entityMap.get(hostKey)==null){
					GraphComputer gHost = new GraphComputer(hostKey);
					populator.populateHost(rs, gHost);
					entityMap.put(hostKey, gHost);
					model.put(gHost);
					
					
					/*
					 * For a virtual host, build the relationship to its parent hypervisor
					 */
					if(gHost.getIsVirtual())
					{
						// A virtual host's parent label is used as the hypervisor name.
						// getParentHypervisorForContext returns null when no host matches, in
						// which case no link is made. The hypervisor is stored under its own
						// entity id without a duplicate check and without the implicit_entity
						// scope, so a hypervisor shared by several guests is fetched once per
						// guest, and the last put holds the map entry. The link key joins the
						// hypervisor's and the guest's entity ids with '+'.
						GraphComputer gHyper = getParentHypervisorForContext(con, gHost.getParentLabel(), snapshot);
						if(gHyper!=null)
						{
							entityMap.put(gHyper.getEntityID().getID(), gHyper);
							model.put(gHyper);
							String comp2vmKey = gHyper.getEntityID().getID() + "+" + gHost.getEntityID().getID();
							GraphComputer2VirtualComputer comp2vm = new GraphComputer2VirtualComputer(comp2vmKey);
							comp2vm.setComputerID(gHyper);
							comp2vm.setVirtualComputerID(gHost);
							entityMap.put(comp2vmKey,comp2vm);
							model.put(comp2vm);
						}
					}
				}
				else
				{
					if (TraceLogger.enableTrace) TraceLogger.traceMessage(1, className, methodName, "Duplicated host entry:"+hostKey);	
				}
			}
		}finally{
			try{if(rs!=null)rs.close();}catch(SQLException e){if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, e);}
			try{if(ps!=null)ps.close();}catch(SQLException e){if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, e);}
		}		
		if (TraceLogger.enableTrace) TraceLogger.exit(className, methodName,"");
		
	}

	/**
	 * Loads the group's host disks in two passes. The first pass turns each row into a
	 * ViewerServerL2.DiskInfo holding a populated GraphDisk and GraphController, skipping rows
	 * whose OS type Constants.isAgentlessOSType accepts. It also collects Windows disks on
	 * controller type 10. Both lists go to ViewerServerL2.removeSCSIDisksAssocWithVPath, so
	 * nothing reaches the model until that call has worked on allDisksVec. The second pass then
	 * publishes each remaining disk, its host and a computer-to-disk link.
	 */
	public void getComputerDisksFromSRG(Connection con, GraphModel model, HashMap entityMap, int srgId, Integer snapshot)throws SQLException  {
		final String methodName = "getComputerDisksFromSRG";
		if (TraceLogger.enableTrace) TraceLogger.entry(className, methodName,"");
		PreparedStatement ps = null;
		ResultSet rs = null;
		Vector allDisksVec = new Vector();

		Vector windowsVPathDiskVec = new Vector();
		try{
			String sql = SELECT_COMPUTER_DISKS_FROM_SRG(snapshot);
			ps = con.prepareStatement(sql);
			ps.setInt(1, srgId);
			ViewerCRCommon.setSnapshotId(ps, sql, 1, snapshot);
			
			if (TraceLogger.enableTrace) TraceLogger.traceMessage(3, className, methodName, "SELECT_COMPUTER_DISKS_FROM_SRG(srgId="+srgId+",snapshot="+snapshot+") = "+sql);
			rs = ps.executeQuery();

			while(rs.next()){
				Integer diskId = (Integer)rs.getObject("DISK_ID");
				Integer controllerId = (Integer)rs.getObject("CONTROLLER_ID");
				String path = (String)rs.getObject("PATH");
				// The key is 'hostdisk:' followed by disk id, controller id and path, separated by
				// commas. Disk 5 on controller 2 with path P gives 'hostdisk:5,2,P', so the same
				// disk seen through another controller or path becomes a separate entity.
				String diskKey = "hostdisk" + ":" + diskId + ',' + controllerId +',' + path;
				Integer controllerType = (Integer)rs.getObject("CONTROLLER_TYPE");
				Integer osType = (Integer)rs.getObject("OS_TYPE");
				// OS_TYPE is unboxed with shortValue, so each row needs a non-null OS_TYPE. The
				// skip happens before any bean is built for the row.
				if(Constants.isAgentlessOSType(osType.shortValue())) continue;
				Integer volumeId = (Integer)rs.getObject("VOLUME_ID");
				String hostPrefixId = (String)rs.getObject("HOST_PREFIX_ID");
				Integer hostId = (Integer)rs.getObject("HOST_ID");

				// Disk and controller beans are built for every kept row, before
				// removeSCSIDisksAssocWithVPath runs, and live only inside DiskInfo until the
				// second pass.
				GraphDisk gDisk = new GraphDisk(diskKey);
				populator.populateHostDisk(rs,gDisk);

				String controllerKey = "controller:" + controllerId;
				GraphController gController = new GraphController(controllerKey);
				populator.populateController(rs,gController);

				ViewerServerL2.DiskInfo diskInfo = new ViewerServerL2.DiskInfo(gDisk, diskId,hostId, volumeId, gController, controllerId, hostPrefixId);
				allDisksVec.add(diskInfo);
				// controller type 10 marks a vpath controller
				if (Constants.isWindows(osType.shortValue()) && controllerType.shortValue() == 10)
					windowsVPathDiskVec.add(diskInfo);	
			}
			// Runs once, after the result set is exhausted. The loop below walks allDisksVec as
			// this call leaves it.
			ViewerServerL2.removeSCSIDisksAssocWithVPath(allDisksVec,windowsVPathDiskVec);

			for(int i=0; i<allDisksVec.size();i++){
				ViewerServerL2.DiskInfo diskInfo = (ViewerServerL2.DiskInfo)allDisksVec.get(i);

				GraphDisk gDisk = diskInfo.gDisk;
				Integer volumeId = diskInfo.volumeId;
				Integer hostId = diskInfo.hostId;
				String hostPrefixId = diskInfo.hostPrefixId;
				Integer diskId = diskInfo.diskId;
				GraphController gController = diskInfo.gController;
				Integer controllerId = diskInfo.controllerId;

				// The key is rebuilt from the disk's display name, not the PATH column read in the
				// first pass. No duplicate test is made, so a later disk with the same key
				// replaces the earlier one in entityMap.
				String path=diskInfo.gDisk.getDisplayName();
				String diskKey = "hostdisk" + ":" + diskId + ',' + controllerId +',' + path;
				entityMap.put(diskKey, gDisk);
				model.put(gDisk);

				String hostKey = hostPrefixId + hostId;
				// The host is looked up under PREFIX_ID plus HOST_ID, the key getComputersFromSRG
				// uses, so hosts loaded there are reused. A host not yet loaded is fetched by
				// ViewerServerL2.getHost and tagged implicit_entity.
				GraphComputer gHost = (GraphComputer)entityMap.get(hostKey);
				if(gHost==null){
					gHost = new ViewerServerL2().getHost(con, model, entityMap,hostPrefixId, hostId.intValue(),snapshot);
					gHost.addScope("implicit_entity");
					entityMap.put(hostKey, gHost);
					model.put(gHost);
				}
				
				// Link key is 'server2disk:' plus host id, disk id, controller id and path, e.g.
				// 'server2disk:7,5,2,P' for host 7.
				String host2diskKey = "server2disk:" + hostId + ',' + diskId + ',' + controllerId +',' + path;
				GraphComputer2Disk host2disk = new GraphComputer2Disk(host2diskKey);
				host2disk.setDiskID((GraphDisk.ID)gDisk.getEntityID());
				host2disk.setComputerID((GraphComputer.ID)gHost.getEntityID());

				entityMap.put(host2diskKey, host2disk);
				model.put(host2disk);
			}
		}finally{
			try{if(rs!=null)rs.close();}catch(SQLException e){if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, e);}
			try{if(ps!=null)ps.close();}catch(SQLException e){if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, e);}
		}		
		if (TraceLogger.enableTrace) TraceLogger.exit(className, methodName,"");
	}

	/*
	 * get the parent GraphComputer for the specified context
	 */
	public GraphComputer getParentHypervisorForContext(Connection con, String hypervisorName, Integer snapshot)throws SQLException
	{
		// Looks up a hypervisor's host row by hypervisor name and returns it as a populated
		// GraphComputer keyed PREFIX_ID plus HOST_ID. It touches neither model nor map, so callers
		// add the bean. Rows with a null HOST_ID are skipped, and each later row replaces gHost,
		// so with several matches the last row wins; null is returned when no row qualifies.
		final String methodName = "getParentHypervisorForContext";
		if (TraceLogger.enableTrace) TraceLogger.entry(className, methodName,"");
		PreparedStatement ps = null;
		ResultSet rs = null;
		GraphComputer gHost = null;
		try
		{
			String sql = SELECT_PARENT_HYPERVISOR_FOR_CONTEXT(snapshot);
			ps = con.prepareStatement(sql);
			ps.setString(1, hypervisorName);
			ViewerCRCommon.setSnapshotId(ps, sql, 1, snapshot);
			if (TraceLogger.enableTrace) TraceLogger.traceMessage(3, className, methodName, "SELECT_PARENT_HYPERVISOR_FOR_CONTEXT(parentHypervisor="+hypervisorName+",snapshot="+snapshot+") = "+sql);
			rs = ps.executeQuery();
			while(rs.next())
			{
				String prefixId = (String)rs.getObject("PREFIX_ID");
				Integer hostId = (Integer)rs.getObject("HOST_ID");
				if(hostId==null)
				{
					continue;
				}

				String hostKey = prefixId + hostId;
				gHost = new GraphComputer(hostKey);
				populator.populateHost(rs, gHost);
			}
		}
		finally
		{
			try{if(rs!=null)rs.close();}catch(SQLException e){if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, e);}
			try{if(ps!=null)ps.close();}catch(SQLException e){if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, e);}
		}		
		if (TraceLogger.enableTrace) TraceLogger.exit(className, methodName,"");
		
		return gHost;
	}

	/**
	 * Loads the group's VM disk files. Rows with a null VMWARE_FILE_ID are skipped. The key is
	 * 'disk:' plus the file id: a new key creates a populated GraphVMDisk, and a known key reuses
	 * the bean already in the map. The VM host is then looked up under 'server:' plus HOST_ID.
	 * When it is missing, it is fetched with prefix 'server:', tagged implicit_entity and linked
	 * to the disk, and, if virtual, linked to its hypervisor as well.
	 */
	public void getVMDisksFromSRG(Connection con, GraphModel model, HashMap entityMap, int srgId, Integer snapshot)throws SQLException {
		final String methodName = "getVMDisksFromSRG";
		if (TraceLogger.enableTrace) TraceLogger.entry(className, methodName,"");
		PreparedStatement ps = null;
		ResultSet rs = null;

		try{
			String sql = SELECT_VMDISK_FROM_SRG(snapshot);
			ps = con.prepareStatement(sql);
			ps.setInt(1, srgId);
			ViewerCRCommon.setSnapshotId(ps, sql, 1, snapshot);
			
			if (TraceLogger.enableTrace) TraceLogger.traceMessage(3, className, methodName, "SELECT_VMDISK_FROM_SRG(srgId="+srgId+",snapshot="+snapshot+") = "+sql);
			rs = ps.executeQuery();
			while(rs.next()){
				GraphVMDisk gDisk = null;
				
				Integer fileId = (Integer)rs.getObject("VMWARE_FILE_ID");
				if(fileId == null) {
					if (TraceLogger.enableTrace) TraceLogger.traceMessage(1, className, methodName, "File ID is NULL");		
					continue;
				}	
				String diskKey = "disk:" + fileId;
				if(entityMap.get(diskKey)==null){
					gDisk = new GraphVMDisk(diskKey);
					populator.populateVMDisk(rs, gDisk);
					model.put(gDisk);
					entityMap.put(diskKey, gDisk);
				}
				else
				{
					if(entityMap != null && entityMap.containsKey(diskKey))
						gDisk = (GraphVMDisk)entityMap.get(diskKey);
					if (TraceLogger.enableTrace) TraceLogger.traceMessage(1, className, methodName, "Duplicated VM disk entry:"+diskKey);					
				}


				Integer hostId = (Integer)rs.getObject("HOST_ID");
				String hostKey = "server:" + hostId;
				GraphComputer gVM = (GraphComputer)entityMap.get(hostKey);
				if(gVM==null){
					// HOST_ID is unboxed by intValue, so a row reaching this branch must carry a
					// host id. getHost is given the same 'server:' prefix used to build hostKey.
					gVM = new ViewerServerL2().getHost(con, model, entityMap,"server:", hostId.intValue(),snapshot);
					gVM.addScope("implicit_entity");
					entityMap.put(hostKey, gVM);
					model.put(gVM);
					
					String comp2vmdiskKey = gVM.getEntityID().getID() + "+" + gDisk.getEntityID().getID();
					GraphComputer2VMDisk comp2vmdisk = new GraphComputer2VMDisk(comp2vmdiskKey);
					comp2vmdisk.setComputerID(gVM);
					comp2vmdisk.setVMDiskID(gDisk);
					entityMap.put(comp2vmdiskKey,comp2vmdisk);
					model.put(comp2vmdisk);	
					
					if(gVM.getIsVirtual())
					{
						GraphComputer gHyper = getParentHypervisorForContext(con, gVM.getParentLabel(), snapshot);
						if(gHyper!=null)
						{
							// Here the hypervisor is tagged implicit_entity before it is stored,
							// unlike in getComputersFromSRG, where hypervisors of member guests
							// are stored untagged.
							gHyper.addScope("implicit_entity");
							entityMap.put(gHyper.getEntityID().getID(), gHyper);
							model.put(gHyper);
							String comp2vmKey = gHyper.getEntityID().getID() + "+" + gVM.getEntityID().getID();
							GraphComputer2VirtualComputer comp2vm = new GraphComputer2VirtualComputer(comp2vmKey);
							comp2vm.setComputerID(gHyper);
							comp2vm.setVirtualComputerID(gVM);
							entityMap.put(comp2vmKey,comp2vm);
							model.put(comp2vm);
						}
					}
				}
			}
		}finally{
			try{if(rs!=null)rs.close();}catch(SQLException e){if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, e);}
			try{if(ps!=null)ps.close();}catch(SQLException e){if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, e);}
		}		
		if (TraceLogger.enableTrace) TraceLogger.exit(className, methodName,"");
		
	}

	/**
	 * Loads the group's fabrics. Rows with a null FABRIC_ID are skipped, the key is 'fabric:' plus
	 * the id, and only a key not yet in the map creates a populated GraphFabric. getSwitches later
	 * looks fabrics up under this same key, so fabrics loaded here are linked to rather than
	 * fetched again.
	 */
	public void getFabricsFromSRG(Connection con, GraphModel model, HashMap entityMap, int srgId, Integer snapshot)throws SQLException  {
		final String methodName = "getFabricsFromSRG";
		if (TraceLogger.enableTrace) TraceLogger.entry(className, methodName,"");
		PreparedStatement ps = null;
		ResultSet rs = null;

		try{
			String sql = SELECT_FABRICS_FROM_SRG(snapshot);
			ps = con.prepareStatement(sql);
			ps.setInt(1, srgId);
			ViewerCRCommon.setSnapshotId(ps, sql, 1, snapshot);
			if (TraceLogger.enableTrace) TraceLogger.traceMessage(3, className, methodName, "SELECT_FABRICS_FROM_SRG(srgId="+srgId+",snapshot="+snapshot+") = "+sql);
			rs = ps.executeQuery();
			while(rs.next()){
				Integer fabricId = (Integer)rs.getObject("FABRIC_ID");
				if(fabricId==null){
					if (TraceLogger.enableTrace) TraceLogger.traceMessage(1, className, methodName, "fabric_id is null");
					continue;
				}

				String fabricKey = "fabric:" + fabricId;
				if(entityMap.get(fabricKey)==null){
					GraphFabric gFabric = new GraphFabric(fabricKey);
					populator.populateFabric(rs,gFabric);
					entityMap.put(fabricKey, gFabric);
					model.put(gFabric);
				}
				else
				{
					if (TraceLogger.enableTrace) TraceLogger.traceMessage(1, className, methodName, "Duplicated fabric entry:"+fabricKey);		
				}
			}
		}finally{
			try{if(rs!=null)rs.close();}catch(SQLException e){if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, e);}
			try{if(ps!=null)ps.close();}catch(SQLException e){if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, e);}
		}		
		if (TraceLogger.enableTrace) TraceLogger.exit(className, methodName,"");
	}
    
    /**
     * Chooses between two loaders for the same switch SQL. Without performance, getSwitches binds
     * the group id and snapshot and links each switch to its fabric. With performance,
     * ViewerDataPathExplorer.getSwitchesAndPerformance receives the SQL and the group id as an
     * Integer, with no snapshot argument.
     */
    public void getSwitchesFromSRG(Connection con, GraphModel model, HashMap entityMap, int srgId, 
            Integer snapshot, boolean withPerformance) throws SQLException {
        String methodName = "getSwitchesFromSRG";

        if (TraceLogger.enableTrace)
            TraceLogger.entry(className, methodName, "");
        
        // The switch SQL is built once from the snapshot argument, so both paths receive the same
        // text.
        String sqlStmt = SELECT_SWITCHES_FROM_SRG(snapshot);
        if(!withPerformance)
            getSwitches(con, model, entityMap, sqlStmt, srgId, snapshot);
        else
            ViewerDataPathExplorer.getSwitchesAndPerformance(con, model, entityMap, sqlStmt, new Integer(srgId));
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit(className, methodName, "");
    }

    /**
     * Runs a switch query whose first ? is the group id. Rows with a null SWITCH_ID are skipped,
     * and the key is 'switch:' plus the id. For a new key, a GraphSwitch is populated, stored, and
     * linked to the fabric named by the row's FABRIC_ID. Because repeated keys are skipped, a
     * switch listed in several fabrics is linked only to the fabric of its first row.
     */
    public void getSwitches(Connection con, GraphModel model, HashMap entityMap, String sqlStmt, int srgId, Integer snapshot) throws SQLException {
        String methodName = "getSwitches";

        if (TraceLogger.enableTrace)
            TraceLogger.entry(className, methodName, "");
        
        PreparedStatement stmt = null;
        ResultSet resultSet = null;

        try {
            stmt = con.prepareStatement(sqlStmt);
            stmt.setInt(1, srgId);
            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);
            
            if (TraceLogger.enableTrace)
                TraceLogger.traceMessage(3, className, methodName,
                        "SELECT_SWITCHES_FROM_SRG(srgId="+srgId+",snapshot="+snapshot+") = " + sqlStmt);
            resultSet = stmt.executeQuery();
            while (resultSet.next()) {
                Integer switchId = (Integer) resultSet.getObject("SWITCH_ID");
                if (switchId == null) {
                    if (TraceLogger.enableTrace)
                        TraceLogger.traceMessage(1, className, methodName, "switch_id is null");
                    continue;
                }

                String switchKey = "switch:" + switchId;
                if (entityMap.get(switchKey) == null) {
                    GraphSwitch gSwitch = new GraphSwitch(switchKey);
                    populator.populateSwitch(resultSet, gSwitch, true);
                    entityMap.put(switchKey, gSwitch);
                    model.put(gSwitch);
                    
                    // link the switch to its fabric
                    String fabricKey = "fabric:" + resultSet.getString("FABRIC_ID");
                    GraphFabric gFabric = null;
                    if (entityMap.get(fabricKey) == null) {
                        // A fabric missing from the map is fetched through ViewerSanL1.getFabric,
                        // which receives model and entityMap, and is tagged implicit_entity. The
                        // same FABRIC_ID value is read with getString for the key and with getInt
                        // for this lookup.
                        gFabric = new ViewerSanL1().getFabric(con, model, entityMap, resultSet.getInt("FABRIC_ID"),
                                snapshot);
                        gFabric.addScope("implicit_entity");
                    } else
                        gFabric = (GraphFabric) entityMap.get(fabricKey);

                    String fabric2switchKey = gFabric.getEntityID().getID() + "+" + gSwitch.getEntityID().getID();
                    GraphFabric2Switch gFabric2Switch = new GraphFabric2Switch(fabric2switchKey);
                    gFabric2Switch.setFabricID(gFabric);
                    gFabric2Switch.setSwitchID(gSwitch);
                    entityMap.put(fabric2switchKey, gFabric2Switch);
                    model.put(gFabric2Switch);
                } else {
                    if (TraceLogger.enableTrace)
                        TraceLogger.traceMessage(1, className, methodName, "Duplicated switch entry:"+switchKey);
                                    
                }
            }                
        } finally {
            try {
                if (resultSet != null) {
                    resultSet.close();
                }
            } catch (SQLException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(className, methodName, e);
            }
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(className, methodName, e);
            }
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(className, methodName, "");
    }
     
    /**
     * Loads the group's tape libraries. Rows with a null TAPE_LIBRARY_ID are skipped, the key is
     * PREFIX_ID plus the id, and a key already in the map is traced and skipped. New
     * GraphTapeLibrary beans go into whichever of model and map is non-null. The media changer and
     * tape drive loaders look libraries up under the literal 'tapelibrary:' plus the id, so they
     * reuse a library loaded here only when PREFIX_ID equals that literal.
     */
    public void getTapeLibrariesFromSRG(Connection con, GraphModel model, HashMap entityMap, int srgId, 
            Integer snapshot) throws SQLException {
        String methodName = "getTapeLibrariesFromSRG";

        if (TraceLogger.enableTrace)
            TraceLogger.entry(className, methodName, "");
        
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        GraphTapeLibrary gTape = null;

        try {
            String sqlStmt = SELECT_TAPE_LIBRARIES_FROM_SRG(snapshot);
            stmt = con.prepareStatement(sqlStmt);
            stmt.setInt(1, srgId);
            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);
            if (TraceLogger.enableTrace)
                TraceLogger.traceMessage(3, className, methodName,
                        "SELECT_TAPE_LIBRARY_FROM_SRG(srgId="+srgId+",snapshot="+snapshot+") = " + sqlStmt);
            resultSet = stmt.executeQuery();
            while (resultSet.next()) {
                String prefixId = (String)resultSet.getObject("PREFIX_ID");
                Integer tapeIdInt = (Integer)resultSet.getObject("TAPE_LIBRARY_ID");
                if(tapeIdInt == null) {
                    if (TraceLogger.enableTrace)
                        TraceLogger.traceMessage(1, className, methodName, "Tape ID is NULL");
                    continue;
                }
                String tapeKey =  prefixId + tapeIdInt;
                if(entityMap != null && entityMap.get(tapeKey) != null) {
                    if (TraceLogger.enableTrace)
                        TraceLogger.traceMessage(1, className, methodName, 
                                "Duplicated tape library entry: "+ tapeKey); 
                    continue;
                }

                gTape = new GraphTapeLibrary(tapeKey);
                populator.populateTapeLibrary(resultSet, gTape);
                if (model != null) {
                    model.put(gTape);
                }
                if (entityMap != null) {
                    entityMap.put(tapeKey, gTape);
                }
            }
        } finally {
            try {
                if (resultSet != null) {
                    resultSet.close();
                }
            } catch (SQLException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(className, methodName, e);
            }
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(className, methodName, e);
            }
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(className, methodName, "");
    }

    /**
     * Loads the group's media changers and links each new one to its tape library. TAPE_LIBRARY_ID
     * is unboxed to build 'tapelibrary:' plus the id, so every row needs a library id. A new key
     * 'mediachanger:' plus the id creates a populated GraphMediaChanger. Its library comes from
     * the map or, if missing, from ViewerTapeLibraryL1.getTapeLibrary with prefix 'tapelibrary:',
     * tagged implicit_entity. A known changer key is traced and skipped, so no second link is
     * made.
     */
    public void getMediaChangersFromSRG(Connection con, GraphModel model, HashMap entityMap, int srgId, 
            Integer snapshot) throws SQLException {
        String methodName = "getMediaChangersFromSRG";

        if (TraceLogger.enableTrace)
            TraceLogger.entry(className, methodName, "");
        
        PreparedStatement stmt = null;
        ResultSet resultSet = null;

        try {
            String sqlStmt = SELECT_MEDIACHANGERS_FROM_SRG(snapshot);
            stmt = con.prepareStatement(sqlStmt);
            stmt.setInt(1, srgId);
            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);
            
            if (TraceLogger.enableTrace)
                TraceLogger.traceMessage(3, className, methodName,
                    "SELECT_MEDIACHANGERS_FROM_SRG(srgId="+srgId+",snapshot="+snapshot+") = " + sqlStmt);
            
            resultSet = stmt.executeQuery();
            while (resultSet.next()) {
                Integer tapeMediaChangerId = (Integer) resultSet.getObject("TAPE_MEDIA_CHANGER_ID");
                Integer tapeLibraryId = (Integer) resultSet.getObject("TAPE_LIBRARY_ID");

                String tapeLibraryKey = "tapelibrary:"+tapeLibraryId.intValue();
                String tapeMediaChangerKey = "mediachanger:" + tapeMediaChangerId;
                if (entityMap.get(tapeMediaChangerKey) == null) {
                    // New tape media changer
                    GraphMediaChanger gTapeMediaChanger = new GraphMediaChanger(tapeMediaChangerKey);
                    populator.populateTapeMediaChanger(resultSet, gTapeMediaChanger);
                    entityMap.put(tapeMediaChangerKey, gTapeMediaChanger);
                    model.put(gTapeMediaChanger);

                    // Add tape library
                    GraphTapeLibrary gTapeLib = null;
                    if (entityMap.get(tapeLibraryKey) == null) {
                        gTapeLib = new ViewerTapeLibraryL1().getTapeLibrary(con, model, entityMap, "tapelibrary:", tapeLibraryId, snapshot);
                        gTapeLib.addScope("implicit_entity");
                    } else {
                        gTapeLib = (GraphTapeLibrary)entityMap.get(tapeLibraryKey);
                    }

                    // Link key is 'tape2mediachanger:' plus library id, a comma and changer id, so
                    // library 4 and changer 9 give 'tape2mediachanger:4,9'.
                    String tape2mediachangerKey = "tape2mediachanger:"+tapeLibraryId.intValue()+','+tapeMediaChangerId;
                    GraphTapeLibrary2MediaChanger tape2mediachanger = new GraphTapeLibrary2MediaChanger(tape2mediachangerKey);
                    tape2mediachanger.setTapeLibraryID(((GraphTapeLibrary.ID)gTapeLib.getEntityID()));
                    tape2mediachanger.setMediaChangerID(((GraphMediaChanger.ID)gTapeMediaChanger.getEntityID()));
                    entityMap.put(tape2mediachangerKey, tape2mediachanger);
                    model.put(tape2mediachanger);
                } else {
                    if (TraceLogger.enableTrace)
                        TraceLogger.traceMessage(1, className, methodName,
                            "Duplicated tape media changer:"+tapeMediaChangerKey);
                }
            }
        } finally {
            try {
                if (resultSet != null) {
                    resultSet.close();
                }
            } catch (SQLException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(className, methodName, e);
            }
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(className, methodName, e);
            }
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(className, methodName, "");
    }
   
    /**
     * Loads the group's tape drives the same way media changers are loaded. The drive is keyed
     * 'tapedrive:' plus the id, its library is found under 'tapelibrary:' plus the id or fetched
     * and tagged implicit_entity, and a link bean is added. TAPE_LIBRARY_ID is unboxed while
     * building the key, before the duplicate test, so even a repeated drive row needs a library
     * id.
     */
    public void getTapeDrivesFromSRG(Connection con, GraphModel model, HashMap entityMap, int srgId,
            Integer snapshot) throws SQLException {
        String methodName = "getTapeDrivesFromSRG";

        if (TraceLogger.enableTrace)
            TraceLogger.entry(className, methodName, "");
        
        PreparedStatement stmt = null;
        ResultSet resultSet = null;

        try {
            String sqlStmt = SELECT_TAPEDRIVES_FROM_SRG(snapshot);
            stmt = con.prepareStatement(sqlStmt);
            stmt.setInt(1, srgId);
            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);
            
            if (TraceLogger.enableTrace)
                TraceLogger.traceMessage(3, className, methodName,
                    "SELECT_TAPEDRIVES_FROM_SRG(srgId="+srgId+",snapshot="+snapshot+") = " + sqlStmt);

            resultSet = stmt.executeQuery();
            while (resultSet.next()) {
                Integer tapeDriveId = (Integer) resultSet.getObject("TAPE_DRIVE_ID");
                Integer tapeLibraryId = (Integer) resultSet.getObject("TAPE_LIBRARY_ID");

                String tapeDriveKey = "tapedrive:" + tapeDriveId;
                String tapeLibraryKey = "tapelibrary:"+tapeLibraryId.intValue();

                if (entityMap.get(tapeDriveKey) == null) {
                    // New tape drive
                    GraphTapeDrive gTapeDrive = new GraphTapeDrive(tapeDriveKey);
                    populator.populateTapeDrive(resultSet, gTapeDrive);
                    entityMap.put(tapeDriveKey, gTapeDrive);
                    model.put(gTapeDrive);

                    // Add tape library
                    GraphTapeLibrary gTapeLib = null;
                    if (entityMap.get(tapeLibraryKey) == null) {
                        gTapeLib = new ViewerTapeLibraryL1().getTapeLibrary(con, model, entityMap, "tapelibrary:", tapeLibraryId, snapshot);
                        gTapeLib.addScope("implicit_entity"); 
                    } else {
                        gTapeLib = (GraphTapeLibrary)entityMap.get(tapeLibraryKey);                       
                    }

                    // Link key is 'tape2tapedrive:' plus library id, a comma and drive id, e.g.
                    // 'tape2tapedrive:4,11'.
                    String tapelibrary2tapedriveKey = "tape2tapedrive:"+tapeLibraryId.intValue()+','+tapeDriveId;
                    GraphTapeLibrary2TapeDrive tapelibrary2tapedrive = new GraphTapeLibrary2TapeDrive(tapelibrary2tapedriveKey);
                    tapelibrary2tapedrive.setTapeLibraryID(((GraphTapeLibrary.ID)gTapeLib.getEntityID()));
                    tapelibrary2tapedrive.setTapeDriveID(((GraphTapeDrive.ID)gTapeDrive.getEntityID()));
                    entityMap.put(tapelibrary2tapedriveKey, tapelibrary2tapedrive);
                    model.put(tapelibrary2tapedrive);
                } else {
                    if (TraceLogger.enableTrace)
                        TraceLogger.traceMessage(1, className, methodName,
                            "Duplicated tape drive:" + tapeDriveKey);
                }
            }
        } finally {
            try {
                if (resultSet != null) {
                    resultSet.close();
                }
            } catch (SQLException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(className, methodName, e);
            }
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(className, methodName, e);
            }
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(className, methodName, "");
    }
    
    /**
     * Loads the group's subsystems under the key PREFIX_ID plus SUBSYSTEM_ID. For a key not in the
     * map, the full bean comes from ViewerSubsystemL1.getSubsystem, which is given
     * INVALID_SNAPSHOT_ID rather than the snapshot argument; a key already present is skipped
     * without a trace. getVolumes reads subsystems under 'subsystem:' plus the id and does not
     * fetch missing ones, so it finds these only when PREFIX_ID equals that literal.
     */
    public void getSubsystemsFromSRG(Connection con, GraphModel model, HashMap entityMap, 
            int srgId, Integer snapshot, boolean withPerformance) throws SQLException {
        String methodName = "getSubsystemsFromSRG";

        if (TraceLogger.enableTrace)
            TraceLogger.entry(className, methodName, "");
        
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        GraphSubsystem gArray = null;

        try {
            String sqlStmt = SELECT_SUBSYSTEMS_FROM_SRG(snapshot);
            stmt = con.prepareStatement(sqlStmt);
            stmt.setInt(1, srgId);
            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);
            
            if (TraceLogger.enableTrace)
                TraceLogger.traceMessage(3, className, methodName,
                        "SELECT_SUBSYSTEMS_FROM_SRG(srgId="+srgId+",snapshot="+snapshot+") = " + sqlStmt);

            resultSet = stmt.executeQuery();
            while (resultSet.next()) {
                String prefixId = (String)resultSet.getObject("PREFIX_ID");
                Integer subsystemId = (Integer)resultSet.getObject("SUBSYSTEM_ID");
                String subsystemKey = prefixId+subsystemId;
                // a subsystem already in the map is not added again
                if(entityMap.get(subsystemKey) == null) {
                    GraphSubsystem gSubsystem = ViewerSubsystemL1.getSubsystem(con, model, entityMap, populator, prefixId, subsystemId, withPerformance, 
                            ViewerConstants.INVALID_SNAPSHOT_ID);
                    entityMap.put(subsystemKey, gSubsystem);
                    model.put(gSubsystem);
                }
            }
        } finally {
            try {
                if (resultSet != null) {
                    resultSet.close();
                }
            } catch (SQLException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(className, methodName, e);
            }
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(className, methodName, e);
            }
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(className, methodName, "");
    }
    
    // 1 Request all non-SVC pools
    // 2 Request all SVC pools
    public void getPoolsFromSRG(Connection con, GraphModel model, HashMap entityMap, int srgId, Integer snapshot, boolean includePerformance) throws SQLException {
        // Loads the group's pools in two queries that together cover every subsystem type: pools
        // of non-'SVC' subsystems first, then pools of 'SVC' subsystems. Both go to
        // ViewerSubsystemL2.getPools with the group id. Only the second is wrapped by
        // ViewerSubsystemL2.getQuery with the metrics from getMetrics(con, 4, 7), and only when
        // performance is requested and snapshot equals INVALID_SNAPSHOT_ID; a null or any other
        // snapshot takes the plain text.
        String methodName = "getPoolsFromSRG";

        if (TraceLogger.enableTrace)
            TraceLogger.entry(className, methodName, "");
        
        //1
        String sqlStmt = SELECT_POOLS_FROM_SRG_PRE(snapshot, includePerformance) + 
            SELECT_NONSVC_POOLS_FROM_SRG_POST(snapshot, includePerformance);
        // The first query is always the plain concatenation; with performance its select list
        // still reads the tmp2 status defined in the post part.
        ViewerSubsystemL2.getPools(con, model, entityMap, sqlStmt, srgId, false, includePerformance, snapshot, false, false);
        //2
        if(includePerformance && (snapshot != null) && snapshot.equals(ViewerConstants.INVALID_SNAPSHOT_ID)) {
            sqlStmt = ViewerSubsystemL2.getQuery(ViewerSubsystemL2.getMetrics(con, 4, 7), 
                    SELECT_POOLS_FROM_SRG_PRE(snapshot, includePerformance), SELECT_SVC_POOLS_FROM_SRG_POST(snapshot, includePerformance), false, null); 
        } else {
            sqlStmt = SELECT_POOLS_FROM_SRG_PRE(snapshot, includePerformance) + 
                SELECT_SVC_POOLS_FROM_SRG_POST(snapshot, includePerformance);        
        }
        ViewerSubsystemL2.getPools(con, model, entityMap, sqlStmt, srgId, false, includePerformance, snapshot, false, false);

        if (TraceLogger.enableTrace)
            TraceLogger.exit(className, methodName, "");
    }
	
    /**
     * Loads the group's back-end disks and links each to a pool. A repeated 'disk:' key is skipped
     * before anything else is done. A disk with a pool id uses the pool from the map, or loads it
     * through getParentPoolForContext and tags it implicit_entity. Each disk then gets tiering
     * data, a populated GraphDisk and a pool-to-disk link. With performance, it also gets a
     * performance placeholder with unknown status.
     */
    public void getSubsystemDisksFromSRG(Connection con, GraphModel model, HashMap entityMap,
			int srgId, Integer snapshot, boolean includePerformance) throws SQLException
	{
		String methodName = "getSubsystemDisksFromSRG";
		if (TraceLogger.enableTrace)
         TraceLogger.entry(className, methodName, "");

		PreparedStatement stmt = null;
        ResultSet resultSet = null;
        GraphPool gPool=null;
        GraphDisk gDisk = null;
        GraphSubsystem gSubsystem=null;
        try	{
            String sqlStmt = SELECT_SUBSYSTEMDISKS_FROM_SRG(snapshot);
            stmt = con.prepareStatement(sqlStmt);
            stmt.setInt(1, srgId);
            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);

			if (TraceLogger.enableTrace)
            {
               TraceLogger.traceMessage(3, className,
                  methodName, "SELECT_SUBSYSTEMDISKS_FROM_SRG(srgId=" +
                  srgId+",snapshot="+snapshot+") = "+sqlStmt);
            }      
            resultSet = stmt.executeQuery();
            while (resultSet.next()){
                Integer diskId = (Integer)resultSet.getObject("PHYSICAL_VOLUME_ID");
                Integer poolId = (Integer)resultSet.getObject("POOL_ID");
                Integer subsystemId =(Integer) resultSet.getObject("SUBSYSTEM_ID");
                String devType = (String)resultSet.getObject("TYPE");
                // With a null POOL_ID, poolKey reads 'storagepool:null'. It is never looked up,
                // because that case takes the placeholder branch and reassigns poolKey.
                String diskKey = "disk:"+diskId;
                String poolKey = "storagepool:"+poolId;
                String subsystemKey = "subsystem:"+subsystemId;

                if (entityMap.get(diskKey) != null)
				{
					if (TraceLogger.enableTrace)
					{
						TraceLogger.traceMessage(1, className,
							methodName, "Duplicated disk key:"+diskKey);
					}
					continue;
				}

                if (poolId != null)
                {
                    // getParentPoolForContext stores the pool in model and map through getPools;
                    // the bean it returns is then tagged implicit_entity here.
                    if (entityMap.get(poolKey) == null){
                        gPool = getParentPoolForContext(con, model, entityMap,
							devType, poolId, snapshot, includePerformance);
                        gPool.addScope("implicit_entity");
                    } else {
                        gPool=(GraphPool)entityMap.get(poolKey);
                    }
                } else {
                    // Disks without a pool are attached to a placeholder pool "-1" under their subsystem
                    poolKey= "storagepool:"+"-1";
                    // A new placeholder bean is created and stored for each pool-less disk,
                    // replacing the previous one under 'storagepool:-1'. Its link key depends only
                    // on the subsystem, e.g. 'subsystem2pool:12,-1' for subsystem 12.
                    gPool = new GraphPool(poolKey);
                    gPool.setDisplayName(GuiUtil.getString("TOPO_LABEL_COMMON_NA"));
                    gPool.addScope("implicit_entity");
                    entityMap.put(poolKey, gPool);
                    model.put(gPool);
                    if (entityMap.get(subsystemKey) == null) {
                        // Here getSubsystem receives the snapshot argument, while
                        // getSubsystemsFromSRG passes INVALID_SNAPSHOT_ID.
                        gSubsystem = ViewerSubsystemL1.getSubsystem(con,model,entityMap,
								populator, "subsystem:",
								subsystemId, includePerformance, snapshot);
                        gSubsystem.addScope("implicit_entity");
                    } else {
                        gSubsystem=(GraphSubsystem)entityMap.get(subsystemKey);
                    }
                    String subsystem2poolKey = "subsystem2pool:"+
						subsystemId.intValue()+','+"-1";
                    GraphSubsystem2Pool subsystem2pool = new GraphSubsystem2Pool(subsystem2poolKey);
                    subsystem2pool.setSubsystemID((GraphSubsystem.ID) gSubsystem.getEntityID());
                    subsystem2pool.setPoolID((GraphPool.ID) gPool.getEntityID());
                    entityMap.put(subsystem2poolKey, subsystem2pool);
                    model.put(subsystem2pool);
                }
                gDisk = new GraphDisk(diskKey);
				// Tiering data is read per disk through ViewerSanL1.getTieringInfo and passed to
				// populateStorageDisk with false as the third argument; getMDisks passes true.
				HashMap<String, String> tiers = ViewerSanL1.getTieringInfo(con, diskId, subsystemId,
						snapshot);
				populator.populateStorageDisk(resultSet, gDisk, false, tiers);
                entityMap.put(diskKey, gDisk);
                model.put(gDisk);
                
               	// The pool-to-disk key uses -1 unless a pool id exists: disk 8 in pool 3 gives
               	// 'disk2pool:3,8', and without a pool 'disk2pool:-1,8'.
               	String pool2diskKey = "disk2pool:"+"-1"+','+diskId;
                if (poolId != null)
               	{
					pool2diskKey = "disk2pool:"+
               		poolId.intValue()+','+diskId;
				}
               
                GraphPool2Disk pool2disk = new GraphPool2Disk(pool2diskKey);
                pool2disk.setPoolID((GraphPool.ID) gPool.getEntityID());
                pool2disk.setDiskID((GraphDisk.ID) gDisk.getEntityID());
                entityMap.put(pool2diskKey, pool2disk);
                model.put(pool2disk);

				// With performance, each disk gets a 'diskperf:' bean set to STATUS_UNKNOWN and a
				// 'disk2diskperf:' link keyed by the disk id; no statistics are read for these
				// disks.
				if (includePerformance)
				{
					GraphDiskPerf diskPerf = new GraphDiskPerf(
						"diskperf:"+diskId);
					diskPerf.setHealthStatus(GraphModelConstant.STATUS_UNKNOWN);
					GraphDisk2DiskPerf disk2perf = new GraphDisk2DiskPerf
						("disk2diskperf:"+diskId);
					disk2perf.setDiskID((GraphDisk.ID) gDisk.getEntityID());
					disk2perf.setDiskPerfID((GraphDiskPerf.ID)diskPerf.getEntityID());
					model.put(diskPerf);
					model.put(disk2perf);
					entityMap.put("diskperf:"+diskId, diskPerf);
					entityMap.put("disk2diskperf:"+diskId, disk2perf);
				}
            }
        }
		finally
		{
			try
			{
				if (resultSet != null) resultSet.close();
			}
			catch (SQLException e2)
			{
				if (TraceLogger.enableTrace)
            	{
					TraceLogger.exception(className, methodName, e2);
				}
			}
			
			try
			{
				if (stmt != null) stmt.close();
			}
			catch (SQLException e2)
			{
				if (TraceLogger.enableTrace)
            	{
					TraceLogger.exception(className, methodName, e2);
				}
			}
		}

		if (TraceLogger.enableTrace)
         TraceLogger.exit(className, methodName, "");
	}
	
    /**
     * Loads group extents of subsystems that have virtual extents, in two queries: the non-'SVC'
     * subset first, then the 'SVC' subset. For 'SVC', the statistics query is used only when
     * performance is requested and snapshot equals INVALID_SNAPSHOT_ID. That query is built by
     * ViewerSubsystemL2.getQuery from the getMetrics(con, 4, 11) metrics and two literals that
     * carry the same text as the SELECT_MDISK_FROM_SVC_WITH_STATS_PRE and _POST constants, so an
     * edit to one must be copied to the other.
     */
    public void getVirtualizerMDisksFromSRG(Connection con, GraphModel model, HashMap entityMap,
			int srgId, Integer snapshot, boolean includePerformance) throws SQLException
	{
		String methodName = "getVirtualizerMDisksFromSRG";

		String sqlStmt = SELECT_NONSVC_MDISKS_FROM_SRG(snapshot);
		getMDisks(con, model, entityMap, sqlStmt, srgId, snapshot, includePerformance);

		if (includePerformance && snapshot != null &&
			snapshot.equals(ViewerConstants.INVALID_SNAPSHOT_ID))
		{
			// S holds, for each extent, the comp_type 11 sample with the largest START_DATE_DEV +
			// START_TIME_DEV*0.000001, a single number that orders samples by date and then time:
			// date 5 with time 120000 gives 5.12. TMP2 is the highest exception status per
			// component: 2 for bound_type 1 or 4, 1 for other bound types, 0 for none. perf_status
			// turns a missing TMP2 row into 0. Table names carry no snapshot handling, and the
			// group id is the only ?.
			sqlStmt = ViewerSubsystemL2.getQuery(ViewerSubsystemL2.getMetrics(con, 4, 11),
				"SELECT   distinct      CASE WHEN T_RES_STORAGE_EXTENT.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_STORAGE_EXTENT.DISPLAY_NAME) != '' THEN T_RES_STORAGE_EXTENT.DISPLAY_NAME          ELSE'<'|| 'xxx' || '>' || CASE WHEN T_RES_STORAGE_EXTENT.SERIAL_NUMBER IS NOT NULL THEN '-<' || T_RES_STORAGE_EXTENT.SERIAL_NUMBER || '>' ELSE '' END || '-<' || 'xxx' || '>' \t END DISPLAY_NAME,    T_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID STORAGE_EXTENT_ID,    CAST((T_RES_STORAGE_EXTENT.TOTAL_CAPACITY *512) AS BIGINT) CAPACITY,    T_RES_STORAGE_EXTENT.OPERATIONAL_STATUS OPERATIONAL_STATUS,    CAST(NULL as INTEGER) DETECTABLE,    CAST(NULL as INTEGER) CONSOLIDATED_STATUS,    T_RES_STORAGE_EXTENT.SERIAL_NUMBER SERIAL_NUMBER,    CAST(NULL as CHAR) MODEL,    CAST(NULL as CHAR)VENDOR,    T_RES_STORAGE_EXTENT.IS_VIRTUAL ,    T_RES_PHYSICAL_VOLUME.IS_ENCRYPTABLE IS_ENCRYPTABLE,    T_RES_PHYSICAL_VOLUME.IS_ENCRYPTED IS_ENCRYPTED, \tT_RES_PHYSICAL_VOLUME.IS_SOLID_STATE ,     CASE  WHEN tmp2.status is null THEN 0 ELSE tmp2.status END perf_status,  subsystem.subsystem_id subsystem_id, pool.pool_id pool_id, subsystem.type type ",
				"FROM    \tT_RES_STORAGE_EXTENT left outer join (SELECT  \tS.TIME_ID, \tS.ELEMENT_ID, \tS.NUM_NODES, \tS.INTERVAL_LEN, \tS.READ_IO, \tS.WRITE_IO, \tS.READ_KB, \tS.WRITE_KB, \tS.READ_Q_TIME, \tS.WRITE_Q_TIME, \tS.READ_E_TIME, \tS.WRITE_E_TIME FROM \tT_RES_STORAGE_EXTENT, \t(SELECT           MAX(TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) ID,         EXTENT.STORAGE_EXTENT_ID STORAGE_EXTENT_ID     FROM           T_PRF_TIMEINDEX TS, T_PRF_SVC_MDISK S,         T_RES_STORAGE_EXTENT EXTENT     WHERE       TS.COMP_TYPE = 11 and       TS.SUMM_TYPE = 1 and           TS.TIME_ID = S.TIME_ID and           S.ELEMENT_ID = EXTENT.STORAGE_EXTENT_ID       GROUP BY EXTENT.STORAGE_EXTENT_ID)  TS2EXTENT,     T_PRF_TIMEINDEX TS,     T_PRF_SVC_MDISK S WHERE     TS2EXTENT.ID = (TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) and \tTS.COMP_TYPE = 11  and \tTS.SUMM_TYPE = 1 and  \tTS.TIME_ID = S.TIME_ID and S.ELEMENT_ID = TS2EXTENT.STORAGE_EXTENT_ID) S on \tT_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID = S.ELEMENT_ID left outer join    (   SELECT           EXC.COMP_ID,           MAX( CASE WHEN EXC.BOUND_TYPE IS NULL THEN 0                     WHEN EXC.BOUND_TYPE=1 or EXC.BOUND_TYPE = 4 THEN 2                     ELSE 1 END) STATUS        FROM           T_PRF_EXCEPTION EXC,           T_PRF_TIMEINDEX TIMEINDEX        WHERE           EXC.TIME_ID=TIMEINDEX.TIME_ID and           TIMEINDEX.COMP_TYPE = 11 and           TIMEINDEX.SUMM_TYPE = 1        GROUP BY           EXC.COMP_ID     ) TMP2 on TMP2.COMP_ID=T_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID left outer join \tT_RES_PHYSICALVOLUME2EXTENT pv2e ON pv2e.STORAGE_EXTENT_ID=T_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID left outer join \tT_RES_PHYSICAL_VOLUME T_RES_PHYSICAL_VOLUME ON T_RES_PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID = pv2e.PHYSICAL_VOLUME_ID ,  t_group2res group2res,    t_res_storage_pool pool,    t_res_storage_subsystem subsystem WHERE group2res.group_id = ? AND group2res.res_indicator = 1 AND group2res.res_type = 197 AND group2res.resource_id = t_res_storage_extent.storage_extent_id AND t_res_storage_extent.pool_id = pool.pool_id AND subsystem.subsystem_id = pool.subsystem_id AND subsystem.type = 'SVC' ",
				false, null);
		}
		else
			sqlStmt = SELECT_SVC_MDISKS_FROM_SRG(snapshot);

		getMDisks(con, model, entityMap, sqlStmt, srgId, snapshot, includePerformance);

		if (TraceLogger.enableTrace)
         TraceLogger.exit(className, methodName, "");
	}

    /**
     * Runs an extent query whose first ? is the group id and adds each new extent as a GraphDisk
     * under 'disk:' plus its storage extent id. An id already stored by the VM disk or back-end
     * disk loaders is therefore skipped as a duplicate. The pool comes from the map or is loaded
     * through getParentPoolForContext. For 'SVC' rows with performance,
     * ViewerSubsystemL2.getSVCDiskPerformance reads the extent's statistics from the same row,
     * using the subsystem stored under 'subsystem:' plus the id.
     */
    public void getMDisks(Connection con, GraphModel model, HashMap entityMap,
			String sqlStmt, int srgId, Integer snapshot, boolean includePerformance) throws SQLException
	{
		String methodName = "getMDisks";
		if (TraceLogger.enableTrace)
         TraceLogger.entry(className, methodName, "");

		PreparedStatement stmt = null;
        ResultSet resultSet = null;
        GraphPool gPool=null;
        GraphDisk gDisk = null;
        try	{
            stmt = con.prepareStatement(sqlStmt);
            stmt.setInt(1, srgId);
            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);

			if (TraceLogger.enableTrace)
            {
               TraceLogger.traceMessage(3, className,
                  methodName, "SELECT_VIRTUALIZER_MDISKS_FROM_SRG(srgId=" +
                  srgId+",snapshot="+snapshot+") = "+sqlStmt);
            }      
            resultSet = stmt.executeQuery();
            while (resultSet.next()){
                Integer diskId = (Integer)resultSet.getObject("STORAGE_EXTENT_ID");
                Integer poolId = (Integer)resultSet.getObject("POOL_ID");
                Integer subsystemId =(Integer) resultSet.getObject("SUBSYSTEM_ID");
                String devType = (String)resultSet.getObject("TYPE");
                String diskKey = "disk:"+diskId;
                String poolKey = "storagepool:"+poolId;
                String subsystemKey = "subsystem:"+subsystemId;

                if (entityMap.get(diskKey) != null)
				{
					if (TraceLogger.enableTrace)
					{
						TraceLogger.traceMessage(1, className,
							methodName, "Duplicated disk key:"+diskKey);
					}
					continue;
				}

                if (entityMap.get(poolKey) == null){
                    gPool = getParentPoolForContext(con, model, entityMap,
						devType, poolId, snapshot, includePerformance);
                    gPool.addScope("implicit_entity");
                } else {
                    gPool=(GraphPool)entityMap.get(poolKey);
                }
                gDisk = new GraphDisk(diskKey);
				HashMap<String, String> tiers = ViewerSanL1.getTieringInfo(con, diskId,
					subsystemId, snapshot);
				populator.populateStorageDisk(resultSet, gDisk, true, tiers);

                entityMap.put(diskKey, gDisk);
                model.put(gDisk);
                
               	// POOL_ID is unboxed here; every query passed to this method inner joins the pool,
               	// so it is set. Extent 21 in pool 3 gives 'disk2pool:3,21'.
               	String pool2diskKey = "disk2pool:"+
					poolId.intValue()+','+diskId;
               
                GraphPool2Disk pool2disk = new GraphPool2Disk(pool2diskKey);
                pool2disk.setPoolID((GraphPool.ID) gPool.getEntityID());
                pool2disk.setDiskID((GraphDisk.ID) gDisk.getEntityID());
                entityMap.put(pool2diskKey, pool2disk);
                model.put(pool2disk);

				if (includePerformance)
				{
					// Only 'SVC' extents get statistics; other types add nothing more even with
					// performance on.
					if ("SVC".equals(devType))
					{
						GraphSubsystem gSubsystem = (GraphSubsystem)entityMap.get(subsystemKey);
						ViewerSubsystemL2.getSVCDiskPerformance(model, entityMap, gSubsystem,
							resultSet, diskId, gDisk);
					}
				}
            }
        }
		finally
		{
			try
			{
				if (resultSet != null) resultSet.close();
			}
			catch (SQLException e2)
			{
				if (TraceLogger.enableTrace)
            	{
					TraceLogger.exception(className, methodName, e2);
				}
			}
			
			try
			{
				if (stmt != null) stmt.close();
			}
			catch (SQLException e2)
			{
				if (TraceLogger.enableTrace)
            	{
					TraceLogger.exception(className, methodName, e2);
				}
			}
		}

		if (TraceLogger.enableTrace)
         TraceLogger.exit(className, methodName, "");
	}
	
	/**
	 * Loads one pool by id through ViewerSubsystemL2.getPools, which receives model and entityMap.
	 * It then returns whatever bean the map holds under 'storagepool:' plus the id, or null when
	 * none was stored. For an 'SVC' device with performance, the select text is wrapped by
	 * ViewerSubsystemL2.getQuery with the getMetrics(con, 4, 7) metrics. Every other case
	 * concatenates the plain parent pool parts.
	 */
	public GraphPool getParentPoolForContext(Connection con, GraphModel model,
		HashMap entityMap, String devType, int poolId, Integer snapshot, boolean includePerformance) throws SQLException
	{
		String methodName = "getParentPoolForContext";
         if (TraceLogger.enableTrace)
            TraceLogger.entry(className, methodName, "");

		String sqlStmt = null;
		if ("SVC".equals(devType) && includePerformance)
		{
			sqlStmt = ViewerSubsystemL2.getQuery(ViewerSubsystemL2.getMetrics(con, 4, 7),
				SELECT_PARENT_POOL_FOR_CONTEXT_PRE(snapshot, includePerformance),
				SELECT_PARENT_POOL_FOR_CONTEXT_POST(snapshot, includePerformance), false ,null);
				ViewerSubsystemL2.getPools(con, model, entityMap, sqlStmt, poolId,
					false, includePerformance, snapshot, false, false);
		}
		else
		{
			sqlStmt = SELECT_PARENT_POOL_FOR_CONTEXT_PRE(snapshot, includePerformance)
				+SELECT_PARENT_POOL_FOR_CONTEXT_POST(snapshot, includePerformance);
			ViewerSubsystemL2.getPools(con, model, entityMap, sqlStmt, poolId,
				false, includePerformance, snapshot, false, false);
		}

		GraphPool gPool = (GraphPool)entityMap.get("storagepool:"
			+poolId);
		if (TraceLogger.enableTrace)
         TraceLogger.exit(className, methodName, "");
		return gPool;
	}

    /**
     * Runs getVolumes seven times against the shared map. Each listed type uses the statistics
     * query when performance is requested, and SELECT_SUBSYSTEMVOLUMES_FROM_SRG otherwise. The
     * statistics query is built by ViewerSubsystemL2.getQuery from getMetrics for that type's code
     * and 12, the PRE and POST literals, true and 'T_PRF_DSVOL'. The final pass always uses the
     * snapshot-aware query without statistics. A volume is loaded by the pass for its subsystem's
     * type, and getVolumes skips any volume key already stored.
     */
    public void getSubsystemVolumesFromSRG(Connection con, GraphModel model, HashMap entityMap, int srgId, Integer snapshot, boolean includePerformance) throws SQLException {

        String methodName = "getSubsystemVolumesFromSRG";

        if (TraceLogger.enableTrace)
            TraceLogger.entry(className,methodName,"");

        // The subsystem types listed here are queried one type at a time.
        String[] deviceTypes = {
            "DS4000",
            "DS5000",
            "SVC",
            "ESS",
            "DS6000",
            "DS8000"
        };

        String sqlStmt = null;

        // All subsystem types not listed in deviceTypes are covered afterwards by a single query
        // that excludes each of the listed types.
        for (int i=0; i<deviceTypes.length; i++) {
            if (includePerformance) {
                // ViewerConstants.getDevType converts the type string into the short code passed
                // to getMetrics.
                short devType = ViewerConstants.getDevType(deviceTypes[i]);

                // The two literals carry the same text as the
                // SELECT_SUBSYSTEMVOLUMES_FROM_SRG_WITH_STATS_PRE and _POST constants, including
                // the #table_name# marker, with plain table names and no snapshot clause. This
                // branch is taken whenever performance is requested, whatever the snapshot.
                sqlStmt =
                        ViewerSubsystemL2.getQuery(ViewerSubsystemL2.getMetrics(con, devType, 12),
                                                   "SELECT      CASE WHEN T_RES_STORAGE_VOLUME.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_STORAGE_VOLUME.DISPLAY_NAME) != '' THEN T_RES_STORAGE_VOLUME.DISPLAY_NAME \t\t  WHEN T_RES_STORAGE_VOLUME.SVID IS NOT NULL THEN CAST(T_RES_STORAGE_VOLUME.SVID as CHAR) \t END DISPLAY_NAME, T_RES_STORAGE_VOLUME.SVID SVID, T_RES_STORAGE_VOLUME.NAME || '+' || CAST(T_RES_STORAGE_VOLUME.NAME_FORMAT as CHAR) NATURAL_KEY, (T_RES_STORAGE_VOLUME.CAPACITY*512) CAPACITY, (T_RES_STORAGE_VOLUME.USED_SPACE*512) USED_SPACE, T_RES_STORAGE_VOLUME.POOL_ID POOL_ID, T_RES_STORAGE_VOLUME.FORMAT FORMAT, T_RES_STORAGE_VOLUME.IS_ASSIGNED IS_ASSIGNED, T_RES_STORAGE_VOLUME.USER_ATTRIB1 USER_ATTRIB1, T_RES_STORAGE_VOLUME.USER_ATTRIB2 USER_ATTRIB2, T_RES_STORAGE_VOLUME.USER_ATTRIB3 USER_ATTRIB3, T_RES_STORAGE_VOLUME.IS_SE_VOLUME IS_SE_VOLUME, T_RES_STORAGE_VOLUME.DETECTABLE DETECTABLE, T_RES_STORAGE_VOLUME.OPERATIONAL_STATUS OPERATIONAL_STATUS, T_RES_STORAGE_VOLUME.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, T_RES_STORAGE_VOLUME.PROPAGATED_STATUS PROPAGATED_STATUS, T_RES_STORAGE_VOLUME.IS_ENCRYPTABLE IS_ENCRYPTABLE, T_RES_STORAGE_VOLUME.IS_ENCRYPTED   IS_ENCRYPTED , t_res_storage_subsystem.subsystem_id subsystem_id, t_res_storage_subsystem.type type ",
                                                   "FROM  t_res_storage_subsystem t_res_storage_subsystem, t_group2res group2res, T_RES_STORAGE_VOLUME left outer join    (SELECT        S.*,        TIMEINDEX.DEV_ID DEVICE_ID     FROM        #table_name# S,        (SELECT            MAX(TIMEINDEX.START_DATE_DEV + TIMEINDEX.START_TIME_DEV*0.000001) DATE,            TIMEINDEX.DEV_ID,            TIMEINDEX.TIME_ID         FROM            T_PRF_TIMEINDEX TIMEINDEX         WHERE            TIMEINDEX.COMP_TYPE=12 and            TIMEINDEX.SUMM_TYPE=1         GROUP BY            TIMEINDEX.DEV_ID,            TIMEINDEX.TIME_ID           ) TIMEINDEX     WHERE        S.TIME_ID = TIMEINDEX.TIME_ID    ) S ON S.ELEMENT_ID = T_RES_STORAGE_VOLUME.SVID and           S.DEVICE_ID = T_RES_STORAGE_VOLUME.SUBSYSTEM_ID WHERE group2res.group_id = ? AND group2res.res_indicator = 1 AND group2res.res_type = 194 AND group2res.resource_id = t_res_storage_volume.svid AND t_res_storage_subsystem.subsystem_id = t_res_storage_volume.subsystem_id ",
                                                   true, "T_PRF_DSVOL");
            }
            else
            {
                sqlStmt = SELECT_SUBSYSTEMVOLUMES_FROM_SRG(snapshot);
            }

            // The condition is appended to whichever text was chosen; both end inside their WHERE
            // clause. For the third type the statement gains " AND t_res_storage_subsystem.type =
            // 'SVC'".
            sqlStmt += " AND t_res_storage_subsystem.type = '" + deviceTypes[i] + "'";

            getVolumes(con, model, entityMap, sqlStmt, srgId, snapshot, includePerformance);
        }

        // The query is rebuilt from scratch so no per-type equality condition carries over; after
        // the loop the text ends with six != conditions joined by AND.
        sqlStmt = SELECT_SUBSYSTEMVOLUMES_FROM_SRG(snapshot);
        for (int i=0; i < deviceTypes.length; i++ ) {
            sqlStmt += " AND t_res_storage_subsystem.type != '" + deviceTypes[i] + "'";
        }

        getVolumes(con, model, entityMap, sqlStmt, srgId, snapshot, includePerformance);

        if (TraceLogger.enableTrace)
            TraceLogger.exit(className,methodName,"");
    }

    /**
     * Runs one volume query with the group id as its first ?. For each new 'volume:' key, it takes
     * the pool from the map or loads it through getParentPoolForContext, and reads the subsystem
     * from the map under 'subsystem:' plus the id. It then fetches tiering data, populates a
     * GraphVolume, and adds pool-to-volume and subsystem-to-volume links. The subsystem is not
     * fetched here and is dereferenced for its link, so getSubsystemsFromSRG must have stored it
     * under that key first.
     */
    public void getVolumes(Connection con, GraphModel model, HashMap entityMap, String sqlStmt,
                           int srgId, Integer snapshot, boolean includePerformance) throws SQLException {

        String methodName = "getVolumes";

        if (TraceLogger.enableTrace)
            TraceLogger.entry(className,methodName,"");

        PreparedStatement stmt = null;
        ResultSet resultSet = null;

        GraphPool gPool = null;
        GraphVolume gVolume = null;

        try
        {
            stmt = con.prepareStatement(sqlStmt);

            stmt.setInt(1, srgId);
            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);

            if (TraceLogger.enableTrace)
                TraceLogger.traceMessage(3,className,methodName,"SELECT_SUBSYSTEMVOLUMES_FROM_SRG(srgId=" + srgId + ",snapshot=" + snapshot + ") = " + sqlStmt);

            resultSet = stmt.executeQuery();

            while (resultSet.next())
            {
                Integer volumeId = (Integer) resultSet.getObject("SVID");
                Integer poolId = (Integer) resultSet.getObject("POOL_ID");
                Integer subsystemId = (Integer) resultSet.getObject("SUBSYSTEM_ID");

                String devType = (String) resultSet.getObject("TYPE");

                // Define keys for the storage volume in the model
                String volumeKey = "volume:" + volumeId;
                String poolKey = "storagepool:" + poolId;
                String subsystemKey = "subsystem:" + subsystemId;

                GraphSubsystem gSubsystem = null;

                if (entityMap.get(volumeKey) == null)	// if this Volume has not been retrieved yet
                {
                    if (entityMap.get(poolKey) == null) // if the volume's pool has not yet been added to the model, then add it
                    {
                        gPool = getParentPoolForContext(
                                con, model, entityMap,		// model and cache
                                devType, poolId,			// search params for cache hit
                                snapshot,					// snapshot id
                                includePerformance);			// performance yes or no
                        gPool.addScope("implicit_entity");
                    }
                    else
                    {
                        gPool = (GraphPool) entityMap.get(poolKey);
                    }

                    gSubsystem = (GraphSubsystem) entityMap.get(subsystemKey);

                    gVolume = new GraphVolume(volumeKey);
                    // Tiering is looked up by the id ViewerSanL1.getFirstCopyForSVID returns for
                    // the volume, not by the volume id itself.
                    Integer svCopyId = ViewerSanL1.getFirstCopyForSVID(con, volumeId);
                    HashMap<String, String> tiers = ViewerSanL1.getTieringInfo(con, svCopyId, subsystemId, snapshot);
                    populator.populateStorageVolume(resultSet, gVolume, tiers);
                    entityMap.put(volumeKey, gVolume);
                    model.put(gVolume);

                    // Add in the pool2volume relationship bean
                    String pool2volumeKey = "pool2volume:" + poolId.intValue() + ',' + volumeId;
                    // POOL_ID is unboxed for the key, so the volume needs a pool id; pool 3 and
                    // volume 40 give 'pool2volume:3,40'.
                    GraphPool2Volume pool2volume = new GraphPool2Volume(pool2volumeKey);
                    pool2volume.setPoolID((GraphPool.ID) gPool.getEntityID());
                    pool2volume.setVolumeID((GraphVolume.ID)gVolume.getEntityID());
                    entityMap.put(pool2volumeKey, pool2volume);
                    model.put(pool2volume);

                    // Add in the subsystem2volume relationship bean
                    String subsystem2volumeKey = "subsystem2volume:" + subsystemId.intValue() + ',' + volumeId;
                    // Subsystem 12 and volume 40 give 'subsystem2volume:12,40'.
                    GraphSubsystem2Volume subsystem2volume = new GraphSubsystem2Volume(subsystem2volumeKey);
                    subsystem2volume.setSubsystemID((GraphSubsystem.ID) gSubsystem.getEntityID());
                    subsystem2volume.setVolumeID((GraphVolume.ID)gVolume.getEntityID());
                    entityMap.put(subsystem2volumeKey, subsystem2volume);
                    model.put(subsystem2volume);

                    // With performance, ViewerDataPathExplorer.getVolumePerformance adds the
                    // volume's statistics beans using the subsystem read above.
                    if (includePerformance) {
                        ViewerDataPathExplorer.getVolumePerformance(con, model, entityMap, gSubsystem, volumeId, gVolume);
                    }
                }
                else
                {
                    if (TraceLogger.enableTrace)
                        TraceLogger.traceMessage(1,className,methodName,"Duplicated volume key:" + volumeKey);
                }
            }
        }
        finally
        {
            try
            {
                if (resultSet != null)
                {
                    resultSet.close();
                }
            }
            catch (SQLException se)
            {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(className, methodName, se);
            }

            try
            {
                if (stmt != null)
                {
                    stmt.close();
                }
            }
            catch (SQLException se)
            {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(className, methodName, se);
            }
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(className, methodName, "");

    }

    /**
     * Loads other resources and agentless computers from the UNION query. Rows with a null
     * OTHER_ID are skipped. The key is PREFIX_ID plus OTHER_ID, and agentless computers supply
     * their computer id as OTHER_ID, so both kinds become GraphOther beans through populateOther.
     * A key already in the map is traced and skipped.
     */
    public void getOtherFromSRG(Connection con, GraphModel model, HashMap entityMap, int srgId, Integer snapshot) throws SQLException {

        String methodName = "getOtherFromSRG";

        if (TraceLogger.enableTrace)
            TraceLogger.entry(className,methodName,"");

        PreparedStatement stmt = null;
        ResultSet resultSet = null;

        try
        {
            String sqlStmt = SELECT_OTHER_FROM_SRG(snapshot);

            stmt = con.prepareStatement(sqlStmt);

            // The group id fills both placeholders, 1 for the other-resource half and 2 for the
            // agentless computer half, before ViewerCRCommon.setSnapshotId is handed position 2.
            stmt.setInt(1, srgId);
            stmt.setInt(2, srgId);
            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 2, snapshot);

            if (TraceLogger.enableTrace)
                TraceLogger.traceMessage(3,className,methodName,"SELECT_OTHER_FROM_SRG(srgId=" + srgId + ",snapshot=" + snapshot + ") = " + sqlStmt);

            resultSet = stmt.executeQuery();

            while (resultSet.next())
            {
                Integer otherId = (Integer) resultSet.getObject("OTHER_ID");

                if (otherId == null)
                {
                    if (TraceLogger.enableTrace)
                        TraceLogger.traceMessage(1,className,methodName,"other_id is null");
                    continue;
                }

                String prefixId = (String) resultSet.getObject("PREFIX_ID");

                String otherKey = prefixId + otherId;

                if (entityMap.get(otherKey) == null)
                {
                    GraphOther gOther = new GraphOther(otherKey);
                    populator.populateOther(resultSet, gOther);
                    entityMap.put(otherKey, gOther);
                    model.put(gOther);
                }
                else
                {
                    if (TraceLogger.enableTrace)
                        TraceLogger.traceMessage(1,className,methodName,"Duplicated other entry:" + otherKey);
                }
            }

        }
        finally
        {
            try
            {
                if (resultSet != null)
                {
                    resultSet.close();
                }
            }
            catch (SQLException se)
            {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(className, methodName, se);
            }

            try
            {
                if (stmt != null)
                {
                    stmt.close();
                }
            }
            catch (SQLException se)
            {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(className, methodName, se);
            }
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(className, methodName, "");
    }

    /**
     * Builds the whole group view for one request. One GraphModelSRGL2 and one entity map are
     * shared by all loaders, which run in this order: groups, computers, host disks and VM disks,
     * fabrics then switches, tape libraries then media changers and drives, subsystems, pools,
     * back-end disks, extents and volumes, and finally other resources. The model is added to the
     * response with 0, zone data is flagged off, and the connection is committed. Any SQLException
     * from a loader propagates before the response is filled.
     */
    @Override
    public GraphModel getView(Connection con, ViewerRequest rqst, ViewerResponse resp,
                              Integer snapshot) throws SQLException {

        if (TraceLogger.enableTrace)
            TraceLogger.entry(className,"getView","snapshot: " + (snapshot==null?"null":snapshot.toString()));

        // First get all the information that we need to build the model
        //
        GraphEntity.ID id = rqst.getModelID().getFocusEntityID();

        // Keeps the text after the first ':', so 'srg:1004' gives '1004'. An id with no ':' is
        // kept whole, because indexOf returns -1 and substring then starts at 0; a non-numeric
        // remainder makes parseInt throw NumberFormatException before any query runs.
        String srgId = ((String) id.getID()).substring(((String) id.getID()).indexOf(':') + 1);

        int srgIdInt = Integer.parseInt(srgId);

        GraphModelSRGL2 gModel = new GraphModelSRGL2((GraphModelSRGL2.ID)rqst.getModelID());            // Create model for SRG scope

        HashMap	entityMap = new HashMap();

        long startTime = System.currentTimeMillis();

        // The performance flag comes from the model id and reaches only the switch, subsystem,
        // pool, disk, extent and volume loaders.
        boolean includePerformance = rqst.getModelID().isNeedPerfData();

            //
            // Storage resource groups
            //
        getSRG(con, gModel, entityMap, srgIdInt, snapshot);

        getSRGsFromSRG(con, gModel, entityMap, srgIdInt, snapshot);

            //
            // Computers and their disks
            //
        getComputersFromSRG(con, gModel, entityMap, srgIdInt, snapshot);

        // Computers come before host disks and VM disks, whose host lookups reuse beans already in
        // the map and fetch only missing hosts.
        getComputerDisksFromSRG(con, gModel, entityMap, srgIdInt, snapshot);

        getVMDisksFromSRG(con, gModel, entityMap, srgIdInt, snapshot);

            //
            // Fabric
            //
        getFabricsFromSRG(con, gModel, entityMap, srgIdInt, snapshot);

        // Fabrics are loaded before switches so getSwitches links to fabrics already in the map
        // instead of fetching them as implicit entities.
        getSwitchesFromSRG(con, gModel, entityMap, srgIdInt, snapshot, includePerformance);

            //
            // Tape
            //
        getTapeLibrariesFromSRG(con, gModel, entityMap, srgIdInt, snapshot);

        // Libraries come before media changers and drives so their link lookups can reuse them,
        // when the library's key matches 'tapelibrary:' plus the id.
        getMediaChangersFromSRG(con, gModel, entityMap, srgIdInt, snapshot);

        getTapeDrivesFromSRG(con, gModel, entityMap, srgIdInt, snapshot);

            //
            // Subsystem
            //
        getSubsystemsFromSRG(con, gModel, entityMap, srgIdInt, snapshot, includePerformance);

        // Subsystems are loaded before pools, disks, extents and volumes because getVolumes reads
        // each volume's subsystem from the map without fetching it, and getMDisks reads it there
        // for 'SVC' statistics.
        getPoolsFromSRG(con, gModel, entityMap, srgIdInt, snapshot, includePerformance);

        getSubsystemDisksFromSRG(con, gModel, entityMap, srgIdInt, snapshot, includePerformance);

        getVirtualizerMDisksFromSRG(con, gModel, entityMap, srgIdInt, snapshot, includePerformance);

        getSubsystemVolumesFromSRG(con, gModel, entityMap, srgIdInt, snapshot, includePerformance);

            //
            // Other
            //
        getOtherFromSRG(con, gModel, entityMap, srgIdInt, snapshot);

        // Now build the response
        resp.addResponse(0,gModel);

        gModel.setWithZoneData(false);
        // commit only traces a failure, so the model is still returned when the commit throws.
        commit(con);

        if (TraceLogger.enableTrace)
            TraceLogger.exit(className,"getView","");

        return gModel;
    }

    /**
     * Commits the connection's work; an SQLException is traced when tracing is on and is never
     * rethrown.
     */
    @Override
    public void commit(Connection con)
    {
        try
        {
            con.commit();
        }
        catch(SQLException err)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(className, "commit", err);
        }
    }

    /**
     * Entry point without a snapshot: delegates with INVALID_SNAPSHOT_ID, the value under which
     * getPoolsFromSRG and getVirtualizerMDisksFromSRG use their statistics queries. The model it
     * returns is discarded; the four-argument form has already added it to the response.
     */
    @Override
    public void getView(Connection con, ViewerRequest rqst, ViewerResponse resp
                        ) throws SQLException {

        if (TraceLogger.enableTrace)
            TraceLogger.entry(className,"getView","");

        getView(con, rqst, resp, ViewerConstants.INVALID_SNAPSHOT_ID);

        if (TraceLogger.enableTrace)
            TraceLogger.exit(className,"getView","");
    }

    /**
     * Standalone run: loads a JDBC driver class by name, opens a connection with fixed connection
     * details and sets the default schema. It then builds a request whose focus is group
     * 'srg:1004' in focus mode SRGL2 and runs getView. Finally it prints the outcome, the elapsed
     * seconds, the serialized size of the response and the model.
     */
    public static void main(String[] args) {

        Connection con = null;

        try
        {
            // Start time for the total elapsed seconds printed after getView returns.
            long initial = System.currentTimeMillis();

            Class.forName("com.ibm.db2.jcc.DB2Driver").newInstance();
            con = DriverManager.getConnection("jdbc:db2://localhost:50000/TPCDB", "xxxx", "xxxx");

            // Sets the default schema, so the unqualified table names in the plain SQL text
            // resolve in it.
            PreparedStatement st = con.prepareStatement("SET SCHEMA TPC");
            st.execute();

            ViewerRequest rqst = new ViewerRequestImpl();

            ViewerResponse resp = rqst.constructResponse();

            // The model id and its focus id both name 'srg:1004'. getView casts the model id to
            // GraphModelSRGL2.ID and reads the group id 1004 only from the focus id.
            GraphModelSRGL2.ID gModelSRGL2ID = new GraphModelSRGL2.ID(new GraphSRG("srg:1004"));

            gModelSRGL2ID.setFocusEntityID(new GraphSRG.ID("srg:1004"));

            gModelSRGL2ID.setFocusMode("SRGL2");

            rqst.addRequest(gModelSRGL2ID,null);

            new ViewerSRGL2().getView(con, rqst, resp);

            GraphModel gModel = (GraphModel) resp.getResponse();

            // A response code of 0 prints Success, and anything else prints Failed.
            if (resp.getResponseCode() == 0) {
                System.out.println("Success:");
            }
            else {
                System.out.println("Failed:");
            }

            System.out.println("Total=" + (System.currentTimeMillis() - initial)/1000.0 + " seconds");

            // The response is serialized into memory only to report its size in bytes.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(resp);
            oos.close();
            System.out.println("Size of response = " + baos.toByteArray().length + " bytes");

            System.out.println("GraphModel = " + gModel);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            try {
                // Any exception from close is ignored, including the NullPointerException thrown
                // when the connection was never opened.
                con.close();
            } catch (Exception e1) {

            }
        }
    }
}
