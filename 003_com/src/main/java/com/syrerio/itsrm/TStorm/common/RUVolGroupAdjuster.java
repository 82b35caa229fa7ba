/*
 * Turns an array of RespRUVolGroup rows into a report table whose column layout depends on the
 * request's reportSubtype. The constructor chooses the column headings, the renderer codes, each
 * column's index and a populator for the subtype. adjust then runs adjustInit, which allocates
 * reusable value holders for each row, and adjustData, which may put a totals row in front and
 * scales the space values by 512. getCellData passes each cell request to the populator, which
 * reads volGroups and the holders by the indexes the constructor found. undo divides the space
 * values back down.
 */
package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.RespRUVolGroup;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.common.MutableShort;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Date;

public class RUVolGroupAdjuster   extends CustomReportDataAdjuster
 {
   /**
    * Headings are looked up once, when the class loads. The constructor and updateLegacyColNames
    * compare against these exact String objects by reference.
    */
   private static final String COMPUTER_NAME                = MessageLog.getMessageNoID("STG8931L");

   private static final String TOTAL_CAPACITY               = MessageLog.getMessageNoID("STG3340L");
   private static final String TOTAL_FREE_SPACE             = MessageLog.getMessageNoID("STG3341L");

   private static final String OS_TYPE                      = MessageLog.getMessageNoID("STG1108L");
   private static final String NUMBER_OF_DISKS              = MessageLog.getMessageNoID("STG6057L");
   private static final String PROBE_TIME                   = MessageLog.getMessageNoID("STG1119L");

   private static final String NUMBER_OF_DISKS_VG           = MessageLog.getMessageNoID("STG8832L");
   private static final String TPC_SERVER                   = MessageLog.getMessageNoID("STG7582L");
   
   private static final String LEGACY_COL_NUMBER_OF_VOLUME_GROUPS = GuiUtil.getString("LEGACY_RPT_COL_NUMBER_OF_VOLUME_GROUPS");
   private static final String LEGACY_COL_TOTAL_CAPACITY    = GuiUtil.getString("LEGACY_RPT_COL_TOTAL_CAPACITY");
   private static final String LEGACY_COL_TOTAL_FREE_SPACE  = GuiUtil.getString("LEGACY_RPT_COL_TOTAL_FREE_SPACE");

   /**
    *  Column names
    */
   public String[] colNames = null;
   
   /**
    * Index of each heading within colNames for the current subtype. A heading that is missing from
    * the layout keeps the default 0, so each populator tests only the columns that its own
    * subtypes contain.
    */
   private                 int COL_COMPUTER_NAME;
   private                 int COL_NUMBER_OF_VOLUME_GROUPS;
   private                 int COL_TOTAL_CAPACITY;
   private                 int COL_TOTAL_FREE_SPACE;
   private                 int COL_OS_TYPE;
   private                 int COL_NUMBER_OF_DISKS;
   private                 int COL_PROBE_TIME;
   private                 int COL_TPCSERVER_TPC_SERVER;
   private                 int COL_NUMBER_OF_DISKS_VG;

   /**
    * The rows being shown. After addTotal this is a new array with the totals row at index 0 and
    * every data row moved down by one.
    */
   public                  RespRUVolGroup  volGroups[];
   /**
    * Holders for each row, filled in place by the populators. They are allocated by adjustInit,
    * which must run before any call to getCellData.
    */
   private                 Date[]          mDate;
   private                 MutableInteger[]mInt;
   private                 MutableLong[]   mLong;
   private                 MutableShort[]  mShort;
   private                 GuiReportReq    grr;
   private                 int[]           rendererArray;
   private                 int             rows;
   public                  int             frozenRows;
   public                  int             frozenLabels;
   public                  int             totalRow;
   private                 boolean         bHasTotalRow = false;
   private                 ColumnPopulator populator;


   public RUVolGroupAdjuster(GuiReportReq grr)
   {
      this(grr, false);
   }

   public RUVolGroupAdjuster(GuiReportReq grr, boolean useLegacyColNames)
   {
      super(grr);

      this.grr = grr;

      // set the column names based on report sub type
      switch (grr.reportSubtype)    
      {
         case 115:
            colNames = new String[] {TPC_SERVER, NUMBER_OF_DISKS_VG, TOTAL_CAPACITY, TOTAL_FREE_SPACE};
            break;
         case 127:
         case 162:
            colNames = new String[] {COMPUTER_NAME, TOTAL_FREE_SPACE, NUMBER_OF_DISKS_VG, TOTAL_CAPACITY, OS_TYPE, NUMBER_OF_DISKS, PROBE_TIME};
            break;
         case 128:
            colNames = new String[] {COMPUTER_NAME, NUMBER_OF_DISKS_VG, TOTAL_CAPACITY, TOTAL_FREE_SPACE, OS_TYPE, NUMBER_OF_DISKS, PROBE_TIME};
            break;
         case 130:
         case 161:
            colNames = new String[] {COMPUTER_NAME, TOTAL_CAPACITY, NUMBER_OF_DISKS_VG, TOTAL_FREE_SPACE, OS_TYPE, NUMBER_OF_DISKS, PROBE_TIME};
            break;
      }

      // Only subtypes 115, 127, 128, 130, 161 and 162 set a layout. Any other subtype leaves
      // colNames null, and this allocation then throws a NullPointerException.
      rendererArray = new int[colNames.length]; 

      for(int i = 0 ;i < colNames.length;i++)
      {                 
         // The == tests work because colNames holds the same constant objects assigned above. A
         // column that matches none of the three renderer tests keeps renderer code 0.
         if(colNames[i] == TOTAL_CAPACITY || colNames[i] == TOTAL_FREE_SPACE)
           rendererArray[i] = 7;
            
         if(colNames[i] == NUMBER_OF_DISKS  || colNames[i] == NUMBER_OF_DISKS_VG)
           rendererArray[i] = 5;
            
         if(colNames[i] == PROBE_TIME)
            rendererArray[i] = 1;

         // Records where each known heading sits. For subtype 127, for example, TOTAL_FREE_SPACE
         // is at index 1, NUMBER_OF_DISKS_VG at 2 and PROBE_TIME at 6.
         if (colNames[i] == COMPUTER_NAME)
            COL_COMPUTER_NAME = i;
         else if (colNames[i] == TPC_SERVER)
            COL_TPCSERVER_TPC_SERVER = i;
         else if (colNames[i] == NUMBER_OF_DISKS_VG)
            COL_NUMBER_OF_DISKS_VG = i;
         else if (colNames[i] == TOTAL_CAPACITY)
            COL_TOTAL_CAPACITY = i;
         else if (colNames[i] == TOTAL_FREE_SPACE)
            COL_TOTAL_FREE_SPACE = i;
         else if (colNames[i] == OS_TYPE)
            COL_OS_TYPE = i;
         else if (colNames[i] == NUMBER_OF_DISKS)
            COL_NUMBER_OF_DISKS = i;
         else if (colNames[i] == PROBE_TIME)
            COL_PROBE_TIME = i;
      }

      frozenColumns = 1;
      
      // In every layout the chosen column is at index 1, right after the name column, so
      // firstColumn comes out as 1 for each listed subtype.
      if (grr.reportSubtype == 128)
         firstColumn = COL_NUMBER_OF_DISKS_VG;
      else if (grr.reportSubtype == 130 ||
               grr.reportSubtype == 161)
         firstColumn = COL_TOTAL_CAPACITY;
      else if (grr.reportSubtype == 127 ||
               grr.reportSubtype == 162)
         firstColumn = COL_TOTAL_FREE_SPACE;
      else if (grr.reportSubtype == 115)
         firstColumn = COL_NUMBER_OF_DISKS_VG;

      // Every subtype except 115 reads fields for each computer. Subtype 115 has a server-name
      // column instead, and RUTPCServerColumnPopulator serves it.
      if (grr.reportSubtype == 128)
         populator = new RUVGColumnPopulator();
      else if (grr.reportSubtype == 130 ||
               grr.reportSubtype == 161)
         populator = new RUVGColumnPopulator();
      else if (grr.reportSubtype == 127 ||
               grr.reportSubtype == 162)
         populator = new RUVGColumnPopulator();
      else if (grr.reportSubtype == 115)
         populator = new RUTPCServerColumnPopulator();

      // The legacy renaming must come after the index loop, because the new headings would no
      // longer match the reference checks. It edits colNames in place before getCustomizedColNames
      // receives the array.
      if (useLegacyColNames)
      {
         updateLegacyColNames(colNames);
      }
      colNames = getCustomizedColNames(colNames);

   }

   /**
    * Overwrites headings at the indexes that the constructor's loop already found, so it can only
    * run after that loop.
    */
   private void updateLegacyColNames(String[] cols)
   {
      // The volume group count column is renamed for all subtypes except 115.
      if (grr.reportSubtype != 115)
         cols[COL_NUMBER_OF_DISKS_VG] = LEGACY_COL_NUMBER_OF_VOLUME_GROUPS;
      cols[COL_TOTAL_CAPACITY]      = LEGACY_COL_TOTAL_CAPACITY;
      cols[COL_TOTAL_FREE_SPACE]    = LEGACY_COL_TOTAL_FREE_SPACE;
   }

   public void adjust(Object[] dataArray, boolean batch)
   {
      // The order matters: adjustData uses the volGroups array that adjustInit has just set.
      adjustInit(dataArray, batch);
      adjustData();
   }

   public void adjustInit(Object[] dataArray, boolean batch)
   {
      volGroups = (RespRUVolGroup[])dataArray;

      int cnt = volGroups.length;
      // When there is a total row, 
      // we need to save off an extra set of holders for the reused objects.
      if (cnt > 1) 
         cnt += 1;

      // Three rows give four holders of each kind, while a single row gets one, because a single
      // row never gets a totals row. The extra holder is allocated for every subtype, even those
      // for which adjustData adds no total.
      mDate = new Date         [cnt];
      mInt  = new MutableInteger[cnt];
      mLong = new MutableLong  [cnt];
      mShort= new MutableShort [cnt];

      for (int i=0; i < cnt; i++)
      {
         mDate[i] = new Date();
         mInt [i] = new MutableInteger();
         mLong[i] = new MutableLong();
         mShort[i]= new MutableShort();
      }
   }

   /**
    * Adds the total row where needed and converts the space values from blocks to bytes.
    */
   public void adjustData()
   {
      // A totals row is added only for subtypes 130 and 127 with two or more rows. cnt then counts
      // that row, so the scaling loop reaches the last row after the shift.
      int cnt = volGroups.length;

      if (      cnt > 1 && 
              ((grr.reportSubtype == 130) || 
              (grr.reportSubtype == 127)))
      {
         cnt += 1;
         addTotal(cnt);
      }

      for (int i = 0; i < cnt; i++)
      {
         // This local shadows the grr request field. The subtype test above has already read the
         // field.
         RespRUVolGroup grr = volGroups[i];
         // Scaling happens after addTotal has summed the rows, so the totals row is scaled once,
         // like the others. For example, 2048 becomes 1048576.
         grr.totalFreeSpace = grr.totalFreeSpace * 512;
         grr.totalCapacity = grr.totalCapacity * 512;
      }
   }

   /*
    * Converts the space values of every row, including any total row, back from bytes to blocks.
    */
   public void undo()
   {
      // Integer division by 512 is exact here, because adjustData left every value a multiple of
      // 512. volGroups.length already includes any totals row.
      for (int i = 0; i < volGroups.length; i++)
      {
         RespRUVolGroup grr = volGroups[i];
         grr.totalFreeSpace = grr.totalFreeSpace / 512;
         grr.totalCapacity = grr.totalCapacity / 512;
      }
   }

   protected void addValidValues(ColumnDescriptor[] colArray)
   {
   }
   /**
    * Number of rows in the report
    */
   public int getNumberRows()
   {
     // Includes the totals row once addTotal has run.
     return volGroups.length;
   }
   /**
    * Determine the number of columns
    */
   public int getNumberColumns()
   {
      return colNames.length; 
   }

   public int[] getRenderers()
   {
	   return rendererArray;
   }
   
   public Object getArray()
   {
   	return volGroups;
   }

   public int getFirstColumn()
   {
      return this.firstColumn;
   }

   public boolean hasTotalsRow()
   {
     return this.bHasTotalRow;
   }

   /**
    * Numeric and date cells come back as a shared holder for the row, so a caller must read the
    * value before asking for another cell in the same row.
    */
   public Object getCellData(int row, int col)
   {
      return populator.getCellData(row, col);
   }

   /**
    * Puts a total row in front of the data rows.
    */
   private void addTotal(int cnt)
   {
     bHasTotalRow = true;

     // This should be done only once for the report
     RespRUVolGroup[] plusArray = new RespRUVolGroup[cnt];

     totalRow=1;
     // The totals row takes index 0. It gets a localized label as both computer name and server
     // name, plus fixed osType and lastProbeTime values.
     plusArray[0] = new RespRUVolGroup();
     plusArray[0].computerName = MessageLog.getMessageNoID("STG4136L");
     plusArray[0].tpcServerName = MessageLog.getMessageNoID("STG4136L");
     plusArray[0].osType = 29;
     plusArray[0].lastProbeTime = 86400000L;

     // Only positive values are summed, so zero or negative entries leave the totals unchanged.
     // For example, capacities of 100, -1 and 50 give a total of 150. Each original row is copied
     // to index ix+1.
     for (int ix=0; ix<cnt-1; ix++)              
     {               
        if (volGroups[ix].numOfVolumeGroups > 0)
           plusArray[0].numOfVolumeGroups += volGroups[ix].numOfVolumeGroups;
        if (volGroups[ix].totalCapacity > 0)
           plusArray[0].totalCapacity += volGroups[ix].totalCapacity;
        if (volGroups[ix].totalFreeSpace > 0)
           plusArray[0].totalFreeSpace += volGroups[ix].totalFreeSpace;
        if (volGroups[ix].numOfDisks > 0)
           plusArray[0].numOfDisks += volGroups[ix].numOfDisks;
        plusArray[ix+1] = volGroups[ix];       
     }

     volGroups = plusArray;
     // Keeps the totals row frozen together with any rows that were already frozen. totalRow
     // records that one totals row exists.
     frozenRows += 1;
   }

   private interface ColumnPopulator
   {
     Object getCellData(int row, int col);

   }

   /**
    * Serves the layouts for each computer. It writes the row's value into that row's holder and
    * returns the holder.
    */
   private class RUVGColumnPopulator implements ColumnPopulator
   {

     @Override
     public Object getCellData(int row, int col)
     {
       if(col == COL_COMPUTER_NAME)
       {
         return volGroups[row].computerName;
       }
       else if(col == COL_NUMBER_OF_DISKS_VG)
       {
          // NUMBER_OF_DISKS_VG and NUMBER_OF_DISKS share mInt[row], and capacity and free space
          // share mLong[row]. Fetching one of a pair therefore overwrites the object already
          // returned for the other.
          mInt[row].value = volGroups[row].numOfVolumeGroups;
          return mInt[row];
       }
       else if(col == COL_TOTAL_CAPACITY)
       {
          mLong[row].value= volGroups[row].totalCapacity;
          return mLong[row];
       }
       else if(col == COL_TOTAL_FREE_SPACE)
       {
          mLong[row].value= volGroups[row].totalFreeSpace;
          return mLong[row];
       }
       else if(col == COL_OS_TYPE)
       {
          // osType indexes Constants.OSTYPES to get a message key, which is then resolved. The
          // totals row uses osType 29.
          return MessageLog.getMessageNoID(Constants.OSTYPES[volGroups[row].osType]);
       }
       else if(col == COL_NUMBER_OF_DISKS)
       {
          mInt[row].value = volGroups[row].numOfDisks;
          return mInt[row];
       }
       else if(col == COL_PROBE_TIME)
       {
          // The totals row shows no probe time: its date holder is replaced by null and stays null
          // on later calls.
          if (row==0 && hasTotalsRow())
          {
             mDate[row] = null;
          }
          else
          {
             mDate[row].setTime(volGroups[row].lastProbeTime);
          }
          return mDate[row];
       }
       // Any column index not matched above gives null.
       return null;
     }

   }

   /**
    * Serves subtype 115, whose name column is the server name. The computer, OS, disk-count and
    * probe-time columns do not exist in that layout.
    */
   private class RUTPCServerColumnPopulator implements ColumnPopulator
   {

     @Override
     public Object getCellData(int row, int col)
     {
        if(col == COL_NUMBER_OF_DISKS_VG)
        {
           mInt[row].value = volGroups[row].numOfVolumeGroups;
           return mInt[row];
        }
        else if(col == COL_TOTAL_CAPACITY)
        {
           mLong[row].value = volGroups[row].totalCapacity;
           return mLong[row];
        }
        else if(col == COL_TOTAL_FREE_SPACE)
        {
           mLong[row].value = volGroups[row].totalFreeSpace;
           return mLong[row];
        }
        else if (col == COL_TPCSERVER_TPC_SERVER)
        {
          return volGroups[row].tpcServerName;
        }

        return null;
     }
     
   }
 }
