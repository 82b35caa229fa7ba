/*
 * Shows a database quota violation report as a table. The constructor sends the report request at
 * once, and handleResponse fills the panel with either a table driven by DbQuotaViolationAdjuster
 * or the DDI's no-data message. The adjuster supplies column names, frozen columns and cell
 * values, and a double click on a row opens a drill-down report for that row's user and quota.
 */
package com.syrerio.itsrm.Db.gui;

import com.syrerio.itsrm.Db.common.DbQuotaViolationAdjuster;
import com.syrerio.itsrm.Db.server.guireq.RespDbQuotaViolation;
import com.syrerio.itsrm.TStorm.gui.ReportingDDI;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TJCTableMouseAdapter;
import com.syrerio.itsrm.gui.TJCTableMouseInterface;
import com.syrerio.itsrm.gui.TableCellRenderers;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class DbQuotaViolationTable extends JPanel
    implements GuiRequestor
{
  TJCTable table = new TJCTable();
  int menuRow;
	/**
	 * Rows from the server, or null when the request failed; the model and the double-click
	 * handler index it by data row.
	 */
	RespDbQuotaViolation[] dataArray;
	String action;
  GuiReportReq grr;
  ReportingDDI ddi;
  DbQuotaViolationAdjuster adjuster;
  TJCTableMouseInterface myMouseListener = new selectListener();

  public DbQuotaViolationTable(GuiReportReq grr, ReportingDDI ddi)
  {
    this.grr = grr;
    this.ddi = ddi;
    // The reply is handled in handleResponse, which lays out this panel.
    Request request = new GuiReportRequest(grr);
    GuiClient.doRequest(this, request);
    adjuster = new DbQuotaViolationAdjuster(grr);
  }
  
  public void handleResponse(short status, Response response)
  {
    // Statuses up to 4 count as success; a failed request is shown the same way as an empty
    // result.
    this.setLayout(new BorderLayout());
    if (status <= 4)
      dataArray = (RespDbQuotaViolation[])response.responseData;
    else
      dataArray = null;
    if (dataArray != null)
    {
      int count = dataArray.length;
      // The adjuster prepares the rows before the model reads column names and row count from it.
      adjuster.adjust(dataArray, false);
      table.setDataSource(new QvModel());
      table.setFrozenColumns(adjuster.frozenColumns);
      table.setCellRenderer(MutableLong.class, TableCellRenderers.space);
      table.setCellRenderer(MutableInteger.class, TableCellRenderers.percent);
      table.setCellRenderer(
          DbQuotaViolationAdjuster.MutableInteger2.class, TableCellRenderers.number);
      table.setRowIcon(10, true);
      table.mouseListener = myMouseListener;
      this.ddi.addRowCount(adjuster);
      this.add(table, BorderLayout.CENTER);
    }
    else
    {    
      this.add(ddi.getNoDataMessage(grr), BorderLayout.CENTER);
    }
  }

  // The TJCTableData implementation:
  private class QvModel extends TJCTableData
  {
    public QvModel()
    {
      columnNames = adjuster.nameArray;
      rowCount = dataArray.length;
      commonAdjuster = adjuster;
    }
    public Object getTableDataItem(int row, int col)
    {
      // Model columns are mapped through translateColumn before the adjuster looks up the cell.
      return adjuster.getCellData(row, adjuster.translateColumn(col));
    }
  }
  
  public class selectListener extends TJCTableMouseAdapter
  {
    public void doubleClick(int dataRow, int dataCol)
    {
    	// Drills down to report type 41, subtype 67, for this row's user and statistic profile.
    	// Undo-group quotas (type 49) select the row's resource ID with idSubtype 0; other quotas
    	// select the quota ID with idSubtype 16.
    	GuiReportReq newGrr = grr.explode(dataArray[dataRow].resourceID);
    	newGrr.reportType = 41;
      newGrr.reportSubtype = 67;
      newGrr.selectedUsers = new int[1];
      newGrr.selectedUsers[0] = dataArray[dataRow].userID;
      newGrr.profile = dataArray[dataRow].statisticID;
      newGrr.selectedResources = new int[1];
      if (dataArray[dataRow].quotaType == 49)
      {
      	newGrr.idSubtype = 0;
      	newGrr.selectedResources[0] = dataArray[dataRow].resourceID;
      }
      else
      {
      	newGrr.idSubtype = 16;
      	newGrr.selectedResources[0] = dataArray[dataRow].quotaID;
      }
      // Title combines the user with the quota creator and translated quota name joined by
      // getDotName.
      String title = MessageLog.getMessageNoID("STG1296T",
      		new Object[] {dataArray[dataRow].user,
      			Util.getDotName(dataArray[dataRow].quotaCreator, Util.getTranslatedName(
      			dataArray[dataRow].quotaName))});
      ddi.addReport(grr, newGrr, title);
    }
  }
}
