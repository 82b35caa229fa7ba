/*
 * Probes one switch over CIM and writes its port topology through a FabricCIMProcessor. process
 * resolves the switch from the parameter map, initializes the processor for it, then takes one of
 * two paths. If PROBE_APPROACH is "1", it enumerates whole CIM classes up front and matches them
 * in memory, using a blade or non-blade variant chosen by the sub-profile. Otherwise it builds an
 * ordered list of collection steps and runs them through the parent's processSteps. Both paths
 * share the one processor: start must come before persistence, and end and shutdown run in
 * process's finally block.
 */
package com.ibm.tpc.fabric.collection;

import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.discovery.Configuration;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.common.CIMOMSelector;
import com.ibm.tpc.disk.discovery.CIMInstanceHelper;
import com.ibm.tpc.disk.discovery.DiscoveryException;
import com.ibm.tpc.fabric.CIMNames;
import com.ibm.tpc.fabric.logging.FabricLogTraceHelper;
import com.ibm.tpc.infrastructure.database.objects.Switch;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

import javax.cim.CIMInstance;

/**
 * This class is used to gather Switch information
 */
public class ProbeSwitchSingletonProcess extends ProbeFabricGenericProcess implements CIMNames
{
    /**
     * Trace helper shared by every method here; each method pairs traceEntry with a traceExit in a
     * finally block, so exit records are written on early returns and exceptions too.
     */
    private FabricLogTraceHelper mLTH = new FabricLogTraceHelper();
    
    /**
     * Public notice text; no method in this class reads it.
     */
    public static final String   COPYRIGHT = 
            "\n    Licensed Materials - Property of Acme Holdings\n" +
            "    5608-VC4\n" +
            "    (c) Copyright Acme Holdings 2005  All Rights Reserved.\n" +
            "    US Government Users Restricted Rights - Use, duplication or\n" +
            "    disclosure restricted by GSA ADP Schedule Contract with\n" +
            "    Acme Holdings.\n";
    
    /**
     * Creates the switch probe process
     */
    public ProbeSwitchSingletonProcess(String description, boolean mainProcess)
    {
        // Hands the parent one parameter key, SWITCH, paired by position with the String class
        // name in the second array.
        super(description, mainProcess, new String[] { "SWITCH" }, new String[] { String.class.getName() });
    } 
    
