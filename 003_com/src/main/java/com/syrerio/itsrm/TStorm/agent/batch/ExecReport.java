/*
 * Runs one scheduled batch report on the agent and writes its result to a local file. main asks
 * the server for the report definition using a key derived from the schedule id, then builds the
 * output file name from the definition's mask (getFileName) and opens the output under the agent's
 * reports directory (getPrintWriter). It then collects the rows, fetching any remaining partitions
 * one request at a time (getArray, getPMArray), adjusts them and writes them as CSV, formatted
 * text, HTML, history data or a chart. getPrintWriter must run after reportType and chartReport
 * are set, and kickOffScript uses the outputFileName that getPrintWriter stored. The helpers share
 * state with main through instance fields such as values, parms, outputFileName and ge.
 */
package com.syrerio.itsrm.TStorm.agent.batch;

import com.ibm.tpc.gui.perf.common.model.PmUtilities;
import com.ibm.tpc.perf.api.IMetric;
import com.ibm.tpc.perf.api.IPerfData;
import com.ibm.tpc.perf.api.threshold.IThreshold;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.syrerio.itsrm.TStorm.common.BatchReport;
import com.syrerio.itsrm.TStorm.common.MakeBatchGraph;
import com.syrerio.itsrm.TStorm.common.MetricsManager;
import com.syrerio.itsrm.TStorm.common.PrintHistoryChart;
import com.syrerio.itsrm.TStorm.common.PrintHtmlTable;
import com.syrerio.itsrm.TStorm.common.ReportDataAdjuster;
import com.syrerio.itsrm.TStorm.common.SubsystemPerfHistChartProcessor;
import com.syrerio.itsrm.TStorm.common.ThresholdsManager;
import com.syrerio.itsrm.TStorm.common.WriteReports;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.agent.req.RunScriptReq;
import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.agent.svp.Assignable;
import com.syrerio.itsrm.agent.svp.Router;
import com.syrerio.itsrm.agent.svp.RunScriptHandler;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.common.Variables;
import com.syrerio.itsrm.identity.SuperUser;
import com.syrerio.itsrm.jobs.Executable;
import com.syrerio.itsrm.jobs.JobRun;
import com.syrerio.itsrm.jobs.StartedJob;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.pm.common.PerfReport;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.guireq.PartitionedReport;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Writer;
import java.lang.reflect.Array;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * Executes a scheduled batch report job on the Agent. The report definition is fetched 
 * from the Server by the job's schedule key, the report data is retrieved and written to 
 * a local file by WriteReports, PrintHtmlTable, PrintHistoryChart or MakeBatchGraph, and 
 * an optional script is then handed to the agent's work queue.
 */

public class ExecReport extends Executable {
    static final String copyright =
            "Licensed Materials - Property of Example Vendor\n" +
                    "5608-VC3\n" +
                    "(C)Copyright Example Vendor 2000, 2007 All Rights Reserved.\n" +
                    "US Government Users Restricted Rights - Use, duplication \n" +
                    "or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Report request taken from the batch definition; main changes its subtype, and for some types
     * its type, before sending it back to the server for history data.
     */
    private GuiReportReq grr;
    private JobRun jobRun;
    /**
     * Schedule key built in the constructor and sent as the request data when main fetches the
     * batch definition.
     */
    private MutableLong keyObj;
    private ReportDataAdjuster adjuster;
    private StartedJob startedJob;
    /**
     * Full path of the report file, set by getPrintWriter; main passes it to MakeBatchGraph and
     * kickOffScript passes it to the script as its second argument.
     */
    private String outputFileName;
    /**
     * True only for report types 8 and 9; getPrintWriter then returns a raw FileOutputStream
     * instead of a PrintWriter, and main casts the output object to match.
     */
    private boolean chartReport;
    /**
     * Substitution values for the file mask, filled by getFileName: creator, schedule name, report
     * name, padded schedule run number, date, time and padded job run number, in that order.
     */
    private String []values = new String[7];
    /**
     * Message arguments shared by all log calls in this class; main sets slots 0 and 1 first, and
     * later calls overwrite only slot 0, so slot 1 keeps the schedule name.
     */
    private Object [] parms = new Object[5];
    private String [] keywords;
    /**
     * Output kind from the batch definition: 1 and 7 give CSV files, 2 a text file, 6 a UTF-8 HTML
     * page, and 8 and 9 charts.
     */
    private byte reportType = 0;
    /**
     * Set by getPMArray from the message of the last partition it fetched; when it carries a
     * non-empty message ID, main forces return code 4 and logs that message.
     */
    private GeneralException ge = null;  // for the PartitionedReport case
    
