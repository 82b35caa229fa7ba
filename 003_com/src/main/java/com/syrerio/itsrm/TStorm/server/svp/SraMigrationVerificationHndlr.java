/*
 * Checks, for each target computer in a request, whether its operating system and platform, its
 * monitored databases and its scheduled jobs are supported, and whether CAS and RXA connections to
 * it can be made. handle sends a submit request to startVerification, which queues one
 * VerificationTask per target on a new pool of up to ten threads, stores the futures in a static
 * table under a generated ID and returns that ID. A status request passes the ID to getStatus,
 * which collects the finished targets and drops the table entry once none are pending. Each task
 * runs its steps in a fixed order, and proceed, applied to the status written so far, decides
 * whether each later step may run. The static helpers each borrow a repository connection from
 * Server and hand it back in a finally block.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.srm.dc.common.sra.client.RXAAdapter;
import com.syrerio.agent.connector.client.OSGIServiceProxyFactory;
import com.syrerio.agent.connector.common.ConnectorService;
import com.syrerio.itsrm.Db.agent.sqlserver.MSSQLVersion;
import com.syrerio.itsrm.Db.agent.sybase.SybaseVersion;
import com.syrerio.itsrm.Db.agent.udb.UdbVersion;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.Db.repository.TResRdbms;
import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.gui.SraMigrationVerificationReq;
import com.syrerio.itsrm.TStorm.gui.SraMigrationVerificationTarget;
import com.syrerio.itsrm.TStorm.repository.TStatComputer;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.NativeAgentUtility;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThreadSafe;
import com.syrerio.itsrm.xmsg.DeviceLogWrapper;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Instances keep no per-object state: pending work lives in the static table and the static
 * counter, so any handler instance can answer a status poll for a batch that another instance
 * submitted.
 */
public class SraMigrationVerificationHndlr implements RequestHandler, ThreadSafe {
    /**
     * Tag passed to the trace calls; the exit trace in handle uses the fully qualified class name
     * instead.
     */
    public static final String CLASSNAME       = "SraMigrationVerificationHndlr";
    public static final String JOB_TYPE        = "LEGACY_AGENT_MIGRATION_VERIFICATION";
    /**
     * Read from the message catalogue once, when the class is initialised, not once per request.
     */
    public static final String JOB_TYPE_LABEL = MessageLog.getMessageNoID( "STS1050L" );
    /**
     * Size of the fixed pool created for each submit request; targets beyond this wait in the
     * pool's queue until a thread is free. For example, with 25 targets, 10 run at once and 15
     * wait.
     */
    public static final int    MAX_THREADS_PER_REQUEST = 10;
    
    //Data structure to track the verification for 
    //status polling.
    private static Hashtable<String,ArrayList<Future<SraMigrationVerificationTarget>>> verificationResultsByID = new Hashtable<String,ArrayList<Future<SraMigrationVerificationTarget>>>();
    /**
     * Read and incremented only inside the synchronized getUniqueID; being an int, it wraps to
     * negative values after Integer.MAX_VALUE increments.
     */
    private static int uniqueID = 0;
    
    //  **************************************************************************
    //  SraMigrationVerificationHndlr - default Constructor
    //  **************************************************************************
    public SraMigrationVerificationHndlr() {}
    //  **************************************************************************
    //  SraMigrationVerificationHndlr - Constructor
    //  **************************************************************************
    public SraMigrationVerificationHndlr( Connection connection ) {}

    /**
     * Only a request that passes RequestChecker.isDesiredType for SraMigrationVerificationReq is
     * dispatched; otherwise the response object handed to that check is returned. Submit returns
     * the batch ID, Status returns the completed targets, and any other request type gets status
     * 12.
     */
    public Response handle(Request request, Transceiver transceiver)
    {
        if( TraceLogger.enableTrace ) TraceLogger.entry( CLASSNAME, "handle", "request, transceiver" );
        // Starting response with status 0 and no data; the Submit and Status branches replace it
        // with the response their helper builds.
        Response response = Response.getResponse( (short) 0, null );
        
        if( RequestChecker.isDesiredType( SraMigrationVerificationReq.class, request, response ) )
        {
            // The cast relies on the type check just above having passed for this request.
            SraMigrationVerificationReq sraMigrationData = 
                (SraMigrationVerificationReq)request.requestData;
            SraMigrationVerificationReq.RequestType requestType = sraMigrationData.getRequestType();
            //Call the corresponding helper method based on the request type
            switch(requestType)
            {
                case Submit:
                    response = startVerification(sraMigrationData);
                    break;
                case Status:
                    response = getStatus(sraMigrationData);
                    break;
                default:
                    // An unrecognised request type keeps the initial response object but with its
                    // status set to 12.
                    response.status = 12;
                    break;
            }//endswitch
        }

        if( TraceLogger.enableTrace ) TraceLogger.exit( SraMigrationVerificationHndlr.class.getName(), "handle", response );
        return response;
    }
    
    /*
     * getUniqueID will generate a ID for a verification request.
     * Format for the unique ID is the counter concatenated
     * with the System.currentTimeMillis().  That is all.
     */
    private synchronized static String getUniqueID()
    {
        // Being static and synchronized, the method locks on the class, so two submits running at
        // once cannot take the same counter value.
        StringBuffer result = new StringBuffer();
        long currTime = System.currentTimeMillis();
        
        // The post-increment puts the current counter value into the ID before advancing it. For
        // example, counter 4 yields "4:" followed by the current millisecond clock, and the next
        // call starts with 5.
        result.append(uniqueID++);
        result.append(":");
        result.append(currTime);
        
        return result.toString();
    }
    
