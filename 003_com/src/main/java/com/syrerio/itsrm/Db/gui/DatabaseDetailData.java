package com.syrerio.itsrm.Db.gui;

import com.syrerio.itsrm.Db.common.Database;
import com.syrerio.itsrm.common.TableCellStrings;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The database detail data panel.
 */
public class DatabaseDetailData extends JPanel
{
  /**
   * Shared by every getTime call; each call resets it, so no label keeps a reference to it.
   */
  Date date = new Date();
  DateFormat df = DateFormat.getDateTimeInstance();
  /**
   * Scratch string reused for both the log mode and the status text, so each branch chain must
   * assign it before its label is built.
   */
  String text;
  /**
   * Scratch value reused for each size row; it always holds bytes, never 512-byte units.
   */
  long byteSize;
  //
  // MyConstructor
  //
  public DatabaseDetailData(Object object) {
    // Throws ClassCastException unless the caller passes a Database.
    Database db = (Database) object;
    //
    // Create display components
    // Set up the GridBagConstraints
    //
    GuiMain.initPanel(this);
    // These three constraints are reused for every row: label cell, value cell, then a REMAINDER
    // filler that ends the grid row.
    GridBagConstraints info = new GridBagConstraints();
    GridBagConstraints value = new GridBagConstraints();
    GridBagConstraints newline = new GridBagConstraints();
    //
    //  Insets - top, left, bottom, right
    //
    Insets info_margin = new Insets(1, 6, 1, 20);
    Insets value_margin = new Insets(1, 0, 1, 20);
    Insets end_line = new Insets(1, 0, 1, 0);
    info.anchor = GridBagConstraints.WEST;
    info.insets = info_margin;
    value.anchor = GridBagConstraints.WEST;
    value.insets = value_margin;
    newline.gridwidth = GridBagConstraints.REMAINDER;
    newline.insets = end_line;
    //
    // Display all info
    //
    JLabel DatabaseName = new JLabel(MessageLog.getMessageNoID("DBG0012L")); // name
    JLabel Owner = new JLabel(MessageLog.getMessageNoID("DBG0021L")); // owner

    JLabel BlockSize = new JLabel(MessageLog.getMessageNoID("DBG0022L")); // blockSize
    JLabel LogMode = new JLabel(MessageLog.getMessageNoID("DBG0023L")); // logMode
    JLabel Status = new JLabel(MessageLog.getMessageNoID("DBG0045L")); // status
    JLabel MaxInstances = new JLabel(MessageLog.getMessageNoID("DBG0024L")); // instances
    JLabel Tablespaces = new JLabel(MessageLog.getMessageNoID("DBG0025L")); // tablespaces
    JLabel MaxDataFiles = new JLabel(MessageLog.getMessageNoID("DBG0026L")); // maxDatafiles
    JLabel DataFiles = new JLabel(MessageLog.getMessageNoID("DBG0027L")); // datafiles
    JLabel MaxLogFiles = new JLabel(MessageLog.getMessageNoID("DBG0028L")); // maxLogfiles
    JLabel LogFiles = new JLabel(MessageLog.getMessageNoID("DBG0029L")); // logfiles
    JLabel TotalSize = new JLabel(MessageLog.getMessageNoID("DBG0030L")); // TotalSize
    JLabel Capacity = new JLabel(MessageLog.getMessageNoID("DBG0031L")); // Capacity
    JLabel Freespace = new JLabel(MessageLog.getMessageNoID("DBG0032L")); // Freespace
    JLabel CreateTime = new JLabel(MessageLog.getMessageNoID("DBG0033L")); // CreateTime
    JLabel DiscoverTime = new JLabel(MessageLog.getMessageNoID("DBG0019L")); // DiscoveredTime
    JLabel RemoveTime = new JLabel(MessageLog.getMessageNoID("DBG0034L")); // Removed Time
    JLabel CatalogNode = new JLabel(MessageLog.getMessageNoID("DBG2015L")); // Catalog Node
    //
    // The following labels are different for this DBMS
    //
    if (db.dbDbmsType == 3) {
      DataFiles.setText(MessageLog.getMessageNoID("DBG2008L")); // containers
      Capacity.setText(MessageLog.getMessageNoID("DBG2010L")); // allocated
      Freespace.setText(MessageLog.getMessageNoID("DBG2009L")); // free
    }
    //
    // Fill in static panel details
    //
    JLabel DatabaseNameV = new JLabel(db.dbName);
    JLabel OwnerV = new JLabel(db.dbOwner);
    JLabel BlockSizeV = getInt(db.dbBlockSize);
    // Log mode 0 is archive and 2 is circular; any other value, including unknown ones, falls
    // through to simple.
    if (db.dbLogMode == 0) // archive
    {
      text = MessageLog.getMessageNoID("DBG0035L");
    }
    else {
      if (db.dbLogMode == 2) // circular
      {
        text = MessageLog.getMessageNoID("DBG2007L");
      }
      else // simple
      {
        text = MessageLog.getMessageNoID("DBG0036L");
      }
    }
    JLabel LogModeV = new JLabel(text);
    // For DBMS type 0, status 0 and 1 have their own texts and every other value reads as open.
    if ((db.dbDbmsType == 0)) {
      if (db.dbStatus == 0) // no open
      {
        text = MessageLog.getMessageNoID("DBG0037L");
      }
      else if (db.dbStatus == 1) // cond open
      {
        text = MessageLog.getMessageNoID("DBG0038L");
      }
      else // open
      {
        text = MessageLog.getMessageNoID("DBG0039L");
      }
    }
    else if (db.dbStatus == 0) // active
    {
      text = MessageLog.getMessageNoID("DBG0076L");
    }
    else if (db.dbStatus == 2) // pending
    {
      text = MessageLog.getMessageNoID("DBG2003L");
    }
    else if (db.dbStatus == 3) // exclusive
    {
      text = MessageLog.getMessageNoID("DBG2004L");
    }
    else if (db.dbStatus == 4) // all
    {
      text = MessageLog.getMessageNoID("DBG2005L");
    }
    else if (db.dbStatus == 1) // inactive
    {
      text = MessageLog.getMessageNoID("DBG2006L");
    }
    // A removal time overrides any status, so removed databases always show the removed text.
    if (db.dbRemovedTime > 0) {
      text = MessageLog.getMessageNoID("DBG0185L"); // removed
    }
    JLabel StatusV = new JLabel(text);

    JLabel MaxInstancesV = getInt(db.dbMaxInstances);
    JLabel TablespacesV = getInt(db.dbTablespaces);
    JLabel MaxDataFilesV = getInt(db.dbMaxDataFiles);
    JLabel DataFilesV = getInt(db.dbDataFiles);
    JLabel MaxLogFilesV = getInt(db.dbMaxLogFiles);
    JLabel LogFilesV = getInt(db.dbLogFiles);
    // For type 3 the catalog node is carried in dbMirrorSize and narrowed to int, so values above
    // Integer.MAX_VALUE wrap.
    JLabel CatalogeNodeV = getInt((int) db.dbMirrorSize);
    // Sizes arrive as 512-byte blocks; the long literal keeps the multiply in 64 bits, e.g. 2048
    // blocks give 1,048,576 bytes.
    byteSize = db.dbTotalSize * 512L;
    JLabel TotalSizeV = new JLabel(Util.formatPrefBytes(byteSize));
    byteSize = db.dbCapacity * 512L;
    JLabel CapacityV = new JLabel(Util.formatPrefBytes(byteSize));
    byteSize = db.dbFreespace * 512L;
    JLabel FreespaceV = new JLabel(Util.formatPrefBytes(byteSize));
    JLabel CreateTimeV = getTime(db.dbCreateTime);
    JLabel DiscoverTimeV = getTime(db.dbDiscoveredTime);
    JLabel RemoveTimeV = getTime(db.dbRemovedTime);
    //
    // Add static info to panel
    //
    add(DatabaseName, info);
    add(DatabaseNameV, value);
    add(new JLabel(" "), newline); // end of line
    //
    // do not display these if the DBMS is DB2/UDB
    //
    if (db.dbDbmsType != 3) {
      add(BlockSize, info);
      add(BlockSizeV, value);
      add(new JLabel(" "), newline); // end of line
    }
    add(LogMode, info);
    add(LogModeV, value);
    add(new JLabel(" "), newline); // end of line
    add(Status, info);
    add(StatusV, value);
    add(new JLabel(" "), newline); // end of line
    if (db.dbDbmsType == 3) {
      add(CatalogNode, info);
      add(CatalogeNodeV, value);
      add(new JLabel(" "), newline); // end of line
    }
    // Blank row as a group separator; the row order here is the on-screen order.
    add(new JLabel(" "), newline); // end of line
    //
    // do not display these if the DBMS is DB2/UDB
    //
    if (db.dbDbmsType != 3) {
      add(MaxInstances, info);
      add(MaxInstancesV, value);
      add(new JLabel(" "), newline); // end of line
    }
    add(Tablespaces, info);
    add(TablespacesV, value);
    add(new JLabel(" "), newline); // end of line
    //
    // do not display these if the DBMS is DB2/UDB
    //
    if (db.dbDbmsType != 3) {
      add(MaxDataFiles, info);
      add(MaxDataFilesV, value);
      add(new JLabel(" "), newline); // end of line
    }
    add(DataFiles, info);
    add(DataFilesV, value);
    add(new JLabel(" "), newline); // end of line
    //
    // do not display these if the DBMS is DB2/UDB
    //
    if (db.dbDbmsType != 3) {
      add(MaxLogFiles, info);
      add(MaxLogFilesV, value);
      add(new JLabel(" "), newline); // end of line
    }
    add(LogFiles, info);
    add(LogFilesV, value);
    add(new JLabel(" "), newline); // end of line
    add(new JLabel(" "), newline); // end of line
    add(TotalSize, info);
    add(TotalSizeV, value);
    add(new JLabel(" "), newline); // end of line
    add(Capacity, info);
    add(CapacityV, value);
    add(new JLabel(" "), newline); // end of line
    add(Freespace, info);
    add(FreespaceV, value);
    add(new JLabel(" "), newline); // end of line
    //
    // only display these if the DBMS is DB2/UDB
    //
    if (db.dbDbmsType == 3) {
      JLabel LogSize = new JLabel(MessageLog.getMessageNoID("DBG2013L")); // Log Size
      JLabel LogTotalSize = new JLabel(MessageLog.getMessageNoID("DBG2014L")); // Log Total Size
      JLabel LogPrimary = new JLabel(MessageLog.getMessageNoID("DBG2011L")); // Primary
      JLabel LogSecondary = new JLabel(MessageLog.getMessageNoID("DBG2012L")); // Secondary

      // For type 3 the log file size is dbMaxDataFiles times dbBlockSize, e.g. 1000 by 4096 gives
      // 4,096,000 bytes; the product is int arithmetic before it widens to long.
      byteSize = (db.dbMaxDataFiles * db.dbBlockSize);
      JLabel LogSizeV = new JLabel(Util.formatPrefBytes(byteSize));
      byteSize = (db.dbLogSize * 512L);
      JLabel LogTotalSizeV = new JLabel(Util.formatPrefBytes(byteSize));
      // For type 3 the primary and secondary log counts come from the max log file and max
      // instance fields.
      JLabel LogPrimaryV = getInt(db.dbMaxLogFiles);
      JLabel LogSecondaryV = getInt(db.dbMaxInstances);

      add(new JLabel(" "), newline); // end of line
      add(LogTotalSize, info);
      add(LogTotalSizeV, value);
      add(new JLabel(" "), newline); // end of line
      add(LogPrimary, info);
      add(LogPrimaryV, value);
      add(new JLabel(" "), newline); // end of line
      add(LogSecondary, info);
      add(LogSecondaryV, value);
      add(new JLabel(" "), newline); // end of line
      add(LogSize, info);
      add(LogSizeV, value);
      add(new JLabel(" "), newline); // end of line
    }
    add(new JLabel(" "), newline); // end of line
    add(CreateTime, info);
    add(CreateTimeV, value);
    add(new JLabel(" "), newline); // end of line
    add(DiscoverTime, info);
    add(DiscoverTimeV, value);
    add(new JLabel(" "), newline); // end of line
    add(RemoveTime, info);
    add(RemoveTimeV, value);
    add(new JLabel(" "), newline); // end of line
    //
    //  Complete the panel
    //
    GuiMain.completePanel(this);
  }
  /**
   * Formats through the shared table renderer so counts look the same as in the tables.
   */
  private JLabel getInt(int number) {
    return new JLabel(TableCellStrings.NumberRenderer(number));
  }

  private JLabel getTime(long time) {
    // A time of zero or less means not set and shows as a dash.
    if (time < 1) { return new JLabel("-"); }
    date.setTime(time);
    return new JLabel(df.format(date));
  }
}
