/*
 * Runs a scheduled probe of tape libraries: run records the job's run details and calls doProbe,
 * which fetches the probe definition for the schedule, takes a probe lock and calls probeAll while
 * holding it. probeAll turns the linked list of library entries into escaped name+format strings
 * and binds a job-management and a discovery service on the device server. It then asks the
 * discovery service to start the tape manager's probe, waits on the result through DeviceJobHndlr
 * and removes orphan tape entries for the same names. Return codes are 0 for success, 4 for
 * partial success and 8 for failure. probeAll reads the jobRun field that run sets, so run must be
 * called first.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.tpc.common.api.IJobMgmtService;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.discovery.RemoveMissingProcessor;
import com.ibm.tpc.interfaces.IDiscover;
import com.ibm.tpc.tape.api.ITapeManagerService;
import com.syrerio.itsrm.Nas.common.NasFiler;
import com.syrerio.itsrm.TStorm.server.agentreq.ProbeDefResp;
import com.syrerio.itsrm.TStorm.server.agentreq.ScanDefReq;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.backend.ProbeLock;
import com.syrerio.itsrm.common.LinkedInteger;
import com.syrerio.itsrm.jobs.JobRun;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.scheduler.DeviceJobHndlr;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.VMJobResults;
import com.syrerio.itsrm.server.req.ComputerID;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.sql.Connection;
import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * This class initiates a probe on each specified tape library.
 *
 */
public class ExecProbeTape implements ServerJob {
	/**
	 * Used only to read the tape library probe definition in doProbe; the caller owns it and this
	 * class never closes it.
	 */
	private Connection dbc;
	/** job run information */
    private JobRun jobRun;
    /**
     * Method name passed to completeDeviceJob and to error logs; the invoke call spells the same
     * name out as a literal, so both must change together.
     */
    private static final String device_method = "probeTapeLibraries";

	/**
	 * Constructor for specifying the database connection.
	 *
	 *@param dbc database connection
	 */
	public ExecProbeTape(Connection dbc) {
		this.dbc = dbc;
	}

