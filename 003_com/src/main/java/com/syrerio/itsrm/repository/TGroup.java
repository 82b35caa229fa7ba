package com.syrerio.itsrm.repository;

import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBConstants.SRG_TYPE;
import com.ibm.tpc.server.guireq.topology.views.ViewerEntityPopulator;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Group;
import com.syrerio.itsrm.common.Group2Res;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.ScheduleHeader;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * <p>The <code>TGroup</code> class provides the methods required to access
 * information on Groups from the T_GROUP table.
 * <BR>
 * <b>NOTE:</b> All methods in the class must be called in a single thread.
 */
public class TGroup extends RepositoryAccessor implements CreatorNameQueryable {
 
    /**
     * Single-threaded because every method reuses the shared selectStmt, insertStmt, updateStmt,
     * deleteStmt, resultSet, stmtPhase and colIndex fields from RepositoryAccessor, so two
     * overlapping calls would overwrite each other's statement and parameter position.
     */
    public static final String className = TGroup.class.getName();
 
    public static final String ID_COLUMN_NAME = "group_id";
    
    private static final String SELECT =
        "select group_id, group.creator, group.name, group.description, " +
        "share_mode, group_type, flags, propagated_status, " +
        "user_attrib1, user_attrib2, user_attrib3, grouplabel, sublabel " +
        "from t_group group";
    
    private static final String SELECT_BY_ID = SELECT + " where group_id = ? ";
 
    private static final String SELECT_BY_NAME_AND_CREATOR =
        SELECT + " where group.name = ? and group.creator = ? "; //NON-NLS-1
	
    private static final String SELECT_BY_NAME_AND_CREATOR_AND_TYPE =
        SELECT + " where group.name = ? and group.creator = ?" +
    	" and group.group_type = 179" +
        " and group.flags = ?"; //NON-NLS-1

    private static final String SELECT_BY_GROUPTYPE =
        SELECT + " where group_type = ? "; //NON-NLS-1

    private static final String ORDER_BY_ASC = " order by name ASC ";
    private static final String GROUP_ORDER_BY_ASC = " order by group.name ASC ";

    public static final String SELECT_NAME_BY_ID =
        "select creator, name from t_group where group_id = ?";
 
    private static final String SELECT_ID_BY_NAME =
        "select group_id from t_group where creator = ? and name = ?";
    
    private static final String SELECT_TOPLEVEL_ID_BY_NAME_AND_TYPE_AND_FLAGS =
        "select group_id from t_group where name = ? and group_type = 179" +
        " and flags = ? and group_id not in \t\t(select resource_id from t_group2res)";
    
    private static final String SELECT_ANCESTORS_BY_NAME_AND_TYPE_AND_FLAGS =
        "select g2r.ancestors, g2r.resource_id from t_group g, t_group2res g2r " +
        "where g.name = ? and g.group_type = 179" +
        " and g.flags = ? and g.group_id = g2r.resource_id and g2r.ancestors ";
    
    private static final String SELECT_ID_BY_NAME_AND_TYPE =
        "select group_id from t_group where creator = ? and name = ? and " +
        "group_type = 179 ";

    private static final String SELECT_ID_BY_NAME_AND_TYPE_ONLY =
        "select group_id from t_group where name = ? and " +
        "group_type = 179 and flags = ?";

    private static final String SELECT_ID_BY_NAME_AND_TYPE_NO_CREATOR =
        "select group_id from t_group where name = ? and " +
        "group_type = 179 and flags = ?  and group_id not in \t\t" +
        "(select resource_id from t_group2res g2r, t_group g where " +
        "\t\t\tg2r.parent_id = g.group_id and g.flags = ?) ";

    private static final String SELECT_MONITORED_GROUP =
        "SELECT group.group_id, group.creator, group.name, group.description, " +
		"group.share_mode, group_type, group.flags, group.propagated_status, " +
		"group.user_attrib1, group.user_attrib2, group.user_attrib3, schedule.schedule_id " +
		"FROM t_group group, t_res_attribute attribute, t_schedule schedule " +
		"WHERE group.group_id = attribute.resource_id AND " +
		"attribute.attribute_id = schedule.schedule_id " +
		"AND group.group_type = ?"; //NON-NLS-1

    private static final String SELECT_MONITORED_GROUP_DISK_ARRAY =
        "SELECT group.group_id, group.creator, group.name, group.description, " +
        "group.share_mode, group_type, group.flags, group.propagated_status, " +
        "group.user_attrib1, group.user_attrib2, group.user_attrib3 " +
        "FROM t_group group, t_res_attribute attribute " +
        "WHERE group.group_id = attribute.resource_id " +
        "AND group.group_type = ?"; //NON-NLS-1

    /**
     * The template for a INSERT prepared SQL statement.
     */

    private static final String INSERT = "insert into t_group " +
        "(group_id, creator, name, description, last_modified, last_mod_user, " +
        "share_mode, group_type, flags) " +
        "values (?, ?, ?, ?, ?, ?, '0', ?, 0)";

    /**
     * The template for a INSERT prepared SQL statement.
     */

    private static final String INSERT_GROUP = "insert into t_group " +
        "(group_id, creator, name, description, last_modified, last_mod_user, " +
        "share_mode, group_type, flags, propagated_status, " +
        " user_attrib1, user_attrib2, user_attrib3, " +
        "grouplabel, sublabel, icon_type) " +
        "values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"; //NON-NLS-1

    
    /**
     * The template for a UPDATE prepared SQL statement.
     */
    private static final String UPDATE_GROUP = "update t_group set " +
        "creator = ?, name = ?, description = ?, last_modified = ?, last_mod_user = ?, " +
        "share_mode = ?, group_type = ?, flags = ?, user_attrib1 = ?, user_attrib2 = ?, " +
        "user_attrib3 = ?, grouplabel = ?, sublabel = ?,  icon_type = ? where group_id = ?"; 
    
    private static final String RENAME_GROUP = "update t_group set " +
        "name = ? where group_id = ?"; 

    /**
     * The values for the <code>columns</code> constructor parameter, for inserting Groups.
     */
    private static final String COLUMNS = "group_type, share_mode, flags";

	private static final String DELETE_BY_ID = "delete from t_group where group_id = ? ";

	private static final String SELECT_IMMEDIATE_CHILDREN_OF_SRGTYPE =
		"select g.name, g.group_id from t_group2res g2r, t_group g where " +
		"g2r.group_id = ? and g2r.res_type = 179" +
		" and g2r.resource_id = g.group_id and g.group_type = " +
		"179 and g2r.res_indicator = 3 and g.flags = ?";
	
	private static final String SELECT_IMMEDIATE_PARENT_OF_SRGTYPE =
		"select g.name, g2r.parent_id from t_group g  " +
			"left join t_group2res g2r on  " +
			"g.group_id = g2r.resource_id and g2r.res_indicator = 3 where " +
			"g.group_id = ? " + " and g.flags = ? and g.group_type = " +
			"179";
	
	private static final String SELECT_TOPLEVEL_GROUPS_OF_SRGTYPE =
		"select g.name from t_group g  where " +
			"g.flags = ? and g.group_type = 179" +
			" and g.group_id not in (select resource_id from t_group2res gr2res  " +
			"join t_group p on p.group_id = gr2res.group_id  where " +
			"p.group_type = 179 and p.flags = ?) ";
	
	private static final String SELECT_PARENTS_OF_SRGTYPE =
		"select g.name from t_group g  " +
			"join t_group2res g2r on  " +
			"g.group_id = g2r.parent_id and g2r.res_indicator = 3 where " +
			"g2r.resource_id = ? " + " and g.flags = ? and g.group_type = " +
			"179";
	
	private static final String SELECT_PARENTS =
		"select g.group_id from t_group g  " +
			"join t_group2res g2r on  " +
			"g.group_id = g2r.parent_id and g2r.res_indicator = 3 where " +
			"g2r.resource_id = ? " + " and g.group_type = " +
			"179";
	
	private static final String SELECT_MEMBER_OF_SRGTYPE_WITH_NAME =
		"select g2r.resource_id from t_group g  " +
			"join t_group2res g2r on  " +
			"g.group_id = g2r.resource_id and g2r.res_indicator = 3 where " +
			"g.name = ? " + "and g2r.parent_id = ? " + " and g.flags = ? and g.group_type = " +
			"179";

	
	private static final String SELECT_TOPLEVEL_GROUP_OF_SRGTYPE_WITH_NAME =
		"select g.group_id from t_group g  " +
			"where g.name = ?" + " and g.flags = ? and g.group_type = " + 
			"179 and g.group_id not in " +
			"(select resource_id from t_group2res)"; 
	
    /**
     * Constructs a <code>TGroup</code>.
     *
     * @param dbc the <code>Connection</code> object which is
     *      passed to the super class.
     */
    public TGroup(Connection dbc) {
        super(dbc);
        if (TraceLogger.enableTrace) {TraceLogger.entry(TGroup.class.getName(),
                                                        "TGroup", //NON-NLS-1
                                                        "dbc"); //NON-NLS-1
        }

        /* Initialize table name - will always be the same */
        tableName = "t_group"; //NON-NLS-1

		if (TraceLogger.enableTrace) {TraceLogger.exit(TGroup.class.getName(),
													   "TGroup"); //NON-NLS-1
        }
    }

    /**
     * Prepares an SQL statement to fetch the creator and name for a
     * specified groupID. The SQL statement is SELECT_NAME_BY_ID. Must be
     * called once per instance before fetchNameByID.
	 *
     * @throws GeneralException
     *         If there is a problem preparing the SQL statement
     *
     */

    public void prepSelectNameByID()
        throws GeneralException {
        if (TraceLogger.enableTrace) {TraceLogger.entry(TGroup.class.getName(),
                                                        "prepSelectNameByID", //NON-NLS-1
                                                        ""); //NON-NLS-1
		}

        /* Prepare the parameterized statement */
        selectStmt = prepareStmt(SELECT_NAME_BY_ID);

		if (TraceLogger.enableTrace) {TraceLogger.exit(TGroup.class.getName(),
													   "prepSelectNameByID"); //NON-NLS-1
        }
    }

    /**
     * Selects the creator and name for a given group identifier, returned as
     * creator.name. The SQL statement is SELECT_NAME_BY_ID. prepSelectNameByID
     * must be called before calling this method.
     *
     * @param groupID       the group identifier field
     * @return the fetched name for a given group identifier,
     *               null -  if no row selected
     * @throws GeneralException
     *         If there is a problem executing the SQL statements.
     */
    public String fetchNameByID(int groupID)
        throws GeneralException{

    	return fetchNameByID(groupID, true);
    	
    }
	
