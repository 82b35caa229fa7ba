/*
 * Turns an array of RULun rows into a report table. The constructor picks the column order, the
 * column-index fields and the renderer codes from grr.reportSubtype (115, 129 or 130). adjust
 * stores the caller's array and multiplies every capacity field by 512 in place; for subtype 115
 * it then sorts the rows by display_tpc_server_id. getCellData maps a row and column index to a
 * value: either a string field, or a per-row MutableLong or MutableInteger holder that is refilled
 * on each read. undo divides the capacities back, and adjust or adjustInit must run before any
 * getter that reads data.
 */
package com.syrerio.itsrm.San.common;

import com.ibm.tpc.gui.disk.common.DiskConstants;
import com.syrerio.itsrm.TStorm.common.CustomReportDataAdjuster;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Arrays;
import java.util.Comparator;

/**
 * This class overrides <code>CustomReportDataAdjuster</code>
 */
public class RULunAdjuster extends CustomReportDataAdjuster
{
      
  /**
   * Capacity headers come from DiskConstants; the other headers are message texts looked up by key
   * once, when the class loads.
   */
  private static final String LUN_CAPACITY = DiskConstants.COL_VOL_SPACE;
  private static final String USABLE_LUN_CAPACITY = DiskConstants.COL_CONSUMABLE_VOL_SPACE;
  private static final String DATAMGR_VISIBLE_LUN_CAPACITY = DiskConstants.COL_IDENTIFIED_VOL_SPACE;
  private static final String FORMATTED_CAPACITY = DiskConstants.COL_FORMATTED_DISK_SPACE;
  private static final String SS_ASSIGNED_LUN_CAPACITY = DiskConstants.COL_ASSIGNED_VOL_SPACE;
  private static final String LUN_CAPACITY_ZOS = DiskConstants.COL_ZOS_VOL_SPACE;
  private static final String NUMBER_OF_LUNS = MessageLog.getMessageNoID( "STG6058L" );
  private static final String STORAGE_SUBSYSTEM_NAME = MessageLog.getMessageNoID( "STG8731L" );
  private static final String STORAGE_SUBSYSTEM_TYPE = MessageLog.getMessageNoID( "SAG0036L" );
  private static final String BACKEND_LUN_CAPACITY = DiskConstants.COL_BACKEND_VOL_SPACE;
  private static final String TPC_SERVER = MessageLog.getMessageNoID( "STG8742L" );
  private static final String STORAGE_SUBSYSTEM_COUNT = MessageLog.getMessageNoID( "STG8732L" );
  
  /**
   * Header row in display order, set per subtype in the constructor and then passed through the
   * legacy and customized renaming steps.
   */
  public String[] colNames = null;
  
  /**
   * Column positions of each value. The constructor sets only those used by the current subtype
   * and the rest stay 0. getCellData tests only the fields its subtype set, so an unused 0 never
   * captures column 0.
   */
  public int LUN_CAPACITY_COL;
  public int USABLE_LUN_CAPACITY_COL;
  public int DATAMGR_VISIBLE_LUN_CAPACITY_COL;
  public int FORMATTED_CAPACITY_COL;
  public int SS_ASSIGNED_LUN_CAPACITY_COL;
  public int LUN_CAPACITY_ZOS_COL;
  public int NUMBER_OF_LUNS_COL;
  public int STORAGE_SUBSYSTEM_NAME_COL;
  public int STORAGE_SUBSYSTEM_TYPE_COL;
  public int BACKEND_LUN_CAPACITY_COL;
  public int TPC_SERVER_COL;
  public int STORAGE_SUBSYSTEM_COUNT_COL;
  
  /**
   * One reusable holder per row. getCellData writes the cell value into the row's holder and
   * returns it, so a returned holder changes on the next long (or int) read of the same row.
   */
  private MutableLong[] mLong;
  private MutableInteger[] mInt;
  
  private GuiReportReq grr;
   
  private Comparator sorter;
  
  /**
   * The same array object the caller passed in, since the cast does not copy; scaling and sorting
   * therefore change the caller's rows in place.
   */
  private RULun[] data;
  private int[] rendererArray;
  private int rowCount;
  

  
  public RULunAdjuster (GuiReportReq grr)
  {
    this( grr, false );
  }
  