	/**
	 * Submits the probe request.
	 *
	 * @param job
	 * 		job information
	 * @param parms
	 * 		parameters
	 */
	public int run(VMJobResults job, String[] parms) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ExecProbeTape.class.getName(),
				"run",
				new String[] { "job", "parms" },
				new Object[] { job, parms });
		}

		int rc;
		// Kept in a field because probeAll reads the creator, schedule name, run number, schedule
		// ID and job name from it.
		jobRun = job.getJobRun();
		rc = doProbe(jobRun.schedID);

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ExecProbeTape.class.getName(), "run", rc);
		}
		return rc;
	}

	public int doProbe(int scheduleID)
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ExecProbeTape.class.getName(), "doProbe",
                            new String[] { "scheduleID" },
                            new Object[] { new Integer(scheduleID) } );
        
        int rc = 0;
        Request request = new Request();
        request.typeCode = RequestCode.STORM_AGENT;
        request.serviceName = RequestCode.serviceNames[request.typeCode];
        request.machineName = Server.getServerHostName();
        request.userName = null;
        request.flags = 0;
        Response response = null;

        ScanDefReq requestData = new ScanDefReq();
        requestData.scheduleID = scheduleID;
        requestData.computerID = new ComputerID(Server.getServerComputerID());
        request.requestData = requestData;

        response = ProbeDefHndlr.getTapeLibraryProbeDef(requestData, dbc);
        // Statuses above 4 count as failure, so 0 through 4 pass; a missing response, or response
        // data of another type, also ends the job with 8 before any lock is taken.
        if (response == null || response.status > 4 ||
            ! (response.responseData instanceof ProbeDefResp))
        {
        	 MessageLog.logMessage("GEN0403E");   // probe System Def request failed
        	 rc = 8;
        	 if (TraceLogger.enableTrace)
        		 TraceLogger.exit(ExecProbeTape.class.getName(), "doProbe", rc);
        	 return rc;
        }
        
        ProbeDefResp	def = (ProbeDefResp)response.responseData;
        def.pdProbeLocal = false;
        
        // A null result means the lock could not be taken, which returns 8 without logging a
        // message here.
        LinkedInteger locked = ProbeLock.lock(def, null);
        /*
         * Unable to lock the device, return with an error.
         */
        if (locked == null)
        {
            rc = 8;
            if (TraceLogger.enableTrace)
                TraceLogger.exit(ExecProbeTape.class.getName(), "doProbe", rc);
            return rc;
        }
        try
        {
    		MessageLog.logMessage("GEN0404I");   // starting probe now
        	rc = probeAll(def);
        }
        finally
        {
        	// Released in finally so an exception from probeAll does not leave the libraries
        	// locked.
        	ProbeLock.unlock(locked);
        }
        // Any code other than 0 or 4, including the 8 from probeAll, is logged as failure.
        if (rc == 0)
        	MessageLog.logMessage("GEN0401I");  // probe succeeded
        else if (rc == 4)
        	MessageLog.logMessage("GEN0402W");  // probe partially succeeded
        else
	   	    MessageLog.logMessage("GEN0400E");  // probe failed
       
        if (TraceLogger.enableTrace)
            TraceLogger.exit(ExecProbeTape.class.getName(), "doProbe", rc);
        return rc;
    }
	private int probeAll(ProbeDefResp def)	
	{
		int num_filers = 0;
		NasFiler filer = def.pdNasFiler;
		String methodName = "probeAll";
		
		// First pass counts the linked entries so the name array can be sized exactly; with no
		// entries the array is empty and the probe is still submitted.
		while (filer != null)
		{
			num_filers++;
			filer = filer.nfNext;
		}
		
		String library_names[] = new String[num_filers];
		int i=0;
		
		for (filer = def.pdNasFiler; filer != null; filer = filer.nfNext) {
			
			//this is the format for libraryname+nameformat
			int index1 = filer.nfName.indexOf('\\');
			int index2 = filer.nfName.indexOf('+');
			//backward slash is reserved character, need to escape it.
			String newName = filer.nfName;
			// Backslashes are doubled before '+' is escaped, so the backslash added in front of a
			// '+' is not doubled again; for example, name lib\A+B with format 2 becomes
			// lib\\A\+B+2.
			if(index1 != -1) {
				newName = filer.nfName.replaceAll("\\\\", "\\\\\\\\");
			}
			//if libraryname contains char +, replace it with \+
			if(index2 != -1) {
				newName = newName.replaceAll("\\+", "\\\\\\+");
			}
			String[] args = new String[] { newName, Integer.toString(filer.nfNameFormat) };
			MessageLog.logMessage("SAA0022I", args);
			// The unescaped '+' appended here separates the name from its format; the escaping
			// above keeps any '+' inside the name from being read as that separator.
			library_names[i++] = newName + "+" + Integer.toString(filer.nfNameFormat);
		}
        DeviceRequest dr = new DeviceRequest();
		// Fills in the device server host, port and ID used by both binds and by
		// completeDeviceJob.
		DeviceRequestHndlr.initDeviceServerComm(dr);	
		IJobMgmtService iJob = (IJobMgmtService)ServiceRegistry.bind(
                dr.deviceServerHost, dr.deviceServerPort,
                		"FabricManagerService", IJobMgmtService.class);

        // A failed bind returns 8 before anything is submitted, and no orphan removal runs.
        if ( iJob == null )
        {
            MessageLog.logMessage("SRV0450E", IJobMgmtService.class.getName());
            return 8;
        }

		IDiscover iDis = (IDiscover)ServiceRegistry.bind(
                dr.deviceServerHost, dr.deviceServerPort,
                		"DiscoverService", IDiscover.class);

        if ( iDis == null )
        {
            MessageLog.logMessage("SRV0450E", IDiscover.class.getName());
            return 8;
        }
        TPCAsyncResult tar;
		try {	    	
	    	// Pads the run number to four digits, so run 7 of schedule 15 gives 0007:15.
	    	NumberFormat df = new DecimalFormat( "0000" );	    	
	        String user = jobRun.schedCreator;
	        String schedName = jobRun.getSchedName();
	        String runNames = df.format(jobRun.schedRunNumber) + ":" + jobRun.schedID;
	        String jobName = jobRun.jobName;
			// Submits the probe asynchronously; the returned handle is passed on to
			// completeDeviceJob, which supplies this method's result.
			tar = (TPCAsyncResult)iDis.invoke(
					user, schedName, runNames, jobName,
					"TapeManagerService", ITapeManagerService.class.getName(), 
					"probeTapeLibraries",
					new Object[] {library_names, new Integer(3) });
					
		}catch( Exception e )
        {
            MessageLog.logException( "SRV0451E", e, device_method );
            e.printStackTrace();
            return 8;
        }
        catch(Throwable e)
        {
        	// Errors that are not Exceptions are wrapped so logException can record them.
        	MessageLog.logException( "SRV0451E", new Exception(e), device_method );
            e.printStackTrace();
            return 8;
        }
		
        int rc = DeviceJobHndlr.completeDeviceJob( iJob, tar, device_method,
        		jobRun.schedID, jobRun.schedRunNumber, dr.deviceServerID );
        
        //delete any orphan tape entries from the DB
        RemoveMissingProcessor removeMissingProcessor = new RemoveMissingProcessor();        
        // Runs whatever completeDeviceJob returned, using the same escaped name+format strings
        // that were probed.
        removeMissingProcessor.performScheduledTapeDeletion(library_names);
		return rc;
    }

}