	/**
     * Selects the creator and name for a given group identifier.
     * The SQL statement is SELECT_NAME_BY_ID. prepSelectNameByID must
     * be called before calling this method.
     *
     * @param groupID       the group identifier field
     * @param appendCreator if TRUE (FALSE) the fetched name is returned with
     *                      (without) the creator prepended
     * @return the fetched name for a given group identifier,
     *               null -  if no row selected
     * @throws GeneralException
     *         If there is a problem executing the SQL statements.
     */
    public String fetchNameByID(int groupID, boolean appendCreator)
        throws GeneralException {
        if (TraceLogger.enableTrace) {TraceLogger.entry(TGroup.class.getName(),
                                                        "fetchNameByID", //NON-NLS-1
                                                        "groupID"); //NON-NLS-1
        }

        String creator = null;
        String name = null;
        String traceResult;

        boolean rowReturned = false; // Assume no rows selected (initially)

        stmtPhase = 0;
        colIndex = 1; // Initialize the column index

        try {
            // The statement was prepared by prepSelectNameByID;
            // set parameters, then execute it.

            setInt(selectStmt, groupID);

            stmtPhase = 3;

            resultSet = selectStmt.executeQuery();

            // Fetch query results, and return result.
            rowReturned = nextResult(); // get first row
            // stmtPhase and colIndex are reset so the two result columns are read from column 1.
            if (rowReturned) { // row available
                stmtPhase = 1; // assume processing after next called
                colIndex = 1; // Initialize the column index
                creator = getString(resultSet);
                name = getString(resultSet);
            }

            closeResultSet();
        }

        catch (SQLException e) {
            if (TraceLogger.enableTrace) {TraceLogger.exception(TGroup.class.getName(),
                                                                "fetchNameByID", //NON-NLS-1
                                                                e);
            }
            stmtType = 0;
            sqlError(e);
        }

        // appendCreator true returns "creator.name"; false returns the bare name. With no row,
        // null is returned either way.
        if (rowReturned) {
            if (appendCreator) {
                traceResult = creator + '.' + name;
            }
            else {
                traceResult = name;
            }
        }
        else {
            traceResult = null;
        }
        
        if (TraceLogger.enableTrace) {TraceLogger.exit(TGroup.class.getName(),
                                                       "fetchNameByID", //NON-NLS-1
                                                       traceResult);
        }
        return traceResult;
    }

    /**
     * Select a single Group object from the T_GROUP table by Group ID.
     *
     * @param   id  The ID of the Group to find.
     *
     * @return a Group object, populated if the ID was found.
     * @throws GeneralException    Indicates a problem with the database.
     */
    public Group selectByID(int id)
        throws GeneralException {
        if (TraceLogger.enableTrace) {TraceLogger.entry(TGroup.class.getName(),
                                                        "selectByID", //NON-NLS-1
                                                        "id");
        }

        // A missing ID still returns a Group, left unpopulated, not null.
        Group group = new Group();

        try {
            selectStmt = prepareStmt(SELECT_BY_ID);

            // Set the placeholders in the SQL
            stmtPhase = 0;
            colIndex = 1; // Initialize the SQL parameter index
            setInt(selectStmt, id);

            stmtPhase = 3; // Phase assumed for executeQuery
            resultSet = selectStmt.executeQuery();

            // Get the results.
            fetchOne(group);

            closeSelect();
        }
        catch (SQLException e) {
            if (TraceLogger.enableTrace) {TraceLogger.exception(TGroup.class.getName(),
                                                                "selectByID", //NON-NLS-1
                                                                e);
            }
            stmtType = 0;
            sqlError(e);
        }

        if (TraceLogger.enableTrace) {TraceLogger.exit(TGroup.class.getName(),
                                                       "selectByID", //NON-NLS-1
                                                       group);
        }
        return group;
    }
    
    
    /**
     * Deletes a storage resource group from the t_group table.
     * 
     */
    public void deleteById(int groupId) throws GeneralException {
        String methodName = "deleteById"; 
        if (TraceLogger.enableTrace) {TraceLogger.entry(TGroup.class.getName(),
                                                        methodName,                                           
                                                        "groupId");
        }
        StringBuffer sqlText = new StringBuffer(180);
        sqlText.append(DELETE_BY_ID);
        
        try {
            /* Prepare the parameterized statement */
            deleteStmt = prepareStmt(sqlText.toString());

            /* Set the SQL parameter */
            stmtPhase = 0;
            colIndex = 1; /* Initialize the SQL parameter index */
            setInt(deleteStmt, groupId);
            // Commits right away; the delete is not part of any wider transaction of the caller.
            executeUpdate(deleteStmt);
            commit();
            closeDelete();
        }
        catch (SQLException e) {
        	if (TraceLogger.enableTrace) {TraceLogger.exception(TGroup.class.getName(),
        			methodName,                                           
                                                                e);
        	}
            stmtType = 3;
            sqlError(e);
        }

        if (TraceLogger.enableTrace) {TraceLogger.exit(TGroup.class.getName(), methodName);
        } 
    	
    }

    /**
     *  Selects an array of Group objects of a specified type
     *  from the T_GROUP table, ordered by name.
     *
     * @param   groupType   The Group type wanted
     * @param   groupID     The Group ID, -1 if selecting by type
     *
     * @return an array of Group objects or null if no groups can be selected.
     * @throws GeneralException    Indicates a problem with the database.
     */
    public Group[] selectByType(short groupType,
	            Integer groupID)
	throws GeneralException {
        // Unboxes groupID, so a null Integer cannot be passed here.
        return selectByType(groupType, groupID.intValue(), null);
    }
    

    /**
     *  Selects an array of Group objects of a specified type
     *  from the T_GROUP table, ordered by name.
     *
     * @param   groupType   The Group type wanted
     * @param   groupID     The Group ID, -1 if selecting by type
     * @param 	flags		The Group flags.  If null, this won't apply.
     *
     * @return an array of Group objects or null if no groups can be selected.
     * @throws GeneralException    Indicates a problem with the database.
     */
    public Group[] selectByType(short groupType,
	            int groupID, Integer flags)
	throws GeneralException {
        String methodName = "selectByType"; 
        if (TraceLogger.enableTrace) {TraceLogger.entry(TGroup.class.getName(),
                                                        methodName,                                            
                                                        "groupType + groupID");
        }

        Group[] groupList = null;
        final StringBuffer sqlText = new StringBuffer(180);
        sqlText.append(SELECT_BY_GROUPTYPE);
		
        /* Add additional conditions and sort information to the query.
		 * If a group ID was specified, then we need to select the 
		 * group by ID.  Otherwise, we will select all groups in 
		 * ascending order. */
		if (179 == groupType && 
			null != flags) {
			// The flags filter applies only to type 179. For other types a non-null flags value is
			// ignored.
			sqlText.append(" and flags = " + flags); //NON-NLS-1
		}
		
        // A non-negative ID narrows the result to that one group and omits ordering. A negative ID
        // (for example -1) returns all groups of the type, sorted by name.
        if (groupID >= 0) {
		    sqlText.append(" and group_id = " + groupID); //NON-NLS-1
		}
		else {
		    sqlText.append(ORDER_BY_ASC); 
		}
		
        try {
        	selectStmt = prepareStmt(sqlText.toString());
                
            stmtPhase = 0;
            colIndex = 1; // Initialize the SQL parameter index
            setShort(selectStmt, groupType);

            stmtPhase = 3;
        	resultSet = selectStmt.executeQuery();

            groupList = fetchList(resultSet);

            closeSelect();
        }
        catch (SQLException e) {
            if (TraceLogger.enableTrace) {TraceLogger.exception(TGroup.class.getName(),
                                                                methodName,
                                                                e);
            }
            stmtType=0;
            sqlError(e);
        }
        if (TraceLogger.enableTrace) {TraceLogger.exit(TGroup.class.getName(), methodName);
        }
        return groupList;
    }


    /**
     *  Selects an array of Group objects of a specified type
     *  from the T_GROUP table, ordered by name.
     *
     * @param   groupType   The Group type wanted
     *
     * @return an array of Group objects or null if no groups can be selected.
     * @throws GeneralException    Indicates a problem with the database.
     */
    public Group[] selectMonitoredByType(short groupType)
	throws GeneralException {
        String methodName = "selectMonitoredByType"; 
        if (TraceLogger.enableTrace) {TraceLogger.entry(TGroup.class.getName(),
                                                        methodName,                                                
                                                        "groupType + groupID");
        }

        Group[] groupList = null;
        String sqlText = null;
       
        // Type 77 uses the query without the schedule join, so its rows carry no schedule column
        // and no schedules get attached.
        if (groupType == 77) {
        	sqlText = SELECT_MONITORED_GROUP_DISK_ARRAY;
        } else {
        	sqlText = SELECT_MONITORED_GROUP;
        }
        // The order-by names group.name because both monitored queries join tables that have a
        // name-like alias, and the ORDER_BY_ASC form would be ambiguous there.
        sqlText += GROUP_ORDER_BY_ASC;

        try {
        	selectStmt = prepareStmt(sqlText);
                
            stmtPhase = 0;
            colIndex = 1; // Initialize the SQL parameter index
            setShort(selectStmt, groupType);

            stmtPhase = 3;
        	resultSet = selectStmt.executeQuery();

            groupList = fetchList(resultSet);
        } catch (SQLException e) {
        	if (TraceLogger.enableTrace) {TraceLogger.exception(TGroup.class.getName(),
        			methodName,                                           
                                                                e);
            }
            stmtType = 0;
            sqlError(e);
        }
        finally {
			// Closed in finally so that statement and result set are released even when sqlError
			// throws.
			closeSelect();
        	closeResultSet();
        }

        if (TraceLogger.enableTrace) {TraceLogger.exit(TGroup.class.getName(), methodName);
        }
        return groupList;
    }

    /* --------------------- Private methods --------------------- */


    /**
     * Copies the Group data from the current row just fetched from the
     * T_GROUP table, to the populated Group object.
     *
     * @param   group The Group object to be populated.
     *
     * @return true, if something was retrieved.
     * @throws GeneralException    Indicates a problem with the database.
     */
    private boolean fetchOne(Group group)
        throws GeneralException {
        if (TraceLogger.enableTrace) {TraceLogger.entry(TGroup.class.getName(),
                                                        "fetchOne", //NON-NLS-1
                                                        "group");
        }

        stmtPhase = 1; // Expect procesing state after next executed.

        try {
            // If a row is available, populate the Group from the row
            if (resultSet.next()) {
                populateGroup(resultSet, group);

                if (TraceLogger.enableTrace) {TraceLogger.exit(TGroup.class.getName(),
                                                               "fetchOne", //NON-NLS-1
                                                               true);
                }
                return true;
			}
        }
        catch (SQLException e) {
            if (TraceLogger.enableTrace) {TraceLogger.exception(TGroup.class.getName(),
                                                                "fetchOne", //NON-NLS-1
                                                                e);
            }
            stmtType = 0;
            sqlError(e);
        }

        if (TraceLogger.enableTrace) {TraceLogger.exit(TGroup.class.getName(),
                                                       "fetchOne", //NON-NLS-1
                                                       false);
        }
        return false;
    }

