/*
 * Migrates agents on remote computers by draining a shared queue of targets, one target at a time
 * per worker, and recording each target's outcome in a shared status table keyed by computer ID. A
 * static set of computer IDs, guarded by a mutex, keeps two workers off the same computer: a
 * target is marked before work starts and unmarked when the work ends, except after a CAS
 * migration has been started. Depending on the options, the migration files are either pushed and
 * prepared through OSGi service proxies on the remote common agent (the inner CAS deployment
 * class), or copied, unzipped, made executable and run over an RXA connection. Every step returns
 * a boolean, and each later step runs only while the earlier ones succeeded.
 */
package com.syrerio.itsrm.server;

import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.tivoli.remoteaccess.OSInfo;
import com.ibm.tpc.migration.sra.SraMigrationViaCas;
import com.ibm.tpc.migration.sra.data.SRAMigrationTarget;
import com.ibm.srm.dc.common.sra.client.ExecResult;
import com.ibm.srm.dc.common.sra.client.RXAAdapter;
import com.syrerio.agent.connector.client.OSGIServiceProxyFactory;
import com.syrerio.agent.deployer.DeployerService;
import com.syrerio.agent.deployer.client.DeployerClient;
import com.syrerio.itsrm.TStorm.gui.SraMigrationOptionsData;
import com.syrerio.itsrm.TStorm.server.svp.ScheduledSraMigration;
import com.syrerio.itsrm.TStorm.server.svp.ScheduledSraMigration.AsyncResultsUtil;
import com.syrerio.itsrm.TStorm.server.svp.ScheduledSraMigration.MigrationStatus;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.Encrypt;
import com.syrerio.itsrm.common.TSThread;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.DeviceLogWrapper;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Queue;
import java.util.Vector;

/**
 * Each instance is one worker. Several workers can share the same queue and status table, and run
 * returns as soon as the queue is empty.
 */
public class SraMigrationThread extends TSThread 
{
    /**
     * Class label passed to every trace call in the outer class. The inner CAS class declares its
     * own CLASSNAME, which shadows this one inside it.
     */
    public static final String CLASSNAME = "SraMigrationThread";

    // this shared resource is a queue of targets. The migration threads will
    // remove targets from the queue until there are no more targets left.
    Queue<SRAMigrationTarget> migrationQueue;
    /**
     * Identify the schedule run being processed. runNumber also names the thread, and both values
     * are sent to the remote side in the CAS options string.
     */
    int scheduleID, runNumber;
    
    // holds the status for each machine being migrated.
    Hashtable<Integer, AsyncResultsUtil> migrationStatus;

    
    // options used when starting the migration
    SraMigrationOptionsData options = null;

    // max amount of time (30 minutes) allowed for agent migration.
    public static final long MAX_ELAPSED_TIME = 1800000;

    // A static holder is used to track which machines have already had migration
    // started on them.
    private static final Object MIGRATION_IN_PROGRESS_MUTEX = new Object();
    /**
     * Static, so it is shared by every worker in the JVM, including workers of other schedule
     * runs. It is read and changed only inside updateMigrationInProgress while holding
     * MIGRATION_IN_PROGRESS_MUTEX. An ID is added only when it is absent, so the vector never
     * holds duplicates.
     */
    private static Vector<Integer> computersWithMigrationInProgress = new Vector<Integer>();
   
    /**
     * Locations of the common agent registry file that getCommonAgentParentDir fetches over RXA.
     * The Program Files (x86) variant is used when the remote Windows reports that it is 64-bit.
     */
    public static final String CA_REG_WIN = "C:\\Program files\\Tivoli\\ep.reg";
    public static final String CA_REG_WIN_WOW = "C:\\Program Files (x86)\\Tivoli\\ep.reg";
    public static final String CA_REG_UNIX =  "/opt/tivoli/ep.reg";

    /**
     * Three-step contract that run calls in the order copy, prepare, start. A false return at any
     * step stops the chain, and run then records ERROR.
     */
    private interface MigrationDeployment
    {
        boolean copyMigrationImage(SRAMigrationTarget target);
        boolean prepareMigrationImage(SRAMigrationTarget target);
        boolean startMigration(SRAMigrationTarget target, int scheduleID, int runNumber, SraMigrationOptionsData options);
    }
    
    /**
     * The arguments are stored as references and are not copied, so all workers built with the
     * same queue and table share them. Because several workers poll the queue at once, it has to
     * be a thread-safe Queue. migrationStatus must hold an entry for every queued computer ID,
     * since run calls setMigrationStatus on the looked-up value without a null check.
     */
    public SraMigrationThread(Queue<SRAMigrationTarget> migrationQueue, int scheduleID, int runNumber, Hashtable<Integer, AsyncResultsUtil> migrationStatus, SraMigrationOptionsData options)
    {
        // Thread name comes from the run number. For example, run 7 gives "SRAMigration_7" for
        // every worker of that run.
        super("SRAMigration_" + runNumber);
        this.migrationQueue = migrationQueue;
        this.scheduleID = scheduleID;
        this.runNumber = runNumber;
        this.migrationStatus = migrationStatus;
        this.options = options;
    }
    
