/*
 * Turns an array of Rdbms rows into a report table of database instances. The constructor uses
 * grr.dbmsType to choose a column layout, the index of each movable column and a renderer code per
 * column, and uses grr.reportSubtype to choose a row comparator. adjust must run before the table
 * is read: it stores the rows, allocates one reusable integer holder and one reusable date holder
 * per row, fills in computer names unless in batch mode, and sorts the rows. getCellData then maps
 * a row and column index to a value, using the column indices and holders set up earlier.
 */
package com.syrerio.itsrm.Db.common;

import com.syrerio.itsrm.TStorm.common.ColumnDescriptor;
import com.syrerio.itsrm.TStorm.common.CustomReportDataAdjuster;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

/**
 * The first four columns sit at the same index in every layout; the rest move with the layout and
 * are -1 when the layout lacks them.
 */
public class InstanceAssetAdjuster extends CustomReportDataAdjuster
{

    //Column names
    static final String INSTANCE = MessageLog.getMessageNoID("DBG0010L");
    static final String COMPUTER = MessageLog.getMessageNoID("STG1102L");
    static final String VERSION = MessageLog.getMessageNoID("DBG0013L");
    static final String HOME = MessageLog.getMessageNoID("DBG0253L");
    static final String PORT = MessageLog.getMessageNoID("DBG0014L");
    static final String LOGON_ID = MessageLog.getMessageNoID("DBG0015L");
    static final String PROBE_STATUS = MessageLog.getMessageNoID("DBG0016L");
    static final String START_TIME = MessageLog.getMessageNoID("DBG0018L");
    static final String PROBE_TIME = MessageLog.getMessageNoID("DBG0017L");
    static final String DBMS_TYPE = MessageLog.getMessageNoID("DBG0011L");
    
    /**
     * getCellData returns this for any column index that matches none of the layout's columns.
     */
    static final String BLANK = " ";
    
    //DbProbe status texts
    static final String IN_PROGRESS = MessageLog.getMessageNoID("STG1121T");
    static final String FAILURE = MessageLog.getMessageNoID("STG1122T");
    static final String SUCCESS = MessageLog.getMessageNoID("STG1123T");
    /**
     * Shown for every probe status other than 0, 1 or 2.
     */
    public static final String NEVER_PROBED = MessageLog.getMessageNoID("DBG0108L");


    //Default column headers for each DbmsType
    public String[] colNames;
    /**
     * Each array's order must agree with the column indices the constructor assigns; for example,
     * START_TIME is at 8 and PROBE_TIME at 9 in this layout.
     */
    public static final String[] colNamesOra = { INSTANCE, COMPUTER, DBMS_TYPE, VERSION,
            HOME, PORT, LOGON_ID, PROBE_STATUS, START_TIME, PROBE_TIME };
    /**
     * This layout and colNamesSyb have no start time column, so PROBE_TIME moves up to index 8.
     */
    public static final String[] colNamesUdb = { INSTANCE, COMPUTER, DBMS_TYPE, VERSION,
            HOME, PORT, LOGON_ID, PROBE_STATUS, PROBE_TIME };
    public static final String[] colNamesSyb = { INSTANCE, COMPUTER, DBMS_TYPE, VERSION,
            HOME, PORT, LOGON_ID, PROBE_STATUS, PROBE_TIME };
    /**
     * With HOME dropped, every later column moves down by one, so PORT is at 4 and PROBE_TIME at
     * 7.
     */
    public static final String[] colNamesSS = { INSTANCE, COMPUTER, DBMS_TYPE,
            VERSION, PORT, LOGON_ID, PROBE_STATUS, PROBE_TIME };

    //Column numbers
    static final int INSTANCE_COL = 0; //instance name
    static final int COMPUTER_COL = 1;
    static final int DBMS_TYPE_COL = 2;
    static final int VERSION_COL = 3;
    /**
     * Set per layout by the constructor; -1 marks a column that is not in the layout, and
     * getCellData's comparisons never match it for a non-negative column index.
     */
    private int HOME_COL;
    private int PORT_COL;
    private int LOGON_ID_COL;
    private int PROBE_STATUS_COL;
    private int START_TIME_COL;
    private int PROBE_TIME_COL;

    public GuiReportReq grr;

    //For sorting rows
    private Comparator sorter;