    /*
     * startVerification 
     */
    private Response startVerification(SraMigrationVerificationReq verificationRequest)
    {
        String method = "startVerification";
        // Status 12 stays the answer if anything below throws. In that case no batch is stored and
        // no ID is handed out, although tasks already submitted still run in the pool.
        Response result = new Response((short) 12,null);
        
        // Catching Throwable means an error while setting up one request comes back to the caller
        // as status 12 instead of propagating to the server.
        try
        {
            //Set up the thread pool for verifying the 
            //migration of the agents
            ExecutorService execService = Executors.newFixedThreadPool(MAX_THREADS_PER_REQUEST);
            
            //This array list will allow for the verification to run 
            //async and allow for eventual status checks while the 
            //verification continues.
            ArrayList<Future<SraMigrationVerificationTarget>> verificationResults = new ArrayList<Future<SraMigrationVerificationTarget>>();

            //Kick off the verification tasks
            VerificationTask currVerificationTask = null;
            // Targets are submitted in request order, so the futures list keeps that order, and so
            // do the completed entries in a getStatus response. An empty target list stores an
            // empty batch, which the first status poll returns empty and then removes.
            for (SraMigrationVerificationTarget currTarget : verificationRequest.getTargets())
            {
                currVerificationTask = null;
                // verifyCAS follows isDeploymentUsingCas, while verifyRXA is false only when the
                // request is both a daemon request and a CAS deployment. Worked cases: daemon with
                // CAS gives CAS only; non-daemon with CAS gives both; no CAS gives RXA only. Every
                // target in the batch shares the same credentials, certificate and force flag.
                currVerificationTask = new VerificationTask(verificationRequest.isDeploymentUsingCas(),
                                                            //RXA is not verified for scheduler requests
                                                            //that deploy using CAS.
                                                            !verificationRequest.isDaemon() || !verificationRequest.isDeploymentUsingCas(),
                                                            currTarget,
                                                            verificationRequest.getUsername(),
                                                            verificationRequest.getPassword(),
                                                            verificationRequest.getCertFile(),
                                                            verificationRequest.getPassphrase(),
                                                            verificationRequest.isForce());
                
                if (currVerificationTask != null)
                {
                    // submit returns a Future at once and call() runs on a pool thread, so this
                    // loop never waits for a verification to finish.
                    verificationResults.add(execService.submit(currVerificationTask));
                }
            }

            //No more tasks for this pool; its threads end once the submitted work is done
            execService.shutdown();

            String uniqueID = getUniqueID();
            // The batch is registered only after every future is in the list. The caller learns
            // the ID from this method's response, so no poll can reach a half-built batch.
            verificationResultsByID.put(uniqueID,verificationResults);
            // Status 0 with the ID string as data; the caller sends this ID back in later Status
            // requests.
            result = new Response((short) 0,uniqueID);
        }
        catch(Throwable e)
        {
            // The exception is only logged here; the caller sees the status 12 response set before
            // the try.
            TraceLogger.exception(CLASSNAME, method, e);
        }
        
        return result;
    }//startVerification
    
    /*
     * inner class that verifies the migration
     */
    class VerificationTask implements Callable<SraMigrationVerificationTarget>
    {
        /**
         * This is the target object from the request; call() writes its status in place and
         * returns the same instance, which getStatus then puts in its response.
         */
        SraMigrationVerificationTarget target = null;
        boolean verifyCAS = false;
        boolean verifyRXA = false;
        
        String user = null;
        /**
         * Password and passphrase are held as char arrays and turned into Strings only when the
         * RXA adapter is built.
         */
        char[] password = null;
        String cert = null;
        char[] passphrase = null;
        /**
         * When true, unsupported databases or jobs give Warning statuses, which proceed accepts,
         * instead of Error statuses, which stop the CAS and RXA steps.
         */
        boolean force = false;
        
        public VerificationTask(boolean verifyCAS,
                                boolean verifyRXA,
                                SraMigrationVerificationTarget target,
                                String user,
                                char[] password,
                                String cert,
                                char[] passphrase,
                                boolean force)
        {
            this.verifyCAS = verifyCAS;
            this.verifyRXA = verifyRXA;
            this.target = target;
            
            this.user = user;
            this.password = password;
            this.cert = cert;
            this.passphrase = passphrase;
            this.force = force;
        }//Constructor