    /**
     * Extracts all Group data from the result set and
     * populates an array.
     *
     * @param    resultSet    The Result Set
     *
     * @return a populated array of Group objects.
     * @throws GeneralException    Indicates a problem with the database.
     */
    private Group[] fetchList(ResultSet resultSet)
        throws GeneralException {
        String methodName = "fetchList"; 
        if (TraceLogger.enableTrace) {TraceLogger.entry(TGroup.class.getName(),
                                                        methodName,                                             
                                                        "resultSet");
        }

        stmtPhase = 1;

        Group[] groups = null;

        try
        {
            // Create a growable vector into which to place the list
            Vector<Group> groupV = new Vector<Group>();

            while (resultSet.next())
            {
                Group group = new Group();
                populateGroup(resultSet, group); // copy the Group Info  
                
                // The monitored query returns one row per attached schedule, so the same group can
                // arrive on several rows. Rows equal to a group already collected, per
                // Group.equals, add their schedules to that group instead of creating a duplicate
                // entry.
                if (groupV.contains(group)) {
	                Group oldGroup = groupV.elementAt(groupV.indexOf(group));
	                oldGroup.addAllSchedules(group.getAllSchedules());	                
                }
                else {
                	groupV.add(group);
                }
            }

            // If the vector isn't empty, convert it to an array, and
            // save it.
            if (groupV.size() > 0)
            {
                int size = groupV.size();

                groups = new Group[size];
                groups = groupV.toArray(groups);
            }
        }
        catch (SQLException e)
        {
            if (TraceLogger.enableTrace) {TraceLogger.exception(TGroup.class.getName(),
                                                                methodName,                                                    
                                                                e);
            }
            stmtType = 0;
            sqlError(e);
        }

        if (TraceLogger.enableTrace) {TraceLogger.exit(TGroup.class.getName(), methodName);
        }
        return groups;
    }

    /**
     * Copies the Group data from the current row just fetched from the
     * T_GROUP table, to the populated Group object.
     *
     * @param rs    The result set positioned on the row.
     * @param group The Group object to be populated.
     * @throws SQLException    Indicates a problem with the database.
     */
    private void populateGroup(ResultSet rs, Group group)
        throws SQLException {
		
        colIndex = 1;
        group.grpGroupID = getInt(rs);
        group.grpCreator = getString(rs);
		group.setGrpName(getString(rs));
		group.setGrpDescription(getString(rs));
		group.grpShareMode = getByte(rs);
		group.grpType = getShort(rs);
		group.grpFlags = getInt(rs);
		
		// Need to translate the propagated status from a Integer to a String
        // and make it work with ViewerEntityPopulator ...
        Integer propagatedStatus = (Integer) rs.getObject(colIndex++);
        ViewerEntityPopulator populator = new ViewerEntityPopulator();
        group.grpPropagatedStatus = populator.translateStatus(propagatedStatus);
        
        group.grpUserAttrib1 = getString(rs);
        group.grpUserAttrib2 = getString(rs);
        group.grpUserAttrib3 = getString(rs);
        group.grpLabel = getString(rs);
        group.grpSubLabel = getString(rs);
        
        // Only SELECT_MONITORED_GROUP has a schedule_id column after the thirteen group columns.
        // The other queries end at the group columns, so this block is skipped for them.
        if (colIndex <= rs.getMetaData().getColumnCount()) {
        	int scheduleID = getInt(rs);
        	// Schedule IDs of 0 or less are treated as no schedule.
        	if (scheduleID > 0) {
        		// now retrieve the Schedule
        		TSchedule scheduleAccessor = new TSchedule(dbc);
        		ScheduleHeader schHeader = new ScheduleHeader();
        		schHeader.ID = scheduleID;
                try {
					scheduleAccessor.retrieve(schHeader,"");
					// If retrieving the schedule fails, the exception is swallowed and the group
					// is returned without that schedule.
					group.addSchedule(schHeader);
				} catch (GeneralException e) {				  
				}
        	}
        }           
    }

    /**
     * Parameters must be bound in exactly the column order of INSERT_GROUP (16 markers) or
     * UPDATE_GROUP (15 markers). Which statement is passed is decided by reference identity
     * against insertStmt and updateStmt, so any other statement gets neither the ID nor the
     * status.
     */
    private void setGroup(PreparedStatement stmt, Group group) throws SQLException {
    	// If insert, need the group_id
    	if (stmt == insertStmt) {
            setInt(stmt, group.grpGroupID);
    	}
    	setString(stmt, group.grpCreator);
    	setString(stmt, group.getName());    // name
    	setString(stmt, group.getDescription());   // description
    	// last_modified is always written as 0, and last_mod_user is set to the creator.
    	setLong(stmt, 0L);
    	setString(stmt, group.grpCreator);

        setByte(stmt, group.grpShareMode);
        setShort(stmt, group.grpType);
        setInt(stmt, group.grpFlags);      

        // Propagated status doesn't get set by the user - initialized to 0 on insert, not updated.
        if (stmt == insertStmt) {
            // Insert only: the status starts at 0, and UPDATE_GROUP has no propagated_status
            // column.
            setInt(stmt, 0);  
        }
        setString(stmt, group.grpUserAttrib1);
        setString(stmt, group.grpUserAttrib2);
        setString(stmt, group.grpUserAttrib3);
        
        setString(stmt, group.grpLabel);
        setString(stmt, group.grpSubLabel);
        setShort(stmt, group.grpIcon);        

        // On update the group ID binds the final WHERE marker, so it must come last.
        if (stmt == updateStmt) {
        	setInt(stmt, group.grpGroupID);
        }

    }
    
    /* ------------------- Common Methods ------------------ */

    /**
     * Returns the common name for all table items selected by the
     * <code>WHERE</code> clause. Uses the CreatorNameListProxy.
     *
     * @param    requestData Contains general data we might need,
     *                       including the <code>listRequested</code> group
     *                       type value.
     *
     * @return   a list of NameList items
     * @throws GeneralException    If problems occur where the <code>GeneralException</code> value
     *                         returned must have the remedy added to it.
     */
    public NameList selectNames(GuiListReq requestData)
        throws GeneralException {
        if (TraceLogger.enableTrace) {TraceLogger.entry(TGroup.class.getName(),
                                                        "selectNames", //NON-NLS-1
                                                        "requestData"); //NON-NLS-1
        }

        NameList traceResult;

        // List request codes of 20000 or more are shifted down by 20000 before the WHERE clause
        // uses them as a group type, e.g. 20005 becomes 5. The request object itself is modified.
        if (requestData.listRequested >= 20000) {
            requestData.listRequested =
                requestData.listRequested - 10000 -
                                              10000;
        }

        CreatorNameListProxy proxy = new CreatorNameListProxy(this, requestData);

        traceResult = proxy.select();

        if (TraceLogger.enableTrace) {TraceLogger.exit(TGroup.class.getName(),
                                                       "selectNames", //NON-NLS-1
                                                       traceResult);

        }
        return traceResult;
    }

    /**
     * @return  name of table's ID column
     */
    public String getIDColumnName() {
        if (TraceLogger.enableTrace) {TraceLogger.entry(TGroup.class.getName(),
                                                        "getIDColumnName", "");
        }

        String traceResult = ID_COLUMN_NAME; 

        if (TraceLogger.enableTrace) {TraceLogger.exit(TGroup.class.getName(),
                                                       "getIDColumnName",
                                                       traceResult);
        }
        return traceResult;
    }

    /**
     * Appends a <code>WHERE</code> clause to a <code>StringBuffer</code>.
     * For this class, the WHERE clause is: <CODE>"WHERE group_type = " +
     * requestData.listRequested</CODE>.
     *
     * @param requestData Contains the <CODE>listRequested</CODE> type, to use
     *                    to create the <CODE>WHERE</CODE> clause.
     * @param buf         The <CODE>StringBuffer</CODE> to which we add the
     *                    <CODE>WHERE</CODE> clause.
     */
    public void appendWhereClause(GuiListReq requestData,
                                  StringBuffer buf) {
        if (TraceLogger.enableTrace) {TraceLogger.entry(TGroup.class.getName(),
                                                        "appendWhereClause", //NON-NLS-1
                                                        "requestData, buf"); //NON-NLS-1
        }

        buf.append(" WHERE group_type = "); //NON-NLS-1
        buf.append(Integer.toString(requestData.listRequested));        

        if (TraceLogger.enableTrace) {TraceLogger.exit(TGroup.class.getName(),
                                                       "appendWhereClause"); //NON-NLS-1
        }
    }

    /**
     * Groups add no qualifiers to a NameList item.
     *
     * @param   requestData Contains general data we might need.
     *          element     The NameList item
     */
    public void addQualifiers(GuiListReq requestData,
                              NameList element) {
        if (TraceLogger.enableTrace) {TraceLogger.entry(TGroup.class.getName(),
                                                        "addQualifiers", //NON-NLS-1
                                                        "requestData, element"); //NON-NLS-1
        }

        if (TraceLogger.enableTrace) {TraceLogger.exit(TGroup.class.getName(),
                                                       "addQualifiers"); //NON-NLS-1
        }
    }

    /**
     * Return the information in a specific row.
     *
     * @param   header  a CreateHeader item (basically, the ID of the row)
     *          groupType - passed to the EditableObjectProxy
     *
     * @throws GeneralException  If problems occur where the <code>GeneralException</code> value
     *             returned must have the remedy added to it.
     */
    public void retrieve(CreateHeader header, String groupType)
        throws GeneralException {
        if (TraceLogger.enableTrace) {TraceLogger.entry(TGroup.class.getName(),
                                                        "retrieve", //NON-NLS-1
                                                        "header, groupType"); //NON-NLS-1
        }

        EditableObjectProxy proxy =
            new EditableObjectProxy(this, header, groupType);

        /* Do the select wanted, and populate the header */
        proxy.initSelect(null);
        closeSelect();

        if (TraceLogger.enableTrace) {TraceLogger.exit(TGroup.class.getName(),
                                                       "retrieve"); //NON-NLS-1
        }
    }

    /**
     * Delete by group ID
     *
     * @param   groupID   The ID of the group
     *          groupType - Group or Storage Resource Group 
     *
     * @throws GeneralException  If problems occur where the <code>GeneralException</code> value
     *             returned must have the remedy added to it.
     */
    public void deleteByID(int groupID, String groupType)
        throws GeneralException {
        if (TraceLogger.enableTrace) {TraceLogger.entry(TGroup.class.getName(),
                                                        "deleteByID", //NON-NLS-1
                                                        "groupID, groupType"); //NON-NLS-1
        }

        EditableObjectProxy proxy = new EditableObjectProxy(this,
											                null,
											                groupType);

        proxy.deleteByID(groupID, getIDColumnName());

        if (TraceLogger.enableTrace) {TraceLogger.exit(TGroup.class.getName(),
													   "deleteByID"); //NON-NLS-1
        }
    }

