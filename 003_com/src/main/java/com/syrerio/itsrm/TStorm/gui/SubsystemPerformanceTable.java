package com.syrerio.itsrm.TStorm.gui;

import com.ibm.tpc.gui.perf.common.model.PmUtilities;
import com.ibm.tpc.perf.api.IMetric;
import com.ibm.tpc.perf.api.IPerfData;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.klg.jclass.table.JCSortEvent;
import com.syrerio.itsrm.TStorm.common.MetricsManager;
import com.syrerio.itsrm.TStorm.common.SubsystemPerformanceAdjuster;
import com.syrerio.itsrm.TStorm.common.SubsystemPerformanceGrapher;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MetricValue;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.common.MutableLongExt;
import com.syrerio.itsrm.common.MutableShort;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.AskForRowIconInterface;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.HistoryChoiceInterface;
import com.syrerio.itsrm.gui.TJCDrillTable;
import com.syrerio.itsrm.gui.TJCDrillTableMouseInterface;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableMouseInterface;
import com.syrerio.itsrm.gui.TableCellRenderers;
import com.syrerio.itsrm.pm.common.PerfReport;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.guireq.PartitionedReport;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.JPanel;

public class SubsystemPerformanceTable
		extends JPanel
		implements GuiRequestor,
		TJCDrillTableMouseInterface,
		DisplaysChartPopupInterface,
		HistoryChoiceInterface,
		ActionListener {
    public static final byte FIRST_CHART_ID = 1;   // first chart id returned by getCharts
    
    ArrayList               m_filteredMetricsAll;              // list of filtered metrics for all data rows
    ArrayList               m_filteredMetricsSelected;         // list of filtered metrics for selected data rows
    HashMap                 m_metricsColumnIndex;              // map from metric name to column index in data model
    IMetric[]               m_reportMetrics;
                                                               // list of metrics for the report
	private GuiReportReq grr = null;
							// details about this report - this does belong to this object and can
							// be changed by the object
	private MetricsForChartDialog	chartDialog;
									// metrics selection dialog
	private ReportingDDI	ddi = null;
							// for interfacing with drill down panel
	
	private SubsystemPerformanceAdjuster adjuster;
									// adjusts the report data for the subsystem table
	private SubsystemPerformanceGrapher grapher;
	private SubsystemPerformanceTableModel ssModel;		// table model for the table


	/* ---------------------------------------------------------------------- */
	/* SubsystemPerformanceTable Method <init> */
	/* ---------------------------------------------------------------------- */
	/**
	 * Constructor.
	 * 
	 * @param grr details about the report required
	 * @param ddi interface to the drill down panel
	 */

	public SubsystemPerformanceTable(GuiReportReq grr, ReportingDDI ddi) {

		// The request in grr is owned and edited by this table: the constructor fills
		// selectedMetrics or selectedColumns, initTable stores partitionToken and actionPerformed
		// sets chartSubtype.
		this.grr = grr;
		this.ddi = ddi;

		// Set up the metrics based on the report subtype. If this report is being drilled down
		// from another report, then we'll use the columns selected in the other report to drive
		// the columns in this table.
		
		if (grr.selectedMetrics == null)
			grr.selectedMetrics = MetricsManager.getCounterTypes(grr.reportSubtype);
		else if (grr.selectedColumns == null) {
			// A drill-down request arrives with selectedMetrics set but no selectedColumns, so the
			// column list is rebuilt from the metrics. The cast to Integer fails if a selected
			// counter type has no entry in this subtype's map.
			Map map = MetricsManager.getCounterTypeToColumnIdMap(grr.reportSubtype);
			int hdrCols = SubsystemPerformanceAdjuster.getPerfReportNonMetricColumns(grr.reportSubtype);
			// Layout of selectedColumns: the non-metric header columns first, then one column id
			// per selected metric. With 3 header columns and 2 metrics the array has 5 entries.
			grr.selectedColumns = new int[hdrCols + grr.selectedMetrics.length];

			// Header columns keep their own positions, so entry n holds n (0, 1, 2 for 3 header
			// columns).
			for (int cnt = 0; cnt < hdrCols; cnt++)
				grr.selectedColumns[cnt] = cnt;

			for (int cnt = 0; cnt < grr.selectedMetrics.length; cnt++)
				grr.selectedColumns[cnt + hdrCols] =
					((Integer)map.get(new Integer(grr.selectedMetrics[cnt]))).intValue();
		}
		
		// Build the request object and send it to the server using the GuiClient object to access
		// the comm library using this SubsystemPerformanceTable as the receiver of the
		// asynchronous response message
		
		Request request = new GuiReportRequest(grr);
		// The response arrives asynchronously through handleResponse, which reads adjuster. The
		// adjuster and grapher are built in the lines after this call, so a response delivered
		// before the constructor returns would find them still null.
		GuiClient.doRequest(this, request);			
		setLayout(new BorderLayout());
		adjuster = new SubsystemPerformanceAdjuster(grr);
		grapher = new SubsystemPerformanceGrapher();
	}




	/* ---------------------------------------------------------------------- */
	/* SubsystemPerformanceTable Method <init> */
	/* ---------------------------------------------------------------------- */
	/**
	 * Empty constructor; leaves the table uninitialized.
	 * 
	 */
	public SubsystemPerformanceTable( String rptName, String deviceType, String serialNumber, String assignTime ) {
	}




	/* ---------------------------------------------------------------------- */
	/* SubsystemPerformanceTable Method getCharts */
	/* ---------------------------------------------------------------------- */
	/**
	 * Returns the chart titles and chart ids for the metrics of the given report subtype.
	 * 
	 */

	public Object[] getCharts(int reportType, int reportSubtype) {
		Object[] array = new Object[2];
		String[] messageArray;
		byte[]   reportArray;
		IMetric[] metrics = MetricsManager.getMetrics(reportSubtype);
		// Both returned arrays have one entry per metric of the subtype. If there are no metrics,
		// both arrays are empty.
		int nr =  metrics.length;
	
		messageArray = new String[nr];
		reportArray  = new byte[nr];
	
		for ( int i = 0; i < nr; i++ ) {
			messageArray[i] = MessageLog.getMessageNoID("STG1260T", metrics[i].getName() );
			// Chart ids start at FIRST_CHART_ID and follow metric order; with FIRST_CHART_ID 1 the
			// third metric gets id 3. The cast to byte wraps once the id passes 127.
			reportArray[i]  = (byte)(FIRST_CHART_ID + i);
		}
		array[0] = messageArray;
		array[1] = reportArray;	
		return( array );
	}



	/* ---------------------------------------------------------------------- */
	/* SubsystemPerformanceTable Method getChoices */
	/* ---------------------------------------------------------------------- */
	/**
	 * Returns the choice texts, label types and ids for the metrics of the given report subtype.
	 * 
	 */

	public Object[] getChoices(int reportType, int reportSubtype) {
		Object[] array = new Object[3];
		String[] messageArray;
		byte[] labelArray;
		byte[] reportArray;
		// Returns three parallel arrays, one entry per metric: the text, the label type and the
		// id. Unlike getCharts, these ids start at 0.
		IMetric[] metrics = MetricsManager.getMetrics(reportSubtype);
		int nr =  metrics.length;
	
		messageArray = new String[nr];
		labelArray   = new byte[nr]; 
		reportArray  = new byte[nr];
	
		for ( int i = 0; i < nr; i++) {
			messageArray[i] = MessageLog.getMessageNoID("STG7720L") + " " + metrics[i].getName();
			// Every choice gets the same label type, 6.
			labelArray[i]   = 6;
			reportArray[i]  = (byte)i;
		}
		array[0] = messageArray;
		array[1] = labelArray;
		array[2] = reportArray;	
		return( array );
	}




	/* ---------------------------------------------------------------------- */
	/* SubsystemPerformanceTable Method getGraphID - Called by the menu to get the paramaters needed to 
	* produce a chart.
	* 
	* @param selectedCommand - contains the menu text that was selected
	* @return [0] = chart ID of next chart to display, [1] is left at 0 */
	/* ---------------------------------------------------------------------- */
	public int[] getGraphID(String selectedCommand) {		
		// Only entry 0 is set; entry 1 stays 0. The selected command is not read, so every metric
		// chart uses the same subtype.
		int[] array = new int[2];
								 
		array[0] = 101;          // chart subtype used for metric charts		
		
		return( array );
	}



	/* ---------------------------------------------------------------------- */
	/* SubsystemPerformanceTable Method getShowsPopup */
	/* ---------------------------------------------------------------------- */
	/**
	 * This method is part of DisplaysChartPopupInterface.  It returns this object, which handles
	 * the popup when the user clicks on the table.
	 */

	public TJCTableMouseInterface getShowsPopup() {

		return (TJCTableMouseInterface)this;
	}


	/* ---------------------------------------------------------------------- */
	/* SubsystemPerformanceTable Method actionPerformed */
	/* ---------------------------------------------------------------------- */
	/**
	 * Common entry point for action events.  
	 * 
	 * @param e action event
	 */

	public void actionPerformed(ActionEvent e) {
		int[]        selectedMetricIndices;        // indices of user selected metrics
		IMetric[]    chosenMetrics;                // array of selected metrics ( will resolve for all)
        int[]        desiredRows;                  // rows to chart
        String       actionCommand;
		
		// Typically here user wants a chart or a history.  This depends
		// on the action.

        
		actionCommand = e.getActionCommand();
		// chartDialog is set by showPopup, which opens the dialog with this object as its
		// listener. This method therefore assumes showPopup has already run.
		selectedMetricIndices = chartDialog.getSelectedMetricIndices();
		chosenMetrics = new IMetric[selectedMetricIndices.length];
		
        // Here we are being asked to produce a chart with all the data.
		// first we need to get a list of all the row indices
		
		if (actionCommand.equals(MetricsForChartDialog.OK) && 
		        chartDialog.isAllRowSelected()) {
            // so user wants to chart all the rows now resolve the selected metrics  
		    for (int idx = 0; idx < chosenMetrics.length; idx++)
		        chosenMetrics[idx] = (IMetric)m_filteredMetricsAll.get(selectedMetricIndices[idx]);
		    
            // now set up an array which has the indexes of all rows in the data array
            desiredRows = new int[data.length];
            // Each display row i + frozenLabels is mapped to its data row, then the label offset
            // is taken off. The result lists all data rows in the table's current sort order, not
            // the order of the data array.
            for (int i = desiredRows.length - 1; i >= 0; i--)
                desiredRows[i] =  ((table.getDataRow(i + adjuster.frozenLabels)) - adjuster.frozenLabels);
                                                    
		} else
		if (actionCommand.equals(MetricsForChartDialog.OK) && 
		    !chartDialog.isAllRowSelected()) {
		    // so user wants to chart the selected rows now resolve the selected metrics
            for (int idx = 0; idx < chosenMetrics.length; idx++)
                chosenMetrics[idx] = (IMetric)m_filteredMetricsSelected.get(selectedMetricIndices[idx]);
            // getSelectedDataRows counts the label rows, so frozenLabels is subtracted below to
            // turn them into data array indexes.
            desiredRows = table.getSelectedDataRows();
            for (int i = 0; i < desiredRows.length; i++)
                desiredRows[i] -= adjuster.frozenLabels;                                       
		} else {
			// cancelled
			chartDialog.dispose();
			return;
		}
		// The dialog is released on every path, the cancel path included, so each popup builds a
		// fresh dialog.
		chartDialog.dispose();
		
		
		// if we do not have any metrics passed then display an error
		
		if ((chosenMetrics == null) ||
		    (chosenMetrics.length < 1)) {
            String msg = Util.getString("PMSG_NoMetricsSelected"); 
            GeneralException ex = new GeneralException(msg);
            GuiMain.displayException(ex);
			return;
		}
				
		// validate the passed metrics to determine if they are compatible with a combined chart
		
		if (!validateMetricSelection(chosenMetrics)) {
		    String msg = Util.getString("PMSG_IncompatibleMetricSet"); 
            GeneralException ex = new GeneralException(msg);
            GuiMain.displayException(ex);
			return;
		}
		
		// get the data table column indeces
				
		int[] columnsToChart = new int[chosenMetrics.length];
		// Maps each metric to its column in the table by name key. The map is filled in
		// handleReportMetrics; a metric missing from it would fail on the Integer cast.
		for (int idx = 0; idx < chosenMetrics.length; idx++)
		        columnsToChart[idx] = ((Integer) m_metricsColumnIndex.get(chosenMetrics[idx].getNameKey())).intValue();
		
		
		// now we can create the chart or history
		if(chartDialog.isChartSelected()) {
		    int[] reportID = getGraphID(actionCommand);
		    // The chart subtype is stored in the shared request before the grapher reads it.
		    grr.chartSubtype = (byte)reportID[0];
		    grapher.createChart(grr, desiredRows, columnsToChart, chosenMetrics, adjuster, ddi, null);
		} else {
		   // The history goes into a new request (newGrr); the drill-down panel then shows it as a
		   // child of the current report.
		   GuiReportReq newGrr = grapher.createHistory(grr, this.data, chosenMetrics, desiredRows, chartDialog.isOrderByMetric(), false);		
		   ddi.addObject(grr, "com.syrerio.itsrm.TStorm.gui.SubsystemPerfHistChart", newGrr, MessageLog.getMessageNoID("STG1279T"), newGrr.historyTitle, (HistoryChoiceInterface)this);		
		}

	}



	/* ---------------------------------------------------------------------- */
	/* SubsystemPerformanceTable Method doubleClick */
	/* ---------------------------------------------------------------------- */
	/**
	 * A double click drills down into the table so make it happen.
	 * 
	 * @param row data row clicked
	 * @param col data column clicked (in this case don't care)
	 */

	public void doubleClick(int row,
	                        int col) {

		drillDown(row, col);
	}



	/* ---------------------------------------------------------------------- */
	/* SubsystemPerformanceTable Method drillDown */
	/* ---------------------------------------------------------------------- */
	/**
	 * This is an alternate entry point that comes from TJCDrillTable Popup when the user right
	 * clicks on the table and selects drill down.
	 * 
	 */

	public void drillDown(int row,
	                      int col,
	                      Component comp,
	                      int x,
	                      int y) {

		drillDown(row, col);
	}



	/* ---------------------------------------------------------------------- */
	/* SubsystemPerformanceTable Method drillUp */
	/* ---------------------------------------------------------------------- */
	/**
	 * This is an alternate entry point that comes from TJCDrillTable Popup when the user right
	 * clicks on the table and selects drill up.
	 * 
	 */

	public void drillUp(int row,
	                    int col,
	                    Component comp,
	                    int x,
	                    int y) {

		drillUp(row, col);
	}



	/* ---------------------------------------------------------------------- */
	/* SubsystemPerformanceTable Method handleResponse */
	/* ---------------------------------------------------------------------- */
	/**
	 * Receives the asynchronous response to our report request.  Any message in the report is
	 * displayed, then the table is either initialized or extended with the returned data.
	 * 
	 * @param completionCode
	 * @param response from the server side code that services the reports
	 */

	public void handleResponse(short completionCode, Response response) {
		PartitionedReport partition = null;

		// Completion codes above 4 are ignored, so the table stays empty and no error is shown.
		if (completionCode <= 4) {
		  
			partition = (PartitionedReport) response.responseData;
			
			// Any message the server attached is shown before the rows are processed. If the
			// message has arguments, only the first one is put into the text.
			if ( ((PerfReport)partition.prData).message != null ) {
			  String id = ((PerfReport)partition.prData).message.messageID;
		      Object[] args = (Object[]) ((PerfReport)partition.prData).message.args;
		      String msg;
		      if (args != null  &&  args.length > 0)
		        msg = Util.getString(id, new String[] { args[0].toString() });
		      else
		        msg = Util.getString(id);
		      GeneralException e = new GeneralException(msg);
		      GuiMain.displayException(e);		      
			}

			
			// The first partition builds the table; each later partition adds its rows to it. data
			// only stays null when the first partition had no rows.
			if (data == null)
				initTable(partition);
			else
				appendToTable(partition);
		}
	}



	/* ---------------------------------------------------------------------- */
	/* SubsystemPerformanceTable Method initTable */
	/* ---------------------------------------------------------------------- */
	/**
	 * This method is called from the handle results method when the data comes back from the server
	 * and we need to updates the table to contain the results.
	 * 
	 * We will first perform any required adjustments to the data and then we will initialize the
	 * table.
	 * 
	 * @param partition report partition returned from the server side
	 */

	private void initTable(PartitionedReport partition) {
		int cnt;
		
		PerfReport report = (PerfReport) partition.prData;

		if (report.message != null)
			GuiMain.displayException(report.message);
		
		// A status above 4, a null data field or an empty data array all count as no data.
		if (report.status <= 4)
			if (report.data == null  ||  ((Object[])report.data).length == 0)
				data = null;
			else
				data = (IPerfData[]) report.data;
		else
			data = null;
		
		if (data != null) 
		    cnt = data.length;
		else
		    cnt = 0;
		
		// With no rows only the no-data message is shown, and any pending jump to a chart is
		// cancelled. In this case no table model is built and the table is never added.
		if (cnt == 0) {
			add(ReportingDDI.getNoDataMessage(grr), BorderLayout.CENTER);
			ddi.jumpToChart = false;
			return;
		}

		// Later requests use this token to refer to the same partitioned result.
		grr.partitionToken = partition.prID;

		// The adjuster may add rows, such as label or total rows, so data is replaced with the
		// adjusted array before anything reads it.
		adjuster.adjust(data, false);
		data = (IPerfData[])adjuster.getArray();

		// set up the information about the metrics
		
		handleReportMetrics();

		// Set the behavior of the table.

		table.mouseListener = this;
		table.mouseDrillListener = this;
		// The model reads the adjuster and data directly, so it has to be built after the
		// adjustment.
		ssModel = new SubsystemPerformanceTableModel(table, partition);       
		table.setDataSource(ssModel);		
		
		// Each cell value type has its own renderer, so a value is shown according to its class
		// (percent, number, space, interval, date or metric).
		table.setCellRenderer(MutableShort.class, TableCellRenderers.percent);
		table.setCellRenderer(MutableInteger.class, TableCellRenderers.number);
		table.setCellRenderer(MutableLong.class, TableCellRenderers.space);
		table.setCellRenderer(MutableLongExt.class, TableCellRenderers.interval);
		table.setCellRenderer(Date.class, TableCellRenderers.date);
		table.setCellRenderer(MetricValue.class, TableCellRenderers.metric);
		
		table.setFrozenColumns(adjuster.frozenColumns);
		table.setFrozenRows(adjuster.frozenRows);
		
		// Subtypes not listed here keep the table's default row icon.
		switch (grr.reportSubtype) {

		  // the row icon depends on the report subtype

		  case 77:
		  case 91:
		  case 92:
		  case 94:
		  case 95:
          case 96:
          case 110:
			table.setRowIcon(23);
			break;

		  case 93:
		  case 97:
		    table.setRowIcon(22);
		    break;
		}
		
		// Rows answered false by the model's changeIcon show the blank icon.
		table.alternateRowIcon = TJCDrillTable.blankIcon;									// use a blank icon
		((TJCTable)table).iconChanger = ssModel;	
		
		// color the totals row

		if (adjuster.totalRow > 0)
		    table.setRowBackground(0 + adjuster.frozenLabels, Color.yellow);
		                                            
		// hide any columns

		int[] hiddenColumns = adjuster.getHiddenColumns();
		if (hiddenColumns != null)
		    for (int i = 0; i < hiddenColumns.length; i++)
				table.setColumnHidden(hiddenColumns[i], true);
				
		// if no ordering of the results has been specified then set the default ordering now
 
		if (grr.pmSortOrder == null) {
            int[] sortCols;
            int[] sortDirs;		    
		    
		    // the default ordering depends on the report subtype
		    
		    if (grr.reportSubtype == 77 ||
		        grr.reportSubtype == 105) {
		        sortCols = new int[] {0, 1};
		        sortDirs = new int[] {0, 1};		        
		    } else {
                sortCols = new int[] {0, 1, 2};
                sortDirs = new int[] {0, 0, 1};		        
		    }
		        		   
		    table.sortByColumn(sortCols, sortDirs);
		}  
		
		// The label rows are frozen after sorting.
		table.setFrozenLabelRows(adjuster.frozenLabels);
		
		ddi.addRowCount(adjuster);
		add(table, BorderLayout.CENTER);

		// reset the request to jump to a chart
		if (ddi.jumpToChart) {
		    ddi.jumpToChart = false;
		}
	}



	/* ---------------------------------------------------------------------- */
	/* SubsystemPerformanceTable Method appendToTable */
	/* ---------------------------------------------------------------------- */
	/*
	 * This method is called from the handle results method when more data comes back from the server
	 * and we want to append this to the table.
	 * 
	 * We will first perform any required adjustments to the data and then we will append it to the
	 * table.
	 * 
	 * param partition report partition returned from the server side
	 */

	private void appendToTable(PartitionedReport partition) {
	  
		IPerfData[] appendArray;		                // data to append
		IPerfData[] currArray;		                    // data already in the table

		PerfReport report = (PerfReport) partition.prData;
		// report.data is cast without a null check, unlike initTable, so every partition after the
		// first must carry an array.
		appendArray = (IPerfData[])report.data;

		// first adjusted the appended data
		
		adjuster.adjust(appendArray, false);

		// get the current array and use that to create an expanded one given arrays have to be sized at creation
		
		currArray = data;
		// Java arrays have a fixed size, so a bigger array is made here; the model is expected to
		// copy the old and new rows into it.
		data = new IPerfData[currArray.length + appendArray.length];
		ssModel.appendRows(data, currArray, partition, adjuster);

		ddi.addRowCount(adjuster);
	}



	/* ---------------------------------------------------------------------- */
	/* SubsystemPerformanceTable Method select */
	/* ---------------------------------------------------------------------- */
	/**
	 * This method is called to find out what rows of a cell are not selectable. We return true on
	 * any rows that may be used for operation.
	 * 
	 * @return true if the given row can be selected
	 * @param row row number number on display
	 * @param column column number in display
	 */

	public boolean select(int row,
	                      int column) {
		// the label rows are not selectable
		return (row >= adjuster.frozenLabels);
	}



	/* ---------------------------------------------------------------------- */
	/* SubsystemPerformanceTable Method selectionChanged */
	/* ---------------------------------------------------------------------- */
	/**
	 * This method is called whenever the table selection has been changed.
	 * 
	 * @param adjusting true if the select is transitory
	 */

	public void selectionChanged(boolean adjusting) {
	}



	/* ---------------------------------------------------------------------- */
	/* SubsystemPerformanceTable Method showDefaultChart */
	/* ---------------------------------------------------------------------- */
	/**
	 * Part of the interface; this table shows no default chart.
	 */

	public void showDefaultChart(int rowNumber) {
	}



	/* ---------------------------------------------------------------------- */
	/* SubsystemPerformanceTable Method showJumpChart */
	/* ---------------------------------------------------------------------- */
	/**
	 * Part of the interface; this table does not jump to a chart.
	 */

	public void showJumpChart() {
	}



	/* ---------------------------------------------------------------------- */
	/* SubsystemPerformanceTable Method showPopup */
	/* ---------------------------------------------------------------------- */
	/**
	 * This is the implementation of this method from the TableMouseInterface interface.  It opens
	 * the dialog for choosing the metrics to chart.
	 * 
	 * @param row the model row corresponding with the location where the popup was invoked
	 * @param 	col the model row corresponding with the location where the popup was invoked
	 * @param comp the component that the popup was invoked on
	 * @param x x pixel position at which to display the popup
	 * @param y y pixel position at which to display the popup
	 */

	public void showPopup(int row,
	                      int col,
	                      Component comp,
	                      int x,
	                      int y) {

		// first we need to make sure the user has visible data available to chart
		if (data == null  ||  data.length == 0) {
		    String msg = Util.getString("PMSG_NoChartData");
		    GeneralException e = new GeneralException(msg);
		    GuiMain.displayException(e);
			return;
		}

    	// now we need to make sure the user has made a selection of metrics to display
		if (m_reportMetrics == null  ||  m_reportMetrics.length == 0) {
		    String msg = Util.getString("PMSG_NoMetricsSelected");
		    GeneralException e = new GeneralException(msg);
		    GuiMain.displayException(e);
			return;
		}
		
		// we need to find out if the user has done a row selection, and for some reports we 
		// prevent an all rows selection.
		
		boolean rowsSelected = table.rowsSelected();		
		boolean allRowsSelectable = true;
		// Subtype 97 of report type 77 charts only selected rows. If nothing is selected there,
		// row 0 is selected for the user.
		if (grr.reportType == 77) {
		    if (grr.reportSubtype == 97)
		        allRowsSelectable = false;		    
		}
		
		// If no row is selected and we do not allow an all rows choice
		// then we will force the first row to be selected.
		
		if (!rowsSelected   &&    !allRowsSelectable) {
		    table.addRowSelection(0, 0);
		    rowsSelected = table.rowsSelected();
		}
		
		// Converts the display row to a data row. The value is not used again after this.
		row -= adjuster.frozenLabels;
		
		// get a list of metric options to display for all data
		
		String[] allMetricOptions = getMetricOptions(m_filteredMetricsAll);
		
		
		if (rowsSelected) { 
		    // get a list for selected data
		    // here we get the intersection of all the device types represented by the selection
		    
		    m_filteredMetricsSelected = getFilteredMetrics(data,  m_reportMetrics, true);
		    
		    // if we don't have any metrics to display in the union of all devices or selected devices then we may not be
		    // able to perform charting due to selected device characteristics.
		    
		    if ((m_filteredMetricsAll == null || m_filteredMetricsAll.size() == 0) &&
		        (m_filteredMetricsSelected == null || m_filteredMetricsSelected.size() == 0)) {
	             String msg = Util.getString("PMSG_NoCommonMetrics");
	             GeneralException e = new GeneralException(msg);
	             GuiMain.displayException(e);
	             return;		        
		    }
		    
			String[] selMetricOptions = getMetricOptions(m_filteredMetricsSelected);
			chartDialog = new MetricsForChartDialog(allMetricOptions, selMetricOptions, this, allRowsSelectable);
		} else {
		    
		    // If we don't have anything to display on all devices then we cannot display any data
		    
		    if (m_filteredMetricsAll == null || m_filteredMetricsAll.size() == 0) {
                String msg = Util.getString("PMSG_NoCommonMetricsForAll");
                GeneralException e = new GeneralException(msg);
                GuiMain.displayException(e);
                return;		        
		    }
		    chartDialog = new MetricsForChartDialog(allMetricOptions, null, this, allRowsSelectable);
		}
								
		chartDialog.pack();
		GuiUtil.centerDialog(chartDialog);
		chartDialog.setVisible(true);	   	   
		
    }



    /* ---------------------------------------------------------------------- */
    /* SubsystemPerformanceTable Method getFilteredMetrics */
    /* ---------------------------------------------------------------------- */
    /**
     * Given the selected metrics to use for reporting, this method returns a list of common
     * metrics that we can chart.  We are filtering out metrics of unsupported data types or that
     * are not available for the device types involved.
     * 
     * @param data report data rows
     * @param allSelectedMetrics a list of all the selected metrics to display  on report
     * @param isSelection True if only the rows selected by the user are considered.
     * 
     * @return list of filtered metrics
     */

    private ArrayList getFilteredMetrics(IPerfData[] data, IMetric[] allSelectedMetrics, boolean isSelection) {
        ArrayList fMetrics = new ArrayList();
        int[]     selRows;                 // selected rows
        Set depTypes = new HashSet();
        
        if (isSelection) {
            selRows = table.getSelectedDataRows();
            // The selected rows include the label rows; any row falling on a label gives a
            // negative index and is skipped.
            for (int i = 0; i < selRows.length; i++) {
                // selected rows include the label rows
                int dataIdx = selRows[i] - adjuster.frozenLabels;
                if (dataIdx < 0)
                    continue;
                IPerfData  perfRow = data[dataIdx];
                short devType = perfRow.getComponentId().getDeviceId().getDeviceType();
                depTypes.add(new Short(devType));
            }
        } else {
            for (int i = 0; i < data.length; i++) {
                IPerfData  perfRow = data[i];
                short devType = perfRow.getComponentId().getDeviceId().getDeviceType();
                depTypes.add(new Short(devType));
            }            
        }
        
        // now we have a set of device types - keep the metrics available for them that have a chartable data type
        
        for (int i = 0 ; i < allSelectedMetrics.length; i++)         
            if (PmUtilities.isMetricAvailableForDevices(allSelectedMetrics[i].getCounterType(), grr.reportSubtype, depTypes)) {
                short metricType = allSelectedMetrics[i].getDataType();
                if (metricType == 3 ||
                    metricType == 5 ||
                    metricType == 1 ||                    
                    metricType == 2)
            fMetrics.add(allSelectedMetrics[i]);
            }
        return fMetrics;
    }



    /* ---------------------------------------------------------------------- */
    /* SubsystemPerformanceTable Method getMetricOptions */
    /* ---------------------------------------------------------------------- */
    /**
     * This method takes a list of metrics and returns a list of the
     * corresponding metric names.
     * 
     * @param metricList a list of metrics
     * 
     * @return list of metric names
     */

    private String[] getMetricOptions(ArrayList metricList) {
        String[] metricNames = new String[metricList.size()]; 
        for (int i = 0; i < metricList.size(); i++)
                metricNames[i] = ((IMetric)metricList.get(i)).getName(); 
        return metricNames;
    }



    /* ---------------------------------------------------------------------- */
    /* SubsystemPerformanceTable Method drillDown */
    /* ---------------------------------------------------------------------- */
	/**
	 * Drill down into a row when the user makes and appropriate gesture
	 * (double clicking the mouse - where ever that may be).  We
	 * will find these details and then ask ddi to add a report panel for this.
	 * 
	 * @param rowNum signifies the row to be drilled down in terms of what is shown in the panel
	 *    (real data and the corresponding rows assume the total and/or header rows are in the data)
	 * @param colNum signifies the column to be drilled down in terms of what is shown in the panel
	 *	
	 */

	private void drillDown(int rowNum,
	                       int colNum) {

		// here we need to adjust because of the total and header rows.
		
		rowNum -= adjuster.frozenLabels;
		
        // A negative index means a label row. Index 0 is the totals row when the adjuster reports
        // one. Both are ignored.
        if (rowNum < 0)
            return;	                          // outside of the data - just a header row choice
        if (adjuster.hasTotalsRow() &&          // on a totals row
            rowNum == 0)         
            return;		
		
	    GuiReportReq newGrr;        // containing specification for report we will drill down to	
		ComponentId comp;		    // component ID selected in the table currently
		String drillTxt = MessageLog.getMessageNoID("STG7721L");
		// The rowNum is an index into the data array after the label rows are taken off.
		comp = ((IPerfData) (data[rowNum])).getComponentId();

		switch(grr.reportSubtype)
		{
			case 77:
			case 91:
			case 92:
			case 94:
			case 95:
            case 96:
            case 110:
			    
		        // drill down is not supported for this device type in this report subtype
			    
			    short devType = comp.getDeviceId().getDeviceType();
			    // Under subtype 91, rows of device type 5 cannot be drilled into; an error is
			    // shown instead.
			    if (devType == 5 && grr.reportSubtype == 91) {
		            String msg = Util.getString("PMSG_NoDrillDown");
		            GeneralException e = new GeneralException(msg);
		            GuiMain.displayException(e);
			        return;
			    }
			    newGrr = grr.explode(comp);			
				// The child report covers the single timestamp of the clicked row, so its start
				// and end times are the same.
				newGrr.startTime = ((IPerfData) (data[rowNum])).getTimestamp().getTimeInMillis();
				newGrr.endTime = newGrr.startTime;						
				ddi.addReport(grr, newGrr, drillTxt + " " + comp.generateName());
				break;

			default:
				break;
		}
	}



	/* ---------------------------------------------------------------------- */
	/* SubsystemPerformanceTable Method drillUp */
	/* ---------------------------------------------------------------------- */
	/**
	 * Drill up into the table when the user makes and appropriate gesture (right clicking and
	 * selecting the appropriate option). We will find these details and then ask ddi to add a report
	 * panel for this.
	 * 
	 * @param rowNum signifies the row to be drilled up in terms of what is shown in the panel
	 *    (real data and the corresponding rows assume the total and/or header rows are in the data)
	 * @param colNum signifies the column to be drilled up in terms of what is shown in the panel
	 */

	private void drillUp(int rowNum,
	                     int colNum) {
		String drillTxt = MessageLog.getMessageNoID("STG7722L");	
	    GuiReportReq newGrr;	    // containing specification for report we will drill up to
		ComponentId comp;		    // component ID selected in the table currently
	    
        rowNum -= adjuster.frozenLabels;
        
        if (rowNum < 0)
            return;	                          // outside of the data - just a header row choice
        if (adjuster.hasTotalsRow() &&          // on a totals row
                rowNum == 0)         
                return;		
		comp = ((IPerfData) (data[rowNum])).getComponentId();

		// Drill up also accepts subtypes 93 and 97, which drill down does not.
		switch(grr.reportSubtype)
		{
			case 77:
			case 91:
			case 92:
			case 93:
			case 94:
			case 95:
            case 96:            
            case 97:
            case 110:
			    newGrr = grr.implode(comp);
				newGrr.startTime = ((IPerfData) (data[rowNum])).getTimestamp().getTimeInMillis();
				newGrr.endTime = newGrr.startTime;						
				ddi.addReport(grr, newGrr, drillTxt + " " + comp.generateName());
				break;
			default:
				break;
		}
	}

	

	/* ---------------------------------------------------------------------- */
	/* SubsystemPerformanceTable Method handleReportMetrics */
	/* ---------------------------------------------------------------------- */
	/**
	 * This method is called from init method to set up the report metrics, their column
	 * positions and the filtered metric list for charting.
	 */

	private void handleReportMetrics() {
		
		// get the metric list for the selected counter types
	    m_reportMetrics = MetricsManager.getMetricsForCounterTypes(grr.selectedMetrics, grr.reportSubtype);
    
		// set up the data structures that show the mapping between metrics and columns
	    m_metricsColumnIndex = new HashMap();
    
    
		for (int i = 0; i < m_reportMetrics.length; i++) {
	        // Each metric is keyed by name key to its current display column position, which
	        // actionPerformed uses for charting.
	        m_metricsColumnIndex.put(m_reportMetrics[i].getNameKey(), new Integer(adjuster.getColumnPosition(adjuster.getMetricColumnId(m_reportMetrics[i]))) );
		}

		// build up a filtered metric list for possible selection on a chart
		m_filteredMetricsAll = getFilteredMetrics(data, m_reportMetrics, false);
	}
    

    /* ---------------------------------------------------------------------- */
    /* SubsystemPerformanceTable Method validateMetricSelection */
    /* ---------------------------------------------------------------------- */
    /**
     * This method is where we checks to see that the list of metrics selected for charting
     * are compatible by unit type for plotting in a single chart
     * 
     * @param selMetrics
     * 
     * @return true if the metric selection is valid, false otherwise
     */

    private boolean validateMetricSelection(IMetric[] selMetrics) {
        boolean result = true;
        // The caller must pass at least one metric. actionPerformed makes sure of this before
        // calling.
        short unitType = selMetrics[0].getUnitType();
        
        for (int idx = 1; idx < selMetrics.length; idx++) {
            if (unitType != selMetrics[idx].getUnitType()) {
                result = false;
                break;
            }
        }
        return result;
    }
	
    
    /* ---------------------------------------------------------------------- */
    /* SubsystemPerformanceTable Method cleanup */
    /* ---------------------------------------------------------------------- */
    /**
     * get rid of all the references to all the data involved with this tab, so that the GC can clean it up
     */
    
	public void cleanUp() {        
        
        // null our references        

        data = null;
        // After cleanUp, a late response or any event would find null fields; callers must not use
        // the panel again.
        adjuster = null;
        if (table != null) {
            table.nullReferences();            
            table.dispose();
        }
        ssModel = null;
        table = null;
                        
	}
    
    
	private TJCDrillTable table = new TJCDrillTable();
				    // visual representation of the data
	private IPerfData[] data;			// report data as returned from back end code
	static final long serialVersionUID = -3834590051713504954L;
	
	private class SubsystemPerformanceTableModel extends TJCPartitionedTableData implements AskForRowIconInterface {
		static final long serialVersionUID = 4079951590795400911L;

		public SubsystemPerformanceTableModel(TJCTable table, PartitionedReport partition) {
			super(partition, table, SubsystemPerformanceTable.this, SubsystemPerformanceTable.this);
			columnNames = SubsystemPerformanceTable.this.adjuster.colNames;
			// The row count is the data rows plus the frozen label rows, so display row r maps to
			// data row r - frozenLabels.
			rowCount = SubsystemPerformanceTable.this.data.length + SubsystemPerformanceTable.this.adjuster.frozenLabels;
			commonAdjuster = SubsystemPerformanceTable.this.adjuster;
		}
		
		public Object getTableDataItem(int rowIndex, int colIndex) { 
			// The display column is translated to the adjuster's own column order first, so hidden
			// or reordered columns still read the right data.
			colIndex = SubsystemPerformanceTable.this.adjuster.translateColumn(colIndex);
			return SubsystemPerformanceTable.this.adjuster.getCellData(rowIndex, colIndex);
		}
		
		public boolean changeIcon(int rowNum) {
			// Only rows below frozenRows keep their normal icon; every later row gets the
			// alternate, blank icon.
			if (rowNum < SubsystemPerformanceTable.this.adjuster.frozenRows)
				return true;
			return false;
		}
				
		/* ---------------------------------------------------------------------- */
		/* SubsystemPerformanceTable Method sort */
		/* ---------------------------------------------------------------------- */
		/**
		 * The is the sort override for the user which acts only when they sort from the table.
		 * 
		 * The sort columns are added with the last one sorted in the opposite direction.
		 */
		public void sort(JCSortEvent ev) {
			int[] cols; // columns to sort from user entry
			int direction; // direction inserted columns to sort in
			
			// A sort the code started itself raises the flag, which is cleared here so that only
			// the next user sort is applied.
			if (getIgnoreSort()) { // ignore
				setIgnoreSort(false);
				return;
			}
	
			// first we must get the columns and direction passed in from user
			cols = ev.getColumns();
				
			// Columns are added from last to first. The last column gets direction 1 and the
			// others get 0; for columns [a, b], b is added first in direction 1, then a in
			// direction 0.
			for (int cnt = cols.length - 1; cnt > -1; cnt--) {
				// most significant one appears last
				direction = 0;
				if (cnt == cols.length - 1)
					direction = 1;
				addSortCol(cols[cnt], direction);
			}
		}
	}
	
}
