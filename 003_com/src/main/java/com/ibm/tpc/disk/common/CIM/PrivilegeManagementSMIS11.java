/*
 * Manages host access to a protocol controller through the plugin's mapping management
 * (exposePaths and hidePaths) and reports each change as VolumeAssignments. assignAccess exposes
 * paths for the given WWPNs, refreshes the cached controller, resolves hardware ID instances for
 * WWPNs that lack one, and builds mapping results. removeAccess hides the paths and works out
 * which cached privileges were affected. Both methods append success sub-results to the async
 * result held in the AssignmentParameter. retrievePrivilegesForProtocolController lists the
 * privileges associated with a controller, reusing entries from a known list and querying the
 * rest. Entry and exit are traced in finally blocks.
 */
package com.ibm.tpc.disk.common.CIM;

import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.api.VolumeAssignments;
import com.ibm.tpc.disk.common.TPCResultHelper;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.control.StorageConfigurationPlugin;
import com.ibm.tpc.disk.control.util.AssignmentParameter;
import com.ibm.tpc.disk.control.util.PrivilegeToWWPNs;
import com.ibm.tpc.disk.control.util.ProtocolControllerToPrivileges;
import com.ibm.tpc.disk.control.util.StorageHardwareID;
import com.ibm.tpc.disk.control.util.TPCConfigurationResultHelper;

import java.util.ArrayList;

import javax.cim.CIMObjectPath;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;

public class PrivilegeManagementSMIS11 extends PrivilegeManagement {

    //-------------------- constructor & co ------------------
    public PrivilegeManagementSMIS11(StorageConfigurationPlugin pPlugin,
                                     CIMClientWrapper pCIMClient,
                                     CIMObjectPath pStorageSystem,
                                     String pStorageSystemID,
                                     Token pToken) {
        super(pPlugin, pCIMClient, pStorageSystem, pStorageSystemID, pToken);          
    }



    //--------------- method -----------------------



