/*
 * Turns an array of RespAgent records into table cells for an agent report. The constructor uses
 * the request's report subtype to decide which of columns 1 to 3 hold state, OS type and version,
 * how many leading columns are frozen, and which comparator orders the rows. adjust must run
 * before any cell is read. adjustInit stores the array and allocates per-row holders, adjustData
 * fills the display strings that the comparators and cells read, and the rows are then sorted in
 * place. getCellData maps a row and column index to a value and reuses the per-row Date and
 * MutableInteger holders.
 */
package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.RespAgent;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

/**
 * Relies on frozenColumns and getCustomizedColNames inherited from CustomReportDataAdjuster.
 */
public class AgentAdjuster extends CustomReportDataAdjuster {

   private GuiReportReq grr;
   private RespAgent[] data;
   /**
    * The constructor picks this from the report subtype, and adjust applies it only after the
    * display strings have been filled.
    */
   private Comparator sorter;
   /**
    * Holds one reusable object per row, allocated by adjustInit; getCellData overwrites these and
    * returns them instead of allocating on every call.
    */
   private Date[] mDate;
   private MutableInteger[] mInt;
   /**
    * Holds one renderer code per column, indexed like colNames; columns left unset keep 0.
    */
   private int [] rendererArray;
   private boolean batch;
   private int rows;

   private static final String TRELLISOFT_NAME = MessageLog.getMessageNoID("ADG0201L");
   // columns 1-3 are ordered per report subtype
   private static final String STATE = MessageLog.getMessageNoID("ADG0295T");
   private static final String OS_TYPE = MessageLog.getMessageNoID("ADG0244L");
   private static final String VERSION = MessageLog.getMessageNoID("DBG0013L");
   private static final String PORT_NUMBER = MessageLog.getMessageNoID("ADG0121L");
   private static final String HOST_ADDRESS = MessageLog.getMessageNoID("ADG0204L");
   private static final String TIMESTAMP = MessageLog.getMessageNoID("ADG0205L");
   private static final String TIMEZONE = MessageLog.getMessageNoID("STG1282L");
   private static final String CONNECTION_ERRORS = MessageLog.getMessageNoID("ADG0207L");
   private static final String CONSECUTIVE_ERRORS = MessageLog.getMessageNoID("ADG0208L");
   private static final String CPU_ARCHITECTURE = MessageLog.getMessageNoID("GEN0218T");
   private static final String HOST_ID = MessageLog.getMessageNoID("ADG0024L");

   public static final String AGENT_UP = MessageLog.getMessageNoID("STG5550L");
   public static final String AGENT_DOWN = MessageLog.getMessageNoID("STG5551L");
   public static final String AGENT_UNREACHABLE = MessageLog.getMessageNoID("STG5554L");
   public static final String AGENT_UPGRADE_NEEDED = MessageLog.getMessageNoID("STG5555L");
   public static final String AGENT_UPGRADING = MessageLog.getMessageNoID("STG5553L");
   public static final String AGENT_DEFECTED = MessageLog.getMessageNoID("STG5552L");
   public static final String AGENT_DELETED = MessageLog.getMessageNoID("DBG0550L");

   /**
    * This is an instance array, so each adjuster changes only its own copy. The blank entries 1 to
    * 3 are placeholders that every branch of the constructor's switch overwrites.
    */
   public String [] colNames = { TRELLISOFT_NAME, " ", " ", " ", PORT_NUMBER, HOST_ID,
              HOST_ADDRESS, TIMESTAMP, TIMEZONE, CONNECTION_ERRORS, CONSECUTIVE_ERRORS,
              CPU_ARCHITECTURE };

   public static final int TRELLISOFT_NAME_COL = 0;
   /**
    * These are blank finals, so every branch of the constructor's switch must assign all three
    * before the constructor ends.
    */
   public final int STATE_COL;
   public final int OS_TYPE_COL;
   public final int VERSION_COL;
   public static final int PORT_NUMBER_COL = 4;
   public static final int HOST_ID_COL = 5;
   public static final int HOST_ADDRESS_COL = 6;
   public static final int TIMESTAMP_COL = 7;
   public static final int TIMEZONE_COL = 8;
   public static final int CONNECTION_ERRORS_COL = 9;
   public static final int CONSECUTIVE_ERRORS_COL = 10;
   public static final int CPU_ARCHITECTURE_COL = 11;