    /**
     * Takes targets until poll returns null. For each target it claims the computer, refreshes the
     * target data, and then either marks an already upgraded agent as SUCCESS or migrates it
     * through CAS or RXA.
     */
    public void run()
    {
        // A fixed label used only in trace output.
        String method = "SraMigrationThread(Queue<SraMigrationTarget> migrationQueue)";
        TraceLogger.entry(CLASSNAME, method);
        
        SRAMigrationTarget target = null;

        // The loop exits only when the queue is empty, so a worker started on an empty queue
        // returns at once. No exception is caught here, so an unchecked exception thrown by any
        // step ends this worker's loop.
        while (true)
        {
        	// get a target off of the queue
            target = migrationQueue.poll();
            
            if(target == null)
            {
                // there are no more targets to migrate
                break;
            }
            
            // used to store the migration status for the target.
            AsyncResultsUtil asyncResultsUtil = migrationStatus.get(target.getComputerID());

            // make sure no other migration thread is already working on this target
            if( !updateMigrationInProgress(target.getComputerID(), true) )
            {
                // migration is already in progress on this host
                SRAMigrationHndlr.updateTargetData(target); 
                // Another worker holds the mark for this computer. The status becomes WARNING, and
                // the mark is left alone because it belongs to that other worker.
                MessageLog.logMessage("SRV1022W", target.getTargetHostname());
                TraceLogger.traceMessage(1, CLASSNAME, method, "migration is already in progress on " + 
                        target.getTargetIpAddress() + ".");
                asyncResultsUtil.setMigrationStatus(MigrationStatus.WARNING);
            }
            else
            {
                // This runs before isMigrationRequired is read, so that check sees whatever this
                // call sets on the target.
                SRAMigrationHndlr.updateTargetData(target); 
                // skip targets whose agent has already been upgraded
                if (!target.isMigrationRequired())
                {
                    MessageLog.logMessage("SRV1023W", target.getTargetHostname());
                    TraceLogger.traceMessage(1, CLASSNAME, method, "The agent on " + 
                            target.getTargetIpAddress() + " has already been upgraded.");
                    // An already upgraded agent counts as SUCCESS. The mark is released at once
                    // because no remote work was started.
                    asyncResultsUtil.setMigrationStatus(MigrationStatus.SUCCESS);
                    updateMigrationInProgress(target.getComputerID(), false);
                    
                }
                else
                {
                    // RUNNING is set before any deployment work, so the status table shows the
                    // target as active while files are being copied.
                    asyncResultsUtil.setMigrationStatus(MigrationStatus.RUNNING);
                    
                    // The option chooses the transport. The CAS branch talks to OSGi services on
                    // the remote agent, and the RXA branch copies and runs files over a
                    // remote-access connection.
                    if(options.isDeploymentUsingCas())
                    {
                    	// configure CAS if it isn't already
                    	try
                    	{
                    		// SSL settings are read from the config directory under the server
                    		// home directory. A failure here is only traced, and the deployment
                    		// still goes ahead.
                    		OSGIServiceProxyFactory.setSSLConfiguration(Server.gethomeDirectory() 
                    				+ File.separator + "config" + File.separator + "ep_manager.config");
                    	}
                    	catch(Exception e)
                    	{
                    		TraceLogger.exception(CLASSNAME, method, e);
                    	}
                    	
                    	
                    	// A new deployment object is created for each target. It keeps no state
                    	// between its three calls; each call fetches its own service proxy.
                    	MigrationDeployment deploymentUtil = new CasMigrationDeployment();
                        
                        // deploy the migration image via CAS.
                        if(deploymentUtil.copyMigrationImage(target))
                        {
                            // prepare the migration image for execution
                            if(deploymentUtil.prepareMigrationImage(target))
                            {
                                // start the migration
                                if(!deploymentUtil.startMigration(target, scheduleID, runNumber, options))
                                {
                                    // After a failed start the status is ERROR and the mark is
                                    // released. After a successful start, this method neither
                                    // changes the RUNNING status nor clears the mark; both are
                                    // left for a later call of updateMigrationInProgress with
                                    // false.
                                    asyncResultsUtil.setMigrationStatus(MigrationStatus.ERROR);
                                    updateMigrationInProgress(target.getComputerID(), false);
                                }
                            }
                            else
                            {
                                // unable to prepare the migration image for execution.
                                asyncResultsUtil.setMigrationStatus(MigrationStatus.ERROR);

                                // since we won't be getting a completed request from the agent remove
                                // the tracker for this machine.
                                updateMigrationInProgress(target.getComputerID(), false);
                            }
                        }
                        else
                        {
                            // set status for the migration.
                            asyncResultsUtil.setMigrationStatus(MigrationStatus.ERROR);
                            
                            // since we won't be getting a completed request from the agent remove
                            // the tracker for this machine.
                            updateMigrationInProgress(target.getComputerID(), false);
                        }
                    }
                    // else try to use RXA to migrate the agents
                    else
                    {
                        // migrateViaRXA sets ERROR, WARNING or SUCCESS itself. The whole RXA run
                        // finishes inside that call, so the mark is released right after it,
                        // whatever the outcome.
                        migrateViaRXA(scheduleID, target, options);
                        updateMigrationInProgress(target.getComputerID(), false);
                    }
                }
            }
        }
    }
    
    /**
     * A non-static inner class, so it can call the outer getPathToFileOnServer to find source
     * files on the server.
     */
    private class CasMigrationDeployment implements MigrationDeployment
    {
        /**
         * Shadows the outer CLASSNAME, so traces from this class carry the inner name.
         */
        public static final String CLASSNAME = "CasMigrationDeployment";

        // copy the needed files for the migration to the remote machine using cas.
        public boolean copyMigrationImage(SRAMigrationTarget target)
        {
            // Pushes files in a fixed order: agent, probe, certs, guid, then redist.bat and
            // redist.exe on Windows only, then migration.zip, and last migrationBundle.jar. Each
            // push is guarded by the previous result, so the first failure skips the rest. For
            // example, if certs.zip is missing on the server, guid.zip and everything after it are
            // skipped and SRV0989E is logged.
            boolean result = false;

            // The trace label differs from the method name.
            String method = "copyFiles";
            
            String[] argNames = {"target"};
            String[] argValues = new String[1];
            
            // Only the IP address appears in the entry trace.
            argValues[0] = target.getTargetIpAddress();
            
            TraceLogger.entryChain(CLASSNAME, method, argNames, argValues);
            MessageLog.logMessage("SRV0974I", target.getTargetHostname());
            
            // The first push runs unconditionally and seeds result for the chain that follows.
            result = pushAgentFile("agent.zip", target);

            if(result)
            {
                result = pushAgentFile("probe.zip", target);
            }
            if(result)
            {
                result = pushAgentFile("certs.zip", target);
            }
            if (result)
            {
                result = pushAgentFile("guid.zip", target);
            }
            // Windows is decided from the OS type stored on the target. The RXA path instead asks
            // the remote machine through the adapter.
            if(Constants.isWindows(target.getOsType()))
            {
                // copy the redist.* files to remote machine.
                if(result)
                {
                    result = pushAgentFile("redist.bat", target);
                }
                if (result)
                {
                	result = pushAgentFile("redist.exe", target);
                }
            }
            // copy the migration zip.
            if(result)
            {
                result = pushAgentFile("migration.zip", target);
            }
            
            // copy the migrationBundle to remote machine via cas
            if(result)
            {
                // Must be pushed before prepareMigrationImage runs, because startMigrationBundle
                // installs it from tmpSraMigration under the agent base directory.
                result = pushAgentFile("migrationBundle.jar", target);
            }

            // log the result
            if(result)
            {
                MessageLog.logMessage("SRV0971I", target.getTargetHostname());
            }
            else
            {
                MessageLog.logMessage("SRV0989E", target.getTargetHostname());
            }

            TraceLogger.exitChain(CLASSNAME, method, result);
            return result;
        }

