/*
 * Builds the stored batch report for a schedule and returns it as the response data, to a request
 * whose data is a MutableLong packing the schedule ID in its low 32 bits. It looks up the
 * schedule's name, takes a "BatchReport" lock on that name, loads the batch report, and creates
 * the data provider named for the report type by reflection. Before generating, handle saves and
 * clears grrID1, histSubtype and, except for subsystem/fabric performance reports, histType on the
 * report's grr, and for some history reports also its time window through GuiReportReqCache; it
 * puts them back afterward. Plain provider output is wrapped as one last partition and passed to
 * PartitionHndlr.savePartition with this handler, while a partitioned provider receives this
 * handler directly. The lock is released and the connection returned in a finally block.
 */
package com.syrerio.itsrm.BatchReporting;

import com.syrerio.itsrm.TStorm.common.BatchReport;
import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.repository.GuiDataProvider;
import com.syrerio.itsrm.TStorm.repository.PartitionedDataProvider;
import com.syrerio.itsrm.TStorm.repository.TBatchReport;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.svp.PartitionHndlr;
import com.syrerio.itsrm.TStorm.server.svp.StormReportHndlr;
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
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.sql.Connection;
import java.util.ArrayList;

public class BRReportHndlr implements RequestHandler, StormReportHndlr, ThrowAway {

	Request request;
	Response response;
	Response finalResponse;
	Transceiver transceiver;
	BatchReport batchReport;

	/**
	 * Saved copies of the grr fields that handle clears before generation and restores after it
	 * and in transmitReportData.
	 */
	int grrID1 = 0;

	byte histType = 0;
	byte histSubtype = 0;

	private GuiReportReqCache cache;
	/**
	 * Set in handle from isPMBatchHistoryReport; when true, cache holds the grr time window that
	 * was zeroed for generation.
	 */
	private boolean isPMBatchHistoryReport = false;

	/**
	 * True only while savePartition runs for plain provider output, so any transmitReportData call
	 * in that span leaves batchReport.data as already set.
	 */
	private boolean brDataIsNOTPartitioned = false;

	/**
	 * Public state filled through setNumberOfPartitions and addToFileNameList; nothing in this
	 * class reads it.
	 */
	public short numberOfPartitions = 0;
	public ArrayList<String> fileNameList = new ArrayList<String>();

	public void setNumberOfPartitions(short number) {
		this.numberOfPartitions = number;
	}

	public void addToFileNameList(String fileName) {
		this.fileNameList.add(fileName);
	}

	public static final short ONE = 1;
	public static final String BATCH_LOCK_RESOURCE_TYPE = "BatchReport";

    public TempSortedFileAttributes tmpFileAttributes;

