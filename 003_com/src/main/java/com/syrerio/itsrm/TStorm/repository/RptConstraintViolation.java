package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.RespConstraintViolation;
import com.syrerio.itsrm.TStorm.server.svp.ReportFilter;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Group2ResSqlUtil;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * Reads constraintViolation data from the database and transfers it to the caller.
 */
public class RptConstraintViolation extends RepositoryAccessor implements GuiDataProvider
{
    //-------------------------------------------------------------------------
    // Private constants
    //-------------------------------------------------------------------------
	
    // Alert condition of a constraint violation
    private static final String CV_CONDITION =
        Short.toString((short)22);

    // Alert state of a cleared alert
    private static final String STATE_CLEAR =
        '\'' + Byte.toString((byte)2) + '\'';

    // Resource type - file system
    private static final String RES_FILESYSTEM =
        Short.toString((short)3);
    
    /**
     * Resource types for file-system groups and computer groups.
     */
    private static final String RES_FS_GROUP =
        Short.toString((short)2);
    
    private static final String RES_COMP_GROUP =
        Short.toString((short)0);

    // Common to all reports
    private static final String BASE_FROM =
        " FROM t_stat_definition s, t_stat_summary m, " +
        "t_alert_log l, t_res_filesystem f";
    /**
     * Keeps constraint violation alerts that are not cleared, tied to file systems. Statistic,
     * summary, alert and file system rows are joined on alert_id and filesystem_id.
     */
    private static final String BASE_WHERE =
        " WHERE l.alert_condition = " + CV_CONDITION + 
        " AND l.state <> " + STATE_CLEAR +
        " AND s.statistic_id = l.alert_id" +
        " AND m.statistic_id = l.alert_id AND m.statistic_id = s.statistic_id" +
        " AND l.resource_type = " + RES_FILESYSTEM +
        " AND f.filesystem_id =" +
        " l.resource_id AND m.filesystem_id = f.filesystem_id" +
        " AND m.filesystem_id = l.resource_id";
    /**
     * Keeps only the newest alert row for each alert, resource and violator, so repeated alerts
     * show up once.
     */
    private static final String dupWhere 
	= " and   l.last_alert_time = " +
	" (select max(last_alert_time) from t_alert_log " +
	" where alert_id = l.alert_id " +
	" and   resource_id = l.resource_id " +
	" and   violator_id = l.violator_id) ";

    private static final String BASE_COLUMNS =
        "s.statistic_id, s.creator, s.name";
    private static final String AGGREGATE_COLUMNS = 
        ", SUM(m.total_size), SUM(m.file_count), SUM(f.used_space), " +
        "SUM(f.capacity), SUM(l.threshold_value), " +
        "MIN(l.first_alert_time), MAX(l.last_alert_time), SUM(l.alert_count)";
    private static final String NONAGGREGATE_COLUMNS = 
        ", m.total_size, m.file_count, f.used_space, f.capacity, " +
        "l.threshold_value, l.first_alert_time, l.last_alert_time, l.alert_count";
    /**
     * The +1 in the denominator avoids division by zero when the threshold is 0. For example,
     * total_size 100 with threshold 0 divides by 1.
     */
    private static final String OVER_QUOTA_AGGREGATE =
        ", SUM(m.total_size) / (SUM(l.threshold_value) + 1)";
    private static final String OVER_QUOTA_NONAGGREGATE =
        ", m.total_size / (l.threshold_value + 1)";
    private static final String GROUP_BY = " GROUP BY ";

    // Report-specific additional tables, where clause, and columns
    private static final String [] ADDITIONAL_TABLES =
    {
        "t_res_host t", "t_group g", "t_stat_computer c, t_res_host t",
        "t_group g", "t_stat_computer c, t_res_domain d"
    };
    
    /**
     * ADDITIONAL_TABLES, ADDITIONAL_WHERE, ADDITIONAL_COLUMNS and PICKED_COLUMN are indexed by
     * reportSubtype minus 10, with values 0 to 5. Their entries must stay aligned by position.
     */
    private static final String [] ADDITIONAL_WHERE =
    {
        "t.computer_id = f.computer_id",
        "f.filesystem_id = gr.resource_id AND gr.group_id = g.group_id",
        "c.computer_id = f.computer_id AND t.computer_id = f.computer_id" +
        " AND t.computer_id = c.computer_id",
        "f.computer_id = gr.resource_id AND gr.group_id = g.group_id",
        "c.computer_id = f.computer_id AND d.domain_id = c.domain_id"
    };
    