        // unzips needed resources for migration
        public boolean prepareMigrationImage(SRAMigrationTarget target)
        {
            // First starts the migration bundle, then gets a proxy to its SraMigrationViaCas
            // service. It clears leftovers of an earlier attempt, unzips four archives and moves
            // the remaining files. Every remote step passes tmpSraMigration as both the source and
            // the target directory.
            String method = "prepareMigrationImage";
            String[] argName = {"target"};
            String[] argValue = new String[1];
            
            argValue[0] = target.getTargetIpAddress();

            TraceLogger.entryChain(CLASSNAME, method, argName, argValue);
            
            // This initial value is replaced at once by the result of startMigrationBundle.
            boolean result = true;
            
            MessageLog.logMessage("SRV0972I", target.getTargetHostname());
          
            SraMigrationViaCas migrationViaCas= null;
            
            // start the migration bundle within the remote machine so that its
            // service can be used.
            result = startMigrationBundle(target);
          
            if (result)
            {
                // get a proxy to the migration service of the started bundle
                try
                {
                    // The proxy is looked up by the target's IP address and CAS port. Any
                    // Throwable leaves the proxy null, which the check below turns into a failure.
                    migrationViaCas = (SraMigrationViaCas) OSGIServiceProxyFactory.getProxy(target.getTargetIpAddress(), 
                            target.getTargetCasPort(), SraMigrationViaCas.class);
                }
                catch (Throwable e)
                {
                    TraceLogger.exception(CLASSNAME, method, e);
                }

                // A null proxy sets result to false, so every later step in this method is
                // skipped.
                if (migrationViaCas == null)
                {
                    // there was a problem and the service can't be contacted
                    TraceLogger.traceMessage(1, CLASSNAME, method, "Failed to connect to " + SraMigrationViaCas.class.getCanonicalName() + " service");
                    result = false;
                }
            }
            
            // do a quick cleanup if needed for a previous failed migration.
            if(result)
            {
                // The cleanup result is ignored, so the unzips go ahead even when the cleanup
                // reports false.
                cleanupFailedMigration(migrationViaCas);
            }

            // unzip the agent image zip
            if(result)
            {
                // Unzips run in the order agent, migration, certs, probe. guid.zip is not
                // unzipped; it is only moved further down.
                result = unzipFileOnRemoteMachine(migrationViaCas, "agent.zip", "tmpSraMigration", "tmpSraMigration");
            }
            // unzip migration file.
            if(result)
            {
                result = unzipFileOnRemoteMachine(migrationViaCas, "migration.zip", "tmpSraMigration", "tmpSraMigration");
            }
            // unzip the certs.zip
            if(result)
            {
                result = unzipFileOnRemoteMachine(migrationViaCas, "certs.zip", "tmpSraMigration", "tmpSraMigration");
            }
            if(result)
            {
                result = unzipFileOnRemoteMachine(migrationViaCas, "probe.zip", "tmpSraMigration", "tmpSraMigration");
            }
            if(result)
            {
                // Moves run after all the unzips. Per the helper's parameters, the source is read
                // under the CA directory and the target is under the CA parent directory.
                result = moveFileOnRemoteMachine(migrationViaCas, "agent.zip", "tmpSraMigration", "tmpSraMigration");
            }
            // move the probe image zip up to the ca directory
            if(result)
            {
                result = moveFileOnRemoteMachine(migrationViaCas, "probe.zip", "tmpSraMigration", "tmpSraMigration");
            }
            // move the certs.zip to the CA directory
            if(result)
            {
                result = moveFileOnRemoteMachine(migrationViaCas, "certs.zip", "tmpSraMigration", "tmpSraMigration");
            }
            // move the guid.zip to the CA directory
            if (result)
            {
                result = moveFileOnRemoteMachine(migrationViaCas, "guid.zip", "tmpSraMigration", "tmpSraMigration");
            }
            
            // only on Windows
            if(Constants.isWindows(target.getOsType()))
            {
                // move the redist files up to the CA directory
                if(result)
                {
                    result = moveFileOnRemoteMachine(migrationViaCas, "redist.bat", "tmpSraMigration", "tmpSraMigration");
                }
                if(result)
                {
                    result = moveFileOnRemoteMachine(migrationViaCas, "redist.exe", "tmpSraMigration", "tmpSraMigration");
                }
            }
            
            // log the result
            if(result)
            {
                // SRV0973I is logged only when every step succeeded; any failure logs SRV0990E.
                MessageLog.logMessage("SRV0973I", target.getTargetHostname());
            }
            else
            {
                MessageLog.logMessage("SRV0990E", target.getTargetHostname());
            }

            TraceLogger.exitChain(CLASSNAME, method, result);
            return result;
        }
        
        // start the migration on the remote machine.
        public boolean startMigration(SRAMigrationTarget target, int scheduleID, int runNumber, SraMigrationOptionsData options)
        {
        	// The whole body is wrapped in a catch of Throwable, so any failure, including a
        	// runtime exception from the remote call, yields false.
        	boolean result = false;
        	String method = "startMigration";
        	
        	try
        	{
	        	String[] argName = {"target"};
	            String[] argValue = new String[1];
	            
	            argValue[0] = target.getTargetIpAddress();
	 
	            // entryChain is inside the try block. When an exception is thrown, exitChain is
	            // skipped and only the exception is traced.
	            TraceLogger.entryChain(CLASSNAME, method, argName, argValue);
	
	            MessageLog.logMessage("SRV0987I", target.getTargetHostname());
	            
	            SraMigrationViaCas migrationViaCas = null;
	            
	            try
	            {
	                // A fresh proxy is fetched here rather than reusing the one from
	                // prepareMigrationImage. The cast is applied only to a non-null result.
	                Object obj = OSGIServiceProxyFactory.getProxy(target.getTargetIpAddress(), target.getTargetCasPort(), SraMigrationViaCas.class);
	                if(obj != null)
	                {
	                    migrationViaCas = (SraMigrationViaCas)obj;
	                }
	            }
	            catch(Exception e)
	            {
	                TraceLogger.exception(CLASSNAME, method, e);
	            }
	            
	            
	            // if we weren't able to talk to the service then do not continue.
	            if(migrationViaCas != null)
	            {
	            	// Create a comma separated string of the integers.
	            	StringBuffer migrationOptions = new StringBuffer();
	            	// Builds "scheduleID,runNumber,computerID," with a trailing comma. For
	            	// example, schedule 12, run 3 and computer 45 give "12,3,45,".
	            	migrationOptions.append(scheduleID);
	            	migrationOptions.append(",");
	            	migrationOptions.append(runNumber);
	            	migrationOptions.append(",");
	            	migrationOptions.append(target.getComputerID());
	            	migrationOptions.append(",");
	            	
	            	// If getServerPort throws a NullPointerException, serverPort stays null and is
	            	// passed on as null.
	            	String serverPort = null;
	            	try
	            	{
	            		serverPort = Integer.toString(Server.getServerPort());
	            	}
	            	catch(NullPointerException e)
	            	{
	            		TraceLogger.exception(CLASSNAME, method, e);
	            	}
	
	    			// The daemon variant sends no login user, password, certificate or passphrase;
	    			// only the RXA variant includes them. Both pass the force flag, the optional
	    			// daemon Windows user, the server IPs and the port.
	    			if(options.isRuntimeDaemon())
	            	{
	            		result = migrationViaCas.startDaemonMigration(migrationOptions.toString(), options.isForce(), 
	            				   options.isDaemonWindowsUserEnabled(), 
	            				   options.getDaemonWindowsUser(), options.getDaemonWindowsPasswordAsString(), 
	            				   Server.getServerIPs(), serverPort);
	            	}
	            	else
	            	{
			            // actual migration is started here
		                result = migrationViaCas.startRXAMigration(migrationOptions.toString(), options.getUser(), 
		                		   options.getPasswordAsString(), options.getCertificate(), 
		                		   options.getPassphraseAsString(), options.isForce(), 
		                		   options.isDaemonWindowsUserEnabled(), options.getDaemonWindowsUser(), 
		                		   options.getDaemonWindowsPasswordAsString(), Server.getServerIPs(), serverPort);
	            	}
	            }
	
	            // Reached only when nothing above threw. result stays false if the proxy could not
	            // be obtained.
	            TraceLogger.exitChain(CLASSNAME, method, result);
        	}
        	catch (Throwable t)
        	{
        	    TraceLogger.exception(CLASSNAME, method, t);
        	}
            
        	return result;
        }
        
