package com.ibm.tpc.disk.control.util;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.CIMNames;
import com.ibm.tpc.disk.api.ExtendedVolumeAssignments;
import com.ibm.tpc.disk.api.VolumeAssignments;
import com.ibm.tpc.disk.api.WWPNCollection;
import com.ibm.tpc.disk.common.CIM.HardwareIDMangement;
import com.ibm.tpc.disk.common.TPCResultHelper;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.discovery.CIMInstanceHelper;

import java.util.ArrayList;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

/**
 * This class contains static methods for creating TPC configuration results.
 *
 */
public class TPCConfigurationResultHelper extends TPCResultHelper implements CIMNames {
    /**
     * This utility function creates the mapping results using the information found in the input
     * parameters.
     *
     * @param pPrivilegeToWWPNs The Object representing the privilege and WWPNs that the mapping
     *        operation was performed against
     * @param pVolumeIDs The volume IDs that were mapped
     * @param pDeviceNumbers The device numbers that the volume IDs were mapped as
     * @param pFCPortWWPNs The FC Port WWPNs that the mapping operation was performed against
     * @param pProtcolController The CIMObjectPath representation of the protocol controller surface
     *        for the mapping operation
     * @param pToken The instance of the Token class that represents the request
     * @return An ArrayList containing the created mapping results
     */
    public static ArrayList<VolumeAssignments> createMappingResults(ArrayList<PrivilegeToWWPNs> pPrivilegeToWWPNs, String[] pVolumeIDs, String[] pDeviceNumbers, String[] pFCPortWWPNs, CIMObjectPath pProtcolController, Token pToken) {
        LogTraceHelper mLTH = LogTraceHelper.entry(pToken, "TPCConfigurationResultHelper", "createMappingResults", new Object[] {pPrivilegeToWWPNs, pVolumeIDs, pDeviceNumbers, pFCPortWWPNs, pProtcolController, pToken});
        ArrayList<VolumeAssignments> mNewVolumeAssignments = new ArrayList<VolumeAssignments>();
        try {
            //Loop through all privileges
            for (int bPrivilegeLoop = 0; bPrivilegeLoop < pPrivilegeToWWPNs.size(); bPrivilegeLoop++) {
                PrivilegeToWWPNs bPrivilegeToWWPN = pPrivilegeToWWPNs.get(bPrivilegeLoop);
                ArrayList<StorageHardwareID> bStorageHardwareIDs = bPrivilegeToWWPN.getStorageHardwareIDs();
                // Standalone hardware IDs are added before collection members for each privilege,
                // so results keep that order within each privilege.
                mNewVolumeAssignments.addAll(createExtendedVolumeAssignmentsForStorageHardwareID(pVolumeIDs, pDeviceNumbers, pFCPortWWPNs, bStorageHardwareIDs, pProtcolController, pToken));
                ArrayList<HardwareIDCollection> bHardwareIDCollections = bPrivilegeToWWPN.getHardwareIDCollections();
                mNewVolumeAssignments.addAll(createExtendedVolumeAssignmentsForHardwareIDCollections(pVolumeIDs, pDeviceNumbers, pFCPortWWPNs, bHardwareIDCollections, pToken));
            }
        }
        finally {
            // The exit trace runs even when an exception propagates, and it logs whatever was
            // built up to that point.
            mLTH.exit(mNewVolumeAssignments);
        }

        return mNewVolumeAssignments;
    }

    /**
     * This utility function creates the mapping results for the given storageHardwareIDs. If the
     * controller supports collections, the storageHardwareIDs that belong to a collection are
     * reported through their collection.
     */
    public static ArrayList<VolumeAssignments> createMappingResultsForStorageHardwareIDs(String[] pFCPortWWPNs, ArrayList<StorageHardwareID> pStorageHardwareIDs, String[] pVolumeIDs, String[] pDeviceNumbers, AssignmentParameter pParams, HardwareIDMangement pHardwareIDMangement, CIMObjectPath pProtcolController, Token pToken) {
        LogTraceHelper mLTH = LogTraceHelper.entry(pToken, "TPCConfigurationResultHelper", "createMappingResultsForStorageHardwareIDs", new Object[] {pFCPortWWPNs, pStorageHardwareIDs, pVolumeIDs, pDeviceNumbers, pParams, pHardwareIDMangement, pProtcolController, pToken});
        ArrayList<VolumeAssignments> mNewVolumeAssignments = new ArrayList<VolumeAssignments>();
        try {
            //Retrieve the Hardware Collection IDs for the wwpns
            ArrayList<StorageHardwareID> bStorageHardwareIdsForResult = pStorageHardwareIDs;
            // The value 1 marks a controller that supports hardware ID collections. For any other
            // value, every hardware ID is reported on its own, with no collection.
            if (pParams.getCapability().getControllerSuppColl() == 1) {
                ArrayList<StorageHardwareID> bHWIDsWithoutCollection = new ArrayList<StorageHardwareID>();
                // The second argument is an output parameter. It is filled with the hardware IDs
                // that belong to no collection.
                ArrayList<HardwareIDCollection> bHWIDCollections = pHardwareIDMangement.retrieveCollectionsForStorageHardwareIDs(pStorageHardwareIDs, bHWIDsWithoutCollection);
    
                // If no collections came back, the full input list is kept, and no hardware ID is
                // reported twice or dropped.
                if (!bHWIDCollections.isEmpty()) {
                    bStorageHardwareIdsForResult = bHWIDsWithoutCollection;
                    mNewVolumeAssignments.addAll(createExtendedVolumeAssignmentsForHardwareIDCollections(pVolumeIDs, pDeviceNumbers, pFCPortWWPNs, bHWIDCollections, pToken));
                }
            }
            // The hardware IDs already reported through a collection are excluded here, so each
            // initiator appears once, either with its collection or on its own.
            mNewVolumeAssignments.addAll(createExtendedVolumeAssignmentsForStorageHardwareID(pVolumeIDs, pDeviceNumbers, pFCPortWWPNs, bStorageHardwareIdsForResult, pProtcolController, pToken));
            
        }
        finally {
            mLTH.exit(mNewVolumeAssignments);
        }

        return mNewVolumeAssignments;
    }

