/*
 * Turns an array of database quota violation rows into a report table. The constructor uses the
 * request's report type and subtype to choose a column layout, header labels and a row comparator.
 * adjust then fills in display fields, derives a usage percentage and sorts the rows. Column
 * positions are kept in per-kind index fields, and getCellData maps a column number back to a row
 * field by comparing it with each of them, so the constructor's numbering and nameArray must stay
 * in step. adjustInit must run before adjustData, and both must run before any cell, row-count or
 * undo call, because they all read tableData.
 */
package com.syrerio.itsrm.Db.common;

import com.syrerio.itsrm.Db.server.guireq.RespDbQuotaViolation;
import com.syrerio.itsrm.TStorm.common.ColumnDescriptor;
import com.syrerio.itsrm.TStorm.common.CustomReportDataAdjuster;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Arrays;
import java.util.Comparator;

public class DbQuotaViolationAdjuster extends CustomReportDataAdjuster {
   /**
    * Header labels, looked up once at class load by message ID. getCellData also returns
    * TABLESPACE, INSTANCE and NETWORK_WIDE as cell text in the quota type column.
    */
   static final String GROUP_CREATOR = MessageLog.getMessageNoID("STG5067L");
   static final String GROUP_NAME = MessageLog.getMessageNoID("STG5068L");
   static final String COMPUTER = MessageLog.getMessageNoID("STG1102L");
   static final String INSTANCE = MessageLog.getMessageNoID("DBG0111L");
   static final String DATABASE = MessageLog.getMessageNoID("DBG0020L");
   static final String TABLESPACE = MessageLog.getMessageNoID("DBG0518L");
   static final String RDBMS_TYPE = MessageLog.getMessageNoID("DBG0011L");

   /**
    * Labels for the quota and measurement columns. NETWORK_WIDE never heads a column; it only
    * appears as a quota type cell value.
    */
   static final String QUOTA_CREATOR = MessageLog.getMessageNoID("STG5089L");
   static final String QUOTA_NAME = MessageLog.getMessageNoID("STG5090L");
   static final String QUOTA_TYPE = MessageLog.getMessageNoID("STG5091L");
   static final String USER_NAME = MessageLog.getMessageNoID("STG2053L");
   static final String SPACE_USED = MessageLog.getMessageNoID("STG3193L");
   static final String THRESHOLD = MessageLog.getMessageNoID("STG5092L");
   static final String PERCENTAGE = MessageLog.getMessageNoID("STG5102L");
   static final String NUMBER_TIMES = MessageLog.getMessageNoID("STG5103L");
   static final String NETWORK_WIDE = MessageLog.getMessageNoID("STG2038L");

   /**
    * Trailing labels for layouts whose key columns do not already include quota creator and name.
    * The order must match the index assignments made after the layout switch: space used,
    * threshold, percentage, times, creator, name, type.
    */
   static final String[] nameTags1 = {
      DbQuotaViolationAdjuster.SPACE_USED, DbQuotaViolationAdjuster.THRESHOLD, DbQuotaViolationAdjuster.PERCENTAGE, DbQuotaViolationAdjuster.NUMBER_TIMES, DbQuotaViolationAdjuster.QUOTA_CREATOR, DbQuotaViolationAdjuster.QUOTA_NAME,
      DbQuotaViolationAdjuster.QUOTA_TYPE
   };
   /**
    * Trailing labels for the 'by quota' layouts. Those layouts already put quota creator and name
    * in their first columns, so only the type follows the four measurements.
    */
   static final String[] nameTags2 = {
      DbQuotaViolationAdjuster.SPACE_USED, DbQuotaViolationAdjuster.THRESHOLD, DbQuotaViolationAdjuster.PERCENTAGE, DbQuotaViolationAdjuster.NUMBER_TIMES, DbQuotaViolationAdjuster.QUOTA_TYPE
   };

   /**
    * Header text, one entry per column. Its length is the column count reported by
    * getNumberColumns and the size of rendererArray.
    */
   public String[] nameArray;

   /**
    * Column index of each kind of data. A value of -1 marks a column the layout does not have;
    * getCellData is asked only for columns from 0 up, so -1 never matches.
    */
   int GROUP_CREATOR_COL, GROUP_NAME_COL, COMPUTER_COL, INSTANCE_COL, RDBMS_TYPE_COL, TABLESPACE_COL, USER_NAME_COL;
   int QUOTA_CREATOR_COL, QUOTA_NAME_COL;
   int SPACE_USED_COL, THRESHOLD_COL, PERCENTAGE_COL, NUMBER_TIMES_COL;
   int QUOTA_TYPE_COL;
   /**
    * Next free column while the constructor numbers columns. When the constructor finishes it
    * equals the total column count, for example 12 for the type 42 'by user' layout.
    */
   public int currentColumn;
   /**
    * Rows being shown, cast from the array handed to adjustInit and sorted in place by adjust.
    */
   RespDbQuotaViolation[] tableData;
   /**
    * Per-row value holders that getCellData reuses for numeric cells, so reading a cell creates no
    * new object.
    */
   MutableInteger[] mInt;
   MutableLong[] mLong;
   /**
    * Holders for the number-of-times column. They use a separate subclass so these cells have a
    * different runtime type from the percentage cells.
    */
   MutableInteger2[] mInt2;
   GuiReportReq grr;
   /**
    * Row order for the chosen layout. It leads with the same fields as the layout's first key
    * columns.
    */
   Comparator sorter;
   /**
    * Per-column renderer codes. Any column the constructor does not set keeps 0.
    */
   int[] rendererArray;
   /**
    * When true, adjustData leaves computer and user names as received and does not look computers
    * up through GuiMain.
    */
   boolean batch;