        /**
         * Status flows through the steps: each step reads the status left by the previous one
         * through proceed, then overwrites it or leaves it. The returned target carries the last
         * status written. For example, WarningDBNotSupported becomes InProgress and then Success
         * once a CAS port answers.
         */
        public SraMigrationVerificationTarget call()//Callable runnable
        {
            // Trace calls from this task are tagged "run", not "call".
            String method = "run";
            
            /*
             * First thing that we needs to be done is to verify that the OS and Platform are supported.
             * If the OS or Platform is not supported then we cannot proceed to the additional checks.
             */
            if ( !isOsAndPlatformSupported( target.getComputerID() ) )
            {
                //osName and platform check failed. The system host is not 
                //supported.  No more checks will be done.  
                target.setStatus(SraMigrationVerificationTarget.VerificationStatus.ErrorPlatformNotSupported);
            }
            
            //Determine if we need to stop further processing
            if (proceed(target.getStatus()))
            {
                /* 
                 * This block of code is used to check for unsupported databases and jobs.
                 */
                boolean    forceDBRequired = !isMonitoredRdbmsSupported( target.getComputerID() );
                // Both checks run before any status is set, so a host with both problems gets a
                // MultipleFailures status rather than only the first problem found. A failed
                // lookup counts as a problem in both helpers: the database helper returns false on
                // GeneralException, and the job helper returns true on SQLException.
                boolean    forceJobRequired = hasUnsupportedJobsScheduled( target.getComputerID() );
                //set a warning if forced, otherwise an error
                if (forceDBRequired && forceJobRequired)
                {
                    // Example: an unsupported database plus an unsupported job with force false
                    // gives ErrorMultipleFailures, which stops CAS and RXA. With force true the
                    // same host gets WarningMultipleFailures and the checks continue.
                    if (force)
                    {
                        target.setStatus(SraMigrationVerificationTarget.VerificationStatus.WarningMultipleFailures);
                    }//endif
                    else
                    {
                        target.setStatus(SraMigrationVerificationTarget.VerificationStatus.ErrorMultipleFailures);
                    }//endelse
                }//endif
                else if (forceDBRequired)
                {
                    if (force)
                    {
                        target.setStatus(SraMigrationVerificationTarget.VerificationStatus.WarningDBNotSupported);
                    }//endif
                    else
                    {
                        target.setStatus(SraMigrationVerificationTarget.VerificationStatus.ErrorDBNotSupported);
                    }//endelse
                }//endif
                else if (forceJobRequired)
                {
                    if (force)
                    {
                        target.setStatus(SraMigrationVerificationTarget.VerificationStatus.WarningUnsupportedJob);
                    }//endif
                    else
                    {
                        target.setStatus(SraMigrationVerificationTarget.VerificationStatus.ErrorUnsupportedJob);
                    }//endelse
                }//endelseif
            }//endif
            
            //Validate the CAS connection
            if(verifyCAS)
            {
                // An earlier error status skips the whole CAS step and, through the condition on
                // the RXA block, the RXA step as well.
                if(proceed(target.getStatus()))
                {
                    // InProgress replaces any warning from the previous step. It stays as the CAS
                    // result when no port is registered or when every proxy comes back null, and
                    // proceed accepts it, so RXA can still run.
                    target.setStatus(SraMigrationVerificationTarget.VerificationStatus.InProgress);
                    
                    // set the SSL configuration file. 
                    try
                    {
                        // A failure to set the SSL configuration is only logged; the port attempts
                        // below still run.
                        OSGIServiceProxyFactory.setSSLConfiguration( ( Server.gethomeDirectory() + File.separator + "config" + 
                                                                       File.separator + "ep_manager.config" ) );
                    }
                    catch(Throwable t)
                    {
                        TraceLogger.exception( CLASSNAME, method , t );
                    }
                    
                    // Ports come from two agent tables, so a port listed in both is tried twice.
                    Vector<Integer> ports = getPorts( target.getComputerID());
                    //We will try all the ports until we find one that works
                    //or we have run out of elements to check
                    for( int currPort : ports )
                    {
                        try
                        {
                            // A null proxy changes no status, and the loop moves on to the next
                            // port.
                            Object proxyObj = OSGIServiceProxyFactory.getProxy( target.getIpAddress(), currPort, ConnectorService.class );
                            
                            if( proxyObj != null )
                            {
                                ConnectorService cs = (ConnectorService) proxyObj;
                                //Ping the CAS service
                                cs.isAlive();
                                // Set only after isAlive returns without throwing, and the break
                                // stops further attempts. An ErrorConnectionFailed written by an
                                // earlier port is therefore overwritten by this success.
                                target.setStatus(SraMigrationVerificationTarget.VerificationStatus.Success);
                                break; //break out we found one port that worked.
                            }//endif
                        }
                        catch(Throwable e)
                        {
                            // A failure on one port sets ErrorConnectionFailed but does not end
                            // the loop, so when no port succeeds the status reflects the last port
                            // tried. For example, with two ports where the first throws and the
                            // second connects, the final status is Success.
                            target.setStatus(SraMigrationVerificationTarget.VerificationStatus.ErrorConnectionFailed);
                            
                            // The trace text holds the target's string form and the full stack
                            // trace, and is written at level 2.
                            StringBuffer traceMsg = new StringBuffer();
                            traceMsg.append("CAS connection to ");
                            traceMsg.append(target);
                            traceMsg.append(" failed.");
                            traceMsg.append( "\n" );
                            
                            StringWriter stackTrace = new StringWriter();
                            PrintWriter exceptionTxt = new PrintWriter( stackTrace );
                            e.printStackTrace( exceptionTxt );
                            traceMsg.append( stackTrace );
                            TraceLogger.traceMessage( 2, CLASSNAME, method, traceMsg.toString() );
                        }
                    }//endloop
                }//endif
            }//endif
            
            // When CAS was requested, RXA runs only if CAS left a status that proceed accepts,
            // such as Success or InProgress. When CAS was not requested, this test lets the block
            // start whatever the status is, and the proceed check further down stops it after an
            // earlier error.
            if(verifyRXA &&
               (!verifyCAS || proceed(target.getStatus())) )
            {
                //If the cert file is present check that we have file
                //access to it.
                if (cert != null &&
                    cert.trim().length() != 0)
                {
                    // The path is trimmed before the lookup, so spaces around it do not produce
                    // ErrorCertNotFound for a file that exists.
                    File certFile = new File(cert.trim()); 
                    
                    if ( !certFile.exists() ||
                         !certFile.isFile()   ||
                         !certFile.canRead()   )
                    {
                        target.setStatus(SraMigrationVerificationTarget.VerificationStatus.ErrorCertNotFound);
                    }//endif
                }//endif
                
                // A missing, non-regular or unreadable certificate file, or any earlier error,
                // stops the step here before a connection is attempted.
                if(proceed(target.getStatus()))
                {
                    // Validate RXA connection
                    RXAAdapter rxaAdapter = null;

                    try
                    {
                        // create an RXA adapter object based upon user, host, certificate, and passphrase
                        rxaAdapter = new RXAAdapter( (short) 2,
                                                     target.getIpAddress(),
                                                     target.getHostname(),
                                                     user,
                                                     ( password != null ? String.valueOf( password ) : null ),
                                                     cert,
                                                     ( passphrase != null ? String.valueOf( passphrase ) : null ),
                                                     NativeAgentUtility.getDefaultTimeout(),
                                                     LogAndTraceManager.getProcessTracer() );
    
                        // establish connection to RXA device server
                        int rc = rxaAdapter.connect();
                        // Return code mapping: 0 gives Success, -14 ErrorAuthenticationFailed, -17
                        // ErrorCertNotFound, -12 ErrorInvalidParms, -13 and -16
                        // ErrorConnectionFailed, and -19 ErrorNonAdminRight. Any other code is
                        // traced at level 1 together with its value and gives ErrorUnknownCause.
                        if( rc == 0 )
                        {
                            target.setStatus(SraMigrationVerificationTarget.VerificationStatus.Success);
                        }//endif
                        else if( rc == -14 )
                        {
                            target.setStatus(SraMigrationVerificationTarget.VerificationStatus.ErrorAuthenticationFailed);
                        }//endif
                        else if( rc == -17 )
                        {
                            target.setStatus(SraMigrationVerificationTarget.VerificationStatus.ErrorCertNotFound);
                        }//endif
                        else if( rc == -12 )
                        {
                            target.setStatus(SraMigrationVerificationTarget.VerificationStatus.ErrorInvalidParms);
                        }//endif
                        else if( rc == -13 ||
                                 rc == -16 )
                        {
                            target.setStatus(SraMigrationVerificationTarget.VerificationStatus.ErrorConnectionFailed);
                        }//endif
                        else if (rc == -19)
                        {
                            target.setStatus(SraMigrationVerificationTarget.VerificationStatus.ErrorNonAdminRight);
                        }//endif
                        else
                        {
                            TraceLogger.traceMessage( 1, CLASSNAME, method, "RXA" + " connection to " + target.getIpAddress() + " failed with rc=" + rc );
                            target.setStatus(SraMigrationVerificationTarget.VerificationStatus.ErrorUnknownCause);
                        }//endelse
                    }
                    catch( Throwable t )
                    {
                        // Any throwable, including one from the adapter constructor, becomes
                        // ErrorConnectionFailed so that call() still returns the target. Had it
                        // thrown, getStatus would log that future's exception and leave the target
                        // out of its response.
                        target.setStatus(SraMigrationVerificationTarget.VerificationStatus.ErrorConnectionFailed);
                        
                        // catch all Throwables so that one server does not cause the entire request to bomb. Document as much as possible for our debug.
                        StringBuffer traceMsg = new StringBuffer();
                        traceMsg.append( "RXA" + " connection to " );
                        traceMsg.append( target );
                        traceMsg.append( " failed." );
                        traceMsg.append( "\n" );
                        
                        StringWriter stackTrace = new StringWriter();
                        PrintWriter exceptionTxt = new PrintWriter( stackTrace );
                        t.printStackTrace( exceptionTxt );
                        traceMsg.append( stackTrace );
                        TraceLogger.traceMessage( 2, CLASSNAME, method, traceMsg.toString() );
                    }//endcatch
                    finally
                    {
                        // disconnect from the agent
                        try
                        {
                            // Runs whether connect succeeded or failed, but disconnects only an
                            // adapter that reports itself connected. Errors from disconnect are
                            // ignored because the adapter is discarded afterwards.
                            if( rxaAdapter != null && rxaAdapter.isConnected() )
                            {
                                rxaAdapter.disconnect();
                            }//endif
                        }
                        catch( Exception e )
                        {
                            // swallow any exception thrown by disconnect since we are not going to use this object.
                        }//endcatch
                    }//endfinally
                }
            }//endif
            
            //Done we always return to the caller 
            return target;
        }//run

    }
    
