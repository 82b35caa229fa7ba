/*
 * Changes volume mapping on a storage system through CIM for both creating and removing mappings,
 * using the inherited exposePaths, hidePaths and lookup helpers. Removal sorts each protocol
 * controller by whether all of its volumes and all of its initiators are in the request. It then
 * hides initiators on some controllers and volumes on others, and deletes controllers left with no
 * volumes. Creation keeps only controllers reached through a requested target port, refuses or
 * warns when a controller also serves initiators outside the request, exposes the volumes on each
 * kept controller, and then exposes new paths for requested initiators that no controller covered.
 * Both paths append results to the async result held in the parameter object. The force flag
 * decides whether side effects on other initiators stop the call or only produce a message.
 */
package com.ibm.tpc.disk.common.CIM;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCMessage;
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
import com.ibm.tpc.disk.control.util.ProtocolControllerToPrivileges;
import com.ibm.tpc.disk.control.util.StorageHardwareID;
import com.ibm.tpc.disk.control.util.TPCConfigurationResultHelper;
import com.ibm.tpc.disk.discovery.CIMInstanceHelper;
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.wbem.WBEMException;

/**
 * Overrides the parent's mapping creation and removal; CIM access goes through the inherited
 * client, plugin and token fields.
 */
public class MappingManagementFUJ11 extends MappingManagementSMIS11
{

    
    //=========================================================================
    //               Constructor
    //=========================================================================

    public MappingManagementFUJ11(StorageConfigurationPlugin pPlugin, CIMClientWrapper pCIMClient, CIMObjectPath pStorageSystem, CapabilityData pCapablities, String pStorageSystemID, Token pToken)
    {
        // Passes all arguments unchanged to the parent constructor; this class adds no state of
        // its own.
        super(pPlugin, pCIMClient, pStorageSystem, pCapablities, pStorageSystemID, pToken);
        
    }
    
    //=========================================================================
    //               Public Methods
    //=========================================================================

