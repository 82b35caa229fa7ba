/*
 * Collects product and version properties of every HostSystem reachable from the ServiceInstance
 * root. The result replaces the hypervisor list held in cDSH. buildScannerOperation combines the
 * property list and a folder traversal into one collection entity. handleResult wraps each
 * returned container as a HypervisorContainer. getScannerId returns null.
 */
package com.ibm.tpc.vmmgr.collection;

import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.vmmgr.VMMgrDiscoverProcess;
import com.ibm.tpc.vmmgr.collection.object.HostSystem;
import com.ibm.tpc.vmmgr.scanner.HypervisorContainer;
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
 * This class is creating an operation for a property collector to retrieve the
 * product and version attributes of all hypervisors (HostSystem)
 */
public class VMMgrCollectHypervisorVersionProcess extends VMMgrAbstractScannerProcess {

    /**
     * The process id string differs from the constant's name.
     */
    public static final String PROCESS_COLLECT_HYPERVISOR_VERSION = "PROCESS_COLLECT_HYPERVISORS_VERSION";

    public static VMMgrDiscoverProcess.RegistrationData[] getRegistrationData() {
          return new VMMgrDiscoverProcess.RegistrationData[]{ new VMMgrDiscoverProcess.RegistrationData(PROCESS_COLLECT_HYPERVISOR_VERSION,
                  "VMware, Inc.") };
    }
    /**
     * Constructor
     */
    public VMMgrCollectHypervisorVersionProcess() {
        this(PROCESS_COLLECT_HYPERVISOR_VERSION, false);
    }

    /**
     * Constructor
     */
    public VMMgrCollectHypervisorVersionProcess(String pDescription, boolean pIsMainProcess) {
        super(pDescription, pIsMainProcess);
    }

    /**
     * Requests product and version details and the host name, for HostSystem objects only.
     */
    protected void setHostSystemPropsToCollect(PropertyCollectionEntity pColOp) {
        if (pColOp != null) {
            ObjectPropertyContainer mObjCont = new ObjectPropertyContainer("HostSystem"); //$NON-NLS-1$
            pColOp.addTypeToQuery(mObjCont);
            mObjCont.addProperty(HostSystem.CONFIG_PRODUCT_APITYPE.name());
            mObjCont.addProperty(HostSystem.CONFIG_PRODUCT_APIVERSION.name());
            mObjCont.addProperty(HostSystem.CONFIG_PRODUCT_BUILD.name());
            mObjCont.addProperty(HostSystem.CONFIG_PRODUCT_FULLNAME.name());
            mObjCont.addProperty(HostSystem.CONFIG_PRODUCT_NAME.name());
            mObjCont.addProperty(HostSystem.CONFIG_PRODUCT_OSTYPE.name());
            mObjCont.addProperty(HostSystem.CONFIG_PRODUCT_PRODUCTLINEID.name());
            mObjCont.addProperty(HostSystem.CONFIG_PRODUCT_VENDOR.name());
            mObjCont.addProperty(HostSystem.CONFIG_PRODUCT_VERSION.name());
            mObjCont.addProperty(HostSystem.NAME.name());
        }
    }

    /**
     * Starts at the ServiceInstance and walks content.rootFolder, then Folder.childEntity, then
     * Datacenter.hostFolder, then Folder again, then ComputeResource.host to reach HostSystems.
     */
    protected void setHostSystemTraversalInfo(PropertyCollectionEntity pColOp) {
        if (pColOp != null) {
            pColOp.setStartReference("ServiceInstance", "ServiceInstance"); //$NON-NLS-1$ //$NON-NLS-2$
            TraversalInformation mFolder2Child = new TraversalInformation("Folder", "childEntity"); //$NON-NLS-1$ //$NON-NLS-2$
            pColOp.addTraversalInfo(mFolder2Child);
            // The folder hop lists itself as a child, so folders nested to any depth are walked.
            mFolder2Child.addTraversalChildren(mFolder2Child);
            TraversalInformation mServInst2RootFolder = new TraversalInformation("ServiceInstance", "content.rootFolder"); //$NON-NLS-1$ //$NON-NLS-2$
            pColOp.addTraversalInfo(mServInst2RootFolder);
            mServInst2RootFolder.addTraversalChildren(mFolder2Child);
            TraversalInformation mDatacenter2HostFolder = new TraversalInformation("Datacenter", "hostFolder"); //$NON-NLS-1$ //$NON-NLS-2$
            pColOp.addTraversalInfo(mDatacenter2HostFolder);
            // A folder child may be a datacenter; its host folder is walked with the same folder
            // hop.
            mFolder2Child.addTraversalChildren(mDatacenter2HostFolder);
            mDatacenter2HostFolder.addTraversalChildren(mFolder2Child);
            TraversalInformation mComputeRes2HostSystem = new TraversalInformation("ComputeResource", "host"); //$NON-NLS-1$ //$NON-NLS-2$
            pColOp.addTraversalInfo(mComputeRes2HostSystem);
            // A folder child may also be a compute resource, whose host list yields the HostSystem
            // objects.
            mFolder2Child.addTraversalChildren(mComputeRes2HostSystem);
        }
    }

    @Override
    protected ScannerOperation buildScannerOperation(Request pRequest, Map pParameters) {
        final String methodName = "buildScannerOperation"; //$NON-NLS-1$
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getName(), methodName, new Object[]{pRequest, pParameters});
        }

        PropertyCollectionOperation mColOp = new PropertyCollectionOperation();
        PropertyCollectionEntity mColEnt = new PropertyCollectionEntity();
        // Properties and traversal are both set on the entity before it is added to the operation.
        setHostSystemPropsToCollect(mColEnt);
        setHostSystemTraversalInfo(mColEnt);
        mColOp.addPropertyCollectionEntity(mColEnt);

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
        // A null result list keeps return code 1 and leaves the existing hypervisor list
        // unchanged.
        mResult.setRc(1);
        if (pResult != null) {
            // The new list is fully built before the shared list is touched, so a
            // ClassCastException on any element leaves the previous hypervisor list intact.
            List mNewList = new ArrayList();
            Iterator it = pResult.iterator();
            while (it.hasNext()) {
                ObjectPropertyContainer mOldCont = (ObjectPropertyContainer) it.next();
                HypervisorContainer mHyperCont = new HypervisorContainer(mOldCont);
                mNewList.add(mHyperCont);
            }
            // The list is replaced, not merged, so hosts missing from this result drop out; an
            // empty result clears it and still returns 0.
            cDSH.getHypervisorList().clear();
            cDSH.getHypervisorList().addAll(mNewList);
            mResult.setRc(0);
        }
        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, getClass().getName(), methodName, cDSH);
        }
        return mResult;
    }

    @Override
    public String getScannerId(Map pParameters) throws ParameterException {
        // Returns null for every parameter map.
        return null;
    }
}
