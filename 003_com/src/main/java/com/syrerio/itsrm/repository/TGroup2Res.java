package com.syrerio.itsrm.repository;

import com.ibm.tpc.groups.util.GroupManagerUtil;
import com.ibm.tpc.groups.util.GroupResourcesFilter;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.syrerio.itsrm.Db.repository.TResTablespace;
import com.syrerio.itsrm.TStorm.common.GroupDefinition;
import com.syrerio.itsrm.TStorm.repository.TResCluster;
import com.syrerio.itsrm.TStorm.server.svp.GroupDefHndlr;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Group;
import com.syrerio.itsrm.common.Group2Res;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.VMWareRptUtilities;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

/******************************************************************************
 * A class for accessing the "T_GROUP2RES" table of the repository database.
 *
 * This class represents intermediate relationship between groups and resources.
 *
 * Resources participating in relationship with groups are: Computers, Filesystems,
 * Storage subsystems, Tablespaces and groups.  The main goal is to maintain a list of
 * resources associated with groups using persistent storage using database
 * tables.
 *
 *****************************************************************************/

public class TGroup2Res extends RepositoryAccessor{
	private static final String className = TGroup2Res.class.getName();
	Connection save_dbc;

	/**
	 * These values are stored in t_group2res.res_indicator. Several SQL strings hard-code 3 and 4,
	 * so renumbering these constants would break those queries.
	 */
	private static final short DIRECT_RESOURCE = 1;
	private static final short INDIRECT_RESOURCE = 2;
	private static final short DIRECT_GROUP = 3;
	private static final short INDIRECT_GROUP = 4;
	private static final short MASKED_RESOURCE = 5;
	private static final short INDIRECT_MASKED_RESOURCE = 6;

	/**
	 * This is the maximum nesting depth, counted as tokens in the colon-separated ancestors path.
	 */
	public static final short PARENT_LEVELS = 5;

	private static final String INSERT =
		"insert into t_group2res ( resource_id, group_id, parent_id, res_type, res_indicator, ancestors ) values (?, ?, ?, ?, ?, ?)";
	private static final String DELETE =
		"delete from t_group2res where resource_id = ? and group_id = ? and  parent_id = ?  and res_indicator = ? and ancestors = ? ";
	private static final String DELETE_GROUP =
			"delete from t_group2res where resource_id = ? or group_id = ? ";
	private static final String DELETE_RESOURCE =
		"delete from t_group2res where resource_id = ? ";
	private static final String SELECT_CHILDREN =
		"select resource_id, group_id, parent_id, res_type, res_indicator, ancestors from t_group2res where group_id = ? ";
	private static final String SELECT_CHILDREN_OF_SRGTYPE =
			"select g2r.resource_id, g.name, g2r.group_id, g2r.parent_id, g2r.res_type,  g2r.res_indicator, g2r.ancestors from t_group2res g2r, t_group g where g2r.group_id = ? and g2r.res_type = 179 and g2r.resource_id = g.group_id and g.group_type = 179 and g.flags = ?";
	private static final String SELECT_CHILDREN_GROUPS =
		"select resource_id, group_id, parent_id, res_type, res_indicator, ancestors from t_group2res where group_id = ? and (res_indicator = 3 or res_indicator = 4) ";
	public static final String SELECT_CHILDREN_GROUPS_OF_SAME_TYPE =
		"select g2r.resource_id, g2r.group_id, g2r.parent_id, g2r.res_type, g2r.res_indicator, g2r.ancestors  from t_group2res g2r, t_group g1, t_group g2 where g2r.group_id = ? and (g2r.res_indicator = 3 or g2r.res_indicator = 4)  and g2r.group_id = g1.group_id and g2r.resource_id = g2.group_id  and g1.group_type = g2.group_type and g1.flags = g2.flags";

