/*
 * Runs one scheduled batch report job on the server and returns a severity code of 0, 3, 4 or 8.
 * run() records the job log name and builds a schedule key, then collectData fetches the report
 * rows plus any metrics, thresholds, per-row computers, chart settings and drilldown history into
 * instance fields. saveData copies those fields into a BRConfig, which an external batch report
 * process launched through ExternalProcessMgr reads to write the files. When the job's computer ID
 * is not -300, the output is built in a server temp location, zipped, pushed to that agent, and
 * the optional script runs there with the agent's script log appended to the job log; otherwise
 * the script runs on the server. The instance fields are shared state, so collectData must finish
 * before saveData, and saveData before the external process starts.
 */
package com.syrerio.itsrm.BatchReporting;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.epm.api.EPStatus;
import com.ibm.tpc.epm.impl.ExternalProcessMgr;
import com.ibm.tpc.epm.impl.ExternalProcessMgrUtils;
import com.ibm.tpc.perf.api.IMetric;
import com.ibm.tpc.perf.api.threshold.IThreshold;
import com.ibm.srm.dc.common.sra.client.NAOSInfo;
import com.ibm.srm.dc.common.sra.client.SRAConstants;
import com.syrerio.itsrm.San.common.Lun;
import com.syrerio.itsrm.TStorm.common.BatchReport;
import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.common.ComputerList;
import com.syrerio.itsrm.TStorm.common.MetricsManager;
import com.syrerio.itsrm.TStorm.common.ReportDataAdjuster;
import com.syrerio.itsrm.TStorm.common.Share;
import com.syrerio.itsrm.TStorm.common.ThresholdsManager;
import com.syrerio.itsrm.TStorm.common.WriteReports;
import com.syrerio.itsrm.TStorm.server.guireq.GuiChartSettingsReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.RespFSspace;
import com.syrerio.itsrm.TStorm.server.svp.ChartSettingsHndlr;
import com.syrerio.itsrm.TStorm.server.svp.GuiReportHndlr;
import com.syrerio.itsrm.TStorm.server.svp.ServerJob;
import com.syrerio.itsrm.agent.req.RunScriptReq;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.identity.HardwareID;
import com.syrerio.itsrm.jobs.JobRun;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.pm.common.PerfReport;
import com.syrerio.itsrm.pm.server.svp.PerfThresholdServiceHndlr;
import com.syrerio.itsrm.pm.server.svp.ReportingServiceHndlr;
import com.syrerio.itsrm.repository.DBConnectRuntimeException;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.NativeAgentUtility;
import com.syrerio.itsrm.server.SRAClient;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.VMJobResults;
import com.syrerio.itsrm.server.guireq.GComputer;
import com.syrerio.itsrm.server.guireq.PartitionedReport;
import com.syrerio.itsrm.server.nativeagent.NativeAgentJobRunner;
import com.syrerio.itsrm.server.nativeagent.ScriptJobRunner;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

/**
 * Holds the state of one job run: collectData fills the fields, saveData copies them into
 * brConfig, and the transfer and script steps read brConfig and reportLocOnSRA afterwards.
 */
public class BRDataCollector implements ServerJob {

	private BatchReport batchReport;
	private GuiReportReq grr;
	private JobRun jobRun;
	private MutableLong keyObj;
	private JobRun startedJob;
	private BRReportHndlr repHandler;
	private ReportingServiceHndlr reportingHandler;
	private BRConfig brConfig;
	private boolean chartReport;
	/**
	 * Static, so every instance shares it; each call to generateBrConfigFileName overwrites it
	 * with the bare config file name, without any directory, and the last call wins.
	 */
	public static String configObjFileName;

	/**
	 * Set at the start of run() from the server's own OS type, and read later by kickOffScript to
	 * choose the Windows or the Unix script runner.
	 */
	private static boolean isWindows;
	
	/**
	 * Mask fields filled by generateReportName in this order: schedule creator, schedule name,
	 * report label, padded schedule run number, date, time and padded job run number; they are
	 * handed to maskToText.
	 */
	private String[]values = new String[7];
	/**
	 * In the shown code, 1 and 7 give a .csv suffix and 2 gives .txt; 6, 8 and 9 take their suffix
	 * from a message. 8 and 9 also mark chart reports, and 7 triggers the drilldown history
	 * request.
	 */
	private byte reportType = 0; 	// report types like HTML/CSV/XML/JPG...
	
	/**
	 * Each row pairs an adjuster short name with a class name. collectData compares the report's
	 * GUI class (column 3 of guiClasses) with the second column; on a match it stores the first
	 * column in adjusterType and builds a computer entry for each data row.
	 */
	public static final String[][] computerLists =
    {
        {"ComputersAdjuster", "com.syrerio.itsrm.TStorm.common.ComputersAdjuster"},
        {"DiskAdjuster", "com.syrerio.itsrm.TStorm.common.DiskAdjuster"},
        {"DiskCapacityAdjuster", "com.syrerio.itsrm.TStorm.common.DiskCapacityAdjuster"},
        {"VMWareVMsWithNoCIMOMAdjuster", "com.syrerio.itsrm.TStorm.common.VMWareVMsWithNoCIMOMAdjuster"},
        {"LunWWNAdjuster", "com.syrerio.itsrm.San.common.LunWWNAdjuster" }
    };
    private GuiChartSettingsReq gcsr;
    private GComputer[] gComputers;
    private String adjusterType;
    private Response historyResponse;
    private ArrayList<Response> graphResponses;
    private ArrayList<String> fileNameList;
    private String reportName;
    private String reportDestination; 	// reports will always be created on the server,
    									// even if they are later transferred to TPC-R Agent location
    private String reportLocOnSRA;
    
    private Object [] dataArray; 				// report data collected from Server when picking up this job
    private boolean dataArrayWasProcessed; 		// true once dataArray has been built
    private boolean destinationIsSRA; 			// true if reports will go to TPC-R Agent
    /**
     * Starts as the server's separator and is replaced by the agent's separator once an SRAClient
     * connects. kickOffScriptOnSRA only runs after a successful putZIPFile, so by then it already
     * holds the agent's separator.
     */
    private char chPathSeparator = File.separatorChar;
    /**
     * Taken from the report handler after collection, and replaced by the GUI report handler's
     * value when drilldown history is fetched; saveData passes whichever is current to brConfig.
     */
    private TempSortedFileAttributes tmpFileAttributes;
    /**
     * True when the batch report data is a PartitionedReport wrapping a PerfReport. It switches
     * collectData to the metrics and thresholds path, and runBatchReportUsingEPM to cleaning up
     * sorted temp files on failure.
     */
    private boolean is_partitioned_pm_report;
    Connection dbc;
    
    /**
   	* Constructor
   	*/
	
  	public BRDataCollector(Connection dbc2) {
  		dbc = dbc2;
 	}
	private BRDataCollector() {
		
	}
  	/**
  	* The main run method for the Batch Report job.
  	*  
  	* @param	job	VMJobResults
  	* @param	parms	String array
  	* @return	int
  	* 
  	*/
	