    public Rdbms[] tableArray;
    public Rdbms node;
    //Renderer to know how to display each column
    private int[] rendererArray;
    /**
     * One MutableInteger and one Date per row, reused on every getCellData call, so a value
     * returned earlier is overwritten by a later call for the same row; for example, the start
     * time and probe time of a row share mDate[row].
     */
    private MutableInteger[] mInt;
    private Date[] mDate;
    
    private int currentColumn;
  

    /**
     * When true, adjustData leaves the rows' computer names as they came in.
     */
    private boolean batch;
    private int rowCount;
    
    public static final int FROZEN_COLUMNS = 1;
    public static final int BY_DBMSTYPE = 61;


    public InstanceAssetAdjuster(GuiReportReq grr) 
    {
        super (grr);
        if(TraceLogger.enableTrace)
        {
            TraceLogger.entry(InstanceAssetAdjuster.class.getName(),
                                "InstanceAssetAdjuster", "grr");
        }
        this.grr = grr;
        // frozenColumns comes from the base class and is set to 1 here.
        frozenColumns = FROZEN_COLUMNS;
     
        // Codes 9 and 0 select the colNamesOra layout, 3 selects colNamesUdb, 2 selects
        // colNamesSyb, and every other code falls through to colNamesSS.
        if (grr.dbmsType == 9 || grr.dbmsType == 0)  //Oracle or Custom Report (dbmsType=0)
        {
            this.colNames = colNamesOra;
            HOME_COL = 4;
            PORT_COL = 5;
            LOGON_ID_COL = 6;
            PROBE_STATUS_COL = 7;
            START_TIME_COL = 8;
            PROBE_TIME_COL = 9;
        }
        else if (grr.dbmsType == 3)
        {
            colNames = colNamesUdb;
            HOME_COL = 4;
            PORT_COL = 5;
            LOGON_ID_COL = 6;
            PROBE_STATUS_COL = 7;
            START_TIME_COL = -1;
            PROBE_TIME_COL = 8;
        }
        else if (grr.dbmsType == 2)
        {
            colNames = colNamesSyb;
            HOME_COL = 4;
            PORT_COL = 5;
            LOGON_ID_COL = 6;
            PROBE_STATUS_COL = 7;
            START_TIME_COL = -1;
            PROBE_TIME_COL = 8;
        }
        else //SQL Server
        {
            colNames = colNamesSS;
            HOME_COL = -1;
            PORT_COL = 4;
            LOGON_ID_COL = 5;
            PROBE_STATUS_COL = 6;
            START_TIME_COL = -1;
            PROBE_TIME_COL = 7;
        }
        
        // The array is sized from the layout as chosen here, before getCustomizedColNames replaces
        // colNames below.
        rendererArray = new int[colNames.length];
            
        // The -1 checks keep layouts without a port, start time or probe time column from indexing
        // outside the array.
        if(PORT_COL > -1) //int
            rendererArray[PORT_COL]=5;
        if(START_TIME_COL > -1) //date
            rendererArray[START_TIME_COL]=1;
        if(PROBE_TIME_COL > -1)
            rendererArray[PROBE_TIME_COL]=1;
            
        // Subtype 44 leaves firstColumn at the base class value, and every unlisted subtype sorts
        // by probe time. Subtype 53 copies START_TIME_COL, which is -1 in every layout except
        // colNamesOra.
        if(grr.reportSubtype == 44)
        {
            sorter = new NameSorter();
        }
        else if (grr.reportSubtype == 54) 
        {
            sorter = new VersionSorter();
            firstColumn = VERSION_COL;
        }
        else if (grr.reportSubtype == 53) 
        {
            sorter = new StartTimeSorter();
            firstColumn = START_TIME_COL;
        }
        else if (grr.reportSubtype == 65) 
        {
            sorter = new DbmsTypeSorter();
            firstColumn = DBMS_TYPE_COL;
        }
        else  //By probe time
        {
            sorter = new ProbeTimeSorter();
            firstColumn = PROBE_TIME_COL;
        }
        colNames = getCustomizedColNames(colNames);
        if(TraceLogger.enableTrace)
        {
            TraceLogger.exit(InstanceAssetAdjuster.class.getName(),
                    "InstanceAssetAdjuster");
        }
	}