   public AgentAdjuster(GuiReportReq grr) {
      super(grr);
      this.grr = grr;

      // For example, subtype 86 gives the order name, STATE, OS_TYPE, VERSION with STATE_COL 1 and
      // two frozen columns, and rows are ordered by state text, then by name. Any subtype other
      // than 54, 86 and 87 keeps that same order but freezes only the name column and sorts by
      // name alone.
      switch(grr.reportSubtype) {
      case 54:
         frozenColumns = 2;
         sorter = new VersionSorter();
         colNames[1] = VERSION;
         colNames[2] = STATE;
         colNames[3] = OS_TYPE;
         STATE_COL = 2;
         OS_TYPE_COL = 3;
         VERSION_COL = 1;
         break;
      case 86:
         frozenColumns = 2;
         sorter = new StatusSorter();
         colNames[1] = STATE;
         colNames[2] = OS_TYPE;
         colNames[3] = VERSION;
         STATE_COL = 1;
         OS_TYPE_COL = 2;
         VERSION_COL = 3;
         break;
      case 87:
         frozenColumns = 2;
         sorter = new OsTypeSorter();
         colNames[1] = OS_TYPE;
         colNames[2] = STATE;
         colNames[3] = VERSION;
         STATE_COL = 2;
         OS_TYPE_COL = 1;
         VERSION_COL = 3;
         break;
      default:
         frozenColumns = 1;
         sorter = new NameSorter();
         colNames[1] = STATE;
         colNames[2] = OS_TYPE;
         colNames[3] = VERSION;
         STATE_COL = 1;
         OS_TYPE_COL = 2;
         VERSION_COL = 3;
         break;
      }

      // This is sized from the 12 columns before customization. Only the timestamp column and the
      // two error columns get non-zero codes (1, 5 and 5).
      rendererArray = new int[colNames.length];
      rendererArray[TIMESTAMP_COL] = 1;
      rendererArray[CONNECTION_ERRORS_COL] = 5;
      rendererArray[CONSECUTIVE_ERRORS_COL] = 5;

      // This runs after the subtype placement, so customization receives the final header order.
      colNames = getCustomizedColNames(colNames);
   }

   /**
    * The order of these steps matters: the comparators read raDisplayState and raDisplayOsType,
    * which only adjustData sets.
    */
   public void adjust(Object[] dataArray,boolean batch) 
   {
      adjustInit(dataArray,batch);
      adjustData();
      // Sorts the caller's own array in place, because adjustInit keeps a reference to it rather
      // than a copy.
      Arrays.sort(data,0,data.length,sorter);
   }

   public void adjustInit(Object [] dataArray,boolean batch) 
   {
      this.batch = batch;
      // The cast throws ClassCastException unless the runtime array type is RespAgent[] or a
      // subtype of it; an Object[] that merely holds RespAgent elements fails.
      data = (RespAgent[]) dataArray;
      rows = data.length;
      mDate = new Date[rows];
      mInt = new MutableInteger[rows];
      for(int i=0; i<rows; i++) {
         mDate[i] = new Date();
         mInt[i] = new MutableInteger();
      }
   }

   public void adjustData()
   {
      for(int i=0; i < rows; i++) 
      {
         // State codes map to display text as follows: 1 up, 0 down, 4 unreachable, 5 upgrade
         // needed, 3 upgrading, 77 deleted. Any other code, such as 2, shows as AGENT_DEFECTED.
         if(data[i].raState == 1) {
            data[i].raDisplayState = AgentAdjuster.AGENT_UP;
         }
         else if(data[i].raState == 0) {
            data[i].raDisplayState = AgentAdjuster.AGENT_DOWN;
         }
         else if(data[i].raState == 4) {
            data[i].raDisplayState = AgentAdjuster.AGENT_UNREACHABLE;
         }
         else if(data[i].raState == 5) {
            data[i].raDisplayState = AgentAdjuster.AGENT_UPGRADE_NEEDED;
         }
         else if(data[i].raState == 3) {
            data[i].raDisplayState = AgentAdjuster.AGENT_UPGRADING;
         }
	 else if(data[i].raState == 77){
	    data[i].raDisplayState = AgentAdjuster.AGENT_DELETED;
	 }
         else {
            data[i].raDisplayState = AgentAdjuster.AGENT_DEFECTED;
         }
         // raOsType is used directly as an index into Constants.OSTYPES, so it must lie within
         // that array's bounds or this line throws.
         data[i].raDisplayOsType = MessageLog.getMessageNoID(Constants.OSTYPES[data[i].raOsType]);
         data[i].raDisplayCpuArchitecture = MessageLog.getMessageNoID(Constants.getCPUArchDisplayName(data[i].raCpuArchitecture));
      }

   }