    /*
     * proceed
     */
    private boolean proceed(SraMigrationVerificationTarget.VerificationStatus status)
    {
        // Accepts Unset, InProgress, Success and the three Warning statuses; every other status,
        // including all Error ones and Canceled, stops the later steps. A new warning status that
        // should let checks continue must be added to this list, or it will halt them like an
        // error.
        boolean result = ( ( status == SraMigrationVerificationTarget.VerificationStatus.Unset    ) ||
                            status == SraMigrationVerificationTarget.VerificationStatus.InProgress  ||
                            status == SraMigrationVerificationTarget.VerificationStatus.Success     ||
                            status == SraMigrationVerificationTarget.VerificationStatus.WarningDBNotSupported ||
                            status == SraMigrationVerificationTarget.VerificationStatus.WarningMultipleFailures ||
                            status == SraMigrationVerificationTarget.VerificationStatus.WarningUnsupportedJob);

        return result;
    }//proceed
    
    /*
     * getStatus
     */
    public Response getStatus(SraMigrationVerificationReq sraMigrationData)
    {
        String method = "getStatus";
        Response result = new Response((short) 12, null);
        
        String uniqueID = sraMigrationData.getUniqueID();
        // Looking up an ID that was never issued, or one that an earlier complete poll already
        // removed, returns null and leads to status 84.
        ArrayList<Future<SraMigrationVerificationTarget>> results = verificationResultsByID.get(uniqueID);
        
        if( results != null )
        {
            ArrayList<SraMigrationVerificationTarget> responseData = new ArrayList<SraMigrationVerificationTarget>();
            // The response wraps the same list that the loop then fills, so targets added after
            // this line are still returned.
            result = new Response( (short) 0, responseData );
            // Set when any future is unfinished. The batch is removed only when a poll finds all
            // of them done, so the poll that returns the full set is the last one to succeed for
            // this ID; a later poll gets status 84.
            boolean resultsPending = false;
            
            // check for completion of all submitted work
            for( Future<SraMigrationVerificationTarget> currResult : results )
            {
                // Unfinished futures are skipped rather than waited on, so a poll never blocks and
                // returns only the targets completed so far.
                if( currResult.isDone() )
                {
                    try
                    {
                        // get on a done future returns at once. If call() threw, get throws
                        // instead, and that target is logged and left out of the response.
                        SraMigrationVerificationTarget target = currResult.get();
                        if( currResult.isCancelled() )
                        {
                            target.setStatus( SraMigrationVerificationTarget.VerificationStatus.Canceled );
                        }//endif
                        responseData.add(target);
                    }
                    catch( Exception e )
                    {
                        // handle any exceptions from the .get call...
                        TraceLogger.exception( CLASSNAME, method, e );
                    }//endcatch
                }
                else
                {
                    // we have pending results so don't discard this batch of work yet.
                    resultsPending = true;
                    // just continue through the loop -- we need all the completed work in our response.
                }//endelse
            }//endloop
            
            // if no processing is pending for this batch then discard it
            if( !resultsPending )
            {
                // remove this batch submission from the processing queue
                verificationResultsByID.remove( uniqueID );
            }//endif
        }//endif
        else
        {
            // uniqueID not found. Probably finished processing already.
            result = new Response( (short) 84, null );
        }//endif
        
        return result;
    }
    
