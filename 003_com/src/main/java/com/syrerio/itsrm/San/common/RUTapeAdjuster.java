/*
 * Shapes RespRUTape rows into a five-column table. The constructor chooses the first column from
 * the subtype: the tape library name for 136, or the server name for 115. Columns 1 to 4 are fixed
 * count columns for both subtypes. adjust only stores the array and prepares one MutableLong
 * holder per row, and changes no values. getCellData returns either the name string or the row's
 * holder refilled with the requested count.
 */
package com.syrerio.itsrm.San.common;

import com.syrerio.itsrm.San.server.guireq.RespRUTape;
import com.syrerio.itsrm.TStorm.common.CustomReportDataAdjuster;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.xmsg.MessageLog;

/**
 * This class overrides <code>CustomReportDataAdjuster</code>
 */
public class RUTapeAdjuster extends CustomReportDataAdjuster
{
   
    
    public static final String TAPE_LIBRARY       = MessageLog.getMessageNoID( "STG7737L" );
    public static final String DRIVES              = MessageLog.getMessageNoID( "STG7749L" );
    public static final String SLOTS               = MessageLog.getMessageNoID( "STG7750L" );
    public static final String SLOTS_OCCUPIED      = MessageLog.getMessageNoID( "STG7751L" );
    public static final String CARTRIDGES          = MessageLog.getMessageNoID( "STG7757L" );
    private static final String TPC_SERVER = MessageLog.getMessageNoID( "STG8742L" );
    
    public String[] colNames = null;
      
    /**
     * TAPE_LIBRARY_COL and TPC_SERVER_COL both default to 0, and only the one for the current
     * subtype is set. getCellData tests only that one, so the two never conflict.
     */
    public int TAPE_LIBRARY_COL;
    public final int DRIVES_COL              = 1;
    public final int SLOTS_COL               = 2;
    public final int SLOTS_OCCUPIED_COL      = 3;
    public final int CARTRIDGES_COL          = 4;
    
    public int TPC_SERVER_COL;

    
    private GuiReportReq grr;

    private RespRUTape[] data;
    private int[] rendererArray;
    private int rowCount;
    private MutableLong[] mLong;
    
    
  /**
   * Constructor
   * 
   * @param grr
   */
    public RUTapeAdjuster(GuiReportReq grr)
    {
   
        super(grr);
        this.grr = grr;
        
   
        // Only subtypes 136 and 115 set colNames; the renderer setup reads colNames.length.
        switch (grr.reportSubtype)
        {
     
          case 136 :
            colNames = new String[] { TAPE_LIBRARY, DRIVES, SLOTS, SLOTS_OCCUPIED, CARTRIDGES };
            TAPE_LIBRARY_COL = 0;                  
            break;
                
          case 115 :
              colNames = new String[] { TPC_SERVER, DRIVES, SLOTS, SLOTS_OCCUPIED, CARTRIDGES };
              TPC_SERVER_COL = 0;
              break;
        }
		
        frozenColumns = 1;
        // Column 0 keeps renderer code 0 and the four count columns get 5.
        rendererArray = new int[colNames.length];

        rendererArray[DRIVES_COL] = 5;
        rendererArray[SLOTS_COL] = 5;
        rendererArray[SLOTS_OCCUPIED_COL] = 5;
        rendererArray[CARTRIDGES_COL] = 5;
        colNames = getCustomizedColNames(colNames);
    }

    public void adjust(Object[] dataArray, boolean batch)
    {
	  adjustInit(dataArray, batch);
      adjustData();
    }

    public void adjustInit(Object[] dataArray, boolean batch)
    {
      data = (RespRUTape[])dataArray;
      rowCount = data.length;
      // The holders are allocated on the first call and again whenever a later call has more rows
      // than the current array holds.
      if(mLong == null || mLong.length < rowCount)
    	  mLong = new MutableLong[rowCount];
	  // Every row gets a fresh holder on each call, even when the array is reused, so holders
	  // returned before this call are no longer written to.
	  for (int i = 0; i < rowCount; i++)
	  {
	    mLong[i] = new MutableLong();
	  }
    }
    
    /**
     * No values change here, so adjust only stores rows and prepares holders, and there is nothing
     * to reverse.
     */
    public void adjustData()
    {

    }

    public Object getArray()
    {
   
        return data;
    }

    public int getNumberRows()
    {
    
        // data is set only by adjustInit, so adjust must run before this and before getCellData.
        return data.length;
    }

    public int getNumberColumns()
    {
      
        return colNames.length;
    }
    
    public int[] getRenderers()
    {

        return rendererArray;
    }
    
    public int getFrozenColumns()
    {
       
        return frozenColumns;
    }
    
    public Object getCellData(int row, int col)
    {
        Object value = null;
        // Any other subtype, or a col outside 0 to 4, returns null.
        if(grr.reportSubtype == 136) 
        {   
	        if (col == TAPE_LIBRARY_COL)
	        {
	            value = data[row].tapeLibrary;
	        }
	        else if (col == DRIVES_COL)
            {
	          // All count columns write into the same per-row MutableLong, so a value returned
	          // earlier for this row is replaced by the next count column read.
	          mLong[row].value = data[row].number_drives;
              value = mLong[row];
            }
            else if (col == SLOTS_COL)
            {
              mLong[row].value = data[row].number_slots;
              value = mLong[row];
            }
            else if (col == SLOTS_OCCUPIED_COL)
            {
              mLong[row].value = data[row].number_slotsOccupied;
              value = mLong[row];
            }
            else if (col == CARTRIDGES_COL)
            {
              mLong[row].value = data[row].number_cartridges;
              value = mLong[row];
            }
        }
        else if(grr.reportSubtype == 115)
        {
            if (col == TPC_SERVER_COL)
            {
                value = data[row].tpc_server_name;
            }
            else if (col == DRIVES_COL)
            {
              mLong[row].value = data[row].number_drives;
              value = mLong[row];
            }
            else if (col == SLOTS_COL)
            {
              mLong[row].value = data[row].number_slots;
              value = mLong[row];
            }
            else if (col == SLOTS_OCCUPIED_COL)
            {
              mLong[row].value = data[row].number_slotsOccupied;
              value = mLong[row];
            }
            else if (col == CARTRIDGES_COL)
            {
              mLong[row].value = data[row].number_cartridges;
              value = mLong[row];
            }
        }
        return value;
    }
    
   
    
}
