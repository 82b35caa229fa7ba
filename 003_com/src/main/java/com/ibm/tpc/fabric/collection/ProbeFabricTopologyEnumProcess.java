/*
 * Probes one fabric's topology through a CIM server: it enumerates CIM classes once for the whole
 * fabric, then persists switches, blades, ports, trunks and node entries. process picks one of
 * four enumeration paths from the first switch's sub-profile, its CIM class name and its platform
 * registration. It opens a FabricCIMProcessor for the fabric and closes it in a finally block,
 * with a status taken from the combined return code. Each path takes its instance lists from the
 * parameter map when a caller supplied them and otherwise enumerates them, then forwards the same
 * lists to a topologyProbeViaEnum request for every fabric under FABRICS, so those requests need
 * not enumerate again. It then builds a port-WWN-to-trunk map, persists per-switch data through
 * one of the populateData overloads and persists logical-port-group node entries; the int helpers
 * return 0 on success and 1 on failure, and a failure marks the result without stopping later
 * steps.
 */
package com.ibm.tpc.fabric.collection;

import com.ibm.tpc.Router;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.discovery.Configuration;
import com.ibm.tpc.discovery.Discover;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.common.CIMOMSelector;
import com.ibm.tpc.disk.discovery.CIMInstanceHelper;
import com.ibm.tpc.disk.discovery.DiscoveryException;
import com.ibm.tpc.fabric.CIMNames;
import com.ibm.tpc.fabric.logging.FabricLogTraceHelper;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;

/**
 * Runs as a probe step whose process method receives the switch list and the fabric under the two
 * keys registered in the constructor.
 */
public class ProbeFabricTopologyEnumProcess extends ProbeFabricGenericProcess implements CIMNames {

    /**
     * Trace helper used by every method for entry, exit, info and warning records; it is created
     * once per instance in the constructor and never replaced.
     */
    private FabricLogTraceHelper mLTH;

    /**
     * Creates a <code>ProbeFabricTopologyEnumProcess</code>.
     *
     * @param description
     * @param mainProcess
     */
    public ProbeFabricTopologyEnumProcess(String description, boolean mainProcess) {
        // Declares the two parameter keys this step expects, SWITCH and FABRIC, paired by position
        // with the type names in the second array; process reads its inputs back from its
        // parameter map under the same two keys.
        super(description, mainProcess, new String[] { "SWITCH",
                "FABRIC" }, new String[] {String.class.getName(),
                String.class.getName()});
        mLTH = new FabricLogTraceHelper();
    }

    /**
     * Probes the fabric in FABRIC using the switch list in SWITCH and returns a TPCResult holding
     * 0 or 1. SWITCH must hold at least one FabricEntityData, because the first element alone
     * supplies the CIM server, sub-profile, class name and platform flag for the whole fabric.
     * Class names that fail the vendor test below take a different route: each switch is
     * dispatched to its own single-switch request and no processor is opened.
     */
    @Override
    public TPCResult process(Request pRequest, Map pParameters) throws ParameterException, DiscoveryException
	{
        String method = "process";
        // FABRIC is read before the try so its name can be traced on entry; in this method it is
        // used again only when the per-switch requests are built.
        FabricEntityData mFData = (FabricEntityData) pParameters.get("FABRIC");
	    mLTH.traceEntry(this, method, mFData.getName());
		// rc collects failures: it starts at 0 and is only ever set to 1, so one failed step marks
		// the whole probe as failed while the later steps still run.
		int rc = 0;
		// Stays null on the per-switch dispatch branch, and the finally block uses that to decide
		// whether a processor has to be ended and shut down.
		FabricCIMProcessor mProcessor = null;
        ArrayList mSList = (ArrayList) pParameters.get("SWITCH");
        //Fabric Enumeration will handle multiple switches for the same fabric
		//since it is a fabric wide operation.  It further assumes that all 
		//switches belong to the same fabric are managed by the same cimom and
		//all of which have the same Sub-Profile support, in particular, the Platform
		//Profile support.
		
		//The following code will get the Sub-Profile support for Platform support.
        try
        {
			// The first switch decides the path for the whole fabric. An empty SWITCH list makes
			// this get throw before any processor exists, so the finally block then only traces
			// the exit.
			FabricEntityData mSData = (FabricEntityData) mSList.get(0);
	        boolean isPlatformRegistered = mSData.isRegisteredPlatformEnabled();
			String mSubProfileSupported = mSData.getSubProfile();
			// The class name is lowercased so that the substring tests further down match whatever
			// case the CIM server reports.
			String mCName = mSData.getInstance("").getClassName().toLowerCase();
			String mName = mSData.getName();
			CIMOMSelector.SwitchConnectionData mCimom = ((FabricEntityData) mSList.get(0)).getCIMOM();
			// The server's software level and namespace are read from the first switch's
			// connection; together they decide isDCFMIA.
			String mCimomVersion = mCimom.getCimom().getSoftwareLevel();
			String mCimomNamespace = mCimom.getCimNamespace();
			// isDCFMIA changes how the vendor is detected just below, and later which blade and
			// CP-blade helpers the blade paths use.
			boolean isDCFMIA = FabricDbAccess.isDCFMIntegratedAgent(mCimomVersion, null, mCimomNamespace);
	
			// For the agent variant every switch name is scanned and one vendor match is enough:
			// names [X, Y] where only Y matches give true after two checks. Otherwise only the
			// first switch's WWN is tested.
			boolean isBrocadeSwitch = false;
			if (isDCFMIA)
			{
				for (int i = 0; i < mSList.size(); i++)
				{
					String msname = ((FabricEntityData) mSList.get(i)).getName();
					if (FabricDbAccess.isBrocadeWWN(msname))
					{
						isBrocadeSwitch = true;
						break;
					}
				}
			}
			else
			{
				isBrocadeSwitch =  FabricDbAccess.isBrocadeWWN(mName);
			}
	
	        //Workaround when the first switch does not report the blade sub-profile:
	        //pick the sub-profile from another switch of the fabric that reports it.
			if ((isBrocadeSwitch
					|| FabricDbAccess.isMcDataWWN(mName) || FabricDbAccess.isIBMWWN(mName))
			    && mSubProfileSupported != null && mSubProfileSupported.indexOf("BLAD") == -1)
	        {
	            // Starts at index 1 because the first switch already lacked BLAD; the first later
	            // switch whose sub-profile contains BLAD wins. Example: later sub-profiles ["A",
	            // "A;BLAD", "BLAD2"] replace the value with "A;BLAD" and the loop stops.
	            for (int i = 1; i < mSList.size(); i++)
	            {
					String mSubProfile = ((FabricEntityData) mSList.get(i)).getSubProfile(); 
	                if (mSubProfile.indexOf("BLAD") != -1)
	                {
						mSubProfileSupported = mSubProfile;
	                    break;
	                }
	            }
	        }

			// A class name that does not contain the vendor text tested here takes the fabric-wide
			// enumeration path; otherwise the else branch hands each switch to its own
			// single-switch collection request.
			if (mCName.indexOf("cisco") == -1)
			{
				//Note that its assumed that all switches are from same fabric so pick fabric name from 
				//first switch
                mProcessor = new FabricCIMProcessor( pRequest.getScannerId());
				// The fabric WWN is recovered from the scanner id, not from FABRIC, and is then
				// mapped to the database fabric id used as the processor's alert context.
				String fabricWWN = FabricAlertUtility.getFabricWWNFromCIMScannerId(pRequest.getScannerId());
				// Defaults to -1 so that a failed lookup still lets the processor start; the
				// failure is kept in rc and reported when the processor ends.
				int fabricId = -1;
				try
				{
					fabricId = FabricDbAccess.getFabricIdFromWWN(fabricWWN);	
				}
				catch (Exception e1)
				{
					rc = 1;
				}
							
	            // Initialized with the FABRIC alert level and the resolved id, which may be -1,
	            // before start is called; end and shutdown in the finally block close what start
	            // opened.
	            mProcessor.initializeForFabric(null, null, null, 
						TPCEvent.AlertTopLevelType.FABRIC, fabricId);	
				
				// start takes the request id, and the finally block passes the same id to end.
				mProcessor.start(pRequest.getId());
		
				// Records that a platform path ran, so the non-platform fallback below is skipped;
				// it is set only when the class name matches the vendor text and platform
				// registration is enabled.
				boolean processStepSet = false;

				// Both conditions are needed for the platform variants, and the sub-profile then
				// chooses between the blade and non-blade platform methods. mSubProfileSupported
				// must be non-null here, since indexOf is called on it directly.
				if ((mCName.indexOf("brocade") != -1) && isPlatformRegistered)
				{
					int rst = 0;
					//Platforming for storage info
					if (mSubProfileSupported.indexOf("BLAD") != -1)
					{
						rst = this.processProxyTopologyInBladesInPlatform(pRequest, 
						   mSList, mProcessor, isBrocadeSwitch, pParameters, isDCFMIA);
					}
					else
					{
						rst = this.processProxyTopologyInPlatform(pRequest, mSList,
						    mProcessor, pParameters);
					}
					
					// A non-zero helper result and an earlier fabric-id lookup failure both
					// collapse into rc = 1.
					if (rst != 0 
							|| rc != 0)
					{
						rc = 1;
					}
					processStepSet = true;
				}
			
				// Non-platform fallback with the same blade/non-blade split; the blade variant
				// also receives the vendor flag and isDCFMIA, which decide whether computer-system
				// lists are fetched.
				if (!processStepSet)
				{
					int rst = 0;
					if (mSubProfileSupported.indexOf("BLAD") != -1)
					{
						rst = this.processProxyTopologyInBlades(pRequest, 
						   mSList, mProcessor, isBrocadeSwitch, pParameters, isDCFMIA);
					}
					else
					{
						rst = this.processProxyTopology(pRequest, mSList,
						   mProcessor, pParameters);
					}
					if (rst != 0 
							|| rc != 0)
					{
						rc = 1;
					}
				}
			}
			else
			{
	            // Kick off cisco switch specific process for each switch
	            // and do nothing for the fabric passed.
	            for (int i = 0; i < mSList.size(); i++)
	            {
					// Each switch gets a fresh Hashtable, so no value from one dispatch carries
					// into the next. Hashtable rejects null values, so every value put here must
					// be non-null.
					Hashtable<String, Object> mParams = new Hashtable<String, Object>();
					FabricEntityData mSwitchData = (FabricEntityData) mSList.get(i);
	                mParams.put("SWITCH", mSwitchData);
	                mParams.put("FABRIC", mFData);
	                mParams.put("PROBE_APPROACH", "1");
	                //Request a unique scan id for the scanner id.
	                mParams.put("populate_scan_id", "true");
	                // Concatenating with "" turns the value into a string that is never null: a
	                // missing PROBE_SCOPE arrives as the text "null", so the Hashtable put does
	                // not throw.
	                mParams.put("PROBE_SCOPE", "" + pParameters.get("PROBE_SCOPE"));
					CIMOMSelector.SwitchConnectionData mSwitchCimom =
					    mSwitchData.getCIMOM();	
	                // The CIM connection is passed as four strings in a fixed order: service URL,
	                // namespace, user id, encrypted password.
	                mParams.put("CIMOM", new String[] { mSwitchCimom.getCimom().getServiceUrl(), 
	                									mSwitchCimom.getCimNamespace(),
														mSwitchCimom.getCimom().getUserId(),
														mSwitchCimom.getCimom().getEncryptedPassword() });
					Map mDispatchParams = new HashMap();
					// The Request entry is a two-element array holding the operation name and its
					// parameter table; perform routes it to the front-end process handler under
					// this request's id.
					mDispatchParams.put("Request", new Object[] {"collectDataFromSingleSwitch", mParams});
					Router.getRouter().perform(Discover.frontEndProcessHandler, mDispatchParams, 
							Integer.toString(pRequest.getId()));
		
	            }
			}
        }
        finally
        {
            // Only the fabric-wide path creates a processor. end receives false when rc is
            // non-zero, then shutdown runs and the local reference is cleared.
            if (mProcessor != null)
            {
				boolean status = true;
				if (rc != 0)
				{
					status = false;
				}
                mProcessor.end(status, pRequest.getId());
                mProcessor.shutdown();
                mProcessor = null;
            }
	        // The exit trace runs on every exit, including when a helper throws
	        // DiscoveryException, which then propagates to the caller without a TPCResult.
	        mLTH.traceExit(this, method, rc);
        }
    
        // Reached only when no exception escaped; 0 means every step succeeded.
        return new TPCResult(rc);
	}
    