    /*
     * isMonitoredRdbmsSupported
     */
    public static boolean isMonitoredRdbmsSupported( int computerID )
    {
        String method = "isMonitoredRdbmsSupported";
        // Starts true, so a computer with no database rows counts as supported. The loop follows
        // rdbNext through the linked list and stops at the first unsupported entry, because result
        // is part of the loop condition.
        boolean result = true;
        
        Connection connection  = null;
        try
        {
            // Borrowed before the repository object is built, and handed back in finally even when
            // the walk throws GeneralException.
            connection  = Server.getConnection();
            TResRdbms    tResRdbms = new TResRdbms( connection  );
            
            for( Rdbms          rdbmsLinkedList = tResRdbms.getByComputerID( computerID );
                 rdbmsLinkedList != null && result ;
                 rdbmsLinkedList = rdbmsLinkedList.rdbNext )
            {
                if( result )
                {
                    result = isRdbmsSupported( rdbmsLinkedList , connection  );
                }//endif
            }
        }//endtry
        catch( com.syrerio.itsrm.common.GeneralException e )
        {
            TraceLogger.exception( CLASSNAME, method, e );
            //return false when encountering general exception
            result = false;
        }
        finally
        {
            if( connection  != null )
            {
                Server.returnConnection( connection  );
            }
        }
        return result;
    }//isMonitoredRdbmsSupported

    /*
     * isRdbmsSupported
     */
    private static boolean isRdbmsSupported( Rdbms      rdbms, Connection dbc )
    throws com.syrerio.itsrm.common.GeneralException
    {
        boolean result = true;
        
        // Each rdbType handled here has its own minimum, and types outside 0 to 3 fall through as
        // supported. Thresholds: type 0 fails below 10000 as returned by GetVersion, type 3 below
        // 9001, type 2 below 15000 and type 1 below 9000.
        if( rdbms.rdbType == 0 )
        {
            int oracleVersion = rdbms.GetVersion();
            if( oracleVersion < (10 * 1000) )
            {
                //version not supported
                result = false;
            }//endif
        }//endif
        else if( rdbms.rdbType == 3 )
        {
            // The version helper is given the same Rdbms object and the caller's connection, and
            // rdbVersionNbr is read only after GetVersion has been called on it.
            UdbVersion temp = new UdbVersion( dbc );
            temp.GetVersion(rdbms);
            
            // Worked case: an rdbVersionNbr of 9000 is below 9 * 1000 + 1 and fails, while 9001
            // passes.
            if( rdbms.rdbVersionNbr < (9 * 1000 + 1) )
            {
                //version not supported
                result = false;
            }//endif
        }//endelseif
        else if( rdbms.rdbType == 2 )
        {
            SybaseVersion temp = new SybaseVersion( dbc );
            temp.GetVersion(rdbms);
            
            if( rdbms.rdbVersionNbr < (15 * 1000) )
            {
                //version not supported
                result = false;
            }//endif
        }//endelseif
        else if( rdbms.rdbType == 1 )
        {
            MSSQLVersion temp = new MSSQLVersion( dbc );
            temp.GetVersion(rdbms);
            
            if( rdbms.rdbVersionNbr < (9 * 1000 ) )
            {
                //version not supported
                result = false;
            }//endif
        }//endelseif
        
        return result;
    }//isRdbmsSupported
    
