/*
 * Fetches user asset rows for a report and shows them in a table whose columns and cell values
 * come from a UserAssetAdjuster built from the same request. handleResponse has the adjuster
 * process the rows, then builds UserModel, which takes its column names and cell data from the
 * adjuster. Double-clicking a row opens a space drill-down for that user through
 * UserAssetSpaceDDI. Rows whose hasSpace is false get the changed row icon.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.UserAssetAdjuster;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.TStorm.server.guireq.RespUserAsset;
import com.syrerio.itsrm.gui.AskForRowIconInterface;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TJCTableMouseInterface;
import com.syrerio.itsrm.gui.TableCellRenderers;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Date;

import javax.swing.JPanel;

/**
* Handles the presentation of user assets in table form.
*/

public class UserAssetTable extends JPanel
    implements GuiRequestor, TJCTableMouseInterface
{
  private TJCTable table = new TJCTable();

  private RespUserAsset[] userArray;
  private RespUserAsset userNode;
  private UserModel userModel;
  private GuiReportReq grr;
  private UserAssetAdjuster adjuster;
  private Date[] discDate;
//------------------------------------------------------------------------------

  public UserAssetTable(GuiReportReq grr, DataDisplayInfo ddi)
  {
    this.grr = grr;
    Request req = new GuiReportRequest(grr);
    GuiClient.doRequest(this, req);
    // handleResponse depends on this adjuster for column names and cell data.
    adjuster = new UserAssetAdjuster(grr);
  }
  //---------------------------------------------------------------------------

  /**
  * This method is invoked when a Response is received for a
  * Request this class made.  If data is received, it is shown
  * in a table; otherwise a no-data message is shown.
  */

  public void handleResponse(short respServerity, Response resp)
  {
    setLayout(new BorderLayout());
    // severities up to 4 carry usable data
    if (respServerity <= 4)
    {
      userArray = (RespUserAsset[]) resp.responseData;
    }
    else
      userArray = null;

    if (userArray != null)
    {
      int numRows = userArray.length;
      // Adjusting comes before the model is built, because UserModel reads adjuster.namesArray and
      // delegates every cell to the adjuster.
      adjuster.adjust(userArray, false);
      userModel = new UserModel();
      table.setDataSource(userModel);
      table.setFrozenColumns(1);
      // Whether each row's icon changes is decided by userModel.changeIcon, which is wired in as
      // iconChanger two lines below.
      table.setRowIcon(10, true);
      table.setCellRenderer(Date.class, TableCellRenderers.date);
      // Routes table mouse events to this class, so select and doubleClick handle the clicks.
      table.mouseListener = this;
      table.iconChanger = userModel;
      add(table, BorderLayout.CENTER);
    }
    else   // no data
      add(ReportingDDI.getNoDataMessage(grr), BorderLayout.CENTER);
  }
  //---------------------------------------------------------------------------

  public boolean select(int row, int col)
  {
    // Every selection is accepted.
    return true;
  }
  //---------------------------------------------------------------------------

  public void doubleClick(int dataRow, int col)
  {
    GuiReportReq newGrr = new GuiReportReq();
    // Report type 54 drills down as type 32, and every other type keeps its own. For example, type
    // 54 gives a new type of 32 and title STG5127L, while type 10 stays 10 with title STG5128L.
    if (grr.reportType == 54)
      newGrr.reportType = 32;
    else
      newGrr.reportType =  grr.reportType;
    newGrr.reportSubtype = 9;
    // The clicked row's user id goes into both idSubtype and grrID1 of the new request.
    newGrr.idSubtype = userArray[dataRow].userID;
    newGrr.grrID1 = userArray[dataRow].userID;
    String title;
    if (newGrr.reportType == 32)
      title = MessageLog.getMessageNoID("STG5127L", new Object[] {userArray[dataRow].name});
    else
      title = MessageLog.getMessageNoID("STG5128L", new Object[] {userArray[dataRow].name});
    // The new display object sends its own request and shows itself; no reference is kept here.
    new UserAssetSpaceDDI(newGrr, title);
  }
  //---------------------------------------------------------------------------

  public void showPopup(int dataRow, int col, Component comp, int x, int y)
  {
  }
  //---------------------------------------------------------------------------

  public void selectionChanged(boolean state)
  {
  }
  //---------------------------------------------------------------------------

  public void showDefaultChart(int dataRow)
  {
  }
  //---------------------------------------------------------------------------

  /**
  * A Model for obtaining and manipulating data contained in
  * a User space analysis in table form.
  */

  private class UserModel extends TJCTableData
      implements AskForRowIconInterface
  {
    public UserModel()
    {
      this.columnNames = adjuster.namesArray;
      this.rowCount = userArray.length;
      this.commonAdjuster = adjuster;
    }
    //--------------------------------------------------------------------------

    public boolean changeIcon(int row)
    {
      // Returns true, meaning the icon changes, only for rows whose hasSpace is false.
      if (userArray[row].hasSpace)
        return false;
      else
        return true;
    }
    //--------------------------------------------------------------------------

    public Object getTableDataItem(int row, int c)
    {
      // Maps the table's column index through the adjuster before asking it for the cell, so this
      // model holds no row data of its own.
      int col = adjuster.translateColumn(c);
      return adjuster.getCellData(row, col);
    }
  }
}