  /**
   * Constructor
   * 
   * @param grr
   * @param useLegacyColNames
   */
  public RULunAdjuster(GuiReportReq grr, boolean useLegacyColNames)
  {
    super(grr);
    this.grr = grr;
    // Only subtypes 115, 129 and 130 assign colNames and the indices; the renderer setup after the
    // switch reads colNames.length and these indices.
    switch (grr.reportSubtype)
    {
    case 115 :
      colNames = new String[] { TPC_SERVER, STORAGE_SUBSYSTEM_COUNT, LUN_CAPACITY, USABLE_LUN_CAPACITY, 
          DATAMGR_VISIBLE_LUN_CAPACITY, FORMATTED_CAPACITY, SS_ASSIGNED_LUN_CAPACITY, LUN_CAPACITY_ZOS, 
          NUMBER_OF_LUNS, BACKEND_LUN_CAPACITY };
      TPC_SERVER_COL = 0;
      STORAGE_SUBSYSTEM_COUNT_COL = 1;
      LUN_CAPACITY_COL = 2;
      USABLE_LUN_CAPACITY_COL = 3;
      DATAMGR_VISIBLE_LUN_CAPACITY_COL = 4;
      FORMATTED_CAPACITY_COL = 5;
      SS_ASSIGNED_LUN_CAPACITY_COL = 6;
      LUN_CAPACITY_ZOS_COL = 7;
      NUMBER_OF_LUNS_COL = 8;
      BACKEND_LUN_CAPACITY_COL = 9;
      // Only subtype 115 gets a sorter and adjust sorts only for it, so the other subtypes keep
      // their incoming row order.
      sorter = new NameSorter();
      break;
    case 129:
      colNames = new String[] { STORAGE_SUBSYSTEM_NAME, STORAGE_SUBSYSTEM_TYPE, LUN_CAPACITY, USABLE_LUN_CAPACITY,
          DATAMGR_VISIBLE_LUN_CAPACITY, FORMATTED_CAPACITY, SS_ASSIGNED_LUN_CAPACITY, LUN_CAPACITY_ZOS, NUMBER_OF_LUNS, BACKEND_LUN_CAPACITY};
      STORAGE_SUBSYSTEM_NAME_COL = 0;
      STORAGE_SUBSYSTEM_TYPE_COL = 1;
      LUN_CAPACITY_COL = 2;
      USABLE_LUN_CAPACITY_COL = 3;
      DATAMGR_VISIBLE_LUN_CAPACITY_COL = 4;
      FORMATTED_CAPACITY_COL = 5;
      SS_ASSIGNED_LUN_CAPACITY_COL = 6;
      LUN_CAPACITY_ZOS_COL = 7;
      NUMBER_OF_LUNS_COL = 8;
      BACKEND_LUN_CAPACITY_COL = 9;
      break;
    case 130:
      colNames = new String[] { LUN_CAPACITY, USABLE_LUN_CAPACITY, DATAMGR_VISIBLE_LUN_CAPACITY, FORMATTED_CAPACITY,
          SS_ASSIGNED_LUN_CAPACITY, LUN_CAPACITY_ZOS, NUMBER_OF_LUNS, STORAGE_SUBSYSTEM_NAME, STORAGE_SUBSYSTEM_TYPE, BACKEND_LUN_CAPACITY};
      LUN_CAPACITY_COL = 0;
      USABLE_LUN_CAPACITY_COL = 1;
      DATAMGR_VISIBLE_LUN_CAPACITY_COL = 2;
      FORMATTED_CAPACITY_COL = 3;
      SS_ASSIGNED_LUN_CAPACITY_COL = 4;
      LUN_CAPACITY_ZOS_COL = 5;
      NUMBER_OF_LUNS_COL = 6;
      STORAGE_SUBSYSTEM_NAME_COL = 7;
      STORAGE_SUBSYSTEM_TYPE_COL = 8;
      BACKEND_LUN_CAPACITY_COL = 9;
      break;
    }
    
    frozenColumns = 1;
    // Codes start at 0. Capacity columns get 7 and the LUN count gets 5, so name, type and server
    // columns keep 0. STORAGE_SUBSYSTEM_COUNT_COL is set only for 115, which is why its code is
    // guarded by the subtype check.
    rendererArray = new int[colNames.length];
    rendererArray[LUN_CAPACITY_COL] = 7;
    rendererArray[USABLE_LUN_CAPACITY_COL] = 7;
    rendererArray[DATAMGR_VISIBLE_LUN_CAPACITY_COL] = 7;
    rendererArray[FORMATTED_CAPACITY_COL] = 7;
    rendererArray[SS_ASSIGNED_LUN_CAPACITY_COL] = 7;
    rendererArray[LUN_CAPACITY_ZOS_COL] = 7;
    rendererArray[NUMBER_OF_LUNS_COL] = 5;
    rendererArray[BACKEND_LUN_CAPACITY_COL] = 7;
    if (grr.reportSubtype == 115)
      rendererArray[STORAGE_SUBSYSTEM_COUNT_COL] = 5;
    // Legacy renaming works on the raw headers first, and getCustomizedColNames then receives the
    // already renamed array.
    if ( useLegacyColNames )
      DiskConstants.updateLegacyColNames( colNames );
    colNames = getCustomizedColNames(colNames);

  }