	public int run(VMJobResults job, String[]parms)
	{
		// returns 8 if any major step in collecting data, processing data, running
		// a script (if provided), exports to various locations, or general errors
		// 4 (warning) is returned only when no major steps fail, but at least
		// one minor failure occurs anywhere (e.g. log errors, file copy errors, or
		// reports that completed but had no data to report) 
		// 3 is returned when the target agent is disabled
		
		if (TraceLogger.enableTrace)
		  TraceLogger.entry(BRDataCollector.class.getName(),"run");

		// startedJob and jobRun refer to the same JobRun object. Later methods use either name for
		// schedule creator, name, IDs and run numbers.
		startedJob =  job.getJobRun();
		// Starting at 8 means any path that does not reach a later assignment reports a major
		// failure.
		int returnCode = 8;
		int brReportExecution = 8;
		// The transfer and script results stay 0 when their step is skipped, so they do not affect
		// the merge at the end.
		int scriptExecution = 0;
		int reportToSRA = 0;
				
		jobRun = startedJob;
		
		// Stores the job log file name against this run number in t_run_jobs before any work
		// starts. A database failure there is only logged and does not stop the job.
		updateTRunJobs(job.getLogFileName(), jobRun.runNumber);
		
		// -300 marks a server destination; any other computer ID is looked up later as the agent
		// that receives the zipped reports and runs the script.
		if (jobRun.computerID == -300)
			destinationIsSRA = false;
		else
			destinationIsSRA = true;

		MessageLog.logMessage("SRV0942I");
		
		// Builds the key sent to the report handler: on a Windows server, bit 32 is set; otherwise
		// only the low 32 bits are kept. Example: schedID 5 gives 0x100000005 on Windows and 5
		// elsewhere.
		long key =  jobRun.schedID;
		short	osType	=	HardwareID.getOSType();
		isWindows = Constants.isWindows(osType);

		if (isWindows)
		  key |= 0x100000000L;
		else
		  key &= 0xFFFFFFFFL;
		
		keyObj = new MutableLong(key);
		// Fresh handlers and config for each run; collectData uses repHandler and
		// reportingHandler, and saveData fills brConfig before the external process reads it.
		repHandler = new BRReportHndlr();
		reportingHandler = new ReportingServiceHndlr();
		brConfig = new BRConfig();
		brConfig.setJobRun_SchedCreator(startedJob.schedCreator);
		brConfig.setJobRun_schedName(startedJob.getSchedName());
		brConfig.setLogFileName(job.getLogFileName());
						
		brReportExecution = executeBatchReport();
		
		// Any result above 4 skips transfer and script entirely and makes the job 8.
		if (brReportExecution > 4)
			returnCode = 8;
		
		else {
			// report generation succeeded
			
			if (destinationIsSRA) {
				// For an agent destination, getReportFileDirectory is the server temp location
				// that collectData put into reportDestination, so this is the zip built there.
				String zipFileFullPath = brConfig.getReportFileDirectory() + File.separator + brConfig.getZippedReportName();
				
				reportToSRA = transferReportToSRA(zipFileFullPath, reportLocOnSRA);
				
    			// On 3 or 8 the zip stays on the server; transferReportToSRA has already logged
    			// its path with SRV0970I.
    			if(reportToSRA == 0) {
    				BRCommon.deleteFile(zipFileFullPath); // deleting the zip file from Server only if the file was successfully extracted on SRA
    			}
			}
			
			// batchReport is non-null here: a report result of 4 or less requires collectData to
			// have reached the point where it stores the BatchReport.
			if ( !(Util.isEmpty(batchReport.scriptName)) ) {
				if (destinationIsSRA) {
					// On the agent, the script runs only after a fully successful transfer. A
					// disabled agent (3) carries over as 3. After a failed transfer,
					// scriptExecution stays 0 and the transfer's 8 decides the result.
					if (reportToSRA == 0)
						scriptExecution = kickOffScriptOnSRA(batchReport);
					else if (reportToSRA == 3)
						scriptExecution = 3;
				} else {
					scriptExecution = kickOffScript(batchReport);
				}
				
				// Any script status above 4 is logged with its value and normalised to 8 so the
				// merge below sees it. Example: a status of 12 logs "12" and becomes 8.
				if (scriptExecution != 0  &&  scriptExecution > 4) {
					MessageLog.logMessage("SRV0947E", String.valueOf(scriptExecution));
					scriptExecution = 8;
				}
			}
			
			// Severity order is 8, then 4, then 3, then 0, so a warning outranks a disabled agent.
			// Example: transfer returns 3 and the report returns 4, so the job returns 4. The
			// report step's own value is tested only for 4.
			if (reportToSRA == 8 || scriptExecution == 8) {
				returnCode = 8;
			} else if (brReportExecution == 4 || reportToSRA == 4 || scriptExecution == 4) {
				returnCode = 4;
			} else  if (reportToSRA == 3 || scriptExecution == 3) {
				returnCode = 3;
			} else
				returnCode = 0;
		}
  	
		int traceResult = returnCode;
	  	if( TraceLogger.enableTrace )
	  		TraceLogger.exit(BRDataCollector.class.getName(),"run", traceResult);

		return returnCode;
	}
	
	 /**
  	* Executes a batch report
  	*
  	* @return	int
  	*	Returns 8 if any major step failed, 4 if minor steps failed, or 0 on success
  	* 
  	*/
	
	private int executeBatchReport()
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(BRDataCollector.class.getName(),"executeBatchReport");

		
		int returnCode = 8;
				
		// collectData both returns the handler response and fills the instance fields that
		// saveData reads next.
		Response response = collectData();
		
		// A null response also covers the case where metrics could not be loaded, since
		// collectData then returns null.
		if (response == null || response.status > 4 ) {
        	MessageLog.logMessage("AGT0151E");
    		returnCode = 8;
		} else {
			// saveData must run before the external process starts, because the process is given
			// brConfig and builds the reports from it.
			saveData(response);	
			returnCode = runBatchReportUsingEPM();
		}
		
		// all cases (error and success)
		if (fileNameList != null) {
			BRCommon.deleteFileList(fileNameList);
		}
		
		int traceResult = returnCode;
	  	if( TraceLogger.enableTrace )
	  		TraceLogger.exit(BRDataCollector.class.getName(),"executeBatchReport", traceResult);
	  	
