/*
 * Runs a polling loop that repeatedly asks the device server for the next request, turns each
 * request into a Callable task and hands it to the shared CompletionService. Each task is recorded
 * in TaskTracker under its process ID. Java and native extraction-program requests can also
 * receive extra JVM options or a TZ environment variable, built from the server's locale, time
 * zone and clock, so their logs can match the server's. PM Java requests are queued in TaskTracker
 * for batching instead of being submitted. Upgrade requests are handled inline and end the JVM on
 * success.
 */
package com.ibm.saas.agent;

import com.ibm.collector.CollectorIdentification;
import com.ibm.log.Level;
import com.ibm.saas.agent.logging.LogWrapper;
import com.ibm.saas.agent.tasks.CleanupEpTask;
import com.ibm.saas.agent.tasks.DownloadTask;
import com.ibm.saas.agent.tasks.ExecuteJavaEPTask;
import com.ibm.saas.agent.tasks.ExecuteJavaEPTaskLogs;
import com.ibm.saas.agent.tasks.ExecuteJavaEPTaskPM;
import com.ibm.saas.agent.tasks.ExecuteJavaTask;
import com.ibm.saas.agent.tasks.ExecuteNativeEPTask;
import com.ibm.saas.agent.tasks.ExecuteNativeEPTaskLogs;
import com.ibm.saas.agent.tasks.ExecuteNativeEPTaskPM;
import com.ibm.saas.agent.tasks.ExecuteProcessTask;
import com.ibm.saas.agent.tasks.ExtractTask;
import com.ibm.saas.agent.tasks.KillTask;
import com.ibm.saas.agent.tasks.ResolveIpTask;
import com.ibm.saas.agent.tasks.ServiceToolTask;
import com.ibm.saas.agent.tasks.UpdateEPTask;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.ep.base.EPLauncher;
import com.ibm.tpc.ep.base.GenericEPLauncher;
import com.ibm.tpc.featuretoggle.Toggles;
import com.ibm.tpc.saas.request.BaseRequest;
import com.ibm.tpc.saas.request.DataCollectorUpgradeResult;
import com.ibm.tpc.saas.request.DataCollectorUpgradeStatus;
import com.ibm.tpc.saas.request.ExecJavaEPRequest;
import com.ibm.tpc.saas.request.ExecJavaEPRequestLogs;
import com.ibm.tpc.saas.request.ExecJavaEPRequestPM;
import com.ibm.tpc.saas.request.ExecJavaRequest;
import com.ibm.tpc.saas.request.ExecNativeEPRequest;
import com.ibm.tpc.saas.request.ExecNativeEPRequestLogs;
import com.ibm.tpc.saas.request.ExecNativeEPRequestPM;
import com.ibm.tpc.saas.request.ExecRequest;
import com.ibm.tpc.saas.request.KillRequest;
import com.ibm.tpc.saas.request.RequestProperties;
import com.ibm.tpc.saas.request.ResolveIPRequest;
import com.ibm.tpc.saas.request.Result;
import com.ibm.tpc.saas.request.UpdateEPRequest;

import java.io.File;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Properties;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletionService;
import java.util.concurrent.TimeUnit;

/** 
 * Retrieves requests from the device server and dispatches them as tasks
 * to the "Executor" for processing.
 */
public class Dispatch implements Runnable {
    /**
     * Class name passed to every LogWrapper call as the logging source.
     */
    private final static String CLASS = Dispatch.class.getName();
    /**
     * Sent with every request poll. It also decides whether the collector is embedded, which is
     * checked again before an upgrade.
     */
    private CollectorIdentification collectorIdentification = null;
    /**
     * Shared executor front end: run() submits tasks here, and PM batching receives it so that
     * batched tasks end up on the same service.
     */
    private CompletionService<Result> executorCompletionService = null;
    /**
     * Updated to CONNECTED after each successful poll, and consulted to decide whether a thrown
     * error is a known connection problem.
     */
    private CollectorStatus collectorStatus = null;
    /**
     * Passed unchanged to every extraction-program task except the Java PM one.
     */
    private int logSyncFreq = -1;
    /**
     * When true, no server locale, time zone or clock data is added to options or environment.
     */
    private boolean embeddedCollector = false;
    
    // Constants
    private static final int PM_BATCH_DELAY_SECONDS = 10; 
    /**
     * Pause after any failed poll, so that a broken connection does not produce a tight retry loop
     * of errors.
     */
    private static final long TIME_TO_SLEEP_AFTER_CONNECT_FAILED = 60 * 1000; //60 sec

    /**
     * Only stores its arguments. A null identification is tolerated here and just counts as a
     * non-embedded collector.
     */
    public Dispatch(CollectorIdentification collectorIdentification, CompletionService<Result> executorCompletionService, CollectorStatus collectorStatus, int logSyncFreq) {
        this.collectorIdentification = collectorIdentification;
        this.executorCompletionService = executorCompletionService;
        this.collectorStatus = collectorStatus;
        this.logSyncFreq = logSyncFreq;
        // Cached once, because the server-style-log helpers test it for every request.
        this.embeddedCollector = collectorIdentification != null ? collectorIdentification.isEmbedded() : false;
    }
    
