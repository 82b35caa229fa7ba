package com.ibm.tpc.vmmgr.collection;

import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.ObjectResponse;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.vmmgr.VMMgrDiscoverProcess;
import com.ibm.tpc.vmmgr.collection.object.Datastore;
import com.ibm.tpc.vmmgr.collection.object.HostSystem;
import com.ibm.tpc.vmmgr.collection.object.VirtualMachine;
import com.ibm.tpc.vmmgr.collection.util.VMMgrFilterObjectPropertyContainer;
import com.ibm.tpc.vmmgr.scanner.HypervisorContainer;
import com.ibm.tpc.vmmgr.scanner.ObjectPropertyContainer;
import com.ibm.tpc.vmmgr.scanner.PropertyCollectionEntity;
import com.ibm.tpc.vmmgr.scanner.PropertyCollectionOperation;
import com.ibm.tpc.vmmgr.scanner.ScannerOperation;
import com.ibm.tpc.vmmgr.scanner.TraversalInformation;
import com.ibm.tpc.vmmgr.util.VersionHelper;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.vmware.vim25.ManagedEntityStatus;
import com.vmware.vim25.ManagedObjectReference;

import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Process which collects detailed probe information of an ESX hypervisor. This information is
 * then used to enhance the existing hypervisor objects.
 */
