/*
 * Supplies the database GUI table with rows of Rdbms records and turns each record field into a
 * displayable cell. adjust (or replaceArray) adopts the record array and sorts it in place by
 * computer name, then instance name, through InstanceSorter; on non-batch loads, adjust first
 * fills agent and computer names from GuiMain. The table then reads cells through getCellData,
 * which maps each column index to a record field. Type and probe-status codes become localized
 * labels, and the port and time cells come back in reused per-row holder objects. adjust must run
 * before getCellData so that tableArray and the holder arrays exist.
 */
package com.syrerio.itsrm.Db.common;

import com.ibm.srm.dc.common.sra.client.SRAConstants;
import com.syrerio.itsrm.TStorm.common.CustomReportDataAdjuster;
import com.syrerio.itsrm.TStorm.common.ReportDataAdjuster;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Map;

/**
 * Adjuster for the Database GUI DbTableModel
 * knows about rdbms tables
 */

public class RdbmsAdjuster
    extends ReportDataAdjuster {

    static final String COMPUTER = MessageLog.getMessageNoID("STG1102L");
    static final String INSTANCE = MessageLog.getMessageNoID("DBG0012L");
    static final String RDBMS_TYPE = MessageLog.getMessageNoID("DBG0011L");
    static final String RDBMS_VERSION = MessageLog.getMessageNoID("DBG0013L");
    static final String RDBMS_HOME = MessageLog.getMessageNoID("DBG0253L");
    static final String LOGIN_ID = MessageLog.getMessageNoID("DBG0015L");
    static final String PORT = MessageLog.getMessageNoID("DBG0014L");
    static final String START_TIME = MessageLog.getMessageNoID("DBG0018L");
    static final String PROBE_TIME = MessageLog.getMessageNoID("DBG0017L");
    static final String PROBE_STATUS = MessageLog.getMessageNoID("DBG0016L");
    static final String ORACLE = MessageLog.getMessageNoID("DBG0040L");
    static final String SQLSERVER = MessageLog.getMessageNoID("DBG0041L");
    static final String IN_PROGRESS = MessageLog.getMessageNoID("DBG0042L");
    static final String SUCCESS = MessageLog.getMessageNoID("DBG0044L");
    static final String FAILURE = MessageLog.getMessageNoID("DBG0043L");
    static final String NEVER_PROBED = MessageLog.getMessageNoID("DBG0108L");
    static final String SYBASE = MessageLog.getMessageNoID("DBG0500L");
    static final String JDBC_DRIVER = MessageLog.getMessageNoID("DBG0583L");
    static final String UDB = MessageLog.getMessageNoID("DBG2000L");
    static final String AGENT = MessageLog.getMessageNoID("NAG0017L");
    
    /**
     * Column labels in display order; each position must match the matching *_COL index declared
     * below.
     */
    public static final String[] colNames = { COMPUTER, INSTANCE, RDBMS_TYPE, LOGIN_ID,
					      PORT, RDBMS_VERSION, RDBMS_HOME, JDBC_DRIVER, AGENT, START_TIME, 
					      PROBE_TIME, PROBE_STATUS };

    /**
     * Indexed directly by rdbType, so code 0 shows ORACLE, 1 SQLSERVER, 2 SYBASE and 3 UDB; any
     * other code is out of range for this array.
     */
    private static final String[] TYPE_NAMES = { ORACLE, SQLSERVER, SYBASE , UDB };
    /**
     * Indexed directly by rdbProbeStatus: 0 in progress, 1 failure, 2 success, 3 never probed.
     */
    private static final String[] PROBE_STATUS_TEXT = { IN_PROGRESS, FAILURE, SUCCESS, NEVER_PROBED };

    /**
     * Column indexes used by getCellData and the constructor; renumbering one requires reordering
     * colNames to match.
     */
    private final int COMPUTER_COL = 0;
    private final int INSTANCE_COL = 1;
    private final int RDBMS_TYPE_COL = 2;
    private final int LOGIN_ID_COL = 3;
    private final int PORT_COL = 4;
    private final int RDBMS_VERSION_COL = 5;
    private final int RDBMS_HOME_COL = 6;
    private final int JDBC_DRIVER_COL = 7;
    private final int AGENT_COL = 8;
    private final int START_TIME_COL = 9;
    private final int PROBE_TIME_COL = 10;
    private final int PROBE_STATUS_COL = 11;

    private Comparator sorter;
    public Rdbms[] tableArray;
    public Rdbms tableNode;
    /**
     * Renderer code per column: 0 for the default, 1 for the date renderer used by the two time
     * columns.
     */
    private int[] rendererArray;
    /**
     * Per-row holders that getCellData overwrites and returns instead of allocating a new object
     * on each read. A caller that keeps a returned value sees it change when the same row is read
     * again. Both time columns share one Date per row.
     */
    private MutableInteger[] mInt;
    private Date[] mDate;
    /**
     * Set to 2 in the constructor, so the computer and instance columns, which are also the sort
     * keys, stay fixed.
     */
    public int frozenColumns;
    private int currentColumn;
    private boolean batch;
    /**
     * Computer id to host type, consulted only by the JDBC driver column.
     */
    private Map<Integer, Short> hostTypeMap;

    /**
     * Constructor
     * @param hostTypeMap host type for each computer id
     */
    public RdbmsAdjuster(Map<Integer, Short> hostTypeMap) {
	if (TraceLogger.enableTrace)
	    TraceLogger.entry(RdbmsAdjuster.class.getName(), "RdbmsAdjuster", "");

	sorter = new InstanceSorter();
	frozenColumns = 2;
	rendererArray = new int[colNames.length];
	// date renderer for the time columns
	rendererArray[START_TIME_COL] = 1;
	rendererArray[PROBE_TIME_COL] = 1;
	this.hostTypeMap = hostTypeMap;
	
	if (TraceLogger.enableTrace)
	    TraceLogger.exit(RdbmsAdjuster.class.getName(), "RdbmsAdjuster");
    }
  
    /**
     * Adjust the data before display by changing it to something better
     * @param dataArray original data, passed by reference and adjusted here
     */
    public void adjust(Object[] dataArray, boolean batch) {
	if (TraceLogger.enableTrace)
	    TraceLogger.entry(RdbmsAdjuster.class.getName(), "adjust",
                              "dataArray, batch");

	this.batch = batch;
	// dataArray must really be an Rdbms[]. The caller's own array is adopted, not copied, so the
	// sort below reorders it too.
	tableArray = (Rdbms[])dataArray;
	int count = tableArray.length;

	int index;
	// The first call sizes the holders to this call's row count; each later call appends that many
	// more. For example, a call with 5 rows and then one with 3 leaves 8 holders, with the old 5
	// copied over and index starting at 5.
	if (mInt == null) {
	    mInt = new MutableInteger[count];
	    mDate = new Date[count];
	    index = 0;
	} else {
	    // must extend the array for additional batches
	    int appendCount = count + mInt.length;
	    MutableInteger[] oldInt = mInt;
	    mInt = new MutableInteger[appendCount];
	    System.arraycopy(oldInt, 0, mInt, 0, oldInt.length);
	    Date[] oldDate = mDate;
	    mDate = new Date[appendCount];
	    System.arraycopy(oldDate, 0, mDate, 0, oldDate.length);
	    index = oldInt.length;
	}
	// Only the newly added slots get fresh holder objects.
	for (; index < mInt.length; index++) {
	    mInt[index] = new MutableInteger();
	    mDate[index] = new Date();
	}

	// Name lookups through GuiMain happen only for non-batch loads; batch loads keep the names
	// already in the records.
	if (!batch) {
	    for (index = 0; index < count; index++) {
		Rdbms node = tableArray[index];
		int cid = node.rdbScanningCompID;
		// use the computer TS name as the rdbScanningCompName
		node.rdbScanningCompName = GuiMain.getComputer(cid).gcTSName;
		// The computer's own TS name is used only when the record has no computer name, which also
		// keeps the sort key filled.
		if (Util.isEmpty(node.rdbComputerName)) {
		    // try to replace rdbComputerName 
		    // with the computer TS name
		    cid = node.rdbComputerID;
		    node.rdbComputerName = GuiMain.getComputer(cid).gcTSName;
		}
	    }
	}
	if (sorter != null)
	    Arrays.sort(tableArray, sorter);

	if (TraceLogger.enableTrace)
	    TraceLogger.exit(RdbmsAdjuster.class.getName(), "adjust");
    }
    
    /**
     * Replace the tableArray with one that was adjusted elsewhere
     */
    public void replaceArray(Object dataArray) {
	if (TraceLogger.enableTrace)
	    TraceLogger.entry(RdbmsAdjuster.class.getName(), "replaceArray",
                              "dataArray");

	// Unlike adjust, this neither resolves names nor grows the holder arrays; it only adopts and
	// sorts the array.
	tableArray = (Rdbms[])dataArray;
	if (sorter != null)
	    Arrays.sort(tableArray, sorter);

	if (TraceLogger.enableTrace)
	    TraceLogger.exit(RdbmsAdjuster.class.getName(), "replaceArray");
    }
 
    /**
     * Get column names
     * @return column names
     */
    public String[] getLabels() {
	return colNames;
    }
    
    /**
     * Get the number of rows in the report
     * @return the number of rows in the report
     */
    public int getNumberRows() {
	// Needs adjust or replaceArray to have set tableArray first.
	return tableArray.length;
    }

    /**
     * Get the number of columns in the report
     * @return the number of columns in the report
     */
    public int getNumberColumns() {
	return colNames.length;
    }
    
    /**
     * Get the defined renderers of each column
     * @return the defined renderers of each column
     */
    public int[] getRenderers() {
	return rendererArray;
    }

    /**
     * Get the data or a derivitive of the data to be used in the report
     * @param row the row of the desired data
     * @param col the column of the desired data
     * @return the data or a derivitive of the data
     */
    public Object getCellData(int row, int col) {
	if (TraceLogger.enableTrace)
	    TraceLogger.entry(RdbmsAdjuster.class.getName(), "getCellData",
                              "row, col");

	Object traceResult;
	// Each branch logs its value on the trace exit before returning it.
	if (col == COMPUTER_COL) {
	    traceResult = tableArray[row].rdbComputerName;
	    if (TraceLogger.enableTrace)
		TraceLogger.exit(RdbmsAdjuster.class.getName(), 
                                 "getCellData", traceResult);
	    return traceResult;
	} else if (col == INSTANCE_COL) {
	    traceResult = tableArray[row].rdbName;
	    if (TraceLogger.enableTrace)
		TraceLogger.exit(RdbmsAdjuster.class.getName(), 
                                 "getCellData", traceResult);
	    return traceResult;
	} else if (col == RDBMS_TYPE_COL) {
	    traceResult = TYPE_NAMES[tableArray[row].rdbType];
	    if (TraceLogger.enableTrace)
		TraceLogger.exit(RdbmsAdjuster.class.getName(), 
                                 "getCellData", traceResult);
	    return traceResult;
	} else if (col == LOGIN_ID_COL) {
	    traceResult = tableArray[row].rdbLoginID;
	    if (TraceLogger.enableTrace)
		TraceLogger.exit(RdbmsAdjuster.class.getName(), 
                                 "getCellData", traceResult);
	    return traceResult;
	} else if (col == PORT_COL) {
	    // The port goes into the row's reused MutableInteger rather than being boxed anew.
	    mInt[row].value = tableArray[row].rdbPort;
	    traceResult = mInt[row];
	    if (TraceLogger.enableTrace)
		TraceLogger.exit(RdbmsAdjuster.class.getName(), 
                                 "getCellData", traceResult);
	    return traceResult;
	} else if (col == RDBMS_VERSION_COL) {
	    traceResult = tableArray[row].rdbVersion;
	    if (TraceLogger.enableTrace)
		TraceLogger.exit(RdbmsAdjuster.class.getName(), 
                                 "getCellData", traceResult);
	    return traceResult;
	} else if (col == RDBMS_HOME_COL) {
	    traceResult = tableArray[row].rdbHome;
	    if (TraceLogger.enableTrace)
		TraceLogger.exit(RdbmsAdjuster.class.getName(), 
                                 "getCellData", traceResult);
	    return traceResult;
	} else if (col == JDBC_DRIVER_COL) {
	    short comType = -1;
	    // The host type stays -1 when the record's computer id is not in the map, and that -1 is
	    // what isNativeAgent then receives.
	    if (this.hostTypeMap.containsKey(tableArray[row].rdbComputerID)) {
		comType = hostTypeMap.get(tableArray[row].rdbComputerID).shortValue();
	    }
	    // Shows the NA label when no driver was recorded or the computer's host type is a native
	    // agent; otherwise the driver text is shown.
	    if (tableArray[row].rdbJdbcDriver==null || SRAConstants.isNativeAgent(comType)) {
		traceResult = CustomReportDataAdjuster.NA;
		if (TraceLogger.enableTrace)
		    TraceLogger.exit(RdbmsAdjuster.class.getName(), 
                                     "getCellData", traceResult);
		return traceResult;
	    } else {
		traceResult = tableArray[row].rdbJdbcDriver;
		if (TraceLogger.enableTrace)
		    TraceLogger.exit(RdbmsAdjuster.class.getName(), 
                                     "getCellData", traceResult);
		return traceResult;
	    }
	} else if (col == AGENT_COL) {
	    traceResult = tableArray[row].rdbScanningCompName;
	    if (TraceLogger.enableTrace)
		TraceLogger.exit(RdbmsAdjuster.class.getName(), 
                                 "getCellData", traceResult);
	    return traceResult;
	} else if (col == START_TIME_COL) {
	    // The same Date object serves the start-time and probe-time columns, so reading one
	    // overwrites the value of the other for this row.
	    mDate[row].setTime(tableArray[row].rdbLastStartTime);
	    traceResult = mDate[row];
	    if (TraceLogger.enableTrace)
		TraceLogger.exit(RdbmsAdjuster.class.getName(), 
                                 "getCellData", traceResult);
	    return traceResult;
	} else if (col == PROBE_TIME_COL) {
	    mDate[row].setTime(tableArray[row].rdbLastProbeTime);
	    traceResult = mDate[row];
	    if (TraceLogger.enableTrace)
		TraceLogger.exit(RdbmsAdjuster.class.getName(), 
                                 "getCellData", traceResult);
	    return traceResult;
	} else if (col == PROBE_STATUS_COL) {
	    traceResult = PROBE_STATUS_TEXT[tableArray[row].rdbProbeStatus];
	    if (TraceLogger.enableTrace)
		TraceLogger.exit(RdbmsAdjuster.class.getName(), 
                                 "getCellData", traceResult);
	    return traceResult;
	}
	// Column indexes outside 0 to 11 yield a null cell.
	traceResult = null;
	if (TraceLogger.enableTrace)
	    TraceLogger.exit(RdbmsAdjuster.class.getName(), 
                             "getCellData", traceResult);
	return traceResult;
    }

    /**
     * Orders records by rdbComputerName, then rdbName, using case-sensitive String.compareTo; both
     * names must be non-null. For example, (hostA, db2) sorts before (hostA, orcl), which sorts
     * before (hostB, a).
     */
    private class InstanceSorter implements Comparator {
	/**
	 * sort on computer machine name and then instance
	 * @param o1 Rdbms to compare with o2
	 * @param o2 Rdbms to compare with o1
	 */
	public int compare(Object o1, Object o2) {
	    if (TraceLogger.enableTrace)
		TraceLogger.entry(InstanceSorter.class.getName(), "compare",
                                  "o1, o2");

	    Rdbms r1 = (Rdbms)o1;
	    Rdbms r2 = (Rdbms)o2;
	    int x = r1.rdbComputerName.compareTo(r2.rdbComputerName);
	    if (x != 0) {
		if (TraceLogger.enableTrace) {
		    int traceResult = x;
		    TraceLogger.exit(InstanceSorter.class.getName(), "compare", traceResult);
		}
		return x;
	    }
	    // Reached only when the computer names are equal, so the instance name breaks the tie.
	    int traceResult = r1.rdbName.compareTo(r2.rdbName);
	    if (TraceLogger.enableTrace)
		TraceLogger.exit(InstanceSorter.class.getName(), "compare", traceResult);
	    return traceResult;
	}
    }
}
