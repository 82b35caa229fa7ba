package com.ibm.tpc.disk.common.CIM;

import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ParameterHelper;
import com.ibm.tpc.disk.common.util.thread.DiskManagerTimeoutException;
import com.ibm.tpc.disk.control.StorageConfigurationPlugin;
import com.ibm.tpc.disk.control.util.AssignStorageVolumesParameter;
import com.ibm.tpc.disk.control.util.AssignmentParameter;
import com.ibm.tpc.disk.control.util.HardwareIDCollection;
import com.ibm.tpc.disk.control.util.PrivilegeToWWPNs;
import com.ibm.tpc.disk.control.util.StorageHardwareID;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;

/**
 * This class contains the logic for the HardwareIDManagement
 *
 */
public class HardwareIDMangement extends CIMManagement {

    private CIMObjectPath cHardwareIDManagementService = null;

    /**
     * Creates a new <code>HardwareIDMangement</code> with the given parameters.
     */
    public HardwareIDMangement(final StorageConfigurationPlugin pPlugin, final CIMClientWrapper pCIMClientWrapper,
            final CIMObjectPath pStorageSystem, final String pStorageSystemID, final Token pToken) {

        super(pPlugin, pCIMClientWrapper, pStorageSystem, pStorageSystemID, pToken);
    }

    // -----------------------------------------------------------------------------
    // get HardwareIDManagementService
    /**
     * Retrieves the CIMObjectPath of the HardwareServiceManagement, which is associated with
     * the StorageSystem of this object.
     *
     * @throws TPCServerException
     *            if any error occurs with the communication to CIMOM.
     */
    public CIMObjectPath retrieveAssociatedHardwareIDManagementService() throws TPCServerException {

        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "retrieveAssociatedHardwareIDManagementService", null);

        try {
            // get Service
            cHardwareIDManagementService = retrieveAssociatedService("CIM_StorageHardwareIDManagementService",
                    "CIM_HostedService", "Antecedent", "Dependent");
        } finally {
            mLTH.exit(cHardwareIDManagementService);
        }

