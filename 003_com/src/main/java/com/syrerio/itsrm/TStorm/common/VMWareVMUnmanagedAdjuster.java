/*
 * Turns an array of VMWareVM records into a six-column report table of unmanaged virtual machines.
 * adjust stores the records and creates one reusable Date per row. getCellData then reads each
 * record field, replaces nulls with the not-available text, and loads the last-discovered time
 * into that row's Date. addValidValues gives the targeted OS type column the OS_TYPES list of
 * valid values.
 */
package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Date;

public class VMWareVMUnmanagedAdjuster
  extends CustomReportDataAdjuster
{
  public static final String RES_VMWARE_VM_NAME = "STG7782L";
  public static final String RES_VMWARE_VM_TARGETED_OS_TYPE = "STG7783L";
  public static final String RES_VMWARE_VM_HYPERVISOR_NAME = "STG7784L";
  public static final String RES_VMWARE_VM_CONFIG_FILE = "STG7785L";
  public static final String RES_VMWARE_VM_UUID = "STG7786L";
  public static final String RES_VMWARE_VM_DISCOVERED = "STG3199L";
  private static final String NAME = MessageLog.getMessageNoID("STG7782L");
  private static final String TARGETED_OS_TYPE = MessageLog.getMessageNoID("STG7783L");
  private static final String HYPERVISOR_NAME = MessageLog.getMessageNoID("STG7784L");
  private static final String CONFIG_FILE = MessageLog.getMessageNoID("STG7785L");
  private static final String UUID = MessageLog.getMessageNoID("STG7786L");
  private static final String DISCOVERED = MessageLog.getMessageNoID("STG3199L");
  private static final String NA = MessageLog.getMessageNoID("STG0019T");
  private static final String OS_UNKNOWN = MessageLog.getMessageNoID("STG7500L");
  /**
   * Header order; the COLUMN_ constants and the cases in getCellData follow it.
   */
  public String[] columnNameList = { NAME, TARGETED_OS_TYPE, HYPERVISOR_NAME, CONFIG_FILE, UUID, DISCOVERED };
  private static final int COLUMN_NAME = 0;
  private static final int COLUMN_TARGETED_OS_TYPE = 1;
  private static final int COLUMN_HYPERVISOR_NAME = 2;
  private static final int COLUMN_CONFIG_FILE = 3;
  private static final int COLUMN_UUID = 4;
  private static final int COLUMN_DISCOVERED = 5;
  private VMWareVM[] vms;
  private GuiReportReq grr;
  private Date[] mDate;
  private int[] rendererArray;
  private boolean batch;
  public int frozenRows;
  private int rowCount;
  private short osType;
  
  public VMWareVMUnmanagedAdjuster(GuiReportReq gRR)
  {
    super(gRR);
    this.grr = gRR;
    this.frozenColumns = 1;
    this.rendererArray = new int[this.columnNameList.length];
    // Column 5, the discovery time, gets renderer code 1; the other entries stay 0.
    this.rendererArray[5] = 1;
    this.columnNameList = getCustomizedColNames(this.columnNameList);
  }
  
  public void adjust(Object[] dataArray, boolean batch)
  {
    adjustInit(dataArray, batch);
    adjustData();
  }
  
  public void adjustInit(Object[] dataArray, boolean batch)
  {
    this.vms = ((VMWareVM[])dataArray);
    this.rowCount = this.vms.length;
    // The Dates are created here so that getCellData only has to reset their time, which means
    // getCellData must not run before adjust.
    this.mDate = new Date[this.rowCount];
    for (int i = 0; i < this.rowCount; i++) {
      this.mDate[i] = new Date();
    }
  }
  
  public void adjustData() {}
  
  /**
   * Index 1 matches COLUMN_TARGETED_OS_TYPE, so cdesc must hold at least two descriptors.
   */
  protected void addValidValues(ColumnDescriptor[] cdesc)
  {
    cdesc[1].cdValidValue = ColumnDescriptor.OS_TYPES;
  }
  
  public Object getArray()
  {
    return this.vms;
  }
  
  public int getNumberRows()
  {
    return this.vms.length;
  }
  
  public int getNumberColumns()
  {
    return this.columnNameList.length;
  }
  
  public int[] getRenderers()
  {
    return this.rendererArray;
  }
  
  public int getFirstColumn()
  {
    return this.firstColumn;
  }
  
  public int getFrozenColumns()
  {
    return 1;
  }
  
  /**
   * Columns 1 to 4 replace null with the not-available text; column 0 returns vm_name even when it
   * is null, and an unknown col returns null.
   */
  public Object getCellData(int row, int col)
  {
    Object result = null;
    switch (col)
    {
    case 0: 
      result = this.vms[row].vm_name;
      break;
    case 1: 
      result = this.vms[row].vm_targetedOSType;
      if (result == null) {
        result = NA;
      }
      break;
    case 2: 
      result = this.vms[row].vm_hypervisorName;
      if (result == null) {
        result = NA;
      }
      break;
    case 3: 
      result = this.vms[row].vm_configurationFile;
      if (result == null) {
        result = NA;
      }
      break;
    case 4: 
      result = this.vms[row].vm_uuid;
      if (result == null) {
        result = NA;
      }
      break;
    case 5: 
      // A negative time means not available. Zero or above is taken as milliseconds since the
      // epoch, so 0 shows as the start of the epoch.
      if (this.vms[row].vm_lastDiscovered < 0L)
      {
        result = NA;
      }
      else
      {
        // The row's Date object is shared across calls, so a caller that keeps it sees any later
        // setTime on that row.
        this.mDate[row].setTime(this.vms[row].vm_lastDiscovered);
        result = this.mDate[row];
      }
      break;
    }
    return result;
  }
}
