package com.ibm.tpc.disk.common.CIM;

import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.api.VolumeAssignments;
import com.ibm.tpc.disk.common.TPCResultHelper;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.ParameterHelper;
import com.ibm.tpc.disk.control.StorageConfigurationPlugin;
import com.ibm.tpc.disk.control.util.AssignStorageVolumesParameter;
import com.ibm.tpc.disk.control.util.AssignmentParameter;
import com.ibm.tpc.disk.control.util.ProtocolControllerToPrivileges;
import com.ibm.tpc.disk.control.util.StorageHardwareID;
import com.ibm.tpc.disk.control.util.TPCConfigurationResultHelper;
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;

import java.util.ArrayList;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;

/**
 * <p/>
 * <b>This class contains functions for mapping management of that providers, which connects more than one storage port to a host.</b>
 */
public class MappingManagementMultiplePortSMIS11 extends MappingManagementMultiplePort
{

    /**
     * Separate helper instance built with the same arguments; only
     * retrieveFCPortsOfProtocolController is delegated to it, so FC port lookup follows the
     * single-port SMIS11 behaviour.
     */
    private MappingManagementSMIS11 cMappingManagementSMIS11;

    /**
     * constructor for the class
     * 
     * @param pPlugin
     *            StorageConfigurationPlugin
     * @param pCIMClient
     *            CIM client wrapper
     * @param pStorageSystem
     *            storage system
     * @param pCapablities
     *            capabilities for the storage system
     * @param pStorageSystemID
     *            storage system ID
     * @param pToken
     *            control token
     */
    public MappingManagementMultiplePortSMIS11(StorageConfigurationPlugin pPlugin, CIMClientWrapper pCIMClient,
                                               CIMObjectPath pStorageSystem, CapabilityData pCapablities, String pStorageSystemID,
                                               Token pToken)
    {
        super(pPlugin, pCIMClient, pStorageSystem, pCapablities, pStorageSystemID, pToken);
        cMappingManagementSMIS11 = new MappingManagementSMIS11(pPlugin, pCIMClient, pStorageSystem, pCapablities,
                                                               pStorageSystemID, pToken);
    }

