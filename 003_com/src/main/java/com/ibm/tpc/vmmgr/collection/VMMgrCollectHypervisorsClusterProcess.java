package com.ibm.tpc.vmmgr.collection;

import com.ibm.log.Level;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.vmmgr.VMMgrDiscoverProcess;
import com.ibm.tpc.vmmgr.collection.object.Cluster;
import com.ibm.tpc.vmmgr.scanner.ObjectPropertyContainer;
import com.ibm.tpc.vmmgr.scanner.PropertyCollectionEntity;
import com.ibm.tpc.vmmgr.scanner.PropertyCollectionOperation;
import com.ibm.tpc.vmmgr.scanner.ScannerOperation;
import com.ibm.tpc.vmmgr.scanner.TraversalInformation;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Collects every ClusterComputeResource reachable from the service instance and replaces the
 * cluster list held in cDSH with the result.
 */
public class VMMgrCollectHypervisorsClusterProcess extends VMMgrAbstractScannerProcess {

	public static final String PROCESS_COLLECT_HYPERVISOR_CLUSTER = "PROCESS_COLLECT_HYPERVISORS_CLUSTER";

	/**
	 * Registers this process under its process name for the vendor string only; no product type or
	 * version is given.
	 */
	public static VMMgrDiscoverProcess.RegistrationData[] getRegistrationData() {
		return new VMMgrDiscoverProcess.RegistrationData[] { new VMMgrDiscoverProcess.RegistrationData(
				PROCESS_COLLECT_HYPERVISOR_CLUSTER, "VMware, Inc.") };
	}

	public VMMgrCollectHypervisorsClusterProcess() {
		this(PROCESS_COLLECT_HYPERVISOR_CLUSTER, false);
	}

	public VMMgrCollectHypervisorsClusterProcess(String pDescription, boolean pIsMainProcess) {
		super(pDescription, pIsMainProcess);
	}

	/**
	 * Configure the properties, which shall be retrieved of each cluster
	 * 
	 * @param pColOp
	 *            Entity to which the properties shall be added.
	 */
	protected void setClusterPropsToCollect(PropertyCollectionEntity pColOp) {
		if (pColOp != null) {
			// Collect Cluster Properties
			ObjectPropertyContainer mObjCont = new ObjectPropertyContainer("ClusterComputeResource");
			// The container is added before its properties are filled in, so the entity holds the
			// same instance that receives the HOST and NAME properties below.
			pColOp.addTypeToQuery(mObjCont);
			mObjCont.addProperty(Cluster.HOST.name());
			mObjCont.addProperty(Cluster.NAME.name());
		}
	}