        // push a file to the TPCAgent.
        public boolean pushAgentFile(String fileName, SRAMigrationTarget target)
        {
        	// The source is looked up in the server's agent source directory for the target's OS
        	// and CPU architecture. It is pushed into tmpSraMigration on the remote agent under
        	// the same file name. A missing local file is traced and returns false without any
        	// remote call.
        	String method = "pushAgentFile";
            boolean result = false;

            String sourcePath = getPathToFileOnServer(fileName, target);
            File sourceFile = new File(sourcePath);
            
            if(sourceFile.exists())
            {
                // Host and CAS port come from the target, and the remote directory is relative to
                // the agent, matching what startMigrationBundle reads later.
                result = DeployerClient.pushAgentFile(target.getTargetIpAddress(), target.getTargetCasPort(), sourcePath,
                                                      "tmpSraMigration", fileName);

                if(result)
                {
                    TraceLogger.traceMessage(3, CLASSNAME, method, 
                                           fileName + " delivered to " + target.getTargetIpAddress());
                }
                else
                {
                    TraceLogger.traceMessage(1, CLASSNAME, method, 
                                             fileName + " NOT delivered to " + target.getTargetIpAddress() 
                                             + ", " + target.getTargetCasPort());
                }
            }
            else
            {
                TraceLogger.traceMessage(1, CLASSNAME, method, 
                                         fileName + " NOT delivered to " + target.getTargetIpAddress() 
                                         + "\nFile not found: " + sourceFile);
            }
            
            return result;
        }
        
        // starts the migration bundle in the remote machine
        public boolean startMigrationBundle(SRAMigrationTarget target)
        {
            // Binds to the remote DeployerService, removes any earlier SraMigration bundle,
            // installs migrationBundle.jar from tmpSraMigration under the agent base directory,
            // and then starts it. It returns true only if the install and the start both produced
            // a URL.
            String method = "startMigrationBundle";
            TraceLogger.entry(CLASSNAME, method);
      
            boolean result = true;
            
            DeployerService deployerService = null;
            
            // bind to the deployer service
            try
            {
                deployerService = (DeployerService) OSGIServiceProxyFactory.getProxy(target.getTargetIpAddress(), target.getTargetCasPort(), DeployerService.class);
            }
            catch (Throwable e)
            {
                TraceLogger.exception(CLASSNAME, method, e);
            }
            
            // if there was a problem getting the service then there is no need to continue.
            if(deployerService == null)
            {
                TraceLogger.traceMessage(1, CLASSNAME, method, "Failed to get deployer service proxy"); 
                MessageLog.logMessage("SRV0974E", target.getTargetHostname());
                result = false;
            }

            String installedUrl = null;
            
            // TODO: while the catch block will stop an exception from being thrown
            //   it seems that maybe this should not even be done within a try/catch
            try
            {
                // The uninstall is attempted even when result is already false. With a null
                // deployerService the call throws a NullPointerException, which the empty catch
                // absorbs together with any error from a bundle that was not installed.
                deployerService.uninstallBundle("SraMigration");
            }
            catch (Exception e)
            {
            }
            
            if(result)
            {
                StringBuffer fileUrl = new StringBuffer();
                // install the bundle
                try
                {
                    // No separator is added after the base directory. For example, "/opt/ca/"
                    // gives "/opt/ca/tmpSraMigration/migrationBundle.jar".
                    String agentBaseDir = deployerService.getAgentBaseDirectory();
                    fileUrl.append(agentBaseDir);
                    fileUrl.append("tmpSraMigration");
                    fileUrl.append("/migrationBundle.jar");
                    
                    TraceLogger.traceMessage(3, CLASSNAME, method, "Installing bundle " 
                                             + fileUrl.toString() + " in CA at " 
                                             + target.getTargetIpAddress());
                    
                    // The URL returned by the install, not the file URL, is the handle used by
                    // startBundle below. A null return, or an exception that leaves it null, is
                    // treated as failure.
                    installedUrl = deployerService.installBundle(fileUrl.toString());
                }
                catch(Throwable e)
                {
                    TraceLogger.exception(CLASSNAME, method, e);
                }
                
                if(installedUrl == null)
                {
                    TraceLogger.traceMessage(1, CLASSNAME, method, 
                            "Failed to install bundle " + fileUrl.toString() 
                            + " in CA at " + target.getTargetIpAddress());
                    MessageLog.logMessage("SRV0975E", target.getTargetHostname());
                    result = false;
                }
                else
                {
                    TraceLogger.traceMessage(3, CLASSNAME, method, "Installed bundle " 
                                             + installedUrl + " in CA at " + target.getTargetIpAddress());
                }
            }
            
            if(result)
            {
                // Runs only after a successful install, so installedUrl is non-null here. A null
                // return or an exception from startBundle fails the method and logs SRV0976E.
                String startedBundleUrl = null;

                try
                {
                    //start the bundle
                    startedBundleUrl = deployerService.startBundle(installedUrl);
                }
                catch(Throwable e)
                {
                    TraceLogger.exception(CLASSNAME, method, e);
                }

                if(startedBundleUrl == null)
                {
                    TraceLogger.traceMessage(1, CLASSNAME, method, 
                                             "Failed to start bundle " + startedBundleUrl + " in CA at " +
                                             target.getTargetIpAddress());
                    MessageLog.logMessage("SRV0976E", target.getTargetHostname());
                    result = false;
                }
                else
                {
                    TraceLogger.traceMessage(3, CLASSNAME, method, "Started bundle " + 
                                             startedBundleUrl + " in CA at " + target.getTargetIpAddress());
                }
            }

            TraceLogger.exit(CLASSNAME, method);
            return result;
        }
        
        /**
         * Cleans up what a previous failed migration left in the tmpSraMigration directory.
         * @param migrationViaCas the migration service on the remote machine
         * @return true if the operation succeeded
         */
        public boolean cleanupFailedMigration(SraMigrationViaCas migrationViaCas)
        {
            // Passes null as the first argument and the tmpSraMigration directory as the second.
            // Any Throwable from the remote call yields false.
            String method = "cleanupFailedMigration";
            boolean result = false;

            try
            {
                result = migrationViaCas.cleanupFailedMigration(null, "tmpSraMigration");
            }
            catch(Throwable t)
            {
                TraceLogger.exception(CLASSNAME, method, t);
            }
           
            return result;
        }
        
        /**
         * Invokes the unzipFile operation of the MigrationViaCas
         * 
         * @param migrationViaCas the migration service on the remote machine
         * @param file the full filename of a zip file e.g. migration zip
         * @param sourceDirUnderCADir the directory inside the CA directory where file exists e.g. "tmpSraMigration"
         * @param targetDirUnderCAParentDir the directory inside the CA parent directory where the content of file has to be unzipped
         * @return true if the operation succeeded
         */
        public boolean unzipFileOnRemoteMachine(SraMigrationViaCas migrationViaCas, String file, String sourceDirUnderCADir, String targetDirUnderCAParentDir) 
        {
            // The remote unzip is wrapped so that any Throwable becomes false, letting the
            // caller's result chain stop. The trace shows the target as ../dir because it lies
            // under the CA parent directory.
            String method = "unzipFileOnRemoteMachine";
            boolean result = false; //assume failure

            try
            {
                result =  migrationViaCas.unzipFile(file, sourceDirUnderCADir, targetDirUnderCAParentDir);
            }
            catch (Throwable e)
            {
                TraceLogger.exception(CLASSNAME, method, e);
            }

            if (result)
            {
                TraceLogger.traceMessage(3, CLASSNAME, method, "Unzipped file " + file 
                                         + " from " + sourceDirUnderCADir + " to ../" 
                                         + targetDirUnderCAParentDir);
            }
            else
            {
                TraceLogger.traceMessage(1, CLASSNAME, method, "Failed to unzip file " + file 
                                         + " from " + sourceDirUnderCADir 
                                         + " to ../" + targetDirUnderCAParentDir);
            }

            return result;
        }
        
