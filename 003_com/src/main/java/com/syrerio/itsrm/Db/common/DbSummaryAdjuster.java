/*
 * Turns an array of database space summary rows into a table model for a report grid. The
 * constructor uses the report subtype and dbmsType to choose the identifying columns and their
 * positions, the metric columns, renderer codes, frozen column count and row comparator. adjust
 * then adds a totals row when there are at least two rows, swaps in computer names, and sorts
 * every row below the totals. getCellData serves header labels and cell values by column index,
 * while getName, initHistoryLegend and getSelectedIDs expose the rows to history charts. The
 * constructor and then adjust must run before any row accessor, because tableArray stays null
 * until adjustInit assigns it.
 */
package com.syrerio.itsrm.Db.common;

import com.syrerio.itsrm.Db.server.guireq.RespDbSummary;
import com.syrerio.itsrm.TStorm.common.ColumnDescriptor;
import com.syrerio.itsrm.TStorm.common.CustomReportDataAdjuster;
import com.syrerio.itsrm.TStorm.common.HistChartProcessor;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Arrays;
import java.util.Comparator;

public class DbSummaryAdjuster extends CustomReportDataAdjuster {
  /**
   * Labels are read from the message catalog by key once, when the class is initialized, and
   * become both header text and some cell values.
   */
  static final String GROUP_CREATOR = MessageLog.getMessageNoID("STG5067L");
  static final String GROUP_NAME = MessageLog.getMessageNoID("STG5068L");
  static final String COMPUTER = MessageLog.getMessageNoID("STG1102L");
  static final String INSTANCE = MessageLog.getMessageNoID("DBG0111L");
  static final String RDBMS = MessageLog.getMessageNoID("DBG0092L");
  static final String DATABASE = MessageLog.getMessageNoID("DBG0020L");
  static final String TABLESPACE = MessageLog.getMessageNoID("DBG0050L");
  static final String DBTS = MessageLog.getMessageNoID("STG6020L");
  static final String TOTAL_SIZE = MessageLog.getMessageNoID("STG4054L");
  static final String USED_SPACE = MessageLog.getMessageNoID("STG1237L");
  static final String UNUSED_SPACE = MessageLog.getMessageNoID("DBG0281L");
  static final String FREELIST_BLOCKS = MessageLog.getMessageNoID("DBG0196L");
  static final String TYPE = MessageLog.getMessageNoID("STG1132L");
  static final String TABLE_COUNT = MessageLog.getMessageNoID("DBG0138L");
  static final String INDEX_COUNT = MessageLog.getMessageNoID("DBG0139L");
  static final String OTHER_COUNT = MessageLog.getMessageNoID("DBG0140L");
  static final String DATA = MessageLog.getMessageNoID("DBG0557L");
  static final String DMS = MessageLog.getMessageNoID("DBG2018L");
  static final String SMS = MessageLog.getMessageNoID("DBG2019L");
  public static final String REGULAR = MessageLog.getMessageNoID("DBG2020L");
  public static final String LONG = MessageLog.getMessageNoID("DBG2021L");
  public static final String DECLARED_TEMP = MessageLog.getMessageNoID("DBG2022L");
  public static final String SYSTEM_TEMP = MessageLog.getMessageNoID("DBG2023L");
  static final String INSTANCE_TYPE = MessageLog.getMessageNoID("DBG7236L");
  static final String TABLESPACE_TYPE = MessageLog.getMessageNoID("DBG2030L");
  static final String DATA_TYPE = MessageLog.getMessageNoID("DBG2031L");
  static final String RDBMS_TYPE = MessageLog.getMessageNoID("STG5175L");
  static final String NETWORK = MessageLog.getMessageNoID("STG5048L");
  