   /**
    * Chooses a layout from the report type (42, 45, 44 or any other) and the subtype. Each layout
    * sets frozen columns, sorter, header labels and key column indices; the shared measurement
    * columns are then appended and the renderer table is built.
    */
   public DbQuotaViolationAdjuster(GuiReportReq grr) {
      super(grr);

      // Entry and exit tracing is guarded by enableTrace, so nothing is logged when tracing is
      // off.
      if (TraceLogger.enableTrace)
         TraceLogger.entry(DbQuotaViolationAdjuster.class.getName(), "DbQuotaViolationAdjuster", "grr");
      this.grr = grr;
      // group columns only exist for the group-based subtypes
      if ((grr.reportSubtype != 13) && (grr.reportSubtype != 42) && (grr.reportSubtype != 68)
         && (grr.reportSubtype != 70)) {
         GROUP_CREATOR_COL = -1;
         GROUP_NAME_COL = -1;
      }
      // Type 42 has two layouts: subtype 30 is keyed by user, and every other subtype is keyed by
      // quota.
      if (grr.reportType == 42) {
         if (grr.reportSubtype == 30) {
            frozenColumns = 1; // for 'by user' report
            sorter = new SorterA();
            // Five key columns come before the seven nameTags1 labels, giving 12 columns. The copy
            // starts at index 5 so the tail lines up with the indices assigned after the switch.
            nameArray = new String[nameTags1.length + 5];
            nameArray[0] = USER_NAME;
            nameArray[1] = COMPUTER;
            nameArray[2] = RDBMS_TYPE;
            nameArray[3] = INSTANCE;
            nameArray[4] = TABLESPACE;
            System.arraycopy(nameTags1, 0, nameArray, 5, nameTags1.length);
            USER_NAME_COL = 0;
            COMPUTER_COL = 1;
            RDBMS_TYPE_COL = 2;
            INSTANCE_COL = 3;
            TABLESPACE_COL = 4;
            // Measurement columns start right after the key columns.
            currentColumn = 5;
         } else {
            frozenColumns = 2;    // for 'by quota' report
            sorter = new SorterB();
            // Seven key columns plus the five nameTags2 labels gives 12 columns. Quota creator and
            // name are already at 0 and 1, so they are not appended again.
            nameArray = new String[nameTags2.length + 7];
            nameArray[0] = QUOTA_CREATOR;
            nameArray[1] = QUOTA_NAME;
            nameArray[2] = COMPUTER;
            nameArray[3] = RDBMS_TYPE;
            nameArray[4] = INSTANCE;
            nameArray[5] = TABLESPACE;
            nameArray[6] = USER_NAME;
            System.arraycopy(nameTags2, 0, nameArray, 7, nameTags2.length);
            QUOTA_CREATOR_COL = 0;
            QUOTA_NAME_COL = 1;
            COMPUTER_COL = 2;
            RDBMS_TYPE_COL = 3;
            INSTANCE_COL = 4;
            TABLESPACE_COL = 5;
            USER_NAME_COL = 6;
            currentColumn = 7;
         }
      } else if (grr.reportType == 45) {
         if (grr.reportSubtype == 30) {
            frozenColumns = 1; // for 'by user' report
            sorter = new SorterA();
            nameArray = new String[nameTags1.length + 5];
            nameArray[0] = USER_NAME;
            nameArray[1] = COMPUTER;
            nameArray[2] = RDBMS_TYPE;
            nameArray[3] = INSTANCE;
            nameArray[4] = TABLESPACE;
            System.arraycopy(nameTags1, 0, nameArray, 5, nameTags1.length);
            USER_NAME_COL = 0;
            COMPUTER_COL = 1;
            RDBMS_TYPE_COL = 2;
            INSTANCE_COL = 3;
            TABLESPACE_COL = 4;
            currentColumn = 5;
         } else if (grr.reportSubtype == 16) {
            frozenColumns = 2;   // for 'by quota' report
            sorter = new SorterB();
            nameArray = new String[nameTags2.length + 7];
            nameArray[0] = QUOTA_CREATOR;
            nameArray[1] = QUOTA_NAME;
            nameArray[2] = COMPUTER;
            nameArray[3] = RDBMS_TYPE;
            nameArray[4] = INSTANCE;
            nameArray[5] = TABLESPACE;
            nameArray[6] = USER_NAME;
            System.arraycopy(nameTags2, 0, nameArray, 7, nameTags2.length);
            QUOTA_CREATOR_COL = 0;
            QUOTA_NAME_COL = 1;
            COMPUTER_COL = 2;
            RDBMS_TYPE_COL = 3;
            INSTANCE_COL = 4;
            TABLESPACE_COL = 5;
            USER_NAME_COL = 6;
            currentColumn = 7;
         } else if ((grr.reportSubtype == 13) || (grr.reportSubtype == 42) || (grr.reportSubtype == 68)
            || (grr.reportSubtype == 70)) {
            frozenColumns = 2;   // for group-based reports
            sorter = new SorterC();
            // Group layouts keep the full nameTags1 tail, so quota creator and name follow the
            // measurements: 7 key columns plus 7 tail labels gives 14 columns.
            nameArray = new String[nameTags1.length + 7];
            nameArray[0] = GROUP_CREATOR;
            nameArray[1] = GROUP_NAME;
            nameArray[2] = COMPUTER;
            nameArray[3] = RDBMS_TYPE;
            nameArray[4] = INSTANCE;
            nameArray[5] = TABLESPACE;
            nameArray[6] = USER_NAME;
            System.arraycopy(nameTags1, 0, nameArray, 7, nameTags1.length);
            GROUP_CREATOR_COL = 0;
            GROUP_NAME_COL = 1;
            COMPUTER_COL = 2;
            RDBMS_TYPE_COL = 3;
            INSTANCE_COL = 4;
            TABLESPACE_COL = 5;
            USER_NAME_COL = 6;
            currentColumn = 7;
         } else {
            frozenColumns = 1;    // for 'by inst.' report
            sorter = new SorterD();
            // Computer leads here, which matches SorterD sorting by computer first.
            nameArray = new String[nameTags1.length + 5];
            nameArray[0] = COMPUTER;
            nameArray[1] = RDBMS_TYPE;
            nameArray[2] = INSTANCE;
            nameArray[3] = TABLESPACE;
            nameArray[4] = USER_NAME;
            System.arraycopy(nameTags1, 0, nameArray, 5, nameTags1.length);
            COMPUTER_COL = 0;
            RDBMS_TYPE_COL = 1;
            INSTANCE_COL = 2;
            TABLESPACE_COL = 3;
            USER_NAME_COL = 4;
            currentColumn = 5;
         }
      } else if (grr.reportType == 44) {
         TABLESPACE_COL = -1;
         if (grr.reportSubtype == 30) {
            frozenColumns = 1; // for 'by user' report
            sorter = new SorterE();
            nameArray = new String[nameTags1.length + 4];
            nameArray[0] = USER_NAME;
            nameArray[1] = COMPUTER;
            nameArray[2] = RDBMS_TYPE;
            nameArray[3] = INSTANCE;
            System.arraycopy(nameTags1, 0, nameArray, 4, nameTags1.length);
            USER_NAME_COL = 0;
            COMPUTER_COL = 1;
            RDBMS_TYPE_COL = 2;
            INSTANCE_COL = 3;
            currentColumn = 4;
         } else if (grr.reportSubtype == 16) {
            frozenColumns = 2; // for 'by quota' report
            sorter = new SorterF();
            nameArray = new String[nameTags2.length + 6];
            nameArray[0] = QUOTA_CREATOR;
            nameArray[1] = QUOTA_NAME;
            nameArray[2] = COMPUTER;
            nameArray[3] = RDBMS_TYPE;
            nameArray[4] = INSTANCE;
            nameArray[5] = USER_NAME;
            System.arraycopy(nameTags2, 0, nameArray, 6, nameTags2.length);
            QUOTA_CREATOR_COL = 0;
            QUOTA_NAME_COL = 1;
            COMPUTER_COL = 2;
            RDBMS_TYPE_COL = 3;
            INSTANCE_COL = 4;
            USER_NAME_COL = 5;
            currentColumn = 6;
         } else if ((grr.reportSubtype == 13) || (grr.reportSubtype == 42) || (grr.reportSubtype == 68)
            || (grr.reportSubtype == 70)) {
            frozenColumns = 2; // for group-based report
            sorter = new SorterG();
            nameArray = new String[nameTags1.length + 6];
            nameArray[0] = GROUP_CREATOR;
            nameArray[1] = GROUP_NAME;
            nameArray[2] = COMPUTER;
            nameArray[3] = RDBMS_TYPE;
            nameArray[4] = INSTANCE;
            nameArray[5] = USER_NAME;
            System.arraycopy(nameTags1, 0, nameArray, 6, nameTags1.length);
            GROUP_CREATOR_COL = 0;
            GROUP_NAME_COL = 1;
            COMPUTER_COL = 2;
            RDBMS_TYPE_COL = 3;
            INSTANCE_COL = 4;
            USER_NAME_COL = 5;
            currentColumn = 6;
         } else {
            frozenColumns = 3; // for 'by inst.' report
            sorter = new SorterH();
            nameArray = new String[nameTags1.length + 4];
            nameArray[0] = COMPUTER;
            nameArray[1] = RDBMS_TYPE;
            nameArray[2] = INSTANCE;
            nameArray[3] = USER_NAME;
            System.arraycopy(nameTags1, 0, nameArray, 4, nameTags1.length);
            COMPUTER_COL = 0;
            RDBMS_TYPE_COL = 1;
            INSTANCE_COL = 2;
            USER_NAME_COL = 3;
            currentColumn = 4;
         }
      } else {
         // Any other report type has no computer, instance, RDBMS type or tablespace columns. Only
         // subtypes 30 and 16 get a layout in this branch.
         COMPUTER_COL = -1;
         INSTANCE_COL = -1;
         RDBMS_TYPE_COL = -1;
         TABLESPACE_COL = -1;
         if (grr.reportSubtype == 30) {
            frozenColumns = 1; // for 'by user' report
            sorter = new SorterI();
            // One key column plus the seven nameTags1 labels gives 8 columns.
            nameArray = new String[nameTags1.length + 1];
            nameArray[0] = USER_NAME;
            System.arraycopy(nameTags1, 0, nameArray, 1, nameTags1.length);
            USER_NAME_COL = 0;
            currentColumn = 1;
         } else if (grr.reportSubtype == 16) {
            frozenColumns = 2;      // for 'by quota' report
            sorter = new SorterJ();
            // Quota creator, name and user come first, then the five nameTags2 labels, giving 8
            // columns.
            nameArray = new String[nameTags2.length + 3];
            nameArray[0] = QUOTA_CREATOR;
            nameArray[1] = QUOTA_NAME;
            nameArray[2] = USER_NAME;
            System.arraycopy(nameTags2, 0, nameArray, 3, nameTags2.length);
            QUOTA_CREATOR_COL = 0;
            QUOTA_NAME_COL = 1;
            USER_NAME_COL = 2;
            currentColumn = 3;
         }
      }
      // The four measurement columns always follow the key columns in this order, matching the
      // first four labels of both tag arrays.
      SPACE_USED_COL = currentColumn++;
      THRESHOLD_COL = currentColumn++;
      PERCENTAGE_COL = currentColumn++;
      NUMBER_TIMES_COL = currentColumn++;
      // The 'by quota' layouts already placed the quota creator and name among the key columns.
      // Every other layout appends them here, matching nameTags1.
      if ((grr.reportSubtype != 16) && !((grr.reportType == 42) && (grr.reportSubtype != 30))) {
         // Example, type 45 subtype 30: the measurements take columns 5 to 8, creator and name
         // take 9 and 10, and type takes 11, the last of 12 columns.
         QUOTA_CREATOR_COL = currentColumn++;
         QUOTA_NAME_COL = currentColumn++;
      }
      // Quota type is the last column in every layout, so afterwards currentColumn equals
      // nameArray.length.
      QUOTA_TYPE_COL = currentColumn++;
      // renderers
      rendererArray = new int[nameArray.length];
      rendererArray[SPACE_USED_COL] = 7;
      rendererArray[THRESHOLD_COL] = 7;
      rendererArray[PERCENTAGE_COL] = 6;
      rendererArray[NUMBER_TIMES_COL] = 5;
      // customized column names
      nameArray = getCustomizedColNames(nameArray);
      if (TraceLogger.enableTrace)
         TraceLogger.exit(DbQuotaViolationAdjuster.class.getName(), "DbQuotaViolationAdjuster");
   }

