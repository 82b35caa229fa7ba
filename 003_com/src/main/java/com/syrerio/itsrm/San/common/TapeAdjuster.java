package com.syrerio.itsrm.San.common;

import com.syrerio.itsrm.San.server.guireq.RespTape;
import com.syrerio.itsrm.TStorm.common.CustomReportDataAdjuster;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Table adapter for the tape library report: one row per RespTape, with the library name in column
 * 0 and seven count columns after it.
 */
public class TapeAdjuster extends CustomReportDataAdjuster
{
   private MutableLong[] mLong; 
   public static final String TAPE_LIBRARY = MessageLog.getMessageNoID("STG7737L");
   public static final String DRIVES = MessageLog.getMessageNoID("STG7749L");
   public static final String SLOTS = MessageLog.getMessageNoID("STG7750L");
   public static final String SLOTS_OCCUPUIED = MessageLog.getMessageNoID("STG7751L");
   public static final String CARTRIDGES = MessageLog.getMessageNoID("STG7757L");
   public static final String MEDIA_CHANGERS = MessageLog.getMessageNoID("STG7754L");
   public static final String IO_PORTS = MessageLog.getMessageNoID("STG7755L");
   public static final String FRAMES = MessageLog.getMessageNoID("STG7756L");

   /**
    * The order must match the COL_* indexes below, because getCellData maps a column index to a
    * RespTape field by position.
    */
   public static final String[] namesArray_ = {TAPE_LIBRARY, DRIVES, SLOTS, SLOTS_OCCUPUIED, CARTRIDGES, 
                                               MEDIA_CHANGERS, IO_PORTS, FRAMES};
   public final int COL_TAPE_LIBRARY = 0;
   public final int COL_DRIVES = 1;
   public final int COL_SLOTS = 2;
   public final int COL_SLOTS_OCCUPUIED = 3;
   public final int COL_CARTRIDGES = 4;
   public final int COL_MEDIA_CHANGERS = 5;
   public final int COL_IO_PORTS = 6;
   public final int COL_FRAMES = 7;
   
   public String[] namesArray;
   
   public GuiReportReq grr;
   public RespTape[] endArray;
   private int[]  rendererArray;
   /**
    * Rows before this index keep their place; adjust sorts only the rows from here to the end.
    */
   public int frozenRows = 0;
   private boolean batch = false;
   private int rows;
   
   /*************************************************************************
    * Constructor.
    * 
    *************************************************************************/
   public TapeAdjuster(GuiReportReq grr)
   {
      super(grr);
      this.grr = grr;
      // namesArray is assigned only for report subtype 116, and the lines below read its length.
      if (grr.reportSubtype == 116){
         namesArray = namesArray_;
      }
      frozenColumns = 1;
      // Columns with renderer 0 keep the default rendering. Columns 1 to 7 are all numeric counts,
      // so they share renderer 5.
      rendererArray = new int[namesArray.length];    
      rendererArray[1] = 5;
      rendererArray[2] = 5;
      rendererArray[3] = 5;
      rendererArray[4] = 5;
      rendererArray[5] = 5;
      rendererArray[6] = 5;
      rendererArray[7] = 5;
      
      // Customization runs last so that it sees the full default column list.
      namesArray = getCustomizedColNames(namesArray);
   }    

   /*************************************************************************
    * getCellData
    * 
    * @param rowNum
    * @param colNum
    *************************************************************************/
   public Object getCellData(int rowNum, int colNum)
   {   
      if (colNum == COL_TAPE_LIBRARY)
         return endArray[rowNum].reeTapeLibrary;
      else if (colNum == COL_DRIVES)
      {
         mLong[rowNum].value = endArray[rowNum].reeDrives;
         return mLong[rowNum];
      }  
      else if (colNum == COL_SLOTS)
      {
         mLong[rowNum].value = endArray[rowNum].reeSlots;
         return mLong[rowNum];
      }      
      else if (colNum == COL_SLOTS_OCCUPUIED)
      {
         mLong[rowNum].value = endArray[rowNum].reeSlotsOccupied;
         return mLong[rowNum];
      }  
      else if (colNum == COL_CARTRIDGES)
      {
         mLong[rowNum].value = endArray[rowNum].reeCartridges;
         return mLong[rowNum];
      }  
      else if (colNum == COL_MEDIA_CHANGERS)
      {
         mLong[rowNum].value = endArray[rowNum].reeMediaChangers;
         return mLong[rowNum];
      }
      else if (colNum == COL_IO_PORTS)
      {
         mLong[rowNum].value = endArray[rowNum].reeIOPorts;
         return mLong[rowNum];
      }
      else if (colNum == COL_FRAMES)
      {
         mLong[rowNum].value = endArray[rowNum].reeFrames;
         return mLong[rowNum];
      }
      return "";       
   }
   
   /*****************************************************************************
    * This method must be contained in all RPT_ADJUSTER classes. Initialize items here.
    * 
    * @param dataArray Array to be adjusted.
    *****************************************************************************/
   public void adjustInit(Object[] dataArray, boolean batch)
   {
      this.batch = batch;
      endArray = (RespTape[])dataArray;     
      rows = endArray.length;  

      // The array is reallocated only when it is too small for this data set. Every slot up to
      // rows is refilled below either way, so no object from an earlier data set is handed out.
      if (mLong == null || mLong.length < rows)
      {
         mLong = new MutableLong[rows];     
      }

      for (int i=0;i<rows;i++)
      {
         mLong[i] = new MutableLong();
      }
   }

   /*****************************************************************************
    * This method must be contained in all RPT_ADJUSTER classes. Adjust items here.
    *****************************************************************************/   
   public void adjustData()
   {

   }
   
   /*****************************************************************************
    * This method must be contained in all RPT_ADJUSTER classes.
    * 
    * It sorts the rows of data that follow the frozen rows. You can also
    * do any adjustments on data here.
    * 
    * @param dataArray Array to be sorted.
    *****************************************************************************/
   public void adjust(Object[] dataArray, boolean batch)
   {
      adjustInit(dataArray, batch);
      adjustData();     
      // The sort is stable and ordered only by library name, so rows with equal names keep their
      // incoming order.
      Arrays.sort(endArray, frozenRows, endArray.length, new TapeSorter());      
   }
   
   /*****************************************************************************
    * This method must be contained in all RPT_ADJUSTER classes.
    * 
    * @return number of rows in the array being returned from the server.
    *****************************************************************************/
   public int getNumberRows()
   {
      return endArray.length;
   }
   
   /*****************************************************************************
    * This method must be contained in all RPT_ADJUSTER classes.
    * 
    * @return number of columns in the array being returned from the server.
    *****************************************************************************/
   public int getNumberColumns()
   {
      return namesArray.length;
   }
   
   /*****************************************************************************
    * This method must be contained in all RPT_ADJUSTER classes.
    * 
    * @return int array that contains the renderer information.
    *****************************************************************************/
   public int[] getRenderers()
   {
      return rendererArray;
   }

   /*****************************************************************************
    * This method must be contained in all RPT_ADJUSTER classes.
    * 
    * @return the adjusted data array.
    *****************************************************************************/
   public Object getArray()
   {
      return endArray;
   }
   
   //
   // Sorter class.
   //
   private class TapeSorter implements Comparator
   { 
      /**
       * Compares by library name only; a null reeTapeLibrary on the first row throws.
       */
      public int compare(Object o1, Object o2)
      {
         RespTape r1 = (RespTape)o1;
         RespTape r2 = (RespTape)o2;
         return (r1.reeTapeLibrary.compareTo(r2.reeTapeLibrary));
      }
   }
}