    /**
     * This utility function creates extended volume assignments using the information found in the
     * input parameters.
     *
     * @param pVolumeIDs The volume IDs that were mapped
     * @param pDeviceNumbers The device numbers that the volume IDs were mapped as
     * @param pFCPortWWPNs The FC Port WWPNs that the mapping operation was performed against
     * @param pHardwareIDCollections The ArrayList containing the HardwareIDCollection objects that
     *        the mapping operation was performed against
     * @param pToken The instance of the Token class that represents the request
     * @return An ArrayList containing the extended volume assignments
     */
    public static ArrayList<ExtendedVolumeAssignments> createExtendedVolumeAssignmentsForHardwareIDCollections(String[] pVolumeIDs, String[] pDeviceNumbers, String[] pFCPortWWPNs, ArrayList<HardwareIDCollection> pHardwareIDCollections, Token pToken) {
        LogTraceHelper mLTH = LogTraceHelper.entry(pToken, "TPCConfigurationResultHelper", "createExtendedVolumeAssignmentsForHardwareIDCollections", new Object[] {pVolumeIDs, pDeviceNumbers, pFCPortWWPNs, pHardwareIDCollections, pToken});
        ArrayList<ExtendedVolumeAssignments> mNewVolumeAssignments = new ArrayList<ExtendedVolumeAssignments>();
        try {
            for (int bHWIDLoop = 0; bHWIDLoop < pHardwareIDCollections.size(); bHWIDLoop++) {
                HardwareIDCollection bHardwareIDCollection = pHardwareIDCollections.get(bHWIDLoop);
    
                // Results are produced per member hardware ID, not per collection. A collection
                // with 3 IDs and 2 volumes yields 6 assignments, all sharing one collection
                // object.
                for (int bCollectionLoop = 0; bCollectionLoop < bHardwareIDCollection.getStorageHardwareIDs().size(); bCollectionLoop++) {
                    // A fresh WWPNCollection is built for each member even though the values come
                    // from the same collection instance.
                    WWPNCollection bWWPNCollection = new WWPNCollection();
                    bWWPNCollection.setCaption((String) CIMInstanceHelper.getCIMProperyValue(bHardwareIDCollection.getHardwareIDCollectionInstance(), "Caption"));
                    bWWPNCollection.setID((String) CIMInstanceHelper.getCIMProperyValue(bHardwareIDCollection.getHardwareIDCollectionInstance(), "InstanceID"));
                    bWWPNCollection.setMaxPathCount((String) CIMInstanceHelper.getCIMProperyValue(bHardwareIDCollection.getHardwareIDCollectionInstance(), "MaxPathCount"));
                    bWWPNCollection.setName((String) CIMInstanceHelper.getCIMProperyValue(bHardwareIDCollection.getHardwareIDCollectionInstance(), "ElementName"));
                    bWWPNCollection.setOperationalStatus((String) CIMInstanceHelper.getCIMProperyValue(bHardwareIDCollection.getHardwareIDCollectionInstance(), "OperationalStatus"));
                    bWWPNCollection.setPathCount((String) CIMInstanceHelper.getCIMProperyValue(bHardwareIDCollection.getHardwareIDCollectionInstance(), "PathCount"));
                    StorageHardwareID bStorageHardwareID = bHardwareIDCollection.getStorageHardwareIDs().get(bCollectionLoop);
    
                    for (int bVolumeLoop = 0; bVolumeLoop < pVolumeIDs.length; bVolumeLoop++) {
                        String bVolumeID = pVolumeIDs[bVolumeLoop];
                        ExtendedVolumeAssignments bNewVolumeAssignment = new ExtendedVolumeAssignments();
                        bNewVolumeAssignment.setCaption((String) CIMInstanceHelper.getCIMProperyValue(bStorageHardwareID.getStorageHardwareIDInstance(), "Caption"));
                        bNewVolumeAssignment.setId((String) CIMInstanceHelper.getCIMProperyValue(bStorageHardwareID.getStorageHardwareIDInstance(), "InstanceID"));
                        // IDType is read as a CIM UnsignedInteger16. If the property is absent or
                        // has another type, the cast or intValue() call throws.
                        bNewVolumeAssignment.setIdType(new Integer(((UnsignedInteger16) CIMInstanceHelper.getCIMProperyValue(bStorageHardwareID.getStorageHardwareIDInstance(), "IDType")).intValue()));
                        bNewVolumeAssignment.setName((String) CIMInstanceHelper.getCIMProperyValue(bStorageHardwareID.getStorageHardwareIDInstance(), "ElementName"));
                        bNewVolumeAssignment.setCollection(bWWPNCollection);
                        bNewVolumeAssignment.setStorageID(bStorageHardwareID.getWWPN());
                        bNewVolumeAssignment.setStorageVolumeID(bVolumeID);
                        bNewVolumeAssignment.setSubsystemPorts(pFCPortWWPNs);
                        // pDeviceNumbers is indexed by volume position. It must be at least as
                        // long as pVolumeIDs, or this line throws ArrayIndexOutOfBoundsException.
                        bNewVolumeAssignment.setVolumeDeviceNumber(pDeviceNumbers[bVolumeLoop]);
                        mNewVolumeAssignments.add(bNewVolumeAssignment);
                    }
                }
            }
        }
        finally {
            mLTH.exit(mNewVolumeAssignments);
        }
        
        return mNewVolumeAssignments;
    }