    /**
     * Rows with os_type 43 get the host name prefixed with the storage subsystem's name. The
     * user-provided name is preferred, and the display name is used when it is null or empty.
     */
    private static final String qualifiedHostName = "(case when t.os_type != 43" +
												" then t.host_name " +
												"else " +
												"(select " +
												"(case when  ss.user_provided_name is not null and ss.user_provided_name not in ''" +
												" then CONCAT(CONCAT(ss.user_provided_name,': '), t.host_name) " +
												"else CONCAT(CONCAT(ss.display_name,': '),t.host_name) " +
												"end) " +
												"from t_res_storage_subsystem ss, t_res_device_personality p " +
												"where t.computer_id = p.computer_id and p.subsystem_id = ss.subsystem_id" +
												") end)";

    private static final String [] ADDITIONAL_COLUMNS =
    {
        "f.filesystem_id, " + qualifiedHostName + ", f.mount_point",
        "g.group_id, g.creator, g.name", "t.computer_id, t.host_name",
        "g.group_id, g.creator, g.name", "d.domain_id, d.name"
    };
    
    /**
     * Index 5 (subtype 15, and 6 mapped to 15) selects on l.alert_id, so the picked IDs there are
     * constraint IDs.
     */
    private static final String [] PICKED_COLUMN =
    {
        "f.filesystem_id", "x.group_id", "c.computer_id",
        "x.group_id", "d.domain_id", "l.alert_id"
    };


    //-------------------------------------------------------------------------
    // Private data
    //-------------------------------------------------------------------------
    
    private boolean isAggregate;       // flag indicating aggregate report type
    /**
     * Tells getReportData how many leading resource columns to read before the constraint columns.
     */
    private byte nNameColumns;         // number of name columns in response
    /**
     * A value of 0 means no limit. It is set only when rowsToReturn is not Integer.MAX_VALUE.
     */
    private int constraintsPerResource;  // maximum returned per resource

    //-------------------------------------------------------------------------
    // Constructor
    //-------------------------------------------------------------------------
    
    /**
     * The constructor initializes the database connection.
     *
     * @param dbc Connection to the database; must not be null
     */
    public RptConstraintViolation(Connection dbc)
    {
        super(dbc);
        if (TraceLogger.enableTrace)
        	TraceLogger.entry(RptConstraintViolation.class.getName(), "RptConstraintViolation", "dbc");
        // This is a placeholder label, not a real table; the query text is built in buildSQLText.
        tableName = "<constraint-violation>";
        constraintsPerResource = 0;
        if (TraceLogger.enableTrace) TraceLogger.exit(RptConstraintViolation.class.getName(), "RptConstraintViolation");
    }

    /**
     * Builds the SQL query text.
     *
     * @param grr GUI report request; must not be null
     *
     * @return SQL query statement, parameterized for a variable number of
     * selected resources
     *
     * @throws GeneralException Failed to build query text
     */
    private String buildSQLText(GuiReportReq grr) throws GeneralException
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(RptConstraintViolation.class.getName(), "buildSQLText", "grr");

        // Map the report subtype to an index into the report-specific
        // tables, where clauses and columns

        // Subtype 6 is handled like subtype 15
        int subtype = grr.reportSubtype;
        // Subtype 6 reuses the layout of subtype 15. The later checks on reportSubtype still see
        // the original 6.
        if(subtype==6)
        	subtype=15;
        if (subtype < 10 || subtype > 15)
        {   // Invalid/unknown type
            Object [] msgParm = { new Integer(grr.reportType),
                new Integer(subtype) };
            String aMessage = MessageLog.getMessage("STS0123E", msgParm);
            if (TraceLogger.enableTrace) TraceLogger.exit(RptConstraintViolation.class.getName(), "buildSQLText");
            throw new GeneralException(aMessage);
        }
        else subtype -= 10;
        // Subtype 10 (index 0) is the only detail, per-row report; all the others group and sum.
        isAggregate = (subtype > 0);