    /**
     * Now insert a new row into the groups table.
     *
     * @param   header   Contains the name, creator, description, last modified.
     *          groupType - Group or Storage Resource Group 
     *          groupTypeLabel - String description for error messages; e.g. "Group" or "Storage Resource Group"
     *
     * @throws GeneralException  If problems occur where the <code>GeneralException</CODE> value
     *             returned must have the remedy added to it.
     */
    public void insert(CreateHeader header, short groupType, String groupTypeLabel)
        throws GeneralException {
        if (TraceLogger.enableTrace) {TraceLogger.entry(TGroup.class.getName(),
                                                        "insert", //NON-NLS-1
                                                        "header, groupType, groupTypeLabel"); //NON-NLS-1
        }

        EditableObjectProxy proxy =
            new EditableObjectProxy(this, header, groupTypeLabel);

        // COLUMNS lists the three extra values bound below, and they must be set in that order:
        // type, share mode, flags.
        proxy.initInsert(COLUMNS);

        try {
            setShort(insertStmt, groupType);
            setByte(insertStmt, (byte)0); // share_mode
            setInt(insertStmt, 0); // flags

        }
        catch (SQLException e) {
            if (TraceLogger.enableTrace) {TraceLogger.exception(TGroup.class.getName(),
                                                                "insert", //NON-NLS-1
                                                                e);
            }
            sqlError(e);
        }

        proxy.finishInsert();

        if (TraceLogger.enableTrace) {TraceLogger.exit(TGroup.class.getName(),
                                                       "insert"); //NON-NLS-1
        }
    }

    /*--------------------- Methods for the Group Parent table ----------------*/

    /**
     * Prepares the update statement.
     *
     * @param pTableName              The name of the table to be updated.
     * @param idColumnName            The name of the column with the ID.
     * @param groupID                 The ID value to be assigned to individual
     *                                 table rows.
     * @throws GeneralException    Base class for all error exceptions.
     */
    private void prepareUpdate(String pTableName, String idColumnName,
        int groupID)
        throws GeneralException {
        if (TraceLogger.enableTrace) {TraceLogger.entry(TGroup.class.getName(),
                                                        "prepareUpdate", //NON-NLS-1
                                                        "pTableName, idColumnName, groupID"); //NON-NLS-1
        }

        // tableName is replaced by the caller's table and stays so for later calls on this
        // instance.
        tableName = pTableName; // remember the prepared table name

        // Build the SQL statement
        StringBuffer buf = new StringBuffer(100);
        buf.append("UPDATE "); //NON-NLS-1
        buf.append(tableName);
        buf.append(" SET group_id = "); //NON-NLS-1

        // The new group ID is written into the SQL text, and only the row key is a parameter.
        // idColumnName is also placed directly into the SQL.
        buf.append(Integer.toString(groupID));
        buf.append(" WHERE "); //NON-NLS-1
        buf.append(idColumnName);
        buf.append(" = ?"); //NON-NLS-1

        // Prepare the statement
        updateStmt = prepareStmt(buf.toString());

        if (TraceLogger.enableTrace) {TraceLogger.exit(TGroup.class.getName(),
                                                       "prepareUpdate"); //NON-NLS-1
        }
    }

    /**
     * Sets column values for a set of rows in a table.
     * Issues the update statement <code>updateStmt</code> and commits changes.
     *
     * @param pTableName              The name of the table to be updated.
     * @param idColumnName            The name of the column with the ID.
     * @param groupID                 The ID value to be assigned to individual
     *                                 table rows.
     * @param objects                 The chain of NameList items with the IDs of
     *                                 table rows to receive the setting.
     * @throws GeneralException    Base class for all error exceptions.
     */
    public void setGroup(String pTableName, String idColumnName,
        int groupID, NameList objects)
        throws GeneralException {
        if (TraceLogger.enableTrace) {TraceLogger.entry(TGroup.class.getName(),
                                                        "setGroup", //NON-NLS-1
                                                        "pTableName, idColumnName, groupID, objects"); //NON-NLS-1
        }

        // Prepare the update statement
        prepareUpdate(pTableName, idColumnName, groupID);

        try {
            // Walks the nlNext chain; a null head updates nothing but still commits and closes.
            while (objects != null) { // not at the end

                // Use the index of the NameList item and set the row's column
                stmtPhase = 0;
                colIndex = 1; // initialize the SQL parameter index
                setInt(updateStmt, objects.nlID); // the int select value
                executeUpdate(updateStmt); // execute the statement

                objects = objects.nlNext; // move up the chain
            }
        }
        catch (SQLException e) {
            if (TraceLogger.enableTrace) {TraceLogger.exception(TGroup.class.getName(),
                                                                "setGroup", //NON-NLS-1
                                                                e);
            }
            stmtType = 2;
            sqlError(e);
        }

        // Assume success unless exception thrown above.
        // Ensure committed, then close the connection.
        closeUpdate(); // Commit and close

        if (TraceLogger.enableTrace) {TraceLogger.exit(TGroup.class.getName(),
                                                       "setGroup"); //NON-NLS-1
        }
    }


    /**
     * If we delete a group, we need to make sure all its resources move to the
     * default group.  This assumes that the default group has already been
     * found or created
     *
     * @param pTableName            The name of the table to be updated.
     * @param groupID               The old group ID.
     * @param defaultGroupID        The default group ID to use.
     * @throws GeneralException    Base class for all error exceptions.
     */
    public void revertToDefaultGroup(String pTableName, int groupID, int defaultGroupID)
        throws GeneralException {
        if (TraceLogger.enableTrace) {TraceLogger.entry(TGroup.class.getName(),
                                                        "revertToDefaultGroup", //NON-NLS-1
                                                        "pTableName, groupID, defaultGroupID"); //NON-NLS-1
        }

        // Prepare the update statement
        prepareUpdate(pTableName, "group_id", defaultGroupID);

        try {
            stmtPhase = 0;
            colIndex = 1; // initialize the SQL parameter index
            setInt(updateStmt, groupID);
            executeUpdate(updateStmt); // execute the statement
        }
        catch (SQLException e) {
            if (TraceLogger.enableTrace) {TraceLogger.exception(TGroup.class.getName(),
                                                                "revertToDefaultGroup", //NON-NLS-1
                                                                e);
            }
            stmtType = 2;
            sqlError(e);
        }

        // Assume success unless exception thrown above.
        // Ensure committed, then close the connection.
        closeUpdate(); // Commit and close

        if (TraceLogger.enableTrace) {TraceLogger.exit(TGroup.class.getName(),
                                                       "revertToDefaultGroup"); //NON-NLS-1
        }
    }

    /**
     * Selects from the t_group table the ID of the first record that has the
     * creator and name passed in as arguments, using the statement already
     * prepared in <code>selectStmt</code>.
     *
     * @param creator The creator field
     * @param name    The name field
     * @return The ID of the first group that matches the creator and name fields, or -1
     * @throws GeneralException
     */
    private int selectIDByName(String creator, String name)
        throws GeneralException {
    	return selectIDByName(creator, name, null);
    }

    /**
     * Selects from the t_group table the ID of the first record in the t_group
     * table that has the creator and name fields matching parameters passed in 
     * as arguments, using the statement already prepared in <code>selectStmt</code>.
     *
     * @param creator The creator field
     * @param name    The name field
     * @param flags   Optional flags parameter to the query
     * @return The ID of the group that matches the creator and name fields, or -1
     * @throws GeneralException
     */
    private int selectIDByName(String creator, String name, Integer flags)
        throws GeneralException {
        if (TraceLogger.enableTrace) {TraceLogger.entry(TGroup.class.getName(),
                                                        "selectIDByName", //NON-NLS-1
                                                        "creator, name"); //NON-NLS-1
        }

        int groupID = -1;

        // Resets stmtPhase and colIndex for binding; the caller must already have prepared
        // selectStmt with creator, name and, when flags is given, a third marker.
        setPhase(); // Initialize use of the stmtPhase and colIndex fields

        try {
            // The statement has been prepared by the caller;
            // set the parameters, then execute the statement.
            setString(selectStmt, creator);
            setString(selectStmt, name);
            if (null != flags) {
            	setInt(selectStmt, flags);
            }

            stmtPhase = 3;

            resultSet = selectStmt.executeQuery();

            // Only the first row is used; if several groups share the name, which one is returned
            // depends on the database.
            if (nextResult()) { // Get first (and only expected) result row
                // Resets the column index to read results after binding advanced it.
                getPhase();
                groupID = getInt(resultSet);
            }
        }

        catch (SQLException e) {
            if (TraceLogger.enableTrace) {TraceLogger.exception(TGroup.class.getName(),
                                                                "selectIDByName", //NON-NLS-1
                                                                e);
            }
            stmtType = 0;
            sqlError(e);
        }

        if (TraceLogger.enableTrace) {TraceLogger.exit(TGroup.class.getName(),
                                                       "selectIDByName", //NON-NLS-1
                                                       groupID);
        }
        return groupID;
    }
    
