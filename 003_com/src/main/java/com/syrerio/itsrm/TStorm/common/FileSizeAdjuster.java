/*
 * Turns an array of RespFileSize records into the cells of a report table whose headings are split
 * across three lines, with a leading totals row when more than one record arrives. The constructor
 * reads the report subtype from the request, picks a layout with zero, one or two leading name
 * columns, fixes every column index and gives each numeric column a renderer code. A caller then
 * runs adjust, which takes the records, inserts the totals row, fills computer names and sorts the
 * data rows. After that, the getters and getCellData serve the table, with getCellData mapping
 * table rows 0 and 1 to the lower heading lines and later rows to the records.
 */
package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.RespFileSize;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Arrays;
import java.util.Comparator;

 public class FileSizeAdjuster extends CustomReportDataAdjuster{
    static final String BLANK = " ";
    /**
     * Labels are fetched from MessageLog by message id once, when the class is initialized. They
     * seed the heading arrays below and the constructor's per-subtype overrides of the first name
     * columns.
     */
    static final String COMPUTER = MessageLog.getMessageNoID("STG1102L");
    static final String CLUSTER = MessageLog.getMessageNoID("STG1136L");
    static final String DIRECTORY = MessageLog.getMessageNoID("STG3143L");
    static final String FILESYSTEM = MessageLog.getMessageNoID("STG5003L");
    static final String DOMAIN = MessageLog.getMessageNoID("STG1104L");
    public static final String NETWORK = MessageLog.getMessageNoID("STG5048L");
    static final String CREATOR = MessageLog.getMessageNoID("STG0021L");
    static final String NAME = MessageLog.getMessageNoID("STG5006L");
    static final String GROUP = MessageLog.getMessageNoID("STG1103L");
    static final String NUMBER = MessageLog.getMessageNoID("STG5047L");
    static final String TOTAL_SIZE = MessageLog.getMessageNoID("STG4054L");
    public static final String FILE_COUNT = MessageLog.getMessageNoID("STG2054L");
    public static final String FILE_SIZE = MessageLog.getMessageNoID("STG2069L");
    static final String OF_FILES = MessageLog.getMessageNoID("STG5045L");
    static final String RANGE1 = MessageLog.getMessageNoID("STG2061L");
    static final String RANGE2 = MessageLog.getMessageNoID("STG2062L");
    static final String RANGE3 = MessageLog.getMessageNoID("STG2063L");
    static final String RANGE4 = MessageLog.getMessageNoID("STG2064L");
    static final String RANGE5 = MessageLog.getMessageNoID("STG2065L");
    static final String RANGE6 = MessageLog.getMessageNoID("STG2066L");
    static final String RANGE7 = MessageLog.getMessageNoID("STG2067L");
    static final String RANGE8 = MessageLog.getMessageNoID("STG2068L");
    static final String COUNT = MessageLog.getMessageNoID("STG4052L");
    static final String SIZE = MessageLog.getMessageNoID("STG1231L");

    /**
     * The eight range labels in range order, exposed publicly. Nothing in this class reads them.
     */
    public final static String[] RANGE_LABEL = {RANGE1, RANGE2, RANGE3, RANGE4, RANGE5, RANGE6, RANGE7, RANGE8};

    /**
     * These fields are filled only by the static block below: the first line of each split heading
     * goes in the unsuffixed field, the second in the doubled suffix and the third in the tripled
     * suffix. They hold null until the class is initialized.
     */
    static String NUMBER_OF_FILES1;
    static String NUMBER_OF_FILES2;
    static String FILE_SIZE_RANGE_COUNT1;
    static String FILE_SIZE_RANGE_COUNT11;
    static String FILE_SIZE_RANGE_COUNT111;
    static String RANGE_TOTALSIZE1;
    static String RANGE_TOTALSIZE11;
    static String FILE_SIZE_RANGE_COUNT2;
    static String FILE_SIZE_RANGE_COUNT22;
    static String FILE_SIZE_RANGE_COUNT222;
    static String RANGE_TOTALSIZE2;
    static String RANGE_TOTALSIZE22;
    static String FILE_SIZE_RANGE_COUNT3;
    static String FILE_SIZE_RANGE_COUNT33;
    static String FILE_SIZE_RANGE_COUNT333;
    static String RANGE_TOTALSIZE3;
    static String RANGE_TOTALSIZE33;
    static String FILE_SIZE_RANGE_COUNT4;
    static String FILE_SIZE_RANGE_COUNT44;
    static String FILE_SIZE_RANGE_COUNT444;
    static String RANGE_TOTALSIZE4;
    static String RANGE_TOTALSIZE44;
    static String FILE_SIZE_RANGE_COUNT5;
    static String FILE_SIZE_RANGE_COUNT55;
    static String FILE_SIZE_RANGE_COUNT555;
    static String RANGE_TOTALSIZE5;
    static String RANGE_TOTALSIZE55;
    static String FILE_SIZE_RANGE_COUNT6;
    static String FILE_SIZE_RANGE_COUNT66;
    static String FILE_SIZE_RANGE_COUNT666;
    static String RANGE_TOTALSIZE6;
    static String RANGE_TOTALSIZE66;
    static String FILE_SIZE_RANGE_COUNT7;
    static String FILE_SIZE_RANGE_COUNT77;
    static String FILE_SIZE_RANGE_COUNT777;
    static String RANGE_TOTALSIZE7;
    static String RANGE_TOTALSIZE77;
    static String FILE_SIZE_RANGE_COUNT8;
    static String FILE_SIZE_RANGE_COUNT88;
    static String FILE_SIZE_RANGE_COUNT888;
    static String RANGE_TOTALSIZE8;
    static String RANGE_TOTALSIZE88;
    static String GROUP_CREATOR1;
    static String GROUP_CREATOR2;
    static String GROUP_NAME1;
    static String GROUP_NAME2;

     /**
      * Instance initializers run at construction, after the static block has already split the
      * headings, so these arrays hold the split pieces rather than nulls. Because they are
      * instance fields, each adjuster gets fresh arrays and the constructor's label edits stay
      * local to that instance. The Tags0 set has no name column, giving 18 columns: file count,
      * total size, then a count and size pair for each of the eight ranges.
      */
     String[] label1Tags0 = {NUMBER_OF_FILES1, TOTAL_SIZE, FILE_SIZE_RANGE_COUNT1, "", FILE_SIZE_RANGE_COUNT2, "",
                                FILE_SIZE_RANGE_COUNT3, "", FILE_SIZE_RANGE_COUNT4, "", FILE_SIZE_RANGE_COUNT5, "",
                                FILE_SIZE_RANGE_COUNT6, "", FILE_SIZE_RANGE_COUNT7, "", FILE_SIZE_RANGE_COUNT8, ""};
     /**
      * The second heading line of the layout with no name column. The size columns get the range
      * total-size pieces, while in the first line they hold "" under each range count heading.
      */
     String[] label2Tags0 = {NUMBER_OF_FILES2, " ", FILE_SIZE_RANGE_COUNT11, RANGE_TOTALSIZE1,
                                FILE_SIZE_RANGE_COUNT22, RANGE_TOTALSIZE2, FILE_SIZE_RANGE_COUNT33, RANGE_TOTALSIZE3,
                                FILE_SIZE_RANGE_COUNT44, RANGE_TOTALSIZE4, FILE_SIZE_RANGE_COUNT55, RANGE_TOTALSIZE5,
                                FILE_SIZE_RANGE_COUNT66, RANGE_TOTALSIZE6, FILE_SIZE_RANGE_COUNT77, RANGE_TOTALSIZE7,
                                FILE_SIZE_RANGE_COUNT88, RANGE_TOTALSIZE8};
     String[] label3Tags0 = {" ", " ", FILE_SIZE_RANGE_COUNT111, RANGE_TOTALSIZE11,
                                FILE_SIZE_RANGE_COUNT222, RANGE_TOTALSIZE22, FILE_SIZE_RANGE_COUNT333, RANGE_TOTALSIZE33,
                                FILE_SIZE_RANGE_COUNT444, RANGE_TOTALSIZE44, FILE_SIZE_RANGE_COUNT555, RANGE_TOTALSIZE55,
                                FILE_SIZE_RANGE_COUNT666, RANGE_TOTALSIZE66, FILE_SIZE_RANGE_COUNT777, RANGE_TOTALSIZE77,
                                FILE_SIZE_RANGE_COUNT888, RANGE_TOTALSIZE88};

     /**
      * The Tags1 layout adds one leading name column, giving 19 columns. The constructor may
      * overwrite its slot 0 with DOMAIN or CLUSTER.
      */
     String[] label1Tags1 = {COMPUTER, NUMBER_OF_FILES1, TOTAL_SIZE, FILE_SIZE_RANGE_COUNT1, "", FILE_SIZE_RANGE_COUNT2, "",
                                FILE_SIZE_RANGE_COUNT3, "", FILE_SIZE_RANGE_COUNT4, "", FILE_SIZE_RANGE_COUNT5, "",
                                FILE_SIZE_RANGE_COUNT6, "", FILE_SIZE_RANGE_COUNT7, "", FILE_SIZE_RANGE_COUNT8, ""};
     String[] label2Tags1 = {" ", NUMBER_OF_FILES2, " ", FILE_SIZE_RANGE_COUNT11, RANGE_TOTALSIZE1,
                                FILE_SIZE_RANGE_COUNT22, RANGE_TOTALSIZE2, FILE_SIZE_RANGE_COUNT33, RANGE_TOTALSIZE3,
                                FILE_SIZE_RANGE_COUNT44, RANGE_TOTALSIZE4, FILE_SIZE_RANGE_COUNT55, RANGE_TOTALSIZE5,
                                FILE_SIZE_RANGE_COUNT66, RANGE_TOTALSIZE6, FILE_SIZE_RANGE_COUNT77, RANGE_TOTALSIZE7,
                                FILE_SIZE_RANGE_COUNT88, RANGE_TOTALSIZE8};
     String[] label3Tags1 = {" ", " ", " ", FILE_SIZE_RANGE_COUNT111, RANGE_TOTALSIZE11,
                                FILE_SIZE_RANGE_COUNT222, RANGE_TOTALSIZE22, FILE_SIZE_RANGE_COUNT333, RANGE_TOTALSIZE33,
                                FILE_SIZE_RANGE_COUNT444, RANGE_TOTALSIZE44, FILE_SIZE_RANGE_COUNT555, RANGE_TOTALSIZE55,
                                FILE_SIZE_RANGE_COUNT666, RANGE_TOTALSIZE66, FILE_SIZE_RANGE_COUNT777, RANGE_TOTALSIZE77,
                                FILE_SIZE_RANGE_COUNT888, RANGE_TOTALSIZE88};


     /**
      * The Tags2 layout has two leading name columns, giving 20 columns. Subtypes 8 and 10 replace
      * slots 0 and 1 with computer/directory or computer/filesystem labels and blank the
      * second-line pieces.
      */
     String[] label1Tags2 = {GROUP_CREATOR1, GROUP_NAME1, NUMBER_OF_FILES1, TOTAL_SIZE, FILE_SIZE_RANGE_COUNT1, "", FILE_SIZE_RANGE_COUNT2, "",
                                FILE_SIZE_RANGE_COUNT3, "", FILE_SIZE_RANGE_COUNT4, "", FILE_SIZE_RANGE_COUNT5, "",
                                FILE_SIZE_RANGE_COUNT6, "", FILE_SIZE_RANGE_COUNT7, "", FILE_SIZE_RANGE_COUNT8, ""};
     String[] label2Tags2 = {GROUP_CREATOR2, GROUP_NAME2, NUMBER_OF_FILES2, " ", FILE_SIZE_RANGE_COUNT11, RANGE_TOTALSIZE1,
                                FILE_SIZE_RANGE_COUNT22, RANGE_TOTALSIZE2, FILE_SIZE_RANGE_COUNT33, RANGE_TOTALSIZE3,
                                FILE_SIZE_RANGE_COUNT44, RANGE_TOTALSIZE4, FILE_SIZE_RANGE_COUNT55, RANGE_TOTALSIZE5,
                                FILE_SIZE_RANGE_COUNT66, RANGE_TOTALSIZE6, FILE_SIZE_RANGE_COUNT77, RANGE_TOTALSIZE7,
                                FILE_SIZE_RANGE_COUNT88, RANGE_TOTALSIZE8};
     String[] label3Tags2 = {" ", " ", " ", " ", FILE_SIZE_RANGE_COUNT111, RANGE_TOTALSIZE11,
                                FILE_SIZE_RANGE_COUNT222, RANGE_TOTALSIZE22, FILE_SIZE_RANGE_COUNT333, RANGE_TOTALSIZE33,
                                FILE_SIZE_RANGE_COUNT444, RANGE_TOTALSIZE44, FILE_SIZE_RANGE_COUNT555, RANGE_TOTALSIZE55,
                                FILE_SIZE_RANGE_COUNT666, RANGE_TOTALSIZE66, FILE_SIZE_RANGE_COUNT777, RANGE_TOTALSIZE77,
                                FILE_SIZE_RANGE_COUNT888, RANGE_TOTALSIZE88};

    /**
     * This field points at one of the Tags0, Tags1 or Tags2 sets chosen in the constructor.
     * label1Array fixes the column count, and label2Array and label3Array are returned as table
     * rows 0 and 1 by getCellData.
     */
    public String[] label1Array;
    public String[] label2Array;
    public String[] label3Array;

    /**
     * Each field is the column position of a field in the chosen layout. Being final, each must be
     * assigned exactly once in every layout branch of the constructor. A value of -1 marks an
     * absent name column, and it never equals a column number passed to getCellData.
     */
    final int NAME1_COL;
    final int NAME2_COL;
    public final int FILE_COUNT_COL;
    public final int TOTAL_SIZE_COL;
    public final int COUNT_COL1;
    public final int SIZE_COL1;
    public final int COUNT_COL2;
    public final int SIZE_COL2;
    public final int COUNT_COL3;
    public final int SIZE_COL3;
    public final int COUNT_COL4;
    public final int SIZE_COL4;
    public final int COUNT_COL5;
    public final int SIZE_COL5;
    public final int COUNT_COL6;
    public final int SIZE_COL6;
    public final int COUNT_COL7;
    public final int SIZE_COL7;
    public final int COUNT_COL8;
    public final int SIZE_COL8;

     /**
      * This field starts as the caller's array and is replaced by a one-longer array when addTotal
      * inserts the totals row at index 0.
      */
     RespFileSize[] fileArray;
     /**
      * The inserted totals record, kept so adjustData can recognise it by identity and leave its
      * name alone. It stays null when no totals row was added.
      */
     public RespFileSize totalsRow;
     /**
      * One reusable holder per row, index-aligned with fileArray. getCellData writes the requested
      * value into the row's holder and returns that holder.
      */
     MutableInteger[] mInt;
     MutableLong[] mLong;
     /**
      * The constructor sets exactly one of the three grouping flags, and that flag decides the
      * column layout and which sorter adjust uses.
      */
     public boolean zeroGrouping;
     public boolean oneGrouping;
     public boolean twoGrouping;
     public boolean noExplode;
     public boolean batch;
     public boolean computerNeeded;
     private boolean bHasTotalRow;
     Comparator sorter;
     GuiReportReq grr;
     private int rows;
     /**
      * This field holds the two header rows plus one once addTotal inserts a totals row. adjust
      * derives the index where sorting starts from it.
      */
     public int frozenRows;
     /**
      * One renderer code per column, indexed like the heading arrays. Name columns keep the
      * default 0.
      */
     int[] rendererArray;
     public static final int FROZEN_ROWS=2;
    /** whether to ignore the total column completely. */
    private boolean ignoreTotalColumn = false;

     // Split the multi-line column headings into their separate header rows.
     static {
         // The same three-slot array is reused for every heading. Each set of assignments must
         // therefore directly follow its own break call, or it would pick up pieces of a different
         // heading.
         String[] pieces = new String[3];
         Util.breakIntoTwo(MessageLog.getMessageNoID("STG7016L"), pieces);
         NUMBER_OF_FILES1 = pieces[0];
         NUMBER_OF_FILES2 = pieces[1];
         Util.breakIntoThree(MessageLog.getMessageNoID("STG7017L"), pieces);
         FILE_SIZE_RANGE_COUNT1 = pieces[0];
         FILE_SIZE_RANGE_COUNT11 = pieces[1];
         FILE_SIZE_RANGE_COUNT111 = pieces[2];
         Util.breakIntoTwo(MessageLog.getMessageNoID("STG7018L"), pieces);
         RANGE_TOTALSIZE1 = pieces[0];
         RANGE_TOTALSIZE11 = pieces[1];
         Util.breakIntoThree(MessageLog.getMessageNoID("STG7019L"), pieces);
         FILE_SIZE_RANGE_COUNT2 = pieces[0];
         FILE_SIZE_RANGE_COUNT22 = pieces[1];
         FILE_SIZE_RANGE_COUNT222 = pieces[2];
         Util.breakIntoTwo(MessageLog.getMessageNoID("STG7020L"), pieces);
         RANGE_TOTALSIZE2 = pieces[0];
         RANGE_TOTALSIZE22 = pieces[1];
         Util.breakIntoThree(MessageLog.getMessageNoID("STG7021L"), pieces);
         FILE_SIZE_RANGE_COUNT3 = pieces[0];
         FILE_SIZE_RANGE_COUNT33 = pieces[1];
         FILE_SIZE_RANGE_COUNT333 = pieces[2];
         Util.breakIntoTwo(MessageLog.getMessageNoID("STG7022L"), pieces);
         RANGE_TOTALSIZE3 = pieces[0];
         RANGE_TOTALSIZE33 = pieces[1];
         Util.breakIntoThree(MessageLog.getMessageNoID("STG7023L"), pieces);
         FILE_SIZE_RANGE_COUNT4 = pieces[0];
         FILE_SIZE_RANGE_COUNT44 = pieces[1];
         FILE_SIZE_RANGE_COUNT444 = pieces[2];
         Util.breakIntoTwo(MessageLog.getMessageNoID("STG7024L"), pieces);
         RANGE_TOTALSIZE4 = pieces[0];
         RANGE_TOTALSIZE44 = pieces[1];
         Util.breakIntoThree(MessageLog.getMessageNoID("STG7025L"), pieces);
         FILE_SIZE_RANGE_COUNT5 = pieces[0];
         FILE_SIZE_RANGE_COUNT55 = pieces[1];
         FILE_SIZE_RANGE_COUNT555 = pieces[2];
         Util.breakIntoTwo(MessageLog.getMessageNoID("STG7026L"), pieces);
         RANGE_TOTALSIZE5 = pieces[0];
         RANGE_TOTALSIZE55 = pieces[1];
         Util.breakIntoThree(MessageLog.getMessageNoID("STG7027L"), pieces);
         FILE_SIZE_RANGE_COUNT6 = pieces[0];
         FILE_SIZE_RANGE_COUNT66 = pieces[1];
         FILE_SIZE_RANGE_COUNT666 = pieces[2];
         Util.breakIntoTwo(MessageLog.getMessageNoID("STG7028L"), pieces);
         RANGE_TOTALSIZE6 = pieces[0];
         RANGE_TOTALSIZE66 = pieces[1];
         Util.breakIntoThree(MessageLog.getMessageNoID("STG7029L"), pieces);
         FILE_SIZE_RANGE_COUNT7 = pieces[0];
         FILE_SIZE_RANGE_COUNT77 = pieces[1];
         FILE_SIZE_RANGE_COUNT777 = pieces[2];
         Util.breakIntoTwo(MessageLog.getMessageNoID("STG7030L"), pieces);
         RANGE_TOTALSIZE7 = pieces[0];
         RANGE_TOTALSIZE77 = pieces[1];
         Util.breakIntoThree(MessageLog.getMessageNoID("STG7031L"), pieces);
         FILE_SIZE_RANGE_COUNT8 = pieces[0];
         FILE_SIZE_RANGE_COUNT88 = pieces[1];
         FILE_SIZE_RANGE_COUNT888 = pieces[2];
         Util.breakIntoTwo(MessageLog.getMessageNoID("STG7032L"), pieces);
         RANGE_TOTALSIZE8 = pieces[0];
         RANGE_TOTALSIZE88 = pieces[1];
         Util.breakIntoTwo(MessageLog.getMessageNoID("STG7033L"), pieces);
         GROUP_CREATOR1 = pieces[0];
         GROUP_CREATOR2 = pieces[1];
         Util.breakIntoTwo(MessageLog.getMessageNoID("STG7034L"), pieces);
         GROUP_NAME1 = pieces[0];
         GROUP_NAME2 = pieces[1];
     }

     /**
      * The constructor settles everything that depends only on the report subtype: flags, heading
      * arrays, column positions and renderers. Row data arrives later through adjust.
      */
     public FileSizeAdjuster(GuiReportReq grr) {
         super(grr);
         this.grr=grr;
         frozenRows = 2;
         // Subtypes 8 and 10 use two name columns whose first-line headings are replaced by
         // computer plus directory or filesystem. Subtypes 12, 14 and 82 use one name column, 15
         // uses none, and every other subtype falls to the final branch.
         if (grr.reportSubtype==8) {
             noExplode = true;
             computerNeeded = true;
             twoGrouping=true;
             label1Tags2[0]=COMPUTER;
             label1Tags2[1]=DIRECTORY;
             label2Tags2[0]=" ";
             label2Tags2[1]=" ";
         }
         else if (grr.reportSubtype==10) {
             noExplode = true;
             computerNeeded = true;
             twoGrouping=true;
             label1Tags2[0]=COMPUTER;
             label1Tags2[1]=FILESYSTEM;
             label2Tags2[0]=" ";
             label2Tags2[1]=" ";
         }
         else if (grr.reportSubtype==12) {
             computerNeeded = true;
             oneGrouping = true;
         }
         else if (grr.reportSubtype == 82)
         {
             oneGrouping = true;
         }
         else if (grr.reportSubtype==14) {
             oneGrouping = true;
             label1Tags1[0]=DOMAIN;
         }
         else if (grr.reportSubtype==15) {
             zeroGrouping = true;
         }
         else {
           // Cases 11 and 13 fall through to an empty default. Only they turn on
           // ignoreTotalColumn, which makes addTotal skip the totals row, and they still take
           // twoGrouping like every other unlisted subtype.
           switch (grr.reportSubtype) {
             case 11:
             case 13:
               ignoreTotalColumn = true;
             default:
           }
           twoGrouping = true;
         }
         // The layout branches come in this order. Subtype 82 is excluded from the one-name branch
         // so that it reaches its own branch, which shows getName2 instead of name1 in column 0.
         if (zeroGrouping) {
             label1Array = label1Tags0;
             label2Array = label2Tags0;
             label3Array = label3Tags0;
             NAME1_COL = -1;
             NAME2_COL = -1;
             FILE_COUNT_COL = 0;
             TOTAL_SIZE_COL = 1;
             COUNT_COL1 = 2;
             SIZE_COL1 = 3;
             COUNT_COL2 = 4;
             SIZE_COL2 = 5;
             COUNT_COL3 = 6;
             SIZE_COL3 = 7;
             COUNT_COL4 = 8;
             SIZE_COL4 = 9;
             COUNT_COL5 = 10;
             SIZE_COL5 = 11;
             COUNT_COL6 = 12;
             SIZE_COL6 = 13;
             COUNT_COL7 = 14;
             SIZE_COL7 = 15;
             COUNT_COL8 = 16;
             SIZE_COL8 = 17;
         }
         else if (oneGrouping && grr.reportSubtype != 82) {
             frozenColumns = 1;
             label1Array = label1Tags1;
             label2Array = label2Tags1;
             label3Array = label3Tags1;
             NAME1_COL = 0;
             NAME2_COL = -1;
             FILE_COUNT_COL = 1;
             TOTAL_SIZE_COL = 2;
             COUNT_COL1 = 3;
             SIZE_COL1 = 4;
             COUNT_COL2 = 5;
             SIZE_COL2 = 6;
             COUNT_COL3 = 7;
             SIZE_COL3 = 8;
             COUNT_COL4 = 9;
             SIZE_COL4 = 10;
             COUNT_COL5 = 11;
             SIZE_COL5 = 12;
             COUNT_COL6 = 13;
             SIZE_COL6 = 14;
             COUNT_COL7 = 15;
             SIZE_COL7 = 16;
             COUNT_COL8 = 17;
             SIZE_COL8 = 18;
         }
         else if (grr.reportSubtype == 82)
         {
             // Subtype 82 reuses the one-name layout but maps column 0 to NAME2_COL, so
             // getCellData returns getName2 there. Sorting still uses OneNameSorter on name1.
             frozenColumns = 1;
             label1Array = label1Tags1;
             label2Array = label2Tags1;
             label3Array = label3Tags1;
             
             NAME1_COL = -1;
             NAME2_COL = 0;
                          
             FILE_COUNT_COL = 1;
             TOTAL_SIZE_COL = 2;
             COUNT_COL1 = 3;
             SIZE_COL1 = 4;
             COUNT_COL2 = 5;
             SIZE_COL2 = 6;
             COUNT_COL3 = 7;
             SIZE_COL3 = 8;
             COUNT_COL4 = 9;
             SIZE_COL4 = 10;
             COUNT_COL5 = 11;
             SIZE_COL5 = 12;
             COUNT_COL6 = 13;
             SIZE_COL6 = 14;
             COUNT_COL7 = 15;
             SIZE_COL7 = 16;
             COUNT_COL8 = 17;
             SIZE_COL8 = 18;
             
             // label1Array and label1Tags1 refer to the same array, so these edits made after the
             // assignment still show in the headings. getCustomizedColNames then runs on the
             // edited array.
             label1Tags1[0] = CLUSTER;
             label2Tags1[0] = " ";
         }
         else {
             // This is the twoGrouping layout, with name1 in column 0, getName2 in column 1, and
             // both columns frozen.
             frozenColumns = 2;
             label1Array = label1Tags2;
             label2Array = label2Tags2;
             label3Array = label3Tags2;
             NAME1_COL = 0;
             NAME2_COL = 1;
             FILE_COUNT_COL = 2;
             TOTAL_SIZE_COL = 3;
             COUNT_COL1 = 4;
             SIZE_COL1 = 5;
             COUNT_COL2 = 6;
             SIZE_COL2 = 7;
             COUNT_COL3 = 8;
             SIZE_COL3 = 9;
             COUNT_COL4 = 10;
             SIZE_COL4 = 11;
             COUNT_COL5 = 12;
             SIZE_COL5 = 13;
             COUNT_COL6 = 14;
             SIZE_COL6 = 15;
             COUNT_COL7 = 16;
             SIZE_COL7 = 17;
             COUNT_COL8 = 18;
             SIZE_COL8 = 19;
         }
         // The array is sized from the chosen heading array: 18, 19 or 20 columns. File counts and
         // range counts share one renderer code, and total size and range sizes share another.
         rendererArray = new int[label1Array.length];
         rendererArray[FILE_COUNT_COL]=5;
         rendererArray[TOTAL_SIZE_COL]=7;
         rendererArray[COUNT_COL1]=5;
         rendererArray[COUNT_COL2]=5;
         rendererArray[COUNT_COL3]=5;
         rendererArray[COUNT_COL4]=5;
         rendererArray[COUNT_COL5]=5;
         rendererArray[COUNT_COL6]=5;
         rendererArray[COUNT_COL7]=5;
         rendererArray[COUNT_COL8]=5;
         rendererArray[SIZE_COL1]=7;
         rendererArray[SIZE_COL2]=7;
         rendererArray[SIZE_COL3]=7;
         rendererArray[SIZE_COL4]=7;
         rendererArray[SIZE_COL5]=7;
         rendererArray[SIZE_COL6]=7;
         rendererArray[SIZE_COL7]=7;
         rendererArray[SIZE_COL8]=7;

         // Only the top heading line is passed through getCustomizedColNames, and its result
         // replaces label1Array. The second and third lines are used as set above.
         label1Array = this.getCustomizedColNames(label1Array);
     }

     /**
      * Adjust the data.
      * @param dataArray Object the data to adjust
      * @param batch boolean if we are doing batch
      */
     public void adjust(Object[] dataArray, boolean batch) {
         // The order matters. adjustInit must insert the totals row and size the holders before
         // adjustData skips that row by identity, and names must be filled in before the sort
         // compares them.
         adjustInit(dataArray, batch);
         adjustData();
         // frozenRows is 2 without a totals row and 3 with one, so the sort starts at index 0 or 1
         // and the totals row at index 0 stays first. For example, 3 records become 4 rows with
         // frozenRows 3, and the sort covers indexes 1 to 3. An empty array gives the check 0 > 0,
         // so the sort is skipped. zeroGrouping rows are never sorted.
         int hiIndex = fileArray.length;
         if (hiIndex > frozenRows-2) {
             if (oneGrouping) {
                 Arrays.sort(fileArray,frozenRows-2,hiIndex,new OneNameSorter());
             }
             else if (twoGrouping) {
                 Arrays.sort(fileArray,frozenRows-2,hiIndex,new TwoNamesSorter());
             }
         }
     }

     /**
      * dataArray must be a RespFileSize[] at runtime, or the cast throws ClassCastException. A
      * single record gets no totals row, and subtypes 11 and 13 get none at all because addTotal
      * returns early.
      */
     public void adjustInit(Object[] dataArray, boolean batch) {
       this.batch = batch;
       fileArray = (RespFileSize[])dataArray;
       rows = fileArray.length;
       if (rows > 1) {
           addTotal();
       }
           // The holders are allocated after addTotal, so rows already counts the inserted totals
           // row and every table data row has its own holder.
           mInt = new MutableInteger[rows];
           mLong = new MutableLong[rows];
           for (int ix=0; ix<rows; ix++) {
               mInt[ix] = new MutableInteger();
               mLong[ix] = new MutableLong();
           }
     }

     /**
      * rows is re-read from the array, which may have grown in addTotal.
      */
     public void adjustData() {
       rows = fileArray.length;
       for (int ix = 0; ix < rows; ix ++){
           // Computer names are looked up only for the computer-based subtypes 8, 10 and 12, and
           // only outside batch mode. In batch mode name1 stays as received. The totals row is
           // skipped by reference so that its label is not replaced.
           if (computerNeeded && !batch && fileArray[ix] != totalsRow) {
               RespFileSize fileNode = fileArray[ix];
               // name1 is overwritten with the gcTSName of the computer found by the record's ID,
               // and it then drives sorting and the name column.
               fileNode.name1 = GuiMain.getComputer(fileNode.ID).gcTSName;
           }
       }
     }

     public Object getArray() {
        return fileArray;
    }

    public int getNumberRows() {
        return fileArray.length;
    }

     public int getNumberColumns() {
         return label1Array.length;
     }

     public int[] getRenderers(){
         return rendererArray;
     }

     /**
      * Returns a fixed 2 for the two heading rows served by getCellData, whether or not a totals
      * row was inserted.
      */
     public int getNumberFrozenRows() {
         return 2;
     }

     public int getNumberSpannedRows() {
         return 2;
     }

     public boolean hasTotalsRow() {
         return this.bHasTotalRow;
     }

     /**
      * Table rows 0 and 1 are heading lines, and later rows map to fileArray[row - 2]. For
      * example, table row 2 is fileArray[0], which is the totals row when one exists. Numeric
      * cells write into the row's shared holder, so every numeric column of a row returns the same
      * object, and a caller keeping one result sees it change on the next call for that row.
      */
     public Object getCellData(int rowNum, int colNum) {
         rowNum -= 2;
         Object data;
         // Row 0 falls back to a single space for columns past the end of label2Array. Row 1
         // indexes label3Array directly.
         if (rowNum == -2) {
           if (colNum < label2Array.length) {data = label2Array[colNum];}
           else {data=" ";}
         }
         else if (rowNum == -1) {
             data = label3Array[colNum];
         }
         else if (colNum == this.NAME1_COL) {
             data = fileArray[rowNum].name1;
         }
         else if (colNum == this.NAME2_COL) {
             data = fileArray[rowNum].getName2();
         }
         else if (colNum == this.FILE_COUNT_COL) {
             // Counts go into the row's MutableInteger and sizes into its MutableLong. A column
             // number matching no layout position yields null.
             mInt[rowNum].value = fileArray[rowNum].fileCount;
             data = mInt[rowNum];
         }
         else if (colNum == this.TOTAL_SIZE_COL) {
             mLong[rowNum].value = fileArray[rowNum].totalSize;
             data = mLong[rowNum];
         }
         else if (colNum == this.COUNT_COL1) {
             mInt[rowNum].value = fileArray[rowNum].range1Count;
             data = mInt[rowNum];
         }
         else if (colNum == this.SIZE_COL1) {
             mLong[rowNum].value = fileArray[rowNum].range1Size;
             data = mLong[rowNum];
         }
         else if (colNum == this.COUNT_COL2) {
             mInt[rowNum].value = fileArray[rowNum].range2Count;
             data = mInt[rowNum];
         }
         else if (colNum == this.SIZE_COL2) {
             mLong[rowNum].value = fileArray[rowNum].range2Size;
             data = mLong[rowNum];
         }
         else if (colNum == this.COUNT_COL3) {
             mInt[rowNum].value = fileArray[rowNum].range3Count;
             data = mInt[rowNum];
         }
         else if (colNum == this.SIZE_COL3) {
             mLong[rowNum].value = fileArray[rowNum].range3Size;
             data = mLong[rowNum];
         }
         else if (colNum == this.COUNT_COL4) {
             mInt[rowNum].value = fileArray[rowNum].range4Count;
             data = mInt[rowNum];
         }
         else if (colNum == this.SIZE_COL4) {
             mLong[rowNum].value = fileArray[rowNum].range4Size;
             data = mLong[rowNum];
         }
         else if (colNum == this.COUNT_COL5) {
             mInt[rowNum].value = fileArray[rowNum].range5Count;
             data = mInt[rowNum];
         }
         else if (colNum == this.SIZE_COL5) {
             mLong[rowNum].value = fileArray[rowNum].range5Size;
             data = mLong[rowNum];
         }
         else if (colNum == this.COUNT_COL6) {
             mInt[rowNum].value = fileArray[rowNum].range6Count;
             data = mInt[rowNum];
         }
         else if (colNum == this.SIZE_COL6) {
             mLong[rowNum].value = fileArray[rowNum].range6Size;
             data = mLong[rowNum];
         }
         else if (colNum == this.COUNT_COL7) {
             mInt[rowNum].value = fileArray[rowNum].range7Count;
             data = mInt[rowNum];
         }
         else if (colNum == this.SIZE_COL7) {
             mLong[rowNum].value = fileArray[rowNum].range7Size;
             data = mLong[rowNum];
         }
         else if (colNum == this.COUNT_COL8) {
             mInt[rowNum].value = fileArray[rowNum].range8Count;
             data = mInt[rowNum];
         }
         else if (colNum == this.SIZE_COL8) {
             mLong[rowNum].value = fileArray[rowNum].range8Size;
             data = mLong[rowNum];
         }
         else data = null;

         return data;
     }


  /**
   * A comparators that compares name1-name2 pairs.
   * */

  private class TwoNamesSorter implements Comparator {

      /**
       * compare two objects.
       */
      public int compare(Object o1, Object o2) {
          RespFileSize r1 = (RespFileSize)o1;
          RespFileSize r2 = (RespFileSize)o2;
          // The name1 result is clamped to -1 or 1, and ties are broken by getName2. name1 and
          // getName2 must be non-null for every row in the sorted range, because compareTo is
          // called on them.
          int x = r1.name1.compareTo(r2.name1);
          if (x>0) return 1;
          if (x<0) return -1;
          return r1.getName2().compareTo(r2.getName2());
      }
  }

  /**
   * A comparators that compares name1.
   */

 private class OneNameSorter implements Comparator {
     /**
      * Rows are ordered by name1 alone. Equal names keep their relative order, because Arrays.sort
      * on objects is stable.
      */
     public int compare(Object o1, Object o2) {
         RespFileSize r1 = (RespFileSize)o1;
         RespFileSize r2 = (RespFileSize)o2;
         return r1.name1.compareTo(r2.name1);
     }
 }

 /**
  * Builds a new array one longer than the input, with a synthetic totals record at index 0
  * followed by the original records in their original order.
  */
 private void addTotal() {
    // With ignoreTotalColumn set, nothing changes: bHasTotalRow stays false, fileArray keeps its
    // length and frozenRows stays 2.
    if (ignoreTotalColumn) { return; }
    this.bHasTotalRow = true;
    RespFileSize[] plusArray = new RespFileSize[rows + 1];
    plusArray[0] = new RespFileSize();
    totalsRow = plusArray[0];
    // The totals label is fetched by message id into name1. name2 is set to a single space so that
    // the name2 cell of the totals row shows blank.
    plusArray[0].name1 = MessageLog.getMessageNoID("STG4136L");
    plusArray[0].setName2(" ");

    // Each field sums only positive values, so zero and negative entries are left out. For
    // example, totalSize values 100, -1 and 50 give a total of 150.
    for (int ix = 0; ix < rows; ix++) {
        if (fileArray[ix].totalSize > 0) {
            plusArray[0].totalSize += fileArray[ix].totalSize;
        }
        if (fileArray[ix].fileCount > 0) {
            plusArray[0].fileCount += fileArray[ix].fileCount;
        }
        if (fileArray[ix].range1Count > 0) {
            plusArray[0].range1Count += fileArray[ix].range1Count;
        }
        if (fileArray[ix].range1Size > 0) {
            plusArray[0].range1Size += fileArray[ix].range1Size;
        }
        if (fileArray[ix].range2Count > 0) {
            plusArray[0].range2Count += fileArray[ix].range2Count;
        }
        if (fileArray[ix].range2Size > 0) {
            plusArray[0].range2Size += fileArray[ix].range2Size;
        }
        if (fileArray[ix].range3Count > 0) {
            plusArray[0].range3Count += fileArray[ix].range3Count;
        }
        if (fileArray[ix].range3Size > 0) {
            plusArray[0].range3Size += fileArray[ix].range3Size;
        }
        if (fileArray[ix].range4Count > 0) {
            plusArray[0].range4Count += fileArray[ix].range4Count;
        }
        if (fileArray[ix].range4Size > 0) {
            plusArray[0].range4Size += fileArray[ix].range4Size;
        }
        if (fileArray[ix].range5Count > 0) {
            plusArray[0].range5Count += fileArray[ix].range5Count;
        }
        if (fileArray[ix].range5Size > 0) {
            plusArray[0].range5Size += fileArray[ix].range5Size;
        }
        if (fileArray[ix].range6Count > 0) {
            plusArray[0].range6Count += fileArray[ix].range6Count;
        }
        if (fileArray[ix].range6Size > 0) {
            plusArray[0].range6Size += fileArray[ix].range6Size;
        }
        if (fileArray[ix].range7Count > 0) {
            plusArray[0].range7Count += fileArray[ix].range7Count;
        }
        if (fileArray[ix].range7Size > 0) {
            plusArray[0].range7Size += fileArray[ix].range7Size;
        }
        if (fileArray[ix].range8Count > 0) {
            plusArray[0].range8Count += fileArray[ix].range8Count;
        }
        if (fileArray[ix].range8Size > 0) {
            plusArray[0].range8Size += fileArray[ix].range8Size;
        }
        // Each record moves up one slot to leave index 0 for the totals row.
        plusArray[ix+1] = fileArray[ix];
    }

    // frozenRows and rows grow by one to count the inserted row. adjust uses frozenRows to keep
    // that row out of the sort, and adjustInit uses rows to size the holders.
    fileArray = plusArray;
    frozenRows++;
    rows++;
 }

 }
