/*
 * Turns a batch report's saved data into chart responses. getGraphResponse loads a grapher class
 * by reflection from the report type's class table, decides whether this grapher produces batch
 * charts, builds or copies the data rows and prepares an adjuster. graphHelper then splits the
 * rows into groups, and brCreateHistoryByGrapherType turns each group into a history request that
 * a report handler runs. The chosen class name, grapher, data array and adjuster are static fields
 * shared by all three methods, so getGraphResponse is synchronized and the helpers rely on the
 * values it set earlier in the same call.
 */
package com.syrerio.itsrm.BatchReporting;

import com.ibm.tpc.perf.api.IMetric;
import com.ibm.tpc.perf.api.IPerfData;
import com.syrerio.itsrm.Db.common.DbCapacityAdjuster;
import com.syrerio.itsrm.Db.common.DbCapacityGrapher;
import com.syrerio.itsrm.Db.common.DbDeviceAdjuster;
import com.syrerio.itsrm.Db.common.DbDeviceGrapher;
import com.syrerio.itsrm.Db.common.DbLogFileAdjuster;
import com.syrerio.itsrm.Db.common.DbLogFileGrapher;
import com.syrerio.itsrm.Db.common.DbSummaryGrapher;
import com.syrerio.itsrm.Db.common.DbUserSpaceAdjuster;
import com.syrerio.itsrm.Db.common.DbUserSpaceGrapher;
import com.syrerio.itsrm.Db.common.MonTablesGrapher;
import com.syrerio.itsrm.San.common.EndToEndGrapher;
import com.syrerio.itsrm.San.common.StorageSpaceGrapher;
import com.syrerio.itsrm.TStorm.common.AccessLoadAdjuster;
import com.syrerio.itsrm.TStorm.common.AccessLoadGrapher;
import com.syrerio.itsrm.TStorm.common.BatchReport;
import com.syrerio.itsrm.TStorm.common.ComputerUpTimeGrapher;
import com.syrerio.itsrm.TStorm.common.ComputersAdjuster;
import com.syrerio.itsrm.TStorm.common.DiskAdjuster;
import com.syrerio.itsrm.TStorm.common.DiskCapacityAdjuster;
import com.syrerio.itsrm.TStorm.common.DiskCapacityGrapher;
import com.syrerio.itsrm.TStorm.common.DiskGrapher;
import com.syrerio.itsrm.TStorm.common.FileSummaryAdjuster;
import com.syrerio.itsrm.TStorm.common.FileSummaryGrapher;
import com.syrerio.itsrm.TStorm.common.FileTypesGrapher;
import com.syrerio.itsrm.TStorm.common.Grapher;
import com.syrerio.itsrm.TStorm.common.LogicalVolumeAdjuster;
import com.syrerio.itsrm.TStorm.common.LogicalVolumeGrapher;
import com.syrerio.itsrm.TStorm.common.MetricsManager;
import com.syrerio.itsrm.TStorm.common.PingGrapher;
import com.syrerio.itsrm.TStorm.common.ReportDataAdjuster;
import com.syrerio.itsrm.TStorm.common.SpaceUsedGrapher;
import com.syrerio.itsrm.TStorm.common.SubsystemPerformanceAdjuster;
import com.syrerio.itsrm.TStorm.common.SubsystemPerformanceGrapher;
import com.syrerio.itsrm.TStorm.common.UserSpaceAdjuster;
import com.syrerio.itsrm.TStorm.common.UserSpaceGrapher;
import com.syrerio.itsrm.TStorm.common.VolGroupAdjuster;
import com.syrerio.itsrm.TStorm.common.VolGroupGrapher;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.TStorm.server.svp.GuiReportHndlr;
import com.syrerio.itsrm.common.ChartOptions;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.guireq.GComputer;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public class BRCollectorHelper
{

	/**
	 * Each constant is compared with the grapher class name read from the report class table, to
	 * choose how the data is built and which createHistory call charts it.
	 */
	public static final String DB_CAPACITY_GRAPHER       = "com.syrerio.itsrm.Db.common.DbCapacityGrapher";
	public static final String DB_DEVICE_GRAPHER         = "com.syrerio.itsrm.Db.common.DbDeviceGrapher";
	public static final String DB_LOG_FILE_GRAPHER       = "com.syrerio.itsrm.Db.common.DbLogFileGrapher";
	public static final String DB_SIZE_GRAPHER           = "com.syrerio.itsrm.Db.common.DbSizeGrapher";
	public static final String DB_SUMMARY_GRAPHER        = "com.syrerio.itsrm.Db.common.DbSummaryGrapher";
	public static final String DB_USER_SPACE_GRAPHER     = "com.syrerio.itsrm.Db.common.DbUserSpaceGrapher";
	public static final String MON_TABLES_GRAPHER        = "com.syrerio.itsrm.Db.common.MonTablesGrapher";
	public static final String SEGMENTS_GRAPHER          = "com.syrerio.itsrm.Db.common.SegmentsGrapher";
	public static final String END_TO_END_GRAPHER        = "com.syrerio.itsrm.San.common.EndToEndGrapher";
	public static final String STORAGE_SPACE_GRAPHER     = "com.syrerio.itsrm.San.common.StorageSpaceGrapher";
	public static final String ACCESS_LOAD_GRAPHER       = "com.syrerio.itsrm.TStorm.common.AccessLoadGrapher";
	public static final String COMPUTER_UP_TIME_GRAPHER  = "com.syrerio.itsrm.TStorm.common.ComputerUpTimeGrapher";
	public static final String CONSTRAINT_VIOLATION_GRAPHER = "com.syrerio.itsrm.TStorm.common.ConstraintViolationGrapher";
	public static final String DISK_CAPACITY_GRAPHER     = "com.syrerio.itsrm.TStorm.common.DiskCapacityGrapher";
	public static final String DISK_GRAPHER              = "com.syrerio.itsrm.TStorm.common.DiskGrapher";
	public static final String FILE_SIZE_GRAPHER         = "com.syrerio.itsrm.TStorm.common.FileSizeGrapher";
	public static final String FILE_SUMMARY_GRAPHER      = "com.syrerio.itsrm.TStorm.common.FileSummaryGrapher";
	public static final String FILE_TYPES_GRAPHER        = "com.syrerio.itsrm.TStorm.common.FileTypesGrapher";
	public static final String HSM_SCORING_GRAPHER       = "com.syrerio.itsrm.TStorm.common.HSMScoringGrapher";
	public static final String LARGE_DIRECTORY_GRAPHER   = "com.syrerio.itsrm.TStorm.common.LargeDirectoryGrapher";
	public static final String LOGICAL_VOLUME_GRAPHER    = "com.syrerio.itsrm.TStorm.common.LogicalVolumeGrapher";
	public static final String PING_GRAPHER              = "com.syrerio.itsrm.TStorm.common.PingGrapher";
	public static final String SPACE_USED_GRAPHER        = "com.syrerio.itsrm.TStorm.common.SpaceUsedGrapher";
	public static final String SUBSYSTEM_PERF_EXP_GRAPHER   = "com.syrerio.itsrm.TStorm.common.SubsystemPerformanceExceptionGrapher";
	public static final String SUBSYSTEM_PERF_GRAPHER    = "com.syrerio.itsrm.TStorm.common.SubsystemPerformanceGrapher";
	public static final String USER_SPACE_GRAPHER        = "com.syrerio.itsrm.TStorm.common.UserSpaceGrapher";
	public static final String VOL_GROUP_GRAPHER         = "com.syrerio.itsrm.TStorm.common.VolGroupGrapher";
	
	/**
	 * Grapher class name from column 6 of the report class table; brCreateHistoryByGrapherType
	 * reads it to choose its branch.
	 */
	private static String                  className = null;
	/**
	 * Grapher instance created by reflection for the current call and cast to its concrete type
	 * when a chart group is built.
	 */
	private static Grapher                 grapher   = null;
	/**
	 * Rows being charted; graphHelper counts and groups them, and each createHistory call receives
	 * the whole array plus the row indices of one group.
	 */
	private static Object[]                dataArray = null;
	/**
	 * Adjuster built for the current report; cast to the concrete adjuster type that matches the
	 * grapher branch.
	 */
	private static ReportDataAdjuster adjuster = null;
	
    /**
     * Generate graph responses for the data of a batch report and return the results.
     * @param  report request, batch report, data file names, chart options, prepared data and computers
     * @return an array list of graph responses, or null if no graphs were produced.
     */
    public static synchronized ArrayList<Response> getGraphResponse(GuiReportReq grr, BatchReport batchReport, 
    		ArrayList<String> fileNameList, ChartOptions chartOptions, Object[] pDataArray, GComputer[] pGComputers) 
    {
    	ArrayList<Response> graphResponseArray = null;
    	// Clears rows left by an earlier call before any branch below fills the array again.
    	dataArray = null;
    	
    	// With no report data there is nothing to chart, so null is returned before any grapher
    	// class is loaded.
    	if (batchReport.data == null) 
        {
    		return null;
        }
    	
		try 
		{
			// Column 6 of the report type's row in the class table holds the grapher class name;
			// column 3, read further down, holds the adjuster class name.
			className = GuiReportReq.guiClasses[grr.reportType][6];
			Class<?> rClass = Class.forName(className);
			Class<?>[] argdef = new Class<?>[0];
			Constructor<?> constr = rClass.getConstructor(argdef);
			Object[] args = new Object[0];
			// The grapher is created through its public no-argument constructor; a class without
			// one throws and lands in the catch below.
			grapher = (Grapher) constr.newInstance(args);
		}
		catch (Exception e) 
		{
			// Any reflection failure is logged with the class name as the message parameter and
			// printed to standard error; no exception reaches the caller.
			Object[] parms = new Object[1];
			parms[0] = className;
			MessageLog.logMessage("STA2009E", parms);
			System.err.println(e);
			e.printStackTrace();
		}

		if ((className != null) && (grapher != null)) 
    	{
    		// These graphers produce no batch charts, so the result stays null.
    		if ((DB_SIZE_GRAPHER.equals(className))                         ||
				(SEGMENTS_GRAPHER.equals(className))                        ||   
				(CONSTRAINT_VIOLATION_GRAPHER.equals(className))            ||    
    		    (FILE_SIZE_GRAPHER.equals(className))                       ||    
    		    (HSM_SCORING_GRAPHER.equals(className))                     ||     
    		    (LARGE_DIRECTORY_GRAPHER.equals(className))                 ||     
    		    (SUBSYSTEM_PERF_EXP_GRAPHER.equals(className))){   	
    			graphResponseArray = null;
    		} else if ((DB_CAPACITY_GRAPHER.equals(className))              ||    
    				   (DB_DEVICE_GRAPHER.equals(className))                ||   
    				   (DB_LOG_FILE_GRAPHER.equals(className))              ||   
    				   (DB_USER_SPACE_GRAPHER.equals(className))            ||     
    				   (ACCESS_LOAD_GRAPHER.equals(className))              ||     
    				   (COMPUTER_UP_TIME_GRAPHER.equals(className))		   ||
    				   (DISK_CAPACITY_GRAPHER.equals(className))			||     
    				   (FILE_SUMMARY_GRAPHER.equals(className))             ||     
    				   (FILE_TYPES_GRAPHER.equals(className))               ||     
    				   (LOGICAL_VOLUME_GRAPHER.equals(className))           ||     
    				   (PING_GRAPHER.equals(className))                     ||     
    				   (SPACE_USED_GRAPHER.equals(className))               ||     
    				   (SUBSYSTEM_PERF_GRAPHER.equals(className))           ||     
    				   (USER_SPACE_GRAPHER.equals(className))               ||     
    				   (VOL_GROUP_GRAPHER.equals(className)))               {     
    			// For the graphers in this group, a chart subtype above zero also means no graphs
    			// are returned.
    			if (grr.chartSubtype > 0) {
    				graphResponseArray = null;
    			} else {
    			    // subsystemperformancereport
    				if (SUBSYSTEM_PERF_GRAPHER.equals(className))
    				{
    				    // Passing the request with isPM true builds the performance data from the
    				    // report files; every other grapher in this group reuses the caller's
    				    // prepared array.
    				    boolean isPM = true;
    					dataArray = BRCommon.makeDataArray(batchReport, fileNameList, grr, isPM);
    				}
    				else
    				{
    					// non-performance report
    					dataArray = pDataArray.clone();
    				}    				
    				
    				// A null or empty data array gives no charts, so null is returned before an
    				// adjuster is made.
    				if ((dataArray != null) && (dataArray.length != 0)) {
    					makeAdjuster(grr,batchReport.useLegacyColNames);
    					if (adjuster == null) {
    						return null;
    					} else {
    						// The adjuster class name picks the adjust overload; the disk capacity
    						// and computers adjusters also take the caller's computer list.
    						String className = GuiReportReq.guiClasses[grr.reportType][3];
    						if (className.equals("com.syrerio.itsrm.TStorm.common.DiskCapacityAdjuster"))
    						{
    							DiskCapacityAdjuster adj = (DiskCapacityAdjuster)adjuster;
    							adj.adjust(dataArray, true, pGComputers, true);
    						}
    						if (className.equals("com.syrerio.itsrm.TStorm.common.SubsystemPerformanceAdjuster"))
    						{
    							SubsystemPerformanceAdjuster adj = (SubsystemPerformanceAdjuster)adjuster;
    							adj.adjust(dataArray, true);
    						}
    						else if (className.equals("com.syrerio.itsrm.TStorm.common.ComputersAdjuster"))
    						{
    							ComputersAdjuster adj = (ComputersAdjuster)adjuster;
    							adj.adjust(dataArray, true, pGComputers, true);
    						}
    						// The rows are adjusted in place before graphHelper groups them into
    						// charts.
    						graphResponseArray = graphHelper(grr, chartOptions, batchReport.reportType);
    					}    		
    				}
    				else
    				{
    					return null;
    				}
    			}
    		} else {
    			// Graphers in neither list build their rows straight from the report files with no
    			// request and not as performance data; the chart subtype is not checked here.
    			dataArray = BRCommon.makeDataArray(batchReport, fileNameList, null, false);
    			if ((dataArray == null) || (dataArray.length == 0)) {
    				return null;
    			}
    			makeAdjuster(grr, batchReport.useLegacyColNames);
    			if (adjuster == null) {
    				return null;
    			}
    			graphResponseArray = graphHelper(grr, chartOptions, batchReport.reportType);
    		}
         }
		return graphResponseArray;
    }

	/**
	 * Create adjuster, to format data to be shown on GUI
	 * @param  report request, whether legacy column names are used
	 */
    
    private static void makeAdjuster(GuiReportReq grr, boolean useLegacyColNames) 
    {
		try {
			// The adjuster is made from the request and initialised on the shared dataArray, so
			// the data array must be filled before this runs.
			adjuster = ReportDataAdjuster.makeAdjuster(grr, useLegacyColNames);
			adjuster.adjustInit(dataArray, true);
		} catch (GeneralException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(BRDataCollector.class.getName(), "collectData",
					e);
			// A GeneralException is only logged; the callers check adjuster for null afterwards.
			MessageLog.logException(e);
		}
    }

    /**
     * Issue History command to create graphs from the dataArray
     * @param  Report Request, Graph Options, batch report type
     * @return an array list of history responses
     */
    private static ArrayList<Response> graphHelper(GuiReportReq grr, 
    		ChartOptions chartOptions, byte reportType) {
    	
    	// Collects one response for each chart group handled below.
    	ArrayList<Response> graphResponseArray = new ArrayList<Response>();
    	// Row count used for grouping; the two cases below replace it when the array length is not
    	// the number of rows.
    	int dataLength = dataArray.length;
    	int noOfMetrics = 0;
   	
       	// for these report subtypes the data is a map, one row per key
       	if ((grr.reportSubtype == 98) || (grr.reportSubtype == 107))
    	{
    		// Here the array holds a map as its first element, and each key is one row: a map with
    		// 25 keys gives 25 rows though the array has one element.
    		Map m = ((Map[])dataArray)[0];
    		Set keys = m.keySet();
  		    dataLength = keys.size();
    	}
     	if (grr.isSubsystemFabricPerformanceReport())
    	{
     		if ((dataArray == null) || (dataArray.length == 0))
           		return null;
     		
     		// For subsystem and fabric performance reports each data element gives one row per
     		// metric, so 4 elements with 3 metrics give a row count of 12.
     		noOfMetrics = ((IPerfData)dataArray[0]).getColumnValues().length;
     		dataLength = dataArray.length*noOfMetrics;
    	}
  	
    	int number;
    	// number is the count of rows per chart; with chart subtype 0 it is the configured maximum
    	// charts when positive, otherwise 10.
    	if (grr.chartSubtype == 0) {
    		if (chartOptions != null && chartOptions.maximumCharts > 0)
    			number = chartOptions.maximumCharts;
    		else
    			number = 10;
    	} else {  
    		// Otherwise the grapher's own per-page count is used, with 2 when it returns a
    		// negative value.
    		number = grapher.graphsPerPage(grr);
    		if (number < 0)
    			number = 2;
    		// Asked with 0 only to learn whether the grapher draws all rows in one chart; the
    		// later call passes the chosen count.
    		boolean useOtherType = grapher.isOtherTypeReport(0);
    		if (!useOtherType) {	
    			if (chartOptions != null && chartOptions.maximumCharts > 0)
    				number = chartOptions.maximumCharts;
    			else if (reportType == 8)
    				number = 1;
    		} else  {
    			// A grapher that draws every row in one chart uses the maximum per chart, or 12,
    			// and is told this count.
    			if (chartOptions != null && chartOptions.maxPerChart > 0)
    				number = chartOptions.maxPerChart;
    			else
    				number = 12;
    			grapher.isOtherTypeReport(number);
    		}   	
    	}

     	// The per-chart count is turned from rows into data elements: 10 rows with 3 metrics gives
     	// 3 elements (9 rows), and 12 metrics against 10 rows gives 1 element.
     	if (grr.isSubsystemFabricPerformanceReport())
    	{
    		if (noOfMetrics > number)
    			number = 1;
    		else
    			number = number/noOfMetrics;
    	}
       	
    	// Last start position at which a full group still fits: 25 rows in groups of 10 give 15.
    	int end = dataLength-number;
    	int from = 0;
    	boolean otherType = grapher.isOtherTypeReport(number);	
       	int rowArray[];
    	if (otherType) {
    		// When all rows go into a single chart, the index array lists every row and the loop
    		// below runs once.
    		rowArray = new int[dataLength];
    		for (int c = 0; c < dataLength; c++)
    			rowArray[c] = c;
    	} else {
    		rowArray = new int[number];
    	}
      	// With no rows the loop is skipped and null is returned instead of an empty list.
      	if (from >= dataLength)
    		graphResponseArray = null;
       	while (from < dataLength) {
    		if (!otherType) {
    			if (grr.isSubsystemFabricPerformanceReport())
    			{
    				// Trace with 12 rows, 3 metrics and 3 elements per chart: the first group
    				// needs 9 rows and gets elements 0, 1, 2; the remaining 3 rows are fewer than
    				// 9, so the last group holds just element 3.
    				if ((dataLength-from) < (noOfMetrics*number))
    				{
    					number = (dataLength-from)/noOfMetrics;
    		    	    rowArray = new int[number];
    				}
    				for (int to = 0; to < number; to++) {
    					// Each entry is a data element index, found by dividing the row position
    					// by the metric count.
    					rowArray[to] = from/noOfMetrics;
    					from += noOfMetrics;
    				}
    			}
    			else
    			{
 				    // Trace with 25 rows in groups of 10: groups hold rows 0 to 9 and 10 to 19,
 				    // then from is 20, above 15, so the last group shrinks to rows 20 to 24.
 				    if (from > end) {
    			       number =  dataLength-from;
    			       rowArray = new int[number];
    				}
 				    for (int to = 0; to < number; to++) {
    			       rowArray[to] = from;
    				   from = from + 1;
    			    }
    			}
    		} else {
    			// all rows go into a single chart
    			from = dataLength;
    		}

    		// Each group becomes its own history request; a null request ends the whole method
    		// with null.
    		GuiReportReq newGrr = brCreateHistoryByGrapherType(grr, rowArray, chartOptions);	
    		// A null request means the grapher has no batch charts, so no graphs are returned.
    		if (newGrr == null)
    			return null;
    		if (newGrr != null)
    		    newGrr.isBatchReport = true;
    		
    		// A new request and handler are made for every group, and the handler is flagged as a
    		// server-side report.
    		Request request = new GuiReportRequest(newGrr);
    		GuiReportHndlr grh = new GuiReportHndlr();
    		grh.isReportOnServer = true;
    		// Report types 8 and 9 are handled as chart reports, and after handling the temporary
    		// unsorted file the handler recorded is deleted.
    		if ((reportType == 8) || (reportType == 9)) {
    			grh.isChartReport = true;
    		}
    		Response graphResponse = null;
    		graphResponse = grh.handle(request, null);

    		if (    (reportType == 8) ||
    			    (reportType == 9) ){
    			if (grh.tmpFileAttributes != null) {    				    				
    				BRCommon.deleteFile(grh.tmpFileAttributes.getPath() + File.separator + grh.tmpFileAttributes.getUnsortedName());		    
    			}
    		}
        	
     		// Each chart response produced for a group is collected here.
     		graphResponseArray.add(graphResponse);
    	}
    	
    	return graphResponseArray;
    }
    
    private static GuiReportReq brCreateHistoryByGrapherType(GuiReportReq grr, int[] rows, ChartOptions chartOptions) {

    	GuiReportReq newGrr = null;
    	// A value of -1 leaves the histType that the grapher set on the new request.
    	short xAxis = -1;
    	
    	try
    	{ 
    	    // The scale is narrowed to its low byte and sign-extended, so 200 becomes -56; a null
    	    // chartOptions throws and keeps -1, and any value whose low byte is all ones also
    	    // gives -1.
    	    xAxis = (short)(byte)chartOptions.xaxisScale; 
    	}
    	catch (Throwable e) 
    	{ 
    	    xAxis = -1; 
    	}
    	
		// Each branch casts the shared grapher and adjuster to the types that match the class
		// name, sets the action command or title the grapher needs, and then builds the history
		// request for this group of rows.
		if (DB_CAPACITY_GRAPHER.equals(className)) {
			DbCapacityGrapher mGrapher = (DbCapacityGrapher)grapher;
			DbCapacityAdjuster mAdjuster = (DbCapacityAdjuster)adjuster;
			mGrapher.actionCommand = DbCapacityGrapher.getActionCommand(grr);
			newGrr = mGrapher.createHistory(grr, dataArray, rows, mAdjuster);
    	    if (xAxis != -1)
    	    	newGrr.histType = (byte) xAxis;
		} else if (DB_DEVICE_GRAPHER.equals(className)) {
			DbDeviceGrapher mGrapher = (DbDeviceGrapher)grapher;
			DbDeviceAdjuster mAdjuster = (DbDeviceAdjuster)adjuster;
			mGrapher.actionCommand = DbDeviceGrapher.getActionCommand(grr);
			newGrr = mGrapher.createHistory(grr, dataArray, rows, mAdjuster);
    	    if (xAxis != -1)
    	    	newGrr.histType = (byte) xAxis;
		} else if (DB_LOG_FILE_GRAPHER.equals(className)) {
			DbLogFileGrapher mGrapher = (DbLogFileGrapher)grapher;
			DbLogFileAdjuster mAdjuster = (DbLogFileAdjuster)adjuster;
			mGrapher.actionCommand = DbLogFileGrapher.getActionCommand(grr);
			// Unlike most branches, this one leaves histType as the grapher set it.
			newGrr = mGrapher.createHistory(grr, dataArray, rows, mAdjuster);
		} else if (DB_SUMMARY_GRAPHER.equals(className)) {
			DbSummaryGrapher mGrapher = (DbSummaryGrapher)grapher;
			mGrapher.actionCommand = DbSummaryGrapher.getActionCommand(grr);
			newGrr = mGrapher.createHistory(grr, dataArray, rows);
    	    if (xAxis != -1)
    	    	newGrr.histType = (byte) xAxis;
		} else if (DB_USER_SPACE_GRAPHER.equals(className)) {
			DbUserSpaceGrapher mGrapher = (DbUserSpaceGrapher)grapher;
			DbUserSpaceAdjuster mAdjuster = (DbUserSpaceAdjuster)adjuster;
			String title = DbUserSpaceGrapher.getTitle(grr);
			newGrr = mGrapher.createHistory(grr, dataArray, rows, title, mAdjuster);
    	    if (xAxis != -1)
    	    	newGrr.histType = (byte) xAxis;
		} else if (MON_TABLES_GRAPHER.equals(className)) {
			MonTablesGrapher mGrapher = (MonTablesGrapher)grapher;
			mGrapher.actionCommand = MonTablesGrapher.getActionCommand(grr);
			newGrr = mGrapher.createHistory(grr, dataArray, rows);
    	    if (xAxis != -1)
    	    	newGrr.histType = (byte) xAxis;
		} else if (END_TO_END_GRAPHER.equals(className)) {
			EndToEndGrapher mGrapher = (EndToEndGrapher)grapher;
			String title = EndToEndGrapher.getTitle(grr);
			newGrr = mGrapher.createHistory(grr, dataArray, rows, title);
    	    if (xAxis != -1)
    	    	newGrr.histType = (byte) xAxis;
		} else if (STORAGE_SPACE_GRAPHER.equals(className)) {
			StorageSpaceGrapher mGrapher = (StorageSpaceGrapher)grapher;
			String title = StorageSpaceGrapher.getTitle(grr);
			newGrr = mGrapher.createHistory(grr, dataArray, rows, title);
    	    if (xAxis != -1)
    	    	newGrr.histType = (byte) xAxis;
		} else if (ACCESS_LOAD_GRAPHER.equals(className)) {
			AccessLoadGrapher mGrapher = (AccessLoadGrapher)grapher;
			AccessLoadAdjuster mAdjuster = (AccessLoadAdjuster)adjuster;
            mGrapher.actionCommand = AccessLoadGrapher.getActionCommand(grr);
			// Row indices are shifted by two before charting; the shift changes the caller's index
			// array itself.
			for (int i=0; i<rows.length; i++) {
				rows[i] = rows[i] + 2;
			}
			newGrr = mGrapher.createHistory(grr, dataArray, rows, mAdjuster);
    	    if (xAxis != -1)
    	    	newGrr.histType = (byte)xAxis;
		} else if (COMPUTER_UP_TIME_GRAPHER.equals(className)) {
			ComputerUpTimeGrapher mGrapher = (ComputerUpTimeGrapher)grapher;
			newGrr = mGrapher.createHistory(grr, dataArray, rows);
    	    if (xAxis != -1)
    	    	newGrr.histType = (byte) xAxis;
		} else if (DISK_CAPACITY_GRAPHER.equals(className)) {
			DiskCapacityGrapher mGrapher = (DiskCapacityGrapher)grapher;
			String title = DiskCapacityGrapher.getTitle(grr);
			newGrr = mGrapher.createHistory(grr, dataArray, rows, title);
    	    if (xAxis != -1)
    	    	newGrr.histType = (byte) xAxis;
		} else if (DISK_GRAPHER.equals(className)) {
			DiskGrapher mGrapher = (DiskGrapher)grapher;
			DiskAdjuster mAdjuster = (DiskAdjuster)adjuster;
			newGrr = mGrapher.createHistory(grr, dataArray, rows, mAdjuster, "bogus");
    	    if (xAxis != -1)
    	    	newGrr.histType = (byte)xAxis;
		} else if (FILE_SUMMARY_GRAPHER.equals(className)) {
			FileSummaryGrapher mGrapher = (FileSummaryGrapher)grapher;
			FileSummaryAdjuster mAdjuster = (FileSummaryAdjuster)adjuster;
			mGrapher.actionCommand = FileSummaryGrapher.getActionCommand(grr);
			newGrr = mGrapher.createHistory(grr, dataArray, rows, mAdjuster);
    	    if (xAxis != -1)
    	    	newGrr.histType = (byte)xAxis;
		} else if (FILE_TYPES_GRAPHER.equals(className)) {
			FileTypesGrapher mGrapher = (FileTypesGrapher)grapher;
			mGrapher.title = FileTypesGrapher.getTitle(grr);
			newGrr = mGrapher.createHistory(grr, dataArray, rows);
    	    if (xAxis != -1)
    	    	newGrr.histType = (byte) xAxis;
		} else if (LOGICAL_VOLUME_GRAPHER.equals(className)) {
			LogicalVolumeGrapher mGrapher = (LogicalVolumeGrapher)grapher;
			LogicalVolumeAdjuster mAdjuster = (LogicalVolumeAdjuster)adjuster;
			String title = LogicalVolumeGrapher.getTitle(grr);
			// The logical volume adjuster's data step is run again for each group before the chart
			// is built.
			mAdjuster.adjustData();		
			newGrr = mGrapher.createHistory(grr, dataArray, rows, title);
    	    if (xAxis != -1)
    	    	newGrr.histType = (byte)xAxis;
		} else if (PING_GRAPHER.equals(className)) {
			PingGrapher mGrapher = (PingGrapher)grapher;
			String title = PingGrapher.getTitle(grr);
			newGrr = mGrapher.createHistory(grr, dataArray, rows, title);
    	    if (xAxis != -1)
    	    	newGrr.histType = (byte) xAxis;
		} else if (SPACE_USED_GRAPHER.equals(className)) {
			SpaceUsedGrapher mGrapher = (SpaceUsedGrapher)grapher;
			String title = SpaceUsedGrapher.getTitle(grr);
			newGrr = mGrapher.createHistory(grr, dataArray, rows, title);
    	    if (xAxis != -1)
    	    	newGrr.histType = (byte) xAxis;
		} else if (SUBSYSTEM_PERF_GRAPHER.equals(className)) {
			SubsystemPerformanceGrapher mGrapher = (SubsystemPerformanceGrapher)grapher;
			// Metrics are looked up from the selected counter types and report subtype; the data
			// array must hold IPerfData elements, as built by the performance path in
			// getGraphResponse.
			IMetric[] metrics	 = MetricsManager.getMetricsForCounterTypes(grr.selectedMetrics, grr.reportSubtype);
		    newGrr = mGrapher.createHistory(grr, (IPerfData[])dataArray, metrics, rows, true, true);
		} else if (USER_SPACE_GRAPHER.equals(className)) {
			UserSpaceGrapher mGrapher = (UserSpaceGrapher)grapher;
			UserSpaceAdjuster mAdjuster = (UserSpaceAdjuster)adjuster;
			String title = UserSpaceGrapher.getTitle(grr);
			// As for access load, row indices are shifted by two in the caller's array before
			// charting.
			for (int i=0; i<rows.length; i++) {
				rows[i] = rows[i]+2;
			}
			newGrr = mGrapher.createHistory(grr, dataArray, rows, title, mAdjuster);
    	    if (xAxis != -1)
    	    	newGrr.histType = (byte) xAxis;
		} else if (VOL_GROUP_GRAPHER.equals(className)) {
			VolGroupGrapher mGrapher = (VolGroupGrapher)grapher;
			VolGroupAdjuster mAdjuster = (VolGroupAdjuster)adjuster;
			String title = VolGroupGrapher.getTitle(grr);
			newGrr = mGrapher.createHistory(grr, dataArray, rows, title, mAdjuster);
    	    if (xAxis != -1)
    	    	newGrr.histType = (byte) xAxis;
		} else {
    		newGrr = null;
    		// The grapher has no batch chart handling; the caller then returns no graphs.
    		MessageLog.logMessage("SRV0965W");    		
    	}
		// Null here tells graphHelper to return no graphs at all.
		return newGrr;
    }
}
