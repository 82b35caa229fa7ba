package com.ibm.tpc.disk.discovery;

import com.ibm.collector.CollectorTask;
import com.ibm.collector.CollectorTaskManager;
import com.ibm.collector.JavaCollectorTask;
import com.ibm.collector.NativeCollectorTask;
import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.helper.ExternalProcessCoordinator;
import com.ibm.tpc.discovery.JobEngine;
import com.ibm.tpc.discovery.ProcessProcessor;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.ObjectResponse;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.DiscoveryConstants;
import com.ibm.tpc.disk.api.impl.DiskManagerConfigSvc;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.epm.api.EPStatus;
import com.ibm.tpc.epm.api.IExternalProcess;
import com.ibm.tpc.epm.api.IExternalProcessListener;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.epm.impl.ExternalProcessMgr;
import com.ibm.tpc.featuretoggle.Toggles;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.IEventMonitorService;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A discovery dispatcher.  Prepares the environment for and launches external processes for 
 * CLI based NAPI discovery. <br><br>
 * 
 * Launches the CLI based NAPI discovery, registers the respective 'post' discovery job for each
 * device with the job engine and waits for completion.  The post discovery logic handles the
 * discovered XML.<br><br>
 * 
 */
public class NAPIDiscoveryDispatcher extends DiscoverProcess implements DiscoveryConstants,
        IExternalProcessListener
{
    /**
     * List of EP's (keys) to post process 'job' list (values)
     */
    private Hashtable<BasicExternalProcess, JobInfo> postProcessJobList = 
            new Hashtable<BasicExternalProcess, JobInfo>();
    
    /**
     * Guards the condition signalled by subJobCompleted; waitForCompletion never awaits it, so the
     * signal alone does not end any wait.
     */
    private Lock dispatcherLock = new ReentrantLock();
    private Condition noSubJobsComplete = dispatcherLock.newCondition();
    
    /**
     * Holds EPs that were handed to the collector. waitForCompletion reads only
     * postProcessJobList, so these jobs are never waited on here.
     */
    private Hashtable<BasicExternalProcess, JobInfo> collectorJobList = new Hashtable<BasicExternalProcess, JobInfo>();
    
    public NAPIDiscoveryDispatcher(String pDescription, boolean pIsMainProcess)
    {
        // The two names pair by position with the two type names: NAPI_ID_PARAM is a String array
        // and Type is a String.
        super(pDescription, pIsMainProcess, new String[] {"NAPI_ID_PARAM", "Type"},
              new String[] { String[].class.getName(), String.class.getName() });
    }
    
    @Override
    public TPCResult process(Request pDiscoverRequest, Map pParameters) throws ParameterException, Exception
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(pDiscoverRequest, this, "process", new Object[] { pParameters });
        TPCResult mRS = new TPCResult(0);
        
        // When the toggle is off, a single NAPI value is not accepted. processNAPIList casts the
        // value to a List, that cast fails, and the failure is reported as result 1.
        if( Toggles.SAAS_COLLECTOR.isToggleOn())
        {
            Object mNAPI = pParameters.get("NAPI");
            if(mNAPI instanceof List)
            {
                mRS = processNAPIList(pDiscoverRequest, pParameters);
            }
            else if(mNAPI instanceof NAPI)
            {
                mRS = processSingleNAPI(pDiscoverRequest, pParameters);
            }
            else
            {
                mLTH.traceError("No NAPI objects were passed for discovery", null);
                // This throw leaves process before mLTH.exit runs, so a trace entry is left
                // without its matching exit.
                throw new ParameterException("No NAPI objects were passed for discovery");
            }
        }
        else
        {
            mRS = processNAPIList(pDiscoverRequest, pParameters);
        }
        
        mLTH.exit(mRS);
        return mRS;
    }
    
    /**
     * Launches one device and waits for it, then publishes a completion event for that device
     * alone. Failures are caught and returned as TPCResult(1); the method does not rethrow them.
     */
    private TPCResult processSingleNAPI(Request pDiscoverRequest, Map pParameters) throws ParameterException, Exception
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(pDiscoverRequest, this, "process", new Object[] { pParameters });
        TPCResult mRS = new TPCResult(0);
        
        try
        {
            NAPI mNAPI = (NAPI)pParameters.get("NAPI");
            if( mNAPI == null )
            {
                mLTH.traceError("No NAPI objects were passed for discovery", null);
                throw new ParameterException("No NAPI objects were passed for discovery");
            }
            // launchForType works on lists, so the single device is wrapped in a list of one.
            List<NAPI> mTypeList = new ArrayList<NAPI>();
            mTypeList.add(mNAPI);
            
            // These lists are filled by launchForType. In this method they are not used
            // afterwards.
            List<NAPI> mLaunchedNAPIs = new ArrayList<NAPI>();
            List<Integer> mProcessIDs = new ArrayList<Integer>();
            
            // Launch probe for DS8K            
            if (mNAPI.getDeviceType().equals(StorageSubsystemType.DS8K))
            {
                if(Toggles.SAAS_COLLECTOR_DS8000_DISCOVERY.isToggleOn())
                {
                    launchWithCollector(pDiscoverRequest, mNAPI);
                }
                else
                {
                    launchForType(pDiscoverRequest, mTypeList, mLaunchedNAPIs, mProcessIDs);
                }
            }
            // Launch probe for SVC
            if (mNAPI.getDeviceType().equals(StorageSubsystemType.SVC5) ||
                    mNAPI.getDeviceType().equals(StorageSubsystemType.STORWIZE) ||
                    mNAPI.getDeviceType().equals(StorageSubsystemType.SVC4) ||
                    mNAPI.getDeviceType().equals(StorageSubsystemType.SVC6_SVC7_1))
            {
                if(Toggles.SAAS_COLLECTOR_SVC_STORWIZE_DISCOVERY.isToggleOn())
                {
                    launchWithCollector(pDiscoverRequest, mNAPI);
                }
                else
                {
                    launchForType(pDiscoverRequest, mTypeList, mLaunchedNAPIs, mProcessIDs);
                }
            }
            // Launch probe for XIV
            if (mNAPI.getDeviceType().equals(StorageSubsystemType.XIV))
            {
                if(Toggles.SAAS_COLLECTOR_XIV_DISCOVERY.isToggleOn())
                {
                    launchWithCollector(pDiscoverRequest, mNAPI);
                }
                else
                {
                    launchForType(pDiscoverRequest, mTypeList, mLaunchedNAPIs, mProcessIDs);
                }
            }
            // Launch probe for SoNAS 
            if (mNAPI.getDeviceType().equals(StorageSubsystemType.SONAS))
            {
                launchForType(pDiscoverRequest, mTypeList, mLaunchedNAPIs, mProcessIDs);
            }
            //IFS
            if (mNAPI.getDeviceType().equals(StorageSubsystemType.IFS))
            {
               launchForType(pDiscoverRequest, mTypeList, mLaunchedNAPIs, mProcessIDs);
            }  
            //Elastic
            if (mNAPI.getDeviceType().equals(StorageSubsystemType.ELASTIC))
            {
               launchForType(pDiscoverRequest, mTypeList, mLaunchedNAPIs, mProcessIDs);
            }
            // Only EPs launched through launchForType are in postProcessJobList. A device that
            // went to the collector returns from this wait at once.
            waitForCompletion();
            
            //Publishing event to let listeners know all discovery has been completed.
            mLTH.traceHigh("Sending DiscoveryCompleteEvent...");
            DiscoveryCompleteEvent mEvt = new DiscoveryCompleteEvent(new NAPI[] { mNAPI });
            IEventMonitorService mProxy = (IEventMonitorService) ServiceRegistry.bindLocal( "SANEventCorrelatorFactory",
                                                                                           IEventMonitorService.class);
            mProxy.publish(mEvt);
            mLTH.traceInfo("DiscoveryCompleteEvent published.");
        }
        catch(Exception pEx)
        {
            mLTH.traceError("Exception during discovery dispatching", pEx);
            // From here on, a caller sees only the result code, not the exception.
            mLTH.logMsg("BTAVM1503E", new Object[] { pEx.toString() });
            // Note: we swallow this exception and report a failed result instead.
            mRS = new TPCResult(1);
        }
        finally
        {
            mLTH.exit(mRS);
        }
        
        return mRS;
    }
    
    /**
     * 
     * @param pDiscoverRequest discovery request
     * @param pParameters parameters holding the list of NAPI objects for this batch
     * @return
     * @throws ParameterException
     * @throws Exception
     */
    @Deprecated
    private TPCResult processNAPIList(Request pDiscoverRequest, Map pParameters) throws ParameterException, Exception
    {
        // Groups devices by type so that each type is launched as one batched external process.
        Map<StorageSubsystemType, List<NAPI>> mBatchLists = new HashMap<StorageSubsystemType, List<NAPI>>();
        List<NAPI> mLaunchedNAPIs = new ArrayList<NAPI>();
        List<Integer> mProcessIDs = new ArrayList<Integer>();
        LogTraceHelper mLTH = LogTraceHelper.entry(pDiscoverRequest, this, "process", new Object[] { pParameters });
        TPCResult mRS = new TPCResult(0);
        try
        {
            
            List<NAPI> mNAPIList = (List<NAPI>)pParameters.get("NAPI");
            // An empty list is rejected the same way as a missing one. Both end up as result 1
            // through the catch below.
            if( mNAPIList == null || mNAPIList.size() == 0 )
            {
                mLTH.traceError("No NAPI objects were passed for probing", null);
                throw new ParameterException("No NAPI objects were passed for probing");
            }
            
            // Generate batch lists according to device type
            generateBatchLists(mNAPIList, mBatchLists);
            
            // Join all SVC and Storwize types into a single 'batch'
            joinTypes(StorageSubsystemType.SVC5, StorageSubsystemType.SVC6_SVC7_1, mBatchLists);
            joinTypes(StorageSubsystemType.SVC5, StorageSubsystemType.SVC4, mBatchLists);
            joinTypes(StorageSubsystemType.SVC5, StorageSubsystemType.STORWIZE, mBatchLists);
            
            // Launch probe for DS8K
            List<NAPI> mTypeList = mBatchLists.get(StorageSubsystemType.DS8K);
            if( mTypeList != null && mTypeList.size() > 0 )
            {
                launchForType(pDiscoverRequest, mTypeList, mLaunchedNAPIs, mProcessIDs);
            }
            // Launch probe for SVC
            mTypeList = mBatchLists.get(StorageSubsystemType.SVC5);
            if( mTypeList != null && mTypeList.size() > 0 )
            {
                launchForType(pDiscoverRequest, mTypeList, mLaunchedNAPIs, mProcessIDs);
            }
            // Launch probe for Storwize
            mTypeList = mBatchLists.get(StorageSubsystemType.STORWIZE);
            if( mTypeList != null && mTypeList.size() > 0 )
            {
                launchForType(pDiscoverRequest, mTypeList, mLaunchedNAPIs, mProcessIDs);
            }
            // Launch probe for XIV
            mTypeList = mBatchLists.get(StorageSubsystemType.XIV);
            if( mTypeList != null && mTypeList.size() > 0 )
            {
                launchForType(pDiscoverRequest, mTypeList, mLaunchedNAPIs, mProcessIDs);
            }
            // Launch probe for SoNAS 
            mTypeList = mBatchLists.get(StorageSubsystemType.SONAS);
            if( mTypeList != null && mTypeList.size() > 0 )
            {
                launchForType(pDiscoverRequest, mTypeList, mLaunchedNAPIs, mProcessIDs);
            }
            //IFS
            mTypeList = mBatchLists.get(StorageSubsystemType.IFS);
            if( mTypeList != null && mTypeList.size() > 0 )
            {
               launchForType(pDiscoverRequest, mTypeList, mLaunchedNAPIs, mProcessIDs);
            }  
            //Elastic
            mTypeList = mBatchLists.get(StorageSubsystemType.ELASTIC);
            if( mTypeList != null && mTypeList.size() > 0 )
            {
               launchForType(pDiscoverRequest, mTypeList, mLaunchedNAPIs, mProcessIDs);
            } 
            waitForCompletion();
            
            //Publishing event to let listeners know all discovery has been completed.
            mLTH.traceHigh("Sending DiscoveryCompleteEvent...");
            // The event lists every device launched across all batches. If one batch launch
            // throws, this line is never reached and no event is published.
            DiscoveryCompleteEvent mEvt = new DiscoveryCompleteEvent(mLaunchedNAPIs.toArray(new NAPI[]{}));
            IEventMonitorService mProxy = (IEventMonitorService) ServiceRegistry.bindLocal( "SANEventCorrelatorFactory",
                                                                                           IEventMonitorService.class);
            mProxy.publish(mEvt);
            mLTH.traceInfo("DiscoveryCompleteEvent published.");
        }
        catch(Exception pEx)
        {
            mLTH.traceError("Exception during discovery dispatching", pEx);
            mLTH.logMsg("BTAVM1503E", new Object[] { pEx.toString() });
            // Note: we swallow this exception and report a failed result instead.
            mRS = new TPCResult(1);
        }
        finally
        {
            mLTH.exit(mRS);
        }
        
        return mRS;
    }
    
    /**
     * Builds one EP and one post-process job per device and registers them. It then launches all
     * the EPs as a single batch process and queues the jobs last. Returns the last JobInfo built,
     * or null when the list is empty.
     */
    private JobInfo launchForType(Request pDiscoverRequest, List<NAPI> pTypeList, List<NAPI> pLaunchedNAPIs, List<Integer> pProcessIDs)
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(pDiscoverRequest, this, "launchForType", new Object[] { pTypeList });
        List<IExternalProcess> mEPInfoList = new ArrayList<IExternalProcess>();
        List<JobInfo> mJobList = new ArrayList<JobInfo>();
        JobInfo mJobInfo = null;
        // get probe timeout from configuration
        int timeout = DiskManagerConfigSvc.getIntConfigValue("NAPI.Timeout.Probe", 30*60*1000);
        String displayNames = "";
        
        try
        {
            // Note: in this case, the sub job thread IS NOT responsible for managing the lifecycle of the launched external processes
            for(NAPI bNAPI : pTypeList )
            {
                // Note: the job information is attached to the object part of the response.
                mJobInfo = new JobInfo();
                Hashtable mParams = new Hashtable();
                BasicExternalProcess mEPInfo = getEPInfoForNAPI(pDiscoverRequest, bNAPI, mJobInfo);
                mEPInfo.setOverallTimeout(timeout);
                pLaunchedNAPIs.add(bNAPI);
                mEPInfoList.add(mEPInfo);
                mParams.put("NAPI", bNAPI);
                mParams.put("ExternalProcess", mEPInfo);
                // Regsiter postprocess job with main discovery job info (used to check 
                // when all discovery (and post discovery) jobs have completed)
                Object[] mRequest = new Object[]{getPostProcessName(bNAPI), mParams};
                // The JobInfo is passed into the EP before its fields are set here. It is queued
                // with the JobEngine only after the launch.
                mJobInfo.setDiscoverRequest(new Integer(pDiscoverRequest.getId()).toString());
                mJobInfo.setResourceQueue(ProcessProcessor.queueName);
                // mRequest.toString() is the array's identity string, so the id is unique per
                // object and carries no readable content.
                mJobInfo.setRequestId(mRequest.toString());
                ObjectResponse objectResponse = new ObjectResponse(mRequest, mJobInfo);
                mJobInfo.setRequest(objectResponse);
                // Records the EP so that waitForCompletion can wait on it. This must happen before
                // the launch, or the wait could miss it.
                postProcessJobList.put(mEPInfo, mJobInfo);
                mJobList.add(mJobInfo);
                // Register sub job with core/top level external process manager
                ExternalProcessCoordinator.registerEP(mEPInfo);
                if( !displayNames.equals("") )
                {
                    displayNames += ", " + bNAPI.getNapiIP();
                }
                else
                {
                    displayNames += bNAPI.getNapiIP();
                }
            }
            
            mLTH.traceInfo("Launching external process for devices " + DiskMessageHelper.toMsgString(pTypeList));
            mLTH.logMsg("HWNEP0018I", new Object[]{ displayNames });
            // A single process is launched for the whole batch of EPs, and its id is appended once
            // per call.
            pProcessIDs.add(new Integer(ExternalProcessMgr.getInstance().launchBatchProcess(mEPInfoList.toArray(new IExternalProcess[]{}),
                                                                                            ExternalProcessCoordinator.get()) ));
            
            // Note: this action, adding each JobInfo into the Job Engine, is going to then kick off other processes, like processing
            // the post discovery logic, but we do it last here since we handle the 'waiting' action this class
            for( JobInfo bJI : mJobList )
            {
                // Jobs are queued only after the launch, so post-processing starts once the EPs
                // exist.
                JobEngine.getInstance().addJob(bJI);
            }
        }
        finally
        {
            mLTH.exit(mJobInfo);
        }
        
        return mJobInfo;
    }
    
    /**
     * Runs one device through the CollectorTaskManager instead of a local process. The
     * post-process job is still queued even when the task request fails.
     */
    private void launchWithCollector(Request pDiscoverRequest, NAPI pNAPI)
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(pDiscoverRequest, this, "launchWithCollector", new Object[] { pNAPI });
        JobInfo mJobInfo = new JobInfo();
        Hashtable mParams = new Hashtable();
        // get probe timeout from configuration
        int timeout = DiskManagerConfigSvc.getIntConfigValue("NAPI.Timeout.Probe", 30*60*1000);
        
        try
        {
            // Note: in this case, the sub job thread IS NOT responsible for managing the lifecycle of the launched external processes
            BasicExternalProcess mEPInfo = getEPInfoForNAPI(pDiscoverRequest, pNAPI, mJobInfo);
            if(pNAPI.getDeviceType().equals(StorageSubsystemType.XIV)) {
                ((XIV_CLI_ExternalProcess) mEPInfo).setInputParamAdded(true);
            }
            mEPInfo.setOverallTimeout(timeout);
            
            //The process id and this property distinguish an EP launched by the Collector from one launched without it
            mEPInfo.setProcessId(1);
            mEPInfo.setLaunchedWithCollector(true);

            mParams.put("NAPI", pNAPI);
            mParams.put("ExternalProcess", mEPInfo);
            
            // Regsiter postprocess job with main discovery job info (used to check 
            // when all discovery (and post discovery) jobs have completed)
            Object[] mRequest = new Object[]{getPostProcessName(pNAPI), mParams};
            mJobInfo.setDiscoverRequest(new Integer(pDiscoverRequest.getId()).toString());
            mJobInfo.setResourceQueue(ProcessProcessor.queueName);
            mJobInfo.setRequestId(mRequest.toString());
            mJobInfo.setRequest(new ObjectResponse(mRequest, mJobInfo));
        
            collectorJobList.put(mEPInfo, mJobInfo);
            
            mLTH.traceInfo("Launching external process for devices " + pNAPI.getNapiIP());
            mLTH.logMsg("HWNEP0018I", new Object[]{ pNAPI.getNapiIP() });
            
            CollectorTask task = null;
            if(pNAPI.getDeviceType().equals(StorageSubsystemType.XIV)) {
                task =  new NativeCollectorTask(mEPInfo);
                  ((NativeCollectorTask)task).setCommand(NativeCollectorTask.COMMANDS.XIV);
               }
            else{
                task = new JavaCollectorTask(mEPInfo); 
                }

            CollectorTaskManager ctm = CollectorTaskManager.getInstance();
            try
            {
                ctm.issueTaskRequest(task);
            }
            catch (Exception e)
            {
                // A failed request is recorded on the EP rather than thrown, so the job added
                // below still runs and sees the FAILED status.
                mEPInfo.setStatus(new EPStatus(EPStatus.Status.FAILED));
            }
           
            // Note: this action, adding the JobInfo into the Job Engine, is going to then kick off other processes, like processing
            // the post discovery logic
            JobEngine.getInstance().addJob(mJobInfo);
            
        }
        finally
        {
            mLTH.exit(mJobInfo);
        }
        
    }    

    private void generateBatchLists(List<NAPI> pNAPIs, Map<StorageSubsystemType, List<NAPI>> pBatchLists)
    {
        List<NAPI> mTypeNAPIs = null;
        StorageSubsystemType mType = null;
        
        for(NAPI bNAPI : pNAPIs)
        {
            mType = bNAPI.getDeviceType();
            // A single pass puts each device type's NAPIs, in input order, into its own list.
            mTypeNAPIs = pBatchLists.get(mType);
            if(mTypeNAPIs == null)
            {
                mTypeNAPIs = new ArrayList<NAPI>();
                pBatchLists.put(mType, mTypeNAPIs);
            }
            mTypeNAPIs.add(bNAPI);
        }       
    }
    
    /**
     * Assists in join the batch lists of two StorageSubsystemsTypes into a single type.  This
     * is useful, for example, when a storage subsystem can present itself as different types,
     * and therefore, you only want to run a single batches worth of discovery for a given type.
     *   
     * Note: the secondary type is removed from the map; a missing primary list is created.
     * 
     * @param pPrimaryType NAPI type
     * @param pSecondaryType NAPI type to join into pPrimaryType
     * @param pBatchLists Map containing lists of NAPI objects by StorageSubsystemType
     */
    private void joinTypes(StorageSubsystemType pPrimaryType, StorageSubsystemType pSecondaryType, Map<StorageSubsystemType, List<NAPI>> pBatchLists)
    {
        List<NAPI> mPrimList = pBatchLists.get(pPrimaryType);
        List<NAPI> mSecList = pBatchLists.remove(pSecondaryType);
        if(mPrimList == null)
        {
            mPrimList = new ArrayList<NAPI>();
            pBatchLists.put(pPrimaryType, mPrimList);
        }
        // An empty secondary list adds nothing, but its key is still removed.
        if(mSecList != null && mSecList.size() > 0)
        {
            mPrimList.addAll(mSecList);
        }       
    }
    /**
     * Maps a device type to its CLI external process with the "CD1" operation. Any other type
     * throws UnsupportedOperationException.
     */
    protected BasicExternalProcess getEPInfoForNAPI(Request pRequest, NAPI pNAPI, JobInfo pSubJob)
    {
        StorageSubsystemType mType = pNAPI.getDeviceType();
        if(mType == StorageSubsystemType.DS8K)
        {
            return new DS_CLI_ExternalProcess(pRequest, pNAPI, pSubJob, "CD1");
        }
        else if(mType == StorageSubsystemType.SVC6_SVC7_1 || mType == StorageSubsystemType.SVC5
                || mType == StorageSubsystemType.SVC4 || mType == StorageSubsystemType.STORWIZE)
        {
            return new SVC_CLI_ExternalProcess(pRequest, pNAPI, pSubJob, "CD1");
        }
        else if(mType == StorageSubsystemType.XIV)
        {
            return new XIV_CLI_ExternalProcess(pRequest, pNAPI, pSubJob, "CD1");
        }
        else if (mType == StorageSubsystemType.SONAS)
        {
            return new SoNAS_CLI_ExternalProcess(pRequest, pNAPI, pSubJob, "CD1");
        }
        else if (mType == StorageSubsystemType.IFS)
        {
            return new IFS_CLI_ExternalProcess(pRequest, pNAPI, pSubJob, "CD1");
        }
        else if (mType == StorageSubsystemType.ELASTIC)
        {
            return new ELASTIC_CLI_ExternalProcess(pRequest, pNAPI, pSubJob, "CD1");
        }
        else
        {
            throw new UnsupportedOperationException("Not supported type: " + mType);
        }
    }
    
    /**
     * Obtain the post discovery post processor factory name given the type or 'base type' 
     * of the storage subsystem.  A given base type can have one of many types of model ID's.
     * 
     * @param pNAPI Storage subsystem
     * @return
     */
    protected String getPostProcessName(NAPI pNAPI)
    {
        StorageSubsystemType mType = pNAPI.getDeviceType();
        if(mType == StorageSubsystemType.DS8K)
        {
            return "NAPI_PROBE_POSTPROCESSOR_ESSNI";
        }
        else if(mType == StorageSubsystemType.SVC6_SVC7_1 || mType == StorageSubsystemType.SVC5
                || mType == StorageSubsystemType.SVC4 || mType == StorageSubsystemType.STORWIZE)
        {
            return "NAPI_PROBE_POSTPROCESSOR_SVC";
        }
        else if(mType == StorageSubsystemType.XIV)
        {
            return "NAPI_PROBE_POSTPROCESSOR_XIV";
        }
        else if(mType == StorageSubsystemType.SONAS)
        {
            return "NAPI_PROBE_POSTPROCESSOR_SONAS";
        }
        else if(mType == StorageSubsystemType.IFS)
        {
            return "NAPI_PROBE_POSTPROCESSOR_IFS";
        }
        else if(mType == StorageSubsystemType.ELASTIC)
        {
            return "NAPI_PROBE_POSTPROCESSOR_ELASTIC";
        }
        else
        {
            throw new UnsupportedOperationException("Not supported type: " + mType);
        }
    }
    
    /**
     * WARNING: implementation assumes that the calling PI is running on a thread that will ONLY
     * be used for the 'waiting' logic, i.e., this is the ONLY thing the thread will be doing.
     * 
     * Wait for all discovery and discovery process to complete.
     */
    private void waitForCompletion()
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "waitForCompletion", new Object[] { } );

        try
        {
            // An exception from waitOnEP ends the current pass over the EPs. Up to 6 failed passes
            // are allowed (5 down to 0) before the wait gives up with EPs still listed.
            int mRetry = 5;
            
            while( !postProcessJobList.isEmpty() && mRetry >= 0 )
            {
                try
                {
                    Iterator<BasicExternalProcess> iter = postProcessJobList.keySet().iterator();
                    while( iter.hasNext() )
                    {
                        BasicExternalProcess ep = iter.next();
                        mLTH.traceHigh("Waiting for EP " + ep + ", timeout 1000");
                        // Note: this method blocks for the time specified or until the EP is complete;
                        // an EP that is still running stays in the list for the next pass
                        if (ExternalProcessCoordinator.waitOnEP(ep, 1000L))
                        {
                            mLTH.traceHigh("Removing EP " + ep + " from list");
                            iter.remove();
                        }
                    }
                }
                catch( Exception pIgnore )
                {
                    mRetry--;
                }
            }
        }
        finally
        {
            mLTH.exit(null);
        }
    }

    /***************** START IExternalProcessListener Implementation ********************/
    public void subJobCompleted(IExternalProcess pExtProcess)
    {
        dispatcherLock.lock();
        try
        {
            // Wakes any waiters on the condition. No code shown here waits on it.
            noSubJobsComplete.signalAll();
        }
        finally
        {
            dispatcherLock.unlock();
        }
    }
    public void processCompleted(IExternalProcess[] pExtProcessSubjobs)
    {
    }
    /***************** END IExternalProcessListener Implementation ********************/
}
