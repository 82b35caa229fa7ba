/*
 * Builds a property-collector operation that starts at one hypervisor and collects its host
 * system, datastore and virtual machine properties, then sorts the returned containers.
 * buildScannerOperation reads the hypervisor container from the parameter map, sets it as the
 * start reference and adds three traversal hops and three property lists. handleResult merges the
 * single HostSystem result into that same hypervisor container and filters its disks. It then puts
 * the datastore and virtual machine maps back into the parameter map. The parameter map is the
 * shared state, so buildScannerOperation and handleResult both need "PARAM_HYPERVISOR_CONTAINER"
 * to be present.
 */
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
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class is creating an operation for a property collector to collect the host system,
 * datastores and virtual machines of a hypervisor.
 * An implementation of the super class for an ESX hypervisor.
 */
public class VMMgrCollectESXHypervisorStatisticsProcess extends VMMgrCollectGenericHypervisorStatisticsProcess {

    /**
     * Returns two entries under the same process id, one for "esx" and one for "VC", each with its
     * own version string.
     */
    public static VMMgrDiscoverProcess.RegistrationData[] getRegistrationData() {
        VMMgrDiscoverProcess.RegistrationData mRegData1 = new VMMgrDiscoverProcess.RegistrationData(
                PROCESS_COLLECT_HYPERVISOR_STAT, "VMware, Inc.", "esx", "3.5u5"); //$NON-NLS-1$ //$NON-NLS-2$
        VMMgrDiscoverProcess.RegistrationData mRegData2 = new VMMgrDiscoverProcess.RegistrationData(
                PROCESS_COLLECT_HYPERVISOR_STAT, "VMware, Inc.", "VC", "2.5u5"); //$NON-NLS-1$ //$NON-NLS-2$
        return new VMMgrDiscoverProcess.RegistrationData[]{mRegData1, mRegData2};
    }

    /**
     * Constructor
     */
    public VMMgrCollectESXHypervisorStatisticsProcess() {
        // Uses the shared statistics process id as the description and marks the instance as not a
        // main process.
        this(PROCESS_COLLECT_HYPERVISOR_STAT, false);
    }

    /**
     * Constructor
     */
    public VMMgrCollectESXHypervisorStatisticsProcess(
            String pDescription, boolean pIsMainProcess) {
        super(pDescription, pIsMainProcess);
    }

    /**
     * The property names are the enum constant names, so renaming a constant changes what is
     * requested from the collector.
     */
    protected ObjectPropertyContainer getHostSystemPropsToCollect() {
        ObjectPropertyContainer mObjCont = new ObjectPropertyContainer("HostSystem");
        mObjCont.addProperty(HostSystem.CONFIG_DATETIMEINFO_TIMEZONE_GMTOFFSET.name());
        mObjCont.addProperty(HostSystem.CONFIG_STORAGEDEVICE_SCSILUN.name());
        mObjCont.addProperty(HostSystem.CONFIG_STORAGEDEVICE_HOSTBUSADAPTER.name());
        mObjCont.addProperty(HostSystem.CONFIG_STORAGEDEVICE_HOSTSCSITOPOLOGYINTERFACE.name());
        // The storage system reference is also one of the traversal paths in setTraversalInfo.
        mObjCont.addProperty(HostSystem.CONFIGMANAGER_STORAGESYSTEM.name());
        return mObjCont;
    }

    /**
     * Only free space is requested; handleResult converts that value to a string through
     * fixDatastoreTypes.
     */
    protected ObjectPropertyContainer getDatastorePropsToCollect() {
        ObjectPropertyContainer mObjCont = new ObjectPropertyContainer("Datastore");
        mObjCont.addProperty(Datastore.SUMMARY_FREESPACE.name());
        return mObjCont;
    }

    protected ObjectPropertyContainer getVirtualMachinePropsToCollect() {
        ObjectPropertyContainer mObjCont = new ObjectPropertyContainer(
                "VirtualMachine"); //$NON-NLS-1$
        mObjCont.addProperty(VirtualMachine.CONFIG_HARDWARE_DEVICE.name());
        mObjCont.addProperty(VirtualMachine.NAME.name());
        return mObjCont;
    }

    /**
     * Adds three hops from the HostSystem start object: to its datastores, to its storage system
     * and to its virtual machines. A null entity is ignored.
     */
    protected void setTraversalInfo(PropertyCollectionEntity pColOp) {
        if (pColOp != null) {
            TraversalInformation mHostsystem2Datastore = new TraversalInformation("HostSystem", "datastore"); //$NON-NLS-1$ //$NON-NLS-2$
            pColOp.addTraversalInfo(mHostsystem2Datastore);
            TraversalInformation mHostsystem2HostStorageSystem = new TraversalInformation(
                    "HostSystem", "configManager.storageSystem"); //$NON-NLS-1$ //$NON-NLS-2$
            pColOp.addTraversalInfo(mHostsystem2HostStorageSystem);
            TraversalInformation mHostsystem2VirtualMachine = new TraversalInformation("HostSystem", "vm"); //$NON-NLS-1$ //$NON-NLS-2$
            pColOp.addTraversalInfo(mHostsystem2VirtualMachine);
        }
    }

