/*
 * Removes and creates volume mappings on a storage system through CIM protocol controllers,
 * building on MappingManagementSMIS11. deleteMappings hands each controller to
 * deleteMappingsOnePC, which sorts controllers by whether they keep other volumes or other
 * initiators, checks for collateral ports, then hides paths in up to three rounds and deletes
 * controllers left without volumes. createMapping first works out, per controller, which requested
 * target ports are still missing. It then checks every controller for extra initiators before it
 * exposes any path, and finally passes the initiator WWPNs no controller covers to
 * createMappingExposePathsWithoutProtocolController. Both directions append VolumeAssignments to a
 * result list and record that list as success sub-results on the async result held in the
 * parameter object. When neither a controller nor a target port is given, the target ports come
 * from a database query of the subsystem's ports.
 */
package com.ibm.tpc.disk.common.CIM;

import com.ibm.tpc.ServiceUtils;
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
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;

/**
 * Overrides mapping deletion and creation from MappingManagementSMIS11 and keeps no fields of its
 * own; it works through cToken, cCimClient and cPlugin inherited from the parent.
 */
public class MappingManagementDS11 extends MappingManagementSMIS11
{
    public MappingManagementDS11(StorageConfigurationPlugin pPlugin, CIMClientWrapper pCIMClient, CIMObjectPath pStorageSystem, CapabilityData pCapablities, String pStorageSystemID, Token pToken)
    {
        super(pPlugin, pCIMClient, pStorageSystem, pCapablities, pStorageSystemID, pToken); 
    }

    /**
     * Calls deleteMappingsOnePC once per controller with a one-element list and concatenates the
     * results, so the collateral check, path hiding and controller deletion run separately for
     * each controller. An exception from one controller ends the loop, and controllers handled
     * before it stay unmapped. pStorageHardwareIDs is passed on unchanged.
     */
    @Override
    public ArrayList<VolumeAssignments> deleteMappings(
            ArrayList<ProtocolControllerToPrivileges> pProtocolControllers,
            AssignmentParameter pParams,
            ArrayList<StorageHardwareID> pStorageHardwareIDs) throws TPCServerException
    {
        // process one protocol controller at a time
        ArrayList<VolumeAssignments> mResult = new ArrayList<VolumeAssignments>();
        
        for (int i=0; i<pProtocolControllers.size(); i++)
        {
            ArrayList<ProtocolControllerToPrivileges> mSPC = new ArrayList<ProtocolControllerToPrivileges>();
            mSPC.add(pProtocolControllers.get(i));
            mResult.addAll(deleteMappingsOnePC(mSPC, pParams, pStorageHardwareIDs));
        }
        
        return mResult;
    }
    
    /**
     * Although it takes a list, deleteMappings passes one controller at a time. Controllers are
     * sorted into two groups: mPCwithMoreVolumes, on which the requested volumes are hidden for
     * the given target ports, and mPCForUnmapInitiators, from which only the requested initiators
     * are hidden. mAllPortsInPCs gathers the initiator WWPNs the unmapping touches and feeds the
     * collateral check.
     */
    public ArrayList<VolumeAssignments> deleteMappingsOnePC(
            ArrayList<ProtocolControllerToPrivileges> pProtocolControllers,
            AssignmentParameter pParams,
            ArrayList<StorageHardwareID> pStorageHardwareIDs) throws TPCServerException
    {
        // The trace entry is closed in the finally block, so exit is logged with the list built so
        // far even when an exception is thrown.
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "deleteMappingsOnePC", new Object[]
        { pProtocolControllers, pParams, pStorageHardwareIDs });

        ArrayList<VolumeAssignments> mNewVolumeAssignments = new ArrayList<VolumeAssignments>();