	public TGroup2Res(Connection dbc) {
		super(dbc);
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TGroup2Res.class.getName(), "TGroup2Res", "dbc");
		save_dbc = dbc;
		tableName = "t_group2res";
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TGroup2Res.class.getName(), "TGroup2Res");
	}

	private static final String SELECT_COMPUTER_NAMES =
		"select r.host_name as name, r.computer_id as ID, 1 as type, '' as creator, s.cluster_id as cl_id, " +
		"s.os_type as comp_os_type, " + VMWareRptUtilities.isVirtualQuery("s.computer_id")+ " as comp_is_vm"+
		" from t_res_host r, t_stat_computer s " +
		" where r.computer_id = s.computer_id and r.computer_id in (select resource_id from t_group2res where " +
		" group_id = ? and res_indicator = " + DIRECT_RESOURCE + ") union " +
		"select g.name as name, g.group_id as ID, g.group_type as type, " +
		" g.creator as creator, 0 as cl_id,"+ " 0 as comp_os_type, 0 as comp_is_vm"+
		" from  t_group g where g.group_id in (select resource_id from t_group2res " +
		" where group_id = ? and res_indicator = " + DIRECT_GROUP + ") order by name";

	private static final String SELECT_STORAGE_SUBSYSTEM_NAMES =
		"select\t case when s.user_provided_name is not null " +
		" and s.user_provided_name not in '' " +
		" then s.user_provided_name else s.display_name end name, " +
		"s.subsystem_id as ID, 170 as type, '' as creator from t_res_storage_subsystem s " +
		" where s.subsystem_id in (select resource_id from t_group2res where " +
		" group_id = ? and res_indicator = " + DIRECT_RESOURCE + ") union " +
		"select g.name as name, g.group_id as ID, g.group_type as type, " +
		" g.creator as creator from  t_group g where g.group_id in (select resource_id from t_group2res " +
		" where group_id = ? and res_indicator = " + DIRECT_GROUP + ") order by name";

	private static final String SELECT_FILESYSTEM_COMPUTERS =
		"select c.host_name as name, s.computer_id as ID, 1 as type, '' as creator, " +
		"c.os_type as comp_os_type, " + VMWareRptUtilities.isVirtualQuery("c.computer_id")+ " as comp_is_vm"+
		" from t_res_filesystem r, t_res_host c, t_res_share s " +
		" where s.computer_id = c.computer_id and r.filesystem_id in (select resource_id from t_group2res where " +
		" group_id = ? and res_indicator = " + DIRECT_RESOURCE + ") " +
		" and s.resource_id = r.filesystem_id " +
		" and s.resource_type = 3" +
		" union select g.name as name, g.group_id as ID, g.group_type as type, " +
		" g.creator as creator,"+ " 0 as comp_os_type, 0 as comp_is_vm"+
		" from t_group g where g.group_id in (select resource_id from t_group2res " +
		" where group_id = ? and res_indicator = " + DIRECT_GROUP + ") order by name";

	private static final String SELECT_FILESYSTEM_NAMES =
		"select r.mount_point as name, r.filesystem_id as ID, 3 as type, '' as creator, s.computer_id as comp_id " +
		" from t_res_filesystem r, t_res_share s " +
		" where r.filesystem_id in (select resource_id from t_group2res where " +
		" group_id = ? and res_indicator = " + DIRECT_RESOURCE + ") " +
		" and s.resource_id = r.filesystem_id " +
		" and s.resource_type = 3" +
		" union select g.name as name, g.group_id as ID, g.group_type as type, " +
		" g.creator as creator, -1 as comp_id from t_group g where g.group_id in (select resource_id from t_group2res " +
		" where group_id = ? and res_indicator = " + DIRECT_GROUP + ") order by comp_id, name";

	private static final String SELECT_FS =
			"select r.mount_point as name, r.filesystem_id as ID, 3 as type, s.computer_id as comp_id " +
		    " from t_res_filesystem r, t_res_share s " +
		    " where s.computer_id  = ? and r.filesystem_id in (select resource_id from t_group2res where " +
		    " group_id = ? and res_indicator = " + DIRECT_RESOURCE + ") " +
		    " and s.resource_id = r.filesystem_id " +
		    " and s.resource_type = 3" +
		    " order by comp_id, name " ;

	private static final String SELECT_TABLESPACE_MEMBERS =
		"select t.name as name, t.tablespace_id as ID, 49 as type, '' as creator " +
		" from t_res_tablespace t " +
		" where t.tablespace_id in (select resource_id from t_group2res where " +
		" group_id = ? and res_indicator = " + DIRECT_RESOURCE + ") union " +
		"select g.name as name, g.group_id as ID, g.group_type as type, " +
		" g.creator as creator from t_group g where g.group_id in (select resource_id from t_group2res " +
		" where group_id = ? and res_indicator = " + DIRECT_GROUP + ") order by name";

	private static final String SELECT_TABLESPACE_NAMES =
		"select c.computer_id, c.host_name, r.rdbms_id, r.rdbms_name, r.rdbms_type, d.database_id, " +
		" d.name, t.tablespace_id, t.name, 0 from  t_res_tablespace t, t_res_database " +
		" d, t_res_rdbms  r,  t_res_host  c where  t.database_id = d.database_id and d.rdbms_id = r.rdbms_id " +
		" and  r.computer_id = c.computer_id and t.tablespace_id in (select resource_id from t_group2res where ";

	private static final String SELECT_TABLESPACE_GROUPS =
		"select g.name as name, g.group_id as ID, g.group_type as type, " +
		" g.creator as creator from t_group g where g.group_id in (select resource_id from t_group2res " +
		" where group_id = ? and res_indicator = " + DIRECT_GROUP + ") order by name";

	public static final String SELECT_ANCESTOR =
		"select resource_id, g2r.group_id, parent_id, res_type, res_indicator, ancestors, g.name " +
		"from t_group2res g2r, t_group g " +
		"where resource_id = ? and ( res_indicator = ? or  res_indicator = ? ) " +
		"and g2r.group_id = g.group_id";
	public static final String SELECT_ANCESTOR_OF_SAME_TYPE =
		"select resource_id, g2r.group_id, parent_id, res_type, res_indicator, ancestors, g1.name " +
		"from t_group2res g2r, t_group g1, t_group g2 " +
		"where resource_id = ? and ( res_indicator = ? or  res_indicator = ? ) " +
		"and g2r.group_id = g1.group_id and g2r.resource_id = g2.group_id and g1.group_type = g2.group_type " +
		"and g1.flags = g2.flags";

	private static final String SELECT_COMPUTER_BY_GID =
		"select c.host_name as name, c.computer_id as ID, 1 as type, " +
		"c.computer_id as comp_id, c.os_type as comp_os_type, " + VMWareRptUtilities.isVirtualQuery("c.computer_id")+ " as comp_is_vm" +
		" from t_res_host c " +
		" where c.computer_id in (select distinct(resource_id) from t_group2res where " +
		" group_id = ? and ((res_indicator = " + DIRECT_RESOURCE +
		 ") OR (res_indicator = " + INDIRECT_RESOURCE + ") OR (res_indicator = " +
		 MASKED_RESOURCE + ")))";

	private static final String SELECT_SS_BY_GID =
		"select s.display_name as name, s.subsystem_id as ID, 170 as type, " +
		"s.subsystem_id as comp_id " +
		" from t_res_storage_subsystem s" +
		" where s.subsystem_id in (select distinct(resource_id) from t_group2res where " +
		" group_id = ? and ((res_indicator = " + DIRECT_RESOURCE +
		 ") OR (res_indicator = " + INDIRECT_RESOURCE + ") OR (res_indicator = " +
		 MASKED_RESOURCE + ")))";

	private static final String SELECT_FS_BY_GID =
		"select r.mount_point as name, r.filesystem_id as ID, 3 as type, s.computer_id as comp_id " +
		" from t_res_filesystem r, t_res_share s " +
		" where r.filesystem_id in (select distinct(resource_id) from t_group2res where " +
		" group_id = ? and ((res_indicator = " + DIRECT_RESOURCE +
		 ") OR (res_indicator = " + INDIRECT_RESOURCE + ") OR (res_indicator = " +
		 MASKED_RESOURCE + ")))" +
		" and s.resource_id = r.filesystem_id " +
		" and s.resource_type = 3" +
		" order by comp_id, name" ;

	private static final String SELECT_TBSP_BY_GID =
		"select db.name, t.NAME, t.TABLESPACE_ID, 49 as type, db.dbms_type, rdbms.computer_id " +
		"from t_res_tablespace t, t_res_database db, t_res_rdbms rdbms " +
		"where t.tablespace_id in (select distinct(resource_id) from t_group2res where " +
		"group_id = ? and ((res_indicator = " + DIRECT_RESOURCE +
		 ") OR (res_indicator = " + INDIRECT_RESOURCE + ") OR (res_indicator =" +
		 MASKED_RESOURCE + "))" +
		") and t.database_id=db.database_id and db.rdbms_id = rdbms.rdbms_id" ;

	private static final String SELECT_MON_GROUP_BY_COMP_ID =
		"select t.group_id from t_group2res t, t_group r " +
		"where r.group_type = 0 and " +
		"t.group_id = r.group_id and t.res_indicator = " + DIRECT_RESOURCE + " and t.resource_id = ? ";
	private static final String SELECT_MON_GROUP_BY_SS_ID =
		"select t.group_id from t_group2res t, t_group r " +
		"where r.group_type = 77 and " +
		"t.group_id = r.group_id and t.res_indicator = " + DIRECT_RESOURCE + " and t.resource_id = ? ";
	private static final String SELECT_MON_GROUP_BY_FS_ID =
		"select t.group_id from t_group2res t, t_group r " +
		"where r.group_type = 2 and " +
		"t.group_id = r.group_id and t.res_indicator = " + DIRECT_RESOURCE + " and t.resource_id = ? ";
	private static final String SELECT_MON_GROUP_BY_TS_ID =
		"select t.group_id from t_group2res t, t_group r " +
		"where r.group_type = 48 and " +
		"t.group_id = r.group_id and t.res_indicator = " + DIRECT_RESOURCE + " and t.resource_id = ? ";

	private static final String SELECT_GROUP_FROM_RESOURCE_ID =
		"select distinct g.group_id, g.name, g.group_type from t_group2res g2r,  t_group g " +
		"where g2r.resource_id=? and res_type = ?  " +
		"and g2r.group_id = g.group_id ";

	private static final String SELECT_GROUP_BY_RES_ID_TYPE_AND_INDICATOR =
			"select distinct g2r.group_id from t_group2res g2r " +
			" where g2r.resource_id=? " +
			" and res_type = ? " +
			" and g2r.res_indicator= ? ";

	private static final String SELECT_PARENT_GROUP =
		   "SELECT distinct group_id group_id, resource_id resource_id, parent_id parent_id, "+
		   " res_type res_type, res_indicator res_indicator, ancestors ancestors "+
		   " FROM t_group2res "+
		   " WHERE resource_id = ?";

	private static final String SELECT_CHILD_GROUP =
		   "select g2r.resource_id, g2r.ancestors, g2r.res_type, g.flags from t_group2res g2r " +
		   " left outer join t_group g on g2r.resource_id = g.group_id " +
		   " where g2r.group_id = ? and " +
		   " (res_indicator = " + DIRECT_GROUP +
		   " or res_indicator = " + INDIRECT_GROUP + ")";

	private static final String DELETE_INDIRECT_RESOURCE =
		"delete from t_group2res " +
		" where group_id = ? and ancestors = ? ";

	// selects the Id of the group when given the name
	private static final String SELECT_GROUP_ID_BY_NAME_AND_TYPE =
		"select group_id from t_group " +
		"where name = ? and group_type = 179 and flags = ? ";

	private static final String SELECT_SUBGROUP_ID_BY_URI_AND_TYPE =
		"select g2r.resource_id from t_group2res g2r, t_group g " +
		"where g2r.res_uri = ? and g2r.resource_id = g.group_id and g.group_type = 179 and g.flags = ? ";

	private static final String SELECT_URI_BY_ID =
		"select g2r.res_uri from t_group2res g2r " +
		"where g2r.resource_id = ? ";

	private static final String SELECT_IMMEDIATE_CHILD_GROUPS =
		"select g.name, g.group_id, g.flags from t_group2res g2r, t_group g " +
		"where g2r.group_id = ? and g2r.res_type = 179 " +
		"and g2r.resource_id = g.group_id and g.group_type = 179 " +
		"and g2r.res_indicator = " + DIRECT_GROUP;

	private static final String SELECT_IMMEDIATE_PARENT_GROUPS=
		"select g2r.parent_id, g1.flags from t_group g " +
		" left join t_group2res g2r on " +
		" g.group_id = g2r.resource_id and g2r.res_indicator = " + DIRECT_GROUP +
		" left join t_group g1 on (g2r.parent_id = g1.group_id) " +
		"where g.group_id = ? and g.flags = ? and g.group_type = 179";

	private static final String SELECT_IMMEDIATE_PARENT_GROUPS_BY_TYPE =
		"select g2r.parent_id, g2.group_type, g2.flags from t_group g1 " +
		"inner join t_group2res g2r on (g1.group_id = g2r.resource_id and g2r.res_indicator = " + DIRECT_GROUP + ") " +
		"inner join t_group g2 on (g2r.parent_id = g2.group_id and g1.flags = g2.flags and g1.group_type = g2.group_type) " +
		"where g1.group_id = ? and g1.flags = ? and g1.group_type = 179";

	boolean locked = false;
	String resName = null;

	/**
	 * Same as the three-argument form with level checking switched on.
	 */
	public ArrayList findAncestors(int group_id, boolean isDelete) throws GeneralException{
		return (findAncestors(group_id, isDelete, true));
	}

	/**
	 * Returns the t_group2res rows in which group_id appears as a member group (indicator 3 or 4),
	 * that is, one row per ancestor path. A group_id of 0 or less skips the query and returns an
	 * empty list. This lets callers add to or remove from a top-level folder that has no
	 * ancestors.
	 */
	public ArrayList findAncestors(int group_id, boolean isDelete, boolean checkLevel) throws GeneralException{

		if (TraceLogger.enableTrace)
			TraceLogger.entry(className, "findAncestors", "group_id:"+group_id+", isDelete:"+isDelete+", checkLevel:"+checkLevel);

		boolean exceeded_flag = false;
		ArrayList tempList = new ArrayList(30);

		// if group_id == 0, then we have the case of adding/removing resources
		// directly in folder
		if (group_id > 0)
		{
			try
			{
				// Get the ancestors for the resource i,e, Parent folders with their Id's
				selectStmt = prepareStmt(
						SELECT_ANCESTOR);
				
				stmtPhase = 0;
		        colIndex = 1;
		        setInt(selectStmt, group_id);
		        setShort(selectStmt, DIRECT_GROUP);
		        setShort(selectStmt, INDIRECT_GROUP);
		        stmtPhase = 3;
		        resultSet = selectStmt.executeQuery();
		        stmtPhase = 1;

				while (resultSet.next())
				{
					colIndex = 1;
					Group2Res g2rList = new Group2Res();
					g2rList.g2resResourceID = getInt(resultSet);
					g2rList.g2resGroupID = getInt(resultSet);
					g2rList.g2resParentID = getInt(resultSet);
					g2rList.g2resResourceType = getShort (resultSet);
					g2rList.g2resIndicator = getShort (resultSet);
					g2rList.g2resAncestors = getString (resultSet);
					g2rList.groupName = getString (resultSet);

					// check the ancestors size as per decided levels i.e. 5
					StringTokenizer st = new StringTokenizer(g2rList.g2resAncestors,":");
					int count=st.countTokens();
					// A delete only fails when a path is already deeper than PARENT_LEVELS,
					// because nothing is added. An add fails at PARENT_LEVELS or more, because the
					// new row would be one level deeper. With 5 levels, a path of 5 tokens blocks
					// an add but not a delete.
					if (isDelete)
					{
						if (checkLevel && count > PARENT_LEVELS)
						{
							exceeded_flag = true;
							break;
						}
					} else
					{
						if (checkLevel && (count >= PARENT_LEVELS))
						{
							exceeded_flag = true;
							break;
						}
					}
					tempList.add(g2rList);
				}
			} catch (SQLException e)
			{
				if (TraceLogger.enableTrace)
					TraceLogger.exception(className, "findAncestors", e);
				if (locked)
					unlockTGroup();
		        stmtType = 0;
		        sqlError(e);
			} finally
			{
				closeResultSet();
		        closeSelect();
			}

			// Exceeding the depth releases the resources and the group lock before throwing, so
			// the caller gets SRV0166E and is not left holding the lock.
			if (exceeded_flag)
			{
				cleanup();

				if (locked)
				  unlockTGroup();

			if (TraceLogger.enableTrace)
				  TraceLogger.exit(className, "findAncestors");

			String s = MessageLog.getMessage("SRV0166E");
			throw new GeneralException(s);
			}
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(className, "findAncestors", tempList);
			return tempList;
	}

	/***************************************************************************
	 * Finds the number of parent levels for a given group
	 *
	 * @param group_id - Id of the group
	 * @return The number of parent groups
	 ***************************************************************************
	 */
	public int getParentLevels(int group_id) throws GeneralException{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(className, "getParentLevels", String.valueOf(group_id));

		int groupLevel = 0;
		int traceResult = 0;
		if (group_id > 0) {

			try {
				// Get the ancestors for the resource i,e, Parent folders with their Id's
				selectStmt = prepareStmt(
						SELECT_ANCESTOR_OF_SAME_TYPE);

				stmtPhase = 0;
				colIndex = 1;
				setInt(selectStmt, group_id);
				setShort(selectStmt, DIRECT_GROUP);
				setShort(selectStmt, INDIRECT_GROUP);
				stmtPhase = 3;
				resultSet = selectStmt.executeQuery();
				stmtPhase = 1;

				while (resultSet.next()) {
					colIndex = 1;
					Group2Res g2rList = new Group2Res();
					g2rList.g2resResourceID = getInt(resultSet);
					g2rList.g2resGroupID = getInt(resultSet);
					g2rList.g2resParentID = getInt(resultSet);
					g2rList.g2resResourceType = getShort (resultSet);
					g2rList.g2resIndicator = getShort (resultSet);
					g2rList.g2resAncestors = getString (resultSet);

					// find the ancestors size as per decided levels i.e. 5
					StringTokenizer st = new StringTokenizer(g2rList.g2resAncestors,":");
					int count = st.countTokens();
					if (count > groupLevel) {
						groupLevel = count;
					}
				}
			} catch (SQLException e) {
				if (TraceLogger.enableTrace)
					TraceLogger.exception(className, "getParentLevels", e);
				if (locked)
					unlockTGroup();
				stmtType = 0;
				sqlError(e);
			} finally {
				closeResultSet();
				closeSelect();
			}
			// The +1 is applied only when group_id is positive. This is why a non-positive id
			// returns 0 rather than 1.
			traceResult = groupLevel + 1;
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(className, "getParentLevels", traceResult);
		return(traceResult);
	}

	/**
	 * Returns 1 plus the longest ancestors path of the same-type child groups stored under grp_id,
	 * and 1 when there are none. Unlike getParentLevels, 0 is also queried here, and only a
	 * negative id returns 0.
	 */
	private int getChildrenLevels(int grp_id) throws GeneralException{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(className, "getChildrenLevels", String.valueOf(grp_id));

		int childrenLevel = 0;
		int traceResult = 0;
		// Child rows also carry indirect grandchildren (indicator 4), so the longest path already
		// reflects the deepest nested group, not only the immediate children.
		if (grp_id >= 0) {

			try {
				// Get the child groups of the same type
				selectStmt = prepareStmt(
						SELECT_CHILDREN_GROUPS_OF_SAME_TYPE);

				stmtPhase = 0;
				colIndex = 1;
				setInt(selectStmt, grp_id);
				stmtPhase = 3;
				resultSet = selectStmt.executeQuery();
				stmtPhase = 1;

				while (resultSet.next()) {
					colIndex = 1;
					Group2Res g2rList = new Group2Res();
					g2rList.g2resResourceID = getInt(resultSet);
					g2rList.g2resGroupID = getInt(resultSet);
					g2rList.g2resParentID = getInt(resultSet);
					g2rList.g2resResourceType = getShort (resultSet);
					g2rList.g2resIndicator = getShort (resultSet);
					g2rList.g2resAncestors = getString (resultSet);

					// find the ancestors size as per decided levels i.e. 5
					StringTokenizer st = new StringTokenizer(g2rList.g2resAncestors,":");
					int count = st.countTokens();
					if (count > childrenLevel) {
						childrenLevel = count;
					}
				}
				traceResult = childrenLevel + 1;
			} catch (SQLException e) {
				if (TraceLogger.enableTrace)
					TraceLogger.exception(className, "getChildrenLevels", e);
				if (locked)
					unlockTGroup();
				stmtType = 0;
				sqlError(e);
			} finally {
				closeResultSet();
				closeSelect();
			}
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(className, "getChildrenLevels", traceResult);
		return(traceResult);
	}

	/**
	 * Only group type 90 has a query. Any other type leaves the SQL null, which fails at prepare
	 * time. The returned list is built by prepending, so it comes out in reverse query order, and
	 * the head is the last row read.
	 */
	public NameList getFSforComputer(NameList nlComp, int group_id, short group_type) throws GeneralException{

		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(className, "getFSforComputer", "nlComp, group_id, group_type");
		}
		NameList tail = null;
		NameList grMembers = null;
		String sqltxt = null;
		switch (group_type)
		{
			case 90:
				sqltxt = SELECT_FS;
				break;
			default:
				sqltxt = null;
				break;
		}
		// nlComp must not be null, and its nlID is used as the computer id for the share.
		int compid = nlComp.nlID;

		try {
			selectStmt = prepareStmt(sqltxt);
			stmtPhase = 0;
			colIndex = 1;

			setInt(selectStmt, compid);
			setInt(selectStmt, group_id);
	        stmtPhase = 3;
	        resultSet = selectStmt.executeQuery();
	        stmtPhase = 1;
	        while (resultSet.next())
			{
				colIndex = 1;
				grMembers = new NameList();
				grMembers.nlName = getString(resultSet);
				grMembers.nlID = getInt(resultSet);
				grMembers.nlInfo = getShort(resultSet);
				grMembers.nlID2 = getInt(resultSet);
				grMembers.nlNext = tail;
				tail = grMembers;
			}
	    } catch (SQLException e)
	    {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(className, "getFSforComputer", e);
			if (locked)
				unlockTGroup();
	        stmtType = 0;
	        sqlError(e);
	    } finally
	    {
	        closeResultSet();
	        closeSelect();
	    }
	    NameList traceResult = grMembers;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(className, "getFSforComputer", traceResult);
	    return (traceResult);
	}
	
	/**
	 * Fills reqData with three lists: the direct tablespace members, the member groups of type 94,
	 * and the member groups of type 48. Member groups of any other type are read but dropped.
	 */
	public void getTSgroupMembers(GroupDefinition reqData) throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(className, "getTSgroupMembers", "reqData");

		NameList element = null;
		NameList grMembers = null;
		NameList RGmembers = null;
		NameList MGmembers = null;
		String sqltxt = null;
		int group_id = reqData.ID;

		// The group id is concatenated into the SQL text here rather than bound. This is because
		// the prefix query is handed to TResTablespace.nameListQuery as a complete string.
		sqltxt = SELECT_TABLESPACE_NAMES + " group_id = " + group_id + " and res_indicator = " + DIRECT_RESOURCE + ") ";

		TResTablespace ts = new TResTablespace(save_dbc);
		grMembers = ts.nameListQuery(sqltxt, false);

		// Now get all the Tablespace groups that are members of this group
		sqltxt = SELECT_TABLESPACE_GROUPS;

		try {
			selectStmt = prepareStmt(sqltxt);
			stmtPhase = 0;
			colIndex = 1;

			setInt(selectStmt, group_id);
			stmtPhase = 3;
	        resultSet = selectStmt.executeQuery();
	        stmtPhase = 1;
	        while (resultSet.next())
			{
				colIndex = 1;
				element = new NameList();
				element.nlName = getString(resultSet);
				element.nlID = getInt(resultSet);
				element.nlInfo = getShort(resultSet);
				String cr = getString(resultSet);
				// Group members get the creator prefixed to the name, as in "creator.name", so
				// groups with the same name from different creators stay distinct.
				if (isGroup(element.nlInfo)) {
					element.nlName = cr + "." + element.nlName;
				}
				if (element.nlInfo == 94)
				{
					// Each list is built by prepending, so members come out in reverse of the
					// query's name order.
					element.nlNext = RGmembers;
					RGmembers = element;
				}
				else if (element.nlInfo == 48)
				{
					element.nlNext = MGmembers;
					MGmembers = element;
				}
			}
	    } catch (SQLException e)
	    {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(className, "getTSgroupMembers", e);
			if (locked)
				unlockTGroup();

	        stmtType = 0;
	        sqlError(e);
	    } finally
	    {
	        closeResultSet();
	        closeSelect();
	    }

		reqData.members = grMembers;
		reqData.DbTsReportingGroups = RGmembers;
		reqData.DbTableSpaceGroups = MGmembers;

		if (TraceLogger.enableTrace)
			TraceLogger.exit(className, "getTSgroupMembers");
		return;
	}

	
	    /**********************************************************************
	     *	Returns the direct, indirect and masked resource members of a
	     *  computer, filesystem, tablespace or storage subsystem group.
	     *
	     * @param group_id Id of the group
	     * @param group_type  Group type of the group
	     * @return NameList of member resources
	     ***********************************************************************/
	public NameList getMemberList(int group_id, short group_type) throws GeneralException{

		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(className, "getMemberList", "group_id, group_type");
		}

		NameList tail = null;
		NameList grMembers = null;
		String sqltxt = null;
		// Monitoring types (0, 2, 48, 77) and their reporting types (89, 90, 94, 168) share one
		// query each. Any other type returns null without touching the database.
		switch (group_type)
		{
			case 0 :
			case 89 :
					sqltxt = SELECT_COMPUTER_BY_GID;
					break;
			case 2 :
			case 90 :
					sqltxt = SELECT_FS_BY_GID ;
					break;
			case 48:
			case 94 :
					sqltxt = SELECT_TBSP_BY_GID;
					break;
			case 77 :
			case 168:
					sqltxt = SELECT_SS_BY_GID ;
					break;
			default:
					sqltxt = null;
					break;
		}

		if (sqltxt != null) {
			try {
				selectStmt = prepareStmt(sqltxt);
				stmtPhase = 0;
				colIndex = 1;
				setInt(selectStmt, group_id);
		        stmtPhase = 3;
		        resultSet = selectStmt.executeQuery();
		        stmtPhase = 1;

		        int[] specialColumnIndexes = null;
		        while (resultSet.next()) {
					colIndex = 1;
					grMembers = new NameList();
					grMembers.nlName = getString(resultSet);
					// The tablespace query returns the database name before the tablespace name,
					// so the displayed name becomes "database.tablespace".
					if (group_type == 94 || group_type == 48)
					{
						String tempStr = getString(resultSet);
						grMembers.nlName = grMembers.nlName + "." +tempStr;
					}
					grMembers.nlID = getInt(resultSet);
					grMembers.nlInfo = getShort(resultSet);

					// The column order differs by query: filesystems carry the computer id next,
					// while tablespaces carry the dbms type and then the computer id. The reads
					// must follow that order because colIndex advances with each get.
					if (group_type == 90 ||
						group_type == 2)
						grMembers.nlID2 = getInt(resultSet);  
					else
					if (group_type == 94 ||
							group_type == 48)
					{
					  grMembers.nlID2 = getInt(resultSet); // dbms type
					  grMembers.nlID3 = getInt(resultSet); // computer id
					}
					// The column indexes are looked up once, from the metadata of the first row,
					// and the array is passed back in so later rows reuse them.
					specialColumnIndexes = fillInNmeListNlID3(grMembers, resultSet, specialColumnIndexes);
					// The list is built head-first, so the returned head is the last row and the
					// order is the reverse of the query order.
					grMembers.nlNext = tail;
					tail = grMembers;
				}
		    } catch (SQLException e) {
				if (TraceLogger.enableTrace)
					TraceLogger.exception(className, "getMemberList", e);
				if (locked)
					unlockTGroup();
		        stmtType = 0;
		        sqlError(e);
		    } finally {
		        closeResultSet();
		        closeSelect();
		    }
		}
		NameList traceResult = grMembers;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(className, "getMemberList", traceResult);
	    return(traceResult);
	}
	
    /**********************************************************************
     *	The membership is:
     * 		filesystems in filesystem folder
     *      computers in computer folder
     *      groups in group folder
     *
     * @param group_id Id of the group
     * @param group_type  Group type of the group
     * @return NameList of direct members
     ***********************************************************************/
	public NameList getMembers(int group_id, short group_type) throws GeneralException{

		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(className, "getMembers", "group_id, group_type");
		}

		NameList tail = null;
		NameList grMembers = null;
		String sqltxt = null;
		switch (group_type) {
		    case 89:

				sqltxt = SELECT_COMPUTER_NAMES;
			break;
			
			case 90:
				sqltxt = SELECT_FILESYSTEM_NAMES;
			    break;

			case 94:
				sqltxt = SELECT_TABLESPACE_MEMBERS;
			    break;
			
			case 98:
				sqltxt = SELECT_FILESYSTEM_COMPUTERS;
		    	break;

			case 99:
				sqltxt = SELECT_COMPUTER_NAMES;
		    	break;

			case 168:
				sqltxt = SELECT_STORAGE_SUBSYSTEM_NAMES;
				break;

			default:
				sqltxt = null;
				break;
		}

		try {
		    selectStmt = prepareStmt(sqltxt);
		    stmtPhase = 0;
		    colIndex = 1;
			// Each member query is a union whose second half lists the direct member groups, so
			// the same group id is bound to both placeholders.
			setInt(selectStmt, group_id);
			setInt(selectStmt, group_id);
	        stmtPhase = 3;
	        resultSet = selectStmt.executeQuery();
	        stmtPhase = 1;
	        
	        int[] specialColumnIndexes = null;
	        while (resultSet.next())
			{
				colIndex = 1;
				grMembers = new NameList();
				grMembers.nlName = getString(resultSet);
				grMembers.nlID = getInt(resultSet);
				grMembers.nlInfo = getShort(resultSet);
				String cr = getString(resultSet);
				if (isGroup(grMembers.nlInfo)) {
					grMembers.nlName = cr + "." + grMembers.nlName;
				}

				// Filesystem rows carry the computer id in the fifth column. Group rows in that
				// union hold -1 there and are not read.
				if ( (group_type == 90) && 
					 !isGroup(grMembers.nlInfo)) {
					grMembers.nlID2 = getInt(resultSet);
				}
				
				// Computer rows (type 1) have the cluster id next, except in the type 98 query,
				// which has no cluster column. Cluster details are filled in only when the id is
				// positive; group rows hold 0.
				if (grMembers.nlInfo == 1 && group_type != 98) {
					grMembers.nlClusterID = getInt(resultSet);
					
					if (grMembers.nlClusterID > 0) {
						TResCluster tr = new TResCluster(dbc);
						tr.fillInClusterDetails(grMembers);
					}
				}
				specialColumnIndexes = fillInNmeListNlID3(grMembers, resultSet, specialColumnIndexes);
				grMembers.nlNext = tail;
				tail = grMembers;
			}
	    } catch (SQLException e)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(className, "getMembers", e);
			if (locked)
				unlockTGroup();
	        stmtType = 0;
	        sqlError(e);
	    } finally {
	        closeResultSet();
	        closeSelect();
		}

		NameList traceResult = grMembers;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(className, "getMembers", traceResult);
	    return(traceResult);
	}

    /**
     * Same as the three-argument form with level checking switched on.
     */
    private ArrayList findChildResources(int grp_id, boolean isDelete) throws GeneralException{

        return (findChildResources(grp_id, isDelete, true));
    }

    /**
     * Returns every t_group2res row stored under grp_id, both direct and indirect. With checkLevel
     * set, the depth rule is the same as in findAncestors: a delete fails above PARENT_LEVELS, and
     * an add fails at PARENT_LEVELS or more.
     */
    public ArrayList findChildResources(int grp_id, boolean isDelete, boolean checkLevel) throws GeneralException{

		if (TraceLogger.enableTrace)
			TraceLogger.entry(className, "findChildResources", "grp_id:"+grp_id+", isDelete:"+isDelete+", checkLevel:"+checkLevel);

		boolean exceeded_flag = false;
		ArrayList resList = new ArrayList(512);

		try {
			// Get the child resources
			selectStmt = prepareStmt(
					SELECT_CHILDREN);
	        stmtPhase = 0;
	        colIndex = 1;
	        setInt(selectStmt, grp_id);
	        stmtPhase = 3;
	        resultSet = selectStmt.executeQuery();
	        stmtPhase = 1;

			while (resultSet.next()) {
				colIndex = 1;
				Group2Res g2rList = new Group2Res();
				g2rList.g2resResourceID = getInt(resultSet);
				g2rList.g2resGroupID = getInt(resultSet);
				g2rList.g2resParentID = getInt(resultSet);
				g2rList.g2resResourceType = getShort (resultSet);
				g2rList.g2resIndicator = getShort (resultSet);
				g2rList.g2resAncestors = getString (resultSet);

				// check the ancestors size as per decided levels i.e. 5
				StringTokenizer st = new StringTokenizer(g2rList.g2resAncestors,":");
				int count=st.countTokens();
				if (isDelete)
				{
				  if (checkLevel && count > PARENT_LEVELS) {
					 exceeded_flag = true;
					 break;
				  }
				} else
				{
				  if (checkLevel && (count >= PARENT_LEVELS)) {
					 exceeded_flag = true;
					 break;
				  }
				}
				resList.add(g2rList);
			}
		} catch (SQLException e) {
			if (TraceLogger.enableTrace)
			  TraceLogger.exception(className, "findChildResources", e);
			if (locked)
			  unlockTGroup();
			stmtType = 0;
			sqlError(e);
		} finally {
			closeResultSet();
			closeSelect();
		}

		if (exceeded_flag) {
			cleanup();

			if (locked)
			  unlockTGroup();

			if (TraceLogger.enableTrace)
			  TraceLogger.exit(className, "findChildResources");

            String s = MessageLog.getMessage("SRV0166E");
			throw new GeneralException(s);
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(className, "findChildResources", resList);

		return (resList);
	}

	/**
	 * Like findChildResources, but it keeps only child rows that are groups of type 179 whose
	 * flags equal grpType, and it also reads each child group's name.
	 */
	public ArrayList findChildResourcesOfType(int grpId, int grpType, boolean isDelete, boolean checkLevel) throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(className, "findChildResourcesOfType", "grpId, grpType, isDelete");

		boolean exceeded_flag = false;
		ArrayList resList = new ArrayList(512);

		try {
			// Get the child resources
			selectStmt = prepareStmt(
					SELECT_CHILDREN_OF_SRGTYPE);
	        stmtPhase = 0;
	        colIndex = 1;
	        setInt(selectStmt, grpId);
	        setInt(selectStmt, grpType);
	        stmtPhase = 3;
	        resultSet = selectStmt.executeQuery();
	        stmtPhase = 1;

			while (resultSet.next()) {
				colIndex = 1;
				Group2Res g2rList = new Group2Res();
				g2rList.g2resResourceID = getInt(resultSet);
				g2rList.groupName = getString(resultSet);
				g2rList.g2resGroupID = getInt(resultSet);
				g2rList.g2resParentID = getInt(resultSet);
				g2rList.g2resResourceType = getShort (resultSet);
				g2rList.g2resIndicator = getShort (resultSet);
				g2rList.g2resAncestors = getString (resultSet);

				// check the ancestors size as per decided levels i.e. 5
				StringTokenizer st = new StringTokenizer(g2rList.g2resAncestors,":");
				int count=st.countTokens();
				if (isDelete)
				{
				  if (checkLevel && count > PARENT_LEVELS) {
					 exceeded_flag = true;
					 break;
				  }
				} else
				{
				  if (checkLevel && (count >= PARENT_LEVELS)) {
					 exceeded_flag = true;
					 break;
				  }
				}
				resList.add(g2rList);
			}
		} catch (SQLException e) {
			if (TraceLogger.enableTrace)
			  TraceLogger.exception(className, "findChildResources", e);
			if (locked)
			  unlockTGroup();
			stmtType = 0;
			sqlError(e);
		} finally {
			closeResultSet();
			closeSelect();
		}

		if (exceeded_flag) {
			cleanup();

			if (locked)
				unlockTGroup();

            String s = MessageLog.getMessage("SRV0166E");
			if (TraceLogger.enableTrace)
			  TraceLogger.exit(className, "findChildResourcesOfType");
			throw new GeneralException(s);
		}

	    ArrayList traceResult = resList;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(className, "findChildResourcesOfType", traceResult);
		return (traceResult);
	}

    /**************************************************************************
     * Removes the list of resources associated with some group.
     *
     * @param group_id Id of the group.
     * @param MonOrRepGroup monitoring or reporting group.
     * @param removeList List of resources to be removed.
     * @param parentList List of parents for the group resource
     **************************************************************************
     */
    private void removeResources(int group_id, short MonOrRepGroup, ArrayList removeList, ArrayList parentList) throws GeneralException{

		if (TraceLogger.enableTrace)
			TraceLogger.entry(className, "removeResources", "group_id, MonOrRepGroup, removeList, parentList");

		deleteStmt = prepareStmt(
				DELETE);

		// Remove the resources that are recursively nested under the group
		for (int i = 0; i < removeList.size(); i++)
		{
	        stmtType = 3;
	        stmtPhase = 0;
	        colIndex = 1;

	        Group2Res g2r = new Group2Res();
	        g2r = (Group2Res)removeList.get(i);
			try {
					// if Reporting group is being deleted
					if (MonOrRepGroup == GroupDefHndlr.REPORTING_GROUP)
					{
				        setInt(deleteStmt, g2r.g2resResourceID);
				        setInt(deleteStmt, g2r.g2resGroupID);
				        setInt(deleteStmt, g2r.g2resParentID);
				        setShort(deleteStmt, g2r.g2resIndicator);
				        setString(deleteStmt, g2r.g2resAncestors);
					} else
					{
						setInt(deleteStmt, g2r.g2resResourceID);
			            setInt(deleteStmt, group_id);
					    setInt(deleteStmt, group_id);
			            setShort (deleteStmt, DIRECT_RESOURCE);
			            setString(deleteStmt, String.valueOf(group_id));
					}
					stmtPhase = 3;
					deleteStmt.executeUpdate();
			}
			catch (SQLException e)
			{
				if (TraceLogger.enableTrace)
					TraceLogger.exception(className, "removeResources", e);
				if (locked)
					unlockTGroup();

				sqlError(e);
			}
		}

		for (int i = 0; i < parentList.size(); i++)
		{
			Group2Res parGr = (Group2Res)parentList.get(i);
			int parent_id = parGr.g2resGroupID;
			String parent_path = parGr.g2resAncestors;
			for (int j = 0; j < removeList.size(); j++)
			{
				stmtType = 3;
				stmtPhase = 0;
				colIndex = 1;
				// The copy is rebuilt the same way insertResources built it for that parent: one
				// level demoted, with the parent's path prepended, so the delete hits exactly that
				// inserted row.
				Group2Res g2r = (Group2Res) (((Group2Res) removeList.get(j)).clone());
				g2r.g2resGroupID = parent_id;
				if (g2r.g2resIndicator == DIRECT_RESOURCE)
					g2r.g2resIndicator = INDIRECT_RESOURCE;
				else if (g2r.g2resIndicator == DIRECT_GROUP)
					g2r.g2resIndicator = INDIRECT_GROUP;
				else if (g2r.g2resIndicator == MASKED_RESOURCE)
					g2r.g2resIndicator = INDIRECT_MASKED_RESOURCE;

				// if Reporting group is being deleted
				if (MonOrRepGroup == GroupDefHndlr.REPORTING_GROUP)
					g2r.g2resAncestors = parent_path + ":" + g2r.g2resAncestors;
				else
					g2r.g2resAncestors = parent_path + ":" + group_id;
				try
				{
					setInt(deleteStmt, g2r.g2resResourceID);
					setInt(deleteStmt, g2r.g2resGroupID);
					setInt(deleteStmt, g2r.g2resParentID);
					setShort(deleteStmt, g2r.g2resIndicator);
					setString(deleteStmt, g2r.g2resAncestors);
	        		stmtPhase = 3;
					deleteStmt.executeUpdate();
				}
				catch (SQLException e)
				{
					if (TraceLogger.enableTrace)
						TraceLogger.exception(className, "removeResources", e);
					if (locked)
						unlockTGroup();

					sqlError(e);
				}
			}
		}

		closeDelete();

		if (TraceLogger.enableTrace)
			TraceLogger.exit(className, "removeResources");
	}

	/***************************************************************************
	 * Inserts list of resources associated with the resource (group) into
	 * the table.
	 * @param group_id Id of the group
	 * @param MonOrRepGroup monitoring or reporting group
	 * @param addList List of resources to be added
	 * @param parentList List of parents for the group resource
    ***************************************************************************
	 */
	private void insertResources(int group_id, short MonOrRepGroup, ArrayList addList,
								 ArrayList parentList) throws GeneralException{
		insertResources(group_id, MonOrRepGroup, addList, parentList, true);
	}

	/**
	 * Adds the rows in addList to group_id and a copy of each row to every ancestor in parentList.
	 * Rows whose key (group id + resource id + ancestors path) already exists under the target
	 * group, or that were already inserted in this call, are skipped, so passing the same resource
	 * twice adds it once.
	 */
	private void insertResources(int group_id, short MonOrRepGroup, ArrayList addList,
								 ArrayList parentList, boolean checkLevel) throws GeneralException{
		HashMap dupResMap = new HashMap();
		String hashKey = null;
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(className, "insertResources", "group_id, MonOrRepGroup, addList, parentList, checkLevel");
			TraceLogger.traceMessage(1, className, "insertResources", "addList.size="+addList.size()+", parentList.size="+parentList.size());
		}
		// The accessor and its prepared name lookup are set up here but never read again in this
		// method.
		TGroup gAccessor = new TGroup(dbc);

		// create a prepared statement for use during parents traversal
		gAccessor.prepSelectNameByID();

		// To avoid duplicate entries create a map of existing resources under this group
		ArrayList existingResources = findChildResources(group_id, false, checkLevel);
		for (int i = 0; i < existingResources.size(); i++)
		{
			  Group2Res g2r = (Group2Res)existingResources.get(i);
		   	  hashKey = g2r.g2resGroupID + "+" + g2r.g2resResourceID + "+" + g2r.g2resAncestors;
		   	  String dupRes = (String)dupResMap.get(hashKey);
		   	  if (dupRes == null)
			  {
				  dupResMap.put(hashKey, hashKey);
			  }
		}

		insertStmt = prepareStmt(
				INSERT);

		for (int i = 0; i < addList.size(); i++)
		{
	        stmtType = 1;
	        stmtPhase = 0;
	        colIndex = 1;
			Group2Res g2r = new Group2Res();
			g2r = (Group2Res)addList.get(i);

			hashKey = g2r.g2resGroupID + "+" + g2r.g2resResourceID + "+" + g2r.g2resAncestors;

			// If the resource is not part of the group,
			// then do the insert into the table
			String dupRes = (String)dupResMap.get(hashKey);
			if (dupRes == null)
			{
				dupResMap.put(hashKey, hashKey);
				try
				{
					// if Reporting group is being added
					if (MonOrRepGroup == GroupDefHndlr.REPORTING_GROUP)
					{
  				        setInt(insertStmt, g2r.g2resResourceID);
				        setInt(insertStmt, g2r.g2resGroupID);
				        setInt(insertStmt, g2r.g2resParentID);
				        setShort(insertStmt, g2r.g2resResourceType);
				        setShort(insertStmt, g2r.g2resIndicator);
				        setString(insertStmt, g2r.g2resAncestors);
					} else {
					    // Monitoring groups store every member as a direct resource of group_id
					    // with the path equal to group_id, whatever indicator the incoming row
					    // had.
					    setInt(insertStmt, g2r.g2resResourceID);
				        setInt(insertStmt, group_id);
						setInt(insertStmt, group_id);
  					    setShort(insertStmt, g2r.g2resResourceType);
				        setShort(insertStmt, DIRECT_RESOURCE);
				        setString(insertStmt, String.valueOf(group_id));
						// This trace call is not guarded by TraceLogger.enableTrace, unlike the
						// other trace calls in this method.
						TraceLogger.traceMessage(1, className, "insertResources", "resID="+g2r.g2resResourceID+", groupID="+
								group_id+", "+"parentID="+group_id+", restype="+g2r.g2resResourceType+", indicator="+DIRECT_RESOURCE
								+", ancest="+String.valueOf(group_id));
					}
		        	stmtPhase = 3;
					insertStmt.executeUpdate();
				}
				catch (SQLException e)
				{
					if (TraceLogger.enableTrace) {
						TraceLogger.exception(className, "insertResources", e);
						TraceLogger.traceMessage(1, className, "insertResources", "EEEEE resID="+g2r.g2resResourceID+", groupID="+
								group_id+", "+"parentID="+group_id+", restype="+g2r.g2resResourceType+", indicator="+DIRECT_RESOURCE
								+", ancest="+String.valueOf(group_id));
					}
					if (locked)
						unlockTGroup();
					sqlError(e);
				}
			}
		}

		for (int i = 0; i < parentList.size(); i++)
		{
			Group2Res parGr = (Group2Res)parentList.get(i);
			int parent_id = parGr.g2resGroupID;
			String parent_path = parGr.g2resAncestors;
			String parent_name = parGr.groupName;

			// To avoid duplicate entries create a map of existing resources under this group
			existingResources = findChildResources(parent_id, false, checkLevel);
			for (int j = 0; j < existingResources.size(); j++)
			{
				  Group2Res g2r = (Group2Res)existingResources.get(j);
		   	      hashKey = g2r.g2resGroupID + "+" + g2r.g2resResourceID + "+" + g2r.g2resAncestors;
		   	      String dupRes = (String)dupResMap.get(hashKey);
		   	      if (dupRes == null)
			      {
					dupResMap.put(hashKey, hashKey);
				  }
			}

			for (int j = 0; j < addList.size(); j++) {
				stmtType = 1;
				stmtPhase = 0;
				colIndex = 1;

				// The row is cloned because addList is walked once for each parent, and changing
				// the shared object would corrupt the copies made for the next parent.
				Group2Res g2r = (Group2Res) (((Group2Res) addList.get(j)).clone());
				// Each copy is demoted one level: direct becomes indirect (1 to 2, 3 to 4, 5 to
				// 6), and rows that are already indirect keep their indicator.
				g2r.g2resGroupID = parent_id;
				if (g2r.g2resIndicator == DIRECT_RESOURCE) {
					g2r.g2resIndicator = INDIRECT_RESOURCE;
				} else if (g2r.g2resIndicator == DIRECT_GROUP) {
					g2r.g2resIndicator = INDIRECT_GROUP;
				} else if (g2r.g2resIndicator == MASKED_RESOURCE) {
					g2r.g2resIndicator = INDIRECT_MASKED_RESOURCE;
				}

				// if Reporting group is being added
				if (MonOrRepGroup == GroupDefHndlr.REPORTING_GROUP)
					g2r.g2resAncestors = parent_path + ":" + g2r.g2resAncestors;
				else
				{
					// For monitoring groups the copy's parent is reset to group_id and its path
					// becomes the parent's path followed by group_id. For example, parent path "7"
					// and group 12 give "7:12".
					g2r.g2resParentID = group_id;
					g2r.g2resAncestors = parent_path + ":" + group_id;
				}

				// If the resource is not part of the group,
				// then do the insert into the table
				hashKey = g2r.g2resGroupID + "+" + g2r.g2resResourceID + "+" + g2r.g2resAncestors;
				String dupRes = (String)dupResMap.get(hashKey);
				if (dupRes == null)
				{
					dupResMap.put(hashKey, hashKey);
					try
					{
						setInt(insertStmt, g2r.g2resResourceID);
						setInt(insertStmt, g2r.g2resGroupID);
						setInt(insertStmt, g2r.g2resParentID);
						setShort(insertStmt, g2r.g2resResourceType);
						setShort(insertStmt, g2r.g2resIndicator);
						setString(insertStmt, g2r.g2resAncestors);
		        	    stmtPhase = 3;
						insertStmt.executeUpdate();
					}
					catch (SQLException e)
					{
						if (TraceLogger.enableTrace)
							TraceLogger.exception(className, "insertResources", e);
						if (locked)
							unlockTGroup();

						sqlError(e);
					}
				}
			}
		}
		// The insert statement is closed only after the parent loop, because the same prepared
		// INSERT is reused for the direct rows and for every parent copy.
		closeInsert();
		if (TraceLogger.enableTrace)
			TraceLogger.exit(className, "insertResources");
	}

	/***************************************************************************
	 * Creates the complete URI for a resource belonging to this group
	 * @param ancestors contains the string of ancestors delimited by ':'
	 * @param resourceID the Id of the resource
	 * @return the URI String of the resource
    ***************************************************************************
	 */
	private String createURI(String ancestors, int resourceID) throws GeneralException{
		StringBuffer topLevelURIBuf = new StringBuffer();
		TGroup gAccessor = new TGroup(dbc);
		TGroup2Res g2rAccessor = new TGroup2Res(dbc);
		StringTokenizer st = new StringTokenizer(ancestors,":");
		// find out who is the top level parent and obtain that name
		if (st.countTokens() == 1) { // If top level then its parent is root '/'
				topLevelURIBuf.append(g2rAccessor.getGroupURIFromID(Integer.parseInt(st.nextToken())));
		}
		// find out who is the parent and obtain the parent name
		String parentURI = null;
		// Only the URI of the last token survives, because it is the immediate parent in the
		// colon-separated path.
		while (st.hasMoreTokens()) {
			parentURI = g2rAccessor.getGroupURIFromID(Integer.parseInt(st.nextToken()));
		}
		// retrieve the resource name from the ID
		gAccessor.prepSelectNameByID();

		String result;
		if (parentURI != null) {
			StringBuffer parentURIBuf = new StringBuffer();
			parentURIBuf.append(parentURI);
			parentURIBuf.append("/");
			parentURIBuf.append(gAccessor.fetchNameByID(resourceID, false));
			result = parentURIBuf.toString();
		} else {
			topLevelURIBuf.append("/");
			topLevelURIBuf.append(gAccessor.fetchNameByID(resourceID, false));
			result = topLevelURIBuf.toString();
		}
		return(result);
	}

	/***************************************************************************
	 * Inserts one or more rows describing resources that belong to this group
	 *
	 * @param groupId Id of the group that will contain the new resources.
	 * @param resourceList Resource data describing the resources to add
     ***************************************************************************
	 */
	public void insertResources(int groupId, ArrayList resourceList) throws GeneralException{

		final String methodName = "insertResources";
		HashMap dupResMap = new HashMap();
		String hashKey = null;

		if (TraceLogger.enableTrace)
			TraceLogger.entry(className, methodName, "resourceList");

		// To avoid duplicate entries create a map of existing resources under this group
		ArrayList existingResources = findChildResources(groupId, false);
		for (int i = 0; i < existingResources.size(); i++)
		{
			  Group2Res g2r = (Group2Res)existingResources.get(i);
		   	  hashKey = g2r.g2resGroupID + "+" + g2r.g2resResourceID + "+" + g2r.g2resAncestors;
		   	  String dupRes = (String)dupResMap.get(hashKey);
		   	  if (dupRes == null)
			  {
				  dupResMap.put(hashKey, hashKey);
			  }
		}

		// The lock name is the group id, so all writers of the same group serialize on one lock.
		resName = Integer.toString(groupId);
		try
		{
			if (!locked)
				locked = lockTGroup((byte) 1);

			insertStmt = prepareStmt(
					INSERT);
			for (int i = 0; i < resourceList.size(); i++)
			{
				stmtType = 1;
				stmtPhase = 0;
				colIndex = 1;
				Group2Res g2r = (Group2Res)resourceList.get(i);
				hashKey = g2r.g2resGroupID + "+" + g2r.g2resResourceID + "+" + g2r.g2resAncestors;

				// If the resource is not part of the group,
				// then do the insert into the table
				String dupRes = (String)dupResMap.get(hashKey);
				if (dupRes == null)
				{
					dupResMap.put(hashKey, hashKey);
					try
					{
						setInt(insertStmt, g2r.g2resResourceID);
						setInt(insertStmt, g2r.g2resGroupID);
						setInt(insertStmt, g2r.g2resParentID);
						setShort(insertStmt, g2r.g2resResourceType);
						setShort(insertStmt, g2r.g2resIndicator);
						setString(insertStmt, g2r.g2resAncestors);
		        	    stmtPhase = 3;
						insertStmt.executeUpdate();
					}
					catch (SQLException e)
					{
						if (TraceLogger.enableTrace)
							TraceLogger.exception(className, methodName, e);
			            // Failure handling is left to sqlError; the finally block still releases
			            // the lock and closes the statement.
			            sqlError(e);
					}
				}
			}
		}
		finally
		{
			if (locked)
				unlockTGroup();

			closeInsert();

			if (TraceLogger.enableTrace)
				TraceLogger.exit(className, methodName);
		}
	}

    /****************************************************************************************
     * Deletes all rows of T_GROUP2RES where the group is either the resource or the
     * containing group.
     ***************************************************************************************
     */
	private void deleteGroup(int group_id) throws GeneralException{

		if (TraceLogger.enableTrace)
			TraceLogger.entry(className, "deleteGroup", String.valueOf(group_id));

		deleteStmt = prepareStmt(
				DELETE_GROUP);

        stmtType = 3;
        stmtPhase = 0;
        colIndex = 1;
		try {
			setInt(deleteStmt, group_id);
			setInt(deleteStmt, group_id);
			stmtPhase = 3;
			deleteStmt.executeUpdate();
		} catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(className, "deleteGroup", e);
			if (locked)
				unlockTGroup();
			sqlError(e);
		} finally {
			closeDelete();
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(className, "deleteGroup");
	}

    /***********************************************************************************
     * Deletes all rows from TGROUP2RES table where resource_id = resource_id
     *
     * @param resource_id Id of the resource
     * @param isTGroupLocked  flag indicating if the group has been locked.
     ************************************************************************************
     */
	public void deleteResource(int resource_id, boolean isTGroupLocked) throws GeneralException{

		if (TraceLogger.enableTrace)
			TraceLogger.entry(className, "deleteResource", "resource_id, isTGroupLocked");

         // The flag is reset so that a lock left from an earlier call on this instance is not
         // released a second time.
         locked = false;
		 resName = Integer.toString(resource_id);
		 if (!isTGroupLocked) {
			  locked = lockTGroup((byte) 1);
		 }

		deleteStmt = prepareStmt(
				DELETE_RESOURCE);

        stmtType = 3;
        stmtPhase = 0;
        colIndex = 1;
		try {
			setInt(deleteStmt, resource_id);
			stmtPhase = 3;
			deleteStmt.executeUpdate();
		} catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(className, "deleteResource", e);
			// Unlocking here also clears the flag, so the unlock after the finally block does not
			// run a second time on this path.
			if (locked)
				unlockTGroup();
			sqlError(e);
		} finally {
			closeDelete();
		}
		if (locked)
			unlockTGroup();

		if (TraceLogger.enableTrace)
			TraceLogger.exit(className, "deleteResource");
	}

    /******************************************************************************
     * Returns the list of resources associated with some group.
     *
     * @param group_id Id of the group
     * @param resource_list  List of resources being added to the group.
     * @param parentList  List of parents for the group.
     * @param isDelete  boolean flag indicating if the group is being deleted.
     * @return  List of resources associated with the group.
     ********************************************************************************
     */
     private ArrayList getResources(int group_id, NameList resource_list, ArrayList parentList,
    							    boolean isDelete) throws GeneralException{

		 if (TraceLogger.enableTrace)
			TraceLogger.entry(className, "getResources", "group_id, resource_list, parentList, isDelete");

		 ArrayList resourceList = new ArrayList(512);
		 NameList resource;
		 for (resource = resource_list; resource != null; resource = resource.nlNext)
		 {
			  Group2Res resItem = new Group2Res();
			  if (isGroup(resource.nlInfo))
			  {
				 // A group cannot be added below one of its own ancestors, because that would
				 // create a cycle. This check only runs on the add path, where parentList is
				 // passed in.
				 if (parentList != null)
				 {
				   //if group (parent) being added already belongs to this group (child)
				   for (int i = 0; i < parentList.size(); i++)
				   {
					  Group2Res g2r = (Group2Res)parentList.get(i);
					  if (g2r.g2resGroupID == resource.nlID)
					  {
						 cleanup();

						 if (locked)
				           unlockTGroup();

						 String s = MessageLog.getMessage("SRV0161E");
				         if (TraceLogger.enableTrace)
				           TraceLogger.exit(className, "getResources");
						 throw new GeneralException(s);
					  }
				   }
				 }

				 resItem.g2resResourceID = resource.nlID;
				 resItem.g2resGroupID = group_id;
				 resItem.g2resParentID = group_id;
				 resItem.g2resIndicator = DIRECT_GROUP;
				 resItem.g2resResourceType = resource.nlInfo;
				 resItem.g2resAncestors = String.valueOf(group_id);
				 resourceList.add(resItem);

				 // Nested rows are read without the depth check. The depth has already been
				 // checked by addRemoveResources through getParentLevels and getChildrenLevels.
				 ArrayList childResources = findChildResources(resource.nlID, isDelete, false);
				 for (int i = 0; i < childResources.size(); i++)
				 {
					Group2Res g2r = (Group2Res)childResources.get(i);

				    // These rows are the objects returned by the query and are changed in place;
				    // that is safe because the list is freshly built for this call.
				    g2r.g2resGroupID = group_id;
					if (g2r.g2resIndicator == DIRECT_RESOURCE)
						g2r.g2resIndicator = INDIRECT_RESOURCE;
					else if (g2r.g2resIndicator == DIRECT_GROUP)
						g2r.g2resIndicator = INDIRECT_GROUP;
					else if (g2r.g2resIndicator == MASKED_RESOURCE)
						g2r.g2resIndicator = INDIRECT_MASKED_RESOURCE;

					// For example, a nested row with path "30" moved into group 12 becomes
					// "12:30".
					g2r.g2resAncestors = String.valueOf(group_id) + ":" + g2r.g2resAncestors;
					resourceList.add(g2r);
				 }
			  } else if (isMask(resource.nlInfo))
			  {
				 resItem.g2resResourceID = resource.nlID;
				 resItem.g2resGroupID = group_id;
				 resItem.g2resParentID = group_id;
				 resItem.g2resIndicator = MASKED_RESOURCE;
				 // A computer mask in an application group records resource type 187; in any other
				 // group it records 1. The other mask types each map to the one fixed resource
				 // type set below.
				 if (resource.nlInfo == 95) {
					  TGroup gAccessor = new TGroup(dbc);
					  Group group = gAccessor.selectByID(group_id);
					  
					  if (TGroup.isApplicationGroup(group)) {
						  resItem.g2resResourceType = 187; 
					  }
					  else {
						  resItem.g2resResourceType = 1;
					  }
				 } else if (resource.nlInfo == 169) {
					 resItem.g2resResourceType = 170;
 				 } else if (resource.nlInfo == 96) {
   				    resItem.g2resResourceType = 3;
	 			 } else if (resource.nlInfo == 97) {
	    			resItem.g2resResourceType = 49;
				 } else if (resource.nlInfo == 266) {
					resItem.g2resResourceType = 194;
				}
				 else if (resource.nlInfo == 267) {
					resItem.g2resResourceType = 12;
				}
			    resItem.g2resAncestors = String.valueOf(group_id);
				resourceList.add(resItem);
			  } else {
				 resItem.g2resResourceID = resource.nlID;
				 resItem.g2resGroupID = group_id;
				 resItem.g2resParentID = group_id;
				 resItem.g2resIndicator = DIRECT_RESOURCE;
				 resItem.g2resResourceType = resource.nlInfo;
				 resItem.g2resAncestors = String.valueOf(group_id);
				 resourceList.add(resItem);
			  }
		 }
		 ArrayList traceResult = resourceList;
		 if (TraceLogger.enableTrace)
			TraceLogger.exit(className, "getResources", traceResult);
		 return (resourceList);
	}
	
	/***************************************************************************
	 * Finds the monitoring group of which a resource is a direct member.
	 * @param nm the input NameList
	 * @return returns a Group2Res object describing the membership, or null
	 ***************************************************************************
	 */
	private Group2Res getMGroupByMember(NameList nm) throws GeneralException{
		
		if (TraceLogger.enableTrace)
			TraceLogger.entry(className, "getMGroupByMember", "nm");
		
		int res_id = nm.nlID;
		int group_id = 0;
		Group2Res g2r = new Group2Res();
		String sqltxt = null;
		switch (nm.nlInfo)
		{
			case 1 :
				sqltxt = SELECT_MON_GROUP_BY_COMP_ID ;
				break;
			case 3 :
				sqltxt = SELECT_MON_GROUP_BY_FS_ID;
				break;
			case 49:
				sqltxt = SELECT_MON_GROUP_BY_TS_ID;
				break;
			case 78:
				sqltxt = SELECT_MON_GROUP_BY_SS_ID;
				break;
			case 170:
				sqltxt = SELECT_MON_GROUP_BY_SS_ID;
				break;
			// An unlisted resource type leaves the SQL null, and the prepare call then fails.
			default:
				break;
		}
		try {
			selectStmt = prepareStmt(sqltxt);
			stmtPhase = 0;
			colIndex = 1;
			setInt(selectStmt, res_id);
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();
			colIndex = 1;
			stmtPhase = 1;
			if (resultSet.next()) {
				 group_id = getInt(resultSet);
			}
		} catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(className, "getMGroupByMember", e);
			if (locked)
				unlockTGroup();
			stmtType = 0;
			sqlError(e);
		} finally {
			closeResultSet();
			closeSelect();
		}
		if (group_id > 0)
		{
		    g2r.g2resGroupID = group_id;
		    g2r.g2resResourceID = res_id;
		    g2r.g2resParentID = group_id;
		    g2r.g2resIndicator = DIRECT_RESOURCE;
		    g2r.g2resResourceType = nm.nlInfo;
		    g2r.g2resAncestors = String.valueOf(group_id);
		} else
		{
		   	g2r = null;
		}

		Group2Res traceResult = g2r;
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(className, "getMGroupByMember", traceResult);
		return g2r;
	}
	
	/**
	 * These are the type codes that this class treats as groups rather than plain resources.
	 * Member-name building and getResources depend on this exact set, so adding a group type needs
	 * an entry here.
	 */
	private boolean isGroup (short grpType){
		if ((grpType == 6) ||
			(grpType == 8) ||
			(grpType == 2) ||
			(grpType == 0) ||
			(grpType == 48) ||
			(grpType == 77) ||
			(grpType == 89) ||
			(grpType == 90) ||
			(grpType == 94) ||
			(grpType == 168) ||
			(grpType == 179))
			return true;
		else
			return false;
	}

	/**
	 * These are the type codes treated as masks. Each one must also be mapped to a resource type
	 * in getResources, or the mask row keeps the default type.
	 */
	private boolean isMask (short grpType){
			if ((grpType == 95) ||
				(grpType == 169) ||
				(grpType == 96) ||
				(grpType == 97) ||
				(grpType == 266)||
				(grpType == 267))
				return true;
			else
				return false;
	}

	/***************************************************************************
	 * Deletes a group from the data repository including all resources belonging
     * to the group.
	 * @param group_id Id of the group being deleted.
	 * @param group_type type of the group being deleted.
	 * @param isTGroupLocked flag indicating if the group has been locked.
     ***************************************************************************
	 */
	public void deleteResources(int group_id, short group_type, boolean isTGroupLocked) throws GeneralException{

		final String methodName = "deleteResources";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(className, methodName, "group_id, group_type, isTGroupLocked");

		int default_group_id = -1;
		locked = false;
		resName = Integer.toString(group_id);
		if (!isTGroupLocked) {
			locked = lockTGroup((byte) 1);
		}
		// get the ancestors
		ArrayList parentGroups = findAncestors(group_id, true);

		// find the resources associated with the group (including nested resources)
		ArrayList childResources =	findChildResources(group_id,	true);

		if (GroupDefHndlr.whichGroup(group_type) == GroupDefHndlr.REPORTING_GROUP) {
			// For reporting groups the group's resources are removed from
			// the group and from its parent groups
			removeResources(group_id, GroupDefHndlr.REPORTING_GROUP, childResources, parentGroups);

			// delete the group entries from t_group2res
			deleteGroup(group_id);

		}
		if (GroupDefHndlr.whichGroup(group_type) == GroupDefHndlr.MONITORING_GROUP)
		{
			switch(group_type){
			// These default group ids are the same ones that insertNewResources uses as the
			// starting monitoring group for each resource type. The two switches must stay in
			// step.
			case 0:
				default_group_id = 4;
				break;
			case 2:
				default_group_id = 3;
			    break;
		    case 48:
		        default_group_id = 5;
			    break;
			case 77:
				default_group_id = 8;
		        break;
			// An unmapped monitoring type leaves the id at -1. findAncestors then returns an empty
			// list, and the members are inserted under group -1.
			default:
				break;
			}
			// We are removing the parent from the group however leaving the
            // nested resources intact  in case of monitoring groups. We are
            // removing them from this group associated with the parent and
            // inserting under the default group.

			// Remove the resource from the monitoring group
			removeResources(group_id, GroupDefHndlr.MONITORING_GROUP, childResources, parentGroups);

			// Insert the resources under the default group
			parentGroups = findAncestors(default_group_id, false);
			insertResources(default_group_id, GroupDefHndlr.MONITORING_GROUP, childResources, parentGroups);
			// delete the group entries from t_group2res
			deleteGroup(group_id);
		}

		if (locked)
		    unlockTGroup();

		if (TraceLogger.enableTrace)
			TraceLogger.exit(className, methodName);
	}

	/***************************************************************************
	 * Inserts a new resource into t_group2res
	 * @param resourceID the Id of the new resource
	 * @param grpID the Id of the group that resource will be inserted into
	 * @param resourceName  name of the new resource
	 * @param isTGroupLocked flag indicating if the group has been locked.
     ***************************************************************************
	 */
	public void insertNewResources(int resourceID, int grpID, String resourceName, boolean isTGroupLocked) throws GeneralException{
		
		final String methodName = "insertNewResources";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(className, methodName, "resourceID, grpID, resourceName, isTGroupLocked");

		TGroup2Mask grp2MaskAccessor = new TGroup2Mask(dbc);

		short grpType = -1; // which reporting group does this resource belong to
		NameList resource_data;
		
		resource_data = new NameList();
		resource_data.nlID = resourceID;
		// First insert this resource into its default monitoring group
		switch (grpID) {
			case 3:
				grpType = 2;
				resource_data.nlInfo = 3;
				resource_data.nlName = resourceName;
				addRemoveResources(grpID, grpType, resource_data, null, isTGroupLocked);
				break;
			case 4:
				grpType = 0;
				resource_data.nlInfo = 1;
				resource_data.nlName = resourceName;
				addRemoveResources(grpID, grpType, resource_data, null, isTGroupLocked);
				break;
			case 5:
				grpType = 48;
				resource_data.nlInfo = 49;
				resource_data.nlName = resourceName;
				addRemoveResources(grpID, grpType, resource_data, null, isTGroupLocked);
				break;
			case 8:
				grpType = 77;
				resource_data.nlInfo = 78;
				resource_data.nlName = resourceName;
				addRemoveResources(grpID, grpType, resource_data, null, isTGroupLocked);
				break;
			default:
				break;
		}
		// Each monitoring type is mapped to its reporting group type and mask code: 0 to 89/95, 2
		// to 90/96, 48 to 94/97, 77 to 168/169.
		switch (grpType)
		{
			case 0: grpType = 89;
											resource_data.nlInfo = 95;
								break;
			case 2: grpType = 90;
											  resource_data.nlInfo = 96;
								break;
			case 48: grpType = 94;
				                          resource_data.nlInfo = 97;
							    break;
			case 77:grpType = 168;
				                       resource_data.nlInfo = 169;
							 break;
			default:
							 break;
		}
    	// Second insert the resource into the reporting groups whose masks match it
        if (resource_data.nlName != null)
		{
			for (NameList maskList = grp2MaskAccessor.retrieveMasksByGroupType(grpType, resource_data.nlName);
					maskList != null; maskList = maskList.nlNext)
			{
				// False is passed for the lock flag here, so each reporting-group add takes and
				// releases its own lock on that group's id.
				addRemoveResources(maskList.nlID, grpType, resource_data, null, false);
			}
		}

		// Add the new computer to the application groups
		boolean addToAppGrp = false;
		
		switch (grpID) {
			case 4:
				addToAppGrp = true;
				break;
			// Case 95 cannot occur together with a mask insert, because 95 is not one of the
			// default groups above. Only the application group add runs for it.
			case 95:
				addToAppGrp = true;
				break;
			default:
				break;
		}

		if (addToAppGrp) {
			HashMap<String, String> attributes = null;
			// The server-name filter is sent only for a non-blank name. Otherwise null attributes
			// are passed.
			if (resourceName != null && !resourceName.trim().isEmpty()) {
				attributes = new HashMap<String, String>(); 
				attributes.put(
						GroupResourcesFilter.GroupResFilterConditionType.SERVER_NAME_CONDITION.getLabel(),
						resourceName);
			}
			
			GroupManagerUtil.addRemoveToApplicationGroups(String.valueOf(resourceID), (short) 95, attributes);
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(className, methodName);
	}

	/***************************************************************************
	 * This method adds/removes a list of resources to the specified group and
	 * also adds/removes the resources associated with the group to the
	 * parent groups list. For a monitoring group, removed resources are moved
	 * to the default group.
	 * @param group_id Id of the group
	 * @param group_type type of the group (reporting or monitoring)
	 * @param resource_list list of resources that needs to be added to the group.
     * @param remove_list list of resources that needs to be removed from the group.
     * @param isTGroupLocked boolean flag indicating if the group has been locked.
     ***************************************************************************
	 */
	public void addRemoveResources(int group_id, short group_type, NameList resource_list, NameList remove_list, boolean isTGroupLocked)
							throws GeneralException
	{
		// Defaults to checkLevelsMode 1, which is the full depth check.
		addRemoveResources(group_id, group_type, resource_list, remove_list, isTGroupLocked, 1);
	}



	/***************************************************************************
	 * This method adds/removes a list of resources to the specified group and
	 * also adds/removes the resources associated with the group to the
	 * parent groups list. For a monitoring group, removed resources are moved
	 * to the default group.
	 * @param group_id Id of the group
	 * @param group_type type of the group (reporting or monitoring)
	 * @param resource_list list of resources that needs to be added to the group.
     * @param remove_list list of resources that needs to be removed from the group.
     * @param isTGroupLocked boolean flag indicating if the group has been locked.
	 * @param checkLevelsMode -1 skips the parent/children level check, 1 also checks
	 *        the levels of the ancestors and of the inserted resources
	 ***************************************************************************
	 */
	@SuppressWarnings("unchecked")
	public void addRemoveResources(int group_id, short group_type, NameList resource_list, NameList remove_list, boolean isTGroupLocked, int checkLevelsMode)
							throws GeneralException
	{
		final String methodName = "addRemoveResources";

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(className, methodName, "group_id:"+group_id+", group_type:"+group_type+", resource_list, remove_list, isTGroupLocked:"+isTGroupLocked+", checkLevelsMode:"+checkLevelsMode);

			String addlist = null;
			for (NameList al = resource_list; al != null; al = al.nlNext) {
			  if (addlist == null)
				addlist = new Integer(al.nlID).toString();
			  else {
				addlist = addlist + ", " + al.nlID;
			  }
			}
			String remlist = null;
			for (NameList rl = remove_list; rl != null; rl = rl.nlNext) {
			  if (remlist == null)
				remlist = new Integer(rl.nlID).toString();
			  else {
				remlist = remlist + ", " + rl.nlID;
			  }
			}
			TraceLogger.traceMessage(1, className, methodName, "resource_list=>"+addlist+"<");
			TraceLogger.traceMessage(1, className, methodName, "remove_list=>"+remlist+"<");
		}

		ArrayList resourceList = null;
		int default_group_id = -1;
		// The lock state is reset and the lock name set to this group's id. The finally block
		// therefore only releases a lock this call took itself.
		locked = false;
		resName = Integer.toString(group_id);

		try
		{
			if (!isTGroupLocked)
				locked = lockTGroup((byte) 1);

			// Any mode other than -1 rejects a member group whose subtree depth plus this group's
			// depth exceeds PARENT_LEVELS. For example, parent levels 3 plus child levels 3 gives
			// 6, which is over 5, so SRV0166E is thrown.
			if (checkLevelsMode != -1) {
				// find the number of parent levels for the group being updated
				int parentLevels = getParentLevels(group_id);

				// find the number of children levels for each child group
				for (NameList nl = resource_list; nl != null; nl = nl.nlNext) {
					if (nl.nlInfo == 0 ||
						nl.nlInfo == 2 ||
						nl.nlInfo == 48 ||
						nl.nlInfo == 89 ||
						nl.nlInfo == 90 ||
						nl.nlInfo == 94 ||
						nl.nlInfo == 77 ||
						nl.nlInfo == 168 ||
						nl.nlInfo == 179) {
						int childrenLevels = getChildrenLevels(nl.nlID);
						if (childrenLevels + parentLevels > TGroup2Res.PARENT_LEVELS) {
							if (TraceLogger.enableTrace) {
								TraceLogger.exit(className, methodName);
							}
							String s1 = MessageLog.getMessage("SRV0166E");
							throw new GeneralException(s1);
						}
					}
				}
			}

			boolean checkLevels = false;
			// Only mode 1 also enforces the per-row path depth inside findAncestors and
			// insertResources. Mode 0 does only the combined-depth check above.
			if (checkLevelsMode == 1)
				checkLevels = true;

			// get the ancestors
			ArrayList parentGroups = findAncestors(group_id, false, checkLevels);

			if (GroupDefHndlr.whichGroup(group_type) == GroupDefHndlr.MONITORING_GROUP)
			{
				switch(group_type){
				case 0:
					default_group_id = 4;
					break;
				case 2:
					default_group_id = 3;
				    break;
			    case 48:
			        default_group_id = 5;
				    break;
				case 77:
					default_group_id = 8;
			        break;
				default:
					break;
				}
				// The default group's ancestors are read before any change, because removed
				// members are moved into it below.
				ArrayList defaultGroupParents = findAncestors(default_group_id, false);

				// If some resources are to be removed first remove them from the group
				// and insert them in default group
				if (remove_list != null)
				{
					// find given nested resources associated with the removed parent groups/resources
					resourceList = getResources(group_id, remove_list, null, false);

					// Remove the resources from the monitoring group
					removeResources(group_id, GroupDefHndlr.MONITORING_GROUP, resourceList, parentGroups);

					// Insert the resources under the default group
					insertResources(default_group_id, GroupDefHndlr.MONITORING_GROUP, resourceList, defaultGroupParents);
				}

				if (resource_list != null)
				{

					// resources that need to be added are removed from the
					// monitoring group they currently belong to
					for (NameList nm = resource_list; nm != null; nm = nm.nlNext)
					{
						// get the monitoring group that this resource is member of
						Group2Res g2r = getMGroupByMember(nm);
						if (g2r != null)
						{
							// get the ancestors
							ArrayList parentGrp = findAncestors(g2r.g2resGroupID, false);
							ArrayList resList = new ArrayList(1);
							resList.add(g2r);
							// now we remove this resource from its current monitoring group
							removeResources(g2r.g2resGroupID, GroupDefHndlr.MONITORING_GROUP, resList, parentGrp);
						}
					}

					// insert the new resources under this group
					resourceList = getResources(group_id, resource_list, parentGroups, false);
					insertResources(group_id, GroupDefHndlr.MONITORING_GROUP, resourceList, parentGroups);
				}
			}

			if (GroupDefHndlr.whichGroup(group_type) == GroupDefHndlr.REPORTING_GROUP) {
				if (remove_list != null)
				{
					// find resources that need to be removed from the group
					resourceList = getResources(group_id, remove_list, null, false);
					removeResources(group_id, GroupDefHndlr.REPORTING_GROUP, resourceList, parentGroups);
				}
				if (resource_list != null)
				{
					// find resources that need to be added to the group
					resourceList = getResources(group_id, resource_list, parentGroups, false);
					insertResources(group_id, GroupDefHndlr.REPORTING_GROUP, resourceList, parentGroups, checkLevels);
				}
			}
		} finally {
			if (locked)
			  unlockTGroup();

			if (TraceLogger.enableTrace)
				TraceLogger.exit(className, methodName);
		}
	}

	/***************************************************************************
	 * Acquires a lock.  This method is used to lock an entry in the
	 * repository before this entry is created, updated or deleted.
	 * @param lockType  Type of the lock - a shareable or exclusive lock.
     * @return Returns <code>true</code> if the lock was obtained, and
     *         <code>false</code> otherwise.
     ***************************************************************************
	 */
	private boolean lockTGroup(byte lockType){

		final String methodName = "lockTGroup";
        if (TraceLogger.enableTrace)
            TraceLogger.entry(className, methodName, String.valueOf(lockType));

        boolean traceResult = LockManager.lock((short) 0, "GROUP", resName, lockType, true);

		if (TraceLogger.enableTrace)
			TraceLogger.exit(className, methodName, traceResult);
		return (traceResult);
	}

    /***************************************************************************
     * Releases the lock.
     ****************************************************************************
     */
	private void unlockTGroup(){

		final String methodName = "unlockTGroup";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(className, methodName);

		if (resName != null)
		{
			LockManager.unLock((short) 0, "GROUP", resName);
		}
		locked = false;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(className, methodName);
	}
	
	/**
	 * Finds the indexes of the "comp_os_type" and "comp_is_vm" columns if they are not given yet,
	 * and marks hypervisors, cluster resource groups and virtual computers in nlID3.
	 * @param element the member to fill in
	 * @param resultSet the result set positioned on the member's row
	 * @param indexes the column indexes found for an earlier row, or null
	 * @return the column indexes of the os type and virtual machine columns
	 * @throws SQLException 
	 */
	private int[] fillInNmeListNlID3(NameList element, ResultSet resultSet, int[] indexes) throws SQLException{
		int indOsType = 0; 
		int indIsVM = 0;
		
		// The metadata scan runs only for the first row. Missing columns are stored as 0, so the
		// array is still returned and later rows skip the scan.
		if ((indexes == null) || (indexes.length < 2)){
			ResultSetMetaData rsmd = resultSet.getMetaData();
			int n = rsmd.getColumnCount();
			
			// The scan runs from the last column down, because these two columns, when present,
			// come at the end of the member queries.
			for (int i=n; i>0; i--){
				String colName = rsmd.getColumnName(i);
				
				if (colName == null)
					colName = "";
				
				colName = colName.trim().toLowerCase();
				
				if (colName.equals("comp_os_type")){
					indOsType = i;
				}
				else if (colName.equals("comp_is_vm")){
					indIsVM = i;
				}

				if ((indOsType > 0) && (indIsVM > 0)){				
					break;
				}
			}
			indexes = new int[2];
			indexes[0] = indOsType;
			indexes[1] = indIsVM;
		}
		else{
			indOsType = indexes[0];
			indIsVM = indexes[1];
		}
		
		// nlID3 is filled only when it is still 0, so a value already set, such as the tablespace
		// computer id, is never overwritten.
		if (((indOsType > 0) || (indIsVM > 0)) && (element.nlID3 == 0)){
			// colIndex is saved and restored because getInt advances it. The caller's sequential
			// reads must resume where they left off.
			int colIndexSaved = colIndex;
			if (indOsType > 0){
			    // Get os type from the result set and fill NameList.nlID3
				colIndex = indOsType;
				int osType = getInt(resultSet);
				if (Constants.isHypervisor(osType))
					element.nlID3 = -2147483547;
				else if (Constants.isClusterResourceGroup(osType))
					element.nlID3 = -2147483545;
			}

			if (indIsVM > 0){
				colIndex = indIsVM;
				int isVM = getInt(resultSet);
				// A virtual-machine mark overrides the hypervisor or cluster mark set just above.
				if (isVM != 0)
					element.nlID3 = -2147483546;
			}
			colIndex = colIndexSaved;
		}
		
		return indexes;
	}
	
	/***************************************************************************
	 * Gets the groups that contain the given resource.
	 * @param resourceID  Id of the resource.
	 * @param resourceType  type of the resource.
     * @return Returns an ArrayList of groups, or null if there are none
     ***************************************************************************
	 */
	public ArrayList getGroupsFromResourceID(int resourceID, short resourceType)
	{
		PreparedStatement ps = null;
		ResultSet rs = null;
		ArrayList g2rArrayList = null;
		try {
			ps = dbc.prepareStatement(SELECT_GROUP_FROM_RESOURCE_ID);
			ps.setInt(1, resourceID);
			ps.setShort(2, resourceType);
			rs = ps.executeQuery();

			while (rs.next()) {
				Group2Res g2r = new Group2Res();
				int groupID = rs.getInt(1);
				g2r.groupName = rs.getString(2);
				g2r.g2resResourceType = rs.getShort(3);
				g2r.g2resResourceID = groupID;
				g2r.g2resGroupID = groupID;
				if(g2rArrayList==null)
				{
					g2rArrayList= new ArrayList(10);
				}
				g2rArrayList.add(g2r);
			}
		} catch (SQLException sqle) {
            String sqlargs = "(" + resourceID + ", " + resourceType;
			String[] args = {SELECT_GROUP_FROM_RESOURCE_ID, sqlargs};
			MessageLog.getThreadLog().println(MessageLog.getMessage("SRV0799I", args));
		    sqle.printStackTrace(MessageLog.getThreadLog());

		} finally
		{
			try
			{
				if (rs != null)
					rs.close();
			}
			catch (Exception ignore){}
		    try
			{
				if (ps != null)
					ps.close();
			}
		    catch (Exception ignore){}
		}
		return g2rArrayList;
	}

	/**
	 * Returns only the group ids. The result is never null: an empty list comes back both when
	 * nothing matches and when a SQL error is logged.
	 */
	public ArrayList<Group2Res> getGroupsByResIDTypeAndIndicator(int resourceID, short resourceType, short resIndicator)
	{
		final String methodName = "getGroupsByResIDTypeAndIndicator";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(className, methodName, String.valueOf(resourceID)+", "+String.valueOf(resourceType)+", "+String.valueOf(resIndicator));

		PreparedStatement ps = null;
		ResultSet rs = null;
		ArrayList<Group2Res> g2rArrayList = new ArrayList<Group2Res>();

		try
		{
			ps = dbc.prepareStatement(SELECT_GROUP_BY_RES_ID_TYPE_AND_INDICATOR);
			ps.setInt(1, resourceID);
			ps.setShort(2, resourceType);
			ps.setShort(3, resIndicator);
			rs = ps.executeQuery();

			while (rs.next())
			{
				Group2Res g2r = new Group2Res();
				g2r.g2resGroupID = rs.getInt(1);
				g2rArrayList.add(g2r);
			}
		} 
		catch (SQLException sqle) 
		{
			String sqlargs = "(" + resourceID + ", " + resourceType + ", " + resIndicator;
			String[] args = {SELECT_GROUP_BY_RES_ID_TYPE_AND_INDICATOR, sqlargs};
			MessageLog.getThreadLog().println(MessageLog.getMessage("SRV0799I", args));
		    sqle.printStackTrace(MessageLog.getThreadLog());
		} 
		finally
		{
			try
			{
				if (rs != null)
					rs.close();
			}
			catch (Exception ignore){}
		    try
			{
				if (ps != null)
					ps.close();
			}
		    catch (Exception ignore){}
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(className, methodName);
		return g2rArrayList;
	}

	/***************************************************************************
	 * Finds the parent group from the resource id.
	 * @param resource_id Id of the resource.
     * @return Returns an ArrayList of parent groups.
     ***************************************************************************
	 */
	public ArrayList getParentGroup(int resource_id) throws GeneralException{

		final String methodName = "getParentGroup";
		if (TraceLogger.enableTrace)
            TraceLogger.entry(className, methodName, String.valueOf(resource_id));

		ArrayList parentList = new ArrayList(30);
		try {
			selectStmt = prepareStmt(
		        	SELECT_PARENT_GROUP);
				stmtPhase = 0;
				colIndex = 1;
				setInt(selectStmt, resource_id);
				stmtPhase = 3;
				resultSet = selectStmt.executeQuery();

				stmtPhase = 1;
				while (resultSet.next()) {
				  colIndex = 1;
				  Group2Res g2rList = new Group2Res();
				  g2rList.g2resGroupID = getInt(resultSet);
				  g2rList.g2resResourceID = getInt(resultSet);
				  g2rList.g2resParentID = getInt(resultSet);
				  g2rList.g2resResourceType = getShort (resultSet);
				  g2rList.g2resIndicator = getShort (resultSet);
				  g2rList.g2resAncestors = getString (resultSet);
				  parentList.add(g2rList);
				}

		} catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(className, methodName, e);
			if (locked)
				unlockTGroup();
			stmtType = 0;
			sqlError(e);
		} finally {
			closeResultSet();
			closeSelect();
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(className, methodName);
		return parentList;
	}

	/***************************************************************************
	 * Finds the immediate parent groups, if any, from the child group id.
	 * @param groupID the child group id
	 * @param srgType the type of the child group
	 * @return the parent group ids and their flags attribute
	 * @throws GeneralException
     ***************************************************************************
	 */
	public List<Group2Res> getImmediateParentGroups(int groupID, DBConstants.SRG_TYPE srgType) throws GeneralException{

		final String methodName = "getImmediateParentGroups";
		if (TraceLogger.enableTrace)
            TraceLogger.entry(className, methodName, Integer.toString(groupID) + ", " + srgType);

		List<Group2Res> parentList = new ArrayList<Group2Res>();
		try
		{
			// Get parents with group type
			selectStmt = prepareStmt(SELECT_IMMEDIATE_PARENT_GROUPS);

				stmtPhase = 0;
				colIndex = 1;
				setInt(selectStmt, groupID);
				setInt(selectStmt, srgType.getTypeId());
				stmtPhase = 3;
				resultSet = selectStmt.executeQuery();

				stmtPhase = 1;
				while (resultSet.next()) {
				  colIndex = 1;
				  Group2Res g2rList = new Group2Res();
				  g2rList.g2resGroupID = getInt(resultSet);
				  if (g2rList.g2resGroupID > 0)
				  {
					  g2rList.g2resGroupResourceType = (short) getInt(resultSet);
					  parentList.add(g2rList);
				  }
				}

		} catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(className, methodName, e);
			if (locked)
				unlockTGroup();
			stmtType = 0;
			sqlError(e);
		} finally {
			closeResultSet();
			closeSelect();
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(className, methodName);
		return parentList;
	}

	/***************************************************************************
	 * Finds the immediate parent groups, if any, from the child group id.
	 * @param groupID - the child group id
	 * @param srgType - the type of parent to be returned
	 * @return the parent group id, its group type and its flags attribute
	 * @throws GeneralException
     ***************************************************************************
	 */
	public List<Group2Res> getImmediateParentGroupsOfType(int groupID, DBConstants.SRG_TYPE srgType) throws GeneralException{

		final String methodName = "getImmediateParentGroupsOfType";
		if (TraceLogger.enableTrace)
            TraceLogger.entry(className, methodName, Integer.toString(groupID) + ", " + srgType);

		List<Group2Res> parentList = new ArrayList<Group2Res>();
		try
		{
			// Get parent of same type
			selectStmt = prepareStmt(SELECT_IMMEDIATE_PARENT_GROUPS_BY_TYPE);

				stmtPhase = 0;
				colIndex = 1;
				setInt(selectStmt, groupID);
				setInt(selectStmt, srgType.getTypeId());
				stmtPhase = 3;
				resultSet = selectStmt.executeQuery();

				stmtPhase = 1;
				while (resultSet.next()) {
				  colIndex = 1;
				  Group2Res g2rList = new Group2Res();
				  g2rList.g2resGroupID = getInt(resultSet);
				  g2rList.g2resResourceType = getShort(resultSet);
				  g2rList.g2resGroupResourceType = (short) getInt(resultSet);
				  if (g2rList.g2resGroupID > 0)
				  {
					  parentList.add(g2rList);
				  }
				}

		} catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(className, methodName, e);
			if (locked)
				unlockTGroup();
			stmtType = 0;
			sqlError(e);
		} finally {
			closeResultSet();
			closeSelect();
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(className, methodName);
		return parentList;
	}

	/***************************************************************************
	 * Finds the child groups from the group id.
	 * @param group_id Id of the group.
     * @return Returns an ArrayList of child groups.
     ***************************************************************************
	 */
	public ArrayList getChildGroup(int group_id) throws GeneralException{

		final String methodName = "getChildGroup";
		if (TraceLogger.enableTrace)
            TraceLogger.entry(className, methodName, "resource_id");

		ArrayList childList = new ArrayList(30);
		try {
			selectStmt = prepareStmt(
					SELECT_CHILD_GROUP);

				stmtPhase = 0;
				colIndex = 1;
				setInt(selectStmt, group_id);
				stmtPhase = 3;
				resultSet = selectStmt.executeQuery();

				stmtPhase = 1;
				while (resultSet.next()) {
				  colIndex = 1;
				  Group2Res g2rList = new Group2Res();
				  g2rList.g2resResourceID = getInt(resultSet);
				  g2rList.g2resAncestors = getString (resultSet);
				  g2rList.g2resResourceType = getShort(resultSet);
				  if (g2rList.g2resResourceType == 179)
				  {
					  g2rList.g2resGroupResourceType = (short) getInt(resultSet);
				  }
				  childList.add(g2rList);
				}

		} catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(className, methodName, e);
			if (locked)
				unlockTGroup();
			stmtType = 0;
			sqlError(e);
		} finally {
			closeResultSet();
			closeSelect();
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(className, methodName);
		return childList;
	}

	/***************************************************************************
	 * Finds the immediate child groups, if any, from the parent group id.
	 * @param group_id the parent group id
	 * @return the child groups with their names and flags attribute
	 * @throws GeneralException
	 ***************************************************************************
	 */
	public List<Group2Res> getImmediateChildGroups(int group_id) throws GeneralException{

		final String methodName = "getImmediateChildGroups";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(className, methodName, Integer.toString(group_id));

		List<Group2Res> childList = new ArrayList<Group2Res>();
		try {
			selectStmt = prepareStmt(SELECT_IMMEDIATE_CHILD_GROUPS);
			stmtPhase = 0;
			colIndex = 1;
			setInt(selectStmt, group_id);
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();

			stmtPhase = 1;
			while (resultSet.next()) {
				colIndex = 1;
				Group2Res g2rList = new Group2Res();
				g2rList.groupName = getString(resultSet);
				g2rList.g2resResourceID = getInt(resultSet);
				g2rList.g2resResourceType = 179;
				g2rList.g2resGroupResourceType = (short) getInt(resultSet);
				childList.add(g2rList);
			}
		} catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(className, methodName, e);
			if (locked)
				unlockTGroup();
			stmtType = 0;
			sqlError(e);
		} finally {
			closeResultSet();
			closeSelect();
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(className, methodName);
		return childList;
	}

	/***************************************************************************
	 * Deletes resources for the removed group.
	 * @param group_id Id of the group being removed.
	 * @param parentList Array of parent groups.
	 * @param childList Array of child groups.
	 ***************************************************************************
	 */
	private void deleteResource4Parent(int group_id, ArrayList parentList, ArrayList childList) throws GeneralException{

		final String methodName = "deleteResource4Parent";
		if (TraceLogger.enableTrace)
            TraceLogger.entry(className, methodName, "group_id + parentList + childList");
		try {
			deleteStmt = prepareStmt(
					DELETE_INDIRECT_RESOURCE);
			stmtType = 3;
			for (int i = 0; i < parentList.size(); i++)
			{
				stmtPhase = 0;
				colIndex = 1;
				Group2Res parentGroup2Res = new Group2Res();
				parentGroup2Res = (Group2Res)parentList.get(i);
				String ancestors = parentGroup2Res.g2resAncestors + ":" + group_id;
				setInt(deleteStmt, parentGroup2Res.g2resGroupID);
				setString(deleteStmt, ancestors);
				stmtPhase = 3;
				deleteStmt.executeUpdate();

				for (int j = 0; j < childList.size(); j++)
				{
					stmtPhase = 0;
					colIndex = 1;
					Group2Res childGroup2Res = new Group2Res();
					childGroup2Res = (Group2Res)childList.get(j);
					String ancestors2 = parentGroup2Res.g2resAncestors + ":" + childGroup2Res.g2resAncestors + ":" + childGroup2Res.g2resResourceID;
					setInt(deleteStmt, parentGroup2Res.g2resGroupID);
					setString(deleteStmt, ancestors2);
					stmtPhase = 3;
					deleteStmt.executeUpdate();
				}
			}
		} catch (SQLException e){
			if (TraceLogger.enableTrace)
				TraceLogger.exception(className, methodName, e);
			if (locked)
				unlockTGroup();
			sqlError(e);
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(className, methodName);
	}

	/***************************************************************************
	 * Deletes resources for the removed group.
	 * @param group_id Id of the group being removed.
     ***************************************************************************
	 */
	public void deleteResource4Group(int group_id) throws GeneralException{

		final String methodName = "deleteResources4Group";
		if (TraceLogger.enableTrace)
            TraceLogger.entry(className, methodName, String.valueOf(group_id));

		try {
			// Get parent resources for group and save them in an ArrayList
			ArrayList parentList = getParentGroup(group_id);
			// A group with no parent rows has no copies in other groups, so only its own rows need
			// deleting.
			if (parentList.size() > 0 )
			{
				// Get all child groups of the group
				ArrayList childList = getChildGroup(group_id);
				// delete the indirect entries of the group and its child groups from the parents
				deleteResource4Parent(group_id, parentList, childList);
			}
			// delete rows from T_GROUP2RES where the group is the resource or the containing group
			deleteGroup(group_id);
		}
		finally
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exit(className, methodName);
		}
	}

	/***************************************************************************
	 * Prepares the prepared statement for checking if a resource is
	 * a direct member of any monitoring group
	 * @param grpType monitoring group type (computer or filesystem)
	 ***************************************************************************
	 */
	public void prepIsGroupMember(short grpType) throws GeneralException{

		final String methodName = "prepIsGroupMember";
		if (TraceLogger.enableTrace)
            TraceLogger.entry(className, methodName, String.valueOf(grpType));

		switch (grpType) {
			case 0 :
				selectStmt = prepareStmt(
					SELECT_MON_GROUP_BY_COMP_ID);
				break;
			case 2 :
		    	selectStmt = prepareStmt(
					SELECT_MON_GROUP_BY_FS_ID);
				break;
			default:
				break;
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(className, methodName);
	}

	/***************************************************************************
     * Check if a specified resource is a group member
     ***************************************************************************
	 */
	public boolean isGroupMember(int resID) throws GeneralException{

		final String methodName = "isGroupMember";
		if (TraceLogger.enableTrace)
            TraceLogger.entry(className, methodName, String.valueOf(resID));

		boolean isMember = false;

		try
		{
	        setPhase();
			setInt(selectStmt, resID);
	        stmtPhase = 3;
	        resultSet = selectStmt.executeQuery();
	        getPhase();
	        if (nextResult())
			   isMember = true;
		}
		catch (SQLException e)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(className, methodName, e);
	        stmtType = 0;
	        sqlError(e);
		}
		finally
		{
	        closeResultSet();
		}

		boolean traceResult = isMember;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(className, methodName, traceResult);
		return (isMember);
	}

	/***************************************************************************
	 * Obtains the group ID for the given group URI
     * @param groupURI the group URI
     * @param srgType the type of SRG
     * @return the group ID corresponding to the group URI
     ***************************************************************************
	 */
	public int getGroupIDFromURI(String groupURI, DBConstants.SRG_TYPE srgType) throws GeneralException{

		final String methodName = "getGroupIDFromURI";
		if (TraceLogger.enableTrace)
              TraceLogger.entry(className, methodName, "group URI = " + groupURI + "srgType = " + srgType);

		int groupID = -1;
		String name = groupURI;
    	// if the group URI is just a simple name (no /'s) we will get its ID from the name
  		StringTokenizer st=new StringTokenizer(groupURI,"/");
  		if (st.countTokens() == 1) {
  			// this is a top level group, query it by name
  			selectStmt = prepareStmt(SELECT_GROUP_ID_BY_NAME_AND_TYPE);
  			name = st.nextToken();
  		} else {
			selectStmt = prepareStmt(SELECT_SUBGROUP_ID_BY_URI_AND_TYPE);
			if (!groupURI.startsWith("/")) name = "/" + groupURI;
  		}

		try
		{
			stmtPhase = 0;
			colIndex = 1;
			setString(selectStmt, name);
			setInt(selectStmt, srgType.getTypeId());
	        stmtPhase = 3;
	        resultSet = selectStmt.executeQuery();
	        stmtPhase = 1;

			if (resultSet.next())
			{
				colIndex = 1;
				groupID = getInt(resultSet);
			}
		}
		catch (SQLException e)
		{
			if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, e);
	        stmtType = 0;
	        sqlError(e);
		}
		finally
		{
	        closeResultSet();
	        closeSelect();
		}

		if (TraceLogger.enableTrace) TraceLogger.exit(className, methodName);
		return (groupID);
	}

	/***************************************************************************
	 * Obtains the group URI for the given group ID
     * @param groupID the group ID
     * @return the group URI corresponding to the group ID
     ***************************************************************************
	 */
	public String getGroupURIFromID(int groupID) throws GeneralException{

		final String methodName = "getGroupURIFromID";
		if (TraceLogger.enableTrace)
              TraceLogger.entry(className, methodName, "groupID = " + groupID);

		String groupURI = null;
		selectStmt = prepareStmt(SELECT_URI_BY_ID);

		try
		{
			stmtPhase = 0;
			colIndex = 1;
			setInt(selectStmt, groupID);
	        stmtPhase = 3;
	        resultSet = selectStmt.executeQuery();
	        stmtPhase = 1;

			// The URI column is taken from whichever membership row comes first, so a group stored
			// under several parents returns one of their URIs.
			if (resultSet.next())
			{
				colIndex = 1;
				groupURI = getString(resultSet);
			} else {
				// if the group's URI is not present in t_group2res, it must be a top level group, so build it from the group name
				TGroup gAccessor = new TGroup(dbc);
				gAccessor.prepSelectNameByID();
				String topLevelURI = gAccessor.fetchNameByID(groupID, false);
				if (topLevelURI != null) groupURI = "/" + topLevelURI;
			}
		}
		catch (SQLException e)
		{
			if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, e);
	        stmtType = 0;
	        sqlError(e);
		}
		finally
		{
	        closeResultSet();
	        closeSelect();
		}

		if (TraceLogger.enableTrace) TraceLogger.exit(className, methodName);
		return (groupURI);
	}
	
	/**
	 * Returns false when placing the child's subtree under the parent would exceed PARENT_LEVELS.
	 * This uses the same sum as addRemoveResources, for example 2 + 4 = 6, which is over 5.
	 */
	public boolean checkGroupLevels(int childCandidateID, int eligibleParentID) throws GeneralException{
		int parentLevels = getParentLevels(eligibleParentID);

		int childrenLevels = getChildrenLevels(childCandidateID);
		if (childrenLevels + parentLevels > TGroup2Res.PARENT_LEVELS)
			return false;
		else
			return true;
	}
}