  /**
   * Label sets for the identifying columns, one per layout; the constructor copies the chosen set
   * to the front of colNames in this order.
   */
  public final static String tsNames[] = {TABLESPACE, COMPUTER, INSTANCE, DATABASE};
  public final static String tsNames2[] = {DATABASE, COMPUTER, INSTANCE };
  public final static String tsNames3[] = {DBTS, COMPUTER, INSTANCE, INSTANCE_TYPE };
  public final static String tsNames4[] = {DATABASE, TABLESPACE, COMPUTER, INSTANCE, TABLESPACE_TYPE, DATA_TYPE};
  public final static String grpNames[] = {GROUP_CREATOR, GROUP_NAME};
  public final static String dbNames[] = {DATABASE, COMPUTER, INSTANCE};
  public final static String inNames[] = {INSTANCE, COMPUTER };
  public final static String compNames[] = {COMPUTER};
  public final static String netNames[] =  {  };
  public final static String netNames2[] =  {RDBMS_TYPE };
  /**
   * Metric label sets: comNames (seven labels) is used for dbmsType 0, comNames3 (five, no
   * freelist or other count) for dbmsType 3, and comNames2 (six, no freelist) for the rest; their
   * order must match the index assignment at the end of the constructor.
   */
  public final static String comNames[] = {TOTAL_SIZE, USED_SPACE, UNUSED_SPACE, FREELIST_BLOCKS,
      TABLE_COUNT, INDEX_COUNT, OTHER_COUNT };
  public final static String comNames2[] = {TOTAL_SIZE, USED_SPACE, UNUSED_SPACE,
      TABLE_COUNT, INDEX_COUNT, OTHER_COUNT };
  public final static String comNames3[] = {TOTAL_SIZE, USED_SPACE, UNUSED_SPACE,
      TABLE_COUNT, INDEX_COUNT, };
  /**
   * Header labels, with the identifying columns first and then the metrics; its length is the
   * column count of the grid.
   */
  public String colNames[];
  public String qualifierArray[];

  // -777 and -1 mark columns that the current report layout does not show
  public final int GROUP_CREATOR_COL;
  public final int GROUP_NAME_COL;
  public final int COMPUTER_COL;
  public final int INSTANCE_COL;
  public final int INSTANCE_TYPE_COL;
  public final int DATABASE_COL;
  public final int TABLESPACE_COL;
  public final int TS_TYPE_COL;
  public final int DATA_TYPE_COL;

  public final int TOTAL_SIZE_COL;
  public final int USED_SPACE_COL;
  public final int UNUSED_SPACE_COL;
  public final int FREELIST_BLOCKS_COL;
  public final int TABLE_COUNT_COL;
  public final int INDEX_COUNT_COL;
  public final int OTHER_COUNT_COL;

  /**
   * Row offset added in getCellData; it is zero, so grid row numbers index tableArray directly.
   */
  public static final int FROZEN_ROWS = 0;

  public GuiReportReq grr;
  /**
   * Stays null for layouts that have no sorter, and adjust then leaves the row order as received.
   */
  private Comparator sorter;
  public RespDbSummary[] tableArray;
  public RespDbSummary tableNode;
  private int [] rendererArray;
  /**
   * One reusable number holder per row, allocated in adjustInit once the totals row has been
   * counted.
   */
  private MutableInteger[] mInt;
  private MutableLong[] mLong;

  /**
   * Next free column index while the constructor lays out the columns.
   */
  private int currentColumn;
  private boolean batch;
  public int frozenRows = FROZEN_ROWS;
  /**
   * Row count of tableArray, including the totals row once addTotal has run.
   */
  private int rows;

  /**
   * True while tableArray[0] is the synthetic totals row built by addTotal.
   */
  private boolean bHasTotalRow = false;
  /**
   * Set in adjustInit; when true, adjustData replaces each data row's computer field with a
   * looked-up name.
   */
  private boolean getComputer = false;