    /**
     * Selects a Group with a given group name and group (owner) creator.
     *
     * @param creator  The name of the creator.
     * @param name     The name of the group.
     *
     * @return the populated Group if a matching Group was found, otherwise null.
     *
     * @throws GeneralException
     */
    public Group selectByName(String creator, String name)
        throws GeneralException {
        if (TraceLogger.enableTrace) {TraceLogger.entry(TGroup.class.getName(),
                                                        "selectByName", //NON-NLS-1
                                                        creator + ", " + name);
        }

        Group group = new Group();

        try {
        	selectStmt = prepareStmt(SELECT_BY_NAME_AND_CREATOR);

            // Set the placeholder values
            stmtPhase = 0;
            colIndex = 1; // Initialize the SQL parameter index
            setString(selectStmt, name);
            setString(selectStmt, creator);

            stmtPhase = 3;
            resultSet = selectStmt.executeQuery();

            // Get the query results
            if (!(fetchOne(group))) {
            	group = null;
            }
            closeSelect();
        }
        catch (SQLException e) {
            if (TraceLogger.enableTrace) {TraceLogger.exception(TGroup.class.getName(),
                                                                "selectByName", //NON-NLS-1
                                                                e);
            }
            stmtType = 0;
            sqlError(e);
        }

        if (TraceLogger.enableTrace) {TraceLogger.exit(TGroup.class.getName(),
                                                       "selectByName", //NON-NLS-1
                                                       group);
        }
        return group;
    }
    
    
    /**
     * Selects a Group with a given group name, group (owner) creator and type.
     *
     * @param creator  The name of the creator.
     * @param name     The name of the group.
     * @param srgType  The type of the group.
     *
     * @return the populated Group if a matching Group was found, otherwise null.
     *
     * @throws GeneralException
     */
    public Group selectByNameAndType(String creator, String name, SRG_TYPE srgType)
        throws GeneralException {
        if (TraceLogger.enableTrace) {TraceLogger.entry(TGroup.class.getName(),
                                                        "selectByNameAndType", //NON-NLS-1
                                                        creator + ", " + name + ", " + srgType);
        }

        Group group = new Group();

        try {
        	selectStmt = prepareStmt(SELECT_BY_NAME_AND_CREATOR_AND_TYPE);

            // Set the placeholder values
            stmtPhase = 0;
            colIndex = 1; // Initialize the SQL parameter index
            setString(selectStmt, name);
            setString(selectStmt, creator);
            setInt(selectStmt, srgType.getTypeId());

            stmtPhase = 3;
            resultSet = selectStmt.executeQuery();

            // Get the query results
            if (!(fetchOne(group))) {
            	group = null;
            }
            closeSelect();
        }
        catch (SQLException e) {
            if (TraceLogger.enableTrace) {TraceLogger.exception(TGroup.class.getName(),
                                                                "selectByNameAndType", //NON-NLS-1
                                                                e);
            }
            stmtType = 0;
            sqlError(e);
        }

        if (TraceLogger.enableTrace) {TraceLogger.exit(TGroup.class.getName(),
                                                       "selectByNameAndType", //NON-NLS-1
                                                       group);
        }
        return group;
    }
    

    /**
     * Selects the group identifier for a specific storage resource group identified by its name.
     *
     * @param name The group name
     * @param grpType The type of the group
     * @return the fetched identifier for a given group
     * @throws GeneralException
     *         If there is a problem executing the SQL statements.
     */
    public int getIDByNameAndType(String name, SRG_TYPE grpType) 
        throws GeneralException {
        if (TraceLogger.enableTrace) {TraceLogger.entry(TGroup.class.getName(),
                                                        "getIDByNameAndType", //NON-NLS-1
                                                        name);
        }
        int groupId = -1;
        try {
            selectStmt = prepareStmt(SELECT_ID_BY_NAME_AND_TYPE_ONLY);

            // Set the placeholder values
            stmtPhase = 0;
            colIndex = 1; // Initialize the SQL parameter index
            setString(selectStmt, name);
            setInt(selectStmt, grpType.getTypeId());

            stmtPhase = 3;
            resultSet = selectStmt.executeQuery();

            // Get the query results
			if (resultSet.next()) {
                colIndex = 1; // prepare to get column values
				groupId = getInt(resultSet);
			}
            closeResultSet();
            closeSelect();
        }
        catch (SQLException e) {
            if (TraceLogger.enableTrace) {TraceLogger.exception(TGroup.class.getName(),
                                                                "getIDByNameAndType", //NON-NLS-1
                                                                e);
            }
            stmtType = 0;
            sqlError(e);
        }
        if (TraceLogger.enableTrace) {TraceLogger.exit(TGroup.class.getName(),
                                                       "getIDByNameAndType", //NON-NLS-1
                                                       groupId);
        }
        return groupId;
    }

    /**
     * Selects the group identifier for a specific group identified by its name.
     *
     * @param creator the name of the creator
     * @param name the group name
     * @return the fetched identifier for a given group
     * @throws GeneralException
     *         If there is a problem executing the SQL statements.
     */
    public int getIDFromName(String creator, String name) 
    	throws GeneralException {
    	return getIDFromName(creator, name, null);
    }
    
    
    /**
     * Selects the group identifier for a specific group identified by its name.
     *
     * @param creator the name of the creator
     * @param name the group name
     * @param srgTypes the allowed types of the group, or null for any
     * @return the fetched identifier for a given group
     * @throws GeneralException
     *         If there is a problem executing the SQL statements.
     */
    public int getIDFromName(String creator, String name, EnumSet<SRG_TYPE> srgTypes) 
        throws GeneralException {
        if (TraceLogger.enableTrace) {TraceLogger.entry(TGroup.class.getName(),
                                                        "getIDFromName", //NON-NLS-1
                                                        "creator=" + creator + ", name=" + name);
        }
        int groupId = -1;

        if (null != srgTypes) {
        	StringBuffer sqlText = new StringBuffer(SELECT_ID_BY_NAME_AND_TYPE);
        	sqlText.append(" and flags in ("); 
        	// Add others to the query.
        	for (SRG_TYPE srgType : srgTypes) {
        		sqlText.append(srgType.getTypeId());
        		sqlText.append(",");
        	}
        	// Drops the comma after the last type ID, e.g. "in (1,2," becomes "in (1,2)". An empty
        	// set would leave "in (" minus the parenthesis and produce invalid SQL.
        	sqlText.setLength(sqlText.length() - 1);
        	sqlText.append(")");
           	selectStmt = prepareStmt(sqlText.toString());
        }
        else {
        	selectStmt = prepareStmt(SELECT_ID_BY_NAME);
        }

        // Only creator and name are bound. The allowed flag types are already written into the SQL
        // text above.
        groupId = selectIDByName(creator, name);
		if (groupId >= 0) { 
            closeResultSet();
            closeSelect();
            if (TraceLogger.enableTrace) {TraceLogger.exit(TGroup.class.getName(),
                                                           "getIDFromName", //NON-NLS-1
                                                           groupId);
            }
			// Returns -1 when no group matches.
			return groupId;
		}
		return -1;
    	
    }
    

    /**
     * Selects the group identifier of a top level group with the given name
     * and type.
     *
     * @param name The name of the group.
     * @param srgType The type of the group.
     * @return the group identifier, or -1 if none is found
     *
     * @throws GeneralException
     */
    public int getIDFromNameAndType(String name, SRG_TYPE srgType)
        throws GeneralException {
        if (TraceLogger.enableTrace) {TraceLogger.entry(TGroup.class.getName(),
                                                        "getIDFromNameAndType", //NON-NLS-1
                                                        "name = " + name + ",  type = " + srgType.getLabel());
        }
        selectStmt = prepareStmt(SELECT_ID_BY_NAME_AND_TYPE_NO_CREATOR);
        int groupID = -1;
        setPhase();

        try {
            setString(selectStmt, name);
            setInt(selectStmt, srgType.getTypeId());
            // The type ID is bound twice: once for the group and once for the parent filter in the
            // subquery, so only groups under no parent of the same type are found.
            setInt(selectStmt, srgType.getTypeId());           

            stmtPhase = 3;
            resultSet = selectStmt.executeQuery();

            if (nextResult()) {
                getPhase();
                groupID = getInt(resultSet);
            }
            closeResultSet();
            closeSelect();
        }

        catch (SQLException e) {
            if (TraceLogger.enableTrace) {TraceLogger.exception(TGroup.class.getName(),
                                                                "getIDFromNameAndType", //NON-NLS-1
                                                                e);
            }
            stmtType = 0;
            sqlError(e);
        }

        if (TraceLogger.enableTrace) {TraceLogger.exit(TGroup.class.getName(),
                                                       "getIDFromNameAndType", //NON-NLS-1
                                                       groupID);
        }
        return groupID;
    }

    /**
     * Create a default group so that we can assign it to resources.  If the
     * insert fails because the group already exists, the ID of the existing
     * group is used.
     *
     * @param name     The name for the group.
     * @param groupType The group type
     * @param description  The description for the group
     * @param defaultID    The ID to use if we create a new group
     *
     * @return int     The group ID corresponding to the one that exists, or the defaultID
     *                  if we create one successfully.
     * @throws GeneralException
     */
    public int createDefaultGroup(String name, short groupType, String description,
                                                 int defaultID) throws GeneralException {
        if (TraceLogger.enableTrace) {TraceLogger.entry(TGroup.class.getName(),
                                                        "createDefaultGroup", //NON-NLS-1
                                                        "name, groupType, description, defaultID"); //NON-NLS-1
        }
        selectStmt = prepareStmt(SELECT_ID_BY_NAME);

        // Looks up first, so an existing default group is reused and its own ID returned instead
        // of defaultID.
        int groupID = selectIDByName("TPCUser", name);
        if (groupID >= 0) { // group already exists
            closeSelect();
            if (TraceLogger.enableTrace) {TraceLogger.exit(TGroup.class.getName(),
                                                           "createDefaultGroup", //NON-NLS-1
                                                           groupID);
            }
            return groupID;
        }

        closeResultSet();

        boolean constraintViolationOccurred = false;

        // INSERT fixes share_mode to '0' and flags to 0, so only seven parameters are bound.
        insertStmt = prepareStmt(INSERT);

        setPhase(); // Initialize use of the stmtPhase and colIndex fields

        try {
            setInt(insertStmt, defaultID);
            setString(insertStmt, "TPCUser");
            setString(insertStmt, name); // group name within user's group list
            setString(insertStmt, description); // group description
            setLong(insertStmt, 0L);
            setString(insertStmt, "TPCUser");
            setShort(insertStmt, groupType);

            executeUpdate(insertStmt);
        }

        catch (SQLException e) {
            if (TraceLogger.enableTrace) {TraceLogger.exception(TGroup.class.getName(),
                                                                "createDefaultGroup", //NON-NLS-1
                                                                e);
            }
            stmtType = 1;

            // We ignore a key violation, since that means another session
            // has created the group.
            if (SQLUtil.isDuplicateKeyViolation(e)) {
                constraintViolationOccurred = true;
            }
            else {
                sqlError(e);
            }
        }

        // If we had a constraint violation, we did not update an existing row and
        // therefore do no need to commit the changes.
        if (!constraintViolationOccurred) {
           commit(); // Ensure committed
        }

        closeInsert();

        if (!(constraintViolationOccurred)) {
            closeSelect();
            if (TraceLogger.enableTrace) {TraceLogger.exit(TGroup.class.getName(),
                                                           "createDefaultGroup", //NON-NLS-1
                                                           defaultID);
            }
            return defaultID; // done
        }

        // Select the group ID from the T_GROUP table where it has been
        // created by another session; if not found, something is wrong.

        groupID = selectIDByName("TPCUser", name);
        closeSelect();

        // The insert reported a duplicate, yet no row can be found, so this is reported as an
        // error.
        if (groupID < 0) {
            String s = MessageLog.getMessage("SRV0159E", //NON-NLS-1
                                             name);
            if (TraceLogger.enableTrace) {TraceLogger.exit(TGroup.class.getName(),
                                                           "createDefaultGroup"); //NON-NLS-1
            }
            throw new GeneralException(s);
        }

        if (TraceLogger.enableTrace) {TraceLogger.exit(TGroup.class.getName(),
                                                       "createDefaultGroup", //NON-NLS-1
                                                       groupID);
        }
        return groupID;
    }

