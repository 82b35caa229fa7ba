/*
 * Runs a stored batch report schedule on request. It decodes a schedule id and a Windows flag from
 * a long, looks up the schedule name and locks on it, then loads the batch report and any script.
 * It builds the report data with a provider class chosen through reflection from the report type.
 * A partitioned provider calls back into transmitReportData for each partition, and each call
 * sends the current response and puts a fresh one in its place. Some request fields are saved and
 * cleared before the data is fetched, then written back into each sent partition and into the
 * returned report.
 */
package com.syrerio.itsrm.BatchReporting;

import com.syrerio.itsrm.TStorm.common.BatchReport;
import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.repository.GuiDataProvider;
import com.syrerio.itsrm.TStorm.repository.PartitionedDataProvider;
import com.syrerio.itsrm.TStorm.repository.TBatchReport;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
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

import java.io.File;
import java.lang.reflect.Constructor;
import java.sql.Connection;
import java.util.ArrayList;

/////////////////////////////////////////////////////////////////////////
// This code handles batch report requests.
// Implements the following interfaces:
//   RequestHandler - Setup to:
//                    Function parameters to handle() method (request, transceiver)
//
//   StormReportHndlr - Setup to:
//                    Receive the report data partition by partition.
//
//   ThrowAway - Setup to:
//                    Send each partition off as it arrives.
//
/////////////////////////////////////////////////////////////////////////
public class BRReportHandler implements RequestHandler, StormReportHndlr, ThrowAway {
  Request request;
  Response response;
  /**
   * Built for each partition in transmitReportData, and then becomes the current response.
   */
  Response finalResponse;
  Transceiver transceiver;
  /**
   * Set in handle and read by transmitReportData and both isPMBatch... methods, so those methods
   * need handle to have loaded it first.
   */
  BatchReport batchReport;
  
  /**
   * Copies of the request's grrID1, histType and histSubtype, taken before handle zeroes them and
   * written back afterwards.
   */
  int grrID1 = 0;
  byte histType = 0;
  byte histSubtype = 0;
  
  /**
   * Created only for the history reports that isPMBatchHistoryReport picks out, to hold their time
   * range while it is cleared.
   */
  private GuiReportReqCache cache;
  private boolean isPMBatchHistoryReport = false;
  
  
  public BRReportHandler() {
     
  }
  
  public short numberOfPartitions = 0;
  public ArrayList fileNameList = new ArrayList();  
  public static final short ONE = 1;
  public static final String BATCH_LOCK_RESOURCE_TYPE = "BatchReport";

  public void setNumberOfPartitions(short number) {
    numberOfPartitions = number;
  }
  
  public void addToFileNameList(String fileName) {
    fileNameList.add(fileName);
  }
  
