/*
 * Requests a rollup report of disks by unallocated space when it is built and, on response, copies
 * the returned rows into a Vector that both RUAssetDiskAdjuster and RUModel read. Subtypes 147
 * through 150 choose frozen rows, row icons and highlighting; in subtype 148 a total row is kept
 * frozen at the top and is left out of the data count. SelectListener sorts the table on header
 * clicks and, on a double-click, opens a report for the row's server, switching subtype 149 to 147
 * and 150 to 148.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.ibm.tpc.rollup.RUModel;
import com.syrerio.itsrm.TStorm.common.RUAdjusterAdapter;
import com.syrerio.itsrm.TStorm.common.RUAssetDiskAdjuster;
import com.syrerio.itsrm.TStorm.common.RUAssetDiskByUnallocatedSpace;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.common.MutableDouble;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableMouseAdapter;
import com.syrerio.itsrm.gui.TableCellRenderers;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.Vector;

import javax.swing.JPanel;

public class RUAssetDiskByUnallocatedSpaceTable extends JPanel implements GuiRequestor {
    protected TJCTable table = new TJCTable();
    protected Vector rows;
    protected GuiReportReq grr;
    protected ReportingDDI ddi;
    protected RUAdjusterAdapter adjuster;

    public RUAssetDiskByUnallocatedSpaceTable(GuiReportReq req, ReportingDDI rddi){
    	if (TraceLogger.enableTrace) {
			TraceLogger.entry(RUAssetDiskByUnallocatedSpaceTable.class.getName(), 
					"RUAssetDiskByUnallocatedSpaceTable", "GuiReportReq req, ReportingDDI rddi");
		}
        grr = req;
        ddi = rddi;

        Request request = new GuiReportRequest(req);
		GuiClient.doRequest(this, request);
					
        // The layout is set here, and handleResponse later adds either the table or the no-data
        // message to its CENTER.
        setLayout(new BorderLayout());
        if (TraceLogger.enableTrace) {
			TraceLogger.exit(RUAssetDiskByUnallocatedSpaceTable.class.getName(), 
					"RUAssetDiskByUnallocatedSpaceTable", "");
    	}
    }

	
	public void handleResponse(short status, Response response) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(RUModel.class.getName(), "handleResponse", "");
		}					
		int tmpCnt = 0;
		// status codes above 4 are errors
		if (status <= 4) {
			// rows is set only for a success status with non-null data; otherwise it keeps its
			// earlier value, which starts out null.
			Object[] temp = (Object[]) response.responseData;	
			if (temp != null) {
				rows = new Vector();
				for(int i = 0; i < temp.length ; i++ ){
					rows.add(temp[i]);
				}	
			}
		}
		if (rows != null) {
			tmpCnt = rows.size();
		}
		// For example, a subtype 148 response with one row, the total alone, gives a count of 0
		// and shows the no-data message.
		if (grr.reportSubtype == 148) { //remove Total row from data count
			tmpCnt--;
		}
        
		if (rows != null && tmpCnt != 0) {     
			//call AssetDiskAdjuster
				adjuster = new RUAssetDiskAdjuster(grr, rows);	
		        table.mouseListener = new SelectListener();
		        RUModel rum = new RUModel(adjuster, rows);
		        table.setDataSource(rum);
		        table.setFrozenColumns(adjuster.getFrozenColumns());
		        // For subtypes other than these four, the model and table keep their default
		        // frozen rows and row icons.
		        switch (grr.reportSubtype) {
		        	case 147:
				        rum.setFrozenRows(0); //all rows scroll
			        	table.setRowIcon(10, false);  
	        			break;
		        	case 148:
				        rum.setFrozenRows(1); //total row frozen 
				        table.setFrozenRows(1);
				        // Row 0, the frozen total row, gets a yellow background.
				        table.setRowBackground(0, Color.YELLOW);
				        table.setRowIcon(10, false); 
	        			break;
		        	case 149:
		        	case 150:
				        rum.setFrozenRows(0); //all rows scroll
				        table.setRowIcon(10, true); 
			        	break;
		        }	       
		        // Long and double values are drawn as space amounts and integers as plain numbers.
		        table.setCellRenderer(MutableLong.class,  TableCellRenderers.space); 
		        table.setCellRenderer(MutableDouble.class,  TableCellRenderers.space); 
				table.setCellRenderer(MutableInteger.class,  TableCellRenderers.number); 
				table.iconChanger = rum;
				ddi.addRowCount(adjuster);
				this.add(table, BorderLayout.CENTER);	
				if (TraceLogger.enableTrace) {
					TraceLogger.exit(RUModel.class.getName(), "handleResponse");
				}					
				// Returning here keeps the no-data message below from being added as well.
				return;			      		   
		} 
				
		this.add(ReportingDDI.getNoDataMessage(grr), BorderLayout.CENTER);			
	}

	public class SelectListener extends TJCTableMouseAdapter {
        @Override
        public boolean select(int viewRow, int viewCol){
        	// A negative row with a valid column is a header click. Clicking the column that is
        	// already sorted in direction 0 sorts it in direction 1; any other click sorts in
        	// direction 0, so repeated clicks on one column alternate.
        	if (viewRow < 0 && viewCol >= 0 ) {  //sort
        		int sortDirection = 0;
    			if (table.getSortColumn() == viewCol && table.getSortDirection() == 0) {
    				sortDirection = 1;
    			}
    			table.sortByColumn(viewCol, sortDirection);
        	}
            // Only clicks on data rows count as a selection.
            return (viewRow >= 0);
        }
                   
        @Override
        public void doubleClick(int r, int c){
        	// r is used directly as an index into rows.
        	RUAssetDiskByUnallocatedSpace o = (RUAssetDiskByUnallocatedSpace)rows.elementAt(r);
            int id = o.getTpcServerId();
        	GuiReportReq newGrr = grr.explode(id);
        	String reportTitle = o.getTpcServerName();
       	    // Subtype 149 drills into 147 and 150 into 148; any other subtype keeps whatever
       	    // subtype explode gives.
       	    if (grr.reportSubtype == 149) {
       	    	newGrr.reportSubtype = 147;
       	    	
       	    } else if (grr.reportSubtype == 150) {
       	    	newGrr.reportSubtype = 148;
       	    } 
            ddi.addReport(grr, newGrr, reportTitle);        					     

        }
    }
	
	
}
