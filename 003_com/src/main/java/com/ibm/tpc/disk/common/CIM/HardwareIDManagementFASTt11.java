package com.ibm.tpc.disk.common.CIM;

import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.IDGenerator;
import com.ibm.tpc.disk.common.util.ParameterHelper;
import com.ibm.tpc.disk.control.StorageConfigurationPlugin;
import com.ibm.tpc.disk.control.util.AssignStorageVolumesParameter;
import com.ibm.tpc.disk.control.util.HardwareIDCollection;
import com.ibm.tpc.disk.control.util.StorageHardwareID;

import java.util.ArrayList;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;

/**
 * This class contains all FASTt11 specific code to work with storage system HardwareIDs.
 *
 */
public class HardwareIDManagementFASTt11 extends HardwareIDMangement {

    public HardwareIDManagementFASTt11(StorageConfigurationPlugin pPlugin, CIMClientWrapper pCIMClient, CIMObjectPath pStorageSystem,
                                       String pStorageSystemID, Token pToken) {
        super(pPlugin, pCIMClient, pStorageSystem, pStorageSystemID, pToken);
    }

    @Override
    public ArrayList<StorageHardwareID> createStorageHardwareIDs(ArrayList<String> pWWPNs, String[] pHardwareIDNames,
                                                                 CIMObjectPath pStorageClientSettingDataCOP,
                                                                 Vector<String> pAllExistingStorageHardwareIDs) throws TPCServerException {
        LogTraceHelper mLTH = LogTraceHelper.entry(
            cToken,
            this,
            "createStorageHardwareIDs",
            new Object[] { pWWPNs, pHardwareIDNames, pStorageClientSettingDataCOP, pAllExistingStorageHardwareIDs });

        ArrayList<StorageHardwareID> mStorageHardwareIDs = new ArrayList<StorageHardwareID>();

        // maximum name length and number of digits appended to make a name unique
        int mMaxLength = 29;
        // The space the appended digits need is kept free by the 26-character threshold below (29
        // - 3).
        int mNumericDigits = 3;

        try {
            // Unlike the ESS variant, a null name array is passed to the parent as it is, and no
            // names are generated.
            if (pHardwareIDNames != null) {

                // truncate names to avoid duplicates
                for (int i = 0; i < pHardwareIDNames.length; i++) {
                    // 29 is the Max Length, so if it is more than the max length
                    if (pHardwareIDNames[i] != null && pHardwareIDNames[i].length() > mMaxLength) {
                        int mPoint = pHardwareIDNames[i].indexOf(".");
                        if (mPoint != -1) pHardwareIDNames[i] = pHardwareIDNames[i].substring(0, mPoint);
                    }

                    int mMaxRetries = 0;
                    while (mMaxRetries < 1000) {
                        boolean mFoundSame = false;
                        mMaxRetries++;
                        String mRandomNumber;
                        if (pHardwareIDNames[i] == null || pHardwareIDNames[i].length() == 0) {
                            mRandomNumber = IDGenerator.generateUniqueNumericString(0);
                        } else {
                            // The slice keeps the first 10 characters, a dash, 3 digits and the
                            // last 15 characters (length - 25 + 10). That gives 29 characters
                            // before non-alphanumerics are stripped. The dash is always removed,
                            // leaving 28.
                            if (pHardwareIDNames[i].length() > mMaxLength - mNumericDigits) {
                                // Truncate Entry name. Take 10, plus the four characters added (-xxx) plus the end of the name
                                // (29-14)
                                mRandomNumber = pHardwareIDNames[i].substring(0, 10) + "-" + IDGenerator.generateUniqueNumericString(mNumericDigits)
                                        + pHardwareIDNames[i].substring(pHardwareIDNames[i].length() - (mMaxLength - mNumericDigits - 1) + 10,
                                            pHardwareIDNames[i].length());
                            } else {

                                if (checkAllowedUniqueStorageHardwareID(pHardwareIDNames[i], i, pHardwareIDNames, pAllExistingStorageHardwareIDs)) {
                                    // if this name is not already assoicated, break out of this and use the name
                                    // given
                                    break;
                                } else {
                                    mRandomNumber = pHardwareIDNames[i] + IDGenerator.generateUniqueNumericString(mNumericDigits);
                                }
                            }
                        }

                        // double check that components are alpha numeric
                        mRandomNumber = ensureAlphaNumericString(mRandomNumber);

                        mFoundSame = !checkAllowedUniqueStorageHardwareID(mRandomNumber, -1, // already in array
                            pHardwareIDNames,
                            pAllExistingStorageHardwareIDs); // check the name against the existing hardware IDs

                        if (!mFoundSame) {
                            pHardwareIDNames[i] = mRandomNumber;
                            break;
                        }
                    }
                }
            }

            mStorageHardwareIDs = super.createStorageHardwareIDs(pWWPNs, pHardwareIDNames, pStorageClientSettingDataCOP,
                pAllExistingStorageHardwareIDs);

        } finally {
            mLTH.exit(mStorageHardwareIDs);
        }
        return mStorageHardwareIDs;
    }