   /**
    * Runs the full pipeline: bind and allocate, fill derived fields, then sort. Sorting comes last
    * because the comparators read computerName and user, which adjustData may rewrite when not in
    * batch mode.
    */
   public void adjust(Object[] dataArray, boolean batch) {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(DbQuotaViolationAdjuster.class.getName(), "adjust", "dataArray, batch");
      adjustInit(dataArray, batch);
      adjustData();
      if (sorter != null)
         Arrays.sort(tableData, sorter);

      if (TraceLogger.enableTrace)
         TraceLogger.exit(DbQuotaViolationAdjuster.class.getName(), "adjust");
   }

   /**
    * Binds the data and allocates one holder of each kind per row, so getCellData can index the
    * holders by row number. The cast throws ClassCastException unless the array's runtime type is
    * RespDbQuotaViolation[] or a subtype of it.
    */
   public void adjustInit(Object[] dataArray, boolean batch) {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(DbQuotaViolationAdjuster.class.getName(), "adjustInit", "dataArray, batch");

      // Stored here because adjustData reads it later.
      this.batch = batch;
      tableData = (RespDbQuotaViolation[]) dataArray;
      int count = tableData.length;
      mInt = new MutableInteger[count];
      mLong = new MutableLong[count];
      mInt2 = new MutableInteger2[count];
      for (int ix = 0; ix < count; ix++) {
         mInt[ix] = new MutableInteger();
         mLong[ix] = new MutableLong();
         mInt2[ix] = new MutableInteger2();
      }
      if (TraceLogger.enableTrace)
         TraceLogger.exit(DbQuotaViolationAdjuster.class.getName(), "adjustInit");
   }