    /**
     * This utility function creates extended volume assignments using the information found in the
     * input parameters.
     *
     * @param pVolumeIDs The volume IDs that were mapped
     * @param pDeviceNumbers The device numbers that the volume IDs were mapped as
     * @param pFCPortWWPNs The FC Port WWPNs that the mapping operation was performed against
     * @param pStorageHardwareIDs The ArrayList containing the StorageHardwareID objects that the
     *        mapping operation was performed against
     * @param pProtcolController The CIMObjectPath representation of the protocol controller surface
     * @param pToken The instance of the Token class that represents the request
     * @return An ArrayList containing the extended volume assignments
     */
    public static ArrayList<ExtendedVolumeAssignments> createExtendedVolumeAssignmentsForStorageHardwareID(String[] pVolumeIDs, String[] pDeviceNumbers, String[] pFCPortWWPNs, ArrayList<StorageHardwareID> pStorageHardwareIDs, CIMObjectPath pProtcolController, Token pToken) {
        LogTraceHelper mLTH = LogTraceHelper.entry(pToken, "TPCConfigurationResultHelper", "createExtendedVolumeAssignmentsForStorageHardwareID", new Object[] {pVolumeIDs, pDeviceNumbers, pFCPortWWPNs, pStorageHardwareIDs, pProtcolController, pToken});
        
        ArrayList<ExtendedVolumeAssignments> mNewVolumeAssignments = new ArrayList<ExtendedVolumeAssignments>();
        try {
            for (int bHWIDLoop = 0; bHWIDLoop < pStorageHardwareIDs.size(); bHWIDLoop++) {
                StorageHardwareID bStorageHardwareID = pStorageHardwareIDs.get(bHWIDLoop);
    
                for (int bVolumeLoop = 0; bVolumeLoop < pVolumeIDs.length; bVolumeLoop++) {
                    String bVolumeID = pVolumeIDs[bVolumeLoop];
                    ExtendedVolumeAssignments bNewVolumeAssignment = new ExtendedVolumeAssignments();
                    bNewVolumeAssignment.setCaption((String) CIMInstanceHelper.getCIMProperyValue(bStorageHardwareID.getStorageHardwareIDInstance(), "Caption"));
                    bNewVolumeAssignment.setId((String) CIMInstanceHelper.getCIMProperyValue(bStorageHardwareID.getStorageHardwareIDInstance(), "InstanceID"));
                    bNewVolumeAssignment.setIdType(new Integer(((UnsignedInteger16) CIMInstanceHelper.getCIMProperyValue(bStorageHardwareID.getStorageHardwareIDInstance(), "IDType")).intValue()));
                    bNewVolumeAssignment.setName((String) CIMInstanceHelper.getCIMProperyValue(bStorageHardwareID.getStorageHardwareIDInstance(), "ElementName"));
                    // A null collection marks an assignment made directly to the hardware ID, as
                    // opposed to through a collection.
                    bNewVolumeAssignment.setCollection(null);
                    bNewVolumeAssignment.setStorageID(bStorageHardwareID.getWWPN());
                    bNewVolumeAssignment.setStorageVolumeID(bVolumeID);
                    bNewVolumeAssignment.setSubsystemPorts(pFCPortWWPNs);
                    // As in the collection case, pDeviceNumbers[i] is the device number for
                    // pVolumeIDs[i], and the array may not be shorter than pVolumeIDs.
                    bNewVolumeAssignment.setVolumeDeviceNumber(pDeviceNumbers[bVolumeLoop]);
                    // pProtcolController must not be null, because toString() is called on it for
                    // every assignment.
                    bNewVolumeAssignment.setProtocolControllerCOP(pProtcolController.toString());
                    mNewVolumeAssignments.add(bNewVolumeAssignment);
                }
            }
        }
        finally {
            mLTH.exit(mNewVolumeAssignments);
        }
        
        return mNewVolumeAssignments;

    }