	/**
	 * Register the traversal information, which is used to find all
	 * clusters.
	 * 
	 * @param pColOp
	 *            Entity which will be configured to traverse to the clusters.
	 */
	protected void setClusterTraversalInfo(PropertyCollectionEntity pColOp) {
		// With a null entity nothing is configured and no traversal is set.
		if (pColOp != null) {
			// Start the traversal at the service instance
			pColOp.setStartReference("ServiceInstance", "ServiceInstance");

			// Define the traversal through the folders
			// 1st important information of an object to be traversed is the
			// type of the
			// object to be traversed
			// 2nd information is the path to the object to be traversed
			TraversalInformation mFolder2Child = new TraversalInformation("Folder", "childEntity");
			pColOp.addTraversalInfo(mFolder2Child);
			// After being finished with the traversal of the folder, also all
			// children of
			// the folder shall be traversed
			mFolder2Child.addTraversalChildren(mFolder2Child);

			// Definition of the traversal from Service Instance object to the
			// root folder
			TraversalInformation mServInst2RootFolder = new TraversalInformation("ServiceInstance",
					"content.rootFolder");
			pColOp.addTraversalInfo(mServInst2RootFolder);
			// The root folder is reached only through this step; without it the folder traversal
			// would never start from the service instance.
			mServInst2RootFolder.addTraversalChildren(mFolder2Child);

			// Folder needs also to traverse to datacenter, so register the
			// following
			TraversalInformation mDatacenter2HostFolder = new TraversalInformation("Datacenter", "hostFolder");
			pColOp.addTraversalInfo(mDatacenter2HostFolder);
			// Add the folder traversal information to the information telling
			// that
			// the datacenter traversal has to be applied to each folder,
			// after finishing the host folder traversal
			mFolder2Child.addTraversalChildren(mDatacenter2HostFolder);
			// Add the datacenter traversal to search also for folders in a
			// datacenter.
			mDatacenter2HostFolder.addTraversalChildren(mFolder2Child);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.ibm.tpc.vmmgr.collection.VMMgrAbstractScannerProcess#buildScannerOperation
	 * (com.ibm.tpc.discovery.interfaces.Request, java.util.Map)
	 */
	@SuppressWarnings("rawtypes")
	@Override
	protected ScannerOperation buildScannerOperation(Request pRequest, Map pParameters) {
		String methodName = "buildScannerOperation";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, this.getClass().getName(), methodName,
					new Object[] { pRequest, pParameters });
		}

		PropertyCollectionOperation mColOp = new PropertyCollectionOperation();
		PropertyCollectionEntity mColEnt = new PropertyCollectionEntity();
		// Add as well all properties of the clusters, which shall be collected
		setClusterPropsToCollect(mColEnt);
		// Auto configure the traversal information, to query the clusters and
		// its properties
		setClusterTraversalInfo(mColEnt);
		// The entity is attached only after props and traversal are set, so the operation carries
		// a fully configured entity.
		mColOp.addPropertyCollectionEntity(mColEnt);

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, this.getClass().getName(), methodName,
					mColOp);
		}

		return mColOp;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.ibm.tpc.vmmgr.collection.VMMgrAbstractScannerProcess#handleResult(java
	 * .util.List, java.util.Map)
	 */
	@SuppressWarnings("rawtypes")
	@Override
	protected TPCResult handleResult(List pResult, Map pParameters) {
		String methodName = "handleResult";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, this.getClass().getName(), methodName,
					new Object[] { pResult, pParameters });
		}

		TPCResult mResult = new TPCResult();
		// Starts as failure; only a non-null result list turns it into 0.
		mResult.setRc(1);

		if (pResult != null) {
			// In the next step, a separate log entry for each cluster shall
			// be created
			List<ObjectPropertyContainer> mNewList = new ArrayList<ObjectPropertyContainer>();

			for (Iterator it = pResult.iterator(); it.hasNext();) {
				ObjectPropertyContainer mObjCont = (ObjectPropertyContainer) it.next();
				// The hypervisor container parameter marks a run as a sub-process of the probe
				// job; pParameters must not be null here.
				boolean inProbeProcess = (pParameters.get("PARAM_HYPERVISOR_CONTAINER") != null);

				// Build a new log records, if this process is not called as
				// a sub-process of the probe job
				if (!inProbeProcess) {
					String clusterName = (String) mObjCont.getAllProperties().get(Cluster.NAME.name());
					cJobLogger.message(Level.INFO, this.getClass(), methodName, "BTAVM0025I", new Object[] { clusterName });
					msgLogger.message(Level.INFO, this.getClass(), methodName, "BTAVM0025I", new Object[] { clusterName });
				}
				mNewList.add(mObjCont);
			}

			// The list is cleared and refilled rather than replaced, so holders of the same list
			// object see the new clusters. An empty result empties it; a null result leaves it
			// unchanged.
			cDSH.getClusterList().clear();
			cDSH.getClusterList().addAll(mNewList);

			mResult.setRc(0);
		}

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, this.getClass().getName(), methodName,
					cDSH);
		}

		return mResult;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.ibm.tpc.vmmgr.collection.VMMgrAbstractScannerProcess#getScannerId(
	 * java.util.Map)
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public String getScannerId(Map pParameters) throws ParameterException {
		// No scanner id is provided by this process.
		return null;
	}
}
