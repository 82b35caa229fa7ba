/*
 * Serves the RU fabric SAN asset reports by loading every row from a repository table class picked
 * by report subtype and then dropping rows that fail the request's column filters. getReportData
 * selects the table and calls its select method, and it wraps an SQL failure in a GeneralException
 * with message GEN0125E. It returns the kept rows as an Object array. filterInstances applies an
 * RUReportFilter that builds its adjuster as an RUFabricSanAssetAdjuster for the same request.
 */
package com.ibm.tpc.server.guireq.fabric.reports;

import com.syrerio.itsrm.TStorm.common.RUAdjusterAdapter;
import com.syrerio.itsrm.TStorm.repository.GuiDataProvider;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.svp.RUReportFilter;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TRUFabricSanAssetAll;
import com.syrerio.itsrm.repository.TRUFabricSanAssetConnected;
import com.syrerio.itsrm.repository.TRUFabricSanAssetSwitch;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

public class RptRUFabricSanAsset 
implements GuiDataProvider {
	
	private GuiReportReq grr;
	
	private int rowCount;
	
	private TRUFabricSanAssetAll truf;
	
	public RUAdjusterAdapter ruaa = null;

	
	/**
	 * The constructor.
	 * @param dbc 
	 */
	public RptRUFabricSanAsset(Connection dbc) {
		
		super();
		
		if (TraceLogger.enableTrace)
			TraceLogger.entry(RptRUFabricSanAsset.class.getName(), "RptRUSanAsset", "dbc");
	

		if (TraceLogger.enableTrace)
			TraceLogger.exit(RptRUFabricSanAsset.class.getName(), "RptRUSanAsset");

	}

	/*
	 * Get data for the requested GuiReportReq by instantiating
	 * TRU... classes to extract the data for the requested subtype
	 * of Report, and then filtering the result.
	 * 
	 * (non-Javadoc)
	 * @see com.syrerio.itsrm.TStorm.repository.GuiDataProvider#getReportData(com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq)
	 */
	public Serializable getReportData(GuiReportReq grr) throws GeneralException {
		
		String errmsg;
		if (TraceLogger.enableTrace)
			TraceLogger.entry(RptRUFabricSanAsset.class.getName(),
					"RptRUSanAsset", "GuiReportReq grr");
		TRUFabricSanAssetAll table = null;
		
		String msgIfError = "GEN0125E";

		Vector rusas = null;
		
		// A new adjuster for this request is stored in the public ruaa field on every call, before
		// any query runs.
		ruaa = new RUFabricSanAssetAdjuster(grr);

		
		try {

			switch (grr.reportSubtype) {

			// Subtypes 133, 134 and 135 pick the all-assets, connected-device and switch tables;
			// the latter two are held through the TRUFabricSanAssetAll type.
			case 133:
				table = new TRUFabricSanAssetAll();
			break;
			case 134:
				table = new TRUFabricSanAssetConnected();
			break;
			case 135:
				table = new TRUFabricSanAssetSwitch();
			break;
			}
			
			rusas = table.select();

		} catch (SQLException se) {
			String args[] = { "test" };
			errmsg = MessageLog.getMessage(msgIfError, args);
			if (TraceLogger.enableTrace)
				TraceLogger.exit(RptRUFabricSanAsset.class.getName(), "getReportData");
			throw new GeneralException(errmsg);
		}

		
		// apply filtering criteria to the returned Vector
		Vector filteredRows = filterInstances(grr, rusas);
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(RptRUFabricSanAsset.class.getName(), "RptRUSanAsset");
		
		return filteredRows.toArray();
		

	}

	private Vector filterInstances(GuiReportReq grr, Vector rows) throws GeneralException {
		
		// With no column filters, whether null or an empty array, the Vector is returned
		// untouched.
		if ((grr.columnFilters == null) || (grr.columnFilters.length == 0))
		    return rows;

		RUReportFilter filter = new RUReportFilter(grr, rows) {
			public RUAdjusterAdapter getPremadeAdjuster() {
				return new RUFabricSanAssetAdjuster(this.grr);
			}
		};

		// The filter was built over this same Vector and tests rows by index, so walking from the
		// end keeps each unvisited index on its original row: with three rows, removing index 2
		// does not move rows 0 and 1.
		for (int i = rows.size()-1; i >= 0; i--) {
			boolean b = filter.isSelected(i);
			if (!b) {
				rows.remove(i);
			}
		}

		return rows;
	}	

}
