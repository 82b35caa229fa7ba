package com.syrerio.itsrm.TStorm.gui;

import com.ibm.tpc.gui.config.common.LabelRenderer;
import com.ibm.tpc.gui.fabric.details.SwitchDetailsPanel;
import com.ibm.tpc.gui.tape.common.model.GUILibrary;
import com.ibm.tpc.gui.tape.common.model.TapeDataAccessor;
import com.ibm.tpc.gui.tape.library.LibraryDetailsPanel;
import com.syrerio.itsrm.San.gui.DiskArrayData;
import com.syrerio.itsrm.TStorm.common.CIMOMAgentAdjuster;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.TStorm.server.guireq.RespCIMOM;
import com.syrerio.itsrm.common.MutableShort;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.AskForRowIconInterface;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TJCTableMouseAdapter;
import com.syrerio.itsrm.gui.TableCellRenderers;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.awt.BorderLayout;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This panel only exists to hold a report table and a watcher over that table.
 */
public class CIMOMAgentTable extends JPanel implements GuiRequestor {
	
	
	/*
	 * The data used to generate the table.
	 */
	private GuiReportReq grr;

	private ReportingDDI ddi;
	
	/*
	 * All the infrastructure required to draw a table component.
	 */
	private TJCTable reportTable = new TJCTable();
	/**
	 * Null until a response arrives; the table model and the double-click handler read it
	 * afterwards.
	 */
	private Object[] data = null;
	private CIMOMAgentAdjuster adjuster;
	
	/**
	 * Simple constructor to make ourselves presentable.
	 * @param grr - data to query.
	 */
	public CIMOMAgentTable(GuiReportReq grr, ReportingDDI ddi) {
		this.grr = grr;
		this.ddi = ddi;
	
		// The report request goes out before the adjuster is built, so handleResponse relies on
		// adjuster being set by the time the reply is handled.
		Request request = new GuiReportRequest(grr);
		GuiClient.doRequest(this, request);
		
		adjuster = new CIMOMAgentAdjuster(grr);
	}

    /**
     * When this method is called, it is time to begin to draw the report. 
     */
    public void handleResponse(short status, Response response) {
    	
    	//We are going to use a border layout to make things simpler. 
    	setLayout(new BorderLayout());
		
    	// Statuses above 4 leave data null, which shows the no-data message.
    	if (status <= 4) {
    		data = (RespCIMOM[])response.responseData;
    	}    	
    	
    	int cnt = 0;
    	if (data != null) cnt = data.length;
		
    	// No rows to show. Display a message and carry on.
    	if (cnt == 0) {
    		add(ReportingDDI.getNoDataMessage(grr), BorderLayout.CENTER);
	        return;
		} 
    	
    	// The adjuster may reorder or filter the rows; data is replaced by its array so that row
    	// indexes match the table.
    	adjuster.adjust(data,false);
    	data = (RespCIMOM[])adjuster.getArray();
    	
		CIMOMAgentTableModel tableModel = new CIMOMAgentTableModel();
        tableModel.setFrozenRows(0);   
        reportTable.mouseListener = new SelectListener();
        reportTable.setDataSource(tableModel);
        reportTable.setFrozenColumns(adjuster.frozenColumns);

        // setup column format and renderer
        reportTable.setCellRenderer(MutableShort.class, TableCellRenderers.number);
        reportTable.setCellRenderer(Date.class, TableCellRenderers.date);
        reportTable.setCellRenderer(JLabel.class, new LabelRenderer());
    			
        // The row icon is enabled only for the report subtype that supports drill-down.
        reportTable.setRowIcon(10, hasDrillDown() );
        
        //set for dynamic icon change
        reportTable.iconChanger = tableModel; 
        
        int[] hiddenColumns = adjuster.getHiddenColumns();
        if (hiddenColumns != null) {
            for (int i = 0; i < hiddenColumns.length; i++) {
                reportTable.setColumnHidden(hiddenColumns[i], true);
            }
        }       

		add(reportTable, BorderLayout.CENTER);
        if (ddi != null) {
            ddi.addRowCount(adjuster);
        }
    }

	/**
     * Tells whether the user is allowed to drill down on a row of this report. 
     */
    private boolean hasDrillDown () {
    	boolean hasDrillDown = false;
        int rsubtype = grr.reportSubtype;
        if(rsubtype == 157) {
        	hasDrillDown = true;
        }    	
    	return hasDrillDown;
    }
        
	/**
	 * Receives the table model to manage for row icon changes.
	 */ 
	private class CIMOMAgentTableModel extends TJCTableData implements AskForRowIconInterface {
		private int frozenRows;
		