        /**
         * Moves the file to a different location 
         * @param migrationViaCas the migration service on the remote machine
         * @param file the filename
         * @param sourceDirUnderCADir the source directory under CA location
         * @param targetDirUnderCAParentDir the target directory under the CA parent directory
         * @return true if operation succeeded
         */
        public boolean moveFileOnRemoteMachine(SraMigrationViaCas migrationViaCas, String file, String sourceDirUnderCADir, String targetDirUnderCAParentDir)
        {
            // Same wrapping as the unzip helper: any Throwable from the remote move is traced and
            // becomes false.
            String method = "moveFileOnRemoteMachine";
            boolean result = false; //assume failure
            try
            {
                result = migrationViaCas.moveFile(file, sourceDirUnderCADir, targetDirUnderCAParentDir);
            }
            catch (Throwable t)
            {
                TraceLogger.exception(CLASSNAME, method, t);
            }

            if (result)
            {
                TraceLogger.traceMessage(3, 
                                         CLASSNAME, method, "Moved file " + file + " from " + 
                                         sourceDirUnderCADir + " to ../" + targetDirUnderCAParentDir);
            }
            else
            {
                TraceLogger.traceMessage(1, 
                                         CLASSNAME, method, "Failed to move file " + file + " from " 
                                         + sourceDirUnderCADir + " to ../" 
                                         + targetDirUnderCAParentDir);
            }                
            return result;
        }
    }
    
    /**
     * Records or clears the migration-in-progress mark for a computer.
     * 
     * @param computerID
     * @param inProgress
     * @return false if inProgress is true and migration is already in progress for the computer
     */
    public static boolean updateMigrationInProgress(int computerID, boolean inProgress)
    {
        // Four cases, all under the mutex. If the ID is present and inProgress is true, it returns
        // false and nothing changes. If present and false, the ID is removed and it returns true.
        // If absent and true, the ID is added and it returns true. If absent and false, nothing
        // happens and it returns true. For example, two workers claiming computer 45: the first
        // adds it and gets true, and the second gets false until someone releases 45.
        boolean result = true;
        
        // Boxing matters here. Vector.remove(cid) with an Integer picks remove(Object), while
        // passing the raw int would remove by index.
        Integer cid = computerID;
        
        // synchronized since we are poking around in a vector.
        synchronized(MIGRATION_IN_PROGRESS_MUTEX)
        {
            // contains and add form one check-then-act step. Holding the mutex keeps two workers
            // from both seeing the ID as absent.
            if(computersWithMigrationInProgress.contains(cid))
            {
                if(inProgress)
                {
                    // migration is already in progress so don't allow another
                    // one to start.
                    result = false;
                }
                else
                {
                    computersWithMigrationInProgress.remove(cid);
                }
            }
            // migration wasn't already in progress, only add the host if its
            // migration is starting
            else if(inProgress)
            {
                computersWithMigrationInProgress.add(cid);
            }
            
            // nothing to do if not in progress and not already tracked.
        }
        
        return result;
    }
    
    
          
    
    ///////////////////////////////////////////////////////////////////////////////
    // Helper methods
    ///////////////////////////////////////////////////////////////////////////////
    private String getPathToFileOnServer(String fileName, SRAMigrationTarget target)
    {
        // Joins the OS- and architecture-specific source directory with the name, using the
        // server's own separator. For example, "redist.exe" becomes sourceDir + File.separator +
        // "redist.exe".
        String sraSourceDir = NativeAgentUtility.getAgentSourceDirectory(target.getOsType(), target.getCpuArch());
        
        StringBuffer filePath = new StringBuffer(sraSourceDir);
        filePath.append(File.separator);
        filePath.append(fileName);
        
        return filePath.toString();
    }
    
    
    ///////////////////////////////////////////////////////////////////////////////
    // Methods to support migration via RXA.
    ///////////////////////////////////////////////////////////////////////////////
    private void migrateViaRXA(int scheduleID, SRAMigrationTarget target, SraMigrationOptionsData options)
    {
        // Connects over RXA and finds the common agent parent directory from the remote ep.reg. It
        // then creates tmpSraMigration there, pushes the files, unzips archives from the server,
        // makes Agent and Migration executable, and runs Migration. It always cleans up and
        // disconnects at the end. A failed step anywhere sets ERROR in the status table.
        String method = "migrateViaRXA";
        boolean result = true;
       
        // get the directory that contains the common agent
        String caDir = null;

        MessageLog.logMessage("SRV0974I", target.getTargetHostname());
        TraceLogger.traceMessage(3, CLASSNAME, method, "Creating the an RXA connection to " + target.getTargetIpAddress());
        // The adapter is built from the options, with the stored password and passphrase
        // decrypted.
        RXAAdapter rxaAdapter = getRxaAdapter(target.getTargetIpAddress(), target.getTargetHostname(), options);
        
        // connect to the remote device. 
        result = (rxaAdapter.connect() == 0);
                
        // get the common agent directory
        if(result)
        {
            // Runs only after a successful connect. A null return skips the whole copy stage.
            caDir = getCommonAgentParentDir(target.getOsType(), target.getComputerID(), scheduleID, rxaAdapter);
        }
        
        // if we have a ca directory then continue
        if(caDir != null)
        {
            // create the directory where we will place all of our files
            if(result)
            {
                // The directory has to exist before the pushes below write into it.
                result = createAgentDir(caDir, "tmpSraMigration", target, rxaAdapter);
            }
            // agent image zip
            if(result)
            {
                // Pushed in the order agent, certs, guid, probe, then the redist files on Windows.
                // migration.zip and redist.zip are not pushed here; they reach the remote machine
                // only through the unzip stage, which reads every zip again from the server source
                // directory.
                result = pushAgentFile("agent.zip", caDir, "tmpSraMigration", target, rxaAdapter);
            }
            // certs.zip
            if(result)
            {
                result = pushAgentFile("certs.zip", caDir, "tmpSraMigration", target, rxaAdapter);
            }
            // guid.zip
            if(result)
            {
                result = pushAgentFile("guid.zip", caDir, "tmpSraMigration", target, rxaAdapter);
            }
            // probe.zip
            if(result)
            {
                result = pushAgentFile("probe.zip", caDir, "tmpSraMigration", target, rxaAdapter);
            }
            // redist files - Windows only
            if(rxaAdapter.getNAOsInfo().isWindows())
            {
                if(result)
                {
                    result = pushAgentFile("redist.bat", caDir, "tmpSraMigration", target, rxaAdapter);
                }
                if (result)
                {
                	result = pushAgentFile("redist.exe", caDir, "tmpSraMigration", target, rxaAdapter);
                }
            }
            
            // log the result
            if(result)
            {
                MessageLog.logMessage("SRV0971I", target.getTargetHostname());
            }
            else
            {
                MessageLog.logMessage("SRV0989E", target.getTargetHostname());
            }
        }
        
        // The unzip stage is entered only if everything before it succeeded. The inner repeat of
        // the check on result is always true on entry.
        if(result)
        {
            MessageLog.logMessage("SRV0972I", target.getTargetHostname());
            if(result)
            {
                result = unzipAgentFile("agent.zip", caDir, "tmpSraMigration", target, rxaAdapter);
            }
            if(result)
            {
                result = unzipAgentFile("certs.zip", caDir, "tmpSraMigration", target, rxaAdapter);
            }
            if(result)
            {
                result = unzipAgentFile("migration.zip", caDir, "tmpSraMigration", target, rxaAdapter);
            }
            if(result)
            {
                result = unzipAgentFile("probe.zip", caDir, "tmpSraMigration", target, rxaAdapter);
            }
            // only on Windows
            if(rxaAdapter.getNAOsInfo().isWindows())
            {
                if(result)
                {
                    result = unzipAgentFile("redist.zip", caDir, "tmpSraMigration", target, rxaAdapter);
                }
            }
            if(result)
            {
                // Both binaries live under tmpSraMigration/bin and get mode 755. chmodAgentFile
                // adds .exe on Windows targets.
                result = chmodAgentFile("Agent", "755", caDir, "tmpSraMigration", target, rxaAdapter);
            }
            if(result)
            {
                result = chmodAgentFile("Migration", "755", caDir, "tmpSraMigration", target, rxaAdapter);
            }

            if(result)
            {
                MessageLog.logMessage("SRV0973I", target.getTargetHostname());
            }
            else
            {
                MessageLog.logMessage("SRV0990E", target.getTargetHostname());
            }
        }

        if(result)
        {
            // On success execAgentExe records WARNING or SUCCESS itself. A non-zero, non-warning
            // code makes it record ERROR and return false.
            result = execAgentExe("Migration", caDir, "tmpSraMigration", target, rxaAdapter, options);
        }
        if(!result)
        {
            // Covers failures from every stage. After a failed exec this sets ERROR a second time,
            // with no other effect.
            migrationStatus.get(target.getComputerID()).setMigrationStatus(MigrationStatus.ERROR);
        }
        
        // cleanup the files we added
        cleanupAfterRXAMigration(caDir, "tmpSraMigration", target, rxaAdapter);
        
        // Cleanup and disconnect run whatever the outcome, even when connect failed or caDir is
        // null.
        rxaAdapter.disconnect();
    }
    