    /**
     * This utility function creates the unmapping results using the information found in the input
     * parameters.
     *
     * @param pPrivilegeToWWPNs The Object representing the privilege and WWPNs that the unmapping
     *        operation was performed against
     * @param pVolumeIDs The volume IDs that were unmapped
     * @param pToken The instance of the Token class that represents the request
     * @return An ArrayList containing the created unmapping results
     */
    public static ArrayList<VolumeAssignments> createUnMappingResults(ArrayList<PrivilegeToWWPNs> pPrivilegeToWWPNs, String[] pVolumeIDs, Token pToken) {
        LogTraceHelper mLTH = LogTraceHelper.entry(pToken, "TPCConfigurationResultHelper", "createUnMappingResults", new Object[] {pPrivilegeToWWPNs, pVolumeIDs, pToken});
        ArrayList<VolumeAssignments> mNewVolumeAssignments = new ArrayList<VolumeAssignments>();
        try {
    
            //Loop through all privileges
            for (int bPrivilegeLoop = 0; bPrivilegeLoop < pPrivilegeToWWPNs.size(); bPrivilegeLoop++) {
                PrivilegeToWWPNs bPrivilegeToWWPN = pPrivilegeToWWPNs.get(bPrivilegeLoop);
    
                // This follows the same order as mapping: standalone hardware IDs first, then
                // collection members, for each privilege.
                mNewVolumeAssignments.addAll(createVolumeAssignmentsForStorageHardwareIDs(pVolumeIDs, bPrivilegeToWWPN.getStorageHardwareIDs(), pToken));
                mNewVolumeAssignments.addAll(createVolumeAssignmentsForHardwareIDCollections(pVolumeIDs, bPrivilegeToWWPN.getHardwareIDCollections(), pToken));
    
            }
        }
        finally {
            mLTH.exit(mNewVolumeAssignments);
        }

        return mNewVolumeAssignments;
    }

    /**
     * This utility function creates the unmapping results using the information found in the input
     * parameters.
     *
     * @param pWWPNs The WWPNs that the unmapping operation was performed against
     * @param pVolumeIDs The volume IDs that were unmapped
     * @param pToken The instance of the Token class that represents the request
     * @return An ArrayList containing the created unmapping results
     */
    public static ArrayList<VolumeAssignments> createUnMappingResults(String[] pWWPNs, String[] pVolumeIDs, Token pToken) {
        LogTraceHelper mLTH = LogTraceHelper.entry(pToken, "TPCConfigurationResultHelper", "createUnMappingResults", new Object[] {pWWPNs, pVolumeIDs, pToken});
        ArrayList<VolumeAssignments> mNewVolumeAssignments = new ArrayList<VolumeAssignments>();
        try {
            // The result is the cross product of WWPNs and volumes, WWPN-major. For example, 2
            // WWPNs and 3 volumes give 6 results.
            for (int bWWPNLoop = 0; bWWPNLoop < pWWPNs.length; bWWPNLoop++) {
                for (int bVolLoop = 0; bVolLoop < pVolumeIDs.length; bVolLoop++) {
                    VolumeAssignments bNewVolumeAssignment = new VolumeAssignments();
                    // Every unmapping result is given ID type 2, whatever kind of hardware ID it
                    // came from. The same holds in createVolumeAssignmentsForStorageHardwareIDs.
                    bNewVolumeAssignment.setIdType(new Integer(2));
                    bNewVolumeAssignment.setStorageID(pWWPNs[bWWPNLoop]);
                    bNewVolumeAssignment.setStorageVolumeID(pVolumeIDs[bVolLoop]);
                    mNewVolumeAssignments.add(bNewVolumeAssignment);
                }
            }
        }
        finally {
            mLTH.exit(mNewVolumeAssignments);
        }
        
        return mNewVolumeAssignments;
    }

    /**
     * This utility function creates the volume assignments for the hardwareIDCollections. It is
     * assumed that these objects represent things that were unmapped during the unmapping
     * operation.
     *
     * @param pVolumeIDs The volume IDs contained on the objects that were unmapped
     * @param pHardwareIDCollections The hardwareIDCollections that will be used to construct the
     *        volume assignments
     * @param pToken The instance of the Token class that represents the request
     * @return The volume assignments for the hardwareIDCollectionS
     */
    public static ArrayList<VolumeAssignments> createVolumeAssignmentsForHardwareIDCollections(String[] pVolumeIDs, ArrayList<HardwareIDCollection> pHardwareIDCollections, Token pToken) {
        LogTraceHelper mLTH = LogTraceHelper.entry(pToken, "TPCConfigurationResultHelper", "createVolumeAssignmentsForHardwareIDCollections",  new Object[] {pVolumeIDs, pHardwareIDCollections, pToken});
        ArrayList<VolumeAssignments> mVolumeAssignments = new ArrayList<VolumeAssignments>();
        try {
            for (int i = 0; i < pHardwareIDCollections.size(); i++) {
                HardwareIDCollection bHardwareIDCollection = pHardwareIDCollections.get(i);
                // Collections are flattened to their member hardware IDs, so unmapping results
                // carry no collection information.
                mVolumeAssignments.addAll(createVolumeAssignmentsForStorageHardwareIDs(pVolumeIDs, bHardwareIDCollection.getStorageHardwareIDs(), pToken));
            }        
        }
        finally {
            mLTH.exit(mVolumeAssignments);
        }
        
        return mVolumeAssignments;
    }