	    public CIMOMAgentTableModel() {
	    	 columnNames = adjuster.colNames;
	         // Built only after data holds at least one row, so data is never null here.
	         rowCount = data.length;
	         commonAdjuster = adjuster;
	    }

        //Return the data for the requested cell. 
	    public Object getTableDataItem(int row, int col) {
			// The visible column is mapped through translateColumn before the adjuster looks up
			// the cell.
			return adjuster.getCellData(row, adjuster.translateColumn(col));
	    }

	    //Use this method to keep the TJCTable from calling its getTableDataItem method
	    //for every row to figure out if the row icon must be changed.  There is no reason
	    //since we don't change row icons in the middle of this report.
	    public boolean changeIcon(int rowNum){
	    	// With frozenRows set to 0, this is false for every row, so icons are never
	    	// recomputed.
	    	if(rowNum<frozenRows)
	    		return true;
	    	return false;
	    }
	    //The first so many rows are frozen.
	    public void setFrozenRows(int f) {frozenRows=f;}
	}
	
	/**
	 * Inner class prepares what is currently selected to be passed to a drilldown.
	 */
	private class SelectListener extends TJCTableMouseAdapter {
		
		/**
		 * Handle drilldown on a double click. 
		 */
		public void doubleClick(int r, int c) {
			// Drill-down is only offered for subtype 157, the same check as hasDrillDown.
			if(grr.reportSubtype == 157) 
			{
				// r indexes the adjusted data array, which the table model also reads.
				RespCIMOM selectedRow = (RespCIMOM) data[r];
				int deviceID = selectedRow.devID;
				String deviceName = selectedRow.devDisplayName;
				switch (selectedRow.devCategory)
				{
					case 1 :
						showStorageSubsystemDetails (deviceID, deviceName);
						break;
						
					case 2 :
						showSwitchDetails (deviceID, deviceName);
						break;
					
					case 3 :	
						// Tape library details need an asynchronous lookup, so the panel is opened
						// in that requester's response handler.
						TapeLibraryDetailRequester tlr = new TapeLibraryDetailRequester();			
			        	tlr.showDetailsPanel (deviceID);
			        	break;	
					default:
						break;
				}
			}
		}
	}
	
     
     private void showTapeLibraryDetails (GUILibrary singleLibrary) {       
        LibraryDetailsPanel pnlDetails = new LibraryDetailsPanel(singleLibrary, null, null, true);
        ddi.addTab(grr, pnlDetails.getComponent(), null, singleLibrary.getDisplayName());     
    }
    
    
    private void showStorageSubsystemDetails (int deviceID, String deviceName)
	{
        NameList diskArray = new NameList();
        diskArray.nlID = deviceID;
        DiskArrayData diskArrayData = new DiskArrayData(diskArray);
        JComponent subSystemDetailsPanel = diskArrayData.getComponent();
        ddi.addTab(grr, subSystemDetailsPanel, null, deviceName);
 	}
    
 
	private void showSwitchDetails (int deviceID, String deviceName)
	{          
     	  boolean hidePort = true; 
		  SwitchDetailsPanel switchDetails = new SwitchDetailsPanel("switch", "" + deviceID, hidePort);
		  switchDetails.queryData ();
		  ddi.addTab(grr, switchDetails, null, deviceName);
	}
	
	class TapeLibraryDetailRequester implements GuiRequestor {
		TapeDataAccessor tapeAccessor = TapeDataAccessor.getInstance();
		private int libraryInternalId;

		public void showDetailsPanel(int id){
			// libraryInternalId is set after the request is sent; it relies on the response being
			// handled after this method returns.
			tapeAccessor.getAllTapeLibraries(this);  
			libraryInternalId = id;
		}
		
		public void handleResponse(short status, Response response) {
			GUILibrary singleLibrary = null;
	        if (status <= 4) {
	            HashMap hmapAllss = (HashMap) response.responseData; 
	            Vector library = new Vector(hmapAllss.values()); 
	            // -1 skips the lookup and opens no panel.
	            if (libraryInternalId != -1) 
	            {
	            	Iterator iter = library.iterator();
					while (iter.hasNext()) 
					{
						GUILibrary lib = (GUILibrary) iter.next();
						if (lib.getInternalId() == libraryInternalId) {
							singleLibrary = lib;
							break;
						}
					}
	            	// The library may no longer be known.
	            	if (singleLibrary != null)
	            		showTapeLibraryDetails (singleLibrary);
	            }
	            
		}
		
	}


}

}
