package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Table adapter for NSD rows. Each row is a map keyed by lower-case field names.
 */
public class IFSNSDAdjuster extends ReportDataAdjuster 
{
   
  /**
   * IFS NSD column names.
   */
   static final String NAME = MessageLog.getMessageNoID("STG9617L");
   static final String UID = MessageLog.getMessageNoID("STG9613L");
   static final String FAIL_OVER_GRP = MessageLog.getMessageNoID("STG9614L");
   static final String TYPE = MessageLog.getMessageNoID("STG1132L");
   static final String POOL_NAME = MessageLog.getMessageNoID("STG9652L");
   static final String STATUS = MessageLog.getMessageNoID("STG9608L");
   static final String CAPACITY = MessageLog.getMessageNoID("STG1115L");
   static final String FREE_SPACE = MessageLog.getMessageNoID("STG5515L");

   final static int NAME_COL = 0;
   final static int UID_COL = 1;
   final static int FAIL_GRP_COL = 2;
   final static int TYPE_COL = 3;
   final static int POOL_NAME_COL = 4;
   final static int STATUS_COL = 5;
   final static int CAPACITY_COL = 6;
   final static int FREE_SPACE_COL = 7;
   
  /**
   * Field definitions
   */
   public final String[] colNames = {
     NAME, 
     UID, 
     FAIL_OVER_GRP, 
     TYPE, 
     POOL_NAME, 
     STATUS,
     CAPACITY,
     FREE_SPACE
   };

  private ArrayList<HashMap<Object, Object>> nsdArray; // list of row maps that contains the report data
  private int[]     rendererArray;

  /**
   * Set the report data and adjust it to look better.
   */
  public void adjust(Object[] dataarray, boolean unused)
  {
  }

  /**
   * Set the report data and adjust it to look better.
   */
  public void adjust(ArrayList<HashMap<Object, Object>> data, boolean unused)
  {
    nsdArray = data;
    
    // make a renderer array to match all possible fields
    rendererArray = new int[colNames.length];
    // The capacity and free space columns, 6 and 7, get renderer 7; all other columns keep 0.
    rendererArray[6] = 7;
    rendererArray[7] = 7;
  }
 
  /**
   * Get the 'column' names for use at the top of a table.
   */
  public String[] getLabels(){return colNames;}

  /**
   * Get the number of rows for use at the top of a table.
   */
  public int getNumberRows(){return nsdArray.size();}

  /**
   * Get the number of columns for use at the top of a table.
   */
  public int getNumberColumns(){return colNames.length;}

  /**
   * Get the renderers array.
   */
  public int[] getRenderers(){return rendererArray;}

  /**
   * Get the data array
   */
  public Object getArray(){return nsdArray;}

  /**
   * Get the data for a specific cell.
   */
  public Object getCellData(int row, int col)
  {
    int tempRc;
    switch (col) {
      case NAME_COL:
         // Values are returned unchanged from the map; a missing key gives null.
         return nsdArray.get(row).get("name");
      case UID_COL:
         return nsdArray.get(row).get("uid");
      case FAIL_GRP_COL:
         return nsdArray.get(row).get("failure_group");
      case TYPE_COL:
        // The type must be an Integer. A missing key causes a NullPointerException when it is
        // unboxed.
        tempRc = ((Integer)nsdArray.get(row).get("type")).intValue();
        switch (tempRc) {
	      case 0: return MessageLog.getMessageNoID("STG9618L");
          case 1: return MessageLog.getMessageNoID("STG9619L");
          case 2: return MessageLog.getMessageNoID("STG9620L");
          // Codes other than 0, 1 and 2 map to one fallback message.
          default: return MessageLog.getMessageNoID("ADG0283T");
        }
      case POOL_NAME_COL:
         return nsdArray.get(row).get("volg_name");
      case STATUS_COL:
	// Same unboxing rule as the type column applies to operational_status.
	tempRc = ((Integer)nsdArray.get(row).get("operational_status")).intValue();
	switch (tempRc) {
	  case 0: return MessageLog.getMessageNoID("ADG0007L");
          case 1: return MessageLog.getMessageNoID("GUI0229L");
          case 2: return MessageLog.getMessageNoID("GUI0230L");
          default: return MessageLog.getMessageNoID("GUI0129T");
	}
	case CAPACITY_COL:
		// The size must be a BigDecimal. longValue drops any fraction, and the result is scaled by
		// 512; for example, 10 becomes 5120 bytes.
		BigDecimal physicalSize = (BigDecimal) (nsdArray.get(row).get("physical_size"));
		Long l1 = physicalSize.longValue() * 512;
		String s1 = Util.formatPrefBytes(l1);		
		return (Object)s1;

   case FREE_SPACE_COL:
	  // Same 512-byte scaling as capacity. A missing value causes a NullPointerException.
	  BigDecimal availableSize = (BigDecimal) (nsdArray.get(row).get("available_size"));
	  Long l2 = availableSize.longValue() * 512;
	  String s2 = Util.formatPrefBytes(l2);
	  return (Object)s2;
    }
    return null;
  } 
}