    private RXAAdapter getRxaAdapter(String ipAddress, String hostname, SraMigrationOptionsData options)
    {  
        // The password and passphrase are held encrypted as char arrays in the options and are
        // decrypted only here. A null array stays null in the adapter.
        String password = null;
        String passphrase = null;
        
        char[] charPassword = options.getPassword();
        if(charPassword != null)
        {
            String encPasswordString = String.valueOf(charPassword);
            if(encPasswordString != null)
            {
                password = Encrypt.decrypt(encPasswordString);
            }
        }
        
        char [] charPassphrase = options.getPassphrase();
        if(charPassphrase != null)
        {
            String encPassphraseString = String.valueOf(charPassphrase);
            if(encPassphraseString != null)
            {
                passphrase = Encrypt.decrypt(encPassphraseString);
            }
        }
        
        
        // The timeout comes from NativeAgentUtility's default, and the tracer is the process
        // tracer. The other arguments are passed through from the options.
        RXAAdapter rxaAdapter = 
                    new RXAAdapter((short)2, ipAddress, hostname, options.getUser(), password, 
                                         options.getCertificate(),passphrase, NativeAgentUtility.getDefaultTimeout(), 
                                         LogAndTraceManager.getProcessTracer());

        return rxaAdapter;
    }

    private String getCommonAgentParentDir(short osType, int computerID, int scheduleID, RXAAdapter rxaAdapter)
    {
        // Picks the ep.reg path for the remote OS and copies the file into
        // serverInputDir/scheduleID_computerID/ep.reg. It reads the file line by line, splitting
        // on '|', and takes the third field as the CA base directory. When that directory exists
        // remotely, its parent becomes the result. It returns null if no line qualifies or if any
        // exception occurs before a result is set.
        String result = null;
        String method = "getCommonAgentParentDir";

        String caRegFile = null;
        if(Constants.isWindows(osType))
        {
        	OSInfo osInfo = null;
        	try
        	{
        		osInfo = rxaAdapter.getOs();
        	}
        	catch (IOException e)
        	{
        		// the OS cannot be read: the 32-bit registry file is taken
        	}
        	// A null osInfo, left by an IOException, falls back to the 32-bit location.
        	if (osInfo != null && osInfo.is64Bit())
        	{
        		caRegFile = CA_REG_WIN_WOW;
        	}
        	else
        	{
        		caRegFile = CA_REG_WIN;
        	}
        }
        else
        {
            caRegFile = CA_REG_UNIX;
        }
        
        // A local directory per schedule and computer, for example inputDir/12_45, so parallel
        // workers never overwrite each other's ep.reg copy.
        StringBuffer outputDirSB = new StringBuffer(SRAClient.getServerInputDirectory());
        outputDirSB.append(File.separator);
        outputDirSB.append(scheduleID);
        outputDirSB.append("_");
        outputDirSB.append(computerID);
        File outputDir = new File(outputDirSB.toString());
        if(!outputDir.exists())
        {
            outputDir.mkdirs();
        }
        
        File localCasRegFile = new File(outputDir, "ep.reg");

        // used to read the reg file
        BufferedReader in = null;
        
        try
        {
            // get ep.reg from the remote machine
            rxaAdapter.getFile(null, caRegFile, localCasRegFile.getAbsolutePath());
            
            // opens the reg file to find the path to the ca
            in = new BufferedReader(new FileReader(localCasRegFile));
            
            // read first line from the reg file
            String line = in.readLine();
            
            // used to determine if the ca parent dir was found
            boolean caParentDirFound = false;
            
            // read through the reg file checking to see if the CA path exists.
            while(line != null && !caParentDirFound)
            {
                String caBaseDir = null;
                String caParentDir = null;
                
                // split takes a regular expression, so the pipe is escaped. Lines with fewer than
                // three fields are skipped. For example, "a|b| /opt/ca/agent " gives
                // "/opt/ca/agent" after trim.
                String[] splitLine = line.split("\\|");
                
                if(splitLine.length >= 3)
                {
                    caBaseDir = splitLine[2].trim();  
                    
                    // check to see if we can find the ca base dir on the remote machine
                    boolean caFound = rxaAdapter.exists(caBaseDir);

                    if (caFound)
                    {
                        char separator = rxaAdapter.getSeparator();
                        
                        if(caFound)
                        {
                            // Only a separator after index 0 counts, so a base directory such as
                            // "/ca", whose only separator is at index 0, yields nothing. For
                            // example, "/opt/ca/agent" gives "/opt/ca".
                            int lastIndexOfSep = caBaseDir.lastIndexOf(separator);
                            
                            // There is at least one path separator in the CA path 
                            if(lastIndexOfSep > 0)
                            {
                                // get the path to the ca parent dir.
                                caParentDir = caBaseDir.substring(0, lastIndexOfSep);
                                
                                // check for trailing slashes: if it is the last character remove it
                                if(lastIndexOfSep == caBaseDir.length() - 1)
                                {
                                    // With a trailing separator, "/opt/ca/agent/" first cuts to
                                    // "/opt/ca/agent" and then to "/opt/ca". Only this branch sets
                                    // caParentDirFound and ends the loop.
                                    lastIndexOfSep = caParentDir.lastIndexOf(separator);
                                    caParentDir = caParentDir.substring(0, lastIndexOfSep);
                                
                                    caParentDirFound = rxaAdapter.exists(caBaseDir);
                                    if(caParentDirFound)
                                    {
                                        result = caParentDir;
                                    }
                                }
                                else
                                {
                                    // no trailing separator, so the substring is already
                                    // the parent directory of the ca.
                                    result = caParentDir;
                                }
                            }
                        }
                    } 
                }
                
                // if we haven't found the ca parent dir then read the next line
                if(!caParentDirFound)
                {
                    line = in.readLine();
                }
            }
        }
        catch(Exception e)
        {
            // Any failure, whether fetching the remote file, opening the local copy or making a
            // remote exists call, is only traced. result keeps whatever a previous line set.
            TraceLogger.exception(CLASSNAME, method, e);
        }
        finally
        {
            try
            {
                // in is still null if the failure happened before the reader was opened.
                if(in != null)
                {
                    in.close();
                }
            }
            catch(Exception e)
            {
                
            }
        }

        return result;
    }
    