    /**
     * This method will attach or expose the paths for the given volumes in the protocol controller given by the parameter.
     * 
     * @param pProtocolController
     *            the protocol controller
     * @param pVolumeCOPs
     *            volumes add
     * @param pVolumeIDs
     *            IDs of the volumes
     * @param pDeviceNumbers
     *            Device numbers to map
     * @param pParams
     *            parameters about the request
     * @return result of attaching (mapping) the new volume
     * @throws TPCServerException
     */
    public ArrayList<VolumeAssignments> attachDevices(ProtocolControllerToPrivileges pProtocolController,
                                                      CIMObjectPath[] pVolumeCOPs, String[] pVolumeIDs,
                                                      String[] pDeviceNumbers, AssignStorageVolumesParameter pParams)
                                                                                                                     throws TPCServerException
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "attachDevices", pProtocolController, pVolumeCOPs,
                                                   pVolumeIDs, pDeviceNumbers);
        ArrayList<VolumeAssignments> mNewVolumeAssignments = new ArrayList<>();
        String[] mFCPortWWPNs = null;
        try
        {

            // An empty volume array returns an empty list before any CIM call; the finally block
            // still logs the exit. A null array would throw here.
            if (pVolumeCOPs.length <= 0)
            {
                // there are no volumes, so just return
                return mNewVolumeAssignments;
            }

            // Port WWPNs are read before exposePaths so the result elements describe the ports the
            // controller had when mapping started.
            mFCPortWWPNs = getFCPortWWPNs(pProtocolController.getProtocolController());

            String[] mDeviceNumbersParameter = pDeviceNumbers;
            // When the capability reports client-selectable device numbers (value 1), the
            // requested numbers are completed for all volumes first; otherwise the given
            // numbers are passed through unchanged.
            if (pParams.getCapability().getClntSelctblDevno() == 1)
            {
                mDeviceNumbersParameter = setDeviceNumbers(mDeviceNumbersParameter, pVolumeCOPs.length,
                                                           pProtocolController.getProtocolController());
            }
            // Initiator and target port arguments are null, so only the volume names are exposed
            // on the existing controller.
            CIMObjectPath[] mModifiedPCs = exposePaths(pParams.getCapability(),
                                                       pProtocolController.getProtocolController(),
                                                       pParams.getVolumeNamesForCOPs(pVolumeCOPs), null, null,
                                                       mDeviceNumbersParameter);

            // Subclasses may reject an unexpected set of modified controllers here by throwing,
            // which skips the result creation below.
            checkModifiedProtocolControllers(pProtocolController, mModifiedPCs);
            // Device numbers are read back from the controller after mapping, using all request
            // volumes rather than only pVolumeCOPs, so the results reflect what the array actually
            // assigned.
            String[] mDeviceNumbers = getDeviceNumbers(pProtocolController.getProtocolController(), pParams.getVolumeCOPs());

            // create the mapping result elements
            mNewVolumeAssignments.addAll(TPCConfigurationResultHelper.createMappingResults(pProtocolController.getPrivilegeToWWPNs(),
                                                                                           pVolumeIDs, mDeviceNumbers,
                                                                                           mFCPortWWPNs,
                                                                                           pProtocolController.getProtocolController(),
                                                                                           cToken));

            // The success sub-result is recorded only if every step above finished without an
            // exception.
            pParams.setTPCAsyncResult(TPCResultHelper.addAsyncSubResultsSuccess(pParams.getTPCAsyncResult(),
                                                                                mNewVolumeAssignments,
                                                                                pParams.getAPIMethodName()));
        }
        finally
        {
            mLTH.exit(mNewVolumeAssignments);
        }

        return mNewVolumeAssignments;
    }

    /**
     * This method will detach or hide the paths to the volumes in the protocol controller given by the parameter
     * 
     * @param pProtocolController
     *            the protocol controller
     * @param pVolumeCOPs
     *            volumes to detach
     * @param pVolumeIDs
     *            IDs of the volumes
     * @param pParams
     *            parameters about the request
     * @return unmapping result array
     */
    public ArrayList<VolumeAssignments> detachDevices(ProtocolControllerToPrivileges pProtocolController,
                                                      CIMObjectPath[] pVolumeCOPs, String[] pVolumeIDs,
                                                      AssignmentParameter pParams) throws TPCServerException
    {
        // Unlike attachDevices, there is no early return for an empty volume array; hidePaths is
        // still called.
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "detachDevices", pProtocolController, pVolumeCOPs,
                                                   pVolumeIDs, pParams);
        ArrayList<VolumeAssignments> mNewVolumeAssignments = new ArrayList<>();
        try
        {
            // detach volumes
            hidePaths(new CIMObjectPath[] { pProtocolController.getProtocolController() }, pParams.getCapability(),
                      pParams.getVolumeNamesForCOPs(pVolumeCOPs), null, null);

            // create the unmapping result elements
            mNewVolumeAssignments.addAll(TPCConfigurationResultHelper.createUnMappingResults(pProtocolController.getPrivilegeToWWPNs(),
                                                                                             pVolumeIDs, cToken));

            // Success is recorded only after hidePaths returned; an exception leaves the async
            // result unchanged.
            pParams.setTPCAsyncResult(TPCResultHelper.addAsyncSubResultsSuccess(pParams.getTPCAsyncResult(),
                                                                                mNewVolumeAssignments,
                                                                                pParams.getAPIMethodName()));
        }
        finally
        {
            mLTH.exit(mNewVolumeAssignments);
        }

        return mNewVolumeAssignments;
    }

    /**
     * Exactly one controller-to-privilege entry means an existing controller is reused; any other
     * count, including zero, creates a new controller. Exceptions are not declared, so failures
     * surface unchecked.
     */
    public ArrayList<VolumeAssignments> createMapping(ArrayList<ProtocolControllerToPrivileges> pProtocolControllerToPrivileges,
                                                      AssignStorageVolumesParameter pParams)
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "createMapping", pProtocolControllerToPrivileges,
                                                   pParams);

        ArrayList<VolumeAssignments> bNewVolumeAssignments = new ArrayList<>();
        try
        {
            if (pProtocolControllerToPrivileges.size() == 1)
            {
                // only one mapping => the protocol controller exists

                CIMObjectPath[] mVolumesToAttach = getVolumeCOPsWithoutProtocolController();

                // Device numbers are looked up for the volumes that still need attaching, keeping
                // them aligned with mVolumesToAttach by index.
                String[] mLUNs = getDeviceNumbersForVolumesToAttach(pParams, mVolumesToAttach);

                String[] bVolumeKeys = pParams.getVolumeIDsForCOPs(mVolumesToAttach);

                ProtocolControllerToPrivileges bProtocolController = pProtocolControllerToPrivileges.get(0);
                // map volumes to protocolcontroller
                bNewVolumeAssignments = attachDevices(bProtocolController, mVolumesToAttach, bVolumeKeys, mLUNs, pParams);

                // refresh the list of hardwareIDs, because a new hardware id may be added
                // now we have all hardware ids, which are not in the existing pc
                for (int i = 0; i < pParams.getInitiatorWWPNs().size(); i++)
                {
                    // The loop runs to getInitiatorWWPNs().size() but indexes
                    // getInitiatorWWPNsArray(); both must have the same length and order.
                    StorageHardwareID bStoHWID = new StorageHardwareID(pParams.getInitiatorWWPNsArray()[i]);
                    // WWPNs are compared ignoring case, and a hardware ID already queued is not
                    // added twice.
                    if (!ParameterHelper.listContainsStringIgnoreCase(bProtocolController.getWWPNs(),
                                                                      pParams.getInitiatorWWPNsArray()[i])
                        && !cStorageHardwareIDsWithoutProtocolController.contains(bStoHWID))
                    {
                        cStorageHardwareIDsWithoutProtocolController.add(bStoHWID);
                    }
                }

                // assign access at last, because only if all fine, the access be given
                bNewVolumeAssignments.addAll(cPlugin.getPrivilegeManagement().assignAccess(bProtocolController,
                                                                                           cStorageHardwareIDsWithoutProtocolController,
                                                                                           pParams));

                // Nothing to attach and no new hardware ID means the mapping already exists. The
                // capability check (value 1) restricts this case to arrays supporting controller
                // collections; results are then built from the existing mapping so the caller
                // still receives assignments.
                if (cStorageHardwareIDsWithoutProtocolController.size() == 0 && mVolumesToAttach.length == 0
                    && pParams.getCapability().getControllerSuppColl() == 1)
                {
                    // if pc is not new, privilege is existing and no volume has to map => that must be ok
                    // because in some environments privilege2volume is not supported, so we can't check here
                    // so add the mapping information for the existing mapping
                    bNewVolumeAssignments.addAll(TPCConfigurationResultHelper.createMappingResultsForStorageHardwareIDs(cPlugin.getMappingManagement()
                                                                                                                                .getFCPortWWPNs(bProtocolController.getProtocolController()),
                                                                                                                        new ArrayList<StorageHardwareID>(bProtocolController.getStorageHardwareIDs()),
                                                                                                                        pParams.getVolumeIDs(),
                                                                                                                        pParams.getDeviceNumbers(),
                                                                                                                        pParams,
                                                                                                                        cPlugin.getHardwareIDManagement(),
                                                                                                                        bProtocolController.getProtocolController(),
                                                                                                                        cToken));
                    // This adds a second success sub-result, covering both the attach results and
                    // the existing-mapping results in the list.
                    pParams.setTPCAsyncResult(TPCResultHelper.addAsyncSubResultsSuccess(pParams.getTPCAsyncResult(),
                                                                                        bNewVolumeAssignments,
                                                                                        pParams.getAPIMethodName()));
                }
            }
            else
            {
                // no single mapping given => create the protocol controller with the newly added hardwareIDs
                createMappingExposePathsWithoutProtocolController(pParams, bNewVolumeAssignments,
                                                                 new ArrayList<>());
            }
        }
        finally
        {
            mLTH.exit(bNewVolumeAssignments);
        }

        return bNewVolumeAssignments;

    }

    /**
     * After the base lookup, every user-given initiator not among pStorageHardwareIDs is queued in
     * cStorageHardwareIDsWithoutProtocolController for later access assignment.
     */
    public ArrayList<ProtocolControllerToPrivileges> retrieveProtocolControllersForMappings(ArrayList<StorageHardwareID> pStorageHardwareIDs,
                                                                                            ArrayList<StorageHardwareID> pStorageHardwareIDsWithoutProtocolController,
                                                                                            CIMObjectPath[] pVolumeCOPs)
                                                                                                                        throws TPCServerException
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "retrieveProtocolControllersForMappings",
                                                   pStorageHardwareIDs, pStorageHardwareIDsWithoutProtocolController,
                                                   pVolumeCOPs);

        ArrayList<ProtocolControllerToPrivileges> mPCsOfHardwareIDs = null;
        try
        {
            mPCsOfHardwareIDs = super.retrieveProtocolControllersForMappings(pStorageHardwareIDs,
                                                                             pStorageHardwareIDsWithoutProtocolController,
                                                                             pVolumeCOPs);

            // here we will check the initiators (given by user) to the that given by the array
            // if one is not contained in the array, put it into cStorageHardwareIDsWithoutProtocolController
            for (int i = 0; i < ((AssignmentParameter) cPlugin.getParams()).getInitiatorWWPNs().size(); i++)
            {
                // Created lazily, so the field may still be null when no initiators were given.
                if (cStorageHardwareIDsWithoutProtocolController == null)
                {
                    cStorageHardwareIDsWithoutProtocolController = new ArrayList<>();
                }

                // Membership uses StorageHardwareID equality on the WWPN string, which may differ
                // from the case-insensitive comparison in createMapping.
                if (!pStorageHardwareIDs.contains(new StorageHardwareID(((AssignmentParameter) cPlugin.getParams()).getInitiatorWWPNs().get(i))))
                {
                    cStorageHardwareIDsWithoutProtocolController.add(new StorageHardwareID(((AssignmentParameter) cPlugin.getParams()).getInitiatorWWPNsArray()[i]));
                }
            }
        }
        finally
        {
            mLTH.exit(mPCsOfHardwareIDs);
        }

        return mPCsOfHardwareIDs;
    }

    public ArrayList<VolumeAssignments> deleteMappings(ArrayList<ProtocolControllerToPrivileges> pProtocolControllers,
                                                       AssignmentParameter pParams,
                                                       ArrayList<StorageHardwareID> pStorageHardwareIDs)
                                                                                                        throws TPCServerException
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "deleteMappings",
                                                   pProtocolControllers, pParams, pStorageHardwareIDs);
        ArrayList<VolumeAssignments> mNewVolumeAssignments = new ArrayList<>();

        try
        {

            // Only the first controller is processed; an empty list throws
            // IndexOutOfBoundsException, and further controllers are ignored.
            ProtocolControllerToPrivileges bProtocolController = pProtocolControllers.get(0);

            // Order matters for mask-and-map: volumes are detached before access is removed, and
            // the controller is deleted last, so it is empty when deleted.
            if (pParams.getMappingMode() == AssignmentParameter.MASK_AND_MAP)
            {
                // Just remove all from volume
                ArrayList<CIMObjectPath> bAllVolumesOfPC = cPlugin.getVolumeManagement().retrieveVolumesOfProtocolController(bProtocolController.getProtocolController());

                // check the requested volumes against the volumes of the protocol controller
                CIMObjectPath[] bVolumesToDetach = checkVolumesOfPC(pParams.getVolumeCOPs(), bAllVolumesOfPC);

                // get the keys of that volumes
                String[] bVolumeKeys = pParams.getVolumeIDsForCOPs(bVolumesToDetach);

                // remove volumes from protocolcontroller
                mNewVolumeAssignments = detachDevices(bProtocolController, bVolumesToDetach, bVolumeKeys, pParams);

                // Call remove access
                cPlugin.getPrivilegeManagement().removeAccess(bProtocolController, pStorageHardwareIDs, pParams);

                // delete protocolcontroller
                deleteProtocolController(bProtocolController, pParams.getVolumeIDs(), pParams);
                return mNewVolumeAssignments;
            }
            else if (pParams.getMappingMode() == AssignmentParameter.MAP)
            {
                // Just detach volumes
                ArrayList<CIMObjectPath> bAllVolumesOfPC = cPlugin.getVolumeManagement().retrieveVolumesOfProtocolController(bProtocolController.getProtocolController());

                // check the requested volumes against the volumes of the protocol controller
                CIMObjectPath[] bVolumesToDetach = checkVolumesOfPC(pParams.getVolumeCOPs(), bAllVolumesOfPC);

                // get the keys of that volumes
                String[] bVolumeKeys = pParams.getVolumeIDsForCOPs(bVolumesToDetach);

                // remove volumes from protocolcontroller
                mNewVolumeAssignments = detachDevices(bProtocolController, bVolumesToDetach, bVolumeKeys, pParams);
                return mNewVolumeAssignments;
            }
            else if (pParams.getMappingMode() == AssignmentParameter.MASK)
            {
                // Just remove access
                mNewVolumeAssignments = cPlugin.getPrivilegeManagement().removeAccess(bProtocolController,
                                                                                      pStorageHardwareIDs, pParams);
                return mNewVolumeAssignments;
            }
            // A mapping mode other than the three handled returns an empty list without changing
            // anything.
            return mNewVolumeAssignments;
        }
        finally
        {
            mLTH.exit(mNewVolumeAssignments);
        }
    }

    /**
     * @param pProtocolController
     *            : A CIMObjectPath pointing to the ProtocolController.
     * @return a list containing the CIMInstances of the storage port, which is mapped to the given protocol controller
     */
    public ArrayList<CIMInstance> retrieveFCPortsOfProtocolController(CIMObjectPath pProtocolController)
                                                                                                        throws TPCServerException
    {
        return cMappingManagementSMIS11.retrieveFCPortsOfProtocolController(pProtocolController);
    }

}