  /**
   * Main method to call other methods to adjust the data based on the report subtype
   * 
   * @param dataArray the response object in the report
   * @param batch Indicate whether this is batch job
   */
  public void adjust( Object[] dataArray, boolean batch )
  {
    // adjustInit must come first because it sets data, rowCount and the holders that adjustData
    // and getCellData use.
    adjustInit( dataArray, batch );
    adjustData();
    if (grr.reportSubtype == 115)
    {
      // Sorting after scaling does not disturb the holders, since they are indexed by row position
      // and filled only when a cell is read.
      Arrays.sort(data, 0, data.length, sorter);
    }
  }

  /**
   * Initialize some storages needed for adjustments
   * 
   * @param dataArray Object array which is input
   * @param batch boolean that indicates of the report is run in batch mode.
   */
  public void adjustInit( Object[] dataArray, boolean batch )
  {
    // The cast throws ClassCastException unless the array's runtime type is RULun[].
    data = (RULun[]) dataArray;
    rowCount = data.length;
    // Holders are allocated fresh on every call, sized exactly to the row count; an empty input
    // gives zero rows and no holders.
    mLong = new MutableLong[rowCount];
    mInt = new MutableInteger[rowCount];
    for (int i = 0; i < rowCount; i++)
    {
      mLong[i] = new MutableLong();
      mInt[i] = new MutableInteger();
    }
  }

  /**
   * Convert the capacity columns from 512-byte blocks to bytes
   */
  public void adjustData()
  {
    for (int i = 0; i < rowCount; i++)
    {
      // Scaling happens in place, so a second adjustData pass multiplies again. For example, 2048
      // becomes 1,048,576 after one pass and 536,870,912 after two; undo reverses exactly one
      // pass.
      data[i].lun_capacity *= 512;
      data[i].usable_lun_capacity *= 512;
      data[i].datamgr_visible_lun_capacity *= 512;
      data[i].formatted_capacity *= 512;
      data[i].ss_assigned_lun_capacity *= 512;
      data[i].lun_capacity_zos *= 512;
      data[i].backend_lun_capacity *= 512;
    }
 
  }

  /**
   * @return an object array which stores the adjusted data.
   */
  public Object getArray()
  {
    return data;
  }

  /**
   * Get the number of rows in the output report
   * @return int number of rows
   */
  public int getNumberRows()
  {
    // Equals rowCount once adjustInit has run; data is unset before that.
    return data.length;
  }

  /**
   * Get the number of columns in the output report
   * @return int number of columns
   */
  public int getNumberColumns()
  {
    return colNames.length;
  }
    
  /**
   * Return renderer of all the columns in the output report
   * 
   * @return int[] array of renderer
   */
  public int[] getRenderers()
  {
    return rendererArray;
  }
    
  /**
   * Get the number of frozen columns in the output report
   * 
   * @return int number of frozen columns
   */
  public int getFrozenColumns()
  {
    return frozenColumns;
  }
  
