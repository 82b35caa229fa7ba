/*
 * Turns an array of RespUserAsset records into a report table. The constructor picks a column
 * layout from the request's report type and DBMS type. Later, adjust stores the rows, appends
 * computer names and sorts them. After that, the table getters read cells by row and column index.
 * Columns that a layout does not use hold -777, so they never match a real index. adjustInit must
 * run before any getter, because the getters all read the row array it sets.
 */
package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.RespUserAsset;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

public class UserAssetAdjuster extends CustomReportDataAdjuster {

  private static final String USER_NAME = MessageLog.getMessageNoID("STG2053L");
  private static final String GROUP_NAME = MessageLog.getMessageNoID("STG5039L");
  private static final String TYPE = MessageLog.getMessageNoID("STG1132L");
  private static final String FULL_NAME = MessageLog.getMessageNoID("STG5063L");
  private static final String HAS_SPACE = MessageLog.getMessageNoID("STG5125L");
  private static final String DISCOVERED = MessageLog.getMessageNoID("STG1134L");

  private static final String ORACLE_SP = MessageLog.getMessageNoID("STG6034L");
  private static final String SQLSERVER_SP = MessageLog.getMessageNoID("STG6035L");
  private static final String SYBASE_SP = MessageLog.getMessageNoID("STG6036L");


  private static final int NAME_COL = 0;
  private static final int TYPE_COL = 1;
  /**
   * These final column indexes are each assigned exactly once in whichever constructor branch
   * runs; -777 means the column is absent from that layout.
   */
  private final int FULL_NAME_COL;
  private final int SPACE_COL;
  private final int DISCOVERED_COL;
  private final int ORACLE_SPACE_COL;
  private final int SQLSERVER_SPACE_COL;
  private final int SYBASE_SPACE_COL;

  // customized column names
  public String[] osNamesArray = { USER_NAME, TYPE, FULL_NAME, HAS_SPACE, DISCOVERED };
  public String[] dbNamesArray = { USER_NAME, TYPE, HAS_SPACE, DISCOVERED };
  public String[]  dbNamesAllArray = {USER_NAME, TYPE, ORACLE_SP, SQLSERVER_SP, SYBASE_SP, DISCOVERED};
  
  static final String YES = MessageLog.getMessageNoID("GUI0121T");
  static final String NO = MessageLog.getMessageNoID("GUI0122T");
  static final String NA = MessageLog.getMessageNoID("STG0019T");

  public String[] namesArray;
  private RespUserAsset[] userArray;
  private Date[] discDate;
  private RespUserAsset userNode;
  private GuiReportReq grr;
  private int[] rendererArray;
  private boolean batch;

  public UserAssetAdjuster(GuiReportReq grr) {

    super(grr);
    this.grr = grr;

    // -777 marks a column that is not used in this layout
    if (grr.reportType == 54) {
      if (grr.dbmsType == 9) {
        namesArray = dbNamesAllArray;
        FULL_NAME_COL = -777;
        SPACE_COL     = -777;

        ORACLE_SPACE_COL     = 2;
        SQLSERVER_SPACE_COL  = 3;
        SYBASE_SPACE_COL     = 4;
        DISCOVERED_COL       = 5;

      } else {
        // database user
        namesArray = dbNamesArray;
        ORACLE_SPACE_COL     = -777;
        SQLSERVER_SPACE_COL  = -777;
        SYBASE_SPACE_COL     = -777;

        FULL_NAME_COL = -777;

        SPACE_COL     = 2;
        DISCOVERED_COL = 3;
      }
    }
    else {
        // process normal OS user and OS mixed with database users
        namesArray = osNamesArray;

        FULL_NAME_COL = 2;
        SPACE_COL     = 3;
        DISCOVERED_COL = 4;
  
      ORACLE_SPACE_COL     = -777;
      SQLSERVER_SPACE_COL  = -777;
      SYBASE_SPACE_COL     = -777;

      // osNamesArray is an instance field, so overwriting index 0 changes only this adjuster's
      // header, not other instances.
      if (grr.reportType == 33)
        namesArray[0] = GROUP_NAME;
    }


    rendererArray = new int[namesArray.length];
    // Marks only the discovered column, for example index 4 in the OS layout, for renderer 1;
    // every other column keeps 0.
    rendererArray[DISCOVERED_COL] = 1;
  	//Customizing User Names at run time
    namesArray = getCustomizedColNames(namesArray);
  }

  @Override
  public void adjust(Object[] dataArray, boolean batch) {

    adjustInit(dataArray, batch);
    adjustData();
    // Sorting runs after adjustData, so in non-batch mode names already carry their " @ computer"
    // suffix when compared. Subtype 37 sorts by discovery time; any other subtype sorts by name.
    if (grr.reportSubtype == 37)
      Arrays.sort(userArray, new DiscoverySorter());
    else
      Arrays.sort(userArray, new NameSorter());
  }