   /**
    * Rewrites display fields on each row in place and derives the usage percentage.
    */
   public void adjustData() {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(DbQuotaViolationAdjuster.class.getName(), "adjustData", "");
      for (int ix = 0, r = tableData.length; ix < r; ix++) {
         RespDbQuotaViolation dataNode = tableData[ix];
         // Outside batch mode, the computer id is resolved to a name through GuiMain. An id of 0
         // or less gets a single space, so after this step the field always holds a string.
         if (!batch) {
            if (dataNode.computerID > 0) {
               dataNode.computerName = GuiMain.getComputer(dataNode.computerID).gcTSName;
            } else {
               dataNode.computerName = " ";
            }
            // The user's computer name is appended after " @ ". The field itself is rewritten, so
            // a second call on the same rows appends it again.
            if (dataNode.userCID > 0) {
               dataNode.user = dataNode.user + " @ " + GuiMain.getComputer(dataNode.userCID).gcTSName;
            }
         }
         // Integer percentage of the threshold used, truncated: 750 of 1000 gives 75, and 1999 of
         // 1000 gives 199. A threshold of 0 or less leaves percentage as received and avoids
         // division by zero.
         if (dataNode.threshold > 0L) {
            dataNode.percentage = (int) (dataNode.spaceUsed * 100L / dataNode.threshold);
         }
      }
      if (TraceLogger.enableTrace)
         TraceLogger.exit(DbQuotaViolationAdjuster.class.getName(), "adjustData");
   }

