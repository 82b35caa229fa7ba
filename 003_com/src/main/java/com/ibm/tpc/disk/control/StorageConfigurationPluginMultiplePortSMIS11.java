/*
 * Wires the SMI-S 1.1 multiple-port mapping helper and the SMI-S 1.1 privilege helper into the
 * inherited plugin. Each helper is created on its first request and cached in the inherited
 * fields. The assign method gives the request a fresh async result and validates access. It then
 * resolves storage hardware IDs for the initiator WWPNs, looks up protocol controllers for those
 * IDs and the volumes, and maps the volumes to ports. Any Exception is caught and recorded as
 * failure entries on that result, and the CIM client wrapper is closed on both success and
 * failure.
 */
package com.ibm.tpc.disk.control;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.control.interfaces.NotAvailableException;
import com.ibm.tpc.disk.common.CIM.MappingManagement;
import com.ibm.tpc.disk.common.CIM.MappingManagementMultiplePortSMIS11;
import com.ibm.tpc.disk.common.CIM.PrivilegeManagement;
import com.ibm.tpc.disk.common.CIM.PrivilegeManagementSMIS11;
import com.ibm.tpc.disk.common.TPCResultHelper;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.control.util.AssignStorageVolumesParameter;
import com.ibm.tpc.disk.control.util.ConfigurationParameter;
import com.ibm.tpc.disk.control.util.StorageHardwareID;
import com.ibm.tpc.disk.control.util.TPCConfigurationResultHelper;

import java.util.ArrayList;

/**
 * This class extends StorageConfigurationPluginMultiplePort. It uses the SMI-S 1.1
 * multiple port mapping management and the SMI-S 1.1 privilege management.
 */
public class StorageConfigurationPluginMultiplePortSMIS11 extends StorageConfigurationPluginMultiplePort {

    public StorageConfigurationPluginMultiplePortSMIS11(ConfigurationParameter pParams) {
        super(pParams);
    }
    
    @Override
    public MappingManagement getMappingManagement() {
        // Only the first call builds the helper, so it keeps the cParams values seen at that
        // moment; later calls return the same instance.
        if (cMappingManagement == null) {
            cMappingManagement = new MappingManagementMultiplePortSMIS11(this,
                    cParams.getCIMClientWrapper(),
                    cParams.getStorageSubsystemCIMOP(),
                    cParams.getCapability(),
                    cParams.getStorageSubsystemID(),
                    cParams.getToken());
        }
        return cMappingManagement;
    }
    
    @Override
    public PrivilegeManagement getPrivilegeManagement() {
    	// Same lazy caching as the mapping helper; this privilege helper is built without the
    	// capability argument.
    	if (cPrivilegeManagement == null) {
    		cPrivilegeManagement = new PrivilegeManagementSMIS11(this, cParams.getCIMClientWrapper(), cParams.getStorageSubsystemCIMOP(), cParams.getStorageSubsystemID(), cParams.getToken());
    	}
    	return cPrivilegeManagement;
    }
    
    @Override
    public TPCAsyncResult assignStorageVolumesToWWPNs(AssignStorageVolumesParameter pParams)throws NotAvailableException, TPCServerException {
        // Tracing starts before the try block so that the finally block can always report exit
        // with the result.
        final LogTraceHelper mLTH = LogTraceHelper.entry(pParams.getToken(), this, "assignStorageVolumesToWWPNs", new Object[] { pParams });

        try {
            pParams.setAPIMethodName("assignStorageVolumesToWWPNs");
            // A new result with an empty, non-null sub-job array is set first, so the success path
            // and both catch branches have an object to add entries to.
            pParams.setTPCAsyncResult(new TPCAsyncResult());
            pParams.getTPCAsyncResult().setSubJobResults(new TPCAsyncResult[0]);
            // Validation runs before any hardware ID or mapping work; if it throws, the request
            // goes straight to a catch branch.
            validateAssignAccess(pParams);
            DiskMessageHelper.getTPCMessage("HWN021703I",pParams.getCimom().getServiceUrl(), "", mLTH);
            logAssignmentMessage("HWN021678I", pParams, mLTH);
            // Passed into getStorageHardwareIDs, which can add to it, and then handed to the
            // controller lookup together with the full ID list.
            ArrayList<StorageHardwareID> mNewHardwareIDs = new ArrayList<StorageHardwareID>();
            ArrayList mStorageHardwareIDs = getHardwareIDManagement().getStorageHardwareIDs(pParams.getInitiatorWWPNs(), pParams.getHostNames(), pParams.getClientSettingDataCOP(), mNewHardwareIDs);
            // Needs the hardware IDs from the previous step, so this order cannot be swapped.
            ArrayList mProtocolControllers = this.getMappingManagement().retrieveProtocolControllersForMappings(mStorageHardwareIDs, mNewHardwareIDs, pParams.getVolumeCOPs());
            this.getMappingManagement().mapVolumesToPorts(mProtocolControllers, pParams);
            // The completion message is logged only when every step above finished without an
            // exception.
            logAssignmentMessage("HWN021679I", pParams, mLTH);
        }
        catch (TPCServerException e) {
            mLTH.traceError("Internal error: TPCServerException", e);
            // Entries are built from the request's volume IDs and WWPNs using the success and
            // error message IDs; this uses the request's own TPCMessage, unlike the generic
            // branch.
            ArrayList bResults=TPCConfigurationResultHelper.createEmptyMappingResultsForMissingMappings(pParams.getTPCAsyncResult(), pParams.getVolumeIDs(), pParams.getInitiatorWWPNsArray(), pParams.getStorageSubsystemID(), "HWN021679I", "HWN021680E", pParams.getToken());
            TPCResultHelper.addAsyncSubResultsException(pParams.getTPCAsyncResult(), bResults, -1, e.getTPCMessage(), e);
            pParams.getTPCAsyncResult().setReturnException(e);
        }
        catch (Exception e) {
            mLTH.traceError("Internal error: Exception", e);
            ArrayList bResults=TPCConfigurationResultHelper.createEmptyMappingResultsForMissingMappings(pParams.getTPCAsyncResult(), pParams.getVolumeIDs(), pParams.getInitiatorWWPNsArray(), pParams.getStorageSubsystemID(), "HWN021679I",  "HWN021680E", pParams.getToken());
            // A generic exception carries no TPCMessage, so the fixed HWN021503E message with no
            // arguments is reported instead.
            TPCMessage bMsg = new TPCMessage("HWN021503E",new String[] {});
            TPCResultHelper.addAsyncSubResultsException(pParams.getTPCAsyncResult(), bResults, -1, bMsg, e);
            pParams.getTPCAsyncResult().setReturnException(e);
        } finally {
            // The wrapper is closed whether mapping succeeded or failed.
            if (pParams != null && pParams.getCIMClientWrapper() != null) pParams.getCIMClientWrapper().close();
            mLTH.exit(pParams.getTPCAsyncResult());
        }
        // Errors come back inside this result object, the same one stored on pParams, rather than
        // as thrown exceptions.
        return pParams.getTPCAsyncResult();
    }
    
}