        // For over quota report, a nonzero row limit may have been specified

        StringBuffer sqlText = new StringBuffer(1000);

        // Start query text
        sqlText.append("SELECT ");
        
        /*
         * Joins with the group membership view can return the same
         * rows more than once, hence the DISTINCT keyword.
         */
        
        if (grr.reportSubtype == 11 ||
            grr.reportSubtype == 13 ||
            grr.reportSubtype == 82 ||
            grr.idSubtype == 11)
        {
        	sqlText.append("DISTINCT ");
        }
        
        // Display name
        
        nNameColumns = RespConstraintViolation.N_NAME_COLUMNS[subtype];

        // With no name columns, the columns are always aggregated and no additional tables are
        // joined.
        if (nNameColumns == 0)
        {   
        	sqlText.append(BASE_COLUMNS);
        	sqlText.append(AGGREGATE_COLUMNS);
            sqlText.append(BASE_FROM);
            sqlText.append(BASE_WHERE);
        }
        else
        {   // The name of the selected entity is returned
        	// Subtype 12 selects the qualified host name instead of plain t.host_name. Because of
        	// this, GROUP BY adds t.os_type below.
        	if (grr.reportSubtype == 12)
        	{ 	sqlText.append("t.computer_id, ");
        		sqlText.append(qualifiedHostName); 
        	}
            else 
            { sqlText.append(ADDITIONAL_COLUMNS[subtype]); }

            sqlText.append(", ");
            sqlText.append(BASE_COLUMNS);
            
            if (isAggregate)
            {   // Aggregate report
                sqlText.append(AGGREGATE_COLUMNS);
            }
            else
            {   // Detail report
                sqlText.append(NONAGGREGATE_COLUMNS);
            }
            
            // The over-quota ratio column is added only when a row limit is given. It is the sort
            // key at position nNameColumns + 12 below.
            if (grr.rowsToReturn != Integer.MAX_VALUE)
            {   // The maximum number of rows per resource was given
                constraintsPerResource = grr.rowsToReturn;

                if (isAggregate)
                    sqlText.append(OVER_QUOTA_AGGREGATE);
                else
                    sqlText.append(OVER_QUOTA_NONAGGREGATE);
            }

            // Complete query text

            sqlText.append(BASE_FROM);
            sqlText.append(", ");

            // For subtypes 11 and 13 the t_group g table comes from here. The membership view gr
            // is appended separately just after.
            sqlText.append(ADDITIONAL_TABLES[subtype]);

            if (grr.reportSubtype == 11||
                grr.reportSubtype == 13 ||
                grr.reportSubtype == 82 ||
                grr.idSubtype == 11 ||
                grr.idSubtype == 13)
            {   // Join the group membership view
                sqlText.append(", t_view_group2res gr ");
            }
            
            sqlText.append(BASE_WHERE);
            
            if (grr.idSubtype == 13) // computer group members
            	sqlText.append(" AND t.computer_id = gr.resource_id");
            else if (grr.idSubtype == 11) // file-system group members
            	sqlText.append(" AND f.filesystem_id = gr.resource_id");

            sqlText.append(" AND ");
            sqlText.append(ADDITIONAL_WHERE[subtype]);
        }
        
        // Filter certain cases (work with 'group' of folders)
        
        if (grr.reportSubtype == 10 ||
            grr.reportSubtype == 12 ||
            grr.reportSubtype == 14)
        {	TResFS.appendInClause(sqlText, 
        		PICKED_COLUMN[subtype], "gr.group_id", grr, true);
        }
        else if (grr.reportSubtype == 11 ||
            grr.reportSubtype == 13 ||
            grr.reportSubtype == 82)
        {
            // The resource and group list is applied through the membership view alias gr. Subtype
            // 82 keeps only group type 99 and subtype 13 excludes it.
            Group2ResSqlUtil.appendG2RWhere(sqlText,
        		grr.selectedResources, grr.isResourceInList, true, 
        		grr.reportSubtype, "gr");
        	if (grr.reportSubtype != 11)
        	{
        		if (grr.reportSubtype == 13)
        			sqlText.append(" and g.group_type <> 99");
        		else
        			sqlText.append(" and g.group_type = 99");
        	}
        }
        