    /**
     * This utility function creates the volume assignments for the storageHardwareIDs. It is
     * assumed that these objects represent things that were unmapped/masked during the
     * unmapping/unmasking operation.
     *
     * @param pVolumeIDs The volume IDs contained on the objects that were unmapped/unmasked
     * @param pStorageHardwareIDs The storageHardwareIDS that will be used to construct the volume
     *        assignments
     * @param pToken The instance of the Token class that represents the request
     * @return The volume assignments for the storageHardwareIDs
     */
    public static ArrayList<VolumeAssignments> createVolumeAssignmentsForStorageHardwareIDs(String[] pVolumeIDs, ArrayList<StorageHardwareID> pStorageHardwareIDs, Token pToken) {
        LogTraceHelper mLTH = LogTraceHelper.entry(pToken, "TPCConfigurationResultHelper", "createVolumeAssignmentsForStorageHardwareIDs", new Object[] {pVolumeIDs, pStorageHardwareIDs, pToken});
        ArrayList<VolumeAssignments> mNewVolumeAssignments = new ArrayList<VolumeAssignments>();
        try {
            for (int bHWIDLoop = 0; bHWIDLoop < pStorageHardwareIDs.size(); bHWIDLoop++) {
                StorageHardwareID bStorageHardwareID = pStorageHardwareIDs.get(bHWIDLoop);
    
                for (int bVolumeLoop = 0; bVolumeLoop < pVolumeIDs.length; bVolumeLoop++) {
                    String bVolumeID = pVolumeIDs[bVolumeLoop];
                    VolumeAssignments bNewVolumeAssignment = new VolumeAssignments();
                    bNewVolumeAssignment.setIdType(new Integer(2));
                    bNewVolumeAssignment.setStorageID(bStorageHardwareID.getWWPN());
                    bNewVolumeAssignment.setStorageVolumeID(bVolumeID);
                    mNewVolumeAssignments.add(bNewVolumeAssignment);
                }
            }
        }
        finally {
            mLTH.exit(mNewVolumeAssignments);
        }
        
        return mNewVolumeAssignments;
    }

    /**
     * This utility function creates a array list of empty mappings results. This is generally used
     * for providing an array list of empty results for a failed mapping operation.
     *
     * @param pVolumeIDs The volume IDs that were being mapped
     * @param pWWPNs The WWPNs that the mapping operation was performed against
     * @param pToken The instance of the Token class that represents the request
     * @return An arraylist of VolumeAssignments containing the volume ID and WWPN, but no
     *         subsystem-specific mapping information, for each combination of volume ID and WWPN.
     */
    public static ArrayList createEmptyMappingResults(String[] pVolumeIDs, String[] pWWPNs, Token pToken) {
        LogTraceHelper mLTH = LogTraceHelper.entry(pToken, "TPCConfigurationResultHelper", "createEmptyMappingResults", new Object[] {pVolumeIDs, pWWPNs, pToken});
        ArrayList mNewVolumeAssignments = new ArrayList();
        try {    
            // ExtendedVolumeAssignments objects are used even though the list is untyped, so
            // callers can treat each entry as either type. Only the volume ID and storage ID are
            // set.
            for (int bHWIDLoop = 0; bHWIDLoop < pWWPNs.length; bHWIDLoop++) {
                for (int bVolumeLoop = 0; bVolumeLoop < pVolumeIDs.length; bVolumeLoop++) {
                    ExtendedVolumeAssignments bNewVolumeAssignment = new ExtendedVolumeAssignments();
                    bNewVolumeAssignment.setStorageVolumeID(pVolumeIDs[bVolumeLoop]);
                    bNewVolumeAssignment.setStorageID(pWWPNs[bHWIDLoop]);
                    mNewVolumeAssignments.add(bNewVolumeAssignment);
                }
            }
        }
        finally {
            mLTH.exit(mNewVolumeAssignments);
        }
        
        return mNewVolumeAssignments;
    }