	/**
	 * Construct an Executable
      * @param startedJob the StartedJob this request is attached to
      * @param cmdArgv The incoming command
	 */
	public ExecReport(StartedJob startedJob, String[]cmdArgv) {
		super(cmdArgv);
		if(TraceLogger.enableTrace)
			TraceLogger.entry(ExecReport.class.getName(), "ExecReport",
			        "startedJob, args");
		// The job's run record supplies the creator, schedule name and run numbers that main and
		// getFileName use later.
		this.startedJob = startedJob;
		this.jobRun = startedJob.jobRun; 
        	long key = jobRun.schedID;
		// Windows agents set bit 32 of the key and other agents keep only the low 32 bits, so one
		// schedule id gives a different key per platform family; for example, schedID 5 becomes
		// 0x100000005 on Windows and 5 elsewhere.
		if(Agent.isWindows)
			key |= 0x100000000L;
		else
			key &= 0xffffffffL;
		keyObj = new MutableLong(key);
		if(TraceLogger.enableTrace)
		    	TraceLogger.exit(ExecReport.class.getName(), "ExecReport");
	}

    /**
	 * The entry point of ExecReport.
      * @return int return code, 0 means success, 4 means warning, 8 means fatal error
	*/
    public int main() {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ExecReport.class.getName(), "main", "");

