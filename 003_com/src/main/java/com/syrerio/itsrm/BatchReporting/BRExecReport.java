/*
 * Runs one scheduled batch report in its own process. main takes the path of a serialized
 * BRConfig, and createReport deserializes it, loads the first data partition, adjusts the rows and
 * writes a chart, HTML table, CSV, formatted or historical report, then logs a final disposition
 * and optionally zips the outputs. Performance data that is not read into memory goes through
 * processUnsorted, which runs the operating system sort through sortFile and leaves the sorted
 * path in the static sortedFile for the writers to read and for createReport to delete.
 * initMessageLog must run before any MessageLog call because it binds this thread's message log to
 * the configured file. Return codes are 0 for success, 4 for no data or a warning, and 8 for an
 * error, and main passes the code to System.exit.
 */
package com.syrerio.itsrm.BatchReporting;

import com.ibm.tpc.epm.api.EPStatus;
import com.ibm.tpc.epm.impl.ExternalProcessMgrUtils;
import com.ibm.tpc.perf.api.IMetric;
import com.ibm.tpc.perf.api.threshold.IThreshold;
import com.syrerio.itsrm.San.common.LunWWNAdjuster;
import com.syrerio.itsrm.TStorm.common.BatchReport;
import com.syrerio.itsrm.TStorm.common.ComputersAdjuster;
import com.syrerio.itsrm.TStorm.common.DiskAdjuster;
import com.syrerio.itsrm.TStorm.common.DiskCapacityAdjuster;
import com.syrerio.itsrm.TStorm.common.MakeBatchGraph;
import com.syrerio.itsrm.TStorm.common.MetricsManager;
import com.syrerio.itsrm.TStorm.common.PrintHistoryChart;
import com.syrerio.itsrm.TStorm.common.PrintHtmlTable;
import com.syrerio.itsrm.TStorm.common.ReportDataAdjuster;
import com.syrerio.itsrm.TStorm.common.ThresholdsManager;
import com.syrerio.itsrm.TStorm.common.VMWareVMsWithNoCIMOMAdjuster;
import com.syrerio.itsrm.TStorm.common.WriteReports;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Variables;
import com.syrerio.itsrm.gui.ChartInfo;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.pm.common.PerfReport;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.guireq.PartitionedReport;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Runs a batch report as a separate process.
 */
public class BRExecReport
{
  //================================== BEGIN Instance level ====================================
    
    //sub-proccess inputs
    public  BRConfig       brConfig;
	/**
	 * Request describing report type, subtype and chart subtype; taken from the batch report and
	 * replaced for historical CSV output by BRCommon.updateGrrForHistoryCSV.
	 */
	private GuiReportReq   grr;
    /**
     * Selects the output path in createReport: 8 or 9 chart, 7 historical CSV, 6 HTML table, 1
     * CSV, and other values the formatted writer; 2 and 6 also get a message page when there is no
     * data.
     */
    private byte           reportType = 0;
    /**
     * True only for report types 8 and 9; decides whether the report writer is cast to a
     * FileOutputStream or a PrintWriter.
     */
    private boolean        chartReport;
    /**
     * Full path of the report file, built from the report directory and the report name; its
     * existence is checked before the final disposition.
     */
    private String         outputFileName;
    /**
     * When non-null with a non-empty message ID, createReport lowers the result to 4 and logs that
     * message with its arguments.
     */
    private GeneralException ge       = null;
    /**
     * Reused argument array for logged messages: slots 0 and 1 hold creator and schedule name for
     * the start message, and slot 0 is later overwritten with the row count.
     */
    private Object[]       parms      = new Object[5];
    
    /**
     * Path of the serialized BRConfig, set by the constructor and read once at the start of
     * createReport.
     */
    private String fileName = null;

    /**
     * Copied from the config before initMessageLog, which opens this file in append mode.
     */
    String logFileName;
    
    //Static data
    private static String  epmWorkingDir;

    /**
     * File names relative to the report directory; created only when zipping is required, with the
     * report itself first and chart images appended after it.
     */
    private ArrayList<String> zipFiles;

    /**
     * True when the config names a non-blank zipped report; also gates zipping, which happens only
     * when the result is 4 or less.
     */
    private boolean packToZipIsRequired;

    // path of the sorted temporary file of the current report
    private static String  sortedFile;
    
    
  //================================== END Instance level ====================================

  /**
   * BRExecReport constructor
   *
   * @param fileName the file holding the serialized BRConfig
   */
  public BRExecReport(String fileName)
  {
    // Only stores the path; no file is read until createReport runs.
    this.fileName = fileName;
  }
  
  /**
   * This is the main method for the BRExecReport sub-process.
   * @param args String[]
   */
  public static void main( String[] args )
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(BRExecReport.class.getName(), "main");
    
    // Starts at the error code 8 and is replaced by createReport's result in the normal branch.
    int    returnCode = 8;

    // Only args[0] is used; extra arguments are ignored.
    if (args == null || args.length < 1)
    {
      System.out.println("ERROR: invalid params. The BRConfig file name is required as the first parameter.");
      // even if we have bad params, we have to create the status file with an error
      //  so the main process will know that batch reporting couldn't even start.
      ExternalProcessMgrUtils.updateStatusFile(epmWorkingDir, null, Integer.toString(-1));
      // Exits before any report work, so the status file written just above is the only signal the
      // parent process gets.
      System.exit(8);
    }
    else
    {
      // The instance lives for this one report; its fields are filled in by createReport.
      BRExecReport brExecReport = new BRExecReport(args[0]);
      returnCode = brExecReport.createReport();
      // Writes the success progress status once createReport has returned, whatever code it gave;
      // the report outcome reaches the caller as the exit code below.
      ExternalProcessMgrUtils.updateStatusFile(epmWorkingDir, null, Integer.toString(EPStatus.PROGRESS_SUCCESS));
    }
    
    if (TraceLogger.enableTrace)
      TraceLogger.exit(BRExecReport.class.getName(), "main");
    