  // Handle batch request
  public Response handle(Request request, Transceiver transceiver) {
    // Handle batch reporting.
    if (TraceLogger.enableTrace)
      TraceLogger.entry(BRReportHandler.class.getName(), "handle", "request, transceiver");

    this.request     = request;
    this.transceiver = transceiver;
    // The response starts with status 0 and no data, and any error below is recorded on it.
    response = Response.getResponse((short) 0, null);

    // If the request data is not a MutableLong, all work is skipped and the response is returned
    // as isDesiredType left it.
    if (RequestChecker.isDesiredType(MutableLong.class, request, response)) {
      // Low 32 bits hold the schedule id, the high bits flag a Windows script.
      long value      = ((MutableLong)request.requestData).value;
      // The cast keeps the low 32 bits; for 0x100000005 the schedule id is 5, and after the shift
      // value is 1, which selects a Windows script.
      int  scheduleID = (int) value;

      value           >>= 32;
      
      Connection dbc   = Server.getConnection();
      String     name  = "";

      // If this lookup throws, the error goes on the response but processing goes on, with name
      // still holding its initial value as the lock key.
      try {
        NameList  nameList      = new NameList();
        TSchedule tSchedule     = new TSchedule(dbc);
        tSchedule.prepareSelectByID();
        tSchedule.selectByID(scheduleID, nameList);
        tSchedule.closeSelect();
        name = nameList.nlName;
      } catch (GeneralException e) {
        if (TraceLogger.enableTrace)
          TraceLogger.exception(BRReportHandler.class.getName(), "handle", e);

        Server.setResponseError(response, e);
      }
   
      boolean     haveLock   = false;
      // The lock is keyed by resource type and schedule name, so a second run of the same schedule
      // fails with GEN0409E while this one holds it.
      haveLock = LockManager.lock((short) 0, BATCH_LOCK_RESOURCE_TYPE, name, (byte) 1, false);
      if (haveLock) {
        try {  // LockManager
          if (dbc == null) {
            Server.setResponseError(response, "GEN0050E");
          }
          else {
            TBatchReport brAccessor = new TBatchReport(dbc);
            try {
              batchReport = brAccessor.selectByID(scheduleID);
            } catch (GeneralException e) {
              if (TraceLogger.enableTrace)
                TraceLogger.exception(BRReportHandler.class.getName(), "handle", e);

              Server.setResponseError(response, e);
            }
            
            if (batchReport != null) {
              // Load the script, if any.
              if (batchReport.scriptName != null) {
                // Any nonzero high bit counts as Windows.
                maybeLoadScript(value != 0);
              }
              // Create the data provider for the report type and let it
              // build the report data.
              response.responseData = batchReport;
              GuiReportReq grr = batchReport.grr;
              
              // Mark the request as a batch report before fetching the data.
              grr.isBatchReport = true;
              
              // The three fields are saved and then zeroed while the data is fetched; histType is
              // kept only for subsystem fabric performance reports.
              grrID1 = batchReport.grr.grrID1;
              histType = batchReport.grr.histType;
              histSubtype = batchReport.grr.histSubtype;
              if(!grr.isSubsystemFabricPerformanceReport())
                batchReport.grr.histType = 0;
              
              batchReport.grr.grrID1 = 0;
              batchReport.grr.histSubtype = 0;
          
              
              GuiDataProvider dataProvider = null;
              PartitionedDataProvider pDataProvider = null;
              boolean gotReporter = false;
              String className = "";
              try {
                // Column 1 of the guiClasses row for the report type names the provider class; a
                // report type outside the table throws ArrayIndexOutOfBoundsException and gives
                // GEN0125E with the type and subtype.
                className = GuiReportReq.guiClasses[grr.reportType][1];
                Class rClass = Class.forName(className);
                // The provider class must have a public constructor that takes a Connection.
                Class[] argdef = {Connection.class};
                Constructor constr = rClass.getConstructor(argdef);
                Object[] args = {dbc};
                if ( PartitionedDataProvider.class.isAssignableFrom(rClass) ){
                	gotReporter = true;
                	pDataProvider = (PartitionedDataProvider)constr.newInstance(args);
                }else{
                	gotReporter = true;
                	dataProvider = (GuiDataProvider)constr.newInstance(args);
                    
                }
              } catch (ArrayIndexOutOfBoundsException e) {
                if (TraceLogger.enableTrace)
                  TraceLogger.exception(BRReportHandler.class.getName(), "handle", e);

                Object[] args = {new Integer(grr.reportType),
                                 new Integer(grr.reportSubtype)};
                Server.setResponseError(response, "GEN0125E", args);

              } catch (Exception e) {
                if (TraceLogger.enableTrace)
                  TraceLogger.exception(BRReportHandler.class.getName(), "handle", e);

                System.err.println(e);
                e.printStackTrace();
                Server.setResponseError(response, e);
              }
              // gotReporter stays false if constructing the provider threw, so no data is fetched
              // then.
              if (gotReporter) {
                isPMBatchHistoryReport = isPMBatchHistoryReport(grr);
                if(isPMBatchHistoryReport) {
                  // Building the cache saves the time range and zeroes it on grr.
                  cache = new GuiReportReqCache(grr, true);
                }
                
                try {
                  if (dataProvider != null) {
                	  batchReport.data = dataProvider.getReportData(grr);
                  }
                  else {
                	// Note: This call hands each partition to transmitReportData().
                	pDataProvider.getReportData(grr, this);
                  }
                } catch (GeneralException e) {
                  if (TraceLogger.enableTrace)
                    TraceLogger.exception(BRReportHandler.class.getName(), "handle", e);

                  Server.setResponseError(response, e);
                } finally {
                    // The finally block puts the time range back even when fetching the data
                    // fails.
                    if(isPMBatchHistoryReport)
                      cache.download(grr);
                }
              }
              
              // Restoring the saved fields makes the returned report carry the values that were
              // stored with it.
              if (!grr.isSubsystemFabricPerformanceReport())
                batchReport.grr.histType = histType;
              batchReport.grr.grrID1 = grrID1;
              batchReport.grr.histSubtype = histSubtype;
            }
            // The connection is returned here only when the lock was taken; the lock-failure path
            // returns it at the else below.
            Server.returnConnection(dbc);
          }
        }  // LockManager
        finally {
          // Once the lock is held it is always released, even if an exception escapes.
          LockManager.unLock((short) 0, BATCH_LOCK_RESOURCE_TYPE, name);
        }
      }
      else {
        if (dbc != null)
          Server.returnConnection(dbc);
        Server.setResponseError(response, "GEN0409E", name);
      }
    }
    
    // After partitions were sent, this is the last response that transmitReportData set up, not
    // the first one.
    Response traceResult = response;
    if (TraceLogger.enableTrace)
      TraceLogger.exit(BRReportHandler.class.getName(), "handle", traceResult);
    return(traceResult);
  }
   
  // Pack computers.
  public static Object packComps(Computer computer) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(BRReportHandler.class.getName(), "packComps", "computer");

    Computer[] computers = null;
    Computer   node      = null;
    int        count     = 0;

    for (node=computer; node != null; node = node.cmpNext)
      count++;

