/*
 * Builds a seven-column report of Computer records, each linked to a GComputer that supplies its
 * display name and IP address. adjust stores the records and attaches a GComputer to each one by
 * one of three routes, chosen from the batch and isReportOnServer flags. It then sorts the array
 * by that name, so getCellData reads rows in sorted order. Per-row Date objects created in
 * adjustInit carry the discovery time into the cell.
 */
package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.server.guireq.GComputer;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

public class VMWareVMsWithNoCIMOMAdjuster
  extends CustomReportDataAdjuster
{
  private static final String NAME = MessageLog.getMessageNoID("STG5006L");
  private static final String DOMAIN = MessageLog.getMessageNoID("STG1104L");
  private static final String IP_ADDR = MessageLog.getMessageNoID("STG1280L");
  private static final String OS_TYPE = MessageLog.getMessageNoID("STG1108L");
  private static final String OS_VERSION = MessageLog.getMessageNoID("STG1109L");
  private static final String UUID = MessageLog.getMessageNoID("STG8019L");
  private static final String DISCOVERED = MessageLog.getMessageNoID("STG3199L");
  public String[] colNames = { NAME, DOMAIN, IP_ADDR, OS_TYPE, OS_VERSION, UUID, DISCOVERED };
  private static final int NAME_COL = 0;
  private static final int DOMAIN_COL = 1;
  private static final int IP_ADDR_COL = 2;
  private static final int OS_TYPE_COL = 3;
  private static final int OS_VERSION_COL = 4;
  private static final int UUID_COL = 5;
  private static final int DISCOVERED_COL = 6;
  private GuiReportReq grr;
  private Computer[] data;
  private Date[] mDate;
  private MutableInteger[] mInt;
  private int[] rendererArray;
  private boolean batch;
  private int rows;
  protected ComputerList computerList;
  
  public VMWareVMsWithNoCIMOMAdjuster(GuiReportReq gRR)
  {
    super(gRR);
    this.grr = gRR;
    this.frozenColumns = 1;
    this.rendererArray = new int[this.colNames.length];
    this.rendererArray[6] = 1;
    this.colNames = getCustomizedColNames(this.colNames);
  }
  
  public void adjust(Object[] dataArray, boolean batch)
  {
    // Passes no GComputer array and false, so batch mode looks computers up in a new ComputerList.
    adjust(dataArray, batch, null, false);
  }
  
  /**
   * The sort must follow adjustData, because it orders rows by the gcTSName of the GComputer that
   * adjustData attaches.
   */
  public void adjust(Object[] dataArray, boolean batch, GComputer[] gComputer, boolean isReportOnServer)
  {
    adjustInit(dataArray, batch);
    adjustData(gComputer, isReportOnServer);
    
    // Rows with no gComputer or gcTSName sort after named rows.
    Arrays.sort(this.data, 0, this.data.length, new ComputerSorter());
  }
  
  public void adjustInit(Object[] dataArray, boolean batch)
  {
    this.batch = batch;
    this.data = ((Computer[])dataArray);
    this.rows = this.data.length;
    this.mDate = new Date[this.rows];
    // The ComputerList is created only in batch mode, the only mode in which adjustData can read
    // it.
    if (batch) {
      this.computerList = new ComputerList();
    }
    for (int i = 0; i < this.rows; i++) {
      this.mDate[i] = new Date();
    }
  }
  
  public void adjustData()
  {
    adjustData(null, false);
  }
  
  /**
   * When batch and isReportOnServer are both true, gComputer needs one entry per row, matched by
   * index; for example, gComputer[2] goes to data[2], before any sort.
   */
  public void adjustData(GComputer[] gComputer, boolean isReportOnServer)
  {
    for (int i = 0; i < this.rows; i++)
    {
      Computer c = this.data[i];
      if (this.batch) {
        if (isReportOnServer) {
          c.gComputer = gComputer[i];
        } else {
          c.gComputer = this.computerList.getComputer(c.cmpID);
        }
      }
    }
    // Outside batch mode, each computer is fetched from GuiMain by its cmpID instead.
    if (!this.batch) {
      for (int i = 0; i < this.rows; i++) {
        this.data[i].gComputer = GuiMain.getComputer(this.data[i].cmpID);
      }
    }
  }
  
  protected void addValidValues(ColumnDescriptor[] cdesc)
  {
    cdesc[3].cdValidValue = ColumnDescriptor.OS_TYPES_PLUS_UNKNOWN;
  }
  
  public int getNumberRows()
  {
    return this.data.length;
  }
  
  public int getNumberColumns()
  {
    return this.colNames.length;
  }
  
  public int[] getRenderers()
  {
    return this.rendererArray;
  }
  
  public Object getArray()
  {
    return this.data;
  }
  
  /**
   * Five of the seven columns fall back to the not-available text when their source is missing;
   * the domain, IP, OS version and UUID checks also treat blank or whitespace-only strings as
   * missing.
   */
  public Object getCellData(int row, int col)
  {
    Object value = " ";
    // A row past the end yields a single space, and so does an unknown col, through the initial
    // value.
    if (row >= this.data.length) {
      return " ";
    }
    switch (col)
    {
    case 0: 
      if (this.data[row].gComputer == null) {
        value = NA;
      } else {
        value = this.data[row].gComputer.gcTSName;
      }
      break;
    case 1: 
      if ((this.data[row].cmpDomain == null) || (this.data[row].cmpDomain.domName == null) || (this.data[row].cmpDomain.domName.trim().equals(""))) {
        value = NA;
      } else {
        value = this.data[row].cmpDomain.domName;
      }
      break;
    case 2: 
      if ((this.data[row].gComputer == null) || (this.data[row].gComputer.gcIpAddress == null) || (this.data[row].gComputer.gcIpAddress.trim().equals(""))) {
        value = NA;
      } else {
        value = this.data[row].gComputer.gcIpAddress;
      }
      break;
    case 3: 
      int osType = this.data[row].cmpOSType;
      // OS type 0, or any type at or past the table's length, gets the text for key STG1020L; for
      // example, osType 2 shows the text for the key in Constants.OSTYPES[2].
      if ((osType >= Constants.OSTYPES.length) || (osType == 0)) {
        value = MessageLog.getMessageNoID("STG1020L");
      } else {
        value = MessageLog.getMessageNoID(Constants.OSTYPES[osType]);
      }
      break;
    case 4: 
      if ((this.data[row].cmpOSVersion == null) || (this.data[row].cmpOSVersion.trim().equals(""))) {
        value = NA;
      } else {
        value = this.data[row].cmpOSVersion;
      }
      break;
    case 5: 
      if ((this.data[row].cmpUUID == null) || (this.data[row].cmpUUID.trim().equals(""))) {
        value = NA;
      } else {
        value = this.data[row].cmpUUID;
      }
      break;
    case 6: 
      // The time is loaded as given into this row's reused Date, with no not-available case.
      this.mDate[row].setTime(this.data[row].cmpDiscoveredTime);
      value = this.mDate[row];
    }
    return value;
  }
  
  /**
   * Orders Computer rows by gcTSName using String.compareTo, which is case-sensitive; a missing
   * GComputer counts the same as a null name. Example: names b, null, a sort to a, b, null.
   */
  private class ComputerSorter
    implements Comparator
  {
    private ComputerSorter() {}
    
    public int compare(Object o1, Object o2)
    {
      GComputer r1 = ((Computer)o1).gComputer;
      GComputer r2 = ((Computer)o2).gComputer;
      String s1 = (r1 == null) ? null : r1.gcTSName;
      String s2 = (r2 == null) ? null : r2.gcTSName;
      // Two null names compare as equal; a null against a name returns 1, which pushes the null
      // later.
      if (s1 == null) {
        return (s2 == null) ? 0 : 1;
      }
      if (s2 == null) {
        return -1;
      }
      return s1.compareTo(s2);
    }
  }
}
