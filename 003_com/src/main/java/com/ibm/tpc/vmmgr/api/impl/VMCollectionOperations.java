/*
 * Starts hypervisor discovery and probe jobs. It turns the IDs a caller passes in into lists of
 * datasource and hypervisor groupings and hands them to the discover service under a dispatcher
 * process name. initialize binds the discover service proxy and registers the collection process
 * classes with the router; both public methods use that proxy, so initialize must run before
 * either of them. discoverHypervisors wraps each datasource it looks up. probeHypervisors groups
 * the requested hypervisors under their datasources and collects those whose datasource was not
 * returned into one extra group that has no datasource. Each method returns the status of the job
 * it submitted.
 */
package com.ibm.tpc.vmmgr.api.impl;

import com.ibm.tpc.Router;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.vmware.VMWareDatasource;
import com.ibm.tpc.interfaces.IDiscover;
import com.ibm.tpc.vmmgr.api.IVMCollectionService;
import com.ibm.tpc.vmmgr.api.VMWareHypervisor;
import com.ibm.tpc.vmmgr.collection.VMMgrBaseProcess;
import com.ibm.tpc.vmmgr.collection.VMMgrCollectDatasourceVersionsProcess;
import com.ibm.tpc.vmmgr.collection.VMMgrCollectDatastoreClusterProcess;
import com.ibm.tpc.vmmgr.collection.VMMgrCollectDatastoreFilesProcess;
import com.ibm.tpc.vmmgr.collection.VMMgrCollectESXHypervisorDetailProcess;
import com.ibm.tpc.vmmgr.collection.VMMgrCollectESXHypervisorProbeDetailProcess;
import com.ibm.tpc.vmmgr.collection.VMMgrCollectESXHypervisorStatisticsProcess;
import com.ibm.tpc.vmmgr.collection.VMMgrCollectHypervisorVersionProcess;
import com.ibm.tpc.vmmgr.collection.VMMgrCollectHypervisorsClusterProcess;
import com.ibm.tpc.vmmgr.collection.VMMgrCollectHypervisorsVCProcess;
import com.ibm.tpc.vmmgr.collection.VMMgrCollectSingleHypervisorVersionProcess;
import com.ibm.tpc.vmmgr.collection.VMMgrCollectWithMethodInvocationProcess;
import com.ibm.tpc.vmmgr.collection.VMMgrCollectWithTaskInvocationProcess;
import com.ibm.tpc.vmmgr.collection.VMMgrDiscoverESXDatasourceProcess;
import com.ibm.tpc.vmmgr.collection.VMMgrDiscoverESXHypervisorStatisticsProcess;
import com.ibm.tpc.vmmgr.collection.VMMgrDiscoverGenericDatasourceProcess;
import com.ibm.tpc.vmmgr.collection.VMMgrDiscoverGenericHypervisorStatisticsProcess;
import com.ibm.tpc.vmmgr.collection.VMMgrDiscoverVCDatasourceProcess;
import com.ibm.tpc.vmmgr.collection.VMMgrDiscoverWithoutDatasourceProcess;
import com.ibm.tpc.vmmgr.collection.VMMgrDiscoveryDispatcher;
import com.ibm.tpc.vmmgr.collection.VMMgrFindHypervisorProcess;
import com.ibm.tpc.vmmgr.collection.VMMgrProbeDispatcher;
import com.ibm.tpc.vmmgr.collection.VMMgrProbeESXDiskLUNIdentProcess;
import com.ibm.tpc.vmmgr.collection.VMMgrProbeESXDiskProcess;
import com.ibm.tpc.vmmgr.collection.VMMgrProbeESXHypervisorProcess;
import com.ibm.tpc.vmmgr.collection.VMMgrProbeESXHypervisorWithoutDatasourceProcess;
import com.ibm.tpc.vmmgr.collection.VMMgrProbeESXLogicallStorageProcess;
import com.ibm.tpc.vmmgr.collection.VMMgrProbeESXPhysicalStorageProcess;
import com.ibm.tpc.vmmgr.collection.VMMgrProbeESXVirtualMachineProcess;
import com.ibm.tpc.vmmgr.collection.VMMgrProbeGenericHypervisorProcess;
import com.ibm.tpc.vmmgr.collection.object.HostSystem;
import com.ibm.tpc.vmmgr.collection.util.VMDatasourceHypervisors;
import com.ibm.tpc.vmmgr.scanner.HypervisorContainer;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.io.InvalidClassException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Uses the manager service that the base class holds in cVM for datasource and hypervisor lookups,
 * and adds the discover proxy that initialize sets up.
 */
