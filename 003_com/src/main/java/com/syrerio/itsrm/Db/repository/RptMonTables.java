package com.syrerio.itsrm.Db.repository;

import com.syrerio.itsrm.Db.server.guireq.RespTable;
import com.syrerio.itsrm.TStorm.repository.GuiDataProvider;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.svp.ReportFilter;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.Server;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * This class contains all of the logic to create a monitored table summary or
 * monitored table by table group report.
 */
public class RptMonTables extends RepositoryAccessor implements GuiDataProvider
{
	/** AgentManager to get computer names. */
    AgentManager agentManager;
	/** Head of linked list of Table reporting objects. */
    RespTable listHdr;
	/** Current table reporting node. */
    RespTable listNode;
	/** Previous table reporting node. */
    RespTable prevNode;
    /** GuiReportReq for the current report. */
	GuiReportReq grr;
	/** StringBuffer to build the select. */
	StringBuffer buffer = new StringBuffer(2000);
	/** The number of rows of table data. */
	int totalRows;
	/** Indicates whether the monitored tables are grouped. */
	boolean grouped;
	/** Filter for table report */
	private ReportFilter filter = null;
	/** Indicates whether the row was selected. Initialize to true because there can be no filters. */
	private boolean rowSelected = true;
    /** Statistic type of monitored tables. */
    static final String MONITORED = Byte.toString((byte) 1);
	/** Select for group report. */
	static final String GROUP_SELECT = " select g.group_id, g.creator, g.name, sum(t.partitions), " +
											 "sum(t.indexes), sum(t.segments), sum(t.extents), " +
											 "sum(t.total_size), sum(t.unused_space), " +
											 "sum(t.index_size), sum(t.freelist_blocks) " +
									"from    t_stat_table     t, " +
									        "t_res_stat_dir   r, " +
									        "t_group          g, " +
											"t_res_tablespace s " +
								   "where   t.statistic_type = '" + MONITORED + "'" +
								   " and    t.statistic_id   = r.directory_id" +
								   " and    r.dir_group_id   = g.group_id" + 
								   " and    t.tablespace_id  = s.tablespace_id ";
	/** Group by clause. */
	static final String GROUP_BY =
								   " group by g.creator, g.name, g.group_id";
	/** Select for table report. */
	static final String TABLE_SELECT = " select t.statistic_id, " +
                                              "r.computer_id, r.rdbms_name, r.rdbms_type, d.name, " +
											      "s.name, t.name, " +
											      "u.full_name, " +
											      "t.table_type, t.pct_free, t.pct_used, t.ini_transactions, " +
											      "t.max_transactions, t.initial_extent, t.next_extent, " +
											      "t.min_extents, t.max_extents, t.pct_increase, t.analyze_time, " +
											      "t.number_analyzed, t.user_stats, t.avg_row_length, " +
											      "t.row_count, t.chained_row_count, " +
											      "t.avg_free_space, t.avg_freelist_sp, t.discovered_time, " +
	                                              "t.removed_time, " +
											      "t.partitions, t.indexes, t.segments, t.extents, " +
											      "t.total_size, t.unused_space, " +
											      "t.index_size, t.freelist_blocks " +
										"from      t_stat_table     t, " +
										          "t_res_tablespace s, " +
										          "t_res_database   d, " +
										          "t_res_rdbms      r, " +
											      "t_res_comp_user  u " +
										"where     t.statistic_type = '" + MONITORED + "'" +
										" and      t.tablespace_id  = s.tablespace_id" +
										" and      s.database_id    = d.database_id" +
										" and      d.rdbms_id       = r.rdbms_id" +
										" and      t.creator_id     = u.user_id";

	/**
	 * Constructor.
	 * @param     dbc  Connection object for the repository.
	 */
	public RptMonTables(Connection dbc) {
		super(dbc);
	    if (TraceLogger.enableTrace) TraceLogger.entry(RptMonTables.class.getName(), "RptMonTables", "dbc");
		tableName = "t_stat_table";

		if (TraceLogger.enableTrace) TraceLogger.exit(RptMonTables.class.getName(), "RptMonTables");
	}