   // Adjust valid values
   protected void addValidValues(ColumnDescriptor[] colArray) {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(DbQuotaViolationAdjuster.class.getName(), "addValidValues", "colArray");
      // The RDBMS type column gets the shared DBMS type list only when the layout has that column;
      // -1 marks it absent.
      if (RDBMS_TYPE_COL > -1) {
         colArray[RDBMS_TYPE_COL].cdValidValue = ColumnDescriptor.DBMS_TYPES;
      }
      // Fixed list of allowed values for the quota type column, which every layout has.
      int[] qTypes = {
         4, 13, 14
      };
      colArray[QUOTA_TYPE_COL].cdValidValue = qTypes;
      if (TraceLogger.enableTrace)
         TraceLogger.exit(DbQuotaViolationAdjuster.class.getName(), "addValidValues");
   }

   /**
    * Resets only the first row's percentage. With no rows, the index 0 access throws
    * ArrayIndexOutOfBoundsException.
    */
   public void undo() {
      tableData[0].percentage = 0;
   }

   /**
    * Valid only after adjustInit has bound tableData.
    */
   public int getNumberRows() {
      return tableData.length;
   }

   /**
    * Counts the header labels, so the result is the number of columns in the chosen layout.
    */
   public int getNumberColumns() {
      return nameArray.length;
   }

   /**
    * Returns the array itself, not a copy.
    */
   public int[] getRenderers() {
      return rendererArray;
   }

   /**
    * Maps a column number to a row field by testing it against each column index in turn. The
    * first index equal to col wins, and a column that matches none yields null.
    */
   public Object getCellData(int row, int col) {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(DbQuotaViolationAdjuster.class.getName(), "getCellData", "row, col");
      Object data;
      if (col == GROUP_CREATOR_COL)
         data = tableData[row].groupCreator;
      else if (col == GROUP_NAME_COL)
         data = tableData[row].getGroupName();
      else if (col == COMPUTER_COL)
         data = tableData[row].computerName;
      else if (col == INSTANCE_COL)
         data = tableData[row].instanceName;
      else if (col == RDBMS_TYPE_COL) {
         // A blank or one-character instance name shows a blank type instead of translating
         // dbmsType.
         if (tableData[row].instanceName.length() <= 1)
            data = " ";
         else
            data = DbUtil.getDbmsType(tableData[row].dbmsType);
      } else if (col == TABLESPACE_COL)
         data = tableData[row].tablespaceName;
      else if (col == QUOTA_CREATOR_COL)
         data = tableData[row].quotaCreator;
      else if (col == QUOTA_NAME_COL)
         data = tableData[row].quotaName;
      else if (col == QUOTA_TYPE_COL) {
         // Quota type code 49 shows the tablespace label and 45 shows the instance label. Every
         // other code shows the network-wide label.
         if (tableData[row].quotaType == 49)
            data = TABLESPACE;
         else if (tableData[row].quotaType == 45)
            data = INSTANCE;
         else
            data = NETWORK_WIDE;
      } else if (col == USER_NAME_COL)
         data = tableData[row].user;
      else if (col == SPACE_USED_COL) {
         // The row's own holder is refreshed and returned. A caller that keeps the reference sees
         // its value change when the threshold cell of the same row is read, because both columns
         // share this holder.
         mLong[row].value = tableData[row].spaceUsed;
         data = mLong[row];
      } else if (col == THRESHOLD_COL) {
         mLong[row].value = tableData[row].threshold;
         data = mLong[row];
      } else if (col == PERCENTAGE_COL) {
         mInt[row].value = tableData[row].percentage;
         data = mInt[row];
      } else if (col == NUMBER_TIMES_COL) {
         // Uses the MutableInteger2 holder, so this column's value has a different runtime type
         // from the percentage column's.
         mInt2[row].value = tableData[row].numberTimes;
         data = mInt2[row];
      } else
         data = null;

      Object traceResult = data;
      if (TraceLogger.enableTrace)
         TraceLogger.exit(DbQuotaViolationAdjuster.class.getName(), "getCellData", traceResult);
      return traceResult;
   }