        ReportDataAdjuster adjuster = null;
        // Starts as fatal, so any path that writes nothing keeps 8: a failed definition request,
        // an output that could not be opened, or an adjuster that could not be built.
        int returnCode = 8;
        // Stays null throughout and is passed that way to every writer below.
        int[] rowMap = null;
        parms[0] = jobRun.schedCreator;
        parms[1] = jobRun.getSchedName();
        MessageLog.logMessage("STA2000I", parms);
        // Fetch the batch report definition for this schedule
        Request r = new Request();
        r.typeCode = RequestCode.STORM_AGENT;
        // Subtype 6 of the agent service asks the server for the BatchReport stored under keyObj.
        r.subType = 6;
        r.serviceName = RequestCode.serviceNames[r.typeCode];
        r.requestData = keyObj;
        BatchReport batchReport = null;
        Response response = Agent.reporter.sendRequest(r);
        // A status up to 4 counts as usable, so a warning from the server still lets the report
        // run.
        if (response != null && response.status <= 4) {
            batchReport = (BatchReport) response.responseData;
            grr = batchReport.grr;
            keywords = BatchReport.keywords;
            // The mask is resolved before reportType is copied, but getFileName does not use
            // reportType.
            String fileMask = getFileName(batchReport, grr);
            reportType = batchReport.reportType;
            chartReport = false;
            if (reportType == 8 || reportType == 9) { 
                chartReport = true;
            }
            String suffix = null;
            switch (reportType) {
            case 1:
            case 7: 
                suffix = ".csv";
                break;
            case 2:
                suffix = ".txt";
                break;
            case 6: 
            case 9:
                suffix = MessageLog.getMessageNoID("STG5270L");
                break;
            case 8:
                suffix = MessageLog.getMessageNoID("STG5269L");
            }
            // Appends the suffix unless the mask already ends with it, ignoring case; the
            // substring starts at length minus suffix length. For example, "Rep.CSV" with ".csv"
            // is kept as is, and "Rep" becomes "Rep.csv". A mask no longer than the suffix is left
            // unchanged.
            if (fileMask.length() > suffix.length()) {
                if (!fileMask.substring(fileMask.length() - 1 - (suffix.length() -1)).
                        equalsIgnoreCase(suffix)) {
                    fileMask = fileMask + suffix;
                }
            }
            int totalRows = 0;
            parms[0] = fileMask;
            MessageLog.logMessage("STA2001I", parms);
            // Returns null when the directory or file cannot be made; then nothing is written and
            // the return code stays 8.
            Object out = getPrintWriter(fileMask);
            if (out != null) {
                PrintWriter writer = null;
                FileOutputStream stream = null;
                if (chartReport) 
                    stream = (FileOutputStream) out;
                else writer = (PrintWriter) out; 
                Object [] dataArray;
                // Partitioned data has to be fetched part by part and joined; plain data arrives
                // as the finished row array.
                if (batchReport.data instanceof PartitionedReport ) { 
                    PartitionedReport pr = (PartitionedReport) batchReport.data;
                    if (pr.prData instanceof PerfReport) {
                        // performance reports need the metric and threshold definitions loaded first
                        String username = jobRun.schedCreator;
                        // Metric definitions are requested from the server only when
                        // MetricsManager reports they are not loaded yet.
                        if(false == MetricsManager.isInitialized()){
                            r = MetricsManager.getGuiAllMetricsRequest(username);
                            response = Agent.reporter.sendRequest(r);
                            IMetric[][][] metrics = (IMetric[][][])response.responseData;
                            MetricsManager.putMetrics(metrics);
                        }
                        
                        // Threshold definitions for device types 24 and 25 are each requested only
                        // when ThresholdsManager reports that type as not loaded.
                        if(! ThresholdsManager.isInitialized(24)){
                            short devType = 24;
                            r = ThresholdsManager.getGuiThresholdRequest(devType, username);
                            response = Agent.reporter.sendRequest(r);
                            IThreshold[] mThreshs = (IThreshold[])response.responseData;
                            ThresholdsManager.putThreshold(mThreshs, devType);
                        } 

                        if(! ThresholdsManager.isInitialized(25)){
                            short devType = 25;
                            r = ThresholdsManager.getGuiThresholdRequest(devType, username);
                            response = Agent.reporter.sendRequest(r);
                            IThreshold[] mThreshs = (IThreshold[])response.responseData;
                            ThresholdsManager.putThreshold(mThreshs, devType);
                        } 
                        dataArray = getPMArray((PartitionedReport) batchReport.data, grr);   
                    }
                    else dataArray = getArray((PartitionedReport) batchReport.data);
                }
                else dataArray = (Object []) batchReport.data;
                // With no rows, text reports get one message line and HTML reports get a complete
                // page holding that message. CSV and chart outputs stay empty, and every empty
                // case returns 4.
                if (dataArray == null || dataArray.length == 0) {
                    if (reportType == 2) {
                        writer.println(MessageLog.getMessageNoID("STG5171M"));
                    }
                    else if (reportType == 6) {
                        ResourceBundle rb = 
                                ResourceBundle.getBundle("com.syrerio.itsrm.xmsg.GuiResources");
                        // Page title is the report class label, a localized colon and the subtype
                        // label, the same as for the HTML page with data further on.
                        String description = 
                            MessageLog.getMessageNoID(
                                    GuiReportReq.guiClasses[grr.reportType][2]) +
                                        rb.getString("COLON")+ 
                                        MessageLog.getMessageNoID(GuiReportReq.
                                                subtypeTreeLabels[grr.reportSubtype][0]);
                        PrintHtmlTable printer = new PrintHtmlTable();
                        printer.printPrelude(writer, jobRun.schedCreator, description, 777, false);
                        writer.println(" ");
                        writer.println(MessageLog.getMessageNoID("STG5171M"));
                        writer.println(" ");
                        writer.println("</body>");
                        writer.println("</html>");
                    }
                    returnCode = 4;
                }
                else {
                    adjuster = null; 
                    try {
                        // When no adjuster can be built, the error is printed and nothing is
                        // written, so the return code stays 8.
                        adjuster = ReportDataAdjuster.makeAdjuster(grr);
                    } 
                    catch (GeneralException e) {
                        if (TraceLogger.enableTrace)
                            TraceLogger.exception(ExecReport.class.getName(), "main", e);          
                        e.print();
                    }
                    if (adjuster != null) {
                        // The global space units must be set before adjust, which changes the rows
                        // in place.
                        Variables.spaceUnits = batchReport.spaceUnits;
                        adjuster.adjust(dataArray, true);						
                        if (chartReport) {
                            // Headless mode lets the chart be drawn on an agent without a display.
                            System.setProperty("java.awt.headless", "true");
                            MakeBatchGraph makeBatchGraph = new MakeBatchGraph();
                            // The chart writer's own return code becomes the job's result.
                            returnCode = makeBatchGraph.makeGraph(grr, adjuster,
                                    dataArray, stream, outputFileName, reportType, 
                                    jobRun.schedCreator, batchReport);
                        } 
                        else {
                            // History reports need a second server request: the legend and
                            // selections are built from the first result, and then the subtype is
                            // set to 28 while the request is sent.
                            if (reportType == 7) {
                                grr.selectedStatIDs = adjuster.initHistoryLegend();
                                if (grr.selectedResources == null)
                                    grr.selectedResources = adjuster.getSelectedIDs();
                                grr.selectedUsers = adjuster.getSelectedUsers();
                                MessageLog.logMessage("AGT0149I");
                                r = new Request();
                                r.typeCode = RequestCode.STORM_GUI;
                                r.subType = 4;
                                r.serviceName = RequestCode.serviceNames[r.typeCode];
                                r.requestData = grr;
                                // The real subtype is saved so it can be restored after the
                                // request and used to tell subsystem reports apart.
                                int realSubtype = grr.reportSubtype;
                                grr.reportSubtype = 28;
                                // For report types 77 and 79, a legend entry is added for every
                                // pair of selected component and chosen metric.
                                if (grr.reportType == 77 || 
                                        grr.reportType == 79) {
                                    grr.reportSubtypeOrig = realSubtype;
                                    ComponentId comp_id = null;
                                    String key = null;
                                    SubsystemPerfHistChartProcessor.initLegend(grr);
                                    IMetric[] chartMetrics = 
                                        MetricsManager.getMetricsForCounterTypes(grr.selectedMetrics,
                                                grr.reportSubtypeOrig);
                                    // When no components were selected, each row's component id is
                                    // used, in row order.
                                    if (grr.selectedComponents == null) {
                                        grr.selectedComponents = new ComponentId[dataArray.length];
                                        for (int j = 0; j < dataArray.length; j++) {
                                            IPerfData data = (IPerfData)dataArray[j];
                                            comp_id = data.getComponentId();
                                            grr.selectedComponents[j] = comp_id;
                                        }
                                    }
                                    // This tests the subtype, not the type: subtype 77 leaves the
                                    // device name out of the label.
                                    boolean isSubsystemPerfReport = realSubtype == 77;
                                    for (int i = 0; i < grr.selectedComponents.length; i++) {
                                        comp_id = grr.selectedComponents[i];
                                        for (int j = 0; j < chartMetrics.length; j++) {
                                            // The key joins the metric name and the component's
                                            // unique id, and the label is "metric-device :
                                            // component". For example, metric M on component C of
                                            // device D gives "M-D : C", or "M-C" for subtype 77.
                                            key = chartMetrics[j].getName() +  
                                                PmUtilities.getUniqueComponentId(comp_id);
                                            StringBuffer name = new StringBuffer(70); 
                                            name.append(chartMetrics[j].getName());
                                            name.append("-");
                                            if (!isSubsystemPerfReport) { 
                                                name.append(comp_id.getDeviceId().generateName());
                                                name.append(" : ");
                                            }
                                            name.append(comp_id.generateName());
                                            SubsystemPerfHistChartProcessor.addLegend(grr,
                                                    name.toString(), key);
                                        }
                                    }     			
                                }
                                else if (grr.reportType == 67)
                                    grr.reportType = 30;
                                response = Agent.reporter.sendRequest(r);
                                // Restored right after the request, so the subtype 28 only travels
                                // with the request.
                                grr.reportSubtype = realSubtype;
                                if (response != null && response.status <= 4) {
                                    MessageLog.logMessage("AGT0148I");
                                    // The history answer may be partitioned performance data,
                                    // another partitioned array or a plain array, and each shape
                                    // is turned into a row array.
                                    if (response.responseData instanceof PartitionedReport &&
                                            (((PartitionedReport) response.responseData).prData instanceof PerfReport)) {
                                        dataArray = getPMArray((PartitionedReport) response.responseData, grr);   
                                    }
                                    else if (response.responseData instanceof PartitionedReport)
                                        dataArray = (Object []) ((PartitionedReport) response.responseData).prData;
                                    else dataArray = (Object []) response.responseData;
                                    if (dataArray == null || dataArray.length == 0)
                                        returnCode = 4;
                                    else {
                                        grr.reportSubtype = realSubtype;
                                        String columnHeader = null;
                                        // Column headers are printed only when the definition asks
                                        // for them.
                                        if (batchReport.includeHeaders)
                                            columnHeader = batchReport.historyHeader;
                                        PrintHistoryChart printer = 
                                            new PrintHistoryChart(grr.reportType);
                                        // printBatch returns the number of rows it wrote, which
                                        // drives the summary message.
                                        totalRows = printer.printBatch(grr, 
                                                dataArray, writer, columnHeader);
                                        returnCode = 0;
                                    }
                                }
                                else returnCode = 8;
                            }
                            else {
                                MessageLog.logMessage("AGT0148I");
                                // Passing null asks the adjuster for its column order, which every
                                // writer below uses.
                                int [] colArray = adjuster.fixColumnArray(null);
                                if (reportType == 6) { 
                                    ResourceBundle rb = 
                                        ResourceBundle.getBundle("com.syrerio.itsrm.xmsg.GuiResources");
                                    String description = 
                                        MessageLog.getMessageNoID(
                                                GuiReportReq.guiClasses[grr.reportType][2]) +
                                                    rb.getString("COLON")+ 
                                                    MessageLog.getMessageNoID(GuiReportReq.
                                                     subtypeTreeLabels[grr.reportSubtype][0]);
                                    (new PrintHtmlTable()).
                                        printHtml(adjuster, writer, colArray, 
                                                jobRun.schedCreator, description, rowMap);
                                }
                                else {					
                                    WriteReports snapper = new WriteReports();
                                    // Type 1 writes CSV with optional headers and totals; every
                                    // other type that reaches this point gets the formatted text
                                    // layout.
                                    if (reportType == 1)
                                        snapper.writeCSV(adjuster, writer, colArray,
                                                batchReport.includeHeaders, batchReport.includeTotals,
                                                rowMap);
                                    else snapper.writeFormatted(adjuster, writer, colArray, rowMap);
                                }
                                totalRows = adjuster.getNumberRows();
                                returnCode = 0;
                            }
                        }
                    }
                }
                // Only the PrintWriter is closed here; a chart's stream was handed to makeGraph.
                if (writer != null)
                    writer.close();
            }
            // A partition error overrides any earlier result with 4, even 0 or 8, and its message
            // is logged with its arguments.
            if (ge != null && ge.messageID != null && ge.messageID.length() > 0) {
                returnCode = 4;
                MessageLog.logMessage(ge.messageID, ge.getArgs());
            }
            // Chart reports log only the warning case; other reports log a row count, with a
            // separate message for exactly one row.
            if (chartReport) { 
                if (returnCode == 4) 
                    MessageLog.logMessage("STA2012I");
            } 
            else {
                if (totalRows == 1)
                    MessageLog.logMessage("STA2006I");
                else {
                    parms[0] = Integer.toString(totalRows);
                    MessageLog.logMessage("STA2002I", parms);
                }
            }
        }
        else MessageLog.logMessage("AGT0151E");
        // The post-report script runs only when the result is 0 or 4 and the definition names a
        // script.
        if (returnCode > 4) 
            MessageLog.logMessage("STA2008I");
        else { 
            if (returnCode == 0)
                MessageLog.logMessage("STA2003I");
            else MessageLog.logMessage("STA2007I");
            if (!Util.isEmpty(batchReport.scriptName))
                kickOffScript(batchReport);
        }  
        if (TraceLogger.enableTrace)
            TraceLogger.exit(ExecReport.class.getName(), "main", returnCode);
        return returnCode;
    }
    
    /* this method constructs the output file name from the job name, the report name and the file 
     * mask selections
     */
    private String getFileName(BatchReport bp, GuiReportReq grr) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ExecReport.class.getName(), "getFileName", "bp, grr");
        // Slots 0 to 6 must match the order that maskToText expects for its substitution values.
        values[0] = jobRun.schedCreator;
        values[1] = jobRun.getSchedName();
        // The report name joins the class label and the subtype label, then passes through
        // adjustFileName.
        values[2] = WriteReports.adjustFileName(
                (MessageLog.getMessageNoID(GuiReportReq.guiClasses[grr.reportType][2])) +
                (MessageLog.getMessageNoID(GuiReportReq.subtypeTreeLabels[grr.reportSubtype][0])));
        // Pads the schedule run number to at least four digits, keeping every digit of larger
        // numbers. For example, 42 gives "00042" and then "0042", and 12345 gives "00012345" and
        // then "12345".
        String runCount = "000" + Integer.toString(jobRun.schedRunNumber);
        if (jobRun.schedRunNumber < 10000)
            values[3] = runCount.substring(runCount.length() - 4);
        else { 
            if (jobRun.schedRunNumber < 100000)
                values[3] = runCount.substring(runCount.length() - 5);
            else {
                if (jobRun.schedRunNumber < 1000000)
                    values[3] = runCount.substring(runCount.length() - 6);
                else {
                    if (jobRun.schedRunNumber < 10000000)
                        values[3] = runCount.substring(runCount.length() - 7);
                    else {
                        if(jobRun.schedRunNumber < 100000000)
                            values[3] = runCount.substring(runCount.length() - 8);
                        else values[3] = runCount.substring(runCount.length() - 9);
                    }
                }
            }
        }
        Date date = new Date();
        // Date and time are read once from one Date, so both fields describe the same moment; kk
        // gives hours from 01 to 24.
        values[4] = (new SimpleDateFormat("yyyy_MM_dd")).format(date);
        values[5] = (new SimpleDateFormat("kk_mm")).format(date);
        // Pads the job run number to at least eight digits; for example, 5 becomes "00000005".
        runCount = "0000000" + Integer.toString(jobRun.runNumber);
        if (jobRun.runNumber < 100000000)
            values[6] = runCount.substring(runCount.length() - 8);
        else values[6] = runCount.substring(runCount.length() - 9);
        // The definition turns its mask into the file name using values.
        String result = bp.maskToText(null, values);
        if (TraceLogger.enableTrace)
            TraceLogger.exit(ExecReport.class.getName(), "getFileName", result);
        return result;
    }
	
	private Object[] getArray(PartitionedReport partition) {
	    if (TraceLogger.enableTrace)
            TraceLogger.entry(ExecReport.class.getName(), "getArray", "partition");
	    Object[] workArray;
		Object[] result = null;
		// The report id is kept apart because the partition variable is cleared while the chain is
		// joined.
		long[] keys = new long[1];
		keys[0] = partition.prID;
		// Each further part is requested with a copy of the first part that has the next sequence
		// number and no data. Answers are linked through next until one is marked as the last
		// part.
		if (partition.prLastPart == false) {
			PartitionedReport prev = partition; 
			short seq = partition.prPartition;
			while (prev.prLastPart == false) {
				seq++;
				PartitionedReport pr = (PartitionedReport) partition.clone();
				pr.prPartition = seq;
				pr.prData = null;
				Request r = new Request();
				r.typeCode = RequestCode.STORM_GUI;
				r.serviceName = RequestCode.serviceNames[r.typeCode];
				r.subType = 29;
				r.requestData = pr; 
				Object parms[] = new Object[1];
				parms[0] = new Integer(seq);
				MessageLog.logMessage("AGT0147I", parms);
				Response response = Agent.reporter.sendRequest(r);
				if (response != null && response.status <= 4 &&
						response.responseData != null) {
					prev.next = (PartitionedReport) response.responseData;
					prev = prev.next;
				}
				else {
					// One failed fetch drops the whole report, so result stays null, which main
					// treats as empty.
					partition = null;
					break;
				}
			}
			if (partition != null) {
				// Counts the rows across the chain and makes an array of the first row's class.
				// For example, parts of 3 and 2 rows give 5 slots, filled at offsets 0 and 3.
				int total = 0;
				PartitionedReport pr = partition;
				while (pr != null) {
					total += ((Object[])pr.prData).length;
					pr = pr.next;
				}
				workArray = (Object[])partition.prData;
				Class cl = workArray[0].getClass();
		        result = (Object[]) Array.newInstance(cl, total);
				int last = 0;
				while (partition != null) {
					workArray = (Object[])partition.prData;
		            System.arraycopy(workArray, 0, result, last, workArray.length);
		            last += workArray.length;
		            partition = partition.next;
				}
			}
		}
		else {
            result = (Object []) partition.prData;
        }
		// A final subtype 29 request, sent without waiting, carries only the report id and the
		// creator's name. It is sent even after a failed fetch, and its failure is logged as a
		// warning without changing the result.
		Request r = new Request();
		r.typeCode = RequestCode.STORM_GUI;
		r.serviceName = RequestCode.serviceNames[r.typeCode];
		r.subType = 29;
		r.requestData = keys;
		r.userName = jobRun.schedCreator;
		MessageLog.logMessage("AGT0150I");
		if (!Agent.reporter.sendNoWaitRequest(r))
			MessageLog.logMessage("STA2005W");
		if(TraceLogger.enableTrace)
            TraceLogger.exit(ExecReport.class.getName(), "getArray", result);
		return result;
	}

	private Object[] getArray(PerfReport perfReport, GuiReportReq greqp) {
	    if (TraceLogger.enableTrace)
            TraceLogger.entry(ExecReport.class.getName(), "getArray", "perfReport");
        // Without data, the result is an empty array, which main reports as an empty report.
        Object [] result = new Object[0]; 
        if (perfReport.data != null) {
            // For subtypes 98 and 107 the data is one Map, wrapped as a single row when it is not
            // empty; otherwise the data is already an IPerfData array.
            if (greqp.reportSubtype == 98 || 
                    greqp.reportSubtype == 107) {
                Map auditData = (Map)perfReport.data;
                if (auditData != null && auditData.size() > 0)
                    result = new Map[]{auditData};
            }
            else
                result = (IPerfData[])perfReport.data;
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(ExecReport.class.getName(), "getArray", result);
        return result;
    }
	
	private Object getPrintWriter(String fileMask) {
	    if (TraceLogger.enableTrace)
            TraceLogger.entry(ExecReport.class.getName(), "getPrintWriter", "fileMask");
		Object out = null;
		// Reports go in a "reports" folder under the agent's log directory; mkdir creates only
		// that last folder.
		String path = Agent.logFileDirectory + File.separator + "reports";
		File dir = new File(path);
        try {
            if (!dir.isDirectory()) {
                if (!dir.mkdir()) {
                    if (TraceLogger.enableTrace)
                        TraceLogger.exit(ExecReport.class.getName(), "getPrintWriter");
				    // A failed mkdir is thrown as a SecurityException so the catch below logs it
				    // with the path and leaves out null.
				    throw new SecurityException();
                }
                // Runs only when the folder was just created; an existing folder is used as found.
                SuperUser.secureDirectory(path);
			}
		}
		catch (SecurityException e) {
			if (TraceLogger.enableTrace)
                TraceLogger.exception(ExecReport.class.getName(), "getPrintWriter", e);
            MessageLog.logException("AGT0124E", e, path);
            dir = null;
		}
		catch (LocalizableException l) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(ExecReport.class.getName(), "getPrintWriter", l);
    	    l.print();
		    dir = null;
    	}
		if (dir != null) {	
			outputFileName = path + File.separator + fileMask;
		    try {
		    	// Any file of the same name is replaced, because FileOutputStream truncates by
		    	// default.
		    	FileOutputStream fos = new FileOutputStream(outputFileName);
		    	if (chartReport)
		    		out = fos;
		    	else {
		    		OutputStreamWriter stream = null;
		    		// HTML pages are written in UTF-8, while text and CSV use the platform's
		    		// default encoding.
		    		if (reportType == 6)
		    			stream = new OutputStreamWriter(fos, "UTF-8");
		    		else stream = new OutputStreamWriter(fos);
		    		// The PrintWriter flushes on each println.
		    		if (stream != null)
		    			out = new PrintWriter(stream, true); 	
		    	}
		    }
		    catch (IOException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(ExecReport.class.getName(), "getPrintWriter", e);
                // On an open failure, the exception text is logged and null is returned.
                parms[0] = e.getMessage();
                MessageLog.logMessage("STA2010E", parms);
		    }
        }
		if (TraceLogger.enableTrace)
            TraceLogger.exit(ExecReport.class.getName(), "getPrintWriter", out);
		return out;
	}
	
	// Hands the post-report script to the agent's work queue, passing it the report output 
	// file and appending its output to the job log file
	private void kickOffScript(BatchReport batchReport) {
	    if (TraceLogger.enableTrace)
            TraceLogger.entry(ExecReport.class.getName(), "kickOffScript", "batchReport");
		RunScriptReq rsr = new RunScriptReq();
		// The script receives its own name and the report file path as its two arguments, and its
		// body as a single data entry.
		rsr.scrArgv = new String[2];
		rsr.scrArgv[0] = batchReport.scriptName;
		rsr.scrArgv[1] = outputFileName;
		rsr.scrExtension = batchReport.scriptExtension;
		rsr.scrData = new byte[1][];
		rsr.scrData[0] = batchReport.scriptBody;
		Writer mid = null;
		try {
			// The job log is opened for appending so the script's output follows the report
			// messages.
			mid = new FileWriter(startedJob.logFileName, true);
		}
		catch (IOException e) {
			if (TraceLogger.enableTrace)
                TraceLogger.exception(ExecReport.class.getName(), "kickOffScript", e);
			MessageLog.logException("GEN0029E", e);
		}
		// If the log cannot be opened, the script is skipped and the report's result is unchanged.
		if (mid == null) {
			if (TraceLogger.enableTrace)
                TraceLogger.exit(ExecReport.class.getName(), "kickOffScript");
			return;
		}
		PrintWriter newLog = new PrintWriter(mid, true);
		RunScriptHandler h = Router.runScriptHandler;
		// The runner is built from the script request and the job log, then handed to the agent's
		// breadLine.
		Assignable task = h.makeRunner(rsr, startedJob.logFileName, newLog, false);
		Agent.breadLine.assign(task);
		if (TraceLogger.enableTrace)
            TraceLogger.exit(ExecReport.class.getName(), "kickOffScript");
	}
	
	// Like getArray(PartitionedReport), but each partition holds a PerfReport and fetching
	// stops early when a partition carries an error message. The rows are returned sorted.
    private Object[] getPMArray(PartitionedReport partition, GuiReportReq greqp) {
        if(TraceLogger.enableTrace)
            TraceLogger.entry(ExecReport.class.getName(), "getPMArray", "partition");
        Object[] result = null;
        Object[] workArray;
        long[] keys = new long[1];
        keys[0] = partition.prID;
        
        if (partition.prLastPart == false) {
            PartitionedReport prev = partition; 
            short seq = partition.prPartition;
            while (prev.prLastPart == false) {
                seq++;
                PartitionedReport pr = (PartitionedReport) partition.clone();
                pr.prPartition = seq;
                pr.prData = null;
                Request r = new Request();
                r.typeCode = RequestCode.STORM_GUI;
                r.serviceName = RequestCode.serviceNames[r.typeCode];
                r.subType = 29;
                r.requestData = pr;
                
                Object parms[] = new Object[1];
                parms[0] = new Integer(seq);
                MessageLog.logMessage("AGT0147I", parms);
                Response response = Agent.reporter.sendRequest(r);
                if (response != null && response.status <= 4 &&
                        response.responseData != null) {
                    prev.next = (PartitionedReport) response.responseData;
                    prev = prev.next;
                    // ge is overwritten for each fetched part, so it holds the last part's
                    // message; the first part's message is never read.
                    ge = ((PerfReport)prev.prData).message;
                    // An error stops the fetching, but the parts already linked, including the one
                    // with the error, are still joined below.
                    if (ge != null)
                        break;
                }
                else {
                    partition = null;
                    break;
                }
            }
            if (partition != null) {
                int total = 0;
                PartitionedReport pr = partition;
                while (pr != null) {
                    // Here every part's data is taken to be an IPerfData array; the Map case is
                    // handled only for a single part.
                    total += ((IPerfData[])((PerfReport)pr.prData).data).length;
                    pr = pr.next;
                }
                workArray = (Object[])((PerfReport)partition.prData).data;
                Class cl = workArray[0].getClass();
                result = (Object[]) Array.newInstance(cl, total);
                int last = 0;
                while (partition != null) {
                    workArray = (Object[])((PerfReport)partition.prData).data;
                    System.arraycopy(workArray, 0, result, last, workArray.length);
                    last += workArray.length;
                    partition = partition.next;
                }
            }
        }
        else {
            // A single part goes through getArray(PerfReport), which also handles audit subtypes
            // that hold a Map.
            result = getArray((PerfReport)partition.prData, greqp); 
        }
        Request r = new Request();
        r.typeCode = RequestCode.STORM_GUI;
        r.serviceName = RequestCode.serviceNames[r.typeCode];
        r.subType = 29;
        r.requestData = keys;
        r.userName = jobRun.schedCreator;
        MessageLog.logMessage("AGT0150I");
        if (!Agent.reporter.sendNoWaitRequest(r))
            MessageLog.logMessage("STA2005W");
        // Sorting needs mutually comparable elements. toArray returns an Object array, so the
        // element class set by Array.newInstance is not kept. A null result is returned as is.
        if (result != null) {
            List deviceList = Arrays.asList(result);
            Collections.sort(deviceList);
            result = deviceList.toArray();
        }
        if(TraceLogger.enableTrace)
            TraceLogger.exit(ExecReport.class.getName(), "getPMArray", result);
        return result;
    }

}
