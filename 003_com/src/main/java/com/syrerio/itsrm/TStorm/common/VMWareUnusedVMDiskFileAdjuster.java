/*
 * Presents VMWareUnusedVMDiskFile records as a four-column report table: hypervisor, file path,
 * hypervisor disk and size. adjustInit stores the records and gives each row its own MutableLong,
 * which getCellData fills with that row's size whenever column 3 is read. adjust must run before
 * any row or cell query, because those queries read the stored array.
 */
package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.xmsg.MessageLog;

public class VMWareUnusedVMDiskFileAdjuster
  extends CustomReportDataAdjuster
{
  public static final String RES_VMWARE_HYPERVISOR_NAME = "STG7784L";
  public static final String RES_VMWARE_FILE_PATH = "STG7805L";
  public static final String RES_VMWARE_HYPERVISOR_DISK = "STG7806L";
  public static final String RES_VMWARE_STORAGE_LUN = "STG7807L";
  public static final String RES_VMWARE_SIZE = "STG2069L";
  private static final String HYPERVISOR_NAME = MessageLog.getMessageNoID("STG7784L");
  private static final String FILE_PATH = MessageLog.getMessageNoID("STG7805L");
  private static final String HYPERVISOR_DISK = MessageLog.getMessageNoID("STG7806L");
  private static final String STORAGE_LUN = MessageLog.getMessageNoID("STG7807L");
  private static final String SIZE = MessageLog.getMessageNoID("STG2069L");
  private static final String NA = MessageLog.getMessageNoID("STG0019T");
  /**
   * Size comes last, at index 3 per COLUMN_SIZE; the renderer entry and the size case in
   * getCellData both use that index.
   */
  public String[] columnNameList = { HYPERVISOR_NAME, FILE_PATH, HYPERVISOR_DISK, SIZE };
  private static final int COLUMN_HYPERVISOR_NAME = 0;
  private static final int COLUMN_FILE_PATH = 1;
  private static final int COLUMN_HYPERVISOR_DISK = 2;
  private static final int COLUMN_STORAGE_LUN = 4;
  private static final int COLUMN_SIZE = 3;
  private VMWareUnusedVMDiskFile[] files;
  private GuiReportReq grr;
  private int[] rendererArray;
  public int frozenRows;
  private int rowCount;
  protected MutableLong[] mLong;
  
  public VMWareUnusedVMDiskFileAdjuster(GuiReportReq gRR)
  {
    super(gRR);
    this.grr = gRR;
    this.frozenColumns = 2;
    this.rendererArray = new int[this.columnNameList.length];
    // Only the size column gets renderer code 7; the other entries stay 0.
    this.rendererArray[3] = 7;
    this.columnNameList = getCustomizedColNames(this.columnNameList);
  }
  
  public void adjust(Object[] dataArray, boolean batch)
  {
    adjustInit(dataArray, batch);
    adjustData();
  }
  
  public void adjustInit(Object[] dataArray, boolean batch)
  {
    this.files = ((VMWareUnusedVMDiskFile[])dataArray);
    this.rowCount = this.files.length;
    // One holder per row, so getCellData reuses that row's object instead of allocating one on
    // each call; every call for the same row returns the same holder.
    this.mLong = new MutableLong[this.rowCount];
    for (int i = 0; i < this.rowCount; i++) {
      this.mLong[i] = new MutableLong();
    }
  }
  
  public void adjustData() {}
  
  public Object getArray()
  {
    return this.files;
  }
  
  public int getNumberRows()
  {
    return this.files.length;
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
    return 2;
  }
  
  public Object getCellData(int row, int col)
  {
    Object result = null;
    switch (col)
    {
    case 0: 
      result = this.files[row].hypervisorName;
      break;
    case 1: 
      result = this.files[row].filePath;
      break;
    case 2: 
      result = this.files[row].hypervisorDisk;
      // A missing hypervisor disk shows as an empty string, not as the not-available text.
      if (result == null) {
        result = "";
      }
      break;
    case 4: 
      result = this.files[row].storageLun;
      if (result == null) {
        result = "";
      }
      break;
    // Example: a file of size 5000 sets mLong[row].value to 5000 and returns that holder rather
    // than a boxed Long.
    case 3: 
      this.mLong[row].value = this.files[row].size;
      result = this.mLong[row];
    }
    return result;
  }
}
