package com.ibm.tpc.disk.collection;

import com.ibm.tpc.IStep;
import com.ibm.tpc.Router;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.discovery.AssociatorCIMQuery;
import com.ibm.tpc.discovery.DiscoverStep;
import com.ibm.tpc.discovery.ProbePerfTracker;
import com.ibm.tpc.discovery.TrackProbePerformance;
import com.ibm.tpc.discovery.interfaces.Query;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.DiscoveryConstants;
import com.ibm.tpc.disk.api.DiskManagerRCs;
import com.ibm.tpc.disk.api.impl.DiskManagerConfigSvc;
import com.ibm.tpc.disk.collection.step.COPCacheStep;
import com.ibm.tpc.disk.collection.step.SimpleStep;
import com.ibm.tpc.disk.common.CIM.CIMClientPool;
import com.ibm.tpc.disk.common.CIM.CIMClientWrapper;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.thread.DiskManagerTimeoutException;
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;
import com.ibm.tpc.interfaces.ParameterException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.wbem.WBEMException;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMArgument;
import javax.cim.CIMProperty;
import javax.wbem.CloseableIterator;

/**
 * Probe process for an SVC subsystem: asks the device to rediscover, collects computer system,
 * nodes and FC ports, pools, backend controllers and client settings, then runs the SVC
 * post-collection processes.
 */