	  	return returnCode;
		
	}

	
	 /**
  	* Collects data from the server and saves that data in a form we can use
  	* to export if need be
  	*  
  	*  @return	Response
  	* 
  	*/
	
	private Response collectData() {
		
		if (TraceLogger.enableTrace)
			TraceLogger.entry(BRDataCollector.class.getName(),"collectData");

		// Asks the report handler (STORM_AGENT, subtype 6) for the stored batch report identified
		// by the schedule key. As side effects, the handler fills its fileNameList and
		// tmpFileAttributes, which are read below.
		Request request = new Request();
		request.typeCode=RequestCode.STORM_AGENT;
		request.subType=6;
		request.serviceName = RequestCode.serviceNames[4];
		request.requestData = keyObj;		
		// Cleared first, so a failed collection leaves batchReport null instead of holding an
		// earlier value.
		batchReport=null;
		
		Response response	= repHandler.handle(request, null);
				
		if (response == null) {
			
			if(TraceLogger.enableTrace){
				TraceLogger.exit(BRDataCollector.class.getName(),"collectData", "response");
			}
			return response;
		}
				
		if (response.status > 4)	{		
			
			// Even on failure, any partition files the handler already wrote are recorded with the
			// data server directory prefix, so executeBatchReport can delete them.
			if (repHandler.fileNameList != null) {
				fileNameList = new ArrayList<String>();
				Iterator<String> it = repHandler.fileNameList.iterator();
				String prefix = NativeAgentUtility.getDataServerDirectory() + File.separator;
				while (it.hasNext()) {
					String fileName = it.next();
					fileNameList.add(prefix + fileName);
				}
			}
			
			// SRV0967E is logged only when an error message exists and does not contain GEN0409E.
			// Every branch here returns the same failed response.
			if (response.errorMessage != null && response.errorMessage.indexOf("GEN0409E") < 0) {
				MessageLog.logMessage("SRV0967E",response.errorMessage.toString());
				if(TraceLogger.enableTrace){
					TraceLogger.exit(BRDataCollector.class.getName(),"collectData", "response");
				}
				return response;
			}
			
			if (response.errorMessage == null) {
				if(TraceLogger.enableTrace){
					TraceLogger.exit(BRDataCollector.class.getName(),"collectData", "response");
				}
				return response;
			}
			
			if(TraceLogger.enableTrace){
				TraceLogger.exit(BRDataCollector.class.getName(),"collectData", "response");
			}
			return response;
		}		
		  	
		// From here on the response succeeded; its data is the BatchReport that also carries the
		// GUI request and the output type.
		batchReport=(BatchReport)response.responseData;
		
		grr = batchReport.grr;
		
		reportType = batchReport.reportType;

		// For an agent destination, the files are built in the server temp location and the agent
		// directory is kept for the transfer. For a server destination, they are built directly in
		// the final directory.
		if (destinationIsSRA) {
			reportDestination = getBRTempLocation();
			reportLocOnSRA= generateReportFileDirectory(batchReport.destination);
		} else {
			reportDestination = generateReportFileDirectory(batchReport.destination);
		}

		// Has to follow the assignment of reportType, because generateSuffix reads that field to
		// choose the extension.
		reportName = generateReportName(batchReport, grr);

		chartReport = false;
				
		if (reportType == 8 || reportType == 9 ) {
			chartReport = true;
		} 

		// get data or chart
		fileNameList = new ArrayList<String>();
		// The handler returns names relative to the data server directory; the full paths are
		// needed for makeDataArray and for deletion at the end.
		String prefix = NativeAgentUtility.getDataServerDirectory() + File.separator;			
		Iterator<String> it = repHandler.fileNameList.iterator();
		while(it.hasNext()) {
			String fileName = it.next();
			fileNameList.add(prefix + fileName);
		}
		
		tmpFileAttributes = repHandler.tmpFileAttributes;
		
		is_partitioned_pm_report = batchReport.data instanceof PartitionedReport && ((PartitionedReport)batchReport.data).prData instanceof PerfReport;
		if( is_partitioned_pm_report ){
			String username = jobRun.schedCreator;
			// Metrics are cached in MetricsManager, so the reporting service is queried only on
			// the first such report. If the query fails, the exception is only printed, nothing
			// is cached and collection ends without a response.
			if( MetricsManager.isInitialized() ){
				brConfig.setMetrics(MetricsManager.getAllReportMetrics());
			}else{
				IMetric[][][] metrics = null;
				try {
					// If any listed exception is thrown, it is only printed, metrics stays null
					// and the check below ends collection.
					metrics = reportingHandler.getMetricList( (short) 0, (short) 0 );
				} catch (TPCServerException se){
					se.printStackTrace();
				} catch (MissingParameterException mpe){
					mpe.printStackTrace();
				} catch (InvalidParameterException ipe){
					ipe.printStackTrace();
				} catch (GeneralException ge){
					ge.printStackTrace();
				} catch ( TPCRemoteException tpce ){
					tpce.printStackTrace();
				}
				if(TraceLogger.enableTrace)
					TraceLogger.traceMessage( 3, BRDataCollector.class.getName(), "main", "retrieved metrics: "+metrics);
				// Returning null makes executeBatchReport log AGT0151E and return 8.
				if (metrics == null) {
					if(TraceLogger.enableTrace){
						TraceLogger.exit(BRDataCollector.class.getName(),"collectData", "metrics");
					}
					return null;
				}
				MetricsManager.putMetrics( metrics );
				brConfig.setMetrics(metrics);
			}
			
			// The device type is the cache key in ThresholdsManager: 24 feeds the storage
			// thresholds and 25 the switch thresholds. Each set is requested with the schedule
			// creator's name only once and reused after that.
			short devType = 24;
			if( ThresholdsManager.isInitialized(devType) ){
				brConfig.setStorageThresholds(ThresholdsManager.getThresholds(devType));
			}else{
				Request thresholdRequest = ThresholdsManager.getGuiThresholdRequest(devType, username);
				PerfThresholdServiceHndlr ptsh = new PerfThresholdServiceHndlr();
				Response response2 = ptsh.handle(thresholdRequest, null);
				// A null or failed threshold response is returned as is, which makes
				// executeBatchReport treat the whole collection as failed.
				if( response2 == null || response2.status > 4 ){
					if (response2 != null && response2.errorMessage != null)
						MessageLog.logMessage("SRV0967E",response2.errorMessage.toString());
					if(TraceLogger.enableTrace){
						TraceLogger.exit(BRDataCollector.class.getName(),"collectData", "response2");
					}
					return response2;
				}
				IThreshold []storageThresholds = (IThreshold[]) response2.responseData;
				if(TraceLogger.enableTrace)
					TraceLogger.traceMessage( 3, BRDataCollector.class.getName(), "main", "retrieved thresholds: "+storageThresholds);
				ThresholdsManager.putThreshold( storageThresholds, devType );
				brConfig.setStorageThresholds(storageThresholds);
			}
			
			devType = 25;
			if( ThresholdsManager.isInitialized(devType) ){
				brConfig.setSwitchThresholds(ThresholdsManager.getThresholds(devType));
			}else{
				Request thresholdRequest = ThresholdsManager.getGuiThresholdRequest(devType, username);
				PerfThresholdServiceHndlr ptsh = new PerfThresholdServiceHndlr();
				Response response2 = ptsh.handle(thresholdRequest, null);
				if( response2 == null || response2.status > 4 ){
					if (response2 != null && response2.errorMessage != null)
						MessageLog.logMessage("SRV0967E",response2.errorMessage.toString());
					if(TraceLogger.enableTrace){
						TraceLogger.exit(BRDataCollector.class.getName(),"collectData", "response2");
					}
					return response2;
				}
				IThreshold []switchThresholds = (IThreshold[]) response2.responseData;
				if(TraceLogger.enableTrace)
					TraceLogger.traceMessage( 3, BRDataCollector.class.getName(), "main", "retrieved thresholds: "+switchThresholds);
				ThresholdsManager.putThreshold( switchThresholds, devType );
				brConfig.setSwitchThresholds(switchThresholds);
			}
		}
		
		// get ComputerList's data for GUI reports
		if (batchReport.data != null && !is_partitioned_pm_report) {
			String className = GuiReportReq.guiClasses	[grr.reportType] [3];
			boolean needsComputerList = false;
			adjusterType = "";
			for (int i = 0; i<computerLists.length; i++) {
				if (className.equals(computerLists[i][1])) {
					adjusterType = computerLists[i][0]; 		
					needsComputerList = true;
					break;
				}
			}

			if (needsComputerList) {
				// The flag records that the rows exist, so the chart and history steps reuse them
				// instead of rebuilding.
				dataArray = BRCommon.makeDataArray(batchReport, fileNameList, null, false);
				dataArrayWasProcessed = true;

				if (dataArray == null || dataArray.length == 0) { // no data for any computers in report
					gComputers = null;
					adjusterType = "";
				} else {
					// Index i of gComputers belongs to row i of dataArray; entries stay null where
					// no computer applies.
					gComputers = new GComputer [dataArray.length];   // gComputers and dataArray array hold corresponding data
					// Both computer-based adjusters read rows as Computer and look each one up by
					// cmpID in a fresh full ComputerList.
					if ("ComputersAdjuster".equals(adjusterType) || "VMWareVMsWithNoCIMOMAdjuster".equals(adjusterType)) {
						Computer [] computers = (Computer[])dataArray;
						int rowCount = computers.length;
						ComputerList computerList = new ComputerList();  // get complete list of computers
						for (int i = 0; i < rowCount; i++) {
							gComputers[i] = computerList.getComputer(computers[i].cmpID);
						}
					} else if ("DiskAdjuster".equals(adjusterType)) {
						Share [] shArray = (Share[])dataArray;
						int rowCount = shArray.length;
						ComputerList computerList = new ComputerList();			// get complete list of computers
						for (int i = 0; i < rowCount; i++) {
							// Only shares of resource type 10 are tied to a computer; every other
							// share row gets null.
							if (shArray[i].shResourceType == 10)
								gComputers[i] = computerList.getComputer(shArray[i].shComputerID);
							else
								gComputers[i] = null;
						}
					} else if ("DiskCapacityAdjuster".equals(adjusterType)) {
						RespFSspace [] data = (RespFSspace[])dataArray;
						int rowCount = data.length;
						ComputerList computerList = new ComputerList();			// get complete list of computers
						// Report subtypes 77 and 146, and report type 72, get no computer list at
						// all; the array allocated above is dropped.
						if (grr.reportSubtype == 77 || grr.reportSubtype == 146 || grr.reportType == 72) { 
							gComputers = null;
						} else {
							for (int i = 0; i < rowCount; i++) {
								gComputers[i] = computerList.getComputer(data[i].id);
							}
						}
					} else if ("LunWWNAdjuster".equals(adjusterType)) {
						Lun []lun = (Lun[])dataArray;
						int rowCount = lun.length;
							ComputerList computerList = new ComputerList();			// get complete list of computers
							for (int i = 0; i < rowCount; i++) {
								// A LUN without a positive agent ID has no computer entry.
								if (lun[i].lunAgentID > 0) {
									gComputers[i] = computerList.getComputer(lun[i].lunAgentID);
								} else {
									gComputers[i] = null;
								}
							}
					} 
				} 
			} else { // no computers in the report output
				gComputers = null;
				adjusterType = "";
			}
		}

		// get chart 
 	    if (chartReport) {
 	    	
	 	    gcsr = new GuiChartSettingsReq();
			gcsr.reportId = grr.reportType;
			gcsr.reportSubtype = grr.reportSubtype;
			// A positive history subtype selects the history chart and its range; otherwise the
			// report's chart subtype is used and chartSubtype is left unset.
			if(grr.histSubtype>0) {
				gcsr.chartId = grr.histSubtype;
				gcsr.chartSubtype = grr.histSubtypeRange;
			} else {
				gcsr.chartId = grr.chartSubtype;
			}
			gcsr.creator = startedJob.schedCreator;
			gcsr.batchId = batchReport.reportID;
			gcsr.reqType = 4;			
			gcsr.options = null;					

			// Chart settings come from the GUI service (subtype 59) under the schedule creator's
			// name, flagged MUST_COMPLETE.
			request = new Request();
			request.typeCode	=RequestCode.STORM_GUI;
			request.serviceName = RequestCode.serviceNames[request.typeCode];
			request.subType		=59;
			request.userName      =jobRun.schedCreator;
			request.flags		=Request.MUST_COMPLETE;
			request.requestData = gcsr;
			
			ChartSettingsHndlr csh = new ChartSettingsHndlr();
			Response chartSetResp    = csh.handle(request, null);
			// A missing or failed chart settings response is returned, so the whole collection
			// counts as failed.
			if ( chartSetResp==null || chartSetResp.status>4 )	{
				if (chartSetResp != null && chartSetResp.errorMessage != null)
					MessageLog.logMessage("SRV0967E",chartSetResp.errorMessage.toString());
				if(TraceLogger.enableTrace){
					TraceLogger.exit(BRDataCollector.class.getName(),"collectData", "chartSetResp");
				}
				return chartSetResp;
			}
			
			// The returned settings replace the request object; a null result means no graphs are
			// produced.
			gcsr=(GuiChartSettingsReq)chartSetResp.responseData;	
			
			// was not a list report output, so dataArray is not created yet
			if (!dataArrayWasProcessed && !is_partitioned_pm_report) {
				dataArray = BRCommon.makeDataArray(batchReport, fileNameList, null, false);
				dataArrayWasProcessed = true;
			}
			
			if (gcsr != null) {
	 	    	graphResponses = BRCollectorHelper.getGraphResponse(grr, batchReport, fileNameList, gcsr.options, dataArray, gComputers);
			} else { // no chart settings returned, skipping
				graphResponses = null;
			}
 	    }
		
 	    // get drilldown history
 	    if (reportType == 7 && batchReport.data != null) {
	 	    	
 	    	MessageLog.logMessage("AGT0149I");
 	    	
 	    	// Partitioned performance reports always rebuild their rows with the GUI request;
 	    	// other reports reuse rows built earlier.
 	    	if (is_partitioned_pm_report) {
 	    		dataArray = BRCommon.makeDataArray(batchReport, fileNameList, grr, is_partitioned_pm_report);
 	    	} else {
	 	    	if (!dataArrayWasProcessed)  // no computers in report output, dataArray not created, so create it.
	 	    		dataArray = BRCommon.makeDataArray(batchReport, fileNameList, null, false);
 	    	}

 	    	// No rows means no history request and a null historyResponse.
 	    	if (dataArray == null || dataArray.length == 0) { // no data for any computers in report
 	    		historyResponse = null;
 	    	} else {
		 	    try {
		 	    	ReportDataAdjuster adjuster = ReportDataAdjuster.makeAdjuster(grr, batchReport.useLegacyColNames);
					adjuster.adjustInit(dataArray, true);
					boolean isReportOnServer = true;
					// Captured before updateGrrForHistoryCSV replaces grr, so report type 67 can
					// be restored afterwards.
					boolean isEndToEndReport = grr.reportType==67;
					grr = BRCommon.updateGrrForHistoryCSV(grr, adjuster, dataArray,isReportOnServer);
					request = new Request();
					request.typeCode		= RequestCode.STORM_GUI;
					request.subType		= 4;
					request.serviceName = RequestCode.serviceNames[request.typeCode];
					request.requestData	= grr;
	 			
		 	    	// Sends the rewritten request to the GUI report handler (subtype 4) in server
		 	    	// mode, and takes that handler's temp file attributes on success.
		 	    	GuiReportHndlr guiRepHndlr = new GuiReportHndlr();
		 	    	guiRepHndlr.isReportOnServer = true;
		 	    	historyResponse	= guiRepHndlr.handle(request, null);
		 	    	
		 	    	// A null or failed history response is returned, so the whole collection
		 	    	// counts as failed.
		 	    	if ( (historyResponse==null) || (historyResponse.status > 4) )	{
		 	    					 	    		
		 	    		if (historyResponse != null && historyResponse.errorMessage != null)
		 	    			MessageLog.logMessage("SRV0967E",historyResponse.errorMessage.toString());		 	    	
		 	    		
		 	    		if( TraceLogger.enableTrace )
		 	    			TraceLogger.exit(BRDataCollector.class.getName(),"collectData", "historyResponse");
		 	    		
		 	    		return historyResponse;
		 	    	}
		 	    	tmpFileAttributes = guiRepHndlr.tmpFileAttributes;
		 	    	// Restores the original subtype on the grr now held in the field, which
		 	    	// saveData later passes on through the batch report.
		 	    	grr.reportSubtype = grr.reportSubtypeOrig;
					if (isEndToEndReport) {
						grr.reportType = 67;
					}
										  	     	
		 	    	MessageLog.logMessage("AGT0148I");

		 	    } catch (GeneralException e) {
		 	    	if (TraceLogger.enableTrace)
		 	    		TraceLogger.exception(BRDataCollector.class.getName(),"collectData",e);
		 	    	MessageLog.logException(e);
		 	    }	
 	    	}
 	    }

 	    MessageLog.logMessage("SRV0945I");

	  	if( TraceLogger.enableTrace )
	  		TraceLogger.exit(BRDataCollector.class.getName(),"collectData", "response");
	  	
	  	// The original report handler response is returned; all other gathered data travels
	  	// through the fields.
	  	return response;
		
	}
		
	 /**
  	* Generates a legal file name for report file
  	* 
  	* @param bp, grr
		* @return	String	reportFileName
  	* 
  	*/
	
	private String generateReportName(BatchReport bp, GuiReportReq grr) {
		
		if (TraceLogger.enableTrace)
			TraceLogger.entry(BRDataCollector.class.getName(),"generateReportName", "bp, grr");
		
		// Each value fills one mask field for maskToText; values 2, 3, 5 and 6 are computed below
		// from the report type and the run numbers.
		values[0] = jobRun.schedCreator;
		values[1] = jobRun.getSchedName();
		
		// get Label of report type from GUI
		values[2] = WriteReports.adjustFileName( MessageLog.getMessageNoID(GuiReportReq.guiClasses[grr.reportType][2]) + MessageLog.getMessageNoID(GuiReportReq.subtypeTreeLabels[grr.reportSubtype][0]) );
		
		// changing to 4-char runNumber
		String number = "000" + Integer.toString(jobRun.schedRunNumber);		
		
		if (jobRun.schedRunNumber < 10000)
			values[3] = number.substring(number.length()-4);
		else if (jobRun.schedRunNumber < 100000)
			values[3] = number.substring(number.length()-5);
		else if (jobRun.schedRunNumber < 1000000)
			values[3] = number.substring(number.length()-6);
		else if (jobRun.schedRunNumber < 10000000)
			values[3] = number.substring(number.length()-7);
		else if (jobRun.schedRunNumber < 100000000)
			values[3] = number.substring(number.length()-8);
		else			
			values[3] = number.substring(number.length()-9);
		

		// One Date object serves both the date and the time field, so they describe the same
		// moment.
		Date date = new Date();
		
		values[4] = new SimpleDateFormat("yyyy_MM_dd").format(date);
		// "kk" formats hours as 1 to 24, and underscores replace the separators.
		values[5] = new SimpleDateFormat("kk_mm").format(date);  // to avoid filename with colons, which cause problems on Win
		
		// changing to 8-char runNumber
		number = "0000000" + Integer.toString(jobRun.runNumber);		

		if (jobRun.runNumber < 100000000)
			values[6] = number.substring(number.length()-8);
		else
			values[6] = number.substring(number.length()-9);
		
		// returns masked name with incorrect chars augmented
		
		String fileMask = bp.maskToText(null, values);  
					
		fileMask = updateIncorrectChars (fileMask);
		
		String suffix = generateSuffix();
		
		// The suffix is added unless the name already ends with it, compared without case.
		// Example: "rpt.CSV" with ".csv" stays as it is, while "rpt" becomes "rpt.csv"; a name no
		// longer than the suffix always gets it.
		if (fileMask.length() > suffix.length()) {
			if (!fileMask.substring(fileMask.length()-1-(suffix.length()-1)).equalsIgnoreCase(suffix)) {
				
				fileMask += suffix;
			}
		} else {
				fileMask += suffix;
		}

				
		String traceResult = fileMask;
	  	if( TraceLogger.enableTrace )
	  		TraceLogger.exit(BRDataCollector.class.getName(),"generateReportName", traceResult);
	  	
	  	return traceResult;
	
	}
		

	 /**
  	* Incorporate chars that are illegal in file names to acceptable values
  	* 
  	* @param fileName
  	* @return	String
  	* 
  	*/
	
	private String updateIncorrectChars (String fileName) {
		
		// Only backslashes are replaced, so "a\b" becomes "a_b"; other characters from the mask
		// are kept.
		fileName = fileName.replace('\\', '_');
		
		return fileName;
	}
	
	 /**
   * Based on reportType, generate the appropriate suffix for file name
   * 
   * @param	none
   * @return	String
   * 
   */
	
	private String generateSuffix() {
		
		String suffix = "";
		
		switch(reportType) {
		
			// Report types 1 and 7 share the CSV suffix; any type not listed gets an empty suffix.
			case 1:
			case 7:
				suffix = ".csv";
				break;
			case 2:
				suffix = ".txt";
				break;
			// Types 6 and 9 share the STG5270L suffix, and type 8 uses STG5269L; the extension
			// text comes from the message catalogue.
			case 6:
			case 9:
				suffix = MessageLog.getMessageNoID("STG5270L");
				break;
			case 8:
				suffix = MessageLog.getMessageNoID("STG5269L");
				break;
			default:
				break;
		}
		
		return suffix;		
	}
	
	/**
   * Determines if a file exists in reportDestination
   * 
   * @param	fileMask
   * @return	boolean
   * 
   */
	
	private boolean checkIfFileExists(String fileMask) {
		
		if(TraceLogger.enableTrace)
		  TraceLogger.entry(BRDataCollector.class.getName(),"checkIfFileExists", fileMask);
		
		boolean fileExists = false;

		// Looks in reportDestination only; that directory is created if it does not exist yet.
		String path = reportDestination;
			
		File directory = new File(path);
		try {
			if (!directory.isDirectory()) {
				// A failed mkdirs is turned into a SecurityException, which the catch below
				// handles like a real permission error: it logs AGT0124E and the result stays
				// false.
				if(!directory.mkdirs()) {
					if(TraceLogger.enableTrace)
						TraceLogger.exit(BRDataCollector.class.getName(),"checkIfFileExists");
					throw new SecurityException();
				}
			}
		} catch (SecurityException se) {
			// do not have permission to write to the directory supplied
			if (TraceLogger.enableTrace) 
				TraceLogger.exception(BRDataCollector.class.getName(),"checkIfFileExists", se);
			MessageLog.logException("AGT0124E", se, path);
			directory = null;
		}
		
		if (directory != null) {
			
			String outputFileName = path + File.separator + fileMask;
			
			File f = new File(outputFileName);
			
			if(f.exists()) {
				fileExists = true;
			}
		}
		
		boolean traceResult = fileExists;
		if (TraceLogger.enableTrace) 
			TraceLogger.exit(BRDataCollector.class.getName(),"checkIfFileExists", traceResult);
		return fileExists;
	}
	
	 /**
  	* Generates the directory in which the report file should be located
  	* 
  	* @param guiProvidedLocation
		* @return	String	reportFileDirectory
  	* 
  	*/
	
	private String generateReportFileDirectory(String guiProvidedLocation) {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(BRDataCollector.class.getName(),"generateReportFileDirectory", guiProvidedLocation);

		String reportFileDirectory;
		
		// A non-blank location from the GUI is used as given, without trimming. Otherwise an agent
		// destination falls back to the agent's log reports directory and a server destination to
		// the server default.
		if (guiProvidedLocation != null && !("".equals(guiProvidedLocation.trim()))) {
			reportFileDirectory = guiProvidedLocation;
		} else {
			
			String destination;
			if (destinationIsSRA)
				destination = getSRADefaultLocation(jobRun.computerID);
			else
				destination = NativeAgentUtility.getServerDefaultBatchReportLocation();
			
			reportFileDirectory = destination;
		}
						
		String traceResult = reportFileDirectory;
		if (TraceLogger.enableTrace) 
			TraceLogger.exit(BRDataCollector.class.getName(),"generateReportFileDirectory", traceResult);

  	return traceResult;
	}
	
	 /**
  	* Save data needed to complete the export of the report
  	* 
  	* @param response
  	* 
  	*/
	
	private void saveData(Response response) {
		
		if (TraceLogger.enableTrace)
			TraceLogger.entry(BRDataCollector.class.getName(),"saveData");

		BatchReport bReport = (BatchReport)response.responseData;
		// Drops the report rows before the object goes into brConfig. The batchReport field refers
		// to the same object, so its data is null after this call too.
		bReport.data = null;
		
		brConfig.setBatchReport(bReport);
		brConfig.setPartitionFileNames(fileNameList);
		brConfig.setChartSettings(gcsr);
		brConfig.setComputerList(gComputers);
		brConfig.setReportFileDirectory(reportDestination);
		brConfig.setReportName(reportName);
		brConfig.setAdjusterType(adjusterType);
		brConfig.setHistoryReportResponse(historyResponse);
		brConfig.setGraphReportResponses(graphResponses);
		brConfig.setTempSortedFileAttributes( tmpFileAttributes );
		
		// Only an agent destination is zipped; generateZipName checks for an existing zip in
		// reportDestination, the temp location.
		if (destinationIsSRA) {
			String zippedName = generateZipName(reportName);
			brConfig.setZippedReportName(zippedName);
		}
	
		if(TraceLogger.enableTrace)
			TraceLogger.exit(BRDataCollector.class.getName(),"saveData");

		return;
	}

	 /**
	  * Using EPM utility to generate the report
	* 
	* @param	none
	* @return	int
	*	see description in run() above
	* 
	*/
	
	private int runBatchReportUsingEPM(){

		if (TraceLogger.enableTrace)
			TraceLogger.entry(BRDataCollector.class.getName(),"runBatchReportUsingEPM");
		
		int returnCode = 8;
		String binDir = null;
		String execFilePath = null;
		MessageLog.logMessage("SRV0957I");
		
		// OS 0 selects the Windows launcher and 2 the Linux one; any other value falls through to
		// the AIX directory.
		int osCheck = ExternalProcessMgrUtils.getOSType();
		
		int overallTimeout = getBROverallTimeout();
		
		binDir = NativeAgentUtility.getDataServerDirectory() + File.separator + "server" + File.separator + "bin";

		// pick the batch report launcher script for this platform
		if (osCheck == 0) {
			binDir = binDir + File.separator + "win32_i386";
			execFilePath = binDir + File.separator + "batchreport.bat";
		}
		else if (osCheck == 2) {
			binDir = binDir + File.separator + "linux_i386";
			execFilePath = binDir + File.separator + "batchreport.sh";
		}
		else {
			binDir = binDir + File.separator + "aix_power";
			execFilePath = binDir + File.separator + "batchreport.sh";
		}

		// The process object receives this collector and the filled brConfig; its input file name
		// is the name generateBrConfigFileName derives from the run.
		BRExternalProcess eProc = new BRExternalProcess(this);
				
		eProc.storeConfigObject(brConfig);
        
		eProc.setProcessInputFilename(generateBrConfigFileName(jobRun, null));

		eProc.setExecFilePath(execFilePath);
		eProc.setPSubJobId("1");
		eProc.setOverallTimeout(overallTimeout);
		eProc.setPPriority(0);
		
		// Job ID is schedule name, schedule ID and run number joined by underscores. Example:
		// "Daily", 12 and 345 give "Daily_12_345".
		eProc.setJobId(startedJob.getSchedName() + "_" + startedJob.schedID + "_" + startedJob.runNumber);

		ExternalProcessMgr epm = ExternalProcessMgr.getInstance();
        EPStatus epStatus = epm.runProcess(eProc);
        
        if (EPStatus.SUCCESS.equals(epStatus.getStatus())) {
            // On success, the launcher's exit value becomes the report result, which run() then
            // merges with the transfer and script results.
            returnCode = epStatus.getProcessExitValue();
        }
        else  {
        	// A progress value of -99999 is checked first and logs SRV0959E ahead of the timeout
        	// or termination messages.
        	if (epStatus.getProgress() == -99999) {
        		MessageLog.logMessage("SRV0959E");
        	} else if (EPStatus.CANCELLED_ON_TIMEOUT.equals(epStatus.getStatus())) {
        		// Converts the millisecond timeout to whole hours with integer division. Example:
        		// 43200000 gives 12, and 5400000 gives 1.
        		int timeoutInHours = overallTimeout / (60 * 60 * 1000);
        		MessageLog.logMessage("SRV1025E",Integer.valueOf(timeoutInHours));
        	} else if( EPStatus.TERMINATED.equals( epStatus.getStatus() ) ){
        		MessageLog.logMessage("SRV1026E");
        	} else {
        		MessageLog.logMessage("SRV0958E");
        	}
       		// Clean up the possible file resources which could be left over from the finished thread.

        	if( is_partitioned_pm_report && brConfig.getTempSortedFileAttributes() != null ){
	    		// The sorted file's name is the unsorted name with ".UNSORTED" replaced by
	    		// ".SORTED"; both are deleted.
	    		String unsortedFileToDelete = brConfig.getTempSortedFileAttributes().getPath() + File.separator + brConfig.getTempSortedFileAttributes().getUnsortedName();
				String sortedFileToDelete = unsortedFileToDelete.replace(".UNSORTED", ".SORTED" );
				
				BRCommon.deleteFile(unsortedFileToDelete);
				BRCommon.deleteFile(sortedFileToDelete);
        	}
				
            returnCode = 8;
        }
        
        // Runs after success and after failure, so the config input file and the status file never
        // remain.
        removeEPMfiles(eProc);
         
		int traceResult = returnCode;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(BRDataCollector.class.getName(),"runBatchReportUsingEPM", traceResult);
		
		return returnCode;
	}
	
	 /**
   * Removes the files and directories left behind by the EPM process
   * 
   * @param	eProc
   * 
   */
	
	private void removeEPMfiles(BRExternalProcess eProc) {
		// Clean up the objects used by the process.
		
		BRCommon.deleteFile(eProc.getWorkingDir() + File.separator + eProc.getProcessInputFilename());
		// The working directory and then its parent are removed next; File.delete removes only
		// empty directories, so any other leftover file keeps them in place.
		BRCommon.deleteFile(eProc.getWorkingDir() + File.separator + eProc.getStatusFilename());
		(new File(eProc.getWorkingDir())).delete();						
		(new File(eProc.getWorkingDir())).getParentFile().delete();

	}
	
	 /**
 	* Kick off the external script supplied by the user/GUI
 	* 
 	* @param	batchReport
 	* @return	int
 	* 
 	*/
	
	private int kickOffScript(BatchReport batchReport){
		
		if (TraceLogger.enableTrace)
			TraceLogger.entry(BRDataCollector.class.getName(),"kickOffScript", "batchReport");
		
		int returnCode = 8;
		
		// The script receives its name and the full path of the report on the server as its two
		// arguments, and its body is sent as a single chunk.
		String outputFileName = brConfig.getReportFileDirectory() +  File.separator + brConfig.getReportName();
		
		RunScriptReq requestData = new RunScriptReq();
		requestData.scrArgv = new String[2];
		requestData.scrArgv[0]=batchReport.scriptName;
		requestData.scrArgv[1]=outputFileName;
		requestData.scrExtension = batchReport.scriptExtension;
		requestData.scrData = new byte[1][];
		requestData.scrData[0] = batchReport.scriptBody;
				
		BRScriptRunner bsr = new BRScriptRunner(requestData, brConfig.getLogFileName());
		
		// Uses the server's OS flag set in run(), because this script runs on the server.
		if(isWindows)
			returnCode = bsr.runWindowsScript();
		else
			returnCode = bsr.runUnixScript();
		
		int traceResult = returnCode;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(BRDataCollector.class.getName(),"kickOffScript", traceResult);

		return returnCode;
		
	}
	
	/**
   	* Run the attached script on the TPC-R Agent, supplying it with the location
   	* of the exported reports
   	* 
   	* @param batchReport
   	* @return int
   	* 
  	*	returns 0 if complete success (script ran),
  	*		3 if the agent is disabled,
  	*		4 if there was an error getting the log from the agent
  	*		8 if there was an error during kickoff
   	* 
   	*/
	
	private int kickOffScriptOnSRA(BatchReport batchReport) {
		
		if (TraceLogger.enableTrace)
			TraceLogger.entry(BRDataCollector.class.getName(),"kickOffScriptOnSRA", "batchReport");
		
		int returnCode = 8;
		Response response = null;
		
		// Without an agent entry, the method returns 8 at once, before any script request is
		// built.
		AgentManager.AgentAddress agentAddr = Server.getAgentManager().getAgent(jobRun.computerID);
		if (agentAddr == null) {
			MessageLog.logMessage("SRV0960E", Integer.valueOf(jobRun.computerID));
			return 8;
		}
		
		NativeAgentJobRunner jobRunner;

		jobRunner = new ScriptJobRunner();		
		// chPathSeparator is the agent's separator at this point, so the path matches the agent's
		// file system.
		String report = reportLocOnSRA + chPathSeparator + brConfig.getReportName();
		
		RunScriptReq requestData = new RunScriptReq();
		requestData.scrArgv = new String[2];
		requestData.scrArgv[0]=batchReport.scriptName;
		requestData.scrArgv[1]=report;
		requestData.scrExtension = batchReport.scriptExtension;
		requestData.scrData = new byte[1][];
		requestData.scrData[0] = batchReport.scriptBody;
		requestData.schedCreator = jobRun.schedCreator;		// added to get data to logger for cancel
		requestData.runNumber = jobRun.runNumber;
		requestData.schedRunNumber = jobRun.schedRunNumber;
		requestData.jobName = jobRun.jobName;
		requestData.setSchedName(jobRun.getSchedName());
	
		Request request = new Request();
		request.requestData = requestData;
		
		// The quoted command text is built only for the SRV0946I log entry; the script itself is
		// sent through requestData.
		String command = "\"" + batchReport.scriptName + "\"" +" " + "\"" + report + "\"";
		MessageLog.logMessage("SRV0946I", agentAddr.getHostAddress(), command);
		int appendScriptLog = 0;
		response = jobRunner.executeJobOnAgent(request, agentAddr);

		// Status 3 means the agent is disabled, so fetching the log is skipped and the disabled
		// state is passed on.
		if (response.status == 3) {
			MessageLog.logMessage("NAD0270W", agentAddr.getHostAddress());
			appendScriptLog = 3;
		} else {
			appendScriptLog = appendAgentScriptLog(agentAddr);
		}
		
				
    	// Both results must be 4 or less to avoid 8. Then 3 outranks 4, which outranks 0; if
    	// neither side is 0, 3 or 4 (for example 1 and 2), no branch matches and the result stays
    	// 8.
    	if (response.status <= 4  && appendScriptLog <= 4) { 		
			
			// report the most severe status of the two operations
    		if (response.status == 3 || appendScriptLog == 3){ 
    			returnCode = 3;
    		} else if (response.status == 4 || appendScriptLog == 4) {
    			returnCode = 4;
    		} else if (response.status == 0 || appendScriptLog == 0) {
    			returnCode = 0;
    		}
    		
		} else {
			
			MessageLog.logMessage("SRV0962E", agentAddr.getHostAddress(), response.errorMessage);
    		returnCode = 8;
		} 
    						
		int traceResult = returnCode;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(BRDataCollector.class.getName(),"kickOffScriptOnSRA", traceResult);

		return returnCode;
			
	}
		
	
	/**
   	* Retrieve the Agent's log file regarding the attached script portion of the job
   	* and append it to the Server's log regarding the attached script portion of the job
   	* 
   	* @param agentAddr
   	* @return int
   	* 
  	*	returns 0 if complete success (log was appended)
  	*		3 if the agent is disabled
  	*		4 if the agent log could not be found, retrieved or appended
  	*		8 on agent connect problems or errors reading the log
   	* 
   	*/
	
	private int appendAgentScriptLog(AgentManager.AgentAddress agentAddr) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(BRDataCollector.class.getName(),"appendAgentScriptLog");

		int returnCode = 0;
		String tempFile = "";
		String strRemoteFileName = "";
		boolean retval = false;

		// A disabled agent returns 3 before any connection is attempted.
		if (NativeAgentUtility.isAgentDisabled(agentAddr)) {
			MessageLog.logMessage("NAD0270W", agentAddr.getHostAddress());
			returnCode = 3;
			if (TraceLogger.enableTrace)
				TraceLogger.exit(BRDataCollector.class.getName(),"appendAgentScriptLog", returnCode);
			return returnCode;
		}
		SRAClient sraClient = new SRAClient(agentAddr);
		sraClient.connect();
		if (sraClient.isConnected() == false) {
			MessageLog.logMessage("NAD0055E", agentAddr.getHostAddress());
			returnCode = 8;
		} else {
			// update cached comm type
			Server.agentMgr.updateCachedCommType(agentAddr.computerID, sraClient.getProtocol());
			chPathSeparator = sraClient.getSeparator();
						
			// derive the agent's script log name from the job log file name
			String jobLogFileName = brConfig.getLogFileName(); 
			
			// Takes the base name of the job log after the last server separator.
			int start = jobLogFileName.lastIndexOf(File.separator) + 1;
			int end = jobLogFileName.length();
			String scriptLogName = jobLogFileName.substring(start, end);
			
			if (scriptLogName == null) {
				MessageLog.logMessage("SRV0956W", scriptLogName);
				sraClient.disconnect();
				return 4;
			}
			
			// Lowercases the job name from its last occurrence in the base name on. Example:
			// "x.BatchReport.0042.log" with job name "BatchReport" becomes
			// "x.batchreport.0042.log".
			int index = scriptLogName.lastIndexOf(jobRun.jobName);
			String part1 = scriptLogName.substring(0, index);
			String part2 = scriptLogName.substring(index, scriptLogName.length());
			if (part2 != null) {
				part2 = part2.replaceFirst(jobRun.jobName, jobRun.jobName.toLowerCase());
			}
			scriptLogName = part1 + part2;
			// Remote path is the agent install directory, then agent, log, the server name and the
			// log name, joined with the agent's separator.
			String strPathName = agentAddr.getStrInstallLoc() + chPathSeparator
					+ "agent" + chPathSeparator + "log" + chPathSeparator
					+ Server.getServerName();
			strRemoteFileName = strPathName + chPathSeparator + scriptLogName;

			try {

				boolean fileExists = sraClient.exists(strRemoteFileName);
				if( fileExists ){
					tempFile = File.createTempFile("AgentScriptLog", ".TMP").getAbsolutePath();
					retval = sraClient.getDataFile(agentAddr.getStrInstallLoc(), strRemoteFileName, tempFile);
					// A missing remote log or a failed download gives 4; any exception gives 8.
					// The finally block disconnects in every case.
					if (retval == false) {
						MessageLog.logMessage("SRV0955W", strRemoteFileName);
						returnCode = 4;
					}
				} else {
					MessageLog.logMessage("SRV0956W", strRemoteFileName);
					returnCode = 4;
				}
			} catch (IOException ioe) {
				MessageLog.logException("NAD0082E", ioe);
				returnCode = 8;
			} catch (Exception e) {
				MessageLog.logException("NAD0082E", e);
				returnCode = 8;
			} finally {
				sraClient.disconnect();
			}
		}
		
		// retval is true only after a successful download, so every other path deletes the temp
		// file and returns the code set above.
		if (retval == false) {
			
			BRCommon.deleteFile(tempFile);
			if (TraceLogger.enableTrace)
				TraceLogger.exit(BRDataCollector.class.getName(), "appendAgentScriptLog", returnCode);
			return returnCode;
		}
		
		// if we got to this point we got the file on the server
		
		PrintWriter out = BRCommon.getPrintWriter(brConfig.getLogFileName());
		if (out == null) {
			MessageLog.logMessage("SRV0955W", strRemoteFileName);
			returnCode = 4;
		} else {
			returnCode = 0;
			out.println("--------------------- BEGIN OUTPUT ---------------------");

			if (tempFile != null && !"".equals(tempFile.trim())) {
				try {
					FileInputStream fis = new FileInputStream(tempFile);
					// The agent log is read as UTF-16 and copied line by line between BEGIN and
					// END markers; a read error turns the result into 8.
					InputStreamReader isr = new InputStreamReader(fis, "UTF-16");
					BufferedReader in = new BufferedReader(isr);
					try {
						String line = null;
						while ((line = in.readLine()) != null) {
							out.println(line);
						}
					} finally {
						in.close();
						// Delete the temp log file irrespective of whether we
						// successfully
						// append the data to the job log file on Server
						BRCommon.deleteFile(tempFile);
					}
				} catch (Exception e) {
					MessageLog.logException("NAD0082E", e);
					returnCode = 8;
				}
			}

			out.println("---------------------- END OUTPUT ----------------------");
			out.close();
		}
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(BRDataCollector.class.getName(), "appendAgentScriptLog", returnCode);
		return returnCode;
	}

	/**
   	* Export a zip file of all reports (Data, graphs, logs) to the location
   	* supplied by the user/GUI
   	* 
   	* @param zipFile, location
   	* @return	int
   	* 
   	*/
	
	public int transferReportToSRA(String zipFile, String location) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(BRDataCollector.class.getName(), "transferReportToSRA", "zipFile, location");
		
		int returnCode = 8;		
		boolean retval = false;
		
		MessageLog.logMessage("SRV0951I");
		
		// A missing agent entry returns 8 with SRV0960E; a disabled agent returns 3 without
		// connecting.
		AgentManager.AgentAddress agent = Server.getAgentManager().get(jobRun.computerID);
		
		if (agent == null) {
			MessageLog.logMessage("SRV0960E", Integer.valueOf(jobRun.computerID));
			return returnCode;
		}
	
		if (NativeAgentUtility.isAgentDisabled(agent)) {
			MessageLog.logMessage("NAD0270W", agent.getHostAddress());
			returnCode = 3;
			if(TraceLogger.enableTrace)
				TraceLogger.exit(BRDataCollector.class.getName(),"transferReportToSRA",returnCode);
			return returnCode;
		} 
		
		SRAClient sraClient = new SRAClient(agent);
		sraClient.connect();
		if( sraClient.isConnected() == false){
			MessageLog.logMessage("NAD0055E", agent.getHostAddress());
			returnCode = 8;
		}
	
		else {
		// update cached comm type
			Server.agentMgr.updateCachedCommType(agent.computerID, sraClient.getProtocol());
		
			try {

				// The target must be absolute for the agent's OS; otherwise nothing is sent and
				// the method returns 8.
				boolean isAbsolute = isAnAbsolutePath(location, sraClient);
				
				if (isAbsolute) {
					
					retval = sraClient.putZIPFile(zipFile, location);
					// The agent's separator is stored after the put, so the success message and
					// later script paths use it.
					chPathSeparator = sraClient.getSeparator();
					
					if (retval) {
						MessageLog.logMessage("SRV0952I", location + chPathSeparator + brConfig.getReportName());
						returnCode = 0;
					} else {
						MessageLog.logMessage("SRV0953E", agent.getHostAddress(), reportLocOnSRA);
						MessageLog.logMessage("SRV0970I", zipFile);
						returnCode = 8;
					}
				} else {
					MessageLog.logMessage("NAD0245E");
					MessageLog.logMessage("SRV0953E", agent.getHostAddress(), reportLocOnSRA);
					MessageLog.logMessage("SRV0970I", zipFile);
					returnCode = 8;
				} 
			} catch (Exception e) {
			
				// Any failure during the check or the transfer gives 8 and logs the zip's server
				// path with SRV0970I, since the zip stays on the server.
				MessageLog.logMessage("NAD0082E", e.getStackTrace());
				MessageLog.logMessage("SRV0953E", agent.getHostAddress(), reportLocOnSRA);
				MessageLog.logMessage("SRV0970I", zipFile);
				returnCode = 8;
			}
		}
		
		// Disconnects only if a connection exists, which covers the failed connect branch.
		if(sraClient.isConnected() )
			sraClient.disconnect();
		
		int traceResult = returnCode;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(BRDataCollector.class.getName(), "transferReportToSRA", traceResult);

    	return returnCode;
	}	
	/**
      * Determine if the path is absolute or not.(for either Windows or UNIX,
      * System Resource Agent, RXA or RXA hybrid)
      */
     public boolean isAnAbsolutePath( String path, SRAClient sraClient) throws Exception {
         // An empty path is never absolute; this check keeps charAt(0) below from failing on it.
         if( path.length()==0 )
             return false;
         
         boolean bWindows = false;
         short sOSType = 0; 

         // RXA-based protocols report the OS through the NAOS info, while others report an OS type
         // code.
         if( SRAConstants.isRXABasedNativeAgent(sraClient.getProtocol()) ){
             NAOSInfo naos = sraClient.getNAOsInfo();
             bWindows = naos.isWindows();
         }else{
             sOSType = sraClient.getOsType();
             bWindows = Constants.isWindows( sOSType );
         }
         
         // On Windows, only drive-letter paths count: "C:\reports" is absolute, but "C:/reports"
         // and "\\host\share" are not. On other systems, a leading '/' is required.
         if( bWindows ){
             // first check for <drive letter>:\
             if( path!=null && Character.isLetter(path.charAt(0))
                     && path.charAt(1)==':' && path.charAt(2)=='\\' )
                 return true;
         }else{
             if( path!=null && path.charAt(0)=='/' )
                 return true;
         }

         return false;
     }	
	
	 /**
  	* Generates the BRConfig file name for a scheduled report
  	*
  	* @param runInfo, directory
  	* @return	String
  	* 
  	*/
	
	private static String generateBrConfigFileName( JobRun runInfo, String directory )
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry("BRDataCollector","generateBrConfigFileName", "jobRun, directory");

		// Pads the schedule run number to 4 digits and the job run number to 8. Example: run 7 of
		// "Daily" with job run 42 gives "BRConfig.0007_Daily.00000042.BRC".
		NumberFormat schedRunFormat = new DecimalFormat("0000");
		NumberFormat jobRunFormat = new DecimalFormat("00000000");
					
		StringBuffer buf = new StringBuffer();
		
		buf.append("BRConfig");
		buf.append('.');
		buf.append(schedRunFormat.format(runInfo.schedRunNumber));
		buf.append('_');
		buf.append(runInfo.getSchedName());
		buf.append('.');
		buf.append(jobRunFormat.format(runInfo.runNumber));
		buf.append(".BRC"); // extension to differentiate from the SR log file;

		String brConfigFileName = buf.toString();
		
		// change illegal chars into acceptable values by the OS
		brConfigFileName = brConfigFileName.replace('\\', '_');
		brConfigFileName = brConfigFileName.replace('/', '_');
		brConfigFileName = brConfigFileName.replace(':', '_');
		brConfigFileName = brConfigFileName.replace('*', '_');
		brConfigFileName = brConfigFileName.replace('?', '_');
		brConfigFileName = brConfigFileName.replace('"', '_');
		brConfigFileName = brConfigFileName.replace('<', '_');
		brConfigFileName = brConfigFileName.replace('>', '_');
		brConfigFileName = brConfigFileName.replace('|', '_');
		
		configObjFileName = brConfigFileName;
		
		// runBatchReportUsingEPM passes null, so there the bare name is returned.
		if (directory != null) {
			brConfigFileName = directory + File.separatorChar + brConfigFileName;
		}
				
		String traceResult = brConfigFileName;
		if(TraceLogger.enableTrace)
			TraceLogger.exit(BRDataCollector.class.getName(),"generateBrConfigFileName", traceResult);
		
		return brConfigFileName;
	}


	 /**
  	* Generates a ZIP file name for the report file
  	*  
  	* @param aReportName
		* @return	String
  	* 
  	*/
		
	private String generateZipName(String aReportName) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry("BRDataCollector","generateZipName", aReportName);

		String zipExtension = ".zip";
		String reportName = aReportName;
		// Cuts at the last dot. Example: "rpt.csv" gives "rpt.zip", or "rpt.<timestamp>.zip" when
		// that zip already exists in reportDestination.
		String reportNameWithoutExtension = reportName.substring(0,reportName.lastIndexOf("."));
		
		String zipName = reportNameWithoutExtension + zipExtension;
		
		boolean fileExists = checkIfFileExists(zipName);
		
		if (fileExists) {	
			// file name already exists; 
			zipName = reportNameWithoutExtension + "." + Server.getUniqueTimestamp() + zipExtension;
		}
		
		String traceResult = zipName;
		if(TraceLogger.enableTrace)
			TraceLogger.exit(BRDataCollector.class.getName(),"generateZipName", traceResult);

		return zipName;
	}
	
	 /**
  	* When location is not supplied in GUI, 
  	* Agent's data server log directory location is used for batch report
  	* 
  	* @param computerID
  	* @return DefaultSRALocation String
  	* 
  	*/
	
	private String getSRADefaultLocation(int computerID) {
		
		if (TraceLogger.enableTrace)
			TraceLogger.entry("BRDataCollector","getSRADefaultLocation", "computerID");


		String defaultLocation = "";
		
		// A missing agent yields an empty string and SRV0960E. Path parts are joined with the
		// server's separator, not the agent's.
		AgentManager.AgentAddress agent = Server.getAgentManager().get(computerID);
		
		if (agent == null) {
			MessageLog.logMessage("SRV0960E", Integer.valueOf(jobRun.computerID));
			return defaultLocation;
		}
		
		// Location: <agent install dir>\agent\log\SERVER_NAME\reports
		defaultLocation = agent.getStrInstallLoc() + File.separator
				  + "agent" + File.separator + "log" 
				  + File.separator + Server.getServerName()
				  + File.separator + "reports";
		
		if (TraceLogger.enableTrace) 
			TraceLogger.exit(BRDataCollector.class.getName(), 
					"getSRADefaultLocation",defaultLocation);
		
		return defaultLocation;
		
	}
	private void updateTRunJobs(String jobLogName, int jobRunNumber){
		if (TraceLogger.enableTrace)
			TraceLogger.entry("BRDataCollector","updateTRunJobs");

		Connection connection = null;
		PreparedStatement updateStmt = null;
		try {
			// A failure to get a connection is ignored and no update is made.
			connection = Server.getConnection();
		} catch (DBConnectRuntimeException ignore) {
		}

		if (connection != null) {
			try {
				updateStmt = connection.prepareStatement("update t_run_jobs set log_file_name = ? where job_run_number = ?");
				updateStmt.setString(1, jobLogName);
				updateStmt.setInt(2, jobRunNumber);
				updateStmt.executeUpdate();
				// The update is committed explicitly before the connection goes back to the pool;
				// the finally block closes the statement and returns the connection on every path.
				connection.commit();
			} catch (SQLException e) {
				if (TraceLogger.enableTrace)
					TraceLogger.exception("BRDataCollector","getBRTempLocation",e);
				MessageLog.logMessage("SRV0601E");
			} finally {
				if (updateStmt != null) {
					try {
						updateStmt.close();
					} catch (Exception ignore) {
					}
				}
				Server.returnConnection(connection);
			}
		}
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(BRDataCollector.class.getName(), "updateTRunJobs");
	}
	
	/**
  	* Returns the temporary location on the server in which batch reports are created
  	* 
  	* @param
  	* @return String bRTempLocation
  	* 
  	*/
	
	public static String getBRTempLocation() {
		
		if (TraceLogger.enableTrace)
			TraceLogger.entry(BRDataCollector.class.getName(),"getBRTempLocation");

		String value = getConfigFromDB("BatchReport.tempLocation");
		
		value = NativeAgentUtility.fixDriverLetterPath( value );
		
		// A non-empty relative value is resolved through getServerDefaultBRTempLocation; only a
		// missing value falls back to the default and logs SRV0943W.
		if ( value != null && !"".equals(value) && !new File(value).isAbsolute() ) {
				value = NativeAgentUtility.getServerDefaultBRTempLocation(value);
		} 

		if (value == null) {
			value = NativeAgentUtility.getServerDefaultBRTempLocation(null);
			MessageLog.logMessage("SRV0943W",value);	
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(BRDataCollector.class.getName(), "getBRTempLocation", value);			  
		return value;
	}
	/**
   	* Returns the configured overall timeout value for Batch Report
   	* 
   	*/
	public static int getBROverallTimeout(){
		
		if (TraceLogger.enableTrace)
			TraceLogger.entry(BRDataCollector.class.getName(),"getBROverallTimeout");

		// The default of 43200000 ms is 12 hours. A stored value that is not a number keeps the
		// default without a message; a missing value logs SRV1024W.
		int overallTime = 43200000;
		
		String value = getConfigFromDB("BatchReport.overallTimeout");
		
		if ( value != null ) {
			try {
				overallTime = Integer.parseInt(value);
			} catch (NumberFormatException nfe) { 
			}
		} else{
			MessageLog.logMessage("SRV1024W",String.valueOf(overallTime));
		}
			
		if (TraceLogger.enableTrace)
			TraceLogger.exit(BRDataCollector.class.getName(), "getBROverallTimeout", String.valueOf(overallTime));			  
		return overallTime;
	}
	
	private static String getConfigFromDB( String attribute ){
		
		if (TraceLogger.enableTrace)
			TraceLogger.entry(BRDataCollector.class.getName(),"getConfigFromDB");

		Connection connection = null;
		PreparedStatement selectStmt = null;
		String retValue = null;

		try {
			connection = Server.getConnection();
		} catch (DBConnectRuntimeException ignore) {
		}

		if (connection != null) {
			try {
				// Returns VALUE from the first matching row, or null when no row exists, no
				// connection is available or the query fails.
				selectStmt = connection.prepareStatement("select VALUE from T_RES_CONFIG_DATA where ATTRIBUTE = ?");
				selectStmt.setString(1, attribute);
				ResultSet rs = selectStmt.executeQuery();
				if (rs.next()) {
					retValue = rs.getString(1);
				}
			} catch (SQLException e) {
				if (TraceLogger.enableTrace)
					TraceLogger.exception("BRDataCollector","getConfigFromDB",e);
				MessageLog.logMessage("SRV0600E");
			} finally {
				try {
					if (selectStmt != null)
						selectStmt.close();
				} catch (SQLException sqle) {
				}
				// Closing the statement also closes its result set under JDBC, and the connection
				// goes back to the server pool on every path.
				Server.returnConnection(connection);
			}
		}
		String traceResult = retValue;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(BRDataCollector.class.getName(), "getConfigFromDB", traceResult);			  
		return traceResult;
		
	}
	
  	  
}
