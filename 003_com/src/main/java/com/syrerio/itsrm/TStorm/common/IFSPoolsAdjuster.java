package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Table adapter for storage pool rows. Each row is a map with keys name, capacity and freespace.
 */
public class IFSPoolsAdjuster extends ReportDataAdjuster 
{
  /**
   * IFS pools column names.
   */
  final static String NAME = MessageLog.getMessageNoID("STG9652L");
  final static String CAPACITY = MessageLog.getMessageNoID("STG1162L");
  final static String FREE_SPACE = MessageLog.getMessageNoID("STG5515L");
   
  final static int NAME_COL = 0;
  final static int CAPACITY_COL = 1;
  final static int FREE_SPACE_COL = 2;
   
  /**
   * Field definitions
   */
  public final static String[] colNames = {NAME, CAPACITY, FREE_SPACE};

  private ArrayList<HashMap<Object, Object>> poolArray; // list of row maps that contains the report data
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
    poolArray = data;
    
    // make a renderer array to match all possible fields
    rendererArray = new int[colNames.length];
    // Only the two space columns get renderer 7.
    rendererArray[1] = 7;
    rendererArray[2] = 7;
  }
 
  /**
   * Get the 'column' names for use at the top of a table.
   */
  public String[] getLabels(){return colNames;}

  /**
   * Get the number of rows for use at the top of a table.
   */
  public int getNumberRows(){return poolArray.size();}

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
  public Object getArray(){return poolArray;}

  /**
   * Get the data for a specific cell.
   */
  public Object getCellData(int row, int col)
  {
    switch (col) {
      case NAME_COL:
         return poolArray.get(row).get("name");
      case CAPACITY_COL:
		// Capacity is a BigDecimal count of 512-byte units. For example, 4 gives 2048 bytes before
		// formatting; any fraction is dropped.
		BigDecimal capacity = (BigDecimal) (poolArray.get(row).get("capacity"));
		Long l1 = capacity.longValue() * 512;
		String s1 = Util.formatPrefBytes(l1);		
		return (Object)s1;

      case FREE_SPACE_COL:
		// Free space uses the same units and rules as capacity.
		BigDecimal freeSpace = (BigDecimal) (poolArray.get(row).get("freespace"));
		Long l2 = freeSpace.longValue() * 512;
		String s2 = Util.formatPrefBytes(l2);
		return (Object)s2;

    }
    // Reached only for column indexes outside 0 to 2.
    return null;
  }
}