  public DbSummaryAdjuster( GuiReportReq grr)
  {
    super(  grr);
    
	if ( TraceLogger.enableTrace ) {
	  TraceLogger.entry( DbSummaryAdjuster.class.getName(), "DbSummaryAdjuster", "grr" );
	}

    this.grr = grr;
    frozenColumns = 0;

    // Group layouts: group creator and name are the only identifying columns, both frozen, and the
    // rows are sorted by them.
    if (grr.reportSubtype == 42 ||
      grr.reportSubtype == 68 ||
      grr.reportSubtype == 70 ||
      grr.reportSubtype == 13) 
    {
      frozenColumns = 2;
      sorter = new GroupSorter();
      GROUP_CREATOR_COL = 0;
      GROUP_NAME_COL = 1;
      COMPUTER_COL = -777;
      INSTANCE_COL = -777;
      INSTANCE_TYPE_COL = -777;
      DATABASE_COL = -777;
      TABLESPACE_COL = -777;
      TS_TYPE_COL = -777;
      DATA_TYPE_COL = -777;
      qualifierArray = grpNames;
    } else {
      GROUP_CREATOR_COL = -777;
      GROUP_NAME_COL = -777;

      // Tablespace layouts; dbmsType decides which identifying columns appear and in what order.
      if (grr.reportSubtype == 41 ||
        grr.reportSubtype == 67)
      {
        frozenColumns = 1;
        sorter = new TsSorter();
        if( grr.dbmsType == 0 ) {
          qualifierArray = tsNames;
          TABLESPACE_COL = 0;
          COMPUTER_COL = 1;
          INSTANCE_COL = 2;
          DATABASE_COL = 3;
          TS_TYPE_COL = -1;
          DATA_TYPE_COL = -1;
          INSTANCE_TYPE_COL = -1;
        } else if( grr.dbmsType == 3 ) {
          qualifierArray = tsNames4;
          DATABASE_COL = 0;
          TABLESPACE_COL = 1;
          COMPUTER_COL = 2;
          INSTANCE_COL = 3;
          TS_TYPE_COL = 4;
          DATA_TYPE_COL = 5;
          INSTANCE_TYPE_COL = -1;
          // The database column is placed before the tablespace here, so two columns are frozen
          // instead of one.
          frozenColumns = 2;
        } else if( grr.dbmsType == 9) {
          qualifierArray = tsNames3;
          TABLESPACE_COL = 0;
          COMPUTER_COL = 1;
          INSTANCE_COL = 2;
          INSTANCE_TYPE_COL = 3;
          TS_TYPE_COL = -1;
          DATA_TYPE_COL = -1;
          DATABASE_COL = -1;
        } else {
          qualifierArray = tsNames2;
          TABLESPACE_COL = 0;
          COMPUTER_COL = 1;
          INSTANCE_COL = 2;
          TS_TYPE_COL = -1;
          DATA_TYPE_COL = -1;
          INSTANCE_TYPE_COL = -1;
          DATABASE_COL = -1;
        }
      } else if ( grr.reportSubtype == 43 )
      {
        frozenColumns = 1;
        sorter = new DbSorter();
        DATABASE_COL = 0;
        COMPUTER_COL = 1;
        INSTANCE_COL = 2;
        INSTANCE_TYPE_COL = -1;
        TABLESPACE_COL = -777;
        TS_TYPE_COL = -777;
        DATA_TYPE_COL = -777;
        qualifierArray = dbNames;
      } else if ( grr.reportSubtype == 44 ) {
        frozenColumns = 1;
        sorter = new InSorter();
        INSTANCE_COL = 0;
        INSTANCE_TYPE_COL = -1;
        COMPUTER_COL = 1;
        DATABASE_COL = -777;
        TABLESPACE_COL = -777;
        TS_TYPE_COL = -777;
        DATA_TYPE_COL = -777;
        qualifierArray = inNames;
      } else if ( grr.reportSubtype == 12 ){
        frozenColumns = 1;
        sorter = new CompSorter();
        COMPUTER_COL = 0;
        INSTANCE_COL = -777;
        INSTANCE_TYPE_COL = -777;
        DATABASE_COL = -777;
        TABLESPACE_COL = -777;
        TS_TYPE_COL = -777;
        DATA_TYPE_COL = -777;
        qualifierArray = compNames;
      } else {
        // No sorter is assigned on this branch, so adjust does not sort; only dbmsType 9 gets an
        // identifying column, showing the instance type.
        if( grr.dbmsType == 9 ) {
          frozenColumns = 1;
          INSTANCE_TYPE_COL = 0;
        	qualifierArray = netNames2;
        } else {
          frozenColumns = 0;
          INSTANCE_TYPE_COL = -777;
          qualifierArray = netNames;
        }
        COMPUTER_COL = -777;
        INSTANCE_COL = -777;
        DATABASE_COL = -777;
        TABLESPACE_COL = -777;
        TS_TYPE_COL = -777;
        DATA_TYPE_COL = -777;
      }
    }

    // The metric columns start right after the identifying columns.
    currentColumn = qualifierArray.length;
    // For example, tablespace subtype 41 with dbmsType 0 has 4 identifying columns plus 7 metrics,
    // giving 11 columns.
    if( grr.dbmsType == 0 ) {
      colNames = new String[ comNames.length + currentColumn];
    } else if( grr.dbmsType == 3) {
      colNames = new String[ comNames3.length + currentColumn];
    } else {
    	colNames = new String[ comNames2.length + currentColumn];
    }

    System.arraycopy( qualifierArray,0,colNames,0,qualifierArray.length);

    if( grr.dbmsType == 0 ) {
      System.arraycopy( comNames,0,colNames,currentColumn,comNames.length);
    } else if( grr.dbmsType == 3) {
      System.arraycopy( comNames3,0,colNames,currentColumn,comNames3.length);
    } else { 
      System.arraycopy( comNames2,0,colNames,currentColumn,comNames2.length);
    }
    
    // Indices are handed out in comNames order and skip the metrics that the chosen label set
    // leaves out; with 4 identifying columns and dbmsType 0 this gives sizes at 4 to 6, freelist
    // at 7 and counts at 8 to 10, while dbmsType 3 with 6 identifying columns gives sizes at 6 to
    // 8 and counts at 9 and 10.
    TOTAL_SIZE_COL = currentColumn++;
    USED_SPACE_COL =  currentColumn++;
    UNUSED_SPACE_COL =  currentColumn++;
    if( grr.dbmsType == 0 ) {
      FREELIST_BLOCKS_COL = currentColumn++;
    } else {
    	FREELIST_BLOCKS_COL = -1;
    }
    TABLE_COUNT_COL =  currentColumn++;
    INDEX_COUNT_COL =  currentColumn++;
    if( grr.dbmsType == 3 ) {
      OTHER_COUNT_COL = -1;
    } else {
        OTHER_COUNT_COL =  currentColumn++;
    }


    // Renderer code 7 is set on the size columns and 5 on the count columns; identifying columns
    // keep the array's default of 0.
    rendererArray = new int[colNames.length];
    rendererArray[TOTAL_SIZE_COL] = 7;
    rendererArray[USED_SPACE_COL] = 7;
    rendererArray[UNUSED_SPACE_COL] = 7;
    // The guard is needed because a -1 index would throw when used on the array.
    if (FREELIST_BLOCKS_COL >-1) {
      rendererArray[FREELIST_BLOCKS_COL] = 5;
    }
    rendererArray[TABLE_COUNT_COL] = 5;
    rendererArray[INDEX_COUNT_COL] = 5;
    if (OTHER_COUNT_COL> -1) {
      rendererArray[OTHER_COUNT_COL] = 5;
    }

    // Runs only after every column index is fixed, using the uncustomized label order.
    colNames = getCustomizedColNames( colNames);
    
	if ( TraceLogger.enableTrace ) {
	  TraceLogger.exit( DbSummaryAdjuster.class.getName(), "DbSummaryAdjuster" );
	}
  }