    @Override
    public ArrayList<VolumeAssignments> deleteMappings(ArrayList<ProtocolControllerToPrivileges> pProtocolControllers, AssignmentParameter pParams, ArrayList<StorageHardwareID> pStorageHardwareIDs) throws TPCServerException
    {
        // Works in stages: classify each controller, check for collateral initiators, hide
        // initiators, hide volumes, delete emptied controllers, then build results. The entry
        // trace is paired with the exit in the finally block, so the exit is logged even when an
        // exception ends the method.
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "deleteMappings", new Object[] { pProtocolControllers, pParams, pStorageHardwareIDs });
        ArrayList <VolumeAssignments> mNewVolumeAssignments = new ArrayList <VolumeAssignments>();
        try
        {
            // Separate the SPCs
            ArrayList<CIMObjectPath> mPCForUnmapInitiators = new ArrayList<CIMObjectPath>();
            // Controllers in the unmap-initiators list keep their volumes and lose only the
            // requested initiators; controllers in this list lose volumes instead. mAllPortsInPCs
            // collects the initiator WWPNs that the chosen action would affect, for the collateral
            // check further down.
            ArrayList<CIMObjectPath> mPCwithMoreVolumes = new ArrayList<CIMObjectPath>();
            ArrayList<String> mAllPortsInPCs = new ArrayList<String>();
            ArrayList<String> mPortsToRemoveFromPCs = pParams.getInitiatorWWPNs();
            // Guards against a controller given more than once. A controller is marked only after
            // it is classified, so one skipped by a continue, or one with no volumes, is not
            // marked and is examined again if it repeats.
            ArrayList<CIMObjectPath> mAlreadyProcessedSPCs = new ArrayList<CIMObjectPath>();
            // Keyed by the controller's DeviceID; holds the volume identifiers to hide on that
            // controller when its volumes are hidden.
            HashMap <String, List <String>> hMapProtoclControllerVolumes = new HashMap <String, List <String>> ();
            
            for (int i = 0; i < pProtocolControllers.size(); i++)
            {
                CIMObjectPath mTempPCCop = pProtocolControllers.get(i).getProtocolController();
                String mPCDeviceID = (String) CIMInstanceHelper.getCIMKeyValue(mTempPCCop,
                        "DeviceID");
                if (!mAlreadyProcessedSPCs.contains(mTempPCCop))
                {

                    // Retrieve the volumes
                    ArrayList<CIMObjectPath> mVolumes = retrieveStorageVolumeCOPsOfProtocolControllerForUnit(mTempPCCop);
                    
                    // A controller with no volumes is neither classified nor marked, so it takes
                    // no part in hiding or deletion.
                    if (mVolumes != null && !mVolumes.isEmpty())
                    {
                    
                    boolean allVolumesMatch = true;

                    // Always true inside the non-empty check above; the block decides whether the
                    // request covers every volume on this controller.
                    if (mVolumes.size() >= 1)
                    {
                        // The request's volume paths are copied into a list so containsAll and
                        // contains can be used; volumes are matched by CIMObjectPath equality.
                        CIMObjectPath[] mAllVolumesToUnassign = pParams.getVolumeCOPs();
                        ArrayList<CIMObjectPath> mAllVolumesToUnassignList = new ArrayList<CIMObjectPath>();
                        
                        for (int h = 0; h < mAllVolumesToUnassign.length; h++)
                        {
                            mAllVolumesToUnassignList.add(mAllVolumesToUnassign[h]);
                        }

                        // The controller holds at least one volume outside the request, so only
                        // the requested volumes can be hidden and its initiators must stay.
                        if (!mAllVolumesToUnassignList.containsAll(mVolumes))
                        {
                            // remove only volumes
                            allVolumesMatch = false;
                            if (mVolumes.size() == 1)
                            {
                                // A single volume that is not in the request means none of the
                                // requested volumes is on this controller, so it is left alone.
                                continue;
                            }
                            else
                            {
                                boolean oneVolumeIsOnThisSPC = false;

                                for (int j = 0; j < mAllVolumesToUnassignList.size() ; j++)
                                {
                                    // Records each requested volume found on the controller by its
                                    // DeviceID key, so later hiding is limited to these. Example:
                                    // controller volumes {V1,V2,V3} and request {V2,V9} store only
                                    // V2's DeviceID.
                                    if (mVolumes.contains(mAllVolumesToUnassignList.get(j)))
                                    {
                                        oneVolumeIsOnThisSPC = true;
                                        String mVolDeviceID = (String) CIMInstanceHelper.getCIMKeyValue(mAllVolumesToUnassignList.get(j),
                                                "DeviceID");
                                        addVolumeToProtocolController(hMapProtoclControllerVolumes, mPCDeviceID, mVolDeviceID);
                                    }
                                }
                                
                                if (!oneVolumeIsOnThisSPC) 
                                {
                                    // None of the requested volumes is on this controller, so it
                                    // is skipped.
                                    continue;
                                }
                            }
                        }
                    }

                    if (allVolumesMatch)
                    {
                        // Every volume on the controller is requested, so all requested volume
                        // names are stored for it.
                        addVolumeToProtocolController(hMapProtoclControllerVolumes, mPCDeviceID, pParams.getVolumeNames());
                        ArrayList<String> mInitWWPN = pProtocolControllers.get(i).getWWPNs();
                        // If all of the controller's initiators are requested too, the mapping is
                        // removed by hiding its volumes. Otherwise only the requested initiators
                        // are hidden and the controller stays for the rest. Example: initiators
                        // {A,B} with request {A} go to the unmap list, and only A is collected.
                        if (mPortsToRemoveFromPCs.containsAll(mInitWWPN))
                        {
                            mPCwithMoreVolumes.add(mTempPCCop);
                            mAllPortsInPCs.addAll(mInitWWPN);
                        }
                        else
                        {
                            for (int j = 0; j < mInitWWPN.size() ; j++)
                            {
                                // This match ignores letter case, unlike the containsAll check
                                // above, which uses equals.
                                if (ParameterHelper.listContainsStringIgnoreCase(mPortsToRemoveFromPCs, mInitWWPN.get(j).toString()))
                                {
                                    mAllPortsInPCs.add(mInitWWPN.get(j));
                                }
                            }
                            mPCForUnmapInitiators.add(mTempPCCop);
                        }
                    }
                    else
                    {
                        // Hiding volumes on a shared controller affects all of its initiators, so
                        // all of its WWPNs are counted for the collateral check.
                        mPCwithMoreVolumes.add(mTempPCCop);
                        mAllPortsInPCs.addAll(pProtocolControllers.get(i).getWWPNs());
                    }
                    mAlreadyProcessedSPCs.add(mTempPCCop);
                }
            }
            }

            CIMObjectPath[] bProtocolControllerCOPs = new CIMObjectPath[mPCwithMoreVolumes.size()];
            for (int i = 0; i < mPCwithMoreVolumes.size(); i++)
            {
                bProtocolControllerCOPs[i] = mPCwithMoreVolumes.get(i);
            }
            
            CIMObjectPath[] bProtocolControllerCOPsForUnmap = new CIMObjectPath[mPCForUnmapInitiators.size()];
            for (int i = 0; i < mPCForUnmapInitiators.size(); i++)
            {
                bProtocolControllerCOPsForUnmap[i] = mPCForUnmapInitiators.get(i);
            }


            // True when some affected initiator is outside the request. Example: request {A} on a
            // controller with initiators {A,B} and one unrequested volume collects B, so this
            // branch is taken.
            if (!mPortsToRemoveFromPCs.containsAll(mAllPortsInPCs))
            {
                // Without force the method stops here, before anything on the system is changed.
                if (!pParams.isForce())
                {
                    ArrayList<String> mCollateralPortWWPNs = new ArrayList<String>(mAllPortsInPCs);
                    // Collateral ports are the affected ports minus the requested initiators; the
                    // exception also carries the volume IDs and names.
                    mCollateralPortWWPNs.removeAll(pParams.getInitiatorWWPNs());
                    
                    ArrayList<String> mCollateralVolumeNames = new ArrayList<String>();
                    String [] mCollateralVolumeNamesArray = pParams.getVolumeNames();
                    for (int j = 0; j < mCollateralVolumeNamesArray.length; j++)
                    {
                        mCollateralVolumeNames.add(mCollateralVolumeNamesArray[j]);
                    }
                    throw DiskMessageHelper.getTPCServerException("HWN021604E", mAllPortsInPCs, mCollateralPortWWPNs, pParams.getVolumeIDs(), mCollateralVolumeNames, mLTH);
    
                    
                }

                // All WWPNs removed from SPCs specified with warning

                TPCMessage tpcMsg = DiskMessageHelper.getTPCMessage("HWN021603W", null, null, mLTH);
                // With force the operation continues, and the warning is stored in the async
                // result kept in the parameter object.
                TPCAsyncResult mResult = pParams.getTPCAsyncResult();
                mResult.setTPCMessage(tpcMsg);
                pParams.setTPCAsyncResult(mResult);

            }

            // Each controller gets its own hidePaths call with a one-element array, passing only
            // initiator WWPNs and no volumes or target ports.
            if (bProtocolControllerCOPsForUnmap.length > 0)
            {
                // Hide the initiators on these PCs
                for (int mSPCCount = 0; mSPCCount < bProtocolControllerCOPsForUnmap.length; mSPCCount++)
                {
                    CIMObjectPath[] mTempPath = new CIMObjectPath[1];
                    mTempPath[0] = bProtocolControllerCOPsForUnmap[mSPCCount];
                    hidePaths(mTempPath, pParams.getCapability(), null, pParams.getInitiatorWWPNsArray(), null);
                }
            }
            
            if (bProtocolControllerCOPs.length > 0)
            {
                // Hide the volumes on these PCs

                for (int mSPCCount = 0; mSPCCount < bProtocolControllerCOPs.length; mSPCCount++)
                {
                    // Volumes are hidden one controller at a time so that each call uses that
                    // controller's list from the map.
                    CIMObjectPath[] mTempPath = new CIMObjectPath[1];
                    mTempPath[0] = bProtocolControllerCOPs[mSPCCount];
                    String mPCDeviceID = (String) CIMInstanceHelper.getCIMKeyValue(mTempPath[0],
                            "DeviceID");
                    String[] volumeNames = null;
                    // Falls back to all requested volume names when no entry was recorded for this
                    // DeviceID.
                    if (hMapProtoclControllerVolumes.containsKey(mPCDeviceID) && hMapProtoclControllerVolumes.get(mPCDeviceID) != null)
                    {
                        String [] tempVols = new String[hMapProtoclControllerVolumes.get(mPCDeviceID).size()];
                        volumeNames = hMapProtoclControllerVolumes.get(mPCDeviceID).toArray(tempVols);
                    }
                    else
                    {
                        volumeNames = pParams.getVolumeNames();
                    }
                    // Passes volume names and target port WWPNs but no initiators.
                    hidePaths(mTempPath, pParams.getCapability(), volumeNames , null, pParams.getTargetPortWWPNs());
                }
                

                // After hiding, each controller is queried again; a null or empty result marks it
                // for removal.
                ArrayList<CIMObjectPath> mPCsWithoutVolumes = new ArrayList<CIMObjectPath>();
                for (int i = 0; i < bProtocolControllerCOPs.length; i++)
                {
                    ArrayList<CIMInstance> mVolumes = retrieveProtocolControllerForUnit(bProtocolControllerCOPs[i]);
                    if (mVolumes == null || mVolumes.isEmpty())
                    {
                        mPCsWithoutVolumes.add(bProtocolControllerCOPs[i]);
                    }
                }
                
                CIMObjectPath[] bProtocolControllerCOPsWithoutVolumes = new CIMObjectPath[mPCsWithoutVolumes.size()];
                for (int i = 0; i < mPCsWithoutVolumes.size(); i++)
                {
                    bProtocolControllerCOPsWithoutVolumes[i] = mPCsWithoutVolumes.get(i);
                }
                
                if (bProtocolControllerCOPsWithoutVolumes.length > 0)
                {
                for (int i = 0; i < bProtocolControllerCOPsWithoutVolumes.length; i++)
                {
                    CIMObjectPath[] mTempPCs = new CIMObjectPath[1];
                    mTempPCs[0] = bProtocolControllerCOPsWithoutVolumes[i];
                    // Each requested initiator is hidden separately. A failure is only traced, so
                    // one initiator does not stop the others or the deletion below.
                    for (int j = 0; j < pParams.getInitiatorWWPNsArray().length; j++)
                    {
                        try {
                            hidePaths(mTempPCs, pParams.getCapability(), null, new String[] {pParams.getInitiatorWWPNsArray()[j]}, null);
                        } catch (TPCServerException e)
                        {
                            mLTH.traceError("Internal error: TPCServerException", e);
                        }
                    }
                    
                    // Delete the Protocol Controllers without volumes
                    try {
                        // A failed deletion is only traced; the results loop below still records
                        // success for this controller.
                        cCimClient.deleteInstance(bProtocolControllerCOPsWithoutVolumes[i], mLTH);
                    } catch (WBEMException e)
                    {
                        mLTH.traceError("Internal error: WBEMException", e);
                    }
                }
                }
            }
            
            // Builds results for each controller given: controllers whose volumes were hidden
            // report all of their privilege WWPNs, and the rest report only the requested
            // initiators. Each pass adds only its own controller's entries to the async result.
            for (int i = 0; i < pProtocolControllers.size(); i++)
            {
                ProtocolControllerToPrivileges bProtocolController = pProtocolControllers.get(i);
                int bStart = mNewVolumeAssignments.size();

                // A controller listed twice in the input gets results twice, because this loop
                // does not use the duplicate guard.
                if (mPCwithMoreVolumes.contains(bProtocolController.getProtocolController()))
                {
                    mNewVolumeAssignments.addAll(TPCConfigurationResultHelper.createUnMappingResults(
                            bProtocolController.getPrivilegeToWWPNs(),
                            pParams.getVolumeIDs(), cToken));

                }
                else
                {
                
                    mNewVolumeAssignments.addAll(TPCConfigurationResultHelper.createUnMappingResults(
                            pParams.getInitiatorWWPNsArray(),
                            pParams.getVolumeIDs(), cToken));
                }
                pParams.setTPCAsyncResult(TPCResultHelper.addAsyncSubResultsSuccess(pParams.getTPCAsyncResult(), new ArrayList<VolumeAssignments>(mNewVolumeAssignments.subList(bStart, mNewVolumeAssignments.size())), pParams.getAPIMethodName()));
            }
        }
        finally
        {
            mLTH.exit(mNewVolumeAssignments);
        }
        
