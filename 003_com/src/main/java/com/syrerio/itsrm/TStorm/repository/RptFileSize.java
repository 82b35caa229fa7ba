/*
 * Builds one SQL query from a GUI request for the file size distribution report, reads each row's
 * eight count and size ranges into RespFileSize nodes and returns them as an array. The report
 * subtype picks the grouping, joins and trailing columns. Rows are read through a plain Statement,
 * an optional ReportFilter may reject each one, and kept rows are linked through the fields
 * listHdr, prevNode and rowCount. getComputerNames swaps in agent names for subtypes keyed by
 * computer, and packItUp turns the list into the returned array, so it runs last.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.RespFileSize;
import com.syrerio.itsrm.TStorm.server.svp.ReportFilter;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Group2ResSqlUtil;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.Server;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class RptFileSize extends RepositoryAccess
	implements GuiDataProvider {

	Connection connection;
	ResultSet results;
	Statement statement;
	/**
	 * Head of the list of kept rows; prevNode is its tail and listNode the node being filled for
	 * the current row.
	 */
	RespFileSize listHdr;
	RespFileSize listNode;
	RespFileSize prevNode;
	GuiReportReq grr;
	StringBuffer buffer = new StringBuffer(1000);
	String profileID;
	int limit;
	/**
	 * Number of kept rows, checked against limit while reading and reused by packItUp as the array
	 * index.
	 */
	int rowCount;
	/**
	 * Set for group subtypes 9, 11, 13 and 82, whose rows end with group_id, creator and name, so
	 * column 19 is read.
	 */
	boolean group;
	
	/**
	 * Every query starts with these eight count and size pairs, which the reader maps to positions
	 * 1 to 16 in this order.
	 */
	static final String basicSelect =
		"select distinct "
		+ "range1_count    ,  range1_size     ,  range2_count    ,  range2_size     , "
		+ " range3_count    ,  range3_size     ,  range4_count    ,  range4_size     , "
		+ " range5_count    ,  range5_size     ,  range6_count    ,  range6_size     , "
		+ " range7_count    ,  range7_size     ,  range8_count    ,  range8_size       ";

	static final String sumSelect =
		"select sum(range1_count)    ,  sum(range1_size)     ,  sum(range2_count)    ,  sum(range2_size)     , "
		+ " sum(range3_count)    ,  sum(range3_size)     ,  sum(range4_count)    ,  sum(range4_size)     , "
		+ " sum(range5_count)    ,  sum(range5_size)     ,  sum(range6_count)    ,  sum(range6_size)     , "
		+ " sum(range7_count)    ,  sum(range7_size)     ,  sum(range8_count)    ,  sum(range8_size)       ";

	static final String distinctSumSelect =
		"select distinct         sum(range1_count)    ,  sum(range1_size)     ,  sum(range2_count)    ,  "
		+ "sum(range2_size)     , "
		+ " sum(range3_count)    ,  sum(range3_size)     ,  sum(range4_count)    ,  sum(range4_size)     , "
		+ " sum(range5_count)    ,  sum(range5_size)     ,  sum(range6_count)    ,  sum(range6_size)     , "
		+ " sum(range7_count)    ,  sum(range7_size)     ,  sum(range8_count)    ,  sum(range8_size)       ";

	static final String basicFrom =
		"from   t_stat_size_dist   a,  t_res_filesystem f  ";

	/**
	 * Lacks the filesystem table, so a query built on it must not refer to alias f.
	 */
	static final String basicFrom2 =
		"from   t_stat_size_dist   a ";

	public RptFileSize(Connection connection) {
		super(connection);
		if (TraceLogger.enableTrace)
			TraceLogger.entry(RptFileSize.class.getName(), "RptFileSize", "connection");
		this.connection = connection;
		tableName = "T_STAT_SIZE_DIST";
		if (TraceLogger.enableTrace)
			TraceLogger.exit(RptFileSize.class.getName(), "RptFileSize");
	}
	
	public Serializable getReportData(GuiReportReq grr) throws GeneralException {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(RptFileSize.class.getName(), "getReportData", "grr");
		// initializing local variables
		this.grr = grr;
		boolean rowSelected = true;
		// Created before the filter because ReportFilter is handed this node.
		listNode = new RespFileSize();
		ReportFilter filter = null;

		if (grr.columnFilters != null) {
			filter = new ReportFilter(grr, listNode);
		}
		profileID = Integer.toString(grr.profile);
		// The trailing and means each branch must append at least one condition after this prefix.
		String basicWhere = "where a.statistic_id = " + profileID + " and ";

		// build query
		if (grr.reportSubtype == 8) {
			// per directory

			buffer.append(basicSelect);
			// Column 17 is the computer id, later swapped for an agent name, and column 18 the
			// directory name.
			buffer.append(", f.computer_id, d.name ");
			buffer.append(basicFrom);
			buffer.append(", t_stat_directory d ");
			buffer.append(basicWhere);
			buffer.append(" a.filesystem_id = d.directory_id and ");

			buffer.append(" d.filesystem_id = f.filesystem_id");
			TStatDir.appendInClause(buffer, "d.directory_id", grr, true);
		}

		else if (grr.reportSubtype == 9) {
			// per directory group

			group = true;

			buffer.append(sumSelect);
			buffer.append(", g.group_id, g.creator, g.name ");
			buffer.append(basicFrom);
			buffer.append(", t_stat_directory d, t_group g, t_res_stat_dir r ");
			buffer.append(basicWhere);
			buffer.append(" a.filesystem_id = d.directory_id  and ");
			buffer.append(" d.filesystem_id = f.filesystem_id and ");
			buffer.append(" d.directory_id  = r.directory_id  and ");
			buffer.append(" r.dir_group_id  = g.group_id");
			SQLUtil.appendInClause(buffer, "g.group_id", grr.selectedResources, grr.isResourceInList, true);
			buffer.append(" group by g.creator, g.name, g.group_id");
		}

		else if (grr.reportSubtype == 10) {
			// per file system

			buffer.append(basicSelect);
			buffer.append(", f.computer_id, f.mount_point ");
			buffer.append(basicFrom);
			// Group id subtype 11 brings in the group to resource view, tied to the file system at
			// the end of the where clause.
			if (grr.idSubtype == 11) {
				buffer.append(", t_view_group2res gr ");
			}
			buffer.append(basicWhere);
			buffer.append(" a.filesystem_id  = f.filesystem_id ");

			TResFS.appendInClause(buffer, "a.filesystem_id", "gr.group_id", grr, true);
			if (grr.idSubtype == 11) {
				buffer.append(" and f.filesystem_id = gr.resource_id");
			}
		}

		else if (grr.reportSubtype == 11) {
			// per file system group

			group = true;

			buffer.append(distinctSumSelect);
			buffer.append(", g.group_id, g.creator, g.name ");
			// Subtype 11 joins file system rows straight to the view, so the filesystem table is
			// left out.
			buffer.append(basicFrom2);
			buffer.append(", t_group g, t_view_group2res gr ");
			buffer.append(basicWhere);
			Group2ResSqlUtil.appendG2RWhere(
				buffer,
				grr.selectedResources,
				grr.isResourceInList,
				false,
				grr.reportSubtype,
				"gr");
			buffer.append(" and a.filesystem_id = gr.resource_id and ");
			buffer.append(" gr.group_id      = g.group_id");
			buffer.append(" group by g.creator, g.name, g.group_id");
		}
		else if (grr.reportSubtype == 12) {
			// per computer
			buffer.append(sumSelect);
			buffer.append(", f.computer_id ");
			buffer.append(basicFrom);
			buffer.append(basicWhere);
			buffer.append(" a.filesystem_id = f.filesystem_id");
			SQLUtil.appendInClause(buffer, "f.computer_id", grr.selectedResources, grr.isResourceInList, true);
			buffer.append(" group by f.computer_id");
		}

		else if (grr.reportSubtype == 13
				|| grr.reportSubtype == 82) {
			// per computer group
			group = true;
			buffer.append(distinctSumSelect);

			buffer.append(", g.group_id, g.creator, g.name ");
			buffer.append(basicFrom);
			buffer.append(", t_group g, t_view_group2res gr ");
			buffer.append(basicWhere);
			Group2ResSqlUtil.appendG2RWhere(
				buffer,
				grr.selectedResources,
				grr.isResourceInList,
				false,
				grr.reportSubtype,
				"gr");
			// Subtypes 13 and 82 share one query and differ only in whether group type 99 is
			// excluded or required.
			if (grr.reportSubtype == 13) {
				buffer.append(" and g.group_type <> 99");
			}
			else {
				buffer.append(" and g.group_type = 99");
			}
			buffer.append(
				" and a.filesystem_id = f.filesystem_id and "
					+ " f.computer_id   = gr.resource_id   and "
					+ " gr.group_id      = g.group_id");
			buffer.append(" group by g.creator, g.name, g.group_id");
		}
		else if (grr.reportSubtype == 14) {
			// per domain
			buffer.append(sumSelect);
			buffer.append(", d.domain_id, d.name ");
			buffer.append(basicFrom);
			buffer.append(", t_stat_computer c, t_res_domain d ");
			buffer.append(basicWhere);
			buffer.append(
				" a.filesystem_id = f.filesystem_id and "
					+ " f.computer_id   = c.computer_id   and "
					+ " c.domain_id     = d.domain_id");
			SQLUtil.appendInClause(buffer, "d.domain_id", grr.selectedResources, grr.isResourceInList, true);
			buffer.append(" group by d.name, d.domain_id");
		}
		else if (grr.reportSubtype == 15) {
			// totals only
			buffer.append(sumSelect);
			buffer.append(basicFrom);
			buffer.append(basicWhere);
			buffer.append(" a.filesystem_id = f.filesystem_id");
		}

		// execute query
		try {
			// A rowsToReturn of zero or less means no limit.
			if (grr.rowsToReturn > 0) {
				limit = grr.rowsToReturn;
			}
			else {
				limit = Integer.MAX_VALUE;
			}
			statement = connection.createStatement();
			stmtPhase = 3;
			buffer.toString();
			results = statement.executeQuery(buffer.toString());
			stmtPhase = 1;
			// Rows rejected by the filter do not count toward limit.
			while ((results.next()) && (rowCount < limit)) {  // "&& (rowCount < limit)" ensures 'limit' is not exceeded

				//if the current object node never got added to linked list, then use it for the new row		
				if (listNode == null) {
					listNode = new RespFileSize();
				}
				listNode.range1Count = results.getInt(1);
				// Each size column is scaled by 512, so a stored 3 becomes 1536; counts are taken
				// as they are.
				listNode.range1Size = results.getLong(2)*512;
				listNode.range2Count = results.getInt(3);
				listNode.range2Size = results.getLong(4)*512;
				listNode.range3Count = results.getInt(5);
				listNode.range3Size = results.getLong(6)*512;
				listNode.range4Count = results.getInt(7);
				listNode.range4Size = results.getLong(8)*512;
				listNode.range5Count = results.getInt(9);
				listNode.range5Size = results.getLong(10)*512;
				listNode.range6Count = results.getInt(11);
				listNode.range6Size = results.getLong(12)*512;
				listNode.range7Count = results.getInt(13);
				listNode.range7Size = results.getLong(14)*512;
				listNode.range8Count = results.getInt(15);
				listNode.range8Size = results.getLong(16)*512;
				listNode.fileCount =
					listNode.range1Count
						+ listNode.range2Count
						+ listNode.range3Count
						+ listNode.range4Count
						+ listNode.range5Count
						+ listNode.range6Count
						+ listNode.range7Count
						+ listNode.range8Count;
				listNode.totalSize =
					listNode.range1Size
						+ listNode.range2Size
						+ listNode.range3Size
						+ listNode.range4Size
						+ listNode.range5Size
						+ listNode.range6Size
						+ listNode.range7Size
						+ listNode.range8Size;

				//unless only totals were selected, assign id and name values
				if (grr.reportSubtype != 15) {
					// Column 17 is the key of the chosen resource or group. Subtype 12 selects no
					// name. Group rows take name1 from creator and name2 from the group name, and
					// other rows copy name1 into name2.
					listNode.ID = results.getInt(17);

					if (grr.reportSubtype != 12) {
						listNode.name1 = results.getString(18);
						if (group)
							listNode.setName2(results.getString(19));
						else
							listNode.setName2(listNode.name1);
					}
				}
				
				//if filters exist give them a chance to say "no" for this row
				if (filter != null) {
					// The filter judges a clone whose name1 may be replaced by an agent name,
					// leaving the stored node as read; the current node is not linked yet, so the
					// clone has no successor to rename.
					RespFileSize clone = (RespFileSize) listNode.clone();
					getComputerNames(clone);
					rowSelected = filter.isSelected(clone);
				}
				
				//if still there, add it to the linked list
				if (rowSelected) {
					if (listHdr == null) {
						listHdr = listNode;
					}
					else {
						prevNode.next = listNode;
					}
					prevNode = listNode;
					// Cleared only for kept rows; a rejected node stays and is refilled by the
					// next row.
					listNode = null;
					rowCount++;
				}	
			}
		}
		catch (SQLException ex) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(RptFileSize.class.getName(), "getReportData", ex);
			stmtType = 0;
			sqlError(ex);
		}

		//close query
		if (results != null) {
			// Close errors are only traced, so the rows already read are still returned.
			try {
				results.close();
			}
			catch (SQLException sameEx) {
				if (TraceLogger.enableTrace)
					TraceLogger.exception(RptFileSize.class.getName(), "getReportData", sameEx);
			}
			results = null;
		}
		if (statement != null) {
			try {
				statement.close();
			}
			catch (SQLException sameEx) {
				if (TraceLogger.enableTrace)
					TraceLogger.exception(RptFileSize.class.getName(), "getReportData", sameEx);
			}
			statement = null;
		}

		// Batch reports get agent names on every kept node; otherwise name1 keeps the value read
		// from the database.
		if (grr.isBatchReport)
			getComputerNames(listHdr);
		Serializable result = packItUp();
		if (TraceLogger.enableTrace)
			TraceLogger.exit(RptFileSize.class.getName(), "getReportData", result);
		return result;

	}

	/**
	 * Sets name1 of each node in the list to the agent name for its ID.
	 * @param 	listNode
	 */
	private void getComputerNames(RespFileSize listNode) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(RptFileSize.class.getName(), "getComputerNames", "listNode");

		// Only these subtypes put a computer id in column 17; for subtype 8 name2 keeps the
		// directory name while name1 becomes the agent name.
		if (grr.reportSubtype == 8
			|| grr.reportSubtype == 10
			|| grr.reportSubtype == 12) {
			AgentManager agentManager = Server.getAgentManager();
			// Walks from the given node along next, so a single unlinked node is the only one
			// renamed.
			for (; listNode != null; listNode = listNode.next)
				listNode.name1 = agentManager.getAgentName(listNode.ID);
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(RptFileSize.class.getName(), "getComputerNames");
		return;

	}

	private RespFileSize[] packItUp() {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(RptFileSize.class.getName(), "packItUp", "");

		RespFileSize objects[] = null;

		// With no kept rows the method returns null rather than an empty array.
		if (rowCount > 0) {

			objects = new RespFileSize[rowCount];
			rowCount = 0;

			while (listHdr != null) {
				RespFileSize next = listHdr.next;
				// Each node is unlinked as it is stored, in list order; for three kept rows the
				// array has length 3 and rowCount ends at 3 again.
				listHdr.next = null;
				objects[rowCount] = listHdr;
				rowCount++;
				listHdr = next;
			}
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(RptFileSize.class.getName(), "packItUp", objects);
		return objects;
			
	}
}
