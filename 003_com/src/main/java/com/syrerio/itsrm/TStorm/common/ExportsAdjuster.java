package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

/**
 * This class adjusts the Export[] information for both the
 * Storage Agent Exports reports and the Storage Exports reports.
 * 
 */
public class ExportsAdjuster extends
      CustomReportDataAdjuster {
   /** Column headings. */
   private static final String COMPUTER = MessageLog
         .getMessageNoID("STG1102L");
   private static final String EXPORT = MessageLog.getMessageNoID("STG1243L");
   private static final String PATH = MessageLog.getMessageNoID("STG1219L");
   private static final String PROTOCOL = MessageLog.getMessageNoID("STG1244L");
   private static final String DISCOVERED = MessageLog.getMessageNoID("STG1134L");


   /** Column headings */
   public String[] columnNameList =
   { COMPUTER, EXPORT, PATH, PROTOCOL, DISCOVERED };

   /** The column indexes. */
   private static final int COMPUTER_COL = 0;
   private static final int EXPORT_COL = 1;
   private static final int PATH_COL = 2;
   private static final int PROTOCOL_COL = 3;
   private static final int DISCOVERED_COL = 4;

   /** Array of Export in the report */
   private Export[] exports;
   /** Array of Date */
   private Date[] discDate;
   /** GuiReportReq containing the necessary report data */
   private GuiReportReq grr;
   /** Stores the column renderers */
   private int[] rendererArray;
   /** Batch variable */
   private boolean batch;

   /**
    * Creates the needed objects and performs initialization.
    * 
    * @param grr The GuiReportReq
    */
   public ExportsAdjuster(GuiReportReq grr) {
      super(grr);
      this.grr = grr;
      // allocate our renderer array
      rendererArray = new int[columnNameList.length];
      // Only the discovery column uses renderer 1; the others keep the default 0.
      rendererArray[DISCOVERED_COL] = 1;

      //check for customized column names
      columnNameList = getCustomizedColNames(columnNameList);
   }

   public void adjust(Object[] dataArray, boolean batch) {
      adjustInit(dataArray, batch);
      adjustData();
      // Only report subtype 37 is sorted, newest discovery first; other subtypes keep the order
      // they arrived in.
      if (grr.reportSubtype == 37) {
         // sort the records
         Arrays.sort(exports, new Sorter());
      }
   }

   /**
    * Initializes the adjuster. 
    * 
    * @param dataArray the array of Export
    * @param batch boolean that is true if this in batch mode
    */
   public void adjustInit(Object[] dataArray, boolean batch) {
      // save our batch indicator
      this.batch = batch;

      // The data array must actually be an Export[]; any other array type throws
      // ClassCastException.
      exports = (Export[]) dataArray;

      int cnt = exports.length;
      discDate = new Date[cnt];
      // allocate a Date object for each Export record because it is
      // mutable (i.e., can be changed)
      for (int i = 0; i < cnt; i++) {
         // One Date per row is reused by getCellData, which resets its time on every call rather
         // than allocating.
         discDate[i] = new Date();
      }
   }

   /**
    * Adjusts the data for both the
    * Storage Agent Exports reports and the
    * Storage Exports report. 
    * 
    * When not in batch mode, this method fills in the computer names.
    */
   public void adjustData() {
      int cnt = exports.length;
         for (int i = 0; i < cnt; i++) {
            // In batch mode the computer names are left as received.
            if (batch == false) {
               // this is not batch mode so build the computer name
               exports[i].xpComputerName = GuiMain.getComputer(exports[i].xpComputerID).gcTSName;
            }
         }
   }

   /**
    * Send the valid value to the columns which have a limited set of values
    */
   protected void addValidValues(ColumnDescriptor[] colArray) {
      colArray[PROTOCOL_COL].cdValidValue = ColumnDescriptor.EXPORT_PROTOCOLS;
   }

   public int getNumberRows() {
      return exports.length;
   }

   public int getNumberColumns() {
      return columnNameList.length;
   }

   public int[] getRenderers() {
      return rendererArray;
   }

   /**
    * Return the specific data for each column
    */
   public Object getCellData(int row, int col) {
      switch (col) {
         case COMPUTER_COL:
            return exports[row].xpComputerName;
         case EXPORT_COL:
            return exports[row].xpExportName;
         case PATH_COL:
            return exports[row].xpPath;
         case PROTOCOL_COL:
            // xpProtocol indexes PROTOCOL directly; a value outside 0 to 7 throws
            // ArrayIndexOutOfBoundsException.
            return Export.PROTOCOL[exports[row].xpProtocol];
         case DISCOVERED_COL:
            // The returned Date is shared per row and changed on each call for that row.
            discDate[row].setTime(exports[row].xpDiscoveredTime);
            return discDate[row];
      }
      return null;
   }

   /**
    * Sort the exports in descending discovery date order.
    */
   private class Sorter implements Comparator {
      public int compare(Object o1, Object o2) {
         Export r1 = (Export) o1;
         Export r2 = (Export) o2;
         // Equal times compare as 0, so the sort keeps their existing relative order.
         if (r1.xpDiscoveredTime == r2.xpDiscoveredTime) {
            return 0;
         }
         else if (r1.xpDiscoveredTime > r2.xpDiscoveredTime) {
            return -1;
         }
         else {
            return 1;
         }
      }
   }

}