public class VMCollectionOperations extends VMOperations implements IVMCollectionService
{
    private static final String VMMGR_VERSION_CONSTANT = "${version}";

    protected static String className = VMCollectionOperations.class.getName();
    protected static ILogger msgLogger = null;
    protected static ILogger traceLogger = null;

    /**
     * Runs once when the class loads, so every instance shares the same two loggers, and the
     * message logger has its message file before any instance logs.
     */
    static
    {
        msgLogger = LogManagerFactory
                .getMessageLogger("san.VMManagerMsgLogger");
        traceLogger = LogManagerFactory
                .getTraceLogger("san.logger.trace.VMManagerTraceLogger");

        msgLogger
                .setMessageFile("com.ibm.tpc.vmmgr.api.resources.VMManagerMsgs");
    }

    /**
     * Null until initialize binds it; discoverHypervisors and probeHypervisors call it without
     * checking for null.
     */
    private IDiscover cDiscoverProxy;

    /**
     * Hide the default constructor. To block creation of this class without a
     * parm.
     */
    private VMCollectionOperations()
    {
    }

    /**
     * Passes the manager to the base constructor, which stores it in cVM; initialize is not called
     * here and must be called separately.
     */
    public VMCollectionOperations(VMManagerService pVMManager)
    {
        super(pVMManager);
    }

