/*
 * Builds a database-size report for a GUI request. It picks one SQL query by report subtype, reads
 * the rows into a linked list of DatabaseSize entries and returns them as an array. getReportData
 * drives the flow: an instance report may first be split by rdbms type in doOracleInstances, then
 * a build method fills the shared buffer and executeQuery parses each row, filtering it when a
 * ReportFilter exists. For dbms types 9 and 2, doSybase adds device figures to the matching rows
 * and filterList filters afterwards. The fields grr, head, node, totalRows, buffer and filter
 * carry state between these steps; head, totalRows and buffer are not reset on entry to
 * getReportData.
 */
package com.syrerio.itsrm.Db.repository;

import com.syrerio.itsrm.Db.server.guireq.DatabaseSize;
import com.syrerio.itsrm.TStorm.repository.GuiDataProvider;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.svp.ReportFilter;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Group2ResSqlUtil;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.Server;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * Retrieves database size report data from the repository.
 */
public class RptDbSize extends RepositoryAccessor implements GuiDataProvider {
	/**
	 * this class is only used to hold data temporarly in a linked list.
	 */
	private class MyRdbms {
		/**
		 * Points to the entry read before this one, because doOracleInstances prepends each row.
		 */
		MyRdbms myNext;
		int myId;
		/**
		 * Raw rdbms_type. doOracleInstances gives types 0 and 3 their own queries and leaves every
		 * other type to the generic instance query.
		 */
		byte myType;
	}

	/**
	 * Eight sums, in the same order as the eight size fields executeQuery reads after the leading
	 * key columns; the computer, group and network queries use it.
	 */
	private static final String AGGREGATE_COLS
		= " sum(d.tablespaces), sum(d.datafiles), sum(d.logfiles), "
			+ " sum(d.total_size), sum(d.capacity), sum(d.freespace), "
			+ "  sum(d.log_size), sum(d.logfreesp)";

	private static final String NON_AGGREGATE_COLS
		= " d.tablespaces, d.datafiles, d.logfiles, d.total_size, "
			+ "d.capacity, d.freespace, d.log_size, d.logfreesp";

	private static final String BY_DATABASE_COLS
		= ", d.block_size, d.log_mode, d.dbms_type";

	private static final String REPORT_FROM_CLAUSE
		= " from t_res_database d ";

	private static final String REPORT_NETFROM_CLAUSE
		= " from t_res_database d, t_res_rdbms r "
		+ " where d.rdbms_id = r.rdbms_id ";

	/**
	 * Placed before AGGREGATE_COLS in the network query so dbms_type is the first column, which
	 * executeQuery turns into a marker id for subtype 15.
	 */
	private static final String NET_TYPE
		= " d.dbms_type, ";

	/**
	 * Yields one network row per dbms type.
	 */
	private static final String NET_GROUP
		= " group by d.dbms_type ";

	/**
	 * Instance query for every type except 3. It joins t_res_tablespace and takes data files,
	 * total size and free space from the tablespace rows, and the other sums from t_res_database.
	 * Callers append further and-conditions and the group by.
	 */
	private static final String BY_INSTANCE_SELECT
		= "select r.computer_id, r.rdbms_id, r.rdbms_name, r.rdbms_type, "
			+ " sum(d.tablespaces), sum(t.data_files), sum(d.logfiles), "
			+ " sum(t.total_size), sum(d.capacity), sum(t.freespace), "
			+ " sum(d.log_size), sum(d.logfreesp) "
			+ " from   t_res_tablespace t, t_res_database d, t_res_rdbms r "
			+ " where  t.database_id = d.database_id"
			+ "   and    d.rdbms_id    = r.rdbms_id ";

	/**
	 * Instance query that sums straight from t_res_database. The caller appends the in-clause and
	 * the group by.
	 */
	private static final String UDB_INSTANCE_SELECT
			= "select r.computer_id, r.rdbms_id, r.rdbms_name, r.rdbms_type, "
					+ " sum(d.tablespaces), sum(d.datafiles), sum(d.logfiles), "
					+ " sum(d.total_size), sum(d.capacity), sum(d.freespace), "
					+ " sum(d.log_size), sum(d.logfreesp) "
					+ " from   t_res_database d, t_res_rdbms r "
					+ " where  d.rdbms_id    = r.rdbms_id ";