        return cHardwareIDManagementService;
    }

    /**
     * Retrieves the StorageHardwareIDs which are members of the given HardwareIDCollection.
     *
     * @param pHardwareIDCollection
     *            the collection whose member StorageHardwareIDs are retrieved.
     * @return an <code>ArrayList</code> of all found StorageHardwareIDs of the collection.
     * @throws TPCServerException
     *            if any error occurs with the communication to CIMOM.
     */
    public ArrayList<StorageHardwareID> retrieveStorageHardwareIDsOfHardwareIDCollection(
            final HardwareIDCollection pHardwareIDCollection) throws TPCServerException {

        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "retrieveStorageHardwareIDsOfHardwareIDCollection",
                new Object[] { pHardwareIDCollection });

        ArrayList<StorageHardwareID> mStorageHardwareIDs = new ArrayList<StorageHardwareID>();
        CloseableIterator<CIMInstance> mStorageHardwareIDIter = null;
        try {
            // get Collections
            mStorageHardwareIDIter = this.cCimClient.associators(pHardwareIDCollection.getHardwareIDCollectionCOP(),
                    "CIM_MemberOfCollection", "CIM_StorageHardwareID", "Collection", "Member", true, true, null,
                    this.cLogTraceHelper);

            while (mStorageHardwareIDIter.hasNext()) {
                // Each member is converted without a WWPN filter. Members whose IDType is not 2
                // come back as null and are skipped.
                CIMInstance bStorageHardwareIDInstance = mStorageHardwareIDIter.next();
                StorageHardwareID bStorageHardwareID =
                        generateStorageHardwareIDsFromCIMInstance(bStorageHardwareIDInstance, null);
                if (bStorageHardwareID != null) {
                    mStorageHardwareIDs.add(bStorageHardwareID);
                }
            }

        } catch (WBEMException e) {
            // The stack trace is also printed to standard error, in addition to the trace entry
            // below.
            e.printStackTrace();

            mLTH.traceError("Internal error: CIMException", e);
            throw DiskMessageHelper.getTPCServerException("HWN021515E", "associators", this.cCimClient.toString(),
                    e.toString(), e, mLTH);
        } finally {
            // Close the iterator if necessary.
            if (mStorageHardwareIDIter != null) {
                try {
                    // Errors on close are ignored, so they cannot replace an exception already
                    // being thrown or the result being returned.
                    mStorageHardwareIDIter.close();
                } catch (Exception ignore) {
                }
            }
            mLTH.exit(mStorageHardwareIDs);
        }

        return mStorageHardwareIDs;
    }

    /**
     * Retrieves the StorageHardwareIDs for the given WWPNs from the array.
     * <ul>
     * <li>If CIMOM returns more StorageHardwareIDs than distinct WWPNs, duplicates will be removed. </li>
     * </ul>
     *
     * @param pWWPNs
     *            the ArrayList of WWPNs whose assigned StorageHardwareIDs are to be retrieved.
     * @param pFailIfNotFound
     *            - if true, fail if one of the given WWPNs is not found.
     * @param pAllStorageHardwareIDs
     *            - null, if not all IDs are of interest. otherwise an empty list, which will afterwards
     *            hold the ElementNames of all IDs
     * @return an <code>ArrayList</code> of all found StorageHardwareIDs on the array, which match the
     *         given list of WWPNs.
     * @throws TPCServerException
     *             if any error occurs with the communication to CIMOM.
     */
    public ArrayList<StorageHardwareID> retrieveStorageHardwareIDs(final ArrayList<String> pWWPNs,
            final boolean pFailIfNotFound, final Vector<String> pAllStorageHardwareIDs) throws TPCServerException {

        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "retrieveStorageHardwareIDs",
                new Object[] { pWWPNs, pFailIfNotFound, pAllStorageHardwareIDs });

        ArrayList<StorageHardwareID> mStorageHardwareIDs = new ArrayList<StorageHardwareID>();
        CloseableIterator<CIMInstance> mAllHardwareIDs = null;

        try {

            // get all StorageHardwareIDs
            mAllHardwareIDs = this.cCimClient.associators(retrieveAssociatedHardwareIDManagementService(),
                    "CIM_ConcreteDependency", "CIM_StorageHardwareID", "Antecedent", "Dependent", true, true, null,
                    this.cLogTraceHelper);

            // test for matching wwpns
            while (mAllHardwareIDs.hasNext()) {

                CIMInstance bHardwareID = mAllHardwareIDs.next();
                // The filter returns null for IDs whose IDType is not 2 or whose StorageID is not
                // in pWWPNs. Those entries are skipped here but still contribute their ElementName
                // below.
                StorageHardwareID bStorageHardwareID = generateStorageHardwareIDsFromCIMInstance(bHardwareID, pWWPNs);

                if (bStorageHardwareID != null) {
                    mStorageHardwareIDs.add(bStorageHardwareID);
                }

                // ElementNames are collected from every hardware ID on the service, matching or
                // not. Callers use them to check the uniqueness of new names.
                if (pAllStorageHardwareIDs != null && bHardwareID != null) {
                    CIMProperty<?> bElementNameProperty = bHardwareID.getProperty("ElementName");
                    if (bElementNameProperty != null && bElementNameProperty.getValue() != null
                            && bElementNameProperty.getValue() != null) {
                        String elementName = bElementNameProperty.getValue().toString();
                        pAllStorageHardwareIDs.add(elementName);
                    }
                }

            }

            // Example: IDs for [A, a, B] give 2, because WWPNs are compared ignoring case.
            int distinctWWPNs = countDistinctWWPNsFromStorageHardwareIDList(mStorageHardwareIDs);

            // Distinct WWPNs are counted rather than list entries, so duplicate IDs for one WWPN
            // cannot hide a missing one. Example: asking for [A, B] when CIMOM returns two IDs for
            // A gives 1 < 2, and the call fails. This check assumes pWWPNs itself holds no
            // case-insensitive duplicates, or it would fail even though every WWPN was found.
            if (pFailIfNotFound && distinctWWPNs < pWWPNs.size()) {

                // One of the given WWPNs was not found on the array...
                String bWWPNNotFound = "";

                // get the wwpns from the storage hardware ids array
                ArrayList<String> bWWPNsFound = new ArrayList<String>();
                for (int i = 0; i < mStorageHardwareIDs.size(); i++) {
                    bWWPNsFound.add(mStorageHardwareIDs.get(i).getWWPN());
                }

                // search for a missing wwpn in the wwpn array that was given as a parameter
                for (int i = 0; i < pWWPNs.size(); i++) {

                    if (!ParameterHelper.listContainsStringIgnoreCase(bWWPNsFound, pWWPNs.get(i))) {
                        bWWPNNotFound = pWWPNs.get(i);
                    }
                }
                TPCServerException bEx =
                        DiskMessageHelper.getTPCServerException("HWN021613E", bWWPNNotFound,
                                this.cPlugin.getParams().getStorageSubsystemID(), mLTH);
                mLTH.traceError("StorageHardwareID not found", bEx);
                throw bEx;
            }

            // Duplicates are removed only after the not-found check, and only when at least one
            // WWPN has more than one ID. The hasPrivileges lookups are paid only in that case.
            if (mStorageHardwareIDs.size() > distinctWWPNs) {
                mLTH.traceWarning("CIMOM returned several StorageHardwareIDs for the same WWPN.");
                mStorageHardwareIDs = removeDuplicates(mStorageHardwareIDs);
            }

            return mStorageHardwareIDs;
        } catch (WBEMException e) {
            e.printStackTrace();

            mLTH.traceError("Internal error: CIMException", e);
            throw DiskMessageHelper.getTPCServerException("HWN021515E", "associators", this.cCimClient.toString(),
                    e.toString(), e, mLTH);
        } finally {
            // Close the iterator if necessary.
            if (mAllHardwareIDs != null) {
                try {
                    mAllHardwareIDs.close();
                } catch (Exception ignore) {
                }
            }
            mLTH.exit(mStorageHardwareIDs);
        }
    }

    /**
     * see retrieveStorageHardwareIDs(ArrayList<String> pWWPNs, boolean pFailIfNotFound, Vector<String>
     * pAllStorageHardwareIDs),
     * but without collecting all entries for all hardware id entries.
     */
    public ArrayList<StorageHardwareID> retrieveStorageHardwareIDs(final ArrayList<String> pWWPNs,
            final boolean pFailIfNotFound) throws TPCServerException {

        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "retrieveStorageHardwareIDs",
                new Object[] { pWWPNs, pFailIfNotFound });

        ArrayList<StorageHardwareID> mStorageHardwareIDs = null;

        try {

            mStorageHardwareIDs = retrieveStorageHardwareIDs(pWWPNs, pFailIfNotFound, null);

            return mStorageHardwareIDs;
        } finally {
            mLTH.exit(mStorageHardwareIDs);
        }
    }

    /**
     * Retrieves the HardwareIDCollections attached to the privilege of the given object. The
     * privileges are not modified, not even the AssignmentMode of them.
     *
     * @param pPrivilegeToWWPNs
     *            the object holding the privilege which is searched for HardwareIDCollections.
     * @return the given PrivilegeToWWPNs object with the found HardwareIDCollections added.
     * @throws TPCServerException
     *             if any error occurs with the communication to CIMOM.
     */
    public PrivilegeToWWPNs retrieveHardwareIDCollectionsOfPrivileges(final PrivilegeToWWPNs pPrivilegeToWWPNs)
            throws TPCServerException {

        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "retrieveHardwareIDCollectionsOfPrivileges",
                new Object[] { pPrivilegeToWWPNs });

        PrivilegeToWWPNs mPrivilegeToWWPNs = pPrivilegeToWWPNs;
        CloseableIterator<CIMInstance> bStorageHardwareIDInstances = null;

        try {
            // get Collections
            bStorageHardwareIDInstances = this.cCimClient.associators(pPrivilegeToWWPNs.getPrivilege(),
                    "CIM_AuthorizedSubject", "CIM_SystemSpecificCollection", "Privilege", "PrivilegedElement", true,
                    true, null, this.cLogTraceHelper);

            while (bStorageHardwareIDInstances.hasNext()) {
                final CIMInstance bHardwareIDCollectionInstance = bStorageHardwareIDInstances.next();
                // save Collection
                final HardwareIDCollection bHardwareIDCollection =
                        new HardwareIDCollection(bHardwareIDCollectionInstance.getObjectPath());
                bHardwareIDCollection.setHardwareIDCollectionInstance(bHardwareIDCollectionInstance);
                // save StorageHardwareIDs of the HardwareIDCollection
                bHardwareIDCollection
                        .setStorageHardwareIDs(retrieveStorageHardwareIDsOfHardwareIDCollection(bHardwareIDCollection));
                // save HardwareIDCollection to the Map
                mPrivilegeToWWPNs.addStorageHardwareIDCollection(bHardwareIDCollection);
            }

        } catch (WBEMException e) {
            mLTH.traceError("Internal error: CIMException", e);
            // The message names associatorNames although associators was the call made. This only
            // affects the text of the error.
            throw DiskMessageHelper.getTPCServerException("HWN021515E", "associatorNames", this.cCimClient.toString(),
                    e.toString(), e, mLTH);
        } finally {
            // Close the iterator if necessary.
            if (bStorageHardwareIDInstances != null) {
                try {
                    bStorageHardwareIDInstances.close();
                } catch (Exception ignore) {
                }
            }
            mLTH.exit(mPrivilegeToWWPNs);
        }

        return mPrivilegeToWWPNs;
    }

    /**
     * Retrieves the StorageHardwareIDs attached to the privilege of the given object. The
     * privileges are not modified, not even the AssignmentMode of them. The StorageHardwareIDs are not filtered
     * by WWPN.
     *
     * @param pPrivilegeToWWPNs
     *            the object holding the privilege which is searched for StorageHardwareIDs.
     * @return the given PrivilegeToWWPNs object with the found StorageHardwareIDs added.
     * @throws TPCServerException
     *             if any error occurs with the communication to CIMOM.
     */
    public PrivilegeToWWPNs retrieveStorageHardwareIDsOfPrivileges(final PrivilegeToWWPNs pPrivilegeToWWPNs)
            throws TPCServerException {

        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "retrieveStorageHardwareIDsOfPrivileges",
                new Object[] { pPrivilegeToWWPNs });

        PrivilegeToWWPNs mPrivilegeToWWPNs = pPrivilegeToWWPNs;
        CloseableIterator<CIMInstance> bStorageHardwareIDInstances = null;

        try {

            // Retrieve currently assigned wwpns
            bStorageHardwareIDInstances = this.cCimClient.associators(pPrivilegeToWWPNs.getPrivilege(),
                    "CIM_AuthorizedSubject", "CIM_StorageHardwareID", "Privilege", "PrivilegedElement", true, true,
                    null, this.cLogTraceHelper);

            while (bStorageHardwareIDInstances.hasNext()) {
                final CIMInstance bStorageHardwareIDInstance = bStorageHardwareIDInstances.next();

                // No WWPN filter is applied. Only IDs with IDType 2 are recorded, and others are
                // skipped.
                StorageHardwareID shID =
                        generateStorageHardwareIDsFromCIMInstance(bStorageHardwareIDInstance, /* no filtering */null);
                if (shID != null) {
                    mPrivilegeToWWPNs.addStorageHardwareID(shID);
                }
            }

        } catch (WBEMException e) {
            mLTH.traceError("Internal error: CIMException", e);
            throw DiskMessageHelper.getTPCServerException("HWN021515E", "associators", this.cCimClient.toString(),
                    e.toString(), e, mLTH);
        } finally {
            // Close the iterator if necessary.
            if (bStorageHardwareIDInstances != null) {
                try {
                    bStorageHardwareIDInstances.close();
                } catch (Exception ignore) {
                }
            }
            mLTH.exit(mPrivilegeToWWPNs);
        }

        return mPrivilegeToWWPNs;
    }

    /**
     * Creates a StorageHardwareID for each of the given WWPNs.
     *
     * @param pWWPNs
     *            the ArrayList of WWPNs for which StorageHardwareIDs are to be created.
     * @param pHardwareIDNames
     *            the Elementname attributes for the StorageHardwareIDs, which should be set if given.
     * @param pStorageClientSettingDataCOP
     *            the setting to pass on creation, NULL if no setting is to be passed.
     * @param pAllExistingStorageHardwareIDs
     *            the ElementNames of all existing StorageHardwareIDs.
     * @return an <code>ArrayList</code> of all created StorageHardwareIDs.
     * @throws TPCServerException
     *             if any error occurs with the communication to CIMOM.
     */
    public ArrayList<StorageHardwareID> createStorageHardwareIDs(final ArrayList<String> pWWPNs,
            final String[] pHardwareIDNames, final CIMObjectPath pStorageClientSettingDataCOP,
            final Vector<String> pAllExistingStorageHardwareIDs) throws TPCServerException {

        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "createStorageHardwareIDs",
                new Object[] { pWWPNs, pHardwareIDNames, pStorageClientSettingDataCOP, pAllExistingStorageHardwareIDs });

        ArrayList<StorageHardwareID> mStorageHardwareIDs = new ArrayList<StorageHardwareID>();
        final int ARRAY_SIZE = 4;

        try {
            // create storage hardware ids for each given wwpn
            for (int i = 0; i < pWWPNs.size(); i++) {

                // The four slots are StorageID, IDType, ElementName and Setting. Optional slots
                // stay null when not set.
                CIMArgument<?>[] bInParams = new CIMArgument[ARRAY_SIZE];
                CIMArgument<?>[] bOutParams = new CIMArgument[ARRAY_SIZE];
                // set Arguments
                CIMArgument<?> arg1 = new CIMArgument<String>("StorageID", CIMDataType.STRING_T, pWWPNs.get(i));
                bInParams[0] = arg1;

                // IDType 2 is the same value generateStorageHardwareIDsFromCIMInstance accepts.
                // IDs created here are therefore found again by the retrieve methods.
                CIMArgument<?> arg2 =
                        new CIMArgument<UnsignedInteger16>("IDType", CIMDataType.UINT16_T, new UnsignedInteger16(2));
                bInParams[1] = arg2;
                // add ElementName if one is given
                if (pHardwareIDNames != null && pHardwareIDNames.length > i && pHardwareIDNames[i] != null
                        && !pHardwareIDNames[i].trim().isEmpty()) {
                    String elementName = pHardwareIDNames[i];
                    int wwpnSeparatorIndex = elementName.lastIndexOf("-");
                    // A trailing "-<wwpn>" is cut only when the part after the last hyphen equals
                    // this entry's WWPN, ignoring case. Example: "hostX-10000000C9ABCDEF" for WWPN
                    // 10000000c9abcdef becomes "hostX". A name whose only hyphen is at index 0 is
                    // left unchanged.
                    if (wwpnSeparatorIndex > 0
                            && elementName.substring(wwpnSeparatorIndex + 1).equalsIgnoreCase(pWWPNs.get(i))) {
                        // strip a trailing "-<wwpn>" from the name
                        elementName = elementName.substring(0, wwpnSeparatorIndex);
                    }
                    CIMArgument<?> arg3 = new CIMArgument<String>("ElementName", CIMDataType.STRING_T, elementName);
                    bInParams[2] = arg3;
                }
                if (pStorageClientSettingDataCOP != null) {
                    CIMArgument<?> arg4 = new CIMArgument<CIMObjectPath>("Setting",
                            CIMDataType.getDataType(pStorageClientSettingDataCOP), pStorageClientSettingDataCOP);
                    bInParams[3] = arg4;
                }

                // invoke service and create Hardware ID
                if (pHardwareIDNames == null || pHardwareIDNames.length == 0) {
                    // case we want none ElemenetName - old method
                    invokeCIMMethod(getHardwareIDManagementService(), "CreateStorageHardwareID", bInParams, bOutParams);

                } else {
                    // method handing new parameter

                    try {
                        // The extra false argument is passed only on this attempt, so a failure
                        // comes back as a TPCServerException that can be examined for "not
                        // supported".
                        invokeCIMMethod(getHardwareIDManagementService(), "CreateStorageHardwareID", bInParams,
                                bOutParams, false);
                    } catch (TPCServerException e) {
                        // if it returns a not supported error handle the method with old 3 parameters
                        if (e.getTPCMessage().getMsgId().equals("HWN021515E")
                                && e.getCause().getMessage().toLowerCase().indexOf("cim_err_not_supported") != -1
                                || e.getCause() instanceof WBEMException
                                        && ((WBEMException) e.getCause()).getID() == WBEMException.CIM_ERR_NOT_SUPPORTED) {

                            // try method with old signature - 3 parameters
                            bInParams = new CIMArgument[ARRAY_SIZE];
                            bOutParams = new CIMArgument[ARRAY_SIZE];

                            arg1 = new CIMArgument<String>("StorageID", CIMDataType.STRING_T, pWWPNs.get(i));
                            bInParams[0] = arg1;

                            arg2 = new CIMArgument<UnsignedInteger16>("IDType", CIMDataType.UINT16_T,
                                    new UnsignedInteger16(2));
                            bInParams[1] = arg2;

                            if (pStorageClientSettingDataCOP != null) {
                                CIMArgument<?> arg3 =
                                        new CIMArgument<CIMObjectPath>("Setting",
                                                CIMDataType.getDataType(pStorageClientSettingDataCOP),
                                                pStorageClientSettingDataCOP);
                                bInParams[2] = arg3;
                            }
                            // call old method
                            invokeCIMMethod(getHardwareIDManagementService(), "CreateStorageHardwareID", bInParams,
                                    bOutParams);

                        } else {
                            throw e;
                        }
                    }

                }
                CIMArgument<?> bOut;
                // Only the "HardwareID" out argument is used. If a call returns none, no entry is
                // added for that WWPN, so the result can be shorter than pWWPNs.
                for (int j = 0; j < bOutParams.length; j++) {
                    bOut = bOutParams[j];
                    if (bOut != null) {
                        if (bOut.getName().equals("HardwareID")) {
                            CIMObjectPath bHWIDCOP = (CIMObjectPath) bOut.getValue();
                            CIMInstance bHWIDInstance = retrieveCIMInstance(bHWIDCOP);

                            // The WWPN stored is the caller's spelling, not the StorageID the
                            // array reports back.
                            StorageHardwareID mHardwareID =
                                    new StorageHardwareID(pWWPNs.get(i), bHWIDInstance, bHWIDCOP);
                            mStorageHardwareIDs.add(mHardwareID);
                        }
                    }
                }
            }

        } catch (WBEMException e) {
            mLTH.traceError("Internal error: CIMException", e);
            throw DiskMessageHelper.getTPCServerException("HWN021515E", "getInstance", this.cCimClient.toString(),
                    e.toString(), e, mLTH);
        } catch (DiskManagerTimeoutException e) {
            mLTH.traceError("Internal error: DiskManagerTimeoutException", e);
            throw DiskMessageHelper.getTPCServerException("HWN021650E", this.cCimClient, e, mLTH);
        } finally {
            mLTH.exit(mStorageHardwareIDs);
        }

        return mStorageHardwareIDs;
    }

    /**
     * The array will be searched for StorageHardwareIDs corresponding to the given WWPNs. If a StorageHardwareID
     * is not defined yet, it will be created.
     *
     * @param pWWPNs
     *            the ArrayList of WWPNs whose assigned StorageHardwareIDs are to be retrieved.
     * @param pStorageHardwareIDNames
     *            the Elementname attributes for the StorageHardwareIDs, which should be set if given.
     * @param pStorageClientSettingDataCOP
     *            the setting to pass on creation of new IDs, NULL if no setting is to be passed.
     * @param pCreatedStorageHardwareIDs
     *            list to which the newly created StorageHardwareIDs are added, may be null.
     * @return an <code>ArrayList</code> of all found StorageHardwareIDs on the array, which match the
     *         given list of WWPNs.
     * @throws TPCServerException
     *             if any error occurs with the communication to CIMOM.
     */
    public ArrayList<StorageHardwareID> getStorageHardwareIDs(final ArrayList<String> pWWPNs,
            final String[] pStorageHardwareIDNames, final CIMObjectPath pStorageClientSettingDataCOP,
            ArrayList<StorageHardwareID> pCreatedStorageHardwareIDs) throws TPCServerException {

        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "getStorageHardwareIDs",
                new Object[] { pWWPNs, pStorageHardwareIDNames, pStorageClientSettingDataCOP,
                        pCreatedStorageHardwareIDs });

        ArrayList<StorageHardwareID> mExistingStorageHardwareIDs = null;

        try {
            // A caller-supplied list receives the new IDs, so the caller can delete them if a
            // later step fails. A local list is used otherwise.
            if (pCreatedStorageHardwareIDs == null) {
                // list gives us the capability to mark given storage hw ids as created, in case of error allows to free
                // them.
                pCreatedStorageHardwareIDs = new ArrayList<StorageHardwareID>();
            }

            ArrayList<String> bNewWWPNs = new ArrayList<String>();
            ArrayList<String> bNamesToSet = new ArrayList<String>();

            Vector<String> bAllExistingStorageHardwareIDs = new Vector<String>();
            mExistingStorageHardwareIDs =
                    retrieveStorageHardwareIDs(pWWPNs, /* fail if not found */false, bAllExistingStorageHardwareIDs);

            // Creation is attempted only when the number of existing IDs differs from the number
            // of requested WWPNs. The comparison relies on duplicates having already been removed
            // by retrieveStorageHardwareIDs.
            if (mExistingStorageHardwareIDs.size() != pWWPNs.size()) {

                // create new storage hardware ids
                // Check existing storage hardware ids for every wwpn
                List<String> mExistingWWPNs = new ArrayList<String>();
                for (int i = 0; i < mExistingStorageHardwareIDs.size(); i++) {
                    mExistingWWPNs.add(mExistingStorageHardwareIDs.get(i).getWWPN());
                }

                // create missing ones
                for (int i = 0; i < pWWPNs.size(); i++) {
                    if (!ParameterHelper.listContainsStringIgnoreCase(mExistingWWPNs, pWWPNs.get(i))) {

                        bNewWWPNs.add(pWWPNs.get(i));

                        // pStorageHardwareIDNames is indexed like pWWPNs, so it must be at least
                        // as long as pWWPNs when given. bNamesToSet stays index-aligned with
                        // bNewWWPNs.
                        if (pStorageHardwareIDNames != null) {
                            bNamesToSet.add(pStorageHardwareIDNames[i]);
                        }
                    }
                }

                // Create all new SHIDs, and recreate the existingIDs list.
                pCreatedStorageHardwareIDs.addAll(createStorageHardwareIDs(bNewWWPNs,
                        bNamesToSet.toArray(new String[0]), pStorageClientSettingDataCOP, bAllExistingStorageHardwareIDs));

                // The returned list holds the existing IDs followed by every entry of
                // pCreatedStorageHardwareIDs, including entries the caller put there before this
                // call.
                mExistingStorageHardwareIDs.addAll(pCreatedStorageHardwareIDs);
            }

        } finally {
            mLTH.exit(mExistingStorageHardwareIDs);
        }

        return mExistingStorageHardwareIDs;
    }

    /**
     * Retrieves the HardwareIDCollections which contain the given StorageHardwareIDs. Each returned
     * HardwareIDCollection has its member StorageHardwareIDs set.
     * The pStorageHardwareIDsWithoutCollection, if given, will be filled with all given StorageHardwareIDs
     * which are not in any HardwareIDCollection.
     * If not given, an Exception will be created in this case.
     *
     * @param pStorageHardwareIDs
     * @param pStorageHardwareIDsWithoutCollection
     * @return ArrayList<HardwareIDCollection> collections which have set their
     *         'StorageHardwareIDs ArrayList<StorageHardwareID> storageHardwareIDs'
     * @throws TPCServerException, when collection cannot be found, and no list is provided.
     */
    public ArrayList<HardwareIDCollection> retrieveCollectionsForStorageHardwareIDs(
            final ArrayList<StorageHardwareID> pStorageHardwareIDs,
            final ArrayList<StorageHardwareID> pStorageHardwareIDsWithoutCollection) throws TPCServerException {

        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "retrieveCollectionsForStorageHardwareIDs",
                new Object[] { pStorageHardwareIDs, pStorageHardwareIDsWithoutCollection });

        ArrayList<HardwareIDCollection> mHardwareIDCollections = new ArrayList<HardwareIDCollection>();

        try {
            for (int i = 0; i < pStorageHardwareIDs.size(); i++) {
                // search for collection only for members of which we did not find it before
                boolean bFound = false;

                // Once a collection containing an ID is loaded, that ID needs no further CIMOM
                // lookup. Several IDs in one collection cost only one associators query.
                for (int j = 0; j < mHardwareIDCollections.size(); j++) {

                    HardwareIDCollection bStorageHardwareIDCollection = mHardwareIDCollections.get(j);

                    bFound = bFound
                            || bStorageHardwareIDCollection.containsStorageHardwareID(pStorageHardwareIDs.get(i));
                }

                if (!bFound) {
                    // set current pointer
                    CIMObjectPath mCurrentStorageHardwareIDCOP = pStorageHardwareIDs.get(i).getStorageHardwareIDCOP();

                    CloseableIterator<CIMInstance> hardwareIDCollections = null;
                    try {
                        hardwareIDCollections = this.cCimClient.associators(mCurrentStorageHardwareIDCOP,
                                "CIM_MemberOfCollection", "CIM_SystemSpecificCollection", "Member", "Collection", true,
                                true, null, this.cLogTraceHelper);

                        // An ID with no collection either fails the whole call or is recorded,
                        // depending on whether a collecting list was passed in.
                        if (!hardwareIDCollections.hasNext()) {
                            if (pStorageHardwareIDsWithoutCollection == null) {
                                TPCServerException bEx =
                                        DiskMessageHelper.getTPCServerException("HWN021529E", this.cCimClient.toString(),
                                                mLTH);
                                mLTH.traceError("No HardwareIDCollection for StorageHardwareID found", bEx);
                                throw bEx;

                            } else {
                                pStorageHardwareIDsWithoutCollection.add(pStorageHardwareIDs.get(i));
                            }
                        }

                        // An ID that belongs to several collections adds each of them. A
                        // collection reached from two IDs that were not found earlier can be added
                        // twice.
                        while (hardwareIDCollections.hasNext()) {
                            CIMInstance mCollectionInstance = hardwareIDCollections.next();
                            HardwareIDCollection bStorageHardwareIDCollection = new HardwareIDCollection(
                                    mCollectionInstance.getObjectPath());
                            bStorageHardwareIDCollection.setHardwareIDCollectionInstance(mCollectionInstance);
                            // add HWIDs to current collection
                            ArrayList<StorageHardwareID> bStorageHardwareIDs =
                                    retrieveStorageHardwareIDsOfHardwareIDCollection(bStorageHardwareIDCollection);

                            bStorageHardwareIDCollection.addStorageHardwareIDs(bStorageHardwareIDs);
                            mHardwareIDCollections.add(bStorageHardwareIDCollection);
                        }

                    } finally {
                        // Close the iterator if necessary.
                        if (hardwareIDCollections != null) {
                            try {
                                hardwareIDCollections.close();
                            } catch (Exception ignore) {
                            }
                        }
                    }
                }
            }
        } catch (WBEMException e) {
            mLTH.traceError("Internal error: CIMException", e);
            throw DiskMessageHelper.getTPCServerException("HWN021515E", "associatorNames", this.cCimClient.toString(),
                    e.toString(), e, mLTH);
        } finally {
            mLTH.exit(mHardwareIDCollections);
        }

        return mHardwareIDCollections;
    }

    /**
     * retrieves all Initiators (StorageHardwareIDs and if collection supported HardwareIDCollections) attached to the
     * given Privileges. The initiators are not filtered by WWPN.
     *
     * @param pPrivilegeToWWPNs
     *
     * @throws TPCServerException
     *
     */
    public PrivilegeToWWPNs retrieveInitiatorsOfPrivilege(final PrivilegeToWWPNs pPrivilegeToWWPNs)
            throws TPCServerException {

        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "retrieveInitiatorsOfPrivilege",
                new Object[] { pPrivilegeToWWPNs });

        PrivilegeToWWPNs mPrivilegeToWWPNs = null;

        try {

            // The StorageHardwareIDs are always read first. Collections are added to the same
            // PrivilegeToWWPNs object, which both calls mutate and return.
            mPrivilegeToWWPNs = retrieveStorageHardwareIDsOfPrivileges(pPrivilegeToWWPNs);

            // 1 = collections supported
            if (((AssignmentParameter) this.cPlugin.getParams()).getCapability().getControllerSuppColl() == 1) {

                mPrivilegeToWWPNs = retrieveHardwareIDCollectionsOfPrivileges(mPrivilegeToWWPNs);
            }
        } finally {

            mLTH.exit(mPrivilegeToWWPNs);
        }

        return mPrivilegeToWWPNs;
    }

    // -----------------------------------------------------------------------------
    // get HardwareIDManagementService
    /**
     * @return returns the CIMObjectPath of the HardwareIDManagementService. If the HardwareIDManagementService has not
     *         been detected yet, the service will be searched and returned.
     * @throws TPCServerException
     *             if the associated HardwareServiceManagement cannot be found, or if any error occurs with the
     *             communication to CIMOM.
     */
    public CIMObjectPath getHardwareIDManagementService() throws TPCServerException {

        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "getHardwareIDManagementService", new Object[] { null });

        try {
            // The service path is looked up once and cached in the field. Later calls reuse it
            // without a CIMOM query.
            if (cHardwareIDManagementService == null) {
                retrieveAssociatedHardwareIDManagementService();
            }
            return cHardwareIDManagementService;
        } finally {
            mLTH.exit(cHardwareIDManagementService);
        }
    }

    // -----------------------------------------------------------------------------
    /**
     * returns the StorageHardwareID representation of the CIMInstance of a storage hardware id, or null when not
     * specified.
     *
     * @param pHardwareIDInstance
     *            the instance whose type to check.
     * @param pWWPNsToCheck
     *            if list is given, method only gives a result for StorageIDs in this list.
     * @return an <code>StorageHardwareID</code> instance, if the type of the instance was specified as a WWPN
     *         (case ignored). else null.
     */
    protected StorageHardwareID generateStorageHardwareIDsFromCIMInstance(final CIMInstance pHardwareIDInstance,
            final ArrayList<String> pWWPNsToCheck) {

        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "generateStorageHardwareIDsFromCIMInstance",
                new Object[] { pHardwareIDInstance, pWWPNsToCheck });

        StorageHardwareID mHardwareID = null;

        try {
            // extract the property IDType (Enum)
            Object bValue = pHardwareIDInstance.getProperty("IDType").getValue();

            // analyze type of value. should be UnsignedInteger16
            if (((UnsignedInteger16) bValue).intValue() == 2) {

                // extract the property StorageID (full identification of the hardwareID)
                bValue = pHardwareIDInstance.getProperty("StorageID").getValue();
                // validate WWPN if hardware id wwpn was in given list
                if (pWWPNsToCheck == null
                        || ParameterHelper.listContainsStringIgnoreCase(pWWPNsToCheck, (String) bValue)) {
                    // return the found StorageHardwareID
                    mHardwareID = new StorageHardwareID((String) bValue, pHardwareIDInstance);
                }
            }
        } finally {
            mLTH.exit(mHardwareID);
        }

        return mHardwareID;
    }

    /**
     * Checks if the given StorageHardwareID is allowed to be set to the given index of the given ElementName array.
     * It is allowed to stay the same, but it should not already exist within the array.
     *
     * @param pNewID
     *            the new id whose uniqueness it to be checked within the given array and vector
     * @param pIndex
     *            the index at which pNewID would be used.
     * @param pPreparedIDs
     *            the prepared set of storage hardware names.
     * @param pExistingIDs
     *            list of all storage hardware IDs with ElementNames which already exist.
     * @return returns true if the checked StorageHardwareID is allowed
     */
    public boolean checkAllowedUniqueStorageHardwareID(final String pNewID, final int pIndex,
            final String[] pPreparedIDs, final Vector<String> pExistingIDs) {

        // check if given id is null or empty
        if (pNewID == null || pNewID.length() == 0) {
            return false;
        }
        // if prepared IDs are given, check if ID did other assignment so far within array
        if (pPreparedIDs != null) {
            for (int i = 0; i < pPreparedIDs.length; i++) {
                // Names are compared ignoring case. Example: prepared ["a", "B"] with pNewID "b"
                // at index 1 is allowed, because it matches only its own slot. At index 0 it is
                // rejected, because it would repeat slot 1.
                if (pPreparedIDs[i] != null && pPreparedIDs[i].equalsIgnoreCase(pNewID)) {
                    // id is allowed at its present location
                    if (i == pIndex) {
                        continue;
                    }
                    // if this same wwpn is applied at different position in new list,
                    // return false, not allowed.
                    return false;
                }
            }
        }

        // Any ElementName that already exists on the array rejects the name, even one at its own
        // index.
        if (pExistingIDs != null) {
            for (int i = 0; i < pExistingIDs.size(); i++) {
                String bID = pExistingIDs.get(i);
                if (bID != null && bID.equalsIgnoreCase(pNewID)) {
                    return false;
                }
            }
        }
        // new id passed all checks
        return true;
    }

    /**
     * Handles HardwareIDCollections if Collection Support is used. Currently always returns an empty list.
     *
     * @param pAllStorageHardwareIDs
     *            List with completelty filled StorageHardwareIDs.
     * @param pCreatedStorageHardwareIDs
     *            List with completelty filled created (new) StorageHardwareIDs.
     * @return returns an empty list.
     * @throws TPCServerException
     */
    public ArrayList<StorageHardwareID> handleCollection(final AssignStorageVolumesParameter pParams,
            final ArrayList<StorageHardwareID> pAllStorageHardwareIDs,
            final ArrayList<StorageHardwareID> pCreatedStorageHardwareIDs) throws TPCServerException {

        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "handleCollection",
                new Object[] { pParams, pAllStorageHardwareIDs, pCreatedStorageHardwareIDs });

        try {
            // check collection support (1 = supported)
            if (pParams.getCapability().getControllerSuppColl() != 1) {
                mLTH.exit(null);
                return new ArrayList<StorageHardwareID>();
            }

        } finally {
            mLTH.exit(null);
        }

        return new ArrayList<StorageHardwareID>();
    }

    /**
     * creates a HardwareIDCollection with a given elementName. It will get the given storage hardware IDs assigned.
     *
     * @param pStorageHardwareIDs
     *            ArrayList<List> storage ids which will be assigned to the new collection.
     * @param pElementName
     *            String
     * @return created HardwareIDCollection
     * @throws TPCServerException
     */
    public HardwareIDCollection createHardwareIDCollection(final ArrayList<StorageHardwareID> pStorageHardwareIDs,
            final String pElementName) throws TPCServerException {

        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "createHardwareIDCollection",
                new Object[] { pStorageHardwareIDs, pElementName });

        HardwareIDCollection mStorageHardwareIDCollection = null;

        try {

            // This assumes pStorageHardwareIDs is not null, because its size is read before the
            // null check further down.
            String[] mStorageHardwareIDCOPs = new String[pStorageHardwareIDs.size()];

            int i = 0;
            for (StorageHardwareID mHWID : pStorageHardwareIDs) {
                // The IDs are sent as string forms of their object paths, in a STRING_ARRAY
                // argument.
                mStorageHardwareIDCOPs[i] = mHWID.getStorageHardwareIDCOP().toString();
                i++;
            }
            // set arguments
            CIMArgument<?> arg1 = null;
            CIMArgument<?> arg2 = null;
            if (pStorageHardwareIDs != null && pStorageHardwareIDs.size() > 0) {
                arg1 = new CIMArgument<String[]>("HardwareIDs", CIMDataType.STRING_ARRAY_T, mStorageHardwareIDCOPs);
            }

            if (pElementName != null && pElementName.length() > 0) {
                arg2 = new CIMArgument<String>("ElementName", CIMDataType.STRING_T, pElementName);
            }

            CIMArgument<?>[] bInParams = null;
            CIMArgument<?>[] bOutParams = new CIMArgument[1];

            // Only the arguments that are set are put in the array, so the provider never receives
            // null entries. With no IDs and no name, the call is made with no input.
            if (arg1 != null && arg2 != null) {
                bInParams = new CIMArgument[2];
                bInParams[0] = arg1;
                bInParams[1] = arg2;
            } else if (arg1 != null && arg2 == null) {
                bInParams = new CIMArgument[1];
                bInParams[0] = arg1;
            } else if (arg1 == null && arg2 != null) {
                bInParams = new CIMArgument[1];
                bInParams[0] = arg2;
            } else if (arg1 == null && arg2 == null) {
                bInParams = new CIMArgument[0];
            }

            // invoke service and create the collection
            invokeCIMMethod(getHardwareIDManagementService(), "CreateHardwareIDCollection", bInParams, bOutParams);

            CIMArgument<?> bOut;
            CIMInstance mCollectionInstance = null;
            for (int j = 0; j < bOutParams.length; j++) {
                bOut = bOutParams[j];
                if (bOut != null) {
                    // The first "Collection" out argument is used. If none is returned, the method
                    // returns null rather than failing.
                    if (bOut.getName().equals("Collection")) {
                        CIMObjectPath bHWIDCollectionCOP = (CIMObjectPath) bOut.getValue();
                        mCollectionInstance = retrieveCIMInstance(bHWIDCollectionCOP);
                        break;
                    }
                }
            }

            if (mCollectionInstance != null) {
                mStorageHardwareIDCollection = new HardwareIDCollection(mCollectionInstance.getObjectPath());
                mStorageHardwareIDCollection.setHardwareIDCollectionInstance(mCollectionInstance);
                // Members are re-read from CIMOM instead of copied from the input, so the
                // collection reflects what the array actually holds.
                ArrayList<StorageHardwareID> mStorageHardwareIDs =
                        retrieveStorageHardwareIDsOfHardwareIDCollection(mStorageHardwareIDCollection);
                mStorageHardwareIDCollection.addStorageHardwareIDs(mStorageHardwareIDs);
            }

            return mStorageHardwareIDCollection;

        } catch (WBEMException e) {
            mLTH.traceError("Internal error: CIMException", e);
            throw DiskMessageHelper.getTPCServerException("HWN021515E", "getInstance", this.cCimClient.toString(),
                    e.toString(), e, mLTH);
        } catch (DiskManagerTimeoutException e) {
            mLTH.traceError("Internal error: DiskManagerTimeoutException", e);
            throw DiskMessageHelper.getTPCServerException("HWN021650E", this.cCimClient, e, mLTH);
        } finally {
            mLTH.exit(mStorageHardwareIDCollection);
        }
    }

    /**
     * Adds further StorageHardwareIDs to the Collection.
     *
     * @param pHardwareIDCollection
     *            the prepared collection to which it has to be added.
     * @param pStorageHardwareIDs
     *            ArrayList<List> additional storage ids.
     * @throws TPCServerException
     *
     */
    public void addHardwareIDsToHardwareIDCollection(final HardwareIDCollection pHardwareIDCollection,
            final ArrayList<StorageHardwareID> pStorageHardwareIDs) throws TPCServerException {

        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "addHardwareIDsToHardwareIDCollection",
                new Object[] { pHardwareIDCollection, pStorageHardwareIDs });

        try {
            // A null collection or an empty or null ID list makes this a no-op, with no CIMOM
            // call.
            if (pHardwareIDCollection == null || pStorageHardwareIDs == null || pStorageHardwareIDs.size() == 0) {
                return;
            }

            String[] mStorageHardwareIDCOPs = new String[pStorageHardwareIDs.size()];

            int i = 0;
            for (StorageHardwareID mHWID : pStorageHardwareIDs) {
                mStorageHardwareIDCOPs[i] = mHWID.getStorageHardwareIDCOP().toString();
                i++;
            }
            // set arguments
            CIMArgument<?> arg1 = null;
            CIMArgument<?> arg2 = null;
            arg1 = new CIMArgument<String[]>("HardwareIDs", CIMDataType.STRING_ARRAY_T, mStorageHardwareIDCOPs);
            arg2 =
                    new CIMArgument<CIMObjectPath>("Collection",
                            CIMDataType.getDataType(pHardwareIDCollection.getHardwareIDCollectionCOP()),
                            pHardwareIDCollection.getHardwareIDCollectionCOP());
            CIMArgument<?>[] bInParams = null;
            CIMArgument<?>[] bOutParams = new CIMArgument[1];

            bInParams = new CIMArgument[2];
            bInParams[0] = arg1;
            bInParams[1] = arg2;

            // invoke service and add the hardware ids to the collection
            invokeCIMMethod(getHardwareIDManagementService(), "AddHardwareIDsToCollection", bInParams, bOutParams);

            // All current members are read back after the add, and appended to the collection
            // object through addStorageHardwareIDs.
            ArrayList<StorageHardwareID> mStorageHardwareIDs =
                    retrieveStorageHardwareIDsOfHardwareIDCollection(pHardwareIDCollection);
            pHardwareIDCollection.addStorageHardwareIDs(mStorageHardwareIDs);

        } finally {
            mLTH.exit(pHardwareIDCollection);
        }
    }

    /**
     * Delete StorageHardwareIDs. Errors are written to the trace.
     *
     * @param pStorageHardwareIDs
     *            ArrayList<List> StorageHardwareIDs that should be deleted
     */
    public void deleteStorageHardwareIds(final ArrayList<StorageHardwareID> pStorageHardwareIDs) {

        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "deleteStorageHardwareIds",
                new Object[] { pStorageHardwareIDs });

        try {
            // A single out-parameter array is reused for every delete call.
            CIMArgument<?>[] bOutParams = new CIMArgument[1];

            if (pStorageHardwareIDs == null || pStorageHardwareIDs.size() == 0) {
                mLTH.exit(null);
                return;
            }

            for (StorageHardwareID mHWID : pStorageHardwareIDs) {
                mLTH.traceHigh("Delete StorageHardwareID: " + mHWID.getWWPN());

                CIMArgument<?> arg1 =
                        new CIMArgument<CIMObjectPath>("HardwareID",
                                CIMDataType.getDataType(mHWID.getStorageHardwareIDCOP()),
                                mHWID.getStorageHardwareIDCOP());

                CIMArgument<?>[] bInParams = new CIMArgument[1];
                bInParams[0] = arg1;

                // Each ID is deleted independently. A failure on one is traced and the loop
                // continues, so the caller never gets an exception and cannot tell which deletions
                // succeeded.
                try {
                    // invoke service and delete the StorageHardwareID
                    invokeCIMMethod(getHardwareIDManagementService(), "DeleteStorageHardwareID", bInParams, bOutParams);

                    mLTH.traceInfo("Deleted with success StorageHardwareID: " + mHWID.getWWPN());

                } catch (Exception e) {
                    mLTH.traceError("Internal error: Exception", e);

                    // retry with the asynchronous version of the method
                    try {
                        invokeAsyncCIMMethod(getHardwareIDManagementService(), "DeleteStorageHardwareID", bInParams,
                                bOutParams, "HardwareID", "CIM_StorageHardwareID", new Vector<String>());
                    } catch (Exception e1) {
                        mLTH.traceError("Internal error: Exception", e1);
                    }
                }
            }
        } catch (TPCServerException e) {
            mLTH.traceError("Internal error: Exception", e);
        } finally {
            mLTH.exit(null);
        }
    }

    /**
     * Counts the distinct WWPNs (case ignored) of the given StorageHardwareIDs.
     *
     * @param pStorageHardwareIDs
     * @return number of distinct WWPNs
     */
    private int countDistinctWWPNsFromStorageHardwareIDList(List<StorageHardwareID> pStorageHardwareIDs) {

        ArrayList<String> wwpns = new ArrayList<String>(pStorageHardwareIDs.size());

        for (StorageHardwareID bStorageHardwareID : pStorageHardwareIDs) {
            String wwpn = bStorageHardwareID.getWWPN();
            // The linear contains check makes this quadratic in list size, which is acceptable for
            // per-host WWPN counts.
            if (!ParameterHelper.listContainsStringIgnoreCase(wwpns, wwpn)) {
                wwpns.add(wwpn);
            }
        }
        return wwpns.size();
    }

    /**
     * If CIMOM returns several StorageHardwareIDs for the same WWPN, a decision is required.
     * A StorageHardwareID which has privileges is kept in preference to one which has none.
     *
     * @param pStorageHardwareIDs
     *            list of storage hardware ids, contains duplicates.
     * @return list of storage hardware ids, does not contain duplicates
     */
    private ArrayList<StorageHardwareID> removeDuplicates(ArrayList<StorageHardwareID> pStorageHardwareIDs) {

        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "removeDuplicates", new Object[] { pStorageHardwareIDs });

        // Worked example for WWPNs [A, a, B], where only the second entry has privileges. At i=1
        // it collides with j=0 and gets the flags 1 vs 0, so slot 0 is nulled. Only [a, B]
        // survive, in their original order.
        int n = pStorageHardwareIDs.size();
        String[] wwpnArray = new String[n];
        int[] hasPrivilegesArray = new int[n];

        for (int i = 0; i < n; i++) {
            StorageHardwareID bStorageHardwareID = pStorageHardwareIDs.get(i);
            String wwpn = bStorageHardwareID.getWWPN();
            wwpnArray[i] = wwpn;
            // -1 means "privileges not queried yet". hasPrivileges is a CIMOM round trip, so it
            // runs only for entries that take part in a collision, and at most once per entry.
            hasPrivilegesArray[i] = -1;

            // determine if this id was seen before in the array
            for (int j = 0; j < i; j++) {

                // The comparison ignores case, matching how WWPNs are compared everywhere else in
                // this class. A nulled earlier slot never equals a WWPN, so a later copy is
                // compared only against entries still kept.
                if (wwpn.equalsIgnoreCase(wwpnArray[j])) {
                    // remember if we had to check if this element has privileges
                    hasPrivilegesArray[i] = hasPrivileges(bStorageHardwareID) ? 1 : 0;

                    // remember if we had to check if the colliding element has privileges
                    if (hasPrivilegesArray[j] < 0) {
                        hasPrivilegesArray[j] = hasPrivileges(pStorageHardwareIDs.get(j)) ? 1 : 0;
                    }

                    // remove the element with fewer privileges, on a tie the later one.
                    if (hasPrivilegesArray[i] > hasPrivilegesArray[j]) {
                        wwpnArray[j] = null;
                    } else {
                        wwpnArray[i] = null;
                    }
                    // we should already have found the one duplicate that this hardware id on this position had!
                    break;
                }
            }
        }

        // Only positions whose WWPN slot was not nulled are kept, so the result is a subsequence
        // of the input in the same order.
        ArrayList<StorageHardwareID> result = new ArrayList<StorageHardwareID>();
        for (int i = 0; i < n; i++) {
            if (wwpnArray[i] != null) {
                result.add(pStorageHardwareIDs.get(i));
            }
        }

        mLTH.exit(result);
        return result;
    }

    /**
     * Checks whether the given StorageHardwareID is associated with any AuthorizedPrivilege.
     *
     * @param pStorageHardwareID
     * @return true if at least one privilege is associated, false otherwise or on error
     */
    public boolean hasPrivileges(StorageHardwareID pStorageHardwareID) {

        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "hasPrivileges", new Object[] { pStorageHardwareID });

        boolean ret = false;

        // get storageHardwareID CIMObject Path
        CIMObjectPath bInitiatorCOP = pStorageHardwareID.getStorageHardwareIDCOP();

        CloseableIterator<CIMObjectPath> bPrivileges = null;

        try {

            // objectName: initiator which is associated to privilege
            // assocClass: AuthorizedSubject which associates initiator with privilege
            // resultClass: privilege which is associated to initiator
            // role: initiator has an AuthorizedPrivilege
            // resultRole: AuthorizedPrivilege has the initiator
            bPrivileges =
                    this.cCimClient.associatorNames(bInitiatorCOP, "CIM_AuthorizedSubject",
                            "CIM_AuthorizedPrivilege", "PrivilegedElement", "Privilege", this.cLogTraceHelper);

            // Only whether at least one privilege exists is checked. The iterator is not drained.
            ret = bPrivileges.hasNext();
        } catch (Exception e) {
            mLTH.traceError("Exception encountered when trying to retrieve the associated privileges: ", e);
        } finally {
            if (bPrivileges != null) {
                // close is called without a guard here, unlike the other methods in this class, so
                // an exception from close propagates to the caller.
                bPrivileges.close();
            }
        }

        mLTH.exit((Boolean) ret);
        return ret;
    }

}