  /**
   * Order matters: the totals row and the computer names must be in place before sorting, because
   * the comparators read the computer field.
   */
  public  void adjust( Object[] dataArray, boolean batch )
  {
    if ( TraceLogger.enableTrace ) {
      TraceLogger.entry( DbSummaryAdjuster.class.getName(), "adjust", "dataArray, batch" );
    }

    adjustInit( dataArray, batch);
    adjustData();

    // the totals row stays at the top
    int skipRows = 0;
    if (bHasTotalRow) {
      skipRows = 1;
    }
    // Sorting from skipRows keeps the totals row at index 0 and orders only the data rows.
    if( sorter != null )
      Arrays.sort( tableArray,skipRows,tableArray.length,sorter);

    if ( TraceLogger.enableTrace ) {
      TraceLogger.exit( DbSummaryAdjuster.class.getName(), "adjust" );
    }
  }

  public void adjustInit(Object[] dataArray, boolean batch) {
    if ( TraceLogger.enableTrace ) {
      TraceLogger.entry( DbSummaryAdjuster.class.getName(), "adjustInit", "dataArray, batch" );
    }

 	this.batch = batch;
    // The cast succeeds only if the caller's array really is a RespDbSummary array; a plain Object
    // array would throw ClassCastException.
    tableArray = (RespDbSummary [])dataArray;
    rows = tableArray.length;
    // With zero or one row no totals row is added, so bHasTotalRow is cleared before the check.
    bHasTotalRow = false;
    // With two or more rows, addTotal replaces tableArray with a copy that starts with a totals
    // row and increments rows.
    if (rows > 1) {
      addTotal();
    }
    // Allocated after addTotal so that the totals row also gets holders; allocating earlier would
    // leave the arrays one entry short.
    mInt = new MutableInteger[rows];
    mLong = new MutableLong[rows];
    for (int ix=0; ix<rows; ix++) {
      mInt[ix] = new MutableInteger();
      mLong[ix] = new MutableLong();
    }

    // Only interactive runs of layouts that have a computer column look names up; batch runs keep
    // the values already in the rows.
    getComputer = !batch &&
      ( grr.reportSubtype == 41 ||
      grr.reportSubtype == 67 ||
     	grr.reportSubtype == 43 ||
     	grr.reportSubtype == 44 ||
     	grr.reportSubtype == 12);

    if ( TraceLogger.enableTrace ) {
      TraceLogger.exit( DbSummaryAdjuster.class.getName(), "adjustInit" );
    }
  }

