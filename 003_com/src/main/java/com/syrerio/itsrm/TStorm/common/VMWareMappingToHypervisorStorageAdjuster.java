/*
 * Turns an array of VMWareMappingToHypervisorStorage records into a ten-column report table for
 * CustomReportDataAdjuster callers. The constructor sets the column headers and a renderer array.
 * adjust must then be called with the data so that adjustInit can store the array; after that,
 * getNumberRows and getCellData read it one cell at a time. adjustData does no work, so each cell
 * value comes straight from a record field, and two columns replace null with the not-available
 * text.
 */
package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.xmsg.MessageLog;

public class VMWareMappingToHypervisorStorageAdjuster
  extends CustomReportDataAdjuster
{
  public static final String RES_COMPUTER_NAME = "STG8931L";
  public static final String RES_VMWARE_VM_NAME = "STG7788L";
  public static final String RES_VMWARE_HYPERVISOR_NAME = "STG7784L";
  public static final String RES_VMWARE_VM_MOUNT_POINT = "STG1230L";
  public static final String RES_VMWARE_DISK_ON_VM = "STG7789L";
  public static final String RES_VMWARE_VM_DISK_FILE = "STG7790L";
  public static final String RES_VMWARE_VMFS_NAME = "STG7791L";
  public static final String RES_VMWARE_VMFS_MOUNT_POINT = "STG7792L";
  public static final String RES_VMWARE_VMFS_DISKS = "STG7793L";
  public static final String RES_VMWARE_STORAGE_VOLUMES = "STG7794L";
  /**
   * Header texts come from MessageLog by the keys above and are resolved once, when the class
   * loads.
   */
  private static final String COMPUTER_NAME = MessageLog.getMessageNoID("STG8931L");
  private static final String VM_NAME = MessageLog.getMessageNoID("STG7788L");
  private static final String HYPERVISOR_NAME = MessageLog.getMessageNoID("STG7784L");
  private static final String VM_MOUNT_POINT = MessageLog.getMessageNoID("STG1230L");
  private static final String DISK_ON_VM = MessageLog.getMessageNoID("STG7789L");
  private static final String VM_DISK_FILE = MessageLog.getMessageNoID("STG7790L");
  private static final String VMFS_NAME = MessageLog.getMessageNoID("STG7791L");
  private static final String VMFS_MOUNT_POINT = MessageLog.getMessageNoID("STG7792L");
  private static final String VMFS_DISKS = MessageLog.getMessageNoID("STG7793L");
  private static final String STORAGE_VOLUMES = MessageLog.getMessageNoID("STG7794L");
  private static final String NA = MessageLog.getMessageNoID("STG0019T");
  private static final String OS_UNKNOWN = MessageLog.getMessageNoID("STG7500L");
  /**
   * Default header order; the COLUMN_ constants below give each position, and the cases in
   * getCellData's switch follow the same order.
   */
  public String[] columnNameList = { COMPUTER_NAME, VM_MOUNT_POINT, DISK_ON_VM, 
    HYPERVISOR_NAME, VM_NAME, VM_DISK_FILE, VMFS_NAME, VMFS_MOUNT_POINT, VMFS_DISKS, STORAGE_VOLUMES };
  private static final int COLUMN_COMPUTER_NAME = 0;
  private static final int COLUMN_VM_MOUNT_POINT = 1;
  private static final int COLUMN_DISK_ON_VM = 2;
  private static final int COLUMN_HYPERVISOR_NAME = 3;
  private static final int COLUMN_VM_NAME = 4;
  private static final int COLUMN_VM_DISK_FILE = 5;
  private static final int COLUMN_VMFS_NAME = 6;
  private static final int COLUMN_VMFS_MOUNT_POINT = 7;
  private static final int COLUMN_VMFS_DISKS = 8;
  private static final int COLUMN_STORAGE_VOLUMES = 9;
  private VMWareMappingToHypervisorStorage[] mappings;
  private GuiReportReq grr;
  private int[] rendererArray;
  private boolean batch;
  public int frozenRows;
  private int rowCount;
  private short osType;
  
  public VMWareMappingToHypervisorStorageAdjuster(GuiReportReq gRR)
  {
    super(gRR);
    this.grr = gRR;
    this.frozenColumns = 1;
    // Sized from the default ten-entry list before that list is replaced, with every entry left at
    // 0 because no column gets a renderer code here.
    this.rendererArray = new int[this.columnNameList.length];
    this.columnNameList = getCustomizedColNames(this.columnNameList);
  }
  
  /**
   * Stores the rows, then runs the empty adjustData; the batch flag is not read.
   */
  public void adjust(Object[] dataArray, boolean batch)
  {
    adjustInit(dataArray, batch);
    adjustData();
  }
  
  public void adjustInit(Object[] dataArray, boolean batch)
  {
    // The cast needs the caller's array to have the runtime type
    // VMWareMappingToHypervisorStorage[]; an Object[] that merely holds such records fails with
    // ClassCastException.
    this.mappings = ((VMWareMappingToHypervisorStorage[])dataArray);
    this.rowCount = this.mappings.length;
  }
  
  public void adjustData() {}
  
  protected void addValidValues(ColumnDescriptor[] cdesc) {}
  
  public Object getArray()
  {
    return this.mappings;
  }
  
  /**
   * Reads mappings directly, so it fails if called before adjustInit has stored an array.
   */
  public int getNumberRows()
  {
    return this.mappings.length;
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
  
  /**
   * Returns a fixed 1, matching the frozenColumns value set in the constructor.
   */
  public int getFrozenColumns()
  {
    return 1;
  }
  
  /**
   * Returns the field for column col of the record at row; a col outside 0 to 9 yields null.
   * Column 0 returns vm_name and column 4 returns vm_name_vmware.
   */
  public Object getCellData(int row, int col)
  {
    Object result = null;
    switch (col)
    {
    case 0: 
      result = this.mappings[row].vm_name;
      break;
    case 1: 
      result = this.mappings[row].vm_mountPoint;
      break;
    case 2: 
      result = this.mappings[row].vm_disk;
      // A record with no VM disk shows the not-available text instead of null, and column 8 does
      // the same for VMFS disks.
      if (result == null) {
        result = NA;
      }
      break;
    case 3: 
      result = this.mappings[row].hypervisor_name;
      break;
    case 4: 
      result = this.mappings[row].vm_name_vmware;
      break;
    case 5: 
      result = this.mappings[row].vm_diskFile;
      break;
    case 6: 
      result = this.mappings[row].vmfs_name;
      break;
    case 7: 
      result = this.mappings[row].vmfs_mountPoint;
      break;
    case 8: 
      result = this.mappings[row].vmfs_disks;
      if (result == null) {
        result = NA;
      }
      break;
    case 9: 
      result = this.mappings[row].storageVolumes;
    }
    return result;
  }
}
