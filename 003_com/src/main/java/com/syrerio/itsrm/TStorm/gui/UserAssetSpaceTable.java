/*
 * Fetches user asset space rows for a report request and shows them as a three-column table of
 * creator, name and size. The constructor sends the request with itself as requestor.
 * handleResponse then either builds a UserModel over the returned array or shows a no-data label.
 * UserModel reads userArray and mLong, so it can only be created after both are filled.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.TStorm.server.guireq.RespUserAssetSpace;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TableCellRenderers;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class UserAssetSpaceTable extends JPanel implements GuiRequestor
{
  private TJCTable table = new TJCTable();

  private final static String CREATOR = MessageLog.getMessageNoID("STG5065L");
  private final static String NAME = MessageLog.getMessageNoID("STG5066L");
  private final static String SIZE = MessageLog.getMessageNoID("STG2056L");

  private final static int CREATOR_COL = 0;
  private final static int NAME_COL = 1;
  private final static int SIZE_COL = 2;

  private String[] namesArray = { CREATOR, NAME, SIZE };

  private RespUserAssetSpace[] userArray;
  private RespUserAssetSpace userNode;
  private UserModel userModel;
  private GuiReportReq grr;
  private UserAssetSpaceDDI ddi;
  /**
   * One reusable holder per row, so size cells are MutableLong values and get formatted by the
   * space renderer registered for that class.
   */
  MutableLong mLong[];
//------------------------------------------------------------------------------

  public UserAssetSpaceTable(GuiReportReq grr, UserAssetSpaceDDI ddi)
  {
    this.grr = grr;
    this.ddi = ddi;
    Request req = new GuiReportRequest(grr);
    // The request goes out from the constructor, so the panel stays empty until handleResponse
    // runs.
    GuiClient.doRequest(this, req);
  }
  //---------------------------------------------------------------------------

  /**
  * This method is invoked when a Response is received for a
  * Request this class made.  If data is received, it is shown
  * in a table; otherwise a no-data message is shown.
  */

  public void handleResponse(short respServerity, Response resp)
  {
    // The layout is set here, before either the table or the no-data label is added.
    setLayout(new BorderLayout());
    // severities up to 4 carry usable data
    if (respServerity <= 4)
      userArray = (RespUserAssetSpace[])
                resp.responseData;
    else
      userArray = null;

    if (userArray != null)
    {
      int numRows = userArray.length;
      // Filled before the model is built, since getTableDataItem indexes this array by row.
      mLong = new MutableLong[numRows];
      for (int inx = 0; inx < numRows; inx++)
        mLong[inx] = new MutableLong();
      userModel = new UserModel();
      table.setDataSource(userModel);
      // Keeps the creator column fixed at the left while the other columns scroll.
      table.setFrozenColumns(1);
      table.setCellRenderer(MutableLong.class, TableCellRenderers.space);
      int[] sortCols = {CREATOR_COL, NAME_COL};
      // Rows sort by creator first and by name within the same creator, with direction 0 for both
      // keys.
      int[] sortDirs = {0, 0};
      table.sortByColumn(sortCols, sortDirs);
      add(table, BorderLayout.CENTER);
    }
    else   // no data
    {
      JLabel l = new JLabel(MessageLog.getMessageNoID("STG5126L"));
      l.setHorizontalAlignment(l.CENTER);
      add(l, BorderLayout.CENTER);
    }
  }
  //---------------------------------------------------------------------------

  /**
  * A Model for obtaining and manipulating data contained in
  * a user asset space analysis in table form.
  */

  private class UserModel extends TJCTableData
  {
    public UserModel()
    {
      this.columnNames = namesArray;
      this.rowCount = userArray.length;
    }
    //--------------------------------------------------------------------------

    public Object getTableDataItem(int row, int col)
    {
      Object data = null;
      // Column indexes outside 0 to 2 yield null.
      if (col == CREATOR_COL)
        data = (userArray[row].creator);
      else if (col == NAME_COL)
        data = (userArray[row].name);
      else if (col == SIZE_COL)
      {
        // The row's holder is overwritten with the current size each time the cell is requested,
        // so no new object is made per paint.
        mLong[row].value = userArray[row].totalSize;
        data = mLong[row];
      }
      return data;
    }
  }
}