  public void adjustData() {
    if ( TraceLogger.enableTrace ) {
      TraceLogger.entry( DbSummaryAdjuster.class.getName(), "adjustData", "" );
    }

    if (getComputer) {
      for (int ix=0; ix<rows; ix++) {
        RespDbSummary node =   tableArray[ix];
        // The totals row at index 0 has no computer of its own, so it is skipped when present.
        if (ix > 0 || !bHasTotalRow) {
          node.computer = GuiMain.getComputer( node.computerID).gcTSName;
        }
      }
    }

    if ( TraceLogger.enableTrace ) {
      TraceLogger.exit( DbSummaryAdjuster.class.getName(), "adjustData" );
    }
  }

  /**
   * Attaches lists of allowed codes to the type columns; a layout that lacks one of them has a
   * negative index, and that column is skipped instead of indexing colArray out of range.
   */
  protected void addValidValues( ColumnDescriptor [] colArray) {
    if ( TraceLogger.enableTrace ) {
      TraceLogger.entry( DbSummaryAdjuster.class.getName(), "addValidValues", "colArray" );
    }

    if (INSTANCE_TYPE_COL >-1) {
      colArray[INSTANCE_TYPE_COL].cdValidValue = ColumnDescriptor.DBMS_TYPES;
    }

    if (TS_TYPE_COL >-1) {
      int[] tsTypes = { 22, 23 };
      colArray[TS_TYPE_COL].cdValidValue = tsTypes;
    }

    if (DATA_TYPE_COL >-1) {
      int[] dtTypes  = { 30, 31, 
                         33, 32 };
      colArray[DATA_TYPE_COL].cdValidValue = dtTypes;
    }

    if ( TraceLogger.enableTrace ) {
      TraceLogger.exit( DbSummaryAdjuster.class.getName(), "addValidValues" );
    }
  }

  /**
   * Returns the working array itself, with the totals row first when one was added.
   */
  public Object getArray()
  {
    return tableArray;
  }

  /**
   * The count includes the totals row, when one was added.
   */
  public int getNumberRows() {
    return tableArray.length;
  }

  public boolean hasTotalsRow() {
    return bHasTotalRow;
  }

  public int getNumberColumns() {
    return colNames.length;
  }

  public int [] getRenderers() {
    return rendererArray;
  }

  /**
   * Returns the constant, not the frozenRows field that addTotal increments.
   */
  public int getNumberFrozenRows() {
    return FROZEN_ROWS;
  }

  /**
   * Clears the chart legend and then adds one entry per row in the current order, the totals row
   * included; the returned array is always null.
   */
  public int [] initHistoryLegend()
  {
    if ( TraceLogger.enableTrace ) {
      TraceLogger.entry( DbSummaryAdjuster.class.getName(), "initHistoryLegend", "" );
    }

    HistChartProcessor.initLegend( grr);
    for (int i = 0; i < tableArray.length; i++) {
      RespDbSummary dataRow = tableArray[i];
      String name = getName( dataRow);
      HistChartProcessor.addLegend( grr, name, null, dataRow.ID);
    }

    int[] traceResult = null;
    if ( TraceLogger.enableTrace ) {
      TraceLogger.exit( DbSummaryAdjuster.class.getName(), "initHistoryLegend", traceResult );
    }
    return traceResult;
  }

	/**
	 * IDs come back in current row order, so index i matches grid row i, the totals row included.
	 */
	public int[] getSelectedIDs() {
	  if ( TraceLogger.enableTrace ) {
		TraceLogger.entry( DbSummaryAdjuster.class.getName(), "getSelectedIDs", "" );
	  }

	  int IDarray[] = new int[ tableArray.length];
	  for( int i = 0 ; i < tableArray.length ; i++ ) {

		RespDbSummary dataRow = tableArray[i];
		IDarray[i] = dataRow.ID;
	  }

	  int[] traceResult = IDarray;
	  if ( TraceLogger.enableTrace ) {
		TraceLogger.exit( DbSummaryAdjuster.class.getName(), "getSelectedIDs", traceResult );
	  }
	  return traceResult;
	}

