/*
 * Builds a vSphere property-collection query that walks from the ServiceInstance root folder down
 * through nested folders, reading each Folder's name, child entities and child types. It then
 * turns the returned folders into a map from datastore object names to datastore cluster names in
 * the shared cDSH holder. buildScannerOperation assembles the query from the two set helpers, and
 * handleResult rebuilds the map from the scan results.
 */
package com.ibm.tpc.vmmgr.collection;

import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.vmmgr.VMMgrDiscoverProcess;
import com.ibm.tpc.vmmgr.collection.object.DatastoreCluster;
import com.ibm.tpc.vmmgr.scanner.HypervisorContainer;
import com.ibm.tpc.vmmgr.scanner.ObjectPropertyContainer;
import com.ibm.tpc.vmmgr.scanner.PropertyCollectionEntity;
import com.ibm.tpc.vmmgr.scanner.PropertyCollectionOperation;
import com.ibm.tpc.vmmgr.scanner.ScannerOperation;
import com.ibm.tpc.vmmgr.scanner.TraversalInformation;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.vmware.vim25.ArrayOfManagedObjectReference;
import com.vmware.vim25.ArrayOfString;
import com.vmware.vim25.ManagedObjectReference;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class VMMgrCollectDatastoreClusterProcess extends
		VMMgrAbstractScannerProcess {
	public static final String PROCESS_COLLECT_DATASTORE_CLUSTER = "PROCESS_COLLECT_DATASTORE_CLUSTER";

	/**
	 * Registers the process under its constant name with a single vendor entry.
	 */
	public static VMMgrDiscoverProcess.RegistrationData[] getRegistrationData() {

		return (new VMMgrDiscoverProcess.RegistrationData[] { new VMMgrDiscoverProcess.RegistrationData(
				PROCESS_COLLECT_DATASTORE_CLUSTER, "VMware, Inc.") });
	}

	public VMMgrCollectDatastoreClusterProcess() {
		this(PROCESS_COLLECT_DATASTORE_CLUSTER, false);
	}

	public VMMgrCollectDatastoreClusterProcess(String pDescription,
			boolean pIsMainProcess) {
		super(pDescription, pIsMainProcess);
	}

	/**
	 * Queries only the Folder type, so datacenters and datastores reached by traversal add no
	 * objects of their own. A null entity is ignored.
	 */
	protected void setDatastoreClusterPropsToCollect(
			PropertyCollectionEntity pColOp) {
		if (pColOp == null)
			return;

		ObjectPropertyContainer mObjCont = new ObjectPropertyContainer("Folder");
		pColOp.addTypeToQuery(mObjCont);
		mObjCont.addProperty(DatastoreCluster.NAME.name());
		mObjCont.addProperty(DatastoreCluster.CHILD_ENTITY.name());
		mObjCont.addProperty(DatastoreCluster.CHILD_TYPE.name());
	}

	/**
	 * pParameters must hold a HypervisorContainer under PARAM_HYPERVISOR_CONTAINER, because its
	 * API version is read without a null check.
	 */
	protected void setDatastoreClusterTraversalInfo(
			PropertyCollectionEntity pColOp, Map pParameters) {
		// set start reference
		if (pColOp == null)
			return;

		pColOp.setStartReference("ServiceInstance", "ServiceInstance");

		// set traversal ends

		// traversing Folder.childEntity
		TraversalInformation mFolder2Child = new TraversalInformation("Folder",
				"childEntity");
		pColOp.addTraversalInfo(mFolder2Child);
		// Listing the Folder step as its own child lets the traversal recurse into folders nested
		// to any depth.
		mFolder2Child.addTraversalChildren(mFolder2Child);

		// traversing ServiceInstance.content.rootFolder
		TraversalInformation mServInst2RootFolder = new TraversalInformation(
				"ServiceInstance", "content.rootFolder");
		pColOp.addTraversalInfo(mServInst2RootFolder);
		// Entry point: the root folder leads into the recursive Folder step.
		mServInst2RootFolder.addTraversalChildren(mFolder2Child);

		// traversing Datacenter.datastoreFolder, only applicable for 4.0 and above
		HypervisorContainer mHypervisor = (HypervisorContainer) pParameters
				.get("PARAM_HYPERVISOR_CONTAINER");
		// Plain string comparison: "4.1".compareTo("4.0") is positive, so the datacenter step is
		// added, while "3.5" gives a negative result and skips it.
		if (mHypervisor.getAPIVersion().compareTo("4.0") >= 0) {
			TraversalInformation mDatacenter2DatastoreFolder = new TraversalInformation(
					"Datacenter", "datastoreFolder");
			pColOp.addTraversalInfo(mDatacenter2DatastoreFolder);
			// Together with the next line this forms a cycle, Folder to Datacenter.datastoreFolder
			// and back to Folder, so folders under each datacenter's datastore folder are also
			// reached.
			mFolder2Child.addTraversalChildren(mDatacenter2DatastoreFolder);
			mDatacenter2DatastoreFolder.addTraversalChildren(mFolder2Child);
		}

	}

	@Override
	@SuppressWarnings("rawtypes")
	protected ScannerOperation buildScannerOperation(Request pRequest,
			Map pParameters) {
		String methodName = "buildScannerOperation";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getName(),
					methodName, new Object[] { pRequest, pParameters });
		}
		// One entity carries both the property set and the traversal graph.
		PropertyCollectionOperation mColOp = new PropertyCollectionOperation();

		PropertyCollectionEntity mColEnt = new PropertyCollectionEntity();
		setDatastoreClusterPropsToCollect(mColEnt);
		setDatastoreClusterTraversalInfo(mColEnt, pParameters);

		mColOp.addPropertyCollectionEntity(mColEnt);

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, getClass().getName(),
					methodName, mColOp);
		}
		return mColOp;
	}

	@Override
	@SuppressWarnings("rawtypes")
	protected TPCResult handleResult(List pResult, Map pParameters) {
		String methodName = "handleResult";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getName(),
					methodName, new Object[] { pResult, pParameters });
		}
		TPCResult mResult = new TPCResult();
		// Return code 1 is kept only when no result list arrives.
		mResult.setRc(1);
		// Clearing first means the map holds only pairs from this scan.
		cDSH.getDatastoreClusterMap().clear();
		if (pResult != null) {
			List<ObjectPropertyContainer> retList = new ArrayList<ObjectPropertyContainer>();
			Iterator it = pResult.iterator();
			while (it.hasNext()) {
				ObjectPropertyContainer datastoreCluster = (ObjectPropertyContainer) it
						.next();

				//
				// Get the child type for this folder.
				//
				ArrayOfString arrayChildTypes = (ArrayOfString) datastoreCluster
						.getAllProperties().get(
								DatastoreCluster.CHILD_TYPE.name());
				List<String> listChildTypes = (List<String>) arrayChildTypes
						.getString();
				String[] childTypes = listChildTypes.toArray(new String[0]);
				// A folder counts as a datastore cluster only if its childType list holds exactly
				// one entry equal to "Datastore", ignoring case. For example,
				// ["Folder","Datastore"] is skipped.
				if (childTypes != null && childTypes.length == 1
						&& childTypes[0].equalsIgnoreCase("Datastore")) {
					String dataStoreClusterName = (String) datastoreCluster
							.getAllProperties().get(
									DatastoreCluster.NAME.name());
					ArrayOfManagedObjectReference arrayChildEntities = (ArrayOfManagedObjectReference) datastoreCluster
							.getAllProperties().get(
									DatastoreCluster.CHILD_ENTITY.name());
					List<ManagedObjectReference> listChildEntities = arrayChildEntities
							.getManagedObjectReference();
					ManagedObjectReference[] childEntities = listChildEntities
							.toArray(new ManagedObjectReference[0]);
					// Only the first child's reference value is checked for a case-insensitive
					// "datastore" prefix. If it passes, every child is mapped.
					if (childEntities != null
							&& childEntities.length > 0
							&& childEntities[0].getValue().toLowerCase()
									.startsWith("Datastore".toLowerCase())) {
						for (int i = 0; i < childEntities.length; i++) {
							String datastoreObjName = childEntities[i]
									.getValue();
							// Each child is keyed by its reference value, for example
							// "datastore-12", with the folder's name as the value.
							cDSH.addDatastoreClusterMap(datastoreObjName,
									dataStoreClusterName);
						}
					}

				}

			}
			// Success is reported even when no folder qualified and the map stays empty.
			mResult.setRc(0);

		}

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, getClass().getName(),
					methodName, cDSH);
		}

		return mResult;
	}

	@Override
	public String getScannerId(Map pParameters) throws ParameterException {
		// This process supplies no scanner id.
		return null;
	}
}