    /*
     * isOsAndPlatformSupported
     */
    public static boolean isOsAndPlatformSupported( int computerID )
    {
        String method = "isOsAndPlatformSupported";
        // Starts true, so an OS type with no case in the switch, a null cmpOSVersion, or a
        // GeneralException raised before any change all report the host as supported.
        boolean result = true;

        if( TraceLogger.enableTrace )
        {
            TraceLogger.entry(CLASSNAME, method );
        }//endif
        
        //Check that the OS of the target is supported.
        Connection dbc = Server.getConnection();

        try
        {
            Computer    computer = new Computer();
            // Only the ID is set here; the checks below read cmpOSType, cmpOSVersion and
            // cmpCPUArchitecture from this object after getGuiComputerStats has been called with
            // it.
            computer.cmpID = computerID;
            TStatComputer tStatComp = new TStatComputer( dbc );
            
                if(!tStatComp.getGuiComputerStats(computer))
                {
                    if(TraceLogger.enableTrace)
                    {
                        TraceLogger.traceMessage( 1, CLASSNAME, method,
                                                  "getGuiComputerStats() returned false." );
                        TraceLogger.traceMessage(1, CLASSNAME, method,"Unable to fetch host information.");
                    }//endif
                    
                    // When no stats are found, the host counts as supported only if
                    // checkForCASFabricOnly returns true for this computer.
                    if (tStatComp.checkForCASFabricOnly(computer))
                    {
                        result = true;
                    }//endif
                    else
                    {
                        result = false;
                    }//endelse
                }//endif
                else //have computer
                {
                    String[] versionStringArray = null;
                    int version = -1;
                    int release = -1;
    
                    
                    // A null version string skips every version test and leaves result true.
                    if( computer.cmpOSVersion != null )
                    {
                        try
                        {
                            //Split the version string into its dot separated components
                            versionStringArray = computer.cmpOSVersion.split("\\.");
                            // A string with fewer than two dot-separated parts, for example "10",
                            // is treated as unparseable and makes the method return false.
                            if(versionStringArray.length < 2)
                            {
                                throw new NumberFormatException("Invalid version string.");
                            }//endif
                            // For types 3 and 7 the numbers come from the second and third parts;
                            // for example, "B.11.23" gives version 11 and release 23. With only
                            // two parts, both stay -1.
                            if((computer.cmpOSType == 3 )||(computer.cmpOSType == 7))
                            {
                                if(versionStringArray.length >= 3)
                                {
                                    version = Integer.parseInt(versionStringArray[1]);
                                    release = Integer.parseInt(versionStringArray[2]);
                                }//endif
                            }//endif
                            else
                            {
                                // Other types take the version from the first part; for example,
                                // "6.1" gives version 6 and, when the release is parsed, release
                                // 1.
                                version = Integer.parseInt(versionStringArray[0]);
                                //the release is not parsed here for these OS types
                                if( (computer.cmpOSType != 5)&&(computer.cmpOSType != 4)&&(computer.cmpOSType != 6) )
                                {
                                    // Types 4, 5 and 6 skip this parse. Types 5 and 6 read the
                                    // second part in their own cases after cutting it at a colon
                                    // or a space, and type 4 is rejected outright. Skipping it
                                    // keeps a second part such as "9 sparc" from forcing an early
                                    // false return here.
                                    release = Integer.parseInt(versionStringArray[1]);
                                }//endif
                            }//endelse
                        } //endtry
                        catch (NumberFormatException nfe)
                        {
                            if( TraceLogger.enableTrace )
                            {
                                TraceLogger.traceMessage( 3, CLASSNAME, method,
                                                          "Error parsing version and release information." );
                                TraceLogger.exception(CLASSNAME, method, nfe);
                                TraceLogger.exit( CLASSNAME, method, false );
                            }//endif
                            
                            // This early return still runs the outer finally, so the connection
                            // goes back to Server. The exit trace is written here because the one
                            // at the end of the method is bypassed.
                            return false;
                        }//endcatch

                        switch( computer.cmpOSType )
                        {
                            case 2:
                                /*
                                 * AIX is supported from 5.3, 6.1 and 7.1 on
                                 */
                                result = false;
                                
                                // Accepted when version is 5 with release 3 or more, or version 6
                                // or 7 with release 1 or more. For example, 5.2 fails, 6.1 passes,
                                // and any other version, such as 8.0, fails.
                                if( (version == 5) &&
                                    (release >= 3) )
                                {
                                    result = true;
                                }//endif
                                else if( (version == 6) &&
                                         (release >= 1) )
                                {
                                    result = true;
                                }//endelseif
                                else if( (version == 7) &&
                                         (release >= 1) )
                                {
                                    result = true;
                                }//endelseif
                                else
                                {
                                    if( TraceLogger.enableTrace )
                                    {
                                        TraceLogger.traceMessage( 1, CLASSNAME, method,
                                                                  "Unsupported version of AIX:" + version + "." + release );
                                    }//endif
                                }//endelse
                                
                                break;
                            case 3:
                            case 7:
                                /*
                                 * HP-UX is supported on non-RISC CPUs
                                 * if the version is 11.23 or above
                                 */
                                result = false;
                                
                                // An architecture value of 4 rejects the host before the version
                                // is looked at.
                                if( computer.cmpCPUArchitecture == 4 ) //CPU_ARCH_RISC (4) is not supported
                                {
                                    //HPUX on RISC is not supported
                                    if( TraceLogger.enableTrace )
                                    {
                                        TraceLogger.traceMessage( 1, CLASSNAME, method,
                                                                  "HPUX on RISC is not supported.");
                                    }
                                }//endif
                                else
                                {
                                    // Versions above 11 pass with any release. Version 11 needs
                                    // release 23 or more, so 11.31 passes and 11.11 fails. Lower
                                    // versions fail, including the -1 left by a two-part string.
                                    if( version <= 11 )
                                    {
                                        if((version == 11)&&(release >= 23))
                                        {
                                            result = true;
                                        }//endif
                                        else
                                        {
                                            if( TraceLogger.enableTrace )
                                            {
                                                TraceLogger.traceMessage( 1, CLASSNAME, method,
                                                                          "Unsupported version of HPUX:" + version + "." + release );
                                            }//endif
                                        }//endelse
                                    }//endif
                                    else
                                    {
                                        result = true;
                                    }//endelse
                                }//endelse
                                
                                break;

                            case 4:
                                /*
                                 * Windows NT and below are definitely out
                                 */
                                result = false;

                                if( TraceLogger.enableTrace )
                                {
                                    TraceLogger.traceMessage( 1, CLASSNAME, method, "Windows NT and below are not supported." );
                                }//endif

                                break;

                            case 5:
                                /*
                                 * Windows version 6 is supported
                                 */
                                result = false;
                                
                                // Version 6 passes without a minor check, version 5 needs a minor
                                // of 2 or more, and any other version fails.
                                if (version == 6)
                                {
                                    result = true;
                                }//endif
                                /*
                                 * Windows version 5 is supported from 5.2 on
                                 */
                                else if (version == 5)
                                {
                                    int minor = 0;
                                    int tmpIdx = 0;
                                    
                                    try
                                    {
                                        /*
                                         * Determine the minor version of the OS version.
                                         * First, see if there's a colon present.
                                         */
                                        tmpIdx = versionStringArray[1].indexOf( ":" );
                                        // When the second part holds a colon, the trimmed text
                                        // before it is the minor, so "5.2 : x" gives 2. Without a
                                        // colon, the whole second part must be an integer, so
                                        // "5.2" gives 2, while "5.x" throws and returns false.
                                        if( tmpIdx != -1 )
                                        {
                                            //there was a colon, so parse the trimmed
                                            //text preceding it.
                                            String spLvl = versionStringArray[1].substring( 0, tmpIdx ).trim();
                                            
                                            //Parse the integer value (this will be OS minor version)
                                            minor = Integer.parseInt( spLvl );
                                            
                                            if(minor >= 2) //5.2 is the minimum supported
                                            {
                                                result = true;
                                            }//endif
                                        }//endif (colon present)
                                        else  //no colon present - just parse int version
                                        {
                                            minor = Integer.parseInt( versionStringArray[1] );
                                        }//endelse
                                        
                                        if( minor >= 2 )
                                        {
                                            result = true;
                                        }//endif
                                    } //endtry
                                    catch( NumberFormatException nfe )
                                    {
                                        if( TraceLogger.enableTrace )
                                        {
                                            TraceLogger.traceMessage( 3, CLASSNAME, method,
                                                                      "Error parsing 'minor' component." );
                                            TraceLogger.exception( CLASSNAME, method, nfe );
                                            TraceLogger.exit( CLASSNAME, method, false );
                                        }//endif
                                        
                                        // As with the earlier early return, the outer finally
                                        // still hands the connection back.
                                        return false;
                                    }//endcatch
                                }//endelseif
                                else
                                {
                                    if( TraceLogger.enableTrace )
                                    {
                                        TraceLogger.traceMessage(  1, CLASSNAME, method,
                                                  "Unsupported version of Windows:" + version );
                                    }//endif
                                }//endelse
                                
                                break;

                            case 6:
                                /*
                                 * Solaris is supported on the SPARC platform if the release is 5.9 and above
                                 */
                                result = false;
                                
                                // Only an architecture value of 3 goes on to the version test; any
                                // other value fails.
                                if( computer.cmpCPUArchitecture != 3 ) //CPU_TYPE_SPARC (3) is the only supported CPU type; skip it if it's not SPARC
                                {
                                    //Solaris non-SPARC CPU type is not supported
                                    if( TraceLogger.enableTrace )
                                    {
                                        TraceLogger.traceMessage( 1, CLASSNAME, method,
                                                                  "Solaris non-SPARC is not supported." );
                                    }//endif
                                }//endif
                                else
                                {
                                    int spaceIdx = 0;
                                    
                                    try
                                    {
                                        // The release is parsed from the second part. When it
                                        // contains a space, the number before the space is used,
                                        // for example "9 sparc" gives 9. Without a space, the
                                        // whole second part is parsed.
                                        spaceIdx = versionStringArray[1].indexOf( " " );
                                        if( spaceIdx != -1 )
                                        {
                                            // the release is the number preceding the space
                                            release = Integer.parseInt( versionStringArray[1].substring( 0, spaceIdx ).trim() );
                                        }//endif
                                        else
                                        {
                                            release = Integer.parseInt( versionStringArray[1].trim() );
                                        }//endelse
                                    } //endtry
                                    catch (NumberFormatException nfe)
                                    {
                                        if( TraceLogger.enableTrace )
                                        {
                                            TraceLogger.traceMessage(  3, CLASSNAME, method,
                                                                       "Error parsing 'release' component." );
                                            TraceLogger.exception(CLASSNAME, method, nfe);
                                            TraceLogger.exit( CLASSNAME, method, false );
                                        }//endif
                                        
                                        return false;
                                    }//endcatch
                                    
                                    // The version still comes from the first part parsed earlier,
                                    // so "5.10" gives 5 and 10 and passes, while "5.8" fails.
                                    if( (version == 5) &&
                                        (release >= 9) )
                                    {
                                        result = true;
                                    }//endif
                                    else
                                    {
                                        if( TraceLogger.enableTrace )
                                        {
                                            TraceLogger.traceMessage( 1, CLASSNAME, method, "Unsupported version of Solaris:" + version + "." + release );
                                        }//endif
                                    }//endif
                                }//endelse
                                
                                break;
                                
                            default:
                                // OS types without a case here keep result true.
                                break;
                        }//endswitch
                    }//endif version string not null
                    else
                    {
                        if( TraceLogger.enableTrace )
                        {
                            TraceLogger.traceMessage( 3, CLASSNAME, method,
                                                      "cmpOSVersion is null for computer ID: " + computerID );
                        }//endif
                    }//endelse
                }//endelse have computer
        }//endtry
        catch( com.syrerio.itsrm.common.GeneralException e )
        {
            // The exception is only logged; result keeps whatever value it had reached.
            TraceLogger.exception( CLASSNAME, method, e );
        }
        finally
        {
            // Reached on every path, including the early returns inside the try.
            Server.returnConnection( dbc );
        }
        
        if( TraceLogger.enableTrace )
        {
            TraceLogger.exit( CLASSNAME, method, result );
        }//endif
        
        return result;
    }//isOsAndPlatformSupported
    