  /**
   * Builds the legend label for a row from the fields that identify it in the current layout.
   */
  private String getName( RespDbSummary dataRow)
  {
    if ( TraceLogger.enableTrace ) {
      TraceLogger.entry( DbSummaryAdjuster.class.getName(), "getName", "dataRow" );
    }

    String name;
	// For subtype 67, a row with computer "h1", instance "i1", database "d1" and tablespace "t1"
	// gets "h1:i1.d1.t1" when its rdbmsType is 0 or 3, and "h1:i1.d1" otherwise.
	if (grr.reportSubtype == 67) {
		if (dataRow.rdbmsType == 0 || dataRow.rdbmsType == 3 ) {
			name = dataRow.computer + ":" + dataRow.instance + "." + dataRow.database + "." + dataRow.tablespace;
		} else {
			name = dataRow.computer + ":" + dataRow.instance + "." + dataRow.database;
		}
    } else if (grr.reportSubtype == 41) {
        name = dataRow.computer + ":" + dataRow.instance + "." + dataRow.database + "." + dataRow.tablespace;      
    } else if (grr.reportSubtype == 42 ||
      grr.reportSubtype == 13 ||
      grr.reportSubtype == 68 ||
      grr.reportSubtype == 70) {
      // Group layouts use creator and name, for example "c1.g1".
      name = dataRow.groupCreator + "." + dataRow.getGroupName();
    } else if ( grr.reportSubtype == 43 ) {
      name = dataRow.computer + ":" + dataRow.instance+ "." + dataRow.database ;
    } else if ( grr.reportSubtype == 44 ) {
      name = dataRow.computer + ":" + dataRow.instance;
    } else if ( grr.reportSubtype == 12 ){
      name = dataRow.computer;
    } else {
      // Layouts with no identifying columns share the one fixed label.
      name = NETWORK;
    }

    String traceResult = name;
    if ( TraceLogger.enableTrace ) {
      TraceLogger.exit( DbSummaryAdjuster.class.getName(), "getName", traceResult );
    }
    return traceResult;
  }

  /**
   * Returns the header label for row -1; otherwise the first index field equal to col chooses the
   * value, and a column matching none of them yields null.
   */
  public Object getCellData( int row, int col)
  {
    if ( TraceLogger.enableTrace ) {
      TraceLogger.entry( DbSummaryAdjuster.class.getName(), "getCellData", "row, col" );
    }

    row += FROZEN_ROWS;
    Object data;

    // row -1 is the header row
    if( row == -1) {
      data =  colNames[col];
    } else {
    	if ( col == GROUP_CREATOR_COL) {
    		data =  tableArray[row].groupCreator;
		} else if ( col == GROUP_NAME_COL) {
    		data =  tableArray[row].getGroupName();
		} else if ( col == COMPUTER_COL) {
    		data =  tableArray[row].computer;
		} else if ( col == INSTANCE_COL){
    		data =  tableArray[row].instance;
		} else if ( col == INSTANCE_TYPE_COL){
      // The totals row shows a blank here because it has no DBMS type of its own.
      if (bHasTotalRow && row == 0) {
        data = " ";
      } else {
        data = DbUtil.getDbmsType( tableArray[row].rdbmsType);
      }
    } else if ( col == TS_TYPE_COL){
      // the tablespace type is carried in otherCount
      if (tableArray[row].otherCount == 1) {
        // In the layout with this column, dbmsType 3, OTHER_COUNT_COL is -1, so otherCount is not
        // also shown as a count.
        data =  SMS;
      } else if (tableArray[row].otherCount == 0) {
        data =  DMS;
      } else {
        data = " ";
      }
    } else if ( col == DATA_TYPE_COL){
      // the data type is carried in freelistBlocks
      if (tableArray[row].freelistBlocks == 0) {
        // In that same dbmsType 3 layout FREELIST_BLOCKS_COL is -1, so this code is not also shown
        // as a block count.
        data =  REGULAR;
      } else if ( tableArray[row].freelistBlocks == 1) {
        data =  LONG;
      } else if ( tableArray[row].freelistBlocks == 2) {
        data =  SYSTEM_TEMP;
      } else if (tableArray[row].freelistBlocks == 3) {
        data =  DECLARED_TEMP;
      } else {
        data = " ";
      }
		} else if ( col == DATABASE_COL){
    		data =  tableArray[row].database;
		} else if ( col == TABLESPACE_COL){
      // Under dbmsType 9, a row whose rdbmsType is 3 shows its tablespace qualified by database,
      // for example "d1.t1".
      if( grr.dbmsType == 9 && tableArray[row].rdbmsType == 3 ) {
        data =  tableArray[row].database + "." + tableArray[row].tablespace;
      } else {
      	data =  tableArray[row].tablespace;
      }
		} else if ( col == TOTAL_SIZE_COL){
    		// Every size column of a row returns the same holder, so reading another column of
    		// that row overwrites the value; callers must use it before the next call for that
    		// row.
    		mLong[row].value = tableArray[row].totalSize;
    		data =  mLong[row];
		} else if ( col == USED_SPACE_COL){
    		mLong[row].value = tableArray[row].usedSpace;
    		data =  mLong[row];
		} else if (col == UNUSED_SPACE_COL) {
    		mLong[row].value = tableArray[row].unusedSpace;
    		data =  mLong[row];
		} else if ( col == FREELIST_BLOCKS_COL){
    		mLong[row].value = tableArray[row].freelistBlocks;
    		data =  mLong[row];
		} else if ( col == TABLE_COUNT_COL){
    		// Count columns share one MutableInteger per row, with the same overwrite rule as the
    		// size holders.
    		mInt[row].value = tableArray[row].tableCount;
    		data =  mInt[row];
		} else if ( col == INDEX_COUNT_COL){
    		mInt[row].value = tableArray[row].indexCount;
    		data =  mInt[row];
		} else if ( col == OTHER_COUNT_COL){
    		mInt[row].value = tableArray[row].otherCount;
    		data =  mInt[row];
		} else {
    		data =  null;
		}
    }

    Object traceResult = data;
    if ( TraceLogger.enableTrace ) {
      TraceLogger.exit( DbSummaryAdjuster.class.getName(), "getCellData", traceResult );
    }
    return traceResult;
  }

