/*
 * Runs one of three SAN asset queries chosen by the request's report subtype and turns the result
 * rows into an array of RespFabricAssets for the GUI. getReportData builds the SQL from
 * FabricDbAccess fragments, reads each row positionally into a row object, and passes it through a
 * ReportFilter when column filters are present. Kept rows are chained after a dummy head node, and
 * packItUp copies that chain into an array sized by the kept-row count. Statement and result set
 * state comes from RepositoryAccess, and closeSelect releases it in a finally block.
 */
package com.ibm.tpc.server.guireq.fabric.reports;

import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.gui.fabric.FabricGuiUtil;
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

public class RptFabricAssets extends RepositoryAccess implements
		GuiDataProvider {

	GuiReportReq grr;

	/**
	 * Counts kept rows; reading stops once it reaches grr.rowsToReturn.
	 */
	int rowCount;

	public RptFabricAssets(Connection dbc) {
		super(dbc);
		if (TraceLogger.enableTrace)
			TraceLogger.entry(RptFabricAssets.class.getName(), "RptFabricAssets",
					"dbc");

		if (TraceLogger.enableTrace)
			TraceLogger.exit(RptFabricAssets.class.getName(), "RptFabricAssets");

	}

	public Serializable getReportData(GuiReportReq grr)
			throws GeneralException {

		StringBuffer buf = new StringBuffer(2000);

		// Report type 102 selects the switch table name and every other type the fabric table;
		// this is decided apart from the subtype switch below.
		if(grr.reportType == 102)
			tableName = "T_RES_SWITCH";
		else
			tableName = "T_RES_FABRIC";
		
		

		if (TraceLogger.enableTrace)
			TraceLogger.entry(RptFabricAssets.class.getName(), "getReportData", "grr");

		this.grr = grr;

		// A zero or negative limit means no limit: for example rowsToReturn 0 becomes
		// Integer.MAX_VALUE, so every row is read.
		if (grr.rowsToReturn < 1)
			grr.rowsToReturn = Integer.MAX_VALUE;

		// head is a dummy node that is never returned; rows are appended after last, and head.next
		// is the first real row.
		RespFabricAssets head = new RespFabricAssets();
		RespFabricAssets curr = null;
		RespFabricAssets last = head;
		int totalRows = 0;
		boolean rowSelected = true;
		ReportFilter filter = null;

		if (grr.columnFilters != null)
			filter = new ReportFilter(grr, head);

		try {
			switch (grr.reportSubtype) {
			case 101:

				buf.append("select ");
				buf.append(FabricDbAccess.SAN_ASSETS_ALL);
				buf.append(" order by FABRIC_ID, TYPE");

				break;
			case 102:

				buf.append("select ");
				buf.append(FabricDbAccess.SAN_ASSETS_SWITCHES);
				buf.append(" order by FABRIC_ID, TYPE");

				break;

			case 103:

				buf.append("select ");
				buf.append(FabricDbAccess.SAN_ASSETS_CONNECTED_DEV);
				buf.append(" order by FABRIC_ID, TYPE");

				break;

			default:

				Object args[] = { new Integer(grr.reportType),
						new Integer(grr.reportSubtype) };
				String errmsg = MessageLog
						.getMessage("GEN0125E", args);

				if (TraceLogger.enableTrace)
					TraceLogger
							.exit(RptFabricAssets.class.getName(), "getReportData");

				throw new GeneralException(errmsg);
			}

			selectStmt = prepareStmt(buf.toString());
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();
			stmtPhase = 1;

			
			// for each row
			while (nextResult()) {
			
				// curr is only replaced after a row is kept, so an object holding a rejected row
				// is reused and overwritten by the next row.
				if (curr == null)
					curr = new RespFabricAssets();

				// Each row restarts the column position at 1 because the get calls below read
				// columns in sequence; their order must match the column order of the selected
				// SAN_ASSETS query.
				colIndex = 1;

				if (rowCount >= grr.rowsToReturn)
					break;

				// for each column
				// slightly different logic for each type of response

				if (grr.reportSubtype == 101) {
					curr.FabricID = getString(resultSet);
					curr.Type = getTypeString(resultSet);
					curr.Label = getString(resultSet);
					curr.WWN = getString(resultSet);
					curr.Status = getInt(resultSet);
				}

				else if (grr.reportSubtype == 102) {

					curr.FabricID = getString(resultSet);
					curr.Type = getTypeString(resultSet);
					curr.Label = getString(resultSet);
					curr.Status = getInt(resultSet);

					curr.IP_Address = getString(resultSet);
					
					curr.Vendor = getString(resultSet);
					curr.Model = getString(resultSet);
					curr.Version = getString(resultSet);
					curr.SerialNumber = getString(resultSet);
					curr.ObjectID = getInt(resultSet);
					
					curr.ManagementID = getString(resultSet);
					curr.ManagementAddress = getString(resultSet);
					curr.Domain = getString(resultSet);
					
					curr.Contact = getString(resultSet);
					curr.WWN = getString(resultSet);
					curr.Location = getString(resultSet);
					
					curr.PhysicalSwitchWWN = getString(resultSet);

					// Same rule as RUSanAssetSwitch.getUISwitchType: a null or blank physical
					// switch WWN labels the row physical, otherwise virtual.
					if (curr.PhysicalSwitchWWN == null
							|| curr.PhysicalSwitchWWN.trim().equals(""))
						curr.SwType = FabricGuiUtil
								.getString("FabricDetails_Physical");
					else
						curr.SwType = FabricGuiUtil
								.getString("FabricDetails_Virtual");

				} else {
					// Only subtype 103 reaches here, since other subtypes threw earlier; it reads
					// the same five columns in the same order as subtype 101.
					curr.FabricID = getString(resultSet);
					curr.Type = getTypeString(resultSet);
					curr.Label = getString(resultSet);
					curr.WWN = getString(resultSet);
					curr.Status = getInt(resultSet);
				}

				// If there is a filter, apply it to a copy of the row.
				// If there is not a filter then rowSelected will be true.

				if (filter != null) {
					RespFabricAssets clone = (RespFabricAssets) curr.clone();
					rowSelected = filter.isSelected(clone);
				}

				if (rowSelected) {
					last.next = curr;
					last = curr;
					curr = null;
					totalRows++;
					rowCount++;
				}
			} // for each row
		} catch (SQLException e) {

			if (TraceLogger.enableTrace)
				TraceLogger.exception(RptFabricAssets.class.getName(),
						"getReportData", e);
			stmtType = 0;
			sqlError(e);
		} finally {
			closeSelect();
		}

		// totalRows equals the number of nodes after head, so packItUp fills its array exactly;
		// with no rows the result is an empty array.
		Serializable ret = packItUp(head.next, totalRows);

		if (TraceLogger.enableTrace)
			TraceLogger
					.exit(RptFabricAssets.class.getName(), "getReportData", ret);

		return ret;
	}

	public static RespFabricAssets[] packItUp(RespFabricAssets l, int max) {

		if (TraceLogger.enableTrace)
			TraceLogger
					.entry(RptFabricAssets.class.getName(), "packItUp",
							"head, totalRows");

		// max must be at least the list length or the copy runs past the array end; getReportData
		// passes the exact count.
		RespFabricAssets[] ret = new RespFabricAssets[max];
		RespFabricAssets temp;

		int index = 0;
		while (l != null) {
			temp = l.next;
			// Clearing next detaches each row so the returned array elements do not reference one
			// another.
			l.next = null;
			ret[index++] = l;
			l = temp;
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(RptFabricAssets.class.getName(), "packItUp", ret);

		return ret;
	}

}
