package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.xmsg.MessageLog;

/**
 * Table adapter that exposes IFSMapping rows as eight columns, in the order of the COLUMN_
 * constants.
 */
public class IFSEndToEndMappingAdjuster extends CustomReportDataAdjuster
{
public static final String RES_IFS_SS_NAME = "STG2097L";
public static final String RES_IFS_FS_NAME = "STG3135T";
public static final String RES_IFS_SHARE_NAME = "STG9626L";
public static final String RES_IFS_MOUNT_POINT = "STG9710L";
public static final String RES_IFS_FS_SPACE = "STG1162L";
public static final String RES_IFS_FS_AV_SPACE = "STG2006L";
public static final String RES_IFS_USED_INODES = "STG1235L";
public static final String RES_IFS_FREE_INODES = "STG1236L";

// private
private static final String   SS_NAME      = MessageLog.getMessageNoID(RES_IFS_SS_NAME);
private static final String   FS_NAME      = MessageLog.getMessageNoID(RES_IFS_FS_NAME);
private static final String   SHARE_NAME   = MessageLog.getMessageNoID(RES_IFS_SHARE_NAME);
private static final String   MOUNT_POINT  = MessageLog.getMessageNoID(RES_IFS_MOUNT_POINT);
private static final String   FS_SPACE     = MessageLog.getMessageNoID(RES_IFS_FS_SPACE);
private static final String   FREE_SPACE   = MessageLog.getMessageNoID(RES_IFS_FS_AV_SPACE);
private static final String   USED_INODES  = MessageLog.getMessageNoID(RES_IFS_USED_INODES);
private static final String   FREE_INODES  = MessageLog.getMessageNoID(RES_IFS_FREE_INODES);
private static final String   NA           = MessageLog.getMessageNoID("STG0019T");

/**
 * Column order must match the COLUMN_ index constants used in getCellData.
 */
public String[] columnNameList = new String[] {
  SS_NAME,
  FS_NAME,
  SHARE_NAME,
  MOUNT_POINT,
  FS_SPACE,
  FREE_SPACE,
  USED_INODES,
  FREE_INODES
};

private static final int COLUMN_SS_NAME      =0;
private static final int COLUMN_FS_NAME      =1;
private static final int COLUMN_SHARE_NAME   =2;
private static final int COLUMN_MOUNT_POINT  =3;
private static final int COLUMN_FS_SPACE     =4;
private static final int COLUMN_FREE_SPACE   =5;
private static final int COLUMN_USED_INODES  =6;
private static final int COLUMN_FREE_INODES  =7;

private IFSMapping[] ifsMap;
private GuiReportReq grr;
private int[] rendererArray;

public int    frozenRows = 0;			// number of frozen rows (rows that are always displayed on the top, e.g. for column totals)
private int rowCount;						// number of "regular" (not-frozen) rows.

/**
 * Create the adjuster for the given report request.
 */
public IFSEndToEndMappingAdjuster(GuiReportReq req)
{  
  super(req);
  grr = req;
  
  // The first column, the subsystem name, stays fixed when the table scrolls horizontally.
  frozenColumns = 1;
  
  // make a renderer array to match all possible fields
  rendererArray = new int[columnNameList.length];
  
  // Customize the column names
  columnNameList = getCustomizedColNames(columnNameList);
}



/**
 * Set the report data and adjust it to look better.
 */
public void adjust(Object[] data, boolean debug)
{
	  adjustInit(data, debug);
	  adjustData();
}

/**
 * Adjust init only
 */
public void adjustInit(Object[] data, boolean unused)
{
// The data must be an IFSMapping array; any other array type throws ClassCastException. Row count
// comes from its length.
ifsMap = (IFSMapping[])data;
rowCount = ifsMap.length;
}

/**
 * Adjust the data only
 */
public void adjustData()
{
 
}

/**
 * Get array data
 */
public Object getArray() {return ifsMap;}

/**
 * Get the number of rows.
 */
public int getNumberRows() {return ifsMap.length;}

/**
 * Get the number of columns for use at the top of a table.
 */
public int getNumberColumns() {return columnNameList.length;}

/**
 * Get the renderers array.
 */
public int[] getRenderers() {return rendererArray;}

/**
 * Get the first regular column which is the first column that is not frozen.
 */
public int getFirstColumn(){return firstColumn;}

/**
 * Get the number of frozen columns
 */
public int getFrozenColumns(){return 1;}

/**
 * Get the data for a specific cell.
 */
public Object getCellData(int row, int col)
{
Object retVal = null;

// A column outside 0 to 7 yields null.
switch (col) {
  case COLUMN_SS_NAME: retVal = ifsMap[row].ss_name; break;
  case COLUMN_FS_NAME: retVal = ifsMap[row].fs_name; break;
  case COLUMN_SHARE_NAME: retVal = ifsMap[row].share_name; break;
  // A missing mount point is shown as the not-available text rather than a blank cell.
  case COLUMN_MOUNT_POINT: retVal = ifsMap[row].mounted_on; if (retVal==null) retVal=NA; break;
  case COLUMN_FS_SPACE:
	  retVal = ifsMap[row].fs_capacity;
	  // Space values are treated as counts of 512-byte units. For example, 2048 units times 512
	  // gives 1,048,576 bytes before formatting.
	  if (retVal==null) retVal=NA; else retVal=Util.formatPrefBytes(((Long)retVal).longValue()*512);
	  break;
  case COLUMN_FREE_SPACE:
	  retVal = ifsMap[row].free_space;
	  if (retVal==null) retVal=NA; else retVal=Util.formatPrefBytes(((Long)retVal).longValue()*512);
	  break;
  case COLUMN_USED_INODES: retVal = ifsMap[row].used_inodes; if (retVal==null) retVal=NA; break;
  case COLUMN_FREE_INODES: retVal = ifsMap[row].free_inodes; if (retVal==null) retVal=NA; break;
}
return retVal;
}

}
