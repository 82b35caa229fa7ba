package com.syrerio.itsrm.TStorm.agent.scan;

import com.syrerio.itsrm.TStorm.agent.StormLoader;
import com.syrerio.itsrm.TStorm.common.AgentScan;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.server.agentreq.ScanDefReq;
import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.agent.svp.JobState;
import com.syrerio.itsrm.agent.svp.Restartable;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.jobs.Executable;
import com.syrerio.itsrm.jobs.StartedJob;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.req.ComputerID;
import com.syrerio.itsrm.xmsg.MessageLog;

/**
 * This class implements the scan executable.
 * The main function explicitly requests the scan definition
 * from the server.
 * To do the scan, the processing is delegated to FilesystemScan.
 * When the job is restarted,
 * the main function will not run, and
 * FilesystemScan.doScan will not run.
 * Instead, the restart function is called, and
 * a separate thread to send the scan results is invoked.
 */

public class ExecScan extends Executable implements Restartable
{
    static final String copyright =
        "Licensed Materials - Property of Example Vendor\n" +
        "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" +
        "(C)Copyright Example Vendor 2000, 2014 All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication \n" +
        "or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    static {
        // Loads whatever StormLoader provides once, when the class is first used, before any
        // instance or static method can run.
        StormLoader.load();
    }

    private int scheduleID;
    private int rc;
    /**
     * Static because the anonymous setter in sendScanResults writes it from the sending thread;
     * concurrent sends in one process would overwrite each other's result.
     */
    private static int resultsRC;
    private StartedJob startedJob;
    private Request request;

    private Filesystem filesystemArray[];
    private String mountPointArray[];


    // CONSTRUCTORS
    /**
     * Constructor for use by Agent RunJob.
     */
    public ExecScan( StartedJob pStartedJob, String[] pArgs )
    {
        super( pArgs );
        if ( TraceLogger.enableTrace )
            TraceLogger.entry( ExecScan.class.getName(),
                               "ExecScan", "startedJob, args" );

        startedJob = pStartedJob;
        // The schedule ID is taken at construction; main rejects any negative value before talking
        // to the server.
        scheduleID = startedJob.jobRun.schedID;
        startedJob.osType = startedJob.jobRun.osType;

        if ( TraceLogger.enableTrace )
            TraceLogger.exit( ExecScan.class.getName(),
                              "ExecScan" );
    }


    // MANAGERS

    /**
     * Explicitly requests the scan definition from the server,
     * then delegates the work
     * of doing the scan
     * to the FilesystemScan doScan function
     * and sends the scan results.
     */
    @Override
    public int main()
    {
        if ( TraceLogger.enableTrace )
            TraceLogger.entry( ExecScan.class.getName(),
                               "main", "" );

        // If no schedule id specified, log error and exit.
        if ( scheduleID < 0 )
        {
            MessageLog.logMessage( "STA0018E" );
            MessageLog.logMessage( "STA0028I" );
            int traceResult = 8;
            if ( TraceLogger.enableTrace )
                TraceLogger.exit( ExecScan.class.getName(),
                                  "main", traceResult );
            return traceResult;
        }

        // Get scan definition object from ITSRM.
        // Scan request. Anticipate receiving a scan response.
        request = Agent.makeCheckedRequest();

        // Request type 4, subtype 1 asks for the scan definition; serviceName is looked up by the
        // same type code, so the two must change together.
        request.typeCode = RequestCode.STORM_AGENT;

        request.subType = 1;
        request.serviceName = RequestCode.serviceNames[request.typeCode];
        request.machineName = Agent.localName;

        request.userName = null;

        ScanDefReq requestData = new ScanDefReq();

        // if workstation is running as a cluster resource group, send that to server
        if ( Constants.isClusterResourceGroup( startedJob.jobRun.osType ) )
        {
            requestData.computerID =
                new ComputerID( startedJob.jobRun.computerID );

            // need node ID to get filesystem access.
            startedJob.clusterRGNodeID = ComputerID.cachedCID.computerID;
        }
        else
        {
            requestData.computerID = ComputerID.cachedCID;
        }

        requestData.scheduleID = scheduleID;

        request.requestData = requestData;
        request.flags = 0;

        MessageLog.logMessage( "AGT0145I" );
        Response response = Agent.reporter.sendRequest( request, (byte) 1 );

        AgentScan scanStruct;
        // Any status up to 4 counts as success; a null response or a higher status falls through
        // to the STA0019E error path with return code 8.
        if ( response != null && response.status <= 4 )
        {
            if ( !( response.responseData instanceof AgentScan ) )
            {
                MessageLog.logMessage( "STA0020E" );
                MessageLog.logMessage( "STA0028I" );
                int traceResult = 8;
                if ( TraceLogger.enableTrace )
                    TraceLogger.exit( ExecScan.class.getName(),
                                      "main", traceResult );
                return traceResult;
            }
            else
            {
                MessageLog.logMessage( "AGT0146I" );
                if ( Agent.isWindows )
                {
                    Object[] parms = new Object[] { new Integer(  Agent.windowsScanOption ) };
                    MessageLog.logMessage( "AGT0155I", parms );
                }
                scanStruct = (AgentScan)response.responseData;

                // Temporarily switch out mount points
                // just for the lock and scan phases.
                saveMountPoints( scanStruct );

                // Make filesystem array available for processing.
                scanStruct.unpack();

                // Do the scan.
                rc = FilesystemScan.doScan( scanStruct, startedJob );

                // Scan codes above 4 end the job without sending results; codes above 8 are capped
                // at 8 and skip the unlock, while codes 5 to 8 unlock first.
                if ( rc > 4 )
                {
                    MessageLog.logMessage( "STA0028I" );
                    if ( rc > 8 )
                    {
                        rc = 8;
                    }
                    else
                    {
                        FilesystemScan.unlock( scanStruct );
                    }
                    int traceResult = rc;
                    if ( TraceLogger.enableTrace )
                        TraceLogger.exit( ExecScan.class.getName(),
                                          "main", traceResult );
                    return traceResult;
                }

                // Restore saved mount points.
                restoreMountPoints();

                // Repack filesystem array.
                scanStruct.pack();

                // Send scan results to ITSRM.
                startedJob.exitCode = rc;
                JobState jobState = new JobState( startedJob, scanStruct );
                // State is saved before sending so that a restart can resend the same results
                // through restart() without scanning again.
                jobState.saveState();
                // Action 2 with unlock true marks a normal scan; sendIndividualScanResults uses
                // action 25 and never unlocks.
                rc = sendScanResults( scanStruct, jobState, (short) 2, true );

                // 0 means fully sent, 1 to 7 a partial or warning result, and 8 or more a failure;
                // each logs a different message.
                if ( rc == 0 )
                {
                    MessageLog.logMessage( "STA0029I" );
                }
                else if ( rc < 8 )
                {
                    MessageLog.logMessage( "STA0257I" );
                }
                else
                {
                    MessageLog.logMessage( "STA0430I" );
                }

                int traceResult = rc;
                if ( TraceLogger.enableTrace )
                    TraceLogger.exit( ExecScan.class.getName(),
                                      "main", traceResult );
                return traceResult;
            }
        }
        else
        {
            MessageLog.logMessage( "STA0019E" );
            MessageLog.logMessage( "STA0028I" );
            int traceResult = 8;
            if ( TraceLogger.enableTrace )
                TraceLogger.exit( ExecScan.class.getName(),
                                  "main", traceResult );
            return traceResult;
        }
    } // end of main.

    /**
     * Send the AID results to ITSRM Server.
     * Runs SendScanResults in a separate thread and waits for it to finish.
     */
    private static int sendScanResults( AgentScan scan, JobState jobState, short statsumAction, boolean unlock )
    {
        if ( TraceLogger.enableTrace )
            TraceLogger.entry( ExecScan.class.getName(),
                               "sendScanResults", "scanStruct, jobState, unlock" );

        MessageLog.logMessage( "STA0161I" );

        SendScanResultsRC setter = new SendScanResultsRC()
        {
            public void setResult( int pResult )
            {
                ExecScan.resultsRC = pResult;
            }
        };

        // The result thread sets resultsRC through the setter; join makes that write visible
        // before resultsRC is read below.
        SendScanResults resultThread = new SendScanResults( jobState.job, scan, statsumAction, unlock );
        resultThread.setThreadRC( setter );
        resultThread.start();
        try
        {
            resultThread.join();
        }
        catch ( InterruptedException e )
        {
            // If interrupted, the wait ends early and the method still returns whatever resultsRC
            // holds at that moment, which may be a value left by an earlier send.
            e.printStackTrace();
            if ( TraceLogger.enableTrace )
                TraceLogger.exit( ExecScan.class.getName(),
                                  "sendScanResults", e );
        }

        if ( TraceLogger.enableTrace )
            TraceLogger.exit( ExecScan.class.getName(),
                              "sendScanResults" );
        return resultsRC;
    }

    /**
     * Send the individual scan results to ITSRM Server.
     * Requires a different statsum action.
     * Otherwise, identical to sendScanResults normal job.
     */
    protected static int sendIndividualScanResults( AgentScan scanStruct, StartedJob startedJob )
    {
        if ( TraceLogger.enableTrace )
            TraceLogger.entry( ExecScan.class.getName(),
                               "sendIndividualScanResults", "scanStruct, startedJob" );

        // The array is packed before the state is saved, matching the order used in main.
        scanStruct.pack(); // pack the FS array.

        JobState jobState = new JobState( startedJob, scanStruct );
        jobState.saveState();

        int traceResult = sendScanResults( scanStruct, jobState, (short) 25, false );

        if ( TraceLogger.enableTrace )
            TraceLogger.exit( ExecScan.class.getName(),
                              "sendIndividualScanResults", traceResult );
        return traceResult;
    }

    /**
     * Resumes the job from its saved state:
     * locks the filesystems again and sends the saved scan results.
     */
    public int restart( JobState jobState )
    {
        if ( TraceLogger.enableTrace )
            TraceLogger.entry( ExecScan.class.getName(),
                               "restart", "jobState" );

        // Restore values saved by main.
        rc = jobState.job.exitCode;
        // The saved state must be the AgentScan stored by main or sendIndividualScanResults; any
        // other type fails this cast.
        AgentScan scanStruct = (AgentScan)jobState.state;

        scanStruct.unpackFSOnly(); // unpack filesystem array.
        // The filesystems are locked again before the results are resent; unlock is requested only
        // if this lock succeeded, so an unowned lock is never released.
        boolean unlock = ( FilesystemScan.lock( scanStruct ) == 0 ); // unlock only if lock succeeded.
        scanStruct.packFSOnly(); // pack filesystem array.

        rc = sendScanResults( scanStruct, jobState, (short) 2, unlock );

        int traceResult = rc;
        if ( TraceLogger.enableTrace )
            TraceLogger.exit( ExecScan.class.getName(),
                              "restart", traceResult );
        return traceResult;
    } // end of restart.


    private void saveMountPoints( AgentScan scanStruct )
    {
        if ( TraceLogger.enableTrace )
            TraceLogger.entry( ExecScan.class.getName(),
                               "saveMountPoints", "scanStruct" );

        // remember the mount points of NAS filer filesystems.
        filesystemArray = scanStruct.getPackedFilesystems();
        if ( filesystemArray != null )
        {
            // Indexes line up with filesystemArray; entries that are not NAS filers stay null, and
            // restoreMountPoints skips those.
            mountPointArray = new String[ filesystemArray.length ];
            for ( int i = 0; i < filesystemArray.length; i++ )
            {
                Filesystem fs = filesystemArray[i];
                if ( fs.fsNasFiler != null )
                {
                    mountPointArray[i] = fs.fsMountPoint;
                }
            }
        }

        if ( TraceLogger.enableTrace )
            TraceLogger.exit( ExecScan.class.getName(),
                              "saveMountPoints" );
    }


    private void restoreMountPoints()
    {
        if ( TraceLogger.enableTrace )
            TraceLogger.entry( ExecScan.class.getName(),
                               "restoreMountPoints", "" );

        if ( mountPointArray != null )
        {
            for ( int i = 0; i < mountPointArray.length; i++ )
            {
                String mountPoint = mountPointArray[i];
                if ( mountPoint != null )
                {
                    // Writes into the same Filesystem objects taken in saveMountPoints, so this
                    // must run before anything replaces the packed array.
                    filesystemArray[i].fsMountPoint = mountPoint;
                }
            }
        }

        if ( TraceLogger.enableTrace )
            TraceLogger.exit( ExecScan.class.getName(),
                              "restoreMountPoints" );
    }
}