        //Remove duplicate rows
		sqlText.append(dupWhere);
		
        // Append the filter
        if (grr.profile > 0)
        {
        	sqlText.append(" AND l.alert_id = ");
            // A positive profile limits the report to a single constraint.
            sqlText.append(Integer.toString(grr.profile));
        }
               
        // Grouping
        
        if (nNameColumns == 0)
        {
            sqlText.append(GROUP_BY);
            sqlText.append(BASE_COLUMNS);
        }
        else 
        {
        	if (isAggregate)
        	{   // If the report type is an aggregate, the results are grouped
        		sqlText.append(GROUP_BY);
        		sqlText.append(ADDITIONAL_COLUMNS[subtype]);
            
        		if (grr.reportSubtype == 12)
        			sqlText.append(", t.os_type");
            
        		sqlText.append(", ");
        		sqlText.append(BASE_COLUMNS);
        	}
            
            // Ordering

            if (constraintsPerResource > 0)
            {   /* Order the rows by resource so that the limit per
                 * resource can be applied while reading them
                 */
                sqlText.append(" ORDER BY 1, ");
                // For example, with 3 name columns this gives ORDER BY 1, 5, 15 DESC. That is
                // resource ID, then statistic name, then the over-quota ratio with the largest
                // first. The name columns, 3 base columns, 8 data columns and the ratio add up to
                // those positions.
                sqlText.append(Byte.toString((byte)(nNameColumns + 2)));
                sqlText.append(", ");
                sqlText.append(Byte.toString((byte)(nNameColumns + 12)));
                sqlText.append(" DESC");
            }
        }

        // Prepare and return