    /**
     * Inserts a group into the t_group table.
     *
     * @param group     The group to be created.
     *
     * @return int     The group ID of the given group.
     * @throws GeneralException
     */
    public int createGroup(Group group) throws GeneralException {
        String methodName = "createGroup"; //NON-NLS-1
        if (TraceLogger.enableTrace) {TraceLogger.entry(className,
                                                        methodName,                                            
                                                        "group");
        }
        // The returned ID is whatever the caller put in the Group; this method assigns no ID.
        int traceResult = group.grpGroupID;
        insertStmt = prepareStmt(INSERT_GROUP);

        setPhase(); // Initialize use of the stmtPhase and colIndex fields

        try {
            setGroup(insertStmt, group);
            executeUpdate(insertStmt);
        }

        catch (SQLException e) {
            if (TraceLogger.enableTrace) {TraceLogger.exception(className,
                                                                methodName,                                                    
                                                                e);
            }
            stmtType = 1;
            sqlError(e);
        }

        finally {
           // closeInsert runs in finally so the statement is released even when sqlError throws.
           closeInsert();  
        }
        if (TraceLogger.enableTrace) {TraceLogger.exit(className,
                                                       methodName,
                                                       traceResult);
        }
        return traceResult;
    }


    /**
     * Update a group in the t_group table.
     *
     * @param group     The group to be updated.
     *
     * @throws GeneralException
     */
    public void updateGroup(Group group) throws GeneralException {
        String methodName = "update"; //NON-NLS-1
        if (TraceLogger.enableTrace) {TraceLogger.entry(className,
                                                        methodName,                                             
                                                        "group_id");
        }
        updateStmt = prepareStmt(UPDATE_GROUP);

        setPhase(); // Initialize use of the stmtPhase and colIndex fields

        try {
            setGroup(updateStmt, group);
            executeUpdate(updateStmt);
        }
        catch (SQLException e) {
            if (TraceLogger.enableTrace) {TraceLogger.exception(className,
                                                                methodName,                                                    
                                                                e);
            }
            stmtType = 2;
            sqlError(e);
        }

        finally {
           // Runs in finally, so closeUpdate's commit also happens on the error path.
           closeUpdate(); // Commit and close
		}

        if (TraceLogger.enableTrace) {TraceLogger.exit(className, methodName);}
    }
    
    public void renameGroup(int group_id, String name) throws GeneralException {
        String methodName = "rename"; //NON-NLS-1
        if (TraceLogger.enableTrace) {TraceLogger.entry(className,
        		methodName,                                             
                                                        "group_id");
        }
        updateStmt = prepareStmt(RENAME_GROUP);

        setPhase(); // Initialize use of the stmtPhase and colIndex fields

        try {
            setString(updateStmt, name);
            setInt(updateStmt, group_id);
            executeUpdate(updateStmt);
        }
        catch (SQLException e) {
            if (TraceLogger.enableTrace) {TraceLogger.exception(className,
                                                                methodName,                                                    
                                                                e);
            }
            stmtType = 2;
            sqlError(e);
        }

        finally {
           closeUpdate(); // Commit and close
		}

        if (TraceLogger.enableTrace) {TraceLogger.exit(className, methodName);}
    }

    /** Returns <CODE>true</CODE> if this is a user defined (applications) group.
     * 
     * @param srg the group to check 
     * @return <CODE>false</CODE> if this is not a user defined group
     */
    public static boolean isApplicationGroup(Group srg) {
    	String methodName = "isApplicationGroup"; //NON-NLS-1
    	if (TraceLogger.enableTrace) {TraceLogger.entry(className, "isApplicationGroup"); }
    	boolean mReturn = false;
		// Only the flags field is inspected; grpType plays no part.
		if (SRG_TYPE.getType(srg.grpFlags) == SRG_TYPE.USER_DEFINED_GROUP) {
			mReturn = true;
		}
		else {
			mReturn = false;
		}
    	return mReturn;
    }
    
    
    /** Returns <CODE>true</CODE> if this is a department group.
     * 
     * @param srg the group to check 
     * @return <CODE>false</CODE> if this is not a department group
     */
    public static boolean isDepartmentGroup(Group srg) {
    	String methodName = "isDepartmentGroup"; //NON-NLS-1
    	if (TraceLogger.enableTrace) {TraceLogger.entry(className, "isDepartmentGroup"); }
    	boolean mReturn = false;
		// Only the flags field is inspected; grpType plays no part.
		if (SRG_TYPE.getType(srg.grpFlags) == SRG_TYPE.DEPARTMENT) {
			mReturn = true;
		}
		else {
			mReturn = false;
		}
    	return mReturn;
    }
    
    /**
     * Selects the group identifier for a specific group identified by its name
     * and the parents' name.
     *
     * @param name the name of the group to search for
     * @param parentURI the hierarchy of parents (or just an immediate parent)
     * @param srgType the type of group
     * @return the fetched identifier for a given group
     * @throws GeneralException
     *         If there is a problem executing the SQL statements.
     */
    public int getIDFromNameAndParent(String name, String parentURI, SRG_TYPE srgType) 
        throws GeneralException {
        if (TraceLogger.enableTrace) {TraceLogger.entry(TGroup.class.getName(),
                                                        "getIDFromNameAndParent", //NON-NLS-1
                                                        "name=" + name + ", parentURI=" + parentURI);
        }
        int groupID = -1;
        
        StringTokenizer st = new StringTokenizer(
			    parentURI, "/"); //NON-NLS-1
        int numLevels = st.countTokens();
        // An empty or all-slash parent path has no levels, and there is nothing to match against.
        if (numLevels < 1) {
        	throw new GeneralException();
        }
        
        HashMap<Integer, Integer> parentsMap = new HashMap<Integer, Integer>();
        int i = 0;
        	
        // Each parent level is resolved to an ID before the final lookup. A one-level path only
        // needs the top-level lookup.
        if (numLevels == 1) {        
        	// get the top level parent
        	parentsMap.put(i++, selectIDByNameAndParent(st.nextToken(), srgType));
        } else {
			StringBuffer parentBuf = new StringBuffer();
			int j = 0;
			while (st.hasMoreTokens()) {
				String grpName = st.nextToken();
				if (j == 0) {
					// get the top level parent
					parentsMap.put(i++, selectIDByNameAndParent(grpName, srgType));	
					parentBuf.append("/"); //NON-NLS-1
					parentBuf.append(grpName);
				} else {
					String parent = parentBuf.toString();
					// Deeper levels recurse on the path built so far. For "/a/b/c", b is looked up
					// under "/a" and c under "/a/b", so map entries 0, 1, 2 hold the IDs of a, b,
					// c.
					parentsMap.put(i++, getIDFromNameAndParent(grpName, parent, srgType));
					parentBuf.append("/"); //NON-NLS-1
					parentBuf.append(grpName);
				}
				j++;  
			}
		}
        
        StringBuffer sqlText = new StringBuffer(SELECT_ANCESTORS_BY_NAME_AND_TYPE_AND_FLAGS);
        // append the search criteria for the number of levels we have 
        switch (numLevels) {
        	case 1: {
        		sqlText.append(" not like '%:%'");
        		break;
        	}
        	case 2: {
        		sqlText.append(" like '%:%' and g2r.ancestors not like '%:%:%'");
        		break;
        	}
        	case 3: {
        		sqlText.append("like '%:%:%' and g2r.ancestors not like '%:%:%:%'");
        		break;
        	}
        	case 4: {
        		sqlText.append("like '%:%:%:%'");
        		break;
        	}
        }
        
        // selectStmt must be prepared here because nameExistsInHierarchy binds into and runs the
        // statement already in selectStmt.
        selectStmt = prepareStmt(sqlText.toString());
        groupID = nameExistsInHierarchy(name, srgType, parentsMap);
        closeResultSet();
        closeSelect();

        if (TraceLogger.enableTrace) {TraceLogger.exit(TGroup.class.getName(),
                                                       "getIDFromNameAndParent", //NON-NLS-1
                                                       groupID);
        }
        return groupID;
    	
    }
    
    /**
     * Selects from the t_group table a list of IDs of the records in the t_group
     * table that match the name and flags passed in as arguments to the
     * utility method.  The SQL statement is SELECT_TOPLEVEL_ID_BY_NAME_AND_TYPE_AND_FLAGS. 
     *
     * @param name    The name field
     * @param srgType The type
     * @return The ID of the group in the TOP LEVEL that matches the name and type, or -1
     * @throws GeneralException
     */
    private int selectIDByNameAndParent(String name, SRG_TYPE srgType)
        throws GeneralException {
        if (TraceLogger.enableTrace) {TraceLogger.entry(TGroup.class.getName(),
                                                        "selectIDByNameAndParent", //NON-NLS-1
                                                        "name, parentName, srgType"); //NON-NLS-1
        }

        int groupID = -1;

        setPhase(); // Initialize use of the stmtPhase and colIndex fields

        // Prepared anew on each call, since the caller may have left another statement in
        // selectStmt.
        try {
       		selectStmt = prepareStmt(SELECT_TOPLEVEL_ID_BY_NAME_AND_TYPE_AND_FLAGS); 
            setString(selectStmt, name);
       		setInt(selectStmt, srgType.getTypeId());

            stmtPhase = 3;

            resultSet = selectStmt.executeQuery();

            if (nextResult()) { // Get first (and only expected) result row
                getPhase();
                groupID = getInt(resultSet);
            }
        }

        catch (SQLException e) {
            if (TraceLogger.enableTrace) {TraceLogger.exception(TGroup.class.getName(),
                                                                "selectIDByNameAndParent", //NON-NLS-1
                                                                e);
            }
            stmtType = 0;
            sqlError(e);
        } finally {
        	// Both are closed in finally, so nameExistsInHierarchy can safely reuse the fields
        	// afterwards.
        	closeSelect();
        	closeResultSet();
        }

        if (TraceLogger.enableTrace) {TraceLogger.exit(TGroup.class.getName(),
                                                       "selectIDByNameAndParent", //NON-NLS-1
                                                       groupID);
        }
        return groupID;
    }
    