    @Override
    public void run() {
        // Loops until the thread is interrupted or Collector.stopRequested is set. Each pass
        // fetches at most one request, converts it to a task and submits it. Any Throwable is
        // caught inside the loop, so a single bad request or connection error never ends the
        // thread.
        final String method = "run";
        LogWrapper.entry(CLASS, method);
        // Only the first successful poll uses the two-argument call. Every later poll uses the
        // one-argument form.
        boolean firstConnection = true;
        boolean setRemoteDebugOptions = false;
        // Both exit conditions are checked only between requests. A sleep interrupted in the error
        // path sets the flag again, so the loop ends on the next check.
        while(!Thread.currentThread().isInterrupted() && !Collector.stopRequested) {
            try {
                if (LogWrapper.isLoggable(Level.DEBUG_MAX)) {
                    LogWrapper.fine(getClass().getName(), method, "Contacting the server to retrieve the next request.");
                    // Output some general memory usage to allow the ability to predict when an out of memory exception might occur.
                    long maxMem = Runtime.getRuntime().maxMemory();
                    long totalMem = Runtime.getRuntime().totalMemory();
                    LogWrapper.fine(getClass().getName(), method, "JVM Memory - Used: " + totalMem / 1024 / 1024 + " MB , Max: " + maxMem / 1024 / 1024 + " MB");
                }
                BaseRequest incomingRequest = null;
                
                // Contact device server to get the next request.  Set the last contact time before retrieving server request
                long time1 = System.currentTimeMillis();
                // The flag is cleared only after a poll succeeds, so a failed first attempt
                // retries the new signature on the next pass.
                if (firstConnection) {
                    try {
                        // First, try the contact using the new method signature
                        incomingRequest = Collector.getDeviceServerAccessor().getCollectorService().getRequestToCollector(collectorIdentification, false);
                        LogWrapper.infoMsg("BPCCA0001I", null, CLASS, method);
                        firstConnection = false;
                    } catch (UndeclaredThrowableException t) {
                        // Only a wrapped NoSuchMethodException triggers the fallback. Any other
                        // undeclared throwable is rethrown to the outer handler, which sleeps for
                        // a minute.
                        if (t.getUndeclaredThrowable() != null && t.getUndeclaredThrowable() instanceof NoSuchMethodException) {
                            LogWrapper.exception(CLASS, method, t, "Failed to contact server using new method signature.");
                            // Fall back to the old method signature if the server doesn't support the new one
                            incomingRequest = Collector.getDeviceServerAccessor().getCollectorService().getRequestToCollector(collectorIdentification);
                            LogWrapper.infoMsg("BPCCA0001I", null, CLASS, method);
                            firstConnection = false;
                        } else {
                            throw t;
                        }
                    }
                } else {
                    // The server may answer with no request (null), which is handled by the yield
                    // branch further down.
                    incomingRequest = Collector.getDeviceServerAccessor().getCollectorService().getRequestToCollector(collectorIdentification);
                }
                // Stays at -1 unless server-style logs are needed. The helpers treat a
                // non-positive value as "no clock difference", so no option or offset is derived
                // from it.
                long collectorTime = -1;
                // Record the collector time when the request asks for server style logs
                if (!embeddedCollector && incomingRequest != null && incomingRequest.requiresServerStyleLogs()) {
                    // Taken right after the reply arrives, so serverTime minus this value
                    // approximates the clock skew plus the transfer delay.
                    collectorTime = System.currentTimeMillis();
                }
                
                //At this point we can be sure that the server connection url is working!
                collectorStatus.setConnectionStatus(CollectorStatus.ConnectionStatus.CONNECTED);
                // The time taken before the call is reported, not the time it returned, so the
                // recorded contact time never lies after the server actually answered.
                KeepInContactWithDeviceServer.justContacted(time1);
                
                
                // Every request branch below either assigns task or leaves it null. Only a
                // non-null task is submitted and tracked.
                if (incomingRequest != null) {
                    LogWrapper.fine(incomingRequest.getProcessID(), getClass().getName(), method, "incoming request: " + incomingRequest.toString());
                    // Must run before the switch, because the option builders below read
                    // getOptions() and would otherwise miss the SSLv3 option.
                    handleSSLv3(incomingRequest);
                    Callable<Result> task = null;
                    Properties inputProperties;
                    // Request types that are not listed leave task null and are dropped after
                    // being logged.
                    switch (incomingRequest.getRequestType()) {
                    case EXEC:
                        ExecRequest execRequest = (ExecRequest)incomingRequest;
                        String []cmd = execRequest.getCommand();
                        // Turns the server-supplied relative program path into an absolute one.
                        // For example, base "/opt/c/" and "bin/run" give "/opt/c/bin/run".
                        cmd[0] = Collector.getCollectorConfiguration().getBaseDirPath() + cmd[0];
                        task = new ExecuteProcessTask(incomingRequest.getProcessID(), execRequest.getCommand(), "", null, "", execRequest.getReturnCodeIndicatingSuccess(), execRequest.getAttachments(), collectorIdentification);
                        break;
                    case KILL:
                        KillRequest killRequest = (KillRequest)incomingRequest;
                        task = new KillTask(killRequest.getProcessID(), killRequest.getProcessIdToKill());
                        break;
                    case RESOLVE_IP:
                        ResolveIPRequest resolveIpRequest = (ResolveIPRequest) incomingRequest;
                        task = new ResolveIpTask(resolveIpRequest.getProcessID(),resolveIpRequest.getHostname());
                        break;
                    case EXEC_JAVA:
                        ExecJavaRequest execJavaRequest = (ExecJavaRequest)incomingRequest;
                        task = new ExecuteJavaTask(execJavaRequest.getProcessID(), execJavaRequest.getOptions(), execJavaRequest.getClazz(), execJavaRequest.getArguments(), "", execJavaRequest.getAttachments(), collectorIdentification);
                        break;
                    case EXEC_JAVA_EP:
                        ExecJavaEPRequest execJavaEPRequest = (ExecJavaEPRequest)incomingRequest;
                        // The options passed on are the server-style additions first, followed by
                        // the request's own options, as built by the helper.
                        task = new ExecuteJavaEPTask(execJavaEPRequest.getProcessID(), addServerLocaleTimeZoneAndTimeDiffToJavaOptions(execJavaEPRequest,collectorTime), execJavaEPRequest.getDirectory(), 
                                execJavaEPRequest.getInputFileName(), execJavaEPRequest.getPassword(), execJavaEPRequest.getAttachments(), execJavaEPRequest.getInputProperties(), 
                                execJavaEPRequest.getLoggingProperties(), execJavaEPRequest.getClazz(), logSyncFreq, collectorIdentification, execJavaEPRequest.getTimeout());  

                        break;
                    case EXEC_JAVA_EP_EMULATION:
                        ExecJavaEPRequest execJavaEPRequestEmulation = (ExecJavaEPRequest)incomingRequest;
                        // Forces the emulation handler class into the input properties, so the
                        // launched extraction program runs the emulation instead of the requested
                        // device handler.
                        Properties inputProp = execJavaEPRequestEmulation.getInputProperties();
                        String requestedEP="com.ibm.tpc.ep.emulation.EPDeviceEmulation";
                        inputProp.setProperty("ep_sjhandler", requestedEP);
                        
                        execJavaEPRequestEmulation.setInputProperties(inputProp);
                        //Debug emulation: 
                           if (setRemoteDebugOptions) {
                               if (inputProp.getProperty("DEVICE_TASK").equalsIgnoreCase("probe")) { 
                                   execJavaEPRequestEmulation.setOptions(new String[]{"-Xrunjdwp:transport=dt_socket,server=y,address=7777,suspend=y"});
                               }
                           }
                        task = new ExecuteJavaEPTask(execJavaEPRequestEmulation.getProcessID(), addServerLocaleTimeZoneAndTimeDiffToJavaOptions(execJavaEPRequestEmulation,collectorTime), 
                                execJavaEPRequestEmulation.getDirectory(), execJavaEPRequestEmulation.getInputFileName(), execJavaEPRequestEmulation.getPassword(), 
                                execJavaEPRequestEmulation.getAttachments(), execJavaEPRequestEmulation.getInputProperties(), 
                                execJavaEPRequestEmulation.getLoggingProperties(), logSyncFreq, collectorIdentification, execJavaEPRequestEmulation.getTimeout());
                        break;
                    case EXEC_JAVA_EP_PM:
                        ExecJavaEPRequestPM execJavaEPRequestPM = (ExecJavaEPRequestPM)incomingRequest;
                        // The device type is the batching key, so PM requests for the same device
                        // type can be grouped by TaskTracker.
                        short deviceType = execJavaEPRequestPM.getDeviceType();
                        
                        // Built but never assigned to task, so the generic submit-and-track block
                        // below is skipped for PM requests.
                        ExecuteJavaEPTaskPM tmpPmTask = new ExecuteJavaEPTaskPM(execJavaEPRequestPM.getProcessID(), addServerLocaleTimeZoneAndTimeDiffToJavaOptions(execJavaEPRequestPM,collectorTime), execJavaEPRequestPM.getDirectory(),
                                                                execJavaEPRequestPM.getInputFileName(), execJavaEPRequestPM.getPassword(), execJavaEPRequestPM.getAttachments(), 
                                                                execJavaEPRequestPM.getInputProperties(), execJavaEPRequestPM.getLoggingProperties(),
                                                                execJavaEPRequestPM.getIscParms(), deviceType, collectorIdentification, execJavaEPRequestPM.getTimeout());

                        // PM tasks are always queued for batching
                        LogWrapper.text(incomingRequest.getProcessID(), getClass().getName(), method, "Batching is on.");
                        // TaskTracker receives the completion service and a 10-second delay, and
                        // submits the batch itself.
                        TaskTracker.getInstance().queueTaskForBatching(tmpPmTask, deviceType, executorCompletionService, PM_BATCH_DELAY_SECONDS, TimeUnit.SECONDS);   

                        break;
                    
                    case EXEC_JAVA_EP_LOGS:
                        ExecJavaEPRequestLogs execJavaEPRequestLogs = (ExecJavaEPRequestLogs)incomingRequest;
                        // The launcher defaults to EPLauncher. GenericEPLauncher is used only when
                        // DEVICE_TYPE equals the string form of StorageSubsystemType.NETAPP. A
                        // missing DEVICE_TYPE keeps the default.
                        String deviceTypeStringLogs=execJavaEPRequestLogs.getInputProperties().getProperty("DEVICE_TYPE");
                        String launcherLogs = EPLauncher.class.getName();
                        if(deviceTypeStringLogs!=null && deviceTypeStringLogs.equals(StorageSubsystemType.NETAPP.toString())){ // Use only for netapp
                            launcherLogs = GenericEPLauncher.class.getName();
                        }
                        
                        task = new ExecuteJavaEPTaskLogs(execJavaEPRequestLogs.getProcessID(), addServerLocaleTimeZoneAndTimeDiffToJavaOptions(execJavaEPRequestLogs,collectorTime), execJavaEPRequestLogs.getDirectory(), 
                                execJavaEPRequestLogs.getInputFileName(), execJavaEPRequestLogs.getPassword(), execJavaEPRequestLogs.getAttachments(), 
                                execJavaEPRequestLogs.getInputProperties(), execJavaEPRequestLogs.getLoggingProperties(), launcherLogs, logSyncFreq, collectorIdentification, execJavaEPRequestLogs.getTimeout());
                        break;
                        
                    case EXEC_NATIVE_EP_LOGS:
                        ExecNativeEPRequestLogs execNativeEPRequestLogs = (ExecNativeEPRequestLogs)incomingRequest;
                                                
                        // Native log requests get no TZ environment, unlike plain EXEC_NATIVE_EP
                        // requests.
                        task = new ExecuteNativeEPTaskLogs(execNativeEPRequestLogs.getProcessID(), execNativeEPRequestLogs.getCommand(), execNativeEPRequestLogs.getDirectory(), 
                                execNativeEPRequestLogs.getInputFileName(), execNativeEPRequestLogs.getPassword(), execNativeEPRequestLogs.getAttachments(), 
                                execNativeEPRequestLogs .getInputProperties(), execNativeEPRequestLogs.getLoggingProperties(), logSyncFreq, collectorIdentification, execNativeEPRequestLogs.getTimeout());
                        break;
                        
                    case EXEC_NATIVE_EP:
                        ExecNativeEPRequest execNativeEPRequest = (ExecNativeEPRequest)incomingRequest;
                                                
                        
                        task = new ExecuteNativeEPTask(execNativeEPRequest.getProcessID(), execNativeEPRequest.getCommand(), execNativeEPRequest.getDirectory(), 
                                execNativeEPRequest.getInputFileName(), execNativeEPRequest.getPassword(), execNativeEPRequest.getAttachments(), 
                                execNativeEPRequest.getInputProperties(), execNativeEPRequest.getLoggingProperties(), logSyncFreq, collectorIdentification, execNativeEPRequest.getTimeout());
                        // The cast compiles only because ExecuteNativeEPTask is an
                        // ExecuteProcessTask. The environment is set before the task is submitted
                        // below, so the process starts with it.
                        setEnvironmentModificationsForNativeProcess(execNativeEPRequest,collectorTime,(ExecuteProcessTask)task);
                        break;
                        
                    case EXEC_NATIVE_EP_PM:
                        ExecNativeEPRequestPM execNativeEPRequestPM = (ExecNativeEPRequestPM)incomingRequest;
                        
                        // The additional input properties and their comment are passed through
                        // unchanged to the PM native task.
                        task = new ExecuteNativeEPTaskPM(execNativeEPRequestPM.getProcessID(), execNativeEPRequestPM.getCommand(), execNativeEPRequestPM.getDirectory(), 
                                execNativeEPRequestPM.getInputFileName(), execNativeEPRequestPM.getPassword(), execNativeEPRequestPM.getAttachments(), 
                                execNativeEPRequestPM.getInputProperties(), execNativeEPRequestPM.getLoggingProperties(), logSyncFreq, 
                                execNativeEPRequestPM.getAdditionalInputProperties(), execNativeEPRequestPM.getAdditionalInputPropertiesComment(), collectorIdentification, execNativeEPRequestPM.getTimeout());
                        break;
                        
                    case SERVICE_TOOL:
                        // Needs only the process ID. The service tool has no other inputs.
                        task = new ServiceToolTask(incomingRequest.getProcessID());
                        break;
                        
                    case CLEANUP_EP:
                        // The directory to clean comes from the RELATIVE_DIR property. If that
                        // property is missing, the task gets null.
                        task = new CleanupEpTask(incomingRequest.getInputProperties().getProperty(RequestProperties.RELATIVE_DIR.name()), incomingRequest.getProcessID());
                        break;
                        
                    case DOWNLOAD:
                        // Builds the task from the URL and RELATIVE_DIR properties. See
                        // download().
                        inputProperties = incomingRequest.getInputProperties();
                        task = download(inputProperties, incomingRequest.getProcessID());
                        break;
                        
                    case EXTRACT:
                        task = extract(incomingRequest.getInputProperties(), incomingRequest.getProcessID());
                        break;
                        
                    case UPGRADE:
                        execRequest = (ExecRequest) incomingRequest;
                        // Runs synchronously on this polling thread and produces no task. On
                        // success the JVM exits inside upgrade(), so the loop never continues.
                        upgrade(execRequest.getInputProperties(), execRequest.getCommand(), execRequest.getProcessID());
                        break;
                        
                    case UPDATE:
                        UpdateEPRequest updateRequest = (UpdateEPRequest)incomingRequest;
                        task = new UpdateEPTask(updateRequest.getProcessID(), updateRequest.getProcessIdToUpdate(), updateRequest.getProperties());
                        break;
                    default:
                        break;
                    }
                    
                    // Upgrade, PM and unknown requests reach here with task still null.
                    if (task != null) {
                        // Submit the task to the "executor" for processing
                        LogWrapper.text(incomingRequest.getProcessID(), CLASS, method, "Submitting for execution " + incomingRequest);
                        
                        // Zero means the tracker has no deadline. Only Java and native
                        // extraction-program tasks, including their subclasses, get one, computed
                        // as now plus the request's timeout. For example, a 600000 ms timeout
                        // expires ten minutes after submission.
                        long expirationTime = 0L;
                        if (task instanceof ExecuteJavaEPTask) {
                            expirationTime = System.currentTimeMillis() + ((ExecuteJavaEPTask)task).getTimeout();
                        } else if (task instanceof ExecuteNativeEPTask) {
                            expirationTime = System.currentTimeMillis() + ((ExecuteNativeEPTask)task).getTimeout();
                        }
                        
                        // Submitted and tracked under the tracker's lock, so a task that ends at once
                        // (a resolve) is found by its process ID when its result is sent.
                        synchronized (TaskTracker.getInstance()) {
                            // The tracker keeps the Future returned by submit together with the
                            // task itself, so the entry can later be matched by process ID.
                            TaskTracker.getInstance().put(incomingRequest.getProcessID(), executorCompletionService.submit(task), task, expirationTime);
                        }
                    }
                } else {
                    // No request received: give up control so we don't get into a busy loop
                    if(!Collector.stopRequested) {
                        // Only hints to the scheduler. Polling resumes right away, so any pacing
                        // between empty replies comes from the server call itself.
                        Thread.yield();
                    }
                }
            } catch (ThreadDeath e) {
                // A ThreadDeath during shutdown is expected and not logged. The loop still
                // continues until its exit conditions hold.
                if (!Collector.stopRequested) {
                    LogWrapper.exception(CLASS, method, e);
                }
            } catch (Throwable e) {
                // handleConnectionError returns true when it has dealt with the error itself. Only
                // errors it does not handle get a full exception log.
                if (!collectorStatus.handleConnectionError(e, Collector.getDeviceServerAccessor().getConnectionURL(), CLASS, method)) {
                    LogWrapper.exception(CLASS, method, e);
                }
                //slow down the agent (which is sending requests) when an error occurs
                if(!Collector.stopRequested) {
                    // Sleeps only if no stop is pending, so shutdown is not delayed by a full
                    // minute.
                    try {
                        Thread.sleep(TIME_TO_SLEEP_AFTER_CONNECT_FAILED);
                    } catch (InterruptedException iex) {
                        // Restoring the interrupt flag makes the while condition false, ending the
                        // loop.
                        Thread.currentThread().interrupt();
                    }
                }
            }
        }
        // Reached only when the loop exits through interruption or a stop request.
        LogWrapper.exit(CLASS, method);
    }
    // Will add server's time zone offset, time offset differences to collector from server to java process and locale
    private String[] addServerLocaleTimeZoneAndTimeDiffToJavaOptions(ExecJavaRequest request, long collectorTime) {
        // Returns the request's Java options, with server locale, server time zone and
        // clock-difference system properties placed in front of them, but only for a non-embedded
        // collector whose request needs server-style logs. Otherwise the request's options come
        // back unchanged, possibly null. On SaaS installs it may also record the collector/server
        // zone offset in TaskTracker.
        final String method = "addServerLocaleTimeZoneAndTimeDiffToJavaOptions";
        final String D_SERVER_LOCALE = "-DserverLocale=";
        final String D_SERVER_TIME_ZONE = "-DserverTimeZone=";
        final String D_SERVER_ABS_TIME_DIFF = "-DserverAbsTimeDiff=";
        // Read before the condition, so the unchanged array is what gets returned when nothing is
        // added.
        String[] options = request.getOptions();
        if (!embeddedCollector && request != null && request.requiresServerStyleLogs()) {
            // Options are collected here first, so an empty list means the original array is
            // returned as is.
            ArrayList<String> optArray = new ArrayList<String>();
            
            // Locale
            String serverLocale = request.getServerLocale();
            // Blank or whitespace-only values add nothing. The trimmed value is what gets used.
            if (serverLocale != null && (serverLocale = serverLocale.trim()).length() > 0) {
                optArray.add(D_SERVER_LOCALE + serverLocale);
            }
           
            // Server Time Zone
            String serverTimeZone = request.getServerTimeZone();
            if (serverTimeZone != null && (serverTimeZone = serverTimeZone.trim()).length() > 0) {
                optArray.add(D_SERVER_TIME_ZONE + serverTimeZone);
                // The offset between zones is recorded only on SaaS installs, and only when the
                // collector's default zone ID differs from the server's. IDs are compared as text,
                // so two different IDs with equal offsets still trigger it.
                if(Toggles.isSaaSInstall()){
                    String collectorTimeZone = TimeZone.getDefault().getID();
                    if(!collectorTimeZone.equals(serverTimeZone)){
                        // Computed only while the tracker reports no difference yet, so the first
                        // request that triggers it fixes the value.
                        if(TaskTracker.getInstance().getRemoteCollectorTimeDifference() == null){
                            storeRemoteCollectorTimeDiff(collectorTimeZone, serverTimeZone);
                        }
                    }
                }
            }
            
            // Time Difference Between Server and Collector
            long serverTime = request.getServerTime();
            // Both clocks must be known. collectorTime is -1 when it was not recorded, which skips
            // the option.
            if (serverTime > 0 && collectorTime > 0) {
                long diff = serverTime - collectorTime;
                
                // Small negative skews become zero. For example, serverTime 1000 with
                // collectorTime 1050 gives -50, which becomes 0, while collectorTime 1200 gives
                // -200, which is kept.
                if(diff < 0 && diff > -100){
                    // Collector time was ahead. Potentially just millisecond or so difference.
                    diff = 0;
                }
                // The value is in milliseconds and may be positive or negative, despite the "Abs"
                // in the property name.
                optArray.add(D_SERVER_ABS_TIME_DIFF + diff);
            }
            
            // If there were server variables set, then add them along with any other java options
            // passed down from the server.
            if (optArray.size() > 0) {
                LogWrapper.text(request.getProcessID(), CLASS, method, "The following java options have been added: " + optArray);
                // The request's own options are appended after the added ones. For example, the
                // server adds ["-DserverLocale=en"] and the request has ["-Xmx512m"], giving
                // ["-DserverLocale=en", "-Xmx512m"].
                if (options != null && options.length > 0) {
                    optArray.addAll(Arrays.asList(options));
                }
                // A new array is built, and this helper never writes it back to the request. The
                // caller passes the return value to the task.
                options = optArray.toArray(new String[optArray.size()]);
            }
        }
        // Returns null when the request had no options and nothing was added.
        return options;
    }
    