        String toReturn = sqlText.toString();
        if (TraceLogger.enableTrace) TraceLogger.exit(RptConstraintViolation.class.getName(), "buildSQLText", toReturn);
        return toReturn;
    }


    /**
     * Retrieves report data.
     *
     * @param grr GUI report request; must not be null
     *
     * @return reported object from database
     *
     * @throws com.syrerio.itsrm.common.GeneralException
     *
     */
    public Serializable getReportData(GuiReportReq grr) throws GeneralException
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(RptConstraintViolation.class.getName(), "getReportData", "grr");
        
        // Initialize data fields and stuff

        RespConstraintViolation head = null;
        RespConstraintViolation detail = new RespConstraintViolation();
        int rowsSoFar = 0, previousResource=-1;
        boolean isSelected = true;
        ReportFilter cgFilter = null;
        
        // Apply filters

        if (grr.columnFilters != null)
            cgFilter = new ReportFilter(grr, detail);
        
        // Prepare and execute the cursor

        String expandedSQLText = buildSQLText(grr);
        selectStmt = prepareStmt(expandedSQLText);

        int nDetails = 0;	// number of constraint violations returned
        
        try 
        {   // Fetch each row and return the resulting linked list

            // stmtPhase marks the execute step so that error handling can tell an execute failure
            // from a fetch failure.
            stmtPhase = 3;
            resultSet = selectStmt.executeQuery();
            stmtPhase = 1;
            
            while (nextResult())
            {   // Read the next row

            	// The column index restarts at 1 for each row. The get calls must read columns in
            	// exactly the order of the SELECT list.
            	colIndex = 1;

            	if (nNameColumns > 0)
            	{
            		detail.cvResourceID = getInt(resultSet);
            		detail.cvString1 = getString(resultSet);
            		if (nNameColumns > 1)
            		{
            			detail.setCvString2(getString(resultSet));
            		}
            	}
            	
            	boolean include;

            	// The rows arrive sorted by resource (ORDER BY 1), so counting consecutive rows
            	// applies the per-resource limit. A row over the limit skips its remaining
            	// columns.
            	if (constraintsPerResource <= 0)
            	{   // No limit on number of constraints per resource
            		include = true;
            	}
            	else 
            	{	// There is a limit on number of constraints, so check
            		// if we have exceeded the limit for every resource
            		if (detail.cvResourceID != previousResource)
            		{
            			previousResource = detail.cvResourceID;
            			rowsSoFar = 0;
            		}
            		rowsSoFar++;
            		include = (rowsSoFar <= constraintsPerResource);
            	}
            	
            	if (include)
            	{
            		detail.cvConstraintID = getInt(resultSet);
            		detail.cvConstraintCreator = getString(resultSet);
            		detail.setCvConstraintName(getString(resultSet));
            		// Sizes are shifted from 512-byte units to bytes and the threshold from
            		// kilobytes to bytes. For example, 4 becomes 2048 and a threshold of 4 becomes
            		// 4096.
            		detail.cvSpaceUsed = getLong(resultSet) << 9;
            		detail.cvTotalFiles = getLong(resultSet);
            		detail.cvFSUsedSpace = getLong(resultSet) << 9;
            		detail.cvCapacity = getLong(resultSet) << 9;
            		detail.cvThreshold = getLong(resultSet) << 10;
            		detail.cvFirstViolated = getTimestamp(resultSet);
            		detail.cvLastViolated = getTimestamp(resultSet);
            		detail.cvTimesViolated = getInt(resultSet);
            	
            		// Apply column filters if necessary
            	
            		if (cgFilter != null)
            		{   // The object must pass all column filters before it can be added to the list
            			// The filter is checked on a clone, so the row object that gets kept is
            			// not changed by it.
            			RespConstraintViolation cgClone = (RespConstraintViolation)detail.clone();
            			isSelected = cgFilter.isSelected(cgClone);
            		}
            		
            		/*
            		 * For subtype 6 with selected resources, keep only the
            		 * selected constraints.
            		 */
           			if (grr.reportSubtype == 6 &&
            			grr.selectedResources != null)
           			{	boolean filterPassed = (cgFilter == null || isSelected);
           				isSelected = false;
            		
           				// Subtype 6 then also requires the constraint to be listed in
           				// selectedResources, on top of the column filter result.
           				for (int i = 0; i < grr.selectedResources.length; i++)
            				if (detail.cvConstraintID == grr.selectedResources[i])
            				{ 	isSelected = filterPassed; 
            					break; 
            				}
            		}
            		
            		if (isSelected)
            		{   // Set linked list pointer and create new object
            			// New rows are pushed onto the front of the list, so the list holds the
            			// rows in reverse fetch order.
            			detail.next = head;
                    
            			head = detail;
                    
            			nDetails++;
            			// A fresh object is made only when a row is kept; otherwise the next row
            			// overwrites the rejected one. isSelected stays true unless a filter or
            			// subtype 6 sets it.
            			detail = new RespConstraintViolation();
            		}
            	}
            }
        } 
        catch (SQLException sqlException) 
        {
        	if (TraceLogger.enableTrace) TraceLogger.exception(RptConstraintViolation.class.getName(), "getReportData", sqlException);
            // stmtType is reset before sqlError reports the failure.
            stmtType = 0;
            sqlError(sqlException);
        }

        // Clean up and return

        closeSelect();
        // packItUp runs even after an SQL error, returning whatever rows were gathered so far.
        Serializable toReturn = packItUp(head, nDetails);
        
        if (TraceLogger.enableTrace) TraceLogger.exit(RptConstraintViolation.class.getName(), "getReportData", toReturn);
        
        return toReturn;
    }



	/**
     * Linearize and pack the constraintViolations.
     *
     * @param head  First element of linked list; can be null
     * @param nDetails  Number of elements in list
     *
     * @return Array of configuration data objects
     */
    private RespConstraintViolation[] packItUp(RespConstraintViolation head, int nDetails)
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(RptConstraintViolation.class.getName(), "packItUp", "head, nDetails");

        RespConstraintViolation[] constraintViolationArray = null;
        RespConstraintViolation next;

        // Pack the details in an array
        
        constraintViolationArray = new RespConstraintViolation[nDetails];
        // nDetails is reused as the write index. The array length equals the number of list nodes,
        // so it is never overrun.
        nDetails = 0;

        while (head != null) 
        {
            next = head.next;
            head.next = null;
            constraintViolationArray[nDetails] = head;
            nDetails++;
            head = next;
        }

        RespConstraintViolation[] toReturn = constraintViolationArray;
        if (TraceLogger.enableTrace) TraceLogger.exit(RptConstraintViolation.class.getName(), "packItUp", toReturn);
        return toReturn;
    }
}