	/**
	 * No aggregation, so an instance yields one row per database. Its column order matches the
	 * subtype 44 read in executeQuery.
	 */
	private static final String ORA_INSTANCE_SELECT
			= "select r.computer_id, r.rdbms_id, r.rdbms_name, r.rdbms_type, "
					+ " d.tablespaces, d.datafiles, d.logfiles, d.total_size, d.capacity,"
					+ " d.freespace, d.log_size, d.logfreesp from   t_res_database d, "
					+ "t_res_rdbms r where  d.rdbms_id = r.rdbms_id ";


	/**
	 * Request being served, set by getReportData and read by every builder. doOracleInstances may
	 * replace its selectedResources, and getReportData may rewrite its reportSubtype.
	 */
	private GuiReportReq grr;
	/**
	 * Kept rows, newest first, linked through dbsNext.
	 */
	private DatabaseSize head;
	/**
	 * Spare entry that executeQuery fills for each row and links in only when the row is kept.
	 * doSybase and filterList reuse it as a cursor.
	 */
	private DatabaseSize node;
	/**
	 * Length of the head list. packItUp sizes the array from it and counts it down to zero.
	 */
	private int totalRows;
	private boolean datafile;
	/**
	 * SQL text shared by the builders and the query runners. Builders only append, so the buffer
	 * must be empty before a build.
	 */
	private StringBuffer buffer = new StringBuffer(2000);
	/**
	 * Non-null only when rows are filtered as they are read; while it is null, executeQuery keeps
	 * every row.
	 */
	private ReportFilter filter;

