package com.ibm.tpc.vmmgr.collection;

import com.ibm.tpc.Router;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.Discover;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.vmmgr.VMMgrDiscoverProcess;
import com.ibm.tpc.vmmgr.collection.util.VMDatasourceHypervisors;
import com.ibm.tpc.vmmgr.scanner.HypervisorContainer;
import com.ibm.tpc.vmmgr.scanner.ObjectPropertyContainer;
import com.ibm.tpc.vmmgr.util.TraceHelper;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Splits the hypervisors of the given VM datasources and submits one
 * hypervisor probe job per hypervisor through the Router:
 * com.ibm.tpc.discovery.Discover.probeHypervisor
 */
public class VMMgrProbeDispatcher extends VMMgrBaseProcess {
	
	/**
	 * Process name of 
	 * {@link com.ibm.tpc.vmmgr.collection.VMMgrProbeDispatcher VMMgrProbeDispatcher}
	 */
	public final static String PROCESS_VMWARE_PROBE_DISPATCHER = "PROCESS_VMWARE_PROBE_DISPATCHER";
	
    /**
     * Returns com.ibm.tpc.vmmgr.VMMgrDiscoverProcess.RegistrationData[]
     * for use by the VMMgrDiscoverService
     * @return RegistrationData[]
     */
    public static VMMgrDiscoverProcess.RegistrationData[] getRegistrationData() {
        VMMgrDiscoverProcess.RegistrationData[] data =  {
        		new VMMgrDiscoverProcess.RegistrationData(PROCESS_VMWARE_PROBE_DISPATCHER)
        };
        return data;
    }
    
    /**
     * Construct an instance valid for VMMgrDiscoverService
     */
    public VMMgrProbeDispatcher() {
        this(PROCESS_VMWARE_PROBE_DISPATCHER, false);
    }
    
	/**
	 * Construct a process.
	 * @param pDescription    The description of the process
	 * @param pIsMainProcess True if this process is the main process, false otherwise.
	 */
	public VMMgrProbeDispatcher(String pDescription, boolean pIsMainProcess) {
		super(pDescription, pIsMainProcess);
	}
    
