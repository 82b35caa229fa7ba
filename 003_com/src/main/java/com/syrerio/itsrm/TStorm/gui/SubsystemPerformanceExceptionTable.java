/*
 * A Swing panel that requests a performance-exception report from the server when it is built,
 * then fills one drill-down table from the asynchronous response. The report subtype in the
 * request picks the path: 97 sends a threshold request and shows affected volumes, 99 and 108 show
 * device exceptions, and 98 and 107 show summary exceptions. Each path feeds the response data to
 * a shared adjuster, which then supplies row and column counts, frozen rows and label rows, hidden
 * columns and cell values to one of three inner table models. Mouse callbacks open popups, drill
 * down into new reports, or open a metric dialog whose OK lets actionPerformed build a chart or
 * history view through the grapher, and cleanUp drops the references afterwards.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.ibm.tpc.gui.perf.common.model.PmUtilities;
import com.ibm.tpc.perf.api.IExcData;
import com.ibm.tpc.perf.api.IMetric;
import com.ibm.tpc.perf.api.IPerfData;
import com.ibm.tpc.perf.api.report.ThresholdReport;
import com.ibm.tpc.perf.api.report.ThresholdReportVolume;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.identifier.PortId;
import com.ibm.tpc.perf.identifier.TopLevCompId;
import com.klg.jclass.table.CellStyleModel;
import com.syrerio.itsrm.TStorm.common.MetricsManager;
import com.syrerio.itsrm.TStorm.common.SubsystemPerformanceExceptionAdjuster;
import com.syrerio.itsrm.TStorm.common.SubsystemPerformanceExceptionGrapher;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MetricValue;
import com.syrerio.itsrm.common.MutableDouble;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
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
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TJCTableMouseInterface;
import com.syrerio.itsrm.gui.TableCellRenderers;
import com.syrerio.itsrm.pm.common.PerfReport;
import com.syrerio.itsrm.pm.common.ThresholdReportReq;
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

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

public class SubsystemPerformanceExceptionTable extends JPanel implements
        GuiRequestor, TJCDrillTableMouseInterface,
        DisplaysChartPopupInterface, HistoryChoiceInterface, ActionListener 
{
	/**
	 * Label text from the message log, offered by getCharts as the only chart choice.
	 */
	private static final String ALL_THRESHOLDS =
        MessageLog.getMessageNoID("STG7745L");

    /**
     * The one drill table used by every subtype; its data source is set by whichever init method
     * runs.
     */
    private TJCDrillTable table = new TJCDrillTable();
    private GuiReportReq grr;
    private ReportingDDI ddi;

    /**
     * Holds the reshaped report data and is shared by the table models, popups and chart actions;
     * its frozenLabels count is the offset between view rows and data rows.
     */
    private SubsystemPerformanceExceptionAdjuster adjuster;
    /**
     * Builds the chart and history requests from the adjuster's data when a chart action fires.
     */
    private SubsystemPerformanceExceptionGrapher grapher;

    /**
     * Set by drillDown for subtype 99 just before the selection tab opens, and reset to null at
     * the start of every drillDown.
     */
    private IExcData selectedRow;
    
    /**
     * Created in showPopup for subtype 97 and read in actionPerformed for that subtype, so the
     * dialog must have been opened before its action arrives.
     */
    private MetricsForChartDialog chartDialog;
    /**
     * Metric objects for the counter types in grr.selectedMetrics, resolved by
     * handleReportMetrics.
     */
    IMetric[] m_reportMetrics;
    /**
     * Report metrics that apply to the device types of every volume row; positions in this list
     * are the indices the dialog returns when all rows are charted.
     */
    ArrayList m_filteredMetricsAll;
    /**
     * Rebuilt on each subtype-97 popup from the currently selected rows only; the dialog's indices
     * point into this list when a selection is charted.
     */
    ArrayList m_filteredMetricsSelected;
    /**
     * Maps a metric's name key to the table column that holds it, so chosen metrics can be turned
     * into column numbers.
     */
    HashMap m_metricsColumnIndex;

    /**
     * Models for the volume, device and summary tables; handleResponse checks sdModel and ssModel
     * for null to choose between building the table and appending to it.
     */
    private SubsystemPerformanceAffectedVolumeTableModel svModel = null;
    private SubsystemPerformanceExceptionTableModel sdModel = null;
    private SubsystemPerformanceSummaryExceptionTableModel ssModel = null;
    

    static final long serialVersionUID = -5949590360094724086L;

	/**
	 * Sends the request at once, so the table is built later in handleResponse; the layout,
	 * adjuster and grapher are set up after the request has been sent.
	 */
	public SubsystemPerformanceExceptionTable(GuiReportReq aGrr,
            ReportingDDI aDdi)
    {
        super();
        grr = aGrr;
        ddi = aDdi;
        
        Request req;
        
        // Subtype 97 needs a threshold request built from the exception row in grr.dataObject;
        // every other subtype wraps grr in a general report request.
        if (grr.reportSubtype != 97)
        {
	        req = new GuiReportRequest(grr);
	        GuiClient.doRequest(this, req);
        }
        else
        {
        	req = makeThresholdReportRequest(aGrr);

	        GuiClient.doRequest(this, req);
        }
        
        setLayout(new BorderLayout());

        adjuster = new SubsystemPerformanceExceptionAdjuster(aGrr);
        grapher = new SubsystemPerformanceExceptionGrapher();
    }

	public SubsystemPerformanceExceptionTable(String string, String string2, String string3, String string4) {
	}
	
    /**
     * A status above 4 means the server produced no usable report, so the no-data message replaces
     * the table and jumpToChart is cleared. Subtype 97 receives a PerfReport directly, while the
     * others receive a PartitionedReport whose prData holds one; the first response for a model
     * builds the table and later ones go to appendToTable.
     */
    public void handleResponse(short status, Response resp)
    {
        if (status > 4)
        {
            add(ReportingDDI.getNoDataMessage(grr), BorderLayout.CENTER);
            ddi.jumpToChart = false;
        }
        else
        {
        	if (grr.reportSubtype == 97)
            {
    			PerfReport prRep =(PerfReport)resp.responseData;
    			initVolTable(prRep);
            }
            else
            {
            	PartitionedReport ptr = (PartitionedReport) resp.responseData;
	
	            if (grr.reportSubtype == 99 ||
	            		grr.reportSubtype == 108)
	            { // update device exceptions
	                if (sdModel == null)
	                    initTable(ptr);
	                else
	                    appendToTable(ptr);
	            }
	            else
	            { // update summary exceptions
	                if (ssModel == null)
	                    initTable(ptr);
	                else
	                    appendToTable(ptr);
	            }
            }
        }
    }

    /**
     * Checks the report, loads its data into the adjuster according to the subtype, then builds
     * the matching model and styles the table. Any server message is shown even when data follows,
     * and each of the three no-data exits adds the no-data message and clears jumpToChart before
     * returning.
     */
    private void initTable(PartitionedReport ptr)
    {
        PerfReport rpt = (PerfReport) ptr.prData;

        if(rpt.message != null) {
            GuiMain.displayException(rpt.message);
        }
        
        if (rpt.status > 4)
        {
            add(ReportingDDI.getNoDataMessage(grr), BorderLayout.CENTER);
            ddi.jumpToChart = false;
            return;
        }

        Object obj = rpt.data;
        if (obj == null)
        {
            add(ReportingDDI.getNoDataMessage(grr), BorderLayout.CENTER);
            ddi.jumpToChart = false;
            return;
        }
        
        if (grr.reportSubtype == 97)
        {

            // Volume data must be in the adjuster before handleReportMetrics runs, because that
            // method reads the adjuster's array and column positions.
            adjuster.adjust(((ThresholdReport) obj).getVolData(), false);
            handleReportMetrics();
            
        }
        else if (grr.reportSubtype == 99 ||
        		 grr.reportSubtype == 108)
        { // device table
        
        	IExcData[] excData = null;
        	
        	// The response is an Object[]; its items are copied into an IExcData[] for the
        	// adjuster, while an empty array skips adjust and only sets obj to null.
        	if (((Object[])obj).length != 0)
        	{
        		excData = new IExcData[((Object[])obj).length];
        		
        		for (int i = 0; i < ((Object[])obj).length; i++)
        		{
        			excData[i] = (IExcData)((Object[])obj)[i];
        		}
        		
        		adjuster.adjust(excData, false);
        	}
        	else
        	{
        		obj = null;
        	}
        }
        else
        { // summary table
            // A summary report is a single Map, wrapped in a one-element array for the adjuster.
            Map[] data = new Map[1];
            data[0] = (Map) obj;
            adjuster.adjust(data, false);
        }

        // No rows, or only frozen columns and no metric columns, leaves nothing worth showing.
        if (adjuster.getNumberRows() == 0 ||
                adjuster.getNumberColumns() == adjuster.getFrozenColumns())
        {
            add(ReportingDDI.getNoDataMessage(grr), BorderLayout.CENTER);
            ddi.jumpToChart = false;
            return;
        }
        
        switch (grr.reportSubtype)
        {
        case 108:
        case 99:
        	sdModel = new SubsystemPerformanceExceptionTableModel(table, ptr);
        	table.setDataSource(sdModel);

            // Device tables get one style with the number2 renderer, and the same style object is
            // applied to columns 5 to 8 with the row argument -997.
            CellStyleModel cs =
                    table.getUniqueCellStyle(-997, 5);
            cs.setCellRenderer(TableCellRenderers.number2);
            table.setCellStyle(-997, 5, cs);
            table.setCellStyle(-997, 6, cs);
            table.setCellStyle(-997, 7, cs);
            table.setCellStyle(-997, 8, cs);	
        	break;
        case 107:
        case 98:
        	ssModel = new SubsystemPerformanceSummaryExceptionTableModel(table, ptr);
        	table.setDataSource(ssModel);
        	break;
        case 97:
            svModel = new SubsystemPerformanceAffectedVolumeTableModel();
            table.setDataSource(svModel);
        }
        

        // Routes mouse and drill events from the table back to this panel.
        table.mouseListener = this;
        table.mouseDrillListener = this;
        table.setCellRenderer(MutableInteger.class, TableCellRenderers.number);
        table.setCellRenderer(MutableLong.class, TableCellRenderers.space);
        table.setCellRenderer(Date.class, TableCellRenderers.date);
        table.setCellRenderer(MetricValue.class, TableCellRenderers.metric);
        table.setCellRenderer(MutableDouble.class, TableCellRenderers.number);
        
        // The volume table freezes its first two columns, while the other tables freeze as many as
        // the adjuster reports.
        if (grr.reportSubtype == 97)
        	table.setFrozenColumns(2);
        else
        	table.setFrozenColumns(adjuster.frozenColumns);
        
        table.setFrozenRows(adjuster.frozenRows);

        // Row icon 21 marks drillable rows: always for summary subtypes, and for subtype 99 only
        // when the device type passes isDrillDownAllowed.
        if (grr.reportSubtype == 98 ||
        		grr.reportSubtype == 107)
            table.setRowIcon(21);
        
        if (grr.reportSubtype == 99)
        {
        	ComponentId cid = grr.grrPmID1;

            if (cid != null)
            {
                short tlcType = cid.getDeviceId().getDeviceType();

                if (isDrillDownAllowed(tlcType))
                    table.setRowIcon(21);
            }
        }
        
        // When a totals row exists it is the first data row, just below the label rows; with
        // frozenLabels = 1 view row 1 turns yellow.
        if (adjuster.totalRow > 0)
        {
            table.setRowBackground(0 + adjuster.frozenLabels, Color.yellow);
        }
        int[] hidden_columns = adjuster.getHiddenColumns();
        if (hidden_columns != null)
        {
            for (int i = 0; i < hidden_columns.length; i++)
            {
                table.setColumnHidden(hidden_columns[i], true);
            }
        }
        table.setFrozenLabelRows(adjuster.frozenLabels);

        // Every subtype except 97 reports its row count to ddi.
        if (grr.reportSubtype != 97)
        	ddi.addRowCount(adjuster);
        add(table, BorderLayout.CENTER);
        // The request to jump straight to a chart ends once a table has been shown.
        if (ddi.jumpToChart)
            ddi.jumpToChart = false;
    }
    
    /**
     * Builds the affected-volume table for subtype 97 directly from a PerfReport, without a
     * partitioned report, and runs the same checks and exits as initTable. The metric lookups from
     * handleReportMetrics are filled here, and showPopup and actionPerformed rely on them later.
     */
    private void initVolTable(PerfReport rpt)
    {
    	if(rpt.message != null) {
            GuiMain.displayException(rpt.message);
        }
        
        if (rpt.status > 4)
        {
            add(ReportingDDI.getNoDataMessage(grr), BorderLayout.CENTER);
            ddi.jumpToChart = false;
            return;
        }

        Object obj = rpt.data;
        if (obj == null)
        {
            add(ReportingDDI.getNoDataMessage(grr), BorderLayout.CENTER);
            ddi.jumpToChart = false;
            return;
        }
    	
        adjuster.adjust(((ThresholdReport) obj).getVolData(), false);
        handleReportMetrics();

        if (adjuster.getNumberRows() == 0 ||
                adjuster.getNumberColumns() == adjuster.getFrozenColumns())
        {
            add(ReportingDDI.getNoDataMessage(grr), BorderLayout.CENTER);
            ddi.jumpToChart = false;
            return;
        }
        
        // The model copies column names and row count from the adjuster in its constructor, so it
        // must be built after adjust.
        SubsystemPerformanceAffectedVolumeTableModel thisModel = 
        	new SubsystemPerformanceAffectedVolumeTableModel();
        table.setDataSource(thisModel);
        
        table.mouseListener = this;
        table.mouseDrillListener = this;
        table.setCellRenderer(MutableInteger.class, TableCellRenderers.number);
        table.setCellRenderer(MutableLong.class, TableCellRenderers.space);
        table.setCellRenderer(Date.class, TableCellRenderers.date);
        table.setCellRenderer(MetricValue.class, TableCellRenderers.metric);
        table.setCellRenderer(MutableDouble.class, TableCellRenderers.number);
        
        // The first two columns stay frozen while metric columns scroll.
        table.setFrozenColumns(2);
        
        table.setFrozenRows(adjuster.frozenRows);
        
        if (adjuster.totalRow > 0)
        {
            table.setRowBackground(0 + adjuster.frozenLabels, Color.yellow);
        }
        int[] hidden_columns = adjuster.getHiddenColumns();
        if (hidden_columns != null)
        {
            for (int i = 0; i < hidden_columns.length; i++)
            {
                table.setColumnHidden(hidden_columns[i], true);
            }
        }
        
        table.setFrozenLabelRows(adjuster.frozenLabels);

        add(table, BorderLayout.CENTER);
        if (ddi.jumpToChart)
            ddi.jumpToChart = false;
    }
        
    private void appendToTable(PartitionedReport ptr)
    {
    	
    }

    /**
     * Offers this panel as popup handler for summary subtypes, and for subtype 97 only when
     * grr.selectedColumns is set; every other case returns null, so device tables get no popup.
     */
    public TJCTableMouseInterface getShowsPopup()
    {
        TJCTableMouseInterface res = null;
        if (grr.reportSubtype == 98 ||
        		grr.reportSubtype == 107
                || (grr.reportSubtype == 97 &&
                grr.selectedColumns != null))
        {
            res = this;
        }
        return res;
    }

    /**
     * Device subtypes return at once. Subtype 97 checks for data and metrics, then opens the
     * metric dialog, offering selection metrics only when rows are selected. Summary subtypes get
     * a two-item menu instead.
     */
    public void showPopup(int row, int col, Component c, int x, int y)
    {
        

		if (grr.reportSubtype == 99 ||
				grr.reportSubtype == 108)
		{
			return;
		}
		else if (grr.reportSubtype == 97)
		{
			// The adjuster must have been loaded with volume data for this cast to hold.
			ThresholdReportVolume[] volDat = ((ThresholdReportVolume[])
	    			adjuster.getArray());
	    	if (volDat == null || volDat.length ==0)
	    	{
	    		String errorMsg = Util.getString("PMSG_NoChartData"); 
	    		GeneralException e = new GeneralException(errorMsg);
	    		GuiMain.displayException(e);
	    		return;
	    	}
	    	if (m_reportMetrics == null || m_reportMetrics.length == 0)
	    	{
	    		String errorMsg = Util.getString("PMSG_NoMetricsSelected"); 
	    		GeneralException e = new GeneralException(errorMsg);
	    		GuiMain.displayException(e);
	    		return;
	    	}
			boolean isSelection = table.rowsSelected();
	        /* isolate the actual data row from the row passed in */
	        int adjRow = row - adjuster.frozenLabels;
	        
	        String[] mo = getMetricOptions(m_filteredMetricsAll);
	        if (isSelection)				
	        {	
	        	// Recomputed for each popup because the selection may have changed; an error
	        	// appears only when neither the all-rows list nor the selection list has a metric.
	        	m_filteredMetricsSelected = getFilteredMetrics(volDat, m_reportMetrics, true);
	        	
	        	if ((m_filteredMetricsAll == null || m_filteredMetricsAll.size() == 0) && 
	        			(m_filteredMetricsSelected == null || m_filteredMetricsSelected.size() == 0))
		    	{
		    		String errorMsg = Util.getString("PMSG_NoCommonMetrics"); 
		    		GeneralException e = new GeneralException(errorMsg);
		    		GuiMain.displayException(e);
		    		return;
		    	}
	        	
	        	String[] mos = getMetricOptions(m_filteredMetricsSelected);
	        	// The dialog receives this panel and both metric name lists; actionPerformed later
	        	// reads its chosen indices against the same lists.
	        	chartDialog = (MetricsForChartDialog)
				new MetricsForChartDialog(mo, mos, this, true);
	        }
	        else
	        {
	        	// Without a selection only the all-rows metrics are offered, so an empty list ends
	        	// here.
	        	if (m_filteredMetricsAll == null || m_filteredMetricsAll.size() == 0)	        	
		    	{
		    		String errorMsg = Util.getString("PMSG_NoCommonMetricsForAll"); 
		    		GeneralException e = new GeneralException(errorMsg);
		    		GuiMain.displayException(e);
		    		return;
		    	}
	        	
	        	chartDialog = (MetricsForChartDialog)
				new MetricsForChartDialog(mo, null, this, true);
	        }
	        
	        chartDialog.pack();
	        GuiUtil.centerDialog(chartDialog);
	        chartDialog.setVisible(true);
	        
		}
		else
		{
			// Charting all rows needs at least one row and one non-frozen column, while charting
			// the selection needs selected rows.
			boolean showPopup = false;
	
			if (adjuster.getNumberRows() > 0 &&
			        adjuster.getNumberColumns() > adjuster.getFrozenColumns())
			{
			    showPopup = true;
			}
	
			boolean isSelection = table.rowsSelected();
	
			/* isolate the actual data row from the row passed in */
			int adjRow = row - adjuster.frozenLabels;
	
			JPopupMenu menu = new JPopupMenu();
			JMenuItem mi;
		    // Each item's action command is its message id, which actionPerformed and getGraphID
		    // compare to choose rows and chart type.
		    mi = menu.add(MessageLog.getMessageNoID("STG7711L"));
		    mi.setActionCommand("STG7711L");
		    mi.setEnabled(isSelection);
		    mi.addActionListener(this);
		    mi = menu.add(MessageLog.getMessageNoID("STG7712L"));
		    mi.setEnabled(showPopup);
		    mi.setActionCommand("STG7712L");
		    mi.addActionListener(this);
		    menu.addSeparator();
		    
		    
		    menu.show(c, x, y);
		    menu.requestFocus();
		}
		    
    }

    /**
     * Label rows at the top cannot be selected; with frozenLabels = 1, view row 0 returns false
     * and row 1 returns true.
     */
    public boolean select(int viewRow, int viewCol)
    {
        if (viewRow < adjuster.frozenLabels)
            return false;
        else
            return true;
    }

    public void selectionChanged(boolean empty)
    {
    }

    public void showDefaultChart(int dataRow)
    {
    }

    /**
     * The mouse callbacks pass only row and column to the private drill methods; a double-click
     * acts as a drill-down.
     */
    public void drillUp(int row, int col, Component c, int x, int y)
    {
        drillUp(row, col);
    }

    public void drillDown(int row, int col, Component c, int x, int y)
    {
        drillDown(row, col);
    }

    public void doubleClick(int row, int col)
    {
        drillDown(row, col);
    }

    /**
     * Turns a dialog or menu command into a chart or history view. For subtype 97 it maps dialog
     * indices to metrics and table columns, picks all rows or the selected rows, checks that units
     * match, then either charts or opens a history report. For summary subtypes it charts column 0
     * for all rows or the selection.
     */
    public void actionPerformed(ActionEvent e)
    {
        String cmd = e.getActionCommand();
        int[] rowsToChart;

        if (grr.reportSubtype == 97)
        {
            // The indices are positions in the list the dialog was given: m_filteredMetricsAll
            // when all rows are charted, m_filteredMetricsSelected otherwise.
            int[] selectedMetrics = chartDialog.getSelectedMetricIndices();
            IMetric[] selectedIMetrics = new IMetric[selectedMetrics.length];
            ThresholdReportVolume[] volDat = ((ThresholdReportVolume[])
        			adjuster.getArray());
            
            if (cmd.equals(MetricsForChartDialog.OK) && chartDialog.isAllRowSelected())
            {
            	for (int i1 = 0; i1 < selectedIMetrics.length; i1++)
	            {
            		int metricIndex = selectedMetrics[i1];
            		selectedIMetrics[i1] = (IMetric) m_filteredMetricsAll.get(metricIndex);
	            }
            	
            	// One entry per volume: each view row past the labels is mapped through getDataRow
            	// and shifted back, so with frozenLabels = 1, iCount 0 reads view row 1 and stores
            	// getDataRow(1) - 1.
            	rowsToChart = new int[volDat.length];
            	for (int iCount = rowsToChart.length - 1; iCount >= 0; iCount--)
                {
            		int adjRow = table.getDataRow(iCount + adjuster.frozenLabels)
                    - adjuster.frozenLabels;
            		rowsToChart[iCount] = adjRow;
                }
            }
            else if (cmd.equals(MetricsForChartDialog.OK) && !chartDialog.isAllRowSelected())
            {
            	for (int i1 = 0; i1 < selectedIMetrics.length; i1++)
	            {
            		int metricIndex = selectedMetrics[i1];
            		selectedIMetrics[i1] = (IMetric) m_filteredMetricsSelected.get(metricIndex);
	            }
            	
            	// Selected data rows still count the label rows, so with one label row, data row 3
            	// becomes index 2.
            	rowsToChart = table.getSelectedDataRows();
		        for (int i2 = 0; i2 < rowsToChart.length; i2++)
		        {
		            rowsToChart[i2] -= adjuster.frozenLabels;
		        }
            }
            else
            {
	        	// Any command other than OK closes the dialog without charting.
	        	chartDialog.dispose();
	        	return;
            }

            chartDialog.dispose();

	        if (selectedIMetrics == null || selectedIMetrics.length < 1)
	        {
	            String errorMsg = Util.getString("PMSG_NoMetricsSelected"); 
	    		GeneralException ex = new GeneralException(errorMsg);
	    		GuiMain.displayException(ex);
	            return;
	        }
	        
	        
	        // Check that the selected metrics share the same unit type; a chart
	        // mixing different units (like "Bytes/Second" and "Number/Second")
	        // would not show meaningful information.
	        if (!validateMetricSelection(selectedIMetrics))
	        {
	        	String errorMsg = Util.getString("PMSG_IncompatibleMetricSet"); 
	    		GeneralException ex = new GeneralException(errorMsg);
	    		GuiMain.displayException(ex);
	            return;
	        }
	        
	        // Column numbers come from the name-key map built by handleReportMetrics, so each
	        // chosen metric must be one of m_reportMetrics.
	        int[] metricsColumnsToChart = new int[selectedIMetrics.length];        
	        for (int i1 = 0; i1 < selectedIMetrics.length; i1++)
	        {
	        	Integer value = (Integer)m_metricsColumnIndex.get(selectedIMetrics[i1].getNameKey());
	        	metricsColumnsToChart[i1] = value.intValue();
	        }
	        
	        // The dialog's choice between chart and history decides the view; the chart path sets
	        // chartSubtype from getGraphID for this command.
	        if(chartDialog.isChartSelected())  	
	        {
	        	int[] idx = getGraphID(cmd);
		        grr.chartSubtype = (byte) idx[0];
		        com.syrerio.itsrm.TStorm.server.guireq.GuiChartSettingsReq chartCommonMetaData = null;
		        
		        grapher.createChart(grr, rowsToChart,
		                metricsColumnsToChart, selectedIMetrics, adjuster, ddi,
		                chartCommonMetaData);
		    }	        
	        else
	        {
 	       		// The history path has the grapher build a new report request from the volume data
 	       		// in metric or row order, and ddi opens it as a history chart view.
 	       		GuiReportReq summary =
	            		grapher.createHistory(grr, volDat, selectedIMetrics, rowsToChart, chartDialog.isOrderByMetric());
 	            ddi.addObject(grr,
	            		"com.syrerio.itsrm.TStorm.gui.SubsystemPerfHistChart",
	                    summary, MessageLog.getMessageNoID("STG1279T"),
	                    summary.historyTitle, this);
	        	
	        }

            
        }
        else
        {
            // The all-rows command charts every data row in view order, using the same getDataRow
            // mapping as the volume path; any other command charts the selected rows.
            if (cmd == "STG7712L")
            {
                rowsToChart = new int[adjuster.getNumberRows()];
                for (int i1 = rowsToChart.length - 1; i1 >= 0; i1--)
                {
                    int adjRow = table.getDataRow(i1 + adjuster.frozenLabels)
                            - adjuster.frozenLabels;
                    rowsToChart[i1] = adjRow;
                }
            }
            else
            {
                rowsToChart = table.getSelectedDataRows();

                for (int i1 = 0; i1 < rowsToChart.length; i1++)
                {
                    rowsToChart[i1] -= adjuster.frozenLabels;
                }
            }

            if (cmd == "STG7711L" ||
                    cmd == "STG7712L")
            {
                int[] idx = getGraphID(cmd);
                grr.chartSubtype = (byte) idx[0];
                // Summary charts use column 0 and pass no metric objects.
                grapher.createChart(grr, rowsToChart,
                        new int[] { 0 }
                        , null, adjuster, ddi, null);
            }
        }
    }


    /**
     * Returns two parallel arrays, chart names and chart subtypes, with one entry: the
     * all-thresholds label with subtype 1.
     */
    public Object[] getCharts(int baseSubtype, int secondaryType)
    {
        Object[] sod = new Object[2];
        String[] str = new String[1];
        byte[] by = new byte[1];
        str[0] = ALL_THRESHOLDS;
        by[0] = 1;
        sod[0] = str;
        sod[1] = by;

        return sod;
    }

    /**
     * No further choices are offered for any chart subtype.
     */
    public Object[] getChoices(int baseSubtype, int chartSubtype)
    {
        return null;
    }

    /**
     * Model for device exception tables; its row count includes the label rows and cells are read
     * with untranslated column numbers.
     */
    private class SubsystemPerformanceExceptionTableModel extends
            TJCPartitionedTableData implements AskForRowIconInterface
    {
        static final long serialVersionUID = -2251314087714229678L;

        public SubsystemPerformanceExceptionTableModel(TJCTable table,
                PartitionedReport ptr)
        {
            super(ptr, table, SubsystemPerformanceExceptionTable.this,
                    SubsystemPerformanceExceptionTable.this);
            columnNames = adjuster.colNames;
            rowCount = adjuster.getNumberRows() + adjuster.frozenLabels;
            commonAdjuster = adjuster;
        }

        /**
         * Rows above the adjuster's frozen-row count ask for a changed icon.
         */
        public boolean changeIcon(int row)
        {
            if (row < adjuster.frozenRows)
            {
                return true;
            }
            else
            {
                return false;
            }
        }

        public Object getTableDataItem(int row, int col)
        {
            return adjuster.getCellData(row, col);
        }
    }

    /**
     * Model for summary tables; unlike the device model its row count leaves out label rows, and
     * view columns are translated before cells are read.
     */
    private class SubsystemPerformanceSummaryExceptionTableModel extends
            TJCPartitionedTableData implements AskForRowIconInterface
    {
        static final long serialVersionUID = 7536348552728680564L;

        public SubsystemPerformanceSummaryExceptionTableModel(TJCTable table,
                PartitionedReport ptr)
        {
            super(ptr, table, SubsystemPerformanceExceptionTable.this,
                    SubsystemPerformanceExceptionTable.this);
            columnNames = adjuster.colNames;
            rowCount = adjuster.getNumberRows();
            commonAdjuster = adjuster;
        }

        public boolean changeIcon(int row)
        {
            if (row < adjuster.frozenRows)
            {
                return true;
            }
            else
            {
                return false;
            }
        }

        public Object getTableDataItem(int row, int col)
        {
            return adjuster.getCellData(row,
                    adjuster.translateColumn(col));
        }
    }

    
    
    /**
     * Model for the affected-volume table, built without a partitioned report; its row count
     * includes label rows and columns are translated like the summary model.
     */
    private class SubsystemPerformanceAffectedVolumeTableModel extends TJCTableData implements AskForRowIconInterface
    {
    	static final long serialVersionUID = 4376230959575104618L;

        public SubsystemPerformanceAffectedVolumeTableModel()
        {
            super();
            columnNames = adjuster.colNames;
            rowCount = adjuster.getNumberRows() + adjuster.frozenLabels;
            commonAdjuster = adjuster;
        }

        public boolean changeIcon(int row)
        {
            if (row < adjuster.frozenRows)
            {
                return true;
            }
            else
            {
                return false;
            }
        }

        public Object getTableDataItem(int row, int col)
        {
            return adjuster.getCellData(row, adjuster.translateColumn(col));
        }
    }

    /**
     * View rows are shifted by the label rows, and label rows (negative adjRow) or the totals row
     * (adjRow 0 when totals exist) are ignored. Summary rows open a report for that device, and
     * device-exception rows open an affected-volume selection tab.
     */
    private void drillDown(int row, int col)
    {
    	
        int adjRow = row - adjuster.frozenLabels;
        this.setSelectedRow(null);

        if (adjRow >= 0 && !((adjuster.hasTotalsRow()) && (adjRow == 0)))
        {
            if (grr.reportSubtype == 98 ||
            		grr.reportSubtype == 107)
    		 {	
	        	// The new report covers the row's device as a top-level component, keeps the
	        	// current metrics, returns all rows (-1), and opens under the device's generated
	        	// name.
	        	DeviceId dvid = adjuster.getSelectedDevice(adjRow);	
	        	String name = dvid.generateName();
	        	ComponentId cid = new TopLevCompId(dvid);   
	        	GuiReportReq summary = grr.explode(cid);
	        	summary.selectedMetrics = grr.selectedMetrics;
	        	summary.rowsToReturn = -1;
	        	summary.selectedComponents = new ComponentId[] { cid };
	        	
	        	
	            ddi.addReport(grr, summary, name);       
            
            }
        	else if (grr.reportSubtype == 99)
            {
                // add the component request

                IExcData rowData = adjuster.getDetailsRow(adjRow);
                ComponentId cid = rowData.getComponentId();
                
                // A port row on a device whose type is not 4 gets an information message instead
                // of a drill-down.
                if (cid instanceof PortId && cid.getDeviceId().getDeviceType() != 4)
                {
                	String msg = Util.getString("PMSG_NoPortAffectedHostReports");
                    GuiMain.displayMessage(msg, 1);
                }
                else
                {
	                short tlcType = cid.getDeviceId().getDeviceType();
	
	                // Device types outside 1, 2, 3, 4 and 7 are ignored silently.
	                if (!isDrillDownAllowed(tlcType))
	                {
	                    return;
	                }
	                
	                GuiReportReq summary = grr.explode(rowData.getComponentId());
	                
	                
	                
	                // An exploded request without metrics gets an empty array in place of null.
	                if (summary.selectedMetrics == null)
	                {
	                    summary.selectedMetrics = new int[0];
	                }                
	
	                
	                summary.rowsToReturn = -1;
	
	                String className = "com.syrerio.itsrm.TStorm.gui.ConstraintReportSelectionTab";
	                String title = "Affected Volumes Selection";
	             
	                // The row is stored, readable through getSelectedRow, before the tab is added
	                // with this panel passed along.
	                this.setSelectedRow(rowData);
	                String toolTip = null;
	                ddi.addObject(grr, className, summary, title, toolTip, this);
            	}
            }
        }
    }

    private void drillUp(int row, int col)
    {
        // drilling up is not supported
    }

    /**
     * Maps a command to a chart subtype in the first element: 101 for the selected-rows item, 102
     * for the all-rows item, 103 for anything else. The second element stays 0.
     */
    public int[] getGraphID(String command)
    {
        int idx[] = new int[2];
        if (command == "STG7711L")
            idx[0] = 101;
        else if (command == "STG7712L")
            idx[0] = 102;
        else
            idx[0] = 103;

        return idx;
    }

    
    public void setSelectedRow(IExcData rowData)
    {        
        this.selectedRow = rowData;
    }
    
    public IExcData getSelectedRow()
    {
    	return this.selectedRow;
    }
    
    
    /**
     * Builds a device request for the affected volumes of one threshold exception; grr.dataObject
     * must hold the IExcData row, which gives the threshold id and timestamp. The component,
     * metrics and maximum volume count (rowsToReturn) come from grr.
     */
    private Request makeThresholdReportRequest(GuiReportReq grr) 
    {
    	Request request = new DeviceRequest((short) 5,
                (short) 102,
                DeviceRequest.DR_PM);
        request.userName = GuiMain.getUserName();
       
        IExcData rowThreshold = (IExcData) grr.dataObject;
        ThresholdReportReq threshReqData = new ThresholdReportReq();
        
        threshReqData.iThresholdId = rowThreshold.getThresholdId();
        threshReqData.cid = grr.grrPmID1;
        threshReqData.timeStamp = rowThreshold.getTimestamp();
        threshReqData.metrics = grr.selectedMetrics;
        threshReqData.iMaxVols = grr.rowsToReturn;
        
        request.requestData = threshReqData;
        

        return request;
    }
    
    /**
     * Keeps report metrics that are available for every device type among the rows (all volumes,
     * or only the selected ones) and whose data type is 1, 2, 3 or 5. The device types go into a
     * set, so duplicates count once.
     */
    private ArrayList getFilteredMetrics(ThresholdReportVolume[] volDat, 
    		IMetric[] allSelectedMetrics, boolean isSelection)
    {
    	ArrayList fMetrics = new ArrayList();
    	Set devTypes = new HashSet();
    	if (isSelection)
    	{
    		// The selected rows are shifted past the frozen label rows before they are used as
    		// indices into volDat.
    		int[] rowsToChart = table.getSelectedDataRows();	        
	        
	        for (int i = 0; i < rowsToChart.length; i++)
	        {
	        	IPerfData data = volDat[rowsToChart[i] - adjuster.frozenLabels].getPerfData();
	        	short devTypeId = data.getComponentId().getDeviceId().getDeviceType();
	        	devTypes.add(new Short(devTypeId));
	        }
    	}
    	else
    	{
    		for (int i = 0; i < volDat.length; i++)
    		{
    			IPerfData data = volDat[i].getPerfData();
    			short devTypeId = data.getComponentId().getDeviceId().getDeviceType();
    			devTypes.add(new Short(devTypeId));
    		}
    	}
    	    	
    	// Input order is kept, so list positions stay stable for the dialog's indices.
    	for (int i = 0; i < allSelectedMetrics.length; i++)
    	{
    		if (PmUtilities.isMetricAvailableForDevices(allSelectedMetrics[i].getCounterType(), 
    				grr.reportSubtype, devTypes))
    		{
    			short dataType = allSelectedMetrics[i].getDataType();
    			if (dataType == 3 || dataType == 5 ||
    					dataType == 1 || dataType == 2)
    				fMetrics.add(allSelectedMetrics[i]);
    		}
    	}
    	
    	return fMetrics;
    }
    
    /**
     * Builds the display names in list order, so an index chosen in the dialog is also a position
     * in the list.
     */
    private String[] getMetricOptions(ArrayList arr)
    {
    	String[] mdets = new String[arr.size()];
    	
    	
    	for (int i = 0; i < arr.size(); i++)
    	{
    		mdets[i] = ((IMetric)arr.get(i)).getName();
    	}
    	
		return mdets;
    }
    
    /**
     * Resolves the report's metrics, records each metric's table column under its name key, and
     * filters the all-rows metric list. If no metrics resolve, the column map stays empty and
     * m_filteredMetricsAll is left unchanged; showPopup stops first with its no-metrics message.
     */
    private void handleReportMetrics()
    {
    	m_reportMetrics = MetricsManager.getMetricsForCounterTypes(
				grr.selectedMetrics, grr.reportSubtype);
		
		m_metricsColumnIndex = new HashMap();
	    ThresholdReportVolume[] volDat = ((ThresholdReportVolume[])
    			adjuster.getArray());

    	if (m_reportMetrics != null)
    	{
    		for(int n = 0; n < m_reportMetrics.length; n++)
    		{
    			m_metricsColumnIndex.put(m_reportMetrics[n].getNameKey(), 
    					new Integer(adjuster.getColumnPosition(adjuster.getMetricColumnId(m_reportMetrics[n]))));
    		}
    		
    		m_filteredMetricsAll = getFilteredMetrics(volDat, m_reportMetrics, false);
    	}
    }
    
    /**
     * Drill-down is allowed only for device types 1, 2, 3, 4 and 7.
     */
    private boolean isDrillDownAllowed(short devType) {
        boolean drillDownAllowed = false;
        if (devType == 3 ||
            devType == 2 ||
            devType == 1 ||
            devType == 7 ||
            devType == 4)
        {
            drillDownAllowed = true;
        }
        return drillDownAllowed;
    }
    
    /**
     * Every unit type is compared with the first metric's, so the array must hold at least one
     * element; actionPerformed checks this before calling.
     */
    private boolean validateMetricSelection(IMetric[] selectedIMetrics) 
    {
    	boolean result = true;
    	short unitType1 = selectedIMetrics[0].getUnitType();
    	for (int i = 1; i < selectedIMetrics.length; i++)
        {
        	if (unitType1 != selectedIMetrics[i].getUnitType())
    		{
    			result = false;
    			break;
    		}
        }
		return result;
	}

	/**
	 * Drops the metric lists, adjuster and models, and disposes the table; table is set to null
	 * last, so a second call skips disposal.
	 */
	public void cleanUp()
    {
		m_reportMetrics = null;
		m_filteredMetricsAll = null;
		m_filteredMetricsSelected = null;
		adjuster = null;
		
		if(table!=null)
		{
			table.nullReferences();
			table.dispose();
		}
		svModel = null;
	    sdModel = null;
	    ssModel = null;
    	table = null;
    }
}