    /**
     * This utility function creates a array list of empty mappings results for the mappings that
     * are missing from the existing results and creates a TPC message for each mapping. The array
     * list of empty results is generally used for re-creating mapping results for a failed mapping
     * operation.
     *
     * @param pAsyncResults The TPCAsyncResult whose sub results hold the existing mappings.
     * @param pVolumeIDs The Volume IDs that exist in the mapping that did not fail.
     * @param pWWPNs The WWPNs that exist in the mapping that did not fail.
     * @param pStorageSubsystemID The ID of the storage subsystem
     * @param pMessageIDSuccess A TPC message ID for each successful mapping.
     * @param pMessageIDFailure A TPC message ID for each failed mapping.
     * @param pToken The instance of the Token class that represents the request
     * @return An arraylist of ExtendedVolumeAssignments containing the volume ID and WWPN, but no
     *         subsystem-specific mapping information, for each new mapping.
     */
    public static ArrayList<VolumeAssignments> createEmptyMappingResultsForMissingMappings(TPCAsyncResult pAsyncResults, String[] pVolumeIDs, String[] pWWPNs, String pStorageSubsystemID, String pMessageIDSuccess, String pMessageIDFailure, Token pToken) {
        LogTraceHelper mLTH = LogTraceHelper.entry(pToken, "TPCConfigurationResultHelper", "createEmptyMappingResultsForMissingMappings", new Object[]{pVolumeIDs, pWWPNs, pStorageSubsystemID, pMessageIDSuccess, pMessageIDFailure, pToken});
        ArrayList<VolumeAssignments> mNewVolumeAssignments = new ArrayList<VolumeAssignments>();
        try {
            // The sub results are assumed to all be VolumeAssignments. Any other type makes
            // toArray throw ArrayStoreException.
            VolumeAssignments[] mExistingResults = TPCResultHelper.getSubResults(pAsyncResults).toArray(new VolumeAssignments[0]);
            for (int bWWPNLoop = 0; bWWPNLoop < pWWPNs.length; bWWPNLoop++) {
                for (int bVolumeLoop = 0; bVolumeLoop < pVolumeIDs.length; bVolumeLoop++) {
                    boolean bFound = false;
                    // The scan does not stop at the first match. Duplicate existing results for
                    // one pair each emit a success message, while still counting as a single found
                    // mapping.
                    for(int i=0; i<mExistingResults.length; i++) {
                        // WWPNs and volume IDs are compared case-insensitively. An existing result
                        // with a null storage or volume ID throws NullPointerException.
                        if (mExistingResults[i].getStorageID().equalsIgnoreCase(pWWPNs[bWWPNLoop]) && 
                                mExistingResults[i].getStorageVolumeID().equalsIgnoreCase(pVolumeIDs[bVolumeLoop])) {
                            bFound = true;
                            //Message about the fully successful mapping
                            DiskMessageHelper.getTPCMessage(pMessageIDSuccess, pVolumeIDs[bVolumeLoop], pStorageSubsystemID, pWWPNs[bWWPNLoop], mLTH);
                        }
                    }
                    //Only if the mapping given as input was not found in the existing results is the mapping considered to have failed.
                    if (!bFound) {
                        ExtendedVolumeAssignments bNewVolumeAssignment = new ExtendedVolumeAssignments(); 
                        bNewVolumeAssignment.setStorageVolumeID(pVolumeIDs[bVolumeLoop]);
                        bNewVolumeAssignment.setStorageID(pWWPNs[bWWPNLoop]);
                        mNewVolumeAssignments.add(bNewVolumeAssignment);
                        //Message about the failed mapping
                        DiskMessageHelper.getTPCMessage(pMessageIDFailure, pVolumeIDs[bVolumeLoop], pStorageSubsystemID, pWWPNs[bWWPNLoop], mLTH);
                    }
                }
            }
        }
        finally {
            mLTH.exit(mNewVolumeAssignments);
        }
        return mNewVolumeAssignments;
    }

    /**
     * This utility function is called when a mapping failed somewhere in the middle of the
     * operation. It is meant to be used to create data for the mapping that was able to complete
     * before the failure. The result data is added to an array list.
     *
     * @param pProtocolController The ProtocolControllerToPrivileges object that represents the
     *        protocol controller and privilege information that a mapping was attempted to
     * @param pParams The AssignmentParameter object that contains information about the mapping
     * @param pNewExtendedVolumeAssignments An ArrayList of ExtendedVolumeAssignments where the new
     *        result information should be added
     * @param pNumberOfSuccessfullyProcessedVolumes The number of volumes that successfully processed
     *        before the mapping failed
     * @param pVolumeIDs The volume IDs involved in the failed mapping
     * @param pDeviceNumbers The device numbers that the volume IDs were mapped as
     * @param pFCPortWWPNs The FC Port WWPNs that the mapping operation was performed against
     * @param pEx The TPCServerException that is associated with the mapping failure
     * @param pToken The instance of the Token class that represents the request
     */
    public static void processPartialMappingFailure(ProtocolControllerToPrivileges pProtocolController, AssignmentParameter pParams, ArrayList pNewExtendedVolumeAssignments, int pNumberOfSuccessfullyProcessedVolumes, String[] pVolumeIDs, String[] pDeviceNumbers, String[] pFCPortWWPNs, TPCServerException pEx, Token pToken) {
        LogTraceHelper mLTH = LogTraceHelper.entry(pToken, "TPCConfigurationResultHelper", "processPartialMappingFailure", new Object[]{pProtocolController, pParams, new Integer(pNumberOfSuccessfullyProcessedVolumes), pVolumeIDs, pDeviceNumbers, pFCPortWWPNs, pEx, pToken});
        try {
            // Negative counts are clamped to zero, giving an empty array; the loop below then runs
            // zero times, so nothing throws and no volumes are reported as mapped.
            String[] bVolumesAttached = new String[Math.max(pNumberOfSuccessfullyProcessedVolumes, 0)];
            int bCursor = 0;
            // Only the first pNumberOfSuccessfullyProcessedVolumes volume IDs are copied, on the
            // rule that volumes are processed in array order. A count larger than
            // pVolumeIDs.length throws ArrayIndexOutOfBoundsException.
            for (int j = 0; j < pNumberOfSuccessfullyProcessedVolumes; j++) {
                bVolumesAttached[bCursor] = pVolumeIDs[j];
                bCursor++;
            }
            // pDeviceNumbers is passed whole, not trimmed to the successful count. Device number i
            // still lines up with volume i because the downstream loops index both arrays by the
            // same volume position.
            ArrayList bNewVolumeAssignments = TPCConfigurationResultHelper.createMappingResults(pProtocolController.getPrivilegeToWWPNs(), bVolumesAttached, pDeviceNumbers, pFCPortWWPNs, pProtocolController.getProtocolController(), pToken);
            // The whole result list is added as a single element, so pNewExtendedVolumeAssignments
            // ends up holding lists rather than individual assignments.
            pNewExtendedVolumeAssignments.add(bNewVolumeAssignments);
            // The partial results are recorded on the async result as a success. A caller that
            // also reports the failure must not add these same assignments again.
            pParams.setTPCAsyncResult(TPCResultHelper.addAsyncSubResultsSuccess(pParams.getTPCAsyncResult(), bNewVolumeAssignments, pParams.getAPIMethodName()));
        }
        finally {
            mLTH.exit(null);
        }
    }