    /**
     * Create access.
     * 
     * @param pProtocolController
     * @param pStorageHardwareIDs
     * @param pParams
     * @return
     * @throws TPCServerException
     */
    @Override
    public ArrayList<VolumeAssignments> assignAccess(
            ProtocolControllerToPrivileges pProtocolController,
            ArrayList<StorageHardwareID> pStorageHardwareIDs,
            AssignmentParameter pParams) throws TPCServerException {
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "assignAccess", 
                new Object[] {pProtocolController, pStorageHardwareIDs, cToken});
        // The list is created before the try block so that the early return, the exit trace and
        // the normal return all share the same object.
        ArrayList<VolumeAssignments> mNewVolumeAssignments = new ArrayList<VolumeAssignments>();
        String[] mFCPortWWPNs = null;
        String[] mDeviceNumbers = null;
        try {

            // An empty ID list returns before any CIM call; the finally block still traces the
            // exit with the empty list.
            if (pStorageHardwareIDs.size() <= 0) {
                // Nothing to pass on
                return mNewVolumeAssignments;
            }

            // fetch additional data
            mFCPortWWPNs = cPlugin.getMappingManagement().getFCPortWWPNs(pProtocolController.getProtocolController());
            // Port WWPNs and device numbers for the volumes in pParams are both fetched before
            // exposePaths is called.
            mDeviceNumbers = cPlugin.getMappingManagement().getDeviceNumbers(pProtocolController.getProtocolController(), pParams.getVolumeCOPs());

            // mWWPNs is index-aligned with pStorageHardwareIDs, and the split loop below relies on
            // that alignment.
            String[] mWWPNs = new String[pStorageHardwareIDs.size()];
            for (int j=0; j<mWWPNs.length; j++)
            {
                mWWPNs[j] = pStorageHardwareIDs.get(j).getWWPN(); 
            }

            // invoke method
            MappingManagement mMappingManagement = cPlugin.getMappingManagement();
            // The returned controller paths are handed to checkModifiedProtocolControllers so the
            // cached pProtocolController matches the CIMOM after the change.
            CIMObjectPath[]  mModifiedPCs = mMappingManagement.exposePaths(
                    pParams.getCapability(), 
                    pProtocolController.getProtocolController(), 
                    null,
                    mWWPNs, 
                    null,
                    null);

            // update local cache (we miss the new privilege instanceCOP)
            mMappingManagement.checkModifiedProtocolControllers(pProtocolController, mModifiedPCs);

            // Example: for inputs [A with an instance path, B without one], mNewWWPNs becomes [B's
            // WWPN] and mAllHWIDs becomes [A].
            ArrayList<String> mNewWWPNs = new ArrayList<String>();
            ArrayList<StorageHardwareID> mAllHWIDs = new ArrayList<StorageHardwareID>();
            // divide all wwpns into those without a hardware ID instance and those with one
            for (int i=0; i<mWWPNs.length; i++){
                if (pStorageHardwareIDs.get(i).getStorageHardwareIDCOP() == null){
                    mNewWWPNs.add(mWWPNs[i]);
                } else {
                    mAllHWIDs.add(pStorageHardwareIDs.get(i));
                }
            }

            // retrieve the hardware IDs for those without an instance
            ArrayList<StorageHardwareID> bStorageHardwareIds = cPlugin.getHardwareIDManagement().retrieveStorageHardwareIDs(mNewWWPNs, true);
            // Freshly retrieved IDs are appended after the ones already known, so mAllHWIDs is not
            // in input order; in the example above it becomes [A, B].
            mAllHWIDs.addAll(bStorageHardwareIds);

            // Mapping results combine port WWPNs, all resolved hardware IDs, the volume IDs and
            // the device numbers for this controller.
            mNewVolumeAssignments.addAll(TPCConfigurationResultHelper.createMappingResultsForStorageHardwareIDs(
                    mFCPortWWPNs,
                    mAllHWIDs,
                    pParams.getVolumeIDs(),
                    mDeviceNumbers,
                    pParams,
                    cPlugin.getHardwareIDManagement(),
                    pProtocolController.getProtocolController(),
                    cToken));

            // assemble result
            pParams.setTPCAsyncResult(TPCResultHelper.addAsyncSubResultsSuccess(pParams.getTPCAsyncResult(), mNewVolumeAssignments, pParams.getAPIMethodName()));
        } 
        finally
        {
            // The exit trace records whatever list was built, even when an exception interrupted
            // the build.
            mLTH.exit(mNewVolumeAssignments);
        }
        return mNewVolumeAssignments;

    }


    /**
     * Remove access.
     * 
     * @param pProtocolController
     * @param pStorageHardwareIDs
     * @param pParams
     * @return
     * @throws TPCServerException
     */
    @Override
    public ArrayList<VolumeAssignments> removeAccess( 
            ProtocolControllerToPrivileges pProtocolController, 
            ArrayList<StorageHardwareID> pStorageHardwareIDs,
            AssignmentParameter pParams) 
            throws TPCServerException
            {
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "removeAccess", 
                new Object[] {pProtocolController, pStorageHardwareIDs, cToken});
        ArrayList<VolumeAssignments> mNewVolumeAssignments = new ArrayList<VolumeAssignments>();
        try {

            // Only the WWPNs are passed to hidePaths; the hardware ID objects are used later to
            // match cached privileges.
            String[] mWWPNs = new String[pStorageHardwareIDs.size()];
            for (int j=0; j<mWWPNs.length; j++)
            {
                mWWPNs[j] = pStorageHardwareIDs.get(j).getWWPN(); 
            }

            // invoke method            
            MappingManagement mMappingManagement = cPlugin.getMappingManagement();
            // The single controller is wrapped in a one-element array, and its path is the only
            // one the result is checked against below.
            CIMObjectPath[]  mModifiedPCs = mMappingManagement.hidePaths(
                    new CIMObjectPath[]{pProtocolController.getProtocolController()}, 
                    pParams.getCapability(),
                    null, 
                    mWWPNs, 
                    null);

            // Collects the privileges that will be reported as unmapped; the same privilege can
            // appear more than once.
            ArrayList<PrivilegeToWWPNs> mPrivsMod = new ArrayList<PrivilegeToWWPNs>();
            // The checks are ordered so that a null or empty array is caught before index 0 is
            // read.
            if(mModifiedPCs == null
                    || mModifiedPCs.length <= 0 
                    || mModifiedPCs[0] == null) {           
                // no modified protocol controller was returned by the CIMOM:
                // assume all privileges of pProtocolController were removed,
                // since we cannot tell which ones were removed
                mLTH.traceAlways("Seems to me that hidePaths to just one HardwareID removed all HardwareIDs by the CIMOM");
                // In this branch the cache is not refreshed. Each cached privilege is added once
                // per pair of its own hardware ID and a requested ID; for example, a privilege
                // with 2 IDs and 3 requested IDs is added 6 times.
                ArrayList<PrivilegeToWWPNs> mPrivsBak = pProtocolController.getPrivilegeToWWPNs();
                for(int p = 0; p < mPrivsBak.size(); p++)
                {
                    PrivilegeToWWPNs priv = mPrivsBak.get(p);
                    for(int h = 0; h < priv.getStorageHardwareIDs().size(); h++)
                    {
                        for(int s = 0; s < pStorageHardwareIDs.size(); s++)
                        {
                            mPrivsMod.add(priv);
                        }
                    }
                }
            }
            else {
                // update local cache
                mMappingManagement.checkModifiedProtocolControllers(pProtocolController, mModifiedPCs);

                // retrieve our old privileges, find those matching one of the given WWPNs
                ArrayList<PrivilegeToWWPNs> mPrivsBak = pProtocolController.getPrivilegeToWWPNs();
                // Nested scan over every cached privilege, each of its hardware IDs, and each
                // requested ID.
                for(int p = 0; p < mPrivsBak.size(); p++)
                {
                    PrivilegeToWWPNs priv = mPrivsBak.get(p);
                    for(int h = 0; h < priv.getStorageHardwareIDs().size(); h++)
                    {
                        for(int s = 0; s < pStorageHardwareIDs.size(); s++)
                        {

                            StorageHardwareID id1 = priv.getStorageHardwareIDs().get(h);
                            StorageHardwareID id2 = pStorageHardwareIDs.get(s);
                            // Matching is by WWPN string equality, and a privilege is added once
                            // for each matching pair.
                            if(id1.getWWPN().equals(id2.getWWPN()))
                            {
                                mPrivsMod.add(priv);
                            }
                        }
                    }
                }
            }

            // The unmapping results are built from the collected privileges and the volume IDs in
            // pParams.
            mNewVolumeAssignments.addAll(TPCConfigurationResultHelper.createUnMappingResults(
                    mPrivsMod,
                    pParams.getVolumeIDs(),
                    cToken));


            // assemble result
            pParams.setTPCAsyncResult(TPCResultHelper.addAsyncSubResultsSuccess(pParams.getTPCAsyncResult(), mNewVolumeAssignments, pParams.getAPIMethodName()));
        } finally
        {
            mLTH.exit(mNewVolumeAssignments);
        }

        return mNewVolumeAssignments;
            }

    // ---------------------------------------------------------------------------------------------------------------------------------------------------------------


    /**
     * Get a list of privileges for a protocol controller. Use any data, we can get easily. 
     * 
     * @param pProtocolController
     * @param pPrivilegesToWWPNs all WWPNs that are connected to a protocol controller
     * @return A fully initialized container with all Privileges for a given protocol controller
     * @throws TPCServerException
     */
    @Override
    public ArrayList<PrivilegeToWWPNs> retrievePrivilegesForProtocolController(
            CIMObjectPath pProtocolController,
            ArrayList<PrivilegeToWWPNs> pPrivilegesToWWPNs) throws TPCServerException {

        // Filled in the order in which the CIMOM returns the associated privileges.
        ArrayList<PrivilegeToWWPNs> mPrivilegeToWWPNs = new ArrayList<PrivilegeToWWPNs>();

        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "retrievePrivilegesForProtocolController", new Object[]{pProtocolController});

        // Starts as null so the finally block can tell whether associatorNames ever returned an
        // iterator to close.
        CloseableIterator<CIMObjectPath> mPrivileges = null;
        try
        {
            // Follows CIM_AuthorizedTarget from the controller, in the TargetElement role, to
            // CIM_AuthorizedPrivilege paths in the Privilege role.
            mPrivileges = cCimClient.associatorNames(pProtocolController, "CIM_AuthorizedTarget", "CIM_AuthorizedPrivilege", "TargetElement", "Privilege", cLogTraceHelper);
            while(mPrivileges.hasNext())
            {
                PrivilegeToWWPNs bPrivilegeToWWPN = new PrivilegeToWWPNs(mPrivileges.next());
                
                // The lookup goes through indexOf, and so through PrivilegeToWWPNs.equals, against
                // a wrapper built only from the privilege path.
                int bIndex = pPrivilegesToWWPNs.indexOf(bPrivilegeToWWPN);
                if(bIndex != -1)
                {
                    // we have this privilege in our set (with all other info)
                    mPrivilegeToWWPNs.add(pPrivilegesToWWPNs.get(bIndex));
                }
                else
                {
                    // we have no info, so query what we can get here
                    bPrivilegeToWWPN = cPlugin.getHardwareIDManagement().retrieveInitiatorsOfPrivilege(bPrivilegeToWWPN);
                    // For a privilege not in the known list, its initiators are queried and the
                    // returned object replaces the bare wrapper.
                    mPrivilegeToWWPNs.add(bPrivilegeToWWPN);
                }
            }
        }
        catch(WBEMException e)
        {
            mLTH.traceError("Internal error: CIMException", e);
            // Only WBEMException is wrapped, as a TPCServerException with message HWN021515E; any
            // other exception propagates unchanged.
            throw DiskMessageHelper.getTPCServerException("HWN021515E", "associatorNames", cCimClient.toString(), e.toString(), e, mLTH);
        }
        finally
        {
            if(mPrivileges != null)
            {
                // The iterator is closed on both success and failure, before the exit trace.
                mPrivileges.close();
            }
            mLTH.exit(mPrivilegeToWWPNs);
        }

        return mPrivilegeToWWPNs;
    }
}