    /**
     * The order is required: adjustInit sets tableArray and the holders that adjustData and the
     * sort read, and adjustData runs before the sort so that NameSorter compares the looked-up
     * computer names.
     */
    public void adjust(Object[] dataArray, boolean batch)
    {
        if(TraceLogger.enableTrace)
        {
            TraceLogger.entry(InstanceAssetAdjuster.class.getName(),
                                "adjust", "dataArray, batch");
        }
        adjustInit(dataArray, batch);
        adjustData();

        //Sort the table.
        Arrays.sort(tableArray, sorter);
        if(TraceLogger.enableTrace)
        {
            TraceLogger.exit(InstanceAssetAdjuster.class.getName(),
                                "adjust");
        }
    }
    
    /**
     * adjustInit stores the rows to be displayed and the batch flag, and
     * allocates the per-row holders used for cell values.
     */
    public void adjustInit(Object[] dataArray, boolean batch) 
    {
        
    	if(TraceLogger.enableTrace)
        {
    		TraceLogger.entry(InstanceAssetAdjuster.class.getName(), 
                                "adjustInit", "dataArray, batch");
        }

        this.batch = batch;
        // The array's runtime type must be Rdbms[]; any other array type throws ClassCastException
        // here.
        tableArray = (Rdbms[]) dataArray;

        //Initialize tables needed to display constrained column values
        rowCount = tableArray.length;
        mDate = new Date[rowCount];
        mInt = new MutableInteger[rowCount];
        // Allocates fresh holders on every call, so values returned for an earlier data set are
        // not changed by later getCellData calls; an empty input gives zero rows and no holders.
        for (int ix=0; ix<rowCount; ix++) 
        {
            mDate[ix] = new Date();
            mInt[ix] = new MutableInteger();
        }
        if(TraceLogger.enableTrace)
        {
            TraceLogger.exit(InstanceAssetAdjuster.class.getName(), 
                                "adjustInit");
        }
    }



    /**
     * adjustData fills in the computer name of each row when not running
     * in batch mode.
     */
    public void adjustData() 
    {
        if(TraceLogger.enableTrace)
        {
            TraceLogger.entry(InstanceAssetAdjuster.class.getName(), 
                                        "adjustData", "");
        }
        
        if (!batch)
        {
            for (int ix=0; ix<rowCount; ix++) 
            {
                node = tableArray[ix];
                // Replaces the name on the shared Rdbms object with the gcTSName of the computer
                // that GuiMain.getComputer returns for rdbComputerID.
                node.rdbComputerName = GuiMain.getComputer(node.rdbComputerID).gcTSName;
            }
        }
        if(TraceLogger.enableTrace)
        {
            TraceLogger.exit(InstanceAssetAdjuster.class.getName(), 
                                    "adjustData");
        }
    }


    
    /**
     * Clears the computer name of the first row.
     */
    public void undo() 
    {
        if(TraceLogger.enableTrace)
        {
            TraceLogger.entry(InstanceAssetAdjuster.class.getName(), "undo", "");
        }
        // Reads row 0 directly, so at least one row must be loaded or this throws
        // ArrayIndexOutOfBoundsException.
        node = tableArray[0];
        node.rdbComputerName = null;
        if(TraceLogger.enableTrace)
        {
            TraceLogger.exit(InstanceAssetAdjuster.class.getName(), "undo");
        }
    }



    
    protected void addValidValues(ColumnDescriptor[] colArray)
    {
        if(TraceLogger.enableTrace)
        {
            TraceLogger.entry(InstanceAssetAdjuster.class.getName(), 
                    "addValidValues", "colArray");
        }
        // Index 2 is DBMS_TYPE_COL in every layout, so the fixed index is correct here.
        colArray[2].cdValidValue = ColumnDescriptor.DBMS_TYPES;
        //Probe status values plus the "never probed" value
        int[] probeStatus = new int[ColumnDescriptor.PROBE_STATUS.length + 1];
        System.arraycopy(ColumnDescriptor.PROBE_STATUS, 0, probeStatus, 0, ColumnDescriptor.PROBE_STATUS.length);
        probeStatus[probeStatus.length - 1] = 34;
        // PROBE_STATUS_COL is 7 for most layouts and 6 for colNamesSS, so this indexing follows
        // the layout chosen in the constructor.
        colArray[this.PROBE_STATUS_COL].cdValidValue = probeStatus;
        if(TraceLogger.enableTrace)
        {
            TraceLogger.exit(InstanceAssetAdjuster.class.getName(), 
                    "addValidValues");
        }
    }


