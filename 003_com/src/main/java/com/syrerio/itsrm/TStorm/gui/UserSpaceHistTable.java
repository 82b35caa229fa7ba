/*
 * Builds the Swing component for a per-user or per-group space history report from a partitioned
 * report response. The constructor fills instance arrays from the response and stores the finished
 * table, or a message label when there are no rows, in a static field that getJComponent returns
 * right after construction. The inner model serves each cell on demand: three identity columns
 * whose positions depend on the report type, then timestamp, file count and total size.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.klg.jclass.table.CellStyleModel;
import com.klg.jclass.table.JCCellRange;
import com.syrerio.itsrm.TStorm.common.SpaceHistory;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TableCellRenderers;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.guireq.PartitionedReport;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class UserSpaceHistTable 
{
  /**
   * Written by every constructor call and read by getJComponent immediately after, so the instance
   * itself is never kept.
   */
  private static JComponent displayThis;
  private TJCTable table = new TJCTable();

  private final static String COMPUTER = MessageLog.getMessageNoID("STG1102L");
  private final static String MOUNTPNT = MessageLog.getMessageNoID("STG1230L");
  private final static String USERID = MessageLog.getMessageNoID("STG2053L");
  private final static String USERGRP = MessageLog.getMessageNoID("STG2075L");
  private final static String TIMESTAMP = MessageLog.getMessageNoID("STG3065L");
  private final static String FILECOUNT = MessageLog.getMessageNoID("STG2054L");
  private final static String TOTAL_SIZE = MessageLog.getMessageNoID("STG2069L");

  private String[] colNames = new String[]{COMPUTER,   MOUNTPNT,   USERID, TIMESTAMP, FILECOUNT, TOTAL_SIZE};
  /**
   * Defaults put computer, mount point and user in columns 0 to 2; report types 19 and 20 move the
   * user column to 0.
   */
  private int COMPUTER_COL = 0, MOUNTPNT_COL=1, USER_COL=2;    // set below
  private final static int TIMESTAMP_COL = 3, FILECOUNT_COL = 4, TOTAL_SIZE_COL=5;

  private SpaceHistory[] data;
  private MutableLong[] mLong;
  private Date[] mDate;
  private String [] names;

  /*
   * Constructor
   */
  public UserSpaceHistTable(GuiReportReq grr, Response response)
  { int cnt;

    if (response.responseData != null)
    {
      data = (SpaceHistory[]) ((PartitionedReport) response.responseData).prData;
    }

    if (data != null)
    {
      cnt = data.length;
    }
    else
    {
      cnt = 0;
    }

    // With no rows, only the message label is produced; names, the arrays and the table stay
    // unset.
    if (cnt==0)
    {
      UserSpaceHistTable.displayThis = new JLabel(MessageLog.getMessageNoID("STG0020M"));
      return;
    }

    // Read by the model as [0] user, [1] computer, [2] mount point; the same three strings appear
    // on every row.
    names = (String [])grr.dataObject;

    // One Date and one MutableLong per row, mutated in place by getTableDataItem instead of
    // allocating per call.
    mLong = new MutableLong[cnt];
    mDate = new Date[cnt];
    for(int i = 0; i < cnt; i++)
    {
      mLong[i] = new MutableLong();
      mDate[i] = new Date();
    }

    if ( (grr.reportType == 19) || (grr.reportType == 20))
    {
      COMPUTER_COL = 1;
      MOUNTPNT_COL = 2;
      USER_COL = 0;
    }

    colNames[COMPUTER_COL ] = COMPUTER;
    colNames[MOUNTPNT_COL ] = MOUNTPNT;
    // Only types 19 and 24 label the identity column as a user ID; every other type labels it as a
    // group.
    if ( (grr.reportType == 19)|| (grr.reportType == 24))
    {
      colNames[USER_COL] = USERID;
    }
    else
    {
      colNames[USER_COL] = USERGRP;
    }

    table.setDataSource(new UserSpaceHistModel());

    table.setCellRenderer(MutableLong.class, TableCellRenderers.space);
    table.setCellRenderer(Date.class, TableCellRenderers.date);

    // Set number formatting for the number columns.
    CellStyleModel cellStyle = table.getUniqueCellStyle(1, 4);
    cellStyle.setCellRenderer(TableCellRenderers.number);
    // Covers every row of column 4, the file count column; data is non-null here because the empty
    // case returned earlier.
    JCCellRange cellRange = new JCCellRange(0, 4, data.length-1, 4);
    table.setCellStyle(cellRange, cellStyle);

    table.setFrozenColumns(3);

    UserSpaceHistTable.displayThis = table;
  }

  public static JComponent getJComponent(GuiReportReq grr, Response response)
  {
    new UserSpaceHistTable(grr, response);

    return UserSpaceHistTable.displayThis;
  }

  /*
   * TJCTableData implementation
   */
  private class UserSpaceHistModel extends TJCTableData
  {
    UserSpaceHistModel()
    {
      this.columnNames = colNames;
      this.rowCount    = data.length;
    }

    public Object getTableDataItem(int row, int col)
    {
      // Identity columns are tested first because their positions vary; the switch handles the
      // fixed columns 3 to 5.
      if (col == USER_COL)
      {
        return names[0];
      }
      else if (col == COMPUTER_COL)
      {
        return names[1];
      }
      else if (col == MOUNTPNT_COL)
      {
        return names[2];
      }
      else
        switch (col)
        {

          case TIMESTAMP_COL:
            mDate[row].setTime(data[row].shStatisticTime);
            return mDate[row];

          case FILECOUNT_COL:
            // File count and total size share mLong[row], so reading one overwrites the object
            // returned for the other.
            mLong[row].value = data[row].shFileCount;
            return mLong[row];

          case TOTAL_SIZE_COL:
            // The stored size is scaled by 512, so 10 becomes 5120.
            mLong[row].value = data[row].shTotalSize * 512L;
            return mLong[row];
        }

      return null;
    }
  }
}
