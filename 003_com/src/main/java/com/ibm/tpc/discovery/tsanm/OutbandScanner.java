package com.ibm.tpc.discovery.tsanm;

import com.ibm.tpc.Router;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.discovery.DeviceProbeLock;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.ObjectResponse;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.discovery.snmp.scanner.SNMPConfig;
import com.ibm.tpc.discovery.snmp.scanner.interfaces.IScanner;
import com.ibm.tpc.infrastructure.threads.TPCThread;
import com.ibm.tpc.infrastructure.threads.TPCThreadPool;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.sanmgr.queryengine.data.Header;
import com.syrerio.sanmgmt.sanmgr.queryengine.data.Response;
import com.syrerio.snmp.SnmpV1API;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Worker thread that runs one outband SNMP scan per job, loading the scanner class named in the
 * job data and locking the job's fabrics around the scan.
 */
public class OutbandScanner extends TPCThread
{
  /** data fields *---------------------------------------------------------- */
  private static SNMPConfig config = null;

  /** the name of the queue this thread is running for */
  public static String queueName = "Outband Scanner";

  public String getQueueName() {
      return queueName;
  }

  /** the name of the message logger */
  /** The scanner type of a Cisco switch's zoning probe (scanner PO4Z). */
  public static final String OUTBAND_CISCO_ZONING = "OutbandCiscoZoningScanner";
  public static final String MESSAGE_NAME = "san.SNMPScannerMsgLogger";
  /** the name of the trace logger */
  public static final String TRACE_NAME = "san.logger.trace.fabric.SNMPScannerTraceLogger";
  /** the name of the file where messages are found */
  public static String MSG_FILE = "com.syrerio.sanmgmt.sanmgr.resources.MibQueryEngineTMS";

  /** static logger data, initialized in class constructor */
  public static ILogger msgLogger = null;
  /**
   * Assigned once in the static block below and copied into each instance by the constructor.
   */
  public static ILogger traceLogger = null;
  static final String className = OutbandScanner.class.getName();

  /** init static logging data ------------------------------------------------ */
  static
  {
    String methodName = "Initialization";
    // Runs before any constructor, so every instance sees both loggers already set.
    msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
    traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
    msgLogger.setMessageFile(MSG_FILE);
  }

  /** class names of the scanners that use SNMP community strings */
  public final static String TopologyScanner =
    com.ibm.tpc.discovery.snmp.scanner.TopologyScanner.class.getName();
  /**
   * Only these two scanner classes receive the SNMP read and write community strings from the job
   * data.
   */
  public final static String CiscoMDSScanner =
    com.ibm.tpc.discovery.snmp.scanner.CiscoMDSScanner.class.getName();
  /** class name of the scanner that reads a switch's zoning through the Brocade API */
  public final static String BrocadeApiScanner =
    com.ibm.tpc.discovery.snmp.scanner.BrocadeApiScanner.class.getName();

  /** methods ----------------------------------------------------------------*/
  /**
   * Constructor.
   *
   * @param a_owningTPCThreadPool the thread pool that constructed
   * this object and that is responsible for its spawning new threads
   * as it deems necessary
   */
  public OutbandScanner( TPCThreadPool a_owningTPCThreadPool )
  {
    super( a_owningTPCThreadPool );
    // Replaces the inherited trace logger with this class's shared one so pool-level tracing goes
    // to the scanner trace log.
    super.traceLogger = traceLogger;
    setName( a_owningTPCThreadPool.getPoolName() + " (" + this.getName() + ")");
  }