   /**
    * 'By user' order for types 42 and 45: user, computer, instance, database, tablespace. Database
    * is a sort key even though no database column is shown. String.compareTo is case-sensitive,
    * and a null field on either row throws NullPointerException.
    */
   private class SorterA implements Comparator {
      public int compare(Object o1, Object o2) {
         if (TraceLogger.enableTrace)
            TraceLogger.entry(SorterA.class.getName(), "compare", "o1, o2");
         RespDbQuotaViolation r1 = (RespDbQuotaViolation) o1;
         RespDbQuotaViolation r2 = (RespDbQuotaViolation) o2;
         // A key is compared only when all earlier keys are equal, and the first nonzero result
         // decides the order.
         int x = r1.user.compareTo(r2.user);
         if (x != 0) {
            int traceResult = x;
            if (TraceLogger.enableTrace)
               TraceLogger.exit(SorterA.class.getName(), "compare", traceResult);
            return traceResult;
         }
         x = r1.computerName.compareTo(r2.computerName);
         if (x != 0) {
            int traceResult = x;
            if (TraceLogger.enableTrace)
               TraceLogger.exit(SorterA.class.getName(), "compare", traceResult);
            return traceResult;
         }
         x = r1.instanceName.compareTo(r2.instanceName);
         if (x != 0) {
            int traceResult = x;
            if (TraceLogger.enableTrace)
               TraceLogger.exit(SorterA.class.getName(), "compare", traceResult);
            return traceResult;
         }
         x = r1.databaseName.compareTo(r2.databaseName);
         if (x != 0) {
            int traceResult = x;
            if (TraceLogger.enableTrace)
               TraceLogger.exit(SorterA.class.getName(), "compare", traceResult);
            return traceResult;
         }
         int traceResult = r1.tablespaceName.compareTo(r2.tablespaceName);
         if (TraceLogger.enableTrace)
            TraceLogger.exit(SorterA.class.getName(), "compare", traceResult);
         return traceResult;
      }
   }

   /**
    * 'By quota' order for types 42 and 45: quota creator, quota name, computer, instance,
    * database, tablespace, user. RDBMS type is not a key.
    */
   private class SorterB implements Comparator {
      public int compare(Object o1, Object o2) {
         if (TraceLogger.enableTrace)
            TraceLogger.entry(SorterB.class.getName(), "compare", "o1, o2");
         RespDbQuotaViolation r1 = (RespDbQuotaViolation) o1;
         RespDbQuotaViolation r2 = (RespDbQuotaViolation) o2;
         int x = r1.quotaCreator.compareTo(r2.quotaCreator);
         if (x != 0) {
            int traceResult = x;
            if (TraceLogger.enableTrace)
               TraceLogger.exit(SorterB.class.getName(), "compare", traceResult);
            return traceResult;
         }
         x = r1.quotaName.compareTo(r2.quotaName);
         if (x != 0) {
            int traceResult = x;
            if (TraceLogger.enableTrace)
               TraceLogger.exit(SorterB.class.getName(), "compare", traceResult);
            return traceResult;
         }
         x = r1.computerName.compareTo(r2.computerName);
         if (x != 0) {
            int traceResult = x;
            if (TraceLogger.enableTrace)
               TraceLogger.exit(SorterB.class.getName(), "compare", traceResult);
            return traceResult;
         }
         x = r1.instanceName.compareTo(r2.instanceName);
         if (x != 0) {
            int traceResult = x;
            if (TraceLogger.enableTrace)
               TraceLogger.exit(SorterB.class.getName(), "compare", traceResult);
            return traceResult;
         }
         x = r1.databaseName.compareTo(r2.databaseName);
         if (x != 0) {
            int traceResult = x;
            if (TraceLogger.enableTrace)
               TraceLogger.exit(SorterB.class.getName(), "compare", traceResult);
            return traceResult;
         }
         x = r1.tablespaceName.compareTo(r2.tablespaceName);
         if (x != 0) {
            int traceResult = x;
            if (TraceLogger.enableTrace)
               TraceLogger.exit(SorterB.class.getName(), "compare", traceResult);
            return traceResult;
         }
         int traceResult = r1.user.compareTo(r2.user);
         if (TraceLogger.enableTrace)
            TraceLogger.exit(SorterB.class.getName(), "compare", traceResult);
         return traceResult;
      }
   }

   /**
    * Group order for type 45: group creator, group name (read through getGroupName, as the
    * displayed cell is), computer, instance, database, tablespace, user.
    */
   private class SorterC implements Comparator {
      public int compare(Object o1, Object o2) {
         if (TraceLogger.enableTrace)
            TraceLogger.entry(SorterC.class.getName(), "compare", "o1, o2");
         RespDbQuotaViolation r1 = (RespDbQuotaViolation) o1;
         RespDbQuotaViolation r2 = (RespDbQuotaViolation) o2;
         int x = r1.groupCreator.compareTo(r2.groupCreator);
         if (x != 0) {
            int traceResult = x;
            if (TraceLogger.enableTrace)
               TraceLogger.exit(SorterC.class.getName(), "compare", traceResult);
            return traceResult;
         }
         x = r1.getGroupName().compareTo(r2.getGroupName());
         if (x != 0) {
            int traceResult = x;
            if (TraceLogger.enableTrace)
               TraceLogger.exit(SorterC.class.getName(), "compare", traceResult);
            return traceResult;
         }
         x = r1.computerName.compareTo(r2.computerName);
         if (x != 0) {
            int traceResult = x;
            if (TraceLogger.enableTrace)
               TraceLogger.exit(SorterC.class.getName(), "compare", traceResult);
            return traceResult;
         }
         x = r1.instanceName.compareTo(r2.instanceName);
         if (x != 0) {
            int traceResult = x;
            if (TraceLogger.enableTrace)
               TraceLogger.exit(SorterC.class.getName(), "compare", traceResult);
            return traceResult;
         }
         x = r1.databaseName.compareTo(r2.databaseName);
         if (x != 0) {
            int traceResult = x;
            if (TraceLogger.enableTrace)
               TraceLogger.exit(SorterC.class.getName(), "compare", traceResult);
            return traceResult;
         }
         x = r1.tablespaceName.compareTo(r2.tablespaceName);
         if (x != 0) {
            int traceResult = x;
            if (TraceLogger.enableTrace)
               TraceLogger.exit(SorterC.class.getName(), "compare", traceResult);
            return traceResult;
         }
         int traceResult = r1.user.compareTo(r2.user);
         if (TraceLogger.enableTrace)
            TraceLogger.exit(SorterC.class.getName(), "compare", traceResult);
         return traceResult;
      }
   }