    // Exit code is 0, 4 or 8 as set by createReport, or 8 from the argument check.
    System.exit(returnCode);
  }
  
  /**
   * This method should be called by the main method of BRExecReport sub-process.
   * 
   * @return int
   */
  public int createReport()
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(BRExecReport.class.getName(), "createReport");

    ReportDataAdjuster adjuster = null;
    // Stays 8 unless a later step sets it, so every early return without its own assignment
    // reports an error.
    int   returnCode            = 8;
    // Remains null throughout this method and is passed as is to every writer.
    int[] rowMap                = null;    

    // The following will either have file / attributes details (for performance data) or will be null (for other reports)
    TempSortedFileAttributes tmpFileAttributes = null;
    
    // deserialize BRConfig File
    try
    {
      // A ClassCastException is caught and leaves brConfig null, so a wrong object type takes the
      // same abort path as a failed read.
      brConfig = (BRConfig)BRCommon.readObjectFromFile(fileName);
    }
    catch (ClassCastException cce) {
      System.out.println("Couldn't cast to BRConfig when reading from: " + fileName);
    }
    // This return happens before initMessageLog, so the only output is on standard output.
    if(brConfig == null)
    {
      System.out.println("There was a problem reading the BRConfig object from the file." +
                         " Report execution aborted.");
      if (TraceLogger.enableTrace)
        TraceLogger.exit(BRExecReport.class.getName(),"createReport", returnCode);
      return returnCode;
    } 
    
    // Both values are copied before initMessageLog, which needs logFileName, and before any return
    // that main's status update relies on.
    logFileName = brConfig.getLogFileName();

    epmWorkingDir = brConfig.getEPMworkingDir();
    
    // The report file name relative to the report directory; used for the writer, the output path
    // and the first zip entry.
    String fileMask = brConfig.getReportName();

    // Whitespace counts as no name: a zipped name of "  " trims to "" and leaves zipping off.
    if (brConfig.getZippedReportName() != null 
            && !"".equals(brConfig.getZippedReportName().trim()))
    {
      packToZipIsRequired = true;
    }
    else
    {
      packToZipIsRequired = false;
    }
    
    if (packToZipIsRequired)
    {
      zipFiles = new ArrayList<String>();
      // The report file itself is always the first entry of the archive.
      zipFiles.add(fileMask);  
    }
    
    // MESSAGE LOG MUST BE INITIALIZED BEFORE ANY LOGGING IS DONE
    initMessageLog();
    
    
    // Creator and schedule name fill the two arguments of the start message.
    parms [0] = brConfig.getJobRun_SchedCreator();
    parms [1] = brConfig.getJobRun_schedName();
    MessageLog.logMessage("STA2000I", parms);

    
    BatchReport batchReport = brConfig.getBatchReport();

    //if partition file names are null, then we log an error and return error code of 8
    if(brConfig.getPartitionFileNames() != null)
    {
      // Only the first partition is deserialized here; the full list of partition names is handed
      // to BRCommon.getArray below.
      try
      {
        String firstPartition = brConfig.getPartitionFileNames().get(0);
        
        // The partition object is wrapped in a Response with status 0 and then stored as the batch
        // report's data, which later code always casts to PartitionedReport.
        Response response = Response.getResponse((short) 12, null);
        response.responseData = (Serializable) BRCommon.readObjectFromFile(firstPartition);
        response.status = 0;
        // A partition that is not a PartitionedReport fails here with ClassCastException and takes
        // the catch below.
        batchReport.data = (PartitionedReport) response.responseData;
      }
      catch (ClassCastException cce) {
        System.out.println("ClassCaseException! Report execution aborted.");
        MessageLog.logMessage("AGT0151E");
        returnCode = 8;
        if (TraceLogger.enableTrace)
          TraceLogger.exit(BRExecReport.class.getName(),"createReport", returnCode);
        return returnCode;
      }
    }
    else
    {
      // A missing partition list logs the same message and code as an unreadable first partition.
      MessageLog.logMessage("AGT0151E");
      returnCode = 8;
      if (TraceLogger.enableTrace)
        TraceLogger.exit(BRExecReport.class.getName(),"createReport", returnCode);
      return returnCode;
    }

    // From here on grr and reportType come from the deserialized batch report, not from the
    // config.
    grr                        = batchReport.grr;

    reportType                 = batchReport.reportType;
    
    chartReport                = false;

    // Only types 8 and 9 are charts; every other type writes text through a PrintWriter.
    if (reportType == 8
    	||
    	reportType == 9)
    	chartReport = true;

    // Example: directory /reports and name rpt.csv give /reports + separator + rpt.csv.
    outputFileName             = brConfig.getReportFileDirectory() + File.separator +
                                  fileMask;

    // Row count for the final message; stays 0 for charts, which log no count.
    int total_rows             = 0;

    // Returns a FileOutputStream for charts and a PrintWriter otherwise, as the casts below
    // require; a null writer skips all generation and leaves the final existence check to decide
    // the result.
    Object out              = BRCommon.getReportWriter(fileMask,
                                                       brConfig.getReportFileDirectory(),
                                                       chartReport,
                                                       reportType);

    if(out != null)
    {
      MessageLog.logMessage("STA2001I",                                   	  
                            outputFileName);

      PrintWriter writer      = null;
      FileOutputStream stream = null;

      if(chartReport)
        stream                = (FileOutputStream) out;
      else
        writer                = (PrintWriter) out;
      
      Object[] dataArray      = null;
      // Performance data, detected by a PerfReport payload, needs metrics and thresholds loaded
      // and may be sorted through a temporary file.
      boolean  is_partitioned_pm_report = ((PartitionedReport) batchReport.data).prData instanceof PerfReport;

      if (is_partitioned_pm_report)
      {     
        // MetricsManager is static, so the config's metrics are loaded only once per process.
        if (!MetricsManager.isInitialized()) {// if this is false, we have nothing in MetricsManager
            IMetric [][][] metrics = brConfig.getMetrics();
            if (TraceLogger.enableTrace)
              TraceLogger.traceMessage(3, BRExecReport.class.getName(),"createReport", "retrieved metrics: " + metrics);
            MetricsManager.putMetrics(metrics);
        }
        
        // Device type 24 is paired with the config's storage thresholds and 25 with its switch
        // thresholds, each loaded only if that type is still empty.
        if (!ThresholdsManager.isInitialized(24)) {// if this is false, we have nothing in ThresholdsManager
          short devType = 24;
          IThreshold[] thresholds = brConfig.getStorageThresholds();
          if (TraceLogger.enableTrace)
            TraceLogger.traceMessage(3, BRExecReport.class.getName(),"createReport", "retrieved thresholds: " + thresholds);
            ThresholdsManager.putThreshold(thresholds, devType);
        }
      
        if (!ThresholdsManager.isInitialized(25)) {// if this is false, we have nothing in ThresholdsManager
          short devType = 25;
          IThreshold[] thresholds = brConfig.getSwitchThresholds();
          if (TraceLogger.enableTrace)
            TraceLogger.traceMessage(3, BRExecReport.class.getName(),"createReport", "retrieved thresholds: " + thresholds);
            ThresholdsManager.putThreshold(thresholds, devType);
        }
      
        // Read the partition files in memory for chart reports, for the last partition
        // and for historical reports; otherwise sort the data through a temporary file.
        boolean readPartitionsInMemory = chartReport
                    || ((PartitionedReport) batchReport.data).prLastPart
                    || reportType == 7;
        if (readPartitionsInMemory)
        {
          MessageLog.logMessage("STA0533I");
          // Performance data is read with grr and a true flag, while other data below passes null
          // and false.
          dataArray = BRCommon.getArray((PartitionedReport) batchReport.data,
                                        brConfig.getPartitionFileNames(),
                                        grr,
                                        true);
          MessageLog.logMessage("STA0534I");
          
        }
        else
        {
          try
          {
            // The temporary file attributes come from the config; processUnsorted sorts the file
            // they name and sets sortedFile.
            tmpFileAttributes  = brConfig.getTempSortedFileAttributes();
            tmpFileAttributes  = processUnsorted(tmpFileAttributes);
          }
          catch (Exception writeTmpFileExc)
          {
          	// Closing the writer flushes whatever was written before the failure.
          	if (writer != null)
              writer.close();
            // The stack trace is printed into a byte buffer so it can be logged as one message
            // argument; the same pattern is used for each failure below.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            PrintStream pstream = new PrintStream(baos);
            writeTmpFileExc.printStackTrace(pstream);
            String st = baos.toString();
            returnCode = 8;
            MessageLog.logMessage("STA2013E", st);
            return returnCode;
          }
            
          if (tmpFileAttributes == null)
          {
            returnCode = 8;
            return returnCode;
          }
          // A non-zero sort status may come without an exception when the sort command itself
          // exited non-zero; sortFile has already logged its exit code in that case.
          if (tmpFileAttributes.getSortStatus() != 0)
          {
            Exception sortExc = tmpFileAttributes.getSortException();
            if (sortExc != null)
            {
              ByteArrayOutputStream baos = new ByteArrayOutputStream();
              PrintStream pstream = new PrintStream(baos);
              sortExc.printStackTrace(pstream);
              String st = baos.toString();
              MessageLog.logMessage("STA2013E", st);
            }
            returnCode = 8;
            return returnCode;
          }
          
          // With dataArray null, the test below lets this case through only by way of
          // tmpFileAttributes.
          dataArray = null;   // the data is read from the sorted file instead
          
        }
      }
      else
      {
        dataArray = BRCommon.getArray((PartitionedReport) batchReport.data,
                                      brConfig.getPartitionFileNames(),
                                      null,
                                      false);
        
      }

      // && binds tighter than ||, so the test reads as a non-empty array, or performance data with
      // sort attributes; an empty array of non-performance data goes to the no-data branch.
      if(dataArray != null && dataArray.length != 0 || (is_partitioned_pm_report && tmpFileAttributes != null))
      {

        MessageLog.logMessage("STA0536I");
        
        adjuster = null;
                
        try
        {
          // On failure the code becomes 8 but execution continues with a null adjuster, which
          // skips all output and leaves the final checks to run.
          adjuster = ReportDataAdjuster.makeAdjuster(grr, batchReport.useLegacyColNames);
        }
        catch (GeneralException ge)
        {
          if(TraceLogger.enableTrace)
            TraceLogger.exception(BRExecReport.class.getName(),"createReport",ge);
          ge.print();
          MessageLog.logException(ge.getMessage(), ge);
          returnCode = 8;
        }

        if(adjuster != null)
        {
          // set the space units used when formatting the report data
          Variables.spaceUnits = batchReport.spaceUnits;

          boolean isBatch = true;
          boolean isReportOnServer = true;

          try {
              // The adjuster type string from the config picks the cast and the four-argument
              // adjust call, so it must name the class makeAdjuster built from grr.
              if("ComputersAdjuster".equals(brConfig.getAdjusterType())) {
                  ComputersAdjuster adj = (ComputersAdjuster)adjuster;
                  adj.adjust(dataArray, isBatch, brConfig.getComputerList(), isReportOnServer);
              }
              else if("DiskAdjuster".equals(brConfig.getAdjusterType())) {
                  DiskAdjuster adj = (DiskAdjuster)adjuster;
                  adj.adjust(dataArray, isBatch, brConfig.getComputerList(), isReportOnServer);
              }
              else if("DiskCapacityAdjuster".equals(brConfig.getAdjusterType())) {
                  DiskCapacityAdjuster adj = (DiskCapacityAdjuster)adjuster;
                  adj.adjust(dataArray, isBatch, brConfig.getComputerList(), isReportOnServer);
                    if((new ChartInfo()).isOtherTypeChart(grr.reportType, grr.reportSubtype, grr.chartSubtype) ){
                      // keep the adjusted array for the other-type charts
                      dataArray = (Object[])adj.getArray();
                  }
              }
              else if("VMWareVMsWithNoCIMOMAdjuster".equals(brConfig.getAdjusterType())) {
                  VMWareVMsWithNoCIMOMAdjuster adj = (VMWareVMsWithNoCIMOMAdjuster)adjuster;
                  adj.adjust(dataArray, isBatch, brConfig.getComputerList(), isReportOnServer);
              }
              else if("LunWWNAdjuster".equals(brConfig.getAdjusterType())) {
                  LunWWNAdjuster adj = (LunWWNAdjuster)adjuster;
                  adj.adjust(dataArray, isBatch, brConfig.getComputerList(), isReportOnServer);
              }
              else {
                // Any other adjuster type gets the generic two-argument adjust with the batch flag
                // set.
                adjuster.adjust(dataArray, true);
              }
            
          } catch(Error err) {
            // Errors such as OutOfMemoryError thrown while adjusting are logged with their stack
            // trace and end the report with 8.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            PrintStream pstream = new PrintStream(baos);
            err.printStackTrace(pstream);
            String st = baos.toString();
            returnCode = 8;
            MessageLog.logMessage("STA2013E", st);
            if (TraceLogger.enableTrace)
              TraceLogger.exit(ReportDataAdjuster.class.getName(),"adjust", returnCode);
            return returnCode;
          }
          
          if(chartReport)
          {

            // Headless mode lets AWT image code run without a display; it is set before
            // MakeBatchGraph is created.
            System.setProperty("java.awt.headless", "true");

              try
              {
                  MakeBatchGraph makeBatchGraph = new MakeBatchGraph();

                  // The chart's own return code becomes the report result.
                  returnCode = makeBatchGraph.makeGraph(grr,
                                                        adjuster,
                                                        dataArray,
                                                        stream,
                                                        outputFileName,
                                                        reportType,
                                                        brConfig.getJobRun_SchedCreator(),
                                                        brConfig.getChartSettings(),
                                                        brConfig.getGraphReportResponses(),
                                                        batchReport,
                                                        true);
                  if (packToZipIsRequired)
                  {
                    // Image names are added as is, and packToZip resolves them against the report
                    // directory.
                    ArrayList<String> jpgFiles = makeBatchGraph.getHtmlJpgList(); 
                    if (jpgFiles != null && !jpgFiles.isEmpty())
                    {
                      for(String nextJpg : jpgFiles)
                        zipFiles.add(nextJpg);
                    }
                  }
              }
              catch (Exception e)
              {
                MessageLog.logMessage("STA2013E", e.getMessage());
                returnCode = 8;
                if (TraceLogger.enableTrace)
                  TraceLogger.exit(MakeBatchGraph.class.getName(),"makeGraph", returnCode);
                return returnCode;
              }
              catch (OutOfMemoryError outOfMem)
              {
                // This clause precedes the general Error clause, since catch clauses are tried in
                // order; out-of-memory failures also log STA0537E.
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                PrintStream pstream = new PrintStream(baos);
                outOfMem.printStackTrace(pstream);
                String st = baos.toString();
                returnCode = 8;
                MessageLog.logMessage("STA2013E", st);
                MessageLog.logMessage("STA0537E");
                if (TraceLogger.enableTrace)
                  TraceLogger.exit(MakeBatchGraph.class.getName(),"makeGraph", returnCode);
                return returnCode;
              }
                catch(Error err) 
                {
                  ByteArrayOutputStream baos = new ByteArrayOutputStream();
                  PrintStream pstream = new PrintStream(baos);
                  err.printStackTrace(pstream);
                  String st = baos.toString();
                  returnCode = 8;
                  MessageLog.logMessage("STA2013E", st);
                  if (TraceLogger.enableTrace)
                    TraceLogger.exit(MakeBatchGraph.class.getName(),"makeGraph", returnCode);
                  return returnCode;
                }

          }else if (reportType != 7){ 
            // Column order comes from the adjuster; passing null asks it to build the array
            // itself.
            int [] columnArray =
              adjuster.fixColumnArray(null);
            
            try
            {
              // If this is an HTML Table report, use the PrintHtmlTable class to print it.
              if (reportType == 6)
              {
                // Build the report description like: "File Systems : Capacity"
                ResourceBundle rb = ResourceBundle.getBundle("com.syrerio.itsrm.xmsg.GuiResources");
                // Title and subtitle come from static tables indexed by grr's report type and
                // subtype, then translated.
                String       title    = MessageLog.getMessageNoID(GuiReportReq.guiClasses[grr.reportType][2]);
                String       subtitle = MessageLog.getMessageNoID(GuiReportReq.subtypeTreeLabels[grr.reportSubtype][0]);
                String       description;
  
                if (title.equals(subtitle))
                { // Example: "Virtual Hosts"
                  description = title;
                }
                else
                { // Example: "File Systems : Capacity"
                  description = title + rb.getString("COLON") + subtitle;
                }
                  
                if(is_partitioned_pm_report && !chartReport && tmpFileAttributes != null)
                { 
                  // Rows are streamed from the sorted file, with the data row count taken from the
                  // sort attributes.
                  new PrintHtmlTable().printHtml(sortedFile, adjuster, writer, columnArray, brConfig.getJobRun_SchedCreator(), description, rowMap, tmpFileAttributes.getNumDataRows());
                }
                else
                {
                  new PrintHtmlTable().printHtml(adjuster, writer, columnArray, brConfig.getJobRun_SchedCreator(), description, rowMap);
                } 

              }
              // otherwise write a CSV or formatted report
              else
              {
                // The same WriteReports instance handles both the CSV and the formatted case.
                WriteReports snapper = new WriteReports();
                
                if (reportType == 1 ) // CSV reports
                {
                  if(is_partitioned_pm_report && !chartReport && tmpFileAttributes != null)
                  { // write from the sorted file
                    // The includeHeaders and includeTotals flags from the batch report control the
                    // extra CSV lines.
                    snapper.writeCSV(sortedFile, adjuster, writer, columnArray, batchReport.includeHeaders, batchReport.includeTotals, rowMap);
                  }
                  else
                  { // write from the in-memory data
                    snapper.writeCSV(adjuster, writer, columnArray, batchReport.includeHeaders, batchReport.includeTotals, rowMap);
                  }
                }
                else
                { // formatted/print reports
                  if(is_partitioned_pm_report && tmpFileAttributes != null)
                  { // write from the sorted file
                    // Column widths and row count come from the sort attributes, because the rows
                    // are read from the file rather than from an in-memory array.
                    snapper.writeFormatted(sortedFile, adjuster, writer, columnArray, rowMap, tmpFileAttributes.getMaxColWidths(), tmpFileAttributes.getNumDataRows());
                  }
                  else
                  { // write from the in-memory data
                   snapper.writeFormatted(adjuster, writer, columnArray, rowMap);
                  }
                }
              }
            }
            catch( Exception e )
            {
              if(TraceLogger.enableTrace)
                TraceLogger.exception(BRExecReport.class.getName(),"createReport",e);
              if (writer != null)
              {
                writer.close();
              }
              // IOException gets STA2010E and any other exception gets STA2013E; the same choice
              // is made in the history branches.
              String msg = "STA2010E";
              if (!(e instanceof IOException))
              {
                msg = "STA2013E";
              }
              ByteArrayOutputStream baos = new ByteArrayOutputStream();
              PrintStream pstream = new PrintStream(baos);
              e.printStackTrace(pstream);
              String st = baos.toString();
              MessageLog.logMessage(msg, st);
              returnCode = 8;
              return returnCode;
           }
            finally
            {
              // The sorted file is deleted after writing whether or not it succeeded, and only
              // when the sort path was taken.
              if (tmpFileAttributes != null && sortedFile != null)
              {
                BRCommon.deleteFile(sortedFile);
              }
            }
            // the adjuster tracks the number of rows unless the sorted file was used
            if(tmpFileAttributes == null)
            {
              // With in-memory data the adjuster holds the row count; with the sorted file the
              // attributes do.
              total_rows = adjuster.getNumberRows();
            }
            else
            {
              total_rows = tmpFileAttributes.getNumDataRows(); 
            }
            returnCode =  0;
            
          }
          else
          {
            // CSV historical report
            grr = BRCommon.updateGrrForHistoryCSV(grr, adjuster, dataArray,
                                               false);
            // History data comes from a response stored in the config; statuses up to 4 are
            // accepted.
            Response response   = brConfig.getHistoryReportResponse();
            // Restores the original subtype after the history update of grr.
            grr.reportSubtype   = grr.reportSubtypeOrig;

            if(response != null &&
               response.status <= 4)
            {
              // Recomputed for the history response, which may hold performance data even when the
              // first partition did not.
              is_partitioned_pm_report = response.responseData instanceof PartitionedReport
                                         && ((PartitionedReport)response.responseData).prData instanceof PerfReport;              
              if (is_partitioned_pm_report) 
              {
                // The last partition is read into memory; anything else is sorted through the
                // temporary file.
                boolean readPartitionsInMemory = ((PartitionedReport) response.responseData).prLastPart;
                
                if(readPartitionsInMemory)
                  dataArray = BRCommon.getArray((PartitionedReport)response.responseData, null, grr, true);
                else
                {
                	BatchReport br = new BatchReport();
                	br.data = response.responseData;
                	br.reportType = 7;
                  try
                  {
                    // Same sort sequence as the non-history path: fetch attributes, sort, then
                    // stop with 8 on a null result or a non-zero status.
                    tmpFileAttributes = brConfig.getTempSortedFileAttributes();
                    tmpFileAttributes = processUnsorted(tmpFileAttributes);
                  }
                  catch (Exception writeTmpFileExc)
                  {
                    if (writer != null)
                    {
                      writer.close();
                    }
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    PrintStream pstream = new PrintStream(baos);
                    writeTmpFileExc.printStackTrace(pstream);
                    String st = baos.toString();
                    returnCode = 8;
                    MessageLog.logMessage("STA2013E", st);
                    return returnCode;
                  }
                    
                  /* if we've encountered any sort of exception, pull the plug on the report */
                  if (tmpFileAttributes == null)
                  {
                    returnCode = 8;
                    return returnCode;
                  }
                  if(tmpFileAttributes.getSortStatus() != 0)
                  {
                    Exception sortExc = tmpFileAttributes.getSortException();
                    if (sortExc != null)
                    {
                      ByteArrayOutputStream baos = new ByteArrayOutputStream();
                      PrintStream pstream = new PrintStream(baos);
                      sortExc.printStackTrace(pstream);
                      String st = baos.toString();
                      MessageLog.logMessage("STA2013E", st);
                    }
                    returnCode = 8;
                    return returnCode;
                  }
                }
              }
              else if (response.responseData instanceof PartitionedReport) 
              {
                // Non-performance partitioned history data is used directly as the row array.
                dataArray = (Object[])((PartitionedReport)response.responseData).prData;
              }
              else 
              {
                // Unpartitioned history data must itself be an Object array.
                dataArray = (Object[])response.responseData;
              }
              // Same test as the main data check plus !chartReport, which always holds here
              // because charts were handled above.
              if(dataArray != null && dataArray.length!= 0 || (is_partitioned_pm_report && !chartReport && tmpFileAttributes != null))
              {
                // only get column headers from the batchReport object if asked, otherwise set header info to null
                String columnHeader = null;
                // Headers are printed only when the batch report asks for them; otherwise null
                // goes to the printer.
                if(batchReport.includeHeaders)
                  columnHeader = batchReport.historyHeader;

                if(is_partitioned_pm_report && !chartReport && tmpFileAttributes != null)
                { // print from the sorted file
                  try
                  {	
                    // printBatch returns the number of rows it wrote, which becomes the reported
                    // row count.
                    total_rows = new PrintHistoryChart(grr.reportType).printBatch(sortedFile, grr, writer, columnHeader, tmpFileAttributes.getMetricNameMap());
                  }
                  catch (Exception e)
                  {
                    if(TraceLogger.enableTrace)
                      TraceLogger.exception(BRExecReport.class.getName(),"createReport",e);
                    if (writer != null)
                    {
                      writer.close();
                    }
                    String msg = "STA2010E";
                    if (!(e instanceof IOException))
                    {
                      msg = "STA2013E";
                    }
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    PrintStream pstream = new PrintStream(baos);
                    e.printStackTrace(pstream);
                    String st = baos.toString();
                    MessageLog.logMessage(msg, st);
                    returnCode = 8;
                    return returnCode;
                  }
                  finally
                  { // clean up the sorted file
                    // The sorted file is deleted whether printing succeeded or failed.
                    BRCommon.deleteFile(sortedFile);
                  }
                  returnCode =  0;
                }
                else
                try
                {
                  // In-memory history rows are printed straight from dataArray.
                  total_rows       = new PrintHistoryChart(grr.reportType).printBatch(
                                                                                      grr,
                                                                                      dataArray,
                                                                                      writer,
                                                                                      columnHeader);
                  returnCode = 0;
                }
                catch( Exception e )
                {
                  if(TraceLogger.enableTrace)
                    TraceLogger.exception(BRExecReport.class.getName(),"createReport",e);
                  if (writer != null)
                  {
                    writer.close();
                  }
                  String msg = "STA2010E";
                  if (!(e instanceof IOException))
                  {
                    msg = "STA2013E";
                  }
                  ByteArrayOutputStream baos = new ByteArrayOutputStream();
                  PrintStream pstream = new PrintStream(baos);
                  e.printStackTrace(pstream);
                  String st = baos.toString();
                  MessageLog.logMessage(msg, st);
                  returnCode = 8;
                  return returnCode;
                }
              }
              else
              {
                // No history rows found gives the no-data code 4.
                returnCode = 4; // unless there was an error, this is the no data found rc
              }
            }
            else
            {
              // A missing history response, or one with status above 4, gives 8.
              returnCode = 8;
            }
          }

        }
      }
      else
      {
        // No-data output depends on type: type 2 gets a single line, type 6 a full HTML page, and
        // other types nothing.
        if(reportType == 2)
        {
          // no data: print only the translated message
          writer.println(MessageLog.getMessageNoID("STG5171M"));
        }
        else if(reportType == 6)
        {// no data: print an HTML page with the message
           //Print the HTML prelude        

          // Build the report description like: "File Systems : Capacity"
          ResourceBundle rb = ResourceBundle.getBundle("com.syrerio.itsrm.xmsg.GuiResources");
          String       title    = MessageLog.getMessageNoID(GuiReportReq.guiClasses[grr.reportType][2]);
          String       subtitle = MessageLog.getMessageNoID(GuiReportReq.subtypeTreeLabels[grr.reportSubtype][0]);
          String       description;

          if (title.equals(subtitle))
          { // Example: "Virtual Hosts"
            description = title;
          }
          else
          { // Example: "File Systems : Capacity"
            description = title + rb.getString("COLON") + subtitle;
          }

          // The prelude writes the page header with creator and description before the message
          // lines and closing tags.
          new PrintHtmlTable().printPrelude(writer, brConfig.getJobRun_SchedCreator(), description, 777, false);
          writer.println(" ");
          writer.println(MessageLog.getMessageNoID("STG5171M"));
          writer.println(" ");
          writer.println("</body>");
          writer.println("</html>");
        }
        // Set for every no-data case, including types that write nothing.
        returnCode = 4; // unless there was an error, this is the no data found rc
      }
      // Closing the PrintWriter flushes the text output before the file-existence check below.
      if(writer != null)
        writer.close();
    }
    
    // A stored exception with a message ID turns the result into a warning.
    if (ge != null && ge.messageID != null && ge.messageID.length() > 0)
    {
      returnCode = 4;
      MessageLog.logMessage(ge.messageID, ge.getArgs());
    }
    // Charts log no row count; only the no-data result gets a message.
    if (chartReport)
    {
      //final disposition for chart
      if (returnCode == 4)
        MessageLog.logMessage("STA2012I");
    }
    else
    {
      // Exactly one row gets its own message; any other count, including 0, is passed in slot 0,
      // so 0 rows logs STA2002I with "0".
      if (total_rows == 1)
      {
        MessageLog.logMessage("STA2006I");
      } 
      else
      {
        parms [0] = new Integer(total_rows).toString();
        MessageLog.logMessage("STA2002I", parms);
      }
    }

    // A report file that was never created makes the run fail with 8 before any disposition
    // message or zipping.
    File report = new File(outputFileName);
    if (report != null && !report.exists()) 
    {
      String brObj = MessageLog.getMessageNoID("STS0155L");
      MessageLog.logMessage("SRV0095E", brObj, outputFileName);
      returnCode = 8;
      return returnCode;   
    }
  // final disposition
    if (returnCode > 4)
    {
      // Codes above 4 get the failure disposition; 0 and 4 get their own messages below.
      MessageLog.logMessage("STA2008I");
    }
    else 
    {
      if (returnCode == 0)
      {
        MessageLog.logMessage("STA2003I");
      }
      else 
      {
        MessageLog.logMessage("STA2007I");
      }

      // Zipping happens only for results of 0 or 4.
      if (packToZipIsRequired)
      {
        // zip all files
        int zipReturnCode = packToZip(zipFiles, 0);
        // Originals are deleted only after a complete archive; if packToZip fails they are kept.
        if (zipReturnCode == 0)
        {
          ArrayList<String> toDelete = new ArrayList<String>();
          Iterator<String> it = zipFiles.iterator();
          String path = brConfig.getReportFileDirectory();
          while (it.hasNext())
          {
            // Names in the list are relative, so each is joined to the report directory before
            // deletion.
            toDelete.add(path + File.separator + it.next());
          }
          BRCommon.deleteFileList(toDelete);
        }
      }
    }
    
    // Copied so the traced exit value and the returned value are the same.
    int traceResult = returnCode;
    if (TraceLogger.enableTrace)
      TraceLogger.exit(BRExecReport.class.getName(),"createReport", traceResult);
    return traceResult;
  }
  
  /**
   * Sorts the unsorted temporary file into a sorted one and deletes the unsorted file.
   * 
   * @param unsorted attributes of the unsorted temporary file
   * @return the same attributes with the sort status (and exception, if any) set
   */
  private TempSortedFileAttributes processUnsorted(TempSortedFileAttributes unsorted)
  {
    if(TraceLogger.enableTrace)
      TraceLogger.entry(BRExecReport.class.getName(),"processUnsorted", "unsorted");

    // The attributes object is modified in place and returned, not copied.
    TempSortedFileAttributes sorted      = unsorted;
    String path            = sorted.getPath() + File.separator;
    String tempFileNameUnSorted = sorted.getUnsortedName();
    // The sorted name replaces every ".UNSORTED" in the unsorted name, so rpt1.UNSORTED becomes
    // rpt1.SORTED in the same directory.
    String tempFileNameSorted = tempFileNameUnSorted.replace(".UNSORTED",".SORTED");
    // Set before sorting so the static path is ready for the writers and for createReport's
    // cleanup.
    sortedFile = path + tempFileNameSorted;
    
    MessageLog.logMessage("STA0531I", tempFileNameUnSorted);

    // Reset first, so only a failure below can leave a non-zero status.
    sorted.setSortStatus(0);
    try
    {
      int sortResult = sortFile(path + tempFileNameUnSorted, sortedFile);
      if(sortResult != 0)
      {
        // A non-zero exit from the sort command is a failure without an exception.
        sorted.setSortStatus(8);
      }
      else
      {
        MessageLog.logMessage("STA0532I", tempFileNameSorted);
      }
    }
    catch (Exception sortExc)
    {
      sorted.setSortStatus(8);
      sorted.setSortException(sortExc);
      if(TraceLogger.enableTrace)
        TraceLogger.exception(BRExecReport.class.getName(),"processUnsorted", sortExc);
    }
    finally
    {  
      // A failed sort removes any partial sorted file; the unsorted file is deleted in every case.
      if (sorted.getSortStatus() != 0)
      {
        BRCommon.deleteFile(sortedFile);
      }
      BRCommon.deleteFile((path + tempFileNameUnSorted));

      if (TraceLogger.enableTrace)
        TraceLogger.exit(BRExecReport.class.getName(),"processUnsorted", sorted);
    }
    
    return sorted;
  }
  
  /**
   * Default sort that includes the optional temporary-directory argument.
   */
  private int sortFile(String oldFilePath, String newFilePath)
  throws IOException, InterruptedException
  {
    return sortFile(oldFilePath, newFilePath, false);
  }
  
  /**
   * Sorts a file with the operating system's sort command.
   * 
   * @param oldFilePath the file to sort
   * @param newFilePath the sorted output file
   * @param no_extra_args true to leave out the optional sort arguments
   * @return the exit code of the sort command
   * @throws IOException
   * @throws InterruptedException
   */
  private int sortFile(String oldFilePath, String newFilePath, boolean no_extra_args)
  throws IOException, InterruptedException
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(BRExecReport.class.getName(), "sortFile", "oldFilePath=" + oldFilePath + "; newFilePath=" + newFilePath);
  
    // Starts at 8, so the method returns 8 only if waitFor is never reached.
    boolean                      is_windows  = false;
    int                              returnCode  =  8;
    String[]                                osCmd       = null;
    // The default " " avoids a null when os.name is unset; it matches no prefix below.
    String                                   osName      = System.getProperty("os.name"," ").toLowerCase();
    // Unix-like systems are recognised by the lower-cased prefix of os.name.
    if (osName.startsWith("hp") ||
        osName.startsWith("sunos")  ||
        osName.startsWith("solaris")||
        osName.startsWith("linux") ||
        osName.startsWith("aix") )
    {
      int poz     = 0;
      // Array size matches the entries exactly: sort -o new old takes 4, and with -T and the
      // report directory it takes 6.
      if (no_extra_args)
        osCmd = new String[4];
      else
        osCmd = new String[6];
      osCmd[poz++] = "sort";
      osCmd[poz++] = "-o";
      osCmd[poz++] = newFilePath;
      // -T : specifies the directory to use for temporary scratch files
      if (!no_extra_args)
      {
        osCmd[poz++] = "-T";
        osCmd[poz++] = brConfig.getReportFileDirectory() + File.separator;
      }
      osCmd[poz++] = oldFilePath;
    }
    else if (osName.startsWith("win"))
    {
      // Windows uses sort.exe with /O, and the retry below is skipped on Windows.
      is_windows  = true;
      osCmd       = new String[4];
      osCmd[0]    = "sort.exe";
      osCmd[1]    = oldFilePath;
      osCmd[2]    = "/O";
      osCmd[3]    = newFilePath;
    }
    // sort it.
    Runtime             runTime   =  Runtime.getRuntime();
    // On an operating system matched by neither branch, osCmd is still null and exec throws, which
    // processUnsorted turns into status 8.
    Process             proc      =  runTime.exec(osCmd);
    BufferedReader      stdOutReader = new BufferedReader(new InputStreamReader(proc.getInputStream()));
    BufferedReader      stdErrReader = new BufferedReader(new InputStreamReader(proc.getErrorStream()));
    try
    {
      // The command's exit code becomes this method's result.
      int sort_result = proc.waitFor();
      returnCode = sort_result;
      if(sort_result != 0)
        MessageLog.logMessage("STA0527E", sort_result);
      
      if (TraceLogger.enableTrace)
        TraceLogger.traceMessage(3,BRExecReport.class.getName(),"sortFile", "Sorted temp file. Sort result from OS is: "+sort_result);

      String outputLine = "";
      if (TraceLogger.enableTrace)
      {
        TraceLogger.traceMessage(3,BRExecReport.class.getName(),"sortFile", "Starting to print OS sort's standard out to log.");
        // Standard output is read only when tracing is on.
        while( (outputLine = stdOutReader.readLine()) != null )
        {
          TraceLogger.traceMessage(3,BRExecReport.class.getName(),"sortFile", outputLine);
        }
        TraceLogger.traceMessage(3,BRExecReport.class.getName(),"sortFile", "Finshed printing OS sort's standard out to log.");
      }

      String errorLine = "";
      if (TraceLogger.enableTrace)
        TraceLogger.traceMessage(3,BRExecReport.class.getName(),"sortFile", "Starting to print OS sort's standard err to log.");
      // Standard error is always read, and each line is logged as a message.
      while( (errorLine = stdErrReader.readLine()) != null )
      {
        MessageLog.logMessage("STA0528E", errorLine);
        if (TraceLogger.enableTrace)
          TraceLogger.traceMessage(3,BRExecReport.class.getName(),"sortFile", errorLine);
      }
      if (TraceLogger.enableTrace)
        TraceLogger.traceMessage(3,BRExecReport.class.getName(),"sortFile", "Finshed printing OS sort's standard err to log.");
      
      // A sorted file that cannot be read, or a check that throws, triggers one retry.
      boolean can_read = true;
      try {
        File sortedFile = new File(newFilePath);
        can_read = sortedFile.canRead();
      }
      catch (Exception e) {
        can_read = false;
      }
      // if the sorted file cannot be read, rerun the sort without the optional arguments
      if (!can_read) {
        if (TraceLogger.enableTrace)
          TraceLogger.traceMessage(1,BRExecReport.class.getName(),"sortFile", "Cannot read sorted temp batch file!");
        // The retry passes true for no_extra_args, so it drops -T and cannot retry again.
        if (!is_windows && !no_extra_args) {
          if (TraceLogger.enableTrace)
            TraceLogger.traceMessage(1,BRExecReport.class.getName(),"sortFile", "Attempting to sort file again, but with no optional sort arguments.");
          // try again, but with no other optional arguments
          sortFile(oldFilePath, newFilePath, true);
        }
      }
    }
    finally
     {
        // Both readers are closed and the process destroyed whether waiting succeeded or threw.
        stdOutReader.close();
        stdErrReader.close();
        proc.destroy();
        runTime.gc();
      }
    
      if(TraceLogger.enableTrace)
        TraceLogger.exit(BRExecReport.class.getName(),"sortFile", returnCode);
      
      return returnCode;
      
   }
  
  private void initMessageLog()
  {
    if(TraceLogger.enableTrace)
      TraceLogger.entry(BRExecReport.class.getName(),"initMessageLog");
    
    OutputStream stream = null;
    
    // If the log file cannot be opened the messages are written to standard output instead.
    try {
      // Opened in append mode, so an existing log keeps its earlier content.
      stream = new FileOutputStream(logFileName,true);
    }
    catch (IOException e) {
      if(TraceLogger.enableTrace)
        TraceLogger.exception(BRExecReport.class.getName(),"initMessageLog", e);
      String errorMessage = MessageLog.getMessageWithException("GEN0036E",e);
      System.out.println(errorMessage);
      // Falls back to standard output, so logging still works when the log file cannot be opened.
      stream = System.out;
    }

    // Auto-flush is on, so each logged line reaches the file at once even if the process exits
    // abruptly.
    PrintWriter writer = new PrintWriter(stream, true);
    MessageLog.setThreadLog(writer);
    
    if(TraceLogger.enableTrace)
      TraceLogger.exit(BRExecReport.class.getName(),"initMessageLog");
  }
  
  /**
   * Archives the listed files, relative to the report directory, into the zipped report name; any
   * file shorter than fileSize fails the archive, and the caller passes 0.
   */
  private int packToZip(ArrayList<String> zipFiles, long fileSize)
  {
    if(TraceLogger.enableTrace)
      TraceLogger.entry(BRExecReport.class.getName(),"packToZip", "zipFiles, fileSize");
    

    int returnCode = 8;

    String path = brConfig.getReportFileDirectory();

    // The archive is written into the same directory as the files it holds.
    String target = path + File.separator + brConfig.getZippedReportName();

    if (zipFiles != null && !zipFiles.isEmpty())
    {
      Iterator<String> it = zipFiles.iterator();
      ZipOutputStream zos = null;
      try {
        
          // The target is created or truncated before the first entry, so a failure part way
          // leaves a partial archive.
          zos = new ZipOutputStream(new FileOutputStream(target));
          while (it.hasNext())
          {
          String source = it.next();
          String fullPathSource = path + File.separator + source;
            File file = new File(fullPathSource);
            // Each name must be an existing regular file; one missing entry fails the whole
            // archive with 8.
            if (file.exists() && file.isFile())
          { 
              // With the caller's fileSize of 0 no file fails this test, since a length is never
              // negative.
              if (file.length() < fileSize)
              {
                MessageLog.logMessage("SRV0949E", "Source is smaller then required size.");
                returnCode = 8;
                if(TraceLogger.enableTrace)
                  TraceLogger.exit(BRExecReport.class.getName(),"packToZip", returnCode);
            
                return returnCode;
              }
          
              FileInputStream fis = null;
              try
              {
                fis = new FileInputStream(fullPathSource);
                // The entry name is the relative name as listed, so the archive mirrors the report
                // directory's layout.
                zos.putNextEntry(new ZipEntry(source));        
            int size = 0;
            byte[] buffer = new byte[2048];
                // Copies in 2048-byte chunks; read returns -1 at end of file, which ends the loop.
                while ((size = fis.read(buffer, 0, buffer.length)) > 0)
              {
              zos.write(buffer, 0, size);
                }
                zos.closeEntry();
            }
            finally
            {
                if (fis != null)
                {
              fis.close();
                }
            }
          }
          else
          {
            System.out.println("File doesn't exist");
            MessageLog.logMessage("SRV0949E", "File " + fullPathSource + " doesn't exist");
            returnCode = 8;
            if(TraceLogger.enableTrace)
              TraceLogger.exit(BRExecReport.class.getName(),"packToZip", returnCode);
          
            return returnCode;
          }        
        }
        // Closing writes the archive's central directory, so the success message follows it.
        zos.close();
        MessageLog.logMessage("SRV0950I", target);
        returnCode = 0;
      }
      catch (IOException e) {
        // Any I/O failure while writing logs the exception and returns 8.
        MessageLog.logException("SRV0949E", e);
          returnCode = 8;
          if(TraceLogger.enableTrace)
            TraceLogger.exit(BRExecReport.class.getName(),"packToZip", returnCode);
      
          return returnCode; 
      }
      finally
      {
        if (zos != null)
        {
          try
          {
            // Close failures here are ignored; on success the archive was already closed above.
            zos.close();
          }
          catch (IOException e) {}
        }
      }
    }
    else // no files in list to compress
    {
      // A null or empty list is reported as an error and returns the initial 8.
      MessageLog.logMessage("SRV0949E", "no files were added in the to-zip list");
            
      if(TraceLogger.enableTrace)
        TraceLogger.exit(BRExecReport.class.getName(),"packToZip", returnCode);
      
      return returnCode;
    }
  
    if (TraceLogger.enableTrace)
      TraceLogger.exit(BRExecReport.class.getName(),"packToZip", returnCode);

    return returnCode;
  }
}