    /**
     * This utility function is called when a masking failed somewhere in the middle of the
     * operation. It is meant to be used to create data for the masking that was able to complete
     * before the failure. The result data is added to an array list.
     *
     * @param pStorageHardwareIDs The ArrayList of StorageHardwareID objects represent the
     *        initiators that were masked during the operation
     * @param pParams The AssignmentParameter object that contains information about the masking
     * @param pNewExtendedVolumeAssignments An ArrayList of ExtendedVolumeAssignments where the new
     *        result information should be added
     * @param pNumberOfSuccessfullyProcessedStorageHardwareIDs The number of storageHardwareIDs that
     *        successfully processed before the masking failed
     * @param pVolumeIDs The volume IDs involved in the failed masking
     * @param pDeviceNumbers The device numbers that the volume IDs were masked as
     * @param pFCPortWWPNs The FC Port WWPNs that the masking operation was performed against
     * @param pHardwareIDMangement The HardwareIDManagment object used to handle Hardware ID
     *        collections
     * @param pProtcolController The CIMObjectPath identifying the protocol controller surface
     * @param pEx The TPCServerException that is associated with the masking failure
     * @param pToken The instance of the Token class that represents the request
     */
    public static void processPartialMaskingFailure(ArrayList pStorageHardwareIDs, AssignmentParameter pParams, ArrayList pNewExtendedVolumeAssignments, int pNumberOfSuccessfullyProcessedStorageHardwareIDs, String[] pVolumeIDs, String[] pDeviceNumbers, String[] pFCPortWWPNs, HardwareIDMangement pHardwareIDMangement, CIMObjectPath pProtcolController, TPCServerException pEx, Token pToken) {
        LogTraceHelper mLTH = LogTraceHelper.entry(pToken, "TPCConfigurationResultHelper", "processPartialMaskingFailure", new Object[]{pStorageHardwareIDs, pParams, pNewExtendedVolumeAssignments, new Integer(pNumberOfSuccessfullyProcessedStorageHardwareIDs), pVolumeIDs, pDeviceNumbers, pFCPortWWPNs, pHardwareIDMangement,pProtcolController, pEx, pToken});
        try {
            ArrayList bInitiatorsAttached = new ArrayList();
            // This takes the first N hardware IDs in list order as the successfully masked ones.
            // No negative clamp is needed because the loop simply skips when the count is zero or
            // negative.
            for (int j = 0; j < pNumberOfSuccessfullyProcessedStorageHardwareIDs; j++) {
                bInitiatorsAttached.add(pStorageHardwareIDs.get(j));
            }
            // The collection grouping is reapplied here, so initiators that belong to a collection
            // are reported through that collection.
            ArrayList bNewVolumeAssignments = TPCConfigurationResultHelper.createMappingResultsForStorageHardwareIDs(pFCPortWWPNs, bInitiatorsAttached, pVolumeIDs, pDeviceNumbers, pParams, pHardwareIDMangement,pProtcolController, pToken);
            pNewExtendedVolumeAssignments.add(bNewVolumeAssignments);
            pParams.setTPCAsyncResult(TPCResultHelper.addAsyncSubResultsSuccess(pParams.getTPCAsyncResult(), bNewVolumeAssignments, pParams.getAPIMethodName()));
        }
        finally {
            mLTH.exit(null);
        }
    }