   /**
    * 'By inst.' order for type 45, which follows the column order: computer, instance, database,
    * tablespace, user.
    */
   private class SorterD implements Comparator {
      public int compare(Object o1, Object o2) {
         if (TraceLogger.enableTrace)
            TraceLogger.entry(SorterD.class.getName(), "compare", "o1, o2");
         RespDbQuotaViolation r1 = (RespDbQuotaViolation) o1;
         RespDbQuotaViolation r2 = (RespDbQuotaViolation) o2;
         int x = r1.computerName.compareTo(r2.computerName);
         if (x != 0) {
            int traceResult = x;
            if (TraceLogger.enableTrace)
               TraceLogger.exit(SorterD.class.getName(), "compare", traceResult);
            return traceResult;
         }
         x = r1.instanceName.compareTo(r2.instanceName);
         if (x != 0) {
            int traceResult = x;
            if (TraceLogger.enableTrace)
               TraceLogger.exit(SorterD.class.getName(), "compare", traceResult);
            return traceResult;
         }
         x = r1.databaseName.compareTo(r2.databaseName);
         if (x != 0) {
            int traceResult = x;
            if (TraceLogger.enableTrace)
               TraceLogger.exit(SorterD.class.getName(), "compare", traceResult);
            return traceResult;
         }
         x = r1.tablespaceName.compareTo(r2.tablespaceName);
         if (x != 0) {
            int traceResult = x;
            if (TraceLogger.enableTrace)
               TraceLogger.exit(SorterD.class.getName(), "compare", traceResult);
            return traceResult;
         }
         int traceResult = r1.user.compareTo(r2.user);
         if (TraceLogger.enableTrace)
            TraceLogger.exit(SorterD.class.getName(), "compare", traceResult);
         return traceResult;
      }
   }

   /**
    * Type 44 'by user' order: user, computer, instance. There is no tablespace key, matching the
    * layout without a tablespace column.
    */
   private class SorterE implements Comparator {
      public int compare(Object o1, Object o2) {
         if (TraceLogger.enableTrace)
            TraceLogger.entry(SorterE.class.getName(), "compare", "o1, o2");
         RespDbQuotaViolation r1 = (RespDbQuotaViolation) o1;
         RespDbQuotaViolation r2 = (RespDbQuotaViolation) o2;
         int x = r1.user.compareTo(r2.user);
         if (x != 0) {
            int traceResult = x;
            if (TraceLogger.enableTrace)
               TraceLogger.exit(SorterE.class.getName(), "compare", traceResult);
            return traceResult;
         }
         x = r1.computerName.compareTo(r2.computerName);
         if (x != 0) {
            int traceResult = x;
            if (TraceLogger.enableTrace)
               TraceLogger.exit(SorterE.class.getName(), "compare", traceResult);
            return traceResult;
         }
         int traceResult = r1.instanceName.compareTo(r2.instanceName);
         if (TraceLogger.enableTrace)
            TraceLogger.exit(SorterE.class.getName(), "compare", traceResult);
         return traceResult;
      }
   }

   /**
    * Type 44 'by quota' order: quota creator, quota name, computer, instance, user.
    */
   private class SorterF implements Comparator {
      public int compare(Object o1, Object o2) {
         if (TraceLogger.enableTrace)
            TraceLogger.entry(SorterF.class.getName(), "compare", "o1, o2");
         RespDbQuotaViolation r1 = (RespDbQuotaViolation) o1;
         RespDbQuotaViolation r2 = (RespDbQuotaViolation) o2;
         int x = r1.quotaCreator.compareTo(r2.quotaCreator);
         if (x != 0) {
            int traceResult = x;
            if (TraceLogger.enableTrace)
               TraceLogger.exit(SorterF.class.getName(), "compare", traceResult);
            return traceResult;
         }
         x = r1.quotaName.compareTo(r2.quotaName);
         if (x != 0) {
            int traceResult = x;
            if (TraceLogger.enableTrace)
               TraceLogger.exit(SorterF.class.getName(), "compare", traceResult);
            return traceResult;
         }
         x = r1.computerName.compareTo(r2.computerName);
         if (x != 0) {
            int traceResult = x;
            if (TraceLogger.enableTrace)
               TraceLogger.exit(SorterF.class.getName(), "compare", traceResult);
            return traceResult;
         }
         x = r1.instanceName.compareTo(r2.instanceName);
         if (x != 0) {
            int traceResult = x;
            if (TraceLogger.enableTrace)
               TraceLogger.exit(SorterF.class.getName(), "compare", traceResult);
            return traceResult;
         }
         int traceResult = r1.user.compareTo(r2.user);
         if (TraceLogger.enableTrace)
            TraceLogger.exit(SorterF.class.getName(), "compare", traceResult);
         return traceResult;
      }
   }