public class ProbeSVCSubsystemProcess extends
             ProbeGenericInBandVirtualizerProcess implements
             DiscoveryConstants, DiskManagerRCs {

    /**
     * name of router process which will get an instance via path
     */
    protected static final String COLLECT_SUBSYSTEM_GETINSTANCE="collectSubsystemGetInstance";

    /**
     * name of router process which will collect backend controllers from the computer system
     */
    protected static final String COLLECT_SVC_BACKENDCONTROLLER="collectSVCBackendController";

    /**
     * name of router process which will collect backend volumes
     * from a backend controller
     */
    protected static final String COLLECT_SVC_BACKENDVOLUME_FROM_BACKENDCONTROLLER="collectSVCBackendVolumeFromBackendController";

    /**
     * name of router process for SVC post collection
     */
    protected static final String SVCPOSTCOLLECTIONPROCESS="SvcPostCollectionProcess";

    /**
     * Registers the SVC-specific CIM queries under the router names that the DiscoverStep
     * instances below look up, so it must run before any probe uses those steps.
     */
    public static void registerSteps() {
        //specialized methods
          Router.getRouter().addProcess(COLLECT_SUBSYSTEM_GETINSTANCE,
          new AssociatorCIMQuery("Collect Subsystem getInstance",
          Query.getInstanceQuery("CIM_ComputerSystem"),"CIM_ComputerSystem",CIMInstance.class.getName(), false));

          Router.getRouter().addProcess(COLLECT_SVC_BACKENDCONTROLLER,
                 new AssociatorCIMQuery(
                     "Collect SVC Backend Controller",
                     Query.associators("CIM_ComputerSystem","IBMTSSVC_ConnectedBackendController","IBMTSSVC_BackendController",null,null),
                     "CIM_ComputerSystem",
                     CIMInstance.class.getName(), false));
          Router.getRouter().addProcess(COLLECT_SVC_BACKENDVOLUME_FROM_BACKENDCONTROLLER, new AssociatorCIMQuery(
				"collect SVCBackendVolume from SVCBackendController",
				Query
						.associatorNames("IBMTSSVC_BackendController", "IBMTSSVC_BackendControllerForVolume",
								"IBMTSSVC_BackendVolume", null, null), "IBMTSSVC_BackendController", CIMInstance.class.getName(), false));

          //post collection processes for dependent devices
          Router.getRouter().addProcess(SVCPOSTCOLLECTIONPROCESS, new SvcPostCollectionProcess());
    }

    /**
     * Do the main work of probe
     */
    public TPCResult process(Request pDiscoverRequest, Map pParameters)
        throws ParameterException
    {
      //trace method entry
      LogTraceHelper mLTH=LogTraceHelper.entry(pDiscoverRequest,this,"process",new Object[]{pParameters});

      // create RC object
      TPCResult mResult=new TPCResult(10010);

      // The same SUBSYSTEMID value is read twice, once as the log name and once as the key for
      // status updates and discovery.
      String mSubSystemLogName = (String) pParameters.get( "SUBSYSTEMID" );
      String mSubsystemID = (String) pParameters.get( "SUBSYSTEMID" );
      mLTH.logMsg( "HWN021708I", new Object[]{mSubSystemLogName});

      // A configured value of 0 is passed as the default when "Probe.Timeout.SVC" is not set.
      pParameters = setProbeTimeout(pParameters,DiskManagerConfigSvc.getLongConfigValue("Probe.Timeout.SVC",0L),mLTH);

      //the processor for doing CIM commands against the storage subsystem.
      DiskCIMProcessor mProcessor = new DiskCIMProcessor(pDiscoverRequest.getScannerId());
      //flag status
      boolean mStatus = false;

      try
      {
        // retrieve subsystem capability data
        CapabilityData mCapabData = (CapabilityData)pParameters.get("CAPABILITY");

        //Query: COLLECT FCPORTS from ComputerSystem (CIM_ComputerSystem)
        DiscoverStep collectFCPortsFromComputerSystem = new DiscoverStep("collectFCPortsFromComputerSystem", null,  mProcessor);

        //Query: COLLECT FCPORTS from Node (CIM_Node)
        DiscoverStep collectFCPortsFromNode = new DiscoverStep("collectFCPortsFromNode",null,mProcessor);


        //Query: COLLECT NODES from ComputerSystem (CIM_ComputerSystem)
        DiscoverStep collectNodesFromComputerSystem = new DiscoverStep("collectNodesFromComputerSystem", "CIM_ComputerSystemNodes", mProcessor);
        // add the relation step
        collectNodesFromComputerSystem.addNextStep(collectFCPortsFromNode);

         //Query: COLLECT CIM_ComputerSystem to get data for CIM_ComputerSystem
         DiscoverStep collectComputerSystemGetInstance = new DiscoverStep(COLLECT_SUBSYSTEM_GETINSTANCE, "CIM_ComputerSystem_DUMMY", mProcessor);
         // FC ports directly on the computer system are collected as a follow-on to the
         // getInstance step, so they are only collected when that step runs.
         collectComputerSystemGetInstance.addNextStep(collectFCPortsFromComputerSystem);

        //Query: COLLECT POOLS (Storage Pools) from ComputerSystem.
        IStep collectStoragePools = getStepCollectPoolsFromComputerSystem(
                mProcessor,
                mCapabData,
                mSubSystemLogName,
                mLTH);

        // Builds a two-level chain: backend controllers first, then the backend volumes associated
        // with each controller.
        IStep collectSVCBackendController = getStepCollectSVCBackendController(mProcessor);

        //Query: COLLECT Client settings data
  IStep collectClientSettingDataFromComputerSystem =new DiscoverStep("collectClientSettingDataFromComputerSystem", null, mProcessor);

        // Need refHash differently than collection hash (set by Step commit())
        Hashtable mRefDBKeys;

        //
        // Step 1: get CIM_ComputerSystem instance
        //
          CIMObjectPath mCIMObjPath = (CIMObjectPath) pParameters.get("TL_CS");

          //prepare processor for comp sys probe processing
          mProcessor.initializeForSubsystemProbe(pParameters);

          //
          // Check if subsystem migrated
          //
          String mMigrated=checkAndHandleMigratedSubsystem(mSubsystemID);

          //
          // Step 2: create reference hash
          //
          // reference all subsystem devices via subsystemID
          CIMInstance mCIMSubsystem = new CIMInstance( mCIMObjPath, new CIMProperty[0] );

          //mCIMSubsystem added to pParameters
          pParameters.put("CIM_ComputerSystem", mCIMSubsystem);
          //get the reference hash of the subsystem class

          mRefDBKeys = (Hashtable)mProcessor.getDBReferences().get(mCIMSubsystem.getClassName());

          //setup reference hash values for mCIMSubsystem
          mRefDBKeys.put("ref_subsystem_migrated", mMigrated);
          // Takes the part of SUBSYSTEMID before the first ':'; an ID with no ':' makes indexOf
          // return -1, and substring then throws, which the outer catch handles as a failed probe.
          String mRefSystemName = mSubSystemLogName.substring(0, mSubSystemLogName.indexOf(':'));
          mRefDBKeys.put("ref_system_name", mRefSystemName);
          //creates a new hashtable for db Key handling
          Hashtable mDBKeys = new Hashtable();

          // START PROCESSES
          mProcessor.start(pDiscoverRequest.getId());
          // Set true only to let the first gated stage run; from here each stage runs only if
          // every earlier stage returned true.
          mStatus = true;

          try {
            // A failure of the SVC discovery request is logged inside requestDiscovery and does
            // not stop the probe.
            requestDiscovery(mSubsystemID,mCIMObjPath,(String[]) pParameters.get("CIMOM"),mLTH);

            //update collection status
            setCollectionStatus(mSubsystemID, 2, true, false);

            // runPreprocess decides whether collection continues; mStatus is reset first so an
            // exception inside it leaves the probe marked as failed.
            if (mStatus){
              mStatus = false;
              mStatus = runPreprocess(pParameters, new Integer(pDiscoverRequest.getId()).toString());
            }

            // go through info flows in right order
            if (mStatus) {
              //clear table to avoid accumulation of data in steps;
              mDBKeys = new Hashtable();
              // The getInstance stage runs with an empty reference map, unlike the later stages,
              // which carry the subsystem reference keys.
              mProcessor.setDBReferences(mDBKeys);
              mLTH.logMsg("HWN021713I",new Object[]{mSubSystemLogName});
              // Each stage sets its own RC before running, so on failure mResult holds the code of
              // the stage that stopped the probe.
              mResult.setRc(10012);
              mStatus = collectComputerSystemGetInstance.process(new Integer(pDiscoverRequest.getId()).toString(), pParameters);
            }

       //update all references with current reference hash
       if(mStatus){
         //clear table to avoid accumulation of data in steps;
         mDBKeys = new Hashtable();
         //reference hash
         mDBKeys.put(mCIMSubsystem.getClassName(), mRefDBKeys);
         // A fresh map per stage keeps keys committed by one stage from leaking into the next,
         // while mRefDBKeys (system name, migration flag) is reused by each.
         mProcessor.setDBReferences(mDBKeys);
         mLTH.logMsg("HWN021712I",new Object[]{mSubSystemLogName});
         mResult.setRc(10011);
         mStatus = collectNodesFromComputerSystem.process(new Integer(pDiscoverRequest.getId()).toString(), pParameters);
       }


       if(mStatus){
         //clear table to avoid accumulation of data in steps;
         mDBKeys = new Hashtable();
         //reference hash
         mDBKeys.put(mCIMSubsystem.getClassName(), mRefDBKeys);
         mProcessor.setDBReferences(mDBKeys);
         mLTH.logMsg("HWN021716I",new Object[]{mSubSystemLogName});
         mResult.setRc(10013);
         mStatus = collectStoragePools.process(new Integer(pDiscoverRequest.getId()).toString(), pParameters);
       }

       if(mStatus){
         //clear table to avoid accumulation of data in steps;
         mDBKeys = new Hashtable();
         //reference hash
         mDBKeys.put(mCIMSubsystem.getClassName(), mRefDBKeys);
         mProcessor.setDBReferences(mDBKeys);
         mResult.setRc(10018);
         mStatus = collectSVCBackendController.process(new Integer(pDiscoverRequest.getId()).toString(), pParameters);
       }

//update all references with current reference hash
       if(mStatus){
         //clear table to avoid accumulation of data in steps;
         mDBKeys = new Hashtable();
         //reference hash
         mDBKeys.put(mCIMSubsystem.getClassName(), mRefDBKeys);
         mProcessor.setDBReferences(mDBKeys);
         mLTH.logMsg("HWN021718I",new Object[]{mSubSystemLogName});
         mResult.setRc(10015);
         mStatus = collectClientSettingDataFromComputerSystem.process(new Integer(pDiscoverRequest.getId()).toString(), pParameters);
       }
       // One error message covers failure in any stage; the RC identifies which one.
       if(!mStatus)
         mLTH.logMsg("HWN021503E",new Object[]{mSubSystemLogName});

         } catch (Throwable ex) {
                  // Failure in discovery or a collection stage is logged, and the processor is
                  // still ended in the finally block; post collection is then skipped.
                  checkException(ex, mLTH, pParameters);
                  mStatus = false;
                } finally {
                  //END PROCESSES
                 mProcessor.end(mStatus, pDiscoverRequest.getId());
                }

        // Post processing runs only when every collection stage succeeded, in this fixed order; RC
        // 0 is reported only after all four have been performed.
        if (mStatus) {
             //post collection processing
                mLTH.logMsg( "HWN021719I", new Object[]{mSubSystemLogName});
                mResult.setRc( 10016);

        // track post processing performance
                        ProbePerfTracker.ProbeAction probePostProcessing = TrackProbePerformance.startProbeAction(getScannerId(pParameters), ProbePerfTracker.POST_PROCESSING);

                        Router.getRouter().perform(SVCPOSTCOLLECTIONPROCESS,pParameters,new Integer(pDiscoverRequest.getId()).toString());
                        Router.getRouter().perform("CapabilityUpdatePostProcess",pParameters,new Integer(pDiscoverRequest.getId()).toString());
                        Router.getRouter().perform("SVCBackendControllerPostProcess",pParameters,(new Integer(pDiscoverRequest.getId()).toString()));
                        Router.getRouter().perform("SVCExtentUpdatePostProcess", pParameters, (new Integer(pDiscoverRequest.getId()).toString()) );

                        TrackProbePerformance.finishedProbeAction(probePostProcessing);

       mResult.setRc(0);
        }
      } catch (Throwable ex) {
           // Catches anything thrown before or during setup, including a bad SUBSYSTEMID or
           // missing parameters, so the finally block always records a status.
           checkException(ex,mLTH,pParameters);
           mStatus = false;
      } finally {
          // Collection status is 0 on success and 1 on failure; a failure to store it overrides
          // the RC with 10017 but does not rethrow.
          try {
                // determine collection status depending on processor last status
                int mCollectionStatus = mStatus ? 0 : 1;

                // and set this status
                setCollectionStatus(mSubsystemID, mCollectionStatus, true, false);

            } catch (Exception ex) {
                // didnt work try to discover anyway
                mResult.setRc( 10017 );
                mLTH.traceError( "HWN021503E", ex );
                mLTH.logMsg( "HWN021503E", null);
            }
        // shutdown runs on every exit path; end is also called separately inside the inner try.
        if (mProcessor!=null){
        mProcessor.shutdown(pDiscoverRequest.getId());
        //release the processor
        mProcessor=null;
        }

        //log reported RC and trace method exit
        mLTH.logMsg( "HWN021709I", new Object[]{mSubSystemLogName});
    mLTH.exit(mResult);
      }
      return mResult;
    }

    /**
     * Get step for collect Extents
     *
     * the step does cached cop collection of the extents.
     *
     * @param pProcessor - main processor
     * @param pCapabData - capdata
     * @param pCollectDiskDriveFromExtent - step that can be used to collect
     * diskdrives
     * @param pLTH - log trace helper
     *
     * @return new extent collection step
     */
    public IStep getStepCollectExtentData( DiskCIMProcessor pProcessor, CapabilityData pCapabData, IStep pCollectDiskDriveFromExtent,LogTraceHelper pLTH) {
      // Extents are served from a cached collection of CIM_StorageExtent paths; the capability
      // data and disk-drive step arguments are not used here.
      IStep cacheExtents=new COPCacheStep("CIM_StorageExtent",pProcessor,true);

      return cacheExtents;
    }

    /**
     * produce a step that does nothing, volume to extent data
     * is not collected from the primordial pool here.
     */
    public IStep getStepCollectVolume2ExtentFromPrimordialPool(DiskCIMProcessor pProcessor,LogTraceHelper pLTH) {
      // Returns a step that does nothing, because volume-to-extent data is not collected from the
      // primordial pool for SVC.
      IStep noOp=new SimpleStep();
      return noOp;
    }

    public IStep getStepCollectSVCBackendController(DiskCIMProcessor pProcessor ) {

       DiscoverStep collectSVCBackendController=new DiscoverStep(COLLECT_SVC_BACKENDCONTROLLER,"IBMTSSVC_BackendController",pProcessor);
       DiscoverStep collectSVCBackendVolume=new DiscoverStep(COLLECT_SVC_BACKENDVOLUME_FROM_BACKENDCONTROLLER,null,pProcessor);
       //define the next step and return
       collectSVCBackendController.addNextStep(collectSVCBackendVolume);

       return collectSVCBackendController;
    }



    /**
     * send request discovery message to SVC
     */
    public void requestDiscovery(String pSVCid, CIMObjectPath pSvcCop,String[] pCIMOM,LogTraceHelper pLTH){

      // Sends RequestDiscovery to the first CIM_StorageConfigurationService hosted by the SVC.
      // Problems are logged and never thrown, so the probe goes on with whatever data the CIMOM
      // already has.
      pLTH.traceInfo("requestDiscovery for SVC " + pSVCid);

      pLTH.logMsg("HWN021710I",new Object[] {pSVCid});

      CIMObjectPath mService = null;
      CloseableIterator mServices = null;

      // pCIMOM must hold at least four entries; indexes 2 and 3 come before 0 and 1 in the call,
      // matching the order getClient takes.
      CIMClientWrapper mCimClient = null;

      try{
         mCimClient = CIMClientPool.getClient(pCIMOM[2],pCIMOM[3],pCIMOM[0],pCIMOM[1]);

         mServices = (CloseableIterator) mCimClient.associatorNames(pSvcCop, "CIM_HostedService", "CIM_StorageConfigurationService",null,null, pLTH);

          // An SVC with no configuration service is logged and skipped; the finally block still
          // closes the client.
          if (!mServices.hasNext()){
          pLTH.logMsg("HWN021711I",new Object[] {pSVCid, "No CIM_StorageConfigurationService"});
          return;
         }

         // Only the first service found is used when several are returned.
         mService = (CIMObjectPath) mServices.next();

         Vector inParams = new Vector();
         Vector outParams = new Vector();

         // Both vectors are already empty here, so clearing them has no effect; the method is
         // called with no arguments.
         inParams.removeAllElements();
         outParams.removeAllElements();

        Object result = mCimClient.invokeMethod(mService, "RequestDiscovery", (CIMArgument[]) inParams.toArray(new CIMArgument[0]), (CIMArgument[]) outParams.toArray(new CIMArgument[0]), pLTH);
        int rc = ((Number) result).intValue();
        // A non-zero return code only produces a logged message; the exception is built for its
        // text and is never thrown.
        if (rc!=0) {
          TPCServerException mException = DiskMessageHelper.getTPCServerException("HWN021514E",
                                                                                  "RequestDiscovery",
                                                                                  (Object) mCimClient.toString(),
                                                                                  result,
                                                                                  pLTH);
          pLTH.traceError("invokeMethod returned failure returncode",mException);
          pLTH.logMsg("HWN021711I",new Object[] {pSVCid, mException.getMessage()});
        }
      }catch(WBEMException e){
        pLTH.traceError("Internal error: WBEMException",e);
                pLTH.logMsg("HWN021711I",new Object[] {pSVCid, e.getMessage()});

        return;
      }catch(MalformedURLException e) {
        pLTH.traceError("Internal error: MalformedURLException",e);
                pLTH.logMsg("HWN021711I",new Object[] {pSVCid, e.getMessage()});

        return;
      } finally
       {
           // Closes the enumeration before releasing the client; an IOException on close is
           // ignored so the client is still closed.
           try {
              if (mServices!=null)
                  mServices.close();
           }
           catch(Exception e){}

           if (mCimClient!=null)
               mCimClient.close();
       }

      return;
    }

   /**
    * Delegates to the superclass unchanged.
    */
   public IStep getStepCollectPoolsFromComputerSystem(DiskCIMProcessor pProcessor, CapabilityData pCapabData,String pLogSystemName,LogTraceHelper pLTH ) {

       return super.getStepCollectPoolsFromComputerSystem(pProcessor, pCapabData, pLogSystemName, pLTH);

   }

    /**
     * called before the processing has started.
     * Subclasses may override this; the processing will
     * usually return true.
     *
     * Any errors during processing should be masked by this step
     * and not throw exception. The method should encapsulate all
     * errors and instead return false.
     *
     * @return true if further processing should be done
     */
    protected boolean runPreprocess(Map pParameters, String pDiscoverRequestID){
       // Runs the SVC 1.2 to 1.1 CIMOM downgrade process before collection; its outcome does not
       // affect the result, which is always true.
       Router.getRouter().perform("CIMOMDowngradePopProcessSVC12toSVC11",pParameters, pDiscoverRequestID);
       return true; 
    }
}