    /**
     * Given a hierarchy of group names and a group name, find the group ID.
     * 
     * The SQL statement at this point is SELECT_ANCESTORS_BY_NAME_AND_TYPE_AND_FLAGS
     * with some searching criteria appended. 
     *
     * @param name    The name field
     * @param srgType The type field
     * @param parentsMap  The hierarchical parents of this group
     *
     * @return The ID of the group whose ancestors match the parents, or -1
     * @throws GeneralException
     */
    private int nameExistsInHierarchy(String name, SRG_TYPE srgType, HashMap<Integer, Integer> parentsMap)
        throws GeneralException {
        if (TraceLogger.enableTrace) {TraceLogger.entry(TGroup.class.getName(),
                                                        "nameExistsInHierarchy", //NON-NLS-1
                                                        "name, parentMap, srgType"); //NON-NLS-1
        }

        // Starts true so that a row whose ancestors all match ends the loop with its ID. If the
        // query returns no rows, groupID stays -1, so -1 is still returned.
        boolean foundMatch = true;
		int groupID = -1;

        setPhase(); // Initialize use of the stmtPhase and colIndex fields

        try {
            setString(selectStmt, name);
       		setInt(selectStmt, srgType.getTypeId());

            stmtPhase = 3;

            resultSet = selectStmt.executeQuery();

            while (nextResult()) { // Step through the results            	
            	foundMatch = true;
                // check the hierarchy against the map
                getPhase();
                String ancestors = getString(resultSet);
                groupID = getInt(resultSet);
                
                StringTokenizer st = new StringTokenizer(ancestors, ":"); //NON-NLS-1
                int i = 0;
                
                while (st.hasMoreTokens()) {
                	// Ancestor IDs are compared by position: the first token must equal parentsMap
                	// entry 0 (the top-level parent), the second entry 1, and so on. So the map
                	// must be filled top-down in the same order as the ancestors column, e.g.
                	// ancestors "12:40" matches only if entry 0 is 12 and entry 1 is 40.
                	if (! parentsMap.get(i++).equals((Integer)Integer.parseInt(st.nextToken()))) {
                		foundMatch = false;
                		break;
                	}
                }
                // The first row whose whole ancestor chain matches wins; later rows are not read.
                if (foundMatch) {
                	break;
                }
            }
        }

        catch (SQLException e) {
            if (TraceLogger.enableTrace) {TraceLogger.exception(TGroup.class.getName(),
                                                                "nameExistsInHierarchy", //NON-NLS-1
                                                                e);
            }
            stmtType = 0;
            sqlError(e);
        }

        int traceResult = -1;
        // After a full scan with no matching chain, foundMatch is false and -1 is returned, even
        // though groupID holds the last row's ID.
        if (foundMatch) {
        	traceResult = groupID;
        }

        if (TraceLogger.enableTrace) {TraceLogger.exit(TGroup.class.getName(),
                "nameExistsInHierarchy", //NON-NLS-1
                traceResult);
        }
        return traceResult;
    }
    
    /**
     * Creates and returns the Group URIs of the form:
     * 
     * /groupName (if this group is at the top level of hierarchy)
     * /topLevel/secondaryLevel/tertiaryLevel/groupName
     *
     * separated by ", " if the group has several parents.
     *
     * @param  grpGroupID  ID of the group
     * @param  grpName  name of the group
     * @param  con   database connection passed in
     * @return groupURI if found, otherwise the name of the group
     * @throws GeneralException
     *             Throws exception on SQL errors
     */
    public static String createURI(int grpGroupID, String grpName,
    		Connection con) 
        throws GeneralException {
        
        final String groupURI = "/" + grpName; //NON-NLS-1
        StringBuffer resultBuf = new StringBuffer();

        TGroup2Res g2rAccessor = new TGroup2Res(con);
        TGroup gAccessor = new TGroup(con);
   
        ArrayList parentGroups = g2rAccessor.findAncestors(grpGroupID, false);
              
        if (parentGroups != null) {
        	// keep only the longest ancestor chain for each parent ID
        	HashMap<Integer, String> parentToAncestor = new HashMap<Integer, String>();
        	for (int i = 0; i < parentGroups.size(); i++) {
        		Group2Res g2r = (Group2Res)parentGroups.get(i);
        		String ancestor = g2r.g2resAncestors;
        		String foundAncestor = parentToAncestor.get(g2r.g2resParentID);

        		if (foundAncestor == null) {
        			parentToAncestor.put(g2r.g2resParentID, ancestor);
        		} else if (ancestor.length() > foundAncestor.length()) {
        			parentToAncestor.put(g2r.g2resParentID, ancestor);
        		}
        	}
        	Collection<String> uniqueAncestors = parentToAncestor.values();  

        	// Prepared once so that every fetchNameByID call in the loop below reuses the same
        	// statement.
        	gAccessor.prepSelectNameByID();        	
        	
        	Iterator<String> it = uniqueAncestors.iterator();
        	while (it.hasNext()) {
        		String ancestor = it.next();
				StringTokenizer st = new StringTokenizer(ancestor, ":"); //NON-NLS-1
				
				// A single-token chain means the parent is itself top level, giving
				// "/parent/name".
				if (st.countTokens() == 1) {
					resultBuf.append("/"); //NON-NLS-1

					resultBuf
					.append(gAccessor.fetchNameByID(new Integer(st.nextToken())
					.intValue(), false))
					.append(groupURI).toString();
					resultBuf.append(", "); //NON-NLS-1
				} else {
					// Each ancestor ID in the chain becomes one path segment, top first, e.g.
					// "3:5" gives "/n3/n5/name".
					while (st.hasMoreTokens()) {
						resultBuf.append("/"); //NON-NLS-1
						resultBuf.append(gAccessor.fetchNameByID(new Integer(st
								.nextToken()).intValue(), false));
					}
					resultBuf.append(groupURI).toString();
					resultBuf.append(", "); //NON-NLS-1
				}
        	}
		} 
        
        // With no ancestor rows the group is top level and its URI is just "/" plus its name.
        if (resultBuf.length() == 0) {
	    	return groupURI;
	    } 

        // Strips the trailing ", " added after the last URI, e.g. "/a/x, /b/x, " becomes "/a/x,
        // /b/x".
        if (resultBuf.toString().endsWith(", ")) { //NON-NLS-1
        	return resultBuf.toString().substring(0, resultBuf.length() - 2);
        }
        else
        	return resultBuf.toString();
        
    }
    
    
    public static int createIDFromURI(String grpName,
    		SRG_TYPE srgType, Connection con) 
        throws GeneralException {
        int grpGroupID = -1;
        TGroup gAccessor = new TGroup(con);
        StringTokenizer st = new StringTokenizer(grpName, "/"); //NON-NLS-1
        // A name with one segment, such as "/top" or "top", is looked up as a top-level group.
        // Otherwise the last segment is the group and the rest is its parent path.
        if (st.countTokens() == 1) {
        	grpGroupID = gAccessor.getIDFromNameAndType(st.nextToken(), srgType);
        } else {
        	String groupName = null;
			while (st.hasMoreTokens()) {
				groupName = st.nextToken();
			}
			// For "/a/b/c" the parent path is "/a/b" and the group name is "c".
			String parentURI = grpName.substring(0, grpName.lastIndexOf("/")); //NON-NLS-1
			grpGroupID = gAccessor.getIDFromNameAndParent(groupName, parentURI, srgType);        	
        }
        return grpGroupID;
               
        
    }
    
    /**
     * Returns the ID of the child group with the given name in a parent group.
     *
     * @param groupName The name of the child group
     * @param srgType The type of the group
     * @param parentGroupId The ID of the parent group
     *  
     * @return int  The group ID or -1 if none is found.
     *
     * @throws GeneralException
     */
    public int getChildGroupIDInParentGroup(String groupName, SRG_TYPE srgType, int parentGroupId)
        			throws GeneralException {
        String methodName = "getChildGroupIDInParentGroup";
        if (TraceLogger.enableTrace) {TraceLogger.entry(TGroup.class.getName(),
                                                        "getChildGroupIDInParentGroup", //NON-NLS-1
                                                        groupName + ", " + srgType.getTypeId() + "," + parentGroupId);
        }
        int groupId = -1;

        try {
            // Prepare the statement
            selectStmt = prepareStmt(SELECT_IMMEDIATE_CHILDREN_OF_SRGTYPE);

            // Set the placeholders in the SQL
            stmtPhase = 0;
            colIndex = 1; // first SQL parameter index
            setInt(selectStmt, parentGroupId);
            setInt(selectStmt, srgType.getTypeId());
            stmtPhase = 3;
            resultSet = selectStmt.executeQuery();

            // Fetch query results, and return result.
            while (resultSet.next()) {
                colIndex = 1; // Initialize the column index
                String grpName = getString(resultSet);
                // Names are compared in Java with exact, case-sensitive equals after fetching all
                // child names.
                if (grpName.equals(groupName)) { // We found it -- name matches.
                    groupId = getInt(resultSet);
                    break;
                }
            }

            closeSelect(); // Close preparedstatement after db call complete.
        }

        catch (SQLException e) {
            if (TraceLogger.enableTrace) {TraceLogger.exception(TGroup.class.getName(),
                                                                "getChildGroupIDInParentGroup", //NON-NLS-1
                                                                e);
            }
            stmtType = 0;
            sqlError(e);
        }

        if (TraceLogger.enableTrace) {TraceLogger.exit(TGroup.class.getName(),
                                                       "getChildGroupIDInParentGroup", //NON-NLS-1
                                                       groupId);
        }
        return groupId;
    }
    