  /**
   * The method called when a job that corresponds to this thread is
   * retrieved from the queue
   *
   * @param an_anonymousJob the job to perform
   */
  public void process( Object an_anonymousJob )
  {
    // Evaluated once per job, so a change to the trace level during a scan has no effect until the
    // next job.
    final boolean trace = (traceLogger != null && traceLogger.isLogging());
    final String methodName = "process";

    JobInfo job = (JobInfo) an_anonymousJob;

    boolean success = false;

    String[] deviceServerRunIdAndFabricWWN = null;

    // Done before the try block so the finally clause always has the same run id and fabric list
    // to release, even when the scan throws.
    deviceServerRunIdAndFabricWWN = extractDeviceServerRunIdAndFabricWWN(job);
    
    // mark outband probe of switches on current fabric as started
    updateFabricProbeStatusInProgress(deviceServerRunIdAndFabricWWN, traceLogger);

    try
    {
      // get the job logger for this request
      ILogger jobLogger = null;
      Request request = Router.getRouter().getRequest(job.getDiscoverRequest());
      if (request != null)
      {
        jobLogger = request.getJobLogger();
      }

      // get the class name of the scanner and ip address target
      Hashtable outbandParams = null;
      String scannerName = null;
      String snmpCommunity = null;
      String snmpWriteCommunity = null;
      String ipTarget = job.getResourceId();
      // The job data takes one of two forms: a Hashtable carrying the scanner class and community
      // strings, or just the scanner class name as a String.
      if (job.getRequest().getData() instanceof Hashtable)
      {
        outbandParams = (Hashtable) job.getRequest().getData();
        scannerName = (String) outbandParams.get("SCANNER");
        snmpCommunity = (String) outbandParams.get("SNMP Community");
        snmpWriteCommunity = (String) outbandParams.get("SNMP Write Community");
      }
      else if (job.getRequest().getData() instanceof String)
      {
        scannerName = (String) job.getRequest().getData();
      }
      else
      {
        // error - unknown type for job data
        if (jobLogger != null)
        {
          final String messageId = "OutbandScanner_Failed";
          // The 999 is a fixed code reported for job data of an unrecognized type; scannerName is
          // still null at this point.
          Object toks[] = {scannerName, job.getTarget()[0], new Integer(999)};
          jobLogger.message(IRecordType.TYPE_ERR, this, methodName, messageId, toks);
        }

        final String messageId = "OutbandScanner_Failed";
        Object toks[] = {scannerName, job.getTarget()[0], new Integer(999)};
        msgLogger.message(IRecordType.TYPE_ERR, this, methodName, messageId, toks);

        if (trace)
        {
          traceLogger.text(
            IRecordType.TYPE_ERR, className, methodName,
            "The job request data format is unknown for Job "
            + job.toString() + "."
          );
        }
      }

      // get scanner id and name from its full class name
      String scannerShortName = scannerName;
      // An unrecognized data type leaves scannerName null, so this throws and the outer Throwable
      // handler completes the job with return code 99.
      int position = scannerName.lastIndexOf(".");
      if ( position > -1 )
      {
        // For example "a.b.TopologyScanner" gives "TopologyScanner", used only in log messages.
        scannerShortName = scannerName.substring( position + 1 );
      }

      // get an instance of the scanner
      IScanner scanner = null;
      try
      {
        Class classDefinition = Class.forName( scannerName );
        // Any failure to load or instantiate the class ends the job with return code 101; the
        // finally block still unlocks the fabrics.
        scanner = (IScanner) classDefinition.newInstance();
      }
      catch ( java.lang.Throwable e )
      {
        if (jobLogger != null)
        {
          jobLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
        }
        if (trace)
        {
          traceLogger.exception(
            IRecordType.TYPE_ERROR_EXC, className, methodName, e
          );
        }
        msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
        if (trace)
        {
          traceLogger.exception(
            IRecordType.TYPE_ERROR_EXC, className, methodName, e
          );
        }

        job.setReturnCode( 101 );
        job.complete( false );

        return;
      }

      // invoke the scanner using the request's agent address as target
      if (jobLogger != null)
      {
        String messageId = "OutbandScanner_invoke";
        String [] tokens = new String[2];
        tokens[0] = scannerShortName;
        tokens[1] = job.getTarget()[0];
        jobLogger.message(
          IRecordType.TYPE_INFORMATION, className, methodName, messageId, tokens);
      }
      if (trace)
      {
        traceLogger.text(IRecordType.TYPE_WARN, className, methodName,
          queueName + ": invoking " + scannerName + " on "
          + job.getTarget()[0]);
      }

      // verify that the scanner was instantiated
      if ( scanner == null )
      {
        if (jobLogger != null)
        {
          String messageId = "OutbandScanner_invokeErrNullScanner";
          String [] tokens = new String[1];
          tokens[0] = scannerShortName;
          jobLogger.message(
            IRecordType.TYPE_INFORMATION, className, methodName, messageId, tokens);
        }
        if (trace)
        {
          traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
            "Scanner " + scannerName + " not valid.");
        }

        job.setReturnCode( 101 );
        job.complete( false );
      }
      else
      {
      try
      {
        // set up community strings for scanners that know about them
        if (scannerName.equals(TopologyScanner) || CiscoMDSScanner.equals(scannerName)) {
           // The configuration is a shared static field keyed by target address, so concurrent
           // jobs for different targets do not overwrite each other's entries.
           config = (SNMPConfig) SnmpV1API.getConfig();
           config.setSnmpCommunityName(ipTarget, snmpCommunity);
           config.setSnmpWriteCommunityName(ipTarget, snmpWriteCommunity);
        }
        
        Response response = scanner.invoke( scannerName, job.getTarget(),
                                            jobLogger);

        // first explicitly set the header information (just agent address,
        // scanner type, name and id for which were executed)
        // in some cases the scanner may only have set a partial header
        if ( response.getHeader() == null )
        {
          Header hdr = new Header();
          response.setHeader( hdr );
        }
        // These fields are always overwritten, so any header values the scanner set for them are
        // replaced by values taken from the job.
        response.getHeader().setScannerName(scannerName);
        response.getHeader().setAgentAddress(job.getTarget()[0]);
        response.getHeader().setScannerId(job.getRequestId());
        // The type is deliberately set to the empty string, not left as whatever the scanner
        // wrote.
        response.getHeader().setType("");

        // set the jobs response (with header information)
        job.setResponse( new ObjectResponse( response, job ) );

        if (trace)
        {
          traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
            "response.getReturnCode() is " + response.getReturnCode());
        }

        // update the job status
        if (response.getReturnCode() != Response.RETURN_CODE_OK)
        {
          // A failing scanner return code also raises the job status to 99, while the return code
          // itself is passed through unchanged.
          job.setStatus(99);
        }

        job.setReturnCode( response.getReturnCode() );
        // used to update the probe status of the fabric
        success = (response.getReturnCode() == Response.RETURN_CODE_OK);

        // log scanner outcome
        if (jobLogger != null)
        {
          if (response.getReturnCode() == Response.RETURN_CODE_OK)
          {
            jobLogger.message(
              IRecordType.TYPE_INFO, this, methodName, "OutbandScanner_Successful",
              scannerShortName, job.getTarget()[0]);
          }
          else
          {
            jobLogger.message(
              IRecordType.TYPE_ERR, this, methodName, "OutbandScanner_Failed",
              new String[]
              {
                scannerShortName, job.getTarget()[0],
                new Integer(response.getReturnCode()).toString()
              }
            );

            // add extra message when microcode issue identified
            if (response.getReturnCode() == Response.RETURN_CODE_MCDATA_I10K)
            {
              jobLogger.message(
                IRecordType.TYPE_ERR, this, methodName, "OutbandScanner_McData_i10k",
                new String[] {scannerShortName, job.getTarget()[0]} );
            }
          }
        }

        // mark the query of this job as complete
        job.queryComplete(true);

      }
      // tracked exceptions from performing scan in try clause

      catch(Exception e)
      {
        if (jobLogger != null)
        {
          // log the failure message to the jobLogger
          jobLogger.message(IRecordType.TYPE_ERR, this, methodName,
            "OutbandScanHandler_UnknownHostException",
            scannerShortName, job.getTarget()[0]);

          // print the message/stacktrace to the jobLogger
          jobLogger.exception(IRecordType.TYPE_ERR, this, methodName, e );

          // when tracing, print the exception
          if (trace)
          {
            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
          }

        }

        // write message to server log
        msgLogger.message( IRecordType.TYPE_ERR, this, methodName,
          "OutbandScanHandler_UnknownHostException",
          scannerShortName, job.getTarget()[0] );

        // also put out any stacktrace to server message log
        msgLogger.exception( IRecordType.TYPE_ERR, this, methodName, e );

        if (trace)
        {
          traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
        }

        // An exception thrown by the scanner or while handling its response gives return code 100;
        // 99 is used for anything caught by the outer handler.
        job.setReturnCode(100);
        job.complete(false);
      }

      }
    }

    // untracked exceptions, again writing message to server message log

    catch (Throwable t)
    {
      msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, t);
      if (trace)
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, t);
      job.setReturnCode(99);
      job.complete(false);
    }

    finally
    {
      // mark probing of all fabrics as in probe finished state
      // if no other outband or inband probe currently in progress.
      // Set flag indicating latest probe success or failure
      updateFabricProbeStatusSuccessOrFailure(success, deviceServerRunIdAndFabricWWN, traceLogger);
    }

    if (trace)
    {
      traceLogger.text(IRecordType.TYPE_WARN, className, methodName,
        queueName + ": finishing job.");
    }

  }


  /**
   * Returns the device server run id at index 0 followed by zero or more fabric WWNs. The array
   * always has at least one element for a non-null job, and index 0 may be null. A null job gives
   * an empty array.
   */
  public static String[] extractDeviceServerRunIdAndFabricWWN(JobInfo job)
  {
    ArrayList<String> deviceServerRunIdAndFabricWWN = new ArrayList<String>();

    if (job != null)
    {
      // get device server run id from job information
      String deviceServerRunId = null;

      Request discoverRequest = Router.getRouter().getRequest(
        job.getDiscoverRequest());
      
      if (discoverRequest != null)
      {
        deviceServerRunId = discoverRequest.getDeviceServerRunNumber();
      }
      deviceServerRunIdAndFabricWWN.add(deviceServerRunId);
      
      // get list of fabrics from job information
      // (job info resource id may contain a switch IP address or "+" 
      // separated list of fabic wwns, 
      // job request ids starting with "SRA" indicate the latter)
      String requestId = job.getRequestId();
      String resourceId = job.getResourceId();
      // A trimmed empty resource id adds no fabrics, so callers see length 1 and skip locking.
      if ((resourceId != null) && ((resourceId = resourceId.trim()).length() > 0))
      {
        if ((requestId != null) && (requestId.startsWith("SRA")))
        {
          // For example "W1+ +W2" gives W1 and W2; blank tokens are dropped.
          StringTokenizer st = new StringTokenizer(resourceId, "+");

          while (st.hasMoreTokens())
          {
            String fabricWwn;
          
            if ((fabricWwn = st.nextToken().trim()).length() > 0)
            {
              deviceServerRunIdAndFabricWWN.add(fabricWwn);
            }
          }
        }

        else
        {
          // resourceId is a switch ip address
          String switchIP = resourceId;
          String fabricWwn;

          try
          {
            fabricWwn = null;
            // Maps switch IP to switch WWN to fabric WWN; a miss at either step, or an exception,
            // just adds no fabric.
            String switchWwn = FabricDbAccess.getSwitchWWNFromIP(
              switchIP);
          
            if ((switchWwn != null) &&
              ((switchWwn = switchWwn.trim()).length() > 0))
            {
              fabricWwn = FabricDbAccess.getFabricWWNForSwitchWWN(
                switchWwn);
            }

            if ((fabricWwn != null) &&
              ((fabricWwn = fabricWwn.trim()).length() > 0))
            {
              deviceServerRunIdAndFabricWWN.add(fabricWwn);
            }
          }

          // ignore errors while looking up the fabric
          catch (Exception ex) {}
        }
      }
    }

    return (deviceServerRunIdAndFabricWWN.toArray(new String[0]));
  }


  /**
   * Locks each fabric under lock type 114 for this run id and sets its probe status to "0" (in
   * progress). Arrays of length one or less are ignored.
   */
  public static void updateFabricProbeStatusInProgress(
    String[] deviceServerRunIdAndFabricWWN, ILogger traceLogger)
  {
    if ((deviceServerRunIdAndFabricWWN != null) &&
        (deviceServerRunIdAndFabricWWN.length > 1))
    {
      // set device server run id (first element of array)
      String deviceServerRunId = deviceServerRunIdAndFabricWWN[0];

      for (int i = 1; i < deviceServerRunIdAndFabricWWN.length; i++)
      {
        // lock fabric from use by manual inband probe or other outband probe
        DeviceProbeLock.getInstance().lock(
          /* force */ false,
          (short) 114,
          deviceServerRunIdAndFabricWWN[i], deviceServerRunId, traceLogger);

        // set status of fabric probe as in progress
        SMISFabricScanner.setProbeStatus(
          deviceServerRunIdAndFabricWWN[i],
          "0", traceLogger);
      }
    }
  }


  /**
   * Must be called with the same array that was passed to updateFabricProbeStatusInProgress so the
   * lock and unlock calls pair up.
   */
  public static void updateFabricProbeStatusSuccessOrFailure(boolean success, String[] deviceServerRunIdAndFabricWWN, ILogger traceLogger)
  {
    // set fabric probe status in fabric table and unlock fabric from usage
    // from outband probe if completely unlocked after this action

    // if fabrics list is not empty
    if ((deviceServerRunIdAndFabricWWN != null) &&
      (deviceServerRunIdAndFabricWWN.length > 1))
    {
      // get device server run id from fabrics list (first element of list)
      String deviceServerRunId = deviceServerRunIdAndFabricWWN[0];

      for (int i = 1; i < deviceServerRunIdAndFabricWWN.length; i++)
      {
        // determine, whether unlocking for current fabric will be complete
        if (DeviceProbeLock.getInstance().willBeCompletlyUnlockedByNextUnlock(
          (short) 114,
          deviceServerRunIdAndFabricWWN[i], deviceServerRunId, traceLogger))
        {
          // if yes then
          // set fabric probe status in fabric table to an appropriate value
          // corresponding to current job success or failure
          SMISFabricScanner.setProbeStatus(
            deviceServerRunIdAndFabricWWN[i],
            (success ? "2" : "1"), traceLogger);
        }

        // unlock fabric from use by manual inband probe or other outband probe
        DeviceProbeLock.getInstance().unlock(
          (short) 114,
          deviceServerRunIdAndFabricWWN[i], deviceServerRunId, traceLogger);
      }
    }
  }


}
