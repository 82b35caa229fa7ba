/*
 * Prepares database-file report rows for a table. The constructor picks the column set from the
 * request's dbmsType. adjust converts sizes from 512-byte blocks to bytes and sorts the rows by
 * file type, then by name. getCellData turns each row and column into a display value. adjust must
 * run before getNumberRows or getCellData, because both read the tableArray and mLong arrays that
 * it sets.
 */
package com.syrerio.itsrm.Db.common;

import com.syrerio.itsrm.Db.server.guireq.RespDbFile;
import com.syrerio.itsrm.TStorm.common.ReportDataAdjuster;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Reporting data adjuster. Sets up the data for a report of database files.
 * 
 */
public class DbFilesAdjuster extends ReportDataAdjuster {

   /**
    * Each label is looked up from a message ID once, at class load, and used as a column header or
    * a cell value.
    */
   static final String FILE_TYPE = MessageLog.getMessageNoID("DBG9007L");
   static final String PATH = MessageLog.getMessageNoID("STG1219L");
   static final String FILE_SIZE = MessageLog.getMessageNoID("DBG9008L");
   static final String FREE_SPACE = MessageLog.getMessageNoID("STG1184L");
   static final String AUTO_EXTEND = MessageLog.getMessageNoID("DBG9009L");
   static final String TABLESPACE = MessageLog.getMessageNoID("DBG0050L");
   static final String DATA_FILE = MessageLog.getMessageNoID("DBG9010L");
   static final String LOG_FILE = MessageLog.getMessageNoID("DBG9011L");
   static final String CONTROL_FILE = MessageLog.getMessageNoID("DBG9012L");
   static final String ARCHIVE_LOG = MessageLog.getMessageNoID("DBG9013L");
   static final String YES = MessageLog.getMessageNoID("GUI0121T");
   static final String NO = MessageLog.getMessageNoID("GUI0122T");
   static final String NA = MessageLog.getMessageNoID("STG0019T");

   /**
    * The column order in both arrays must match the *_COL indexes below; colNames2 is colNames1
    * without the tablespace column.
    */
   public static final String[] colNames1 = new String[] { FILE_TYPE, PATH,
         FILE_SIZE, FREE_SPACE, AUTO_EXTEND, TABLESPACE};
   public static final String[] colNames2 = new String[] { FILE_TYPE, PATH,
         FILE_SIZE, FREE_SPACE, AUTO_EXTEND};
   /**
    * Static and reassigned by every constructor, so it holds the labels of the last adjuster built.
    */
   public static String[] colNames;
   private String[] labels;
   static final int FILE_TYPE_COL = 0;
   static final int PATH_COL = 1;
   static final int FILE_SIZE_COL = 2;
   static final int FREE_SPACE_COL = 3;
   static final int AUTO_EXTEND_COL = 4;
   /**
    * Set per instance: 5 when the tablespace column exists, -1 otherwise, so no column index
    * matches it in getCellData.
    */
   private int TABLESPACE_COL;

   public GuiReportReq grr;
   public RespDbFile[] tableArray;
   public RespDbFile node;
   private int[] rendererArray;
   private MutableLong [] mLong;
   private boolean batch;


   /**
     * Constructor.
     */
   public DbFilesAdjuster(GuiReportReq grr) {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(DbFilesAdjuster.class.getName(),
            "DbFilesAdjuster", "grr");

      this.grr = grr;
      // A dbmsType of 0 selects the six-column layout; any other value selects five columns.
      if (grr.dbmsType == 0) {
         colNames = new String[ colNames1.length];
         // Copying into a new array means that writing to an element of colNames or labels leaves
         // colNames1 unchanged.
         System.arraycopy( colNames1, 0, colNames, 0, colNames1.length);
         TABLESPACE_COL = 5;
      } else {
         // No tablespace column for this database type
         colNames = new String[ colNames2.length];
         System.arraycopy( colNames2, 0, colNames, 0, colNames2.length);
         TABLESPACE_COL = -1;
      }
      // labels keeps this instance's array even after a later constructor reassigns the static
      // colNames.
      labels = colNames;

      // Only the two size columns get renderer 7; every other entry keeps the default 0.
      rendererArray = new int[colNames.length];
      rendererArray[FILE_SIZE_COL] = 7;
      rendererArray[FREE_SPACE_COL] = 7;

      if (TraceLogger.enableTrace)
         TraceLogger.exit(DbFilesAdjuster.class.getName(),
            "DbFilesAdjuster");
   }