        try
        {
            ArrayList<CIMObjectPath> mPCForUnmapInitiators = new ArrayList<CIMObjectPath>();
            ArrayList<CIMObjectPath> mPCwithMoreVolumes = new ArrayList<CIMObjectPath>();
            ArrayList<String> mAllPortsInPCs = new ArrayList<String>();
            // The requested initiator WWPNs decide which group a controller goes into, and they
            // are also the reference list for the collateral check.
            ArrayList<String> mPortsToRemoveFromPCs = pParams.getInitiatorWWPNs();
            
            for (int i=0; i<pProtocolControllers.size(); i++)
            {
                CIMObjectPath mTempPCCop = pProtocolControllers.get(i).getProtocolController();
                // These are the volumes currently mapped through this controller. A controller
                // with none is skipped, goes into neither group, and no path is hidden on it.
                ArrayList<CIMObjectPath> mVolumes = retrieveStorageVolumeCOPsOfProtocolControllerForUnit(mTempPCCop);

                if (mVolumes == null || mVolumes.isEmpty())
                {
                    continue;
                }
                
                boolean allVolumesMatch = true;
                // With exactly one volume, the controller counts as matching without comparing
                // that volume to the request. With more volumes, all of them must be among
                // pParams.getVolumeCOPs().
                if (mVolumes.size() > 1)
                {
                    CIMObjectPath[] mAllVolumesToUnassign = pParams.getVolumeCOPs();
                    ArrayList<CIMObjectPath> mAllVolumesToUnassignList = new ArrayList<CIMObjectPath>();
                    
                    for (int h=0; h<mAllVolumesToUnassign.length; h++)
                    {
                        mAllVolumesToUnassignList.add(mAllVolumesToUnassign[h]);
                    }
                    
                    // containsAll compares with CIMObjectPath.equals. For example, a controller
                    // with volumes V1 and V2 and a request for V1 only sets allVolumesMatch to
                    // false.
                    if (!mAllVolumesToUnassignList.containsAll(mVolumes))
                    {
                        allVolumesMatch = false;
                    }
                }

                if (allVolumesMatch)
                {
                    ArrayList<String> mInitWWPN = pProtocolControllers.get(i).getWWPNs();
                    // When every initiator of the controller is being removed, the controller goes
                    // into the volume group and all its WWPNs are recorded. containsAll compares
                    // the strings exactly.
                    if (mPortsToRemoveFromPCs.containsAll(mInitWWPN))
                    {
                        mPCwithMoreVolumes.add(mTempPCCop);
                        mAllPortsInPCs.addAll(mInitWWPN);
                    }
                    else
                    {
                        // Only the controller's WWPNs that are also requested (ignoring case) are
                        // recorded, so the initiators that stay on the controller do not count as
                        // collateral. The controller goes into the initiator group.
                        for (int j=0; j<mInitWWPN.size();j++)
                        {
                            if (ParameterHelper.listContainsStringIgnoreCase(mPortsToRemoveFromPCs, mInitWWPN.get(j)))
                            {
                                mAllPortsInPCs.add(mInitWWPN.get(j));
                            }
                        }
                        mPCForUnmapInitiators.add(mTempPCCop);
                    }
                }
                else
                {
                    // The controller keeps volumes that are not being unassigned, so all its
                    // initiators are recorded and any that was not requested is reported as
                    // collateral. For example, controller WWPNs W1 and W2 with a request for W1
                    // make W2 collateral.
                    mPCwithMoreVolumes.add(mTempPCCop);
                    mAllPortsInPCs.addAll(pProtocolControllers.get(i).getWWPNs());
                }
            }

            // copy list to array:
            CIMObjectPath[] bProtocolControllerCOPs = new CIMObjectPath[mPCwithMoreVolumes.size()];
            // hidePaths takes the controllers as an array, so both groups are copied from their
            // lists.
            for (int i=0; i<mPCwithMoreVolumes.size(); i++)
            {
                bProtocolControllerCOPs[i] = mPCwithMoreVolumes.get(i);
            }
            
            CIMObjectPath[] bProtocolControllerCOPsForUnmap = new CIMObjectPath[mPCForUnmapInitiators.size()];
            for (int i=0; i<mPCForUnmapInitiators.size(); i++)
            {
                bProtocolControllerCOPsForUnmap[i] = mPCForUnmapInitiators.get(i);
            }
            
            // Step 1: check if all ports to be removed
            if (!mPortsToRemoveFromPCs.containsAll(mAllPortsInPCs))
            {
                // unmapping has collateral damage - portID / wwpns which do not have
                // a mapping to the target hardware and host volumes
                if (!pParams.isForce())
                {
                    // if not forced, throw error HWN021604E
                    ArrayList<String> mCollateralPortWWPNs = new ArrayList<String>();
                    mCollateralPortWWPNs = mAllPortsInPCs;
                    // The collateral list is the recorded WWPNs minus the requested initiators.
                    // For example, recorded W1 and W2 with request W1 gives W2.
                    mCollateralPortWWPNs.removeAll(pParams.getInitiatorWWPNs());
                    
                    ArrayList<String> mCollateralVolumeNames = new ArrayList<String>();
                    String[] mCollateralVolumeNamesArray = pParams.getVolumeNames();
                    for (int j=0; j<mCollateralVolumeNamesArray.length; j++)
                    {
                        mCollateralVolumeNames.add(mCollateralVolumeNamesArray[j]);
                    }
                    
                    // This throw comes before any hidePaths call, so without force nothing on the
                    // storage system has been changed yet.
                    throw DiskMessageHelper.getTPCServerException("HWN021604E", mAllPortsInPCs, mCollateralPortWWPNs, pParams.getVolumeIDs(), mCollateralVolumeNames, mLTH);
                }
                // if force: set warning HWN021603W
                else
                {
                    TPCMessage tpcMsg = null;
                    // With force the unmapping goes ahead. The warning is stored on the async
                    // result taken from pParams, which must not be null here.
                    tpcMsg = DiskMessageHelper.getTPCMessage("HWN021603W", null, null, mLTH);
                    // async result object
                    TPCAsyncResult mResult = pParams.getTPCAsyncResult();
                    mResult.setTPCMessage(tpcMsg);
                    pParams.setTPCAsyncResult(mResult);
                }
            }
            
            // Step 1b: hide the initiator paths on protocol controllers that keep other initiators
            if (bProtocolControllerCOPsForUnmap.length > 0)
            {
                // Only the requested initiator WWPNs are passed, with no volume names and no
                // target ports.
                hidePaths(
                        bProtocolControllerCOPsForUnmap, // protocol controller 
                        pParams.getCapability(), 
                        null,    // volume naems
                        pParams.getInitiatorWWPNsArray(), // pWWPNs
                        null);                            // target port WWPNs
            }
            
            // Step 2: invoke DS8K layer with variable number of protocol controllers
            // hidePaths
            if (bProtocolControllerCOPs.length > 0)
            {
                // The requested volumes are hidden for the given target ports on all controllers
                // of the volume group in a single call; no initiators are passed.
                hidePaths(
                        bProtocolControllerCOPs, // protocol controller
                        pParams.getCapability(), 
                        pParams.getVolumeNames(),
                        null,    // pWWPNs
                        pParams.getTargetPortWWPNs());                    // storage port PWWNs 
             
                
                // remove PC without volume mapped
                ArrayList<CIMObjectPath> mPCsWithoutVolumes = new ArrayList<CIMObjectPath>();
                for (int i=0; i<bProtocolControllerCOPs.length; i++)
                {
                    // Each controller is queried again after hiding. Those with no volume left are
                    // cleaned up below, and the others are left as they are.
                    ArrayList<CIMInstance> mVolumes = retrieveProtocolControllerForUnit(bProtocolControllerCOPs[i]);
                    if (mVolumes == null || mVolumes.isEmpty())
                    {
                        mPCsWithoutVolumes.add(bProtocolControllerCOPs[i]);
                    }
                }
                
                CIMObjectPath[] bProtocolControllerCOPsWithoutVolumes = new CIMObjectPath[mPCsWithoutVolumes.size()];
                for (int i=0; i<mPCsWithoutVolumes.size(); i++)
                {
                    bProtocolControllerCOPsWithoutVolumes[i] = mPCsWithoutVolumes.get(i);
                }
      
                
                if (bProtocolControllerCOPsWithoutVolumes.length > 0)
                {
                    // Step 3: privilege mapping 
                    // hidePaths
                    // DS8K: try to remove privilege mapping to host and ports
                    String[] mInitiatorsWWPNs = pParams.getInitiatorWWPNsArray();
                    // Each initiator is hidden in its own call and its exception is ignored, so a
                    // WWPN that is not on a controller does not stop the remaining ones.
                    for (int i=0; i<mInitiatorsWWPNs.length; i++)
                    {
                        String[] mOneWWPN = new String[1];
                        mOneWWPN[0] = mInitiatorsWWPNs[i];
                        
                        try
                        {
                            hidePaths(
                                    bProtocolControllerCOPsWithoutVolumes, // protocol controller
                                    pParams.getCapability(), 
                                    null,    // volume naems
                                    mOneWWPN, // pWWPNs
                                    pParams.getTargetPortWWPNs());                    // storage port PWWNs
                        }
                        catch (Exception e)
                        {
                            // possible error if they do not exist
                        }
                    }
                    
                    // delete the protocol controller directly
                    try
                    {
                        // One try wraps the whole loop, so the first failing delete skips the
                        // remaining controllers. The error is swallowed and the result list is
                        // still built.
                        for (int i=0; i<bProtocolControllerCOPsWithoutVolumes.length; i++)
                        {
                            cCimClient.deleteInstance(bProtocolControllerCOPsWithoutVolumes[i], mLTH);                            
                        }
                    }
                    catch (Exception e)
                    {
                        // error, PC could not be removed, cannot do much
                    }
                }
            }
            
            // Step 4: create volume assignments
            for (int i=0; i<pProtocolControllers.size(); i++)
            {
                ProtocolControllerToPrivileges bProtocolController = pProtocolControllers.get(i);
                
                // Controllers of the volume group report unmapping for the WWPNs of their own
                // privileges. All others, including controllers skipped for having no volumes,
                // report the requested initiator WWPNs.
                if (mPCwithMoreVolumes.contains(bProtocolController.getProtocolController()))
                {
                    mNewVolumeAssignments.addAll(TPCConfigurationResultHelper.
                            createUnMappingResults(bProtocolController.getPrivilegeToWWPNs(),
                                    pParams.getVolumeIDs(),
                                    cToken));
                }
                else
                {
                    mNewVolumeAssignments.addAll(TPCConfigurationResultHelper.
                            createUnMappingResults(pParams.getInitiatorWWPNsArray(),
                                    pParams.getVolumeIDs(),
                                    cToken));
                }
                // The whole list collected so far is passed on each pass, not only this
                // controller's entries.
                pParams.setTPCAsyncResult(TPCResultHelper.addAsyncSubResultsSuccess(pParams.getTPCAsyncResult(), mNewVolumeAssignments, pParams.getAPIMethodName()));
            }
        }
        finally
        {
            mLTH.exit(mNewVolumeAssignments);
        }

