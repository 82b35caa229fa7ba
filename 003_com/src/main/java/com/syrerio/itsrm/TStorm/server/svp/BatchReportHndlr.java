package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.common.BatchReport;
import com.syrerio.itsrm.TStorm.common.ColumnFilter;
import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.repository.GuiDataProvider;
import com.syrerio.itsrm.TStorm.repository.PartitionedDataProvider;
import com.syrerio.itsrm.TStorm.repository.TBatchReport;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.backend.JobUtil;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.backend.WindowsScript;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableBoolean;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TSchedule;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.ScriptSubmitter;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;
import com.syrerio.itsrm.server.guireq.PartitionedReport;

import java.io.File;
import java.lang.reflect.Constructor;
import java.sql.Connection;

/**
 * Handles the run batch report. Interacts with the report classes 
 * to get the report data for the report. 
 * Interacts with the repository to get the batch report info.
 *
 */
public class BatchReportHndlr implements RequestHandler, StormReportHndlr, ThrowAway {

	/**
	 * Kept as fields because transmitReportData answers the request from a callback after handle
	 * has passed control to the report.
	 */
	Request request;
	Response response;
	Transceiver transceiver;
	/*
	 * Note: No "initialize". None needed.
	 */

	/** Batch report being processed. */
	BatchReport batchReport;

	/** Values saved from the GuiReportReq while the report runs. */
	int grrID1 = 0;
	/**
	 * Hold the request's real values while the report runs with them zeroed, so they can be put
	 * back afterwards.
	 */
	byte histType = 0;
	byte histSubtype = 0;

	/** Resource type for the batch report lock. */
	public static final String BATCH_LOCK_RESOURCE_TYPE = "BatchReport";