   /*(non-Javadoc)
    * @see com.syrerio.itsrm.TStorm.common.ReportDataAdjuster#adjust(java.lang.Object[], boolean)
    */
   public void adjust(Object[] dataArray, boolean batch) {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(DbFilesAdjuster.class.getName(),
            "adjust", "dataArray, batch");

      this.batch = batch;

      // The cast fails with ClassCastException unless the runtime array type is RespDbFile[], not
      // merely an Object[] holding such elements.
      tableArray = (RespDbFile[])dataArray;
      int count = tableArray.length;
      mLong = new MutableLong[count];
      for (int ix=0; ix<count; ++ix) {
         node = tableArray[ix];
         // Sizes arrive in 512-byte blocks
         node.fileSize *= 512L;
         node.freeSpace *= 512L;
         // One holder per row, reused by getCellData for the row's file-size and free-space cells.
         mLong[ix] = new MutableLong();
      }
      // Sorting happens after scaling, so getCellData rows follow the sorted order, not the order
      // the data arrived in.
      Arrays.sort(tableArray, new Sorter());

      if (TraceLogger.enableTrace)
         TraceLogger.exit(DbFilesAdjuster.class.getName(),
            "adjust");
   }


   /*(non-Javadoc)
    * @see com.syrerio.itsrm.TStorm.common.ReportDataAdjuster#getLabels()
    */
   public String[] getLabels() {
      return labels;
   }


   /*(non-Javadoc)
    * @see com.syrerio.itsrm.TStorm.common.ReportDataAdjuster#getNumberRows()
    */
   public int getNumberRows() {
      // tableArray is set only by adjust, so calling this earlier throws NullPointerException.
      return tableArray.length;
   }


   /* (non-Javadoc)
    * @see com.syrerio.itsrm.TStorm.common.ReportDataAdjuster#getNumberColumns()
    */
   public int getNumberColumns() {
      return labels.length;
   }


   /**
    * Returns the data renderers for the table.
    */
   public int[] getRenderers() {
      return rendererArray;
   }


   /* (non-Javadoc)
    * @see com.syrerio.itsrm.TStorm.common.ReportDataAdjuster#getCellData(int, int)
    */
   public Object getCellData(int row, int col) {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(DbFilesAdjuster.class.getName(),
            "getCellData", "row, col");

      Object result;
      // The row index refers to the sorted array, and node is left pointing at the last row read.
      node = tableArray[row];

      if ( col == FILE_TYPE_COL) {
         // fileType 0 maps to data file, 1 and 4 to log file, 2 to control file, and any other
         // value, 3 included, to archive log.
         if (node.fileType == 0) {
            result = DATA_FILE;
         } else if (node.fileType == 1) {
            result = LOG_FILE;
         } else if (node.fileType == 2) {
            result = CONTROL_FILE;
         } else if (node.fileType == 4) {
            result = LOG_FILE;
         } else  {
            result = ARCHIVE_LOG;
         }
      } else if ( col == PATH_COL) {
         result = node.name;

      } else if ( col == FILE_SIZE_COL) {
         // Both size columns return the same per-row holder, so reading free space overwrites the
         // file-size value just returned for that row; copy the value before the next call.
         mLong[row].value = node.fileSize;
         result = mLong[row];
      } else if ( col == FREE_SPACE_COL) {
         mLong[row].value = node.freeSpace;
         result = mLong[row];
      } else if ( col == AUTO_EXTEND_COL) {
         if (node.autoExtend == 0) {
            result = NO;
         } else if (node.autoExtend == 1) {
            result = YES;
         } else {
            // Any other value: not applicable
            result = NA;
         }
      } else if ( col == TABLESPACE_COL) {
         result = node.tablespace;
      } else {
         // Any column index outside the layout yields null.
         result = null;
      }

      if (TraceLogger.enableTrace)
         TraceLogger.exit(DbFilesAdjuster.class.getName(),
            "getCellData", result);
      return result;
   }


   /**
    * This class is used to sort the response array of database files so that
    * file types are sorted first and names are sorted second.
    */
    private class Sorter implements Comparator {

      /**
       * Compares two database files.
       *
       * @return negative, zero, or positive, if o1 is less than, equal to,
       *     or greater than o2.
       *
       */
       public int compare(Object o1, Object o2) {
         if (TraceLogger.enableTrace)
            TraceLogger.entry(Sorter.class.getName(),
               "compare", "o1, o2");

         // Casts throw ClassCastException for any element that is not a RespDbFile.
         RespDbFile r1 = (RespDbFile) o1;
         RespDbFile r2 = (RespDbFile) o2;
         int result;

         // File types are compared numerically, so all type-0 rows come first; rows of equal type
         // are ordered by String.compareTo on name, which is case-sensitive.
         if (r1.fileType > r2.fileType) {
            result = 1;
            if (TraceLogger.enableTrace)
               TraceLogger.exit(Sorter.class.getName(),
                  "compare", result);
            return result;
         } else if (r1.fileType < r2.fileType) {
            result = -1;
            if (TraceLogger.enableTrace)
               TraceLogger.exit(Sorter.class.getName(),
                  "compare", result);
            return result;
         }

         // Compare names.
         result = r1.name.compareTo(r2.name);
         if (TraceLogger.enableTrace)
            TraceLogger.exit(Sorter.class.getName(),
               "compare", result);
         return result;
      }
   }
}