    /**
     * If there are other collections these must be excluded from this list.
     *
     * @param pParams The parameter object.
     * @param pAllStorageHardwareIDs an ArrayList filled with all HardwareIDs for this task for the current pool
     * @param pCreatedStorageHardwareIDs an ArrayList filled with only the HardwareIDs created for this task for the current pool
     *            (this list is a subset of @param pAllStorageHardwareIDs)
     * @return ArrayList of StorageHardwareIDs containing all the hardwareIDs that were successfully added to collections.
     *
     * @throws TPCServerException In error cases. This exception may contain extended information.
     */
    @Override
    public ArrayList<StorageHardwareID> handleCollection(AssignStorageVolumesParameter pParams,
                                                         ArrayList<StorageHardwareID> pAllStorageHardwareIDs,
                                                         ArrayList<StorageHardwareID> pCreatedStorageHardwareIDs) throws TPCServerException {

        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "handleCollection",
            new Object[] { pParams, pAllStorageHardwareIDs, pCreatedStorageHardwareIDs });

        // the strings of the WWPNs
        String[] mWWPNs = new String[pAllStorageHardwareIDs.size()];

        // The WWPN list is used only in the error messages thrown below.
        for (int i = 0; i < pAllStorageHardwareIDs.size(); i++) {
            mWWPNs[i] = pAllStorageHardwareIDs.get(i).getWWPN();
        }

        ArrayList<StorageHardwareID> mReturnedHardwareIDsAddedToACollection = new ArrayList<StorageHardwareID>();