	/**
	 * Handles the run batch report request.
	 *
	 * @param	request			Incoming request.
	 * @param	transceiver		Handler through which data transfer takes place.
	 *
	 * @return	Response object to return to the calling program.
	 *
	 * @see		Response
	 * @see     Transceiver
	 * @see     Request
	 */
	public Response handle(Request request, Transceiver transceiver) {
		if (TraceLogger.enableTrace) TraceLogger.entry(BatchReportHndlr.class.getName(), 
				"handle", 
				"request, transceiver");
		this.request = request;
		this.transceiver = transceiver;
		response = Response.getResponse((short)0, null);
		/*
		 * Verify that the request is the correct type.  Note that a null argument is
		 * never expected, but several returns are provided
		 */
		if (!RequestChecker.isDesiredType(MutableLong.class, request, response)) {
			if (TraceLogger.enableTrace) TraceLogger.exit(BatchReportHndlr.class.getName(), 
					"handle", response);
			return (response);
		}
		/*
		 * Get batch report info: the low 32 bits hold the schedule ID, the high
		 * bits whether the script is a Windows script.
		 */
		MutableLong batchInfo = (MutableLong)request.requestData;
		// Example: a value of 0x0000000100000007 gives schedule ID 7 and, after the shift, 1, so
		// the script is treated as a Windows script.
		long value = batchInfo.value;
		int scheduleID = (int)value;
		value >>= 32;
		// Get connection.
		Connection dbc = Server.getConnection();
		// Get the NameList object using the ID.
		String name = "";
		// A failed lookup only sets an error and goes on; the name then stays empty and the lock
		// below is taken on the empty name.
		try {
			NameList nameList = new NameList();
			TSchedule tSchedule = new TSchedule(dbc);
			tSchedule.prepareSelectByID();
			tSchedule.selectByID(scheduleID, nameList);
			tSchedule.closeSelect();
			name = nameList.nlName;
		} catch (GeneralException exc) {
			if (TraceLogger.enableTrace) TraceLogger.exception(BatchReportHndlr.class.getName(), 
					"handle", exc);
			Server.setResponseError(response, exc);
		}
		boolean haveLock = false;
		// Lock the batch report.
		haveLock = LockManager.lock((short)0, BATCH_LOCK_RESOURCE_TYPE, 
					name, (byte)1, false);
		if (haveLock) {
			try {
				// Check to see if this is a valid connection.
				if (dbc == null) {
					Server.setResponseError(response, "GEN0050E");
				} else {
					TBatchReport tBatchReport = new TBatchReport(dbc);
					try {
						// Query the batch report table using the ID.
						batchReport = tBatchReport.selectByID(scheduleID);
					} catch (GeneralException exc) {
						if (TraceLogger.enableTrace) TraceLogger.exception(BatchReportHndlr.class.getName(), 
								"handle", exc);
						Server.setResponseError(response, exc);
					}
					// If batch report was found in the database.
					if (batchReport != null) {
						// Any non-zero high word selects the Windows script resolution.
						if (batchReport.scriptName != null) maybeLoadScript(value != 0);
						response.responseData = batchReport;
						GuiReportReq grr = batchReport.grr;
						grr.isBatchReport = true;
						grrID1 = batchReport.grr.grrID1;
						histType = batchReport.grr.histType;
						histSubtype = batchReport.grr.histSubtype;
						// The request goes to the report with its ID, history type and subtype
						// cleared; subsystem and fabric performance reports keep their history
						// type.
						if (!grr.isSubsystemFabricPerformanceReport()) batchReport.grr.histType = 0;
						batchReport.grr.grrID1 = 0;
						batchReport.grr.histSubtype = 0;
						GuiDataProvider dataProvider = null;
						PartitionedDataProvider pDataProvider = null;
						boolean gotReporter = false;
						// An unknown report type indexes past the table and is turned into
						// GEN0125E by the first catch.
						try {
							String className = GuiReportReq.guiClasses[grr.reportType][1];
							Class rClass = Class.forName(className);
							Class[] argdef = { Connection.class };
							Constructor constr = rClass.getConstructor(argdef);
							Object[] args = { dbc };
							if (PartitionedDataProvider.class.isAssignableFrom(rClass)) {
								gotReporter = true;
								pDataProvider = (PartitionedDataProvider)constr.newInstance(args);
							} else {
								gotReporter = true;
								dataProvider = (GuiDataProvider)constr.newInstance(args);
							}
						} catch (ArrayIndexOutOfBoundsException exc) {
							if (TraceLogger.enableTrace) TraceLogger.exception(BatchReportHndlr.class.getName(), 
									"handle", exc);
							Object[] args = { new Integer(grr.reportType), new Integer(grr.reportSubtype) };
							Server.setResponseError(response, "GEN0125E", args);
						} catch (Exception exc) {
							if (TraceLogger.enableTrace) TraceLogger.exception(BatchReportHndlr.class.getName(), 
									"handle", exc);
							System.err.println(exc);
							exc.printStackTrace();
							Server.setResponseError(response, exc);
						}
						if (gotReporter) {
							// Performance history reports run with time range and filters cleared;
							// the cache restores them in the finally whatever the report does.
							isPMBatchHistoryReport = isPMBatchHistoryReport(grr);
							if(isPMBatchHistoryReport) {
								cache = new GuiReportReqCache(grr, true);
							}
							try {
								if (dataProvider != null) {
									batchReport.data = dataProvider.getReportData(grr);
								} else {
									// A partitioned report sends its data through
									// transmitReportData, which sets response to null once the
									// response is sent.
									pDataProvider.getReportData(grr, this);
								}
							} catch (GeneralException gex) {
								if (TraceLogger.enableTrace) TraceLogger.exception(BatchReportHndlr.class.getName(), 
										"handle", gex);
								// Set a response if it wasn't already sent by the callback.
								if (response != null) Server.setResponseError(response, gex);
							} finally {
								if(isPMBatchHistoryReport) {
									cache.download(grr);
								}
							}
						}
						// Puts back the values saved before the report ran, so the batch report
						// returned holds the request as stored.
						if (!grr.isSubsystemFabricPerformanceReport()) batchReport.grr.histType = histType;
						batchReport.grr.grrID1 = grrID1;
						batchReport.grr.histSubtype = histSubtype;
					}
					// Return the connection.
					Server.returnConnection(dbc);
				}
			} finally {
				// Unlock the batch report.
				LockManager.unLock((short)0, BATCH_LOCK_RESOURCE_TYPE, 
						name);
			}
		} else {
			if (dbc != null) Server.returnConnection(dbc);
			Server.setResponseError(response, "GEN0409E", name);
		}
		if (TraceLogger.enableTrace) TraceLogger.exit(BatchReportHndlr.class.getName(), 
				"handle", response);
		return (response);
	}

	/**
	 * Packs a linked list of computers into an array, unlinking each entry.
	 *
	 * @param	comp			First computer of the list.
	 *
	 * @return	Array of the computers.
	 */
	public static Object packComps(Computer comp) {
		// Counts first so the array is sized exactly; an empty list gives an empty array.
		if (TraceLogger.enableTrace) TraceLogger.entry(BatchReportHndlr.class.getName(), 
				"packComps", 
				"computer");
		Computer[] packed = null;
		int cmpCount = 0;
		Computer probe;
		for (probe=comp; probe!=null; probe=probe.cmpNext)
			++cmpCount;
		packed = new Computer[cmpCount];
		for (int ii=0; ii<cmpCount; ++ii) {
			// Each entry's link is cut as it is stored, so the entries are no longer chained after
			// packing.
			Computer next = comp.cmpNext;
			comp.cmpNext = null;
			packed[ii] = comp;
			comp = next;
		}
		if (TraceLogger.enableTrace) TraceLogger.exit(BatchReportHndlr.class.getName(), 
				"packComps", packed);
		return (packed);
	}