public class VMMgrCollectESXHypervisorProbeDetailProcess extends
	VMMgrCollectGenericHypervisorDetailProcess {

    /**
     * Registers this process for ESX and VC sources from the listed minimum versions, both under
     * the same process key.
     */
    public static VMMgrDiscoverProcess.RegistrationData[] getRegistrationData() {
	return new VMMgrDiscoverProcess.RegistrationData[] {
		new VMMgrDiscoverProcess.RegistrationData(
			"PROCESS_COLLECT_HYPERVISOR_PROBE_DETAIL", "VMware, Inc.",
			"esx", "3.5u5"), new VMMgrDiscoverProcess.RegistrationData(
			"PROCESS_COLLECT_HYPERVISOR_PROBE_DETAIL", "VMware, Inc.",
			"VC", "2.5u5") };
    }

    /**
     * Use this constructor only for static calls. Otherwise always use the public constructor
     * <code>VMMgrCollectESXHypervisorProbeDetailProcess(String, boolean)</code>.
     */
    public VMMgrCollectESXHypervisorProbeDetailProcess() {
	// Not the main process: by default it runs as a sub process.
	this("PROCESS_COLLECT_HYPERVISOR_PROBE_DETAIL", false);
    }

    /**
     * <p>
     * The VMMgrCollectESXHypervisorProbeDetailProcess executes a queryProperty method
     * against the source to collect following information to enrich an
     * existing hypervisor object with additional information:
     * <ul>
     * <li>Detailed host system information</li>
     * <li>Datastores where the virtual machines are located</li>
     * <li>Collects additional virtual machine information</li>
     * </ul>
     * 
     * @param pDescription
     *                description which will be used to mark this process in trace and error logs.
     * @param pIsMainProcess
     *                boolean value which should be <code>true</code> in case this process should be
     *                executed by itself and <code>false</code> in case the process should be
     *                executed as sub process.
     */
    public VMMgrCollectESXHypervisorProbeDetailProcess(String pDescription, boolean pIsMainProcess) {
	super(pDescription, pIsMainProcess);
    }

    /**
     * 
     * Returns an object property container containing all properties ESX hostsystems need to gather
     * for building knowledge about the hierarchy and hierarchy analysis.
     * 
     * @return the property container
     */
    protected ObjectPropertyContainer getHostSystemPropsToCollect(boolean is4Version) {
	ObjectPropertyContainer mObjCont = new ObjectPropertyContainer("HostSystem");
	mObjCont.addProperty(HostSystem.CONFIG_PRODUCT_APITYPE.name());
	mObjCont.addProperty(HostSystem.CONFIG_PRODUCT_APIVERSION.name());
	mObjCont.addProperty(HostSystem.CONFIG_PRODUCT_BUILD.name());
	mObjCont.addProperty(HostSystem.CONFIG_PRODUCT_FULLNAME.name());
	mObjCont.addProperty(HostSystem.CONFIG_PRODUCT_NAME.name());
	mObjCont.addProperty(HostSystem.CONFIG_PRODUCT_OSTYPE.name());
	mObjCont.addProperty(HostSystem.CONFIG_PRODUCT_PRODUCTLINEID.name());
	mObjCont.addProperty(HostSystem.CONFIG_PRODUCT_VENDOR.name());
	mObjCont.addProperty(HostSystem.CONFIG_PRODUCT_VERSION.name());
	// collect service console info
	mObjCont.addProperty(HostSystem.CONFIG_CONSOLERESERVATION_SERVICECONSOLERESERVED.name());
	mObjCont.addProperty(HostSystem.CONFIG_CONSOLERESERVATION_UNRESERVED.name());
	// collect hypervisor ip
	mObjCont.addProperty(HostSystem.CONFIG_NETWORK_CONSOLEVNIC.name());
	// collect hypervisor mac address
	mObjCont.addProperty(HostSystem.CONFIG_NETWORK_PNIC.name());
	// add relevant hardware information
	mObjCont.addProperty(HostSystem.HARDWARE_MEMORYSIZE.name());
	mObjCont.addProperty(HostSystem.HARDWARE_SYSTEMINFO_VENDOR.name());
	mObjCont.addProperty(HostSystem.HARDWARE_SYSTEMINFO_MODEL.name());
	mObjCont.addProperty(HostSystem.HARDWARE_SYSTEMINFO_UUID.name());
	mObjCont.addProperty(HostSystem.HARDWARE_CPUINFO_NUMCPUCORES.name());
	mObjCont.addProperty(HostSystem.HARDWARE_CPUINFO_NUMCPUPACKAGES.name());
	mObjCont.addProperty(HostSystem.HARDWARE_CPUINFO_HZ.name());
	mObjCont.addProperty(HostSystem.OVERALLSTATUS.name());
	mObjCont.addProperty(HostSystem.SUMMARY_OVERALLSTATUS.name());
	mObjCont.addProperty(HostSystem.RUNTIME_BOOTTIME.name());
	mObjCont.addProperty(HostSystem.NAME.name());

	// collect storagedevices from hypervisors
	mObjCont.addProperty(HostSystem.CONFIG_STORAGEDEVICE_HOSTBUSADAPTER.name());
	mObjCont.addProperty(HostSystem.CONFIG_STORAGEDEVICE_HOSTSCSITOPOLOGYINTERFACE.name());
	// plug store topology is only collected for version 4 hypervisors
	if (is4Version)
	    mObjCont.addProperty(HostSystem.CONFIG_STORAGEDEVICE_HOSTPLUGSTORETOPOLOGY_PLUGIN
		    .name());
	mObjCont.addProperty(HostSystem.CONFIG_STORAGEDEVICE_SCSILUN.name());
	mObjCont.addProperty(HostSystem.CONFIG_STORAGEDEVICE_MULTIPATHINFO_LUN.name());
	mObjCont.addProperty(HostSystem.CONFIG_FILESYSTEMVOLUME_MOUNTINFO.name());
	mObjCont.addProperty(HostSystem.CONFIGMANAGER_STORAGESYSTEM.name());
	mObjCont.addProperty(HostSystem.DATASTOREBROWSER.name());

	// time zone offset
	mObjCont.addProperty(HostSystem.CONFIG_DATETIMEINFO_TIMEZONE_GMTOFFSET.name());
	return mObjCont;
    }

    /**
     * 
     * Returns an object property container containing all properties ESX datastore objects need to
     * gather for building knowledge.
     * 
     * @return the property container
     */
    protected ObjectPropertyContainer getDatastorePropsToCollect() {
	// collect backend storage information from datastores
	ObjectPropertyContainer mObjCont = new ObjectPropertyContainer("Datastore");
	mObjCont.addProperty(Datastore.INFO.name());
	// handleResult reads SUMMARY_ACCESSIBLE to drop inaccessible datastores, so this property must
	// stay in the query.
	mObjCont.addProperty(Datastore.SUMMARY_ACCESSIBLE.name());
	mObjCont.addProperty(Datastore.SUMMARY_NAME.name());
	mObjCont.addProperty(Datastore.SUMMARY_CAPACITY.name());
	mObjCont.addProperty(Datastore.SUMMARY_FREESPACE.name());
	// collection the hosts for virtual machine mapping
	mObjCont.addProperty(Datastore.HOST.name());

	return mObjCont;
    }

    /**
     * Returns an object property container containing all properties ESX virtual machine objects
     * need to gather for building knowledge.
     * 
     * @return the property container
     */
    protected ObjectPropertyContainer getVirtualMachinePropsToCollect() {
	// collect virtual machine information
	ObjectPropertyContainer mObjCont = new ObjectPropertyContainer("VirtualMachine");
	mObjCont.addProperty(VirtualMachine.NAME.name());
	mObjCont.addProperty(VirtualMachine.SUMMARY_VM.name());
	mObjCont.addProperty(VirtualMachine.SUMMARY_CONFIG_VMPATHNAME.name());
	mObjCont.addProperty(VirtualMachine.SUMMARY_CONFIG_UUID.name());
	mObjCont.addProperty(VirtualMachine.SUMMARY_CONFIG_GUESTFULLNAME.name());
	mObjCont.addProperty(VirtualMachine.SUMMARY_CONFIG_NUMCPU.name());
	mObjCont.addProperty(VirtualMachine.SUMMARY_CONFIG_MEMORYSIZEMB.name());
	mObjCont.addProperty(VirtualMachine.SUMMARY_OVERALLSTATUS.name());
	mObjCont.addProperty(VirtualMachine.CONFIG_HARDWARE_DEVICE.name());
	mObjCont.addProperty(VirtualMachine.GUEST_NET.name());
	mObjCont.addProperty(VirtualMachine.GUEST_HOSTNAME.name());

	return mObjCont;
    }

    /**
     * 
     * Returns the properties to collect for physical nics.
     * 
     * @return the property container
     */
    protected ObjectPropertyContainer getPhysicalNicPropsToCollect() {
	// collect backend storage information from datastores
	ObjectPropertyContainer mObjCont = new ObjectPropertyContainer("PhysicalNic");
	// These are the Datastore property names, not PhysicalNic ones, even though the container type
	// is PhysicalNic.
	mObjCont.addProperty(Datastore.INFO.name());
	mObjCont.addProperty(Datastore.SUMMARY_ACCESSIBLE.name());
	mObjCont.addProperty(Datastore.SUMMARY_NAME.name());
	mObjCont.addProperty(Datastore.SUMMARY_CAPACITY.name());
	mObjCont.addProperty(Datastore.SUMMARY_FREESPACE.name());
	// collection the hosts for virtual machine mapping
	mObjCont.addProperty(Datastore.HOST.name());

	return mObjCont;
    }

    /**
     * Builds a scanner operation which is used to collect property data from the hypervisor source.
     * 
     * @param pRequest
     *                original request which was passed in to execute the collection
     * @param pParameters
     *                map with the required parameters
     * 
     * @return ScannerOperation which defines the collection details
     */
    @Override
    protected ScannerOperation buildScannerOperation(Request pRequest, Map pParameters) {
	String methodName = "buildScannerOperation";
	if (traceLogger.isLogging()) {
	    traceLogger.entry(IRecordType.TYPE_ENTRY, this.getClass().getName(), methodName,
		    new Object[] { pRequest, pParameters });
	}

	// get the hypervisor where we have to collect info
	PropertyCollectionOperation mColOp = new PropertyCollectionOperation();
	HypervisorContainer mHypervisor = (HypervisorContainer) pParameters
		.get("PARAM_HYPERVISOR_CONTAINER");
	// The version decides whether the plug store topology property is requested. mHypervisor must
	// be present, since its type and value are used as the start reference below.
	boolean is4Version = VersionHelper.is4HypervisorVersion(mHypervisor);

		ObjectPropertyContainer mHostsystemProps = getHostSystemPropsToCollect(is4Version);
		ObjectPropertyContainer mDatastoreProps = getDatastorePropsToCollect();
		ObjectPropertyContainer mVirtualMachineProps = getVirtualMachinePropsToCollect();
     
        PropertyCollectionEntity mColEnt = new PropertyCollectionEntity();
	mColOp.addPropertyCollectionEntity(mColEnt);
	// The query starts from the hypervisor's managed object; the traversal specs set below reach
	// datastores, the storage system and virtual machines from there.
	mColEnt.setStartReference(mHypervisor.getObjType(), mHypervisor.getObjValue());
	mColEnt.addTypeToQuery(mHostsystemProps);
	mColEnt.addTypeToQuery(mDatastoreProps);
	mColEnt.addTypeToQuery(mVirtualMachineProps);
	setTraversalInfo(mColEnt);

	if (traceLogger.isLogging()) {
	    traceLogger.exit(IRecordType.TYPE_EXIT, this.getClass().getName(), methodName, mColOp);
	}
	return mColOp;
    }

    /**
     * Sets the required traversal info for the property collection.
     * 
     * @param pColEnt
     *                   property collection entity used for setting the traversal information.
     */
    protected void setTraversalInfo(PropertyCollectionEntity pColEnt) {
	// A null entity is ignored silently, and no traversal is added.
	if (pColEnt != null) {
	    // Each spec follows one property of HostSystem. Without the "datastore" and "vm" paths,
	    // the Datastore and VirtualMachine containers would not appear in the result.
	    TraversalInformation mHostsystem2Datastore = new TraversalInformation(
		    "HostSystem", "datastore"); //$NON-NLS-1$ //$NON-NLS-2$
	    pColEnt.addTraversalInfo(mHostsystem2Datastore);
	    TraversalInformation mHostsystem2HostStorageSystem = new TraversalInformation(
		    "HostSystem", "configManager.storageSystem");
	    pColEnt.addTraversalInfo(mHostsystem2HostStorageSystem);
	    TraversalInformation mHostsystem2VirtualMachine = new TraversalInformation(
		    "HostSystem", "vm"); //$NON-NLS-1$ //$NON-NLS-2$
	    pColEnt.addTraversalInfo(mHostsystem2VirtualMachine);
	}
    }

    /**
     * Handles the result for this collection process.
     * 
     * @param pResult
     *                result of the queryProperty call
     * @param pParameters
     *                map with the required parameters
     * 
     * @return TPCResult which defines the collection details
     */
    @Override
    @SuppressWarnings("unchecked")
    protected TPCResult handleResult(List pResult, Map pParameters) {
	String methodName = "handleResult"; //$NON-NLS-1$
	if (traceLogger.isLogging()) {
	    traceLogger.entry(IRecordType.TYPE_ENTRY, this.getClass().getName(), methodName,
		    new Object[] { pResult, pParameters });
	}
	// The return code starts at 1 (failure) and remains so only when pResult is null.
	TPCResult mResult = new TPCResult();
	mResult.setRc(1);
	HypervisorContainer mHypervisor = null;

	if (pResult != null) {
	    // in it comes both the hypervisor information with the virtual machines. Convert it
	    mHypervisor = (HypervisorContainer) pParameters
		    .get("PARAM_HYPERVISOR_CONTAINER");
	    Map<String, ObjectPropertyContainer> mHypervisorMap = findContainerByType(pResult,
		    "HostSystem");
	    if (traceLogger.isLogging()) {
		traceLogger.text(IRecordType.TYPE_INFO, this.getClass().getName(), methodName,
			"Handling the collected hypervisor (HostSystem) properties for "
				+ mHypervisor.getName());
	    }
	    // there should be only one host
	    if (mHypervisorMap != null && mHypervisorMap.size() == 1) {
		// add the properties to the known hypervisor
		ObjectPropertyContainer mPropCont = mHypervisorMap.values().iterator().next();
		// The collected host properties fully replace the container's previous ones rather than
		// merging, so no stale value from an earlier probe survives.
		mHypervisor.getAllProperties().clear();
		mHypervisor.getAllProperties().putAll(mPropCont.getAllProperties());
		//Hypervisor Storage Device Info
		VMMgrFilterObjectPropertyContainer.filterDisks(mHypervisor, traceLogger);
		//Hypervisor Host System info.
	    // substitute the epoch when the boottime is missing
	    if (!mHypervisor.getAllProperties().containsKey(HostSystem.RUNTIME_BOOTTIME.name())) {
		if (traceLogger.isLogging()) {
		traceLogger
			.text(IRecordType.TYPE_WARNING, this.getClass().getName(), methodName,
				"Substituting missing boottime for hypervisor "
					+ mHypervisor.getName());
		}
	    	// Epoch substitute: time zero is used so that RUNTIME_BOOTTIME is always present
	    	// before convertHostSystemParameters runs.
	    	GregorianCalendar bCalendar = new GregorianCalendar();
	    	bCalendar.setTimeInMillis(0);
	    	mHypervisor.addProperty(HostSystem.RUNTIME_BOOTTIME.name(), bCalendar);
	    }
		convertHostSystemParameters(mHypervisor);
	    } else {
		// The return code stays 1 here, but it is overwritten with 0 at the end of this branch, so
		// a missing or duplicated host does not fail the result.
		mResult.setRc(1);
		if (traceLogger.isLogging()) {
		    traceLogger
			    .text(IRecordType.TYPE_ERROR,
				    this.getClass().getName(),
				    methodName,
				    "Invalid number of Hostsystem entries int the result. "
					    + mHypervisorMap);
		}
	    }

	    Map<String, ObjectPropertyContainer> mDatastoreMap = findContainerByType(pResult,
		    "Datastore");
	    // mHypervisor is read from pParameters and must be non-null here and above; a missing
	    // PARAM_HYPERVISOR_CONTAINER throws a NullPointerException on getName.
	    if (traceLogger.isLogging()) {
		traceLogger.text(IRecordType.TYPE_INFO, this.getClass().getName(), methodName,
			"Collecting datastores of hypervisor {0}: {1} ",
			new Object[] { mHypervisor.getName(), mDatastoreMap });
	    }
	    // Check if the datastore is accessible. Sometimes data store has link to all the
	    // virtual machines but its summary props are not there.
	    // this is a workaround.
	    // check if Datastore is accessible
	    if (mDatastoreMap != null) {
	    // The iterator's remove is used so inaccessible datastores drop out of the map during the
	    // loop without a concurrent modification. Only an explicit false removes an entry; a
	    // missing SUMMARY_ACCESSIBLE keeps it.
	    for (Iterator bDSIt = mDatastoreMap.values().iterator(); bDSIt.hasNext();) {
	    	ObjectPropertyContainer bDatastore = (ObjectPropertyContainer) bDSIt.next();
	    	Boolean bAccessible = (Boolean) bDatastore.getAllProperties().get(
		    	Datastore.SUMMARY_ACCESSIBLE.name());
	    	// if it is not accessible remove it from datastore, because we never get
	    	// virtual machines in this datastore.
	    	if (bAccessible != null && bAccessible == false) {
		    	if (traceLogger.isLogging()) {
			    	traceLogger.text(IRecordType.TYPE_WARNING, this.getClass().getName(),
					    methodName,
					    "Inaccessible datastore "
						    + (String) bDatastore.getAllProperties().get(
							    Datastore.SUMMARY_NAME.name())
						    + " for hypervisor " + mHypervisor.getName()
						    + ", removing from probe.");
		    	}
		    	bDSIt.remove();
	    	}
	    }
	    }
	    // Type fixing runs after the accessibility filter, so only the remaining datastores are
	    // converted and published under PARAM_DATASTORE_CONTAINER_MAP.
	    if (mDatastoreMap != null) {
	    	// fix types for datastores.
	    	fixDatastoreTypes(mDatastoreMap.values());
	    	pParameters.put("PARAM_DATASTORE_CONTAINER_MAP", mDatastoreMap);
	    }
	    Map<String, ObjectPropertyContainer> mVirtualMachineMap = findContainerByType(pResult,
		    "VirtualMachine");
	    if (traceLogger.isLogging()) {
	    	traceLogger.text(IRecordType.TYPE_INFO, this.getClass().getName(), methodName,
		    	"Handling VirtualMachines of hypervisor {0}: {1}. ", new Object[] {
			    	mHypervisor.getName(), mVirtualMachineMap });
	    }

	    if (mVirtualMachineMap != null) {
	    	fixVirtualMachineTypes(mVirtualMachineMap.values());
	    	pParameters.put("PARAM_VIRTUALMACHINE_CONTAINER_MAP", mVirtualMachineMap);
	    }
	    // Success is reported whenever pResult is non-null, regardless of what the maps contained.
	    mResult.setRc(0);
	}

	// The job response is set even when pResult is null, so downstream always receives an
	// ObjectResponse.
	cJob.setResponse(new ObjectResponse(pResult, cJob));
	if (traceLogger.isLogging()) {
	    traceLogger.exit(IRecordType.TYPE_EXIT, this.getClass().getName(), methodName, pResult);
	}
	return mResult;
    }

    /**
     * Fix datastore type information from VC.
     * @param pDatastores to be fixed types
     */
    private void fixDatastoreTypes(Collection pDatastores) {
    for (Iterator bIt = pDatastores.iterator(); bIt.hasNext();) {
	    ObjectPropertyContainer mDatastore = (ObjectPropertyContainer) bIt.next();
	    Map mProps = mDatastore.getAllProperties();
	    // Capacity and free space are turned into strings in place in the datastore's property
	    // map.
	    convertMapValueToString(mProps, Datastore.SUMMARY_CAPACITY.name());
	    convertMapValueToString(mProps, Datastore.SUMMARY_FREESPACE.name());
    }
    }

    /**
     * Converts the collected virtual machine properties to their string representations.
     * 
     * @param pVirtualMachines virtual machine containers whose types are fixed
     */
    @SuppressWarnings("unchecked")
    protected void fixVirtualMachineTypes(Collection pVirtualMachines) {
	for (Iterator bIt = pVirtualMachines.iterator(); bIt.hasNext();) {
	    ObjectPropertyContainer mCont = (ObjectPropertyContainer) bIt.next();
	    Map mProps = mCont.getAllProperties();
	    // Memory size and CPU count are turned into strings in place.
	    convertMapValueToString(mProps, VirtualMachine.SUMMARY_CONFIG_MEMORYSIZEMB.name());
	    convertMapValueToString(mProps, VirtualMachine.SUMMARY_CONFIG_NUMCPU.name());
	    // Replaces the ManagedObjectReference under SUMMARY_VM with its value string, so
	    // afterwards the key holds a String and a second pass would fail the cast above. The entry
	    // is left untouched when the reference is absent.
	    ManagedObjectReference mManagedObjectReference = (ManagedObjectReference) mCont.getAllProperties().get(VirtualMachine.SUMMARY_VM.name());
	    if(mManagedObjectReference != null) {
		    String ID = mManagedObjectReference.getValue();
		    mCont.getAllProperties().put(VirtualMachine.SUMMARY_VM.name(),ID); 
	    }


	    // Maps the overall status to a numeric string: GREEN gives "4", YELLOW "8", RED "64", GRAY
	    // "0". Any other status leaves the original ManagedEntityStatus object in place, because
	    // the put only happens when a mapping was found.
	    ManagedEntityStatus mManagedEntityStatus = (ManagedEntityStatus) mCont.getAllProperties().get(VirtualMachine.SUMMARY_OVERALLSTATUS.name());
	    String mState = null;
	    if (mManagedEntityStatus != null) {	    
		if(mManagedEntityStatus.value().equals(ManagedEntityStatus.GREEN.value())) 
	 		mState = "4";
	 	else if(mManagedEntityStatus.value().equals(ManagedEntityStatus.YELLOW.value())) 
	 		mState = "8";
	 	else if(mManagedEntityStatus.value().equals(ManagedEntityStatus.RED.value())) 
	 		mState = "64";
	 	else if(mManagedEntityStatus.value().equals(ManagedEntityStatus.GRAY.value())) 
	 		mState = "0";
	 	if (mState != null)
			mCont.getAllProperties().put(VirtualMachine.SUMMARY_OVERALLSTATUS.name(),mState); 
 	    }
	}
    }
}