        try {
            final String IMPLICIT_COLLECTION_NAME = "LMMProfileImplicitHost";

            // Collections are handled only when the capability reports support (value 1) and SMI-S
            // is newer than 1.1. Otherwise an empty list is returned and nothing is changed.
            if (pParams.getCapability().getControllerSuppColl() != 1 || // collections not supported
                pParams.getCapability().getSmisVersion().startsWith("1.0") || // SMI-S 1.0
                pParams.getCapability().getSmisVersion().startsWith("1.1")) { // SMI-S 1.1
                mLTH.exit(mReturnedHardwareIDsAddedToACollection); // no hardware IDs are added to collections
                return mReturnedHardwareIDsAddedToACollection;
            }

            // the hardware IDs that are not in any collection
            ArrayList<StorageHardwareID> mHWIDsWithoutCollection = new ArrayList<StorageHardwareID>();

            // the unfiltered result array of HardwareIDCollections
            ArrayList<HardwareIDCollection> mUnfilteredHardwareIDCollections = retrieveCollectionsForStorageHardwareIDs(pAllStorageHardwareIDs,
                mHWIDsWithoutCollection);

            // the collections of class LSISSI_Host only
            ArrayList<HardwareIDCollection> mHardwareIDCollections = new ArrayList<HardwareIDCollection>();

            for (HardwareIDCollection hardwareIDCollection : mUnfilteredHardwareIDCollections) {

                CIMInstance mCim = hardwareIDCollection.getHardwareIDCollectionInstance();
                // Only LSISSI_Host collections count; any other class is ignored for the case
                // decision.
                if (mCim.getClassName().equalsIgnoreCase("LSISSI_Host")) {
                    mHardwareIDCollections.add(hardwareIDCollection);
                }
            }

            // now, handle the HardwareIDCollections because all remaining are LSISSI_Host collections

            String mCase = null;
            HardwareIDCollection mEnhanceThisCollection = null;
            ArrayList<StorageHardwareID> mHardwareIDsToAddToCollection = new ArrayList<StorageHardwareID>();

            // Case a: no host collection exists, so a new collection is built from the IDs without
            // one.
            if (mHardwareIDCollections == null || mHardwareIDCollections.size() == 0) {
                mCase = "a";
                mHardwareIDsToAddToCollection.addAll(mHWIDsWithoutCollection);

            } else if (mHardwareIDCollections.size() == 1) {
                HardwareIDCollection mOneCollection = mHardwareIDCollections.get(0);
                CIMInstance mInstance = mOneCollection.getHardwareIDCollectionInstance();
                String mCollectionName = (String) mInstance.getPropertyValue("ElementName");

                // The implicit collection's members are moved into the new collection together
                // with the unassigned IDs.
                if (mCollectionName.equalsIgnoreCase(IMPLICIT_COLLECTION_NAME)) {
                    mCase = "a";
                    mHardwareIDsToAddToCollection.addAll(mHWIDsWithoutCollection);
                    // HardwareIDs from IMPLICIT are part of this new collection
                    mHardwareIDsToAddToCollection.addAll(mOneCollection.getOnlyContainedStorageHardwareIDs(pAllStorageHardwareIDs));
                } else { // other collection
                    mCase = "b";
                    mEnhanceThisCollection = mOneCollection;
                    mHardwareIDsToAddToCollection.addAll(mHWIDsWithoutCollection);
                }

            } else if (mHardwareIDCollections.size() == 2) {
                HardwareIDCollection mFirstCollection = mHardwareIDCollections.get(0);
                CIMInstance mFirstColInstance = mFirstCollection.getHardwareIDCollectionInstance();
                String mFirstCollectionName = (String) mFirstColInstance.getPropertyValue("ElementName");

                HardwareIDCollection mSecondCollection = mHardwareIDCollections.get(1);
                CIMInstance mSecondColInstance = mSecondCollection.getHardwareIDCollectionInstance();
                String mSecondCollectionName = (String) mSecondColInstance.getPropertyValue("ElementName");

                // Exactly one implicit and one real collection: the real one is extended, and it
                // also takes over the implicit members. Two real or two implicit collections fall
                // to case c.
                if (mFirstCollectionName.equalsIgnoreCase(IMPLICIT_COLLECTION_NAME) &&
                    !mSecondCollectionName.equalsIgnoreCase(IMPLICIT_COLLECTION_NAME)) {
                    mCase = "b";
                    mEnhanceThisCollection = mSecondCollection;
                    mHardwareIDsToAddToCollection.addAll(mHWIDsWithoutCollection);
                    // HardwareIDs from IMPLICIT are part of this new collection
                    mHardwareIDsToAddToCollection.addAll(mFirstCollection.getOnlyContainedStorageHardwareIDs(pAllStorageHardwareIDs));
                } else if (!mFirstCollectionName.equalsIgnoreCase(IMPLICIT_COLLECTION_NAME) &&
                           mSecondCollectionName.equalsIgnoreCase(IMPLICIT_COLLECTION_NAME)) {
                    mCase = "b";
                    mEnhanceThisCollection = mFirstCollection;
                    mHardwareIDsToAddToCollection.addAll(mHWIDsWithoutCollection);
                    // HardwareIDs from IMPLICIT are part of this new collection
                    mHardwareIDsToAddToCollection.addAll(mSecondCollection.getOnlyContainedStorageHardwareIDs(pAllStorageHardwareIDs));
                } else {
                    mCase = "c";
                    TPCServerException bEx = DiskMessageHelper.getTPCServerException("HWN021615E", mWWPNs, cStorageSystemID, mLTH);
                    mLTH.traceError(
                        "There are two collections and both are real collections, " +
                                "which cannot share mappings. Case C)",
                        bEx);
                    throw bEx;
                }

            } else if (mHardwareIDCollections.size() > 2) {
                mCase = "c";

                TPCServerException bEx = DiskMessageHelper.getTPCServerException("HWN021615E", mWWPNs, cStorageSystemID, mLTH);
                mLTH.traceError(
                    "There are two or more collections and all are real collections " +
                            "which cannot share mappings. Case C)",
                    bEx);
                throw bEx;
            } else {
                // this case should not happen, because size is > 0, but == 0 is handled above
                TPCServerException bEx = DiskMessageHelper.getTPCServerException("HWN021615E", mWWPNs, cStorageSystemID, mLTH);
                mLTH.traceError("This case should not happen. " +
                                "Anyway, check HardwareIDManagementFastT11 class and the results of the CIMOM.",
                    bEx);
                throw bEx;
            }

            // Reached only with case a or b, since every case c path throws earlier. The null and
            // c checks and the final else are defensive.
            if (mCase == null || mCase.equalsIgnoreCase("c")) {
                // there is no valid case
                TPCServerException bEx = DiskMessageHelper.getTPCServerException("HWN021615E", mWWPNs, cStorageSystemID, mLTH);
                mLTH.traceError("There are two or more collections and all are real collections " +
                                "which cannot share mappings. Case C)",
                    bEx);
                throw bEx;

            } else if (mCase.equalsIgnoreCase("a")) {
                HardwareIDCollection mNewCollection = createHardwareIDCollection(mHardwareIDsToAddToCollection, null);
                mReturnedHardwareIDsAddedToACollection.addAll(mHardwareIDsToAddToCollection);
                // IDs now in a collection are removed from the caller's created list. The caller's
                // list is changed in place.
                pCreatedStorageHardwareIDs.removeAll(mHardwareIDsToAddToCollection);
                mLTH.traceHigh("Case (a) HardwareIDCollection created: " + mNewCollection.toString());
                return mReturnedHardwareIDsAddedToACollection;

            } else if (mCase.equalsIgnoreCase("b")) {
                addHardwareIDsToHardwareIDCollection(mEnhanceThisCollection, mHardwareIDsToAddToCollection);
                mReturnedHardwareIDsAddedToACollection.addAll(mHardwareIDsToAddToCollection);
                pCreatedStorageHardwareIDs.removeAll(mHardwareIDsToAddToCollection);
                mLTH.traceHigh("Case (b) HardwareIDCollection is enhanced to this: " + mEnhanceThisCollection.toString());
                return mReturnedHardwareIDsAddedToACollection;

            } else {
                // there is no valid case
                TPCServerException bEx = DiskMessageHelper.getTPCServerException("HWN021615E", mWWPNs, cStorageSystemID, mLTH);
                mLTH.traceError("There are two or more collections and all are real collections " +
                                "which cannot share mappings. Case C)",
                    bEx);
                throw bEx;
            }

        } finally {
            mLTH.exit(mReturnedHardwareIDsAddedToACollection);
        }

    }

    /**
     * Generates a new StorageHardwareID from the CIMInstance representing the StorageHardwareId.
     *
     * @param pHardwareIDInstance The CIMInstance of the StorageHardwareID.
     * @param pWWPNsToCheck Contains recently used WWPNs for the createStorageHardwareID() operation. It may be null.
     * @return The StorageHardwareID or null, if its StorageID is not contained in pWWPNsToCheck.
     */
    @Override
    protected StorageHardwareID generateStorageHardwareIDsFromCIMInstance(CIMInstance pHardwareIDInstance,
                                                                          ArrayList<String> pWWPNsToCheck) {

        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "generateStorageHardwareIDsFromCIMInstance",
            new Object[] { pHardwareIDInstance, pWWPNsToCheck });

        StorageHardwareID mHardwareID = null;
        try {
            Object bValue = pHardwareIDInstance.getProperty("StorageID").getValue();
            // A null filter accepts every instance. Otherwise the StorageID must match a listed
            // WWPN, ignoring case.
            if (pWWPNsToCheck == null || ParameterHelper.listContainsStringIgnoreCase(pWWPNsToCheck, (String) bValue)) {
                mHardwareID = new StorageHardwareID((String) bValue, pHardwareIDInstance);
            }

        } finally {
            mLTH.exit(mHardwareID);
        }
        return mHardwareID;
    }

    /**
     * Removes every character outside ASCII letters and digits, for example "ab-12.x" becomes
     * "ab12x". A null name fails when the buffer is created.
     */
    protected String ensureAlphaNumericString(String pName) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "ensureAlphaNumericString",
            new Object[] { pName });
        String FORBIDDEN_ENTITY_CHAR = "[^a-zA-Z0-9]"; // regex to match a non alpha-numeric character (no whitespaces etc.)

        StringBuffer bBuffer = new StringBuffer(pName);
        String mCheckedName = null;

        try {

            // go through the string, character by character, and remove every non alphanumeric character
            for (int pos = 0; pos < bBuffer.length(); pos++) {
                if (Pattern.matches(FORBIDDEN_ENTITY_CHAR, bBuffer.subSequence(pos, pos + 1))) {
                    bBuffer.replace(pos, pos + 1, "");
                    // The index steps back after a deletion so that the character shifted into pos
                    // is tested too.
                    pos--;
                }
            }

            mCheckedName = bBuffer.toString();
            return mCheckedName;
        } finally {
            mLTH.exit(mCheckedName);
        }
    }
}