    public boolean createAgentDir(String targetDir, String targetSubdir, SRAMigrationTarget target, RXAAdapter rxaAdapter)
    {
        // Builds targetDir, separator, subdir and a trailing separator using the remote machine's
        // separator. For example, "/opt/ca" and "tmpSraMigration" give "/opt/ca/tmpSraMigration/".
        // Exceptions become false.
        String method = "createAgentDir";
        boolean result = false;

        String[] argName = {"targetDir", "targetSubdir", "hostname"};
        Object[] argVaule = {targetDir, targetSubdir, target.getTargetIpAddress()};
        TraceLogger.entryChain(CLASSNAME, method, argName, argVaule);
        try
        {
            StringBuffer targetFile = new StringBuffer(targetDir);
            targetFile.append(rxaAdapter.getSeparator());
            if(targetSubdir != null)
            {
                targetFile.append(targetSubdir);
                targetFile.append(rxaAdapter.getSeparator());
            }
            
            result = rxaAdapter.createDir(targetFile.toString());
        }
        catch(Exception e)
        {
            TraceLogger.exception(CLASSNAME, method, e);
        }
        
        TraceLogger.exitChain(CLASSNAME, method, result);
        return(result);
    }
    
    /**
     * Push a file to the agent via RXA.
     * 
     * @param fileName the file in the agent source directory on the server
     * @param targetDir the directory on the remote machine
     * @param targetSubdir the subdirectory of targetDir, may be null
     * @param target the migration target
     * @param rxaAdapter the RXA connection to the remote machine
     * @return true if the file was copied
     */
    public boolean pushAgentFile(String fileName, String targetDir, 
                                 String targetSubdir, SRAMigrationTarget target, 
                                 RXAAdapter rxaAdapter)
    {
        // The remote path is targetDir, separator, optional subdir and separator, then the file
        // name. The source is always taken from the server's agent source directory.
        String method = "pushAgentFile";
        boolean result = false;
        
        String[] argName = {"fileName", "targetDir", "targetSubdir", "hostname"};
        Object[] argVaule = {fileName, targetDir, targetSubdir, target.getTargetIpAddress()};
        TraceLogger.entryChain(CLASSNAME, method, argName, argVaule);
        
        try
        {
            // For example, on a Windows target with caDir "C:\ca", agent.zip goes to
            // "C:\ca\tmpSraMigration\agent.zip".
            String sourcePath = getPathToFileOnServer(fileName, target);
            StringBuffer targetFile = new StringBuffer(targetDir);
            targetFile.append(rxaAdapter.getSeparator());
            if(targetSubdir != null)
            {
                targetFile.append(targetSubdir);
                targetFile.append(rxaAdapter.getSeparator());
            }
            targetFile.append(fileName);

            // push the file to the remote machine.
            result = rxaAdapter.putFile(sourcePath, targetFile.toString());
        }
        catch(Exception e)
        {
            TraceLogger.exception(CLASSNAME, method, e);
        }

        TraceLogger.exitChain(CLASSNAME, method, result);
        return(result);
    }
    
    public boolean unzipAgentFile(String fileName, String targetDir, String targetSubdir, SRAMigrationTarget target, RXAAdapter rxaAdapter)
    {
        // putZIPFile receives the server-side zip and a remote directory, not a file path, and the
        // zip's contents end up under that directory. Unlike the push helper, the separator after
        // targetDir is added only when a subdir is given, so a null subdir passes targetDir alone.
        String method = "unzipAgentFile";
        boolean result = false;

        String[] argName = {"fileName", "targetDir", "targetSubdir", "hostname"};
        Object[] argVaule = {fileName, targetDir, targetSubdir, target.getTargetIpAddress()};
        TraceLogger.entryChain(CLASSNAME, method, argName, argVaule);
        
        try
        {
            String sourcePath = getPathToFileOnServer(fileName, target);

            StringBuffer targetPath = new StringBuffer(targetDir);
            if(targetSubdir != null)
            {
                targetPath.append(rxaAdapter.getSeparator());
                targetPath.append(targetSubdir);
                targetPath.append(rxaAdapter.getSeparator());
            }
            
            result = rxaAdapter.putZIPFile(sourcePath, targetPath.toString());

        }
        catch(Exception e)
        {
            TraceLogger.exception(CLASSNAME, method, e);
        }
        
        TraceLogger.exitChain(CLASSNAME, method, result);
        return result;
    }
    
    public boolean chmodAgentFile(String exeNameWithoutSuffix, String mode, String targetDir, 
                                 String targetSubdir, SRAMigrationTarget target, RXAAdapter rxaAdapter)
    {
        // Points at bin under the optional subdir. For example, "/opt/ca" + "tmpSraMigration" +
        // "Migration" gives "/opt/ca/tmpSraMigration/bin/Migration", with ".exe" added on Windows
        // targets. The path is built outside the try, but only the chmod call is guarded.
        String method = "chmodAgentFile";
        boolean result = false;

        
        String[] argName = {"exeNameWithoutSuffix", "targetDir", "targetSubdir", "hostname"};
        Object[] argVaule = {exeNameWithoutSuffix, targetDir, targetSubdir, target.getTargetIpAddress()};
        TraceLogger.entryChain(CLASSNAME, method, argName, argVaule);

        StringBuffer targetPath = new StringBuffer(targetDir);

        if(targetSubdir != null)
        {
            targetPath.append(rxaAdapter.getSeparator());
            targetPath.append(targetSubdir);
            targetPath.append(rxaAdapter.getSeparator());
        }
        
        targetPath.append("bin");
        targetPath.append(rxaAdapter.getSeparator());
        targetPath.append(exeNameWithoutSuffix);
        
        if(Constants.isWindows(target.getOsType()))
        {
            targetPath.append(".exe");
        }

        try
        {
            result = rxaAdapter.chmod(targetPath.toString(), mode);
        }
        catch(Exception e)
        {
            TraceLogger.exception(CLASSNAME, method, e);
        }
        
        TraceLogger.exitChain(CLASSNAME, method, result);
        return result;
    }
    
