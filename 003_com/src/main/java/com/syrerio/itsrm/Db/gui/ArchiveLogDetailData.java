package com.syrerio.itsrm.Db.gui;

import com.syrerio.itsrm.Db.common.ArchLogDir;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.gui.AskForRowIconInterface;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TJCTableMouseAdapter;
import com.syrerio.itsrm.gui.TJCTableMouseInterface;
import com.syrerio.itsrm.gui.TableCellRenderers;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 *  Panel to display archive log information.
 *
 */
public class ArchiveLogDetailData extends JPanel
{
  static final String NAME = MessageLog.getMessageNoID("DBG0047L");
  static final String SIZE = MessageLog.getMessageNoID("DBG0048L");
  static final String COUNT = MessageLog.getMessageNoID("DBG0049L");
  static final String STATUS = MessageLog.getMessageNoID("DBG0051L");
  static final String FAIL_TIME = MessageLog.getMessageNoID("DBG0052L");
  
  static final String ARCHIVE_SIZE = MessageLog.getMessageNoID("DBG2041L");
  static final String ACTIVE_SIZE = MessageLog.getMessageNoID("DBG2040L");
  static final String TOTAL_SIZE = MessageLog.getMessageNoID("DBG2042L");
    
  /**
   * Column indexes are held per panel and set by its constructor for that panel's layout.
   * A value of -1 means the column is absent from that
   * layout.
   */
  int NAME_COL;
  int SIZE_COL;
  int COUNT_COL;
  int STATUS_COL;
  int FAIL_TIME_COL;
  int ACTIVE_SIZE_COL;
  int ARCHIVE_SIZE_COL;
  int TOTAL_SIZE_COL;

  /**
   * Column order here must match the index values set in the constructor for the same layout.
   */
  static final String[] colNamesO = { NAME, SIZE, COUNT, STATUS, FAIL_TIME };
  static final String[] colNamesU = { NAME, COUNT, ACTIVE_SIZE, ARCHIVE_SIZE, TOTAL_SIZE };
  
  static final String VALID = MessageLog.getMessageNoID("DBG0053L");
  static final String INACTIVE = MessageLog.getMessageNoID("DBG0054L");
  static final String DEFERRED = MessageLog.getMessageNoID("DBG0055L");
  static final String ERROR = MessageLog.getMessageNoID("DBG0056L");
  static final String DISABLED = MessageLog.getMessageNoID("DBG0057L");
  static final String BAD_PARAM = MessageLog.getMessageNoID("DBG0058L");
  static final String UNKNOWN = MessageLog.getMessageNoID("DBG0059L");

  private TJCTable table = new TJCTable();
  private ArchLogDir[] dataArray;
  private Date[] mDate;
  private MutableInteger[] mInteger;
  private MutableLong[] mLong;
  private TJCTableData dbModel;
  private TJCTableMouseInterface myMouseListener = new Mouser();
  private byte dbmsType;
  

  public ArchiveLogDetailData(Object node)
  {
    // Layout the container.
    setLayout(new BorderLayout());
    
    int count = 0;
    ArchLogDir dir = (ArchLogDir)node;
    
    if (dir == null)
    {
        // No data returned from server/query.
        JLabel noDataLabel = new JLabel(MessageLog.getMessageNoID("STG0020M"));
        noDataLabel.setHorizontalAlignment(SwingConstants.CENTER);
        add(noDataLabel, BorderLayout.CENTER);
        return;
    }
    
    // A status of 7 selects the active/archive/total size layout.
    if (dir.aldStatus == (byte) 7)
    {
    	dbmsType = (byte) 3;
    	
    	NAME_COL = 0;
    	SIZE_COL = -1;
    	COUNT_COL = 1;
    	STATUS_COL = -1;
    	FAIL_TIME_COL = -1;
    	ACTIVE_SIZE_COL = 2;
    	ARCHIVE_SIZE_COL = 3;
    	TOTAL_SIZE_COL = 4;
    }
    else
    {
    	dbmsType = (byte) 0;

    	NAME_COL = 0;
    	SIZE_COL = 1;
    	COUNT_COL = 2;
    	STATUS_COL = 3;
    	FAIL_TIME_COL = 4;
    	ACTIVE_SIZE_COL = -1;
    	ARCHIVE_SIZE_COL = -1;
    	TOTAL_SIZE_COL = -1;
    }
 
    // Count the number of entries in the linked list.
    while (dir != null)
    {
      count++;
      dir = (ArchLogDir) dir.next;
    }
    
    // Unreachable after the null check above, because a non-null head gives a count of at least 1.
    if (count == 0)
    {
      // No data returned from server/query.
      add(new JLabel(MessageLog.getMessageNoID("STG0020M")), BorderLayout.CENTER);
      return;
    }

    // Allocate the array of ArchLogDir objects and cell objects for the table.
    dataArray = new ArchLogDir[count];
    mDate = new Date[count];
    mInteger = new MutableInteger[count];
    mLong = new MutableLong[count];

    // Now loop through the list again and allocate
    // the mutable objects and add them to the array.
    dir = (ArchLogDir)node;
    for (int i = 0; i < count; i++)
    {
      dataArray[i] = dir;
      // Scales the stored value by 512, for example 4 becomes 2048. The list nodes themselves are
      // changed, so building a second panel from the same list scales them again.
      dir.aldSize = dir.aldSize * 512;
      if (dbmsType == (byte) 3)
      {
    	  dir.aldDestID = dir.aldDestID * 512;
      }
      // One reusable cell object per row; getTableDataItem rewrites and returns it on each call.
      mDate[i] = new Date();
      mInteger[i] = new MutableInteger();
      mLong[i] = new MutableLong();
      dir = (ArchLogDir) dir.next;
    }
    
    // Load the data model into the table.
    dbModel = new ArchiveLogDetailModel();
    table.setDataSource(dbModel);
    
    // Set column alignment and specify column cell renderers.
    table.setCellRenderer(Date.class, TableCellRenderers.date);
    table.setCellRenderer(MutableInteger.class, TableCellRenderers.number);
    table.setCellRenderer(MutableLong.class, TableCellRenderers.space);

    // To support double-click, make sure we can change the row icon.
    table.setRowIcon(10, true);
    
    // Set the mouse listener.
    table.mouseListener = myMouseListener;
    
    // Set the table's alternate row icon - we can use BlankIcon for this.
    table.alternateRowIcon = new TJCTable.BlankIcon();
    
    // Keep the reference to the data model, for the changing of icons.
    table.iconChanger = (AskForRowIconInterface) dbModel;
    
    // Add the table to the container.
    add(table, BorderLayout.CENTER);
  }
  
