/*
 * Plugin for SMI-S 1.1 subsystems that creates its mapping helper on first use and runs the volume
 * assignment flow. That flow validates access, resolves storage hardware IDs for the initiator
 * WWPNs, records any added IDs on the request, lets the hardware ID helper process the collection,
 * and finds protocol controllers before mapping volumes to ports. Any Exception becomes failure
 * entries on the request's async result, and the CIM client wrapper is closed on both success and
 * failure.
 */
package com.ibm.tpc.disk.control;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.control.interfaces.NotAvailableException;
import com.ibm.tpc.disk.api.VolumeAssignments;
import com.ibm.tpc.disk.common.CIM.MappingManagement;
import com.ibm.tpc.disk.common.CIM.MappingManagementSMIS11;
import com.ibm.tpc.disk.common.TPCResultHelper;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.control.util.AssignStorageVolumesParameter;
import com.ibm.tpc.disk.control.util.ConfigurationParameter;
import com.ibm.tpc.disk.control.util.ProtocolControllerToPrivileges;
import com.ibm.tpc.disk.control.util.StorageHardwareID;
import com.ibm.tpc.disk.control.util.TPCConfigurationResultHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class StorageConfigurationPluginSMIS11 extends StorageConfigurationPlugin {

    public StorageConfigurationPluginSMIS11(ConfigurationParameter pParams) {
        super(pParams);
    }

    /**
     * This client side initializer method instantiates the
     * MappingManagement object.
     */
    @Override
    public MappingManagement getMappingManagement() {
        // Only the first call creates the helper, using cParams values at that time; every later
        // call returns the cached one.
        if (cMappingManagement == null) {
            cMappingManagement = new MappingManagementSMIS11(this,
                    cParams.getCIMClientWrapper(),
                    cParams.getStorageSubsystemCIMOP(),
                    cParams.getCapability(),
                    cParams.getStorageSubsystemID(),
                    cParams.getToken());
        }
        return cMappingManagement;
    }
    
    @Override
    public TPCAsyncResult assignStorageVolumesToWWPNs(AssignStorageVolumesParameter pParams)throws NotAvailableException, TPCServerException {
        // Opened before the try block so the finally block can always log exit with the result.
        final LogTraceHelper mLTH = LogTraceHelper.entry(pParams.getToken(), this, "assignStorageVolumesToWWPNs", new Object[] { pParams });

        try {
            pParams.setAPIMethodName("assignStorageVolumesToWWPNs");
            // A fresh result with an empty, non-null sub-job array gives the success path and both
            // catch branches a place to add entries.
            pParams.setTPCAsyncResult(new TPCAsyncResult());
            pParams.getTPCAsyncResult().setSubJobResults(new TPCAsyncResult[0]);
            // Access is checked before any CIM lookups; a failure here is reported through the
            // catch branches like any other.
            validateAssignAccess(pParams);
            DiskMessageHelper.getTPCMessage("HWN021703I",pParams.getCimom().getServiceUrl(), "", mLTH);
            logAssignmentMessage("HWN021678I", pParams, mLTH);
            ArrayList<StorageHardwareID> mNewHardwareIDs = new ArrayList<StorageHardwareID>();
            // Copying into a HashSet collapses duplicates by StorageHardwareID equals and
            // hashCode; for example, a list holding the same ID twice yields a set of one.
            Set<StorageHardwareID> createdHardwareIDs=new HashSet<StorageHardwareID>();
            ArrayList<StorageHardwareID> mStorageHardwareIDs = getHardwareIDManagement().getStorageHardwareIDs(pParams.getInitiatorWWPNs(), pParams.getHostNames(), pParams.getClientSettingDataCOP(), mNewHardwareIDs);
            for(StorageHardwareID sHdID:mNewHardwareIDs)
            	createdHardwareIDs.add(sHdID);
            // Stored on the request before handleCollection runs, because that call receives the
            // request as its first argument.
            pParams.setCreatedStorageHardwareID(createdHardwareIDs);
            // This step sits between resolving the IDs and looking up controllers, and it gets
            // both the full and the added ID lists.
            getHardwareIDManagement().handleCollection(pParams,mStorageHardwareIDs, mNewHardwareIDs);	
            ArrayList<ProtocolControllerToPrivileges> mProtocolControllers = getMappingManagement().retrieveProtocolControllersForMappings(mStorageHardwareIDs, mNewHardwareIDs, pParams.getVolumeCOPs());
            // Mapping needs the controllers from the previous line plus the request for the volume
            // details.
            getMappingManagement().mapVolumesToPorts(mProtocolControllers, pParams);
            logAssignmentMessage("HWN021679I", pParams, mLTH);
        }
        catch (TPCServerException e) {
            mLTH.traceError("Internal error: TPCServerException", e);
            // Entries are built from the request's volume IDs and WWPNs with the success and error
            // message IDs, then reported with the exception's own TPCMessage.
            ArrayList<VolumeAssignments> bResults=TPCConfigurationResultHelper.createEmptyMappingResultsForMissingMappings(pParams.getTPCAsyncResult(), pParams.getVolumeIDs(), pParams.getInitiatorWWPNsArray(), pParams.getStorageSubsystemID(), "HWN021679I", "HWN021680E", pParams.getToken());
            TPCResultHelper.addAsyncSubResultsException(pParams.getTPCAsyncResult(), bResults, -1, e.getTPCMessage(), e);
            pParams.getTPCAsyncResult().setReturnException(e);
        }
        catch (Exception e) {
            mLTH.traceError("Internal error: Exception", e);
            ArrayList<VolumeAssignments> bResults=TPCConfigurationResultHelper.createEmptyMappingResultsForMissingMappings(pParams.getTPCAsyncResult(), pParams.getVolumeIDs(), pParams.getInitiatorWWPNsArray(), pParams.getStorageSubsystemID(), "HWN021679I",  "HWN021680E", pParams.getToken());
            // A generic exception has no TPCMessage, so the fixed HWN021503E message with no
            // arguments is used.
            TPCMessage bMsg = new TPCMessage("HWN021503E",new String[] {});
            TPCResultHelper.addAsyncSubResultsException(pParams.getTPCAsyncResult(), bResults, -1, bMsg, e);
            pParams.getTPCAsyncResult().setReturnException(e);
        } finally {
            // The wrapper is closed on both the success and the failure path.
            if (pParams != null && pParams.getCIMClientWrapper() != null) pParams.getCIMClientWrapper().close();
            mLTH.exit(pParams.getTPCAsyncResult());
        }
        // Failures are reported inside this same result object rather than thrown to the caller.
        return pParams.getTPCAsyncResult();
    }
}