    /**
     * Reads tableArray, so it is only valid after adjustInit has run.
     */
    public int getNumberRows() {
        return tableArray.length;
    }

    
	/**
	 * Counts the customized names returned by getCustomizedColNames, which may differ from the
	 * length used for rendererArray.
	 */
	public int getNumberColumns() {
        return this.colNames.length;
    }

    
	public int[] getRenderers() {
        return this.rendererArray;
    }
	


    public int getFirstColumn() {
        return this.firstColumn;
    }

    /**
     * Column indices are tested in a fixed order. Absent columns hold -1 and never match. The port
     * and time columns return the row's reused holder rather than a new object.
     */
    public Object getCellData(int row, int col)
    {
        if(TraceLogger.enableTrace)
        {
            TraceLogger.entry(InstanceAssetAdjuster.class.getName(), 
                                "getCellData", "row, col");
        }

        Object data;
        if (col==INSTANCE_COL) 
        {
            data = tableArray[row].rdbName;
        }
        else if (col == COMPUTER_COL) 
        {
            data = tableArray[row].rdbComputerName;
        }
        else if (col == DBMS_TYPE_COL)
        {
            data = DbUtil.getDbmsType(tableArray[row].rdbType);
        }
        else if (col == VERSION_COL)
        {
            data = tableArray[row].rdbVersion;
        }
        else if (col == HOME_COL)
        {
            data = tableArray[row].rdbHome;
        }
        else if (col == PORT_COL) 
        {
            // The port is copied into the row's MutableInteger each call, so the holder always
            // reflects the current rdbPort.
            mInt[row].value = tableArray[row].rdbPort;
            data = mInt[row];
        }
        else if (col == LOGON_ID_COL) 
        {
            data = tableArray[row].rdbLoginID;
        }
        else if (col == PROBE_STATUS_COL)
        {
            
            // node is an instance field that adjustData and undo also overwrite; it keeps only the
            // last row touched.
            node = tableArray[row];
            // Status codes 0, 1 and 2 map to in progress, failure and success; any other code,
            // including negative ones, shows as never probed.
            if (node.rdbProbeStatus == 0)
            {
                data = IN_PROGRESS; //In progress
            }
            else if (node.rdbProbeStatus == 1)
            {
                data = FAILURE; //Failure
            }
            else if (node.rdbProbeStatus == 2)
            {
                data = SUCCESS; //Success:
            }
            else
            {
                data = NEVER_PROBED; //Never Probed
            }

        }
        else if (col == START_TIME_COL)
        {
            // Sets the row's shared Date to the stored millisecond value, replacing whatever the
            // probe time column last put there.
            mDate[row].setTime(tableArray[row].rdbLastStartTime);
            data = mDate[row];
        }
        else if (col == PROBE_TIME_COL)
        {
            mDate[row].setTime(tableArray[row].rdbLastProbeTime);
            data = mDate[row];
        }
         else 
        {
            data = BLANK;
        }
        Object traceResult = data;
        if(TraceLogger.enableTrace)
        {
            TraceLogger.exit(InstanceAssetAdjuster.class.getName(),
                                "getCellData", traceResult);
        }
        return traceResult;
    }

    // Assorted comparators
    private class NameSorter implements Comparator 
    {
        /**
         * Orders rows by computer name and then by instance name, both ascending String
         * comparisons; both fields must be non-null, or compareTo throws NullPointerException.
         */
        public int compare(Object o1, Object o2) 
        {
            if(TraceLogger.enableTrace)
            {
                TraceLogger.entry(NameSorter.class.getName(), 
                                    "compare", "o1, o2");
            }
            Rdbms r1 = (Rdbms) o1;
            Rdbms r2 = (Rdbms) o2;
            
            //First sort by computer name
            int x = r1.rdbComputerName.compareTo(r2.rdbComputerName);
            if (x != 0)
            {
                int traceResult = x;
                if(TraceLogger.enableTrace)
                {
                    TraceLogger.exit(NameSorter.class.getName(), 
                                        "compare", traceResult);
                }
                return traceResult;
            }
            
            //If computer is equal, sort by instance Name
            int traceResult = r1.rdbName.compareTo(r2.rdbName);
            if(TraceLogger.enableTrace)
            {
                TraceLogger.exit(NameSorter.class.getName(), 
                                    "compare", traceResult);
            }
            return traceResult;
        }
    }
    

