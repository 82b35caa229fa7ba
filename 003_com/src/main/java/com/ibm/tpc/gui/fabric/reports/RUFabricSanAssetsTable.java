/*
 * Shows a roll-up fabric SAN asset report as a panel holding a table. The constructor sends the
 * report request. The response callback copies the returned objects into a Vector; if any arrived,
 * it wraps them in an RUFabricSanAssetAdjuster and an RUModel, sets the renderers and adds the
 * table, and otherwise it adds the no-data message.
 */
package com.ibm.tpc.gui.fabric.reports;

import com.ibm.tpc.rollup.RUModel;
import com.ibm.tpc.server.guireq.fabric.reports.RUFabricSanAssetAdjuster;
import com.syrerio.itsrm.TStorm.common.RUAdjusterAdapter;
import com.syrerio.itsrm.TStorm.gui.ReportingDDI;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TableCellRenderers;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Vector;

import javax.swing.JPanel;

public class RUFabricSanAssetsTable extends JPanel implements GuiRequestor {

	protected TJCTable table = new TJCTable();
	
	protected GuiReportReq grr;
	protected ReportingDDI ddi;
	protected Vector rows;
	protected RUAdjusterAdapter adjuster; 
	
	public RUFabricSanAssetsTable(GuiReportReq req, ReportingDDI rddi) {
		// Tracing calls run only while TraceLogger.enableTrace is set.
		if(TraceLogger.enableTrace) TraceLogger.entry(RUFabricSanAssetsTable.class.getName(),
				"RUFabricSanAssetsTable", "GuiReportReq req, ReportingDDI rddi");
		
		grr = req;
		ddi = rddi;
		
		//make the request
		Request request = new GuiReportRequest(req);
		GuiClient.doRequest(this, request);
		
		setLayout(new BorderLayout());
		
		if(TraceLogger.enableTrace) TraceLogger.exit(RUFabricSanAssetsTable.class.getName(),
				"RUFabricSanAssetsTable", "");
	}
	
	/**
	 * Handle this response. Collect the returned rows, wrap them in the
	 * adjuster and add the table to the panel for display.
	 */ 
	public void handleResponse(short rc, Response resp) {
		
		if(TraceLogger.enableTrace) TraceLogger.entry(getClass().getName(), "handleResponse", "");
		
		Object[] temp;
		
		int cnt=0;
		// Codes up to 4 count as success; on any other code, or on a null payload, rows is not
		// rebuilt.
		if (rc <= 4) {
			temp = (Object[])resp.responseData;
			if(temp != null){
			    rows = new Vector();
				for(int i=0; i < temp.length; i++){
				    rows.add(temp[i]);
				}
			}
		}
		// rows can still be null when no successful payload arrived, so the count stays 0 and the
		// no-data message is shown.
		if (rows != null) {
			cnt = rows.size();
		}
		
		if (cnt == 0){
			Component comp = ReportingDDI.getNoDataMessage(grr);
			add(comp, BorderLayout.CENTER);
			
			return;
		} 
		
        // The adjuster and the model below share the same Vector of rows.
        adjuster = new RUFabricSanAssetAdjuster(grr, rows);
		
	    table.setDataSource(new RUModel(adjuster, rows));
	    //Use the space renderer for MutableLong
	    table.setCellRenderer(MutableLong.class, 
				TableCellRenderers.space);
	    //Use the number renderer if MutableInteger
		table.setCellRenderer(MutableInteger.class, 
				TableCellRenderers.number);    
		
		//add the row count to the report
		ddi.addRowCount(adjuster);
		
		//add the table to the panel for display
		add(table, BorderLayout.CENTER);
		
		if(TraceLogger.enableTrace) TraceLogger.exit(getClass().getName(),
				"handleResponse");
	}
	
}
