/*
 * Collects each datastore's browser reference through a vSphere property collection and publishes
 * them keyed by datastore uid. buildScannerOperation describes the query: the datastore INFO and
 * BROWSER properties, reached from the ServiceInstance through the root folder, folder children
 * and datacenter datastores. handleResult then walks the returned datastore containers and stores
 * a uid-to-browser map in the shared parameters for later steps to read.
 */
package com.ibm.tpc.vmmgr.collection;

import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.vmmgr.VMMgrDiscoverProcess;
import com.ibm.tpc.vmmgr.collection.object.Datastore;
import com.ibm.tpc.vmmgr.scanner.ObjectPropertyContainer;
import com.ibm.tpc.vmmgr.scanner.PropertyCollectionEntity;
import com.ibm.tpc.vmmgr.scanner.PropertyCollectionOperation;
import com.ibm.tpc.vmmgr.scanner.ScannerOperation;
import com.ibm.tpc.vmmgr.scanner.TraversalInformation;
import com.vmware.vim25.DatastoreInfo;
import com.vmware.vim25.ManagedObjectReference;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class VMMgrCollectBrowserInstanceProcess extends VMMgrAbstractScannerProcess {

	/**
	 * Returns two registrations under the same process name, one per product and version pair.
	 */
	public static VMMgrDiscoverProcess.RegistrationData[] getRegistrationData() {
		return new VMMgrDiscoverProcess.RegistrationData[] { 
				new VMMgrDiscoverProcess.RegistrationData("PROCESS_COLLECT_BROWSER_INSTANCE", "VMware, Inc.", "esx", "3.5u5"),
				new VMMgrDiscoverProcess.RegistrationData("PROCESS_COLLECT_BROWSER_INSTANCE", "VMware, Inc.", "VC", "2.5u5")
				};
	}

	/**
	 * Constructor
	 */
	public VMMgrCollectBrowserInstanceProcess() {
		this("PROCESS_COLLECT_BROWSER_INSTANCE", false);
	}

	/**
	 * Constructor
	 * @param pDescription
	 * @param pIsMainProcess
	 */
	public VMMgrCollectBrowserInstanceProcess(String pDescription, boolean pIsMainProcess) {
		super(pDescription, pIsMainProcess);
	}

	@Override
	protected ScannerOperation buildScannerOperation(Request pRequest,
			Map pParameters) {
		PropertyCollectionOperation mColOp = new  PropertyCollectionOperation();
		PropertyCollectionEntity mColEnt = new  PropertyCollectionEntity();	
		// Both properties are requested because handleResult pairs each browser with the uid
		// derived from INFO.
		ObjectPropertyContainer mObjCont = new ObjectPropertyContainer(CLASS_DATASTORE);
		//Build objects to query
		//1. Datastore
		mObjCont.addProperty(Datastore.INFO.name());
		mObjCont.addProperty(Datastore.BROWSER.name());
		
		//Build query entity
		mColEnt.addTypeToQuery(mObjCont);
		//Start at ServiceInstance
		mColEnt.setStartReference(CLASS_SERVICEINSTANCE, CLASS_SERVICEINSTANCE);
		
		//Create the traversal spec
		//Start at root folder
		TraversalInformation mServInst2RootFolder = new TraversalInformation(CLASS_SERVICEINSTANCE, PATH_CONTENT_ROOTFOLDER);
		mColEnt.addTraversalInfo(mServInst2RootFolder);
		
		// The chain runs root folder, then folder child entities, then datacenter datastores, so
		// datastores in any folder reached through those children are collected.
		TraversalInformation mDatacenter2Datastore = new TraversalInformation(CLASS_DATACENTER, PATH_DATASTORE);
		TraversalInformation mFolder2Child = new TraversalInformation(CLASS_FOLDER, CLASS_CHILDENTITY);
		mFolder2Child.addTraversalChildren(mDatacenter2Datastore);
		mServInst2RootFolder.addTraversalChildren(mFolder2Child);
		//Add spec for each traversal
		mColEnt.addTraversalInfo(mServInst2RootFolder);
		// The nested specs are also registered directly on the entity, alongside their nesting
		// under their parents.
		mColEnt.addTraversalInfo(mDatacenter2Datastore);
		mColEnt.addTraversalInfo(mFolder2Child);
		

		mColOp.addPropertyCollectionEntity(mColEnt);
		return mColOp;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected TPCResult handleResult(List pResult, Map pParameters) {
		TPCResult mResult = new TPCResult();
		// Return code 0 is used on every path, including empty or datastore-free results.
		mResult.setRc(0);
		
		if (pResult == null || pResult.isEmpty()) {
			return mResult;
		}

		// Datastore
		Map mLimitedDatastoreMap = findContainerByType(pResult,
				CLASS_DATASTORE);
		// With no datastore containers the parameter map is left untouched and no browser map is
		// published.
		if (mLimitedDatastoreMap == null) {
			return mResult;
		}
		
		//Populate browser instances
		Map<String, ManagedObjectReference> mDatastoreBrowsers = new HashMap<String, ManagedObjectReference>();
		Iterator bDSIt = mLimitedDatastoreMap.values().iterator();
		while (bDSIt.hasNext()) {
			// map each datastore's uid to its browser
			ObjectPropertyContainer bDatastore = (ObjectPropertyContainer) bDSIt
					.next();
			ManagedObjectReference mBrowser = (ManagedObjectReference) bDatastore
					.getAllProperties().get(Datastore.BROWSER.name());
			DatastoreInfo mDSInfo = null;
			String uid = null;
			// INFO is read only when a browser exists, so a datastore missing either value is
			// skipped; a browser with null INFO leaves uid null and adds no entry.
			if (mBrowser != null) {
				mDSInfo = (DatastoreInfo) bDatastore.getAllProperties().get(
						Datastore.INFO.name());
			}
			if (mDSInfo != null) {
				uid = VMMgrCollectDatastoreFilesProcess
						.getDataStoreUidExtended(mDSInfo);
			}
			if (uid != null) {
				// If two datastores yield the same uid, the later one in iteration order
				// overwrites the earlier browser.
				mDatastoreBrowsers.put(uid, mBrowser);
			}
		}
		// The map is stored even when empty, so readers see an empty map rather than none.
		pParameters.put("PARAM_DATASTORE_BROWSERS_MAP",
				mDatastoreBrowsers);
		
		
		return mResult;
	}
}