   protected void addValidValues(ColumnDescriptor [] colArray)
   {
      // These six codes become the valid values of whichever column holds state for the current
      // subtype.
      int [] qTypes = new int [] {52, 53, 54, 55, 56, 57};
      colArray[STATE_COL].cdValidValue = qTypes;
      colArray[OS_TYPE_COL].cdValidValue = ColumnDescriptor.OS_TYPES;
      colArray[CPU_ARCHITECTURE_COL].cdValidValue = ColumnDescriptor.CPU_ARCHITECTURES;
   }

   private class StatusSorter implements Comparator {
      public int compare(Object o1, Object o2) {
         RespAgent r1 = (RespAgent)o1, r2 = (RespAgent)o2;
         // Compares the localized display text, so rows are ordered by the message strings rather
         // than by the raState codes. Rows with equal states fall back to name order.
         int x = r1.raDisplayState.compareTo(r2.raDisplayState);
         if(x != 0)
            return x;
         return r1.raTsName.compareTo(r2.raTsName);
      }
   }

   private class OsTypeSorter implements Comparator {
      public int compare(Object o1, Object o2) {
         RespAgent r1 = (RespAgent)o1, r2 = (RespAgent)o2;
         // Orders rows by the OS display text that adjustData filled in, and breaks ties by name.
         int x = r1.raDisplayOsType.compareTo(r2.raDisplayOsType);
         if(x != 0)
            return x;
         return r1.raTsName.compareTo(r2.raTsName);
      }
   }

   private class VersionSorter implements Comparator {
      public int compare(Object o1, Object o2) {
         RespAgent r1 = (RespAgent)o1, r2 = (RespAgent)o2;
         // Groups rows by product version, with name order inside each version.
         int x = r1.raProductVersions.compareTo(r2.raProductVersions);
         if(x != 0)
            return x;
         return r1.raTsName.compareTo(r2.raTsName);
      }
   }

   private class NameSorter implements Comparator {
      public int compare(Object o1, Object o2) {
         RespAgent r1 = (RespAgent)o1, r2 = (RespAgent)o2;
         return r1.raTsName.compareTo(r2.raTsName);
      }
   }

   public Object getArray() {
      return data;
   }

   public int getNumberRows() {
      return data.length;
   }

   public int getNumberColumns() {
      return colNames.length;
   }

   public int[] getRenderers() {
      return rendererArray;
   }

   public int getFrozenColumns() {
      return frozenColumns;
   }

   /**
    * Returns null when col matches none of the twelve column indexes.
    */
   public Object getCellData(int row,int col) 
   {
      Object value = null;

      // STATE_COL, OS_TYPE_COL and VERSION_COL are instance values, so the same column index reads
      // a different field depending on the subtype.
      if(col == TRELLISOFT_NAME_COL) {
         value = data[row].raTsName;
      }
      else if(col == STATE_COL) {
         value = data[row].raDisplayState;
      }
      else if(col == OS_TYPE_COL) {
         value = data[row].raDisplayOsType;
      }
      else if(col == VERSION_COL) {
         value = data[row].raProductVersions;
      }
      else if(col == PORT_NUMBER_COL) {
         // A port number of -1 is shown as the shared NA text instead of a number.
         if(data[row].raPortNumber == -1) {
            value = CustomReportDataAdjuster.NA;
         }
         else {
            value = Integer.toString(data[row].raPortNumber);
         }
      }
      else if(col == HOST_ADDRESS_COL) {
         value = data[row].raHostAddress;
      }
      else if(col == TIMESTAMP_COL) {
         // Reuses this row's Date, so a Date returned earlier for the same row changes on the next
         // timestamp request.
         mDate[row].setTime(data[row].raTimestamp);
         value = mDate[row];
      }
      else if(col == TIMEZONE_COL) {
         value = data[row].raTimezone;
      }
      else if(col == CONNECTION_ERRORS_COL) {
         // Both error columns return this row's single MutableInteger, so its value is whichever
         // error count was read last.
         mInt[row].value = data[row].raConnectionErrors;
         value = mInt[row];
      }
      else if(col == CONSECUTIVE_ERRORS_COL) {
         mInt[row].value = data[row].raConsecutiveErrors;
         value = mInt[row];
      }
      else if(col == CPU_ARCHITECTURE_COL) {
          value = data[row].raDisplayCpuArchitecture;
      }
      else if (col == HOST_ID_COL) {
          value = data[row].raHostID;
      }

      return value;
   }

}