    /**
     * Stores the current offset difference between the collector's and the server's time zones.
     * @param collectorTz
     * @param serverTimeZone
     */
    private void storeRemoteCollectorTimeDiff(String collectorTz, String serverTimeZone) {

        // Unknown IDs make TimeZone.getTimeZone return GMT, so an unrecognised name counts as a
        // zero offset.
        TimeZone dataCollectortz = TimeZone.getTimeZone(collectorTz);
        TimeZone devServertz = TimeZone.getTimeZone(serverTimeZone);

        // The collector's current UTC offset in milliseconds: the raw offset plus the DST saving
        // when DST is in effect now. For example, a UTC+1 zone in summer with a 1-hour saving
        // gives 7200000.
        long dataCollectorTime = (dataCollectortz
                .inDaylightTime(new Date()) ? (dataCollectortz
                        .getRawOffset()) + (long) dataCollectortz.getDSTSavings() :
                            dataCollectortz.getRawOffset());

        // The same calculation for the server zone, for the current instant. A result computed
        // near a DST change reflects whichever side of the change "now" falls on.
        long serverTime = (devServertz
                .inDaylightTime(new Date()) ? devServertz
                        .getRawOffset() + (long) (devServertz.getDSTSavings()) :
                            devServertz.getRawOffset());


        // Stores collector offset minus server offset. For example, collector +7200000 and server
        // -14400000 give 21600000, six hours.
        TaskTracker.getInstance().setRemoteCollectorTimeAdjustment(dataCollectorTime - serverTime);
    }
    
    
    /**
     * For a non-embedded request needing server-style logs, builds a TZ variable so the native
     * process sees the server's local time, shifted by the measured clock difference. Returns true
     * only if the variable was attached to the task. Otherwise the task's environment is left
     * unchanged.
     */
    private boolean setEnvironmentModificationsForNativeProcess(BaseRequest request, long collectorTime, ExecuteProcessTask task) {
        final String method = "setEnvironmentModificationsForNativeProcess";
        // Stays false for embedded collectors, for requests without server-style logs, and when
        // the server and collector already agree.
        boolean wasSet = false;
        if (!embeddedCollector && request != null && request.requiresServerStyleLogs()) {
            HashMap<String, String> environmentModifications = new HashMap<String, String>();
            
            // TZ environment is set by adjusting the time zone if the collector's time is different from Device Server's time
            long diff = 0, serverTime = 0;
            // Starts from the collector's own zone, so a missing or unknown server zone adds no
            // offset.
            TimeZone serverTimeZone = TimeZone.getDefault();
            serverTime = request.getServerTime();
            // With either clock unknown, diff stays 0 and only a zone difference can produce a TZ
            // value.
            if (serverTime > 0 && collectorTime > 0) {
                diff = serverTime - collectorTime;
                // Integer division truncates toward zero, so positive values round up and negative
                // ones round toward zero. For example, 1500 becomes 2000, while -2500 becomes
                // -1000.
                diff = ((diff + 999) / 1000) * 1000; // Round to whole seconds
            }
            
            // Determine what timezone the device server is in
            String serverTimeZoneStr = request.getServerTimeZone();
            if (serverTimeZoneStr != null && (serverTimeZoneStr = serverTimeZoneStr.trim()).length() > 0) {
                // TimeZone.getTimeZone never returns null for an unknown ID. It returns GMT, which
                // the next check detects.
                serverTimeZone = TimeZone.getTimeZone(serverTimeZoneStr);
                // A result of GMT for an input other than "GMT" means the name was not recognised,
                // so the collector's zone is kept instead of silently using UTC.
                if(serverTimeZone == null || (serverTimeZone.getID().equals("GMT") && !serverTimeZoneStr.equals("GMT"))){
                    // Didn't find matching timezone - Keep the default timezone
                    serverTimeZone = TimeZone.getDefault();
                }
            }
            
            // One instant is used for both zones, so DST is judged the same way for each.
            long currentTime = System.currentTimeMillis();
            int serverTimeZoneOffset = serverTimeZone.getOffset(currentTime);
            // A TZ value is written only when the clock skew is non-zero or the server zone's
            // offset differs from the collector's offset right now.
            if (diff != 0 || serverTimeZoneOffset != TimeZone.getDefault().getOffset(currentTime)) {
                
                // The TZ offset is written with the opposite sign of the UTC offset
                long totalOffsetMillies = serverTimeZoneOffset + diff;
                String s = "-";
                // A positive UTC offset is written with "-", and zero or negative offsets have no
                // sign and are made positive. For example, +7200000 gives "SRV-02:00:00" and
                // -18000000 gives "SRV05:00:00".
                if (totalOffsetMillies <= 0) {
                    s = "";
                    totalOffsetMillies = -totalOffsetMillies;
                }
                // Splits whole seconds into h:m:s. For example, 18000 s gives 300 min and 0 s,
                // then 5 h and 0 min. Any millisecond remainder below one second is dropped.
                int seconds = (int) (totalOffsetMillies / 1000L);
                int minutes = seconds / 60;
                seconds -= minutes * 60;
                int hours = minutes / 60;
                minutes -= hours * 60;
                // The zone name is the fixed text SRV. Only the offset part carries information.
                String tzValue = String.format("SRV%s%02d:%02d:%02d", s, hours, minutes, seconds);
                environmentModifications.put("TZ", tzValue);
            }
            
            // Set the TZ environment variable if required.  
            if (!environmentModifications.isEmpty()) {
                // The task must receive the environment before it is submitted, so the map is
                // attached here while still on the polling thread.
                task.setEnvironmentModifications(environmentModifications);
                wasSet = true;
                LogWrapper.text(request.getProcessID(), CLASS, method, "The following additional environment has been set: " + environmentModifications);
            }
        }
        return wasSet;
    }
    
