package com.syrerio.itsrm.Db.gui;

import com.syrerio.itsrm.Db.common.ControlFile;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TableCellRenderers;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 *  Panel to display control file information.
 *
 */
public class ControlFileDetailData extends JPanel
{
  static final String FILE_NAME = MessageLog.getMessageNoID("DBG0006L");
  static final String FILE_SIZE = MessageLog.getMessageNoID("DBG0007L");
  
  static final int NAME_COL = 0;
  static final int FILE_SIZE_COL = 1;
  
  static final String[] colNames = { FILE_NAME, FILE_SIZE };
  private TJCTable table = new TJCTable();
  private ControlFile[] dataArray;
  private MutableLong[] mLong;
  
  public ControlFileDetailData(Object node)
  {
    // Layout the container.
    setLayout(new BorderLayout());
    
    int count = 0;
    // A null node gives a count of 0 and shows the no-data label.
    ControlFile cf = (ControlFile)node;
    
    // Count the number of entries in the linked list.
    while (cf != null)
    {
      count++;
      cf = (ControlFile) cf.next;
    }
    
    if (count == 0)
    {
      // No data returned from server/query.
      add(new JLabel(MessageLog.getMessageNoID("STG0020M")), BorderLayout.CENTER);
      return;
    }

    // Allocate the array of ControlFile objects and MutableLong objects.
    dataArray = new ControlFile[count];
    mLong = new MutableLong[count];

    // Now loop through the list again and allocate
    // the mutable objects and add them to the array.
    cf = (ControlFile)node;
    for (int i = 0; i < count; i++)
    {
      dataArray[i] = cf;
      // Scales the size by 512 in place on the shared list nodes, for example 8 becomes 4096.
      // Building the panel twice from the same list multiplies it again.
      cf.cfSize = cf.cfSize * 512;
      // One reusable cell object per row, rewritten on every getTableDataItem call.
      mLong[i] = new MutableLong();
      cf = (ControlFile) cf.next;
    }
    
    // Load the data model into the table.
    table.setDataSource(new ControlFileDetailModel());
    
    // Set column alignment and specify column cell renderers.
    table.setCellRenderer(MutableLong.class, TableCellRenderers.space);

    // Add the table to the container.
    add(table, BorderLayout.CENTER);
  }
  
  private class ControlFileDetailModel extends TJCTableData
  {
    ControlFileDetailModel()
    {
      columnNames = colNames;
      rowCount = dataArray.length;
    }
    
    /**
     * Any column other than the two defined ones returns null.
     */
    public Object getTableDataItem(int row, int col)
    {
      Object data = null;
      switch(col)
      {
        case NAME_COL:
          return dataArray[row].cfName;
        case FILE_SIZE_COL:
          mLong[row].value = dataArray[row].cfSize;
          return mLong[row];
      }
      return data;
    }
  }
}