	/**
	 * Loads the body of the batch report's script, if the script can be resolved
	 * in the scripts directory.
	 */
	private void maybeLoadScript(boolean isWindows) {
		if (TraceLogger.enableTrace) TraceLogger.entry(BatchReportHndlr.class.getName(), 
				"maybeLoadScript", 
				"isWindows");
		String fileName = null;
		StringBuffer buf = new StringBuffer(120);
		if (isWindows) {
			// The resolver may write the script extension into buf; the buffer is then cleared and
			// reused for the full path.
			WindowsScript ws = JobUtil.resolveWindowsScript(batchReport.scriptName, buf);
			if (ws != null) {
				if (buf.length() > 0) {
					batchReport.scriptExtension = buf.toString();
				}
				buf.setLength(0);
				buf.append(JobUtil.scriptsDir);
				buf.append(File.separatorChar);
				buf.append(ws.wsResolvedName);
				fileName = buf.toString();
			}
		} else {
			buf.append(JobUtil.scriptsDir);
			buf.append(File.separatorChar);
			if (JobUtil.resolveUnixScript(batchReport.scriptName, buf) != null) fileName = buf.toString();
		}
		if (fileName != null) {
			MutableBoolean ok = new MutableBoolean(true);
			// The body is only kept when the load reports success; otherwise scriptBody stays as
			// it was.
			byte[] script = ScriptSubmitter.loadFile(fileName, ok);
			if (ok.value) batchReport.scriptBody = script;
		}
		if (TraceLogger.enableTrace) TraceLogger.exit(BatchReportHndlr.class.getName(), 
				"maybeLoadScript");
	}

	/**
	 * Handles the data returned from the report.
	 *
	 * @param	partition		Data returned from the report.
	 */
	public void transmitReportData(PartitionedReport partition) {
		if (TraceLogger.enableTrace) TraceLogger.entry(BatchReportHndlr.class.getName(), 
				"transmitReportData", 
				"partition");
		// The report sees the real IDs and history settings again before its data is sent.
		batchReport.grr.grrID1 = grrID1;
		batchReport.grr.histType = histType;
		batchReport.grr.histSubtype = histSubtype;
		if(isPMBatchHistoryReport) {
			cache.download(batchReport.grr);
		}
		batchReport.data = partition;
		// After sending, the response is given back and cleared so handle does not return or
		// change it again.
		transceiver.transmitResponse(request, response);
		response.returnResponse();
		response = null;
		if (TraceLogger.enableTrace) TraceLogger.exit(BatchReportHndlr.class.getName(), 
				"transmitReportData");
	}

	/**
	 * Saves the time range and filters of a GuiReportReq so they can be
	 * restored after the report has run.
	 */
	public class GuiReportReqCache {
		
		private long startTime;
		private long endTime;
		private long relativeTime;
		private ColumnFilter[] columnFilters;
		
		public GuiReportReqCache(GuiReportReq grr, boolean clearGrr) {
			upload(grr, clearGrr);
		}

		private void clearGrr(GuiReportReq grr) {
			
			// Filters are only discarded when a time range or relative time was set.
			if(grr.startTime != 0 || grr.relativeTime != 0) {
				// Discard filters for pm history reports.
				grr.columnFilters = null;
			}
			grr.startTime = 0;
			grr.endTime = 0;
			grr.relativeTime = 0;
		}

		public void upload(GuiReportReq grr, boolean clearGrr) {
			startTime = grr.startTime;
			endTime = grr.endTime;
			relativeTime = grr.relativeTime;
			columnFilters = grr.columnFilters;
			
			if(clearGrr) {
				clearGrr(grr);
			}
		}

		public void download(GuiReportReq grr) {
			grr.startTime = startTime;
			grr.endTime = endTime;
			grr.relativeTime = relativeTime;
			grr.columnFilters = columnFilters;
		}
	}
	
	private GuiReportReqCache cache;
	
	private boolean isPMBatchHistoryReport = false;
	
	private boolean isPMBatchHistoryReport(GuiReportReq grr) {
		
		boolean toReturn = false;
		
		if(grr.isSubsystemFabricPerformanceReport()) {
			int reportType = batchReport.reportType;
			if((reportType == 7 ||
				reportType == 8 ||
				reportType == 9) &&
					grr.chartSubtype <= 0) {//not performance chart
				toReturn = true;
			}
		}
		
		return toReturn;
	}
	
	public boolean isPMBatchChartReport(GuiReportReq grr) {
		
		boolean toReturn = false;
		
		if(grr.isSubsystemFabricPerformanceReport()) {
			int reportType = batchReport.reportType;
			if(reportType == 8 ||
				reportType == 9) {
				toReturn = true;
			}
		}
		
		return toReturn;
	}
	
}