	/** 
     * Get all Monitored Tables. 
     * @param grr GuiReportReq for the current report.
     * @return array of table reporting objects.
     */
	public Serializable getReportData(GuiReportReq grr)
	throws GeneralException {
       if (TraceLogger.enableTrace) TraceLogger.entry(RptMonTables.class.getName(), "getReportData", "grr");
	   this.grr = grr;

	   // If history table, call history object and return.
	   if (grr.reportSubtype == 28) {
		   // The history subtype is served entirely by the history accessor and none of the select
		   // building below runs.
		   RptDbSpaceHist histAccessor = new RptDbSpaceHist(dbc);
		   Serializable traceResult =  histAccessor.getReportData(grr);
           if (TraceLogger.enableTrace)
               TraceLogger.exit(RptMonTables.class.getName(), "getReportData", traceResult);
           return traceResult;
	   }

	   // If grouped table reports, build the grouped select.
	   else if (grr.reportSubtype == 46) {
        // Indicate grouped report.
        grouped = true;
        // The grouped select returns the group ID, creator and name followed by the summed sizes,
        // which the row loop reads in that order.
        buffer.append(GROUP_SELECT);

        // Add the instance type.
        if (grr.dbmsType != 9) {
            buffer.append(" and  s.dbms_type = '");
            buffer.append(grr.dbmsType);
            buffer.append("'");
        }

        // add the object list
        SQLUtil.appendInClause(buffer, "g.group_id", grr.selectedResources, grr.isResourceInList, true);

        // add group by
        buffer.append(GROUP_BY);
	   }
	   // otherwise build the detailed table SQL
	   else {
          // build a more complex select
          buffer.append(TABLE_SELECT);

        // if this isn't an ALL DBMS TYPE report append the dbms type to the SQL
        if (grr.dbmsType != 9) {
               buffer.append(" and  r.rdbms_type = '");
               buffer.append(grr.dbmsType);
               buffer.append("'");
		}

        // If the user requested a specific table or tables.
		if (grr.reportSubtype == 45) {
		   // add the object list
		   SQLUtil.appendInClause(buffer, "t.statistic_id", grr.selectedResources, 
					   grr.isResourceInList, true);
		}
        // if this is a specific rdbms type add the rdbms type to the where clause
		else if (grr.reportSubtype == 65) {
              // This subtype reuses selectedResources as a list of DBMS types and orders the rows
              // by type.
              SQLUtil.appendInClause(buffer, "r.rdbms_type", grr.selectedResources, 
                  					  grr.isResourceInList, true, true);
              buffer.append(" order by r.rdbms_type ");
           }
		// select tables removed after the given time
		else if (grr.reportSubtype == 58) {
              // This is the only subtype that adds a bind parameter; the timestamp is bound just
              // after the statement is prepared.
              buffer.append(" and t.removed_time > ?");
           }
		// select tables with a non-negative row count
		else if (grr.reportSubtype == 56) {
              buffer.append(" and t.row_count >= 0");
           }
		// if this is a Chained Rows select tables having any chained rows
		else if (grr.reportSubtype == 57) {
              buffer.append(" and t.chained_row_count > 0");
           }
		}

		// Get the agent manager and prepare select.
		AgentManager agentManager = Server.getAgentManager();

		// Catch any SQL errors.
		try	{
			// Prepare the select.
			selectStmt = prepareStmt(buffer.toString());

            // Bind the removal time parameter.
            if (grr.reportSubtype == 58) {
                // Phase 0 and column index 1 set up binding of the first parameter before the
                // helper is called.
                stmtPhase = 0;
                colIndex = 1;
                // Set the timestamp parameter using one day in milliseconds.
                setTimestamp(selectStmt, 86400000L);
            }

			// Execute the table query.
            stmtPhase = 3;
			// Phase 3 marks execution and phase 1 marks fetching, so an SQL error is reported
			// against the right step.
			resultSet = selectStmt.executeQuery();
            stmtPhase = 1;

			// Create Response object to hold table data.
			listNode = new RespTable();

	        // Create a filter if required.
	        if (grr.columnFilters != null)
	            filter = new ReportFilter(grr, listNode);

            while (resultSet.next()) {
				// The column index is reset for every row because the get helpers read columns in
				// order from this position.
				colIndex = 1;
				// Add the table or group ID.
				listNode.ID = getInt(resultSet);

				// Add common attributes.
				if (grouped) {
					// Add the grouped table attributes.
					// Add group creator and name.
					listNode.groupCreator = getString(resultSet);
					// Group rows skip every per-table column and continue straight at the summed
					// partitions.
					listNode.setGroupName(getString(resultSet));
				}
				else {
					// Add the table attributes.
                    // Add computer and instance names.
                    listNode.computer = agentManager.getAgentName(getInt(resultSet));
                    listNode.instance = getString(resultSet);
					listNode.dbmsType = getByte(resultSet);
						// Add database, tablespace and table names.
						listNode.database = getString(resultSet);
						listNode.tablespace = getString(resultSet);
						listNode.table = getString(resultSet);

						// Add creator name.
						listNode.creator = getString(resultSet);
						// Add the table type, pct free and used.
						listNode.tableType = getByte(resultSet);
						listNode.pctFree = getShort(resultSet);
						listNode.pctUsed = getShort(resultSet);
						// Add the number of transactions.
						listNode.iniTransactions = getShort(resultSet);
						listNode.maxTransactions = getShort(resultSet);
					// Add the initial and next extent and convert if ORACLE.
					if (listNode.dbmsType == 0) {
						// Multiply blocks held for both initial and next extents.
						listNode.initialExtent = getInt(resultSet) * 512;
						listNode.nextExtent = getInt(resultSet) * 512;
					}
					else {
							// Add extent values directly
						listNode.initialExtent = getInt(resultSet);
						listNode.nextExtent = getInt(resultSet);
					}

						// Add extent attributes.
					listNode.minExtents = getInt(resultSet);
					listNode.maxExtents = getInt(resultSet);
					listNode.pctIncrease = getShort(resultSet);

					listNode.analyzeTime = getTimestamp(resultSet);
					listNode.numberAnalyzed = getShort(resultSet);
					// The analyze columns are read in select order; moving a read shifts every
					// column after it.
					listNode.userStats	= getBoolean(resultSet);

						// Add columns from use statistics. 
					listNode.avgRowLength = getInt(resultSet);
					listNode.rowCount = getLong(resultSet);
					listNode.chainedRowCount = getLong(resultSet);
					listNode.avgFreeSpace = getInt(resultSet);
					listNode.avgFreelistSp = getInt(resultSet);

					// Add the discovery and removal times.
					listNode.discoveredTime = getTimestamp(resultSet);
					listNode.removedTime = getTimestamp(resultSet);
				}

                // Add the partition, index, segment and extent counts.
                listNode.partitions = getShort(resultSet);
                listNode.indexes = getShort(resultSet);
                listNode.segments = getShort(resultSet);
                listNode.extents = getInt(resultSet);
                // Add all size parameters. Multiply the block counts by 512.
				listNode.totalSize = getLong(resultSet) * 512;
				listNode.unusedSpace = getLong(resultSet) * 512;
				listNode.indexSize = getLong(resultSet) * 512;
                listNode.freelistBlocks = getInt(resultSet);

                // Apply filter if required.
                if (filter != null) {
                    // Without a filter rowSelected keeps its initial true, and every row is added.
                    rowSelected = filter.isSelected(listNode);
                }

				if (rowSelected) {
                    // Add to linked list in previous node.
                    if (listHdr == null)
                        listHdr = listNode;
                    else
                        prevNode.next = listNode;
                    // Kept rows are appended at the tail, so query order, including the type
                    // ordering, is preserved.
                    prevNode = listNode;

                    // Create another table report object.
                    listNode = new RespTable();

                    // Up the row count.
                    totalRows++;
				}
			}

            closeSelect();
		}
        // Catch any SQL errors.
        catch (SQLException e)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(RptMonTables.class.getName(), "getReportData", e);
            // Clearing the statement type before sqlError lets the shared error handler react to
            // this failure.
            stmtType = 0;
            // Process the returned SQL exception.
            sqlError(e);
		}

		// Pack the linked list into an array and return.
        Serializable traceResult = packItUp();
        if (TraceLogger.enableTrace)
            TraceLogger.exit(RptMonTables.class.getName(), "getReportData", traceResult);
        return traceResult;
	}

	/**
     * Translate linked list to an array for report transmission.
     *
     * @return array of report data.
     */
	private RespTable[] packItUp()
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(RptMonTables.class.getName(), "packItUp", "");
		RespTable[] result = null;

		// With no rows, null is returned rather than an empty array.
		if (totalRows > 0) {
			// Construct the response array.
			result = new RespTable[totalRows];

			// totalRows is reused as the fill position, so afterwards it again equals the number
			// of rows packed.
			totalRows = 0;
			RespTable next = null;

			while (listHdr != null) {
				next = listHdr.next;
				listHdr.next = null;

				// Put into array.
				result[totalRows] = listHdr;
				totalRows++;
				listHdr = next;
			}
		}

		RespTable[] traceResult = result;
        if (TraceLogger.enableTrace)
            TraceLogger.exit(RptMonTables.class.getName(), "packItUp", traceResult);
        return traceResult;
	}
}
