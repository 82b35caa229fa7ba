/*
 * Runs the port connections query for report subtype 104 and returns the rows as an array of
 * RespPortConnections. The constructor fixes the table name. getReportData reads each result row
 * positionally into a row object and keeps it when there is no column filter or when the
 * ReportFilter accepts a copy of it. Kept rows are linked after a dummy head, and packItUp moves
 * them into an array sized by the kept-row count.
 */
package com.ibm.tpc.server.guireq.fabric.reports;

import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.syrerio.itsrm.TStorm.repository.GuiDataProvider;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.svp.ReportFilter;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;

public class RptPortConnections extends RepositoryAccess implements
		GuiDataProvider {

	GuiReportReq grr;

	int rowCount;

	public RptPortConnections(Connection dbc) {
		super(dbc);
		if (TraceLogger.enableTrace)
			TraceLogger.entry(RptPortConnections.class.getName(), "RptPortConnections",
					"dbc");

		// Unlike RptFabricAssets, the table name is set once here rather than per request.
		tableName = "T_RES_PORT";

		if (TraceLogger.enableTrace)
			TraceLogger
					.exit(RptPortConnections.class.getName(), "RptPortConnections");

	}

	public Serializable getReportData(GuiReportReq grr)
			throws GeneralException {

		StringBuffer buf = new StringBuffer(2000);

		

		if (TraceLogger.enableTrace)
			TraceLogger.entry(RptPortConnections.class.getName(), "getReportData", "grr");

		this.grr = grr;

		// A limit below 1, such as 0 or -5, becomes Integer.MAX_VALUE so all rows are read.
		if (grr.rowsToReturn < 1)
			grr.rowsToReturn = Integer.MAX_VALUE;

		RespPortConnections head = new RespPortConnections();
		RespPortConnections curr = null;
		RespPortConnections last = head;
		int totalRows = 0;
		boolean rowSelected = true;
		ReportFilter filter = null;

		if (grr.columnFilters != null)
			filter = new ReportFilter(grr, head);

		try {
			switch (grr.reportSubtype) {
			// Only subtype 104 is supported; any other subtype reaches the default branch and
			// fails with message GEN0125E carrying the report type and subtype.
			case 104:

				buf.append("select ");
				buf.append(FabricDbAccess.PORT_CONNECTIONS);

				break;
			

			default:

				Object args[] = { new Integer(grr.reportType),
						new Integer(grr.reportSubtype) };
				String errmsg = MessageLog
						.getMessage("GEN0125E", args);

				if (TraceLogger.enableTrace)
					TraceLogger
							.exit(RptPortConnections.class.getName(), "getReportData");

				throw new GeneralException(errmsg);
			}

			selectStmt = prepareStmt(buf.toString());
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();
			stmtPhase = 1;

			// for each row
			while (nextResult()) {

				if (curr == null)
					curr = new RespPortConnections();

				// The get calls below read columns in order from this position, so index is read
				// before slot and the sequence must follow the PORT_CONNECTIONS select list.
				colIndex = 1;

				// Checked after curr is allocated but before any column is read, so the object
				// left over when the limit is hit is simply dropped.
				if (rowCount >= grr.rowsToReturn)
					break;

				// for each column

				if (grr.reportSubtype == 104) {
					curr.FabricID = getString(resultSet);
					curr.SwitchID = getString(resultSet);
					curr.Switch_Port = getString(resultSet);
					curr.index = getString(resultSet);
					curr.slot = getString(resultSet);
					curr.Switch_Port_State = getInt(resultSet);
					
					curr.Connection_State = getInt(resultSet);
					
					curr.Connected_Port = getString(resultSet);
					curr.Connected_Port_State = getInt(resultSet);
					
					// Device goes through getTypeString rather than getString, the same reader
					// RptFabricAssets uses for its Type column.
					curr.Device = getTypeString(resultSet);
					curr.Device_State = getInt(resultSet);
				}
				
				// If there is a filter, apply it to a copy of the row.
				// If there is not a filter then rowSelected will be true.

				if (filter != null) {
					RespPortConnections clone = (RespPortConnections) curr.clone();
					rowSelected = filter.isSelected(clone);
				}

				// A rejected row leaves curr in place, so its object is refilled by the next row
				// instead of a new one being allocated.
				if (rowSelected) {
					last.next = curr;
					last = curr;
					curr = null;
					totalRows++;
					rowCount++;
				}
			} // for each row
			closeSelect();
		} catch (SQLException e) {

			if (TraceLogger.enableTrace)
				TraceLogger.exception(RptPortConnections.class.getName(),
						"getReportData", e);
			stmtType = 0;
			sqlError(e);
		} finally {
			closeSelect();
		}

		Serializable ret = packItUp(head.next, totalRows);

		if (TraceLogger.enableTrace)
			TraceLogger
					.exit(RptPortConnections.class.getName(), "getReportData", ret);

		return ret;
	}

	public static RespPortConnections[] packItUp(RespPortConnections l, int max) {

		if (TraceLogger.enableTrace)
			TraceLogger
					.entry(RptPortConnections.class.getName(), "packItUp",
							"head, totalRows");

		RespPortConnections[] ret = new RespPortConnections[max];
		RespPortConnections temp;

		int index = 0;
		while (l != null) {
			temp = l.next;
			// Each row's link is cleared as it is copied, so the returned elements stand alone;
			// max must cover the list length.
			l.next = null;
			ret[index++] = l;
			l = temp;
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(RptPortConnections.class.getName(), "packItUp", ret);

		return ret;
	}

}