    private class VersionSorter implements Comparator 
    {
        public int compare(Object o1, Object o2) 
        {
            if(TraceLogger.enableTrace)
            {
                TraceLogger.entry(VersionSorter.class.getName(), 
                                    "compare", "o1, o2");
            }
            Rdbms r1 = (Rdbms) o1;
            Rdbms r2 = (Rdbms) o2;
            // Compares version strings character by character, so "10.2" sorts before "9.0"
            // because '1' is less than '9'.
            int traceResult = r1.rdbVersion.compareTo(r2.rdbVersion);
            if(TraceLogger.enableTrace)
            {
                TraceLogger.exit(VersionSorter.class.getName(), 
                                    "compare", traceResult);
            }
            return traceResult;
        }
    }

    private class DbmsTypeSorter implements Comparator 
    {
        public int compare(Object o1, Object o2) 
        {
            if(TraceLogger.enableTrace)
            {
                TraceLogger.entry(DbmsTypeSorter.class.getName(), 
                                    "compare", "o1, o2");
            }
            Rdbms r1 = (Rdbms) o1;
            Rdbms r2 = (Rdbms) o2;
            // Sorts by the display name that DbUtil.getDbmsType returns, not by the numeric
            // rdbType, so the order follows the text of the names.
            String r1name = DbUtil.getDbmsType(r1.rdbType);
            String r2name = DbUtil.getDbmsType(r2.rdbType);
            int traceResult = r1name.compareTo(r2name);
            if(TraceLogger.enableTrace)
            {
                TraceLogger.exit(DbmsTypeSorter.class.getName(), 
                                    "compare", traceResult);
            }
            return traceResult;
        }
    }


    
    private class StartTimeSorter implements Comparator 
    {
        public int compare(Object o1, Object o2) 
        {
        	if(TraceLogger.enableTrace)
            {
        		TraceLogger.entry(StartTimeSorter.class.getName(), 
                                    "compare", "o1, o2");
            }
            Rdbms r1 = (Rdbms) o1;
            Rdbms r2 = (Rdbms) o2;
            // Returns -1 when r1 started later, so the newest start time comes first. The time
            // values are compared directly, so no subtraction is needed to get the result.
            if (r1.rdbLastStartTime>r2.rdbLastStartTime)
            {
                int traceResult = -1;
                if(TraceLogger.enableTrace)
                {
                    TraceLogger.exit(StartTimeSorter.class.getName(), 
                                        "compare", traceResult);
                }
                return traceResult;
            }
            else if (r1.rdbLastStartTime<r2.rdbLastStartTime)
            {
                int traceResult = 1;
                if(TraceLogger.enableTrace)
                {
                    TraceLogger.exit(StartTimeSorter.class.getName(), 
                                        "compare", traceResult);
                }
                return traceResult;
            }
            else
            {
                int traceResult = 0;
                if(TraceLogger.enableTrace)
                {
                    TraceLogger.exit(StartTimeSorter.class.getName(), 
                                        "compare", traceResult);
                }
                return traceResult;
            }
        }
    }
    
    
    private class ProbeTimeSorter implements Comparator 
    {
        public int compare(Object o1, Object o2) 
        {
        	if(TraceLogger.enableTrace)
            {
        		TraceLogger.entry(ProbeTimeSorter.class.getName(), 
                                      "compare", "o1, o2");
        	}
            Rdbms r1 = (Rdbms) o1;
            Rdbms r2 = (Rdbms) o2;
            // Newest probe time first, the same way as StartTimeSorter. Equal times return 0, and
            // Arrays.sort on objects is stable, so rows with equal times keep the order they had
            // after adjustData.
            if (r1.rdbLastProbeTime>r2.rdbLastProbeTime)
            {
                int traceResult = -1;
                if(TraceLogger.enableTrace)
                {
                    TraceLogger.exit(ProbeTimeSorter.class.getName(), 
                                        "compare", traceResult);
                }
                return traceResult;
            }
            else if (r1.rdbLastProbeTime<r2.rdbLastProbeTime)
            {
                int traceResult = 1;
                if(TraceLogger.enableTrace)
                {
                    TraceLogger.exit(ProbeTimeSorter.class.getName(), 
                                        "compare", traceResult);
                }
                return traceResult;
            }
            else
            {
                int traceResult = 0;
                if(TraceLogger.enableTrace)
                {
                    TraceLogger.exit(ProbeTimeSorter.class.getName(), 
                                        "compare", traceResult);
                }
                return traceResult;
            }
                
    	}
    }

}