    /**
     * This utility function is called when a unmasking failed somewhere in the middle of the
     * operation. It is meant to be used to create data for the unmasking that was able to complete
     * before the failure. The result data is added to an array list.
     *
     * @param pPrivilegeToWWPNs The ArrayList of PrivilegeToWWPNs objects containing the privilege
     *        and WWPN info that was unmasked during the operation
     * @param pParams The AssignmentParameter object that contains information about the unmasking
     * @param pNewExtendedVolumeAssignments An ArrayList of ExtendedVolumeAssignments where the new
     *        result information should be added
     * @param pNumberOfSuccessfullyProcessedPrivilegeToWWPNs The number of pPrivilegeToWWPNs objects
     *        that successfully processed before the unmasking failed
     * @param pVolumeIDs The volume IDs involved in the failed unmasking
     * @param pEx The TPCServerException that is associated with the unmasking failure
     * @param pToken The instance of the Token class that represents the request
     */
    public static void processPartialUnmaskingFailure(ArrayList pPrivilegeToWWPNs, AssignmentParameter pParams, ArrayList pNewExtendedVolumeAssignments, int pNumberOfSuccessfullyProcessedPrivilegeToWWPNs, String[] pVolumeIDs, TPCServerException pEx, Token pToken) {
        // The trace name is spelled differently from the method name, so searches of the trace
        // output must use this spelling.
        LogTraceHelper mLTH = LogTraceHelper.entry(pToken, "TPCConfigurationResultHelper", "processPartialUnaskingFailure", new Object[]{pPrivilegeToWWPNs, pParams, pNewExtendedVolumeAssignments, new Integer(pNumberOfSuccessfullyProcessedPrivilegeToWWPNs), pVolumeIDs, pEx, pToken});
        try {
            ArrayList bPrivilegesRemoved = new ArrayList();
            // This takes the first N privilege entries in list order. Their hardware IDs and
            // collections are each paired with every volume in pVolumeIDs.
            for (int j = 0; j < pNumberOfSuccessfullyProcessedPrivilegeToWWPNs; j++) {
                bPrivilegesRemoved.add(pPrivilegeToWWPNs.get(j));
            }
            ArrayList bNewVolumeAssignments = TPCConfigurationResultHelper.createUnMappingResults(bPrivilegesRemoved, pVolumeIDs, pToken);
            pNewExtendedVolumeAssignments.add(bNewVolumeAssignments);
            pParams.setTPCAsyncResult(TPCResultHelper.addAsyncSubResultsSuccess(pParams.getTPCAsyncResult(), bNewVolumeAssignments, pParams.getAPIMethodName()));
        }
        finally {
            mLTH.exit(null);
        }
    }

    /**
     * This utility function is called when a unmapping failed somewhere in the middle of the
     * operation. It is meant to be used to create data for the unmapping that was able to complete
     * before the failure. The result data is added to an array list.
     *
     * @param pProtocolController The ProtocolControllerToPrivileges object that represents the
     *        protocol controller and privilege information that a unmapping was attempted to
     * @param pParams The AssignmentParameter object that contains information about the unmapping
     * @param pNewVolumeAssignments An ArrayList of ExtendedVolumeAssignments where the new result
     *        information should be added
     * @param pNumberOfSuccessfullyProcessedVolumes The number of volumes that successfully processed
     *        before the unmapping failed
     * @param pVolumeIDs The volume IDs involved in the failed unmapping
     * @param pEx The TPCServerException that is associated with the unmapping failure
     * @param pToken The instance of the Token class that represents the request
     */
    public static void processPartialUnmappingFailure(ProtocolControllerToPrivileges pProtocolController, AssignmentParameter pParams, ArrayList pNewVolumeAssignments, int pNumberOfSuccessfullyProcessedVolumes, String[] pVolumeIDs, TPCServerException pEx, Token pToken) {
        LogTraceHelper mLTH = LogTraceHelper.entry(pToken, "TPCConfigurationResultHelper", "processPartialUnmappingFailure", new Object[]{pProtocolController, pParams, pNewVolumeAssignments, new Integer(pNumberOfSuccessfullyProcessedVolumes).toString(), pVolumeIDs, pEx, pToken});
        try {
            // Negative counts are clamped to zero, as in processPartialMappingFailure, so an empty
            // result is returned instead of an exception.
            String[] bVolumesDetached = new String[Math.max(pNumberOfSuccessfullyProcessedVolumes, 0)];
            int bCursor = 0;
            for (int j = 0; j < pNumberOfSuccessfullyProcessedVolumes; j++) {
                // The volume IDs are taken from pParams.getVolumeIDs(), not from pVolumeIDs. The
                // two arrays must share their order for the first entries to be the ones that were
                // actually detached.
                bVolumesDetached[bCursor] = pParams.getVolumeIDs()[j];
                bCursor++;
            }
            // Every privilege on the controller is paired with each detached volume. For example,
            // 2 privileges with 1 WWPN each and 3 detached volumes yield 6 results.
            ArrayList bNewVolumeAssignments = TPCConfigurationResultHelper.createUnMappingResults(pProtocolController.getPrivilegeToWWPNs(), bVolumesDetached, pToken);
            pNewVolumeAssignments.add(bNewVolumeAssignments);
            pParams.setTPCAsyncResult(TPCResultHelper.addAsyncSubResultsSuccess(pParams.getTPCAsyncResult(), bNewVolumeAssignments, pParams.getAPIMethodName()));
        }
        finally {
            mLTH.exit(null);
        }
    }
}
