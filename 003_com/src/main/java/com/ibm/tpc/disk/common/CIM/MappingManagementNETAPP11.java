/*
 * Handles volume mapping for a storage system through the inherited SMI-S 1.1 calls, and it never
 * reuses an existing protocol controller when creating a mapping. Unmapping works in two steps:
 * retrieveProtocolControllersForUnmapping finds the controllers linked to both the selected
 * hardware IDs and every requested volume, keeping only the privileges that name a selected WWPN.
 * deleteMappings then hides paths on those controllers by initiator and target port WWPNs and
 * reports unmapping results per controller. The checkModifiedProtocolControllers check requires an
 * exposePaths result to name exactly one controller.
 */
package com.ibm.tpc.disk.common.CIM;

import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.api.VolumeAssignments;
import com.ibm.tpc.disk.common.TPCResultHelper;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ParameterHelper;
import com.ibm.tpc.disk.control.StorageConfigurationPlugin;
import com.ibm.tpc.disk.control.util.AssignStorageVolumesParameter;
import com.ibm.tpc.disk.control.util.AssignmentParameter;
import com.ibm.tpc.disk.control.util.PrivilegeToWWPNs;
import com.ibm.tpc.disk.control.util.ProtocolControllerToPrivileges;
import com.ibm.tpc.disk.control.util.StorageHardwareID;
import com.ibm.tpc.disk.control.util.TPCConfigurationResultHelper;
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;

import java.util.ArrayList;

import javax.cim.CIMObjectPath;

public class MappingManagementNETAPP11 extends MappingManagementSMIS11
{

    public MappingManagementNETAPP11(StorageConfigurationPlugin pPlugin,
                                     CIMClientWrapper pCIMClient,
                                     CIMObjectPath pStorageSystem,
                                     CapabilityData pCapablities,
                                     String pStorageSystemID,
                                     Token pToken)
    {
        super(pPlugin,
              pCIMClient,
              pStorageSystem,
              pCapablities,
              pStorageSystemID,
              pToken);

    }

