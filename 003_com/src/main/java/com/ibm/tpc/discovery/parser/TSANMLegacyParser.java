/*
 * Runs as a pool thread that takes discovery jobs holding scanner responses from agents, parses
 * their XML scan data into the database through a processor, and records fabric probe status.
 * process handles only ObjectResponse jobs: it reads the scanner name and agent, marks the fabric
 * probe in progress, and for SNMP scanners (request ids starting "PO4" or "PO2") saves the fabrics
 * already discovered. It then hands the job to the inner Worker, completes the job with code 0 or
 * 99, and compares the fabric lists afterwards. Worker.parse either parses legacy data with a SAX
 * handler or parses SRA data with SRAFabricProbeParser, wrapping the work between processor.start
 * and processor.end. For Cisco switches it then runs extra trunk and virtual switch link steps.
 * All instances share one static SAX factory and the static loggers set in the static initializer.
 */
package com.ibm.tpc.discovery.parser;

import com.ibm.tpc.Router;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.discovery.JobEngine;
import com.ibm.tpc.discovery.Response;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.ObjectResponse;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.discovery.tsanm.OutbandScanner;
import com.ibm.tpc.discovery.tsanm.SMISFabricScanner;
import com.ibm.tpc.fabric.FabricChangeReaction;
import com.ibm.tpc.fabric.FabricMsgConsts;
import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.mapping.InterconnectElementXml2FcPortIdXmlToDBMapper;
import com.ibm.tpc.infrastructure.threads.TPCThread;
import com.ibm.tpc.infrastructure.threads.TPCThreadPool;
import com.ibm.tpc.server.sra.parser.ParserAPI;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.io.StringReader;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;

public class TSANMLegacyParser extends TPCThread
{
	
	/**
	 * One Worker per thread instance; as an inner class it uses the outer class's static loggers
	 * and SAX factory.
	 */
	private Worker worker = new Worker();
	
	/**
	 * Prefix for trace messages in process and the value getQueueName returns.
	 */
	public static String queueName = "TSANM Legacy Parser";

	public String getQueueName() {
		return queueName;
	}
	
	/**
	 * Shared by every parser thread and configured once in the static block; parse creates each
	 * SAXParser inside a block synchronized on this factory, because a factory instance is not
	 * guaranteed to be thread-safe.
	 */
	public static SAXParserFactory saxFactory = SAXParserFactory.newInstance();
	
	/**
     * Trace Logger name
     */
    public static final String TRACE_NAME = "san.logger.trace.fabric.TSANMLegacyTraceLogger";
	
	/**
	 * Both loggers are assigned in the static initializer, before any instance or its process
	 * method can run.
	 */
	public static ILogger msgLogger = null;
    public static ILogger traceLogger = null;
    
    public static final String TopologyScanner = "TopologyScanner";
    
    private static Hashtable scanners = new Hashtable();
    private static String className = TSANMLegacyParser.class.getName();
		
	static {
        // The message file is set right after the message logger is obtained, so later message IDs
        // such as UNABLE_TO_START_PARSING_SRA_FABRIC_PROBE_DATA can be resolved.
        msgLogger = LogManagerFactory.getMessageLogger("san.FabricManagerMsgLogger");
        traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
        msgLogger.setMessageFile(FabricManagerConstants.MSG_FILE);
        saxFactory.setValidating(false);
        // scan data comes from remote agents, so external entities and DTDs are not resolved
        String[] disabledFeatures = {
                "http://xml.org/sax/features/external-general-entities",
                "http://xml.org/sax/features/external-parameter-entities",
                "http://apache.org/xml/features/nonvalidating/load-external-dtd" };
        // Each feature is set in its own try, so a parser that rejects one feature still gets the
        // rest turned off.
        for (String feature : disabledFeatures) {
            try {
                saxFactory.setFeature(feature, false);
            } catch (Exception e) {
                // feature not supported by this parser implementation
            }
        }
    }