   /**
    * Type 44 group order: group creator, group name, computer, instance, user.
    */
   private class SorterG implements Comparator {
      public int compare(Object o1, Object o2) {
         if (TraceLogger.enableTrace)
            TraceLogger.entry(SorterG.class.getName(), "compare", "o1, o2");
         RespDbQuotaViolation r1 = (RespDbQuotaViolation) o1;
         RespDbQuotaViolation r2 = (RespDbQuotaViolation) o2;
         int x = r1.groupCreator.compareTo(r2.groupCreator);
         if (x != 0) {
            int traceResult = x;
            if (TraceLogger.enableTrace)
               TraceLogger.exit(SorterG.class.getName(), "compare", traceResult);
            return traceResult;
         }
         x = r1.getGroupName().compareTo(r2.getGroupName());
         if (x != 0) {
            int traceResult = x;
            if (TraceLogger.enableTrace)
               TraceLogger.exit(SorterG.class.getName(), "compare", traceResult);
            return traceResult;
         }
         x = r1.computerName.compareTo(r2.computerName);
         if (x != 0) {
            int traceResult = x;
            if (TraceLogger.enableTrace)
               TraceLogger.exit(SorterG.class.getName(), "compare", traceResult);
            return traceResult;
         }
         x = r1.instanceName.compareTo(r2.instanceName);
         if (x != 0) {
            int traceResult = x;
            if (TraceLogger.enableTrace)
               TraceLogger.exit(SorterG.class.getName(), "compare", traceResult);
            return traceResult;
         }
         int traceResult = r1.user.compareTo(r2.user);
         if (TraceLogger.enableTrace)
            TraceLogger.exit(SorterG.class.getName(), "compare", traceResult);
         return traceResult;
      }
   }

   /**
    * Type 44 'by inst.' order: computer, instance, user.
    */
   private class SorterH implements Comparator {
      public int compare(Object o1, Object o2) {
         if (TraceLogger.enableTrace)
            TraceLogger.entry(SorterH.class.getName(), "compare", "o1, o2");
         RespDbQuotaViolation r1 = (RespDbQuotaViolation) o1;
         RespDbQuotaViolation r2 = (RespDbQuotaViolation) o2;
         int x = r1.computerName.compareTo(r2.computerName);
         if (x != 0) {
            int traceResult = x;
            if (TraceLogger.enableTrace)
               TraceLogger.exit(SorterH.class.getName(), "compare", traceResult);
            return traceResult;
         }
         x = r1.instanceName.compareTo(r2.instanceName);
         if (x != 0) {
            int traceResult = x;
            if (TraceLogger.enableTrace)
               TraceLogger.exit(SorterH.class.getName(), "compare", traceResult);
            return traceResult;
         }
         int traceResult = r1.user.compareTo(r2.user);
         if (TraceLogger.enableTrace)
            TraceLogger.exit(SorterH.class.getName(), "compare", traceResult);
         return traceResult;
      }
   }

   /**
    * Order for other report types with subtype 30: user alone. Rows with equal users keep their
    * relative order, because Arrays.sort on objects is stable.
    */
   private class SorterI implements Comparator {
      public int compare(Object o1, Object o2) {
         if (TraceLogger.enableTrace)
            TraceLogger.entry(SorterI.class.getName(), "compare", "o1, o2");
         RespDbQuotaViolation r1 = (RespDbQuotaViolation) o1;
         RespDbQuotaViolation r2 = (RespDbQuotaViolation) o2;
         int traceResult = r1.user.compareTo(r2.user);
         if (TraceLogger.enableTrace)
            TraceLogger.exit(SorterI.class.getName(), "compare", traceResult);
         return traceResult;
      }
   }

   /**
    * Order for other report types with subtype 16: quota creator, quota name, user.
    */
   private class SorterJ implements Comparator {
      public int compare(Object o1, Object o2) {
         if (TraceLogger.enableTrace)
            TraceLogger.entry(SorterJ.class.getName(), "compare", "o1, o2");
         RespDbQuotaViolation r1 = (RespDbQuotaViolation) o1;
         RespDbQuotaViolation r2 = (RespDbQuotaViolation) o2;
         int x = r1.quotaCreator.compareTo(r2.quotaCreator);
         if (x != 0) {
            int traceResult = x;
            if (TraceLogger.enableTrace)
               TraceLogger.exit(SorterJ.class.getName(), "compare", traceResult);
            return traceResult;
         }
         x = r1.quotaName.compareTo(r2.quotaName);
         if (x != 0) {
            int traceResult = x;
            if (TraceLogger.enableTrace)
               TraceLogger.exit(SorterJ.class.getName(), "compare", traceResult);
            return traceResult;
         }
         int traceResult = r1.user.compareTo(r2.user);
         if (TraceLogger.enableTrace)
            TraceLogger.exit(SorterJ.class.getName(), "compare", traceResult);
         return traceResult;
      }
   }

   /**
    * Adds nothing to MutableInteger; here it only gives the number-of-times cells their own
    * runtime type.
    */
   public class MutableInteger2 extends MutableInteger {
   }
}