        return mNewVolumeAssignments;
    }
    
    /**
     * Creates mapping to storage volumes<br>
     * <br>
     * Method to create mapping to storage volumes<br>
     * This method runs synchronous
     * 
     */
    @Override
    public ArrayList<VolumeAssignments> 
            createMapping(ArrayList<ProtocolControllerToPrivileges> pProtocolControllerToPrivileges,
                          AssignStorageVolumesParameter pParams)
    {
        // Makes three passes over the controller list: drop controllers not reached through a
        // requested target port, check for collateral initiators, then expose the volumes.
        // Initiators that no kept controller covers are handled last by the method below. The list
        // passed in is changed, because dropped controllers are removed from it.
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, 
                                                   "createMapping", new Object [] { pProtocolControllerToPrivileges, pParams });
        ArrayList<VolumeAssignments> bNewVolumeAssignments = new ArrayList <VolumeAssignments>();
        try
        {
        // Gathers the initiator WWPNs already served by a kept controller; the last step exposes
        // new paths only for requested initiators missing from this list.
        ArrayList<String> mWWPNsWithPC = new ArrayList<String>();

        String [] mTargetPorts = pParams.getTargetPortWWPNs();
        for (int i = 0; i < pProtocolControllerToPrivileges.size(); i++)
        {
            ProtocolControllerToPrivileges bProtocolController = pProtocolControllerToPrivileges.get(i);
            // Check if the target port is used
            if (mTargetPorts == null || mTargetPorts.length == 0)
            {
                // With no target ports requested, every controller is kept and its initiators
                // count as covered.
                mWWPNsWithPC.addAll(bProtocolController.getWWPNs());
                continue;
            }
            // Target ports are compared with the controller's FC ports ignoring letter case; any
            // match keeps the controller.
            String[] mFCPortsOnPC = getFCPortWWPNs(bProtocolController.getProtocolController());
            boolean wrongPC = true;

            for (int j = 0; j < mFCPortsOnPC.length; j++)
            {
                for (int k = 0; k < mTargetPorts.length; k++)
                {
                    if (mTargetPorts[k].equalsIgnoreCase(mFCPortsOnPC[j]))
                    {
                        mWWPNsWithPC.addAll(bProtocolController.getWWPNs());
                        wrongPC = false;
                        break;
                    }
                    else if (!wrongPC)
                    {
                        // After a match, the inner loop stops at the first target port that does
                        // not match. A later FC port that matches the first target port adds the
                        // controller's WWPNs again, so the list can hold duplicates.
                        break;
                    }
                }
            }
            
            if (wrongPC)
            {
                // remove Protocol Controller
                pProtocolControllerToPrivileges.remove(i);
                // Removing an entry shifts later entries down, so the index steps back to read the
                // element now in slot i. Example: [A,B,C] with B dropped at i=1 leaves [A,C], and
                // the next pass reads C at i=1.
                i--;
            }
        }
        
            
        for (int i = 0; i < pProtocolControllerToPrivileges.size(); i++)
        {
            ProtocolControllerToPrivileges bProtocolController = pProtocolControllerToPrivileges.get(i);

            // A controller that also serves initiators outside the request would give them the new
            // volumes too.
            if (!pParams.getInitiatorWWPNs().containsAll(bProtocolController.getWWPNs()))
            {
                if (!pParams.isForce())
                {
                    ArrayList<String> mCollateralPortWWPNs = new ArrayList<String>();
                    mCollateralPortWWPNs = bProtocolController.getWWPNs();
                    mCollateralPortWWPNs.removeAll(pParams.getInitiatorWWPNs());
                    ArrayList<String> mCollateralVolumeNames = new ArrayList<String>();
                    String [] mCollateralVolumeNamesArray = pParams.getVolumeNames();
                    for (int j = 0; j < mCollateralVolumeNamesArray.length; j++)
                    {
                        mCollateralVolumeNames.add(mCollateralVolumeNamesArray[j]);
                    }
                    // Thrown before any path is exposed, naming the extra initiators and the
                    // volume names.
                    throw DiskMessageHelper.getTPCServerException("HWN021606E", mCollateralPortWWPNs, mCollateralVolumeNames, mLTH);
                }
                // give a warning
                TPCMessage tpcMsg = DiskMessageHelper.getTPCMessage("HWN021605I", null, null, mLTH);
                // With force, an informational message is set and the mapping goes ahead for all
                // initiators of the controller.
                TPCAsyncResult mResult = pParams.getTPCAsyncResult();
                mResult.setTPCMessage(tpcMsg);
                pParams.setTPCAsyncResult(mResult);
            }
        }

        // all controllers are checked before the first one is changed
        for (int i = 0; i < pProtocolControllerToPrivileges.size(); i++)
        {
            ProtocolControllerToPrivileges bProtocolController = pProtocolControllerToPrivileges.get(i);
            
            // Exposes the requested volumes with the requested device numbers on this existing
            // controller, passing no initiators or target ports.
            CIMObjectPath[] mModifiedPCs = exposePaths(pParams.getCapability(), bProtocolController.getProtocolController(), 
                    pParams.getVolumeNames(), null, null, pParams.getDeviceNumbers());
            checkModifiedProtocolControllers(bProtocolController,mModifiedPCs);
            // Device numbers and FC ports are read back from the controller after exposing, so the
            // results hold what the system reports.
            String[] mDeviceNumbers = getDeviceNumbers(bProtocolController.getProtocolController(), pParams.getVolumeCOPs());
            String[] mFCPortWWPNs = getFCPortWWPNs(bProtocolController.getProtocolController());
            
            bNewVolumeAssignments.addAll(TPCConfigurationResultHelper.createMappingResults(
                    bProtocolController.getPrivilegeToWWPNs(),
                    pParams.getVolumeIDs(),
                            mDeviceNumbers, 
                            mFCPortWWPNs,
                            bProtocolController.getProtocolController(),
                    cToken));
            // The whole accumulated list is passed on each pass, so entries from earlier
            // controllers are passed again with each later one.
            pParams.setTPCAsyncResult(TPCResultHelper.addAsyncSubResultsSuccess(pParams.getTPCAsyncResult(), bNewVolumeAssignments, pParams.getAPIMethodName()));
            
        }


        // Expose paths for initiators without a protocol controller
        createMappingExposePathsWithoutProtocolController(pParams, bNewVolumeAssignments, mWWPNsWithPC);
            
        }
        finally
        {
            mLTH.exit(bNewVolumeAssignments);
        }
        return bNewVolumeAssignments;
    }

    //=========================================================================
    //               Protected Methods
    //=========================================================================

    @Override
    protected void createMappingExposePathsWithoutProtocolController(
            AssignStorageVolumesParameter pParams,
            ArrayList<VolumeAssignments> pNewVolumeAssignments,
            ArrayList<String> pWWPNsWithPC) throws TPCServerException
    {      
        // Exposes new paths, one initiator at a time, for requested initiators that no existing
        // controller covers, calling exposePaths with no controller given. Results are appended to
        // the caller's list, so the caller sees them after this returns.
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "createMappingExposePathsWithoutProtocolController", new Object [] {pParams, pNewVolumeAssignments, pWWPNsWithPC});
        try
        {
        
        ArrayList<String> mWWPNsWithoutPC = new ArrayList<String>();
        
        for (int i = 0; i < pParams.getInitiatorWWPNsArray().length; i++)
        {
            // The comparison ignores letter case, so a WWPN that differs from a covered one only
            // in case counts as covered.
            if (!ParameterHelper.listContainsStringIgnoreCase(pWWPNsWithPC, pParams.getInitiatorWWPNsArray()[i]))
            {
                mWWPNsWithoutPC.add(pParams.getInitiatorWWPNsArray()[i]);
            }
        }
        
        if (mWWPNsWithoutPC.size() != 0)
        {
            // Only logs a warning; the paths are still exposed below.
            if (pParams.isAllTargetPortsAreUsed())
            {
                String [] mMessageParameter = null;
                mLTH.logMsg("HWN025011W", mMessageParameter);
            }
            for (int j = 0; j < mWWPNsWithoutPC.size(); j++)
            {
                String [] mOneWWPN = new String [1];
                mOneWWPN[0] = mWWPNsWithoutPC.get(j);
                ArrayList<String> mOneWWPNList = new ArrayList<String>();
                mOneWWPNList.add(mWWPNsWithoutPC.get(j));
                String [] targetPorts = pParams.getTargetPortWWPNs();
                // When the capability reports two ports per view, exposePaths is called once per
                // target port with a single port. Otherwise one call carries all target ports.
                if (pParams.getCapability().getPortsPerView() == 2)
                {
                    // Run on every port

                    for (int tPortCount = 0; tPortCount < targetPorts.length; tPortCount++)
                    {
                        String [] onePort = new String[1];
                        onePort[0] = targetPorts[tPortCount];
                        CIMObjectPath [] mCreatedPCs = exposePaths(pParams.getCapability(), null, pParams.getVolumeNames(), mOneWWPN, onePort, pParams.getDeviceNumbers());

                        for (int i = 0; i < mCreatedPCs.length; i++)
                        {
                            // Null entries in the returned array are skipped.
                            if (mCreatedPCs[i] != null)
                            {
                                String[] mDeviceNumbers = getDeviceNumbers(mCreatedPCs[i], pParams.getVolumeCOPs());
                                String[] mFCPortWWPNs = getFCPortWWPNs(mCreatedPCs[i]);
                                // Hardware IDs are looked up for this one initiator, so each
                                // result set belongs to one initiator and one returned controller.
                                ArrayList<StorageHardwareID> bStorageHardwareIds = cPlugin.getHardwareIDManagement().retrieveStorageHardwareIDs(mOneWWPNList, true);
                                pNewVolumeAssignments.addAll(
                                        TPCConfigurationResultHelper.createMappingResultsForStorageHardwareIDs(
                                                mFCPortWWPNs, bStorageHardwareIds, pParams.getVolumeIDs(), 
                                                mDeviceNumbers, pParams, cPlugin.getHardwareIDManagement(),
                                                mCreatedPCs[i], cToken));
                            }
                        }

                    }
                }
                else 
                {
                    CIMObjectPath [] mCreatedPCs = exposePaths(pParams.getCapability(), null, pParams.getVolumeNames(), mOneWWPN, targetPorts, pParams.getDeviceNumbers());
                    for (int i = 0; i < mCreatedPCs.length; i++)
                    {
                        if (mCreatedPCs[i] != null)
                        {
                            String[] mDeviceNumbers = getDeviceNumbers(mCreatedPCs[i], pParams.getVolumeCOPs());
                            String[] mFCPortWWPNs = getFCPortWWPNs(mCreatedPCs[i]);
                            ArrayList<StorageHardwareID> bStorageHardwareIds = cPlugin.getHardwareIDManagement().retrieveStorageHardwareIDs(mOneWWPNList, true);
                            pNewVolumeAssignments.addAll(
                                    TPCConfigurationResultHelper.createMappingResultsForStorageHardwareIDs(
                                            mFCPortWWPNs, bStorageHardwareIds, pParams.getVolumeIDs(), 
                                            mDeviceNumbers, pParams, cPlugin.getHardwareIDManagement(),
                                            mCreatedPCs[i], cToken));
                        }
                    }
                }
                // Called once per initiator with the full list, which also holds the entries
                // createMapping added before this call.
                pParams.setTPCAsyncResult(TPCResultHelper.addAsyncSubResultsSuccess(pParams.getTPCAsyncResult(), pNewVolumeAssignments, pParams.getAPIMethodName()));
            }
        }
        }
        finally
        {
            // The exit is traced with no result because the method returns nothing.
            mLTH.exit(null);
        }

    }

    //=========================================================================
    //               Private Methods
    //=========================================================================

    private void addVolumeToProtocolController(HashMap<String, List<String>> hMap, String deviceId, String volumeName)
    {
        // Appends one volume identifier to the list kept for a controller DeviceID and creates the
        // list on first use; duplicates are kept. Example: starting from an empty map, calls with
        // V1 and then V2 for P1 leave P1 mapped to [V1, V2].
        List<String> volumes = hMap.get(deviceId);
        if (volumes == null)
        {
            volumes = new ArrayList <String>();
        }
        volumes.add(volumeName);
        // Needed for a newly created list; for an existing list it stores the same list again.
        hMap.put(deviceId, volumes);
    }

    private void addVolumeToProtocolController(HashMap<String, List<String>> hMap, String deviceId, String [] volumeName)
    {
        // Works like the single-name overload but appends every name of the array in order.
        List<String> volumes = hMap.get(deviceId);
        if (volumes == null)
        {
            volumes = new ArrayList <String>();
        }
        volumes.addAll(Arrays.asList(volumeName));
        hMap.put(deviceId, volumes);
    }

}