    computers = new Computer[count];
    for (int i=0; i < count; i++) {
      node             = computer.cmpNext;
      computer.cmpNext = null;
      computers[i]     = computer;
      computer         = node;
    }
    Object traceResult = computers;
    if (TraceLogger.enableTrace)
      TraceLogger.exit(BRReportHandler.class.getName(), "packComps", traceResult);
    return traceResult;
  }
     
  /////////////////////////////////////////////////////////////////////////////
  //
  // Function:
  //    Loads the reports script files for batch reports, if any.
  // Parameters:
  //    isWindows - true if the script should be a Windows script.
  //
  /////////////////////////////////////////////////////////////////////////////
  private void maybeLoadScript(boolean isWindows) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(BRReportHandler.class.getName(), "maybeLoadScript", "isWindows");

    String        fileName  = null;
    StringBuffer  buf       = new StringBuffer(120);
    
    if (isWindows) {
      // Gets the name of the windows script
      WindowsScript ws = JobUtil.resolveWindowsScript(batchReport.scriptName, buf);
      
      // Build the path of the windows script.
      if (ws != null) {
        // The Windows resolver may put an extension in buf, and it is kept as the script extension
        // before buf is reused for the path.
        if (buf.length() > 0)
          batchReport.scriptExtension = buf.toString();

        buf.setLength(0);
        buf.append(JobUtil.scriptsDir);
        buf.append(File.separatorChar);
        buf.append(ws.wsResolvedName);
        fileName = buf.toString();
      }
    } else {
      // For Unix, the resolver gets a buffer that already holds the scripts directory and
      // separator, and after a non-null result the buffer's contents are used as the path.
      buf.append(JobUtil.scriptsDir);
      buf.append(File.separatorChar);

      if (JobUtil.resolveUnixScript(batchReport.scriptName, buf) != null)  {
        fileName = buf.toString();
      }
    }

    if (fileName != null) {
      MutableBoolean ok         = new MutableBoolean(true);
      byte[]         scriptBody = ScriptSubmitter.loadFile(fileName, ok);

      // The script body is set only when the load reports success; otherwise it keeps its previous
      // value.
      if (ok.value)
        batchReport.scriptBody = scriptBody;
    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(BRReportHandler.class.getName(), "maybeLoadScript");

  }

  /**
   * Called by a partitioned provider for each partition; it writes the saved request fields and
   * time range back so each sent report has its original values.
   */
  public void transmitReportData(PartitionedReport partition) {
    batchReport.grr.grrID1 = grrID1;
    batchReport.grr.histType = histType;
    batchReport.grr.histSubtype = histSubtype;
    if(isPMBatchHistoryReport)
      cache.download(batchReport.grr);
    
    // Each sent report holds a clone of the partition, and the response carries a clone of
    // batchReport.
    batchReport.data = partition.clone();
    finalResponse = new Response(response.status, (BatchReport) batchReport.clone());
    finalResponse.flags = response.flags;
    // The current response is sent, and the new one takes its place.
    response.returnResponse();
    response = finalResponse;
    if (TraceLogger.enableTrace)
      TraceLogger.exit(BRReportHandler.class.getName(), "transmitReportData");
  }
  
  /**
   * Holds a request's startTime, endTime and relativeTime; upload copies them in and can zero them
   * on the request, and download writes them back.
   */
  public class GuiReportReqCache {
    private long startTime;
    private long endTime;
    private long relativeTime;
    
    public GuiReportReqCache(GuiReportReq grr, boolean clearGrr) {
      upload(grr, clearGrr);
    }
    private void clearGrr(GuiReportReq grr) {
      grr.startTime = 0;
      grr.endTime = 0;
      grr.relativeTime = 0;
    }
    
    public void upload(GuiReportReq grr, boolean clearGrr) {
      startTime = grr.startTime;
      endTime = grr.endTime;
      relativeTime = grr.relativeTime;
      
      if(clearGrr) {
        clearGrr(grr);
      }      
    }
      
    public void download(GuiReportReq grr) {
      grr.startTime = startTime;
      grr.endTime = endTime;
      grr.relativeTime = relativeTime;      
    }      
  }
  
  /**
   * True only for a subsystem fabric performance request whose batch report type is 7, 8 or 9 and
   * whose chartSubtype is 0 or less; type 8 with chartSubtype 2 gives false.
   */
  private boolean isPMBatchHistoryReport(GuiReportReq grr) {
    boolean toReturn = false;
    if(grr.isSubsystemFabricPerformanceReport()) {
      int reportType = batchReport.reportType;
     
      if((reportType == 7) ||
         (reportType == 8) ||
         (reportType == 9)) {
        if(grr.chartSubtype <= 0) 
          toReturn = true;
      }
    }
    
    return toReturn;
  }
  
  /**
   * Unlike the history check, this ignores chartSubtype and accepts only batch report types 8 and
   * 9; it reads batchReport, so it needs handle to have loaded a report first.
   */
  public boolean isPMBatchChartReport(GuiReportReq grr) {
    boolean toReturn = false;
    if(grr.isSubsystemFabricPerformanceReport()) {
      int reportType = batchReport.reportType;
     
      if((reportType == 8) ||
         (reportType == 9)) {
          toReturn = true;
      }
    }
    
    return toReturn;
  }
}