	/**
	 * Constructor.
	 */
	public RptDbSize(Connection dbc) {
		super(dbc);
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(RptDbSize.class.getName(), "RptDbSize", "dbc");
		}
		// The inherited tableName starts as t_res_tablespace; doSybase switches it to
		// t_res_dbdevice before the device query.
		tableName = "t_res_tablespace";
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(RptDbSize.class.getName(), "RptDbSize");
		}
	}

	/**
	 * Retrieves the report data.
	 *
	 * @param grr the GUI request.
	 *
	 * @return the report data.
	 */
	public Serializable getReportData(
			GuiReportReq grr) throws GeneralException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(RptDbSize.class.getName(),
				"getReportData", "grr");
		}
		this.grr = grr;
		boolean done = false;
		// First spare entry for executeQuery; a new one is created each time a row is kept.
		node = new DatabaseSize();
		// an instance report for dbms type 0 is run as a database report
		if ((grr.reportSubtype == 44)
			&& (grr.dbmsType == 0)) {
			// With dbmsType 0, buildDatabaseQuery matches the selected ids on r.rdbms_id, so a
			// selection of instances still applies.
			grr.reportSubtype = 43;
		}
		// Sybase reports are filtered after the device data has been merged.
		if ((grr.dbmsType != 9) && (grr.dbmsType != 2)
				&& (grr.columnFilters != null)) {
			// For all other types the filter tests each row inside executeQuery as it is read.
			filter = new ReportFilter(grr, node);
		}
		try {
			if (grr.reportSubtype == 44
					&& grr.dbmsType == 9) {
				// Only an all-types (9) instance report is split by rdbms type. done is true when
				// no instance of another type is left for the generic query.
				done = doOracleInstances();

			}
			// Also runs after a partial doOracleInstances, which has narrowed
			// grr.selectedResources to the remaining instances.
			if (!done) {
				// construct buffer for different report queries
				if (grr.reportSubtype == 44) {
					buildInstanceQuery();
				} else if ((grr.reportSubtype == 43)
						|| (grr.reportSubtype == 69)) {
					buildDatabaseQuery();
				} else if (grr.reportSubtype == 12) {
					buildComputerQuery();
				} else if (grr.reportSubtype == 13) {
					buildComputerGroupQuery();
				} else {
					// Any other subtype, such as 15, gets the network query.
					buildNetworkQuery();
				}
				executeQuery();
			}
		} catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(RptDbSize.class.getName(),
					"getReportData", e);
			}
			stmtType = 0;
			sqlError(e);
		}
		if ((grr.dbmsType == 9)
			|| (grr.dbmsType == 2)) {
			// Device figures are added to rows already in the list, so this must follow the main
			// query.
			doSybase();
			if (grr.columnFilters != null) {
				// Filtering comes after the merge, so the filter sees totals that already include
				// device free space.
				filterList();
			}
		}
		if (grr.isBatchReport) {
			// Batch output needs names on every row; executeQuery and filterList set names only
			// when filtering.
			getComputerNames(head);
		}
		// Gives null, not an empty array, when no row was kept.
		Serializable traceResult = packItUp();
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(RptDbSize.class.getName(),
				"getReportData", traceResult);
		}
		return traceResult;
	}

	/**
	 * returns true if all requested instances are oracle or udb and report was processed
	 * by doOracleInstances
	 * @return true if this report was processed by doOracleInstances, false otherwise
	 */
	private boolean doOracleInstances() throws SQLException, GeneralException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(RptDbSize.class.getName(), "doOracleInstances", "");
		}
		// Local list that shadows the fields of the same names; it is built newest first.
		MyRdbms head = null;
		MyRdbms node = null;
		int oracleCount = 0;
		int udbCount = 0;
		int otherCount = 0;

		buffer.setLength(0);
		// Reads the id and type of each matching instance so the instance report can be split by
		// type.
		buffer.append("select rdbms_id, rdbms_type from t_res_rdbms");
		if (grr.selectedResources != null) {
			// Gives the in-clause appended next a where condition to follow.
			buffer.append(" where rdbms_id > -1 ");
			SQLUtil.appendInClause(buffer,"rdbms_id", grr.selectedResources,
					grr.isResourceInList, true);
		}
		staticStmt = createStatement();
		stmtPhase = 3;
		resultSet = staticStmt.executeQuery(buffer.toString());
		while (resultSet.next()) {
			getPhase();
			node = new MyRdbms();
			node.myId = getInt(resultSet);
			node.myType = getByte(resultSet);
			if (node.myType == 0) {
				oracleCount++;
			} else if (node.myType == 3) {
				udbCount++;
			} else {
				otherCount++;
			}
			node.myNext = head;
			head = node;
		}
		buffer.setLength(0);
		// Without any type 0 or type 3 instance, grr is left untouched, and the generic query runs
		// on the original selection when otherCount is non-zero.
		if (oracleCount > 0 || udbCount > 0) {
			if (oracleCount > 0) { // do oracle first
				int i = 0;
				// Sized by the count, so the loop below fills every slot.
				int[] newSelectedResources = new int[oracleCount];
				for (node=head; node != null; node = node.myNext) {
					if (node.myType == 0) {
						newSelectedResources[i] = node.myId;  // save selected oracle ids
						i++;
					}
				}
				// Type 0 rows come one per database, largest total size first.
				buffer.append(ORA_INSTANCE_SELECT);
				SQLUtil.appendInClause(buffer,"r.rdbms_id", newSelectedResources,
						grr.isResourceInList, true);
				buffer.append(" order by d.total_size desc");
				// executeQuery appends to the field list, so these rows and the type 3 rows that
				// follow end up in one result.
				executeQuery();
			}
			if (udbCount > 0) { // now do udb
				buffer.setLength(0);
				int i = 0;
				int[] newSelectedResources = new int[udbCount];
				for (node=head; node != null; node = node.myNext) {
					if (node.myType == 3) {
						newSelectedResources[i] = node.myId;
						i++;
					}
				}
				buffer.append(UDB_INSTANCE_SELECT);
				SQLUtil.appendInClause(buffer, "r.rdbms_id", newSelectedResources,
						grr.isResourceInList, true);
				buffer.append(" group by r.rdbms_id, r.computer_id, r.rdbms_type, r.rdbms_name");
				// Orders by the seventh select column, counting computer_id as the first.
				buffer.append(" order by 7 desc");
				executeQuery();
			}
			if (otherCount > 0) {
				int i = 0;
				int[] newSelectedResources = new int[otherCount];
				for(node=head; node != null; node = node.myNext) {
					if (node.myType != 0 && node.myType != 3) {
						newSelectedResources[i] = node.myId;
						i++;
					}
				}
				// Example: instances 5 (type 0), 7 (type 1) and 9 (type 2). Instance 5 is queried
				// above, selectedResources becomes {9, 7} in list order, and false is returned, so
				// the generic query covers 7 and 9.
				grr.selectedResources = newSelectedResources;        // remaining instances go to the generic query
			}
		}
		buffer.setLength(0);     //clear buffer
		// No rows at all also gives true, so nothing more is queried and the report is empty.
		boolean traceResult = (otherCount == 0);
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(RptDbSize.class.getName(), "doOracleInstances",
					traceResult);
		}
		return  traceResult;
	}

	/**
	 * Executes the report query and parses the results.
	 */
	private void executeQuery() throws SQLException, GeneralException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(RptDbSize.class.getName(), "executeQuery", "");
		}
		// Stays true for every row when filter is null.
		boolean rowSelected = true;
		//
		// execute buffer
		//
		staticStmt = createStatement();
		stmtPhase = 3;
		resultSet = staticStmt.executeQuery(buffer.toString());
		while (resultSet.next()) {
			getPhase();
			// Network rows carry no resource id, so the dbms type becomes a negative marker id.
			// For example, type 3 gives -14 and type 2 gives -12; doSybase uses the same markers
			// to find its row.
			if (grr.reportSubtype == 15) {
				// network rows get a special id per dbms type
				node.dbsType = getByte(resultSet);
				if (node.dbsType == 9) {
					node.dbsID = -4;
				} else if (node.dbsType == 0) {
					node.dbsID = -10;
				} else if (node.dbsType == 1) {
					node.dbsID = -11;
				} else if (node.dbsType == 3) {
					node.dbsID = -14;
				} else {
					node.dbsID = -12;
				}
			} else {
				// The first column is the computer id, or the group id for subtype 13.
				node.dbsID = getInt(resultSet);
				if ((grr.reportSubtype == 43)
					|| (grr.reportSubtype == 69)) {
					// Reads the columns in the order buildDatabaseQuery selects them; rdbms_name
					// goes into name 2.
					node.dbsDatabaseID = getInt(resultSet);
					node.dbsDatabaseName = getString(resultSet);
					node.setDbsName2(getString(resultSet));
					node.dbsBlockSize = getInt(resultSet);
					node.dbsLogMode = getByte(resultSet);
					node.dbsType = getByte(resultSet);
				}
				if (grr.reportSubtype == 44) {
					// The instance columns rdbms_id, rdbms_name and rdbms_type follow the computer
					// id.
					node.dbsDatabaseID = getInt(resultSet);
					node.dbsDatabaseName = getString(resultSet);
					node.dbsType = getByte(resultSet);
				} else if (grr.reportSubtype == 13) {
					// Group creator and group name.
					node.setDbsName1(getString(resultSet));
					node.setDbsName2(getString(resultSet));
				}
			}
			// The eight size columns come last in every query, in AGGREGATE_COLS order.
			node.dbsTablespaces = getInt(resultSet);
			node.dbsDataFiles = getInt(resultSet);
			node.dbsLogFiles = getInt(resultSet);
			node.dbsTotalSize = getLong(resultSet);
			node.dbsDataCapacity = getLong(resultSet);
			node.dbsFreespace = getLong(resultSet);
			node.dbsLogSize = getLong(resultSet);
			node.dbsLogFreespace = getLong(resultSet);
			if (filter != null) {
				// Names this row first, so the filter sees a computer name on it.
				getComputerNames(node);
				rowSelected = filter.isSelected(node);
			}
			if (rowSelected == true) {
				// Prepending reverses query order, and packItUp restores it. A rejected row leaves
				// node unlinked, and the next row overwrites its fields.
				node.dbsNext = head;
				head = node;
				node = new DatabaseSize();
				totalRows++;
			}
		}
		closeStaticStmt();
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(RptDbSize.class.getName(), "executeQuery");
		}
	}

	/**
	 * Constructs the buffer for a database report.
	 */
	private void buildDatabaseQuery() {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(RptDbSize.class.getName(),
				"buildDatabaseQuery", "");
		}
		// Fifteen columns, in the order executeQuery reads them for subtypes 43 and 69.
		buffer.append("select r.computer_id, d.database_id, d.name,");
		buffer.append(" r.rdbms_name, d.block_size, d.log_mode, d.dbms_type, ");
		buffer.append(" d.tablespaces, d.datafiles, d.logfiles, d.total_size, d.capacity, d.freespace, d.log_size, d.logfreesp");
		buffer.append(" from t_res_database d ");
		buffer.append(", t_res_rdbms r");
		buffer.append(" where d.rdbms_id = r.rdbms_id");
		// single dbms database report
		if (grr.dbmsType != 9) {
			// dbmsType 9 stands for all types, so no type condition is added for it.
			buffer.append(" and d.dbms_type = '");
			buffer.append(grr.dbmsType);
			buffer.append("' ");
		}
		if (grr.selectedResources != null) {
			if (grr.dbmsType == 0) {
				// For report type 58, subtype 43, a selected id matches either a database or an
				// instance: the two in-clauses are joined by or inside the parentheses.
				if (grr.reportType == 58
						&& grr.reportSubtype == 43) {
					//r.rdbms_id or d.database_id
					buffer.append(" and ( ");
					SQLUtil.appendInClause(buffer, "d.database_id",
							grr.selectedResources, grr.isResourceInList, false);
					buffer.append(" or ");
					SQLUtil.appendInClause(buffer, "r.rdbms_id",
							grr.selectedResources, grr.isResourceInList, false);
					buffer.append(" ) ");
				} else {
					SQLUtil.appendInClause(buffer, "r.rdbms_id",
							grr.selectedResources, grr.isResourceInList, true);
				}
			} else {
				// For other types, the selected ids are database ids.
				SQLUtil.appendInClause(buffer, "d.database_id",
						grr.selectedResources, grr.isResourceInList, true);
			}
		}
		buffer.append(" order by d.total_size desc");
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(RptDbSize.class.getName(),
				"buildDatabaseQuery");
		}
	}

	/**
	 * Constructs the buffer for a instance report.
	 */
	private void buildInstanceQuery() {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(RptDbSize.class.getName(),
				"buildInstanceQuery", "");
		}
		// Type 3 takes its sizes from t_res_database; other types go through the tablespace rows.
		if (grr.dbmsType == 3) {
			buffer.append(UDB_INSTANCE_SELECT);
		} else {
			buffer.append(BY_INSTANCE_SELECT);
		}
		if (grr.dbmsType != 9) {
			buffer.append(" and d.dbms_type = '");
			buffer.append(grr.dbmsType);
			buffer.append("' ");
		}
		if (grr.selectedResources != null) {
			SQLUtil.appendInClause(buffer, "r.rdbms_id",
				grr.selectedResources, grr.isResourceInList, true);
		}
		// One row per instance. There is no order by, so row order is left to the database.
		buffer.append(" group by r.rdbms_id, r.computer_id, r.rdbms_type, r.rdbms_name");
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(RptDbSize.class.getName(),
				"buildInstanceQuery");
		}
	}

	/**
	 * Constructs the buffer for a computer report.
	 */
	private void buildComputerQuery() {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(RptDbSize.class.getName(),
				"buildComputerQuery", "");
		}
		// Computer id followed by the eight sums.
		buffer.append("select r.computer_id,");
			buffer.append(AGGREGATE_COLS);
		buffer.append(" from t_res_database d ");
		buffer.append(", t_res_rdbms r");
		buffer.append(" where d.rdbms_id = r.rdbms_id");
		// single dbms database report
		if (grr.dbmsType != 9) {
			buffer.append(" and d.dbms_type = '");
			buffer.append(grr.dbmsType);
			buffer.append("' ");
		}
		if (grr.selectedResources != null) {
			SQLUtil.appendInClause(buffer, "r.computer_id",
				grr.selectedResources, grr.isResourceInList, true);
		}
		buffer.append(" group by r.computer_id");
		// Column 5 is sum(d.total_size), so computers with the largest total come first.
		buffer.append(" order by 5 desc");
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(RptDbSize.class.getName(),
				"buildComputerQuery");
		}
	}

	/**
	 * Constructs the buffer for a computer group report.
	 */
	private void buildComputerGroupQuery() {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(RptDbSize.class.getName(),
				"buildComputerGroupQuery", "");
		}
		// Group id, creator and name come before the eight sums, matching the subtype 13 read in
		// executeQuery.
		buffer.append("select g.group_id, g.creator, g.name,");
			buffer.append(AGGREGATE_COLS);
		buffer.append(" from t_res_database d ");
		buffer.append(", t_res_rdbms r, t_stat_computer c, t_group g, " +
			"t_view_group2res gr ");
		buffer.append(" where d.rdbms_id = r.rdbms_id");
		// Databases reach groups through instance, computer and the group-to-resource view;
		// appendG2RWhere adds this request's restriction on that view.
		buffer.append(" and r.computer_id = c.computer_id");
		Group2ResSqlUtil.appendG2RWhere(buffer, grr.selectedResources,
			grr.isResourceInList, true, grr.reportSubtype, "gr");
		buffer.append(" and   c.computer_id = gr.resource_id");
		buffer.append(" and   gr.group_id = g.group_id");
		// Groups of type 99 are left out.
		buffer.append(" and   g.group_type <> 99");
		// single dbms database report
		if (grr.dbmsType != 9) {
			buffer.append(" and d.dbms_type = '");
			buffer.append(grr.dbmsType);
			buffer.append("' ");
		}
		if (grr.selectedResources != null) {
			// Here the selected ids are group ids.
			SQLUtil.appendInClause(buffer, "g.group_id",
				grr.selectedResources, grr.isResourceInList, true);
		}
		buffer.append(" group by g.group_id, g.creator, g.name");
		// Column 7 is sum(d.total_size).
		buffer.append(" order by 7 desc");
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(RptDbSize.class.getName(),
				"buildComputerGroupQuery");
		}
	}

	/**
	 * Constructs the buffer for a network report.
	 */
	private void buildNetworkQuery() {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(RptDbSize.class.getName(),
				"buildNetworkQuery", "");
		}
		// Produces one row per dbms type, or a single row when one type is chosen. No resource
		// selection applies.
		buffer.append("select");
		buffer.append(NET_TYPE);
			buffer.append(AGGREGATE_COLS);
		buffer.append(" from t_res_database d, t_res_rdbms r  " +
			"where d.rdbms_id = r.rdbms_id ");
		// single dbms database report
		if (grr.dbmsType != 9) {
			buffer.append(" and d.dbms_type = '");
			buffer.append(grr.dbmsType);
			buffer.append("' ");
		}
		buffer.append(NET_GROUP);
		buffer.append(" order by 4 desc");
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(RptDbSize.class.getName(),
				"buildNetworkQuery");
		}
	}

	/**
	 * Performs the sybase device query and merges its results into the list.
	 */
	private void doSybase() throws GeneralException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(RptDbSize.class.getName(), "doSybase", "");
		}
		// Key of each device row, matched against the dbsID of the list entries.
		int ID;
		//
		// main query - retrieves rest of data
		//
		buffer.setLength(0);
		tableName = "t_res_dbdevice";
		// Subtypes 43, 69 and 15 all fall through to the network device query.
		if (grr.reportSubtype == 44) {
			buildSybInstanceQuery();
		} else if (grr.reportSubtype == 12) {
			buildSybComputerQuery();
		} else if (grr.reportSubtype == 13) {
			buildSybComputerGroupQuery();
		} else {
			buildSybNetworkQuery();
		}
		try {
			selectStmt = prepareStmt(buffer.toString());
			setPhase();
			// Binds the removed_time placeholder that each Syb builder adds.
			setTimestamp(selectStmt, 86400000L);
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();
			while (resultSet.next()) {
				getPhase();
				if (grr.reportSubtype == 15) {
					// Network device totals go to the entry with marker id -12, which executeQuery
					// gives to dbms types other than 9, 0, 1 and 3.
					ID = -12;
				} else {
					ID = getInt(resultSet);
				}
				node = head;
				// Linear search for each device row. It matches on dbsID only, so for instance
				// rows it finds the first entry with that computer id in list order.
				while ((node != null) && (ID != node.dbsID)) {
					node = node.dbsNext;
				}
				if (node == null) {
					// Device rows with no matching report row are dropped.
					continue;
				}
				if (grr.reportSubtype == 44) {
					// Skips rdbms_id so the next reads land on the device columns.
					getInt(resultSet);
				} else if (grr.reportSubtype == 13) {
					// Skips group creator and name.
					getString(resultSet);
					getString(resultSet);
				}
				node.dbsDevices = getInt(resultSet);
				node.dbsDeviceFreespace = getLong(resultSet);
				node.dbsMirrorSize = getLong(resultSet);
				// Device free space is added into the total: a total of 500 plus 200 of device
				// free space gives 700.
				node.dbsTotalSize += node.dbsDeviceFreespace;
			}
			closeStaticStmt();
		} catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(RptDbSize.class.getName(), "doSybase", e);
			}
			stmtType = 0;
			sqlError(e);
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(RptDbSize.class.getName(), "doSybase");
		}
	}

	/**
	 * Constructs the buffer for a sybase instance report.
	 */
	private void buildSybInstanceQuery() {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(RptDbSize.class.getName(),
				"buildSybInstanceQuery", "");
		}
		buffer.append("select r.computer_id, r.rdbms_id, ");
			buffer.append("      count(*), sum(d.freespace), ");
			// Devices are counted and summed per instance; only rows whose removed_time is at or
			// before the bound value count.
			buffer.append("      sum(mirror_capacity) from  t_res_rdbms r, t_res_dbdevice d ");
		buffer.append(" where r.rdbms_id = d.rdbms_id ");
		buffer.append(" and   d.removed_time <= ?");
		if (grr.selectedResources != null) {
			SQLUtil.appendInClause(buffer, "r.rdbms_id",
				grr.selectedResources, grr.isResourceInList, true);
		}
		buffer.append(" group by r.rdbms_id, r.computer_id");
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(RptDbSize.class.getName(),
				"buildSybInstanceQuery");
		}
	}

	/**
	 * Constructs the buffer for a sybase computer report.
	 */
	private void buildSybComputerQuery() {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(RptDbSize.class.getName(),
				"buildSybComputerQuery", "");
		}
		// Devices are counted and summed per computer, using the same removed_time bound.
		buffer.append("select r.computer_id, count(*), ");
			buffer.append("      sum(d.freespace), sum(mirror_capacity) ");
		buffer.append(" from ");
			buffer.append(" t_res_rdbms r, t_res_dbdevice d ");
		buffer.append(" where r.rdbms_id = d.rdbms_id ");
		buffer.append(" and   d.removed_time <= ?");
		if (grr.selectedResources != null) {
			SQLUtil.appendInClause(buffer, "r.computer_id",
				grr.selectedResources, grr.isResourceInList, true);
		}
		buffer.append(" group by r.computer_id");
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(RptDbSize.class.getName(),
				"buildSybComputerQuery");
		}
	}

	/**
	 * Constructs the buffer for a sybase computer group report.
	 */
	private void buildSybComputerGroupQuery() {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(RptDbSize.class.getName(),
				"buildSybComputerGroupQuery", "");
		}
		// Group id, creator and name lead here too, and doSybase skips the last two before the
		// device columns.
		buffer.append("select g.group_id, g.creator, g.name, count(*), ");
			buffer.append("      sum(d.freespace), sum(mirror_capacity) ");
		buffer.append(" from ");
			buffer.append(" t_res_rdbms r, t_res_dbdevice d, ");
			buffer.append("       t_stat_computer c, t_group g, t_view_group2res gr ");
		buffer.append(" where r.rdbms_id = d.rdbms_id ");
		buffer.append("   and r.computer_id = c.computer_id");
		Group2ResSqlUtil.appendG2RWhere(buffer, grr.selectedResources,
			grr.isResourceInList, true, grr.reportSubtype, "gr");
		buffer.append(" and   c.computer_id = gr.resource_id ");
			buffer.append("and   gr.group_id = g.group_id ")
			.append("and   d.removed_time <= ? ")
			.append("and   g.group_type <> 99");
		if (grr.selectedResources != null) {
			SQLUtil.appendInClause(buffer, "g.group_id",
				grr.selectedResources, grr.isResourceInList, true);
		}
		buffer.append(" group by g.group_id, g.creator, g.name");
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(RptDbSize.class.getName(),
				"buildSybComputerGroupQuery");
		}
	}

	/**
	 * Constructs the buffer for a sybase network report.
	 */
	private void buildSybNetworkQuery() {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(RptDbSize.class.getName(),
				"buildSybNetworkQuery", "");
		}
		// No key column and no grouping, so the query returns one row covering all devices.
		buffer.append("select count(*), sum(d.freespace), ");
			buffer.append("sum(mirror_capacity) from  t_res_dbdevice d ");
		buffer.append(" where d.removed_time <= ?");
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(RptDbSize.class.getName(),
				"buildSybNetworkQuery");
		}
	}

	/**
	 * Filters the report list based on user requested filters.
	 */
	private void filterList() throws GeneralException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(RptDbSize.class.getName(),
				"filterList", "");
		}
		// A new filter is made here because getReportData creates none for types 9 and 2.
		filter = new ReportFilter(grr, node);
		// Names are set first so the filter can test them.
		getComputerNames(head);
		DatabaseSize fhead = null;
		DatabaseSize prev = null;
		totalRows = 0;
		// Detaches entries from the front of head and appends the kept ones after prev, so order
		// is preserved: C,B,A with B rejected gives C,A and totalRows 2.
		while (head != null) {
			node = head;
			head = node.dbsNext;
			if (filter.isSelected(node)) {
				node.dbsNext = null;
				if (prev == null) {
					fhead = node;
				} else {
					prev.dbsNext = node;
				}
				prev = node;
				totalRows++;
			}
		}
		head = fhead;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(RptDbSize.class.getName(),
				"filterList");
		}
	}

	/**
	 * Converts computer_ids to computer names for all items in the list.
	 *
	 * @param head first item in the list.
	 */
	private void getComputerNames(
			DatabaseSize head) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(RptDbSize.class.getName(),
				"getComputerNames", "head");
		}
		//
		// set computer names
		//
		if ((grr.reportSubtype != 13)
			&& (grr.reportSubtype != 15)) {
			AgentManager agentManager = Server.getAgentManager();
			DatabaseSize node = head;
			while (node != null) {
				node.setDbsName1(agentManager.getAgentName(node.dbsID));
				node = node.dbsNext;
			}
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(RptDbSize.class.getName(),
				"getComputerNames");
		}
	}

	/**
	 * Packs the linked list into array for return.
	 *
	 * @return array of items read from the repository.
	 */
	private DatabaseSize[] packItUp() {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(RptDbSize.class.getName(), "packItUp", "");
		}
		DatabaseSize[] result = null;
		if (head != null) {
			// Sized from totalRows, which must equal the list length.
			result = new DatabaseSize[totalRows];
			while (head != null) {
				node = head.dbsNext;
				head.dbsNext = null;
				// Fills from the end because the list is newest first: list C,B,A with totalRows 3
				// gives [A,B,C], and totalRows ends at 0 with head null.
				result[--totalRows] = head;
				head = node;
			}
		}
		DatabaseSize[] traceResult = result;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(RptDbSize.class.getName(), "packItUp",
					traceResult);
		}
		return traceResult;
	}
}