    /**
     * Probes a single switch
     */
    @Override
    public TPCResult process(Request pRequest, Map pParameters) throws ParameterException
    {         
    	// Used as the method tag in trace and job-log records.
    	String method = "process";   
    	
        mLTH.traceEntry(this, method);
        // Used here without a null check, unlike the enumeration helpers, which test the logger
        // before each message.
        ILogger mJobLogger = pRequest.getJobLogger();
        // Used on the step path only, to apply the request's timeout to the step parameters.
        FabricProbeUtility mFPU = new FabricProbeUtility();
                
        // Stays null until an outcome is chosen; the finally block treats a null result the same
        // as a failure.
        TPCResult rc = null;
        // Bound to the request's scanner id and owned by this call; the finally block ends and
        // shuts it down whichever path is taken.
        FabricCIMProcessor mProcessor = new FabricCIMProcessor(pRequest.getScannerId());     
        boolean mStatus = true;
        
        try        
        {
        	try 
            {
                // Initializes the processor for a switch-level alert, keyed by the switch id
                // looked up from the database by the entity name. Any exception here makes the
                // result 1, including the case where the lookup yields null and the getSwitchId
                // call throws. The finally block still runs end(false) and shutdown.
                mProcessor.initializeForFabric(null, 
                                null, null, TPCEvent.AlertTopLevelType.SWITCH, FabricDbAccess.retrieveSwitch(((FabricEntityData)pParameters.get("SWITCH")).getName()).getSwitchId());                        
            }
            catch(Exception e)
            {
                rc = new TPCResult(1);
                return rc;
            }
            
            // Only the exact string "1" selects enumeration. An absent key or any other string,
            // for example "0", falls through to step-based collection. A value of another type
            // fails the cast and is caught by the outer handler as result 1.
            Object mProbeApproach = pParameters.get("PROBE_APPROACH");
            if(mProbeApproach != null && ((String)mProbeApproach).equals("1"))
            {   
            	//start transaction or delete/insert ...
                mProcessor.start(pRequest.getId());

	            // On this path the processor is started before enumeration, so persistence inside
	            // the helpers happens after start. A DiscoveryException thrown from the helpers
	            // reaches the outer catch and becomes result 1.
	            rc = processSwitchViaEnum(pRequest, pParameters, mProcessor);
            	
                return rc;
            }
            
            // This is the same entity whose name was used to initialize the processor above.
            FabricEntityData mSData = (FabricEntityData)pParameters.get("SWITCH");
            
            String mRegisteredSubProfile = mSData.getSubProfile();
            CIMInstance mSwitchInst = mSData.getInstance("");
            // The class name is lowercased so the literal test below is case-insensitive. If the
            // property value were null, toLowerCase would throw and the outer catch would return
            // 1.
            String mCCName = ((String)CIMInstanceHelper.getCIMProperyValue(mSwitchInst, 
                                "CreationClassName")).toLowerCase();
            
            // Hashtable rejects null keys and values. A null instance or connection field in the
            // puts below therefore throws NullPointerException and ends the probe with result 1.
            Hashtable<String, Object> mParam = new Hashtable<String, Object>();
            
            mParam.put("SWITCH", mSData.getName());
            mParam.put("IN_SYSTEM_COMPUTERSYSTEM", mSData.getInstance(""));
            
            CIMOMSelector.SwitchConnectionData mCimom = mSData.getCIMOM();            
            // Connection details are packed as a four-element array in a fixed order: service URL,
            // namespace, user id, then encrypted password. Consumers of the CIMOM entry rely on
            // this positional order.
            mParam.put("CIMOM", new String[]{mCimom.getCimom().getServiceUrl(),
                                                  mCimom.getCimNamespace(),
                                                  mCimom.getCimom().getUserId(),
                                                  mCimom.getCimom().getEncryptedPassword()});
            // The namespace id is stored as its decimal text; an id of 7 becomes "7".
            mParam.put("ref_toplevelsystem_cimom2namespaceid", new Integer(mCimom.getCimNamespaceId()).toString());
            
            // Lets the utility apply the request's timeout to this parameter map before the steps
            // receive it.
            mFPU.setTimeout(pRequest, mParam);
            
            // Looks the switch up again to get its id for the references below. A missing record
            // is logged with the switch name and fails the probe before the processor is started.
            Switch mSwitch = FabricDbAccess.retrieveSwitch(mSData.getName());
            if (mSwitch == null) {
                mJobLogger.message(IRecordType.TYPE_ERR, this, method, "BTAFM4107E", 
                        mSData.getName());
                rc = new TPCResult(1);
                return rc;
            }
            
            // Database reference keys for the processor. The numeric switch id is turned into text
            // by string concatenation, so an id of 42 becomes "42".
            Hashtable<String, String> mSwitchKey = new Hashtable<String, String>();
            mSwitchKey.put("ref_switch_wwn", mSData.getName());
            mSwitchKey.put("ref_toplevelsystem_id", "" + mSwitch.getSwitchId());
            mSwitchKey.put("ref_serviceurl", mCimom.getCimom().getServiceUrl());
            mSwitchKey.put("ref_namespace", mCimom.getCimNamespace());
            mProcessor.setDBReferences(mSwitchKey);
            
            // Ordered step list; processSteps runs the steps in the order they are added, so blade
            // collection always comes before the per-blade port step.
            ArrayList mSteps = new ArrayList();
            
            //Brocade switches with a registered platform use the
            //node-collecting steps
            if(mCCName.indexOf("brocade")!= -1 && mSData.isRegisteredPlatformEnabled())
            {
                // Reached only when the lowercased class name contains the tested literal and the
                // registered platform is enabled. A sub-profile containing "BLAD", such as
                // "X_BLADE", gets a blade step followed by a port-and-node step via blades.
                if(mRegisteredSubProfile.indexOf("BLAD")!=-1)
                {
                    // Each step gets its own progress logger, bound to the switch name and four
                    // message keys for its phases.
                    mSteps.add(getStepCollectBladesFromSwitch(mProcessor, 
                            new FabricProgressLogger(mJobLogger, 
                                    mSData.getName(), "BTAFM0601I", "BTAFM0600I", "BTAFM0602I", "BTAFM5000E")));
                    
                    mSteps.add(getStepCollectPortAndNodeCSFromSwitchViaBlade(mProcessor, 
                            new FabricProgressLogger(mJobLogger, 
                                    mSData.getName(), "BTAFM0603I", "BTAFM0609I", "BTAFM0604I", "BTAFM5000E")));
                }
                else 
                {
                    // Registered-platform switches without a blade sub-profile get a single
                    // port-and-node step taken directly from the switch.
                    mSteps.add(getStepCollectPortAndNodeCSFromSwitchViaSwitch(mProcessor, 
                            new FabricProgressLogger(mJobLogger, 
                                    mSData.getName(), "BTAFM0603I", "BTAFM0609I", "BTAFM0604I", "BTAFM5000E")));                 
                }
            }
            
            // The list is empty only when the branch above was skipped, because that branch always
            // adds at least one step. For example, a class name without the literal and
            // sub-profile "ABC" fall to the single port-via-switch step below.
            if(mSteps.size() == 0)
            {
	            //fall back to the generic collection steps
	            if(mRegisteredSubProfile.indexOf("BLAD")!=-1)
	            {
	                mSteps.add(getStepCollectBladesFromSwitch(mProcessor, 
	                        new FabricProgressLogger(mJobLogger, 
	                                mSData.getName(), "BTAFM0601I", "BTAFM0600I", "BTAFM0602I", "BTAFM5000E")));
	                    
	                mSteps.add(getStepCollectPortFromSwitchViaBlade(mProcessor, 
	                        new FabricProgressLogger(mJobLogger, 
	                                mSData.getName(), "BTAFM0603I", "BTAFM0609I", "BTAFM0604I", "BTAFM5000E")));                
	            }
	            else
	            {
	                //default
	                mSteps.add(getStepCollectPortFromSwitchViaSwitch(mProcessor, 
	                        new FabricProgressLogger(mJobLogger, 
	                                mSData.getName(), "BTAFM0603I", "BTAFM0609I", "BTAFM0604I", "BTAFM5000E")));            
	            }
            }
            
            // The processor is started only after the references are set and the steps are built.
            // An exception before this point reaches end without start having been called.
            mProcessor.start(pRequest.getId());
            
            // processSteps takes the request id as text, for example 15 becomes "15".
            String mRequestId = Integer.toString(pRequest.getId());
            // processSteps reports a boolean: true maps to result 0 and false maps to result 1.
            mStatus = processSteps(mSteps, mParam, mRequestId, mJobLogger);
           
            rc = new TPCResult(mStatus ? 0 : 1);
            return rc;
        }
        catch(Exception e)
        {
            // Any exception from either path is logged once here with its stack and reported as
            // result 1.
            mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, this, method, e);   
            rc = new TPCResult(1);
            return rc;
        }
        finally
        {
            // Always non-null here, because the processor is assigned before the try, so end and
            // shutdown run on every exit path.
            if(mProcessor != null)
            {
            	boolean status = true;
            	// Only a result of exactly 0 counts as success. A null result, meaning an
            	// exception escaped before rc was set, or a result such as 1, makes end receive
            	// false.
            	if(rc == null || rc.getRc() != 0)
            		status = false;
            	
                mProcessor.end(status, pRequest.getId());            
                mProcessor.shutdown();
                mProcessor = null;
            }
            // Runs after the processor is released, so the exit trace marks the full end of the
            // probe.
            mLTH.traceExit(this, method);
        }                    
    }
    
    ///////////////////////////////////////////////////////////////////////////////////
    // Enumerator approach
    ///////////////////////////////////////////////////////////////////////////////////
    private TPCResult processSwitchViaEnum(Request pRequest, Map pParameters, FabricCIMProcessor mProcessor) throws DiscoveryException
    {    	
    	// Chooses blade or non-blade enumeration from the sub-profile and wraps the int outcome in
    	// a TPCResult. DiscoveryException is not caught here; it propagates to process.
    	String method = "processSwitchViaEnum";
    	mLTH.traceEntry(this, method);
    	int rc = 0;
    	
    	try
    	{   
            FabricEntityData mSData = (FabricEntityData)pParameters.get("SWITCH");
            // The sub-profile must be non-null, because indexOf is called on it directly.
            String mSubProfileSupported = mSData.getSubProfile();

            //switches supporting the blade sub-profile are processed blade by blade
            int rst = 0;
            // Any sub-profile containing "BLAD", for example "X_BLADE", takes the blade path;
            // every other value takes the plain topology path.
            if(mSubProfileSupported.indexOf( "BLAD" ) != -1)
            {
                rst = processEmbedTopologyInBlades(pRequest, mSData, mProcessor);
            }
            else //All other sub-profiles
            {
                rst = processEmbedTopology(pRequest, mSData, mProcessor);
            }

            // Collapses any nonzero helper result into 1, so callers see only 0 or 1.
            if(rst != 0 || rc != 0)
            {
            	rc = 1;
            }
   	    }   
    	finally
    	{
    		// Records the value of rc at exit in the trace.
    		mLTH.traceExit(this, method, rc);
    	}
    
	    // Built after the finally block, so a thrown exception produces no TPCResult here.
	    return new TPCResult(rc);
    }
    
    /**
     * This method processes a switch, which supports FabricBladeSystem. 
     * Every port is associated with a blade
     */
    private int processEmbedTopologyInBlades(Request mRequest, FabricEntityData mSData, FabricCIMProcessor mProcessor) throws DiscoveryException
    {
    	// Enumerates eight CIM classes in a fixed order and passes all of them to the blade
    	// overload of populateData. Six are mandatory: a null or empty LogicalModule,
    	// SystemDevice, PhysicalPackage, Realizes, FCPort or ModulePort result returns 1 at once,
    	// and the later classes are not requested. DeviceSAPImplementation and ActiveConnection
    	// are optional.
    	String method = "processEmbedTopologyInBlades";
        mLTH.traceEntry(this, method);
    	
    	// Can be null, so every message below is guarded by a null test.
    	ILogger mJobLogger = mRequest.getJobLogger();
        FabricProbeUtility mFPU = new FabricProbeUtility();
        
        int rc = 0;

        try
        {
            // Without connection data nothing can be enumerated. The method traces a warning,
            // prints to stdout in debug mode, logs a message and returns 1.
            CIMOMSelector.SwitchConnectionData mCimom = mSData.getCIMOM();
            if (mCimom == null) {
                mLTH.traceWarning(this, method, "CIMOM is not available");
                if (Configuration.debug) {
                    System.out.println("CIMOM is not available");
                }
                
                if (mJobLogger != null)
                    mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM5010E");
                
                rc = 1;
                return rc;
            }
            
            // Used only as an argument to the progress messages.
            String mCimomUrl = mCimom.getCimom().getServiceUrl();
                
            ////////////////////////////////////////////////////////////////////////////
            //send enumerate on LogicalModule
            ////////////////////////////////////////////////////////////////////////////
            if (mJobLogger != null)
                mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM0610I",
                        mCimomUrl);
            
            // Each enumeration receives the class name, a null second argument, a tag string, the
            // connection and the request.
            ArrayList mLogModuleList = mFPU.enumInstance("CIM_LogicalModule", null,
                    "ENUM_LOGICALMODULE", mCimom, mRequest);
            // Null and empty are treated alike and fail without a job-log message; only the FCPort
            // case below logs one.
            if (mLogModuleList == null || (mLogModuleList != null && mLogModuleList.size() == 0))
            {
                return 1;
            }
            else
            {
                // After each successful call, the count found is logged and then the next class is
                // announced, so the job log reads as one ordered sequence.
                if (mJobLogger != null)
                {
                    mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM0611I",
	                            ""+mLogModuleList.size(), mCimomUrl);
                    mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM0607I",
                            "CIM_SystemDevice", mCimomUrl);
                }
            }
            
            ////////////////////////////////////////////////////////////////////////////
            //send enumerate on SystemDevice
            ////////////////////////////////////////////////////////////////////////////
            ArrayList mSystemDeviceList = mFPU.enumInstance("CIM_SystemDevice", null,
                    "ENUM_SYSTEMDEVICE", mCimom, mRequest);
            // SystemDevice is mandatory on this path; without it the modules cannot be tied to the
            // switch.
            if (mSystemDeviceList == null || (mSystemDeviceList != null && mSystemDeviceList.size() == 0))
            {
                return 1;
            }
            else
            {
                if (mJobLogger != null)
                {
                    // The count and class name are joined into one argument; 12 instances give "12
                    // CIM_SystemDevice".
                    mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM0608I",
                        new StringBuilder().append("").append(mSystemDeviceList.size()).append(" ").append("CIM_SystemDevice").toString(), mCimomUrl);
                    mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM0607I",
                        "CIM_PhysicalPackage", mCimomUrl);
                }
            }
            
            ////////////////////////////////////////////////////////////////////////////
            //send enumerate on phy package
            ////////////////////////////////////////////////////////////////////////////
            ArrayList mPhyPkgList = mFPU.enumInstance("CIM_PhysicalPackage", null,
                    "ENUM_PHYSICALPACKAGE", mCimom, mRequest);
            // PhysicalPackage and Realizes are both mandatory; populateData uses them together to
            // find each blade's package.
            if (mPhyPkgList == null || (mPhyPkgList != null && mPhyPkgList.size() == 0))
            {
                return 1;
            }
            else
            {
                if (mJobLogger != null)
                {
                    mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM0608I",
                        new StringBuilder().append("").append(mPhyPkgList.size()).append(" ").append("CIM_PhysicalPackage").toString(), mCimomUrl);
                    mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM0607I",
                        "CIM_Realizes", mCimomUrl);
                }
            }
            
            ////////////////////////////////////////////////////////////////////////////
            //send enumerate on realizes
            ////////////////////////////////////////////////////////////////////////////
            ArrayList mRealizesList = mFPU.enumInstance("CIM_Realizes", null,
                    "ENUM_REALIZES", mCimom, mRequest);
            if (mRealizesList == null || (mRealizesList != null && mRealizesList.size() == 0))
            {
                return 1;
            }
            else
            {
                if (mJobLogger != null)
                {
                    mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM0608I",
                        new StringBuilder().append("").append(mRealizesList.size()).append(" ").append("CIM_Realizes").toString(), mCimomUrl);
                    mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM0612I",
                        mCimomUrl);
                }
            }
            
            ////////////////////////////////////////////////////////////////////////////
            //send enumerate on FCPort
            ////////////////////////////////////////////////////////////////////////////
            ArrayList mFCPortList = mFPU.enumInstance("CIM_FCPort", null,
                    "ENUM_FCPORT", mCimom, mRequest);
            // An empty port result is the one mandatory failure that logs a job message and a
            // trace warning before returning 1.
            if (mFCPortList == null || (mFCPortList != null && mFCPortList.size() == 0))
            {
                if (mJobLogger != null)
                    mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM5009E", "CIM_FCPort");
                mLTH.traceWarning(this, method, "Call to enumerate FcPorts returned successfully -- but without any FcPort instances.");
                return 1;
            }
            else
            {
                if (mJobLogger != null)
                {
                    mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM0613I",
                        ""+mFCPortList.size(), mCimomUrl);
                    mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM0607I",
                        "CIM_ModulePort", mCimomUrl);
                }
            }
            
            ////////////////////////////////////////////////////////////////////////////
            //send enumerate on ModulePort
            ////////////////////////////////////////////////////////////////////////////
            ArrayList mModulePortList = mFPU.enumInstance("CIM_ModulePort", null,
                    "ENUM_MODULEPORT", mCimom, mRequest);
            // ModulePort is mandatory on this path; populateData uses it to link ports to their
            // blades.
            if (mModulePortList == null || (mModulePortList != null && mModulePortList.size() == 0))
            {
                return 1;
            }
            else
            {
                if (mJobLogger != null)
                {
                    mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM0608I",
                        new StringBuilder().append("").append(mModulePortList.size()).append(" ").append("CIM_ModulePort").toString(), mCimomUrl);
                    mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM0607I",
                        "CIM_DeviceSAPImplementation", mCimomUrl);
                }
            }

            ////////////////////////////////////////////////////////////////////////////
            //send enumerate on DeviceSAPImplementation
            ////////////////////////////////////////////////////////////////////////////
            ArrayList mDevSapList = mFPU.enumInstance("CIM_DeviceSAPImplementation", null,
                    "ENUM_DEVICESAMPIMPLEMENTATION", mCimom, mRequest);
            // Optional data: a null result becomes an empty list so the probe continues and
            // populateData never receives null here.
            if (mDevSapList == null)
                mDevSapList = new ArrayList();
            if (mJobLogger != null)
            {
                mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM0608I",
                    new StringBuilder().append("").append(mDevSapList.size()).append(" ").append("CIM_DeviceSAPImplementation").toString(), mCimomUrl);
                mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM0607I",
                    "CIM_ActiveConnection", mCimomUrl);
            }

            ////////////////////////////////////////////////////////////////////////////
            //send enumerate on ActiveConnection
            ////////////////////////////////////////////////////////////////////////////
            ArrayList mActiveConnectList = mFPU.enumInstance("CIM_ActiveConnection", null,
                    "ENUM_ACTIVECONNECTION", mCimom, mRequest);
            // Also optional; it is replaced by an empty list so port linking can proceed without
            // connection data.
            if (mActiveConnectList == null)
                mActiveConnectList = new ArrayList();
            if (mJobLogger != null)
            {
                mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM0608I",
                    new StringBuilder().append("").append(mActiveConnectList.size()).append(" ").append("CIM_ActiveConnection").toString(), mCimomUrl);
            }
            
            // Calls the eight-list overload. The argument order differs from the enumeration
            // order: SystemDevice is passed before LogicalModule.
            rc = populateData(mRequest, mSData, mProcessor,            	
	            mSystemDeviceList,
	            mLogModuleList,
	            mPhyPkgList,
	            mRealizesList,
	            mFCPortList,
	            mModulePortList,
	            mDevSapList,
	            mActiveConnectList);
        }
        finally
        {
        	mLTH.traceExit(this, method, rc);
        }
                
        return rc;
    }
    
    /**
     * Associates the enumerated objects with the blades of the switch and persists them
     * @param mRequest
     * @param mSData
     * @param mProcessor
     * @param mSystemDeviceBladeList
     * @param mLogModuleList
     * @param mPhyPkgList
     * @param mRealizesList
     * @param mFCPortList
     * @param mModulePortList
     * @param mDevSapList
     * @param mActiveConnectList
     */
    private int populateData(Request mRequest,
                                FabricEntityData mSData,
                                FabricCIMProcessor mProcessor,
                                ArrayList mSystemDeviceBladeList,
                                ArrayList mLogModuleList,
                                ArrayList mPhyPkgList,
                                ArrayList mRealizesList,
                                ArrayList mFCPortList,
                                ArrayList mModulePortList,
                                ArrayList mDevSapList,
                                ArrayList mActiveConnectList)
    {
    	// For each blade, the method finds its physical package, attaches its ports and persists
    	// it. A failing blade sets rc to 1, but the loop goes on to the rest, so the other blades
    	// are still written.
    	String method = "populateData";
    	mLTH.traceEntry(this, method);
    	
    	ILogger mJobLogger = mRequest.getJobLogger();
    	
        int rc = 0;
        FabricProbeUtility mFPU = new FabricProbeUtility( );
        
        // Running total of ports attached across all blades, reported once after the loop.
        int iCountFCPortInSwitch = 0; //count FCPorts discovered for all modules of a switch
        
        try
        {
	        CIMInstance mSwitchInst = null;
	                
	        String mSwitchWWN = mSData.getName();
	        mSwitchInst = mSData.getInstance("");
	        
	        //this represents a blade system
	        ArrayList mModuleList = mFPU.getSwitchBlade(mRequest,
	                mSwitchWWN,
	                mSwitchInst,
	                mLogModuleList, 
	                mSystemDeviceBladeList, null, 
	                false);
	        
	        // The returned list is dereferenced without a null test, both here and in the loop.
	        if (mJobLogger != null)
	            mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM0602I",
		                "" + mModuleList.size(), mSwitchWWN);
	        
	        for(int i = 0; i < mModuleList.size(); i++)
	        {
	            FabricEntityData mLogModuleData = (FabricEntityData)mModuleList.get(i);
	            
	            //carry on from the switch
	            mLogModuleData.setCIMOM(mSData.getCIMOM());
	            
	            // A blade without a matching package through Realizes is skipped entirely: no
	            // ports are attached, nothing is persisted for it, and the overall rc becomes 1.
	            boolean mPhyPkgFound = mFPU.getPhyPkgForBlade( mRequest,
	                    mSwitchWWN,
	                    mLogModuleData,
	                    mPhyPkgList,
	                    mRealizesList);
	            
	            if(!mPhyPkgFound)
	            {
	                rc = 1;
	                continue;
	            }
	                
	            // Attaches the blade's ports as sub-entities, using the module-port links plus the
	            // optional SAP and connection lists.
	            mFPU.getFCPortForBlade( mRequest,
	                    mLogModuleData,
	                    mFCPortList,
	                    mModulePortList,
	                    mDevSapList,
	                    mActiveConnectList, null, null, null, null, null);
	            
	            // Adds this blade's port count; blades with 16, 16 and 8 ports give 40 in the
	            // final message.
	            iCountFCPortInSwitch += mLogModuleData.getSubEntities().size();
	            
		        try
		        {
		            // Persists one blade with its ports through the processor that process
		            // started.
		            int iRst = mFPU.persistTopologyBlade(mRequest, 
                            mProcessor, 
                            mRequest.getScannerId(), 
                            mSData.getName(), 
                            mLogModuleData, null);

		            // rc is sticky: once any blade fails, later successes do not reset it to 0.
		            if (iRst != 0 || rc != 0)
		            {
		            	rc = 1;
		            }
		        }
		        catch(Exception e)
		        {
		            // An exception for one blade is absorbed, so the remaining blades are still
		            // processed.
		            rc = 1;
		            continue;
		        }
	        }
            
            // The total is logged even when some blades failed. It counts attached ports, not
            // ports that were persisted.
            if (mJobLogger != null)
                mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM0604I",
                    "" + iCountFCPortInSwitch, mSwitchWWN);
            
        }
        finally
        {
        	mLTH.traceExit(this, method, rc);
        }
        
        return rc;
    }
    
    
    /**
     * This method processes a switch, which supports the non-blade devices. 
     * This switch can be non-blade or with blade, but where the device doesn't
     * have FabricBladeSystem
     */
    private int processEmbedTopology(Request mRequest, FabricEntityData mSData, 
            FabricCIMProcessor mProcessor) throws DiscoveryException
    {
    	// Non-blade variant that enumerates four classes. SystemDevice and FCPort are mandatory
    	// and fail with 1 when null or empty, while DeviceSAPImplementation and ActiveConnection
    	// are optional. The module, package, realization and module-port classes are not
    	// requested.
    	String method = "processEmbedTopology";
        mLTH.traceEntry(this, method);
    	
        ILogger mJobLogger = mRequest.getJobLogger();
        FabricProbeUtility mFPU = new FabricProbeUtility();
        int rc = 0;

        try
        {
            // The same missing-connection handling as the blade variant: nothing is enumerated and
            // the method returns 1.
            CIMOMSelector.SwitchConnectionData mCimom = mSData.getCIMOM();
            if (mCimom == null) {
                mLTH.traceWarning(this, method, "CIMOM is not available");
                if (Configuration.debug) {
                    System.out.println("CIMOM is not available");
                }
                
                if (mJobLogger != null)
                    mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM5010E");
                
                rc = 1;
                return rc;
            }
            
            String mCimomUrl = mCimom.getCimom().getServiceUrl();
            
    		////////////////////////////////////////////////////////////////////////////
            //send enumeration on SystemDevice
            ////////////////////////////////////////////////////////////////////////////
            if (mJobLogger != null)
                mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM0607I",
                    "CIM_SystemDevice", mCimomUrl);
            
            ArrayList mSystemDeviceList = mFPU.enumInstance("CIM_SystemDevice", null,
                    "ENUM_SYSTEMDEVICE", mCimom, mRequest);
            // An empty device list fails the probe before any ports are requested.
            if (mSystemDeviceList == null || (mSystemDeviceList != null && mSystemDeviceList.size() == 0))
            {
                return 1;
            }
            else
            {
                if (mJobLogger != null)
                {
                    mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM0608I",
                        new StringBuilder().append("").append(mSystemDeviceList.size()).append(" ").append("CIM_SystemDevice").toString(), mCimomUrl);
                    mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM0612I",
                        mCimomUrl);
                }
            }

            //////////////////////////////////////////////////////////////////////////
            //send enumerate on FCPort
            ////////////////////////////////////////////////////////////////////////////
            ArrayList mFCPortList = mFPU.enumInstance("CIM_FCPort", null,
                    "ENUM_FCPORT", mCimom, mRequest);
            // As in the blade variant, an empty port result logs a job message and a trace warning
            // before returning 1.
            if (mFCPortList == null || (mFCPortList != null && mFCPortList.size() == 0))
            {
                if (mJobLogger != null)
                    mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM5009E", "CIM_FCPort");
                mLTH.traceWarning(this, method, "Call to enumerate FcPorts returned successfully -- but without any FcPort instances.");
                return 1;
            }
            else
            {
                if (mJobLogger != null)
                {
                    mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM0613I",
                        ""+mFCPortList.size(), mCimomUrl);
                    mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM0607I",
                        "CIM_DeviceSAPImplementation", mCimomUrl);
                }
            }

            ////////////////////////////////////////////////////////////////////////////
            //send enumerate on DeviceSAPImplementation
            ////////////////////////////////////////////////////////////////////////////
            ArrayList mDevSapList = mFPU.enumInstance("CIM_DeviceSAPImplementation", null,
                    "ENUM_DEVICESAMPIMPLEMENTATION", mCimom, mRequest);
            // A null result becomes an empty list so the probe can continue without SAP data.
            if (mDevSapList == null)
                mDevSapList = new ArrayList();
            if (mJobLogger != null)
            {
                mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM0608I",
                    new StringBuilder().append("").append(mDevSapList.size()).append(" ").append("CIM_DeviceSAPImplementation").toString(), 
                    mCimomUrl);
                
                mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM0607I",
                    "CIM_ActiveConnection", mCimomUrl);
            }

            ////////////////////////////////////////////////////////////////////////////
            //send enumerate on ActiveConnection
            ////////////////////////////////////////////////////////////////////////////
            ArrayList mActiveConnectList = mFPU.enumInstance("CIM_ActiveConnection", null,
                    "ENUM_ACTIVECONNECTION", mCimom, mRequest);
            // Also optional; it is replaced by an empty list rather than failing the probe.
            if (mActiveConnectList == null)
                mActiveConnectList = new ArrayList();
            if (mJobLogger != null)
            {
                mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM0608I",
                    new StringBuilder().append("").append(mActiveConnectList.size()).append(" ").append("CIM_ActiveConnection").toString(), mCimomUrl);
            }
             
            // Calls the seven-parameter overload, chosen by argument count, which persists each
            // port directly against the switch.
            rc = populateData(mRequest, mSData, mProcessor, 
                    mSystemDeviceList, 
                    mFCPortList, 
                    mDevSapList, 
                    mActiveConnectList);
        }
        finally
        {
        	mLTH.traceExit(this, method, rc);
        }
        
        return rc;
    }
    
    /**
     * Associate objects
     * @param mRequest
     * @param mSData
     * @param mProcessor
     * @param mSystemDeviceList
     * @param mFCPortList
     * @param mDevSapList
     * @param mActiveConnectList
     */
    private int populateData(Request mRequest,
                                FabricEntityData mSData,
                                FabricCIMProcessor mProcessor,
                                ArrayList mSystemDeviceList,
                                ArrayList mFCPortList,
                                ArrayList mDevSapList,
                                ArrayList mActiveConnectList)
    {
    	// Builds port entities for the whole switch from the device and port lists, then persists
    	// each port separately. A failed or throwing port sets rc to 1, but the remaining ports
    	// are still written.
    	String method = "populateData";
    	mLTH.traceEntry(this, method);
    	
    	ILogger mJobLogger = mRequest.getJobLogger();
    	
        int rc = 0;
        FabricProbeUtility mFPU = new FabricProbeUtility( );
       
        try
        {   
		    String mSwitchWWN = mSData.getName();		        
		    
		    //this represents non-blade systems
		    ArrayList mPortList = mFPU.getFCPortForSwitch( mRequest,
		            mSData,
		            mSystemDeviceList,
		            mFCPortList,
		            mDevSapList,
		            mActiveConnectList, null, null, null, null);
		    
		    for(int j = 0; j < mPortList.size(); j++)
		    {	                
		        try
		        {
                   // Each port is persisted against the switch entity through the processor that
                   // process started.
                   int iRst = mFPU.persistTopology(mRequest, mProcessor, 
                            mRequest.getScannerId(), mSData,
                            (FabricEntityData)mPortList.get(j), null);
                       
		            // Sticky failure: one bad port keeps rc at 1 for the rest of the loop.
		            if (iRst != 0 || rc != 0)
		            {
		            	rc = 1;
		            }
		        }
		        catch(Exception e)
		        {
		            // An exception on one port is absorbed, so the remaining ports are still
		            // persisted.
		            rc = 1;
		            continue;
		        }
		    }
		    
            // Reports the number of ports found, not the number persisted; with 24 ports of which
            // 2 fail, it still reports 24 while rc is 1.
            if (mJobLogger != null)
                mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(), method, "BTAFM0604I",
                    "" + mPortList.size(), mSwitchWWN);
        }
        finally
        {
        	// Records the final rc in the exit trace before it is returned to
        	// processEmbedTopology.
        	mLTH.traceExit(this, method, rc);
        }
        
        return rc;
    }
}