    /**
     * Binds the discover service and registers the collection processes
     * with the router.
     */
    protected void initialize()
    {
        final String methodName = "initialize";

        if (traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        // Bound before the registration block, so the proxy is set even if a process registration
        // fails afterwards.
        cDiscoverProxy = (IDiscover) ServiceRegistry.bindLocal(
                "DiscoverService", IDiscover.class);

        // Register the collection processes
        
        try
        {
            // The registrations run one after another inside a single try, so an
            // InvalidClassException from any class stops registration of every class after it.
            Router.getRouter().registerProcess(VMMgrBaseProcess.class);
            Router.getRouter().registerProcess(
                    VMMgrCollectDatasourceVersionsProcess.class);
            Router.getRouter().registerProcess(
                    VMMgrDiscoveryDispatcher.class);

            Router.getRouter().registerProcess(
                    VMMgrDiscoverGenericDatasourceProcess.class);
            Router.getRouter().registerProcess(
                    VMMgrDiscoverESXDatasourceProcess.class);
            Router.getRouter().registerProcess(
                    VMMgrDiscoverVCDatasourceProcess.class);
            Router.getRouter().registerProcess(
                    VMMgrDiscoverWithoutDatasourceProcess.class);
            Router.getRouter().registerProcess(
                    VMMgrCollectESXHypervisorDetailProcess.class);           
            Router.getRouter().registerProcess(
                    VMMgrDiscoverGenericHypervisorStatisticsProcess.class);
            Router.getRouter().registerProcess(
                    VMMgrDiscoverESXHypervisorStatisticsProcess.class);
            Router.getRouter().registerProcess(
                    VMMgrCollectHypervisorVersionProcess.class);
            Router.getRouter().registerProcess(
                    VMMgrCollectESXHypervisorStatisticsProcess.class);
            Router.getRouter().registerProcess(
                    VMMgrCollectWithMethodInvocationProcess.class);
            Router.getRouter().registerProcess(
                    VMMgrCollectHypervisorsVCProcess.class);
            Router.getRouter().registerProcess(
                    VMMgrCollectWithTaskInvocationProcess.class);
            Router.getRouter().registerProcess(
                    VMMgrProbeDispatcher.class);
            Router.getRouter().registerProcess(
                    VMMgrCollectSingleHypervisorVersionProcess.class);
            Router.getRouter().registerProcess(
                    VMMgrProbeGenericHypervisorProcess.class);
            Router.getRouter().registerProcess(
                    VMMgrProbeESXHypervisorProcess.class);
            Router.getRouter().registerProcess(
                    VMMgrFindHypervisorProcess.class);
            Router.getRouter().registerProcess(
                    VMMgrCollectESXHypervisorProbeDetailProcess.class);
            Router.getRouter().registerProcess(
                    VMMgrProbeESXPhysicalStorageProcess.class);
            Router.getRouter().registerProcess(
                    VMMgrProbeESXDiskProcess.class);
            Router.getRouter().registerProcess(
                    VMMgrProbeESXDiskLUNIdentProcess.class);
            Router.getRouter().registerProcess(
                    VMMgrProbeESXLogicallStorageProcess.class);
            Router.getRouter().registerProcess(
                    VMMgrCollectDatastoreFilesProcess.class);
            Router.getRouter().registerProcess(
                    VMMgrProbeESXVirtualMachineProcess.class);
            Router.getRouter().registerProcess(
                    VMMgrProbeESXHypervisorWithoutDatasourceProcess.class);
            Router.getRouter().registerProcess(
                    VMMgrCollectHypervisorsClusterProcess.class);
            Router.getRouter().registerProcess(
                    VMMgrCollectDatastoreClusterProcess.class);
        }
        catch (InvalidClassException e1)
        {
            // The failure is only traced, not rethrown, so initialize returns normally and the
            // classes after the failing one stay unregistered.
            if (traceLogger.isLogging())
            {
                traceLogger.text(IRecordType.TYPE_ERROR, getClass().getName(),
                        methodName, "Router process registration failed.");
            }

        }

        if (traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    /****************************************************************************************************************
     * IVMCollectionService API Implementation Section.
     ****************************************************************************************************************/
    public TPCAsyncResult discoverHypervisors(String pDatasourceIDs[])
            throws TPCRemoteException, TPCServerException,
            InvalidParameterException, MissingParameterException

    {
        final String methodName = "discoverHypervisors";

        if (traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        // Only null is rejected here; an empty array is accepted, and the dispatcher then receives
        // an empty list.
        if (pDatasourceIDs == null)
            throw new MissingParameterException(1,
                    new TPCMessage("BTAVM2001E",
                            new String[]
                            { "pServerIDs" }));

        
        // Build list with VMDatasourceHypervisors objects
		List <VMDatasourceHypervisors> mDSHList = new LinkedList<VMDatasourceHypervisors>();
		// Skips the lookup for an empty array. For example, IDs {"3","7"} become one
		// VMDatasourceHypervisors for each datasource the lookup returns, in the order returned.
		if (pDatasourceIDs.length > 0)
		{
			VMWareDatasource mDataSources[] = cVM
					.getVMwareDatasources(pDatasourceIDs);

			for(int i=0; i < mDataSources.length; i++){
				VMDatasourceHypervisors bDSH = new VMDatasourceHypervisors(mDataSources[i]);
				mDSHList.add(bDSH);
			}
		}

    	// probeHypervisors uses the same parameter key, so both dispatchers receive their work as
    	// one list of VMDatasourceHypervisors.
    	Hashtable mParams = new Hashtable();
    	TPCAsyncResult mReturn = new TPCAsyncResult(0, -1);

    	mParams.put(
    			"PARAM_MULTIPLE_VM_DATASOURCES",
    			mDSHList);
		// The job string that discover returns is used only to fetch the status that goes back to
		// the caller.
		String mJob = cDiscoverProxy.discover(
				"PROCESS_VMWARE_DISCOVERY_DISPATCHER", mParams);
		mReturn = cDiscoverProxy.getJobStatus(mJob);

        if (traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }

        return mReturn;
    }

    public TPCAsyncResult probeHypervisors(String pHypervisorIDs[])
            throws TPCRemoteException, TPCServerException,
            InvalidParameterException, MissingParameterException
    {
        final String methodName = "probeHypervisors";

        if (traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        // Unlike discoverHypervisors, this rejects an empty array as well as null.
        if (pHypervisorIDs == null || pHypervisorIDs.length == 0)
            throw new MissingParameterException(1,
                    new TPCMessage("BTAVM2001E",
                            new String[]
                            { "pHypervisorIDs" }));

        // Later steps use only each hypervisor's name, UUID, hypervisor ID and datasource ID from
        // these lookup results.
        VMWareHypervisor[] mVMWareHypervisors = cVM.getVMwareHypervisors(pHypervisorIDs);

        // Create List of all found Datasources
        Set mDatasourceSet = new HashSet();
        // Collects each hypervisor's datasource ID as a string in a set, so each datasource is
        // looked up once. Example: hypervisors A and B on datasource 1 and C on datasource 5 give
        // {"1","5"}, in no fixed order.
        for(int i=0; i < mVMWareHypervisors.length; i++){
            mDatasourceSet.add(new Integer(mVMWareHypervisors[i].getVmwareDataSourceId()).toString());  	
        }
        // The sized toArray call returns a String[] of the distinct IDs, the form the datasource
        // lookup takes.
        String[] mDatasourceIDs = (String[]) mDatasourceSet.toArray(new String[mDatasourceSet.size()]);
        
        // Receive metadata of datasources
        VMWareDatasource[] mDataSources = cVM
        .getVMwareDatasources(mDatasourceIDs);

        
        // Datasources found
        Set mFoundDatasourceIDs = new HashSet();
        // Records the unique IDs of the datasources the lookup actually returned, so that
        // hypervisors whose datasource is absent can go to the no-datasource group below.
        for(int i=0; i < mDataSources.length; i++){
        	mFoundDatasourceIDs.add(new Integer(mDataSources[i].getUniqueId()).toString());
        }
        
        // Build list with VMDatasourceHypervisors objects
		List <VMDatasourceHypervisors> mDSHList = new ArrayList <VMDatasourceHypervisors>();
		
		// Iterate through found Datasources for normal probe
		for(int i=0; i < mDataSources.length; i++){
			// The nested loop matches hypervisors to datasources by numeric ID and does
			// datasources × hypervisors comparisons. In the example, if only datasource 1 is
			// returned, its group gets A and B.
			VMDatasourceHypervisors bDSH = new VMDatasourceHypervisors(mDataSources[i]);
			mDSHList.add(bDSH);
			// Iterate through requested hypervisors
			for(int bHyperCtr = 0; bHyperCtr < mVMWareHypervisors.length; bHyperCtr++)
			{
				//Check if datasourceIDs are equal
				if(mDataSources[i].getUniqueId() == mVMWareHypervisors[bHyperCtr].getVmwareDataSourceId())
				{
					// Each container carries the name, the hardware system UUID under the
					// HostSystem property key, and the hypervisor ID as a string under
					// PARAM_HYPERVISOR_ID.
					HypervisorContainer mCont = new HypervisorContainer();
					bDSH.getHypervisorList().add(mCont); // Add to hypervisor list
					mCont.setName (mVMWareHypervisors[bHyperCtr].getName());
					mCont.addProperty(HostSystem.HARDWARE_SYSTEMINFO_UUID.name(),mVMWareHypervisors[bHyperCtr].getUuid());
					mCont.addProperty("PARAM_HYPERVISOR_ID", new Integer(mVMWareHypervisors[bHyperCtr].getHypervisorId()).toString());
				}
				
			}
		}
		
		// Looking for probes of hosts without datasources
		VMDatasourceHypervisors bDSH = new VMDatasourceHypervisors(null);
		// Every hypervisor whose datasource ID is not in the found set goes into one group with a
		// null datasource. In the example, C ends up here because datasource 5 was not returned.
		for(int bHyperCtr = 0; bHyperCtr < mVMWareHypervisors.length; bHyperCtr++)
		{
			//Check if the hypervisor's datasource was not found
			if(!mFoundDatasourceIDs.contains(new Integer(mVMWareHypervisors[bHyperCtr].getVmwareDataSourceId()).toString()))
			{
				HypervisorContainer mCont = new HypervisorContainer();
				// The container is added to the list before its fields are set; the list holds the
				// same object, so the later setters still show in the group.
				bDSH.getHypervisorList().add(mCont); // Add to hypervisor list
				mCont.setName (mVMWareHypervisors[bHyperCtr].getName());
				mCont.addProperty(HostSystem.HARDWARE_SYSTEMINFO_UUID.name(),mVMWareHypervisors[bHyperCtr].getUuid());
				mCont.addProperty("PARAM_HYPERVISOR_ID", new Integer(mVMWareHypervisors[bHyperCtr].getHypervisorId()).toString());
			}
			
		}
		// If there is a special probe of hosts without datasource
		if(bDSH.getHypervisorList().size()> 0){
			
			// Added only when it is non-empty, and always after all datasource groups, so the list
			// never carries an empty no-datasource group.
			mDSHList.add(bDSH);
		}
		
		Hashtable mParams = new Hashtable();
    	TPCAsyncResult mReturn = new TPCAsyncResult(0, -1);

    	mParams.put(
    			"PARAM_MULTIPLE_VM_DATASOURCES",
    			mDSHList);
		// Uses the same parameter key as discoverHypervisors, but a different process name selects
		// the probe dispatcher.
		String mJob = cDiscoverProxy.discover(
				"PROCESS_VMWARE_PROBE_DISPATCHER", mParams);
		mReturn = cDiscoverProxy.getJobStatus(mJob);

        if (traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }

        return mReturn;
    }
}