    /**
     * The given controller list is not read; each request builds a new controller through
     * createMappingExposePathsWithoutProtocolController. That helper receives
     * bNewVolumeAssignments and an empty list, and the same assignments list is returned after the
     * call.
     */
    public ArrayList<VolumeAssignments> createMapping(ArrayList<ProtocolControllerToPrivileges> pProtocolControllerToPrivileges,
                                                      AssignStorageVolumesParameter pParams)
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "createMapping", pProtocolControllerToPrivileges,
                                                   pParams);

        ArrayList<VolumeAssignments> bNewVolumeAssignments = new ArrayList<>();
        try
        {
            createMappingExposePathsWithoutProtocolController(pParams, bNewVolumeAssignments,
                                                             new ArrayList<>());
        }
        finally
        {
            // Runs in finally, so the exit trace is written even when the mapping helper throws.
            mLTH.exit(bNewVolumeAssignments);
        }

        return bNewVolumeAssignments;
    }

    protected void checkModifiedProtocolControllers(ProtocolControllerToPrivileges pProtocolController,
                                                    CIMObjectPath[] pModifiedPCs)
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "checkModifiedProtocolControllers", pProtocolController,
                                                   pModifiedPCs);
        try
        {
            // Any count other than one fails, so both an empty array and several controllers raise
            // HWN021529E. For example, a length of 2 is traced as "Expected 1, returned: 2" and
            // then thrown.
            if (pModifiedPCs.length != 1)
            {

                TPCServerException bEx = DiskMessageHelper.getTPCServerException("HWN021529E", cCimClient.toString(), mLTH);
                mLTH.traceError("ExposePaths returned unexpected number of ProtocolControllers. Expected 1, returned: "
                                + pModifiedPCs.length, bEx);
                throw bEx;
            }
        }
        finally
        {
            // There is no return value, so null is traced on exit.
            mLTH.exit(null);
        }
    }

    /**
     * Intersects the controllers of the hardware IDs with the controllers of each requested
     * volume, failing on the first volume that has no match. It then returns one trimmed copy per
     * distinct controller, keeping only privileges that contain a selected WWPN.
     */
    public ArrayList<ProtocolControllerToPrivileges> retrieveProtocolControllersForUnmapping(ArrayList<StorageHardwareID> pStorageHardwareIDs,
                                                                                             CIMObjectPath[] pVolumeCOPs) throws TPCServerException
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "retrieveProtocolControllersForUnmapping",
                                                   pStorageHardwareIDs, pVolumeCOPs);
        ArrayList<ProtocolControllerToPrivileges> mMappingPCs = new ArrayList<>();
        ArrayList<ProtocolControllerToPrivileges> mReturnMappingPCs = new ArrayList<>();
        try
        {
            // get all ProtocolControllers for the Hardware IDs
            ArrayList<ProtocolControllerToPrivileges> mPCsOfHardwareIDs = retrieveProtocolControllersForStorageHardwareIDs(pStorageHardwareIDs,
                                                                                                                           null);

            // get the PCs which are mapped to all selected Volumes
            for (int h = 0; h < pVolumeCOPs.length; h++)
            {
                // Each volume is queried alone, so a volume with no matching controller is
                // detected on its own and not hidden by the others.
                ArrayList<ProtocolControllerToPrivileges> mPCsOfVolumes = retrieveProtocolControllersForVolumes(new CIMObjectPath[] { pVolumeCOPs[h] },
                                                                                                                null);

                // Recording the size before this volume's loop lets the later size check tell
                // whether this volume added any controller.
                int bPCsNumber = mMappingPCs.size();
                for (int j = 0; j < mPCsOfVolumes.size(); j++)
                {
                    // The match is found with indexOf, so it depends on the equals of
                    // ProtocolControllerToPrivileges. The entry taken from the hardware-ID list is
                    // stored, and that entry carries the hardware-ID privileges.
                    int bIndex = mPCsOfHardwareIDs.indexOf(mPCsOfVolumes.get(j));
                    if (bIndex >= 0)
                    {
                        // A controller shared by several volumes is added once per volume, so
                        // mMappingPCs can hold duplicates; repeated entries are skipped below.
                        mMappingPCs.add(mPCsOfHardwareIDs.get(bIndex));
                    }
                }
                // there should be one in mPCsOfHardwareIDs, which is found in mPCsOfVolumes
                if (mMappingPCs.size() <= bPCsNumber)
                {
                    // The list did not grow for this volume. For example, with three volumes where
                    // the second matches nothing, HWN021522E is thrown for the second volume's ID,
                    // listing every selected WWPN, and nothing is returned.
                    String[] mWWPNs = new String[pStorageHardwareIDs.size()];
                    for (int i = 0; i < pStorageHardwareIDs.size(); i++)
                    {
                        mWWPNs[i] = pStorageHardwareIDs.get(i).getWWPN();
                    }
                    TPCServerException bEx = DiskMessageHelper.getTPCServerException("HWN021522E", mWWPNs,
                                                                                     cPlugin.getParams().getVolumeIDsForCOPs(new CIMObjectPath[] { pVolumeCOPs[h] }),
                                                                                     mLTH);
                    mLTH.traceError("There is no ProtocolController mapped to the HardwareIDs and this volume.", bEx);
                    throw bEx;
                }
            }

            // For the found PCs, get the privileges and check if all selected hardwareIDs are assigned
            // if not, just delete the ones, which are assigned => if PC contains a mapping for an not selected HardwareID
            // the mapping will fail
            for (int bMappingPCs = 0; bMappingPCs < mMappingPCs.size(); bMappingPCs++)
            {
                ProtocolControllerToPrivileges mActualProtPriv = mMappingPCs.get(bMappingPCs);
                // indexOf returns the first occurrence, so a later copy of the same controller is
                // skipped. For example, with [A, B, A], index 2 finds A at 0 and continues, so A
                // is handled once.
                if (mMappingPCs.indexOf(mActualProtPriv) < bMappingPCs)
                {
                    continue;
                }
                ArrayList<PrivilegeToWWPNs> mPrivWWPN = mActualProtPriv.getPrivilegeToWWPNs();

                ArrayList<PrivilegeToWWPNs> mNewPrivWWPNList = new ArrayList<>();
                boolean hasOneWWPN;
                for (int bPrivilegeLoop = 0; bPrivilegeLoop < mPrivWWPN.size(); bPrivilegeLoop++)
                {
                    PrivilegeToWWPNs mPrivWWPNInstance = mPrivWWPN.get(bPrivilegeLoop);

                    ArrayList<String> mWWPNs = mPrivWWPNInstance.getWWPNs();
                    // The flag is reset for each privilege so that a match in one privilege does
                    // not carry over to the next.
                    hasOneWWPN = false;
                    for (int i = 0; i < pStorageHardwareIDs.size(); i++)
                    {
                        // WWPNs are compared ignoring case. One selected WWPN is enough to keep
                        // the whole privilege, including any unselected WWPNs it holds.
                        if (ParameterHelper.listContainsStringIgnoreCase(mWWPNs, pStorageHardwareIDs.get(i).getWWPN()))
                        {
                            hasOneWWPN = true;
                            break;
                        }
                    }
                    if (hasOneWWPN)
                    {
                        mNewPrivWWPNList.add(mPrivWWPNInstance);
                    }
                }
                // A controller whose privileges all lack a selected WWPN is dropped without an
                // error, so the result can be empty.
                if (mNewPrivWWPNList.size() > 0)
                {
                    ProtocolControllerToPrivileges mNewProtPriv = new ProtocolControllerToPrivileges(mActualProtPriv.getProtocolController(),
                                                                                                     mNewPrivWWPNList);
                    mReturnMappingPCs.add(mNewProtPriv);
                }
            }

            // Several controllers only cause a warning; all of them are still returned to the
            // caller.
            if (mReturnMappingPCs.size() > 1)
            {
                mLTH.traceWarning("There are several ProtocolControllers mapped to the Volumes and HardwareIDs. This might cause problems in further processing.");
            }
        }
        finally
        {
            mLTH.exit(mReturnMappingPCs);
        }

        return mReturnMappingPCs;
    }

    /**
     * Hides the paths on all given controllers at once, then adds success sub-results for each
     * controller in turn.
     */
    public ArrayList<VolumeAssignments> deleteMappings(ArrayList<ProtocolControllerToPrivileges> pProtocolControllers,
                                                       AssignmentParameter pParams,
                                                       ArrayList<StorageHardwareID> pStorageHardwareIDs) throws TPCServerException
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "deleteMappings", pProtocolControllers, pParams,
                                                   pStorageHardwareIDs);
        ArrayList<VolumeAssignments> mNewVolumeAssignments = new ArrayList<>();

        try
        {

            // detach the hardwareIDs
            CIMObjectPath[] bProtocolControllerCOPs = new CIMObjectPath[pProtocolControllers.size()];
            for (int i = 0; i < pProtocolControllers.size(); i++)
            {
                bProtocolControllerCOPs[i] = pProtocolControllers.get(i).getProtocolController();
            }
            // Volume names are passed as null while initiator and target port WWPNs are given.
            // Paths are therefore hidden by port pairs across every controller in a single call,
            // not per volume.
            hidePaths(bProtocolControllerCOPs, pParams.getCapability(), null, pParams.getInitiatorWWPNsArray(),
                      pParams.getTargetPortWWPNs());

            // create the unmapping result elements
            for (int i = 0; i < pProtocolControllers.size(); i++)
            {
                ProtocolControllerToPrivileges bProtocolController = pProtocolControllers.get(i);
                // bStart marks where this controller's results begin, so only those entries are
                // passed on as its sub-results.
                int bStart = mNewVolumeAssignments.size();

                // Every controller gets unmapping results for all requested volume IDs, whatever
                // volumes it actually held.
                mNewVolumeAssignments.addAll(TPCConfigurationResultHelper.createUnMappingResults(bProtocolController.getPrivilegeToWWPNs(),
                                                                                                 pParams.getVolumeIDs(),
                                                                                                 cToken));

                // Called once per controller with only the entries added for that controller.
                pParams.setTPCAsyncResult(TPCResultHelper.addAsyncSubResultsSuccess(pParams.getTPCAsyncResult(),
                                                                                    new ArrayList<>(mNewVolumeAssignments.subList(bStart, mNewVolumeAssignments.size())),
                                                                                    pParams.getAPIMethodName()));
            }
        }
        finally
        {
            // The complete list, across all controllers, is traced on exit.
            mLTH.exit(mNewVolumeAssignments);
        }
        return mNewVolumeAssignments;
    }
}
