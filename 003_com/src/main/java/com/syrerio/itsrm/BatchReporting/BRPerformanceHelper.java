/*
 * Streams the partitions of a performance report into one temporary ".UNSORTED" file in the temp
 * folder of the server data directory, then describes that file for a later sort. The constructor
 * creates the file and its writer and builds the data adjuster. writePMArray is then called once
 * per partition: it adjusts the rows, writes them as history-chart lines or as CSV rows, and
 * closes the writer on the last partition. getTmpFileAttributes copies the row count, column
 * widths and metric names gathered along the way into a TempSortedFileAttributes, so it belongs
 * after the last partition.
 */
package com.syrerio.itsrm.BatchReporting;

import com.syrerio.itsrm.TStorm.common.PrintHistoryChart;
import com.syrerio.itsrm.TStorm.common.ReportDataAdjuster;
import com.syrerio.itsrm.TStorm.common.WriteReports;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.pm.common.PerfReport;
import com.syrerio.itsrm.server.NativeAgentUtility;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.guireq.PartitionedReport;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;


public class BRPerformanceHelper {

	public static final String PM_TMP_PREFIX  = "Performance";
	public static final String PM_TMP_SUFFIX = ".TMP";
	public static final String UNSORTED_SUFFIX = ".UNSORTED";
	public static final String SORTED_SUFFIX = ".SORTED";
	
	private TempSortedFileAttributes tmpFileAttributes;
	private String tempFileNameUnsorted;
	private String tempFileDirectory;
	private PrintWriter tempWriter;
	private HashMap metricMap;
	private int num_data_rows;
	private int reportType;
	private ReportDataAdjuster adjuster;
	private int[] maxColWidthMap;
	private WriteReports snapper;
	private PrintHistoryChart snapper2;	
	private GuiReportReq grr;	
	
	public BRPerformanceHelper(GuiReportReq pGrr, int pReportType) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(BRPerformanceHelper.class.getName(), "constructor", "pGrr, pReportType");
		}
		
		this.grr = pGrr;
		tmpFileAttributes = new TempSortedFileAttributes();
		metricMap = new HashMap();
		num_data_rows = 0;
		reportType = pReportType;
		maxColWidthMap = null;
		
		try {		
			// An IOException anywhere in this block leaves tempWriter null, and writePMArray then
			// writes nothing.
			tempFileDirectory = NativeAgentUtility.getDataServerDirectory() 
								  + File.separator + Server.TEMP_DIR;
		
		// Strips last char from tempFileDirectory if it is a file separator.
		if ( tempFileDirectory.endsWith ( File.separator ))
			tempFileDirectory = tempFileDirectory.substring(0, 
					tempFileDirectory.length() - 1);	

		// Gives a unique name of the form Performance<random part>.UNSORTED in the temp directory;
		// only the name is kept, and the full path is rebuilt from tempFileDirectory when needed.
		File f = File.createTempFile( PM_TMP_PREFIX, UNSORTED_SUFFIX, 
									  new File(tempFileDirectory));

		
		tempFileNameUnsorted = f.getName();		
		tempWriter = (PrintWriter) BRCommon.getReportWriter( tempFileNameUnsorted,
				  tempFileDirectory, false, reportType);
		
	} catch (IOException ioe) {
		ioe.printStackTrace();
	}
	
	try{	
		// writePMArray locks on adjuster, so it needs this call to succeed; on failure adjuster
		// stays null.
		adjuster = ReportDataAdjuster.makeAdjuster(grr);
	} catch (GeneralException e) {
		if (TraceLogger.enableTrace) {
			TraceLogger.exception(BRPerformanceHelper.class.getName(), "writePMArray", e);
		}
		e.print();
	}

	snapper = new WriteReports();
	snapper2 = new PrintHistoryChart(reportType);
	if (TraceLogger.enableTrace) {
		TraceLogger.exit(BRPerformanceHelper.class.getName(), "writePMArray", tmpFileAttributes);
	}
	} //end-of-constructor
	
	public void writePMArray(PartitionedReport partition) {
		// Locking on the shared adjuster keeps partitions handed in from several threads from
		// interleaving rows in the temp file or racing on the counters.
		synchronized (adjuster) {
		
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(BRPerformanceHelper.class.getName(), "writePMArray", "partition");
		}

		// status 12: data load cancelled
		if (( (PerfReport) partition.prData ).status == 12 ) {
			if (tempWriter != null)
				tempWriter.close();
			// A cancelled load discards the temp file and returns before any rows are counted.
			new File( tempFileDirectory + File.separator + 
					  tempFileNameUnsorted ).delete();
			return;	
		}
		
		// Without a temp file (see the constructor) there is nothing to write to.
		if (tempWriter == null)
			return;
		MessageLog.logMessage("STA0530I", partition.prPartition); 

		Object[] array = null;
		int[] columnArray = adjuster.fixColumnArray(null);
		
		//  size maxColWidthMap to the largest column index
		int max = 0;
		for (int i=0;i<columnArray.length;i++)
			max = Math.max( max, columnArray[i] );
		// Allocated afresh for each partition with length one past the largest column index, so
		// columns {0, 3, 5} give length 6.
		maxColWidthMap = new int[max+1];		

		array = (Object[]) ( (PerfReport) partition.prData).data;	
				
		//Array array has not been adjusted yet, get num data rows just from what's coming back in this partition 
		num_data_rows += array.length;
		
		adjuster.adjust( array, true );
		// After adjustment the frozen rows take the first indices, so with 2 frozen rows and 10
		// data rows the CSV loop writes rows 2 through 11.
		int frozenRows = adjuster.getNumberFrozenRows();
		
		// includes grr's frozen row(s)
		int numRows = array.length + frozenRows;

		int[] rendererArray = adjuster.getRenderers();

		// report type 7: history report
		if ( reportType == 7 ) {
			// The history path fills metricMap, which getTmpFileAttributes passes on; the CSV path
			// leaves that map untouched and updates column widths instead.
			snapper2.printBatchForSort( adjuster, grr, array, tempWriter, metricMap);	
		}
		else {
			for (int row=frozenRows ; row < numRows ; row++) {
				// writeCSVRow returns the widths updated for this row, and these feed the next
				// call.
				maxColWidthMap = snapper.writeCSVRow ( tempWriter, columnArray, row,
										  (int[]) null, rendererArray, 
										  adjuster, maxColWidthMap, (short) 0);
			}
		}
			
		//  Close the file
		if (partition.prLastPart) {
			// The writer stays open between partitions and is closed only once prLastPart is seen.
			tempWriter.close();
		}
					
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(BRPerformanceHelper.class.getName(), "writePMArray", tmpFileAttributes);
		}
		}
		}

	public TempSortedFileAttributes getTmpFileAttributes() {
		// Copies the current state into the same attributes object on each call, so a call made
		// before the last partition yields partial counts.
		tmpFileAttributes.setMetricNameMap(metricMap);
		tmpFileAttributes.setPath(tempFileDirectory);
		tmpFileAttributes.setUnsortedName(tempFileNameUnsorted);
		tmpFileAttributes.setMaxColWidths(maxColWidthMap);
		tmpFileAttributes.setNumDataRows(num_data_rows);		
		return tmpFileAttributes;
	}

}