    /**
     * Return the result based on the row index and column index
     * 
     * @param row int row index
     * @param col int column index
     * @return Object used as results in the report
     */
    public Object getCellData( int row, int col )
    {
      Object value = null;
      // Subtypes 129 and 130 share one branch because they differ only in column positions, which
      // the index fields absorb. A col matching no index, or any other subtype, returns null.
      if (grr.reportSubtype == 129 || grr.reportSubtype == 130)
      {
        if (col == LUN_CAPACITY_COL)
        {
          mLong[row].value = data[row].lun_capacity;
          value = mLong[row];
        }
        else if (col == USABLE_LUN_CAPACITY_COL)
        {
          mLong[row].value = data[row].usable_lun_capacity;
          value = mLong[row];
        }
        else if (col == DATAMGR_VISIBLE_LUN_CAPACITY_COL)
        {
          mLong[row].value = data[row].datamgr_visible_lun_capacity;
          value = mLong[row];
        }
        else if (col == FORMATTED_CAPACITY_COL)
        {
          mLong[row].value = data[row].formatted_capacity;
          value = mLong[row];
        }
        else if (col == SS_ASSIGNED_LUN_CAPACITY_COL)
        {
          mLong[row].value = data[row].ss_assigned_lun_capacity;
          value = mLong[row];
        }
        else if (col == LUN_CAPACITY_ZOS_COL)
        {
          mLong[row].value = data[row].lun_capacity_zos;
          value = mLong[row];
        }
        else if (col == NUMBER_OF_LUNS_COL)
        {
      	  // Counts use the row's MutableInteger, which is separate from its MutableLong, so
      	  // reading a count does not overwrite a capacity value already handed out for the same
      	  // row.
      	  mInt[row].value = data[row].number_of_luns;
          value = mInt[row];
        }
        else if (col == STORAGE_SUBSYSTEM_NAME_COL)
        {
          value = data[row].storage_subsystem_name;
        }
        else if (col == STORAGE_SUBSYSTEM_TYPE_COL)
        {
          value = data[row].subsystem_type;
        }
        else if (col == BACKEND_LUN_CAPACITY_COL)
        {
          mLong[row].value = data[row].backend_lun_capacity;
          value = mLong[row];
        }
        
      }
      else if (grr.reportSubtype == 115)
      {
        if (col == LUN_CAPACITY_COL)
        {
          mLong[row].value = data[row].lun_capacity;
          value = mLong[row];
        }
        else if (col == USABLE_LUN_CAPACITY_COL)
        {
          mLong[row].value = data[row].usable_lun_capacity;
          value = mLong[row];
        }
        else if (col == DATAMGR_VISIBLE_LUN_CAPACITY_COL)
        {
          mLong[row].value = data[row].datamgr_visible_lun_capacity;
          value = mLong[row];
        }
        else if (col == FORMATTED_CAPACITY_COL)
        {
          mLong[row].value = data[row].formatted_capacity;
          value = mLong[row];
        }
        else if (col == SS_ASSIGNED_LUN_CAPACITY_COL)
        {
          mLong[row].value = data[row].ss_assigned_lun_capacity;
          value = mLong[row];
        }
        else if (col == LUN_CAPACITY_ZOS_COL)
        {
          mLong[row].value = data[row].lun_capacity_zos;
          value = mLong[row];
        }
        else if (col == NUMBER_OF_LUNS_COL)
        {
      	  mInt[row].value = data[row].number_of_luns;
          value = mInt[row];
        }
        else if (col == STORAGE_SUBSYSTEM_COUNT_COL)
        {
          // The subsystem count shares the row's int holder with the LUN count, so reading one
          // replaces the other's returned value.
          mInt[row].value = data[row].storage_subsystem_count;
          value = mInt[row];
        }
        else if (col == TPC_SERVER_COL)
        {
          // Returned directly rather than through a holder; the same field is the sort key for
          // subtype 115.
          value = data[row].display_tpc_server_id;
        }
        else if (col == BACKEND_LUN_CAPACITY_COL)
        {
          mLong[row].value = data[row].backend_lun_capacity;
          value = mLong[row];
        }
      }
      return value;
    }
    
    /**
     * Orders rows by display_tpc_server_id using its compareTo; only subtype 115 uses it.
     */
    private class NameSorter implements Comparator {
        public int compare(Object o1, Object o2) {
          RULun r1 = (RULun)o1;
          RULun r2 = (RULun)o2;
          return r1.display_tpc_server_id.compareTo(r2.display_tpc_server_id);
        }
      }

	/**
	 * Undo the adjustments made to the data so the data is in its
	 * original format
	 */
	public void undo() {
		// Divides over the rows recorded by the last adjustInit. Integer division exactly reverses
		// one adjustData pass, for example 1,048,576 back to 2048. The sort done for subtype 115
		// is not reversed.
		for (int i = 0; i < rowCount; i++)
	    {
	      data[i].lun_capacity /=  512;
	      data[i].usable_lun_capacity /= 512;
	      data[i].datamgr_visible_lun_capacity /= 512;
	      data[i].formatted_capacity /= 512;
	      data[i].ss_assigned_lun_capacity /= 512;
	      data[i].lun_capacity_zos /= 512;
	      data[i].backend_lun_capacity /= 512;
	    }
 		
	}

  
}