	/**
	 * Passes the static trace logger to the base thread's field and extends the thread name, for
	 * example pool "P" and thread "Thread-3" give "P (Thread-3)".
	 */
	public TSANMLegacyParser(TPCThreadPool pool) 
	{
		super(pool);
		super.traceLogger = traceLogger;
		setName(pool.getPoolName() + " (" + super.getName() + ")");
	}
			
	/**
	 * Completes the job itself: true with return code 0 when the Worker reports success, and false
	 * with 99 on failure or on any Throwable. The probe status updates and response.close run in
	 * the finally block.
	 */
	public void process(Object jobObj)
	{
		final String methodName = "process";

		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
				
		// A job that is not a JobInfo throws ClassCastException here, before any status is
		// touched.
		JobInfo job = (JobInfo)jobObj;
		// Starts as empty strings, so the error message inserts are not null if reading the header
		// fails partway.
		String scannerShortName = "";
		String agent = "";

		Response response = job.getRequest();
		
		// Jobs of any other response type get only the "Finishing job" trace and exit traces
		// below.
		if (response instanceof ObjectResponse) 
		{
			ILogger jobLogger = null;
			Request request = null;
			request = Router.getRouter().getRequest( job.getDiscoverRequest());
			if ( request != null )
				jobLogger = request.getJobLogger();
			try
			{
				// Keeps the text after the last dot, for example "a.b.TopologyScanner" becomes
				// "TopologyScanner", and a name with no dot is left as is. A failure here is
				// logged and processing continues with whatever values were already read.
				scannerShortName = ((com.syrerio.sanmgmt.sanmgr.queryengine.data.Response)job.getRequest().getData()).getHeader().getScannerName();
				agent = ((com.syrerio.sanmgmt.sanmgr.queryengine.data.Response)job.getRequest().getData()).getHeader().getAgentAddress();
				int position = scannerShortName.lastIndexOf(".");
				if (position > -1)
					scannerShortName = scannerShortName.substring(position+1);
			}
			catch (Exception e)
			{
				if (jobLogger != null && request != null)
				{
					jobLogger.message( IRecordType.TYPE_ERROR, className, methodName,
                            "TSANMLegacyParserJob_Error", new String[] { scannerShortName, agent, "" } );
				}

				if ( traceLogger.isLogging() )
				{
					traceLogger.text( IRecordType.TYPE_ERROR, className, methodName, "Error getting scanner name (" + scannerShortName + ") from " + agent );
					traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, e );
				}		
			}
			if ( traceLogger.isLogging() )
			{
				String msg = queueName + ": Received an Object response";
				traceLogger.text( IRecordType.TYPE_MISC_DATA, className, methodName, msg );
			}
			boolean success = false;
			String[] deviceServerRunIdAndFabricWWN = null;
			// The run id and fabric WWN go to the in-progress update now and to the
			// success-or-failure update in the finally block, after the Worker either returns or
			// throws.
			deviceServerRunIdAndFabricWWN = OutbandScanner.extractDeviceServerRunIdAndFabricWWN(job);
			OutbandScanner.updateFabricProbeStatusInProgress(deviceServerRunIdAndFabricWWN, traceLogger);
			
			// SNMP scanners are recognized only by request id prefix, for example "PO4:..." is
			// SNMP and "PO1:..." is not.
			boolean isSnmp = job.getRequestId().startsWith("PO4") || job.getRequestId().startsWith("PO2");
			// Fabrics recorded for this scanner before parsing; they are compared with the list
			// read after a successful job.
			List<String> oldfabrics = FabricDbAccess.getFabricsDiscoveredByScanner(job.getRequestId());
			List<String> newfabrics = null;
			FabricChangeReaction fcr = null;
			// fcr is only built when this is an SNMP scanner and the old list exists; if fetching
			// the unprobed fabrics throws, fcr stays null and the reaction after parsing is
			// skipped.
			if ( isSnmp && oldfabrics != null ) {
				
				// fabrics that are not part of a Fabric Probe definition are dropped from the old list
				// so that FabricChangeReaction.reactToFabricDefinitionChanges adds them to a Fabric Probe definition
				try {	
					ArrayList<String> fabricsWithNoProbeDefined = FabricDbAccess.getFabricsWithNoProbeDefined();
					for (String fabNoProbe : fabricsWithNoProbeDefined) {
						if ( traceLogger.isLogging() ) {
							traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "Fabric " + fabNoProbe + " is not included in a probe definition. " +
								"TSANMLegacyParser is setting up to force FabricChangeReaction to add this to a probe definition.");
						}
						// Example: old list [A, B] where B has no probe definition; fcr gets [A],
						// so B counts as a new fabric if it is still found. This trimmed list is
						// also used in the finally block, so B also gets its probe status set
						// there.
						oldfabrics.remove(fabNoProbe);
					}
					
					fcr = new FabricChangeReaction(oldfabrics.toArray(new String[oldfabrics.size()]));
				}
				catch (Exception ex) {
					if ( traceLogger.isLogging() )
						traceLogger.exception(IRecordType.TYPE_ALL, className, methodName, ex,
								"Exception trying to get fabrics with no probe defined. Continuing processing...");
				}
			}
			try
			{
				// Runs the Worker's parse through its Parser base; the job's success flag set
				// during parsing decides the branch below.
				worker.processJob( job );
				if (job.isSuccessful()) 
				{
					success = true;
					job.setReturnCode(0);
					job.complete(true);
					if (isSnmp) {
						// The new fabric list is read only on this success path, so newfabrics
						// stays null, and the finally loop is skipped, for failed jobs and for
						// non-SNMP scanners.
						newfabrics = FabricDbAccess.getFabricsDiscoveredByScanner(job.getRequestId());
						try {
							if (newfabrics != null && fcr != null) {
								// Errors while reacting are only traced, so the job stays complete
								// and successful.
								fcr.reactToFabricDefinitionChanges(newfabrics.toArray(new String[newfabrics.size()]));
							}
						}
						catch (Exception ex) {
							if ( traceLogger.isLogging() ) {
								traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex, 
										"Exception caught while trying to react to fabric definition changes for scanner " + job.getRequestId());
							}
						}
					}
				}
				else
				{
					if (jobLogger != null && request != null)
					{
						jobLogger.message( IRecordType.TYPE_ERROR, className, methodName, "TSANMLegacyParserJob_Error", new String[] { scannerShortName, agent, ""	} );
					}
					
					job.setReturnCode(99); 
					job.complete(false);
					
					if (traceLogger.isLogging())
					{
						traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "TSANMLegacyParser Error");	
					}					
				}
			}
			catch (Throwable e)
			{
				if ( jobLogger != null && request != null)
				{
					jobLogger.message( IRecordType.TYPE_ERROR_EXC, className, methodName, "TSANMLegacyParserJob_Error", new String[] { scannerShortName, agent, "" } );
				}

				msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				
                job.setReturnCode(99);
                job.complete(false);
                
                if (traceLogger.isLogging()) 
                {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                }
			}
			finally
			{
				// Closed in finally, so the response is released on success, on failure and on a
				// thrown Throwable.
				response.close();
				
				// For SNMP, set the probe status of newly discovered fabrics (1 - failure, 2 - success)
				if ( isSnmp && newfabrics != null ) {
					for (String newfabric : newfabrics) {
						// A fabric counts as new when it is in the post-scan list but not in the
						// old list, which may have been trimmed above. Example: old [A], new [A,
						// C] sets status only for C, "2" if success is true and "1" otherwise.
						if (oldfabrics != null && !oldfabrics.contains(newfabric)) {
							SMISFabricScanner.setProbeStatus(newfabric, success ? "2" : "1", traceLogger);
						}
					}
				}
				OutbandScanner.updateFabricProbeStatusSuccessOrFailure(success, deviceServerRunIdAndFabricWWN, traceLogger);
			}
		}
		
		if ( traceLogger.isLogging() )
		{
			String msg = queueName + ": Finishing job";
			traceLogger.text( IRecordType.TYPE_MISC_DATA, className, methodName, msg );
		}
		if ( traceLogger.isLogging() )
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	}
	
	/**
	 * Supplies the parse and job-status hooks to its Parser base, using a new TSANMLegacyProcessor
	 * for each parse call.
	 */
	class Worker extends Parser
	{		
		String className = TSANMLegacyParser.class.getName();
		
		/**
		 * Only status 1 from the job engine counts as running; every other value, including
		 * unknown requests, gives false.
		 */
		protected boolean checkIfJobStillRunning(JobInfo job )
		{
			boolean isJobStillRunning = false;
			
			int jobStatus = JobEngine.getInstance().getJobStatus(job.getDiscoverRequest());
			if ( jobStatus == 1 )
				isJobStillRunning = true;
			
			return isJobStillRunning;
		}
		
		/**
		 * The scanner id is the request id up to the first colon. If it contains "SRAT" or "SRAZ"
		 * the data goes to SRAFabricProbeParser; otherwise the XML is SAX-parsed with DESaxParser.
		 * Missing scan data makes it an inactive scanner: nothing is parsed, but the processor
		 * still starts and ends so its entities are updated. Failures are reported through the
		 * job's success flag and return code, not by throwing.
		 */
		protected void parse(JobInfo job ) 
		{
			final String methodName = "parse";
			ParserAPI pa = null;
			boolean parsingInitialized = false;
			Exception parsingInitializationException = null;
			ILogger jobLogger = null;
			Request request = Router.getRouter().getRequest(job.getDiscoverRequest());
			if (request != null)	
				jobLogger = request.getJobLogger();
			if ( traceLogger.isLogging() )
				traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
			
			String scanData = null;
			String agent = null;
			String scannerShortName = null;
			
			// For SNMP scanner responses nothing is extracted, so scanData stays null and the job
			// is treated as an inactive scanner below. Any type other than the two checked prints
			// an error and also continues with null data.
			Object response = job.getRequest().getData();
			
			// Stays -1 unless a query engine response supplies its code; it is passed to
			// processor.end either way.
			int returnCode = -1;

			if (response instanceof com.ibm.tpc.discovery.snmp.scanner.interfaces.Response)
			{
			}
			else if (response instanceof com.syrerio.sanmgmt.sanmgr.queryengine.data.Response)
			{
				scanData = ((com.syrerio.sanmgmt.sanmgr.queryengine.data.Response)job.getRequest().getData()).getData();
				scannerShortName = ((com.syrerio.sanmgmt.sanmgr.queryengine.data.Response)job.getRequest().getData()).getHeader().getScannerName();
				agent = ((com.syrerio.sanmgmt.sanmgr.queryengine.data.Response)job.getRequest().getData()).getHeader().getAgentAddress();
				returnCode = ((com.syrerio.sanmgmt.sanmgr.queryengine.data.Response)job.getRequest().getData()).getReturnCode();
				try
				{
					// If the header gave a null name, the NullPointerException is caught here and
					// logged like other header errors.
					int position = scannerShortName.lastIndexOf(".");
					if (position > -1)
						scannerShortName = scannerShortName.substring(position+1);
				}
				catch (Exception e)
				{
					if (jobLogger != null && request != null)
					{
						jobLogger.message( IRecordType.TYPE_ERROR, className, methodName,
	                            "TSANMLegacyParserJob_Error", new String[] { scannerShortName, agent, "" } );
					}
					if ( traceLogger.isLogging() )
					{
						traceLogger.text( IRecordType.TYPE_ERROR, className, methodName, "Error getting scanner name (" + scannerShortName + ") from " + agent );
						traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, e );
					}
				}
			}
			else
			{
                System.out.println("Error getting XML scan data from Response.");
			}
			
			// A new processor for each parse call, shut down in the outer finally.
			Processor processor = new TSANMLegacyProcessor();
			
			boolean notSRA = true;
			String jobScanner = job.getRequestId();
			int idx = -1;
			if ( jobScanner != null )					
			{
				if (traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, " job id " + job.getId() + " jobscanner is " + jobScanner );
				idx = jobScanner.indexOf(":");
				if ( idx != -1 )
					jobScanner = jobScanner.substring(0, idx);
			}

			if ( (jobScanner != null) && (jobScanner.contains("SRAT") || jobScanner.contains("SRAZ")))
				notSRA = false;
			
			if (traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, " for job id " + job.getId() + " notSRA is " + notSRA );
			
			SAXParser parser = null;
			SRAFabricProbeParser sraParser = null;
			DESaxParser handler = null;
			boolean processInactiveScanner = false;
			
			// Null or empty data means the scanner returned nothing; such jobs skip parsing but
			// still go through start, end and the updateLevel(job, true) call in the finally
			// block.
			if (scanData == null || scanData.length() == 0)
				processInactiveScanner = true;
			
			if (!notSRA)
			{
				// For an inactive SRA scanner no sraParser or ParserAPI is created, yet
				// parsingInitialized still becomes true, so the later check does not throw.
				if (!processInactiveScanner)	
					sraParser = new SRAFabricProbeParser(processor, job);	

				try {
					if (!processInactiveScanner)
						pa = new ParserAPI(sraParser.probeFile);
					parsingInitialized = true;
				}
				catch (Exception e) {
					parsingInitializationException = e;
				}				
				// When the probe file cannot be opened, the code waits 30 seconds and asks the job
				// engine if the job is still running. If it is not, the job is marked successful
				// and parse returns before the processor is started.
				if (!parsingInitialized)
				{		
					// wait 30 seconds; if the job is no longer running by then,
					// it is treated as already processed
					try {Thread.sleep(30000);} catch(Exception e){}
					boolean isJobStillRunning = checkIfJobStillRunning(job);
					
					if ( !isJobStillRunning )
					{			
						if (traceLogger.isLogging())
							traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "reurning since job " + job.getId() +  " request id "+ job.getDiscoverRequest() + 
								" has aready been processed");
						job.setSuccessful(true);
						return;
					}
					
					msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, parsingInitializationException);
					parsingInitializationException.printStackTrace();
					
					if (TraceLogger.enableTrace) 
					{		
						TraceLogger.exception(className, methodName, parsingInitializationException);
					}					

					String ipAddress = job.getRequestId();
					idx = -1;
					if ( ipAddress != null )
							idx = ipAddress.indexOf(":");
					if ( idx != -1 )
						ipAddress = ipAddress.substring(idx+1);
					String [] msgInserts = { ipAddress, job.getId(), job.getDiscoverRequest(), sraParser.probeFile };
					msgLogger.message(IRecordType.TYPE_ERR, this, methodName, FabricMsgConsts.UNABLE_TO_START_PARSING_SRA_FABRIC_PROBE_DATA, msgInserts); 
					if (traceLogger.isLogging())
						traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "exception intializing parser api for job " + job.getId() + " request id " + 
								job.getDiscoverRequest() + " probe file " + sraParser.probeFile );
				}
				else if (traceLogger.isLogging() && sraParser != null)
				{
					traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "probe file name for job " + job.getId() + " request id " + job.getDiscoverRequest() + " is " + sraParser.probeFile );
				}
			}
			try {
				// A false result from start goes to the else branch, which only updates entities
				// when the scanner reported a failing return code.
				if (processor.start(job)) {
					// Legacy scanners are marked with 0 here, and with 1 in the finally block only
					// when they had no data.
					if (notSRA)
						processor.setInactiveProcessed(job, 0);   // legacy connections only
					try {
						if (notSRA) {
							// Only newSAXParser needs the lock; the returned parser is used by
							// this thread alone.
							synchronized (saxFactory) {
								parser = saxFactory.newSAXParser();
							}					
							handler = new DESaxParser(processor, job);
						}
						if (traceLogger.isLogging())
							traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, scanData);

						if (jobLogger != null && !processInactiveScanner)
						{
							jobLogger.message( IRecordType.TYPE_INFORMATION, className, methodName, "TSANMLegacyParserJob_Run", new String[] { scannerShortName, agent } 	);
						}
						if (notSRA) {
							// Parses the scan data held in memory; the handler passes entities to
							// the processor while it reads.
							if (!processInactiveScanner)
								parser.parse(new InputSource(new StringReader(scanData)), handler);
						}
						else {
							// A failed SRA setup is turned into an exception here, so the catch
							// below marks the job failed and the finally block still calls
							// processor.end.
							if (!parsingInitialized)
								throw new Exception();
							if (!processInactiveScanner)
								sraParser.parse(pa);
						}
						// Only "PO4" scans of switches whose WWN the database reports as Cisco get
						// the three follow-up steps; each helper catches and traces its own
						// exceptions, so none of them can fail the job.
						String scanId = job.getRequestId();
						if (scanId.startsWith("PO4")) {
							String phySwWwn = FabricDbAccess.getSwitchWWNFromIP(job.getResourceId());
							if (phySwWwn != null && !"".equals(phySwWwn) && FabricDbAccess.isCiscoWWN(phySwWwn)) {
								//deriving trunk speed for Cisco switch
								updateTrunkSpeeds(job.getResourceId()); 
								// for Cisco switch port channels, add links between the Virtual Switches and the
								// switch's unlinked ports
								addVSwitch2PortForTePortChannelUnlinkedPorts(job.getResourceId(), scanId);
								// remove port-channel links of the Virtual Switches unless the VSAN spans the ISLs
								removeVSwitch2TePortsWhenVsanNotSpanning(job.getResourceId());
							}
						}
						if (jobLogger != null && !processInactiveScanner)
						{
							jobLogger.message( IRecordType.TYPE_INFORMATION, className, methodName, "TSANMLegacyParserJob_Successful", new String[] { scannerShortName, agent	} );
						}
					}
					catch (Exception e) {
						// Any parse or follow-up exception marks the job failed with the generic
						// error code, overriding any earlier return code.
						job.setSuccessful(false);
						job.setReturnCode(com.syrerio.sanmgmt.sanmgr.queryengine.data.Response.RETURN_CODE_ERROR);
		                
		                if (jobLogger != null)
		                {
		                    jobLogger.message( IRecordType.TYPE_ERROR_EXC, className, methodName, "TSANMLegacyParserJob_Error", new String[] { scannerShortName, agent, "" } );
		                }

		                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);

		                if (traceLogger.isLogging()) 
		                {
		                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
		                }
					}
					finally
					{
						// Order matters here: legacy level update, then processor.end with the
						// final success flag, then the inactive-scanner handling. The discover
						// request id must be numeric, or Integer.parseInt throws out of this
						// finally block.
						if (notSRA)						
							processor.updateLevel(job);
						processor.end(job.isSuccessful(), Integer.parseInt(job.getDiscoverRequest()), returnCode);
						if (processInactiveScanner)
						{
							processor.updateLevel(job, true);
							if (notSRA)
								processor.setInactiveProcessed(job, 1); // for legacy only
						}
					}
				}
				else
				{
					
					// processor.start declined the job; a failed scanner response marks its entities missing
					if (job.getRequest() != null &&
							job.getRequest().getData() != null && 
							job.getRequest().getData() instanceof com.syrerio.sanmgmt.sanmgr.queryengine.data.Response &&
							((com.syrerio.sanmgmt.sanmgr.queryengine.data.Response)job.getRequest().getData()).getReturnCode() != 
							com.syrerio.sanmgmt.sanmgr.queryengine.data.Response.RETURN_CODE_OK &&
							((com.syrerio.sanmgmt.sanmgr.queryengine.data.Response)job.getRequest().getData()).getReturnCode() != 
							com.syrerio.sanmgmt.sanmgr.queryengine.data.Response.RETURN_CODE_MCDATA_I10K)
					{	
						// Legacy scanners keep the scanner's own failing return code, while SRA
						// scanners get the generic error code. In both cases end and
						// updateLevel(job, true) then mark the entities as missing.
						job.setSuccessful(false);
						if (notSRA)
							job.setReturnCode(((com.syrerio.sanmgmt.sanmgr.queryengine.data.Response)job.getRequest().getData()).getReturnCode());
						else
							job.setReturnCode(com.syrerio.sanmgmt.sanmgr.queryengine.data.Response.RETURN_CODE_ERROR);
						
						if (traceLogger.isLogging())
							traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "scanner failed setting entities to missing");
						processor.end(job.isSuccessful(), Integer.parseInt(job.getDiscoverRequest()), returnCode);
						processor.updateLevel(job, true);
						if (notSRA)
							processor.setInactiveProcessed(job, 1); // for legacy only
					}
					else
					{
						// Return codes OK and MCDATA_I10K, or data that is not a query engine
						// response, leave the job's success flag unchanged and only log the
						// same-benchmark message.
						if (jobLogger != null)
						{
							jobLogger.message( IRecordType.TYPE_INFORMATION, className, methodName, "TSANMLegacyParserJob_SameBenchmark", new String[] { scannerShortName, agent	} );
						}						
					}
								
				}
			}
			finally
			{
				// Runs after every path that reaches the try, including exceptions from start, end
				// or updateLevel, so the processor is always shut down once started.
				if (processor != null)
				{
					processor.shutdown();
					processor = null;
				}
			}
			
			if ( traceLogger.isLogging() )
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		
	    /**
	     * Update Trunk speeds for Cisco switch
	     * @param switchIP - Cisco switch IP Address
	     */
	    private void updateTrunkSpeeds(String switchIP) {
	        // Writes each computed trunk speed one at a time; an exception from any write stops
	        // the remaining trunks and is only traced.
	        String methodName  = "updateTrunkSpeeds";
	        if (traceLogger.isLogging()) {
	            traceLogger.entry(IRecordType.TYPE_ENTRY, className, "updateTrunkSpeeds",switchIP);
	        }
	        try {
	            Map<Integer, Long> trunkId2SpeedMap = FabricDbAccess.computeTrunksSpeeds(switchIP);
	            for (Integer trunkid : trunkId2SpeedMap.keySet()) {
	                Long speed = trunkId2SpeedMap.get(trunkid);
	                FabricDbAccess.setTrunkSpeed(trunkid, speed);
	            }
	        } catch (Exception trunkSpeedException){
	            if (traceLogger.isLogging()) {
	                traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, "updateTrunkSpeeds", trunkSpeedException); 
	            }       
	        }
	        if (traceLogger.isLogging()) {
	            traceLogger.exit(IRecordType.TYPE_EXIT, className, "updateTrunkSpeeds");
	        }
	    }	
	    /**
	     * Removes the port channel links between Virtual Switches and the switches
	     * connected by ISL when no VSAN spans the ISL
	     * @param switchIP - Cisco switch IP address
	     */
	    private void removeVSwitch2TePortsWhenVsanNotSpanning(String switchIP){
	        // Resolves the switch WWN from its IP, then applies the database removal for each
	        // switch joined to it by an ISL.
	        String methodName = "removeLogicalSwitch2TePortsWhenVsanNotSpanning";
	        if (traceLogger.isLogging()) {
	            traceLogger.entry(IRecordType.TYPE_ENTRY, className, "removeLogicalSwitch2TePortsWhenVsanNotSpanning",switchIP);
	        }
	        try{
	            //get switch WWN from IP address
	            String switch1Wwn = FabricDbAccess.getSwitchWWNFromIP(switchIP);
	            //get the Switch WWN which are connected to above Switch by ISL
	            ArrayList<String> connSwitchList = FabricDbAccess.getConnPhySwitches(switch1Wwn);
	            // Called in both directions because the links may be stored from either switch's
	            // side.
	            for(String connSwitchWwn : connSwitchList){
	                // from this switch to the connected switch
	                FabricDbAccess.removeLogicalSwitch2TePortsWhenVsanNotSpanning(switch1Wwn,connSwitchWwn);
	                // from the connected switch back to this switch
	                FabricDbAccess.removeLogicalSwitch2TePortsWhenVsanNotSpanning(connSwitchWwn, switch1Wwn);
	            }
	        }catch (Exception e){
	            if (traceLogger.isLogging()) {
	                traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, "removeLogicalSwitch2TePortsWhenVsanNotSpanning", e); 
	            }   
	        }    
	        if (traceLogger.isLogging()) {
	            traceLogger.exit(IRecordType.TYPE_EXIT, className, "removeLogicalSwitch2TePortsWhenVsanNotSpanning");
	        }
	    }
	    /**
	     * For cisco switch discovery add Virtual Switch to Switch Port channel links
	     *   for unlinked ports in TE port channels
	     * @param switchIP - Cisco Switch IP address to which add port channel should happen
	     * @param scanId - current scan ID
	     */
	    private void addVSwitch2PortForTePortChannelUnlinkedPorts(String switchIP, String scanId) {
	        // Links every unlinked TE port-channel port to every virtual switch of the physical
	        // switch, for example 2 ports and 3 virtual switches give 6 persist calls.
	        String methodName = "addVSwitch2PortForTePortChannelUnlinkedPorts";
	        if (traceLogger.isLogging()) {
	            traceLogger.entry(IRecordType.TYPE_ENTRY, className, "addVSwitch2PortForTePortChannelUnlinkedPorts",switchIP,scanId);
	        }
	        try{
	            //get switch WWN from IP address
	            String phySwWwn = FabricDbAccess.getSwitchWWNFromIP(switchIP);
	            //get port list
	            ArrayList<String> portList = FabricDbAccess.getUnlinkedPortsInTEportChannels(phySwWwn);
	            //get Virtual Switch List
	            ArrayList<String> vSwitchList = FabricDbAccess.getVirtualSwitchesInSwitch(phySwWwn);
	            // If either list is empty, no links are added and no connection is opened.
	            if((!portList.isEmpty()) && (!vSwitchList.isEmpty())){
	                for(String portWwn : portList){
	                    for(String vSwitchWwn : vSwitchList){
	                        InterconnectElementXml2FcPortIdXmlToDBMapper mapper = new InterconnectElementXml2FcPortIdXmlToDBMapper();
	                        Hashtable<String,String> htInput = new Hashtable<String,String>();
	                        // The mapper keys identify the ends by type-prefixed unique ids: the
	                        // virtual switch as an interconnect element and the port as an FC
	                        // port.
	                        htInput.put("FromUniqueIdXml","InterconnectElementXml:"+vSwitchWwn);
	                        htInput.put("ToUniqueIdXml","FcPortXml:"+portWwn);
	                        // Each pair uses its own connection and commit, so an SQLException
	                        // rolls back only that pair and the loop goes on to the next one.
	                        DBConnection connection = ServiceUtils.getConnection();
	                        try {
	                            mapper.persist(connection, htInput, scanId);
	                            connection.commit();
	                        } catch (SQLException e) {
	                            try {
	                                connection.rollback();
	                            } catch (SQLException e1) {
	                                if (traceLogger != null && traceLogger.isLogging()) {
	                                    traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, "addVSwitch2PortForTePortChannelUnlinkedPorts", e1);
	                                }               
	                            }
	                            if (traceLogger != null && traceLogger.isLogging()) {
	                                traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, "addVSwitch2PortForTePortChannelUnlinkedPorts", e);
	                            }   
	                        } finally {
	                            try {
	                                // The connection is closed even when persist fails; any other
	                                // exception then leaves the loops and is only traced by the
	                                // outer catch.
	                                if (connection != null) connection.close();
	                            } catch (SQLException e) {
	                                if (traceLogger != null && traceLogger.isLogging()) {
	                                    traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, "addVSwitch2PortForTePortChannelUnlinkedPorts Error closing connection : ",e);
	                                }
	                            }
	                        }
	                    }
	                }
	            }
	        }catch (Exception trunkSpeedException){
	            if (traceLogger.isLogging()) {
	                traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, "addVSwitch2PortForTePortChannelUnlinkedPorts", trunkSpeedException); 
	            }   
	        }
	        if (traceLogger.isLogging()) {
	            traceLogger.exit(IRecordType.TYPE_EXIT, className, "addVSwitch2PortForTePortChannelUnlinkedPorts");
	        }
	    }		
	}
}
