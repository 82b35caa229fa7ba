/*
 * Builds and runs SQL reports over database device rows and returns them as an array of
 * RespDbDevice, or hands subtype 28 to RptFsHist. getReportData picks a query builder from the
 * report type and subtype. Each builder appends SQL to the shared buffer, and the prepared
 * statement is then executed. Each row is read into a node that is prepended to a linked list at
 * head, optionally named from the AgentManager and checked by a ReportFilter. packItUp then turns
 * the list into an array in query order. The fields carry this state between the calls of one
 * request.
 */
package com.syrerio.itsrm.Db.repository;

import com.syrerio.itsrm.Db.server.guireq.RespDbDevice;
import com.syrerio.itsrm.TStorm.repository.GuiDataProvider;
import com.syrerio.itsrm.TStorm.repository.RptFsHist;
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

public class RptDbDevice extends RepositoryAccessor implements GuiDataProvider {

	/**
	 * Request being served; set by getReportData before any builder runs, since every builder
	 * reads its subtype and selected resources.
	 */
	GuiReportReq grr;
	/**
	 * Newest accepted row; the list runs from here back through rdvNext to the first accepted row.
	 */
	RespDbDevice head;
	/**
	 * Row currently being filled; it is replaced only when accepted, so a rejected row's object is
	 * overwritten by the next row.
	 */
	RespDbDevice node;
	/**
	 * Count of accepted rows, used by packItUp to size the array and then counted back down to
	 * zero.
	 */
	int totalRows;

	private AgentManager agentManager = Server.getAgentManager();
	/**
	 * True for the subtypes whose rows carry a computer ID (40, 61, 44, 12, or report type 60);
	 * getComputerNames does nothing otherwise.
	 */
	private boolean getComputer;

	private static final String COLUMNS = "select d.rdbms_id, d.device_id, d.name, d.low, d.high, d.status, "
			+ "      d.capacity, d.freespace, d.discover_time, d.removed_time, "
			+ "      d.filesystem_name, d.filesystem_id,  " + "      d.mirror_name, d.mirror_fs_id, d.mirror_fs_type,  "
			+ "      d.fragments, r.rdbms_name, r.computer_id";

	private static final String FROM = " from  t_res_dbdevice d, t_res_rdbms r";

	private static final String WHERE = " where d.rdbms_id = r.rdbms_id ";

	private static final String DATAFILE_FROM = " , t_res_datafile f";
	private static final String DATAFILE_WHERE = " and f.oid = d.device_id";

	private static final String BY_RDBMS = " and d.rdbms_id = ";
	/**
	 * Shared SQL text; every builder only appends to it, so the whole statement is assembled here
	 * before it is prepared.
	 */
	private StringBuffer buffer = new StringBuffer(3000);
	/**
	 * Selects the full per-device column read in the row loop instead of one of the aggregate
	 * layouts.
	 */
	private boolean doDevice = false;

	public RptDbDevice(Connection dbc) {
		super(dbc);
		if (TraceLogger.enableTrace)
			TraceLogger.entry(RptDbDevice.class.getName(), "RptDbDevice", "dbc");
		// Names the table this accessor works on for the base class.
		tableName = "t_res_dbdevice";
		if (TraceLogger.enableTrace)
			TraceLogger.exit(RptDbDevice.class.getName(), "RptDbDevice");
	}