	public BRReportHndlr() {
		super();
	}
	public Response handle(Request request, Transceiver transceiver) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(BRReportHndlr.class.getName(), "handle",
					"request, transceiver");
		}
		this.request = request;
		this.transceiver = transceiver;
		// Starts as a code-0 response; each failure below only adds an error to it, and the same
		// object is returned on every path.
		response = Response.getResponse((short) 0, null);
		if (RequestChecker.isDesiredType(MutableLong.class, request, response)) {
			// The int cast keeps the low 32 bits: a value of 0x0000000500000007 gives schedule ID
			// 7.
			long value = ((MutableLong)request.requestData).value;
			int scheduleID = (int)value;
			value = value >> 32;
			Connection dbc = Server.getConnection();
			// If the lookup throws, name keeps this initial value and the code still goes on to
			// take the lock.
			String name = "";
			try {
				NameList nameList = new NameList();
				TSchedule tSchedule = new TSchedule(dbc);
				tSchedule.prepareSelectByID();
				tSchedule.selectByID(scheduleID, nameList);
				tSchedule.closeSelect();
				name = nameList.nlName;
			} catch (GeneralException ex) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(BRReportHndlr.class.getName(), "handle", ex);
				}
				Server.setResponseError(response, ex);
				ex.printStackTrace();

				MessageLog.logMessage("SRV0948E");
			}

			boolean haveLock = false;
			// Takes the batch-report lock for this schedule name; without it, no report is built
			// and the request fails with GEN0409E.
			haveLock = LockManager.lock((short) 0, BATCH_LOCK_RESOURCE_TYPE, name, (byte) 1, false);
			if (haveLock) {
				try {
					// The missing-connection case is handled inside the try, so the finally below
					// still releases the lock.
					if (dbc == null) {
						Server.setResponseError(response, "GEN0050E");
						MessageLog.logMessage("GEN0050E");
					} else {
						TBatchReport brAccessor = new TBatchReport(dbc);
						try {
							batchReport = brAccessor.selectByID(scheduleID);
						} catch (GeneralException ex) {
							if (TraceLogger.enableTrace) {
								TraceLogger.exception(BRReportHndlr.class.getName(), "handle", ex);
							}
							Server.setResponseError(response, ex);
							ex.printStackTrace();

							MessageLog.logMessage("SRV0948E");
						}
						if (batchReport != null) {
							if (batchReport.scriptName != null && ! "".equals(batchReport.scriptName.trim())) {
							}
							// The response holds a reference to batchReport, so the data and grr
							// changes made below are what the caller receives.
							response.responseData = batchReport;
							GuiReportReq grr = batchReport.grr;
							grr.isBatchReport = true;
							// Save, then clear, the fields that must not reach the provider;
							// histType stays set for subsystem/fabric performance reports.
							grrID1 = batchReport.grr.grrID1;
							histType = batchReport.grr.histType;
							histSubtype = batchReport.grr.histSubtype;
							if (! grr.isSubsystemFabricPerformanceReport()) {
								  batchReport.grr.histType = 0;
							}

							batchReport.grr.grrID1 = 0;
							batchReport.grr.histSubtype = 0;

							GuiDataProvider dataProvider = null;
							PartitionedDataProvider pDataProvider = null;
							boolean gotReporter = false;
							// Column 1 of guiClasses names the provider class for this report
							// type; a report type outside the table is caught below as GEN0125E
							// with type and subtype.
							String className = GuiReportReq.guiClasses[grr.reportType][1];
							try {
								Class rClass = Class.forName(className);
								Class argdef[] = new Class[] { Connection.class };
								Constructor constr = rClass.getConstructor(argdef);
								Object args[] = new Object[] { dbc };
								// The class must have a public constructor taking one Connection;
								// a PartitionedDataProvider gets the partitioned path, any other
								// class is cast to GuiDataProvider.
								if (PartitionedDataProvider.class.isAssignableFrom(rClass)) {
									gotReporter = true;
									pDataProvider = (PartitionedDataProvider)constr.newInstance(args);
								} else {
									gotReporter = true;
									dataProvider = (GuiDataProvider)constr.newInstance(args);
								}
							} catch (ArrayIndexOutOfBoundsException aix) {
								if (TraceLogger.enableTrace) {
									TraceLogger.exception(BRReportHndlr.class.getName(),"handle", aix);
								}
								Object args[] = new Object[] { new Integer(grr.reportType), new Integer(grr.reportSubtype) };
								Server.setResponseError(response, "GEN0125E", args);
								MessageLog.logException("GEN0125E", aix, args);
							} catch (Exception ex) {
								if (TraceLogger.enableTrace) {
									TraceLogger.exception(BRReportHndlr.class.getName(), "handle", ex);
								}
								System.err.println(ex);
								ex.printStackTrace();
								Server.setResponseError(response, ex);
								ex.printStackTrace();
								MessageLog.logMessage("SRV0948E");
							}
							// gotReporter is true only when construction succeeded, so a
							// reflection failure skips generation but still restores the saved
							// fields.
							if (gotReporter) {
								// For a history report the start, end and relative times are
								// copied into cache and zeroed on grr, and the finally puts them
								// back even if generation throws.
								isPMBatchHistoryReport = isPMBatchHistoryReport(grr);
								if (isPMBatchHistoryReport) {
									cache = new GuiReportReqCache(grr,true);
								}
								try {
									if (dataProvider != null) {
										batchReport.data = dataProvider.getReportData(grr);
										brDataIsNOTPartitioned = true;
										//partition immediately as a single last part
										PartitionedReport partition = new PartitionedReport();
										partition.prLastPart = true;
										partition.prID = Server.getUniqueTimestamp();
										partition.prData = (Serializable)batchReport.data;
										PartitionHndlr.savePartition(partition, this);
										brDataIsNOTPartitioned = false;
									} else {
										pDataProvider.getReportData(grr, this);
									}
								} catch (GeneralException ex) {
									if (TraceLogger.enableTrace) {
										TraceLogger.exception(BRReportHndlr.class.getName(), "handle", ex);
									}
									Server.setResponseError(response, ex);
									ex.printStackTrace();
									MessageLog.logMessage("SRV0948E");
								} finally {
									if (isPMBatchHistoryReport) {
										cache.download(grr);
									}
								}
							}
							// Restores the values saved before generation, using the same
							// subsystem/fabric test so histType is written back only where it was
							// cleared.
							if (! grr.isSubsystemFabricPerformanceReport()) {
								batchReport.grr.histType = histType;
							}

							batchReport.grr.grrID1 = grrID1;
							batchReport.grr.histSubtype = histSubtype;

						}
					}

				} finally {
					// Runs on every path that got the lock, including failures, so neither the
					// lock nor the connection is left held.
					LockManager.unLock((short) 0, BATCH_LOCK_RESOURCE_TYPE, name);
					Server.returnConnection(dbc);
				}
			} else {
				// No lock means the finally above was not entered, so the connection is returned
				// here.
				Server.setResponseError(response, "GEN0409E", name);
				MessageLog.logMessage("GEN0409E", name);
				Server.returnConnection(dbc);
			}
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(BRReportHndlr.class.getName(), "handle", response);
		}
		return response;
	}

	/**
	 * Converts a list chained through cmpNext into an array, cutting each link: A→B→C becomes [A,
	 * B, C] with every cmpNext null, and a null argument gives an empty array.
	 */
	public static Object packComps(Computer computer) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(BRReportHndlr.class.getName(), "packComps", "computer");
		}
		Computer[] computers = null;
		int count = 0;
		Computer node;
		for (node = computer; node != null; node = node.cmpNext) {
			count++;
		}
		computers = new Computer[count];
		// Reads the next node before clearing cmpNext, since clearing it first would lose the rest
		// of the chain.
		for (int i = 0; i < count; i++) {
			node = computer.cmpNext;
			computer.cmpNext = null;
			computers[i] = computer;
			computer = node;
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(BRReportHndlr.class.getName(), "packComps", computers);
		}
		return computers;
	}

	private void maybeLoadScript(boolean isWindows) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(BRReportHndlr.class.getName(), "maybeLoadScript", "isWindows");
		}
		String fileName = null;
		StringBuffer buf = new StringBuffer(120);
		if (isWindows) {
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
			if (JobUtil.resolveUnixScript(batchReport.scriptName, buf) != null) {
				fileName = buf.toString();
			}
		}
		if (fileName != null) {
			MutableBoolean ok = new MutableBoolean(true);
			byte[] scriptBody = ScriptSubmitter.loadFile(fileName, ok);
			if (ok.value) {
				batchReport.scriptBody = scriptBody;
			}
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(BRReportHndlr.class.getName(), "maybeLoadScript");
		}
	}

	/**
	 * Restores the request fields cleared in handle and stores a copy of the
	 * partition as the report data, unless the data is being sent unpartitioned.
	 */
	public void transmitReportData(PartitionedReport partition) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(BRReportHndlr.class.getName(), "transmitReportData");
		}
		if (!brDataIsNOTPartitioned)	{
			batchReport.grr.grrID1 = grrID1;
			batchReport.grr.histType = histType;
			batchReport.grr.histSubtype = histSubtype;
			if (isPMBatchHistoryReport) {
				cache.download(batchReport.grr);
			}
			// Each call replaces batchReport.data, so after several partitions only the last one
			// received is kept.
			batchReport.data = partition.clone();
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(BRReportHndlr.class.getName(), "transmitReportData");
		}
	}

	/**
	 * Keeps the given object by reference in the public tmpFileAttributes field.
	 */
	public void transmitTmpFileAttributes(TempSortedFileAttributes pTmpFileAttributes){
		this.tmpFileAttributes = pTmpFileAttributes;
	}

	/**
	 * True only for a subsystem/fabric performance report whose batch report type is 7, 8 or 9 and
	 * whose chartSubtype is zero or below; the type comes from batchReport, not from grr.
	 */
	private boolean isPMBatchHistoryReport(GuiReportReq grr) {
		boolean toReturn = false;
		if (grr.isSubsystemFabricPerformanceReport()) {
			int reportType = batchReport.reportType;
			if ((reportType == 7) || (reportType == 8)
					|| (reportType == 9)) {

				if (grr.chartSubtype <= 0) {
					toReturn = true;
				}
			}
		}
		return toReturn;
	}

	/**
	 * Like isPMBatchHistoryReport but only for types 8 and 9, and chartSubtype is not checked.
	 */
	public boolean isPMBatchChartReport(GuiReportReq grr) {
		boolean toReturn = false;
		if (grr.isSubsystemFabricPerformanceReport()) {
			int reportType = batchReport.reportType;
			if ((reportType == 8) || (reportType == 9)) {
				toReturn = true;
			}
		}
		return toReturn;
	}

	/**
	 * True for batch report types 8 and 9, whatever kind of report grr describes.
	 */
	public boolean isChartReport() {
		if ((batchReport.reportType!= 8)
				&&(batchReport.reportType!= 9))
				return false;
		return true;
	}

	public boolean isHistoryReport() {
		if (batchReport.reportType== 7)
				return true;
		return false;
	}

	public byte getReportType() {
		return batchReport.reportType;
	}

	public GuiReportReq getGrr() {
		return batchReport.grr;
	}

	/**
	 * Holds a grr's start, end and relative times; upload copies them in and, with clearGrr true,
	 * zeroes them on grr, and download writes them back onto the given grr.
	 */
	public class GuiReportReqCache {
		private long startTime;
		private long endTime;
		private long relativeTime;

		public GuiReportReqCache(GuiReportReq grr,boolean clearGrr) {
			upload(grr, clearGrr);
		}

		private void clearGrr(GuiReportReq grr) {
			grr.startTime = 0;
			grr.endTime = 0;
			grr.relativeTime = 0;
		}

		public void upload(GuiReportReq grr, boolean clearGrr) {
			this.startTime = grr.startTime;
			this.endTime = grr.endTime;
			this.relativeTime = grr.relativeTime;
			if (clearGrr) {
				clearGrr(grr);
			}
		}

		public void download(GuiReportReq grr) {
			grr.startTime = this.startTime;
			grr.endTime = this.endTime;
			grr.relativeTime = this.relativeTime;
		}


	}

}