    /**
     * Platform-enabled path for chassis switches with blades. Logical modules, system devices,
     * physical packages, realizes, FC ports and module ports must each be non-empty, or the method
     * returns 1. The trunk, SAP, connection, computer-system, member, port-group and
     * hosted-collection lists are optional. The lists are forwarded to a topologyProbeViaEnum
     * request for each fabric in FABRICS, then the trunk map is built, each switch is persisted
     * through the blade populateData, and node entries for logical port groups are persisted.
     */
    private int processProxyTopologyInBladesInPlatform(Request mRequest, 
		ArrayList mSList, FabricCIMProcessor mProcessor, boolean isBrocadeFabric,
        Map pParameters, boolean isDCFMIA)
    		throws DiscoveryException
    {
        String method = "processProxyTopologyInBladesInPlatform";
        mLTH.traceEntry(this, method);
        ILogger mJobLogger = mRequest.getJobLogger();
		FabricProbeUtility mFPU = new FabricProbeUtility();
        int rc = 0;
        // Set only when the CIM namespace matches the trunk namespace tested below; it decides
        // whether the trunk lists are forwarded to the other fabrics' requests.
        boolean getTrunkInfo = false; // only for Brocades
        try
        {
        	// All switches are taken to share one CIM server, so the first switch's connection is
        	// used for every enumeration in this method.
        	CIMOMSelector.SwitchConnectionData mCimom = ((FabricEntityData) mSList.get(0)).getCIMOM();
            if (mCimom == null)
            {
	        	mLTH.traceWarning(this, method, "CIMOM is not available");
                if (Configuration.debug)
                {
                    System.out.println("CIMOM is not available");
                }
                
                if (mJobLogger != null)
                {
                	mJobLogger.message(IRecordType.TYPE_INFO, this.getClass()
                			.getName(), method, "BTAFM5010E");
                }
                
                // A missing connection counts as a failure and returns before any enumeration,
                // dispatch or persistence.
                rc = 1;
                return rc;
            }

			String mCimomUrl = mCimom.getCimom().getServiceUrl();
        	mLTH.traceInfo(this, method, "CIMOM used in enumeration = " + mCimomUrl);            
           
            if (mJobLogger != null)
            {
  	            mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
  						      method, "BTAFM0610I", mCimomUrl);
            }
            
            // Each list follows one pattern: a list already supplied in pParameters under a short
            // key is reused, otherwise the CIM class is enumerated. The keys match those put into
            // the per-fabric parameters further down, so a dispatched request skips the
            // enumeration done here.
            ArrayList mLogModuleList = null;
            Object mLogModuleObj = pParameters.get("logicalmodule");
            if (mLogModuleObj != null)
            {
    			mLogModuleList = (ArrayList) mLogModuleObj;
			}
            else
            {
                mLogModuleList = mFPU.enumInstance("CIM_LogicalModule", null, "ENUM_LOGICALMODULE", 
                        						   mCimom, mRequest);
            } 
                        
            // A missing or empty module list ends the method with 1, and the finally block still
            // traces the exit. System devices, physical packages, realizes, FC ports and module
            // ports follow the same rule; the lists fetched after module ports may be null or
            // empty.
            if (mLogModuleList == null ||
            		(mLogModuleList != null && mLogModuleList.size() == 0))
            {
            	return 1;
            }
            
            if (mJobLogger != null)
            {
            	mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
    							   method, "BTAFM0611I", "" + mLogModuleList.size(), mCimomUrl);
            	mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
						   method, "BTAFM0607I", "CIM_SystemDevice", mCimomUrl);
            }
            
            ArrayList mSystemDeviceList = null;
            Object mSystemDevObj = pParameters.get("systemdevice");
            if (mSystemDevObj != null)
            {
                mSystemDeviceList = (ArrayList)mSystemDevObj;
			}
            else
            {
                mSystemDeviceList = 
                    mFPU.enumInstance("CIM_SystemDevice", null, 
                    		"ENUM_SYSTEMDEVICE", mCimom, mRequest);
            }
            
            // Nothing has been dispatched or persisted yet, so an early return here leaves no
            // partial topology from this method.
            if (mSystemDeviceList == null ||
            		(mSystemDeviceList != null && mSystemDeviceList.size() == 0))
            {
            	return 1;
            }
			
            if (mJobLogger != null)
            {
            	mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
    							   method, "BTAFM0608I", "" + mSystemDeviceList.size() + " " 
                								+ "CIM_SystemDevice", mCimomUrl);
            	mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
						   method, "BTAFM0607I", "CIM_PhysicalPackage", mCimomUrl);
            }
            	
            ArrayList mPhyPkgList = null;
            Object mPhyPkgObj = pParameters.get("phypkg");
            
            if (mPhyPkgObj != null)
            {
                mPhyPkgList = (ArrayList)mPhyPkgObj;
			}
            else
            {
                mPhyPkgList = mFPU.enumInstance("CIM_PhysicalPackage", null, 
                		"ENUM_PHYSICALPACKAGE", mCimom, mRequest);
            }
            
            if (mPhyPkgList == null || 
            		(mPhyPkgList != null && mPhyPkgList.size() == 0))
            {
            	return 1;
            }
			
            if (mJobLogger != null)
            {
            	mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
    							   method, "BTAFM0608I", "" + mPhyPkgList.size() + " " 
                							     + "CIM_PhysicalPackage", mCimomUrl);
				mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
  						   method, "BTAFM0607I", "CIM_Realizes", mCimomUrl);
            }
            
            ArrayList mRealizesList = null;
            Object mRealizesObj = pParameters.get("realizes");
            
            if (mRealizesObj != null)
            {
            	mRealizesList = (ArrayList)mRealizesObj;
			}
            else
            {
            	mRealizesList = mFPU.enumInstance("CIM_Realizes", null, 
            			"ENUM_REALIZES", mCimom, mRequest);
            }
            
            if (mRealizesList == null || 
            		(mRealizesList != null && mRealizesList.size() == 0))
            {
            	return 1;
            }
			
            if (mJobLogger != null)
            {
            	mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
    							   method, "BTAFM0608I", "" + mRealizesList.size() + " " + 
                							     "CIM_Realizes", mCimomUrl);
            	mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
						   method, "BTAFM0612I", mCimomUrl);
            }
            
            ArrayList mFCPortList = null;
            Object mFCPortObj = pParameters.get("fcport");
            if (mFCPortObj != null)
            {
            	mFCPortList = (ArrayList)mFCPortObj;
			}
            else
            {
            	mFCPortList = mFPU.enumInstance("CIM_FCPort", null, "ENUM_FCPORT", 
            								    mCimom, mRequest);
            }
        
        	// An empty FC port list is the one required-list failure here that is also written to
        	// the job log and the trace before returning 1.
        	if (mFCPortList == null || 
            		(mFCPortList != null && mFCPortList.size() == 0))
            {
        		if (mJobLogger != null)
                {
	                mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
	                			   method, "BTAFM5009E", "CIM_FCPort");
                }
        		mLTH.traceWarning(this, method, "Call to enumerate FcPorts returned successfully -- but without any FcPort instances.");
            	return 1;
            }
            
        	if (mJobLogger != null)
            {
                mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
	                		       method, "BTAFM0613I", "" + mFCPortList.size(), mCimomUrl);
            	mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
	                			   method, "BTAFM0607I", "CIM_ModulePort", mCimomUrl);
            }
        
	    	ArrayList mModulePortList = null;
        	Object mModulePortObj = pParameters.get("moduleport");
        	if (mModulePortObj != null)
        	{
        		mModulePortList = (ArrayList)mModulePortObj;
			}
        	else
        	{
        		mModulePortList = mFPU.enumInstance("CIM_ModulePort", null, 
        						"ENUM_MODULEPORT", mCimom, mRequest);
        	}
        	
        	if (mModulePortList == null || 
            	(mModulePortList != null && mModulePortList.size() == 0))
        	{
            	return 1;
        	}

        	if (mJobLogger != null)
        	{
            	mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
    						   	   method, "BTAFM0608I", "" + mModulePortList.size() + " " + 
                							     "CIM_ModulePort", mCimomUrl);
        	}

            ArrayList mTrunkList = null;	
            ArrayList mTrunkInSwitchList = null;	
            // Trunk lists are fetched only for the namespace tested here, compared
            // case-insensitively; for any other namespace both stay null, which later skips
            // populateTrunk.
            if (mCimom.getCimNamespace().equalsIgnoreCase("root/brocade1"))
            {
            	getTrunkInfo = true;
	           	if (mJobLogger != null)
			    {
			        mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
	        		               method, "BTAFM0607I", "CIM_RedundancySet", mCimomUrl);
			    }
	        	
	        	Object mTrunk = pParameters.get("redundancyset");
	            if (mTrunk != null)
	            {
	                mTrunkList = (ArrayList)mTrunk;
				}
	            else
	            {
	                mTrunkList = mFPU.enumInstance(
	                        "CIM_RedundancySet", null, "ENUM_REDUNDANCYSET", mCimom, mRequest);
	            }
	            
	            if (mJobLogger != null)
	            {
	            	// Counts are logged as 0 when an optional enumeration returned null, so the
	            	// log call itself never dereferences a null list.
	            	int size = mTrunkList == null ? 0 : mTrunkList.size();
	                mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
	                			   method, "BTAFM0608I", "" + size + " " + 
	                							     "CIM_RedundancySet", mCimomUrl);
	                mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
							   method, "BTAFM0607I", "Brocade_TrunkInSwitch", mCimomUrl);
	            }
	            
	            Object mTrunkInSwitch = pParameters.get("trunkinswitch");
	            if (mTrunkInSwitch != null)
	            {
	            	mTrunkInSwitchList = (ArrayList)mTrunkInSwitch;
				}
	            else
	            {
	            	mTrunkInSwitchList = mFPU.enumInstance("Brocade_TrunkInSwitch", null, 
	            			"ENUM_TRUNK_IN_SWITCH", mCimom, mRequest);
	            }
	            
	            if (mJobLogger != null)
	            {
	            	int size = mTrunkInSwitchList == null ? 0 : mTrunkInSwitchList.size();
	                mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
	                			   method, "BTAFM0608I", "" + size + " " + 
	                							     "Brocade_TrunkInSwitch", mCimomUrl);
	            }
            }

        	if (mJobLogger != null)
        	{
            	mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
						   method, "BTAFM0607I", "CIM_DeviceSAPImplementation", mCimomUrl);
        	}
        	
        	ArrayList mDevSapList = null;
        	Object mDevSapObj = pParameters.get("devicesap");
        	if (mDevSapObj != null)
        	{
        		mDevSapList = (ArrayList)mDevSapObj;
			}
        	else
        	{
        		mDevSapList = mFPU.enumInstance("CIM_DeviceSAPImplementation", null, 
        					  "ENUM_DEVICESAMPIMPLEMENTATION", mCimom, mRequest);
        	}
        	
        	if (mJobLogger != null)
        	{
        		int size = mDevSapList == null ? 0 : mDevSapList.size();
		    	mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
                					method, "BTAFM0608I", "" + size + " " + 
                							     "CIM_DeviceSAPImplementation", mCimomUrl);
		    	mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
						   method, "BTAFM0607I", "CIM_ActiveConnection", mCimomUrl);
        	}
        	
        	ArrayList mActiveConnectList = null;
            Object mActiveConnectObj =  pParameters.get("activecnxn");
            if (mActiveConnectObj != null)
            {
            	mActiveConnectList = (ArrayList)mActiveConnectObj;
			}
            else
            {
            	mActiveConnectList = mFPU.enumInstance("CIM_ActiveConnection", null, 
            							"ENUM_ACTIVECONNECTION", mCimom, mRequest);
            }
            
            if (mJobLogger != null)
            {
            	int size = mActiveConnectList == null ? 0 : mActiveConnectList.size();
                mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
   							   	   method, "BTAFM0608I", "" + size + " " + 
                							     "CIM_ActiveConnection", mCimomUrl);
            }

            // Both start as empty lists rather than null, so they are forwarded and passed to
            // populateData even when the vendor branch below does not run; they become null only
            // if an enumeration there returns null.
            ArrayList mPCSOnBladeList = new ArrayList();
		    ArrayList mPhyCSList = new ArrayList();

		    // Physical computer systems and their blade links are fetched only for the vendor
		    // fabric outside the integrated agent; with the agent, CP blades are built from
		    // realizes and logical modules in populateData instead.
		    if (isBrocadeFabric && !isDCFMIA)
		    {
               	if (mJobLogger != null)
    		    {
			        mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
	                		       method, "BTAFM0607I", "CIM_ComputerSystem", mCimomUrl);
    		    }

		        Object mPhyCSObj = pParameters.get("phycs");
	            if (mPhyCSObj != null)
	            {
		        	mPhyCSList = (ArrayList)mPhyCSObj;
				}
	            else
	            {
		        	mPhyCSList = mFPU.enumInstance("Brocade_PhysicalComputerSystem", null,
							"ENUM_PHYSICALCS", mCimom, mRequest);
	            }
		        if (mJobLogger != null)
		        {
					mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
					    	   method, "BTAFM0608I", "" 
  							 + ((mPhyCSList != null && mPhyCSList.size() > 0) ? mPhyCSList.size() : 0) + " " 
	   						 + "CIM_ComputerSystem", mCimomUrl);
		        }

		        // The blade-to-computer-system links are fetched only when at least one physical
		        // computer system was found; otherwise mPCSOnBladeList stays empty.
		        if (mPhyCSList != null && mPhyCSList.size() > 0)
		        {
                   	if (mJobLogger != null)
        		    {
				        mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
		        	        method, "BTAFM0607I", "CIM_ComputerSystemPackage", mCimomUrl);
        		    }
		            		
			       	Object mPCSonBladeObj = pParameters.get("pcsonblade");
		            if (mPCSonBladeObj != null)
		            {
			        	mPCSOnBladeList = (ArrayList)mPCSonBladeObj;
					}
		            else
		            {
			        	mPCSOnBladeList = mFPU.enumInstance("Brocade_PCSOnBlade", null, 
								"ENUM_PCSONBLADE", mCimom, mRequest);
		            }

  				    if (mJobLogger != null)
 			        {
 			            mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
  						    method, "BTAFM0608I", "" + (mPCSOnBladeList != null && mPCSOnBladeList.size() > 0 ?
	  										mPCSOnBladeList.size() : 0)  + " " 
	  										+ "CIM_ComputerSystemPackage", mCimomUrl);
 			        }
		        }
		    }
            
            // The fabric WWN chooses which port-in-node class and enumeration command feed the
            // member list. A WWN matching neither check leaves className and cmd empty, and they
            // are passed to enumInstance as they are when no memcollxn list was supplied.
            FabricEntityData data         = (FabricEntityData) pParameters.get("FABRIC");
            String           fwwn         = data.getName();
            String           cmd          = "";	
            String           className    = "";
            
            // IBM fabrics use the IBM_PortInNode class instead of Brocade_PortInNode,
            //   with their own enumeration command.
            if (FabricDbAccess.isBrocadeWWN(fwwn)) {
            	cmd       = "ENUM_PORTINNODE_B";
            	className = "Brocade_PortInNode";
            }
            else if (FabricDbAccess.isIBMWWN(fwwn)) {
            	cmd       = "ENUM_PORTINNODE_I";
            	className = "IBM_PortInNode";
            }
            
        	if (mJobLogger != null)
        	{
                mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
                					method, "BTAFM0607I", "CIM_MemberOfCollection (" + className + ")", mCimomUrl);
        	}
        	
            ArrayList mMemCollectList = null;		
            Object mMemCollectObj = pParameters.get("memcollxn");
            if (mMemCollectObj != null)
            {
            	mMemCollectList = (ArrayList)mMemCollectObj;
			}
            else
            {
            	mMemCollectList = mFPU.enumInstance(className, null, cmd, mCimom, mRequest);
            }
        	
            if (mJobLogger != null)
            {
            	int size = mMemCollectList == null ? 0 : mMemCollectList.size();
	        	mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
   							   	   method, "BTAFM0608I", "" + size + " " 
                							 + "CIM_MemberOfCollection" + " (" + className + ")", mCimomUrl);
                mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
                				   method, "BTAFM0607I", "CIM_LogicalPortGroup", mCimomUrl);
            }
            
           	ArrayList mPortGrpList = null;
        	Object mPortGrpObj = pParameters.get("portgroup");
        	if (mPortGrpObj != null)
        	{
        		mPortGrpList = (ArrayList)mPortGrpObj;
			}
        	else
        	{
        		mPortGrpList = mFPU.enumInstance("CIM_LogicalPortGroup", null, "ENUM_LOGICALPORTGROUP", mCimom, mRequest);
        	}
        	
        	if (mJobLogger != null)
        	{
        		int size = mPortGrpList == null ? 0 : mPortGrpList.size();
	            mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
        						   method, "BTAFM0608I", "" + size + " " + 
	        									"CIM_LogicalPortGroup", mCimomUrl);
                mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
						   method, "BTAFM0607I", "CIM_HostedCollection", mCimomUrl);
        	}
        	
        	ArrayList mHostCollectionList = null;
    		Object mHostCollectionObj = pParameters.get("hostedcollxn");
    		if (mHostCollectionObj != null)
    		{
    			mHostCollectionList = (ArrayList)mHostCollectionObj;
			}
    		else
    		{
    			// Hosted collections are fetched as instance names (object paths) rather than full
    			// instances.
    			mHostCollectionList = mFPU.enumInstanceNames("CIM_HostedCollection", null, "ENUM_HOSTEDCOLLECTION", mCimom, mRequest);
    		}
    		
    		if (mJobLogger != null)
    		{
    			int size = mHostCollectionList == null ? 0 : mHostCollectionList.size();
    		    mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
    						       method, "BTAFM0608I", "" + size + " " + 
        								 		 "CIM_HostedCollection", mCimomUrl);	
    		}
    		
    	// For use in 'getRelevantLogicalPortInstances' (get once, use many)
    	 ArrayList memCollectionNamesList  = null;       
    	 // The same names list also drives trunk membership in populateTrunk and is forwarded
    	 // under memclxnnames, so one enumeration serves trunking, port-group matching and the
    	 // other fabrics.
    	 Object    memCollectionNamesObj   = pParameters.get("memclxnnames");  
    		
    	 if (memCollectionNamesObj != null) {
    		 memCollectionNamesList = (ArrayList)memCollectionNamesObj;	
    	 }
    	 else {
    		 memCollectionNamesList = mFPU.enumInstanceNames("CIM_MemberOfCollection", null, "ENUM_MEMBEROFCOLLECTION", mCimom, mRequest);	
    	 }
    	
    	//Make persist calls to process Topology
    	Object mFabricFrmSameCimom = pParameters.get("FABRICS");
    	// For each fabric served by the same CIM server, a topologyProbeViaEnum request is
    	// dispatched with every list gathered here, so that request can read them from its
    	// parameters instead of enumerating again. These dispatches happen before this fabric's
    	// own persistence.
    	if (mFabricFrmSameCimom != null)
    	{
    	    ArrayList mFabricFrmSameCimomList = (ArrayList) mFabricFrmSameCimom;
            for (int i1 = 0; i1 < mFabricFrmSameCimomList.size(); i1++)
            {
            	FabricEntityData mFData = (FabricEntityData) mFabricFrmSameCimomList.get(i1);
            	Hashtable<String, Object> mParams = new Hashtable<String, Object>();
            	mParams.put("FABRIC", mFData);
                // Each fabric's sub-entities become its SWITCH list, and the first of them
                // supplies the four CIM connection strings.
                mParams.put("SWITCH", mFData.getSubEntities());
                String mFabricWWN = mFData.getName();
				// Only fabrics whose WWN passes one of the four vendor checks ask for their own
				// scan id; for any other fabric the key is absent.
				if (FabricDbAccess.isBrocadeWWN(mFabricWWN)
						|| FabricDbAccess.isIBMWWN(mFabricWWN)
						|| FabricDbAccess.isMcDataWWN(mFabricWWN)
						|| FabricDbAccess.isQLogicWWN(mFabricWWN))
                {
    	            mParams.put("populate_scan_id", "true");  
                }
        	    mParams.put("PROBE_SCOPE", "" + pParameters.get("PROBE_SCOPE"));
              CIMOMSelector.SwitchConnectionData mCimomInfo =
                   ((FabricEntityData) mFData.getSubEntities().get(0)).getCIMOM();
                mParams.put("CIMOM", new String[] { mCimomInfo.getCimom().getServiceUrl(), 
                									mCimomInfo.getCimNamespace(),
													mCimomInfo.getCimom().getUserId(),
													mCimomInfo.getCimom().getEncryptedPassword() });


	           	// These six lists were checked non-empty above, so they are put without a null
	           	// test. The optional lists below are guarded because Hashtable.put throws on a
	           	// null value.
	           	mParams.put("logicalmodule", mLogModuleList);
	            mParams.put("systemdevice", mSystemDeviceList);
	            mParams.put("phypkg", mPhyPkgList);
	            mParams.put("realizes", mRealizesList);
	            mParams.put("fcport", mFCPortList);
	            mParams.put("moduleport", mModulePortList);
	            // The computer-system list goes under both physicalcs and phycs, and phycs is the
	            // key this method reads back. The second put of pcsonblade stores the same list
	            // again and leaves one entry.
	            if (mPCSOnBladeList != null) mParams.put("pcsonblade", mPCSOnBladeList);
	            if (mPhyCSList != null) mParams.put("physicalcs", mPhyCSList);
	            if (mDevSapList != null) mParams.put("devicesap", mDevSapList);
            	if (mActiveConnectList != null) mParams.put("activecnxn", mActiveConnectList);
				if (mPhyCSList != null) mParams.put("phycs", mPhyCSList);
	            if (mPCSOnBladeList != null) mParams.put("pcsonblade", mPCSOnBladeList);
				if (mMemCollectList != null) mParams.put("memcollxn", mMemCollectList);
				if (mPortGrpList != null) mParams.put("portgroup", mPortGrpList);
			    if (mHostCollectionList != null) mParams.put("hostedcollxn", mHostCollectionList);  
			    if (memCollectionNamesList != null) mParams.put("memclxnnames", memCollectionNamesList);  
				// Trunk lists are forwarded only when they were fetched above; when getTrunkInfo
				// is false both are still null and are kept out of the Hashtable.
				if (getTrunkInfo)
				{
					mParams.put("redundancyset", mTrunkList);
					mParams.put("trunkinswitch", mTrunkInSwitchList);
				}
                
                
                //Add the scanner ID argument that indicates to the PROCESS_TOPOLOGY_VIA_ENUM process
                // step that is should reuse the current request's scanner ID rather than generating one
                mParams.put("curProcessScannerId", "true");

            	Map mDispatchParams = new HashMap();
				Object reqType[] = new Object[] {"topologyProbeViaEnum", mParams};
				mDispatchParams.put("Request", reqType);
	            Router.getRouter().perform(Discover.frontEndProcessHandler, mDispatchParams, 
						Integer.toString(mRequest.getId()));

				mLTH.traceInfo(this, method, "frontEndProcessHandler called with: Request: topologyProbeViaEnum");
		
		    	mLTH.traceInfo(this, method, "PROCESS_TOPOLOGY_VIA_ENUM called with: ");
				// Traces every forwarded key and value; Hashtable enumeration order is
				// unspecified, so the order of these trace lines can differ between runs.
				Enumeration items = mParams.keys();
		        while(items.hasMoreElements())
		        {                    
		        	String strKey = (String) items.nextElement();
		        	mLTH.traceInfo(this, method, strKey + ": " + mParams.get(strKey));
		        } 
            }
    	}
    	
        //Here, trunking has been added for Brocade switches only.
	    HashMap<String, Integer> mPortWWNToTrunkIdMap 
	    	= new HashMap<String, Integer>();
	    // The trunk map is built only when trunks, trunk-to-switch links and member names are all
	    // present and non-empty; otherwise populateData gets an empty map. rc is still 0 at this
	    // point, so assigning populateTrunk's result loses no earlier failure.
	    if (mTrunkList != null && mTrunkList.size() > 0
				&& mTrunkInSwitchList != null
				&& mTrunkInSwitchList.size() > 0
		        && memCollectionNamesList != null
		        	&& memCollectionNamesList.size() > 0)
	    {
	        rc = populateTrunk(mRequest, mSList, mProcessor, mFCPortList, 
	                mTrunkList, memCollectionNamesList, mTrunkInSwitchList, mPortWWNToTrunkIdMap);
	    }
        // Filled through populateData's out-argument with the node-side ports found while switch
        // and blade ports are collected; it then feeds the port-group matching below.
        ArrayList mNodePortList = new ArrayList();
	    if (this.populateData(mRequest, mSList, mProcessor, mSystemDeviceList,
	    		mLogModuleList, mPhyPkgList, mRealizesList, mFCPortList, mModulePortList, 
	    		mDevSapList, mActiveConnectList, mMemCollectList, mPortGrpList,
	    		mHostCollectionList, mPCSOnBladeList, mPhyCSList, mPortWWNToTrunkIdMap, 
	    		mNodePortList, isDCFMIA) != 0)
	    {
	        rc = 1;
	    }
	    // The collected node ports are passed as the FC port list, so only those ports are matched
	    // to logical port groups; the port-group and hosted lists gathered here are reused when
	    // non-null.
	    Hashtable[] mRelevantLogicalPortGroupInfo = 
	    	getRelevantLogicalPortInstances(mNodePortList, mPortGrpList, 
                            mHostCollectionList, mCimom, mRequest, true, memCollectionNamesList);   
		// Index 0 maps each matched FC port instance to its logical port group. Node entries are
		// persisted only when at least one match exists, and a non-zero result marks the method as
		// failed.
		if (mRelevantLogicalPortGroupInfo != null 
			&& (mRelevantLogicalPortGroupInfo[0] != null && mRelevantLogicalPortGroupInfo[0].size() > 0))
		{
	        int iRst = mFPU.persistNodeEntries(mRequest, 
			   mProcessor, mRequest.getScannerId(), mRelevantLogicalPortGroupInfo);
			if (iRst != 0)
			{
				rc = 1;
			}
		}
	} 
	finally
	{
	    mLTH.traceExit(this, method, rc);
	}
	return rc;
	}
    
    /**
     * Platform path for switches without blades. Only system devices and FC ports are required,
     * and each missing or empty one returns 1. Trunk, SAP, connection, member, port-group,
     * hosted-collection and member-name lists are optional. The lists are forwarded to the other
     * fabrics on the same CIM server, each switch's ports are persisted with platform data, and
     * node entries are persisted last.
     */
    private int processProxyTopologyInPlatform(Request mRequest, 
        ArrayList mSList, FabricCIMProcessor mProcessor,
        Map pParameters)
    		throws DiscoveryException
    {
        String method = "processProxyTopologyInPlatform";
        mLTH.traceEntry(this, method);

        ILogger mJobLogger = mRequest.getJobLogger();
		FabricProbeUtility mFPU = new FabricProbeUtility();
	    int rc = 0;
        boolean getTrunkInfo = false; // only for Brocades
	    try
	    {
	    	// The first switch's connection serves the whole fabric; without it the method returns
	    	// 1 before enumerating anything.
	    	CIMOMSelector.SwitchConnectionData mCimom = ((FabricEntityData) mSList.get(0)).getCIMOM();
	        if (mCimom == null)
	        {
	            mLTH.traceWarning(this, method, "CIMOM is not available");
	            if (Configuration.debug)
	            {
	                System.out.println("CIMOM is not available");
	            }	            
	            if (mJobLogger != null)
	            {
	                mJobLogger.message(IRecordType.TYPE_INFO, this.getClass()
	                                   .getName(), method, "BTAFM5010E");
	            }
	            rc = 1;
	            return rc;
	        }

			String mCimomUrl = mCimom.getCimom().getServiceUrl();
	    	mLTH.traceInfo(this, method, "CIMOM used in enumeration = " + mCimomUrl);
	        
	        if (mJobLogger != null)
	        {
            	mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
    								method, "BTAFM0607I", "CIM_SystemDevice", mCimomUrl);
	        }
            
            // No logical module, physical package, realizes or module port lists are fetched on
            // this path, so the parameters forwarded to other fabrics leave those keys out.
            ArrayList mSystemDeviceList = null;
            Object mSystemDevObj = pParameters.get("systemdevice");
            if (mSystemDevObj != null)
            {
                mSystemDeviceList = (ArrayList)mSystemDevObj;
			}
            else
            {
                mSystemDeviceList = 
                    mFPU.enumInstance("CIM_SystemDevice", null, 
                    		"ENUM_SYSTEMDEVICE", mCimom, mRequest);
            }
            
            // A missing or empty system-device list ends the method before FC ports are fetched,
            // with no log message of its own.
            if (mSystemDeviceList == null ||
            		(mSystemDeviceList != null && mSystemDeviceList.size() == 0))
            {
            	return 1;
            }
	        
	        if (mJobLogger != null)
	        {
	            mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
					   method, "BTAFM0608I", "" + mSystemDeviceList.size() + " " 
	    								 + "CIM_SystemDevice", mCimomUrl);
                mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
                		   method, "BTAFM0612I", mCimomUrl);
	        }
            
    		ArrayList mFCPortList = null;
    		Object mFCPortObj = pParameters.get("fcport");
    		if (mFCPortObj != null)
    		{
    			mFCPortList = (ArrayList)mFCPortObj;
			}
    		else
    		{
                mFCPortList = mFPU.enumInstance("CIM_FCPort", null, "ENUM_FCPORT", 
                					            mCimom, mRequest);
    		}
            
            // Empty FC ports are reported to both the job log and the trace before the method
            // returns 1, because without ports nothing below has anything to persist.
            if (mFCPortList == null || 
                		(mFCPortList != null && mFCPortList.size() == 0))
            {
		    	if (mJobLogger != null)
		        {
				    mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
            					   method, "BTAFM5009E", "CIM_FCPort");
		        }
                mLTH.traceWarning(this, method, "Call to enumerate FcPorts returned successfully -- but without any FcPort instances.");
                return 1;
            }
	        
	        if (mJobLogger != null)
	        {
	            mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
				 			   method, "BTAFM0613I", "" + mFCPortList.size(), mCimomUrl);
	        }

            ArrayList mTrunkList = null;	
            ArrayList mTrunkInSwitchList = null;	
            // Trunk data is fetched only for the namespace tested here; elsewhere both trunk lists
            // stay null and the trunk map below stays empty.
            if (mCimom.getCimNamespace().equalsIgnoreCase("root/brocade1"))
            {
            	getTrunkInfo = true;
	            if (mJobLogger != null)
	            {
	            	mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
							   method, "BTAFM0607I", "CIM_RedundancySet", mCimomUrl);
	            }
	        	
	        	Object mTrunk = pParameters.get("redundancyset");
	            if (mTrunk != null)
	            {
	                mTrunkList = (ArrayList)mTrunk;
				}
	            else
	            {
	                mTrunkList = mFPU.enumInstance(
	                        "CIM_RedundancySet", null, "ENUM_REDUNDANCYSET", mCimom, mRequest);
	            }
	            
	            if (mJobLogger != null)
	            {
	            	int size = mTrunkList == null ? 0 : mTrunkList.size();
	                mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
	                			   method, "BTAFM0608I", "" + size + " " + 
	                							     "CIM_RedundancySet", mCimomUrl);
	                mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
							   method, "BTAFM0607I", "Brocade_TrunkInSwitch", mCimomUrl);
	            }
	            
	            Object mTrunkInSwitch = pParameters.get("trunkinswitch");
	            if (mTrunkInSwitch != null)
	            {
	            	mTrunkInSwitchList = (ArrayList)mTrunkInSwitch;
				}
	            else
	            {
	            	mTrunkInSwitchList = mFPU.enumInstance("Brocade_TrunkInSwitch", null, 
	            			"ENUM_TRUNK_IN_SWITCH", mCimom, mRequest);
	            }
	            
	            if (mJobLogger != null)
	            {
	            	int size = mTrunkInSwitchList == null ? 0 : mTrunkInSwitchList.size();
	                mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
	                			   method, "BTAFM0608I", "" + size + " " + 
	                							     "Brocade_TrunkInSwitch", mCimomUrl);
	            }
            }
            
	    	if (mJobLogger != null)
	    	{
	        	mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
						    		method, "BTAFM0607I", "CIM_DeviceSAPImplementation", mCimomUrl);
	    	}
        
	    	ArrayList mDevSapList = null;
	    	Object mDevSapObj = pParameters.get("devicesap");
			if (mDevSapObj != null)
			{
				mDevSapList = (ArrayList)mDevSapObj;
			}
			else
			{
				mDevSapList = mFPU.enumInstance("CIM_DeviceSAPImplementation", null,
						     "ENUM_DEVICESAMPIMPLEMENTATION", mCimom, mRequest);
			}
	    	
	    	if (mJobLogger != null)
	    	{
	    		int size = mDevSapList == null ? 0 : mDevSapList.size();
	        	mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
							    	method, "BTAFM0608I", "" + size + " " + 
	    							 "CIM_DeviceSAPImplementation", mCimomUrl);
			    mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
							   method, "BTAFM0607I", "CIM_ActiveConnection", mCimomUrl);
	    	}

			ArrayList mActiveConnectList = null;
			Object mActiveConnectObj =  pParameters.get("activecnxn");
			if (mActiveConnectObj != null)
			{
				mActiveConnectList = (ArrayList)mActiveConnectObj;
			}
			else
			{
				mActiveConnectList = mFPU.enumInstance("CIM_ActiveConnection", null,
					    "ENUM_ACTIVECONNECTION", mCimom, mRequest);
			}
            
            // Same port-in-node class choice as the blade path: the fabric's WWN picks the class
            // and command, and an unmatched WWN leaves both empty.
            FabricEntityData data         = (FabricEntityData) pParameters.get("FABRIC");
            String           fwwn         = data.getName();
            String           cmd          = "";	
            String           className    = "";
            
            // IBM fabrics use the IBM_PortInNode class instead of Brocade_PortInNode,
            //   with their own enumeration command.
            if (FabricDbAccess.isBrocadeWWN(fwwn)) {
            	cmd       = "ENUM_PORTINNODE_B";
            	className = "Brocade_PortInNode";
            }
            else if (FabricDbAccess.isIBMWWN(fwwn)) {
            	cmd       = "ENUM_PORTINNODE_I";
            	className = "IBM_PortInNode";
            }
			
            // The ActiveConnection count is logged here, after the port-in-node class is chosen,
            // so the next start message can name that class.
            if (mJobLogger != null)
            {
				            mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
				            				   method, "BTAFM0608I", "" + (mActiveConnectList != null ? mActiveConnectList.size() : 0) + " " 
							+ "CIM_ActiveConnection", mCimomUrl);
				            mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), method, 
				            					"BTAFM0607I", "CIM_MemberOfCollection" + " (" + className + ")", mCimomUrl);
            }
        	ArrayList mMemCollectList = null;
            Object mMemCollectObj = pParameters.get("memcollxn");
            if (mMemCollectObj != null)
            {
            	mMemCollectList = (ArrayList)mMemCollectObj;
			}
            else
            {
                mMemCollectList = mFPU.enumInstance(className, null, cmd, mCimom, mRequest);
            }
            
 			if (mJobLogger != null)
			{
		        mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
	        			   method, "BTAFM0608I", "" + (mMemCollectList != null ? mMemCollectList.size() : 0) + " " +
	    							  "CIM_MemberOfCollection" + " (" + className + ")", mCimomUrl);
		        mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
						   method, "BTAFM0607I", "CIM_LogicalPortGroup", mCimomUrl);
			}
            
            // Port groups are fetched as full instances here, so getRelevantLogicalPortInstances
            // can use them directly and skip its own enumeration and name-based fallback.
            ArrayList mPortGrpList = null;
            Object mPortGrpObj = pParameters.get("portgroup");
            if (mPortGrpObj != null)
            {
            	mPortGrpList = (ArrayList)mPortGrpObj;
			}
            else
            {
                mPortGrpList = mFPU.enumInstance("CIM_LogicalPortGroup", null, "ENUM_LOGICALPORTGROUP", mCimom, mRequest);
            }
	    	
	    	if (mJobLogger != null)
		    {
	    		int size = mPortGrpList == null ? 0 : mPortGrpList.size();
	    		mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
							   method, "BTAFM0608I", "" + size + " " + 
	    						 "CIM_LogicalPortGroup", mCimomUrl);
	    	    mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
						   method, "BTAFM0607I", "CIM_HostedCollection", mCimomUrl);
	    	}
	    	
	    	// Hosted collections come back as object paths from enumInstanceNames, which the
	    	// per-switch port lookup receives alongside the members and groups.
	    	ArrayList mHostCollectionList = null;
    		Object mHostCollectionObj = pParameters.get("hostedcollxn");
	    	if (mHostCollectionObj != null)
	    	{
	    		mHostCollectionList = (ArrayList)mHostCollectionObj;
			}
	    	else
	    	{
	    		mHostCollectionList = mFPU.enumInstanceNames("CIM_HostedCollection", null, "ENUM_HOSTEDCOLLECTION", mCimom, mRequest);
	    	}
	    	
	    	if (mJobLogger != null)
	    	{
	    		int size = mHostCollectionList == null ? 0 : mHostCollectionList.size();
	    		mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
						       method, "BTAFM0608I", "" + size + " " 
							 + "CIM_HostedCollection", mCimomUrl);
	    	}
	    	
    		// For use in 'getRelevantLogicalPortInstances' (get once, use many)
   		  ArrayList memCollectionNamesList  = null;       
   	     Object    memCollectionNamesObj   = pParameters.get("memclxnnames");  
   		
   	 if (memCollectionNamesObj != null) {
   		 memCollectionNamesList = (ArrayList)memCollectionNamesObj;	
   	 }
   	 else {
   		 memCollectionNamesList = mFPU.enumInstanceNames("CIM_MemberOfCollection", null, "ENUM_MEMBEROFCOLLECTION", mCimom, mRequest);	
   	 }
	   	
			//Make persist calls to process Topology
			Object mFabricFrmSameCimom = pParameters.get("FABRICS");
			// Each fabric in FABRICS gets its own topologyProbeViaEnum request carrying the lists
			// fetched here; the dispatches happen before this fabric's ports are persisted.
			if (mFabricFrmSameCimom != null)
			{
			    ArrayList mFabricFrmSameCimomList = (ArrayList) mFabricFrmSameCimom;
	            for (int i1 = 0; i1 < mFabricFrmSameCimomList.size(); i1++)
	            {
	            	FabricEntityData mFData = (FabricEntityData) mFabricFrmSameCimomList.get(i1);
	            	Hashtable<String, Object> mParams = new Hashtable<String, Object>();
	            	mParams.put("FABRIC", mFData);
	                mParams.put("SWITCH", mFData.getSubEntities());
	                String mFabricWWN = mFData.getName();
					if (FabricDbAccess.isBrocadeWWN(mFabricWWN)
							|| FabricDbAccess.isIBMWWN(mFabricWWN)
							|| FabricDbAccess.isMcDataWWN(mFabricWWN)
							|| FabricDbAccess.isQLogicWWN(mFabricWWN))
	                {
		                  mParams.put("populate_scan_id", "true");  
	                }
	        		mParams.put("PROBE_SCOPE", "" + pParameters.get("PROBE_SCOPE"));
	      		    CIMOMSelector.SwitchConnectionData mCimomInfo =
	      		        ((FabricEntityData) mFData.getSubEntities().get(0)).getCIMOM();
	                mParams.put("CIMOM", new String[] { mCimomInfo.getCimom().getServiceUrl(), 
	                									mCimomInfo.getCimNamespace(),
														mCimomInfo.getCimom().getUserId(),
														mCimomInfo.getCimom().getEncryptedPassword() });

	                // Only the lists this path fetched are forwarded; system devices and FC ports
	                // are non-empty by now and need no null guard, while the optional lists are
	                // guarded because Hashtable rejects nulls.
	                mParams.put("systemdevice", mSystemDeviceList);
		            mParams.put("fcport", mFCPortList);
		            if (mDevSapList != null) mParams.put("devicesap", mDevSapList);
	            	if (mActiveConnectList != null) mParams.put("activecnxn", mActiveConnectList);
	            	if (mMemCollectList != null) mParams.put("memcollxn", mMemCollectList);
					if (mPortGrpList != null) mParams.put("portgroup", mPortGrpList);
				    if (mHostCollectionList != null) mParams.put("hostedcollxn", mHostCollectionList);
				    if (memCollectionNamesList != null) mParams.put("memclxnnames", memCollectionNamesList);
					if (getTrunkInfo)
					{
						mParams.put("redundancyset", mTrunkList);
						mParams.put("trunkinswitch", mTrunkInSwitchList);
					}

	                //Add the scanner ID argument that indicates to the PROCESS_TOPOLOGY_VIA_ENUM process
	                // step that is should reuse the current request's scanner ID rather than generating one
	                mParams.put("curProcessScannerId", "true");
	                
	                Map mDispatchParams = new HashMap();
					Object reqType[] = new Object[] {"topologyProbeViaEnum", mParams};
					mDispatchParams.put("Request", reqType);
		            Router.getRouter().perform(Discover.frontEndProcessHandler, mDispatchParams,
							Integer.toString(mRequest.getId()));
					
					mLTH.traceInfo(this, method, "frontEndProcessHandler called with: Request: topologyProbeViaEnum");
			
              		mLTH.traceInfo(this, method, "PROCESS_TOPOLOGY_VIA_ENUM called with: ");
					Enumeration items = mParams.keys();
			        while(items.hasMoreElements())
			        {                    
			        	String strKey = (String) items.nextElement();
			        	mLTH.traceInfo(this, method, strKey + ": " + mParams.get(strKey));
			        }	            	

	            }
			}
			
	        //Here, trunking has been added for Brocade switches only.
		    HashMap<String, Integer> mPortWWNToTrunkIdMap = new HashMap<String, Integer>();
		    // Trunks are processed only when all three lists are non-empty; rc is still 0 here, so
		    // the assignment keeps the result accurate.
		    if (mTrunkList != null && mTrunkList.size() > 0
					&& mTrunkInSwitchList != null
					&& mTrunkInSwitchList.size() > 0
				        && memCollectionNamesList != null
				        	&& memCollectionNamesList.size() > 0)
		    {
		        rc = populateTrunk(mRequest, mSList, mProcessor, mFCPortList, 
		                mTrunkList, memCollectionNamesList, mTrunkInSwitchList, mPortWWNToTrunkIdMap);
		    }
            ArrayList mNodePortList = new ArrayList();
		    // This overload receives the member, port-group and hosted-collection lists so each
		    // switch's ports can be linked to groups; it returns 1 if any port failed to persist.
		    if (this.populateData(mRequest, mSList, mProcessor, 
		    		   			  mSystemDeviceList, mFCPortList, mDevSapList,
		    		   			  mActiveConnectList, mMemCollectList, mPortGrpList,
		    		   			  mHostCollectionList, mPortWWNToTrunkIdMap, mNodePortList) != 0)
		    {
		        rc = 1;
		    }
		    // platformingEnabled is true, and the port-group and hosted-collection lists gathered
		    // here are reused, so the matcher enumerates again only when they are null.
		    Hashtable[] mRelevantLogicalPortGroupInfo =
		    	getRelevantLogicalPortInstances(mNodePortList, mPortGrpList, mHostCollectionList, mCimom, mRequest, true, memCollectionNamesList);
			if (mRelevantLogicalPortGroupInfo != null 
					&& (mRelevantLogicalPortGroupInfo[0] != null && mRelevantLogicalPortGroupInfo[0].size() > 0))
			{
		        int iRst = mFPU.persistNodeEntries(mRequest, 
				       mProcessor, mRequest.getScannerId(), mRelevantLogicalPortGroupInfo);
				if (iRst != 0)
				{
					rc = 1;
				}
			}
	    } 
	    finally
	    {
	        mLTH.traceExit(this, method, rc);
	    }
	    return rc;
	}
    
    /**
     * Matches FC ports to logical port groups through member-of-collection object paths. FC ports,
     * port groups and member names are enumerated here when the caller passes null, and port
     * groups can fall back to being rebuilt from instance names. Two lookups keyed by object path
     * are built, then each member path is kept when its Member key is a non-switch FC port and its
     * Collection key is a known group. Returns a two-element array whose first table maps FC port
     * instance to group instance.
     */
    private Hashtable[] getRelevantLogicalPortInstances(ArrayList FCPortInstances, 
    		ArrayList LogicalPortGroupInstances,
            ArrayList HostedCollectionInstances,
    		CIMOMSelector.SwitchConnectionData cimomInfo,
            Request requestInfo, boolean platformingEnabled, ArrayList memCollectionNamesList)
            throws DiscoveryException
    {
        String method = "getAndPersistRelevantLogicalPortInstances";
        mLTH.traceEntry(this, method);
        ILogger mJobLogger = requestInfo.getJobLogger();
        FabricProbeUtility mFPU = new FabricProbeUtility();
        // Keyed by group object path, so a group linked to several ports is stored once; it is
        // used as input to the platforming lookup below.
        Hashtable relevantLogicalPortGroupInstances = new Hashtable();
        // Maps each matched FC port instance to its group instance and is returned as element 0.
        Hashtable fcPortTolpg = new Hashtable();
        if(FCPortInstances == null)
        {
        	if (mJobLogger != null)
        	{
        		mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
        						   method, "BTAFM0612I", cimomInfo.getCimom().getServiceUrl());
        	}
            FCPortInstances = mFPU.enumInstance("CIM_FCPort", null, 
            									"ENUM_FCPORT", cimomInfo, requestInfo);
        	if (mJobLogger != null)
        	{
        		int size = FCPortInstances == null ? 0 :FCPortInstances.size();
        		mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
        						   method, "BTAFM0613I", "" + size, cimomInfo.getCimom().getServiceUrl());
        	}
        }
        // Port groups are enumerated only when the caller passed none: the non-platform paths
        // always pass null here, while the platform paths pass their own list, which can still be
        // null.
        if(LogicalPortGroupInstances == null)
        {
           // The full port-group enumeration is skipped for a namespace containing the text tested
           // here; that namespace, or a missing or empty result elsewhere, falls through to the
           // name-based fallback below.
           if (cimomInfo.getCimNamespace().indexOf("root/mcdata") == -1)
           {
	         	if (mJobLogger != null)
	        	{
	                mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
	        		               method, "BTAFM0607I", "CIM_LogicalPortGroup", cimomInfo.getCimom().getServiceUrl());
	        	}

            	LogicalPortGroupInstances = mFPU.enumInstance("CIM_LogicalPortGroup", null, 
            								"ENUM_LOGICALPORTGROUP", cimomInfo, requestInfo);
	    	}
           
           if (cimomInfo.getCimNamespace().indexOf("root/mcdata") != -1
			        || LogicalPortGroupInstances == null 
			        || LogicalPortGroupInstances.size() == 0)
           {
			   if (mJobLogger != null)
			   {
		            mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
		               					method, "BTAFM0607I", "CIM_LogicalPortGroup_MCD_WRKARND", 
		                  				  cimomInfo.getCimom().getServiceUrl());
			   }

	           		//Workaround: build the LogicalPortGroup instances from their instance names,
	           		//   taking the node WWN from the end of the InstanceID.
   			        ArrayList logicalPortGroupNames = mFPU.enumInstanceNames("CIM_LogicalPortGroup", null, 
																  "ENUM_LOGICALPORTGROUP_MCD_WRKARND", cimomInfo, requestInfo);

            	if (logicalPortGroupNames != null)
            	{
                    // Every rebuilt group carries this fixed nameformat property, with the value
                    // FC_WWN, next to its Name.
                    CIMProperty nameformat = new CIMProperty("nameformat", CIMDataType.STRING_T, "FC_WWN");

	    			CIMInstance tmpInst    = null;
                    CIMProperty instIdProp = null;
            		
            		for (int i = 0; i < logicalPortGroupNames.size(); i++) {
            			// A temporary instance is built from the object path alone, and its
            			// InstanceID is read from it.
            			tmpInst      = new CIMInstance((CIMObjectPath)logicalPortGroupNames.get(i), null);
            			instIdProp   = tmpInst.getProperty("InstanceID");
            			String instIdVal = (String)instIdProp.getValue();
            			
	                    // The node WWN is the text after the last colon. Example: an InstanceID of
	                    // "A:B:100000" gives index 3 and nodeWwn "100000". An id with no colon is
	                    // skipped and adds no group.
	                    int index              = instIdVal.lastIndexOf(":");               
	                    String nodeWwn         = null;  
	                     
	                    if (index != -1) {
                        	
	                        nodeWwn = instIdVal.substring(index + 1);
	                        CIMProperty nameProp = new CIMProperty("Name", CIMDataType.STRING_T, nodeWwn);
                            // The rebuilt instance keeps the original object path, so it still
                            // matches the Collection keys of the member-of-collection paths in the
                            // lookup below.
                            tmpInst = new CIMInstance((CIMObjectPath)logicalPortGroupNames.get(i), new CIMProperty[] {nameProp, nameformat});

            				// The list may be null when the full enumeration was skipped or
            				// returned null, so it is created on first use.
            				if (LogicalPortGroupInstances == null) {
	                     	    LogicalPortGroupInstances  = new ArrayList();
	                    	}

	                     	LogicalPortGroupInstances.add(tmpInst);
	                    }
	                }
            	} 
           } 
           if (mJobLogger != null)
        	{
        		int size = LogicalPortGroupInstances == null ? 0 : LogicalPortGroupInstances.size();
	        	mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
						    	   method, "BTAFM0608I", "" + size + " " + "CIM_LogicalPortGroup", 
						    	   cimomInfo.getCimom().getServiceUrl());
        	}
        }
 		if (mJobLogger != null)
 		{
	        mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
						   method, "BTAFM0607I", "CIM_MemberOfCollection", cimomInfo.getCimom().getServiceUrl());
 		}
 		
        // Each caller in this class passes the names list it already fetched, so this enumeration
        // runs only when that list is null.
        if (memCollectionNamesList == null) {
        	memCollectionNamesList = mFPU.enumInstanceNames("CIM_MemberOfCollection", null, "ENUM_MEMBEROFCOLLECTION", cimomInfo, requestInfo);        	
        }

		if (mJobLogger != null)
		{
    		int size = memCollectionNamesList == null ? 0 : memCollectionNamesList.size();
	        mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
	        				   method, "BTAFM0608I", "" + size + " " + 
			   				 "CIM_MemberOfCollection", cimomInfo.getCimom().getServiceUrl());
		}
		
        // Hashtables keyed by object path, so instances can be looked up directly rather
        //              than looping over the lists once for each entry of 'memCollectionNamesList'
        Hashtable htLPG = new Hashtable();
        
        // Port groups with equal object paths collapse into one entry, and the later instance
        // replaces the earlier one.
        if (LogicalPortGroupInstances != null) {
        	for (int i = 0; i < LogicalPortGroupInstances.size(); i++) {
        		CIMInstance pgi = (CIMInstance)LogicalPortGroupInstances.get(i);
        		htLPG.put(pgi.getObjectPath(), pgi);
        	}
        }
        
        Hashtable htFCP = new Hashtable();
        
        if (FCPortInstances != null) {
        	for (int i = 0; i < FCPortInstances.size(); i++) {
        		// The filter is a case-sensitive substring test on a word without its first
        		// letter, so both "Switch" and "switch" in a class name match. For example, a
        		// class ending in SwitchFCPort is left out and a class ending in FCPort is kept.
        		CIMInstance   fcpi = (CIMInstance)FCPortInstances.get(i);
        		
        		// Switch ports are not included
                if (fcpi.getClassName().indexOf("witch") == -1) {
                    htFCP.put(fcpi.getObjectPath(), fcpi);
                }
        	}
        }
        
        if (memCollectionNamesList != null) {
        	
            // Each member-of-collection path names a Member (the port) and a Collection (the
            // group) as reference keys, and a pair is kept only when both sides were found.
            // Example: a path whose Member is a node port in htFCP and whose Collection is a group
            // in htLPG adds one fcPortTolpg entry; a path whose Member is a switch port adds
            // nothing.
            for (int i = 0; i < memCollectionNamesList.size(); i++) 
            {
            	CIMProperty   prop   = ((CIMObjectPath)memCollectionNamesList.get(i)).getKey("Member");
               	CIMObjectPath op     = (CIMObjectPath)prop.getValue();
               	CIMInstance   fcpi   = (CIMInstance)htFCP.get(op);

               	prop   = ((CIMObjectPath)memCollectionNamesList.get(i)).getKey("Collection");
               	op     = (CIMObjectPath)prop.getValue();
               	CIMInstance pgi = (CIMInstance)htLPG.get(op);

               	if((pgi != null) && (fcpi != null))
               	{
               		relevantLogicalPortGroupInstances.put(op, pgi);
               		// Keyed by the FC port instance: if one port belongs to two relevant groups,
               		// the group from the later path replaces the earlier one.
               		fcPortTolpg.put(fcpi, pgi);
               	}
            }
        }

        boolean BrocadeFabricStillDoesNotReportPlatformingInformationCorrectly = true;
        Hashtable lpgItoComputerSystem = null;
        if(relevantLogicalPortGroupInstances.size() != 0 &&
           platformingEnabled && 
           !BrocadeFabricStillDoesNotReportPlatformingInformationCorrectly) {
            getRelevantLogicalPortInstancesPlatforming(HostedCollectionInstances,
                    relevantLogicalPortGroupInstances,
                    memCollectionNamesList, fcPortTolpg, requestInfo, cimomInfo);   
        }
        mLTH.traceExit(this, method);
        // Element 0 is the port-to-group table that callers test for emptiness before persisting
        // node entries; element 1 is lpgItoComputerSystem as it stands above.
        Hashtable[] rH = new Hashtable[2]; 
        rH[0] = fcPortTolpg;
        rH[1] = lpgItoComputerSystem;
        return rH;    	
    }
    
    /**
     * Builds a table from logical port group instances to CIM instances, adding an entry where a
     * Dependent reference names a relevant group and the Dedicated value equals "9" or "10".
     * Hosted collections are enumerated by name when the list is null, and computer systems are
     * enumerated on every call.
     */
    private Hashtable getRelevantLogicalPortInstancesPlatforming(ArrayList HostedCollectionInstances, 
            Hashtable relevantLogicalPortGroupInstances, ArrayList MemberOfCollectionInstances, 
            Hashtable lpgItoFCPortInstance, Request requestInfo, 
            CIMOMSelector.SwitchConnectionData cimomInfo) throws DiscoveryException
    {
        String method = "getRelevantLogicalPortInstancesPlatforming";
        mLTH.traceEntry(this, method);
    	Hashtable lpgItoComputerSystem = new Hashtable();
        FabricProbeUtility mFPU = new FabricProbeUtility();
        
        if(HostedCollectionInstances == null) {
            HostedCollectionInstances  = mFPU.enumInstanceNames("CIM_HostedCollection", null,
                            "ENUM_HOSTEDCOLLECTION", cimomInfo, requestInfo);
        }
        
        ArrayList ComputerSystemInstances = mFPU.enumInstance("CIM_ComputerSystem", null, 
                        "ENUM_COMPUTERSYSTEM_FAB", cimomInfo, requestInfo);
        
        if(HostedCollectionInstances != null)
        {
            for (int i = 0; i < HostedCollectionInstances.size(); i++) 
            {
               	CIMProperty   prop   = ((CIMInstance)MemberOfCollectionInstances.get(i)).getProperty("Dependent");
               	CIMObjectPath op     = (CIMObjectPath)prop.getValue();
               	CIMInstance   pgi    = (CIMInstance)relevantLogicalPortGroupInstances.get(op); 
              	if(pgi != null)
               	{
                   	prop = ((CIMInstance)MemberOfCollectionInstances.get(i)).getProperty("Antecedent");
                   	op   = (CIMObjectPath)prop.getValue();
                   	if (ComputerSystemInstances != null)
                   	{
                   		for (int j = 0; j < ComputerSystemInstances.size(); j++)
                   		{
                   			CIMInstance csi = (CIMInstance)MemberOfCollectionInstances.get(i);
                   			if(op == csi.getObjectPath())
                   			{
                   				prop   = csi.getProperty("Dedicated");
                   				Object dedicated = prop.getValue();
                   				if(dedicated.equals("9"))
                   				{
                   					lpgItoComputerSystem.put(pgi, csi);
                   				}
                   				else if(dedicated.equals("10"))
                  				{
                  					lpgItoComputerSystem.put(pgi, csi);
                  				}
                   			}
                   		}
                   	}
                   	
                }
            }
        }
        mLTH.traceExit(this, method);
        return lpgItoComputerSystem;
    }

    /**
     * Persists every switch in the list, branching on each switch's own sub-profile. A non-blade
     * switch persists its FC ports with platform data. A blade chassis persists each logical
     * module with its ports, then its CP blades, and falls back to switch ports when no module is
     * found. A failure from any persist call, returned or thrown, sets rc to 1 without stopping
     * the loop, and node-side ports collect in mOutArgNodePortList for the caller.
     */
    private int populateData(Request mRequest, ArrayList mSList, FabricCIMProcessor mProcessor, 
	    ArrayList mSystemDeviceBladeList, ArrayList mLogModuleList, ArrayList mPhyPkgList,
	    ArrayList mRealizesList, ArrayList mFCPortList, ArrayList mModulePortList,
	    ArrayList mDevSapList, ArrayList mActiveConnectList, ArrayList mMemCollectList, 
	    ArrayList mPortGrpList, ArrayList mHostCollectionLis, ArrayList mPCSOnBladeList, 
	    ArrayList mPhysicalCSList, HashMap<String, Integer> mPortWWNToTrunkIdMap,
	    ArrayList mOutArgNodePortList, boolean isDCFMIA)
    {
        String method = "populateData";
        mLTH.traceEntry(this, method);

        ILogger mJobLogger = mRequest.getJobLogger();
	    int rc = 0;
	    FabricProbeUtility mFPU = new FabricProbeUtility();
	    int iCountFCPortInSwitch = 0;
	    try
	    {
			CIMInstance mSwitchInst = null;
        	// Built once for the whole fabric: it maps each switch WWN to its CP blade physical
        	// packages, so each chassis switch below can look up its own.
        	HashMap mCPBladeHash = new HashMap();
			this.getCPBladeHash(mPhyPkgList, mCPBladeHash, isDCFMIA);
	        for (int m = 0; m < mSList.size(); m++)
	        {
		        FabricEntityData mSData = (FabricEntityData) mSList.get(m);
		        String mSwitchWWN = mSData.getName(); 
				mSwitchInst = mSData.getInstance("");
		        ArrayList mHostStgList = mSData.getSubEntities();
		        // Reset for each switch, because it counts only the ports found on this switch's
		        // modules for the per-switch log message.
		        iCountFCPortInSwitch = 0;
		        String mSubProfile = mSData.getSubProfile();
			    // Each switch is tested against its own sub-profile, not the fabric-wide one
			    // chosen in process, so one fabric can take both branches.
			    if (mSubProfile.indexOf("BLAD") == -1)
			    {
			        ArrayList mPortList = mFPU.getFCPortForSwitch(mRequest, mSData, 
			        		mSystemDeviceBladeList, mFCPortList, mDevSapList,
							mActiveConnectList, mMemCollectList, mPortGrpList,
							mHostCollectionLis, mOutArgNodePortList);

			        for (int j = 0; j < mPortList.size(); j++)
					{
				        try
				        {
	                        // Each port is persisted in its own try, so a thrown exception fails
	                        // only that port; the loop goes on and rc records the failure.
	                        int iRst = mFPU.persistTopologyPlatForm(mRequest, 
		                       mProcessor, mRequest.getScannerId(), mSData, 
				               (FabricEntityData) mPortList.get(j), mPortWWNToTrunkIdMap);
	                        if (iRst != 0 ||
	                        		rc != 0)
							{
								rc = 1;
							}
				        }
				        catch (Exception e)
				        {
				        	  rc = 1;
						}
					}
					if (mJobLogger != null)
					{
	                    mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), method, 
								   "BTAFM0604I", "" + mPortList.size(), mSwitchWWN);
					}
			    }
			    else
				{
			        // getSwitchBlade also receives the CP blade table and isDCFMIA; the modules it
			        // returns are the blades persisted below.
			        ArrayList mModuleList = mFPU.getSwitchBlade(mRequest, mSData.getName(), mSwitchInst,
			        		mLogModuleList, mSystemDeviceBladeList, mCPBladeHash, isDCFMIA);
					ArrayList mCPBladeList = new ArrayList();
					if (mCPBladeHash != null && mCPBladeHash.containsKey(mSwitchWWN))
					{
						ArrayList mBladePhyPkg = (ArrayList) mCPBladeHash.get(mSwitchWWN);
						// CP blades are built from the computer-system and blade-link lists
						// outside the integrated agent, and from realizes and logical modules with
						// it, matching the lists each path enumerated.
						if (!isDCFMIA)
						{
							mCPBladeList = mFPU.populateCPBlade(
							    mRequest, mBladePhyPkg, mPCSOnBladeList, mPhysicalCSList);
						}
						else
						{
							mCPBladeList = mFPU.populateCPBladeVisDCFMIA(
							    mRequest, mBladePhyPkg, mRealizesList, mLogModuleList);						
						}
					}
					if (mJobLogger != null)
					{
	                    mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), method, 
								   "BTAFM0602I", "" + (mModuleList.size() + mCPBladeList.size()), mSwitchWWN);
					}
					//This switch is a switch chassis -- it may or may not have any other
					//blades other than the default CP and SW blades -- that is MI package etc.
			        if (mModuleList != null
			        	&& ((mModuleList == null || mModuleList.size() != 0)))
					{
				        for (int i = 0; i < mModuleList.size(); i++)
				        {
				        	FabricEntityData mLogModuleData = (FabricEntityData) mModuleList.get(i);
					        // Each module takes its switch's CIM connection before its physical
					        // package and ports are looked up.
					        mLogModuleData.setCIMOM(mSData.getCIMOM());
	                        boolean isPhyPkgAvail = true;
		                    // A module with no physical package counts as a failure, but its ports
		                    // are still collected and persisted through the second persist variant
		                    // rather than skipped.
		                    if (!mFPU.getPhyPkgForBlade(mRequest, mSwitchWWN,
				                   mLogModuleData, mPhyPkgList, mRealizesList))
					        {
		                    	rc = 1;
			                   	isPhyPkgAvail = false;
					        }
	                        mFPU.getFCPortForBlade(mRequest, mLogModuleData,
			                        mFCPortList, mModulePortList, mDevSapList,
									mActiveConnectList, mMemCollectList,
									mPortGrpList, mHostCollectionLis, mHostStgList,
									mOutArgNodePortList);
	                        // Adds this module's port count, taken from the sub-entities
	                        // getFCPortForBlade just filled. Example: modules with 16 and 32 ports
	                        // log 48 for the switch.
	                        iCountFCPortInSwitch += mLogModuleData.getSubEntities().size();

	                        if (isPhyPkgAvail)
	                        {
	                        	try
	                        	{
	                                int iRst = mFPU.persistTopologyBladePlatForm(mRequest, 
	                                   mProcessor, mRequest.getScannerId(), 
									   mSData.getName(), mLogModuleData, mPortWWNToTrunkIdMap);

									if (iRst != 0 ||
										    rc != 0)
									{
										rc = 1;
									}
	                        	}
	                        	catch (Exception e)
	                        	{
	                        		rc = 1;
								}
	                        }
	                        else
	                        {
	                        	try
	                        	{
	                                int iRst = mFPU.persistTopologyBladePlatForm2(mRequest, 
									   mProcessor, mRequest.getScannerId(), 
									   mSData.getName(), mLogModuleData, mPortWWNToTrunkIdMap);

									if (iRst != 0 ||
										    rc != 0)
									{
										rc = 1;
									}
	                        	}
	                        	catch (Exception e)
	                        	{
	                        		rc = 1;
								}
	                        }
						}
						if (mJobLogger != null)
						{
	                        mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), method, 
									   "BTAFM0604I", "" + iCountFCPortInSwitch, mSwitchWWN);
						}
				        // CP blades are persisted after all modules, each in its own try, so one
				        // failing blade does not stop the rest.
				        for (int i = 0; i < mCPBladeList.size(); i++)
				        {
				            try
				            {
					        	FabricEntityData mCPBladeData = (FabricEntityData) mCPBladeList.get(i);
	                        	mFPU.persistCPBlade(mRequest, 
			                       mProcessor, mRequest.getScannerId(), 
								   mSwitchWWN, mCPBladeData, isDCFMIA);
				            }
				            catch (Exception e)
				            {
				                rc = 1;
							}
				        }
						
					}
					else
					{
				        // Fallback for an empty module list: the switch's ports are collected
				        // without member, group or hosted lists and persisted with persistTopology
				        // instead of the platform variant.
				        ArrayList mPortList = mFPU.getFCPortForSwitch(mRequest, mSData, 
				        		mSystemDeviceBladeList, mFCPortList, mDevSapList,
								mActiveConnectList, null, null, null, mOutArgNodePortList);
				        for (int j = 0; j < mPortList.size(); j++)
						{
					        try
					        {
		                        int iRst = mFPU.persistTopology(mRequest, mProcessor, 
							        mRequest.getScannerId(), mSData, (FabricEntityData) mPortList.get(j),
									mPortWWNToTrunkIdMap);
		                        if (iRst != 0 ||
		                        		rc != 0)
								{
									rc = 1;
								}
					        }
					        catch (Exception e)
					        {
					        	rc = 1;
							}
						}
						if (mJobLogger != null)
						{
	                        mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), method, 
									   "BTAFM0604I", "" + mPortList.size(), mSwitchWWN);
						}
					}
				}
	        }
	    } 
        finally
	    {
	        mLTH.traceExit(this, method, rc);
	    }
        return rc;
    }

    /**
     * Persists every switch's FC ports with platform data, passing the member, group and hosted
     * lists so ports can be linked to logical port groups. A failure on one port sets rc to 1 and
     * the loop continues; the switch's port count is logged either way.
     */
    private int populateData(Request mRequest, ArrayList mSList, FabricCIMProcessor mProcessor, 
		       ArrayList mSystemDeviceList, ArrayList mFCPortList, ArrayList mDevSapList,
			   ArrayList mActiveConnectList, ArrayList mMemCollectList, 
			   ArrayList mPortGrpList, ArrayList mHostCollectionList, 
			   HashMap<String, Integer> mPortWWNToTrunkIdMap, ArrayList mOutArgNodePortList)
    {
        String method = "populateData";
        mLTH.traceEntry(this, method);

        ILogger mJobLogger = mRequest.getJobLogger();
	    int rc = 0;
	    FabricProbeUtility mFPU = new FabricProbeUtility();
	    try
	    {
	        for (int m = 0; m < mSList.size(); m++)
	        {
		        FabricEntityData mSData = (FabricEntityData) mSList.get(m);
		        String mSwitchWWN = mSData.getName(); 
		        // Node-side ports found for this switch are appended to mOutArgNodePortList, which
		        // grows across all switches for the later port-group matching.
		        ArrayList mPortList = mFPU.getFCPortForSwitch(mRequest, mSData, 
		        		mSystemDeviceList, mFCPortList, mDevSapList,
						mActiveConnectList, mMemCollectList, mPortGrpList,
						mHostCollectionList, mOutArgNodePortList);
			    // An exception from one port is caught inside the loop, so the remaining ports of
			    // this switch and the later switches are still persisted.
			    for (int j = 0; j < mPortList.size(); j++)
				{
				    try
				    {
                        int iRst = mFPU.persistTopologyPlatForm(mRequest, mProcessor, 
					        mRequest.getScannerId(), mSData, (FabricEntityData) mPortList.get(j),
							mPortWWNToTrunkIdMap);
                        if (iRst != 0 ||
                        		rc != 0)
						{
							rc = 1;
						}
				    }
				    catch (Exception e)
				    {
				    	rc = 1;
						
					}
				}
				if (mJobLogger != null)
				{
                    mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), method, 
							   "BTAFM0604I", "" + mPortList.size(), mSwitchWWN);
				}
	        }
	    } 
        finally
	    {
	        mLTH.traceExit(this, method, rc);
	    }
        return rc;
    }
    
    /**
     * Non-platform path for blade chassis. It requires the same six lists as the platform blade
     * path and also fetches SAP, connection, trunk and, for the vendor fabric outside the
     * integrated agent, computer-system lists. Port groups, hosted collections and port-in-node
     * members are not fetched. The member-of-collection names are still fetched for trunking and
     * for the final port-group matching, which runs with platformingEnabled false.
     */
    private int processProxyTopologyInBlades(Request mRequest, 
        ArrayList mSList, FabricCIMProcessor mProcessor, boolean isBrocadeFabric,
		Map pParameters, boolean isDCFMIA)
    		throws DiscoveryException
    {
        String method = "processProxyTopologyInBlades";
        mLTH.traceEntry(this, method);
        ILogger mJobLogger = mRequest.getJobLogger();
		FabricProbeUtility mFPU = new FabricProbeUtility();
        int rc = 0;
        boolean getTrunkInfo = false; // only for Brocades
        try
        {
        	// One connection, taken from the first switch, is used for every enumeration of the
        	// fabric; without it the method returns 1 at once.
        	CIMOMSelector.SwitchConnectionData mCimom = ((FabricEntityData) mSList.get(0)).getCIMOM();
            if (mCimom == null)
            {
	        	mLTH.traceWarning(this, method, "CIMOM is not available");
                if (Configuration.debug)
                {
                    System.out.println("CIMOM is not available");
                }
                
                if (mJobLogger != null)
                {
                mJobLogger.message(IRecordType.TYPE_INFO, this.getClass()
                                   .getName(), method, "BTAFM5010E");
                }
                rc = 1;
                return rc;
            }

			String mCimomUrl = mCimom.getCimom().getServiceUrl();
        	mLTH.traceInfo(this, method, "CIMOM used in enumeration = " + mCimomUrl);            
           
            if (mJobLogger != null)
            {
  	            mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
  						      method, "BTAFM0610I", mCimomUrl);
            }
            
            ArrayList mLogModuleList = null;
            Object mLogModuleObj = pParameters.get("logicalmodule");
            if (mLogModuleObj != null)
            {
    			mLogModuleList = (ArrayList) mLogModuleObj;
			}
            else
            {
                mLogModuleList = mFPU.enumInstance("CIM_LogicalModule", null, "ENUM_LOGICALMODULE", 
                        						   mCimom, mRequest);
            } 
                        
            // Logical modules are required: without them no blade can be found, so the method
            // returns 1 before fetching anything else.
            if (mLogModuleList == null ||
            		(mLogModuleList != null && mLogModuleList.size() == 0))
            {
            	return 1;
            }
            
            if (mJobLogger != null)
            {
            	mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
    							   method, "BTAFM0611I", "" + mLogModuleList.size(), mCimomUrl);
            	mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
						   method, "BTAFM0607I", "CIM_SystemDevice", mCimomUrl);
            }
            
            ArrayList mSystemDeviceList = null;
            Object mSystemDevObj = pParameters.get("systemdevice");
            if (mSystemDevObj != null)
            {
                mSystemDeviceList = (ArrayList)mSystemDevObj;
			}
            else
            {
                mSystemDeviceList = 
                    mFPU.enumInstance("CIM_SystemDevice", null, 
                    		"ENUM_SYSTEMDEVICE", mCimom, mRequest);
            }
            
            if (mSystemDeviceList == null ||
            		(mSystemDeviceList != null && mSystemDeviceList.size() == 0))
            {
            	return 1;
            }
			
            if (mJobLogger != null)
            {
            	mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
    							   method, "BTAFM0608I", "" + mSystemDeviceList.size() + " " 
                								+ "CIM_SystemDevice", mCimomUrl);
            	mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
						   method, "BTAFM0607I", "CIM_PhysicalPackage", mCimomUrl);
            }
            	
            ArrayList mPhyPkgList = null;
            Object mPhyPkgObj = pParameters.get("phypkg");
            
            if (mPhyPkgObj != null)
            {
                mPhyPkgList = (ArrayList)mPhyPkgObj;
			}
            else
            {
                mPhyPkgList = mFPU.enumInstance("CIM_PhysicalPackage", null, 
                		"ENUM_PHYSICALPACKAGE", mCimom, mRequest);
            }
            
            if (mPhyPkgList == null || 
            		(mPhyPkgList != null && mPhyPkgList.size() == 0))
            {
            	return 1;
            }
			
            if (mJobLogger != null)
            {
            	mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
    							   method, "BTAFM0608I", "" + mPhyPkgList.size() + " " 
                							     + "CIM_PhysicalPackage", mCimomUrl);
				mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
  						   method, "BTAFM0607I", "CIM_Realizes", mCimomUrl);
            }
            
            ArrayList mRealizesList = null;
            Object mRealizesObj = pParameters.get("realizes");
            
            if (mRealizesObj != null)
            {
            	mRealizesList = (ArrayList)mRealizesObj;
			}
            else
            {
            	mRealizesList = mFPU.enumInstance("CIM_Realizes", null, 
            			"ENUM_REALIZES", mCimom, mRequest);
            }
            
            if (mRealizesList == null || 
            		(mRealizesList != null && mRealizesList.size() == 0))
            {
            	return 1;
            }
			
            if (mJobLogger != null)
            {
            	mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
    							   method, "BTAFM0608I", "" + mRealizesList.size() + " " + 
                							     "CIM_Realizes", mCimomUrl);
            	mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
						   method, "BTAFM0612I", mCimomUrl);
            }
            
            ArrayList mFCPortList = null;
            Object mFCPortObj = pParameters.get("fcport");
            if (mFCPortObj != null)
            {
            	mFCPortList = (ArrayList)mFCPortObj;
			}
            else
            {
            	mFCPortList = mFPU.enumInstance("CIM_FCPort", null, "ENUM_FCPORT", 
            								    mCimom, mRequest);
            }
        
        	// Missing FC ports are logged and traced before returning 1, unlike the other required
        	// lists, which return silently.
        	if (mFCPortList == null || 
            		(mFCPortList != null && mFCPortList.size() == 0))
            {
        		if (mJobLogger != null)
                {
	                mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
	                			   method, "BTAFM5009E", "CIM_FCPort");
                }
        		mLTH.traceWarning(this, method, "Call to enumerate FcPorts returned successfully -- but without any FcPort instances.");
            	return 1;
            }
            
        	if (mJobLogger != null)
            {
                mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
	                		       method, "BTAFM0613I", "" + mFCPortList.size(), mCimomUrl);
            	mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
	                			   method, "BTAFM0607I", "CIM_ModulePort", mCimomUrl);
            }
        
	    	ArrayList mModulePortList = null;
        	Object mModulePortObj = pParameters.get("moduleport");
        	if (mModulePortObj != null)
        	{
        		mModulePortList = (ArrayList)mModulePortObj;
			}
        	else
        	{
        		mModulePortList = mFPU.enumInstance("CIM_ModulePort", null, 
        						"ENUM_MODULEPORT", mCimom, mRequest);
        	}
        	
        	// Module ports are the last required list; everything fetched after this point may be
        	// null or empty.
        	if (mModulePortList == null || 
            	(mModulePortList != null && mModulePortList.size() == 0))
        	{
            	return 1;
        	}

        	if (mJobLogger != null)
        	{
            	mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
    						   	   method, "BTAFM0608I", "" + mModulePortList.size() + " " + 
                							     "CIM_ModulePort", mCimomUrl);
            	mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
						   method, "BTAFM0607I", "CIM_DeviceSAPImplementation", mCimomUrl);
        	}
        	
        	ArrayList mDevSapList = null;
        	Object mDevSapObj = pParameters.get("devicesap");
        	if (mDevSapObj != null)
        	{
        		mDevSapList = (ArrayList)mDevSapObj;
			}
        	else
        	{
        		mDevSapList = mFPU.enumInstance("CIM_DeviceSAPImplementation", null, 
        					  "ENUM_DEVICESAMPIMPLEMENTATION", mCimom, mRequest);
        	}
        	
        	if (mJobLogger != null)
        	{
        		int size = mDevSapList == null ? 0 : mDevSapList.size();
		    	mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
                					method, "BTAFM0608I", "" + size + " " + 
                							     "CIM_DeviceSAPImplementation", mCimomUrl);
		    	mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
						   method, "BTAFM0607I", "CIM_ActiveConnection", mCimomUrl);
        	}
        	
        	ArrayList mActiveConnectList = null;
            Object mActiveConnectObj =  pParameters.get("activecnxn");
            if (mActiveConnectObj != null)
            {
            	mActiveConnectList = (ArrayList)mActiveConnectObj;
			}
            else
            {
            	mActiveConnectList = mFPU.enumInstance("CIM_ActiveConnection", null, 
            							"ENUM_ACTIVECONNECTION", mCimom, mRequest);
            }
            
            if (mJobLogger != null)
            {
            	int size = mActiveConnectList == null ? 0 : mActiveConnectList.size();
                mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
   							   	   method, "BTAFM0608I", "" + size + " " + 
                							     "CIM_ActiveConnection", mCimomUrl);
            }
            
            ArrayList mTrunkList = null;	
            ArrayList mTrunkInSwitchList = null;	
            // Trunk data is fetched only for the namespace tested here; with any other namespace
            // getTrunkInfo stays false and the trunk keys are not forwarded.
            if (mCimom.getCimNamespace().equalsIgnoreCase("root/brocade1"))
            {
            	getTrunkInfo = true;
	           	if (mJobLogger != null)
			    {
			        mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
	        		               method, "BTAFM0607I", "CIM_RedundancySet", mCimomUrl);
			    }
	        	
	        	Object mTrunk = pParameters.get("redundancyset");
	            if (mTrunk != null)
	            {
	                mTrunkList = (ArrayList)mTrunk;
				}
	            else
	            {
	                mTrunkList = mFPU.enumInstance(
	                        "CIM_RedundancySet", null, "ENUM_REDUNDANCYSET", mCimom, mRequest);
	            }
	            
	            if (mJobLogger != null)
	            {
	            	int size = mTrunkList == null ? 0 : mTrunkList.size();
	                mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
	                			   method, "BTAFM0608I", "" + size + " " + 
	                							     "CIM_RedundancySet", mCimomUrl);
	                mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
							   method, "BTAFM0607I", "Brocade_TrunkInSwitch", mCimomUrl);
	            }
	            
	            Object mTrunkInSwitch = pParameters.get("trunkinswitch");
	            if (mTrunkInSwitch != null)
	            {
	            	mTrunkInSwitchList = (ArrayList)mTrunkInSwitch;
				}
	            else
	            {
	            	mTrunkInSwitchList = mFPU.enumInstance("Brocade_TrunkInSwitch", null, 
	            			"ENUM_TRUNK_IN_SWITCH", mCimom, mRequest);
	            }
	            
	            if (mJobLogger != null)
	            {
	            	int size = mTrunkInSwitchList == null ? 0 : mTrunkInSwitchList.size();
	                mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
	                			   method, "BTAFM0608I", "" + size + " " + 
	                							     "Brocade_TrunkInSwitch", mCimomUrl);
	            }
            }
            
            ArrayList mPCSOnBladeList = new ArrayList();
		    ArrayList mPhyCSList = new ArrayList();

		    // The computer-system lists are needed only when CP blades are built outside the
		    // integrated agent; otherwise both remain the empty lists created above.
		    if (isBrocadeFabric && !isDCFMIA)
		    {
               	if (mJobLogger != null)
    		    {
			        mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
	                		       method, "BTAFM0607I", "CIM_ComputerSystem", mCimomUrl);
    		    }

		        Object mPhyCSObj = pParameters.get("phycs");
	            if (mPhyCSObj != null)
	            {
		        	mPhyCSList = (ArrayList)mPhyCSObj;
				}
	            else
	            {
		        	mPhyCSList = mFPU.enumInstance("Brocade_PhysicalComputerSystem", null,
							"ENUM_PHYSICALCS", mCimom, mRequest);
	            }
		        if (mJobLogger != null)
		        {
					mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
					    	   method, "BTAFM0608I", "" 
  							 + ((mPhyCSList != null && mPhyCSList.size() > 0) ? mPhyCSList.size() : 0) + " " 
	   						 + "CIM_ComputerSystem", mCimomUrl);
		        }

		        if (mPhyCSList != null && mPhyCSList.size() > 0)
		        {
                   	if (mJobLogger != null)
        		    {
				        mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
		        	        method, "BTAFM0607I", "CIM_ComputerSystemPackage", mCimomUrl);
        		    }
		            		
			       	Object mPCSonBladeObj = pParameters.get("pcsonblade");
		            if (mPCSonBladeObj != null)
		            {
			        	mPCSOnBladeList = (ArrayList)mPCSonBladeObj;
					}
		            else
		            {
			        	mPCSOnBladeList = mFPU.enumInstance("Brocade_PCSOnBlade", null, 
								"ENUM_PCSONBLADE", mCimom, mRequest);
		            }

  				    if (mJobLogger != null)
 			        {
 			            mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
  						    method, "BTAFM0608I", "" + (mPCSOnBladeList != null && mPCSOnBladeList.size() > 0 ?
	  										mPCSOnBladeList.size() : 0)  + " " 
	  										+ "CIM_ComputerSystemPackage", mCimomUrl);
 			        }
		        }
		    }
		    
          	// Member names are fetched even though member-of-collection instances are not;
          	// populateTrunk and getRelevantLogicalPortInstances both need them.
          	Object memCollectionNamesObj = pParameters.get("memclxnnames");
          	ArrayList memCollectionNamesList;
          	if (memCollectionNamesObj != null)
          	{
          		memCollectionNamesList = (ArrayList)memCollectionNamesObj;
          	}
          	else
          	{
          		memCollectionNamesList = mFPU.enumInstanceNames("CIM_MemberOfCollection", null, 
          				"ENUM_MEMBEROFCOLLECTION", mCimom, mRequest);
          	}

			// When FABRICS is present, each listed fabric gets a topologyProbeViaEnum request that
			// carries the lists gathered here, before this fabric is persisted.
			Object mFabricFrmSameCimom = pParameters.get("FABRICS");
			if (mFabricFrmSameCimom != null)
			{
			    ArrayList mFabricFrmSameCimomList = (ArrayList) mFabricFrmSameCimom;
	            for (int i1 = 0; i1 < mFabricFrmSameCimomList.size(); i1++)
	            {
	            	FabricEntityData mFData = (FabricEntityData) mFabricFrmSameCimomList.get(i1);
	            	Hashtable<String, Object> mParams = new Hashtable<String, Object>();
	            	mParams.put("FABRIC", mFData);
	                mParams.put("SWITCH", mFData.getSubEntities());
	                String mFabricWWN = mFData.getName();
					if (FabricDbAccess.isBrocadeWWN(mFabricWWN)
							|| FabricDbAccess.isIBMWWN(mFabricWWN)
							|| FabricDbAccess.isMcDataWWN(mFabricWWN)
							|| FabricDbAccess.isQLogicWWN(mFabricWWN))
	                {
	                    mParams.put("populate_scan_id", "true");
	                }
	                mParams.put("PROBE_SCOPE", "" + pParameters.get("PROBE_SCOPE"));
		            CIMOMSelector.SwitchConnectionData mCimomInfo =
		                ((FabricEntityData) mFData.getSubEntities().get(0)).getCIMOM();
	                mParams.put("CIMOM", new String[] { mCimomInfo.getCimom().getServiceUrl(), 
	                									mCimomInfo.getCimNamespace(),
														mCimomInfo.getCimom().getUserId(),
														mCimomInfo.getCimom().getEncryptedPassword() });

	                // Forwards the same keys as the platform blade path except memcollxn,
	                // portgroup and hostedcollxn, which this path never fetched.
	                mParams.put("logicalmodule", mLogModuleList);
		            mParams.put("systemdevice", mSystemDeviceList);
		            mParams.put("phypkg", mPhyPkgList);
		            mParams.put("realizes", mRealizesList);
		            mParams.put("fcport", mFCPortList);
		            mParams.put("moduleport", mModulePortList);
		            if (mPCSOnBladeList != null) mParams.put("pcsonblade", mPCSOnBladeList);
		            if (mPhyCSList != null) mParams.put("physicalcs", mPhyCSList);
	            	if (mDevSapList != null) mParams.put("devicesap", mDevSapList);
	            	if (mActiveConnectList != null) mParams.put("activecnxn", mActiveConnectList);
        			if (mPhyCSList != null) mParams.put("phycs", mPhyCSList);
 		            if (mPCSOnBladeList != null) mParams.put("pcsonblade", mPCSOnBladeList);
    			    if (memCollectionNamesList != null) mParams.put("memclxnnames", memCollectionNamesList);  
					if (getTrunkInfo)
					{
						mParams.put("redundancyset", mTrunkList);
						mParams.put("trunkinswitch", mTrunkInSwitchList);
					}
					//Add the scanner ID argument that indicates to the PROCESS_TOPOLOGY_VIA_ENUM process
	                // step that is should reuse the current request's scanner ID rather than generating one
	                mParams.put("curProcessScannerId", "true");
	
	                Map mDispatchParams = new HashMap();
					Object reqType[] = new Object[] {"topologyProbeViaEnum", mParams};
					mDispatchParams.put("Request", reqType);
		            Router.getRouter().perform(Discover.frontEndProcessHandler, mDispatchParams, 
								Integer.toString(mRequest.getId()));
		            
					mLTH.traceInfo(this, method, "frontEndProcessHandler called with: Request: topologyProbeViaEnum");
					
			    	mLTH.traceInfo(this, method, "PROCESS_TOPOLOGY_VIA_ENUM called with: ");
					Enumeration items = mParams.keys();
			        while(items.hasMoreElements())
			        {                    
			        	String strKey = (String) items.nextElement();
			        	mLTH.traceInfo(this, method, strKey + ": " + mParams.get(strKey));
			        }	
	            }
			}

            //Here, trunking has been added for Brocade switches only.
            HashMap<String, Integer> mPortWWNToTrunkIdMap = new HashMap<String, Integer>();
		    // The trunk map is filled only when all three trunk-related lists are non-empty;
		    // otherwise an empty map goes to populateData.
		    if (mTrunkList != null && mTrunkList.size() > 0
		    		&& mTrunkInSwitchList != null 
		    		&& mTrunkInSwitchList.size() > 0
					&& memCollectionNamesList != null
					&& memCollectionNamesList.size() > 0)
		    {
		    	rc = populateTrunk(mRequest, mSList, mProcessor, mFCPortList, 
		    	        mTrunkList, memCollectionNamesList, 
		    			    mTrunkInSwitchList, mPortWWNToTrunkIdMap);
		    }
            // Filled by populateData with the node-side ports found on switches and blades, and
            // then handed to the port-group matching.
            ArrayList mNodePortList = new ArrayList();
    	    if (this.populateData(mRequest, mSList, mProcessor, mSystemDeviceList,
	    			mLogModuleList, mPhyPkgList, mRealizesList, mFCPortList, mModulePortList, 
	    			mDevSapList, mActiveConnectList, mPCSOnBladeList, mPhyCSList,
	    			mPortWWNToTrunkIdMap, mNodePortList, isDCFMIA) != 0)
		    {
		        rc = 1;
		    }
		    // Passing null for port groups and hosted collections makes the matcher enumerate port
		    // groups itself, with the name-based fallback when needed.
		    Hashtable[] mRelevantLogicalPortGroupInfo = 
		    	getRelevantLogicalPortInstances(mNodePortList, null, null, mCimom, mRequest, 
		    			false, memCollectionNamesList);
			if (mRelevantLogicalPortGroupInfo != null 
				&& (mRelevantLogicalPortGroupInfo[0] != null && mRelevantLogicalPortGroupInfo[0].size() > 0))
			{
		         int iRst = mFPU.persistNodeEntries(mRequest, 
			    mProcessor, mRequest.getScannerId(), mRelevantLogicalPortGroupInfo);
				if (iRst != 0)
				{
					rc = 1;
				}
			}
        } 
        finally
        {
            mLTH.traceExit(this, method, rc);
        }
        return rc;
    }

    /**
     * Non-platform counterpart of the blade overload, with the same per-switch split on the
     * switch's own sub-profile. Ports are collected without member, group or hosted lists and
     * persisted through persistTopology, persistTopologyBlade or persistTopologyBlade2. Every
     * failure sets rc to 1 and processing continues with the next port, module, blade or switch.
     */
    private int populateData(Request mRequest, ArrayList mSList, FabricCIMProcessor mProcessor, 
	    ArrayList mSystemDeviceBladeList, ArrayList mLogModuleList, ArrayList mPhyPkgList,
	    ArrayList mRealizesList, ArrayList mFCPortList, ArrayList mModulePortList, 
	    ArrayList mDevSapList, ArrayList mActiveConnectList, ArrayList mPCSOnBladeList, 
	    ArrayList mPhysicalCSList, 
	    HashMap<String, Integer> mPortWWNToTrunkIdMap, ArrayList mOutArgNodePortList,
	    boolean isDCFMIA)
    {
        String method = "populateData";
        mLTH.traceEntry(this, method);

        ILogger mJobLogger = mRequest.getJobLogger();
	    int rc = 0;
	    FabricProbeUtility mFPU = new FabricProbeUtility();
	    int iCountFCPortInSwitch = 0;
	    try
	    {
			CIMInstance mSwitchInst = null;
        	HashMap mCPBladeHash = new HashMap();
			// Filled once before the loop from the physical packages, so each chassis switch can
			// look up its CP blades by WWN.
			this.getCPBladeHash(mPhyPkgList, mCPBladeHash, isDCFMIA);
	        for (int m = 0; m < mSList.size(); m++)
	        {
		        FabricEntityData mSData = (FabricEntityData) mSList.get(m);
		        String mSwitchWWN = mSData.getName(); 
				mSwitchInst = mSData.getInstance("");
		        iCountFCPortInSwitch = 0;
		        String mSubProfile = mSData.getSubProfile();
			    if (mSubProfile.indexOf("BLAD") == -1)
			    {
			        ArrayList mPortList = mFPU.getFCPortForSwitch(mRequest, mSData, 
			        		mSystemDeviceBladeList, mFCPortList, mDevSapList,
							mActiveConnectList, null, null, null, mOutArgNodePortList);

			        for (int j = 0; j < mPortList.size(); j++)
			        {
				        try
				        {
	                        int iRst = mFPU.persistTopology(mRequest, 
		                       mProcessor, mRequest.getScannerId(), mSData, 
				               (FabricEntityData) mPortList.get(j), mPortWWNToTrunkIdMap);
	                        if (iRst != 0 ||
	                        		rc != 0)
							{
								rc = 1;
							}
				        }
				        catch (Exception e)
				        {
				        	  rc = 1;
				        }
			        }
					if (mJobLogger != null)
					{
	                    mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), method, 
								   "BTAFM0604I", "" + mPortList.size(), mSwitchWWN);
					}
			    }
			    else
			    {
			        // The modules returned are the blades of this chassis; the CP blade table and
			        // isDCFMIA are also passed to getSwitchBlade.
			        ArrayList mModuleList = mFPU.getSwitchBlade(mRequest, mSData.getName(), 
			        		mSwitchInst, mLogModuleList, mSystemDeviceBladeList, mCPBladeHash, isDCFMIA);
					ArrayList mCPBladeList = new ArrayList();
					if (mCPBladeHash != null && mCPBladeHash.containsKey(mSwitchWWN))
					{
						ArrayList mBladePhyPkg = (ArrayList) mCPBladeHash.get(mSwitchWWN);
						if (!isDCFMIA)
						{
							mCPBladeList = mFPU.populateCPBlade(
							    mRequest, mBladePhyPkg, mPCSOnBladeList, mPhysicalCSList);
						}
						else
						{
							mCPBladeList = mFPU.populateCPBladeVisDCFMIA(
							    mRequest, mBladePhyPkg, mRealizesList, mLogModuleList);						
						}
					}
					if (mJobLogger != null)
					{
	                    mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), method, 
								   "BTAFM0602I", "" + (mModuleList.size() + mCPBladeList.size()), mSwitchWWN);
					}
					//This switch is a switch chassis -- it may or may not have any other
					//blades other than the default CP and SW blades -- that is MI package etc.
			        if (mModuleList != null
			        	&& ((mModuleList == null || mModuleList.size() != 0)))
					{
				        for (int i = 0; i < mModuleList.size(); i++)
				        {
				        	FabricEntityData mLogModuleData = (FabricEntityData) mModuleList.get(i);
					        mLogModuleData.setCIMOM(mSData.getCIMOM());
	                        boolean isPhyPkgAvail = true;
		                    if (!mFPU.getPhyPkgForBlade(mRequest, mSwitchWWN,
				                   mLogModuleData, mPhyPkgList, mRealizesList))
					        {
		                    	rc = 1;
			                   	isPhyPkgAvail = false;
					        }
	                        // Passes null for the member, group, hosted and host-storage lists, so
	                        // ports are collected without any link to logical port groups at this
	                        // stage.
	                        mFPU.getFCPortForBlade(mRequest, mLogModuleData,
			                        mFCPortList, mModulePortList, mDevSapList,
									mActiveConnectList, null, null, null, null,
									mOutArgNodePortList);
	                        iCountFCPortInSwitch += mLogModuleData.getSubEntities().size();

	                        // With a physical package the module goes through
	                        // persistTopologyBlade; without one it still goes through
	                        // persistTopologyBlade2, after rc was already marked as failed.
	                        if (isPhyPkgAvail)
	                        {
	                        	try
	                        	{
	                                int iRst = mFPU.persistTopologyBlade(mRequest, 
	                                   mProcessor, mRequest.getScannerId(), 
									   mSData.getName(), mLogModuleData, mPortWWNToTrunkIdMap);
									if (iRst != 0 ||
										    rc != 0)
									{
										rc = 1;
									}
	                        	}
	                        	catch (Exception e)
	                        	{
	                        		rc = 1;
	                        	}
	                        }
	                        else
	                        {
	                        	try
	                        	{
	                                int iRst = mFPU.persistTopologyBlade2(mRequest, 
									   mProcessor, mRequest.getScannerId(), 
									   mSData.getName(), mLogModuleData, mPortWWNToTrunkIdMap);

									if (iRst != 0 ||
										    rc != 0)
									{
										rc = 1;
									}
	                        	}
	                        	catch (Exception e)
	                        	{
	                        		rc = 1;
	                        	}
	                        }
						}
						if (mJobLogger != null)
						{
	                        mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), method, 
									   "BTAFM0604I", "" + iCountFCPortInSwitch, mSwitchWWN);
						}
				        // CP blades are persisted after all modules of the switch; each is wrapped
				        // in its own try so one exception does not skip the others.
				        for (int i = 0; i < mCPBladeList.size(); i++)
				        {
				            try
				            {
					        	FabricEntityData mCPBladeData = (FabricEntityData) mCPBladeList.get(i);
	                        	mFPU.persistCPBlade(mRequest, 
			                       mProcessor, mRequest.getScannerId(), 
								   mSwitchWWN, mCPBladeData, isDCFMIA);
				            }
				            catch (Exception e)
				            {
				                rc = 1;
				            }
				        }
						
					}
					else
					{
				        // Fallback for an empty module list: the chassis is persisted like a plain
				        // switch, port by port, through persistTopology.
				        ArrayList mPortList = mFPU.getFCPortForSwitch(mRequest, mSData, 
				        		mSystemDeviceBladeList, mFCPortList, mDevSapList,
								mActiveConnectList, null, null, null, mOutArgNodePortList);

				        for (int j = 0; j < mPortList.size(); j++)
						{
					        try
					        {
		                        int iRst = mFPU.persistTopology(mRequest, mProcessor, 
							        mRequest.getScannerId(), mSData, (FabricEntityData) mPortList.get(j),
									mPortWWNToTrunkIdMap);
		                        if (iRst != 0 ||
		                        		rc != 0)
								{
									rc = 1;
								}
					        }
					        catch (Exception e)
					        {
					        	rc = 1;
							}
						}
						if (mJobLogger != null)
						{
	                        mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), method, 
									   "BTAFM0604I", "" + mPortList.size(), mSwitchWWN);
						}
					}
				}
	        }
	    } 
        finally
	    {
	        mLTH.traceExit(this, method, rc);
	    }
        return rc;
    }
    
    /**
     * Groups physical packages whose VendorEquipmentType equals "CP Blade" (ignoring case) by
     * switch WWN into mCPBladeHash, which the caller owns and passes in empty. The key is the Tag
     * text before the first semicolon, cut after the first equals sign for the integrated agent.
     * Example: Tag "K=100;slot" gives "K=100", or "100" with isDCFMIA; Tag "100;slot" gives "100"
     * either way, since indexOf returns -1 and substring starts at 0.
     */
    private void getCPBladeHash(ArrayList mPhyPkg, 
    		HashMap mCPBladeHash, boolean isDCFMIA)
    {
        String method = "populateData";
        mLTH.traceEntry(this, method);
        // A null or empty input leaves the table empty, and then no switch in populateData finds
        // any CP blades.
        if (mPhyPkg != null && mPhyPkg.size() > 0)
        {
	    	CIMInstance mPhyPkgInst = null;
	    	for (int i = 0; i < mPhyPkg.size(); i++)
	    	{
	    		mPhyPkgInst = (CIMInstance) mPhyPkg.get(i);
	    		Object mVendorEquipTypeObj = 
	    		 CIMInstanceHelper.getCIMProperyValue(mPhyPkgInst, "VendorEquipmentType");
	    	    // Packages without a VendorEquipmentType value are skipped before the string cast.
	    	    if (mVendorEquipTypeObj != null)
	    	    {
	    	        String mVendorEquipTypeStr = (String) mVendorEquipTypeObj;
	    	        if (mVendorEquipTypeStr.equalsIgnoreCase("CP Blade"))
	    	        {
	    	            String mTag = (String)CIMInstanceHelper.getCIMProperyValue(mPhyPkgInst, "Tag");
	    	            String mSwitchWWN = mTag.substring(0, mTag.indexOf(";"));
			    	    if (isDCFMIA)
						{
						    mSwitchWWN = mSwitchWWN.substring(mSwitchWWN.indexOf("=") + 1);
						}
	    	            // Several CP blades on one switch are appended to the same list; the first
	    	            // of them creates it.
	    	            if (mCPBladeHash.containsKey(mSwitchWWN))
	    	            {
	        				ArrayList mBladeList = (ArrayList) mCPBladeHash.get(mSwitchWWN);
	    					mBladeList.add(mPhyPkgInst);
	    	            }
	    	            else
	    	            {
	    					ArrayList mBladeList = new ArrayList();
	    					mBladeList.add(mPhyPkgInst);
	    					mCPBladeHash.put(mSwitchWWN, mBladeList);
	    	            }
	    	        }
	    	    }
	    	}
        }    	
    }

    /**
     * Simplest path, for switches without blades and without platform data. System devices and FC
     * ports are required; trunk, SAP, connection and member-name lists are optional. The lists are
     * forwarded to the other fabrics on the same CIM server, each switch's ports are persisted
     * through persistTopology, and node ports are then matched to port groups with
     * platformingEnabled false.
     */
    private int processProxyTopology(Request mRequest, 
        ArrayList mSList, FabricCIMProcessor mProcessor,
        Map pParameters)
    		throws DiscoveryException
    {
        String method = "processProxyTopology";
        mLTH.traceEntry(this, method);
        ILogger mJobLogger = mRequest.getJobLogger();
		FabricProbeUtility mFPU = new FabricProbeUtility();
        int rc = 0;
        boolean getTrunkInfo = false; // only for Brocades
        try
        {
        	// The first switch's connection is used for all enumeration; a null connection returns
        	// 1 before anything is fetched.
        	CIMOMSelector.SwitchConnectionData mCimom = ((FabricEntityData) mSList.get(0)).getCIMOM();
            if (mCimom == null)
            {
	        	mLTH.traceWarning(this, method, "CIMOM is not available");
                if (Configuration.debug)
                {
                    System.out.println("CIMOM is not available");
                }
                
                if (mJobLogger != null)
                {
                mJobLogger.message(IRecordType.TYPE_INFO, this.getClass()
                                   .getName(), method, "BTAFM5010E");
                }
                rc = 1;
                return rc;
            }

			String mCimomUrl = mCimom.getCimom().getServiceUrl();
        	mLTH.traceInfo(this, method, "CIMOM used in enumeration = " + mCimomUrl);            
           
            if (mJobLogger != null)
            {
            	mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
    								method, "BTAFM0607I", "CIM_SystemDevice", mCimomUrl);
            }
            
            ArrayList mSystemDeviceList = null;
            Object mSystemDevObj = pParameters.get("systemdevice");
            if (mSystemDevObj != null)
            {
                mSystemDeviceList = (ArrayList)mSystemDevObj;
			}
            else
            {
                mSystemDeviceList = 
                    mFPU.enumInstance("CIM_SystemDevice", null, 
                    		"ENUM_SYSTEMDEVICE", mCimom, mRequest);
            }
            
            // Without system devices the switches' ports cannot be collected, so the method
            // returns 1 here.
            if (mSystemDeviceList == null ||
            		(mSystemDeviceList != null && mSystemDeviceList.size() == 0))
            {
            	return 1;
            }
	        
	        if (mJobLogger != null)
	        {
	            mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
					   method, "BTAFM0608I", "" + mSystemDeviceList.size() + " " 
	    								 + "CIM_SystemDevice", mCimomUrl);
                mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
                		   method, "BTAFM0612I", mCimomUrl);
	        }
            
    		ArrayList mFCPortList = null;
    		Object mFCPortObj = pParameters.get("fcport");
    		if (mFCPortObj != null)
    		{
    			mFCPortList = (ArrayList)mFCPortObj;
			}
    		else
    		{
                mFCPortList = mFPU.enumInstance("CIM_FCPort", null, "ENUM_FCPORT", 
                					            mCimom, mRequest);
    		}
            
            // Empty FC ports are reported to both the job log and the trace before the method
            // returns 1.
            if (mFCPortList == null || 
                		(mFCPortList != null && mFCPortList.size() == 0))
            {
		    	if (mJobLogger != null)
		        {
				    mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
            					   method, "BTAFM5009E", "CIM_FCPort");
		        }
                mLTH.traceWarning(this, method, "Call to enumerate FcPorts returned successfully -- but without any FcPort instances.");
                return 1;
            }
	        
	        if (mJobLogger != null)
	        {
	            mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
				 			   method, "BTAFM0613I", "" + mFCPortList.size(), mCimomUrl);
	        }
		    
            ArrayList mTrunkList = null;	
            ArrayList mTrunkInSwitchList = null;	
            // Trunk lists are fetched only for the namespace tested here; elsewhere both stay null
            // and populateTrunk is skipped.
            if (mCimom.getCimNamespace().equalsIgnoreCase("root/brocade1"))
            {
            	getTrunkInfo = true;
	            if (mJobLogger != null)
	            {
	            	mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
							   method, "BTAFM0607I", "CIM_RedundancySet", mCimomUrl);
	            }
	        	
	        	Object mTrunk = pParameters.get("redundancyset");
	            if (mTrunk != null)
	            {
	                mTrunkList = (ArrayList)mTrunk;
				}
	            else
	            {
	                mTrunkList = mFPU.enumInstance(
	                        "CIM_RedundancySet", null, "ENUM_REDUNDANCYSET", mCimom, mRequest);
	            }
	            
	            if (mJobLogger != null)
	            {
	            	int size = mTrunkList == null ? 0 : mTrunkList.size();
	                mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
	                			   method, "BTAFM0608I", "" + size + " " + 
	                							     "CIM_RedundancySet", mCimomUrl);
	                mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
							   method, "BTAFM0607I", "Brocade_TrunkInSwitch", mCimomUrl);
	            }
	            
	            Object mTrunkInSwitch = pParameters.get("trunkinswitch");
	            if (mTrunkInSwitch != null)
	            {
	            	mTrunkInSwitchList = (ArrayList)mTrunkInSwitch;
				}
	            else
	            {
	            	mTrunkInSwitchList = mFPU.enumInstance("Brocade_TrunkInSwitch", null, 
	            			"ENUM_TRUNK_IN_SWITCH", mCimom, mRequest);
	            }
	            
	            if (mJobLogger != null)
	            {
	            	int size = mTrunkInSwitchList == null ? 0 : mTrunkInSwitchList.size();
	                mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
	                			   method, "BTAFM0608I", "" + size + " " + 
	                							     "Brocade_TrunkInSwitch", mCimomUrl);
	            }
            }
            
 	    	if (mJobLogger != null)
	    	{
	        	mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
						    		method, "BTAFM0607I", "CIM_DeviceSAPImplementation", mCimomUrl);
	    	}
        
	    	ArrayList mDevSapList = null;
	    	Object mDevSapObj = pParameters.get("devicesap");
			if (mDevSapObj != null)
			{
				mDevSapList = (ArrayList)mDevSapObj;
			}
			else
			{
				mDevSapList = mFPU.enumInstance("CIM_DeviceSAPImplementation", null,
						     "ENUM_DEVICESAMPIMPLEMENTATION", mCimom, mRequest);
			}
	    	
	    	if (mJobLogger != null)
	    	{
	    		int size = mDevSapList == null ? 0 : mDevSapList.size();
	        	mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
							    	method, "BTAFM0608I", "" + size + " " + 
	    							 "CIM_DeviceSAPImplementation", mCimomUrl);
			    mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
							   method, "BTAFM0607I", "CIM_ActiveConnection", mCimomUrl);
	    	}

			ArrayList mActiveConnectList = null;
			Object mActiveConnectObj =  pParameters.get("activecnxn");
			if (mActiveConnectObj != null)
			{
				mActiveConnectList = (ArrayList)mActiveConnectObj;
			}
			else
			{
				mActiveConnectList = mFPU.enumInstance("CIM_ActiveConnection", null,
					    "ENUM_ACTIVECONNECTION", mCimom, mRequest);
			}

	        if (mJobLogger != null)
        	{
        		int size = mActiveConnectList == null ? 0 : mActiveConnectList.size();
	            mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), 
        					       method, "BTAFM0608I", "" + size + " " + 
									 "CIM_ActiveConnection", mCimomUrl);
	        }

          	// Member names are reused from the parameters when a parent request supplied them;
          	// they drive both trunk membership and the final port-group matching.
          	Object memCollectionNamesObj = pParameters.get("memclxnnames");
          	ArrayList memCollectionNamesList;
          	if (memCollectionNamesObj != null)
          	{
          		memCollectionNamesList = (ArrayList)memCollectionNamesObj;
          	}
          	else
          	{
          		memCollectionNamesList = mFPU.enumInstanceNames("CIM_MemberOfCollection", null, 
          				"ENUM_MEMBEROFCOLLECTION", mCimom, mRequest);
          	}
			
			//Make persist calls to process Topology
			Object mFabricFrmSameCimom = pParameters.get("FABRICS");
			// Each fabric in FABRICS gets a topologyProbeViaEnum request carrying this path's
			// lists, dispatched before this fabric's own ports are persisted.
			if (mFabricFrmSameCimom != null)
			{
			    ArrayList mFabricFrmSameCimomList = (ArrayList) mFabricFrmSameCimom;
	            for (int i1 = 0; i1 < mFabricFrmSameCimomList.size(); i1++)
	            {
	            	FabricEntityData mFData = (FabricEntityData) mFabricFrmSameCimomList.get(i1);
	            	Hashtable<String, Object> mParams = new Hashtable<String, Object>();
	            	mParams.put("FABRIC", mFData);
	                mParams.put("SWITCH", mFData.getSubEntities());
	                String mFabricWWN = mFData.getName();
					if (FabricDbAccess.isBrocadeWWN(mFabricWWN)
							|| FabricDbAccess.isIBMWWN(mFabricWWN)
							|| FabricDbAccess.isMcDataWWN(mFabricWWN)
							|| FabricDbAccess.isQLogicWWN(mFabricWWN))
	                {
	                    mParams.put("populate_scan_id", "true");
	                }
	                mParams.put("PROBE_SCOPE", "" + pParameters.get("PROBE_SCOPE"));
		            CIMOMSelector.SwitchConnectionData mCimomInfo =
		                ((FabricEntityData) mFData.getSubEntities().get(0)).getCIMOM();
	                mParams.put("CIMOM", new String[] { mCimomInfo.getCimom().getServiceUrl(), 
	                									mCimomInfo.getCimNamespace(),
														mCimomInfo.getCimom().getUserId(),
														mCimomInfo.getCimom().getEncryptedPassword() });

		            // Only the lists this path gathered are forwarded, so a receiving request has
		            // to enumerate any other classes it needs itself.
		            mParams.put("systemdevice", mSystemDeviceList);
		            mParams.put("fcport", mFCPortList);
		            if (mDevSapList != null) mParams.put("devicesap", mDevSapList);
	            	if (mActiveConnectList != null) mParams.put("activecnxn", mActiveConnectList);
	            	if (memCollectionNamesList != null) mParams.put("memclxnnames", memCollectionNamesList);  
					if (getTrunkInfo)
					{
						mParams.put("redundancyset", mTrunkList);
						mParams.put("trunkinswitch", mTrunkInSwitchList);
					}

	                //Add the scanner ID argument that indicates to the PROCESS_TOPOLOGY_VIA_ENUM process
	                // step that is should reuse the current request's scanner ID rather than generating one
	                mParams.put("curProcessScannerId", "true");

	                Map mDispatchParams = new HashMap();
					Object reqType[] = new Object[] {"topologyProbeViaEnum", mParams};
					mDispatchParams.put("Request", reqType);
		            Router.getRouter().perform(Discover.frontEndProcessHandler, mDispatchParams, 
								Integer.toString(mRequest.getId()));
		            
					mLTH.traceInfo(this, method, "frontEndProcessHandler called with: Request: topologyProbeViaEnum");
					
			    	mLTH.traceInfo(this, method, "PROCESS_TOPOLOGY_VIA_ENUM called with: ");
					Enumeration items = mParams.keys();
			        while(items.hasMoreElements())
			        {                    
			        	String strKey = (String) items.nextElement();
			        	mLTH.traceInfo(this, method, strKey + ": " + mParams.get(strKey));
			        }	            	
	            }
			}

		    HashMap<String, Integer> mPortWWNToTrunkIdMap 
		        = new HashMap<String, Integer>();
		    // Trunks are processed only when trunks, trunk-to-switch links and member names are
		    // all non-empty; rc is still 0 here, so assigning the result keeps it accurate.
		    if (mTrunkList != null && mTrunkList.size() > 0
					&& mTrunkInSwitchList != null
					&& mTrunkInSwitchList.size() > 0
			        && memCollectionNamesList != null
			        	&& memCollectionNamesList.size() > 0)
		    {
		        rc = populateTrunk(mRequest, mSList, mProcessor, mFCPortList, 
		                mTrunkList, memCollectionNamesList, 
		                mTrunkInSwitchList,  mPortWWNToTrunkIdMap);
		    }
            ArrayList mNodePortList = new ArrayList();
		    // This overload takes no member, group or hosted lists; it returns 1 if any port of
		    // any switch failed to persist.
		    if (this.populateData(mRequest, mSList, mProcessor, 
		    		   			  mSystemDeviceList, mFCPortList, mDevSapList,
		    		   			  mActiveConnectList, mPortWWNToTrunkIdMap, 
		    		   			  mNodePortList) != 0)
		    {
		        rc = 1;
		    }
            // platformingEnabled is false and null is passed for port groups and hosted
            // collections, so the matcher enumerates port groups itself.
            Hashtable[] mRelevantLogicalPortGroupInfo = 
            	getRelevantLogicalPortInstances(mNodePortList, null, null, mCimom, mRequest, false, memCollectionNamesList);
			if (mRelevantLogicalPortGroupInfo != null 
					&& (mRelevantLogicalPortGroupInfo[0] != null && mRelevantLogicalPortGroupInfo[0].size() > 0))
			{
                int iRst = mFPU.persistNodeEntries(mRequest, 
				mProcessor, mRequest.getScannerId(), mRelevantLogicalPortGroupInfo);
				if (iRst != 0)
				{
					rc = 1;
				}
			}
        } 
        finally
        {
            mLTH.traceExit(this, method, rc);
        }
        return rc;
    }
    
    /**
     * Loops over every switch: it collects the switch's FC ports with no member, group or hosted
     * lists and persists each one through persistTopology. The node-side ports found are appended
     * to mOutArgNodePortList, and each switch's port count is logged.
     */
    private int populateData(Request mRequest, ArrayList mSList, FabricCIMProcessor mProcessor, 
		       ArrayList mSystemDeviceList, ArrayList mFCPortList, ArrayList mDevSapList,
			   ArrayList mActiveConnectList, HashMap<String, Integer> mPortWWNToTrunkIdMap,
			   ArrayList mOutArgNodePortList)
    {
        String method = "populateData";
        mLTH.traceEntry(this, method);

        ILogger mJobLogger = mRequest.getJobLogger();
	    int rc = 0;
	    FabricProbeUtility mFPU = new FabricProbeUtility();
	    try
	    {
	        for (int m = 0; m < mSList.size(); m++)
	        {
		        FabricEntityData mSData = (FabricEntityData) mSList.get(m);
		        String mSwitchWWN = mSData.getName(); 
		        // Only system-device, port, SAP and connection data are used to find each switch's
		        // ports; node-side ports go to the out-list for the caller.
		        ArrayList mPortList = mFPU.getFCPortForSwitch(mRequest, mSData, 
		        		mSystemDeviceList, mFCPortList, mDevSapList,
						mActiveConnectList, null, null, null, mOutArgNodePortList);
			    // A thrown exception on one port is caught here, so it fails only that port and
			    // the loop continues.
			    for (int j = 0; j < mPortList.size(); j++)
				{
				    try
				    {
                        int iRst = mFPU.persistTopology(mRequest, mProcessor, 
					        mRequest.getScannerId(), mSData, (FabricEntityData) mPortList.get(j),
							mPortWWNToTrunkIdMap);
                        if (iRst != 0 ||
                        		rc != 0)
						{
							rc = 1;
						}
				    }
				    catch (Exception e)
				    {
				    	rc = 1;
					}
				}
				if (mJobLogger != null)
				{
                    mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), method, 
							   "BTAFM0604I", "" + mPortList.size(), mSwitchWWN);
				}
	        }
	    } 
        finally
	    {
	        mLTH.traceExit(this, method, rc);
	    }
        return rc;
    }
    
    /**
     * Builds and persists the fabric's trunks. It collects the switch WWNs, asks getFabricTrunks
     * for a map from trunk instance to member port WWNs, and persists each trunk.
     * mPortWWNToTrunkIdMap is passed to each persistTrunk call and later to populateData, which is
     * why callers run populateTrunk first: anything recorded there reaches the port persistence.
     */
    private int populateTrunk(Request mRequest, ArrayList mSList, FabricCIMProcessor mProcessor,
            ArrayList mFCPortList, ArrayList mTrunkList,
            ArrayList mMemCollectionList, ArrayList mTrunkInSwitchList,
            HashMap<String, Integer> mPortWWNToTrunkIdMap)
	{
        String method = "populateTrunk";
        mLTH.traceEntry(this, method);

        ILogger mJobLogger = mRequest.getJobLogger();
	    int rc = 0;
	    FabricProbeUtility mFPU = new FabricProbeUtility();
	    ArrayList mSwitchList = new ArrayList();
	    HashMap<CIMInstance, ArrayList<String>>
	    mFabricTrunkToPortListMap = new HashMap<CIMInstance, ArrayList<String>>();
	    HashMap<CIMObjectPath, Long> mFabricTrunk2SpeedMap = 
			new HashMap<CIMObjectPath, Long>();

    	HashMap<CIMObjectPath, ArrayList<String>>
    	mFabricTrunkToSwitchListMap = new HashMap<CIMObjectPath, ArrayList<String>>();
    	int count = 0;
	    try
	    {
    		// getFabricTrunks receives the names of the switches in this fabric, one entry per
    		// switch, in list order.
    		for (int m = 0; m < mSList.size(); m++)
    		{
    			mSwitchList.add(((FabricEntityData) mSList.get(m)).getName());
    		}

	        // The two empty maps are out-arguments that getFabricTrunks fills keyed by trunk
	        // object path, while the returned map is keyed by trunk instance.
	        mFabricTrunkToPortListMap = mFPU.getFabricTrunks(mRequest,
			        mSwitchList, mFCPortList, mTrunkList, mMemCollectionList, 
					mTrunkInSwitchList, mFabricTrunkToSwitchListMap, mFabricTrunk2SpeedMap);
			// Create the instID list of the trunks
			ArrayList<String> instIdList = new ArrayList<String>();
			// Every trunk's InstanceID is gathered first, so each persistTrunk call sees the full
			// set of ids for this fabric rather than only those persisted so far.
			for (CIMInstance trunkInst : mFabricTrunkToPortListMap.keySet())
			{
		        String instId =  (String) CIMInstanceHelper.getCIMProperyValue(trunkInst, "InstanceID");
		        instIdList.add(instId);
			}

	        for (CIMInstance trunkInst : mFabricTrunkToPortListMap.keySet())
	        {
		        try
		        {
                    // The stored speed is halved before persisting: a stored speed of 16000 passes
                    // 8000. A trunk missing from the speed map makes longValue throw, and the
                    // catch counts that as a failure.
                    int iRst = mFPU.persistTrunk(mRequest, mProcessor, 
					        mRequest.getScannerId(),
					        trunkInst, 
	                        mFabricTrunkToSwitchListMap.get(trunkInst.getObjectPath()),
					        mFabricTrunkToPortListMap.get(trunkInst),
					        mFabricTrunk2SpeedMap.get(trunkInst.getObjectPath()).longValue() / 2L,
	                        instIdList, mPortWWNToTrunkIdMap);
                    // count tallies only the trunks that persisted successfully, for the log
                    // message, while rc records that at least one failed.
                    if (iRst == 0)
					{
                    	count++;
					}
                    if (iRst != 0 ||
                    		rc != 0)
					{
						rc = 1;
					}
		        }
		        catch (Exception e)
		        {
		        	  rc = 1;
				}
	        }
			if (mJobLogger != null)
			{
	            mJobLogger.message(IRecordType.TYPE_INFO, this.getClass().getName(), method, 
	                    "BTAFM0690I", "" + count);
			}
	    } 
	    finally
	    {
	        mLTH.traceExit(this, method, rc);
	    }
	    return rc;
	}
}