  /**
   * Orders group rows by creator and then by group name, using String.compareTo, which is
   * case-sensitive.
   */
  private class GroupSorter implements Comparator
  {
    public int compare( Object o1, Object o2)
    {
      if ( TraceLogger.enableTrace ) {
        TraceLogger.entry( GroupSorter.class.getName(), "compare", "o1, o2" );
      }

    	RespDbSummary r1 = (RespDbSummary) o1;
    	RespDbSummary r2 = (RespDbSummary) o2;

    	int x = r1.groupCreator.compareTo( r2.groupCreator);
    	if ( x != 0 ) {
          int traceResult = x;
          if ( TraceLogger.enableTrace ) {
            TraceLogger.exit( GroupSorter.class.getName(), "compare", traceResult );
          }
          return traceResult;
		}

    	int traceResult = r1.getGroupName().compareTo( r2.getGroupName());
        if ( TraceLogger.enableTrace ) {
          TraceLogger.exit( GroupSorter.class.getName(), "compare", traceResult );
        }
        return traceResult;
    }
  }
  /**
   * Orders by computer, then instance, database and tablespace; this differs from the column
   * order, where the tablespace comes first.
   */
  private class TsSorter implements Comparator
  {
    public int compare( Object o1, Object o2)
    {
      if ( TraceLogger.enableTrace ) {
        TraceLogger.entry( TsSorter.class.getName(), "compare", "o1, o2" );
      }

    	RespDbSummary r1 = (RespDbSummary) o1;
    	RespDbSummary r2 = (RespDbSummary) o2;

    	int x = r1.computer.compareTo( r2.computer);
    	if ( x != 0 ) {
          int traceResult = x;
          if ( TraceLogger.enableTrace ) {
            TraceLogger.exit( TsSorter.class.getName(), "compare", traceResult );
          }
          return traceResult;
		}

    	x = r1.instance.compareTo( r2.instance);
    	if ( x != 0 ) {
          int traceResult = x;
          if ( TraceLogger.enableTrace ) {
            TraceLogger.exit( TsSorter.class.getName(), "compare", traceResult );
          }
          return traceResult;
		}

    	x = r1.database.compareTo( r2.database);
    	if ( x != 0 )
    	{
          int traceResult = x;
          if ( TraceLogger.enableTrace ) {
            TraceLogger.exit( TsSorter.class.getName(), "compare", traceResult );
          }
          return traceResult;
    	}

    	int traceResult = r1.tablespace.compareTo( r2.tablespace);
        if ( TraceLogger.enableTrace ) {
          TraceLogger.exit( TsSorter.class.getName(), "compare", traceResult );
        }
        return traceResult;
    }
  }

  /**
   * Orders database rows by computer, then instance, then database.
   */
  private class DbSorter implements Comparator
  {
    public int compare( Object o1, Object o2)
    {
      if ( TraceLogger.enableTrace ) {
        TraceLogger.entry( DbSorter.class.getName(), "compare", "o1, o2" );
      }

      RespDbSummary r1 = (RespDbSummary) o1;
    	RespDbSummary r2 = (RespDbSummary) o2;

    	int x = r1.computer.compareTo( r2.computer);
    	if ( x != 0 ) {
          int traceResult = x;
          if ( TraceLogger.enableTrace ) {
            TraceLogger.exit( DbSorter.class.getName(), "compare", traceResult );
          }
          return traceResult;
		}

    	x = r1.instance.compareTo( r2.instance);
    	if ( x != 0 ) {
          int traceResult = x;
          if ( TraceLogger.enableTrace ) {
            TraceLogger.exit( DbSorter.class.getName(), "compare", traceResult );
          }
          return traceResult;
		}

    	int traceResult = r1.database.compareTo( r2.database);
        if ( TraceLogger.enableTrace ) {
          TraceLogger.exit( DbSorter.class.getName(), "compare", traceResult );
        }
        return traceResult;
    }
  }

