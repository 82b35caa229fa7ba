/*
 * Shows a subsystem report as a grid inside this panel. The constructor sends a GuiReportRequest
 * through GuiClient with the panel as requestor, and handleResponse later builds the table from
 * the returned RUSubsystemBean rows once RUSubsystemAdjuster has reshaped them. The adjuster
 * supplies column names, cell data, frozen and hidden columns and total rows. The table model and
 * the double-click listener both read the shared data array the adjuster leaves behind.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.RUSubsystemAdjuster;
import com.syrerio.itsrm.TStorm.common.RUSubsystemBean;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.common.MutableDouble;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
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
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.JPanel;

/**
 * Builds and displays the subsystem report grid.
 */
public class RUSubsystemTable extends JPanel implements GuiRequestor
{
   private GuiReportReq            grr;
   private ReportingDDI            ddi;
   private TJCTable        reportTable         = new TJCTable();
   /**
    * Holds the adjusted rows; the table model and SelectListener both index into it by row.
    */
   private Object[]      data                = null;
   private RUSubsystemAdjuster    adjuster;
   private TJCTableMouseAdapter   myMouseListener     = new SelectListener();
   
   public RUSubsystemTable(GuiReportReq grr, ReportingDDI ddi)
   {
      super();
      this.grr = grr;
      this.ddi = ddi;
      Request request = new GuiReportRequest(grr);
      GuiClient.doRequest(this, request);
      adjuster = new RUSubsystemAdjuster(grr);
   }
   
   public void handleResponse(short status, Response response)
   {
      setLayout(new BorderLayout());

      // A status of 4 or less counts as success; any other status leaves data unset.
      if (status <= 4)
      {
         data = ((RUSubsystemBean[]) response.responseData);
      }

      int cnt = 0;
      if (data != null)
      {
         cnt = data.length;
      }
      // An empty or failed response shows the no-data message instead of a table.
      if (cnt == 0) // possible failure
      {
         add(ReportingDDI.getNoDataMessage(grr), BorderLayout.CENTER);
         return;
      }

      // getArray replaces data, so row indexes from here on refer to the adjusted rows, not the
      // raw response.
      adjuster.adjust(data, false);
       data = (RUSubsystemBean[]) adjuster.getArray(); 
      
      reportTable.mouseListener = myMouseListener;
      RUSubsystemTableModel tableModel = new RUSubsystemTableModel();
      reportTable.mouseListener = new SelectListener();
      reportTable.setDataSource(tableModel);
      reportTable.setCellRenderer(MutableLong.class, TableCellRenderers.space);
      reportTable.setCellRenderer(MutableDouble.class, TableCellRenderers.space);
      reportTable.setCellRenderer(MutableInteger.class, TableCellRenderers.number);
      reportTable.setCellRenderer(Date.class, TableCellRenderers.date);
      reportTable.setFrozenColumns(adjuster.frozenColumns);
      reportTable.setFrozenRows(adjuster.frozenRows);

      tableModel.setFrozenRows(adjuster.frozenRows);
      // Row icons in column 10 are switched on only for the top-level report, where
      // reportSubtypeOrig is 0.
      if(grr.reportSubtypeOrig == 0){
      	reportTable.setRowIcon(10,true);
      }
      else{
      	reportTable.setRowIcon(10,false);
      }
      reportTable.iconChanger = tableModel;
      // Total rows come right after the frozen label rows; for example, frozenLabels 1 and
      // totalRow 2 colour rows 1 and 2.
      if(adjuster.totalRow > 0){
        for(int i=0; i< adjuster.totalRow; i++){
      	 reportTable.setRowBackground(i + adjuster.frozenLabels, Color.yellow);
        }
      }
       // Highlights the row that latestProbeTime picks, except for subtype 115 and for top-level
       // reports.
       if (grr.idSubtype != 115 && grr.reportSubtypeOrig != 0)
       {
       	reportTable.setRowBackground(adjuster.latestProbeTime(data), Color.YELLOW);
       }
      
      int[] hiddenColumns = adjuster.getHiddenColumns();
      if (hiddenColumns != null)
      {
         for (int i = 0; i < hiddenColumns.length; i++)
         {
            reportTable.setColumnHidden(hiddenColumns[i], true);
         }
      }

      // Add panel to display
      add(reportTable, BorderLayout.CENTER);

      if (ddi != null)
      {
         ddi.addRowCount(adjuster);
      }
   }
   
   /**
    * Adapt the generic report grid to the subsystem data.
    */
   private class RUSubsystemTableModel extends TJCTableData implements AskForRowIconInterface
   {
       /**
        * Copied from the adjuster through setFrozenRows; until that call it is 0, so changeIcon
        * returns false for every row.
        */
       private int frozenRows;
      public RUSubsystemTableModel()
      {
         super();
         columnNames = adjuster.colNames;
         rowCount = data.length;
         commonAdjuster = adjuster;
      }
      
      /**
       * Visible column numbers pass through translateColumn before the adjuster looks up the cell.
       */
      public Object getTableDataItem(int row, int col)
      {
         return adjuster.getCellData(row, adjuster.translateColumn(col));
      }
      public boolean changeIcon(int rowNum)
      {
       	// Rows above frozenRows get the changed icon.
       	if(rowNum < frozenRows)
       		return true;
       	else
       		return false; 
      } 
      public void setFrozenRows(int f){
      	frozenRows = f;
      }
   }
   
   /**
    * Listener that opens a drill-down report when the user double-clicks a
    * table row.
    */
   private class SelectListener extends TJCTableMouseAdapter implements ActionListener
   {
 
      /**
       * Drill-down works only on a top-level report. Subtype 115 opens the next level by server
       * ID, and subtypes 129, 130, 160 and 161 open it by the subsystem ID string. Any other
       * subtype passes a null title and a null request to ddi.addReport.
       */
      public void doubleClick(int r, int c)
      {
        
    	String reportTitle = null;
        GuiReportReq newGrr = null;
        if(grr.reportSubtypeOrig != 0)
         return;
        
        if (grr.reportSubtype == 115)
        {
         reportTitle = ((RUSubsystemBean) data[r]).tpcServerName;
         int objectID = ((RUSubsystemBean) data[r]).tpcServerID;
         newGrr = grr.explode(objectID);
        }
        else if(grr.reportSubtype == 129 
      		  || grr.reportSubtype == 130
      		  || grr.reportSubtype == 160
      		  || grr.reportSubtype == 161 ){
           	  reportTitle = ((RUSubsystemBean) data[r]).getName();
           	  String objectName = ((RUSubsystemBean) data[r]).tpcSubsystemID ;
           	  newGrr = grr.explode(objectName);
         }
        ddi.addReport(grr, newGrr, reportTitle);
      }
      
      public void showPopup(int dataRow, int dataCol, Component c, int x, int y)
      {
         
      }
      
      public void actionPerformed(ActionEvent e)
      {
         
      }
   }
  
}