    /*
     * hasUnsupportedJobsScheduled
     */
    public static boolean hasUnsupportedJobsScheduled( int computerID )
    {
        String method = "hasUnsupportedJobsScheduled";
        // Starts false. A row from any of the three queries below, or an SQLException, makes it
        // true, and the caller then sets an unsupported-job warning or error.
        boolean result = false;
        
        // The first query looks for schedules of job type 'G' or 'L' attached to this computer's
        // own resource_id with resource_type 1.
        String sqlComp = "select a.resource_id from t_schedule s left join t_res_attribute a on a.attribute_id = s.schedule_id where s.job_type in ('G', 'L') and a.resource_type = 1 and a.resource_id = " + computerID;
        // The second query follows t_group2res to find the same job types on schedules attached to
        // a group (resource_type 0) that contains this computer.
        String sqlGroups = "select g.resource_id from (t_schedule s left join t_res_attribute a on a.attribute_id = s.schedule_id) left join t_group2res g on g.group_id = a.resource_id where s.job_type in ('G', 'L') and resource_type = 0 and g.resource_id = " + computerID;
        // The third query looks for file systems of type 12 or 13 whose scanning computer is this
        // one.
        String sqlFS = "select scanning_comp_id from t_res_filesystem where filesystem_type in (12, 13) and scanning_comp_id = " + computerID;
        
        Connection dbc = Server.getConnection();
        Statement statement = null;
        
        try
        {
            // One Statement serves all three queries. Closing it in finally also closes any
            // ResultSet that an exception left open, as JDBC specifies.
            statement = dbc.createStatement();
            ResultSet rs = statement.executeQuery(sqlComp);
            if (rs.next())
            {
                result = true;
                TraceLogger.traceMessage( 2, CLASSNAME, method, "There is at least one unsupported job defined for this computer. computerID = " + computerID );
            }//endif
            rs.close();
            rs = null;
            
            // Skipped once an earlier query has found a row, so at most one trace line is written
            // per call.
            if (!result)
            {
                rs = statement.executeQuery(sqlGroups);
                if (rs.next())
                {
                    result = true;
                    TraceLogger.traceMessage( 2, CLASSNAME, method, "There is at least one unsupported job defined for a monitoring group of which this computer is a member. computerID = " + computerID );
                }//endif
                rs.close();
                rs = null;
            }//endif
            
            if (!result)
            {
                //A computer that scans a NetWare file system is treated as
                //having an unsupported job
                rs = statement.executeQuery(sqlFS);
                if (rs.next())
                {
                    result = true;
                    TraceLogger.traceMessage( 2, CLASSNAME, method, "This computer is responsible for scanning a NetWare file system. computerID = " + computerID );
                }//endif
                rs.close();
                rs = null;
            }//endif
        }//endtry
        catch(SQLException e)
        {
            //Treat a database error as an unsupported job
            result = true;
            
            // The exception is logged after result has been set to true, so a database failure
            // blocks migration unless force is set.
            TraceLogger.exception(CLASSNAME, method, e);
        }//endcatch
        finally
        {
            if (statement != null)
            {
                try{statement.close();} catch (Exception e) {}
            }//endif
            if (dbc != null) { Server.returnConnection(dbc); }
        }//endfinally
        
        return result;
    }//hasUnsupportedJobsScheduled
    
    
    /*
     * getPorts returns the agent ports registered for the computer
     */
    public Vector<Integer> getPorts(int computerID)
    {
        String method = "getPorts";
        // Returned empty when the computer has no agent rows or the query fails at once, and the
        // CAS loop then tries no port.
        Vector<Integer> result = new Vector<Integer>();
        
        TraceLogger.entry(CLASSNAME, method);
        
        Connection dbc = null;
        PreparedStatement prepStatement = null;
        ResultSet resultSet = null;
        
        try
        {
            dbc = Server.getConnection();
            // UNION ALL keeps duplicates, so a port listed in both tables appears twice. Without
            // an ORDER BY, the order in which the CAS loop tries the ports is not fixed.
            prepStatement = dbc.prepareStatement("select da.port_number as port from T_RES_AGENT da "+
                                                 "where da.COMPUTER_ID = ? " +
                                                 "UNION ALL " +
                                                 "select dv.port as port from T_RES_DEVICE_AGENT dv "+
                                                 "where dv.host_id = ?");
            // The same computer ID fills both placeholders: COMPUTER_ID in the first table and
            // host_id in the second.
            prepStatement.setInt(1, computerID);
            prepStatement.setInt(2, computerID);
            
            // execute returns true when its first result is a ResultSet, which a select produces;
            // only then are rows read.
            if(prepStatement.execute())
            {
                resultSet = prepStatement.getResultSet();
                
                while(resultSet != null && resultSet.next() )
                {
                    // The column is read by its alias "port", which both halves of the union
                    // share.
                    result.add(resultSet.getInt("port"));
                }//endwhile
            }//endif
        }//endtry
        catch(SQLException e)
        {
            // Ports read before the exception stay in the returned vector, so the CAS step may try
            // a partial list.
            TraceLogger.exception(CLASSNAME, method, e);
        }//endcatch
        finally
        {
            if(resultSet != null)
            {
                try {resultSet.close();} catch (Exception e) {}
            }//endif
            
            if(prepStatement != null)
            {
                try {prepStatement.close();} catch (Exception e) {}
            }//endif
            
            if(dbc != null) {Server.returnConnection(dbc);}
        }//endfinally
        
        TraceLogger.exit(CLASSNAME, method);
        return result;
    }//getPorts
    
}//SraMigrationVerificationHndlr