    /**
     * Builds a DownloadTask from the URL and RELATIVE_DIR properties. A missing key passes null to
     * the task. Nothing is downloaded until the executor calls the task.
     */
    private Callable<Result> download(Properties inputProperties, int processID) {
        String url = inputProperties.getProperty(RequestProperties.URL.name());
        String relativeDir = inputProperties.getProperty(RequestProperties.RELATIVE_DIR.name());
        return new DownloadTask(processID, relativeDir, url);
    }
    
    /**
     * Builds an ExtractTask from the FILE_PATH and RELATIVE_DIR properties. A missing key passes
     * null, and extraction happens only when the executor runs the task.
     */
    private Callable<Result> extract(Properties inputProperties, int processID) {
        String filePath = inputProperties.getProperty(RequestProperties.FILE_PATH.name());
        String relativeDir = inputProperties.getProperty(RequestProperties.RELATIVE_DIR.name());
        return new ExtractTask(processID, relativeDir, filePath);
    }
    
    /**
     * Replaces this collector with the image in RELATIVE_DIR. It kills running work, waits for the
     * tracker to drain, writes a properties file for the upgrader, launches the command and exits
     * the JVM. Each failure sends a DataCollectorUpgradeResult to the server instead, and the
     * method returns normally.
     */
    private void upgrade(Properties inputProperties, String []cmd, int processID) {
        final String method = "upgrade";
        // Embedded collectors are refused before anything is killed, and the server is told why.
        if(collectorIdentification.isEmbedded()){
            LogWrapper.text(processID, CLASS, method, "This is an embedded collector, upgrade is allowed only for external collectors.");
            CollectorUtil.sendResultToDeviceServer(processID, new DataCollectorUpgradeResult(processID, DataCollectorUpgradeStatus.NOT_ALLOWED, DataCollectorUpgradeStatus.UpgradeFailureDetail.EMBEDDED_COLLECTOR), null, collectorStatus, Collector.getCollectorIdentification());
            return;
        }
        // Built with only a process ID. Its result decides whether the upgrade proceeds.
        KillTask killTask = new KillTask(processID);
        Result killResult;
        try {
            // Called directly on this thread rather than through the executor, so the kill
            // completes before the waiting below starts.
            killResult = killTask.call();
            if (killResult.isSuccess()) {
                // Waits in 10-second steps for at most 12 checks, about two minutes, and stops
                // early once the tracker is empty. After an interrupt the flag stays set, so the
                // remaining sleeps return at once.
                for (int k = 0; (!TaskTracker.getInstance().isEmpty() && (k < 12)); k++) {
                    try {
                        Thread.sleep(10000);
                    } catch (InterruptedException iex) {
                        Thread.currentThread().interrupt();
                    }
                }
                try {
                    // An extra 10 seconds is always waited, even when the tracker was already
                    // empty.
                    Thread.sleep(10000);
                } catch (InterruptedException iex) {
                    Thread.currentThread().interrupt();
                }
                // RELATIVE_DIR is used both as the upgrade command's working directory and as the
                // place where collectorDirectory.properties is written.
                String upgradeImageDir = inputProperties.getProperty(RequestProperties.RELATIVE_DIR.name());
                Properties collectorDirectoryProperties = new Properties();
                collectorDirectoryProperties.put("collectorDirectory", Collector.getCollectorConfiguration().getBaseDirPath());
                collectorDirectoryProperties.put("processID", Integer.toString(processID));
                // The properties file carries the collector's base directory and the process ID,
                // so the process started next can find the install location.
                CollectorUtil.storeProperties(new File(upgradeImageDir, "collectorDirectory.properties").getAbsolutePath(), collectorDirectoryProperties, null);
                // The command is copied before its first element is changed, so the request's own
                // array keeps its relative path.
                String [] command = new String[cmd.length];
                System.arraycopy(cmd, 0, command, 0, cmd.length);
                // For example, base "/opt/c/" and "upgrade/run.sh" give "/opt/c/upgrade/run.sh".
                command[0] = Collector.getCollectorConfiguration().getBaseDirPath() + command[0];
                // The command is launched from the upgrade directory. Any exception from this
                // point is reported as LAUNCH_REPLACE_FAILED.
                CollectorUtil.executeSimpleCommand(Arrays.asList(command), upgradeImageDir, false);
                LogWrapper.infoMsg("BPCCA0012I", null, CLASS, method);
                // Ends the whole JVM with the upgrade return code. Nothing after this point in the
                // method or in run() executes.
                System.exit(ReturnCodes.SHUTDOWN_FOR_UPGRADE.getRc());
            } else {
                LogWrapper.text(processID, CLASS, method, "Failed to kill the running processes. Upgrade will be aborted.");
                // Nothing is launched or written when the kill fails. Only a FAILED result with
                // KILL_TASKS_FAILED is sent.
                CollectorUtil.sendResultToDeviceServer(processID, new DataCollectorUpgradeResult(processID, DataCollectorUpgradeStatus.FAILED, DataCollectorUpgradeStatus.UpgradeFailureDetail.KILL_TASKS_FAILED), null, collectorStatus, Collector.getCollectorIdentification());
            }
        } catch (Exception e) {
            LogWrapper.exception(processID, CLASS, method, e);
            // Covers exceptions from the kill, the properties write and the launch. All are
            // reported as LAUNCH_REPLACE_FAILED.
            CollectorUtil.sendResultToDeviceServer(processID, new DataCollectorUpgradeResult(processID, DataCollectorUpgradeStatus.FAILED, DataCollectorUpgradeStatus.UpgradeFailureDetail.LAUNCH_REPLACE_FAILED), null, collectorStatus, Collector.getCollectorIdentification());
        } 
    }
    
    
/**
 * For any ExecJavaRequest, including the extraction-program subclasses passed to it from run(),
 * appends a JVM option that sets the JSSE disableSSLv3 property to false unless the request asks
 * to disable SSLv3. The request is modified in place and other request types are ignored.
 */
private static void handleSSLv3(BaseRequest request) {

        if (request instanceof ExecJavaRequest) {
            ExecJavaRequest javaReq = (ExecJavaRequest) request;

            // When isDisableSSLv3() is true, the options are left exactly as the server sent them.
            if (!javaReq.isDisableSSLv3()) {
                String[] javaOptions = javaReq.getOptions();
                // With no options, a one-element array is set rather than appending to null.
                if (javaOptions == null) {
                    javaReq.setOptions(new String[] { "-Dcom.ibm.jsse2.disableSSLv3=false" });
                } else {
                    // The option is added last. For example, ["-Xmx1g"] becomes ["-Xmx1g", the
                    // SSLv3 option], and that array replaces the request's options.
                    String[] updatedJavaOptions = new String[javaOptions.length + 1];
                    System.arraycopy(javaOptions, 0, updatedJavaOptions, 0, javaOptions.length);
                    updatedJavaOptions[javaOptions.length] = "-Dcom.ibm.jsse2.disableSSLv3=false";
                    javaReq.setOptions(updatedJavaOptions);
                }
            }
        }
    }

}