    /**
     * Checks for uniqueness of a group name when renaming or creating/editing, 
     * to avoid the conflict.
     *
     * @param groupName The name to be used.
     * @param groupId The current group id.
     * @param srgType The type of this group. 
     *  
     * @return boolean  true if a group is found that has this name, otherwise false 
     *
     * @throws GeneralException
     */
    public boolean nameExistsInImmediateParent(String groupName, int groupId, DBConstants.SRG_TYPE srgType)
        throws GeneralException {
        if (TraceLogger.enableTrace) {TraceLogger.entry(TGroup.class.getName(),
                                                        "nameExistsInImmediateParent", //NON-NLS-1
                                                        groupName + ", " + groupId + ", " + srgType.getTypeId());
        }
        boolean nameExists = false;
        HashSet<Integer> childGroupsToCheck = new HashSet<Integer>();
        boolean checkTopLevel = false;

        try {
            // Prepare the statement
            selectStmt = prepareStmt(SELECT_IMMEDIATE_PARENT_OF_SRGTYPE);

            // Set the placeholders in the SQL
            stmtPhase = 0;
            colIndex = 1; // first SQL parameter index
            setInt(selectStmt, groupId);
            setInt(selectStmt, srgType.getTypeId());
            stmtPhase = 3;
            resultSet = selectStmt.executeQuery();

            // Fetch query results, and return result.
            while (resultSet.next()) {
                colIndex = 1; // Initialize the column index
                getString(resultSet);
                int parentId = getInt(resultSet);
                // A parent ID of 0 is taken as the left join finding no parent row, meaning the
                // group is top level, so top-level names must also be checked.
                if (parentId != 0) {
                    // Named childGroupsToCheck, but it holds parent IDs; the children of each one
                    // are the siblings to compare names against.
                    childGroupsToCheck.add(parentId);
                } else {
                	checkTopLevel = true;
                }
            }
            closeSelect(); // Close preparedstatement and resultset
            closeResultSet();

            // stmtPhase and colIndex are reset inside the loop for each parent, because one
            // prepared statement is rebound per ID.
            selectStmt = prepareStmt(SELECT_IMMEDIATE_CHILDREN_OF_SRGTYPE);
            stmtPhase = 0;
            colIndex = 1; // first SQL parameter index
            Iterator<Integer> it = childGroupsToCheck.iterator();
            while (it.hasNext()) {
            	int childGroupId = it.next().intValue();
            	colIndex = 1; // first SQL parameter index
                setInt(selectStmt, childGroupId);
                setInt(selectStmt, srgType.getTypeId());
                stmtPhase = 3;
                resultSet = selectStmt.executeQuery();
                
                // Fetch query results, and return result.
                while (resultSet.next()) {
                    colIndex = 1; // Initialize the column index
                    String name = getString(resultSet);
                    // The group's own name is among its siblings, so an unchanged name is reported
                    // as existing here.
                    if (name.equals(groupName)) {
                    	nameExists = true;
                        // This break only leaves the row loop; the remaining parents are still
                        // queried.
                        break;
                    } 
                }
            }
            closeSelect();
            closeResultSet();
            
            if (checkTopLevel) {
            	selectStmt = prepareStmt(SELECT_TOPLEVEL_GROUPS_OF_SRGTYPE);

            	stmtPhase = 0;
            	colIndex = 1; // initialize the SQL parameter index
            	setInt(selectStmt, srgType.getTypeId());
            	// Bound twice: for the candidate group and for the parent filter inside the
            	// subquery.
            	setInt(selectStmt, srgType.getTypeId());

            	stmtPhase = 3;

            	resultSet = selectStmt.executeQuery();

            	// Fetch query results, and return result.
            	while (resultSet.next()) {
            		colIndex = 1; // Initialize the column index
            		String name = getString(resultSet);
            		if (name.equals(groupName)) {
            			nameExists = true;
            			break;
            		} 
            	}
            	closeSelect();
            	closeResultSet();
            	
            }
        }
        catch (SQLException e) {
            if (TraceLogger.enableTrace) {TraceLogger.exception(TGroup.class.getName(),
                                                                "nameExistsInImmediateParent", //NON-NLS-1
                                                                e);
            }
            stmtType = 0;
            sqlError(e);
        }

        if (TraceLogger.enableTrace) {TraceLogger.exit(TGroup.class.getName(),
                                                       "nameExistsInImmediateParent", //NON-NLS-1
                                                       nameExists);
        }
        return nameExists;
    }
    
    
    /**
     * Checks for uniqueness of a group name when renaming or creating/editing, 
     * to avoid the conflict.  This checks to see if the name exists in a parent grouping.
     *
     * @param groupName The name to be used.
     * @param groupId The current group id.
     * @param groupType The type of this group. 
     * @param parentGroupId The ID of the parent.
     *  
     * @return boolean  true if a group is found that has this name, otherwise false 
     *
     * @throws GeneralException
     */
    public boolean nameExistsInGroup(String groupName, int groupId, DBConstants.SRG_TYPE groupType, int parentGroupId)
        			throws GeneralException {
        if (TraceLogger.enableTrace) {TraceLogger.entry(TGroup.class.getName(),
                                                        "nameExistsInGroup", //NON-NLS-1
                                                        groupName + ", " + groupId + ", " + groupType.getTypeId() 
                                                        	+ ", " + parentGroupId);
        }
        boolean nameExists = false;

        try {
            // Prepare the statement
            selectStmt = prepareStmt(SELECT_MEMBER_OF_SRGTYPE_WITH_NAME);

            // Set the placeholders in the SQL
            stmtPhase = 0;
            colIndex = 1; // first SQL parameter index
            setString(selectStmt, groupName);
            setInt(selectStmt, parentGroupId);
            setInt(selectStmt, groupType.getTypeId());
            stmtPhase = 3;
            resultSet = selectStmt.executeQuery();

            // Fetch query results, and return result.
			if (resultSet.next()) {
                colIndex = 1; // Initialize the column index
				int existingId = getInt(resultSet);
				// The group's own ID is excluded, so keeping its current name is not a conflict.
				if (existingId != groupId) {
					nameExists = true;
				}
			}

            closeSelect(); // Close preparedstatement and resultset
            closeResultSet();
        }

        catch (SQLException e) {
            if (TraceLogger.enableTrace) {TraceLogger.exception(TGroup.class.getName(),
                                                                "nameExistsInGroup", //NON-NLS-1
                                                                e);
            }
            stmtType = 0;
            sqlError(e);
        }

        if (TraceLogger.enableTrace) {TraceLogger.exit(TGroup.class.getName(),
                                                       "nameExistsInGroup", //NON-NLS-1
                                                       nameExists);
        }
        return nameExists;
    }
    
    /**
     * Checks for uniqueness of a group name when renaming or creating/editing, 
     * to avoid the conflict.  This checks to see if the name exists at the top level.
     *
     * @param groupName The name to be used.
     * @param groupId The current group id.
     * @param grpType The type of this group. 
     *  
     * @return boolean  true if a group is found that has this name, otherwise false 
     *
     * @throws GeneralException
     */
    public boolean nameExistsAtTopLevel(String groupName, int groupId, DBConstants.SRG_TYPE grpType)
        			throws GeneralException {
        if (TraceLogger.enableTrace) {TraceLogger.entry(TGroup.class.getName(),
                                                        "nameExistsAtTopLevel", //NON-NLS-1
                                                        groupName + ", " + groupId + ", " + grpType.getTypeId());
        }
        boolean nameExists = false;

        try {
            // Prepare the statement
            selectStmt = prepareStmt(SELECT_TOPLEVEL_GROUP_OF_SRGTYPE_WITH_NAME);

            // Set the placeholders in the SQL
            stmtPhase = 0;
            colIndex = 1; // first SQL parameter index
            setString(selectStmt, groupName);
            setInt(selectStmt, grpType.getTypeId());
            stmtPhase = 3;
            resultSet = selectStmt.executeQuery();

            // Fetch query results, and return result.
			if (resultSet.next()) {
                colIndex = 1; // Initialize the column index
				int existingId = getInt(resultSet);
				// As in nameExistsInGroup, a match on the group itself does not count as a
				// duplicate.
				if (existingId != groupId) {
					nameExists = true;
				}
			}

            closeSelect(); // Close preparedstatement and resultset
            closeResultSet();
        }

        catch (SQLException e) {
            if (TraceLogger.enableTrace) {TraceLogger.exception(TGroup.class.getName(),
                                                                "nameExistsAtTopLevel", //NON-NLS-1
                                                                e);
            }
            stmtType = 0;
            sqlError(e);
        }

        if (TraceLogger.enableTrace) {TraceLogger.exit(TGroup.class.getName(),
                                                       "nameExistsAtTopLevel", //NON-NLS-1
                                                       nameExists);
        }
        return nameExists;
    }

	public String getImmediateParents(int groupId, SRG_TYPE srgType) 
	throws GeneralException {
		        if (TraceLogger.enableTrace) {TraceLogger.entry(TGroup.class.getName(),
		                                                        "getImmediateParents", //NON-NLS-1
		                                                        groupId + ", " + srgType.getTypeId());
		        }
		        String immediateParents = null;
		        StringBuffer parentsBuf = new StringBuffer();

		        try {
		            // Prepare the statement 
		        	selectStmt = prepareStmt(SELECT_PARENTS_OF_SRGTYPE);

		            // Set the placeholders in the SQL
		            stmtPhase = 0;
		            colIndex = 1; // first SQL parameter index
		            setInt(selectStmt, groupId);
		            setInt(selectStmt, srgType.getTypeId());
		            
		            stmtPhase = 3;
		            resultSet = selectStmt.executeQuery();

		            // Fetch query results, and return result.
		            while (resultSet.next()) {
		                colIndex = 1; // Initialize the column index
		                String name = getString(resultSet);
		                parentsBuf.append(name);
		                parentsBuf.append(", ");  //NON-NLS-1
		            }
		            
		            // Trims the final ", ", e.g. "A, B, " becomes "A, B". With no parents the
		            // result is an empty string, not null.
		            if (parentsBuf.toString().endsWith(", ")) { //NON-NLS-1
		            	immediateParents = parentsBuf.toString().substring(0, parentsBuf.length() - 2);
		            }
		            else
		            	immediateParents = parentsBuf.toString();
		            
		            closeSelect(); 
		            closeResultSet();
		        }

		        catch (SQLException e) {
		            if (TraceLogger.enableTrace) {TraceLogger.exception(TGroup.class.getName(),
		                                                                "getImmediateParents", //NON-NLS-1
		                                                                e);
		            }
		            stmtType = 0;
		            sqlError(e);
		        }

		        if (TraceLogger.enableTrace) {TraceLogger.exit(TGroup.class.getName(),
		                                                       "getImmediateParents", //NON-NLS-1
		                                                       immediateParents);
		        }
		        return immediateParents;
	}
	
	public HashSet<Integer> getImmediateParentsList(int groupId ) 
	throws GeneralException {
		        if (TraceLogger.enableTrace) {TraceLogger.entry(TGroup.class.getName(),
		                                                        "getImmediateParentsList", //NON-NLS-1
		                                                        new Integer(groupId).toString());
		        }
		        HashSet<Integer> immediateParents = new HashSet<Integer>();
		        
		        try {
		            // Prepare the statement 
		            selectStmt = prepareStmt(SELECT_PARENTS);

		            // Set the placeholders in the SQL
		            stmtPhase = 0;
		            colIndex = 1; // first SQL parameter index
		            setInt(selectStmt, groupId);
		            
		            stmtPhase = 3;
		            resultSet = selectStmt.executeQuery();

		            // Fetch query results, and return result.
		            while (resultSet.next()) {
		                colIndex = 1; // Initialize the column index
		                int parentId = getInt(resultSet);
		                // Returned as a set, so a parent linked through more than one row appears
		                // once.
		                immediateParents.add((Integer)parentId);
		            }
		            
		            closeSelect(); 
		            closeResultSet();
		        }

		        catch (SQLException e) {
		            if (TraceLogger.enableTrace) {TraceLogger.exception(TGroup.class.getName(),
		                                                                "getImmediateParentsList", //NON-NLS-1
		                                                                e);
		            }
		            stmtType = 0;
		            sqlError(e);
		        }

		        if (TraceLogger.enableTrace) {TraceLogger.exit(TGroup.class.getName(),
		                                                       "getImmediateParentsList", //NON-NLS-1
		                                                       immediateParents);
		        }
		        return immediateParents;
	}

}