    public boolean execAgentExe(String exeNameWithoutSuffix, String targetDir, 
                                String targetSubdir, SRAMigrationTarget target, 
                                RXAAdapter rxaAdapter, SraMigrationOptionsData options)
    {
        // The trace label differs from the method name.
        String method = "execAgentFile";
        boolean result = false;
        ExecResult execResult = null;
        
        String[] argName = {"exeNameWithoutSuffix", "targetDir", "targetSubdir", "hostname"};
        Object[] argVaule = {exeNameWithoutSuffix, targetDir, targetSubdir, target.getTargetIpAddress()};
        TraceLogger.entryChain(CLASSNAME, method, argName, argVaule);

        // The executable path is built the same way as in chmodAgentFile, so the chmod and the
        // exec target the same file.
        StringBuffer targetPath = new StringBuffer(targetDir);

        if(targetSubdir != null)
        {
            targetPath.append(rxaAdapter.getSeparator());
            targetPath.append(targetSubdir);
            targetPath.append(rxaAdapter.getSeparator());
        }
        
        targetPath.append("bin");
        targetPath.append(rxaAdapter.getSeparator());
        targetPath.append(exeNameWithoutSuffix);
        
        if(Constants.isWindows(target.getOsType()))
        {
            targetPath.append(".exe");
        }

        // build the command arguments.
        StringBuffer cmdArgs = new StringBuffer();
        
        // For example, RXA mode with user "u", no password, certificate "C:\k\c.pem", port 1234
        // and force gives "-migrate -COMMTYPE RXA -USERID u -CERTFILE C:/k/c.pem -SERVERPORT 1234
        // -migrationOptions RXA -debug max -force".
        cmdArgs.append("-migrate -COMMTYPE ");
        
        if(options.isRuntimeDaemon())
        {
        	cmdArgs.append("DAEMON");
        }
        else
        {
        	// RXA args
        	cmdArgs.append("RXA");
        	
            if(options.getUser() != null)
            {
                cmdArgs.append(" -USERID ");
                cmdArgs.append(options.getUser());
            }
            if(options.getPasswordAsString() != null)
            {
                cmdArgs.append(" -PASSWORD ");
                cmdArgs.append(options.getPasswordAsString());
            }
            
            if(options.getCertificate() != null)
            {
                cmdArgs.append(" -CERTFILE ");
                // Backslashes in the certificate path become forward slashes before the path is
                // put on the command line.
                cmdArgs.append(options.getCertificate().replace('\\', '/'));
            }
            if(options.getPassphraseAsString() != null)
            {
                cmdArgs.append(" -PASSPHRASE ");
                cmdArgs.append(options.getPassphraseAsString());
            }
        }
        
        try
        {
            // Only NumberFormatException is caught. When it occurs, the -SERVERPORT argument is
            // left out entirely.
            String serverPort = Integer.toString(Server.getServerPort());
            cmdArgs.append(" -SERVERPORT ");
            cmdArgs.append(serverPort);
        }
        catch(NumberFormatException e)
        {
            TraceLogger.exception(CLASSNAME, method, e);
        }
        
        if(options.isDaemonWindowsUserEnabled())
        {
            cmdArgs.append(" -DUSER ");
            cmdArgs.append(options.getDaemonWindowsUser());
            cmdArgs.append(" -DPASSWORD ");
            cmdArgs.append(options.getDaemonWindowsPasswordAsString());
        }
        
        cmdArgs.append(" -migrationOptions ");
        // This value is RXA in every case, including daemon mode.
        cmdArgs.append("RXA");
        cmdArgs.append(" -debug max");
        
        if(options.isForce())
        {
        	cmdArgs.append(" -force");
        }


        // trace the command with its secrets masked
        String tracedArgs = cmdArgs.toString();
        // Masking applies only to the traced copy. cmdArgs, which is passed to exec, keeps the
        // real values. Password and passphrase are masked only in RXA mode, because only that mode
        // adds them.
        if(!options.isRuntimeDaemon())
        {
            tracedArgs = maskSecret(tracedArgs, options.getPasswordAsString());
            tracedArgs = maskSecret(tracedArgs, options.getPassphraseAsString());
        }
        if(options.isDaemonWindowsUserEnabled())
        {
            tracedArgs = maskSecret(tracedArgs, options.getDaemonWindowsPasswordAsString());
        }

        StringBuffer cmdToTrace = new StringBuffer();
        cmdToTrace.append("[");
        cmdToTrace.append(target.getTargetIpAddress());
        cmdToTrace.append("]");
        cmdToTrace.append(tracedArgs);
        TraceLogger.traceMessage(3, CLASSNAME, method, cmdToTrace.toString());
        
        
        // run the migration
        try
        {
            // An exception leaves execResult null, so result stays false and no status is set
            // here. The caller then records ERROR.
            execResult = rxaAdapter.exec(targetPath.toString(), cmdArgs.toString());
        }
        catch(Exception e)
        {
            TraceLogger.exception(CLASSNAME, method, e);
            
            MessageLog.logMessage("SRV0991E", target.getTargetHostname());
            
        }
        
        if(execResult != null)
        {
            // The return code drives the outcome. Zero means SUCCESS and true. A code that
            // ScheduledSraMigration classes as a warning means WARNING and still true. Any other
            // code means ERROR and false. A detailed message key, when one maps to the code, is
            // logged first.
            String detailedStatusMsg = ScheduledSraMigration.getDetailedStatusMsg(execResult.sReturnValue);

            if( detailedStatusMsg != null )
            {
                MessageLog.logMessage(detailedStatusMsg, target.getTargetHostname() );
            }

            boolean warning = ScheduledSraMigration.isWarningReturnCode(execResult.sReturnValue);
            
            
            if( (execResult.sReturnValue != 0) && (!warning) )
            {
                // TODO: should a more descriptive error be included here
                MessageLog.logMessage("SRV0979E", target.getTargetHostname(), execResult.sReturnValue);
                migrationStatus.get(target.getComputerID()).setMigrationStatus(MigrationStatus.ERROR);
            }
            else
            {
                result = true;
                
                if(warning)
                {
                    // the migration was technically a success, but there were some warnings
                    MessageLog.logMessage("SRV0978W", target.getTargetHostname(), execResult.sReturnValue );
                    migrationStatus.get(target.getComputerID()).setMigrationStatus(MigrationStatus.WARNING);
                }
                else
                {
                    MessageLog.logMessage("SRV0977I", target.getTargetHostname());
                    migrationStatus.get(target.getComputerID()).setMigrationStatus(MigrationStatus.SUCCESS);
                }
            }
        }
        TraceLogger.exitChain(CLASSNAME, method, result);
        return result;
    }
    
    // replaces every occurrence of a non-empty secret in the text
    private static String maskSecret(String text, String secret)
    {
        // A null or empty secret returns the text unchanged. String.replace with an empty target
        // would insert the mask between every character.
        if(secret == null || secret.length() == 0)
        {
            return text;
        }
        // Every occurrence is replaced, including one that happens to appear inside another
        // argument.
        return text.replace(secret, "********");
    }
    
    /**
     * Cleanup from the RXA migration.
     * 
     * @param targetDir the directory on the remote machine
     * @param targetSubdir the subdirectory of targetDir to delete, may be null
     * @param target the migration target
     * @param rxaAdapter the RXA connection to the remote machine
     * @return true if the directory was deleted
     */
    public boolean cleanupAfterRXAMigration(String targetDir,  
                                            String targetSubdir,  
                                            SRAMigrationTarget target,
                                            RXAAdapter rxaAdapter)
    {
        // Deletes targetDir plus separator and subdir, with no trailing separator. A null
        // targetDir makes the StringBuffer constructor throw; that is caught, and the method
        // returns false.
        String method = "cleanupAfterRXAMigration";
        boolean result = false;

        try
        {
            StringBuffer targetDirSB = new StringBuffer(targetDir);
            if(targetSubdir != null)
            {
                targetDirSB.append(rxaAdapter.getSeparator());
                targetDirSB.append(targetSubdir);
            }
            result = rxaAdapter.deleteDir(targetDirSB.toString());
        }
        catch(Exception e)
        {
            TraceLogger.exception(CLASSNAME, method, e);
        }

        return result;
    }
}