  /**
   * Orders instance rows by computer and then by instance.
   */
  private class InSorter implements Comparator
  {
    public int compare( Object o1, Object o2)
    {
      if ( TraceLogger.enableTrace ) {
        TraceLogger.entry( InSorter.class.getName(), "compare", "o1, o2" );
      }

      RespDbSummary r1 = (RespDbSummary) o1;
    	RespDbSummary r2 = (RespDbSummary) o2;

    	int x = r1.computer.compareTo( r2.computer);
    	if ( x != 0 ) {
          int traceResult = x;
          if ( TraceLogger.enableTrace ) {
            TraceLogger.exit( InSorter.class.getName(), "compare", traceResult );
          }
          return traceResult;
		}

    	int traceResult = r1.instance.compareTo( r2.instance);
        if ( TraceLogger.enableTrace ) {
          TraceLogger.exit( InSorter.class.getName(), "compare", traceResult );
        }
        return traceResult;
    }
  }

  /**
   * Orders rows by computer alone.
   */
  private class CompSorter implements Comparator
  {
    public int compare( Object o1, Object o2)
    {
      if ( TraceLogger.enableTrace ) {
        TraceLogger.entry( CompSorter.class.getName(), "compare", "o1, o2" );
      }

      RespDbSummary r1 = (RespDbSummary) o1;
      RespDbSummary r2 = (RespDbSummary) o2;

      int traceResult = r1.computer.compareTo( r2.computer);
      if ( TraceLogger.enableTrace ) {
        TraceLogger.exit( CompSorter.class.getName(), "compare", traceResult );
      }
      return traceResult;
    }
  }

  /**
   * Builds a new array one longer than tableArray, with a totals row at index 0 and the original
   * rows shifted down by one.
   */
  private void addTotal(){
    if ( TraceLogger.enableTrace ) {
	  TraceLogger.entry( DbSummaryAdjuster.class.getName(), "addTotal", "" );
	}

    bHasTotalRow = true;
    RespDbSummary[] plusArray = new RespDbSummary[rows+1];
    plusArray[0] = new RespDbSummary();
    // Only the label field of the layout's first frozen column is set to a blank; every other text
    // field of the totals row is left as the constructor made it.
    if (grr.reportSubtype == 42 ||
      grr.reportSubtype == 68 ||
      grr.reportSubtype == 70 ||
      grr.reportSubtype == 13) {
      plusArray[0].groupCreator = " ";
    } else if (grr.reportSubtype == 41 ||
      grr.reportSubtype == 67) {
      if( grr.dbmsType == 3 ) {
      	plusArray[0].database = " ";
      } else {
        plusArray[0].tablespace = " ";
      }
    }else  if (grr.reportSubtype == 44) {
      plusArray[0].instance = " ";
    } else  if (grr.reportSubtype == 43) {
      plusArray[0].database = " ";
    } else {
      plusArray[0].computer = " ";
    }

    // Only positive values are added, so zero and negative entries are ignored; sizes 100, -1 and
    // 50 give a total of 150.
    for (int ix=0; ix<rows; ix++) {
      if (tableArray[ix].freelistBlocks > 0) {
        plusArray[0].freelistBlocks += tableArray[ix].freelistBlocks;
      }
      if (tableArray[ix].indexCount > 0) {
        plusArray[0].indexCount += tableArray[ix].indexCount;
      }
      if (tableArray[ix].otherCount > 0) {
        plusArray[0].otherCount += tableArray[ix].otherCount;
      }
      if (tableArray[ix].tableCount > 0) {
        plusArray[0].tableCount += tableArray[ix].tableCount;
      }
      if (tableArray[ix].totalSize > 0) {
        plusArray[0].totalSize += tableArray[ix].totalSize;
      }
      if (tableArray[ix].unusedSpace > 0) {
        plusArray[0].unusedSpace += tableArray[ix].unusedSpace;
      }
      if (tableArray[ix].usedSpace > 0) {
        plusArray[0].usedSpace += tableArray[ix].usedSpace;
      }

      plusArray[ix+1] = tableArray[ix];
    }
    // Replacing the array and incrementing rows keeps the later allocations and loops in
    // adjustInit and adjustData in step with the new length.
    tableArray = plusArray;
    frozenRows++;
    rows++;

    if ( TraceLogger.enableTrace ) {
      TraceLogger.exit( DbSummaryAdjuster.class.getName(), "addTotal" );
    }
  }
}