        return mNewVolumeAssignments;
    }

    /**
     * createMapping() creates the mapping for one or multiple protocol
     * controllers, with or without given FC ports.
     * Target ports and initiator WWPNs can be assigned mixed.
     */
    @Override
    public ArrayList<VolumeAssignments> createMapping(ArrayList<ProtocolControllerToPrivileges> pProtocolControllerToPrivileges, AssignStorageVolumesParameter pParams)
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "createMapping", new Object[]
        { pProtocolControllerToPrivileges, pParams });

        ArrayList<VolumeAssignments> bNewVolumeAssignments = new ArrayList<VolumeAssignments>();

        try
        {
            // mWWPNsWithPC collects the WWPNs counted as handled by the given controllers;
            // requested initiators missing from it are mapped at the end without a controller.
            // mTargetPortsToAddPerPC holds, at each controller's index, the target ports still
            // missing from it, or null.
            ArrayList<String> mWWPNsWithPC = new ArrayList<String>();
            String[] mTargetPorts = pParams.getTargetPortWWPNs();
            String[] mTargetPortsToAdd = null;
            ArrayList<String[]> mTargetPortsToAddPerPC = new ArrayList<String[]>();
            
            // collect all WWPNs for this set of protocol controllers
            
            // check if a list of target port is given
            // if not, map to all of them
            if (pProtocolControllerToPrivileges.size() == 0 && mTargetPorts == null)
            {
                // With no controllers and no requested target ports, every subsystem port found in
                // the database becomes the target port list. The list is also added to
                // mWWPNsWithPC and written back to pParams, where
                // createMappingExposePathsWithoutProtocolController reads it.
                mTargetPorts = getWWPNsForStorageSubsystem(pParams.getStorageSubsystem().getSubsystemId());
                mWWPNsWithPC.addAll(Arrays.asList(mTargetPorts));
                pParams.setTargetPortWWPNs(mTargetPorts);
            }
            
            for (int i=0; i<pProtocolControllerToPrivileges.size(); i++)
            {
                ProtocolControllerToPrivileges bProtocolController = pProtocolControllerToPrivileges.get(i);
                // check if some ports are given:
                String[] mFCPortsOnPC = getFCPortWWPNs(bProtocolController.getProtocolController());
                // A null placeholder is added first, so index i of mTargetPortsToAddPerPC always
                // matches controller i, even when no port is missing.
                mTargetPortsToAddPerPC.add(null);
                
                // fully covered:
                if (mFCPortsOnPC.length == 0 || mTargetPorts == null)
                {
                    // this fully covered by this PC
                    mWWPNsWithPC.addAll(bProtocolController.getWWPNs());
                }
                
                // set port list to add:
                if (mTargetPorts != null)
                {
                    ArrayList<String> mTargetPortsNotMapped = new ArrayList<String>();
                    // The list starts with all requested target ports, and each one already on the
                    // controller is removed, ignoring case. For example, a request for A, B, C
                    // with b on the controller leaves A, C.
                    mTargetPortsNotMapped.addAll(Arrays.asList(mTargetPorts));
                    
                    // check which port is already mapped
                    for (int j=0; j<mFCPortsOnPC.length; j++)
                    {
                        // check if port is in mTargetPorts which we want to map
                        for (int k=0; k<mTargetPorts.length; k++)
                        {
                            if (mTargetPorts[k].equalsIgnoreCase(mFCPortsOnPC[j]))
                            {
                                // The entry from mTargetPorts itself is removed, not the
                                // controller's spelling, so the removal matches the list element
                                // even when the case differs.
                                mTargetPortsNotMapped.remove(mTargetPorts[k]);
                            }                    
                        }
                    }
                
                    // The ports still missing on this controller are recorded per controller. A
                    // controller with nothing new keeps no port list.
                    if (mTargetPortsNotMapped != null && mTargetPortsNotMapped.size() > 0)
                    {
                        mTargetPortsToAdd = new String[mTargetPortsNotMapped.size()];
                        mTargetPortsNotMapped.toArray(mTargetPortsToAdd);
                        mTargetPortsToAddPerPC.set(i, mTargetPortsToAdd);
                    }
                    
                    // only the WWPNs reduced by the target ports, which are already mapped
                    // cover this port list.
                    mWWPNsWithPC.addAll(bProtocolController.getWWPNs()); 
                }
            }
            
            for (int i=0; i<pProtocolControllerToPrivileges.size(); i++)
            {
                ProtocolControllerToPrivileges bProtocolController = pProtocolControllerToPrivileges.get(i);
                
                // check if all WWPNs can be added:
                if (!pParams.getInitiatorWWPNs().containsAll(bProtocolController.getWWPNs()))
                {
                    // mapping has collateral damage - portID / wwpns which do not have
                    // a mapping to the target hardware and host volumes
                    if (!pParams.isForce())
                    {
                        // if not forced, throw error HWN021606E
                        // reduce list of "bad" ports by staying in PC asked ports
                        ArrayList<String> mCollateralPortWWPNs = new ArrayList<String>();
                        // Collateral ports are the controller's WWPNs that were not requested. For
                        // example, a controller with W1 and W2 and a request for W1 reports W2.
                        mCollateralPortWWPNs = bProtocolController.getWWPNs();
                        mCollateralPortWWPNs.removeAll(pParams.getInitiatorWWPNs());
                        
                        ArrayList<String> mCollateralVolumeNames = new ArrayList<String>();
                        String[] mCollateralVolumeNamesArray = pParams.getVolumeNames();
                        for (int j=0; j<mCollateralVolumeNamesArray.length; j++)
                        {
                            mCollateralVolumeNames.add(mCollateralVolumeNamesArray[j]);
                        }
                        
                        throw DiskMessageHelper.getTPCServerException("HWN021606E", mCollateralPortWWPNs, mCollateralVolumeNames, mLTH);
                    }
                    // if force: set message HWN021605I
                    else
                    {
                        TPCMessage tpcMsg = null;
                        // With force, each controller with extra initiators sets the same
                        // informational message on the async result, which must not be null.
                        tpcMsg = DiskMessageHelper.getTPCMessage("HWN021605I", null, null, mLTH);
                        // async result object
                        TPCAsyncResult mResult = pParams.getTPCAsyncResult();
                        mResult.setTPCMessage(tpcMsg);
                        pParams.setTPCAsyncResult(mResult);
                    }
                }
            }
            
            // all controllers are checked before the first one is changed
            for (int i=0; i<pProtocolControllerToPrivileges.size(); i++)
            {
                ProtocolControllerToPrivileges bProtocolController = pProtocolControllerToPrivileges.get(i);
                CIMObjectPath[] mModifiedPCs = null;
                // These are the missing ports recorded in the first loop. The entry is null when
                // the controller already has every requested port or no target ports were given.
                mTargetPortsToAdd = mTargetPortsToAddPerPC.get(i);
            
                // if the target port set contains ports, which should not be in this PC yet
                if (mTargetPortsToAdd != null && mTargetPortsToAdd.length > 0)
                {
                    // add the new paths to the PC
                    mModifiedPCs = exposePaths(
                            pParams.getCapability(), 
                            bProtocolController.getProtocolController(), // protocol controller
                            null,    // volume naems
                            null,    // pWWPNs
                            mTargetPortsToAdd,    // storage port PWWNs
                            null);
            
                    // The missing ports are exposed first, and the volumes with their device
                    // numbers in a second call. Each call's result goes through
                    // checkModifiedProtocolControllers.
                    checkModifiedProtocolControllers(bProtocolController, mModifiedPCs);
                    mModifiedPCs = exposePaths(
                            pParams.getCapability(), 
                            bProtocolController.getProtocolController(), // protocol controller
                            pParams.getVolumeNames(),
                            null,    // pWWPNs
                            null,                    // storage port PWWNs
                            pParams.getDeviceNumbers());
                    checkModifiedProtocolControllers(bProtocolController, mModifiedPCs);
                }
                else
                {
                    // DS8K: do exposePaths
                    // - add volumes to the PC
                    mModifiedPCs = exposePaths(
                            pParams.getCapability(), 
                            bProtocolController.getProtocolController(), // protocol controller
                            pParams.getVolumeNames(),
                            null,    // pWWPNs
                            null,                    // storage port PWWNs
                            pParams.getDeviceNumbers());
           
                    // - add FC ports to the PC
                    String[] mFCPortsOnPC = getFCPortWWPNs(bProtocolController.getProtocolController());
                    
                    // Ports are added only when the controller has none yet. This call's result is
                    // not checked; only mModifiedPCs from the volume call reaches
                    // checkModifiedProtocolControllers. mTargetPorts here is the requested list
                    // and may be null.
                    if (mFCPortsOnPC.length == 0)
                    {
                        // add all FC ports to this PC if none is assigned
                        // to this PC yet
                        exposePaths(
                                pParams.getCapability(), 
                                bProtocolController.getProtocolController(), // protocol controller
                                null,    // volume naems
                                null,    // pWWPNs
                                mTargetPorts,                    // storage port PWWNs
                                null
                                );
                    }
                    
                    checkModifiedProtocolControllers(bProtocolController, mModifiedPCs);
                }
                
                // retrieve device numbers for volumes in this PC
                String[] mDeviceNumbers = getDeviceNumbers(bProtocolController.getProtocolController(), pParams.getVolumeCOPs());
                // set all FC ports for this PC in the return structure
                String[] mFCPortWWPNs = getFCPortWWPNs(bProtocolController.getProtocolController());

                // create volume assignments:
                bNewVolumeAssignments.addAll(TPCConfigurationResultHelper.
                        createMappingResults(bProtocolController.getPrivilegeToWWPNs(),
                                pParams.getVolumeIDs(),
                                mDeviceNumbers,
                                mFCPortWWPNs,
                                bProtocolController.getProtocolController(),
                                cToken));
                // Device numbers and FC ports are read after exposing, so the results show the
                // controller as changed. The full list built so far is recorded as success on each
                // pass.
                pParams.setTPCAsyncResult(TPCResultHelper.addAsyncSubResultsSuccess(pParams.getTPCAsyncResult(), bNewVolumeAssignments, pParams.getAPIMethodName()));
            }
            
            // map the initiator WWPNs not covered by a protocol controller
            createMappingExposePathsWithoutProtocolController(pParams, bNewVolumeAssignments, mWWPNsWithPC);
        }
        finally
        {
            // Exit is traced with the list built so far, also when an exception leaves the method.
            mLTH.exit(bNewVolumeAssignments);
        }
        
        return bNewVolumeAssignments;
    }

    /**
     * Maps each requested initiator WWPN that no given controller covers. Each WWPN gets its own
     * exposePaths call with no controller, and results are built for every controller path that
     * call returns.
     */
    @Override
    protected void createMappingExposePathsWithoutProtocolController(AssignStorageVolumesParameter pParams,
            ArrayList<VolumeAssignments> pNewVolumeAssignments,
            ArrayList<String> pWWPNsWithPC
            ) throws TPCServerException
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "createMappingExposePathsWithoutProtocolController",
                new Object[] { pParams, pNewVolumeAssignments, pWWPNsWithPC });

        try
        {
            ArrayList<String> mWWPNsWithoutPC = new ArrayList<String>();

            for (int i = 0; i < pParams.getInitiatorWWPNsArray().length; i++)
            {
                // The comparison ignores case, so a covered entry w1 also covers a requested W1.
                if (!ParameterHelper.listContainsStringIgnoreCase(pWWPNsWithPC, pParams.getInitiatorWWPNsArray()[i]))
                {
                    mWWPNsWithoutPC.add(pParams.getInitiatorWWPNsArray()[i]);
                }
            }

            if (mWWPNsWithoutPC.size() != 0)
            {
                for (int j = 0; j < mWWPNsWithoutPC.size(); j++)
                {
                    String[] mOneWWPN = new String[1];
                    mOneWWPN[0] = mWWPNsWithoutPC.get(j);
                    ArrayList<String> mOneWWPNList = new ArrayList<String>();
                    mOneWWPNList.add(mWWPNsWithoutPC.get(j));
                    // invoke DS8K layer
                    CIMObjectPath[] mCreatedPCs = exposePaths(pParams.getCapability(),
                            null, // protocol controller
                            pParams.getVolumeNames(), mOneWWPN, // pWWPNs
                            pParams.getTargetPortWWPNs(), // storage port PWWNs
                            pParams.getDeviceNumbers());
                    // create volume assignments:
                    for (int i = 0; i < mCreatedPCs.length; i++)
                    {
                        // For each returned controller, device numbers and FC ports are read from
                        // that controller, and hardware IDs are looked up for this single WWPN
                        // only.
                        String[] mDeviceNumbers = getDeviceNumbers(mCreatedPCs[i], pParams.getVolumeCOPs());
                        String[] mFCPortWWPNs = getFCPortWWPNs(mCreatedPCs[i]);

                        // get the storage hardware ids
                        ArrayList<StorageHardwareID> bStorageHardwareIds = cPlugin.getHardwareIDManagement()
                                .retrieveStorageHardwareIDs(mOneWWPNList, true);
                        // Entries are appended to the caller's list after its own, and the async
                        // result receives the whole list each time.
                        pNewVolumeAssignments.addAll(TPCConfigurationResultHelper.createMappingResultsForStorageHardwareIDs(
                                mFCPortWWPNs, bStorageHardwareIds, pParams.getVolumeIDs(), mDeviceNumbers, pParams,
                                cPlugin.getHardwareIDManagement(), mCreatedPCs[i], cToken));
                        pParams.setTPCAsyncResult(TPCResultHelper.addAsyncSubResultsSuccess(pParams.getTPCAsyncResult(),
                                pNewVolumeAssignments, pParams.getAPIMethodName()));
                    }
                }
            }
        }
        finally
        {
            // Nothing is returned, so exit is traced with null.
            mLTH.exit(null);
        }
    }  
    
    /**
     * Returns the distinct port names of subsystem ssID from T_RES_PORT whose USAGE_RESTRICTION is
     * not 3. On a SQLException the error is traced and the names read so far are returned, so a
     * failing query yields an empty or shorter array instead of an exception.
     */
    private String[] getWWPNsForStorageSubsystem(int ssID)
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "getWWPNsForStorageSubsystem", new Object[] {new Integer(ssID) });
        
        String SQL_ALL_PORTS = 
            "SELECT DISTINCT PORT.NAME AS WWPN "
            + "FROM T_RES_PORT AS PORT " 
            + "WHERE PORT.USAGE_RESTRICTION != 3 "
			+ "AND PORT.SUBSYSTEM_ID = " + ssID;

        ArrayList<String> wwpnList = new ArrayList<String>(); 
	        
        DBConnection dbCon = null;
        DBPreparedStatement prepStmt = null;
        DBResultSet rs = null;

        try
        {
            dbCon = ServiceUtils.getConnection();
            prepStmt = dbCon.prepareStatement(SQL_ALL_PORTS);
            rs = prepStmt.executeQuery();

            while (rs.next())
            {
                wwpnList.add(rs.getString(1));
            }
        }
        catch (SQLException e)
        {
            mLTH.traceError(e.getLocalizedMessage(), e);
        }
        finally
        {
            try
            {
                // The statement is closed before the result set. One try covers both closes, so an
                // error closing the statement skips closing the result set, and close errors are
                // ignored.
                if (prepStmt != null)
                {
                    prepStmt.close();
                }
                if (rs != null)
                {
                    rs.close();
                }
            }
            catch (SQLException e)
            {
                
            }

            mLTH.exit(wwpnList);
        }
        
        // toArray fills the presized array; with no rows the result is an empty array.
        String[] result = new String[wwpnList.size()];
        return wwpnList.toArray(result);
    }
}