  private class ArchiveLogDetailModel extends TJCTableData
      implements AskForRowIconInterface
  {
    ArchiveLogDetailModel()
    {
    	if (dbmsType == (byte) 3)
        {
	      columnNames = colNamesU;
        }
	      else
        {
		      columnNames = colNamesO;
        }
      rowCount = dataArray.length;
    }
    
    /**
     * A row with aldFsID of -1 is drawn with the alternate row icon.
     */
    public boolean changeIcon(int rowNum)
    {
      // The icon changes to an altered/special state will be done
      // if the ArchLogDir object's aldFsID value is -1.
      return (dataArray[rowNum].aldFsID == -1) ? true : false;
    }
    
    /**
     * Columns marked -1 never match a valid index. A status outside 0..6 in the status column
     * returns null.
     */
    public Object getTableDataItem(int row, int col)
    {
      Object data = null;
      if (col == NAME_COL) {
        return dataArray[row].aldName;
      } else if (col == SIZE_COL) {
        mLong[row].value = dataArray[row].aldSize;
        return mLong[row];
      } else if (col == COUNT_COL) {
        mInteger[row].value = dataArray[row].aldCount;
        return mInteger[row];
      } else if (col == STATUS_COL) {
        if (dataArray[row].aldStatus == 0) {
          return VALID;
        } else if (dataArray[row].aldStatus == 1) {
          return INACTIVE;
        } else if (dataArray[row].aldStatus == 2) {
          return DEFERRED;
        } else if (dataArray[row].aldStatus == 3) {
          return ERROR;
        } else if (dataArray[row].aldStatus == 4) {
          return DISABLED;
        } else if (dataArray[row].aldStatus == 5) {
          return BAD_PARAM;
        } else if (dataArray[row].aldStatus == 6) {
          return UNKNOWN;
        }
      } else if (col == FAIL_TIME_COL) {
        mDate[row].setTime(dataArray[row].aldFailureTime);
        return mDate[row];
      } else if (col == ACTIVE_SIZE_COL) {
          mLong[row].value = dataArray[row].aldDestID;
          return mLong[row];
      } else if (col == ARCHIVE_SIZE_COL) {
          mLong[row].value = dataArray[row].aldSize;
          return mLong[row];
      } else if (col == TOTAL_SIZE_COL) {
          // The total is the sum of the two scaled values, for example 2048 + 1024 gives 3072.
          mLong[row].value = dataArray[row].aldSize + dataArray[row].aldDestID;
          return mLong[row];
      }
      return data;
    }
  }
  
  public class Mouser extends TJCTableMouseAdapter
  {
    @Override
    public void doubleClick(int dataRow, int dataCol)
    {
      // If the log file resides on a filesystem
      // on this system, display a file system detail display for that
      // filesystem.
      
      ArchLogDir node = dataArray[dataRow];
      String title;
      
      // Only a positive filesystem ID opens the detail view, so the -1 rows do nothing on
      // double-click.
      if (node.aldFsID > 0)
      {
        title = MessageLog.getMessageNoID("DBG0340L", node.aldName);
        new DbFilesystemDDI(node.aldFsID, title).reDisplay();
      }
    }
  }
}