    @Override
    protected ScannerOperation buildScannerOperation(Request pRequest, Map pParameters) {
        final String methodName = "buildScannerOperation"; //$NON-NLS-1$
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getName(), methodName, new Object[]{pRequest, pParameters});
        }

        // The hypervisor container must already be in the parameter map; its type and value become
        // the single start reference of the query.
        HypervisorContainer mHypervisor = (HypervisorContainer) pParameters
                .get("PARAM_HYPERVISOR_CONTAINER"); //$NON-NLS-1$
        PropertyCollectionOperation mColOp = new PropertyCollectionOperation();
        PropertyCollectionEntity mColEnt = new PropertyCollectionEntity();
        mColOp.addPropertyCollectionEntity(mColEnt);
        mColEnt.setStartReference(mHypervisor.getObjType(), mHypervisor.getObjValue());
        setTraversalInfo(mColEnt);
        // The three type queries match the three traversal targets; a type without a matching hop
        // would have no objects reached.
        mColEnt.addTypeToQuery(getHostSystemPropsToCollect());
        mColEnt.addTypeToQuery(getDatastorePropsToCollect());
        mColEnt.addTypeToQuery(getVirtualMachinePropsToCollect());

        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, getClass().getName(), methodName, mColOp);
        }
        return mColOp;
    }

    @Override
    protected TPCResult handleResult(List pResult, Map pParameters) {
        final String methodName = "handleResult"; //$NON-NLS-1$
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getName(), methodName,
                    new Object[]{pResult, pParameters});
        }

        TPCResult mResult = new TPCResult();
        // The return code starts at 1, so a null result list is reported as a failure.
        mResult.setRc(1);
        HypervisorContainer mHypervisor = null;
        if (pResult != null) {
            mHypervisor = (HypervisorContainer) pParameters.get("PARAM_HYPERVISOR_CONTAINER"); //$NON-NLS-1$
            // The query starts at one hypervisor, so exactly one HostSystem container is expected.
            Map mHypervisorMap = findContainerByType(pResult, "HostSystem"); //$NON-NLS-1$
            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_INFO, getClass().getName(), methodName,
                        "Handling the collected hypervisor (HostSystem) properties of hypervisor  " + mHypervisor.getName()); //$NON-NLS-1$
            }
            if (mHypervisorMap != null && mHypervisorMap.size() == 1) {
                ObjectPropertyContainer mPropCont = (ObjectPropertyContainer) mHypervisorMap
                        .values().iterator().next();
                // Collected properties are copied into the hypervisor container from the parameter
                // map, and a collected value replaces any existing value under the same key. Disk
                // filtering runs on the merged container.
                mHypervisor.getAllProperties().putAll(mPropCont.getAllProperties());
                VMMgrFilterObjectPropertyContainer.filterDisks(mHypervisor, traceLogger);
            }
            else {
                // A missing map or a count other than one is only logged here. The method still
                // continues and ends with return code 0.
                mResult.setRc(1);
                if (traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_ERROR, getClass().getName(), methodName,
                            "Invalid number of Hostsystem entries int the result. ".concat(String.valueOf(mHypervisorMap)));
                }
            }

            // datastores
            Map mDatastoreMap = findContainerByType(pResult, "Datastore"); //$NON-NLS-1$
            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_INFO, getClass().getName(), methodName,
                "Collecting datastores of hypervisor {0}: {1} ", new Object[]{mHypervisor.getName(), mDatastoreMap}); //$NON-NLS-1$
            }
            if (mDatastoreMap != null) {
                // Free space values are converted in place before the map is shared with later
                // steps through the parameter map.
                fixDatastoreTypes(mDatastoreMap.values());
                pParameters.put("PARAM_DATASTORE_CONTAINER_MAP", mDatastoreMap); //$NON-NLS-1$
            }

            // VMs
            Map mVirtualMachineMap = findContainerByType(pResult, "VirtualMachine"); //$NON-NLS-1$
            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_INFO, getClass().getName(), methodName,
                "Handling VirtualMachines of hypervisor {0}: {1}. ", new Object[]{mHypervisor.getName(), mVirtualMachineMap}); //$NON-NLS-1$
            }
            // The map is stored only when VirtualMachine containers were found, so any earlier
            // value under this key stays in place otherwise.
            if (mVirtualMachineMap != null) {
                pParameters.put("PARAM_VIRTUALMACHINE_CONTAINER_MAP", mVirtualMachineMap); //$NON-NLS-1$
            }
            mResult.setRc(0);
        }
        // The response is set on every path, including a null result list.
        cJob.setResponse(new ObjectResponse(pResult, cJob));
        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, getClass().getName(), methodName, pResult);
        }
        return mResult;
    }

    /**
     * Each element must be an ObjectPropertyContainer; the free space entry of each one is
     * converted through the inherited convertMapValueToString.
     */
    private void fixDatastoreTypes(Collection pDatastores) {
        Iterator it = pDatastores.iterator();
        while (it.hasNext()) {
            ObjectPropertyContainer mDatastore = (ObjectPropertyContainer) it.next();
            Map mProps = mDatastore.getAllProperties();
            convertMapValueToString(mProps, Datastore.SUMMARY_FREESPACE.name());
        }
    }
}