	/**
	 * @param pRequest jbean representation of the CBR job.
	 * @param pParameters contains the list of VMDatasourceHypervisors to probe.
	 * @return com.ibm.tpc.common.api.TPCResult. If the probe jobs are successfully dispatched,
	 *         the return code is "0", otherwise "1". 
	 * @throws ParameterException declared by the process contract.
	 */
    @Override
    public TPCResult process(Request pRequest, Map pParameters) throws ParameterException {
    	final String methodName = "process";
	    
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY,
                                        this.getClass().getName(),
                                        methodName,
                                        new Object[] { pRequest, pParameters });
        }

        TPCResult mResult = new TPCResult();
        // Starts at 1 so that null or empty parameters, or an empty datasource list, report
        // failure even though nothing throws.
        int rc = 1;
        boolean mBoolResult = false;
        pRequest.getJobLogger();
        
        try {

            java.util.List<VMDatasourceHypervisors> mDSHList = null;

           	// List of VMDatasourceHypervisors objects to probe.
           	if ( pParameters != null && pParameters.size() > 0 ) {
           		mDSHList = (List<VMDatasourceHypervisors>)pParameters.get("PARAM_MULTIPLE_VM_DATASOURCES");
           	} 

            // The list is read from PARAM_MULTIPLE_VM_DATASOURCES only; any other content of
            // pParameters is ignored.
            if ( mDSHList != null && mDSHList.size() > 0 ) {

            	// For each collection datasource
                java.util.Iterator<VMDatasourceHypervisors> mDSit = mDSHList.iterator();
                // One probe job is submitted per hypervisor, not per datasource: a datasource with
                // three hypervisors yields three Router calls, and one with none yields no call.
                while ( mDSit.hasNext() ) {
                	
                	// get the next datasource
                	VMDatasourceHypervisors bDSH = mDSit.next();
                	
                	// get an iterator of the hypervisors for this datasource. 
                	java.util.Iterator<ObjectPropertyContainer> bHyperIt = bDSH.getHypervisorList().iterator();
                	while ( bHyperIt.hasNext() ) {
                		
                		// create a new Datasource Hypervisors object
                		VMDatasourceHypervisors bNewDSH = new VMDatasourceHypervisors(bDSH.getDataSource());

                		// Add one Hypervisor Container to the new DSH
                		HypervisorContainer bHyperCont = (HypervisorContainer) bHyperIt.next();
                		bNewDSH.getHypervisorList().add(bHyperCont);
                		
                		// Add this NEW DSH with ONly one HypervisorContainer to the job parameters
                		Hashtable mParams = new Hashtable();
                		// A fresh table per hypervisor keeps each job's parameters separate, since
                		// the prepare methods add entries to it and the table is handed to the
                		// job.
                		mParams.put("PARAM_VM_DATASOURCE", bNewDSH);

                		Map mDispatchParams = null;
                		// A hypervisor without a datasource cannot supply a datasource id or
                		// version data, so it gets its own process name and skips those entries.
                		if (bNewDSH.getDataSource() == null) {
                			mDispatchParams = prepareProcessProbeHypervisorWithoutDatasource(bNewDSH, bHyperCont, mParams);
                		} else {
                			mDispatchParams = prepareProcessProbeHypervisor(bNewDSH, bHyperCont, mParams);
                		}
                		
                		// The request id ties each submitted job to the dispatching request.
                		Router.getRouter().perform(Discover.probeHypervisor, mDispatchParams, Integer.toString(pRequest.getId()));
                		
                		if (traceLogger.isLogging()) {
                			traceLogger.text(IRecordType.TYPE_INFO,
                					this.getClass().getName(),
                					methodName,
                					"frontEndProcessHandler called with: " + mDispatchParams);
                		}
                	}
                }

                // We have successfully dispatched the probe jobs
                // of the vm collection datasources.
                rc = 0;

            }

        } catch (Exception bEx) {
    
            rc = 1;
            String bMessage = "Failed to dispatch VMMgr probe in VMManagerService ";
            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERROR,
                                            this.getClass().getName(),
                                            methodName,
                                            bMessage + TraceHelper.getStackTraceMsg(bEx));
            }
            
            // Returning here still runs the finally block, so the result carries rc 1 when any
            // dispatch throws; jobs already submitted for earlier hypervisors are not withdrawn.
            return mResult;
    
        } finally {
    
            mResult.setRc(rc);
        
            if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT,
                                            this.getClass().getName(),
                                            methodName,
                                            mResult);
            }
        
        }
    
        return mResult;

    }
    
    private java.util.Map prepareProcessProbeHypervisorWithoutDatasource(VMDatasourceHypervisors pNewDSH, HypervisorContainer pHyperCont, Hashtable pParams) {
        final String mMethodName = "prepareProcessProbeHypervisorWithoutDatasource";
    	
        // VMDatasourceHypervisors should be in the params!
    	pParams.put("PARAM_HYPERVISOR_CONTAINER", pHyperCont);
    	// PARAM_HYPERVISOR_ID and DEVICEID both take the same property value; if the property is
    	// absent, Hashtable.put throws NullPointerException and the whole dispatch fails.
    	pParams.put("PARAM_HYPERVISOR_ID", pHyperCont.getAllProperties().get("PARAM_HYPERVISOR_ID"));
        pParams.put("RESOURCE_TYPE", (short) 1);
        pParams.put("DEVICEID", pHyperCont.getAllProperties().get("PARAM_HYPERVISOR_ID"));
    	
        if (traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO,
                                        this.getClass().getName(),
                                        mMethodName,
                                        "Dispatching hypervisor probe without datasource. " + pNewDSH);
        }

        // map to populate for a Job Dispatcher
        // has keys for the resource type, device id and "Request" fields
        Map mDispatchParams = new HashMap();

        // The dispatch map is a HashMap and the device id may be null here, but RESOURCE_TYPE is
        // 163 for the dispatcher while the job's own parameters carry 1.
        mDispatchParams.put("RESOURCE_TYPE", (short) 163);
        mDispatchParams.put("DEVICEID", pHyperCont.getAllProperties().get("PARAM_HYPERVISOR_ID"));
        
        // The first element names the process that runs the job; the second is its parameter
        // table.
        Object[] mRunJobParams = {"PROCESS_PROBE_HYPERVISOR_WITHOUT_DATASOURCE", pParams}; 
        mDispatchParams.put("Request", mRunJobParams);

        return mDispatchParams;
    
    }
    
    private java.util.Map prepareProcessProbeHypervisor(VMDatasourceHypervisors pNewDSH, HypervisorContainer pHyperCont, Hashtable pParams) {
        final String mMethodName = "prepareProcessProbeHypervisor";
    	
        // VMDatasourceHypervisors should be in the params!
    	pParams.put("PARAM_VM_DATASOURCE_ID", new Integer(pNewDSH.getDataSource().getUniqueId()).toString());
    	pParams.put("PARAM_HYPERVISOR_CONTAINER", pHyperCont);
    	pParams.put("PARAM_HYPERVISOR_ID", pHyperCont.getAllProperties().get("PARAM_HYPERVISOR_ID"));
        pParams.put("RESOURCE_TYPE", (short) 1);
        pParams.put("DEVICEID", pHyperCont.getAllProperties().get("PARAM_HYPERVISOR_ID"));
    	
        if (traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO,
                                        this.getClass().getName(),
                                        mMethodName,
                                        "Dispatching hypervisor probe. " + pNewDSH);
        }
        
        // set the version data of the datasource
        initializeVersionData(pParams, pNewDSH);

        // map to populate for a Job Dispatcher
        // has keys for the resource type, device id and "Request" fields
        Map mDispatchParams = new HashMap();

        mDispatchParams.put("RESOURCE_TYPE", (short) 163);
        mDispatchParams.put("DEVICEID", pHyperCont.getAllProperties().get("PARAM_HYPERVISOR_ID"));
        
        Object[] mRunJobParams = {"PROCESS_PROBE_HYPERVISOR", pParams}; 
        mDispatchParams.put("Request", mRunJobParams);

        return mDispatchParams;
    
    }

    /**
     * Does nothing if either argument is null; otherwise expects the datasource, its software
     * version and its api version to be non-null.
     */
    protected void initializeVersionData(Map pParameters, VMDatasourceHypervisors pDSH) {

        if (pParameters != null && pDSH != null) {
            //initialize the version data
            String version = "";
            pParameters.put("PARAM_PRODUCT", pDSH.getDataSource().getProductTypeIdentifier());

            //hard coded vendor value
            pParameters.put("PARAM_VENDOR", "VMware, Inc.");

            //get the Version value from cache
            version = pDSH.getDataSource().getSoftwareVersion();
            String apiVersion = pDSH.getDataSource().getApiVersion();

            //versions from 3.5.0 with api version 2.5u2 are reported as 3.5u5
            if (version.compareTo("3.5.0") >= 0 && apiVersion.compareTo("2.5u2") == 0) { 
                version = "3.5u5";
                
            }
            
            pParameters.put("PARAM_VERSION", version);
                        
        }
    }

    
    
	/* (non-Javadoc)
	 * 
	 * Dummy (currently) method necessary to extend VMMgrBaseProcess
	 */
	@Override
	public String getScannerId(Map pParameters) throws ParameterException {
		// Always returns null; callers of this dispatcher get no scanner id.
		return null;
	}
    

}