	public Serializable getReportData(GuiReportReq grr) throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(RptDbDevice.class.getName(), "getReportData", "grr");
		this.grr = grr;
		// Subtype 28 is served entirely by RptFsHist over the same connection, after productCode
		// is set to 7 on the shared request.
		if (grr.reportSubtype == 28) {
			grr.productCode = 7;
			RptFsHist histRtn = new RptFsHist(dbc);
			Serializable traceResult = histRtn.getReportData(grr);
			if (TraceLogger.enableTrace)
				TraceLogger.exit(RptDbDevice.class.getName(), "getReportData", traceResult);
			return traceResult;
		} else {
			ReportFilter filter = null;
			boolean rowSelected = true;
			node = new RespDbDevice();
			// A filter exists only when the request carries column filters; without one every row
			// is kept.
			if (grr.columnFilters != null) {
				filter = new ReportFilter(grr, node);
			}
			doDevice = false;
			// Same tests as doDevice plus subtypes 44 and 12, whose aggregate rows also hold a
			// computer ID.
			getComputer = (grr.reportSubtype == 40
					|| grr.reportSubtype == 61
					|| grr.reportType == 60
					|| grr.reportSubtype == 44 || grr.reportSubtype == 12);
			try {
				// Because buildDeviceQuery is only reached here, its subtype 44 and 63 branches
				// apply only when report type is 60.
				if (grr.reportSubtype == 40
						|| grr.reportSubtype == 61
						|| grr.reportType == 60) {
					doDevice = true;
					// the device query prepares its own statement
					buildDeviceQuery();
				} else {
					// Subtype 44 sums per instance, 12 per computer, 13 per computer group, and
					// any other value gives one network-wide total row.
					if (grr.reportSubtype == 44) {
						buildInstanceQuery();
					} else if (grr.reportSubtype == 12) {
						buildComputerQuery();
					} else if (grr.reportSubtype == 13) {
						buildComputerGroupQuery();
					} else {
						buildNetworkQuery();
					}
					// Each of these four queries contains exactly one placeholder, on
					// removed_time, which setTimestamp fills right after preparation.
					selectStmt = prepareStmt(buffer.toString());
					setPhase();
					setTimestamp(selectStmt, 86400000L);
				}
				stmtPhase = 3;
				resultSet = selectStmt.executeQuery();
				// The get calls pass no column index, so within each branch their order must match
				// the select list of the query that branch serves.
				while (resultSet.next()) {
					// Called before each row's reads, ahead of the column getters.
					getPhase();
					if (doDevice) {
						node.rdvRdbmsID = getInt(resultSet);
						node.ID = getInt(resultSet);
						node.rdvName = getString(resultSet);
						node.rdvLow = getInt(resultSet);
						node.rdvHigh = getInt(resultSet);
						node.rdvStatus = getShort(resultSet);
						node.rdvTotalSize = getLong(resultSet);
						node.rdvFreeSpace = getLong(resultSet);
						node.rdvDiscoveredTime = getTimestamp(resultSet);
						node.rdvRemovedTime = getTimestamp(resultSet);
						node.rdvPathName = getString(resultSet);
						node.rdvFsID = getInt(resultSet);
						node.rdvMirrorPathName = getString(resultSet);
						node.rdvMirrorFsID = getInt(resultSet);
						node.rdvType = getByte(resultSet);
						node.rdvFragments = getInt(resultSet);
						node.rdvInstanceName = getString(resultSet);
						node.rdvComputerID = getInt(resultSet);
					} else if (grr.reportSubtype == 44) {
						node.ID = getInt(resultSet);
						// Instance rows have no separate instance column, so the rdbms_id is
						// copied into rdvRdbmsID as well.
						node.rdvRdbmsID = node.ID; // setting it to instanceID
						node.rdvComputerID = getInt(resultSet);
						node.rdvInstanceName = getString(resultSet);
						node.rdvTotalSize = getLong(resultSet);
						node.rdvFreeSpace = getLong(resultSet);
						node.rdvFragments = getInt(resultSet);
						// rdvLow is reused to hold count(*), the number of devices summed into
						// this row.
						node.rdvLow = getInt(resultSet); // # of devices
					} else if (grr.reportSubtype == 12) {
						node.ID = getInt(resultSet);
						// Computer rows are keyed by computer_id, so ID and rdvComputerID hold the
						// same value and names can be looked up later.
						node.rdvComputerID = node.ID; // setting it to
														// computerID
						node.rdvTotalSize = getLong(resultSet);
						node.rdvFreeSpace = getLong(resultSet);
						node.rdvFragments = getInt(resultSet);
						node.rdvLow = getInt(resultSet); // # of devices
					} else if (grr.reportSubtype == 13) {
						node.ID = getInt(resultSet);
						node.rdvGroupCreator = getString(resultSet);
						node.setRdvGroupName(getString(resultSet));			
						node.rdvTotalSize = getLong(resultSet);
						node.rdvFreeSpace = getLong(resultSet);
						node.rdvFragments = getInt(resultSet);
						node.rdvLow = getInt(resultSet); // # of devices
					} else {
						// The network total has no key column; -13 marks the single summary row.
						node.ID = -13;
						node.rdvTotalSize = getLong(resultSet);
						node.rdvFreeSpace = getLong(resultSet);
						node.rdvFragments = getInt(resultSet);
						node.rdvLow = getInt(resultSet); // # of devices
					}
					// Computer names are filled in before the filter runs so it can test them;
					// this touches only the current node.
					if (filter != null) {
						getComputerNames(node);
						rowSelected = filter.isSelected(node);
					}
					// Accepted rows are pushed on the front of the list, so rows A, B, C become
					// the list C then B then A, with totalRows 3.
					if (rowSelected) {
						node.rdvNext = head;
						head = node;
						node = new RespDbDevice();
						totalRows++;
					}
				}
				closeStaticStmt();
			} catch (SQLException e) {
				if (TraceLogger.enableTrace)
					TraceLogger.exception(RptDbDevice.class.getName(), "getReportData", e);
				// Reset before sqlError so the base class sees no statement type for the failed
				// call.
				stmtType = 0;
				sqlError(e);
			}
			// Batch reports need names on every row, so the whole list is walked from head.
			if (grr.isBatchReport) {
				getComputerNames(head);
			}
			// Returns null when no row was accepted.
			Serializable traceResult = packItUp();
			if (TraceLogger.enableTrace)
				TraceLogger.exit(RptDbDevice.class.getName(), "getReportData", traceResult);
			return traceResult;
		}
	}

	/**
	 * Appends the full per-device select and prepares the statement itself; subtype 63 must also
	 * bind its own timestamp because getReportData skips that step for the device path.
	 */
	private void buildDeviceQuery() throws SQLException, GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(RptDbDevice.class.getName(), "buildDeviceQuery", "");
		if (grr.reportSubtype == 44) {
			buffer.append(COLUMNS).append(FROM).append(WHERE);
			if (grr.selectedResources != null) {
				SQLUtil.appendInClause(buffer, "d.rdbms_id", grr.selectedResources, grr.isResourceInList, true);
			}
			selectStmt = prepareStmt(buffer.toString());
		} else if (grr.reportSubtype == 40) {
			// Subtype 40 joins each device to t_res_datafile on device_id so the selection can be
			// made by file_id.
			buffer.append(COLUMNS).append(FROM).append(DATAFILE_FROM).append(WHERE).append(DATAFILE_WHERE);
			if (grr.selectedResources != null) {
				SQLUtil.appendInClause(buffer, "f.file_id", grr.selectedResources, grr.isResourceInList, true);
			}
			selectStmt = prepareStmt(buffer.toString());
		} else if (grr.reportSubtype == 63) {
			// Lists devices whose removed_time is later than the bound timestamp.
			buffer.append(COLUMNS).append(FROM).append(WHERE).append(" and d.removed_time > ?");
			selectStmt = prepareStmt(buffer.toString());
			setPhase();
			setTimestamp(selectStmt, 86400000L);
		} else if (grr.reportSubtype == 61) {
			buffer.append(COLUMNS).append(FROM).append(WHERE);
			if (grr.selectedResources != null) {
				// Subtype 61 selects by device_id; without selected resources all devices are
				// listed, as in the default branch.
				SQLUtil.appendInClause(buffer, "d.device_id", grr.selectedResources, grr.isResourceInList, true);
			}
			selectStmt = prepareStmt(buffer.toString());
		} else {
			buffer.append(COLUMNS).append(FROM).append(WHERE);
			selectStmt = prepareStmt(buffer.toString());
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(RptDbDevice.class.getName(), "buildDeviceQuery");
	}

	/**
	 * Sums capacity, free space and fragments per database instance and counts its devices; the
	 * selection condition must be appended before the group by clause.
	 */
	private void buildInstanceQuery() throws SQLException, GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(RptDbDevice.class.getName(), "buildInstanceQuery", "");
		buffer.append("select r.rdbms_id, " + "              r.computer_id, " + "           r.rdbms_name, " + "             sum(d.capacity), "
				+ "         sum(d.freespace), " + "         sum(d.fragments), " + "         count(*) "
				+ "           from   t_res_rdbms r, " + "            t_res_dbdevice d " + "   where  r.rdbms_id = d.rdbms_id "
				+ " and   d.removed_time <= ?");
		if (grr.selectedResources != null) {
			SQLUtil.appendInClause(buffer, "r.rdbms_id", grr.selectedResources, grr.isResourceInList, true);
		}
		buffer.append(" group by r.rdbms_id,    r.computer_id, r.rdbms_name ");
		if (TraceLogger.enableTrace)
			TraceLogger.exit(RptDbDevice.class.getName(), "buildInstanceQuery");
	}

	/**
	 * Same totals grouped per computer, restricted by computer_id when resources are selected.
	 */
	private void buildComputerQuery() throws SQLException, GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(RptDbDevice.class.getName(), "buildComputerQuery", "");
		buffer.append("select r.computer_id, " + "             sum(d.capacity), " + "          sum(d.freespace), " + "         sum(d.fragments), "
				+ "         count(*) " + "           from   t_res_rdbms r, " + "            t_res_dbdevice d "
				+ "   where  r.rdbms_id = d.rdbms_id " + " and   d.removed_time <= ?");
		if (grr.selectedResources != null) {
			SQLUtil.appendInClause(buffer, "r.computer_id", grr.selectedResources, grr.isResourceInList, true);
		}
		buffer.append(" group by r.computer_id");
		if (TraceLogger.enableTrace)
			TraceLogger.exit(RptDbDevice.class.getName(), "buildComputerQuery");
	}

	/**
	 * Same totals per computer group, reaching each group through t_view_group2res from the
	 * instance's computer and joining t_stat_computer; selection is by group_id.
	 */
	private void buildComputerGroupQuery() throws SQLException, GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(RptDbDevice.class.getName(), "buildComputerGroupQuery", "");
		buffer.append("select g.group_id, " + "              g.creator, " + "               g.name, " + "                 sum(d.capacity), "
				+ "         sum(d.freespace), " + "         sum(d.fragments), " + "         count(*) " + "           from   t_res_rdbms r, "
				+ "            t_res_dbdevice d, " + "         t_stat_computer c, " + "        t_group g, " + "       t_view_group2res gr "
				+ "where  r.rdbms_id     = d.rdbms_id     " + "and   gr.res_type    = 1 " + "and   gr.resource_id = r.computer_id "
				+ " and   r.computer_id  = c.computer_id " + " and   gr.group_id   = g.group_id " + " and   d.removed_time <= ? "
				+ " and   g.group_type <> 99");
		
		if (grr.selectedResources != null) {
			SQLUtil.appendInClause(buffer, "g.group_id", grr.selectedResources, grr.isResourceInList, true);
		}
		buffer.append(" group by g.group_id, g.creator, g.name");
		if (TraceLogger.enableTrace)
			TraceLogger.exit(RptDbDevice.class.getName(), "buildComputerGroupQuery");
	}

	/**
	 * Totals over every device with no grouping, so the query returns one row and no resource
	 * selection applies.
	 */
	private void buildNetworkQuery() throws SQLException, GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(RptDbDevice.class.getName(), "buildNetworkQuery", "");
		buffer.append("select sum(d.capacity), " + "         sum(d.freespace), " + "         sum(d.fragments), " + "         count(*) "
				+ "           from   t_res_dbdevice d " + "   where  d.removed_time <= ?");
		if (TraceLogger.enableTrace)
			TraceLogger.exit(RptDbDevice.class.getName(), "buildNetworkQuery");
	}

	/**
	 * Walks from the given node through rdvNext, storing the agent name for each rdvComputerID.
	 */
	private void getComputerNames(RespDbDevice node) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(RptDbDevice.class.getName(), "getComputerNames", "node");
		if (getComputer) {
			while (node != null) {
				node.rdvComputerName = agentManager.getAgentName(node.rdvComputerID);
				node = node.rdvNext;
			}
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(RptDbDevice.class.getName(), "getComputerNames");
	}

	/**
	 * Fills the array from the last slot down while unlinking nodes: for the list C, B, A with
	 * totalRows 3, C goes to index 2, B to 1, A to 0, giving query order and leaving head null and
	 * totalRows 0.
	 */
	private RespDbDevice[] packItUp() {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(RptDbDevice.class.getName(), "packItUp", "");
		RespDbDevice[] result = null;
		if (head != null) {
			result = new RespDbDevice[totalRows];
			while (head != null) {
				node = head.rdvNext;
				head.rdvNext = null;
				result[--totalRows] = head;
				head = node;
			}
		}
		RespDbDevice[] traceResult = result;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(RptDbDevice.class.getName(), "packItUp", traceResult);
		return traceResult;
	}

}