  @Override
  public void adjustInit(Object[] dataArray, boolean batch) {

    this.batch = batch;
    userArray = (RespUserAsset[])dataArray;

    int count = userArray.length;
    // There is one Date per row, reused by getCellData, which overwrites it with setTime on every
    // call for that row.
    discDate = new Date[count];
    for (int ix = 0; ix < count; ix++)
      discDate[ix] = new Date();
  }

  @Override
  public void adjustData() {

    if (batch == false) {
      for (int ix = 0; ix < userArray.length; ix++) {
        userNode = userArray[ix];
        // Only positive computer IDs get a suffix; zero or negative IDs keep the plain name.
        if (userNode.computerID > 0) {
          userNode.name = userNode.name + " @ " + GuiMain.getComputer(userNode.computerID).gcTSName;
        }
      }
    }
  }

  @Override
  protected void addValidValues(ColumnDescriptor colArray[]) {

    // This is the same test as the constructor's six-column branch, so the three database indexes
    // are real here; otherwise SPACE_COL is 2 or 3.
    if (grr.reportType == 54 && grr.dbmsType == 9) {
         ColumnDescriptor col = colArray[ORACLE_SPACE_COL];
         col.cdValidValue = new int[] {0, 1};
         col = colArray[SQLSERVER_SPACE_COL];
         col.cdValidValue = new int[] {0, 1};
         col = colArray[SYBASE_SPACE_COL];
         col.cdValidValue = new int[] {0, 1};
    }
    else {
      ColumnDescriptor col = colArray[SPACE_COL];
      col.cdValidValue = new int[] {0, 1, 9};  // includes N/A for multiplatforms
    }
  }

  @Override
  public int getNumberRows() {

    return userArray.length;
  }

  @Override
  public int getNumberColumns() {

    return namesArray.length;
  }

  @Override
  public int[] getRenderers() {

    return rendererArray;
  }

  /**
   * Gets the cell data for this row and column.
   */
  @Override
  public Object getCellData(int row, int col) {
    Object data;
    
    // The checks run in sequence; a layout's -777 constants can never equal a valid col, so those
    // branches are skipped and lookup falls through to the columns that exist.
    if (col == NAME_COL)
      data = userArray[row].name;
    else if (col == TYPE_COL)
      data = userArray[row].sidType;
    else if (col == FULL_NAME_COL)
      data = userArray[row].fullName;
    else if (col == SPACE_COL) { // support multi-platform for NA

      // hasSpace is checked first, so a row that also came from the Storwize source still shows
      // YES.
      if (userArray[row].hasSpace) {
        data = YES;
      } else if (userArray[row].cameFromStorwizeU == true) {
    	 data = NA;
         } else {
        data = NO;
      }
         
    }
    else if (col == ORACLE_SPACE_COL) { 
        if (userArray[row].hasOracleSpace) {
            data = YES;
          } else {
            data = NO;
          }
    }
    else if (col == SQLSERVER_SPACE_COL) { 
        if (userArray[row].hasSqlServerSpace) {
            data = YES;
          } else {
            data = NO;
          }
    }
    else if (col == SYBASE_SPACE_COL) { 
        if (userArray[row].hasSybaseSpace) {
            data = YES;
          } else {
            data = NO;
          }
    }    
    else if (col == DISCOVERED_COL) {
      // discoveredTime is passed to Date.setTime, so it is read as milliseconds since the epoch.
      discDate[row].setTime(userArray[row].discoveredTime);
      data = discDate[row];
    }
    else
      data = null;

    return data;
  }

  /**
   * For internal use when grouping names by discovery time
   */
  private class DiscoverySorter implements Comparator {

    public int compare(Object o1, Object o2) {

      RespUserAsset r1 = (RespUserAsset)o1;
      RespUserAsset r2 = (RespUserAsset)o2;

      // A larger discoveredTime returns -1, so the newest rows come first; equal times fall back
      // to name order.
      if (r1.discoveredTime > r2.discoveredTime)
        return -1;
      else if (r1.discoveredTime < r2.discoveredTime)
        return 1;
      else
        return r1.name.compareTo(r2.name);
    }
  }

  private class NameSorter implements Comparator {

    public int compare(Object o1, Object o2) {

      RespUserAsset r1 = (RespUserAsset)o1;
      RespUserAsset r2 = (RespUserAsset)o2;

      // String.compareTo is case-sensitive and compares UTF-16 code units, so "Zed" sorts before
      // "adam".
      return r1.name.compareTo(r2.name);
    }
  }
}
